/*
 * Formats float values as amounts with at most two decimal places, delegating the rounding and
 * text to FormattingUtils.
 */
package sa.dalnevan.vm.ui.base;

import pelterio.ValueFormatter;

import sa.dalnevan.vm.util.FormattingUtils;

public class AmountFormatter extends ValueFormatter {
        @Override
        public String format(float value) {
            // The float is widened to double so both entry points share one formatting path.
            return formatAmount(value);
        }

        public String formatAmount(double value) {
            return FormattingUtils.formatUpToTwoDecimals(value);
        }
    }
