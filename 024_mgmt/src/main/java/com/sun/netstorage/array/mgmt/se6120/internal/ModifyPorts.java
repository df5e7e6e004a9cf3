/*
 * Turns a set request on the 6120 FC port class into settings tokens for the array and posts them
 * under sysApplySettings. The request broker's cache for the system is invalidated after the post.
 * Other classes return false, and requests that are not set requests are rejected.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;

public class ModifyPorts extends ModifyModule {

    /**
     * Class names this module accepts; the comparison below ignores case.
     */
    String classes[] = {
	"SunStorEdge_6120FCPort"
    };

    public void shutdown() { }

    public boolean handleRequest(ModifyRequest request)
	throws CIMException, ArrayException, StorEdgeIOException {

	boolean validClass = false;
	String classname = request.getCIMClassName();
	for (int i = 0; i < classes.length; i++) {
	    if (classname.toLowerCase().equals(classes[i].toLowerCase())) {
		validClass = true;
		break;
	    }
	}
	if (!validClass) {
	    return(false);
	}
	if (!(request instanceof SetRequest)) {
	    throw new CIMException("CIM_ERR_NOT_SUPPORTED");
	}
	Properties props = ((SetRequest)request).getProperties();
	Vector postv = new Vector();

	String val = null;
	// Speed is read only when AutoSense is present and not "true". For example, AutoSense=false
	// with Speed=1700000000 yields sysFcSpeed=2, while any Speed other than the two listed adds no
	// token.
	if ((val = props.getProperty("AutoSense")) != null) {
	    if (val.equalsIgnoreCase("true")) {
		postv.add("sysFcSpeed=auto");
	    } else {
		if ((val = props.getProperty("Speed")) != null) {
		    if (val.equalsIgnoreCase("850000000")) {
			postv.add("sysFcSpeed=1");
		    }
		    if (val.equalsIgnoreCase("1700000000")) {
			postv.add("sysFcSpeed=2");
		    }
		}
	    }
	}

	// PortType codes 11, 10 and 16001 map to loop, fabric_p2p and auto; other codes add nothing.
	if ((val = props.getProperty("PortType")) != null) {
	    if (val.equalsIgnoreCase("11")) {
		postv.add("sysFctopMode=loop");
	    } else {
		if (val.equalsIgnoreCase("10")) {
		    postv.add("sysFctopMode=fabric_p2p");
		} else {
		    if (val.equalsIgnoreCase("16001")) {
			postv.add("sysFctopMode=auto");
		    }
		}
	    }
	}

	// This post runs even when no property matched, so postv may be empty.
	DevComm.getInstance().post(getSystem(), postv, "sysApplySettings");

        RequestBroker.getInstance().invalidateCache(getSystem());

	return true;

    }


    public ModifyPorts(ArrayObject array) {
        super(array);
    }
}
