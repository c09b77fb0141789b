/*
 * A libGDX screen for colouring a grey template image. open() loads the template texture and
 * palette for a name and grid size, fills the numbered swatch row and the background colour
 * drawer, and creates the TileBrush canvas. show() rebuilds the camera, batch, world stage and
 * input chain. render() then clears to the background colour, advances the camera slide, and draws
 * the world stage, a faded grey overlay, the grid mesh through drawShader and finally the UI
 * stage, enabling or disabling the zoom buttons from the camera zoom. Leaving through the back key
 * or the back button saves the PNG, refreshes the gallery texture and disposes the canvas. Several
 * fields are public static, so one value is shared across all instances.
 */
package app.editor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;

import core.ActionHandler;

import gestures.CanvasGestureHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

import render.gallery.ColorPalette;
import render.gallery.GalleryManager;
import render.gallery.SelectorActor;
import render.gallery.TileBrush;
import render.gallery.ZoomCamera;

import app.game.screens.SettingsPanel;

import ui.widgets.StyledTextButton;

import app.ui.ClickSoundPlayer;
import app.ui.ScreenScale;
import app.ui.ShaderLoader;
import app.ui.UiAssets;
import app.ui.MeshFactory;

/**
 * Editor screen. Expected call order is constructor, open(), show(), then render(); show() and render()
 * use the palette, grid size, canvas and camera those earlier calls set.
 */
public class EditorScreen extends BaseScreen implements InputProcessor {

    /**
     * Set true by the next button when the export panel opens; while true keyUp closes the panel
     * instead of leaving. show resets it.
     */
    public static boolean settingsOpen;
    private SpriteBatch batch;
    /**
     * Numbered palette swatches; the checked index picks the paint colour from palette. Replaced
     * by a new group on each open().
     */
    public static ButtonGroup<StyledTextButton> labelButtons;
    /**
     * Background swatches, one per UiAssets palette entry in order, so the checked index is also
     * an index into UiAssets.instance.palette.
     */
    public static ButtonGroup<Button> colorButtons;
    /**
     * Top plus bottom panel height from buildUi: (60 + 190) * scaleY, for example 250 when scaleY
     * is 1.
     */
    public static float sidebarSpan;
    private float topPanelHeight;
    private float bottomPanelHeight;
    /**
     * The background behind the canvas: the clear colour in render, picked from the colour drawer.
     */
    public Color backgroundColor;
    /**
     * True between show and pause; loadPixmap reuses the existing canvas only while this is true.
     */
    private boolean isActive;
    /**
     * Drawing target, replaced by createCanvas and loadPixmap and disposed on pause and whenever
     * the screen is left.
     */
    public TileBrush canvas;
    private CanvasGestureHandler gestureHandler;
    /**
     * Cells per side from open(); the deepest zoom is 7 / gridSize, so a gridSize of 28 gives a
     * minimum zoom of 0.25.
     */
    private float gridSize;
    private ColorPalette palette;
    private Mesh gridMesh;
    private String fileName;
    /**
     * Loaded in open from greys/<name>.png; drawn as the faded overlay in render and handed to the
     * canvas and the export panel.
     */
    private static Texture greyTexture;
    private ZoomCamera camera;

    public EditorScreen(final ActionHandler app) {
        backgroundColor = Color.WHITE;
        drawerOpen = false;
        navigator = app;
        skin = ActionHandler.skin;

        // The UI stage stretches a fixed logical screen size over the window, while the world
        // stage made in show uses a FitViewport.
        uiStage = new Stage(new StretchViewport(ScreenScale.screenWidth, ScreenScale.screenHeight));

        fontShader = ShaderLoader.loadShader("modulo/font.drw", "modulo/font.frg", false);
        drawShader = ShaderLoader.loadShader("modulo/draw.drw", "modulo/draw.frg", false);

        // Created once per screen and reused; show re-initialises it for the current file each
        // time.
        exporter = new SettingsPanel(app);

        // Must run before open, which fills labelTable and colorTable and touches modeButton, all
        // created here.
        buildUi();
        gridMesh = MeshFactory.create();

        // A uniform can only be set while the program is bound, hence begin/end. u_texture reads
        // texture unit 7, the same number passed as the first TileBrush argument, and u_texture2
        // reads unit 0; render does not set them again.
        drawShader.begin();
        drawShader.setUniformi("u_texture", 7);
        drawShader.setUniformi("u_texture2", 0);
        drawShader.end();
    }

    @Override
    public void pause() {
        // Save and refresh before dispose, since the canvas is gone afterwards; isActive false
        // makes the next loadPixmap build a new canvas.
        canvas.savePng();
        GalleryManager.INSTANCE.refreshTexture(fileName);
        canvas.dispose();
        isActive = false;
    }

    @Override
    public void show() {
        isActive = true;
        settingsOpen = false;
        // Camera, batch and stage are rebuilt each time the screen is shown; the old batch is freed.
        camera = new ZoomCamera();
        camera.setToOrtho(false, ScreenScale.screenWidth, ScreenScale.screenHeight);
        FitViewport viewport = new FitViewport(ScreenScale.screenWidth, ScreenScale.screenHeight, camera);
        // The previous show's batch is freed before a new one replaces it.
        if (batch != null) batch.dispose();
        batch = new SpriteBatch();
        stage = new Stage(viewport, batch);
        camera.update();
        // Built after the new camera so pinch and pan act on it; it also gets gridSize and the
        // current canvas.
        this.gestureHandler = new CanvasGestureHandler(this.camera, this.gridSize,canvas);

        // Order matters: the UI stage sees events first, then gestures, then this screen's key
        // handling, and a processor that handles an event stops the later ones. The world stage is
        // not in the chain.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(uiStage);
        multiplexer.addProcessor(new com.badlogic.gdx.input.GestureDetector(this.gestureHandler));
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);

        // Inset of the grey overlay: 150 * (1 - scale) * screenWidth / 480. With scale 0.8 and
        // width 480 this is 30; with scale 1 it is 0.
        margin = 150 * (1.0f - ScreenScale.scale) * ScreenScale.screenWidth / 480;

        // A new overlay each show, on the world stage so it moves with the camera.
        gridOverlay = new SelectorActor(this.camera, palette, fileName, gridSize);
        stage.addActor(gridOverlay);

        exporter.init(rootTable, gridOverlay, this.navigator, fileName);
        uiStage.addActor(exporter);

        // Start centred on the screen with no slide in progress and the forward slide direction.
        this.camera.position.set(new Vector3(ScreenScale.screenWidth / 2.0F,ScreenScale.screenHeight / 2.0F,0.0F));
        isSliding = false;
        animTime = 0f;
        flipDirection = false;
    }

    /**
     * Buttons not at rest scale jump to 1.35135 and ease back to 1; the checked one shrinks to
     * 0.86 and eases up as press feedback. The picked colour becomes backgroundColor.
     */
    private void selectColor() {
        ClickSoundPlayer.playSelect();
        for (Button button : colorButtons.getButtons()) {
            if (button.getScaleX() != 1.0f) {
                button.setScale(1.35135f);
                button.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swing));
            }
        }
        // Transform must be on for the scale actions to show when the button is drawn.
        colorButtons.getChecked().setTransform(true);
        colorButtons.getChecked().setOrigin(Align.center);
        colorButtons.getChecked().setScale(0.86f);
        colorButtons.getChecked().addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow3Out));
        backgroundColor = UiAssets.instance.palette[colorButtons.getCheckedIndex()];
    }

    /**
     * Resets every swatch font to 0.4 * screenWidth / 480 and gives the checked one 0.5 *
     * screenWidth / 480; at width 1080 that is 0.9 and 1.125. The checked swatch shrinks to 0.82
     * and eases back over 0.3 s.
     */
    private void updateLabelSelection() {
        ClickSoundPlayer.playSelect();
        for (StyledTextButton button : labelButtons.getButtons()) {
            button.getLabel().setFontScale(0.4f * ScreenScale.screenWidth / 480.0f);
            if (button.getScaleX() != 1.0f) {
                button.setScale(1.35135f);
                button.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swing));
            }
        }
        labelButtons.getChecked().getLabel().setFontScale(0.5f * ScreenScale.screenWidth / 480.0f);
        labelButtons.getChecked().setTransform(true);
        labelButtons.getChecked().setOrigin(Align.center);
        labelButtons.getChecked().setScale(0.82f);
        labelButtons.getChecked().addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow3Out));
    }

    /**
     * colorTable is cleared here, but colorButtons is already a fresh group from open, so buttons
     * from the previous file are not kept.
     */
    private void buildColorButtons() {
        colorTable.clear();
        for (int i = 0; i < UiAssets.instance.palette.length; i++) {
            final Button button = new Button(skin, "button_colorBG_Style");
            button.addListener(new InputListener() {
                @Override
                public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                    // Returning true is what makes scene2d deliver touchUp to this listener.
                    return true;
                }

                @Override
                public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                    if (colorButtons.getChecked() != null) {
                        selectColor();
                    }
                }
            });
            colorButtons.add(button);
            button.setColor(UiAssets.instance.palette[i]);
            // 66 * scaleY square, matching its table cell.
            button.setSize(66.0f * ScreenScale.scaleY, 66.0f * ScreenScale.scaleY);
            colorTable.add(button).size(66.0f * ScreenScale.scaleY);
        }
    }

    /**
     * One swatch per palette colour, labelled 1 to n; the label text doubles as the key
     * ButtonGroup.setChecked looks up.
     */
    private void buildLabelButtons() {
        labelTable.clear();
        for (int i = 0; i < palette.size(); i++) {
            final StyledTextButton characterLabelButton = new StyledTextButton(Integer.toString(i + 1), skin, "button_skin_Style", fontShader);
            characterLabelButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                    // After the eraser unchecks every swatch the group is empty, so touching a
                    // swatch checks it here before touchUp applies it.
                    if (labelButtons.getChecked() == null) {
                        labelButtons.setChecked(characterLabelButton.getText());
                    }
                    return true;
                }

                @Override
                public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                    if (labelButtons.getChecked() != null) {
                        gridOverlay.refreshSelection();
                        // The checked index doubles as the palette index, since swatches were
                        // added in palette order.
                        canvas.setPaintColor(EditorScreen.this.palette.getColor(EditorScreen.labelButtons.getCheckedIndex()));
                        eraserButton.setChecked(false);
                        updateLabelSelection();
                    }
                }
            });
            labelButtons.add(characterLabelButton);
            characterLabelButton.setColor(palette.getColor(i));
            characterLabelButton.getLabel().setFontScale(0.4f * ScreenScale.screenWidth / 480.0f);
            // Use dark label text on very light swatches
            final float luminance = 0.2126f * characterLabelButton.getColor().r + 0.7152f * characterLabelButton.getColor().g + 0.0722f * characterLabelButton.getColor().b;
            if (luminance > 0.95f) {
                characterLabelButton.getLabel().setColor(Color.BLACK);
            }
            labelTable.add(characterLabelButton).size(68.0f * ScreenScale.scaleY);
        }
        // ButtonGroup by default keeps at least one button checked and so checks the first swatch
        // added; it gets the larger font.
        labelButtons.getChecked().getLabel().setFontScale(0.5f * ScreenScale.screenWidth / 480.0f);
    }

    /**
     * clearActions stops a half-finished open or close. The drawer stays visible while sliding
     * down to y = 0 and is hidden only once that move ends. drawerOpen flips at once, before the
     * animation finishes.
     */
    private void toggleDrawer() {
        drawerTable.clearActions();
        if (!drawerOpen) {
            drawerTable.setVisible(true);
            // Slides up to y = 150 * scaleY over 0.5 s.
            drawerTable.addAction(Actions.moveTo(0.0f, ScreenScale.scaleY * 150.0f, 0.5f, Interpolation.pow5Out));
        } else {
            drawerTable.addAction(Actions.sequence(Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow5Out), Actions.run(() -> hideDrawer())));
        }
        drawerOpen = !drawerOpen;
    }

    @Override
    public void render(final float delta) {
        // Updated before the projection is copied to the batch, so this frame uses the current
        // zoom and position.
        camera.update();
        batch.setProjectionMatrix(this.camera.combined);

        // Background is the chosen backgroundColor, cleared before anything else is drawn.
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Also advances the UI stage's actions and any camera slide before drawing.
        updateSlide(delta);
        stage.draw();
        batch.begin();
        // setColor tints every later draw, so a copy of the old colour is kept and restored after
        // the overlay.
        final Color color = batch.getColor().cpy();
        // Overlay alpha comes from the camera's low-zoom fade.
        batch.setColor(1.0f, 1.0f, 1.0f, camera.getLowZoomFade());
        // A square of side screenWidth - 2 * margin whose centre sits at 0.625 of screen height:
        // bottom = 0.625H - W/2 + margin, centre = bottom + side/2 = 0.625H. For W 480, H 800 and
        // margin 0 it spans y 260 to 740.
        batch.draw(greyTexture, margin, ScreenScale.screenHeight * 0.625f - ScreenScale.screenWidth / 2.0f + margin, ScreenScale.screenWidth - margin * 2.0f, ScreenScale.screenWidth - 2.0f * margin);
        batch.setColor(color);
        batch.end();

        // The top bar fades with the high-zoom fade and ignores touches once fully transparent.
        topBar.setColor(1.0f, 1.0f, 1.0f, camera.getHighZoomFade());
        if (camera.getHighZoomFade() > 0.0f) {
            topBar.setTouchable(Touchable.enabled);
        } else {
            topBar.setTouchable(Touchable.disabled);
        }

        // Alpha blending covers the grid mesh and the canvas flush, and is switched off before the
        // UI stage draws.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        drawShader.begin();
        // Set every frame because zoom and pan change the camera matrix.
        drawShader.setUniformMatrix("u_projTrans", camera.combined);
        gridMesh.render(drawShader, GL20.GL_TRIANGLES);
        drawShader.end();

        canvas.flushIfDirty();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        uiStage.draw();

        // Fit is disabled once zoom is above 0.99, so even a view just short of 1 counts as
        // fitted.
        if (camera.zoom > 0.99f) {
            fitButton.setDisabled(true);
        } else {
            fitButton.setDisabled(false);
        }

        // Zoom out clamps to exactly 1.0, so an exact comparison is enough here.
        if (camera.zoom == 1.0f) {
            zoomOutButton.setDisabled(true);
        } else {
            zoomOutButton.setDisabled(false);
        }

        // Zoom in is disabled within 0.005 above the minimum 7 / gridSize; for gridSize 28 that is
        // zoom 0.25 to 0.255.
        if (camera.zoom >= 7.0f / gridSize && camera.zoom <= 7.0f / gridSize + 0.005f) {
            zoomInButton.setDisabled(true);
        } else {
            zoomInButton.setDisabled(false);
        }
    }

    @Override
    public boolean keyUp(final int keycode) {
        // With the export panel open, the key only closes it. Otherwise the drawing is saved and
        // the gallery refreshed before the screen switch, and the canvas is disposed last.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE || keycode == Input.Keys.MENU) {
            if (EditorScreen.settingsOpen && exporter != null) {
                exporter.close();
                return false;
            }
            canvas.savePng();
            GalleryManager.INSTANCE.refreshTexture(fileName);
            navigator.setScreen(navigator.mainMenuScreen);

            // The main menu reopens its album only when MainMenuScreen.isWorkOpen is set.
            if (MainMenuScreen.isWorkOpen) {
                navigator.mainMenuScreen.openAlbum();
            }

            canvas.dispose();
        }
        return false;
    }

    @Override
    public boolean keyDown(final int keycode) {
        // This screen acts only on keyUp; every other input event returns false, marked unhandled.
        return false;
    }

    @Override
    public boolean keyTyped(final char character) {
        return false;
    }

    @Override
    public boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        return false;
    }

    @Override
    public boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
        return false;
    }

    @Override
    public boolean touchDragged(final int screenX, final int screenY, final int pointer) {
        return false;
    }

    @Override
    public boolean touchCancelled(final int screenX, final int screenY, final int pointer, final int button) {
        return false;
    }

    @Override
    public boolean mouseMoved(final int screenX, final int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(final float amountX, final float amountY) {
        return false;
    }

    /**
     * A new canvas is built when there is none, the name differs, or the screen is not active.
     * This path takes the grid size from the texture width, not from gridSize, and always returns
     * the canvas tinted with the current background colour.
     */
    public Pixmap loadPixmap(final String name) {
        if (canvas == null || !fileName.equals(name) || !isActive) {
            fileName = name;
            final Texture texture = new Texture(Gdx.files.internal("greys/" + name + ".png"));
            canvas = new TileBrush(7, name, texture.getWidth(), texture);
        }
        return canvas.tintPixmap(backgroundColor);
    }

    /**
     * While true, updateSlide moves the camera one screen width over 0.5 s and then clears it.
     */
    public static boolean isSliding = false;

    private void updateSlide(final float delta) {
        // The UI stage acts every frame, slide or not.
        uiStage.act(delta);
        if (isSliding) {
            animTime += delta;
            // progress runs from 0 to 1 over 0.5 s. Forward moves the camera x from W/2 to 1.5W;
            // the flipped direction moves it back from 1.5W to W/2.
            final float progress = easeOut(animTime / 0.5f);
            if (!flipDirection) {
                camera.position.set(ScreenScale.screenWidth / 2.0f + progress * ScreenScale.screenWidth, camera.position.y, 0.0f);
            } else {
                camera.position.set(1.5f * ScreenScale.screenWidth - progress * ScreenScale.screenWidth, camera.position.y, 0.0f);
            }
            // At the end the direction flips, so the next slide returns to where this one started.
            if (animTime >= 0.5f) {
                isSliding = false;
                animTime = 0.0f;
                flipDirection = !flipDirection;
            }
        }
    }

    /**
     * Quintic ease-out: t = 0 gives 0, t = 0.5 gives 1 - 0.03125 = 0.96875, t = 1 gives 1.
     */
    public float easeOut(final float t) {
        return (float) Math.pow(t - 1.0f, 5.0) + 1.0f;
    }

    /**
     * Must precede show(). New button groups are made before the builders fill them, and the canvas
     * comes after the labels because it reads the checked label index.
     */
    public void open(final String name, final int size) {
        fileName = name;
        gridSize = size;
        // Shared across all instances; each open replaces it with this file's grey image.
        greyTexture = new Texture(Gdx.files.internal("greys/" + name + ".png"));
        palette = new ColorPalette(name);
        labelButtons = new ButtonGroup<>();
        colorButtons = new ButtonGroup<>();
        buildLabelButtons();
        buildColorButtons();
        createCanvas();
        // Each opened file starts with the mode button unchecked.
        modeButton.setChecked(false);
    }

    private void createCanvas() {
        // gridSize is the canvas size here, and paint starts as the colour of the checked swatch,
        // index 0 right after the build.
        canvas = new TileBrush(7, fileName, (int) gridSize, greyTexture);
        canvas.setPaintColor(palette.getColor(labelButtons.getCheckedIndex()));
    }

    private void buildUi() {
        // topPanelHeight sizes the bottom tool bar row and bottomPanelHeight the swatch panel row
        // below it.
        topPanelHeight = 60.0f * ScreenScale.scaleY;
        bottomPanelHeight = 190.0f * ScreenScale.scaleY;
        sidebarSpan = topPanelHeight + bottomPanelHeight;
        rootTable = new Table();
        rootTable.setFillParent(true);
        topBar = new Table();
        topBar.pad(0.0f);

        backButton = new ImageButton(skin, "button_back_Style");
        backButton.setColor(0.0f, 0.0f, 0.0f, 0.5f);
        backButton.getImageCell().expand().fill();
        // Same save, texture refresh and dispose as the back key, but skips the settings check and
        // openAlbum.
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playNavigate();
                canvas.savePng();
                GalleryManager.INSTANCE.refreshTexture(fileName);
                navigator.setScreen(navigator.mainMenuScreen);
                canvas.dispose();
            }
        });

        nextButton = new ImageButton(skin, "button_next_Style");
        nextButton.setColor(0.0f, 0.0f, 0.0f, 0.5f);
        nextButton.getImageCell().expand().fill();
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playNavigate();
                // Save first so loadTexture reads the current drawing; settingsOpen makes the back
                // key close the panel.
                canvas.savePng();
                exporter.show(fileName, greyTexture, TileBrush.loadTexture(fileName), backgroundColor);
                EditorScreen.settingsOpen = true;
            }
        });

        // Empty; it expands to push the bars above and below to their edges.
        Table contentTable = new Table();
        Table bottomBar = new Table();
        bottomBar.setBackground(skin.getDrawable("white"));
        bottomBar.setColor(0.92f, 0.92f, 0.92f, 1.0f);

        eraserButton = new ImageButton(skin, "button_eraser_Style");
        eraserButton.getImageCell().expand().fill();
        // Unchecks every swatch and paints with fully transparent white. uncheckAll lets the group
        // go empty, which the swatch touchDown relies on.
        eraserButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playClick();
                if (labelButtons.getChecked() != null) {
                    labelButtons.getChecked().getLabel().setFontScale(0.4f * ScreenScale.screenWidth / 480.0f);
                }
                labelButtons.uncheckAll();
                canvas.setPaintColor(new Color(1.0f, 1.0f, 1.0f, 0.0f));
                eraserButton.setChecked(true);
            }
        });

        modeButton = new ImageButton(skin, "button_mode_Style");
        modeButton.getImageCell().expand().fill();
        // gestureHandler exists only after show, so this works only once the screen is shown.
        modeButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playClick();
                gestureHandler.toggleMode();
            }
        });

        backgroundButton = new ImageButton(skin, "button_changeBG_Style");
        backgroundButton.getImageCell().expand().fill();
        backgroundButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playClick();
                toggleDrawer();
                // The button's checked state mirrors drawerOpen, which toggleDrawer has already
                // flipped.
                backgroundButton.setChecked(drawerOpen);
            }
        });
        backgroundButton.setChecked(false);

        fitButton = new ImageButton(skin, "button_view_all_Style");
        fitButton.getImageCell().expand().fill();
        // Back to zoom 1, centred, with the gesture handler told the new zoom.
        fitButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playClick();
                camera.zoom = 1.0f;
                camera.position.set(new Vector3(ScreenScale.screenWidth / 2.0f, ScreenScale.screenHeight / 2.0f, 0.0f));
                gestureHandler.updateZoom(camera.zoom);
            }
        });

        zoomInButton = new ImageButton(skin, "button_zoom_in_Style");
        zoomInButton.getImageCell().expand().fill();
        zoomInButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playClick();
                // The step is a quarter of the zoom range. For gridSize 28 the minimum is 0.25 and
                // the step 0.1875, so taps go 1, 0.8125, 0.625, 0.4375, 0.25; another tap drops to
                // 0.0625 and is clamped back to 0.25.
                final float step = 0.25f * (1.0f - 7.0f / gridSize);
                if (camera.zoom >= 7.0f / gridSize) {
                    camera.zoom -= step;
                }
                if (camera.zoom < 7.0f / gridSize) {
                    camera.zoom = 7.0f / gridSize;
                }
                gestureHandler.updateZoom(camera.zoom);
            }
        });

        zoomOutButton = new ImageButton(skin, "button_zoom_out_Style");
        zoomOutButton.getImageCell().expand().fill();
        zoomOutButton.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playClick();
                // The same step upward, clamped to 1. This is the only zoom path that calls
                // camera.updateBounds.
                final float step = 0.25f * (1.0f - 7.0f / gridSize);
                if (camera.zoom <= 1.0f) {
                    camera.zoom += step;
                }
                if (camera.zoom > 1.0f) {
                    camera.zoom = 1.0f;
                }
                camera.updateBounds();
                gestureHandler.updateZoom(camera.zoom);
            }
        });

        labelPanel = new Table();
        labelPanel.pad(0.0f);
        labelPanel.setBackground(skin.getDrawable("white"));
        labelTable = new Table();
        labelTable.pad(5.0f * ScreenScale.scaleY);
        ScrollPane labelScroller = new ScrollPane(labelTable);
        // Zero distance turns off overscroll at the ends.
        labelScroller.setupOverscroll(0.0f, 0.0f, 0.0f);

        colorTable = new Table();
        colorTable.pad(5.0f * ScreenScale.scaleY);
        colorTable.setBackground(skin.getDrawable("white"));
        ScrollPane colorScroller = new ScrollPane(colorTable);
        colorScroller.setupOverscroll(0.0f, 0.0f, 0.0f);

        // Added with addActor rather than as a cell, so table layout leaves it alone and only the
        // moveTo actions place it. It starts hidden at y = 0.
        drawerTable = new Table();
        drawerTable.pad(0.0f);
        drawerTable.setTransform(true);
        drawerTable.setPosition(0.0f, 0.0f);
        drawerTable.setSize(ScreenScale.screenWidth, 176.0f * ScreenScale.scaleY);
        drawerTable.setVisible(false);
        drawerTable.setTouchable(Touchable.enabled);

        rootTable.addActor(drawerTable);

        // Back and next sit at opposite ends, each 0.095 of screen height square.
        topBar.add(backButton).size(ScreenScale.screenHeight * 0.095f).expandX().left().padLeft(ScreenScale.screenHeight * 0.005f);
        topBar.add(nextButton).size(ScreenScale.screenHeight * 0.095f).expandX().right().padRight(ScreenScale.screenHeight * 0.005f);

        // Six tool buttons, each 52 * scaleY, with 4 * scaleY gaps.
        bottomBar.add(modeButton).size(52.0f * ScreenScale.scaleY);
        bottomBar.add(eraserButton).size(52.0f * ScreenScale.scaleY).padLeft(4.0f * ScreenScale.scaleY);
        bottomBar.add(backgroundButton).size(52.0f * ScreenScale.scaleY).padLeft(4.0f * ScreenScale.scaleY);
        bottomBar.add(fitButton).size(52.0f * ScreenScale.scaleY).padLeft(4.0f * ScreenScale.scaleY);
        bottomBar.add(zoomInButton).size(52.0f * ScreenScale.scaleY).padLeft(4.0f * ScreenScale.scaleY);
        bottomBar.add(zoomOutButton).size(52.0f * ScreenScale.scaleY).padLeft(4.0f * ScreenScale.scaleY);

        labelPanel.add(labelScroller).size(ScreenScale.screenWidth, ScreenScale.scaleY * 90.0f).expandX().padBottom(ScreenScale.scaleY * 100.0f);
        // Rows top to bottom: top bar at 0.105 of screen height, expanding content, tool bar,
        // swatch panel.
        rootTable.add(topBar).expandX().fillX().height(ScreenScale.screenHeight * 0.105f).top();
        rootTable.row();
        rootTable.add(contentTable).expand().top().left();
        rootTable.row();
        rootTable.add(bottomBar).center().left().size(ScreenScale.screenWidth, topPanelHeight);
        rootTable.row();
        rootTable.add(labelPanel).size(ScreenScale.screenWidth, bottomPanelHeight).expandX();
        rootTable.layout();
        rootTable.invalidate();

        // 76 * scaleY of swatches plus 100 * scaleY of bottom padding fills the drawer's 176 *
        // scaleY height.
        drawerTable.add(colorScroller).height(76.0f * ScreenScale.scaleY).expandX().padBottom(ScreenScale.scaleY * 100.0f);

        uiStage.addActor(rootTable);
    }

    /**
     * Run at the end of the closing slide.
     */
    private void hideDrawer() {
        drawerTable.setVisible(false);
    }

    private ImageButton backButton;
    private ImageButton zoomOutButton;
    private ImageButton nextButton;
    /**
     * World stage holding gridOverlay, rebuilt on each show with the fit viewport and new batch.
     */
    private Stage stage;
    private ImageButton eraserButton;
    private ImageButton modeButton;
    private ImageButton backgroundButton;
    private ImageButton fitButton;
    private ImageButton zoomInButton;
    /**
     * UI stage built once in the constructor; first in the input chain.
     */
    private Stage uiStage;
    private Table rootTable;
    private Table topBar;
    private Table labelPanel;
    private Table labelTable;
    private Table colorTable;
    private Table drawerTable;
    private SettingsPanel exporter;
    private boolean drawerOpen;
    private SelectorActor gridOverlay;
    /**
     * Overlay inset computed in show.
     */
    private float margin;
    /**
     * Seconds into the current slide, reset to 0 when it ends.
     */
    private float animTime;
    /**
     * False slides the camera right, true slides it back left.
     */
    private boolean flipDirection;
    private ActionHandler navigator;
    private Skin skin;
    private ShaderProgram drawShader;
    private ShaderProgram fontShader;
}
