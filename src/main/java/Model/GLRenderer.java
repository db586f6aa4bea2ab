package Model;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a pointer (a triangle) turned to the heading given by rotate(). OpenGlActivity sets no EGL
 * client version, so this draws with the default OpenGL ES 1.x context.
 */
public class GLRenderer implements GLSurfaceView.Renderer {
    private final FloatBuffer vertices;
    /**
     * Written on the UI thread by rotate and read on the GL thread in onDrawFrame.
     */
    private volatile float angle;

    public GLRenderer(Context context) {
        // Three vertices given as x, y, z: the tip at the top and two base corners below.
        float[] coords = {0f, 0.6f, 0f, -0.3f, -0.4f, 0f, 0.3f, -0.4f, 0f};
        // glVertexPointer needs a direct buffer in native byte order; 4 bytes per float.
        vertices = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put advances the position, so it is reset to 0 for GL to read from the start.
        vertices.put(coords).position(0);
    }

    /** Turns the pointer to the given heading in degrees (clockwise). */
    public void rotate(float degree) {
        angle = degree;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(1f, 1f, 1f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Keeps the pointer's shape on a non-square view: 1080x1920 gives ratio 0.5625, an x range
        // of ±0.5625. A height of 0 falls back to 1 instead of dividing by zero.
        float ratio = height == 0 ? 1f : (float) width / height;
        gl.glOrthof(-ratio, ratio, -1f, 1f, -1f, 1f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Reset every frame so rotations do not accumulate.
        gl.glLoadIdentity();
        // glRotatef turns counter-clockwise for positive angles, so the angle is negated to turn
        // clockwise.
        gl.glRotatef(-angle, 0f, 0f, 1f);
        gl.glColor4f(0.9f, 0.2f, 0.2f, 1f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 3);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
