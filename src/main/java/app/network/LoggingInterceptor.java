package app.network;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import yp.a0_2;
import yp.b0_2;
import yp.c0_2;
import yp.d0_2;
import yp.e0_2;
import yp.j_2;
import yp.u_2;
import yp.v_2;
import yp.w_2;
import yp.x_2;

public final class LoggingInterceptor implements w_2 {

  public interface Logger2 {
    void log(String message);

    Logger2 DEFAULT = new Logger2() {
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

  private final Logger2 logger;

  private volatile Level2 level = Level2.NONE;

  public LoggingInterceptor(Level2 level) {
    this(Logger2.DEFAULT, level);
  }

  public LoggingInterceptor(Logger2 logger, Level2 level) {
    this.logger = logger;
    this.level = level;
  }

  private static String protocolName(a0_2 protocol) {
    // Any protocol other than HTTP_1_0 is printed as HTTP/1.1.
    return protocol == a0_2.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
  }

  private static String requestPath(v_2 url) {
    String path = url.d();
    String query = url.f();
    // Adds "?query" only when a query exists; for example, /a with x=1 gives /a?x=1.
    return query != null ? path + '?' + query : path;
  }

  @Override
  public d0_2 intercept(w_2.a_2 chain) throws IOException {
    // The volatile level is read once, so one exchange is logged at a single level throughout.
    Level2 level = this.level;

    b0_2 request = chain.request();
    if (level == Level2.NONE) {
      return chain.a(request);
    }

    boolean logBody = level == Level2.BODY;
    boolean logHeaders = logBody || level == Level2.HEADERS;

    c0_2 requestBody = request.a();
    boolean hasRequestBody = requestBody != null;

    j_2 connection = chain.connection();
    a0_2 protocol = connection != null ? connection.a() : a0_2.HTTP_1_1;
    String requestStartMessage =
        "--> " + request.g() + ' ' + requestPath(request.k()) + ' ' + protocolName(protocol);
    // At BASIC the body size goes on the start line; when headers are logged, it moves to the END
    // line instead.
    if (!logHeaders && hasRequestBody) {
      requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
    }
    logger.log(requestStartMessage);

    if (logHeaders) {
      u_2 headers = request.e();
      for (int i = 0, count = headers.size(); i < count; i++) {
        logger.log(headers.c(i) + ": " + headers.i(i));
      }

      String end = "--> END " + request.g();

      if (logBody && hasRequestBody) {
        Buffer buffer = new Buffer();
        // The request body is written into memory for the log, and the charset falls back to UTF-8
        // when there is no content type.
        requestBody.writeTo(buffer);

        Charset charset = UTF8;
        x_2 contentType = requestBody.contentType();
        if (contentType != null) {
          charset = contentType.c(UTF8);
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

    // Timing covers only the downstream call, not the request logging above.
    long startNs = System.nanoTime();
    d0_2 response = chain.a(request);
    long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

    e0_2 responseBody = response.j();
    logger.log("<-- "
        + protocolName(response.i0())
        + ' '
        + response.y()
        + ' '
        + response.S()
        + " ("
        + tookMs
        + "ms"
        + (!logHeaders ? ", " + responseBody.contentLength() + "-byte body" : "")
        + ')');

    if (logHeaders) {
      u_2 headers = response.P();
      for (int i = 0, count = headers.size(); i < count; i++)
        logger.log(headers.c(i) + ": " + headers.i(i));

      String end = "<-- END HTTP";

      if (logBody) {
        BufferedSource source = responseBody.source();
        // Buffers the whole response body so it can be logged.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.a();

        Charset charset = UTF8;
        x_2 contentType = responseBody.contentType();
        if (contentType != null) {
          charset = contentType.c(UTF8);
        }

        logger.log("-");

        if (buffer.size() != 0L) {
          // Reading a clone leaves the buffered bytes in place for the caller, who still consumes
          // the body.
          logger.log(buffer.clone().readString(charset));
        } else {
          logger.log("--No Response Body--");
        }

        end += " (" + buffer.size() + "-byte body)";
      }
      logger.log(end + " (" + (response.v() != null ? "Cached Response" : "Network Fresh Response") + ")");
    }

    return response;
  }
}
