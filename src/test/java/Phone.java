import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the game in MicroEmulator as the phone does, headless, and reaches into the
 * RunnerCanvas that MyMidlet shows.
 */
final class Phone
{
    /**
     * The game screen of this start.
     */
    final RunnerCanvas canvas;

    /**
     * Starts MyMidlet in a headless 360 x 640 MicroEmulator, keeping records in memory or in
     * files under target/, and waits until its RunnerCanvas is current.
     */
    Phone(String rms) throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("user.home", "target/phone-home");
        Headless.main(new String[] {"--resizableDevice", "360", "640", "--rms", rms, "--appclassloader", "system", "MyMidlet"});
        Object current = null;
        for (int i = 0; i < 100 && !(current instanceof RunnerCanvas); i++)
        {
            Thread.sleep(50);
            current = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        }
        this.canvas = (RunnerCanvas)current;
    }

    /**
     * Reads a field of the canvas.
     */
    Object get(String name) throws Exception
    {
        return field(name).get(this.canvas);
    }

    /**
     * Reads an int field of the canvas.
     */
    int number(String name) throws Exception
    {
        return ((Integer)get(name)).intValue();
    }

    /**
     * Sets fields of the canvas, given as name, value, name, value...
     */
    void set(Object... namesAndValues) throws Exception
    {
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            field((String)namesAndValues[i]).set(this.canvas, namesAndValues[i + 1]);
        }
    }

    /**
     * A declared field of RunnerCanvas, made accessible.
     */
    private static Field field(String name) throws Exception
    {
        Field field = RunnerCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Presses keys, one after the other.
     */
    void key(int... keyCodes)
    {
        for (int keyCode : keyCodes)
        {
            this.canvas.keyPressed(keyCode);
        }
    }

    /**
     * Taps the screen.
     */
    void tap(int x, int y)
    {
        this.canvas.pointerPressed(x, y);
    }

    /**
     * Paints the current screen once on a 360 x 640 image.
     */
    void paint()
    {
        this.canvas.paint(Image.createImage(360, 640).getGraphics());
    }

    /**
     * Paints the current screen once and returns the strings it draws, in order; images and
     * colours are left out.
     */
    List<String> texts()
    {
        List<String> texts = new ArrayList<String>();
        this.canvas.paint(new Graphics()
        {
            public void drawString(String text, int x, int y, int anchor)
            {
                texts.add(text);
            }

            public void drawImage(Image image, int x, int y, int anchor)
            {
            }

            public void setColor(int rgb)
            {
            }
        });
        return texts;
    }

    /**
     * Work of a test step that may throw.
     */
    interface Step
    {
        /**
         * Does the step.
         */
        void run() throws Exception;
    }

    /**
     * Runs a step on the phone's event thread, where keys and paints come, so that no paint of
     * the phone's own falls inside it; the game thread goes on ticking meanwhile.
     */
    void onEventThread(Step step) throws Exception
    {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() ->
        {
            try
            {
                step.run();
            }
            catch (Throwable e)
            {
                failure[0] = e;
            }
            done.countDown();
        });
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("the event thread did not run the step");
        if (failure[0] instanceof Error) throw (Error)failure[0];
        if (failure[0] != null) throw (Exception)failure[0];
    }

    /**
     * Waits up to two seconds for a field to reach a value; returns whether it did.
     */
    boolean waitFor(String name, Object value) throws Exception
    {
        for (int i = 0; i < 400 && !value.equals(get(name)); i++)
        {
            Thread.sleep(5);
        }
        return value.equals(get(name));
    }

    /**
     * Makes ResourceManager's next rolls give these draws (0 to bound - 1, cut to the bound),
     * then 0.
     */
    static void rolls(int... draws) throws Exception
    {
        Queue<Integer> queue = new ConcurrentLinkedQueue<Integer>();
        for (int draw : draws)
        {
            queue.add(draw);
        }
        Field random = ResourceManager.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(null, new Random()
        {
            public int nextInt(int bound)
            {
                return queue.isEmpty() ? 0 : Math.min(queue.poll(), bound - 1);
            }
        });
    }
}
