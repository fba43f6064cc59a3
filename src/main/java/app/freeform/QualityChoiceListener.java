/*
 * Turns the picked double-tap choice into an engine preset, mapping index 0, 1, 2 to preset 1, 2,
 * 3.
 */
package app.freeform;

import app.core.listener.IndexListener;

class QualityChoiceListener implements IndexListener {
    final QualityPromptRunnable owner;
    QualityChoiceListener( QualityPromptRunnable _owner){
        owner = _owner;
    }

    @Override
    public void onIndexChanged(int index) {
        int[] quals = {1, 2, 3};

        // An index outside 0 to 2 throws.
        owner.owner.engine.applyPreset(quals[index]);
    }
}
