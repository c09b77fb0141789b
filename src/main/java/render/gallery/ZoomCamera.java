/*
 * An orthographic camera whose view stays inside a screen-sized area, whose zoom is limited to at
 * most 1, and which derives zoom-based fade values.
 */
package render.gallery;

import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.math.Vector2;

import app.ui.ScreenScale;

public class ZoomCamera extends OrthographicCamera {

    private void clampToBounds() {
        float x = position.x;
        float y = position.y;

        Vector2 halfScreenDimensions = new Vector2(viewportWidth, viewportHeight);
        // Half of the visible area at the current zoom. With width 1000 at zoom 0.5, x stays
        // within 250..750.
        halfScreenDimensions.scl(zoom / 2);

        Vector2 boundaries = new Vector2(ScreenScale.screenWidth, ScreenScale.screenHeight);
        boundaries.sub(halfScreenDimensions);

        x = Math.min(boundaries.x, Math.max(x, halfScreenDimensions.x));
        y = Math.min(boundaries.y, Math.max(y, halfScreenDimensions.y));
        position.set(x, y, position.z);
    }

    public void setZoom(float minZoom) {
        // Position is clamped with the zoom as it was before zoom is limited to the range
        // minZoom..1.
        clampToBounds();

        if (this.zoom >= 1.0f) {
            this.zoom = 1.0f;
        } else if (zoom <= minZoom) {
            this.zoom = minZoom;
        }
    }

    public float getLowZoomFade() {
        // Ramps linearly from 0 to 1 as zoom goes from 0.625 to 1; zoom 0.8 gives 0.175/0.375 ≈
        // 0.47.
        return Math.min(Math.max(zoom - 0.625f, 0.0f) / 0.375f, 1.0f);
    }

    /**
     * Works like getLowZoomFade, but the ramp runs from zoom 0.6875 to 1.
     */
    public float getHighZoomFade() {
        return Math.min(Math.max(zoom - 0.6875f, 0.0f) / 0.3125f, 1.0f);
    }

    public void updateBounds() {
        clampToBounds();
    }
}
