/*
 * Traces single rays through polygon lenses with refractBeams and checks where each ray is cut,
 * which refractive index and colour the new segment carries and how it bends. It also picks
 * handles on the preset lenses. trace returns the first outgoing segment or null, and a ray that
 * hits nothing is put in the missed list.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.core.Color2;
import app.core.ObjectList;
import app.shape.handle.EditableRect;
import lens.presets.StreamUtils;

public class LightPathTest {

    private static LightPath square() {
        LightPath lens = new LightPath();
        // A square from 100 to 200 on both axes.
        lens.setPolygon(100, 100, 200, 100, 200, 200, 100, 200);
        return lens;
    }

    private static LineSegment trace(LightPath lens, LineSegment ray, ObjectList missed) {
        ObjectList out = lens.refractBeams(new Object[] { ray }, 1, missed);
        return out.size() == 0 ? null : (LineSegment) out.get(0);
    }

    private static float slope(LineSegment ray) {
        return (ray.y2 - ray.y1) / (ray.x2 - ray.x1);
    }

    @Test
    public void aRayBendsTowardTheNormalGoingInAndBackGoingOut() {
        LightPath lens = square();
        // Crosses the right side too, further on: only the nearest crossing (the left side) counts.
        LineSegment ray = new LineSegment(0, 70, 1000, 570);
        LineSegment inside = trace(lens, ray, new ObjectList());
        // The incoming ray is cut at the left side: starting at y 70 with slope 0.5, it reaches x
        // 100 at y 120.
        assertEquals(100f, ray.x2, 1e-3f);
        assertEquals(120f, ray.y2, 1e-3f);
        assertEquals(lens.refractiveIndex, inside.refractiveIndex, 0f);
        assertEquals(Color2.RED.rgba[0], inside.color.rgba[0], 0f);
        // About 26.6 degrees from the normal inside becomes 26.6 / 1.52.
        assertEquals(Math.tan(Math.atan(0.5) / 1.52), slope(inside), 2e-3);

        LineSegment outside = trace(lens, inside, new ObjectList());
        assertEquals(200f, inside.x2, 1e-3f);
        // Leaving through x 200 back into index 1, the ray regains the slope of 0.5 it had before
        // entering.
        assertEquals(1f, outside.refractiveIndex, 0f);
        assertEquals(0.5f, slope(outside), 2e-3f);

        ObjectList missed = new ObjectList();
        // Past the lens the ray hits nothing, so no segment comes back and the ray goes to missed.
        assertNull(trace(lens, outside, missed));
        assertEquals(1, missed.size());
    }

    @Test
    public void aRayLeavingIntoANotchIsOutsideThoughInsideTheBounds() {
        // A U open at the top: arms x 100 to 130 and 170 to 200, notch down to y 170.
        LightPath lens = new LightPath();
        lens.setPolygon(100, 100, 130, 100, 130, 170, 170, 170, 170, 100, 200, 100, 200, 200, 100, 200);
        // A ray along y 130 enters the left arm at x 100 and leaves it at 130 into the notch. The
        // notch lies inside the bounds but outside the polygon, so the ray travels at index 1
        // until it enters the right arm at 170.
        LineSegment inArm = trace(lens, new LineSegment(0, 130, 1000, 130), new ObjectList());
        LineSegment inNotch = trace(lens, inArm, new ObjectList());
        assertEquals(130f, inArm.x2, 1e-3f);
        assertTrue(lens.getBounds().contains(inNotch.x1, inNotch.y1));
        assertEquals(1f, inNotch.refractiveIndex, 0f);
        LineSegment inOtherArm = trace(lens, inNotch, new ObjectList());
        assertEquals(170f, inNotch.x2, 1e-3f);
        assertEquals(lens.refractiveIndex, inOtherArm.refractiveIndex, 0f);
    }

    @Test
    public void picksAttachedHandlesByTheirBoxAndLooseOnesAtTheirPoint() {
        // Concave lens on 1000x800: x 470 to 530, y 240 to 480, handles 50 square.
        LightPath concave = StreamUtils.createLens(1000, 800, 25, true);
        // x 555 is 25 right of the right side at 530 and level with the lens's middle at 360, so
        // it hits handle 3. y 215 is 25 above the top at 240, giving handle 1, and the centre
        // picks nothing.
        EditableRect picked = concave.pickAt(555, 360);
        assertEquals(3, picked.handle.index);
        assertEquals(1, concave.pickAt(500, 215).handle.index);
        assertNull(concave.pickAt(500, 360));

        // The curve's control1 is at (380, 320); its handle box starts there.
        LightPath curve = StreamUtils.createPresetLens(4, 1000, 800, false);
        // Unattached handles sit at their points, so a pick just past (380, 320) finds handle 2
        // and one just before it finds none.
        assertEquals(2, curve.pickAt(381, 321).handle.index);
        assertNull(curve.pickAt(370, 310));
    }
}
