/*
 * Gives the app's screens shared behaviour on top of BaseActivity2: fragment navigation in
 * R.id.container_fragment or a given container, chat and help entry points, progress and error
 * dialogs fed by ViewModel LiveData, styled clickable text, status bar and night-mode setup, and a
 * guided-tour showcase. onCreate applies the night mode and status bar, runs device checks, and
 * may add a testing overlay on top of the content view. The options menu is inflated from
 * menu_help, and its chat, help and search items are shown according to the cached BusinessConfig
 * and overridable hooks such as isChatEnabled and isSearchEnabled. Each helper that shows a
 * fragment returns without committing when the fragment is null or isAlive() is false. The one
 * progressDialog field is shared by the progress observer and the message-dialog observer.
 */
package sa.dalnevan.vm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import evvedex.TestingManagerControlView;
import evvedex.TestingManagerPrefs;

import com.adjust.sdk.Adjust;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.a3_2;
import com.sendbird.android.r2_2;

import app.analytics.FlowState;
import app.analytics.UserPreferences;
import app.analytics.event.AppScreen;
import app.analytics.event.OnboardingFlow;
import callbacks2.StringSelectionListener;
import app.chat.ChannelPermissions;
import app.chat.ConnectionHandlerRegistry;
import dialogs.ActionDialog;
import app.feature.FeatureGate;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import app.network.ApiException2;
import app.network.AuthHeaderInterceptor;
import passwordconfirm.PasswordConfirmationDialog;
import app.repository.BusinessConfigRepository;
import spans.CustomTypefaceSpan;
import okhttp.tracing.Trace;
import app.tutorial.TutorialShowcase;

import org.xms.g.utils.GlobalEnvSetting;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.chat.application.Chat;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.ThemeMode;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.base.IntegerPair;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.ui.chat.chat_inbox.ChatInboxActivity;
import sa.dalnevan.vm.ui.help.main.HelpCenterActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DebugDetector;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UserSessionHelper;

public abstract class BaseActivity3 extends BaseActivity2 implements TestingManagerPrefs.MockErrorCallback {

    /**
     * Static fields, so their values are shared by every instance of every subclass in the process
     * and outlive a single activity, but not the process itself.
     */
    public static String chatTitle = "";
    public static String chatSuffix = "";
    public static Boolean chatEnabled = Boolean.FALSE;
    public static Boolean chatActive = Boolean.FALSE;

    /**
     * A plans deep link (its commitment as the product code, and its bundle) that plan selection
     * restores once.
     */
    public static String selectedProductId = "";
    public static String selectedBundleId = "";
    public static boolean isPlansDeepLink = false;
    /**
     * An offers deep link that arrived before login; plan selection shows the promotions once.
     */
    public static boolean showPendingPromotions = false;
    public static boolean skipModelBuildListener = false;
    public static String pendingAction = "";

    private String screenName;

    private AlertDialog progressDialog;

    /**
     * Kept in a final field so that onStop hands the same receiver instance to
     * LocalBroadcastManager.unregisterReceiver; each broadcast it gets is passed to
     * onBroadcastReceived.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceived();
        }
    };

    /**
     * Callback for the guided tour: when a showcase card is dismissed it receives the count value
     * that was passed to showGuidedTourOverlay.
     */
    public interface ShowcaseListener {
        void onStepSelected(int stepNumber);
    }

    /**
     * Callback run by the ClickableSpan that buildHighlightedText places over the highlighted part
     * of the text.
     */
    public interface LinkClickListener {
        void onLinkClicked();
    }

    private static void onChatSessionStart() {
    }

    private static void onChatSessionEnd() {
    }

    private void onBroadcastReceived() {
    }

    /**
     * Builds text in which only the first occurrence of shortText is coloured, optionally bold,
     * and tappable; the caller still has to set the returned SpannableString on the label. For
     * fullText "Read the terms" and shortText "terms", the spans cover index 9 up to 14.
     */
    protected SpannableString buildHighlightedText(TextView label,
                                                   final String fullText,
                                                   final String shortText,
                                                   final int color,
                                                   final boolean toBold,
                                                   final LinkClickListener listener) {
        // LinkMovementMethod is what sends touches on a TextView to its ClickableSpans. It is set
        // before the null check, so the label gets it even when null is returned.
        label.setMovementMethod(LinkMovementMethod.getInstance());
        final int shortTextStart = fullText.indexOf(shortText);
        final int shortTextEnd = shortTextStart + shortText.length();
        SpannableString spannableString = new SpannableString(fullText);
        // indexOf gives -1 when shortText is missing, so start is negative and null is returned.
        // Callers must handle a null result.
        if (shortTextStart < 0 || shortTextEnd < 0) return null;
        if (toBold) {
            // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted right after the highlighted part
            // also becomes bold.
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    shortTextStart,
                    shortTextEnd,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            );
        }
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, color)),
                shortTextStart,
                shortTextEnd,
                0
        );
        // updateDrawState is overridden without calling super, so the span adds neither the
        // default link colour nor an underline. The colour comes only from the ForegroundColorSpan
        // above.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onLinkClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setLinearText(false);
            }
        }, shortTextStart, shortTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public String getToolbarTitle() {
        return "";
    }

    /**
     * Replaces the main container with a fade in both directions. The transaction goes on the back
     * stack under the fragment's name, so a back press or popFragment brings the previous fragment
     * back with the fade reversed.
     */
    public void showFragmentFadeAnimated(final BaseFragment fragment) {
        if (fragment == null || !isAlive()) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fr_fadein,
                        R.anim.fr_fadeout,
                        R.anim.fr_fadein,
                        R.anim.fr_fadeout)
                .replace(R.id.container_fragment,
                        fragment,
                        fragment.getName())
                .addToBackStack(fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * popBackStack is asynchronous and reverses only the most recent back-stack transaction. When
     * the back stack is empty it does nothing.
     */
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    public void navigateBack() {
        onBackPressed();
    }

    /**
     * A request that a fragment of this screen made went through: the screen goes back as on a
     * back press.
     */
    public void onRequestCompleted() {
        navigateBack();
    }

    /**
     * Called when a fragment of this activity got its context; nothing to do by default.
     */
    public void onContextAttached(Context context) {
    }

    /**
     * Same result as createViewModel; for the same owner and class, ViewModelProvider returns the
     * instance it already holds instead of building a new one.
     */
    public <T extends ViewModel> T getViewModel(BaseActivity2 activity, Class<T> viewModelClazz) {
        return createViewModel(activity, viewModelClazz);
    }

    public <T extends ViewModel> T createViewModel(BaseActivity2 activity, Class<T> viewModelClazz) {
        // The ServiceProvider singleton is the factory used to build ViewModels the provider does
        // not hold yet. The ViewModel is scoped to the activity passed in, not necessarily to this
        // one.
        ViewModelProvider provider = new ViewModelProvider(activity, ServiceProvider.getInstance());
        return provider.get(viewModelClazz);
    }

    /**
     * Like showFragmentFadeAnimated, but into any container id. The back-stack entry is still
     * named after the fragment.
     */
    public void showFragmentInContainer(final BaseFragment fragment, @IdRes final int container) {
        if (fragment == null || !isAlive()) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fr_fadein,
                        R.anim.fr_fadeout,
                        R.anim.fr_fadein,
                        R.anim.fr_fadeout)
                .replace(container,
                        fragment,
                        fragment.getName())
                .addToBackStack(fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Replaces the main container using a shared-element transition and no custom animations, and
     * adds the transaction to the back stack.
     */
    public void showFragmentWithSharedElement(final BaseFragment fragment, final View elementToShare) {
        if (fragment == null || !isAlive()) {
            return;
        }
        // elementToShare must have a transition name, because FragmentTransaction.addSharedElement
        // rejects a view without one. The same name is used as the target name, so the view in the
        // new fragment has to carry that name too.
        getSupportFragmentManager()
                .beginTransaction()
                .addSharedElement(elementToShare, elementToShare.getTransitionName())
                .replace(R.id.container_fragment,
                        fragment,
                        fragment.getName())
                .addToBackStack(fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Styles text from a SpannableStringModel: the text before the clickable part gets the model's
     * regular font, size and colour; the clickable part gets its own font, size, colour and a
     * ClickableSpan that runs clickAction. Only the first occurrence of the clickable text is
     * used.
     */
    protected SpannableString buildLinkText(final SpannableStringModel spannableStringModel,
                                            final VirginFragment2.ClickAction clickAction) {
        // Touch handling is enabled only when the model is marked clickable; the ClickableSpan is
        // attached either way, but without the movement method taps on it do nothing.
        if (spannableStringModel.getClickAble()) {
            spannableStringModel.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        }
        Context context = spannableStringModel.getContext();
        String totalText = spannableStringModel.getFullText();
        String onlyClickable = spannableStringModel.getClickableText();
        // With full text "Tap here to continue" and clickable text "here", start is 4 and end is
        // 8.
        final int onlyClickableLocationStart = totalText.indexOf(onlyClickable);
        final int onlyClickableLocationEnd = onlyClickableLocationStart + onlyClickable.length();

        SpannableString result = new SpannableString(totalText);

        //regular text
        CustomTypefaceSpan customRegularTypefaceSpan = new CustomTypefaceSpan(ResourcesCompat
                .getFont(context, spannableStringModel.getFullTextTypeface() >= 0 ? spannableStringModel.getFullTextTypeface() :
                        R.font.virgin_font_regular));

        // AbsoluteSizeSpan takes this size in pixels, since the one-argument constructor is used.
        AbsoluteSizeSpan regularTextAbsoluteSizeSpan = new AbsoluteSizeSpan(spannableStringModel.getFullTextFontSize());

        ForegroundColorSpan regularTextForegroundColorSpan = new ForegroundColorSpan(spannableStringModel.getFullTextFontColor());

        // end minus length equals the start index, so in the example the regular spans cover 0 up
        // to 4. Text after the clickable part gets none of these three spans. The full-text
        // typeface id is used when it is 0 or more; otherwise the regular font is used.
        result.setSpan(customRegularTypefaceSpan, 0, onlyClickableLocationEnd - onlyClickable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(regularTextAbsoluteSizeSpan, 0, onlyClickableLocationEnd - onlyClickable.length(), 0);
        result.setSpan(regularTextForegroundColorSpan, 0, onlyClickableLocationEnd - onlyClickable.length(), 0);

        //clickable text
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(ResourcesCompat
                .getFont(context, spannableStringModel.getClickAbleTextTypeface() > 0 ? spannableStringModel.getClickAbleTextTypeface() :
                        R.font.virgin_font_bold));
        AbsoluteSizeSpan onlyClickableAbsoluteSizeSpan = new AbsoluteSizeSpan(spannableStringModel.getClickableTextFontSize());
        ForegroundColorSpan onlyClickableForegroundColorSpan = new ForegroundColorSpan(spannableStringModel.getClickableTextFontColor());

        // The clickable typeface id is used only when it is greater than 0; 0 or less falls back
        // to the bold font.
        result.setSpan(customTypefaceSpan, onlyClickableLocationStart, onlyClickableLocationEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(onlyClickableAbsoluteSizeSpan, onlyClickableLocationStart, onlyClickableLocationEnd, 0);
        result.setSpan(onlyClickableForegroundColorSpan, onlyClickableLocationStart, onlyClickableLocationEnd, 0);

        // No super call in updateDrawState, so the only change the span makes to drawing is
        // underlining, and only when the model's underline flag is true.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickAction.execute();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(spannableStringModel.getUnderLine());
            }
        };
        result.setSpan(clickableSpan, onlyClickableLocationStart, onlyClickableLocationEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Lets the content draw under a transparent status bar. The layout flags make the views lay
     * out as if the status bar were not there, and the system bar space is kept stable.
     */
    protected void setupTransparentStatusBar() {
        Window window = getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Clears FLAG_TRANSLUCENT_STATUS; while that flag is set, the status bar colour set on the
        // next line has no effect.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Hook. When it returns null, showProgress falls back to a loading dialog and observerProgress
     * does nothing.
     */
    protected View getProgress() {
        return null;
    }

    /**
     * Hook for the container that observerProgress animates; null skips the transition.
     */
    protected ViewGroup getViewGroup() {
        return null;
    }

    /**
     * Shows a new PasswordConfirmationDialog as a dialog fragment with no tag. The listener
     * receives its string result, and deferResult is handed to the dialog as is.
     */
    public void showBottomSheet(boolean deferResult, StringSelectionListener listener) {
        PasswordConfirmationDialog bottomSheet = PasswordConfirmationDialog.newInstance();
        bottomSheet.setListener(listener);
        bottomSheet.setDeferResult(deferResult);
        bottomSheet.show(getSupportFragmentManager(), null);
    }

    public boolean isFeatureEnabled(FeatureFlag key) {
        return FeatureGate.isEnabled(key);
    }

    /**
     * Forwards each LiveData value to updateErrorDialog; a null value closes the dialog.
     */
    protected Observer<IntegerPair> createDialogObserver() {
        return value -> updateErrorDialog(value);
    }

    /**
     * Forwards each LiveData value to showProgress.
     */
    protected Observer<Boolean> createProgressObserver() {
        return value -> showProgress(value);
    }

    /**
     * Connects the chat client, then opens the inbox from the connect callback. The environment
     * check picks which of the two app id strings is passed.
     */
    private void connectSendbirdAndOpenInbox() {
        boolean isChatEnabled = r2_2.E(
                EndpointConfig.isStagingEnvironment()
                        ? "YOUR_SENDBIRD_STAGING_APP_ID"
                        : "YOUR_SENDBIRD_APP_ID",
                this
        );
        com.sendbird.desk.android.e_2.i();
        // The connect callback is registered only when the boolean from r2_2.E is true; otherwise
        // the inbox is not opened.
        if (isChatEnabled) {
            ConnectionHandlerRegistry.connect(
                    (user, e) -> onSendbirdConnected(user, e),
                    true
            );
        }
    }

    /**
     * Runs when the connect attempt finishes. An error is only logged, and the inbox opens only
     * when there is no error.
     */
    private void onSendbirdConnected(a3_2 user, SendBirdException e) {
        if (e != null) {
            LogUtils.logError(e.getLocalizedMessage());
        } else {
            Intent intent = new Intent(this, ChatInboxActivity.class);
            startActivity(intent);
        }
    }

    /**
     * When the BusinessConfig enables Sendbird chat, the inbox opens and message is not passed on.
     * Otherwise openChat receives it with an empty suffix.
     */
    public void startChatWithMessage(String message) {
        if (getBusinessConfig().isFeatureEnableSendbirdChat()) {
            openChatInbox();
        } else {
            openChat("", message);
        }
    }

    /**
     * Same choice as startChatWithMessage, with no message.
     */
    public void startChat() {
        if (getBusinessConfig().isFeatureEnableSendbirdChat()) {
            openChatInbox();
        } else {
            openChat("", null);
        }
    }

    /**
     * Opens the inbox at once when the registry already reports a connection; otherwise it
     * connects first and opens the inbox from the callback.
     */
    public void openChatInbox() {
        if (ConnectionHandlerRegistry.isConnected()) {
            Intent intent = new Intent(this, ChatInboxActivity.class);
            startActivity(intent);
        } else {
            connectSendbirdAndOpenInbox();
        }
    }

    /**
     * Error dialog built from the API exception; its positive button only dismisses it.
     */
    private void showErrorDialog(ApiException2 errorModel) {
        DialogBuilder
                .builder()
                .setContext(this).setError(errorModel)
                .setPositiveText(getString(R.string.general_action_dismiss_dialog))
                .build()
                .show(getSupportFragmentManager());
    }

    /**
     * A null value closes any dialog held in progressDialog. A non-null value replaces it with a
     * new progress dialog whose title and message come from the pair's two string resource ids.
     */
    private void updateErrorDialog(IntegerPair value) {
        if (value == null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            return;
        }
        // The old dialog is dismissed before the field is overwritten, so no dialog is left on
        // screen without a reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = DialogUtils.showProgressDialog(this, getString(value.getFirstValue()),
                getString(value.getSecondValue()));
    }

    /**
     * Opens chat with the user's details when logged in with an email and a profile exists, and
     * anonymously otherwise. Both paths read BusinessConfig several times; each read blocks until
     * the repository emits.
     */
    public void openChat(String suffix, final String message) {
        final UserProfile userProfile = UserSessionHelper.getUserProfile();
        // Clears the chat badge preference before chat opens, on either path.
        PreferenceHelper.putBoolean(this, "pref_chat_badge", false);

        // Both conditions are needed: an email login alone, with a null profile, takes the
        // anonymous path.
        if (UserSessionHelper.isLoggedInWithEmail() && userProfile != null) {
            NumberDetails selectedNumber = UserPreferences.getHomeSelectedNumber();
            // A missing selected number or a number with no value gives an empty msisdn, and the
            // avatar lookup then gets an empty name.
            String msisdn = selectedNumber != null && selectedNumber.getNumber() != null
                    ? selectedNumber.getNumber() : "";

            // The topic string is feature name, space, screen name, a dash, then suffix. For
            // feature X, screen Y and suffix "" it is "X Y-".
            Chat.openChat(this, msisdn, userProfile.getFirstName(), userProfile.getLastName(),
                    userProfile.getFullName(), ThemeImageResolver.getDrawableResId(selectedNumber != null ?
                            selectedNumber.getAvatarName() : ""),
                    UserSessionHelper.getEmail(),
                    FlowState.getFeature().name() + " " + FlowState.getScreen().name() +
                            "-" + suffix, AuthHeaderInterceptor.buildHeaders(),
                    getBusinessConfig().getChatActiveSessionRefreshSeconds(),
                    message, getBusinessConfig().getSupportNumber(), getBusinessConfig().getChatGenesysBaseUrl(),
                    () -> onChatSessionStart());
        } else {
            // Anonymous path: no msisdn, names, avatar or email. The callback passed here is
            // onChatSessionEnd instead of onChatSessionStart.
            Chat.openChat(this, FlowState.getFeature().name() + " " + FlowState.getScreen().name() +
                            "-" + suffix, AuthHeaderInterceptor.buildHeaders(),
                    getBusinessConfig().getChatActiveSessionRefreshSeconds(),
                    message, () -> onChatSessionEnd(),
                    getBusinessConfig().getSupportNumber(), getBusinessConfig().getChatGenesysBaseUrl());
        }
    }

    /**
     * Static so that the showcase dismiss lambda can forward the step without other state.
     */
    private static void notifyStep(ShowcaseListener showcaseListener, int step) {
        showcaseListener.onStepSelected(step);
    }

    /**
     * Tints the given menu item's icon white when {@link #shouldTintMenuIcons()} returns true.
     */
    private void tintMenuIcon(MenuItem item) {
        // SRC_ATOP keeps the icon's alpha shape but paints every visible pixel white.
        if (item != null && shouldTintMenuIcons()) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                // Mutate the icon to avoid affecting other instances that share the same Drawable.
                icon.mutate();
                // Apply a white color filter to the icon.
                icon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * To be overridden by subclasses to control whether menu icons should be tinted.
     */
    public boolean shouldTintMenuIcons() {
        return false;
    }

    /**
     * Replaces the main container with a one-way fade and no back-stack entry, so back does not
     * return to the previous fragment.
     */
    public void showFragmentFade(final BaseFragment fragment) {
        if (fragment == null || !isAlive()) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fr_fadein,
                        R.anim.fr_fadeout)
                .replace(R.id.container_fragment,
                        fragment,
                        fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Same as showFragmentInContainer but with no back-stack entry, so the pop animations given
     * here are not played by a back press.
     */
    public void replaceFragmentInContainer(final BaseFragment fragment, @IdRes final int container) {
        if (fragment == null || !isAlive()) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fr_fadein,
                        R.anim.fr_fadeout,
                        R.anim.fr_fadein,
                        R.anim.fr_fadeout)
                .replace(container,
                        fragment,
                        fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * add instead of replace: the current fragment stays underneath and the new one is drawn over
     * it. Popping the back stack removes only the added fragment.
     */
    public void addFragmentInContainer(final BaseFragment fragment, @IdRes final int container) {
        if (fragment == null || !isAlive()) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fr_fadein,
                        R.anim.fr_fadeout,
                        R.anim.fr_fadein,
                        R.anim.fr_fadeout)
                .add(container,
                        fragment,
                        fragment.getName())
                .addToBackStack(fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Called from onStop.
     */
    private void unregisterSessionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * With the dark-skin feature off, the app is always light, whatever the stored preference.
     */
    private void applyNightMode() {
        if (!FeatureGate.isEnabled(FeatureFlag.THEME_DARK_SKIN)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            String pref = PreferenceHelper.getString(
                    getApplicationContext(),
                    "fmksa_pref_dark_mode_type"
            );
            ThemeMode theme = ThemeMode.ofValue(pref);
            // The stored string is mapped through ThemeMode.ofValue. A ThemeMode other than the
            // three listed leaves the current default night mode unchanged.
            switch (theme) {
                case SYSTEM:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case LIGHT_MODE:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case DARK_MODE:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
            }
        }
    }

    /**
     * The chat item is tinted first, then shown only when the config enables chat for the current
     * flow and isChatEnabled() returns false. A menu without the item is left alone.
     */
    private void updateChatMenuItem(Menu menu) {
        MenuItem chatItem = menu.findItem(R.id.action_chat);
        if (chatItem == null) return;
        tintMenuIcon(chatItem);
        // Onboarding uses isEnableChatOnboarding; every other flow uses isEnableChatSelfcare.
        if (FlowState.getFlow() == OnboardingFlow.ONBOARDING) {
            chatItem.setVisible(getBusinessConfig().isEnableChatOnboarding() && !isChatEnabled());
        } else {
            chatItem.setVisible(getBusinessConfig().isEnableChatSelfcare() && !isChatEnabled());
        }
    }

    /**
     * Sets or clears a bit mask in the window flags. With flags 0b1100 and bits 0b0100, on gives
     * 0b1100 and off gives 0b1000.
     */
    private void setWindowFlag(final int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the LayoutParams from getAttributes take effect only after they are passed
        // back through setAttributes.
        win.setAttributes(winParams);
    }

    /**
     * Only ever turns the help item on. When the config or isHelpEnabled() says no, the item keeps
     * the visibility the inflated menu gave it.
     */
    private void updateHelpMenuItem(Menu menu) {
        if (getBusinessConfig().isEnableHelpFeature() && isHelpEnabled()) {
            MenuItem helpItem = menu.findItem(R.id.action_help);
            if (helpItem == null) return;
            helpItem.setVisible(true);
            tintMenuIcon(helpItem);
        }
    }

    /**
     * Like updateHelpMenuItem: it only makes the search item visible, and only when
     * isSearchEnabled() is true.
     */
    private void updateSearchMenuItem(Menu menu) {
        if (isSearchEnabled()) {
            MenuItem searchItem = menu.findItem(R.id.action_search);
            if (searchItem == null) return;
            searchItem.setVisible(true);
            tintMenuIcon(searchItem);
        }
    }

    /**
     * Same as showGuidedTour.
     */
    public void showShowcase(@IdRes int targetViewId, @StringRes int title, @StringRes int description,
                             @DrawableRes int icon, int count, int targetViewPadding,
                             ShowcaseListener showcaseListener) {
        showGuidedTour(targetViewId, title, description, icon, count, targetViewPadding, showcaseListener);
    }

    public void showGuidedTour(@IdRes int targetViewId, @StringRes int title, @StringRes int description,
                               @DrawableRes int icon, int count, int targetViewPadding,
                               ShowcaseListener showcaseListener) {
        // Defaults: rounded highlight, tap hint (not swipe), and a 16dp card margin converted to
        // pixels.
        showGuidedTourOverlay(targetViewId, title, description, icon, count,
                targetViewPadding, true,
                false,
                DimensionUtils.dpToPx(this, 16.0f),
                showcaseListener);
    }

    /**
     * Shows one guided-tour step over targetViewId. When the card is dismissed, notifyStep passes
     * count to the listener. The card offset is cardBottomMargin plus targetViewPadding in pixels;
     * for example, 16dp at density 2 gives 32, and a padding of 8 makes it 40.
     */
    public void showGuidedTourOverlay(@IdRes int targetViewId, @StringRes int title, @StringRes int description, @DrawableRes int icon, int count, int targetViewPadding, boolean hasRoundedCorners, boolean isSwippable, int cardBottomMargin, ShowcaseListener showcaseListener) {
        // The card sits above the target, cardBottomMargin away from it; a tap ends this step.
        TutorialShowcase.HighlightOptions highlight = TutorialShowcase.create(this)
                .setDismissListener(() -> notifyStep(showcaseListener, count))
                .setCardContent(title, description, icon, count)
                .showHandHint(isSwippable
                                ? R.drawable.ic_hand_shake
                                : R.drawable.ic_hand_tap,
                        isSwippable
                                ? R.string.scr_9100_c_lbl_swipe
                                : R.string.scr_9100_lbl_single_tap)
                .highlight(targetViewId, 0)
                .show()
                .setOffset(cardBottomMargin + targetViewPadding);
        // Rounding is applied after show() and before finish(), so it affects the highlight
        // already on screen.
        if (hasRoundedCorners) {
            highlight.setRounded();
        }
        highlight.finish();
        // Sets the global screen to the guided tour and logs it. openChat later builds its topic
        // string from this same FlowState screen.
        FlowState.setScreen(AppScreen.FTU_GUIDED_TOUR);
        FlowState.logCurrentEvent();
    }

    /**
     * Removes whatever fragment is in the main container, without animation or a back-stack entry.
     * Any exception is printed and swallowed.
     */
    public void removeCurrentFragment() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_fragment);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends running transitions on the content root first, so the new transition starts from a
     * settled layout. The next layout change under the root is then animated with autoTransition.
     * Exceptions are printed and swallowed.
     */
    public void runTransition(AutoTransition autoTransition) {
        try {
            TransitionManager.endTransitions((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
            TransitionManager.beginDelayedTransition((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), autoTransition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as runTransition but with the default transition, and without ending running
     * transitions first.
     */
    public void beginAnimation() {
        try {
            TransitionManager.beginDelayedTransition((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a transparent status bar over content laid out full screen.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to have an effect.
     */
    protected void setupStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * The status bar in the primary background colour, drawn by the window.
     */
    protected void setupTheme() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_background_primary));
    }

    /**
     * Sets the status bar colour and status-bar icon style from the primary background colour.
     * Only the light-status-bar bit is changed; the other visibility flags are kept.
     */
    public void setupPrimaryStatusBar(Context context) {
        View decorView = getWindow().getDecorView();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_background_primary));
        // Dark status bar icons only when the primary background is the light color
        if (ContextCompat.getColor(this, R.color.color_background_primary)
                != ContextCompat.getColor(this, R.color.color_background_light)) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The testing overlay currently attached, or null. addOverlay checks it so only one overlay
     * exists at a time.
     */
    ConstraintLayout overlayLayout = null;

    /**
     * Removes the overlay and clears the field, so a later addOverlay can attach a new one.
     */
    private void removeOverlay() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootView != null && overlayLayout != null) {
            rootView.removeView(overlayLayout);
            overlayLayout = null;
        }
    }

    /**
     * Hook; true by default, so help is shown when the config enables the help feature.
     */
    public boolean isHelpEnabled() {
        return true;
    }

    /**
     * Hook; false by default, so the search item stays as the menu resource defines it.
     */
    public boolean isSearchEnabled() {
        return false;
    }

    /**
     * Hook; true hides the chat menu item.
     */
    public boolean isChatEnabled() {
        return false;
    }

    /**
     * Uses the toolbar title as the help slug. A subclass that returns null gets false here and,
     * from onCreateOptionsMenu, no help menu; the default "" still opens help.
     */
    public boolean openHelpCenter() {
        if (getToolbarTitle() != null) {
            Intent intent = new Intent(this, HelpCenterActivity.class);
            intent.putExtra("extra_slug", getToolbarTitle());
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * blockingFirst blocks the calling thread until the cached config emits its first value.
     */
    @NonNull
    public BusinessConfig getBusinessConfig() {
        return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
    }

    public BusinessConfig getSupportConfig() {
        return getBusinessConfig();
    }

    /**
     * Same as createObservedViewModel.
     */
    public <T extends BaseViewModel2> T createViewModelWithObservers(BaseActivity2 activity, Class<T> viewModelClazz) {
        return createObservedViewModel(activity, viewModelClazz);
    }

    /**
     * Progress values go to showProgress and errors to showErrorDialog, both tied to this
     * activity's lifecycle. The provider returns the same ViewModel on repeated calls, so each
     * call adds another pair of observers and each error is then shown once per pair.
     */
    public <T extends BaseViewModel2> T createObservedViewModel(BaseActivity2 activity, Class<T> viewModelClazz) {
        T viewModel = new ViewModelProvider(activity, ServiceProvider.getInstance()).get(viewModelClazz);
        viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        return viewModel;
    }

    /**
     * A DefaultBaseViewModel scoped to this activity, with no observers attached.
     */
    public DefaultBaseViewModel getDefaultViewModel() {
        return createViewModel(this, DefaultBaseViewModel.class);
    }

    /**
     * Same as getDefaultViewModel plus the progress and error observers. The same repeated-call
     * rule as createObservedViewModel applies.
     */
    public DefaultBaseViewModel getObservedDefaultViewModel() {
        DefaultBaseViewModel viewModel = createViewModel(this, DefaultBaseViewModel.class);
        viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        return viewModel;
    }

    /**
     * Every error value is shown in its own dialog through showErrorDialog.
     */
    public Observer<ApiException2> observerError() {
        return value -> showErrorDialog(value);
    }

    /**
     * Shows or hides the view from getProgress, animating the change inside getViewGroup when it
     * exists. Does nothing when getProgress returns null.
     */
    protected Observer<Boolean> observerProgress() {
        return visible -> {
            if (getProgress() == null) {
                return;
            }
            if (getViewGroup() != null) {
                TransitionManager.beginDelayedTransition(getViewGroup());
            }
            if (visible) {
                getProgress().setVisibility(View.VISIBLE);
            } else {
                getProgress().setVisibility(View.GONE);
            }
        };
    }

    /**
     * Uses the progress view from getProgress when there is one; otherwise it uses progressDialog,
     * which is created on first use and then kept.
     */
    private void showProgress(final Boolean show) {
        View progress = getProgress();
        if (progress != null) {
            if (show) {
                progress.setVisibility(View.VISIBLE);
            } else {
                progress.setVisibility(View.GONE);
            }
        } else {
            // An existing dialog is dismissed first and then shown again when show is true. The
            // field is not cleared here, so later calls reuse the same dialog, including one
            // created by updateErrorDialog.
            if (progressDialog == null) {
                progressDialog = DialogUtils.showLoadingDialog(this, getString(R.string.loading_loading),
                        getString(R.string.loading_please_wait));
            } else {
                progressDialog.dismiss();
            }
            if (show) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Setup order: night mode and status bar, device checks, the testing overlay, then
     * crash-reporting consent.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyNightMode();
        if (hasTransparentStatusBar()) {
            setupTransparentStatusBar();
        }

        DebugDetector debugDetector = new DebugDetector();
        if (!EndpointConfig.isPromoActive() && debugDetector.isRootedDevice(this)) {
            Toast.makeText(this, "Root detected! Application will be closed!", Toast.LENGTH_LONG).show();
            finish();
        }
        if (!EndpointConfig.isTestBuild() && debugDetector.isEnvironmentSafe(this)) {
            Toast.makeText(this, "Debug mode detected! Application will be closed!", Toast.LENGTH_LONG).show();
            finish();
        }

        // When the config condition holds, the overlay follows the mock-error preference stored by
        // the testing manager.
        if (EndpointConfig.isRootAllowed()) {
            setOverlayVisible(TestingManagerPrefs.isMockErrorEnabled());
        }

        // Crashlytics collection is switched only when HMS is not in use, and follows the
        // crash-reporting feature flag.
        if (!GlobalEnvSetting.isHms()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(FeatureGate.isEnabled(FeatureFlag.CRASH_REPORTING));
        }
    }

    /**
     * The help menu is inflated and adjusted only when getToolbarTitle() is not null.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getToolbarTitle() != null) {
            getMenuInflater().inflate(R.menu.menu_help, menu);
            inflateMenuItems(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Help, search and chat items are each looked up and adjusted; an item missing from the menu
     * is skipped by its own method.
     */
    public void inflateMenuItems(Menu menu) {
        menu.findItem(R.id.action_chat);
        updateHelpMenuItem(menu);
        updateSearchMenuItem(menu);
        updateChatMenuItem(menu);
    }

    /**
     * Chat always reports the event as handled; help reports whatever openHelpCenter returns; any
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Trace.onItemSelectedEnter(item);
        try {
            int itemId = item.getItemId();
            boolean isOpened;
            if (itemId == R.id.action_chat) {
                startChat();
                isOpened = true;
            } else {
                if (itemId == R.id.action_help) {
                    boolean isOpened2 = openHelpCenter();
                    return isOpened2;
                }
                isOpened = super.onOptionsItemSelected(item);
            }
            return isOpened;
        }
        finally {
            // Runs on every exit path, including the early return for help, so each enter trace is
            // matched by an exit.
            Trace.onItemSelectedExit();
        }
    }

    /**
     * Adjust.onPause runs on every pause. The background flag is set only when debug logging is
     * on; onStart clears it under the same condition.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (EndpointConfig.isDebugLogging()) {
            ChannelPermissions.getInstance().setInBackground(true);
        }
        Adjust.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (EndpointConfig.isDebugLogging()) {
            ChannelPermissions.getInstance().setInBackground(false);
        }
    }

    /**
     * Unregisters the local broadcast receiver every time the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unregisterSessionReceiver();
    }

    public void showBackArrow() {
        setupHomeButton();
    }

    /**
     * The null checks here and in setupHomeButton cover screens with no support action bar.
     */
    public void hideBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Shows the up arrow using the white back icon. Taps reach onOptionsItemSelected, which passes
     * them to the superclass.
     */
    protected void setupHomeButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        }
    }

    /**
     * Shows the API error through DialogUtils, with no callback.
     */
    public void showError(ApiException2 error) {
        DialogUtils.showApiErrorFragment(this, error);
    }

    /**
     * The callback's onAction runs on the positive button.
     */
    public void showError(ApiException2 error, ActionDialog.Callback callback) {
        DialogBuilder.builder().setContext(this).setError(error).setPositiveAction(callback::onAction).build().show(getSupportFragmentManager());
    }

    public void showGeneralError() {
        DialogUtils.showMessageDialog(this, getString(R.string.general_error_unknown));
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    protected void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Shows the fragment in the container without a back stack entry.
     */
    public void showFragment(BaseFragment fragment) {
        // isNext is true, so the forward slide animations are used.
        showFragment(fragment, true);
    }

    /**
     * Replaces the container and never adds to the back stack.
     */
    public void showFragment(BaseFragment fragment, boolean isNext) {
        commitFragment(fragment, isNext, false, false);
    }

    /**
     * Uses an empty tag prefix, so the tag is just the fragment name.
     */
    protected void commitFragment(BaseFragment fragment, boolean isNext, boolean add, boolean addToBackStack) {
        commitFragment(fragment, isNext, add, addToBackStack, "");
    }

    /**
     * The fragment's tag is tagPrefix plus its name ("STEP:" for the steps that their screens look up so).
     */
    protected void commitFragment(BaseFragment fragment, boolean isNext, boolean add, boolean addToBackStack, String tagPrefix) {
        if (fragment == null || !isAlive()) {
            return;
        }
        // isNext true gives enter_left and exit_right, with popEnter enter_right and popExit
        // exit_left; false gives the mirror set.
        int enter = isNext ? R.anim.enter_left : R.anim.enter_right;
        int exit = isNext ? R.anim.exit_right : R.anim.exit_left;
        int popEnter = isNext ? R.anim.enter_right : R.anim.enter_left;
        int popExit = isNext ? R.anim.exit_left : R.anim.exit_right;
        // With the container empty, there is no outgoing fragment, so the new fragment appears
        // without enter or exit animation.
        if (getCurrentFragment() == null) {
            enter = 0;
            exit = 0;
            // the container's first page is not on the back stack: back from it leaves the screen
            addToBackStack = false;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit);
        if (add) {
            // The tag carries the prefix, so findFragmentByTag must include it. The back-stack
            // entry below uses the name alone.
            transaction.add(R.id.container_fragment, fragment, tagPrefix + fragment.getName());
        } else {
            transaction.replace(R.id.container_fragment, fragment, tagPrefix + fragment.getName());
        }
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getName());
        }
        // commitAllowingStateLoss commits even after the state is saved; such a change can be lost
        // if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Slide version of showFragmentFadeAnimated. Unlike commitFragment, the first fragment is
     * still added to the back stack, so a back press from it pops to an empty container.
     */
    public void showFragmentSlideAnimated(final BaseFragment fragment, final boolean isNext) {
        int enterAnimation = isNext ? R.anim.enter_left : R.anim.enter_right;
        int exitAnimation = isNext ? R.anim.exit_right : R.anim.exit_left;
        int popEnter = isNext ? R.anim.enter_right : R.anim.enter_left;
        int popExit = isNext ? R.anim.exit_left : R.anim.exit_right;
        // The container is checked before the null and isAlive check; when it is empty, only the
        // enter and exit animations are dropped.
        boolean isFirst = getSupportFragmentManager().findFragmentById(R.id.container_fragment) == null;

        if (isFirst) {
            enterAnimation = 0;
            exitAnimation = 0;
        }

        if (fragment == null || !isAlive()) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enterAnimation,
                        exitAnimation,
                        popEnter,
                        popExit)
                .replace(R.id.container_fragment,
                        fragment,
                        fragment.getName())
                .addToBackStack(fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Replaces the main container with a slide and no back-stack entry. The pop slots reuse the
     * enter and exit animations.
     */
    public void replaceFragmentSlideAnimated(final BaseFragment fragment, final boolean isNext) {
        int enterAnimation = isNext ? R.anim.enter_left : R.anim.enter_right;
        int exitAnimation = isNext ? R.anim.exit_right : R.anim.exit_left;
        boolean isFirst = getSupportFragmentManager().findFragmentById(R.id.container_fragment) == null;

        if (isFirst) {
            enterAnimation = 0;
            exitAnimation = 0;
        }

        if (fragment == null || !isAlive()) {
            return;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enterAnimation,
                        exitAnimation,
                        enterAnimation,
                        exitAnimation)
                .replace(R.id.container_fragment,
                        fragment,
                        fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Testing-manager callback; only shows a short toast.
     */
    @Override
    public void onEvveDexEnabled() {
        Toast.makeText(this, "Testing Manager enabled", Toast.LENGTH_SHORT).show();
    }

    /**
     * Testing-manager callback. Adding is skipped when an overlay already exists, and removing is
     * skipped when there is none.
     */
    @Override
    public void setOverlayVisible(boolean isVisible) {
        if (isVisible) {
            addOverlay();
        } else {
            removeOverlay();
        }
    }

    /**
     * Adds a full-size ConstraintLayout over the content root and pins a testing control bar to
     * its bottom edge.
     */
    private void addOverlay() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // Only a FrameLayout root is handled. A FrameLayout's default layout params are
        // MATCH_PARENT in both directions, so the overlay covers the whole content.
        if (rootView != null && rootView instanceof FrameLayout && overlayLayout == null) {
            overlayLayout = new ConstraintLayout(this);
            // ConstraintSet connects views by id, so both the layout and the control need
            // generated ids.
            overlayLayout.setId(View.generateViewId());
            rootView.addView(overlayLayout);
            // MATCH_CONSTRAINT width combined with the start and end constraints below makes the
            // control span the full width; its height wraps its content.
            ConstraintLayout.LayoutParams overlayParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );

            TestingManagerControlView testingManagerControlView = new TestingManagerControlView(this);
            testingManagerControlView.setId(View.generateViewId());
            overlayLayout.addView(testingManagerControlView, overlayParams);
            // A raised Z keeps the control drawn above its siblings.
            testingManagerControlView.setTranslationZ(5f);

            // Apply constraints
            ConstraintSet constraints = new ConstraintSet();
            // clone must run after the control has been added, so the set includes it before the
            // constraints are changed.
            constraints.clone(overlayLayout);
            // Constraining to the parent
            constraints.connect(
                    testingManagerControlView.getId(),
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
            );
            constraints.connect(
                    testingManagerControlView.getId(),
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
            );
            constraints.connect(
                    testingManagerControlView.getId(),
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
            );

            // The constraints take effect only when they are applied to the layout.
            constraints.applyTo(overlayLayout);
        }
    }
}
