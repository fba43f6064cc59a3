package standin;

/**
 * Centers of the toolbar buttons on the 1000x800 stand-in screen, from data/gui/main_panel.json.
 */
public final class Toolbar {
    public static final int DELETE = 0, MENU = 1, ADD = 2, CLEAR = 3, OK = 4, MOVE = 5, HANDLES = 8,
        LOCK_X = 9, LOCK_Y = 10, RAYS = 11, HELP = 12;
    private static final float[] X = { 65, 60, 180, 815, 935, 185, 305, 425, 550, 675, 795, 295, 395 };
    private static final boolean[] BOTTOM = { true, false, false, false, false, true, true, true, true, true, true, false, false };

    public static void tap(Phone phone, int id) {
        phone.tap(X[id], BOTTOM[id] ? 764 : 36);
    }
}
