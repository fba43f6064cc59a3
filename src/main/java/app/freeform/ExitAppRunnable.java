/*
 * Ends the app by calling exitApp on the engine's current screen, which it reaches through the
 * exit runnable's menu.
 */
package app.freeform;

class ExitAppRunnable implements Runnable {
    final ExitRunnable owner;
    ExitAppRunnable( ExitRunnable _owner){
        owner = _owner;
    }

    @Override
    public void run() {
        owner.owner.engine.screen.exitApp();
    }
}
