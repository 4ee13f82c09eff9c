/*
 * Stand-in for the phone's display surface and the GL thread that draws on it, neither of which
 * exists under Robolectric: it starts the surface on the launcher's AndroidGraphics at 1080x1920
 * with a GL10 that reports OpenGL ES 2.0, draws frames in wall-clock time (idling the main looper
 * after each, as the phone would run its messages), and sends taps and keys to the game's view.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class StandInDisplay {
    public static final int WIDTH = 1080, HEIGHT = 1920;
    private static final long FRAME_MILLIS = 16;

    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                    return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
                }
                return null;
            });

    private final AndroidApplication app;

    public StandInDisplay(AndroidApplication app) {
        this.app = app;
        graphics().onSurfaceCreated(GL, new EGLConfig() {
        });
        graphics().onSurfaceChanged(GL, WIDTH, HEIGHT);
    }

    /** The launcher's current graphics: each initializeForView makes a new one. */
    private AndroidGraphics graphics() {
        return (AndroidGraphics) app.getGraphics();
    }

    public void frame() {
        graphics().onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(FRAME_MILLIS);
    }

    public void frames(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) frame();
    }

    /** Draws frames until the condition holds; false if it doesn't within the time. */
    public boolean framesUntil(BooleanSupplier condition, float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            frame();
        }
        return true;
    }

    /** A tap at a screen point, in pixels from the top left. */
    public void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    public void key(int keyCode) {
        View view = graphics().getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    private void touch(MotionEvent event) {
        graphics().getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }
}
