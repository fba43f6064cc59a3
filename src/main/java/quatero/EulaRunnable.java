/*
 * Runnable wrapper that shows the EULA from the EULA.txt asset. When resetAcceptance is set, it
 * first clears the stored acceptance so the dialog appears again; any exception is logged.
 */
package quatero;

import android.app.Activity;

import app.core.log.Log;

final class EulaRunnable implements Runnable
    {
    final Activity activity; final boolean resetAcceptance; final String version, eula;
    
    EulaRunnable(Activity activity, boolean resetAcceptance, String version, String eula)
        {
        this.activity = activity;
        this.resetAcceptance = resetAcceptance;
        this.version = version;
        this.eula = eula;
        }
    
    @Override
    public void run()
        {
        try
            {
            EulaDialog eula2 = new EulaDialog(activity);
            // rejectEula writes false under the current version key, so showEula's early return is
            // skipped.
            if (resetAcceptance) eula2.rejectEula();
            
            eula2.showEula(version, eula, "EULA.txt", activity);
            }
        catch (Exception e) { Log.writeException(e); }
        }
    }
