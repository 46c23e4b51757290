package app.wallet;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that runs one fetch for the given path, query and kind.
 */
public final class TokenFetcher extends K9.SuspendLambda implements S9.Function2 {
   public final TokenViewModel owner;
   public final String path;
   public final String query;
   public final String kind;

   public TokenFetcher(
         TokenViewModel owner,
         String path,
         String query,
         String kind,
         I9.Continuation completion
   ) {
      super(2, completion);
      this.owner = owner;
      this.path = path;
      this.query = query;
      this.kind = kind;
   }

   @Override
   public final I9.Continuation create(Object value, I9.Continuation completion) {
      return new TokenFetcher(this.owner, this.path, this.query, this.kind, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Runs the body immediately on a fresh copy; the call never suspends.
      TokenFetcher fetcher = (TokenFetcher) this.create((CoroutineScope) scope, (I9.Continuation) completion);
      D9.Unit unit = D9.Unit.INSTANCE;
      fetcher.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      J9.CoroutineSingletons suspended = J9.CoroutineSingletons.COROUTINE_SUSPENDED;
      U9.a_2.N(result);
      // Unlike TokenPageFetcher, which passes 40, this passes 56.
      TokenViewModel.fetch(this.owner, this.path, this.query, this.kind, 56);
      return D9.Unit.INSTANCE;
   }
}
