/*
 * Callback with two optional hooks, for selected ids and a message.
 */
package offers.listeners;

import java.util.ArrayList;

public interface ResultListener {
    default void onIdsSelected(ArrayList<Integer> arrayList) {
    }

    default void onMessage(String str) {
    }
}
