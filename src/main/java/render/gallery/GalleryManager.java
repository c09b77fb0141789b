/*
 * Holds template gallery buttons built from the "images" config and hands out fresh copies
 * filtered by tag, by overlay presence or by popularity order. loadImages must run before any
 * other method: it stores the handler and panels that each copy is created with, and it creates
 * the item list the other methods iterate. When a template is activated, it opens the editor if no
 * drawing texture existed at load time. Otherwise it loads the stored drawing into the options
 * panel and shows it.
 */
package render.gallery;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.JsonValue;

import com.badlogic.gdx.math.Vector2;

import core.ActionHandler;

import app.game.screens.DrawingOptionsPanel;
import app.game.screens.SettingsPanel;
import app.ui.ScreenScale;
import app.ui.UiAssets;

import ui.widgets.ActionButton;

import java.util.ArrayList;
import java.util.Objects;

import com.badlogic.gdx.Gdx;

public class GalleryManager implements Disposable {

    public static GalleryManager INSTANCE = new GalleryManager();
    private ArrayList<ActionButton> items;
    private ActionHandler game;
    private DrawingOptionsPanel optionsPanel;
    private SettingsPanel settingsPanel;

    public GalleryManager() {
        super();
    }

    public ActionButton findByName(String key) {
        for (ActionButton item : this.items) {
            // Objects.equals allows null titles. The first match wins, and null is returned when
            // no title matches.
            if (Objects.equals(item.getTitle(), key)) {
                return item;
            }
        }
        return null;
    }

    public ArrayList<ActionButton> getAllItems() {
        ArrayList<ActionButton> buttons = new ArrayList<>();

        for (ActionButton item : this.items) {
            buttons.add(item.createActionButton(game, optionsPanel, settingsPanel, false));
        }
        return buttons;
    }

    public ArrayList<ActionButton> getItemsByTag(String tag) {

        // "popular" and "all" are reserved tags checked before the subtitle test. Any other tag is
        // a substring match, so "art" also matches a subtitle containing "cartoon".
        if (tag.equals("popular")) {
            return getPopularItems();
        }


        if (tag.equals("all")) {
            return getAllItems();
        }

        ArrayList<ActionButton> buttons = new ArrayList<>();

        for (ActionButton item : this.items) {
            if (item.getSubtitle().contains(tag)) {
                buttons.add(item.createActionButton(game, optionsPanel, settingsPanel, false));
            }
        }

        return buttons;
    }

    public ArrayList<ActionButton> getActiveItems() {
        ArrayList<ActionButton> recent = new ArrayList<>();

        for (ActionButton item : this.items) {
            // Only items that currently hold an overlay texture are included, and their copies are
            // created with the flag set to true.
            if (item.hasOverlayTexture()) {
                recent.add(item.createActionButton(game, optionsPanel, settingsPanel, true));
            }
        }
        return recent;
    }

    public ArrayList<ActionButton> getPopularItems() {
        ArrayList<ActionButton> popular = new ArrayList<>();
        ArrayList<ActionButton> ordered = new ArrayList<>();

        for (ActionButton item : this.items) {
            if (item.getSubtitle().contains("popular")) {
                popular.add(item.createIndexedActionButton(game, optionsPanel, settingsPanel, false, item.index));
            }
        }

        // order the popular items by their index, starting at 1
        int id = 1;
        // Each pass appends every button whose index equals the next expected id. Indices 2,1,3
        // come out as 1,2,3. Indices 1,2,4 stop at 1,2 because the gap drops 4. A repeated index
        // is kept once, and index 0 is never included.
        for (int i = 0; i < popular.size(); i++) {
            for (ActionButton button : popular) {
                if (id == button.index) {
                    ordered.add(button);
                    id++;
                }
            }
        }
        return ordered;
    }

    public boolean loadImages(ActionHandler manager, DrawingOptionsPanel options, SettingsPanel favoritePanel, Skin skin) {
        game = manager;
        optionsPanel = options;
        settingsPanel = favoritePanel;
        items = new ArrayList<>();
        for (JsonValue item : UiAssets.instance.jsonConfig.get("images")) {
            String name = item.getString("name");
            String type = item.getString("category");
            int gridSize = item.getInt("size");
            // The grey texture comes from internal greys/<name>.png. overlay is null when local
            // draws/ holds no loadable <name>.png.
            Texture greyTexture = new Texture(Gdx.files.internal("greys/" + name + ".png"));
            Texture overlay = TileBrush.loadTexture(name);
            float scale = ScreenScale.scaleY * 30;
            int index = 0;
            try {
                // Entries without a usable "number" keep 0 here, which leaves the button's own
                // index untouched below.
                index = item.getInt("number");
            } catch (Exception ex) {
            }
            ActionButton target = new ActionButton(skin, "button_gallery_image_Style", new Vector2(0, 0), Color.WHITE, 1.0f, gridSize) {
                @Override
                public void onActivated() {
                    super.onActivated();

                    // This tests the overlay captured at load time, so refreshTexture does not
                    // change which branch runs. The else branch reloads the drawing from disk to
                    // pass its current pixels.
                    if (overlay == null) {
                        manager.editor.open(name, gridSize);
                        manager.setScreen(manager.editor);
                    } else {
                        options.setDrawing(name, gridSize, greyTexture, TileBrush.loadTexture(name));
                        favoritePanel.setCurrentText(name);
                        options.show(false);
                    }
                }
            };
            target.configure(greyTexture, overlay, scale, name, type);
            if (index != 0) {
                target.index = index;
            }
            items.add(target);
        }
        return true;
    }

    public void refreshTexture(String name) {
        for (ActionButton item : this.items) {
            if (item.getTitle().equals(name)) {
                // Only the first item with this title is updated.
                item.setOverlayTexture(TileBrush.loadTexture(name));
                break;
            }
        }
    }

    @Override
    public void dispose() {

        // Empties the list; until loadImages runs again, the lookup methods find no items.
        items.clear();
    }
}
