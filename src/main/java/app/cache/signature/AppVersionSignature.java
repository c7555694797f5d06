/*
 * Supplies one cache signature key per package name, built from the installed version code and
 * then reused. get checks a static concurrent map; on a miss it builds an ObjectKey from the
 * version string, and putIfAbsent keeps whichever key was stored first, so callers that race each
 * other all receive the same instance.
 */
package app.cache.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class AppVersionSignature {

  private static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

  @Nullable
  private static PackageInfo getPackageInfo2(@NonNull Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), /*flags=*/ 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
    }

    return null;
  }


  @NonNull
  private static String getVersionString(@Nullable PackageInfo packageInfo) {
    // Version code 42 gives ObjectKey("42"). If the package lookup failed, a random UUID is used
    // instead, so that key stays fixed only for the life of this process's static map.
    return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
  }

  @NonNull
  public static Key get(@NonNull Context context) {
    String packageName = context.getPackageName();

    Key result = signatureCache.get(packageName);
    if (result == null) {
      result = createSignature(context);
      // Another thread may have stored a key after this thread's miss; that stored key replaces
      // the one built here.
      Key alreadyInserted = signatureCache.putIfAbsent(packageName, result);
      if (alreadyInserted != null) {
        result = alreadyInserted;
      }
    }

    return result;
  }

  @NonNull
  private static Key createSignature(@NonNull Context context) {
    PackageInfo packageInfo = getPackageInfo2(context);

    String versionString = getVersionString(packageInfo);
    return new ObjectKey(versionString);
  }
}
