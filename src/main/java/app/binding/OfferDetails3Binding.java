/*
 * Binds an inflated offer details layout to typed view references. The static bind method searches
 * the given root for each required child by resource id, and the private constructor stores the
 * results in public final fields that callers read directly. Each lookup first writes its id into
 * a shared local, so when a child is absent the labeled block is left early and the closing lines
 * turn that id into a resource name for a NullPointerException. If every child is found, the root
 * is cast to ConstraintLayout and handed back by getRoot. The instance holds no other state and
 * does no work after binding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.showmoretextview.ShowMoreTextView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once, so a binding stays tied to the single view tree it was built from.
 */
public final class OfferDetails3Binding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is the root itself, not a child found
     * by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id lbl_add_edit_review_customer, while writeReviewButton below
     * comes from lbl_add_edit_review; the field names do not follow the ids, so check the lookup
     * in bind before renaming either.
     */
    @NonNull
    public final TextIdTextView addReviewNowButton;

    @NonNull
    public final TextIdTextView writeReviewButton;

    @NonNull
    public final ConstraintLayout containerOffer;

    /**
     * Taken from the view with id customer_reviews.
     */
    @NonNull
    public final ConstraintLayout writeReviewContainer;

    /**
     * Bound to lbl_description, so the layout must declare a ShowMoreTextView at that id.
     */
    @NonNull
    public final ShowMoreTextView readMoreText;

    /**
     * Each star row pairs a ProgressBar with a label: five_stars_rating with lbl_five_stars, and
     * the same pattern for four, three, two and one (one_stars_rating with lbl_one_stars).
     */
    @NonNull
    public final ProgressBar fiveStarProgress;

    @NonNull
    public final TextIdTextView fiveStarLabel;

    @NonNull
    public final ProgressBar fourStarProgress;

    @NonNull
    public final TextIdTextView fourStarLabel;

    /**
     * Found by id guide_rating; a Guideline is a ConstraintLayout positioning helper rather than
     * visible content.
     */
    @NonNull
    public final Guideline guideRating;

    @NonNull
    public final TextIdTextView howItWorksLabel;

    /**
     * Plain View found by id line1 from org.xms.R, unlike the other ids in this class, which all
     * come from sa.friendimobile.vm.R.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final TextIdTextView offerLabel;

    @NonNull
    public final TextIdTextView offerDescriptionLabel;

    /**
     * Filled from lbl_offer_subtitle.
     */
    @NonNull
    public final TextIdTextView offerTagline;

    @NonNull
    public final TextIdTextView offerTitle;

    @NonNull
    public final ShapeableImageView offerBannerImage;

    @NonNull
    public final TextIdTextView oneStarLabel;

    @NonNull
    public final ProgressBar oneStarProgress;

    /**
     * Bound to lbl_other_offers; the next field is bound to lbl_other_offers_description.
     */
    @NonNull
    public final TextIdTextView relatedOffersTitle;

    @NonNull
    public final TextIdTextView otherOffersDescriptionLabel;

    /**
     * Found by id epoxy_other_offers; bind only locates it and sets no adapter or models.
     */
    @NonNull
    public final EpoxyRecyclerView otherOffersRecycler;

    /**
     * star1 to star5 come from ids iv_start1 to iv_start5, in the same order.
     */
    @NonNull
    public final AppCompatImageView star1;

    @NonNull
    public final AppCompatImageView star2;

    @NonNull
    public final AppCompatImageView star3;

    @NonNull
    public final AppCompatImageView star4;

    @NonNull
    public final AppCompatImageView star5;

    /**
     * Nested ConstraintLayout from rating_layout; the lookups in bind search the whole tree under
     * the root, so they find views whether or not those views sit inside this section.
     */
    @NonNull
    public final ConstraintLayout ratingSection;

    /**
     * Bound to lbl_reviews_number.
     */
    @NonNull
    public final TextIdTextView customerRatingsText;

    /**
     * reviewDivider comes from lineReview, and relatedOffersDivider below comes from line2.
     */
    @NonNull
    public final View reviewDivider;

    @NonNull
    public final View relatedOffersDivider;

    @NonNull
    public final TextIdTextView threeStarLabel;

    @NonNull
    public final ProgressBar threeStarProgress;

    /**
     * Bound to lbl_total_rating.
     */
    @NonNull
    public final TextIdTextView averageRatingText;

    @NonNull
    public final TextIdTextView twoStarLabel;

    @NonNull
    public final ProgressBar twoStarProgress;

    /**
     * Plain View from id view_star.
     */
    @NonNull
    public final View starView;

    /**
     * Only stores each argument and does no null checks, so bind must have checked every view
     * first. Many parameters share a type (many TextIdTextView, five ProgressBar, five
     * AppCompatImageView), so a swapped argument still compiles and quietly wires the wrong view
     * to a field.
     */
    private OfferDetails3Binding(
        @NonNull ConstraintLayout rootView, @NonNull TextIdTextView addReviewNowButton,
        @NonNull TextIdTextView writeReviewButton,
        @NonNull ConstraintLayout containerOffer, @NonNull ConstraintLayout writeReviewContainer,
        @NonNull ShowMoreTextView readMoreText, @NonNull ProgressBar fiveStarProgress,
        @NonNull TextIdTextView fiveStarLabel,
        @NonNull ProgressBar fourStarProgress, @NonNull TextIdTextView fourStarLabel,
        @NonNull Guideline guideRating,
        @NonNull TextIdTextView howItWorksLabel, @NonNull View firstDivider,
        @NonNull TextIdTextView offerLabel,
        @NonNull TextIdTextView offerDescriptionLabel, @NonNull TextIdTextView offerTagline,
        @NonNull TextIdTextView offerTitle, @NonNull ShapeableImageView offerBannerImage,
        @NonNull TextIdTextView oneStarLabel, @NonNull ProgressBar oneStarProgress,
        @NonNull TextIdTextView relatedOffersTitle, @NonNull TextIdTextView otherOffersDescriptionLabel,
        @NonNull EpoxyRecyclerView otherOffersRecycler,
        @NonNull AppCompatImageView star1, @NonNull AppCompatImageView star2,
        @NonNull AppCompatImageView star3,
        @NonNull AppCompatImageView star4, @NonNull AppCompatImageView star5,
        @NonNull ConstraintLayout ratingSection,
        @NonNull TextIdTextView customerRatingsText, @NonNull View reviewDivider,
        @NonNull View relatedOffersDivider,
        @NonNull TextIdTextView threeStarLabel, @NonNull ProgressBar threeStarProgress,
        @NonNull TextIdTextView averageRatingText,
        @NonNull TextIdTextView twoStarLabel, @NonNull ProgressBar twoStarProgress,
        @NonNull View starView
    ) {
        this.rootView = rootView;
        this.addReviewNowButton = addReviewNowButton;
        this.writeReviewButton = writeReviewButton;
        this.containerOffer = containerOffer;
        this.writeReviewContainer = writeReviewContainer;
        this.readMoreText = readMoreText;
        this.fiveStarProgress = fiveStarProgress;
        this.fiveStarLabel = fiveStarLabel;
        this.fourStarProgress = fourStarProgress;
        this.fourStarLabel = fourStarLabel;
        this.guideRating = guideRating;
        this.howItWorksLabel = howItWorksLabel;
        this.firstDivider = firstDivider;
        this.offerLabel = offerLabel;
        this.offerDescriptionLabel = offerDescriptionLabel;
        this.offerTagline = offerTagline;
        this.offerTitle = offerTitle;
        this.offerBannerImage = offerBannerImage;
        this.oneStarLabel = oneStarLabel;
        this.oneStarProgress = oneStarProgress;
        this.relatedOffersTitle = relatedOffersTitle;
        this.otherOffersDescriptionLabel = otherOffersDescriptionLabel;
        this.otherOffersRecycler = otherOffersRecycler;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.ratingSection = ratingSection;
        this.customerRatingsText = customerRatingsText;
        this.reviewDivider = reviewDivider;
        this.relatedOffersDivider = relatedOffersDivider;
        this.threeStarLabel = threeStarLabel;
        this.threeStarProgress = threeStarProgress;
        this.averageRatingText = averageRatingText;
        this.twoStarLabel = twoStarLabel;
        this.twoStarProgress = twoStarProgress;
        this.starView = starView;
    }

    /**
     * Returns the view given to bind, already typed as ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Needs a root that is a ConstraintLayout and holds every listed id somewhere beneath it.
     * Lookups run in a fixed order and stop at the first miss, so when several views are absent
     * only the first in this order is reported. A view of another class at an id fails with
     * ClassCastException at its assignment, not with the missing-view error.
     */
    @NonNull
    public static OfferDetails3Binding bind(@NonNull View rootView) {
        // Holds the id being searched for. It must be set before each lookup, because after a
        // break it is the only record of which view was not found.
        int id;
        // Every break leaves this block and skips the return, landing on the error lines after it;
        // only a full pass with all views found reaches the constructor.
        missingId: {
            id = R.id.container_offer;
            ConstraintLayout containerOffer = ViewBindings.findChildViewById(rootView, R.id.container_offer);
            if (containerOffer == null) {
                break missingId;
            }

            id = R.id.customer_reviews;
            ConstraintLayout writeReviewContainer = ViewBindings.findChildViewById(rootView, R.id.customer_reviews);
            if (writeReviewContainer == null) {
                break missingId;
            }

            id = R.id.epoxy_other_offers;
            EpoxyRecyclerView otherOffersRecycler = ViewBindings.findChildViewById(rootView, R.id.epoxy_other_offers);
            if (otherOffersRecycler == null) {
                break missingId;
            }

            id = R.id.five_stars_rating;
            ProgressBar fiveStarProgress = ViewBindings.findChildViewById(rootView, R.id.five_stars_rating);
            if (fiveStarProgress == null) {
                break missingId;
            }

            id = R.id.four_stars_rating;
            ProgressBar fourStarProgress = ViewBindings.findChildViewById(rootView, R.id.four_stars_rating);
            if (fourStarProgress == null) {
                break missingId;
            }

            id = R.id.guide_rating;
            Guideline guideRating = ViewBindings.findChildViewById(rootView, R.id.guide_rating);
            if (guideRating == null) {
                break missingId;
            }

            id = R.id.iv_start1;
            AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, R.id.iv_start1);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.iv_start2;
            AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, R.id.iv_start2);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.iv_start3;
            AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, R.id.iv_start3);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.iv_start4;
            AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, R.id.iv_start4);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.iv_start5;
            AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, R.id.iv_start5);
            if (star5 == null) {
                break missingId;
            }

            id = R.id.lbl_add_edit_review;
            TextIdTextView writeReviewButton = ViewBindings.findChildViewById(rootView, R.id.lbl_add_edit_review);
            if (writeReviewButton == null) {
                break missingId;
            }

            id = R.id.lbl_add_edit_review_customer;
            TextIdTextView addReviewNowButton = ViewBindings.findChildViewById(rootView, R.id.lbl_add_edit_review_customer);
            if (addReviewNowButton == null) {
                break missingId;
            }

            id = R.id.lbl_description;
            ShowMoreTextView readMoreText = ViewBindings.findChildViewById(rootView, R.id.lbl_description);
            if (readMoreText == null) {
                break missingId;
            }

            id = R.id.lbl_five_stars;
            TextIdTextView fiveStarLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_five_stars);
            if (fiveStarLabel == null) {
                break missingId;
            }

            id = R.id.lbl_four_stars;
            TextIdTextView fourStarLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_four_stars);
            if (fourStarLabel == null) {
                break missingId;
            }

            id = R.id.lbl_how_it_works;
            TextIdTextView howItWorksLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_how_it_works);
            if (howItWorksLabel == null) {
                break missingId;
            }

            id = R.id.lbl_offer;
            TextIdTextView offerLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_offer);
            if (offerLabel == null) {
                break missingId;
            }

            id = R.id.lbl_offer_description;
            TextIdTextView offerDescriptionLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_offer_description);
            if (offerDescriptionLabel == null) {
                break missingId;
            }

            id = R.id.lbl_offer_subtitle;
            TextIdTextView offerTagline = ViewBindings.findChildViewById(rootView, R.id.lbl_offer_subtitle);
            if (offerTagline == null) {
                break missingId;
            }

            id = R.id.lbl_offer_title;
            TextIdTextView offerTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_offer_title);
            if (offerTitle == null) {
                break missingId;
            }

            id = R.id.lbl_one_stars;
            TextIdTextView oneStarLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_one_stars);
            if (oneStarLabel == null) {
                break missingId;
            }

            id = R.id.lbl_other_offers;
            TextIdTextView relatedOffersTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_other_offers);
            if (relatedOffersTitle == null) {
                break missingId;
            }

            id = R.id.lbl_other_offers_description;
            TextIdTextView otherOffersDescriptionLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_other_offers_description);
            if (otherOffersDescriptionLabel == null) {
                break missingId;
            }

            id = R.id.lbl_reviews_number;
            TextIdTextView customerRatingsText = ViewBindings.findChildViewById(rootView, R.id.lbl_reviews_number);
            if (customerRatingsText == null) {
                break missingId;
            }

            id = R.id.lbl_three_stars;
            TextIdTextView threeStarLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_three_stars);
            if (threeStarLabel == null) {
                break missingId;
            }

            id = R.id.lbl_total_rating;
            TextIdTextView averageRatingText = ViewBindings.findChildViewById(rootView, R.id.lbl_total_rating);
            if (averageRatingText == null) {
                break missingId;
            }

            id = R.id.lbl_two_stars;
            TextIdTextView twoStarLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_two_stars);
            if (twoStarLabel == null) {
                break missingId;
            }

            // The id is written first and then passed to the lookup, so the value searched for and
            // the value reported on failure are the same org.xms.R constant.
            id = org.xms.R.id.line1;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.line2;
            View relatedOffersDivider = ViewBindings.findChildViewById(rootView, id);
            if (relatedOffersDivider == null) {
                break missingId;
            }

            id = R.id.lineReview;
            View reviewDivider = ViewBindings.findChildViewById(rootView, id);
            if (reviewDivider == null) {
                break missingId;
            }

            id = R.id.offer_img;
            ShapeableImageView offerBannerImage = ViewBindings.findChildViewById(rootView, R.id.offer_img);
            if (offerBannerImage == null) {
                break missingId;
            }

            id = R.id.one_stars_rating;
            ProgressBar oneStarProgress = ViewBindings.findChildViewById(rootView, R.id.one_stars_rating);
            if (oneStarProgress == null) {
                break missingId;
            }

            id = R.id.rating_layout;
            ConstraintLayout ratingSection = ViewBindings.findChildViewById(rootView, R.id.rating_layout);
            if (ratingSection == null) {
                break missingId;
            }

            id = R.id.three_stars_rating;
            ProgressBar threeStarProgress = ViewBindings.findChildViewById(rootView, R.id.three_stars_rating);
            if (threeStarProgress == null) {
                break missingId;
            }

            id = R.id.two_stars_rating;
            ProgressBar twoStarProgress = ViewBindings.findChildViewById(rootView, R.id.two_stars_rating);
            if (twoStarProgress == null) {
                break missingId;
            }

            id = R.id.view_star;
            View starView = ViewBindings.findChildViewById(rootView, R.id.view_star);
            if (starView == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all lookups, so a root of
            // another type fails with ClassCastException instead of the missing-view error.
            // Arguments follow the constructor's parameter order, which differs from the lookup
            // order above.
            return new OfferDetails3Binding((ConstraintLayout) rootView, addReviewNowButton,
                writeReviewButton,
                containerOffer, writeReviewContainer, readMoreText, fiveStarProgress, fiveStarLabel,
                fourStarProgress, fourStarLabel,
                guideRating, howItWorksLabel, firstDivider, offerLabel, offerDescriptionLabel,
                offerTagline,
                offerTitle, offerBannerImage, oneStarLabel, oneStarProgress, relatedOffersTitle,
                otherOffersDescriptionLabel,
                otherOffersRecycler, star1, star2, star3, star4, star5, ratingSection,
                customerRatingsText,
                reviewDivider, relatedOffersDivider, threeStarLabel, threeStarProgress, averageRatingText,
                twoStarLabel,
                twoStarProgress, starView);
        }
        // Reached only through a break. Converts the numeric id into its full resource name in the
        // package:type/entry form for the message; getResourceName throws
        // Resources.NotFoundException if the id is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view produces a NullPointerException, so callers that catch other
        // exception types will not catch this one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
