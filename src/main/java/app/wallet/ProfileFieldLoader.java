/*
 * Reads one profile text field from a stored JSONObject and wraps it with a0.y_2.l: the handle for
 * kind 0, the bio for kind 1 and the name otherwise.
 */
package app.wallet;

import org.json.JSONObject;

public final class ProfileFieldLoader implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final JSONObject json;

   public ProfileFieldLoader(JSONObject json, int kind) {
      this.kind = kind;
      this.json = json;
   }

   @Override
   public final Object invoke() {
      String value;
      switch (this.kind) {
         case 0:
            // An empty string is the fallback passed to JsonHelper.getString for every field.
            value = JsonHelper.getString(this.json, "handle", "");
            return a0.y_2.l(value);
         case 1:
            value = JsonHelper.getString(this.json, "bio", "");
            return a0.y_2.l(value);
         default:
            value = JsonHelper.getString(this.json, "name", "");
            return a0.y_2.l(value);
      }
   }
}
