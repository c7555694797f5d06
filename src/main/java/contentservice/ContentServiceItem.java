package contentservice;

/**
 * A content service shown in the pack and plan lists: either a subscribed ServicePack (view type 0)
 * or a PlanDetails (any other view type). Callers tell the two apart by the view type and cast.
 */
public interface ContentServiceItem {

    int getItemViewType();
}
