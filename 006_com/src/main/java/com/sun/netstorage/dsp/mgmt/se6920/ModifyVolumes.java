/*
 * Accepts set requests for StorEdge_6120StorageVolume that carry a Name property and then
 * invalidates the array's cache; other request types for that class, or a set without Name, throw
 * CIM_ERR_NOT_SUPPORTED, and other classes return false.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMException;

/**
**	This code handles modify requests for StorageVolumes;
**	other requests are not supported.
**/
public class ModifyVolumes extends ModifyModule {


	public void shutdown() {

	}

	public boolean handleRequest(ModifyRequest request)
		throws CIMException, ArrayException, StorEdgeIOException {

		String classname = request.getCIMClassName();

		// if this isn't for us, just ignore it...
		if (!classname.equals(STORAGE_VOLUME_CLASS))
			return false;

		if (request instanceof SetRequest) {

			Properties props = ((SetRequest)request).getProperties();
			Vector tokenValues = new Vector();
			String value = props.getProperty("Name");
			if (value == null) {
				throw(new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED));
			}
			tokenValues.add("volName=" + value);
			// The cache is dropped for the whole array, not just this volume.
			RequestBroker.getInstance().invalidateCache(getSystem());
			return true;
		}
		throw(new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED));
	}

	public ModifyVolumes (ArrayObject array) {

		super(array);
	}

	private static String STORAGE_VOLUME_CLASS = "StorEdge_6120StorageVolume";
}
