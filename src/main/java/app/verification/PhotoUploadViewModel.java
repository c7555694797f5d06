package app.verification;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.repository.PaciDataRepository;

import app.signature.VerifyResponse;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.ThemeImageResolver;

/**
 * ViewModel responsible for uploading a selected photo for PACI registration.
 *
 * This ViewModel resizes a given image before encoding it into a Base64 string,
 * and then sends it to the backend using the `PaciDataRepository`.
 *
 * It handles success and error responses from the API call.
 */
public class PhotoUploadViewModel extends BaseViewModel2 {
    private PaciDataRepository repository;
    /**
     * Passed unchanged as the first argument of getPaciData.
     */
    private final int imageQuality = 5;
    private final SingleLiveEvent2<Boolean> uploadSuccess = new SingleLiveEvent2<>();

    /**
     * Constructor to inject the PaciDataRepository instance.
     *
     * @param repository The repository responsible for handling PACI-related API calls.
     */
    public PhotoUploadViewModel(PaciDataRepository repository) {
        this.repository = repository;
    }

    /**
     * Handles the successful API response after uploading the PACI photo.
     *
     * @param response The API response received.
     * @throws Exception If any error occurs during the handling of the response.
     */
    private void onUploadResponse(Response response) throws Exception {
        // The body is cast to VerifyResponse. A null body reaches handleUploadResult as null and
        // takes the failure branch.
        VerifyResponse verifyResponse = (VerifyResponse) response.body();
        handleUploadResult(verifyResponse);
    }

    /**
     * Creates a Throwable consumer to handle any error during the upload process.
     * Sets loading state to false and passes the error to a general error consumer.
     *
     * @return A Consumer<Throwable> that handles the error.
     */
    private Consumer<Throwable> createUploadErrorHandler() {
        // Loading is switched off at the moment this is called, not when an error later arrives.
        // The returned consumer does the error reporting.
        getSimpleProgressLoading().setValue(false);
        return this.errorConsumer();
    }

    /**
     * Handles the result of the upload API call.
     * If the response is valid and contains no error message, the upload success event is triggered.
     * Otherwise, the error handler is invoked.
     *
     * @param response The structured response from the verification API.
     */
    private void handleUploadResult(VerifyResponse response) {
        // Success needs a non-null response and a null or empty error message. TextUtils.isEmpty
        // treats both the same.
        if (response != null && TextUtils.isEmpty(response.getErrorMessage())) {
            getSimpleProgressLoading().setValue(false);
            uploadSuccess.setValue(true); // Notify observers of successful upload
        } else {
            errorConsumer(new Exception(response != null ? response.getErrorMessage() : null));
        }
    }

    /**
     * Provides access to the LiveData that notifies the UI of upload success.
     *
     * @return A SingleLiveEvent2<Boolean> for observing upload success.
     */
    SingleLiveEvent2<Boolean> getUploadSuccess() {
        return uploadSuccess;
    }

    /**
     * Entry point to upload a photo.
     * Converts the bitmap to a resized Base64 string and sends it to the backend.
     *
     * @param imageBitmap The image captured or selected by the user.
     */
    void uploadPhoto(Bitmap imageBitmap) {
        // Scale the image to a height of 400 pixels, keeping its aspect ratio
        imageBitmap = Bitmap.createScaledBitmap(
                imageBitmap,
                (int) ((imageBitmap.getWidth() / (double) imageBitmap.getHeight()) * 400),
                400,
                false
        );

        // Submit upload request and handle response or error
        addDisposableDefault(
                repository.getPaciData(imageQuality, ThemeImageResolver.bitmapToBase64(imageBitmap)),
                response -> onUploadResponse(response),
                createUploadErrorHandler()
        );
    }

}
