/*
 * Builds and shows the about dialog. The title is the app name plus " v" and the package version
 * name when one is present, and the text of the about.txt asset follows it directly. Both are
 * shown together in a dialog with an OK button, and any failure is logged rather than thrown.
 */
package quatero;

import android.app.Activity;
import android.content.pm.PackageInfo;

import java.io.InputStream;

import org.greh.freeformoptics.R;

import app.core.log.Log;
import com.badlogic.gdx.utils.StreamUtils;

class AboutTask implements Runnable {

   final MainActivity activity;

   AboutTask(MainActivity parent) {
      this.activity = parent;
   }

   @Override
   public void run() {

      try {
         PackageInfo info = AppUtils.getPackageInfo2(this.activity);
         String appName = this.activity.getString(R.string.app_name);
         String title = "";
         if (info.versionName != null) {
            String versionName = info.versionName;
            title = " v" + versionName;
         }

         // For an app name "Optics" and versionName "1.2" the title becomes "Optics v1.2"; with a
         // null versionName it is just "Optics".
         title = appName + title;

         try {
            Activity host = this.activity;

            InputStream stream = host.getAssets().open("about.txt");
            // The asset bytes are decoded with the platform default charset.
            String aboutText = new String(StreamUtils.copyStreamToByteArray(stream));
            AppUtils.showDialog(host, null, title + aboutText, "OK");

         } catch (Exception e) {
            Log.writeException(e);
         }
      } catch (Exception e) {
         Log.writeException(e);
      }

   }

}
