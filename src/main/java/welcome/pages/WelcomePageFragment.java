/*
 * Fragment for one welcome page with an image, a title and a subtitle. The static factories pack
 * these values into the argument bundle, onCreate reads them back into fields, and setupViews
 * later binds them to the layout's views, so the arguments must be set before onCreate runs. The
 * live-padding factory adds a flag that puts extra padding around the root layout.
 */
package welcome.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.instabug.library.c_2;
import com.instabug.library.u_2;
import com.instabug.library.v_2;
import com.instabug.library.view.b_2;

import mvp.BaseFragment;

import settings.FeatureFlags;
import localization.StringResolver;

public class WelcomePageFragment extends BaseFragment {

    @Nullable
    private String title;
    @Nullable
    private String subtitle;
    @DrawableRes
    private int imageRes;
    /**
     * Stays false unless the argument from newLivePaddingInstance is present, because getBoolean
     * returns false for a missing key.
     */
    private boolean livePadding = false;

    public static WelcomePageFragment newInstance(@DrawableRes int imgRes, @Nullable String title, @Nullable String subtitle) {
        Bundle args = new Bundle();
        // These bundle keys must match the ones read back in onCreate.
        args.putInt("img", imgRes);
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        WelcomePageFragment fragment = new WelcomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WelcomePageFragment newLivePaddingInstance(int imgRes, @Nullable String title, @Nullable String subtitle, boolean livePadding) {
        WelcomePageFragment welcomePageFragment = newInstance(imgRes, title, subtitle);
        // Adds the padding flag to the bundle that newInstance already created, so onCreate sees
        // all four values together.
        if (welcomePageFragment.getArguments() != null)
            welcomePageFragment.getArguments().putBoolean("setLivePadding", livePadding);

        return welcomePageFragment;
    }


    @Override
    protected int getLayoutResource() {
        return v_2.c;
    }

    @Override
    protected void setupViews(View rootView, @Nullable Bundle savedInstanceState) {
        TextView titleView = (TextView) findViewById(u_2.m);
        TextView subTitleView = (TextView) findViewById(u_2.l);
        ImageView imageView = (ImageView) findViewById(u_2.e);
        RelativeLayout rootLayout = (RelativeLayout) findViewById(u_2.f);
        Context context = getContext();

        if (rootLayout != null && context != null) {
            // Mirror the layout for right-to-left locales.
            if (StringResolver.isRtl(FeatureFlags.getLocale(context)))
                rootLayout.setRotation(180);

            // Top padding uses 24 while left, right and bottom use 16, each passed through the
            // same helper together with the context.
            if (livePadding)
                rootLayout.setPadding(b_2.a(context, 16),
                        b_2.a(context, 24),
                        b_2.a(context, 16),
                        b_2.a(context, 16)
                );
        }

        if (titleView != null) {
            titleView.setText(title);
        }

        if (subTitleView != null) {
            subTitleView.setText(subtitle);
        }

        if (imageView != null) {
            // Any exception while setting the image, background or padding is swallowed, so the
            // image view keeps whatever was applied before the failure.
            try {
                imageView.setImageResource(imageRes);
                imageView.setBackgroundColor(c_2.l());
                // The negated helper result is applied to all four sides of the image.
                int padding = -b_2.a(context, 1);
                imageView.setPadding(padding, padding, padding, padding);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null texts, image 0 and no live
        // padding.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            subtitle = getArguments().getString("subtitle");
            imageRes = getArguments().getInt("img");
            livePadding = getArguments().getBoolean("setLivePadding");
        }
    }
}
