/*
 * Base task for uploading logs: run checks the attached SendAction and passes a File at its
 * uploadPath to the subclass's upload. If the action is missing, has neither a date nor a
 * non-empty dates array, or has no uploadPath, run reports STATUS_ERROR to the listener and calls
 * onFailed(-1, ...) instead. setSendAction must come before run; the listener and callback are
 * optional and are skipped when null.
 */
package com.drabevan.lig.log.xlog.send;

import android.text.TextUtils;

import com.drabevan.external.utils.log.RequestCallBack;

import java.io.File;

public abstract class SendLogRunnable implements Runnable{

    public static final int STATUS_READY = 10001;
    public static final int STATUS_ERROR = 10002;


    public OnSendLogCallBackListener listener;

    public void notifyError(){
        if (listener != null){
            listener.onStatus(STATUS_ERROR);
        }
    }

    public void setListener(OnSendLogCallBackListener listener) {
        this.listener = listener;
    }

    public void setCallBack(RequestCallBack<String> callBack) {
        this.callBack = callBack;
    }

    public RequestCallBack<String> callBack;


    public SendAction sendAction;
    
    public void setSendAction(SendAction sendAction) {
        this.sendAction = sendAction;
    }

    @Override
    public void run() {
      // An empty dates array counts as missing, the same as null; a date on its own is enough.
      if (sendAction == null || (TextUtils.isEmpty(sendAction.date) && (sendAction.dates == null || sendAction.dates.length == 0))){
          notifyError();
          if (callBack != null){
              callBack.onFailed(-1, "date and dates is empty");
          }
          return;
      }
      
      if (TextUtils.isEmpty(sendAction.uploadPath)){
          notifyError();
          if (callBack != null){
              callBack.onFailed(-1, "uploadPath is empty");
          }
          return;
      }
      
      File logFile = new File(sendAction.uploadPath);
      
      // upload gets the same callBack, so the subclass reports its own success or failure.
      upload(logFile, callBack);
    }
    
    public abstract void upload(File file, RequestCallBack<String> callBack);

    public interface OnSendLogCallBackListener{
        void onStatus(int status);
    }
}
