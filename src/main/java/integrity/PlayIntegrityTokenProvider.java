package integrity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;

import appcheck.TokenProvider;
import appcheck.TokenResult;
import exchange.AppCheckToken;
import exchange.ExchangeClient;
import exchange.ExchangeSettings;
import exchange.TokenResponse;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Lightweight;

/**
 * Fetches a challenge, requests a Play Integrity token for it and exchanges that token for a token result.
 *
 * <p>Requests to {@code keyStore} run on the background executor, the chaining runs on the lightweight executor.
 */
public class PlayIntegrityTokenProvider implements TokenProvider {

    // Cloud project number sent with the integrity token request.
    private final String cloudProjectNumber;

    // Requests integrity tokens from Play.
    private final IntegrityManager integrityManager;

    // Fetches challenges and exchanges integrity tokens.
    private final ExchangeClient keyStore;

    // Used for any lite or non-blocking logic to run.
    private final Executor lightExecutor;

    // Used for scheduling work such as IO in the background.
    private final Executor backgroundExecutor;

    // Passed along with every request to keyStore.
    private final ExchangeSettings encoder;

    /**
     * Creates a Play Integrity token provider from the provided Firebase app.
     *
     * @param firebaseApp            (NonNull) The Firebase app associated with the app being protected
     * @param lightExecutor         (NonNull) Executor for lightweight and/or non-blocking work.
     * @param backgroundExecutor    (NonNull) Executor for IO work.
     */
    public PlayIntegrityTokenProvider(
            @NonNull FirebaseApp firebaseApp,
            @Lightweight Executor lightExecutor,
            @Background Executor backgroundExecutor) {
        // Derives every part from firebaseApp and delegates to the package-private constructor,
        // which takes each part directly.
        this(
                firebaseApp.getOptions().getGcmSenderId(),
                IntegrityManagerFactory.create(firebaseApp.getApplicationContext()),
                new ExchangeClient(firebaseApp),
                lightExecutor,
                backgroundExecutor,
                new ExchangeSettings());
    }

    /** Fetches a challenge and requests a Play Integrity token for it. */
    @NonNull
    private Task<IntegrityTokenResponse> requestChallenge() {
        EmptyRequestBody jsonBody = new EmptyRequestBody();
        // The challenge fetch blocks, so it runs on the background executor. requestToken only
        // starts a Play request and returns its Task, so the light executor is enough.
        return Tasks.call(backgroundExecutor, () -> fetchChallenge(jsonBody))
                .onSuccessTask(lightExecutor, this::requestToken);
    }

    /** Retrieves a Play Integrity challenge from the server endpoint. */
    private ChallengeResponse fetchChallenge(EmptyRequestBody jsonBody) throws Exception {
        // The body is UTF-8 encoded {}. fromJson throws when challenge or ttl is missing or empty,
        // which fails the chain before Play is called.
        return ChallengeResponse.fromJson(keyStore.getChallenge(jsonBody.toJson().getBytes("UTF-8"), encoder));
    }

    /** Uses the IntegrityManager to request a token. */
    private Task<IntegrityTokenResponse> requestToken(ChallengeResponse response) throws Exception {
        IntegrityTokenRequest tokenRequest =
                IntegrityTokenRequest.builder()
                        .setCloudProjectNumber(Long.parseLong(cloudProjectNumber))
                        .setNonce(response.getChallenge())
                        .build();
        return integrityManager.requestIntegrityToken(tokenRequest);
    }

    /** Exchanges the Play Integrity token payload through {@code keyStore}. */
    private TokenResponse encryptPayload(PlayIntegrityRequestBody playIntegrityRequestBody) throws Exception {
        return keyStore.exchangeToken(
                playIntegrityRequestBody.toJson().getBytes("UTF-8"), 3, encoder);
    }

    /** Runs the token exchange on the background executor. */
    private Task<TokenResponse> wrapToken(IntegrityTokenResponse tokenResponse) throws Exception {
        PlayIntegrityRequestBody playIntegrityRequestBody =
                new PlayIntegrityRequestBody(tokenResponse.token());
        return Tasks.call(
                backgroundExecutor,
                () -> encryptPayload(playIntegrityRequestBody));
    }

    /** Wraps the exchange response in a token result. */
    @NonNull
    private static Task toResult(TokenResponse envelope) throws Exception {
        // Returns an already completed task, so the conversion stays inside the onSuccessTask
        // chain.
        return Tasks.forResult(AppCheckToken.fromResponse(envelope));
    }

    @Override
    @NonNull
    public Task<TokenResult> getToken() {
        // Four steps: challenge fetch (background), Play token request (light), token exchange
        // (background), result wrapping (light). onSuccessTask skips the later steps, so the first
        // failure becomes the returned task's failure.
        return requestChallenge()
                .onSuccessTask(lightExecutor, this::wrapToken)
                .onSuccessTask(lightExecutor, PlayIntegrityTokenProvider::toResult);
    }

    /** Builds a Play Integrity token provider from its parts. */
    @VisibleForTesting
    PlayIntegrityTokenProvider(
            @NonNull String cloudProjectNumber,
            @NonNull IntegrityManager integrityManager,
            @NonNull ExchangeClient keyStore,
            @NonNull Executor lightExecutor,
            @NonNull Executor backgroundExecutor,
            @NonNull ExchangeSettings encoder) {
        this.cloudProjectNumber = cloudProjectNumber;
        this.integrityManager = integrityManager;
        this.keyStore = keyStore;
        this.lightExecutor = lightExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.encoder = encoder;
    }
}
