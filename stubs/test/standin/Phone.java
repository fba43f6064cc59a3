/*
 * The phone stand-in (test class path only): runs quatero.MainActivity under Robolectric with the
 * libGDX desktop natives and a GL that draws nothing, and drives it as a person would: frames,
 * touches, the BACK key and the folder picker's answer.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import org.greh.freeformoptics.R;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import quatero.MainActivity;

public final class Phone {
    public static final int WIDTH = 1000, HEIGHT = 800;

    public final MainActivity activity;
    private final AndroidGraphics graphics;
    private final GL10 gl10;

    /** Launches MainActivity, makes the surface (which runs create()) and draws a first frame. */
    public Phone() {
        new SharedLibraryLoader().load("gdx");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(gl(GL20.class));
        gl10 = gl(GL10.class);
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        frame();
    }

    /** Shader queries answer "compiled" with no attributes or uniforms; ints 1, booleans true. */
    @SuppressWarnings("unchecked")
    private static <T> T gl(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
                return null;
            }
            Class<?> r = method.getReturnType();
            if (r == String.class) return "OpenGL ES 2.0";
            if (r == int.class) return 1;
            if (r == boolean.class) return true;
            return null;
        });
    }

    public void frame() {
        graphics.onDrawFrame(gl10);
        idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** Runs what other threads posted to the UI thread. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch event at a screen point, handled on the next frame. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void doubleTap(float x, float y) {
        tap(x, y);
        tap(x, y);
    }

    /** Down at the first point, a drag through each step, up at the end. */
    public void drag(float fromX, float fromY, float toX, float toY, int steps) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    public void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** Presses Open in the storage dialog shown last and answers the folder picker with this folder. */
    public void pickFolder(File folder) {
        shadowOf(dialog()).getView().findViewById(R.id.grehlib_saf_btn_permission).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        idle();
    }

    /** The dialog shown last, or null. */
    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks item index of the list dialog shown last. */
    public void choose(int index) {
        shadowOf(dialog()).clickOnItem(index);
        frame();
    }

    public void click(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Title or message, items and buttons of each dialog shown so far, a line each. */
    public static String shownDialogs() {
        StringBuilder text = new StringBuilder();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog d : dialogs) {
            if (!(d instanceof AlertDialog)) continue;
            AlertDialog dialog = (AlertDialog) d;
            ShadowAlertDialog shadow = shadowOf(dialog);
            text.append("DIALOG");
            if (shadow.getTitle().length() > 0) text.append(" title: ").append(shadow.getTitle());
            if (shadow.getMessage() != null && shadow.getMessage().length() > 0) text.append(" message: ").append(shadow.getMessage());
            if (dialog.getListView() != null) for (CharSequence item : shadow.getItems()) text.append(" [").append(item).append(']');
            if (shadow.getView() != null) describe(shadow.getView(), text);
            for (int b : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
                Button button = dialog.getButton(b);
                if (button != null && button.getText().length() > 0) text.append(" (").append(button.getText()).append(')');
            }
            text.append('\n');
        }
        return text.toString();
    }

    private static void describe(View view, StringBuilder text) {
        if (view instanceof Button) text.append(" (").append(((Button) view).getText()).append(')');
        else if (view instanceof TextView) text.append(" text: ").append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
