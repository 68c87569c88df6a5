/*
 * Carries a list of WidgetData, the subject id it belongs to and a flag saying whether an update
 * is needed; each field is set through its setter after construction and starts as null or false.
 */
package com.evririo.aqara.device.devicewidgets.utils;

import androidx.annotation.Keep;

import com.evririo.aqara.device.devicewidgets.WidgetData;

import java.util.List;

@Keep
public class WidgetDataWrapEvent {
   private List<WidgetData> data;
   private boolean isNeedUpdate = false;
   private String subjectId;

   public List<WidgetData> getData() {
      return data;
   }

   public String getSubjectId() {
      return subjectId;
   }

   public boolean isNeedUpdate() {
      return isNeedUpdate;
   }

   public void setData(List<WidgetData> data) {
      this.data = data;
   }

   public void setNeedUpdate(boolean needUpdate) {
      isNeedUpdate = needUpdate;
   }

   public void setSubjectId(String subjectId) {
      this.subjectId = subjectId;
   }
}
