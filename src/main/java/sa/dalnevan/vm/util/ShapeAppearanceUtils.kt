/*
 * Rounds chosen corners of a ShapeableImageView and leaves the rest square. applyImageCorner
 * copies the view's current shape model into a builder, resets every corner to a rounded radius of
 * 0, rounds only the corners named by the CornerType, and assigns the rebuilt model back to the
 * view. It works on that view alone and keeps no state between calls.
 */
package sa.dalnevan.vm.util

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import app.ui.corner.CornerType

class ShapeAppearanceUtils : ThemeImageResolver() {

    companion object {

        fun applyImageCorner(
            imageView: ShapeableImageView,
            imageCorner: CornerType,
            radius: Float
        ) {
            // Zeroing all four corners first squares any corner the CornerType does not name, even
            // if it was rounded before. toBuilder keeps the model's other settings, such as its
            // edges.
            val builder =
                imageView.shapeAppearanceModel
                    .toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, 0f)

            // Example: ROUND_LEFT_CORNER with radius 16f gives 16f top-left and bottom-left
            // corners and 0 on both right corners.
            when (imageCorner) {
                CornerType.ROUND_TOP_CORNER -> {
                    builder.setTopLeftCorner(CornerFamily.ROUNDED, radius)
                    builder.setTopRightCorner(CornerFamily.ROUNDED, radius)
                    imageView.shapeAppearanceModel = builder.build()
                }

                CornerType.ROUND_BOTTOM_CORNER -> {
                    builder.setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                    builder.setBottomRightCorner(CornerFamily.ROUNDED, radius)
                    imageView.shapeAppearanceModel = builder.build()
                }

                CornerType.ROUND_ALL_CORNER -> {
                    // Replaces the zero reset on all four corners at once.
                    builder.setAllCorners(CornerFamily.ROUNDED, radius)
                    imageView.shapeAppearanceModel = builder.build()
                }

                CornerType.ROUND_LEFT_CORNER -> {
                    builder.setTopLeftCorner(CornerFamily.ROUNDED, radius)
                    builder.setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                    imageView.shapeAppearanceModel = builder.build()
                }

                CornerType.ROUND_RIGHT_CORNER -> {
                    builder.setTopRightCorner(CornerFamily.ROUNDED, radius)
                    builder.setBottomRightCorner(CornerFamily.ROUNDED, radius)
                    imageView.shapeAppearanceModel = builder.build()
                }
            }
        }

    }
}
