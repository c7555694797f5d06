// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.site.api.model;

import java.util.List;

public class QuerySuggestionResponse {
    private List<Site> sites;

    public List<Site> getSites() { return sites; }

    public void setSites(List<Site> sites) { this.sites = sites; }
}
