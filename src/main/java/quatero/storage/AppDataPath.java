/*
 * Derives a folder under app_data/ inside external storage, keeping the relative path and the
 * absolute path built from it.
 */
package quatero.storage;

import android.os.Environment;

import quatero.AppUtils;

public class AppDataPath {
    public String fullPath;
    public final String relativePath;

    public AppDataPath(String subFolder) {
        relativePath = AppUtils.withTrailingSeparator("app_data/" + subFolder);
        fullPath = AppUtils.withTrailingSeparator(
                Environment.getExternalStorageDirectory().getAbsolutePath())
                + relativePath;
    }
}
