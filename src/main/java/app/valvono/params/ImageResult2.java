package app.valvono.params;

import androidx.annotation.NonNull;

public class ImageResult2 extends ScanResult {

    /**
     * Initializes ImageResult2
     * @param encryptionKey image bytes returned by getImage()
     */
    public ImageResult2(@NonNull byte[] encryptionKey) {
        // The base data stays null; the bytes are held only in image, uncopied, for getImage().
        super(null);
        this.image = encryptionKey;
    }

    @NonNull
    public byte[] getImage() {
        return image;
    }
    private final byte[] image;
}
