/*
 * Maps a Throwable from a Retrofit call into a VirginError whose code tells the kind of failure,
 * and turns a Retrofit response with a non-success status into a thrown HttpException.
 * parseVirginError checks the throwable's type in a fixed order. For HTTP statuses other than 500
 * and 404 it reads the JSON error body and can adopt a code supplied by the server.
 * isErrorNoAgentAvailable on the result depends on that server code being copied in.
 */
package sa.dalnevan.vm.chat.network;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import timber.log.Timber;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import sa.dalnevan.vm.chat.R;

public class VirginError extends BaseNetworkError {

    public static final int ERROR_SERVER = 1000;
    public static final int ERROR_TIME_OUT = 1001;
    public static final int ERROR_NETWORK = 4200033;
    public static final int ERROR_SPECIFIC_TEXT_FROM_LOCALISE = 10002;
    /**
     * parseVirginError never sets this code directly, so it can only come from a code field in an
     * HTTP error body.
     */
    private static final int ERROR_CHAT_NO_AGENT_AVAILABLE = -7208;

    public VirginError() {
    }

    public VirginError(int errorCode) {
        setErrorCode(errorCode);
    }

    public VirginError(String message) {
        setErrorMessage(message);
    }

    @NonNull
    public static VirginError parseVirginError(Throwable t) {
        VirginError virginError = new VirginError();

        if (t instanceof VirginException) {
            // The exception's message becomes the error message unchanged; no other branch sets a
            // message.
            virginError.setErrorCode(ERROR_SPECIFIC_TEXT_FROM_LOCALISE);
            virginError.setErrorMessage(t.getMessage());
            return virginError;
        } else if (t instanceof HttpException) {
            HttpException exception = (HttpException) t;
            if (exception.code() == 500) {
                virginError.setErrorCode(ERROR_SERVER);
                Timber.e("VirginError 404 API error appear " + t.getMessage());
                return virginError;
            } else if (exception.code() == 404) {
                virginError.setErrorCode(ERROR_SERVER);
                Timber.e("VirginError 404 API error appear " + t.getMessage());
                return virginError;
            } else {
                try {
                    // A missing response or body, an I/O error or text that is not JSON all throw
                    // here, and every such failure ends in the catch with ERROR_NETWORK.
                    JSONObject jsonObject = new JSONObject(((HttpException) t).response().errorBody().string());

                    if (jsonObject.has("error")) {
                        virginError.setErrorCode(ERROR_SERVER);
                        Timber.e("VirginError API HTTP error appear  " + jsonObject.getString("error"));
                    } else if (jsonObject.has("advice")) {
                        virginError.setErrorCode(ERROR_SERVER);
                        Timber.e("VirginError API HTTP error appear  " + jsonObject.getString("advice"));
                    } else {
                        virginError.setErrorCode(ERROR_SERVER);
                        Timber.e("VirginError API HTTP error appear  " + t.getMessage());
                    }
                    // A numeric code in the body replaces the ERROR_SERVER set above, so {"code":
                    // -7208} yields code -7208 and isErrorNoAgentAvailable returns true. A code
                    // that is not an integer makes getInt throw, and the catch then sets
                    // ERROR_NETWORK instead.
                    if (jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        virginError.setErrorCode(code);
                        Timber.e("VirginError API HTTP error appear  " + t.getMessage());
                    }
                } catch (Exception e) {
                    virginError.setErrorCode(ERROR_NETWORK);
                     Timber.e("VirginError API HTTP error appear  " + t.getMessage());

                }
            }
        } else if (t instanceof SocketTimeoutException) {
            virginError.setErrorCode(ERROR_TIME_OUT);
        } else if (t instanceof UnknownHostException) {
            virginError.setErrorCode(ERROR_NETWORK);
            // Only this branch sets a string resource id; every other branch leaves
            // errorMessageRes at its default.
            virginError.setErrorMessageRes(R.string.error_4200033);
        } else if (t!=null){
            virginError.setErrorCode(ERROR_SERVER);
        } else {
            // A null throwable reaches this branch and counts as a network error.
            virginError.setErrorCode(ERROR_NETWORK);
        }
        return virginError;
    }

    /**
     * Returns normally only for 200, 201 and 204; any other status is thrown as an HttpException
     * that parseVirginError can map later.
     */
    public static void parseVirginErrorThrowException(Response<Void> response) {
        switch (response.code()) {
            case HttpURLConnection.HTTP_CREATED:
            case HttpURLConnection.HTTP_OK:
                break;
            case HttpURLConnection.HTTP_NO_CONTENT:
                break;
            default:
                throw new HttpException(response);
        }
    }

    @Override
    public String getErrorMessage() {
        return super.getErrorMessage();
    }

    public boolean isErrorNoAgentAvailable() {
        return ERROR_CHAT_NO_AGENT_AVAILABLE == getErrorCode();
    }


}
