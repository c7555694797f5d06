/*
 * Pulls a short descriptor out of header values by finding a dtSInfo;desc= entry and capturing its
 * text.
 */
package okhttp.tracing;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SInfoExtractor {

    private final Pattern pattern;
    private final int maxLength;

    public SInfoExtractor() {
        // Capture stops lazily at the first quote, semicolon or end of value, so
        // dtSInfo;desc="abc";x and dtSInfo;desc=abc;x both yield abc, and at most 50 characters
        // are kept.
        this("(?:dtSInfo;desc=\"?)(.*?)(?:\"|;|$)", 50);
    }

    public String extract(List<String> headers) {
        if (headers == null) {
            return null;
        }

        // Returns the first match, cut to maxLength
        Matcher matcher = null;
        for (String headerValue : headers) {
            matcher = pattern.matcher(headerValue);
            if (matcher.find()) {
                String descriptor = matcher.group(1);
                if (descriptor != null && descriptor.length() > maxLength) {
                    descriptor = descriptor.substring(0, maxLength);
                }
                return descriptor;
            }
        }

        // Also reached for an empty list.
        return null;
    }

    protected SInfoExtractor(String pattern, int maxLength) {
        this.pattern = Pattern.compile(pattern);
        this.maxLength = maxLength;
    }
}
