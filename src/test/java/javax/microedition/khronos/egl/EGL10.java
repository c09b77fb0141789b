package javax.microedition.khronos.egl;

/**
 * Test-only stand-in for the device's EGL 1.0 interface (see EGLContext): the members libGDX's
 * Android backend calls while it starts, without the platform's native constants.
 */
public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;
    EGLContext EGL_NO_CONTEXT = null;
    EGLDisplay EGL_NO_DISPLAY = null;
    EGLSurface EGL_NO_SURFACE = null;

    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

    boolean eglTerminate(EGLDisplay display);
}
