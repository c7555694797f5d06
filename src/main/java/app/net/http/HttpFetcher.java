package app.net.http;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Opens a URL and hands back its response; HttpUrlFetcher does it over HttpURLConnection.
 */
public interface HttpFetcher {
  @NonNull
  HttpResponse open(@NonNull String url) throws IOException;
}
