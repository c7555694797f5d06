/*
 * Builds UnitValue objects for usage amounts by turning a raw value in its source unit into a
 * display unit, a numeric value and a formatted string. Nearly every public factory passes through
 * to buildValue with fixed forceUnited and localeFormatted flags. ofValueOrUnlimited sends
 * negative values to buildUnlimited, and fromDataSize does its own byte scaling to KB, MB or GB.
 * Milliseconds become minutes, bytes become MB or GB, and -1 marks an unlimited amount. Number
 * formatting is left to FormattingUtils.
 */
package sa.dalnevan.vm.util;

import android.content.Context;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.type.UsageUnit;

public class UsageValueFactory {
    /**
     * forceUnited keeps byte values in GB even below 1 GB, and localeFormatted chooses one-decimal
     * formatting over up to two fraction digits for Bytes and GB. Any unit outside the switch
     * cases falls through with value 0 (or -1 for an input of -1), an empty string and the unit
     * unchanged, which is Unknown for null.
     */
    private static UnitValue buildValue(double valueInDefaultUnit, UsageUnit defaultUnit, boolean forceUnited, boolean localeFormatted) {
        defaultUnit = defaultUnit == null ? UsageUnit.Unknown : defaultUnit;
        double resultVal = 0;
        String resultFormatted = "";
        final float mb;
        final float gb;
        switch (defaultUnit) {
            case Milliseconds:
                // There are 60000 ms in a minute: 150000 ms gives 2.5 minutes, which
                // formatWholeNumber then formats.
                resultVal = valueInDefaultUnit / 60000.0;
                resultFormatted = FormattingUtils.formatWholeNumber(resultVal);
                defaultUnit = UsageUnit.MINUTE;
                break;
            case Bytes:
                // Binary units are used: 1,610,612,736 bytes is 1536 MB and 1.5 GB, both held as
                // floats.
                mb = (float) (valueInDefaultUnit / 1024 / 1024);
                gb = (float) (valueInDefaultUnit / 1024 / 1024 / 1024);
                // Both -1 and 0 always show in GB whatever forceUnited says; for -1 the normalized
                // value returned is replaced by -1 at the end.
                if (valueInDefaultUnit == -1 || valueInDefaultUnit == 0) {
                    // unlimited (-1) or zero, show GB
                    resultVal = gb;
                    defaultUnit = UsageUnit.GB;
                } else if (!(gb >= 1.0f) && !forceUnited) {
                    resultVal = mb;
                    defaultUnit = UsageUnit.MB;
                } else {
                    resultVal = gb;
                    defaultUnit = UsageUnit.GB;
                }
                if (localeFormatted) {
                    resultFormatted = FormattingUtils.formatOneDecimal(resultVal);
                } else {
                    resultFormatted = FormattingUtils.formatUpToTwoFractionDigits(resultVal);
                }
                break;
            case SMS:
            case MINUTE:
                resultVal = valueInDefaultUnit;
                resultFormatted = FormattingUtils.formatWholeNumber(resultVal);
                break;
            case GB:
                resultVal = valueInDefaultUnit;
                if(localeFormatted) {
                    resultFormatted = FormattingUtils.formatOneDecimal(resultVal);
                } else {
                    resultFormatted = FormattingUtils.formatUpToTwoFractionDigits(resultVal);
                }
                break;
        }

        // Only an input of exactly -1 keeps -1 as the normalized value; any other negative goes
        // through conversion, so -2 minutes stays -2.
        return UnitValue.newBuilder()
                .withNormalizedValue(valueInDefaultUnit != -1 ? resultVal : -1)
                .withUnitType(defaultUnit)
              .withNormalizedFormattedValue(resultFormatted)
                .build();
    }

    /**
     * An unlimited value carries 0 as its normalized value and the localized unlimited label as
     * its text. Milliseconds map to MINUTE and bytes to GB, matching the units buildValue would
     * give; other units stay as passed.
     */
    private static UnitValue buildUnlimited(Context context, UsageUnit defaultUnit) {
        defaultUnit = defaultUnit == null ? UsageUnit.Unknown : defaultUnit;
        String unlimitedLabel = context.getString(R.string.scr_3501_lbl_unlimited);
        switch (defaultUnit) {
            case Milliseconds:
                defaultUnit = UsageUnit.MINUTE;
                break;
            case Bytes:
                defaultUnit = UsageUnit.GB;
                break;
        }

        return UnitValue.newBuilder()
                .withNormalizedValue(0)
                .withUnitType(defaultUnit)
                .withNormalizedFormattedValue(unlimitedLabel)
                .build();
    }

    /**
     *
     * @param dataSizeBytes In bytes
     */
    public static UnitValue fromDataSize(double dataSizeBytes, UsageUnit unitType, boolean localeFormatted) {
        // Divides in steps of 1024 and picks the first unit whose value is under 1024: 5,242,880
        // bytes is 5120 KB, so it moves on to 5 MB.
        float resKb = (float) (dataSizeBytes / 1024);
        float resMb = resKb / 1024;
        float resGb = resMb / 1024;
        double value = 0;
        // -1 takes the GB value and unit and skips the chain below, and 0 keeps value 0 with unit
        // Bytes. A size of 1024 GB or more matches no branch, which leaves value 0 and the
        // unitType passed in.
        if (dataSizeBytes == -1) {
            value = resGb;
            unitType = UsageUnit.GB;
        }

        if (dataSizeBytes == -1) {
            // unlimited keeps the GB value set above
        } else if (dataSizeBytes == 0) {
            unitType = UsageUnit.Bytes;
        } else if (resKb < 1024) {
            value = resKb;
            unitType = UsageUnit.KB;
        } else if (resMb < 1024) {
            value = resMb;
            unitType = UsageUnit.MB;
        } else if (resGb < 1024) {
            value = resGb;
            unitType = UsageUnit.GB;
        }

        String formatedValue = "";
        if (localeFormatted) {
            formatedValue = FormattingUtils.formatOneDecimal(value);
        } else {
            formatedValue = FormattingUtils.formatUpToTwoFractionDigits(value);
        }

        return UnitValue.newBuilder()
                .withNormalizedValue(value)
                .withUnitType(unitType)
                .withNormalizedFormattedValue(formatedValue)
                .build();
    }

    public static UnitValue ofValue(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return buildValue(valueInDefaultUnit, defaultUnit, false, false);
    }

    public static UnitValue ofValueOrUnlimited(Context context, double valueInDefaultUnit, UsageUnit defaultUnit) {
        // Here every negative value counts as unlimited, not only -1; zero and positive values go
        // through buildValue with both flags false.
        return valueInDefaultUnit < 0 ?
                buildUnlimited(context, defaultUnit) :
                buildValue(valueInDefaultUnit, defaultUnit, false, false);
    }

    public static UnitValue ofFormatted(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return buildValue(valueInDefaultUnit, defaultUnit, false, true);
    }

    public static UnitValue ofRaw(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return buildValue(valueInDefaultUnit, defaultUnit, true, false);
    }

    public static UnitValue ofRawFormatted(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return buildValue(valueInDefaultUnit, defaultUnit, true, true);
    }

    /**
     * forceUnited is set only when dataSizeBytes is strictly above 1 GB, so in a chart whose
     * largest entry is 2 GB a 300 MB entry shows as about 0.29 GB. The flag is read only for
     * Bytes.
     */
    public static UnitValue ofDataSizeGb(double value, UsageUnit defaultUnit, double dataSizeBytes) {
        float dataSizeGb = (float) (dataSizeBytes / 1024 / 1024 / 1024);
        return buildValue(value, defaultUnit, dataSizeGb > 1, false);
    }

    // The factory methods under the names the screens call them by.

    public static UnitValue create(double valueInDefaultUnit, UsageUnit defaultUnit) {
        // Gives the same result as ofValue: bytes in MB below 1 GB, and text with up to two
        // fraction digits.
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue of(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue toUnitValue(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue createUsageValue(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue forValue(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue fromPlanValue(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue createDataValue(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue createVoiceValue(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue createForDisplay(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue createNormalized(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue createShort(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue createSimple(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue createUnitValue(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue fromValue(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue fullDenomination(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue shortDenomination(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofValue(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue create(Context context, double valueInDefaultUnit, UsageUnit defaultUnit) {
        // Of the create overloads, this one alone takes a Context and sends negative values to the
        // unlimited label.
        return ofValueOrUnlimited(context, valueInDefaultUnit, defaultUnit);
    }

    /**
     * Bytes are shown in GB even below 1 GB.
     */
    public static UnitValue createForGb(double valueInDefaultUnit, UsageUnit defaultUnit) {
        return ofRaw(valueInDefaultUnit, defaultUnit);
    }

    public static UnitValue create(double valueInDefaultUnit, UsageUnit defaultUnit, boolean localeFormatted) {
        return buildValue(valueInDefaultUnit, defaultUnit, false, localeFormatted);
    }

    /**
     * A chart value: in GB whenever the chart's largest value (in the default unit) is over 1 GB, so every
     * entry of the chart is in the same unit.
     */
    public static UnitValue create(double valueInDefaultUnit, UsageUnit defaultUnit, float maxValue) {
        // maxValue is passed on as the byte count for ofDataSizeGb, widened from float to double;
        // it has an effect only when defaultUnit is Bytes.
        return ofDataSizeGb(valueInDefaultUnit, defaultUnit, maxValue);
    }

    public static UnitValue createValue(double valueInDefaultUnit, UsageUnit defaultUnit, boolean localeFormatted) {
        return buildValue(valueInDefaultUnit, defaultUnit, false, localeFormatted);
    }

    public static UnitValue fromPromotionValue(double valueInDefaultUnit, UsageUnit defaultUnit, boolean localeFormatted) {
        return buildValue(valueInDefaultUnit, defaultUnit, false, localeFormatted);
    }

    @SafeVarargs
    public static <T> boolean isAnyOf(T value, T... candidates) {
        // Hands the check to ObjectUtils.isAnyOf. @SafeVarargs is permitted because the method is
        // static, and it only forwards the array.
        return ObjectUtils.isAnyOf(value, candidates);
    }
}
