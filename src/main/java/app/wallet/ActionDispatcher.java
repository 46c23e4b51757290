package app.wallet;

/**
 * Both switch branches call handlePost, so kind currently has no effect on the outcome.
 */
public final class ActionDispatcher implements S9.a_2 {
    public final int kind;
    public final TokenViewModel client;
    public final Post request;

    public ActionDispatcher(TokenViewModel client, Post request, int kind) {
        this.kind = kind;
        this.client = client;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                client.handlePost(request);
                return D9.C_2.a;
            default:
                client.handlePost(request);
                return D9.C_2.a;
        }
    }
}
