/*
 * Holds one nullable key and a nullable list of tags. A list of these beans is the request body
 * that CommonApi.requireDevicePrivacyInfo posts.
 */
package com.evririo.aqara.main.bean;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class CommonLangBean {

  @Nullable
  private String key;
  @Nullable
  private List<String> tags;

  @Nullable
  public final String getKey() {
    return this.key;
  }

  public final void setKey(@Nullable String key) {
    this.key = key;
  }

  @Nullable
  public final List<String> getTags() {
    return this.tags;
  }

  public final void setTags(@Nullable List<String> tags) {
    this.tags = tags;
  }
}
