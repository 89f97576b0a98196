package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL context, whose real class init is native; EGL10 builds one as
 * EGL_NO_CONTEXT.
 */
public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
