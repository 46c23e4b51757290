/*
 * Builds or looks up parts of the MFA graph for an AuthComponent: MfaTokenRepository instances,
 * MfaManager instances and AuthSession lookups, one per selector value from 0 to 28 plus else.
 * Lookup branches call getOrCreate on scope.registry with a key and a nested provider.
 * Construction branches call the MfaTokenRepository or MfaManager constructor with values from
 * scope and lazily wrapped providers. Each nested provider gets this instance's scope and
 * $this_singleton, so a whole chain resolves against one registry and one holder. Both MfaManager
 * branches take the AuthSession dependency first and the repository second.
 */
package app.auth

import app.auth2.AuthSession
import kotlin.jvm.internal.Ref
import mfa.MfaManager
import Bb.ServiceRegistry
import storage.MfaTokenRepository

/**
 * Used as a creator or lazy dependency by MfaDependencyProvider, by MfaRepositoryProvider, and by
 * itself. Case 1 wraps case 29 of this class, which has no branch and so reaches else.
 */
public class MfaServiceProvider(
  val scope: AuthComponent,
  val `$this_singleton`: Ref.ObjectRef<Any?>,
  val switchingField: Int,
) : Function0<Any?> {
  override fun invoke(): Any? {
    // switchingField selects which dependency this provider builds or looks up.
    when (switchingField) {
      // Arguments are evaluated left to right, so tokenStorage() runs before repositoryScope().
      // The wrapped MfaRepositoryProvider case 5 is not invoked by this branch.
      0 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 5)));
        return repository;
      }
      // Example: selector 1 builds MfaManager(mfaManagerScope(), lazy of this class's case 29,
      // lazy of MfaRepositoryProvider case 0). When read, the first Lazy reaches else here and
      // does an InternalAuthManager lookup via InternalAuthManagerProvider4 case 29. The second
      // does a repository lookup with SwitchProvider case 5.
      1 -> {
        val manager: MfaManager;
        manager =
          MfaManager(scope.mfaManagerScope(), lazy(MfaServiceProvider(scope, `$this_singleton`, 29)), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 0)));
        return manager;
      }
      2 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 9)));
        return repository;
      }
      // The creator is case 14 of this class, which constructs the repository directly with
      // SwitchProvider case 4 as its lazy dependency.
      3 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaServiceProvider(scope, `$this_singleton`, 14)) as MfaTokenRepository;
        return repository;
      }
      4 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaServiceProvider(scope, `$this_singleton`, 20)));
        return repository;
      }
      // This is the creator given for MfaDependencyProvider case 17's RealMfaManager lookup. Here
      // both lazy dependencies come from MfaRepositoryProvider: case 2 yields an AuthSession, case
      // 3 a repository.
      5 -> {
        val manager: MfaManager;
        manager =
          MfaManager(scope.mfaManagerScope(), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 2)), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 3)));
        return manager;
      }
      6 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaServiceProvider(scope, `$this_singleton`, 27)));
        return repository;
      }
      // The creator is case 23 here, which constructs a repository whose lazy dependency is
      // MfaRepositoryProvider case 10, an InternalAuthManager lookup.
      7 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaServiceProvider(scope, `$this_singleton`, 23)) as MfaTokenRepository;
        return repository;
      }
      8 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              MfaRepositoryProvider(scope, `$this_singleton`, 14)) as MfaTokenRepository;
        return repository;
      }
      // The AuthSession branches are 9, 10, 12, 15, 16, 17, 20, 21, 24, 27, 28 and else. Only 21,
      // 24 and else pass InternalAuthManagerProvider4, the creator that reads $this_singleton and
      // throws while it is null.
      9 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(5, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      10 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(0, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      11 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.RealMfaTokenRepository",
              SwitchProvider(scope, `$this_singleton`, 2)) as MfaTokenRepository;
        return repository;
      }
      12 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              MfaRecoveryFactory(0, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      // The direct-construction branches are 0, 2, 4, 6, 13, 14, 19, 22, 23, 25 and 26, and they
      // differ only in the wrapped provider. lazy defers it to the first read of the value and, in
      // its default synchronized mode, runs it at most once.
      13 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(SwitchProvider(scope, `$this_singleton`, 1)));
        return repository;
      }
      14 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(SwitchProvider(scope, `$this_singleton`, 4)));
        return repository;
      }
      15 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(4, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      16 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(2, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      17 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(7, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      // The only branch in this class that uses the MfaTokenRepository key rather than the
      // RealMfaTokenRepository one. It is the second lazy dependency of MfaDependencyProvider case
      // 16.
      18 -> {
        val repository: MfaTokenRepository;
        repository =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.mfa.storage.MfaTokenRepository",
              SwitchProvider(scope, `$this_singleton`, 6)) as MfaTokenRepository;
        return repository;
      }
      19 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(SwitchProvider(scope, `$this_singleton`, 3)));
        return repository;
      }
      // Reached lazily from case 4, which builds a repository around this lookup.
      20 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              MfaRecoveryFactory(3, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      21 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider4(28, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      22 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 11)));
        return repository;
      }
      23 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 10)));
        return repository;
      }
      24 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider4(26, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      25 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(SwitchProvider(scope, `$this_singleton`, 9)));
        return repository;
      }
      26 -> {
        val repository: MfaTokenRepository;
        repository = MfaTokenRepository(scope.tokenStorage(), scope.repositoryScope(), lazy(MfaRepositoryProvider(scope, `$this_singleton`, 13)));
        return repository;
      }
      27 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider(6, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      // MfaRecoveryFactory appears in cases 12, 20 and 28, with selectors 0, 3 and 1.
      28 -> {
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              MfaRecoveryFactory(1, `$this_singleton`)) as AuthSession;
        return authSession;
      }
      else -> {
        // Covers 29, which case 1 passes, and any other out-of-range value. Its creator,
        // InternalAuthManagerProvider4 with 29, itself falls to that class's else branch.
        val authSession: AuthSession;
        authSession =
          (scope.registry as ServiceRegistry).getOrCreate("io.privy.auth.`internal`.InternalAuthManager",
              InternalAuthManagerProvider4(29, `$this_singleton`)) as AuthSession;
        return authSession;
      }
    }
  }
}
