package app.freeform;

/**
 * Runs on the menu's Settings entry; it only calls platform.showSettings().
 */
class SettingsRunnable implements Runnable {
    final MainMenu owner;
    SettingsRunnable( MainMenu _owner){
        owner = _owner;
    }

    @Override
    public void run() {
        owner.engine.platform.showSettings();
    }
}
