/*
 * Detects whether a separate donation package is installed and whether the platform reports the
 * Play Store as its installer, then offers the user a store link. checkDonationApp sets
 * statusMessage and installerPackage as side effects, and showDonationPrompt uses that message in
 * its second dialog. Both dialogs go through AppUtils.showConfirm, so showDonationPrompt returns
 * before the user answers.
 */
package quatero;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.core.log.Log;

public class DonationChecker
    {
	private String statusMessage = "";
	private String installerPackage = "";
    
    /**
     * Checks whether the donation app is installed and whether it was installed from PlayStore.
     * @return 0 = not purchased/installed, 1 purchased PlayStore, 2 purchased but not installed from PlayStore
     */
    public int checkDonationApp(Activity activity)
        {
        int purchaseStatus = 0;
        PackageManager manager = activity.getPackageManager();
        
        try
            {
            // Only the throw matters here: a missing package raises NameNotFoundException, which
            // leaves purchaseStatus at 0.
            manager.getPackageInfo("org.greh.donate", PackageManager.GET_ACTIVITIES);
			this.installerPackage = activity.getPackageManager().getInstallerPackageName("org.greh.donate");
			Log.write(this, "pkg installer: " + this.installerPackage);
            
            // getInstallerPackageName can return null, for example after a sideload; null or any
            // installer other than com.android.vending gives status 2.
            if (this.installerPackage != null && this.installerPackage.equalsIgnoreCase("com.android.vending"))
                purchaseStatus = 1;
            else
                purchaseStatus = 2;
            }
		catch (PackageManager.NameNotFoundException e2) { /* donation app not found */ }
		
        if (purchaseStatus == 2)
            {
            this.statusMessage = "Donation/Unlock app found but it was not installed from PlayStore. Please install again from PlayStore.";
            Log.write(this, this.statusMessage);
            }
        else if (purchaseStatus == 1)
            this.statusMessage = "Donation app found";
        else
            this.statusMessage = "Donation App not found!";
        
        return purchaseStatus;
        }
    
    /** return true if donation app was not found so the donation window is showing. */
    public boolean showDonationPrompt(Activity activity, String url)
	    {
		// A null url falls back to the donation package's store page.
		if (url == null) url = "https://play.google.com/store/apps/details?id=org.greh.donate";

		final int status = this.checkDonationApp(activity);
		
		// Status 0 shows the donation offer and returns true. Status 2 shows the reinstall offer
		// but still returns false, as does status 1, which shows no dialog.
		if (status == 0)
		    {
			AppUtils.showConfirm(
                    activity,
                    new OpenStoreLinkRunnable(this, activity, url),
                    null,
                    "Donate to support development, remove ads from some of my apps including this and unlock features (if mentioned in app). Please Keep unlock app installed for 1 day or more. Unlock app is required whenever this app is updated.",
                    "Yes",
                    "No"
                    );
			
			return true;
			}
		else if (status == 2)
		    {
			// Both Yes actions open the same url; No passes null, so it only closes the dialog.
			AppUtils.showConfirm(
                    activity,
                    new OpenInstallerLinkRunnable(this, activity, url),
                    null,
                    this.statusMessage + " Choose Yes to go to store to install donate/unlock app.",
                    "Yes",
                    "No"
                    );
            }
		
		return false;
		}
	}
