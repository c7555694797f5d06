/*
 * Holds the delivery booking state and calls DeliveryRepository to book a delivery, track its
 * status, cancel it and fetch its details. Each result is exposed as a SingleLiveEvent2 that the
 * fragment observes. Subscriptions go into the inherited composite disposable, and errors go to
 * the shared error consumer. The booking id is kept here once the fragment sets it, and the
 * cancel, success and status paths read it back. Geocoder helpers turn a location into an address
 * line or a place name into a location, and the map helpers draw a single marker and move the
 * camera.
 */
package app.delivery;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xms.g.maps.CameraUpdateFactory;
import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.model.BitmapDescriptorFactory;
import org.xms.g.maps.model.LatLng;
import org.xms.g.maps.model.Marker;
import org.xms.g.maps.model.MarkerOptions;

import app.network.ApiException2;
import app.repository.DeliveryRepository;

import retrofit2.Response;

import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.Delivery;
import sa.dalnevan.vm.model.DeliveryBookingId;
import sa.dalnevan.vm.model.delivery.SimTracking;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.signup.activationdelivery.model.DeliveryInfoBundle;

public class DeliveryViewModel extends BaseViewModel2 {

    /**
     * Latest subscription from startTracking, kept so that stopTracking can remove just that
     * stream from the composite.
     */
    @Nullable private Disposable currentDisposable;
    private final DeliveryRepository repository;
    private final SingleLiveEvent2<DeliveryBookingId> bookingIdLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<SimTracking> simTrackingLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Delivery> deliveryLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> sendResultLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<SimTracking> cancelTrackingLiveData = new SingleLiveEvent2<>();
    /**
     * Built on the application instance, so it does not depend on any activity.
     */
    private final Geocoder geocoder = new Geocoder(BaseApplication.getInstance());
    /**
     * Null until the fragment calls setDeliveryBookingId after a booking. loadTrackingStatus and
     * the fragment's cancel path read it.
     */
    private String deliveryBookingId = null;

    public DeliveryViewModel(DeliveryRepository repository) {
        this.repository = repository;
    }

    /**
     * Zoom is fixed at 13. A null map is ignored.
     */
    public void moveMapCamera(ExtensionMap map1, double latitude, double longitude, boolean animate) {
        if (map1 != null) {
            if (animate) {
                map1.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13f));
            } else {
                map1.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13f));
            }
        }
    }

    /**
     * The loading indicator is shown while the call runs. The Response is posted whatever its HTTP
     * status, because only errors thrown by the stream reach errorConsumer.
     */
    public void cancelDelivery(String deliveryBookingId) {
        compositeDisposable.add(
                repository
                        .cancelDelivery(deliveryBookingId)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(sendResultLiveData::postValue, errorConsumer())
        );
    }


    /**
     * Maps the bundle onto the request body keys. Operation comes from the operation type's value,
     * so the bundle must carry a non-null operation. No loading callbacks are attached because the
     * fragment's own progress dialog covers this call.
     */
    void submitDeliveryRequest(DeliveryInfoBundle deliveryInfo) {
        Map<String, Object> body = new HashMap<>();
        body.put("number", deliveryInfo.getPhoneNumber());
        body.put("customer_name", deliveryInfo.getCustomerName());
        body.put("lat", deliveryInfo.getLatitude());
        body.put("lng", deliveryInfo.getLongitude());
        body.put("has_sim", deliveryInfo.isHasSim());
        body.put("instructions", deliveryInfo.getInstructions());
        body.put("Operation", deliveryInfo.getOperation().getValue());
        compositeDisposable.add(
                repository
                        .bookDelivery(body)
                        .subscribe(bookingIdLiveData::postValue, errorConsumer())
        );
    }

    /**
     * The result feeds getDriverPhoneNumber2.
     */
    public void fetchDelivery(String deliveryBookingId) {
        compositeDisposable.add(
                repository.getDelivery(deliveryBookingId)
                .subscribe(deliveryLiveData::postValue, errorConsumer())
        );
    }

    /**
     * Uses the stored booking id and posts to cancelTrackingLiveData, not to the live tracking
     * stream.
     */
    public void loadTrackingStatus() {
        compositeDisposable.add(
                repository.getSimTracking(deliveryBookingId)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(cancelTrackingLiveData::postValue, errorConsumer())
        );
    }

    /**
     * Statuses are posted to simTrackingLiveData for the fragment. The disposable is both
     * remembered and added to the composite, so clearing the composite also ends it.
     */
    public void startTracking(String deliveryBookingId) {
        Disposable disposable = repository.trackSim(deliveryBookingId)
                .subscribe(simTrackingLiveData::postValue, errorConsumer());
        currentDisposable = disposable;
        compositeDisposable.add(disposable);
    }

    public void setDeliveryBookingId(String deliveryBookingId) {
        this.deliveryBookingId = deliveryBookingId;
    }

    /**
     * Clears the map first, so at most one marker is shown. The location is geocoded synchronously
     * for the marker title, the point is stored as the marker tag, and the title is returned. An
     * empty string is returned when the map or location is null.
     */
    public String showLocationOnMap(ExtensionMap map1, Location location, boolean animate) {

        if (location != null && map1 != null) {
            map1.clear();
            String title = getAddressLine2(location);
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            Marker marker = map1
                    .addMarker(
                            new MarkerOptions()
                                    .position(point)
                                    .title(title)
                                    .anchor(0.5f, 0.5f)
                                    .icon(BitmapDescriptorFactory.fromResource(2131232085))
                    );
            marker.setTag(point);
            this.moveMapCamera(map1, point.getLatitude(), point.getLongitude(), animate);
            return title;
        } else {
            return "";
        }
    }

    /**
     * CompositeDisposable.remove also disposes the stream, so no further statuses are posted. A
     * second call removes nothing.
     */
    public void stopTracking() {
        if (currentDisposable != null) {
            compositeDisposable.remove(currentDisposable);
        }
    }


    /**
     * Returns the first geocoder match. Any exception, including one from an empty match list, is
     * posted as an error and null is returned.
     */
    @Nullable
    public Address getFirstAddress(Location location) {
        try {
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null) {
                return list.get(0);
            }
        } catch (Exception e) {
            getErrorResponse().postValue(new ApiException2(e.getMessage()));
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first address line of the first match. On a null list it returns an empty
     * string, and on failure it posts the error and also returns an empty string.
     */
    public String getAddressLine2(Location location) {
        String address = "";
        try {
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null) {
                address += list.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            getErrorResponse().postValue(new ApiException2(e.getMessage()));
            e.printStackTrace();
        }
        return address;
    }

    public String getDeliveryBookingId() {
        return deliveryBookingId;
    }

    @Nullable
    public String getDriverPhoneNumber2() {
        if (deliveryLiveData.getValue() != null && deliveryLiveData.getValue().getDriverDetails() != null &&
                !TextUtils.isEmpty(deliveryLiveData.getValue().getDriverDetails().getDriverPhoneNumber())) {
            return deliveryLiveData.getValue().getDriverDetails().getDriverPhoneNumber();
        }
        return null;
    }

    /**
     * Uses only the first match and copies its coordinates into a Location with provider gps. No
     * match returns null, and an IOException is posted as an error.
     */
    @Nullable
    public Location getLocationFromName(String locationName) {
        Address location;
        double latitude;
        double longitude;
        Location newLocation;
        try {
            List<Address> encodedLocation = geocoder.getFromLocationName(locationName,
                    1);
            if (encodedLocation.size() > 0) {
                location = encodedLocation.get(0);
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                newLocation = new Location("gps");
                newLocation.setLatitude(latitude);
                newLocation.setLongitude(longitude);
                return newLocation;
            }

        } catch (IOException e) {
            getErrorResponse().postValue(new ApiException2(e.getMessage()));
            e.printStackTrace();
        }
        return null;
    }

    public SingleLiveEvent2<Response<Void>> getSendResultLiveData() {
        return sendResultLiveData;
    }

    public SingleLiveEvent2<Delivery> getDeliveryLiveData() {
        return deliveryLiveData;
    }

    public SingleLiveEvent2<DeliveryBookingId> getBookingIdLiveData() {
        return bookingIdLiveData;
    }

    public SingleLiveEvent2<SimTracking> getSimTrackingLiveData() {
        return simTrackingLiveData;
    }

    public SingleLiveEvent2<SimTracking> getCancelTrackingLiveData() {
        return cancelTrackingLiveData;
    }
}
