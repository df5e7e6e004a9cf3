package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.util.HashMap;
import java.util.Vector;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {
    // constants

    private static String        EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String        ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static String        SETTING_CLASS = "SunStorEdge_StorageSettingWithHints";
    private static String        SYNTH_ELEMENT_SETTING_CLASS =
        "SunStorEdge_DSPSyntheticElementSettingData";
    private static String        SYNTHSETTING_CLASS = "SunStorEdge_DSPSyntheticSettingData";
    private static String        ELEMENT_SETTING_SETTING = "SettingData";
    private static String        ELEMENT_ELEMENT = "ManagedElement";
    private static String        SETTING_DATA = "SettingData";
    private static String        MANAGED_ELEMENT = "ManagedElement";
    /**
     * Converts a size in bytes to a string with a TB, GB, MB or KB suffix
     * when the value is close to a whole number of that unit.
     *
     * @param cimProp the size value
     *
     * @return the size as a string
     *
     * @exception CIMException if the size is negative
     */

    private String convertSizePropertyToString(CIMValue cimProp)
        throws CIMException {
        final String METHOD = "convertSizePropertyToString";

        Trace.methodBegin(this, METHOD);

        // A value that is not numeric makes parseDouble throw NumberFormatException, not
        // CIMException.
        double dSize = Double.parseDouble(cimProp.toString());
        double tmpDSize = 0;

        // Units are binary: 2^40, 2^30, 2^20 and 2^10 bytes. Each unit is tried from largest to
        // smallest, and the first one whose quotient is within 0.05 of a whole number wins.
        if (dSize >= 1099511627776.00d) {
            tmpDSize = dSize / 1099511627776.00d;
            // The fractional part is dropped, not rounded. For example, 1.04 TB prints as "1TB",
            // while 1.5 GB (1610612736 bytes) fails here and falls through to "1536MB".
            if ((tmpDSize - new Double(tmpDSize).intValue()) < 0.05d) {
                return new StringBuffer().append(new Double(tmpDSize).intValue())
                    .append("TB").toString();
            }
        }
        if (dSize >= 1073741824.00d) {
            tmpDSize = dSize / 1073741824.00d;
            if ((tmpDSize - new Double(tmpDSize).intValue()) < 0.05d) {
                return new StringBuffer().append(new Double(tmpDSize).intValue())
                    .append("GB").toString();
            }
        }
        if (dSize >= 1048576.00d) {
            tmpDSize = dSize / 1048576.00d;
            if ((tmpDSize - new Double(tmpDSize).intValue()) < 0.05d) {
                return new StringBuffer().append(new Double(tmpDSize).intValue())
                    .append("MB").toString();
            }
        }
        if (dSize >= 1024.00d) {
            tmpDSize = dSize / 1024.00d;
            if ((tmpDSize - new Double(tmpDSize).intValue()) < 0.05d) {
                return new StringBuffer().append(new Double(tmpDSize).intValue())
                    .append("KB").toString();
            }
        }
        // A size that fits no unit evenly is printed as a plain whole byte count, with any
        // fraction truncated.
        if (dSize >= 1.00d) {
            tmpDSize = dSize;
            return new StringBuffer().append("").append(new Double(tmpDSize).intValue())
                .toString();
        }
        // Zero is the only value below 1 that is accepted. Fractions between 0 and 1 and negative
        // sizes reach the exception.
        if (dSize == 0.0) {
            return "0";
        }
        throw new CIMException(new StringBuffer().append("Invalid size value ")
            .append(dSize).toString());
    }

    /**
     * Stores the snapshot count and write activity for a volume. An existing synthetic setting is
     * updated in place; otherwise a new setting is created and linked to the volume.
     */
    private void persistSnapSettings(CIMObjectPath vol,
                                     UnsignedInt16 count,
                                     UnsignedInt16 writeAct) throws CIMException {
        final String METHOD = "persistSnapSettings";
        Trace.methodBegin(this, METHOD);
        // Look for an existing synthetic setting of the volume
        vol.setNameSpace("\\root\\se6x20\\");
        CIMObjectPath elementSetting = new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);
        CIMInstance[] synthSettings = RequestBroker.getInstance().associators(elementSetting,
                                  vol, SYNTHSETTING_CLASS, MANAGED_ELEMENT, SETTING_DATA, false,
                                  true, null);
        // Only the first associated synthetic setting is updated.
        if (synthSettings != null) {
            // The instance is fetched again by path because the associator result is not the
            // object that gets modified.
            CIMInstance setting =
                RequestBroker.getInstance().findInstance(synthSettings[0].getObjectPath());
            if (setting == null) {
                Trace.error(this, METHOD,
                            " Unable to get Setting Instance. ");
                CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                tmpe.setDescription("Internal error: Failed getInstance.");
                throw(tmpe);
            }
            // Set inputs (count, write activity) in setting object
            setting.setProperty("SnapshotCount", new CIMValue(count));
            setting.setProperty("WriteActivity", new CIMValue(writeAct));
            String synthSetName;
            synthSetName = DspUtil.unquote((String)setting.getProperty("ElementName").getValue().getValue());
            // A logging failure is ignored so that it cannot stop the modification from being
            // marked for persistence.
            try {
                String logArgs[] = new String[] { synthSetName,
                                                  count.toString(),
                                                  writeAct.toString()};
                LogAPI.staticLog("DSP_SYNTHSET_MODIFIED", logArgs, null);
            } catch (Exception le) {
                ;
            }
            ModifyBroker.setPersistenceRequired();
        }
        else { // create a new synthsetting
            // create setting
            CIMObjectPath settingPath = ModifySunStorEdge_DSPSyntheticSettingData.createSetting(vol,
                                                                                         count,
                                                                                         writeAct);
            CIMObjectPath tmp = new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);
            tmp.setNameSpace("\\root\\se6x20\\");
            CIMClass synthElementClass = ((javax.wbem.client.CIMOMHandle)
                                          SunStorEdge_DSPProvider.cimom)
                .getClass(tmp, false, true, true, null);
            if (synthElementClass == null) {
                Trace.error(this, METHOD,
                            " Unable to get SyntheticElementSettingData Class. ");
                CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                tmpe.setDescription("Internal error: Failed getClass.");
                throw(tmpe);
            }
            CIMInstance synthElem = synthElementClass.newInstance();
            synthElem.setProperty(SETTING_DATA, new CIMValue(settingPath));
            // The namespace is set again so the stored ManagedElement reference carries the same
            // namespace as the lookup above.
            vol.setNameSpace("\\root\\se6x20\\");
            synthElem.setProperty(MANAGED_ELEMENT, new CIMValue(vol));
            // The association is added only to the synthetic cache. setPersistenceRequired makes
            // sure it is saved.
            RequestBroker.getInstance().addSyntheticCacheInstance(synthElem);
            ModifyBroker.setPersistenceRequired();
        }
    }

        /**
         * Returns the unquoted ElementName of the SyncedElement side of a storage synchronization
         * association.
         */
        private String getSnapVolNameFromSyncAssoc(CIMInstance storageSyncAssoc) {
        CIMObjectPath snapVolPath =
            (CIMObjectPath)storageSyncAssoc.getProperty("SyncedElement").getValue().getValue();
        CIMInstance snapVol = RequestBroker.getInstance().findInstance(snapVolPath);
        String snapVolName = DspUtil.unquote((String)snapVol.getProperty("ElementName").getValue().
                                             getValue());
        return snapVolName;
    }

    /**
     * Returns the unquoted DeviceID of the SyncedElement side of the association.
     */
    private String getSnapWwnFromSyncAssoc(CIMInstance storageSyncAssoc) {
        CIMObjectPath snapVolPath =
            (CIMObjectPath)storageSyncAssoc.getProperty("SyncedElement").getValue().getValue();
        CIMInstance snapVol = RequestBroker.getInstance().findInstance(snapVolPath);
        String snapWwnName = DspUtil.unquote((String)snapVol.getProperty("DeviceID").getValue().
                                             getValue());
        return snapWwnName;
    }

    /**
     * Returns the unquoted DeviceID of the SystemElement side of the association.
     */
    private String getParentWwnFromSyncAssoc(CIMInstance storageSyncAssoc) {
        CIMObjectPath snapVolPath =
            (CIMObjectPath)storageSyncAssoc.getProperty("SystemElement").getValue().getValue();
        CIMInstance snapVol = RequestBroker.getInstance().findInstance(snapVolPath);
        String parentWwnName = DspUtil.unquote((String)snapVol.getProperty("DeviceID").getValue().
                                             getValue());
        return parentWwnName;
    }

    /**
     * Returns 0 when the non-null pools share one VirtualizationStrategy and, for strategy 1, one
     * StripeSize. Returns 1 otherwise.
     */
    private int checkPoolProfiles(CIMObjectPath pools[],int poolcnt)
        throws CIMException {
        // The profiles should either all be concat or all be the same striped;
        // 1 is returned on a mismatch.
        int refVolType = -1;
        int refChunk = -1;
        // With fewer than two pools there is nothing to compare.
        if (poolcnt < 2)
            return 0;
        // Exactly four entries are examined whatever poolcnt says, so the array must have at least
        // four slots. Null slots are skipped.
        for (int i=0; i < 4; i++) {
            CIMInstance setting;
            int chunkSize = -1;
            if (null != pools[i]) {
                CIMObjectPath profilePath =
                    new CIMObjectPath(ELEMENT_SETTING_CLASS);
                profilePath.setNameSpace("\\root\\se6x20\\");
                pools[i].setNameSpace("\\root\\se6x20\\");
                CIMInstance[] profileInstance = RequestBroker.getInstance().associators(
                                     profilePath, pools[i], SETTING_CLASS, ELEMENT_ELEMENT,
                                     ELEMENT_SETTING_SETTING, false, true, null);
                if (profileInstance == null) {
                    Trace.error(this, "handleRequest",
                                " Unable to get Profile for pool. ");
                    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                    tmpe.setDescription("Internal error: Failed getInstance.");
                    throw(tmpe);
                }
                // Only the first profile of each pool takes part in the comparison.
                setting = profileInstance[0];
                UnsignedInt16 virtObj =
                    (UnsignedInt16)setting.getProperty("VirtualizationStrategy").getValue().getValue();
                int virtType = virtObj.intValue();
                if (refVolType == -1)
                    refVolType = virtType;
                else if (virtType != refVolType) {
                        return 1;
                }
                // striped pools must also share the stripe size
                if (virtType == 1) {
                    CIMProperty  stripeSizeProp = setting.getProperty("StripeSize");
                    if (stripeSizeProp != null) {
                        String chunk = null;
                        UnsignedInt16 stripeSize = (UnsignedInt16)stripeSizeProp.getValue().getValue();
                        // When a striped profile has no StripeSize, chunkSize stays -1 and is
                        // compared as that value.
                        chunkSize = stripeSize.intValue();
                    }
                    if (refChunk == -1)
                        refChunk = chunkSize;
                    else if (refChunk != chunkSize) {
                        return 1;
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Builds a name of the form "externalNNN" that is not already taken in nameMap, using the last
     * three digits of the ID's hash. A name already mapped to the same ID (case-insensitive)
     * counts as free, so adding the same ID again returns the same name.
     */
    private String generateArrayName(String idstr, HashMap nameMap)
        throws CIMException {

        String nameStr = new String();
        // Use the last three digits of the array ID's hash code, moving on
        // to the next number until the name is free.
        Integer hash = new Integer(idstr.hashCode());
        boolean isUnique = false;

        // Successive hash values cycle through the three-digit suffixes. For example, a hash of
        // 123456 tries "external456", then "external457", and so on. A thousand tries covers every
        // suffix once.
        for (int i = 0; i < 1000; i++) {
            String hashStr = hash.toString();
            nameStr = new StringBuffer().append("external")
                .append(hashStr.substring((hashStr.length() - 3))).toString();
            // Note that we ignore repeated addition
            // of the same ArayId and name
            if (!nameMap.containsKey(nameStr) || (idstr.equalsIgnoreCase(
                                                      (String)nameMap.get(nameStr)))) {
                isUnique = true;
                break;
            }
            // Adding 1 to Integer.MAX_VALUE wraps around to a negative value.
            hash = new Integer(hash.intValue() + 1);
        }
        if (!isUnique) {
            Trace.debug(this, "handleRequest", "Hash method failed,search for unused name.");
            String nnn = null;
            // The fallback scans the suffixes in order, from "external000" to "external998".
            for (int j = 0; j < 999; j++) {
                // offset keeps three digits to take from the end
                nnn = String.valueOf(1000 + j);
                nameStr = new StringBuffer().append("external").append(
                                                                      nnn.substring((nnn.length() - 3))).toString();
                if (!nameMap.containsKey(nameStr) || (idstr.equalsIgnoreCase((String)nameMap
                                                                                 .get(nameStr)))) {
                    isUnique = true;
                    break;
                }
            }
        }
        // The exception is thrown only when both searches find every candidate name taken by other
        // IDs.
        if (!isUnique) {
            Trace.error(this, "handleRequest",
                        " Can't find an unused name for this array ID ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Array ID namespace full");
            throw(tmpe);
        }
        return nameStr;
    }

    // Links every extent whose array ID matches the given one
    // to the given array setting.
    private void wireExtentToArray(String arrayId, CIMObjectPath theArray) throws CIMException {
        CIMObjectPath aidAccPath = new CIMObjectPath("SunStorEdge_DSPExtentArraySettingData");
        aidAccPath.setNameSpace("\\root\\se6x20\\");
        CIMClass aidAccClass = (((javax.wbem.client.CIMOMHandle)
                                  SunStorEdge_DSPProvider.cimom).getClass(aidAccPath, false,
                                                                          true, true, null));
        if (aidAccClass == null) {
            Trace.error(this, "handleRequest",
                        " Unable to get SunStorEdge_DSPExtentArraySettingData Class. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw(tmpe);
        }
        // Walk all extents and update the
        // extentArray _TOPO assocation.....
        CIMObjectPath extPath = new CIMObjectPath(EXTENT_CLASS);
        extPath.setNameSpace("\\root\\se6x20\\");
        CIMClass extClass = (((javax.wbem.client.CIMOMHandle)
                              SunStorEdge_DSPProvider.cimom).getClass(extPath, false,
                                                                      true, true, null));
        // Each extent is expected to have an OtherIdentifyingInfo vector with at least two
        // elements. Element 1 holds the array ID.
        CIMInstance exts[] = RequestBroker.getInstance().enumerateInstances(extPath, false, false,
                                  true, null, extClass);
        if (exts != null) {
            // For all extents...
            for (int j = 0; j < exts.length; j++) {
                CIMInstance extent = exts[j];
                Vector otherId = (Vector)extent.getProperty("OtherIdentifyingInfo").
                    getValue().getValue();
                String extArrayId = (String)otherId.elementAt(1);
                // If the Array IDs match then add an association.
                if ((null != extArrayId) && extArrayId.equals(arrayId)) {
                    CIMInstance arraySetting = aidAccClass.newInstance();
                    arraySetting.setProperty(SETTING_DATA, new CIMValue(theArray));
                    arraySetting.setProperty(MANAGED_ELEMENT,
                                             new CIMValue((extent.getObjectPath())));
                    RequestBroker.getInstance().addSyntheticCacheInstance(arraySetting);
                }
            }
        }
        // Persistence is requested even when no extent matched.
        ModifyBroker.setPersistenceRequired();
    }

    // Rebuilds the array controller settings: each named array setting is
    // recreated with the array ID found on its extents, those extents are
    // linked to the new setting, and the old setting is deleted. Settings
    // without extents are deleted.
    private void healArrayIdCache() throws CIMException {
        // Use this to get the class used hold the array ID.
        CIMObjectPath aidAccPath = new CIMObjectPath("SunStorEdge_DSPExtentArraySettingData");
        aidAccPath.setNameSpace("\\root\\se6x20\\");
        CIMClass aidAccClass = (((javax.wbem.client.CIMOMHandle)
                                  SunStorEdge_DSPProvider.cimom).getClass(aidAccPath,
                                                                          false, true, true, null));
        if (aidAccClass == null) {
            Trace.error(this, "handleRequest",
                        " Unable to get SunStorEdge_DSPExtentArraySettingData Class. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw(tmpe);
        }
        // Get all array et names instances with ID and look for their extents
        CIMObjectPath settingData = new CIMObjectPath("SunStorEdge_DSPArrayControllerSettingData");
        settingData.setNameSpace("\\root\\se6x20\\");
        CIMClass nameClass =
            (((javax.wbem.client.CIMOMHandle)
              SunStorEdge_DSPProvider.cimom).getClass(settingData, false, true, true, null));
        CIMInstance[] arrayNameInstances =
            RequestBroker.getInstance().enumerateInstances(settingData, false, true,
                                  true, null, nameClass);
        if (arrayNameInstances != null) {
            // Walk all the named arrays......
            for (int i = 0; i < arrayNameInstances.length; i++) {
                // Get the array ID..
                CIMValue curArrayIdVal =
                    arrayNameInstances[i].getProperty("InstanceID").getValue();
                // Settings without an InstanceID are left untouched.
                if (curArrayIdVal != null) {
                        //don't trim the extra quotes for arrayName
                    String curArrayName =
                        (String)arrayNameInstances[i].getProperty("ElementName"
                                                                      ).getValue().getValue();
                    CIMInstance extentInsts[] = null;
                    // Does this arraySetting lead to any extents?
                    extentInsts =
                        RequestBroker.getInstance().associators(aidAccPath,
                                              arrayNameInstances[i].getObjectPath(), EXTENT_CLASS,
                                              SETTING_DATA, MANAGED_ELEMENT, false, true,
                                              null);
                    if (extentInsts != null) {
                        // Recreate the ID and add an association for this
                        // setting node. ArrayId is found at position 1 index 1
                        Vector otherId =
                            (Vector)extentInsts[0].getProperty("OtherIdentifyingInfo").
                            getValue().getValue();
                        // The new ID is taken from the first extent only. Extents of this setting
                        // that carry a different ID are not relinked and lose their setting when
                        // the old one is deleted below.
                        String newArrayId = (String)otherId.elementAt(1);
                        // Create the input arg to _TOPO setting partner.
                        CIMObjectPath ACSetPath =
                            ModifySunStorEdge_DSPArrayControllerSettingData.createSetting(newArrayId,
                                                                                             curArrayName);
                        // Walk all the extents we found
                        for (int j = 0; j < extentInsts.length; j++) {
                            CIMInstance extent = extentInsts[j];
                            otherId =
                                (Vector)extent.getProperty("OtherIdentifyingInfo").getValue().getValue();
                            String extArrayId = (String)otherId.elementAt(1);
                            // If the Array IDs match then prune dead array
                            // controllersettings and add an association.
                            if ((null != extArrayId) && newArrayId.equals(extArrayId)) {
                                // Only the first existing array association of the extent is
                                // removed before the new one is added, so each extent should hold
                                // at most one.
                                CIMObjectPath aidAssocPath[] =
                                    RequestBroker.getInstance().referenceNames(aidAccPath,
                                                                  extent.getObjectPath(), MANAGED_ELEMENT);
                                if (aidAssocPath != null) {
                                    RequestBroker.getInstance().deleteInstance(aidAssocPath[0]);
                                }
                                CIMInstance arraySetting = aidAccClass.newInstance();
                                arraySetting.setProperty(SETTING_DATA,
                                                         new CIMValue(ACSetPath));
                                arraySetting.setProperty(MANAGED_ELEMENT,
                                                         new CIMValue(
                                                             extent.getObjectPath()));
                                RequestBroker.getInstance().addSyntheticCacheInstance(
                                                                                      arraySetting);
                            }
                        }
                        // Remove the dead ArrayControllerSettings node.
                        RequestBroker.getInstance().deleteInstance(arrayNameInstances[i].getObjectPath());
                    } else {
                        // Remove the ArrayControllerSettings node, it has no extents.
                        RequestBroker.getInstance().deleteInstance(arrayNameInstances[i].getObjectPath());
                    }
                }
            }
        }
        // Persistence is requested even when nothing was found or changed.
        ModifyBroker.setPersistenceRequired();
    }

}
