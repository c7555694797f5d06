package com.regula.common.customization;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the customised button rows of the scan preview from rules:
 * {"top": [button, ...], "bottom": [button, ...]}, each button
 * {"tag": int, "text": "...", "textColor": "#RRGGBB", "backgroundColor": "#RRGGBB",
 * "textSize": sp, "visible": bool}. The buttons of a row share its width; each carries its tag
 * and reports its clicks to the listener (which forwards tags 1001 to 1006 to the built-in
 * buttons). A colour that does not parse is left at the default.
 */
public final class Customizer {

    private Customizer() {
    }

    public static void apply(ViewGroup top, ViewGroup bottom, JSONObject rules, View.OnClickListener listener) {
        if (rules == null) return;
        addRow(top, rules.optJSONArray("top"), listener);
        addRow(bottom, rules.optJSONArray("bottom"), listener);
    }

    private static void addRow(ViewGroup container, JSONArray buttons, View.OnClickListener listener) {
        if (container == null || buttons == null || buttons.length() == 0) return;
        LinearLayout row = new LinearLayout(container.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < buttons.length(); i++) {
            JSONObject rule = buttons.optJSONObject(i);
            if (rule == null || !rule.optBoolean("visible", true)) continue;
            TextView button = new TextView(container.getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(rule.optString("text", ""));
            if (rule.has("tag")) {
                button.setTag(rule.optInt("tag"));
            }
            Integer textColor = parseColor(rule.optString("textColor", null));
            if (textColor != null) button.setTextColor(textColor);
            Integer background = parseColor(rule.optString("backgroundColor", null));
            if (background != null) button.setBackgroundColor(background);
            if (rule.has("textSize")) button.setTextSize((float) rule.optDouble("textSize", 14));
            button.setClickable(true);
            button.setOnClickListener(listener);
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        container.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static Integer parseColor(String hex) {
        if (hex == null || hex.isEmpty()) return null;
        try {
            return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
