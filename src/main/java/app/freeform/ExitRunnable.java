/*
 * Defers app exit by posting an ExitAppRunnable, which runs later on the application's render
 * thread.
 */
package app.freeform;

import com.badlogic.gdx.Gdx;

class ExitRunnable implements Runnable {
    final MainMenu owner;
    ExitRunnable( MainMenu _owner){
        owner = _owner;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new ExitAppRunnable(this));
    }
}
