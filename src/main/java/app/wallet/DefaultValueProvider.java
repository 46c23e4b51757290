/*
 * Supplies an initial value chosen by kind. Most kinds wrap a fixed Boolean or String with
 * a0.y_2.l, kind 16 builds an a0.g0_2 from 1, kinds 23 and 25 return Unit, and unknown kinds wrap
 * null.
 */
package app.wallet;

import java.util.List;

public final class DefaultValueProvider implements kotlin.jvm.functions.Function0 {
   public final int kind;

   public DefaultValueProvider(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Unit is held in a local because kinds 23 and 25 both return it.
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      switch (this.kind) {
         case 0:
            // The Boolean kinds 0, 1, 7, 9, 10 and 20 start false, and only kind 22 starts true.
            return a0.y_2.l(Boolean.FALSE);
         case 1:
            return a0.y_2.l(Boolean.FALSE);
         case 2:
            // The non-empty starting strings are All for kinds 2, 8 and 14, Top PnL for 3,
            // Comments for 11, Feed for 12, Active for 15, quantity for 19 and 1m for 21.
            return a0.y_2.l("All");
         case 3:
            return a0.y_2.l("Top PnL");
         case 4:
            // Kinds 4, 5, 6, 13, 17, 18, 24 and 26 through 28 all start with an empty string.
            return a0.y_2.l("");
         case 5:
            return a0.y_2.l("");
         case 6:
            return a0.y_2.l("");
         case 7:
            return a0.y_2.l(Boolean.FALSE);
         case 8:
            return a0.y_2.l("All");
         case 9:
            return a0.y_2.l(Boolean.FALSE);
         case 10:
            return a0.y_2.l(Boolean.FALSE);
         case 11:
            return a0.y_2.l("Comments");
         case 12:
            return a0.y_2.l("Feed");
         case 13:
            return a0.y_2.l("");
         case 14:
            return a0.y_2.l("All");
         case 15:
            return a0.y_2.l("Active");
         case 16:
            return new a0.g0_2(1);
         case 17:
            return a0.y_2.l("");
         case 18:
            return a0.y_2.l("");
         case 19:
            return a0.y_2.l("quantity");
         case 20:
            return a0.y_2.l(Boolean.FALSE);
         case 21:
            return a0.y_2.l("1m");
         case 22:
            return a0.y_2.l(Boolean.TRUE);
         case 23:
            return unit;
         case 24:
            return a0.y_2.l("");
         case 25: {
            // Reading the field makes sure the list is initialized
            List actions = DeepLinkActions.actions;
            return unit;
         }
         case 26:
            return a0.y_2.l("");
         case 27:
            return a0.y_2.l("");
         case 28:
            return a0.y_2.l("");
         default:
            return a0.y_2.l(null);
      }
   }
}
