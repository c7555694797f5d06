package app.family;

import androidx.fragment.app.Fragment;

/**
 * Ends a family number flow that the user cancels: the hosting activity finishes, so the user leaves the
 * flow; the cancel result that the screen posts afterwards finds the host already closing.
 */
public final class FamilyFlowNavigator {

    public void cancelFlow(Fragment fragment) {
        fragment.requireActivity().finish();
    }

    public void onCancelled(Fragment fragment) {
        cancelFlow(fragment);
    }
}
