/*
 * Loads photo files into bitmaps no larger than 768 wide by 1024 high, with EXIF rotation applied.
 * It also writes bitmaps to the cache as JPEG and copies images into a "Chat Photos" pictures
 * folder under an id. loadFromFile reads only the bounds first, swaps them for 90° and 270°
 * rotations, and fits the result into the maximum box. It then picks a decoder sample size,
 * decodes, rotates, and scales to the exact fitted size. getDestinationFile is the single path
 * rule shared by getImageById and both saveFileToInternalStorage overloads, so an image saved
 * under an id is found by that id.
 */
package sa.dalnevan.vm.chat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.AppLog;

public class ImageUtils {

    /**
     * Maximum height in pixels that loadFromFile fits images into; paired with WIDTH.
     */
    private static float HEIGHT = 1024.0f;

    private static float WIDTH = 768.0f;

    /**
     * Takes the raw size from options, which must already hold the bounds from a decode with
     * inJustDecodeBounds set. Example: raw 4096×3072 with a requested 1024×768 gives rounded
     * ratios of 4 and 4, so 4. The pixel check then gives 12,582,912/16 = 786,432, which is at
     * most the cap of 1,572,864, so the result stays 4.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int width,
                                             int height) {
        // Raw height and width of image
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;
        int inSampleSize = 1;
        if (rawHeight > height || rawWidth > width) {
            final int halfHeight = Math.round((float) rawHeight / (float) height);
            final int halfWidth = Math.round((float) rawWidth / (float) width);
            // Choose the smallest ratio as inSampleSize value, this will guarantee a final image
            // with both dimensions larger than or equal to the requested height and width.
            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into memory. So we should scale the
        // image down a bit more in order to ensure our available memory.
        final float totalPixels = rawWidth * rawHeight;
        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = width * height * 2;
        // Only runs when the sampled pixel count still exceeds twice the requested area, as with a
        // long panorama. It raises the sample size by 1 each step until the count fits.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Writes the bitmap as JPEG into the app cache directory under fileName, replacing any
     * existing content. Returns the file, or null if writing fails.
     */
    @Nullable
    public static File createFileFromBitmap(Context context, Bitmap bitmap, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the maximum JPEG quality; the whole image is encoded in memory before the
        // file is touched.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapData = bos.toByteArray();
        // On an IOException the trace is printed and null is returned.
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bitmapData);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Fits the bitmap inside dstWidth×dstHeight while keeping its aspect ratio, and never enlarges
     * it. Example: 2000×1000 into 1024×768 gives ratios 1.953 (width) and 1.302 (height); dividing
     * by the larger one gives 1024×512.
     */
    private static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight) {
        Bitmap scaled;
        int scaledBitmapWidth;
        int scaledBitmapHeight;
        int unscaledBitmapWidth = unscaledBitmap.getWidth();
        int unscaledBitmapHeight = unscaledBitmap.getHeight();
        float heightRatio = (float) unscaledBitmapHeight / (float) dstHeight;
        float widthRatio = (float) unscaledBitmapWidth / (float) dstWidth;
        //if the width or height is less than device height or width dont scale
        //else scale to device height and width.
        if (heightRatio <= 1 && widthRatio <= 1) {
            scaledBitmapWidth = unscaledBitmapWidth;
            scaledBitmapHeight = unscaledBitmapHeight;
        } else {
            float ratio = Math.max(heightRatio, widthRatio);
            scaledBitmapWidth = (int) ((float) unscaledBitmapWidth / ratio);
            scaledBitmapHeight = (int) ((float) unscaledBitmapHeight / ratio);
        }
        scaled = Bitmap.createScaledBitmap(unscaledBitmap, scaledBitmapWidth,
                scaledBitmapHeight, true);
        return scaled;
    }

    /**
     * Turns the EXIF orientation tag into degrees. Flipped or transposed orientations, a missing
     * tag and read errors all give 0.
     */
    private static int exifRotation(String photoPath) {
        int rotation = 0;
        try {
            ExifInterface ei = new ExifInterface(photoPath);
            switch (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return rotation;
    }

    /**
     * Below Android 10 the folder is inside the shared public Pictures directory; from Android 10
     * on it is inside the app-specific external Pictures directory.
     */
    private static File getDestinationFile(Context context, String id) {
        File destDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            destDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES +
                            File.separator + "Chat Photos");
        } else {
            destDir = context
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Chat Photos");
        }

        // getExternalFilesDir can return null when external storage is unavailable. The File
        // constructor then uses just the "<id>.jpg" name. The result of mkdirs is not checked.
        if (destDir != null)
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

        return new File(destDir, id + ".jpg");
    }

    /**
     * Always returns the destination File for id, whether or not it exists, so callers must check
     * exists() themselves.
     */
    @Nullable
    public static File getImageById(Context context, String id) {
        File file = getDestinationFile(context, id);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }

        return file;
    }

    /**
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap loadFromFile(File photoFile) {
        float maxHeight = HEIGHT;
        float maxWidth = WIDTH;
        Bitmap bm;
        float imgRatio;
        float maxRatio;
        int actualHeight;
        int actualWidth;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoFile.getPath(), options);
        actualHeight = options.outHeight;
        actualWidth = options.outWidth;
        int rotation = exifRotation(photoFile.getPath());
        // The bitmap is rotated after decoding, so the fitting works on the upright size: a 90°
        // photo stored as 4000×3000 is treated as 3000 wide by 4000 high.
        if (rotation == 270 || rotation == 90) {
            actualHeight = options.outWidth;
            actualWidth = options.outHeight;
        }

        // Examples of the fit. 3000×4000 has ratio 0.75, equal to maxRatio, so it becomes
        // 768×1024. 4000×3000 (ratio 1.333) scales by 768/4000 = 0.192 to 768×576. 1000×3000
        // (ratio 0.333) scales by 1024/3000 to 341×1024.
        imgRatio = (float) actualWidth / actualHeight;
        maxRatio = maxWidth / maxHeight;
        //can be maximum 768 * 1024 (width * height)
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) { //adjust width according to maxHeight
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) { //adjust height according to maxWidth
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }
        // The fitted size becomes the requested size for the sample size, so the decoder skips
        // most pixels before the final exact scaling.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

        // This second pass actually allocates pixels; the first pass only filled in outWidth and
        // outHeight.
        options.inJustDecodeBounds = false;
        options.inDither = true;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KiB scratch buffer for the decoder to use during this decode.
        options.inTempStorage = new byte[16*1024];

        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getPath(), options);
        if (bitmap == null) {
            return null;
        }

        // Rotation comes before scaling because actualWidth and actualHeight describe the upright
        // image.
        bitmap = rotateImage(bitmap, rotation);
        bm = createScaledBitmap(bitmap, actualWidth, actualHeight);

        return bm;
    }

    /**
     * Creates a new bitmap through the matrix, so a 90° or 270° turn swaps width and height;
     * filtering is on, which smooths the result.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Copies the file to the destination for id, replacing any existing one. The source is deleted
     * only when the copy succeeded.
     */
    @SuppressWarnings("all")
    public static void saveFileToInternalStorage(Context context, File sourceFilePath, String id) {
        // Both streams are closed by try-with-resources before the source is deleted. The result
        // of delete() is not checked.
        File destinationFile = getDestinationFile(context, id);

        try (InputStream in = new FileInputStream(sourceFilePath);
             OutputStream out = new FileOutputStream(destinationFile)) {
            int read;
            byte[] buffer = new byte[1024];

            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            return;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return;
        }

        sourceFilePath.delete();
    }

    /**
     * Returns false for a null stream or any I/O failure, and true once the whole stream has been
     * written. Any existing file for id is overwritten.
     */
    public static boolean saveFileToInternalStorage(Context context,
                                                    String id, @Nullable InputStream inputStream) {

        if (inputStream == null) return false;

        try {
            File file = getDestinationFile(context, id);

            try (OutputStream outputStream = new FileOutputStream(file)) {
                int read;
                byte[] bytes = new byte[4096];

                // Copies in 4 KiB chunks until the stream reports end with -1.
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }

                outputStream.flush();
            }
        } catch (IOException e) {
            AppLog.logError(e.getLocalizedMessage());
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        return true;
    }
}
