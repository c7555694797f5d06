/*
 * Holds the fraud report screen's state and network calls. It loads fraud type groups into
 * typesLiveData, keeps the selected group and the chosen country, and posts a success flag for
 * each report sent. The field validators return an error message or null, and getTypeNames builds
 * the dialog labels in lookup-item order. Requests go through FraudRepository and are added to the
 * inherited disposables.
 */
package app.fraud;

import android.content.Context;

import com.annimon.stream.Stream;

import java.util.ArrayList;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.protection_channel.LookupItem;
import sa.dalnevan.vm.ui.protection_channel.ProtectionChannelDataModel;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class FraudReportViewModel extends BaseViewModel2 {

    /**
     * Single-shot event: true only for a 2xx reply, false for any other status and for errors.
     */
    private final SingleLiveEvent2<Boolean> successLiveData = new SingleLiveEvent2<>();
    private final FraudRepository api;

    private final SingleLiveEvent2<ArrayList<ProtectionChannelDataModel>> typesLiveData = new SingleLiveEvent2<>();
    /**
     * Starts as the default country and returns to it on resetCountry.
     */
    private Country country;
    /**
     * Null until selectFirstType runs; while null, getTypeNames returns an empty array.
     */
    private ProtectionChannelDataModel selectedType;

    public FraudReportViewModel(FraudRepository repository) {
        this.api = repository;
        this.country = PhoneNumberUtils2.getDefaultCountry();

    }

    /**
     * Looks up a text key built from the item id; for example, id 7 gives
     * "scr_5360_fraud_type_title_7". A non-empty lookup wins; otherwise the item's localized name
     * fills the slot at index.
     */
    private static void fillTypeLabel(Context context, ArrayList<LookupItem> list, String[] list2, int index, LookupItem lookupItem) {
        String format = "scr_5360_fraud_type_title_" + list.get(index).getItemId();
        String stringFromLokaliseOrResources = LocaleStrings.getStringFromLokaliseOrResources(context, format);
        if (ViewUtils.isNotEmpty(stringFromLokaliseOrResources)) {
            list2[index] = stringFromLokaliseOrResources;
        } else {
            list2[index] = lookupItem.getLocalizedName();
        }
    }

    /**
     * Retrofit delivers non-2xx replies as responses, so the status is checked here: 204 posts
     * true, 400 posts false.
     */
    private void onReportResponse(Response response) throws Exception {
        this.successLiveData.postValue(response.code() >= 200 && response.code() < 300);
    }

    private void onReportError(Throwable th) throws Exception {
        this.successLiveData.postValue(false);
    }

    /**
     * Progress shows on subscribe and ends on terminate; the result reaches the fragment through
     * successLiveData.
     */
    public void reportFraud(String reportingMsisdn, String reportedMsisdn, String userName, int fraudRequestTypeId, String note) {
        this.compositeDisposable.add(this.api.reportFraud(reportingMsisdn, reportedMsisdn, userName, fraudRequestTypeId, note).doOnSubscribe(simpleProgressLoadingConsumer()).doOnTerminate(terminateProgress()).subscribe(response -> onReportResponse(response), th -> onReportError(th)));
    }

    public void resetCountry() {
        this.country = PhoneNumberUtils2.getDefaultCountry();
    }

    /**
     * Takes index 0, so the caller must pass a non-empty list; the fragment checks this first.
     */
    public void selectFirstType(ArrayList<ProtectionChannelDataModel> arrayList) {
        this.selectedType = arrayList.get(0);
    }

    public Country getCountry() {
        return this.country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void loadFraudTypes() {
        addDisposableDefault(this.api.getFraudTypes(), arrayList -> typesLiveData.postValue(arrayList));
    }

    /**
     * Empty input gives no message. With sender-name limits 2..20: 1 character gives the min
     * message, 5 gives null, and 20 gives the max message, since the max check uses >=. The max
     * check runs before the min check.
     */
    public String validateFirstField(String charSequence, BusinessConfig businessConfig) {
        if (charSequence.length() < 1) {
            return null;
        } else if (charSequence.length() >= businessConfig.getFrodValidation().getSenderNameCharLimitMax()) {
            return BaseApplication.getInstance().getString(R.string.scr_5360_fraud_validation_max_length, Integer.toString(businessConfig.getFrodValidation().getSenderNameCharLimitMax()));
        } else if (charSequence.length() < businessConfig.getFrodValidation().getSenderNameCharLimitMin()) {
            return BaseApplication.getInstance().getString(R.string.scr_5360_fraud_validation_min_length, Integer.toString(businessConfig.getFrodValidation().getSenderNameCharLimitMin()));
        } else {
            return null;
        }
    }

    /**
     * Applies the same rules to the SMS content, but the min check runs first.
     */
    public String validateSecondField(String str, BusinessConfig businessConfig) {
        if (str.length() < 1) {
            return null;
        } else if (str.length() < businessConfig.getFrodValidation().getSmsContentCharLimitMin()) {
            return BaseApplication.getInstance().getString(R.string.scr_5360_fraud_validation_min_length, Integer.toString(businessConfig.getFrodValidation().getSmsContentCharLimitMin()));
        } else if (str.length() >= businessConfig.getFrodValidation().getSmsContentCharLimitMax()) {
            return BaseApplication.getInstance().getString(R.string.scr_5360_fraud_validation_max_length, Integer.toString(businessConfig.getFrodValidation().getSmsContentCharLimitMax()));
        } else {
            return null;
        }
    }

    /**
     * Returns an empty array when no group is selected or the group has no items; otherwise
     * returns one label per lookup item, in the same order.
     */
    public String[] getTypeNames(Context context) {
        if (selectedType == null || ListUtils.isEmptyList(selectedType.getLookupItems())) {
            return new String[0];
        }

        ArrayList<LookupItem> lookupItems = selectedType.getLookupItems();
        String[] strArr = new String[lookupItems.size()];
        Stream.of(lookupItems).forEachIndexed((i, lookupItem) -> fillTypeLabel(context, lookupItems, strArr, i, lookupItem));
        return strArr;
    }

    public SingleLiveEvent2<Boolean> getSuccessLiveData() {
        return this.successLiveData;
    }

    public ProtectionChannelDataModel getSelectedType() {
        return this.selectedType;
    }

    public SingleLiveEvent2<ArrayList<ProtectionChannelDataModel>> getTypesLiveData() {
        return this.typesLiveData;
    }
}
