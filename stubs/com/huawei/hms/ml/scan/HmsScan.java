// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.ml.scan;

/**
 * Every getter here returns null, zero or false, and ContactDetail's lists come back empty. In the
 * HMS scan kit, an HmsScan result instead carries the values decoded from a scanned code.
 */
public class HmsScan {
    public static final int ARTICLE_NUMBER_FORM = 559;
    public static final int CONTACT_DETAIL_FORM = 195;
    public static final int DRIVER_INFO_FORM = 233;
    public static final int EMAIL_CONTENT_FORM = 177;
    public static final int EVENT_INFO_FORM = 430;
    public static final int ISBN_NUMBER_FORM = 193;
    public static final int LOCATION_COORDINATE_FORM = 746;
    public static final int PURE_TEXT_FORM = 665;
    public static final int SMS_FORM = 452;
    public static final int TEL_PHONE_NUMBER_FORM = 682;
    public static final int URL_FORM = 591;
    public static final int WIFI_CONNECT_INFO_FORM = 926;
    public android.graphics.Rect getBorderRect() { return null; }
    public com.huawei.hms.ml.scan.HmsScan.EventInfo getEventInfo() { return null; }
    public com.huawei.hms.ml.scan.HmsScan.ContactDetail getContactDetail() { return null; }
    public android.graphics.Point[] getCornerPoints() { return null; }
    public com.huawei.hms.ml.scan.HmsScan.DriverInfo getDriverInfo() { return null; }
    public com.huawei.hms.ml.scan.HmsScan.EmailContent getEmailContent() { return null; }
    /**
     * getScanType and getScanTypeForm give 0, which matches none of the type or form constants
     * declared here, so code that switches on them only reaches its default branch.
     */
    public int getScanType() { return 0; }
    public com.huawei.hms.ml.scan.HmsScan.LocationCoordinate getLocationCoordinate() { return null; }
    public com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber getTelPhoneNumber() { return null; }
    public com.huawei.hms.ml.scan.HmsScan.SmsContent getSmsContent() { return null; }
    public com.huawei.hms.ml.scan.HmsScan.LinkUrl getLinkUrl() { return null; }
    public int getScanTypeForm() { return 0; }
    public com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo getWiFiConnectionInfo() { return null; }
    public String getShowResult() { return null; }
    public String getOriginalValue() { return null; }
    public static class AddressInfo {
        public static final int OFFICE_TYPE = 650;
        public static final int OTHER_USE_TYPE = 846;
        public static final int RESIDENTIAL_USE_TYPE = 893;
        public int getAddressType() { return 0; }
        public String[] getAddressDetails() { return null; }
    }
    public static class ContactDetail {
        public com.huawei.hms.ml.scan.HmsScan.PeopleName getPeopleName() { return null; }
        /**
         * Each call gives a new, empty list rather than the entries of a scanned contact.
         */
        public java.util.List<com.huawei.hms.ml.scan.HmsScan.AddressInfo> getAddressesInfos() { return new java.util.ArrayList<>(); }
        public java.util.List<com.huawei.hms.ml.scan.HmsScan.EmailContent> getEmailContents() { return new java.util.ArrayList<>(); }
        public String getCompany() { return null; }
        public java.util.List<com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber> getTelPhoneNumbers() { return new java.util.ArrayList<>(); }
        public String getTitle() { return null; }
        public String[] getContactLinks() { return null; }
    }
    public static class DriverInfo {
        public String getCity() { return null; }
        public String getProvince() { return null; }
        public String getAvenue() { return null; }
        public String getZipCode() { return null; }
        public String getDateOfBirth() { return null; }
        public String getCertificateType() { return null; }
        public String getDateOfExpire() { return null; }
        public String getGivenName() { return null; }
        public String getSex() { return null; }
        public String getDateOfIssue() { return null; }
        public String getCountryOfIssue() { return null; }
        public String getFamilyName() { return null; }
        public String getCertificateNumber() { return null; }
        public String getMiddleName() { return null; }
    }
    public static class EmailContent {
        public static final int OFFICE_USE_TYPE = 589;
        public static final int OTHER_USE_TYPE = 846;
        public static final int RESIDENTIAL_USE_TYPE = 893;
        public int getAddressType() { return 0; }
        public String getAddressInfo() { return null; }
        public String getBodyInfo() { return null; }
        public String getSubjectInfo() { return null; }
    }
    public static class EventInfo {
        public com.huawei.hms.ml.scan.HmsScan.EventTime getCloseTime() { return null; }
        public com.huawei.hms.ml.scan.HmsScan.EventTime getBeginTime() { return null; }
        public String getAbstractInfo() { return null; }
        public String getPlaceInfo() { return null; }
        public String getSponsor() { return null; }
        public String getCondition() { return null; }
        public String getTheme() { return null; }
    }
    public static class EventTime {
        public int getDay() { return 0; }
        public int getHours() { return 0; }
        public int getMinutes() { return 0; }
        public int getMonth() { return 0; }
        public int getSeconds() { return 0; }
        public int getYear() { return 0; }
        public boolean isUTCTime() { return false; }
        public String getOriginalValue() { return null; }
    }
    public static class LinkUrl {
        public String getTheme() { return null; }
        public String getLinkValue() { return null; }
    }
    public static class LocationCoordinate {
        public double getLatitude() { return 0; }
        public double getLongitude() { return 0; }
    }
    public static class PeopleName {
        public String getGivenName() { return null; }
        public String getFullName() { return null; }
        public String getFamilyName() { return null; }
        public String getMiddleName() { return null; }
        public String getNamePrefix() { return null; }
        public String getSpelling() { return null; }
        public String getNameSuffix() { return null; }
    }
    public static class SmsContent {
        public String getMsgContent() { return null; }
        public String getDestPhoneNumber() { return null; }
    }
    public static class TelPhoneNumber {
        public static final int CELLPHONE_NUMBER_USE_TYPE = 974;
        public static final int FAX_USE_TYPE = 573;
        public static final int OFFICE_USE_TYPE = 589;
        public static final int OTHER_USE_TYPE = 846;
        public static final int RESIDENTIAL_USE_TYPE = 893;
        public int getUseType() { return 0; }
        public String getTelPhoneNumber() { return null; }
    }
    public static class WiFiConnectionInfo {
        public static final int NO_PASSWORD_MODE_TYPE = 875;
        public static final int WEP_MODE_TYPE = 281;
        public static final int WPA_MODE_TYPE = 600;
        public int getCipherMode() { return 0; }
        public String getPassword() { return null; }
        public String getSsidNumber() { return null; }
    }
}
