/*
 * Keeps an editable painting pixmap for one named image and mirrors it to a GPU texture. It also
 * builds a tinted preview that merges the painting with a source texture. paintAt only marks the
 * brush dirty, so callers can paint any number of cells and then upload once with flushIfDirty.
 * savePng writes the painting to local draws/<name>.png, which is where loadPixmap and loadTexture
 * look first.
 */
package render.gallery;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Disposable;

import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.Gdx;

public class TileBrush implements Disposable {

    private String name;
    private int size;
    private int brushSize = 1;
    private Pixmap basePixmap;
    private Pixmap editedPixmap;
    private Texture sourceTexture;
    private Texture texture;
    private boolean dirty;
    /**
     * A static switch shared by every brush. It decides in tintPixmap whether existing ground
     * colour is kept and averaged, or replaced by the tint or by lightened paint.
     */
    public static boolean useAverageBlend = true;
    private Color paintColor = new Color(1f, 1f, 1f, 1f);

    public TileBrush(int textureUnit, String name, int size, Texture sourceTexture) {
        this.name = name;
        this.size = size;
        // loadPixmap reads size for its blank fallback, so size has to be assigned first.
        basePixmap = loadPixmap(name);
        this.sourceTexture = sourceTexture;
        basePixmap.setColor(paintColor);
        texture = new Texture(basePixmap);
        dirty = false;
        texture.bind(textureUnit);
        // restore the default active texture unit after binding
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        // With blending off, fillRectangle overwrites whole pixels, alpha included, instead of
        // mixing with what is there.
        basePixmap.setBlending(Pixmap.Blending.None);
    }

    public static Texture loadTexture(String key) {
        String fileName = key + ".png";
        FileHandle localDir = Gdx.files.local("draws/");
        FileHandle[] texList = localDir.list();
        // Returns null when no file in local draws/ matches; a file that fails to load also gives
        // null after its stack trace is printed.
        if (texList.length > 0) {
            for (FileHandle locDir : texList) {
                if (locDir.name().equals(fileName)) {
                    try {
                        return new Texture(locDir);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        }
        return null;
    }

    public void paintAt(Vector2 position) {
        fillBrushAt(position);
        dirty = true;
    }

    public Pixmap loadPixmap(String key) {
        String fileName = key + ".png";
        FileHandle localDir = Gdx.files.local("draws/");
        FileHandle[] texList = localDir.list();

        for (FileHandle locDir : texList) {
            if (locDir.name().equals(fileName)) {
                return new Pixmap(locDir);
            }
        }
        // With no stored drawing, this creates a size x size RGBA8888 pixmap.
        return new Pixmap(size, size, Pixmap.Format.RGBA8888);
    }

    /**
     * Builds a 600x600 preview. For each painting pixel it picks a colour from that pixel, the
     * source pixel at the same coordinates and tintColor. It then scales the result up with
     * nearest-neighbour so cell edges stay sharp.
     */
    public Pixmap tintPixmap(Color tintColor) {

        int w = basePixmap.getWidth();
        int h = basePixmap.getHeight();

        editedPixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        editedPixmap.setFilter(Pixmap.Filter.NearestNeighbour);

        TextureData textureData = sourceTexture.getTextureData();

        // The consumed pixmap is disposed after the loop only when disposePixmap reports that the
        // caller owns it.
        if (!textureData.isPrepared()) {
            textureData.prepare();
        }
        Pixmap pixmap = textureData.consumePixmap();
        pixmap.setFilter(Pixmap.Filter.NearestNeighbour);

        Color paintTempColor = new Color(Color.WHITE);
        Color groundTempColor = new Color(Color.BLACK);
        int selectedColor = Color.rgba8888(tintColor);
        for (int x = 0; x < basePixmap.getWidth(); x++) {
            for (int y = 0; y < basePixmap.getHeight(); y++) {

                int paintPixel = basePixmap.getPixel(x, y);
                int groundPixel = pixmap.getPixel(x, y);
                int newPixel;

                Color.rgba8888ToColor(paintTempColor, paintPixel);
                Color.rgba8888ToColor(groundTempColor, groundPixel);

                // A pixel counts as empty when its packed value is below 16 (fewer than two hex
                // digits) or its alpha is 0.
                if (Integer.toHexString(paintPixel).length() < 2 || paintTempColor.a == 0f) {
                    // For empty paint, a non-empty ground pixel is kept when averaging is on;
                    // otherwise the tint is used. When both paint and ground are empty, the result
                    // is always the tint.
                    if (!(Integer.toHexString(groundPixel).length() < 2 || groundTempColor.a == 0f)) {
                        if (useAverageBlend) {
                            newPixel = groundPixel;
                        } else {
                            newPixel = selectedColor;
                        }
                    } else {
                        newPixel = selectedColor;
                    }
                } else {
                    if (Integer.toHexString(groundPixel).length() < 2 || groundTempColor.a == 0f) {
                        // Paint over empty ground is lightened halfway to white, so red (1,0,0)
                        // becomes (1,0.5,0.5).
                        newPixel = Color.rgba8888(new Color(paintTempColor.r / 2f + 0.5f, paintTempColor.g / 2f + 0.5f, paintTempColor.b / 2f + 0.5f, 1f));
                    } else {
                        // Paint whose mean RGB, scaled to 0..255, equals the ground's red channel
                        // is kept unchanged. For example, paint (0.2,0.4,0.6) has mean 102, which
                        // matches ground red 0.4 (also 102).
                        if (Math.round(((paintTempColor.r + paintTempColor.g + paintTempColor.b) / 3f) * 255f) != Math.round(groundTempColor.r * 255f)) {
                            if (useAverageBlend) {
                                // Averages paint and ground per channel and forces alpha to 1.
                                newPixel = Color.rgba8888(new Color(paintTempColor.r / 2f + groundTempColor.r / 2f, paintTempColor.g / 2f + groundTempColor.g / 2f, paintTempColor.b / 2f + groundTempColor.b / 2f, 1f));
                            } else {
                                newPixel = Color.rgba8888(new Color(paintTempColor.r / 2f + 0.5f, paintTempColor.g / 2f + 0.5f, paintTempColor.b / 2f + 0.5f, 1f));
                            }
                        } else {
                            newPixel = paintPixel;
                        }
                    }
                }

                editedPixmap.setColor(newPixel);
                editedPixmap.drawPixel(x, y);
            }
        }
        if (textureData.disposePixmap()) pixmap.dispose();

        Pixmap scaled = new Pixmap(600, 600, editedPixmap.getFormat());
        scaled.setFilter(Pixmap.Filter.NearestNeighbour);
        scaled.drawPixmap(editedPixmap,
                0, 0, editedPixmap.getWidth(), editedPixmap.getHeight(),
                0, 0, scaled.getWidth(), scaled.getHeight()
        );
        // Only the unscaled image is freed; the returned pixmap belongs to the caller.
        editedPixmap.dispose();
        return scaled;
    }

    public void flushIfDirty() {
        if (dirty) {
            // Re-uploads the whole pixmap at (0,0), and only when something was painted since the
            // last flush.
            texture.draw(basePixmap, 0, 0);
            dirty = false;
        }
    }

    private void fillBrushAt(Vector2 position) {
        // Fills a brushSize square at the position's x and y values, truncated to ints.
        basePixmap.fillRectangle((int) position.x, (int) position.y, this.brushSize, this.brushSize);
    }

    @Override
    public void dispose() {
    }

    public void savePng() {
        // Overwrites local draws/<name>.png with the current painting, so later loadPixmap and
        // loadTexture calls pick it up.
        PixmapIO.writePNG(Gdx.files.local("draws/" + name + ".png"), basePixmap);
    }

    public void setPaintColor(Color color) {
        // Changes only the colour used by later fills; pixels already painted keep their colour.
        basePixmap.setColor(color);
    }

}
