package reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.support.AppLogger;

/**
 * Calls into classes that may be absent or of another version (the document reader's native core,
 * the optional WLT decoder) by reflection. A method that cannot be found is null; a call that
 * fails is logged and gives null.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /** The method of the object's class with that name and those parameter types, or null. */
    public static Method getMethod(Object target, String name, Class<?>... parameterTypes) {
        if (target == null) {
            return null;
        }
        return findMethod(target.getClass(), name, parameterTypes);
    }

    /** The (static) method of the class with that name and those parameter types, or null. */
    public static Method getStaticMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        if (clazz == null) {
            return null;
        }
        return findMethod(clazz, name, parameterTypes);
    }

    /** Calls the method on the target (ignored for a static method); null when it cannot be called. */
    public static Object invoke(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            AppLogger.logException(e);
        } catch (InvocationTargetException e) {
            AppLogger.logException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
        }
        return null;
    }

    private static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            try {
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e2) {
                AppLogger.logInfo("No method " + name + " in " + clazz.getName());
                return null;
            }
        }
    }
}
