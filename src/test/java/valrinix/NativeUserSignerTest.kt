package valrinix

import app.accounts.AuthenticatedBlock
import app.accounts.SessionRepository
import app.accounts.SessionState
import app.auth2.AccessTokenType
import app.auth2.AuthState
import app.auth2.InternalPrivyUser
import app.auth2.SessionData
import app.signer.UserSignerRepository
import com.google.firebase.messaging.w_2
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import oauth.OtpService
import org.junit.Test

class NativeUserSignerTest {
    private val user = InternalPrivyUser("did:user:1", arrayListOf(), arrayListOf())
    private val keyPair = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    private val keyRequests = mutableListOf<Pair<String, String>>()

    private val keys = object : SignerKeyRepository {
        override suspend fun getSignerKey(userId: String, accessToken: String): Result<PersistedUserSignerKey> {
            keyRequests += userId to accessToken
            if (accessToken != "a1") return Result.failure(IllegalStateException("unknown token"))
            return Result.success(PersistedUserSignerKey(Base64.getEncoder().encodeToString(keyPair.private.encoded), Long.MAX_VALUE))
        }
    }

    /** A signed-in session whose access token is [token]. */
    private fun sessionWith(token: String) = object : SessionRepository {
        override val sessionState = MutableStateFlow<SessionState>(SessionState.Loading)
        override suspend fun withAuthentication(block: AuthenticatedBlock) =
            block(SessionData(user, token, "r1", null, AccessTokenType.EMAIL))
        override suspend fun refresh() = sessionState.value
        override suspend fun signOut() = Unit
        override suspend fun fetchAuthTokens() = Result.failure<SessionData>(UnsupportedOperationException())
        override fun mapAuthState(state: AuthState) = sessionState.value
    }

    @Test
    fun payloadIsSignedWithTheUsersKeyUnderTheCurrentAccessToken() = runBlocking {
        val signer = NativeUserSigner(keys, Logger(), sessionWith("a1"))

        val signature = signer.signPayloadEntry("payload".toByteArray(), user).getOrThrow()

        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(keyPair.public); update("payload".toByteArray()) }
        assertTrue(verifier.verify(Base64.getDecoder().decode(signature)))
        assertEquals(listOf("did:user:1" to "a1"), keyRequests)
    }

    @Test
    fun keyFailureIsReturnedWithoutSigning() = runBlocking {
        val signer = NativeUserSigner(keys, Logger(), sessionWith("other"))
        assertEquals("unknown token", signer.signPayloadEntry("payload".toByteArray(), user).exceptionOrNull()?.message)
    }

    @Test
    fun theGraphsSignerUsesTheKeyTheSessionHoldsUntilSignOutClearsIt() = runBlocking {
        val held = OtpService(null, null, null, null, Logger())
        val signer = w_2(UserSignerRepository(Logger(), held), sessionWith("a1"), null, Logger(), 9)
        held.signerKey = PersistedUserSignerKey(Base64.getEncoder().encodeToString(keyPair.private.encoded), Long.MAX_VALUE)
        assertTrue(signer.signPayloadEntry("payload".toByteArray(), user).isSuccess)
        held.clear()
        assertTrue(signer.signPayloadEntry("payload".toByteArray(), user).isFailure)
    }
}
