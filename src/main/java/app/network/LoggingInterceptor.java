/*
 * An OkHttp interceptor that writes each request and its response to a Logger, with the amount of
 * detail set by Level2. NONE passes the request through untouched. BASIC logs one start line per
 * direction with the body size, HEADERS adds every header, and BODY also prints the bodies decoded
 * with their charset. Lines go out in this order: the request line, headers and body, then the
 * response status with the elapsed time, headers and body.
 */
package app.network;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;

public final class LoggingInterceptor implements Interceptor {

  public interface Logger {
    void log(String message);

    /**
     * Sends each line to the Android log at debug level with the tag "Retrofit".
     */
    Logger DEFAULT = new Logger() {
      @Override
      public void log(String message) {
        Log.d("Retrofit", message);
      }
    };
  }

  public enum Level2 {
    NONE, BASIC, HEADERS, BODY
  }

  private static final Charset UTF8 = Charset.forName("UTF-8");

  private final Logger logger;

  /**
   * intercept copies this field into a local first, so each exchange is logged at one level from
   * start to end.
   */
  private volatile Level2 level = Level2.NONE;

  public LoggingInterceptor(Level2 level) {
    this(Logger.DEFAULT, level);
  }

  public LoggingInterceptor(Logger logger, Level2 level) {
    this.logger = logger;
    this.level = level;
  }

  /**
   * Every protocol other than HTTP/1.0 is printed as HTTP/1.1, HTTP/2 included.
   */
  private static String protocolName(Protocol protocol) {
    return protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
  }

  /**
   * The path /v1/items with the query a=1 becomes "/v1/items?a=1"; without a query only the path
   * is printed.
   */
  private static String requestPath(HttpUrl url) {
    String path = url.encodedPath();
    String query = url.encodedQuery();
    return query != null ? path + '?' + query : path;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Level2 level = this.level;

    Request request = chain.request();
    if (level == Level2.NONE) {
      return chain.proceed(request);
    }

    // BODY implies HEADERS, so body logging always comes with the header lines.
    boolean logBody = level == Level2.BODY;
    boolean logHeaders = logBody || level == Level2.HEADERS;

    RequestBody requestBody = request.body();
    boolean hasRequestBody = requestBody != null;

    Connection connection = chain.connection();
    // When there is no connection, for example in an application interceptor, HTTP/1.1 is assumed
    // for the start line.
    Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
    String requestStartMessage =
        "--> " + request.method() + ' ' + requestPath(request.url()) + ' ' + protocolName(protocol);
    if (!logHeaders && hasRequestBody) {
      requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
    }
    logger.log(requestStartMessage);

    if (logHeaders) {
      Headers headers = request.headers();
      for (int i = 0, count = headers.size(); i < count; i++) {
        logger.log(headers.name(i) + ": " + headers.value(i));
      }

      String end = "--> END " + request.method();

      if (logBody && hasRequestBody) {
        // The request body is written into a separate buffer so it can be printed; the real body
        // is written again when the request proceeds.
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);

        // UTF-8 is used unless the content type names a charset.
        Charset charset = UTF8;
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
          charset = contentType.charset(UTF8);
        }

        logger.log("-");
        logger.log(buffer.readString(charset));

        end += " (" + requestBody.contentLength() + "-byte body)";
      } else if (logBody) {
        logger.log("-");
        logger.log("--No Request Body--");
      }

      logger.log(end);
    }

    // The timing covers only chain.proceed, that is, the rest of the chain and the network
    // exchange.
    long startNs = System.nanoTime();
    Response response = chain.proceed(request);
    long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

    ResponseBody responseBody = response.body();
    logger.log("<-- "
        + protocolName(response.protocol())
        + ' '
        + response.code()
        + ' '
        + response.message()
        + " ("
        + tookMs
        + "ms"
        + (!logHeaders ? ", " + responseBody.contentLength() + "-byte body" : "")
        + ')');

    if (logHeaders) {
      Headers headers = response.headers();
      for (int i = 0, count = headers.size(); i < count; i++)
        logger.log(headers.name(i) + ": " + headers.value(i));

      String end = "<-- END HTTP";

      if (logBody) {
        BufferedSource source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes buffers the whole response body. Printing from a clone
        // leaves those bytes in place, so the caller can still read the body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
          charset = contentType.charset(UTF8);
        }

        logger.log("-");

        if (buffer.size() != 0L) {
          logger.log(buffer.clone().readString(charset));
        } else {
          logger.log("--No Response Body--");
        }

        end += " (" + buffer.size() + "-byte body)";
      }
      // The footer says whether OkHttp served the response from its cache.
      logger.log(end + " (" + (response.cacheResponse() != null ? "Cached Response" : "Network Fresh Response") + ")");
    }

    return response;
  }
}
