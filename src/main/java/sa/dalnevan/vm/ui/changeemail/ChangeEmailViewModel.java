/*
 * Holds the data for the change-email screen and exposes the activated numbers and an email-change
 * result as events. A change request updates the device credentials with the new email and
 * password. It then fetches the login again from the API and stores it in the session before
 * firing the result event.
 */
package sa.dalnevan.vm.ui.changeemail;

import app.repository.DeviceRepository;
import app.repository.LoginRepository;
import app.repository.NumberRepository;

import retrofit2.Response;

import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.UserSessionHelper;

public class ChangeEmailViewModel extends BaseViewModel2 {

    private final DeviceRepository authService;
    private final LoginRepository accountRepository;
    private final NumberRepository numberRepository;

    private final SingleLiveEvent2<GroupedActivatedNumbers> numbersLiveData = new SingleLiveEvent2<>();
    /**
     * Posted with null on success; the observer in ChangeEmailActivity uses it only as a
     * completion signal and ignores the value.
     */
    private SingleLiveEvent2<Response<Void>> emailChangeResult = new SingleLiveEvent2<>();

    public ChangeEmailViewModel(DeviceRepository authService, LoginRepository accountRepository, NumberRepository numberRepository) {
        this.authService = authService;
        this.accountRepository = accountRepository;
        this.numberRepository = numberRepository;
    }

    private ObservableSource loadAccount(Response<Void> res) throws Exception {
        return accountRepository.getLoginWithSource(DataSource.API);
    }

    private void saveLoginResponse(LoginResponse loginRes) throws Exception {
        UserSessionHelper.saveLoginResponse(loginRes);
        emailChangeResult.postValue(null);
    }

    /**
     * Make API call to change the login
     **/
    public void changeEmail(String email, String password) {
        // Through flatMap, the login is fetched only after updateDevice emits. saveLoginResponse
        // writes the session before posting the event, so the next screen sees the refreshed
        // login.
        addDisposableDefault(authService.updateDevice(email, password).flatMap(this::loadAccount), this::saveLoginResponse);
    }

    void loadNumbers(DataSource dataSource) {
        // Every emission from the repository for the chosen source is posted to numbersLiveData.
        addDisposableDefault(numberRepository.getActivatedNumbers(dataSource), numbersLiveData::postValue);
    }

    public SingleLiveEvent2<Response<Void>> getEmailChangeResult() {
        return emailChangeResult;
    }

    public SingleLiveEvent2<GroupedActivatedNumbers> getNumbers() {
        return numbersLiveData;
    }
}
