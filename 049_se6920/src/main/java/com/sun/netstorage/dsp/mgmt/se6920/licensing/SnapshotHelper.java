/*
 * Computes in-use capacity for the feature built from the short name Snapshot with id 1. It lists
 * every storage setting with hints and skips settings whose SnapshotPoolPercent parses as zero.
 * For each remaining setting, it follows the element-setting association to the storage volume the
 * setting applies to and adds that volume's consumable blocks times block size. A CIMException
 * anywhere in the loop returns zero for the whole feature.
 */
package com.sun.netstorage.dsp.mgmt.se6920.licensing;

import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.RouteAgent;

import java.math.BigInteger;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

public class SnapshotHelper extends LicenseHelper {

    SnapshotHelper() {
	super("Snapshot", 1);
    }

    BigInteger getAmountInUse() {
	final String METHOD = "getAmountInUse";
	CIMInstance[] ans = null;

	try {
	    ans = RouteAgent.getInstance().enumerateInstances(
		new CIMObjectPath(
		    "SunStorEdge_DSPStorageSettingWithHints"),
		false, false, false,
		ConstantsEnt.StorageSettingWithHintsProperties.PROP_LIST,
		null);

	    if (ans == null) {
		return BigInteger.ZERO;
	    }
	    BigInteger total = new BigInteger("0");
	    for (int i = 0; i < ans.length; i++) {

		CIMValue poolpercent = ans[i].getProperty(
		    "SnapshotPoolPercent").
		    getValue();

		// The percentage is read through the string form of the CIMValue and parsed as an int.
		// Only the zero test matters here, not the size of the value.
		if (Integer.parseInt(poolpercent.toString()) == 0) {
		    // no snapshot pool percentage, nothing to count.
		    continue;
		}

		CIMInstance[] bans = null;
		CIMObjectPath assocPath =
		    new CIMObjectPath(
			"SunStorEdge_DSPElementSettingData");

		bans = RouteAgent.getInstance().associators(assocPath,
					       ans[i].getObjectPath(),
					       "SunStorEdge_DSPStorageVolume",
					       "SettingData",
					       "ManagedElement",
					       true, false, null);

		if ((bans == null) || (bans.length == 0)) {
		    continue;
		}

		// A setting tied to two or more volumes throws an unchecked exception that escapes the
		// CIMException handler.
		if (bans.length != 1) {
		    throw new RuntimeException("Yikes");
		}
		CIMValue consumable = bans[0].getProperty(
		    "ConsumableBlocks").getValue();
		CIMValue blksize = bans[0].getProperty(
		    "BlockSize").getValue();

		UnsignedInt64 u1 = (UnsignedInt64) consumable.getValue();
		UnsignedInt64 u2 = (UnsignedInt64) blksize.getValue();

		BigInteger b1 = u1.bigIntValue();
		BigInteger b2 = u2.bigIntValue();

		total = total.add(b1.multiply(b2));
	    }
	    return total;
	} catch (CIMException e) {
	    Trace.error(this, METHOD, e);
	    return BigInteger.ZERO;
	}
    }
}
