package transform;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/**
 * The transformation the loyalty category tiles apply to their icons: the whole image is scaled to
 * fit inside the tile, centred, keeping its proportions, so no part of an icon is cropped.
 */
public class ImageTransformation extends FitCenter {
}
