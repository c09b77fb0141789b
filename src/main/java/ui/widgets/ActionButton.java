/*
 * An image button positioned in fractions of the screen size that draws up to two textures inset
 * by a padding, fades in once it is created, and on each click plays a sound and then calls
 * onActivated. configure sets the textures, padding and text. createActionButton copies the slot,
 * tint, scale and grid size into an anonymous subclass, whose activation either opens the editor
 * for a title or, when an overlay texture exists, fills and shows the drawing-options panel.
 */
package ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.math.Vector2;
import core.ActionHandler;
import render.gallery.TileBrush;
import app.game.screens.DrawingOptionsPanel;
import app.game.screens.SettingsPanel;
import app.ui.ClickSoundPlayer;
import app.ui.ScreenScale;

public abstract class ActionButton extends ImageButton {

    /**
     * Position as fractions of the screen width and height; for example, (0.5, 0.2) on a screen
     * 1080 wide places the centre at x 540.
     */
    private Vector2 slot;
    private float scale;
    private int gridSize;
    private String id;
    private Skin skin;
    private String subtitle, title;
    private Texture normalTexture;
    private Texture overlayTexture;
    private float padding;
    private Color tint;
    public int index;

    public ActionButton(Skin skin, String styleName, Vector2 position, Color color, float scale, int gridSize) {
        super(skin, styleName);
        // setupLayout runs before slot, scale, gridSize and id are assigned, so it may use only its
        // arguments and the current size.
        setupLayout(position, color);
        setScale(scale);
        // Replaces the image scale of 1 set in setupLayout; for example, scaleX 0.5 gives an image
        // scale of 1.625.
        getImage().setScale(ScreenScale.scaleX * 3.25f);
        // The button starts fully transparent and fades in over one second; parallel wraps only
        // that one fade.
        addAction(Actions.sequence(Actions.alpha(0f), Actions.parallel(Actions.fadeIn(1f))));
        slot = position;
        this.skin = skin;
        this.scale = scale;
        this.gridSize = gridSize;
        // The style name is kept as id so that copies can rebuild the same style, and it becomes
        // the copy's title.
        id = styleName;
    }

    private ActionButton setupLayout(Vector2 position, Color color) {
        tint = color;
        // The width term uses the width after scaling, so the button is centred on position.x. For
        // example, with x 0.5, screen width 1000, width 200 and scaleX 0.5: 500 − 50 = 450, and
        // after the resize the button spans 450 to 550.
        setPosition(position.x * ScreenScale.screenWidth - (getWidth() * ScreenScale.scaleX / 2), position.y * ScreenScale.screenHeight);
        setSize(getWidth() * ScreenScale.scaleX, getHeight() * ScreenScale.scaleX);
        // The origin is set after the resize so that setScale in the constructor scales about the
        // scaled centre.
        setOrigin(getWidth() / 2, getHeight() / 2);
        setTransform(true);
        // The offset that centres the image within the button is divided by scaleX to undo the
        // screen scaling.
        getImage().setOrigin((getWidth() / 2 - getImage().getWidth() / 2) / ScreenScale.scaleX, (getHeight() / 2 - getImage().getHeight() / 2) / ScreenScale.scaleX);
        getImage().setPosition(getX(), getY());
        getImage().setSize(getWidth(), getHeight());
        getImage().setScale(1);
        // One listener is added per construction; it calls super first so ClickListener keeps its
        // state, then plays the sound, then runs the hook.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.play();
                onActivated();
            }
        });
        return this;
    }

    /**
     * Does nothing here; copies made by createActionButton override it.
     */
    public void onActivated() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        getImage().setColor(tint);
        if (normalTexture != null) {
            // The texture is inset by padding on every side; for example, width 100 with padding 8
            // draws at getX() + 8 with width 84.
            batch.draw(normalTexture, getX() + padding, getY() + padding, getWidth() - padding * 2, getHeight() - padding * 2);
        }

        if (overlayTexture != null) {
            // The overlay is drawn after the base texture, so it appears on top.
            batch.draw(overlayTexture, getX() + padding, getY() + padding, getWidth() - padding * 2, getHeight() - padding * 2);
        }
    }

    public void setOverlayTexture(Texture texture) {
        overlayTexture = texture;
    }

    /**
     * A null overlay here makes copies take the editor branch when they are activated.
     */
    public void configure(Texture base, Texture overlay, float offset, String title, String subtitle) {
        normalTexture = base;
        overlayTexture = overlay;
        padding = offset;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Tells callers which branch a copy will take when it is activated.
     */
    public boolean hasOverlayTexture() {
        return overlayTexture != null;
    }

    /**
     * Builds a new button with the same slot, tint, scale and grid size. The copy's title is this
     * button's id, not its title.
     */
    public ActionButton createActionButton(final ActionHandler handler, final DrawingOptionsPanel drawingOptions, final SettingsPanel settings, boolean autoContinue) {
        // Private fields such as title, gridSize, normalTexture and overlayTexture are not
        // inherited, so inside this subclass they refer to the button that created the copy.
        // Activation therefore uses the original's title, and a later setOverlayTexture on the
        // original changes which branch the copy takes.
        ActionButton actionButton = new ActionButton(skin, id, slot, tint, scale, gridSize) {
            @Override
            public void onActivated() {
                super.onActivated();
                if (overlayTexture == null) {
                    // With no overlay, the editor opens for the title and grid size and then
                    // becomes the current screen.
                    handler.editor.open(title, gridSize);
                    handler.setScreen(handler.editor);
                } else {
                    // With an overlay, the drawing panel gets the title, grid size, base texture
                    // and the brush texture for the title, and settings gets the title before the
                    // panel is shown.
                    drawingOptions.setDrawing(title, gridSize, normalTexture, TileBrush.loadTexture(title));
                    settings.setCurrentText(title);
                    drawingOptions.show(autoContinue);
                }
            }
        };
        // The copy gets this button's id as its title, not this button's title.
        actionButton.configure(normalTexture, overlayTexture, padding, id, subtitle);
        return actionButton;
    }

    /**
     * Same as createActionButton, and also stores the given index on the copy.
     */
    public ActionButton createIndexedActionButton(ActionHandler handler, DrawingOptionsPanel drawingOptions, SettingsPanel settings, boolean autoContinue, int index) {
        ActionButton actionButton = createActionButton(handler, drawingOptions, settings, autoContinue);
        actionButton.index = index;
        return actionButton;
    }
}
