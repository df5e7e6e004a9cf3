/*
 * Serializable value object for one topology node: status, mf name and type, a list of asset
 * items, an NSMEvent, an alarm count held as a string and optional zone names set after
 * construction.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.event.NSMEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class NetworkNode implements Serializable {
    protected int status;
    protected String mfName;
    protected String mfType;  
    protected List assetItems;
    protected NSMEvent event;
    protected String numbrAlarm;
    protected String[] zones;

    public NetworkNode(int status, String mfName, String mfType, NSMEvent event, String numbrAlarm){
        // Delegates with a fresh empty list so the node starts with no asset items.
        this(status, mfName, mfType, new ArrayList(), event, numbrAlarm);
    }

    public NetworkNode(int status, String mfName, String mfType, List assetItems, NSMEvent event, String numbrAlarm){
        this.status = status;
        this.mfName = mfName;
        this.mfType = mfType;
        this.event = event;
        this.numbrAlarm = numbrAlarm;
        // A null list is replaced by an empty one so getAssetItems can iterate it; a non-null list
        // is kept by reference, not copied.
        if (assetItems == null)
            this.assetItems = new ArrayList();
        else
            this.assetItems = assetItems;
    }

    public int getStatus(){
        return status;
    }

    public String getMfName(){
        return mfName;
    }

    public String getMfType(){
        return mfType;
    }

    /**
     * Iterates the held list directly, so changes the caller later makes to a list it passed in
     * show up here.
     */
    public Iterator getAssetItems(){
        return assetItems.iterator();
    }

    public NSMEvent getEvent(){
        return event;
    }

    public String getNumbrAlarm(){
        return numbrAlarm;
    }

    public String[] getZones(){
        return zones;
    }

    public void setZones(String[] zones){
        this.zones = zones;
    }

    /**
     * Copies into a new String array sized to the collection; null clears the zones.
     */
    public void setZones(Collection zones){
        if (zones == null){
            this.zones = null;
        }else{
            this.zones = new String[zones.size()];
            zones.toArray(this.zones);
        }
    }
}
