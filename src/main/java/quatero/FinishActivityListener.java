/*
 * Cancel handler for the EULA dialog: declining finishes the activity that showed it.
 */
package quatero;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener
    {
    final EulaDialog eula;
    
    FinishActivityListener(EulaDialog dlg)
        { eula = dlg; }
    
    public void onClick(DialogInterface dialog, int which)
        { eula.activity.finish(); }
    }
