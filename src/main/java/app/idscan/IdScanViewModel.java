/*
 * Turns document-reader results into identity data, preview images and a list of display fields,
 * then decides when upload is allowed and performs it. The reader reports through scanCallback.
 * handleScanData classifies the document and checks that the scanned side and number are
 * consistent. It then rebuilds userData, merges address text into userInfoLive, scales and stores
 * the previews, sets submitEnabled and rewrites the ScannedField values through
 * updatePresentationList. submitData starts a three-step chain: user data, then address, then
 * images, with scanSuccessLive firing only at the end. PACI status and eligibility lookups are
 * independent calls that publish to their own live fields.
 */
package app.idscan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import app.analytics.AnalyticsEvents2;

import app.elvelix.SessionNavigator;

import app.repository.BusinessConfigRepository;
import app.repository.EligibilityRepository;
import app.repository.OnboardingRepository;
import app.repository.PaciDataRepository;
import app.repository.PaciRepository;

import listeners.ResultListener;
import app.docreader.model.DocumentTypeInfo;
import app.docreader.model.DocumentResult;

import identity.scan.IdentityField;
import identity.scan.ScannedField;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.verification.CountdownViewModel;

import address.AddressData;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.paci.HasPaciResponse;
import sa.dalnevan.vm.model.paci.PaciStatus;
import sa.dalnevan.vm.model.paci.PaciStatusCode;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.scanner.id.UserData;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.CountryUtils;

import app.signature.VerifyResponse;

/**
 * Scan state builds up across calls. A front scan and a back scan each pass through
 * handleScanData, and the fields below persist between them until both sides are reset.
 */
public class IdScanViewModel extends CountdownViewModel {
    /**
     * The severity constants are the first element of every messageLive pair; the second element
     * is a string resource id.
     */
    static final Integer SEVERITY_INFO = 0;
    static final Integer SEVERITY_ERROR = 1;
    /**
     * Target preview height in pixels; the width follows the source aspect ratio, so a 1600x1000
     * capture becomes 160x100.
     */
    static final Integer IMAGE_SIZE = 100;
    /**
     * The DOC_TYPE values are stored in UserData and shown as the ID_TYPE field through
     * String.valueOf; the literal 4 compared in updatePresentationList and submitData equals
     * DOC_TYPE_BIDOON.
     */
    static final Integer DOC_TYPE_ID_CARD = 1;
    static final Integer DOC_TYPE_KUWAIT_ID = 2;
    static final Integer DOC_TYPE_OTHER = 3;
    static final Integer DOC_TYPE_BIDOON = 4;
    private final SingleLiveEvent2<Bitmap> frontBitmap = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Bitmap> backBitmap = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Pair<Integer, Integer>> messageLive = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> scanSuccessLive = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> submitEnabled = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<ScannedField>> presentationList = new SingleLiveEvent2<>();
    /**
     * Reference document number from the first accepted scan; a later back-side scan must match
     * it, except for DOC_TYPE_KUWAIT_ID.
     */
    private final SingleLiveEvent2<String> documentNumber = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AddressData> userInfoLive = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<HasPaciResponse> paciLive = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaciStatus> paciStatusLive = new SingleLiveEvent2<>();
    /**
     * Posted by every validateCheckDigit call, including calls made while the field list is
     * rebuilt.
     */
    private final SingleLiveEvent2<Boolean> checkDigitValid = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<EligibleStatus> eligibleStatusLive = new SingleLiveEvent2<>();
    /**
     * Holds the base64 of the scaled previews; submitScan uploads it, and a non-empty front image
     * is required before submit can be enabled.
     */
    private final IdImagePair scanImages = new IdImagePair();
    private final PaciDataRepository documentRepository;
    private final OnboardingRepository configSource;
    private final PaciRepository paciRepository;
    private final BusinessConfigRepository configCache;
    private final EligibilityRepository eligibilityRepository;
    /**
     * Longest non-empty scanned name so far; the FULL_NAME row reads this field, and only the two
     * reset methods clear it.
     */
    private String fullName;

    /**
     * Name supplied before any userData exists; the next accepted scan applies it once and then
     * clears it.
     */
    private String pendingName;
    private boolean manualEntry;
    private UserData userData;
    /**
     * Set by any accepted DOC_TYPE_KUWAIT_ID scan; it switches updateSubmitState to the
     * front-image-only rule.
     */
    private Boolean kuwaitFlag = false;
    /**
     * The value 0 routes the page-0 image to the front preview; any other value, including the
     * initial -1, routes it to the back.
     */
    private int scanSide = -1;
    /**
     * Set by the UI before scanning; it selects which document types handleScanData accepts.
     */
    private boolean backSide;

    /**
     * userInfoLive is seeded with an empty AddressData so that fillMissingFields and
     * isProfileComplete have an object to work on before setUserInfo is ever called.
     */
    public IdScanViewModel(EligibilityRepository eligibilityRepository, PaciDataRepository documentRepository, PaciRepository paciRepository, OnboardingRepository configSource, BusinessConfigRepository configCache) {
        this.documentRepository = documentRepository;
        this.configSource = configSource;
        this.paciRepository = paciRepository;
        this.configCache = configCache;
        this.eligibilityRepository = eligibilityRepository;
        userInfoLive.setValue(new AddressData());
    }

    /**
     * Length decides the lookup: empty gives "", 2 characters are looked up as a country code, 3
     * are returned unchanged, longer text is looked up as a country name, and a single character
     * gives "".
     */
    private String toIso3Code(String code) {
        if (TextUtils.isEmpty(code)) return "";
        if (code.length() == 2) {
            return CountryUtils.getCountryByCode(code).getCodeISO3();
        }
        if (code.length() == 3) {
            return code;
        }
        if (code.length() > 3) return CountryUtils.getCountryByName(code).getCodeISO3();
        return "";
    }

    /**
     * Returns the reader text when it is non-empty, otherwise the given default, which may itself
     * be null.
     */
    private String getOcrFieldOrDefault(DocumentResult result, int fieldType, String defaultValue) {
        final String text = result.getText(fieldType);
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        if (TextUtils.isEmpty(text))
            return defaultValue;
        return "";
    }

    /**
     * City, area, flat and landmark are only normalised to "" when empty and are never taken from
     * the reader. The four reader-backed fields are written only while still empty, so values
     * already present from setUserInfo or an earlier scan are kept.
     */
    private void fillMissingFields(DocumentResult result) {
        if (userInfoLive.getValue() == null || TextUtils.isEmpty(userInfoLive.getValue().getCity())) {
            userInfoLive.getValue().setCity("");
        }
        if (userInfoLive.getValue() == null || TextUtils.isEmpty(userInfoLive.getValue().getArea())) {
            userInfoLive.getValue().setArea("");
        }
        if (userInfoLive.getValue() == null || TextUtils.isEmpty(userInfoLive.getValue().getFlat())) {
            userInfoLive.getValue().setFlat("");
        }
        if (userInfoLive.getValue() == null || TextUtils.isEmpty(userInfoLive.getValue().getLandmark())) {
            userInfoLive.getValue().setLandmark("");
        }
        final String area = getOcrFieldOrDefault(result, 77, null);
        if (!TextUtils.isEmpty(area) && (userInfoLive.getValue() == null || TextUtils.isEmpty(userInfoLive.getValue().getAreaName()))) {
            userInfoLive.getValue().setAreaName(area);
        }
        final String building = getOcrFieldOrDefault(result, 66, null);
        if (!TextUtils.isEmpty(building) && (userInfoLive.getValue() == null || TextUtils.isEmpty(userInfoLive.getValue().getBuilding()))) {
            userInfoLive.getValue().setBuilding(building);
        }
        final String governorate = getOcrFieldOrDefault(result, 76, null);
        if (!TextUtils.isEmpty(governorate) && (userInfoLive.getValue() == null || TextUtils.isEmpty(userInfoLive.getValue().getGovernorateCode()))) {
            userInfoLive.getValue().setGovernorateCode(governorate);
        }
        final String areaCode = getOcrFieldOrDefault(result, 67, null);
        if (!TextUtils.isEmpty(areaCode) && (userInfoLive.getValue() == null || TextUtils.isEmpty(userInfoLive.getValue().getAreaCode()))) {
            // The stored area code joins two reader fields without a separator; for example, "12"
            // and "3" give "123".
            userInfoLive.getValue().setAreaCode(areaCode + getOcrFieldOrDefault(result, 68, ""));
        }
    }

    /**
     * All five distinct fields must be non-empty; city is never filled from the reader, so
     * completeness depends on a city supplied through the shared AddressData.
     */
    private boolean isProfileComplete(AddressData data) {
        if (TextUtils.isEmpty(data.getCity()))
            return false;
        if (TextUtils.isEmpty(data.getAreaName()))
            return false;
        if (TextUtils.isEmpty(data.getAreaName()))
            return false;
        if (TextUtils.isEmpty(data.getGovernorateCode()))
            return false;
        if (TextUtils.isEmpty(data.getBuilding()))
            return false;
        if (TextUtils.isEmpty(data.getAreaCode()))
            return false;

        return true;
    }

    /**
     * The minimum age comes from the cached business config and blocks the caller until its first
     * emission; a non-numeric age makes Integer.parseInt throw NumberFormatException.
     */
    private boolean isAdult(String age) {
        int driversOfAge = configCache.getBusinessConfig(DataSource.CACHE).blockingFirst().getMinCustomerAge();
        return !TextUtils.isEmpty(age) && Integer.parseInt(age) >= driversOfAge;
    }

    /**
     * Only the first reader entry counts, and the match against "Kuwait" is exact and
     * case-sensitive.
     */
    private boolean isKuwaitNational(List<DocumentTypeInfo> fieldResults) {
        if (fieldResults.isEmpty() || TextUtils.isEmpty(fieldResults.get(0).countryName)) {

            return false;
        } else return fieldResults.get(0).countryName.equals("Kuwait");

    }

    private void postPaciStatus(PaciStatus paciStatus, Boolean aBoolean) throws Exception {
        paciStatusLive.postValue(paciStatus);
    }

    /**
     * Marks the selfie step as submitted in the session flow; the status is posted only after that
     * call succeeds, and on failure it goes to errorConsumer and no status is posted.
     */
    private void verifySelfie(PaciStatus paciStatus, OnBoardingFlowInfo onBoardingFlowInfo) throws Exception {
        addDisposableDefault(SessionNavigator.setFlowStatusFlag("selfie_submitted", true, true), it -> postPaciStatus(paciStatus, it), this.errorConsumer());
    }

    /**
     * Observers see an Activated status only after the onboarding-flow fetch and the flow-flag
     * update both succeed; any other status is posted at once.
     */
    private void handlePaciStatus(PaciStatus paciStatus) throws Exception {
        if (paciStatus.getStatus() == PaciStatusCode.Activated) {
            addDisposableDefault(configSource.getOnBoardingFlowByType(DataSource.API), it -> verifySelfie(paciStatus, it), this.errorConsumer());
        } else paciStatusLive.postValue(paciStatus);
    }

    /**
     * Any failure is turned into a Failed status rather than passed to errorConsumer, so the
     * status observer always receives an outcome.
     */
    private void onPaciError(Throwable throwable) throws Exception {

        paciStatusLive.postValue(new PaciStatus(PaciStatusCode.Failed));
    }

    /**
     * Action codes 0 and 6 are handled identically; 3 and 4 post error messages, and any other
     * code is ignored.
     */
    public final ResultListener scanCallback = (action, result, error) -> {

        {
            if (action == 0) {
                handleScanData(result);

            } else if (action == 6) {
                handleScanData(result);
            } else if (action == 3) {
                messageLive.postValue(Pair.create(SEVERITY_ERROR, R.string.scr_1416_lbl_error_scan_canceled));
            } else if (action == 4) {
                messageLive.postValue(Pair.create(SEVERITY_ERROR, R.string.scr_1416_lbl_error_general_error));
                LogUtils.logErrorWithTag(IdScanViewModel.class.getName(), "scanning error : " + error);
            }
        }

    };

    /**
     * Second link of the submit chain: a 2xx response moves on to the address upload, and any
     * other response becomes an exception carrying the HTTP message.
     */
    private void onUploadResult(Response<?> u) throws Exception {


        if (u.isSuccessful()) {
            loadDocumentData();
        } else {
            this.errorConsumer().accept(new Exception(u.message()));
        }
    }

    private void onUploadError(Throwable throwable) throws Exception {

        this.errorConsumer().accept(throwable);
    }

    /**
     * Last link of the chain. A 2xx response whose body carries an error message is still treated
     * as a failure. A 2xx with a null body counts as success.
     */
    private void onScanSubmitted(Response<VerifyResponse> r) throws Exception {

        if (r.isSuccessful()) {
            if (r.body() != null && !TextUtils.isEmpty(r.body().getErrorMessage())) {
                errorConsumer().accept(new Exception(r.body().getErrorMessage()));
            } else {
                AnalyticsEvents2.sendEmptyEvent("document_scan_success", true, false);
                scanSuccessLive.postValue(true);
            }
        } else {
            this.errorConsumer().accept(new Exception(r.message()));
        }
    }

    /**
     * A successful address upload triggers the image upload; anything else stops the chain at
     * errorConsumer.
     */
    private void onDataLoaded(Response<?> r) throws Exception {

        if (r.isSuccessful()) submitScan();
        else errorConsumer().accept(new Exception(r.message()));
    }

    private void onDataLoadError(Throwable throwable) throws Exception {

        errorConsumer().accept(throwable);


    }

    /**
     * Uploads both base64 previews held in scanImages, whichever sides have been filled.
     */
    private void submitScan() {
        addDisposableDefault(documentRepository.getPaciByRequest(scanImages), r -> onScanSubmitted(r), this.errorConsumer());
    }

    /**
     * Every early return below leaves submitEnabled false and skips updatePresentationList, so a
     * rejected scan changes neither userData nor the displayed fields.
     */
    private void handleScanData(DocumentResult result) {
        boolean isKuwaitNational;
        submitEnabled.setValue(false);
        // A null result skips all processing, but the field list is still refreshed at the end.
        if (result != null) {
            isKuwaitNational = isKuwaitNational(result.fieldResults);
            int documentType;
            String documentId;
            // Empty reader results are accepted only when userData.getDocumentType() already equals
            // DOC_TYPE_KUWAIT_ID, and the stored document number is reused. Otherwise the scan is
            // rejected as an invalid document.
            if (result.fieldResults.isEmpty()) {
                if (userData != null && userData.getDocumentType() == DOC_TYPE_KUWAIT_ID) {
                    documentType = DOC_TYPE_KUWAIT_ID;
                    documentId = documentNumber.getValue();
                } else {
                    messageLive.postValue(Pair.create(SEVERITY_INFO, R.string.scr_1416_lbl_error_invalid_doc));
                    return;
                }
            } else if (!TextUtils.isEmpty(result.fieldResults.get(0).documentName) && result.fieldResults.get(0).documentName.toLowerCase().contains("bidoon")) {
                documentId = null;
                documentType = DOC_TYPE_BIDOON;
            } else if (result.fieldResults.get(0).documentType == 11) {
                documentType = DOC_TYPE_KUWAIT_ID;
                documentId = null;
            } else if (result.fieldResults.get(0).documentType == 12 && isKuwaitNational) {
                documentType = DOC_TYPE_ID_CARD;
                documentId = null;
            } else if (result.fieldResults.get(0).documentType == 224 || result.fieldResults.get(0).documentType == 215 || result.fieldResults.get(0).documentType == 24 || result.fieldResults.get(0).documentType == 16 || result.fieldResults.get(0).documentType == 12) {
                documentType = DOC_TYPE_OTHER;
                documentId = null;
            } else if (result.fieldResults.get(0).documentType == 240) {
                documentType = DOC_TYPE_KUWAIT_ID;
                documentId = (userData != null && userData.getDocumentType() == DOC_TYPE_KUWAIT_ID) ? (documentNumber.getValue()) : null;
            } else {
                documentType = DOC_TYPE_BIDOON;
                documentId = null;
            }
            // The side/type checks only apply when the reader recognised a document type
            if (!result.fieldResults.isEmpty()) {
                // Traced through these checks: with backSide false, only DOC_TYPE_ID_CARD with the
                // Kuwait country passes, so code 11 shows the id-card prompt. With backSide true,
                // an ID card is rejected, and on either side DOC_TYPE_KUWAIT_ID with the Kuwait
                // country is rejected.
                if (documentType != DOC_TYPE_ID_CARD && !backSide) {
                    messageLive.postValue(Pair.create(SEVERITY_INFO, R.string.scr_1416_lbl_scan_your_id_card));
                    return;
                } else {
                    if (documentType == DOC_TYPE_ID_CARD && backSide && isKuwaitNational) {
                        messageLive.postValue(Pair.create(SEVERITY_INFO, R.string.scr_1416_lbl_scan_your_id_passport));
                        return;
                    } else if (documentType == DOC_TYPE_ID_CARD && !isKuwaitNational && !backSide) {
                        messageLive.postValue(Pair.create(SEVERITY_INFO, R.string.scr_1416_lbl_scan_your_id_passport));
                        return;
                    }
                }
                if (documentType == DOC_TYPE_KUWAIT_ID && isKuwaitNational) {
                    messageLive.postValue(Pair.create(SEVERITY_INFO, R.string.scr_1416_lbl_scan_your_kuwait_id_card));
                    return;
                }
            }
            // Each type tries the reader number fields in its own order. DOC_TYPE_KUWAIT_ID reads
            // them only when no number was carried over. For DOC_TYPE_OTHER, documentId stays null
            // if all three are empty.
            if (documentType == DOC_TYPE_OTHER) {
                if (result.getText(142) != null && !TextUtils.isEmpty(result.getText(142))) {
                    documentId = result.getText(142);
                } else if (result.getText(7) != null && !TextUtils.isEmpty(result.getText(7))) {
                    documentId = result.getText(7);
                } else if (result.getText(2) != null && !TextUtils.isEmpty(result.getText(2))) {
                    documentId = result.getText(2);
                }
            } else if (documentType == DOC_TYPE_KUWAIT_ID) {
                if (TextUtils.isEmpty(documentId)) {
                    if (result.getText(2) != null && !TextUtils.isEmpty(result.getText(2))) {
                        documentId = result.getText(2);
                    } else if (result.getText(142) != null && !TextUtils.isEmpty(result.getText(142))) {
                        documentId = result.getText(142);
                    } else if (result.getText(7) != null && !TextUtils.isEmpty(result.getText(7))) {
                        documentId = result.getText(7);
                    }

                }
            } else {
                documentId = result.getText(7);
                if (TextUtils.isEmpty(documentId)) {
                    if (result.getText(2) != null && !TextUtils.isEmpty(result.getText(2))) {
                        documentId = result.getText(2);
                    } else if (result.getText(142) != null && !TextUtils.isEmpty(result.getText(142))) {
                        documentId = result.getText(142);
                    } else if (result.getText(7) != null && !TextUtils.isEmpty(result.getText(7)))
                        documentId = result.getText(7);
                }
            }


            // When there is no reference number, or both previews are empty, this scan's number
            // becomes the reference and must be non-empty and free of "?". Otherwise a back-side
            // scan must match it exactly: a front of "123" and a back of "124" clears the
            // reference and asks for the same document.
            if (!Objects.equals(documentType, DOC_TYPE_KUWAIT_ID))

            {
                if (TextUtils.isEmpty(documentNumber.getValue()) || (getFrontBitmap().getValue() == null && getBackBitmap().getValue() == null)) {
                    documentNumber.setValue(documentId);
                    if (TextUtils.isEmpty(documentNumber.getValue()) || documentNumber.getValue().contains("?")) {
                        documentNumber.setValue(null);
                        messageLive.postValue(Pair.create(SEVERITY_INFO, R.string.scr_1416_lbl_error_general_error));
                        return;
                    }

                } else {
                    if (backSide && !Objects.equals(documentNumber.getValue(), documentId) && !Objects.equals(documentType, DOC_TYPE_KUWAIT_ID)) {
                        documentNumber.setValue(null);
                        messageLive.postValue(Pair.create(SEVERITY_INFO, R.string.scr_1416_lbl_error_same_doc));
                        return;
                    }
                }
            } else {
                // An unreadable DOC_TYPE_KUWAIT_ID number is tolerated only when the first reader
                // entry has code 240; empty reader results with no stored number are rejected
                // here.
                if (TextUtils.isEmpty(documentId) || documentId.contains("?")) {
                    if (result.fieldResults.isEmpty() || result.fieldResults.get(0).documentType != 240) {
                        messageLive.postValue(Pair.create(SEVERITY_INFO, R.string.scr_1416_lbl_error_general_error));
                        return;
                    }
                }

            }
            // Replaces the reference number, which may now be null or, for code 240, may contain
            // "?".
            documentNumber.setValue(documentId);

            // Each field falls back to the previous userData value when the reader returns
            // nothing, so a second scan keeps values read only from the first.
            String fullname_en = getOcrFieldOrDefault(result, 25, userData != null ? userData.getFullName() : "");
            String gender = getOcrFieldOrDefault(result, 12, "");
            String expiryDate = getOcrFieldOrDefault(result, 3, userData != null ? userData.getExpiryDate() : "");
            // Only freshly read dates are reformatted; a fallback value from userData is already
            // in stored form and is kept as it is.
            expiryDate = TextUtils.isEmpty(result.getText(3)) ? expiryDate : formatDate(expiryDate, false);

            String birthDate = getOcrFieldOrDefault(result, 5, userData != null ? userData.getBirthDate() : "");
            birthDate = TextUtils.isEmpty(result.getText(5)) ? birthDate : formatDate(birthDate, false);
            String nationality = getOcrFieldOrDefault(result, 11, userData != null ? userData.getNationality() : "");
            String country = getOcrFieldOrDefault(result, 26, userData != null ? userData.getCountry() : "");
            String age = getOcrFieldOrDefault(result, 185, userData != null ? String.valueOf(userData.getAge()) : "");
            // Raw reader text that may be null or empty; it becomes the contact number unless an
            // earlier scan already supplied one.
            String extraField = result.getText(311);
            int genderValue = userData != null ? userData.getGender() : 0;
            // "M" maps to 1 and any other non-empty value maps to 2. An empty reading keeps the
            // earlier getGender() value, or 0 when there is no userData.
            if (gender != null && !TextUtils.isEmpty(gender)) {
                if (gender.equals("M")) genderValue = 1;
                else genderValue = 2;
            }

            // The longest name wins: reading "ALI" and then "ALI HASSAN" keeps the second, and a
            // later shorter reading does not replace it.
            if (TextUtils.isEmpty(fullName) || fullname_en.length() > fullName.length()) {
                fullName = fullname_en;

            }
            // userData is rebuilt on every accepted scan; empty values become "" apart from the
            // name and the contact number.
            if (userData == null) {
                userData = new UserData(
                        fullName,
                        TextUtils.isEmpty(documentNumber.getValue()) ? "" : documentNumber.getValue(),
                        TextUtils.isEmpty(birthDate) ? "" : birthDate,
                        TextUtils.isEmpty(expiryDate) ? "" : expiryDate,
                        genderValue,
                        TextUtils.isEmpty(age) ? "" : age,
                        TextUtils.isEmpty(nationality) ? "" : nationality,
                        toIso3Code(country),
                        extraField,
                        documentType);
            } else {
                // A non-empty getContactNumber() from an earlier scan wins over this scan's field 311.
                userData = new UserData(
                        fullName,
                        TextUtils.isEmpty(documentNumber.getValue()) ? "" : documentNumber.getValue(),
                        TextUtils.isEmpty(birthDate) ? "" : birthDate,
                        TextUtils.isEmpty(expiryDate) ? "" : expiryDate,
                        genderValue,
                        TextUtils.isEmpty(age) ? "" : age,
                        TextUtils.isEmpty(nationality) ? "" : nationality,
                        toIso3Code(country),
                        TextUtils.isEmpty(userData.getContactNumber()) ? extraField : (userData.getContactNumber()),
                        documentType);

            }
            // The override is applied to userData only; the fullName field keeps the scanned
            // value.
            if (!TextUtils.isEmpty(pendingName)) {
                userData.setFullName(pendingName);
                pendingName = null;
            }


            // Address fields are merged only after userData exists, so isProfileComplete below
            // sees this scan's reader values.
            fillMissingFields(result);

            Bitmap portrait = result.getImageByType(204);
            // A missing portrait stores an empty string, so setPortrait() never receives null here.
            if (portrait != null) {
                userData.setPortrait(ThemeImageResolver.bitmapToBase64(portrait));
            } else {
                userData.setPortrait("");

            }
            // Page 0 goes to whichever side scanSide selects. Page 1, when present, always goes to
            // the back and replaces any back image set from page 0, so a single result holding
            // both pages fills both previews.
            Bitmap front = result.getImageByTypeIndexAndPage(207, -1, 0);
            Bitmap scaled;

            if (front != null) {
                double ar = (double) front.getWidth() / (double) front.getHeight();
                scaled = Bitmap.createScaledBitmap(front, (int) (IMAGE_SIZE * ar), IMAGE_SIZE, false);
                if (scanSide == 0) {
                    this.frontBitmap.postValue(scaled);
                    scanImages.setFrontImage(ThemeImageResolver.bitmapToBase64(scaled));
                } else {
                    backBitmap.postValue(scaled);
                    scanImages.setBackImage(ThemeImageResolver.bitmapToBase64(scaled));
                }
            }
            Bitmap back = result.getImageByTypeIndexAndPage(207, -1, 1);
            if (back != null) {

                double ar = (double) back.getWidth() / (double) back.getHeight();
                scaled = Bitmap.createScaledBitmap(back, (int) (IMAGE_SIZE * ar), IMAGE_SIZE, false);
                backBitmap.postValue(scaled);
                scanImages.setBackImage(ThemeImageResolver.bitmapToBase64(scaled));
            }
            // Once set, kuwaitFlag stays true until both sides are reset. This type needs only
            // the front image and a complete address.
            if (documentType == DOC_TYPE_KUWAIT_ID) {
                kuwaitFlag = true;
                if (!TextUtils.isEmpty(scanImages.getFrontImage()) && isProfileComplete(userInfoLive.getValue()))
                    submitEnabled.setValue(true);
            } else if (!TextUtils.isEmpty(scanImages.getFrontImage()) && !TextUtils.isEmpty(scanImages.getBackImage()) && isProfileComplete(userInfoLive.getValue())) {
                // Other types need both images, a complete address and an age strictly above 18.
                // An age of "18" keeps submit off, "19" enables it, and a non-numeric age throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(userData.getAge()) && Integer.parseInt(userData.getAge()) > 18) {
                    submitEnabled.setValue(true);
                } else submitEnabled.setValue(false);
            }


        }

        // Runs even for a null result, refreshing the list from the existing userData.
        updatePresentationList();
    }

    /**
     * Under "ar" the input is parsed day-first after removing U+200F marks; otherwise it is parsed
     * month-first with a two-digit year pattern. With toDash false, "25/12/1990" under "ar"
     * becomes "12/25/1990". On a parse failure the trace is printed and the input is returned
     * unchanged.
     */
    private String formatDate(String dateToFormatStr, boolean toDash) {
        if (TextUtils.isEmpty(dateToFormatStr)) return "";
        String language = LocaleStrings.resolveLanguage("friendi_saudi_");
        DateFormat parserSDF;
        SimpleDateFormat formatterSDF;

        if (language.equalsIgnoreCase("ar")) {
            dateToFormatStr = dateToFormatStr.replace("\u200f", "");
            parserSDF = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        } else {
            parserSDF = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);
        }
        if (toDash)
            formatterSDF = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        else formatterSDF = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);


        try {
            // The Calendar round trip keeps the parsed instant and only changes the text layout.
            long timestamp = parserSDF.parse(dateToFormatStr).getTime();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timestamp);
            dateToFormatStr = formatterSDF.format(c.getTime());
        } catch (ParseException ex) {
            ex.printStackTrace();

        }
        return dateToFormatStr;
    }

    /**
     * Reformats a date already stored month-first, whatever the language.
     */
    private String formatStoredDate(String storedDate, boolean toDash) {
        if (TextUtils.isEmpty(storedDate)) return "";
        // With toDash true, "12/25/1990" becomes "25/12/1990", which callers then turn into
        // "25.12.1990"; a four-digit year is read literally even with the "yy" pattern.
        DateFormat parserSDF = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);
        SimpleDateFormat formatterSDF = new SimpleDateFormat(toDash ? "dd/MM/yyyy" : "MM/dd/yyyy", Locale.ENGLISH);
        try {
            return formatterSDF.format(parserSDF.parse(storedDate));
        } catch (ParseException ex) {
            return storedDate;
        }
    }

    /**
     * First upload step after the user-data response: it posts the current AddressData, and on
     * success onDataLoaded continues with the images.
     */
    private void loadDocumentData() {
        addDisposableDefault(documentRepository.submitPaci(userInfoLive.getValue()), r -> onDataLoaded(r), d -> onDataLoadError(d));
    }

    /**
     * Requires userData and a list from initPresentationList. It mutates the ScannedField objects
     * in place and re-posts the same list so observers redraw. The boolean passed with each value
     * is worked out per field, such as adulthood for the birth date and completeness for the
     * address.
     */
    private void updatePresentationList() {

        if (userData == null) {
            return;
        }
        if (presentationList == null || presentationList.getValue() == null) return;
        for (ScannedField field : presentationList.getValue()) {

            switch (field.getType()) {
                case FULL_NAME:
                    if (!TextUtils.isEmpty(fullName))
                        field.setValueAndMandatory(fullName, true);
                    break;
                case DATE_OF_BIRTH:
                    if (!TextUtils.isEmpty(userData.getBirthDate())) {
                        String formatted = formatStoredDate(userData.getBirthDate(), true);
                        field.setValueAndMandatory(formatted.replace("/", "."), isAdult(userData.getAge()));
                    }
                    break;
                case GENDER:
                    // A gender of 0 means no reading; for DOC_TYPE_BIDOON it sets empty details,
                    // while otherwise 1 shows "M" and 2 shows "F".
                    if (userData.getDocumentType() == 4 && userData.getGender() == 0) {
                        field.setDetails(null, true, userData.getDocumentType() == 4);
                    } else {
                        if (userData.getGender() != 0)
                            field.setValueAndMandatory(userData.getGender() == 1 ? "M" : "F", true);
                    }
                    break;
                case NATIONALITY:
                    if (userData.getDocumentType() == 4) {
                        field.setDetails(userData.getNationality(), true, userData.getDocumentType() == 4);
                    } else if (!TextUtils.isEmpty(userData.getNationality()))
                        field.setValueAndMandatory(userData.getNationality(), true);
                    break;
                case CONTACT_NUMBER:
                    if (!TextUtils.isEmpty(userData.getContactNumber()))
                        field.setValueAndMandatory(userData.getContactNumber(), true);
                    break;
                case ADDRESS:
                    // The three address parts are joined without separators, and the flag follows
                    // isProfileComplete.
                    field.setValueAndMandatory(userInfoLive.getValue().getGovernorateCode() + userInfoLive.getValue().getBuilding() + userInfoLive.getValue().getArea(), isProfileComplete(userInfoLive.getValue()));
                    break;
                case ID_TYPE:
                    field.setValueAndMandatory(String.valueOf(userData.getDocumentType()), true);
                    break;
                case ID_NUMBER:
                    // Each character becomes char minus '0', so only a 12-digit all-numeric number
                    // can pass validateCheckDigit, which also posts checkDigitValid.
                    if (userData.getDocumentType() == DOC_TYPE_ID_CARD) {
                        if (!TextUtils.isEmpty(userData.getDocumentNumber())) {
                            String text = userData.getDocumentNumber();
                            int[] array = new int[text.length()];
                            for (int i = 0; i < text.length(); i++) {

                                array[i] = text.charAt(i) - '0';
                            }
                            field.setValueAndMandatory(text, (validateCheckDigit(array)));
                        } else {
                            field.setValueAndMandatory(null, false);
                        }
                    } else if (userData.getDocumentType() == DOC_TYPE_KUWAIT_ID) {
                        // Valid only when the number is non-empty and has no "?".
                        field.setValueAndMandatory(userData.getDocumentNumber(), (!TextUtils.isEmpty(userData.getDocumentNumber()) && !userData.getDocumentNumber().contains("?")));

                    } else {
                        field.setValueAndMandatory(userData.getDocumentNumber(), true);
                    }
                    break;
                case EXPIRY_DATE:
                    // The expiry row is always written, with an empty string and a false flag when
                    // no date is stored.
                    String formatted = formatStoredDate(userData.getExpiryDate(), true);
                    field.setValueAndMandatory(formatted.replace("/", "."), !TextUtils.isEmpty(userData.getExpiryDate()));
                    break;

                default:
                    LogUtils.logErrorWithTag(IdScanViewModel.class.getName(), "Unexpected OCRDataFieldType in updateTheDataPresentationList");
            }
        }

        presentationList.postValue(presentationList.getValue());

    }

    /**
     * The response goes straight to paciLive; failures go to errorConsumer.
     */
    public void checkPaci(String paciNumber, boolean formatted) {

        addDisposableDefault(paciRepository.getHasPaci(paciNumber, formatted), r -> paciLive.postValue(r), errorConsumer());
    }

    /**
     * Failures are routed to onPaciError rather than errorConsumer, so they arrive as a Failed
     * status.
     */
    public void fetchPaciStatus() {
        addDisposableDefault(paciRepository.getPaciStatus(), r -> handlePaciStatus(r), e -> onPaciError(e));
    }

    public SingleLiveEvent2<AddressData> getUserInfo() {
        return userInfoLive;
    }

    public SingleLiveEvent2<List<ScannedField>> getPresentationList() {
        return presentationList;
    }

    public SingleLiveEvent2<Pair<Integer, Integer>> getMessageLive() {
        return messageLive;
    }

    public SingleLiveEvent2<Bitmap> getFrontBitmap() {
        return frontBitmap;
    }

    public SingleLiveEvent2<HasPaciResponse> getPaciLive() {
        return paciLive;
    }

    public SingleLiveEvent2<Boolean> getCheckDigitValid() {
        return checkDigitValid;
    }

    public SingleLiveEvent2<Boolean> getScanSuccess() {
        return scanSuccessLive;
    }

    public SingleLiveEvent2<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public SingleLiveEvent2<PaciStatus> getPaciStatusLive() {
        return paciStatusLive;
    }

    public SingleLiveEvent2<EligibleStatus> getEligibleStatusLive() {
        return eligibleStatusLive;
    }

    public SingleLiveEvent2<String> getDocumentNumber() {
        return documentNumber;
    }

    public SingleLiveEvent2<Bitmap> getBackBitmap() {
        return backBitmap;
    }

    /**
     * Builds one ScannedField per IdentityField value in enum order, with the contact row
     * pre-checked. It replaces any earlier list with a fresh one and disables submit.
     */
    public void initPresentationList() {
        List<ScannedField> list = new ArrayList<>();
        for (IdentityField type : IdentityField.values()) {
            switch (type) {

                case ID_TYPE:
                    list.add(new ScannedField(type, R.string.scr_1418_ca_hint_id_type, true));
                    break;
                case ID_NUMBER:
                    list.add(new ScannedField(type, R.string.scr_1418_ca_hint_id_number, true));
                    break;
                case FULL_NAME:
                    list.add(new ScannedField(type, R.string.scr_1418_ca_hint_full_name, true));
                    break;
                case DATE_OF_BIRTH:
                    list.add(new ScannedField(type, R.string.scr_1418_ca_hint_date, true));
                    break;
                case GENDER:
                    list.add(new ScannedField(type, R.string.scr_1418_ca_hint_gender, true));
                    break;
                case NATIONALITY:
                    list.add(new ScannedField(type, R.string.scr_1418_ca_hint_nationality, true));
                    break;
                case CONTACT_NUMBER:
                    ScannedField field = new ScannedField(type, R.string.scr_1418_ca_hint_contact_number, true);
                    field.setChecked(true);
                    list.add(field);
                    break;
                case ADDRESS:
                    list.add(new ScannedField(type, R.string.scr_1418_ca_hint_address, true));
                    break;
                case EXPIRY_DATE:
                    list.add(new ScannedField(type, R.string.scr_1418_ca_hint_expiry_date, true));
                    break;
                default:
                    LogUtils.logErrorWithTag(IdScanViewModel.class.getName(), "Unexpected OCRDataFieldType");
            }


        }
        presentationList.postValue(list);
        submitEnabled.setValue(false);
    }

    // Weighted mod-11 check over the first 11 digits, compared with the 12th digit
    public boolean validateCheckDigit(int[] array) {
        // With weights 2,1,6,3,7,9,10,5,8,4,2, the digits 2,8,5,0,1,0,1,0,1,2,3 sum to 81, and 81
        // % 11 is 4, giving c = 7. A remainder of 0 or 1 gives 11 or 10, which no single digit can
        // match, and any length other than 12 yields false.
        boolean result = false;
        if (array.length == 12) {
            int c = 11 - ((array[0] * 2 + array[1] + array[2] * 6 + array[3] * 3 + array[4] * 7 + array[5] * 9 + array[6] * 10 + array[7] * 5 + array[8] * 8 + array[9] * 4 + array[10] * 2)) % 11;
            result = (c == array[11]);

        }
        checkDigitValid.postValue(result);
        return result;
    }

    /**
     * Requires userData from an earlier scan. Under "ar" the stored month-first dates are
     * rewritten month-first before upload.
     */
    public void submitData(boolean manualEntry) {
        // DOC_TYPE_BIDOON copies the nationality into the nationality code, using "" when it is
        // null, and sets category "B".
        if (userData.getDocumentType() == 4) {
            userData.setNationalityCode(userData.getNationality() == null ? "" : userData.getNationality());
            userData.setDocumentCategory("B");
        }
        if (LocaleStrings.resolveLanguage("friendi_saudi_").equalsIgnoreCase("ar")) {
            userData.setExpiryDate(formatStoredDate(userData.getExpiryDate(), false));
            userData.setBirthDate(formatStoredDate(userData.getBirthDate(), false));
        }


        {
            userData.setManualEntry(manualEntry);
            // Starts the chain: user data first, then onUploadResult, the address upload, the
            // image upload and finally scanSuccessLive.
            addDisposableDefault(documentRepository.submitUserData(userData), r -> onUploadResult(r), d -> onUploadError(d));
        }
    }

    /**
     * Clearing one side keeps all scanned data while the other preview still exists; only when
     * both are gone are userData, fullName, the address and the field list reset.
     */
    public void resetFrontScan() {
        getFrontBitmap().setValue(null);
        scanImages.setFrontImage(null);

        // documentNumber is not cleared here, but once both previews are null handleScanData takes
        // the next scanned number as the new reference.
        if (getBackBitmap().getValue() == null) {
            kuwaitFlag = false;

            userData = null;
            fullName = null;
            userInfoLive.setValue(null);
            userInfoLive.setValue(new AddressData());
            initPresentationList();
        }
        submitEnabled.postValue(false);
    }

    public void resetBackScan() {
        getBackBitmap().setValue(null);
        scanImages.setBackImage(null);

        if (getFrontBitmap().getValue() == null) {
            kuwaitFlag = false;


            userData = null;
            fullName = null;
            userInfoLive.setValue(null);
            userInfoLive.setValue(new AddressData());
            initPresentationList();

        }

        submitEnabled.postValue(false);
    }

    /**
     * Shows progress while subscribing and hides it when the call ends, either way; the result
     * goes to eligibleStatusLive.
     */
    public void loadEligibility() {
        compositeDisposable.add(eligibilityRepository.getEligibilityStatus().doOnSubscribe(simpleProgressLoadingConsumer()).doOnTerminate(terminateProgress()).subscribe(r -> eligibleStatusLive.postValue(r), errorConsumer()));
    }

    /**
     * The rebuild is scheduled 500 ms later on a Handler for the calling thread's Looper rather
     * than run immediately; it reads userInfoLive when it runs.
     */
    public void setUserInfo(AddressData userInfo) {
        userInfoLive.postValue(userInfo);
        new Handler().postDelayed(() -> updatePresentationList(), 500);
    }

    public void setManualEntry(boolean manualEntry) {
        this.manualEntry = manualEntry;
    }

    public void setScanSide(int i) {
        scanSide = i;
    }

    public void setBackSide(boolean i) {
        backSide = i;
    }

    /**
     * Re-posts the current previews, null included, so observers redraw them.
     */
    public void refreshBitmaps() {
        frontBitmap.postValue(frontBitmap.getValue());
        backBitmap.postValue(backBitmap.getValue());
    }

    /**
     * baseValid comes from the caller. After a DOC_TYPE_KUWAIT_ID scan only the front image is
     * needed, otherwise both are. In both cases the age must be strictly above 18, so an age of
     * "18" posts false.
     */
    public void updateSubmitState(boolean baseValid) {
        if (userData == null) return;
        if (kuwaitFlag) {
            if (!TextUtils.isEmpty(userData.getAge()) && Integer.parseInt(userData.getAge()) > 18) {
                submitEnabled.postValue(!TextUtils.isEmpty(scanImages.getFrontImage()) && baseValid);
            } else submitEnabled.postValue(false);
        } else if (!TextUtils.isEmpty(userData.getAge()) && Integer.parseInt(userData.getAge()) > 18) {
            submitEnabled.postValue(!TextUtils.isEmpty(scanImages.getFrontImage()) && !TextUtils.isEmpty(scanImages.getBackImage()) && baseValid);
        } else submitEnabled.postValue(false);

    }

    /**
     * Before the first accepted scan the name waits in pendingName; afterwards it is written
     * straight into userData.
     */
    public void setPendingName(String fullName) {
        if (userData == null) {
            pendingName = fullName;
        } else {
            userData.setFullName(fullName);
        }
    }
}
