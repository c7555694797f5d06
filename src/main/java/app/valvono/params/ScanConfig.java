package app.valvono.params;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import app.support.AppLogger;
import params.ProgressStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanning configuration object
 */
public class ScanConfig {

    private String label = "Acme 0000";
    private String token;
    private boolean glareCheck;
    private int attempts;
    private boolean ledEnabled;
    private boolean autoFocus;
    /**
     * Boxed so that it stays null until setSampleRate is called; copySettings relies on this.
     */
    private Integer sampleRate;
    private boolean uvCheck;
    private boolean cropEnabled;
    private long minDelay = 5L;
    private long maxDelay = 10L;
    private boolean animated = true;
    private boolean videoCheck = true;
    private boolean previewEnabled = true;
    private boolean autoRotate = true;
    private boolean recording;
    private boolean bleEnabled;
    private boolean ocrEnabled;
    private int rotation = 0;
    private boolean logEnabled = false;
    private int width = 1920;
    private int height = 1080;
    private boolean debugEnabled;
    private float zoom = 1;
    private int mode = 1;

    /**
     * Starts as an empty list and becomes null only if setFields is passed null.
     */
    private List<String> fields = new ArrayList<>();
    private float threshold = 0;
    private int pageLimit;
    private boolean torchEnabled;
    private boolean soundEnabled;
    private boolean vibration;

    /**
     * Check if UV check enabled
     * @return true if UV check enabled
     */
    public boolean isUvCheck() {
        return uvCheck;
    }

    /**
     * Check if video check enabled
     * @return true if video check enabled
     */
    public boolean isVideoCheck() {
        return videoCheck;
    }

    /**
     * Check if preview screen is shown
     * @return true if preview screen is shown
     */
    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    /**
     * Check if animations are enabled
     * @return true if animations are enabled
     */
    public boolean isAnimated() {
        return animated;
    }

    /**
     * Check if auto rotate for texts is enabled
     * @return true if auto rotate for texts is enabled
     */
    public boolean isAutoRotate() {
        return autoRotate;
    }

    /**
     * Check if Bluetooth support enabled
     * @return true if Bluetooth support enabled
     */
    public boolean isBleEnabled() {
        return bleEnabled;
    }

    /**
     * Check if OCR enabled
     * @return true if OCR enabled
     */
    public boolean isOcrEnabled() {
        return ocrEnabled;
    }

    /**
     * Check if debug (visualization) enabled
     * @return true if debug enabled
     */
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    void setLabel(String label) {
        this.label = label;
    }

    void setToken(String token) {
        this.token = token;
    }

    void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Width and height are set together; the defaults are 1920 by 1080.
     */
    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    void setRotation(int rotation) {
        this.rotation = rotation;
    }

    void setGlareCheck(boolean glareCheck) {
        this.glareCheck = glareCheck;
    }

    void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * The list is stored by reference, not copied, so changes made through getFields() affect
     * every config sharing it.
     */
    void setFields(List<String> fields) {
        this.fields = fields;
    }

    void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    /**
     * The argument is unboxed into the int field, so a null argument throws NullPointerException.
     */
    void setPageLimit(@IntRange(from = 1) Integer pageLimit) {
        this.pageLimit = pageLimit;
    }

    void setTorchEnabled(boolean torchEnabled) {
        this.torchEnabled = torchEnabled;
    }

    void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    /**
     * Legacy scanning options for mobile scanners; the value is ignored
     * @param options legacy scanning options
     */
    void setLegacyOptions(ProgressStep options) {

    }

    /**
     * Set scanner attempts count
     * @param attempts scanning count
     */
    void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    /**
     * Provides LED light functionality
     * @param ledEnabled set true if LED should be used during scanning
     */
    void setLedEnabled(boolean ledEnabled) {
        this.ledEnabled = ledEnabled;
    }

    /**
     * Sets new sample rate value
     * @param sampleRate new sample rate value
     */
    void setSampleRate(@IntRange(from = 1) int sampleRate) {
        // Stored boxed; getSampleRate() returns null until this is set.
        this.sampleRate = sampleRate;
    }

    /**
     * Get sound enabled flag
     * @return true if flag is set
     */
    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    void setMinDelay(long minDelay) {
        this.minDelay = minDelay;
    }

    public String getLabel() {
        return label;
    }

    void setMaxDelay(long maxDelay) {
        this.maxDelay = maxDelay;
    }

    public String getToken() {
        return token;
    }

    void setUvCheck(boolean uvCheck) {
        this.uvCheck = uvCheck;
    }

    public int getHeight() {
        return height;
    }

    void setVideoCheck(boolean videoCheck) {
        this.videoCheck = videoCheck;
    }

    public int getMode() {
        return mode;
    }

    void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public int getWidth() {
        return width;
    }

    void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public int getRotation() {
        return rotation;
    }

    void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public List<String> getFields() {
        return fields;
    }

    void setRecording(boolean recording) {
        this.recording = recording;
    }

    public float getThreshold() {
        return threshold;
    }

    void setBleEnabled(boolean bleEnabled) {
        try {
            // The lookup by name keeps the BLE library optional. If it is absent, even passing
            // false throws, and bleEnabled keeps its previous value.
            Class.forName("com.regula.btdevice.RegulaBleManager");
            this.bleEnabled = bleEnabled;
        } catch (ClassNotFoundException ex) {
            // Unchecked, so callers need not declare it; copySettings in Builder catches it
            // through Exception.
            throw new NullPointerException(
                    "BTDevice API is absent. You should include BTDevice API to your project for working with Mobile Authenticator functionality in your project.");
        }
    }

    /**
     * Returns the boxed int field, so the result is never null and is 0 until set.
     */
    public Integer getPageLimit() {
        return pageLimit;
    }

    void setOcrEnabled(boolean isOcrEnabled) {
        this.ocrEnabled = isOcrEnabled;
    }

    /**
     * Get legacy mobile scanner options
     * @return always null
     */
    @Deprecated
    public ProgressStep getLegacyOptions() {
        return null;
    }

    void setDebugEnabled(boolean isDebugEnabled) {
        this.debugEnabled = isDebugEnabled;
    }

    /**
     * Get scanner attempts count
     * @return scanner attempts count
     */
    public int getAttempts() {
        return attempts;
    }

    /**
     * The range is a lint hint only; values outside 1 to 10 are stored unchanged.
     */
    void setZoom(@FloatRange(from = 1, to = 10) float zoom) {
        this.zoom = zoom;
    }

    public Integer getSampleRate() {
        return sampleRate;
    }

    public long getMinDelay() {
        return minDelay;
    }

    public long getMaxDelay() {
        return maxDelay;
    }

    public boolean isRecording() {
        return recording;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Check if Bluetooth API is added to the project
     * @return true if BTDevice lib can be resolved in classpath
     */
    public boolean isBleApiPresent() {
        // Uses the same class check as setBleEnabled, so callers can test for the library before
        // enabling BLE, which would otherwise throw.
        try {
            Class.forName("com.regula.btdevice.RegulaBleManager");
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public boolean isGlareCheck() {
        return glareCheck;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isVibration() {
        return vibration;
    }

    public boolean isLedEnabled() {
        return ledEnabled;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    // Settings of the camera screen and the chip reading that ReaderSettings reads; the builder
    // does not change them, so they keep these defaults.
    private boolean cameraAvailable = true;
    private boolean captureAllowed;
    private boolean autoCaptureEnabled;
    private boolean mirrored;
    private boolean secureMode;
    private boolean specialCamera;
    private boolean scanning;
    private boolean torchSupported;
    private boolean featureEnabled;
    private boolean interactive;
    private boolean skipEnabled = true;
    private boolean manualMultipageMode;
    private String resultMode;
    private int cameraPreset;
    private int level;
    private int maxCount;
    private int scanIndex;
    /** seconds a chip reading may take; null leaves the reader's own timeout */
    private Integer rfidTimeout;

    public boolean isCameraAvailable() {
        return cameraAvailable;
    }

    public boolean isCaptureAllowed() {
        return captureAllowed;
    }

    public boolean isAutoCaptureEnabled() {
        return autoCaptureEnabled;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public boolean isSecureMode() {
        return secureMode;
    }

    public boolean isSpecialCamera() {
        return specialCamera;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isTorchSupported() {
        return torchSupported;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    /** pages are added one by one by the user rather than by the scenario */
    public boolean isManualMultipageMode() {
        return manualMultipageMode;
    }

    /** the document frame: "id1", "document", "max" or "none"; null for the default */
    public String getResultMode() {
        return resultMode;
    }

    public int getCameraPreset() {
        return cameraPreset;
    }

    public int getLevel() {
        return level;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getScanIndex() {
        return scanIndex;
    }

    public Integer getRfidTimeout() {
        return rfidTimeout;
    }

    public static class Builder {

        /**
         * Works on a copy: builder changes reach the source only through applySource().
         */
        Builder(ScanConfig config) {
            this.source = config;
            this.config = new ScanConfig();
            copySettings(this.config, config);
        }

        private final ScanConfig source;

        /**
         * Copies every setting from config into target through the setters. Both configs then
         * share the same fields list object.
         */
        private void copySettings(ScanConfig target, ScanConfig config) {
            target.setUvCheck(config.isUvCheck());
            target.setLabel(config.getLabel());
            target.setToken(config.getToken());
            target.setGlareCheck(config.isGlareCheck());
            target.setAttempts(config.getAttempts());
            target.setLedEnabled(config.isLedEnabled());
            target.setAutoFocus(config.isAutoFocus());
            target.setCropEnabled(config.isCropEnabled());
            target.setMinDelay(config.getMinDelay());
            target.setMaxDelay(config.getMaxDelay());
            target.setVideoCheck(config.isVideoCheck());
            target.setPreviewEnabled(config.isPreviewEnabled());
            target.setAnimated(config.isAnimated());
            target.setAutoRotate(config.isAutoRotate());
            target.setRecording(config.isRecording());
            // BLE is copied inside a try so that a missing BLE library is logged and the remaining
            // settings are still copied; target then keeps its own bleEnabled value.
            try {
                target.setBleEnabled(config.isBleEnabled());
            } catch (Exception ex) {
                AppLogger.logErrorException(ex);
            }
            target.setOcrEnabled(config.isOcrEnabled());
            target.setRotation(config.getRotation());
            target.setLogEnabled(config.isLogEnabled());
            target.setSize(config.getWidth(), config.getHeight());
            target.setDebugEnabled(config.isDebugEnabled());
            target.setZoom(config.getZoom());
            // setSampleRate takes an int, and unboxing a null Integer would throw, so an unset
            // rate stays null in the target.
            if (config.getSampleRate() != null) {
                target.setSampleRate(config.getSampleRate());
            }
            target.setThreshold(config.getThreshold());
            target.setMode(config.getMode());
            target.setFields(config.getFields());
            target.setTorchEnabled(config.isTorchEnabled());
            target.setSoundEnabled(config.isSoundEnabled());
            target.setVibration(config.isVibration());
            config.getLegacyOptions();
            target.setLegacyOptions(null);
            // pageLimit is an int field, so this is never null. The greater-than-zero test matches
            // @IntRange(from = 1) and leaves the target's value unchanged for 0.
            if (config.getPageLimit() != null && config.getPageLimit() > 0) {
                target.setPageLimit(config.getPageLimit());
            }
        }

        /**
         * Writes the builder's settings back into the ScanConfig this builder was made from,
         * overwriting all of its settings.
         */
        public void applySource() {
            copySettings(source, config);
        }

        private final ScanConfig config;

        /**
         * Changes only the builder's copy and returns this for chaining.
         */
        public Builder withVibration(boolean turnOn) {
            config.setVibration(turnOn);
            return this;
        }

        public Builder withAutoFocus(boolean withAutoFocus) {
            config.setAutoFocus(withAutoFocus);
            return this;
        }
    }
}
