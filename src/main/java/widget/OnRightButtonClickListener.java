package widget;

/**
 * Told when the icon at the end of an input field is tapped (for example a scan or a contacts icon).
 */
public interface OnRightButtonClickListener {

    void onRightClickedButton();
}
