/*
 * A no-argument callback that hands its captured Post to WalletViewModel.handlePost and returns
 * Unit.
 */
package app.wallet;

public final class ActionDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final WalletViewModel client;
    public final Post request;

    public ActionDispatcher(WalletViewModel client, Post request, int kind) {
        this.kind = kind;
        this.client = client;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so every kind value, 0 or any other, ends in
        // handlePost with the same request.
        switch (kind) {
            case 0:
                client.handlePost(request);
                return kotlin.Unit.INSTANCE;
            default:
                client.handlePost(request);
                return kotlin.Unit.INSTANCE;
        }
    }
}
