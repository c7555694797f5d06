/*
 * Holds the fields of a server error as Gson maps them from the JSON keys url, code, error and
 * api_code, with plain getters and setters.
 */
package app.network;

import com.google.gson.annotations.SerializedName;

public class ApiError {

  /**
   * url and apiCode start as empty strings, while error starts null and code at 0 until something
   * sets them.
   */
  @SerializedName("url")
  private String url = "";

  @SerializedName("code")
  private int code;

  @SerializedName("error")
  private String error;

  @SerializedName("api_code")
  private String apiCode = "";

  public String getApiCode() {
    return apiCode;
  }

  public void setApiCode(String apiCode) {
    this.apiCode = apiCode;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }
}
