/*
 * Draws decoded video frames, with an optional bitmap watermark on top, onto an encoder's input
 * Surface using EGL and OpenGL ES 2.0. The decoder writes into a Surface backed by a
 * SurfaceTexture bound to an external OES texture. Each render latches the newest image, draws it
 * as a full-screen quad, blends the watermark quad over it, stamps a presentation time and swaps
 * buffers to the encoder surface. All EGL and GL calls run on one HandlerThread: initialize,
 * setWatermark and release post their work there and block on a CountDownLatch, while renderFrame
 * posts and returns at once. initialize must run first, and release tears everything down and ends
 * the thread.
 */
package com.drabevan.module.player.transcoder

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.CountDownLatch

/**
 * 视频水印渲染器，使用OpenGL在Surface上渲染视频帧和水印
 * 内部管理专用渲染线程，异步渲染编解码帧
 */
class WatermarkRenderer {
    /**
     * Both programs share the vertex shader, which passes the position and texture coordinate
     * through unchanged.
     */
    companion object {
        private const val TAG = "WatermarkRenderer"

        // 着色器代码
        private const val VERTEX_SHADER = """
            #version 100
            attribute vec4 aPosition;
            attribute vec2 aTextureCoord;
            varying vec2 vTextureCoord;
            void main() {
                gl_Position = aPosition;
                vTextureCoord = aTextureCoord;
            }
        """

        /**
         * SurfaceTexture images can only be sampled from a GL_TEXTURE_EXTERNAL_OES texture, so
         * this shader needs the OES extension and samplerExternalOES.
         */
        private const val FRAGMENT_SHADER_VIDEO = """
            #version 100
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform samplerExternalOES uTexture;
            void main() {
                gl_FragColor = texture2D(uTexture, vTextureCoord);
            }
        """

        /**
         * Only the alpha channel is scaled. With the blend function set in renderWatermark, a
         * uAlpha of 0.5 on an opaque pixel gives a half-and-half mix with the video.
         */
        private const val FRAGMENT_SHADER_WATERMARK = """
            #version 100
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform sampler2D uTexture;
            uniform float uAlpha;
            void main() {
                vec4 color = texture2D(uTexture, vTextureCoord);
                gl_FragColor = vec4(color.rgb, color.a * uAlpha);
            }
        """
    }

    // OpenGL相关
    private var eglDisplay: EGLDisplay? = null
    /**
     * The EGL handles are created in setupEGL on the render thread and set back to null in
     * release.
     */
    private var eglContext: EGLContext? = null
    private var eglSurface: EGLSurface? = null
    /**
     * For program and texture ids, 0 means "not created". release checks for nonzero values, so a
     * second release call skips work that was already done.
     */
    private var videoShaderProgram: Int = 0
    private var watermarkShaderProgram: Int = 0
    private var videoTextureId: Int = 0
    /**
     * This id is generated in setupGL, so it is nonzero from initialization on. In practice,
     * whether the watermark is drawn depends on watermarkVertexBuffer.
     */
    private var watermarkTextureId: Int = 0
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * This Surface is handed to the decoder; frames queued into it reach surfaceTexture.
     */
    private var surface: Surface? = null
    /**
     * Must be a valid Surface when setupEGL runs, because the EGL window surface is built on top
     * of it.
     */
    private var outputSurface: Surface? = null // 保存输出Surface，用于创建EGL窗口表面

    // 渲染线程相关
    private var renderThread: HandlerThread? = null
    /**
     * Stays null before initialize and after release; every post goes through ?., so calls made
     * then do nothing.
     */
    private var renderHandler: Handler? = null

    // 顶点数据
    private lateinit var videoVertexBuffer: FloatBuffer
    /**
     * Shared by the video and watermark passes, so both quads map the full texture.
     */
    private lateinit var textureCoordBuffer: FloatBuffer
    /**
     * Null until setWatermark succeeds; rebuilt on each setWatermark call.
     */
    private var watermarkVertexBuffer: FloatBuffer? = null

    // 视频尺寸
    private var videoWidth: Int = 0
    /**
     * Used for the viewport, the SurfaceTexture buffer size and the watermark aspect correction.
     */
    private var videoHeight: Int = 0

    // 水印透明度 (0.0-1.0)
    private var watermarkAlpha: Float = 1.0f

    // 帧可用回调
    private var frameAvailableCallback: (() -> Unit)? = null

    /**
     * 初始化渲染器并返回供解码器输出的Surface
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     * @param outputSurface 编码器的输入Surface
     * @return 解码器的输出Surface，失败时为null
     */
    fun initialize(videoWidth: Int, videoHeight: Int, outputSurface: Surface): Surface? {
        // Stored before posting because the render thread reads these fields during setup.
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        this.outputSurface = outputSurface

        try {
            // 创建渲染线程
            renderThread = HandlerThread("WatermarkRenderThread").apply {
                start()
            }
            // Binding the Handler to this looper makes every posted block run on the thread that
            // owns the EGL context.
            renderHandler = Handler(renderThread!!.looper)

            // Blocks the caller until setup on the render thread has finished, whether it
            // succeeded or failed.
            val countDownLatch = CountDownLatch(1)
            // Written on the render thread and read after await(); countDown/await orders these
            // writes before the reads.
            var resultSurface: Surface? = null
            var initError: Throwable? = null

            // 在渲染线程中初始化OpenGL相关资源
            renderHandler?.post {
                try {
                    // Order matters: the context must be current before any GL call, and
                    // setupVideoSurface needs videoTextureId from setupGL.
                    setupEGL()
                    setupGL()
                    setupVideoSurface()
                    resultSurface = surface
                    Log.d(TAG, "\u6e32\u67d3\u5668\u521d\u59cb\u5316\u6210\u529f: ${videoWidth}x${videoHeight}")
                } catch (e: Exception) {
                    initError = e
                    Log.e(TAG, "\u6e32\u67d3\u5668\u521d\u59cb\u5316\u5931\u8d25", e)
                } finally {
                    // Counting down in finally means await() returns even when setup throws.
                    countDownLatch.countDown()
                }
            }

            // 等待初始化完成
            countDownLatch.await()

            if (initError != null) {
                // Rethrown so the outer catch below runs release and returns null.
                throw initError!!
            }

            return resultSurface
        } catch (e: Exception) {
            // Any failure, including an interrupted await, tears down whatever was partly created
            // and quits the thread.
            Log.e(TAG, "\u6e32\u67d3\u5668\u521d\u59cb\u5316\u5931\u8d25", e)
            release()
            return null
        }
    }

    /**
     * 渲染一帧视频，使用当前时间戳
     */
    fun renderFrame() {
        // Uses the monotonic clock rather than a decoder timestamp: 5_000_000_000 ns becomes
        // 5_000_000 µs.
        renderFrame(System.nanoTime() / 1000) // 默认使用当前时间戳
    }

    /**
     * 渲染一帧视频并指定时间戳
     * @param timestampUs 时间戳（微秒）
     */
    fun renderFrame(timestampUs: Long) {
        // Asynchronous: the frame is drawn later, in order with other posted work, on the render
        // thread.
        renderHandler?.post {
            performRender(timestampUs)
        }
    }

    /**
     * 执行实际的渲染操作
     */
    private fun performRender() {
        performRender(System.nanoTime() / 1000) // 默认使用当前时间戳
    }

    /**
     * 执行实际的渲染操作并带上时间戳 - 必须在OpenGL线程中执行
     */
    private fun performRender(timestampUs: Long) {
        // 确保EGL上下文在当前线程可用
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            // If the context cannot be made current, the frame is skipped before updateTexImage,
            // so no image is latched and nothing is swapped. updateTexImage needs this context
            // current because it writes into videoTextureId.
            Log.e(TAG, "\u65e0\u6cd5\u6fc0\u6d3bEGL\u4e0a\u4e0b\u6587\uff0c\u9519\u8bef\u7801: 0x" + Integer.toHexString(EGL14.eglGetError()))
            return
        }

        // 更新纹理
        surfaceTexture?.updateTexImage()

        // 清除缓冲区（用黑色背景填充）
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // 1. 渲染视频帧
        renderVideo()

        // 2. 如果有水印内容，渲染水印
        if (watermarkTextureId != 0 && watermarkVertexBuffer != null) {
            // Drawn after the video so the blend composites the watermark over the frame just
            // drawn.
            renderWatermark()
        }

        // 设置时间戳（纳秒）
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, timestampUs * 1000)

        // 交换缓冲区
        if (!EGL14.eglSwapBuffers(eglDisplay, eglSurface)) {
            // The presentation time set just above converts µs to ns (33_333 µs becomes 33_333_000
            // ns) and applies to this swap. A failed swap is only logged.
            Log.e(TAG, "\u4ea4\u6362\u7f13\u51b2\u533a\u5931\u8d25\uff0c\u9519\u8bef\u7801: 0x" + Integer.toHexString(EGL14.eglGetError()))
        }

        Log.v(TAG, "\u6e32\u67d3\u5b8c\u6210\uff0cPTS: ${timestampUs}us")
    }

    /**
     * 统一的着色器编译和链接方法
     */
    private fun createShaderProgram(vertexSource: String, fragmentSource: String): Int {
        // Both shaders are compiled first; any compile or link error throws, and during initialize
        // that ends in release.
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)

        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)

        // 检查链接状态
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        // The failed program is deleted before throwing, so no program id leaks.
        if (linkStatus[0] == 0) {
            val error = GLES20.glGetProgramInfoLog(program)
            GLES20.glDeleteProgram(program)
            throw RuntimeException("\u7740\u8272\u5668\u7a0b\u5e8f\u94fe\u63a5\u5931\u8d25: $error")
        }

        return program
    }

    /**
     * 加载单个着色器
     */
    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)

        // 检查编译状态
        val compileStatus = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
        // The failed shader is deleted; the info log goes into the exception message.
        if (compileStatus[0] == 0) {
            val error = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw RuntimeException("\u7740\u8272\u5668\u7f16\u8bd1\u5931\u8d25: $error")
        }

        return shader
    }

    /**
     * 渲染视频帧 - 必须在OpenGL线程中调用
     */
    private fun renderVideo() {
        // Locations are looked up by name on every frame, so the names must match the shader
        // source exactly.
        GLES20.glUseProgram(videoShaderProgram)

        // 获取attribute/uniform位置
        val aPosition = GLES20.glGetAttribLocation(videoShaderProgram, "aPosition")
        val aTextureCoord = GLES20.glGetAttribLocation(videoShaderProgram, "aTextureCoord")
        val uTexture = GLES20.glGetUniformLocation(videoShaderProgram, "uTexture")

        // 设置顶点属性
        GLES20.glEnableVertexAttribArray(aPosition)
        // Three floats per vertex and a stride of 0 match the tightly packed x,y,z layout of
        // videoVertexBuffer.
        GLES20.glVertexAttribPointer(aPosition, 3, GLES20.GL_FLOAT, false, 0, videoVertexBuffer)

        GLES20.glEnableVertexAttribArray(aTextureCoord)
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer)

        // 绑定视频纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // The target must be the external OES target to match samplerExternalOES; unit 0 matches
        // the uniform value set next.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, videoTextureId)
        GLES20.glUniform1i(uTexture, 0)

        // 绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // The arrays are disabled after each draw so the watermark pass starts from a known
        // attribute state.
        GLES20.glDisableVertexAttribArray(aPosition)
        GLES20.glDisableVertexAttribArray(aTextureCoord)
    }

    /**
     * 渲染水印 - 使用预设置的位置和样式
     */
    private fun renderWatermark() {
        // 启用混合
        GLES20.glEnable(GLES20.GL_BLEND)
        // The result is src × a + dst × (1 − a). A watermark pixel with alpha 1 and uAlpha 0.4
        // gives 0.4 watermark plus 0.6 video.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        GLES20.glUseProgram(watermarkShaderProgram)

        val aPosition = GLES20.glGetAttribLocation(watermarkShaderProgram, "aPosition")
        val aTextureCoord = GLES20.glGetAttribLocation(watermarkShaderProgram, "aTextureCoord")
        val uTexture = GLES20.glGetUniformLocation(watermarkShaderProgram, "uTexture")
        val uAlpha = GLES20.glGetUniformLocation(watermarkShaderProgram, "uAlpha")

        // 设置顶点属性
        GLES20.glEnableVertexAttribArray(aPosition)
        GLES20.glVertexAttribPointer(aPosition, 3, GLES20.GL_FLOAT, false, 0, watermarkVertexBuffer)

        GLES20.glEnableVertexAttribArray(aTextureCoord)
        // Top vertices use t = 0, where GLUtils uploads the bitmap's first row, so the watermark
        // appears upright.
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer)

        // 绑定水印纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, watermarkTextureId)
        GLES20.glUniform1i(uTexture, 0)
        // Re-sent on every draw, so a new value from setWatermark applies from the next frame.
        GLES20.glUniform1f(uAlpha, watermarkAlpha)

        // 绘制水印
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // Blending is switched off after this pass, so the next video quad overwrites the buffer
        // instead of blending into it.
        GLES20.glDisableVertexAttribArray(aPosition)
        GLES20.glDisableVertexAttribArray(aTextureCoord)

        // 禁用混合
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    /**
     * 初始化EGL
     */
    private fun setupEGL() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("\u65e0\u6cd5\u83b7\u53d6EGL\u663e\u793a")
        }

        val version = IntArray(2)
        // The major and minor EGL versions are written into version[0] and version[1].
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw RuntimeException("\u65e0\u6cd5\u521d\u59cb\u5316EGL")
        }

        // 选择EGL配置
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // The config is RGBA8888 with ES 2 rendering. EGL_RECORDABLE_ANDROID requests a config
        // whose surfaces can feed a video encoder.
        val configSpec = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGLExt.EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        )

        // At most one matching config is requested, into configs[0]; that config is used for both
        // the context and the surface.
        if (!EGL14.eglChooseConfig(eglDisplay, configSpec, 0, configs, 0, 1, numConfigs, 0)) {
            throw RuntimeException("\u65e0\u6cd5\u9009\u62e9EGL\u914d\u7f6e")
        }

        // 创建EGL上下文
        val contextSpec = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL14.EGL_NONE
        )
        // A standalone ES 2 context with no shared objects; every GL object in this class belongs
        // to it.
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextSpec, 0)
        if (eglContext == null) {
            throw RuntimeException("\u65e0\u6cd5\u521b\u5efaEGL\u4e0a\u4e0b\u6587")
        }

        // 创建EGL表面
        val surfaceSpec = intArrayOf(EGL14.EGL_NONE)
        // Buffers swapped on this surface go to outputSurface, the encoder input.
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], outputSurface, surfaceSpec, 0)
        if (eglSurface == null) {
            throw RuntimeException("\u65e0\u6cd5\u521b\u5efaEGL\u8868\u9762")
        }

        // 激活EGL上下文
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw RuntimeException("\u65e0\u6cd5\u6fc0\u6d3bEGL\u4e0a\u4e0b\u6587")
        }
    }

    /**
     * 初始化OpenGL资源
     */
    private fun setupGL() {
        // 创建着色器程序
        videoShaderProgram = createShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER_VIDEO)
        // Programs and textures are created here, while the context made current in setupEGL is
        // active on this thread.
        watermarkShaderProgram = createShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER_WATERMARK)

        // 创建纹理
        val textures = IntArray(2)
        // Both names come from one call: index 0 holds video, index 1 holds the watermark.
        GLES20.glGenTextures(2, textures, 0)
        videoTextureId = textures[0]
        watermarkTextureId = textures[1]

        // 设置视频纹理参数
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, videoTextureId)
        // External textures accept only NEAREST or LINEAR filtering; mipmap filters are not
        // allowed.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        // Set once here, covering videoWidth × videoHeight pixels; nothing later changes the
        // viewport.
        GLES20.glViewport(0, 0, videoWidth, videoHeight)

        // 启用混合（用于水印透明度）
        GLES20.glEnable(GLES20.GL_BLEND)
        // renderWatermark enables and disables blending around its own draw, so this state only
        // lasts until the first watermark pass.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        // 设置清除颜色为黑色
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)

        // 设置顶点数据
        setupVertexBuffers()

        Log.d(TAG, "OpenGL\u8bbe\u7f6e\u5b8c\u6210\uff0c\u652f\u6301\u900f\u660e\u6df7\u5408\uff0c\u6e05\u9664\u989c\u8272\u4e3a\u9ed1\u8272")
    }

    /**
     * 设置顶点缓冲区
     */
    private fun setupVertexBuffers() {
        // 视频顶点坐标（全屏）
        val videoVertices = floatArrayOf(
            -1.0f, -1.0f, 0.0f,  // 左下
            1.0f, -1.0f, 0.0f,   // 右下
            -1.0f, 1.0f, 0.0f,   // 左上
            1.0f, 1.0f, 0.0f     // 右上
        )
        // GL reads vertex data from native memory, so the buffer is direct and in native byte
        // order. 12 floats × 4 bytes make 48 bytes. position(0) rewinds after put, otherwise GL
        // would read from the end. The order bottom-left, bottom-right, top-left, top-right makes
        // a triangle strip covering −1..1.
        videoVertexBuffer = ByteBuffer.allocateDirect(videoVertices.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(videoVertices)
            .apply { position(0) }

        // 纹理坐标
        val textureCoords = floatArrayOf(
            0.0f, 1.0f,  // 左下
            1.0f, 1.0f,  // 右下
            0.0f, 0.0f,  // 左上
            1.0f, 0.0f   // 右上
        )
        // 8 floats make 32 bytes. t runs opposite to y: bottom vertices use t = 1.
        textureCoordBuffer = ByteBuffer.allocateDirect(textureCoords.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(textureCoords)
            .apply { position(0) }
    }

    /**
     * 设置视频表面为解码器输出目标
     */
    private fun setupVideoSurface() {
        // 创建SurfaceTexture
        surfaceTexture = SurfaceTexture(videoTextureId).apply {
            // Producer buffers default to the video size.
            setDefaultBufferSize(videoWidth, videoHeight)
            // The SurfaceTexture is created on the render thread, which has a Looper, so this
            // listener and the callback run on that thread; slow callbacks delay rendering.
            setOnFrameAvailableListener { 
                Log.v(TAG, "\u65b0\u89c6\u9891\u5e27\u53ef\u7528")
                // 通过回调通知有新帧可用
                frameAvailableCallback?.invoke()
            }
        }

        // 创建Surface供解码器使用
        surface = Surface(surfaceTexture)
    }

    /**
     * 释放所有资源
     */
    fun release() {
        // Cleanup is posted to the render thread because the GL and EGL objects must be deleted
        // where the context is current.
        try {
            // 在渲染线程中清理OpenGL资源
            val countDownLatch = CountDownLatch(1)
            // post returns null when there is no handler, and false when the looper has already
            // quit.
            val posted = renderHandler?.post {
                try {
                    // The decoder Surface and the SurfaceTexture are released first, then the GL
                    // objects while the context is still current, then the EGL objects.
                    surface?.release()
                    surface = null

                    surfaceTexture?.release()
                    surfaceTexture = null

                    if (videoTextureId != 0) {
                        GLES20.glDeleteTextures(1, intArrayOf(videoTextureId), 0)
                        videoTextureId = 0
                    }

                    if (watermarkTextureId != 0) {
                        GLES20.glDeleteTextures(1, intArrayOf(watermarkTextureId), 0)
                        watermarkTextureId = 0
                    }

                    if (videoShaderProgram != 0) {
                        GLES20.glDeleteProgram(videoShaderProgram)
                        videoShaderProgram = 0
                    }

                    if (watermarkShaderProgram != 0) {
                        GLES20.glDeleteProgram(watermarkShaderProgram)
                        watermarkShaderProgram = 0
                    }

                    if (eglDisplay != null) {
                        // The context and surface are unbound before they are destroyed.
                        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                    }

                    if (eglSurface != null) {
                        EGL14.eglDestroySurface(eglDisplay, eglSurface)
                        eglSurface = null
                    }

                    if (eglContext != null) {
                        EGL14.eglDestroyContext(eglDisplay, eglContext)
                        eglContext = null
                    }

                    if (eglDisplay != null) {
                        EGL14.eglTerminate(eglDisplay)
                        eglDisplay = null
                    }
                    // Frees the per-thread EGL state before the thread ends.
                    EGL14.eglReleaseThread()

                    Log.d(TAG, "\u6e32\u67d3\u5668OpenGL\u8d44\u6e90\u91ca\u653e\u5b8c\u6210")
                } finally {
                    countDownLatch.countDown()
                }
            }

            // If nothing was posted, the count is dropped here so await() returns at once.
            if (posted != true) {
                countDownLatch.countDown()
            }

            // 等待资源释放完成
            countDownLatch.await()

            // 停止渲染线程
            renderThread?.quitSafely()
            // quitSafely lets messages already due run first; join waits for the thread to end.
            renderThread?.join()
            renderThread = null
            // Clearing the handler turns later renderFrame and setWatermark calls into no-ops.
            renderHandler = null

            Log.d(TAG, "\u6e32\u67d3\u5668\u8d44\u6e90\u91ca\u653e\u5b8c\u6210")
        } catch (e: Exception) {
            // Exceptions, including interruption while waiting, are only logged; release does not
            // throw them.
            Log.e(TAG, "\u91ca\u653e\u6e32\u67d3\u5668\u8d44\u6e90\u65f6\u53d1\u751f\u9519\u8bef", e)
        }
    }

    /**
     * 获取视频表面（供解码器使用）
     */
    fun getVideoSurface(): Surface? = surface

    /**
     * 获取SurfaceTexture（供外部监听帧可用事件）
     */
    fun getSurfaceTexture(): SurfaceTexture? = surfaceTexture

    /**
     * 设置帧可用回调
     */
    fun setOnFrameAvailableCallback(callback: () -> Unit) {
        // Replaces any earlier callback; set it before the decoder starts so no frame notification
        // is missed.
        frameAvailableCallback = callback
    }

    /**
     * 设置水印图片和样式
     * @param bitmap 水印图片
     * @param x 水印右下角X位置（标准化坐标 0.0-1.0）
     * @param y 水印右下角Y位置（标准化坐标 0.0-1.0，自上而下）
     * @param alpha 透明度（0.0-1.0，默认为1.0）
     */
    fun setWatermark(bitmap: Bitmap, x: Float, y: Float, alpha: Float = 1.0f) {
        // Blocks the caller until the bitmap is uploaded, so the bitmap is read on the render
        // thread before this method returns.
        val countDownLatch = CountDownLatch(1)
        val posted = renderHandler?.post {
            try {
                // 确保EGL上下文在当前线程可用
                if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                    Log.e(TAG, "\u8bbe\u7f6e\u6c34\u5370\u65f6\u65e0\u6cd5\u6fc0\u6d3bEGL\u4e0a\u4e0b\u6587\uff0c\u9519\u8bef\u7801: 0x" + Integer.toHexString(EGL14.eglGetError()))
                    // Returning here still counts down through finally, so the caller does not
                    // hang; the texture and quad stay unchanged.
                    return@post
                }

                // 更新水印纹理
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, watermarkTextureId)
                // Uploads the bitmap as mip level 0 of the watermark texture, replacing any
                // earlier image.
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())

                // 根据视频比例计算水印尺寸
                val watermarkHeight = 0.1f
                // The height is 0.1 of the frame; the width is scaled by the bitmap's aspect ratio
                // and H/W to keep pixel proportions. Example: a 200×100 bitmap on 1920×1080 gives
                // 2 × 0.1 × 1080/1920 = 0.1125, which is 216 × 108 px. (x, y) is the bottom-right
                // corner, so the quad starts at x − width and y − height.
                val watermarkWidth = (bitmap.width.toFloat() / bitmap.height) * watermarkHeight * videoHeight / videoWidth

                // 设置水印顶点坐标 - 使用标准化坐标(0到1)，不受实际像素尺寸影响
                setupWatermarkVertices(x - watermarkWidth, y - watermarkHeight, watermarkWidth, watermarkHeight)

                // 保存透明度参数
                watermarkAlpha = alpha

                Log.d(TAG, "\u6c34\u5370\u8bbe\u7f6e\u5b8c\u6210: ${bitmap.width}x${bitmap.height}, \u6bd4\u4f8b\u5927\u5c0f: ${watermarkWidth}x${watermarkHeight}, \u4f4d\u7f6e: ($x, $y), \u900f\u660e\u5ea6: $alpha")
            } finally {
                countDownLatch.countDown()
            }
        }

        // Same fallback as release: with no handler, or a quit looper, the latch is released here.
        if (posted != true) {
            countDownLatch.countDown()
        }

        // 等待水印设置完成
        try {
            // After an interrupt the method returns while the upload may still be pending.
            countDownLatch.await()
        } catch (e: InterruptedException) {
            Log.e(TAG, "\u7b49\u5f85\u6c34\u5370\u8bbe\u7f6e\u5b8c\u6210\u88ab\u4e2d\u65ad", e)
        }
    }

    /**
     * 设置水印顶点坐标
     */
    private fun setupWatermarkVertices(x: Float, y: Float, width: Float, height: Float) {
        // 标准化坐标转换为OpenGL坐标系
        val left = x * 2.0f - 1.0f
        // The normalized 0..1 value maps to NDC −1..1 through v × 2 − 1. y counts downward, so it
        // is flipped. Example: x = 0.8375, y = 0.85, width 0.1125, height 0.1 gives left 0.675,
        // right 0.9, top −0.7 and bottom −0.9, near the bottom-right.
        val right = (x + width) * 2.0f - 1.0f
        val top = (1.0f - y) * 2.0f - 1.0f
        val bottom = (1.0f - y - height) * 2.0f - 1.0f

        val vertices = floatArrayOf(
            left, bottom, 0.0f,   // 左下
            right, bottom, 0.0f,  // 右下
            left, top, 0.0f,      // 左上
            right, top, 0.0f      // 右上
        )

        // A fresh buffer replaces the old one; this only runs on the render thread, where
        // performRender reads it.
        watermarkVertexBuffer = ByteBuffer.allocateDirect(vertices.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(vertices)
            .apply { position(0) }
    }
}
