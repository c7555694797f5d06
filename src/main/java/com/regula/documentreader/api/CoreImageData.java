/*
 * Holds one image's pixel bytes and capture metadata, and copies them into a new ImageResult by
 * reflection, matching public non-final fields by name.
 */
package com.regula.documentreader.api;

import androidx.annotation.Keep;

import com.regula.core.ImageResult;

import app.support.AppLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

class CoreImageData {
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

    /**
     * CoreWrapper uses this to build an array whose runtime element type is ImageResult.
     */
    static Class getResultClass() {
        Class clazz = ImageResult.class;
        return clazz;
    }

    /**
     * Returns null if ImageResult cannot be instantiated. Each public field, inherited ones
     * included, is copied into the same-named public field of ImageResult; a name missing there is
     * logged and skipped, so a partly filled object can come back.
     */
    Object toImageResult() {
        Object imageResult=null;
        try {
            imageResult = ImageResult.class.newInstance();
        } catch (InstantiationException e) {
            AppLogger.logException(e);
        } catch (IllegalAccessException e) {
            AppLogger.logException(e);
        }

        if(imageResult!=null) {
            for (Field field : this.getClass().getFields()) {
                if (!Modifier.isFinal(field.getModifiers())) {
                    try {
                        ImageResult.class.getField(field.getName()).set(imageResult, field.get(this));
                    } catch (IllegalAccessException e) {
                        AppLogger.logException(e);
                    } catch (NoSuchFieldException e) {
                        AppLogger.logException(e);
                    }
                }
            }
        }
        return imageResult;
    }
}
