/*
 * Checks the toolbar that MainPanel loads from the UI file: its widgets, groups and textures, the
 * dialog each main button opens and which buttons show or take taps. ui() reads MainPanel's
 * private loader by reflection, and widget(id) finds a button in it with Widget.ID_MATCH.
 */
package app.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.render.Widget;
import app.ui.UiLoader;
import standin.Phone;
import standin.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class MainPanelTest {
    private Phone phone;
    private MainPanel toolbar;

    @Before
    public void start() {
        phone = new Phone();
        toolbar = phone.activity.controller.screen.toolbar;
    }

    private UiLoader ui() throws Exception {
        Field field = MainPanel.class.getDeclaredField("ui");
        field.setAccessible(true);
        return (UiLoader) field.get(toolbar);
    }

    private Widget widget(int id) throws Exception {
        return (Widget) ui().find(id, Widget.ID_MATCH);
    }

    @Test
    public void loadsThirteenButtonsAndBothGroups() throws Exception {
        assertEquals(13, ui().widgets.size());
        // mode_main holds eleven ids and mode_lens_edit holds the other two, 3 and 4.
        assertArrayEquals(new int[] { 0, 1, 2, 5, 6, 7, 8, 9, 10, 11, 12 }, ui().findGroup("mode_main").ids);
        assertArrayEquals(new int[] { 3, 4 }, ui().findGroup("mode_lens_edit").ids);
        // Each widget's id equals its place in the widget list, as the loader assigns ids on load.
        for (int id = 0; id < 13; id++) assertEquals(id, widget(id).id);
        assertEquals(3, toolbar.textures.length);
    }

    @Test
    public void mainButtonsRunTheirJobs() {
        Toolbar.tap(phone, Toolbar.RAYS);
        assertEquals("Total Rays", shadowOf(Phone.dialog()).getTitle());
        Toolbar.tap(phone, Toolbar.ADD);
        assertEquals("Create lens of type", shadowOf(Phone.dialog()).getTitle());
        Toolbar.tap(phone, Toolbar.MENU);
        assertEquals("Save to image file", shadowOf(Phone.dialog()).getItems()[0]);
        Toolbar.tap(phone, Toolbar.HELP);
        assertTrue(shadowOf(Phone.dialog()).getMessage().toString().startsWith("Quick help"));
    }

    @Test
    public void hiddenButtonsTakeNoTap() throws Exception {
        // The count of shown dialogs is taken first, so an unchanged count proves the tap on the
        // hidden Delete button opened nothing.
        int shown = ShadowDialog.getShownDialogs().size();
        assertFalse(widget(Toolbar.DELETE).contains(65, 764));
        Toolbar.tap(phone, Toolbar.DELETE);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void doubleTapOnALensShowsTheMoveToolDimmed() throws Exception {
        // Selecting a lens makes Move the chosen tool, marked by half alpha in its tint. Handles
        // stays at full alpha, and Delete becomes visible and takes the point (65, 764).
        phone.doubleTap(430, 400);
        assertTrue(widget(Toolbar.MOVE).contains(185, 764));
        assertEquals(0.5f, widget(Toolbar.MOVE).getTint().rgba[3], 0f);
        assertEquals(1f, widget(Toolbar.HANDLES).getTint().rgba[3], 0f);
        assertTrue(widget(Toolbar.DELETE).contains(65, 764));
    }
}
