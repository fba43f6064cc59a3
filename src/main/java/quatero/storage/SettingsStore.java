/*
 * Wraps a private SharedPreferences file named settings with typed get and put helpers, records
 * the app's version code at construction, and holds lazily created storage paths. getValue and
 * putValue pick the preference accessor from the runtime type of the given default or value,
 * covering String, Integer, Long, Float and Boolean. The two init methods build FilesDirPath and
 * AppDataPath only on their first call, so those fields stay null until then.
 */
package quatero.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core.log.Log;

import quatero.AppUtils;

import java.io.File;

public class SettingsStore {

    protected FilesDirPath filesDirPath;
    protected AppDataPath appDataPath;
    public int versionCode;
    private SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // -1 marks an unknown version; it stays -1 if the package lookup below fails.
        versionCode = -1;

        File f;

        f = context.getFilesDir();

        try {
            AppUtils.withTrailingSeparator(f.getAbsolutePath());
        } catch (Exception e) {
            Log.writeException(e);
        }

        if (versionCode == -1) {
            try {
                // Reads this app's own package info to take its integer version code.
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Log.writeException(e);
            }
        }
    }

    /**
     * A stored value of another type makes the typed getter throw, which is logged and yields
     * null; a null or unsupported default also yields null. Example: getValue("n", 0) returns an
     * Integer.
     */
    public Object getValue(String key, Object defaultValue) {
        try {
            if (defaultValue instanceof String) {
                return prefs.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return prefs.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return prefs.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return prefs.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return prefs.getBoolean(key, (Boolean) defaultValue);
            }
        } catch (Exception e) {
            Log.writeException(e);
        }

        return null;
    }

    public void putValue(String key, Object value) {
        // Null values are dropped, so this cannot remove a key.
        if (value == null)
            return;

        try {
            SharedPreferences.Editor editor = prefs.edit();

            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            }

            // commit writes synchronously; an unsupported value type still reaches here with no
            // pending changes.
            editor.commit();
        } catch (Exception e) {
            Log.writeException(e);
        }
    }

    public void initFilesDirPath(Context context) {
        // Later calls keep the path from the first context.
        if (filesDirPath == null)
            filesDirPath = new FilesDirPath(context);
    }

    /**
     * Only the first subFolder takes effect; later calls with another subFolder are ignored.
     */
    public void initAppDataPath(Context context, String subFolder) {
        if (appDataPath == null) {
            appDataPath = new AppDataPath(subFolder);
        }
    }

}
