/*
 * Sets the game up at start: it takes or makes the canvas, publishes it and the MIDlet's display
 * through Main's static fields, and then shows the canvas.
 */
package unnamed;

import javax.microedition.lcdui.Display;

import game.Main;

public final class GameCore {
    public GameCore(Main main, GameCanvas canvas) {
        // Main hands over its static canvas before anything has set it.
        if (canvas == null) {
            canvas = new GameCanvas();
        }
        // pauseApp reaches the canvas through Main.
        Main.canvas = canvas;
        Main.display = Display.getDisplay(main);
        Main.display.setCurrent(canvas);
    }
}
