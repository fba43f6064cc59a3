/*
 * Adapts a Runnable to a dialog button; a null callback is allowed, and the click then does
 * nothing beyond the default dismiss.
 */
package quatero;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener
    {
    final Runnable callback;
    
    RunnableClickListener(Runnable callback)
        { this.callback = callback; }
    
    @Override
    public void onClick(DialogInterface dialog, int id)
        {
        if (this.callback != null) this.callback.run();
        }
    }
