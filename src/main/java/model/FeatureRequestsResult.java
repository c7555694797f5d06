package model;

import java.util.ArrayList;
import java.util.List;

/** The comments (list rows) loaded for a feature request. */
public class FeatureRequestsResult {

    private final List<ListItem> items;

    public FeatureRequestsResult(List<ListItem> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public List<ListItem> getItems() {
        return items;
    }
}
