/*
 * Builds the paths where streaming files live inside the app's internal files directory: a hidden
 * .fstreaming directory with fCompleted and fInProgress subdirectories, e.g.
 * <files>/.fstreaming/fCompleted.
 */
package analytics.core;

import android.text.TextUtils;

import java.io.File;

import pk.StringHelper;

public final class StreamingFiles {

    public static String getStreamingDir() {
        File filesDir = AppContextHolder.context.getFilesDir();
        return StringHelper.appendAndBuild(new StringBuilder(filesDir.toString()), File.separator, ".fstreaming");
    }

    public static String getCompletedPath() {
        return StringHelper.appendAndBuild(new StringBuilder(StreamingFiles.getStreamingDir()), File.separator, "fCompleted");
    }

    /**
     * Returns false for a null or empty path without touching the file system.
     */
    public static boolean fileExists(String dir) {
        return !TextUtils.isEmpty(dir) && new File(dir).exists();
    }

    public static String getInProgressPath() {
        return StringHelper.appendAndBuild(new StringBuilder(StreamingFiles.getStreamingDir()), File.separator, "fInProgress");
    }
}
