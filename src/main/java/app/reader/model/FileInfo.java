/*
 * Describes one file read from the chip: FileData holds its content, three integer lists hold the
 * document field codes it yielded, grouped as originals, graphics and text, and the notification
 * list holds status codes. ApplicationInfo.fromJson calls it for each element of its Files array.
 * Nested objects go to FileData and CertificateStore, and every list is filled by the same
 * skip-on-sentinel loop.
 */
package app.reader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileInfo {

    public @Nullable
    FileData fileData;                  // Данные файла
    public @Nullable
    String fileId;                      // Идентификатор файла
    public long paStatus;
    public long readingStatus;
    public int readingTime;
    public int type;                    // Тип файла
    public @NonNull
    List<Long> notifications = new ArrayList<>();
    public @NonNull
    List<Integer> textFields = new ArrayList<>();                   // Текстовые поля документа
    public @NonNull
    List<Integer> graphicFields = new ArrayList<>();                // Графические поля документа
    public @NonNull
    List<Integer> originalFields = new ArrayList<>();               // Исходные поля документа
    public @Nullable
    CertificateStore securityObject;  // Сертификаты объекта безопасности


    /**
     * Returns null for null input; missing scalar keys fall back to 0 or non-null strings, and
     * missing arrays leave the lists empty.
     */
    public static @Nullable
    FileInfo fromJson(JSONObject json) {
        if (json != null) {
            FileInfo fileInfo = new FileInfo();

            fileInfo.fileData = FileData.fromJson(json.optJSONObject("FileData"));
            fileInfo.fileId = json.optString("FileID");
            fileInfo.paStatus = json.optLong("PA_Status");
            fileInfo.readingStatus = json.optLong("ReadingStatus");
            fileInfo.readingTime = json.optInt("ReadingTime");
            fileInfo.type = json.optInt("Type");

            JSONArray originalFields = json.optJSONArray("DocFields_Originals");
            if (originalFields != null) {
                int fieldValue;
                for (int i = 0; i < originalFields.length(); i++) {
                    // optInt returns -100500 for an element that is not a number, and the check
                    // drops it; an array such as [3, "x", 7] becomes [3, 7]. An element equal to
                    // -100500 is dropped as well.
                    fieldValue = originalFields.optInt(i, -100500);
                    if (fieldValue != -100500)
                        fileInfo.originalFields.add(fieldValue);
                }
            }

            JSONArray graphicFields = json.optJSONArray("DocFields_Graphics");
            if (graphicFields != null) {
                int fieldValue;
                for (int i = 0; i < graphicFields.length(); i++) {
                    fieldValue = graphicFields.optInt(i, -100500);
                    if (fieldValue != -100500)
                        fileInfo.graphicFields.add(fieldValue);
                }
            }

            JSONArray textFields = json.optJSONArray("DocFields_Text");
            if (textFields != null) {
                int fieldValue;
                for (int i = 0; i < textFields.length(); i++) {
                    fieldValue = textFields.optInt(i, -100500);
                    if (fieldValue != -100500)
                        fileInfo.textFields.add(fieldValue);
                }
            }

            JSONArray nArray = json.optJSONArray("Notifications");
            if (nArray != null) {
                long value;
                for (int i = 0; i < nArray.length(); i++) {
                    // Same sentinel rule as the field lists, using optLong for the long
                    // notification codes.
                    value = nArray.optLong(i, -100500L);
                    if (value != -100500L)
                        fileInfo.notifications.add(value);
                }
            }

            // securityObject stays null when SecurityObject_Certificates is missing or not an
            // object.
            JSONObject securityObject = json.optJSONObject("SecurityObject_Certificates");
            if (securityObject != null) {
                fileInfo.securityObject = CertificateStore.fromJson(securityObject);
            }

            return fileInfo;
        }

        return null;
    }
}
