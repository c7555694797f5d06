package sa.dalnevan.vm.util;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Locale;

import sa.dalnevan.vm.model.MadaBins;
import sa.friendimobile.vm.R;

/**
 * Payment card brands recognised from the card number.
 */
public class CardUtils {

    public enum CardBrand {
        VISA,
        MASTERCARD
    }

    /**
     * The brand of the card number (digits only), or null when it is neither Visa nor Mastercard.
     * Visa numbers start with 4; Mastercard numbers with 51-55 or 2221-2720.
     */
    @Nullable
    public static CardBrand detectCardType(@Nullable String number) {
        if (number == null || number.isEmpty() || !number.matches("\\d+")) {
            return null;
        }
        if (number.startsWith("4")) {
            return CardBrand.VISA;
        }
        if (number.length() >= 2) {
            int firstTwo = Integer.parseInt(number.substring(0, 2));
            if (firstTwo >= 51 && firstTwo <= 55) {
                return CardBrand.MASTERCARD;
            }
        }
        if (number.length() >= 4) {
            int firstFour = Integer.parseInt(number.substring(0, 4));
            if (firstFour >= 2221 && firstFour <= 2720) {
                return CardBrand.MASTERCARD;
            }
        }
        return null;
    }

    /**
     * True when the number has a length its brand issues: 13, 16 or 19 digits for Visa, 16 for
     * Mastercard.
     */
    public static boolean isValidCardNumber(@Nullable String number) {
        CardBrand brand = detectCardType(number);
        if (brand == null) {
            return false;
        }
        int length = number.length();
        switch (brand) {
            case VISA:
                return length == 13 || length == 16 || length == 19;
            case MASTERCARD:
                return length == 16;
            default:
                return false;
        }
    }

    /**
     * Shows in logoView the logo of the card whose number is typed in numberField: the mada logo
     * when its first six digits are one of the mada BINs (with the network's logo when
     * that is Visa or Mastercard), else the Visa or Mastercard logo; hidden while the brand is not
     * known.
     */
    public static void updateCardLogo(EditText numberField, ImageView logoView, @Nullable MadaBins madaBins) {
        String number = numberField.getText() == null ? "" : numberField.getText().toString().replaceAll("\\D", "");
        CardBrand brand = detectCardType(number);
        boolean mada = number.length() >= 6 && madaBins != null
                && madaBins.isMadaBin(Integer.parseInt(number.substring(0, 6)));
        int logo;
        if (mada) {
            logo = brand == CardBrand.VISA ? R.drawable.ic_mada_visa
                    : brand == CardBrand.MASTERCARD ? R.drawable.ic_mada_master : R.drawable.ic_mada;
        } else if (brand == CardBrand.VISA) {
            logo = R.drawable.ic_visa;
        } else if (brand == CardBrand.MASTERCARD) {
            logo = R.drawable.ic_mastercard;
        } else {
            logoView.setVisibility(View.GONE);
            return;
        }
        logoView.setImageResource(logo);
        logoView.setVisibility(View.VISIBLE);
    }

    /**
     * A 16-digit card number from its first six and last four digits, the middle six masked.
     */
    public static String maskCardNumber(@Nullable String firstSix, @Nullable String lastFour) {
        return (firstSix == null ? "" : firstSix) + "******" + (lastFour == null ? "" : lastFour);
    }

    /**
     * The expiry as MM/yyyy (a two-digit year is taken as 20yy).
     */
    public static String formatExpiry(int year, int month) {
        return String.format(Locale.US, "%02d/%d", month, year < 100 ? 2000 + year : year);
    }
}
