/*
 * When run, builds and shows a titled list dialog from the given items; tapping an item calls
 * listener with that item's index.
 */
package quatero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

final class ListDialogRunnable implements Runnable
    {
    final Activity activity;
    final String title;
    final String[] items;
    final DialogInterface.OnClickListener listener;
    
    ListDialogRunnable(Activity activity, String title, String[] items, DialogInterface.OnClickListener listener)
        {
        this.activity = activity;
        this.title = title;
        this.items = items;
        this.listener = listener;
        }
    
    @Override
    public void run()
        {
        // The dialog is created inside run, so this must execute on the UI thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setItems(items, listener);
        AlertDialog dialog = builder.create();
        dialog.show();
        }
    }
