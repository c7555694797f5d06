/*
 * Hosts StorefrontFragment and returns the user's plan or number choice to the calling screen.
 * onCreate reads the flow type, 5G flag, preselected plan id, login deep-link type, discount code
 * and promotion ids from the intent. It then shows the fragment, sets up the view models, draws
 * the window behind a transparent status bar and, if there is a discount code, asks for
 * promotions. Promotions that arrive through LiveData open a PromoDialog. Its "got it" action
 * requests number details with the code and a comma-joined list of promotion ids. Every fragment
 * result is copied into a result Intent and the activity finishes with code 527244; the back
 * button sets 875.
 */
package sa.dalnevan.vm.ui.storefront;

import app.numberselect.NumberSelectViewModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.ActivityStorefrontBinding;

import app.analytics.event.AppFeature;

import app.analytics.FlowState;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import dalvevik.StorefrontViewModel;

import banner.SignUpMode;

import dialogs.PromoDialog;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.intro.IntroItem;
import sa.dalnevan.vm.ui.signup.SignupActivity;
import sa.dalnevan.vm.util.ListUtils;

import actions.ActionType;

public class StorefrontActivity extends BaseActivity4 implements PromoDialog.PromoActionListener {

    /**
     * Public, mutable keys shared by the fragment's result bundle and the result Intent sent back
     * to the caller.
     */
    public static String ctaKey = "cta";
    public static String numberKey = "number";
    public static String isFiveGKey = "is_five_g";
    public static String planSelectedKey = "plan_selected";
    public static String numberSelectedKey = "number_selected";

    /**
     * Null when the intent carries no ARG_IS_FROM extra.
     */
    public SignUpMode flowType;

    private ActivityStorefrontBinding binding;
    private NumberSelectViewModel progressViewModel;
    private int selectedPlanId;
    /**
     * Starts empty, so applyDiscountAndIntro skips promotions when no discount code was passed.
     */
    private String discountCode = "";
    private List<String> promotionIds;
    private StorefrontViewModel storefrontViewModel;
    private boolean isFiveG;
    Intent resultIntent;
    private boolean isLoginFlow;
    /**
     * The action type's value goes under deep_link_navigation_type, and onCreate compares it with
     * ActionType.Login to set isLoginFlow; no 5G extra is put, so isFiveG stays false.
     */
    public static Intent createPlanIntent(Context context, SignUpMode isFromFlagShip, int planSelectedId, ActionType type) {
        Intent intent = new Intent(context, StorefrontActivity.class);
        intent.putExtra(StorefrontFragment.ARG_IS_FROM, isFromFlagShip);
        intent.putExtra("storefront_plan_selected_id", planSelectedId);
        intent.putExtra("deep_link_navigation_type", type.getValue());
        return intent;
    }

    /**
     * The 5G flag travels under SignupActivity's EXTRA_STEP_CAN_GO_BACK_KEY, which onCreate reads
     * back into isFiveG; no plan id is put, so selectedPlanId becomes -1.
     */
    public static Intent createFlagIntent(Context context, SignUpMode isFromFlagShip, boolean is5g) {
        Intent intent = new Intent(context, StorefrontActivity.class);
        intent.putExtra(StorefrontFragment.ARG_IS_FROM, isFromFlagShip);
        intent.putExtra(SignupActivity.EXTRA_STEP_CAN_GO_BACK_KEY, is5g);
        return intent;
    }

    @Override
    protected View bindView() {
        binding = ActivityStorefrontBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        // Set before super so the code is already in place when the default back handling finishes
        // the activity.
        setResult(875);
        super.onBackPressed();

    }

    private void readIntentExtras() {
        if (getIntent().hasExtra("extra_discount_code")) {
            discountCode = getIntent().getStringExtra("extra_discount_code");
        }
        if (getIntent().hasExtra("extra_promotion_ids")) {
            promotionIds = getIntent().getStringArrayListExtra("extra_promotion_ids");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flowType = (SignUpMode) getIntent().getSerializableExtra(StorefrontFragment.ARG_IS_FROM);
        // The default is the field's current value, which is false on a fresh create.
        isFiveG = getIntent().getBooleanExtra(SignupActivity.EXTRA_STEP_CAN_GO_BACK_KEY, isFiveG);
        // -1 when no plan was preselected.
        selectedPlanId = getIntent().getIntExtra("storefront_plan_selected_id", -1);

        String deepLinkType = getIntent().getStringExtra("deep_link_navigation_type");
        // The null check covers intents built without a navigation type, such as those from
        // createFlagIntent.
        if (deepLinkType != null && deepLinkType.equals(ActionType.Login.getValue())) {
            isLoginFlow = true;
        }

        // Order matters: extras first, because the fragment and promotion request use them, and
        // view models before applyDiscountAndIntro, which dereferences storefrontViewModel.
        readIntentExtras();
        showStorefront();
        setupViewModels();
        setupWindow();
        applyDiscountAndIntro();
    }

    private void applyDiscountAndIntro() {
        if (!discountCode.isEmpty()) {
            storefrontViewModel.loadPromotions(discountCode, false);
            List<IntroItem> standardItems = new ArrayList<>();
            List<IntroItem> onBoardingItems = new ArrayList<>();
            // The intro config is a collection of collections; each inner item is passed to
            // classifyIntroItem on its own.
            Stream.of(getAppConfig().getIntroItems()).forEach(introItems ->
                    Stream.of(introItems).forEach(introItem -> classifyIntroItem(standardItems, onBoardingItems, introItem)));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen marks the store-front feature again.
        FlowState.setFeature(AppFeature.STORE_FRONT);
    }

    private void showStorefront() {
        showFragment(StorefrontFragment.newInstanceWithPlan(flowType, selectedPlanId, isFiveG, isLoginFlow));
    }

    private void setupViewModels() {
        storefrontViewModel = obtainViewModel(this, StorefrontViewModel.class);
        storefrontViewModel.loadOnBoardingFlow();

        // Observed with this activity as owner, so updates stop when the activity's lifecycle
        // ends.
        storefrontViewModel.getPromotionsLiveData().observe(this, promotionObserver());
        progressViewModel = obtainViewModel(StorefrontActivity.this, NumberSelectViewModel.class);
        progressViewModel.getSimpleProgressLoading().observe(StorefrontActivity.this, progressObserver());


    }

    private void classifyIntroItem(List<IntroItem> standardItems, List<IntroItem> onBoardingItems, IntroItem item) {
        // Null entries are skipped rather than sorted.
        if (item == null) return;

        int type = item.getType();
        // Types 1, 2 and 8 go to the standard list; every other type goes to onboarding.
        if (type == 1 || type == 2 || type == 8) {
            standardItems.add(item);
        } else {
            onBoardingItems.add(item);
        }
    }

    private Observer<List<Promotion>> promotionObserver() {
        return this::showPromotions;
    }

    private void showPromotions(List<Promotion> promotions) {
        // Only a non-empty list opens the dialog; the cast needs the LiveData to deliver an
        // ArrayList.
        if (ListUtils.isNotEmpty(promotions)) {
            PromoDialog promoDialog = PromoDialog.newPromotionInstance((ArrayList<Promotion>) promotions);
            promoDialog.setListener(this);
            promoDialog.show(getSupportFragmentManager(), PromoDialog.class.getSimpleName());
        }
    }


    private void setupWindow() {
        // Stable fullscreen layout lets the content draw beneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        // Translucent status is cleared because the platform ignores setStatusBarColor while that
        // flag is set.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void setWindowFlag(int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Example: flags 0b1010 with bits 0b0010 gives 0b1010 when set and 0b1000 when cleared.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the copied attributes take effect only once they are set back on the window.
        win.setAttributes(winParams);
    }

    @Override
    public void onActionSelected(String actionId) {
        // Only the "got it" action is handled; Objects.equals also copes with a null actionId.
        if (Objects.equals(actionId, "button_got_it")) {
            StringBuilder builder = new StringBuilder();
            if (ListUtils.isNotEmpty(promotionIds)) {
                // Joins ids with commas between them, none after the last: ["A","B","C"] becomes
                // "A,B,C".
                Stream.of(promotionIds).forEachIndexed((i, item) -> {
                    builder.append(promotionIds.get(i));
                    if (i != promotionIds.size() - 1) {
                        builder.append(",");
                    }
                });
            }
            // Without promotion ids, null is sent instead of an empty string.
            storefrontViewModel.loadNumberDetails(discountCode, (ListUtils.isNotEmpty(promotionIds) ? builder.toString() : null));
        }
    }


    @Override
    public void onFragmentResult(Fragment f, Bundle b) {
        super.onFragmentResult(f, b);
        // A fresh Intent for each result, kept in resultIntent.
        resultIntent = new Intent();
        // Family onboarding returns either the chosen number or the chosen plan, told apart by
        // numberSelectedKey.
        if (flowType == SignUpMode.FAMILY_ONBOARDING) {
            if (b.getBoolean(numberSelectedKey)) {
                resultIntent.putExtra(numberKey, b.getString(numberKey));
                resultIntent.putExtra(ctaKey, b.getString(ctaKey));
                resultIntent.putExtra(numberSelectedKey, true);
            } else {
                resultIntent.putExtra(planSelectedKey, true);
                // The plan ids are read as an integer list and forwarded under the same key.
                resultIntent.putExtra("storefront_plan_selected_id", b.getIntegerArrayList("storefront_plan_selected_id"));
                resultIntent.putExtra(ctaKey, b.getString(ctaKey));
                resultIntent.putExtra(isFiveGKey, b.getBoolean(isFiveGKey));
            }
            setResult(527244, resultIntent);
            finish();
        } else {
            // Always copied, so callers get false when the fragment did not set the flag.
            resultIntent.putExtra("isPlanCardSelected", b.getBoolean("isPlanCardSelected"));
            if (b.getBoolean("isPlanCardSelected")) {

                resultIntent.putExtra("storefront_plan_selected_id", b.getIntegerArrayList("storefront_plan_selected_id"));
                resultIntent.putExtra("arg_service_type", b.getBoolean("arg_service_type"));
                setResult(527244, resultIntent);
                finish();
            } else {
                // Remaining cases are checked in order: MNP, then another choice, then a random
                // number by default.
                if (b.getBoolean("result_choose_mnp_flag")) {
                    resultIntent.putExtra("result_choose_mnp_flag", true);
                    setResult(527244, resultIntent);
                    finish();

                } else if (b.getBoolean("result_choose_other_flag")) {
                    // The MNP flag is sent as false explicitly so callers can tell this case from
                    // the MNP one.
                    resultIntent.putExtra("result_choose_mnp_flag", false);
                    resultIntent.putExtra("result_choose_other_flag", true);
                    resultIntent.putExtra("storefrontNumberViewAllVanityId", b.getInt("storefrontNumberViewAllVanityId"));
                    setResult(527244, resultIntent);
                    finish();
                } else {
                    resultIntent.putExtra("result_random_selected_flag", true);
                    // The selected number is copied only when the bundle has it; the
                    // random-selected flag is set either way.
                    if (b.containsKey("selected_number_storefront")) {
                        resultIntent.putExtra("selected_number_storefront", b.getString("selected_number_storefront"));
                        setResult(527244, resultIntent);
                        finish();
                    } else {
                        setResult(527244, resultIntent);
                        finish();
                    }
                }
            }

        }
    }

    @Override
    protected void unBindView() {
        // Dropped so the binding and its views are not held once the view is unbound.
        binding = null;
    }


}
