/*
 * Shows one level of the game: a map image drawn from the top-left corner, the hero image centred
 * on the bottom edge, and a "Level n" label at the top. The constructor loads the hero once and
 * then the first level. loadLevel swaps only the map and the level number. Keys toggle the music,
 * quit through Main or step to the next level. showNotify and hideNotify start and stop the music
 * as the canvas is shown and hidden.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.Main;

public final class GameCanvas
extends Canvas {
    /**
     * Public and static: the star key flips it, and the tests set it by reflection to control
     * whether playTrack may start music.
     */
    public static boolean soundEnabled = true;
    // zhujiao.png's position in spriteFileNames
    private static final int HERO = 69;
    private final Image hero;
    private Image map;
    private int level;

    public GameCanvas() {
        this.setFullScreenMode(true);
        this.hero = GameCanvas.loadImage(GameAssetNames.spriteFileNames[HERO]);
        this.loadLevel(0);
    }

    /**
     * The leading slash resolves the name from the resource root. Any failure becomes an unchecked
     * exception that carries the file name, so a missing asset stops construction with the file
     * named.
     */
    private static Image loadImage(String name) {
        try {
            return Image.createImage("/" + name);
        }
        catch (Exception e) {
            throw new RuntimeException(new StringBuffer().append(name).append(": ").append(e).toString());
        }
    }

    private void loadLevel(int level) {
        this.level = level;
        // Column 0 of the level's row picks an entry of mapFileNames. The hero image stays loaded
        // across levels.
        this.map = GameCanvas.loadImage(GameAssetNames.mapFileNames[GameAssetNames.levelMapIndices[level][0]]);
    }

    public static void drawRegion(Graphics g, Image i, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        g.drawRegion(i, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }

    protected final void paint(Graphics g) {
        g.drawImage(this.map, 0, 0, Graphics.TOP | Graphics.LEFT);
        // On a 240-wide screen the hero's left edge is at (240 - width) / 2, so it sits centred,
        // with its bottom on the screen's last row.
        Drawing.drawFrame(g, (this.getWidth() - this.hero.getWidth()) / 2, this.getHeight(), Graphics.BOTTOM, this.hero, 0, 1, 0, false);
        // The label shows level + 1, so level 0 reads "Level 1".
        Drawing.drawOutlinedText(g, new StringBuffer().append("Level ").append(this.level + 1).toString(), this.getWidth() / 2, 4, Graphics.TOP | Graphics.HCENTER, 0x000000, 0xFFFFFF);
    }

    protected final void showNotify() {
        // The title track loops while the game is shown.
        SoundPlayer.playTrack(0, -1);
    }

    public final void hideNotify() {
        SoundPlayer.stopAll();
    }

    /**
     * Star and pound are compared as raw key codes before getGameAction is consulted. With 14
     * levels, FIRE on level 13 wraps to 0.
     */
    protected final void keyPressed(int keyCode) {
        if (keyCode == KEY_STAR) {
            soundEnabled = !soundEnabled;
            if (soundEnabled) {
                SoundPlayer.playTrack(0, -1);
            } else {
                SoundPlayer.stopMusic();
            }
        } else if (keyCode == KEY_POUND) {
            Main.instance.quit();
        } else if (this.getGameAction(keyCode) == FIRE) {
            // After the last level the first comes again.
            this.loadLevel((this.level + 1) % GameAssetNames.levelMapIndices.length);
        }
        // Runs after every key, whether handled or not.
        this.repaint();
    }
}
