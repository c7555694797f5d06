package com.regula.documentreader.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.regula.documentreader.api.errors.DocumentReaderException;
import com.regula.documentreader.api.nfc.IUniversalNfcTag;

import app.docreader.model.DocumentResult;
import app.support.AppLogger;
import listeners.ResultListener;
import params.ImageParams;
import params.ProcessingParams;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the reader's work on the core one call at a time, on a worker thread: recognition of images
 * (command 12101 or 12104) and chip readings. The listener hears the outcome on the main thread:
 * 0 with the results, or 4 with the error. A call made while another runs is refused.
 */
class DocumentProcessor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean running = new AtomicBoolean(false);

    boolean isRunning() {
        return running.get();
    }

    /** recognises one bitmap; false when a call already runs */
    boolean processBitmap(int command, @NonNull Bitmap bitmap, @NonNull ProcessingParams params,
                          @NonNull ResultListener listener) {
        return processImages(command, new CoreImageData[]{toImageData(bitmap, params.getImageParams())}, params, listener);
    }

    boolean processImages(int command, @NonNull CoreImageData[] images, @NonNull ProcessingParams params,
                          @NonNull ResultListener listener) {
        String options = params.toJsonString();
        return run(listener, () -> CoreWrapper.getInstance().processImages(command, images, options));
    }

    /** recognises an encoded image (JPEG, PNG ...) */
    boolean processBytes(@NonNull byte[] data, @NonNull ImageParams imageParams, @NonNull ResultListener listener) {
        String options = new ProcessingParams(imageParams,
                DocumentReader.getInstance().getProcessingOptions()).toJsonString();
        return run(listener, () -> CoreWrapper.getInstance().process(12101, data, options));
    }

    /** reads the chip on that tag: the core's APDUs reach it through the transceiver */
    boolean readNfc(@NonNull IUniversalNfcTag tag, @NonNull ResultListener listener) {
        String options = DocumentReader.getInstance().getProcessingOptions().toJsonString();
        return run(listener, () -> {
            tag.connect();
            try {
                return CoreWrapper.getInstance().readRfid(options);
            } finally {
                tag.close();
            }
        });
    }

    private interface CoreCall {
        String call() throws Exception;
    }

    private boolean run(ResultListener listener, CoreCall coreCall) {
        if (!running.compareAndSet(false, true)) {
            return false;
        }
        executor.execute(() -> {
            String output = null;
            DocumentReaderException error = null;
            try {
                if (CoreWrapper.getInstance() == null) {
                    throw new DocumentReaderException(500, "Native wrapper is not ready");
                }
                output = coreCall.call();
            } catch (DocumentReaderException e) {
                error = e;
            } catch (Exception e) {
                AppLogger.logException(e);
                error = new DocumentReaderException(e);
            }
            if (error == null && (output == null || output.isEmpty())) {
                error = new DocumentReaderException(500, "The core gave no result");
            }
            DocumentResult results = null;
            if (error == null) {
                results = new DocumentResult();
                // the core's answer as it came (the model keeps it as the result's comment)
                results.comment = output;
            }
            final DocumentResult fResults = results;
            final DocumentReaderException fError = error;
            running.set(false);
            mainHandler.post(() -> listener.onResult(fError == null ? 0 : 4, fResults, fError));
        });
        return true;
    }

    /** the bitmap's pixels as the core takes them (ARGB, row after row) */
    private static CoreImageData toImageData(Bitmap bitmap, ImageParams imageParams) {
        CoreImageData data = new CoreImageData();
        data.width = bitmap.getWidth();
        data.height = bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        data.imgBytes = buffer.array();
        if (imageParams != null) {
            data.type = imageParams.type;
            data.pageIndex = imageParams.pageIndex;
        }
        return data;
    }
}
