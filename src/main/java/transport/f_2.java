package transport;

import android.content.Context;

/** Bindings of the event store: the name of its database and the app's package name. */
public final class f_2 {

  static final String DB_NAME = "com.google.android.datatransport.events";

  private f_2() {
  }

  /** The name of the event-store database. */
  public static String a() {
    return DB_NAME;
  }

  /** The package name of the app. */
  public static String b(Context context) {
    return context.getPackageName();
  }
}
