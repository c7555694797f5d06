package sa.dalnevan.vm.converter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.packs.StandalonePackCache;

/**
 * Десериализатор для
 * {@link StandalonePackCache}
 */

public class PackDeserializer implements JsonDeserializer<StandalonePackCache> {

    @Override
    public StandalonePackCache deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        // A plain Gson is used, so the factory's custom adapters (dates, Price, MobileNumber) do
        // not apply inside "Packs".
        StandalonePackCache onDemandPack = new Gson().fromJson(jsonObject.get("Packs"), StandalonePackCache.class);

        // "showBuyAndEarn" and "GarviTo" sit beside "Packs", not inside it, so they are
        // copied onto the result by hand.
        if (jsonObject.has("showBuyAndEarn")) {
            onDemandPack.setShowBuyAndEarn(jsonObject.get("showBuyAndEarn").getAsBoolean());
        }

        if (jsonObject.has("GarviTo")) {
            //поле "GarviTo" на самом деле имеет тип ArrayList<CurrentPlanDetails>, так что нужна ещё одна десериализация
            Type arrayListOfCurrentPlanDetails = new TypeToken<ArrayList<CurrentPlanDetails>>() {}.getType();
            Gson details = new GsonBuilder().create();
            ArrayList<CurrentPlanDetails> garviTo = details.fromJson(jsonObject.get("GarviTo"), arrayListOfCurrentPlanDetails);

            //полученный список сохраняем в StandalonePackCache
            onDemandPack.setGarviTo(garviTo);
        }

        return onDemandPack;
    }
}
