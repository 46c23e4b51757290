/*
 * Forwards a composer call with the stored item list and callback to TokenItemView.showItems,
 * using a0.y_2.s(1) as the integer argument.
 */
package app.wallet;

import java.util.List;

public final class PageLoader implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final List items;
   public final kotlin.jvm.functions.Function1 callback;

   public PageLoader(List items, kotlin.jvm.functions.Function1 callback, int changed, int kind) {
      this.kind = kind;
      this.items = items;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Kind 0 and every other kind take the same path. The arguments must be an a0.Composer and a
      // non-null Integer, or the casts or unboxing throw before showItems runs.
      switch (this.kind) {
         case 0: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(1);
            TokenItemView.showItems(this.items, this.callback, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            a0.Composer composer = (a0.Composer) composerArg;
            Integer changedValue = (Integer) changedArg;
            changedValue.intValue();
            int flags = a0.y_2.s(1);
            TokenItemView.showItems(this.items, this.callback, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
