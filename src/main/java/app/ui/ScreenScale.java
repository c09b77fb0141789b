/*
 * Static screen metrics captured once, when the class first initializes, so it must not be touched
 * before Gdx.graphics is ready. scaleX and scaleY start as ratios to a 480x800 layout: for
 * example, 1080x1920 gives 2.25 and 2.4.
 */
package app.ui;

import com.badlogic.gdx.Gdx;

// Used for get screen scale
public abstract class ScreenScale {
    public static final float screenWidth;
    public static final float screenHeight;
    /**
     * Starts at 1; loadAssets later sets it from the aspect ratio and also overwrites scaleX.
     */
    public static float scale = 1f;
    public static float scaleX;
    public static float scaleY;

    static{
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        scaleX = Gdx.graphics.getWidth() / 480f;
        scaleY = Gdx.graphics.getHeight() / 800f;
    }
}
