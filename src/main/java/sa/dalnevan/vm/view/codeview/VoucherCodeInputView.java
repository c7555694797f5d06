/*
 * An edit text for voucher codes that regroups typed input with '-' separators, in groups of four
 * or, unless grouping is fixed, alternating four and three. configure stores the digit limits,
 * counts the separators those lengths need and installs a length filter covering both. setCallback
 * attaches the text watcher, which reformats each edit, restores the cursor and reports completion
 * and validity to the callback. With scanning enabled, a camera icon is shown and a touch down on
 * the rightmost 55 dp calls onScanClicked.
 */
package sa.dalnevan.vm.view.codeview;

import topup.TopUpCallbacks;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.UiUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class VoucherCodeInputView extends AppCompatEditText {


    /**
     * maxSeparators and minSeparators are the number of separators a code of maxLength or
     * minLength digits contains once it is formatted.
     */
    private int minLength, maxLength, maxSeparators = 0, minSeparators = 0;
    /**
     * lastInputEmpty is set by the filter when an edit inserts nothing, which marks a deletion for
     * the cursor calculation.
     */
    private boolean lastInputEmpty = false, scanEnabled, groupSizeFixed = false;
    private char separator = '-';
    private TopUpCallbacks callback;
    private Rect clearBounds;

    public VoucherCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (s.toString().length() > 0) {
                    // The watcher is detached while the formatted text is written back, since
                    // setText would otherwise call afterTextChanged again.
                    removeTextChangedListener(this);
                    Pair<String, Integer> formattedString = formatWithSeparators(s.toString(), getSelectionStart());

                    setText(formattedString.first);
                    if (formattedString.first.length() > 0) {
                        setSelection(formattedString.second);
                    }
                    addTextChangedListener(this);

                    // The code is complete at maximum digits plus separators; for example, 16
                    // digits with fixed grouping give 16 + 3 = 19 characters.
                    if (formattedString.first.length() == (maxLength + maxSeparators)) {
                        callback.onVoucherCodeComplete();
                    }

                    callback.onVoucherCodeValidityChanged((formattedString.first.length() >= (minLength + minSeparators)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Removing the watcher before adding it again leaves it attached exactly once,
                // even if the failure happened after the removal above.
                removeTextChangedListener(this);
                addTextChangedListener(this);
            }
        }
    };

    private void applyLengthFilter() {
        // The length limit counts separators too. The middle filter returns null, so it accepts
        // every edit and only records whether it was a deletion.
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength + maxSeparators),
                (source, start, end, dest, dstart, dend) -> {
                    lastInputEmpty = source.equals("");
                    return null;
                },
                ViewUtils.createNameInputFilter()});
    }

    private int nextGroupSize(int groupSize) {
        // Fixed grouping always yields 4; otherwise the sizes alternate 4, 3, 4, 3.
        return (!groupSizeFixed && (groupSize == 4)) ? 3 : 4;
    }

    private Pair<String, Integer> formatWithSeparators(String text, int cursorPosition) {
        String digits = text.replace(separator + "", "");

        StringBuilder sb = new StringBuilder();
        boolean hasMoreChars = true;

        // count is the length at which the next separator goes in
        for (int i = 0, count = 4, groupSize = 4; hasMoreChars; ) {
            // For example, "12345678" without fixed grouping becomes 1234, a separator with count
            // 5 + 3 = 8, then 567, a separator with count 9 + 4 = 13, then 8, giving "1234-567-8";
            // no separator trails.
            if (sb.length() == count) {
                sb.append(separator);
                groupSize = nextGroupSize(groupSize);
                count = sb.length() + groupSize;
            } else {
                sb.append(digits.charAt(i));

                if (++i >= digits.length()) {
                    hasMoreChars = false;
                }
            }
        }

        // After a deletion, "1234-5" with cursor 6 becomes "1234-" with cursor 5, which reformats
        // to "1234", so the cursor steps back to 4. Otherwise the cursor shifts by the change in
        // length.
        int finalPosition = (lastInputEmpty && sb.length() < cursorPosition) ?
                cursorPosition - 1 :
                cursorPosition + sb.length() - text.length();

        return new Pair<>(sb.toString(), finalPosition);
    }

    private void showScanIcon() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), R.drawable.ic_camera_scan), null);
    }

    @Override
    protected void finalize() throws Throwable {
        removeTextChangedListener(textWatcher);
        callback = null;
        clearBounds = null;
        super.finalize();
    }

    public String getVoucherCode() {
        return getText().toString().contains("-") ? getText().toString().replace("-", "") : getText().toString();
    }

    public void configure(int minLength, int maxLength, boolean isFixedGrouping) {
        this.minLength = minLength;

        minSeparators = 0;

        groupSizeFixed = isFixedGrouping;

        // Walks group boundaries to count separators: for minLength 8 without fixed grouping, i
        // goes 4, 7, 11, giving 2, which matches "1234-567-8".
        for (int i = 4, count = 4; i < this.minLength; count = nextGroupSize(count), i = i + count, minSeparators++) ;

        this.maxLength = maxLength;

        maxSeparators = 0;
        for (int i = 4, count = 4; i < this.maxLength; count = nextGroupSize(count), i = i + count, maxSeparators++) ;

        applyLengthFilter();
    }

    public void setCallback(TopUpCallbacks callback, boolean isScanEnabled) {
        this.callback = callback;
        this.scanEnabled = isScanEnabled;
        if (isScanEnabled) {
            showScanIcon();
        }
        addTextChangedListener(textWatcher);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!scanEnabled) {
            return;
        }

        // The scan touch area is the rightmost 55 dp over the full height, and it is computed only
        // when scanning is enabled.
        clearBounds = new Rect(w - UiUtils.dipToPxRounded(getContext(), 55.0F), 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean intercepted = false;

        if (scanEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (clearBounds != null && clearBounds.contains((int) event.getX(), (int) event.getY())) {

                    if (callback != null) {
                        callback.onScanClicked();
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        intercepted = true;
                    }
                }
            }
        }

        // When the scan area took the touch down, the event skips the text field's own handling
        // and false is returned.
        return intercepted ? false : super.onTouchEvent(event);
    }
}
