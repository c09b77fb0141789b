package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in for the device's EGL, which Robolectric cannot run (its native EGLImpl).
 * getEGL() answers with one config, so libGDX's Android backend finds OpenGL ES 2.0 and starts;
 * no display or GL context is ever made.
 */
public abstract class EGLContext {
    private static final EGL10 EGL_INSTANCE = new EGL10() {
        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return null;
        }

        public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
            return true;
        }

        public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
            numConfig[0] = 1;
            return true;
        }

        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }
    };

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
