/*
 * Supplies the StorageProfile-specific parts of the common storage-profile manager. One hook
 * writes the fields of a StorageProfileParameters object into the named properties of a CIM
 * instance before creation. A RaidLevel built from the raid level and the hot-spare flag produces
 * the three redundancy properties. The other hook turns an enumeration of CIM instances into
 * StorageProfile objects that are initialised with the shared context, filled from the provider
 * and have their keys loaded.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ManageStorageProfilesCommon;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidLevel;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.StorageProfileCommon;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

public class ManageStorageProfiles extends ManageStorageProfilesCommon {

    /**
     * Returns a new object on each call, which gives enumToList a separate StorageProfile for
     * every CIM instance.
     */
    public StorageProfileCommon getChildClassInstance() {
        return new StorageProfile();
    }

    protected void populateCIMInstancePropertiesForCreation(
        CIMInstance cimInstance,
        StorageProfileParameters spParms)
        throws ConfigMgmtException {

        final String METHOD = "populateCIMInstancePropertiesForCreation";
        Trace.methodBegin(this, "populateCIMInstancePropertiesForCreation");

        try {
            // InstanceID: set to the current time in milliseconds
            String instanceID = System.currentTimeMillis() + "";
            // The ID is the current millisecond count as a decimal string, so two profiles created
            // in the same millisecond get the same InstanceID.
            cimInstance.setProperty("InstanceID", new CIMValue(instanceID));
            // AccessBandwidthWeight : UnsignedInt16
            int accessBandwidthWeight =
                StorageProfileCommon.convertArrayTypeToAccessBandwidthWeight(
                    spParms.getArrayType());

            // The weight comes from the array type through a shared conversion and is sent as an
            // unsigned 16-bit value.
            cimInstance.setProperty("AccessBandwidthWeight",
                new CIMValue(new UnsignedInt16(accessBandwidthWeight)));

            // Description
            cimInstance.setProperty("Description", new CIMValue(spParms.getDescription()));

            // ElementName
            cimInstance.setProperty("ElementName", new CIMValue(spParms.getName()));

            // NumberOfDisks
            cimInstance.setProperty(
                "NumberOfDisks",
                new CIMValue(new UnsignedInt16(spParms.getNumDisks())));

            // SegmentSize
            cimInstance.setProperty(
                "SegmentSize",
                new CIMValue(new UnsignedInt16(spParms.getSegmentSize())));

            // RaidLevel
            RaidLevel rl = new RaidLevel(spParms.getRaidLevel(), spParms.getHotSpare());
            // DataRedundancyGoal, PackageRedundancyGoal and NoSinglePointOfFailure all come from
            // the one RaidLevel, so they stay consistent with each other.
            cimInstance.setProperty(
                "DataRedundancyGoal",
                new CIMValue(new UnsignedInt16(rl.getDataRedundancy())));
            cimInstance.setProperty(
                "PackageRedundancyGoal",
                new CIMValue(new UnsignedInt16(rl.getPackageRedundancy())));
            cimInstance.setProperty(
                "NoSinglePointOfFailure",
                new CIMValue(new Boolean(rl.getNoSinglePointOfFailure())));

            // Readahead
            if (spParms.getReadAhead()) {
                // always pass 0 when read-ahead is enabled
                cimInstance.setProperty(
                    "AccessDirectionHint", new CIMValue(new UnsignedInt16(0)));
            } else {
                // pass 10 when read-ahead is disabled
                cimInstance.setProperty(
                    "AccessDirectionHint", new CIMValue(new UnsignedInt16(10)));
            }
        } catch (Exception e) {
            // Any exception here is logged and rethrown as a ConfigMgmtException with code
            // error.systemError. Properties set before the failure remain on cimInstance.
            Trace.error(
                this,
                "populateCIMInstancePropertiesForCreation: Exception - "
                    + "Exception thrown when trying to create StorageProfile: " + e,
                e);
            throw new ConfigMgmtException(
                "error.systemError",
                "Exception - Problems creating StorageProfile.",
                e);
        }
    }

    protected ArrayList enumToList(Enumeration enumeration)
        throws ConfigMgmtException {

        final String METHOD_NAME = "enumToList";
        Trace.methodBegin(this, "enumToList");

        // Turn the Enumeration into an ArrayList
        ArrayList enumToList = new ArrayList();
        // A null or empty enumeration gives back an empty list, never null.
        if ((enumeration != null) && (enumeration.hasMoreElements())) {
            while (enumeration.hasMoreElements()) {
                CIMInstance ci = (CIMInstance)enumeration.nextElement();
                // setInstance and init with the shared context happen before populate, so the
                // profile already holds its CIM instance and context when its fields are filled
                // in.
                StorageProfileCommon sp = this.getChildClassInstance();
                sp.setInstance(ci);
                sp.init(context);
                // Populates fields from the CIM provider
                CIMObjectWrapper.populate(sp, sp.getFieldMap(), ci);
                // this method will get key information for the Sp
                // after calling populate.
                sp.loadKeys();
                // The list keeps the order in which the enumeration returned the instances.
                enumToList.add(sp);
                // This check keeps the message string, including the profile's toString, from
                // being built when tracing is off.
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this,
                        METHOD_NAME,
                        "Instance added to the list: " + sp);
                }
            }
        }
        return enumToList;
    }

}
