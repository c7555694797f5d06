package com.regula.documentreader.api;

/**
 * Drawables of the reader's chip-reading and BLE screens: the device's battery levels, the
 * document and device pictures and the result icons. Assigned in a static block, so the ids are
 * not compile-time constants inlined into callers.
 */
public final class BatteryIcons {
   public static final int batteryFull;
   public static final int batteryHigh;
   public static final int batteryMedium;
   public static final int batteryLow;
   public static final int usaVerticalDocument;
   public static final int verticalDocument;
   public static final int horizontalDocument;
   public static final int bleDeviceImage;
   public static final int phoneImage;
   public static final int errorIcon;
   public static final int successIcon;
   public static final int logoIcon;
   public static final int hintIcon;
   public static final int creditCardIcon;

   static {
      batteryFull = R.drawable.batt_full;
      batteryHigh = R.drawable.batt_three_quarters;
      batteryMedium = R.drawable.batt_half;
      batteryLow = R.drawable.batt_quarter;
      usaVerticalDocument = R.drawable.reader_usa_vertical_document;
      verticalDocument = R.drawable.icon_passport;
      horizontalDocument = R.drawable.icon_id;
      bleDeviceImage = R.drawable.reader_ble_device;
      phoneImage = R.drawable.reader_phone;
      errorIcon = R.drawable.ic_error;
      successIcon = R.drawable.ic_success_new;
      logoIcon = R.drawable.reader_logo;
      hintIcon = R.drawable.reader_hint;
      creditCardIcon = R.drawable.ic_card;
   }

   private BatteryIcons() {
   }
}
