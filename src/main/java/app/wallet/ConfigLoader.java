/*
 * Forwards a composer call to ScreenHelpers.loadConfig with the stored view model, enabled flag
 * and limit. The stored flags, with bit 0 set, go through a0.y_2.s first.
 */
package app.wallet;

public final class ConfigLoader implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final WalletViewModel owner;
   public final boolean enabled;
   public final int flags;
   public final int limit;

   public ConfigLoader(WalletViewModel owner, boolean enabled, int flags, int limit, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.enabled = enabled;
      this.flags = flags;
      this.limit = limit;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Kind 0 and every other kind make the identical call, so kind does not change behaviour
      // here.
      switch (this.kind) {
         case 0: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            // Setting bit 0 leaves odd flags unchanged and raises even ones by one, e.g. 6 | 1 = 7
            // while 7 | 1 = 7.
            int updatedFlags = a0.y_2.s(this.flags | 1);
            ScreenHelpers.loadConfig(this.owner, this.enabled, composer, updatedFlags, this.limit);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int updatedFlags = a0.y_2.s(this.flags | 1);
            ScreenHelpers.loadConfig(this.owner, this.enabled, composer, updatedFlags, this.limit);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
