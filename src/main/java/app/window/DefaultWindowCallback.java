/*
 * Can be set on a window in place of a callback that does its own work. Each method keeps its
 * default: dispatch and menu methods return false, factory methods return null, and notifications
 * do nothing. The window then falls back to its own processing for every event, panel and action
 * mode.
 */
package app.window;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * The callback of a window that had none: it handles no event itself, so every dispatch answers
 * "not handled" and the window goes on with its own handling.
 */
public class DefaultWindowCallback implements Window.Callback {

    /**
     * Returning false tells the window the key event was not consumed, so its normal key handling
     * goes on.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) { return false; }
    @Override public boolean dispatchKeyShortcutEvent(KeyEvent event) { return false; }
    @Override public boolean dispatchTouchEvent(MotionEvent event) { return false; }
    @Override public boolean dispatchTrackballEvent(MotionEvent event) { return false; }
    @Override public boolean dispatchGenericMotionEvent(MotionEvent event) { return false; }
    @Override public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) { return false; }
    /**
     * Returning null lets the window build its default panel view.
     */
    @Override public View onCreatePanelView(int featureId) { return null; }
    /**
     * With false from onCreatePanelMenu the panel gets no menu, so it is not shown.
     */
    @Override public boolean onCreatePanelMenu(int featureId, Menu menu) { return false; }
    @Override public boolean onPreparePanel(int featureId, View view, Menu menu) { return false; }
    @Override public boolean onMenuOpened(int featureId, Menu menu) { return false; }
    @Override public boolean onMenuItemSelected(int featureId, MenuItem item) { return false; }
    /**
     * The notification callbacks below have nothing to record, so their bodies are empty.
     */
    @Override public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) { }
    @Override public void onContentChanged() { }
    @Override public void onWindowFocusChanged(boolean hasFocus) { }
    @Override public void onAttachedToWindow() { }
    @Override public void onDetachedFromWindow() { }
    @Override public void onPanelClosed(int featureId, Menu menu) { }
    /**
     * Returning false means no search is started for the request.
     */
    @Override public boolean onSearchRequested() { return false; }
    @Override public boolean onSearchRequested(SearchEvent searchEvent) { return false; }
    /**
     * Returning null leaves creating the action mode to the window itself.
     */
    @Override public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) { return null; }
    @Override public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) { return null; }
    @Override public void onActionModeStarted(ActionMode mode) { }
    @Override public void onActionModeFinished(ActionMode mode) { }
}
