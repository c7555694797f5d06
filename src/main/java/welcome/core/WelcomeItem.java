/*
 * Serializable node in a tree of welcome items, each with an image resource, title, subtitle,
 * enabled flag, depth, position, parent and children. Identity rests on code alone: equals and
 * hashCode read only that field, so two items with the same code match in sets and maps even when
 * every other field differs.
 */
package welcome.core;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public class WelcomeItem implements Serializable {
    @DrawableRes
    private int imageRes;
    private boolean enabled;
    @Nullable
    private String title;

    public int getPosition() {
        return position;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public int getCode() {
        return code;
    }

    public int getDepth() {
        return depth;
    }

    @Nullable
    public WelcomeItem getParent() {
        return parent;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WelcomeItem) {
            WelcomeItem item = (WelcomeItem) obj;
            // Items with equal codes are equal regardless of title, children or parent; any other
            // object falls back to Object.equals.
            return this.code == item.code;
        } else
            return super.equals(obj);
    }

    @DrawableRes
    public int getImageRes() {
        return imageRes;
    }

    @Nullable
    public ArrayList<WelcomeItem> getChildren() {
        return children;
    }

    @Nullable
    private String subtitle;
    private int code;
    private int depth;
    @Nullable
    private ArrayList<WelcomeItem> children;
    @Nullable
    private WelcomeItem parent;
    private int position;

    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Example: code 5 gives 31 * 13 + 5 = 408.
        int result = 13;
        result = 31 * result + code;

        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEnabled(boolean checked) {
        this.enabled = checked;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setParent(@Nullable WelcomeItem parent) {
        // A null argument is ignored, so this setter can't clear a parent once one is set.
        if (parent != null)
            this.parent = parent;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getChildren.
     */
    public void setChildren(@Nullable ArrayList<WelcomeItem> children) {
        this.children = children;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}
