/*
 * Regex helpers used by LinkPreview; each call compiles its pattern afresh and
 * whitespace-normalizes what it captures.
 */
package app.linkpreview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class RegexUtil {
    public static String findGroup(String haystack, String pattern, int group) {
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(haystack);
        // No match yields an empty string rather than null.
        String match = m.find() ? m.group(group) : "";
        return LinkPreview.normalizeSpace(match);
    }

    public static List findAllGroups(String haystack, String pattern, int group) {
        List matches = new ArrayList();
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(haystack);
        // Collects the chosen group of every successive match, in page order.
        while(m.find())
            matches.add(LinkPreview.normalizeSpace(m.group(group)));
        return matches;
    }
}
