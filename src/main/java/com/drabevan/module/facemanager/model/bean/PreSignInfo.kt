/*
 * Carries mutable upload details for one file; the class is open, so subclasses can add fields.
 */
package com.drabevan.module.facemanager.model.bean

import androidx.annotation.Keep

@Keep
open class PreSignInfo(
        //	文件的url
        var url: String,
        //	文件存放的路径
        var dir: String,
        //	文件存放的路径
        var path: String,
        //	上传文件之前用于提交PUT请求的头属性
        var contentType: String,
        // 用于把获取的文件路径重新放映为带AUTH认证的真实可访问地址
        var uploadUrl: String)
