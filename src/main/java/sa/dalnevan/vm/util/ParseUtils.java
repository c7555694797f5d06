/*
 * Parses small values out of strings: comma-separated integers, the text of two custom view types,
 * and named integer or string parameters found in a URL by regular expression.
 */
package sa.dalnevan.vm.util;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ParseUtils {

    /**
     * Returns null for empty input or if any piece fails to parse. "1,2" gives [1, 2]; "1,x" and
     * "1,,2" give null, because the -1 split limit keeps empty pieces and parseInt rejects them.
     */
    @Nullable
    public static ArrayList<Integer> parseIntList(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The list stays null unless every token parses.
        ArrayList<Integer> list = null;
        ArrayList<Integer> parsed = new ArrayList<>();
        try {
            String[] tokens = str.split(",", -1);
            for (String token : tokens) {
                parsed.add(Integer.parseInt(token));
            }
            list = parsed;
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Returns null for any other view type or if reading the text throws.
     */
    @Nullable
    public static String getViewText(View view) {
        try {
            if (view instanceof TextIdButton) {
                TextIdButton tib = (TextIdButton) view;
                return tib.getText().toString();
            }
            if (view instanceof TextIdTextView) {
                TextIdTextView tib = (TextIdTextView) view;
                return tib.getText().toString();
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns -1 when the URL or param is empty or the value is missing or unparsable. The param
     * goes into the pattern unescaped and matches case-insensitively, even inside a longer name.
     * The greedy ".*" picks the last occurrence: for "a=1&a=2", param "a" gives 2. "id=" captures
     * "", which fails parseInt and yields -1.
     */
    public static int getIntParam(String url, String param) {
        int val = -1;

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            Pattern p = Pattern.compile(".*" + param + "=(-?\\d*).*", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(url);
            if (m.matches() && m.groupCount() > 0 && m.group(1) != null) {
                try {
                    val = Integer.parseInt(m.group(1));
                } catch (Exception e) {
                    LogUtils.logExceptionWithMessage("Parsing int", e);
                }
            }
        }

        return val;
    }

    /**
     * Captures up to the next "&" and URL-decodes it as UTF-8, so "name=a%20b" gives "a b". Like
     * getIntParam, it uses the last occurrence and returns null when nothing matches or decoding
     * fails.
     */
    public static String getStringParam(String url, String param) {
        String val = null;

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            Pattern p = Pattern.compile(".*" + param + "=([^&]*).*", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(url);
            if (m.matches() && m.groupCount() > 0 && m.group(1) != null) {
                try {
                    val = URLDecoder.decode(m.group(1), "UTF-8");
                } catch (Exception e) {
                    LogUtils.logExceptionWithMessage("Parsing string ", e);
                }
            }
        }

        return val;
    }
}
