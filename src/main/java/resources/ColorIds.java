package resources;

import com.regula.documentreader.api.R;

/**
 * The reader's built-in colours, used where the scan customisation gives none. Assigned in a
 * static block, so the ids are not compile-time constants inlined into callers.
 */
public final class ColorIds {
   public static final int defaultColor;

   static {
      defaultColor = R.color.reader_default_color;
   }

   private ColorIds() {
   }
}
