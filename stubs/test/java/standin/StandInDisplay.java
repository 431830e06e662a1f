// Stand-in for the device's display: it does what GLSurfaceView's GL thread does on a device, calling
// the game's renderer with a GL10 that answers only its version. Nothing draws pixels.
package standin;

import android.opengl.GLSurfaceView;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class StandInDisplay {
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    /** Creates the surface at width x height, which runs the game's create. */
    public static void show(int width, int height) {
        renderer().onSurfaceCreated(GL, null);
        renderer().onSurfaceChanged(GL, width, height);
    }

    /**
     * Runs on the caller's thread, not on a separate GL thread.
     */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            renderer().onDrawFrame(GL);
        }
    }

    private static GLSurfaceView.Renderer renderer() {
        return (GLSurfaceView.Renderer) Gdx.graphics;
    }
}
