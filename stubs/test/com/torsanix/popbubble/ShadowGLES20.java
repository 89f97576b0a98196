package com.torsanix.popbubble;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL ES 2.0 renderer, whose calls do nothing under Robolectric:
 * answers what libGDX checks, with a version, shader and program names, and success. Nothing is
 * drawn.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {
    @Implementation
    protected static String glGetString(int name) {
        return "OpenGL ES 2.0";
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return 1;
    }

    @Implementation
    protected static int glCreateProgram() {
        return 1;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(0, 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(0, 1);
    }
}
