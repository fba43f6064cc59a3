package app.freeform;

/**
 * Runs on the menu's Help entry; it only calls platform.release().
 */
class HelpRunnable implements Runnable {
    final MainMenu owner;
    HelpRunnable( MainMenu _owner){
        owner = _owner;
    }

    @Override
    public void run() {
        owner.engine.platform.release();
    }
}
