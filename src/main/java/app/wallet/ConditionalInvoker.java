/*
 * Runs a stored action in one of two ways: only when a guard state reports not enabled, or after
 * first switching the guard off.
 */
package app.wallet;

public final class ConditionalInvoker implements kotlin.jvm.functions.Function0 {
   public final kotlin.jvm.functions.Function0 action;
   public final androidx.compose.runtime.MutableState guard;
   public final int kind;

   public ConditionalInvoker(kotlin.jvm.functions.Function0 action, androidx.compose.runtime.MutableState guard, int kind) {
      this.kind = kind;
      this.action = action;
      this.guard = guard;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            if (!ScreenHelpers.isEnabled(this.guard)) {
               this.action.invoke();
            }

            return kotlin.Unit.INSTANCE;
         default:
            // The guard is updated before the action runs, so the action observes the new guard
            // value.
            ScreenHelpers.setEnabled(this.guard, false);
            this.action.invoke();
            return kotlin.Unit.INSTANCE;
      }
   }
}
