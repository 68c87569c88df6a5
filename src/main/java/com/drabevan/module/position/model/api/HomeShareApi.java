package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.request.DeleteShareBody;
import com.drabevan.module.position.model.entity.request.InviteShareBody;
import com.drabevan.module.position.model.entity.request.QueryShareBody;
import com.drabevan.module.position.model.entity.request.ReplyInvitationBody;
import com.drabevan.module.position.model.entity.result.InviteShareEntity;
import com.drabevan.module.position.model.entity.result.ShareInfoEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 权限相关 分享(家庭，卧室)
 */
public interface HomeShareApi {

    /**
     * 查询分享
     */
    @GET("app/v1.0/lumi/position/share/query")
    Single<ApiResponseWithJava<List<ShareInfoEntity>>> queryShare(@retrofit2.http.Query("positionId") String positionId,
                                                           @retrofit2.http.Query("applyTo") int applyTo,
                                                           @retrofit2.http.Query("withDashboardShare") boolean withDashboardShare);

    /**
     * 房屋/位置分享
     */
    @POST("app/v1.0/lumi/position/share/invite")
    Single<ApiResponseWithJava<InviteShareEntity>> inviteShare(@Body InviteShareBody body);

    /**
     * 房屋/位置取消分享
     */
    @POST("app/v1.0/lumi/position/share/remove")
    Single<ApiResponseWithJava<String>> removeShare(@Body Map<String, String> body);


    /**
     * 房屋/位置处理分享邀请
     */
    @POST("app/v1.0/lumi/position/share/invite/reply")
    Single<ApiResponseWithJava<String>> replyInvitation(@Body ReplyInvitationBody replyInvitationBody);

    /**
     * 查询分享邀请消息
     */
    @POST("app/v1.0/lumi/position/share/message/query")
    Single<ApiResponseWithJava<String>> queryShareMessage(@Body QueryShareBody queryShareBody);

    /**
     * 删除分享邀请消息
     */
    @POST("app/v1.0/lumi/position/share/message/remove")
    Single<ApiResponseWithJava<String>> deleteShareMessage(@Body DeleteShareBody deleteShareBody);

    /**
     * 查询家庭分享界面未读消息数量
     */
    @GET("app/v1.0/lumi/position/share/message/unread/count")
    Single<ApiResponseWithJava<String>> queryUnreadMessage();

    /**
     * 查找分享中的用户
     */
    @GET("app/v1.0/lumi/app/relation/query")
    Single<ApiResponseWithJava<ShareInfoEntity>> queryRelation(@Query("account") String account);

    /**
     * 修改分享用户的备注名
     */
    @POST("app/v1.0/lumi/app/relation/remark")
    Single<ApiResponseWithJava<String>> remarkRelation(@Body Map<String, String> body);
}
