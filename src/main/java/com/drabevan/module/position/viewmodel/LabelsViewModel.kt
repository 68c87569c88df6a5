/*
 * Loads room and region labels from a repository, exposes them as LiveData, and submits label
 * selections. Each query launches a coroutine in viewModelScope, collects the repository Flow,
 * keeps only successful responses and posts them to a private MutableLiveData. The mapped LiveData
 * then rebuild comma-joined text from the chosen labels. Setting region labels reads the current
 * regionLabel value, so region labels must be loaded before the call.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.request.SetLabelBody
import com.drabevan.module.position.model.entity.request.TagsBody
import com.drabevan.module.position.model.entity.result.LabelResult
import com.drabevan.module.position.model.repository.LabelRepository
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@Singleton
class LabelsViewModel : BaseRefreshViewModel() {

    /**
     * Created lazily, on the first query or set call.
     */
    private val labelRepository: LabelRepository by lazy {
        LabelRepository()
    }

    private val _queryLabelResult by lazy {
        MutableLiveData<ApiResponseWithJava<List<LabelResult>>>()
    }

    val queryLabelResult: LiveData<ApiResponseWithJava<List<LabelResult>>> = _queryLabelResult

    private val _setLabelResult by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    val setLabelResult: LiveData<ApiResponseWithJava<String>> = _setLabelResult

    private val _roomLabel by lazy {
        MutableLiveData<ApiResponseWithJava<List<LabelResult>>>()
    }

    val roomLabel: LiveData<ApiResponseWithJava<List<LabelResult>>> = _roomLabel

    /**
     * Recomputed each time roomLabel receives a value, but only while the result is being
     * observed.
     */
    val mergeRoomLabels: LiveData<String> = Transformations.map(roomLabel) { input ->
        roomLabelsText(input)
    }

    /**
     * Keeps entries whose choice is true and whose defName is non-null and non-blank. For example,
     * chosen "A" and "B" build "A,B,", which becomes "A,B". Null or empty data gives "".
     */
    private fun roomLabelsText(it: ApiResponseWithJava<List<LabelResult>>): String {
        val builder = StringBuilder()
        it.data?.asSequence()?.filter { tag -> tag.choice }?.forEach { item ->
            item.defName?.let { defName ->
                if (defName.isNotBlank()) {
                    builder.append(item.defName).append(",")
                }
            }
        }
        // Strips the single trailing separator. Does nothing when no name was appended.
        if (builder.endsWith(",")) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    private val _regionLabel by lazy {
        MutableLiveData<ApiResponseWithJava<List<LabelResult>>>()
    }

    val regionLabel: LiveData<ApiResponseWithJava<List<LabelResult>>> = _regionLabel

    val mergeRegionLabels: LiveData<String> = Transformations.map(regionLabel) { input ->
        regionLabelsText(input)
    }

    /**
     * Same rules as roomLabelsText, applied to region labels.
     */
    private fun regionLabelsText(it: ApiResponseWithJava<List<LabelResult>>): String {
        val builder = StringBuilder()
        it.data?.asSequence()?.filter { tag -> tag.choice }?.forEach { item ->
            item.defName?.let { defName ->
                if (defName.isNotBlank()) {
                    builder.append(item.defName).append(",")
                }
            }
        }
        if (builder.endsWith(",")) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * 查询标签
     * @param pTagId：101.1表示房间标签, 101.2表示区域标签
     * @param subjectId: 对象id
     */
    private fun queryLabel(pTagId: String, subjectId: String? = null): Flow<ApiResponseWithJava<List<LabelResult>>> {
        return labelRepository.queryLabel(pTagId, subjectId)
    }

    /**
     * 查询区域标签
     */
    fun queryRegionLabel(subjectId: String? = null) {
        viewModelScope.launch {
            Logs.d("query region label")
            // Failed responses are filtered out, so regionLabel keeps its previous value when a
            // query fails.
            queryLabel(pTagId = "101.2", subjectId = subjectId).filter { data ->
                data.isSuccess
            }.collect {
                // postValue may coalesce rapid posts, so observers see only the latest value.
                _regionLabel.postValue(it)
            }
        }
    }

    /**
     * 查询房间标签
     */
    fun queryRoomLabel(subjectId: String? = null) {
        viewModelScope.launch {
            Logs.d("query room label")
            queryLabel(pTagId = "101.1", subjectId = subjectId).filter { data ->
                data.isSuccess
            }.collect {
                _roomLabel.postValue(it)
            }
        }
    }

    /**
     * For "101.1" only the passed item is sent, and only if it is chosen, so an unchosen item
     * sends an empty tag list. For "101.2" the item is ignored and every chosen entry in
     * regionLabel is sent. Any other pTagId sends an empty list.
     */
    fun setLabel(item: LabelResult, pTagId: String, roomId: String) {
        viewModelScope.launch {
            val body = SetLabelBody()
            val list = ArrayList<TagsBody>()
            if (pTagId == "101.1") {
                if (item.choice) {
                    list.add(TagsBody(item.tagId))
                }
            } else if (pTagId == "101.2") {
                // Depends on the current regionLabel value. If it is null or has no data, the list
                // stays empty.
                regionLabel.value?.data?.filter { l ->
                    l.choice
                }?.forEach {
                    list.add(TagsBody(it.tagId))
                }
            }
            body.tags = list
            body.subjectId = roomId
            // Every response is posted, failures included, unlike the query flows.
            labelRepository.setLabel(pTagId, body).collect {
                _setLabelResult.postValue(it)
            }
        }
    }
}
