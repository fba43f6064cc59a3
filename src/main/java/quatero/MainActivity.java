/*
 * Android host activity for the libGDX OpticsApp controller and the app's PlatformBridge
 * implementation. onCreate creates the controller and settings, starts storage setup on the UI
 * thread, sets isSaving from the donation check, then embeds the libGDX view full-screen. Bridge
 * calls from the app for dialogs, messages, saves and progress are wrapped in small Runnable tasks
 * and posted via runOnUiThread. The controller's hasWriteAccess flag is cleared before each
 * storage setup and directory pick, and is set again by the permission and picker results.
 */
package quatero;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

import app.core.OnceTask;
import app.core.listener.ArrayListener;
import app.core.listener.IndexListener;
import app.core.log.Log;
import app.freeform.ImageTask;
import app.freeform.OpticsApp;
import app.freeform.PlatformBridge;

public class MainActivity extends AndroidApplication implements PlatformBridge {
    /**
     * Stores the granted and denied callbacks between a permission request and
     * onRequestPermissionsResult.
     */
    PermissionHelper permissions;
    /**
     * StorageSetupTask runs this below Android Q to request WRITE_EXTERNAL_STORAGE.
     */
    Runnable permissionRequest;
    public OpticsApp controller;
    public final Runnable aboutRunnable;
    private boolean disposed;
    /**
     * Stays null until the first pickDirectory, which creates it; SaveFileTask reads its uri as
     * the save destination.
     */
    SafPermission directoryPicker;
    /**
     * WriteResultHandler: on code 1 it stores the picker's uri and sets hasWriteAccess.
     */
    private OnceTask pickerCallback;
    /**
     * Created in onCreate when not already set; getPref, setPref, checkStoragePermission and
     * pickDirectory all need it.
     */
    public AppSettings storage;
    /**
     * DonationChecker consulted by checkStoragePermission and by DonateUnlockTask.
     */
    public DonationChecker storageAccess;

    public MainActivity() {
        this.permissions = new PermissionHelper();
        this.permissionRequest = new RequestStoragePermissionTask(this);
        this.aboutRunnable = new AboutTask(this);
        this.disposed = false;
        this.directoryPicker = null;
        this.pickerCallback = new WriteResultHandler(this, null);
        this.storageAccess = new DonationChecker();
    }

    public void startDonate() {
        this.runOnUiThread(new DonateUnlockTask(this));
    }

    @Override
    public void dispose() {
        // Only records that dispose ran; repeated calls change nothing further.
        if (!this.disposed) {
            this.disposed = true;
        }
    }

    /**
     * Returns true at once when the settings flag is enabled. Otherwise it asks the
     * DonationChecker, and a checkDonationApp result of 1 enables the flag so later calls skip the
     * check. Any other result gives false.
     */
    public boolean checkStoragePermission() {
        boolean hasPermission = this.storage.isEnabled();
        boolean result = hasPermission;
        if (!hasPermission) {
            hasPermission = this.storageAccess.checkDonationApp(this) == 1;
            result = hasPermission;
            if (hasPermission) {
                this.storage.enableFlag();
                result = hasPermission;
            }
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results go to SafPermission only on Lollipop and later; directoryPicker is still
        // null here if pickDirectory has not run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SafPermission.handleResult(this, requestCode, resultCode, data, this.directoryPicker);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logging is switched on first so that failures in the rest of onCreate are written.
        Log.enabled = true;

        try {
            this.controller = new OpticsApp(this);
            if (this.storage == null) {
                this.storage = new AppSettings(this);
            }

            // Write access starts false until StorageSetupTask and its result callbacks set it.
            this.controller.hasWriteAccess = false;
            this.runOnUiThread(new StorageSetupTask(this));

            try {
                // If the check throws, the exception is logged and onCreate still goes on to build
                // the view.
                this.controller.isSaving = this.checkStoragePermission();
            } catch (Exception e) {
                Log.writeException(e);
            }

            // Sensors are not read, and the wakelock keeps the screen on while the view runs.
            AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
            config.useAccelerometer = false;
            config.useCompass = false;
            config.useWakelock = true;
            config.hideStatusBar = true;
            RelativeLayout layout = new RelativeLayout(this);
            // Window features must be requested before setContentView, or Android throws.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // initializeForView returns the libGDX rendering view for the controller, and it
            // becomes the layout's only child.
            View gdxView = this.initializeForView(this.controller, config);
            layout.addView(gdxView);
            this.setContentView(layout);
        } catch (Exception e) {
            // A failure anywhere above is logged; the activity stays open, without a content view
            // if the failure came before setContentView.
            Log.writeException(e);
        }

    }

    @Override
    public void onRequestPermissionsResult(int permissionRequestcode, String[] permissions, int[] grantResults) {
        // PermissionHelper runs and then clears the callbacks stored for this request code.
        this.permissions.onPermissionResult(permissionRequestcode, grantResults);
    }

    @Override
    public void setupStorage() {
        // Repeats the storage setup from onCreate: clear write access, then on the UI thread pick
        // a directory (Q and later) or request the write permission.
        this.controller.hasWriteAccess = false;
        this.runOnUiThread(new StorageSetupTask(this));
    }

    @Override
    public Object getPref(String key, Object defaultValue) {
        // Preference reads and writes go straight to AppSettings.
        return this.storage.getValue(key, defaultValue);
    }

    @Override
    public void openHelp() {
        this.runOnUiThread(new OpenHelpPageTask(this));
    }

    @Override
    public void showSettings() {
        // SettingsDialog is itself the Runnable that builds and shows the dialog.
        this.runOnUiThread(new SettingsDialog(this));
    }

    @Override
    public void showOptions(String title, String[] items, int selectedIndex, Runnable[] callbacks) {
        // Each callbacks entry runs when the item at the same index is tapped.
        this.runOnUiThread(new ChoiceDialogTask(this, items, title, callbacks));
    }

    @Override
    public void showChoices(String title, String[] items, int selectedIndex, IndexListener listener) {
        // The listener receives the index of the tapped item.
        this.runOnUiThread(new SingleChoiceDialogTask(this, items, title, listener));
    }

    @Override
    public void showMessage(String message) {
        this.runOnUiThread(new ShowMessageTask(this, message));
    }

    @Override
    public void setPref(String key, Object value) {
        this.storage.putValue(key, value);
    }

    @Override
    public void callNative(int callCode, Object[] args, ArrayListener arrayHandler) {
        if (callCode != 1) {
            if (callCode != 2) {
                if (callCode == 3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String fileName = (String) args[0];
                        // The directory and the name are joined with no separator in between, so
                        // outDir has to end with one.
                        File outFile = new File(this.storage.outDir + fileName);
                        // The result is reported under the same callCode as a one-element array.
                        arrayHandler.onArrayChanged(callCode, new String[]{outFile.getAbsolutePath()});
                    } else {
                        // Below Q the file goes under Pictures/FreeFormOptics in external storage,
                        // so "shot.png" resolves to <external
                        // root>/Pictures/FreeFormOptics/shot.png.
                        String relativePath = new StringBuilder("Pictures/FreeFormOptics/").append((String) args[0]).toString();
                        FileHandle handle = Gdx.files.external(relativePath);
                        arrayHandler.onArrayChanged(callCode, new String[]{handle.file().getAbsolutePath()});
                    }
                }
            } else {
                String message = (String) args[0];
                // Unboxing throws if args[1] is null or not a Boolean.
                boolean shortDuration = (Boolean) args[1];
                this.runOnUiThread(new ToastRunnable(this, message, shortDuration));
            }
        } else {
            // SaveFileTask takes its destination from this activity's directoryPicker.
            this.runOnUiThread(new SaveFileTask(this, args, this));
        }

    }

    @Override
    public void runAsync(String message, ImageTask task) {
        (new ProgressController(null)).showProgress(this, message, task);
    }

    /**
     * Clears write access, creates or reuses the SafPermission picker, seeds it with the stored
     * SAF uri, and asks for write access with a rationale; force is passed through. Results reach
     * pickerCallback and LocationResultHandler.
     */
    public void pickDirectory(boolean force) {
        this.controller.hasWriteAccess = false;
        if (this.directoryPicker == null) {
            // Created once and reused, so its uri and accessGranted persist across picks.
            this.directoryPicker = new SafPermission(this.pickerCallback, null, true, null);
        }

        // SaveFileTask writes to this uri, so a previously stored location is usable before the
        // picker reports back.
        this.directoryPicker.uri = this.storage.getSafUri();
        SafPermission.requestWriteAccess(this.storage.getSafUri(), this.directoryPicker, force, "Please select Pictures directory of InternalStorage to save screenshots.", this, new LocationResultHandler(this, null));
        // hasWriteAccess ends up as the picker's accessGranted at the moment requestWriteAccess
        // returns.
        this.controller.hasWriteAccess = this.directoryPicker.accessGranted;
    }

}
