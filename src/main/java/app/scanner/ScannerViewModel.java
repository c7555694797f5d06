/*
 * Runs text recognition on a scanned photo away from the main thread and publishes the outcome to
 * the fragment. processPhoto turns the loading flag on and subscribes to TextScanProcessor's
 * Completable. The processor reports back through the Callback methods, which turn loading off
 * and, on success, post the text to scanResult.
 */
package app.scanner;

import android.graphics.Bitmap;
import android.util.Size;

import app.rx.android.MainThreads;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.LogUtils;

public class ScannerViewModel
        extends BaseViewModel2
        implements TextScanProcessor.Callback {

    final SingleLiveEvent2<String> scanResult = new SingleLiveEvent2<>();
    private TextScanProcessor processor;

    public ScannerViewModel() {
        processor = new TextScanProcessor(this);
    }

    private static void logProcessingCompleted() throws Exception {
        LogUtils.logInfo("image process completed");
    }

    @Override
    public void onFailure() {
        getSimpleProgressLoading().setValue(false);
    }

    @Override
    public void onSuccess(String card) {
        getSimpleProgressLoading().setValue(false);
        scanResult.setValue(card);
    }

    /**
     * The work is subscribed on the io scheduler and observed on the main thread. The error path
     * clears the loading flag here, while success and failure inside the processor clear it
     * through the callbacks.
     */
    public void processPhoto(Bitmap bitmapPhoto, int rotationDegrees, Size viewSize, Size photoSize) {
        getSimpleProgressLoading().setValue(true);
        compositeDisposable.add(processor
                .processAsync(bitmapPhoto, rotationDegrees, viewSize, photoSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .doOnComplete(() -> logProcessingCompleted())
                .doOnError(e -> onProcessingError(e))
                .subscribe()
        );
    }

    private void onProcessingError(Throwable throwable) throws Exception {
        getSimpleProgressLoading().setValue(false);
    }

}
