/*
 * Handles the array list and modify commands over SOAP. doList and doModify read the parsed
 * command line and pass its values to list and modify, which do their work through the shared T4s
 * business object in bizObj. list looks up arrays, reports names it could not find as ErrorBean
 * entries, and builds T4Props for the rest. modify finds one array and runs one change helper per
 * option on it. It saves the fibre channel port and then the array, and returns messages about
 * pools whose profiles match a new read-ahead setting. Read-ahead is changed first because the
 * pool and profile pairs it returns are turned into the output message at the end.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.LocalizationUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.cli.props.T4Props;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.FeatureNotSupportedException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.AffectedPool;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * The inherited getConfigContext, checkIfReadOnly and processResults connect these methods to the
 * SOAP context, the read-only check and the command output.
 */
public class T4sWS extends CommandProcessorBase implements Constants.T4 {
    /**
     * One T4s instance is shared by list, modify and the helpers for array lookup, description
     * validation, the read-ahead change check and saving.
     */
    T4s bizObj = new T4s();

    /**
     * Lists the arrays with the given names, or all arrays if no names are given.
     */
    public java.util.List list(org.apache.soap.rpc.SOAPContext argContext,
                               java.util.List arrayNameList)
                        throws UnauthorizedException, Exception {
        final String METHOD_NAME = "list";
        Trace.verbose(this, "list", "Get CIM Handle -list");
        // The SOAP context becomes a ConfigContext, which every bizObj lookup below needs.
        ConfigContext context = getConfigContext(argContext);

        // you always return something
        Vector result = new Vector();
        List arrays = null;
        // Details are shown only when names were asked for; listing all arrays gives summary
        // props.
        boolean showDetails = false;

        // A null name list and an empty one both fall through to listing every array.
        if (arrayNameList != null && !arrayNameList.isEmpty()) {
            Trace.verbose(this, "list", "Got a list of names - filtering out all other arrays");
            // Fetches every array, then keeps those matching the given names by ARRAY_COMPARATOR;
            // names with no match come back as not-found items. For example, names [a1, x] against
            // arrays a1 and a2 give found [a1] and not found [x].
            FilteringResult filtered = FilterUtil.filterNamedObjects(arrayNameList, bizObj.list(context, null), BOComparators.ARRAY_COMPARATOR);
            arrays = filtered.getFoundItems();
            showDetails = true; // if names were given.. you want to see details for

            // put out errors for all the arrays that were not found
            Iterator notFoundArrayIter = filtered.getNotFoundItems().iterator();
            while (notFoundArrayIter.hasNext()) {
                String notFoundName = (String) notFoundArrayIter.next();
                // The error beans go into the same Vector before any array props, so the caller
                // gets one mixed list with the errors first.
                result.add(new ErrorBean(notFoundName, "error.objectNotFound"));
            }
        } else {
            Trace.verbose(this, "list", "no array name(s) provided - list them all");
            // list all
            arrays = bizObj.list(context, null);
        }
        // Each found array becomes a T4Props built by createProps, using the same showDetails flag
        // for all of them.
        Iterator arrayIter = arrays.iterator();
        while (arrayIter.hasNext()) {
            T4Interface array = (T4Interface) arrayIter.next();
            result.add(createProps(array, showDetails));
            Trace.verbose(this, "list", "Adding array " + array.getName());
        }

        // The Vector holds ErrorBean and T4Props entries, and it is never null even when nothing
        // matched.
        return result;
    }


    /**
     * Applies the given property changes to the named array and returns the
     * messages about pools whose profiles were changed.
     */
    public StringBuffer modify(org.apache.soap.rpc.SOAPContext argContext,
                              String arrayName, String segmentSize, String cacheMode,
                              String ondgMode, String readAhead, String reconRate, String arrayHotSpares, 
                              String diskScrubbing, String failoverMode, String fcPortSpeed,
                              String fcTopology, String description, Locale locale)
                        throws UnauthorizedException, ConfigMgmtException, Exception
    {
        final String METHOD_NAME = "modify";
        Trace.verbose(this, "modify", "Get CIM Handle - modify");
        ConfigContext context = getConfigContext(argContext);
        // Every change below is made on this one array object and written back later by
        // bizObj.save.
        T4Interface array = bizObj.findArrayByName(context, arrayName);
	// reject disk scrubbing or array hot spares if the firmware does not support them
	if (!array.isFeatureSupported(1) && (diskScrubbing != null) ||
	    !array.isFeatureSupported(3) && (arrayHotSpares != null)) {
	    Trace.verbose(this, "modify", "Disk Scrubbing and Array Hot Spares are not available with current firmware version");	
	    throw new BadParameterException(array.getName(),"t4.error.features_not_supported");
	}
	// get the current values from array *before*
        int oldSegmentSize = array.getBlockSize();
        array.getReadaheadMode();

        // Read-ahead is handled first and is the only step that returns data: the pools and
        // matching profiles used at the end to build the message.
        List affectedPools = changeReadAhead(context, array, readAhead);
        // Each change helper returns at once on a null value, so only the options that were given
        // touch the array. An unknown value throws BadParameterException before either save call
        // below runs.
        changeCacheMode(array, cacheMode);
        changeFailover(array, failoverMode);
        changeDiskScrubbing(array, diskScrubbing);
        changeArrayHotSpares(array, arrayHotSpares);
        changeReconRate(array, reconRate);	
        changeDescription(array, description);	
        changeFcPortSpeed(array, fcPortSpeed);
	changeFcTopology(array, fcTopology);
        changeSegmentSize(array, segmentSize);
        changeOndgMode(array, ondgMode);
        changeArrayHotSpares(array, arrayHotSpares);

        // Fibre channel settings belong to the port object, so they are saved and reloaded on the
        // port here and are not part of the array save condition below.
        if (fcPortSpeed != null || fcTopology != null) {
            Trace.verbose(this, "modify", "Save fiber channel");
            array.getFiberChannelPort().save();
            array.getFiberChannelPort().reload();
        }
        
        // Only array-level options are counted here; port speed and topology were already saved
        // above.
        if (readAhead != null ||
            cacheMode != null ||
            failoverMode != null ||
            reconRate != null ||
            arrayHotSpares != null	||
	    diskScrubbing != null ||
	    segmentSize != null || 
	    description != null ||
            ondgMode != null) {
            try {
                // save only if any of the property was set above
                bizObj.save(oldSegmentSize, array);
            } catch (ConfigMgmtException ex) {
                Trace.error(this, "modify", "ConfigMgmtException: " + ex.toString());
                // When a hot spare count was given, a save failure is rethrown under the hot-spare
                // key even if another setting caused it; otherwise the general modify key is used.
                // Both keep the original exception message.
                if (arrayHotSpares != null)
                    throw new ConfigMgmtException("T4_MODIFY_HOT_SPARE_FAIL",
                                                        ex.getExceptionMsg());
                else
                    throw new ConfigMgmtException("T4_MODIFY_FAIL",
                                                    ex.getExceptionMsg());
            }
        }
        StringBuffer result = new StringBuffer();
	// The buffer is empty when read-ahead did not change, and doModify then sets no command
	// result.
	result = applyModifiedProfiles(affectedPools, result, locale);
        return result;
    }

    /**
     * Maps the user's cache mode, matched case-insensitively, to the value stored on the array:
     * auto, writethrough, writebehind and off become auto, writeThrough, writeBehind and disabled.
     * For example, "WriteBehind" sets writeBehind. Null leaves the mode alone, and any other text
     * throws BadParameterException with error.illegalArgument.
     */
    private void changeCacheMode(T4Interface array, String cacheMode) 
        throws BadParameterException {
        final String METHOD_NAME = "changeCacheMode";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        if (cacheMode == null) {
            Trace.verbose(this, METHOD_NAME, "New cache mode is null - returning without changes.");
            return;
        }
        Trace.verbose(this, METHOD_NAME, "Attempting to set cache mode to " + cacheMode);
        if ("auto".equalsIgnoreCase(cacheMode)) {
            array.setCacheMode("auto");

        } else if ("writethrough".equalsIgnoreCase(cacheMode)) {
            array.setCacheMode("writeThrough");

        } else if ("writebehind".equalsIgnoreCase(cacheMode)) {
            array.setCacheMode("writeBehind");

        } else if ("off".equalsIgnoreCase(cacheMode)) {
            array.setCacheMode("disabled");

        } else {
            Trace.verbose(this, METHOD_NAME, "Illegal cache mode: " + cacheMode);
            throw new BadParameterException(cacheMode, "error.illegalArgument");
        }
    }
    
    /**
     * Sets the ondg mode only when it differs from the array's current mode. A
     * FeatureNotSupportedException from the setter becomes a BadParameterException whose text
     * names the -o [--ondg] option and the value given.
     */
    private void changeOndgMode(T4Interface array, String ondgMode) 
        throws BadParameterException, ConfigMgmtException {
        final String METHOD_NAME = "changeOndgMode";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        if (ondgMode == null) {
            Trace.verbose(this, METHOD_NAME, "New ondgMode is null - returning without changes.");
            return;
        }
        
        // The match is exact and case-sensitive: only "off" maps to off, and any other non-null
        // text, such as "on", maps to befit.
        String newOndgMode = ondgMode.equals("off") ? "off" : "befit";
        Trace.verbose(this, METHOD_NAME, "ondgMode value is:"+ ondgMode + ":");
        
        // got the same value - no change .. return
        if (newOndgMode.equals(array.getOndgMode())) {
                Trace.verbose(this, METHOD_NAME, "New ondgMode value is same as current system value - returning without changes.");
                return;
        }

        try {
            array.setOndgMode(newOndgMode);
        } catch (FeatureNotSupportedException e) {
            throw new BadParameterException("-o [--ondg] " + ondgMode + ": ", "t4.error.feature_not_supported_message");
        }
    }
    
    /**
     * Validates the text through bizObj against the array-description rules before setting it, so
     * an invalid description throws before the array is touched; null means no change.
     */
    private void changeDescription(T4Interface array, String description) 
        throws BadParameterException {
        final String METHOD_NAME = "changeDescription";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        if (description == null) {
            Trace.verbose(this, METHOD_NAME, "New description is null - returning without changes.");
            return;
        }
        this.bizObj.validateDescription(description, Validate.ARRAY_DESC_OBJECT);
        Trace.verbose(this, METHOD_NAME, "------------> setting description to " + description);
        array.setDescription(description);
    }

    /**
     * Only "enabled", in any case, turns scrubbing on; any other non-null value, such as
     * "disabled", turns it off instead of being rejected. The setter is skipped when the array
     * already has the requested state.
     */
    private void changeDiskScrubbing(T4Interface array, String diskScrubbing) 
        throws BadParameterException, ConfigMgmtException {
        final String METHOD_NAME = "changeDiskScrubbing";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        if (diskScrubbing == null) {
            Trace.verbose(this, METHOD_NAME, "New diskScrubbing is null - returning without changes.");
            return;
        }

        boolean diskScrub = "enabled".equalsIgnoreCase(diskScrubbing);
        // check if disk scrubbing value is same as system value - return
        Trace.verbose(this, METHOD_NAME, "diskScrubbing value is:"+ diskScrub + ":");
        if (array.isDiskScrubbing() == diskScrub) {
                Trace.verbose(this, METHOD_NAME, "New diskScrubbing value is same as current system value - returning without changes.");
                return;
        }
	
        Trace.verbose(this, METHOD_NAME, "Attempting to set diskScrubbing value to " + diskScrub);
        array.setDiskScrubbing(diskScrub);
    }

    /**
     * Accepts mpxio, readWrite and none in any case and stores the canonical spelling; doModify
     * has already mapped explicit to mpxio and implicit to readWrite. Any other value throws
     * BadParameterException.
     */
    private void changeFailover(T4Interface array, String failover) 
        throws BadParameterException {
        final String METHOD_NAME = "changeFailover";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        if (failover == null) {
            Trace.verbose(this, METHOD_NAME, "New failover is null - returning without changes.");
            return;
        }
        Trace.verbose(this, METHOD_NAME, "Attempting to set failover mode to " + failover);
        if ("mpxio".equalsIgnoreCase(failover)) {
            array.setFailoverMode("mpxio");

        } else if ("readWrite".equalsIgnoreCase(failover)) {
            array.setFailoverMode("readWrite");

        } else if ("none".equalsIgnoreCase(failover)) {
            array.setFailoverMode("none");
        } else {
            Trace.verbose(this, METHOD_NAME, "Illegal failover mode: " + failover);
            throw new BadParameterException(failover, "error.illegalArgument");
        }
    }
    
    /**
     * Sets the preferred speed on the fibre channel port, not on the array itself: 1Gb gives 1,
     * 2Gb gives 2 and auto gives 0. modify saves and reloads the port afterwards.
     */
    private void changeFcPortSpeed(T4Interface array, String fcPortSpeed) 
        throws BadParameterException, Exception {
        final String METHOD_NAME = "changeFcPortSpeed";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        if (fcPortSpeed == null) {
            Trace.verbose(this, METHOD_NAME, "New fcPortSpeed is null - returning without changes.");
            return;
        }

        Trace.verbose(this, METHOD_NAME, "Attempting to set fcPortSpeed mode to " + fcPortSpeed);
        if ("1Gb".equalsIgnoreCase(fcPortSpeed)) {
            array.getFiberChannelPort().setPreferredSpeed(1);

        } else if ("2Gb".equalsIgnoreCase(fcPortSpeed)) {
            array.getFiberChannelPort().setPreferredSpeed(2);

        } else if ("auto".equalsIgnoreCase(fcPortSpeed)) {
            array.getFiberChannelPort().setPreferredSpeed(0);

        } else {
            Trace.verbose(this, METHOD_NAME, "Illegal fcPortSpeed mode: " + fcPortSpeed);
            throw new BadParameterException(fcPortSpeed, "error.illegalArgument");
        }
    }
    
    /**
     * Maps auto, fabric_p2p and loop, case-insensitively, to the fixed topology codes set on the
     * port; any other value throws before the port is changed.
     */
    private void changeFcTopology(T4Interface array, String fcTopology) 
        throws BadParameterException, Exception {
        final String METHOD_NAME = "changeFcTopology";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        if (fcTopology == null) {
            Trace.verbose(this, METHOD_NAME, "New fcTopology is null - returning without changes.");
            return;
        }

        Trace.verbose(this, METHOD_NAME, "Attempting to set fcTopology mode to " + fcTopology);
        if ("auto".equalsIgnoreCase(fcTopology)) {
            array.getFiberChannelPort().setTopology(16001);

        } else if ("fabric_p2p".equalsIgnoreCase(fcTopology)) {
            array.getFiberChannelPort().setTopology(10);

        } else if ("loop".equalsIgnoreCase(fcTopology)) {
            array.getFiberChannelPort().setTopology(11);

        } else {
            Trace.verbose(this, METHOD_NAME, "Illegal fcTopology mode: " + fcTopology);
            throw new BadParameterException(fcTopology, "error.illegalArgument");
        }
    }
    
    /**
     * Validates the new read-ahead value. Only when bizObj reports a real change does it find a
     * matching storage profile for each pool on the array, record the pool and profile as an
     * AffectedPool, and then set the new mode. The returned list is empty when the value is null
     * or unchanged, and modify passes it to applyModifiedProfiles.
     */
    private List changeReadAhead(ConfigContext context, T4Interface array, String newReadAhead) 
        throws ConfigMgmtException, BadParameterException, Exception {
        final String METHOD_NAME = "changeReadAhead";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "change read-ahead mode");
	List impacts = new ArrayList();	

        // Validation comes first, so a value such as "yes" fails even when the array's mode would
        // not need changing.
        if (newReadAhead != null && !"On".equalsIgnoreCase(newReadAhead) && !"Off".equalsIgnoreCase(newReadAhead)) {
            Trace.verbose(this, METHOD_NAME, "Illegal readAhead mode: " + newReadAhead);
            throw new BadParameterException(newReadAhead, "error.illegalArgument");
        }

        // read-ahead mode 0 is on, 1 is off
        if (newReadAhead == null || !this.bizObj.isReadaheadChange(array.getReadaheadMode(), newReadAhead.equalsIgnoreCase("On") ? 0 : 1)) {
            Trace.verbose(this, METHOD_NAME, "New readAhead is null - returning without changes.");
	    return impacts;
        }

	Profiles profilesBizObj = new Profiles();
	
	// A null or empty pool list skips the profile lookup, but the mode is still set below.
	List allPoolsOnT4 = array.getRaidGroups();
	if (allPoolsOnT4 != null && !allPoolsOnT4.isEmpty()) {
	    Trace.verbose(this, METHOD_NAME, "Looping trough list of pools on array: " + array.getName());
	    Iterator pools = allPoolsOnT4.iterator();
	    while (pools.hasNext()) {
		RaidGroupInterface pool = (RaidGroupInterface)pools.next();
		String poolProfile = pool.getProfileName();
		AffectedPool ap = new AffectedPool();
		ap.setAffectedPool(pool);
		// may need a new profile if changing readahead setting
		// find the matching profile .. 
		try {
		    // Any exception from the profile lookup aborts the whole change with a
		    // ConfigMgmtException that keeps the cause, before the read-ahead mode is set.
		    StorageProfile profile = 
			profilesBizObj.getOrCreateMatchingProfile(context, poolProfile, null, array);
		    Trace.verbose(this, METHOD_NAME, "Matching profile is :" +
                        profile.getName() +", for pool :" + pool.getName());
		    ap.setNewProfile(profile);
		    impacts.add(ap);
		} catch (Exception e) {
                    throw new ConfigMgmtException("t4.error.profile_not_created_msg",
                                                    "Error while obtaining matching profile for pool", e);
		}
	    }
	}

        // The mode is set only after every pool has a profile, so a lookup failure leaves the
        // array's read-ahead untouched.
        if ("Off".equalsIgnoreCase(newReadAhead)) {
            Trace.verbose(this, METHOD_NAME, "Setting readAhead mode to:1");
            array.setReadaheadMode(1);

        } else if ("On".equalsIgnoreCase(newReadAhead)) {
            Trace.verbose(this, METHOD_NAME, "Setting readAhead mode to:0");
            array.setReadaheadMode(0);
        }
	return impacts;
    }
    
    /**
     * High, Medium and Low, in any case, become rates 16, 8 and 1 on the array; null means no
     * change, and any other value throws.
     */
    private void changeReconRate(T4Interface array, String reconRate) 
        throws BadParameterException {
        final String METHOD_NAME = "changeReconRate";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        if (reconRate == null) {
            Trace.verbose(this, METHOD_NAME, "New reconRate is null - returning without changes.");
            return;
        }
        if ("High".equalsIgnoreCase(reconRate)) {
            Trace.verbose(this, METHOD_NAME, "Setting reconRate mode to " + reconRate);
            array.setDiskReconRate(16);
            
        } else if ("Medium".equalsIgnoreCase(reconRate)) {
            array.setDiskReconRate(8);
            
        } else if ("Low".equalsIgnoreCase(reconRate)) {
            array.setDiskReconRate(1);

        } else {
            Trace.verbose(this, METHOD_NAME, "Illegal reconRate mode: " + reconRate);
            throw new BadParameterException(reconRate, "error.illegalArgument");
        }
    }
    
    /**
     * Maps 4K through 64K to block sizes in bytes, each 1024 times the number: for example, "16K"
     * gives 16 × 1024 = 16384. Other sizes, such as "128K", throw. modify keeps the old size for
     * bizObj.save.
     */
    private void changeSegmentSize(T4Interface array, String segmentSize) 
        throws BadParameterException {
        final String METHOD_NAME = "changeSegmentSize";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        if (segmentSize == null) {
            Trace.verbose(this, METHOD_NAME, "New segmentSize is null - returning without changes.");
            return;
        }
        if ("4K".equalsIgnoreCase(segmentSize)) {
            array.setBlockSize(4096);

        } else if ("8K".equalsIgnoreCase(segmentSize)) {
            array.setBlockSize(8192);

        } else if ("16K".equalsIgnoreCase(segmentSize)) {
            array.setBlockSize(16384);

        } else if ("32K".equalsIgnoreCase(segmentSize)) {
            array.setBlockSize(32768);
            
        } else if ("64K".equalsIgnoreCase(segmentSize)) {
            array.setBlockSize(65536);
            
        } else {
            Trace.verbose(this, METHOD_NAME, "Illegal segment size: " + segmentSize);
            throw new BadParameterException(segmentSize, "error.illegalArgument");
        }
        Trace.verbose(this, METHOD_NAME, "Set segment size to " + segmentSize);
    }

    /**
     * Trims the value, parses it as an integer, and requires it to lie between 0 and the array's
     * maximum hot spare pool size before setting it. For example, with a maximum of 4, " 3 " sets
     * 3 and "6" throws t4.error.maximum_allowed_hot_spares with the values 6 and 4.
     */
    private void changeArrayHotSpares(T4Interface array, String arrayHotSpares) 
        throws ConfigMgmtException, BadParameterException {
        final String METHOD_NAME = "changeArrayHotSpares";
        Trace.verbose(this, METHOD_NAME, "Applying changes");
        Trace.verbose(this, METHOD_NAME, "Specified arrayHotSpares value is: <" + arrayHotSpares + ">");

        if (arrayHotSpares == null) {
            Trace.verbose(this, METHOD_NAME, "New arrayHotSpares value is null - returning without changes.");
            return;
        }
        arrayHotSpares = arrayHotSpares.trim();
        int maxAHSAllowed = array.getMaxAhsPoolSizeAllowed();
        // -1 stays in place when parsing fails, so text such as "two" is rejected by the same
        // negative check as "-2".
        int arrayHS = -1;
	
        // check syntax for array hot spares
        try {   
                // A parse error is only traced here; the rejection happens at the negative check
                // below.
                arrayHS = Integer.parseInt(arrayHotSpares);
        } catch (NumberFormatException e) {
                Trace.verbose(this, METHOD_NAME, "Specified arrayHotSpares value : <" + arrayHotSpares 
							   + "> doesn't have appropriate integer format: " + "\t" + e);
        }
		
	Trace.verbose(this, METHOD_NAME, "AHS values are - arrayHS: " + arrayHS + " maxAllowed: " + maxAHSAllowed);

        if (arrayHS < 0) {
            throw new BadParameterException(arrayHotSpares, "error.illegalArgument");
        }

        // check value for array hot spares
        if (arrayHS > maxAHSAllowed) {
            // The message takes two arguments: the trimmed value as typed and the maximum allowed.
            String[] values = new String[2];
            values[0] = arrayHotSpares;
            values[1] = String.valueOf(maxAHSAllowed);
            throw new BadParameterException(values, "t4.error.maximum_allowed_hot_spares");
        }
 	
	Trace.verbose(this, METHOD_NAME, "Changing arrayHotSpares value :" + arrayHS);
        array.setAhsPoolSize(arrayHS);
        Trace.verbose(this, METHOD_NAME, "Set arrayHotSpares to " + arrayHS);
    }    
    
    /**
     * Always sets the name, the health status and the details flag. The detailed settings,
     * feature-dependent fields, port values and tray ids are filled in only when details were
     * requested and the status check below passes.
     */
    private T4Props createProps(T4Interface array, boolean showDetails) throws Exception {
        T4Props props = new T4Props();
        props.setName(array.getName());
	    props.setStatus(array.getHealthStatus());
        props.setListDetails(showDetails);

	// These flags are written to the props only inside the detail branch, and are true only when
	// the array reports the same feature ids that modify checks.
	boolean isDiskScrubbingSupported = false;
	boolean isArrayHotSpareSupported = false;
	
	// details are only read from arrays whose health status is 2
        if (showDetails && array.getHealthStatus()==2) {  
            props.setFirmwareVersion(array.getFirmwareVersion());
            props.setSegmentSize(array.getBlockSize());
            props.setCacheMode(array.getCacheMode());
            props.setReadAheadMode(array.getReadaheadMode());
            props.setDiskReconRate(array.getDiskReconRate());
	    props.setFailoverMode(array.getFailoverMode());
            props.setOndgMode(array.getOndgMode());
	    if (array.isFeatureSupported(1)) {
	    	props.setDiskScrubbing(array.isDiskScrubbing());
		isDiskScrubbingSupported = true;		
	    }
	    props.setDiskScrubbingSupported(isDiskScrubbingSupported);

	    if (array.isFeatureSupported(3)) {
            	props.setArrayHotSpares(array.getAhsPoolSize());
		isArrayHotSpareSupported = true;
	    }
	    props.setArrayHotSpareSupported(isArrayHotSpareSupported);

            props.setDescription(array.getDescription());
            FiberChannelPortInterface port = array.getFiberChannelPort();
            // Topology and speed are stored as their numeric values turned into strings, not as
            // the names that modify accepts.
            props.setFcTopology(port.getTopology() + "");
            props.setFcPortSpeed(port.getPreferredSpeed() + "");

            /*  NOW GET THE TRAYS */
            List trays = array.getTrays();
            // Only the id of each tray is kept, in the order getTrays returns them.
            Iterator trayIter = trays.iterator();
            while (trayIter.hasNext()) {
                TrayInterface tray = (TrayInterface) trayIter.next();
                props.addTrayId(tray.getId());
            }
        }
        return props;
    }

    /**
     * Processes the list command
     * @param pcl is the parsed command
     * @return CommandResult with the output
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argCtx) 
                        throws Exception {
        final String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);
        StringBuffer messages = new StringBuffer();
        CommandResult result = new CommandResult();
        // The resource values are the array names from the command; an empty list makes list
        // return every array.
        List arrayNames = pcl.getResource().getValues();
        List arrays = list(argCtx, arrayNames);
	// processResults turns the mixed list of ErrorBean and T4Props entries into the command output
	// held by result.
	processResults(locale, result, arrays);
	return result;
    }

    /**
     * Collects the option values from the parsed command into one variable per setting, leaving
     * unset ones null, and passes them to modify. The array name is the first resource value. A
     * repeated option overwrites the earlier value.
     */
    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl, SOAPContext argCtx) 
	throws Exception {
	final String METHOD_NAME = "doModify";
	Trace.methodBegin(this, METHOD_NAME);

	// The read-only check against the storage management menu comes before any option is read or
	// passed to modify.
	checkIfReadOnly(argCtx, MenuData.STORAGE_MGMT_MENU);

	String arrayName = pcl.getResource().getFirstValue();
	CommandResult cr = new CommandResult();
	StringBuffer messages = new StringBuffer();
        String segmentSize = null;
        String cacheMode = null;
        String readahead = null;
	String diskScrubbing = null;
        String reconrate = null;
        String failover = null;
        String arrayHotSpares = null;
        String fcPortSpeed = null;
        String fcTopology = null;
        String description = null;
        String ondgMode = null;

        for (int i=0; i<pcl.getOptions().size(); i++) {
            Option option = (Option) pcl.getOptions().get(i);
	    // Segment size, read-ahead, port speed and topology are only read when the repository
	    // config integer is 1, 2 or 3. Otherwise they stay null, and modify leaves those settings
	    // unchanged.
	    if (Repository.getRepository().getConfigInteger() == 3
		    || Repository.getRepository().getConfigInteger() == 2
		    || Repository.getRepository().getConfigInteger() == 1) {
		if ("-s".equals(option.getName()) || "--segment".equals(option.getName())) {
		    segmentSize = option.getFirstValue();
		} else if ("-r".equals(option.getName()) || "--readahead".equals(option.getName())) {
		    readahead = option.getFirstValue();
		} else if ("-p".equals(option.getName()) || "--fcportspeed".equals(option.getName())) {
		    fcPortSpeed = option.getFirstValue();
	    	} else if ("-F".equals(option.getName()) || "--fctopology".equals(option.getName())) {
		    fcTopology = option.getFirstValue();
		}
	    }
	    // This chain is separate from the one above, so every option is checked here too; here -h
	    // means the hot spare count.
	    if ("-k".equals(option.getName()) || "--disk-scrubbing".equals(option.getName())) {
		diskScrubbing = option.getFirstValue();
	    } else if ("-c".equals(option.getName()) || "--cache".equals(option.getName())) {
		cacheMode = option.getFirstValue();
	    } else if ("-h".equals(option.getName()) || "--hot-spare".equals(option.getName())) {
		arrayHotSpares = option.getFirstValue();
	    } else if ("-R".equals(option.getName()) || "--reconrate".equals(option.getName())) {
		reconrate = option.getFirstValue();
	    } else if ("-f".equals(option.getName()) || "--failover".equals(option.getName())) {
		failover = option.getFirstValue();

                // The command's failover words are translated before changeFailover sees them:
                // explicit becomes mpxio, implicit becomes readWrite, standard becomes std, and
                // other values pass through unchanged.
                if ("explicit".equals(failover))
                    failover = "mpxio";
                else if ("implicit".equals(failover))
                    failover = "readWrite";
                else if ("standard".equals(failover))
                    failover = "std";
                else if ("none".equals(failover))
                    failover = "none";
		
	    } else if ("-d".equals(option.getName()) || "--description".equals(option.getName())) {
		description = option.getFirstValue();
            } else if ("-o".equals(option.getName()) || "--ondg".equals(option.getName())) {
                ondgMode = option.getFirstValue();
	    }
        }
	
	// modify returns the pool and profile messages from a read-ahead change, and only a non-empty
	// buffer is set as the command result.
	messages = modify(argCtx, arrayName, segmentSize, cacheMode, ondgMode, readahead, reconrate,
                      arrayHotSpares, diskScrubbing, failover, fcPortSpeed, fcTopology, description, locale);
	
	if (messages.length() != 0) {
	    cr.setResult(messages.toString());
	}
	return cr;
    }

    /**
     * Builds one localized line per affected pool from the CLIResource bundle for the caller's
     * locale. Each line holds the pool label, the pool name, the applied-profile text and the new
     * profile name. A null or empty list gives an empty buffer.
     */
    protected StringBuffer applyModifiedProfiles(List affectedPools, StringBuffer result, Locale locale) throws ConfigMgmtException {
	final String METHOD_NAME = "applyModifiedProfiles";
	Trace.methodBegin(this, METHOD_NAME);
	// ResourceBundle falls back from the given locale to more general ones, and throws
	// MissingResourceException if no bundle of that name exists.
	ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale); 
	StringBuffer applied = new StringBuffer();
	StringBuffer errors = new StringBuffer();
	StringBuffer resultMsg = new StringBuffer();

	if (affectedPools != null && !affectedPools.isEmpty()) {
	    // may need to apply some profile changes based on readahead change
	    Trace.verbose(this, METHOD_NAME, "Looping trough list of pools affected by readahead change :");
	    Iterator pools = affectedPools.iterator();
	    while (pools.hasNext()) {
		AffectedPool ap = (AffectedPool)pools.next();
		RaidGroupInterface raidGroup = ap.getAffectedPool();
		StorageProfile profile = ap.getNewProfile();
		Trace.verbose(this, METHOD_NAME, "Apply new profile: " + profile.getName() + ", to pool :" + raidGroup.getName());
		// For example, pool p1 with new profile P gives one line: the localized pool label, p1,
		// the applied-profile text, P and a newline.
		applied.append(LocalizationUtil.localizeString(resource, "t4.poolLabel") + raidGroup.getName() + LocalizationUtil.localizeString(resource, "t4.applied_profile_msg") + profile.getName() + "\n");
	    }
	    resultMsg.append(errors).append(applied);
	}
	return resultMsg;
    }

}
