/*
 * Edit text that keeps the user's characters in a separate buffer and redraws the whole field from
 * a mask after each edit, so only mask-char positions take input and literals stay fixed.
 * parseMask maps mask indexes to input slots and back; for "(###) ###" the slots sit at 1, 2, 3,
 * 6, 7 and 8, and maxLength is 6. Per edit, beforeTextChanged deletes the affected slots,
 * onTextChanged inserts the typed text without literals, and afterTextChanged rewrites the field
 * and places the cursor. Three flags make these callbacks skip the rewrite they trigger. Without a
 * mask, every text and selection callback returns early.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.styles.StyleableIds;

/**
 * Editable text view that restricts the user's input to an arbitrary pattern
 */
public class MaskedEditText extends widget.BaseEditText implements TextWatcher {
    private String mask;
    private char maskChar;
    private char placeholderChar;
    private char[] literalChars;
    /**
     * For each input slot, its index in the mask; "(###) ###" gives [1, 2, 3, 6, 7, 8].
     */
    private int[] maskPositions;
    /**
     * For each mask index, its slot number, or -1 for a literal; the same mask gives [-1, 0, 1, 2,
     * -1, -1, 3, 4, 5].
     */
    private int[] valueIndexes;
    protected int maxLength;
    private MaskBuffer rawText;
    /**
     * This flag and settingText below are raised by beforeTextChanged and onTextChanged during one
     * edit; afterTextChanged rebuilds the field only when both are up, and then clears them.
     */
    private boolean ignoreTextChanged;
    private boolean settingText;
    /**
     * Mask index of the last input slot, 8 in the example; an edit starting after it sets pastEnd.
     */
    private int lastValueIndex;
    private int cursorPos;
    private boolean initialized;
    private View.OnFocusChangeListener focusListener;
    private boolean ignoreAfterChange;
    /**
     * False until onSelectionChanged has clamped a selection once; the focus handler and
     * afterTextChanged reset it before their setSelection calls.
     */
    private boolean selectionFixed;
    /**
     * Set when an edit starts past the last slot; onTextChanged then inserts nothing and
     * afterTextChanged redraws the field from the buffer, dropping the typed characters.
     */
    private boolean pastEnd;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /** Returns the next valid index to type at **/
    private int nextEditPosition() {
        // When the buffer is full, the result is one past the last slot's mask index; otherwise it
        // is the mask index of the first empty slot. With "(###) ###", raw "12" gives 3 and six
        // characters give 9.
        return rawText.length() == maxLength ?
                maskPositions[rawText.length() - 1] + 1 :
                forwardToValue(maskPositions[rawText.length()]);
    }

    /**
     * Applies the current text to the mask, using the placeholder char for parts without their own characters
     **/
    private String buildText() {
        // Each mask char is overwritten below, so the spaces are only temporary; raw "12" with
        // placeholder '_' gives "(12_) ___".
        char[] chars = mask.replace(maskChar, ' ').toCharArray();
        for (int i = 0; i < maskPositions.length; i++) {
            if (i < rawText.length())
                chars[maskPositions[i]] = rawText.charAt(i);
            else
                chars[maskPositions[i]] = placeholderChar;
        }

        return new String(chars);
    }

    /** Walks the cursor position forward until it lands on the next value position **/
    private int forwardToValue(int newPos) {
        // In the example, 4 and 5 are literals, so 4 becomes 6; any position past lastValueIndex
        // becomes lastValueIndex + 1, which is 9.
        while (newPos < lastValueIndex && valueIndexes[newPos] == -1)
            newPos++;

        return newPos > lastValueIndex ? lastValueIndex + 1 : newPos;
    }

    /** Walks the cursor position backward until it lands on the next value position **/
    private int backToValue(int newPos) {
        // If the walk runs off the start, the first slot is returned instead (1 in the example). A
        // negative argument comes back unchanged, because the loop never runs.
        while (newPos >= 0 && valueIndexes[newPos] == -1) {
            newPos--;
            if (newPos < 0)
                return forwardToValue(0);
        }

        return newPos;
    }

    /** Initializes the view attributes and internal variables **/
    private void init(Context context, AttributeSet attrs) {
        addTextChangedListener(this);
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MaskedEditText);
        mask = typedArray.getString(1);

        final String placeholderStr = typedArray.getString(2);
        // An empty or missing placeholder attribute falls back to a space, and a missing mask char
        // falls back to '#'.
        placeholderChar = (placeholderStr != null && placeholderStr.length() > 0) ? placeholderStr.charAt(0) : ' ';

        final String maskCharStr = typedArray.getString(0);
        if (maskCharStr == null)
            maskChar = '#';
        else
            maskChar = maskCharStr.charAt(0);

        typedArray.recycle();

        setupMask();

        /*** Consumes every editor action except "next" ***/
        setOnEditorActionListener((v, actionId, event) -> isNotImeNext(v, actionId, event));
    }

    /** Computes the indices of the underlying raw text that should be removed by the given removal **/
    private MaskRange computeSelection(int start, int end) {
        MaskRange range = new MaskRange();

        int curInd = start;
        while (curInd <= end && curInd < mask.length()) {
            if (valueIndexes[curInd] != -1) {
                if (range.getStart() == -1)
                    range.setStart(valueIndexes[curInd]);

                range.setEnd(valueIndexes[curInd]);
            }

            curInd++;
        }

        if (end == mask.length())
            range.setEnd(rawText.length());

        if (range.getStart() == range.getEnd() && start < end) {
            final int newStart = backToValue(range.getStart() - 1);
            if (newStart < range.getStart())
                range.setStart(newStart);
        }

        return range;
    }

    /** Initializes the mask and ignores all previous user input, if any **/
    private void setupMask() {

        // With no mask attribute, nothing is parsed and rawText stays null; the watcher and
        // selection callbacks all return early on a null mask.
        if (mask == null)
            return;

        initialized = false;
        parseMask();

        rawText = new MaskBuffer();
        cursorPos = maskPositions[0];

        settingText = true;
        ignoreTextChanged = true;
        ignoreAfterChange = true;
        // All three ignore flags are up, so this setText passes through the watcher untouched.
        // With a hint the field stays empty so the hint shows; otherwise it shows the
        // placeholders, for example "(___) ___".
        if (hasHintText())
            setText(null);
        else
            setText(mask.replace(maskChar, placeholderChar));
        settingText = false;
        ignoreTextChanged = false;
        ignoreAfterChange = false;

        // The slot number of the last input position plus one, which is the slot count: 5 + 1 = 6
        // for the example.
        maxLength = valueIndexes[backToValue(mask.length() - 1)] + 1;
        lastValueIndex = findLastValueIndex();

        initialized = true;

        // The internal handler is registered on the parent directly, because the overridden
        // setOnFocusChangeListener only stores the caller's listener for handleFocusChange to
        // forward.
        super.setOnFocusChangeListener((v, hasFocus) -> {
            handleFocusChange(v, hasFocus);
        });
    }

    /** Strips the literal chars from the given string **/
    private String stripLiterals(String str) {
        // Spaces are stripped too, since parseMask always adds one; pasting "(12) 3" into the
        // example inserts "123". Letters and digits in the mask are never literals, so they are
        // kept.
        for (char literalChar : literalChars)
            str = str.replace(Character.toString(literalChar), "");

        return str;
    }

    /** Walks the cursor position backward until it reaches the next value position **/
    private int skipLiteralsBack(int newPos) {
        while (newPos > 0 && valueIndexes[newPos] == -1)
            newPos--;

        return newPos;
    }

    /** Returns the last position in the mask that is an input position **/
    private int findLastValueIndex() {
        for (int i = valueIndexes.length - 1; i >= 0; i--)
            if (valueIndexes[i] != -1)
                return i;

        throw new RuntimeException("Mask contains only the representation char");
    }

    private int clampSelection(int newSelection) {
        // Positions up to the next edit position move forward to a slot; later ones snap to it.
        // With raw "12", 0 becomes 1 and 8 becomes 3.
        return newSelection <= nextEditPosition() ? forwardToValue(newSelection) : nextEditPosition();
    }

    /**
     * Processes the mask, storing the index of each value character, and extracting the set of literal characters found within the mask
     **/
    private void parseMask() {
        final int[] maskPositions = new int[mask.length()];
        valueIndexes = new int[mask.length()];
        String literalStr = "";
        int maskPositionIndex = 0;

        for (int i = 0; i < mask.length(); i++) {
            final char curChar = mask.charAt(i);
            if (curChar == maskChar) {
                valueIndexes[i] = maskPositionIndex;
                maskPositions[maskPositionIndex] = i;
                maskPositionIndex++;
            } else {

                final String curCharStr = Character.toString(curChar);
                // Only characters that are neither letters nor digits are recorded as literals,
                // and each is recorded once.
                if (!literalStr.contains(curCharStr) && !Character.isLetter(curChar) && !Character.isDigit(curChar))
                    literalStr += curCharStr;

                valueIndexes[i] = -1;
            }
        }

        if (literalStr.indexOf(' ') < 0)
            literalStr += " ";

        literalChars = literalStr.toCharArray();
        this.maskPositions = new int[maskPositionIndex];
        System.arraycopy(maskPositions, 0, this.maskPositions, 0, maskPositionIndex);
    }

    private boolean hasHintText() {
        return this.getHint() != null;
    }

    private void handleFocusChange(View v, boolean hasFocus) {
        if (focusListener != null)
            focusListener.onFocusChange(v, hasFocus);

        // The caller's listener runs first. Then, while the view has focus and is not an empty
        // field showing its hint, the cursor moves to the next edit position.
        if (hasFocus() && !(rawText.length() == 0 && hasHintText())) {
            selectionFixed = false;
            setSelection(nextEditPosition());
        }
    }

    private static boolean isNotImeNext(TextView v, int actionId, KeyEvent event) {
        return actionId != EditorInfo.IME_ACTION_NEXT;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mask == null)
            return;

        // This holds only after beforeTextChanged and onTextChanged have handled a user edit.
        // ignoreAfterChange is raised first, so the setText below is ignored by all three
        // callbacks.
        if (!ignoreAfterChange && settingText && ignoreTextChanged) {
            ignoreAfterChange = true;

            // An emptied buffer with a hint clears the field so the hint shows, with the cursor at
            // 0.
            if (rawText.length() == 0 && hasHintText()) {
                cursorPos = 0;
                setText(null);
            } else
                setText(buildText());

            selectionFixed = false;
            setSelection(cursorPos);

            settingText = false;
            ignoreTextChanged = false;
            ignoreAfterChange = false;
            pastEnd = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        if (mask == null)
            return;

        if (!settingText) {
            settingText = true;

            // if the cursor goes beyond the text length, ignore all
            if (start > lastValueIndex) {
                pastEnd = true;
            }
            int newStart = start;
            // A pure deletion that starts on a literal moves back to the previous slot. For raw
            // "1234" shown as "(123) 4__", deleting the space at 5 gives newStart 3, slots 2 to 3,
            // raw "124" and cursor 3.
            if (after == 0)
                newStart = skipLiteralsBack(start);

            // Deleting the '2' at index 2 of "(12_) ___" gives computeSelection(2, 3), which
            // covers slots 1 to 2; deleteRange treats the end as exclusive, leaving "1".
            final MaskRange delRange = computeSelection(newStart, start + count);
            // A start of -1 means no slot was covered, so the buffer is left as it is.
            if (delRange.getStart() != -1)
                rawText.deleteRange(delRange);
            if (count > 0)
                cursorPos = backToValue(start);
        }
    }

    /**
     * Returns the buffer object itself, so it also reflects later edits.
     */
    public MaskBuffer getRawText() {
        return rawText;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {

        if (mask == null) {
            super.onSelectionChanged(selStart, selEnd);
            return;
        }

        if (initialized) {
            // Once the selection is fixed, it is clamped only when its start lies past
            // rawText.length() - 1.
            if (selectionFixed) {
                if ((!hasHintText() || rawText.length() != 0) && selStart > rawText.length() - 1)
                    setSelection(clampSelection(selStart), clampSelection(selEnd));
            } else {
                // don't autofill the text view on focus
                if (rawText.length() == 0 && hasHintText()) {
                    // An empty field with a hint keeps the cursor at 0 instead of on the first
                    // slot.
                    selStart = 0;
                    selEnd = 0;
                } else {
                    selStart = clampSelection(selStart);
                    selEnd = clampSelection(selEnd);
                }

                setSelection(selStart, selEnd);
                selectionFixed = true;
            }
        }

        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (mask == null)
            return;

        if (!ignoreTextChanged && settingText) {
            // represents the text at the new cursor position
            int newInputStart = start;
            // Raised before the pastEnd check, so afterTextChanged still runs and redraws the
            // field.
            ignoreTextChanged = true;

            // don't do any work if the cursor goes beyond the text length
            if (pastEnd) {
                return;
            }

            if (count > 0) {
                 // Typing on a literal moves the insert to the next slot. Typing '5' at index 1 of
                 // an empty field inserts at slot 0, the buffer becomes "5" and the cursor goes to
                 // maskPositions[1] = 2.
                 newInputStart = forwardToValue(newInputStart);

                final int rawTextInsertStart = valueIndexes[newInputStart];
                final String insertedText = s.subSequence(start, start + count).toString();

                // insertText trims the text to fit maxLength and returns how many characters it
                // kept; that count places the cursor.
                final int textLen = rawText.insertText(stripLiterals(insertedText), rawTextInsertStart, maxLength);
                if (initialized) {
                    int newCursorPos = rawTextInsertStart + textLen;
                    // Filling the last slot puts the cursor at lastValueIndex + 1, which is 9 in
                    // the example.
                    if (newCursorPos < maskPositions.length)
                        newCursorPos = maskPositions[newCursorPos];
                    else
                        newCursorPos = lastValueIndex + 1;

                    cursorPos = forwardToValue(newCursorPos);
                }
            }
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Stores the listener instead of registering it; handleFocusChange calls it on each focus
        // change.
        focusListener = listener;
    }

    /**
     * Object used to represent the text content entered by the user
     */
    public static class MaskBuffer {

        private String text = "";

        /**
         * Returns the total length of the text
         */
        public int length() {
            return text.length();
        }

        /**
         * Returns the character at the given position
         */
        public char charAt(int position) {
            return text.charAt(position);
        }

        /**
         * Returns the total text represented by the buffer
         */
        public String getText() {
            return text;
        }

        /**
         * Inserts the given text at the specified position, returning the number of characters inserted
         */
        public int insertText(String input, int startRawTextPosition, int maxLength) {
            // Null or empty input inserts nothing and returns 0.
            if (input == null || input.equals(""))
                return 0;

            if (startRawTextPosition < 0)
                throw new IllegalArgumentException("Start position must be non-negative");

            if (startRawTextPosition > text.length())
                throw new IllegalArgumentException("Start position must be less than the actual text length");

            int inputRawLength = input.length();

            final String text1 = startRawTextPosition > 0 ? text.substring(0, startRawTextPosition) : "";
            final String text2 = startRawTextPosition >= 0 && startRawTextPosition < text.length() ? text.substring(startRawTextPosition) : "";

            // Overflowing input is cut to the free room: with 5 of 6 characters used, inserting
            // "789" keeps "7" and returns 1.
            if (text.length() + input.length() > maxLength) {

                inputRawLength = maxLength - text.length();
                input = input.substring(0, inputRawLength);
            }

            text = text1.concat(input).concat(text2);

            return inputRawLength;
        }

        /**
         * Deletes the given range of text from the buffer
         */
        public void deleteRange(MaskRange range) {
            // Start is inclusive and end is exclusive: "1234" with range 1 to 3 becomes "14", and
            // an empty range such as 2 to 2 changes nothing.
            final String text1 = range.getStart() > 0 && range.getStart() <= text.length() ? text.substring(0, range.getStart()) : "";
            final String text2 = range.getEnd() >= 0 && range.getEnd() < text.length() ? text.substring(range.getEnd()) : "";

            text = text1.concat(text2);
        }
    }

    /**
     * Represents a range of characters in the raw input text
     */
    public static class MaskRange {
        /**
         * -1 marks an unset bound; computeSelection leaves start at -1 when no slot falls in the
         * range.
         */
        private int start = -1;
        private int end = -1;

        MaskRange() {
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }
}
