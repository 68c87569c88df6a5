/*
 * Keeps per-p2pId pools of P2pConnectorV2 objects, split into idle and busy lists held in two
 * maps. obtain reuses the first idle connector for an id, or creates one when none is idle, and
 * always records the result as busy. The list getters create and store an empty list on first use,
 * so callers get the live list held in the map.
 */
package com.drabevan.module.p2p;

import androidx.annotation.NonNull;

import com.drabevan.module.p2p.entity.P2pConnectorV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2pConnectorPools {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile P2pConnectorPools INSTANCE;
    public Map<String, List<P2pConnectorV2>> idleConnectors = new HashMap<>();
    public Map<String, List<P2pConnectorV2>> busyConnectors = new HashMap<>();

    public static P2pConnectorPools getInstance(){
        if (INSTANCE == null){
            synchronized (P2pConnectorPools.class){
                if (INSTANCE == null){
                    INSTANCE = new P2pConnectorPools();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Synchronized because it changes both maps. For example, with idle [a, b] for an id, it
     * returns a, leaves idle as [b] and appends a to busy.
     */
    public synchronized P2pConnectorV2 obtain(String p2pId){
        List<P2pConnectorV2> idleConnectorList = getIdleList(p2pId);
        P2pConnectorV2 connector;
        if (idleConnectorList.isEmpty()){
            connector = new P2pConnectorV2(p2pId);
        }else{
            connector = idleConnectorList.get(0);
            idleConnectorList.remove(0);
        }
        List<P2pConnectorV2> busyConnectorList = getBusyList(p2pId);
        busyConnectorList.add(connector);
        return connector;
    }

    /**
     * Not synchronized itself; obtain calls it and getBusyList under the pool lock. The returned
     * list is the one stored in the map, so changing it changes the pool.
     */
    @NonNull
    public final List<P2pConnectorV2> getIdleList(String p2pId){
        List<P2pConnectorV2> idleConnectorList = idleConnectors.get(p2pId);
        if (idleConnectorList == null){
            idleConnectorList = new ArrayList<>();
            idleConnectors.put(p2pId, idleConnectorList);
        }
        return idleConnectorList;
    }

    @NonNull
    public final List<P2pConnectorV2> getBusyList(String p2pId){
        List<P2pConnectorV2> busyConnectorList = busyConnectors.get(p2pId);
        if (busyConnectorList == null){
            busyConnectorList = new ArrayList<>();
            busyConnectors.put(p2pId,busyConnectorList);
        }
        return busyConnectorList;
    }

}
