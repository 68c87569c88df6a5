/*
 * Wraps the position service that ARouter resolves at /position/PositionSupportService. It gives
 * callers the current home, its id, its time zone, the admin flag and the type of a position id.
 * Each method looks the service up again through getPositionService instead of keeping a
 * reference, and the class holds no state of its own.
 */
package com.evririo.aqara.position;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.ISupportPosition;
import com.evririo.aqara.service.bean.HomeEntity;

public class BasePositionHelper {


    public final static int TYPE_HOME = 0;
    public final static int TYPE_ROOM = 1;
    public final static int TYPE_BP = 3;

    public final static String HOME_TYPE_NAME = "home";
    public final static String ROOM_TYPE_NAME = "room";
    public final static String BP_TYPE_NAME = "BP";

    @Deprecated
    public LiveData<String> getCurrentPosition2() {
        ISupportPosition positionService = getPositionService();
        return positionService.getCurrentPosition();
    }

    public HomeEntity getCurrentHome2() {
        ISupportPosition positionService = getPositionService();
        return positionService.getCurrentHome();
    }

    public String getCurrentHomeId2() {
        ISupportPosition positionService = getPositionService();
        LiveData<String> currentHomeId = positionService.getCurrentHomeId();
        // Reads the LiveData value synchronously, so it reflects the last value set. A null or
        // empty id becomes "", so this method never returns null.
        String homeId = currentHomeId.getValue();
        if (TextUtils.isEmpty(homeId)) {
            return "";
        }
        return homeId;
    }

    public String getCurrentHomeTimeZone2() {
        ISupportPosition positionService = getPositionService();
        return positionService.getCurrentHomeTimeZone();
    }

    @Deprecated
    public String getCurrentPositionValue(){
        // Returns the LiveData's current value, which is null until the service has set one.
        return getPositionService().getCurrentPosition().getValue();
    }

    @Nullable
    public HomeEntity getHomeById(String id){
        // A null or empty id returns null without contacting the service.
        if(TextUtils.isEmpty(id)){
            return null;
        }
        return getPositionService().getHomeByID(id);
    }

    public String getPositionTypeName(String id){
        String name="";
        if(TextUtils.isEmpty(id)) return name;
        // Maps TYPE_HOME 0, TYPE_ROOM 1 and TYPE_BP 3 to their names; any other code, such as 2,
        // and a null or empty id give "".
        int positionType = getPositionType(id);
        switch (positionType){
            case TYPE_HOME:
                name = HOME_TYPE_NAME;
                break;
            case TYPE_ROOM:
                name = ROOM_TYPE_NAME;
                break;
            case TYPE_BP:
                name = BP_TYPE_NAME;
                break;
            default:
                break;
        }
        return name;
    }

    public int getPositionType(String id){
        return getPositionService().getTypeByPositionID(id);
    }

    public boolean isCurrentHomeAdmin2(){
        return getPositionService().isCurrentHomeAdmin();
    }

    public ISupportPosition getPositionService() {
        // Each call asks ARouter to build and navigate the route again and casts the result, so
        // every helper method pays for this lookup.
        return (ISupportPosition) ARouter.getInstance().build("/position/PositionSupportService").navigation();
    }
}
