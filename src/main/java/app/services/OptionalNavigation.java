/*
 * Named navigation targets, ranging from roaming and credit transfer to store locator, usage
 * history and payment services.
 */
package app.services;

public enum OptionalNavigation {
    RoamingService,
    InternationalService,
    LocalCreditTransfer,
    InternationalCreditTransfer,
    SMSParking,
    DataTransfer,
    DataSharePool,
    NorviTro,
    RenmeLix,
    StoreLocator,
    ProtectionChannel,
    Advertisement,
    ExtendValidity,
    UsageHistory,
    PaymentService,
    Services
}
