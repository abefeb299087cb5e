/*
 * Drives the running game through the emulator and checks what it shows and plays. It covers the
 * first screen, stepping through every level with FIRE, and the music following the star key,
 * pausing and SoundPlayer's calls. Classes are reached through Phone, so fields and methods are
 * those of the game's own class loader. Name order runs fire, music, playTrack, then start. The
 * fire test ends back on level 1, which is what the start test expects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

// The music tests leave the title track stopped, so they run in name order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    // The placeholders' colours: Map_01.png to Map_04.png, then zhujiao.png.
    private static final int[] MAPS = {0x3060C0, 0x40A040, 0xC08040, 0x808080};
    private static final int HERO = 0xE0E020;

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    private static int mapColour(String name) {
        // Characters 4 and 5 of "Map_03.png" are "03", so it gives MAPS[2] = 0xC08040.
        return MAPS[Integer.parseInt(name.substring(4, 6)) - 1];
    }

    /**
     * The instance comes from the static getInstance, called with a null target.
     */
    private static Object sound() throws Exception {
        return Phone.call("unnamed.SoundPlayer", null, "getInstance");
    }

    private static boolean playing() throws Exception {
        return ((Boolean) Phone.call("unnamed.SoundPlayer", sound(), "isPlaying")).booleanValue();
    }

    private static Player player() throws Exception {
        // getDeclaredField reaches the private player field, which Phone.field cannot read because
        // it uses getField.
        Field f = Phone.game("unnamed.SoundPlayer").getDeclaredField("player");
        f.setAccessible(true);
        return (Player) f.get(sound());
    }

    private static void setSound(boolean on) throws Exception {
        // Writing the static flag directly turns sound off for playTrack without pressing star.
        Phone.game("unnamed.GameCanvas").getField("soundEnabled").setBoolean(null, on);
    }

    @Test
    public void startShowsTheFirstLevelFullScreen() throws Exception {
        Canvas canvas = (Canvas) Phone.field("game.Main", "canvas");
        assertSame(canvas, Phone.display().getCurrent());
        assertEquals(240, canvas.getWidth());
        assertEquals(320, canvas.getHeight());
        int[] px = Phone.screen();
        // Index 160 * 240 is the left end of row 160, clear of the hero and the label, so it shows
        // the map. The first level's map is Map_03.png.
        assertEquals(mapColour("Map_03.png"), px[160 * 240]);
        // Row 310, column 120 lies inside the hero, which is centred at the bottom.
        assertEquals(HERO, px[310 * 240 + 120]);
    }

    @Test
    public void fireStepsThroughEveryLevelAndBackToTheFirst() throws Exception {
        String[] maps = (String[]) Phone.field("unnamed.GameAssetNames", "mapFileNames");
        int[][] levels = (int[][]) Phone.field("unnamed.GameAssetNames", "levelMapIndices");
        int fire = ((Canvas) Phone.field("game.Main", "canvas")).getKeyCode(Canvas.FIRE);
        assertEquals(14, levels.length);
        // Runs one step past the last level. At level 14 the index is 14 % 14 = 0, so the
        // fifteenth check expects the first map again.
        for (int level = 0; level <= levels.length; ++level) {
            if (level > 0) {
                Phone.display().keyPressed(fire);
            }
            final int want = mapColour(maps[levels[level % levels.length][0]]);
            assertTrue("level " + (level + 1), Phone.await(() -> Phone.screen()[160 * 240] == want));
            // Index 8 is the ninth level, which uses Map_04.png.
            if (level == 8) {
                assertEquals(mapColour("Map_04.png"), want);
            }
        }
    }

    @Test
    public void musicFollowsTheScreenPauseAndStar() throws Exception {
        assertTrue(Phone.await(GameTest::playing));
        // Star turns sound off and the music stops. The second press starts the title track again.
        Phone.display().keyPressed(Canvas.KEY_STAR);
        assertTrue(Phone.await(() -> !playing()));
        Phone.display().keyPressed(Canvas.KEY_STAR);
        assertTrue(Phone.await(GameTest::playing));
        MIDletBridge.getMIDletAccess().pauseApp();
        // pauseApp stops the music on its own thread.
        assertFalse(playing());
    }

    @Test
    public void playTrackStopMusicAndPlayTitle() throws Exception {
        setSound(false);
        // With sound off, playTrack still records the loop count, but the music must not be
        // playing 300 ms later.
        Phone.call("unnamed.SoundPlayer", null, "playTrack", 0, 3);
        assertEquals(3, Phone.call("unnamed.SoundPlayer", null, "getLoops"));
        Thread.sleep(300);
        assertFalse(playing());
        setSound(true);
        Phone.call("unnamed.SoundPlayer", null, "playTrack", 0, -1);
        assertTrue(Phone.await(GameTest::playing));
        Player first = player();
        // Asking for the same track again must keep the same player and leave it playing.
        Phone.call("unnamed.SoundPlayer", null, "playTrack", 0, -1);
        Thread.sleep(300);
        assertSame(first, player());
        assertTrue(playing());
        Phone.call("unnamed.SoundPlayer", null, "stopMusic");
        assertTrue(Phone.await(() -> !playing()));
        Phone.call("unnamed.SoundPlayer", null, "playTitle");
        // playTitle brings the player to REALIZED without starting it.
        assertEquals(Player.REALIZED, player().getState());
        assertFalse(playing());
        // A track that cannot be loaded leaves no player behind, and play then does nothing.
        Phone.call("unnamed.SoundPlayer", sound(), "load", "/Sound_9.mid");
        assertNull(player());
        Phone.call("unnamed.SoundPlayer", sound(), "play", -1);
        assertFalse(playing());
    }
}
