/*
 * Mutable record of one usage data point: its date, numeric value, unit, detail items, and
 * selected and expanded flags, both flags false until set.
 */
package app.usage2;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.UsageUnit;

public class UsageData {

    private DateTime date;

    private float value;

    private UsageUnit type;

    private List<DetailUsageItem> items;

    private boolean selected = false;

    private boolean expanded = false;

    public DateTime getDate() {
        return date;
    }

    public List<DetailUsageItem> getItems() {
        // A null item list is replaced by a new empty list that is kept. Callers therefore always
        // get a list they can add to, even after setItems(null).
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public float getValue() {
        return value;
    }

    public UsageUnit getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setItems(List<DetailUsageItem> items) {
        this.items = items;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setType(UsageUnit type) {
        this.type = type;
    }
}
