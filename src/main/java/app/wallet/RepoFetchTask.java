/*
 * Zero-argument task that asks the view model to load, passing path and query as load's second and
 * third arguments. It uses kind key "tokens" when kind is 0 and "posts" for every other kind.
 */
package app.wallet;

public final class RepoFetchTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final WalletViewModel repo;
    public final String path;
    public final String query;

    public RepoFetchTask(WalletViewModel walletViewModel, String path, String query, int kind) {
        this.kind = kind;
        this.repo = walletViewModel;
        this.path = path;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 2 and any other value reach the same call; kind 0 differs only in its kind key.
        switch (this.kind) {
            case 0:
                WalletViewModel.load(this.repo, this.path, this.query, "tokens", 48);
                break;
            case 1:
                WalletViewModel.load(this.repo, this.path, this.query, "posts", 48);
                break;
            case 2:
                WalletViewModel.load(this.repo, this.path, this.query, "posts", 48);
                break;
            default:
                WalletViewModel.load(this.repo, this.path, this.query, "posts", 48);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
