package app.freeform;

/**
 * Runs on Save; it calls platform.setupStorage() instead while engine.isLoading is false.
 */
class SaveImageRunnable implements Runnable {
    final MainMenu owner;
    SaveImageRunnable( MainMenu _owner){
        owner = _owner;
    }

    @Override
    public void run() {
        if(!owner.engine.isLoading) {
            owner.engine.platform.setupStorage();
            return;
        }
        owner.engine.screen.requestSave();

    }
}
