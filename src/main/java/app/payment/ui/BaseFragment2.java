/*
 * Provides an abstract fragment base that ties view models, dialogs, navigation and the options
 * menu to a hosting BaseActivity3. onAttach stores that host and rejects any other context; the
 * stored holder then serves back navigation, menu inflation, chat, screen names, feature checks
 * and business config. View models come from ViewModelProvider with ServiceProvider as factory,
 * and the create, get, obtain and scoped variants wire their loading and error LiveData into
 * observers that drive either the subclass's progress view or the shared loadingDialog field.
 * Fragment swaps go into R.id.container_fragment on the activity's support fragment manager,
 * tagged with getName(), while child steps go into a container the caller names. Two span builders
 * style one clickable phrase inside a longer text.
 */
package app.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import spans.CustomTypefaceSpan;

import callbacks2.StringSelectionListener;
import passwordconfirm.PasswordConfirmationDialog;
import app.feature.FeatureGate;
import app.network.ApiException2;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.CommonViewModel;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.ui.base.IntegerPair;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.help.content.complaint.WebViewActivity;
import sa.dalnevan.vm.ui.help.main.HelpCenterActivity;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorActivity;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;

/**
 * Subclasses choose between an in-layout spinner and a dialog by overriding getProgress, and
 * control the help menu through getHelpLinkSlug.
 */
public abstract class BaseFragment2 extends BaseFragment {

    /**
     * Shared by updateLoadingDialog and showMessageDialog, so whichever ran last decides which
     * dialog instance is held; onPause dismisses it without clearing the reference.
     */
    protected AlertDialog loadingDialog;
    /**
     * Set only in onAttach and null before then, which is why getBusinessConfig2 and isPlanAllowed
     * test it directly.
     */
    private BaseActivity3 holderActivity2;

    /**
     * Each call builds a new observer, so every registration adds another listener rather than
     * sharing one.
     */
    protected Observer<Boolean> observerLoadingState() {
        return loading -> {
            updateLoadingDialog(loading);
        };
    }

    protected Observer<ApiException2> observerError() {
        return apiException -> {
            showErrorDialog(apiException);
        };
    }

    /**
     * Only toggles the view from getProgress; with the default null it does nothing, unlike
     * observerLoadingState, which falls back to a dialog.
     */
    protected Observer<Boolean> observerProgressSpinner() {
        return visible -> {
            if (getProgress() == null) {
                return;
            }
            if (visible) {
                getProgress().setVisibility(View.VISIBLE);
            } else {
                getProgress().setVisibility(View.GONE);
            }
        };
    }

    /**
     * Receives a pair of string resource ids; a null pair means hide whatever dialog is currently
     * held.
     */
    protected Observer<IntegerPair> observerMessageDialog() {
        return dialogText ->
                showMessageDialog(dialogText);
    }

    /**
     * Shown on the child fragment manager, so the dialog belongs to this fragment rather than to
     * the activity.
     */
    private void showErrorDialog(ApiException2 apiException) {
        DialogBuilder dialog = DialogBuilder.getInstance()
                .setActivity(getBaseActivity())
                .setError(apiException)
                .setPositiveText(getString(R.string.general_action_dismiss_dialog));
        dialog.build().show(getChildFragmentManager());
    }
    private void showMessageDialog(IntegerPair dialogMessage){
        // A null message only dismisses; it never creates a dialog, so posting null before any
        // message is a no-op.
        if (dialogMessage == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }

        // The previous dialog is dismissed before the reference is overwritten, otherwise it would
        // stay on screen with no way left to close it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Both ids are resolved with getString and passed in order, first then second, so each
        // must be a valid string resource.
        loadingDialog = DialogUtils.showProgressDialog(getBaseActivity(),
                getString(dialogMessage.getFirstValue()),
                getString(dialogMessage.getSecondValue()));
    }

    // Uses the fragment's own progress view if present, otherwise a loading dialog
    private void updateLoadingDialog(Boolean loading) {
        // A subclass spinner takes priority, and in that case the dialog is never created.
        if (getProgress() != null) {
            if (loading) {
                getProgress().setVisibility(View.VISIBLE);
            } else {
                getProgress().setVisibility(View.GONE);
            }
        } else {
            // The first call creates the dialog; later calls dismiss the held one before the show
            // or dismiss below. After showMessageDialog has run, the held instance is that
            // progress dialog, so its texts are reused here.
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.showLoadingDialog(getBaseActivity(),
                        getString(R.string.loading_loading),
                        getString(R.string.loading_please_wait));
            } else {
                loadingDialog.dismiss();
            }
            if (loading) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Callback run by the clickable span that buildLinkText creates.
     */
    public interface ClickAction {
        void execute();
    }

    /**
     * Splits the full text into a styled prefix and a styled link. Example: full text "Tap here to
     * pay" with link "here" gives begin 4 and end 8; the prefix spans cover 0 to 4, the link spans
     * cover 4 to 8, and " to pay" gets none of these spans. The link must occur in the full text,
     * since indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    protected SpannableString buildLinkText(SpannableStringModel spannableStringModel, ClickAction ca) {
        String start = spannableStringModel.getFullText(),
                link = spannableStringModel.getClickableText();
        Context context = spannableStringModel.getContext();
        int begin = start.indexOf(link),
                end = begin + link.length();
        // Without a link movement method the text view does not send taps to the ClickableSpan;
        // when the flag is false, the caller has to set it.
        if(spannableStringModel.getClickAble()){
            spannableStringModel.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        }
       SpannableString spannableString =
                new SpannableString(start);
        // A typeface id of zero or less falls back to the bundled regular font, and for the link
        // below, to the bold font.
        spannableString.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(context,spannableStringModel.getFullTextTypeface() >0 ?spannableStringModel.getFullTextTypeface():R.font.virgin_font_regular)),   0, end - link.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // AbsoluteSizeSpan with a single int argument takes pixels, so the model's sizes must
        // already be in px.
        spannableString.setSpan(new AbsoluteSizeSpan(spannableStringModel.getFullTextFontSize()),  0, end - link.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(spannableStringModel.getFullTextFontColor()),  0, end - link.length(), 0);
        spannableString.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(context,spannableStringModel.getClickAbleTextTypeface()>0 ?spannableStringModel.getClickAbleTextTypeface():R.font.virgin_font_bold)),  begin, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(spannableStringModel.getClickableTextFontSize()),  begin, end, 0);
        spannableString.setSpan(new ForegroundColorSpan(spannableStringModel.getClickableTextFontColor()),  begin, end, 0);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ca.execute();
            }

            // Overriding without calling super skips ClickableSpan's default link colour, so the
            // ForegroundColorSpan above decides the colour and only the underline flag is applied
            // here.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(spannableStringModel.getUnderLine());
            }
        }, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return spannableString;
    }

    /**
     * Sets the movement method first so the contact-us span built below responds to taps.
     */
    protected void setTextWithLinks(TextView tv) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(buildContactUsText());
    }

    /**
     * Returning a view here moves loading state from the dialog onto that view.
     */
    protected View getProgress() {
        return null;
    }

    protected void hideBackArrow() {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }
    /**
     * The translucent flag must be cleared and system-bar drawing enabled for setStatusBarColor to
     * take effect; colorId is a color resource, not an ARGB value.
     */
    protected void setStatusBarColor(int colorId) {
        Window window = getBaseActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * Delegates to the activity's back handling and still reports false to the caller.
     */
    public boolean handleBackPress() {
        ((BaseActivity3) getBaseActivity()).onBackPressed();
        return false;
    }

    public void showBackArrow() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    public void showBackArrowIcon(int drawableId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(drawableId);
        }
    }

    /**
     * Unlike the error observer, this goes through DialogUtils on the activity, not through this
     * fragment's child manager.
     */
    public void showErrorPopup(ApiException2 apiException) {
        DialogUtils.showApiErrorFragment(getBaseActivity(), apiException);
    }

    /**
     * Needs onAttach to have run, because the holder is null before that.
     */
    public void goBack() {
        getHolderActivity2().navigateBack();
    }

    /**
     * Returns false on a null slug, which onOptionsItemSelected passes on as an unhandled
     * selection.
     */
    public boolean openHelpCenter(String slug) {
        if (slug != null) {
            Intent intent = new Intent(getBaseActivity(), HelpCenterActivity.class);
            intent.putExtra("extra_slug", slug);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Both the tag and the back stack entry use getName(), so the swap can be popped by that name.
     */
    public void replaceFragment(BaseFragment2 fragment) {
        if (getBaseActivity() != null) {
            if (getBaseActivity().getSupportFragmentManager() != null) {
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container_fragment, fragment, fragment.getName()).addToBackStack(fragment.getName())
                        .commit();
            }
        }
    }

    /**
     * No back stack entry is added, so back navigation does not undo a step change; the tag is
     * prefixed with "STEP:".
     */
    public void replaceChildFragment(BaseFragment2 fragment, @IdRes int container) {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.fr_fadein, R.anim.fr_fadeout)
                    .replace(container, fragment, "STEP:" + fragment.getName()).commit();
        }
    }

    /**
     * add keeps the previous fragment's view in the container underneath the new one, unlike
     * replaceFragment.
     */
    public void addFragment(BaseFragment2 fragment) {
        if (getBaseActivity() != null) {
            if (getBaseActivity().getSupportFragmentManager() != null) {
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.container_fragment, fragment, fragment.getName()).addToBackStack(fragment.getName())
                        .commit();
            }
        }
    }

    /**
     * If getFragmentManager returns null, the dialog is created but never shown and the listener
     * is never called.
     */
    public void showInfoDialog(StringSelectionListener listener) {
        PasswordConfirmationDialog dialog = PasswordConfirmationDialog.newInstance();
        dialog.setListener(listener);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), null);
        }
    }

    public void showTitledDialog(StringSelectionListener listener, String title, String message) {
        PasswordConfirmationDialog dialog = PasswordConfirmationDialog.newInstanceWithButtons(title, message);
        dialog.setListener(listener);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), null);
        }
    }

    /**
     * deferResult is passed to the dialog before it is shown, so it applies from the first
     * interaction.
     */
    public void showDialogWithFlag(boolean deferResult, StringSelectionListener listener) {
        PasswordConfirmationDialog dialog = PasswordConfirmationDialog.newInstance();
        dialog.setListener(listener);
        dialog.setDeferResult(deferResult);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), null);
        }
    }

    /**
     * Animates the next layout change under the activity content view. The context must be an
     * Activity; any exception, including a null context after detach, is caught and printed.
     */
    public void beginAnimation() {
        try {
            final ViewGroup sceneRoot = (ViewGroup) ((Activity) getContext()).getWindow()
                    .getDecorView().findViewById(android.R.id.content);
            TransitionManager.beginDelayedTransition(sceneRoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty default is non-null, so the help menu is inflated unless a subclass returns null.
     */
    public String getHelpLinkSlug() {
        return "";
    }

    public void finishActivity() {
        if (getBaseActivity() != null) {
            getBaseActivity().finish();
        }
    }

    /**
     * Plain lookup: unlike createActivityViewModel, it attaches no loading or error observers.
     */
    public <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> viewModel) {
        return new ViewModelProvider(activity,ServiceProvider.getInstance()).get(viewModel);
    }

    protected void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getBaseActivity());
    }

    /**
     * Passes null as the back stack name, so this entry cannot be popped by name, unlike
     * replaceFragment.
     */
    public void replaceFragmentWithSlide(BaseFragment2 fragment) {
        if (getBaseActivity() != null) {
            if (getBaseActivity().getSupportFragmentManager() != null) {
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_left, R.anim.exit_left)
                        .replace(R.id.container_fragment, fragment, fragment.getName())
                        .addToBackStack(null)
                        .commit();
            }
        }
    }

    /**
     * Returns true when there is no arguments bundle or when any listed key is missing; with no
     * keys given, only the bundle's presence is checked.
     */
    public boolean isInvalidArguments(String... args) {
        if (getArguments() == null) {
            return true;
        }
        if (ListUtils.isNotEmpty(args)) {
            for (String arg : args) {
                if (!getArguments().containsKey(arg)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void notifyContextAttached(Context context) {
        getHolderActivity2().onContextAttached(context);
    }

    /**
     * Finishing comes first; with deAuth, HomeActivity starts with NEW_TASK and CLEAR_TASK, which
     * removes every other activity in the task.
     */
    public void finishAndGoHome(boolean deAuth) {
        if (getBaseActivity() != null) {
            getBaseActivity().finish();
        }
        if (deAuth) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Never null: before attachment it returns a freshly built default BusinessConfig.
     */
    @NonNull
    protected BusinessConfig getBusinessConfig2() {
        if (holderActivity2 != null) {
            return holderActivity2.getBusinessConfig();
        } else {
            return new BusinessConfig();
        }
    }

    // Creates the view model and binds its loading and error state to this fragment
    public <T extends BaseViewModel2> T createActivityViewModel(FragmentActivity activity, Class<T> viewModelClass) {
        // The activity is the owner, so fragments of that activity share one instance; the
        // observers use this fragment as lifecycle owner and stop when it is destroyed. Each call
        // registers a new pair of observers.
        T viewModel = new ViewModelProvider(activity, ServiceProvider.getInstance()).get(viewModelClass);
        viewModel.getSimpleProgressLoading().observe(this, observerLoadingState());
        viewModel.getErrorResponse().observe(this, observerError());
        return viewModel;
    }

    /**
     * The given fragment is the owner, so a parent fragment can share one instance with its
     * children.
     */
    public <T extends BaseViewModel2> T createFragmentViewModel(BaseFragment fragment, Class<T> viewModelClass) {
        T viewModel = new ViewModelProvider(fragment, ServiceProvider.getInstance()).get(viewModelClass);
        viewModel.getSimpleProgressLoading().observe(this, observerLoadingState());
        viewModel.getErrorResponse().observe(this, observerError());
        return viewModel;
    }

    /**
     * Same as createActivityViewModel, observers included.
     */
    public <T extends BaseViewModel2> T getActivityViewModel(FragmentActivity activity, Class<T> viewModelClass) {
        return createActivityViewModel(activity, viewModelClass);
    }

    /**
     * Same as createFragmentViewModel, observers included.
     */
    public <T extends BaseViewModel2> T obtainViewModel(BaseFragment fragment, Class<T> viewModelClass) {
        return createFragmentViewModel(fragment, viewModelClass);
    }

    /**
     * A view model scoped to the given fragment (this one or, for shared state, a parent), whose
     * loading and error state this fragment shows while it lives.
     */
    public <T extends BaseViewModel2> T getFragmentScopedViewModel(Fragment fragment, Class<T> viewModelClass) {
        T viewModel = getViewModelForFragment(fragment, viewModelClass);
        viewModel.getSimpleProgressLoading().observe(this, observerLoadingState());
        viewModel.getErrorResponse().observe(this, observerError());
        return viewModel;
    }

    /**
     * Scoped to this fragment, with no loading or error observers attached.
     */
    public CommonViewModel getCommonViewModel() {
        return getViewModelForFragment(this, CommonViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host other than BaseActivity3 fails at attach time, so the other methods can rely on
        // the holder type.
        if (!(context instanceof BaseActivity3)) {
            throw new RuntimeException("Nimbus Fragment can only be attached to Nimbus Activity!");
        }
        holderActivity2 = (BaseActivity3) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A null slug leaves the menu untouched; otherwise the menu is cleared and rebuilt, so
        // items added earlier by others are removed.
        if (getHelpLinkSlug() != null) {
            menu.clear();
            inflater.inflate(R.menu.menu_help, menu);

            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item != null) {
                    tintMenuIcon(item);
                }
            }

            // The activity adds its own items after tinting, so those items are not tinted by this
            // loop.
            getHolderActivity2().inflateMenuItems(menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Tints only when the holder asks for it, and only items that have an icon.
     */
    private void tintMenuIcon(MenuItem item) {
        if (item != null && getHolderActivity2().shouldTintMenuIcons()) {
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                // mutate gives this item its own drawable state, so the colour filter does not
                // change other users of the same resource drawable.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.color_icon_light), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the shared Lottie composition cache whenever any of these fragments loses its
        // view.
        com.airbnb.lottie.LottieCompositionFactory.clearCache(getContext());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Chat and help are handled here; any other item goes to the default handling.
        if (itemId == R.id.action_chat) {
            getHolderActivity2().startChat();
            return true;
        }
        if (itemId == R.id.action_help) {
            return openHelpCenter(getHelpLinkSlug());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses on pause but keeps the reference, so updateLoadingDialog can show the same
        // instance again later.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Base lookup used by the scoped and common view model methods; the factory comes from
     * ServiceProvider.
     */
    public <T extends ViewModel> T getViewModelForFragment(Fragment fragment, Class<T> viewModel) {
        return new ViewModelProvider(fragment, ServiceProvider.getInstance()).get(viewModel);
    }

    protected BaseActivity3 getHolderActivity2() {
        return holderActivity2;
    }

    public void dialNumber(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call; if no app
        // handles it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    public void setResultCode(int resultCode) {
        getBaseActivity().setResult(resultCode);
    }

    /**
     * Both checks must pass, so nothing is recorded while the holder is missing or not alive.
     */
    public void setScreenName(String screenName) {
        if (isHolderActivityAlive() && getHolderActivity2() != null) {
            getHolderActivity2().setScreenName(screenName);
        }
    }

    /**
     * Turns on the up button but keeps whatever indicator is set, unlike showBackArrow.
     */
    public void showCloseMenu() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns silently when detached. The dialog goes on the activity's fragment manager, not this
     * fragment's child manager.
     */
    public void showGeneralError() {
        if (getBaseActivity() == null) {
            return;
        }
        DialogBuilder.getInstance().setTitle(getBaseActivity().getString(R.string.popup_21_1_title))
                .setPositiveText(getBaseActivity().getString(R.string.general_action_dismiss_dialog))
                .setMessage(getBaseActivity().getString(R.string.general_error_unknown)).build()
                .display(getBaseActivity().getSupportFragmentManager());
    }

    public void openStoreLocator() {
        startActivity(StoreLocatorActivity.createIntent(getBaseActivity(), ProductType.OMAN_STORE_LOCATOR));
    }

    /**
     * Reports false before attachment; once attached, the answer comes only from FeatureGate.
     */
    @Nullable
    public boolean isPlanAllowed(FeatureFlag plan) {
        if (holderActivity2 != null) {
            return FeatureGate.isEnabled(plan);
        }
        return false;
    }


    /**
     * Same as beginAnimation() but with the caller's transition, so duration and ordering can be
     * set.
     */
    public void beginAnimation(AutoTransition transition) {
        try {
            final ViewGroup sceneRoot = (ViewGroup) ((Activity) getContext()).getWindow()
                    .getDecorView().findViewById(android.R.id.content);
            TransitionManager.beginDelayedTransition(sceneRoot, transition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No try block: the caller supplies the scene root directly.
     */
    public void beginAnimation(ViewGroup viewGroup) {
        TransitionManager.beginDelayedTransition(viewGroup);
    }

    protected SpannableString buildContactUsText(){
        // The contact-us phrase is formatted into the description, then searched for below, so
        // both resources must produce the same phrase.
        String start = getContext().getString(R.string.scr_5351_a_create_ticket_dsc, getContext().getString(R.string.scr_5351_a_contact_us));
        String link = getContext().getString(R.string.scr_5351_a_contact_us);
        int begin = start.indexOf(link),
                end = begin + link.length();
        SpannableString spannableString =
                new SpannableString(start);
        // Prefix spans cover 0 to begin, as in buildLinkText; sizes come from a dimension resource
        // in pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.font_16)),  0, end - link.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_text_secondary)),  0, end - link.length(), 0);
        spannableString.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(),R.font.virgin_font_regular)),   0, end - link.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.font_16)),  begin, end, 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_icon_interactive_primary)),  begin, end, 0);
        spannableString.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(),R.font.virgin_font_bold)),  begin, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the complaints URL from business config, so before attachment it uses the
                // default BusinessConfig's value.
                WebViewActivity.startWithLink(requireActivity(), getContext().getString(R.string.scr_5351_a_contact_us),getBusinessConfig2().getComplaintsContactUsUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
