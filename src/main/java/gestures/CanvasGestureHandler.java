package gestures;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import app.ui.MeshFactory;
import render.gallery.TileBrush;
import render.gallery.ZoomCamera;

/**
 * Editor gestures. In painting mode a tap or a one-finger drag fills the cells under the finger;
 * in moving mode a drag pans the camera. A pinch zooms between 7 / gridSize and 1 in both modes.
 */
public class CanvasGestureHandler extends GestureDetector.GestureAdapter {
    private final ZoomCamera camera;
    private final float gridSize;
    private final TileBrush brush;
    private boolean moving;
    private float baseZoom;
    private float lastX, lastY;

    public CanvasGestureHandler(ZoomCamera camera, float gridSize, TileBrush brush) {
        this.camera = camera;
        this.gridSize = gridSize;
        this.brush = brush;
        this.baseZoom = camera.zoom;
    }

    public void toggleMode() {
        moving = !moving;
    }

    /**
     * The zoom the buttons set becomes the base of the next pinch.
     */
    public void updateZoom(float zoom) {
        baseZoom = zoom;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        lastX = x;
        lastY = y;
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        if (moving) return false;
        Vector2 cell = toCell(x, y);
        paint(cell.x, cell.y);
        return true;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        if (moving) {
            camera.position.add(-deltaX * camera.zoom, deltaY * camera.zoom, 0);
            camera.updateBounds();
        } else {
            // Samples every half cell between the last point and this one, so a fast drag skips
            // no cell.
            Vector2 from = toCell(lastX, lastY);
            Vector2 to = toCell(x, y);
            int steps = (int) Math.ceil(Math.max(Math.abs(to.x - from.x), Math.abs(to.y - from.y)) * 2) + 1;
            for (int i = 0; i <= steps; i++) {
                float t = (float) i / steps;
                paint(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t);
            }
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        camera.zoom = baseZoom * initialDistance / distance;
        camera.setZoom(7.0f / gridSize);
        camera.updateBounds();
        return true;
    }

    @Override
    public void pinchStop() {
        baseZoom = camera.zoom;
    }

    /**
     * Screen point to cell coordinates of the picture square (column, row from the top), not
     * truncated.
     */
    private Vector2 toCell(float x, float y) {
        Vector3 world = camera.unproject(new Vector3(x, y, 0));
        Rectangle square = MeshFactory.pictureSquare();
        return new Vector2((world.x - square.x) / square.width * gridSize,
                (square.y + square.height - world.y) / square.height * gridSize);
    }

    private void paint(float col, float row) {
        if (col < 0 || row < 0 || col >= gridSize || row >= gridSize) return;
        brush.paintAt(new Vector2((int) col, (int) row));
    }
}
