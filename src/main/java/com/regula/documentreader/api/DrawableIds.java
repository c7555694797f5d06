/*
 * Exposes the icon_id and icon_passport drawable resource ids as public constants.
 */
package com.regula.documentreader.api;

public final class DrawableIds {
   public static final int firstIconId;
   public static final int secondIconId;

   static {
      firstIconId = R.drawable.icon_id;
      secondIconId = R.drawable.icon_passport;
   }
}
