/*
 * Drives the freeform screen through Phone by tapping toolbar buttons, choosing dialog items and
 * sending touches. It then checks the lens list, the selected lens, the toolbar mode and lens
 * bounds. Each test starts from a new Phone whose screen holds one lens, kept as first. last()
 * reads the newest lens, and addLens taps Add and picks an item of the dialog that opens.
 */
package app.freeform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.geometry.Rectangle;
import app.shape.LightPath;
import standin.Phone;
import standin.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class LensEditingTest {
    private Phone phone;
    private FreeformScreen screen;
    /** The lens the app starts with: x 400 to 460, y 280 to 520. */
    private LightPath first;

    @Before
    public void start() {
        phone = new Phone();
        screen = phone.activity.controller.screen;
        first = (LightPath) screen.lenses.get(0);
    }

    private LightPath last() {
        return (LightPath) screen.lenses.get(screen.lenses.size() - 1);
    }

    private void addLens(int choice) {
        Toolbar.tap(phone, Toolbar.ADD);
        phone.choose(choice);
    }

    @Test
    public void eachAddLensChoiceAddsItsLensRightOfTheLastOne() throws Exception {
        // Choices 1 to 4 each add a mode 2 lens whose left edge sits 5 pixels right of the
        // previous newest lens. For example it lands at 465 after the first lens's right edge of
        // 460. Ten rays are traced, and some pass through the new lens.
        for (int choice = 1; choice <= 4; choice++) {
            float right = last().getBounds().right;
            addLens(choice);
            assertEquals(choice + 1, screen.lenses.size());
            LightPath lens = last();
            assertEquals(2, lens.getMode());
            assertEquals(right + 5f, lens.getBounds().left, 0.01f);
            OpticsAppTest.assertTracedThrough(screen, lens, 10);
        }
    }

    private void drawStroke() {
        // Choice 0 puts the toolbar into mode 2, where the following touches form the stroke.
        addLens(0);
        assertEquals(2, screen.toolbar.getMode());
        // A closed loop of six points spanning x 700 to 760 and y 300 to 420. The up event returns
        // to the start, and the next test expects a 60 by 120 lens from it.
        float[] path = { 700, 300, 760, 300, 760, 360, 760, 420, 700, 420, 700, 360 };
        phone.touch(MotionEvent.ACTION_DOWN, path[0], path[1]);
        for (int i = 2; i < path.length; i += 2) phone.touch(MotionEvent.ACTION_MOVE, path[i], path[i + 1]);
        phone.touch(MotionEvent.ACTION_UP, 700, 300);
    }

    @Test
    public void aStrokeAndOkAddsAFreeformLens() {
        drawStroke();
        Toolbar.tap(phone, Toolbar.OK);
        assertEquals(2, screen.lenses.size());
        Rectangle b = last().getBounds();
        assertEquals(1, last().getMode());
        assertEquals(60f, b.getWidth(), 0f);
        assertEquals(120f, b.getHeight(), 0f);
        assertEquals(1, screen.toolbar.getMode());
    }

    @Test
    public void clearDropsTheStroke() {
        drawStroke();
        Toolbar.tap(phone, Toolbar.CLEAR);
        assertNull(screen.currentStroke);
        assertEquals(1, screen.lenses.size());
        assertEquals(1, screen.toolbar.getMode());
    }

    @Test
    public void aDoubleTapSelectsALensAndASecondOneLetsItGo() {
        // 415 lies inside the first lens's x range of 400 to 460, so the double tap lands on it.
        phone.doubleTap(415, 400);
        assertSame(first, screen.selectedLens);
        // Away from the first taps, so this counts as a new double tap.
        phone.doubleTap(445, 400);
        assertNull(screen.selectedLens);
    }

    @Test
    public void moveDragsTheLensWithinTheMarginAndNotAlongALockedAxis() {
        phone.doubleTap(430, 400);
        // Five steps of 100 right and 50 down move the lens from left 400, top 280 to left 500,
        // top 330.
        phone.drag(430, 400, 530, 450, 5);
        assertEquals(500f, first.getBounds().left, 0.01f);
        assertEquals(330f, first.getBounds().top, 0.01f);
        // Left edge: motion stops once the lens reaches 5% of the width (50).
        phone.drag(530, 450, 0, 450, 53);
        assertTrue(first.getBounds().left <= 50f && first.getBounds().left > 40f);
        Toolbar.tap(phone, Toolbar.LOCK_X);
        float left = first.getBounds().left;
        // With X locked, a drag of 100 right and 100 up keeps the left edge and lifts the top from
        // 330 to 230.
        phone.drag(first.getBounds().left + 30, 450, first.getBounds().left + 130, 350, 5);
        assertEquals(left, first.getBounds().left, 0f);
        assertEquals(230f, first.getBounds().top, 0.01f);
    }

    @Test
    public void handlesReshapeTheLens() {
        phone.doubleTap(430, 400);
        Toolbar.tap(phone, Toolbar.HANDLES);
        assertEquals(8, screen.getLensTool());
        // Handle 3 sits right of the right side, centred on its height.
        phone.drag(485, 400, 545, 400, 3);
        // The right side moves from 460 to 520 by the drag's 60 pixels while the left side stays
        // at 400.
        Rectangle b = first.getBounds();
        assertEquals(400f, b.left, 0f);
        assertEquals(520f, b.right, 0f);
    }

    @Test
    public void drawingTheHandlesGivesTheBatchItsColourBack() {
        phone.doubleTap(430, 400);
        Toolbar.tap(phone, Toolbar.HANDLES);
        SpriteBatch batch = phone.activity.controller.renderer.batch;
        batch.setColor(Color.WHITE);
        // Drawing the lens with its handles shown must leave the batch white again afterwards.
        first.draw(phone.activity.controller);
        assertEquals(Color.WHITE, batch.getColor());
    }

    @Test
    public void lensesUnderAPixelApartAreStillSortedLeftToRight() {
        addLens(1);
        LightPath added = last();
        // Puts the first lens 0.6 pixels right of the added one, so after sorting the added lens
        // must come first.
        first.moveBy(added.getBounds().left + 0.6f - first.getBounds().left, 0);
        screen.sortLenses();
        assertSame(added, screen.lenses.get(0));
    }

    @Test
    public void lensesDraggedOntoEachOtherOverlap() throws Exception {
        addLens(1);
        Field overlap = FreeformScreen.class.getDeclaredField("overlap");
        overlap.setAccessible(true);
        phone.doubleTap(430, 400);
        // Thirty pixels left gives x 370 to 430, clear of the added lens starting at 465. Eighty
        // pixels right then gives 450 to 510, across it.
        phone.drag(430, 400, 400, 400, 3);
        assertFalse((Boolean) overlap.get(screen));
        phone.drag(400, 400, 480, 400, 4);
        assertTrue((Boolean) overlap.get(screen));
    }

    @Test
    public void deleteThenYesRemovesTheSelectedLens() {
        addLens(1);
        phone.doubleTap(430, 400);
        Toolbar.tap(phone, Toolbar.DELETE);
        // Item 0 of the dialog opened by Delete is the yes answer. It removes the selected first
        // lens and clears the selection.
        phone.choose(0);
        assertEquals(1, screen.lenses.size());
        assertFalse(screen.lenses.get(0) == first);
        assertNull(screen.selectedLens);
    }
}
