/*
 * Keeps one app-wide choice of home, room or favorite panel in memory, copies it to key/value
 * storage through Prefer under COMMON_FILE_NAME, and reports changes through LiveData. The single
 * instance comes from getInstance through the Holder class. Cached home (with rooms) and panel
 * lists, filled by setHomeEntityList and setPanelEntityList, are what getTypeByPositionID, the
 * lookups and the remove methods search, so an ID resolves to a home or room only once the cache
 * holds it. setCurrentPosition and adjustCurrentPosition update memory and storage together and
 * post to observers; resetData and cleanInstance clear both. Several getters fall back to stored
 * strings when the in-memory value is empty.
 */
package com.drabevan.module.position.model.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData;
import com.drabevan.external.core.livedata.UnPeekLiveData;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.utils.MainLooperHelper;
import com.drabevan.external.utils.json.JsonsKt;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.external.utils.prefer.Prefer;
import com.drabevan.module.position.model.repository.PositionRepository;
import com.evririo.aqara.position.architecture.vo.PositionDbEntity;
import com.evririo.aqara.position.architecture.vo.PositionEntity;
import com.evririo.aqara.service.bean.HomeEntity;
import com.evririo.aqara.service.bean.PanelEntity;
import com.evririo.aqara.service.bean.RoomsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description 位置缓存文件
 */
public class PositionHelper {

    /**
     * File name passed to Prefer throughout; some calls below spell out "share_data" directly,
     * which is the same value, so both must change together to keep one store.
     */
    public static final String COMMON_FILE_NAME = "share_data";
    /**
     * Storage keys for the chosen position ID, home ID, position name and home JSON; the two
     * favorite keys are written empty whenever a home or room is chosen, so the service getters
     * fall back to that position.
     */
    public static final String KEY_POSITION = "choosed_position";
    public static final String KEY_HOME = "choosed_home";
    public static final String KEY_POSITOIN_NAME = "name";
    public static final String KEY_HOME_ENTITY = "choosed_home_entity";
    public static final String KEY_POSITION_FAVORITE = "position_favorite";
    public static final String KEY_P_FAVORITE_NAME = "favorite_name";
    public static final String POSITION_ALERT_HINT_TYPE = "position_alert_hint";
    public static final String WALL_PAPER_URL = "wall_paper_url";
    public static final int PAGE_SIZE = 50;

    /**
     * Codes returned by getTypeByPositionID; getPositionTypeById maps HOME, ROOM and FAVORITE to
     * the string keys below and anything else to "".
     */
    public static final int POSITION_TYPE_NO_CHOOOSE = -1;
    public static final int POSITIONTYPE_HOME = 0;
    public static final int POSITIONTYPE_ROOM = 1;
    public static final int POSITIONTYPE_FAVORITE = 3;

    public final static String POSITOIN_TYPE_KEY_HOME = "home";
    public final static String POSITOIN_TYPE_KEY_ROOM = "room";
    /**
     * Also used as a prefix: an uncached ID starting with it is typed as FAVORITE.
     */
    public final static String POSITOIN_TYPE_KEY_FAVORITE = "BP";

    /**
     * Boolean keys of the Bundle posted on notifyCurPositionChanged.
     */
    public final static String KEY_IS_HOME_CHANGED = "is_home_changed";//家庭是否变化
    public final static String KEY_IS_ROOM_CHANGED = "is_room_changed";//房间是否变化
    public static final String KEY_SP_ALL_ADDRESS = "global_address";
    public static final String KEY_IS_NO_SET_ADDRESS = "is_no_set_address";//是否设置地址

    // 当前位置的类型
    private int mCurrentPositionType = POSITION_TYPE_NO_CHOOOSE;
    /**
     * Set to FAVORITE by saveFavoritePosition(PanelEntity); otherwise copied from
     * mCurrentPositionType when a position is set or reset.
     */
    private int mCurrentServicePositionType = POSITIONTYPE_HOME;

    // 当前的Home ID
    private MutableLiveData<String> mCurrentHomeId = new MutableLiveData<>();

    // 当前的位置ID
    public MutableLiveData<String> mCurrentPosition = new MutableLiveData<>();

    // 当前位置的名字
    private String mCurrentPositionName = "";
    /**
     * Track the favorite panel when one is saved; setCurrentPosition overwrites them with the
     * chosen home or room.
     */
    private String mCurrentServicePosition = "";
    private String mCurrentServicePositionName = "";

    // 选中的家庭（当前家庭）
    public HomeEntity mCurrentHome = new HomeEntity();

    // 选中的房间（当前房间）
    public RoomsEntity mCurrentRoom = null;

    /**
     * Separate from mCurrentHome and not touched by setCurrentPosition; getTempSelectedHome
     * returns a new empty HomeEntity while this is null.
     */
    public HomeEntity mTempSelectedHome;

    private RoomsEntity mTempSelectedRoom;

    /**
     * setHomeEntityList copies into this list instead of replacing it, so a list returned earlier
     * by getHomeEntityList sees later updates.
     */
    private List<HomeEntity> homeEntityList = new ArrayList<>();

    /**
     * Replaced by reference in setPanelEntityList, so removeFavoriteFromMemory changes the
     * caller's list.
     */
    private List<PanelEntity> panelEntityList = new ArrayList<>();

    /**
     * cleanInstance swaps in a new instance, so observers of the old one receive its final error
     * response and nothing after.
     */
    private MediatorLiveData<ApiResponseWithJava<List<HomeEntity>>> positionLiveData = new MediatorLiveData<>();

    private LiveData<ApiResponseWithJava<List<HomeEntity>>> dbLiveData = null;

    /**
     * Total set by setHomeCount; hasMoreHome compares it with the cached list size.
     */
    private int homeCount = 0;
    /**
     * cleanInstance removes it as a source of positionLiveData when it is non-null.
     */
    private LiveData<ApiResponseWithJava<List<HomeEntity>>> positionTable = null;
    /**
     * Receives the home on every setCurrentPosition(home, room) call, even when the home did not
     * change.
     */
    private MutableLiveData<HomeEntity> currentPositionLiveData = new MutableLiveData<>();
    /**
     * Both this and homeIdChanged receive 101 from adjustCurrentPosition only when it falls back
     * to a default home.
     */
    public MutableLiveData<Integer> positionIdChanged = new MutableLiveData<>();
    /**
     * getHomeIdChanged returns it typed as ProtectedUnPeekLiveData, so outside callers get that
     * type instead of UnPeekLiveData.
     */
    private UnPeekLiveData<Integer> homeIdChanged = new UnPeekLiveData<>();
    /**
     * Carries KEY_IS_HOME_CHANGED and KEY_IS_ROOM_CHANGED flags computed in setCurrentPosition.
     */
    public MutableLiveData<Bundle> notifyCurPositionChanged = new MutableLiveData<>();

    /**
     * Held only in memory; resetData does not clear it.
     */
    private Drawable mBgCacheDrawable;
    public MutableLiveData<String> homeDeleted = new MutableLiveData<>();

    public Drawable getmBgCacheDrawable() {
        return mBgCacheDrawable;
    }

    public void setmBgCacheDrawable(Drawable mBgCacheDrawable) {
        this.mBgCacheDrawable = mBgCacheDrawable;
    }

    /**
     * Only Holder creates the instance.
     */
    private PositionHelper() {
    }

    /**
     * 获取当前家庭ID
     */
    private String getHomeId() {
        // When the LiveData is empty the stored KEY_HOME is posted, but postValue applies later on
        // the main thread, so this call still returns the earlier value; saveCurrentPosition2SP
        // handles that by reading storage itself when the result is empty.
        if (mCurrentHomeId != null) {
            if (TextUtils.isEmpty(mCurrentHomeId.getValue())) {
                mCurrentHomeId.postValue(getStringFromSP(KEY_HOME));
            }
        } else {
            mCurrentHomeId = new MutableLiveData<>();
            mCurrentHomeId.postValue(getStringFromSP(KEY_HOME));
        }
        return mCurrentHomeId.getValue();
    }

    /**
     * 保存常用位置
     *
     * @param position
     */
    public void saveFavoritePosition(String position) {
        // Sets only the in-memory field; storage, name and type stay as they were, and
        // getCurrentServicePosition reads storage, so it does not return this value.
        mCurrentServicePosition = position;
    }

    /**
     * 保存常用位置
     *
     * @param panelEntity
     * @param context
     */
    public void saveFavoritePosition(@NonNull PanelEntity panelEntity, Context context) {
        // Guard kept despite @NonNull so a null argument leaves the state unchanged.
        if (panelEntity == null) {
            return;
        }
        // After this, getCurrentServicePosition and getCurrentServicePositionName return the
        // stored panel ID and name until setCurrentPosition writes those keys empty.
        mCurrentServicePosition = panelEntity.getPanelId();
        mCurrentServicePositionName = panelEntity.getName();
        mCurrentServicePositionType = POSITIONTYPE_FAVORITE;
        Prefer.INSTANCE.putString(KEY_POSITION_FAVORITE, panelEntity.getPanelId(), COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_P_FAVORITE_NAME, panelEntity.getName(), COMMON_FILE_NAME);
    }

    /**
     * @param position
     */
    public void setCurrentPosition(String position) {
        // Looks only among cached homes, so a room ID or an uncached ID is just logged; a match is
        // selected with no room.
        HomeEntity currenHome = getHomeByID(position);
        if (currenHome != null) {
            setCurrentPosition(currenHome, null);
        } else {
            Logs.d("can not find position " + position);
        }
    }

    /**
     * 设置当前的位置信息
     *
     * @param homeEntity
     * @param roomsEntity
     */
    public void setCurrentPosition(@NonNull HomeEntity homeEntity, @Nullable RoomsEntity roomsEntity) {
        Logs.d("set current position -- " + homeEntity.toString());
        // Flags are computed before the fields are overwritten, since they compare the new values
        // with the old ones.
        boolean roomChanged = false;
        boolean homeChanged = false;
        // Example: current ID "h1" and new "h2" gives true; new "h1" gives false even when the
        // room changes.
        if (mCurrentHome == null || (mCurrentHome != null && !homeEntity.getHomeId().equals(mCurrentHomeId.getValue()))) {
            homeChanged = true;
        }
        // True only when a room is passed and either none was selected or its ID differs; passing
        // null never sets it, even when a room was selected before.
        if (roomsEntity != null && mCurrentRoom == null || (roomsEntity != null && mCurrentRoom != null && !roomsEntity.getRoomId().equals(mCurrentRoom.getRoomId()))) {
            roomChanged = true;
        }
        mCurrentHome = homeEntity;
        mCurrentRoom = roomsEntity;
        // Posted asynchronously, so mCurrentHomeId.getValue() still holds the old ID for the rest
        // of this call.
        mCurrentHomeId.postValue(homeEntity.getHomeId());
        String id;
        // The position ID is the home ID when no room is given, else the room ID; it is posted
        // only when it differs from the current value, so observers are not notified again for the
        // same ID.
        if (roomsEntity == null) {
            id = homeEntity.getHomeId();
            if (!id.equals(mCurrentPosition.getValue())) {
                mCurrentPosition.postValue(id);
            }
            mCurrentPositionName = homeEntity.getHomeName();
        } else {
            id = roomsEntity.getRoomId();
            if (!id.equals(mCurrentPosition.getValue())) {
                mCurrentPosition.postValue(id);
            }
            mCurrentPositionName = roomsEntity.getRoomName();
        }

        mCurrentServicePosition = id;
        mCurrentServicePositionName = mCurrentPositionName;

        // Derived from the cache: if homeEntityList does not yet hold this home or room, the type
        // becomes NO_CHOOOSE (-1) unless the ID starts with "BP".
        mCurrentPositionType = getTypeByPositionID(id);
        mCurrentServicePositionType = mCurrentPositionType;
        Prefer.INSTANCE.putString(KEY_HOME, homeEntity.getHomeId(), COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_HOME_ENTITY, JsonsKt.toJson(mCurrentHome), COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_POSITION, id, COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_POSITOIN_NAME, mCurrentPositionName, COMMON_FILE_NAME);
        // Writing the favorite keys empty makes getCurrentServicePosition and its name getter
        // return this home or room.
        Prefer.INSTANCE.putString(KEY_POSITION_FAVORITE, "", COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_P_FAVORITE_NAME, "", COMMON_FILE_NAME);

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_HOME_CHANGED, homeChanged);
        bundle.putBoolean(KEY_IS_ROOM_CHANGED, roomChanged);
        notifyCurPositionChanged.postValue(bundle);
        currentPositionLiveData.postValue(homeEntity);
        Logs.d("PositionHelper", "set current position " + homeEntity.getHomeId());
    }

    /**
     * A home ID returns itself, a room ID returns its owning home's ID, anything else returns "";
     * type ROOM means the room was found in homeEntityList, so the home lookup succeeds.
     */
    public String getHomeId(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            return "";
        }
        switch (getPositionTypeById(positionId)) {
            case POSITOIN_TYPE_KEY_HOME:
                return positionId;
            case POSITOIN_TYPE_KEY_ROOM:
                HomeEntity homeInfo = getHomeInfoByRoomId(positionId);
                return homeInfo.getHomeId();
            default:
                return "";
        }
    }

    /**
     * The Holder class is initialized on first access, which creates the instance once under the
     * JVM's class-initialization guarantees.
     */
    public static PositionHelper getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isCurrentHomeAdmin() {
        // True only when a current home exists and its permission equals 0.
        return mCurrentHome != null && mCurrentHome.getPermission() == 0;
    }

    public boolean isCurrentTempHomeAdmin() {
        return mTempSelectedHome != null && mTempSelectedHome.getPermission() == 0;
    }

    public static class Holder {
        private static final PositionHelper INSTANCE = new PositionHelper();

        private Holder() {
        }
    }

    /**
     * Static but reads the singleton's cache; an empty ID or one of unknown type gives "".
     */
    public static String getPositionTypeById(String positionID) {
        if (TextUtils.isEmpty(positionID)) {
            return "";
        }
        int type = getInstance().getTypeByPositionID(positionID);
        switch (type) {
            case PositionHelper.POSITIONTYPE_HOME:
                return PositionHelper.POSITOIN_TYPE_KEY_HOME;
            case PositionHelper.POSITIONTYPE_FAVORITE:
                return PositionHelper.POSITOIN_TYPE_KEY_FAVORITE;
            case PositionHelper.POSITIONTYPE_ROOM:
                return PositionHelper.POSITOIN_TYPE_KEY_ROOM;
            default:
                return "";
        }
    }

    /**
     * A missing key yields "".
     */
    private String getStringFromSP(String key) {
        return Prefer.INSTANCE.getString(key, "", COMMON_FILE_NAME);
    }

    private synchronized void makeSureHomRoomPositionRight() {
    }

    private void removeFromSP(Context context, String key) {
        Prefer.INSTANCE.remove(key, COMMON_FILE_NAME);
    }

    private void resetCurrentPosition() {
        // With a null or empty cache nothing changes; otherwise the first cached home is selected
        // with no room, and the service fields and favorite keys follow it.
        if (homeEntityList == null || homeEntityList.size() <= 0) {
            return;
        }
        String oldPosition = mCurrentPosition.getValue();
        String currentPosition = homeEntityList.get(0).getHomeId();
        mCurrentPosition.postValue(currentPosition);
        mCurrentPositionName = homeEntityList.get(0).getHomeName();
        mCurrentServicePosition = currentPosition;
        mCurrentServicePositionName = mCurrentPositionName;
        mCurrentPositionType = getTypeByPositionID(currentPosition);
        mCurrentServicePositionType = getTypeByPositionID(mCurrentServicePosition);
        // 选择第一个家庭

        mCurrentHome = homeEntityList.get(0);
        // setValue must run on the main thread, hence runOnMainThread; mCurrentHome is read inside
        // the lambda when it runs, not when it is queued.
        MainLooperHelper.Companion.getInstance().runOnMainThread(() -> {
            mCurrentHomeId.setValue(mCurrentHome.getHomeId());
        });

        // 清空当前房间
        mCurrentRoom = null;
        Prefer.INSTANCE.putString(KEY_HOME, mCurrentHomeId.getValue(), "share_data");
        Prefer.INSTANCE.putString(KEY_HOME_ENTITY, JsonsKt.toJson(mCurrentHome), "share_data");
        Prefer.INSTANCE.putString(KEY_POSITION, currentPosition, "share_data");
        String positionName1 = mCurrentPositionName;
        Prefer.INSTANCE.putString(KEY_POSITOIN_NAME, positionName1, "share_data");
        Prefer.INSTANCE.putString(KEY_P_FAVORITE_NAME, "", "share_data");
        Prefer.INSTANCE.putString(KEY_POSITION_FAVORITE, "", "share_data");

        oldPosition.equals(mCurrentPosition);
    }

    /**
     * Like resetCurrentPosition but leaves the service fields and favorite keys alone; the cache
     * must be non-empty, since get(0) throws on an empty list.
     */
    private void resetNormalCurrentPosition() {
        String currentId = homeEntityList.get(0).getHomeId();

        mCurrentPosition.postValue(currentId);
        mCurrentPositionName = homeEntityList.get(0).getHomeName();
        mCurrentPositionType = getTypeByPositionID(currentId);
        // 选择第一个家庭

        mCurrentHome = homeEntityList.get(0);
        mCurrentHomeId.postValue(mCurrentHome.getHomeId());
        // 清空当前房间
        mCurrentRoom = null;
        Prefer.INSTANCE.putString(KEY_HOME, mCurrentHome.getHomeId(), COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_HOME_ENTITY, JsonsKt.toJson(mCurrentHome), COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_POSITION, currentId, COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_POSITOIN_NAME, mCurrentPositionName, COMMON_FILE_NAME);
    }

    /**
     * 处理当前家庭/房间信息校验通过 刷新界面使用的当前选择家庭
     *
     * @param homes
     */
    public void adjustCurrentPosition(List<HomeEntity> homes) {
        boolean homeMatched = false;
        // Prefers the in-memory home ID and falls back to storage; the stored ID is posted to the
        // LiveData when memory is empty.
        String homeId = !TextUtils.isEmpty(getCurrentHomeId().getValue()) ? getCurrentHomeId().getValue() : Prefer.INSTANCE.getString(KEY_HOME, "", "share_data");
        if (TextUtils.isEmpty(getCurrentHomeId().getValue())) {
            setmCurrentHomeId(homeId);
        }
        // homeMatched stays false for an empty ID or one not in homes, which sends control to the
        // default-home branch below.
        if (!TextUtils.isEmpty(homeId)) { // 如果当前位置不为空，这此校验确认是否在已有家庭
            for (HomeEntity home : homes) {
                if (TextUtils.equals(home.getHomeId(), homeId)) {
                    homeMatched = true;
                    break;
                }
            }
        }

        // When memory is empty, setCurrentPosition(String) tries to select the stored ID, but it
        // searches homeEntityList rather than homes.
        String positionId = !TextUtils.isEmpty(getCurrentPosition().getValue()) ? getCurrentPosition().getValue() : Prefer.INSTANCE.getString(KEY_POSITION, "", "share_data");
        if (TextUtils.isEmpty(getCurrentPosition().getValue())) {
            setCurrentPosition(positionId);
        }
        // Fallback choice: the first home whose getLastUsed() is 1, else the first home. Example:
        // [A(lastUsed 0), B(1)] selects B; [A(0), C(0)] selects A. A null or empty homes skips
        // this.
        if (TextUtils.isEmpty(positionId) || !homeMatched) {
            // 如果在本地获取的当前的位置是空，或者和当前家庭不符合，则拉取第一个位置
            if (homes != null && !homes.isEmpty()) {
                HomeEntity currentHome = homes.get(0); // 默认第一个
                for (HomeEntity home : homes) {
                    if (home.getLastUsed() == 1) {
                        currentHome = home;
                        break;
                    }
                }
                Logs.d("set current position from use first home data");
                setCurrentPosition(currentHome, null);
                positionIdChanged.postValue(101);
                homeIdChanged.postValue(101);
                return;
            }
        }

        // Re-selects the matched home at home level, which also clears any selected room.
        if (homes != null && !homes.isEmpty()) {
            for (HomeEntity home : homes) {
                if (TextUtils.equals(homeId, home.getHomeId())) {
                    Logs.d("set current position from match home id");
                    setCurrentPosition(home, null);
                    return;
                }
            }
            Logs.d("set current position from default first home data");
            setCurrentPosition(homes.get(0), null);
            return;
        }


        // Reached only when homes is null or empty; restores the name from storage and copies it
        // to the service name when both refer to the same position.
        if (TextUtils.isEmpty(getCurrentPositionName())) {
            mCurrentPositionName = Prefer.INSTANCE.getString(KEY_POSITOIN_NAME, "", COMMON_FILE_NAME);
            if (TextUtils.equals(mCurrentPosition.getValue(), mCurrentServicePosition)) {
                mCurrentServicePositionName = mCurrentPositionName;
            }
        }

    }

    /**
     *  清理资源
     */
    public void cleanInstance() {
        // The error is posted to the old mediator before it is replaced, all on the main thread.
        MainLooperHelper.Companion.getInstance().runOnMainThread(() -> {
            if (positionTable != null) {
                positionLiveData.removeSource(positionTable);
            }
            positionLiveData.postValue(ApiResponseWithJava.otherError("clean instance,no need create new home", new ArrayList<>()));
            positionLiveData = null;
            positionLiveData = new MediatorLiveData<>();
        });

        // Replaced immediately, so observers still attached to the old instance get no further
        // updates.
        currentPositionLiveData = null;
        currentPositionLiveData = new MutableLiveData<>();
        resetData();//重置数据
        // PositionRepository 清除资源
        PositionRepository.Companion.getInstance().cleanInstance();
    }


    /**
     * Each entity's top-level record becomes a home and its record list becomes the rooms; the
     * room count is copied from the record, not from the list size.
     */
    public List<HomeEntity> convert2HomeEntity(List<PositionEntity> positionEntities) {
        List<HomeEntity> homeEntities = new ArrayList<>();
        for (PositionEntity entity : positionEntities) {
            PositionDbEntity homeTable = entity.getPositionDbEntity();

            HomeEntity homeEntity = new HomeEntity();
            homeEntity.setHomeId(homeTable.getPositionId());
            homeEntity.setHomeName(homeTable.getPositionName());
            homeEntity.setRoomCount(homeTable.getRoomCount());
            homeEntity.setCreateTime(homeTable.getSavedTime());

            homeEntity.setBackground(homeTable.getBackground());

            List<RoomsEntity> roomsEntities = new ArrayList<>();
            List<PositionDbEntity> rooms = entity.getPositionDbEntityList();
            for (PositionDbEntity room : rooms) {
                RoomsEntity roomsEntity = new RoomsEntity();
                roomsEntity.setRoomId(room.getPositionId());
                roomsEntity.setRoomName(room.getPositionName());

                roomsEntity.setDefault(room.isDefault());
                roomsEntity.setCreateTime(room.getSavedTime());

                roomsEntity.setBackground(room.getBackground());
                roomsEntities.add(roomsEntity);
            }

            // A home whose ID equals the current position also becomes mCurrentHome;
            // getCurrentPosition may post the stored ID, but the comparison uses the value held at
            // this moment.
            if (homeEntity.getHomeId().equals(getCurrentPosition().getValue())) {
                mCurrentHome = homeEntity;
                mCurrentHomeId.postValue(homeEntity.getHomeId());
            }
            homeEntity.setRooms(roomsEntities);

            homeEntities.add(homeEntity);
        }
        return homeEntities;
    }


    public HomeEntity getCurrentHome() {
        return mCurrentHome;
    }

    public LiveData<String> getCurrentHomeId() {
        return mCurrentHomeId;
    }

    public String getCurrentHomeTimeZone() {
        // "" when no home is selected or its time zone is null or empty.
        if (mCurrentHome == null) return "";
        return !TextUtils.isEmpty(mCurrentHome.getTimeZone()) ? mCurrentHome.getTimeZone() : "";
    }

    public LiveData<String> getCurrentPosition() {
        // Fills from storage when empty ("choosed_position" equals KEY_POSITION); the post is
        // asynchronous, so an immediate getValue may still be empty while observers get the ID
        // later.
        if (TextUtils.isEmpty(mCurrentPosition.getValue())) {
            mCurrentPosition.postValue(getStringFromSP("choosed_position"));
        }
        return mCurrentPosition;
    }

    public MutableLiveData<HomeEntity> getCurrentPositionLiveData() {
        return currentPositionLiveData;
    }

    public String getCurrentPositionName() {
        // Falls back to the stored name ("name" equals KEY_POSITOIN_NAME) and caches it in memory.
        if (TextUtils.isEmpty(mCurrentPositionName)) {
            mCurrentPositionName = getStringFromSP("name");
        }
        return mCurrentPositionName;
    }

    public int getCurrentPositionType() {
        return mCurrentPositionType;
    }

    public RoomsEntity getCurrentRoom() {
        // Returns a new empty RoomsEntity instead of null when no room is selected.
        if (mCurrentRoom == null) {
            return new RoomsEntity();
        }
        return mCurrentRoom;
    }

    public String getCurrentRoomId() {
        if (mCurrentRoom == null) return "";
        return mCurrentRoom.getRoomId();
    }

    public String getCurrentServicePosition() {
        // A stored favorite ID takes priority; otherwise the current position value, which can be
        // null.
        String favoritePositionId = getStringFromSP(KEY_POSITION_FAVORITE);
        return TextUtils.isEmpty(favoritePositionId) ? getCurrentPosition().getValue() : favoritePositionId;
    }

    public String getCurrentServicePositionName() {
        String favoritePositionName = getStringFromSP(KEY_P_FAVORITE_NAME);
        return TextUtils.isEmpty(favoritePositionName) ? getCurrentPositionName() : favoritePositionName;
    }

    public int getCurrentServicePositionType() {
        return mCurrentServicePositionType;
    }

    /**
     * Exact match only; null when the ID is not cached.
     */
    public HomeEntity getHomeByID(String id) {
        for (HomeEntity homeEntity : homeEntityList) {
            if (homeEntity.getHomeId().equals(id)) {
                return homeEntity;
            }
        }
        return null;
    }

    public int getHomeCount() {
        return homeCount;
    }

    public List<HomeEntity> getHomeEntityList() {
        return homeEntityList;
    }

    public ProtectedUnPeekLiveData<Integer> getHomeIdChanged() {
        return homeIdChanged;
    }

    /**
     * null for an empty ID or a room not cached.
     */
    public HomeEntity getHomeInfoByRoomId(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return null;
        }
        for (HomeEntity home : homeEntityList) {
            for (RoomsEntity room : home.getRooms()) {
                if (room.getRoomId().equals(roomId)) {
                    return home;
                }
            }
        }
        return null;
    }

    public List<PanelEntity> getPanelEntityList() {
        return panelEntityList;
    }

    public MediatorLiveData<ApiResponseWithJava<List<HomeEntity>>> getPositionLiveData() {
        return positionLiveData;
    }

    /**
     * Each home's ID is checked before its rooms and the first match wins; "" when nothing
     * matches.
     */
    public String getPositionNameById(String id) {
        if (TextUtils.isEmpty(id) || getHomeEntityList() == null) {
            return "";
        }
        for (HomeEntity home : getHomeEntityList()) {
            if (id.equals(home.getHomeId())) {
                return home.getHomeName();
            }
            for (RoomsEntity roomsEntity : home.getRooms()) {
                if (id.equals(roomsEntity.getRoomId())) {
                    return roomsEntity.getRoomName();
                }
            }
        }
        return "";
    }

    public LiveData<ApiResponseWithJava<List<HomeEntity>>> getPositionTable() {
        return positionTable;
    }

    public int getRoomCountByHomeId(String homeId) {
        HomeEntity homeEntity = getHomeByID(homeId);
        // 0 when the home is not cached.
        if (homeEntity == null) return 0;
        return homeEntity.getRoomCount();
    }

    /**
     * Only home IDs yield room IDs; a room, favorite or unknown ID gives an empty list.
     */
    public List<String> getRoomIdListInThisHome(String positionId) {
        List<String> list = new ArrayList<>();
        if (getPositionTypeById(positionId).equals(POSITOIN_TYPE_KEY_HOME)) {
            for (RoomsEntity roomsEntity : getInstance().getRoomList(positionId)) {
                list.add(roomsEntity.getRoomId());
            }
        }
        return list;
    }

    public RoomsEntity getRoomInfoByRoomId(String id) {
        for (HomeEntity home : homeEntityList) {
            for (RoomsEntity room : home.getRooms()) {
                if (room.getRoomId().equals(id)) {
                    return room;
                }
            }
        }
        return null;
    }

    /**
     * A new empty list when the home is not cached.
     */
    public List<RoomsEntity> getRoomList(@NonNull String homeId) {
        HomeEntity home = getHomeByID(homeId);
        if (home == null) {
            return new ArrayList<>();
        }
        return home.getRooms();
    }

    public HomeEntity getTempSelectedHome() {
        if (mTempSelectedHome == null) {
            return new HomeEntity();
        }
        return mTempSelectedHome;
    }

    public RoomsEntity getTempSelectedRoom() {
        return mTempSelectedRoom;
    }

    /**
     * 通过ID获取类型
     *
     * @param positionID
     * @return
     */
    public int getTypeByPositionID(String positionID) {
        // Order matters: each cached home, then its rooms, then the "BP" prefix. Example: "BP12"
        // not cached gives FAVORITE (3); "" gives -1.
        if (TextUtils.isEmpty(positionID)) {
            return POSITION_TYPE_NO_CHOOOSE;
        }

        for (HomeEntity homeEntity : homeEntityList) {
            if (TextUtils.equals(homeEntity.getHomeId(), positionID)) {
                return POSITIONTYPE_HOME;
            }
            for (RoomsEntity room : homeEntity.getRooms()) {
                if (TextUtils.equals(room.getRoomId(), positionID)) {
                    return POSITIONTYPE_ROOM;
                }
            }
        }
        if (positionID.startsWith(POSITOIN_TYPE_KEY_FAVORITE)) {
            return POSITIONTYPE_FAVORITE;
        }
        return POSITION_TYPE_NO_CHOOOSE;
    }

    public boolean hasMoreHome() {
        // Example: homeCount 0 gives true; 5 with 3 cached gives true; 3 with 3 cached gives
        // false.
        return homeCount == 0 || homeCount > homeEntityList.size();
    }

    /**
     * JSON parse failures are rethrown as RuntimeException. The types come from the cache, so
     * calling this before setHomeEntityList types non-favorite IDs as NO_CHOOOSE.
     */
    public void initPositionFromSP() {
        String strHomeEntity = getStringFromSP(KEY_HOME_ENTITY);
        try {
            mCurrentHome = (HomeEntity) JsonsKt.toBean(strHomeEntity, HomeEntity.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        String currentId = getStringFromSP(KEY_POSITION);
        mCurrentHomeId.postValue(getStringFromSP(KEY_HOME));
        mCurrentPosition.postValue(currentId);
        mCurrentPositionName = getStringFromSP(KEY_POSITOIN_NAME);
        // These getters read the stored favorite keys first, so a saved favorite panel becomes the
        // service position.
        mCurrentServicePosition = getCurrentServicePosition();
        mCurrentServicePositionName = getCurrentServicePositionName();
        mCurrentPositionType = getTypeByPositionID(currentId);
        mCurrentServicePositionType = getTypeByPositionID(mCurrentServicePosition);
    }

    public boolean positionIsHome(String positionId) {
        return Objects.equals(getPositionTypeById(positionId), POSITOIN_TYPE_KEY_HOME);
    }

    public boolean positionIsRoom(String positionId) {
        return Objects.equals(getPositionTypeById(positionId), POSITOIN_TYPE_KEY_ROOM);
    }

    /**
     * Reads storage directly and ignores in-memory values.
     */
    public Pair<String, String> readHomeIdAndNameDirectlyFromSP() {
        String homeID = getStringFromSP(KEY_HOME);
        String name = getStringFromSP(KEY_POSITOIN_NAME);
        return new Pair<>(homeID, name);
    }

    public void removeCurrentHomeFromSp() {
        Prefer.INSTANCE.remove(KEY_HOME, "share_data");
        Prefer.INSTANCE.remove(KEY_HOME_ENTITY, "share_data");
    }

    public void removeCurrentPositionFromSp() {
        Prefer.INSTANCE.remove(KEY_POSITION, "share_data");
    }

    public void removeCurrentPositionNameFromSp() {
        Prefer.INSTANCE.remove(KEY_POSITOIN_NAME, "share_data");
    }

    /**
     * Removes only the first panel with that ID.
     */
    public void removeFavoriteFromMemory(String positionId) {
        for (int i = 0; i < panelEntityList.size(); i++) {
            if (panelEntityList.get(i).getPanelId().equals(positionId)) {
                panelEntityList.remove(i);
                break;
            }
        }
    }

    /**
     * Removes only the first home with that ID.
     */
    public void removeHomeFromMemory(String positionId) {
        for (int i = 0; i < homeEntityList.size(); i++) {
            if (homeEntityList.get(i).getHomeId().equals(positionId)) {
                homeEntityList.remove(i);
                break;
            }
        }
    }

    public void removePositionFromMemory(String positionId) {
        // The type comes from the cache, so an uncached home or room ID is ignored; favorites are
        // found by their "BP" prefix.
        String type = getPositionTypeById(positionId);
        switch (type) {
            case POSITOIN_TYPE_KEY_HOME:
                removeHomeFromMemory(positionId);
                break;
            case POSITOIN_TYPE_KEY_ROOM:
                removeRoomFromMemory(positionId);
                break;
            case POSITOIN_TYPE_KEY_FAVORITE:
                removeFavoriteFromMemory(positionId);
                break;
        }
        makeSureHomRoomPositionRight();
    }

    public void removeRoomFromMemory(String positionId) {
        for (HomeEntity homeEntity : homeEntityList) {
            for (int i = 0; i < homeEntity.getRooms().size(); i++) {
                if (homeEntity.getRooms().get(i).getRoomId().equals(positionId)) {
                    //房间删除成功 需要重置房间总数
                    homeEntity.getRooms().remove(i);
                    // Keeps the room count equal to the list size after a removal.
                    homeEntity.setRoomCount(homeEntity.getRooms().size());
                    return;
                }
            }
        }
    }

    /**
     * Types return to HOME, not NO_CHOOOSE; lists are cleared in place and the stored keys are
     * removed, while homeCount and mBgCacheDrawable are kept.
     */
    public void resetData() {
        mCurrentPositionType = POSITIONTYPE_HOME;
        mCurrentServicePositionType = POSITIONTYPE_HOME;
        mCurrentHomeId.postValue("");
        mCurrentPosition.postValue("");
        mCurrentPositionName = "";
        mCurrentServicePosition = "";
        mCurrentServicePositionName = "";
        mCurrentHome = null;
        mCurrentRoom = null;
        mTempSelectedHome = null;
        mTempSelectedRoom = null;
        homeEntityList.clear();
        panelEntityList.clear();
        if (positionLiveData != null) {
            positionLiveData.postValue(null);
        }
        removeFromSP(AppManagerKt.getApp(), KEY_HOME);
        removeFromSP(AppManagerKt.getApp(), KEY_HOME_ENTITY);
        removeFromSP(AppManagerKt.getApp(), KEY_POSITION);
        removeFromSP(AppManagerKt.getApp(), KEY_POSITOIN_NAME);
        removeFromSP(AppManagerKt.getApp(), KEY_POSITION_FAVORITE);
        removeFromSP(AppManagerKt.getApp(), KEY_P_FAVORITE_NAME);
        PositionRepository.Companion.getInstance().cleanInstance();
    }


    public void saveCurrentPosition2SP() {
        String homeId = getHomeId();
        // When getHomeId returns empty, the stored KEY_HOME is written back as is, so an empty
        // result does not overwrite it.
        Prefer.INSTANCE.putString(KEY_HOME, TextUtils.isEmpty(homeId) ? getStringFromSP(KEY_HOME) : homeId, COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_POSITION, mCurrentPosition.getValue() == null ? "" : mCurrentPosition.getValue(), COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_POSITOIN_NAME, mCurrentPositionName, COMMON_FILE_NAME);
        Prefer.INSTANCE.putString(KEY_HOME_ENTITY, JsonsKt.toJson(mCurrentHome), COMMON_FILE_NAME);
    }

    public void setCurrentPositionName(String name) {
        Prefer.INSTANCE.putString(KEY_POSITOIN_NAME, name, COMMON_FILE_NAME);
        mCurrentPositionName = name;
        // The service name follows only when the service position equals the current position
        // value.
        if (TextUtils.equals(mCurrentPosition.getValue(), mCurrentServicePosition)) {
            mCurrentServicePositionName = name;
        }
    }

    public void setHomeCount(int homeCount) {
        this.homeCount = homeCount;
    }

    /**
     * 保持最新的变量同步到home变量中
     *
     * @param homeEntityList
     */
    public synchronized void setHomeEntityList(List<HomeEntity> homeEntityList) {
        // Cleared and refilled in place; passing the list from getHomeEntityList leaves it empty,
        // because clear empties the source before addAll.
        this.homeEntityList.clear();
        this.homeEntityList.addAll(homeEntityList);
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setPanelEntityList(List<PanelEntity> panelEntityList) {
        this.panelEntityList = panelEntityList;
    }

    public void setTempSelectedHome(HomeEntity mTempSelectedHome) {
        this.mTempSelectedHome = mTempSelectedHome;
    }

    public void setTempSelectedRoom(RoomsEntity mTempSelectedRoom) {
        this.mTempSelectedRoom = mTempSelectedRoom;
    }

    public void setmCurrentHome(HomeEntity mCurrentHome) {
        this.mCurrentHome = mCurrentHome;
    }

    public void setmCurrentHomeId(String homeId) {
        // Posted asynchronously; getValue reflects it only after the main thread runs.
        this.mCurrentHomeId.postValue(homeId);
    }

    public void setmCurrentServicePositionName(String name) {
        this.mCurrentServicePositionName = name;
    }

    public void signOutWithSave2SP() {

    }

    public void updateRoomCount(String homeId, int roomCount) {
        // An uncached home ID is ignored.
        HomeEntity home = getHomeByID(homeId);
        if (home == null) {
            return;
        }
        home.setRoomCount(roomCount);
    }

    public void updateRoomList(String homeId, List<RoomsEntity> roomsEntityList) {
        HomeEntity home = getHomeByID(homeId);
        // A null or empty list is ignored, so rooms cannot be cleared through this; otherwise the
        // contents are replaced in place and the room count is left unchanged.
        if (home == null || roomsEntityList == null || roomsEntityList.size() <= 0) {
            return;
        }
        home.getRooms().clear();
        home.getRooms().addAll(roomsEntityList);
    }

}
