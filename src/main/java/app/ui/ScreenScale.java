package app.ui;

import w0.i_2;

// Used for get screen scale
public abstract class ScreenScale {
    /**
     * Width and height are fixed at class load; scaleX starts as width/480, scaleY as height/800.
     */
    public static final float screenWidth;
    public static final float screenHeight;
    public static float scale = 1f;
    public static float scaleX;
    public static float scaleY;

    static{
        screenWidth = i_2.b.getWidth();
        screenHeight = i_2.b.getHeight();
        scaleX = i_2.b.getWidth() / 480f;
        scaleY = i_2.b.getHeight() / 800f;
    }
}
