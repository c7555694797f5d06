package sa.dalnevan.vm.model;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

/**
 * A shop of the operator as the store locator lists it. The distance is not sent by the server; it
 * is worked out on the phone, in kilometres, from the user's location.
 */
public class Store {
    @SerializedName("Name")
    protected String name;
    @SerializedName("Phone")
    protected String phone;
    @SerializedName("Address1")
    protected String address1;
    @SerializedName("Address2")
    protected String address2;
    @SerializedName("City")
    protected String city;
    @SerializedName("Latitude")
    protected double latitude;
    @SerializedName("Longitude")
    protected double longitude;

    private transient float distance;
    private transient boolean nearest;

    public Store() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The phone as shown and dialled: without surrounding blanks, "" when there is none.
     */
    public String getFormattedPhone() {
        return phone == null ? "" : phone.trim();
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Distance in kilometres from the given location.
     */
    public float getDistanceFromUser(Location userLocation) {
        Location storeLocation = new Location("");
        storeLocation.setLatitude(latitude);
        storeLocation.setLongitude(longitude);
        return userLocation.distanceTo(storeLocation) / 1000f;
    }

    /**
     * The distance last set from a location, 0 until then.
     */
    public float getDistance() {
        return distance;
    }

    public void setDistance(Location userLocation) {
        this.distance = getDistanceFromUser(userLocation);
    }

    public boolean isNearest() {
        return nearest;
    }

    public void setNearest(boolean nearest) {
        this.nearest = nearest;
    }
}
