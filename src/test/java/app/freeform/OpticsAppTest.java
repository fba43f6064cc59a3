/*
 * Starts the app through Phone and checks the screen it builds, the rays traced through its
 * lenses, the ray count dialog and the end of an image save. rays and assertTracedThrough are
 * shared with LensEditingTest and read the screen's private beams group by reflection.
 */
package app.freeform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.ObjectList;
import app.geometry.Rectangle;
import app.shape.LightPath;
import app.shape.LineGroup;
import app.shape.LineSegment;
import standin.Phone;
import standin.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class OpticsAppTest {

    /** The screen's traced rays, one root segment per ray. */
    static Object[] rays(FreeformScreen screen) throws Exception {
        Field field = FreeformScreen.class.getDeclaredField("beams");
        field.setAccessible(true);
        ObjectList points = ((LineGroup) field.get(screen)).getLines();
        return points.toArray();
    }

    /** Rays that cross the lens's height range are the ones that hit it and carry refracted rays. */
    static void assertTracedThrough(FreeformScreen screen, LightPath lens, int rayCount) throws Exception {
        Object[] rays = rays(screen);
        assertEquals(rayCount, rays.length);
        Rectangle b = lens.getBounds();
        int hits = 0;
        for (Object o : rays) {
            LineSegment ray = (LineSegment) o;
            // A ray counts as crossing only when its start y lies strictly between the lens's top
            // and bottom. A crossing ray must then have refracted children, and any other ray
            // none.
            boolean crosses = ray.y1 > b.top && ray.y1 < b.bottom;
            assertEquals("ray at y " + ray.y1, crosses, ray.children != null && ray.children.size() > 0);
            if (crosses) hits++;
        }
        assertTrue(hits > 0);
    }

    @Test
    public void startBuildsTheScreenAndTracesTheFirstLens() throws Exception {
        // System.out is swapped for a buffer during start-up and three frames so the log can be
        // searched. It is restored in finally even if start-up throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        Phone phone;
        try {
            phone = new Phone();
            phone.frames(3);
        } finally {
            System.setOut(out);
        }
        OpticsApp app = phone.activity.controller;
        assertNotNull(app.renderer);
        assertSame(app.screen, app.getScreen());
        assertEquals(1, app.screen.lenses.size());
        assertTracedThrough(app.screen, (LightPath) app.screen.lenses.get(0), 10);
        // Preset 2 on a first start: a tap square size of 0.06 times the display scale.
        assertTrue(log.toString(), log.toString().contains(
            "DoubleTap quarter square (%, pixels): (0.06, " + 0.06f * Gdx.graphics.getPpiX() + ")"));
    }

    @Test
    public void choosingARayCountRetracesWithThatMany() throws Exception {
        Phone phone = new Phone();
        FreeformScreen screen = phone.activity.controller.screen;
        Toolbar.tap(phone, Toolbar.RAYS);
        // The Rays button opens the Total Rays dialog. Item 2 then gives 20 traced rays once one
        // more frame has run.
        assertEquals("Total Rays", org.robolectric.Shadows.shadowOf(Phone.dialog()).getTitle());
        phone.choose(2);
        phone.frame();
        assertTracedThrough(screen, (LightPath) screen.lenses.get(0), 20);
    }

    @Test
    public void aSaveWithNoFileToWriteStillEndsAndGivesTheToolbarBack() {
        Phone phone = new Phone();
        FreeformScreen screen = phone.activity.controller.screen;
        // A 1 by 1 task with four bytes, one RGBA pixel, whose callback counts onDone calls.
        PixmapBuildTask task = new PixmapBuildTask(screen, 1, 1, new byte[4], "x.png");
        AtomicInteger done = new AtomicInteger();
        task.setCallback(new TaskListener() {
            @Override public void onProgress(float value) { }
            @Override public void onDone() { done.incrementAndGet(); }
        });
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        // Rendering is turned off before the callback runs with a null argument. The callback must
        // still report done once, dispose the pixmap and leave the Rays button working.
        screen.setRendering(false);
        new SavePixmapCallback(task, pixmap).onArrayChanged(3, null);
        assertEquals(1, done.get());
        assertTrue(pixmap.isDisposed());
        Toolbar.tap(phone, Toolbar.RAYS);
        assertEquals("Total Rays", org.robolectric.Shadows.shadowOf(Phone.dialog()).getTitle());
    }
}
