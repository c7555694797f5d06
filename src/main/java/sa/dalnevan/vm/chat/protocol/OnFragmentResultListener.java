package sa.dalnevan.vm.chat.protocol;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Will act as the listener which receives results from fragments
 */
public interface OnFragmentResultListener {

    // Will be called whenever there is a result from any of the fragments
    void onFragmentResult(Fragment fragment, Bundle arguments);
}
