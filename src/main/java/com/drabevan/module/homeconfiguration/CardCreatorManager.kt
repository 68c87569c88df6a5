/*
 * Turns home-screen panel entities into card UI models and back. Security guard, security record
 * and house camera panels become card models bound to view models. Group entries become title
 * beans, and any other entry is passed through unchanged. The three view models are all fetched
 * from the one panelRefreshViewModelStore. createCardUiModel asks them to load data for the
 * current position. dataSubscribe observes their results and hands each emitted list to the
 * matching adapter items. convertPanelBoardEntity reverses the mapping and applies the card style
 * to each result.
 */
package com.drabevan.module.homeconfiguration

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import com.drabevan.card.uiModel.CardPanelEntity
import com.drabevan.card.uiModel.CardSpanSize
import com.drabevan.card.uiModel.CardUi
import com.drabevan.card.uiModel.base.BaseCardUiModel
import com.drabevan.card.uiModel.camera.CameraPlayUiModel
import com.drabevan.card.uiModel.securtiy.SecurityGuardUiModel
import com.drabevan.card.uiModel.securtiy.SecurityLogUiModel
import com.drabevan.card.utils.adapter.BaseTypeBinderAdapter
import com.drabevan.card.viewModel.CardCameraServiceViewModel
import com.drabevan.card.viewModel.CardSecurityLogViewModel
import com.drabevan.card.viewModel.CardSecurityViewModel
import com.drabevan.external.utils.json.toList
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardTypeAdapter
import com.drabevan.module.homeconfiguration.utils.applicationViewModels

object CardCreatorManager {

    /**
     * Created on first access and then held by the singleton object for the rest of the process.
     */
    val panelRefreshViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    // View models are looked up in the shared panel refresh store on every access
    private val cardSecurityViewModel: CardSecurityViewModel
        get() = getApp().applicationViewModels<CardSecurityViewModel>({ panelRefreshViewModelStore }).value

    private val cardSecurityLogViewModel: CardSecurityLogViewModel
        get() = getApp().applicationViewModels<CardSecurityLogViewModel>({ panelRefreshViewModelStore }).value

    private val cardCameraServiceViewModel: CardCameraServiceViewModel
        get() = getApp().applicationViewModels<CardCameraServiceViewModel>({ panelRefreshViewModelStore }).value

    /**
     * Null entity fields become empty strings. For positionId, the entity's own value is used
     * unless it is null or blank, then getPositionId(), then "". For example, a positionId of " "
     * falls through to getPositionId().
     */
    private fun createBaseCardUiModel(entity: PanelBoardEntity): BaseCardUiModel {
        val cardPanelEntity = CardPanelEntity(
            cardId = entity.layoutEntityId ?: "",
            type = entity.type ?: "",
            name = entity.name ?: "",
            subjects = entity.subjects.toJsonStr(),
            positionId = entity.positionId?.takeIf { it.isBlank() == false } ?: getPositionId() ?: "",
            isHomeManager = PositionHelper.isHomeManager()
        )
        val cardStyle = entity.uiStyle?.cardStyle ?: ""
        // The style string, or "" if uiStyle or cardStyle is missing, is sized together with the
        // !isHD() flag; the pair's first value becomes the span width and its second the height.
        val wh = HomeCardCreator.getInstance().getCardSpanSizeWH(cardStyle, !isHD())
        val cardUi = CardUi(
            cardStyle = cardStyle,
            cardSize = CardSpanSize(wh.first, wh.second)
        )
        return BaseCardUiModel(cardPanelEntity, cardUi)
    }

    /**
     * Returns one of three things: a card model, a TitleBean, or the entity itself. A null or
     * unmatched type reaches the else branch. Each card branch calls updateData before building
     * the model, so a load for the current position is requested whenever a card is created.
     */
    fun createCardUiModel(entity: PanelBoardEntity): Any {
        return when (entity.type) {
            Group.SECURITY_GUARD_PANEL.typeName -> {
                cardSecurityViewModel.updateData(dataKey = getPositionId())
                SecurityGuardUiModel(
                    cardSecurityViewModel, baseCardUiModel = createBaseCardUiModel(entity)
                )
            }
            Group.SECURITY_RECORD_PANEL.typeName -> {
                cardSecurityLogViewModel.updateData(false, getPositionId())
                SecurityLogUiModel(cardSecurityLogViewModel, createBaseCardUiModel(entity))
            }
            Group.MONITOR_CONTROL_PANEL.typeName -> {
                cardCameraServiceViewModel.updateData(false, getPositionId())
                CameraPlayUiModel(cardCameraServiceViewModel, baseCardUiModel = createBaseCardUiModel(entity))
            }
            "panel_group" -> {
                // This "panel_group" string must stay equal to the one set in
                // convertPanelBoardEntity so group titles survive a round trip.
                HomeCardTypeAdapter.TitleBean(id = entity.layoutEntityId ?: "", title = entity.name ?: "")
            }
            else -> {
                return entity
            }
        }
    }

    /**
     * 订阅数据
     */
    fun dataSubscribe(adapter: BaseTypeBinderAdapter, owner: LifecycleOwner) {
        // All three observers follow the same pattern. Error results are dropped, so the cards
        // keep whatever they already show.
        cardSecurityViewModel.securityLiveData.observe(owner) {
            if (it.isError) {
                return@observe
            }
            // One mutable copy is passed to every matching item in adapter order, so any change
            // consumeData makes to it is seen by later items.
            val data = it.data.toMutableList()
            adapter.data.forEachIndexed { index, listData ->
                if (listData is SecurityGuardUiModel) {
                    if (listData.consumeData(data)) {
                        // Only items whose consumeData returns true are redrawn, and the list is
                        // sent as the change payload.
                        adapter.notifyItemChanged(index, data)
                    }
                }
            }
        }

        cardSecurityLogViewModel.securityLogLiveData.observe(owner) {
            if (it.isError) {
                return@observe
            }
            val data = it.data.toMutableList()
            adapter.data.forEachIndexed { index, listData ->
                if (listData is SecurityLogUiModel) {
                    if (listData.consumeData(data)) {
                        adapter.notifyItemChanged(index, data)
                    }
                }
            }
        }

        cardCameraServiceViewModel.cameraHomeServiceLiveData.observe(owner) {
            if (it.isError) {
                return@observe
            }
            val data = it.data.toMutableList()
            adapter.data.forEachIndexed { index, listData ->
                if (listData is CameraPlayUiModel) {
                    if (listData.consumeData(data)) {
                        adapter.notifyItemChanged(index, data)
                    }
                }
            }
        }

    }

    /**
     * 转换数据类型
     */
    internal fun Any.convertPanelBoardEntity(): PanelBoardEntity {
        // A TitleBean is rebuilt as a "panel_group" entity, and an entity is reused as is.
        // Anything else that is not a card model becomes a default PanelBoardEntity.
        val entity = when (this) {
            is HomeCardTypeAdapter.TitleBean -> {
                PanelBoardEntity(
                    layoutEntityId = this.id,
                    name = this.title,
                    type = "panel_group",
                )
            }
            is PanelBoardEntity -> this
            is BaseCardUiModel -> {
                createPanelBoardEntity(this)
            }
            else -> PanelBoardEntity()
        }
        // Runs for every branch, including the default entity.
        HomeQLinkConfigManager.getInstance().setCardStyle(entity)
        return entity
    }

    /**
     * cardSdk实体转换为首页实体
     */
    private fun createPanelBoardEntity(model: BaseCardUiModel): PanelBoardEntity {
        // positionId and size are not copied back; the whole model is kept in data so it can be
        // reached from the entity.
        return PanelBoardEntity(
            layoutEntityId = model.panelCard.cardId,
            type = model.panelCard.type,
            name = model.panelCard.name,
            uiStyle = UIStyle(
               cardStyle = model.cardUi.cardStyle,
            )
        ).also {
            it.data = model
            // Subjects come back from the JSON string; if parsing yields null, the result is an
            // empty list.
            val list = model.panelCard.subjects.toList(Any::class.java)?.toMutableList() ?: mutableListOf()
            it.subjects = list
        }
    }


}
