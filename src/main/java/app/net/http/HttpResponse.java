/*
 * Describes the result of an HTTP fetch as a closeable object with a success flag, a non-null body
 * stream, optional error text and content type.
 */
package app.net.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse extends Closeable {
  boolean isSuccessful();

  @NonNull
  InputStream openStream() throws IOException;

  @Nullable
  String getErrorMessage();

  @Nullable
  String getContentType();
}
