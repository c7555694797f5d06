package app.net.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * The response of an HttpURLConnection that HttpUrlFetcher opened; closing it disconnects.
 */
public class HttpUrlResponse implements HttpResponse {
  @NonNull
  private final HttpURLConnection connection;

  public HttpUrlResponse(@NonNull HttpURLConnection connection) {
    this.connection = connection;
  }

  /**
   * A 2xx status; an I/O error while reading the status counts as a failure.
   */
  @Override
  public boolean isSuccessful() {
    try {
      return connection.getResponseCode() / 100 == 2;
    } catch (IOException e) {
      return false;
    }
  }

  @NonNull
  @Override
  public InputStream openStream() throws IOException {
    return connection.getInputStream();
  }

  @Nullable
  @Override
  public String getContentType() {
    return connection.getContentType();
  }

  /**
   * The status code and the body of the error stream, or the reading error when that fails.
   */
  @Nullable
  @Override
  public String getErrorMessage() {
    try {
      return isSuccessful() ? null :
          "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream();
    } catch (IOException e) {
      return e.getMessage();
    }
  }

  private String readErrorStream() throws IOException {
    InputStream errorStream = connection.getErrorStream();
    if (errorStream == null) {
      return "";
    }
    StringBuilder error = new StringBuilder();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream))) {
      String line;
      while ((line = reader.readLine()) != null) {
        error.append(line).append('\n');
      }
    }
    return error.toString();
  }

  @Override
  public void close() {
    connection.disconnect();
  }
}
