/*
 * Holds one topology edge between two managed devices. Each end has an MF, an MSE reference, zone
 * names and port ids, and the edge has a status code. The class builds CIM model beans for both
 * endpoints and for the link between them, and an Identity from that link. For Java serialization
 * the MFs are transient: writeObject stores a device key for each one, and readObject looks each
 * MF up again from its key, leaving it null if either step fails.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.bean.NWS_DirectLink;
import com.sun.jade.cim.util.CIMBeanIdentityUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.device.DeviceManagementUtil;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class EdgeUserObject implements Serializable{
    
    /**
     * getLinkModelBean maps 2 to "Dead", 1 to "Active" and any other value to "Unknown".
     */
    public static int UNKNOWN = 0;
    public static int ACTIVE = 1;
    public static int DEAD = 2;

    public int status = ACTIVE;
    String  type;
    public transient MF mf1;
    public ReferenceForMSE mse1;
    public String[] zones1;
    public transient MF mf2;
    public ReferenceForMSE mse2;
    public String[] zones2;
    String id1;
    String id2;
    String c1OutId;
    String c1InId;
    String c2OutId;
    String c2InId;

    public BasicEdge basicEdge;
    public NSMEvent event = null;

    //For MF serialization
    private String mf1Key;
    private String mf2Key;

    /**
     * Each endpoint is named by its end's in-id, c1InId here; the out-ids play no part in the
     * beans.
     */
    public CIM_ProtocolEndpoint getEndpint1ModelBean(){
        return getEndpointModelBean(mf1, c1InId);
    }

    public CIM_ProtocolEndpoint getEndpint2ModelBean(){
        return getEndpointModelBean(mf2, c2InId);
    }

    /**
     * If mf is null or throws, the system name and class stay empty strings, and the endpoint is
     * still returned.
     */
    private CIM_ProtocolEndpoint getEndpointModelBean(MF mf, String inId){
        String systemName = "";
        String systemCreationClassName = "";

        try{
            if(mf != null){
                systemName = mf.getName();
                systemCreationClassName = mf.getClassName();
            }
        }catch(Exception e){
            Report.error.log(e, "Cannot get mf info");
        }

        CIM_ProtocolEndpoint endpoint = new CIM_ProtocolEndpoint();
        endpoint.setCreationClassName("CIM_ProtocolEndpoint");
        endpoint.setName(inId);
        endpoint.setNameFormat("WWN");
        endpoint.setProtocolType("Fibre Channel");
        endpoint.setSystemCreationClassName(systemCreationClassName);
        endpoint.setSystemName(systemName);

        return endpoint;
    }

    public NWS_DirectLink getLinkModelBean(){
        CIM_ProtocolEndpoint endpoint1 = getEndpint1ModelBean();
        CIM_ProtocolEndpoint endpoint2 = getEndpint2ModelBean();

        NWS_DirectLink link = new NWS_DirectLink();
        link.setType("FC");
        if(status == DEAD){
            link.setState("Dead");
        }else if(status == ACTIVE){
            link.setState("Active");
        }else{
            link.setState("Unknown");
        }
        // End 1 is always the antecedent and end 2 the dependent, so swapping the ends gives a
        // different link and identity.
        link.setAntecedent(endpoint1.getCIMObjectPath());
        link.setDependent(endpoint2.getCIMObjectPath());

        return link;
    }

    /**
     * Built fresh from the link bean on each call, so it reflects the current MFs, in-ids and
     * status that getLinkModelBean reads.
     */
    public Identity getIdentity(){
        return new Identity(CIMBeanIdentityUtil.getEventSubject(getLinkModelBean()), IdentityType.COP);
    }

    /**
     * A shallow copy: the zone arrays and all referenced objects are shared with the original.
     * mf1Key and mf2Key are not copied.
     */
    public Object clone() {
        EdgeUserObject cloned_obj = new EdgeUserObject();

        // Copy easy stuff
        cloned_obj.status = status;
        cloned_obj.type = type;
        // Below are the actual object references but will be used as read only
        cloned_obj.mf1 = mf1;
        cloned_obj.mse1 = mse1;
        cloned_obj.zones1 = zones1;
        cloned_obj.mf2 = mf2;
        cloned_obj.mse2 = mse2;
        cloned_obj.zones2 = zones2;
        cloned_obj.id1 = id1;
        cloned_obj.id2 = id2;
        cloned_obj.c1OutId = c1OutId;
        cloned_obj.c1InId = c1InId;
        cloned_obj.c2OutId = c2OutId;
        cloned_obj.c2InId = c2InId;
        cloned_obj.basicEdge = basicEdge;
        cloned_obj.event = event;

        return cloned_obj;
    }

    /**
     * The keys are refreshed just before the default write, so the stream carries keys for the MFs
     * held at that moment.
     */
    private void writeObject(ObjectOutputStream out) throws IOException{
        mf1Key = getMFKey(mf1);
        mf2Key = getMFKey(mf2);
        
        out.defaultWriteObject();
    }

    /**
     * The key fields are only filled by defaultReadObject, so the MF lookups must come after it.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        in.defaultReadObject();
        mf1 = getMF(mf1Key);
        mf2 = getMF(mf2Key);
    }

    /**
     * Any exception becomes a null key, and readObject later passes that null key to getMF.
     */
    private String getMFKey(MF mf){
        try{
            return DeviceManagementUtil.getDeviceKey(mf);
        }catch(Exception e){
            return null;
        }
    }

    private MF getMF(String key){
        try{
            return DeviceManagementUtil.getInstance(key);
        }catch(Exception e){
            return null;
        }
    }
}
