/*
 * Answers camera, capture, timing and BLE-reader questions by reading the DocumentReader
 * singleton's data manager and processing options on every call, so results follow the latest
 * settings. Several answers mix those settings with DeviceInfo checks: resolveMode and
 * getCameraPreset choose values from scenario, document type and device, while the delay getters
 * clamp stored values to fixed ranges.
 */
package com.regula.documentreader.api;

import android.app.Activity;
import android.os.Build;

import params.ProgressStep;

import com.regula.documentreader.api.ble.BLEWrapper;

import app.docreader.model.DocumentTypeInfo2;

import sensors.SensorTypes;

import app.support.DeviceInfo;
import app.support.AppLogger;

class ReaderSettings {
   static boolean isCameraAvailable() {
      return DocumentReader.getInstance().getDataManager().isCameraAvailable();
   }

   /**
    * With no camera, capture is always allowed. Otherwise full authentication must not run on a
    * special camera, and the mode must be non-zero or the data manager must allow capture.
    * Example: camera present, isFullAuth true and a special camera give false whatever the mode.
    */
   static boolean isCaptureAllowed(boolean isFullAuth, boolean isCameraAvailable) {
      return !isCameraAvailable
            || (!isFullAuth || !isSpecialCamera())
                  && (DocumentReader.getInstance().getDataManager().getMode() != 0 || DocumentReader.getInstance().getDataManager().isCaptureAllowed());
   }

   static boolean isFlashEnabled() {
      return DocumentReader.getInstance().getDataManager().isLedEnabled();
   }

   static boolean isAutoCaptureEnabled() {
      return DocumentReader.getInstance().getDataManager().isAutoCaptureEnabled();
   }

   static boolean isMirrored() {
      return DocumentReader.getInstance().getDataManager().isMirrored();
   }

   /**
    * A null secureModeDisabled option counts as not disabled, so only an explicit true turns
    * secure mode off.
    */
   static boolean isSecureMode() {
      return DocumentReader.getInstance().getDataManager().isSecureMode()
         && (DocumentReader.getInstance().getProcessingOptions().secureModeDisabled == null || !DocumentReader.getInstance().getProcessingOptions().secureModeDisabled);
   }

   static boolean isOcrEnabled() {
      return DocumentReader.getInstance().getDataManager().isOcrEnabled();
   }

   /**
    * Returns true only when Build.MODEL is absent from the field list and high preset is
    * supported; a null list counts as absent. getCameraPreset picks 2 when this holds.
    */
   private static boolean isDeviceBlacklisted() {
      boolean isBlackListContentModel = DocumentReader.getInstance().getDataManager().getFields() != null
         ? DocumentReader.getInstance().getDataManager().getFields().contains(Build.MODEL)
         : false;
      return !isBlackListContentModel && DeviceInfo.isHighPresetSupported();
   }

   static boolean isSpecialCamera() {
      return DocumentReader.getInstance().getDataManager().isSpecialCamera() || DeviceInfo.isInfraredDevice();
   }

   /**
    * Infrared devices are excluded here because isSpecialCamera also returns true for them.
    */
   static boolean needsCameraFallback() {
      return isTorchSupported() && isSpecialCamera() && !DeviceInfo.isInfraredDevice();
   }

   static boolean isVideoEnabled() {
      return DocumentReader.getInstance().getDataManager().isVideoCheck();
   }

   static boolean isTorchOnFlag(boolean flagValue) {
      return flagValue && DocumentReader.getInstance().getDataManager().isTorchEnabled();
   }

   static void clearDocument(ProgressStep version) {
   }

   static boolean isScanning() {
      return DocumentReader.getInstance().getDataManager().isScanning();
   }

   static String getResultMode(DocumentTypeInfo2 model, boolean isFullAuth, int videoResult) {
      // Passing -1 as id1Value means the early none branch for Capture or FullAuth models needs
      // videoResult to be -1 too.
      return resolveMode(model, isFullAuth, videoResult, -1);
   }

   static String resolveMode(DocumentTypeInfo2 model, boolean isFullAuth, int videoResult, int id1Value) {
      // Returns none for a named model when isFullAuth is set, or when it is named Capture or
      // FullAuth, the two indexes match and the device is special or infrared.
      if (model != null
         && model.name != null
         && (isFullAuth || (model.name.equals("Capture") || model.name.equals("FullAuth")) && isSameIndex(videoResult, id1Value) && (DeviceInfo.isSpecialDevice() || DeviceInfo.isInfraredDevice()))) {
         return "none";
      }
      String mode = DocumentReader.getInstance().getDataManager().getResultMode() != null ? DocumentReader.getInstance().getDataManager().getResultMode() : "id1";
      // An id1 mode is refined by the model: a UV-torch model on a special camera becomes
      // document, and a model with both frame values 0.0 becomes max.
      if ("id1".equals(mode) && model != null) {
         if (model.uvTorch && DocumentReader.getInstance().getDataManager().isSpecialCamera()) {
            mode = "document";
         } else if (model.frameKwhLandscape == 0.0 && model.frameKwhPortrait == 0.0) {
            mode = "max";
         }
      }

      // Any other string, including an unknown stored mode, falls back to id1.
      switch (mode) {
         case "document":
         case "max":
         case "none":
            return mode;
         default:
            return "id1";
      }
   }

   /**
    * FullAuth, or Capture on a special camera, gives 2 on a special device and 1 otherwise. Other
    * scenarios map stored presets 0 and 2 through isDeviceBlacklisted, and any other preset to 1.
    */
   static int getCameraPreset() {
      boolean isAuthScenario = DocumentReader.getInstance().getProcessingOptions().getScenario().equals("FullAuth")
         || DocumentReader.getInstance().getProcessingOptions().getScenario().equals("Capture") && isSpecialCamera();
      if (isAuthScenario) {
         return DeviceInfo.isSpecialDevice() ? 2 : 1;
      } else {
         switch (DocumentReader.getInstance().getDataManager().getCameraPreset()) {
            case 0:
            case 2:
               return isDeviceBlacklisted() ? 2 : 1;
            default:
               return 1;
         }
      }
   }

   static int getLayoutMode(DocumentTypeInfo2 model) {
      if (model.seriesProcessMode) {
         return DocumentReader.getInstance().getDataManager().getMode();
      } else {
         return 2;
      }
   }

   /**
    * Reads the cameraID extra, defaulting to -1. It returns 0 for a null activity or model, a
    * FullAuth model, or Capture on a special camera of a special device. model.name must be
    * non-null.
    */
   static int getCameraIdFromIntent(Activity activity, DocumentTypeInfo2 model) {
      return activity != null && model != null && !model.name.equals("FullAuth")
            && (!DocumentReader.getInstance().getProcessingOptions().getScenario().equals("Capture") || !isSpecialCamera() || !DeviceInfo.isSpecialDevice())
         ? activity.getIntent().getIntExtra("cameraID", -1)
         : 0;
   }

   static String getDisplayMode(DocumentTypeInfo2 model, boolean isFullAuth) {
      // Same as getResultMode, except that max is shown as id1.
      String defaultMode = getResultMode(model, isFullAuth, -1);
      return "max".equals(defaultMode) ? "id1" : defaultMode;
   }

   static int getOrientation() {
      Integer orientation = DocumentReader.getInstance().getDataManager().getRotation();
      // getDefaultIndex returns -1, so a null rotation yields 0.
      return orientation == null ? (getDefaultIndex() == 0 ? 1 : 0) : orientation;
   }

   static int getCameraType() {
      if (DeviceInfo.isInfraredDevice()) {
         return SensorTypes.fromName("infrared");
      } else {
         return DeviceInfo.isSpecialDevice() ? 2 : -1;
      }
   }

   static ProgressStep resetSession() {
      DocumentReader.getInstance().getDataManager().getLegacyOptions();
      return null;
   }

   static int getDefaultIndex() {
      resetSession();
      return -1;
   }

   static int getClampedLevel() {
      int level = DocumentReader.getInstance().getDataManager().getLevel();
      // Levels outside 0..4 fall back to 0: 7 becomes 0 and 3 stays 3.
      return level >= 0 && level <= 4 ? level : 0;
   }

   static int getMaxCount() {
      return DocumentReader.getInstance().getDataManager().getMaxCount();
   }

   static int getScanIndex() {
      return DocumentReader.getInstance().getDataManager().getScanIndex();
   }

   static long getFrameDelay(boolean isInitialized) {
      // Modes 1 and 2, or an uninitialized caller, get no delay. Otherwise a stored delay in 0..29
      // is kept and anything else becomes 5, so 45 gives 5.
      if (DocumentReader.getInstance().getDataManager().getMode() != 2
         && DocumentReader.getInstance().getDataManager().getMode() != 1
         && isInitialized) {
         long delay = DocumentReader.getInstance().getDataManager().getMinDelay();
         return delay >= 0L && delay < 30L ? delay : 5L;
      } else {
         return 0L;
      }
   }

   static long getMaxDelay(boolean isInitialized) {
      // Uses the same gating as getFrameDelay, with the range 0..59 and a fallback of 10.
      if (DocumentReader.getInstance().getDataManager().getMode() != 2
         && DocumentReader.getInstance().getDataManager().getMode() != 1
         && isInitialized) {
         long maxDelay = DocumentReader.getInstance().getDataManager().getMaxDelay();
         return maxDelay >= 0L && maxDelay < 60L ? maxDelay : 10L;
      } else {
         return 0L;
      }
   }

   static float getScaleFactor() {
      return DocumentReader.getInstance().getDataManager().getZoom();
   }

   static float getScaleForIndex(int index) {
      // Index 0 of FullAuth on an infrared device uses a fixed 1.3 instead of the stored zoom.
      return DeviceInfo.isInfraredDevice() && DocumentReader.getInstance().getProcessingOptions().getScenario().equals("FullAuth") && index == 0
         ? 1.3F
         : getScaleFactor();
   }

   static boolean isTorchSupported() {
      return DocumentReader.getInstance().getDataManager().isTorchSupported();
   }

   static boolean isKnownDevice(BLEWrapper bleWrapper) {
      if (bleWrapper != null && bleWrapper.isConnected()) {
         String modelNumber = bleWrapper.getModelNumber();
         return modelNumber == null ? false : modelNumber.contains(bluetooth.BleModelNames.knownModel);
      } else {
         return false;
      }
   }

   static boolean isSupportedHardware(BLEWrapper bleWrapper) {
      // A null or disconnected reader is unsupported, while a connected one with another model
      // passes. The supported model needs a hardware revision of at least 10, so "9" fails and
      // "12" passes. An unparsable revision is logged and passes.
      if (bleWrapper != null && bleWrapper.isConnected()) {
         String modelNumber = bleWrapper.getModelNumber();
         if (modelNumber != null && modelNumber.contains(bluetooth.BleModelNames.supportedModel)) {
            try {
               return Integer.parseInt(bleWrapper.getHardwareRevision()) >= 10;
            } catch (NumberFormatException e) {
               AppLogger.logError("Cannot parse hardware revision: " + e.getMessage());
               return true;
            }
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /** the chip is read with the maker's BLE reader rather than the phone's NFC */
   static boolean isBleDeviceUsed() {
      return DocumentReader.getInstance().getDataManager().isBleEnabled();
   }

   static boolean isBleRequired() {
      return isBleDeviceUsed();
   }

   /** whether the BTDevice library (the BLE reader's API) is in the app */
   static boolean isBtDeviceApiAvailable() {
      return DocumentReader.getInstance().getDataManager().isBleApiPresent();
   }

   static boolean isSkipEnabled() {
      return DocumentReader.getInstance().getDataManager().isSkipEnabled();
   }

   /** only a known model reports its battery level */
   static boolean canReadBatteryLevel(BLEWrapper bleWrapper) {
      return isKnownDevice(bleWrapper);
   }

   static boolean isEnabledFeature() {
      return DocumentReader.getInstance().getDataManager().isFeatureEnabled();
   }

   static boolean isSingleOrDouble(int index) {
      return index == 1 || index == 2;
   }

   static boolean isSameIndex(int objectIndex, int defaultValue) {
      return objectIndex == defaultValue;
   }

   static boolean isCameraStopped() {
      DocumentReader.getInstance().getDataManager().getLegacyOptions();
      return false;
   }

   static boolean isInteractive() {
      return DocumentReader.getInstance().getDataManager().isInteractive()
         && !DocumentReader.getInstance().getProcessingOptions().getScenario().equals("Capture")
         && DocumentReader.getInstance().getDataManager().getMode() != 2;
   }
}
