/*
 * Coroutine body that calls WalletViewModel.fetch once with the stored view model, path, query and
 * kind string, plus the fixed value 56.
 */
package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class TokenFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final WalletViewModel owner;
   public final String path;
   public final String query;
   public final String kind;

   public TokenFetcher(
         WalletViewModel owner,
         String path,
         String query,
         String kind,
         kotlin.coroutines.Continuation completion
   ) {
      super(2, completion);
      this.owner = owner;
      this.path = path;
      this.query = query;
      this.kind = kind;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // create copies all four stored values into a new instance bound to the given continuation.
      return new TokenFetcher(this.owner, this.path, this.query, this.kind, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // invoke makes that copy and runs its body on the spot, returning Unit rather than a
      // suspension marker.
      TokenFetcher fetcher = (TokenFetcher) this.create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      fetcher.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // throwOnFailure rethrows if the resumed result holds a failure, so fetch is reached only on
      // success.
      kotlin.ResultKt.throwOnFailure(result);
      WalletViewModel.fetch(this.owner, this.path, this.query, this.kind, 56);
      return kotlin.Unit.INSTANCE;
   }
}
