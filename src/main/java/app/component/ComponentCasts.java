package app.component;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ComponentCasts {

    /**
     * Casts the given component holder to the provided {@code componentType} class,
     * unwrapping holders that implement {@link GeneratedComponentManager}.
     *
     * @throws IllegalStateException if {@code componentHolder} implements neither
     *      {@link GeneratedComponent} nor {@link GeneratedComponentManager}.
     */
    public static <T> T getComponent(Object componentHolder, Class<T> componentType) {
        // The GeneratedComponent check comes first, so a holder implementing both is cast directly. cast throws
        // ClassCastException when the holder is not componentType.
        if (componentHolder instanceof GeneratedComponent) {
            return componentType.cast(componentHolder);
        } else if (componentHolder instanceof GeneratedComponentManager) {
            // Recurses on what F2() returns, following chains of GeneratedComponentManager holders until an GeneratedComponent is
            // reached.
            return getComponent(((GeneratedComponentManager) componentHolder).generatedComponent(), componentType);
        } else {
            throw new IllegalStateException(
                    String.format(
                            "Given component holder %s does not implement %s or %s",
                            componentHolder.getClass(),
                            GeneratedComponent.class,
                            GeneratedComponentManager.class));
        }
    }
}
