/*
 * Holds the bitmap to read text from and relays the text scan outcome as a one-shot result: a
 * string on success, null on failure.
 */
package app.idscan;

import android.graphics.Bitmap;

import app.scanner.TextScanProcessor;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class ScanResultViewModel extends BaseViewModel2 implements TextScanProcessor.Callback {
	private SingleLiveEvent2<String> result = new SingleLiveEvent2<>();
	private Bitmap bitmap;

	@Override
	public void onFailure() {
		getSimpleProgressLoading().postValue(false);
		result.postValue(null);
	}

	@Override
	public void onSuccess(String text) {
		getSimpleProgressLoading().postValue(false);
		result.postValue(text);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public SingleLiveEvent2<String> getResult() {
		return result;
	}

	/**
	 * Turns progress on, which either callback later clears; the stored bitmap is an immutable
	 * RGB_565 copy, not the caller's object.
	 */
	public void setBitmap(Bitmap bitmap) {
		getSimpleProgressLoading().setValue(true);
		this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
	}
}
