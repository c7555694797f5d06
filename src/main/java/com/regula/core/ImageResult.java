package com.regula.core;

import androidx.annotation.Keep;

/**
 * One image handed to or from the native core. CoreImageData copies its public fields into this
 * class by name, so both keep the same field names and types.
 */
@Keep
public class ImageResult {
    @Keep
    public int type;
    @Keep
    public int width;
    @Keep
    public int height;
    @Keep
    public byte[] imgBytes;
    @Keep
    public int pageIndex;
    @Keep
    public int exposure;
    @Keep
    public double exposureTime;
    @Keep
    public int light;
    @Keep
    public int iso;

    public ImageResult() {
    }
}
