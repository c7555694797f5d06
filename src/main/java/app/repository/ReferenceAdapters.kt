/*
 * Gives six concrete repositories their interface types by returning the same reference, so both
 * views share one object and its state.
 */
package app.repository

/** Each method returns the given implementation as its interface type. */
class ReferenceAdapters {
    fun provideQuickTopUpService(reference: QuickTopUpServiceImpl): QuickTopUpService = reference
    fun provideDataPoolApi(reference: DataPoolRepositoryImpl): DataPoolApi = reference
    fun provideBalanceRepository(reference: BalanceRepositoryImpl): BalanceRepository3 = reference
    /**
     * Concrete and interface names do not pair up by suffix, as with PlanRepository2 here.
     */
    fun providePlanRepository(reference: PlanRepository2): PlanRepository = reference
    fun provideOffersService(reference: OfferActionRepository): OffersService = reference
    fun provideStorefrontApi(reference: StorefrontRepository): StorefrontApi = reference
}
