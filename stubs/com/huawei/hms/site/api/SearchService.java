// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.site.api;

import com.huawei.hms.site.api.model.QuerySuggestionRequest;
import com.huawei.hms.site.api.model.QuerySuggestionResponse;
import com.huawei.hms.site.api.model.SearchStatus;

/** Site search: without the HMS service every query ends in onSearchError. */
public class SearchService {
    public void querySuggestion(QuerySuggestionRequest request, SearchResultListener<QuerySuggestionResponse> listener) {
        listener.onSearchError(new SearchStatus("NO_SERVICE", "Site Kit not available"));
    }
}
