/*
 * Callback receiving a result bundle together with the fragment that sent it.
 */
package callbacks2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentResultListener {

    void onFragmentResult(Fragment sender, Bundle resultBundle);

}
