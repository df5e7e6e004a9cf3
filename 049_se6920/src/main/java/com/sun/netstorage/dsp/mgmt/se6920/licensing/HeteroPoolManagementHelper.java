/*
 * Computes in-use capacity for the feature built from the short name HeterogeneousPoolManagement
 * with id 2, the same id DataPoolManagementHelper passes. Each listed storage extent goes through
 * three filters in order. It must have an associated external collection, it must belong to an
 * associated storage pool, and it must not report the manufacturer literal tested below. Only then
 * is its block count times block size added to the total. A CIM failure while listing extents, or
 * in either association query, returns zero for the whole feature.
 */
package com.sun.netstorage.dsp.mgmt.se6920.licensing;

import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.RequestBroker;
import com.sun.netstorage.dsp.mgmt.se6920.RouteAgent;

import java.math.BigInteger;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

public class HeteroPoolManagementHelper extends LicenseHelper {

    HeteroPoolManagementHelper() {
	super("HeterogeneousPoolManagement", 2);
    }

    /*
     * We must find all extents that are external, belong to a pool
     * and are not Sun storage.
     */
    BigInteger getAmountInUse() {
	final String METHOD = "getAmountInUse";

	CIMInstance[] ans = null;

	try {

	    ans = RouteAgent.getInstance().enumerateInstances(
		new CIMObjectPath(
		    "SunStorEdge_DSPStorageExtent"),
		false, false, false,
		ConstantsEnt.StorageExtentProperties.PROP_LIST,
		null);

	} catch (CIMException e) {
	    Trace.error(this, METHOD, e);
	    return BigInteger.ZERO;
	}

	if (ans == null) {
	    return BigInteger.ZERO;
	}
	BigInteger total = new BigInteger("0");

	// iterate over all storage Extents
	for (int i = 0; i < ans.length; i++) {
	    Trace.verbose(this, METHOD, "Disk: " + i);

	    CIMObjectPath extentPath = ans[i].getObjectPath();
	    extentPath.setNameSpace(
		"\\root\\se6x20\\");

	    CIMObjectPath externalExtentPath = new CIMObjectPath(
		"SunStorEdge_DSPExternalExtent");
	    // Both association queries use this namespace. The extent path gets the same namespace
	    // once per extent, and both queries reuse it.
	    externalExtentPath.setNameSpace(
		"\\root\\se6x20\\");

	    CIMInstance[] collection = null;

	    try {
		collection = RequestBroker.getInstance().associators(
		    externalExtentPath,
		    extentPath,
		    "SunStorEdge_DSPExternalCollection",
		    "Member",
		    "Collection",
		    false, false, null);
	    } catch (CIMException ce) {
		Trace.error(this, METHOD,
			    "Errors retrieving associated External Collection.");
		// Returning here discards the partial sum instead of skipping to the next extent; the same
		// holds for the pool query below.
		return BigInteger.ZERO;
	    }

	    if ((collection == null) ||
		(collection.length == 0)) {

		// not external
		continue;
	    }
	    Trace.verbose(this, METHOD, "Is external disk.");

	    // check to make sure the volume is part of some Pool.
	    CIMObjectPath concCompPath = new CIMObjectPath(
		"SunStorEdge_DSPConcreteComponent");
	    concCompPath.setNameSpace("\\root\\se6x20\\");

	    CIMInstance[] pools = null;

	    try {
		pools = RequestBroker.getInstance().associators(
		    concCompPath,
		    extentPath,
		    "SunStorEdge_DSPStoragePool",
		    "PartComponent",
		    "GroupComponent",
		    false, false, null);
	    } catch (CIMException ce) {
		Trace.error(this, METHOD,
			    "Errors retrieving associated StoragePools.");
		return BigInteger.ZERO;
	    }

	    if ((pools == null) ||
		(pools.length == 0)) {
		// not part of a pool.
		continue;
	    }
	    Trace.verbose(this, METHOD, "Belongs to StoragePool.");

	    // The extent is fetched again by path, and Manufacturer is read from that fetched
	    // instance. The block count and block size are still read from the instance in the
	    // original listing.
	    CIMInstance extent = RequestBroker.getInstance().findInstance(
		extentPath);

	    String mfcName = (String) extent.getProperty(
		"Manufacturer").
		getValue().getValue();

	    Trace.verbose(this, METHOD, "MFC: " + mfcName);

	    // The comparison ignores case, so any capitalisation of this literal excludes the extent
	    // from the total.
	    if (mfcName.equalsIgnoreCase(
		"SUN")) {
		continue;
	    }
	    Trace.verbose(this, METHOD, "Not SUN Storage");

	    CIMValue totalBlocks =
		ans[i].getProperty(
		    "NumberOfBlocks").
		getValue();

	    CIMValue blksize =
		ans[i].getProperty(
		    "BlockSize").
		getValue();

	    UnsignedInt64 u1 = (UnsignedInt64) totalBlocks.getValue();
	    UnsignedInt64 u2 = (UnsignedInt64) blksize.getValue();

	    BigInteger b1 = u1.bigIntValue();
	    BigInteger b2 = u2.bigIntValue();

	    // For example, 1000 blocks of size 512 add 512000.
	    total = total.add(b1.multiply(b2));
	}
	return total;
    }
}
