/*
 * Flow collector that turns emitted scroll positions into next-page loads. When a position comes
 * within four of the store snapshot's total and items is non-empty, it appends the page's cursor
 * to baseUrl. It then asks the view model to load that URL under the same tab and kind key.
 */
package app.wallet;

import android.net.Uri;

import java.util.List;

import app.dispatch.Repository;

import kotlinx.coroutines.flow.FlowCollector;

public final class FeedPageCollector implements FlowCollector {
    public final Repository store;
    public final List items;
    public final Page pageSource;
    public final WalletViewModel repo;
    public final String tab;
    public final String baseUrl;
    public final String kindKey;

    public FeedPageCollector(Repository brokerStore, List list, Page page, WalletViewModel walletViewModel, String tab, String baseUrl, String kindKey) {
        this.store = brokerStore;
        this.items = list;
        this.pageSource = page;
        this.repo = walletViewModel;
        this.tab = tab;
        this.baseUrl = baseUrl;
        this.kindKey = kindKey;
    }

    /**
     * With a snapshot total of 20, positions 16 and above qualify; an empty items list never
     * triggers a load.
     */
    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // near the end of the loaded items: request the next page
        if (((Number) obj).intValue() >= this.store.snapshot().total - 4 && !this.items.isEmpty()) {
            Page pageSource = this.pageSource;
            String str = pageSource.cursor;
            // A null cursor, loading set to true or a non-null error each suppress the request.
            if (str != null && !pageSource.loading && pageSource.error == null) {
                String encoded = Uri.encode(str);
                // baseUrl is joined with '&', so it needs an existing query part; Uri.encode
                // escapes any '&' or '=' inside the cursor so they cannot split the query.
                String str2 = this.baseUrl + "&cursor=" + encoded;
                WalletViewModel.load(this.repo, this.tab, str2, this.kindKey, 40);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
