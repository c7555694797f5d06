/*
 * Shows the details of one intro item. Its texts are resolved through Lokalise or the app
 * resources, and its image is loaded with Glide into the promotion view with a fade-in. The item
 * comes from the intent's "intro item" parcelable extra, and both the close and confirm buttons
 * simply finish the screen.
 */
package sa.dalnevan.vm.ui.introductionscreen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;

import app.binding.OfferDetailsBinding;

import com.bumptech.glide.request.target.CustomTarget;

import okhttp.tracing.Trace;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;

import com.bumptech.glide.request.transition.Transition;

/**
 * The Class OfferDetailsActivity.
 */
public class OfferDetailsActivity extends BaseActivity3 {

    /**
     * The Intro item.
     */
    private IntroItem introItem;

    /**
     * The offer details binding
     **/
    private OfferDetailsBinding binding;

    @Override
    protected View bindView() {
        binding = OfferDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The item is read before binding because bindOfferDetails uses it without a null check,
        // so the caller must supply this extra.
        introItem = getIntent().getParcelableExtra("intro item");

        bindOfferDetails();
        setupClickListeners();
    }

    /**
     * Bind offer details to the views
     */
    private void bindOfferDetails() {
        // The title view gets the item's subtitle, and the subtitle view gets its short
        // description.
        binding.tvTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(this, introItem.getSubtitle()));
        binding.tvSubTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(this, introItem.getShortDescription()));
        binding.tvDescription.setText(LocaleStrings.getStringFromLokaliseOrResources(this, introItem.getDescription()));
        // The image URL is resolved by ThemeImageResolver from the item's image path and loaded
        // into a custom target rather than straight into the ImageView. The fadein transition is
        // therefore applied by hand in onResourceReady.
        GlideProvider.getGlide(this)
                .load(ThemeImageResolver.getIntroImageUrl(introItem.getImageUrl()))
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .into(new CustomTarget<Drawable>() {
                    // Does nothing, so the drawable already shown stays in place when the load is
                    // cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        // The transition runs through an adapter over ivPromotion. When there is
                        // no transition, or it returns false because it did not run, the drawable
                        // is set directly.
                        if (transition == null || !transition.transition(drawable, new Transition.ViewAdapter() {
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
                            public void setDrawable(@Nullable Drawable current) {
                                binding.ivPromotion.setImageDrawable(current);
                            }
                        })) {
                            binding.ivPromotion.setImageDrawable(drawable);
                        }

                    }
                });
    }

    /**
     * Set up all click listeners
     */
    private void setupClickListeners() {
        // Close and confirm both finish the activity, each wrapped in the same Trace enter and
        // exit bracket, with exit also called when the handler throws.
        binding.imgClose.setOnClickListener(view -> {
            Trace.onClickEnter(view);
            try {
                onCloseClicked(view);
                Trace.onClickExit();
                return;
            } catch (Throwable th) {
                Trace.onClickExit();
                throw th;
            }
        }
        );
        binding.btnConfirm.setOnClickListener(view -> {
            Trace.onClickEnter(view);
            try {
                onBackClicked(view);
                Trace.onClickExit();
            } catch (Throwable th) {
                Trace.onClickExit();
                throw th;
            }
        }
        );
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onBackClicked(View view) {
        finish();
    }
}
