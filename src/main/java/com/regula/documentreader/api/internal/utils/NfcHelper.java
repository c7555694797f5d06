package com.regula.documentreader.api.internal.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Build;

import app.support.AppLogger;

/**
 * The chip-reading screen's use of the phone's NFC: while it is in front, an ISO-DEP tag (a
 * document's chip) comes to it as a TECH_DISCOVERED intent; and which failed readings may be
 * tried again.
 */
public final class NfcHelper {
    /** no chip answered (the document moved away from the antenna) */
    private static final int NO_CHIP_DETECTED = 0x80010001;
    /** the errors of the card-reader (PC/SC) layer: the exchange with the chip broke off */
    private static final int READER_LAYER = 0x80020000;

    private NfcHelper() {
    }

    public static void enableForegroundDispatch(Activity activity, NfcAdapter adapter) {
        if (adapter == null) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
        IntentFilter[] filters = {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        String[][] techLists = {{IsoDep.class.getName()}};
        try {
            adapter.enableForegroundDispatch(activity, pendingIntent, filters, techLists);
        } catch (IllegalStateException e) {
            AppLogger.logErrorException(e);
        }
    }

    public static void disableForegroundDispatch(Activity activity, NfcAdapter adapter) {
        if (adapter == null) {
            return;
        }
        try {
            adapter.disableForegroundDispatch(activity);
        } catch (IllegalStateException e) {
            AppLogger.logErrorException(e);
        }
    }

    /** a reading that failed because the chip was lost may be tried again with the document held still */
    public static boolean isRetryable(int errorCode) {
        return errorCode == NO_CHIP_DETECTED || (errorCode & 0xFFFF0000) == READER_LAYER;
    }
}
