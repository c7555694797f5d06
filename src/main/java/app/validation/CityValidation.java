/*
 * Carries the validate_city flag from a JSON response; Gson leaves it false when the field is
 * missing.
 */
package app.validation;

import com.google.gson.annotations.SerializedName;

public class CityValidation {

    @SerializedName("validate_city")
    private boolean validateCity;

    public boolean isValidateCity() {
        return validateCity;
    }
}
