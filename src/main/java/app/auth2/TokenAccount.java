/*
 * Linked account that also exposes its access and refresh tokens, lifetime, type, id and expiry
 * state.
 */
package app.auth2;

public interface TokenAccount extends app.accounts.LinkedAccount {
    String getAccessToken();

    String getRefreshToken();

    int getExpiresIn();

    String getType();

    boolean isExpired();

    String getId();
}
