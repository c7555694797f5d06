/*
 * View contract for storefront screens: card and subcategory choice, refresh, retry and loading
 * display. The subcategory may be null.
 */
package app.view

import sa.dalnevan.vm.model.storefront.CardItem
import sa.dalnevan.vm.model.storefront.SubCategory

interface StorefrontView : BaseView {
    fun onCardSelected(card: CardItem)

    fun onSubCategorySelected(category: SubCategory?)

    fun onRefresh()

    fun showLoading()

    fun hideLoading()

    fun onRetry()
}
