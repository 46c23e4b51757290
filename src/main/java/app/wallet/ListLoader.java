/*
 * Forwards a composer call, with the stored view model and a no-argument source function, to
 * TokenItemView.showPage for kind 0 or to ScreenHelpers.loadList for any other kind.
 */
package app.wallet;

public final class ListLoader implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final WalletViewModel owner;
   public final kotlin.jvm.functions.Function0 source;

   public ListLoader(WalletViewModel owner, kotlin.jvm.functions.Function0 source, int changed, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.source = source;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            // Both branches pass a0.y_2.s(1) as the integer argument. They require an a0.Composer
            // and a non-null Integer, or the casts and unboxing throw first.
            int flags = a0.y_2.s(1);
            TokenItemView.showPage(this.owner, this.source, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(1);
            ScreenHelpers.loadList(this.owner, this.source, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
