// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hms.site.api.model;

public class Site {
    private String name;
    private String formatAddress;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getFormatAddress() { return formatAddress; }

    public void setFormatAddress(String formatAddress) { this.formatAddress = formatAddress; }
}
