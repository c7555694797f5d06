/*
 * Turns network failures into numeric error codes and resolves those codes into text for the user.
 * fromThrowable sorts a Throwable into a code: HTTP errors by status and JSON body, timeouts,
 * other failures and null each get their own code. getError later turns the code into a message
 * through LocaleStrings lookups, falling back to the stored message. The predicate methods compare
 * the code with fixed server values so callers can branch on them. checkResponse throws
 * HttpException for responses that are not a success, and fromThrowable can then classify them.
 */
package app.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.network.VirginException;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.LogUtils;

public class ApiException2 extends ApiError {
  public boolean isErrorCodeMinus7190() {
    return getCode() == -7190;
  }

  @Override
  public String getError() {
    // The branch order matters: 10002, 1001 and 4200033 have their own sources, and 0 keeps the
    // raw message. For example, code -7192 looks up "error_7192"; if that lookup is empty, the
    // stored server message is used.
    String message;

    if (getCode() == 10002) {
      message = super.getError();

      // 10002 carries a VirginException message; when that message is empty, the generic
      // "error_4200033" text is used instead.
      if (TextUtils.isEmpty(message)) {
        message =
            LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "error_4200033");
      }
    } else if (getCode() == 1001) {
      message = BaseApplication.getInstance().getString(R.string.error_request_timeout);
    } else if (getCode() != 0 && getCode() != 4200033) {
      // Math.abs lets negative server codes share keys with positive ones, so -7043 and 7043 both
      // read "error_7043".
      message =
          LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "error_" + Math.abs(getCode()));

      if (TextUtils.isEmpty(message)) {
        message = super.getError();
      }
    } else if (getCode() == 4200033) {
      message = LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "error_4200033");
    } else {
      message = super.getError();
    }

    return message;
  }

  public boolean isErrorCodeMinus7177() {
    return getCode() == -7177;
  }

  public boolean isErrorCodeMinus7128() {
    return getCode() == -7128;
  }

  public boolean isErrorCodeMinus7240() {
    return getCode() == -7240;
  }

  public boolean isErrorCodeMinus7241() {
    return getCode() == -7241;
  }

  public boolean isErrorCodeMinus7207() {
    return getCode() == -7207;
  }

  public boolean isErrorCodeMinus7076() {
    return getCode() == -7076;
  }

  public boolean isErrorCodeMinus7192() {
    return getCode() == -7192;
  }

  public boolean isErrorCodeMinus7206() {
    return getCode() == -7206;
  }

  public boolean isAlternateErrorCodeMinus7076() {
    return getCode() == -7076;
  }

  public boolean isErrorCodeMinus7118() {
    return getCode() == -7118;
  }

  public boolean isErrorCodeMinus7298() {
    return getCode() == -7298;
  }

  public boolean isErrorCodeMinus575() {
    return getCode() == -575;
  }

  public boolean isErrorCodeMinus2009() {
    return getCode() == -2009;
  }

  public boolean isErrorCodeMinus7297() {
    return getCode() == -7297;
  }

  public boolean isErrorCodeMinus7132() {
    return getCode() == -7132;
  }

  public boolean isErrorCodeMinus10001() {
    return getCode() == -10001;
  }

  /**
   * True for any of four codes: -27, -97, -7043 or -102.
   */
  public boolean isErrorCodeInSet() {
    return getCode() == -27 || getCode() == -97 || getCode() == -7043 || getCode() == -102;
  }

  public boolean isAlternateErrorCodeMinus7297() {
    return getCode() == -7297;
  }

  /** The number reservation expired (-7192, as the server sends it): the number must be booked again. */
  public boolean isRebookNeeded() {
    return isErrorCodeMinus7192();
  }

  /** -7298: the onboarding flow has moved on and must be loaded again (see EnterNumberFragment). */
  public boolean requiresFlowReload() {
    return isErrorCodeMinus7298();
  }

  /** -7206: the number does not match the one the identity is checked against. */
  public boolean isNumberMismatch() {
    return isErrorCodeMinus7206();
  }

  /** -7207: the identity is not the owner of the number. */
  public boolean isOwnerMismatch() {
    return isErrorCodeMinus7207();
  }

  /** -7040: the number given is not a known number (a transfer's destination, for instance). */
  public boolean isInvalidNumber() {
    return getCode() == -7040;
  }

  /** -575: the number may not take part in the data transfer. */
  public boolean isNotAllowed() {
    return isErrorCodeMinus575();
  }

  /** -2009: the destination has already received a data transfer. */
  public boolean isAlreadyReceivedData() {
    return isErrorCodeMinus2009();
  }

  /** -7297: the request must go through another step of the flow (the SIM replacement's choice of way). */
  public boolean isRedirectError() {
    return isErrorCodeMinus7297();
  }

  /**
   * Same value as getCode, under another name.
   */
  public int getErrorCode() {
    return getCode();
  }

  public String getErrorMessage() {
    return getError();
  }

  /**
   * Always returns an instance and never throws. Any exception raised while reading the URL or
   * parsing the body is caught, and a code is still set.
   */
  @NonNull public static ApiException2 fromThrowable(Throwable throwable) {
    final ApiException2 apiError = new ApiException2();

    if (throwable instanceof HttpException) {
      // For HTTP errors the request path and the HttpException message are recorded before the
      // code is chosen. Any failure here is printed and ignored.
      try {
        apiError.setUrl(((HttpException)throwable).response().raw().request().url().url().getPath());
        apiError.setApiCode(((HttpException)throwable).message());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // A VirginException keeps its own message under code 10002 and returns before the HTTP
    // handling below.
    if (throwable instanceof VirginException) {
      apiError.setCode(10002);
      apiError.setError(throwable.getMessage());

      return apiError;
    }

    if (throwable instanceof HttpException) {
      HttpException exception = (HttpException)throwable;

      // Statuses 500 and 404 both map to 1000 without reading the body.
      if (exception.code() == 500) {
        apiError.setCode(1000);

        LogUtils.logErrorWithTag("NetworkError", "404 API error appear " + throwable.getMessage());
        return apiError;
      } else if (exception.code() == 404) {
        apiError.setCode(1000);

        LogUtils.logErrorWithTag("NetworkError", "404 API error appear " + throwable.getMessage());
        return apiError;
      }
      // Every other status first gets 1000, and a numeric "code" in the JSON body then replaces
      // it. The body's "error" text only goes to the log; getError later builds the message from
      // the code.
      try {
        JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());

        if (jsonObject.has("error")) {
          apiError.setCode(1000);

          LogUtils.logErrorWithTag("NetworkError", "API HTTP error appear  " + jsonObject.getString("error"));
        } else {
          apiError.setCode(1000);

          LogUtils.logErrorWithTag("NetworkError", "API HTTP error appear  " + throwable.getMessage());
        }
        if (jsonObject.has("code")) {
          apiError.setCode(jsonObject.getInt("code"));

          LogUtils.logErrorWithTag("NetworkError", "API HTTP error appear  " + throwable.getMessage());
        }
      } catch (Exception e) {
        apiError.setCode(4200033);

        LogUtils.logErrorWithTag("NetworkError", "API HTTP error appear  " + throwable.getMessage());
      }
    } else if (throwable instanceof SocketTimeoutException) {
      apiError.setCode(1001);

      SocketTimeoutException exception = (SocketTimeoutException)throwable;
    } else if (throwable != null) {
      apiError.setCode(1000);
    } else {
      apiError.setCode(4200033);
    }

    return apiError;
  }

  /**
   * Only the message is set and the code stays 0, so getError returns this text unchanged.
   */
  public ApiException2(String error) {
    setError(error);
  }

  public ApiException2(int code) {
    setCode(code);
  }

  public ApiException2() {
  }

  /**
   * Statuses 200, 201 and 204 return quietly. Any other status throws HttpException, which
   * fromThrowable turns into a code.
   */
  public static void checkResponse(Response<Void> response) {
    int code = response.code();

    switch (code) {
      case 200:
      case 201:
        return;
      case 204:
        return;
      default:
        throw new HttpException(response);
    }
  }
}
