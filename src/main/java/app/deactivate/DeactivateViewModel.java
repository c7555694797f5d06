/*
 * Holds state for the deactivation flow: the reason list, the selected reason id, and result
 * events for the deactivate and reactivate requests. Each request method hands a repository call
 * to addDisposableDefault and posts the response into its event, which screens observe. The reason
 * list also feeds buildReasonLabels and getReasons2, which read its current value at the moment
 * they are called.
 */
package app.deactivate;

import android.content.Context;

import androidx.annotation.Nullable;

import app.repository.DeactivateRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import sa.dalnevan.vm.model.deactivate.ReasonItem;
import sa.dalnevan.vm.model.deactivate.Reasons;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.LocaleStrings;

public class DeactivateViewModel extends BaseViewModel2 {

    private final DeactivateRepository repository;
    private final SingleLiveEvent2<Reasons> reasons = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Response<Void>> deactivateResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> reactivateResult = new SingleLiveEvent2<>();


    /**
     * Selected reason id; null until the user picks one, then set by the fragment through
     * setReasonId.
     */
    private String reasonId;


    public DeactivateViewModel(DeactivateRepository repository) {
        this.repository = repository;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void submitDeactivate(String customerNumber, String otp, String reason) {
        addDisposableDefault(repository.deactivateLine(customerNumber, otp, reason), deactivateResult::postValue);
    }

    public SingleLiveEvent2<Response<Void>> getDeactivateResult() {
        return deactivateResult;
    }

    public void loadReasons() {
        addDisposableDefault(repository.getReasons(), reasons::postValue);
    }

    public String getReasonId() {
        return reasonId;
    }

    /**
     * Returns null until loadReasons has posted a value. Otherwise it yields one label per reason
     * in list order, looked up by key deactivation_reason_ plus the id; for example, id 4 becomes
     * deactivation_reason_4. This order must match getReasons2 for the dialog index lookups to
     * work.
     */
    @Nullable
    String[] buildReasonLabels(Context context) {
        if (reasons.getValue() == null) {
            return null;
        }

        List<String> labels = new ArrayList<>();

        Stream.of(this.reasons.getValue().getReasons())
                .forEach(reason -> labels.add(LocaleStrings.getStringFromLokaliseOrResources(context, "deactivation_reason_" + reason.getId())));

        return labels.toArray(new String[]{});
    }

    public SingleLiveEvent2<Response<Void>> getReactivateResult() {
        return reactivateResult;
    }

    public void submitReactivate(String customerNumber, String otp) {
        addDisposableDefault(repository.confirmDeactivation(customerNumber, otp), reactivateResult::postValue);
    }

    /**
     * Null until reasons are loaded; callers index it with dialog row positions.
     */
    List<ReasonItem> getReasons2() {
        return reasons.getValue() == null ? null : reasons.getValue().getReasons();
    }
}
