/*
 * MIDlet entry point that stores itself in a static field and hands itself and the static canvas
 * to GameCore. Pausing is forwarded to the canvas's hideNotify.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.GameCore;
import unnamed.GameCanvas;

public class Main
extends MIDlet {
    public static Main instance;
    public static GameCanvas canvas;
    public static Display display;

    public Main() {
        instance = this;
        new GameCore(this, canvas);
    }

    public void startApp() throws MIDletStateChangeException {
    }

    public void pauseApp() {
        canvas.hideNotify();
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }

    public final void quit() {
        // The canvas reference is cleared before the platform is told the MIDlet is destroyed.
        canvas = null;
        this.notifyDestroyed();
    }
}
