/*
 * Builds the main options list from five labels matched by position to five runnables. The
 * runnables are created once with the menu and reused on every showMenu call, and each reaches the
 * engine through this menu's engine field.
 */
package app.freeform;

public class MainMenu{
    final OpticsApp engine;
    private final Runnable settingsTask = new SettingsRunnable(this);
    private final Runnable helpTask = new HelpRunnable(this);
    private final Runnable saveTask = new SaveImageRunnable(this);
    private final Runnable qualityTask = new QualityPromptRunnable(this);
    private final Runnable exitTask = new ExitRunnable(this);

    public MainMenu(OpticsApp game){
        engine = game;

    }

    public void showMenu(){
        engine.platform.showOptions("",
            new String[]{"Save to image file", "Set double tap quality", "Settings, About, donate, etc", "Help", "Exit"},
            0,
            new Runnable[]{
                saveTask,//Save
                qualityTask,//Double tap quality
                settingsTask,//Settings screen
                helpTask,//Help
                exitTask//Exit
            }
        );
    }
}
