// Stands in for RxJava 2's Disposable as R8 left it for the copied reactive core: one method, b(),
// that disposes the resource (the copies never ask isDisposed).
package l9;

public interface b_2 {
    void b();
}
