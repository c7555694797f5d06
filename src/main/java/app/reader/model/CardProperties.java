/*
 * Copies the properties of the RFID card itself from a flat JSON object into fields, one key per
 * field, with no nested objects or arrays; ChipResponse.fromJson stores the result in
 * cardProperties.
 */
package app.reader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/// Свойства RFID-карты
public class CardProperties {

    public int atqA;                    // Ответ на значение запроса
    public @Nullable
    String atqB;                        // Ответ на значение запроса
    public @Nullable
    String atr;                         // Ответ на сброс
    public @Nullable
    String baudrate1;
    public @Nullable
    String baudrate2;
    public int bitRateR;
    public int bitRateS;
    public int chipTypeA;               //Тип карты RFID A / B
    public int mifareMemory;            // Размер памяти Mifare
    public int rfidType;                // Тип чипа
    public int sak;                     // Select-Acknowledge
    public boolean support4;
    public boolean supportMifare;       // Поддержка Mifare
    public @Nullable
    String uid;                         // UID карты RFID


    /**
     * Returns null only for null input. Absent keys do not fail: numbers default to 0, booleans to
     * false and strings to non-null values, so a caller cannot tell a missing key from a zero or
     * false one.
     */
    public static @Nullable
    CardProperties fromJson(JSONObject json) {
        if (json != null) {
            CardProperties cardProperties = new CardProperties();
            // ATQ_A is read as an int but ATQ_B as a string, so the two answers are stored in
            // different forms.
            cardProperties.atqA = json.optInt("ATQ_A");
            cardProperties.atqB = json.optString("ATQ_B");
            cardProperties.atr = json.optString("ATR");
            cardProperties.baudrate1 = json.optString("Baudrate1");
            cardProperties.baudrate2 = json.optString("Baudrate2");
            cardProperties.bitRateR = json.optInt("BitRateR");
            cardProperties.bitRateS = json.optInt("BitRateS");
            cardProperties.chipTypeA = json.optInt("ChipType_A");
            cardProperties.mifareMemory = json.optInt("MifareMemory");
            cardProperties.rfidType = json.optInt("RFID_Type");
            cardProperties.sak = json.optInt("SAK");
            cardProperties.support4 = json.optBoolean("Support_4");
            cardProperties.supportMifare = json.optBoolean("Support_Mifare");
            cardProperties.uid = json.optString("UID");

            return cardProperties;
        }
        return null;
    }
}
