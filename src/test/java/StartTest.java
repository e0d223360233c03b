import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The game starts as the phone starts it.
 */
public class StartTest
{
    /**
     * After the start the current screen is a 360 x 640 RunnerCanvas on the sound prompt, and it
     * paints.
     */
    @Test
    public void startsOnTheSoundPrompt() throws Exception
    {
        Phone phone = new Phone("memory");
        assertEquals(360, phone.canvas.getWidth());
        assertEquals(640, phone.canvas.getHeight());
        assertEquals(2, phone.number("screenState"));
        phone.paint();
    }
}
