/*
 * Loads the extras summary and sends add or remove requests, publishing each result as a
 * single-shot live event. refreshSummary fetches from the API with the shared progress and error
 * handling, then posts the summary. submitTopupValue and submitExtra post the raw Void response to
 * submitLiveData, which both the extras list and the top-up screen observe.
 * getContentServiceExtras filters a summary's extras for the list screen.
 */
package sa.dalnevan.vm.ui.extraslider;

import com.google.gson.Gson;

import app.repository.ExtrasRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.model.ExtraSubmit;
import sa.dalnevan.vm.model.ExtrasSummary;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.PurchaseType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

public class ExtrasViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<ExtrasSummary> summaryLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> submitLiveData = new SingleLiveEvent2<>();
    private final ExtrasRepository apiService;

    public ExtrasViewModel(ExtrasRepository apiService) {
        this.apiService = apiService;
    }

    public void refreshSummary() {
        // Progress is shown on subscribe and hidden on termination, whether the request succeeds
        // or fails. Errors go to the shared error consumer instead of summaryLiveData.
        compositeDisposable.add(apiService.getExtrasSummary(DataSource.API)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(summaryLiveData::postValue, errorConsumer()));
    }

    public void submitTopupValue(String value) {
        addDisposableDefault(apiService.addExtra(value), submitLiveData::postValue);
    }

    /**
     * The extra's type and value are wrapped in a one-element list, serialised to JSON with Gson
     * and sent to removeExtra. The top-up screen uses this same call for an existing extra.
     */
    public void submitExtra(Extra extra) {
        final List<ExtraSubmit> list = new ArrayList<>();
        list.add(new ExtraSubmit(extra.getType(), extra.getValue()));
        addDisposableDefault(apiService.removeExtra(new Gson().toJson(list)),
                submitLiveData::postValue);
    }

    /**
     * A null summary or an empty list yields a new empty list. Otherwise the result keeps only the
     * extras that pass isContentServiceType.
     */
    public List<Extra> getContentServiceExtras(ExtrasSummary summary) {
        if (summary == null || ListUtils.isEmpty(summary.getExtrasList()))
            return new ArrayList<>();
        return Stream.of(summary.getExtrasList())
                .filter(ExtrasViewModel::isContentServiceType)
                .toList();
    }

    private static boolean isContentServiceType(Extra extra) {
        return EnumUtils.notContainsEnum(extra.getType(), PurchaseType.CONTENT_SERVICE_TYPE);
    }

    public SingleLiveEvent2<ExtrasSummary> getSummaryLiveData() {
        return summaryLiveData;
    }

    public SingleLiveEvent2<Response<Void>> getSubmitLiveData() {
        return submitLiveData;
    }


}
