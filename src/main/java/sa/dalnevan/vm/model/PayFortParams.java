/*
 * Wraps a string map of raw card and merchant fields and derives request maps and a SHA-256
 * signature from it. The constructor keeps the map reference and lifts its "sha_sign" entry into
 * shaSign. getRequestedParams renames raw keys into a request map. getSignedParams keeps the six
 * keys from getSignedParamsList, and getSignedResponseParams keeps every raw entry except the keys
 * in getNonSignedResponseParamsList. generateShaSign sorts one of these maps into key=value text,
 * wraps it in shaSign on both sides and hashes it. Parceling writes the entry count, the key/value
 * pairs and shaSign, and the Parcel constructor reads them back in that order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PayFortParams implements Parcelable{
    /**
     * Read once from "sha_sign" at construction and parceled on its own, so a later change to that
     * entry in the shared map is not seen here.
     */
    private String shaSign;
    private Map<String, String> params;

    public PayFortParams(Map<String, String> params) {
        this.params = params;
        shaSign = params.get("sha_sign");
    }

    /**
     * Emits two lowercase hex digits per byte, high nibble first, so a 32-byte SHA-256 digest
     * becomes 64 characters; the do-while runs exactly twice per byte, with two_halfs at 0 and
     * then 1.
     */
    private String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                // Values 0-9 become '0'+n and 10-15 become 'a'+(n-10), e.g. 11 becomes 'b'.
                buf.append((0 <= halfbyte) && (halfbyte <= 9)
                        ? (char) ('0' + halfbyte)
                        : (char) ('a' + (halfbyte - 10)));
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Turns "MM/yy" into "yyMM", e.g. "07/25" becomes "2507"; if parsing fails, the input is
     * returned unchanged.
     */
    private String formatExpiryDate(String plainExpiryDate) {
        SimpleDateFormat payfortExpiryDateFormat = new SimpleDateFormat("MM/yy");
        SimpleDateFormat expiryDateFormatter = new SimpleDateFormat(
                "yyMM");
        // Only the parser is strict, so a month such as "13/25" is rejected instead of rolling
        // over into the next year.
        payfortExpiryDateFormat.setLenient(false);
        String formattedExpiryDate = plainExpiryDate;
        Date expiryDate;
        try {
            expiryDate = payfortExpiryDateFormat.parse(plainExpiryDate);
            formattedExpiryDate = expiryDateFormatter.format(expiryDate);
        } catch (ParseException ignored) {
        }
        return formattedExpiryDate;
    }

    /**
     * isRequest true signs the six request keys; false signs every raw entry except signature and
     * sha_sign. Example: {language=en, access_code=X} gives shaSign + "access_code=Xlanguage=en" +
     * shaSign, with no separators between pairs.
     */
    public String generateShaSign(boolean isRequest) {

        Map<String, String> params = isRequest ? getSignedParams()
                : getSignedResponseParams();
        List<String> paramsList = new ArrayList(params.keySet());
        // Sorting by natural String order makes the text independent of HashMap iteration order,
        // so the same fields always give the same digest.
        Collections.sort(paramsList);

        StringBuilder shaSignBuilder = new StringBuilder();

        for (String paramName : paramsList) {
            // String.format writes a null value as the text "null".
            shaSignBuilder.append(String.format("%s=%s", paramName,
                    params.get(paramName)));
        }


        String signaturePlain = String.format("%s%s%s", shaSign,
                shaSignBuilder.toString(),
                shaSign);


        // If getSha256HexDigest returns null, this call throws NullPointerException.
        return getSha256HexDigest(signaturePlain).toUpperCase();
    }

    public String[] getNonSignedResponseParamsList() {
        return new String[]{"signature", "sha_sign"};
    }

    /**
     * Builds a new map on each call, renaming holder_name to card_holder_name and cvc to
     * card_security_code; a missing source key puts a null value under the request key.
     */
    public Map<String, String> getRequestedParams() {
        Map<String, String> requestMap = new HashMap<>();

        // populate request parameters
        requestMap.put("card_holder_name", params.get("holder_name"));
        requestMap.put("card_number", params.get("card_number"));
        requestMap.put("expiry_date", formatExpiryDate(params.get("expiry_date")));
        requestMap.put("card_security_code", params.get("cvc"));
        requestMap.put("merchant_reference", params.get("merchant_reference"));
        requestMap.put("language", params.get("language"));
        requestMap.put("access_code", params.get("access_code"));
        requestMap.put("language", params.get("language"));
        requestMap.put("merchant_identifier", params.get("merchant_identifier"));
        requestMap.put("service_command", params.get("service_command"));

        requestMap.put("return_url", params.get("return_url"));

        return requestMap;
    }

    /**
     * The signature covers only the keys from getSignedParamsList, so card number, holder name,
     * expiry and security code are sent but not signed; getSignedParams rebuilds the request map
     * for this.
     */
    public Map<String, String> getRequestedParamsWithShaSign() {
        Map<String, String> requestMap = getRequestedParams();

        String signatureHash = generateShaSign(true);

        requestMap.put("signature", signatureHash);

        return requestMap;
    }

    /**
     * Hashes the string's bytes in the platform default charset; any exception, including an
     * unavailable algorithm, gives null.
     */
    public String getSha256HexDigest(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(input.getBytes());
            byte[] passHashBytes = md.digest();
            String passHash = convertToHex(passHashBytes);
            return passHash;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Filters the renamed request map, not the raw map, so keys are matched by their request
     * names.
     */
    public Map<String, String> getSignedParams() {
        Map<String, String> signedParams = new HashMap<>();

        List<String> signedParamsList = Arrays.asList(getSignedParamsList());

        Map<String, String> tempParams = getRequestedParams();

        Set<Map.Entry<String, String>> set = tempParams.entrySet();

        for (Map.Entry<String, String> entry : set) {
            if (signedParamsList.contains(entry.getKey())) {
                signedParams.put(entry.getKey(), entry.getValue());
            }
        }

        return signedParams;
    }

    public String[] getSignedParamsList() {
        return new String[]{"return_url", "access_code", "language",
                "merchant_identifier",
                "merchant_reference",
                "service_command"};
    }

    /**
     * Works on the raw map under its original keys, so shaSign itself never appears in the
     * key=value text when verifying a response.
     */
    public Map<String, String> getSignedResponseParams() {
        Map<String, String> signedParams = new HashMap<>();

        List<String> nonSignedParamsList = Arrays
                .asList(getNonSignedResponseParamsList());

        Map<String, String> tempParams = params;

        Set<Map.Entry<String, String>> set = tempParams.entrySet();

        for (Map.Entry<String, String> entry : set) {
            if (!nonSignedParamsList.contains(entry.getKey())) {
                signedParams.put(entry.getKey(), entry.getValue());
            }
        }

        return signedParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the count, then the key/value pairs in map iteration order, then shaSign; the
        // Parcel constructor below must read in the same order.
        dest.writeInt(this.params.size());
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.shaSign);
    }

    protected PayFortParams(Parcel in) {
        int paramsSize = in.readInt();
        // After unparceling, the fields always live in a HashMap, whatever map type was passed to
        // the public constructor.
        this.params = new HashMap<String, String>(paramsSize);
        for (int i = 0; i < paramsSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.params.put(key, value);
        }
        this.shaSign = in.readString();
    }

    public static final Parcelable.Creator<PayFortParams> CREATOR = new Parcelable.Creator<PayFortParams>() {
        @Override
        public PayFortParams createFromParcel(Parcel source) {
            return new PayFortParams(source);
        }

        @Override
        public PayFortParams[] newArray(int size) {
            return new PayFortParams[size];
        }
    };
}
