/*
 * Builds a barcode result from one JSON element of a reader response. It copies the type, result
 * code and page index, reads a three-value block only for type 5, and decodes the first data
 * module's Base64 text into raw bytes. Each optional block is parsed in its own try, so a missing
 * block is logged and leaves its field null while the rest of the result is still returned.
 */
package app.docreader.model;

import android.util.Base64;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.AppLogger;
import qualitycheck.Counts;

public class BarcodeResult {
    @Nullable public byte[] data;
    public int barcodeType;
    public int resultCode;
    @Nullable public Counts pdf417Info;
    public int pageIndex;

    @Nullable
    public static BarcodeResult fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        BarcodeResult ret = new BarcodeResult();

        ret.barcodeType = jsonObject.optInt("bcType_DECODE");
        ret.resultCode = jsonObject.optInt("bcCodeResult");
        ret.pageIndex = jsonObject.optInt("page_idx");

        // Type 5 alone carries the extra block; for other types pdf417Info stays null.
        if (ret.barcodeType == 5) {
            try {
                JSONObject pdfInfo = jsonObject.getJSONObject("bcPDF417INFO");
                ret.pdf417Info = new Counts();
                ret.pdf417Info.valueA = pdfInfo.optInt("bcErrorLevel");
                ret.pdf417Info.valueB = pdfInfo.optInt("bcColumn");
                ret.pdf417Info.valueC = pdfInfo.optInt("bcRow");
            } catch (JSONException e) {
                AppLogger.logException(e);
            }
        }

        try {
            String dataModule = jsonObject.getJSONArray("bcDataModule")
                    .getJSONObject(0)
                    .optString("mData");
            ret.data = Base64.decode(dataModule, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (JSONException e) {
            AppLogger.logException(e);
        }

        return ret;
    }
}
