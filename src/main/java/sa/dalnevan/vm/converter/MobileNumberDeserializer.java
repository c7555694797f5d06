/*
 * Turns a bare JSON value into a MobileNumber by handing its string form to the constructor.
 */
package sa.dalnevan.vm.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import sa.dalnevan.vm.model.MobileNumber;

public class MobileNumberDeserializer implements JsonDeserializer<MobileNumber> {

    @Override
    public MobileNumber deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws for JSON objects and arrays, so only primitives are accepted.
        return new MobileNumber(json.getAsString());
    }
}
