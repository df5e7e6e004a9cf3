/*
 * Holds the outcome of adding one device: its type, key, WWN and a StoradeCommandStatus. The line
 * constructor parses these fields from a response line; if type or key is missing, it derives the
 * status from that line, and otherwise the field initializer's OK remains.
 */
package com.sun.netstorage.mgmt.fm.storade.client;

import com.sun.netstorage.mgmt.fm.storade.util.DeviceProperties;
import com.sun.netstorage.mgmt.fm.storade.util.DevicePropertiesImpl;

public class DeviceAddResults{

    static public final String sccs_id = "@(#)DeviceAddResults.java 1.5     04/02/12 SMI";

    DeviceAddResults(String line){
        DeviceProperties p = new DevicePropertiesImpl(line);
        type = p.getStringValue("type");
        key = p.getStringValue("key");
        wwn = p.getStringValue("wwn");
        if (type == null || key == null){
            status = StoradeCommandStatus.getInstanceFromResponse(line);
        }
    }

    DeviceAddResults(StoradeCommandStatus status){
        this.status = status;
    }

    DeviceAddResults(String type, String key, String wwn){
        this.status = StoradeCommandStatus.OK;
        this.type = type;
        this.key = key;
        this.wwn = wwn;
    }


    public String getKey(){
        return key;
    }

    public String getType(){
        return type;
    }

    // look out for changes to the key spec in CommandUtil
    public String getReportKey(){
        // Builds the same "type:key" form that CommandUtil.getKey produces; a null part prints as
        // "null".
        return type + ":" + key;
    }

    public String getWWN(){
        return wwn;
    }

    public StoradeCommandStatus getStatus(){
        return status;
    }

    public String toString(){
        // Compares by reference with the shared OK instance, so only that instance prints the
        // device fields.
        if (status == StoradeCommandStatus.OK){
            return type + ":" + key + ":" + wwn;
        }
        return status.toString();
    }

    private StoradeCommandStatus status = StoradeCommandStatus.OK;
    private String key;
    private String type;
    private String wwn;
}
