/*
 * A mutable holder for one topology endpoint: its MF, MSE reference, zones, id, status and type,
 * set through the constructor or the setters. The MF is transient; writeObject stores a device key
 * in its place, and readObject looks the MF up again from that key, leaving it null if the key
 * cannot be made or resolved.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.device.DeviceManagementUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class EndPointUserObject implements Serializable{
    private transient MF mf;
    private ReferenceForMSE mse;
    private String[] zones;
    private String id;
    private int status;
    private String type;

    //For MF serialization
    private String mfKey;

    public static final String sccs_id = "@(#)EndPointUserObject.java	1.4 05/13/03 SMI";

    public EndPointUserObject(MF mf, ReferenceForMSE mse, String[] zones,
                              String id, int status, String type){
        this.mf = mf;
        this.mse = mse;
        this.zones = zones;
        this.id = id;
        this.status = status;
        this.type = type;
    }


    public void setMf(MF mf){
        this.mf = mf;
    }

    public MF getMf(){
        return mf;
    }

    public void setMse(ReferenceForMSE mse){
        this.mse = mse;
    }

    public ReferenceForMSE getMse(){
        return mse;
    }

    /**
     * The array is stored as given, so later changes by the caller show through getZones.
     */
    public void setZones(String[] zones){
        this.zones = zones;
    }

    public String[] getZones(){
        return zones;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }

    /**
     * mfKey is recomputed on each serialization from whatever MF is held at that moment, which may
     * be null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException{
        mfKey = getMFKey(mf);

        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        in.defaultReadObject();
        mf = getMF(mfKey);
    }

    /**
     * Any exception from the key lookup is swallowed and turned into a null key.
     */
    private String getMFKey(MF mf){
        try{
            return DeviceManagementUtil.getDeviceKey(mf);
        }catch(Exception e){
            return null;
        }
    }

    /**
     * An unresolvable key, null included, restores the endpoint with a null MF instead of failing
     * deserialization.
     */
    private MF getMF(String key){
        try{
            return DeviceManagementUtil.getInstance(key);
        }catch(Exception e){
            return null;
        }
    }

}
