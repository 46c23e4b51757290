/*
 * Routes a call carrying a composer and a boxed Integer to one of three static helpers chosen by
 * kind, passing along the stored view model and the composer. Kind 0 goes to
 * TokenItemView.showHeader, kind 1 to ScreenHelpers.showDetails, and every other kind to
 * ScreenHelpers.bindTokenItem.
 */
package app.wallet;

public final class ActionDispatcher2 implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final WalletViewModel owner;

   public ActionDispatcher2(WalletViewModel owner, int changed, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Each branch casts its arguments first. A caller must pass an a0.Composer and a non-null
      // Integer, or the cast or unboxing throws before any helper runs.
      switch (this.kind) {
         case 0: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(1);
            TokenItemView.showHeader(this.owner, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(1);
            ScreenHelpers.showDetails(this.owner, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(1);
            ScreenHelpers.bindTokenItem(this.owner, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
