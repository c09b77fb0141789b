/*
 * Shows a centred logo and icon on a white screen while assets load, then switches to the main
 * menu. Each show call rebuilds the stage. Each render call runs updateFade before drawing, and
 * fadeProgress, eased toward the loader's progress, holds back the switch until it catches up.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import com.badlogic.gdx.math.MathUtils;

import core.ActionHandler;

import render.gallery.GalleryManager;

import app.ui.ScreenScale;
import app.ui.UiAssets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class SplashScreen extends BaseScreen {
    private ActionHandler game;
    private Stage  stage;

    private Image logoImage, titleImage;
    private float fadeProgress;

    public SplashScreen (ActionHandler game) {
        this.game = game;
    }

    private void layoutImages() {
        // Logo
        logoImage = new Image(UiAssets.instance.logoAppNameRegion);
        logoImage.setSize(282.80002f * ScreenScale.scaleY, 108.8f * ScreenScale.scaleY);
        logoImage.setPosition(ScreenScale.screenWidth/2 - logoImage.getWidth()/2, ScreenScale.screenHeight * 0.495f);

        titleImage = new Image(UiAssets.instance.logoIconRegion);
        titleImage.setSize(129.6f * ScreenScale.scaleY, 81.6f * ScreenScale.scaleY);
        // Places the icon under the logo with a gap of screenHeight * 20 / 800, which is 20 units
        // on an 800-high screen.
        titleImage.setPosition(ScreenScale.screenWidth/2 - titleImage.getWidth()/2, logoImage.getY() - titleImage.getHeight() - ScreenScale.screenHeight * 20 / 800);

        stage.addActor(logoImage);
        stage.addActor(titleImage);

    }

    private void updateFade() {
        float targetProgress = UiAssets.instance.assetManager.getProgress();
        // Covers a tenth of the remaining distance per frame (0 toward 1 gives 0.1, 0.19, 0.271),
        // so reaching within 0.001 of 1 takes about 66 frames.
        fadeProgress = MathUtils.lerp(fadeProgress, targetProgress, 0.1f);

        boolean assetsLoaded = UiAssets.instance.assetManager.update();
        // Do everything that needs the loaded assets
        if (assetsLoaded && fadeProgress >= UiAssets.instance.assetManager.getProgress() - 0.001f) {
            // If loadImages returns false, this check runs again on the next frame.
            if (GalleryManager.INSTANCE.loadImages(game, game.drawingPanel, game.settingsPanel, game.skin)) {
                ActionHandler.imagesLoaded = true;
                game.setScreen(game.mainMenuScreen);
            }
        }
    }

    @Override
    public void show () {
        if (ActionHandler.imagesLoaded) game.initScreens();
        fadeProgress = 0;
        // Drops the previous stage so each show starts from a new one.
        if (stage != null) stage.dispose();
        stage = new Stage(new StretchViewport(ScreenScale.screenWidth, ScreenScale.screenHeight));
        layoutImages();
    }

    @Override
    public void render (float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        updateFade();
        stage.draw();
    }

}
