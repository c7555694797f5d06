/*
 * Shows the details of one intro item passed in the launching intent: three localized text fields
 * and a promotion image loaded through Glide. onCreate reads the item first and only then binds
 * content and click handlers, so the item is available to bindContent. The binding is created in
 * bindView and cleared in unBindView. Both buttons finish the activity, each call wrapped in
 * tracing enter/exit.
 */
package sa.dalnevan.vm.ui.intro_screen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.OfferDetailsBinding;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import okhttp.tracing.Trace;

import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;

public class OfferDetailsActivity extends BaseActivity3 {
    private IntroItem introItem;
    private OfferDetailsBinding binding;

    @Override
    protected View bindView() {
        binding = OfferDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry the item under the key "intro item", because bindContent
        // calls its getters right away.
        introItem = getIntent().getParcelableExtra("intro item");
        bindContent();
        setClickListeners();
    }

    private void bindContent() {
        // Each text is resolved through LocaleStrings, with this activity as context, rather than
        // set raw from the item.
        binding.tvTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(this, introItem.getSubtitle()));
        binding.tvSubTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(this, introItem.getShortDescription()));
        binding.tvDescription.setText(LocaleStrings.getStringFromLokaliseOrResources(this, introItem.getDescription()));

        // The image URL is mapped by ThemeImageResolver before loading, and a fade-in animation is
        // attached as the Glide transition. A CustomTarget is used instead of into(ImageView), so
        // the drawable is applied by hand in onResourceReady.
        GlideProvider.getGlide(this).load(ThemeImageResolver.getIntroImageUrl(introItem.getImageUrl()))
                .transition(com.bumptech.glide.GenericTransitionOptions.with(sa.friendimobile.vm.R.anim.fadein))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Glide's Transition.transition returns true when it has set the drawable
                        // itself through the ViewAdapter. When there is no transition, or it
                        // returns false, the resource is set on ivPromotion directly below, so the
                        // image is shown either way.
                        if (transition == null || !transition.transition(resource, new Transition.ViewAdapter() {
                            @Override
                            public View getView() {
                                return binding.ivPromotion;
                            }

                            @Nullable
                            @Override
                            public Drawable getCurrentDrawable() {
                                return binding.ivPromotion.getDrawable();
                            }

                            @Override
                            public void setDrawable(@Nullable Drawable drawable) {
                                binding.ivPromotion.setImageDrawable(drawable);
                            }
                        })) {
                            binding.ivPromotion.setImageDrawable(resource);
                        }
                    }
                });
    }

    private void setClickListeners() {
        // click handling is wrapped in enter/exit tracing calls
        binding.imgClose.setOnClickListener(view -> {
            // Trace.exit sits in finally so every enter is paired with an exit, even if the
            // handler throws.
            Trace.enter(view);
            try {
                closeScreen(view);
            } finally {
                Trace.exit();
            }
        });
        binding.btnConfirm.setOnClickListener(view -> {
            Trace.enter(view);
            try {
                dismissScreen(view);
            } finally {
                Trace.exit();
            }
        });
    }

    private void closeScreen(View view) {
        finish();
    }

    private void dismissScreen(View view) {
        finish();
    }

    @Override
    protected void unBindView() {
        // Dropping the reference lets the inflated views be released along with the activity.
        binding = null;
    }
}
