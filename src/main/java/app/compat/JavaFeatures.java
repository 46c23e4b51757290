/*
 * Probes once, at class load, for java.util.Optional and uses the result to decide whether
 * Method.isDefault may be called.
 */
package app.compat;

import java.lang.reflect.Method;

public final class JavaFeatures {
    public static final JavaFeatures CURRENT;
    public final int level;

    // Level 1 when java.util.Optional can be loaded, else 0
    static {
        JavaFeatures features;
        try {
            Class.forName("java.util.Optional");
            features = new JavaFeatures(1);
        } catch (ClassNotFoundException e) {
            features = new JavaFeatures(0);
        }
        CURRENT = features;
    }

    public JavaFeatures(int i) {
        this.level = i;
    }

    public final boolean isDefaultMethod(Method method) {
        switch (this.level) {
            case 1:
                // isDefault and Optional both arrived in Java 8, so a runtime that loads Optional
                // also has this method.
                return method.isDefault();
            default:
                return false;
        }
    }
}
