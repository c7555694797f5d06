/*
 * Presents one scanned barcode through a single set of getters that work with either the HMS scan
 * kit or Firebase ML Vision. Each getter calls GlobalEnvSetting.isHms() once, casts the wrapped
 * object of that environment, passes a fixed text to XmsLog.d and forwards the call. Structured
 * payloads such as events, contacts, licences, emails, phones, places, SMS, links and WiFi data
 * come back as the nested wrapper classes. Each wrapper is built around a new XBox with the
 * library object in the slot of the active environment, and its getters route the same way. Static
 * getters give format, value-type and sub-type codes, read from HMS constants on one path and from
 * literal numbers on the other, so a code can only be compared with results read under the same
 * environment. None of the classes here declares fields of its own; each keeps only the XBox
 * handed to its constructor.
 */
package org.xms.f.ml.vision.barcode;

import android.graphics.Rect;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.List;

import org.xms.g.utils.Function;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.Utils;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XGettable;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * Wraps one detected barcode from either HmsScan or FirebaseVisionBarcode behind a single API.
 * Every method checks GlobalEnvSetting.isHms() on each call and casts the matching wrapped object,
 * so a wrapper must hold an object of the right type for whichever environment is active when it
 * is used. The nested classes wrap the structured payloads in the same way.
 */
public class ExtensionVisionBarcode extends XObject {
    /**
     * The box holds the object of the active environment. Everywhere in this file an HMS object is
     * passed as the second XBox argument and the other library's object as the first, with null in
     * the unused slot. Each HMS branch reads getHInstance() and each other branch reads
     * getGInstance().
     */
    public ExtensionVisionBarcode(org.xms.g.utils.XBox box) {
        // Hands the box to XObject unchanged. Nothing in this constructor checks that the box
        // holds an HmsScan or a FirebaseVisionBarcode, so a mismatched or empty box only shows up
        // later, when a getter's cast fails or the forwarded call meets a null object.
        super(box);
    }

    /**
     * The HMS branch maps to getBorderRect(). The null default is always overwritten, so a null
     * result comes from the library.
     */
    public Rect getBoundingBox() {
        Rect result = null;
        if (GlobalEnvSetting.isHms()) {
            // The log text is a fixed string describing the routed call and is not evaluated. If
            // the call below changes, this string has to be edited to match. The same holds for
            // every XmsLog.d line in this file.
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getBorderRect()");
            // getBorderRect() is the HMS counterpart of the bounding box. If getHInstance()
            // returns null, the cast to HmsScan still succeeds, because casting null is legal in
            // Java, and the method call then throws NullPointerException instead of returning
            // null.
            result = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getBorderRect();
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getBoundingBox()");
            // If getGInstance() yields null, as it would for a box built with the HMS object in
            // the second slot, this call throws NullPointerException. The Rect that is returned is
            // the library's own object; no copy is made in this method.
            result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getBoundingBox();
        }

        return result;
    }

    /**
     * The HMS branch maps to getEventInfo().
     */
    public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.CalendarEvent getCalendarEvent() {
        // Only one of the two library calls runs per invocation. The branch chosen here also
        // decides which XBox slot the new CalendarEvent is built with, so the wrapper that comes
        // back is only usable while the same environment stays active.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getEventInfo()");
            // The HMS event payload is held in temp so that it can be tested for null before a
            // wrapper is built around it. Without the test, a CalendarEvent would be created
            // around null and its getters would fail later.
            com.huawei.hms.ml.scan.HmsScan.EventInfo temp = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getEventInfo();
            // A null payload yields null rather than a wrapper around null. Callers therefore
            // check the returned wrapper for null, not its contents. The same rule holds for every
            // payload getter below.
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.CalendarEvent(new org.xms.g.utils.XBox(null, temp)) : null);
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getCalendarEvent()");
            com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getCalendarEvent();
            // The Firebase object goes in the first XBox slot, the reverse of the HMS branch
            // above. Swapping the arguments would make the wrapper's casts fail.
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.CalendarEvent(new org.xms.g.utils.XBox(temp, null)) : null);
        }

    }

    /**
     * The HMS branch maps to getContactDetail().
     */
    public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.ContactInfo getContactInfo() {
        // If the library returns no contact payload, this method returns null. Check the result
        // before calling getName(), getPhones() or any other ContactInfo getter on it.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getContactDetail()");
            // The HMS type is ContactDetail. The ContactInfo wrapper below casts its HMS slot back
            // to ContactDetail in every getter, so the object boxed here has to be of that type
            // for those casts to pass.
            com.huawei.hms.ml.scan.HmsScan.ContactDetail temp = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getContactDetail();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.ContactInfo(new org.xms.g.utils.XBox(null, temp)) : null);
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getContactInfo()");
            com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getContactInfo();
            // The Firebase ContactInfo goes in the first slot, which is the one ContactInfo's
            // non-HMS getters read through getGInstance().
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.ContactInfo(new org.xms.g.utils.XBox(temp, null)) : null);
        }

    }

    /**
     * The array is returned directly from the library, without wrapping, on both paths.
     */
    public android.graphics.Point[] getCornerPoints() {
        // The Point array is handed back as the library returns it. This method neither copies it
        // nor checks its length, and a null array passes through as null.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getCornerPoints()");
            return ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getCornerPoints();
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getCornerPoints()");
            return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getCornerPoints();
        }

    }

    /**
     * The HMS branch maps to getShowResult(). This is kept apart from getRawValue(), which maps to
     * getOriginalValue().
     */
    public String getDisplayValue() {
        // The String is returned as given. No trimming or null replacement happens here, so a null
        // from the library reaches the caller unchanged.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getShowResult()");
            return ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getShowResult();
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getDisplayValue()");
            return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getDisplayValue();
        }

    }

    /**
     * The HMS branch maps to getDriverInfo().
     */
    public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.DriverLicense getDriverLicense() {
        // DriverInfo on HMS and DriverLicense on Firebase are both wrapped by the DriverLicense
        // class below, whose getters map the field names between the two libraries, for example
        // getCity() to getAddressCity().
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getDriverInfo()");
            com.huawei.hms.ml.scan.HmsScan.DriverInfo temp = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getDriverInfo();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.DriverLicense(new org.xms.g.utils.XBox(null, temp)) : null);
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getDriverLicense()");
            com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getDriverLicense();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.DriverLicense(new org.xms.g.utils.XBox(temp, null)) : null);
        }

    }

    /**
     * Returns the single email payload of the barcode wrapped as Email, or null when the library
     * gives none. The HMS side reads getEmailContent() and the Firebase side getEmail(). The
     * wrapper is the same type as the elements of ContactInfo.getEmails() and uses the same slot
     * layout, so the same Email getters apply to both.
     */
    public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Email getEmail() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getEmailContent()");
            com.huawei.hms.ml.scan.HmsScan.EmailContent temp = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getEmailContent();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Email(new org.xms.g.utils.XBox(null, temp)) : null);
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getEmail()");
            com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getEmail();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Email(new org.xms.g.utils.XBox(temp, null)) : null);
        }

    }

    /**
     * The HMS path returns getScanType(), which matches the getFORMAT_* values of the HMS path.
     * The other path returns values matching the literal table in the format getters. Compare only
     * with getters called under the same environment.
     */
    public int getFormat() {
        // The int is forwarded without masking or translation. A test such as getFormat() ==
        // getFORMAT_QR_CODE() therefore compares it with 256 on the non-HMS path and with
        // HmsScanBase.QRCODE_SCAN_TYPE on the HMS path.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getScanType()");
            return ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getScanType();
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getFormat()");
            return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getFormat();
        }

    }

    /**
     * The HMS branch maps to getLocationCoordinate().
     */
    public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.GeoPoint getGeoPoint() {
        // On HMS the payload type is LocationCoordinate, wrapped as GeoPoint. The null test keeps
        // callers from getting a GeoPoint whose getLat() would call a method on a null object.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getLocationCoordinate()");
            com.huawei.hms.ml.scan.HmsScan.LocationCoordinate temp = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getLocationCoordinate();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.GeoPoint(new org.xms.g.utils.XBox(null, temp)) : null);
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getGeoPoint()");
            com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.GeoPoint temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getGeoPoint();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.GeoPoint(new org.xms.g.utils.XBox(temp, null)) : null);
        }

    }

    /**
     * Returns the one phone payload of the barcode as a Phone wrapper, or null when the library
     * returns none. HMS reads getTelPhoneNumber() on the HmsScan here. That is a different method
     * from TelPhoneNumber.getTelPhoneNumber(), used inside Phone.getNumber(), even though the
     * names match.
     */
    public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Phone getPhone() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getTelPhoneNumber()");
            com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber temp = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getTelPhoneNumber();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Phone(new org.xms.g.utils.XBox(null, temp)) : null);
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getPhone()");
            com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getPhone();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Phone(new org.xms.g.utils.XBox(temp, null)) : null);
        }

    }

    /**
     * The HMS branch maps to getOriginalValue(); compare with getDisplayValue(), which maps to
     * getShowResult().
     */
    public String getRawValue() {
        // Returns the String as the library gives it, without decoding or trimming. On HMS this is
        // getOriginalValue(), the same method name that CalendarDateTime.getRawValue() calls on
        // EventTime.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getOriginalValue()");
            return ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getOriginalValue();
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getRawValue()");
            return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getRawValue();
        }

    }

    /**
     * Returns the SMS payload wrapped as Sms, or null when the library gives none. HMS reads
     * getSmsContent(). The HMS SmsContent goes in the second box slot and the Firebase Sms in the
     * first, matching the casts inside Sms.
     */
    public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Sms getSms() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getSmsContent()");
            com.huawei.hms.ml.scan.HmsScan.SmsContent temp = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getSmsContent();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Sms(new org.xms.g.utils.XBox(null, temp)) : null);
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getSms()");
            com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Sms temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getSms();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Sms(new org.xms.g.utils.XBox(temp, null)) : null);
        }

    }

    /**
     * The HMS branch maps to getLinkUrl() and wraps the result as a UrlBookmark.
     */
    public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.UrlBookmark getUrl() {
        // The returned UrlBookmark holds both a title and the link text. UrlBookmark.getUrl()
        // returns a String, while this method returns the wrapper, so the link itself needs a
        // second call on the result.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getLinkUrl()");
            com.huawei.hms.ml.scan.HmsScan.LinkUrl temp = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getLinkUrl();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.UrlBookmark(new org.xms.g.utils.XBox(null, temp)) : null);
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getUrl()");
            com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.UrlBookmark temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getUrl();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.UrlBookmark(new org.xms.g.utils.XBox(temp, null)) : null);
        }

    }

    /**
     * The HMS branch maps to getScanTypeForm(). Compare the result with the getTYPE_* getters
     * called in the same environment, never with literals, because getTYPE_UNKNOWN() differs
     * between the two paths.
     */
    public int getValueType() {
        // For example, on the non-HMS path a WiFi payload is tested as getValueType() ==
        // getTYPE_WIFI(), which compares the forwarded int with 9. On the HMS path the same
        // expression compares it with HmsScan.WIFI_CONNECT_INFO_FORM.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getScanTypeForm()");
            return ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getScanTypeForm();
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getValueType()");
            return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getValueType();
        }

    }

    /**
     * The HMS branch maps to getWiFiConnectionInfo().
     */
    public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.WiFi getWifi() {
        // The HMS payload WiFiConnectionInfo is wrapped as WiFi. A null payload yields null, so
        // calling getSsid() or getPassword() on the result needs a null check first.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getWiFiConnectionInfo()");
            com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo temp = ((com.huawei.hms.ml.scan.HmsScan) this.getHInstance()).getWiFiConnectionInfo();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.WiFi(new org.xms.g.utils.XBox(null, temp)) : null);
        } else {
            XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getWifi()");
            com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode) this.getGInstance()).getWifi();
            return (temp != null ? new org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.WiFi(new org.xms.g.utils.XBox(temp, null)) : null);
        }

    }

    /**
     * Returns false for null and for anything that is not XGettable. Only the object of the
     * currently active environment is tested, so the same object can pass or fail depending on
     * GlobalEnvSetting.isHms().
     */
    public static boolean isInstance(Object o) {
        // Checks the argument's type before either getter is called, so the casts to XGettable on
        // the next lines cannot fail.
        if (!(o instanceof XGettable)) {
            return false;
        } else {
            if (GlobalEnvSetting.isHms()) {
                // If getHInstance() returns null, instanceof gives false, so an object holding
                // nothing in the HMS slot is not counted as an instance.
                return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan);
            } else {
                // Same test against the first slot. An object that holds an HmsScan only in its
                // second slot fails here while the non-HMS path is active.
                return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode);
            }
        }
    }

    /**
     * A plain Java cast: null passes through as null, and any other non-ExtensionVisionBarcode
     * object throws ClassCastException. isInstance() is not consulted; it checks the wrapped
     * object, while this checks the wrapper's own class.
     */
    public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode dynamicCast(Object o) {
        // Because only the wrapper's own class is checked, a cast that succeeds can still give a
        // wrapper whose getters throw, if its box holds the other environment's object.
        return (ExtensionVisionBarcode) o;
    }

    /**
     * Returns 0 whichever environment is active. The HMS field named in the log line is not read,
     * so the two paths cannot disagree on this value.
     */
    public static int getFORMAT_ALL_FORMATS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.ALL_SCAN_TYPE");
            // Both branches return the same literal; only the log text differs between them.
            return 0;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_ALL_FORMATS");
            return 0;
        }

    }

    /**
     * On the non-HMS path the format values are single distinct bits: CODE_128 1, CODE_39 2,
     * CODE_93 4, CODABAR 8, DATA_MATRIX 16, EAN_13 32, EAN_8 64, ITF 128, QR_CODE 256, UPC_A 512,
     * UPC_E 1024, PDF417 2048, AZTEC 4096. Any OR of them can be split back into its parts; for
     * example QR_CODE | EAN_13 = 256 | 32 = 288. The HMS path reads HmsScanBase fields instead, so
     * never mix a number from one path with the other.
     */
    public static int getFORMAT_AZTEC() {
        // On HMS the value comes from HmsScanBase rather than a literal, so its number is whatever
        // the linked HMS library defines, and it need not match any of the non-HMS bits.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.AZTEC_SCAN_TYPE");
            return HmsScanBase.AZTEC_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_AZTEC");
            // 4096 is 1 << 12, the highest bit in the non-HMS table. OR-ing all thirteen non-HMS
            // format values gives 8191, which is not what getFORMAT_ALL_FORMATS() returns.
            return 4096;
        }

    }

    /**
     * On the non-HMS path 8 is 1 << 3. To test a combined mask, use (mask & getFORMAT_CODABAR())
     * != 0; for example, 8 | 256 = 264, and 264 & 8 = 8, so CODABAR is present.
     */
    public static int getFORMAT_CODABAR() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.CODABAR_SCAN_TYPE");
            return HmsScanBase.CODABAR_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_CODABAR");
            return 8;
        }

    }

    /**
     * 1 is the lowest bit on the non-HMS path. The HMS branch reads CODE128_SCAN_TYPE, named
     * without the underscore used in the Firebase name.
     */
    public static int getFORMAT_CODE_128() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.CODE128_SCAN_TYPE");
            return HmsScanBase.CODE128_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_CODE_128");
            return 1;
        }

    }

    /**
     * 2 is 1 << 1 on the non-HMS path. The HMS branch reads CODE39_SCAN_TYPE from HmsScanBase.
     */
    public static int getFORMAT_CODE_39() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.CODE39_SCAN_TYPE");
            return HmsScanBase.CODE39_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_CODE_39");
            return 2;
        }

    }

    /**
     * 4 is 1 << 2. Together with CODE_128 and CODE_39, the three lowest bits give 1 | 2 | 4 = 7 on
     * the non-HMS path.
     */
    public static int getFORMAT_CODE_93() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.CODE93_SCAN_TYPE");
            return HmsScanBase.CODE93_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_CODE_93");
            return 4;
        }

    }

    /**
     * 16 is 1 << 4 on the non-HMS path. HMS names the constant DATAMATRIX_SCAN_TYPE, without an
     * underscore inside the format name.
     */
    public static int getFORMAT_DATA_MATRIX() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.DATAMATRIX_SCAN_TYPE");
            return HmsScanBase.DATAMATRIX_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_DATA_MATRIX");
            return 16;
        }

    }

    /**
     * 32 is 1 << 5. Since EAN_8 is 64, a non-HMS mask for both EAN forms is 32 | 64 = 96.
     */
    public static int getFORMAT_EAN_13() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.EAN13_SCAN_TYPE");
            return HmsScanBase.EAN13_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_EAN_13");
            return 32;
        }

    }

    /**
     * 64 is 1 << 6. For example, 96 & 64 = 64 shows that EAN_8 is present in the combined EAN mask
     * built above.
     */
    public static int getFORMAT_EAN_8() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.EAN8_SCAN_TYPE");
            return HmsScanBase.EAN8_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_EAN_8");
            return 64;
        }

    }

    /**
     * 128 is 1 << 7 on the non-HMS path. The HMS branch reads ITF14_SCAN_TYPE, so the two names
     * differ by the 14 suffix.
     */
    public static int getFORMAT_ITF() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.ITF14_SCAN_TYPE");
            return HmsScanBase.ITF14_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_ITF");
            return 128;
        }

    }

    /**
     * 2048 is 1 << 11 on the non-HMS path. The HMS branch reads PDF417_SCAN_TYPE from HmsScanBase.
     */
    public static int getFORMAT_PDF417() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.PDF417_SCAN_TYPE");
            return HmsScanBase.PDF417_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_PDF417");
            return 2048;
        }

    }

    /**
     * 256 is 1 << 8. A non-HMS mask of QR_CODE and AZTEC is 256 | 4096 = 4352, and 4352 & 256 =
     * 256 confirms the QR bit.
     */
    public static int getFORMAT_QR_CODE() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.QRCODE_SCAN_TYPE");
            return HmsScanBase.QRCODE_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_QR_CODE");
            return 256;
        }

    }

    /**
     * On the non-HMS path this is -1, which matches none of the single-bit format values and
     * differs from ALL_FORMATS (0). The HMS path returns HmsScanBase.FORMAT_UNKNOWN.
     */
    public static int getFORMAT_UNKNOWN() {
        // -1 has every bit set in two's complement, so (-1 & x) is non-zero for any format bit x.
        // Test for unknown with == rather than with a bit mask.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.FORMAT_UNKNOWN");
            return HmsScanBase.FORMAT_UNKNOWN;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_UNKNOWN");
            return -1;
        }

    }

    /**
     * 512 is 1 << 9 on the non-HMS path. HMS names the constant UPCCODE_A_SCAN_TYPE.
     */
    public static int getFORMAT_UPC_A() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.UPCCODE_A_SCAN_TYPE");
            return HmsScanBase.UPCCODE_A_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_UPC_A");
            return 512;
        }

    }

    /**
     * 1024 is 1 << 10. UPC_A and UPC_E together give 512 | 1024 = 1536 on the non-HMS path.
     */
    public static int getFORMAT_UPC_E() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.UPCCODE_E_SCAN_TYPE");
            return HmsScanBase.UPCCODE_E_SCAN_TYPE;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.FORMAT_UPC_E");
            return 1024;
        }

    }

    /**
     * On the non-HMS path the value types are the literals 0 to 12: unknown 0, contact 1, email 2,
     * ISBN 3, phone 4, product 5, SMS 6, text 7, URL 8, WiFi 9, geo 10, calendar 11, driver
     * licence 12. They are plain codes, not bit flags, so compare them with == and never combine
     * them.
     */
    public static int getTYPE_CALENDAR_EVENT() {
        // The HMS branch reads HmsScan.EVENT_INFO_FORM. Unlike the format getters, which read
        // HmsScanBase, the value-type getters read their constants from HmsScan.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.EVENT_INFO_FORM");
            return com.huawei.hms.ml.scan.HmsScan.EVENT_INFO_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_CALENDAR_EVENT");
            return 11;
        }

    }

    /**
     * 1 on the non-HMS path. HMS reads CONTACT_DETAIL_FORM, whose name mirrors the ContactDetail
     * type that getContactInfo() wraps.
     */
    public static int getTYPE_CONTACT_INFO() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.CONTACT_DETAIL_FORM");
            return com.huawei.hms.ml.scan.HmsScan.CONTACT_DETAIL_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_CONTACT_INFO");
            return 1;
        }

    }

    /**
     * 12 is the highest non-HMS value-type code. The HMS branch reads DRIVER_INFO_FORM.
     */
    public static int getTYPE_DRIVER_LICENSE() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.DRIVER_INFO_FORM");
            return com.huawei.hms.ml.scan.HmsScan.DRIVER_INFO_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_DRIVER_LICENSE");
            return 12;
        }

    }

    /**
     * 2 on the non-HMS path, which is also Email.getTYPE_HOME()'s number there. The two answer
     * different questions, so compare value types only with getValueType().
     */
    public static int getTYPE_EMAIL() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.EMAIL_CONTENT_FORM");
            return com.huawei.hms.ml.scan.HmsScan.EMAIL_CONTENT_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_EMAIL");
            return 2;
        }

    }

    /**
     * 10 on the non-HMS path. The HMS branch reads LOCATION_COORDINATE_FORM.
     */
    public static int getTYPE_GEO() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.LOCATION_COORDINATE_FORM");
            return com.huawei.hms.ml.scan.HmsScan.LOCATION_COORDINATE_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_GEO");
            return 10;
        }

    }

    /**
     * 3 on the non-HMS path. No payload getter in this class returns an ISBN object; getRawValue()
     * and getDisplayValue() are the only String getters on the barcode wrapper itself.
     */
    public static int getTYPE_ISBN() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.ISBN_NUMBER_FORM");
            return com.huawei.hms.ml.scan.HmsScan.ISBN_NUMBER_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_ISBN");
            return 3;
        }

    }

    /**
     * 4 on the non-HMS path, the same number as Phone.getTYPE_MOBILE() there. They belong to
     * different getters and must not be compared with each other.
     */
    public static int getTYPE_PHONE() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.TEL_PHONE_NUMBER_FORM");
            return com.huawei.hms.ml.scan.HmsScan.TEL_PHONE_NUMBER_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_PHONE");
            return 4;
        }

    }

    /**
     * 5 on the non-HMS path. HMS reads ARTICLE_NUMBER_FORM. As with ISBN, no structured wrapper
     * for this type exists in this class.
     */
    public static int getTYPE_PRODUCT() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.ARTICLE_NUMBER_FORM");
            return com.huawei.hms.ml.scan.HmsScan.ARTICLE_NUMBER_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_PRODUCT");
            return 5;
        }

    }

    /**
     * 6 on the non-HMS path. The HMS branch reads SMS_FORM from HmsScan.
     */
    public static int getTYPE_SMS() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.SMS_FORM");
            return com.huawei.hms.ml.scan.HmsScan.SMS_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_SMS");
            return 6;
        }

    }

    /**
     * 7 on the non-HMS path. The HMS branch reads PURE_TEXT_FORM from HmsScan.
     */
    public static int getTYPE_TEXT() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.PURE_TEXT_FORM");
            return com.huawei.hms.ml.scan.HmsScan.PURE_TEXT_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_TEXT");
            return 7;
        }

    }

    /**
     * Unlike most getters here, this returns a different number per environment: -1 on the HMS
     * path and 0 on the other. Test getValueType() against this getter rather than a literal. On
     * the non-HMS path, 0 is the lowest of the value-type literals 0 to 12.
     */
    public static int getTYPE_UNKNOWN() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.OTHER_FORM");
            // The HMS branch returns the literal -1 and does not read the constant named in its
            // log text.
            return -1;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_UNKNOWN");
            return 0;
        }

    }

    /**
     * On the non-HMS path this is 8, the same number as getFORMAT_CODABAR(). Compare format values
     * only with getFormat() and value-type values only with getValueType().
     */
    public static int getTYPE_URL() {
        // The HMS branch reads URL_FORM from HmsScan.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.URL_FORM");
            return com.huawei.hms.ml.scan.HmsScan.URL_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_URL");
            return 8;
        }

    }

    /**
     * 9 on the non-HMS path. The HMS branch reads WIFI_CONNECT_INFO_FORM.
     */
    public static int getTYPE_WIFI() {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.WIFI_CONNECT_INFO_FORM");
            return com.huawei.hms.ml.scan.HmsScan.WIFI_CONNECT_INFO_FORM;
        } else {
            XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.TYPE_WIFI");
            return 9;
        }

    }

    /**
     * Wraps HmsScan.AddressInfo or FirebaseVisionBarcode.Address. Instances are built by
     * ContactInfo.getAddresses().
     */
    public static class Address extends XObject {
        /**
         * Keeps only the box. getAddressLines(), getType() and getTYPE_WORK() need the active slot
         * to hold an AddressInfo on HMS or an Address on Firebase, or their casts fail.
         */
        public Address(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * The HMS branch maps to getAddressDetails(). The array is returned as the library gives
         * it, without wrapping.
         */
        public String[] getAddressLines() {
            // The flag is stored in a local for this call only; every later call reads
            // GlobalEnvSetting.isHms() again.
            boolean isHMS = GlobalEnvSetting.isHms();
            String[] result = null;
            if (isHMS) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.AddressInfo) this.getHInstance()).getAddressDetails()");
                // The String[] from getAddressDetails() is returned as is. Its length and any null
                // entries are whatever the library produced.
                result = ((com.huawei.hms.ml.scan.HmsScan.AddressInfo) this.getHInstance()).getAddressDetails();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Address) this.getGInstance()).getAddressLines()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Address) this.getGInstance()).getAddressLines();
            }

            return result;
        }

        /**
         * Returns the library's address-use code. Compare it with Address.getTYPE_HOME(),
         * getTYPE_UNKNOWN() or getTYPE_WORK() under the same environment; on the non-HMS path
         * those are 2, 0 and 1, and the HMS branch forwards getAddressType().
         */
        public int getType() {
            boolean isHms = GlobalEnvSetting.isHms();
            // The 0 default is always overwritten, since both branches assign result. A 0 returned
            // here comes from the library, not from this default.
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.AddressInfo) this.getHInstance()).getAddressType()");
                result = ((com.huawei.hms.ml.scan.HmsScan.AddressInfo) this.getHInstance()).getAddressType();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Address) this.getGInstance()).getType()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Address) this.getGInstance()).getType();
            }

            return result;
        }

        /**
         * Returns false for null and for non-XGettable objects. Only the wrapped object of the
         * active environment is tested.
         */
        public static boolean isInstance(Object o) {
            // Same two-step test as the outer isInstance(), but against AddressInfo or Address. An
            // Address built by ContactInfo.getAddresses() passes under the environment that built
            // it, while the ContactInfo that produced it fails, because its slot holds a
            // ContactDetail or ContactInfo.
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.AddressInfo);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Address);
                }
            }
        }

        /**
         * A plain cast: null gives null, and any other type throws ClassCastException without
         * consulting isInstance().
         */
        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Address dynamicCast(Object o) {
            return (ExtensionVisionBarcode.Address) o;
        }

        /**
         * Address type values on the non-HMS path: unknown 0, work 1, home 2. getType() on an
         * Address should be compared with these getters in the same environment.
         */
        public static int getTYPE_HOME() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.AddressInfo.RESIDENTIAL_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.AddressInfo.RESIDENTIAL_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Address.TYPE_HOME");
                // 2 equals Email.getTYPE_HOME() on this path, but the two come from different
                // classes and are equal only by value.
                return 2;
            }

        }

        /**
         * 0 on the non-HMS path. The HMS branch reads AddressInfo.OTHER_USE_TYPE.
         */
        public static int getTYPE_UNKNOWN() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.AddressInfo.OTHER_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.AddressInfo.OTHER_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Address.TYPE_UNKNOWN");
                return 0;
            }

        }

        /**
         * Unlike getTYPE_HOME() and getTYPE_UNKNOWN() in this class, this is an instance getter,
         * so callers need an Address object even though the result is a constant. HMS yields
         * AddressInfo.OFFICE_TYPE and the other path yields 1.
         */
        public int getTYPE_WORK() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.AddressInfo) this.getHInstance()).OFFICE_TYPE");
                // the wrapped instance is cast even though only a constant is returned
                HmsScan.AddressInfo hInstance = (HmsScan.AddressInfo) this.getHInstance();
                return com.huawei.hms.ml.scan.HmsScan.AddressInfo.OFFICE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Address) this.getGInstance()).TYPE_WORK");
                // As in the HMS branch, the cast runs before the constant is returned. A wrapped
                // object that is not a FirebaseVisionBarcode.Address throws ClassCastException
                // instead of yielding 1.
                FirebaseVisionBarcode.Address gInstance = (FirebaseVisionBarcode.Address) this.getGInstance();
                return 1;
            }

        }
    }

    /**
     * Wraps HmsScan.EventTime or FirebaseVisionBarcode.CalendarDateTime. The field getters pass
     * the library's numbers through unchanged, so any range or base (for example, which month
     * number is first) comes from the library, not from this class.
     */
    public static class CalendarDateTime extends XObject {
        /**
         * The box must hold an HmsScan.EventTime in the HMS slot or a Firebase CalendarDateTime in
         * the other. CalendarEvent.getStart() and getEnd() build it that way.
         */
        public CalendarDateTime(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * Forwards the library's day number. The 0 default is overwritten by whichever branch
         * runs.
         */
        public int getDay() {
            boolean isHms = GlobalEnvSetting.isHms();
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getDay()");
                result = ((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getDay();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getDay()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getDay();
            }

            return result;
        }

        /**
         * Forwards the hour as the library reports it. Whether it is UTC is given by isUtc(),
         * which is a separate library call.
         */
        public int getHours() {
            boolean isHms = GlobalEnvSetting.isHms();
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getHours()");
                result = ((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getHours();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getHours()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getHours();
            }

            return result;
        }

        /**
         * Forwards the minute field unchanged; no carry into hours and no range check happens
         * here.
         */
        public int getMinutes() {
            boolean isHms = GlobalEnvSetting.isHms();
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getMinutes()");
                result = ((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getMinutes();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getMinutes()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getMinutes();
            }

            return result;
        }

        /**
         * Forwards the month number as given. Passing it to java.util.Calendar, whose months start
         * at 0, needs a check of which base the active library uses.
         */
        public int getMonth() {
            boolean isHms = GlobalEnvSetting.isHms();
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getMonth()");
                result = ((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getMonth();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getMonth()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getMonth();
            }

            return result;
        }

        /**
         * Returns the unparsed date-time text. The numeric getters above are read separately and
         * are not derived from this string here.
         */
        public String getRawValue() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getOriginalValue()");
                return ((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getOriginalValue();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getRawValue()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getRawValue();
            }

        }

        /**
         * Forwards seconds unchanged. This wrapper has no getter for any finer time unit.
         */
        public int getSeconds() {
            boolean isHms = GlobalEnvSetting.isHms();
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getSeconds()");
                result = ((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getSeconds();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getSeconds()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getSeconds();
            }

            return result;
        }

        /**
         * Forwards the year as an int, with no century or offset adjustment here.
         */
        public int getYear() {
            boolean isHms = GlobalEnvSetting.isHms();
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getYear()");
                result = ((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).getYear();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getYear()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).getYear();
            }

            return result;
        }

        /**
         * The HMS branch maps to isUTCTime(). The false default is always overwritten, since both
         * branches assign result.
         */
        public boolean isUtc() {
            boolean isHms = GlobalEnvSetting.isHms();
            boolean result = false;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).isUTCTime()");
                result = ((com.huawei.hms.ml.scan.HmsScan.EventTime) this.getHInstance()).isUTCTime();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).isUtc()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime) this.getGInstance()).isUtc();
            }

            return result;
        }

        /**
         * Tests the active slot for EventTime or Firebase CalendarDateTime. A CalendarEvent
         * wrapper fails this test, since its slot holds EventInfo or CalendarEvent.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.EventTime);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.CalendarDateTime dynamicCast(Object o) {
            return (ExtensionVisionBarcode.CalendarDateTime) o;
        }
    }

    /**
     * Wraps HmsScan.EventInfo or FirebaseVisionBarcode.CalendarEvent. Instances come from
     * getCalendarEvent(), which returns null instead of an instance when there is no event.
     */
    public static class CalendarEvent extends XObject {
        public CalendarEvent(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * The HMS branch maps to getAbstractInfo().
         */
        public String getDescription() {
            // Returns the library's String unchanged; a null description is passed on as null.
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getAbstractInfo()");
                return ((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getAbstractInfo();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getDescription()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getDescription();
            }

        }

        /**
         * The HMS branch reads getCloseTime(). A null end time yields null, not an empty
         * CalendarDateTime.
         */
        public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.CalendarDateTime getEnd() {
            // The flag is read once, so the null test and the slot layout of the new wrapper
            // follow the same branch that read the end time.
            boolean isHms = GlobalEnvSetting.isHms();
            CalendarDateTime result = null;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getCloseTime()");
                com.huawei.hms.ml.scan.HmsScan.EventTime temp = ((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getCloseTime();
                result = (temp != null ? new CalendarDateTime(new org.xms.g.utils.XBox(null, temp)) : null);
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getEnd()");
                com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getEnd();
                result = (temp != null ? new CalendarDateTime(new org.xms.g.utils.XBox(temp, null)) : null);
            }

            return result;
        }

        /**
         * The HMS branch maps to getPlaceInfo().
         */
        public String getLocation() {
            // The location is free text from the library. It is not turned into a GeoPoint here.
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getPlaceInfo()");
                return ((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getPlaceInfo();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getLocation()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getLocation();
            }

        }

        /**
         * The HMS branch maps to getSponsor().
         */
        public String getOrganizer() {
            // Returns the organizer as a plain String, not as a PersonName or ContactInfo wrapper.
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getSponsor()");
                return ((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getSponsor();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getOrganizer()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getOrganizer();
            }

        }

        /**
         * The HMS branch reads getBeginTime(). A null start time yields null, not an empty
         * CalendarDateTime.
         */
        public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.CalendarDateTime getStart() {
            // Each call builds a new CalendarDateTime around the library's start time, so two
            // calls return two distinct wrapper objects, and == between them is false.
            boolean isHms = GlobalEnvSetting.isHms();
            CalendarDateTime result = null;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getBeginTime()");
                com.huawei.hms.ml.scan.HmsScan.EventTime temp = ((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getBeginTime();
                result = (temp != null ? new CalendarDateTime(new org.xms.g.utils.XBox(null, temp)) : null);
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getStart()");
                com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarDateTime temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getStart();
                result = (temp != null ? new CalendarDateTime(new org.xms.g.utils.XBox(temp, null)) : null);
            }

            return result;
        }

        /**
         * The HMS branch maps to getCondition().
         */
        public String getStatus() {
            // The status is a String from the library; it is not checked against any set of values
            // here.
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getCondition()");
                return ((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getCondition();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getStatus()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getStatus();
            }

        }

        /**
         * The HMS branch maps to getTheme(); UrlBookmark.getTitle() maps to the same HMS name on a
         * different type.
         */
        public String getSummary() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getTheme()");
                return ((com.huawei.hms.ml.scan.HmsScan.EventInfo) this.getHInstance()).getTheme();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getSummary()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent) this.getGInstance()).getSummary();
            }

        }

        /**
         * Tests the active slot for EventInfo or Firebase CalendarEvent. A CalendarDateTime from
         * getStart() or getEnd() fails this test.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.EventInfo);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.CalendarEvent);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.CalendarEvent dynamicCast(Object o) {
            return (ExtensionVisionBarcode.CalendarEvent) o;
        }
    }

    /**
     * Wraps HmsScan.ContactDetail or FirebaseVisionBarcode.ContactInfo. The list getters wrap each
     * element; the String getters pass values through.
     */
    public static class ContactInfo extends XObject {
        public ContactInfo(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * Each element of the library list is wrapped in its own Address, with the library object
         * in the slot for the active environment. The list this returns is the one built by
         * Utils.mapCollection.
         */
        public List<org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Address> getAddresses() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getAddressesInfos()");
                Function<HmsScan.AddressInfo, Address> fromFunInner = new Function<HmsScan.AddressInfo, Address>() {
                    @Override
                    public Address apply(HmsScan.AddressInfo info) {
                        // A new XBox is made for each element, so no two Address wrappers share a
                        // box. The function and the library list are passed together to
                        // Utils.mapCollection.
                        return new Address(new XBox(null, info));
                    }
                };
                // The raw List cast skips the generic check. The element type here rests only on
                // fromFunInner returning Address, so a change to the function's return type would
                // not be caught at compile time.
                return (List) Utils.mapCollection(((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getAddressesInfos(), fromFunInner);
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getAddresses()");
                Function<FirebaseVisionBarcode.Address, Address> fromFunInner = new Function<FirebaseVisionBarcode.Address, Address>() {
                    @Override
                    public Address apply(FirebaseVisionBarcode.Address address) {
                        // Firebase addresses are boxed in the first slot, so Address.getType() and
                        // getAddressLines() reach them through getGInstance().
                        return new Address(new XBox(address, null));
                    }
                };
                // Same raw cast as the HMS branch. Each FirebaseVisionBarcode.Address goes in the
                // first XBox slot.
                return (List) Utils.mapCollection(((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getAddresses(), fromFunInner);
            }

        }

        /**
         * Each library email entry is wrapped as an Email, in the same box slot as the
         * single-email getter uses for the same environment.
         */
        public List<org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Email> getEmails() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getEmailContents()");
                Function<HmsScan.EmailContent, Email> fromFunInner = new Function<HmsScan.EmailContent, Email>() {
                    @Override
                    public Email apply(HmsScan.EmailContent content) {
                        return new Email(new XBox(null, content));
                    }
                };
                // The raw List cast is unchecked; the element type depends only on fromFunInner
                // returning Email.
                return (List) Utils.mapCollection(((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getEmailContents(), fromFunInner);
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getEmails()");
                Function<FirebaseVisionBarcode.Email, Email> fromFunInner = new Function<FirebaseVisionBarcode.Email, Email>() {
                    @Override
                    public Email apply(FirebaseVisionBarcode.Email email) {
                        return new Email(new XBox(email, null));
                    }
                };
                // Unlike getName(), the list getters make no null test of their own. What comes
                // back for a contact without emails depends on the library list and on
                // Utils.mapCollection.
                return (List) Utils.mapCollection(((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getEmails(), fromFunInner);
            }

        }

        /**
         * The HMS branch reads getPeopleName(). A null name yields null rather than a wrapper.
         */
        public org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.PersonName getName() {
            boolean isHms = GlobalEnvSetting.isHms();
            PersonName result = null;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getPeopleName()");
                // getPeopleName() is the HMS field. The PersonName built from it reads
                // getGivenName(), getFamilyName() and the other HMS name parts.
                com.huawei.hms.ml.scan.HmsScan.PeopleName temp = ((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getPeopleName();
                result = (temp != null ? new PersonName(new org.xms.g.utils.XBox(null, temp)) : null);
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getName()");
                com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName temp = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getName();
                result = (temp != null ? new PersonName(new org.xms.g.utils.XBox(temp, null)) : null);
            }

            return result;
        }

        /**
         * The HMS branch maps to getCompany().
         */
        public String getOrganization() {
            // The company String is passed on unchanged, null included.
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getCompany()");
                return ((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getCompany();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getOrganization()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getOrganization();
            }

        }

        /**
         * Each number becomes a Phone wrapper. These wrappers answer the same getters as the one
         * returned by ExtensionVisionBarcode.getPhone().
         */
        public List<org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Phone> getPhones() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getTelPhoneNumbers()");
                Function<HmsScan.TelPhoneNumber, Phone> fromFunInner = new Function<HmsScan.TelPhoneNumber, Phone>() {
                    @Override
                    public Phone apply(HmsScan.TelPhoneNumber number) {
                        // Each number is boxed separately, with the HMS object second.
                        // Phone.getType() then reads getUseType() on it.
                        return new Phone(new XBox(null, number));
                    }
                };
                // The raw List cast is unchecked; the element type depends only on fromFunInner
                // returning Phone.
                return (List) Utils.mapCollection(((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getTelPhoneNumbers(), fromFunInner);
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getPhones()");
                Function<FirebaseVisionBarcode.Phone, Phone> fromFunInner = new Function<FirebaseVisionBarcode.Phone, Phone>() {
                    @Override
                    public Phone apply(FirebaseVisionBarcode.Phone phone) {
                        return new Phone(new XBox(phone, null));
                    }
                };
                // The Firebase phones are boxed in the first slot, so Phone.getNumber() reads them
                // through getGInstance().
                return (List) Utils.mapCollection(((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getPhones(), fromFunInner);
            }

        }

        /**
         * Both libraries name this method getTitle(), so the only routing is the cast; the String
         * is returned as given.
         */
        public String getTitle() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getTitle()");
                return ((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getTitle();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getTitle()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getTitle();
            }

        }

        /**
         * The HMS branch maps to getContactLinks(). The array is returned as the library gives it,
         * without wrapping.
         */
        public String[] getUrls() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getContactLinks()");
                return ((com.huawei.hms.ml.scan.HmsScan.ContactDetail) this.getHInstance()).getContactLinks();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getUrls()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo) this.getGInstance()).getUrls();
            }

        }

        /**
         * Tests the active slot for ContactDetail or Firebase ContactInfo. The outer
         * ExtensionVisionBarcode fails this test, since its slot holds an HmsScan or
         * FirebaseVisionBarcode.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.ContactDetail);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.ContactInfo);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.ContactInfo dynamicCast(Object o) {
            return (ExtensionVisionBarcode.ContactInfo) o;
        }
    }

    /**
     * Wraps HmsScan.DriverInfo or FirebaseVisionBarcode.DriverLicense. Every getter returns the
     * library's String unchanged, including date fields, which are not parsed here.
     */
    public static class DriverLicense extends XObject {
        public DriverLicense(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * The HMS branch maps to getCity(); the String is returned as given.
         */
        public String getAddressCity() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getCity()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getCity();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getAddressCity()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getAddressCity();
            }

        }

        /**
         * The HMS branch maps to getProvince().
         */
        public String getAddressState() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getProvince()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getProvince();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getAddressState()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getAddressState();
            }

        }

        /**
         * The HMS branch maps to getAvenue().
         */
        public String getAddressStreet() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getAvenue()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getAvenue();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getAddressStreet()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getAddressStreet();
            }

        }

        /**
         * The HMS branch maps to getZipCode(). The code stays a String, so leading zeros survive;
         * nothing here parses it as a number.
         */
        public String getAddressZip() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getZipCode()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getZipCode();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getAddressZip()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getAddressZip();
            }

        }

        /**
         * Returned as the library's String; no date parsing or format check happens here. The same
         * holds for the issue and expiry dates.
         */
        public String getBirthDate() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getDateOfBirth()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getDateOfBirth();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getBirthDate()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getBirthDate();
            }

        }

        /**
         * The HMS branch maps to getCertificateType().
         */
        public String getDocumentType() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getCertificateType()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getCertificateType();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getDocumentType()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getDocumentType();
            }

        }

        /**
         * The HMS branch maps to getDateOfExpire(). Comparing the expiry date with the issue date
         * needs parsing by the caller, since both stay Strings.
         */
        public String getExpiryDate() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getDateOfExpire()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getDateOfExpire();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getExpiryDate()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getExpiryDate();
            }

        }

        /**
         * The HMS branch maps to getGivenName(), the same method name PersonName.getFirst() calls
         * on PeopleName.
         */
        public String getFirstName() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getGivenName()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getGivenName();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getFirstName()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getFirstName();
            }

        }

        /**
         * The HMS branch maps to getSex(); the String is not checked against any set of values
         * here.
         */
        public String getGender() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getSex()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getSex();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getGender()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getGender();
            }

        }

        /**
         * The HMS branch maps to getDateOfIssue().
         */
        public String getIssueDate() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getDateOfIssue()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getDateOfIssue();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getIssueDate()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getIssueDate();
            }

        }

        /**
         * The HMS branch maps to getCountryOfIssue(). The String is not normalised to any country
         * code format here.
         */
        public String getIssuingCountry() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getCountryOfIssue()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getCountryOfIssue();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getIssuingCountry()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getIssuingCountry();
            }

        }

        /**
         * The HMS branch maps to getFamilyName(), as PersonName.getLast() does on PeopleName.
         */
        public String getLastName() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getFamilyName()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getFamilyName();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getLastName()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getLastName();
            }

        }

        /**
         * The HMS branch maps to getCertificateNumber().
         */
        public String getLicenseNumber() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getCertificateNumber()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getCertificateNumber();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getLicenseNumber()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getLicenseNumber();
            }

        }

        /**
         * Both libraries name this method getMiddleName(), so only the cast differs between the
         * branches.
         */
        public String getMiddleName() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getMiddleName()");
                return ((com.huawei.hms.ml.scan.HmsScan.DriverInfo) this.getHInstance()).getMiddleName();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getMiddleName()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense) this.getGInstance()).getMiddleName();
            }

        }

        /**
         * Tests the active slot for DriverInfo or Firebase DriverLicense.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.DriverInfo);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.DriverLicense);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.DriverLicense dynamicCast(Object o) {
            return (ExtensionVisionBarcode.DriverLicense) o;
        }
    }

    /**
     * Wraps HmsScan.EmailContent or FirebaseVisionBarcode.Email. Built both by
     * ExtensionVisionBarcode.getEmail() and for each element of ContactInfo.getEmails().
     */
    public static class Email extends XObject {
        public Email(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * The HMS branch maps to getAddressInfo() and returns a String, unlike the Address wrapper
         * type.
         */
        public String getAddress() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EmailContent) this.getHInstance()).getAddressInfo()");
                return ((com.huawei.hms.ml.scan.HmsScan.EmailContent) this.getHInstance()).getAddressInfo();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email) this.getGInstance()).getAddress()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email) this.getGInstance()).getAddress();
            }

        }

        public String getBody() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EmailContent) this.getHInstance()).getBodyInfo()");
                return ((com.huawei.hms.ml.scan.HmsScan.EmailContent) this.getHInstance()).getBodyInfo();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email) this.getGInstance()).getBody()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email) this.getGInstance()).getBody();
            }

        }

        /**
         * The HMS branch maps to getSubjectInfo(); a null subject passes through as null.
         */
        public String getSubject() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EmailContent) this.getHInstance()).getSubjectInfo()");
                return ((com.huawei.hms.ml.scan.HmsScan.EmailContent) this.getHInstance()).getSubjectInfo();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email) this.getGInstance()).getSubject()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email) this.getGInstance()).getSubject();
            }

        }

        /**
         * The HMS branch maps to EmailContent.getAddressType(). Compare the result with
         * Email.getTYPE_* from the same environment.
         */
        public int getType() {
            boolean isHms = GlobalEnvSetting.isHms();
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.EmailContent) this.getHInstance()).getAddressType()");
                result = ((com.huawei.hms.ml.scan.HmsScan.EmailContent) this.getHInstance()).getAddressType();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email) this.getGInstance()).getType()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email) this.getGInstance()).getType();
            }

            return result;
        }

        /**
         * Tests the active slot for EmailContent or Firebase Email. Wrappers from getEmail() and
         * from ContactInfo.getEmails() box the same types, so both pass under the environment that
         * built them.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.EmailContent);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Email dynamicCast(Object o) {
            return (ExtensionVisionBarcode.Email) o;
        }

        /**
         * Email type values on the non-HMS path: unknown 0, work 1, home 2, the same numbers as
         * Address. The HMS path reads EmailContent's own constants.
         */
        public static int getTYPE_HOME() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.EmailContent.RESIDENTIAL_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.EmailContent.RESIDENTIAL_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email.TYPE_HOME");
                return 2;
            }

        }

        /**
         * 0 on the non-HMS path. The HMS branch reads EmailContent.OTHER_USE_TYPE.
         */
        public static int getTYPE_UNKNOWN() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.EmailContent.OTHER_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.EmailContent.OTHER_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email.TYPE_UNKNOWN");
                return 0;
            }

        }

        /**
         * 1 on the non-HMS path. Unlike Address.getTYPE_WORK(), this one is static and needs no
         * Email instance.
         */
        public static int getTYPE_WORK() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.EmailContent.OFFICE_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.EmailContent.OFFICE_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Email.TYPE_WORK");
                return 1;
            }

        }
    }

    /**
     * Wraps HmsScan.LocationCoordinate or FirebaseVisionBarcode.GeoPoint. Coordinates are passed
     * through as doubles with no range check or conversion.
     */
    public static class GeoPoint extends XObject {
        public GeoPoint(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * Forwards the latitude; the HMS branch maps to getLatitude().
         */
        public double getLat() {
            boolean isHms = GlobalEnvSetting.isHms();
            // 0.0f is a float literal widened to the double 0.0. It never reaches the caller,
            // because both branches assign result.
            double result = 0.0f;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.LocationCoordinate) this.getHInstance()).getLatitude()");
                result = ((com.huawei.hms.ml.scan.HmsScan.LocationCoordinate) this.getHInstance()).getLatitude();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.GeoPoint) this.getGInstance()).getLat()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.GeoPoint) this.getGInstance()).getLat();
            }

            return result;
        }

        /**
         * The HMS branch maps to getLongitude(). As in getLat(), the 0.0 default is always
         * overwritten.
         */
        public double getLng() {
            boolean isHms = GlobalEnvSetting.isHms();
            double result = 0.0f;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.LocationCoordinate) this.getHInstance()).getLongitude()");
                result = ((com.huawei.hms.ml.scan.HmsScan.LocationCoordinate) this.getHInstance()).getLongitude();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.GeoPoint) this.getGInstance()).getLng()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.GeoPoint) this.getGInstance()).getLng();
            }

            return result;
        }

        /**
         * Tests the active slot for LocationCoordinate or Firebase GeoPoint.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.LocationCoordinate);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.GeoPoint);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.GeoPoint dynamicCast(Object o) {
            return (ExtensionVisionBarcode.GeoPoint) o;
        }
    }

    /**
     * Wraps HmsScan.TelPhoneNumber or FirebaseVisionBarcode.Phone. Built by
     * ExtensionVisionBarcode.getPhone() and for each element of ContactInfo.getPhones().
     */
    public static class Phone extends XObject {
        public Phone(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * The HMS branch maps to getTelPhoneNumber() on the number object itself.
         */
        public String getNumber() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber) this.getHInstance()).getTelPhoneNumber()");
                return ((com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber) this.getHInstance()).getTelPhoneNumber();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone) this.getGInstance()).getNumber()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone) this.getGInstance()).getNumber();
            }

        }

        /**
         * The HMS branch maps to TelPhoneNumber.getUseType(). Compare the result with
         * Phone.getTYPE_* from the same environment.
         */
        public int getType() {
            boolean isHms = GlobalEnvSetting.isHms();
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber) this.getHInstance()).getUseType()");
                result = ((com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber) this.getHInstance()).getUseType();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone) this.getGInstance()).getType()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone) this.getGInstance()).getType();
            }

            return result;
        }

        /**
         * Tests the active slot for TelPhoneNumber or Firebase Phone. Wrappers from getPhone() and
         * from ContactInfo.getPhones() both pass under the environment that built them.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Phone dynamicCast(Object o) {
            return (ExtensionVisionBarcode.Phone) o;
        }

        /**
         * Phone type values on the non-HMS path: unknown 0, work 1, home 2, fax 3, mobile 4. They
         * are distinct codes, not bit flags.
         */
        public static int getTYPE_FAX() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.FAX_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.FAX_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone.TYPE_FAX");
                return 3;
            }

        }

        /**
         * 2 on the non-HMS path. The HMS branch reads TelPhoneNumber.RESIDENTIAL_USE_TYPE.
         */
        public static int getTYPE_HOME() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.RESIDENTIAL_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.RESIDENTIAL_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone.TYPE_HOME");
                return 2;
            }

        }

        /**
         * 4 on the non-HMS path, the highest of the phone codes. The HMS branch reads
         * CELLPHONE_NUMBER_USE_TYPE.
         */
        public static int getTYPE_MOBILE() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.CELLPHONE_NUMBER_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.CELLPHONE_NUMBER_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone.TYPE_MOBILE");
                return 4;
            }

        }

        /**
         * 0 on the non-HMS path. The HMS branch reads TelPhoneNumber.OTHER_USE_TYPE.
         */
        public static int getTYPE_UNKNOWN() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.OTHER_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.OTHER_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone.TYPE_UNKNOWN");
                return 0;
            }

        }

        /**
         * 1 on the non-HMS path. HMS reads OFFICE_USE_TYPE here, while Address uses OFFICE_TYPE
         * for its work code.
         */
        public static int getTYPE_WORK() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.OFFICE_USE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.TelPhoneNumber.OFFICE_USE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Phone.TYPE_WORK");
                return 1;
            }

        }
    }

    /**
     * Wraps HmsScan.PeopleName or FirebaseVisionBarcode.PersonName. Each part is returned as its
     * own String; getFormattedName() is not assembled from the other parts here.
     */
    public static class PersonName extends XObject {
        public PersonName(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * The HMS branch maps to getGivenName(); the String is returned unchanged.
         */
        public String getFirst() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getGivenName()");
                return ((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getGivenName();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getFirst()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getFirst();
            }

        }

        /**
         * The HMS branch maps to getFullName().
         */
        public String getFormattedName() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getFullName()");
                return ((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getFullName();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getFormattedName()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getFormattedName();
            }

        }

        /**
         * The HMS branch maps to getFamilyName().
         */
        public String getLast() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getFamilyName()");
                return ((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getFamilyName();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getLast()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getLast();
            }

        }

        /**
         * The HMS branch maps to getMiddleName().
         */
        public String getMiddle() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getMiddleName()");
                return ((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getMiddleName();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getMiddle()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getMiddle();
            }

        }

        /**
         * The HMS branch maps to getNamePrefix().
         */
        public String getPrefix() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getNamePrefix()");
                return ((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getNamePrefix();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getPrefix()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getPrefix();
            }

        }

        /**
         * The HMS branch maps to getSpelling().
         */
        public String getPronunciation() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getSpelling()");
                return ((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getSpelling();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getPronunciation()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getPronunciation();
            }

        }

        /**
         * The HMS branch maps to getNameSuffix().
         */
        public String getSuffix() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getNameSuffix()");
                return ((com.huawei.hms.ml.scan.HmsScan.PeopleName) this.getHInstance()).getNameSuffix();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getSuffix()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName) this.getGInstance()).getSuffix();
            }

        }

        /**
         * Tests the active slot for PeopleName or Firebase PersonName.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.PeopleName);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.PersonName);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.PersonName dynamicCast(Object o) {
            return (ExtensionVisionBarcode.PersonName) o;
        }
    }

    /**
     * Wraps HmsScan.SmsContent or FirebaseVisionBarcode.Sms.
     */
    public static class Sms extends XObject {
        public Sms(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * The HMS branch maps to getMsgContent(). The message is returned as given, with no length
         * limit applied here.
         */
        public String getMessage() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.SmsContent) this.getHInstance()).getMsgContent()");
                return ((com.huawei.hms.ml.scan.HmsScan.SmsContent) this.getHInstance()).getMsgContent();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Sms) this.getGInstance()).getMessage()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Sms) this.getGInstance()).getMessage();
            }

        }

        /**
         * The HMS branch maps to getDestPhoneNumber().
         */
        public String getPhoneNumber() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.SmsContent) this.getHInstance()).getDestPhoneNumber()");
                return ((com.huawei.hms.ml.scan.HmsScan.SmsContent) this.getHInstance()).getDestPhoneNumber();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Sms) this.getGInstance()).getPhoneNumber()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Sms) this.getGInstance()).getPhoneNumber();
            }

        }

        /**
         * Tests the active slot for SmsContent or Firebase Sms.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.SmsContent);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.Sms);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.Sms dynamicCast(Object o) {
            return (ExtensionVisionBarcode.Sms) o;
        }
    }

    /**
     * Wraps HmsScan.LinkUrl or FirebaseVisionBarcode.UrlBookmark.
     */
    public static class UrlBookmark extends XObject {
        public UrlBookmark(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * The HMS branch maps to LinkUrl.getTheme(); a null title passes through.
         */
        public String getTitle() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.LinkUrl) this.getHInstance()).getTheme()");
                return ((com.huawei.hms.ml.scan.HmsScan.LinkUrl) this.getHInstance()).getTheme();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.UrlBookmark) this.getGInstance()).getTitle()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.UrlBookmark) this.getGInstance()).getTitle();
            }

        }

        /**
         * The HMS branch maps to getLinkValue(). The result is a String and is not parsed as a URL
         * here.
         */
        public String getUrl() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.LinkUrl) this.getHInstance()).getLinkValue()");
                return ((com.huawei.hms.ml.scan.HmsScan.LinkUrl) this.getHInstance()).getLinkValue();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.UrlBookmark) this.getGInstance()).getUrl()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.UrlBookmark) this.getGInstance()).getUrl();
            }

        }

        /**
         * Tests the active slot for LinkUrl or Firebase UrlBookmark.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.LinkUrl);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.UrlBookmark);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.UrlBookmark dynamicCast(Object o) {
            return (ExtensionVisionBarcode.UrlBookmark) o;
        }
    }

    /**
     * Wraps HmsScan.WiFiConnectionInfo or FirebaseVisionBarcode.WiFi.
     */
    public static class WiFi extends XObject {
        public WiFi(org.xms.g.utils.XBox box) {
            super(box);
        }

        /**
         * The HMS branch maps to getCipherMode(). Compare the result with the WiFi.getTYPE_*
         * getters from the same environment.
         */
        public int getEncryptionType() {
            boolean isHms = GlobalEnvSetting.isHms();
            int result = 0;
            if (isHms) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo) this.getHInstance()).getCipherMode()");
                result = ((com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo) this.getHInstance()).getCipherMode();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi) this.getGInstance()).getEncryptionType()");
                result = ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi) this.getGInstance()).getEncryptionType();
            }

            return result;
        }

        /**
         * Both libraries name this method getPassword(). The String is returned as given and is
         * not stored or logged here; only the fixed call text goes to XmsLog.d.
         */
        public String getPassword() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo) this.getHInstance()).getPassword()");
                return ((com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo) this.getHInstance()).getPassword();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi) this.getGInstance()).getPassword()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi) this.getGInstance()).getPassword();
            }

        }

        /**
         * The HMS branch maps to getSsidNumber(), which returns a String here despite its name.
         */
        public String getSsid() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo) this.getHInstance()).getSsidNumber()");
                return ((com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo) this.getHInstance()).getSsidNumber();
            } else {
                XmsLog.d("XMSRouter", "((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi) this.getGInstance()).getSsid()");
                return ((com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi) this.getGInstance()).getSsid();
            }

        }

        /**
         * Tests the active slot for WiFiConnectionInfo or Firebase WiFi.
         */
        public static boolean isInstance(Object o) {
            if (!(o instanceof XGettable)) {
                return false;
            } else {
                if (GlobalEnvSetting.isHms()) {
                    return (((org.xms.g.utils.XGettable) o).getHInstance() instanceof com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo);
                } else {
                    return (((XGettable) o).getGInstance() instanceof com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi);
                }
            }
        }

        public static org.xms.f.ml.vision.barcode.ExtensionVisionBarcode.WiFi dynamicCast(Object o) {
            return (ExtensionVisionBarcode.WiFi) o;
        }

        /**
         * WiFi encryption values on the non-HMS path: open 1, WPA 2, WEP 3. WPA is lower than WEP
         * here, so do not infer the ordering from the getter names.
         */
        public static int getTYPE_OPEN() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo.NO_PASSWORD_MODE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo.NO_PASSWORD_MODE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi.TYPE_OPEN");
                return 1;
            }

        }

        /**
         * 3 on the non-HMS path. The HMS branch reads WEP_MODE_TYPE.
         */
        public static int getTYPE_WEP() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo.WEP_MODE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo.WEP_MODE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi.TYPE_WEP");
                return 3;
            }

        }

        /**
         * 2 on the non-HMS path. The HMS branch reads WPA_MODE_TYPE.
         */
        public static int getTYPE_WPA() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo.WPA_MODE_TYPE");
                return com.huawei.hms.ml.scan.HmsScan.WiFiConnectionInfo.WPA_MODE_TYPE;
            } else {
                XmsLog.d("XMSRouter", "com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode.WiFi.TYPE_WPA");
                return 2;
            }

        }
    }
}
