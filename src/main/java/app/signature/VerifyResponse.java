package app.signature;

import lombok.Getter;

/**
 * SignatureViewModel treats a null or empty errorMessage as a successful verification.
 */
public class VerifyResponse {

    @Getter
    private String errorMessage;
}
