/*
 * Named group of filter choices shown as one row by FilterAiChoiceAdapter.
 */
package com.drabevan.module.camera.ui.adapter

data class FilterAiGroup(val groupName: String, val choices: List<FilterChoice>)
