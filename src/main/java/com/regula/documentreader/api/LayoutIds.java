package com.regula.documentreader.api;

/**
 * Layouts that the reader's screens inflate, under the names they use there.
 */
public final class LayoutIds {
  public static final int cropActivity = R.layout.crop_activity;
  public static final int cropFragment = R.layout.crop_fragment;
  public static final int rfidActivity = R.layout.rfid_activity;

  private LayoutIds() {}
}
