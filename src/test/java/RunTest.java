import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The running game and the screens a run leads to: map choice, pause, revive prompt and result.
 */
public class RunTest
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
        RunTest.phone = new Phone("memory");
    }

    /**
     * Puts the canvas on a run that the game thread holds (countdown 3, so it does not tick), with
     * empty rows, the player on the ground in the centre lane and no revives, then these fields;
     * paints it once on the event thread and returns the screen that paint leaves.
     */
    private static int paintRun(Object... fields) throws Exception
    {
        int[] screen = new int[1];
        RunTest.phone.onEventThread(() -> screen[0] = paintNow(new int[0], fields));
        return screen[0];
    }

    /**
     * The work of paintRun on the calling thread, with ResourceManager's rolls set to these draws
     * just before the paint. A test that checks other fields than the screen calls it on the event
     * thread and reads them in the same step, before the phone's next paint can change them.
     */
    private static int paintNow(int[] draws, Object... fields) throws Exception
    {
        RunTest.phone.set("countingDown", true, "countdown", 3, "screenState", 12, "row1Type", 0, "row2Type", 0,
            "row1Progress", 0, "row2Progress", 0, "laneOffset", 0, "jumping", false, "jumpFrame", 0,
            "superMode", false, "revives", 0, "runCoins", 0, "coinTaken", false, "obstacleTaken", false);
        RunTest.phone.set(fields);
        Phone.rolls(draws);
        RunTest.phone.paint();
        return RunTest.phone.number("screenState");
    }

    /**
     * Map choice: left and right wrap over maps 1 to 3; select starts a run on that map from
     * scratch with revives from the revive level and a 3 second countdown.
     */
    @Test
    public void mapChoiceStartsARun() throws Exception
    {
        phone.set("screenState", 16, "countingDown", true, "mapIndex", 1, "reviveLevel", 2, "revives", 0,
            "distance", 55F, "runCoins", 4, "countdown", 0, "speedTimer", 9, "superTimer", 9);
        phone.key(-3);
        assertEquals(3, phone.number("mapIndex"));
        phone.key(-4, -4);
        assertEquals(2, phone.number("mapIndex"));
        phone.key(-5);
        assertEquals(12, phone.number("screenState"));
        assertEquals(2, phone.number("mapIndex"));
        assertEquals(0F, phone.get("distance"));
        assertEquals(0, phone.number("runCoins"));
        assertEquals(2, phone.number("revives"));
        assertEquals(3, phone.number("countdown"));
        assertEquals(0, phone.number("speedTimer") + phone.number("superTimer"));
    }

    /**
     * The run: the countdown holds it, then distance grows; left and right move one lane within
     * -100 to 100, not while jumping; up jumps for three ticks.
     */
    @Test
    public void theRunCountsDownThenMoves() throws Exception
    {
        phone.set("screenState", 16, "countingDown", true, "jumping", false, "jumpFrame", 0, "row1Type", 0, "row2Type", 0);
        phone.key(-5);
        phone.set("superTimer", 1000);
        Thread.sleep(1500);
        assertEquals(0F, phone.get("distance"));
        assertTrue(phone.number("countdown") < 3);
        phone.key(-3, -3);
        assertEquals(-100, phone.number("laneOffset"));
        phone.key(-4, -4, -4);
        assertEquals(100, phone.number("laneOffset"));
        for (int i = 0; i < 100 && ((Float)phone.get("distance")).floatValue() == 0F; i++)
        {
            Thread.sleep(50);
        }
        assertTrue(((Float)phone.get("distance")).floatValue() > 0F);
        int[] start = new int[1];
        phone.onEventThread(() ->
        {
            phone.key(-1, -3);
            start[0] = phone.number("row1Progress");
        });
        assertEquals(true, phone.get("jumping"));
        assertEquals(100, phone.number("laneOffset"));
        assertTrue(phone.waitFor("jumping", false));
        assertEquals((start[0] + 3) % 14, phone.number("row1Progress"));
    }

    /**
     * The run takes a step only after a paint has checked the one before: while the phone's event
     * thread is busy and paints nothing, the rows do not move on.
     */
    @Test
    public void theRunWaitsForEachPaint() throws Exception
    {
        int[] step = new int[1];
        phone.onEventThread(() ->
        {
            paintNow(new int[0], "speedTimer", 0, "frameDelay", 160);
            phone.set("countdown", 0, "countingDown", false);
            Thread.sleep(1000);
            step[0] = phone.number("row1Progress");
            phone.set("countingDown", true, "countdown", 3);
        });
        assertTrue("step " + step[0], step[0] <= 1);
    }

    /**
     * After a row wraps, it keeps the content drawScene rolled at its last step, and its lane side
     * is rolled from 0 to 2.
     */
    @Test
    public void aWrappedRowKeepsItsContentAndGetsALaneSide() throws Exception
    {
        // Once the hold is lifted, the game thread paints and ticks on from steps 12 and 19: step
        // 13 rolls 66, a tree cluster; step 20 rolls 38, a tree cluster; the wraps roll the lane
        // sides 1 and 2.
        phone.onEventThread(() ->
        {
            paintNow(new int[] {65, 37, 1, 2}, "row1Progress", 12, "row2Progress", 19, "row1LaneSide", 0,
                "row2LaneSide", 0, "speedTimer", 0, "frameDelay", 160);
            phone.set("countdown", 0, "countingDown", false);
        });
        assertTrue(phone.waitFor("row1Progress", 0));
        phone.set("countingDown", true, "countdown", 3);
        assertEquals(3, phone.number("row1Type"));
        assertEquals(3, phone.number("row2Type"));
        assertEquals(1, phone.number("row1LaneSide"));
        assertEquals(2, phone.number("row2LaneSide"));
    }

    /**
     * A coin in the player's lane is taken at step 8 (first row) or 15 (second row), a pickup in
     * another lane is not; speed and super pickups start their timers for 60, 90 or 150 ticks by
     * level.
     */
    @Test
    public void pickupsInThePlayersLane() throws Exception
    {
        phone.onEventThread(() ->
        {
            paintNow(new int[0], "row1Type", 1, "row1LaneSide", 2, "laneOffset", 100, "row1Progress", 8);
            assertEquals(1, phone.number("runCoins"));
            paintNow(new int[0], "row1Type", 1, "row1LaneSide", 1, "laneOffset", 0, "row1Progress", 8);
            assertEquals(0, phone.number("runCoins"));
            paintNow(new int[0], "row2Type", 1, "row2LaneSide", 1, "laneOffset", -100, "row2Progress", 15);
            assertEquals(1, phone.number("runCoins"));
            int[] ticks = {60, 90, 150};
            for (int level = 1; level <= 3; level++)
            {
                paintNow(new int[0], "row1Type", 4, "row1LaneSide", 0, "row1Progress", 8, "speedLevel", level, "speedTimer", 0);
                assertEquals(ticks[level - 1], phone.number("speedTimer"));
                paintNow(new int[0], "row1Type", 5, "row1LaneSide", 0, "row1Progress", 8, "superLevel", level, "superTimer", 0);
                assertEquals(ticks[level - 1], phone.number("superTimer"));
                assertEquals(0, phone.number("runCoins"));
            }
        });
    }

    /**
     * A single obstacle hits at step 10 (first row) or 17 (second row) unless the player jumps; a
     * tree cluster hits at step 8 unless the player stands in its free lane; super mode lets every
     * hit pass.
     */
    @Test
    public void hitsEndTheRun() throws Exception
    {
        assertEquals(13, paintRun("row1Type", 2, "row1Progress", 10));
        assertEquals(12, paintRun("row1Type", 2, "row1Progress", 10, "jumping", true));
        assertEquals(13, paintRun("row2Type", 2, "row2Progress", 17));
        assertEquals(12, paintRun("row2Type", 2, "row2Progress", 17, "jumping", true));
        int[] freeLane = {-100, 0, 100};
        for (int side = 0; side <= 2; side++)
        {
            assertEquals(12, paintRun("row1Type", 3, "row1LaneSide", side, "row1Progress", 8, "laneOffset", freeLane[side]));
            assertEquals(13, paintRun("row1Type", 3, "row1LaneSide", side, "row1Progress", 8, "laneOffset", freeLane[(side + 1) % 3]));
            assertEquals(13, paintRun("row2Type", 3, "row2LaneSide", side, "row2Progress", 15, "laneOffset", freeLane[(side + 2) % 3]));
        }
        assertEquals(12, paintRun("row1Type", 2, "row1Progress", 10, "superMode", true));
        assertEquals(12, paintRun("row1Type", 3, "row1Progress", 8, "row1LaneSide", 0, "superMode", true));
        assertEquals(12, paintRun("row2Type", 3, "row2Progress", 15, "row2LaneSide", 0, "superMode", true));
    }

    /**
     * The rolls of each row fall in their bands; speed and super pickups are coins while their
     * level is 0, and an even obstacle roll gives fire.
     */
    @Test
    public void rollBands() throws Exception
    {
        phone.onEventThread(() ->
        {
            int[][] firstRow = {{1, 1}, {30, 1}, {31, 2}, {60, 2}, {61, 3}, {80, 3}, {81, 4}, {85, 4}, {86, 5}, {90, 5}, {91, 1}, {100, 1}};
            for (int[] roll : firstRow)
            {
                paintNow(new int[] {roll[0] - 1}, "row1Progress", 13, "speedLevel", 1, "superLevel", 1);
                assertEquals("roll " + roll[0], roll[1], phone.number("row1Type"));
            }
            paintNow(new int[] {82}, "row1Progress", 13, "speedLevel", 0);
            assertEquals(1, phone.number("row1Type"));
            paintNow(new int[] {87}, "row1Progress", 13, "superLevel", 0);
            assertEquals(1, phone.number("row1Type"));
            paintNow(new int[] {31}, "row1Progress", 13);
            assertEquals("fire", phone.get("row1TreeName"));
            int[][] secondRow = {{1, 1}, {35, 1}, {36, 3}, {40, 3}, {41, 2}, {100, 2}};
            for (int[] roll : secondRow)
            {
                paintNow(new int[] {roll[0] - 1}, "row2Progress", 20);
                assertEquals("roll " + roll[0], roll[1], phone.number("row2Type"));
            }
            assertEquals("fire", phone.get("row2TreeName"));
            paintNow(new int[] {40}, "row2Progress", 20);
            assertEquals("tree2", phone.get("row2TreeName"));
        });
    }

    /**
     * The tick delay falls from 160 ms to 70 ms as distance grows, and a running speed pickup sets
     * 85 ms.
     */
    @Test
    public void tickDelayFollowsDistance() throws Exception
    {
        paintRun("superMode", true, "superTimer", 100000, "speedTimer", 0);
        float[][] table = {{50, 160}, {150, 150}, {250, 140}, {350, 130}, {450, 120}, {600, 110}, {800, 100},
            {1000, 90}, {1500, 80}, {2500, 70}};
        phone.set("countdown", 0, "countingDown", false);
        for (float[] row : table)
        {
            phone.set("distance", row[0]);
            assertTrue("distance " + row[0], phone.waitFor("frameDelay", (int)row[1]));
        }
        phone.set("speedTimer", 60);
        assertTrue(phone.waitFor("frameDelay", 85));
        phone.set("countingDown", true, "countdown", 3);
    }

    /**
     * On the running screen the side strips change lane, the top centre jumps and the bottom
     * right corner pauses.
     */
    @Test
    public void tapsOnTheRunningScreen() throws Exception
    {
        paintRun();
        phone.tap(40, 300);
        assertEquals(-100, phone.number("laneOffset"));
        phone.tap(330, 300);
        assertEquals(0, phone.number("laneOffset"));
        phone.tap(180, 100);
        assertEquals(true, phone.get("jumping"));
        phone.tap(330, 300);
        assertEquals(0, phone.number("laneOffset"));
        phone.tap(350, 630);
        assertEquals(11, phone.number("screenState"));
    }

    /**
     * Pause: the right soft key pauses a run; its rows resume with a countdown, open the options,
     * or quit to the menu recording the distance.
     */
    @Test
    public void pauseResumesOrQuits() throws Exception
    {
        paintRun("distance", 42.5F, "score1", 0, "pauseIndex", 0);
        phone.key(-7);
        assertEquals(11, phone.number("screenState"));
        phone.set("countdown", 1);
        phone.key(-5);
        assertEquals(12, phone.number("screenState"));
        assertEquals(3, phone.number("countdown"));
        phone.key(-7, -2, -5);
        assertEquals(6, phone.number("screenState"));
        phone.set("screenState", 11);
        phone.key(-2, -5);
        assertEquals(5, phone.number("screenState"));
        assertEquals(42, phone.number("score1"));
    }

    /**
     * A hit with revives left opens the revive prompt; its left soft key revives, its right soft
     * key goes to the result screen.
     */
    @Test
    public void revivePrompt() throws Exception
    {
        assertEquals(17, paintRun("row1Type", 2, "row1TreeName", "tree2", "row1Progress", 10, "revives", 2,
            "speedTimer", 30, "superTimer", 30));
        phone.set("countdown", 0);
        phone.key(-6);
        assertEquals(12, phone.number("screenState"));
        assertEquals(1, phone.number("revives"));
        assertEquals(13, phone.number("row1Progress"));
        assertEquals(0, phone.number("speedTimer") + phone.number("superTimer"));
        assertEquals(3, phone.number("countdown"));
        phone.onEventThread(phone::paint);
        assertEquals(12, phone.number("screenState"));
        phone.set("screenState", 17);
        phone.key(-7);
        assertEquals(13, phone.number("screenState"));
    }

    /**
     * A revive after a hit in the second row lets the run go on too.
     */
    @Test
    public void reviveAfterASecondRowHit() throws Exception
    {
        assertEquals(17, paintRun("row2Type", 2, "row2TreeName", "tree2", "row2Progress", 17, "revives", 2));
        phone.key(-6);
        phone.onEventThread(phone::paint);
        assertEquals(12, phone.number("screenState"));
        assertEquals(1, phone.number("revives"));
    }

    /**
     * Result: a fire obstacle that ends the run marks it burnt; up and down switch between play
     * again and menu; select pays the run's coins into the wallet and opens the menu or a new run.
     */
    @Test
    public void resultPaysAndLeaves() throws Exception
    {
        assertEquals(13, paintRun("row1Type", 2, "row1TreeName", "fire", "row1Progress", 10, "burning", false));
        assertEquals(true, phone.get("burning"));
        phone.set("gameOverIndex", 0, "runCoins", 7, "coins", 10);
        phone.key(-2);
        assertEquals(1, phone.number("gameOverIndex"));
        phone.key(-5);
        assertEquals(5, phone.number("screenState"));
        assertEquals(17, phone.number("coins"));
        assertEquals(false, phone.get("burning"));
        phone.set("screenState", 13, "countingDown", true, "reviveLevel", 1, "distance", 20F, "runCoins", 3);
        phone.key(-1, -5);
        assertEquals(12, phone.number("screenState"));
        assertEquals(20, phone.number("coins"));
        assertEquals(0, phone.number("runCoins"));
        assertEquals(0F, phone.get("distance"));
        assertEquals(1, phone.number("revives"));
        assertTrue(phone.number("countdown") > 0);
    }

    /**
     * The five best distances stay in order: a new best shifts the others down, a score between
     * two takes its place, and a score equal to a listed one or below the fifth changes nothing.
     */
    @Test
    public void highScoreOrder() throws Exception
    {
        int[][] cases = {{60, 60, 50, 40, 30, 20}, {35, 50, 40, 35, 30, 20}, {40, 50, 40, 30, 20, 10}, {5, 50, 40, 30, 20, 10}};
        for (int[] row : cases)
        {
            phone.set("screenState", 13, "score1", 50, "score2", 40, "score3", 30, "score4", 20, "score5", 10, "distance", (float)row[0]);
            phone.key(-1);
            for (int slot = 1; slot <= 5; slot++)
            {
                assertEquals("distance " + row[0] + " slot " + slot, row[slot], phone.number("score" + slot));
            }
        }
    }
}
