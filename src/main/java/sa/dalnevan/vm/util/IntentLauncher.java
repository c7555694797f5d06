/*
 * Starts system activities for dialing, opening a URL, choosing an email app and navigating to a
 * point, each from a caller-supplied Context. openEmailApp asks the package manager which apps
 * handle mailto and builds a chooser from their launch intents, or shows a dialog when there are
 * none. openMaps tries Google Maps first, then any app that handles the navigation URI, and
 * finally shows a toast.
 */
package sa.dalnevan.vm.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sa.friendimobile.vm.R;

public final class IntentLauncher {

    public static void dialNumber(@NonNull Context context, String number) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // NEW_TASK lets the dialer be started from a non-Activity context such as the application
        // context.
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialIntent.setData(Uri.parse("tel:" + number));
        context.startActivity(dialIntent);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // There is no fallback here: if no app handles the URL, the ActivityNotFoundException
        // reaches the caller.
        context.startActivity(intent);
    }

    public static void openEmailApp(Context context) {
        if (context != null) {

            // The mailto address only serves to find apps that handle mailto; nothing is ever sent
            // to it.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "email@example.com", null)/*fake uri @ example.com*/);

            final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            final List<Intent> intentList = new ArrayList<>();
            if (!resolveInfos.isEmpty()) {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    if (resolveInfo.activityInfo != null && !TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        // The chooser offers each app's launcher intent, so the chosen email app
                        // opens on its main screen, not on a compose screen.
                        final Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launchIntentForPackage != null) {
                            intentList.add(launchIntentForPackage);
                        }
                    }
                }
            }
            if (!intentList.isEmpty()) {
                // The first intent becomes the chooser's main target and the rest go into
                // EXTRA_INITIAL_INTENTS; three email apps give one target plus two extra entries.
                final Intent initialIntent = intentList.remove(0);
                final Intent chooserIntent = Intent.createChooser(initialIntent, context.getString(R.string.title_open_email));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
                context.startActivity(chooserIntent);
            } else {
                DialogUtils.createTitledDialog(context,
                        context.getResources().getString(R.string.title_open_email),
                        context.getString(R.string.description_no_available_email_apps));
            }
        }
    }

    public static void openMaps(Context context, double latitude, double longitude) {

        // The negated comparisons also reject NaN, and any coordinate below 1, including every
        // negative latitude or longitude, skips navigation with no feedback.
        if (context != null && !(latitude < 1) && !(longitude < 1)) {

            LogUtils.logInfoWithTag("Stores", "Maps startrted with latitude=" + latitude
                    + "|  longitude=" + longitude);
            // Locale.ENGLISH keeps the dot as the decimal separator, so 24.7 is written as
            // 24.700000 and never with a locale comma.
            Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "google.navigation:q=%f,%f", latitude, longitude));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                try {
                    // This second attempt has no setPackage, so any app that handles the
                    // google.navigation URI may take it.
                    Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    unrestrictedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(unrestrictedIntent);
                } catch (ActivityNotFoundException innerException) {
                    Toast.makeText(context, context.getString(R.string.error_no_map_app), Toast.LENGTH_LONG)
                            .show();
                }
            }
        }

    }

}
