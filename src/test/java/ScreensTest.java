import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screens around a run: sound prompt, logo, main menu, options, shop, course pages, help and
 * high scores.
 */
public class ScreensTest
{
    /**
     * The game, started once for these tests.
     */
    private static Phone phone;

    /**
     * Starts the game.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        ScreensTest.phone = new Phone("memory");
    }

    /**
     * Sound prompt: the left soft key turns sound on, the right one off; both show the logo.
     */
    @Test
    public void soundPrompt() throws Exception
    {
        phone.set("screenState", 2);
        phone.key(-6);
        assertEquals(3, phone.number("screenState"));
        assertEquals(true, ResourceManager.isSoundEnabled());
        phone.set("screenState", 2);
        phone.key(-7);
        assertEquals(3, phone.number("screenState"));
        assertEquals(false, ResourceManager.isSoundEnabled());
    }

    /**
     * Logo: any key but 0, or any tap, opens the main menu.
     */
    @Test
    public void logo() throws Exception
    {
        phone.set("screenState", 3);
        phone.key(0);
        assertEquals(3, phone.number("screenState"));
        phone.key(-4);
        assertEquals(5, phone.number("screenState"));
        phone.set("screenState", 3);
        phone.tap(10, 10);
        assertEquals(5, phone.number("screenState"));
    }

    /**
     * Main menu: up and down wrap over four rows; select opens map choice, shop, help or high
     * scores; the right soft key opens the course pages; a tap on a row selects and opens it.
     */
    @Test
    public void mainMenu() throws Exception
    {
        phone.set("screenState", 5, "mainMenuIndex", 0);
        phone.key(-1);
        assertEquals(3, phone.number("mainMenuIndex"));
        phone.key(-2);
        assertEquals(0, phone.number("mainMenuIndex"));
        phone.key(56, 56, 50);
        assertEquals(1, phone.number("mainMenuIndex"));
        int[] opens = {16, 14, 7, 19};
        for (int row = 0; row < 4; row++)
        {
            phone.set("screenState", 5, "mainMenuIndex", row);
            phone.key(-5);
            assertEquals(opens[row], phone.number("screenState"));
        }
        phone.set("screenState", 5);
        phone.key(-7);
        assertEquals(15, phone.number("screenState"));
        phone.set("screenState", 5, "mainMenuIndex", 0);
        phone.tap(150, 480);
        assertEquals(1, phone.number("mainMenuIndex"));
        assertEquals(14, phone.number("screenState"));
    }

    /**
     * Options: row 0 switches sound off and on, row 1 resumes the run, row 2 goes to the menu.
     */
    @Test
    public void options() throws Exception
    {
        ResourceManager.setSoundEnabled(true);
        phone.set("screenState", 6, "optionIndex", 0, "countingDown", true);
        phone.key(-5);
        assertEquals(false, ResourceManager.isSoundEnabled());
        phone.key(-5);
        assertEquals(true, ResourceManager.isSoundEnabled());
        phone.key(-2, -5);
        assertEquals(12, phone.number("screenState"));
        assertEquals(3, phone.number("countdown"));
        phone.set("screenState", 6, "optionIndex", 2);
        phone.key(-5);
        assertEquals(5, phone.number("screenState"));
    }

    /**
     * Shop: select buys the next level of speed (100, 200, 400 coins), revive (100, 500, 1000) or
     * super (100, 300, 700) when the wallet holds enough, nothing at level 3 or with too few
     * coins; buying revive refills the revives; the back row returns to the menu.
     */
    @Test
    public void shop() throws Exception
    {
        String[] levels = {"reviveLevel", "speedLevel", "superLevel"};
        int[][] prices = {{100, 500, 1000}, {100, 200, 400}, {100, 300, 700}};
        for (int item = 0; item < 3; item++)
        {
            phone.set("screenState", 14, "shopIndex", item, levels[item], 0);
            for (int level = 0; level < 3; level++)
            {
                phone.set("coins", prices[item][level] - 1);
                phone.key(-5);
                assertEquals(level, phone.number(levels[item]));
                phone.set("coins", prices[item][level]);
                phone.key(-5);
                assertEquals(level + 1, phone.number(levels[item]));
                assertEquals(0, phone.number("coins"));
            }
            phone.set("coins", 5000);
            phone.key(-5);
            assertEquals(3, phone.number(levels[item]));
            assertEquals(5000, phone.number("coins"));
        }
        assertEquals(3, phone.number("revives"));
        phone.set("shopIndex", 3);
        phone.key(-5);
        assertEquals(5, phone.number("screenState"));
    }

    /**
     * Course pages: left and right wrap over pages 1 to 3; select returns to the menu.
     */
    @Test
    public void coursePages() throws Exception
    {
        phone.set("screenState", 15, "courseIndex", 1);
        phone.key(-3);
        assertEquals(3, phone.number("courseIndex"));
        phone.key(-4);
        assertEquals(1, phone.number("courseIndex"));
        phone.key(-5);
        assertEquals(5, phone.number("screenState"));
    }

    /**
     * Help: select returns to the menu.
     */
    @Test
    public void help() throws Exception
    {
        phone.set("screenState", 7);
        phone.key(-4);
        assertEquals(7, phone.number("screenState"));
        phone.key(-5);
        assertEquals(5, phone.number("screenState"));
    }

    /**
     * High scores: the five best distances, best first, empty slots drawn as a dash; select
     * returns to the menu.
     */
    @Test
    public void highScores() throws Exception
    {
        phone.set("screenState", 19, "score1", 90, "score2", 80, "score3", 0, "score4", 0, "score5", 0);
        assertEquals(Arrays.asList("第1名", "第2名", "第3名", "第4名", "第5名", "90", "80", "——", "——", "——"), phone.texts());
        phone.key(-5);
        assertEquals(5, phone.number("screenState"));
    }
}
