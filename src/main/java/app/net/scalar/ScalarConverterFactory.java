/*
 * Supplies Retrofit converters for plain-text scalars. Request values of String, the primitives
 * and their boxed forms are sent as their text. Response bodies are parsed back into the requested
 * scalar by one shared converter instance per type. Returning null for any other type lets
 * Retrofit move on to the next registered factory.
 */
package app.net.scalar;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain retrofit2.Converter.Factory converter factory} which uses scalar conversions for text-based
 * scalar types like {@code String} and primitives.
 */
public final class ScalarConverterFactory extends Converter.Factory {
    /**
     * Each call builds a new factory; the private constructor makes this the only way to get one.
     */
    public static ScalarConverterFactory create() {
        return new ScalarConverterFactory();
    }

    private ScalarConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                        Annotation[] methodAnnotations, Retrofit retrofit) {
        // Types are compared by identity against Class objects, so parameterized or wildcard types
        // never match and fall through to null.
        if (type == String.class || type == boolean.class || type == Boolean.class || type == byte.class
                || type == Byte.class || type == char.class || type == Character.class || type == double.class
                || type == Double.class || type == float.class || type == Float.class || type == int.class
                || type == Integer.class || type == long.class || type == Long.class || type == short.class
                || type == Short.class) {
            return ObjectToStringBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                   Annotation[] annotations, Retrofit retrofit) {
        // String is passed through unparsed. The other branches pair each primitive with its box,
        // so int and Integer both reach IntegerResponseConverter.
        if (type == String.class) return StringResponseConverter.INSTANCE;
        if (type == Boolean.class || type == boolean.class) {
            return BooleanResponseConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ByteResponseConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return CharacterResponseConverter.INSTANCE;
        }
        if (type == Double.class || type == double.class) {
            return DoubleResponseConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return FloatResponseConverter.INSTANCE;
        }
        if (type == Integer.class || type == int.class) {
            return IntegerResponseConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return LongResponseConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ShortResponseConverter.INSTANCE;
        }
        return null;
    }
}
