package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * Augment Persistence Manager capabilities.
 * @file ModifySunStorEdge_DSPArrayControllerSettingData.java
 *
 * Provides extra methods for Array Setting persistent storage.
 */

public class ModifySunStorEdge_DSPArrayControllerSettingData
                        extends ModifyModule {

    /** Class Name for log messages */
    private static String CLASSNAME =
    "ModifySunStorEdge_DSPArrayControllerSettingData";

    /** target class to use for settings */
    private static String SE_CLASS =
                     "SunStorEdge_DSPArrayControllerSettingData";

    /** target class for Extent-to-settings association */
    private static String ELEMENT_SETTING_CLASS =
                     "SunStorEdge_DSPExtentArraySettingData";

    /** to confirm volume Deleted */
    private static String STORAGE_VOLUME_CLASS =
                     "SunStorEdge_DSPStorageVolume";

    /** Name of property in Volume to copy to setting-name */
    private static final String SYNTHSET_NAME = "ElementName";
    /** Name of property in Volume to copy to setting description */
    private static final String SYNTHSET_DESCRIPTION = "Description";

    /** Name of property for instance ID */
    private static final String SYNTHSET_INSTANCEID = "InstanceID";

    /** property name in setting-pool for pool reference */
    private static String SETTING_DATA = "SettingData";

    /** property name in setting-to-extent association for volume reference */
    private static String MANAGED_ELEMENT = "ManagedElement";

    /** Name of WWN Property in Volume */
    private static final String VOL_WWN_PROP = "DeviceID";

    /** Name of volume name property in volume */
    private static final String VOL_NAME_PROP = "ElementName";

    /** used for name of XML Section enclosing all settings */
    public static final String XML_SETTINGS      = "PERSISTED_EXTENT_SETTINGS";

    /** used for name of XML Section enclosing all settings, Begin */
    private static final String XML_SETTINGS_B =
                "<" + XML_SETTINGS + ">";

    /** used for name of XML Section enclosing all settings, End */
    private static final String XML_SETTINGS_E =
                "</" + XML_SETTINGS + ">";

    /** name of XML Section enclosing all associations of */
    /** extents to setting data. */
    public static final String XML_EXTENT_TO_SETTINGS =
                                    "PERSISTED_EXTENT_TO_SETTINGS_ASSOCIATION";

    /** beginning name of XML Section enclosing all associations of */
    /** extents to setting data. */
    private static final String XML_EXTENT_TO_SETTINGS_B =
                "<" + XML_EXTENT_TO_SETTINGS + ">";

    /** ending name of XML Section enclosing all associations of */
    /** extents to setting data. */
    private static final String XML_EXTENT_TO_SETTINGS_E =
                "</" + XML_EXTENT_TO_SETTINGS + ">";

    ///////////////////////////////////////////////////////////////////////////
    /* (non-Javadoc)
    * @see com.sun.netstorage.dsp.mgmt.se6920.ModifyModule#shutdown()
    */
    public void shutdown() {
    }

    ///////////////////////////////////////////////////////////////////////////
    /* (non-Javadoc)
    * @see com.sun.netstorage.dsp.mgmt.se6920.ModifyModule#handleRequest(
    *                      com.sun.netstorage.dsp.mgmt.se6920.ModifyRequest)
    */
    public boolean handleRequest(final ModifyRequest request)
            throws CIMException,
            ArrayException, StorEdgeIOException {

        final String METHOD = "handleRequest";

        DspResults results = null;

        String classname = request.getCIMClassName();
        // Only SE_CLASS requests are claimed; returning true here does no work itself, and a false
        // return leaves the request for another module.
        if (!classname.equals(SE_CLASS)) {
            return false;
        }
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////

    /**
     * Provide methods needed for persistence of settings.
     * @param request the Create request to be handled
     * @throws CIMException if request found invalid or cannot process.
     */
    public static void createSetting(final CreateRequest request)
                                     throws CIMException  {

        final String METHOD = "createSetting";
        // Every trace call lazily fills the shared classRef on first use, so whichever method runs
        // first loads the class; later calls reuse the cached value.
        Trace.methodBegin(((classRef == null)
           ? (classRef = loadClass("com.sun.netstorage.dsp.mgmt.se6920."
                                   + "ModifySunStorEdge_DSPArrayControllerSet"
                                   + "tingData"))
           : classRef), METHOD);

        if (request == null) {
            Trace.error(((classRef == null) ? classRef =
                        loadClass("com.sun.netstorage.dsp.mgmt.se6920."
                                   + "ModifySunStorEdge_DSPArrayControllerSet"
                                   + "tingData") : classRef), METHOD, " Null "
                                   + "request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        // The namespace comes from the caller's object path, so the class lookup below happens in
        // the same namespace the request was made in.
        String nameSpace = request.getObjectPath().getNameSpace();

        CIMClass settingClass = null;
        CIMInstance setting = null;

        // The parameter is already a CreateRequest, so this cast always succeeds and only renames
        // the reference.
        CreateRequest crequest = request;
        CIMInstance newSetting = crequest.getNewInstance();


        CIMObjectPath tmp = new CIMObjectPath(SE_CLASS);
        tmp.setNameSpace(nameSpace);

        // get the setting class from CIMOM
        settingClass =
                ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
                    .getClass(tmp, false, true, true, null);

        // A missing class definition is turned into CIM_ERR_FAILED rather than a
        // NullPointerException on newInstance below.
        if (settingClass == null) {
            Trace.error(((classRef == null)
                ? classRef =
                    loadClass("com.sun.netstorage.dsp"
                            + ".mgmt.se6920."
                            + "ModifySunStorEdge_DSPArrayControllerSettingDat"
                            + "a") : classRef), METHOD, " "
                            + "Unable to get ArrayControllerSettingData Class."
                            + " ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        // create a new instance to match the class
        setting = settingClass.newInstance();

        // copy properties from request to new instance
        Vector props = newSetting.getProperties();
        // The request's property values are copied onto an instance built from the class, so
        // properties the request leaves out keep the class defaults.
        setting.updatePropertyValues(props);

        // pick up synthCache name
        String synthSetName = DspUtil.unquote((String) setting
                       .getProperty(SYNTHSET_NAME)
                       .getValue().getValue());

        // The setting is only kept in the synthetic cache; setPersistenceRequired marks that the
        // cache must be written out again, or the new setting would not survive a restart.
        RequestBroker.getInstance().addSyntheticCacheInstance(setting);
        ModifyBroker.setPersistenceRequired();
    }


    ///////////////////////////////////////////////////////////////////////////

    /**
     * Create a new array setting given id and name.
     * @param arrayID the instanceid value of the setting
     * @param arrayName the ElementName value of the setting
     *
     * @return the new array setting object (path)
     * @throws CIMException if cannot process.
     */
    public static CIMObjectPath createSetting(final String arrayID,
                                              final String arrayName)
                                    throws CIMException  {

        final String METHOD = "createSetting";
        Trace.methodBegin(((classRef == null)
           ? (classRef = loadClass("com.sun.netstorage.dsp.mgmt.se6920."
                                   + "ModifySunStorEdge_DSPArrayControllerSet"
                                   + "tingData"))
           : classRef), METHOD);

        CIMClass settingClass = null;
        CIMInstance setting = null;

        CIMObjectPath tmp = new CIMObjectPath(SE_CLASS);
        // Unlike the request-driven overload, this one always uses the fixed namespace rather than
        // one taken from a request.
        tmp.setNameSpace("\\root\\se6x20\\");

        // get the setting class from CIMOM
        settingClass =
                ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
                    .getClass(tmp, false, true, true, null);

        if (settingClass == null) {
            Trace.error(((classRef == null)
                ? classRef =
                    loadClass("com.sun.netstorage.dsp"
                            + ".mgmt.se6920."
                            + "ModifySunStorEdge_DSPArrayControllerSettingDat"
                            + "a") : classRef), METHOD, " "
                            + "Unable to get ArrayControllerSettingData Class."
                            + " ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        // create a new instance to match the class
        setting = settingClass.newInstance();

        // add InstanceID property
        // set value to arg arrayID
        setting.setProperty(SYNTHSET_INSTANCEID,
                            new CIMValue(arrayID,
                                         new CIMDataType(
                                            CIMDataType.STRING)));

        // set value to arg arrayName
        setting.setProperty(SYNTHSET_NAME,
                            new CIMValue(arrayName,
                                         new CIMDataType(
                                            CIMDataType.STRING)));

        // pick up synthCache name
        String synthName = arrayName;


        // The cache entry and the persistence flag follow the same order as the request-driven
        // create, so the new setting is saved on the next persist.
        RequestBroker.getInstance().addSyntheticCacheInstance(setting);
        ModifyBroker.setPersistenceRequired();

        // The path is taken from the instance after InstanceID and ElementName are set, so it
        // reflects the supplied arrayID.
        return setting.getObjectPath();
    }
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Delete the Setting available for users to set array -policy.
     * @param request the Delete Request to be handled.
     * @throws CIMException if request found invalid or cannot process.
     */
    public static void deleteSetting(final DeleteRequest request)
                                     throws CIMException {

        final String METHOD = "deleteSetting";
        Trace.methodBegin(((classRef == null)
           ? (classRef = loadClass("com.sun.netstorage.dsp.mgmt.se6920."
                                   + "ModifySunStorEdge_DSPArrayControllerSet"
                                   + "tingData"))
           : classRef), METHOD);

        if (request == null) {
            Trace.error(((classRef == null)
                ?  (classRef =
                    loadClass("com.sun.netstorage.dsp"
                            + ".mgmt.se6920."
                            + "ModifySunStorEdge_DSPArrayControllerSettingDat"
                            + "a")) : classRef), METHOD, " "
                            + "Null request argument. ");
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        // The lookup goes to the synthetic cache, not the CIMOM repository, because settings exist
        // only there.
        CIMInstance setting = RequestBroker
                                .getInstance()
                                .findInstance(request.getObjectPath());
        if (setting == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
        }

        // pick up synth name
        // Could be null because it was sometimes stored as a default value
        String synthSetName = new String("Unknown");
        // ElementName may have no value when it was stored as a default, so the value is checked
        // before unquoting; the name falls back to "Unknown".
        CIMValue nameVal = setting.getProperty(SYNTHSET_NAME).getValue();
        if (nameVal != null) {
        synthSetName = DspUtil.unquote((String) setting
                       .getProperty(SYNTHSET_NAME)
                       .getValue().getValue());
        }


        // remove requested setting from cache of synthetic instances
        RequestBroker.getInstance().deleteInstance(request.getObjectPath());

        // After the cache delete, the persistence flag makes the removal reach disk on the next
        // write.
        ModifyBroker.setPersistenceRequired();
    }


    /**
     * Constructor.
     * @param array storage reference
     */
    public ModifySunStorEdge_DSPArrayControllerSettingData(
                                                final ArrayObject array) {
        super(array);
    }

    /**
     * Rename an existing setting instance.
     * @param request containing inputs
     * @return true on success
     * @throws CIMException if request found invalid or cannot process.
     */
    public static boolean handleModify(final ModifyRequest request)
        throws CIMException {

        final String METHOD = "handleModify";
        // Callers must pass a SetRequest; any other ModifyRequest fails this cast with
        // ClassCastException.
        SetRequest srequest = (SetRequest) request;
        CIMInstance newSetting = srequest.getInstance();

        CIMInstance setting = RequestBroker.getInstance().
                                        findInstance(srequest.getObjectPath());

        // A path with no cached setting is reported as CIM_ERR_FAILED, not CIM_ERR_NOT_FOUND.
        if (setting == null) {
            Trace.error(((classRef == null)
                ? (classRef =
                    loadClass("com.sun.netstorage.dsp.mgmt.se6920."
                            + "ModifySunStorEdge_DSPArrayControllerSettingData"))
                : classRef), METHOD, " Unable to get Setting Instance. ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getInstance.");
            throw tmpe;
        }


        // pick up oldSynthCache name for logging
        String oldSynthSetName = DspUtil.unquote((String) setting
                                .getProperty(SYNTHSET_NAME)
                                .getValue().getValue());

        // Pick up synthCache name for logging
        String synthSetName = DspUtil.unquote((String) newSetting
                                .getProperty(SYNTHSET_NAME)
                                .getValue().getValue());

        // Copy new name attribute into the old instance
        setting.setProperty(SYNTHSET_NAME, newSetting
                            .getProperty(SYNTHSET_NAME)
                            .getValue());

        // Logging failures are swallowed so that a rename that has already been applied is still
        // reported as a success.
        try {
            String[] logArgs = new String[2];
            logArgs[0] = oldSynthSetName;
            logArgs[1] = synthSetName;

            LogAPI.staticLog("DSP_ARRAYID_MODIFIED", logArgs, null);
        } catch (Exception logEx) {
            // cannot report problem. dont cause a failure
        }
        // Only ElementName is copied onto the cached instance; all other properties in the request
        // are ignored.
        ModifyBroker.setPersistenceRequired();
        return true;

    };

    /** Cached class reference used for tracing */
    static Class classRef;

    /**
     * Load a class by name for tracing.
     * @param name fully qualified class name
     * @return the loaded class
     */
    static Class loadClass(final String name) {
        try {
            // A missing class is rethrown as NoClassDefFoundError, an Error, so callers do not
            // have to declare a checked exception.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * writes the indentured XML data to the stream
     *<PERSISTED_EXTENT_SETTINGS>
     *</PERSISTED_EXTENT_SETTINGS>
     *<PERSISTED_EXTENT_TO_SETTINGS_ASSOCIATION>
     *</PERSISTED_EXTENT_TO_SETTINGS_ASSOCIATION> */
    public void persistToXml(final FileOutputStream stream)
        throws CIMException, IOException {
        final String METHOD = "persistToXml";
        Trace.methodBegin(this, METHOD);

        CIMObjectPath profilePath = null;
        // The sections are written in a fixed order, settings first and then the extent-to-setting
        // associations; each begin tag must be followed by its matching end tag.
        SunStorEdge_DSPPersistenceManager
            .writeStringToStream(stream, XML_SETTINGS_B + "\n  ");

        //============================
        //now deal with settings class

        // pick up class to process
        String settingClassName =
                        new String(SE_CLASS);
        CIMObjectPath settingPath = new CIMObjectPath(settingClassName);
        // The fixed namespace must match the one used by the array-name createSetting, or the
        // enumeration would miss those instances.
        settingPath.setNameSpace("\\root\\se6x20\\");
        // get the class object required by instancesToXml
        CIMClass poolClass =
        ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
                                    .getClass(settingPath, false, true, true,
                                     null);
        // Failing here, before any instances are written, leaves the stream with an open settings
        // tag and no matching end tag.
        if (poolClass == null) {
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }


        CIMInstance [] settingInstanceArray;

        // get instances that are cached in WBEM server
        settingInstanceArray =
            RequestBroker.getInstance().enumerateInstances(settingPath,
                                                          false, true, true,
                                                           null, poolClass);

        // save instances to disk
        SunStorEdge_DSPPersistenceManager.instancesToXml(settingInstanceArray,
                                                         true, true, null,
                                                         true, stream);

        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                        XML_SETTINGS_E + "\n  ");

        //======================
        // now deal with extent to settings association
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                        XML_EXTENT_TO_SETTINGS_B + "\n  ");


        // pick up class to process
        String extentToSettingsClassName =
                        new String(ELEMENT_SETTING_CLASS);
        CIMObjectPath extentToSettingsPath =
                        new CIMObjectPath(extentToSettingsClassName);

        // The association class is looked up in the same fixed namespace as the settings.
        extentToSettingsPath.setNameSpace("\\root\\se6x20\\");
        // get the class object required by instancesToXml
        CIMClass extentToSettingsClass =
        ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
                                    .getClass(extentToSettingsPath,
                                    false, true, true, null);
        // A failure here happens after the settings section has been closed, so the stream ends
        // with an open association tag.
        if (extentToSettingsClass == null) {
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }


        CIMInstance [] extentToSettingsInstanceArray;

        // get instances that are cached in WBEM server
        extentToSettingsInstanceArray =
                RequestBroker
                .getInstance().enumerateInstances(extentToSettingsPath,
                                                          false, true, true,
                                                          null,
                                                          extentToSettingsClass
                                                         );

        // save instances to disk
        SunStorEdge_DSPPersistenceManager
            .instancesToXml(extentToSettingsInstanceArray,
                                                         true,
                                                         true, null,
                                                         true, stream);

        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                        XML_EXTENT_TO_SETTINGS_E + "\n  ");
    }

}
