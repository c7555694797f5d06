/*
 * Reads a Price from a JSON number, or a numeric string, by converting it with getAsFloat.
 */
package sa.dalnevan.vm.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import sa.dalnevan.vm.model.Price;

public class PriceDeserializer implements JsonDeserializer<Price>{

    @Override
    public Price deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The value is narrowed to float, so 19.99 is stored as the nearest float.
        return new Price(json.getAsFloat());
    }
}
