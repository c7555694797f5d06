/*
 * Glide request listener that hides the package card's progress bar when the image request ends,
 * whether it succeeded or failed, and on failure also shows the activity's general error.
 */
package sa.dalnevan.vm.ui.plan.packagecard;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import sa.dalnevan.vm.util.ViewUtils;

class ImageLoadListener implements RequestListener<Drawable> {

	final PackageCardActivity activity;

	ImageLoadListener(PackageCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		ViewUtils.hide(activity.binding.progressBar);
		// Returning false lets Glide go on to put the loaded drawable into the target itself.
		return false;
	}

	@Override
	public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		ViewUtils.hide(activity.binding.progressBar);
		activity.showGeneralError();
		// Returning false here likewise leaves Glide's own failure handling in place after the
		// error is shown.
		return false;
	}
}
