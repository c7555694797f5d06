package sa.dalnevan.vm.chat.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Gson converter of the chat API: bodies are read and written as JSON with the models'
 * SerializedName fields.
 */
public class VirginGsonConverterFactory {

    private VirginGsonConverterFactory() {
    }

    public static GsonConverterFactory create() {
        final Gson gson = new GsonBuilder().create();
        return GsonConverterFactory.create(gson);
    }
}
