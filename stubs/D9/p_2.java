// Stand-in for kotlin.Result in its boxed form: the decompiled coroutine frames box a finished
// value with `new Result(value)`, whose constructor is private in the real stdlib.
package D9;

public final class p_2 implements java.io.Serializable {
    public final Object value;

    public p_2(Object value) {
        this.value = value;
    }

    public String toString() {
        return "Result(" + value + ")";
    }
}
