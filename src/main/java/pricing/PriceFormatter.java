package pricing;

import app.repository.BusinessConfigRepository;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.FormattingUtils;

/**
 * Prices for display, with and without the VAT that the business config sets (a percentage; 0
 * means no VAT). Formatting follows the config's fraction digits (FormattingUtils.formatPrice).
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /**
     * The VAT percentage of the cached business config, e.g. 15.
     */
    public static double getVatPercentage() {
        BusinessConfig config = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
        return config.getVatPercentage();
    }

    public static boolean isVatEnabled() {
        return getVatPercentage() > 0;
    }

    /**
     * The "VAT included" price information is shown only when there is VAT.
     */
    public static boolean isPriceInfoVisible() {
        return isVatEnabled();
    }

    /**
     * The roaming prices carry the same VAT hint, shown only when there is VAT.
     */
    public static boolean shouldShowRoamingHint() {
        return isVatEnabled();
    }

    public static String format(double price) {
        return FormattingUtils.formatPrice(price);
    }

    public static String formatPrice(double price) {
        return FormattingUtils.formatPrice(price);
    }

    public static String formatAmount(double amount) {
        return FormattingUtils.formatPrice(amount);
    }

    public static String formatNumber(double value) {
        return FormattingUtils.formatPrice(value);
    }

    /**
     * Without decimals, e.g. 12.6 gives "13".
     */
    public static String formatWhole(double price) {
        return FormattingUtils.formatWholeNumber(price);
    }

    /**
     * The price rounded to two decimals.
     */
    public static double roundPrice(double price) {
        return Math.round(price * 100.0) / 100.0;
    }

    public static double calculate(double unitPrice, double quantity) {
        return unitPrice * quantity;
    }

    /**
     * The amount with the VAT added.
     */
    public static double calculateTotal(double amount) {
        return withVat(amount, getVatPercentage());
    }

    public static String formatWithVat(double amount, double vatPercentage) {
        return FormattingUtils.formatPrice(withVat(amount, vatPercentage));
    }

    public static String formatTotalWithVat(double amount) {
        return formatWithVat(amount, getVatPercentage());
    }

    public static String formatPriceWithVat(double amount) {
        return formatTotalWithVat(amount);
    }

    public static String formatTotalPrice(double price) {
        return formatTotalWithVat(price);
    }

    public static String formatVatInfo(double price) {
        return formatTotalWithVat(price);
    }

    /**
     * The VAT part of the amount.
     */
    public static String formatVatAmount(double amount) {
        return FormattingUtils.formatPrice(amount * getVatPercentage() / 100.0);
    }

    private static double withVat(double amount, double vatPercentage) {
        return amount + amount * vatPercentage / 100.0;
    }
}
