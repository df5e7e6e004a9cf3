package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * The snapshot settings of a volume (SnapshotCount, WriteActivity): synthetic setting data, kept
 * only in the synthetic cache of the request broker and persisted with it, and tied to the
 * volume by SunStorEdge_DSPSyntheticElementSettingData.
 */
public class ModifySunStorEdge_DSPSyntheticSettingData {

    private static final Class CLASSNAME = ModifySunStorEdge_DSPSyntheticSettingData.class;
    private static final String SE_CLASS = "SunStorEdge_DSPSyntheticSettingData";
    private static final String NAMESPACE = "\\root\\se6x20\\";

    private static final String SYNTHSET_INSTANCEID = "InstanceID";
    private static final String SYNTHSET_NAME = "ElementName";
    private static final String SNAPSHOT_COUNT = "SnapshotCount";
    private static final String WRITE_ACTIVITY = "WriteActivity";
    private static final String VOL_WWN_PROP = "DeviceID";
    private static final String VOL_NAME_PROP = "ElementName";

    private static CIMClass getSettingClass(String nameSpace) throws CIMException {
        CIMObjectPath tmp = new CIMObjectPath(SE_CLASS);
        tmp.setNameSpace(nameSpace);
        CIMClass settingClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(tmp, false, true, true, null);
        if (settingClass == null) {
            Trace.error(CLASSNAME, "getSettingClass",
                        " Unable to get SyntheticSettingData Class. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        return settingClass;
    }

    /**
     * Create a setting from the instance a client gives.
     * @param request the Create request to be handled
     * @throws CIMException if the request is invalid or cannot be processed
     */
    public static void createSetting(CreateRequest request) throws CIMException {
        Trace.methodBegin(CLASSNAME, "createSetting");
        CIMInstance setting = getSettingClass(request.getObjectPath().getNameSpace()).newInstance();
        Vector props = request.getNewInstance().getProperties();
        setting.updatePropertyValues(props);
        RequestBroker.getInstance().addSyntheticCacheInstance(setting);
        ModifyBroker.setPersistenceRequired();
    }

    /**
     * Create the snapshot setting of a volume: named after the volume, identified by its WWN.
     * @param vol the volume
     * @param count the snapshot count
     * @param writeAct the write activity
     * @return the path of the new setting
     * @throws CIMException if the volume is unknown or the setting cannot be made
     */
    public static CIMObjectPath createSetting(CIMObjectPath vol, UnsignedInt16 count,
                                              UnsignedInt16 writeAct) throws CIMException {
        Trace.methodBegin(CLASSNAME, "createSetting");
        CIMInstance volume = RequestBroker.getInstance().findInstance(vol);
        if (volume == null) {
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_NOT_FOUND);
            tmpe.setDescription("Volume not found: " + vol);
            throw tmpe;
        }
        CIMInstance setting = getSettingClass(NAMESPACE).newInstance();
        setting.setProperty(SYNTHSET_INSTANCEID, volume.getProperty(VOL_WWN_PROP).getValue());
        setting.setProperty(SYNTHSET_NAME, volume.getProperty(VOL_NAME_PROP).getValue());
        setting.setProperty(SNAPSHOT_COUNT, new CIMValue(count));
        setting.setProperty(WRITE_ACTIVITY, new CIMValue(writeAct));
        RequestBroker.getInstance().addSyntheticCacheInstance(setting);
        ModifyBroker.setPersistenceRequired();
        return setting.getObjectPath();
    }

    /**
     * Delete a setting.
     * @param request the Delete request to be handled
     * @throws CIMException if the request cannot be processed
     */
    public static void deleteSetting(DeleteRequest request) throws CIMException {
        Trace.methodBegin(CLASSNAME, "deleteSetting");
        RequestBroker.getInstance().deleteInstance(request.getObjectPath());
        ModifyBroker.setPersistenceRequired();
    }

    /**
     * Change the snapshot count and write activity of a setting.
     * @param request the Set request to be handled
     * @return true on success
     * @throws CIMException if the setting is unknown
     */
    public static boolean handleModify(ModifyRequest request) throws CIMException {
        Trace.methodBegin(CLASSNAME, "handleModify");
        SetRequest srequest = (SetRequest) request;
        CIMInstance newSetting = srequest.getInstance();
        CIMInstance setting = RequestBroker.getInstance().findInstance(srequest.getObjectPath());
        if (setting == null) {
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getInstance.");
            throw tmpe;
        }
        String[] changeable = {SNAPSHOT_COUNT, WRITE_ACTIVITY};
        for (int i = 0; i < changeable.length; i++) {
            if (newSetting.getProperty(changeable[i]) != null) {
                setting.setProperty(changeable[i],
                                    newSetting.getProperty(changeable[i]).getValue());
            }
        }
        ModifyBroker.setPersistenceRequired();
        return true;
    }
}
