/*
 * When run, opens url with an ACTION_VIEW intent; DonationChecker uses it for the offer shown when
 * the donation package is missing.
 */
package quatero;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

class OpenStoreLinkRunnable implements Runnable
    {
    final Activity activity;
    final String url;
    
    OpenStoreLinkRunnable(DonationChecker owner, Activity activity, String url)
        { this.activity = activity; this.url = url; }
    
    @Override
    public void run()
        {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
        // startActivity throws if no app can view the url.
        activity.startActivity(intent);
        }
    }
