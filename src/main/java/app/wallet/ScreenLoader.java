/*
 * Forwards a composer call with the stored view model and its success, error and finish callbacks
 * to TokenItemView.showTokenList for kind 0, or to ScreenHelpers.showScreen for any other kind.
 */
package app.wallet;

public final class ScreenLoader implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final WalletViewModel owner;
   public final kotlin.jvm.functions.Function1 onSuccess;
   public final kotlin.jvm.functions.Function1 onError;
   public final kotlin.jvm.functions.Function1 onFinish;

   public ScreenLoader(WalletViewModel owner, kotlin.jvm.functions.Function1 onSuccess, kotlin.jvm.functions.Function1 onError, kotlin.jvm.functions.Function1 onFinish, int changed, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.onSuccess = onSuccess;
      this.onError = onError;
      this.onFinish = onFinish;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            // Arguments must be an a0.Composer and a non-null Integer, or the casts and unboxing
            // throw before any helper is reached.
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(1);
            TokenItemView.showTokenList(this.owner, this.onSuccess, this.onError, this.onFinish, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            // 3505 already has bit 0 set, so 3505 | 1 stays 3505 and the OR does not change the
            // value given to a0.y_2.s.
            int flags = a0.y_2.s(3505 | 1);
            ScreenHelpers.showScreen(this.owner, this.onSuccess, this.onError, this.onFinish, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
