/*
 * Starts the help-center screen with the given slug as the "extra_slug" intent extra, and does
 * nothing for a null slug.
 */
package app.payment.ui;

import android.content.Intent;

import sa.dalnevan.vm.ui.help.main.HelpCenterActivity;

public abstract class HelpLauncher extends BaseDialogFragment {

    public void openHelpCenter(String slug) {
        if (slug != null) {
            Intent intent = new Intent(getHostActivity(), HelpCenterActivity.class);
            intent.putExtra("extra_slug", slug);
            startActivity(intent);
        }
    }

}
