package app.freeform;

/**
 * Runs on Save; it calls platform.init() instead while engine.isLoading is false.
 */
class SaveImageRunnable implements Runnable {
    final MainMenu owner;
    SaveImageRunnable( MainMenu _owner){
        owner = _owner;
    }

    @Override
    public void run() {
        if(!owner.engine.isLoading) {
            owner.engine.platform.init();
            return;
        }
        owner.engine.screen.requestSave();

    }
}
