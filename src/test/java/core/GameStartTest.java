/*
 * Drives the whole game through a real window from GameRunner. The class starts the game once with
 * one saved painting, then its tests run in name order (a_ to e_) against that same running game,
 * each leaving the screen in the state the next one starts from. Tests read state on the GL thread
 * through on(), press skin-styled buttons and keys, wait for animations, and check the recorded
 * share and ad calls. The last test ends the game thread, so it has to stay last.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.GameRunner.button;
import static support.GameRunner.click;
import static support.GameRunner.drag;
import static support.GameRunner.find;
import static support.GameRunner.game;
import static support.GameRunner.key;
import static support.GameRunner.on;
import static support.GameRunner.share;
import static support.GameRunner.stage;
import static support.GameRunner.waitFor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.editor.MainMenuScreen;
import app.game.screens.RateUsPanel;
import app.game.screens.SideMenu;
import render.gallery.GalleryManager;
import support.GameRunner;
import ui.widgets.ActionButton;
import ui.widgets.SnapScrollPane;

/** Start, menu, My Works, side menu, back key, and the main menu's ads. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameStartTest {
    /**
     * The category lines of the two pictures these tests use; only CAT's picture has a saved
     * painting, so My Works lists it alone.
     */
    private static final String CAT = "popular animals people", FLOWER = "popular nature food";

    @BeforeClass
    public static void startWithOneSavedPainting() throws Exception {
        File draws = new File("draws");
        File[] old = draws.listFiles();
        // Old files are removed first so that cat.png is the only saved painting when the game
        // loads.
        if (old != null) for (File f : old) f.delete();
        draws.mkdirs();
        BufferedImage painting = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        painting.setRGB(3, 4, 0xFFFF0000);
        ImageIO.write(painting, "png", new File(draws, "cat.png"));
        GameRunner.start();
    }

    /** The listed copies carry their picture's category line (their title is the style name). */
    private static List<String> titles(List<ActionButton> buttons) {
        List<String> titles = new ArrayList<>();
        for (ActionButton button : buttons) titles.add(button.getSubtitle());
        return titles;
    }

    @Test
    public void a_startReachesTheMainMenuWithItsBannerAndNoAdYet() throws Exception {
        assertTrue(ActionHandler.imagesLoaded);
        assertTrue(on(() -> game.getScreen() == game.mainMenuScreen));
        assertTrue(share.calls.contains("banner true"));
        // Exactly one interstitial request is recorded by the time the menu shows.
        assertEquals(1, share.calls.stream().filter("interstitial"::equals).count());
    }

    @Test
    public void b_categoriesListTheirPicturesAndTheTabsTurnThePager() throws Exception {
        assertEquals(Arrays.asList(CAT, FLOWER), on(() -> titles(GalleryManager.INSTANCE.getItemsByTag("popular"))));
        // The "all" tag lists all four pictures, in an order that differs from "popular", where
        // CAT comes first.
        assertEquals(Arrays.asList(FLOWER, CAT, "fantasy fashion", "cars other"), on(() -> titles(GalleryManager.INSTANCE.getItemsByTag("all"))));
        assertEquals(Arrays.asList(FLOWER), on(() -> titles(GalleryManager.INSTANCE.getItemsByTag("food"))));
        assertEquals(Arrays.asList("fantasy fashion"), on(() -> titles(GalleryManager.INSTANCE.getItemsByTag("fantasy"))));

        SnapScrollPane pager = on(() -> find(stage().getRoot(), SnapScrollPane.class).get(0));
        click(button("button_category_all"));
        waitFor(0.8f);
        assertEquals(1, (int) on(pager::getCurrentPage));
        // A swipe to the left flings on and settles on a later page, whose tab is checked.
        drag(450, 500, 400, 500, 300, 500, 200, 500);
        waitFor(1.5f);
        int page = on(pager::getCurrentPage);
        assertTrue(page > 1);
        // Settling means landing on a page boundary: pages are 480 wide, so page 2 must scroll to
        // 960 within half a pixel.
        assertEquals(page * 480f, on(pager::getScrollX), 0.5f);
        // The checked tab is the one whose category name sits at the settled page's index.
        assertTrue(on(button("button_category_" + app.ui.UiAssets.instance.categoryNames[page])::isChecked));
    }

    @Test
    public void c_myWorksListsOnlyPicturesWithASavedPainting() throws Exception {
        assertEquals(Arrays.asList(CAT), on(() -> titles(GalleryManager.INSTANCE.getActiveItems())));
        click(button("button_my_works_mini_Style"));
        waitFor(0.7f);
        assertTrue(MainMenuScreen.isWorkOpen);
        assertEquals(0f, on(game.galleryScreen::getX), 0.01f);
        assertEquals(Arrays.asList(CAT), on(() -> titles(find(game.galleryScreen, ActionButton.class))));
        click(on(() -> find(game.galleryScreen, ImageButton.class).get(0)));
        waitFor(0.7f);
        assertFalse(MainMenuScreen.isWorkOpen);
        // Closing slides the gallery screen back to x 480, just past the right edge of the
        // 480-wide window.
        assertEquals(480f, on(game.galleryScreen::getX), 0.01f);
    }

    @Test
    public void d_sideMenuOpensItsButtonsAndTheAboutPanel() throws Exception {
        SideMenu menu = on(() -> find(stage().getRoot(), SideMenu.class).get(0));
        Table drawer = on(() -> find(menu, Table.class).get(0));
        click(button("button_menu_Style"));
        waitFor(0.7f);
        assertTrue(MainMenuScreen.isDrawerOpen);
        // The open drawer sits at x 0; once closed, it rests at x -480, as checked after the back
        // key.
        assertEquals(0f, on(drawer::getX), 0.01f);

        // Clearing the recorded calls first makes the three presses below the whole list.
        share.calls.clear();
        click(button("button_rate_Style"));
        click(button("button_share2_Style"));
        click(button("button_review_Style"));
        // Rate and review both open the store page, and the second share button shares text.
        assertEquals(Arrays.asList("store", "text", "store"), share.calls);

        RateUsPanel about = on(() -> find(menu, RateUsPanel.class).get(0));
        click(button("button_about_Style"));
        waitFor(0.5f);
        assertTrue(MainMenuScreen.isAboutOpen);
        // The about panel counts as shown once its alpha has faded up to 1.
        assertEquals(1f, on(() -> about.getColor().a), 0.01f);
        click(button("button_review_us_Style"));
        assertEquals("store", share.calls.get(share.calls.size() - 1));
        // Its own back button clears the open flag, as the back key does.
        click(on(() -> find(about, ImageButton.class).get(0)));
        waitFor(0.5f);
        assertFalse(MainMenuScreen.isAboutOpen);
        // The panel is reopened so that the back key below has it to close.
        click(button("button_about_Style"));
        waitFor(0.5f);

        // The back key closes the topmost part only: first the about panel, then the drawer.
        key(4);
        waitFor(0.5f);
        assertFalse(MainMenuScreen.isAboutOpen);
        assertEquals(0f, on(() -> about.getColor().a), 0.01f);
        assertTrue(MainMenuScreen.isDrawerOpen);
        key(4);
        waitFor(0.7f);
        assertFalse(MainMenuScreen.isDrawerOpen);
        assertEquals(-480f, on(drawer::getX), 0.01f);

        // A tap right of an open drawer closes it too.
        click(button("button_menu_Style"));
        waitFor(0.7f);
        support.GameRunner.tap(450, 400);
        assertFalse(MainMenuScreen.isDrawerOpen);
    }

    @Test
    public void e_backKeyClosesTheOpenPartsAndExitsWhenNoneIsOpen() throws Exception {
        // Gives the drawer closed at the end of the previous test time to finish sliding before My
        // Works is opened.
        waitFor(0.7f);
        // My Works and the options panel of its picture are open: back closes My Works first.
        click(button("button_my_works_mini_Style"));
        waitFor(0.7f);
        // Pressing the gallery's picture item opens its options panel while My Works stays open.
        click(on(() -> find(game.galleryScreen, ActionButton.class).get(0)));
        assertTrue(MainMenuScreen.isCreatingOpen);
        key(4);
        assertFalse(MainMenuScreen.isWorkOpen);
        assertTrue(MainMenuScreen.isCreatingOpen);
        // A key event with code 111 then closes the options panel, and the game keeps running
        // because a part was still open.
        key(111);
        assertFalse(MainMenuScreen.isCreatingOpen);
        assertTrue(GameRunner.thread.isAlive());

        waitFor(0.7f);
        // With nothing open, a back key-up sent straight to the main menu screen ends the
        // application, so the game thread must stop within 20 seconds.
        GameRunner.run(() -> game.mainMenuScreen.keyUp(4));
        GameRunner.thread.join(20000);
        assertFalse(GameRunner.thread.isAlive());
    }
}
