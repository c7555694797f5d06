/*
 * Declares a handler contract: a boolean check on a root node with a direction flag, per-node
 * handling with a parameter map and a step listener, context-bound prepare and release, and
 * registration of an event listener.
 */
package app.navigation;

import android.content.Context;

import com.dalnevan.common.navigation.model.NavigationUINode;

import java.util.HashMap;

public interface NavigationHandler {
    boolean shouldNavigate(Context context, NavigationUINode root, boolean isForward);
    boolean navigateNode(Context context, NavigationUINode node, HashMap<String,Object> params, NavigationStepListener listener);
    void prepare(Context context);
    void release(Context context);
    void registerListener(Context context, NavigationEvent navigationEvent);
}
