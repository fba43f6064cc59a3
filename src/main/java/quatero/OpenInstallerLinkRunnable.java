/*
 * When run, opens url with an ACTION_VIEW intent and lets the system pick a handler;
 * DonationChecker uses it for its reinstall offer.
 */
package quatero;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

class OpenInstallerLinkRunnable implements Runnable
    {
    final Activity activity;
    final String url;
    
    OpenInstallerLinkRunnable(DonationChecker owner, Activity activity, String url)
        { this.activity = activity; this.url = url; }
    
    @Override
    public void run()
        {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
        // startActivity throws if no app can view the url.
        activity.startActivity(intent);
        }
    }
