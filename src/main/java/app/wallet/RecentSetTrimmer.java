/*
 * Coroutine body that records a prefix and name pair as the newest entry of a shared
 * insertion-ordered set. It trims the set to 20 entries and hands each evicted entry to a
 * listener.
 */
package app.wallet;

import java.util.AbstractCollection;
import java.util.LinkedHashSet;

import kotlinx.coroutines.CoroutineScope;

public final class RecentSetTrimmer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final String prefix;
   public final String name;
   public final LinkedHashSet recent;
   public final j0.c_2 listener;

   public RecentSetTrimmer(
         String prefix,
         String name,
         LinkedHashSet recent,
         j0.c_2 listener,
         kotlin.coroutines.Continuation completion
   ) {
      super(2, completion);
      this.prefix = prefix;
      this.name = name;
      this.recent = recent;
      this.listener = listener;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // The copy keeps the same set and listener references, so every run updates one shared set.
      LinkedHashSet recent = this.recent;
      j0.c_2 listener = this.listener;
      return new RecentSetTrimmer(this.prefix, this.name, recent, listener, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // invoke builds a fresh instance and runs its body directly, returning Unit without
      // suspending.
      RecentSetTrimmer trimmer = (RecentSetTrimmer) this.create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      trimmer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // The key is built by F0.o_2.p from prefix, a slash and name.
      String key = F0.o_2.p(this.prefix, "/", this.name);
      AbstractCollection collection = this.recent;
      // Move the key to the end so it counts as the most recent entry
      collection.remove(key);
      collection.add(key);

      // Drop the oldest entries beyond 20 and report each one
      while (collection.size() > 20) {
         Object oldest = kotlin.collections.CollectionsKt.first(collection);
         collection.remove((String) oldest);
         this.listener.f(oldest);
      }

      return kotlin.Unit.INSTANCE;
   }
}
