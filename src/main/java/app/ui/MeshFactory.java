package app.ui;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Rectangle;

public final class MeshFactory {

    private MeshFactory() {
    }

    /**
     * The picture square: side width - 2 * margin, lower-left corner at (margin,
     * 0.625 * height - width / 2 + margin), where margin is the editor's grey-overlay inset.
     */
    public static Rectangle pictureSquare() {
        float w = ScreenScale.screenWidth;
        float margin = 150 * (1.0f - ScreenScale.scale) * w / 480;
        return new Rectangle(margin, ScreenScale.screenHeight * 0.625f - w / 2 + margin, w - 2 * margin, w - 2 * margin);
    }

    /**
     * The quad over the picture square. Texture coordinates (0,0) sit at its top-left corner, so
     * row 0 of a texture is the top row.
     */
    public static Mesh create() {
        Rectangle square = pictureSquare();
        float left = square.x;
        float bottom = square.y;
        float side = square.width;
        Mesh mesh = new Mesh(true, 4, 6,
                new VertexAttribute(Usage.Position, 2, "a_position"),
                new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
        mesh.setVertices(new float[] {
                left, bottom, 0, 1,
                left + side, bottom, 1, 1,
                left + side, bottom + side, 1, 0,
                left, bottom + side, 0, 0});
        mesh.setIndices(new short[] {0, 1, 2, 2, 3, 0});
        return mesh;
    }
}
