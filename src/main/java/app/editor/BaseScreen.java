/*
 * Base libGDX Screen with empty resize, pause, resume, hide and dispose, so subclasses override
 * only what they need; show and render stay abstract.
 */
package app.editor;

import com.badlogic.gdx.Screen;

public abstract class BaseScreen implements Screen {
    @Override
    public void resize(int safeWidth, int safeHeight) {
    }
    @Override
    public void pause() {
    }
    @Override
    public void resume() {
    }
    @Override
    public void hide() {
    }
    @Override
    public void dispose() {
    }
}
