package app.freeform;

/**
 * Runs on the menu's Help entry; it only calls platform.openHelp().
 */
class HelpRunnable implements Runnable {
    final MainMenu owner;
    HelpRunnable( MainMenu _owner){
        owner = _owner;
    }

    @Override
    public void run() {
        owner.engine.platform.openHelp();
    }
}
