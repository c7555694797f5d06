// Stand-in for Firebase ML Vision (not served by Maven Central): only the members the app's code calls.
package com.google.firebase.ml.vision.barcode;

/**
 * Holds a scanned barcode and its typed payloads, but every getter here gives null, 0, false or a
 * new empty list, whatever was scanned. In the library, a barcode from a detector carries the
 * values it read: its raw and display text, format, value type and corner points. Only the payload
 * matching its value type is filled there, and the others are null.
 */
public class FirebaseVisionBarcode {
    public android.graphics.Rect getBoundingBox() { return null; }
    public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent getCalendarEvent() { return null; }
    public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo getContactInfo() { return null; }
    public android.graphics.Point[] getCornerPoints() { return null; }
    public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense getDriverLicense() { return null; }
    public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email getEmail() { return null; }
    public int getFormat() { return 0; }
    public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.GeoPoint getGeoPoint() { return null; }
    public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone getPhone() { return null; }
    public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Sms getSms() { return null; }
    public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.UrlBookmark getUrl() { return null; }
    public int getValueType() { return 0; }
    public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi getWifi() { return null; }
    public String getDisplayValue() { return null; }
    public String getRawValue() { return null; }
    public static class Address {
        public int getType() { return 0; }
        public String[] getAddressLines() { return null; }
    }
    public static class CalendarDateTime {
        public int getDay() { return 0; }
        public int getHours() { return 0; }
        public int getMinutes() { return 0; }
        public int getMonth() { return 0; }
        public int getSeconds() { return 0; }
        public int getYear() { return 0; }
        public boolean isUtc() { return false; }
        public String getRawValue() { return null; }
    }
    public static class CalendarEvent {
        public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime getEnd() { return null; }
        public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime getStart() { return null; }
        public String getDescription() { return null; }
        public String getLocation() { return null; }
        public String getOrganizer() { return null; }
        public String getStatus() { return null; }
        public String getSummary() { return null; }
    }
    public static class ContactInfo {
        public com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName getName() { return null; }
        /**
         * Addresses, emails and phones come back as new empty lists here, while getUrls gives
         * null. The library's contact info holds what the code contained.
         */
        public java.util.List<com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Address> getAddresses() { return new java.util.ArrayList<>(); }
        public java.util.List<com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email> getEmails() { return new java.util.ArrayList<>(); }
        public String getOrganization() { return null; }
        public java.util.List<com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone> getPhones() { return new java.util.ArrayList<>(); }
        public String getTitle() { return null; }
        public String[] getUrls() { return null; }
    }
    public static class DriverLicense {
        public String getAddressCity() { return null; }
        public String getAddressState() { return null; }
        public String getAddressStreet() { return null; }
        public String getAddressZip() { return null; }
        public String getBirthDate() { return null; }
        public String getDocumentType() { return null; }
        public String getExpiryDate() { return null; }
        public String getFirstName() { return null; }
        public String getGender() { return null; }
        public String getIssueDate() { return null; }
        public String getIssuingCountry() { return null; }
        public String getLastName() { return null; }
        public String getLicenseNumber() { return null; }
        public String getMiddleName() { return null; }
    }
    public static class Email {
        public int getType() { return 0; }
        public String getAddress() { return null; }
        public String getBody() { return null; }
        public String getSubject() { return null; }
    }
    public static class GeoPoint {
        /**
         * Both coordinates are 0 here, not the location encoded in the barcode.
         */
        public double getLat() { return 0; }
        public double getLng() { return 0; }
    }
    public static class PersonName {
        public String getFirst() { return null; }
        public String getFormattedName() { return null; }
        public String getLast() { return null; }
        public String getMiddle() { return null; }
        public String getPrefix() { return null; }
        public String getPronunciation() { return null; }
        public String getSuffix() { return null; }
    }
    public static class Phone {
        public int getType() { return 0; }
        public String getNumber() { return null; }
    }
    public static class Sms {
        public String getMessage() { return null; }
        public String getPhoneNumber() { return null; }
    }
    public static class UrlBookmark {
        public String getTitle() { return null; }
        public String getUrl() { return null; }
    }
    public static class WiFi {
        public int getEncryptionType() { return 0; }
        public String getPassword() { return null; }
        public String getSsid() { return null; }
    }
}
