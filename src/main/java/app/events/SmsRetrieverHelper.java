/*
 * Receives SMS retriever broadcasts and passes the message, reduced to its digits, to a listener.
 * startListening stores the listener, loads the ignore patterns when none are held yet, and
 * registers a new receiver. requestSmsRetriever asks the retriever client to begin watching for
 * the message, and stopListening unregisters the receiver. All state is static, so only the latest
 * listener and receiver are held.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.xms.g.auth.api.phone.SmsRetriever;
import org.xms.g.common.api.CommonStatusCodes;
import org.xms.g.common.api.Status;
import org.xms.g.tasks.OnFailureListener;
import org.xms.g.tasks.Task;

import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class SmsRetrieverHelper {
    private static BroadcastReceiver smsReceiver;
    private static OtpListener listener;
    /**
     * Regular expressions removed from each message before digits are extracted; loaded once, and
     * reloaded only while the list is null or empty.
     */
    private static ArrayList<String> ignorePatterns;

    public static void startListening(Context context, OtpListener otpListener) {
        listener = otpListener;
        if (ListUtils.isEmpty(ignorePatterns)) {
            SmsPatternLoader loader = new SmsPatternLoader(context);
            ignorePatterns = loader.loadPatterns();
        }
        // Each call replaces smsReceiver, so stopListening can unregister only the receiver from
        // the latest call.
        smsReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (SmsRetriever.getSMS_RETRIEVED_ACTION().equals(intent.getAction())) {

                    BaseBundle extras = intent.getExtras();
                    // The status is read first because only a success status comes with a message
                    // to extract.
                    Status status = Status.dynamicCast(extras.get(SmsRetriever.getEXTRA_STATUS()));
                    int statusCode = status.getStatusCode();

                    if (statusCode == CommonStatusCodes.getSUCCESS()) {
                        String otp = (String) extras.get(SmsRetriever.getEXTRA_SMS_MESSAGE());
                        if (listener != null && ViewUtils.isNotEmpty(otp)) {
                            if (ListUtils.isNotEmpty(ignorePatterns)) {
                                for (String pattern : ignorePatterns) {
                                    // Each pattern is applied as a regex over the whole message,
                                    // so digits inside matching text never reach the code.
                                    otp = otp.replaceAll(pattern, "");
                                }
                            }
                            // Keeps only digits: for example "Code: 48-21" becomes "4821"; a
                            // message with no digits yields an empty string, which is still passed
                            // to the listener.
                            otp = otp.replaceAll("[^\\d]", "");
                            listener.onSmsReceived(otp);
                        }
                    } else if (statusCode == CommonStatusCodes.getTIMEOUT()) {
                        // On timeout the listener is not called; only a log line is written.
                        LogUtils.logVerboseWithTag("!!!", "onReceive: timeout");
                    }
                }
            }
        };

        // Play services sends the retrieved SMS as a broadcast from its own app, so the receiver is
        // registered with the context and exported.
        ContextCompat.registerReceiver(context, smsReceiver, new IntentFilter(
                "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
        ), "com.google.android.gms.auth.api.phone.permission.SEND", null,
                ContextCompat.RECEIVER_EXPORTED);
    }

    public static void requestSmsRetriever(Context context) {
        // Returns at once; success and failure are only logged, so the caller learns nothing about
        // the outcome from this method.
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(v -> logListening(v));
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                LogUtils.logErrorWithTag("startSMSListening", "failure listening sms");
            }
        });
    }

    private static void logListening(Void v) {
        LogUtils.logErrorWithTag("startSMSListening", "listening sms");
    }

    public static void stopListening(Context context) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // this catch absorbs, so repeated calls do not crash.
        try {
            if (smsReceiver != null) {
                context.unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the digits-only code; with no handler given at registration it runs on the main
     * thread.
     */
    public interface OtpListener {
        void onSmsReceived(String otp);
    }

}
