/*
 * Image view that reads a drawable from its first styleable attribute, marks it auto-mirrored so
 * it flips under right-to-left layout, and sets it as the image.
 */
package sa.dalnevan.vm.view.automirrored_image_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.styles.StyleableIds;

public class AutomirroredImageView extends AppCompatImageView {
	public AutomirroredImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.automirroredImageViewAttrs);
		Drawable drawable = typedArray.getDrawable(0);
		// When the attribute is absent the current image is left as is, but the TypedArray is
		// still recycled.
		if (drawable != null) {
			drawable.setAutoMirrored(true);
			setImageDrawable(drawable);
		}
		typedArray.recycle();
	}
}
