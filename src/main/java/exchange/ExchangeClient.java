package exchange;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the App Check service of the app's Firebase project: asks for a Play Integrity
 * challenge and exchanges an attestation for an App Check token. Requests are refused while the
 * back-off of the given settings lasts.
 */
public class ExchangeClient {
    private static final String BASE_URL = "https://firebaseappcheck.googleapis.com/v1/projects/%s/apps/%s:%s?key=%s";

    private final String projectId;
    private final String appId;
    private final String apiKey;

    public ExchangeClient(@NonNull FirebaseApp app) {
        this.projectId = app.getOptions().getProjectId();
        this.appId = app.getOptions().getApplicationId();
        this.apiKey = app.getOptions().getApiKey();
    }

    /** Asks for a challenge; answers the response body (JSON). */
    @NonNull
    public String getChallenge(@NonNull byte[] body, @NonNull ExchangeSettings settings) throws FirebaseException, IOException {
        return post("generatePlayIntegrityChallenge", body, settings);
    }

    /** Exchanges the attestation in the body (of the given attestation type) for a token. */
    @NonNull
    public TokenResponse exchangeToken(@NonNull byte[] body, int attestationType, @NonNull ExchangeSettings settings)
            throws FirebaseException, IOException, org.json.JSONException {
        return TokenResponse.fromJson(post(exchangeMethod(attestationType), body, settings));
    }

    /** The exchange method of an attestation type: 1 SafetyNet, 2 debug, else (3) Play Integrity. */
    private static String exchangeMethod(int attestationType) {
        switch (attestationType) {
            case 1:
                return "exchangeSafetyNetToken";
            case 2:
                return "exchangeDebugToken";
            default:
                return "exchangePlayIntegrityToken";
        }
    }

    private String post(String method, byte[] body, ExchangeSettings settings) throws FirebaseException, IOException {
        if (!settings.canRetry()) {
            throw new FirebaseException("Too many attempts.");
        }
        URL url = new URL(String.format(BASE_URL, projectId, appId, method, apiKey));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            String answer = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (!ok) {
                settings.updateBackoffOnFailure();
                throw new FirebaseException("App Check request failed with status " + code + ": " + answer);
            }
            settings.resetBackoffOnSuccess();
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
