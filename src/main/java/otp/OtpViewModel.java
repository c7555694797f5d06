/*
 * Makes the send and verify calls through ProfileRepository and republishes their outcomes as
 * events the fragment observes. sendOtp delivers success to otpSent and failure, wrapped as
 * ApiException2, to errorLiveData. verifyOtp delivers success to otpVerified and supplies no error
 * callback of its own. postValue lets results arrive from any thread.
 */
package otp;

import app.network.ApiException2;

import app.repository.ProfileRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class OtpViewModel extends BaseViewModel2
{
    
    private ProfileRepository api;
    
    public OtpViewModel(ProfileRepository api)
    {
        this.api = api;
    }
    
    private final SingleLiveEvent2<Response<Void>> otpSent = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ApiException2> errorLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> otpVerified = new SingleLiveEvent2<>();
    
    private void onError(Throwable throwable) throws Exception
    {
        // Converts any throwable into ApiException2, so the fragment's dialog observer always
        // receives that one type.
        errorLiveData.postValue(ApiException2.fromThrowable(throwable));
    }
    
    public SingleLiveEvent2<Response<Void>> getOtpSent()
    {
        return otpSent;
    }
    
    public SingleLiveEvent2<ApiException2> getErrorLiveData()
    {
        return errorLiveData;
    }
    
    public SingleLiveEvent2<Response<Void>> getOtpVerified()
    {
        return otpVerified;
    }
    
    public void sendOtp(String phone, String otpFlow)
    {
        addDisposableDefault(api.updateProfile(phone, otpFlow), otpSent::postValue, this::onError);
    }
    
    public void verifyOtp(String phone, String code, String otpFlow)
    {
        addDisposableDefault(api.changeProfile(phone, code, otpFlow), otpVerified::postValue);
        
    }
    
}
