/*
 * Models one control-layer node with child nodes and a subjects list whose raw map entries become
 * typed entities, chosen by the node's type, on first read. Equality goes by layoutEntityId. Two
 * methods move panel_group children between a nested and a flat child list.
 */
package com.drabevan.module.homeconfiguration.model.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.aqaraSpecPanels
import com.drabevan.module.homeconfiguration.houseServicePanels
import com.drabevan.module.homeconfiguration.toJsonStr
import java.io.Serializable

@Keep
class PanelBoardEntity(
    var layoutEntityId:String? = null, //控制层id 可空
    var name: String?= null, //控制层名称
    var childNodes:MutableList<PanelBoardEntity> = mutableListOf(), //子节点集合
    var uiStyle: UIStyle?=UIStyle(), //主题样式
    var isHidden: Boolean = false, //是否隐藏
    var createdByOwner: Boolean = true, //是否房主创建
    var type: String?=null, //控制层类型
    var positionId: String?=null, //位置id
    var positionName: String? = null, //位置名称
    var contexts:Contexts?=null,
    var hostUser: HostUser? = null, //家庭创建人信息
    var applyTo:Int?=null, //应用于哪个端
    var createTime:Long? = null, //控制层创建时间
    var ownerId: String? = null,
    var userId:String? = null, //用户id
    var isNew:Boolean = true,
    var themeType:String? = null, //主题类型
    @Transient var uiState: UiState? = UiState(), //UI状态
    @Transient var itemType:Int = 0, //子项目类型
):Serializable {

    @Transient  var data:Any? = null

    var subjects:MutableList<Any> = mutableListOf() //扩展的数据列表
        get() {
            // Map 形式的数据按面板类型转换为对应的实体
            if (field.firstOrNull() is Map<*, *>) {
                val aqaraPanel =type in aqaraSpecPanels
                val houseServicePanel =type in houseServicePanels
                val scenePanel = type == Group.SCENE_PANEL.typeName
                field.forEachIndexed { index, subject ->
                    val jsonStr = field[index].toJsonStr()
                    // Branches are tried in order, so a type in both aqaraSpecPanels and
                    // houseServicePanels becomes EndPointEx; setting by index does not change the
                    // list's size while iterating.
                    field[index] = when {
                        aqaraPanel -> jsonStr.toBean(EndPointEx::class.java)
                        houseServicePanel -> jsonStr.toBean(HomeServiceEntity::class.java)
                        scenePanel -> jsonStr.toBean(HomeSceneEntity::class.java)
                        else -> jsonStr.toBean(BaseSubjectEntity::class.java)
                    }
                }
            }
            return field
        }

    /**
     * Builds the copy by turning this node into a JSON string and parsing it back.
     */
    fun clone() = run {
        toJsonStr().toBean(PanelBoardEntity::class.java)
    }

    fun clone(panelBoardEntity: PanelBoardEntity) {
        // Fields are assigned by reference, so both nodes then share the subjects and childNodes
        // lists; ids and flags are not copied.
        subjects = panelBoardEntity.subjects
        name = panelBoardEntity.name
        positionId = panelBoardEntity.positionId
        positionName = panelBoardEntity.positionName
        uiStyle = panelBoardEntity.uiStyle
        childNodes = panelBoardEntity.childNodes
        type = panelBoardEntity.type
    }

    //根据 layoutId 和 会有可能为空来比较对象是否相等
    override fun equals(other: Any?): Boolean {
        if (other is PanelBoardEntity) {
            // For example, two nodes whose layoutEntityId is null are equal.
            return if (other.layoutEntityId.isNullOrBlank()) {
               TextUtils.equals(other.layoutEntityId, layoutEntityId)
            } else {
                other.layoutEntityId == layoutEntityId
            }
        }
        // Anything that is not a PanelBoardEntity falls back to the default identity check.
        return super.equals(other)
    }

    inline fun <reified T>  getSubjectList(): MutableList<T> {
        // Reading subjects runs its getter first; an empty list or elements of another type give a
        // new empty list and leave subjects alone.
        return when(subjects.firstOrNull()){
            is Map<*,*>->{
                subjects.map<Any, T> {
                    it.toJsonStr().toBean(T::class.java)
                }.toMutableList().also {
                    // The converted list replaces subjects only when its first element is
                    // non-null.
                    if (it.firstOrNull()!=null) subjects = (it as Collection<Any>).toMutableList()
                }
            }
            is T->{
                subjects.map {
                    it as T
                }.toMutableList()
            }
            else->mutableListOf()
        }
    }

    /**
     * 三级层级 转 两级层级
     */
    fun threeLayerToTowLayer() :PanelBoardEntity{
        val newChildNode = mutableListOf<PanelBoardEntity>()
        // Example: [G{a,b}, c] with G a panel_group becomes [G, a, b, c] and G's children are
        // cleared; a panel_group with no children is kept as a plain entry.
        childNodes.forEach {
            if (it.type == "panel_group" && it.childNodes.isNotEmpty()) {
                newChildNode.add(it)
                newChildNode.addAll(it.childNodes)
                it.childNodes.clear() //坑位的childNode 数量为0
            } else newChildNode.add(it)
        }
        childNodes = newChildNode
        return this
    }

    fun towLayerToThreeLayer() :PanelBoardEntity{
        // Nodes before the first panel_group that is followed by a non-group node go into this
        // list, which is not attached to any node.
        var layer2 = mutableListOf<PanelBoardEntity>()
        // Example: [G1, a, b, G2, c] gives G1 children [a, b] and G2 children [c]; the top-level
        // childNodes list is not changed.
        childNodes.forEachIndexed { index, it ->
            if (it.type == "panel_group"){
                val isLast = childNodes.getOrNull(index+1).let { nextPanelEntity ->
                   nextPanelEntity != null &&  nextPanelEntity.type != "panel_group"
                }
                if (isLast){
                    layer2 = mutableListOf() // 上个三级分组层级关系结束 开启新的关系
                    it.childNodes = layer2
                }
            }else{
                layer2.add(it)
            }
        }
        return this
    }

    override fun toString(): String {
        // Only name, type and id are printed, not children or subjects.
        return "name:$name  type:$type   layoutEntityId:$layoutEntityId"
    }
}
