// Stand-in for RegulaBleService of the reader's BTDevice library (the maker's BLE chip-reader module,
// not served by Maven Central): only the members the app's code calls. It holds one BLEWrapper;
// a search finds no device here.
package com.regula.documentreader.api.ble;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The bound service that keeps the connection to the BLE chip reader. */
public class RegulaBleService extends Service {
    private final BLEWrapper bleWrapper = new BLEWrapper();
    private final IBinder binder = new BleServiceBinder();

    public class BleServiceBinder extends Binder {
        public RegulaBleService getService() {
            return RegulaBleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public BLEWrapper getBleWrapper() {
        return bleWrapper;
    }

    public void startSearch() {
        bleWrapper.search();
    }
}
