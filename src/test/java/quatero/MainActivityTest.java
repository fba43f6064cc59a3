/*
 * Drives MainActivity on Robolectric through Phone and checks what a user would see through
 * shadows: shown dialogs, toasts, started intents and requested permissions. The tests cover the
 * storage folder prompt that a start shows and its picker results, the permission flow and
 * PermissionHelper's result routing, saving into the picked folder, the toolbar menu and settings
 * buttons, the activity's bridge calls and SettingsStore's typed values. Helpers count storage
 * prompts by their text view and open the menu through the toolbar's MENU button.
 */
package quatero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;

import org.greh.freeformoptics.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.listener.IndexListener;
import standin.Phone;
import standin.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh folder for each test, removed afterwards, that serves as the picked Pictures folder.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static CharSequence message() {
        return shadowOf(Phone.dialog()).getMessage();
    }

    /** The storage dialogs shown so far. */
    private static int storageDialogs() {
        int count = 0;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Only AlertDialogs whose custom view holds the storage prompt's text view are
            // counted, so plain message dialogs and lists are skipped and each storage prompt adds
            // one.
            View view = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getView() : null;
            if (view != null && view.findViewById(R.id.grehlib_saf_txt_usertxt) != null) count++;
        }
        return count;
    }

    /**
     * Taps the MENU button's centre from Toolbar (id 1: x 60, top row, so y 36), then picks the
     * list item at that index: the tests use 0 for save, 1 for quality, 2 for settings, 3 for help
     * and 4 for exit.
     */
    private static void menu(Phone phone, int item) {
        Toolbar.tap(phone, Toolbar.MENU);
        phone.choose(item);
    }

    @Test
    public void startAsksForAFolderAndAPickAllowsSaving() throws Exception {
        Phone phone = new Phone();
        MainActivity activity = phone.activity;
        assertTrue(activity.storage.ready);
        assertEquals(activity.storage.outDir, activity.storage.getValue("OUT_DIR", ""));
        assertTrue(activity.storage.outDir.endsWith(File.separator));
        AlertDialog dialog = Phone.dialog();
        View view = shadowOf(dialog).getView();
        assertEquals("Please select Pictures directory of InternalStorage to save screenshots.",
            ((TextView) view.findViewById(R.id.grehlib_saf_txt_usertxt)).getText().toString());
        // The permission button starts the system folder picker with request code 1000, the code
        // whose results are acted on later; write access stays off until a folder comes back.
        view.findViewById(R.id.grehlib_saf_btn_permission).performClick();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        assertEquals(1000, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        assertFalse(activity.controller.hasWriteAccess);

        File folder = temp.newFolder("Pictures");
        phone.pickFolder(folder);
        assertEquals(Uri.fromFile(folder), activity.storage.getSafUri());
        assertTrue(activity.controller.hasWriteAccess);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingTheFolderDialogWithoutAPickIsReported() {
        Phone phone = new Phone();
        // A positive press with no folder handed back only reports; startsWith allows more text
        // after the notice.
        phone.click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(message().toString().startsWith("Location selection closed without selection!"));
    }

    @Test
    public void onlyAnAcceptedPickIsHandledAndARefusedOneIsReported() {
        Phone phone = new Phone();
        int shown = ShadowDialog.getShownDialogs().size();
        Intent data = new Intent().setData(Uri.fromFile(temp.getRoot()));
        // A good result under the wrong code (999), then the right code (1000) cancelled: both are
        // ignored, so the prompt from the start is still showing and no dialog is added.
        phone.activity.onActivityResult(999, Activity.RESULT_OK, data);
        phone.activity.onActivityResult(1000, Activity.RESULT_CANCELED, data);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(Phone.dialog().isShowing());

        // A folder that was never created is refused: no Uri is kept and saving stays without
        // write access.
        phone.pickFolder(new File(temp.getRoot(), "missing"));
        assertTrue(message().toString().startsWith("No permission to write files!"));
        assertFalse(phone.activity.controller.hasWriteAccess);
        assertNull(phone.activity.storage.getSafUri());
    }

    @Test
    public void storagePermissionIsExplainedRequestedAndAnswered() {
        Phone phone = new Phone();
        MainActivity activity = phone.activity;
        // With ready cleared, permissionRequest explains first; its positive button then requests
        // WRITE_EXTERNAL_STORAGE under code 11.
        activity.storage.ready = false;
        activity.permissionRequest.run();
        assertTrue(message().toString().startsWith("Permission for WRITE_EXTERNAL_STORAGE is required"));
        phone.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(11, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" },
            shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Results are matched by code 11: 0 (PERMISSION_GRANTED) marks storage ready, and -1
        // (PERMISSION_DENIED) after a fresh request brings the denial message.
        activity.onRequestPermissionsResult(11, new String[0], new int[] { 0 });
        assertTrue(activity.storage.ready);

        activity.permissionRequest.run();
        activity.onRequestPermissionsResult(11, new String[0], new int[] { -1 });
        assertTrue(message().toString().startsWith("WRITE_EXTERNAL_STORAGE Permission denied!"));
    }

    @Test
    public void permissionResultsRunOneCallbackOnceForKnownCodes() {
        Phone phone = new Phone();
        AtomicInteger granted = new AtomicInteger(), denied = new AtomicInteger();
        PermissionHelper helper = new PermissionHelper();
        helper.requestPermission(phone.activity, "android.permission.CAMERA", "why", granted::incrementAndGet, denied::incrementAndGet);
        // Only known codes are handled: 99 gives false, while 12 gives true yet moves neither
        // counter, so code 12 does not run the callbacks registered above.
        assertFalse(helper.onPermissionResult(99, new int[] { 0 }));
        assertTrue(helper.onPermissionResult(12, new int[] { 0 }));
        // An interrupted request brings no results and runs neither.
        assertTrue(helper.onPermissionResult(11, new int[0]));
        helper.requestPermission(phone.activity, "android.permission.CAMERA", "why", granted::incrementAndGet, denied::incrementAndGet);
        // Only the first result after a request runs a callback: the first -1 runs denied, while
        // the repeated -1 and the later 0 run nothing, leaving denied at 1 and granted at 0.
        helper.onPermissionResult(11, new int[] { -1 });
        helper.onPermissionResult(11, new int[] { -1 });
        helper.onPermissionResult(11, new int[] { 0 });
        assertEquals(0, granted.get());
        assertEquals(1, denied.get());
    }

    @Test
    public void saveWritesThePictureIntoThePickedFolder() throws Exception {
        Phone phone = new Phone();
        File folder = temp.newFolder("Pictures");
        phone.pickFolder(folder);
        // Choosing save and running one frame shows a progress dialog while the picture is
        // written.
        menu(phone, 0);
        phone.frame();
        AlertDialog progress = Phone.dialog();
        assertTrue(progress instanceof android.app.ProgressDialog);
        // Polls up to 400 times, 25 ms apart (about 10 s in all), until a toast exists and the
        // progress dialog has closed.
        for (int i = 0; i < 400 && (ShadowToast.getTextOfLatestToast() == null || progress.isShowing()); i++) {
            Thread.sleep(25);
            phone.idle();
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast carries the file name (FreeFormOptics_, then digits and dashes, then .png),
        // and that name is then opened in the picked folder.
        assertTrue(toast, toast.matches("Saved FreeFormOptics_[0-9-]+\\.png"));
        assertFalse(progress.isShowing());
        File saved = new File(folder, toast.substring("Saved ".length()));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(head));
        }
        // PNG data starts with 0x89 'P' 'N' 'G', so this shows that an image was written, not only
        // an empty file.
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
    }

    @Test
    public void saveReplacesAFileOfTheSameNameInThePickedFolder() throws Exception {
        Phone phone = new Phone();
        File folder = temp.newFolder("Pictures");
        phone.pickFolder(folder);
        // An a.png with old content already sits in the picked folder, while the new a.png is in
        // the app's outDir.
        Files.write(new File(folder, "a.png").toPath(), "old".getBytes());
        File source = new File(phone.activity.storage.outDir, "a.png");
        Files.write(source.toPath(), "new".getBytes());
        // System.out is captured to catch the delete notice and is put back in finally so that
        // later tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            // Bridge call 1 takes the source path and copies that file into the picked folder,
            // replacing the old file and toasting its name.
            phone.activity.callNative(1, new Object[] { source.getAbsolutePath() }, null);
            phone.idle();
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString(), log.toString().contains("Deleted already existing file"));
        assertArrayEquals(new String[] { "a.png" }, folder.list());
        assertEquals("new", new String(Files.readAllBytes(new File(folder, "a.png").toPath())));
        assertEquals("Saved a.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutAFolderRunsTheStorageSetupAgain() {
        Phone phone = new Phone();
        int dialogs = storageDialogs();
        // With no folder picked, save brings up the storage prompt once more and shows no toast.
        menu(phone, 0);
        assertEquals(dialogs + 1, storageDialogs());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens settings (menu item 2) and returns the dialog's custom view, whose buttons the tests
     * press.
     */
    private static View settings(Phone phone) {
        menu(phone, 2);
        return shadowOf(Phone.dialog()).getView();
    }

    private static String opened(Phone phone, View settings, int button) {
        settings.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each call of opened sees only
        // the intent that its own button started.
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void settingsPageButtonsOpenTheirPagesAndRerunStorageSetup() {
        Phone phone = new Phone();
        View settings = settings(phone);
        assertEquals("http://www.apps-blog.example/2017/02/privacy-policy.html", opened(phone, settings, R.id.btn_privacy));
        assertEquals("http://www.apps-blog.example/", opened(phone, settings, R.id.btn_moreapps));
        assertEquals("https://play.google.com/store/apps/details?id=org.greh.freeformoptics", opened(phone, settings, R.id.btn_rate_app));
        int dialogs = storageDialogs();
        // The permissions button reruns the storage setup, which is counted as one more storage
        // prompt.
        settings.findViewById(R.id.btn_permissions).performClick();
        assertEquals(dialogs + 1, storageDialogs());
    }

    @Test
    public void aboutAndEulaShowTheirTextsAndCancellingTheEulaCloses() {
        Phone phone = new Phone();
        View settings = settings(phone);
        settings.findViewById(R.id.btn_about).performClick();
        assertTrue(message().toString().startsWith("FreeForm Optics v1.0\n\nFreeForm Optics: an optics sandbox."));
        settings.findViewById(R.id.btn_eula).performClick();
        assertEquals("FreeForm Optics v1.0", shadowOf(Phone.dialog()).getTitle());
        // The EULA message opens with the updates string before the terms, and cancelling it
        // finishes the activity.
        assertTrue(message().toString().startsWith(phone.activity.getString(R.string.updates) + "\n\nThis app is provided as is"));
        assertEquals("Cancel", Phone.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        phone.click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void donateAsksForTheUnlockAppWhileUnpaid() {
        Phone phone = new Phone();
        // No org.greh.donate package is installed here, so the button asks for a donation.
        settings(phone).findViewById(R.id.btn_donate_unlock).performClick();
        assertTrue(message().toString().startsWith("Donate to support development"));
        assertFalse(phone.activity.checkStoragePermission());
    }

    @Test
    public void donateSaysInstalledWhenATestInstallsTheUnlockApp() {
        // Installs org.greh.donate with com.android.vending as its installer before the Phone is
        // made, so the donate button reports it as installed.
        PackageInfo donate = new PackageInfo();
        donate.packageName = "org.greh.donate";
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(donate);
        pm.setInstallerPackageName("org.greh.donate", "com.android.vending");
        Phone phone = new Phone();
        settings(phone).findViewById(R.id.btn_donate_unlock).performClick();
        assertEquals("Donate app already installed!", message().toString());
    }

    @Test
    public void qualityPresetIsStoredAndUsedByTheGesturesOnTheNextStart() {
        Phone phone = new Phone();
        menu(phone, 1);
        // The default preset is Tap Normal at 0.5 s; choosing item 0 (Tap Quickly) stores 1 under
        // S_i_dtqt and 0.3 s under S_f_dtt.
        assertEquals("Active: Tap Normal, in 0.5 sec", shadowOf(Phone.dialog()).getTitle());
        phone.choose(0);
        assertEquals(1, phone.activity.getPref("S_i_dtqt", 0));
        assertEquals(0.3f, (Float) phone.activity.getPref("S_f_dtt", 0f), 0f);

        // A new Phone reads the stored preset at start: the tap square becomes 0.03 inch in
        // pixels, for example 4.8 px at 160 ppi, and the title shows Tap Quickly.
        Phone restarted = new Phone();
        assertEquals(0.03f * Gdx.graphics.getPpiX(), restarted.activity.controller.getScaledTapSquareSize(), 1e-6f);
        menu(restarted, 1);
        assertEquals("Active: Tap Quickly, in 0.3 sec", shadowOf(Phone.dialog()).getTitle());
    }

    @Test
    public void helpOpensTheHelpPage() {
        Phone phone = new Phone();
        menu(phone, 3);
        assertEquals("http://www.help-pages.example/2019/01/freeform-optics-android-app-help.html",
            shadowOf(phone.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitClosesTheApp() {
        Phone phone = new Phone();
        menu(phone, 4);
        // One frame is run so that the app can act on the menu choice before the check.
        phone.frame();
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void backClosesTheApp() {
        Phone phone = new Phone();
        phone.back();
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void bridgeShowsDialogsAndToastsAndKeepsPreferences() {
        Phone phone = new Phone();
        MainActivity activity = phone.activity;
        AtomicInteger ran = new AtomicInteger(-1);
        // showOptions runs the Runnable at the chosen index and showChoices hands the index to the
        // listener, so ran goes to 1 and then to 2.
        activity.showOptions("", new String[] { "a", "b" }, 0, new Runnable[] { () -> ran.set(0), () -> ran.set(1) });
        phone.choose(1);
        assertEquals(1, ran.get());
        activity.showChoices("Pick", new String[] { "a", "b", "c" }, 0, (IndexListener) ran::set);
        assertEquals("Pick", shadowOf(Phone.dialog()).getTitle());
        phone.choose(2);
        assertEquals(2, ran.get());
        activity.showMessage("hello");
        phone.idle();
        assertEquals("hello", message().toString());
        assertEquals("OK", Phone.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        activity.callNative(2, new Object[] { "toast", true }, null);
        assertEquals("toast", ShadowToast.getTextOfLatestToast());

        // setPref is stored and not only held by this activity: a second Phone reads 3 back.
        activity.setPref("S_i_dtqt", 3);
        assertEquals(3, new Phone().activity.getPref("S_i_dtqt", 0));
    }

    @Test
    public void settingsKeepEachTypeAndGiveNullForOthers() {
        quatero.storage.SettingsStore store = new quatero.storage.SettingsStore(RuntimeEnvironment.getApplication());
        // One value of each type that SettingsStore keeps, each read back with a default of its
        // own type, for example 8L with 0L.
        Object[] values = { "s", 7, 8L, 1.5f, true };
        for (Object value : values) {
            store.putValue("k" + value, value);
            assertEquals(value, store.getValue("k" + value, value instanceof String ? "" : value instanceof Integer ? 0
                : value instanceof Long ? 0L : value instanceof Float ? 0f : false));
        }
        // A null put leaves 7 in place; reading that key with a String or null default gives null,
        // so the default's type decides how the key is read.
        store.putValue("k7", null);
        assertEquals(7, store.getValue("k7", 0));
        assertNull(store.getValue("k7", ""));
        assertNull(store.getValue("k7", null));
        assertNotNull(store.getValue("absent", 0.5f));
    }
}
