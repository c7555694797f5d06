/*
 * Shows a full-screen promotional dialog for one offer, built from either launch promos or
 * promotions that one of two factories puts in the arguments. onViewCreated reads the arguments,
 * takes the base view model, picks the buttons by login and SIM state, and fills the title,
 * description, expiry and image. Title and description come from localized templates chosen by
 * which discount kinds are present (plan, vanity or both), with the amounts formatted in, and the
 * image key is picked the same way and loaded through the view model. The got-it and continue
 * buttons report an action string to the optional listener.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PartnerDiscountDialogBinding;

import app.payment.ui.BaseDialogFragment;

import app.elvelix.SessionNavigator;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Objects;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.WarbaDiscountDate;
import sa.dalnevan.vm.model.promo.Promos;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

public class PromoDialog extends BaseDialogFragment {

    private PartnerDiscountDialogBinding binding;

    private DefaultBaseViewModel clickViewModel;
    private PromoActionListener listener;
    /**
     * Filled only when the "arg.promo.data" key is present; if both lists are present, the
     * promotion content overwrites the launch content in bindOfferContent.
     */
    private ArrayList<Promotion> promotions;
    /**
     * Launch promos carry their type, amount and expiry inside a WarbaDiscountDate returned by
     * getDTOObject.
     */
    private ArrayList<Promos> launchPromos;

    public static PromoDialog newLaunchInstance(ArrayList<Promos> promos) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg.launch.data", promos);
        PromoDialog fragment = new PromoDialog();
        fragment.setArguments(args);
        return fragment;
    }
    public static PromoDialog newPromotionInstance(ArrayList<Promotion> promotions) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg.promo.data", promotions);
        PromoDialog fragment = new PromoDialog();
        fragment.setArguments(args);
        return fragment;
    }





    /**
     * Kept only in a field, so a re-created dialog has no listener and its button actions go
     * unreported.
     */
    public void setListener(PromoActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected View bindView() {
        binding = PartnerDiscountDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public View getProgress() {
        // Hands the layout's progress view to the base class.
        return binding.progress;
    }

    @Override
    public int getTheme() {


        return R.style.DialogFullTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        getFullScreenDialog(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();


    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before setupView, which reads both lists, and the view model must
        // be set before bindOfferContent uses it to load images.
        readArguments();
        setupViewModel();
        setupView();
        setupListeners();
    }

    private void setupViewModel() {
        clickViewModel = getBaseViewModel();
    }

    private void setupListeners() {
        // Dismisses first and then reports "button_got_it"; continue does the same with
        // "button_continue".
        binding.gotItButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onActionSelected("button_got_it");
            }

        });
        binding.continueButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onActionSelected("button_continue");
            }

        });
        // Later only dismisses and reports nothing to the listener.
        binding.laterButton.setOnClickListener(v -> {
            dismiss();

        });

    }

    private void setupView() {
        // Logged-in users with an activated SIM get continue and later; everyone else gets only
        // got it.
        if (UserSessionHelper.isLoggedIn() && SessionNavigator.isSimActivated()){
            ViewUtils.hide(binding.gotItButton);
            ViewUtils.showAll(binding.continueButton, binding.laterButton);
        }else {
            ViewUtils.show(binding.gotItButton);
            ViewUtils.hideAll(binding.continueButton, binding.laterButton);
        }
        
        bindOfferContent();
    }

    private void bindOfferContent() {
        // Both start empty, so when no list has data or no discount kind matches, the placeholder
        // texts below are shown.
        String title = "";
        String description = "";

        if (ListUtils.isNotEmpty(launchPromos)) {

            Promos promos = launchPromos.get(0);
            // Only the first element is read directly, for its expiry date; title, description and
            // image key are worked out from the whole list.
            title = resolveOfferKey("for_logged_in_user", launchPromos, null, "require_title");
            description = buildOfferDescription("for_logged_in_user", launchPromos, null);

            WarbaDiscountDate warbaDiscountDate = promos.getDTOObject();
            // The expiry string is parsed by Joda's DateTime constructor; without an expiry the
            // validity label keeps its layout text.
            if (warbaDiscountDate != null && !warbaDiscountDate.getExpiryDate().isEmpty()){
                DateTime dateTime = new DateTime(warbaDiscountDate.getExpiryDate());
                String exp = DateTimeUtils3.formatDashDate(dateTime);
                binding.offerValidity.setText(String.format(getString(R.string.scr_offer_popup_exp_date), exp));
            }

            String image = resolveOfferKey("for_logged_in_user", launchPromos, null, "require_image");
            // The key is "offer_plandiscount", "offer_vanitydiscount",
            // "offer_vanityandplandiscount" or empty when no discount kind is present; the view
            // model runs the load and delivers the builder to applyLaunchImage.
            clickViewModel.addDisposableCallableSkipErrorMainThread(() -> loadLaunchImage(image), this::applyLaunchImage);
        }

        // Runs after the launch branch, so when both lists are set this one decides the final
        // title, description and expiry, and both image loads are started.
        if (ListUtils.isNotEmpty(promotions)) {
            Promotion promotion = promotions.get(0);
            title = resolveOfferKey("for_normal_user", null, promotions, "require_title");
            description = buildOfferDescription("for_normal_user", null, promotions);

            // Unlike the launch branch, a missing or empty expiry is checked with
            // ViewUtils.isNotEmpty before parsing.
            if (ViewUtils.isNotEmpty(promotion.getExpiryDate())) {
                DateTime dateTime = new DateTime(promotion.getExpiryDate());
                String exp = DateTimeUtils3.formatDashDate(dateTime);
                binding.offerValidity.setText(String.format(getString(R.string.scr_offer_popup_exp_date), exp));
            }
            String image = resolveOfferKey("for_normal_user", null, promotions, "require_image");
            clickViewModel.addDisposableCallableSkipErrorMainThread(() -> loadPromotionImage(image), this::applyPromotionImage);
        }

        binding.title.setText(title.isEmpty() ? "No title Added." : title);
        binding.discountDescription.setText(description.isEmpty() ? "No Description Added." : description);
        // This default drawable shows unless one of the image requests started above delivers into
        // the same view.
        binding.discountImage.setImageResource(R.drawable.img_warba);
    }

    private GlideRequestBuilder loadLaunchImage(String imageName) throws Exception {
        return ThemeImageResolver.loadImage(requireContext(), ThemeImageResolver.resolveImage(imageName));
    }

    private void applyLaunchImage(GlideRequestBuilder image) throws Exception {
        image.into(binding.discountImage);
    }

    // Returns the localized title or description, or the image key, for the discount kinds present
    private String resolveOfferKey(String target, ArrayList<Promos> promos, ArrayList<Promotion> foreignPromos, String type) {
        // offerOne means some element is a plan discount (amount or percent) and offerTwo means
        // some element is a vanity discount. With an AMOUNT_DISCOUNT and a VANITY_PERCENT_DISCOUNT
        // both are true, so "require_title" looks up "promo_title_vanityandplandiscount". Any type
        // other than title or description returns a plain image key, and no match returns "".
        boolean offerOne = false;
        boolean offerTwo = false;

        String offerKey = "";

         // Any target other than "for_logged_in_user" is read from foreignPromos.
         if(Objects.equals(target, "for_logged_in_user")){
             offerOne =  hasDiscountType(promos, null, PromotionType.AMOUNT_DISCOUNT, PromotionType.PERCENT_DISCOUNT);
             offerTwo = hasDiscountType(promos, null, PromotionType.VANITY_AMOUNT_DISCOUNT, PromotionType.VANITY_PERCENT_DISCOUNT);
         } else {
             offerOne = hasDiscountType(null, foreignPromos, PromotionType.AMOUNT_DISCOUNT, PromotionType.PERCENT_DISCOUNT);
             offerTwo = hasDiscountType(null, foreignPromos, PromotionType.VANITY_AMOUNT_DISCOUNT, PromotionType.VANITY_PERCENT_DISCOUNT);
         }

         if (offerOne && offerTwo){
             if (Objects.equals(type, "require_title")){
                 offerKey = LocaleStrings.getStringFromLokaliseOrResources(getContext(), "promo_title_vanityandplandiscount");
             }else if (Objects.equals(type, "require_description")){
                 offerKey = LocaleStrings.getStringFromLokaliseOrResources(getContext(), "promo_description_vanityandplandiscount");
             }else
                 offerKey = "offer_vanityandplandiscount";
         } else if (offerOne) {
             if (Objects.equals(type, "require_title")){
                 offerKey = LocaleStrings.getStringFromLokaliseOrResources(getContext(), "promo_title_plandiscount");
             }else if (Objects.equals(type, "require_description")){
                 offerKey = LocaleStrings.getStringFromLokaliseOrResources(getContext(), "promo_description_plandiscount");
             }else
                 offerKey = "offer_plandiscount";
         } else if (offerTwo) {

             if (Objects.equals(type, "require_title")){
                 offerKey = LocaleStrings.getStringFromLokaliseOrResources(getContext(), "promo_title_vanitydiscount");
             }else if (Objects.equals(type, "require_description")){
                 offerKey = LocaleStrings.getStringFromLokaliseOrResources(getContext(), "promo_description_vanitydiscount");
             }else
                 offerKey = "offer_vanitydiscount";
         }
         return offerKey;
    }

    /**
     * A single-element list formats the template with one amount; otherwise the loop keeps the
     * last plan amount in description and the last vanity amount in a second string, and the
     * template gets both, plan first. Example: AMOUNT_DISCOUNT 10 and VANITY_PERCENT_DISCOUNT 20
     * give "10" plus the currency string and "20%". An empty template gives "", which shows as the
     * placeholder.
     */
    private String buildOfferDescription(String target, ArrayList<Promos> promos, ArrayList<Promotion> foreignPromos) {
        String description = "";
        String finalTitle = "";

        if (Objects.equals(target, "for_logged_in_user")){
            // First element whose DTO type is one of the four discount kinds, or null.
            Promos promos1 = findFirstPromos(promos);

            finalTitle = resolveOfferKey("for_logged_in_user", promos, null, "require_description");

            // A one-element list whose element is not a discount kind falls through to the
            // two-amount branch.
            if (promos.size() == 1 && promos1 != null){
                WarbaDiscountDate warbaDiscountDate = promos1.getDTOObject();
                if (warbaDiscountDate != null && ViewUtils.isNotEmpty(warbaDiscountDate.getDiscountAmount())){
                    // Amount types get the currency string appended; anything else is treated as a
                    // percentage.
                    if (EnumUtils.containsEnum(warbaDiscountDate.getType(), PromotionType.AMOUNT_DISCOUNT, PromotionType.VANITY_AMOUNT_DISCOUNT))
                        description= String.format(finalTitle, warbaDiscountDate.getDiscountAmount()+getString(R.string.general_currency));
                    else
                        description = String.format(finalTitle, warbaDiscountDate.getDiscountAmount()+"%");
                }
            }else {
                String percentageAmount = "";
                for (Promos promos2 : promos){
                    WarbaDiscountDate warbaDiscountDate = promos2.getDTOObject();
                    if (warbaDiscountDate != null){

                        PromotionType type = warbaDiscountDate.getType();

                        // Any type other than the three named ones, PERCENT_DISCOUNT included,
                        // falls to the last branch and gets "%".
                        if (type == PromotionType.VANITY_PERCENT_DISCOUNT){
                            percentageAmount = warbaDiscountDate.getDiscountAmount()+"%";
                        }else if (type == PromotionType.VANITY_AMOUNT_DISCOUNT){
                            percentageAmount = warbaDiscountDate.getDiscountAmount()+getString(R.string.general_currency);
                        }else if (type == PromotionType.AMOUNT_DISCOUNT){
                            description = warbaDiscountDate.getDiscountAmount()+getString(R.string.general_currency);
                        }else{
                            description = warbaDiscountDate.getDiscountAmount()+"%";
                        }
                    }
                }
                // String.format ignores arguments beyond those the template uses, so a plan-only
                // template simply drops the empty vanity amount.
                description = String.format(finalTitle, description, percentageAmount);
            }
        }else {

            Promotion promotion = findFirstPromotion(foreignPromos);

            finalTitle = resolveOfferKey("for_normal_user", null, foreignPromos, "require_description");

            // Same rules as the launch branch, but the amount comes from Promotion.getValue and
            // there is no DTO to check.
            if (foreignPromos.size() == 1 && promotion != null){
                if (ViewUtils.isNotEmpty(promotion.getValue())){

                    if (EnumUtils.containsEnum(promotion.getType(), PromotionType.AMOUNT_DISCOUNT, PromotionType.VANITY_AMOUNT_DISCOUNT))
                        description= String.format(finalTitle, promotion.getValue()+getString(R.string.general_currency));
                    else
                        description = String.format(finalTitle, promotion.getValue()+"%");
                }
            }else {
                String monetaryAmount = "";

                for (Promotion promotion1 : foreignPromos){

                    if (promotion1.getType() == PromotionType.VANITY_PERCENT_DISCOUNT){
                        monetaryAmount = promotion1.getValue()+"%";
                    }else if (promotion1.getType() == PromotionType.VANITY_AMOUNT_DISCOUNT){
                        monetaryAmount = promotion1.getValue()+getString(R.string.general_currency);
                    }else if (promotion1.getType() == PromotionType.AMOUNT_DISCOUNT){
                        description = promotion1.getValue()+getString(R.string.general_currency);
                    }else{
                        description = promotion1.getValue()+"%";
                    }
                }
                description = String.format(finalTitle, description, monetaryAmount);
            }
        }

        return description;
    }

    private GlideRequestBuilder loadPromotionImage(String imageName) throws Exception {
        return ThemeImageResolver.loadImage(requireContext(), ThemeImageResolver.resolveImage(imageName));
    }

    private void applyPromotionImage(GlideRequestBuilder image) throws Exception {
        image.into(binding.discountImage);
    }

    /**
     * True when any element of the first non-empty list has one of the given types; promos is
     * checked first and promotions only when promos is empty, and false when both are empty.
     */
    private Boolean hasDiscountType(ArrayList<Promos> promos, ArrayList<Promotion> promotions, Enum... promotionType) {
        boolean hasDiscIt = false;
        if (ListUtils.isNotEmpty(promos)) {
            long streamNumber = Stream.of(promos)
                    .filter(promos1 -> matchesPromoType(promotionType, promos1))
                    .count();
            hasDiscIt = streamNumber > 0;
        }else  if (ListUtils.isNotEmpty(promotions)){
            long streamNumber = Stream.of(promotions)
                    .filter(promotion -> matchesPromotionType(promotionType, promotion))
                    .count();
            hasDiscIt = streamNumber > 0;
        }

        return hasDiscIt;
    }

    /**
     * Elements without a DTO object do not match.
     */
    private static boolean matchesPromoType(Enum[] enums, Promos promos1) {
        return promos1.getDTOObject() != null && EnumUtils.containsEnum(promos1.getDTOObject().getType(), enums);
    }

    private static boolean matchesPromotionType(Enum[] enums, Promotion promotion) {
        // Unlike matchesPromoType there is no null check here; the type is read straight from the
        // promotion.
        return EnumUtils.containsEnum(promotion.getType(), enums);
    }


    /**
     * Each factory sets only one key, so the other list stays null.
     */
    private void readArguments() {
        if ( getArguments().containsKey("arg.promo.data")){
            promotions = getArguments().getParcelableArrayList("arg.promo.data");
        }

        if ( getArguments().containsKey("arg.launch.data")){
            launchPromos = getArguments().getParcelableArrayList("arg.launch.data");
        }

    }

    /**
     * First promotion of one of the four discount kinds, or null when none matches.
     */
    private Promotion findFirstPromotion(ArrayList<Promotion> promotions) {
        for (Promotion promotion : promotions) {
            if (EnumUtils.containsEnum(promotion.getType(),
                    PromotionType.PERCENT_DISCOUNT, PromotionType.VANITY_PERCENT_DISCOUNT,
                    PromotionType.AMOUNT_DISCOUNT, PromotionType.VANITY_AMOUNT_DISCOUNT)) {
                return promotion;
            }
        }
        return null;
    }

    /**
     * Skips elements without a DTO object, returning the first whose type is one of the four
     * discount kinds, or null.
     */
    private Promos findFirstPromos(ArrayList<Promos> promotions) {
        for (Promos promotion : promotions) {
            WarbaDiscountDate warbaDiscountDate =  promotion.getDTOObject();

            if (warbaDiscountDate != null && EnumUtils.containsEnum(warbaDiscountDate.getType(),
                    PromotionType.PERCENT_DISCOUNT, PromotionType.VANITY_PERCENT_DISCOUNT,
                    PromotionType.AMOUNT_DISCOUNT, PromotionType.VANITY_AMOUNT_DISCOUNT)) {
                return promotion;
            }
        }
        return null;
    }

    @Override
    protected void unBindView() {
        binding = null;

    }
    /**
     * Receives "button_got_it" or "button_continue"; the later button sends nothing.
     */
    public interface PromoActionListener {
        void onActionSelected(String action);
    }


}
