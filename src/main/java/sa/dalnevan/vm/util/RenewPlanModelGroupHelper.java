package sa.dalnevan.vm.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the offer values that a deep link carries. The link data holds a "params" array of
 * key/value objects (as read by BranchIoGatewayActivity); a link without that array throws
 * JSONException, which the callers catch.
 */
public final class RenewPlanModelGroupHelper {

    private RenewPlanModelGroupHelper() {
    }

    /**
     * The "discount_code" parameter, or null when the link has none.
     */
    public static String getDiscountCode(JSONObject deepLinkData) throws JSONException {
        return getParam(deepLinkData, "discount_code");
    }

    /**
     * The comma-separated "promotion_ids" parameter as a list, or null when the link has none.
     */
    public static ArrayList<String> getPromotionIds(JSONObject deepLinkData) throws JSONException {
        String value = getParam(deepLinkData, "promotion_ids");
        if (value == null) {
            return null;
        }
        ArrayList<String> ids = new ArrayList<>();
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String getParam(JSONObject deepLinkData, String name) throws JSONException {
        if (deepLinkData == null) {
            throw new JSONException("no deep link data");
        }
        JSONArray params = deepLinkData.getJSONArray("params");
        for (int i = 0; i < params.length(); i++) {
            JSONObject param = params.getJSONObject(i);
            if (name.equalsIgnoreCase(param.optString("key"))) {
                return param.getString("value");
            }
        }
        return null;
    }
}
