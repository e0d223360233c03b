import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows the one RunnerCanvas, which holds the whole game, and ends
 * the suite when the game asks through exit().
 */
public final class MyMidlet extends MIDlet
{
    /**
     * The MIDlet started last, which exit() ends.
     */
    private static MyMidlet current;
    /**
     * The game screen, created by the first startApp only: startApp runs again after pauseApp.
     */
    private RunnerCanvas canvas;

    /**
     * Creates the game screen on the first call and makes it current on this MIDlet's Display.
     */
    protected void startApp()
    {
        MyMidlet.current = this;
        if (this.canvas == null)
        {
            this.canvas = new RunnerCanvas(this);
        }
        Display.getDisplay(this).setCurrent(this.canvas);
    }

    /**
     * Nothing to release: the game keeps its state while the phone pauses it.
     */
    protected void pauseApp()
    {
    }

    /**
     * Nothing to release: RunnerCanvas saves the progress before it calls exit().
     */
    protected void destroyApp(boolean unconditional)
    {
    }

    /**
     * Ends the MIDlet; RunnerCanvas calls it from the main menu's left soft key after it has saved.
     */
    public static void exit()
    {
        MyMidlet.current.destroyApp(true);
        MyMidlet.current.notifyDestroyed();
    }
}
