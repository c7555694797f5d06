/*
 * Pairs an ApiException2 with a CardErrorType, both set once in the constructor and only read
 * afterwards.
 */
package sa.dalnevan.vm.model;

import app.network.ApiException2;
import sa.dalnevan.vm.type.CardErrorType;

/**
 * @Desc : Stuff for error handling
 */

public class TypedServiceError {

    private ApiException2 error;
    private CardErrorType type;

    /**
     * Takes the type first and the exception second, which is the reverse of the field order.
     */
    public TypedServiceError(CardErrorType type, ApiException2 error) {

        this.error = error;
        this.type = type;
    }

    public ApiException2 getError() {
        return error;
    }

    public CardErrorType getType() {
        return type;
    }
}
