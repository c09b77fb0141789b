/*
 * Draws one image's grey layer, a grid and one to four number layers as passes over a single mesh.
 * The number of number layers depends on palette size. The constructor loads the textures, builds
 * the mesh and sets up the shaders, and texture units 1 to 6 are bound once there. draw binds the
 * grey image to unit 0 each frame and renders every pass with the camera's combined matrix.
 * refreshSelection pushes the checked label's palette key into the selection shader after the
 * checked colour changes.
 */
package render.gallery;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import app.editor.EditorScreen;
import app.ui.MeshFactory;
import app.ui.ScreenScale;
import app.ui.ShaderLoader;

import com.badlogic.gdx.Gdx;

public class SelectorActor extends Actor {
    private Mesh mesh;
    private ZoomCamera camera;
    private String imageKey;
    private Texture greyTexture, numbers1Texture, numbers2Texture, numbers3Texture, numbers4Texture, maskTexture, gridTexture;
    private ShaderProgram selectShader, gridShader;
    private ShaderProgram numberShader1, numberShader2, numberShader3, numberShader4;
    private ColorPalette palette;
    /**
     * Tile size given at construction. It becomes the first u_select component of the grid and
     * number shaders.
     */
    private float cellSize;

    public SelectorActor(ZoomCamera camera, ColorPalette selectedPalette, String key, float tileSize) {
        super();
        this.camera = camera;
        this.palette = selectedPalette;
        this.imageKey = key;
        this.cellSize = tileSize;
        // For example, a 1080x1920 screen gives y = 1152 - 540 = 612, which is half a screen width
        // below 60% of the height.
        setPosition(0, ScreenScale.screenHeight * 0.6f - ScreenScale.screenWidth / 2f);

        loadTextures();
    }

    private void loadNumberTextures() {
        // The true argument builds mipmaps, which the MipMapLinearLinear filter samples. Repeat
        // wrap makes texture coordinates beyond 0..1 repeat the texture.
        numbers1Texture = new Texture(Gdx.files.internal("numbers/numbers_1.tga"), true);
        numbers1Texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.MipMapLinearLinear);
        numbers1Texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        numbers2Texture = new Texture(Gdx.files.internal("numbers/numbers_2.tga"), true);
        numbers2Texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.MipMapLinearLinear);
        numbers2Texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        numbers3Texture = new Texture(Gdx.files.internal("numbers/numbers_3.tga"), true);
        numbers3Texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.MipMapLinearLinear);
        numbers3Texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        numbers4Texture = new Texture(Gdx.files.internal("numbers/numbers_4.tga"), true);
        numbers4Texture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.MipMapLinearLinear);
        numbers4Texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    private void loadTextures() {
        // The grey image and mask are chosen by the image key and loaded without mipmaps.
        greyTexture = new Texture(Gdx.files.internal("greys/" + imageKey + ".png"));
        maskTexture = new Texture(Gdx.files.internal("masks/" + imageKey + ".tga"));
        gridTexture = new Texture(Gdx.files.internal("numbers/grid.png"), true);
        gridTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.MipMapLinearLinear);
        gridTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        // The order matters: setupShaders binds the number textures and the mask, so they must
        // already exist.
        loadNumberTextures();
        createMesh();
        setupShaders();
    }

    private void setupShaders() {
        selectShader = ShaderLoader.loadShader("modulo/sel.drw", "modulo/sel.frg", false);
        gridShader = ShaderLoader.loadShader("modulo/grid.drw", "modulo/grid.frg", false);

        // The unit layout is 0 for the grey image (bound in draw), 1 for the mask, 2 for the grid
        // and 3 to 6 for number layers 1 to 4. These bindings are made only here, so anything else
        // bound to units 1 to 6 later changes what the shaders sample.
        numbers4Texture.bind(6);
        numbers3Texture.bind(5);
        numbers2Texture.bind(4);
        numbers1Texture.bind(3);

        gridTexture.bind(2);
        maskTexture.bind(1);

        selectShader.begin();
        selectShader.setUniformi("u_texture", 0);
        // The value is the mean-grey key of the palette colour at the checked label button's
        // index. EditorScreen.labelButtons must therefore exist, and its checked index must lie
        // inside the palette.
        selectShader.setUniformf("u_select", palette.getColorKey(EditorScreen.labelButtons.getCheckedIndex()));
        selectShader.end();


        gridShader.begin();
        gridShader.setUniformi("u_texture", 2);
        gridShader.end();

        // one number layer per four palette colours
        if (palette.size() > 8) {
            numberShader1 = ShaderLoader.loadShader("modulo/num.drw", "modulo/num_x4.frg", false);
            numberShader2 = ShaderLoader.loadShader("modulo/num.drw", "modulo/num_x4.frg", false);
            numberShader3 = ShaderLoader.loadShader("modulo/num.drw", "modulo/num_x4.frg", false);
            numberShader1.begin();
            numberShader1.setUniformi("u_texture", 3);
            numberShader1.setUniformi("u_texture_mask", 1);
            // The second and third u_select components give each layer a distinct offset pair:
            // (0,0), (0.5,0), (0,0.5) and (0.5,0.5) for layers 1 to 4.
            numberShader1.setUniformf("u_select", new Vector3(cellSize, 0, 0));
            numberShader1.end();

            numberShader2.begin();
            numberShader2.setUniformi("u_texture", 4);
            numberShader2.setUniformi("u_texture_mask", 1);
            numberShader2.setUniformf("u_select", new Vector3(cellSize, 0.5f, 0));
            numberShader2.end();

            numberShader3.begin();
            numberShader3.setUniformi("u_texture", 5);
            numberShader3.setUniformi("u_texture_mask", 1);
            numberShader3.setUniformf("u_select", new Vector3(cellSize, 0f, 0.5f));
            numberShader3.end();

            if (palette.size() > 12) {
                numberShader4 = ShaderLoader.loadShader("modulo/num.drw", "modulo/num_x4.frg", false);
                numberShader4.begin();
                numberShader4.setUniformi("u_texture", 6);
                numberShader4.setUniformi("u_texture_mask", 1);
                numberShader4.setUniformf("u_select", new Vector3(cellSize, 0.5f, 0.5f));
                numberShader4.end();
            }
        } else if (palette.size() > 4 && palette.size() <= 8) {
            numberShader1 = ShaderLoader.loadShader("modulo/num.drw", "modulo/num_x2.frg", false);
            numberShader2 = ShaderLoader.loadShader("modulo/num.drw", "modulo/num_x2.frg", false);
            numberShader1.begin();
            numberShader1.setUniformi("u_texture", 3);
            numberShader1.setUniformi("u_texture_mask", 1);
            numberShader1.setUniformf("u_select", new Vector3(cellSize, 0, 0));
            numberShader1.end();

            numberShader2.begin();
            numberShader2.setUniformi("u_texture", 4);
            numberShader2.setUniformi("u_texture_mask", 1);
            numberShader2.setUniformf("u_select", new Vector3(cellSize, 0.5f, 0));
            numberShader2.end();
        } else if (palette.size() <= 4) {
            // The single-layer shader gets only its two texture units and no u_select value here.
            numberShader1 = ShaderLoader.loadShader("modulo/num.drw", "modulo/num_x1.frg", false);
            numberShader1.begin();
            numberShader1.setUniformi("u_texture", 3);
            numberShader1.setUniformi("u_texture_mask", 1);
            numberShader1.end();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Standard alpha blending lays each later pass over the earlier ones.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // Unit 0, unlike units 1 to 6, is bound on every draw. The selection shader samples it as
        // u_texture.
        greyTexture.bind(0);

        selectShader.begin();
        selectShader.setUniformMatrix("u_projTrans", camera.combined);
        mesh.render(selectShader, GL20.GL_TRIANGLES);
        selectShader.end();

        gridShader.begin();
        gridShader.setUniformMatrix("u_projTrans", camera.combined);
        // The grid receives the tile size and the camera's low-zoom fade. The fade is 0 at zoom
        // 0.625 or below and reaches 1 at zoom 1.
        gridShader.setUniformf("u_select", new Vector2(cellSize, camera.getLowZoomFade()));
        mesh.render(gridShader, GL20.GL_TRIANGLES);
        gridShader.end();

        // numberShader1 is not null-checked because the three branches in setupShaders cover every
        // palette size. Layers 2 to 4 are checked because they exist only for larger palettes.
        numberShader1.begin();
        numberShader1.setUniformMatrix("u_projTrans", camera.combined);
        mesh.render(numberShader1, GL20.GL_TRIANGLES);
        numberShader1.end();

        if (numberShader2 != null) {
            numberShader2.begin();
            numberShader2.setUniformMatrix("u_projTrans", camera.combined);
            mesh.render(numberShader2, GL20.GL_TRIANGLES);
            numberShader2.end();
        }

        if (numberShader3 != null) {
            numberShader3.begin();
            numberShader3.setUniformMatrix("u_projTrans", camera.combined);
            mesh.render(numberShader3, GL20.GL_TRIANGLES);
            numberShader3.end();
        }

        if (numberShader4 != null) {
            numberShader4.begin();
            numberShader4.setUniformMatrix("u_projTrans", camera.combined);
            mesh.render(numberShader4, GL20.GL_TRIANGLES);
            numberShader4.end();
        }

        Gdx.gl.glDisable(GL20.GL_BLEND);
        // ShaderProgram.end() no longer unbinds: unbind here, or the stage batch's next matrix
        // update sets its u_texture unit on the last number layer.
        Gdx.gl.glUseProgram(0);
    }

    /**
     * Updates only the selection uniform; grid and number settings stay as set at construction.
     */
    public void refreshSelection() {
        selectShader.begin();
        selectShader.setUniformf("u_select", palette.getColorKey(EditorScreen.labelButtons.getCheckedIndex()));
        selectShader.end();
    }

    private void createMesh() {
        mesh = MeshFactory.create();
    }
}
