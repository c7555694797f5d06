package com.regula.documentreader.api.internal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A result value that carries an encoded image (a field's picture, a page image): the bytes as the
 * reader returned them, decoded on demand.
 */
public abstract class DocReaderBitmap {
    public byte[] data;

    /** The decoded image, or null when there are no bytes or they are no image. */
    public Bitmap toBitmap() {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
