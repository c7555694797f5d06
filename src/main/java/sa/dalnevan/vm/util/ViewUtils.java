package sa.dalnevan.vm.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.dalnevan.vm.view.materialedittext.VirginMaterialEditText;

@SuppressWarnings("unused")
public class ViewUtils {

    @ColorInt
    public static int withAlpha(@ColorInt int color, float alphaRatio) {
        // The ratio scales the colour's existing alpha instead of replacing it: 255 at 0.5 rounds
        // to 128. RGB is kept.
        return Color.argb(
                Math.round(Color.alpha(color) * alphaRatio),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    public static String wrapBold(String text) {
        return "<b>" + text + "</b>";
    }

    public static String capitalizeWords(String str) {
        StringBuffer res = new StringBuffer();

        // Only ASCII letters form words, so digits, apostrophes and other scripts split words or
        // are kept as they are. For example, "o'neil mcDONALD" becomes "O'Neil Mcdonald".
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher match = p.matcher(str);


        while (match.find()) {
            String firstWord = match.group(1).toUpperCase();
            String restWord = match.group(2).toLowerCase();

            // The replacement is read as a template in which '$' and '\' are special. It holds
            // only matched letters, so neither can occur.
            match.appendReplacement(res, firstWord + restWord);
        }

        return (match.appendTail(res).toString());
    }


    /**
     * Clear focus
     *
     * @param view the view to clear the focus from.
     */
    public static void clearFocus(View view) {
        if (view == null) return;

        view.clearFocus();
    }


    public static void clearFocusAndHideKeyboard (View view) {
        if (view == null) return;
        view.clearFocus();

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Make a view visible or gone, based on the given param
     *
     * @param view the view to make visible or gone
     */
    public static void setAllVisible(boolean visible, View... views) {
        setVisibleOrGoneAll(visible, views);
    }

    public static boolean hasText(@Nullable CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static void setVisible(View view, boolean visible) {
        setVisibleOrGone(view, visible);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        if (view == null) return;

        if (visible) {
            show(view);
        } else {
            hide(view);
        }
    }

    /**
     * Normalize digits to standard ANSI numerals
     * Note:this works by converting Arabic-Indic digits from code point:
     * [\u0660, \u0669] to ANSI equivalent
     * [\u06F0, \u06F9] to ANSI equivalent
     */
    public static String normalizeDigits(String inputText) {
        // Null and empty input both give "".
        if (TextUtils.isEmpty(inputText)) {
            return "";
        }
        // Only ASCII spaces are removed, and this happens before conversion, so the output can be
        // shorter than the input. Other characters pass through unchanged.
        inputText = inputText.replaceAll(" ", "");
        char[] chs = new char[inputText.length()];
        for (int i = 0; i < inputText.length(); i++) {
            char ch = inputText.charAt(i);
            if (ch >= '\u0660' && ch <= '\u0669') {
                // Subtracting 0x0660 - '0' maps U+0660..U+0669 to '0'..'9', e.g. U+0663 becomes
                // '3'. The same shift from 0x06F0 handles the extended range.
                ch -= 0x0660 - '0';
            } else if (ch >= '\u06F0' && ch <= '\u06F9') {
                ch -= 0x06F0 - '0';
            }
            chs[i] = ch;
        }
        return new String(chs);
    }

    /**
     * InputFilter that is used to validate user name that consists of letters, digits, '_' and '-' only
     *
     * @return InputFilter.
     */
    @NonNull
    public static InputFilter createNameInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; ++i) {
                    // One disallowed character rejects the whole inserted chunk, so pasting "ab c"
                    // inserts nothing. isLetterOrDigit is Unicode-aware, so Arabic letters and
                    // digits pass.
                    if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_") && !Character.toString(source.charAt(i)).equals("-")) {
                        return "";
                    }
                }
                // Returning null accepts the source as typed.
                return null;
            }

        };
    }

    /**
     * getting the text from the edit text
     */
    public static String getTextTrimmed(EditText editText) {
        return (editText != null && editText.getText() != null) ? editText.getText().toString().trim() : "";
    }

    public static String getLayoutText(VirginInputTextLayout editText) {
        return (editText != null && editText.getText() != null) ? editText.getText().toString().trim() : "";
    }

    public static String getInputText(VirginInputTextLayout inputLayout) {
        return getLayoutText(inputLayout);
    }

    /**
     * The field's text as typed, or "" when there is none.
     */
    public static String getText(@Nullable EditText editText) {
        return (editText != null && editText.getText() != null) ? editText.getText().toString() : "";
    }

    /**
     * Typed digits in ANSI numerals (see normalizeDigits).
     */
    public static String normalizeInput(String input) {
        return normalizeDigits(input);
    }

    public static void showIf(boolean visible, View view) {
        setVisibleOrGone(view, visible);
    }

    /**
     * Input filter that is used to prevent the insertion of surrogate characters (e.g. emoji),
     * non-spacing marks or other symbols in the name edit text
     */
    @NonNull
    public static InputFilter createLettersFilter() {
        return (source, start, end, dest, dstart, dend) -> filterSymbols(source, start, end, dest, dstart, dend);
    }

    /**
     * Input filter that will filter spaces and prevent the insertion of a space for cases in which: <br>
     * - spaces at start<br>
     * - a space next to another space
     *
     * @param editText The edit text in order to detect the cases to filter
     * @return InputFilter.
     */
    @NonNull
    public static InputFilter createSpaceFilter(@NonNull final VirginMaterialEditText editText) {
        return (source, start, end, dest, dstart, dend) ->
                filterSpaces(editText, source, start, end, dest, dstart, dend);
    }

    /**
     * Show the given view
     *
     * @param view the view to make visible
     */
    public static void show(@Nullable View view) {
        if (view == null) return;

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Show all of the given views
     *
     * @param views the views to make visible
     */
    public static void showAll(View... views) {
        if (ListUtils.isEmpty(views)) return;

        for (View view : views) {
            if (view == null) continue;

            view.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isGone(@Nullable View view) {
        if (view == null) return false;
        return view.getVisibility() == View.GONE;
    }

    public static boolean isVisible(@Nullable View view) {
        if (view == null) return false;
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Hide the given view
     *
     * @param view the view to make gone
     */
    public static void hide(View view) {
        if (view == null) return;

        view.setVisibility(View.GONE);
    }

    /**
     * Hide all of the given views
     *
     * @param views the view to make gone
     */
    public static void hideAll(View... views) {
        if (ListUtils.isEmpty(views)) return;

        for (View view : views) {
            if (view == null) continue;

            view.setVisibility(View.GONE);
        }
    }

    /**
     * Make all of the given view visible or gone, based on the given param
     *
     * @param visible   true makes the view visible and false makes it gone
     * @param listOfVoices the List of views to make visible or gone
     */
    public static void setVisibleOrGoneAll(boolean visible, View... listOfVoices) {
        if (ListUtils.isEmpty(listOfVoices)) return;

        for (View view : listOfVoices) {
            if (view == null) continue;

            if (visible) {
                show(view);
            } else {
                hide(view);
            }
        }
    }

    @NonNull
    public Intent createCallIntent(String number) {
        // Placing the call needs the CALL_PHONE permission. Unlike the other helpers, this is an
        // instance method.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        return callIntent;

    }

    /**
     * Makes view invisible (taking same space as before)
     *
     * @param view the view to make invisible
     */
    public static void makeInvisible(View view) {
        if (view == null) return;

        if (isVisible(view) || isGone(view)) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Make all of the given views invisible (taking same space as before)
     *
     * @param views the view to make invisible
     */
    public static void makeInvisibleAll(View... views) {
        if (ListUtils.isEmpty(views)) return;

        for (View view : views) {
            if (view == null) continue;

            if (isVisible(view) || isGone(view)) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Parse a double value from a string, or return a default value of 0 if
     * the input string is null/empty
     *
     * @param input input value
     * @return double value
     */
    public static double parseDoubleOrZero(String input) {
        // Only null or empty text gives 0. Any other non-numeric text, including blanks, throws
        // NumberFormatException.
        return TextUtils.isEmpty(input) ? 0 : Double.parseDouble(input);
    }

    public static void setHtmlText(TextView textView, String html) {
        if (textView == null) return;

        // A GONE view is shown first. An INVISIBLE one stays invisible.
        if (isGone(textView)) {
            show(textView);
        }

        textView.setText(Html.fromHtml(html));
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }


    private static CharSequence filterSymbols(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            // charAt reads UTF-16 units, so characters outside the BMP, such as most emoji, arrive
            // as surrogates and are caught by the SURROGATE check.
            int type = Character.getType(source.charAt(i));

            if (type == Character.SURROGATE ||
                    type == Character.NON_SPACING_MARK ||
                    type == Character.OTHER_SYMBOL) {
                // As with the name filter, one rejected character drops the whole inserted text.
                return "";
            }
        }

        return null;
    }

    @Nullable
    private static CharSequence filterSpaces(@NonNull VirginMaterialEditText editText,
                                             @NonNull CharSequence source,
                                             int start,
                                             int end,
                                             @NonNull Spanned dest,
                                             int dstart,
                                             int dend) {
        final String mSource = source.toString();
        final String mDest = dest.toString();


        // Only a single typed space is checked. Pasted text that contains spaces passes
        // unfiltered.
        if (mSource.equals(" ")) {
            if (mDest.length() == 0) {
                return ""; // case for space at start
            }

            // dstart == 0 rejects a space at the start of non-empty text. The neighbour checks
            // read the field's current text, i.e. the text before this insertion.
            if (mDest.length() >= 1 &&
                    ((dstart > 0 && editText.getText().toString().charAt(dstart - 1) == ' ') ||   // case for space after a space
                            (editText.getText().toString().length() > dstart && editText.getText().toString().charAt(dstart) == ' ') || // case for space before a space
                            dstart == 0)) { // case for space at start
                return "";
            }
        }

        return null;
    }

    /**
     * Return:
     * - if sequence is null                  -> false
     * - if sequence is not null, and empty   -> false
     * - if sequence is not null and not empty -> true
     */
    public static boolean isNotEmpty(@Nullable CharSequence sequence) {
        if (sequence == null)
            return false;

        // Whitespace-only text counts as not empty.
        return sequence.length() != 0;
    }
}
