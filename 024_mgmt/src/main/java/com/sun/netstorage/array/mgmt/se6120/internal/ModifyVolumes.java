/*
 * Renames a 6120 storage volume. A set request on that class must carry a Name property, which is
 * posted as a volName token under sysApplySettings before the system's broker cache is
 * invalidated.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ArrayException;
import com.sun.netstorage.dsp.mgmt.se6920.StorEdgeIOException;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;

public class ModifyVolumes extends ModifyModule {

    private static String STORAGE_VOLUME_CLASS =
	"SunStorEdge_6120StorageVolume";

    public void shutdown() { }

    public boolean handleRequest(ModifyRequest request)
	throws CIMException, ArrayException, StorEdgeIOException {

	String classname = request.getCIMClassName();
	// The class match here is case-sensitive, so a differently cased class name returns false.
	if (!classname.equals(STORAGE_VOLUME_CLASS)) {
	    return(false);
	}
	if (!(request instanceof SetRequest)) {
	    throw new CIMException("CIM_ERR_NOT_SUPPORTED");
	}
	Properties props = ((SetRequest)request).getProperties();
	Vector tokenValues = new Vector();
	String value = props.getProperty("Name");
	// A set request without Name is rejected with CIM_ERR_NOT_SUPPORTED before anything is posted.
	if (value == null) {
	    throw new CIMException("CIM_ERR_NOT_SUPPORTED");
	}
	tokenValues.add("volName=" + value);
	DevComm.getInstance().post(getSystem(),
	    tokenValues, "sysApplySettings");

        RequestBroker.getInstance().invalidateCache(getSystem());

	return true;
    }

    public ModifyVolumes(ArrayObject array) {
        super(array);
    }
}
