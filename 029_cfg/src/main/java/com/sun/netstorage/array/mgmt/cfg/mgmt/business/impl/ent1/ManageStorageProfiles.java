package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ManageStorageProfilesCommon;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidLevel;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.StorageProfileCommon;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * Storage profile manager for this array family; it builds profile CIM instances and lists them,
 * hiding internal template clones.
 */
public class ManageStorageProfiles
	extends ManageStorageProfilesCommon {
	/**
	 * Suffix for the clone of a template.
	 */
	public static final String CLONE_SUFFIX = "#CLONE#";

	/**
     * @return the instance of child CIM class StorageProfileCommon for
     *         ManageStorageProfiles to use.
	 */
    public StorageProfileCommon getChildClassInstance() {
    	// Each call returns a new StorageProfile, so every listed entry gets its own object.
    	return new StorageProfile();
    }

	//
	// ****************************
	// * Main methods               *
	// ****************************
	//

	/**
	 *
	 * @param cimInstance the CIMInstance to populate
     * @param params Parameters necessary to create a Profile.
	 * @throws ConfigMgmtException
	 *
	 */
   protected void populateCIMInstancePropertiesForCreation(CIMInstance cimInstance,
                                                        StorageProfileParameters params)
        throws ConfigMgmtException {
        final String METHOD = "populateCIMInstancePropertiesForCreation";
        Trace.methodBegin(this, METHOD);


        // Any failure while filling properties, including a null parameter or an out-of-range
        // unsigned value, is rethrown as one ConfigMgmtException with "error.systemError".
        try {
				// ------------
				// InstanceID.  CIM instance ID. Manually created using current time in milliseconds.
				// ------------
                String instanceID = System.currentTimeMillis() + "";
                // The ID is the millisecond clock as text, so two profiles created in the same
                // millisecond get the same InstanceID.
                cimInstance.setProperty("InstanceID", new CIMValue(instanceID));

				// -----------------------
				// AccessBandwidthWeight
				// -----------------------
                int accessBandwidthWeight = StorageProfileCommon.convertArrayTypeToAccessBandwidthWeight(params.getArrayType());
                // UnsignedInt16 only accepts 0 to 65535, so a negative or too-large weight fails
                // here and is reported through the catch below.
                cimInstance.setProperty("AccessBandwidthWeight", new CIMValue(new UnsignedInt16(accessBandwidthWeight)));

		        // -----------------------
		        // Description
		        // -----------------------
                cimInstance.setProperty("Description", new CIMValue(params.getDescription()));


				// -----------------------
				// ElementName
				// -----------------------
                cimInstance.setProperty("ElementName", new CIMValue(params.getName()));


				// -----------------------
				// Collection Properties
				// -----------------------

				// NumberOfDisks, SegmentSize, StripeSize, VirtualizationStrategy
                cimInstance.setProperty("NumberOfDisks", new CIMValue(new UnsignedInt16(params.getNumDisks())));
                // Segment and stripe sizes are written as given, with no range check beyond the
                // 16-bit unsigned limit.
                cimInstance.setProperty("SegmentSize", new CIMValue(new UnsignedInt16(params.getSegmentSize())));
                cimInstance.setProperty("StripeSize", new CIMValue(new UnsignedInt16(params.getStripeSize())));
        		cimInstance.setProperty("VirtualizationStrategy",
            		new CIMValue(new UnsignedInt16(params.getVirtType())));

				// SnapshotPoolPercent
	        	cimInstance.setProperty("SnapshotPoolPercent",
			        new CIMValue(new UnsignedInt16(0)));


				// raid level
				RaidLevel rl = new RaidLevel(params.getRaidLevel(), params.getHotSpare());

				// data redundancy and package redundancy
                cimInstance.setProperty("DataRedundancyGoal",
                	new CIMValue(new UnsignedInt16(rl.getDataRedundancy())));
                // Both redundancy goals come from the same RaidLevel, built from the RAID level
                // and the hot-spare setting, so they always stay consistent with each other.
                cimInstance.setProperty("PackageRedundancyGoal",
                	new CIMValue(new UnsignedInt16(rl.getPackageRedundancy())));

		        // provide check for no single point of failure
        		cimInstance.setProperty("NoSinglePointOfFailure",
	        		new CIMValue(new Boolean(rl.getNoSinglePointOfFailure())));

			// access direction hint: 0 with read-ahead, 10 without
			if (params.getReadAhead()) {
				// With read-ahead the hint is 0, without it 10; no other value is written.
				cimInstance.setProperty("AccessDirectionHint", new CIMValue(new UnsignedInt16(0)));
			} else {
				cimInstance.setProperty("AccessDirectionHint", new CIMValue(new UnsignedInt16(10)));
				}

        } catch (Exception e) {

            // The trace text names createStorageProfile, the caller's operation, and not this
            // method.
            Trace.error(this, "createStorageProfile: Exception - " +
                            "Exception thrown when trying to create StorageProfile: " + e, e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems creating StorageProfile.", e);
        }

    }


	/**
	 * Convert the enumeration to list.
	 * @param enumeration the enumeration of CIMInstance; may be null.
	 *
	 * @return arraylist of StorageProfile objects; Cannot be null.
	 * @throws ConfigMgmtException
	 */
	protected ArrayList enumToList(Enumeration enumeration)
		throws ConfigMgmtException {

		final String METHOD_NAME = "enumToList";
		Trace.methodBegin(this, METHOD_NAME);

		ArrayList enumToList = new ArrayList();


		// A null or empty enumeration gives an empty list, never null.
		if (enumeration != null && enumeration.hasMoreElements()) {
			while (enumeration.hasMoreElements()) {
				CIMInstance ci = (CIMInstance) enumeration.nextElement();

				// ------------
				// Templates with the CLONE tag are internal and are skipped.
				// -------------
			    String instanceId = (String) ci.getProperty(
                    "InstanceID").getValue().getValue();
				// InstanceID is read before any other check, so an instance without that property,
				// or with a null value, fails with a runtime exception, not a ConfigMgmtException.
				if (instanceId.endsWith(CLONE_SUFFIX)) continue;


				// The order matters: the instance is set and the context initialised before the
				// fields are populated from it, and keys are loaded only after population.
				StorageProfileCommon sp = this.getChildClassInstance();
				sp.setInstance(ci);
				sp.init(context);
				CIMObjectWrapper.populate(sp, sp.getFieldMap(), ci);
				sp.loadKeys();
				enumToList.add(sp);

				if (Trace.isTraceEnabled(this)) {
					Trace.verbose(this, METHOD_NAME, "Instance added to the list: " +
						sp);
				}
			}
		}

		return enumToList;
	}
}
