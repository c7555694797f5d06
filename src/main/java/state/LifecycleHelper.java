/*
 * Saves and restores the fields marked Saved by reflection, walking from the object's class up
 * through its superclasses and stopping before Object. saveState writes each non-static marked
 * field into the Bundle under a key built from its class and name. restoreState reads the values
 * back under the same keys, so keys match only for the same class hierarchy. saveInstanceState and
 * restoreInstanceState only forward to these two methods.
 */
package state;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Keeps a screen's fields marked {@link Saved} across its recreation: the base fragments save them into the
 * instance state and put them back in onCreate.
 */
public final class LifecycleHelper {

    /** A field whose value is kept in the instance state (a Serializable or Parcelable value, or a primitive). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Saved {
    }

    private LifecycleHelper() {
    }

    public static void saveState(Object target, Bundle outState) {
        if (target == null || outState == null) return;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Saved.class) || Modifier.isStatic(field.getModifiers())) continue;
                try {
                    field.setAccessible(true);
                    Object value = field.get(target);
                    String key = key(c, field);
                    // Parcelable is tried first. A null is stored as a null Serializable so that
                    // the key still exists. A value that is neither Parcelable nor Serializable is
                    // not saved.
                    if (value instanceof Parcelable) outState.putParcelable(key, (Parcelable) value);
                    else if (value == null || value instanceof Serializable) outState.putSerializable(key, (Serializable) value);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    public static void restoreState(Object target, @Nullable Bundle savedInstanceState) {
        if (target == null || savedInstanceState == null) return;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String key = key(c, field);
                if (!field.isAnnotationPresent(Saved.class) || !savedInstanceState.containsKey(key)) continue;
                try {
                    field.setAccessible(true);
                    Object value = savedInstanceState.get(key);
                    // A stored null is never written into a primitive field, because that would
                    // throw. A value of the wrong type throws IllegalArgumentException, which is
                    // ignored, so the field keeps its current value.
                    if (value != null || !field.getType().isPrimitive()) field.set(target, value);
                } catch (IllegalAccessException | IllegalArgumentException ignored) {
                }
            }
        }
    }

    public static void saveInstanceState(Object target, Bundle outState) {
        saveState(target, outState);
    }

    public static void restoreInstanceState(Object target, @Nullable Bundle savedInstanceState) {
        restoreState(target, savedInstanceState);
    }

    /**
     * The declaring class name is part of the key. A subclass field with the same name as a
     * superclass field therefore gets its own entry, e.g. Base#count and Child#count.
     */
    private static String key(Class<?> c, Field field) {
        return c.getName() + "#" + field.getName();
    }
}
