package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
    // The placeholders' colours: Map_01.png to Map_04.png, then zhujiao.png.
    private static final int[] MAPS = {0x3060C0, 0x40A040, 0xC08040, 0x808080};
    private static final int HERO = 0xE0E020;

    @BeforeClass
    public static void startGame() {
        Phone.start();
    }

    private static int mapColour(String name) {
        return MAPS[Integer.parseInt(name.substring(4, 6)) - 1];
    }

    @Test
    public void startShowsTheFirstLevelFullScreen() throws Exception {
        final Canvas canvas = (Canvas) Phone.field("game.Main", "canvas");
        // The display shows it on the emulator's event thread.
        assertTrue(Phone.await(() -> Phone.display().getCurrent() == canvas));
        assertEquals(240, canvas.getWidth());
        assertEquals(320, canvas.getHeight());
        int[] px = Phone.screen();
        assertEquals(mapColour("Map_03.png"), px[160 * 240]);
        assertEquals(HERO, px[310 * 240 + 120]);
    }
}
