/*
 * Checks the Drawing helpers pixel by pixel on small off-screen images. Each test draws onto a
 * white image from blank and reads rows back with row. startPhone brings up the emulator before
 * any test runs.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawingTest {
    private static final int WHITE = 0xFFFFFF;

    @BeforeClass
    public static void startPhone() throws Exception {
        // Images need the emulator's device.
        Phone.start();
    }

    private static Image blank(int w, int h) {
        Image i = Image.createImage(w, h);
        Graphics g = i.getGraphics();
        g.setColor(WHITE);
        g.fillRect(0, 0, w, h);
        return i;
    }

    /**
     * Reads w pixels of row y starting at column x. getRGB returns ARGB, so the top byte is
     * cleared to compare plain 0xRRGGBB values.
     */
    private static int[] row(Image i, int x, int y, int w) {
        int[] px = new int[w];
        i.getRGB(px, 0, w, x, y, w, 1);
        for (int k = 0; k < w; ++k) {
            px[k] &= 0xFFFFFF;
        }
        return px;
    }

    @Test
    public void drawNumberPlacesDigitCellsByAnchor() {
        // Ten 2x3 cells, cell k in grey k * 20 + 10.
        int[] cells = new int[20 * 3];
        for (int k = 0; k < cells.length; ++k) {
            // Column k % 20 lies in cell (k % 20) / 2. Columns 8 and 9 are cell 4, grey 4 * 20 +
            // 10 = 90, and cell 2 is 50, matching c4 and c2.
            cells[k] = 0x010101 * ((k % 20) / 2 * 20 + 10);
        }
        Image strip = Image.createRGBImage(cells, 20, 3, false);
        int c4 = 0x010101 * 90;
        int c2 = 0x010101 * 50;
        // {anchor, x, y}: each puts "42" at x 10, y 4.
        int[][] cases = {{0, 10, 4}, {Graphics.RIGHT, 14, 4}, {Graphics.HCENTER, 12, 4}, {Graphics.BOTTOM, 10, 7}};
        // The two 2-wide cells are 4 pixels wide and 3 high. So RIGHT at x 14 ends them there,
        // HCENTER at 12 centres them there, and BOTTOM at y 7 ends the rows there. Anchor 0 is
        // taken as top-left.
        for (int[] c : cases) {
            Image i = blank(30, 10);
            Drawing.drawNumber(i.getGraphics(), c[1], c[2], c[0], strip, "42");
            String at = "anchor " + c[0];
            for (int y = 4; y < 7; ++y) {
                // Columns 9 to 14 read white, "4" at 10 and 11, "2" at 12 and 13, then white. Rows
                // 3 and 7 stay white, so nothing spills above or below.
                assertArrayEquals(at, new int[] {WHITE, c4, c4, c2, c2, WHITE}, row(i, 9, y, 6));
            }
            assertArrayEquals(at, new int[] {WHITE, WHITE}, row(i, 10, 3, 2));
            assertArrayEquals(at, new int[] {WHITE, WHITE}, row(i, 10, 7, 2));
        }
        Image i = blank(30, 10);
        // A character that is not a digit is expected to draw cell 0, grey 10, two pixels wide.
        Drawing.drawNumber(i.getGraphics(), 0, 0, 0, strip, "x");
        assertArrayEquals(new int[] {10 * 0x010101, 10 * 0x010101, WHITE}, row(i, 0, 0, 3));
    }

    @Test
    public void drawFrameCutsStripsAndMirrors() {
        // Frame k of three is two pixels, left 0x0000k0 and right 0x0k0000.
        int[] across = new int[6];
        int[] down = new int[6];
        for (int k = 0; k < 3; ++k) {
            // Multiplication binds before the shift, so frame 1 gives (0x10 * 2) << 8 = 0x2000 on
            // the left and 0x200000 on the right.
            across[2 * k] = down[2 * k] = 0x10 * (k + 1) << 8;
            across[2 * k + 1] = down[2 * k + 1] = 0x10 * (k + 1) << 16;
        }
        Image[] strips = {Image.createRGBImage(across, 6, 1, false), Image.createRGBImage(down, 2, 3, false)};
        // Type 0 cuts frames side by side from the 6x1 strip and type 1 stacked from the 2x3
        // strip. Both must give the same pixels.
        for (int type = 0; type < 2; ++type) {
            Image i = blank(4, 3);
            // Frame 1 of 3 at (1, 1) with anchor 0 lands on columns 1 and 2 of row 1.
            Drawing.drawFrame(i.getGraphics(), 1, 1, 0, strips[type], 1, 3, type, false);
            assertArrayEquals("type " + type, new int[] {WHITE, 0x2000, 0x200000, WHITE}, row(i, 0, 1, 4));
            i = blank(4, 3);
            // RIGHT | BOTTOM: the frame ends at (3, 2).
            Drawing.drawFrame(i.getGraphics(), 3, 2, 0x28, strips[type], 1, 3, type, true);
            // Mirrored, the right pixel comes first. The one-row frame ending at row 2 fills row
            // 1, so row 0 stays white.
            assertArrayEquals("type " + type, new int[] {WHITE, 0x200000, 0x2000, WHITE}, row(i, 0, 1, 4));
            assertArrayEquals(new int[] {WHITE, WHITE, WHITE, WHITE}, row(i, 0, 0, 4));
        }
    }

    @Test
    public void drawOutlinedTextPutsTheTextColourOnTop() {
        // The same letter drawn plainly in black marks which pixels are ink.
        Image text = blank(40, 30);
        Graphics g = text.getGraphics();
        g.setColor(0);
        g.drawString("H", 15, 8, Graphics.TOP | Graphics.LEFT);
        Image outlined = blank(40, 30);
        Drawing.drawOutlinedText(outlined.getGraphics(), "H", 15, 8, Graphics.TOP | Graphics.LEFT, 0xFF0000, 0x0000FF);
        int inked = 0;
        int outline = 0;
        for (int y = 0; y < 30; ++y) {
            int[] t = row(text, 0, y, 40);
            int[] o = row(outlined, 0, y, 40);
            for (int x = 0; x < 40; ++x) {
                // Every ink pixel must carry the last colour argument, so that colour is drawn on
                // top. Pixels of the other colour outside the ink count as outline.
                if (t[x] == 0) {
                    assertEquals(0x0000FF, o[x]);
                    ++inked;
                } else if (o[x] == 0xFF0000) {
                    ++outline;
                }
            }
        }
        assertTrue(inked > 0);
        // An outline around the glyph covers more pixels than the glyph itself.
        assertTrue(outline > inked);
    }
}
