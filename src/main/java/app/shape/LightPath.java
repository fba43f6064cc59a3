/*
 * Models an optical medium whose outline is a closed polygon stored as a flat x,y float array. The
 * outline is either supplied directly through setPolygon or produced by sampling the cubic curves
 * of a HandleList after initCurves. New outlines pass through setVertices, which copies the points
 * and refreshes the cached bounding rectangle that refractBeams, containsPoint and draw read.
 * refractBeams cuts each incoming ray segment at its nearest boundary hit and spawns one refracted
 * segment per hit, linking parent and child. pickAt, moveHandle and moveBy edit curves or handles,
 * rebuild or shift the outline and reposition attached handles, while draw and drawOutline render
 * bounds, control points and optional debug lines.
 */
package app.shape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import app.core.Color2;
import app.core.Geometry;
import app.core.ObjectList;
import app.core.log.Log;
import app.freeform.OpticsApp;
import app.geometry.Rectangle;
import app.geometry.Vector22;
import app.render.SpriteUtil;
import app.shape.handle.ControlHandle;
import app.shape.handle.EditableRect;
import app.shape.handle.HandleList;
import app.shape.handle.IndexedPoint;
import app.shape.handle.Mirror;
import linemath.Lines;
import trig.AtanTable;

/**
 * Not thread-confined by design: refractBeams writes the shared edgeBuffer and debugShapes, and
 * pickAt hands back one shared selector, so calls are expected from a single thread.
 */
public class LightPath {

    /**
     * Curve segments used in mode 2; each row is a Mirror with start, control1, control2 and end
     * points, and rows whose controls are a sentinel pair contribute only their end point to the
     * outline.
     */
    private HandleList curves;

    /**
     * Reusable buffer of boxed Float coordinates filled by buildCurvePath before being unboxed
     * into a float array for setVertices.
     */
    private ObjectList pathPoints;

    /**
     * Single EditableRect reused and returned by every pickAt call; it is created only in
     * initCurves, so pickAt needs initCurves to have run first.
     */
    private EditableRect selector;

    /**
     * Outline as x0,y0,x1,y1,... with an implied closing edge from the last point back to the
     * first; setVertices always leaves at least six floats here.
     */
    private float[] boundary;
    /**
     * Set whenever boundary changes so the next getBounds recomputes the rectangle; cleared only
     * inside getBounds.
     */
    private boolean dirty;

    /**
     * Stays null until the first addHandle call; whether it is null decides how pickAt searches
     * and what draw shows in mode 2.
     */
    private ObjectList handles;

    /**
     * Debug line segments gathered by addDebugShape during refractBeams; they pile up across calls
     * until setVertices or clearDebug empties the list.
     */
    private ObjectList debugShapes;

    /**
     * Samples per curve segment used when moveHandle rebuilds the outline; initCurves replaces the
     * default of 20 with its quality argument.
     */
    private int stepCount = 20;

    /**
     * Read only by moveHandle: when true, dragging the start of the first segment or the end of
     * the last one calls linkEnds on the row.
     */
    public boolean snapEnabled = false;

    /**
     * Index of this medium; refractBeams compares it with a ray's index by exact float equality to
     * decide whether the ray is already inside.
     */
    public float refractiveIndex = 1.52f;

    public boolean showDebug = false;

    /**
     * Scratch edge reused by refractBeams, so concurrent calls would share it.
     */
    private final float[] edgeBuffer = new float[4];

    /**
     * 1 after setPolygon, 2 after initCurves. In mode 2 the outline is regenerated from curves.
     */
    private int mode = 1;

    /**
     * Layout chosen by initCurves; draw's handle rendering acts on kinds 2, 3 and 4 only, and
     * setPolygon resets it to 1.
     */
    private int kind = 1;

    /**
     * Cached axis-aligned bounds of boundary, kept current by getBounds whenever dirty is set.
     */
    private final Rectangle bounds = new Rectangle();

    /**
     * Replaces the outline with a private copy of the given floats, so later changes to the
     * caller's array have no effect. Fewer than six floats (three points) cannot form a polygon,
     * so the outline becomes a degenerate triangle at the origin and a message is logged. Debug
     * shapes are dropped because they describe the old outline, and bounds are recomputed at once
     * so containsPoint, which reads the field directly, sees fresh values.
     */
    private void setVertices(float... vertices) {

        if (debugShapes != null) {
            debugShapes.clear();
        }

        if (vertices.length >= 6) {
            boundary = new float[vertices.length];
            System.arraycopy(vertices, 0, boundary, 0, vertices.length);
        }
        else {
            boundary = new float[] { 0f, 0f, 0f, 0f, 0f, 0f };
            Log.write(null, "vertices < 6 is invalid for optical medium");
        }

        dirty = true;

        getBounds();
    }

    /**
     * Only handles attached to this shape (parent set by addHandle with attach) are repositioned;
     * free handles follow their point directly and need no update.
     */
    private void updateHandles() {
        if (handles != null) {
            for (int i = 0, n = handles.size(); i < n; i++) {
                ControlHandle handle = (ControlHandle)handles.get(i);
                if (handle.parent != null) {
                    handle.updatePosition();
                }
            }
        }
    }

    /**
     * Switches to plain polygon mode; curves and handles are left as they are, but mode 1 stops
     * moveBy from translating the curves.
     */
    public void setPolygon(float... vertices) {
        setVertices(vertices);

        mode = 1;
        kind = 1;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Order matters: stepCount is saved so later rebuilds from moveHandle sample at the same
     * quality, and selector is created here because pickAt uses it. The curve outline is built
     * immediately from the new points, replacing any previous polygon.
     */
    public void initCurves(int kind, int quality, float... vertices) {
        mode = 2;
        this.kind = kind;

        stepCount = quality;
        selector = new EditableRect();
        curves = new HandleList();
        curves.setPoints(vertices);
        buildCurvePath(quality);
    }

    // Build a continuous curve (using lines) representing all cubic bezier paths in curves.
    private void buildCurvePath(int quality) {

        // Created lazily so a call before initCurves yields an empty curve list rather than a null
        // dereference.
        if (curves == null) {
            curves = new HandleList();
        }

        if (pathPoints == null) {
            pathPoints = new ObjectList(100);
        }

        // The buffer is reused across rebuilds, so it is emptied before sampling.
        pathPoints.clear();

        Object[] paths = curves.rows.toArray();

        for (int i = 0, n = paths.length; i < n; ++i) {
            Mirror mirror = (Mirror)paths[i];

            if (!curves.isSentinel(mirror.control1, mirror.control2)) {

                ObjectList points = pathPoints;

                // get initial point
                float x = mirror.start.x;
                // Sampling works on local copies; the Mirror points are only read, never changed.
                float y = mirror.start.y;

                float c1x = mirror.control1.x;
                float c1y = mirror.control1.y;

                float c2x = mirror.control2.x;
                float c2y = mirror.control2.y;

                float ex = mirror.end.x;
                float ey = mirror.end.y;

                // The cubic is written in power form P0 + 3t(P1-P0) + 3t²(P0-2P1+P2) +
                // t³(P3-P0+3(P1-P2)); dbx1..dbx3 and dby1..dby3 hold those coefficient vectors.
                // db, ddb and dddb are the first, second and third forward differences for a step
                // of dt, so each step needs only additions. The third difference is constant for a
                // cubic, which is why dddb1 and dddb2 never change inside the loop.
                float dt = 1f / quality;
                float dt2 = dt * dt;
                float dt3 = dt2 * dt;

                float adt = dt * 3f;
                float adt2 = dt2 * 3f;
                float aadt2 = dt2 * 6f;
                float aadt3 = 6f * dt3;

                float dbx1 = c1x - x;
                float dby1 = c1y - y;
                float dbx2 = x - c1x * 2f + c2x;
                float dby2 = y - 2f * c1y + c2y;
                float dbx3 = (c1x - c2x) * 3f - x + ex;
                float dby3 = (c1y - c2y) * 3f - y + ey;
                float db1 = dbx3 * dt3 + (dbx2 * adt2 + dbx1 * adt);
                float db2 = dt3 * dby3 + (adt2 * dby2 + dby1 * adt);
                float dddb1 = dbx3 * aadt3;
                float ddb1 = dbx2 * aadt2 + dddb1;
                float dddb2 = dby3 * aadt3;
                float ddb2 = dby2 * aadt2 + dddb2;

                // plot the segments by forward differencing
                for (int j = quality; j > 0; --j) {
                    // Each step pushes the current point and then the advanced point, so every
                    // interior sample appears twice. For quality 2 the output is p0, p1, p1, p2,
                    // end, which is 4*quality+2 floats per segment. A quality of zero or less
                    // skips the loop and leaves only the end point.
                    points.add(x);
                    points.add(y);
                    x += db1;
                    y += db2;
                    db1 += ddb1;
                    db2 += ddb2;
                    ddb1 += dddb1;
                    ddb2 += dddb2;
                    points.add(x);
                    points.add(y);
                }
                // plot last point
                points.add(ex);
                points.add(ey);
            }
            else {
                // A segment with sentinel controls is treated as a straight join and adds just its
                // end point, with no sampling.
                pathPoints.add(mirror.end.x);
                pathPoints.add(mirror.end.y);
            }
        }

        // ObjectList holds boxed Floats, so they are copied and unboxed one by one before becoming
        // the outline.
        Object[] shapeVertices = pathPoints.toArray();

        float[] vertices = new float[shapeVertices.length];

        for (int i = 0; i < shapeVertices.length; ++i) {
            vertices[i] = (Float)shapeVertices[i];
        }

        setVertices(vertices);
    }

    /**
     * Needs curves from initCurves, because seg indexes curves.rows and point selects a point of
     * that Mirror. The kind argument is stored as handle.index and is the key findHandle searches
     * by. The rect is an offset box from x,y with the given size. Unattached handles are later
     * shifted by their point's position in pickAt, while attached ones get an anchor from
     * setAnchor with x truncated to int.
     */
    public ControlHandle addHandle(int kind, int seg, int point, float x, float y, float width, float height, boolean attach) {
        if (handles == null) {
            handles = new ObjectList();
        }

        ControlHandle handle = new ControlHandle();
        handle.index = kind;

        Mirror line = (Mirror)curves.rows.get(seg);
        IndexedPoint startPoint = line.getPoint(point);

        handle.row = curves;
        handle.handleLine = line;
        handle.point = startPoint;

        if (handle.rect == null) {
            handle.rect = new Rectangle();
        }

        handle.rect.left = x;
        handle.rect.right = width + x;
        handle.rect.top = y;
        handle.rect.bottom = height + y;

        if (attach) {
            handle.parent = this;
            handle.setAnchor((int)x, width, height);
        }

        handles.add(handle);

        return handle;
    }

    /**
     * keys holds pairs of segment index and point index; every named point is moved along with the
     * parent handle in moveHandle. An odd-length keys array makes keys[i + 1] read past the end
     * and throw.
     */
    public void attachSegments(ControlHandle parent, int... keys) {
        for (int i = 0; i < keys.length; i += 2) {
            Mirror seg = (Mirror)curves.rows.get(keys[i]);
            IndexedPoint point = seg.getPoint(keys[i + 1]);
            parent.children.add(point);
        }
    }

    /**
     * Lazy: the rectangle is recomputed from boundary only when dirty is set, so repeated calls
     * between edits are cheap.
     */
    public Rectangle getBounds() {
        if (dirty) {
            Geometry.bounds(bounds, boundary);
            dirty = false;
        }

        return bounds;
    }

    /**
     * Returns the first handle whose index equals kind, so if two handles share a kind the later
     * one is never found; null when no handles exist.
     */
    public ControlHandle findHandle(int kind) {
        if (handles == null) return null;

        for (int i = 0, n = handles.size(); i < n; i++) {
            ControlHandle handle = (ControlHandle)handles.get(i);
            if (handle.index == kind) {
                return handle;
            }
        }

        return null;
    }

    /**
     * Edges count as inside. It uses the bounding rectangle only, so a point in a concave notch of
     * the outline still counts as contained.
     */
    public boolean containsPoint(int screenX, int screenY) {
        return !(screenX < bounds.left || screenX > bounds.right || screenY < bounds.top || screenY > bounds.bottom);
    }

    public void clearDebug() {
        if (debugShapes != null) {
            debugShapes.clear();
        }
    }

    /**
     * Each ray is first rejected by bounding-box overlap, then tested against every outline edge,
     * including the closing edge. A ray that hits has its x2,y2 overwritten with the nearest hit
     * point, so the caller's segment is shortened in place. Rays with no overlap or no hit go to
     * missed. The returned list holds one new refracted segment per hit ray, and each is also
     * added to that ray's children.
     */
    public ObjectList refractBeams(Object[] lines, float ri, ObjectList missed) {

        ObjectList children = new ObjectList();

        // Scratch vectors are allocated once per call and reused for every ray.
        final Vector22 collisionPoint = Vector22.ZERO.copy();
        final Vector22 v1 = collisionPoint.copy();
        final Vector22 v2 = collisionPoint.copy();
        final Vector22 n1 = collisionPoint.copy();
        final Vector22 n2 = collisionPoint.copy();

        for (int i = 0, k = lines.length; i < k; ++i) {

            LineSegment line = (LineSegment)lines[i];

            float lineMinX, lineMaxX, lineMinY, lineMaxY;

            if (line.x1 < line.x2) {
                lineMinX = line.x1;
                lineMaxX = line.x2;
            }
            else {
                lineMinX = line.x2;
                lineMaxX = line.x1;
            }

            if (line.y1 < line.y2) {
                lineMinY = line.y1;
                lineMaxY = line.y2;
            }
            else {
                lineMinY = line.y2;
                lineMaxY = line.y1;
            }

            Rectangle lineRect = getBounds();
            // Overlap test on axis-aligned boxes: the ray is skipped if its box lies entirely
            // right, left, below or above the shape's bounds.
            final boolean lineContained = !(lineMinX > lineRect.right || lineMaxX < lineRect.left ||
                                          lineMinY > lineRect.bottom || !(lineMaxY >= lineRect.top));
            if (!lineContained) {
                missed.add(line);
                continue;
            }

            // Collects the edges that were hit; only its size is used afterwards, to tell a miss
            // from a hit.
            ObjectList shapeArray = new ObjectList();

            float[] points = boundary;

            float x1 = line.x1;
            float y1 = line.y1;
            float x2 = line.x2;
            float y2 = line.y2;

            Vector22 intersected = new Vector22();

            int shapeLen = points.length;

            ShapeNode candidate = null;
            float minDistance = Float.MAX_VALUE;

            // Steps over vertex pairs; on the last pair the edge wraps back to the first vertex to
            // close the polygon.
            for (int j = 0; j < shapeLen; j += 2) {
                if (j == shapeLen - 2) {
                    edgeBuffer[0] = points[j];
                    edgeBuffer[1] = points[j + 1];
                    edgeBuffer[2] = points[0];
                    edgeBuffer[3] = points[1];
                }
                else {
                    edgeBuffer[0] = points[j];
                    edgeBuffer[1] = points[j + 1];
                    edgeBuffer[2] = points[j + 2];
                    edgeBuffer[3] = points[j + 3];
                }

                // The fine test for this edge; the box overlap above only ruled out rays that
                // clearly miss.
                boolean intersects = Geometry.segmentsIntersect(x1, y1, x2, y2,
                        edgeBuffer[0], edgeBuffer[1], edgeBuffer[2], edgeBuffer[3], true);
                if (intersects) {
                    // Standard cross-product form: t is the fraction along the ray where the edge
                    // is met. For a ray (0,0)-(10,0) and an edge (5,-5)-(5,5), denom = 10*10 - 0*0
                    // = 100 and t = ((0+5)*0 - (0-5)*10)/100 = 0.5, giving (5,0).
                    float rayDx = x2 - x1;
                    float edgeDy = edgeBuffer[3] - edgeBuffer[1];
                    float rayDy = y2 - y1;
                    float edgeDx = edgeBuffer[2] - edgeBuffer[0];

                    float denom = rayDx * edgeDy - rayDy * edgeDx;

                    if (denom == 0) {
                        intersected.x = x1;
                        intersected.y = y1;
                    }
                    else {
                        float t = ((y1 - edgeBuffer[1]) * edgeDx - (x1 - edgeBuffer[0]) * edgeDy) / denom;

                        intersected.x = rayDx * t + x1;
                        intersected.y = t * rayDy + y1;
                    }

                    // A parallel edge that only yields the start point is not a hit
                    if (denom != 0 || intersected.x != x1 || intersected.y != y1) {
                        // A copy of the edge is stored because edgeBuffer is overwritten on the
                        // next iteration and the edge is needed later for the normal.
                        ShapeNode node = new ShapeNode();
                        node.shape = new LineSegment(edgeBuffer[0], edgeBuffer[1], edgeBuffer[2], edgeBuffer[3]);

                        node.x = intersected.x;
                        node.y = intersected.y;

                        // The hit nearest the ray's start wins, which is the first boundary the
                        // ray reaches.
                        float distance = Geometry.distance(x1, y1, node.x, node.y);
                        if (distance < minDistance) {
                            minDistance = distance;
                            candidate = node;
                        }

                        shapeArray.add(node.shape);
                    }
                }
            }

            // No edge accepted, so the ray passed through the bounding box without touching the
            // outline.
            if (shapeArray.size() == 0) {
                missed.add(line);
            }
            else {

                // candidate is set whenever shapeArray is non-empty, since every accepted hit has
                // a finite distance below the starting Float.MAX_VALUE.
                LineSegment ls = candidate.shape;

                collisionPoint.x = candidate.x;
                collisionPoint.y = candidate.y;

                // The incoming ray now ends at the boundary, so it is drawn only up to the hit.
                line.x2 = collisionPoint.x;
                line.y2 = collisionPoint.y;

                v1.x = line.x2 - line.x1;
                v1.y = line.y2 - line.y1;
                v1.normalize();

                addDebugShape(collisionPoint.x, collisionPoint.y, collisionPoint.x + v1.x * 10f, collisionPoint.y + v1.y * 10f, 0, 0, 255, 255);

                // Compute vector in perpendicular direction of mirror
                float size = 50f;

                // Edge direction from its first endpoint to its second, scaled to 50 units before
                // the 90-degree turn.
                n1.x = ls.x2 - ls.x1;
                n1.y = ls.y2 - ls.y1;

                // Rotate the mirror direction by 90 degrees: x becomes y and y becomes -x
                n1.normalize();
                // Each component is scaled by 50 after normalizing.
                n1.x *= size;
                n1.y *= size;
                float tempX = n1.x;
                n1.x = n1.y;
                n1.y = -tempX;

                addDebugShape(collisionPoint.x, collisionPoint.y, collisionPoint.x + n1.x, collisionPoint.y + n1.y, 150, 0, 0, 255);
                n2.set(n1);
                n2.x *= -1f;
                n2.y *= -1f;

                addDebugShape(collisionPoint.x, collisionPoint.y, collisionPoint.x + n2.x, collisionPoint.y + n2.y, 150, 150, 0, 255);

                // Use the normal whose endpoint is farthest from line.x1, line.y1
                float dToN1 = Geometry.distance(line.x1, line.y1, collisionPoint.x + n1.x, collisionPoint.y + n1.y);
                // Worked case: a ray from (0,0) hits the edge (5,-5)-(5,5) at (5,0). Its direction
                // (0,1) becomes (0,50) and then n1 = (50,0). n1's tip (55,0) is 55 away and n2's
                // tip (-45,0) is 45 away, so n1 is kept, pointing onward past the boundary.
                float dToN2 = Geometry.distance(line.x1, line.y1, collisionPoint.x + n2.x, collisionPoint.y + n2.y);

                // On a tie n1 is used.
                Vector22 n = dToN2 > dToN1 ? n2 : n1;

                // Angle between ray and normal
                float da = AtanTable.approxAtan2(v1.y, v1.x) - AtanTable.approxAtan2(n.y, n.x);
                // ir is the index of the medium the ray currently travels in; equal to this
                // shape's index means the ray is inside and leaving, so the target index is ri,
                // otherwise the ray is entering and the target is refractiveIndex.
                float ir = line.refractiveIndex;
                boolean inMedium = ir == refractiveIndex;

                // Scale the angle by the ratio of the refractive indices
                double angle = Math.toRadians(da * MathUtils.radiansToDegrees * ir / (inMedium ? ri : refractiveIndex));
                // radiansToDegrees and Math.toRadians cancel, so angle is numerically da * ir /
                // target index. For example, da = 0.3 with ir = 1.0 entering 1.52 gives about
                // 0.197.
                float cos = (float)Math.cos(angle);
                // The direction rotates by angle counter-clockwise starting from the chosen
                // normal; with da = 0, as in the straight-on example, the ray continues along the
                // normal.
                float sin = (float)Math.sin(angle);

                // rotate n by the refracted angle
                float rx = n.x * cos - n.y * sin;
                float ry = ( n.y * cos + n.x * sin);

                n.x = rx;
                n.y = ry;

                // v2 stays a unit vector for the start offset, while v1 is stretched to 10000
                // units for the far end.
                v1.set(n);
                v1.normalize();

                v2.set(v1);

                v1.x *= 10000f;
                v1.y *= 10000f;

                // The new ray starts one unit past the hit point along its direction, so its start
                // is not on the boundary it just crossed and the inside test below gets a clear
                // answer.
                float sx = v2.x + collisionPoint.x;
                float sy = v2.y + collisionPoint.y;
                float ex = collisionPoint.x + v1.x;
                float ey = collisionPoint.y + v1.y;

                // The color given here is replaced in both branches of the inside test below.
                LineSegment refracted = new LineSegment(sx, sy, ex, ey, inMedium ? 0 : 255, inMedium ? 255 : 0, 0, 255);

                // Determine whether the new ray starts inside the shape (even-odd rule)
                int crossings = 0;

                // Casts a horizontal ray to the right from the new start and counts crossings
                // against the same closed polygon, wrapping the last edge to the first.
                for (int j = 0, len = boundary.length; j < len; j += 2) {

                    float x1a, y1a, x2a, y2a;
                    float m, xInt;

                    if (j == len - 2) {
                        x1a = boundary[j];
                        y1a = boundary[j+1];
                        x2a = boundary[0];
                        y2a = boundary[1];
                    }
                    else {
                        x1a = boundary[j];
                        y1a = boundary[j+1];
                        x2a = boundary[j + 2];
                        y2a = boundary[j+3];
                    }

                    // Half-open test (low end included, high end excluded) so a vertex shared by
                    // two edges at height sy is counted once. It also means y1a differs from y2a
                    // whenever the slope below is computed, so that division never divides by
                    // zero.
                    if (!((y1a <= sy) && (sy < y2a)) && !((y2a <= sy) && (sy < y1a))) {
                        continue;
                    }

                    // m is the change in x per unit of y along the edge, the inverse slope, which
                    // xAt uses with sy to find where the edge lies at that height.
                    m = (x2a - x1a) / (y2a - y1a);
                    xInt = Lines.xAt(sy, y1a, m, x1a);

                    if (sx < xInt) {
                        crossings++;
                    }
                }

                // An odd count means the start lies inside the outline.
                boolean contained = (crossings & 1) == 1;  // ray is contained

                // Inside: the ray travels in this medium and takes its index; yellow instead of
                // red marks a ray whose parent was also inside.
                if (contained) {
                    refracted.refractiveIndex = refractiveIndex;
                    refracted.color.set(Color2.RED);

                    if (line.inside) {
                        refracted.color.set(Color2.YELLOW);
                    }

                    refracted.inside = true;
                }
                else {
                    refracted.refractiveIndex = ri;
                    refracted.color.set(Color2.GREEN);
                    refracted.inside = false;
                }

                // Links both ways: next points back to the parent ray, children forward to its
                // refracted rays.
                refracted.next = line;

                // The children list is created lazily with room for one, because each refractBeams
                // call adds at most one child per ray.
                if (line.children == null) {
                    line.children = new ObjectList(1);
                }

                line.children.add(refracted);

                children.add(refracted);
            }
        }

        return children;
    }

    /**
     * Returns the shared selector filled with the picked list, segment, point and handle, or null
     * when nothing is under x,y. Once handles exist only handles are searched, so a miss returns
     * null without checking curve points.
     */
    public EditableRect pickAt(int x, int y) {
        if (handles != null) {
            // Handles are tried in insertion order and the first whose box contains the point
            // wins.
            Object[] temp = handles.toArray();

            for (int i = 0, n = temp.length; i < n; i++) {
                ControlHandle handle = (ControlHandle)temp[i];
                // Copying resets selector to the handle's own box before any offset is applied.
                selector.copyFrom(handle.rect);

                // Free handles store their rect relative to their point, so the box is moved to
                // the point's current position; attached handles keep their rect as stored.
                if (handle.parent == null) {
                    float px = handle.point.x;
                    float py = handle.point.y;

                    selector.left += px;
                    selector.right += px;
                    selector.top += py;
                    selector.bottom += py;
                }

                if (selector.contains(x, y)) {
                    selector.list = handle.row;
                    selector.owner = handle.handleLine;
                    selector.start = handle.point;
                    selector.handle = handle;

                    return selector;
                }
            }
        }
        else {
            // Pick radius is half of 3% of the screen width, the same size as the squares draw
            // shows. For an 800-pixel-wide window that is 12 pixels each side.
            float selectionRange = (Gdx.graphics.getWidth() * 0.03f) / 2.0f;

            // Segments are searched in order, and within each the order is start, end, control1,
            // control2; the first point in range wins.
            Object[] temp = curves.rows.toArray();

            for (int k = 0, n = temp.length; k < n; k++) {
                Mirror line = (Mirror)temp[k];

                // Sentinel segments have no control points shown, so they cannot be picked.
                if (curves.isSentinel(line.control1, line.control2)) {
                    continue;
                }

                boolean pixelSelected = false;

                // The same selector object is returned on every call, so a caller must not keep it
                // across picks. A null handle tells moveHandle that a curve point was picked.
                selector.list = curves;
                // owner and list are set before the tests, so the filled selector is ready to
                // return as soon as one square contains the point.
                selector.owner = line;
                selector.handle = null;

                float px = line.start.x;
                float py = line.start.y;

                // Square of side 2*selectionRange centred on the point.
                selector.set(px - selectionRange, py - selectionRange,
                        px + selectionRange, py + selectionRange);
                if (selector.contains(x, y)) {
                    pixelSelected = true;

                    selector.start = line.start;
                }
                else {
                    px = line.end.x;
                    py = line.end.y;
                    selector.set(px - selectionRange, py - selectionRange,
                            px + selectionRange, py + selectionRange);

                    if (selector.contains(x, y)) {
                        pixelSelected = true;

                        selector.start = line.end;
                    }
                    else {
                        px = line.control1.x;
                        py = line.control1.y;
                        selector.set(px - selectionRange, py - selectionRange,
                                px + selectionRange, py + selectionRange);

                        if (selector.contains(x, y)) {
                            pixelSelected = true;

                            selector.start = line.control1;
                        }
                        else {
                            px = line.control2.x;
                            py = line.control2.y;
                            selector.set(px - selectionRange, py - selectionRange,
                                    px + selectionRange, py + selectionRange);

                            if (selector.contains(x, y)) {
                                pixelSelected = true;

                                selector.start = line.control2;
                            }
                        }
                    }
                }

                // The first segment with any point in range ends the search.
                if (pixelSelected) {
                    return selector;
                }
            }
        }

        return null;
    }

    /**
     * A zero move returns early, skipping the bounds refresh and handle updates. The outline is
     * shifted in place rather than rebuilt, so the sample count does not change.
     */
    public void moveBy(float dx, float dy) {

        if (dx == 0 && dy == 0) {
            return;
        }

        // Curves are translated too in mode 2, so a later rebuild from the curves keeps the move;
        // in mode 1 only the polygon moves.
        if (mode == 2) {
            curves.translate(dx, dy);
        }

        // n - 2 as the bound keeps j + 1 inside the array.
        for (int j = 0, n = boundary.length; j <= n - 2; j += 2) {
            boundary[j] += dx;
            boundary[j + 1] += dy;
        }

        // Bounds are marked stale and recomputed at once, then attached handles follow the new
        // position.
        dirty = true;

        getBounds();

        updateHandles();
    }

    /**
     * region must come from pickAt: a non-null handle means a handle was dragged, a null handle
     * means a single curve point was. Both branches rebuild the outline from the curves at
     * stepCount, so this is for curve mode. A zero move returns before anything changes.
     */
    public void moveHandle(EditableRect region, float dx, float dy) {
        if (dx == 0 && dy == 0) {
            return;
        }

        ControlHandle handle = region.handle;

        if (handle != null) {
            // The handle's own point and every point added through attachSegments move by the same
            // amount, keeping them in fixed relation.
            handle.point.x += dx;
            handle.point.y += dy;

            Object[] children = handle.children.toArray();
            for (int i = 0, n = children.length; i < n; ++i) {
                IndexedPoint point = (IndexedPoint)children[i];
                point.x += dx;
                point.y += dy;
            }

            buildCurvePath(stepCount);

            // The dragged handle is updated first, then every attached handle, which may update
            // the dragged one a second time.
            region.handle.updatePosition();

            updateHandles();
        }
        else {
            HandleList row = region.list;
            Mirror seg = region.owner;
            IndexedPoint start = region.start;

            // Every kind moves the point by dx,dy; kinds 1 and 3 may also call linkEnds.
            switch (start.kind) {
                case 1:
                    start.x += dx;
                    start.y += dy;

                    // Applies only when snapping is on and the segment's start is the row's first
                    // point (index 0); linkEnds is called with true.
                    if (snapEnabled && seg.start.index == 0) {
                        row.linkEnds(true);
                    }

                    break;

                case 3:
                    start.x += dx;
                    start.y += dy;

                    // The mirror case: the segment's end is the row's last point (index count() -
                    // 1), and linkEnds is called with false.
                    if (snapEnabled && seg.end.index == row.count() - 1) {
                        row.linkEnds(false);
                    }

                    break;

                default:
                    start.x += dx;
                    start.y += dy;
                    break;
            }

            // Rebuilding after the point moves keeps the sampled outline matching the curves.
            buildCurvePath(stepCount);
            updateHandles();
        }
    }

    /**
     * Pulse phase in seconds within 0..1, advanced by draw only while control points are shown in
     * mode 2.
     */
    private float animTime = 0f;

    /**
     * Draws the white bounding rectangle every frame; control points and handles appear only for
     * the matching toolbar mode and lens tool. The shape color is saved and restored on every
     * path, and the batch color only when control points are drawn.
     */
    public void draw(OpticsApp application) {
        Color shapeColor = application.renderer.shapes.getColor().cpy();

        application.renderer.shapes.begin(ShapeRenderer.ShapeType.Line);
        application.renderer.shapes.setColor(1, 1, 1, 1);
        // Uses the cached bounds field and draws the rectangle with its own begin/end pair.
        application.renderer.shapes.rect(bounds.left, bounds.top, bounds.getWidth(), bounds.getHeight());

        application.renderer.shapes.end();

        int toolbarMode = application.screen.toolbar.getMode();
        int lensTool = application.screen.getLensTool();
        // Control points and handles are drawn only for this toolbar mode and lens tool.
        boolean showControlPoints = toolbarMode == 1 && lensTool == 8;

        if (showControlPoints) {
            // Batch color is saved here because the handle and point drawing below changes it.
            Color spriteColor = application.renderer.batch.getColor().cpy();

            // Only curve-mode shapes have control points to show.
            if (mode == 2) {

                boolean isEditing = handles != null;

                // Marker size is 3% of the screen width, shrunk to 75% once handles exist.
                float side = Gdx.graphics.getWidth() * 0.03f;

                if (isEditing) {
                    side *= 0.75f;
                }

                // Half the side, so each square is centred on its point.
                float offset = side / 2.0f;
                float range = side / 2.0f;

                // pulse between 0 and 1 once per second
                float alpha = animTime;
                // Triangle wave: animTime 0.25 gives 0.5, 0.5 gives 1, and 0.75 gives 2 - 1.5 =
                // 0.5.
                alpha *= 2f;
                alpha = (animTime < 0.5f) ?  alpha : 2 - alpha;
                // Curve points pulse only when no handles exist; with handles the points are fully
                // opaque, while the handles drawn below still use the pulsing alpha.
                float pointAlpha = isEditing ? 1f : alpha;

                application.renderer.shapes.setColor(1f, 1f, 1f, alpha);

                Object[] temp = curves.rows.toArray();

                // With handles present the handles are drawn instead of curve points; kinds other
                // than 2, 3 and 4 draw nothing here.
                if (isEditing) {
                    switch (kind) {
                        case 2:
                            SpriteUtil.begin(application.renderer.batch);

                            application.renderer.batch.setColor(0f, 1f, 0f, alpha);

                            Texture control = application.screen.toolbar.textures[2];
                            // Kind 2 expects handles of kinds 1, 2, 3, 4, 7 and 8 to exist. Kind 3
                            // expects kinds 1, 2, 7 and 8. findHandle returns null otherwise.
                            findHandle(3).draw(application.renderer.batch, control, 0f);
                            findHandle(2).draw(application.renderer.batch, control, 90f);
                            findHandle(4).draw(application.renderer.batch, control, 180f);
                            findHandle(1).draw(application.renderer.batch, control, 270f);

                            Texture move = application.screen.toolbar.textures[1];
                            findHandle(7).draw(application.renderer.batch, move, 0f);
                            findHandle(8).draw(application.renderer.batch, move, 180f);

                            SpriteUtil.end(application.renderer.batch);
                            break;

                        case 3:
                            SpriteUtil.begin(application.renderer.batch);

                            application.renderer.batch.setColor(0f, 1f, 0f, alpha);

                            Texture control1 = application.screen.toolbar.textures[2];
                            findHandle(2).draw(application.renderer.batch, control1, 90f);
                            findHandle(1).draw(application.renderer.batch, control1, 270f);

                            Texture move1 = application.screen.toolbar.textures[1];
                            findHandle(7).draw(application.renderer.batch, move1, 0f);
                            findHandle(8).draw(application.renderer.batch, move1, 180f);

                            SpriteUtil.end(application.renderer.batch);
                            break;

                        case 4:
                            SpriteUtil.begin(application.renderer.batch);

                            application.renderer.batch.setColor(0f, 1f, 0f, alpha);

                            // Kind 4 draws every handle with the move texture instead of looking
                            // up fixed kinds.
                            for (int i = 0, k = handles.size(); i < k; i++) {
                                ControlHandle handle = (ControlHandle) handles.get(i);

                                // The handle's rect offset is added to its point and half the size
                                // is subtracted, centring the sprite on the offset position.
                                float x = handle.point.x + handle.rect.left - (handle.rect.getWidth() / 2f);
                                float y = handle.point.y + handle.rect.top - (handle.rect.getHeight() / 2f);

                                SpriteUtil.draw(application.renderer.batch, application.screen.toolbar.textures[1], x, y, handle.rect.getWidth(),
                                        handle.rect.getHeight());
                            }

                            SpriteUtil.end(application.renderer.batch);
                            break;
                    }

                } else {
                    // Without handles each non-sentinel segment shows its chord, both control arms
                    // and square markers; each segment opens and closes its own shape and sprite
                    // passes.
                    for (int m = 0, n = temp.length; m < n; m++) {
                        Mirror line = (Mirror) temp[m];

                        // Sentinel segments are straight joins with no controls to show.
                        if (curves.isSentinel(line.control1, line.control2)) {
                            continue;
                        }

                        application.renderer.shapes.begin(ShapeRenderer.ShapeType.Line);
                        application.renderer.shapes.line(line.start.x, line.start.y, line.end.x, line.end.y);

                        application.renderer.shapes.line(line.start.x, line.start.y, line.control1.x, line.control1.y);
                        application.renderer.shapes.line(line.end.x, line.end.y, line.control2.x, line.control2.y);

                        application.renderer.shapes.end();

                        SpriteUtil.begin(application.renderer.batch);

                        // Only the segment with id 0 draws its start marker; every segment draws
                        // its end marker.
                        if (line.id == 0) {
                            application.renderer.batch.setColor(0f, 0f, 1f, pointAlpha);

                            SpriteUtil.draw(application.renderer.batch, application.screen.toolbar.textures[0],
                                    line.start.x - offset, line.start.y - range, side, side);
                        }

                        // Ends use a slightly different blue from the start marker, and both
                        // controls share green.
                        application.renderer.batch.setColor(0f, 0.2f, 1f, pointAlpha);
                        SpriteUtil.draw(application.renderer.batch, application.screen.toolbar.textures[0],
                                line.end.x - offset, line.end.y - range, side, side);

                        application.renderer.batch.setColor(0f, 1f, 0f, pointAlpha);
                        SpriteUtil.draw(application.renderer.batch, application.screen.toolbar.textures[0],
                                line.control1.x - offset, line.control1.y - range, side, side);

                        SpriteUtil.draw(application.renderer.batch, application.screen.toolbar.textures[0],
                                line.control2.x - offset, line.control2.y - range, side, side);

                        SpriteUtil.end(application.renderer.batch);
                    }
                }

                // animTime is reset to 0 once it passes 1 rather than wrapping, so any overshoot
                // is dropped.
                animTime = Gdx.graphics.getDeltaTime() + animTime;

                if (animTime > 1f) {
                    animTime = 0f;
                }
            }

            // Restores the colors saved at entry so later drawing is not tinted by this method.
            application.renderer.batch.setColor(spriteColor);
            application.renderer.shapes.setColor(shapeColor);
        }
        else {
            // No control points were drawn, so only the shape color needs restoring.
            application.renderer.shapes.setColor(shapeColor);
        }
    }

    /**
     * Draws the outline as a closed polygon in the given color. Debug lines from refractBeams are
     * drawn inside the same shape pass, but only when both Log.enabled and showDebug are true.
     */
    public void drawOutline(OpticsApp application, float r, float g, float b, float a) {
        application.renderer.shapes.begin(ShapeRenderer.ShapeType.Line);
        application.renderer.shapes.setColor(r, g, b, a);
        application.renderer.shapes.polygon(boundary);

        if (Log.enabled && showDebug && debugShapes != null) {
            Object[] temp = debugShapes.toArray();

            for (int i = 0, n = temp.length; i < n; ++i) {
                LineSegment line = (LineSegment)temp[i];
                line.draw(application);
            }
        }

        application.renderer.shapes.end();
    }

    /**
     * Records a debug segment only when logging and showDebug are both on, so refractBeams
     * allocates nothing extra otherwise. The list is created on first use.
     */
    private void addDebugShape(float x1, float y1, float x2, float y2, int r, int g, int b, int a) {
        if (Log.enabled && showDebug) {
            LineSegment shape = new LineSegment(x1, y1, x2, y2, r, g, b, a);

            if (debugShapes == null) {
                debugShapes = new ObjectList();
            }

            debugShapes.add(shape);
        }
    }
}
