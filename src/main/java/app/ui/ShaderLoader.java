package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;

public final class ShaderLoader {

    private ShaderLoader() {
    }

    /**
     * Compiles a vertex and a fragment shader from the internal assets. With pedantic false,
     * setting a uniform the program does not use is ignored. A program that fails to compile
     * throws with its log.
     */
    public static ShaderProgram loadShader(String vertexPath, String fragmentPath, boolean pedantic) {
        ShaderProgram.pedantic = pedantic;
        ShaderProgram shader = new ShaderProgram(Gdx.files.internal(vertexPath), Gdx.files.internal(fragmentPath));
        if (!shader.isCompiled()) {
            throw new GdxRuntimeException(vertexPath + " / " + fragmentPath + ": " + shader.getLog());
        }
        return shader;
    }
}
