package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

/**
 * The module of an array for its mirrors' settings (SunStorEdge_DSPStorageSettingWithHints).
 * These come from the array with its mirrors; a modify sets the mirror's resync priority on the
 * array's mirror modify page, then reloads the mirror from the array.
 */
public class ModifySunStorEdge_DSPStorageSettingWithHints extends ModifyModule {

    private static final String SE_CLASS = "SunStorEdge_DSPStorageSettingWithHints";
    private static final String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static final String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static final String MIRROR_MODIFY_PAGE = "LMmod.htm";
    private static final String VOLUME_XML_PAGE = "volume.xml";
    private static final String HINTS_RESILVER_PRIORITY = "ResyncPriority";

    public ModifySunStorEdge_DSPStorageSettingWithHints(ArrayObject array) {
        super(array);
    }

    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {
        if (!request.getCIMClassName().equals(SE_CLASS)) {
            return false;
        }
        if (request instanceof SetRequest) {
            Vector tokens = new Vector();
            // Building parm list
            CIMInstance mirror = buildPriorityModifyParms((SetRequest) request, tokens);
            // Post the modify request
            DspResults results = DevComm.getInstance().postWithDspResults(getSystem(),
                MIRROR_MODIFY_PAGE, tokens);
            // Update the cache
            parsePriorityModifyResults(mirror, results);
            return true;
        }
        // Create, delete and invoke requests are not handled here
        return false;
    }

    /**
     * The mirror's name and its new resync priority, as the array's mirror pages take them (high,
     * medium or low for the CIM priorities 64, 128 and 192).
     */
    private CIMInstance buildPriorityModifyParms(SetRequest request, Vector nvPairs)
        throws CIMException {
        final String METHOD = "buildPriorityModifyParms";
        CIMObjectPath settingPath = request.getObjectPath();
        settingPath.setNameSpace("\\root\\se6x20\\");
        CIMInstance[] mirrors = RequestBroker.getInstance().associators(
            new CIMObjectPath(ELEMENT_SETTING_CLASS, "\\root\\se6x20\\"), settingPath,
            VOLUME_CLASS, "SettingData", "ManagedElement", false, true, null);
        if (mirrors == null || mirrors.length == 0) {
            Trace.error(this, METHOD, " Unable to get the setting's mirror. ");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: setting of no mirror.");
            throw tmpe;
        }
        int priority = ((UnsignedInt16) CIMUtils.getPropertyValue(request.getInstance(),
            HINTS_RESILVER_PRIORITY)).intValue();
        String priorityString = priority == 64 ? "high" : priority == 192 ? "low" : "medium";
        nvPairs.add(new String("Name=" + DspUtil.unquote(
            CIMUtils.getPropertyValue(mirrors[0], "ElementName").toString())));
        nvPairs.add(new String("LmPriority=" + priorityString));
        return mirrors[0];
    }

    /**
     * A failed post turns the mapped DSP return code into the CIMException status; otherwise the
     * mirror and its setting are read again from the array.
     */
    private void parsePriorityModifyResults(CIMInstance mirror, DspResults results)
        throws CIMException {
        final String METHOD = "parsePriorityModifyResults";
        if (results.requestSucceeded() == false) {
            Trace.error(this, METHOD, " Mirror Setting Modify Failed. Status:"
                + DspUtil.mapDSPReturnCode(results.getReturnCode()));
            CIMException tmpE = new CIMException(CIMException.CIM_ERR_FAILED,
                new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
            tmpE.setDescription("DSP Operation Failed");
            throw tmpE;
        }
        String deviceID = CIMUtils.getPropertyValue(mirror, "DeviceID").toString();
        RequestBroker.getInstance().reloadCachePage(getSystem(), VOLUME_XML_PAGE
            + "?samVolume_SetByWwn=" + DspUtil.unquote(deviceID));
    }

    public void shutdown() {}
}
