/*
 * Records EULA acceptance: a click stores true under the given key and then dismisses the dialog.
 */
package quatero;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class AcceptEulaListener implements DialogInterface.OnClickListener
    {
    final SharedPreferences prefs; final String key;
    
    AcceptEulaListener(EulaDialog dlg, SharedPreferences pref, String key)
        { this.prefs = pref; this.key = key; }
    
    public void onClick(DialogInterface dialog, int which)
        {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        // commit writes synchronously, so the flag is stored before the dialog closes.
        editor.commit(); //Apply changes
        dialog.dismiss(); //Close dialog
        }
    }
