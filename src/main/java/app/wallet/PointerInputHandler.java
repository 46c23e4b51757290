/*
 * Installs pointer input handling for a list of items with shared Compose state, in one of two
 * modes fixed by the constructor used. Kind 0 wraps a ToolsPanelLambda in a w.B_2 and hands it to
 * w.y1_2.d. Kind 1 passes two SideStateResetAction instances and a ToolsPanelLambda to w.E_2.e. In
 * both modes COROUTINE_SUSPENDED is passed on when the call suspends, and any other result becomes
 * Unit.
 */
package app.wallet;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

public final class PointerInputHandler implements PointerInputEventHandler {
   public final int kind;
   public final androidx.compose.runtime.MutableState state;
   public final androidx.compose.runtime.MutableState selection;
   public final List items;

   /**
    * This constructor sets kind 1 and accepts any MutableState as selection.
    */
   public PointerInputHandler(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState selection, List items) {
      this.kind = 1;
      this.state = state;
      this.selection = selection;
      this.items = items;
   }

   /**
    * This constructor sets kind 0 and requires selection to be an a0.f0_2, which branch 0 later
    * casts back.
    */
   public PointerInputHandler(List items, a0.f0_2 selection, androidx.compose.runtime.MutableState state) {
      this.kind = 0;
      this.items = items;
      this.selection = selection;
      this.state = state;
   }

   @Override
   public final Object invoke(F0.PointerInputScope scope, kotlin.coroutines.Continuation completion) {
      Object unit = kotlin.Unit.INSTANCE;
      switch (this.kind) {
         case 0: {
            a0.f0_2 selectedIndex = (a0.f0_2) this.selection;
            ToolsPanelLambda onGesture = new ToolsPanelLambda(scope, this.items, selectedIndex, this.state);
            w.u_2 gestureState = new w.u_2(0);
            kotlinx.coroutines.debug.internal.b_2 startHandler = new kotlinx.coroutines.debug.internal.b_2(13);
            kotlinx.coroutines.debug.internal.b_2 endHandler = new kotlinx.coroutines.debug.internal.b_2(13);
            float threshold = w.E_2.a;
            Object result = w.y1_2.d(scope, new w.B_2(gestureState, onGesture, startHandler, endHandler, null), completion);
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != suspended) {
               result = unit;
            }
            return result == suspended ? result : unit;
         }
         default: {
            // The two SideStateResetAction instances share state and selection and differ only in
            // kind, 5 and 6.
            Object result = w.E_2.e(
                  scope,
                  new SideStateResetAction(this.state, this.selection, 5),
                  new SideStateResetAction(this.state, this.selection, 6),
                  new ToolsPanelLambda(this.state, this.items, scope, this.selection, 3),
                  completion
            );
            return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
         }
      }
   }
}
