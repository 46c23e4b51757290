/*
 * Forwards a composer call to one of four static helpers chosen by kind, and each helper receives
 * the view model, the confirm and cancel callbacks, and the composer. Kind 0 calls showTokenItem,
 * kind 1 showTokenDetails, kind 2 showConfirm, and any other kind showTokenActions.
 */
package app.wallet;

public final class ActionLauncher implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final WalletViewModel owner;
   public final kotlin.jvm.functions.Function1 onConfirm;
   public final kotlin.jvm.functions.Function1 onCancel;

   public ActionLauncher(WalletViewModel owner, kotlin.jvm.functions.Function1 onConfirm, kotlin.jvm.functions.Function1 onCancel, int changed, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The integer handed to a0.y_2.s is 49 for kind 0 and the default, and 385 for kinds 1 and
      // 2. The OR with 1 changes neither, because each already has its lowest bit set: 385 | 1 =
      // 385 and 49 | 1 = 49.
      switch (this.kind) {
         case 0: {
            // The casts and the unboxing of the changed Integer throw if the caller passes
            // anything else or null.
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(49);
            TokenItemView.showTokenItem(this.owner, this.onConfirm, this.onCancel, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(385 | 1);
            TokenItemView.showTokenDetails(this.owner, this.onConfirm, this.onCancel, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         case 2: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(385 | 1);
            ScreenHelpers.showConfirm(this.owner, this.onConfirm, this.onCancel, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(49 | 1);
            ScreenHelpers.showTokenActions(this.owner, this.onConfirm, this.onCancel, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
