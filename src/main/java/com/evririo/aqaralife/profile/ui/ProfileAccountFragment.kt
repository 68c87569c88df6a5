/*
 * Shows the signed-in user's nickname, phone, email, region, ID and avatar from the view model's
 * state, and lets the user rename themselves or replace the avatar. A new avatar comes from the
 * camera or from a gallery pick. Either way the image passes through an external crop activity
 * into a cache file. That file is re-encoded as JPEG and handed to the view model for upload. The
 * fields cameraPhotoUri and cropPhotoFile carry each step's target from the call that launches it
 * to the callback that reads the result, so they are set before the matching launcher runs.
 */
package com.evririo.aqaralife.profile.ui

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqara.application.utils.FormatUtils
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentProfileAccountBinding
import com.evririo.aqaralife.profile.model.ProfileAccountViewModel
import com.evririo.aqaralife.profile.model.ProfileAccountViewModelFactory
import com.evririo.aqaralife.profile.model.ProfileRegionDisplayHelper
import com.evririo.aqaralife.utils.applyUnifiedBackIcon
import java.io.File

class ProfileAccountFragment : BaseFragment() {

    private var _binding: FragmentProfileAccountBinding? = null
    private val viewModel: ProfileAccountViewModel by viewModels { ProfileAccountViewModelFactory() }
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private var avatarDialog: PhotoPickDialog? = null
    private var nicknameDialog: ProfileNicknameEditPopup? = null
    /**
     * Set in launchCamera just before the camera starts, and read back when the picture result
     * arrives.
     */
    private var cameraPhotoUri: Uri? = null
    /**
     * Set only once a crop handler is known to exist, and read when the crop returns RESULT_OK.
     */
    private var cropPhotoFile: File? = null

    /**
     * All launchers are registered as property initializers, because registerForActivityResult
     * must be called before the fragment is created.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                launchCamera()
            } else {
                showToast(getString(R.string.photo_permissions_failure))
            }
        }

    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                // TakePicture writes into the URI it was given, so on success that same URI
                // becomes the crop source.
                cameraPhotoUri?.let { startCrop(it) }
            }
        }

    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // The picked content is first copied into the cache, so the crop app is handed a
                // URI from this app's own FileProvider, which startCrop can grant.
                val cachedFile = copyUriToTempFile(uri)
                if (cachedFile != null) {
                    startCrop(fileToUri(cachedFile))
                } else {
                    showToast(getString(R.string.profile_image_read_failed))
                }
            }
        }

    private val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                // The cropped file is re-encoded before upload; if that fails, the cropped file
                // itself is uploaded.
                cropPhotoFile?.let { uploadAvatar(compressImage(it)) }
            }
        }

    override fun getResLayoutId(): Int = R.layout.fragment_profile_account

    override fun initObserver(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.valueNickname.text = state.nickname.ifBlank { getString(R.string.nickname) }
            binding.valuePhone.text = state.phone.ifBlank { getString(R.string.dash) }
            binding.valueEmail.text = state.email.ifBlank { getString(R.string.dash) }
            binding.valueRegion.text = ProfileRegionDisplayHelper.getCurrentRegionName(requireContext(), state.region)
            binding.valueAqaraId.text = state.aqaraId
            renderAvatar(state.avatarUrl)
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) showLoadingDialog() else dismissDialog()
        }
        viewModel.error.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                showToast(message)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProfileAccountBinding.bind(view)
        // Clicks are wired only after the binding exists, since initClicks reads it.
        initClicks()
        viewModel.loadProfile()
    }

    /**
     * Dialogs are dropped before the view goes away. dismissAllowingStateLoss avoids a crash if
     * state was already saved. A photo sheet the fragment manager has already taken down (as the
     * screen is made again, which shows it again) is left to it.
     */
    override fun onDestroyView() {
        avatarDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        avatarDialog = null
        nicknameDialog?.dismiss()
        nicknameDialog = null
        super.onDestroyView()
        _binding = null
    }

    private fun initClicks() {
        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setOnLeftClickListener { activity?.finish() }
        binding.profileAvatar.clickWithFilter { showAvatarDialog() }
        binding.profileAvatarHint.clickWithFilter { showAvatarDialog() }
        binding.rowNickname.clickWithFilter { showNicknameDialog() }
    }

    private fun showAvatarDialog() {
        // One sheet is built lazily and reused on every later tap.
        if (avatarDialog == null) {
            avatarDialog =
                PhotoPickDialog(
                    { requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA) },
                    { pickImageLauncher.launch("image/*") },
                )
        }
        avatarDialog?.show(parentFragmentManager, "")
    }

    private fun showNicknameDialog() {
        // When the nickname is blank, this reads the placeholder label text set by the observer.
        val currentNickname = binding.valueNickname.text?.toString().orEmpty()
        // Any earlier popup is closed before a new one replaces the reference.
        nicknameDialog?.dismiss()
        nicknameDialog =
            ProfileNicknameEditPopup.newInstance(requireContext(), currentNickname) { inputText ->
                val newNickname = inputText.trim()
                // Checks run in order on the trimmed text, for example "  Bob " becomes "Bob". The
                // first failing check shows a toast and leaves the popup open; only a name that
                // passes all three closes it and is sent to the view model.
                when {
                    newNickname.isBlank() -> showToast(getString(R.string.edit_name_prompt))
                    !FormatUtils.isNotNullValue(newNickname) -> showToast(getString(R.string.cannot_include_space_characters))
                    !FormatUtils.isValidName(newNickname) -> showToast(getString(R.string.modify_mine_of_nick_name_input_error_tip))
                    else -> {
                        nicknameDialog?.dismiss()
                        viewModel.updateNickname(newNickname)
                    }
                }
            }
        nicknameDialog?.show()
    }

    private fun launchCamera() {
        // If the cache file cannot be created, the camera is silently not started.
        val photoFile = createTempImageFile("profile_camera") ?: return
        val photoUri = fileToUri(photoFile)
        cameraPhotoUri = photoUri
        takePhotoLauncher.launch(photoUri)
    }

    private fun startCrop(sourceUri: Uri) {
        val outputFile = createTempImageFile("profile_crop") ?: return
        val outputUri = fileToUri(outputFile)
        val intent =
            Intent("com.android.camera.action.CROP").apply {
                setDataAndType(sourceUri, "image/*")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                // The output URI is also placed in ClipData, so the intent's grant flags cover it
                // and not only the data URI.
                clipData = ClipData.newRawUri("output", outputUri)
                putExtra("crop", "true")
                // Asks for a square crop scaled to 400 by 400 pixels, written to outputUri as JPEG
                // instead of returned inline.
                putExtra("aspectX", 1)
                putExtra("aspectY", 1)
                putExtra("outputX", 400)
                putExtra("outputY", 400)
                putExtra("scale", true)
                putExtra("scaleUpIfNeeded", true)
                putExtra("return-data", false)
                putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                putExtra("noFaceDetection", true)
            }
        // With no activity for the crop action, the user gets a toast and cropPhotoFile keeps its
        // previous value.
        val resInfoList = requireContext().packageManager.queryIntentActivities(intent, 0)
        if (resInfoList.isEmpty()) {
            showToast(getString(R.string.unable_to_find_cropping_application))
            return
        }
        cropPhotoFile = outputFile
        // Every resolved package gets read and write access to both the source and the output URI,
        // because the chooser may pick any of them.
        resInfoList.forEach { resolveInfo ->
            val packageName = resolveInfo.activityInfo.packageName
            requireContext().grantUriPermission(
                packageName,
                sourceUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            requireContext().grantUriPermission(
                packageName,
                outputUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        cropImageLauncher.launch(intent)
    }

    private fun uploadAvatar(file: File) {
        viewModel.uploadAvatar(file)
    }

    private fun compressImage(file: File): File {
        return runCatching {
            // runCatching is inline, so this return leaves compressImage with the original file
            // when the bitmap cannot be decoded.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return file
            // A fresh timestamped file receives JPEG quality 90. Any exception along the way
            // returns the input file instead.
            val outputFile = File(requireContext().cacheDir, "profile_upload_${System.currentTimeMillis()}.jpg")
            outputFile.outputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            }
            bitmap.recycle()
            outputFile
        }.getOrElse { file }
    }

    private fun createTempImageFile(prefix: String): File? {
        return runCatching {
            // Names combine the prefix and the current milliseconds, such as profile_crop_ plus
            // the timestamp, and an existing file of that name is reused. Any failure yields null.
            File(requireContext().cacheDir, "${prefix}_${System.currentTimeMillis()}.jpg").apply {
                if (!exists()) createNewFile()
            }
        }.getOrNull()
    }

    private fun fileToUri(file: File): Uri {
        // The authority is the app's package name plus ".fileprovider". getUriForFile throws if
        // the file lies outside the provider's configured paths.
        return FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            file
        )
    }

    private fun copyUriToTempFile(uri: Uri): File? {
        return runCatching {
            // Both a failed temp file and a null input stream raise through error(), so any
            // failure returns null and the caller shows the read-failed toast.
            val outputFile = createTempImageFile("profile_pick_source") ?: error("create temp file failed")
            (requireContext().contentResolver.openInputStream(uri) ?: error("open input stream failed")).use { input ->
                outputFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            outputFile
        }.getOrNull()
    }

    private fun renderAvatar(avatarUrl: String) {
        // An empty URL skips Glide and shows the default avatar directly.
        if (avatarUrl.isBlank()) {
            binding.profileAvatar.setImageResource(R.mipmap.common_default_avatar)
            return
        }
        // Loads as a circle with the default avatar as both placeholder and error image, at high
        // priority and with no fade-in.
        Glide.with(this).load(avatarUrl).apply(
            RequestOptions().circleCrop().placeholder(R.mipmap.common_default_avatar)
                .error(R.mipmap.common_default_avatar).priority(Priority.HIGH).dontAnimate()
        )
            .into(binding.profileAvatar)
    }
}
