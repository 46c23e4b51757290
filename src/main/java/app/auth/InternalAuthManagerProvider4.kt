/*
 * Supplies an AuthSession read from a shared mutable holder, as a zero-argument function that the
 * scope-based providers in this package pass to the registry's getOrCreate under the
 * InternalAuthManager key. The constructor takes the integer selector first and the holder second,
 * which is the reverse of those providers, and narrows the holder's type with an unchecked cast.
 * Each invoke reads the holder's current element, so a session stored after construction is seen
 * by later calls. A null element raises UninitializedPropertyAccessException. The selector value
 * never changes the outcome.
 */
package app.auth

import app.auth2.AuthSession
import kotlin.jvm.internal.Ref

/**
 * Built by the scope-based providers with selectors 9 and 17 (MfaDependencyProvider), 24, 25 and
 * 27 (MfaRepositoryProvider) and 26, 28 and 29 (MfaServiceProvider). Each passes its own
 * $this_singleton, so every provider chained from one holder reads that same holder object.
 */
public class InternalAuthManagerProvider4(
  val switchingField: Int,
  holder: Ref.ObjectRef<Any?>,
) : Function0<Any?> {
  /**
   * Because of type erasure, the cast from ObjectRef<Any?> to ObjectRef<AuthSession?> cannot fail
   * here and does not inspect what element holds. The field keeps the holder object itself, not a
   * copy of its element, which is why a later write to holder.element changes what invoke returns.
   */
  @Suppress("UNCHECKED_CAST")
  val `$this_singleton` = holder as Ref.ObjectRef<AuthSession?>

  /**
   * The return type is Any? because Function0<Any?> requires it. The actual result is either the
   * non-null AuthSession found in the holder or an exception, never null.
   */
  override fun invoke(): Any? {
    // Every index returns the captured internalAuthManager, failing if it was never set.
    when (switchingField) {
      0 -> {
        // Copying element into a local means the null check and the return use one read, so the
        // value returned is the one that was checked. No locking or caching happens, so each call
        // reads the field again.
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          // UninitializedPropertyAccessException is a RuntimeException and nothing here catches
          // it. It propagates out of invoke to whichever code runs this function, for example code
          // that received it through getOrCreate.
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      1 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      2 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      3 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      4 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      5 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      6 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      7 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      8 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      // This is the branch MfaDependencyProvider case 19 hands over. Example: while holder.element
      // is null, invoke throws. After holder.element is set to a session s, the same instance
      // returns s on its next call and on every call after, because nothing is remembered between
      // calls.
      9 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      10 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      11 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      12 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      13 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      14 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      // Reached from MfaDependencyProvider case 23. For the same holder it returns exactly what
      // case 9 returns, since no branch keeps state of its own.
      15 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      16 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      17 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      18 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      19 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      20 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      21 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      22 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      23 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      // Cases 24, 25 and 27 are the ones MfaRepositoryProvider cases 2, 8 and 1 pass. Like every
      // other branch, they re-read the holder on each call rather than keeping the first session
      // they saw.
      24 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      25 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      // Cases 26 and 28 come from MfaServiceProvider cases 24 and 21. Storing a different session
      // in the holder between two calls makes consecutive calls on one instance return different
      // objects.
      26 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      27 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      28 -> {
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
      else -> {
        // Covers 29, passed by MfaServiceProvider's else branch, and any negative or larger
        // selector. The read-then-check sequence is the same as in case 0, so the result depends
        // only on the holder's contents.
        var internalAuthManager: AuthSession? = `$this_singleton`.element;
        if (internalAuthManager == null) {
          throw UninitializedPropertyAccessException("lateinit property internalAuthManager has not been initialized");
        } else {
          return internalAuthManager;
        }
      }
    }
  }
}
