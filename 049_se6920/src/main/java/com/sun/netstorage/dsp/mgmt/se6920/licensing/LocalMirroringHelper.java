/*
 * Computes in-use capacity for the feature built from the short name LocalMirroring with id 3. It
 * lists every storage volume and sums consumable blocks times block size over the volumes whose
 * ObjectType is 2. Unlike the extent-based helpers, it makes no association queries.
 */
package com.sun.netstorage.dsp.mgmt.se6920.licensing;

import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.RouteAgent;

import java.math.BigInteger;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

public class LocalMirroringHelper extends LicenseHelper {

    LocalMirroringHelper() {
	super("LocalMirroring", 3);
    }

    // Sum the capacity of all volumes whose object type is 2.
    BigInteger getAmountInUse() {
	final String METHOD = "getAmountInUse";
	CIMInstance[] ans = null;

	try {
	    ans = RouteAgent.getInstance().enumerateInstances(
		new CIMObjectPath(
		    "SunStorEdge_DSPStorageVolume"), false, false, false,
		ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES, null);
	} catch (CIMException e) {
	    Trace.error(this, METHOD, e);
	    // Zero in use never exceeds the licensed amount, so a failed listing makes the feature
	    // read as in compliance.
	    return BigInteger.ZERO;
	}

	if (ans == null) {
	    return BigInteger.ZERO;
	}

	BigInteger total = new BigInteger("0");
	for (int i = 0; i < ans.length; i++) {
	    CIMProperty cp = ans[i].getProperty(
		"ObjectType");
	    UnsignedInt16 objectType = (UnsignedInt16) cp.getValue().getValue();

	    if (objectType.intValue() ==
		2) {

		CIMValue consumable = ans[i].getProperty(
		    "ConsumableBlocks").getValue();

		CIMValue blksize = ans[i].getProperty(
		    "BlockSize").getValue();

		UnsignedInt64 u1 = (UnsignedInt64) consumable.getValue();
		UnsignedInt64 u2 = (UnsignedInt64) blksize.getValue();

		BigInteger b1 = u1.bigIntValue();
		BigInteger b2 = u2.bigIntValue();

		// ConsumableBlocks is used here, not a total block count; 100 consumable blocks of size
		// 4096 add 409600.
		total = total.add(b1.multiply(b2));

	    }
	}
	return total;
    }
}
