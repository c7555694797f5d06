/*
 * Entry point for turning the JSON result of reading an RFID chip into an object tree. fromJson
 * copies the top-level counters and status, then hands each nested object or array element to the
 * matching fromJson of CardProperties, AccessControl, ApplicationInfo and SecurityObject, which in
 * turn build files, signers and certificates. Null results from those builders are dropped, so
 * each list holds only parsed entries. No state is shared between calls; each call builds a fresh
 * tree.
 */
package app.reader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/// Результат чтения носителя информации RFID
public class ChipResponse {

    public @Nullable
    CardProperties cardProperties;                                      // Свойства носителя информации RFID
    public @NonNull
    List<AccessControl> accessControls = new ArrayList<>();            //  Информация о контроле доступа
    public @NonNull
    List<ApplicationInfo> applications = new ArrayList<>();             //  Приложения на носителе информации RFID
    public @NonNull
    List<SecurityObject> securityObjects = new ArrayList<>();           //  Объекты защиты на носителе информации RFID
    public long extLeSupport;                                           // Поддержка Extended Le
    /**
     * Filled from the RFID_ePassp_Directory key by the getIntArray helper rather than by a loop
     * here.
     */
    public @Nullable
    int[] rfidEPassportDirectory;                                       //  Массив кодов приложений ePassport
    public long processTime;                                            //  Время выполнения операций
    public long status;
    public int totalBytesSent;                                          //  Количество байтов, отправленных носителю информации RFID во время работы
    public int totalBytesReceived;                                      // Полученные байты от носителя информации RFID во время чтения
    public @NonNull
    List<DataField> dataFields = new ArrayList<>();                     // Коллекция полей данных

    /**
     * Returns null for null input. Lists whose JSON array is absent keep their empty defaults, so
     * callers can iterate them without null checks.
     */
    public static @Nullable
    ChipResponse fromJson(JSONObject obj) {
        if (obj != null) {
            ChipResponse chipResponse = new ChipResponse();

            chipResponse.cardProperties = CardProperties.fromJson(obj.optJSONObject("CardProperties"));
            chipResponse.extLeSupport = obj.optLong("ExtLeSupport");
            chipResponse.processTime = obj.optInt("ProcessTime");
            chipResponse.status = obj.optLong("Status");
            chipResponse.totalBytesReceived = obj.optInt("TotalBytesReceived");
            chipResponse.totalBytesSent = obj.optInt("TotalBytesSent");

            chipResponse.accessControls = new ArrayList<>();
            chipResponse.rfidEPassportDirectory = com.regula.documentreader.api.internal.utils.JsonUtils.getIntArray(obj, "RFID_ePassp_Directory");

            final JSONArray accessArray = obj.optJSONArray("AccessControls");
            if (accessArray != null) {
                // Elements that are not JSON objects reach AccessControl.fromJson as null and come
                // back null, so the check leaves them out.
                for (int i = 0; i < accessArray.length(); i++) {
                    AccessControl accessControl = AccessControl.fromJson(accessArray.optJSONObject(i));
                    if (accessControl != null)
                        chipResponse.accessControls.add(accessControl);
                }
            }

            final JSONArray applicationsArray = obj.optJSONArray("Applications");
            if (applicationsArray != null) {
                // A fresh list replaces the default only when the array exists; otherwise the
                // default empty list stays.
                chipResponse.applications = new ArrayList<>();

                for (int i = 0; i < applicationsArray.length(); i++) {
                    ApplicationInfo app = ApplicationInfo.fromJson(applicationsArray.optJSONObject(i));
                    if (app != null)
                        chipResponse.applications.add(app);
                }
            }

            final JSONArray securityObjectsArray = obj.optJSONArray("SecurityObjects");
            if (securityObjectsArray != null) {
                chipResponse.securityObjects = new ArrayList<>();

                for (int i = 0; i < securityObjectsArray.length(); i++) {
                    // Each SecurityObject in turn parses its signers, and each signer its
                    // certificate chain, so this loop drives the deepest part of the parse.
                    SecurityObject securityObject = SecurityObject.fromJson(securityObjectsArray.optJSONObject(i));
                    if (securityObject != null)
                        chipResponse.securityObjects.add(securityObject);
                }
            }

            return chipResponse;
        }
        return null;
    }
}
