package com.sun.netstorage.dsp.mgmt.se6920.licensing;

import java.math.BigInteger;
import java.util.HashMap;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

/**
 * This class dispatches to the helpers for the individual feature
 * classes.  If a caller accesses a feature class, then this will go
 * to the appropriate helper and get all the information needed to
 * return a CIMInstance.
 */
public class LicenseDispatcher {

    static HashMap helperMap = new HashMap();
    static {
	    // create instances of all the helpers and store them in a map
	    // so they can be retrieved later,
	    // key is the actual cim class name.
	LicenseHelper[] helpers = {
		new SnapshotHelper(),
		new DataPoolManagementHelper(),
		new LocalMirroringHelper(),
		new ReplicationSyncHelper(),
		new ReplicationAsyncHelper(),
		new VirtualizedLegacyVolume(),
		new HeteroPoolManagementHelper()
	    };
	for (int i = 0; i < helpers.length; i++) {
	    helperMap.put(helpers[i].getCimClassName(), helpers[i]);
	}
    }

    // public API

    /**
     * given an object path, tell the caller if this is a license
     * class.
     */
    public static boolean isLicenseClass(CIMObjectPath x) {
	if (x == null) {
	    return false;
	}
	if (helperMap.get(x.getObjectName()) != null) {
	    return true;
	}
	return false;
    }

    /**
     * List all the CIMInstances for the given class.  each class has
     * only a single instance.
     */
    public static CIMInstance[] enumerateInstances(CIMObjectPath op,
						   CIMClass cc)
	throws CIMException {
	CIMInstance result[] = new CIMInstance[1];
	// This makes only a single instance for the class.
	result[0] = create(op, cc);
	if (result[0] == null) {
	    return null;
	} else {
	    return result;
	}
    }

    /**
     * Build the CIMInstance for the given license class from the
     * values computed by its helper.
     */
    private static CIMInstance create(CIMObjectPath op, CIMClass cc)
	throws CIMException {
	CIMInstance ci = cc.newInstance();

	// contact the helper for the cimclass and ask it to return
	// the computed values and accumulate them into a cimInstance

	// fish out the helper
	LicenseHelper lh = (LicenseHelper) helperMap.get(op.getObjectName());
	if (lh == null) {
	    return null;
	}

	ci.setProperty("IdentifyingNumber",
		       new CIMValue("" + lh.getId()));
	ci.setProperty("ProductName",
		       new CIMValue("System1"));
	ci.setProperty("Vendor",
		       new CIMValue("Sun Microsystems"));
	ci.setProperty("Version",
		       new CIMValue("A"));
	ci.setProperty("Name",
		       new CIMValue(lh.getShortName()));

	BigInteger aiuComputed = lh.getAmountInUse();
	ci.setProperty("AmountInUse",
		       new CIMValue(
			   new UnsignedInt64(aiuComputed)));

	ci.setProperty("AmountLicensed",
		       new CIMValue(
			   new UnsignedInt64(lh.getAmountLicensed())));

	// compareTo returns 1 when the amount in use exceeds the licensed amount
	if (aiuComputed.compareTo(lh.getAmountLicensed()) == 1) {
	    ci.setProperty("InCompliance", CIMValue.FALSE);
	} else {
	    ci.setProperty("InCompliance", CIMValue.TRUE);
	}
	return ci;
    }

    /**
     * given an object path, return a cim instance representing the
     * correct license feature info.
     */
    public static CIMInstance getInstance(CIMObjectPath op,
					  CIMClass cc) throws CIMException {
	return create(op, cc);
    }

    public static void setInstance(CIMObjectPath op,
				   CIMInstance ci){
	if (!isLicenseClass(op)) {
	    return;
	}

	// fish out the helper
	LicenseHelper lh = (LicenseHelper) helperMap.get(op.getObjectName());

	lh.amountLicensed = extractLong(ci, "AmountLicensed");
    }

    private static BigInteger extractLong(CIMInstance ci,
					  String name) {
	UnsignedInt64 u64 =
	    (UnsignedInt64) ci.getProperty(name).getValue().getValue();
	return u64.bigIntValue();
    }
}
