package com.torsanix.popbubble;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stand-in for the device's GL thread and 480x800 touch screen, which Robolectric does not run:
 * creates the surface, draws frames on Robolectric's clock, and dispatches taps and keys on the
 * libGDX view, which reach the game in the next frame.
 */
public class Device {
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
    private final AndroidGraphics graphics;
    private final View view;

    public Device(AndroidApplication app) {
        graphics = (AndroidGraphics) app.getGraphics();
        view = graphics.getView();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 480, 800);
        frame();
    }

    /** Draws a frame every 16 ms for millis. */
    public void run(long millis) {
        for (long time = 0; time < millis; time += 16) {
            frame();
        }
    }

    private void frame() {
        ShadowLooper.idleMainLooper(16, MILLISECONDS);
        graphics.onDrawFrame(GL);
    }

    /** Touches and releases the screen at (x, y) pixels from the top-left. */
    public void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    public void key(int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }
}
