/*
 * Lets the user pick a face photo from the camera or album, crop and compress it, name it, and
 * then upload it either to a home or to a single device. Camera, album and crop results come back
 * through onActivityResult, which compresses the cropped image with Luban, shows it as a round
 * preview and sets mCompressFile. The toolbar's right action stays disabled until both a non-blank
 * name and a compressed file exist. Upload runs pre-sign, encrypted PUT, then sendFace; mSignInfo
 * and mEncryptKey are written during the first two steps and read by sendFace, so that order must
 * hold. Home uploads finish on the send response, while device uploads poll the device's face list
 * during a countdown until the face shows as imported, failed or expired.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.lib.luban.Luban
import com.drabevan.lib.luban.OnCompressListener
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.PreSignInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.dialog.PicSelectDialog
import com.drabevan.module.facemanager.ui.dialog.UploadDialog
import com.drabevan.module.position.utils.AESUtils
import com.drabevan.module.position.utils.MD5Utils
import com.drabevan.module.position.utils.PhotoUtils
import com.drabevan.module.facemanager.utils.setCursorDrawableColor
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.drabevan.module.permission.requestCameraPermission
import com.drabevan.module.permission.requestImagePermissions
import com.uber.autodispose.AutoDispose

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Registered under this router path; the device_id and homeId extras are filled into mDid and
 * mHomeId by the inject call in onCreate.
 */
@Route(path = "/lm_face/AddFaceFragment")
class AddFaceFragment : BaseFragment(), View.OnClickListener {
    //手机拍照回传的请求码
    private val TAKE_PHOTO_REQUEST_CODE = 100

    //从手机相册回传的请求码
    private val FROM_ALBUM_REQUEST_CODE = 101

    //裁剪图片的请求码
    private val CROP_IMAGE_REQUEST_CODE = 102

    //拍照产生的文件
    private var photoFile: File? = null

    //裁剪产生的文件
    private var cropFile: File? = null

    /**
     * Built in initView with this fragment as its click listener, so the camera or album choice
     * comes back through onClick.
     */
    private var mPicSelectDialog: PicSelectDialog? = null

    /**
     * Set only after compression succeeds; null means there is no usable photo, which disables the
     * complete action, lets back leave without a prompt when the name is also blank, and blocks
     * uploadPic.
     */
    private var mCompressFile: File? = null//压缩后的文件
    private var mFaceNameDialog: ClearableEditDialog? = null
    private var mExitDialog: CustomAlertDialog? = null

    private var mUploadDialog: UploadDialog? = null

    /**
     * Response of the pre-sign call: its uploadUrl is the PUT target in uploadFile and its url is
     * what sendFace registers.
     */
    private var mSignInfo: PreSignInfo? = null
    /**
     * Parsed from a successful device send response and compared with each entry of the device
     * face list while polling; it keeps its old value, first 0, if parsing fails.
     */
    private var faceId: Long = 0


    /**
     * Used for the device path; checkImportData asserts it is non-null, so a device upload needs
     * this extra.
     */
    @JvmField
    @Autowired(name = "device_id")
    var mDid: String? = null

    /**
     * A non-blank value selects the home path in both sendFace and getFormFamily, so the request
     * and its response handler always follow the same branch.
     */
    @JvmField
    @Autowired(name = "homeId")
    var mHomeId: String? = null

    /**
     * Shared with the host activity, so the value 1 posted to mFaceChangeLiveData after a
     * successful upload reaches other screens that observe the same model.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()
    private val mFaceRepository by lazy {
        FaceRepository()
    }


    override fun getResLayoutId(): Int {
        return R.layout.lm_face_add_face_layout
    }

    /**
     * Views are looked up lazily on first use, so they must not be touched before onViewCreated
     * has set the fragment's view.
     */
    private val mNavBack by lazy { view?.findViewById<View>(R.id.fl_nav_back) as FrameLayout }
    private val mNickName by lazy { view?.findViewById<View>(R.id.tv_face_name) as TextView }
    private val mRightArrow by lazy { view?.findViewById<View>(R.id.iv_next) as ImageView }
    private val mRemoveFace by lazy { view?.findViewById<View>(R.id.tv_delete_face) as TextView }
    private val mFaceImage: ImageView by lazy { view?.findViewById<View>(R.id.iv_face_icon) as ImageView }
    private val mTakePhotoIcon by lazy { view?.findViewById<View>(R.id.iv_take_photo_icon) as ImageView }
    private val mFaceUploadContainer: RelativeLayout by lazy {
        view?.findViewById<View>(R.id.rl_upload_container) as RelativeLayout
    }

    /**
     * Base64 URL-safe, unwrapped form of the key that encrypted the uploaded file; written inside
     * uploadFile on the io thread and sent by sendFace.
     */
    private var mEncryptKey: String? = null
    private var mUploadFileName: String? = null

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the routed extras are already set when the base
        // class and later callbacks read them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // The right toolbar text is the complete action; it is shown here and stays disabled until
        // updateRightClickStyle enables it.
        tvToolbarRight?.visibility = View.VISIBLE
        setTitle(getString(R.string.lm_face_add_title))
        setRightTitle(getString(R.string.lm_face_complete))
    }

    companion object {
        /**
         * Length of the device import countdown; polling happens on ticks that are multiples of 10
         * below this value.
         */
        const val COUNT_DOWN_SEC = 30L
        const val REQUEST_ADD_FACE = 16
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init and initView run before initListener so the pick dialog exists when the upload
        // container's click handler uses it.
        init()
        initView()
        initListener()
        loadData()
    }

    private fun init() {
        //生成一个固定长度的文件名字
        mUploadFileName = MD5Utils.getMd5Half(UUID.randomUUID().toString()) + ".jpg"
    }

    private fun initView() {
        // Created once per view; later taps only re-show this same dialog.
        mPicSelectDialog = PicSelectDialog.getInstance(this, requireContext(), this)
        tvToolbarRight?.setTextColor(
            resources.getColor(R.color.lm_face_7_dark)
        )
        // Starts disabled because at this point there is neither a name nor a compressed photo.
        tvToolbarRight?.isEnabled = false
    }

    private fun initListener() {
        mFaceUploadContainer.clickWithFilter {
            hideSoftInput()
            if (mPicSelectDialog != null) {
                mPicSelectDialog?.show()
            }
        }

        tvToolbarRight?.clickWithFilter {
            // A blank name or a null mCompressFile does nothing; this repeats the rule that keeps
            // the button disabled, so a click never starts an upload without both.
            if (TextUtils.isEmpty(mNickName.text.toString())) return@clickWithFilter
            mCompressFile?.let { file ->
                hideSoftInput()
                uploadPic(file)
            }
        }

        mNickName.clickWithFilter {
            showChangeNameDialog()
        }

        mRightArrow.clickWithFilter {
            showChangeNameDialog()
        }

        mNavBack.clickWithFilter {
            if (!showExitDialog()) {
                pop()
            }
        }

        // Clearing both files drops the photo from the exit check and the upload gate; the preview
        // is hidden and reset to its faded placeholder background.
        mRemoveFace.clickWithFilter {
            cropFile = null
            mCompressFile = null
            mFaceImage.alpha = 0.15F
            mFaceImage.setBackgroundResource(R.drawable.lm_face_add_face_bg)
            mFaceImage.visibility = View.GONE
            // Re-evaluated because mCompressFile is now null, which disables the complete action
            // even if a name is set.
            updateRightClickStyle()
        }
    }

    private fun loadData() {
    }


    /** The picture chooser's choice: PicSelectDialog hands on the view tapped, camera or album. */
    override fun onClick(view: View?) {
        // Ids other than camera and album are ignored.
        val id = view?.id
        when (id) {
            R.id.tv_camera -> {
                activity?.let {
                    it.requestCameraPermission({
                        // Keeps the file the camera will write so the camera result branch of
                        // onActivityResult can crop it.
                        photoFile = PhotoUtils.takePicture(this@AddFaceFragment, TAKE_PHOTO_REQUEST_CODE)
                    })
                }
            }
            R.id.tv_album -> {
                activity?.let {
                    it.requestImagePermissions({
                        selectAlbum()
                    })
                }

            }
        }
    }


    /**
     * Handles the home path's send response: success posts 1 and finishes, a still-loading result
     * is ignored so the upload dialog stays up, and any other failure dismisses it and toasts the
     * server message.
     */
    private fun doOnUpload(java: ApiResponseWithJava<String>) {
        if (java.isSuccess) {
            mFaceViewModel.mFaceChangeLiveData.postValue(1)
            uploadFinish()
        } else {
            if (java.isLoading) return
            mUploadDialog?.dismiss()
            val toast = Toast.makeText(requireActivity(), java.message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * 上传接口回调
     */
    private fun processSendFace2DeviceRespond(java: ApiResponseWithJava<String>, name: String) {
        // Handles the device path's send response; success only means the face was sent, so import
        // is confirmed by polling in checkImportData.
        if (java.isSuccess) {

            // Parse errors are swallowed, so a missing or malformed faceId still starts the
            // countdown, and polling then compares against the old faceId.
            runCatching {
                val jsonObject = JSON.parseObject(java.data)
                faceId = jsonObject.getLong("faceId")
            }

            mUploadDialog?.startCountdown(COUNT_DOWN_SEC) {
                // If the ticks count down 30, 29 … 0, the 30 tick is skipped, 20 and 10 poll as
                // normal checks and 0 polls with isTimeout true.
                if (it != COUNT_DOWN_SEC && it % 10 == 0L) {
                    checkImportData(it == 0L)
                }
            }
        } else {
            if (java.isLoading) return
            //弹框提示
            mUploadDialog?.dismiss()
            val code = java.errorCode
            // Codes 98900 to 98999 and 7133 get an error dialog with no retry; other positive
            // codes get a retry dialog; zero or negative codes only get a toast.
            if (code in 98900 until 99000 || code == 7133) {
                showErrorDialog(java.message)
            } else if (code > 0) {
                showRetryDialog(getString(R.string.lm_face_upload_failed)) {
                    // Retry repeats only the send step, reusing mSignInfo and mEncryptKey from the
                    // earlier upload, and routes its result the same way uploadPic does.
                    sendFace(name).`as`(AutoDispose.autoDisposable(mScopeProvider))
                        .subscribe {
                            if (getFormFamily()) {
                                doOnUpload(it)
                            } else {
                                processSendFace2DeviceRespond(it, name)
                            }
                        }
                }
            } else {
                val toast = Toast.makeText(requireActivity(), java.message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    private fun getFormFamily(): Boolean {
        return !mHomeId.isNullOrBlank()
    }

    /**
     * Queries the device's face list once per call; loading emissions are filtered out so only a
     * final result is handled.
     */
    private fun checkImportData(isTimeout: Boolean) {
        // Local to this call, so each poll decides on its own whether the uploaded face was found.
        var hasFindDataProcessor = false
        mFaceRepository.queryDeviceFaceInfo(mDid!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({ java: ApiResponseWithJava<List<FaceInfo>> ->
                if (java.isSuccess || java.isEmpty()) {
                    // Only the first entry whose faceId equals the one returned by the send call
                    // counts; the loop breaks after handling it.
                    for (faceInfo in java.data) {
                        if (faceInfo.faceId == faceId) {
                            hasFindDataProcessor = true
                            // An imported face ends the flow like a home upload; a non-imported
                            // face toasts its failMsg and closes the upload dialog without leaving
                            // the screen.
                            if (faceInfo.isImport()) {
                                mFaceViewModel.mFaceChangeLiveData.postValue(1)
                                mUploadDialog?.dismiss()
                                uploadFinish()
                            } else {
                                //根据验证失败提示给用户
                                val toast = Toast.makeText(
                                    requireActivity(),
                                    faceInfo.failMsg,
                                    Toast.LENGTH_SHORT
                                )
                                toast.show()

                                mUploadDialog?.dismiss()
                            }
                            break
                        }
                    }
                } else {
                    // A failed query only closes the dialog here; the timeout check below still
                    // runs for this response.
                    mUploadDialog?.dismiss()
                }

                // On the last tick, with no matching entry, the upload is reported as expired.
                if (!hasFindDataProcessor && isTimeout) {
                    val toast =
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.lm_face_upload_expire),
                            Toast.LENGTH_SHORT
                        )
                    toast.show()
                    mUploadDialog?.dismiss()
                }
            }, {
                it.printStackTrace()
                // Query errors on earlier ticks are only printed; an error on the timeout tick
                // leaves the screen.
                if (isTimeout) {
                    //轮训接口错误，退出当前界面
                    pop()
                }
            })
    }

    /**
     * Registers the uploaded file with the home or the device; null ids, URL or key become empty
     * strings, so it must run after uploadFile has set mSignInfo and mEncryptKey.
     */
    private fun sendFace(name: String): Flowable<ApiResponseWithJava<String>> {
        return if (!mHomeId.isNullOrBlank()) {
            mFaceRepository.sendFaceInfo2Family(
                mHomeId ?: "",
                mSignInfo?.url ?: "",
                mEncryptKey ?: "",
                name
            )
        } else {
            mFaceRepository.sendFaceInfo2Device(mDid ?: "", mSignInfo?.url ?: "", mEncryptKey ?: "", name)
        }
    }


    private fun selectAlbum() {
        val target = PhotoUtils.fromAlbum(this)
        // A result of 0 is only logged; the user stays on the screen with no message.
        if (target == 0) {
            Log.i("LOH", "No Activity handle")
        }
    }


    /**
     * Results chain camera or album, then crop, then compress; any result other than RESULT_OK is
     * ignored and leaves the current photo in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) { //拍照成功
            photoFile?.let {
                if (it.exists()) {
                    // Cropping starts only if the camera actually wrote the file; cropFile is the
                    // target the crop result later reads.
                    this.cropFile = PhotoUtils.cropPicture(this, photoFile)
                }
            }
        } else if (requestCode == FROM_ALBUM_REQUEST_CODE && resultCode == Activity.RESULT_OK) { //选择图片成功
            data?.let {
                // The album Uri from the result intent is handed to the cropper.
                cropFile = PhotoUtils.cropPicture(this, it.data)
            }
        } else if (requestCode == CROP_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) { //裁剪成功
            cropFile?.let {
                if (it.exists()) {
                    // The preview is switched to full opacity and the camera icon cleared before
                    // compression ends; the compressed image is loaded into it on success.
                    mFaceImage.alpha = 1.0F
                    mFaceImage.visibility = View.VISIBLE
                    mFaceImage.setBackgroundResource(0)
                    mTakePhotoIcon.setImageResource(0)

                    Luban.with(applicationContext)
                        .load(cropFile)
                        .ignoreBy(0)
                        .setRenameListener { _ ->
                            "${System.currentTimeMillis()}.jpg"
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {

                            }

                            override fun onSuccess(file: File?) {
                                Log.i(
                                    "LOH",
                                    "压缩后的图片为..." + cropFile?.length()
                                )
                                Log.i(
                                    "LOH",
                                    "压缩后的图片为..." + file?.length()
                                )
                                // Only a non-null output is kept; it becomes the upload source, is
                                // shown circle-cropped and re-enables the complete action if a
                                // name is set.
                                file?.let { file1 ->
                                    mCompressFile = file1
                                    Glide.with(applicationContext)
                                        .load(mCompressFile)
                                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                        .into(mFaceImage)
                                    updateRightClickStyle()
                                }
                            }

                            // Compression errors are only printed, so mCompressFile keeps its
                            // earlier value and the button state does not change.
                            override fun onError(e: Throwable?) {
                                e?.printStackTrace()
                            }
                        }).launch()

                }
            }
        }
    }

    /**
     * Back is always consumed: either the exit prompt opens or the fragment pops.
     */
    override fun onBackPressedSupport(): Boolean {
        if (showExitDialog()) return true
        super.pop()
        return true
    }

    /**
     * Returns false when the name is blank and no compressed photo exists so callers can pop at
     * once; otherwise builds a new cancel/exit prompt, shows it and returns true.
     */
    private fun showExitDialog(): Boolean {
        if (mNickName.text.toString().trim().isEmpty() && mCompressFile == null) {
            return false
        }
        val builder = CustomAlertDialog.Builder(_mActivity)
            .title(getString(R.string.lm_face_exit_tip))
            .titleGravity(Gravity.CENTER)
            .addLeftListener(getString(R.string.lm_face_cancel)) {
                mExitDialog?.dismiss()
            }
            .addRightListener(getString(R.string.lm_face_exit)) {
                // Exit pops the fragment first and then dismisses the prompt.
                pop()
                mExitDialog?.dismiss()
            }
        mExitDialog = builder.build()
        mExitDialog?.show()
        return true
    }


    private fun showChangeNameDialog() {
        val text = mNickName.text.toString().trim()
        context?.let {
            // The name dialog is built once with the current name; later calls reuse it and reset
            // its text to the shown name.
            if (mFaceNameDialog == null) {
                mFaceNameDialog =
                    ClearableEditDialog.Builder(it).setTitle(getString(R.string.lm_face_set_name))
                        .setInitialText(text).setLeftText(getString(R.string.lm_face_cancel))
                        .setRightText(getString(R.string.lm_face_confirm)).create()
            } else {
                mFaceNameDialog?.getEditText()?.let { editText ->
                    editText.setText(text)
                }
            }

            mFaceNameDialog?.getEditText()?.let { editText ->
                editText.setCursorDrawableColor(R.drawable.lm_face_edit_cursor)
            }

            // The listener is replaced on each show, so it always writes to this fragment's
            // current name view.
            mFaceNameDialog?.setOnRightClickListener(object : ClearableEditDialog.OnRightClickListener {
                override fun onRightClick(name: String?) {
                    // The entered name is trimmed; an empty name or one rejected by FormatUtils
                    // shows a hint toast and keeps the dialog open.
                    val safeName = name?.trim() ?: ""
                    if (TextUtils.isEmpty(safeName) || !FormatUtils.isPosDevServiceFormatValid(
                            safeName
                        )
                    ) {
                        val toast =
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.lm_face_add_face_tip),
                                Toast.LENGTH_SHORT
                            )
                        toast.show()
                        return
                    }
                    mFaceNameDialog?.dismiss()
                    // An unchanged name closes the dialog without touching the button state.
                    if (TextUtils.equals(mNickName.text, safeName)) {
                        //名字没发生变化, 直接返回
                        return
                    }
                    //修改名字
                    mNickName.text = safeName
                    updateRightClickStyle()
                }
            })
            mFaceNameDialog?.show()
        }
    }

    /**
     * Enabled only when the trimmed name is non-empty and a compressed file exists; the text color
     * switches between two theme colors to match.
     */
    private fun updateRightClickStyle() {
        if (mNickName.text.toString().trim().isNotEmpty() && mCompressFile != null) {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.setTextColor(
                resources.getColor(R.color.lm_face_17_dark)
            )
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.setTextColor(
                resources.getColor(R.color.lm_face_7_dark)
            )
        }
    }

    /**
     * Cold Flowable run on the io scheduler because the OkHttp call blocks; each subscription
     * makes a new key, encrypts the file and PUTs it, emitting code and body only for HTTP 200.
     */
    private fun uploadFile(url: String, file: File): Flowable<Pair<Int, String>> {
        return Flowable.create({ emitter: FlowableEmitter<Pair<Int, String>> ->
            //生成一个固定长度的加密key
            val key: String = MD5Utils.getMd5Half(UUID.randomUUID().toString())

            val keyBytes = key.toByteArray(Charset.defaultCharset())

            mEncryptKey = Base64.encodeToString(keyBytes, Base64.URL_SAFE or Base64.NO_WRAP)
            //准备用户加密过后的文件
            val encryptFile = File(context?.cacheDir, "encrypt_face.jpg")
            if (encryptFile.exists()) {
                encryptFile.delete()
            }

            val encryptedFile = AESUtils.encryptFile(file, encryptFile.absolutePath, key, "")

            Log.i("LOH", "encrypt file..." + encryptedFile)
            var result: Pair<Int, String>? = null
            try {
                //上传文件-同步
                val mediaType: MediaType? = "application/octet-stream; charset=utf-8".toMediaTypeOrNull()

                val requestBody: RequestBody =
                    RequestBody.create(mediaType, encryptedFile!!)

                val request: Request = Request.Builder()
                    .url(url)
                    .put(requestBody)
                    .build()


                // A new client per upload, with 6 s connect, 7 s read and 6 s write timeouts.
                val response: Response = OkHttpClient.Builder()
                    .connectTimeout(6000, TimeUnit.MILLISECONDS)
                    .readTimeout(7000, TimeUnit.MILLISECONDS)
                    .writeTimeout(6000, TimeUnit.MILLISECONDS)
                    .build()
                    .newCall(request)
                    .execute()

                // The body can be read once; a null body leaves result null, so nothing is emitted
                // for that response.
                val responseText = response.body?.string()
                var body = responseText + ":" + response.code
                responseText?.let {
                    result = Pair(response.code, it)
                }

                Log.i("LOH", "response.. $body")
                result?.let {
                    // Any code other than 200 becomes an ApiException carrying the code and body,
                    // which ends the chain in uploadPic's error handler.
                    if (it.first == 200) {
                        emitter.onNext(it)
                    } else {
                        emitter.onError(ApiException(it.first, it.second))
                    }
                }

            } catch (e: java.lang.Exception) {
                // Network or encryption failures also end the chain in the error handler, where
                // only ApiException shows a toast.
                emitter.onError(e)
                print(e)
            }
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    private fun uploadPic(file: File) {
        // One upload dialog is created and reused across attempts, shown bottom-aligned through
        // compatPadDialog.
        if (mUploadDialog == null) {
            mUploadDialog = UploadDialog.newInstance()
        }
        mUploadDialog?.run {
            DialogUtils.INSTANCE.compatPadDialog(this,
                this@AddFaceFragment,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
            this.show(this@AddFaceFragment.childFragmentManager, "upload_dialog")
        }


        // A fresh random jpg name per upload is what the pre-sign call signs.
        val fileName =
            MD5Utils.getMd5Half(UUID.randomUUID().toString()) + ".jpg"

        // The name is captured here, so edits made during the upload do not change what is sent.
        val name = mNickName.text.toString()


        mFaceRepository.preSignUrl(fileName)
            .subscribeOn(Schedulers.io())
            .filter { !it.isLoading }
            .flatMap {
                // A successful pre-sign stores mSignInfo before the PUT; a failed one becomes an
                // ApiException with the server's code and message.
                if (it.isSuccess) {
                    mSignInfo = it.data
                    uploadFile(mSignInfo?.uploadUrl!!, file)
                } else {
                    Flowable.error(ApiException(it.errorCode, it.message))
                }
            }.flatMap {
                // Runs only after a 200 PUT, by which time mSignInfo and mEncryptKey are both set.
                sendFace(name)
            }.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                // Results are handled on the main thread by the home or device handler, chosen by
                // the same homeId test as sendFace.
                if (getFormFamily()) {
                    doOnUpload(it)
                } else {
                    processSendFace2DeviceRespond(it, name)
                }
            },
                {
                    // Any error closes the upload dialog; only ApiException, from pre-sign or a
                    // non-200 PUT, shows the network error toast.
                    mUploadDialog?.dismiss()
                    it.printStackTrace()
                    if (it is ApiException) {
                        val toast = Toast.makeText(
                            requireActivity(), getString(R.string.lm_face_internet_error),
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                    }
                },
                {
                    // On completion the upload dialog is closed.
                    mUploadDialog?.dismiss()
                }
            )
    }


    /**
     * Confirm runs the given action and then closes; cancel only closes; dismissAllowingStateLoss
     * lets either button close it after the state has been saved.
     */
    private fun showRetryDialog(msg: String, confirmOperate: () -> Unit) {
        SecondaryConfirmationDialog()
            .setUIType(1001)
            .setContentInfo(msg)
            .setTitle(getString(R.string.lm_face_restart_tip))
            .setConfirmClickListener(getApp().getString(R.string.lm_face_retry), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    confirmOperate.invoke()
                    dialog.dismissAllowingStateLoss()
                }
            })
            .setCancelClickListener(getString(R.string.lm_face_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            .let {
                DialogUtils.INSTANCE.compatPadDialog(it,
                    this,
                    DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                it.show(childFragmentManager, "retry_dialog")
            }
    }

    /**
     * Same dialog type with a single confirm button that only closes it, so the user cannot retry
     * from here.
     */
    private fun showErrorDialog(msg: String) {
        SecondaryConfirmationDialog()
            .setUIType(1002)
            .setContentInfo(msg)
            .setTitle(getString(R.string.lm_face_restart_tip))
            .setConfirmClickListener(getApp().getString(R.string.lm_face_confirm), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    dialog.dismissAllowingStateLoss()
                }
            })
            .let {
                DialogUtils.INSTANCE.compatPadDialog(it,
                    this,
                    DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                it.show(childFragmentManager, "error_dialog")
            }
    }

    private fun uploadFinish() {
        val toast = Toast.makeText(
            requireActivity(), getString(R.string.lm_face_upload_success),
            Toast.LENGTH_SHORT
        )
        toast.show()
        // Returns RESULT_OK with an empty bundle to the fragment that opened this one, then pops.
        setFragmentResult(Activity.RESULT_OK, Bundle())
        pop()
    }
}
