/*
 * Keeps one SharedInstance, created when this class loads, reachable as SharedHolder.shared.
 */
package app.shared;

import core.SharedInstance;

public abstract class SharedHolder {
    public static final SharedInstance shared = new SharedInstance();
}
