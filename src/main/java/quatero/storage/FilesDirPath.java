/*
 * Resolves the app's files directory once at construction, preferring app-specific external
 * storage and falling back to internal storage.
 */
package quatero.storage;

import android.content.Context;

import app.core.log.Log;

import quatero.AppUtils;

import java.io.File;

public class FilesDirPath {
    public String path;

    public FilesDirPath(Context context) {
        File f;
        String s = null;
        f = context.getExternalFilesDir(null);
        if (f == null) {
            f = context.getFilesDir();
        }
        if (f != null) {
            try {
                s = AppUtils.withTrailingSeparator(f.getAbsolutePath());
            } catch (Exception e) {
                Log.writeException(e);
            }
        }
        // s is still null here if neither directory was found or the path call threw.
        path = AppUtils.withTrailingSeparator(s);
    }
}
