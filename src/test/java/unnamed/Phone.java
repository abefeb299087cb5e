/*
 * Gives the tests one running copy of the game and reflective access to it. start launches the
 * game. game, field and call reach its classes through the MIDlet's loader. display, screen and
 * await read and wait on what it shows.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once per test JVM as the emulator runs it. The emulator loads the game with its
 * own MIDlet class loader, so the running classes are reached through that loader.
 */
final class Phone {
    /**
     * Guarded by start's lock, so test classes sharing a JVM launch the emulator only once.
     */
    private static boolean started;

    static synchronized void start() throws Exception {
        if (!started) {
            // Runs game.Main on a resizable 240x320 device with no window.
            Headless.main(new String[] {"--resizableDevice", "240", "320", "game.Main"});
            started = true;
            // The display shows the game's canvas on the emulator's event thread.
            await(() -> display().getCurrent() != null);
        }
    }

    static Class<?> game(String name) throws ClassNotFoundException {
        // Loading through the running MIDlet's loader gives the classes whose statics the game
        // actually uses, not the test classpath's copies.
        return MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass(name);
    }

    static Object field(String cls, String name) throws Exception {
        return game(cls).getField(name).get(null);
    }

    static Object call(String cls, Object target, String name, Object... args) throws Exception {
        // The first public method with the name is invoked, so overloads are not told apart. A
        // null target calls a static method.
        for (Method m : game(cls).getMethods()) {
            if (m.getName().equals(name)) {
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** The current screen, painted into a 240x320 image, as 0xRRGGBB pixels row by row. */
    static int[] screen() {
        Image i = Image.createImage(240, 320);
        // Paints the current displayable into an off-screen image; the masked pixels index as y *
        // 240 + x.
        display().paint(i.getGraphics());
        int[] px = new int[240 * 320];
        i.getRGB(px, 0, 240, 0, 0, 240, 320);
        for (int k = 0; k < px.length; ++k) {
            px[k] &= 0xFFFFFF;
        }
        return px;
    }

    /** Waits up to five seconds for the condition. */
    static boolean await(Callable<Boolean> c) throws Exception {
        // Checks up to 100 times, 50 ms apart, then returns the result of one last check, so a
        // late success still counts.
        for (int k = 0; k < 100 && !c.call(); ++k) {
            Thread.sleep(50);
        }
        return c.call();
    }
}
