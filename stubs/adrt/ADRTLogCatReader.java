/*
 * Its one hook ignores both arguments.
 */
package adrt;

import android.content.Context;

/**
 * Stand-in for the debug log reader that the IDE the app was written in injects into its builds.
 * That IDE is the host program here and is not rebuilt: the app runs without it, so this does
 * nothing.
 */
public class ADRTLogCatReader {
    public static void onContext(Context context, String ideName) {
    }
}
