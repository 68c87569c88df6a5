package com.drabevan.module

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.drabevan.api.camera.CameraConfig
import com.drabevan.module.carmanager.ui.fragment.CarPrivacyAgreementDialog
import com.drabevan.module.facemanager.ui.fragment.face.FacePrivacyAgreementDialog
import com.drabevan.module.position.R

/**
 * The face and plate privacy agreements the camera screens ask for before faces or plates are
 * added or recognised, and the camera models whose screens differ. A dialog shows only until the
 * user agrees for that model; agreeing is stored (per user and model) before onClickTerms runs.
 */
object PrivacyUtils {

    /**
     * @return true when the agreement was shown, so the caller waits for onClickTerms (agreed) or
     * onCancel; false when the user had agreed before.
     */
    @JvmStatic
    fun showFacePrivacyDialog(
        context: Context,
        model: String,
        lifecycle: Fragment,
        onClickTerms: (View) -> Unit,
        onCancel: (View) -> Unit = {}
    ): Boolean {
        if (FacePrivacyAgreementDialog.getFacePrivacyAgreeState(model)) return false
        val g4 = isG4Camera(model)
        val dialog = FacePrivacyAgreementDialog.newInstance(
            context, "",
            context.getString(if (g4) R.string.position_face_camera_auth_agreement_inner_content_for_g4 else R.string.position_face_camera_auth_agreement_inner_content),
            context.getString(if (g4) R.string.position_face_camera_auth_agreement_private_policy_for_g4 else R.string.position_face_camera_auth_agreement_private_policy),
            false, lifecycle
        )
        dialog.confirmClickListener = View.OnClickListener {
            FacePrivacyAgreementDialog.setFacePrivacyAgreeState(model, true)
            onClickTerms(it)
        }
        dialog.cancelClickListener = View.OnClickListener { onCancel(it) }
        dialog.show()
        return true
    }

    /** As showFacePrivacyDialog, for licence plates. */
    @JvmStatic
    fun showCarPrivacyDialog(
        context: Context,
        model: String,
        lifecycle: Fragment,
        onClickTerms: (View) -> Unit
    ): Boolean {
        if (CarPrivacyAgreementDialog.getCarPrivacyAgreeState(model)) return false
        val dialog = CarPrivacyAgreementDialog.newInstance(
            context, "",
            context.getString(R.string.car_privacy_agreement_content),
            context.getString(R.string.position_face_camera_auth_agreement_private_policy),
            false, lifecycle
        )
        dialog.confirmClickListener = View.OnClickListener {
            CarPrivacyAgreementDialog.setCarPrivacyAgreeState(model, true)
            onClickTerms(it)
        }
        dialog.show()
        return true
    }

    @JvmStatic
    fun isG3Camera(model: String?) = CameraConfig.isG3Camera(model)

    @JvmStatic
    fun isG4Camera(model: String?) = CameraConfig.isG4Camera(model)

    @JvmStatic
    fun isG4ProCamera(model: String?) = CameraConfig.isG4ProCamera(model)

    @JvmStatic
    fun isG400Camera(model: String?) = CameraConfig.isG400Camera(model)

    @JvmStatic
    fun isG100Camera(model: String?) = CameraConfig.isG100(model)
}
