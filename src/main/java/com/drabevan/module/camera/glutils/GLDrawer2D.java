/*
 * Compiles and links a one-texture shader program in the constructor. Each draw binds an external
 * OES texture and renders it as a four-vertex triangle strip that fills clip space. The MVP matrix
 * is held as a copied field that starts as identity, while the texture matrix is passed with each
 * draw, so a SurfaceTexture's transform can change every frame. The static createTexture and
 * deleteTexture manage the texture ids that draw consumes.
 */
package com.drabevan.module.camera.glutils;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws an external (SurfaceTexture) texture over the whole viewport with OpenGL ES 2.0, through the
 * model-view-projection matrix set on it and the texture matrix given with each draw. Written from the
 * callers in CameraDeviceGLView; it must be made and used on the GL thread.
 */
public class GLDrawer2D {

    /**
     * Transforms positions by uMVPMatrix and texture coordinates by uTexMatrix, and passes only xy
     * to the fragment stage.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "attribute highp vec4 aPosition;\n"
            + "attribute highp vec4 aTextureCoord;\n"
            + "varying highp vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * aPosition;\n"
            + "  vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";
    /**
     * samplerExternalOES requires the GL_OES_EGL_image_external extension, which is why textures
     * are bound to GL_TEXTURE_EXTERNAL_OES and not to GL_TEXTURE_2D.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "varying highp vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";
    /**
     * Four 2D corners in strip order (top-right, top-left, bottom-right, bottom-left), which cover
     * the whole -1..1 clip square as two triangles.
     */
    private static final float[] VERTICES = {1.0f, 1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, -1.0f};
    /**
     * Paired one-to-one with VERTICES, mapping each clip corner to the matching corner of the 0..1
     * texture square.
     */
    private static final float[] TEXCOORD = {1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};

    /**
     * Direct buffers in native byte order, so glVertexAttribPointer can read them from client
     * memory.
     */
    private final FloatBuffer vertices = asBuffer(VERTICES);
    private final FloatBuffer texCoords = asBuffer(TEXCOORD);
    private final float[] mvpMatrix = new float[16];
    private final int program;
    private final int positionLoc;
    private final int textureCoordLoc;
    private final int mvpMatrixLoc;
    private final int texMatrixLoc;

    public GLDrawer2D() {
        // Compiles and links here, so a GL context must already be current on the calling thread
        // when a drawer is constructed.
        program = loadShader(VERTEX_SHADER, FRAGMENT_SHADER);
        GLES20.glUseProgram(program);
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    /** Copies the 4x4 matrix that starts at offset; it applies to the draws from now on. */
    public void setMvpMatrix(float[] matrix, int offset) {
        // Copies 16 floats, so the caller may reuse its array afterwards. An offset beyond length
        // minus 16 throws ArrayIndexOutOfBoundsException.
        System.arraycopy(matrix, offset, mvpMatrix, 0, 16);
    }

    /** Draws the external texture texId with the texture matrix texMatrix (a SurfaceTexture's transform). */
    public void draw(int texId, float[] texMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        // A stride of 8 bytes is two floats per vertex, matching the two-component layout of both
        // arrays.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
        // Four vertices as a triangle strip make two triangles, covering the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Unbinds the texture and the program afterwards, so no state from this draw stays bound
        // for the next GL call.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
    }

    /** A new external texture for a SurfaceTexture, linear filtered and clamped. */
    public static int createTexture() {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // The caller owns this id and releases it with deleteTexture.
        return tex[0];
    }

    public static void deleteTexture(int texId) {
        GLES20.glDeleteTextures(1, new int[]{texId}, 0);
    }

    private static int loadShader(String vertexSource, String fragmentSource) {
        int vs = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vs, vertexSource);
        GLES20.glCompileShader(vs);
        int fs = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fs, fragmentSource);
        GLES20.glCompileShader(fs);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        return program;
    }

    private static FloatBuffer asBuffer(float[] values) {
        // Four bytes per float; the eight values of VERTICES, for example, allocate 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // flip moves the position back to 0, so GL reads from the first value.
        buffer.put(values).flip();
        return buffer;
    }
}
