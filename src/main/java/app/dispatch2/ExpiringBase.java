/*
 * Abstract base on model.BaseModel; every concrete subclass must implement getTtl, returning a
 * long.
 */
package app.dispatch2;

public abstract class ExpiringBase extends model.BaseModel {
    public abstract long getTtl();
}
