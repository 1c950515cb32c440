/*
 * Looks up android.os.SystemProperties.get(String) by reflection once, when the class loads.
 */
package app.floatwindow;

import java.lang.reflect.Method;

public class SystemPropertyReflect {
    /**
     * Null if the class or the method can't be found. Every failure is swallowed, so callers must
     * check it before invoking.
     */
    public static final Method getMethod;

    static {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            try {
                // Falls back to the system class loader if the first lookup fails.
                clazz = ClassLoader.getSystemClassLoader().loadClass("android.os.SystemProperties");
            } catch (ClassNotFoundException ignored) {
            }
        }

        Method method = null;
        if (clazz != null) {
            try {
                method = clazz.getMethod("get", String.class);
            } catch (Exception ignored) {
            }
        }
        getMethod = method;
    }
}
