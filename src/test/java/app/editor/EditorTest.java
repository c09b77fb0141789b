/*
 * Walks the painting editor end to end on one shared game started once by GameRunner, running in
 * name order from a_ to f_, so each test picks up the screen and saved painting the previous one
 * left. It opens the picture whose item subtitle is FLOWER, paints cells by tap and drag, zooms
 * and pans, changes the background, exports and shares, saves on back, and deletes the painting
 * from My Works. Results are read from draws/flower.png at one pixel per cell, from the pixmap and
 * call list recorded by share, and from frame-buffer pixels.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static support.GameRunner.button;
import static support.GameRunner.click;
import static support.GameRunner.down;
import static support.GameRunner.drag;
import static support.GameRunner.find;
import static support.GameRunner.game;
import static support.GameRunner.key;
import static support.GameRunner.move;
import static support.GameRunner.on;
import static support.GameRunner.readLocal;
import static support.GameRunner.share;
import static support.GameRunner.stage;
import static support.GameRunner.tap;
import static support.GameRunner.up;
import static support.GameRunner.visibleItem;
import static support.GameRunner.waitFor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.game.screens.SettingsPanel;
import app.ui.UiAssets;
import core.ActionHandler;
import render.gallery.ColorPalette;
import render.gallery.GalleryManager;
import support.GameRunner;
import ui.widgets.ActionButton;

/** The editor on "flower" (12 x 12 cells, 3 colours). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorTest {
    /**
     * Subtitle of the picture's gallery item, used to open it and later to identify it in My
     * Works.
     */
    private static final String FLOWER = "popular nature food";
    /**
     * Cells per side, which is also the saved PNG's width: pixel (col, row) holds cell (col, row).
     */
    private static final int N = 12;
    // The picture square on a 480x800 window (scale 0.9): margin 15, side 450, top at y 725.
    private static final float CELL = 450f / N;

    @BeforeClass
    public static void start() throws Exception {
        // Clears paintings left by earlier runs so the first test starts on an unpainted picture,
        // which it asserts.
        File[] old = new File("draws").listFiles();
        if (old != null) for (File f : old) f.delete();
        GameRunner.start();
    }

    /** Window point of a cell's centre at zoom 1. */
    private static float cx(int col) {
        // CELL is 37.5, so column 0 centres at 15 + 0.5 * 37.5 = 33.75 and column 11 at 446.25.
        return 15 + (col + 0.5f) * CELL;
    }

    /**
     * Turns a row counted from the picture top into a y-down window coordinate: the top is 725 in
     * y-up terms, so row 0 gives 800 - (725 - 18.75) = 93.75.
     */
    private static float cy(int row) {
        return 800 - (725 - (row + 0.5f) * CELL);
    }

    private static int painted(Pixmap pixmap) {
        // Counts pixels whose low byte, the alpha in RGBA8888, is non-zero, which is the number of
        // cells holding any paint.
        int count = 0;
        for (int x = 0; x < pixmap.getWidth(); x++)
            for (int y = 0; y < pixmap.getHeight(); y++)
                if ((pixmap.getPixel(x, y) & 0xff) != 0) count++;
        return count;
    }

    private static Pixmap saved() throws Exception {
        // Makes the canvas write its PNG before the file is read, so the file reflects every
        // stroke made so far.
        GameRunner.run(() -> game.editor.canvas.savePng());
        return readLocal("draws/flower.png");
    }

    private static int colour(int index) throws Exception {
        // Converts the palette colour to an RGBA8888 int so it can be compared directly with
        // Pixmap.getPixel.
        return Color.rgba8888(on(() -> new ColorPalette("flower").getColor(index)));
    }

    /** The colour a frame shows at a window point (y down), read back from the frame buffer. */
    private static int shown(float x, float y) throws Exception {
        return on(() -> {
            // Renders a frame first so the buffer holds the current scene; frame-buffer reads
            // count y upward from the bottom, hence 800 - y.
            game.render();
            Pixmap pixel = Pixmap.createFromFrameBuffer((int) x, 800 - (int) y, 1, 1);
            int rgba = pixel.getPixel(0, 0);
            pixel.dispose();
            return rgba;
        });
    }

    private static void assertClose(int expected, int actual) {
        // Compares only the R, G and B bytes, each within 2, and skips alpha (shift 0) to absorb
        // rounding between the frame buffer and the export.
        for (int shift = 8; shift < 32; shift += 8) assertEquals(expected >>> shift & 0xff, actual >>> shift & 0xff, 2);
    }

    @Test
    public void a_aPictureWithNoPaintingOpensTheEditorWithItsLabels() throws Exception {
        click(visibleItem(FLOWER));
        assertTrue(on(() -> game.getScreen() == game.editor));
        assertEquals(3, EditorScreen.labelButtons.getButtons().size);
        assertEquals(0, EditorScreen.labelButtons.getCheckedIndex());
        // With the draws folder cleared, the picture opens with no earlier painting: no pixel in
        // the saved file has alpha.
        assertEquals(0, painted(saved()));
    }

    @Test
    public void b_tapsAndDragsFillTheCellsUnderThemAndTheEraserClears() throws Exception {
        // Paints cell (5, 5) with label 0, which is checked on entry, before switching to label 1.
        tap(cx(5), cy(5));
        click(EditorScreen.labelButtons.getButtons().get(1));
        assertEquals(1, EditorScreen.labelButtons.getCheckedIndex());
        // Seventeen points evenly spaced from the centre of column 2 to the centre of column 6 on
        // row 7, so the drag crosses the five cells from 2 to 6.
        float[] path = new float[34];
        for (int i = 0; i < 17; i++) {
            path[2 * i] = cx(2) + i * (cx(6) - cx(2)) / 16;
            path[2 * i + 1] = cy(7);
        }
        drag(path);
        // Both taps fall outside the picture square, one in the left margin and one in the bottom
        // strip; the painted count of 6 (1 + 5) shows they painted nothing.
        tap(5, 400);
        tap(240, 790);
        Pixmap pixmap = saved();
        assertEquals(colour(0), pixmap.getPixel(5, 5));
        for (int col = 2; col <= 6; col++) assertEquals(colour(1), pixmap.getPixel(col, 7));
        assertEquals(6, painted(pixmap));

        click(button("button_eraser_Style"));
        // The eraser unchecks every label (index -1), erasing clears the cell's alpha, and
        // choosing a label again unchecks the eraser.
        assertEquals(-1, EditorScreen.labelButtons.getCheckedIndex());
        tap(cx(5), cy(5));
        assertEquals(0, saved().getPixel(5, 5) & 0xff);
        click(EditorScreen.labelButtons.getButtons().get(0));
        assertFalse(on(button("button_eraser_Style")::isChecked));
    }

    @Test
    public void c_zoomButtonsPinchAndMovingMode() throws Exception {
        ImageButton in = button("button_zoom_in_Style"), out = button("button_zoom_out_Style"), fit = button("button_view_all_Style");
        waitFor(0.1f);
        // At zoom 1 there is nothing to zoom out from and nothing to fit back to, so both buttons
        // start disabled.
        assertTrue(on(out::isDisabled));
        assertTrue(on(fit::isDisabled));
        for (int i = 0; i < 3; i++) click(in);
        waitFor(0.1f);
        assertFalse(on(in::isDisabled));
        click(in);
        waitFor(0.1f);
        // Four steps reach 7 / gridSize, where zoom-in stops.
        assertTrue(on(in::isDisabled));
        assertFalse(on(out::isDisabled));

        // The window centre stays on the picture's (240, 400) at any zoom: column 6, row 8.
        tap(240, 400);
        // In moving mode the 100-pixel leftward drag pans instead of painting: the painted count
        // of 7 (five left by the previous test plus two taps) shows the drag added nothing, and
        // the second centre tap lands on column 7.
        click(button("button_mode_Style"));
        drag(240, 400, 220, 400, 190, 400, 160, 400, 140, 400);
        click(button("button_mode_Style"));
        tap(240, 400);
        Pixmap pixmap = saved();
        assertEquals(colour(0), pixmap.getPixel(6, 8));
        assertEquals(colour(0), pixmap.getPixel(7, 8));
        assertEquals(7, painted(pixmap));

        // Four zoom-outs from the limit return to zoom 1, where zoom-out disables; then one
        // zoom-in followed by fit returns to 1 and disables fit.
        for (int i = 0; i < 4; i++) click(out);
        waitFor(0.1f);
        assertTrue(on(out::isDisabled));
        click(in);
        click(fit);
        waitFor(0.1f);
        assertTrue(on(fit::isDisabled));

        // Spreading two fingers zooms in down to the limit, pinching them together back out to 1.
        down(200, 400, 0);
        down(280, 400, 1);
        // Only finger 1 moves, widening the gap between the fingers from 80 to 260 pixels.
        for (int x = 300; x <= 460; x += 20) move(x, 400, 1);
        up(460, 400, 1);
        up(200, 400, 0);
        waitFor(0.1f);
        assertTrue(on(in::isDisabled));
        // Here the gap shrinks from 360 to 20 pixels.
        down(60, 400, 0);
        down(420, 400, 1);
        for (int x = 400; x >= 80; x -= 20) move(x, 400, 1);
        up(80, 400, 1);
        up(60, 400, 0);
        waitFor(0.1f);
        assertTrue(on(out::isDisabled));
    }

    @Test
    public void d_backgroundDrawerNextPageAndExport() throws Exception {
        click(button("button_changeBG_Style"));
        waitFor(0.7f);
        // Takes the third button styled as a background swatch; clicking it must set palette[2] as
        // the editor background.
        Button swatch = on(() -> find(stage().getRoot(), Button.class).stream()
                .filter(b -> b.getStyle() == ActionHandler.skin.get("button_colorBG_Style", Button.ButtonStyle.class))
                .skip(2).findFirst().get());
        click(swatch);
        assertEquals(UiAssets.instance.palette[2], game.editor.backgroundColor);
        click(button("button_changeBG_Style"));
        waitFor(0.7f);
        // Cell (3, 7) has its own number's paint, cell (7, 8) another number's.
        int[] editorShows = {shown(cx(3), cy(7)), shown(cx(7), cy(8))};

        // Next opens the settings page, which sits at x 0 once open; back later returns it to x
        // 480, just beyond the 480-wide window.
        click(button("button_next_Style"));
        waitFor(0.7f);
        assertTrue(EditorScreen.settingsOpen);
        SettingsPanel page = on(() -> find(stage().getRoot(), SettingsPanel.class).get(0));
        assertEquals(0f, on(page::getX), 0.01f);
        // The preview field is private, so it is read through reflection.
        Field previewField = SettingsPanel.class.getDeclaredField("preview");
        previewField.setAccessible(true);
        Actor preview = (Actor) previewField.get(page);
        int[] previewShows = new int[2];
        for (int i = 0; i < 2; i++) {
            int col = i == 0 ? 3 : 7, row = i == 0 ? 7 : 8;
            // Maps the centre of cell (col, row) inside the preview to stage coordinates; actor y
            // runs upward, hence height minus the row offset, and 800 - p.y then gives the y-down
            // point that shown expects.
            Vector2 p = on(() -> preview.localToStageCoordinates(new Vector2((col + 0.5f) * preview.getWidth() / N,
                    preview.getHeight() - (row + 0.5f) * preview.getHeight() / N)));
            previewShows[i] = shown(p.x, 800 - p.y);
        }

        // The grey ground picture holds one pixel per cell and supplies what unpainted cells show
        // when the background is on.
        Pixmap ground = on(() -> new Pixmap(Gdx.files.internal("greys/flower.png")));
        int bg = Color.rgba8888(UiAssets.instance.palette[2]);
        // Cell (7, 8) holds colour 0 but belongs to another number, so these two colours feed the
        // expected blend.
        Color paintWrong = new Color(colour(0)), groundWrong = new Color(ground.getPixel(7, 8));

        // Background on: unpainted cells show the picture, wrong paint is averaged with it.
        click(button("button_save_Style"));
        waitFor(0.4f);
        click(button("button_save_photo_Style"));
        assertEquals("save flower", share.calls.get(share.calls.size() - 1));
        Pixmap export = share.lastPixmap;
        // 600 = 12 cells × 50 pixels, so cell (c, r) is sampled at its centre (c * 50 + 25, r * 50
        // + 25).
        assertEquals(600, export.getWidth());
        // The editor and the preview show each cell as the export has it: the paint, and the average.
        int[] exported = {export.getPixel(3 * 50 + 25, 7 * 50 + 25), export.getPixel(7 * 50 + 25, 8 * 50 + 25)};
        for (int i = 0; i < 2; i++) {
            assertClose(exported[i], editorShows[i]);
            assertClose(exported[i], previewShows[i]);
        }
        assertEquals(colour(1), export.getPixel(3 * 50 + 25, 7 * 50 + 25));
        assertEquals(ground.getPixel(9, 9), export.getPixel(9 * 50 + 25, 9 * 50 + 25));
        assertEquals(bg, export.getPixel(25, 25));
        // Each of R, G and B is half the paint plus half the ground: a channel at 0.8 in the paint
        // and 0.4 in the ground exports as 0.6.
        assertEquals(Color.rgba8888(new Color(paintWrong.r / 2 + groundWrong.r / 2, paintWrong.g / 2 + groundWrong.g / 2,
                paintWrong.b / 2 + groundWrong.b / 2, 1)), export.getPixel(7 * 50 + 25, 8 * 50 + 25));

        // Background off: unpainted cells take the background colour, wrong paint is lightened.
        waitFor(0.4f);
        // Turns the background off; it is toggled back further down so later steps see it on
        // again.
        click(button("checkbox_background_Style"));
        click(button("button_save_Style"));
        waitFor(0.4f);
        click(button("button_save_photo_Style"));
        export = share.lastPixmap;
        assertEquals(colour(1), export.getPixel(3 * 50 + 25, 7 * 50 + 25));
        assertEquals(bg, export.getPixel(9 * 50 + 25, 9 * 50 + 25));
        // With the background off, wrong paint is mixed half and half with white, so a channel at
        // 0.2 exports as 0.6.
        assertEquals(Color.rgba8888(new Color(paintWrong.r / 2 + 0.5f, paintWrong.g / 2 + 0.5f, paintWrong.b / 2 + 0.5f, 1)),
                export.getPixel(7 * 50 + 25, 8 * 50 + 25));
        click(button("checkbox_background_Style"));

        click(button("button_share_Style"));
        click(button("button_instagram_Style"));
        // The share button and then the Instagram button leave "image" and "instagram" as the two
        // latest recorded calls.
        assertEquals("image", share.calls.get(share.calls.size() - 2));
        assertEquals("instagram", share.calls.get(share.calls.size() - 1));

        // Key code 4 is Android's BACK; here it closes the settings page and leaves the editor
        // open.
        key(4);
        waitFor(0.7f);
        assertFalse(EditorScreen.settingsOpen);
        assertEquals(480f, on(page::getX), 0.01f);
        assertTrue(on(() -> game.getScreen() == game.editor));
    }

    @Test
    public void e_backSavesThePaintingAndMyWorksListsIt() throws Exception {
        // Back from the editor saves the painting to draws/flower.png and lists the picture in the
        // gallery's active items.
        click(button("button_back_Style"));
        assertTrue(on(() -> game.getScreen() == game.mainMenuScreen));
        Pixmap file = readLocal("draws/flower.png");
        // Cell (3, 7) keeps colour 1 from the drag in the second test.
        assertEquals(colour(1), file.getPixel(3, 7));
        assertEquals(java.util.Arrays.asList(FLOWER), on(() -> GalleryManager.INSTANCE.getActiveItems().stream().map(ActionButton::getSubtitle).toList()));
    }

    @Test
    public void f_optionsEditContinuesShareOpensThePageDeleteRemoves() throws Exception {
        waitFor(0.5f);
        click(button("button_my_works_mini_Style"));
        waitFor(0.7f);
        ActionButton item = on(() -> find(game.galleryScreen, ActionButton.class).get(0));
        // Clicking a My Works item opens its options panel; the share button there opens a
        // preview, which BACK closes.
        click(item);
        assertTrue(MainMenuScreen.isCreatingOpen);
        click(button("button_small_share_Style"));
        waitFor(0.7f);
        assertTrue(MainMenuScreen.isPreviewOpen);
        key(4);
        waitFor(0.7f);
        assertFalse(MainMenuScreen.isPreviewOpen);

        click(item);
        click(button("button_edit_Style"));
        assertTrue(on(() -> game.getScreen() == game.editor));
        // Paints cell (9, 9), which has stayed empty until now, so the saved file proves the edit
        // was kept.
        tap(cx(9), cy(9));
        // Back from a painting opened in My Works saves it and reopens My Works.
        key(4);
        assertTrue(on(() -> game.getScreen() == game.mainMenuScreen));
        assertTrue(MainMenuScreen.isWorkOpen);
        Pixmap file = readLocal("draws/flower.png");
        assertEquals(colour(1), file.getPixel(3, 7));
        assertEquals(colour(0), file.getPixel(9, 9));

        click(on(() -> find(game.galleryScreen, ActionButton.class).get(0)));
        // Delete removes the file and empties both the gallery screen and the manager's active
        // list.
        click(button("button_delete_Style"));
        assertFalse(new File("draws/flower.png").exists());
        assertEquals(0, (int) on(() -> find(game.galleryScreen, ActionButton.class).size()));
        assertEquals(0, (int) on(() -> GalleryManager.INSTANCE.getActiveItems().size()));
    }
}
