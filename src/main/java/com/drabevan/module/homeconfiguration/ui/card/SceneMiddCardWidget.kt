package com.drabevan.module.homeconfiguration.ui.card

import android.content.Context
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.base.BaseCardWidget
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.HomeSceneCardRepository
import com.drabevan.module.homeconfiguration.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The scene card (scene_midd_panel): the scene's name; a tap runs the scene for the user
 * (HomeSceneCardRepository.executeScene) and tells how it went.
 */
class SceneMiddCardWidget @JvmOverloads constructor(
    context: Context,
    @LayoutRes layoutId: Int = R.layout.home_card_scene
) : BaseCardWidget(context, layoutId) {

    private val repository by lazy { HomeSceneCardRepository() }
    private val runs = CompositeDisposable()

    /** The trigger code the cloud gave the last run, by which its result is queried. */
    var lastTriggerCode: String? = null
        private set

    private val scene: HomeSceneEntity?
        get() = cardBean?.getSubjectList<HomeSceneEntity>()?.firstOrNull()

    override fun initData(cardBean: PanelBoardEntity) {}

    override fun initUI(cardBean: PanelBoardEntity) {
        findViewById<TextView>(R.id.tv_scene_name)?.text = scene?.sceneName ?: cardBean.name
        setOnClickListener { runScene() }
    }

    /** Runs the card's scene; does nothing on a card without one. */
    fun runScene() {
        val sceneId = scene?.sceneId ?: return
        runs.add(repository.executeScene(sceneId, LumiConfigWrapper.getUserId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    lastTriggerCode = it.data
                    context.showToast(context.getString(R.string.home_scene_run))
                } else {
                    context.showToast(it.message)
                }
            }, { context.showToast(it.message) }))
    }

    override fun onDetachedFromWindow() {
        runs.clear()
        super.onDetachedFromWindow()
    }
}
