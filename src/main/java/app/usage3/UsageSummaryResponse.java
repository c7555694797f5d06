/*
 * Gson target whose single field is filled from the JSON key ServicesSummary; when that key is
 * absent, the getter returns null.
 */
package app.usage3;

import com.google.gson.annotations.SerializedName;

public class UsageSummaryResponse {
    @SerializedName("ServicesSummary")
    private UsageListModel usageSummaryList;

    public UsageListModel getUsageSummaryList() {
        return usageSummaryList;
    }
}
