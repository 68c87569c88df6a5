/*
 * Exposes the home sharing calls (invitations, replies, remarks, removal, share messages, unread
 * counts and relation lookups) as Flowables of ApiResponseWithJava. Every method builds an
 * anonymous NetworkResource inside createRequest and passes it the emitter that createRequest
 * supplies. The resource's getRemoteData returns the HomeShareApi Single, and processResponse
 * hands back the result unchanged. Request arguments are either passed straight through or first
 * copied into a HashMap, and that map is captured by the resource.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import com.drabevan.module.position.model.entity.request.DeleteShareBody
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.request.QueryShareBody
import com.drabevan.module.position.model.entity.request.ReplyInvitationBody
import com.drabevan.module.position.model.entity.result.InviteShareEntity
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.HashMap
import javax.inject.Singleton

/**
 * The class has no fields, so a single shared instance keeps no state between calls. Each method
 * builds its parameter map and its resource fresh on every call.
 */
@Singleton
class HomeShareRepository : BaseModel() {

    /**
     * Of all the methods here, only this one overrides onFetchFailed. The others keep the base
     * failure handling for every status code.
     */
    fun inviteShare(inviteShareBody: InviteShareBody): Flowable<ApiResponseWithJava<InviteShareEntity>> {
        return createRequest { emitter ->
            object : NetworkResource<InviteShareEntity, InviteShareEntity>(emitter) {
                override fun processResponse(result: InviteShareEntity): InviteShareEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<InviteShareEntity>> {
                    // The HomeShareApi service is looked up inside getRemoteData. The lookup
                    // therefore runs when the resource asks for remote data, not when inviteShare
                    // is called.
                    return api(HomeShareApi::class.java).inviteShare(inviteShareBody)
                }

                // The check compares against a nullable Int, so a null statusCode counts as not
                // 801 and still reaches super. For example, a failure with statusCode null or 500
                // is passed on, while one with 801 returns here without calling super.
                override fun onFetchFailed(msg: String?, statusCode: Int?) {
                    // Failures with code 801 are not passed on
                    if (statusCode != 801) {
                        super.onFetchFailed(msg, statusCode)
                    }
                }

            }
        }
    }

    /**
     * The reply body is forwarded as given, and the String result is returned without parsing.
     */
    fun replyInvitation(replyInvitationBody: ReplyInvitationBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(HomeShareApi::class.java).replyInvitation(replyInvitationBody)
                }
            }
        }
    }

    fun remarkRelation(account: String, remark: String): Flowable<ApiResponseWithJava<String>> {
        // The map is filled before createRequest runs, so the anonymous resource captures these
        // values. For example, remarkRelation("a1", "home") sends {account=a1, remark=home}, and
        // an empty remark is still sent under its key.
        val params = HashMap<String, String>()
        params["account"] = account
        params["remark"] = remark
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(HomeShareApi::class.java).remarkRelation(params)
                }
            }
        }
    }

    fun removeShare(shareId: String): Flowable<ApiResponseWithJava<String>> {
        // The map holds exactly one key. For example, removeShare("s9") sends {shareId=s9}.
        val params = HashMap<String, String>()
        params["shareId"] = shareId
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(HomeShareApi::class.java).removeShare(params)
                }
            }
        }
    }

    /**
     * This query's result is typed as a raw String, so any structure inside it is left for the
     * caller to read.
     */
    fun queryShareMessage(queryShareBody: QueryShareBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(HomeShareApi::class.java).queryShareMessage(queryShareBody)
                }
            }
        }
    }

    /**
     * The method takes no arguments, so every call issues the same request.
     */
    fun queryUnreadMessage(): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(HomeShareApi::class.java).queryUnreadMessage()
                }
            }
        }
    }

    /**
     * The delete body is forwarded unchanged, and the server's String reply is returned as is.
     */
    fun deleteShareMessage(deleteShareBody: DeleteShareBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(HomeShareApi::class.java).deleteShareMessage(deleteShareBody)
                }
            }
        }
    }

    /**
     * The result stays the same MutableList object that the API returned, because processResponse
     * returns it unchanged.
     */
    fun queryShare(positionId: String, applyTo: Int): Flowable<ApiResponseWithJava<MutableList<ShareInfoEntity>>> {
        return createRequest { emitter ->
            object : NetworkResource<MutableList<ShareInfoEntity>, MutableList<ShareInfoEntity>>(emitter) {
                override fun processResponse(result: MutableList<ShareInfoEntity>): MutableList<ShareInfoEntity> {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<MutableList<ShareInfoEntity>>> {
                    // The third argument is always the literal true, so callers of queryShare
                    // cannot change it.
                    return api(HomeShareApi::class.java).queryShare(positionId, applyTo,true)
                }
            }
        }
    }

    /**
     * The account is passed straight to the API as a single argument, not in a map like
     * remarkRelation. The reply is one ShareInfoEntity, not a list.
     */
    fun queryRelation(account: String): Flowable<ApiResponseWithJava<ShareInfoEntity>> {
        return createRequest { emitter ->
            object : NetworkResource<ShareInfoEntity, ShareInfoEntity>(emitter) {
                override fun processResponse(result: ShareInfoEntity): ShareInfoEntity {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<ShareInfoEntity>> {
                    return api(HomeShareApi::class.java).queryRelation(account)
                }
            }
        }
    }

}
