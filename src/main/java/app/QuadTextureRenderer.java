/*
 * Holds the vertex data and GL state for drawing a textured quad, and provides shader compile and
 * GL error check helpers. The constructor fills a native-order float buffer with interleaved
 * positions and texture coordinates and sets the texture matrix to identity. loadShader and
 * checkGlError call GLES20, so they need a current GL context on the calling thread.
 */
package app;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class QuadTextureRenderer {
    // Four vertices, each x, y, z followed by u, v.
    private static final float[] VERTICES = {-1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    int program;
    int positionHandle;
    int texCoordHandle;
    int mvpMatrixHandle;
    int texMatrixHandle;
    float[] mvpMatrix = new float[16];
    float[] texMatrix = new float[16];
    int textureId = -12345;
    int drawCount = 0;
    FloatBuffer vertexBuffer;

    public QuadTextureRenderer(int i) {
        // 20 floats at 4 bytes each make an 80-byte direct buffer, in native order so GL can read
        // it directly.
        this.vertexBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at 20, and resetting it to 0 lets reads start at the first
        // vertex.
        this.vertexBuffer.put(VERTICES).position(0);
        Matrix.setIdentityM(this.texMatrix, 0);
    }

    static int loadShader(int shaderType, String source) {
        int glCreateShader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(glCreateShader, source);
        GLES20.glCompileShader(glCreateShader);
        int[] compileStatus = new int[1];
        // 35713 is GL_COMPILE_STATUS
        GLES20.glGetShaderiv(glCreateShader, 35713, compileStatus, 0);
        // A nonzero status means the shader compiled; otherwise it is deleted and 0, GL's id for
        // no object, is returned.
        if (compileStatus[0] != 0) {
            return glCreateShader;
        }
        GLES20.glDeleteShader(glCreateShader);
        return 0;
    }

    public static void checkGlError(String str) {
        int glGetError = GLES20.glGetError();
        // glGetError returns one pending error per call, and any nonzero code throws with the
        // caller's tag.
        if (glGetError != 0) {
            throw new RuntimeException(str + ": glError " + glGetError);
        }
    }
}
