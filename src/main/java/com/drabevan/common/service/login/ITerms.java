/*
 * Declares the terms and marketing-consent service. Terms checks and status changes report a
 * boolean. The network-backed queries hand results back as LiveData tied to the caller's
 * ViewModelStoreOwner. confirmTerms returns nothing, so its outcome is observed through
 * confirmTermsResult. Marketing-consent times are read and written against an areaNode flag. The
 * companion holds shared key and topic strings.
 */
package com.drabevan.common.service.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.drabevan.external.http.ApiResponseWithJava;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ITerms extends IProvider {

    @NotNull
    public static final Companion INSTANCE = Companion.INSTANCE;

    /**
     * Reads its input from an Android Bundle and reports the outcome as a boolean.
     */
    public boolean changeUBoxTermsStatus(@NotNull Bundle bundle);

    /**
     * The requestCode lets the caller's Activity match any result that comes back from this check.
     */
    public boolean checkUBoxTerms(@NotNull Activity activity, int requestCode);

    /**
     * Observers get an ApiResponseWithJava wrapping a String, so they unwrap the response rather
     * than reading the string directly.
     */
    @NotNull
    public LiveData<ApiResponseWithJava<String>> showTermsOfUse(@NotNull ViewModelStoreOwner viewModelStoreOwner, @NotNull LifecycleOwner lifecycleOwner);

    /* 获取用户隐私协议/接收营销邮件的状态 */
    @NotNull
    public LiveData<Integer> showTerms(@NotNull ViewModelStoreOwner viewModelStoreOwner, @NotNull LifecycleOwner lifecycleOwner, @NotNull FragmentManager fragmentManager, @NotNull Function1<? super Pair<String, Boolean>, kotlin.Unit> function1);

    /* 确认接受协议，获取邮箱国家/协议名称/版本号 */
    public void confirmTerms(@NotNull ViewModelStoreOwner viewModelStoreOwner, @NotNull Map<String, Boolean> data);

    /* 确认接受协议结果 */
    @NotNull
    public LiveData<ApiResponseWithJava<String>> confirmTermsResult(@NotNull ViewModelStoreOwner viewModelStoreOwner);

    /* 判断当前APP是否接收营销邮件 */
    @NotNull
    public LiveData<Pair<Boolean, String>> isReceptionOver(@NotNull ViewModelStoreOwner viewModelStoreOwner);

    /* 判断用户是否接收营销邮件 */
    @NotNull
    public LiveData<String> isReceptionAgree(@NotNull ViewModelStoreOwner viewModelStoreOwner);

    /* 接收营销 */
    @NotNull
    public LiveData<Boolean> subscribeReception(@NotNull ViewModelStoreOwner viewModelStoreOwner);

    /**
     * Pairs with updateMarketAgreeStatusTime. Both take the areaNode flag and exchange the time as
     * a long.
     */
    public long getMarketAgreeStatusTime(boolean areaNode);

    public void updateMarketAgreeStatusTime(boolean areaNode, long time);

    /**
     * Holds fixed strings read through INSTANCE. The private constructor keeps INSTANCE as the
     * only Companion object.
     */
    public static final class Companion {

        /**
         * Key string handed out by getKEY_OF_UBOX.
         */
        @NotNull
        private static final String KEY_OF_UBOX = "terms_of_ubox";

        static final Companion INSTANCE = new Companion();

        /**
         * Topic string handed out by getRECEPTION_TOPIC.
         */
        @NotNull
        private static final String RECEPTION_TOPIC = "lumi_advert_push_aos";

        private Companion() {
        }

        @NotNull
        public final String getKEY_OF_UBOX() {
            return KEY_OF_UBOX;
        }

        @NotNull
        public final String getRECEPTION_TOPIC() {
            return RECEPTION_TOPIC;
        }
    }
}
