/*
 * File-name filter that accepts a name only when the stored regex matches the whole name; the
 * directory is ignored. For example, "f.*" accepts "frame" but not "xframe".
 */
package analytics.core;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {
    public final Pattern pattern;

    public PatternFilenameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File file, String str) {
        return this.pattern.matcher(str).matches();
    }
}
