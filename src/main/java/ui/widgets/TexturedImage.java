/*
 * An image that, once both textures are set, draws the base texture inset by a border and then
 * draws it again through a shader that also samples a second texture on texture unit 7.
 * setTextures and setTexturesNoTint store the textures and, when animation is true, bind the
 * overlay to unit 7 and switch the active unit back to 0. draw points the u_texture2 uniform at
 * unit 7 and passes the parent alpha as u_alpha. Both constructors load the same shader files.
 */
package ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.ShaderLoader;
import com.badlogic.gdx.Gdx;

public class TexturedImage extends Image {

    private Color tint = Color.WHITE;

    private Texture texture;
    private Texture secondaryTexture;

    private float borderSize;
    private ShaderProgram shader;
    private boolean hideBase;

    public TexturedImage(NinePatch patch) {
        super(patch);
        shader = ShaderLoader.loadShader("modulo/draw2.drw", "modulo/draw2.frg", false);
    }

    public TexturedImage(TextureRegion region) {
        super(region);
        shader = ShaderLoader.loadShader("modulo/draw2.drw", "modulo/draw2.frg", false);
    }

    /**
     * When animation is true the overlay must be non-null because it is bound directly; when it is
     * false, unit 7 keeps whatever was bound there last.
     */
    public void setTextures(Texture base, Texture overlay, Color color, boolean animation) {
        texture = base;
        secondaryTexture = overlay;
        tint = color;
        if (animation) {
            overlay.bind(7);
            // Restoring unit 0 matters because later texture binds go to the active unit; leaving
            // unit 7 active would let them replace the overlay.
            Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        }
    }

    public void setTexturesNoTint(Texture base, Texture overlay, boolean animation) {
        texture = base;
        secondaryTexture = overlay;
        if (animation) {
            overlay.bind(7);
            Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Without both textures, only the plain image is drawn.
        if ( texture != null && secondaryTexture != null) {
            if (!hideBase) {
                // The plain pass uses white at the parent alpha and is skipped when hideBase is
                // set.
                batch.setColor(1, 1, 1, parentAlpha);
                batch.draw(texture, getX() + borderSize, getY() + borderSize, getWidth() - borderSize * 2, getHeight() - borderSize * 2);
            }
            if (shader != null) {
                batch.setShader(shader);
            }

            // In the shader pass the vertex colour alpha is zero; the parent alpha reaches the
            // shader separately as u_alpha.
            batch.setColor(1f, 1f, 1f, 0f);
            // The uniforms are set after setShader, while the batch has that program in use.
            shader.setUniformi("u_texture2", 7);
            shader.setUniformf("u_alpha", parentAlpha);
            batch.draw(texture, getX() + borderSize, getY() + borderSize, getWidth() - borderSize * 2, getHeight() - borderSize * 2);
            batch.setShader(null);
        }
    }

    public boolean isHideBase() {
        return hideBase;
    }

    public void setHideBase(boolean hideBase) {
        this.hideBase = hideBase;
    }

    /**
     * Inset applied on each side in both passes; for example, width 100 with border 5 draws 90
     * wide starting at getX() + 5.
     */
    public void setBorderSize(float borderSize) {
        this.borderSize = borderSize;
    }
}
