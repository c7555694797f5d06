package markdown;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Turns markdown links into HTML anchors. */
public final class MarkdownLinks {

    private MarkdownLinks() {
    }

    /**
     * Converts every markdown link "[text](target)" whose target is the given one into
     * {@code <a href="hrefPrefix + target">text</a>}; other text is left as it is.
     */
    public static String convertLinks(String markdown, String target, String hrefPrefix) {
        if (markdown == null) {
            return null;
        }
        Pattern link = Pattern.compile("\\[([^\\]]*)\\]\\(" + Pattern.quote(target) + "\\)");
        Matcher matcher = link.matcher(markdown);
        StringBuffer html = new StringBuffer();
        while (matcher.find()) {
            String anchor = "<a href=\"" + hrefPrefix + target + "\">" + matcher.group(1) + "</a>";
            matcher.appendReplacement(html, Matcher.quoteReplacement(anchor));
        }
        matcher.appendTail(html);
        return html.toString();
    }
}
