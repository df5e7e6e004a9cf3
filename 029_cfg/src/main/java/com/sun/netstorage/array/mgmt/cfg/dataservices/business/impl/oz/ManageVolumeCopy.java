/*
 * Creates, starts, stops, modifies, deletes and lists volume copy pairs on one storage array, and
 * finds which volumes can be the target of a copy. init must run first, because it stores the
 * context, scope and filter that later calls read: the scope supplies the array key whenever a key
 * map or properties omit it. Start, stop, modify, create and delete share one pattern. They
 * resolve the array key, load the array's cached ObjectBundle, check that the premium feature is
 * enabled, stop the array's monitoring thread, send a numbered command through CommandProcessor,
 * treat any return code other than 1 as failure, log the outcome, and force a bundle reload in a
 * finally block. Listing and counting read the volume copies already held in the bundle, join them
 * to volumes and snapshots by reference string, narrow them by the scope's source WWN and the
 * filter's target WWN, and build VolumeCopyMO objects.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageVolumeCopyInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageArrays;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageVolumes;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.HLVolumeBundle;
import zaltevo.versioned.symbol.LegacyVolRef;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PremiumFeature;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithRef;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.SnapshotVolume;
import zaltevo.versioned.symbol.StorageArray;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumeActionProgress;
import zaltevo.versioned.symbol.VolumeCopy;
import zaltevo.versioned.symbol.VolumeCopyCandidate;
import zaltevo.versioned.symbol.VolumeCopyCandidateList;
import zaltevo.versioned.symbol.VolumeCopyCreationDescriptor;
import zaltevo.versioned.symbol.VolumeCopyParamsUpdateDescriptor;
import zaltevo.versioned.symbol.VolumeCopyPriority;
import zaltevo.versioned.symbol.VolumeCopyRef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * This class manages Volume Copy.
 */
public class ManageVolumeCopy implements ManageVolumeCopyInterface {
    /**
     * Prefix of each listed copy's display name, which populateVolumeCopyMO builds as prefix,
     * source ID, colon and target ID; for example, a source ID of 3 and a target ID of 7 give
     * "VC:3:7".
     */
    public static final String VOLUME_COPY_ID_PREFIX = "VC:";
    /**
     * Set by init and handed on unchanged to ManageVolumes in getVolumeCopyTargetList.
     */
    ConfigContext cfgctx;
    /**
     * Set by init and possibly null; operations fall back to it for the array key, and listing,
     * counting and target lookup throw ERROR_SCOPE_REQUIRED when it is missing.
     */
    Scope scope;
    /**
     * Read by populateItemList to validate the search field, and by fillTheList to stop after the
     * first match on a key-as-string search.
     */
    SearchFilter filter;
    private static final String sccs_id = "@(#)ManageVolumeCopy.java 1.34    05/07/12 EXAMPLE";
    /**
     * Class object that main passes to Trace as the message source; each use fills it lazily
     * through loadClass when it is still null.
     */
    static Class manageVolumeCopyClass;
    

    /**
     *  Initialize the manager.
     *  @param context ConfigContext
     *  @param scope Scope
     *  @param filter SearchFilter
     *  @throws ConfigMgmtException
     */
    public void init(ConfigContext context, Scope scope,
        SearchFilter filter) throws ConfigMgmtException {
	// No argument is checked here; a null scope or filter only fails later, in the methods that
	// need it.
	cfgctx = context;
	this.scope = scope;
	this.filter = filter;
    }

    /**
     * Not implemented.
     *
     * @return always null
     */
    public List getVolumeCopyReferencesList() throws ConfigMgmtException {
	// Callers receive null, not an empty list, so they must check before iterating.
	List list = null;
	return list;
    }

    // ----------------------------------------------------------------------
    private boolean isVolumeCopyLicensed(StorageArray sa, int capNum) {
        PremiumFeature[] pfa;
        // Scans the array's premium feature list for the entry whose capability value equals
        // capNum, and returns that entry's enabled flag; a missing list or no matching entry
        // yields false, so the operation is refused. Every caller in this class passes 14.
        pfa = sa.getPremiumFeatures();
        if (pfa != null) {
            //
            // run thru the list. If we find our Id, check
            // whether that is "enabled";
            //
            for (int i = 0; i < pfa.length; i++) {
                // Only the first matching capability decides the result; later entries with the
                // same value are not consulted.
                int myCapNum = pfa[i].getCapability().getValue();
                if (capNum == myCapNum) {
                    return pfa[i].getIsEnabled();
                }
            }
        }
        return false;
    }

    /**
     * Start a copy job.
     *
     * @param key Map containing the identifying properties of this job.
     * @param props Properties containing any other parameters required to do
     * this job The map must contain the following keys: array, copyWwn,
     * copyRef
     */
    public void start(Object key, Properties props)
        throws ConfigMgmtException {
        // The caller's key identifies the copy pair, and props is not read here. After the key is
        // validated, the copy's reference token is sent as a command, and the cached bundle is
        // reloaded whether the command succeeds or fails.
        final String METHOD_NAME = "start";
        Trace.methodBegin(this, METHOD_NAME);
        SYMbolAPIClientV1 symClient = null;
        ObjectBundleManager manager = null;
        String myWwn = null;
	    String cpyWwn;
        StorageArray sa = null;
        AbstractVolRef srcAbsRef = null;
        LegacyVolRef targAbsRef = null;
        VolumeCopyCreationDescriptor vcDesc = null;
        int priority = 0;
        boolean idleProt = false;
        Map myKeys = null;
        // A Map is used as given, and a String is parsed as a key-as-string; any other type, null
        // included, leaves myKeys null and ends in ITEM_NOT_FOUND.
        if (key instanceof Map) {
            myKeys = (Map) key;
        } else if (key instanceof String) {
            myKeys = Convert.keyAsStringToMap((String) key);
        }
        if (myKeys == null) {
            // fatal error here.
            Trace.error(this, METHOD_NAME, "missing key obj");
            throw new ConfigMgmtException(
                ErrorCode.ITEM_NOT_FOUND.getKey(), "missing key obj");
        }
        // we expect to find an array wwn in the key.
        myWwn = (String) myKeys.get("array");
        // An array key in the map takes priority; the scope is used only when the map lacks one,
        // and with neither present the call fails before any array work.
        if (myWwn == null) {
            // somehow we did not get an array name.
            // if we have a scope, use that and hope for the best.
            if (this.scope == null) {
                Trace.error(this, METHOD_NAME, "missing wwn");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing wwn");
            }
            // There is a scope.
            // myWwn represents the array we care about
            myWwn = Convert.scopeToArrayKey(this.scope);
        }
        // we expect to find a volume copy wwn in the key.
        cpyWwn = (String) myKeys.get(KeyMap.COPY_WWN);
        // The copy WWN must be present, although the command below addresses the copy only through
        // cpyRef.
        if (cpyWwn == null) {
            Trace.error(this, METHOD_NAME, "missing copy wwn");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
	            "missing COPY_WWN property");
        }
        // we expect to find a volume copy reference in the key.
        String cpyRef = (String) myKeys.get(KeyMap.COPY_REF);
        // cpyRef is the string form of the copy's reference token, as put in the key by
        // getVolumeCopyKeyMap during listing.
        if (cpyRef == null) {
            Trace.error(this, METHOD_NAME, "missing copy ref");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "missing COPY_REF property");
        }
        // Everything from here to the end of the method runs under the finally that reloads the
        // bundle, so a license refusal also triggers a reload.
        try {
            manager = ObjectBundleManager.getInstance();
            ObjectBundle bundle = ObjectBundleManager.
		        getInstance().getObjectBundle(myWwn);
            sa = bundle.getSa();
            // The license check reads the cached StorageArray, so it reflects the bundle's last
            // refresh rather than a live query.
            if (!isVolumeCopyLicensed(sa, 14)) {
                    Trace.error(this, METHOD_NAME, "license disabled");
                    throw new ConfigMgmtException(
		                ErrorCode.ERROR_LICENSE_DISABLED.getKey(),
                        "license disabled");
            }
            VolumeCopyRef vcr = new VolumeCopyRef();
            // Rebuilds the byte token from the string in the key; this token is the only thing
            // that identifies the copy to the array.
            vcr.setRefToken(Convert.stringToBytes(cpyRef));
            // Names are resolved before the command so that log messages can name the source and
            // target; each slot stays "?" when the copy or its volume is not in the bundle.
            String [] vols = getVolNames(bundle, cpyRef);
            //
            // Start the Copy
            //
            ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
            // Monitoring for this array is stopped on the line above before the command is sent;
            // the bundle reload in finally follows every attempt.
            CommandProcessor command = new CommandProcessor(myWwn);
            ReturnCode rc = new ReturnCode();
            // The ReturnCode object is filled in by execute, and its value decides success below.
            command.execute(121,vcr,rc,true);
            Trace.verbose(this, METHOD_NAME,
                "Return code:" + rc.getValue());
            // Only 1 counts as success; any other value is logged with both volume names and the
            // array name, then raised.
            if (rc.getValue() != 1) {
                LogAPI.staticLog("VOLUMECOPY_START_ERROR ", new String [] {
                    vols[0], vols[1], ManageArrays.getArrayName(sa),
                }, new String [] { });
                // The parentheses add the two numbers before concatenation; for a return code of
                // 5, the key is the prefix followed by the decimal value of ERROR_CODE_MIN + 5,
                // not the two numbers written side by side.
                String er = ErrorDescriptor.ERROR_REASON_PREFIX +
                        (OZErrorCode.ERROR_CODE_MIN + rc.getValue());
                throw new ConfigMgmtException(er, "start error");
            }
            // log the successful start
            try {
                // Logging success sits in its own try so that a RuntimeException from the logger
                // cannot turn a completed start into a reported failure.
                LogAPI.staticLog("VOLUMECOPY_START",
                     new String [] {
                       vols[0], vols[1], ManageArrays.getArrayName(sa),
                }, new String [] { });
            } catch (RuntimeException ex2) { }
        } catch (RPCError rpc) {
            // sa is still null if the failure came before the bundle was read, so the array name
            // passed to the log is looked up from a null array.
            Trace.error(this, METHOD_NAME, "RPC error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
		        new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_RPC.getKey(), "RPC error");
        } catch (IOException io) {
            Trace.error(this, METHOD_NAME, "IO error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
		        new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "IO error");
	    } finally {
	        // The reload runs after success, after a failed return code and after a communication
	        // error, so later reads see the array's current copy state.
	        ObjectBundleManager.getInstance().forceBundleReload(myWwn);
	    }
    }

    /**
     * Stop a copy job.
     *
     * @param key Map containing the identifying properties of this job.
     * @param props Properties containing any other parameters required to do
     *              this job. The map must contain the keys: array, copyWwn,
     *              copyRef.
     */
    public void stop(Object key, Properties props)
        throws ConfigMgmtException {
        // Mirrors start in key handling, license check, logging and reload, and differs only in
        // the command sent and the log keys used; props is not read.
        final String METHOD_NAME = "stop";
        Trace.methodBegin(this, METHOD_NAME);
        SYMbolAPIClientV1 symClient = null;
        ObjectBundleManager manager = null;
        String myWwn = null;
	    String cpyWwn;
        StorageArray sa = null;
        AbstractVolRef srcAbsRef = null;
        LegacyVolRef targAbsRef = null;
        VolumeCopyCreationDescriptor vcDesc = null;
        int priority = 0;
        boolean idleProt = false;
        // Retrieve the keys
        Map myKeys = null;
        // Accepts the same key forms as start: a Map, or a key-as-string parsed into a Map.
        if (key instanceof Map) {
            myKeys = (Map) key;
        } else if (key instanceof String) {
            myKeys = Convert.keyAsStringToMap((String) key);
        }
        if (myKeys == null) {
            Trace.error(this, METHOD_NAME, "missing key obj");
            throw new ConfigMgmtException(
                ErrorCode.ITEM_NOT_FOUND.getKey(), "missing key obj");
        }
        // we expect to find an array wwn in the key.
        myWwn = (String) myKeys.get("array");
        // Falls back to the scope's array key only when the key map has no "array" entry.
        if (myWwn == null) {
            // we use scope
            if (this.scope == null) {
                Trace.error(this, METHOD_NAME, "missing wwn");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing wwn");
            }
            // There is a scope
            // myWwn represents the array we care about
            myWwn = Convert.scopeToArrayKey(this.scope);
        }
        // we expect to find a volume copy wwn in the key.
        cpyWwn = (String) myKeys.get(KeyMap.COPY_WWN);
        // Only presence is checked; the copy is addressed by cpyRef alone.
        if (cpyWwn == null) {
            Trace.error(this, METHOD_NAME, "missing copy wwn");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "missing COPY_WWN property");
        }
        // we expect to find a volume copy reference in the key.
        String cpyRef = (String) myKeys.get(KeyMap.COPY_REF);
        if (cpyRef == null) {
            Trace.error(this, METHOD_NAME, "missing copy ref");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "missing COPY_REF property");
        }
        try {
            manager = ObjectBundleManager.getInstance();
            ObjectBundle bundle = ObjectBundleManager.
		        getInstance().getObjectBundle(myWwn);
            sa = bundle.getSa();
            // A disabled feature is raised inside the try, so the finally still reloads the
            // bundle.
            if (!isVolumeCopyLicensed(sa, 14)) {
                    Trace.error(this, METHOD_NAME, "license disabled");
                    throw new ConfigMgmtException(
		                ErrorCode.ERROR_LICENSE_DISABLED.getKey(),
                        "license disabled");
            }
            // Stop the Copy
            VolumeCopyRef vcr = new VolumeCopyRef();
            // The copy reference string is turned back into the token the array expects.
            vcr.setRefToken(Convert.stringToBytes(cpyRef));
            // Slots default to "?" when the copy or its volumes are not found in the cached
            // bundle.
            String [] vols = getVolNames(bundle, cpyRef);
            // Monitoring stops before the command, and the reload in finally follows it.
            ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
            CommandProcessor command = new CommandProcessor(myWwn);
            ReturnCode rc = new ReturnCode();
            // Same argument shape as start: the copy reference in, a ReturnCode filled in.
            command.execute(122, vcr, rc, true);
            Trace.verbose(this, METHOD_NAME,
                "Return code:" + rc.getValue());
            // Any value other than 1 is logged under the stop error key and raised with a code
            // built the same way as in start.
            if (rc.getValue() != 1) {
                LogAPI.staticLog("VOLUMECOPY_STOP_ERROR",
                    new String [] {
                        vols[0], vols[1],
                        ManageArrays.getArrayName(sa),
                }, new String [] { });
                // Adds the return code to ERROR_CODE_MIN before appending it to the reason prefix.
                String er = ErrorDescriptor.ERROR_REASON_PREFIX +
                        (OZErrorCode.ERROR_CODE_MIN + rc.getValue());
                throw new ConfigMgmtException(er, "stop error");
            }
            // log the successful stop
            try {
                // A failure in the logger after a successful stop is swallowed so that the caller
                // sees success.
                LogAPI.staticLog("VOLUMECOPY_STOP",
                    new String [] {
                         vols[0], vols[1],
                         ManageArrays.getArrayName(sa),
                }, new String [] { });
            } catch (RuntimeException ex2) { }
        } catch (RPCError rpc) {
            Trace.error(this, METHOD_NAME, "RPC error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
                new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_RPC.getKey(), "RPC error");
        } catch (IOException io) {
            Trace.error(this, METHOD_NAME, "IO error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
                new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "IO error");
	    } finally {
	        // Reloads whether the stop succeeded, failed or could not reach the array.
	        ObjectBundleManager.getInstance().forceBundleReload(myWwn);
	    }
    }

    /**
     * Modify the properties of a copy job.
     *
     * @param key Map containing the identifying properties of this volume copy.
     * @param props Properties containing modifiable parameters.
     * The key map must contain COPY_WWN, COPY_REF, and the array (or a scope).
     * The props must contain PRIORITY and IDLE_PROTECT.
     */
    public void modify(Object key, Properties props)
        throws ConfigMgmtException {
        // Unlike start and stop, this method reads props, which must hold a numeric priority and a
        // protect flag; both are checked and parsed before any contact with the array.
        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);
        SYMbolAPIClientV1 symClient = null;
        ObjectBundleManager manager = null;
        String myWwn = null;
	    String cpyWwn;
        AbstractVolRef srcAbsRef = null;
        LegacyVolRef targAbsRef = null;
        VolumeCopyCreationDescriptor vcDesc = null;
        int priority = 0;
        boolean idleProt = false;
        StorageArray sa = null;
         // Retrieve the keys
        Map myKeys = null;
        // The key may be a Map or a key-as-string; anything else is rejected as ITEM_NOT_FOUND.
        if (key instanceof Map) {
            myKeys = (Map) key;
        } else if (key instanceof String) {
            myKeys = Convert.keyAsStringToMap((String) key);
        }
        if (myKeys == null) {
            Trace.error(this, METHOD_NAME, "missing key obj");
            throw new ConfigMgmtException(
                ErrorCode.ITEM_NOT_FOUND.getKey(), "missing key obj");
        }
        // we expect to find an array wwn in the key.
        myWwn = (String) myKeys.get("array");
        // The scope is used only when the key lacks "array"; with no scope either, the call fails
        // with ERROR_SCOPE_REQUIRED.
        if (myWwn == null) {
            // we use scope
            if (this.scope == null) {
                Trace.error(this, METHOD_NAME, "missing wwn");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing wwn");
            }
            // There is a scope
            // myWwn represents the array we care about
            myWwn = Convert.scopeToArrayKey(this.scope);
        }
        // we expect to find a volume copy wwn in the key.
        cpyWwn = (String) myKeys.get(KeyMap.COPY_WWN);
        // Required to be present, though not sent to the array.
        if (cpyWwn == null) {
            Trace.error(this, METHOD_NAME, "missing copy wwn");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "missing COPY_WWN property");
        }
        // we expect to find a volume copy reference in the key.
        String cpyRef = (String) myKeys.get(KeyMap.COPY_REF);
        // The reference string becomes the copy token placed in the update descriptor.
        if (cpyRef == null) {
            Trace.error(this, METHOD_NAME, "missing copy reference");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "missing COPY_REF property");
        }
        // we expect the priority props.
        String priorityString = props.getProperty(KeyMap.PRIORITY);
        // A missing priority is reported as ERROR_INCOMPLETE_KEY, although it comes from props
        // rather than from the key.
        if (priorityString == null) {
            Trace.error(this, METHOD_NAME, "missing priority");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "missing PRIORITY property");
        }
        // A non-numeric string throws NumberFormatException here, before the try, so no bundle
        // reload takes place and the caller receives that unchecked exception instead of a
        // ConfigMgmtException.
        priority = Integer.parseInt(priorityString);
        // we expect the idle protect props.
        String writeProtString = props.getProperty(KeyMap.IDLE_PROTECT);
        // The protect value must be present, even when the caller wants protection off.
        if (writeProtString == null) {
            Trace.error(this, METHOD_NAME, "missing protect priority");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "missing IDEL_PROTECT property");
        }
        // Both "enable" and "true" turn protection on; "disable", "false" or any other text leaves
        // it off. For example, "TRUE" gives false, because both comparisons are case-sensitive.
        if (KeyMap.PROTECT_ENABLE.equals(writeProtString) ||
            Boolean.TRUE.toString().equals(writeProtString)) {
                idleProt = true;
        }
        try {
            manager = ObjectBundleManager.getInstance();
            ObjectBundle bundle = ObjectBundleManager.
		        getInstance().getObjectBundle(myWwn);
            sa = bundle.getSa();
            if (!isVolumeCopyLicensed(sa, 14)) {
                    Trace.error(this, METHOD_NAME, "license disabled");
                    throw new ConfigMgmtException(
		                ErrorCode.ERROR_LICENSE_DISABLED.getKey(),
                        "license disabled");
            }
            // modify the Copy pair
            VolumeCopyParamsUpdateDescriptor vcUpdate =
                new VolumeCopyParamsUpdateDescriptor();
            // The parsed priority is wrapped in the array's priority type and sent as given, with
            // no range check.
            VolumeCopyPriority vcp = new VolumeCopyPriority();
            vcp.setValue(priority);
            vcUpdate.setCopyPriority(vcp);
            // The protect flag replaces the copy's current setting; the descriptor carries no
            // "leave unchanged" choice.
            vcUpdate.setIdleTargetWriteProt(idleProt);
            VolumeCopyRef vcr = new VolumeCopyRef();
            vcr.setRefToken(Convert.stringToBytes(cpyRef));
            // The descriptor names the copy to change through its reference token.
            vcUpdate.setVolCopyRef(vcr);
            String [] vols = getVolNames(bundle, cpyRef);
            // Monitoring stops before the update, and the reload in finally follows it.
            ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
            CommandProcessor command = new CommandProcessor(myWwn);
            ReturnCode rc = new ReturnCode();
            // The update descriptor is the command argument, and rc receives the array's return
            // code.
            command.execute(120,
                vcUpdate,rc,true);
            Trace.verbose(this, METHOD_NAME,
                "Return code:" + rc.getValue());
            // Failure is logged with the copy's source and target names and raised.
            if (rc.getValue() != 1) {
                LogAPI.staticLog("VOLUMECOPY_MODIFY_ERROR",
                    new String[] {
                        vols[0], vols[1],
                        ManageArrays.getArrayName(sa),
                }, new String[] { });
                // Uses the same prefix and offset scheme as start and stop for the error key.
                String er = ErrorDescriptor.ERROR_REASON_PREFIX +
                         (OZErrorCode.ERROR_CODE_MIN + rc.getValue());
                throw new ConfigMgmtException(er, "modify error");
            }
            try {
                // A logger RuntimeException after a successful update is ignored.
                LogAPI.staticLog("VOLUMECOPY_MODIFY",
                    new String[] {
                        vols[0], vols[1],
                        ManageArrays.getArrayName(sa),
                }, new String[] { });
            } catch (RuntimeException ex2) { }
        } catch (RPCError rpc) {
            Trace.error(this, METHOD_NAME, "RPC error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
                new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_RPC.getKey(), "RPC error");
        } catch (IOException io) {
            Trace.error(this, METHOD_NAME, "IO error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
                new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "IO error");

	    } finally {
	        // Reloads after every outcome inside the try, so the changed priority and protection
	        // show up in later listings.
	        ObjectBundleManager.getInstance().forceBundleReload(myWwn);
	    }
    }

    /**
     * Get a list of volume that may be used as targets given a source
     * volume copy source volume .
     *
     * @param props Properties containing SOURCE_KEY_AS_STRING or SOURCE_WWN.
     * The array is taken from the scope.
     * @return List of volumes available
     */
    public List getVolumeCopyTargetList(Properties props) throws ConfigMgmtException {
        // Checks that the given source volume is a copy source candidate, asks the array for
        // target candidates for it, and returns the ManageVolumes items whose WWN matches one of
        // those candidates. An empty list is returned when the array offers no candidates at all.
        final String METHOD_NAME = "getVolumeCopyTargetList";
        Trace.methodBegin(this, METHOD_NAME);
        ObjectBundleManager manager = null;
        List vctList = new ArrayList();
        VolumeCopyCandidateList targetList = null;
        VolumeCopyCandidate[] targCandidates = null;
        VolumeCopyCandidateList srcList = null;
        String arrayWwn = null;
        String loopVolWwn = null;
        AbstractVolRef srcCadAbsRef = null;
        String volWwn = null;
        // Now get the values from properties
        String srcKeyAsStrg =
            props.getProperty(CreateProps.SOURCE_KEY_AS_STRING);
        // A source key-as-string takes priority over the plain SOURCE_WWN property.
        if (srcKeyAsStrg != null) {
            Map keyMap = Convert.keyAsStringToMap(srcKeyAsStrg);
            // The WWN is read from the entry under TARGET_WWN ("volumeWwn"), the key under which a
            // volume key-as-string carries its WWN.
            volWwn = (String) keyMap.get(KeyMap.TARGET_WWN);
        } else {
            volWwn = props.getProperty(KeyMap.SOURCE_WWN);
        }
        if (volWwn == null) {
            Trace.error(this, METHOD_NAME, "missing volume wwn");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                "missing SOURCE_WWN property");
        }
        // The array here comes only from the scope; props has no array entry for this method.
        if (this.scope == null) {
            // we need a scope
            Trace.error(this, METHOD_NAME, "missing scope");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing scope");
        }
        // Conversion can still yield null, which is refused separately.
        arrayWwn = Convert.scopeToArrayKey(this.scope);
        if (arrayWwn == null) {
            Trace.error(this, METHOD_NAME, "missing wwn");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing array wwn");
        }
        // The bundle and license checks run outside the try, so communication errors raised while
        // loading them are not translated by the handlers below.
        manager = ObjectBundleManager.getInstance();
        ObjectBundle bundle = manager.getObjectBundle(arrayWwn);
        StorageArray sa = bundle.getSa();
        if (!isVolumeCopyLicensed(sa, 14)) {
            Trace.error(this, METHOD_NAME, "license disabled");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_LICENSE_DISABLED.getKey(), "license disabled");
        }
        try {
            // This method does not stop monitoring or reload the bundle.
            CommandProcessor command = new CommandProcessor(arrayWwn);
            srcList = new VolumeCopyCandidateList();
            // Fills srcList with the array's copy source candidates; this command takes no
            // argument.
            command.execute(124,
                null, srcList, false);
            if (srcList == null) {
                Trace.verbose(this, METHOD_NAME, "source candidates null");
                // there are no copy candidates
                return vctList;
            }
            // The WWN is mapped to a reference string through the cached volumes, then the
            // snapshots; null means the source is not in the bundle.
            String volRef = getVolumeReference(bundle, volWwn);
            if (volRef == null) {
                // src was removed
                Trace.error(this, METHOD_NAME, "source volume reference null");
                throw new ConfigMgmtException(
                    ErrorCode.ITEM_NOT_FOUND.getKey(),
                    "source volume reference null");
            }
            // given source vol, get AbstractVolRef
            AbstractVolRef avr = getAbsRefFromCandidateList(srcList, volRef);
            // A source missing from the candidate list fails with its own error key instead of
            // returning an empty list.
            if (avr == null) {
                Trace.error(this, METHOD_NAME,
                    "source not a copy candidate");
                throw new ConfigMgmtException(
                    "source.volume.not.copy.candidate",
                    "Source volume not a copy candidate.");
            }
            // get candidates for this src
            targetList = new VolumeCopyCandidateList();
            // The target candidate query is issued for the source's AbstractVolRef taken from the
            // candidate list.
            command.execute(123,
                avr, targetList, false);
            if (targetList == null) {
                // no targets
                Trace.verbose(this, METHOD_NAME, "targets null");
                return vctList;
            }
            targCandidates = targetList.getVolumeCopyCandidate();
            // No candidates leaves the result empty rather than raising an error.
            if (targCandidates == null || targCandidates.length == 0) {
                Trace.verbose(this, METHOD_NAME, "target candidates null");
                return vctList;
            }
            // create a pattern of the wwns of the OZ volumes referenced
            // by the target candidates.
            // make a map of the OZ volumes where key is the vol ref
            Map volumeMap = populateVolumeRefVolumeMap(bundle.getVolume());
            // Builds a regular expression that matches any candidate's WWN; for candidates whose
            // volumes have WWNs A, B and C, the pattern is "A|B|C".
            StringBuffer patternString = new StringBuffer();
            for (int i = 0; i < targCandidates.length; i++) {
                AbstractVolRef volTargRef = targCandidates[i].getVolumeRef();
                String targCadRef = Convert.bytesToString(volTargRef.getRefToken());
                // Candidates are matched to volumes by reference string; a candidate with no
                // matching volume adds nothing to the pattern.
                Volume ozVol = (Volume) volumeMap.get(targCadRef);
                if (ozVol != null) {
                    patternString.append(
                        Convert.bytesToString(ozVol.getWorldWideName()));
                    // The separator goes after every candidate except the last index.
                    if (i < targCandidates.length - 1) {
                        patternString.append("|");
                    }
                }
            }
            Pattern pattern = Pattern.compile(patternString.toString());
            // The WWN filter lets ManageVolumes return its own volume objects for the candidates,
            // rather than the raw candidate records.
            SearchFilter volumeFilter =
                new SearchFilter(SearchType.WWN, pattern);
            ManageVolumes volumeManager = new ManageVolumes();
            // The same context and scope are reused, so the volume lookup stays on this array.
            volumeManager.init(cfgctx, this.scope, volumeFilter);
            vctList = volumeManager.getItemList();
        } catch (RPCError rpc) {
            Trace.error(this, METHOD_NAME, "RPC error");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_RPC.getKey(), "RPC error");
        } catch (IOException io) {
            Trace.error(this, METHOD_NAME, "IO error");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "IO error");
        }
        // On the success path this holds ManageVolumes' item list; the early exits return the
        // empty list created at the start.
        return vctList;
    }

    /**
     * Not implemented.
     *
     * @param volRef String reference of source volume
     * @return always null
     */
    public List getSourceVolume(String volRef) throws ConfigMgmtException {
        // Callers receive null, not an empty list.
        List list = null;
        return list;
    }

    /**
     * Not implemented.
     *
     * @param volRef String reference of target volume
     * @return always null
     */
    public List getTargetVolume(String volRef) throws ConfigMgmtException {
        // Callers receive null, not an empty list.
        List list = null;
        return list;
    }

    /**
     * Create a copy pair.
     *
     * @param props properties with which to create the volume copy.
     * Must contain: PRIORITY, IDLE_PROTECT.
     * ARRAY (or a scope), CNTRL_REF and START are optional.
     * Must also contain SOURCE_KEY_AS_STRING or SOURCE_KEY, and
     * TARGET_KEY_AS_STRING or TARGET_KEY.
     */
    public void create(Properties props)
        throws ConfigMgmtException {
        // Reads everything from props and checks all of it before contacting the array. It then
        // confirms that the source is a copy source candidate and that the target is among that
        // source's target candidates, issues the creation command, and starts the copy at once
        // when START is present.
        final String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);
        SYMbolAPIClientV1 symClient = null;
        ObjectBundleManager manager = null;
        VolumeCopyCandidateList targetList = null;
        VolumeCopyCandidateList srcList = null;
        String myWwn = null;
        StorageArray sa = null;
        AbstractVolRef srcAbsRef = null;
        LegacyVolRef targAbsRef = null;
        VolumeCopyCreationDescriptor vcDesc = null;
        String ctrlRefStrg = null;
        String startCopy = null;
        ReturnCodeWithRef rcWref = null;
        String vol0 = null;
        String vol1 = null;
        int priority = 0;
        boolean idleProt = false;
	
        // An "array" property takes priority; the scope is the fallback, and with neither present
        // the call fails with ERROR_WWN_REQUIRED.
        myWwn = props.getProperty("array");
        if (myWwn == null) {
            // get wwn from scope
            if (this.scope == null) {
                Trace.error(this, METHOD_NAME, "missing wwn");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_WWN_REQUIRED.getKey(), "missing wwn");
            }
            myWwn = Convert.scopeToArrayKey(this.scope);
        }
        // Controller references are fetched even when CNTRL_REF is supplied; they are needed only
        // for the default below.
        String[] controllers =
            ObjectBundleManager.getInstance().getControlerReferences(myWwn);
        ctrlRefStrg = props.getProperty(KeyMap.CNTRL_REF);
        if (ctrlRefStrg == null) {
            // With no controller named, the first reference returned is used for the candidate
            // queries.
            ctrlRefStrg = controllers[0]; // use controller '0'
        }
        // source volume key as a string
        String srcWwn = null;
        // Now get the values from properties
        String srcKeyAsStrg =
            props.getProperty(CreateProps.SOURCE_KEY_AS_STRING);
        if (srcKeyAsStrg != null) {
            Map keyMap = Convert.keyAsStringToMap(srcKeyAsStrg);
            // A key-as-string source is parsed, and its WWN is read from the TARGET_WWN entry, as
            // in getVolumeCopyTargetList.
            srcWwn = (String) keyMap.get(KeyMap.TARGET_WWN);
        } else {
            srcWwn = props.getProperty(CreateProps.SOURCE_KEY);
        }
        // Neither source form present means the create is refused before any array work.
        if (srcWwn == null) {
            Trace.error(this, METHOD_NAME, "missing source key");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(), "source property missing");
        }
        // target volume key as a string
        String targWwn = null;
        // Now get the values from properties
        String targKeyAsStrg =
            props.getProperty(CreateProps.TARGET_KEY_AS_STRING);
        if (targKeyAsStrg != null) {
            Map keyMap = Convert.keyAsStringToMap(targKeyAsStrg);
            // The target key-as-string is parsed the same way, with its WWN also under TARGET_WWN.
            targWwn = (String) keyMap.get(KeyMap.TARGET_WWN);
        } else {
            targWwn = props.getProperty(CreateProps.TARGET_KEY);
        }
        if (targWwn == null) {
            Trace.error(this, METHOD_NAME, "missing target key");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_INCOMPLETE_KEY.getKey(), "target property missing");
        }
        // we expect the priority props.
        String priorityString = props.getProperty(CreateProps.PRIORITY);
        // A missing priority ends the call here; a non-numeric one throws NumberFormatException on
        // the next numbered line, before the try.
        if (priorityString == null) {
                Trace.error(this, METHOD_NAME, "missing priority key");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                    "priority property missing");
        }
        priority = Integer.parseInt(priorityString);
        // we expect the idle protect props.
        String writeProtString = props.getProperty(CreateProps.IDLE_PROTECT);
        // The protect property must be given even when protection is not wanted.
        if (writeProtString == null) {
                Trace.error(this, METHOD_NAME, "missing protect key");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_INCOMPLETE_KEY.getKey(),
                    "protect property missing.");
        }
        // Only the exact text "enable" turns protection on here; "true" leaves it off, unlike in
        // modify.
        if (writeProtString.equals(KeyMap.PROTECT_ENABLE)) {
            idleProt = true;
        }
        // get optional props
        startCopy = props.getProperty(KeyMap.START);
        // From here on, the finally reloads the bundle on every outcome, including validation
        // failures.
        try {
            manager = ObjectBundleManager.getInstance();
            ObjectBundle bundle = ObjectBundleManager.
                getInstance().getObjectBundle(myWwn);
            sa = bundle.getSa();
            // The trace records this refusal under the method name "start", not "create".
            if (!isVolumeCopyLicensed(sa, 14)) {
                    Trace.error(this, "start", "license disabled");
                    throw new ConfigMgmtException(
                         ErrorCode.ERROR_LICENSE_DISABLED.getKey(),
                         "license disabled");
            }
            // get the src candidate list
            // and find the source
            symClient = manager.getAuthorizedClientForController(myWwn, ctrlRefStrg);
            // The candidate lists are read directly from a client bound to the chosen controller,
            // while the create and start commands below go through CommandProcessor.
            srcList = symClient.getVolumeCopySourceCandidates();
            // A null source list is an error here, whereas getVolumeCopyTargetList returns an
            // empty list in that case.
            if (srcList == null) {
                Trace.error(this, METHOD_NAME, "source list null");
                throw new ConfigMgmtException(
                    ErrorCode.ITEM_NOT_FOUND.getKey(), "source list null");
            }
            //
            // locate the source volume
            //
            String srcVolRef = getVolumeReference(bundle, srcWwn);
            // The source WWN is resolved against both volumes and snapshots, so a snapshot can be
            // a copy source.
            if (srcVolRef == null) {
                // the volume is gone
                Trace.error(this, METHOD_NAME, "source volume not found");
                throw new ConfigMgmtException(
                    ErrorCode.ITEM_NOT_FOUND.getKey(),
                    "source volume not found");
            }
            // vol0 is only for log messages; getVolName searches volumes only, so a snapshot
            // source is logged as "?".
            vol0 = getVolName(bundle, srcVolRef);
            //
            // try to get AbstractVolRef to find candidates
            //
            srcAbsRef = getAbsRefFromCandidateList(srcList, srcVolRef);
            // The source must appear in the array's candidate list; its AbstractVolRef from that
            // list feeds both the target query and the descriptor.
            if (srcAbsRef == null) {
                // src not found
                Trace.error(this, METHOD_NAME,
                    "source not a copy candidate");
                    throw new ConfigMgmtException(
                        "source.volume.not.copy.candidate",
                        "Source volume not a copy candidate.");
            }
            //
            // Get the candidate list for this source from array.
            //
            targetList = symClient.getVolumeCopyTargetCandidates(srcAbsRef);
            //
            // Get volume reference for the target
            //
            String targVolRef = getVolumeReference(bundle, targWwn);
            // A missing target passes its WWN as a message parameter in the exception.
            if (targVolRef == null) {
                // the volume is gone
                Trace.error(this, METHOD_NAME, "target was removed");
                throw new ConfigMgmtException(
                    ErrorCode.ITEM_NOT_FOUND.getKey(),
                    new String[] { targWwn },
                    "target volume not found", null);
            }
            // target volume name for the log messages
            vol1 = getVolName(bundle, targVolRef);
            //
            // Get absolute reference for the target
            //
            targAbsRef = getAbsRefFromTargetList(targetList, targVolRef);
            // The target must be among this source's candidates; the match is returned as a
            // LegacyVolRef, the type the descriptor's target takes.
            if (targAbsRef == null) {
                // the target is not a candidate
                Trace.error(this, METHOD_NAME, "target not a copy candidate");
                throw new ConfigMgmtException(
                    ErrorCode.VOLCOPY_TARGET_NOT_CANDIDATE.getKey(),
                    "target volume not a copy candidate");
            }
            //
            // now we have everything. Create the copy.
            //
            vcDesc = new VolumeCopyCreationDescriptor();
            // Priority comes straight from props with no range check.
            vcDesc.setCopyPriority(new VolumeCopyPriority(priority));
            vcDesc.setIdleTargetWriteProt(idleProt);
            vcDesc.setSourceVolume(srcAbsRef);
            vcDesc.setTargetVolume(targAbsRef);
            // Create the volume copy
            ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
            // Monitoring stops on the line above before the creation command.
            CommandProcessor command = new CommandProcessor(myWwn);
            rcWref = new ReturnCodeWithRef();
            // rcWref returns both the result code and the new copy's reference, which the start
            // step needs.
            command.execute(118,
                vcDesc,rcWref,true);
            Trace.verbose(this, METHOD_NAME,
                "Return code:" + rcWref.getReturnCode().getValue());
            // Failure logs both volume names and the array, and raises with the usual prefix plus
            // offset error key.
            if (rcWref.getReturnCode().getValue() != 1) {
                LogAPI.staticLog("VOLUMECOPY_CREATE_ERROR" , new String[] {
                    vol0,vol1, ManageArrays.getArrayName(sa),
                }, new String [] { });
                // The return code is added to ERROR_CODE_MIN before concatenation, as in start.
                String er = ErrorDescriptor.ERROR_REASON_PREFIX +
                        (OZErrorCode.ERROR_CODE_MIN + rcWref.getReturnCode().getValue());
                throw new ConfigMgmtException(er, "create failed");
            }
            try {
                // A logger RuntimeException after a successful create is swallowed.
                LogAPI.staticLog("VOLUMECOPY_CREATE",
                     new String[] { vol0, vol1,
                        ManageArrays.getArrayName(sa),
                }, new String [] { });
            } catch (RuntimeException e) { }
            //
            // was there a start option?
            //
            if (startCopy != null) {
                // Start the Copy
                VolumeCopyRef vcr = new VolumeCopyRef();
                // The new copy is addressed by the reference returned from creation; any START
                // value, even "false", starts the copy.
                vcr.setRefToken(rcWref.getRef().getRefToken());
                // A fresh CommandProcessor for the same array sends the start command.
                command = new CommandProcessor(myWwn);
                ReturnCode rc = new ReturnCode();
                command.execute(121,vcr,rc,true);
                Trace.verbose(this, "start",
                    "Return code:" + rc.getValue());
                // A failed start raises an error even though the copy pair was already created, so
                // the caller sees failure while the pair exists on the array.
                if (rc.getValue() != 1) {
                    LogAPI.staticLog("VOLUMECOPY_START_ERROR " , new String[] {
                        vol0,vol1, ManageArrays.getArrayName(sa),
                    }, new String [] { });
                        String er = ErrorDescriptor.ERROR_REASON_PREFIX +
                                (OZErrorCode.ERROR_CODE_MIN + rc.getValue());
                        throw new ConfigMgmtException(er, "start error");
                }
                try {
                    // A logger RuntimeException after a successful start is ignored.
                    LogAPI.staticLog("VOLUMECOPY_START",
                            new String[] { vol0,vol1,
                            ManageArrays.getArrayName(sa),
                    }, new String [] { });
                } catch (RuntimeException e) { }
            }
        } catch (RPCError rpc) {
            Trace.error(this, METHOD_NAME, "RPC error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
                new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_RPC.getKey(), "RPC error");
        } catch (IOException io) {
            Trace.error(this, METHOD_NAME, "IO error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
                new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "IO error");
	    } finally {
	        // Reloads once after the create and the optional start, whatever the outcome.
	        ObjectBundleManager.getInstance().forceBundleReload(myWwn);
	    }
    }

    /**
     * Delete a list of copy pairs.
     *
     * @param list List of Map objects.
     * @return MethodCallStatus object containing the error information,
     * if any, for a given key of the list.
     */
    public MethodCallStatus delete(List list) throws ConfigMgmtException {
        // Removes each copy named in the list and collects per-item failures in the returned
        // status instead of stopping at the first one. All entries are taken to belong to the
        // array of the first entry.
        final String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);
        SYMbolAPIClientV1 symClient = null;
        ObjectBundleManager manager = null;
        String myWwn = null;
        VolumeCopyRef vcRef = null;
        MethodCallStatus mcs = new MethodCallStatus();
        ErrorDescriptor errorDesc = null;
        Map key = null;
	    ErrorDescriptor ed = null;
        // A null or empty list is a fatal error; otherwise the status starts at return code 0.
        if (list == null || list.size() == 0) {
            // fatal error here. should not be null nor empty.
            Trace.error(this, METHOD_NAME,"null or empty list");
            throw new ConfigMgmtException(
                ErrorCode.EMPTY_LIST.getKey(),
                "null or empty list"
            );
        } else {
            //
            // fill the status with zero, no error.
            //
            mcs.setReturnCode(0);
        }
        // The size is read once; the list is not expected to change during the loop.
        int listSize = list.size();
        // all volume copies must be in the same array, so just
        // pick one, any one. If not there, use scope.
        myWwn = (String) ((Map) list.get(0)).get("arrayRef");
        // The first entry's "arrayRef" is preferred, then its "array", then the scope; the keys of
        // later entries are not consulted for the array.
        if (myWwn == null) {
            myWwn = (String) ((Map) list.get(0)).get("array");
        }
        if (myWwn == null) {
            if (this.scope == null) {
                Trace.error(this, METHOD_NAME, "missing wwn");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "missing wwn");
            } else {
                // There is a scope.
                myWwn = Convert.scopeToArrayKey(this.scope);
            }
        }
        // The bundle and license checks run outside the try, so a refusal here does not trigger
        // the reload in finally.
        manager = ObjectBundleManager.getInstance();
        ObjectBundle bundle = ObjectBundleManager.
            getInstance().getObjectBundle(myWwn);
        StorageArray sa = bundle.getSa();
        if (!isVolumeCopyLicensed(sa, 14)) {
                Trace.error(this, METHOD_NAME, "license disabled");
                throw new ConfigMgmtException(
                ErrorCode.ERROR_LICENSE_DISABLED.getKey(), "license disabled");
        }
        // Communication errors abort the whole loop, and items after the failing one are not
        // attempted.
        try {
            for (int i = 0; i < listSize; i++) {
                key = (Map) list.get(i);
                // Each entry must carry COPY_REF; no other key of the entry is read inside the
                // loop.
                String cpyRef = (String) key.get(KeyMap.COPY_REF);
                vcRef = new VolumeCopyRef();
                byte[] token = Convert.stringToBytes(cpyRef);
                vcRef.setRefToken(token);
                // Names are resolved from the bundle as loaded before the loop, before this copy's
                // removal.
                String [] vols = getVolNames(bundle, cpyRef);
                // Monitoring is stopped again before every item's command.
                ObjectBundleManager.getInstance().stopMonitoringThread(myWwn);
                CommandProcessor command = new CommandProcessor(myWwn);
                ReturnCode rc = new ReturnCode();
                // First removal attempt for this copy; rc keeps its result for the error
                // descriptor below.
                command.execute(119,
                    vcRef,rc,true);
                Trace.verbose(this, METHOD_NAME,
                    "Return code:" + rc.getValue());
                boolean remove_succeeded = false;
                // A failed removal is retried only when the cached bundle does not show the copy
                // as completed; a completed copy whose removal failed gets no retry.
                if (rc.getValue() != 1) {
                    if ( ! isVolumeCopyCompleted(bundle, cpyRef) ) {
                        //
                        // The copy is not completed. Attempt to
                        // stop it, and retry the remove, (one time).
                        //
                        ReturnCode retCode = new ReturnCode();
                        Trace.verbose(this, METHOD_NAME, "Attempting stopVolumeCopy...");
                        // Stops the copy, and only on a return code of 1 tries the removal a
                        // second time.
                        command.execute(122, vcRef, retCode, true);
                        if ( retCode.getValue() == 1) {
                            Trace.verbose(this, METHOD_NAME, "...worked, retry removeVolumeCopy");
                            // retCode is reused for the second removal, so after this line it
                            // holds the retry result.
                            command.execute(119, vcRef, retCode, true);
                            if ( retCode.getValue() == 1) {
                                remove_succeeded = true;
                            } else {
                                Trace.error(this, METHOD_NAME,
                                            "removeVolumeCopy() ReturnCode " + retCode.getValue());
                            }
                        } else {
                            Trace.error(this, METHOD_NAME,
                                        "stopVolumeCopy() ReturnCode " + retCode.getValue());
                        }
                    }
                } else {
                    remove_succeeded = true;
                }
                // An item counts as removed only when the first attempt or the single retry
                // returned 1.
                if (!remove_succeeded) {
                    LogAPI.staticLog("VOLUMECOPY_DELETE_ERROR",
                        new String [] {
                            vols[0], vols[1],
                            ManageArrays.getArrayName(sa),
                    }, new String [] { });
                    // The descriptor is built from the first removal's return code in rc, not from
                    // the stop or retry result.
                    errorDesc = new ErrorDescriptor(OZErrorCode.getErrorCode(
                        ErrorCode.ERROR_REMOVE_COPY_PAIR.getKey(), rc.getValue())
                    );
		            // One descriptor per failed item; the status return code stays at the 0 set
		            // before the loop.
		            mcs.addErrorDescriptor(errorDesc);
                } else {
                   try {
                       // A logger RuntimeException after a successful removal is swallowed so that
                       // the item is not counted as failed.
                       LogAPI.staticLog("VOLUMECOPY_DELETE",
                           new String [] {
                           vols[0], vols[1],
                           ManageArrays.getArrayName(sa),
                       }, new String [] { });
                   } catch (RuntimeException e) { }
                }
            }
        } catch (RPCError rpc) {
            Trace.error(this, METHOD_NAME, "RPC error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
                new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_RPC.getKey(), "RPC error");
        } catch (IOException io) {
            Trace.error(this, METHOD_NAME, "IO error");
            LogAPI.staticLog("VOLUMECOPY_COMM_ERROR",
                new String[] { ManageArrays.getArrayName(sa) },
                new String[] { /* none */ });
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "IO error");

	    } finally {
	        // Reloads once after the whole batch, including after an aborting communication error.
	        ObjectBundleManager.getInstance().forceBundleReload(myWwn);
	    }
        // Callers must inspect the error descriptors, since the return code alone does not show
        // item failures.
        return mcs;
    }

    /**
     * Checks the cached bundle, not the array, so the answer reflects the last bundle refresh.
     */
    private boolean isVolumeCopyCompleted( ObjectBundle  bundle, String copyRef )
        throws ConfigMgmtException
    {
        VolumeCopy [] vc = bundle.getHighLevelVolBundle().getVolumeCopy();
        // A null copy array is treated as empty, so the result is false.
        int length = (vc != null ? vc.length : 0);
        for (int i=0; i<length; i++) {
            // The reference is compared in string form, the same form the key carries.
            String volCopyRef = Convert.bytesToString(vc[i].getVolcopyRef().getRefToken() );
            // status value 2: copy completed
            if ( volCopyRef.equals(copyRef) && vc[i].getStatus().getValue() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get a list of ManageableObjects that can be used to manage array volumecopys.
     * The list will contain the fields returned by the CLI or UI for the given
     * scope and filtered by the given searchFilter.
     *
     * @return List of VolumeCopyMO objects.
     */
     public List getItemList() throws ConfigMgmtException {
        // Collects copies with progress filled in, which sends one command to the array for each
        // copy listed.
        final String METHOD_NAME = "getItemList";
        Trace.methodBegin(this, METHOD_NAME);
        boolean fillProgress = true;
        List vcList = new ArrayList();
        // Starts from an empty list, so the result holds only what populateItemList adds.
        populateItemList(vcList, fillProgress);
        return vcList;
    }


    /**
     * Populate a list of ManageableObjects that can be used to manage array volumecopys.
     * The list will contain the fields returned by the CLI or UI for the given
     * scope and filtered by the given searchFilter.
     *
     * @param vcList  A List to populate, may be empty.
     * @param fillProgress whether to fetch the progress of each copy.
     */
    private void populateItemList(List vcList, boolean fillProgress)
        throws ConfigMgmtException, SEItemNotFoundException {
        // Requires a scope and reads the array's bundle. It validates the filter, extracts the
        // optional source WWN from the scope and target WWN from the filter, and hands the joined
        // data to fillTheList when copies and volumes both exist.
        final String METHOD_NAME = "populateItemList";
        ObjectBundleManager manager = null;
        VolumeCopyCandidateList src = null;
        VolumeCopyCandidateList target = null;
        VolumeCopyCandidate [] srcList = null;
        VolumeCopyCandidate [] targetList = null;
        String arrayWwn = null;
        String ctrlRefStrg = null;
        String ctrlLoopString = null;
        String startCopy = null;
        //
        // use the scope's array to find its volume copies.
        //
        if (this.scope == null) {
            // Without a scope there is no array to read, so listing and counting both fail here.
            Trace.error(this, "getItemList", "Scope not set.");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "Scope not set.");
        }
        Controller [] ctrls = null;
        int altIndex = 0;
        // Passed to fillTheList as the starting state: no switch to the second controller yet.
        boolean connectedToCtrl2 = false;
        // Only the scope's array is listed; other arrays are not searched.
        arrayWwn = Convert.scopeToArrayKey(this.scope);
        ObjectBundle bundle = ObjectBundleManager.
            getInstance().getObjectBundle(arrayWwn);
        Trace.verbose(this, METHOD_NAME, "got the bundle");
        //
        // does the scope specify a volume
        //
        String volScopeWwn = getSourceWwnKeyAsStringScope();
        // An unsupported search field is refused before any copy is examined.
        validateFilterContent(this.filter);
        //
        // does the filter specify a volume
        //
        String volFilterWwn = getTargetWwnKeyAsStringFilter();
        manager = ObjectBundleManager.getInstance();
        try {
            // The copies come from the bundle's high-level volume section, not from a fresh array
            // query.
            HLVolumeBundle hlvb = bundle.getHighLevelVolBundle();
            VolumeCopy [] vcs =
                hlvb.getVolumeCopy();
            Volume [] vcVols = bundle.getVolume();
            // No copies or no volumes leaves vcList unchanged, so the result is empty rather than
            // an error.
            if (vcs != null && vcs.length != 0 && vcVols != null && vcVols.length != 0) {
                fillTheList(vcList, arrayWwn, connectedToCtrl2, bundle, volScopeWwn,
                    volFilterWwn, vcs, vcVols, fillProgress);
            }
        } catch (RPCError rpc) {
            Trace.error(this, "getItemList", "RPC error");
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(), "RPC error");
        } catch (IOException io) {
            Trace.error(this, "getItemList", "IO error");
            throw new ConfigMgmtException(ErrorCode.
                ERROR_COMMUNICATING_WITH_ARRAY.getKey(), "IO error");
        }
        Trace.verbose(this, METHOD_NAME, "List generated");
	}

    /**
     * Puts copies owned by the first controller ahead of the rest, maps references to volumes and
     * snapshots, and skips copies whose volumes are missing or do not match the scope and filter
     * WWNs. For the rest it optionally fetches progress and adds a VolumeCopyMO.
     */
    private void fillTheList(List vcList, String arrayWwn, boolean connectedToCtrl2,
        ObjectBundle bundle, String volScopeWwn, String volFilterWwn,
        VolumeCopy [] vcs, Volume [] vcVols, boolean fillProgress)
            throws SEItemNotFoundException, RPCError, IOException, ConfigMgmtException {
        final String METHOD_NAME = "fillTheList";
        int length;
        length = vcs.length;
        Controller [] ctrls = bundle.getController();
        // Indexes the controller array without a length check, so it depends on the bundle listing
        // at least one controller.
        Controller ctrl1 = ctrls[0];
        ctrl1 = ctrls[0];
        ControllerRef cntrlRef = ctrl1.getControllerRef();
        String ctrl1Ref  = Convert.bytesToString(cntrlRef.getRefToken());
        String ctrl2Ref = null;
        // With a single controller, ctrl2Ref stays null, and no copy is treated as owned by a
        // second controller.
        if (ctrls.length > 1) {
            Controller ctrl2 = ctrls[1];
            cntrlRef = ctrl2.getControllerRef();
            ctrl2Ref  = Convert.bytesToString(cntrlRef.getRefToken());
        }
        //
        // Order the vcs such that volumes owned
        // by ctrl1 are first.
        //
        VolumeCopy [] ordered = new VolumeCopy[length];
        // For copies [A on ctrl2, B on ctrl1, C on neither], ordered becomes [B, A, null]; copies
        // owned by neither controller leave null slots that the loop skips.
        orderVolumeCopiesByControllers(ordered, vcs, length, ctrl1Ref, ctrl2Ref);
        //
        // Make a map where the key is volume ref, and the value
        // is the OZ Volume.
        //
        Map volumeMap = populateVolumeRefVolumeMap(vcVols);
        // The snapshot map lets a snapshot act as the copy source when no plain volume has that
        // reference.
        Map snapshotMap = populateSnapshotRefSnapshotMap(bundle.getHighLevelVolBundle().getSnapshotVol());

        //
        // set default controller
        //
        Trace.verbose(this, METHOD_NAME, "getClient");
        CommandProcessor command = new CommandProcessor(arrayWwn);
        // Commands go to the first controller until a copy owned by the second is reached.
        command.setPreferredController(ctrl1Ref);
        Trace.verbose(this, METHOD_NAME, "Go in the loop");
        for (int i = 0; i < length; i++) {
            VolumeCopy vcVolume = ordered[i];
            // Trailing null slots come from copies owned by neither controller.
            if (vcVolume == null) {
                continue;
            }
            AbstractVolRef avr = vcVolume.getSourceVolume();
            LegacyVolRef lvf = vcVolume.getTargetVolume();
            String avrRefString = Convert.bytesToString(avr.getRefToken());
            String lvfRefString = Convert.bytesToString(lvf.getRefToken());
            // These can be null if the original volume was removed.
            Volume srcVol = (Volume) volumeMap.get(avrRefString);
            // The target is looked up among volumes only; a copy whose target is not a plain
            // volume is skipped.
            Volume targetVol = (Volume) volumeMap.get(lvfRefString);
            // source could be snapshot
            SnapshotVolume srcSnap = (SnapshotVolume) snapshotMap.get(avrRefString);
            // must have src and targ volume. If no snapshot, then must be volume.
            if ((srcVol == null && srcSnap == null) || targetVol == null) {
                // A copy is listed only when its source resolves to a volume or a snapshot and its
                // target to a volume.
                continue;
            }
            String srcVolName = null;
            String srcVolWwn = null;
            String srcVolID = null;
            // A plain volume with the source reference wins over a snapshot with the same
            // reference.
            if (srcVol != null ) {
                srcVolName =
                    UnicodeTranslator.getString(srcVol.getLabel().getValue());
                srcVolWwn =
                    Convert.bytesToString(srcVol.getWorldWideName());
                srcVolID =
                    ManageVolumes.getVolumeID(srcVol.getWorldWideName());
            } else {
                srcVolName =
                    UnicodeTranslator.getString(srcSnap.getLabel().getValue());
                srcVolWwn =
                    Convert.bytesToString(srcSnap.getWorldWideName());
                srcVolID =
                    ManageVolumes.getVolumeID(srcSnap.getWorldWideName());
            }
            String targetVolWwn =
                Convert.bytesToString(targetVol.getWorldWideName());
            String targetVolID =
                ManageVolumes.getVolumeID(targetVol.getWorldWideName());
            String targetVolName =
                UnicodeTranslator.getString(targetVol.getLabel().getValue());
            //
            // both wwns are required. if scope specifies
            // src wwn, then it must match.
            //
            if (srcVolWwn == null || targetVolWwn == null) {
                // A missing WWN excludes the copy, because the WWN checks and the key both depend
                // on it.
                continue;
            }
            //
            // check scope and filter
            //
            if (volScopeWwn != null) {
                    //
                    // might need to filter on source volume wwn
                    //
                    if (!volScopeWwn.equals(srcVolWwn)) {
                        // skip this one
                        continue;
                    }
            }
            // The filter's target WWN narrows the list to copies whose target has that WWN.
            if (volFilterWwn != null) {
                    //
                    // might need to filter on target volume wwn
                    //
                    if (!volFilterWwn.equals(targetVolWwn)) {
                        // skip this one
                        continue;
                    }
            }
            //
            // switch controllers, if necessary, and only if not done yet
            //
            String current =
                Convert.bytesToString(vcVolume.getCurrentManager().getRefToken());
            // A null ctrl2Ref never equals a reference string, so single-controller arrays stay on
            // the first controller.
            if (current.equals(ctrl2Ref)) {
                // The switch happens at most once; it is safe because ordering puts all
                // first-controller copies before any second-controller ones. Counting skips it,
                // since no commands are sent then.
                if (connectedToCtrl2 == false && fillProgress) {
                    // switch to the second controller
                    command.setPreferredController(ctrl2Ref);
                    connectedToCtrl2 = true;
                }
            }
            // Without progress, vap keeps its initial values, and those values go into the item.
            VolumeActionProgress vap = new VolumeActionProgress();
            if (fillProgress) {
                // Fills vap with the copy's progress, sent to whichever controller is currently
                // preferred.
                command.execute(41,
                    vcVolume.getVolcopyRef(), vap, false);
            }
            VolumeCopyMO mo = populateVolumeCopyMO(vcVolume, arrayWwn, avrRefString, srcVolWwn,
                srcVolName, lvfRefString, targetVolWwn, targetVolName, srcVolID, targetVolID, vap);
            // The item is added before the key-as-string check, so a search by key returns exactly
            // this first match.
            vcList.add(mo);
            //
            // stop after the first find, in case we are doing
            // a keyAsString search.
            //
            if (this.filter != null && SearchType.KEY_AS_STRING.equals(this.filter.getSearchField())) {
                // A key-as-string filter names one copy, so the scan stops after the first match.
                return;
            }
        }
    }


    /*
     * getSourceWwnKeyAsStringScope -- if scope says "volume(keyAsString:)"
     * then return volumeWwn
     *
     * @return volume wwn of the source volume in the scope key
     */
    private String getSourceWwnKeyAsStringScope()
    {
        String srcWwn = null;
        // A missing scope, or a scope with no "volume" attribute, means no source filtering.
        if (scope != null) {
            String keyAsString = (String) scope.getAttribute("volume");
            if (keyAsString != null) {
                Map map = Convert.keyAsStringToMap(keyAsString);
                // The source WWN is read from the TARGET_WWN entry of the volume's key-as-string.
                srcWwn = (String) map.get(KeyMap.TARGET_WWN);
            }
        }
        return srcWwn;
    }

    /*
     * getTargetWwnKeyAsStringFilter -- if filter is keyAsString
     * then return volumeWwn
     *
     * @return volume wwn of the target volume in the filter key
     */
    private String getTargetWwnKeyAsStringFilter()
    {
        String volumeWwn = null;
        // An empty filter, or one on any field other than key-as-string, gives null and so no
        // target filtering.
        if (filter != null && !filter.isEmpty()) {
            if (filter.getSearchField().equals(SearchType.KEY_AS_STRING)) {
                String keyAsString = filter.getSearchString();
                if (keyAsString != null) {
                    Map map = Convert.keyAsStringToMap(keyAsString);
                    // The filter's key-as-string is parsed, and its TARGET_WWN entry is the target
                    // volume's WWN to match.
                    volumeWwn = (String) map.get(KeyMap.TARGET_WWN);
                }
            }
        }
        return volumeWwn;
    }

    /**
     * A null filter passes; otherwise only the three SearchType fields are accepted. Of these,
     * only key-as-string is read by getTargetWwnKeyAsStringFilter.
     */
    private void validateFilterContent(SearchFilter filter)
       throws ConfigMgmtException
    {
        final String METHOD_NAME = "validateFilterContent";
        if (filter != null) {
            //
            // only name, wwn and keyAsString are supported
            //
            String searchField = filter.getSearchField();
            // A null search field is refused just like an unknown one.
            if (searchField == null ||
               (!searchField.equals(SearchType.NAME) &&
               !searchField.equals(SearchType.WWN) &&
               !searchField.equals(SearchType.KEY_AS_STRING)))
                {
                    Trace.verbose(this, METHOD_NAME,
                        "Search field not supported: " + searchField);
                    throw new ConfigMgmtException("error.search.field.not.supported",
                        "error.search.field.not.supported: " + searchField);
                }
            }
        }

    /**
     * Fills ordered with the first controller's copies, then the second's, packed from index 0;
     * copies owned by neither are left out, so the tail of the array stays null.
     */
    private void orderVolumeCopiesByControllers(
        VolumeCopy [] ordered,  VolumeCopy [] vcs,
        int length, String ctrl1Ref, String ctrl2Ref)
    {
        //
        // Order the vcs such that volumes owned
        // by ctrl1 are first.
        //
        String current;
        // cnt is the next free slot, shared by both passes so the second controller's copies
        // follow directly after the first's.
        int cnt = 0;
        for (int j=0; j<length; j++) {
            current =
                Convert.bytesToString(vcs[j].getCurrentManager().getRefToken());
            // The first pass takes only copies whose current manager matches the first
            // controller's reference string.
            if (current.equals(ctrl1Ref)) {
                ordered[cnt] = vcs[j];
                cnt++;
            }
        }
        for (int j=0; j<length; j++) {
            VolumeCopy vcVolume = vcs[j];
            current =
                Convert.bytesToString(vcs[j].getCurrentManager().getRefToken());
            // With a null ctrl2Ref, no copy matches, and the second pass adds nothing.
            if (current.equals(ctrl2Ref)) {
                ordered[cnt] = vcs[j];
                cnt++;
            }
        }
    }

    /**
     * Builds a lookup from reference string to volume for joining copies, and candidates, to their
     * volumes.
     */
    private Map populateVolumeRefVolumeMap(Volume [] volumes)
    {
        Map volumeMap = new HashMap();
        // A null volume array gives an empty map instead of failing.
        int length = (volumes == null ? 0 : volumes.length);
        // for each OZ volume, add entry into volume reference
        for (int i=0; i<length; i++) {
            // If two volumes share a reference string, the later one replaces the earlier in the
            // map.
            volumeMap.put(
                Convert.bytesToString(volumes[i].getVolumeRef().getRefToken()),
                volumes[i]);
        }
        return volumeMap;
    }

    /**
     * Same lookup as for volumes, keyed by each snapshot's reference string; a null array gives an
     * empty map.
     */
    private Map populateSnapshotRefSnapshotMap(SnapshotVolume [] snapshots)
    {
        Map snapshotMap = new HashMap();
        int length = (snapshots == null ? 0 : snapshots.length);
        // for each snapshot, add entry keyed by snapshot reference
        for (int i=0; i<length; i++) {
            snapshotMap.put(
                Convert.bytesToString(snapshots[i].getSnapshotRef().getRefToken()),
                snapshots[i]);
        }
        return snapshotMap;
    }

    /**
     * Copies the copy's fields, the resolved volume names and WWNs, and the progress figures into
     * a new item, then attaches the key map that start, stop and modify read back.
     */
    private VolumeCopyMO populateVolumeCopyMO(VolumeCopy vcVolume,
	String arrayWwn, String avrRefString, String srcVolWwn, String srcVolName,
	String lvfRefString, String targetVolWwn, String targetVolName,
	String srcVolID, String targetVolID,
	VolumeActionProgress vap)
    {
        VolumeCopyMO mo = new VolumeCopyMO();
        // The owning controller is recorded as its reference string.
        mo.setController(Convert.
            bytesToString(vcVolume.getCurrentManager().getRefToken()));
	    mo.setArrayWwn(arrayWwn);
	    mo.setMyCopyCompleteTime(vcVolume.getCopyCompleteTime());
        mo.setMyCopyStartTime(vcVolume.getCopyStartTime());
        mo.setMyHandle(vcVolume.getVolcopyHandle());
        mo.setMyIdleTargetWriteProt(vcVolume.getIdleTargetWriteProt());
        mo.setMyPriority(vcVolume.getCopyPriority().getValue());
        mo.setStatus(vcVolume.getStatus().getValue());
        mo.setVolumeCopyRef(
            Convert.bytesToString(vcVolume.getVolcopyRef().getRefToken()));
        mo.setVolumeCopyWwn(
            Convert.bytesToString(vcVolume.getWorldWideName()));
        mo.setSourceVolumeRef(avrRefString);
        mo.setSourceVolumeWwn(srcVolWwn);
        mo.setSourceVolumeName(srcVolName);
        mo.setTargetVolumeRef(lvfRefString);
        mo.setTargetVolumeWwn(targetVolWwn);
        mo.setTargetVolumeName(targetVolName);
        // Builds the display name from the prefix and both volume IDs, separated by a colon.
        StringBuffer name = new StringBuffer(VOLUME_COPY_ID_PREFIX);
        name.append(srcVolID).append(":").append(targetVolID);
        mo.setName(name.toString());
        // These come from vap, so they hold its initial values when progress was not fetched.
        mo.setMyPercentComplete(vap.getPercentComplete());
        mo.setMyCopyTimeToCompletion(vap.getTimeToCompletion());
        // The key carries the array, the copy reference and WWN, and the target's WWN and
        // reference, matching what the operation methods expect.
        Map key = getVolumeCopyKeyMap(
            mo.getArrayWwn(), mo.getVolumeCopyRef(), mo.getVolumeCopyWwn(),
            mo.getTargetVolumeWwn(), mo.getTargetVolumeRef());
        mo.setKey(key);
        return mo;
    }

    /**
     *
     * Try to determine if a given someVolumeRef is in candidate list,
     * and return an AbstractVolRef for it
     *
     */
    private AbstractVolRef getAbsRefFromCandidateList(VolumeCopyCandidateList list, String volRef)
    {
        Trace.methodBegin(this, "getAbsRefFromCandidateList");
        VolumeCopyCandidate [] candidates = null;
        // A null list yields null; otherwise the first candidate whose reference string equals
        // volRef is returned.
        if (list != null) {
            candidates = list.getVolumeCopyCandidate();
            for (int i = 0; i < candidates.length; i++) {
                    AbstractVolRef absRef = candidates[i].getVolumeRef();
                    String cadRef = Convert.bytesToString(absRef.getRefToken());
                    if (volRef.equals(cadRef)) {
                        return absRef;
                    }
            }
        }
        return null;
    }

    /**
     *
     * Try to determine if a given someVolumeRef is in candidate list,
     * and return a LegacyVolRef for it
     *
     */
    private LegacyVolRef getAbsRefFromTargetList
        (VolumeCopyCandidateList list, String volRef)
    {
        Trace.methodBegin(this, "getAbsRefFromTargetList");
        VolumeCopyCandidate [] candidates = null;
        // Same search as getAbsRefFromCandidateList, but the match is returned as a LegacyVolRef.
        if (list != null) {
            candidates = list.getVolumeCopyCandidate();
            for (int i = 0; i < candidates.length; i++) {
                 AbstractVolRef absRef = candidates[i].getVolumeRef();
                 String cadRef = Convert.bytesToString(absRef.getRefToken());
                 if (volRef.equals(cadRef)) {
                        // A new LegacyVolRef is built around the candidate's token, because the
                        // creation descriptor's target field takes that type.
                        LegacyVolRef lvr = new LegacyVolRef();
                        lvr.setRefToken(absRef.getRefToken());
                        return lvr;
                 }
            }
        }
        return null;
    }

    /**
     * getVolumeReference - opaque to String
     */
     private String getVolumeReference(ObjectBundle bundle, String volWwn) {
        // Resolves a WWN to a reference string by searching volumes first and snapshots second,
        // returning the first match or null.
        Trace.methodBegin(this, "getVolumeReference");
        // The first volume whose WWN string equals volWwn supplies the reference; snapshots are
        // searched only if no volume matches.
        Volume [] ozVols = bundle.getVolume();
        if (ozVols != null && ozVols.length > 0) {
            // find the oz volume ref
            for (int j = 0; j < ozVols.length; j++) {
                Volume ozVol = ozVols[j];
                String myWwn = Convert.bytesToString(ozVol.getWorldWideName());
                if (volWwn.equals(myWwn)) {
                    return Convert.bytesToString(ozVol.getVolumeRef().getRefToken());
                }
            }
        }
        //
        // could be a snapshot
        SnapshotVolume [] ozSnaps = bundle.getHighLevelVolBundle().getSnapshotVol();
        // The snapshot search reads the high-level bundle, so that bundle must be present even
        // when no snapshot matches.
        if (ozSnaps != null && ozSnaps.length > 0) {
            for (int j = 0; j < ozSnaps.length; j++) {
                SnapshotVolume ozSnap = ozSnaps[j];
                String myWwn = Convert.bytesToString(ozSnap.getWorldWideName());
                if (volWwn.equals(myWwn)) {
                    // A snapshot's reference comes from its snapshot reference, the same key used
                    // in the snapshot map.
                    return Convert.bytesToString(ozSnap.getSnapshotRef().getRefToken());
                }
            }
        }
        return null; // not found
    }

    /**
     * getVolumeWWN - given the absref, get the wwn
     */
     private String getVolumeWWN(ObjectBundle bundle, AbstractVolRef absRef) {
        // Reverse of getVolumeReference for plain volumes only: finds the volume whose reference
        // token matches and returns its WWN string, or null.
        Trace.methodBegin(this, "getVolumeWWN");
        String srcRef = Convert.bytesToString(absRef.getRefToken());
        Volume [] ozVols = bundle.getVolume();
        if (ozVols != null && ozVols.length > 0) {
            // find the oz volume ref
            for (int j = 0; j < ozVols.length; j++) {
                Volume ozVol = ozVols[j];
                String srcVolRef = Convert.bytesToString(ozVol.getVolumeRef().getRefToken());
                if (srcRef.equals(srcVolRef)) {
                    return Convert.bytesToString(ozVol.getWorldWideName());
                }
            }
        }
        return null; // not found
    }

    private String getVolName(ObjectBundle bundle, String vRef) {
        // "?" is what callers get when the reference matches no plain volume, snapshots included.
        String rs = "?";
        Trace.methodBegin(this, "getVolName");
        Volume [] vcVols = bundle.getVolume();
        String volName = null;
        if (vcVols != null && vcVols.length != 0) {
           int length = vcVols.length;
           for (int j=0; j<length; j++) {
                Volume myVol = vcVols[j];
                // The label is decoded for every volume scanned, not only for the match.
                String myVolName = UnicodeTranslator.getString(myVol.getLabel().getValue());
                String  myVolRef = Convert.bytesToString(myVol.getVolumeRef().getRefToken());
                if (vRef.equals(myVolRef)) {
                   return myVolName;
                }
            }
        }
        //
        // might be a snapshot volume
        //
        return rs;
    }

    /**
     * Returns the source and target labels of the copy with reference vcRef, in slots 0 and 1, for
     * use in log messages.
     */
    private String [] getVolNames(ObjectBundle bundle, String vcRef) {
        // Each slot keeps "?" when the copy or its volume is not found.
        String [] rsa = {"?","?"};
        HLVolumeBundle hlvb =
            bundle.getHighLevelVolBundle();
        VolumeCopy [] vcs =
            hlvb.getVolumeCopy();
        // Reads the copy array's length directly, so a null copy array in the bundle throws here.
        int length = vcs.length;
        for (int i=0; i<length; i++) {
            VolumeCopy vcVolume = vcs[i];
            String myVcr = Convert.bytesToString(
                vcVolume.getVolcopyRef().getRefToken());
            // Matching continues over all copies; if several share the reference, the last one
            // found sets the names.
            if (myVcr.equals(vcRef)) {
                AbstractVolRef avr = vcVolume.getSourceVolume();
                LegacyVolRef lvf = vcVolume.getTargetVolume();
                String avrRefString   = Convert.bytesToString(avr.getRefToken());
                String lvfRefString = Convert.bytesToString(lvf.getRefToken());
                Volume [] vcVols = bundle.getVolume();
                String srcVolName = null;
                String targVolName = null;
                if (vcVols != null && vcVols.length != 0) {
                   int length2 = vcVols.length;
                   for (int j=0; j<length2; j++) {
                       Volume myVol = vcVols[j];
                       String myVolName = UnicodeTranslator.getString(myVol.getLabel().getValue());
                       String  myVolRef = Convert.bytesToString(myVol.getVolumeRef().getRefToken());
                       // Both checks run for each volume, so one pass over the volumes fills both
                       // slots.
                       if (avrRefString.equals(myVolRef)) {
                            rsa[0] = myVolName;
                       }
                       if (lvfRefString.equals(myVolRef)) {
                            rsa[1] = myVolName;
                       }
                   }
                }
            }
        }
        return rsa;
    }

    /**
     * return a hex string representing the given byte array,
     * without dots.
     */
    public String bytesToStringNoDot(byte[] data) {
        // Writes every byte as two hex digits with no separator; a 16-byte value gives 32
        // characters.
        StringBuffer sbuf = new StringBuffer();
        for (int i=0;i<data.length;i++) {
            sbuf.append(Convert.toHex(data[i], 2));
        }
        return sbuf.toString();
    }

    /**
     * Returns a single-element collection for the scope's array, or every bundle the manager holds
     * when there is no scope.
     */
    private Collection getBundles() throws ConfigMgmtException {
        Trace.methodBegin(this, "getBundles");
        Collection bundles = null;
        //
        // with a scope, only the scope's array; otherwise all arrays
        //
        if (this.scope != null) {
            // The scope decides whether the result covers one array or all of them.
            String arrayWwn = Convert.scopeToArrayKey(this.scope);
            bundles = new ArrayList(1);
            // retrieve the volume bundle. The bundle has everything.
            ObjectBundle ob = ObjectBundleManager.
                getInstance().getObjectBundle(arrayWwn);
            bundles.add(ob);
        } else {
            bundles = ObjectBundleManager.
                getInstance().getObjectBundles();
        }
        return bundles;
    }

    /**
     * Builds the five-entry key attached to each listed copy; start, stop and modify later read
     * its "array", COPY_REF and COPY_WWN entries.
     */
    static Map getVolumeCopyKeyMap(
        String arrayWwn, String copyRef, String copyWwn,
        String targVolWwn, String targVolRef) {
        // Five entries, matching the puts below.
        Map key = new HashMap(5);
        key.put("array",arrayWwn);
        key.put(KeyMap.COPY_REF, copyRef);
        key.put(KeyMap.COPY_WWN, copyWwn);
        key.put(KeyMap.TARGET_WWN, targVolWwn);
        key.put(KeyMap.TARGET_REF, targVolRef);
        return key;
    }

    /**
     * Get the number of copy pairs in the given scope.
     *
     * @return int
     */
    public int getItemCount() throws ConfigMgmtException {
        final String METHOD_NAME = "getItemCount";
        Trace.methodBegin(this, METHOD_NAME);
	    // Counting skips the progress commands, but still builds full items and still requires a
	    // scope.
	    boolean fillProgress = false;
        List vcList = new ArrayList();
        // The count is the number of items that pass the same scope and filter checks as
        // getItemList.
        populateItemList(vcList, fillProgress);
        return vcList.size();
    }

    /**
     * Get the maximum number of objects to return when
     * getItemList or getItemCount called.
     *
     * @return int
     */
    public int getMaxObjects() {
        // The value is constant and does not depend on scope or filter.
        return 0;
    }

    /*
     * For testing with oz array
     */
    public static void main(String[] args) {
    long length = 0L;
    MethodCallStatus mcs  = null;
	    // The context attributes select the configuration and array type used by the factories
	    // below.
	    ConfigContext cfgctx = new ConfigContext();
        cfgctx.setAttribute("config-type", new Integer(2));
        cfgctx.setAttribute("array-type",
            new Integer(0));
        // Array key used for both the scope and the property maps below.
        String brickWwn = "60.0A.0B.80.00.13.99.F9.00.00.00.00.40.76.7E.31";
	    String srcWwnKey = null;
	    String targWwnKey = null;
	    String copyReference = null;
	    String copyWwn = null;
	    String keyAsString = null;
	    try {
            Scope s = new Scope();
            // The scope names the array, so the manager's listing and counting use it.
            s.setAttribute("array", brickWwn);
	        new SearchFilter();
	        s.setAttribute("array", brickWwn);
	        // The array manager is created with the same context before the volume copy manager is
	        // requested.
	        ManageArraysFactory.getManager(cfgctx,null, null);
            ManageVolumeCopyInterface mgr =
                ManageDataServicesFactory.getVolumeCopyManager(cfgctx, s, null);
	        // The count is taken before listing, so it excludes progress work.
	        int count = mgr.getItemCount();
            Trace.verbose(manageVolumeCopyClass == null
	                ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
	                : manageVolumeCopyClass,
	          "main", "Current copy count= "  + count);
            // Listing includes progress, so each copy costs one command to the array.
            List vc = mgr.getItemList();
                 //
                 // show all the information for each volume in the list of volume copies
                 //
                 for (int i = 0; i < vc.size(); i++) {
                     VolumeCopyMO mo = (VolumeCopyMO) vc.get(i);
                     Trace.verbose(manageVolumeCopyClass == null
		                         ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                         : manageVolumeCopyClass,
		                      "main", "array........: " + mo.getArrayWwn());
                     // Reads the array back from the key map that populateVolumeCopyMO attached.
                     String arrayWWN = (String) mo.getKey().get("array");
                     Trace.verbose(manageVolumeCopyClass == null
		                         ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                         : manageVolumeCopyClass,
                               "main", "array(key)...:" + arrayWWN);
                     Trace.verbose(manageVolumeCopyClass == null
		                     ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                     : manageVolumeCopyClass,
                       "main", "complete time: " + mo.getCopyCompleteTime());
                     Trace.verbose(manageVolumeCopyClass == null
                                 ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
                                 : manageVolumeCopyClass,
                      "main", "start time...: " + mo.getCopyStartTime());
		             // Elapsed time is the completion time minus the start time, as stored on the
		             // item.
		             Trace.verbose(manageVolumeCopyClass == null
                                 ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
                                 : manageVolumeCopyClass,
                       "main","elapsed milli: " + (mo.getCopyCompleteTime() - mo.getCopyStartTime()));
		             Trace.verbose(manageVolumeCopyClass == null
                                 ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
                                 : manageVolumeCopyClass,
                       "main", "% complete: " + mo.getPercentComplete());
                     Trace.verbose(manageVolumeCopyClass == null
		                         ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                         : manageVolumeCopyClass,
                       "main","time to complete: " + mo.getTimeToCompletion());
                     Trace.verbose(manageVolumeCopyClass == null
		                         ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                         : manageVolumeCopyClass,
                       "main", "copy handle..: " + mo.getHandle());
                     Trace.verbose(manageVolumeCopyClass == null
		                         ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                         : manageVolumeCopyClass,
                       "main","writ protect.: " + mo.isIdleTargetWriteProt());
                     Trace.verbose(manageVolumeCopyClass == null
		                         ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                         : manageVolumeCopyClass,
                       "main", "priority.....: " + mo.getPriority());
                     Trace.verbose(manageVolumeCopyClass == null
                                 ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
                                 : manageVolumeCopyClass,
                       "main", "status.......: " + mo.getStatus());
                     Trace.verbose(manageVolumeCopyClass == null
		                       ?(manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                       : manageVolumeCopyClass,
                         "main", "volcopy ref..: " + mo.getVolumeCopyRef());
                     // The last listed copy's reference and WWN are kept for the start, modify,
                     // stop and delete calls below.
                     copyReference = mo.getVolumeCopyRef();
                     Trace.verbose(manageVolumeCopyClass == null
		                     ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                     : manageVolumeCopyClass,
                       "main", "volcopy wwn..: " + mo.getVolumeCopyWwn());
                     copyWwn = mo.getVolumeCopyWwn();
                     Trace.verbose(manageVolumeCopyClass == null
                                 ?(manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
                                 :manageVolumeCopyClass,
                         "main","src vol ref..: " + mo.getSourceVolumeRef());
                     Trace.verbose(manageVolumeCopyClass == null
		                         ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                         :manageVolumeCopyClass,
                         "main", "src vol wwn..: " + mo.getSourceVolumeWwn());
                     Trace.verbose(manageVolumeCopyClass == null
		                         ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                         :manageVolumeCopyClass,
                         "main", "targ vol ref.: " + mo.getTargetVolumeRef());
                     Trace.verbose(manageVolumeCopyClass == null
		                         ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		                         : manageVolumeCopyClass,
                         "main", "targ vol wwn.: " + mo.getTargetVolumeWwn());
		             // The last listed copy's key-as-string is what the later operations pass as
		             // their key.
		             keyAsString = mo.getKeyAsString();
                   }
            Properties props = new Properties();
            // Uses the CreateProps key strings for the source and target properties.
            props.setProperty("sourceVolRef", srcWwnKey);
            props.setProperty("targetVolRef", targWwnKey);
            props.setProperty("protect", "true");
            props.setProperty("priority", "3");
            Trace.verbose(manageVolumeCopyClass == null
		            ? (manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		            : manageVolumeCopyClass,
                "main", "===> CREATE: src: "
                 + srcWwnKey + " targ: " + targWwnKey);
            // Creation runs before the operations on the previously listed copy.
            mgr.create(props);
            if (copyReference != null) {
                Properties props2 = new Properties();
                props2.setProperty("array", brickWwn);
                props2.setProperty("copyRef", copyReference);
                props2.setProperty("copyWwn", copyWwn);
                // start reads only the key string; props2 is not consulted there.
                mgr.start(keyAsString, props2);
            }
            if (copyReference != null) {
                Properties props2 = new Properties();
                props2.setProperty("array", brickWwn);
                props2.setProperty("copyRef", copyReference);
                props2.setProperty("copyWwn", copyWwn);
                props2.setProperty("priority", "1");
                props2.setProperty("protect", "disable");
                // modify reads priority and protect from props2; "disable" turns protection off
                // and "1" is the new priority.
                mgr.modify( keyAsString, props2);
            }
            if (copyReference != null) {
                Properties props2 = new Properties();
                props2.setProperty("array", brickWwn);
                props2.setProperty("copyRef", copyReference);
                props2.setProperty("copyWwn", copyWwn);
                // stop reads only the key string.
                mgr.stop(keyAsString, props2);
            }
            if (copyReference != null) {
                Map key = new HashMap(2);
                List list = new ArrayList();
                // delete takes the array from "arrayRef" in the first entry, and each entry's copy
                // reference.
                key.put("arrayRef",brickWwn);
                key.put("copyRef", copyReference);
                list.add(key);
                mcs = mgr.delete(list);
            }
	    } catch(ConfigMgmtException e) {
            // Any operation's ConfigMgmtException ends the sequence, and the remaining steps are
            // skipped.
            Trace.error(manageVolumeCopyClass == null
		            ?(manageVolumeCopyClass = loadClass("com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy"))
		            : manageVolumeCopyClass, e);
	    }
    }

    /**
     * Used only to fill manageVolumeCopyClass; a missing class surfaces as NoClassDefFoundError
     * carrying the original message.
     */
    static Class loadClass(String className) {
        try {
        return Class.forName(className);
        } catch (ClassNotFoundException ex) {
             throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Keys identifying a volume copy.
     */
    public static interface KeyMap
        extends ManagerInterface.ArrayScope {

        public static final String SOURCE_REF = "sourceRef";
        public static final String SOURCE_WWN = "sourceWwn";
        /**
         * Holds a volume's reference string in the key map that getVolumeCopyKeyMap builds.
         */
        public static final String TARGET_REF = "volumeRef";
        /**
         * Key under which a volume's WWN appears in key maps and key-as-strings; source and target
         * volumes are both read through it.
         */
        public static final String TARGET_WWN = "volumeWwn";
        public static final String COPY_WWN   = "copyWwn";
        public static final String VOLUME_NAME   = "volumeName";
        public static final String COPY_REF = "copyRef";
        public static final String PRIORITY = "priority";
        /**
         * Holds "enable" or "disable"; modify also accepts "true".
         */
        public static final String IDLE_PROTECT = "protect";
        /**
         * Names the controller used for create's candidate queries; when absent, the first
         * controller is used.
         */
        public static final String CNTRL_REF = "controller";
	/**
	 * Its presence in create's properties, with any value, starts the new copy.
	 */
	public static final String START = "start";

        /**
         * The only value create accepts for turning idle target write protection on.
         */
        public static final String PROTECT_ENABLE = "enable";
        public static final String PROTECT_DISABLE = "disable";
    }

    /**
     * Search filter fields.  Valid search fields for this manager
     */
    public static interface SearchType
    {
        /**
         * These three are the only search fields validateFilterContent lets through.
         */
        public static final String WWN = "wwn";
        public static final String NAME = "name";
        public static final String KEY_AS_STRING = "keyAsString";
    }

    /**
     * Create Properties.  Properties required to create a volume copy
     */
    public static interface CreateProps {

	/**
	 * When present, these key-as-strings take priority over the plain source and target
	 * properties.
	 */
	public static final String SOURCE_KEY_AS_STRING = "sourceKeyAsString";
	public static final String TARGET_KEY_AS_STRING = "targetKeyAsString";

	/**
	 * Plain WWN property for the source, used when no source key-as-string is given.
	 */
	public static final String SOURCE_KEY = "sourceVolRef";
        public static final String TARGET_KEY = "targetVolRef";
        /**
         * Same strings as the matching KeyMap entries, so one Properties object can serve both
         * create and modify.
         */
        public static final String IDLE_PROTECT = "protect";
        public static final String PRIORITY = "priority";
        public static final String COPY_NAME = "name";
    }
}
