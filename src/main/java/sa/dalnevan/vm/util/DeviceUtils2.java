/*
 * Produces device identifiers and drives push-token attribution reporting. getDeviceId keeps one
 * id in a static field and under the "fmksapref_device_id" preference, creating it on first use.
 * fetchPushToken gets a token from Huawei or Firebase, and both paths end in updateAttribution.
 * That method skips tokens already saved and builds parameters from the Adjust attribution and any
 * stored promo code. It then asks Adjust for the Google ad id and adid, and sendAttribution
 * submits everything through TopUpRepository. On success saveToken records the token and blanks
 * the stored promo data; on error clearToken blanks the token so a later call retries.
 */
package sa.dalnevan.vm.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import app.repository.TopUpRepository;
import app.cache.PreferenceStore;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.application.EndpointConfig;
import evvedex.TestingManagerPrefs;

import io.reactivex.disposables.CompositeDisposable;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.xms.g.utils.GlobalEnvSetting;

import retrofit2.Response;

public class DeviceUtils2 {

    /**
     * In-memory copy of the device id, filled by getDeviceId and returned directly on later calls
     * in the same process.
     */
    private static String deviceId;

    public static String getDeviceId() {
        // With both flags on, the stored preference wins over the cached value and refreshes the
        // cache on every call.
        if (EndpointConfig.isRootAllowed() && TestingManagerPrefs.isMockErrorEnabled()) {
            String uuId = PreferenceStore.getString2("fmksapref_device_id");
            if (uuId != null) {
                deviceId = uuId;
                return uuId;
            }
        }

        // Check in memory
        if (deviceId != null) {
            return deviceId;
        }

        // Check the stored value
        if (PreferenceStore.getString2("fmksapref_device_id") != null) {
            deviceId = PreferenceStore.getString2("fmksapref_device_id");
            return deviceId;
        }

        // Generate new
        String hardwareId = "fmksa_" + UUID.randomUUID().toString().replace("-", "");

        try {

            // Logs the stored id, still null here, beside the session id that decides which
            // derivation is used below.
            LogUtils.logInfoWithTag("DEVICE_ID", PreferenceStore.getString2("fmksapref_device_id") + "--" + UserSessionHelper.getSessionId());
            // if nothing is stored yet, derive the device UUID from the android id
            if (PreferenceStore.getString2("fmksapref_device_id") == null && !TextUtils.isEmpty(UserSessionHelper.getSessionId()) ) {
                // With a session id present, the id is a name-based UUID of "fmksa_" plus
                // ANDROID_ID, so the same ANDROID_ID always yields the same device id.
                String androidId = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceId = UUID.nameUUIDFromBytes(("fmksa_" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
                PreferenceStore.putString2("fmksapref_device_id", deviceId);
                LogUtils.logInfoWithTag("DEVICE_ID", deviceId);
            } else {
                // Otherwise the id is hashed from the random hardwareId, so it differs each time
                // it is generated; storing it keeps it stable from then on.
                deviceId = UUID.nameUUIDFromBytes(hardwareId.getBytes(StandardCharsets.UTF_8)).toString();
                PreferenceStore.putString2("fmksapref_device_id", deviceId);
            }
        } catch (Exception ignored) {
            // If generation throws, the id comes from getHardwareId and is not written to
            // preferences, so it lasts only for this process; if that also throws, deviceId is
            // left unchanged.
            try {
                deviceId = UUID.nameUUIDFromBytes(getHardwareId().getBytes(StandardCharsets.UTF_8)).toString();
            } catch (Exception ignored2) {

            }

        }

        return deviceId;
    }

    /**
     * Returns null when READ_PHONE_STATE is not granted or when any exception occurs.
     */
    @Nullable
    public static String getImei() {
        String IMEI = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            IMEI = telephonyManager.getDeviceId();
        } catch (Exception ignored) {
        }
        return IMEI;
    }

    @Nullable
    public static String getPhoneNumber() {
        String phoneNumber = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(BaseApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            phoneNumber = telephonyManager.getLine1Number();
        } catch (Exception ignored) {
        }
        return phoneNumber;
    }

    /**
     * Width in pixels from the system display metrics, not from any activity window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Builds "35" plus six digits, each the length modulo 10 of a Build field (a BRAND of "google"
     * gives 6). The UUID takes that string's hash as its high bits and the serial's hash as its
     * low bits, so the same build values give the same id.
     */
    public static String getHardwareId()  {
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;

        String androidId;
        try {
            // SERIAL is a static field, so it is read by reflection with a null instance.
            androidId = Build.class.getField("SERIAL").get(null).toString();

            // Build the device ID from the build values and the serial.
            return new UUID(m_szDevIDShort.hashCode(), androidId.hashCode()).toString();
        } catch (Exception e) {
            // When the serial cannot be read, the fixed text "serial" is hashed instead, so the id
            // then depends only on the Build values.
            androidId = "serial";

            // serial not readable: fall back to a fixed value
            return new UUID(m_szDevIDShort.hashCode(),
                    androidId.hashCode()).toString();
        }
    }

    /**
     * Saves the submitted token and blanks the stored tracker token and promo code, so
     * updateAttribution stops adding them to later submissions; the response is not inspected.
     */
    private static void saveToken(String token, Context context, Response response) throws Exception {
        LogUtils.logInfoWithTag("Firebase", "Token=" + token);
        PreferenceHelper.putString3(context, "settings_gcm_token", token);
        PreferenceHelper.putString3(context, "adjust_traker_token", "");
        PreferenceHelper.putString3(context, "adjust_promo_code", "");
    }

    /**
     * Blanking the stored token means the next updateAttribution with a non-empty token is not
     * skipped as a duplicate and is submitted again.
     */
    private static void clearToken(Context context, Throwable throwable) throws Exception {
        PreferenceHelper.putString3(context, "settings_gcm_token", "");
    }

    private static void sendAttribution(String token, AdjustAttributionParams adjustAttributionParams, Context context, String gid, String adid) {
        // A fresh CompositeDisposable is made per call and is not kept or disposed here.
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(TopUpRepository.getInstance().submitTopUp(
                token,
                adid,
                gid,
                getDeviceId(),
                JsonUtils.toJson2(adjustAttributionParams),
                true
        ).subscribe(topUpResDtoResponse -> {
                    saveToken(token, context, topUpResDtoResponse);
                },
                throwable -> clearToken(context, throwable)));
    }

    /**
     * A failed task is passed on as an empty token, which updateAttribution turns into "-1".
     */
    private static void onTokenTaskComplete(Context context, AdjustAttribution attribution, Task<String> task) {
        if (task.isSuccessful()) {
            // Get the token from the task
            updateAttribution(context, task.getResult(), attribution);
        } else {
            // get token failed, send an empty token
            updateAttribution(context, "", attribution);
        }
    }

    public static void fetchPushToken(Context context, AdjustAttribution attribution) {
        // HMS devices get their push token from Huawei, others from Firebase
        if (GlobalEnvSetting.isHms()) {
            fetchHmsToken(context, attribution);
        } else {
            fetchFirebaseToken(context, attribution);
        }
    }

    public static void updateAttribution(Context context, String token, AdjustAttribution adjustAttribution){

       // Skips the submission when the token equals the saved one. The check runs before the
       // empty-to-"-1" swap, so an empty token with an empty saved value also returns here.
       String adjustAttribution2 = PreferenceHelper.getString3(context, "settings_gcm_token");
        if(adjustAttribution2 != null && adjustAttribution2.equals(token)){
            return;
        }

       // The server is sent "-1" rather than an empty token.
       if (token.isEmpty()){
           token = "-1";
       }

        // With no Adjust attribution, empty default params are submitted.
        AdjustAttributionParams adjustAttributionParams = new AdjustAttributionParams();

        if(adjustAttribution != null) {
            // A NaN cost amount is set to 0.0 on the caller's attribution object itself.
            if(Double.isNaN(adjustAttribution.costAmount)) {
                adjustAttribution.costAmount = 0.0;
            }
            adjustAttributionParams = new AdjustAttributionParams(
                        adjustAttribution.trackerToken,
                        adjustAttribution.trackerName,
                        adjustAttribution.network,
                        adjustAttribution.campaign,
                        adjustAttribution.adgroup,
                        adjustAttribution.creative,
                        adjustAttribution.clickLabel,
                        null,
                        adjustAttribution.costType,
                        adjustAttribution.costAmount,
                        adjustAttribution.costCurrency,
                        adjustAttribution.fbInstallReferrer,
                        ""
                );
        }

        // A non-empty stored promo code and its stored tracker token override the values taken
        // from the attribution.
        if (!PreferenceHelper.getStringWithDefault(context, "adjust_promo_code", "").isEmpty()){
            adjustAttributionParams.setPromoCode(PreferenceHelper.getString3(context, "adjust_promo_code"));
            adjustAttributionParams.setTrackerToken(PreferenceHelper.getString3(context, "adjust_traker_token"));
        }

        // The lambda below can capture only effectively final variables, hence these copies.
        AdjustAttributionParams finalAdjustAttributionParams = adjustAttributionParams;
        final String finalToken = token;
        // The Google ad id is fetched first, then the Adjust adid, and only then is the submission
        // sent.
        Adjust.getGoogleAdId(context, gid -> Adjust.getAdid(adid -> sendAttribution(finalToken, finalAdjustAttributionParams,context,gid,adid)));
    }

    private static void fetchFirebaseToken(Context context, AdjustAttribution attribution) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> onTokenTaskComplete(context, attribution, task));
    }

    private static void fetchHmsToken(Context context, AdjustAttribution attribution) {
        // The HMS token is fetched on a new thread, so updateAttribution runs on that thread
        // rather than the caller's.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    LogUtils.logInfoWithTag("CarrierApp", "get token: " + token);
                    updateAttribution(context, token, attribution);
                } catch (ApiException e) {
                    LogUtils.logErrorWithTag("CarrierApp", "get token failed, " + e);
                    updateAttribution(context, "", attribution);
                }
            }
        }.start();
    }


}
