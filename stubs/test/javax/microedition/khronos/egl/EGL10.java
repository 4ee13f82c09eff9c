/*
 * Stand-in for android-all's EGL10, whose constants are native EGL objects that can't load here:
 * the object constants are plain objects, and the methods are those the libGDX backend calls.
 * Its int constants are compiled into their callers, so none are needed at run time.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = new Object();
    EGLDisplay EGL_NO_DISPLAY = new EGLDisplay() {
    };
    EGLContext EGL_NO_CONTEXT = new EGLContext() {
        @Override
        public GL getGL() {
            return null;
        }
    };
    EGLSurface EGL_NO_SURFACE = new EGLSurface() {
    };

    boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] numConfig);

    boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);

    EGLContext eglGetCurrentContext();

    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] version);

    boolean eglTerminate(EGLDisplay display);
}
