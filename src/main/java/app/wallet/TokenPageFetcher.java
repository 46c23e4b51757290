/*
 * Requests the next page of a list by calling WalletViewModel.fetch with a query built from the
 * stored base query and page cursor. Kind 0 fetches tokens and other kinds fetch posts.
 */
package app.wallet;

import android.net.Uri;

public final class TokenPageFetcher implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final WalletViewModel owner;
   public final String path;
   public final String baseQuery;
   public final Page cursor;

   public TokenPageFetcher(
         int kind,
         String path,
         String baseQuery,
         Page cursor,
         WalletViewModel owner
   ) {
      this.kind = kind;
      this.owner = owner;
      this.path = path;
      this.baseQuery = baseQuery;
      this.cursor = cursor;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // Kind 0 adds the cursor under an offset parameter as it is. The other kinds
            // percent-encode it with Uri.encode first, e.g. a b becomes a%20b.
            String offset = this.cursor.cursor;
            String query = F0.o_2.p(this.baseQuery, "&offset=", offset);
            // Every branch passes 40 as the last fetch argument.
            WalletViewModel.fetch(this.owner, this.path, query, "tokens", 40);
            break;
         }
         case 1: {
            String encoded = Uri.encode(this.cursor.cursor);
            String query = F0.o_2.p(this.baseQuery, "&cursor=", encoded);
            WalletViewModel.fetch(this.owner, this.path, query, "posts", 40);
            break;
         }
         default: {
            String encoded = Uri.encode(this.cursor.cursor);
            String query = F0.o_2.p(this.baseQuery, "&cursor=", encoded);
            WalletViewModel.fetch(this.owner, this.path, query, "posts", 40);
            break;
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
