/*
 * Static helpers for drawing on a 240x320 screen: outlined text, numbers cut from a digit strip
 * image, and single animation frames cut from a strip. Digit and frame drawing clip to one cell
 * and then reset the clip to the full 240x320 area, so any clip the caller had set is lost. The
 * sounds table holds the resource paths that SoundPlayer indexes by track number.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Drawing {
    public static final String[] sounds = {"/Sound_0.mid"};

    private Drawing() {
    }

    /**
     * Draws the string in color at all eight one-pixel offsets around (x, y), then in tcolor on
     * top, which leaves a one-pixel outline.
     */
    public static void drawOutlinedText(Graphics g, String s, int x, int y, int anchor, int color, int tcolor) {
        g.setColor(color);
        g.drawString(s, x, y - 1, anchor);
        g.drawString(s, x - 1, y - 1, anchor);
        g.drawString(s, x - 1, y, anchor);
        g.drawString(s, x - 1, y + 1, anchor);
        g.drawString(s, x, y + 1, anchor);
        g.drawString(s, x + 1, y + 1, anchor);
        g.drawString(s, x + 1, y, anchor);
        g.drawString(s, x + 1, y - 1, anchor);
        g.setColor(tcolor);
        g.drawString(s, x, y, anchor);
    }

    public static void drawNumber(Graphics g, int x, int y, int anchor, Image i, String num) {
        // The strip is split into ten equal-width cells, cell k showing digit k.
        Drawing.drawDigits(g, x, y, anchor, i, num, 10);
    }

    private static void drawDigits(Graphics g, int x, int y, int anchor, Image i, String num, int ndigits) {
        int w = i.getWidth() / ndigits;
        int h = i.getHeight();
        // Only RIGHT, BOTTOM and HCENTER move the origin. For example, three digits with w = 8
        // move x left by 24 for RIGHT and by 12 for HCENTER, since the product is taken before the
        // shift.
        if ((anchor & Graphics.RIGHT) != 0) {
            x -= w * num.length();
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= h;
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= w * num.length() >> 1;
        }
        for (int k = 0; k < num.length(); ++k) {
            int digit = 0;
            try {
                // Any character that is not a digit, such as a minus sign, fails to parse and is
                // drawn as the 0 cell.
                digit = Integer.parseInt(num.substring(k, k + 1));
            }
            catch (Exception e) {
            }
            Drawing.drawDigit(g, x + k * w, y, Graphics.TOP | Graphics.LEFT, i, digit, w, h);
        }
        g.setClip(0, 0, 240, 320);
    }

    // Clips to one digit cell of the strip and draws the strip shifted so that cell lands at (x, y)
    private static void drawDigit(Graphics g, int x, int y, int anchor, Image i, int digit, int w, int h) {
        // Moves the whole strip left so the wanted cell lands at x. For example, digit 3 with w =
        // 8 at x = 100 draws the strip at 76, and the clip 100..108 shows strip pixels 24..32.
        x -= digit * w;
        // With TOP | LEFT (20), which drawDigits passes, 20 >> 3 is 2 and 20 >> 5 is 0, so neither
        // shift runs.
        if (anchor >> 3 == 1) {
            x -= w;
        }
        if (anchor >> 5 == 1) {
            y -= h;
        }
        g.setClip(x + digit * w, y, w, h);
        g.drawImage(i, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * type 0 splits the image into frameCount frames side by side; any other type splits it into
     * frameCount frames stacked vertically.
     */
    public static void drawFrame(Graphics g, int x, int y, int anchor, Image i, int frame, int frameCount, int type, boolean mirror) {
        int w;
        int h;
        if (type == 0) {
            w = i.getWidth() / frameCount;
            h = i.getHeight();
        } else {
            w = i.getWidth();
            h = i.getHeight() / frameCount;
        }
        // Only the RIGHT and BOTTOM anchor bits are honoured; every other anchor draws from the
        // top-left corner.
        int x0 = x;
        int y0 = y;
        if ((anchor & Graphics.RIGHT) != 0) {
            x0 -= w;
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y0 -= h;
        }
        if (type == 0) {
            // For example, a 64-pixel-wide strip with frameCount 4 gives w = 16, so frame 2 is
            // read from source x 32.
            GameCanvas.drawRegion(g, i, frame * w, 0, w, h, mirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x0, y0, Graphics.TOP | Graphics.LEFT);
        } else {
            GameCanvas.drawRegion(g, i, 0, frame * h, w, h, mirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x0, y0, Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(0, 0, 240, 320);
    }
}
