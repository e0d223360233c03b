/*
 * Runs a three-lane endless runner on a full-screen MIDP GameCanvas, together with its menus,
 * shop, revive prompt and top-five table. A single background thread paints, waits for that paint,
 * and then, during play, moves the distance, the animation phases and two staggered rows of
 * pickups and obstacles forward before sleeping for a delay that shrinks with distance. paint
 * dispatches on screenState and hands play over to drawScene, which both draws the frame and
 * applies the game rules: pickups, deaths and the random choice of each row's next content.
 * keyPressed makes every screen change, while pointerPressed sets menu cursors from touch regions
 * and then calls keyPressed with the matching key code. Wallet, item levels and best distances are
 * read in the constructor from a ten-slot int array.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public final class RunnerCanvas extends GameCanvas implements Runnable
{
    /**
     * Loop condition for run. It is cleared in one place, just before MyMidlet.exit on the main
     * menu, after which the thread finishes its current pass and stops.
     */
    private boolean running = true;
    /**
     * Set by the up key or a top-middle tap, and cleared by the run loop when jumpFrame wraps, so
     * a jump covers three play paints. While it is set, keyPressed ignores lane keys, the shadow
     * and sprite switch to their airborne forms, and a row-type-2 obstacle at its check step does
     * not end the run.
     */
    private boolean jumping = false;
    /**
     * On/off phase shared by several screens. paint flips it once per paint on screens 3, 6, 15
     * and 16, and drawScene flips it for each timer that is in its last 15 ticks, so items drawn
     * under it appear on every other paint.
     */
    private boolean blink = false;
    /**
     * True once the first row's pickup has been taken at step 8. Its steps 9 to 12 are then
     * skipped both behind and in front of the player, and the first-row roll at step 13 clears it
     * for the next content.
     */
    private boolean coinTaken = false;
    /**
     * Second-row counterpart of coinTaken: set when that row's pickup is taken at step 15, it
     * hides steps 16 to 19 and is cleared by the second-row roll at step 20.
     */
    private boolean obstacleTaken = false;
    /**
     * Written only by the run loop, from superTimer. While true, none of the death checks in
     * drawScene fire, and the player is drawn from the 'super' or 'jumptouming' strip instead of
     * 'run' or 'jump'.
     */
    private boolean superMode = false;
    /**
     * Tells the run loop whether play is frozen for the countdown. drawScene recomputes it from
     * countdown at the top of every play paint, and the pause key also sets it. run reads it after
     * the paint of the same pass, so the two stay in step.
     */
    private boolean countingDown = false;
    /**
     * Set when a run ends for good on a centre obstacle named "fire"; the result screen then draws
     * the 'huoshao' image over its panel. It is cleared when the result screen is confirmed with
     * either choice.
     */
    private boolean burning = false;
    /**
     * Canvas size, read once in the constructor after full-screen mode is on. Centres and
     * edge-relative positions derive from it, but many coordinates and touch bands in this class
     * are fixed pixel values that do not scale with it.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Column 0 to 3 of the four-frame run strip, advanced once per play tick while on the ground.
     * The source x is runFrameWidth * runFrame, so frame 3 starts at x 354.
     */
    private int runFrame = 0;
    /**
     * Horizontal centre of the middle lane. Every player draw adds laneOffset to it, so the side
     * lanes sit 100 pixels to either side.
     */
    private int playerCenterX = 0;
    /**
     * Vertical centre of the running sprite, 200 pixels above the bottom edge. The shadow is drawn
     * 75 pixels below it and the jumping sprite 180 pixels above it.
     */
    private int playerY = 0;
    /**
     * Frame size of the 'run' and 'super' strips, used for both the source offset and the clip
     * size.
     */
    private int runFrameWidth = 118;
    private int runFrameHeight = 219;
    /**
     * Run length, grown by 0.33 per play tick, so about 303 ticks reach 100. Its integer part is
     * what the HUD, the result screen, the distance banner and insertScore use, and the band it
     * falls in picks frameDelay.
     */
    private float distance = 0.0F;
    /**
     * Column 0 to 2 of the three-frame jump strip. It is reset to 0 at the same moment jumping is
     * cleared, so it reads 0 whenever the player is on the ground.
     */
    private int jumpFrame = 0;
    /**
     * Frame size of the 'jump' and 'jumptouming' strips.
     */
    private int jumpFrameWidth = 106;
    private int jumpFrameHeight = 196;
    /**
     * Player lane as a pixel offset from playerCenterX: -100 left, 0 middle, 100 right. keyPressed
     * changes it by 100 only from a value that keeps it in that range. The pickup and tree checks
     * compare it with exactly these three values, so a different step size would stop every lane
     * check from matching.
     */
    private int laneOffset = 0;
    /**
     * Main menu cursor 0 to 3, wrapping both ways. On confirm, 0 opens the map choice (screen 16),
     * 1 the shop (14), 2 screen 7 and 3 the top-five table (19). pointerPressed sets it from the
     * touched band before it confirms.
     */
    private int mainMenuIndex = 0;
    /**
     * Map chosen on screen 16, 1 to 3 with wrap. In play it picks the backdrop tile: 1 is 'water'
     * moved by waterPhase, 2 'mountain' and 3 'grass' moved by backdropPhase. It also selects the
     * 'map' + index preview and the row of the 'mapname' strip.
     */
    private int mapIndex = 1;
    /**
     * Cycles 3, 2, 1, 3 once per play tick. For 'mountain' it selects offsets -144, -72 and 0, and
     * for 'grass' -84, -42 and 0, so the four copies step down by about a third of their spacing
     * per tick and line up again after three ticks.
     */
    private int backdropPhase = 4;
    /**
     * Cycles 1, 2, 3, 1 once per play tick. The four 'water' copies are 123 pixels apart and move
     * up 41 pixels per step, so three steps cover one spacing, and after the wrap each copy stands
     * where its neighbour began.
     */
    private int waterPhase = 1;
    /**
     * Alternates 1 and 2 per play tick to pick 'ladder1' or 'ladder2', drawn centred over the
     * road.
     */
    private int ladderPhase = 1;
    /**
     * Lane of the first row's content, assigned when the row wraps to step 0. For pickup types, 0
     * is the middle, 1 the left and 2 the right lane, matched against laneOffset 0, -100 and 100.
     * For tree clusters it names the layout instead: 0 leaves the left lane free, 1 the middle and
     * 2 the right.
     */
    private int row1LaneSide = 0;
    /**
     * Same encoding as row1LaneSide, for the second row.
     */
    private int row2LaneSide = 0;
    /**
     * Cycles 1 to 3 per play tick. Each value draws four bricks per side at different heights from
     * the 'brick' strip, mirrored on the right.
     */
    private int brickPhase = 1;
    /**
     * Content code of the first row, set by the roll at step 13. 1 is a pickup worth one coin, 2 a
     * centre obstacle checked against jumping, 3 a tree cluster checked against the lane, 4 a
     * pickup that starts speedTimer and 5 a pickup that starts superTimer. The starting value 0
     * matches no branch and draws nothing.
     */
    private int row1Type = 0;
    /**
     * Content code of the second row, with the same meanings as row1Type. Its roll at step 20
     * assigns only 1, 2 or 3.
     */
    private int row2Type = 0;
    /**
     * Step of the first row, 0 to 13, advanced once per play tick and wrapped from 14 to 0.
     * Content moves toward the player over steps 0 to 12. Step 8 holds the lane check for pickups
     * and trees, step 10 the jump check for type 2, and step 13, where nothing is drawn, the roll.
     */
    private int row1Progress = 0;
    /**
     * Step of the second row, seven steps behind the first. Step s here is drawn where the first
     * row draws s - 7, so its checks fall at 15 and 17 and its roll at 20. A value of 0 means idle
     * until the first row next reaches step 7.
     */
    private int row2Progress = 0;
    /**
     * Column 0 to 2 of every three-frame pickup strip, advanced once per play tick.
     */
    private int animFrame = 0;
    /**
     * Revives left in the current run. It is refilled from reviveLevel when a run starts, on
     * retry, and when a revive level is bought; it drops by one when the revive prompt is
     * accepted. Death checks open the prompt only while it is above zero.
     */
    private int revives = 0;
    /**
     * Pause cursor 0 to 2, wrapping both ways. 0 resumes with a new countdown, 1 opens screen 6,
     * and 2 records the distance and returns to the main menu.
     */
    private int pauseIndex = 0;
    /**
     * Cursor of screen 6, 0 to 2 with wrap. 0 toggles sound, 1 goes back to play with a new
     * countdown, and 2 returns to the main menu.
     */
    private int optionIndex = 0;
    /**
     * Wallet across runs, persisted in savedProgress[1]. It grows only by runCoins when the result
     * screen is left, and shrinks by shop purchases.
     */
    private int coins = 0;
    /**
     * Result screen cursor: 0 starts another run on the same map, 1 returns to the main menu. Up
     * or down swaps between the two.
     */
    private int gameOverIndex = 0;
    /**
     * Shop cursor: 1 is the speedLevel item, 0 the reviveLevel item, 2 the superLevel item and 3
     * leave. Keys step it numerically from 0 to 3 with wrap, while on screen the touch bands run
     * 1, 0, 2 from the top.
     */
    private int shopIndex = 0;
    /**
     * Page of screen 15, 1 to 3 with wrap in both directions. paint draws 'course' + courseIndex
     * and the page counter from it.
     */
    private int courseIndex = 1;
    /**
     * Frame family of the first row's centre obstacle, chosen by the parity of row1Roll. "tree2"
     * draws from the preloaded tree21Image to tree212Image fields, while "fire" fetches "fire1" to
     * "fire12" by name.
     */
    private String row1TreeName = "tree2";
    private String row2TreeName = "tree2";
    /**
     * Paints left for the distance banner. drawScene sets it to 9 whenever the integer distance is
     * a non-zero multiple of 100, and lowers it by one after drawing each play frame.
     */
    private int popupTimer = 0;
    /**
     * Distance printed on the banner. It is taken when popupTimer is set, so later growth does not
     * change the number shown.
     */
    private int popupDistance = 0;
    /**
     * Persistence buffer in a fixed layout. Slot 0 is forced non-zero on load. Slot 1 holds coins,
     * 2 superLevel, 3 speedLevel, 4 reviveLevel, and 5 to 9 the five best distances. The reads in
     * the constructor and the writes before saveProgress in keyPressed must keep the same order.
     */
    private int[] savedProgress = new int[10];
    /**
     * Name prefix for first-row pickup images, refreshed on every play paint from row1Type: 1
     * gives "yellow", 4 "red", 5 "blue", and other types keep the old value. A size digit is
     * appended, so "red" + 3 requests "red3".
     */
    private String row1Color = "yellow";
    private String row2Color = "yellow";
    /**
     * Coins taken in the current run. Confirming the result screen adds it to coins, and it is
     * zeroed when the next run starts from screen 16 or by retry.
     */
    private int runCoins = 0;
    /**
     * Milliseconds slept after each play tick. The run loop sets it every tick from the distance
     * band, then replaces it with 85 while speedTimer is running.
     */
    private int frameDelay = 0;
    /**
     * Ticks left of the speed effect: 60, 90 or 150 for speedLevel 1, 2 or 3. Each tick with it
     * above zero sleeps 85 ms and counts it down, so level 1 lasts about 5.1 seconds of sleep. In
     * the last 15 ticks the HUD icon flashes.
     */
    private int speedTimer = 0;
    /**
     * Ticks left of super mode: 60, 90 or 150 by superLevel. Set to 60 during a paint, it makes
     * superMode true for the next 59 play paints; the tick that lowers it from 1 to 0 also clears
     * superMode.
     */
    private int superTimer = 0;
    /**
     * Purchased super level, 0 to 3. It sets the superTimer length, and while it is 0 a first-row
     * roll of 86 to 90 gives a coin instead.
     */
    private int superLevel = 0;
    /**
     * Purchased speed level, 0 to 3. It sets the speedTimer length, and while it is 0 a first-row
     * roll of 81 to 85 gives a coin instead.
     */
    private int speedLevel = 0;
    /**
     * Purchased revive level, 0 to 3, which is also the number of revives each run starts with.
     */
    private int reviveLevel = 0;
    /**
     * Best five distances, score1 highest, kept in descending order by insertScore. A value of 0
     * is an empty place, and screen 19 prints a dash for it.
     */
    private int score1 = 0;
    private int score2 = 0;
    private int score3 = 0;
    private int score4 = 0;
    private int score5 = 0;
    /**
     * Length in ticks of the first row's cycle; the second row wraps at spawnInterval + 7.
     * drawScene's roll steps 13 and 20 are literals equal to spawnInterval - 1 and spawnInterval +
     * 6, so they must be changed along with it.
     */
    private static int spawnInterval = 14;
    private int tick = 0;
    /**
     * Seconds of countdown left, set to 3 when play is entered or resumed. While it is above 0,
     * the run loop sleeps one second per pass and lowers it, and drawScene shows the matching
     * digit.
     */
    private int countdown = 3;
    /**
     * Current screen, starting at 2. Play is 12, screen 11 is reached by pausing, 13 shows the run
     * result, 17 offers a revive and 5 is the main menu. run, paint, keyPressed and pointerPressed
     * each switch on it, and a number with no case in one of those switches does nothing there.
     */
    private int screenState = 2;
    /**
     * Used for the playMusic calls; every other ResourceManager call in this class is static.
     */
    private ResourceManager resources = new ResourceManager();
    /**
     * Last value of randomInt(1, 100) for the first row. The band it falls in picks row1Type, and
     * its parity picks row1TreeName.
     */
    private int row1Roll = 0;
    private int row2Roll = 0;
    /**
     * Thirteen frames of a tree, from tree1Image, the farthest and smallest, to tree13Image, the
     * nearest, one per row step 0 to 12. A cluster draws two copies of the frame for its step.
     */
    private Image tree1Image;
    private Image tree2Image;
    private Image tree3Image;
    private Image tree4Image;
    private Image tree5Image;
    private Image tree6Image;
    private Image tree7Image;
    private Image tree8Image;
    private Image tree9Image;
    private Image tree10Image;
    private Image tree11Image;
    private Image tree12Image;
    private Image tree13Image;
    /**
     * Twelve frames of the "tree2" centre obstacle, frame n in the field named tree2 followed by
     * n, so tree210Image is frame 10. They are loaded once here, so those obstacles need no name
     * lookup while drawing.
     */
    private Image tree21Image;
    private Image tree22Image;
    private Image tree23Image;
    private Image tree24Image;
    private Image tree25Image;
    private Image tree26Image;
    private Image tree27Image;
    private Image tree28Image;
    private Image tree29Image;
    private Image tree210Image;
    private Image tree211Image;
    private Image tree212Image;

    /**
     * Sets up the canvas and its saved state in a fixed order: full-screen mode, then size and
     * player anchor, then saved progress, then the tree frames, and last the game thread. run
     * therefore starts only after every field it reads has its value.
     */
    protected RunnerCanvas(MIDlet midlet)
    {
        // GameCanvas(false) keeps key events flowing to keyPressed instead of suppressing them;
        // all keyboard control depends on this.
        super(false);
        super.setFullScreenMode(true);
        // Read after setFullScreenMode(true), so the sizes describe the full-screen canvas.
        this.screenWidth = super.getWidth();
        this.screenHeight = super.getHeight();
        // For example, on a 360 x 640 canvas the player is centred at x 180, y 440.
        this.playerCenterX = this.screenWidth / 2;
        this.playerY = this.screenHeight - 200;
        // Fills all ten slots; see the layout on the savedProgress field.
        ResourceManager.loadProgress(this.savedProgress);

        if (this.savedProgress[0] == 0) this.savedProgress[0] = 1;

        // From here on, the fields hold the live values. The array is written again only from
        // these fields, just before saving.
        this.coins = this.savedProgress[1];
        this.superLevel = this.savedProgress[2];
        this.speedLevel = this.savedProgress[3];
        this.reviveLevel = this.savedProgress[4];
        this.score1 = this.savedProgress[5];
        this.score2 = this.savedProgress[6];
        this.score3 = this.savedProgress[7];
        this.score4 = this.savedProgress[8];
        this.score5 = this.savedProgress[9];

        // If one image fails to load, it and every image after it in this block stay null. The
        // exception is printed and construction carries on.
        try
        {
            this.tree1Image = Image.createImage("/tree1.png");
            this.tree2Image = Image.createImage("/tree2.png");
            this.tree3Image = Image.createImage("/tree3.png");
            this.tree4Image = Image.createImage("/tree4.png");
            this.tree5Image = Image.createImage("/tree5.png");
            this.tree6Image = Image.createImage("/tree6.png");
            this.tree7Image = Image.createImage("/tree7.png");
            this.tree8Image = Image.createImage("/tree8.png");
            this.tree9Image = Image.createImage("/tree9.png");
            this.tree10Image = Image.createImage("/tree10.png");
            this.tree11Image = Image.createImage("/tree11.png");
            this.tree12Image = Image.createImage("/tree12.png");
            this.tree13Image = Image.createImage("/tree13.png");
            this.tree21Image = Image.createImage("/tree21.png");
            this.tree22Image = Image.createImage("/tree22.png");
            this.tree23Image = Image.createImage("/tree23.png");
            this.tree24Image = Image.createImage("/tree24.png");
            this.tree25Image = Image.createImage("/tree25.png");
            this.tree26Image = Image.createImage("/tree26.png");
            this.tree27Image = Image.createImage("/tree27.png");
            this.tree28Image = Image.createImage("/tree28.png");
            this.tree29Image = Image.createImage("/tree29.png");
            this.tree210Image = Image.createImage("/tree210.png");
            this.tree211Image = Image.createImage("/tree211.png");
            this.tree212Image = Image.createImage("/tree212.png");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Started last, so the thread sees every field set above.
        new Thread(this).start();
    }

    /**
     * Game thread. Each pass has the screen painted and waits for that paint, so that drawScene
     * checks every step of a run once, then sleeps or advances according to the screen. Any
     * exception, including an interrupt during a sleep, ends the loop and with it all timing.
     */
    public final void run() {
        try {
            // Each pass paints first and then acts. Whatever drawScene changed in that paint, such
            // as countingDown or a new screenState after a death, is therefore already in effect
            // for the switch below.
            while (this.running) {
                this.repaint();
                this.serviceRepaints();
                // Screens without a case here, such as 7, 11, 13, 14, 17 and 19, loop again
                // straight away, paced only by the repaint.
                switch (this.screenState) {
                    // These screens repaint about five times a second, which is also the rate at
                    // which they flip blink.
                    case 2:
                    case 3:
                    case 6:
                    case 16:
                        Thread.sleep(200L);
                        break;
                    // The main menu and screen 15 repaint about ten times a second.
                    case 5:
                    case 15:
                        Thread.sleep(100L);
                        break;
                    case 12:
                        // While counting down nothing moves: each pass sleeps a second and lowers
                        // countdown. Starting from 3, paints show the digits 3, 2 and 1 a second
                        // apart. The paint after the third sleep finds countdown at 0 and clears
                        // countingDown, and that same pass makes the first game tick.
                        if (this.countingDown) {
                            if (this.countdown > 0) {
                                Thread.sleep(1000L);
                                this.countdown--;
                            }
                        }
                        else if (!this.countingDown) {
                            if (this.tick == 2) {
                                this.tick = 0;
                            }
                            // Tick length shrinks with distance in steps, from 160 ms below 100 to
                            // 70 ms above 2000. For example, at distance 450 each tick sleeps 120
                            // ms, so distance grows by 0.33 roughly every eighth of a second.
                            if (this.distance < 100.0F) {
                                this.frameDelay = 160;
                            }
                            else if ((this.distance > 100.0F) && (this.distance <= 200.0F)) {
                                this.frameDelay = 150;
                            }
                            else if ((this.distance > 200.0F) && (this.distance <= 300.0F)) {
                                this.frameDelay = 140;
                            }
                            else if ((this.distance > 300.0F) && (this.distance <= 400.0F)) {
                                this.frameDelay = 130;
                            }
                            else if ((this.distance > 400.0F) && (this.distance <= 500.0F)) {
                                this.frameDelay = 120;
                            }
                            else if ((this.distance > 500.0F) && (this.distance <= 700.0F)) {
                                this.frameDelay = 110;
                            }
                            else if ((this.distance > 700.0F) && (this.distance <= 900.0F)) {
                                this.frameDelay = 100;
                            }
                            else if ((this.distance > 900.0F) && (this.distance <= 1200.0F)) {
                                this.frameDelay = 90;
                            }
                            else if ((this.distance > 1200.0F) && (this.distance <= 2000.0F)) {
                                this.frameDelay = 80;
                            }
                            else if (this.distance > 2000.0F) {
                                this.frameDelay = 70;
                            }
                            // The double 0.33 is added through a compound assignment, which
                            // narrows the sum back to float.
                            this.distance += 0.33;

                            // Phase counters move once per tick, so scrolling and animation speed
                            // up together with frameDelay.
                            this.waterPhase += 1;
                            if (this.waterPhase == 4) {
                                this.waterPhase = 1;
                            }
                            this.backdropPhase -= 1;
                            if (this.backdropPhase == 0) {
                                this.backdropPhase = 3;
                            }
                            // When the first row reaches step 7, the second row is started at 7,
                            // and the block below advances it to 8 within the same tick.
                            this.row1Progress += 1;
                            if (this.row1Progress == 7) {
                                this.row2Progress = 7;
                            }
                            // Wraps the first row to step 0 and assigns row1LaneSide from randomInt(0,
                            // 2). The full content roll is made by drawScene at step 13, one tick
                            // earlier.
                            if (this.row1Progress == spawnInterval) {
                                this.row1Progress = 0;
                                this.row1LaneSide = ResourceManager.randomInt(0, 2);
                            }
                            // An idle second row (0) waits here. A running one counts up to 20 and
                            // wraps to 0 thirteen ticks after starting. It is restarted on the
                            // next tick, when the first row reaches 7 again, so both cycles last
                            // 14 ticks.
                            if (this.row2Progress > 0) {
                                this.row2Progress += 1;
                                if (this.row2Progress == spawnInterval + 7) {
                                    this.row2Progress = 0;
                                    this.row2LaneSide = ResourceManager.randomInt(0, 2);
                                }
                            }
                            this.brickPhase += 1;
                            if (this.brickPhase == 4) {
                                this.brickPhase = 1;
                            }
                            this.ladderPhase += 1;
                            if (this.ladderPhase == 3) {
                                this.ladderPhase = 1;
                            }
                            this.animFrame += 1;
                            if (this.animFrame == 3) {
                                this.animFrame = 0;
                            }

                            // A jump spans three ticks: jumpFrame goes 1, then 2, then 3, which
                            // resets both frame counters and clears jumping. The block below then
                            // moves runFrame to 1 in the same tick, so landing resumes the run
                            // strip at frame 1.
                            if (this.jumping) {
                                this.jumpFrame += 1;
                                if (this.jumpFrame == 3) {
                                    this.jumpFrame = 0;
                                    this.runFrame = 0;
                                    this.jumping = false;
                                }
                            }
                            if (!this.jumping) {
                                this.runFrame += 1;
                                if (this.runFrame == 4) {
                                    this.runFrame = 0;
                                }
                            }
                            // The speed effect replaces the distance band for this tick, for
                            // example 85 ms instead of 160 early in a run.
                            if (this.speedTimer > 0) {
                                this.frameDelay = 85;
                                this.speedTimer -= 1;
                            }
                            // superMode is set only here, from the timer as it stands at the start
                            // of the tick.
                            if (this.superTimer > 0) {
                                this.superMode = true;
                                this.superTimer -= 1;
                            }
                            if (this.superTimer == 0) {
                                this.superMode = false;
                            }
                            // distance and the row steps have already moved before this sleep; the
                            // paint at the top of the next pass shows and checks the new positions.
                            Thread.sleep(this.frameDelay);
                            this.tick += 1;
                        }
                        break;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Maps a touch to the key code keyPressed handles on the current screen, using fixed pixel
     * bands. Boxes in the bottom corners, 60 or 70 wide and 40 high, send -6 on the left and -7 on
     * the right. Menu screens first set their cursor from the touched band and then send -5, so
     * one tap both selects and confirms.
     */
    protected final void pointerPressed(int x, int y) {
        switch (this.screenState) {
            case 2:
                // The left box answers the first screen's prompt with sound on, the right box with
                // sound off.
                if ((x <= 70) && (y >= this.screenHeight - 40)) {
                    keyPressed(-6);
                }
                else if ((x >= this.screenWidth - 70) && (y >= this.screenHeight - 40)) {
                    keyPressed(-7);
                }
                break;
            case 3:
                // This test holds for every point on the canvas, so any tap continues to the main
                // menu.
                if (((x >= 0) && (x <= this.screenWidth)) || ((y >= 0) && (y <= this.screenHeight))) {
                    keyPressed(-5);
                }
                break;
            case 5:
                if ((x >= 0) && (x <= 60) && (y >= this.screenHeight - 40)) {
                    keyPressed(-6);
                }
                else if ((x >= this.screenWidth - 60) && (y >= this.screenHeight - 40)) {
                    keyPressed(-7);
                }
                // Menu rows are fixed bands between y 424 and 592, about 42 pixels each, not
                // scaled by screenHeight. A tap in the x 100 to 270 column outside those rows
                // still sends -5 with the cursor unchanged.
                if ((x >= 100) && (x <= 270)) {
                    if ((y >= 424) && (y < 466)) {
                        this.mainMenuIndex = 0;
                    }
                    else if ((y >= 466) && (y < 509)) {
                        this.mainMenuIndex = 1;
                    }
                    else if ((y >= 509) && (y < 550)) {
                        this.mainMenuIndex = 2;
                    }
                    else if ((y >= 550) && (y < 592)) {
                        this.mainMenuIndex = 3;
                    }
                    keyPressed(-5);
                }
                break;
            case 6:
                // Taps with y below 340 or between 400 and 460 select nothing and leave before
                // confirming; everything from 550 down selects option 2.
                if ((y >= 340) && (y <= 400)) {
                    this.optionIndex = 0;
                }
                else if ((y >= 460) && (y < 550)) {
                    this.optionIndex = 1;
                }
                else if (y >= 550) {
                    this.optionIndex = 2;
                }
                else {
                    break;
                }
                keyPressed(-5);
                break;
            case 7:
                if (((x >= 0) && (x <= this.screenWidth)) || ((y >= 0) && (y <= this.screenHeight))) {
                    keyPressed(-5);
                }
                break;
            case 11:
                // Bands are measured up from the bottom edge: the lowest 80 pixels pick 2, the
                // next 90 pick 1, and the 80 above those pick 0. A tap above all of them confirms
                // the current choice.
                if (y >= this.screenHeight - 80) {
                    this.pauseIndex = 2;
                }
                else if ((y >= this.screenHeight - 170) && (y < this.screenHeight - 80)) {
                    this.pauseIndex = 1;
                }
                else if ((y >= this.screenHeight - 250) && (y < this.screenHeight - 170)) {
                    this.pauseIndex = 0;
                }
                keyPressed(-5);
                break;
            case 12:
                // One tap can trigger several of these tests. The bottom-right box pauses, the top
                // middle above y 320 jumps, and the side strips 130 wide between y 130 and 530
                // change lane, but only while not jumping, as in keyPressed.
                if ((x >= this.screenWidth - 70) && (y >= this.screenHeight - 40)) {
                    keyPressed(-7);
                }
                if ((y <= 320) && (x > 130) && (x < this.screenWidth - 130)) {
                    keyPressed(-1);
                }
                if (!this.jumping) {
                    if ((x <= 130) && (y > 130) && (y < 530)) {
                        keyPressed(-3);
                    }
                    else if ((x >= this.screenWidth - 130) && (y > 130) && (y < 530)) {
                        keyPressed(-4);
                    }

                }
                break;
            case 13:
                // Taps from y 560 down pick option 1, and 470 to 560 pick option 0; any other tap
                // confirms the current choice.
                if (y >= 560) {
                    this.gameOverIndex = 1;
                }
                else if ((y >= 470) && (y < 560)) {
                    this.gameOverIndex = 0;
                }
                keyPressed(-5);
                break;
            case 14:
                // Rows from y 140 in 80-pixel bands pick items 1, 0 and 2 from top to bottom,
                // matching the pip rows drawn at y 172, 262 and 342. The bottom 75 pixels pick
                // leave, and a tap in none of these bands confirms the current choice.
                if ((y >= 140) && (y < 220)) {
                    this.shopIndex = 1;
                }
                else if ((y >= 220) && (y < 300)) {
                    this.shopIndex = 0;
                }
                else if ((y >= 300) && (y < 380)) {
                    this.shopIndex = 2;
                }
                else if (y >= this.screenHeight - 75) {
                    this.shopIndex = 3;
                }
                keyPressed(-5);
                break;
            case 15:
                // The bottom 80 pixels confirm. Anywhere above the lowest 40 also pages left or
                // right, depending on which half was touched.
                if (y >= this.screenHeight - 80) {
                    keyPressed(-5);
                }
                if (y < this.screenHeight - 40)
                    if (x < this.screenWidth / 2) {
                        keyPressed(-3);
                    }
                    else if (x > this.screenWidth / 2) {
                        keyPressed(-4);
                    }
                break;
            case 16:
                // Side strips 100 wide between y 130 and 530 page the map; below 530, the middle
                // part starts the run.
                if ((y >= 130) && (y <= 530)) {
                    if (x <= 100) {
                        keyPressed(-3);
                    }
                    else if (x >= this.screenWidth - 100) {
                        keyPressed(-4);
                    }
                }
                if ((y > 530) && (x >= 100) && (x <= this.screenWidth - 100))
                    keyPressed(-5);
                break;
            case 17:
                // The left box accepts the revive, the right box declines it.
                if ((x <= 70) && (y >= this.screenHeight - 40)) {
                    keyPressed(-6);
                }
                else if ((x >= this.screenWidth - 60) && (y >= this.screenHeight - 40)) {
                    keyPressed(-7);
                }
                break;
            case 19:
                if (((x >= 0) && (x <= this.screenWidth)) || ((y >= 0) && (y <= this.screenHeight))) {
                    keyPressed(-5);
                }
                break;
        }
    }

    /**
     * Screen transitions and in-game controls. The number keys KEY_NUM2, KEY_NUM4, KEY_NUM5,
     * KEY_NUM6 and KEY_NUM8 stand in for up, left, confirm, right and down next to the
     * negative device codes.
     */
    protected final void keyPressed(int keyCode)
    {
        switch (this.screenState) {
            // First screen: -6 turns sound on and starts the menu tune, -7 goes on with sound off,
            // and both lead to screen 3.
            case 2:
                if (keyCode == -6) {
                    ResourceManager.setSoundEnabled(true);
                    this.screenState = 3;
                    ResourceManager.stopMusic();
                    this.resources.playMusic("menu", (byte)-1);
                    ResourceManager.clearCache();
                }
                else if (keyCode == -7) {
                    this.screenState = 3;
                    ResourceManager.setSoundEnabled(false);
                    ResourceManager.clearCache();
                }
                break;
            case 3:
                // Code 0 is ignored; any other key opens the main menu.
                if (keyCode == 0) break;
                this.screenState = 5;
                ResourceManager.clearCache();
                break;
            case 5:
                // The cursor wraps: up from 0 gives 3, and down from 3 gives 0.
                if ((keyCode == -1) || (keyCode == KEY_NUM2)) {
                    this.mainMenuIndex -= 1;
                    if (this.mainMenuIndex == -1)
                        this.mainMenuIndex = 3;
                }
                else if ((keyCode == -2) || (keyCode == KEY_NUM8)) {
                    this.mainMenuIndex += 1;
                    if (this.mainMenuIndex == 4)
                        this.mainMenuIndex = 0;
                }
                // The left corner key exits the game. The last run's distance and all progress are
                // copied into the persistence layout and saved before the thread flag is cleared
                // and the MIDlet exits. This is the only place saveProgress is called.
                if (keyCode == -6) {
                    // The last run's distance is offered once more; insertScore leaves the table
                    // as it is if that distance is already in it.
                    insertScore((int)this.distance);
                    this.savedProgress[1] = this.coins;
                    this.savedProgress[5] = this.score1;
                    this.savedProgress[6] = this.score2;
                    this.savedProgress[7] = this.score3;
                    this.savedProgress[8] = this.score4;
                    this.savedProgress[9] = this.score5;
                    this.savedProgress[4] = this.reviveLevel;
                    this.savedProgress[3] = this.speedLevel;
                    this.savedProgress[2] = this.superLevel;
                    ResourceManager.saveProgress(this.savedProgress);
                    // Cleared after saving, so the thread ends its loop after the current pass.
                    this.running = false;
                    MyMidlet.exit();
                }
                else if (keyCode == -7) {
                    // The right corner key opens screen 15 from the main menu.
                    this.screenState = 15;
                    ResourceManager.clearCache();
                }
                if (keyCode == -5)
                    switch (this.mainMenuIndex) {
                        case 0:
                            ResourceManager.clearCache();
                            this.screenState = 16;
                            break;
                        case 1:
                            ResourceManager.clearCache();
                            this.screenState = 14;
                            break;
                        case 2:
                            ResourceManager.clearCache();
                            this.screenState = 7;
                            break;
                        case 3:
                            ResourceManager.clearCache();
                            this.screenState = 19;
                    }
                break;
            case 6:
                if ((keyCode == -1) || (keyCode == KEY_NUM2)) {
                    this.optionIndex -= 1;
                    if (this.optionIndex < 0)
                        this.optionIndex = 2;
                }
                else if ((keyCode == -2) || (keyCode == KEY_NUM8)) {
                    this.optionIndex += 1;
                    if (this.optionIndex > 2)
                        this.optionIndex = 0;
                }
                // Toggles sound based on its current setting: turning it off also stops the music,
                // and turning it on starts the menu tune again.
                if (keyCode == -5)
                    if (this.optionIndex == 0) {
                        if (ResourceManager.isSoundEnabled())
                        {
                            ResourceManager.setSoundEnabled(false);
                            ResourceManager.stopMusic();
                        }
                        else if (!ResourceManager.isSoundEnabled())
                        {
                            ResourceManager.setSoundEnabled(true);
                            this.resources.playMusic("menu", (byte)-1);
                        }
                    }
                    else if (this.optionIndex == 1) {
                        // Returns to play with a new three-second countdown; the distance, rows
                        // and timers of the paused run are kept.
                        this.countdown = 3;
                        this.screenState = 12;
                    }
                    else if (this.optionIndex == 2) {
                        this.screenState = 5;
                        ResourceManager.clearCache();
                    }
                break;
            case 7:
                // Only the confirm key -5 leaves this screen, and pointerPressed sends it for any
                // tap.
                if (keyCode != -5) break;
                this.screenState = 5;
                ResourceManager.clearCache();
                break;
            case 11:
                if ((keyCode == -1) || (keyCode == KEY_NUM2)) {
                    this.pauseIndex -= 1;
                    if (this.pauseIndex < 0)
                        this.pauseIndex = 2;
                }
                else if ((keyCode == -2) || (keyCode == KEY_NUM8)) {
                    this.pauseIndex += 1;
                    if (this.pauseIndex > 2)
                        this.pauseIndex = 0;
                }
                // Resume restarts the game tune under a new countdown. Quit records the current
                // distance and then leaves the run's fields as they are until the next run resets
                // them.
                if (keyCode == -5)
                    if (this.pauseIndex == 0) {
                        this.countdown = 3;
                        this.screenState = 12;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("game", (byte)-1);
                    }
                    else if (this.pauseIndex == 1) {
                        this.screenState = 6;
                        this.resources.playMusic("menu", (byte)-1);
                        ResourceManager.clearCache();
                    }
                    else if (this.pauseIndex == 2) {
                        insertScore((int)this.distance);
                        this.screenState = 5;
                        this.resources.playMusic("menu", (byte)-1);
                        ResourceManager.clearCache();
                    }
                break;
            case 12:
                // Pausing primes a new three-second countdown for whichever choice later returns
                // to play, and marks the run as counting down.
                if (keyCode == -7) {
                    this.screenState = 11;
                    this.countingDown = true;
                    this.countdown = 3;
                    ResourceManager.clearCache();
                }
                // A jump starts only from the ground; while airborne, the break below drops lane
                // keys.
                if (((keyCode == -1) || (keyCode == KEY_NUM2)) && (!this.jumping)) {
                    this.jumping = true;
                }
                if (this.jumping) break;

                // Left is taken only from 0 or 100, and right only from -100 or 0, so laneOffset
                // stays within -100 to 100. For example, from 0 one left gives -100, and a second
                // left is dropped.
                if (((keyCode == -3) || (keyCode == KEY_NUM4)) && 
                    (this.laneOffset >= 0)) {
                    this.laneOffset -= 100;
                } else {
                    if (((keyCode != -4) && (keyCode != KEY_NUM6)) || (this.laneOffset > 0)) break;

                    this.laneOffset += 100;
                }

                break;
            case 13:
                // Runs on each key pressed here; repeats with the same distance change nothing,
                // for the reason given at insertScore.
                insertScore((int)this.distance);
                if ((keyCode == -2) || (keyCode == -1) || (keyCode == KEY_NUM2) || (keyCode == KEY_NUM8))
                {
                    if (this.gameOverIndex == 0) {
                        this.gameOverIndex = 1;
                    }
                    else if (this.gameOverIndex == 1) {
                        this.gameOverIndex = 0;
                    }
                }

                // Retry credits the run's coins to the wallet and resets the run's counters and
                // timers. mapIndex is kept, so the same backdrop is used, and play begins after a
                // new countdown.
                if (keyCode == -5) {
                    this.burning = false;
                    if (this.gameOverIndex == 0) {
                        this.coins += this.runCoins;
                        this.countdown = 3;
                        this.resources.playMusic("game", (byte)-1);
                        this.row1Color = "yellow";
                        this.row2Color = "yellow";
                        this.runCoins = 0;
                        this.row1Progress = 0;
                        this.row2Progress = 0;
                        this.runFrame = 0;
                        this.jumpFrame = 0;
                        this.distance = 0.0F;
                        this.tick = 0;
                        this.laneOffset = 0;
                        this.speedTimer = 0;
                        this.superTimer = 0;
                        this.revives = this.reviveLevel;
                        this.frameDelay = 150;
                        this.screenState = 12;
                    } else if (this.gameOverIndex == 1) {
                        // Back to the main menu, crediting the run's coins once; runCoins itself
                        // is zeroed only when the next run starts.
                        this.coins += this.runCoins;
                        this.screenState = 5;
                        ResourceManager.clearCache();
                    }
                }
                break;
            case 14:
                if ((keyCode == -1) || (keyCode == KEY_NUM2)) {
                    this.shopIndex -= 1;
                    if (this.shopIndex < 0)
                        this.shopIndex = 3;
                }
                else if ((keyCode == -2) || (keyCode == KEY_NUM8)) {
                    this.shopIndex += 1;
                    if (this.shopIndex > 3)
                        this.shopIndex = 0;
                }

                // Each item has three paid levels: speedLevel costs 100, 200 and 400; reviveLevel
                // 100, 500 and 1000; superLevel 100, 300 and 700. A purchase needs a level below 3
                // and at least the price, otherwise a break leaves the switch with nothing
                // changed. For example, 350 coins at speedLevel 1 buy level 2 and leave 150, after
                // which level 3 at 400 is refused.
                if (keyCode == -5)
                    if (this.shopIndex == 1) {
                        if ((this.speedLevel == 0) && (this.coins >= 100)) {
                            this.speedLevel += 1;
                            this.coins -= 100; } else {
                            // These breaks leave the whole switch statement, not just the item
                            // branch.
                            if ((this.speedLevel != 1) || (this.coins < 200)) {
                                if ((this.speedLevel != 2) || (this.coins < 400))
                                    break;
                                this.speedLevel += 1;
                                this.coins -= 400; break;
                            }
                            this.speedLevel += 1;
                            this.coins -= 200;
                        }
                    }
                    else if (this.shopIndex == 0) {
                        if ((this.reviveLevel == 0) && (this.coins >= 100)) {
                            this.reviveLevel += 1;
                            // Buying a revive level also raises revives to the new level at once.
                            this.revives = this.reviveLevel;
                            this.coins -= 100; } else {
                            if ((this.reviveLevel != 1) || (this.coins < 500)) {
                                if ((this.reviveLevel != 2) || (this.coins < 1000))
                                    break;
                                this.reviveLevel += 1;
                                this.revives = this.reviveLevel;
                                this.coins -= 1000; break;
                            }
                            this.reviveLevel += 1;
                            this.revives = this.reviveLevel;
                            this.coins -= 500;
                        }
                    }
                    else if (this.shopIndex == 2) {
                        if ((this.superLevel == 0) && (this.coins >= 100)) {
                            this.superLevel += 1;
                            this.coins -= 100; } else {
                            if ((this.superLevel != 1) || (this.coins < 300)) {
                                if ((this.superLevel != 2) || (this.coins < 700))
                                    break;
                                this.superLevel += 1;
                                this.coins -= 700; break;
                            }
                            this.superLevel += 1;
                            this.coins -= 300;
                        }
                    }
                    else if (this.shopIndex == 3) {
                        this.screenState = 5;
                        ResourceManager.clearCache();
                    }
                break;
            case 15:
                // Confirm returns to the main menu; left and right page through 1 to 3 with wrap.
                if ((keyCode == -5) || (keyCode == KEY_NUM5)) {
                    this.screenState = 5;
                    ResourceManager.clearCache();
                }
                if ((keyCode == -3) || (keyCode == KEY_NUM4)) {
                    this.courseIndex -= 1;
                    if (this.courseIndex <= 0)
                        this.courseIndex = 3;
                }
                else if ((keyCode == -4) || (keyCode == KEY_NUM6)) {
                    this.courseIndex += 1;
                    if (this.courseIndex > 3) {
                        this.courseIndex = 1;
                    }
                }
                break;
            case 16:
                if ((keyCode == -3) || (keyCode == KEY_NUM4)) {
                    this.mapIndex -= 1;
                    if (this.mapIndex <= 0) {
                        this.mapIndex = 3;
                    }
                }
                else if ((keyCode == -4) || (keyCode == KEY_NUM6)) {
                    this.mapIndex += 1;
                    if (this.mapIndex > 3)
                        this.mapIndex = 1;
                }
                else if ((keyCode == -5) || (keyCode == KEY_NUM5) || (keyCode == -6))
                {
                    // Starts a run from the map screen: run counters and timers are reset, revives
                    // are refilled from reviveLevel, the game tune starts, and a three-second
                    // countdown is primed before play.
                    ResourceManager.clearCache();
                    this.row1Color = "yellow";
                    this.row2Color = "yellow";
                    this.runCoins = 0;
                    this.row1Progress = 0;
                    this.row2Progress = 0;
                    this.distance = 0.0F;
                    this.tick = 0;
                    this.laneOffset = 0;
                    this.speedTimer = 0;
                    this.superTimer = 0;
                    this.revives = this.reviveLevel;
                    this.frameDelay = 150;
                    this.countdown = 3;
                    ResourceManager.stopMusic();
                    this.resources.playMusic("game", (byte)-1);
                    ResourceManager.clearCache();
                    this.screenState = 12;
                    // Preload the tree and fire obstacle frames
                    for (int i = 1; i <= 12; i++) {
                        // Names are built by concatenation, so i = 10 requests "tree210" and
                        // "fire10". The "fire" names match what drawScene fetches for that
                        // obstacle.
                        ResourceManager.loadImage("tree2" + i);
                        ResourceManager.loadImage("fire" + i);
                    }
                }
                break;
            case 17:
                if (keyCode == -6) {
                    // Revive: the first row jumps to step 13 and the second to step 20, where
                    // drawScene rolls new content, and both pickup timers are cleared. Play
                    // resumes after a fresh countdown.
                    this.row1Progress = 13;
                    this.row2Progress = 20;
                    this.countdown = 3;
                    this.screenState = 12;
                    this.superTimer = 0;
                    this.speedTimer = 0;
                    ResourceManager.stopMusic();
                    this.resources.playMusic("game", (byte)-1);
                    // Revives drop only here, when the prompt is accepted.
                    this.revives -= 1;
                }
                else if (keyCode == -7) {
                    // Declining leads to the result screen with the fail tune, as a final death
                    // would.
                    this.screenState = 13;
                    ResourceManager.stopMusic();
                    this.resources.playMusic("fail", (byte)1);
                    ResourceManager.clearCache();
                }
                break;
            case 19:
                // Confirm or the number-5 key returns to the main menu.
                if ((keyCode == -5) || (keyCode == KEY_NUM5)) {
                    this.screenState = 5;
                    ResourceManager.clearCache();
                }
                break;
        }
    }

    /**
     * Draws one play frame back to front, applying the game rules as it goes: backdrop, road,
     * centre obstacles, railings and bricks, the far part of each row with its lane check, the
     * player, the near parts of each row over the player, then the HUD, the row rolls, the
     * countdown digit and the distance banner. A death changes screenState here, and the run loop
     * sees the change after this paint.
     */
    private void drawScene(Graphics graphics)
    {
        // countingDown follows countdown, so that run, reading it right after this paint, knows
        // whether to count down or tick.
        if (this.countdown > 0) {
            this.countingDown = true;
        } else if (this.countdown == 0)
        {
            this.countingDown = false;
        }
        // One backdrop for the chosen map: four copies of a tile placed down the screen and
        // shifted by the current phase.
        if (this.mapIndex == 1) {
            if (this.waterPhase == 1) {
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 0, 20);
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 123, 20);
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 246, 20);
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 369, 20);
            } else if (this.waterPhase == 2) {
                graphics.drawImage(ResourceManager.loadImage("water"), 0, -41, 20);
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 82, 20);
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 205, 20);
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 328, 20);
            } else if (this.waterPhase == 3) {
                graphics.drawImage(ResourceManager.loadImage("water"), 0, -82, 20);
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 41, 20);
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 164, 20);
                graphics.drawImage(ResourceManager.loadImage("water"), 0, 287, 20);
            }
        } else if (this.mapIndex == 2) {
            if (this.backdropPhase == 1) {
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 0, 20);
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 216, 20);
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 432, 20);
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 648, 20);
            } else if (this.backdropPhase == 2) {
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, -72, 20);
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 144, 20);
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 360, 20);
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 576, 20);
            } else if (this.backdropPhase == 3) {
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, -144, 20);
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 72, 20);
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 288, 20);
                graphics.drawImage(ResourceManager.loadImage("mountain"), 0, 504, 20);
            }
        } else if (this.mapIndex == 3) {
            if (this.backdropPhase == 1) {
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 0, 20);
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 127, 20);
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 254, 20);
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 381, 20);
            } else if (this.backdropPhase == 2) {
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, -42, 20);
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 85, 20);
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 212, 20);
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 339, 20);
            } else if (this.backdropPhase == 3) {
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, -84, 20);
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 43, 20);
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 170, 20);
                graphics.drawImage(ResourceManager.loadImage("grass"), 0, 297, 20);
            }
        }
        // Anchor values follow the MIDP Graphics constants: 3 centres, 17 is top-centre, 20
        // top-left, 24 top-right, 33 bottom-centre, 36 bottom-left and 40 bottom-right.
        graphics.drawImage(ResourceManager.loadImage("road"), this.screenWidth / 2, this.screenHeight / 2, 3);
        graphics.drawImage(ResourceManager.loadImage("ladder" + this.ladderPhase), this.screenWidth / 2, this.screenHeight / 2, 3);
        // Colour prefixes are refreshed from the row types on every frame; types 2 and 3 leave the
        // old prefix, which they do not use.
        if (this.row1Type == 1) {
            this.row1Color = "yellow";
        } else if (this.row1Type == 4) {
            this.row1Color = "red";
        } else if (this.row1Type == 5) {
            this.row1Color = "blue";
        }
        if (this.row2Type == 1) {
            this.row2Color = "yellow";
        } else if (this.row2Type == 4) {
            this.row2Color = "red";
        } else if (this.row2Type == 5) {
            this.row2Color = "blue";
        }
        // Centre obstacles are drawn early, under the railings, bricks and player, growing down
        // the road from y 25 at step 1 to 560 at step 12.
        if (this.row1Type == 2) {
            // The == test compares references. It matches because the field only ever holds the
            // literal "tree2" or "fire", and equal string literals share one instance; a name
            // built at run time would not match.
            if (this.row1TreeName == "tree2") {
                if (this.row1Progress == 1) {
                    graphics.drawImage(this.tree21Image, this.screenWidth / 2, 25, 17);
                } else if (this.row1Progress == 2) {
                    graphics.drawImage(this.tree22Image, this.screenWidth / 2, 55, 17);
                } else if (this.row1Progress == 3) {
                    graphics.drawImage(this.tree23Image, this.screenWidth / 2, 84, 17);
                } else if (this.row1Progress == 4) {
                    graphics.drawImage(this.tree24Image, this.screenWidth / 2, 130, 17);
                } else if (this.row1Progress == 5) {
                    graphics.drawImage(this.tree25Image, this.screenWidth / 2, 160, 17);
                } else if (this.row1Progress == 6) {
                    graphics.drawImage(this.tree26Image, this.screenWidth / 2, 205, 17);
                } else if (this.row1Progress == 7) {
                    graphics.drawImage(this.tree27Image, this.screenWidth / 2, 255, 17);
                } else if (this.row1Progress == 8) {
                    graphics.drawImage(this.tree28Image, this.screenWidth / 2, 300, 17);
                } else if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree29Image, this.screenWidth / 2, 358, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree210Image, this.screenWidth / 2, 415, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree211Image, this.screenWidth / 2, 480, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree212Image, this.screenWidth / 2, 560, 17);
                }
            }
            else if (this.row1Progress == 1) {
                // The "fire" family is fetched by name on each frame, "fire" + 1 giving "fire1",
                // up to "fire12".
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 1), this.screenWidth / 2, 25, 17);
            } else if (this.row1Progress == 2) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 2), this.screenWidth / 2, 55, 17);
            } else if (this.row1Progress == 3) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 3), this.screenWidth / 2, 84, 17);
            } else if (this.row1Progress == 4) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 4), this.screenWidth / 2, 130, 17);
            } else if (this.row1Progress == 5) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 5), this.screenWidth / 2, 160, 17);
            } else if (this.row1Progress == 6) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 6), this.screenWidth / 2, 205, 17);
            } else if (this.row1Progress == 7) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 7), this.screenWidth / 2, 255, 17);
            } else if (this.row1Progress == 8) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 8), this.screenWidth / 2, 300, 17);
            } else if (this.row1Progress == 9) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 9), this.screenWidth / 2, 358, 17);
            } else if (this.row1Progress == 10) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 10), this.screenWidth / 2, 415, 17);
            } else if (this.row1Progress == 11) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 11), this.screenWidth / 2, 480, 17);
            } else if (this.row1Progress == 12) {
                graphics.drawImage(ResourceManager.loadImage(this.row1TreeName + 12), this.screenWidth / 2, 560, 17);
            }
            // Jump check at step 10: a type-2 obstacle ends the run unless the player is airborne
            // or in super mode, whatever the lane. With revives left the revive prompt opens;
            // otherwise the result screen does.
            if ((this.row1Progress == 10) && (!this.jumping) && (this.jumpFrame == 0) && (!this.superMode))
                if (this.revives > 0) {
                    this.screenState = 17;
                    this.resources.playMusic("fail", (byte)1);
                } else {
                    // burning is set only on a final death by fire, so the result screen shows its
                    // overlay only for runs ended that way.
                    if (this.row1TreeName == "fire") {
                        this.burning = true;
                    }
                    this.screenState = 13;
                    this.resources.playMusic("fail", (byte)1);
                }
        }
        // The second row repeats the first row's drawing seven steps later: its steps 8 to 19 use
        // the first row's frames and positions for steps 1 to 12, and its jump check is at 17.
        if (this.row2Type == 2) {
            if (this.row2TreeName == "tree2") {
                if (this.row2Progress == 8) {
                    graphics.drawImage(this.tree21Image, this.screenWidth / 2, 25, 17);
                } else if (this.row2Progress == 9) {
                    graphics.drawImage(this.tree22Image, this.screenWidth / 2, 55, 17);
                } else if (this.row2Progress == 10) {
                    graphics.drawImage(this.tree23Image, this.screenWidth / 2, 84, 17);
                } else if (this.row2Progress == 11) {
                    graphics.drawImage(this.tree24Image, this.screenWidth / 2, 130, 17);
                } else if (this.row2Progress == 12) {
                    graphics.drawImage(this.tree25Image, this.screenWidth / 2, 160, 17);
                } else if (this.row2Progress == 13) {
                    graphics.drawImage(this.tree26Image, this.screenWidth / 2, 205, 17);
                } else if (this.row2Progress == 14) {
                    graphics.drawImage(this.tree27Image, this.screenWidth / 2, 255, 17);
                } else if (this.row2Progress == 15) {
                    graphics.drawImage(this.tree28Image, this.screenWidth / 2, 300, 17);
                } else if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree29Image, this.screenWidth / 2, 358, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree210Image, this.screenWidth / 2, 415, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree211Image, this.screenWidth / 2, 480, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree212Image, this.screenWidth / 2, 560, 17);
                }
            }
            else if (this.row2Progress == 8) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 1), this.screenWidth / 2, 25, 17);
            } else if (this.row2Progress == 9) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 2), this.screenWidth / 2, 55, 17);
            } else if (this.row2Progress == 10) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 3), this.screenWidth / 2, 84, 17);
            } else if (this.row2Progress == 11) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 4), this.screenWidth / 2, 130, 17);
            } else if (this.row2Progress == 12) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 5), this.screenWidth / 2, 160, 17);
            } else if (this.row2Progress == 13) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 6), this.screenWidth / 2, 205, 17);
            } else if (this.row2Progress == 14) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 7), this.screenWidth / 2, 255, 17);
            } else if (this.row2Progress == 15) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 8), this.screenWidth / 2, 300, 17);
            } else if (this.row2Progress == 16) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 9), this.screenWidth / 2, 358, 17);
            } else if (this.row2Progress == 17) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 10), this.screenWidth / 2, 415, 17);
            } else if (this.row2Progress == 18) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 11), this.screenWidth / 2, 480, 17);
            } else if (this.row2Progress == 19) {
                graphics.drawImage(ResourceManager.loadImage(this.row2TreeName + 12), this.screenWidth / 2, 560, 17);
            }

            // Second-row jump check at step 17, with the same rule as the first row's check at
            // step 10; this branch also stops the music before the fail tune.
            if ((this.row2Progress == 17) && (!this.jumping) && (this.jumpFrame == 0) && (!this.superMode))
                if (this.revives > 0) {
                    this.screenState = 17;
                    ResourceManager.stopMusic();
                    this.resources.playMusic("fail", (byte)1);
                } else {
                    if (this.row2TreeName == "fire") {
                        this.burning = true;
                    }
                    this.screenState = 13;
                    ResourceManager.stopMusic();
                    this.resources.playMusic("fail", (byte)1);
                }
        }
        // Railings along both edges: the right one drawn as is, the left one a mirrored 122 x 640
        // region anchored by its top-right corner at x 125. The 'tengtiao' image is then drawn
        // from the top-left.
        graphics.drawImage(ResourceManager.loadImage("langan"), this.screenWidth - 125, 0, 20);
        graphics.drawRegion(ResourceManager.loadImage("langan"), 0, 0, 122, 640, Sprite.TRANS_MIRROR, 125, 0, 24);
        graphics.drawImage(ResourceManager.loadImage("tengtiao"), 0, 0, 20);
        // Bricks use 86 x 123 frames from the 'brick' strip at multiples of 123 in y. Phase 1 puts
        // the frames at 1107, 861, 615 and 369 from the top of the screen downward; phases 2 and 3
        // use frames 123 and 246 pixels higher in the strip at shifted positions.
        if (this.brickPhase == 1) {
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 1107, 86, 123, 0, 100, 6, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 861, 86, 123, 0, 75, 90, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 615, 86, 123, 0, 40, 228, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 369, 86, 123, 0, 8, 385, 3);
            // The right side repeats each brick mirrored, placed by offsets from screenWidth.
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 1107, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 105, 6, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 861, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 78, 90, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 615, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 50 + 12, 228, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 369, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 8 + 5, 385, 3);
        }
        else if (this.brickPhase == 2) {
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 984, 86, 123, 0, 90, 41, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 738, 86, 123, 0, 63, 142, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 492, 86, 123, 0, 28, 277, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 246, 86, 123, 0, -15, 435, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 984, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 95, 41, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 738, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 66, 142, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 492, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 33, 277, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 246, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth + 3, 435, 3);
        } else if (this.brickPhase == 3) {
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 861, 86, 123, 0, 82, 65, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 615, 86, 123, 0, 50, 175, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 369, 86, 123, 0, 26, 324, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 123, 86, 123, 0, -25, 505, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 861, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 82, 65, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 615, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 50, 175, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 369, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth - 26, 324, 3);
            graphics.drawRegion(ResourceManager.loadImage("brick"), 0, 123, 86, 123, Sprite.TRANS_MIRROR, this.screenWidth + 25, 505, 3);
        }
        // First row: pickups and tree clusters drawn behind the player
        if ((this.row1Type == 1) || (this.row1Type == 4) || (this.row1Type == 5)) {
            // A pickup grows through five strips, named by colour plus size: 5 (73 x 81 frames) at
            // steps 0 to 2, 4 (79 x 81) at 3 to 5, 3 (88 x 90) at 6 to 8, 2 (106 x 105) at 9 and
            // 10, and 1 (125 x 129) at 11 and 12. The source x is frame width times animFrame, so
            // frame 2 of size 1 starts at x 250.
            if (this.row1LaneSide == 0) {
                if (this.row1Progress == 0) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2, -4, 3);
                } else if (this.row1Progress == 1) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2, 30, 3);
                } else if (this.row1Progress == 2) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2, 65, 3);
                } else if (this.row1Progress == 3) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2, 95, 3);
                } else if (this.row1Progress == 4) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2, 133, 3);
                } else if (this.row1Progress == 5) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2, 175, 3);
                } else if (this.row1Progress == 6) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2, 220, 3);
                } else if (this.row1Progress == 7) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2, 275, 3);
                } else if (this.row1Progress == 8) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2, 330, 3);
                } else if ((this.row1Progress == 9) && (!this.coinTaken)) {
                    // Steps 9 to 12 are skipped once the pickup is taken, both here and in the
                    // near pass drawn after the player.
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2, 377, 3);
                } else if ((this.row1Progress == 10) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2, 440, 3);
                } else if ((this.row1Progress == 11) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2, 500, 3);
                } else if ((this.row1Progress == 12) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2, 570, 3);
                }
            }
            else if (this.row1LaneSide == 1) {
                // Off-centre pickups drift outward as they approach, here from 35 to 110 pixels
                // left of centre; the right lane mirrors these offsets.
                if (this.row1Progress == 0) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 - 35, -4, 3);
                } else if (this.row1Progress == 1) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 - 40, 30, 3);
                } else if (this.row1Progress == 2) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 - 45, 65, 3);
                } else if (this.row1Progress == 3) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 - 50, 95, 3);
                } else if (this.row1Progress == 4) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 - 55, 133, 3);
                } else if (this.row1Progress == 5) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 - 60, 175, 3);
                } else if (this.row1Progress == 6) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 - 65, 220, 3);
                } else if (this.row1Progress == 7) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 - 70, 275, 3);
                } else if (this.row1Progress == 8) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 - 75, 330, 3);
                } else if ((this.row1Progress == 9) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 - 80, 377, 3);
                } else if ((this.row1Progress == 10) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 - 95, 440, 3);
                } else if ((this.row1Progress == 11) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 - 100, 500, 3);
                } else if ((this.row1Progress == 12) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 - 110, 570, 3);
                }
            } else if (this.row1LaneSide == 2) {
                if (this.row1Progress == 0) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 + 35, -4, 3);
                } else if (this.row1Progress == 1) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 + 40, 30, 3);
                } else if (this.row1Progress == 2) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 + 45, 65, 3);
                } else if (this.row1Progress == 3) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 + 50, 95, 3);
                } else if (this.row1Progress == 4) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 + 55, 133, 3);
                } else if (this.row1Progress == 5) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 + 60, 175, 3);
                } else if (this.row1Progress == 6) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 + 65, 220, 3);
                } else if (this.row1Progress == 7) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 + 70, 275, 3);
                } else if (this.row1Progress == 8) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 + 75, 330, 3);
                } else if ((this.row1Progress == 9) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 + 80, 377, 3);
                } else if ((this.row1Progress == 10) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 + 95, 440, 3);
                } else if ((this.row1Progress == 11) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 + 100, 500, 3);
                } else if ((this.row1Progress == 12) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 + 110, 570, 3);
                }
            }
            // Lane check at step 8: the pickup is taken if laneOffset matches its lane, that is 0
            // for lane 0, -100 for lane 1 and 100 for lane 2; jumping makes no difference. Only
            // type 1 adds a coin; types 4 and 5 start their timer instead.
            if (this.row1Progress == 8) {
                if ((this.row1LaneSide == 0) && (this.laneOffset == 0)) {
                    if (this.row1Type == 1) {
                        this.runCoins += 1;
                    }
                    this.coinTaken = true;
                } else if ((this.row1LaneSide == 1) && (this.laneOffset == -100)) {
                    if (this.row1Type == 1) {
                        this.runCoins += 1;
                    }
                    this.coinTaken = true;
                } else if ((this.row1LaneSide == 2) && (this.laneOffset == 100)) {
                    if (this.row1Type == 1) {
                        this.runCoins += 1;
                    }
                    this.coinTaken = true;
                }
                // A timer is started only at levels 1 to 3, lasting 4, 6 or 10 times 15 ticks. A
                // later pickup resets it to that full length instead of adding to what is left.
                if ((this.coinTaken) && (this.row1Type == 4)) {
                    if (this.speedLevel == 1) {
                        this.speedTimer = (4 * 15);
                    }
                    else if (this.speedLevel == 2) {
                        this.speedTimer = (6 * 15);
                    }
                    else if (this.speedLevel == 3) {
                        this.speedTimer = (10 * 15);
                    }
                }
                else if ((this.coinTaken) && (this.row1Type == 5)) {
                    if (this.superLevel == 1) {
                        this.superTimer = (4 * 15);
                    }
                    else if (this.superLevel == 2) {
                        this.superTimer = (6 * 15);
                    }
                    else if (this.superLevel == 3) {
                        this.superTimer = (10 * 15);
                    }
                }
            }
        }
        else if (this.row1Type == 3) {
            // Tree clusters draw two copies of the 13-frame tree per step, placed according to
            // row1LaneSide so that one lane stays free.
            if (this.row1LaneSide == 0) {
                if (this.row1Progress == 0) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2, -70, 17);
                }
                else if (this.row1Progress == 1) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2, -55, 17);
                }
                else if (this.row1Progress == 2) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2, -25, 17);
                }
                else if (this.row1Progress == 3) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2, 0, 17);
                }
                else if (this.row1Progress == 4) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2, 45, 17);
                }
                else if (this.row1Progress == 5) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2, 73, 17);
                }
                else if (this.row1Progress == 6) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2, 115, 17);
                }
                else if (this.row1Progress == 7) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2, 150, 17);
                }
                else if (this.row1Progress == 8) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2, 200, 17);
                }
                else if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2, 280, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2, 500, 17);
                }
                if (this.row1Progress == 0) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2 + 55, -70, 17);
                }
                else if (this.row1Progress == 1) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2 + 58, -55, 17);
                }
                else if (this.row1Progress == 2) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2 + 65, -25, 17);
                }
                else if (this.row1Progress == 3) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2 + 70, 0, 17);
                }
                else if (this.row1Progress == 4) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2 + 78, 45, 17);
                }
                else if (this.row1Progress == 5) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2 + 88, 73, 17);
                }
                else if (this.row1Progress == 6) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2 + 103, 115, 17);
                }
                else if (this.row1Progress == 7) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2 + 106, 150, 17);
                }
                else if (this.row1Progress == 8) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2 + 126, 200, 17);
                }
                else if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 + 128, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 + 143, 282, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 + 160, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 + 195, 500, 17);
                }
            }
            else if (this.row1LaneSide == 1) {
                if (this.row1Progress == 0) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2 - 50, -70, 17);
                }
                else if (this.row1Progress == 1) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2 - 58, -55, 17);
                }
                else if (this.row1Progress == 2) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2 - 66, -25, 17);
                }
                else if (this.row1Progress == 3) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2 - 72, 0, 17);
                }
                else if (this.row1Progress == 4) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2 - 83, 45, 17);
                }
                else if (this.row1Progress == 5) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2 - 89, 73, 17);
                }
                else if (this.row1Progress == 6) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2 - 95, 115, 17);
                }
                else if (this.row1Progress == 7) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2 - 106, 150, 17);
                }
                else if (this.row1Progress == 8) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2 - 112, 200, 17);
                }
                else if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 - 125, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 - 135, 280, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 - 160, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 - 195, 500, 17);
                }
                if (this.row1Progress == 0) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2 + 55, -70, 17);
                }
                else if (this.row1Progress == 1) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2 + 58, -55, 17);
                }
                else if (this.row1Progress == 2) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2 + 65, -25, 17);
                }
                else if (this.row1Progress == 3) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2 + 70, 0, 17);
                }
                else if (this.row1Progress == 4) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2 + 78, 45, 17);
                }
                else if (this.row1Progress == 5) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2 + 88, 73, 17);
                }
                else if (this.row1Progress == 6) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2 + 103, 115, 17);
                }
                else if (this.row1Progress == 7) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2 + 106, 150, 17);
                }
                else if (this.row1Progress == 8) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2 + 126, 200, 17);
                }
                else if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 + 128, 230, 17);
                }
                else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 + 143, 282, 17);
                }
                else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 + 160, 370, 17);
                }
                else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 + 195, 500, 17);
                }
            }
            else if (this.row1LaneSide == 2) {
                // This layout draws its left trees as regions cut from the top-left of each frame,
                // at fixed x positions from 102 down to 42 and y from -50 to 250, rather than
                // relative to screenWidth.
                if (this.row1Progress == 0) {
                    graphics.drawRegion(this.tree1Image, 0, 0, 54, 68, 0, 102, -50, 17);
                }
                else if (this.row1Progress == 1) {
                    graphics.drawRegion(this.tree2Image, 0, 0, 77, 84, 0, 96, -25, 17);
                }
                else if (this.row1Progress == 2) {
                    graphics.drawRegion(this.tree3Image, 0, 0, 88, 109, 0, 91, 0, 17);
                }
                else if (this.row1Progress == 3) {
                    graphics.drawRegion(this.tree4Image, 0, 0, 90, 114, 0, 88, 25, 17);
                }
                else if (this.row1Progress == 4) {
                    graphics.drawRegion(this.tree5Image, 0, 0, 100, 123, 0, 84, 50, 17);
                }
                else if (this.row1Progress == 5) {
                    graphics.drawRegion(this.tree6Image, 0, 0, 113, 137, 0, 77, 75, 17);
                }
                else if (this.row1Progress == 6) {
                    graphics.drawRegion(this.tree7Image, 0, 0, 124, 158, 0, 72, 100, 17);
                }
                else if (this.row1Progress == 7) {
                    graphics.drawRegion(this.tree8Image, 0, 0, 126, 163, 0, 67, 125, 17);
                }
                else if (this.row1Progress == 8) {
                    graphics.drawRegion(this.tree9Image, 0, 0, 138, 180, 0, 64, 150, 17);
                }
                else if (this.row1Progress == 9) {
                    graphics.drawRegion(this.tree10Image, 0, 0, 138, 182, 0, 55, 175, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawRegion(this.tree11Image, 0, 0, 165, 210, 0, 50, 200, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawRegion(this.tree12Image, 0, 0, 153, 220, 0, 44, 225, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawRegion(this.tree13Image, 0, 0, 173, 230, 0, 42, 250, 17);
                }
                if (this.row1Progress == 0) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2, -70, 17);
                }
                else if (this.row1Progress == 1) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2, -55, 17);
                }
                else if (this.row1Progress == 2) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2, -25, 17);
                }
                else if (this.row1Progress == 3) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2, 0, 17);
                }
                else if (this.row1Progress == 4) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2, 45, 17);
                }
                else if (this.row1Progress == 5) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2, 73, 17);
                }
                else if (this.row1Progress == 6) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2, 115, 17);
                }
                else if (this.row1Progress == 7) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2, 150, 17);
                }
                else if (this.row1Progress == 8) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2, 200, 17);
                }
                else if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2, 280, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2, 500, 17);
                }
            }
            // The player dies unless standing in the lane left free by the trees
            if (this.row1Progress == 8) {
                // Layout 0 spares only laneOffset -100, layout 1 only 0 and layout 2 only 100.
                // Super mode spares every lane; jumping spares none.
                if ((this.row1LaneSide == 0) && (this.laneOffset != -100) && (!this.superMode)) {
                    if (this.revives > 0) {
                        this.screenState = 17;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                    else {
                        this.screenState = 13;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                }
                else if ((this.row1LaneSide == 1) && (this.laneOffset != 0) && (!this.superMode)) {
                    if (this.revives > 0) {
                        this.screenState = 17;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                    else {
                        this.screenState = 13;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                }
                else if ((this.row1LaneSide == 2) && (this.laneOffset != 100) && (!this.superMode)) {
                    if (this.revives > 0) {
                        this.screenState = 17;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                    else {
                        this.screenState = 13;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                }
            }
        }
        // Second row: pickups and tree clusters drawn behind the player
        if ((this.row2Type == 1) || (this.row2Type == 4) || (this.row2Type == 5)) {
            if (this.row2LaneSide == 0) {
                // Second-row pickups use the first row's sizes and offsets with the steps shifted
                // by seven, so step 15 here matches step 8 there.
                if (this.row2Progress == 7) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2, -4, 3);
                } else if (this.row2Progress == 8) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2, 30, 3);
                } else if (this.row2Progress == 9) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2, 65, 3);
                } else if (this.row2Progress == 10) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2, 95, 3);
                } else if (this.row2Progress == 11) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2, 133, 3);
                } else if (this.row2Progress == 12) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2, 175, 3);
                } else if (this.row2Progress == 13) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2, 220, 3);
                } else if (this.row2Progress == 14) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2, 275, 3);
                } else if (this.row2Progress == 15) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2, 330, 3);
                } else if ((this.row2Progress == 16) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2, 377, 3);
                } else if ((this.row2Progress == 17) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2, 440, 3);
                } else if ((this.row2Progress == 18) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2, 500, 3);
                } else if ((this.row2Progress == 19) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2, 570, 3);
                }
            }
            else if (this.row2LaneSide == 1) {
                if (this.row2Progress == 7) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 - 35, -4, 3);
                } else if (this.row2Progress == 8) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 - 40, 30, 3);
                } else if (this.row2Progress == 9) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 - 45, 65, 3);
                } else if (this.row2Progress == 10) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 - 50, 95, 3);
                } else if (this.row2Progress == 11) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 - 55, 133, 3);
                } else if (this.row2Progress == 12) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 - 60, 175, 3);
                } else if (this.row2Progress == 13) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 - 65, 220, 3);
                } else if (this.row2Progress == 14) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 - 70, 275, 3);
                } else if (this.row2Progress == 15) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 - 75, 330, 3);
                } else if ((this.row2Progress == 16) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 - 80, 377, 3);
                } else if ((this.row2Progress == 17) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 - 95, 440, 3);
                } else if ((this.row2Progress == 18) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 - 100, 500, 3);
                } else if ((this.row2Progress == 19) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 - 110, 570, 3);
                }
            }
            else if (this.row2LaneSide == 2) {
                if (this.row2Progress == 7) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 + 35, -4, 3);
                } else if (this.row2Progress == 8) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 + 40, 30, 3);
                } else if (this.row2Progress == 9) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 5), 73 * this.animFrame, 0, 73, 81, 0, this.screenWidth / 2 + 45, 65, 3);
                } else if (this.row2Progress == 10) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 + 50, 95, 3);
                } else if (this.row2Progress == 11) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 + 55, 133, 3);
                } else if (this.row2Progress == 12) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 4), 79 * this.animFrame, 0, 79, 81, 0, this.screenWidth / 2 + 60, 175, 3);
                } else if (this.row2Progress == 13) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 + 65, 220, 3);
                } else if (this.row2Progress == 14) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 + 70, 275, 3);
                } else if (this.row2Progress == 15) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 3), 88 * this.animFrame, 0, 88, 90, 0, this.screenWidth / 2 + 75, 330, 3);
                } else if ((this.row2Progress == 16) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 + 80, 377, 3);
                } else if ((this.row2Progress == 17) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 + 95, 440, 3);
                } else if ((this.row2Progress == 18) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 + 100, 500, 3);
                } else if ((this.row2Progress == 19) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 + 110, 570, 3);
                }
            }

            // Second-row lane check at step 15, with the same lane matching and timer effects as
            // the first row's check at step 8; it sets obstacleTaken to hide steps 16 to 19.
            if (this.row2Progress == 15) {
                if ((this.row2LaneSide == 0) && (this.laneOffset == 0)) {
                    if (this.row2Type == 1) {
                        this.runCoins += 1;
                    }
                    this.obstacleTaken = true;
                } else if ((this.row2LaneSide == 1) && (this.laneOffset == -100)) {
                    if (this.row2Type == 1) {
                        this.runCoins += 1;
                    }
                    this.obstacleTaken = true;
                } else if ((this.row2LaneSide == 2) && (this.laneOffset == 100)) {
                    if (this.row2Type == 1) {
                        this.runCoins += 1;
                    }
                    this.obstacleTaken = true;
                }
                if ((this.obstacleTaken) && (this.row2Type == 4)) {
                    if (this.speedLevel == 1) {
                        this.speedTimer = (4 * 15);
                    }
                    else if (this.speedLevel == 2) {
                        this.speedTimer = (6 * 15);
                    }
                    else if (this.speedLevel == 3) {
                        this.speedTimer = (10 * 15);
                    }
                }
                else if ((this.obstacleTaken) && (this.row2Type == 5)) {
                    if (this.superLevel == 1) {
                        this.superTimer = (4 * 15);
                    }
                    else if (this.superLevel == 2) {
                        this.superTimer = (6 * 15);
                    }
                    else if (this.superLevel == 3) {
                        this.superTimer = (10 * 15);
                    }
                }
            }
        }
        else if (this.row2Type == 3) {
            // Second-row clusters use the first row's frames with the steps shifted by seven, but
            // layout 2 places its left trees relative to the centre, as layout 1 does.
            if (this.row2LaneSide == 0) {
                if (this.row2Progress == 7) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2, -70, 17);
                } else if (this.row2Progress == 8) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2, -55, 17);
                } else if (this.row2Progress == 9) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2, -25, 17);
                } else if (this.row2Progress == 10) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2, 0, 17);
                } else if (this.row2Progress == 11) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2, 45, 17);
                } else if (this.row2Progress == 12) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2, 73, 17);
                } else if (this.row2Progress == 13) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2, 115, 17);
                } else if (this.row2Progress == 14) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2, 150, 17);
                } else if (this.row2Progress == 15) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2, 200, 17);
                } else if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2, 280, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2, 500, 17);
                }
                if (this.row2Progress == 7) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2 + 55, -70, 17);
                } else if (this.row2Progress == 8) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2 + 58, -55, 17);
                } else if (this.row2Progress == 9) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2 + 65, -25, 17);
                } else if (this.row2Progress == 10) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2 + 70, 0, 17);
                } else if (this.row2Progress == 11) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2 + 78, 45, 17);
                } else if (this.row2Progress == 12) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2 + 88, 73, 17);
                } else if (this.row2Progress == 13) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2 + 103, 115, 17);
                } else if (this.row2Progress == 14) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2 + 106, 150, 17);
                } else if (this.row2Progress == 15) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2 + 126, 200, 17);
                } else if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 + 128, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 + 143, 282, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 + 160, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 + 195, 500, 17);
                }
            }
            else if (this.row2LaneSide == 1) {
                if (this.row2Progress == 7) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2 - 50, -70, 17);
                } else if (this.row2Progress == 8) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2 - 58, -55, 17);
                } else if (this.row2Progress == 9) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2 - 66, -25, 17);
                } else if (this.row2Progress == 10) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2 - 72, 0, 17);
                } else if (this.row2Progress == 11) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2 - 83, 45, 17);
                } else if (this.row2Progress == 12) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2 - 89, 73, 17);
                } else if (this.row2Progress == 13) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2 - 95, 115, 17);
                } else if (this.row2Progress == 14) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2 - 106, 150, 17);
                } else if (this.row2Progress == 15) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2 - 112, 200, 17);
                } else if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 - 125, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 - 135, 280, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 - 160, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 - 195, 500, 17);
                }
                if (this.row2Progress == 7) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2 + 55, -70, 17);
                } else if (this.row2Progress == 8) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2 + 58, -55, 17);
                } else if (this.row2Progress == 9) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2 + 65, -25, 17);
                } else if (this.row2Progress == 10) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2 + 70, 0, 17);
                } else if (this.row2Progress == 11) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2 + 78, 45, 17);
                } else if (this.row2Progress == 12) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2 + 88, 73, 17);
                } else if (this.row2Progress == 13) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2 + 103, 115, 17);
                } else if (this.row2Progress == 14) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2 + 106, 150, 17);
                } else if (this.row2Progress == 15) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2 + 126, 200, 17);
                } else if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 + 128, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 + 143, 282, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 + 160, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 + 195, 500, 17);
                }
            }
            else if (this.row2LaneSide == 2) {
                if (this.row2Progress == 7) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2 - 50, -70, 17);
                } else if (this.row2Progress == 8) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2 - 58, -55, 17);
                } else if (this.row2Progress == 9) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2 - 66, -25, 17);
                } else if (this.row2Progress == 10) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2 - 72, 0, 17);
                } else if (this.row2Progress == 11) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2 - 83, 45, 17);
                } else if (this.row2Progress == 12) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2 - 89, 73, 17);
                } else if (this.row2Progress == 13) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2 - 95, 115, 17);
                } else if (this.row2Progress == 14) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2 - 106, 150, 17);
                } else if (this.row2Progress == 15) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2 - 112, 200, 17);
                } else if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 - 125, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 - 135, 280, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 - 160, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 - 195, 500, 17);
                }
                if (this.row2Progress == 7) {
                    graphics.drawImage(this.tree1Image, this.screenWidth / 2, -70, 17);
                } else if (this.row2Progress == 8) {
                    graphics.drawImage(this.tree2Image, this.screenWidth / 2, -55, 17);
                } else if (this.row2Progress == 9) {
                    graphics.drawImage(this.tree3Image, this.screenWidth / 2, -25, 17);
                } else if (this.row2Progress == 10) {
                    graphics.drawImage(this.tree4Image, this.screenWidth / 2, 0, 17);
                } else if (this.row2Progress == 11) {
                    graphics.drawImage(this.tree5Image, this.screenWidth / 2, 45, 17);
                } else if (this.row2Progress == 12) {
                    graphics.drawImage(this.tree6Image, this.screenWidth / 2, 73, 17);
                } else if (this.row2Progress == 13) {
                    graphics.drawImage(this.tree7Image, this.screenWidth / 2, 115, 17);
                } else if (this.row2Progress == 14) {
                    graphics.drawImage(this.tree8Image, this.screenWidth / 2, 150, 17);
                } else if (this.row2Progress == 15) {
                    graphics.drawImage(this.tree9Image, this.screenWidth / 2, 200, 17);
                } else if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2, 280, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2, 500, 17);
                }
            }
            // The player dies unless standing in the lane left free by the trees
            if (this.row2Progress == 15) {
                // Same lane rules as the first row's cluster check, applied at the second row's
                // step 15.
                if ((this.row2LaneSide == 0) && (this.laneOffset != -100) && (!this.superMode)) {
                    if (this.revives > 0) {
                        this.screenState = 17;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                    else {
                        this.screenState = 13;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                }
                else if ((this.row2LaneSide == 1) && (this.laneOffset != 0) && (!this.superMode)) {
                    if (this.revives > 0) {
                        this.screenState = 17;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                    else {
                        this.screenState = 13;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                }
                else if ((this.row2LaneSide == 2) && (this.laneOffset != 100) && (!this.superMode)) {
                    if (this.revives > 0) {
                        this.screenState = 17;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                    else {
                        this.screenState = 13;
                        ResourceManager.stopMusic();
                        this.resources.playMusic("fail", (byte)1);
                    }
                }
            }
        }

        // Player on the ground: the lower row of the two-row 'shadow' strip at playerY + 75, then
        // the current run frame. In the air, the upper shadow row stays at the same height while
        // the jump frame is drawn 180 pixels higher.
        if (!this.jumping) {
            graphics.drawRegion(ResourceManager.loadImage("shadow"), 0, 34, 82, 34, 0, this.playerCenterX + this.laneOffset, this.playerY + 75, 3);
            // Super mode swaps only the strip; frame sizes and positions are unchanged.
            if (!this.superMode) {
                graphics.drawRegion(ResourceManager.loadImage("run"), this.runFrameWidth * this.runFrame, 0, this.runFrameWidth, this.runFrameHeight, 0, this.playerCenterX + this.laneOffset, this.playerY, 3);
            }
            else {
                graphics.drawRegion(ResourceManager.loadImage("super"), this.runFrameWidth * this.runFrame, 0, this.runFrameWidth, this.runFrameHeight, 0, this.playerCenterX + this.laneOffset, this.playerY, 3);
            }
        }
        else
        {
            graphics.drawRegion(ResourceManager.loadImage("shadow"), 0, 0, 82, 34, 0, this.playerCenterX + this.laneOffset, this.playerY + 75, 3);
            if (!this.superMode) {
                graphics.drawRegion(ResourceManager.loadImage("jump"), this.jumpFrameWidth * this.jumpFrame, 0, this.jumpFrameWidth, this.jumpFrameHeight, 0, this.playerCenterX + this.laneOffset, this.playerY - 180, 3);
            }
            else {
                graphics.drawRegion(ResourceManager.loadImage("jumptouming"), this.jumpFrameWidth * this.jumpFrame, 0, this.jumpFrameWidth, this.jumpFrameHeight, 0, this.playerCenterX + this.laneOffset, this.playerY - 180, 3);
            }

        }

        // Near frames of the first row are drawn over the player
        if ((this.row1Type == 1) || (this.row1Type == 4) || (this.row1Type == 5)) {
            // Repeats the step 9 to 12 frames already drawn before the player, so a near pickup
            // covers the player sprite.
            if (this.row1LaneSide == 0) {
                if ((this.row1Progress == 9) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2, 377, 3);
                } else if ((this.row1Progress == 10) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2, 440, 3);
                } else if ((this.row1Progress == 11) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2, 500, 3);
                } else if ((this.row1Progress == 12) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2, 570, 3);
                }
            }
            else if (this.row1LaneSide == 1) {
                if ((this.row1Progress == 9) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 - 80, 377, 3);
                } else if ((this.row1Progress == 10) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 - 95, 440, 3);
                } else if ((this.row1Progress == 11) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 - 100, 500, 3);
                } else if ((this.row1Progress == 12) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 - 110, 570, 3);
                }
            }
            else if (this.row1LaneSide == 2) {
                if ((this.row1Progress == 9) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 + 80, 377, 3);
                } else if ((this.row1Progress == 10) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 + 95, 440, 3);
                } else if ((this.row1Progress == 11) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 + 100, 500, 3);
                } else if ((this.row1Progress == 12) && (!this.coinTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row1Color + 1), 125 * this.animFrame, 0, 125, 129, 0, this.screenWidth / 2 + 110, 570, 3);
                }

            }

        }
        else if (this.row1Type == 3) {
            // Near tree frames for steps 9 to 12 are redrawn at the same places, so they cover the
            // player.
            if (this.row1LaneSide == 0) {
                if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2, 280, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2, 500, 17);
                }

                if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 + 128, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 + 143, 282, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 + 160, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 + 195, 500, 17);
                }

            }
            else if (this.row1LaneSide == 1) {
                if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 - 125, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 - 135, 280, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 - 160, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 - 195, 500, 17);
                }

                if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 + 128, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 + 143, 282, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 + 160, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 + 195, 500, 17);
                }

            }
            else if (this.row1LaneSide == 2) {
                if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 - 125, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 - 135, 280, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 - 160, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 - 195, 500, 17);
                }

                if (this.row1Progress == 9) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2, 230, 17);
                } else if (this.row1Progress == 10) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2, 280, 17);
                } else if (this.row1Progress == 11) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2, 370, 17);
                } else if (this.row1Progress == 12) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2, 500, 17);
                }

            }

        }

        // Near frames of the second row are drawn over the player
        if ((this.row2Type == 1) || (this.row2Type == 4) || (this.row2Type == 5) || (this.row2Type == 6)) {
            if (this.row2LaneSide == 0) {
                if ((this.row2Progress == 16) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2, 377, 3);
                } else if ((this.row2Progress == 17) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, 122, 440, 3);
                } else if ((this.row2Progress == 18) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, 122, 500, 3);
                } else if ((this.row2Progress == 19) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, 122, 570, 3);
                }
            }
            else if (this.row2LaneSide == 1) {
                if ((this.row2Progress == 16) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 - 80, 377, 3);
                } else if ((this.row2Progress == 17) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, 71, 440, 3);
                } else if ((this.row2Progress == 18) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, 66, 550, 3);
                } else if ((this.row2Progress == 19) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, 63, 570, 3);
                }
            }
            else if (this.row2LaneSide == 2) {
                if ((this.row2Progress == 16) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, this.screenWidth / 2 + 80, 377, 3);
                } else if ((this.row2Progress == 17) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 2), 106 * this.animFrame, 0, 106, 105, 0, 171, 440, 3);
                } else if ((this.row2Progress == 18) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, 176, 550, 3);
                } else if ((this.row2Progress == 19) && (!this.obstacleTaken)) {
                    graphics.drawRegion(ResourceManager.loadImage(this.row2Color + 1), 125 * this.animFrame, 0, 125, 129, 0, 179, 570, 3);
                }

            }

        }
        else if (this.row2Type == 3) {
            if (this.row2LaneSide == 0) {
                if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2, 280, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2, 500, 17);
                }
                if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 + 128, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 + 143, 282, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 + 160, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 + 195, 500, 17);
                }
            }
            else if (this.row2LaneSide == 1) {
                if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 - 125, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 - 135, 280, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 - 160, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 - 195, 500, 17);
                }
                if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 + 128, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 + 143, 282, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 + 160, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 + 195, 500, 17);
                }
            }
            else if (this.row2LaneSide == 2) {
                if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2 - 125, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2 - 135, 280, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2 - 160, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2 - 195, 500, 17);
                }
                if (this.row2Progress == 16) {
                    graphics.drawImage(this.tree10Image, this.screenWidth / 2, 230, 17);
                } else if (this.row2Progress == 17) {
                    graphics.drawImage(this.tree11Image, this.screenWidth / 2, 280, 17);
                } else if (this.row2Progress == 18) {
                    graphics.drawImage(this.tree12Image, this.screenWidth / 2, 370, 17);
                } else if (this.row2Progress == 19) {
                    graphics.drawImage(this.tree13Image, this.screenWidth / 2, 500, 17);
                }
            }
        }

        // HUD panels are anchored to the right edge, with the integer distance and runCoins
        // right-aligned inside them.
        graphics.drawImage(ResourceManager.loadImage("panelr"), this.screenWidth, 0, 24);
        graphics.drawImage(ResourceManager.loadImage("panelb"), this.screenWidth, this.screenHeight, 40);
        graphics.drawString(String.valueOf((int)this.distance), this.screenWidth - 55, 30, 24);
        graphics.drawString(String.valueOf(this.runCoins), this.screenWidth - 20, 75, 24);

        // Speed effect: the icon and remaining ticks, flashing with blink in the last 15 ticks; a
        // 'speedcover' overlay; and a 359 x 262 trail under the player. The trail flips between
        // plain and mirrored by the timer's parity and rises 90 pixels during a jump.
        if (this.speedTimer > 0) {
            if (this.speedTimer <= 15) {
                if (this.blink) {
                    graphics.drawImage(ResourceManager.loadImage("speed"), 5, 120, 20);
                    graphics.drawString(String.valueOf(this.speedTimer), 80, 120, 20);
                }
                this.blink = !this.blink;
            } else {
                graphics.drawImage(ResourceManager.loadImage("speed"), 5, 120, 20);
                graphics.drawString(String.valueOf(this.speedTimer), 80, 120, 20);
            }
            graphics.drawImage(ResourceManager.loadImage("speedcover"), this.screenWidth / 2, this.screenHeight / 2, 3);
            if (this.speedTimer % 2 == 0) {
                if (!this.jumping) {
                    graphics.drawRegion(ResourceManager.loadImage("speedeffect"), 0, 0, 359, 262, Sprite.TRANS_NONE, this.screenWidth / 2 + this.laneOffset, this.screenHeight, 33);
                }
                else {
                    graphics.drawRegion(ResourceManager.loadImage("speedeffect"), 0, 0, 359, 262, Sprite.TRANS_NONE, this.screenWidth / 2 + this.laneOffset, this.screenHeight - 90, 33);
                }

            }

            if (this.speedTimer % 2 == 1) {
                if (!this.jumping) {
                    graphics.drawRegion(ResourceManager.loadImage("speedeffect"), 0, 0, 359, 262, Sprite.TRANS_MIRROR, this.screenWidth / 2 + this.laneOffset, this.screenHeight, 33);
                }
                else {
                    graphics.drawRegion(ResourceManager.loadImage("speedeffect"), 0, 0, 359, 262, Sprite.TRANS_MIRROR, this.screenWidth / 2 + this.laneOffset, this.screenHeight - 90, 33);
                }

            }

        }

        // Super mode shows its icon and remaining ticks, flashing with blink in the last 15 ticks.
        if (this.superTimer > 0) {
            if (this.superTimer <= 15) {
                if (this.blink) {
                    graphics.drawImage(ResourceManager.loadImage("super1"), 15, 50, 20);
                    graphics.drawString(String.valueOf(this.superTimer), 80, 70, 20);
                }
                this.blink = !this.blink;
            } else {
                graphics.drawImage(ResourceManager.loadImage("super1"), 15, 50, 20);
                graphics.drawString(String.valueOf(this.superTimer), 80, 70, 20);
            }
        }
        // Remaining revives, shown beside the 'life' icon.
        graphics.drawImage(ResourceManager.loadImage("life"), 0, 0, 20);
        graphics.drawString(String.valueOf(this.revives), 85, 15, 20);
        // First-row roll at step 13, where nothing of the row is drawn. Of the values 1 to 100: 1
        // to 30 and 91 to 100 give a coin; 31 to 60 a centre obstacle, "fire" for even and "tree2"
        // for odd values; 61 to 80 a tree cluster; 81 to 85 type 4 and 86 to 90 type 5, each
        // turning into a coin while its level is 0. Every paint at this step rolls again, so after
        // a revive the last roll before play resumes is the one that counts.
        if (this.row1Progress == 13) {
            this.row1Roll = ResourceManager.randomInt(1, 100);
            if (this.row1Roll >= 91) {
                this.row1Type = 1;
            }
            else if ((this.row1Roll > 0) && (this.row1Roll < 31)) {
                this.row1Type = 1;
            } else if ((this.row1Roll >= 31) && (this.row1Roll < 61)) {
                if (this.row1Roll % 2 == 0)
                    this.row1TreeName = "fire";
                else {
                    this.row1TreeName = "tree2";
                }
                this.row1Type = 2;
            } else if ((this.row1Roll >= 61) && (this.row1Roll < 81)) {
                this.row1Type = 3;
            } else if ((this.row1Roll >= 81) && (this.row1Roll < 86)) {
                this.row1Type = 4;
                if (this.speedLevel == 0)
                    this.row1Type = 1;
            }
            else if ((this.row1Roll >= 86) && (this.row1Roll < 91)) {
                this.row1Type = 5;
                if (this.superLevel == 0) {
                    this.row1Type = 1;
                }
            }
            // New content starts untaken, so its near steps are drawn again.
            this.coinTaken = false;
        }
        // Second-row roll at step 20: 1 to 35 give a coin, 36 to 40 a tree cluster, and 41 to 100
        // a centre obstacle named by parity, so this row never gets type 4 or 5.
        if (this.row2Progress == 20) {
            this.row2Roll = ResourceManager.randomInt(1, 100);
            if ((this.row2Roll > 0) && (this.row2Roll < 31)) {
                this.row2Type = 1;
            } else if ((this.row2Roll >= 31) && (this.row2Roll < 36)) {
                this.row2Type = 1;
            } else if ((this.row2Roll >= 36) && (this.row2Roll < 41)) {
                this.row2Type = 3;
            } else if ((this.row2Roll >= 41) && (this.row2Roll < 101)) {
                if (this.row2Roll % 2 == 0)
                    this.row2TreeName = "fire";
                else {
                    this.row2TreeName = "tree2";
                }
                this.row2Type = 2;
            }
            this.obstacleTaken = false;
        }
        // The 'start' strip holds three 50 x 58 digits: countdown 3 reads x 100, 2 reads x 50 and
        // 1 reads x 0, each drawn with its bottom-centre at the screen centre. At 0 no digit is
        // drawn.
        if (this.countdown == 4) {
            graphics.drawRegion(ResourceManager.loadImage("start"), 100, 0, 50, 58, 0, this.screenWidth / 2, this.screenHeight / 2, 33);
        } else if (this.countdown == 3) {
            graphics.drawRegion(ResourceManager.loadImage("start"), 100, 0, 50, 58, 0, this.screenWidth / 2, this.screenHeight / 2, 33);
        } else if (this.countdown == 2) {
            graphics.drawRegion(ResourceManager.loadImage("start"), 50, 0, 50, 58, 0, this.screenWidth / 2, this.screenHeight / 2, 33);
        } else if (this.countdown == 1) {
            graphics.drawRegion(ResourceManager.loadImage("start"), 0, 0, 50, 58, 0, this.screenWidth / 2, this.screenHeight / 2, 33);
        }

        // Distance gains 0.33 per tick, so its integer part stays on a multiple of 100 for about
        // three paints, each of which sets the banner back to 9 with the same number.
        if ((int)this.distance % 100 == 0 && (int)this.distance != 0) {
            this.popupDistance = (int)this.distance;
            this.popupTimer = 9;
        }
        // Counting down from 9, the banner holds at y 60 for three paints, then rises 10 pixels
        // per paint to reach 0 at 1, with its number 20 pixels above the panel's bottom-centre
        // anchor.
        if (this.popupTimer > 0) {
            if (this.popupTimer == 1) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 0, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, -20, 33);
            } else if (this.popupTimer == 2) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 10, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, -10, 33);
            } else if (this.popupTimer == 3) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 20, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 0, 33);
            } else if (this.popupTimer == 4) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 30, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 10, 33);
            } else if (this.popupTimer == 5) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 40, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 20, 33);
            } else if (this.popupTimer == 6) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 50, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 30, 33);
            } else if (this.popupTimer == 7) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 60, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 40, 33);
            } else if (this.popupTimer == 8) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 60, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 40, 33);
            } else if (this.popupTimer == 9) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 60, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 40, 33);
            } else if (this.popupTimer == 10) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 60, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 40, 33);
            } else if (this.popupTimer == 11) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 50, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 30, 33);
            } else if (this.popupTimer == 12) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 40, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 20, 33);
            } else if (this.popupTimer == 13) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 30, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 10, 33);
            } else if (this.popupTimer == 14) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 20, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, 0, 33);
            } else if (this.popupTimer == 15) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 10, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, -10, 33);
            } else if (this.popupTimer == 16) {
                graphics.drawImage(ResourceManager.loadImage("panelm"), this.screenWidth / 2, 0, 33);
                graphics.drawString(String.valueOf(this.popupDistance), this.screenWidth / 2, -20, 33);
            }

            this.popupTimer -= 1;
        }
    }

    /**
     * Inserts score into the descending top five, shifting lower entries down and dropping the old
     * score5. Every branch uses strict comparisons, so a score equal to an entry it would pass,
     * including a repeat of one already inserted, leaves the list unchanged. For example, 500,
     * 300, 200, 0, 0 with 250 becomes 500, 300, 250, 200, 0.
     */
    private void insertScore(int score)
    {
        if (score > this.score1) {
            this.score5 = this.score4;
            this.score4 = this.score3;
            this.score3 = this.score2;
            this.score2 = this.score1;
            this.score1 = score;
        }
        else if ((score < this.score1) && (score > this.score2)) {
            this.score5 = this.score4;
            this.score4 = this.score3;
            this.score3 = this.score2;
            this.score2 = score;
        }
        else if ((score < this.score2) && (score > this.score3)) {
            this.score5 = this.score4;
            this.score4 = this.score3;
            this.score3 = score;
        }
        else if ((score < this.score3) && (score > this.score4)) {
            this.score5 = this.score4;
            this.score4 = score;
        }
        else if ((score < this.score4) && (score > this.score5))
            this.score5 = score;
    }

    /**
     * Draws the screen named by screenState, with play delegated to drawScene. On screens 3, 6, 15
     * and 16, blink flips on each paint, which the run loop requests once per pass.
     */
    public final void paint(Graphics graphics)
    {
        // 16777215 is 0xFFFFFF, white, the default for text; screen 2 switches to black only to
        // clear its background.
        graphics.setColor(16777215);
        switch (this.screenState) {
            case 2:
                graphics.setColor(0);
                graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
                // First screen, on a black background: the 'soundask' image sits on the bottom
                // edge and is answered by -6 for sound on or -7 for sound off.
                graphics.drawImage(ResourceManager.loadImage("icon"), this.screenWidth / 2, this.screenHeight / 2, 3);

                graphics.drawImage(ResourceManager.loadImage("soundask"), this.screenWidth / 2, this.screenHeight, 33);
                break;
            case 3:
                graphics.setColor(16777215);
                graphics.drawImage(ResourceManager.loadImage("gamelogo"), this.screenWidth / 2, this.screenHeight / 2, 3);
                // The prompt text toggles with blink on each paint, about every 200 ms.
                if (this.blink) {
                    graphics.drawString("按任意键继续", this.screenWidth / 2, this.screenHeight - 20, 33);
                }
                this.blink = !this.blink;
                break;
            case 5:
                graphics.drawImage(ResourceManager.loadImage("mainmenu"), this.screenWidth / 2, this.screenHeight / 2, 3);
                break;
            case 6:
                graphics.drawImage(ResourceManager.loadImage("tengtiao"), 0, 0, 20);
                graphics.drawImage(ResourceManager.loadImage("option"), this.screenWidth / 2, 0, 17);
                // When sound is off, the two 'close' images are drawn at the sound row; the arrow
                // beside it moves 10 pixels back and forth with blink.
                if (!ResourceManager.isSoundEnabled()) {
                    graphics.drawImage(ResourceManager.loadImage("close1"), 235, 365, 3);
                    graphics.drawImage(ResourceManager.loadImage("close"), 235, 365, 3);
                }
                if (this.blink) {
                    graphics.drawImage(ResourceManager.loadImage("arrow"), 270, 345, 20);
                } else {
                    graphics.drawImage(ResourceManager.loadImage("arrow"), 280, 345, 20);
                }
                this.blink = !this.blink;
                break;
            case 7:
                graphics.drawImage(ResourceManager.loadImage("tengtiao"), 0, 0, 20);
                // Static screen; the confirm key or any tap returns to the main menu.
                graphics.drawImage(ResourceManager.loadImage("help"), 0, 0, 20);
                break;
            case 11:
                graphics.drawImage(ResourceManager.loadImage("tengtiao"), 0, 0, 20);
                // Pause screen; pointerPressed sets pauseIndex from the touched band and then
                // sends -5.
                graphics.drawImage(ResourceManager.loadImage("pause"), this.screenWidth / 2, 0, 17);
                break;
            case 12:
                drawScene(graphics);
                break;
            case 13:
                graphics.drawImage(ResourceManager.loadImage("tengtiao"), 0, 0, 20);
                // Result screen: the integer distance and run coins are right-aligned 31 pixels
                // right of centre, and the 'huoshao' image is added when burning is set.
                graphics.drawImage(ResourceManager.loadImage("score"), this.screenWidth / 2, 0, 17);
                graphics.drawString(String.valueOf((int)this.distance), this.screenWidth / 2 + 31, 285, 24);
                graphics.drawString(String.valueOf(this.runCoins), this.screenWidth / 2 + 31, 355, 24);
                if (this.burning) {
                    graphics.drawImage(ResourceManager.loadImage("huoshao"), this.screenWidth / 2, 0, 17);
                }
                break;
            case 14:
                graphics.drawImage(ResourceManager.loadImage("tengtiao"), 0, 0, 20);
                graphics.drawImage(ResourceManager.loadImage("shop"), this.screenWidth / 2, 0, 17);
                graphics.setColor(16777215);
                // Shows the wallet, then for the selected item a description and two lines giving
                // its level and the next price, which match the costs keyPressed charges, then
                // level pips for all three items.
                graphics.drawString(String.valueOf(this.coins), this.screenWidth / 2, 112, 33);
                if (this.shopIndex == 1) {
                    graphics.setColor(16777215);
                    graphics.drawString("加速器，体验飞一般的感觉！", this.screenWidth / 2, 427, 33);
                    if (this.speedLevel == 0) {
                        graphics.drawString("你还未购买该道具！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("购买需要 100 金币！", this.screenWidth / 2, 500, 33);
                    } else if (this.speedLevel == 1) {
                        graphics.drawString("目前等级 1，持续时间较少！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("升级到 等级 2 需要 200 金币！", this.screenWidth / 2, 500, 33);
                    } else if (this.speedLevel == 2) {
                        graphics.drawString("目前等级 2，持续时间增加！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("升级到 等级 3 需要 400 金币！", this.screenWidth / 2, 500, 33);
                    } else if (this.speedLevel == 3) {
                        graphics.drawString("目前等级 3，增持续时间较长！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("已经是最高级！", this.screenWidth / 2, 500, 33);
                    }
                } else if (this.shopIndex == 0) {
                    graphics.setColor(16777215);
                    graphics.drawString("复活羽毛，在哪跌倒，就在哪站起来！", this.screenWidth / 2, 427, 33);
                    if (this.reviveLevel == 0) {
                        graphics.drawString("你还未购买该道具！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("购买需要 100 金币！", this.screenWidth / 2, 500, 33);
                    } else if (this.reviveLevel == 1) {
                        graphics.drawString("目前等级 1，只有一次复活机会！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("升级到 等级 2 需要 500 金币！", this.screenWidth / 2, 500, 33);
                    } else if (this.reviveLevel == 2) {
                        graphics.drawString("目前等级 2，两次复活机会！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("升级到 等级 3 需要 1000 金币！", this.screenWidth / 2, 500, 33);
                    } else if (this.reviveLevel == 3) {
                        graphics.drawString("目前等级 3，能够复活三次！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("已经是最高级！", this.screenWidth / 2, 500, 33);
                    }
                } else if (this.shopIndex == 2) {
                    graphics.setColor(16777215);
                    graphics.drawString("幻影移行，勇敢地穿越所有障碍！", this.screenWidth / 2, 427, 33);
                    if (this.superLevel == 0) {
                        graphics.drawString("你还未购买该道具！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("购买需要 100 金币！", this.screenWidth / 2, 500, 33);
                    } else if (this.superLevel == 1) {
                        graphics.drawString("目前等级 1，持续小段时间！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("升级到 等级 2 需要 300 金币！", this.screenWidth / 2, 500, 33);
                    } else if (this.superLevel == 2) {
                        graphics.drawString("目前等级 2，持续时间增加！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("升级到 等级 3 需要 700 金币！", this.screenWidth / 2, 500, 33);
                    } else if (this.superLevel == 3) {
                        graphics.drawString("目前等级 3，持续时间较长！", this.screenWidth / 2, 475, 33);
                        graphics.drawString("已经是最高级！", this.screenWidth / 2, 500, 33);
                    }

                }

                // One 'otm' pip per owned level at x 149, 203 and 257, 54 pixels apart, in rows at
                // y 172 for speedLevel, 262 for reviveLevel and 342 for superLevel.
                if (this.speedLevel == 1) {
                    graphics.drawImage(ResourceManager.loadImage("otm"), 149, 172, 20);
                }
                else if (this.speedLevel == 2) {
                    graphics.drawImage(ResourceManager.loadImage("otm"), 149, 172, 20);
                    graphics.drawImage(ResourceManager.loadImage("otm"), 203, 172, 20);
                } else if (this.speedLevel == 3) {
                    graphics.drawImage(ResourceManager.loadImage("otm"), 149, 172, 20);
                    graphics.drawImage(ResourceManager.loadImage("otm"), 203, 172, 20);
                    graphics.drawImage(ResourceManager.loadImage("otm"), 257, 172, 20);
                }

                if (this.reviveLevel == 1) {
                    graphics.drawImage(ResourceManager.loadImage("otm"), 149, 262, 20);
                }
                else if (this.reviveLevel == 2) {
                    graphics.drawImage(ResourceManager.loadImage("otm"), 149, 262, 20);
                    graphics.drawImage(ResourceManager.loadImage("otm"), 203, 262, 20);
                } else if (this.reviveLevel == 3) {
                    graphics.drawImage(ResourceManager.loadImage("otm"), 149, 262, 20);
                    graphics.drawImage(ResourceManager.loadImage("otm"), 203, 262, 20);
                    graphics.drawImage(ResourceManager.loadImage("otm"), 257, 262, 20);
                }

                if (this.superLevel == 1) {
                    graphics.drawImage(ResourceManager.loadImage("otm"), 149, 342, 20);
                }
                else if (this.superLevel == 2) {
                    graphics.drawImage(ResourceManager.loadImage("otm"), 149, 342, 20);
                    graphics.drawImage(ResourceManager.loadImage("otm"), 203, 342, 20);
                } else if (this.superLevel == 3) {
                    graphics.drawImage(ResourceManager.loadImage("otm"), 149, 342, 20);
                    graphics.drawImage(ResourceManager.loadImage("otm"), 203, 342, 20);
                    graphics.drawImage(ResourceManager.loadImage("otm"), 257, 342, 20);
                }

                break;
            case 15:
                graphics.drawImage(ResourceManager.loadImage("tengtiao"), 0, 0, 20);
                graphics.drawImage(ResourceManager.loadImage("course"), 0, 0, 20);
                // Page image and an "n  /  3" counter. The two arrows sit 20 or 25 pixels from
                // centre depending on blink, with the left one rotated 180 degrees.
                graphics.drawImage(ResourceManager.loadImage("course" + this.courseIndex), this.screenWidth / 2, this.screenHeight / 2 - 10, 3);
                graphics.drawString(this.courseIndex + "  /  3", this.screenWidth / 2, this.screenHeight - 120, 33);
                if (this.blink) {
                    graphics.drawImage(ResourceManager.loadImage("arrow"), this.screenWidth / 2 + 20, this.screenHeight - 110, 36);
                    graphics.drawRegion(ResourceManager.loadImage("arrow"), 0, 0, 77, 39, Sprite.TRANS_ROT180, this.screenWidth / 2 - 20, this.screenHeight - 110, 40);
                } else {
                    graphics.drawImage(ResourceManager.loadImage("arrow"), this.screenWidth / 2 + 25, this.screenHeight - 110, 36);
                    graphics.drawRegion(ResourceManager.loadImage("arrow"), 0, 0, 77, 39, Sprite.TRANS_ROT180, this.screenWidth / 2 - 25, this.screenHeight - 110, 40);
                }

                this.blink = !this.blink;
                break;
            case 16:
                graphics.drawImage(ResourceManager.loadImage("tengtiao"), 0, 0, 20);
                // Map preview and name: 'mapname' stacks names in 37-pixel rows, so map 3 reads
                // the row at y 74. The arrows alternate between 60 and 50 pixels from the edges.
                graphics.drawImage(ResourceManager.loadImage("choicemap"), this.screenWidth / 2, this.screenHeight / 2, 3);
                graphics.drawImage(ResourceManager.loadImage("map" + this.mapIndex), this.screenWidth / 2, this.screenHeight / 2 - 10, 3);
                graphics.drawRegion(ResourceManager.loadImage("mapname"), 0, (this.mapIndex - 1) * 37, 146, 37, 0, this.screenWidth / 2, this.screenHeight - 45 - 120, 3);
                if (this.blink) {
                    graphics.drawRegion(ResourceManager.loadImage("arrow"), 0, 0, 77, 39, Sprite.TRANS_ROT180, 60, this.screenHeight - 45 - 120, 3);
                    graphics.drawRegion(ResourceManager.loadImage("arrow"), 0, 0, 77, 39, Sprite.TRANS_NONE, this.screenWidth - 60, this.screenHeight - 45 - 120, 3);
                } else {
                    graphics.drawRegion(ResourceManager.loadImage("arrow"), 0, 0, 77, 39, Sprite.TRANS_ROT180, 50, this.screenHeight - 45 - 120, 3);
                    graphics.drawRegion(ResourceManager.loadImage("arrow"), 0, 0, 77, 39, Sprite.TRANS_NONE, this.screenWidth - 50, this.screenHeight - 45 - 120, 3);
                }

                this.blink = !this.blink;
                break;
            case 17:
                graphics.drawImage(ResourceManager.loadImage("tengtiao"), 0, 0, 20);
                graphics.drawImage(ResourceManager.loadImage("lifecover"), 0, 0, 20);
                // Revive prompt, with the number of revives left inserted into its text.
                graphics.drawImage(ResourceManager.loadImage("life"), this.screenWidth / 2, this.screenHeight / 2 + 85, 33);
                graphics.setColor(16777215);
                graphics.drawString("用力过猛，你已经挂了！", this.screenWidth / 2, this.screenHeight / 2, 33);
                graphics.drawString("还有" + this.revives + "次复活几乎", this.screenWidth / 2, this.screenHeight / 2 + 20, 33);

                graphics.drawString("是否使用羽毛复活?", this.screenWidth / 2, this.screenHeight - 40, 33);
                break;
            case 19:
                graphics.drawImage(ResourceManager.loadImage("High"), 0, 0, 20);
                graphics.setColor(16777215);
                graphics.drawString("第1名", this.screenWidth / 2 - 60, 140, 17);
                graphics.drawString("第2名", this.screenWidth / 2 - 60, 200, 17);
                graphics.drawString("第3名", this.screenWidth / 2 - 60, 260, 17);
                graphics.drawString("第4名", this.screenWidth / 2 - 60, 320, 17);
                graphics.drawString("第5名", this.screenWidth / 2 - 60, 380, 17);
                // Rows are 60 pixels apart starting at y 140; a zero entry is printed as a dash
                // instead of a number.
                if (this.score1 == 0) {
                    graphics.drawString("——", this.screenWidth / 2 + 60, 140, 17);
                }
                else {
                    graphics.drawString(String.valueOf(this.score1), this.screenWidth / 2 + 60, 140, 17);
                }
                if (this.score2 == 0) {
                    graphics.drawString("——", this.screenWidth / 2 + 60, 200, 17);
                }
                else {
                    graphics.drawString(String.valueOf(this.score2), this.screenWidth / 2 + 60, 200, 17);
                }
                if (this.score3 == 0) {
                    graphics.drawString("——", this.screenWidth / 2 + 60, 260, 17);
                }
                else {
                    graphics.drawString(String.valueOf(this.score3), this.screenWidth / 2 + 60, 260, 17);
                }
                if (this.score4 == 0) {
                    graphics.drawString("——", this.screenWidth / 2 + 60, 320, 17);
                }
                else {
                    graphics.drawString(String.valueOf(this.score4), this.screenWidth / 2 + 60, 320, 17);
                }
                if (this.score5 == 0) {
                    graphics.drawString("——", this.screenWidth / 2 + 60, 380, 17);
                }
                else
                    graphics.drawString(String.valueOf(this.score5), this.screenWidth / 2 + 60, 380, 17);
                break;
            case 100:
                graphics.drawImage(ResourceManager.loadImage("road"), this.screenWidth / 2, this.screenHeight / 2, 3);
                graphics.drawImage(ResourceManager.loadImage("ladder1"), this.screenWidth / 2, this.screenHeight / 2, 3);
                graphics.drawImage(ResourceManager.loadImage("ladder2"), this.screenWidth / 2, this.screenHeight / 2, 3);
                graphics.drawImage(ResourceManager.loadImage("langan"), this.screenWidth - 125, 0, 20);
                graphics.drawRegion(ResourceManager.loadImage("langan"), 0, 0, 122, 640, Sprite.TRANS_MIRROR, 125, 0, 24);
                graphics.drawImage(this.tree1Image, this.screenWidth / 2, -70, 17);
                graphics.drawImage(this.tree2Image, this.screenWidth / 2, -55, 17);
                graphics.drawImage(this.tree3Image, this.screenWidth / 2, -25, 17);
                graphics.drawImage(this.tree4Image, this.screenWidth / 2, 0, 17);
                graphics.drawImage(this.tree5Image, this.screenWidth / 2, 45, 17);
                graphics.drawImage(this.tree6Image, this.screenWidth / 2, 73, 17);
                graphics.drawImage(this.tree7Image, this.screenWidth / 2, 115, 17);
                graphics.drawImage(this.tree8Image, this.screenWidth / 2, 150, 17);
                graphics.drawImage(this.tree9Image, this.screenWidth / 2, 200, 17);
                graphics.drawImage(this.tree10Image, this.screenWidth / 2, 230, 17);
                graphics.drawImage(this.tree11Image, this.screenWidth / 2, 280, 17);
                graphics.drawImage(this.tree12Image, this.screenWidth / 2, 370, 17);
                graphics.drawImage(this.tree13Image, this.screenWidth / 2, 500, 17);
                graphics.drawImage(this.tree1Image, this.screenWidth / 2 - 50, -70, 17);
                graphics.drawImage(this.tree2Image, this.screenWidth / 2 - 58, -55, 17);
                graphics.drawImage(this.tree3Image, this.screenWidth / 2 - 66, -25, 17);
                graphics.drawImage(this.tree4Image, this.screenWidth / 2 - 72, 0, 17);
                graphics.drawImage(this.tree5Image, this.screenWidth / 2 - 83, 45, 17);
                graphics.drawImage(this.tree6Image, this.screenWidth / 2 - 89, 73, 17);
                graphics.drawImage(this.tree7Image, this.screenWidth / 2 - 95, 115, 17);
                graphics.drawImage(this.tree8Image, this.screenWidth / 2 - 106, 150, 17);
                graphics.drawImage(this.tree9Image, this.screenWidth / 2 - 112, 200, 17);
                graphics.drawImage(this.tree10Image, this.screenWidth / 2 - 125, 230, 17);
                graphics.drawImage(this.tree11Image, this.screenWidth / 2 - 135, 280, 17);
                graphics.drawImage(this.tree12Image, this.screenWidth / 2 - 160, 370, 17);
                graphics.drawImage(this.tree13Image, this.screenWidth / 2 - 195, 500, 17);
                graphics.drawImage(this.tree1Image, this.screenWidth / 2 + 55, -70, 17);
                graphics.drawImage(this.tree2Image, this.screenWidth / 2 + 58, -55, 17);
                graphics.drawImage(this.tree3Image, this.screenWidth / 2 + 65, -25, 17);
                graphics.drawImage(this.tree4Image, this.screenWidth / 2 + 70, 0, 17);
                graphics.drawImage(this.tree5Image, this.screenWidth / 2 + 78, 45, 17);
                graphics.drawImage(this.tree6Image, this.screenWidth / 2 + 88, 73, 17);
                graphics.drawImage(this.tree7Image, this.screenWidth / 2 + 103, 115, 17);
                graphics.drawImage(this.tree8Image, this.screenWidth / 2 + 106, 150, 17);
                graphics.drawImage(this.tree9Image, this.screenWidth / 2 + 126, 200, 17);
                graphics.drawImage(this.tree10Image, this.screenWidth / 2 + 128, 230, 17);
                graphics.drawImage(this.tree11Image, this.screenWidth / 2 + 143, 282, 17);
                graphics.drawImage(this.tree12Image, this.screenWidth / 2 + 160, 370, 17);
                graphics.drawImage(this.tree13Image, this.screenWidth / 2 + 195, 500, 17);
                break;
        }
    }
}
