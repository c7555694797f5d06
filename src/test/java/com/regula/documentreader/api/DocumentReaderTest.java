/*
 * Runs the document reader singleton under Robolectric with a plain Application and checks how it
 * behaves while it is not ready. The callback given an empty ImageResult2 must report failure with
 * an error, isReady must stay false, and V() must give the not-initialized text. processByteArray
 * must answer with action 4 before it returns.
 */
package com.regula.documentreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.regula.documentreader.api.errors.DocumentReaderException;

import app.valvono.params.ImageResult2;
import params.ImageParams;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The document reader's core: the licence check stays in force, calls need a ready reader, APDUs reach the chip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentReaderTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void initWithoutCoreAndLicenceLeavesTheReaderNotReady() throws Exception {
        AtomicReference<Boolean> success = new AtomicReference<>();
        AtomicReference<DocumentReaderException> error = new AtomicReference<>();
        // The callback's two values are kept in atomic references so the test thread can read what
        // another thread set.
        DocumentReader.getInstance().W(context, new ImageResult2(new byte[0]), (ok, e) -> {
            success.set(ok);
            error.set(e);
        });
        // The result may be posted to the main looper, so each round drains it and sleeps 20 ms;
        // after 200 rounds, about 4 s, success stays null and the next assertion fails.
        for (int i = 0; i < 200 && success.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Boolean.FALSE, success.get());
        assertNotNull(error.get());
        assertFalse(DocumentReader.getInstance().isReady());
        assertEquals("Document Reader is not initialized", DocumentReader.getInstance().V());
    }

    @Test
    public void processingIsRefusedWhileTheReaderIsNotReady() {
        AtomicReference<Integer> status = new AtomicReference<>();
        DocumentReader.getInstance().processByteArray(new byte[]{1, 2, 3}, new ImageParams(10, 10, 6),
                (action, results, e) -> status.set(action));
        // The status is read straight after the call with no waiting, so the refusal must be
        // delivered synchronously with action 4.
        assertEquals(Integer.valueOf(4), status.get());
    }
}
