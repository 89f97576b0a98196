/*
 * Drives the whole app under Robolectric: each test launches MainActivity and wraps it in a Device
 * that draws frames and dispatches taps and keys, then checks the current screen, the banner,
 * started intents or saved Settings. Boards are prepared by saving them through Settings.saveData
 * and tapping Resume, and they are read back by pressing BACK in a game, which saves it, then
 * reloading the save.
 */
package com.torsanix.popbubble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.torsanix.popbubble.screen.GameScreen;
import com.torsanix.popbubble.screen.MainMenuScreen;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private Device device;

    @Before
    public void launch() {
        // setup() takes the activity to its resumed, visible state, so the libGDX view and
        // graphics exist for Device to drive.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        device = new Device(activity);
    }

    private Object screen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    // The menu's buttons, in screen pixels.
    private void tapNewGame() {
        device.tap(240, 450);
        // run(300) draws 19 frames, at 0, 16, ... 288 ms, so the tap's effects play out before the
        // test looks at the screen.
        device.run(300);
    }

    private void tapResume() {
        device.tap(240, 550);
        device.run(300);
    }

    private void tapCell(int x, int y) {
        // Device taps from the top-left while board rows count from the bottom, and the 480x800
        // surface matches the stage one pixel to one unit; cell (3, 1) is tapped at (168, 728).
        device.tap(x * 48 + 24, 800 - (y * 48 + 24));
    }

    // BACK in a game saves it and shows the menu; the save is read back into Settings.
    private void backAndLoad() {
        // The game screen catches BACK, saves and sets the menu within the key's frame, so the
        // screen can be checked at once.
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(screen() instanceof MainMenuScreen);
        Settings.loadData();
    }

    private void assertSaved(int level, int score) {
        assertTrue(Settings.restoreexist);
        assertEquals(level, Settings.restorelevel);
        assertEquals(score, Settings.restorescore);
    }

    private void assertEveryCellColoured() {
        for (int[] column : Settings.restoreMap) {
            for (int cell : column) {
                assertTrue(cell >= 1 && cell <= 5);
            }
        }
    }

    // No two neighbours share a colour.
    private static int[][] board() {
        int[][] map = new int[Settings.FRUIT_WIDTH][Settings.FRUIT_HEIGHT];
        for (int x = 0; x < Settings.FRUIT_WIDTH; x++) {
            for (int y = 0; y < Settings.FRUIT_HEIGHT; y++) {
                // The colour steps by 1 along a row and by 2 up a column, modulo 5, so no two
                // neighbours match and nothing can pop: (0,0) is 1, (1,0) is 2, (0,1) is 3.
                map[x][y] = (x + 2 * y) % 5 + 1;
            }
        }
        return map;
    }

    @Test
    public void launchShowsTheMenuUnderTheBanner() {
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertSame(activity.adView, layout.getChildAt(1));
        assertTrue(screen() instanceof MainMenuScreen);
        assertNotNull(Resources.instance.newgame);
    }

    @Test
    public void newGameStartsLevelOneWithEveryCellColoured() {
        tapNewGame();
        assertTrue(screen() instanceof GameScreen);
        backAndLoad();
        assertSaved(1, 0);
        assertEveryCellColoured();
    }

    @Test
    public void resumeContinuesTheSavedGameOrStartsAFreshOne() {
        int[][] map = board();
        Settings.saveData(map, 3, 1234, true);
        // This later save's false flag makes Resume ignore the stored level 3 game and start level
        // 1 at score 0.
        Settings.saveData(map, 3, 1234, false);
        tapResume();
        backAndLoad();
        assertSaved(1, 0);
        assertEveryCellColoured();

        Settings.saveData(map, 3, 1234, true);
        tapResume();
        backAndLoad();
        assertSaved(3, 1234);
        assertArrayEquals(map, Settings.restoreMap);
    }

    @Test
    public void rateOpensTheMarketPage() {
        device.tap(240, 650);
        device.run(300);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.torsanix.popbubble", intent.getDataString());

        // A device with no app for market links: the tap must not crash the activity.
        shadowOf(activity.getApplication()).checkActivities(true);
        device.tap(240, 650);
        device.run(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOnTheMenuFinishesTheActivity() {
        device.key(KeyEvent.KEYCODE_BACK);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showAdsHidesAndShowsTheBanner() {
        activity.showAds(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.adView.getVisibility());
        activity.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void poppingDropsCellsAndClosesEmptyColumns() {
        int[][] map = board();
        map[0] = new int[] {1, 1, 0, 0, 0, 0, 0, 0, 0, 0};
        map[3][0] = map[3][1] = map[3][2] = 1;
        // Column 3's rows 0 to 2 now hold three joined 1s and column 0 a pair; matching (9,9) to
        // (8,9) leaves a group on the board after both pops, so the level does not end.
        map[9][9] = map[8][9];
        Settings.saveData(map, 1, 0, true);
        tapResume();

        // Cell (5,5) is a lone 1: fill counts 1 and restores it, so nothing changes or scores.
        tapCell(5, 5);
        // Three cells score 5 * 3 * 3 = 45, and column 3 drops by three.
        tapCell(3, 1);
        int[][] expected = board();
        expected[0] = map[0];
        System.arraycopy(map[3], 3, expected[3], 0, 7);
        expected[3][7] = expected[3][8] = expected[3][9] = 0;
        expected[9][9] = map[9][9];
        backAndLoad();
        assertSaved(1, 45);
        assertArrayEquals(expected, Settings.restoreMap);

        tapResume();
        // The pair scores 20, making 65, and the emptied column 0 is closed up, moving every
        // column left with an empty one at the right.
        tapCell(0, 0);
        System.arraycopy(expected, 1, expected, 0, 9);
        expected[9] = new int[Settings.FRUIT_HEIGHT];
        backAndLoad();
        assertSaved(1, 65);
        assertArrayEquals(expected, Settings.restoreMap);
    }

    @Test
    public void reachingTheTargetStartsTheNextLevel() {
        int[][] map = new int[Settings.FRUIT_WIDTH][Settings.FRUIT_HEIGHT];
        map[0][0] = map[1][0] = 2;
        Settings.saveData(map, 1, 990, true);
        tapResume();
        // The pop gives 990 + 20 = 1010, over level 1's target of 1000, and leaves no group; the
        // 1200 ms that follow outlast the one-second delay before level 2.
        tapCell(1, 0);
        device.run(1200);
        assertTrue(screen() instanceof GameScreen);
        backAndLoad();
        assertSaved(2, 1010);
        assertEveryCellColoured();
    }

    @Test
    public void missingTheTargetEndsTheGameAndKeepsTheHighScore() {
        Settings.highscore = 0;
        Settings.save();
        int[][] map = new int[Settings.FRUIT_WIDTH][Settings.FRUIT_HEIGHT];
        map[0][0] = map[0][1] = 2;
        map[1][0] = 3;
        Settings.saveData(map, 2, 500, true);
        tapResume();
        // The pair brings the score to 520, short of level 2's target of 3000, and the lone 3 left
        // ends the game.
        tapCell(0, 1);
        // BACK during the banner must not save the ended board for Resume, as the fresh start at
        // the end confirms.
        device.key(KeyEvent.KEYCODE_BACK);
        device.run(1200);
        assertTrue(screen() instanceof MainMenuScreen);
        // Clearing the field before load shows that the 520 came from the saved high scores.
        Settings.highscore = 0;
        Settings.load();
        assertEquals(520, Settings.highscore);

        tapResume();
        backAndLoad();
        assertSaved(1, 0);
    }
}
