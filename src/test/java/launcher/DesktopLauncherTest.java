/*
 * Runs the game as the desktop launcher starts it and checks what that launcher's share actions
 * do: images are written as PNG files under Pictures, and store and text-share requests are
 * printed to standard output. The test clears the folders and captures System.out before the
 * start. It then takes one picture through editing, saving and sharing, and presses the menu's
 * store and share buttons.
 */
package launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.GameRunner.button;
import static support.GameRunner.click;
import static support.GameRunner.find;
import static support.GameRunner.game;
import static support.GameRunner.key;
import static support.GameRunner.on;
import static support.GameRunner.readLocal;
import static support.GameRunner.stage;
import static support.GameRunner.tap;
import static support.GameRunner.visibleItem;
import static support.GameRunner.waitFor;

import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;

import org.junit.Test;

import app.game.screens.SavePhotoPanel;
import support.GameRunner;

/** The desktop example: its stand-in writes the images and prints the phone's other calls. */
public class DesktopLauncherTest {
    /**
     * Copies the remaining pixel bytes through a duplicate buffer, so the pixmap's own buffer
     * position stays unchanged.
     */
    private static byte[] pixels(Pixmap pixmap) {
        ByteBuffer buffer = pixmap.getPixels();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }

    /**
     * Counts only printed lines equal to the whole given text.
     */
    private static long count(String printed, String line) {
        return printed.lines().filter(line::equals).count();
    }

    @Test
    public void savedAndSharedImagesLandInPicturesAndTheStoreCallsArePrinted() throws Exception {
        for (String folder : new String[] {"draws", "Pictures"}) {
            File[] old = new File(folder).listFiles();
            if (old != null) for (File f : old) f.delete();
        }
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is redirected before the game starts, so every line the launcher prints lands in
        // the buffer.
        System.setOut(new PrintStream(printed, true));
        GameRunner.startDesktop();

        click(visibleItem("popular nature food"));
        // The 800 minus form matches click()'s flip from y-up stage coordinates to y-down window
        // ones. With 5.5f * 450 / 12 = 206.25, the tap lands at x 221.25, y 281.25.
        tap(15 + 5.5f * 450 / 12, 800 - (725 - 5.5f * 450 / 12));
        click(button("button_next_Style"));
        waitFor(0.7f);
        click(button("button_save_Style"));
        waitFor(0.4f);
        click(button("button_save_photo_Style"));
        waitFor(0.4f);
        SavePhotoPanel dialog = on(() -> find(stage().getRoot(), SavePhotoPanel.class).get(0));
        assertEquals(0f, on(() -> dialog.getColor().a), 0.01f);
        Pixmap saved = readLocal("Pictures/flower.png"), export = on(() -> game.editor.loadPixmap("flower"));
        // The PNG written to Pictures must match, byte for byte, the pixels the editor exports for
        // that picture.
        assertArrayEquals(pixels(export), pixels(saved));

        click(button("button_instagram_Style"));
        click(button("button_share_Style"));
        assertTrue(new File("Pictures/instagram.png").isFile());
        assertTrue(new File("Pictures/share.png").isFile());

        key(4);
        waitFor(0.7f);
        click(button("button_back_Style"));
        click(button("button_menu_Style"));
        waitFor(0.7f);
        click(button("button_rate_Style"));
        click(button("button_share2_Style"));
        click(button("button_review_Style"));
        click(button("button_about_Style"));
        waitFor(0.5f);
        click(button("button_review_us_Style"));
        waitFor(0.1f);
        // The store page is printed three times, for the rate, review and review-us buttons, and
        // the text share once, for the second share button.
        assertEquals(3, count(printed.toString(), "[desktop] the phone would open the game's store page"));
        assertEquals(1, count(printed.toString(), "[desktop] the phone would share the game's store link as text"));
        assertTrue(GameRunner.thread.isAlive());
    }
}
