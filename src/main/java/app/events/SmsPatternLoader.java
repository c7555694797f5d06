package app.events;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import sa.dalnevan.vm.util.LogUtils;

/**
 * The texts that SmsRetrieverHelper strips from a retrieved SMS before it keeps the digits: the
 * app's hash strings, which the SMS Retriever API requires at the end of the message (11
 * characters computed from the package name and each signing certificate), as regular expressions.
 */
public class SmsPatternLoader {
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    private final Context context;

    public SmsPatternLoader(Context context) {
        this.context = context;
    }

    /**
     * One pattern per signing certificate; empty when the signatures can't be read.
     */
    public ArrayList<String> loadPatterns() {
        ArrayList<String> patterns = new ArrayList<>();
        try {
            String packageName = context.getPackageName();
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return patterns;
            }
            for (Signature signature : signatures) {
                String hash = hash(packageName, signature.toCharsString());
                if (hash != null) {
                    patterns.add(Pattern.quote(hash));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logErrorWithTag("SmsPatternLoader", "Unable to find package to obtain hash.");
        }
        return patterns;
    }

    private static String hash(String packageName, String signature) {
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logErrorWithTag("SmsPatternLoader", "hash:NoSuchAlgorithm");
            return null;
        }
    }
}
