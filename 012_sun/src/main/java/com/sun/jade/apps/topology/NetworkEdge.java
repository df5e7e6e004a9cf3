/*
 * Serializable value object for a link between two ends, each described by an mf name, an mse and
 * an mse type, along with a status, an integer edge-type code and an NSMEvent. Zone lists for each
 * end are not constructor arguments; they are attached afterwards through the setZones1 and
 * setZones2 overloads.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.event.NSMEvent;

import java.io.Serializable;
import java.util.Collection;

public class NetworkEdge implements Serializable {
    protected int status;
    protected int edgeType;
    protected String mf1;
    protected String mse1;
    protected String mf2;
    protected String mse2;
    protected String mse1Type;
    protected String mse2Type;
    protected NSMEvent event;
    protected String[] zones1;
    protected String[] zones2;


    public NetworkEdge(int status, String edgeType, String mf1, String mse1, String mse1Type, String mf2, String mse2, String mse2Type, NSMEvent event){
        // "WWN" maps to 0 and "INET" to 1; any other string, null included, leaves the field at
        // its default 0, the same code as WWN.
        if ("WWN".equals(edgeType))
            this.edgeType = 0;
        else if ("INET".equals(edgeType))
            this.edgeType = 1;

        this.status = status;
        this.mf1 = mf1;
        this.mse1 = mse1;
        this.mf2 = mf2;
        this.mse2 = mse2;
        this.mse1Type = mse1Type;
        this.mse2Type = mse2Type;
        this.event = event;
    }

    /**
     * The code is stored as given, with no check against the 0 and 1 used by the String
     * constructor.
     */
    public NetworkEdge(int status, int edgeType, String mf1, String mse1, String mse1Type, String mf2, String mse2, String mse2Type, NSMEvent event){
        this.status = status;
        this.edgeType = edgeType;
        this.mf1 = mf1;
        this.mse1 = mse1;
        this.mf2 = mf2;
        this.mse2 = mse2;
        this.mse1Type = mse1Type;
        this.mse2Type = mse2Type;
        this.event = event;
    }

    public int getStatus(){
        return status;
    }

    public int getEdgeType(){
        return edgeType;
    }

    public String getMf1(){
        return mf1;
    }

    public String getMse1(){
        return mse1;
    }

    public String getMf2(){
        return mf2;
    }

    public String getMse2(){
        return mse2;
    }

    public String getMse1Type(){
        return mse1Type;
    }

    public String getMse2Type(){
        return mse2Type;
    }
    
    public NSMEvent getEvent(){
        return event;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this edge.
     */
    public String[] getZones1(){
        return zones1;
    }

    public void setZones1(String[] zones){
        this.zones1 = zones;
    }

    /**
     * Copies the collection into a new array sized to it, so toArray fills that array in place;
     * every element must be a String or toArray throws ArrayStoreException; null clears the zones.
     */
    public void setZones1(Collection zones){
        if (zones == null){
            this.zones1 = null;
        }else{
            this.zones1 = new String[zones.size()];
            zones.toArray(this.zones1);
        }
    }

    public String[] getZones2(){
        return zones2;
    }

    public void setZones2(String[] zones){
        this.zones2 = zones;
    }

    /**
     * Same copy rules as setZones1, applied to the second end.
     */
    public void setZones2(Collection zones){
        if (zones == null){
            this.zones2 = null;
        }else{
            this.zones2 = new String[zones.size()];
            zones.toArray(this.zones2);
        }
    }

}
