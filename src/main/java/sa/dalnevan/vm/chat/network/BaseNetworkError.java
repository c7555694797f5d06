/*
 * Plain data holder for a network error that Gson can fill from a JSON body with the keys code,
 * error and errorMessageRes. technicalErrorMassage has no annotation, so Gson maps it by its field
 * name. Callers read and write all fields through getters and setters, and each constructor sets
 * at most one field.
 */
package sa.dalnevan.vm.chat.network;

import com.google.gson.annotations.SerializedName;

public class BaseNetworkError {

    @SerializedName("code")
    private int errorCode;
    private String technicalErrorMassage;
    @SerializedName("error")
    private String errorMessage;
    /**
     * Stays -1 unless the JSON or a setter supplies a value; VirginError sets it only for
     * unknown-host failures.
     */
    @SerializedName("errorMessageRes")
    private long errorMessageRes = -1;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getErrorMessageRes() {
        return errorMessageRes;
    }

    public String getTechnicalErrorMassage() {
        return technicalErrorMassage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorMessageRes(long errorMessageRes) {
        this.errorMessageRes = errorMessageRes;
    }

    public void setTechnicalErrorMassage(String technicalErrorMassage) {
        this.technicalErrorMassage = technicalErrorMassage;
    }

    public BaseNetworkError() {
    }

    public BaseNetworkError(int errorCode) {
        setErrorCode(errorCode);
    }

    public BaseNetworkError(String message) {
        setErrorMessage(message);
    }

}
