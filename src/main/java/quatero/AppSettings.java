/*
 * Settings object that works out the output folder and first-run state when it is constructed,
 * storing both through the inherited getValue/putValue store. The output folder comes from the
 * stored OUT_DIR value. When that is empty, it comes from the files directory on Android 10 and
 * later or from the app data path otherwise, and this default is given a trailing separator and
 * saved. A SAF tree Uri is saved as a string and parsed back, and a boolean flag is kept under its
 * own key.
 */
package quatero;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import quatero.storage.SettingsStore;

/**
 *  Class to make application settings easier.
 */
public class AppSettings extends SettingsStore
    {
    public String outDir;
    public boolean ready;
    
    public AppSettings(Context context)
        {
        super(context);
        
        this.initFilesDirPath(context);
        this.initAppDataPath(context, "FreeFormOptics");
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            this.outDir = this.filesDirPath.path;
            
        this.outDir = (String)this.getValue("OUT_DIR", "");
        // An empty stored value means no folder has been saved yet, so a default is chosen and
        // written back.
        if (this.outDir.length() == 0)
            {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                this.outDir = this.filesDirPath.path;
            else
                this.outDir = this.appDataPath.fullPath;
            
            // Adding the separator means a file name appended to outDir lands inside the folder.
            this.outDir = AppUtils.withTrailingSeparator(this.outDir);
            this.putValue("OUT_DIR", this.outDir);
            }
        
		Runnable readyTask = new SetReadyRunnable(this);
        // Int_first_run defaults to 1, so the first construction sees a nonzero value, stores 0
        // and runs SetReadyRunnable. Later constructions skip this, leaving ready false.
        int firstRun = (Integer)this.getValue("Int_first_run", 1);
        if ( firstRun != 0 )
            {
            this.putValue("Int_first_run", 0);
            readyTask.run();
            }
        }
    
    public void saveSafUri(Uri uri)
        {
        if (uri == null) return;
        this.putValue("SAF_URI", uri.toString());
        }
    
    public String getFilesPath()
        { return this.filesDirPath.path; }
    
    /** Returns the saved SAF Uri, or null if none is saved. */
    public Uri getSafUri()
        {
        String s = (String)this.getValue("SAF_URI", "");
        if (s.length() < 1) return null;
        return Uri.parse(s);
        }
    
    public void resetPreventSleep()
        { this.putValue("prevent_sleep", 0); }
    
    // Set the "ggsd" flag
    public void enableFlag()
        { this.putValue("ggsd", true); }
    
    // Read the "ggsd" flag
    public boolean isEnabled()
        {
        return (Boolean)this.getValue("ggsd", false);
        }
    }
