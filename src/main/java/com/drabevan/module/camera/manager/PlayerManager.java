/*
 * Static registry that shares PlayerContexts by PlayerKey and caps how many of them play or have
 * sound on. getOrCreatePlayer builds players through the replaceable factory and registers each
 * one in a PlayerItem. That item's observers add the player to, or remove it from, playingPlayers
 * and voiceOpenPlayers as its rendering and muted LiveData change. Callers pair retainPlayer with
 * releasePlayerRef; when the count drops to zero, a main-thread message rechecks it one second
 * later and only then removes and releases the player. The LinkedHashSets keep insertion order, so
 * the first element is the earliest entry, and that is the one the limit checks act on.
 */
package com.drabevan.module.camera.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.drabevan.module.PLAYER_TYPE;
import com.drabevan.module.player.PlayerContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

public class PlayerManager {

    public static final String TAG = PlayerManager.class.getSimpleName();
    /**
     * The synchronized static methods lock on the PlayerManager class while they touch this map.
     */
    public static Map<PlayerKey, PlayerItem<Object>> players = new HashMap<>();
    /**
     * Players currently rendering, earliest first. MyPlayingObserver adds and removes entries, and
     * removePlayer prunes them.
     */
    public static LinkedHashSet<PlayerContext> playingPlayers = new LinkedHashSet<>();
    /**
     * Players with sound on, ordered by when sound was last turned on. MyAudioOpenObserver moves a
     * player to the end each time it is unmuted.
     */
    public static LinkedHashSet<PlayerContext> voiceOpenPlayers = new LinkedHashSet<>();
    public static CameraPlayerFactory factory = new CameraPlayerFactory.DefaultCameraPlayerFactory();
    public static final int MSG_RELEASE_CHECK = 100;
    /**
     * Bound to the main looper, so the delayed release check runs on the UI thread, where the
     * LiveData observer removal requires it.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_RELEASE_CHECK) {
                PlayerKey playerKey = (PlayerKey) msg.obj;
                PlayerItem<Object> playerItem = findPlayerItem(playerKey);
                // The player is removed only if nobody retained it during the delay. For example,
                // release to 0 then retain to 1 within the second: the check sees 1 and keeps the
                // player.
                if (playerItem != null && playerItem.getRefCount() <= 0) {
                    releaseItem(playerKey);
                }
            }
        }
    };
    /**
     * With the default of 1, a second player that is unmuted takes the set to 2, and the earliest
     * entry is then acted on.
     */
    public static int maxVoiceOpenCount = 1;
    /**
     * Up to four players may render. When a fifth is added, the earliest one gets setMuted(true).
     */
    public static int maxPlayingCount = 4;

    public static LinkedHashSet getVoiceOpenPlayers() {
        return voiceOpenPlayers;
    }

    public static LinkedHashSet getPlayingPlayers() {
        return playingPlayers;
    }

    public static PlayerItem<Object> findPlayerItem(@NonNull PlayerKey playerKey) {
        return getPlayerItem(playerKey);
    }

    public static void enforceVoiceOpenLimit() {
        pauseOldestVoicePlayer();
    }

    public static void enforcePlayingLimit() {
        stopOldestPlayingPlayer();
    }

    public static void releaseItem(@NonNull PlayerKey playerKey) {
        removePlayer(playerKey);
    }

    /**
     * Returns the new count, or -1 when no item is registered for the key. Retaining before the
     * player exists therefore has no effect.
     */
    public synchronized static int retainPlayer(@NonNull PlayerKey playerKey) {
        PlayerItem<Object> playerItem = getPlayerItem(playerKey);
        if (playerItem != null) {
            return playerItem.retain();
        }
        return -1;
    }

    /**
     * An existing context is returned as is, and protocolType is ignored for it. Otherwise the
     * factory is asked with PLAYER_DEFAULT. A null factory result is returned without registering
     * anything.
     */
    public static PlayerContext getOrCreatePlayer(@NonNull Context context, int protocolType, @NonNull PlayerKey playerKey) {
        PlayerContext playerContext;
        PlayerItem<Object> playerItem = players.get(playerKey);
        if (playerItem != null) {
            playerContext = playerItem.getPlayerContext();
            if (playerContext != null) {
                return playerContext;
            }
        }

        playerContext = factory.createPlayerContext(context, playerKey.getDid(), protocolType, PLAYER_TYPE.PLAYER_DEFAULT);
        if (playerContext != null) {
            putPlayer(playerKey, playerContext);
        }
        return playerContext;
    }

    /**
     * Same as getOrCreatePlayer, except the given player type goes to the factory. An existing
     * entry is returned whatever type it was built with.
     */
    public static PlayerContext getOrCreatePlayerWithType(@NonNull Context context, int protocolType, @NonNull PlayerKey playerKey, PLAYER_TYPE playerType) {
        PlayerContext playerContext;
        PlayerItem<Object> playerItem = players.get(playerKey);
        if (playerItem != null) {
            playerContext = playerItem.getPlayerContext();
            if (playerContext != null) {
                return playerContext;
            }
        }

        playerContext = factory.createPlayerContext(context, playerKey.getDid(), protocolType, playerType);
        if (playerContext != null) {
            putPlayer(playerKey, playerContext);
        }
        return playerContext;
    }


    /**
     * Returns the new count, or -1 for an unknown key. Each call that leaves the count at 0 or
     * below queues its own delayed check, and each check reads the count again independently.
     */
    public synchronized static int releasePlayerRef(@NonNull PlayerKey playerKey) {
        PlayerItem<Object> playerItem = getPlayerItem(playerKey);
        if (playerItem != null) {
            int count = playerItem.release();
            if (count <= 0) {
                // 延迟检查引用计数，仍为0时再移除
                handler.sendMessageDelayed(Message.obtain(handler, MSG_RELEASE_CHECK, playerKey), 1000);
            }
            return count;
        }
        return -1;
    }

    /**
     * 获取 CameraPlayerContext
     */
    @Nullable
    public synchronized static PlayerContext getPlayerContext(@NonNull PlayerKey playerKey) {
        // Returns null both when the key is unknown and when the item holds no context.
        PlayerItem<Object> item = players.get(playerKey);
        return item == null ? null : item.getPlayerContext();
    }

    @Nullable
    public synchronized static PlayerItem<Object> getPlayerItem(@NonNull PlayerKey playerKey) {
        return players.get(playerKey);
    }


    /**
     * Acts only when the set is larger than maxVoiceOpenCount, and only on its first, earliest
     * entry. That entry stays in the set until its muted LiveData reports true or the player is
     * removed.
     */
    public static void pauseOldestVoicePlayer() {
        if (voiceOpenPlayers.size() > maxVoiceOpenCount) {
            Iterator<PlayerContext> iterator = voiceOpenPlayers.iterator();
            if (iterator.hasNext()) {
                PlayerContext oldestValue = iterator.next();
                // setTalkEnabled(true) is the player's sound-off switch; setMuted(true) would pause it.
                oldestValue.getPlayer().setTalkEnabled(true);
            }
        }
    }

    /**
     * With maxPlayingCount 4 and five players in the set, only the first one added is muted. Only
     * one player is handled per call, even when the set is further over the limit.
     */
    public static void stopOldestPlayingPlayer() {
        if (playingPlayers.size() > maxPlayingCount) {
            Iterator<PlayerContext> iterator = playingPlayers.iterator();
            if (iterator.hasNext()) {
                PlayerContext oldestValue = iterator.next();
                oldestValue.getPlayer().setMuted(true);
            }
        }
    }


    /**
     * Does nothing if the key already holds a context, so an existing player is never replaced or
     * observed twice.
     */
    public synchronized static void putPlayer(@NonNull PlayerKey playerKey, @NonNull PlayerContext cameraPlayerContext) {
        PlayerItem<Object> item1 = players.get(playerKey);
        if (item1 != null && item1.getPlayerContext() != null) {
            return;
        }
        PlayerItem<Object> item = new PlayerItem<Object>(cameraPlayerContext);
        // observeForever must be called on the main thread, so putPlayer, and through it
        // getOrCreatePlayer, must run there.
        item.observe();
        players.put(playerKey, item);

        Log.d(TAG, "Player count: " + players.size());
    }

    public synchronized static void removePlayer(@NonNull PlayerKey playerKey) {
        // Observers are removed before release(), so LiveData changes during release no longer
        // reach the sets. This method must also run on the main thread, because removeObserver
        // requires it.
        PlayerItem<Object> item = players.remove(playerKey);
        if (item != null) {
            item.removeObservers();
            voiceOpenPlayers.remove(item.getPlayerContext());
            playingPlayers.remove(item.getPlayerContext());
            item.getPlayerContext().release();
            Log.d(TAG, "Player count: " + players.size());
        }
    }

    /**
     * Affects only players created after this call; existing entries keep the contexts they were
     * built with.
     */
    public static void setFactory(CameraPlayerFactory factory) {
        PlayerManager.factory = factory;
    }

    /**
     * Applies the new limit right away, but only to the single earliest playing player.
     */
    public static void setMaxPlayingCount(int maxPlayingCount) {
        PlayerManager.maxPlayingCount = maxPlayingCount;
        enforcePlayingLimit();
    }

    /**
     * Applies the new limit right away, but only to the single earliest voice-open player.
     */
    public static void setMaxVoiceOpenCount(int maxVoiceOpenCount) {
        PlayerManager.maxVoiceOpenCount = maxVoiceOpenCount;
        enforceVoiceOpenLimit();
    }

    /**
     * Players whose load mode is 2 are never added to the playing set, so they do not count toward
     * maxPlayingCount. Every false value removes the player.
     */
    public static class MyPlayingObserver implements Observer<Boolean> {

        public PlayerContext playerContext;

        public MyPlayingObserver(PlayerContext playerContext) {
            this.playerContext = playerContext;
        }

        @Override
        public void onChanged(Boolean isPlaying) {
            if (isPlaying) {
                if (playerContext.getPlayer().getLoadMode() != 2) {
                    getPlayingPlayers().add(playerContext);
                    enforcePlayingLimit();
                }
            } else {
                getPlayingPlayers().remove(playerContext);
            }
        }
    }

    public static class MyAudioOpenObserver implements Observer<Boolean> {

        public PlayerContext playerContext;

        public MyAudioOpenObserver(PlayerContext playerContext) {
            this.playerContext = playerContext;
        }

        @Override
        public void onChanged(Boolean mute) {
            if (mute) {
                getVoiceOpenPlayers().remove(playerContext);
            } else {
                // Removing before adding moves the player to the end of the set. For example, with
                // A then B open and the limit at 1, unmuting A again gives the order B, A, so B is
                // acted on.
                getVoiceOpenPlayers().remove(playerContext);
                getVoiceOpenPlayers().add(playerContext);
                enforceVoiceOpenLimit();
            }
        }
    }
}
