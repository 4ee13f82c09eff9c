/*
 * Stand-in for android-all's EGLContext, whose getEGL() loads the native EGLImpl, which can't
 * load here. It sits ahead of android-all on the test class path; getEGL() returns an EGL with
 * no GPU behind it that reports one config, which is all the libGDX backend asks of it.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new StandInEGL();

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();

    private static class StandInEGL implements EGL10 {
        @Override
        public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] numConfig) {
            if (configs != null && size > 0) {
                configs[0] = new EGLConfig() {
                };
            }
            numConfig[0] = 1;
            return true;
        }

        @Override
        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
            return false;
        }

        @Override
        public EGLContext eglGetCurrentContext() {
            return EGL_NO_CONTEXT;
        }

        @Override
        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return EGL_NO_DISPLAY;
        }

        @Override
        public boolean eglInitialize(EGLDisplay display, int[] version) {
            return true;
        }

        @Override
        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }
    }
}
