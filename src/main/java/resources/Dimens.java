package resources;

import com.regula.documentreader.api.R;

/**
 * The reader's built-in dimensions, used where the scan customisation gives none. Assigned in a
 * static block, so the ids are not compile-time constants inlined into callers.
 */
public final class Dimens {
   public static final int strokeWidth;
   public static final int strokeHeight;
   public static final int default_margin;

   static {
      strokeWidth = R.dimen.strokeWidth;
      strokeHeight = R.dimen.reader_stroke_height;
      default_margin = R.dimen.default_margin;
   }

   private Dimens() {
   }
}
