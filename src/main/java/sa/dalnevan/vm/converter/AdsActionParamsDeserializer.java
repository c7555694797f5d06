/*
 * Builds an ExtrasParams from a JSON object by reading each known key by hand. An absent string
 * key gives null and an absent int key gives 0, so an explicit 0 in the JSON cannot be told apart
 * from a missing one. The comma-separated RechargeOptions string is turned into an int array.
 */
package sa.dalnevan.vm.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import sa.dalnevan.vm.model.ads.ExtrasParams;

/**
 * Десериализатор для
 * {@link ExtrasParams}
 */

public class AdsActionParamsDeserializer implements JsonDeserializer<ExtrasParams> {

    @Override
    public ExtrasParams deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, so
        // arrays and primitives fail here before any key is read.
        JsonObject jsonObject = json.getAsJsonObject();
        String planIDs = jsonObject.has("PlanIDs") ? jsonObject.get("PlanIDs").getAsString() : null;
        int[] rechargeOptions = null;
        if (jsonObject.has("RechargeOptions")) {
            String rechargeOptionsStr = jsonObject.get("RechargeOptions").getAsString();
            // For example, "10,20,50" splits into three parts and becomes {10, 20, 50}. Each part
            // must be a bare integer with no spaces, or Integer.parseInt throws
            // NumberFormatException.
            String[] optionsArray = rechargeOptionsStr.split(",");
            rechargeOptions = new int[optionsArray.length];
            for (int i = 0; i < optionsArray.length; i++) {
                rechargeOptions[i] = Integer.parseInt(optionsArray[i]);
            }
        }
        int selectedOption = jsonObject.has("SelectedOption") ? jsonObject.get("SelectedOption").getAsInt() : 0;
        String url = jsonObject.has("URL") ? jsonObject.get("URL").getAsString() : null;
        String showHistory = jsonObject.has("showHistory") ? jsonObject.get("showHistory").getAsString() : null;
        String amount = jsonObject.has("amount") ? jsonObject.get("amount").getAsString() : null;
        String planId = jsonObject.has("planId") ? jsonObject.get("planId").getAsString() : null;
        String buyPackCategory = jsonObject.has("buyPackCategory") ? jsonObject.get("buyPackCategory").getAsString() : null;
        String countryCode = jsonObject.has("country_code") ? jsonObject.get("country_code").getAsString() : null;
        int value = jsonObject.has("value") ? jsonObject.get("value").getAsInt() : 0;
        String serviceName = jsonObject.has("ServiceName") ? jsonObject.get("ServiceName").getAsString() : null;

        // The arguments are not in read order: buyPackCategory comes before amount and showHistory
        // here. Any reordering must still match the ExtrasParams constructor's parameter order.
        return new ExtrasParams(planIDs, rechargeOptions, selectedOption, url, buyPackCategory, amount, showHistory, planId, countryCode, value, serviceName);
    }
}
