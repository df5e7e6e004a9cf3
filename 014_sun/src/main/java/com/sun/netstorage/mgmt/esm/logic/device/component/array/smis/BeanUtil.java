package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.common.array.DeviceStorageProfile;
import com.sun.netstorage.mgmt.esm.common.array.DeviceStorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracer;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AllocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.Localization;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PartitionBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.UnallocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeBean;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PoolCapabilities;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PrimordialPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.VolumeProfile;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.VolumeSetting;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.util.ArrayList;

/**
 * Static helpers that turn CIM ingredients (volumes, pools, storage systems, volume settings) into
 * the API beans. Every toBean and toStorageSetting returns null for a null input instead of
 * throwing.
 */
public abstract class BeanUtil {

    private static final String SCCS_ID =
    "@(#)BeanUtil.java 1.8   04/04/13 SMI";

    /*-
     * Method names that are referenced by trace statements.  This
     * is constructed in this matter so that it will be easier
     * to change the method name later
     */
    private final static String METHOD_TO_BEAN = "toBean()";
    private final static String METHOD_TO_SS = "toStorageSetting()";

    /**
     * This is a utility class.  We will not provide a public
     * constructor in order to avoid external construction.
     */
    private BeanUtil () {

    }

    /**
     * Convenience method for debug tracing.
     */
    private static void traceFinest(
        ComponentTracer theTracer, String theMethod, String theMessage) {

        // The tracer is optional, so a null tracer just skips tracing.
        if (theTracer != null)
            theTracer.traceFinest(theMethod, theMessage);
    }

    /**
     * Converts each setting in order, so the result has the same length and index order as the
     * input. A null array gives null, and an empty array gives an empty array. A null element
     * becomes a null entry.
     */
    public static StorageSetting[] toStorageSettings(
        ComponentTracer theTracer, VolumeSetting[] theSettings,
            String vendor, String model) {

        int i = 0;
        StorageSetting[] result = null;

        if (theSettings != null) {
            int size = theSettings.length;
            result = new StorageSetting[size];

            for (i = 0; i < size; i++)
                result[i] =
                    toStorageSetting(theTracer, theSettings[i], vendor, model);
        }

        return result;
    }

    /**
     * This takes in a CIM Volume Setting (or Volume Profile)
     * and will map it to a {@link DeviceStorageSetting}
     */
    public static StorageSetting toStorageSetting(
        ComponentTracer theTracer, VolumeSetting theSetting,
            String vendor, String model) {

        StorageSetting result = null;

        if (theSetting != null) {

            // The raw properties are taken before any fallback, so the bean keeps the driver-level
            // values whichever name fields end up being used.
            PropertyMap rawProps = theSetting.toPropertyMap();

            String id = theSetting.getElementName();
            String name = theSetting.getDescription();
            Resource settingDescription = null;

            // The id prefers the element name and falls back to the instance ID when the element
            // name is null or empty.
            if ((id == null) || (id.equals("")))
                id = theSetting.getInstanceID();

            // The name prefers the description and falls back to the caption; either may still
            // come out null or empty.
            if ((name == null) || (name.equals("")))
                name = theSetting.getCaption();

            // When no usable name is found, the shared "no description available" resource is used
            // instead of wrapping an empty string.
            if ((name == null) || (name.equals("")))
                settingDescription =
                    Localization.RES_NO_DESCRIPTION_AVAILABLE;
            else
                settingDescription =
                    new Resource("fubar", "description", name);

            // A VolumeProfile is checked for before the general case, so profiles become
            // DeviceStorageProfile and every other setting becomes DeviceStorageSetting.
            if (((Object) theSetting) instanceof VolumeProfile)
                result = new DeviceStorageProfile(id, settingDescription,
                    vendor, model, rawProps);
            else
                result = new DeviceStorageSetting(id, settingDescription,
                    vendor, model, rawProps);

            if (theTracer != null)
                theTracer.traceFinest(
                    METHOD_TO_SS, "StorageSetting = " + result);
        }

        return result;
    }

    /**
     * This always returns null, whatever capabilities are passed in. Callers such as the
     * primordial-pool toBean therefore get null settings.
     */
    public static StorageSetting[] toStorageSettings(
        ComponentTracer theTracer, PoolCapabilities theCaps) {

        // The redundancy capabilities are read but not yet mapped to settings

        if (theCaps != null) {
            theCaps.getDataRedundancyMin();
            theCaps.getDataRedundancyMax();

            theCaps.getPackageRedundancyMin();
            theCaps.getPackageRedundancyMax();
        }

        return null;
    }

    /**
     * Convert a CIM volume to a bean.
     *
     * @param theTracer the tracing mechanism
     * @param theVolume the volume to convert
     */
    public static VolumeBean toBean(
        ComponentTracer theTracer, Volume theVolume) {

        VolumeBean result = null;

        // Needs a non-null storage system and product on the volume; the vendor and model are read
        // from them for the setting.
        if (theVolume != null) {
            //construct the id
            String id = theVolume.getObjectPath().toString();

            //construct the property map
            PropertyMap props = theVolume.toPropertyMap();

            //construct the storage settings
            StorageSetting setting =
                toStorageSetting(theTracer, theVolume.getSetting(),
                    theVolume.getStorageSystem().getProduct().getVendor(),
                    theVolume.getStorageSystem().getProduct().getModel());

            result = new VolumeBean(id, props, setting);
        }

        return result;
    }


    /**
     * Convert a CIM Pool to a Bean
     */
    public static AllocatedPoolBean toBean(
        ComponentTracer theTracer, AllocatedPool thePool) {

        AllocatedPoolBean result = null;

        if (thePool != null) {
            //construct the id
            String id = thePool.getObjectPath().toString();

            //construct the property map
            PropertyMap props = thePool.toPropertyMap();

            StorageSetting setting = null;

            // get the volume setting and convert it
            VolumeSetting volSetting = thePool.getVolumeSetting();

            // A null volume setting gives a null StorageSetting here. The destroyInstance call
            // below then runs on null, and any Throwable it raises is swallowed.
            setting = toStorageSetting(theTracer, volSetting,
                thePool.getStorageSystem().getProduct().getVendor(),
                    thePool.getStorageSystem().getProduct().getModel());


            // construct the bean and trace
            result = new AllocatedPoolBean(id, props, setting);
            traceFinest(theTracer, METHOD_TO_BEAN,
                "AllocatedPoolBean = " + result);


            // The CIM setting instance is released only after the bean is built from its values.
            // Any failure to release is ignored, so the bean is still returned.
            try {
                volSetting.destroyInstance();
            }
            catch (Throwable t) {
            }
        }

        return result;
    }


    /**
     * Convert a CIM Pool to a Bean
     *
     * @todo does the array helper instrument a Primordial Pool?
     */
    public static UnallocatedPoolBean toBean(
        ComponentTracer theTracer, PrimordialPool thePool) {

        UnallocatedPoolBean result = null;

        if (thePool != null) {
            //construct the id
            String id = thePool.getObjectPath().toString();

            //construct the property map
            PropertyMap props = thePool.toPropertyMap();

            StorageSetting[] settings =
                toStorageSettings(theTracer, thePool.getCapabilities());

            result = new UnallocatedPoolBean(id, props, settings);
        }

        return result;
    }


    /**
     * Convert a Storage System or a partition to a StorageSystemBean.
     *
     * @param theTracer the tracer
     * @param theId Identity of the parent store
     * @param theSystem the storage system
     * @todo is the card available property filed in here?
     *
     */
    public static PartitionBean toBean(ComponentTracer theTracer,
        Identity theId, StorageSystem theSystem) {

        PartitionBean result = null;

        // Returns null for a null system. getFCPorts must return a non-null array; an empty array
        // gives an empty fcPorts array.
        if (theSystem != null) {
            //construct the id
            String id = theSystem.getObjectPath().toString();

            //construct the property map
            PropertyMap props = theSystem.toPropertyMap();

            //construct the fc ports
            ArrayList addys = new ArrayList();
            FCPort[] ports = theSystem.getFCPorts();
            for (int index = 0; index < ports.length; index ++) {
                // One permanent address is taken per port, in the same order as the ports array.
                addys.add(ports[index].getPermanentAddress());
            }
            String[] fcPorts =
                (String[]) addys.toArray(new String[addys.size()]);

            // NOTE,  we use the object path as the NL_C path.

            result = new PartitionBean(id, props, theSystem.
                getObjectPath().toString(), theId, fcPorts);
        }

        return result;
    }
}
