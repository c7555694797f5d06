// Stand-in for the Lokalise SDK (not served by Maven Central): only the members the app's code calls.
package com.lokalise.sdk.utils;

public enum LogType { SDK, API, LOKALISE_SQLITE }
