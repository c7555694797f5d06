package sa.dalnevan.vm.chat.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Вспомогательный класс для Utils методов
 */

public class VirginUtils {

    /**
     * Возвращает текст из AppCompatEditText без пробелов по краям.
     *
     * @param editText элемент AppCompatEditText.
     * @return текст элемента или пустая строка, если текста нет.
     */
    public static String getEditString(AppCompatEditText editText) {
        // Null view or null text both give the empty string, never null, so callers can call
        // isEmpty() without a null check.
        String result = "";

        if (editText == null) {
            return result;
        }

        if (editText.getText() == null) {
            return result;
        }

        // Trims both ends, so "  abc " becomes "abc" and a field of only spaces gives "".
        result = editText.getText().toString().trim();

        return result;
    }

    /**
     * Возвращает текст из EditText без пробелов по краям.
     *
     * @param editText элемент EditText.
     * @return текст элемента или пустая строка, если текста нет.
     */
    public static String getEditString(EditText editText) {

        // Same contract as the AppCompatEditText overload; kept separate so either widget type
        // resolves without a cast.
        String result = "";

        if (editText == null) {
            return result;
        }

        if (editText.getText() == null) {
            return result;
        }

        result = editText.getText().toString().trim();

        return result;
    }

    /**
     * Проверяет текущее состояние видимости View.
     *
     * @param view View.
     * @return true - если Visibility.GONE.
     */
    public static boolean isGone(View view) {

        boolean result = false;

        // A null view counts as not GONE, so !isGone(null) is true.
        if (view == null) {
            return false;
        }

        if (view.getVisibility() == View.GONE) {
            result = true;
        }

        return result;
    }

    /**
     * Проверяет текущее состояние видимости View.
     *
     * @param view View.
     * @return true - если Visibility.INVISIBLE.
     */
    public static boolean isInvisible(View view) {

        boolean result = false;

        // A null view counts as not INVISIBLE.
        if (view == null) {
            return false;
        }

        if (view.getVisibility() == View.INVISIBLE) {
            result = true;
        }

        return result;
    }

    /**
     * Проверяет текущее состояние видимости View.
     *
     * @param view View.
     * @return true - если Visibility.VISIBLE.
     */
    public static boolean isVisible(View view) {

        boolean result = false;

        // A null view counts as not VISIBLE, so !isVisible(null) is true even though nothing is
        // shown.
        if (view == null) {
            return false;
        }

        if (view.getVisibility() == View.VISIBLE) {
            result = true;
        }

        return result;
    }

    /**
     * Управляет отображением View.
     *
     * @param view View.
     * @param need - отображать элемент?
     */
    public static void needShow(View view, boolean need) {

        if (view == null) {
            return;
        }

        // Hiding uses GONE, not INVISIBLE, so the view frees its layout space.
        if (need) {
            toVisible(view);
        } else {
            toGone(view);
        }

    }

    /**
     * Устанавливает видимость View.
     *
     * @param view       View.
     * @param visibility - значение видимости.
     */
    public static void setVisibility(View view, int visibility) {

        if (view == null) {
            return;
        }

        // The value is passed through unchecked; it should be View.VISIBLE, INVISIBLE or GONE.
        view.setVisibility(visibility);
    }

    /**
     * Управляет отображением View (при отсутствии element элемент убирается с экрана).
     *
     * @param view    View.
     * @param element проверяемый объект
     */
    public static void showIfNotNull(View view, Object element) {

        if (view == null) {
            return;
        }

        // Only null is checked: an empty string or empty list still makes the view visible.
        if (element != null) {
            toVisible(view);
        } else {
            toGone(view);
        }

    }

    /**
     * Убирает элемент с экрана.
     *
     * @param view View.
     */
    public static void toGone(View view) {

        if (view == null) {
            return;
        }

        // Only a VISIBLE view is changed; an INVISIBLE view stays INVISIBLE rather than becoming
        // GONE.
        if (isVisible(view)) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Показывает View.
     *
     * @param view View.
     */
    public static void toVisible(View view) {

        if (view == null) {
            return;
        }

        // Both GONE and INVISIBLE become VISIBLE; an already visible view gets no setVisibility
        // call.
        if (isGone(view) || isInvisible(view)) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Убирает фокус с View и скрывает клавиатуру.
     *
     * @param view View.
     */
    public static void clearFocusAndHideKeyboard(View view) {

        if (view == null) {
            return;
        }

        // Focus is cleared first, then the keyboard is hidden using this view's window token.
        view.clearFocus();

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // getSystemService may return null; then only the focus is cleared.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Убирает фокус с View.
     *
     * @param view View.
     */
    public static void clearFocus(View view) {

        if (view == null) {
            return;
        }

        view.clearFocus();
    }
}
