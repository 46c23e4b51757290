package app.wallet;

/**
 * Kind 0 runs the action only while the guard reads disabled; other kinds clear the guard first
 * and then always run the action.
 */
public final class ConditionalInvoker implements S9.Function0 {
   public final S9.Function0 action;
   public final a0.MutableState guard;
   public final int kind;

   public ConditionalInvoker(S9.Function0 action, a0.MutableState guard, int kind) {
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

            return D9.Unit.INSTANCE;
         default:
            // The guard is cleared before the action, so the action sees it false.
            ScreenHelpers.setEnabled(this.guard, false);
            this.action.invoke();
            return D9.Unit.INSTANCE;
      }
   }
}
