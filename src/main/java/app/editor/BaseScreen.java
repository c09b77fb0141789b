package app.editor;

import gdx.Screen;

/**
 * No-op lifecycle hooks, so subclasses override only what they need.
 */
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
    public void d() {
    }
}
