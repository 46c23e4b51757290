/*
 * Runs a stored one-argument callback with a value taken from a stored post, and kind picks which
 * value.
 */
package app.wallet;

/**
 * Passes the post, its id, or its author's id to the callback depending on kind.
 */
public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final kotlin.jvm.functions.Function1 callback;
   public final Post post;

   public ActionInvoker(kotlin.jvm.functions.Function1 callback, Post post, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.post = post;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 and 3 through 8 pass the whole post, kind 1 passes post.id, and kind 2 passes
      // post.author.id. The callback's own return value is dropped and Unit is returned.
      switch (this.kind) {
         case 0:
            this.callback.invoke(this.post);
            break;
         case 1:
            this.callback.invoke(this.post.id);
            break;
         case 2:
            // This branch and the default both read post.author, so a post whose author is null
            // throws here.
            this.callback.invoke(this.post.author.id);
            break;
         case 3:
            this.callback.invoke(this.post);
            break;
         case 4:
            this.callback.invoke(this.post);
            break;
         case 5:
            this.callback.invoke(this.post);
            break;
         case 6:
            this.callback.invoke(this.post);
            break;
         case 7:
            this.callback.invoke(this.post);
            break;
         case 8:
            this.callback.invoke(this.post);
            break;
         default:
            // Unknown kinds send the author id, like kind 2.
            this.callback.invoke(this.post.author.id);
      }

      return kotlin.Unit.INSTANCE;
   }
}
