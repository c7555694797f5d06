/*
 * Loads loyalty screen data and draws offer markers on a map. Each load method subscribes to one
 * repository Observable and posts the result into its matching event field. Errors go to the base
 * class's errorConsumer, and addDisposable takes the subscription. Offer details take an extra
 * step that computes star-rating percentages before posting. The map methods clear the map, add
 * one marker per parsable coordinate and move the camera to the first one added. Only
 * showNearbyOffers records its markers in the markers list, and resetMarkerIcons later resets that
 * list.
 */
package app.loyalty.ui;

import androidx.lifecycle.MutableLiveData;

import app.repository.LoyaltyRepository;

import com.annimon.stream.Stream;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.xms.g.maps.CameraUpdateFactory;
import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.model.BitmapDescriptorFactory;
import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.Marker;
import org.xms.g.maps.model.MarkerOptions;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.AddRemoveFavorite;
import sa.dalnevan.vm.model.loyalty.AddReview;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.DashboardLoyaltyData;
import sa.dalnevan.vm.model.loyalty.GetMyVouchersData;
import sa.dalnevan.vm.model.loyalty.GetNearByOffers;
import sa.dalnevan.vm.model.loyalty.GetOfferDetails;
import sa.dalnevan.vm.model.loyalty.GetOffersData;
import sa.dalnevan.vm.model.loyalty.GetTotalSavings;
import sa.dalnevan.vm.model.loyalty.GetVoucherData;
import sa.dalnevan.vm.model.loyalty.Location;
import sa.dalnevan.vm.model.loyalty.NearByOffer;
import sa.dalnevan.vm.model.loyalty.RedeemVoucher;
import sa.dalnevan.vm.model.loyalty.ReviewRating;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class LoyaltyViewModel extends BaseViewModel2 {

    private final LoyaltyRepository api;

    /**
     * Results arrive through postValue, which LiveData accepts from any thread. offersData is
     * filled by both loadFavoriteOffers and loadFilteredOffers, and addReviewResult by both review
     * methods, so an observer cannot tell which call produced a value.
     */
    private final SingleLiveEvent2<DashboardLoyaltyData> dashboardData      = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GetOffersData> offersData                = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GetOfferDetails> offerDetailsData        = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GetNearByOffers> nearbyOffersData        = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GetVoucherData> voucherData              = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AddReview>      addReviewResult          = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AddRemoveFavorite> favoriteResult        = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GetMyVouchersData> activeVouchersData    = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GetMyVouchersData> redeemedVouchersData  = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GetTotalSavings> totalSavingsData        = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<RedeemVoucher> redeemResult              = new SingleLiveEvent2<>();

    /**
     * Starts at 0 and is only stored and returned here; nothing in this class reads it.
     */
    private int selectedIndex = 0;

    public LoyaltyViewModel(LoyaltyRepository api) {
        this.api = api;
    }

    public void loadDashboard(String msisdn, String customerId, String sessionId, String languageId) {
        addDisposable(api.getDashboardData(msisdn, customerId, sessionId, languageId)
                  .subscribe(dashboardData::postValue, errorConsumer()));
    }

    public void loadVoucher(String customerId, String msisdn,
                            String languageId, String offerId, String voucherId) {
        addDisposable(api.getAppVoucher(customerId, msisdn, languageId, offerId, voucherId)
                .subscribe(voucherData::postValue, errorConsumer()));
    }

    public void loadFavoriteOffers(String customerId, String msisdn, String languageId, String categoryId) {
        addDisposable(api.getFavouriteOffers(customerId, msisdn, languageId, categoryId)
                .subscribe(offersData::postValue, errorConsumer()));
    }

    public void loadRedeemedVouchers(String customerId, String languageId) {
        addDisposable(api.getSavedVouchers(customerId, languageId)
                .subscribe(redeemedVouchersData::postValue, errorConsumer()));
    }

    public void loadActiveVouchers(String customerId, String msisdn,
                             String languageId, String categoryId) {
        addDisposable(api.getMyVouchers(customerId, msisdn, languageId, categoryId)
                .subscribe(activeVouchersData::postValue, errorConsumer()));
    }

    public void loadNearbyOffers(String customerId, String msisdn, String languageId, String categoryId) {
        addDisposable(api.getNearByOffers(customerId, msisdn, languageId, categoryId)
                .subscribe(nearbyOffersData::postValue, errorConsumer()));
    }

    public void loadOfferDetails(String customerId, String msisdn, String languageId, String offerId, String categoryId) {
        // Unlike the other loaders, this one passes no explicit error consumer. The flatMap fills
        // in the percentages on the offer before offerDetailsData receives it.
        addDisposableDefault(api.getOfferDetails(customerId, msisdn, languageId, offerId, categoryId)
                .flatMap(this::computeStarPercentages), offerDetailsData::postValue);
    }

    /**
     * Percentages are each count over all reviews times 100; for example, 3 five-star ratings out
     * of 12 gives 25.0. With no reviews totalReviews is taken as 1, so every percentage is 0.0.
     * A rating outside 1 to 5 matches none of the isNStar checks but still counts in
     * totalReviews, so the five values then sum to less than 100.
     */
    private Observable<GetOfferDetails> computeStarPercentages(GetOfferDetails offer) {
        long totalReviews = Math.max(1, offer.getReviewRating().size());
        // Each count runs over the full review list again, so the list is scanned five times. A
        // review is counted only when its rating is exactly 1 to 5.
        long oneStarCount = Stream.of(offer.getReviewRating()).filter(LoyaltyViewModel::isOneStar).count();
        long twoStarCount = Stream.of(offer.getReviewRating()).filter(LoyaltyViewModel::isTwoStar).count();
        long threeStarCount = Stream.of(offer.getReviewRating()).filter(LoyaltyViewModel::isThreeStar).count();
        long fourStarCount = Stream.of(offer.getReviewRating()).filter(LoyaltyViewModel::isFourStar).count();
        long fiveStarCount = Stream.of(offer.getReviewRating()).filter(LoyaltyViewModel::isFiveStar).count();

        // The cast to double keeps the division from truncating. With long division, 3 / 12 would
        // give 0 instead of 0.25.
        double oneStarPercentage = ((double) oneStarCount / totalReviews) * 100;
        double twoStarPercentage = ((double) twoStarCount / totalReviews) * 100;
        double threeStarPercentage = ((double) threeStarCount / totalReviews) * 100;
        double fourStarPercentage = ((double) fourStarCount / totalReviews) * 100;
        double fiveStarPercentage = ((double) fiveStarCount / totalReviews) * 100;

        offer.setOneStarPercentage(oneStarPercentage);
        offer.setTwoStarPercentage(twoStarPercentage);
        offer.setThreeStarPercentage(threeStarPercentage);
        offer.setFourStarPercentage(fourStarPercentage);
        offer.setFiveStarPercentage(fiveStarPercentage);

        // The same offer instance, now changed in place, is wrapped so the method fits flatMap's
        // Observable-returning signature.
        return Observable.just(offer);
    }

    private static boolean isOneStar(ReviewRating reviewRating) {
        return reviewRating.getRating() == 1;
    }

    private static boolean isTwoStar(ReviewRating reviewRating) {
        return reviewRating.getRating() == 2;
    }

    private static boolean isThreeStar(ReviewRating reviewRating) {
        return reviewRating.getRating() == 3;
    }

    private static boolean isFourStar(ReviewRating reviewRating) {
        return reviewRating.getRating() == 4;
    }

    private static boolean isFiveStar(ReviewRating reviewRating) {
        return reviewRating.getRating() == 5;
    }

    public void loadFilteredOffers(String customerId, String msisdn, String languageId, String categoryId,  Integer loyaltyPoint, Integer price, Integer distance) {
        addDisposable(api.getOffers(customerId, msisdn, languageId, categoryId, loyaltyPoint, price, distance)
                .subscribe(offersData::postValue, errorConsumer()));
    }

    public void updateFavorite(String customerId, String msisdn, String languageId, String offerId, Integer type, String categoryId) {
        addDisposable(api.addFavourite(customerId, msisdn, languageId, offerId, type, categoryId)
                .subscribe(favoriteResult::postValue, errorConsumer()));
    }

    public void submitReview(String customerId,
                             String languageId, String msisdn, String offerId, String orderId,
                             Integer rating, String comment) {
        addDisposable(api.addReview(customerId, languageId, msisdn, offerId, orderId, rating, comment)
                .subscribe(addReviewResult::postValue, errorConsumer()));
    }

    public void submitReviewDetailed(String customerId, String languageId, String msisdn, String offerId, String orderId,
                             Integer rating, String comment, String uploadImage) {
        addDisposable(api.updateReview(customerId, languageId, msisdn, offerId, orderId, rating, comment, uploadImage)
                .subscribe(addReviewResult::postValue, errorConsumer()));
    }

    public void loadTotalSavings(String customerId, String msisdn, String languageId, String offerId) {
        addDisposable(api.getTotalSavings(customerId, msisdn, languageId, offerId)
                .subscribe(totalSavingsData::postValue, errorConsumer()));
    }

    public void redeemVoucher(String userId, String msisdn,
                             String languageId, String offerId, String orderId,
                             String qty, String totalPoints, String orderDate) {
        addDisposable(api.redeemAppVoucher(userId, msisdn, languageId, offerId, orderId, qty, totalPoints, orderDate)
                .subscribe(redeemResult::postValue, errorConsumer()));
    }

    /**
     * Unlike the other getters, this one has MutableLiveData as its declared type.
     */
    public MutableLiveData<DashboardLoyaltyData> getDashboardData() {
        return dashboardData;
    }

    public SingleLiveEvent2<GetOffersData> getOffersData() {
        return offersData;
    }

    public SingleLiveEvent2<GetVoucherData> getVoucherData() {
        return voucherData;
    }

    public SingleLiveEvent2<GetOfferDetails> getOfferDetailsData() {
        return offerDetailsData;
    }

    public SingleLiveEvent2<GetNearByOffers> getNearbyOffersData() {
        return nearbyOffersData;
    }

    public SingleLiveEvent2<GetTotalSavings> getTotalSavingsData() {
        return totalSavingsData;
    }

    public SingleLiveEvent2<GetMyVouchersData> getRedeemedVouchersData() {
        return redeemedVouchersData;
    }

    public SingleLiveEvent2<GetMyVouchersData> getActiveVouchersData() {
        return activeVouchersData;
    }

    public SingleLiveEvent2<RedeemVoucher> getRedeemResult() {
        return redeemResult;
    }

    public SingleLiveEvent2<AddReview> getAddReviewResult() {
        return addReviewResult;
    }

    public SingleLiveEvent2<AddRemoveFavorite> getFavoriteResult() {
        return favoriteResult;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * With a null map the call does nothing. Both paths use a fixed zoom of 15; isAnimate only
     * chooses between a smooth animation and an instant jump.
     */
    public void moveCameraToLocation(ExtensionMap googleMap, double latitude, double longitude, boolean isAnimate) {
        if (googleMap == null) return;
        LatLng location = new LatLng(latitude, longitude);
        if (isAnimate)
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15f));
        else
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f));
    }

    public void showNearbyOffers(ExtensionMap googleMap, boolean isAnimate, List<NearByOffer> nearbyOffers) {
        if (googleMap == null) return;
        // The map and the markers list are cleared together, so afterwards the list matches
        // exactly the markers this call adds.
        googleMap.clear();
        markers.clear();
        // An AtomicInteger is used because the lambda cannot reassign a local int. It counts
        // markers actually added, not offers visited.
        AtomicInteger index = new AtomicInteger(0);
        Stream.of(nearbyOffers).forEach(offer -> addOfferMarker(googleMap, index, isAnimate, offer));
    }

    /**
     * Holds only markers added by showNearbyOffers, so resetMarkerIcons can reach them later.
     */
    private final List<Marker> markers = new ArrayList<>();

    private void addOfferMarker(ExtensionMap googleMap, AtomicInteger index, boolean isAnimate, NearByOffer offer) {
        try {
            // The Location object only holds the two parsed doubles; its provider name is never
            // used.
            android.location.Location location = new android.location.Location("");
            // Parsing happens before any marker is added. If either coordinate is not a number,
            // the NumberFormatException skips this offer entirely and leaves the index unchanged.
            location.setLatitude(Double.parseDouble(offer.getOutletData().getLatitude()));
            location.setLongitude(Double.parseDouble(offer.getOutletData().getLongitude()));
            String offerTitle = offer.getOutletData().getMerchantName();
            // Add a marker and move the map's camera to the first location

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(offerTitle)
                    .anchor(.5f, .5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_merchant_not_selected));
            Marker marker = googleMap.addMarker(markerOptions);
            // The marker's own position is stored as its tag.
            marker.setTag(latLng);
            markers.add(marker);
            // Because the index only increases after a successful add, the camera goes to the
            // first offer that parses, not the first in the list. For example, if offer 0 has
            // latitude "abc", offer 1 becomes index 0 and gets the camera.
            if (index.get() == 0)
                moveCameraToLocation(googleMap, latLng.getLatitude(), latLng.getLongitude(), isAnimate);

            index.getAndAdd(1);
        } catch (NumberFormatException ex) {
            // The message is read and discarded, so the offer is silently left off the map. Only
            // NumberFormatException is caught; any other exception escapes the forEach.
            ex.getMessage();
        }
    }


    public void showLocations(ExtensionMap googleMap, List<Location> locations,
                                     boolean isAnimate) {
        if (googleMap == null) return;

        // The markers list is not touched here. It keeps the markers from the last
        // showNearbyOffers call even though clear has removed them from the map.
        googleMap.clear();
        // As in showNearbyOffers, the counter rises only after a successful add, so the camera
        // follows the first location whose coordinates parse.
        AtomicInteger index = new AtomicInteger(0); // Track the first addition
        Stream.of(locations)
                .forEach(location ->
                    addLocationMarker(googleMap, index, isAnimate, location)
                );
    }

    private void addLocationMarker(ExtensionMap googleMap, AtomicInteger index, boolean isAnimate, Location location) {
        try {
            String title = location.getOutletTitle();

            // Add a marker and move the map's camera to the first location
            LatLng latLng = new LatLng(Double.parseDouble(location.getLatitude()),
                                            Double.parseDouble(location.getLongitude()));
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(title)
                    .anchor(.5f, .5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_merchant_not_selected));
            // This marker is not added to the markers list, so resetMarkerIcons never changes its
            // icon.
            Marker marker = googleMap.addMarker(markerOptions);
            marker.setTag(latLng);
            if (index.get() == 0)
                moveCameraToLocation(googleMap, latLng.getLatitude(), latLng.getLongitude(), isAnimate);

            index.getAndAdd(1);

        } catch (NumberFormatException ex) {
        }
    }

    /**
     * Returns the position of the first category whose ID matches. For IDs [5, 8, 8] and
     * categoryId 8, it returns 1. With no match or an empty list it returns 0, which cannot be
     * told apart from a match at position 0.
     */
    public int findCategoryIndex(List<CategoryDatum> categories,  int categoryId) {

        int selectedPosition = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categoryId == categories.get(i).getCategoryID()) {
                selectedPosition = i;
                // The break keeps the first match, so any later duplicate IDs are ignored.
                break;
            }
        }
        return selectedPosition;
    }

    public void resetMarkerIcons(ExtensionMap googleMap) {
        if (googleMap == null) return;
        // The map is checked for null but not otherwise used. Each marker in the list, whether or
        // not it is still on the map, gets the unselected icon again.
        Stream.of(markers)
                .forEach(marker ->
                        setUnselectedIcon(marker)
                );
    }

    private static void setUnselectedIcon(Marker marker) {
        // This uses the same drawable the add methods use, so every reset marker looks as it did
        // when first drawn.
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_merchant_not_selected));
    }
}
