package sa.dalnevan.vm.chat.protocol;

/**
 * Contract for fragments that handle back presses themselves
 */
public interface OnBackPressedFragment {

    // Call whenever on back pressed has been pressed for the particular implementer
    boolean onBackPressed();
}
