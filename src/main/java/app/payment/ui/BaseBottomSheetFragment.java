/*
 * Base class for bottom-sheet dialogs. It gives subclasses shared view-model creation, loading and
 * error display, chat and help-center launching, and sheet sizing. Subclasses supply their content
 * through bindView and may supply an inline progress view through getProgress. View models made
 * through createFragmentViewModel or createSheetViewModel feed their loading flag into
 * updateProgress and their errors into handleError. onAttach stores the host activity, which
 * startActivity and replaceFragment rely on, so the sheet must be attached to a BaseActivity3.
 * When needToExpandFull returns true, onViewCreated waits for the first layout pass, then expands
 * the sheet and applies the drag and outside-touch options.
 */
package app.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.repository.BusinessConfigRepository;

import app.feature.FeatureGate;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.chat.application.Chat;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.ui.chat.chat_inbox.ChatInboxActivity;
import sa.dalnevan.vm.ui.help.main.HelpCenterActivity;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.UiUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.UserSessionHelper;

import app.network.AuthHeaderInterceptor;
import app.analytics.FlowState;
import app.analytics.UserPreferences;

import app.network.ApiException2;

import callbacks2.FragmentResultListener;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Set in onAttach from the context; startActivity and replaceFragment read it, so both need
     * the sheet attached first.
     */
    private BaseActivity3 hostActivity;
    /**
     * Loading dialog built lazily by updateProgress when there is no inline progress view;
     * onDestroyView dismisses it and clears the field, so a new view gets a fresh dialog.
     */
    protected AlertDialog progressDialog;


    /**
     * Every error emitted by view models wired here arrives through observerError and is shown as
     * the activity's API error fragment.
     */
    private void handleError(ApiException2 error) {
        DialogUtils.showApiErrorFragment(getActivity(), error);
    }

    /**
     * Chooses between two indicators: if getProgress returns a view, only its visibility toggles;
     * otherwise one dialog is built on first use and then shown or hidden. A null loading value
     * throws on unboxing.
     */
    private void updateProgress(Boolean loading){

        if(getProgress() != null){

            if (loading) {
                getProgress().setVisibility(View.VISIBLE);
            } else {
                getProgress().setVisibility(View.GONE);
            }
        }else {

            // The dialog is built once and reused; an existing one is dismissed before the show or
            // dismiss below, so a first call with false builds the dialog and dismisses it at
            // once.
            if (progressDialog == null) {
                progressDialog = DialogUtils.showLoadingDialog(getContext(), getString(R.string.loading_loading), getString(R.string.loading_please_wait));
            } else {
                progressDialog.dismiss();
            }

            if(loading){
                progressDialog.show();
            }else{
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Callbacks handed to Chat.openChat for the email path and the other path; both do nothing.
     */
    private static void onChatClosed() {
    }

    private static void onChatSessionEnded() {
    }

    /**
     * Blocks the calling thread until the cached config emits its first value; blockingFirst
     * throws if the stream ends without one.
     */
    protected BusinessConfig getBusinessConfig() {
        return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
    }

    //create a fragment VM which holds some common logic
    public <T extends BaseViewModel2> T createFragmentViewModel(Fragment fragment, Class<T> viewModelClass) {
        // Scoped to the given fragment, but its loading and error LiveData are observed with this
        // sheet as owner, so updates stop when this sheet is destroyed even if the view model
        // lives on.
        T viewModel = new ViewModelProvider(fragment, ServiceProvider.getInstance()).get(viewModelClass);
        viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        return viewModel;
    }

    //create a fragment VM which holds some common logic
    public <T extends BaseViewModel2> T createSheetViewModel(BottomSheetDialogFragment fragment, Class<T> viewModelClass) {
        // Same wiring as createFragmentViewModel, with the scope narrowed to a bottom-sheet
        // fragment.
        T viewModel = new ViewModelProvider(fragment, ServiceProvider.getInstance()).get(viewModelClass);
        viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        return viewModel;
    }

    //a default base class VM to handle some base classes given from Repository
    //example for getting base config or UserProfile
    public  DefaultBaseViewModel getBaseViewModel(){
        // Scoped to this sheet and, unlike createSheetViewModel, not wired to the progress and
        // error observers.
        return createViewModel(this,DefaultBaseViewModel.class);
    }

    //get any VM only from Service Provider
    public <T extends ViewModel> T createViewModel(BottomSheetDialogFragment fragment, Class<T> viewModelClass) {
        // Plain lookup with no observers; repeated calls with the same fragment and class return
        // the same instance.
        return new ViewModelProvider(fragment, ServiceProvider.getInstance()).get(viewModelClass);
    }


    /**
     * Animates the next layout change of the sheet's own content view (its dialog's window, not the
     * screen under it). Without a dialog it throws, which is printed and ignored.
     */
    public void beginAnimation(){

        try {
            ViewGroup decorView = (ViewGroup) getDialog().getWindow().getDecorView().findViewById(android.R.id.content);
            TransitionManager.beginDelayedTransition(decorView);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }



    /**
     * Subclasses override this to inflate and return their content; onCreateView returns this
     * value, so the default null gives no view.
     */
    protected View bindView() {
        return null;
    }

    /**
     * Called from onDestroyView after the progress dialog is cleared, so subclasses can release
     * view references.
     */
    protected void unBindView() {
    }

    public BaseActivity3 getHostActivity() {
        return hostActivity;
    }

    @Nullable
    public boolean checkAccess(FeatureFlag TAG) {
        return FeatureGate.isEnabled(TAG);
    }

    /**
     * Returning true makes the full-expand path in onViewCreated also drop the outside-touch click
     * listener and skip the collapsed state.
     */
    protected boolean disableDragNOutsideTouch() {
        return false;
    }

    /**
     * Return an inline progress view to show loading inside the layout instead of in a dialog.
     */
    protected View getProgress() {
        return null;
    }


    //get any VM
    public <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> viewModelClass) {
        // Scoped to the activity, so sheets and fragments of that activity that ask for the same
        // class share one instance.
        return new ViewModelProvider(activity, ServiceProvider.getInstance()).get(viewModelClass);
    }

    /**
     * A view model scoped to the given fragment (kept while it lives).
     */
    public <T extends ViewModel> T getViewModel(Fragment fragment, Class<T> viewModelClass) {
        return new ViewModelProvider(fragment, ServiceProvider.getInstance()).get(viewModelClass);
    }


    protected Observer<Boolean> createProgressObserver() {
       return (loading-> updateProgress(loading));
    }


    /**
     * Opens the inbox screen when the business config enables it; otherwise it starts a chat
     * session with an empty tag and no prefilled message.
     */
    protected void openChat() {

        if (getBusinessConfig().isFeatureEnableSendbirdChat())
            openChatInbox();
        else
            openChatSession("", null);
    }


    /**
     * Clears the chat badge preference first. With an email login and a profile, it passes the
     * user's name, email and selected number; otherwise the call carries only the context tag,
     * headers and config values.
     */
    protected void openChatSession(String genesyTag, String message) {

        UserProfile user = UserSessionHelper.getUserProfile();

        PreferenceHelper.putBoolean3(requireContext(), "pref_chat_badge", false);

        if (UserSessionHelper.isLoggedInWithEmail() && user != null) {

            NumberDetails selectedNumber = UserPreferences.getHomeSelectedNumber();
            // A missing selection and a missing number both become an empty string, so a null
            // number is never passed on.
            String number = selectedNumber != null ? (selectedNumber.getNumber() != null ? selectedNumber.getNumber() : "") : "";

            // The topic joins the feature name, the screen name and the tag: feature X, screen Y
            // and tag T give "X Y-T". The empty tag from openChat leaves it ending in a dash.
            Chat.openChat(requireContext(), number, user.getFirstName(), user.getLastName(), user.getFullName(),
                    ThemeImageResolver.getDrawableResId(selectedNumber != null ? selectedNumber.getAvatarName() : null), UserSessionHelper.getEmail2(), FlowState.getFeature().name() + " " + FlowState.getScreen().name() + "-" + genesyTag, AuthHeaderInterceptor.buildHeaders(), getBusinessConfig().getChatActiveSessionRefreshSeconds(), message, getBusinessConfig().getSupportNumber(), getBusinessConfig().getChatGenesysBaseUrl(), () -> {
                        onChatClosed();
                    });
        } else
            Chat.openChat(requireContext(), FlowState.getFeature().name() + " " + FlowState.getScreen().name() + "-" + genesyTag, AuthHeaderInterceptor.buildHeaders(), getBusinessConfig().getChatActiveSessionRefreshSeconds(), message, () -> {
                onChatSessionEnded();
            }, getBusinessConfig().getSupportNumber(), getBusinessConfig().getChatGenesysBaseUrl());


    }

    protected void openChatInbox() {
        // Goes through the overridden startActivity, so the host activity does the launch.
        startActivity(new Intent(requireContext(), ChatInboxActivity.class));
    }



    /**
     * Can be override to return  'false' to prevent the container to be draggable.
     *
     * @return By default true
     */
    protected boolean isDraggable() {
        // Read only on the full-expand path in onViewCreated.
        return true;
    }

    /**
     * Makes the sheet container as tall as the screen and sets the peek height to match, so the
     * first visible state already shows the full height.
     */
    protected void applyPeekHeight(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = dialog.findViewById(org.xms.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = UiUtils.getScreenHeight(getContext());

        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }

        behavior.setPeekHeight(windowHeight);
    }

    protected boolean needToExpandFull() {
        return false;
    }

    /**
     * Does what applyPeekHeight does, then also caps the max height and forces the expanded state.
     * On a 2000 px screen, the container height, peek height and max height all become 2000.
     */
    protected void expandBottomSheet(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = dialog.findViewById(org.xms.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = UiUtils.getScreenHeight(getContext());

        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }

        behavior.setPeekHeight(windowHeight);
        behavior.setMaxHeight(windowHeight);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    protected Observer<ApiException2> observerError() {
        return (e -> handleError(e));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity3) {
            hostActivity = (BaseActivity3) context;
        } else {
            throw new RuntimeException("Acme Fragment can only be attached to Acme Activity!");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tags flow analytics with the runtime class name of the subclass.
        FlowState.setSourceTag(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses and drops the loading dialog before unBindView, so no dialog outlives the
        // view.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        unBindView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs the current flow event on each resume.
        FlowState.logCurrentEvent();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needToExpandFull()) {
            // Waits for the first layout, so the dialog and its bottom-sheet container exist
            // before the behavior is changed.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes this body run only once.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Any failure, such as a dialog that is not a BottomSheetDialog, is printed
                    // and ignored, and the sheet stays as it was.
                    try {
                        BottomSheetDialog d = (BottomSheetDialog) getDialog();
                        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) d.findViewById(org.xms.R.id.design_bottom_sheet));
                        behavior.setDraggable(isDraggable());
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                        if (disableDragNOutsideTouch()) {
                            // Clearing the click listener on the touch_outside view stops outside
                            // taps from dismissing the sheet.
                            d.findViewById(org.xms.R.id.touch_outside).setOnClickListener(null);
                            behavior.setSkipCollapsed(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Public form of handleError for callers outside the observers.
     */
    public void showError(ApiException2 error) {
        DialogUtils.showApiErrorFragment(getActivity(), error);
    }

    public boolean openHelpCenter(String content) {
        // A null slug opens nothing and returns false; otherwise the help center starts with the
        // slug as an extra and the method returns true.
        if (content != null) {
            Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
            intent.putExtra("extra_slug", content);
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the child in container_fragment after handing the next fragment its result
     * listener. A true isLeft uses enter_left and exit_right; false uses enter_right and
     * exit_left, for both the forward and the back-stack animations.
     */
    protected void replaceFragment(BaseFragment nextFragment, boolean isLeft, FragmentResultListener fragmentResultListener) {

        nextFragment.setResultListener(fragmentResultListener);

        int in = isLeft ? R.anim.enter_left : R.anim.enter_right;
        int out = isLeft ? R.anim.exit_right : R.anim.exit_left;

        // The first fragment placed gets no animation, since there is nothing to slide out.
        if (getChildFragmentManager().findFragmentById(R.id.container_fragment) == null) {
            in = 0;
            out = 0;
        }

        // Skipped while the host is not alive; commitAllowingStateLoss lets the swap run even
        // after state is saved, but the change is lost if that state is restored.
        if (hostActivity.isAlive())
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(in, out, in, out)
                    .replace(R.id.container_fragment, nextFragment, nextFragment.getName())
                    .commitAllowingStateLoss();
    }

    public void showGeneralError() {
        // Needs the sheet attached, because getActivity supplies every string and the fragment
        // manager.
        DialogBuilder.newInstance().setTitle(getActivity().getString(R.string.popup_21_1_title))
                .setActionText(getActivity().getString(R.string.general_action_dismiss_dialog))
                .setMessage(getActivity().getString(R.string.general_error_unknown))
                .build()
                .show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void startActivity(Intent i) {
        // Every launch from this class, including openChatInbox and openHelpCenter, goes through
        // the host activity; before onAttach the host is null.
        getHostActivity().startActivity(i);
    }


    public void transparentBottomSheet(View view) {

        // The parent of the given view is taken as the sheet container, so pass the view placed
        // directly in it. Clearing the tint and background then makes that container see-through.
        View bottomSheet = (View) view.getParent();

        bottomSheet.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        bottomSheet.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }


}
