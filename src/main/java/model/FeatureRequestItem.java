package model;

/** A row of the comment list that records a change of the feature request's status. */
public class FeatureRequestItem implements ListItem {

    private final FeatureRequest.Status status;

    public FeatureRequestItem(FeatureRequest.Status status) {
        this.status = status;
    }

    public FeatureRequest.Status getStatus() {
        return status;
    }
}
