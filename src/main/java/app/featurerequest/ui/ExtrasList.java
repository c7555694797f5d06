/*
 * Adapts a list of items to a list view, one text row per item: feature request items show their
 * status, and any other item shows its string form.
 */
package app.featurerequest.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import model.FeatureRequestItem;
import model.ListItem;

/** The comment list of a feature request: one text row per item (a status change names the new status). */
class ExtrasList extends BaseAdapter {
    private final List<ListItem> items;
    private final Fragment host;

    ExtrasList(List<ListItem> items, Fragment host) {
        this.items = items;
        this.host = host;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; no separate id is kept per item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when it is a TextView, else inflates the platform's one-line
        // layout with the host fragment's context, so the fragment must be attached.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(host.requireContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ListItem item = getItem(position);
        row.setText(item instanceof FeatureRequestItem
                ? String.valueOf(((FeatureRequestItem) item).getStatus())
                : String.valueOf(item));
        return row;
    }
}
