/*
 * Verification result; a null or empty error message means the signature passed.
 */
package app.signature;

public class VerifyResponse {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
