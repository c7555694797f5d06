package resources;

import com.regula.documentreader.api.R;

/**
 * The reader's built-in icons, used where the scan customisation gives none. Assigned in a static
 * block, so the ids are not compile-time constants inlined into callers.
 */
public final class IconRes {
   public static final int icon;
   public static final int closeIcon;
   public static final int defaultIcon;
   public static final int warningIcon;
   public static final int successIcon;
   public static final int errorIcon;
   public static final int infoIcon;

   static {
      icon = R.drawable.reader_icon;
      closeIcon = R.drawable.ic_close_vector;
      defaultIcon = R.drawable.reader_default_icon;
      warningIcon = R.drawable.reader_warning_icon;
      successIcon = R.drawable.ic_success_new;
      errorIcon = R.drawable.ic_error;
      infoIcon = R.drawable.ic_info;
   }

   private IconRes() {
   }
}
