/*
 * Computes how much pooled storage is in use for the licence feature built from the short name
 * DataPoolManagement with id 2. getAmountInUse lists every storage extent and asks, for each one,
 * for the concrete-component associations that name it as the part. It then sums block count times
 * block size over the extents that have at least one such association. LicenseDispatcher compares
 * this total with the licensed amount to set InCompliance.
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

public class DataPoolManagementHelper extends LicenseHelper {

    DataPoolManagementHelper() {
	super("DataPoolManagement", 2);
    }

    /**
     * Sum the capacity of all storage extents that belong to a pool.
     */
    BigInteger getAmountInUse() {
	final String METHOD = "getAmountInUse";

	Trace.methodBegin(this, METHOD);
	CIMInstance[] ans = null;

	try {
	    ans = RouteAgent.getInstance().enumerateInstances
		(new CIMObjectPath(
		    "SunStorEdge_DSPStorageExtent"),
		 false, false, false,
		 ConstantsEnt.StorageExtentProperties.PROP_LIST,
		 null);

	} catch (CIMException e) {
	    Trace.error(this, METHOD, e);
	    // A failed listing yields zero rather than an exception, and zero never exceeds the
	    // licensed amount, so the feature then reads as in compliance.
	    return BigInteger.ZERO;
	}

	if (ans == null) {
	    Trace.verbose(this, METHOD, "No storage extents found.");
	    return BigInteger.ZERO;
	}

	BigInteger total = new BigInteger("0");

	// iterate over all storage Extents
	for (int i = 0; i < ans.length; i++) {

	    // check to make sure the volume is part of some pool.
	    CIMObjectPath concreteCompPath = new CIMObjectPath(
		"SunStorEdge_DSPConcreteComponent");
	    // The association class path and the extent's own path must carry the same namespace
	    // before the reference query. The extent path is changed in place.
	    concreteCompPath.setNameSpace("\\root\\se6x20\\");

	    CIMObjectPath extentPath = ans[i].getObjectPath();
	    extentPath.setNameSpace(
		"\\root\\se6x20\\");

	    CIMObjectPath[] poolAssocs = null;

	    try {
		poolAssocs = RequestBroker.getInstance().referenceNames(
		    concreteCompPath,
		    extentPath,
		    "PartComponent");
	    } catch (CIMException ce) {
		Trace.error(this, METHOD,
			    "Errors retrieving associated StoragePools.");
		// One failed lookup drops the sum gathered so far and reports zero for the whole feature;
		// the loop does not move on to the next extent.
		return BigInteger.ZERO;
	    }

	    if ((poolAssocs == null) ||
		(poolAssocs.length == 0)) {
		// not part of a pool.
		continue;
	    }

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

	    // For example, 2048 blocks of size 512 add 1048576; BigInteger keeps large products from
	    // overflowing.
	    total = total.add(b1.multiply(b2));
	}
	return total;
    }
}
