/*
 * Resolves one MFA-related object per instance, chosen by switchingField, for a graph rooted in an
 * AuthComponent. Most branches pass a string key and a nested provider to getOrCreate on the
 * component's registry, then cast the result to MfaTokenRepository, MfaManager or AuthSession.
 * Branches 9, 14, 16, 22 and 26 instead call a constructor directly and wrap further providers in
 * lazy. Every nested provider receives the same scope and $this_singleton, so all objects in a
 * chain share one registry and one holder. A mismatch in either cast throws ClassCastException at
 * that call.
 */
package app.auth

import app.auth2.AuthSession
import kotlin.jvm.internal.Ref
import mfa.MfaManager
import Bb.ServiceRegistry
import storage.MfaTokenRepository

/**
 * Argument order is scope, holder, selector here. The holder-only providers it creates
 * (InternalAuthManagerProvider, InternalAuthManagerProvider2, InternalAuthManagerProvider4,
 * MfaRecoveryFactory) take the selector first and the holder second, so the order differs by
 * class. scope supplies registry, tokenStorage(), repositoryScope() and mfaManagerScope().
 */
public class MfaDependencyProvider(
  val scope: AuthComponent,
  val `$this_singleton`: Ref.ObjectRef<Any?>,
  val switchingField: Int,
) : Function0<Any?> {
  /**
   * This instance caches nothing between calls; each invoke evaluates its branch again from
   * scratch.
   */
  override fun invoke(): Any? {
    // switchingField selects which dependency this provider builds or looks up.
    when (switchingField) {
      // The receiver cast on scope.registry runs before the nested provider is constructed. Cases
      // 0, 1, 2, 7, 11, 13, 15, 21 and 27 use the RealMfaTokenRepository key, while 3, 6, 20 and
      // 25 use the MfaTokenRepository key. Both kinds of result are cast to MfaTokenRepository.
      0 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              AuthComponentProvider(scope, `$this_singleton`, 3)) as MfaTokenRepository;
        return repository;
      }
      1 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaServiceProvider(scope, `$this_singleton`, 4)) as MfaTokenRepository;
        return repository;
      }
      2 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaServiceProvider(scope, `$this_singleton`, 2)) as MfaTokenRepository;
        return repository;
      }
      3 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.MfaTokenRepository",
              MfaServiceProvider(scope, `$this_singleton`, 8)) as MfaTokenRepository;
        return repository;
      }
      // MfaManager is looked up under the RealMfaManager key in cases 4 and 17. The creator handed
      // over is MfaServiceProvider case 1 here and case 5 there, and each of those constructs an
      // MfaManager.
      4 -> {
        val manager: MfaManager;
        manager =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager",
              MfaServiceProvider(scope, `$this_singleton`, 1)) as MfaManager;
        return manager;
      }
      // The AuthSession branches are 5, 8, 10, 12, 18, 19, 23, 24, 28 and else. All use the
      // InternalAuthManager key with a holder-only provider; only 19 and 23 give
      // InternalAuthManagerProvider4, which reads the session from $this_singleton.
      5 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider2(11, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      6 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.MfaTokenRepository",
              AuthComponentProvider(scope, `$this_singleton`, 14)) as MfaTokenRepository;
        return repository;
      }
      7 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaRepositoryProvider(scope, `$this_singleton`, 4)) as MfaTokenRepository;
        return repository;
      }
      8 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(23, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      // Arguments are evaluated left to right: tokenStorage() first, then repositoryScope(). The
      // third argument wraps MfaRepositoryProvider case 8, an InternalAuthManager lookup, in lazy.
      // That lookup therefore does not run during this branch, only when the Lazy's value is first
      // read.
      9 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 8)));
        return repository;
      }
      10 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(22, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      11 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              SwitchProvider(scope, `$this_singleton`, 7)) as MfaTokenRepository;
        return repository;
      }
      12 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(28, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      13 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaServiceProvider(scope, `$this_singleton`, 6)) as MfaTokenRepository;
        return repository;
      }
      // Both lazy arguments wrap AuthFactory cases 10 and 21. In lazy's default synchronized mode,
      // each function runs at most once, on the first access to its value, even if several threads
      // read it at the same time.
      14 -> {
        val manager: MfaManager;
        manager =
          MfaManager(scope.mfaManagerScope(), lazy(AuthFactory(scope, `$this_singleton`, 10)), lazy(AuthFactory(scope, `$this_singleton`, 21)));
        return manager;
      }
      15 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaFactory(scope, `$this_singleton`, 17)) as MfaTokenRepository;
        return repository;
      }
      // Same shape as case 14. Here MfaServiceProvider case 17 (an AuthSession lookup) comes first
      // and case 18 (a repository lookup) second, matching the order in MfaServiceProvider cases 1
      // and 5.
      16 -> {
        val manager: MfaManager;
        manager =
          MfaManager(scope.mfaManagerScope(), lazy(MfaServiceProvider(scope, `$this_singleton`, 17)), lazy(MfaServiceProvider(scope, `$this_singleton`, 18)));
        return manager;
      }
      17 -> {
        val manager: MfaManager;
        manager =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.RealMfaManager",
              MfaServiceProvider(scope, `$this_singleton`, 5)) as MfaManager;
        return manager;
      }
      18 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider2(24, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      // Example: if $this_singleton.element is still null when the provider handed over here gets
      // invoked, InternalAuthManagerProvider4 case 9 throws UninitializedPropertyAccessException.
      // That exception surfaces through this getOrCreate call.
      19 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider4(9, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      20 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.MfaTokenRepository",
              MfaServiceProvider(scope, `$this_singleton`, 7)) as MfaTokenRepository;
        return repository;
      }
      21 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaRepositoryProvider(scope, `$this_singleton`, 12)) as MfaTokenRepository;
        return repository;
      }
      // Same construction as cases 9 and 26; only the lazily wrapped provider differs, here
      // MfaSessionFactory case 9.
      22 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaSessionFactory(scope, `$this_singleton`, 9)));
        return repository;
      }
      23 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider4(17, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      24 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              MfaRecoveryFactory(4, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      25 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.MfaTokenRepository",
              MfaFactory(scope, `$this_singleton`, 24)) as MfaTokenRepository;
        return repository;
      }
      26 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaServiceProvider(scope, `$this_singleton`, 9)));
        return repository;
      }
      // The creator is another instance of this class with selector 26. If it is invoked, this
      // class builds the repository itself through the direct-construction branch 26.
      27 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaDependencyProvider(scope, `$this_singleton`, 26)) as MfaTokenRepository;
        return repository;
      }
      28 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider2(22, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      else -> {
        // Any selector outside 0 to 28, including negative values, ends up here and performs an
        // InternalAuthManager lookup with InternalAuthManagerProvider2 case 27.
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider2(27, `$this_singleton`)) as AuthSession;
        return authSession;
      }
    }
  }
}
