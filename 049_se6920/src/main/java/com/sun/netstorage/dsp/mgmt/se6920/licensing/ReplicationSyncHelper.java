/*
 * Computes in-use capacity for the feature built from the short name ReplicationSync with id 4. It
 * follows the same steps as ReplicationAsyncHelper and differs only in the CopyType it keeps. Each
 * replication set's remote-synchronization associations are fetched with the set as the synced
 * element, and sets with none are skipped. A set with exactly one association whose CopyType is 3
 * contributes the capacity of the volume named by its SystemElement. One try covers the whole
 * loop, so any CIMException returns zero instead of the partial total.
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
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

public class ReplicationSyncHelper extends LicenseHelper {

    ReplicationSyncHelper() {
	super("ReplicationSync", 4);
    }

    BigInteger getAmountInUse() {
	final String METHOD = "getAmountInUse";

	try {
	    CIMInstance[] ans =
		RouteAgent.getInstance().enumerateInstances(
		    new CIMObjectPath(
			"SunStorEdge_DSPReplicationSet"),
		    false, false, false,
		    ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES,
		    null);

	    if (ans == null) {
		return BigInteger.ZERO;
	    }
	    BigInteger total = new BigInteger("0");
	    for (int i = 0; i < ans.length; i++) {

		CIMInstance[] bans =
		    null;
		CIMObjectPath assocPath =
		    new CIMObjectPath(
			"SunStorEdge_DSPRemoteStorageSynchronized");
		bans = RouteAgent.getInstance().references(assocPath,
					      ans[i].getObjectPath(),
					      "SyncedElement", false, false,
					      null);

		if ((bans == null) || (bans.length == 0)) {
		    continue;
		}

		// Two or more associations for one set end the computation with an unchecked exception
		// that the CIMException handler below does not catch.
		if (bans.length != 1) {
		    throw new RuntimeException(
			"More than one local volume replicated to single remote volume?");
		}

		CIMValue copyType = bans[0].getProperty(
		    "CopyType").
		    getValue();

		// only copy type 3 counts as synchronous replication
		if (((UnsignedInt16)copyType.getValue()).intValue() !=
		    3) {
		    continue;
		}

		CIMObjectPath volPath = (CIMObjectPath)bans[0].getProperty(
		    "SystemElement").
		    getValue().
		    getValue();

		CIMInstance vol = RequestBroker.getInstance().getInstance(volPath,
									  false, false, true, null);

		CIMValue consumable = vol.getProperty(
 		    "ConsumableBlocks").getValue();

		CIMValue blksize = vol.getProperty(
		    "BlockSize").getValue();

		UnsignedInt64 u1 = (UnsignedInt64) consumable.getValue();
		UnsignedInt64 u2 = (UnsignedInt64) blksize.getValue();

		BigInteger b1 = u1.bigIntValue();
		BigInteger b2 = u2.bigIntValue();

		// For instance, 1024 consumable blocks of size 512 add 524288 to the running sum.
		total = total.add(b1.multiply(b2));
	    }
	    return total;
	} catch (CIMException e) {
	    Trace.error(this, METHOD, e);
	    return BigInteger.ZERO;
	}
    }
}
