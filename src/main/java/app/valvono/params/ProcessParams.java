/*
 * Collects the options for one document-processing run and turns them into the JSON string handed
 * to the DocumentReader. The constructor fills in the date format and measure system from the
 * device locale and clears the shared AppLogger debug flag. toJsonObject writes each field under
 * its own key. toJsonString builds on that object: it drops captureButtonScenario, converts the
 * timeouts to whole milliseconds, and decides manualCrop and multipageProcessing from the loaded
 * document-type config and the reader's data manager. toDebugJsonString adds debug keys to that
 * result, and setLog keeps the log field, AppLogger.debugEnabled and the reader's debug mode in
 * step.
 */
package app.valvono.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.regula.documentreader.api.DocumentReader;
import com.regula.documentreader.api.internal.utils.JsonUtils;
import com.regula.documentreader.api.params.FaceApiParams;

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
 * Fields are public and mutable and are read only when serialized, so any change made before
 * toJsonString or toJsonObject is called shows up in the output.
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

    /**
     * Arrays like this are written with JsonUtils.putArray rather than putValue.
     */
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

    /**
     * When set, toJsonString never adds manualCrop, even if isManualCropEnabled would return true.
     */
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

    /**
     * Held in seconds: toJsonObject writes it as is, and toJsonString then overwrites it with
     * whole milliseconds, e.g. 2.5 becomes 2500.
     */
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
    /**
     * Created in the constructor and serialized without a null check, so it must not be reassigned
     * to null.
     */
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
    /**
     * Defaults to TRUE and, unlike the other options, has no nullability annotation; it is always
     * written by toJsonObject.
     */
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
    /**
     * When non-null it forces useFaceApi to true in the JSON, whatever the useFaceApi field holds.
     */
    @Nullable
    public FaceApiParams faceApiParams;

    @Nullable
    public Integer convertCase;

    /** true lets the camera screen be captured even where the scanner would secure it */
    @Nullable
    public Boolean secureModeDisabled;


    /**
     * Takes the default locale's short date pattern and upper-cases every letter, so a pattern
     * such as d/M/yy comes out as D/M/YY.
     */
    private String defaultDateFormat() {
        return ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toLocalizedPattern().toUpperCase();
    }

    /**
     * Reads the locale at call time, so the value reflects the locale when the object is
     * constructed, not when it is serialized.
     */
    private int defaultMeasureSystem() {
        String country = Locale.getDefault().getCountry();
        // US, Liberia and Myanmar locales get measure system 1, all others 0
        boolean isImperialLocale = "US".equals(country) || "LR".equals(country) || "MM".equals(country);
        return isImperialLocale ? 1 : 0;
    }

    /**
     * Each new instance turns the shared AppLogger debug flag off, even if an earlier instance had
     * enabled it through setLog; the reader's debug mode is not touched here.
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
        // The key is kept in toJsonObject but never reaches the string form.
        if (jsonObject.has("captureButtonScenario")) {
            jsonObject.remove("captureButtonScenario");
        }

        // Timeouts are sent in milliseconds
        if (timeout != null && timeout >= 0) {
            try {
                // The cast truncates, so 1.2345 seconds becomes 1234 ms; a negative or null
                // timeout keeps the key absent, as toJsonObject already skipped it.
                jsonObject.put("timeout", (int) (1000 * timeout));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // Same seconds-to-milliseconds conversion as timeout, with both keys handled in one
            // try block, so a failure on the first skips the second.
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
        if (docPosition == null && isManualCropEnabled()) {
            JsonUtils.putValue(jsonObject, "manualCrop", true);
        }
        
        // Handle Multipage
        if ((multipageProcessing == null || !multipageProcessing) && DocumentReader.S().getDataManager().isManualMultipageMode()) {
            JsonUtils.putValue(jsonObject, "multipageProcessing", true);
        }

        return jsonObject.toString();
    }

    @NonNull
    public String toDebugJsonString() {
        // Parses the finished string again, so all the rewrites done in toJsonString carry over
        // into the debug form.
        String jsonString = toJsonString();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Writes the same debugSaveRFIDSession value again, then adds doLex set to true, which
            // the normal string never carries.
            JsonUtils.putValue(jsonObject, "debugSaveRFIDSession", this.debugSaveRFIDSession);
            JsonUtils.putValue(jsonObject, "doLex", Boolean.TRUE);
            return jsonObject.toString();
        } catch (JSONException jsonException) {
            AppLogger.logErrorException(jsonException);
        }
        // Reached only when parsing fails, after the error is logged, so callers get an empty
        // string rather than null.
        return "";
    }


    @NonNull
    public String getScenario() {
        return scenario != null ? scenario : "";
    }

    @Nullable
    public Boolean getLog() {
        return log;
    }

    /**
     * Needs all three of these: the config's document type info exists and allows manual crop, the
     * manualCrop field is true, and doublePageSpread is not true. For example, with manualCrop
     * true and doublePageSpread null it returns true; set doublePageSpread to true and it returns
     * false.
     */
    public boolean isManualCropEnabled() {
        DocumentTypeInfo2 docTypeInfo = ConfigLoader.getDocumentTypeInfo();
        if (docTypeInfo != null && docTypeInfo.manualCrop && manualCrop != null && manualCrop && (!(doublePageSpread != null && doublePageSpread))) {
            return true;
        }
        return false;
    }

    /**
     * A null value counts as false for the logger and reader debug mode, while the log field
     * itself stays null.
     */
    public void setLog(@Nullable Boolean val) {
        this.log = val;
        AppLogger.debugEnabled = val != null && val;
        DocumentReader.S().setDebugMode(AppLogger.debugEnabled);
    }

    public void setScenario(@NonNull String scenario){
        this.scenario = scenario;
    }

    @NonNull
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();

        // JsonUtils.putValue is used for every scalar field, whether or not it is null.
        JsonUtils.putValue(jsonObject, "scenario", this.scenario);
        JsonUtils.putValue(jsonObject, "uvTorchPresent", this.uvTorchPresent);
        JsonUtils.putValue(jsonObject, "log", this.log);
        JsonUtils.putValue(jsonObject, "debugSaveImages", this.debugSaveImages);
        JsonUtils.putValue(jsonObject, "debugSaveLogs", this.debugSaveLogs);

        JsonUtils.putValue(jsonObject, "dateFormat", this.dateFormat);
        JsonUtils.putValue(jsonObject, "debugSaveCroppedImages", this.debugSaveCroppedImages);
        JsonUtils.putValue(jsonObject, "sessionLogFolder", this.sessionLogFolder);

        JsonUtils.putArray(jsonObject, "documentIdList", this.documentIdList);
        JsonUtils.putArray(jsonObject, "doBarcodes", this.doBarcodes);
        JsonUtils.putArray(jsonObject, "fieldTypesFilter", this.fieldTypesFilter);

        JsonUtils.putValue(jsonObject, "disableFocusingCheck", this.disableFocusingCheck);
        JsonUtils.putValue(jsonObject, "captureButtonScenario", this.captureButtonScenario);
        JsonUtils.putValue(jsonObject, "returnUncroppedImage", this.returnUncroppedImage);
        JsonUtils.putValue(jsonObject, "returnCroppedBarcode", this.returnCroppedBarcode);
        JsonUtils.putValue(jsonObject, "customParams", this.customParams);

        JsonUtils.putValue(jsonObject, "debugSaveRFIDSession", this.debugSaveRFIDSession);
        JsonUtils.putValue(jsonObject, "doublePageSpread", this.doublePageSpread);
        JsonUtils.putValue(jsonObject, "barcodeParserType", this.barcodeParserType);
        JsonUtils.putValue(jsonObject, "manualCrop", this.manualCrop);
        JsonUtils.putValue(jsonObject, "multipageProcessing", this.multipageProcessing);

        JsonUtils.putValue(jsonObject, "integralImage", this.integralImage);
        JsonUtils.putValue(jsonObject, "checkHologram", this.checkHologram);
        JsonUtils.putValue(jsonObject, "checkRequiredTextFields", this.checkRequiredTextFields);
        JsonUtils.putValue(jsonObject, "depersonalizeLog", this.depersonalizeLog);

        // Negative values are left out, so a minDPI of -1 adds no key; perspectiveAngle and the
        // timeouts below follow the same rule.
        if (this.minDPI != null && this.minDPI >= 0) {
            JsonUtils.putValue(jsonObject, "minDPI", this.minDPI);
        }

        if (this.perspectiveAngle != null && this.perspectiveAngle >= 0) {
            JsonUtils.putValue(jsonObject, "perspectiveAngle", this.perspectiveAngle);
        }

        // Written here in seconds; toJsonString replaces it with the millisecond integer.
        if (this.timeout != null && this.timeout >= 0) {
            JsonUtils.putValue(jsonObject, "timeout", this.timeout);
        }

        if (this.timeoutFromFirstDetect != null && this.timeoutFromFirstDetect >= 0) {
            JsonUtils.putValue(jsonObject, "timeoutFromFirstDetect", this.timeoutFromFirstDetect);
        }
        if (this.timeoutFromFirstDocType != null && this.timeoutFromFirstDocType >= 0) {
            JsonUtils.putValue(jsonObject, "timeoutFromFirstDocType", this.timeoutFromFirstDocType);
        }
        JsonUtils.putArray(jsonObject, "resultTypeOutput", this.resultTypeOutput);
        JsonUtils.putValue(jsonObject, "generateDoublePageSpreadImage", this.generateDoublePageSpreadImage);
        JsonUtils.putValue(jsonObject, "imageDpiOutMax", this.imageDpiOutMax);
        JsonUtils.putValue(jsonObject, "imageOutputMaxHeight", this.imageOutputMaxHeight);
        JsonUtils.putValue(jsonObject, "imageOutputMaxWidth", this.imageOutputMaxWidth);
        JsonUtils.putValue(jsonObject, "alreadyCropped", this.alreadyCropped);
        JsonUtils.putValue(jsonObject, "forceDocID", this.forceDocID);
        JsonUtils.putValue(jsonObject, "matchTextFieldMask", this.matchTextFieldMask);

        JsonUtils.putValue(jsonObject, "fastDocDetect", this.fastDocDetect);
        JsonUtils.putValue(jsonObject, "updateOCRValidityByGlare", this.updateOCRValidityByGlare);
        // Calls toJson on imageQa and stores the result under imageQa.
        JsonUtils.putValue(jsonObject, "imageQa", this.imageQa.toJson());
        JsonUtils.putValue(jsonObject, "forceDocFormat", this.forceDocFormat);
        JsonUtils.putValue(jsonObject, "noGraphics", this.noGraphics);
        JsonUtils.putValue(jsonObject, "documentAreaMin", this.documentAreaMin);
        JsonUtils.putValue(jsonObject, "multiDocOnImage", this.multiDocOnImage);
        JsonUtils.putValue(jsonObject, "shiftExpiryDate", this.shiftExpiryDate);
        JsonUtils.putValue(jsonObject, "minimalHolderAge", this.minimalHolderAge);
        JsonUtils.putArray(jsonObject, "mrzFormatsFilter", this.mrzFormatsFilter);
        JsonUtils.putValue(jsonObject, "forceReadMrzBeforeLocate", this.forceReadMrzBeforeLocate);
        JsonUtils.putValue(jsonObject, "parseBarcodes", this.parseBarcodes);
        JsonUtils.putValue(jsonObject, "returnPackageForReprocess", this.returnPackageForReprocess);
        JsonUtils.putValue(jsonObject, "doDetectCan", this.doDetectCan);
        JsonUtils.putValue(jsonObject, "measureSystem", this.measureSystem);
        // Only written when set; toJsonString reads the same field to decide whether to add
        // manualCrop.
        if (this.docPosition != null) {
            JsonUtils.putValue(jsonObject, "docPosition", this.docPosition.toJson());
        }
        JsonUtils.putValue(jsonObject, "disablePerforationOCR", this.disablePerforationOCR);
        JsonUtils.putValue(jsonObject, "respectImageQuality", this.respectImageQuality);
        // Unlike the other arrays, this one is null-checked before putArray is called.
        if (this.documentGroupFilter != null) {
            JsonUtils.putArray(jsonObject, "documentGroupFilter", this.documentGroupFilter);
        }
        JsonUtils.putValue(jsonObject, "splitNames", this.splitNames);
        JsonUtils.putValue(jsonObject, "processAuth", this.processAuth);

        // The useFaceApi field is used only when there are no faceApiParams; otherwise useFaceApi
        // is set to true and the params object goes under faceApi.
        if (this.faceApiParams == null) {
            JsonUtils.putValue(jsonObject, "useFaceApi", this.useFaceApi);
        } else {
            JsonUtils.putValue(jsonObject, "useFaceApi", Boolean.TRUE);
            JsonUtils.putValue(jsonObject, "faceApi", this.faceApiParams.toJsonObject());
        }

        JsonUtils.putValue(jsonObject, "convertCase", this.convertCase);
        // Written last, with its default of TRUE unless changed.
        JsonUtils.putValue(jsonObject, "doFlipYAxis", this.doFlipYAxis);

        return jsonObject;
    }
}
