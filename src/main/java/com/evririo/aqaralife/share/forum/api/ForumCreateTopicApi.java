/*
 * Declares a Retrofit call that creates a forum topic as a Kotlin suspend function: the caller
 * passes the full URL and a request body, and gets the raw Response back, so it must check the
 * HTTP status itself.
 */
package com.evririo.aqaralife.share.forum.api;

import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicRequest;
import com.evririo.aqaralife.share.forum.bean.ForumCreateTopicResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ForumCreateTopicApi {

    @POST
    @Nullable
    Object createTopic(@Url @NotNull String url,
                       @Body @NotNull ForumCreateTopicRequest request,
                       @NotNull Continuation<? super Response<ForumCreateTopicResponse>> continuation);
}
