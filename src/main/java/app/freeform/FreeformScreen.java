/*
 * Runs the interactive lens screen. It keeps a list of lens paths, traces a group of horizontal
 * beams through them, and draws either the lenses and beams or a freehand stroke, depending on the
 * toolbar mode. Raw touch events go through handleTouch, which moves the selected lens or one of
 * its handles, or records stroke points; tap gestures select lenses and press toolbar buttons.
 * Toolbar and menu ids arrive in runMenuAction, which adds lenses, turns strokes into lenses,
 * toggles axis locks and opens prompts. Work queued with queueDrawCommand runs at the end of each
 * drawFrame under the scheduler lock.
 */
package app.freeform;

import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ScreenUtils;

import lens.presets.StreamUtils;
import app.core.Geometry;
import app.core.ObjectList;
import app.core.Task;
import app.core.TaskScheduler;
import app.core.log.Log;
import app.geometry.Rectangle;
import app.geometry.TimedVector;
import app.geometry.Trail;
import app.geometry.Vector22;
import app.gui.MainPanel;
import app.shape.LightPath;
import app.shape.LineGroup;
import app.shape.XCoordComparator;
import app.shape.handle.EditableRect;
import app.core.timing.FrameTimer;
import app.display.HintLabel;
import app.display.ScreenSize;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered both as the raw input processor and as the gesture listener, so each touch reaches
 * the touch methods here first and then, because they return false, the gesture detector.
 */
public class FreeformScreen implements  InputProcessor, GestureDetector.GestureListener, Screen {

    /**
     * Set once by dispose or exitApp; it stops render and keeps the toolbar and hint label from
     * being disposed twice.
     */
    protected boolean disposed = false;
    /**
     * Makes render skip drawing on its first call only.
     */
    private boolean firstFrame = true;

    /**
     * Counts frameTimer ticks rather than drawn frames; it rises only on frames where
     * frameTimer.poll returns true.
     */
    public long frameCount=0;
    /**
     * Set by requestSave and consumed by the next drawFrame, which reads the pixels after the
     * lenses or stroke are drawn but before toolbar.render, so the toolbar is left out of that
     * capture.
     */
    private boolean saveRequested=false;
    /**
     * The lens that a double tap selected and that drags move or edit; null when no lens is
     * selected.
     */
    LightPath selectedLens;
    final ObjectList lenses = new ObjectList();
    /**
     * Set when a drag moved a lens or handle; the next touch up re-sorts the lenses and queues one
     * refresh, instead of refreshing on every drag event.
     */
    private boolean needsReset=false;
    /**
     * Active lens tool id, matching toolbar button ids 5 to 8; starts at 5, the move tool.
     */
    private int lensTool=5;
    /**
     * Set while touch or double-tap code walks or changes the lenses; drawFrame skips the outlines
     * and the selected lens while it is set.
     */
    private final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * True when two distinct lenses had overlapping bounds at the last touch up that happened with
     * a lens selected; drawFrame shows a warning while it holds.
     */
    private boolean overlap=false;
    /**
     * Reset to 0 on touch down and incremented on each drag event, so the first drag event sees 1.
     */
    private int touchCount=0;
    /**
     * What the current drag grabbed: the selected lens for the move tool, or an EditableRect
     * handle for tool 8; it is cleared on each touch down.
     */
    private Object pickedObject = null;
    /**
     * When set, horizontal drag deltas are passed on as 0, which locks lens movement to the
     * vertical axis; lockY does the same vertically.
     */
    public boolean lockX = false;
    public boolean lockY = false;
    /**
     * renderDisabled and toolbarDisabled are always set together by setRendering.
     */
    private final AtomicBoolean renderDisabled = new AtomicBoolean(false);
    private final AtomicBoolean toolbarDisabled = new AtomicBoolean(false);

    /**
     * True from a touch down that misses the toolbar, in drawing mode with a stroke present, until
     * the next touch up; the hint text is hidden while it holds.
     */
    private boolean drawingStroke=false;
    /**
     * Points of the freehand stroke; drawing mode records nothing while it is null, and saving or
     * clearing the line sets it back to null.
     */
    Trail currentStroke;

    final OpticsApp engine;
    private final GestureDetector gestures;
    public final TaskScheduler scheduler;
    private final MainMenu menu;
    public MainPanel toolbar;

    /**
     * Beam lines built by layoutRays; refreshLenses clears their children and traces them through
     * the lenses.
     */
    private LineGroup beams;
    private HintLabel hintLabel;
    public FrameTimer frameTimer;

    public FreeformScreen(OpticsApp _game){
        this.engine = _game;
        // Registers this screen with the engine first, so runnables that reach the screen through
        // engine.screen find it.
        engine.screen = this;
        InputMultiplexer inputMux = new InputMultiplexer();
        // This screen goes first in the multiplexer; its touch handlers return false, so each
        // event also reaches the gesture detector.
        inputMux.addProcessor(this);

        // A stored preset of 0 means none was chosen, so preset 2 is applied; a stored 3, for
        // example, applies 3.
        int q = (int) engine.platform.getPref("S_i_dtqt", 0);
        engine.applyPreset(q == 0 ? 2 : q);
        final float t2 = engine.getTapSquareSize();
        final float t = engine.getScaledTapSquareSize();
        Log.write(null,"DoubleTap quarter square (%, pixels): ("+t2+", "+t+"), SW: "+ScreenSize.getWidth());
        // The libGDX arguments are the tap half-square size, a tap count interval of 0.4 s, a long
        // press of 1.1 s and a max fling delay of 0.15 s; the tap interval is then replaced by the
        // stored setting, 0.5 s by default.
        gestures = new GestureDetector(t,0.4f,1.1f,0.15f,this);
        gestures.setTapCountInterval((float) engine.platform.getPref("S_f_dtt", 0.5f));

        inputMux.addProcessor(gestures);
        Gdx.input.setInputProcessor(inputMux);

        scheduler = new TaskScheduler();
        menu = new MainMenu(engine);

        // Any failure while building the toolbar, label, beams or first lens is only logged, and
        // construction still completes.
        try {

            frameTimer = new FrameTimer();
            frameTimer.setInterval(10);

            toolbar = new MainPanel(engine, this);
            // Button 5, the default move tool, starts dimmed to half alpha, the same mark
            // highlightMode gives the active tool.
            toolbar.setTint(5, 1, 1, 1, 0.5f);

            hintLabel = new HintLabel(engine.renderer.font, 1);
            int w = Gdx.graphics.getWidth();
            int h = Gdx.graphics.getHeight();

            // Must run before addLens, because addLens calls refreshLenses, which uses beams.
            layoutRays(10);

            // Starts with one generated lens sized from the screen; addLens places it, sorts the
            // list and traces the beams.
            addLens(StreamUtils.createLens(w,h,25, true));
        }catch(Exception ex){
            Log.writeException(ex);
        }
    }

    /**
     * Re-traces every beam: the beam group is cleared and stretched to the screen width, then each
     * lens in list order refracts the current beam points, and its output is fed back into the
     * same lens until it returns no points.
     */
    final void refreshLenses(){
        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();
        beams.clearChildren();
        beams.setEndX(w);
        Object[] l = lenses.toArray();
        // With no lenses, work stops after the clear and the end-x update.
        if(l.length == 0) return;

        // Collects the extra rays that refractBeams reports; each pass merges them with the
        // returned points to form the next input.
        ObjectList rays = new ObjectList();
        Object[] pts = beams.getLines().toArray();
        // pts is not reset between lenses, so each lens starts from the last input array the
        // previous lens was given.
        for(Object obj : l) {
            LightPath lens = (LightPath) obj;
            lens.clearDebug();
            ObjectList outPoints = lens.refractBeams(pts, 1, rays);
            // keep tracing until the lens lets no more beams out
            while (outPoints.size() > 0) {
                outPoints.addAll(rays);
                pts = outPoints.toArray();
                rays.clear();
                outPoints.clear();
                outPoints = lens.refractBeams(pts, 1, rays);

            }
        }
    }

    @Override
    public void dispose() {
        // Guarded by disposed, so calling this after exitApp does nothing.
        if(!disposed) {
            disposed = true;
            toolbar.dispose();
            hintLabel.dispose();
        }
    }

    public void requestSave(){
        saveRequested = true;
    }

    /**
     * Sorts a copied array, then refills the list in XCoordComparator order; addLens relies on
     * this order when it reads the last lens.
     */
    public void sortLenses(){
        Object[] objs = lenses.toArray();
        Arrays.sort(objs, new XCoordComparator());

        lenses.clear();
        lenses.addAll(objs);
    }

    public void startDrawing(){
        // Defers OptionsSetupTask to the end of the next drawFrame instead of running it now.
        queueDrawCommand(new OptionsSetupTask(this));
    }

    @Override
    public void render(float delta) {
        if(disposed) return;
        // The first frame after construction draws nothing; drawing begins on the second call.
        if(firstFrame){
            firstFrame = false;
        }else {
            drawFrame();
        }
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        if(count == 1){
           // A single tap presses a toolbar button with the second argument true, unlike touch
           // down, which tests with false.
           toolbar.hitTest(x,y,true);
        }else if(count == 2){
            busy.set(true);
            // Each lens that contains the point is handled in list order. One that is not selected
            // becomes selected, with buttons 5 and 0 shown; the selected one is deselected, which
            // hides the lens buttons.
            for(Object obj : lenses.toArray()){
                LightPath l = (LightPath) obj;
                if(l.containsPoint((int)x,(int)y)) {
                    // Only lenses in mode 2 get the handle tool, button 8, shown.
                    boolean hasCurves = l.getMode() ==  2;
                    if (selectedLens != l) {
                        selectedLens = l;
                        applyLensMode(5, true, hasCurves, 5, 0);
                    } else {
                        applyLensMode(5, false, hasCurves, null);
                    }
                }
            }

            busy.set(false);
        }



        return false;
    }

    @Override
    public boolean longPress(float x, float y) {

        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {

        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {

        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {

        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {

        return false;
    }

    @Override
    public void pinchStop() {

    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // A new touch restarts the drag count that marks the first drag event.
        touchCount=0;
        handleTouch(x,y,pointer,0,0,1);
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        // The deltas come from Gdx.input for pointer 0, not from the pointer argument.
        int dX = Gdx.input.getDeltaX();
        int dY = Gdx.input.getDeltaY();
        touchCount++;
        // A locked axis gets a delta of 0, so drags cannot move a lens along it.
        handleTouch(x,y,pointer,lockX?0:dX,lockY?0:dY,2);

        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        handleTouch(x,y,pointer,0,0,3);
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Disposes the same way dispose does, then asks the application to exit; ExitAppRunnable calls
     * this from a posted runnable.
     */
    public void exitApp(){
        if(!disposed) {
            disposed = true;
            toolbar.dispose();
            hintLabel.dispose();
        }
        Gdx.app.exit();
    }

    public void drawFrame(){
        // The back key ends the app here, before anything is drawn for the frame.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            Gdx.app.log("Debug", "back pressed!");
            exitApp();
            return;
        }
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // toolbar mode 1: lens editing, 2: freehand drawing
        switch (toolbar.getMode()){
            case 1:
                try {
                    // Between setRendering(false) and setRendering(true), as around a save,
                    // nothing in lens mode is drawn.
                    if(!renderDisabled.get()) {
                        try {
                            //Render lens outline
                            if (!busy.get()) {
                                for (Object obj : lenses.toArray()) {
                                    ((LightPath)obj).drawOutline(engine, 0.5f, 0.5f, 0.8f, 1f);
                                }
                                if (selectedLens != null) {
                                    selectedLens.draw(engine);
                                }
                            }

                            if (overlap) {
                                engine.renderer.batch.begin();
                                hintLabel.setText("Overlap!");
                                // The warning is centered horizontally and placed at the top edge,
                                // at screen height minus label height.
                                hintLabel.setPosition(ScreenSize.getWidth()/2 - hintLabel.width/2, ScreenSize.getHeight() - hintLabel.height);
                                hintLabel.draw(engine.renderer.batch);
                                engine.renderer.batch.end();
                            }

                            //Render beams
                            beams.render(engine);
                        } catch (Exception ex) {
                            Log.writeException(ex);
                        }
                    }
                }catch(Exception ex){
                    Log.writeException(ex);
                }
                break;
            case 2:
                if(currentStroke != null){
                    if(!drawingStroke) {
                        hintLabel.setText("Draw & press OK");
                        hintLabel.setPosition(ScreenSize.getWidth()/2 - hintLabel.width/2, ScreenSize.getHeight() * 0.85f);

                        engine.renderer.batch.begin();
                        Color old = engine.renderer.batch.getColor();
                        engine.renderer.batch.setColor(1, 1, 1, 0.25f);
                        hintLabel.draw(engine.renderer.batch);

                        engine.renderer.batch.setColor(old);
                        engine.renderer.batch.end();
                    }
                    LinkedList stroke = currentStroke;

                    engine.renderer.shapes.setColor(Color.WHITE);
                    engine.renderer.shapes.begin(ShapeRenderer.ShapeType.Line);
                    // Strokes of 3 or more points are drawn as faint segments, each from a point
                    // back to the one before it; a segment is skipped when its earlier point has
                    // time 0.
                    if(stroke.size() > 2) {
                        TimedVector pt = (TimedVector) stroke.get(0);
                        TimedVector next;
                        for (int i=1, s=stroke.size(); i<s; i++){
                            next = (TimedVector) stroke.get(i);
                            if(pt.time != 0){
                                engine.renderer.shapes.setColor(1, 1, 1, 0.10f);
                                engine.renderer.shapes.line(next.x, next.y, pt.x, pt.y);
                            }
                            pt = next;
                        }
                    }
                    engine.renderer.shapes.end();

                }
                break;
            default:
        }

        // A request is handled once: the flag is cleared first, and lens drawing and the toolbar
        // are paused before the capture.
        if(saveRequested){
            saveRequested = false;
            setRendering(false);
            // The save only goes ahead while engine.hasWriteAccess is true; otherwise the message
            // is shown and rendering is turned back on at once.
            if(!engine.hasWriteAccess){
                engine.platform.showMessage("No WRITE permission to external storage!");
                setRendering(true);
            }else{
                // Below Android 10 the data folder is created before writing.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    engine.createDataFolder();
                }
                // The name is the fixed prefix, the local time to the second in
                // year-month-day-hour-minute-second order, and .png; Locale.US keeps the digits
                // ASCII.
                String imgFile = "FreeFormOptics_"+(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()))+".png";
                final int w = Gdx.graphics.getBackBufferWidth();
                final int h = Gdx.graphics.getBackBufferHeight();
                // Reads the whole back buffer as RGBA bytes, flipped so the first row is the top
                // of the image; that is w*h*4 bytes, e.g. 8,294,400 for 1080x1920.
                byte[] pix = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);

                PixmapBuildTask pbt = new PixmapBuildTask(this,w,h,pix,imgFile);
                // Encoding and writing run through runAsync with this pixel copy, so the render
                // loop does not wait for them.
                engine.platform.runAsync("Saving...",pbt);
            }
        }
        if(!toolbarDisabled.get()) {
            toolbar.render();
        }

        if(frameTimer.poll()) {
            frameCount++;
        }

        try {
            // Uses the same lock as queueDrawCommand, so tasks queued through it wait until runAll
            // finishes; a failing task is logged and the frame still ends.
            synchronized (scheduler) {
                scheduler.runAll();
            }
        } catch (Exception e) {
            Log.writeException(e);
        }

    }

    public void queueRefresh(){
        // Defers a RefreshTask to the end of the next drawFrame.
        queueDrawCommand(new RefreshTask(this));
    }

    public void queueDrawCommand(Task t){
        synchronized (scheduler) {
            scheduler.schedule(t);
        }
    }

    public void highlightMode(final int btnId){
        // Resets buttons 5 to 8 to full alpha, then dims btnId to 0.5.
        toolbar.setTintAll(1, 1, 1, 1,
            5,7,6,8);
        toolbar.setTint(btnId,1,1,1,0.5f);
    }

    public int getLensTool(){
        return lensTool;
    }

    // touchType: 1 = down, 2 = drag, 3 = up
    private void handleTouch(int x, int y, int pointer, int dx, int dy, int touchType){
        // This local is the toolbar mode (1 for lens editing, 2 for drawing). lensTool is the
        // lens tool (5 to move, 8 for handles).
        int mode = toolbar.getMode();
        boolean cantMove = false;

        // True only on the first drag event after a touch down, when touchDragged has counted up
        // to 1.
        boolean firstTouch = touchCount == 1;
        int hitBtn = -1;
        // The toolbar hit test runs only on touch down; other events keep -1.
        if(touchType == 1){
            hitBtn = toolbar.hitTest(x,y,false);
        }

        if(mode == 2){
            switch(touchType){
                case 1:
                    // A stroke starts only when a stroke exists and the touch missed every toolbar
                    // button.
                    if(currentStroke != null && hitBtn == -1) drawingStroke = true;
                    break;
                case 2:
                    if(drawingStroke && currentStroke != null){
                        if(currentStroke.size() > 0) {
                            Vector22 last = (TimedVector) currentStroke.getLast();
                            // A new point must be more than 1% of the larger screen side away from
                            // the last one; e.g. on 1920x1080 that is 19.2 pixels, so shorter
                            // moves add nothing.
                            float minDistance = 0.01f * (ScreenSize.getWidth() > ScreenSize.getHeight() ? ScreenSize.getWidth() : ScreenSize.getHeight());
                            if (Geometry.distance(x,y,last.x,last.y) > minDistance) {
                                currentStroke.addPoint(x, y, 0.01f);
                            }
                        }else{
                            //first point
                            currentStroke.addPoint(x, y, 0.01f);
                        }
                    }
                    break;
                case 3:
                    if(drawingStroke) {
                        if(currentStroke != null) {
                            // The lift point is added with 0 as its third argument, unlike the
                            // 0.01 used while dragging.
                            currentStroke.addPoint(x, y, 0f);
                        }
                    }
                    drawingStroke = false;
                    break;
            }
        }else if(mode == 1){
            EditableRect handle = null;
            LightPath lens;
            Rectangle rect = null;
            switch(touchType){
                case 1:
                    // Each touch down forgets what the previous drag picked.
                    pickedObject = null;
                    break;
                case 2:
                    busy.set(true);
                            // Drags act only on selectedLens; with none selected, nothing moves.
                            lens = selectedLens;
                            if(lens != null){
                                // tool 8 drags a handle of the selected lens, tool 5 moves the whole lens
                                switch (this.lensTool) {
                                    case 8:
                                        // The handle is picked once, at the first drag event, and
                                        // reused for the rest of the drag; a miss leaves the whole
                                        // drag unable to move anything.
                                        if (firstTouch) {

                                            handle = lens.pickAt(x, y);

                                            pickedObject = handle;
                                        } else {
                                            if (pickedObject instanceof EditableRect) {
                                                handle = (EditableRect) pickedObject;
                                            }
                                        }
                                        if(handle != null) {
                                            rect = handle;
                                            cantMove = false;
                                        }else{
                                            cantMove = true;
                                        }
                                        break;
                                    case 5:
                                        // The move tool grabs the lens only if the first drag
                                        // event lands inside it; later events keep moving it even
                                        // after the finger leaves its outline.
                                        if (firstTouch && lens.containsPoint(x, y)) {
                                              selectedLens = lens;
                                              pickedObject = selectedLens;
                                        }
                                        if(pickedObject == null){
                                            cantMove = true;
                                            break;
                                        }
                                          rect = lens.getBounds();
                                        break;
                                    default:
                                        cantMove = true;
                                }
                                if (!cantMove) {
                                    // The margins are 5% of each screen side; e.g. a width of 1000
                                    // gives minLeft 50 and maxRight 950, so a leftward dx is
                                    // dropped once the dragged rect's left is at or below 50.
                                    final float maxRight = ScreenSize.getWidth()*0.95f;
                                    final float maxBottom = ScreenSize.getHeight()*0.95f;
                                    final float minLeft = ScreenSize.getWidth()*0.05f;
                                    final float minTop = ScreenSize.getHeight()*0.05f;
                                    // Only motion toward a margin already reached is zeroed;
                                    // movement back toward the middle still passes.
                                    if (dx < 0 && rect.left <= minLeft || dx > 0 && rect.right >= maxRight) dx = 0;
                                    if (dy < 0 && rect.top <= minTop || dy > 0 && rect.bottom >= maxBottom) dy = 0;
                                    switch (this.lensTool) {
                                        case 8:
                                            lens.moveHandle(handle, dx, dy);
                                            break;
                                        case 5:
                                            lens.moveBy(dx, dy);
                                            break;
                                    }
                                    needsReset = true;
                                }

                            }
                    busy.set(false);
                    break;
                case 3:
                    busy.set(true);

                    if(needsReset) {
                        needsReset = false;
                        // Sorting happens right away, while the refresh waits for the next
                        // drawFrame.
                        sortLenses();
                        queueDrawCommand(new RefreshTask(this));
                    }
                    // The overlap check runs only while a lens is selected; otherwise overlap
                    // keeps its old value.
                    if (selectedLens != null) {

                        overlap = false;
                        Object[] objs = lenses.toArray();
                        for (Object o : objs) {
                            LightPath l = (LightPath) o;
                            for (Object o2 : objs) {
                                LightPath l2 = (LightPath) o2;
                                // Each lens is compared with every other; the loops stop at the
                                // first overlapping pair, so overlap ends true exactly when some
                                // distinct pair overlaps.
                                overlap = l != l2 && l.getBounds().overlaps(l2.getBounds());
                                if(overlap) break;
                            }
                            if(overlap) break;
                        }

                    }
                    busy.set(false);
                    break;
            }
        }


    }

    public void runMenuAction(int menuId){
        switch(menuId){
            case 12://Help
                InputStream stream;
                try {
                    stream = engine.openAsset("docs/quick_help.txt");
                    // Reads the help asset whole and shows it in a message; the bytes are decoded
                    // with the platform default charset.
                    String txt = new String(com.badlogic.gdx.utils.StreamUtils.copyStreamToByteArray(stream));
                    engine.platform.showMessage(txt);
                } catch (Exception e) {
                    Log.writeException(e);
                }
                break;
            case 2://Add lens
                // The chosen index is handled by MenuClickHandler.
                engine.platform.showChoices("Create lens of type", new String[]{"Freeform", "Convex", "Concave", "Sphere", "Bezier curve"},
                    0, new MenuClickHandler(this));
                break;
            case 4://Save line
                if(currentStroke == null){
                    engine.platform.showMessage("Draw something first!");
                    return;
                }
                // A stroke needs at least two points to become a lens.
                if(currentStroke.size() < 2){
                    engine.platform.showMessage("Draw something first!");
                    return;
                }
                Vector22 pt;
                // Flattens the stroke into x,y pairs; e.g. points (1,2),(3,4) give {1,2,3,4}.
                float[] points = new float[currentStroke.size()*2];
                int idx = 0;
                for(int i=0; i<currentStroke.size(); i++){
                    pt = (TimedVector) currentStroke.get(i);
                    points[idx] = pt.x;
                    idx++;
                    points[idx] = pt.y;
                    idx++;
                }
                LightPath path = new LightPath();
                path.setPolygon(points);
                addLens(path);
                // After saving, the stroke is dropped and the toolbar returns to lens mode 1.
                currentStroke = null;
                toolbar.setMode(1);
                break;
            case 3://Clear line
                if(currentStroke != null){
                    currentStroke.clear();
                }
                currentStroke = null;
                toolbar.setMode(1);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                // Ids 5 to 8 are lens tools; lensTool keeps the chosen id.
                highlightMode(menuId);
                lensTool = menuId;
                break;
            case 9:
                lockX = !lockX;
                // Dimmed to 0.5 alpha while the lock is on, full alpha when it is off.
                toolbar.setTint(9, 1,1,1, lockX ? 0.5f : 1f);
                break;
            case 10:
                lockY = !lockY;
                toolbar.setTint(10, 1,1,1, lockY ? 0.5f : 1f);
                break;
            case 11://Rays
                String[] levels = new String[]{"5","10","20","50","100"};
                engine.platform.showChoices("Total Rays", levels,
                    0, new LevelSelectHandler(this, levels));
                break;
            case 0://Delete
                // The confirmation answer goes to SaveHandler.
                engine.platform.showChoices("Delete selected object?", new String[]{"Yes", "No"},
                    0, new SaveHandler(this));
                break;
            case 1://Main menu
                // Opens MainMenu's option list.
                menu.showMenu();
        }
    }

    /**
     * Splits the middle 75% of the height into equal bands, e.g. h = 1000 with 10 rays gives a
     * start at 150 and bands of 75.
     */
    final void layoutRays(int rayCount){
        int w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        float pad = h * 0.15f, pad2 = h * 0.9f, tVal = (pad2 - pad);
        float bh = tVal / rayCount;
        // The group is created only on the first call; later calls rebuild the same object that
        // refreshLenses uses.
        if(beams == null) {
            beams = new LineGroup();
        }
        beams.build(
            0, pad,
            w, bh,
            rayCount,
            255,255,255,255
        );
    }

    /**
     * Places the new lens, then adds it, re-sorts the list and re-traces all beams at once.
     */
    public void addLens(final LightPath path){
        int s = lenses.size();
        // The default x is half the screen height, and y centers the lens vertically; e.g. on
        // 1920x1080 a lens 200 high starts at x 540, y 440.
        float x = Gdx.graphics.getHeight() * 0.5f, y = Gdx.graphics.getHeight() / 2f - path.getBounds().getHeight() / 2f;
        if(s > 0){
            LightPath last = (LightPath)  lenses.get(s - 1);
            // If the last lens in sorted order ends before 85% of the width, the new one goes 5 px
            // right of it; e.g. last.right 700 on a 1920 width gives x 705.
            if(last.getBounds().right < Gdx.graphics.getWidth() * 0.85f) x = last.getBounds().right + 5f;
        }

        Rectangle r = path.getBounds();
        // Shifts the lens so the left-top corner of its bounds lands on (x, y).
        path.moveBy(x-r.left,y-r.top);

        lenses.add(path);
        sortLenses();
        refreshLenses();
    }

    /**
     * Hides every lens button first, then shows the tool buttons again only when showTransforms is
     * true. When it is false, the extra and curve buttons stay hidden and the selection is
     * cleared. lensTool is set to newMode in both cases.
     */
    public void applyLensMode(int newMode, boolean showTransforms, boolean hasCurves, int...extra){
        toolbar.setVisible(false,
            5,
            8,
            7,
            6,
            0,
            9,
            10
        );
        if(showTransforms) {
            highlightMode(newMode);
            toolbar.setVisible(showTransforms,
                9,
                10
            );
        }else{
            selectedLens = null;
        }
        //show extras, if any
        if(extra != null) toolbar.setVisible(showTransforms, extra);
        if(hasCurves) toolbar.setVisible(showTransforms, 8);
        lensTool = newMode;
    }



    public void setRendering(boolean enabled){
        // Also enables or disables toolbar input; drawFrame reads both flags to skip lens drawing
        // and the toolbar.
        toolbar.setEnabled(enabled);
        renderDisabled.set(!enabled);
        toolbarDisabled.set(!enabled);
    }

    @Override
    public void show() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

}
