/*
 * Exposes the strokeWidth dimension resource id as a public constant.
 */
package com.regula.documentreader.api;

public final class DimenResourceIds {
   public static final int dimenResourceId;

   static {
      dimenResourceId = R.dimen.strokeWidth;
   }
}
