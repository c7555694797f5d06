/*
 * Callback forwarding an activity result: request code, result code and returned intent.
 */
package callbacks2;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
