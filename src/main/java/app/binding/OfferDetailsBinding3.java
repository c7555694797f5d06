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
 * Holds a typed reference to every view of the offer details layout. bind resolves them all once,
 * so callers need no repeated lookups or casts. The constructor is private, so bind is the only
 * way to get an instance, and each final field is set exactly once.
 */
public final class OfferDetailsBinding3 implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it already typed as a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdTextView addEditReviewCustomerLabel;

    @NonNull
    public final TextIdTextView addEditReviewLabel;

    @NonNull
    public final ConstraintLayout containerOffer;

    @NonNull
    public final ConstraintLayout customerReviews;

    @NonNull
    public final ShowMoreTextView readMoreText;

    @NonNull
    public final ProgressBar fiveStarsRating;

    @NonNull
    public final TextIdTextView fiveStarsLabel;

    @NonNull
    public final ProgressBar fourStarsRating;

    @NonNull
    public final TextIdTextView fourStarsLabel;

    @NonNull
    public final Guideline guideRating;

    @NonNull
    public final TextIdTextView howItWorksLabel;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final TextIdTextView offerLabel;

    @NonNull
    public final TextIdTextView offerDescriptionLabel;

    @NonNull
    public final TextIdTextView offerSubtitleLabel;

    @NonNull
    public final TextIdTextView offerTitle;

    @NonNull
    public final ShapeableImageView offerImage;

    @NonNull
    public final TextIdTextView oneStarsLabel;

    @NonNull
    public final ProgressBar oneStarsRating;

    @NonNull
    public final TextIdTextView otherOffersLabel;

    @NonNull
    public final TextIdTextView otherOffersDescriptionLabel;

    @NonNull
    public final EpoxyRecyclerView otherOffersList;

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

    @NonNull
    public final ConstraintLayout ratingLayout;

    @NonNull
    public final TextIdTextView reviewsNumberLabel;

    @NonNull
    public final View reviewDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final TextIdTextView threeStarsLabel;

    @NonNull
    public final ProgressBar threeStarsRating;

    @NonNull
    public final TextIdTextView totalRatingLabel;

    @NonNull
    public final TextIdTextView twoStarsLabel;

    @NonNull
    public final ProgressBar twoStarsRating;

    @NonNull
    public final View starView;

    /**
     * Parameter order must match the argument order at the return in bind. Many parameters share a
     * type (TextIdTextView, ProgressBar, View), so swapping two of them still compiles but wires a
     * view to the wrong field.
     */
    private OfferDetailsBinding3(
        @NonNull ConstraintLayout rootView, @NonNull TextIdTextView addEditReviewCustomerLabel,
        @NonNull TextIdTextView addEditReviewLabel,
        @NonNull ConstraintLayout containerOffer, @NonNull ConstraintLayout customerReviews,
        @NonNull ShowMoreTextView readMoreText, @NonNull ProgressBar fiveStarsRating,
        @NonNull TextIdTextView fiveStarsLabel,
        @NonNull ProgressBar fourStarsRating, @NonNull TextIdTextView fourStarsLabel,
        @NonNull Guideline guideRating,
        @NonNull TextIdTextView howItWorksLabel, @NonNull View firstDivider,
        @NonNull TextIdTextView offerLabel,
        @NonNull TextIdTextView offerDescriptionLabel, @NonNull TextIdTextView offerSubtitleLabel,
        @NonNull TextIdTextView offerTitle, @NonNull ShapeableImageView offerImage,
        @NonNull TextIdTextView oneStarsLabel, @NonNull ProgressBar oneStarsRating,
        @NonNull TextIdTextView otherOffersLabel, @NonNull TextIdTextView otherOffersDescriptionLabel,
        @NonNull EpoxyRecyclerView otherOffersList,
        @NonNull AppCompatImageView star1, @NonNull AppCompatImageView star2,
        @NonNull AppCompatImageView star3,
        @NonNull AppCompatImageView star4, @NonNull AppCompatImageView star5,
        @NonNull ConstraintLayout ratingLayout,
        @NonNull TextIdTextView reviewsNumberLabel, @NonNull View reviewDivider,
        @NonNull View secondDivider,
        @NonNull TextIdTextView threeStarsLabel, @NonNull ProgressBar threeStarsRating,
        @NonNull TextIdTextView totalRatingLabel,
        @NonNull TextIdTextView twoStarsLabel, @NonNull ProgressBar twoStarsRating,
        @NonNull View starView
    ) {
        this.rootView = rootView;
        this.addEditReviewCustomerLabel = addEditReviewCustomerLabel;
        this.addEditReviewLabel = addEditReviewLabel;
        this.containerOffer = containerOffer;
        this.customerReviews = customerReviews;
        this.readMoreText = readMoreText;
        this.fiveStarsRating = fiveStarsRating;
        this.fiveStarsLabel = fiveStarsLabel;
        this.fourStarsRating = fourStarsRating;
        this.fourStarsLabel = fourStarsLabel;
        this.guideRating = guideRating;
        this.howItWorksLabel = howItWorksLabel;
        this.firstDivider = firstDivider;
        this.offerLabel = offerLabel;
        this.offerDescriptionLabel = offerDescriptionLabel;
        this.offerSubtitleLabel = offerSubtitleLabel;
        this.offerTitle = offerTitle;
        this.offerImage = offerImage;
        this.oneStarsLabel = oneStarsLabel;
        this.oneStarsRating = oneStarsRating;
        this.otherOffersLabel = otherOffersLabel;
        this.otherOffersDescriptionLabel = otherOffersDescriptionLabel;
        this.otherOffersList = otherOffersList;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.ratingLayout = ratingLayout;
        this.reviewsNumberLabel = reviewsNumberLabel;
        this.reviewDivider = reviewDivider;
        this.secondDivider = secondDivider;
        this.threeStarsLabel = threeStarsLabel;
        this.threeStarsRating = threeStarsRating;
        this.totalRatingLabel = totalRatingLabel;
        this.twoStarsLabel = twoStarsLabel;
        this.twoStarsRating = twoStarsRating;
        this.starView = starView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every view listed here is required; there are no optional views. The first lookup that
     * returns null ends the search, so when several views are missing, only the first in this
     * lookup order is reported. ViewBindings.findChildViewById searches below rootView and never
     * matches rootView itself. rootView must be a ConstraintLayout. The cast at the return runs
     * only after every lookup succeeds, so a wrong root type fails with ClassCastException, not
     * the missing-view error.
     */
    @NonNull
    public static OfferDetailsBinding3 bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it still holds the id of the lookup that
        // failed. The error message below depends on this. Moving an assignment after its lookup
        // would report the wrong view.
        int id;
        // Any null lookup breaks out of this block to the shared error path. Falling off the end
        // of the block is impossible, because the block ends in a return.
        missingId: {
            id = R.id.container_offer;
            ConstraintLayout containerOffer = ViewBindings.findChildViewById(rootView, R.id.container_offer);
            if (containerOffer == null) {
                break missingId;
            }

            id = R.id.customer_reviews;
            ConstraintLayout customerReviews = ViewBindings.findChildViewById(rootView, R.id.customer_reviews);
            if (customerReviews == null) {
                break missingId;
            }

            id = R.id.epoxy_other_offers;
            EpoxyRecyclerView otherOffersList = ViewBindings.findChildViewById(rootView, R.id.epoxy_other_offers);
            if (otherOffersList == null) {
                break missingId;
            }

            id = R.id.five_stars_rating;
            ProgressBar fiveStarsRating = ViewBindings.findChildViewById(rootView, R.id.five_stars_rating);
            if (fiveStarsRating == null) {
                break missingId;
            }

            id = R.id.four_stars_rating;
            ProgressBar fourStarsRating = ViewBindings.findChildViewById(rootView, R.id.four_stars_rating);
            if (fourStarsRating == null) {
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
            TextIdTextView addEditReviewLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_add_edit_review);
            if (addEditReviewLabel == null) {
                break missingId;
            }

            id = R.id.lbl_add_edit_review_customer;
            TextIdTextView addEditReviewCustomerLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_add_edit_review_customer);
            if (addEditReviewCustomerLabel == null) {
                break missingId;
            }

            id = R.id.lbl_description;
            ShowMoreTextView readMoreText = ViewBindings.findChildViewById(rootView, R.id.lbl_description);
            if (readMoreText == null) {
                break missingId;
            }

            id = R.id.lbl_five_stars;
            TextIdTextView fiveStarsLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_five_stars);
            if (fiveStarsLabel == null) {
                break missingId;
            }

            id = R.id.lbl_four_stars;
            TextIdTextView fourStarsLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_four_stars);
            if (fourStarsLabel == null) {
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
            TextIdTextView offerSubtitleLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_offer_subtitle);
            if (offerSubtitleLabel == null) {
                break missingId;
            }

            id = R.id.lbl_offer_title;
            TextIdTextView offerTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_offer_title);
            if (offerTitle == null) {
                break missingId;
            }

            id = R.id.lbl_one_stars;
            TextIdTextView oneStarsLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_one_stars);
            if (oneStarsLabel == null) {
                break missingId;
            }

            id = R.id.lbl_other_offers;
            TextIdTextView otherOffersLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_other_offers);
            if (otherOffersLabel == null) {
                break missingId;
            }

            id = R.id.lbl_other_offers_description;
            TextIdTextView otherOffersDescriptionLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_other_offers_description);
            if (otherOffersDescriptionLabel == null) {
                break missingId;
            }

            id = R.id.lbl_reviews_number;
            TextIdTextView reviewsNumberLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_reviews_number);
            if (reviewsNumberLabel == null) {
                break missingId;
            }

            id = R.id.lbl_three_stars;
            TextIdTextView threeStarsLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_three_stars);
            if (threeStarsLabel == null) {
                break missingId;
            }

            id = R.id.lbl_total_rating;
            TextIdTextView totalRatingLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_total_rating);
            if (totalRatingLabel == null) {
                break missingId;
            }

            id = R.id.lbl_two_stars;
            TextIdTextView twoStarsLabel = ViewBindings.findChildViewById(rootView, R.id.lbl_two_stars);
            if (twoStarsLabel == null) {
                break missingId;
            }

            // This id comes from org.norvevik.R.id, unlike the R.ViewIds constants around it. The
            // layout's divider must carry exactly that id, or this lookup fails.
            id = org.norvevik.R.id.line1;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.line2;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.lineReview;
            View reviewDivider = ViewBindings.findChildViewById(rootView, id);
            if (reviewDivider == null) {
                break missingId;
            }

            id = R.id.offer_img;
            ShapeableImageView offerImage = ViewBindings.findChildViewById(rootView, R.id.offer_img);
            if (offerImage == null) {
                break missingId;
            }

            id = R.id.one_stars_rating;
            ProgressBar oneStarsRating = ViewBindings.findChildViewById(rootView, R.id.one_stars_rating);
            if (oneStarsRating == null) {
                break missingId;
            }

            id = R.id.rating_layout;
            ConstraintLayout ratingLayout = ViewBindings.findChildViewById(rootView, R.id.rating_layout);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.three_stars_rating;
            ProgressBar threeStarsRating = ViewBindings.findChildViewById(rootView, R.id.three_stars_rating);
            if (threeStarsRating == null) {
                break missingId;
            }

            id = R.id.two_stars_rating;
            ProgressBar twoStarsRating = ViewBindings.findChildViewById(rootView, R.id.two_stars_rating);
            if (twoStarsRating == null) {
                break missingId;
            }

            id = R.id.view_star;
            View starView = ViewBindings.findChildViewById(rootView, R.id.view_star);
            if (starView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order above.
            // rootView appears only as the cast root, and no view is looked up twice.
            return new OfferDetailsBinding3((ConstraintLayout) rootView, addEditReviewCustomerLabel,
                addEditReviewLabel,
                containerOffer, customerReviews, readMoreText, fiveStarsRating, fiveStarsLabel,
                fourStarsRating, fourStarsLabel,
                guideRating, howItWorksLabel, firstDivider, offerLabel, offerDescriptionLabel,
                offerSubtitleLabel,
                offerTitle, offerImage, oneStarsLabel, oneStarsRating, otherOffersLabel,
                otherOffersDescriptionLabel,
                otherOffersList, star1, star2, star3, star4, star5, ratingLayout,
                reviewsNumberLabel,
                reviewDivider, secondDivider, threeStarsLabel, threeStarsRating, totalRatingLabel,
                twoStarsLabel,
                twoStarsRating, starView);
        }
        // Reached only through a break, with id naming the view that was not found.
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message. If the id is not a known resource, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view produces the same exception type. Only the message tells callers
        // which one was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
