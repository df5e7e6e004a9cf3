package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.StorageProfileCommon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class represents the enterprise storage profiles.
 *
 */

public class StorageProfile
    extends StorageProfileCommon {


    /**
     * Returns the CIM object name.
     *
     * @return The CIM object name
     *
     */

    public String getCIMObjectName() {
        // This class name and the property list below fix which CIM objects and fields the common
        // base class reads for this profile type.
        return "SunStorEdge_StorageSettingWithHints";

    }

    /**
     * Return the CIM object property name for the name.
     *
     * @return The CIM object property name for the name
     *
     */

    public String getCIMPropNameForName() {
        return "ElementName";

    }


    /**
     * Return the list of CIM props this object is interested in populating.
     *
     * @return The string array of CIM property names
     *
     */
    public String[] getCIMObjectPropertyNames() {
        // Must stay in step with getFieldMap: a mapped property missing from this list is not
        // fetched, so its field is not populated.
        return ConstantsEnt.StorageSettingWithHintsProperties.PROP_LIST;
    }


    /**
     * This method defines a mapping of the properties of this object
     * with the corresponding CIM properties.
     *
     * @return Field map structure.
     */
    public Collection getFieldMap() {
        // Each MapElement pairs a Java field name with a CIM property name; the two booleans are
        // per-field flags read by CIMObjectWrapper.
        Trace.methodBegin(this, "getFieldMap");
        Collection fieldMap = new ArrayList();

    // The name is stored in the popname field and read from ElementName, the same property
    // getCIMPropNameForName returns.
    fieldMap.add(
        new MapElement("popname",
            "ElementName",
            false, false));
        fieldMap.add(
        new MapElement("description",
        "Description",
        false, true));
        // InstanceID is the only key; loadKeys and getKeyCollection build the key from this field.
        fieldMap.add(
        new MapElement("instanceID",
        "InstanceID",
        true, false));
        fieldMap.add(
        new MapElement("productVersion",
        "ProductVersion",
        true, true));
        fieldMap.add(
            new MapElement("segmentSize",
        "SegmentSize",
            false, true));
        fieldMap.add(
      new MapElement("accessDirectionHint",
      "AccessDirectionHint",
      false, true));
        fieldMap.add(
          new MapElement("accessBandwidthWeight",
          "AccessBandwidthWeight",
          false, true));
        fieldMap.add(
        new MapElement("virtualizationStrategy",
        "VirtualizationStrategy",
        false, true));
        fieldMap.add(
        new MapElement("stripeSize",
        "StripeSize",
            false, true));
        fieldMap.add(
        new MapElement("numberOfDisks",
        "NumberOfDisks",
            false, true));
        fieldMap.add(
        new MapElement("snapshotPoolPercent",
    "SnapshotPoolPercent",
        false, false));
        fieldMap.add(
        new MapElement("dataRedundancy",
        "DataRedundancyGoal",
        false, true));
        fieldMap.add(
        new MapElement("packageRedundancy",
        "PackageRedundancyGoal",
        false, true));
        fieldMap.add(
        new MapElement("noSinglePointOfFailure",
    "NoSinglePointOfFailure",
        false, true));

        // The Java field factoryProfile maps to the CIM property Factory, so the names differ.
        fieldMap.add(
        new MapElement("factoryProfile",
        "Factory",
        true, true));

        return fieldMap;
    }


    /**
     * Get associated StoragePools.
     * Create Java representation of returned pools. Add them to ArrayList.
     * Return a ArrayList of StoragePools.
     *
     * @return ArrayList of StoragePool instances
     *
     * @throws ConfigMgmtException if problems getting all the toplevel
     * storage pool instances
     */
    public ArrayList getAssocPools()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getAssocPools");

        ArrayList pools = new ArrayList();


        try {
            Trace.verbose(this, "getAssocPools",
            "Querying CIM for associated StoragePools.");

        // Walks ElementSettingData from this profile (SettingData role) to its pools
        // (ManagedElement role), fetching only the pool property list.
        Enumeration enumeration =
          handle.associators(instance.getObjectPath(),
        "SunStorEdge_DSPElementSettingData",
        "SunStorEdge_DSPStoragePool",
        "SettingData",
        "ManagedElement",
        true,
        false,
        ConstantsEnt.StoragePoolProperties.PROP_LIST);

            Trace.verbose(this,
            "getAssocPools", "Returned from querying CIM for StoragePools.");

            //enumeration may be null if no instances are found for
            //associators() return value.
            if (enumeration != null && enumeration.hasMoreElements()) {
                Trace.verbose(this, "getAssocPools", "StoragePool Instances Found.");

                //Create a particular StoragePool Java representation of
                //returned instance. Load up the key fields, and specific
                //object fields and add to collection.
        CIMInstance ci;
                while (enumeration.hasMoreElements()) {
                    Trace.verbose(this, "getAssocPools", "Creating StoragePool Java Objects.");

                    ci = (CIMInstance) enumeration.nextElement();

                    StoragePool pool = new StoragePool();
                    // Order matters: the instance and context are set before populate, and keys
                    // are loaded last because loadKeys reads fields that populate fills.
                    pool.setInstance(ci);     //set cim instance
                    pool.init(context);       //initialize object with context info
                    //populate object with data
                    CIMObjectWrapper.populate(pool, pool.getFieldMap(), ci);
                    pool.loadKeys();           //get key fields from props

                    pools.add(pool);

                    // Checked first so the long toString text is only built when tracing is on.
                    if (Trace.isTraceEnabled(this)) {
                      Trace.verbose(this, "getAssocPools",
                          "The instance added to the list: " + pool);
                    }
                }
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssocPools", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getAssocPools",
              "NullPointerException - Null returned when trying to obtain "
              + "all the StoragePool  instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting all the "
                + "StoragePool instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getAssocPools",
                "Exception - Exception thrown when trying to obtain "
                + "all the StoragePool instances: " + e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting all the StoragePool instances.", e);
        }
        return pools;
    }


    /**
     * Get keys from given object.
     *
     * @return Collection of keys
     *
     */
    public Collection getKeyCollection() {
        Trace.methodBegin(this, "getKeyCollection");

        Collection keyList = new ArrayList();

        // The key collection holds just InstanceID; it repeats what loadKeys builds but does not
        // call setKey.
        keyList.add(new CIMProperty(
            "InstanceID",
                                    new CIMValue(getInstanceID())));
        return keyList;
    }

    /**
     * Load keys from attributes.
     * Used for loading keys for the various recurring objects.
     *
     * Properties:
     * instanceID
     *
     */
    public void loadKeys() {
        Trace.methodBegin(this, "loadKeys");

        //Load up helpers.
        getRaidLevelHelper();

        //Create collection to return
        ArrayList prop = new ArrayList();

        //add property and value to property list
        prop.add(new CIMProperty(
            "InstanceID",
            new CIMValue(getInstanceID())));

        //set the key field for object
        setKey(prop);

    }


    /**
     * Dump the object.
     *
     * @return String
     *
     */
    public String toString() {
        String returnString = "";

        // Returns the empty string when tracing is off, so toString is not useful for display or
        // comparison.
        if (Trace.isTraceEnabled(this)) {
            returnString =
              "\n" + "StorageProfile with:" + "\n" + " \t" +
              "CIMObjectPath: " + instance.getObjectPath() + "\n" + " \t" +
              "name: " + getName() + "\n" +
              "\t" + "key(s): " + getInstanceID() + "\n" +
              " \t" + "description: " + getDescription() + "\n" +
              " \t" + "product version: " + productVersion +
              "\n" + "\t" + "segment size: " + getSegmentSize() + "\n" + " \t" +
              "read ahead: " + isReadAheadEnabled() + "\n" + " \t" +
              "array type: " + getArrayType() + "\n" + " \t" +
              "RAID level: " + getRAIDLevel() + "\n" + " \t" +
              "number of disks: " + getNumberOfDisks() + "\n" + " \t" +
              "virt. type: " + getVirtualizationStrategy() + "\n" + " \t" +
              "stripe size: " + getStripeSize() + "\n" + " \t" +
              "dedicated spare: " + dedicatedSpareExists();
        }
        return returnString;
    } //end of toString()

    /**
     * Not implemented for ENT1; does nothing.
     *
     * @param  persistedProfile Instance of StorageProfileInterface
     *
     */
    protected void populatePersistedProfile(StorageProfileInterface
            persistedProfile)
            throws ConfigMgmtException,
            BadParameterException {
    }

    /**
     * Not implemented for ENT1.
     *
     * @return <code>null</code>
     *
     */
    protected StorageProfileParameters getProfileParameters() {
        // Callers in the common base class must handle this null result.
        return null;
    }

    /**
     * Not implemented for ENT1.
     *
     * @return <code>null</code>
     *
     */
    public String toXml() {
        // Null rather than empty XML, so callers must check before using it.
        return null;
    }

} //end of StorageProfile
