/*
 * Opens a GET connection for a URL string, instruments it for Firebase Performance, passes it to a
 * tracing hook, then wraps it in HttpUrlResponse.
 */
package app.net.http;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import okhttp.tracing.Trace;

public class HttpUrlFetcher implements HttpFetcher {
  @NonNull
  @Override
  public HttpResponse open(@NonNull String url) throws IOException {

    URLConnection conn = FirebasePerfUrlConnection.instrument(new URL(url).openConnection());


    Trace.onConnection(conn);

    // Only http and https URLs produce an HttpURLConnection, so other schemes fail here with
    // ClassCastException.
    HttpURLConnection connection = (HttpURLConnection) conn;
    connection.setRequestMethod("GET");

    // Connecting here means connection failures surface as IOException from open rather than later
    // from the response.
    connection.connect();

    return new HttpUrlResponse(connection);
  }
}
