// Stands in for Tink's com.google.crypto.tink.Key as R8 left it under the copied AES-CMAC key: a key
// base that takes a merged-class kind and exposes its parameters and id requirement.
package keys;

import com.google.crypto.tink.Parameters;

public abstract class KeyBase {
    public final int kind;

    public KeyBase(int kind) {
        this.kind = kind;
    }

    public abstract Integer getIdRequirement();

    public abstract Parameters getParameters();
}
