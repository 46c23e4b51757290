package app.wallet;

import kotlinx.coroutines.CoroutineScope;

public final class TokenValidationCoroutine extends coroutine.ContinuationImpl implements functions.BinaryFunction {
    public final String token;
    public final WalletViewModel repo;

    public TokenValidationCoroutine(continuations.Continuation completion, String token, WalletViewModel walletViewModel) {
        super(2, completion);
        this.token = token;
        this.repo = walletViewModel;
    }

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        // Each launch gets a fresh instance that copies the token and repository.
        return new TokenValidationCoroutine(completion, token, this.repo);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TokenValidationCoroutine) create((CoroutineScope) p1, (continuations.Continuation) p2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        intrinsics.SuspendMarker suspendMarker = intrinsics.SuspendMarker.COROUTINE_SUSPENDED;
        errors.ErrorLogger.throwIfFailure($result);
        // A blank token leaves the repository untouched. Any other token triggers refresh(false),
        // once per launch.
        if (!strings.StringChecks.isBlank(token)) {
            this.repo.refresh(false);
        }
        return core.Unit.INSTANCE;
    }
}
