import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Leaving the game from the main menu saves the progress, and the next start restores it.
 */
public class SavedProgressTest
{
    /**
     * The menu's left soft key saves coins, the three item levels and the five best distances,
     * with the last run's, and ends the MIDlet; the next start restores them.
     */
    @Test
    public void exitSavesAndTheNextStartRestores() throws Exception
    {
        Phone first = new Phone("file");
        first.set("screenState", 5, "coins", 321, "superLevel", 1, "speedLevel", 2, "reviveLevel", 3, "distance", 45.7F,
            "score1", 50, "score2", 40, "score3", 30, "score4", 20, "score5", 10);
        first.key(-6);
        assertEquals(false, first.get("running"));
        Phone next = new Phone("file");
        assertFalse(next.canvas == first.canvas);
        assertEquals(321, next.number("coins"));
        assertEquals(1, next.number("superLevel"));
        assertEquals(2, next.number("speedLevel"));
        assertEquals(3, next.number("reviveLevel"));
        int[] scores = {50, 45, 40, 30, 20};
        for (int slot = 1; slot <= 5; slot++)
        {
            assertEquals(scores[slot - 1], next.number("score" + slot));
        }
    }
}
