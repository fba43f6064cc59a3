/*
 * When run, opens a fixed privacy policy page in whatever app handles ACTION_VIEW for http links.
 */
package quatero;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

final class PrivacyPolicyRunnable implements Runnable
    {
    final Activity activity;
    
    PrivacyPolicyRunnable(Activity activity)
        { this.activity = activity; }
    
    @Override
    public void run()
        {
        String url = "http://www.apps-blog.example/2017/02/privacy-policy.html";
        // startActivity throws if no app can handle the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
