package app.valvono.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.i1_2;
import com.ralnevio.documentreader.api.internal.utils.d_2;
import com.ralnevio.documentreader.api.params.FaceApiParams;

import app.docreader.model.DocumentTypeInfo2;
import app.docreader.model.PageImageInfo;
import app.support.AppLogger;
import config.ConfigLoader;
import app.docreader.model.BarcodeResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the scan-processing options and turns them into the JSON settings string. Most fields are
 * nullable, and only toJsonObject decides which ones go into the output.
 */
public class ProcessParams {
    @NonNull
    public String scenario = "";
    @Nullable
    public Boolean uvTorchPresent;
    @Nullable
    private Boolean log;
    @Nullable
    public String dateFormat;
    @Nullable
    public Integer measureSystem;
    @Nullable
    public Boolean debugSaveImages;
    @Nullable
    public Boolean debugSaveLogs;
    @Nullable
    public Boolean debugSaveCroppedImages;
    @Nullable
    public String sessionLogFolder;

    @Nullable
    public int[] documentIdList;
    @Nullable
    public BarcodeResult[] barcodeResults;
    @Nullable
    public int[] fieldTypesFilter;
    @Nullable
    public String[] doBarcodes;
    @Nullable
    public String captureButtonScenario;
    @Nullable
    public Boolean disableFocusingCheck;
    @Nullable
    public Boolean returnUncroppedImage;
    @Nullable
    public Boolean returnCroppedBarcode;
    @Nullable
    public JSONObject customParams;

    @Nullable
    public Boolean debugSaveRFIDSession;
    @Nullable
    public Boolean doublePageSpread;
    @Nullable
    public Integer barcodeParserType;
    @Nullable
    public Boolean manualCrop;
    @Nullable
    public Boolean multipageProcessing;

    @Nullable
    public PageImageInfo docPosition;
    @Nullable
    public Boolean integralImage;
    @Nullable
    public Boolean checkHologram;
    @Nullable
    public Boolean checkRequiredTextFields;

    @Nullable
    public Integer minDPI;

    @Nullable
    public Integer perspectiveAngle;

    @Nullable
    public Double timeout;
    @Nullable
    public Double timeoutFromFirstDetect;
    @Nullable
    public Double timeoutFromFirstDocType;

    @Nullable
    public int[] resultTypeOutput;
    @Nullable
    public Boolean generateDoublePageSpreadImage;

    @Nullable
    public Integer imageDpiOutMax;
    @Nullable
    public Integer imageOutputMaxHeight;
    @Nullable
    public Integer imageOutputMaxWidth;
    @Nullable
    public Boolean depersonalizeLog;
    @Nullable
    public Boolean alreadyCropped;
    @Nullable
    public Integer forceDocID;
    @Nullable
    public Boolean matchTextFieldMask;
    @Nullable
    public Boolean fastDocDetect;
    @Nullable
    public Boolean updateOCRValidityByGlare;
    @NonNull
    public QualityThresholds imageQa;
    @Nullable
    public Integer forceDocFormat;
    @Nullable
    public Boolean noGraphics;
    @Nullable
    public Double documentAreaMin;
    @Nullable
    public Boolean multiDocOnImage;
    public Boolean doFlipYAxis = Boolean.TRUE;

    @Nullable
    public Integer shiftExpiryDate;
    @Nullable
    public Integer minimalHolderAge;
    @Nullable
    public String[] mrzFormatsFilter;

    @Nullable
    public Boolean forceReadMrzBeforeLocate;
    @Nullable
    public Boolean parseBarcodes;
    @Nullable
    public Boolean returnPackageForReprocess;

    @Nullable
    public Boolean doDetectCan;

    @Nullable
    public Boolean disablePerforationOCR;
    @Nullable
    public Boolean respectImageQuality;
    @Nullable
    public int[] documentGroupFilter;
    @Nullable
    public Boolean splitNames;

    @Nullable
    public Integer processAuth;

    @Nullable
    public Boolean useFaceApi;
    @Nullable
    public FaceApiParams faceApiParams;

    @Nullable
    public Integer convertCase;


    private String defaultDateFormat() {
        // The short date pattern is upper-cased, so "M/d/yy" becomes "M/D/YY". Upper- and
        // lower-case pattern letters can no longer be told apart.
        return ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toLocalizedPattern().toUpperCase();
    }

    private int defaultMeasureSystem() {
        String country = Locale.getDefault().getCountry();
        // US, Liberia and Myanmar locales get measure system 1, all others 0
        boolean isImperialLocale = "US".equals(country) || "LR".equals(country) || "MM".equals(country);
        return isImperialLocale ? 1 : 0;
    }

    /**
     * Creating any instance switches the static AppLogger.debugEnabled off for the whole process
     * until setLog is called again. The date format and measure system start from the device
     * locale.
     */
    public ProcessParams() {
        AppLogger.debugEnabled = false;
        this.dateFormat = defaultDateFormat();
        this.measureSystem = defaultMeasureSystem();
        this.imageQa = new QualityThresholds();
    }

    @NonNull
    public String toJsonString() {
        JSONObject jsonObject = toJsonObject();
        // captureButtonScenario stays in toJsonObject's output but never reaches the JSON string.
        if (jsonObject.has("captureButtonScenario")) {
            jsonObject.remove("captureButtonScenario");
        }

        // Timeouts are sent in milliseconds
        if (timeout != null && timeout >= 0) {
            try {
                // This overwrites the seconds value written by toJsonObject. 2.5 s becomes 2500,
                // and the int cast truncates, so 0.0015 s becomes 1. A negative or null value
                // leaves the key out.
                jsonObject.put("timeout", (int) (1000 * timeout));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0) {
                jsonObject.put("timeoutFromFirstDetect", (int) (timeoutFromFirstDetect * 1000));
            }
            if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0) {
                jsonObject.put("timeoutFromFirstDocType", (int) (timeoutFromFirstDocType * 1000));
            }
        } catch (JSONException e) {
            AppLogger.logErrorException(e);
        }

        // Handle Manual Crop
        jsonObject.remove("manualCrop"); // Remove default if present
        // Whatever toJsonObject wrote for manualCrop is dropped. The key comes back as true only
        // when no docPosition is set and isManualCropEnabled holds. Otherwise it is absent, never
        // false.
        if (docPosition == null && isManualCropEnabled()) {
            d_2.d(jsonObject, "manualCrop", true);
        }
        
        // Handle Multipage
        if ((multipageProcessing == null || !multipageProcessing) && i1_2.S().U().w()) {
            d_2.d(jsonObject, "multipageProcessing", true);
        }

        return jsonObject.toString();
    }

    @NonNull
    public String toDebugJsonString() {
        // The JSON is built from toJsonString, so the debug keys are added after the timeout and
        // crop adjustments. A parse failure is logged and gives an empty string.
        String jsonString = toJsonString();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            d_2.h(jsonObject, "debugSaveRFIDSession", this.debugSaveRFIDSession);
            d_2.h(jsonObject, "doLex", Boolean.TRUE);
            return jsonObject.toString();
        } catch (JSONException jsonException) {
            AppLogger.logErrorException(jsonException);
        }
        return "";
    }


    @NonNull
    public String getScenario() {
        // The field is public, so it can still be null despite its annotation. Callers always get
        // a non-null string.
        return scenario != null ? scenario : "";
    }

    @Nullable
    public Boolean getLog() {
        return log;
    }

    public boolean isManualCropEnabled() {
        // All conditions must hold: document type info must be present with manualCrop set, the
        // field must be TRUE, and doublePageSpread must not be TRUE. A null field counts as false.
        DocumentTypeInfo2 docTypeInfo = ConfigLoader.getDocumentTypeInfo();
        if (docTypeInfo != null && docTypeInfo.manualCrop && manualCrop != null && manualCrop && (!(doublePageSpread != null && doublePageSpread))) {
            return true;
        }
        return false;
    }

    public void setLog(@Nullable Boolean val) {
        this.log = val;
        // A null value turns debug logging off. The static flag and the i1_2 setting are always
        // updated together.
        AppLogger.debugEnabled = val != null && val;
        i1_2.S().g0(AppLogger.debugEnabled);
    }

    public void setScenario(@NonNull String scenario){
        this.scenario = scenario;
    }

    @NonNull
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();

        d_2.h(jsonObject, "scenario", this.scenario);
        d_2.h(jsonObject, "uvTorchPresent", this.uvTorchPresent);
        d_2.h(jsonObject, "log", this.log);
        d_2.h(jsonObject, "debugSaveImages", this.debugSaveImages);
        d_2.h(jsonObject, "debugSaveLogs", this.debugSaveLogs);

        d_2.h(jsonObject, "dateFormat", this.dateFormat);
        d_2.h(jsonObject, "debugSaveCroppedImages", this.debugSaveCroppedImages);
        d_2.h(jsonObject, "sessionLogFolder", this.sessionLogFolder);

        d_2.e(jsonObject, "documentIdList", this.documentIdList);
        d_2.g(jsonObject, "doBarcodes", this.doBarcodes);
        d_2.e(jsonObject, "fieldTypesFilter", this.fieldTypesFilter);

        d_2.h(jsonObject, "disableFocusingCheck", this.disableFocusingCheck);
        d_2.h(jsonObject, "captureButtonScenario", this.captureButtonScenario);
        d_2.h(jsonObject, "returnUncroppedImage", this.returnUncroppedImage);
        d_2.h(jsonObject, "returnCroppedBarcode", this.returnCroppedBarcode);
        d_2.h(jsonObject, "customParams", this.customParams);

        d_2.h(jsonObject, "debugSaveRFIDSession", this.debugSaveRFIDSession);
        d_2.h(jsonObject, "doublePageSpread", this.doublePageSpread);
        d_2.h(jsonObject, "barcodeParserType", this.barcodeParserType);
        d_2.h(jsonObject, "manualCrop", this.manualCrop);
        d_2.h(jsonObject, "multipageProcessing", this.multipageProcessing);

        d_2.h(jsonObject, "integralImage", this.integralImage);
        d_2.h(jsonObject, "checkHologram", this.checkHologram);
        d_2.h(jsonObject, "checkRequiredTextFields", this.checkRequiredTextFields);
        d_2.h(jsonObject, "depersonalizeLog", this.depersonalizeLog);

        // A negative value means unset, and the key is left out, the same as for perspectiveAngle
        // and the three timeouts below.
        if (this.minDPI != null && this.minDPI >= 0) {
            d_2.h(jsonObject, "minDPI", this.minDPI);
        }

        if (this.perspectiveAngle != null && this.perspectiveAngle >= 0) {
            d_2.h(jsonObject, "perspectiveAngle", this.perspectiveAngle);
        }

        // Timeouts are written here in seconds as given. toJsonString replaces them with
        // milliseconds.
        if (this.timeout != null && this.timeout >= 0) {
            d_2.h(jsonObject, "timeout", this.timeout);
        }

        if (this.timeoutFromFirstDetect != null && this.timeoutFromFirstDetect >= 0) {
            d_2.h(jsonObject, "timeoutFromFirstDetect", this.timeoutFromFirstDetect);
        }
        if (this.timeoutFromFirstDocType != null && this.timeoutFromFirstDocType >= 0) {
            d_2.h(jsonObject, "timeoutFromFirstDocType", this.timeoutFromFirstDocType);
        }
        d_2.e(jsonObject, "resultTypeOutput", this.resultTypeOutput);
        d_2.h(jsonObject, "generateDoublePageSpreadImage", this.generateDoublePageSpreadImage);
        d_2.h(jsonObject, "imageDpiOutMax", this.imageDpiOutMax);
        d_2.h(jsonObject, "imageOutputMaxHeight", this.imageOutputMaxHeight);
        d_2.h(jsonObject, "imageOutputMaxWidth", this.imageOutputMaxWidth);
        d_2.h(jsonObject, "alreadyCropped", this.alreadyCropped);
        d_2.h(jsonObject, "forceDocID", this.forceDocID);
        d_2.h(jsonObject, "matchTextFieldMask", this.matchTextFieldMask);

        d_2.h(jsonObject, "fastDocDetect", this.fastDocDetect);
        d_2.h(jsonObject, "updateOCRValidityByGlare", this.updateOCRValidityByGlare);
        // imageQa is dereferenced without a check. The constructor fills it, and assigning null to
        // it makes this method throw.
        d_2.h(jsonObject, "imageQa", this.imageQa.toJson());
        d_2.h(jsonObject, "forceDocFormat", this.forceDocFormat);
        d_2.h(jsonObject, "noGraphics", this.noGraphics);
        d_2.h(jsonObject, "documentAreaMin", this.documentAreaMin);
        d_2.h(jsonObject, "multiDocOnImage", this.multiDocOnImage);
        d_2.h(jsonObject, "shiftExpiryDate", this.shiftExpiryDate);
        d_2.h(jsonObject, "minimalHolderAge", this.minimalHolderAge);
        d_2.g(jsonObject, "mrzFormatsFilter", this.mrzFormatsFilter);
        d_2.h(jsonObject, "forceReadMrzBeforeLocate", this.forceReadMrzBeforeLocate);
        d_2.h(jsonObject, "parseBarcodes", this.parseBarcodes);
        d_2.h(jsonObject, "returnPackageForReprocess", this.returnPackageForReprocess);
        d_2.h(jsonObject, "doDetectCan", this.doDetectCan);
        d_2.h(jsonObject, "measureSystem", this.measureSystem);
        // docPosition also controls manualCrop in toJsonString. Setting it suppresses the
        // manualCrop key there.
        if (this.docPosition != null) {
            d_2.h(jsonObject, "docPosition", this.docPosition.toJson());
        }
        d_2.h(jsonObject, "disablePerforationOCR", this.disablePerforationOCR);
        d_2.h(jsonObject, "respectImageQuality", this.respectImageQuality);
        if (this.documentGroupFilter != null) {
            d_2.e(jsonObject, "documentGroupFilter", this.documentGroupFilter);
        }
        d_2.h(jsonObject, "splitNames", this.splitNames);
        d_2.h(jsonObject, "processAuth", this.processAuth);

        // Any non-null faceApiParams forces useFaceApi to true, whatever the useFaceApi field
        // holds.
        if (this.faceApiParams == null) {
            d_2.h(jsonObject, "useFaceApi", this.useFaceApi);
        } else {
            d_2.h(jsonObject, "useFaceApi", Boolean.TRUE);
            d_2.h(jsonObject, "faceApi", this.faceApiParams.toJsonObject());
        }

        d_2.h(jsonObject, "convertCase", this.convertCase);
        // doFlipYAxis starts as TRUE rather than null, unlike the other flags.
        d_2.h(jsonObject, "doFlipYAxis", this.doFlipYAxis);

        return jsonObject;
    }
}
