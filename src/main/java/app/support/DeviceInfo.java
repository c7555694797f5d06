package app.support;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * What the reader needs to know of the device it runs on: whether it is one of the maker's own
 * scanning devices (special, or special with an infrared camera), whether its camera can take the
 * high preset, and whether its screen is large.
 */
public final class DeviceInfo {
   /** the maker of the reader's own scanning devices, as Build.MANUFACTURER gives it */
   private static final String SPECIAL_MANUFACTURER = "ralnevio";

   private DeviceInfo() {
   }

   public static boolean isSpecialDevice() {
      return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(SPECIAL_MANUFACTURER);
   }

   /** the maker's devices with an infrared camera carry "IR" in their model */
   public static boolean isInfraredDevice() {
      return isSpecialDevice() && Build.MODEL != null && Build.MODEL.toUpperCase().contains("IR");
   }

   /** the high camera preset needs a device with at least four cores */
   public static boolean isHighPresetSupported() {
      return Runtime.getRuntime().availableProcessors() >= 4;
   }

   public static boolean isLargeScreen() {
      int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
      return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
   }
}
