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
import java.util.Properties;

import javax.wbem.cim.UnsignedInt16;

/**
 USER OBJECT ASSOCIATED WITH EACH GRAPH EDGE
*/
public class EdgeUserObject implements Serializable {
       /**
        * The status codes are compared with == in getLinkModelBean and EventBuilder; any other
        * value maps to "Unknown".
        */
       public static int UNKNOWN = 0;
       public static int ACTIVE = 1;
       public static int DEAD = 2;

       /**
        * reflects the status of the entire path: i.e. status of all edges involved.
        */
       public int status = ACTIVE;

	/* type of edge */
       String type;


       /* one endpoint in the graph:
       ** mse: the endpoint mse
       ** c:  the endpoint controller
       ** zone:  the endpoint zones
       */
       public transient MF mf1;
       /**
        * The mse and zone fields are serialized normally; only the MF references are transient and
        * rebuilt on read.
        */
       public ReferenceForMSE mse1;
       public String[] zones1;

       /* other endpoint */
       public transient MF mf2;
       public ReferenceForMSE mse2;
       public String[] zones2;

       /*
       * ids of the link representing this edge
       */
       String id1;
       String id2;

       /*
       * ids of the contollerights representing links from mse1 through it c1 (mf1)
       * towards mse2
       * of the contollerights representing links from mse2 through it c2 (mf2)
       * towards mse1
       */
       String c1OutId;
       String c1InId;
       String c2OutId;
       String c2InId;


       public BasicEdge basicEdge;


       /**
       * this event is used as a signal to specify the nature of this edge
       */
       public NSMEvent event = null;

       private String mf1Key;
       private Properties mf1Props;
       private String mf2Key;
       private Properties mf2Props;


       /**
        * Builds the protocol endpoint bean for the first endpoint.
        */
       public CIM_ProtocolEndpoint getEndpint1ModelBean()
       {
               // Uses the inbound id, c1InId; c1OutId plays no part in the bean.
               return  getEndpointModelBean(mf1, c1InId);
       }

       /**
        * Builds the protocol endpoint bean for the second endpoint.
        */
       public CIM_ProtocolEndpoint getEndpint2ModelBean()
       {
               return  getEndpointModelBean(mf2, c2InId);
       }

       /**
        * Builds a protocol endpoint bean for the given mf and node id.
        */
       private CIM_ProtocolEndpoint getEndpointModelBean(MF mf, String nodeId)
       {
		String name = "";
		String type = "";

               /* retrieve mf propeties, specifically the mf name */
               try
               {
                   // A null mf leaves the system name and class as empty strings rather than
                   // failing.
                   if ( mf != null ) {
                       name = mf.getName();
                       type = mf.getClassName();
                   }

               } catch ( Exception e ) {
                   Report.error.log(e, "Cannot get mf info");
               }
               CIM_ProtocolEndpoint pe = new CIM_ProtocolEndpoint();
               pe.setCreationClassName("CIM_ProtocolEndpoint");

	       pe.setName(nodeId);
	       pe.setNameFormat("WWN");
	       // The protocol type is fixed for every endpoint this class builds.
	       pe.setProtocolType(new UnsignedInt16(18));
	       pe.setSystemCreationClassName(type);
	       pe.setSystemName(name);

	       return pe;
       }

       /**
        * Builds the direct link bean between both endpoints.
        */
       public NWS_DirectLink getLinkModelBean() {

               CIM_ProtocolEndpoint endPoint1 = getEndpint1ModelBean();
               CIM_ProtocolEndpoint endPoint2 = getEndpint2ModelBean();

               NWS_DirectLink dlink = new NWS_DirectLink();
               dlink.setType("FC");
		// Any status other than DEAD or ACTIVE, including UNKNOWN, becomes "Unknown".
		if ( status == DEAD ) {
		    dlink.setState("Dead");
		}
		else if ( status == ACTIVE ) {
		    dlink.setState("Active");
		}
		else {
		    dlink.setState("Unknown");
		}

               // The link's direction always runs from endpoint 1 to endpoint 2.
               dlink.setAntecedent(endPoint1.getCIMObjectPath());
               dlink.setDependent(endPoint2.getCIMObjectPath());
               return dlink;
       }



	/**
	 * Constructs a new Identity based on this object's link model bean.
	 *
	 * @return New Identity instance.
	 */
	public Identity getIdentity()
	{
		return new Identity(
			CIMBeanIdentityUtil.getEventSubject(getLinkModelBean()),
			 IdentityType.COP);
	}

	public Object clone()
	{
       		// Shallow copy: arrays, MFs, references, the edge and the event are shared with the
       		// original, not duplicated.
       		EdgeUserObject obj = new EdgeUserObject ();
		obj.status = this.status;
		obj.type = this.type;
		obj.mf1 = this.mf1;
		obj.mse1 = this.mse1;
		obj.zones1 = this.zones1;
		obj.mf2 = this.mf2;
		obj.mse2 = this.mse2;
		obj.zones2 = this.zones2;
		obj.id1 = this.id1;
		obj.id2 = this.id2;
		obj.c1OutId = this.c1OutId;
		obj.c1InId = this.c1InId;
		obj.c2OutId = this.c2OutId;
		obj.c2InId = this.c2InId;
		obj.basicEdge = this.basicEdge;
		obj.event = this.event;
		return obj;
	}

    /**
     * write the object into a output stream for serialization;
     * the transient mfs are stored as key and properties
     *
     * @param stream the output stream
     * @exception IOException 
     */
    private void writeObject(ObjectOutputStream stream) throws IOException
    {
	// The MF keys and properties must be captured before defaultWriteObject, because the transient
	// MFs themselves are not written. A null mf1 or mf2 keeps its previously read key and properties.
	if (mf1 != null) {
	    mf1Key = getMFKey(mf1);
	    mf1Props = mf1.getProperties();
	}
	if (mf2 != null) {
	    mf2Key = getMFKey(mf2);
	    mf2Props = mf2.getProperties();
	}
	stream.defaultWriteObject();
    }
	

    /**
     * read a object from an input stream
     *
     * @param stream the input stream
     * @exception IOException 
     * @exception ClassNotFoundException 
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
	stream.defaultReadObject();
	// Rebuilds the transient MFs after the default fields are read; either may end up null if the
	// lookup fails.
	mf1 = getMF(mf1Key, mf1Props);
	mf2 = getMF(mf2Key, mf2Props);
    }
	

    /**
     * get an unique MF key
     *
     * @param mf the mf
     * @return a string represents the device
     */
    private String getMFKey(MF mf)
    {
	try { 
	    // Any failure yields a null key, which is then serialized as is.
	    return DeviceManagementUtil.getDeviceKey(mf);
	} catch (Exception e) { return null; }
    }

    /**
     * get mf
     *
     * @param key the key string
     * @param props the mf's frame properties
     * @return the mf, or null if it cannot be obtained
     */
    private MF getMF(String key, Properties props)
    {
	try {
	    // Any failure yields null, so a deserialized edge may lack its MFs.
	    return DeviceManagementUtil.getInstance(key, props);
	} catch (Exception e) { return null; }
    }
}
