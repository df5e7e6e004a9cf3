/*
 * Produces a baseline XML text of the array's storage pools by querying a CIM object manager over
 * cim-xml. The constructor takes the namespace from the component properties and the host, user
 * and password from the device's own properties. doBaseline opens a client with these settings,
 * enumerates every SunStorEdge_T3StoragePool instance and then closes the client. Each pool
 * becomes one MSE element holding an Asset view and a Health view of item lines, with values
 * XML-escaped by escapeXml, which the StorADE instrumentation also calls.
 */
package com.sun.netstorage.mgmt.esm.device.array.t3;

import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.InstrumentationComponent;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Properties;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class SMISInstrumentation implements InstrumentationComponent {

    /**
    *
    * Creates SMIS Instrumentation Impl
    *
    * @param device - the Jade Mangement Framework for the device
    * @param props - the properties associated with this instrinstrumentation
    *
    * @return SMISInstrumentation
    */

    public static SMISInstrumentation createComponent(MF device,
                                Properties props) {

	return new SMISInstrumentation(device, props);

    }

    /**
    * Creates SMISInstrumentation
    *
    * @param device - the Jade Mangement Framework for the device
    * @param props - the properties associated with this instrinstrumentation
    */

    public SMISInstrumentation(MF device, Properties props) {

	// The namespace comes from the component properties, while the connection details below come
	// from the device.
	nameSpace = props.getProperty("CIM_NAMESPACE");

	this.device = device;


	//SMIS in managed through CIMOM started per array, so get the arrays ip
	//addr

	 try {

        // If the device cannot be reached, host, user and password stay null and the error is only
        // printed.
        Properties p = device.getProperties();
        host = p.getProperty("wbem.ip");
        user = p.getProperty("wbem.user");
        pass = p.getProperty("wbem.password");

	 } catch (RemoteException e) {

	     e.printStackTrace();

	 } //ends catch

    } //end SMIS Instrumentation


    public String doBaseline() {

	CIMNameSpace nameSpaceObj = null;
	CIMClient client = null;

	// Connection uses the host and namespace captured by the constructor.
	nameSpaceObj = new CIMNameSpace(host, nameSpace);

	UserPrincipal user_id = new UserPrincipal(user);
	PasswordCredential credential = new PasswordCredential(pass);

	try {

	client = new CIMClient(nameSpaceObj, user_id, credential, "cim-xml");

	} catch (CIMException e) {

	// An empty string, not null, is returned when the client cannot be created.
	return "";

	}


	String val = "";

	try {

	// If enumeration fails the exception is dropped and the empty string is returned; pools
	// already appended are lost because the buffer is local to poolBaseline.
	val = poolBaseline(client);

	} catch (CIMException e) {


	} finally {

	    try {
	        // The client is closed on both success and failure paths, and a close error is ignored
	        // so it cannot replace the result.
	        client.close();
	    } catch (CIMException e) {
	    }

	}

	return val;

    }

    private String poolBaseline(CIMClient client) throws CIMException {

	StringBuffer keyValue = new StringBuffer();

	String classname = "SunStorEdge_T3StoragePool";

	CIMObjectPath cop  = new CIMObjectPath(classname);

	String cn = "";
	String kn = "";
	String kv= "";

	try {

	cn = device.getClassName();
	kn = "DeviceID";
	kv = device.getName();

	} catch (RemoteException re) {

	}

        // Arguments request subclass instances, inherited properties, qualifiers and class origin,
        // with a null property list meaning all properties; each instance is appended in
        // enumeration order, and no instances give an empty string.
        Enumeration iterator = client.enumerateInstances(cop, true, false,
								true, true, null);

	while (iterator.hasMoreElements()) {

        CIMInstance inst = (CIMInstance) iterator.nextElement();

        addPool(inst, keyValue);

        } //end while

	return keyValue.toString();

    } //end pool Baseline

    private String getPropString(CIMInstance instance, String propertyName) {

	    //take an instance and a property name
            //retrive the property and return its string value

            CIMProperty p = instance.getProperty(propertyName);
            // Returns null when the property is absent or has no value, so callers must handle
            // null.
            if (p == null)
                return null;
            CIMValue val = p.getValue();
            if (val == null)
                return null;
            return val.toString();
    } //ends getPropStrings

    /**
     * Builds one item line, e.g. "\t<item name='Name' value='pool1'/>\n". Values are escaped
     * for use inside the attribute.
     */
    private String itemString(CIMInstance instance, String prop) {

        StringBuffer keyValue = new StringBuffer();
        keyValue.append("\t<item name=");
        keyValue.append("\'").append(prop).append("'");
        keyValue.append(" value=");
        // A null property value stays null through escapeXml, and StringBuffer appends it as the
        // text null, so the line reads value='null'.
        keyValue.append("\'").append(escapeXml(getPropString(instance, prop))).append("'");
        keyValue.append("/>\n");
        return keyValue.toString();
    }

    /**
     * Replaces the five XML special characters with entities so a value can sit inside either
     * quote style; for example a'b & c becomes a&apos;b &amp; c. Null in gives null out.
     */
    static String escapeXml(String s) {
        if (s == null)
            return null;
        StringBuffer b = new StringBuffer();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '\'': b.append("&apos;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    private void addPool(CIMInstance i, StringBuffer keyValue) {

	// The key value written below is taken from the pool's InstanceID property and escaped.
	keyValue.append("<MSE classname=");
	keyValue.append("'SunStorEdge_T3StoragePool' ");
	keyValue.append("keyname=");
	keyValue.append("'DeviceID' ");
	keyValue.append("keyvalue=");
	keyValue.append("'").append(escapeXml(getPropString(i, "InstanceID"))).append("'");
	keyValue.append(">\n");
	keyValue.append("<view type=");
        keyValue.append("\'Asset\'>\n");
	keyValue.append(itemString(i, "Caption"));
	keyValue.append(itemString(i, "Description"));
	keyValue.append(itemString(i, "VolumeCount"));
	keyValue.append(itemString(i, "Name"));
	keyValue.append(itemString(i, "PoolID"));
	keyValue.append(itemString(i, "InstanceID"));
	keyValue.append(itemString(i, "TotalAvailableSpace"));
        keyValue.append("</view>\n");
	keyValue.append("<view type=");
        keyValue.append("\'Health\'>\n");
	keyValue.append(itemString(i, "OperationalStatus"));
	keyValue.append(itemString(i, "PoolStatus"));
	keyValue.append(itemString(i, "OnLinePool"));
        keyValue.append("</view>\n");
	keyValue.append("</MSE>");

    } //end add pool

/*
*  This string is id for sccs
*/

public static final String sccs_id =
    "@(#)SMISInstrumentation.java\t1.4 04/07/03 SMI";

    /**
     * Set once in the constructor; host, user and pass hold null if the device properties could
     * not be fetched.
     */
    private MF device;
    private String nameSpace;
    private String host;
    private String user;
    private String pass;


} //end SMIS instrumentation
