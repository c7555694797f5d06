package sa.dalnevan.vm.chat.protocol;

import android.content.Intent;

/**
 * Interface definition of Activity on Result Callback for subscription
 */
public interface ActivityResultCallback {

    /**
     * Mirrors the Activity result callback so implementers can be handed forwarded results.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
