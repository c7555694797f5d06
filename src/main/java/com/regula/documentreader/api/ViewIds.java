/*
 * Copies the app's generated R.id values into named constants, so screens look views up through
 * one class; each constant holds the same int as its R.id.
 */
package com.regula.documentreader.api;

/**
 * View ids that the reader's screens look up, under the names they use there.
 */
public final class ViewIds {
  /**
   * Each field takes its value from R.id, so renaming or removing an id in the layouts stops this
   * class compiling.
   */
  public static final int animatedImage = R.id.animated_image;
  public static final int batteryIcon = R.id.battery_icon;
  public static final int bleStatusIcon = R.id.ble_status_icon;
  public static final int cardImage = R.id.card_image;
  public static final int cropImage = R.id.crop_image;
  public static final int cropPolygon = R.id.crop_polygon;
  public static final int cropProgress = R.id.crop_progress;
  public static final int cropView = R.id.crop_view;
  public static final int fragmentContainer = R.id.fragment_container;
  public static final int hintText = R.id.hint_text;
  public static final int infoLayout = R.id.info_layout;
  public static final int messageText = R.id.message_text;
  public static final int nfcButton = R.id.nfc_button;
  public static final int nfcHintView = R.id.nfc_hint_view;
  public static final int overlayLayout = R.id.overlay_layout;
  public static final int progressBar = R.id.progress_bar;
  public static final int skipButton = R.id.skip_button;
  public static final int statusIcon = R.id.status_icon;
  public static final int statusText = R.id.status_text;

  /**
   * Private, so no instance is made; the class only holds constants.
   */
  private ViewIds() {}
}
