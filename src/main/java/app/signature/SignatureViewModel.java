/*
 * Turns a drawn signature into a scaled Base64 image, sends it through the repository and reports
 * the outcome. Success sets the verified event and error messages go to the shared error handling.
 * Progress is switched on at subscription and off at termination.
 */
package app.signature;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.analytics.AnalyticsEvents2;
import app.repository.PaciDataRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.ThemeImageResolver;

public class SignatureViewModel extends BaseViewModel2 {

    private final PaciDataRepository repository;
    private final SingleLiveEvent2<Boolean> verifiedLiveData = new SingleLiveEvent2<>();

    public SignatureViewModel(PaciDataRepository repository) {
        this.repository = repository;
    }

    /**
     * On verified.
     *
     * @param verifyResponse
     */
    private void onUploaded(Response<VerifyResponse> verifyResponse) throws Exception {
        handleVerification(verifyResponse.body());
    }

    /**
     * Get verified.
     *
     * @return SingleLiveEvent2<Boolean>
     */
    public SingleLiveEvent2<Boolean> getVerified() {
        return verifiedLiveData;
    }

    /**
     * Check verification.
     *
     * @param verifyResponse the verify response
     */
    public void handleVerification(VerifyResponse verifyResponse) {
        // TextUtils.isEmpty treats null and an empty string alike, so a response without a message
        // counts as verified.
        if (TextUtils.isEmpty(verifyResponse.getErrorMessage())) {
            getSimpleProgressLoading().setValue(false);
            verifiedLiveData.setValue(true);
            AnalyticsEvents2.sendEmptyEvent("signature_verified", true, false);
        } else {
            // A non-empty message is wrapped in an Exception and handled like a request failure.
            errorConsumer(new Exception(verifyResponse.getErrorMessage()));
        }
    }

    /**
     * Upload signature.
     *
     * @param btm  {@link Bitmap}
     */
    public void uploadSignature(Bitmap btm) {
        // Scales to a fixed height of 400 pixels keeping the aspect ratio, e.g. 1200x600 gives
        // width 1200 / 600 * 400 = 800, so 800x400.
        Bitmap scaled = Bitmap.createScaledBitmap(btm,
                (int) ((double) btm.getWidth() / btm.getHeight() * 400.0), 400, false);
        compositeDisposable.add(repository.getPaciById(ThemeImageResolver.bitmapToBase64(scaled))
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(
                        this::onUploaded, errorConsumer()
                ));
    }
}
