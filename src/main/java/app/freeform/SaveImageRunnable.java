package app.freeform;

/**
 * Runs on Save; it calls platform.setupStorage() instead while engine.hasWriteAccess is false.
 */
class SaveImageRunnable implements Runnable {
    final MainMenu owner;
    SaveImageRunnable( MainMenu _owner){
        owner = _owner;
    }

    @Override
    public void run() {
        if(!owner.engine.hasWriteAccess) {
            owner.engine.platform.setupStorage();
            return;
        }
        owner.engine.screen.requestSave();

    }
}
