// Stand-in for EasyImage (not served by Maven Central): the picker under the obfuscated name pq.b_2 that the
// app's chat imports, with the names it calls: b_3 = Builder (a = build), c_2 = Callbacks, i = open the
// camera, j = open the gallery, c = handleActivityResult.
package pq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * An image picker. There is no camera or gallery here: opening one only remembers the source, and the next
 * activity result hands back what a test set with setNextPick (or reports cancelled when nothing was set).
 */
public class b_2 {
    private static MediaFile nextPick;
    private f_2 lastSource = f_2.GALLERY;

    b_2() {
    }

    /** For tests: the file that the next activity result hands back (null: the pick is cancelled). */
    public static void setNextPick(MediaFile file) {
        nextPick = file;
    }

    /** openCameraForImage */
    public void i(Object caller) {
        lastSource = f_2.CAMERA_IMAGE;
    }

    /** openGallery */
    public void j(Object caller) {
        lastSource = f_2.GALLERY;
    }

    /** handleActivityResult */
    public void c(int requestCode, int resultCode, Intent data, Activity activity, c_2 callbacks) {
        MediaFile file = nextPick;
        nextPick = null;
        if (file == null) {
            callbacks.onCanceled(lastSource);
        } else {
            callbacks.onMediaFilesPicked(new MediaFile[] {file}, lastSource);
        }
    }

    public interface c_2 {
        void onMediaFilesPicked(MediaFile[] files, f_2 source);

        void onImagePickerError(Throwable error, f_2 source);

        void onCanceled(f_2 source);
    }

    public static class b_3 {
        public b_3(Context context) {
        }

        /** build */
        public b_2 a() {
            return new b_2();
        }
    }
}
