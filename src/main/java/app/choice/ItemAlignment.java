package app.choice;

import android.view.Gravity;

/**
 * Where a choice row puts its label and checkable: at the start, in the middle or at the end.
 */
public enum ItemAlignment {
    START,
    CENTER,
    END;

    /** The horizontal gravity of this alignment. */
    public int getGravityInt() {
        switch (this) {
            case CENTER:
                return Gravity.CENTER_HORIZONTAL;
            case END:
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }
}
