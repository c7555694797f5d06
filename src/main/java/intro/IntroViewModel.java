package intro;

import com.annimon.stream.Stream;

import java.util.List;

import app.repository.LoginRepository;
import app.repository.NumberRepository;
import app.repository.PromotionRepository;

import io.reactivex.Observable;

import retrofit2.Response;

import sa.dalnevan.vm.model.CheckEmailResponse;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.number.MSISDN;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

/**
 * View model of the intro screen (IntroductionActivity): it looks up whether the device's number
 * (or the number of its IMEI) already has an account, and fetches and applies the promotions of
 * a discount code. Each result is posted to its own SingleLiveEvent2.
 */
public class IntroViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<CheckEmailResponse> checkEmailResponse = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MSISDN> msisdn = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<Promotion>> promotions = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> applyPromotionResponse = new SingleLiveEvent2<>();

    private final LoginRepository loginRepository;
    private final PromotionRepository promotionRepository;
    private final NumberRepository numberRepository;

    public IntroViewModel(LoginRepository loginRepository, PromotionRepository promotionRepository, NumberRepository numberRepository) {
        this.loginRepository = loginRepository;
        this.promotionRepository = promotionRepository;
        this.numberRepository = numberRepository;
    }

    /**
     * The account state of the number, posted to getCheckEmailResponse.
     */
    public void checkMsisdn(String number) {
        addDisposableDefault(loginRepository.checkEmailAccount(number), checkEmailResponse::postValue);
    }

    /**
     * Looks up the number of the device id; the number is posted before its account check starts,
     * so the screen holds it even if the check fails.
     */
    public void checkImei(String deviceId) {
        addDisposableDefault(loginRepository.getMsisdn(deviceId).flatMap(this::postMsisdnAndCheck), checkEmailResponse::postValue);
    }

    private Observable<CheckEmailResponse> postMsisdnAndCheck(MSISDN number) {
        msisdn.postValue(number);
        return loginRepository.checkEmailAccount(number.getNumber());
    }

    /**
     * The promotions of the discount code, posted to getPromotions.
     */
    public void fetchPromotions(String discountCode, boolean applied) {
        addDisposableDefault(promotionRepository.getPromotions(discountCode, applied), promotions::postValue);
    }

    /**
     * Applies the chosen promotions (their ids joined with commas) with no number, as the
     * storefront applies its code; without ids the discount code itself is applied.
     */
    public void applyPromotions(String discountCode, String promotionIds) {
        addDisposableDefault(promotionRepository.activatePromo(null, promotionIds != null ? promotionIds : discountCode),
                applyPromotionResponse::postValue);
    }

    /**
     * True when a cached number is a number-porting request that was cancelled, so the user must
     * see the porting failure first. Reads the cache, not the API.
     */
    public boolean hasMnpFailure() {
        MyNumbers myNumbers = numberRepository.getMyNumbersByType(DataSource.CACHE).blockingSingle();
        if (myNumbers == null || ListUtils.isEmpty(myNumbers.getNumbers())) {
            return false;
        }
        return Stream.of(myNumbers.getNumbers()).anyMatch(IntroViewModel::isCancelledMnp);
    }

    private static boolean isCancelledMnp(NumberDetails details) {
        return details.isMNP() && EnumUtils.containsEnum(details.getStatus(), OrderStatus.CANCELED, OrderStatus.AUTO_CANCELED);
    }

    public SingleLiveEvent2<CheckEmailResponse> getCheckEmailResponse() {
        return checkEmailResponse;
    }

    public SingleLiveEvent2<MSISDN> getMsisdn() {
        return msisdn;
    }

    public SingleLiveEvent2<List<Promotion>> getPromotions() {
        return promotions;
    }

    public SingleLiveEvent2<Response<Void>> getApplyPromotionResponse() {
        return applyPromotionResponse;
    }
}
