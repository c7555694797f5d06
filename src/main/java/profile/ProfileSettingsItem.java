package profile;

import androidx.annotation.DrawableRes;

import sa.dalnevan.vm.ui.dashboard.account.SettingsItemType;

/**
 * One card of the profile settings grid: what it opens, its icon and its label.
 */
public class ProfileSettingsItem {

    private final SettingsItemType type;
    @DrawableRes
    private final int icon;
    private final String title;

    public ProfileSettingsItem(SettingsItemType type, @DrawableRes int icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }

    /**
     * The type's value, unique within the list, so it can key the card's Epoxy model.
     */
    public int getId() {
        return type.getValue();
    }

    public SettingsItemType getType() {
        return type;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
