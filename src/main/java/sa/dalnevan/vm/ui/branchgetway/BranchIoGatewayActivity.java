/*
 * Takes an incoming deep link, reads its Branch JSON payload into fields and sends the user to the
 * matching screen, finishing this activity once that screen is started. onCreate records Adjust
 * tracking data from the intent URI and binds the view-model observers. onStart opens the Branch
 * session, whose listener fills the fields through readDeepLinkParams and then picks the splash
 * screen, the e-mail verification request or routeByType. routeByType maps the type string either
 * to a NavigationRouter action or to a helper that reads extra keys from the stored payload.
 * Verification is asynchronous: PlanPurchaseViewModel results come back through observers that
 * finish the activity, run routeByType again or show a retry dialog.
 */
package sa.dalnevan.vm.ui.branchgetway;

import app.plan.epoxy.PlanEntryPoint;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.UserPreferences;
import app.binding.LoadingFragmentBinding;
import app.cache.PreferenceStore;
import app.elvelix.SessionNavigator;
import app.network.ApiException2;
import app.plan3.PlanPurchaseViewModel;
import app.repository.NumberRepository;
import actions.ActionType;
import dialogs.CancelDialog;

import com.adjust.sdk.Adjust;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.navigationrouter.NavigationRouter;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.changeemail.ChangeEmailActivity;
import sa.dalnevan.vm.ui.changepassword.resetpassword.ResetPasswordActivity;
import sa.dalnevan.vm.ui.changepassword.setpassword.SetPasswordActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.ui.splash.SplashActivity;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorActivity;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.NumberFilter;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.RenewPlanModelGroupHelper;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public class BranchIoGatewayActivity extends BaseActivity4 {

    /**
     * Holds the payload "type" key, or null when it is absent. The listener, routeByType,
     * handleError and resendVerificationCode all branch on it, and openInternational reads it
     * again.
     */
    protected String deepLinkType;
    protected String screenName;
    /**
     * Holds the "params" entry whose key is verification_code or code. It is null when neither key
     * appears or "params" cannot be read.
     */
    protected String verificationCode;
    /**
     * Holds the e-mail sent with verification and password requests. It is the session e-mail for
     * users logged in with e-mail, otherwise the stored deep-link preference, and
     * extractVerificationCode replaces it when "params" has an "email" entry.
     */
    protected String deepLinkEmail;
    /**
     * Target argument shared by several helpers. It starts as the payload "value" key, and
     * openStoreFront, openCvmPromotion, openBuyCvmPack, openInternational, openAutoTop and
     * openTopUp overwrite it before they navigate.
     */
    protected String deepLinkValue;
    protected String serviceName;
    protected String customerMsisdn;
    /**
     * Set only by openBooster, from "selectedBoosterId".
     */
    protected int boosterId;
    protected String planType;
    private PlanPurchaseViewModel viewModel;
    /**
     * Starts as "", then gets the helper's result or null when reading fails.
     * openHomeWithPromotion passes it on as an intent extra.
     */
    private String discountCode = "";
    /**
     * Replaced by the helper's list, or by null when reading fails, and passed on by
     * openHomeWithPromotion.
     */
    private ArrayList<String> promotionIds = new ArrayList<>();

    private LoadingFragmentBinding binding;
    /**
     * The last payload received. Helpers that read keys beyond those in readDeepLinkParams take
     * them from here.
     */
    protected JSONObject deepLinkData;

    /**
     * Passed to Branch.initSession in onStart. It runs once Branch has resolved the link and is
     * where every deep-link decision begins.
     */
    Branch.BranchReferralInitListener branchListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject deepLinkData, BranchError error) {
            // A callback that arrives after the activity is finishing or destroyed is dropped, so
            // no screen is started from an activity that is already closing.
            if (isDestroyed() || isFinishing()) return;

            if (error == null && deepLinkData != null) {
                // The payload carries verification codes and e-mails, so it is not logged
                Log.d("BranchIoGatewayActivity", "onInitFinished");

                // The fields must be filled before the type checks below, because each branch
                // reads them.
                readDeepLinkParams(deepLinkData);


                if (!TextUtils.isEmpty(deepLinkType)) {
                    // Type matching here ignores case, unlike the exact string labels in
                    // routeByType.
                    if (deepLinkType.equalsIgnoreCase("open_app")) {
                        openSplash();
                    } else if ((deepLinkType.equalsIgnoreCase("verify_email") || deepLinkType.equalsIgnoreCase("verify_email_only") )) {

                        if (!TextUtils.isEmpty(deepLinkEmail)) {
                            verifyCode();
                        } else {
                            showEmailMissingError();
                        }
                    } else if (deepLinkType.equalsIgnoreCase("open_screen")
                            && !TextUtils.isEmpty(screenName)) {

                        // Both branches end on the splash screen, and screenName is not passed on.
                        // An open_screen link with an empty screenName skips this branch and
                        // reaches routeByType, which falls to its default and also shows splash.
                        if (!UserSessionHelper.isLoggedIn()) {
                            startActivity(SplashActivity.createIntent(BranchIoGatewayActivity.this));
                            finish();
                        } else {
                            openSplash();
                        }

                    } else {
                        routeByType();
                    }
                } else {
                    // A payload with no type, or an empty one, just starts the app normally.
                    openSplash();
                }

            } else {
                // Covers a Branch error or a null payload. The progress view is hidden before
                // splash opens.
                fallbackToSplash();
            }
        }
    };

    /**
     * Reads each key in its own try, so a missing key sets only that field to null. The e-mail is
     * chosen before extractVerificationCode runs because that method may overwrite it. For
     * example, {"type":"set_password","params":[{"key":"code","value":"123"},{"key":"email",...}]}
     * gives deepLinkType "set_password", verificationCode "123", the e-mail from params, and null
     * for screenName, deepLinkValue, serviceName, customerMsisdn and planType.
     */
    private void readDeepLinkParams(JSONObject deepLinkData) {
        this.deepLinkData = deepLinkData;

        if (UserSessionHelper.isLoggedInWithEmail()) {
            deepLinkEmail = UserSessionHelper.getEmail2();
        } else
            deepLinkEmail = getDeepLinkEmail();


        try {
            deepLinkType = deepLinkData.getString("type");
        } catch (JSONException e) {
            deepLinkType = null;
        }

        try {
            screenName = deepLinkData.getString("screen_name");
        } catch (JSONException e) {
            screenName = null;
        }

        try {
            // extractVerificationCode can set deepLinkEmail even when it then throws for a missing
            // code, so the e-mail from params is kept while verificationCode becomes null.
            verificationCode = extractVerificationCode(deepLinkData);
        } catch (JSONException e) {
            verificationCode = null;
        }
        try {
            discountCode = RenewPlanModelGroupHelper.getDiscountCode(deepLinkData);
        } catch (JSONException e) {
            discountCode = null;
        }
        try {
            promotionIds = RenewPlanModelGroupHelper.getPromotionIds(deepLinkData);
        } catch (JSONException e) {
            promotionIds = null;
        }
        try {
            deepLinkValue = deepLinkData.getString("value");
        } catch (JSONException e) {
            deepLinkValue = null;
        }
        try {
            serviceName = deepLinkData.getString("ServiceName");
        } catch (JSONException e) {
            serviceName = null;
        }
        try {
            customerMsisdn = deepLinkData.getString("CustomerMSISDN");
        } catch (JSONException e) {
            customerMsisdn = null;
        }

        try {

            planType = deepLinkData.getString("planType");
        } catch (JSONException e) {
            planType = null;
        }


    }

    /**
     * Observer target for the view model's submit result. It closes the gateway for any response
     * without reading its status or body.
     */
    private void finishOnResult(Response<Void> response) {
        finish();
    }

    /**
     * Observer target for the apply result. Like finishOnResult, it closes the gateway without
     * reading the response.
     */
    private void finishOnResultAlt(Response<Void> response) {
        finish();
    }

    /**
     * Routes by the exact, case-sensitive type string. Simple cases build a NavigationDetails for
     * one ActionType, some adding the home-selected number, and then call finishAfterTransition.
     * Cases that need more payload keys go to a helper, which finishes the activity itself.
     * deepLinkType must be non-null, because switching on a null String throws
     * NullPointerException; the listener checks that it is non-empty before calling here.
     * onBooleanResult also calls this method after verification.
     */
    private void routeByType() {
        switch (deepLinkType) {
            case "LineValidity":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.LineValidity));
                finishAfterTransition();
                break;
            case "AdvanceCreditServices":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.AdvanceCreditServices));
                finishAfterTransition();
                break;
            case "WalletBreakDown":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.WalletBreakDown));
                finishAfterTransition();
                break;
            case "AdvertisementCallBlock":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.AdvertisementCallBlock, UserPreferences.getHomeSelectedNumber()));
                finishAfterTransition();
                break;
            case "BlockedCountry":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.BlockedCountry, UserPreferences.getHomeSelectedNumber()));
                finishAfterTransition();
                break;
            case "update_kuwait_id":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.UPDATE_ID));
                finishAfterTransition();
                break;
            case "forgot_password":
                // A non-empty code opens SetPasswordActivity; an empty code opens
                // ResetPasswordActivity.
                openPasswordFlow(verificationCode);
                break;
            case "History":
            // Both labels open the same usage-history action.
            case "UsageHistory":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.UsageHistory));
                finishAfterTransition();
                break;
            case "DataTransfer":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.DataTransfer));
                finishAfterTransition();
                break;
            case "BuyNewPack":
                openBuyNewPack();
                break;
            case "StoreFront":
                openStoreFront();
                // openStoreFront has already finished the activity when the params array could be
                // read. This call still runs when it could not.
                finishAfterTransition();
                break;
            case "EvtaLia":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.EvtaLia));
                finishAfterTransition();
                break;
            case "PaymentHistory":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.PaymentHistory, UserPreferences.getHomeSelectedNumber()));
                finishAfterTransition();
                break;
            case "offers":
                openOffers();
                break;
            case "RenmeLix":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.RenmeLix));
                finishAfterTransition();
                break;
            case "stores":
                openStoreLocations();
                break;
            case "SpinTheWheel":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.SpinTheWheel, UserPreferences.getHomeSelectedNumber()));
                finishAfterTransition();
                break;
            case "QuickTopUp":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.QuickTopup));
                finishAfterTransition();
                break;
            case "OurYoutubeChannel":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.OurYoutubeChannel));
                finishAfterTransition();
                break;
            case "InternationalCreditTransfer":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.InternationalCreditTransfer));
                finishAfterTransition();
                break;
            case "Sustainability":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.Sustainability, UserPreferences.getHomeSelectedNumber()));
                finishAfterTransition();
                break;
            case "profile":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.Profile));
                finishAfterTransition();
                break;
            // The listener sends these types to verifyCode, not here, so this case is reached
            // through onBooleanResult once the view model reports a result.
            case "verify_email":
            case "verify_email_only":
                openHomeVerified(false);
                break;
            case "PlanPause":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.PlanPause));
                finishAfterTransition();
                break;
            case "CVMPROMOTION":
                openCvmPromotion();
                break;
            case "PaymentMethodManagement":
                openPaymentMethodManagement();
                break;
            case "ChangePlans":
                openChangePlans();
                break;
            case "FAQ":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.FAQ));
                finishAfterTransition();
                break;
            case "MGM":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.MGM));
                finishAfterTransition();
                break;
            case "Chat":
            case "InAppChat":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.InAppChat));
                finishAfterTransition();
                break;
            case "More":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.More));
                finishAfterTransition();
                break;
            case "booster":
                openBooster();
                break;
            case "Login":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.Login));
                finishAfterTransition();
                break;
            case "Topup":
                openTopUp();
                break;
            case "plans":
                openManagePlanWithCommitment();
                break;
            case "usage":
                openUsage();
                break;
            case "change_email":
                openChangeEmail(verificationCode);
                break;
            case "ContentServiceList":
                openContentServiceList();
                break;
            case "ManageNumber":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.ManageNumber, UserPreferences.getHomeSelectedNumber()));
                finishAfterTransition();
                break;
            case "RewardsProgram":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.RewardsProgram));
                finishAfterTransition();
                break;
            case "RedeemPromotion":
                openRedeemPromotion();
                break;
            case "ReferFriend":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.ReferFriend));
                finishAfterTransition();
                break;
            case "set_password":
                openSetPassword(verificationCode, deepLinkEmail);
                break;
            case "NorviTro":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.NorviTro, UserPreferences.getHomeSelectedNumber()));
                finishAfterTransition();
                break;
            case "CreditTransfer":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.CreditTransfer));
                finishAfterTransition();
                break;
            case "EsimDoubleData":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.EsimDoubleData));
                finishAfterTransition();
                break;
            case "Dashboard":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.Dashboard));
                finishAfterTransition();
                break;
            case "AddRoaming":
                openAddRoaming();
                break;
            case "AutoTop":
                openAutoTop();
                break;
            case "ContentServiceDT":
                openContentServiceDetails();
                break;
            case "BuyCVMPack":
                openBuyCvmPack();
                break;
            case "RaiseComplaint":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.RaiseComplaint, UserPreferences.getHomeSelectedNumber()));
                finishAfterTransition();
                break;
            case "ContentService":
                openContentService();
                break;
            case "DataShareBrief":
            case "RequestMoreSharedData":
                openDataShareBrief();
                break;
            case "EXTERNALPARTNERDISCOUNT":
                openHomeWithPromotion();
                break;
            case "UpdateCC":
                openUpdateCc();
                break;
            case "ChangePlanPredefined":
                openChangePlanPredefined();
                break;
            case "Services":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.Services));
                finishAfterTransition();
                break;
            case "Settings":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.Settings));
                finishAfterTransition();
                break;
            case "StoreLocator":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.StoreLocator));
                finishAfterTransition();
                break;
            case "AddDevice":
                openAddDevice();
                break;
            case "DataSharePool":
                openDataSharePool();
                break;
            case "StopPlan":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.StopPlan, UserPreferences.getHomeSelectedNumber()));
                finishAfterTransition();
                break;
            case "RewardHistory":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.RewardHistory));
                finishAfterTransition();
                break;
            case "Play&Win":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.PlayAndWin));
                finishAfterTransition();
                break;
            case "AddSIM":
                openAddSim();
                break;
            case "OneOffAllowance":
                openOneOffAllowance();
                break;
            case "Loyalty":
                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.Loyalty));
                finishAfterTransition();
                break;
            case "international":
                openInternational();
                break;
            // Any label not listed, including a different letter case of a listed one such as
            // "topup", is logged and sent to splash.
            default:
                LogUtils.logErrorWithTag("BranchIo", "Unhandled type:" + deepLinkType);
                fallbackToSplash();
                break;
        }

    }

    /**
     * Scans "params" for a category_id entry. A later match overwrites an earlier one, and with no
     * match deepLinkValue keeps the payload "value". For example,
     * [{"key":"category_id","value":"7"}] opens StoreFront with "7". When "params" is missing or
     * malformed, the exception is only printed and no screen is opened here.
     */
    private void openStoreFront() {
        if (deepLinkData != null) {
            try {

                JSONArray deepLinkParam = deepLinkData.getJSONArray("params");
                for (int i = 0; i < deepLinkParam.length(); i++) {
                    JSONObject serviceDetail = deepLinkParam.getJSONObject(i);
                    if (serviceDetail.getString("key").equalsIgnoreCase("category_id")) {
                        deepLinkValue = serviceDetail.getString("value");
                    }

                }

                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.StoreFront, UserPreferences.getHomeSelectedNumber(), deepLinkValue));
                finishAfterTransition();
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * event_name is required; without it the user goes to splash instead of the promotion.
     */
    private void openRedeemPromotion() {
        if (deepLinkData != null) {
            try {
                String eventName = deepLinkData.getString("event_name");

                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.RedeemPromotion, UserPreferences.getHomeSelectedNumber(), eventName));
                finishAfterTransition();
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
                fallbackToSplash();
            }
        }
    }

    /**
     * The store locator opens only when a home-selected number exists, otherwise splash opens. The
     * product type is always REGULAR.
     */
    private void openStoreLocations() {

        if (deepLinkData != null) {
            try {
                NumberDetails selectedNumber = UserPreferences.getHomeSelectedNumber();
                if (selectedNumber != null) {
                    startActivity(StoreLocatorActivity.createIntent(this, ProductType.REGULAR));
                } else {
                    openSplash();
                }
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * With a home-selected number, the plan screen opens in SELECT_PLAN mode. Without one, the
     * flag noted below is set and splash opens.
     */
    private void openOffers() {
        if (deepLinkData != null) {
            try {
                NumberDetails selectedNumber = UserPreferences.getHomeSelectedNumber();
                if (selectedNumber != null) {
                    startActivity(ManageYourPlanActivity.createIntent(this, buildChangePlanBundle()));
                } else {
                    // Remember the offers link so it can be opened after launch
                    BaseActivity3.showPendingPromotions = true;
                    openSplash();
                }
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * With a home-selected number, HomeActivity opens on the Usage action; without one, splash
     * opens.
     */
    private void openUsage() {
        if (deepLinkData != null) {
            try {
                NumberDetails selectedNumber = UserPreferences.getHomeSelectedNumber();
                if (selectedNumber != null) {
                    startActivity(HomeActivity.newIntent(this, ActionType.Usage));
                } else {
                    openSplash();
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * showHistory stays "" when the key is absent, and navigation goes ahead either way.
     * deepLinkData is not null-checked here.
     */
    private void openPaymentMethodManagement() {
        String showHistory = "";
        try {
            showHistory = deepLinkData.getString("showHistory");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.PaymentMethodManagement, UserPreferences.getHomeSelectedNumber(), showHistory));
        finishAfterTransition();
    }

    /**
     * The category defaults to "" when buy_pack_category is missing. This helper calls finish, not
     * finishAfterTransition.
     */
    private void openBuyNewPack() {
        String category;
        try {
            category = deepLinkData.getString("buy_pack_category");
        } catch (JSONException e) {
            e.printStackTrace();
            category = "";
        }

        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.BuyNewPack, UserPreferences.getHomeSelectedNumber(), category));
        finish();
    }

    /**
     * HomeActivity is chosen only for a logged-in user with an activated SIM; otherwise
     * SplashActivity gets the same discount extras, without the from-deeplink flag. CLEAR_TASK
     * with NEW_TASK empties the back stack so the new screen becomes the task root.
     */
    private void openHomeWithPromotion() {
        ViewUtils.hide(binding.containerProgress);
        Intent intent;

        if (UserSessionHelper.isLoggedIn() && SessionNavigator.isSimActivated()) {
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("extra_discount_code", discountCode);
            intent.putStringArrayListExtra("extra_promotion_ids", promotionIds);
            intent.putExtra("extra_is_from_deeplink", true);
        } else {
            intent = new Intent(this, SplashActivity.class);
            intent.putExtra("extra_discount_code", discountCode);
            intent.putStringArrayListExtra("extra_promotion_ids", promotionIds);

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * event_name is stored into deepLinkValue and passed as the promotion key. A missing key sends
     * the user to splash.
     */
    private void openCvmPromotion() {
        if (deepLinkData != null) {
            try {
                deepLinkValue = deepLinkData.getString("event_name");

                new NavigationRouter()
                        .navigate(this, new NavigationDetails(ActionType.CVMPromotionPlan, UserPreferences.getHomeSelectedNumber(), deepLinkValue));
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
                fallbackToSplash();
            }
        }
    }

    /**
     * PackId falls back to "", so the pack screen always opens when a payload exists.
     */
    private void openBuyCvmPack() {
        if (deepLinkData != null) {
            try {
                deepLinkValue = deepLinkData.getString("PackId");

            } catch (JSONException e) {
                deepLinkValue = "";
                e.printStackTrace();
            }

            new NavigationRouter()
                    .navigate(this, new NavigationDetails(ActionType.BuyCVMPack, UserPreferences.getHomeSelectedNumber(), deepLinkValue));
            finish();
        }

    }



    /**
     * Passes the payload "value" key unchanged, which may be null.
     */
    private void openAddSim() {
        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.AddSIM, UserPreferences.getHomeSelectedNumber(), deepLinkValue));
        finish();
    }

    /**
     * planType and selectedBoosterId are both required; a missing one sends the user to splash.
     * org.json getInt also accepts a numeric string, so "5" becomes 5. planType is read into a
     * local variable here, not into the field.
     */
    private void openBooster() {
        if (deepLinkData != null) {
            try {

                String planType = deepLinkData.getString("planType");
                boosterId = deepLinkData.getInt("selectedBoosterId");

                NumberDetails selectedNumber = UserPreferences.getHomeSelectedNumber();

                if (selectedNumber != null) {
                    new NavigationRouter()
                            .navigate(this, new NavigationDetails(ActionType.Booster, selectedNumber, planType, boosterId));
                } else {
                    openSplash();
                }
                finish();

            } catch (JSONException e) {
                e.printStackTrace();
                openSplash();

            }

        }
    }

    /**
     * countryCode replaces deepLinkValue only when it is present and non-empty; otherwise the
     * payload "value" is used. validity must be readable as an int, and a missing validity sends
     * the user to splash even when the country is known.
     */
    private void openInternational() {
        if (deepLinkData != null) {
            try {

                deepLinkType = deepLinkData.getString("type");

                if (deepLinkData.has("countryCode"))
                    if (!deepLinkData.getString("countryCode").isEmpty())
                        deepLinkValue = deepLinkData.getString("countryCode");

                int validity = deepLinkData.getInt("validity");

                NumberDetails selectedNumber = UserPreferences.getHomeSelectedNumber();

                if (selectedNumber != null) {
                    new NavigationRouter()
                            .navigate(this, new NavigationDetails(ActionType.International, selectedNumber,
                                    deepLinkValue, validity));
                } else {
                    openSplash();
                }
                finish();

            } catch (JSONException e) {
                e.printStackTrace();
                openSplash();
            }

        }
    }

    /**
     * amount is read before MSISDN, so a payload with only amount keeps the amount and leaves
     * msisdn null. The number must match an activated number in the cached list; with no match,
     * splash opens.
     */
    private void openOneOffAllowance() {
        String msisdn = null;
        String amount = null;
        if (deepLinkData != null) {
            try {
                amount = deepLinkData.getString("amount");
                msisdn = deepLinkData.getString("MSISDN");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The allowance is opened only for one of the signed-in user's own activated numbers
        GroupedActivatedNumbers numbers = NumberRepository.getInstance().getFromCacheAllowEmpty(new GroupedActivatedNumbers(), false);
        NumberDetails numberDetails = NumberFilter.findByMsisdn(NumberFilter.getActivatedNumberList(numbers), msisdn);

        if (numberDetails != null) {
            new NavigationRouter()
                    .navigate(this, new NavigationDetails(ActionType.OneOffAllowance, numberDetails, amount));
        } else {
            openSplash();
        }
        finish();
    }

    /**
     * PlanIds is read before commitmentID. A payload without commitmentID keeps planIds but sends
     * an empty params map, and navigation runs even when both keys are missing.
     */
    private void openChangePlans() {
        String planIds = null;
        HashMap<String, String> params = new HashMap<>();
        if (deepLinkData != null) {
            try {
                planIds = deepLinkData.getString("PlanIds");
                String commitmentID = deepLinkData.getString("commitmentID");
                params.put("commitmentID", commitmentID);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.ChangePlans, UserPreferences.getHomeSelectedNumber(), planIds, params));

        finish();
    }

    /**
     * The commitment and bundle ids go into static fields on BaseActivity3 with isPlansDeepLink
     * set to true. The bundle built here carries only the number and SELECT_PLAN. When bundleId is
     * missing, selectedProductId is already assigned, the exception is printed and nothing opens.
     */
    private void openManagePlanWithCommitment() {
        if (deepLinkData != null) {
            try {

                BaseActivity3.selectedProductId = deepLinkData.getString("commitmentID");
                BaseActivity3.selectedBundleId = deepLinkData.getString("bundleId");
                BaseActivity3.isPlansDeepLink = true;

                NumberDetails selectedNumber = UserPreferences.getHomeSelectedNumber();

                if (selectedNumber != null) {
                    startActivity(ManageYourPlanActivity.createIntent(this, buildChangePlanBundle()));
                } else {
                    openSplash();
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void openChangePlanPredefined() {

        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.ChangePlanPredefined, UserPreferences.getHomeSelectedNumber(), deepLinkValue));

        finish();
    }

    /**
     * Used by openOffers and openManagePlanWithCommitment, with the home-selected number at the
     * time of the call.
     */
    private ChangePlanBundle buildChangePlanBundle() {

        return new ChangePlanBundle.Builder()
                .setNumberDetails(UserPreferences.getHomeSelectedNumber())
                .setRequestType(PlanEntryPoint.SELECT_PLAN)
                .build();

    }

    /**
     * Each params entry names, in its "key" field, another field of the same object that holds the
     * value. For example, {"key":"amount","amount":"10"} gives "10". The last entry wins, and a
     * failed read keeps the earlier deepLinkValue.
     */
    private void openAutoTop() {

        try {
            JSONArray deepLinkParam = deepLinkData.getJSONArray("params");
            for (int i = 0; i < deepLinkParam.length(); i++) {
                JSONObject serviceDetail = deepLinkParam.getJSONObject(i);
                String paramKey = serviceDetail.getString("key");
                deepLinkValue = serviceDetail.getString(paramKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.AutoTop, UserPreferences.getHomeSelectedNumber(), deepLinkValue));
        finish();
    }

    /**
     * Reads params the same way as openAutoTop, but only when a payload exists. Navigation to
     * Topup runs either way, using whatever deepLinkValue holds.
     */
    private void openTopUp() {

        if (deepLinkData != null) {

            try {
                JSONArray deepLinkParam = deepLinkData.getJSONArray("params");
                for (int i = 0; i < deepLinkParam.length(); i++) {
                    JSONObject serviceDetail = deepLinkParam.getJSONObject(i);
                    String paramKey = serviceDetail.getString("key");
                    deepLinkValue = serviceDetail.getString(paramKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.Topup, UserPreferences.getHomeSelectedNumber(), deepLinkValue));
        finish();
    }

    /**
     * Passes the payload "value" key as the device argument.
     */
    private void openAddDevice() {
        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.AddDevice, UserPreferences.getHomeSelectedNumber(), deepLinkValue));
        finish();
    }

    /**
     * Fills the map in order: countryCode, value, validity. A missing validity leaves the first
     * two entries in place, and "value" may be null. Navigation runs in every case.
     */
    private void openAddRoaming() {
        HashMap<String, String> params = new HashMap<>();
        if (deepLinkData != null) {
            try {
                String countryCode = deepLinkData.getString("countryCode");
                params.put("countryCode", countryCode);
                params.put("value", deepLinkValue);
                String validity = deepLinkData.getString("validity");
                params.put("validity", validity);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.AddRoaming, UserPreferences.getHomeSelectedNumber(), null, params));
        finish();
    }

    private void openUpdateCc() {
        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.UpdateCC));
        finish();
    }

    /**
     * Passes only the selected number; the service list needs no payload key.
     */
    private void openContentServiceList() {
        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.ContentServiceList, UserPreferences.getHomeSelectedNumber()));
        finish();
    }

    /**
     * serviceName comes from the payload "ServiceName" key and is null when absent.
     */
    private void openContentServiceDetails() {
        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.ContentServiceDetails, UserPreferences.getHomeSelectedNumber(), serviceName));
        finish();
    }

    /**
     * Same argument as openContentServiceDetails, under a different action.
     */
    private void openContentService() {
        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.ContentService, UserPreferences.getHomeSelectedNumber(), serviceName));
        finish();
    }

    /**
     * customerMsisdn comes from the payload "CustomerMSISDN" key.
     */
    private void openDataShareBrief() {
        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.DataShareBrief, UserPreferences.getHomeSelectedNumber(), customerMsisdn));
        finish();
    }

    private void openDataSharePool() {
        new NavigationRouter()
                .navigate(this, new NavigationDetails(ActionType.DataSharePool, UserPreferences.getHomeSelectedNumber()));
        finish();
    }

    /**
     * Only logged-in users reach ChangeEmailActivity, and the code extra may be null. Other users
     * go to splash.
     */
    private void openChangeEmail(String verificationCode) {
        if (UserSessionHelper.isLoggedIn()) {

            Intent intent = new Intent(this, ChangeEmailActivity.class);
            intent.putExtra("extra_verification_code", verificationCode);
            startActivity(intent);
            finish();
        } else {
            fallbackToSplash();
        }
    }

    /**
     * Needs a logged-in session. An empty code means a reset request is still needed, so the reset
     * screen opens with the link's e-mail; otherwise the code goes straight to the set-password
     * screen.
     */
    private void openPasswordFlow(String code) {
        if (UserSessionHelper.isLoggedIn()) {
            ViewUtils.hide(binding.containerProgress);

            if (TextUtils.isEmpty(code)) {
                startActivity(ResetPasswordActivity.newIntent(BranchIoGatewayActivity.this, deepLinkEmail, false));
                finish();
            } else {
                startActivity(SetPasswordActivity.newIntent(BranchIoGatewayActivity.this, code, deepLinkEmail));
                finish();
            }


        } else {
            fallbackToSplash();
        }
    }

    /**
     * Unlike openPasswordFlow, this opens the set-password screen even when code or email is null,
     * as long as the user is logged in.
     */
    private void openSetPassword(String code, String email) {
        if (UserSessionHelper.isLoggedIn()) {

            startActivity(SetPasswordActivity.newIntent(BranchIoGatewayActivity.this, code, email));
            finish();
        } else {
            fallbackToSplash();
        }
    }

    /**
     * The common exit used when no specific screen applies. It always finishes this activity.
     */
    private void openSplash() {
        startActivity(SplashActivity.createIntent(BranchIoGatewayActivity.this));
        finish();
    }

    /**
     * isOldLink is true only from handleError, for a verify_email_only link whose request failed
     * with the -7076 alternate code. Home then opens with the link marked as expired. The task is
     * cleared so Home becomes the root.
     */
    private void openHomeVerified(boolean isOldLink) {
        if (UserSessionHelper.isLoggedIn()) {
            ViewUtils.hide(binding.containerProgress);


            Intent intent = new Intent(BranchIoGatewayActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_is_from_deep_link", true);
            intent.putExtra("extra_email_verified", true);
            intent.putExtra("extra_link_expired", isOldLink);
            startActivity(intent);


            finish();
        } else {
            fallbackToSplash();
        }
    }

    /**
     * Cancel action of the retry dialog.
     */
    private void closeActivity() {
        finish();
    }

    /**
     * Fills binding, which the progress and label updates later read.
     */
    @Override
    protected View bindView() {
        binding = LoadingFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Clears binding; later code that reads binding.containerProgress needs the view to still be
     * bound.
     */
    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Adjust data from the launch URI is recorded before the observers are bound. The Branch
     * session itself starts in onStart.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIncomingIntent(getIntent());
        bindViewModel();

    }

    /**
     * setIntent makes getIntent() in the following onStart return this intent, so a reused
     * activity passes the new link's URI to Branch rather than the old one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIncomingIntent(intent);
        setIntent(intent);
    }

    /**
     * The listener is registered on every start. A false return from initSession opens splash
     * without waiting for the callback.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!Branch.getInstance().initSession(branchListener, this.getIntent().getData(), this)) {
            openSplash();
        }
    }

    /**
     * Binds four result streams to this lifecycle. Submit and apply results close the activity, a
     * success flag re-runs routing, and errors go to handleError.
     */
    public void bindViewModel() {
        viewModel = createViewModelWithObservers(this, PlanPurchaseViewModel.class);
        viewModel.getSubmitResult().observe(this, createVerificationObserver());
        viewModel.getApplyResult().observe(this, createResultObserver());
        viewModel.getSuccessFlag().observe(this, createBooleanObserver());
        viewModel.getErrorResult().observe(this, createErrorObserver());

    }

    /**
     * Any exception from hiding the progress view or starting splash is only printed.
     */
    private void fallbackToSplash() {
        try {
            binding.containerProgress.setVisibility(View.INVISIBLE);
            openSplash();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The activity stays on the loading layout with the spinner hidden and shows a toast.
     */
    private void showMissingCodeError() {
        binding.containerProgress.setVisibility(View.INVISIBLE);
        Toast.makeText(this, getString(R.string.error_verification_code_missing), Toast.LENGTH_LONG).show();
    }

    /**
     * Shown when a verify link arrives without any known e-mail. No request is sent.
     */
    private void showEmailMissingError() {
        binding.containerProgress.setVisibility(View.INVISIBLE);
        Toast.makeText(this, getString(R.string.error_email_missing), Toast.LENGTH_LONG).show();
    }

    private Observer<Response<Void>> createVerificationObserver() {
        return response -> finishOnResult(response);
    }

    private Observer<Response<Void>> createResultObserver() {
        return response -> finishOnResultAlt(response);
    }

    private Observer<Boolean> createBooleanObserver() {
        return response -> onBooleanResult(response);
    }

    /**
     * The Boolean value is ignored: any emission, true or false, routes by the current
     * deepLinkType.
     */
    private void onBooleanResult(Boolean response) {
        routeByType();
    }

    private Observer<Throwable> createErrorObserver() {
        return e -> handleError(e);
    }

    /**
     * Only the -7076 alternate code combined with an exactly matching "verify_email_only" type
     * opens Home as an expired link. Every other error shows the retry dialog.
     */
    private void handleError(Throwable e) {
        final ApiException2 apiException = ApiException2.fromThrowable(e);
        if (apiException.isAlternateErrorCodeMinus7076()) {

            if (deepLinkType.equals("verify_email_only")) {

                openHomeVerified(true);
            } else
                showRetryDialogWithActions();

        } else {

            showRetryDialog();
        }
    }

    private void showRetryDialog() {
        showRetryDialogWithActions();
    }

    /**
     * Confirm re-sends the request that matches the link type, and cancel closes the gateway.
     */
    private void showRetryDialogWithActions() {
        binding.containerProgress.setVisibility(View.INVISIBLE);
        CancelDialog.newInstance()
                .setConfirmListener(() -> resendVerificationCode())
                .setCancelListener(() -> closeActivity())
                .show(getSupportFragmentManager(), CancelDialog.TAG);
    }

    /**
     * Verify types call applyDiscount, whose result reaches finishOnResultAlt. Password types call
     * submitPlan, whose result reaches finishOnResult. Any other type sends nothing.
     */
    private void resendVerificationCode() {
        if (deepLinkType.equalsIgnoreCase("verify_email") || deepLinkType.equalsIgnoreCase("verify_email_only")) {
            viewModel.applyDiscount(deepLinkEmail);
        } else if (deepLinkType.equalsIgnoreCase("set_password") ||
                deepLinkType.equalsIgnoreCase("forgot_password")) {
            viewModel.submitPlan(deepLinkEmail);

        }
    }

    /**
     * The code, the e-mail and the OTP flow type from the business config go to activatePlan. The
     * outcome arrives through the observers bound in bindViewModel.
     */
    private void verifyCode() {

        binding.labelLoading.setText(R.string.loading_verifying);
        if (!TextUtils.isEmpty(verificationCode)) {
            viewModel.activatePlan(verificationCode, deepLinkEmail, getBusinessConfig().getOtpFlowType().getValue());
        } else {
            showMissingCodeError();
        }
    }

    /**
     * A URI without data is ignored. getBooleanQueryParameter treats a tracker_code of "false" or
     * "0" as absent and any other present value as true, so ?tracker_code=abc&adj_t=xyz stores
     * both values. Adjust processes every non-null URI, whether or not it carries a tracker code.
     */
    private void handleIncomingIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) return;

        if (uri.getBooleanQueryParameter("tracker_code", false)) {
            PreferenceHelper.putString3(this, "adjust_traker_token", uri.getQueryParameter("adj_t"));
            PreferenceHelper.putString3(this, "adjust_promo_code", uri.getQueryParameter("tracker_code"));
        }

        Adjust.processDeeplink(new com.adjust.sdk.AdjustDeeplink(uri), getApplicationContext());


    }

    /**
     * Keys are compared ignoring case, and a later matching entry overwrites an earlier one. The
     * "email" entry is copied into deepLinkEmail before the check for a code, so
     * [{"key":"email",...}] alone updates the e-mail and then throws. A missing "params" array
     * throws before any field changes.
     */
    private String extractVerificationCode(JSONObject deepLinkData) throws JSONException {
        JSONArray deepLinkParam = deepLinkData.getJSONArray("params");
        String verificationCode = null;
        String email = null;
        for (int i = 0; i < deepLinkParam.length(); i++) {
            JSONObject serviceDetail = deepLinkParam.getJSONObject(i);
            String key = serviceDetail.getString("key");
            if (key.equalsIgnoreCase("verification_code")
                    || key.equalsIgnoreCase("code")) {
                verificationCode = serviceDetail.getString("value");
            }
            if (key.equalsIgnoreCase("email")) {
                email = serviceDetail.getString("value");
            }
        }
        if (email != null) deepLinkEmail = email;
        if (verificationCode == null)
            throw new JSONException("verification_code is not presented in the prams list");

        return verificationCode;
    }

    /**
     * Returns the e-mail saved under the deep-link preference key. It is used only when the
     * session is not logged in with e-mail.
     */
    private String getDeepLinkEmail() {
        return PreferenceStore.getString2("fmksa_pref_deep_link_email");
    }


}
