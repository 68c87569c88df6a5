/*
 * Lets a user register a face for a device by taking or picking a photo, cropping it, compressing
 * it and naming it, then uploading it and waiting for the device to confirm the import. Images
 * pass through onActivityResult (capture or album, then crop, then compression into
 * mCompressFile), and the nickname comes from a reusable edit dialog. updateRightClickStyle
 * enables the finish button only once both exist. Finishing runs uploadPic, which chains a
 * pre-signed URL request, an encrypted PUT upload and a send of URL, key and name to the device,
 * with mSignInfo and mEncryptKey carried between those steps. A countdown in the upload dialog
 * then polls checkImportData until the face with the returned faceId is reported as imported or
 * failed.
 */
package com.drabevan.module.position.ui.fragment.face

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
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.lib.luban.Luban
import com.drabevan.lib.luban.OnCompressListener
import com.drabevan.module.permission.requestCameraPermission
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.utils.isAtLeastTKt
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.PreSignInfo
import com.drabevan.module.position.model.repository.FaceRepository
import com.drabevan.module.position.ui.dialog.PicSelectDialog
import com.drabevan.module.position.ui.dialog.UploadDialog
import com.drabevan.module.position.utils.AESUtils
import com.drabevan.module.position.utils.MD5Utils
import com.drabevan.module.position.utils.PhotoUtils
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.viewmodel.FaceViewModel
import com.uber.autodispose.autoDispose

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 录入人脸
 */
@Route(path = "/position/AddFaceFragment")
class AddFaceFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so the value posted to mFaceChangeLiveData after a successful
     * import reaches observers of the same activity-level model.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()

    private val mFaceRepository: FaceRepository by lazy {
        FaceRepository()
    }

    /**
     * These view lookups resolve on first access by casting the result of the fragment's view
     * lookup, so they must only be touched after the view exists; a null view makes the cast
     * throw.
     */
    private val mNavBack: FrameLayout by lazy {
        view?.findViewById<View>(R.id.flNavBack) as FrameLayout
    }
    private val mNickName: TextView by lazy {
        view?.findViewById<View>(R.id.tvNickName) as TextView
    }
    private val mRightArrow: ImageView by lazy {
        view?.findViewById<View>(R.id.iv_right_arrow) as ImageView
    }
    private val mRemoveFace: TextView by lazy {
        view?.findViewById<View>(R.id.tvRemoveBg) as TextView
    }
    private val mFaceImage: ImageView by lazy {
        view?.findViewById<View>(R.id.iv_face) as ImageView
    }
    private val mTakePhotoIcon: ImageView by lazy {
        view?.findViewById<View>(R.id.iv_take_photo) as ImageView
    }

    /**
     * The name dialog is built on first use and reused afterwards. The picker dialog is created in
     * initView with this fragment as its click listener.
     */
    private var mFaceNameDialog: ClearableEditDialog? = null
    private var mPicSelectDialog: PicSelectDialog? = null

    // 压缩后的文件
    private var mCompressFile: File? = null

    private var mUploadDialog: UploadDialog? = null

    /**
     * Filled by the first step of uploadPic; its url is sent to the device and reused when the
     * send is retried.
     */
    private var mSignInfo: PreSignInfo? = null
    /**
     * Base64 form of the per-upload AES key, set inside uploadFileEmit before the send step reads
     * it.
     */
    private var mEncryptKey: String? = null
    /**
     * Stays 0 until a send response is parsed; checkImportData matches device entries against this
     * value.
     */
    private var faceId = 0L
    private val mFaceUploadContainer: RelativeLayout by lazy {
        view?.findViewById<View>(R.id.face_upload_container) as RelativeLayout
    }
    /**
     * Set when a crop is launched and checked for existence when the crop result arrives.
     */
    private var cropFile: File? = null
    private var mExitDialog: CustomAlertDialog? = null
    private var mUploadFileName: String? = null
    /**
     * onActivityResult branches on these codes to tell capture, album pick and crop results apart.
     */
    private val TAKE_PHOTO_REQUEST_CODE = 100
    private val FROM_ALBUM_REQUEST_CODE = 101
    private val CROP_IMAGE_REQUEST_CODE = 102
    var photoFile: File? = null

    /**
     * Filled by ARouter from the route extra during onCreate. checkImportData dereferences it with
     * !!, so the route must supply it.
     */
    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDid: String? = null

    companion object {

        const val EXTRA_DEVICEID = "device_id"

        const val REQUEST_ADD_FACE = 16

        const val COUNT_DOWN_SEC = 30L
    }

    /**
     * Queries the device's face list and settles the upload dialog. The toastExpire flag is true
     * only on the final countdown tick, and only then does "not found yet" count as failure.
     */
    private fun checkImportData(toastExpire: Boolean) {
        mFaceRepository.queryDeviceFaceInfo(mDid!!).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Drops loading emissions so that the subscriber only sees finished results.
                it.isLoading.not()
            }
            .autoDispose(mScopeProvider)
            .subscribe({
                // A failed, non-empty result closes the dialog here and then still reaches the
                // expiry check below.
                if (!it.isSuccess && !it.isEmpty) {
                    mUploadDialog?.dismiss()
                } else {
                    val data = it.data
                    for (faceInfo in data) {
                        // Only the entry whose id matches the faceId returned by the send step
                        // decides the outcome.
                        if (faceInfo.faceId == faceId) {
                            // On import, the face list is refreshed, the fragment reports
                            // RESULT_OK to its caller and closes itself.
                            if (faceInfo.isImport()) {
                                // 刷新列表
                                mFaceViewModel.mFaceChangeLiveData.postValue(1)
                                mUploadDialog?.dismiss()
                                val successTips = getString(R.string.common_add_success)
                                Toast.makeText(requireActivity(), successTips, Toast.LENGTH_SHORT).show()
                                setFragmentResult(Activity.RESULT_OK, Bundle())
                                pop()
                            } else {
                                // The device-supplied failure message is shown and the dialog
                                // closed, so polling stops having visible effect.
                                val failMsg = faceInfo.failMsg
                                Toast.makeText(requireActivity(), failMsg, Toast.LENGTH_SHORT).show()
                                mUploadDialog?.dismiss()
                            }
                            // Returning here skips the expiry toast once the face has been found,
                            // whether it succeeded or failed.
                            return@subscribe
                        }
                    }
                }

                // Reached when the face is absent. Earlier ticks stay silent and let the countdown
                // continue; the last tick reports failure.
                if (toastExpire) {
                    val txtExpire = getString(R.string.device_common_add_fail_tips)
                    Toast.makeText(requireActivity(), txtExpire, Toast.LENGTH_SHORT).show()

                    mUploadDialog?.dismiss()
                }

            }, {
                // A query error is treated the same as "not found": silent except on the final
                // tick.
                if (toastExpire) {
                    val txtExpire = getString(R.string.device_common_add_fail_tips)
                    Toast.makeText(requireActivity(), txtExpire, Toast.LENGTH_SHORT).show()

                    mUploadDialog?.dismiss()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that mDid is already filled when the base class
        // and later lifecycle steps run.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        setTitle(getString(R.string.device_acpartner_control_add))
        setRightTitle(getString(R.string.txt_finish))
    }

    override fun isDarkMode() = true

    override fun getResLayoutId() = R.layout.fragment_add_face

    /**
     * Order matters: init creates a file name, initView creates the picker dialog, and only then
     * are listeners attached to the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

        initView()

        initListener()

        loadData()
    }

    private fun init() {
        mUploadFileName = MD5Utils.getMd5Half(UUID.randomUUID().toString()) + ".jpg"
    }

    private fun initView() {
        mPicSelectDialog = PicSelectDialog.getInstance(this, requireContext(), this)

        tvToolbarRight?.setTextColor(resources.getColor(R.color.download_cancel_clk))
        // The finish button starts disabled; updateRightClickStyle enables it once both a nickname
        // and a compressed image exist.
        tvToolbarRight?.isEnabled = false
    }

    private fun loadData() {
    }

    private fun initListener() {
        //点击头像
        mFaceUploadContainer.clickWithFilter {
            hideSoftInput()
            mPicSelectDialog?.show()
        }

        tvToolbarRight?.clickWithFilter {
            // The button's enabled state is one guard, and this nickname check is a second one
            // before uploading.
            if (TextUtils.isEmpty(mNickName.text.toString())) {
                Toast.makeText(requireActivity(), "请先输入用户昵称", Toast.LENGTH_SHORT).show()
                return@clickWithFilter
            }

            // Without a compressed image the click does nothing.
            mCompressFile?.let {
                hideSoftInput()
                uploadPic(mCompressFile!!)
            }
        }

        //点击昵称
        mNickName.clickWithFilter {
            showChangeNameDialog()
        }

        //右箭头
        mRightArrow.clickWithFilter {
            showChangeNameDialog()
        }

        //返回
        mNavBack.clickWithFilter {
            // showExitDialog returns true when it has shown a confirmation, so popping is left to
            // that dialog.
            if (!showExitDialog()) {
                pop()
            }
        }

        //delete face
        mRemoveFace.clickWithFilter {
            // Clears both image files and restores the dimmed placeholder. The refresh then
            // disables finishing, because mCompressFile is now null.
            cropFile = null
            mCompressFile = null
            mFaceImage.alpha = 0.15f
            mFaceImage.setBackgroundResource(R.drawable.face_default)
            mFaceImage.visibility = View.GONE
            updateRightClickStyle()
        }
    }

    /**
     * Receives clicks from PicSelectDialog, which was given this fragment as its listener in
     * initView.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_take_photo -> {
                // Image permissions are requested first, and camera permission only after they are
                // granted. The returned file is kept so the capture result can be cropped.
                activity?.requestImagePermissions(
                    onGranted = {
                        activity?.requestCameraPermission(
                            onGranted = {
                                photoFile = PhotoUtils.takePicture(this, TAKE_PHOTO_REQUEST_CODE)
                            }
                        )
                    }
                )
            }
            R.id.iv_from_album -> {
                // When isAtLeastTKt() is true, the album opens without requesting image
                // permissions.
                if (isAtLeastTKt()) {
                    selectAlbum()
                } else {
                    // 申请图片读写权限
                    activity?.requestImagePermissions(
                        onGranted = {
                            selectAlbum()
                        }
                    )
                }
            }
        }
    }

    private fun selectAlbum() {
        // A RESULT_CANCELED return is logged as the case where no activity could handle the pick.
        val result = PhotoUtils.fromAlbum(this)
        if (result == Activity.RESULT_CANCELED) {
            Log.i("LOH", "No Activity handle")
        }
    }

    /**
     * Opens the nickname editor, prefilled with the current trimmed name. The confirm listener is
     * replaced on every call, so it always compares against the latest label.
     */
    private fun showChangeNameDialog() {
        val nickName = mNickName.text.toString().trim()
        context?.let { context ->
            if (mFaceNameDialog == null) {
                mFaceNameDialog = ClearableEditDialog.Builder(context)
                    .setTitle(getString(R.string.txt_face_nick_name))
                    .setInitialText(nickName)
                    .setLeftText(getString(R.string.common_cancel))
                    .setRightText(getString(R.string.common_confirm_ok))
                    .create()
            } else {
                // The existing dialog is reused, so its text is reset to the current name instead
                // of keeping the last typed value.
                mFaceNameDialog?.editText?.setText(nickName)
            }
            mFaceNameDialog?.editText?.let { editText ->
                editText.setCursorDrawableColor(R.drawable.edit_cursor)
            }
            mFaceNameDialog?.setOnRightClickListener(object : ClearableEditDialog.OnRightClickListener {
                override fun onRightClick(text: String?) {
                    val name = text?.trim() ?: ""
                    // A name is accepted only if it is non-blank after trimming and passes
                    // FormatUtils.isPosDevServiceFormatValid. Otherwise a toast explains the limit
                    // and the dialog stays open.
                    if (!TextUtils.isEmpty(name) && FormatUtils.isPosDevServiceFormatValid(name)) {
                        mFaceNameDialog?.dismiss()
                        // An unchanged name closes the dialog without touching the label or the
                        // button state.
                        if (TextUtils.equals(mNickName.text, name)) {
                            return
                        }
                        mNickName.text = name
                        updateRightClickStyle()
                        return
                    }
                    val limitTips = getString(R.string.device_dialog_limit_character)
                    Toast.makeText(requireActivity(), limitTips, Toast.LENGTH_SHORT).show()
                }
            })
            mFaceNameDialog?.show()
        }
    }

    /**
     * Drives the image pipeline. A capture or album result launches a crop, and a crop result is
     * compressed into mCompressFile for display and upload. Results that are not RESULT_OK are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The camera result carries no data here, so the file remembered in onClick is what
            // gets cropped.
            if (photoFile != null && photoFile!!.exists()) {
                // 启动裁剪
                cropFile = PhotoUtils.cropPicture(this, photoFile)
            }
        } else if (requestCode == FROM_ALBUM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 启动裁剪
            data?.apply {
                // For album picks, the chosen content URI from the result intent is what gets
                // cropped.
                cropFile = PhotoUtils.cropPicture(this@AddFaceFragment, this.data)
            }
        } else if (requestCode == CROP_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (cropFile != null && cropFile!!.exists()) {
                // The preview is shown at full opacity and the camera icon is cleared before
                // compression finishes, so the circle image replaces them once it is ready.
                mFaceImage.alpha = 1.0f
                mFaceImage.visibility = View.VISIBLE
                mFaceImage.setBackgroundResource(0)

                mTakePhotoIcon.setImageResource(0)

                // Compressed output is named after the current time in milliseconds, for example
                // 1700000000000.jpg.
                Luban.with(applicationContext).load(cropFile).ignoreBy(0)
                    .setRenameListener { "${System.currentTimeMillis()}.jpg" }
                    .setCompressListener(object : OnCompressListener {
                        override fun onError(e: Throwable?) {
                            e?.printStackTrace()
                        }

                        override fun onStart() {
                        }

                        // Only a non-null result is stored. It is loaded into the preview with a
                        // circular crop, and the finish button is then re-evaluated.
                        override fun onSuccess(file: File?) {
                            Log.i("LOH", "压缩后的图片为...${cropFile?.length()}")
                            Log.i("LOH", "压缩后的图片为...${file?.length()}")

                            file?.let {
                                mCompressFile = file
                                Glide.with(applicationContext).load(mCompressFile)
                                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                    .into(mFaceImage)
                                updateRightClickStyle()
                            }
                        }
                    }).launch()
            }
        }
    }

    /**
     * Always consumes the back press: either the exit confirmation takes over, or the fragment
     * pops itself.
     */
    override fun onBackPressedSupport(): Boolean {
        if (showExitDialog()) {
            // 拦截返回键
            return true
        }
        pop()
        return true
    }

    /**
     * Returns false when there is nothing to lose (blank nickname and no compressed image),
     * letting callers pop directly. Otherwise it shows a freshly built confirmation and returns
     * true.
     */
    private fun showExitDialog(): Boolean {
        if (TextUtils.isEmpty(mNickName.text.toString().trim()) && mCompressFile == null) {
            return false
        }
        mExitDialog = CustomAlertDialog.Builder(_mActivity)
            .title(getString(R.string.txt_exit_edit_tips))
            .titleGravity(Gravity.CENTER)
            .addLeftListener(getString(R.string.common_cancel)) {
                mExitDialog?.dismiss()
            }
            .addRightListener(getString(R.string.txt_exit)) {
                // Exit pops the fragment and then dismisses the dialog; cancel only dismisses.
                pop()
                mExitDialog?.dismiss()
            }
            .build()
        mExitDialog?.show()
        return true
    }

    /**
     * Finishing is enabled only when the trimmed nickname is non-empty and a compressed file
     * exists; either missing disables it and greys the text.
     */
    private fun updateRightClickStyle() {
        if (!TextUtils.isEmpty(mNickName.text.toString().trim()) && mCompressFile != null) {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.setTextColor(resources.getColor(R.color.c3))
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.setTextColor(resources.getColor(R.color.download_cancel_clk))
        }
    }

    @SuppressLint("CheckResult")
    private fun uploadPic(photoFile: File) {

        // The dialog instance is created once and shown again on later uploads.
        if (mUploadDialog == null) {
            mUploadDialog = UploadDialog.newInstance()
        }
        DialogUtils.INSTANCE.compatPadDialog(
            mUploadDialog!!, this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        mUploadDialog?.show(childFragmentManager, "upload_dialog")

        // The object name is half of an MD5 of a random UUID plus ".jpg", so each upload asks for
        // a fresh signed URL.
        val md5PhotoName = MD5Utils.getMd5Half(UUID.randomUUID().toString()) + ".jpg"
        val faceName = mNickName.text.toString()
        mFaceRepository.preSignUrl(md5PhotoName)
            .subscribeOn(Schedulers.io())
            .filter {
                it.isLoading.not()
            }
            .flatMap {
                // A failed pre-sign becomes an ApiException, so the upload and send steps never
                // run.
                if (it.isSuccess) {
                    mSignInfo = it.data
                    uploadFile(mSignInfo?.uploadUrl!!, photoFile)
                } else {
                    Flowable.error(ApiException(it.errorCode, it.message))
                }
            }
            .flatMap {
                // This runs only after the upload emitted a 200 response. By then uploadFileEmit
                // has set mEncryptKey, and the first step has set mSignInfo.
                mFaceRepository.sendFaceInfo2Device(
                    mDid ?: "",
                    mSignInfo?.url ?: "",
                    mEncryptKey ?: "",
                    faceName
                )
            }?.observeOn(AndroidSchedulers.mainThread())
            ?.autoDispose(mScopeProvider)
            ?.subscribe({ data ->
                processSendFace2DeviceRespond(data, faceName)
            }, { t ->
                mUploadDialog?.dismiss()
                t.printStackTrace()
                // The dialog is closed for every error, but only ApiException failures show the
                // network toast.
                if (t is ApiException) {
                    val failTips = getString(R.string.common_network_exception)
                    Toast.makeText(requireActivity(), failTips, Toast.LENGTH_SHORT).show()
                }
            }, {
                // The completion handler also closes the dialog.
                mUploadDialog?.dismiss()
            })

    }

    /**
     * Handles the device's reply to the face send. It is also called again from the retry dialog
     * with the result of a resend.
     */
    fun processSendFace2DeviceRespond(data: ApiResponseWithJava<String>, faceName: String) {
        if (data.isSuccess) {
            try {
                val dataJson = data.data
                val responseJson = JSON.parseObject(dataJson)
                // faceId is read from the JSON payload; if parsing fails, the previous faceId is
                // kept.
                faceId = responseJson.getLong("faceId")
            } catch (ex: Throwable) {
            }
            mUploadDialog?.startCountdown(COUNT_DOWN_SEC) {
                // Only callback values that are multiples of 10 and differ from 30 trigger a
                // query, and only 0 marks the final one; for example, 20 and 10 query quietly,
                // while 0 queries and reports failure if the face is still missing.
                if (it != COUNT_DOWN_SEC && it % 10 == 0L) {
                    val toastExpire: Boolean = it == 0L
                    checkImportData(toastExpire)
                }
            }
        } else if (data.isLoading) {

        } else {
            mUploadDialog?.dismiss()
            val errorCode = data.errorCode
            when {
                // Codes from 98900 to 98999, and 7133, show the server's message in an error
                // dialog. Other positive codes (for example 500) offer a retry, and zero or
                // negative codes just show a toast.
                errorCode in 98900..98999 || errorCode == 7133 -> {
                    showErrorDialog(data.message)
                }
                errorCode > 0 -> {
                    showRetryDialog(getString(R.string.other_avatar_upload_fail)) {
                        // A retry resends the same URL, key and name without uploading the file
                        // again.
                        mFaceRepository.sendFaceInfo2Device(
                            mDid ?: "",
                            mSignInfo?.url ?: "",
                            mEncryptKey ?: "", faceName
                        )
                            .autoDispose(mScopeProvider)
                            .subscribe {
                                processSendFace2DeviceRespond(it, faceName)
                            }
                    }
                }
                else -> {
                    val toastMsg = data.message
                    Toast.makeText(requireActivity(), toastMsg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Shows the failure message with a confirm button whose callback does nothing further.
     */
    private fun showErrorDialog(content: String) {
        val dialog = SecondaryConfirmationDialog().setUIType(1002)
            .setContentInfo(content)
            .setTitle(getString(R.string.camera_upload_failed))
            .setConfirmClickListener(
                getApp().getString(R.string.common_confirm_ok),
                (listener@{ _, _ ->
                })
            )
        DialogUtils.INSTANCE.compatPadDialog(
            dialog, this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "error_dialog")
    }

    /**
     * Shows a failure message; confirm runs onSure and cancel does nothing further.
     */
    private fun showRetryDialog(content: String, onSure: () -> Unit) {
        val dialog = SecondaryConfirmationDialog().setUIType(1001)
            .setContentInfo(content)
            .setTitle(getString(R.string.camera_upload_failed))
            .setConfirmClickListener(getApp().getString(R.string.common_try_again)) { _, _ ->
                onSure()
            }
            .setCancelClickListener(getString(R.string.common_cancel)) { _, _ ->

            }
        DialogUtils.INSTANCE.compatPadDialog(
            dialog, this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "retry_dialog")
    }

    /**
     * Wraps the blocking upload in a Flowable on the io scheduler, so uploadPic can chain it with
     * flatMap.
     */
    private fun uploadFile(sourceUrl: String, sourceFile: File): Flowable<Pair<Int, String>> {
        return Flowable.create({
            uploadFileEmit(sourceFile, sourceUrl, it)
        }, BackpressureStrategy.ERROR).subscribeOn(Schedulers.io())
    }

    /**
     * Encrypts the file with a fresh key, PUTs it to the signed URL, and reports the status code
     * and body through the emitter.
     */
    private fun uploadFileEmit(
        sourceFile: File,
        sourceUrl: String,
        emitter: FlowableEmitter<Pair<Int, String>>
    ) {
        //加密
        val key = MD5Utils.getMd5Half(UUID.randomUUID().toString())
        // The key is half of an MD5 of a random UUID. URL_SAFE and NO_WRAP are separate flag bits,
        // so xor sets both: the encoding uses the URL-safe alphabet and has no line breaks.
        mEncryptKey = Base64.encodeToString(key.toByteArray(Charset.defaultCharset()), Base64.URL_SAFE xor Base64.NO_WRAP)
        var newFile: Pair<Int, String>? = null
        // Any earlier encrypted copy in the cache directory is deleted before a new one is written
        // to the same path.
        val encryptFile = File(context?.cacheDir, "encrypt_face.jpg")
        if (encryptFile.exists()) {
            encryptFile.delete()
        }
        val encryptedFile = AESUtils.encryptFile(sourceFile, encryptFile.absolutePath, key, "")
        Log.i("LOH", "encrypt file..." + encryptedFile)
        try {
            val mediaType = "application/octet-stream; charset=utf-8".toMediaTypeOrNull()
            val requestBody = RequestBody.create(mediaType, encryptedFile)
            val request: Request =
                Request.Builder().url(sourceUrl).put(requestBody).build()

            // A client is built for each upload, with timeouts of 6 seconds for connecting, 7 for
            // reading and 6 for writing.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(6000, TimeUnit.MILLISECONDS)
                .readTimeout(7000, TimeUnit.MILLISECONDS)
                .writeTimeout(6000, TimeUnit.MILLISECONDS)
                .build()
            val call = okHttpClient.newCall(request)
            val response = call.execute()
            val responseText = response.body?.string()
            val responseStr = responseText + ":" + response.code
            // The pair holds the HTTP code and the response body text.
            val pair = responseText?.let { Pair(response.code, it) }
            newFile = pair
            Log.i("LOH", "response.. $responseStr")
            newFile?.apply {
                // Only status 200 continues the chain; any other code becomes an ApiException
                // carrying that code and the body.
                if (first == 200)
                    emitter.onNext(this)
                else
                    emitter.onError(ApiException(first, second))
            }
        } catch (e: Exception) {
            // Network and IO exceptions are passed to the chain's error handler, which closes the
            // upload dialog.
            emitter.onError(e)
            print(e)
        }
    }
}
