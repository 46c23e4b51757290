/*
 * Resolves MfaTokenRepository and AuthSession objects for an AuthComponent, one kind per selector
 * value, with branches for 0 to 13 and an else. Lookup branches pass a registry key and a nested
 * provider to getOrCreate on scope.registry. Branches 4, 12 and else construct an
 * MfaTokenRepository directly around a lazily wrapped provider. Instances are created by
 * MfaDependencyProvider and MfaServiceProvider, and by this class itself in case 12, always with
 * the caller's scope and holder.
 */
package app.auth

import app.auth2.AuthSession
import kotlin.jvm.internal.Ref
import Bb.ServiceRegistry
import storage.MfaTokenRepository

/**
 * Selector 14, which MfaServiceProvider case 8 passes, has no branch of its own and is handled by
 * else.
 */
public class MfaRepositoryProvider(
  val scope: AuthComponent,
  val `$this_singleton`: Ref.ObjectRef<Any?>,
  val switchingField: Int,
) : Function0<Any?> {
  /**
   * Each branch returns an object of its declared type or throws. A null from getOrCreate fails
   * the as-cast with an exception rather than being returned.
   */
  override fun invoke(): Any? {
    // switchingField selects which dependency this provider builds or looks up.
    when (switchingField) {
      // Case 0 is the second lazy dependency of the MfaManager built by MfaServiceProvider case 1.
      // Cases 0 and 3 use the MfaTokenRepository key, with SwitchProvider cases 5 and 8 as
      // creators.
      0 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.MfaTokenRepository",
              SwitchProvider(scope, `$this_singleton`, 5)) as MfaTokenRepository;
        return repository;
      }
      // Cases 1, 2 and 8 give InternalAuthManagerProvider4 (27, 24, 25) as the creator. A lookup
      // through them therefore depends on the shared holder having been filled.
      1 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider4(27, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      2 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider4(24, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      3 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.MfaTokenRepository",
              SwitchProvider(scope, `$this_singleton`, 8)) as MfaTokenRepository;
        return repository;
      }
      // Used by MfaDependencyProvider case 7. The lazy wraps MfaServiceProvider case 12, an
      // InternalAuthManager lookup.
      4 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaServiceProvider(scope, `$this_singleton`, 12)));
        return repository;
      }
      5 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(3, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      6 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(8, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      // MfaRecoveryFactory takes the selector first and the holder second, like the
      // InternalAuthManagerProvider classes.
      7 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              MfaRecoveryFactory(2, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      8 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider4(25, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      9 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(1, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      10 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(14, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      11 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(10, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      // The lazy dependency is this class's own case 7, a separate instance sharing the same scope
      // and holder. MfaDependencyProvider case 21 supplies this case as its creator.
      12 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 7)));
        return repository;
      }
      13 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(15, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      else -> {
        // Builds a repository with SwitchProvider case 14 as the lazy dependency.
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(SwitchProvider(scope, `$this_singleton`, 14)));
        return repository;
      }
    }
  }
}
