/*
 * Turns version text into a list of integers and orders versions number by number, treating
 * missing trailing numbers as 0, so "2.3" and "2.3.0" compare, test and hash as equal; parse is
 * the only way to build one, and normalize gives the three-number form that hashCode uses.
 */
package sa.dalnevan.vm.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An app version made of dot-separated numbers ("2.3.1"), compared number by number.
 */
public class Version implements Comparable<Version> {

    /**
     * One or more digit runs joined by single dots; lookingAt only anchors it at the start, so
     * trailing text such as "-beta" is ignored, while leading text such as "v2.3" makes parse
     * return null.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+(?:\\.\\d+)*)");

    private final List<Integer> parts;

    private Version(List<Integer> parts) {
        this.parts = parts;
    }

    /**
     * The numbers at the start of the text ("2.3.1-beta" gives 2.3.1), or null when it has none.
     */
    @Nullable
    public static Version parse(@Nullable String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = VERSION_PATTERN.matcher(text.trim());
        if (!matcher.lookingAt()) {
            return null;
        }
        List<Integer> parts = new ArrayList<>();
        for (String part : matcher.group(1).split("\\.")) {
            try {
                // A run too large for an int, such as 99999999999, throws here and the whole parse
                // gives null.
                parts.add(Integer.parseInt(part));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return new Version(parts);
    }

    /**
     * The same version as major.minor.patch: missing numbers become 0, further ones are dropped.
     */
    @NonNull
    public Version normalize() {
        List<Integer> normalized = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            normalized.add(i < parts.size() ? parts.get(i) : 0);
        }
        return new Version(normalized);
    }

    public boolean isLowerThan(@NonNull Version other) {
        return compareTo(other) < 0;
    }

    @Override
    public int compareTo(@NonNull Version other) {
        // Walks the longer list, padding the shorter with 0: 2.3 against 2.3.0 compares 0 with 0
        // and returns 0, and 2.3 against 2.10 compares 3 with 10 as numbers and returns -1.
        int length = Math.max(parts.size(), other.parts.size());
        for (int i = 0; i < length; i++) {
            int mine = i < parts.size() ? parts.get(i) : 0;
            int theirs = i < other.parts.size() ? other.parts.get(i) : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Version && compareTo((Version) o) == 0;
    }

    @Override
    public int hashCode() {
        // Hashing the normalized form keeps equal versions such as 2.3 and 2.3.0 on the same hash.
        return normalize().parts.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                builder.append('.');
            }
            builder.append(parts.get(i));
        }
        return builder.toString();
    }
}
