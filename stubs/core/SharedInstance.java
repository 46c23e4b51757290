// Stands in for an unidentified library's process-wide singleton held by app.shared.SharedHolder;
// nothing reads its state.
package core;

public final class SharedInstance {
}
