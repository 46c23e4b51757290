/*
 * Forwards a composer call to ScreenHelpers.saveConfig with the stored view model and
 * OrderFactory, using the result of a0.y_2.s(1) as the integer argument.
 */
package app.wallet;

public final class ConfigSaver implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final WalletViewModel owner;
   public final OrderFactory config;

   public ConfigSaver(WalletViewModel owner, OrderFactory config, int changed, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.config = config;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Both branches make the same call, so any kind value behaves alike. The arguments must be
      // an a0.Composer and a non-null Integer, or the casts and unboxing throw.
      switch (this.kind) {
         case 0: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(1);
            ScreenHelpers.saveConfig(this.owner, this.config, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(1);
            ScreenHelpers.saveConfig(this.owner, this.config, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
