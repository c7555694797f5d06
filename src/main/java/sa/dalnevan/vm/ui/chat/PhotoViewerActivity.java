/*
 * Shows a single image full screen. Callers build the launch intent with createIntent, and
 * onCreate reads the URL back and passes it to ThemeImageResolver, which loads it into the bound
 * image view with a progress indicator. The view binding is held from bindView until unBindView
 * clears it.
 */
package sa.dalnevan.vm.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.PhotoViewerBinding;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.util.ThemeImageResolver;

public class PhotoViewerActivity extends BaseActivity4 {

    /**
     * createIntent writes the URL under this key and onCreate reads it back, so both must use it
     * for the image to arrive.
     */
    private static final String ARG_IMAGE_URL = "extra_photo_url";

    public static Intent createIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra(ARG_IMAGE_URL, imageUrl);
        return intent;
    }


    @Override
    public String getToolbarTitle() {
        return null;
    }

    private PhotoViewerBinding binding;

    @Override
    protected View bindView() {
        binding = PhotoViewerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackArrow();
        // Without a URL there is nothing to load, so the screen closes at once.
        if (!getIntent().hasExtra(ARG_IMAGE_URL)) {
            finish();
            return;
        }
        new ThemeImageResolver().loadImageWithProgress(this, getIntent().getExtras().getString(ARG_IMAGE_URL), binding.image);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
