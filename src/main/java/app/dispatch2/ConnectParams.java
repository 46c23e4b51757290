/*
 * Immutable holder for a session namespaces map and a Core.Model.Pairing. Equality, hashing and
 * text form are all built from these two fields.
 */
package app.dispatch2;

import com.valtatix.android.Core;

import java.util.Map;

public final class ConnectParams extends ui.ActionIcons {
    public final Map sessionNamespaces;
    public final Core.Model.Pairing pairing;

    public ConnectParams(Map sessionNamespaces, Core.Model.Pairing pairing) {
        super(0);

        this.sessionNamespaces = sessionNamespaces;
        this.pairing = pairing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ConnectParams) {
            ConnectParams params = (ConnectParams) other;
            // Both fields must match, and a null sessionNamespaces throws NullPointerException
            // here instead of comparing as unequal.
            return this.sessionNamespaces.equals(params.sessionNamespaces) &&
                    this.pairing.equals(params.pairing);
        }
        return false;

    }

    @Override
    public final int hashCode() {
        // 29791 is 31 cubed; for example a namespaces hash of 1 and a pairing hash of 2 give
        // (29791 + 2) * 31 = 923583.
        int result = this.sessionNamespaces.hashCode();
        result = result * 29791;
        result = result + this.pairing.hashCode();
        result = result * 31;
        return result;
    }

    @Override
    public final String toString() {
        // The properties, scopedProperties and authentication parts are fixed text, not fields of
        // this class.
        return "ConnectParams(sessionNamespaces=" +
                this.sessionNamespaces +
                ", properties=null, scopedProperties=null, pairing=" +
                this.pairing +
                ", authentication=null)";
    }
}
