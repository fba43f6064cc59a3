/*
 * Shows the double-tap speed prompt, titled with the currently stored preset, and hands the picked
 * index to QualityChoiceListener.
 */
package app.freeform;

class QualityPromptRunnable implements Runnable {
    final MainMenu owner;
    QualityPromptRunnable( MainMenu _owner){
        owner = _owner;
    }

    @Override
    public void run() {
        // The title names stored presets 1 to 3; any other stored value, including the default 0,
        // leaves the label after "Active: " blank.
        int quality = (int) owner.engine.platform.getPref("S_i_dtqt", 0);
        owner.engine.platform.showChoices(
            "Active: "+ (
                quality == 1 ? "Tap Quickly, in 0.3 sec" : (
                    quality == 2 ? "Tap Normal, in 0.5 sec" : (
                        quality == 3 ? "Tap slow, in 0.7 sec" : ""
                    )
                )
            ),
            new String[]{"Fast", "Normal", "Slow"},
            0,
            new QualityChoiceListener(this)
        );
    }
}
