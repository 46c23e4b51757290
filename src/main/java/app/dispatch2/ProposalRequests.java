/*
 * Value object around one authentication list; its equality, hash and text all come from that
 * field.
 */
package app.dispatch2;

import java.util.List;

public final class ProposalRequests extends model.BaseModel {
    /**
     * Declared as Object, but the only constructor stores a List here.
     */
    public final Object authentication;

    public ProposalRequests(List authentication) {
        super();

        this.authentication = authentication;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null authentication field makes equals and hashCode throw NullPointerException.
        return other instanceof ProposalRequests && this.authentication.equals(((ProposalRequests) other).authentication);
    }

    @Override
    public final int hashCode() {
        return this.authentication.hashCode();
    }

    @Override
    public final String toString() {
        return "ProposalRequests(authentication=" + this.authentication + ')';
    }
}
