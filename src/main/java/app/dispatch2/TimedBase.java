/*
 * Adds nothing to ExpiringBase, so concrete subclasses must still implement getTtl.
 */
package app.dispatch2;

public abstract class TimedBase extends ExpiringBase {
}
