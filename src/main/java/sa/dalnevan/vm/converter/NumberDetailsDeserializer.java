/*
 * Deserializes NumberDetails from either a wrapper object that holds "random_number_details" or
 * from the details object itself. The chosen object is passed to a separate Gson that parses dates
 * with the dd-MM-yyyy HH:mm:ss adapter and phone numbers with MobileNumberDeserializer.
 */
package sa.dalnevan.vm.converter;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.number.NumberDetails;

/**
 * Десериализатор класса {@link NumberDetails}
 */
public class NumberDetailsDeserializer implements JsonDeserializer<NumberDetails> {
    @Override
    public NumberDetails deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonObject numberDetailsJson;
        // For {"random_number_details": {...}}, only the inner object is parsed, and any other
        // keys in the wrapper are ignored.
        if (jsonObject.has("random_number_details")) {
            numberDetailsJson = jsonObject.get("random_number_details").getAsJsonObject();
        } else {
            numberDetailsJson = jsonObject;
        }

        VirginGsonConverterFactory.CustomDateTypeAdapter customDateTypeAdapter =
                new VirginGsonConverterFactory.CustomDateTypeAdapter("dd-MM-yyyy HH:mm:ss");
        // A fresh Gson is used instead of the context because the main Gson has this class
        // registered for NumberDetails, so asking the context would call this method again.
        NumberDetails numberDetails = new GsonBuilder()
                .registerTypeAdapter(Date.class, customDateTypeAdapter)
                .registerTypeAdapter(MobileNumber.class, new MobileNumberDeserializer())
                .create()
                .fromJson(numberDetailsJson, NumberDetails.class);

        return numberDetails;
    }
}
