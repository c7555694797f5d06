package intents;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that open the app's screens from anywhere.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * The intent of the app's first screen (its launcher, which goes on to home or login as the session
     * allows), on top of a cleared task.
     */
    public static Intent createIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
