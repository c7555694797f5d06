package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

/**
 * Represents a generic type `T`. Java doesn't yet provide a way to
 * represent generic types, so this class does. Forces clients to create a
 * subclass of this class which enables retrieval the type information even
 * at runtime.
 *
 * <p>For example, to create a type literal for `List<String>`, you can
 * create an empty anonymous inner class:
 *
 * <pre>
 * TypeToken2&lt;List&lt;String&gt;&gt; list = new TypeToken2&lt;List&lt;String&gt;&gt;() {};
 * </pre>
 */
public class TypeToken2<T> {
    /** The raw type this type token represents. */
    final Class<? super T> rawType;

    /** The Java type this type token represents. */
    final Type type;

    /**
     * Hash code of {@link #type}, computed once on construction.
     */
    final int hashCode;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     */
    @SuppressWarnings("unchecked")
    protected TypeToken2() {
        // type is assigned first because rawType and hashCode both derive from it. It is read from
        // the direct superclass, so the subclass must supply T.
        this.type = captureType(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hashCode = type.hashCode();
    }

    /** Creates a and returns a new type token for the specified type. */
    public static <T> TypeToken2<T> get(Class<T> type) {
        return new TypeToken2<T>(type);
    }

    /** Creates and returns a new type token for the specified type. */
    public static TypeToken2<?> get(Type type) {
        // The static type is unknown here, so the token is built as TypeToken2<Object>.
        return new TypeToken2<Object>(type);
    }

    /**
     * Returns a new type token for the given type, kept in canonical form.
     */
    TypeToken2(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    /**
     * Returns the raw (non-generic) type for this type.
     */
    public final Class<? super T> getRawType() {
        return rawType;
    }

    /**
     * Gets underlying {@code Type} instance.
     */
    public final Type getType() {
        return type;
    }

    /**
     * Returns the type from super class's type parameter in canonical form.
     */
    static Type captureType(Class<?> clazz) {
        // Only the immediate superclass is inspected; a subclass declared without a type argument
        // yields a plain Class and is rejected.
        Type superclass = clazz.getGenericSuperclass();
        if (superclass instanceof Class<?>)  
            throw new RuntimeException("Missing type parameter.");   
        ParameterizedType predType = (ParameterizedType) superclass;
        
        // Takes the first type argument, which is T because TypeToken2 declares exactly one.
        return $Gson$Types.canonicalize(predType.getActualTypeArguments()[0]);
    }

    /**
     * Returns {@code true} if {@code this} is the exact same type as {@code other}.
     */
    @Override
    public final boolean equals(Object o) {
        // Equality depends on type alone; rawType and the cached hash both follow from it.
        return o instanceof TypeToken2<?>
                && $Gson$Types.equals(type, ((TypeToken2<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
