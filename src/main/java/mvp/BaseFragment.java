/*
 * Abstract fragment base that inflates the layout a subclass names, passes it to setupViews and
 * keeps it in rootView, so view lookups work only between onCreateView and onDestroyView. Its
 * string helpers resolve text through StringResolver, using the locale FeatureFlags gives for the
 * fragment's context. As a ViewContract it returns itself as the view host and can finish its
 * enclosing activity.
 */
package mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import localization.StringResolver;

import settings.FeatureFlags;

public abstract class BaseFragment<P extends Presenter>
        extends Fragment
        implements ViewContract<Fragment> {

    @Nullable
    protected P presenter;

    protected View rootView;

    protected <T extends View> T findViewById(@IdRes int resId) {
        // Returns null when called before onCreateView or after onDestroyView, because rootView is
        // unset then.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(resId);
    }

    protected String getFormattedString(@StringRes int resId, Object... args) {
        return StringResolver.getFormattedString(FeatureFlags.getLocale(getContext()), resId, getContext(), args);
    }

    @Override
    public Fragment getViewHost() {
        return this;
    }

    @Override
    public void finishActivity() {
        // getActivity is null while the fragment is detached, and then nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected String getLocalizedString(@StringRes int resId) {
        return StringResolver.getString(FeatureFlags.getLocale(getContext()), resId, getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        // rootView is assigned before setupViews runs, so findViewById already works inside
        // setupViews.
        setupViews(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference keeps the destroyed view hierarchy from staying reachable through
        // the fragment, and later lookups return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected abstract void setupViews(View rootView, @Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
