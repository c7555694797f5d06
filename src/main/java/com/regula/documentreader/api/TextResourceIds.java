/*
 * Exposes the accessRights string resource id as a public constant.
 */
package com.regula.documentreader.api;

public final class TextResourceIds {
   public static final int textResourceId;

   static {
      textResourceId = R.string.accessRights;
   }
}
