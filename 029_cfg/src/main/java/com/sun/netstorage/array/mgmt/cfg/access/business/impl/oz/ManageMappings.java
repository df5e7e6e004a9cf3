/*
 * Creates, re-targets, deletes and lists LUN mappings between array volumes (standard or snapshot)
 * and a host, a host group or the default group. Every operation first needs init to have stored a
 * scope, because the array key comes from it; listing also reads the scope's volume, host or
 * hostGroup attribute and the shared search filter. Reads go through the cached ObjectBundle from
 * ObjectBundleManager, matching objects by their ref tokens or WWNs converted to strings. Each
 * write (create, modify, delete) stops the array's monitoring thread, sends numbered commands
 * through a CommandProcessor, and forces a bundle reload in a finally block so later reads see the
 * change. Array return code 1 counts as success, and other codes become ConfigMgmtException reason
 * keys.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageMappingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.MappingInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.AbstractVolRefList;
import zaltevo.versioned.symbol.Cluster;
import zaltevo.versioned.symbol.GhostVolume;
import zaltevo.versioned.symbol.LUNMapping;
import zaltevo.versioned.symbol.LUNMappingCreationDescriptor;
import zaltevo.versioned.symbol.LUNMappingRef;
import zaltevo.versioned.symbol.LUNMappingUpdateDescriptor;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PersistentRegistrationList;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithRef;
import zaltevo.versioned.symbol.SYMbolRef;
import zaltevo.versioned.symbol.SnapshotVolume;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.Volume;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * This is the class which implements the ManageMappingsInterface for the OZ
 * implementation.
 *
 */
public class ManageMappings
    implements ManageMappingsInterface, MappingInterface.MappingType {
    /**
     * Stored by init; no other shown method reads it.
     */
    private ConfigContext context;
    /**
     * Search filter stored by init and read only by the listing helpers for all mappings, host
     * mappings and host group mappings. A null filter lets every built row through; otherwise rows
     * are kept only when the filter's search field and string match the row's mapping type or
     * volume name.
     */
    private SearchFilter filter;
    /**
     * Stored by init; must be non-null before any public call except getMaxObjects and init, since
     * getArrayWwnFromScope throws otherwise. getItemList also reads its "volume", "host" and
     * "hostGroup" attributes to choose what to list.
     */
    private Scope scope;

    /**
     * Upper bound for candidate LUN numbers: getAvailableLuns seeds its list with 0 through this
     * value minus one, so with 256 the returned LUNs lie in 0..255.
     */
    public static final int MAX_NUMBER_OF_MAPPINGS = 256;
    /**
     * Converted to bytes and used as the map ref token whenever no host or host group key is
     * supplied, so create and modify then target the default group instead of a named host.
     */
    public static final String NULL_SYMBOL_REF_STRING =
        "0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:0:";
    /**
     * Used as the logged object name when a mapping targets the default group, and as the host
     * group name in the single default-group row built for a volume with no initiators.
     */
    public static final String DEFAULT_GROUP_NAME = "mapping.object.All";

    /**
     * Keys into the per-call logger helper map. populateMapReference fills the object name and
     * type, populateVolumeReference fills the volume name, and create and modify read them back to
     * build log message parameters.
     */
    private static final String MAPPING_OBJECT_TYPE =
        "MAPPING_OBJECT_TYPE";
    private static final String MAPPING_OBJECT_NAME =
        "MAPPING_OBJECT_NAME";
    private static final String MAPPING_VOLUME_NAME =
        "MAPPING_VOLUME_NAME";

    /**
     * CRUD method for Mapping object.
     * Create a volume mapping.
     * @param props The Properties from which to
     *              create the volume mapping. The properties can contain the
     *              following key/value pairs:
     *                <ul>
     *                  <li>volumeKey - String key of the form
     *                      retrieved from getItemList for the volume to map
     *                  <li>hostOrHostGroupKey - String key of the form
     *                      retrieved from getItemList for host or host
     *                      group the volume will be mapped to.  Once mapped,
     *                      the volume will be visible to the specified host or
     *                      hosts in the specified hostgroup. If omitted, the
     *                      volume is mapped to the default group.
     *                  <li>lun - int representing the lun number for the
     *                      mapping.  If you do not pass this value, the first
     *                      available lun is used.
     *                </ul>
     *                The props argument must not be null or empty.
     * @exception ConfigMgmtException Throws an exception if the operation
     * fails.
     */

    public void create (Properties props) throws ConfigMgmtException {
        // The method name is passed to every Trace call so all trace lines for one create call
        // carry the same label.
        final String METHOD_NAME = "create";
        Trace.methodBegin (this, METHOD_NAME);
        // Resolved first, so a missing scope is reported before the properties are checked.
        String arrayWwn = getArrayWwnFromScope();
        
        // Null or empty properties are rejected. A non-empty set that lacks volumeKey gets past
        // this check and fails later in populateVolumeReference.
        if (props == null || props.isEmpty ()) {
            throw new ConfigMgmtException (
                "incorrect.method.parameter",
                "Properties passed empty.");
        }
        
        // Filled by the two populate helpers below. Each failure branch reads it to name the
        // volume and target in the log, so a volume name is only present once
        // populateVolumeReference has run.
        Map loggerHelperMap = new HashMap();//for vol name and map name

        ObjectBundleManager manager = ObjectBundleManager.getInstance ();
        // Cached per array WWN. All lookups below use this snapshot, so refs reflect the array
        // state as of its last load.
        ObjectBundle bundle = manager.getObjectBundle (arrayWwn);
        
        // Mapped to
        String mapKeyAsString =
            (String) props.get (CreateProps.HOST_OR_HOST_GROUP_KEY);
        // Resolved before the LUN is chosen so that the LUN error logs below can already name the
        // target; an unknown host or host group name throws from the lookup helpers.
        SYMbolRef mapRef = populateMapReference(mapKeyAsString, bundle, loggerHelperMap);
        
        // LUN
        int lun = -1;
        // getProperty returns null for a value that is not a String, so only a string "lun" entry
        // is honoured. Anything else falls through to the first free LUN.
        String lunString = props.getProperty (CreateProps.LUN);
        
        if (lunString != null) {
            try {
                // Example: "7" gives lun 7. A value such as "seven" raises NumberFormatException,
                // which is logged with the target name and rethrown as error.no.lun.available.
                lun = Integer.parseInt (lunString);
            }
            catch (NumberFormatException nfe) {
                LogAPI.staticLog ("MAPPING_CREATE_ERROR_INVALID_LUN",
                    new String[] {
                        arrayWwn,
                        lunString,
                        (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                    }, new String[] {});                
                throw new ConfigMgmtException ("error.no.lun.available",
                    "Invalid value passed for lun number.");
            
            }
        }
        else {
            // The same key string is passed on, so a null key asks for the LUNs free in the
            // default group. Example: if mappings visible to the host use LUNs 0 and 1, the list
            // starts at 2 and lun becomes 2.
            List availableLuns = getAvailableLuns (mapKeyAsString);

            if (availableLuns.size () > 0) {
                lun = ((Integer) availableLuns.get (0)).intValue ();
            }
            else {
                LogAPI.staticLog ("MAPPING_CREATE_ERROR_NO_LUN_AVAILABLE",
                    new String[] {
                        arrayWwn,                        
                        (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                    }, new String[] {});
                
                throw new ConfigMgmtException ("error.no.lun.available",
                    "No available lun number for mapping creation.");
            }
        }

        
        // Volume
        String volumeKey = props.getProperty (CreateProps.VOLUME_KEY);
        
        // create reads the volume key with getProperty, so only a string key reaches this helper.
        // The helper throws when the key is missing or matches neither a volume nor a snapshot
        // volume.
        AbstractVolRef volumeRef = populateVolumeReference(volumeKey, bundle, loggerHelperMap);

        LUNMappingCreationDescriptor descriptor = null;
        descriptor = getLUNMappingCreationDescriptor (volumeRef, mapRef, lun);
        // Monitoring is stopped before the command is sent. The finally block below reloads the
        // bundle whether or not the command succeeds.
        manager.stopMonitoringThread (arrayWwn);

        // Filled in by command.execute with the array's result for the creation request.
        ReturnCodeWithRef returnCode = new ReturnCodeWithRef ();
        int returnCodeInt = -1;

        try {
            // Building the processor can itself throw RPCError or IOException; both are caught
            // below like failures of the execute call.
            CommandProcessor command = new CommandProcessor (arrayWwn);
            // Sends command 77 with the creation descriptor; the array's reply is written into
            // returnCode.
            command.execute (77, descriptor, returnCode, true);
        }
        catch (RPCError rpce) {
            Trace.error (this, METHOD_NAME, rpce);
            LogAPI.staticLog (
                "MAPPING_CREATE_ERROR",
                new String[] {
                    arrayWwn,
                    (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),                    
                    (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                }, new String[] {});
            
            // The RPCError is kept as the cause of the wrapped exception; the failure is logged
            // with the volume and target names first.
            throw new ConfigMgmtException ("error.rpc",
                "RPCError exception trying to create mapping.", rpce);
        }
        catch (IOException ioe) {
            Trace.error (this, METHOD_NAME, ioe);
            LogAPI.staticLog (
                "MAPPING_CREATE_ERROR",
                new String[] {
                    arrayWwn,
                    (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),                    
                    (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                }, new String[] {});
            
            // Communication failures are logged the same way and reported under the
            // error.communication key.
            throw new ConfigMgmtException (
                "error.communication",
                    "IOException trying to create maping.");
        }
        finally {
            // Runs after either exception is built and before it propagates, as well as on the
            // normal path, so the cached bundle is refreshed whatever the outcome.
            manager.forceBundleReload (arrayWwn);
        }
        
        if (returnCode != null) {
            // returnCode is assigned above and is not reassigned, so this branch runs whenever the
            // command completes without an exception.
            returnCodeInt = returnCode.getReturnCode ().getValue ();
            
            // need to check mapping creation status
            if (returnCodeInt != 1) { // error
                String message =
                    "Mapping creation failed with the error code: " +
                        returnCodeInt;
                Trace.verbose (this, METHOD_NAME, message);
                LogAPI.staticLog (
                    "MAPPING_CREATE_ERROR",
                    new String[] {
                        arrayWwn,
                        (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),                        
                        (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                    }, new String[] {});
                
                // The parentheses make ERROR_CODE_MIN + returnCodeInt an integer sum before it is
                // appended to the prefix. Example: return code 12 yields ERROR_REASON_PREFIX
                // followed by the decimal value of ERROR_CODE_MIN + 12.
                throw new ConfigMgmtException (ErrorDescriptor.ERROR_REASON_PREFIX +
                    (OZErrorCode.ERROR_CODE_MIN + returnCodeInt), message);
            }
            
            // Success is logged only after the return code has been checked as 1.
            LogAPI.staticLog (
                "MAPPING_CREATE_SUCCESS",
                new String[] {
                    arrayWwn,
                    (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),                    
                    (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                }, new String[] {});
            
            Trace.verbose (this, METHOD_NAME, "Mapping successfully created.");
        }
        
    }

    /**
     *  Convenience method which resolves the host or host group out of the
     *  key values and gets the appropriate symbol ref for it. A null key
     *  refers to the default group.
     */
    private SYMbolRef populateMapReference( String mapKeyAsString,
                                            ObjectBundle bundle,
                                            Map loggerHelperMap )
        throws ConfigMgmtException {
        
        // Gotta find the map reference.
        SYMbolRef mapRef = null;
        // Stays -1 on the default-group path, so no object type is logged there.
        int mapType = -1;        
        String mapName = null;
        
        // A non-null key is decoded into a map; a missing objectType entry makes Integer.parseInt
        // throw NumberFormatException.
        if (mapKeyAsString != null) {
            Map key = Convert.keyAsStringToMap (mapKeyAsString);

            mapType = Integer.parseInt ((String) key.get ("objectType"));

            // objectType 101 is handled as a host: the name is matched against host labels, and
            // getHostForName throws if none matches.
            if (mapType == 101) { // host
                mapName = (String) key.get ("name");
                mapRef = getHostForName (
                    bundle.getStoragePoolBundle ().getHost (),
                    mapName).getHostRef ();
            }
            else if (mapType == 100) { // host group
                mapName = (String) key.get ("name");
                mapRef = getHostGroupForName (
                    bundle.getStoragePoolBundle ().getCluster (),
                    mapName).getClusterRef ();
            }
            // The name and type are recorded for the log messages of create and modify.
            loggerHelperMap.put(MAPPING_OBJECT_NAME, mapName);                
            loggerHelperMap.put(MAPPING_OBJECT_TYPE, Integer.toString(mapType));
        }
        else {
            // With no key, a fresh ref built from NULL_SYMBOL_REF_STRING stands for the default
            // group, and the object is logged under DEFAULT_GROUP_NAME.
            mapRef = new SYMbolRef ();
            mapRef.setRefToken (Convert.stringToBytes (
                ManageMappings.NULL_SYMBOL_REF_STRING));

            loggerHelperMap.put(MAPPING_OBJECT_NAME, ManageMappings.DEFAULT_GROUP_NAME);                
        }

        return mapRef;
    }
    
    /**
     *  Convenience method which processes Volume out of the
     *  key values and gets the appropriate symbol ref for it.
     */
    private AbstractVolRef populateVolumeReference( Object volumeKey,
                                                    ObjectBundle bundle,
                                                    Map loggerHelperMap )
        throws ConfigMgmtException {
        
        // get volume
        if (volumeKey == null) {
            // A null key is rejected before any lookup.
            throw new ConfigMgmtException (
                "incorrect.method.parameter",
                "Null passed for the volume key.");
        }

        String volumeWwn = null;
        
        // Two key shapes are accepted: a key string decoded with Convert.keyAsStringToMap, or an
        // already decoded map. Either way only the KeyMap.VOLUME_WWN entry is used.
        if (volumeKey instanceof String) {
            volumeWwn = (String)Convert.keyAsStringToMap((String)volumeKey).
                                          get(KeyMap.VOLUME_WWN);
        }
        else if (volumeKey instanceof Map) {
            volumeWwn = (String)((Map)volumeKey).get(KeyMap.VOLUME_WWN);
        }
        else {
            // Any other key type is rejected with the same parameter error key.
            throw new ConfigMgmtException (
                "incorrect.method.parameter",
                "Incorrect type of object passed for the volume key.");
            
        }

        AbstractVolRef volumeRef = null;
        // Standard volumes are searched first. A null or unmatched WWN returns null here and falls
        // through to the snapshot search.
        Volume volume = getVolumeForWwn (bundle.getVolume (), volumeWwn);

        if (volume != null) {
            volumeRef = volume.getVolumeRef ();
            // A volume without a label is logged with an empty name.
            loggerHelperMap.put(MAPPING_VOLUME_NAME,
                ((volume.getLabel().getValue() != null) ?
                    UnicodeTranslator.getString(volume.getLabel().getValue()) :
                    ""));
        }
        else { // snapshot volume
            // Snapshot volumes are the second and last place searched; their snapshot ref serves
            // as the volume ref for the mapping.
            SnapshotVolume snapshotVolume = getSnapshotVolumeForWwn (
                bundle.getHighLevelVolBundle ().getSnapshotVol (), volumeWwn);
            
            if (snapshotVolume != null) {
                volumeRef = snapshotVolume.getSnapshotRef ();
                loggerHelperMap.put(MAPPING_VOLUME_NAME,
                    ((snapshotVolume.getLabel().getValue() != null) ?
                        UnicodeTranslator.getString(snapshotVolume.getLabel().getValue()) :
                        ""));
            }
            else {
                // The volume WWN matched neither list, so the mapping cannot be built.
                throw new ConfigMgmtException ("volume.lookup.error",
                    "Unable to lookup volume with wwn = " + volumeWwn);
            }
        }

        return volumeRef;            
    }
    
    
    /**
     * Packs the volume ref, the target ref (host, host group or default group) and the chosen LUN
     * into the descriptor that create sends with command 77.
     */
    private LUNMappingCreationDescriptor getLUNMappingCreationDescriptor (
        AbstractVolRef volumeRef, SYMbolRef mapRef, int lun) {

        LUNMappingCreationDescriptor descriptor =
            new LUNMappingCreationDescriptor ();

        descriptor.setVolumeRef (volumeRef);
        descriptor.setMapRef (mapRef);
        descriptor.setLun (lun);

        return descriptor;
    }

    /**
     * CRUD method for mapping object.
     * Delete volume mappings.
     * @param list the list of volume mapping keys to be deleted.
     * @exception ConfigMgmtException Throws an exception if the operation
     * fails.
     */
   
    public MethodCallStatus delete (List list) throws ConfigMgmtException {
        final String METHOD_NAME = "delete";
        Trace.methodBegin (this, METHOD_NAME);
        // A missing scope throws before the list is checked.
        String arrayWwn = getArrayWwnFromScope();
        
        // An empty request is rejected outright. Problems with individual items are reported
        // through the returned status instead of exceptions.
        if (list == null || list.size () == 0) {
            throw new ConfigMgmtException (
                "incorrect.method.parameter",
                "Null or empty list passed to ManageMappings.delete() " +
                    "method.");
        }
        
        // Each string key becomes a map. The loop reads KeyMap.VOLUME_WWN and the optional
        // KeyMap.MAPPING_TYPE from it, the same entries populateMapping writes into listed rows.
        List listOfMaps = Convert.listOfStringKeysToMap (list); 
        // Collects one error descriptor per failing item, so one bad key does not stop the
        // remaining deletions.
        MethodCallStatus mcs = new MethodCallStatus ();        
        Map key = null;
        String volumeWwn = null;
        Volume volume = null;
        SnapshotVolume snapshotVolume = null;
        String volumeRefString = null;
        String volumeName = null;
        
        ReturnCode returnCode = null;
        int returnCodeValue = -1;

        ObjectBundleManager manager = ObjectBundleManager.getInstance ();
        ObjectBundle bundle = manager.getObjectBundle (arrayWwn);
        bundle.getVolume();
        
        // The mappings as cached before any deletion; they seed the volume-ref to mapping-ref map
        // below.
        LUNMapping[] lunMappings = bundle.getStoragePoolBundle ().
                                   getLunMapping ();

        // create volume wwn <--> volume and 
        // snapshot volume wwn <--> snapshot volume mappings
        Map volumeMap =
            populateVolumeWwnVolumeMap (bundle.getVolume ());
        // The volume lookups are keyed by Convert.bytesToString of the WWN, the same form
        // populateMapping puts into row keys, so listed keys resolve here.
        Map snapshotVolumeMap = populateSnapshotVolumeWwnSnapshotVolumeMap (
            bundle.getHighLevelVolBundle ().getSnapshotVol ());
        // Keyed by raw volume ref token. If a volume appears in several mappings, HashMap.put
        // keeps the last one in array order.
        Map volumeRefLunMappingRefMap =
            populateVolumeRefLunMappingRefMap (lunMappings);

        // Monitoring stays stopped for the whole batch; the finally block reloads the bundle once
        // after all items.
        manager.stopMonitoringThread (arrayWwn);
        try {
        // One processor is shared by all items. If it cannot be built, the exception leaves before
        // any item is processed, and the bundle is still reloaded.
        CommandProcessor command = getCommandProcessor (arrayWwn);
        int listSize = listOfMaps.size ();

        for (int i = 0; i < listSize; i++) {
            key = (Map) listOfMaps.get (i);

            // log helper
            ErrorDescriptor errorDesc = null;        

            // An absent mapping type is treated as explicit. A present value must parse as an
            // integer, or NumberFormatException ends the whole call.
            String mappingTypeString = (String) key.get (KeyMap.MAPPING_TYPE);
            int mappingType;

            // check if delete attempt is on the inherited mapping. We only
            // allow deletion on explicit mapping.
            if (mappingTypeString != null &&
                (mappingType = Integer.parseInt (mappingTypeString)) != 1002) {

                // Only type 1002 may be deleted. Example: a key whose mappingType is "1000", as
                // listed default-group rows carry, adds an invalid-mapping descriptor and sends no
                // command for that item.
                errorDesc = new ErrorDescriptor (
                    ErrorCode.ERROR_DELETE_MAPPING_INVALID_MAPPING);
                errorDesc.setMsg (
                    "Trying to delete non-explicit mapping.");
                errorDesc.setI18nParams (new String[] { volumeName });
                mcs.addErrorDescriptor (errorDesc);
            }
            else {
                // get the volume for the volume wwn
                volumeWwn = (String) key.get (KeyMap.VOLUME_WWN);
                
                // Standard volumes are tried first; the raw ref token string found here is the key
                // into the mapping-ref map.
                volume = (Volume) volumeMap.get (volumeWwn);

                if (volume != null) {
                    volumeRefString = Convert.bytesToStringRaw (
                        volume.getVolumeRef ().getRefToken ());

                    volumeName =
                        (volume.getLabel ().getValue () != null)
                            ? UnicodeTranslator.getString (
                                volume.getLabel ().getValue ())
                            : "";
                }
                else { // get the snapshot volume
                    snapshotVolume =
                        (SnapshotVolume) snapshotVolumeMap.get (volumeWwn);

                    // A WWN matching neither volumes nor snapshot volumes adds a descriptor
                    // carrying that WWN and moves to the next key.
                    if (snapshotVolume == null) {
                        errorDesc = new ErrorDescriptor (
                            ErrorCode.ERROR_DELETE_MAPPING_INVALID_MAPPING);
                        errorDesc.setMsg (
                            "Unable to lookup volume for the wwn passed.");
                        errorDesc.setI18nParams (new String[] { volumeWwn });
                        mcs.addErrorDescriptor (errorDesc);
                        continue;
                    }

                    volumeRefString =
                        Convert.bytesToStringRaw (
                            snapshotVolume.getSnapshotRef ().getRefToken ());

                    volumeName =
                        (snapshotVolume.getLabel ().getValue () != null)
                            ? UnicodeTranslator.getString (
                                snapshotVolume.getLabel ().getValue ())
                            : "";
                } 

                // When the volume has no mapping in the map, nothing is sent and no descriptor is
                // added for this item.
                LUNMappingRef lunMappingRef =
                    (LUNMappingRef) volumeRefLunMappingRefMap.get (
                        volumeRefString);
                
                if (lunMappingRef != null) {
                    try {                            
                        // need to clear registrations first
                        int rc = -1;

                        // Persistent registrations are cleared before unmapping. The helper
                        // returns 1 when lookup succeeded and either nothing needed clearing or
                        // clearing worked; otherwise it has already added its own descriptor.
                        if (volume != null) {
                            rc = clearPersistentRegistrations (mcs, volumeWwn,
                                volume.getVolumeRef (), command);
                        }
                        else if (snapshotVolume != null) {
                            rc = clearPersistentRegistrations (mcs, volumeWwn,
                                snapshotVolume.getSnapshotRef (), command);
                        }

                        // Skipping here leaves the mapping in place whenever the registrations
                        // could not be looked up or cleared.
                        if (rc != 1) {
                            continue;
                        }
                    
                        // The returned map replaces the old one because removeMapping may rebuild
                        // it from a reloaded bundle while retrying, and later items must look up
                        // refs in the fresh state.
                        volumeRefLunMappingRefMap = removeMapping (volumeRefString,
                            volumeName, bundle,
                            volumeRefLunMappingRefMap, command, lunMappingRef);
                    }
                    catch (ConfigMgmtException cme) {
                        // An exception from either helper is turned into an RPC-error descriptor
                        // for this volume instead of ending the batch.
                        Trace.error(this, METHOD_NAME, cme);
                        
                        errorDesc = new ErrorDescriptor (
                            ErrorCode.ERROR_DELETE_MAPPING_RPC_ERROR);
                        errorDesc.setMsg ("Exception when trying to unmap the "+
                                "volume: " + volumeName);
                    }

                    // When a descriptor was produced, its code decides whether a success or an
                    // error entry is logged. It then gets the volume name as its i18n parameter
                    // and is added to the status.
                    if (errorDesc != null) {
                        // put in log first
                        if (errorDesc.getErrorCode() ==
                                ErrorDescriptor.ERROR_SUCCESS) {
                            LogAPI.staticLog (
                                "MAPPING_DELETE_SUCCESS",
                                new String[] {arrayWwn,
                                              volumeName},        
                                new String[] {});
                        }
                        else {
                            LogAPI.staticLog (
                                "MAPPING_DELETE_ERROR",
                                new String[] {arrayWwn,
                                              volumeName},        
                                new String[] {});
                        }
                        
                        errorDesc.setI18nParams (new String[] { volumeName });
                        mcs.addErrorDescriptor (errorDesc);
                    }
                } // if mappings in array
            } // if inherited mapping
        } // end of for loop
        }
        finally {
            // Runs once after the loop, or after an exception escapes it, so the cached bundle
            // reflects every deletion attempted.
            manager.forceBundleReload (arrayWwn);
        }
        return mcs;
    }

    /**
     *  Remove mapping from the device, returning the refreshed
     *  volume ref to lun mapping ref map.
     */
    private Map removeMapping (String volumeRefString,
                               String volumeName,
                               ObjectBundle bundle,
                               Map volumeRefLunMappingRefMap,
                               CommandProcessor command,
                               LUNMappingRef lunMappingRef)
                               throws ConfigMgmtException {
        final String METHOD_NAME = "removeMapping";
        
        ReturnCode returnCode = new ReturnCode ();
        // Starting at 59 makes the loop body run at least once whenever a mapping ref is present.
        int returnCodeValue = 59;
        // Caps the attempts at three: retries++ compares 0, 1 and 2 against 3 before incrementing,
        // and the fourth check (3 < 3) ends the loop.
        int maxRetries = 3;
        int retries = 0;
        String message = "";
        
        // retry while the delete returns code 59
        while (returnCodeValue == 59
               && lunMappingRef != null && retries++ < maxRetries) {
            // A fresh holder for each attempt, so a value from an earlier attempt cannot carry
            // over.
            returnCode = new ReturnCode ();
            
            // Sends command 78 with the mapping ref; the array's code is written into returnCode.
            command.execute (78, lunMappingRef, returnCode, true);

            returnCodeValue = (returnCode != null) 
                ? returnCode.getValue () : -1;

            message = "Code " + returnCodeValue +
                " returned when deleting mapping to the volume " +
                volumeName;
            Trace.verbose (this, METHOD_NAME, message);

            // Only code 59 leads to another attempt; any other code, including success (1), ends
            // the loop.
            if (returnCodeValue == 59) {
            
                // Trace with all three attempts returning 59: after the first and second, command
                // 40 reloads the bundle and the ref is looked up again. After the third, retries
                // is 3, so no reload happens and the loop exits with 59.
                if (retries < maxRetries) {
                    // reload the bundle before retrying
                    command.execute (40, bundle, null, false);

                    if (bundle != null) {
                        LUNMapping[] lunMappings =
                            bundle.getStoragePoolBundle ().getLunMapping();

                        // The map is rebuilt from the reloaded bundle. If the mapping is gone, the
                        // ref becomes null, which ends the loop and also prevents the exception
                        // below.
                        volumeRefLunMappingRefMap =
                            populateVolumeRefLunMappingRefMap (lunMappings);
                        lunMappingRef =
                            (LUNMappingRef) volumeRefLunMappingRefMap.get(volumeRefString);
                    }
                }
                
            }
        } // while loop

        ErrorDescriptor errorDesc = new ErrorDescriptor (
            OZErrorCode.getErrorCode ("error.delete.mapping", returnCodeValue));
        errorDesc.setMsg (message);
        
        // An exception is thrown only when the last code was not 1 and the mapping still exists.
        // The reason key uses the same prefix plus (ERROR_CODE_MIN + code) scheme as create and
        // modify.
        if (returnCodeValue != 1 && lunMappingRef != null) {
            throw new ConfigMgmtException (ErrorDescriptor.ERROR_REASON_PREFIX +
                (OZErrorCode.ERROR_CODE_MIN + returnCodeValue), message);
        }
        
        // Returned so that delete looks up later items against the possibly rebuilt map.
        return volumeRefLunMappingRefMap;
    }
    

     /**
      * For the specified volume, clears the persistent registrations
      */
    private int clearPersistentRegistrations (MethodCallStatus mcs,
                                              String volumeWwn,
                                              AbstractVolRef volumeRef,
                                              CommandProcessor command)
        throws ConfigMgmtException {
        
        // The method name labels the error and verbose traces below.
        final String METHOD_NAME = "clearPersistentRegistrations";

        PersistentRegistrationList prl = new PersistentRegistrationList ();
        // Command 129 fills prl with the volume's persistent registrations and a return code.
        command.execute (129, volumeRef, prl, true);

        // A lookup result other than 1 adds an invalid-mapping descriptor and is returned as is,
        // so delete skips the unmap.
        int rc = prl.getReturnCode ().getValue ();
        if (rc != 1) {
            Trace.error (this, METHOD_NAME,
                "getPersistentRegistrationsForVolume() failure: " + rc);
            ErrorDescriptor errorDesc = new ErrorDescriptor (
                ErrorCode.ERROR_DELETE_MAPPING_INVALID_MAPPING);
            errorDesc.setMsg ("Unable to lookup persistent registrations.");
            errorDesc.setI18nParams (new String[] { volumeWwn });
            mcs.addErrorDescriptor (errorDesc);
        }
        else if (prl != null
                && prl.getPersistentRegistration ().length > 0) {

            // The clear request takes a list of volume refs; here it holds only the one volume.
            AbstractVolRefList avrl = new AbstractVolRefList ();
            AbstractVolRef[] avr = new AbstractVolRef[1];
            avr[0] = volumeRef;

            avrl.setAbstractVolRef (avr);
            ReturnCode returnCode = new ReturnCode ();

            // Command 130 clears the registrations for the listed volume; its result replaces rc.
            command.execute (130, avrl, returnCode, true);
            
            rc = returnCode.getValue ();

            if (rc != 1) {
                Trace.error (this, METHOD_NAME,
                    "clearPersistentRegistration() failure: " + rc);

                ErrorDescriptor errorDesc = new ErrorDescriptor (
                    ErrorCode.ERROR_DELETE_MAPPING_INVALID_MAPPING);
                errorDesc.setMsg (
                    "Unable to clear persistent registrations.");
                errorDesc.setI18nParams (new String[] { volumeWwn });
                mcs.addErrorDescriptor (errorDesc);
            }
            else {
                Trace.verbose (this, METHOD_NAME,
                    "Persistent registrations cleared for " + volumeWwn);
            }
        }
        else {
            // No registrations means rc stays 1 from the lookup, and the caller proceeds to unmap.
            Trace.verbose (this, METHOD_NAME, "No persistent registrations found.");
        }

        return rc;
    }
    
    /**
     * Maps each mapping's raw volume ref token string to its mapping ref. A null array yields an
     * empty map, and when a volume has several mappings, the last one in the array wins.
     */
    private Map populateVolumeRefLunMappingRefMap (LUNMapping[] lunMappings) {
        Map volumeRefLunMappingRefMap = new HashMap ();
        int length = (lunMappings == null) ? 0 : lunMappings.length;

        for (int i = 0; i < length; i++) {
            volumeRefLunMappingRefMap.put (
                Convert.bytesToStringRaw (
                    lunMappings[i].getVolumeRef ().getRefToken ()),
                        lunMappings[i].getLunMappingRef ());
        }

        return volumeRefLunMappingRefMap;
    }

    /**
     * Linear search returning the first mapping whose volume ref token matches, or null when none
     * does or the array is null. Unlike the map builder above, which keeps the last match, this
     * keeps the first.
     */
    private LUNMapping getLunMappingForVolume (String volumeRefString,
        LUNMapping[] lunMappings) {

        int length = (lunMappings == null) ? 0 : lunMappings.length;
        
        for (int i = 0; i < length; i++) {
            if (volumeRefString.equals (
                Convert.bytesToStringRaw (
                    lunMappings[i].getVolumeRef ().getRefToken ()))) {
                return lunMappings[i];
            }
        }

        return null;
    }
    
    /**
     * Builds a CommandProcessor for the array and converts RPCError and IOException into
     * ConfigMgmtException with the RPC or communication error keys, keeping the original cause.
     */
    private CommandProcessor getCommandProcessor (String arrayWwn)
        throws ConfigMgmtException {

        final String METHOD_NAME = "getCommandProcessor";
        Trace.methodBegin (this, METHOD_NAME);

        try {
            return new CommandProcessor (arrayWwn);
        }
        catch (RPCError e) {
            Trace.error (this, METHOD_NAME, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                "RPCError trying to instantiate CommandProcessor.", e);
        } catch (IOException e) {
            Trace.error (this, METHOD_NAME, e);
            throw new ConfigMgmtException (
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    "IOException trying to instantiate CommandProcessor.", e);            
        }
    }
    
    /**
     * Get the maximum number of Mapping instances, we will support.
     * @return always 0.
     */
   
    public int getMaxObjects() {
        return 0;
    }

    /**
     * Get the current number of Mapping instances.
     * @return the current mapping item count.
     * @exception ConfigMgmtException Throws an exception if the operation
     * fails.
     */
   
    public int getItemCount() throws ConfigMgmtException {
        // Builds the full list through getItemList, so the count follows the current scope and
        // filter and costs a full listing each time.
        return getItemList ().size ();        
    }

    /**
     * Get all the available mapping instances.
     * @return List that contains the maps of the item object.
     * @exception ConfigMgmtException Throws an exception if the operation
     * fails.
     ***/
 
    public List getItemList() throws ConfigMgmtException {
        /*** from scope
           Volume  - listing host to which a volume is mapped to.
           Host    - listing of volumes mapped to a host.
           Host group - listing of volumes mapped to a host group.

         Mapping type
           Default Group
           Host
           Host Group
         ***/
        final String METHOD_NAME = "getItemList";
        Trace.methodBegin (this, METHOD_NAME);
        
        // Must come before the attribute reads below; with no scope it throws here instead of
        // failing on a null scope.
        String arrayWwn = getArrayWwnFromScope();
  
        // Volume scope can not co exist with Host or HostGroup scope
        String volumeScopeKey = (String) scope.getAttribute ("volume");
        String hostScopeKey = (String) scope.getAttribute ("host");
        String hostGroupScopeKey =
            (String) scope.getAttribute ("hostGroup");
        
        // At most one of the three scope attributes may be set. Example: setting both "volume" and
        // "host" gives invalid.scope.set; setting only "hostGroup" passes.
        if ((volumeScopeKey != null && hostScopeKey != null &&
                hostGroupScopeKey != null) ||
            (volumeScopeKey != null && hostScopeKey != null) ||
            (volumeScopeKey != null && hostGroupScopeKey != null) ||
            (hostScopeKey != null && hostGroupScopeKey != null)) {
            throw new ConfigMgmtException ("invalid.scope.set",
                "Invalid scope set for listing of the mappings.");
        }
        
        ObjectBundleManager manager = ObjectBundleManager.getInstance ();
        ObjectBundle bundle = manager.getObjectBundle (arrayWwn);

        // With no attribute set, every mapping on the array is listed; this early return skips the
        // count trace below.
        if ((volumeScopeKey == null) &&
            (hostScopeKey == null) &&
            (hostGroupScopeKey == null)) {
                return populateAllMappings (manager, bundle, arrayWwn);
        }
        
        List mappings = new ArrayList ();
        
        // Exactly one attribute is set here, so only one branch runs and its list is returned.
        if (volumeScopeKey != null) {
            mappings = populateVolumeMappings (manager, bundle, arrayWwn,
                volumeScopeKey);
        }
        else if(hostScopeKey != null) {
            mappings = populateHostMappings (manager, bundle, arrayWwn,
                hostScopeKey);
        }
        else if(hostGroupScopeKey != null) {
            mappings = populateHostGroupMappings (manager, bundle, arrayWwn,
                hostGroupScopeKey);
        }

        Trace.verbose (this, METHOD_NAME, "Number of items in the list = " +
            mappings.size ());
        return mappings;
    }

    /**
     * Lists every LUN mapping on the array as one row each. It resolves the target host or host
     * group and the volume through ref-keyed lookup maps, and drops mappings whose target or
     * volume cannot be resolved.
     */
    private List populateAllMappings ( ObjectBundleManager manager,
                                       ObjectBundle bundle,
                                       String arrayWwn )
                                       throws ConfigMgmtException {
        Trace.methodBegin (this, "populateAllMappings");        
        List allMappings = new ArrayList ();
        
        LUNMapping[] lunMappings = bundle.getStoragePoolBundle ().getLunMapping ();
        int lunMappingCount = (lunMappings != null) ? lunMappings.length : 0;

        // No mappings means none of the lookup maps below are built.
        if (lunMappingCount == 0) {
            return allMappings;
        }
         
        LUNMapping lunMapping = null;
        int lunMappingType = -1;
        Volume volume = null;
        SnapshotVolume snapshotVolume = null;
        Mapping mapping = null;
        String volumeName = null;
        String volumeWwn = null;
        boolean addMapping = false;
        int mappingType = -1;        
        String mappedVia = null;
        String hostName = null;
        String hostGroupName = null;
        zaltevo.versioned.symbol.Host host = null;
        Cluster hostGroup = null;
        int volumeType = -1;

        // create mappings
        HashMap volumeMap = new HashMap ();
        // Lookups keyed by raw ref token strings, so each mapping's refs resolve with one map
        // access instead of a scan.
        populateVolumeRefVolumeMap (bundle.getVolume (), volumeMap);
        HashMap snapshotVolumeMap = new HashMap ();            
        populateSnapshotVolumeRefSnapshotVolumeMap (
            bundle.getHighLevelVolBundle().getSnapshotVol(), snapshotVolumeMap);
        Map hostMap = populateHostRefHostMap (
            bundle.getStoragePoolBundle().getHost());
        Map hostGroupMap = populateHostGroupRefHostGroupMap (
            bundle.getStoragePoolBundle().getCluster());
        // Lookup for volumes that appear only in the ghost volume bundle, built by the
        // ManageVolumes helper.
        Map missingVolumeMap =
            ManageVolumes.populateGhostVolumeRefVolumeMap (
                bundle.getGhostVolBundle().getGhostVol());
        
        for (int i = 0; i < lunMappingCount; i++) {
            lunMapping = lunMappings[i];
            // addMapping and the names are reset for every mapping. A type handled by none of the
            // branches below leaves addMapping false, and that mapping is skipped.
            lunMappingType = lunMapping.getType ().getValue ();
            addMapping = false;
            hostName = null;
            hostGroupName = null;
            
            // The default-group case (type 8) is always kept and becomes mapping type 1000 with no
            // host or host group name.
            if (lunMappingType == 8) { // default group
                addMapping = true;
                mappingType = 1000;
                mappedVia = "mapped.via.default.group";
            }
            else if (lunMappingType == 3) { // host

                mappingType = 1002;
                mappedVia = "mapped.via.host";
                // The mapping's map ref is looked up among hosts; an unknown host or one with no
                // label drops the mapping.
                host = (zaltevo.versioned.symbol.Host) hostMap.get (
                    Convert.bytesToStringRaw (
                        lunMapping.getMapRef ().getRefToken ()));
                    
                // skip hosts without a label
                if (host != null && host.getLabel ().getValue () != null) {
                    addMapping = true;
                    hostName = UnicodeTranslator.getString(
                        host.getLabel().getValue());
                }
                else {
                    addMapping = false;
                }
            }
            else if (lunMappingType == 4) { // host group
                    
                mappingType = 1002;                    
                mappedVia = "mapped.via.host.group";
                // Host group mappings resolve the same way through the cluster map, become type
                // 1002, and need a labelled group.
                hostGroup = (Cluster) hostGroupMap.get (
                    Convert.bytesToStringRaw (
                        lunMapping.getMapRef ().getRefToken ()));

                if (hostGroup != null &&
                    hostGroup.getLabel ().getValue () != null) {
                    addMapping = true;
                    hostGroupName = UnicodeTranslator.getString (
                        hostGroup.getLabel().getValue());
                }
                else {
                    addMapping = false;
                }
            } // lun mapping type host group

            if (addMapping) {
                // Volume resolution order: a standard volume (volume type 100), then a snapshot
                // volume (101), then a ghost volume (100). A mapping matching none of them is
                // dropped.
                volume = (Volume) volumeMap.get (Convert.bytesToStringRaw (
                    lunMapping.getVolumeRef ().getRefToken ()));

                if (volume != null) {
                    volumeName = (volume.getLabel ().getValue () != null)
                        ? UnicodeTranslator.getString (
                            volume.getLabel ().getValue ())
                        : "";
                    volumeWwn = Convert.bytesToString (
                        volume.getWorldWideName ());
                    volumeType = 100;
                }
                else {
                    snapshotVolume =
                        (SnapshotVolume) snapshotVolumeMap.get (
                            Convert.bytesToStringRaw (
                                lunMapping.getVolumeRef().getRefToken()));
                    if (snapshotVolume != null) {
                        volumeName =
                            (snapshotVolume.getLabel ().getValue () != null)
                                ? UnicodeTranslator.getString (
                                    snapshotVolume.getLabel ().getValue ())
                                : "";
                        volumeWwn = Convert.bytesToString (
                            snapshotVolume.getWorldWideName());
                        volumeType = 101;
                    }
                    else {
                        Trace.verbose (this, "populateAllMappings", "volume is missing.");
                        GhostVolume gv =
                            (GhostVolume) missingVolumeMap.get (
                                Convert.bytesToString (
                                    lunMapping.getVolumeRef().getRefToken()));
                        if (gv != null) {                        
                            // Chained assignment: a ghost volume shows its WWN string as both its
                            // name and its WWN.
                            volumeName =
                                volumeWwn = Convert.bytesToString (
                                gv.getWorldWideName());
                            volumeType = 100;                        
                        }
                        else {
                            addMapping = false;
                        }
                    }
                }
                
                //Now check if we have to filter out the list ..
                if (addMapping &&
                    (filter == null ||
                    (!filter.isEmpty() &&
                       filter.getSearchField().equals("mappingType")) &&
                       filter.getSearchString().equals("" + mappingType)
                    )
                   ) {
                    // Rows built here carry no host port name or WWN; only the per-volume listing
                    // fills those.
                    mapping = populateMapping (volumeName, hostGroupName,
                        hostName, null, null, lunMapping.getLun (),
                        mappedVia, mappingType, arrayWwn, volumeWwn,
                        volumeType);
                    
                    allMappings.add (mapping);
                }
            }
        }
        
        return allMappings;
    }
    
    /**
     * Lists the rows for one volume named in the volume scope key: one per host port that sees the
     * volume's mapping, or one summary row when no port matches.
     */
    private List populateVolumeMappings ( ObjectBundleManager manager,
                                          ObjectBundle bundle,
                                          String arrayWwn,
                                          String volumeScopeKey )
                                          throws ConfigMgmtException {
        Trace.methodBegin (this, "populateVolumeMappings");
        
        // get volume/snapshot volume
        String volumeRefString = null;
        String volumeName = "";
        int volumeType = -1;

        // The scope value is a key string; only its volume WWN entry is used.
        Map keyMap = Convert.keyAsStringToMap (volumeScopeKey);
        
        String volumeWwn = (String) keyMap.get (KeyMap.VOLUME_WWN);
        // Standard volumes are tried first and snapshot volumes second; a WWN matching neither
        // throws volume.lookup.error.
        Volume volume = getVolumeForWwn (bundle.getVolume (),
            volumeWwn);
        
        if (volume != null) {
            volumeRefString = Convert.bytesToStringRaw (
                volume.getVolumeRef ().getRefToken ());
            if (volume.getLabel ().getValue () != null) {
                volumeName = UnicodeTranslator.getString
                    (volume.getLabel ().getValue ());
            }
            volumeType = 100;
        }
        else {
            SnapshotVolume snapshotVolume = getSnapshotVolumeForWwn (
                bundle.getHighLevelVolBundle().getSnapshotVol(), volumeWwn);
            if (snapshotVolume == null) {
                throw new ConfigMgmtException ("volume.lookup.error",
                    "Unable to lookup volume with wwn = " + volumeWwn);
            }
            
            volumeRefString = Convert.bytesToStringRaw (
                snapshotVolume.getSnapshotRef ().getRefToken ());
            if (snapshotVolume.getLabel ().getValue () != null) {
                volumeName = UnicodeTranslator.getString (
                    snapshotVolume.getLabel ().getValue ());            
            }
            volumeType = 101;                
        }        

        List volumeMappings = new ArrayList ();
        LUNMapping lunMapping = null;
        LUNMapping[] lunMappings =
            bundle.getStoragePoolBundle ().getLunMapping ();
        int lunMappingCount = (lunMappings != null) ? lunMappings.length : 0;

        // Only the first mapping for this volume ref is used; any later mapping of the same volume
        // is not examined.
        for (int i = 0; i < lunMappingCount; i++) {
            if (volumeRefString.equals (Convert.bytesToStringRaw (
                lunMappings[i].getVolumeRef ().getRefToken ()))) {
                lunMapping = lunMappings[i];
                break;
            }
        }

        // An unmapped volume yields an empty list instead of an exception.
        if (lunMapping == null) {
            return volumeMappings;        
        }

        int lunMappingType = lunMapping.getType ().getValue ();
        int lun = lunMapping.getLun ();
        String mapRefString = Convert.bytesToStringRaw (
            lunMapping.getMapRef ().getRefToken ());
        zaltevo.versioned.symbol.HostPort hostPort = null;
        zaltevo.versioned.symbol.Host host = null;
        Cluster hostGroup = null;
        String hostPortName = null;
        String hostPortWwn = null;
        String hostName = null;
        Mapping mapping = null;
        String hostRefString = null;
        String hostGroupRefString = null;

        // inherited mapping, first find out if there is host port
        // which is SA controlled and is mapped to the default group
        zaltevo.versioned.symbol.HostPort[] hostPorts =
            bundle.getStoragePoolBundle ().getHostPort ();
        int hostPortCount = (hostPorts != null) ? hostPorts.length : 0;
        zaltevo.versioned.symbol.Host[] hosts =
            bundle.getStoragePoolBundle ().getHost ();
        Cluster[] hostGroups =
            bundle.getStoragePoolBundle ().getCluster ();
        // Ref-keyed lookups for hosts and host groups, so each port's host and the host's group
        // resolve in one access.
        Map hostMap = populateMapOfHosts (hosts);
        Map hostGroupMap = populateMapOfHostGroups (hostGroups);
            
        for (int i = 0; i < hostPortCount; i++) {
            hostPort = hostPorts[i];
            hostPortName = (hostPort.getLabel ().getValue () != null)
                ? UnicodeTranslator.getString (hostPort.getLabel ().getValue ())
                : "";                     
            hostPortWwn =
                Convert.bytesToString (hostPort.getHostPortName ().getValue ());

            // A port under SA control only reports the volume when the mapping is of the
            // default-group type (8) and the port's host is also SA-controlled. The host group
            // name is filled only when that group is SA-controlled too.
            if (hostPort.getIsSAControlled ()) {
                if (lunMappingType == 8) {
                    host =
                        (zaltevo.versioned.symbol.Host) hostMap.get (
                            Convert.bytesToStringRaw (
                                hostPort.getHostRef ().getRefToken ()));                        

                    if (host != null && host.getIsSAControlled ()) {
                        hostName = (host.getLabel ().getValue () != null)
                            ? UnicodeTranslator.getString (
                                host.getLabel ().getValue ())
                            : "";                     
                        hostGroup = (Cluster) hostGroupMap.get (
                            Convert.bytesToStringRaw (
                                host.getClusterRef ().getRefToken ()));
                            
                        String hostGroupName = null;
                        if (hostGroup != null && hostGroup.getIsSAControlled ()) {
                            hostGroupName = (hostGroup.getLabel ().getValue () != null) 
                                ? UnicodeTranslator.getString (
                                    hostGroup.getLabel ().getValue ())
                                : "";
                        }
                            
                        mapping = populateMapping (volumeName, hostGroupName,
                            hostName, hostPortName, hostPortWwn, lun,
                            "mapped.via.default.group",
                            1000, arrayWwn, volumeWwn,
                            volumeType);
                        volumeMappings.add (mapping);
                    }
                }
            }
            else {
                // For other ports, a host-type mapping (3) counts only when the port's host ref
                // equals the mapping's map ref, and produces a mapped-via-host row of type 1002.
                if (lunMappingType == 3) {
                    hostRefString =
                        Convert.bytesToStringRaw (
                            hostPort.getHostRef ().getRefToken ());                        

                    if (hostRefString.equals (mapRefString)) {
                        host = (zaltevo.versioned.symbol.Host) hostMap.get(hostRefString);

                        if (host != null) {
                            hostName = (host.getLabel ().getValue () != null)
                                ? UnicodeTranslator.getString (
                                    host.getLabel ().getValue ())
                                : "";                     

                            mapping = populateMapping (volumeName, null,
                                hostName, hostPortName, hostPortWwn, lun,
                                "mapped.via.host", 1002,
                                arrayWwn, volumeWwn, volumeType);

                            volumeMappings.add (mapping);
                        }
                    }
                }
                else if (lunMappingType == 4) {
                    // A group-type mapping (4) counts when the group of the port's host equals the
                    // mapping's map ref. The row carries both the host and group names and needs
                    // the group to be found in the map.
                    host = (zaltevo.versioned.symbol.Host) hostMap.get (
                        Convert.bytesToStringRaw (
                            hostPort.getHostRef ().getRefToken ()));                        

                    if (host != null) {
                        hostGroupRefString =
                            Convert.bytesToStringRaw (
                                host.getClusterRef ().getRefToken ());                        

                        if (hostGroupRefString.equals (mapRefString)) {
                            hostName = (host.getLabel ().getValue () != null)
                                ? UnicodeTranslator.getString (
                                    host.getLabel ().getValue ())
                                : "";                     
                        
                            hostGroup = (Cluster) hostGroupMap.get (
                                Convert.bytesToStringRaw (
                                    host.getClusterRef ().getRefToken ()));                        

                            if (hostGroup != null) {
                                String hostGroupName =
                                    (hostGroup.getLabel ().getValue () != null)
                                        ? UnicodeTranslator.getString (
                                            hostGroup.getLabel ().getValue ())
                                        : "";                     
                                    
                                mapping = populateMapping (volumeName,
                                    hostGroupName, hostName, hostPortName,
                                    hostPortWwn, lun,
                                    "mapped.via.host.group",
                                    1002, arrayWwn, volumeWwn,
                                    volumeType);
                            
                                volumeMappings.add (mapping);
                            }                        
                        }
                    }
                }
            }
        }
    
        // When no port produced a row, a single row is built from the mapping itself. The helper
        // returns null, and nothing is added, when its host or group cannot be resolved or the
        // type is unhandled.
        if (volumeMappings.size () == 0) { // no initiators for the volume
            Mapping noInitiatorsVolumeMapping =
                populateNoInitiatorsVolumeMapping (volumeName, volumeWwn,
                    volumeType, arrayWwn, mapRefString, lun, lunMappingType,
                    hostMap, hostGroupMap);
            
            if (noInitiatorsVolumeMapping != null) {
                volumeMappings.add (noInitiatorsVolumeMapping);
            }
        }

        return volumeMappings;
    }
    
    /**
     * Maps each host group's raw cluster ref token string to the group. A null array gives an
     * empty map, and a repeated ref keeps the last group.
     */
    private Map populateMapOfHostGroups (Cluster[] clusters) {
        Map clusterMap = new HashMap ();            
        int length = (clusters == null) ? 0 : clusters.length;
        
        for (int i = 0; i < length; i++) {
            clusterMap.put (
                Convert.bytesToStringRaw (clusters[i].getClusterRef ().getRefToken ()),
                    clusters[i]);
        }

        return clusterMap;
    }

    /**
     * Maps each host's raw host ref token string to the host. A null array gives an empty map, and
     * a repeated ref keeps the last host.
     */
    private Map populateMapOfHosts (zaltevo.versioned.symbol.Host[] hosts) {
        Map hostMap = new HashMap ();                
        int length = (hosts == null) ? 0 : hosts.length;
        
        for (int i = 0; i < length; i++) {
            hostMap.put (
                Convert.bytesToStringRaw (hosts[i].getHostRef ().getRefToken ()),
                hosts[i]);
        }

        return hostMap;        
    }
    
    /**
     * Builds one listing row. The sort name and item type come from the group when its name is
     * non-empty (type "100"), otherwise from the host (type "101"). Example: group "G1" with host
     * "h1" sorts as "G1" with type "100"; a null or empty group name sorts under the host name.
     * The key map holds the array WWN, volume WWN and mapping type as a string, the entries delete
     * and populateVolumeReference later read.
     */
    private Mapping populateMapping (String volumeName, String hostGroupName,
        String hostName, String hostPortName, String hostPortWwn,
        int lun, String mappedVia, int mappingType, String arrayWwn,
        String volumeWwn, int volumeType) {

        Mapping mapping = new Mapping();
        mapping.setVolumeName (volumeName);
        mapping.setHostGroupName (hostGroupName);
        mapping.setHostName (hostName);

        // This is a workaround for showing the mapping objects
        // alphabetically.
        if (null != hostGroupName && !"".equals(hostGroupName)) {
            // It is a group
            mapping.setHostOrHostGroupName(hostGroupName);
            mapping.setObjectItemType(String.valueOf(100));
        } else {
            mapping.setHostOrHostGroupName(hostName);
            mapping.setObjectItemType(String.valueOf(101));
        }
        // end workaround
        mapping.setHostPortName (hostPortName); 
        mapping.setHostPortWwn (hostPortWwn);        
        mapping.setLun (lun);
        mapping.setMappingType (mappingType);
        mapping.setMappedVia (mappedVia);
        mapping.setVolumeType (volumeType);

        Map keys = new HashMap(3);
        
        keys.put (KeyMap.ARRAY, arrayWwn);
        keys.put (KeyMap.VOLUME_WWN, volumeWwn);
        // The type is stored as a decimal string because delete parses it back with
        // Integer.parseInt.
        keys.put (KeyMap.MAPPING_TYPE, mappingType + "");
        
        mapping.setKey(keys);
        
        return mapping;
    }
    
    /**
     * Builds the single row for a mapped volume that no host port reported, based only on the
     * mapping's type and map ref. Type 8 uses DEFAULT_GROUP_NAME as the group name, type 3 looks
     * up the host and its group, and type 4 looks up the group. It returns null for any other type
     * or when the host or group is not in the maps.
     */
    private Mapping populateNoInitiatorsVolumeMapping (String volumeName,
        String volumeWwn, int volumeType, String arrayWwn,
        String mapRefString, int lun, int lunMappingType, 
        Map hostMap, Map hostGroupMap) {              
        Trace.methodBegin (this, "populateNoInitiatorsVolumeMapping");
        Mapping mapping = null;
        
        if (lunMappingType == 8) {
            mapping = populateMapping (volumeName, DEFAULT_GROUP_NAME, null,
                null, null, lun, "mapped.via.default.group",
                1000, arrayWwn, volumeWwn, volumeType);
        }
        else if (lunMappingType == 3) {
            zaltevo.versioned.symbol.Host host =
                (zaltevo.versioned.symbol.Host) hostMap.get(mapRefString);
                
            if (host != null) {
                // The host's own group, if it is in the map, supplies the group name so the row
                // sorts under the group in populateMapping.
                Cluster hostGroup = (Cluster) hostGroupMap.get (
                    Convert.bytesToStringRaw (
                        host.getClusterRef ().getRefToken ()));
                        
                String hostGroupName = null;
                if (hostGroup != null) {
                    hostGroupName = (hostGroup.getLabel ().getValue () != null)
                        ? UnicodeTranslator.getString (
                            hostGroup.getLabel ().getValue ())
                        : "";
                }
                mapping = populateMapping (volumeName,
                    hostGroupName,
                    (host.getLabel ().getValue () != null)
                        ? UnicodeTranslator.getString (
                            host.getLabel ().getValue ())
                        : "",                        
                    null, null, lun, "mapped.via.host", 1002,
                    arrayWwn, volumeWwn, volumeType);
            }
        }
        else if (lunMappingType == 4) {
            Cluster hostGroup = (Cluster) hostGroupMap.get (mapRefString);
            
            if (hostGroup != null) {
                mapping = populateMapping (volumeName,
                    (hostGroup.getLabel ().getValue () != null)
                        ? UnicodeTranslator.getString (
                            hostGroup.getLabel ().getValue ())
                        : "",
                    null, null, null, lun, "mapped.via.host.group",
                    1002, arrayWwn, volumeWwn, volumeType);
            }                        
        }
            
        return mapping;
    }
    
    /**
     * Linear search comparing the given WWN string with each volume's WWN converted by
     * Convert.bytesToString. It returns the first match, or null for a null WWN, a null array or
     * no match.
     */
    private Volume getVolumeForWwn (
        Volume[] volumes, String volumeWwnString) throws ConfigMgmtException {
        Volume volume = null;
        
        if (volumeWwnString != null) {
            int size = (volumes == null) ? 0 : volumes.length;
            
            for (int i = 0; i < size; i++) {
                if (volumeWwnString.equals (
                    Convert.bytesToString (volumes[i].getWorldWideName ()))) {
                    volume = volumes[i];
                    break;
                }
            }
        }
        
        return volume;
    }

    /**
     * Same search over snapshot volumes: first match by converted WWN, or null for a null WWN, a
     * null array or no match.
     */
    private SnapshotVolume getSnapshotVolumeForWwn (
        SnapshotVolume[] snapshotVolumes,
        String snapshotVolumeWwnString) throws ConfigMgmtException {
        SnapshotVolume snapshotVolume = null;
        
        if (snapshotVolumeWwnString != null) {
            int size = (snapshotVolumes == null) ? 0 : snapshotVolumes.length;
            
            for (int i = 0; i < size; i++) {
                if (snapshotVolumeWwnString.equals (
                    Convert.bytesToString (
                        snapshotVolumes[i].getWorldWideName ()))) {
                    snapshotVolume = snapshotVolumes[i];
                    break;
                }
            }
        }
        
        return snapshotVolume;        
    }

    /**
     * Finds a host by comparing the name with each decoded label; the first match wins when labels
     * repeat. A null name or no match throws host.lookup.error, so callers never receive null.
     */
    private zaltevo.versioned.symbol.Host getHostForName (
        zaltevo.versioned.symbol.Host[] hosts, String hostName)
        throws ConfigMgmtException {
        zaltevo.versioned.symbol.Host host = null;
        
        if (hostName != null) {
            int size = (hosts == null) ? 0 : hosts.length;
            
            for (int i = 0; i < size; i++) {
                if (hostName.equals (UnicodeTranslator.getString (
                    hosts[i].getLabel().getValue()))) {
                    host = hosts[i];
                    break;
                }
            }
        }
        
        if (host == null) {
            throw new ConfigMgmtException ("host.lookup.error",
                "Unable to lookup host with name = " + hostName);
        }
        
        return host;
    }

    /**
     * Finds a host group by decoded label in the same way; the first match wins. A null name or no
     * match throws hostgroup.lookup.error.
     */
    private Cluster getHostGroupForName (Cluster[] hostGroups,
        String hostGroupName) throws ConfigMgmtException {
        Cluster hostGroup = null;
        
        if (hostGroupName != null) {
            int size = (hostGroups == null) ? 0 : hostGroups.length;
            
            for (int i = 0; i < size; i++) {
                if (hostGroupName.equals (UnicodeTranslator.getString (
                    hostGroups[i].getLabel().getValue()))) {
                    hostGroup = hostGroups[i];
                    break;
                }
            }
        }
        
        if (hostGroup == null) {
            throw new ConfigMgmtException ("hostgroup.lookup.error",
                "Unable to lookup host group with name = " + hostGroupName);
        }
        
        return hostGroup;
    }
    
    /**
     * Lists the mappings a named host sees: either default-group mappings only, or its own
     * mappings together with those of its host group.
     */
    private List populateHostMappings ( ObjectBundleManager manager,
                                        ObjectBundle bundle,
                                        String arrayWwn,
                                        String hostScopeKey )
                                        throws ConfigMgmtException {
        Map keyMap = Convert.keyAsStringToMap (hostScopeKey);
        
        // The host name comes from the scope key's "name" entry; an unknown name throws from
        // getHostForName.
        String hostName = (String) keyMap.get ("name");
        zaltevo.versioned.symbol.Host host = getHostForName (
            bundle.getStoragePoolBundle().getHost(), hostName);
        String hostRefString =
            Convert.bytesToStringRaw (host.getHostRef ().getRefToken ());
        // The host's group ref lets mappings made to the group be reported for this host as well.
        String hostGroupRefString =
            Convert.bytesToStringRaw (host.getClusterRef ().getRefToken ());
        
        List hostMappings = new ArrayList ();
        LUNMapping[] lunMappings = bundle.getStoragePoolBundle ().getLunMapping ();
        int lunMappingCount = (lunMappings != null) ? lunMappings.length : 0;
        
        // No mappings means an empty list, built before any lookup maps.
        if (lunMappingCount == 0) {
            return hostMappings;
        }
        
        LUNMapping lunMapping = null;
        int lunMappingType = -1;
        Volume volume = null;
        SnapshotVolume snapshotVolume = null;
        Mapping mapping = null;
        String volumeName = null;
        String volumeWwn = null;
        boolean addMapping = false;
        int mappingType = -1;
        String mappedVia = null;
        int volumeType = -1;

        // create mappings
        HashMap volumeMap = new HashMap ();
        populateVolumeRefVolumeMap (bundle.getVolume (), volumeMap);
        HashMap snapshotVolumeMap = new HashMap ();            
        populateSnapshotVolumeRefSnapshotVolumeMap (
            bundle.getHighLevelVolBundle().getSnapshotVol(), snapshotVolumeMap);
            
        for (int i = 0; i < lunMappingCount; i++) {
            lunMapping = lunMappings[i];
            lunMappingType = lunMapping.getType ().getValue ();
            addMapping = false;

            // an SA controlled host only gets default group mappings
            if (host.getIsSAControlled ()) {
                if (lunMappingType == 8) {
                    addMapping = true;
                    mappingType = 1000;
                    mappedVia = "mapped.via.default.group";
                }
            }
            else {
                // Otherwise a direct host mapping becomes type 1002, and a mapping to the host's
                // group becomes type 1001. Example: host H in group G; a G mapping on LUN 4 is
                // listed for H as 1001, mapped via host group.
                if (lunMappingType == 3
                    && hostRefString.equals (
                        Convert.bytesToStringRaw (
                            lunMappings[i].getMapRef ().getRefToken ()))) {

                    addMapping = true;
                    mappingType = 1002;
                    mappedVia = "mapped.via.host";
                }
                else if (lunMappingType == 4
                    && hostGroupRefString.equals (
                        Convert.bytesToStringRaw (
                            lunMappings[i].getMapRef ().getRefToken ()))) {
                    addMapping = true;                    
                    mappingType = 1001;
                    mappedVia = "mapped.via.host.group";
                }
            }
                
            if (addMapping) {
                volume = (Volume) volumeMap.get (Convert.bytesToStringRaw (
                    lunMapping.getVolumeRef ().getRefToken ()));

                // Volume names here are read without a null-label check, unlike in the
                // all-mappings listing.
                if (volume != null) {
                    volumeName = UnicodeTranslator.getString (
                        volume.getLabel ().getValue ());
                    volumeWwn = Convert.bytesToString (
                        volume.getWorldWideName ());
                        volumeType = 100;
                }
                else {
                    snapshotVolume =
                        (SnapshotVolume) snapshotVolumeMap.get (
                            Convert.bytesToStringRaw (
                                lunMapping.getVolumeRef().getRefToken()));
                    if (snapshotVolume != null) {
                        volumeName = UnicodeTranslator.getString (
                            snapshotVolume.getLabel ().getValue ());
                        volumeWwn = Convert.bytesToString (
                            snapshotVolume.getWorldWideName());
                        volumeType = 101;
                    }
                    else {
                        // A mapping whose volume ref matches neither a volume nor a snapshot
                        // volume is dropped; ghost volumes are not consulted here.
                        addMapping = false;
                    }
                }

                //Now check if we have to filter out the list ..
                if (addMapping &&
                    (filter == null ||
                         (!filter.isEmpty() && 
                          filter.getSearchField().equals("volumeName") &&
                              filter.getSearchString().equals(volumeName)) ||
                              (filter.getSearchField().equals("mappingType") &&
                                 filter.getSearchString().equals("" + mappingType))
                                 
                    )
                   ) {
                    // Rows carry the host name and no group name, so populateMapping sorts them
                    // under the host.
                    mapping = populateMapping (volumeName, null, hostName,
                        null, null, lunMapping.getLun (), mappedVia,
                        mappingType, arrayWwn, volumeWwn, volumeType);
                    hostMappings.add (mapping);
                }
            }
        }
        
        return hostMappings;
    }

    /**
     * Lists the mappings a named host group sees: default-group mappings only when the group is
     * SA-controlled, otherwise mappings made directly to the group.
     */
    private List populateHostGroupMappings ( ObjectBundleManager manager,
                                             ObjectBundle bundle,
                                             String arrayWwn,
                                             String hostGroupScopeKey )
                                             throws ConfigMgmtException {
        Map keyMap = Convert.keyAsStringToMap (hostGroupScopeKey);
            
        // The group name comes from the scope key's "name" entry; an unknown name throws from
        // getHostGroupForName.
        String hostGroupName = (String) keyMap.get ("name");
        Cluster hostGroup =
            getHostGroupForName (bundle.getStoragePoolBundle ().getCluster (),
                hostGroupName);
        String hostGroupRefString =
            Convert.bytesToStringRaw (hostGroup.getClusterRef ().getRefToken ());
        
        List hostGroupMappings = new ArrayList ();
        LUNMapping[] lunMappings =
            bundle.getStoragePoolBundle ().getLunMapping ();
        int lunMappingCount = (lunMappings != null) ? lunMappings.length : 0;
        
        if (lunMappingCount == 0) {
            return hostGroupMappings;
        }
        
        LUNMapping lunMapping = null;
        int lunMappingType = -1;
        Volume volume = null;
        SnapshotVolume snapshotVolume = null;
        Mapping mapping = null;
        String volumeName = null;
        String volumeWwn = null;
        boolean addMapping = false;
        int mappingType = -1;
        String mappedVia = null;
        int volumeType = -1;

        // create mappings
        HashMap volumeMap = new HashMap ();
        populateVolumeRefVolumeMap (bundle.getVolume (), volumeMap);
        HashMap snapshotVolumeMap = new HashMap ();            
        populateSnapshotVolumeRefSnapshotVolumeMap (
            bundle.getHighLevelVolBundle().getSnapshotVol(), snapshotVolumeMap);
            
        for (int i = 0; i < lunMappingCount; i++) {
            lunMapping = lunMappings[i];
            lunMappingType = lunMapping.getType ().getValue ();
            addMapping = false;
            
            // an SA controlled host group only gets default group mappings
            if (hostGroup.getIsSAControlled ()) {
                if (lunMappingType == 8) {
                    addMapping = true;
                    mappingType = 1000;
                    mappedVia = "mapped.via.default.group";
                }
            }
            else {
                // Otherwise only group-type mappings (4) whose map ref equals this group are
                // listed, as type 1002. Mappings made to individual member hosts are not included.
                if (lunMappingType == 4
                    && hostGroupRefString.equals (Convert.bytesToStringRaw (
                        lunMappings[i].getMapRef ().getRefToken ()))) {
                    addMapping = true;
                    mappingType = 1002;
                    mappedVia = "mapped.via.host.group";
                }
            }
                
            if (addMapping) {
                volume = (Volume) volumeMap.get (Convert.bytesToStringRaw (
                    lunMapping.getVolumeRef ().getRefToken ()));

                if (volume != null) {
                    volumeName = UnicodeTranslator.getString (
                        volume.getLabel ().getValue ());
                    volumeWwn = Convert.bytesToString (
                        volume.getWorldWideName ());
                    volumeType = 100;
                }
                else {
                    // As in the host listing, unresolved volumes are dropped and ghost volumes are
                    // not consulted.
                    snapshotVolume =
                        (SnapshotVolume) snapshotVolumeMap.get (
                            Convert.bytesToStringRaw (
                                lunMapping.getVolumeRef().getRefToken()));
                    if (snapshotVolume != null) {
                        volumeName = UnicodeTranslator.getString (
                            snapshotVolume.getLabel ().getValue ());
                        volumeWwn = Convert.bytesToString (
                            snapshotVolume.getWorldWideName());
                        volumeType = 101;
                    }
                    else {
                        addMapping = false;
                    }
                }

                //Now check if we have to filter out the list ..
                if (addMapping &&
                    (filter == null ||
                      (!filter.isEmpty() && 
                       filter.getSearchField().equals("volumeName") &&
                        filter.getSearchString().equals(volumeName)) ||
                        (filter.getSearchField().equals("mappingType") &&
                          filter.getSearchString().equals("" + mappingType))
                    )
                   ) {
                    // Rows carry the group name, so populateMapping sorts them under the group
                    // with item type "100".
                    mapping = populateMapping (volumeName, hostGroupName, null,
                        null, null, lunMapping.getLun (), mappedVia,
                        mappingType, arrayWwn, volumeWwn, volumeType);
                    hostGroupMappings.add (mapping);
                }
            }
        }
        
        return hostGroupMappings;
    }

    /**
     * Fills the caller's map with raw volume ref token strings mapped to volumes; a null array
     * adds nothing.
     */
    private void populateVolumeRefVolumeMap (Volume[] volumes,
        Map volumeMap) {
        int length = (volumes == null) ? 0 : volumes.length;
        
        for (int i = 0; i < length; i++) {
            volumeMap.put (
                Convert.bytesToStringRaw (volumes[i].getVolumeRef ().getRefToken ()),
                volumes[i]);
        }
    }

    /**
     * Fills the caller's map with raw snapshot ref token strings mapped to snapshot volumes; a
     * null array adds nothing.
     */
    private void populateSnapshotVolumeRefSnapshotVolumeMap (
        SnapshotVolume[] snapshotVolumes, Map snapshotVolumeMap) {
        int length = (snapshotVolumes == null) ? 0 : snapshotVolumes.length;
        
        for (int i = 0; i < length; i++) {
            snapshotVolumeMap.put (
                Convert.bytesToStringRaw (
                snapshotVolumes[i].getSnapshotRef ().getRefToken ()),
                snapshotVolumes[i]);
        }
    }
    
    /**
     * Maps each volume's WWN, converted with Convert.bytesToString, to the volume; delete uses
     * this to resolve the WWN strings found in row keys.
     */
    private Map populateVolumeWwnVolumeMap (Volume[] volumes) {
        Map volumeMap = new HashMap ();        
        int length = (volumes == null) ? 0 : volumes.length;
        
        for (int i = 0; i < length; i++) {
            volumeMap.put (
                Convert.bytesToString (volumes[i].getWorldWideName ()),
                volumes[i]);
        }

        return volumeMap;
    }

    /**
     * Maps each snapshot volume's converted WWN to the snapshot volume, for the same lookups in
     * delete.
     */
    private Map populateSnapshotVolumeWwnSnapshotVolumeMap (
        SnapshotVolume[] snapshotVolumes) {
        Map snapshotVolumeMap = new HashMap ();                    
        int length = (snapshotVolumes == null) ? 0 : snapshotVolumes.length;
        
        for (int i = 0; i < length; i++) {
            snapshotVolumeMap.put (
                Convert.bytesToString (snapshotVolumes[i].getWorldWideName ()),                                
                snapshotVolumes[i]);
        }

        return snapshotVolumeMap;
    }
    
    /**
     * Maps raw host ref token strings to hosts; the all-mappings listing resolves host-type
     * mappings through it.
     */
    private Map populateHostRefHostMap (
        zaltevo.versioned.symbol.Host[] hosts) {
        Map hostRefHostMap = new HashMap ();                    
        int length = (hosts == null) ? 0 : hosts.length;

        for (int i = 0; i < length; i++) {
            hostRefHostMap.put (
                Convert.bytesToStringRaw (
                    hosts[i].getHostRef ().getRefToken ()), hosts[i]);
        }

        return hostRefHostMap;
    }
    /**
     * Maps raw cluster ref token strings to host groups; the all-mappings listing resolves
     * group-type mappings through it.
     */
    private Map populateHostGroupRefHostGroupMap (
        Cluster[] hostGroups) {
        Map hostGroupRefHostMap = new HashMap ();                            
        int length = (hostGroups == null) ? 0 : hostGroups.length;

        for (int i = 0; i < length; i++) {
            hostGroupRefHostMap.put (
                Convert.bytesToStringRaw (
                    hostGroups[i].getClusterRef ().getRefToken ()), hostGroups[i]);
        }

        return hostGroupRefHostMap;
    }


    
    /**    
     * Initializes this object.
     * @param context ConfigContext
     * @param scope Scope object
     * @param filter SearchFilter object
     */
    
    public void init (ConfigContext context, Scope scope,
        SearchFilter filter) {
        // No argument is checked here, so a null scope only surfaces when a later call needs the
        // array key.
        this.context = context;
        this.scope = scope;
        this.filter = filter;
    }

   
    /**     
     * Modify the volume to change host/host groups mapping. Changing host or
     * host group mapping may result in a change from share volume mapping to
     * dedicated volume mapping or vice versa.
     * @param key The key that uniquely identifies the existing Mapping
     * object.
     * @param props The Properties that gives the new values of the
     * Mapping. The following properties can be changed with this call:
     *                <ul>  <li>hostOrHostGroupKey - String representing the
     *                         key of the Host or a Host Group the volume
     *                          will be mapped to.
     *                </ul>.
     * The props argument must not be null. If no change in mapping is
     * desired, then to reassign the lun number, you must delete/create.
     * @exception ConfigMgmtException Throws an exception if the operation
     * fails.
     */
    
    public void modify (Object key, Properties props)
        throws ConfigMgmtException {

        final String METHOD_NAME = "modify";
        Trace.methodBegin (this, METHOD_NAME);

        // The properties may still lack the host key; a null key then makes the default group the
        // new target.
        if (key == null || props == null) {
            throw new ConfigMgmtException (
                "incorrect.method.parameter",
                "Must supply non-null key and Properties object for modify.");
        }
        
        String arrayWwn = getArrayWwnFromScope();
        
        ObjectBundleManager manager = ObjectBundleManager.getInstance ();
        ObjectBundle bundle = manager.getObjectBundle (arrayWwn);

        // Mapping object properties
        String mapKeyAsString =
            (String) props.get (ModifyProps.HOST_OR_HOST_GROUP_KEY);

        // Gathers the names logged by every outcome below.
        Map loggerHelperMap = new HashMap(5);
        
        // find Symbol Ref
        SYMbolRef mapRef = populateMapReference(mapKeyAsString, bundle, 
                                                loggerHelperMap);
        // find Volume Ref
        AbstractVolRef volumeRef = populateVolumeReference(key, bundle,
                                                           loggerHelperMap);

        // if no such mapping, error out        
        LUNMapping lunMapping = getLunMappingForVolume (
            Convert.bytesToStringRaw (volumeRef.getRefToken ()),
            bundle.getStoragePoolBundle ().getLunMapping ());
        
        // Found by the volume's raw ref token, taking the first mapping for that volume; a volume
        // with no mapping cannot be re-targeted.
        if (lunMapping == null) {
            LogAPI.staticLog (
                "MAPPING_MODIFY_ERROR",
                new String[] {
                    arrayWwn,
                    (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),
                    (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                }, new String[] {});
            
            throw new ConfigMgmtException ("modify.nonexistent.mapping.error",
                "Can not modify nonexistent mapping.");
        }
        
        // no need to modify ...
        if (Convert.bytesToStringRaw (mapRef.getRefToken ()).equals (
            Convert.bytesToStringRaw (lunMapping.getMapRef ().getRefToken ()))) {
            return;
        }
        
        int lun = -1;
        int oldLun = lunMapping.getLun ();
        // The free LUNs are computed for the new target, so the chosen LUN does not clash with
        // mappings that target already sees.
        List availableLuns = getAvailableLuns (mapKeyAsString);

        if (availableLuns.size () == 0) {
            LogAPI.staticLog (
                "MAPPING_MODIFY_ERROR_NO_LUN",
                new String[] {
                    arrayWwn,
                    (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),
                    (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                }, new String[] {});
            
            throw new ConfigMgmtException ("error.no.lun.available",
                "No available lun number for mapping creation.");
        }

        // keep the old lun if it is still available
        if (availableLuns.contains (new Integer (oldLun))) {
            lun = oldLun;
        }
        else {
            lun = ((Integer) availableLuns.get (0)).intValue ();
        }
        
        LUNMappingUpdateDescriptor descriptor = null;
        descriptor = getLUNMappingUpdateDescriptor (
            lunMapping.getLunMappingRef (), mapRef, lun);
        // Monitoring is stopped before the update; the finally block reloads the bundle on every
        // outcome.
        manager.stopMonitoringThread (arrayWwn);

        ReturnCode returnCode = new ReturnCode ();        
        int returnCodeInt = -1;

        try {
            CommandProcessor command = new CommandProcessor (arrayWwn);
            // Sends command 81 with the update descriptor; the array's result is written into
            // returnCode.
            command.execute (81, descriptor, returnCode, true);
        }
        catch (RPCError rpce) {
            Trace.error (this, METHOD_NAME, rpce);
            LogAPI.staticLog (
                "MAPPING_MODIFY_ERROR",
                new String[] {
                    arrayWwn,
                    (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),                    
                    (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                }, new String[] {});
            
            throw new ConfigMgmtException ("error.rpc",
                "RPCError exception trying to modify mapping.", rpce);
        }
        catch (IOException ioe) {
            Trace.error (this, METHOD_NAME, ioe);
            LogAPI.staticLog (
                "MAPPING_MODIFY_ERROR",
                new String[] {
                    arrayWwn,
                    (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),                    
                    (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                }, new String[] {});
            
            throw new ConfigMgmtException (
                "error.communication",
                    "IOException trying to modify maping.");
        }
        finally {
            manager.forceBundleReload (arrayWwn);
        }
        
        if (returnCode != null) {
            // Return code 1 is success; any other code is logged and thrown with the same
            // reason-key scheme as create.
            returnCodeInt = returnCode.getValue ();

            if (returnCodeInt != 1) { // error
                String message =
                    "Mapping modification failed with the error code: " +
                        returnCodeInt;
                Trace.verbose (this, METHOD_NAME, message);
                LogAPI.staticLog (
                    "MAPPING_MODIFY_ERROR",
                    new String[] {
                        arrayWwn,
                        (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),                    
                        (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                    }, new String[] {});
                
                throw new ConfigMgmtException (ErrorDescriptor.ERROR_REASON_PREFIX +
                    (OZErrorCode.ERROR_CODE_MIN + returnCodeInt), message);
            }
            
            LogAPI.staticLog (
                "MAPPING_MODIFY_SUCCESS",
                new String[] {
                    arrayWwn,
                    (String) loggerHelperMap.get(MAPPING_VOLUME_NAME),                    
                    (String) loggerHelperMap.get(MAPPING_OBJECT_NAME)
                }, new String[] {});

            Trace.verbose (this, METHOD_NAME,
                "Mapping successfully created.");
        }
        
    }
    
    /**
     * Packs the existing mapping ref, the new target ref and the chosen LUN into the descriptor
     * that modify sends with command 81.
     */
    private LUNMappingUpdateDescriptor getLUNMappingUpdateDescriptor (
        LUNMappingRef lunMappingRef, SYMbolRef mapRef, int lun) {

        LUNMappingUpdateDescriptor descriptor =
            new LUNMappingUpdateDescriptor ();

        descriptor.setLunMappingRef (lunMappingRef);
        descriptor.setMapRef (mapRef);
        descriptor.setLun (lun);

        return descriptor;
    }

    /**
     * Get the lun numbers still available for a mapping.
     * @param keyAsString String which represents the unique
     *  key of a host or host group, or null for the default group.
     * @return List of Integers from 0 to 255 that are not used by the
     *  mappings visible to the given host, host group or default group.
     * @exception ConfigMgmtException Throws an exception if the operation
     *  fails.     
     */
    
    public List getAvailableLuns (String keyAsString)
        throws ConfigMgmtException { 
        final String METHOD_NAME = "getAvailableLuns";
        Trace.methodBegin (this, METHOD_NAME);

        String arrayWwn = getArrayWwnFromScope();
	    
        ObjectBundleManager manager = ObjectBundleManager.getInstance ();
        ObjectBundle bundle = manager.getObjectBundle (arrayWwn);

        SYMbolRef mapRef = null;
        String mapRefString = null;
        List hostsInHostGroup = new ArrayList ();
        String parentHostGroupRefString = null;
        
        // A null key means the default group, so mapRefString stays null and only default-group
        // mappings are counted below.
        if (keyAsString != null) {
            Map keyMap = Convert.keyAsStringToMap (keyAsString);
            int mapType = Integer.parseInt ((String) keyMap.get ("objectType"));
            String mapName = null;
            
            // For a host key, both the host's ref and its group's ref are kept, so LUNs used by
            // the group's mappings count as taken for the host.
            if (mapType == 101) { // host
                mapName = (String) keyMap.get ("name");
                zaltevo.versioned.symbol.Host host = getHostForName (
                    bundle.getStoragePoolBundle ().getHost (), mapName);
                mapRef = host.getHostRef();
                mapRefString = Convert.bytesToStringRaw (mapRef.getRefToken ());
                parentHostGroupRefString = Convert.bytesToStringRaw (
                    host.getClusterRef ().getRefToken ());
            }
            else if (mapType == 100) { // host group
                mapName = (String) keyMap.get ("name");
                mapRef = getHostGroupForName (
                    bundle.getStoragePoolBundle ().getCluster (), mapName).getClusterRef();
                mapRefString = Convert.bytesToStringRaw (mapRef.getRefToken ());

                // collect all hosts in this host group
                // get all hosts in array
                zaltevo.versioned.symbol.Host[] hosts =
                    bundle.getStoragePoolBundle ().getHost ();

                String hostGroupRefString = null;
                int hostCount = (hosts != null) ? hosts.length : 0;

                // For a host group key, the refs of all member hosts are collected, so LUNs mapped
                // directly to any member count as taken for the group.
                for (int i = 0; i < hostCount; i++) {
                    hostGroupRefString = Convert.bytesToStringRaw (
                        hosts[i].getClusterRef ().getRefToken ());

                    // append
                    if (mapRefString.equals (hostGroupRefString)) {
                        hostsInHostGroup.add (Convert.bytesToStringRaw (
                            hosts[i].getHostRef ().getRefToken ()));
                    }
                }
            }
            else {
                // Any objectType other than 100 or 101 is rejected.
                throw new ConfigMgmtException (
                    "incorrect.method.parameter",
                    "Invalid key passed.");
            }
        }

        // Candidates start as 0 through MAX_NUMBER_OF_MAPPINGS - 1 in ascending order, so the
        // first remaining entry is the lowest free LUN.
        List availableLuns = new ArrayList ();
        
        for (int i = 0; i < ManageMappings.MAX_NUMBER_OF_MAPPINGS; i++) {
            availableLuns.add (new Integer (i));
        }

        LUNMapping[] lunMappings =
            bundle.getStoragePoolBundle ().getLunMapping ();
        int lunMappingCount = (lunMappings != null) ? lunMappings.length : 0;
        int lunMappingType = -1;
        String lunMappingMapRefString = null;
        
        for (int i = 0; i < lunMappingCount; i++) {
            lunMappingType = lunMappings[i].getType ().getValue ();
            lunMappingMapRefString =
                Convert.bytesToStringRaw (lunMappings[i].getMapRef ().getRefToken ());            
            
            // A mapping's LUN counts as taken when it is visible to the target: default-group
            // mappings for a null key; group mappings to the target itself or to a host's parent
            // group; host mappings to the target or to a member host. Example: host H in group G,
            // with G on LUN 0 and H on LUN 1, leaves 2..255.
            if ((mapRefString == null &&
                lunMappingType == 8)
                ||
                (mapRefString != null &&
                    ((lunMappingType == 4
                        && (mapRefString.equals (lunMappingMapRefString)
                            // inherited mapping to host from host group
                            || lunMappingMapRefString.equals (parentHostGroupRefString)))
                            ||
                        (lunMappingType == 3
                            && (mapRefString.equals (lunMappingMapRefString)
                            || hostsInHostGroup.contains (lunMappingMapRefString)))))) {
                // Wrapping the LUN in an Integer selects remove(Object), which deletes by value
                // instead of by index. Removing a LUN that is already gone leaves the list
                // unchanged.
                availableLuns.remove (new Integer (lunMappings[i].getLun ()));
            }
        } // for
        
        return availableLuns;
    }

    /**
     * Converts the stored scope into the array key used by ObjectBundleManager and
     * CommandProcessor; with no scope set by init, it throws error.scope.required.
     */
    private String getArrayWwnFromScope() throws ConfigMgmtException {
        if (scope != null) {
            return Convert.scopeToArrayKey(scope);}
        else throw new ConfigMgmtException ("error.scope.required",
            "Scope not set before creating of a mapping.");
    }
    
    /**
     * Entry names of the row keys built by populateMapping and read back by delete,
     * populateVolumeReference and populateVolumeMappings.
     */
    public static interface KeyMap {
        public static final String ARRAY = "array";
        public static final String VOLUME_WWN = "volumeWwn";
        public static final String MAPPING_TYPE = "mappingType";
    };
    
    /**
     * Property names that create reads from its Properties argument.
     */
    public static interface CreateProps {

        /**
         * When calling the create method, use this key to specify the volume
         * Key.
         */
        public static final String VOLUME_KEY = "volumeKey";
        
        /**
         * When calling the create method, use this key to specify the host or
         * host group Key.
         */
        public static final String HOST_OR_HOST_GROUP_KEY =
                                        "hostOrHostGroupKey";
        /**
         * When calling the create method, use this key to specify the mapping
         * lun number.
         */
        public static final String LUN = "lun";
    };

    /**
     * Property name that modify reads; it holds the same string as the create key, so one host key
     * entry works for both calls.
     */
    public static interface ModifyProps {
        /**
         * When calling the modify method, use this key to specify the host or
         * host group Key.
         */
        public static final String HOST_OR_HOST_GROUP_KEY =
                                        "hostOrHostGroupKey";
    };
};
