// Stand-in for the device's GPU: GLES20's natives do nothing under Robolectric, so every shader
// compiles and every program links, with no active attributes or uniforms and no extensions.
package standin;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 extends org.robolectric.shadows.ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Any other query, such as the info log length, reads 0.
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return "";
    }
}
