// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.site.api.model;

public class QuerySuggestionRequest {
    private String query;

    public String getQuery() { return query; }

    public void setQuery(String query) { this.query = query; }
}
