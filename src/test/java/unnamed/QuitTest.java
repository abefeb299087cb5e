/*
 * Presses pound on the running game, then checks that the emulator's current MIDlet changes and
 * that Main.canvas is left null.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

// In a test JVM of its own (surefire reuses no fork), since the game does not come back.
public class QuitTest {
    @Test
    public void poundQuitsTheGame() throws Exception {
        Phone.start();
        // Kept before the key press, since the current MIDlet changes once the game quits.
        final MIDlet game = MIDletBridge.getCurrentMIDlet();
        Phone.display().keyPressed(Canvas.KEY_POUND);
        assertTrue(Phone.await(() -> MIDletBridge.getCurrentMIDlet() != game));
        assertNull(game.getClass().getField("canvas").get(null));
    }
}
