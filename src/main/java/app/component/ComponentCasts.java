package app.component;

import fn.a_2;
import fn.b_2;

public final class ComponentCasts {

    /**
     * Casts the given component holder to the provided {@code componentType} class,
     * unwrapping holders that implement {@link b_2}.
     *
     * @throws IllegalStateException if {@code componentHolder} implements neither
     *      {@link a_2} nor {@link b_2}.
     */
    public static <T> T getComponent(Object componentHolder, Class<T> componentType) {
        // The a_2 check comes first, so a holder implementing both is cast directly. cast throws
        // ClassCastException when the holder is not componentType.
        if (componentHolder instanceof a_2) {
            return componentType.cast(componentHolder);
        } else if (componentHolder instanceof b_2) {
            // Recurses on what F2() returns, following chains of b_2 holders until an a_2 is
            // reached.
            return getComponent(((b_2) componentHolder).F2(), componentType);
        } else {
            throw new IllegalStateException(
                    String.format(
                            "Given component holder %s does not implement %s or %s",
                            componentHolder.getClass(),
                            a_2.class,
                            b_2.class));
        }
    }
}
