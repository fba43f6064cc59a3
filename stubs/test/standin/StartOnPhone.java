/*
 * The start on the phone stand-in (not a test; the README runs it by name): launches the app,
 * runs create() and some frames, and prints what the app shows. The app's own log lines come
 * before it.
 */
package standin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartOnPhone {
    @Test
    public void start() {
        Phone phone = new Phone();
        phone.frames(10);
        System.out.println("SCREEN " + Phone.WIDTH + "x" + Phone.HEIGHT + ", " + phone.activity.getTitle());
        System.out.print(Phone.shownDialogs());
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
