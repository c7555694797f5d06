/*
 * Builds one Gson with every converter-package adapter registered and wraps it in a
 * GsonConverterFactory. CustomDateTypeAdapter handles java.util.Date, java.sql.Timestamp and
 * java.sql.Date. On reading, it tries a chain of formats under a lock; on writing, it uses a
 * single format.
 */
package sa.dalnevan.vm.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.ads.ExtrasParams;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.StandalonePackCache;

import app.network.gson.GsonConverterFactory;

public class VirginGsonConverterFactory {

    public static GsonConverterFactory createGsonFactory() {

        // One adapter instance serves all three date types. Its SimpleDateFormat objects hold
        // mutable parse state, which is why the adapter locks around every use of them.
        CustomDateTypeAdapter customDateTypeAdapter = new CustomDateTypeAdapter("dd-MM-yyyy HH:mm:ss");

        // registerTypeAdapter matches exact types only, so each date subclass needs its own
        // registration to reach the shared adapter.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(java.util.Date.class, customDateTypeAdapter)
                .registerTypeAdapter(MobileNumber.class, new MobileNumberDeserializer())
                .registerTypeAdapter(Timestamp.class, customDateTypeAdapter)
                .registerTypeAdapter(Price.class, new PriceDeserializer())
                .registerTypeAdapter(Date.class, customDateTypeAdapter)
                .registerTypeAdapter(ExtrasParams.class, new AdsActionParamsDeserializer())
                .registerTypeAdapter(NumberDetails.class, new NumberDetailsDeserializer())
                .registerTypeAdapter(StandalonePackCache.class,new PackDeserializer())
                .create();

        return GsonConverterFactory.create(gson);
    }

    /**
     * Адаптер дат: при чтении сначала используется основной формат,
     * при записи - резервный формат с Locale.US.
     */
    public static class CustomDateTypeAdapter implements JsonSerializer<java.util.Date>, JsonDeserializer<java.util.Date> {

        /**
         * primaryFormat is tried first on parse. fallbackFormat is tried second and is also the
         * only format used for output. With the pattern constructor, both formats use the same
         * pattern and differ only in locale: fallback is fixed to US, primary follows the device
         * locale.
         */
        private final DateFormat fallbackFormat;
        private final DateFormat primaryFormat;

        /**
         * With no pattern, both formats use the DEFAULT date-time style, so the accepted text
         * depends on locale.
         */
        public CustomDateTypeAdapter() {
            this(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US),
                    DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }

        public CustomDateTypeAdapter(String datePattern) {
            this(new SimpleDateFormat(datePattern, Locale.US),
                    new SimpleDateFormat(datePattern, Locale.getDefault()));
        }

        /**
         * Package-private so that the two public constructors share field setup.
         */
        CustomDateTypeAdapter(DateFormat fallbackFormat, DateFormat primaryFormat) {
            this.fallbackFormat = fallbackFormat;
            this.primaryFormat = primaryFormat;
        }

        @Override
        public java.util.Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            // Objects and arrays are rejected here. Numbers pass as primitives and are read
            // through getAsString, so 5 is parsed as the text "5".
            if (!(json instanceof JsonPrimitive)) {
                throw new JsonParseException("The date should be a string value");
            }

            // An empty string returns null instead of trying the parse chain.
            if(!json.getAsString().isEmpty()){
                final java.util.Date parsedDate = parseDate(json);

                // The result is chosen by the exact requested type; a Timestamp field, for
                // example, gets a Timestamp with the same milliseconds. Any other type throws
                // IllegalArgumentException, not JsonParseException.
                if (type == java.util.Date.class) {
                    return parsedDate;
                } else if (type == Timestamp.class) {
                    return new Timestamp(parsedDate.getTime());
                } else if (type == Date.class) {
                    return new Date(parsedDate.getTime());
                } else {
                    throw new IllegalArgumentException(
                            getClass() + " cannot deserialize to " + type);
                }
            }

            return null;
        }

        @Override
        public JsonElement serialize(java.util.Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Takes the same lock as parseDate. Output always uses fallbackFormat, so with the
            // pattern constructor, dates are written as dd-MM-yyyy HH:mm:ss in US locale.
            synchronized (primaryFormat) {
                final String dateFormatAsString = fallbackFormat.format(src);
                return new JsonPrimitive(dateFormatAsString);
            }
        }

        private java.util.Date parseDate(JsonElement json) {
            // Order of attempts: primary, then fallback, then ISO 8601, then Joda. For example, a
            // value with a 'T' between date and time fails both pattern formats and is handled by
            // ISO8601Utils.
            synchronized (primaryFormat) {
                //парсим в первую очередь основным форматом, затем резервным, ISO 8601 и Joda
                try {
                    return primaryFormat.parse(json.getAsString());
                } catch (ParseException ignored) {
                }

                try {
                    return fallbackFormat.parse(json.getAsString());
                } catch (ParseException ignored) {
                }

                try {
                    return ISO8601Utils.parse(json.getAsString(), new ParsePosition(0));
                } catch (ParseException e) {
                    // This is the last resort. If Joda cannot parse the text either, it throws
                    // IllegalArgumentException, which leaves deserialize unwrapped.
                    return DateTime.parse(json.getAsString()).toDate();
                }
            }
        }

        /**
         * Only the class of primaryFormat is shown, so the pattern constructor gives
         * "CustomDateTypeAdapter(SimpleDateFormat)".
         */
        public String toString() {
            return CustomDateTypeAdapter.class.getSimpleName() + '(' + primaryFormat.getClass().getSimpleName() + ')';
        }
    }
}
