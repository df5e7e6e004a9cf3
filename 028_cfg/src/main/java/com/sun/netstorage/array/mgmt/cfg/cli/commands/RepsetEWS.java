/*
 * Carries out the replication-set commands list, delete, create and modify by turning parsed
 * command-line options into calls on the replication, volume and pool managers reached through the
 * config context. Each do* entry point reads the option-list name or resource values and hands off
 * to a process* method, which gathers option values and checks the required ones. The process*
 * method then calls an action* method that looks objects up, validates them and makes the manager
 * call. Every command collects ErrorBeans in one list that processResults turns into the
 * CommandResult, and listing builds RepsetProps beans through buildBeanList and buildBean. Queue
 * sizes given as text are turned into bytes by stringToBytes, with -1 marking input it cannot
 * read.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.cli.props.RepsetProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.soap.rpc.SOAPContext;

/**
 *  Class to implement the EWS code for managing replica sets
 *
 */
public class RepsetEWS extends CommandProcessorBase {
    /**
     * Selector values passed as repType to the suspend, resume and modify paths, where they are
     * compared to decide whether the name is looked up as a replication set or as a replication
     * group.
     */
    private static final int REPGROUP = 0;
    private static final int REPSET = 1;
    /**
     * Queue time used for a create when no -t/--queue-time option is given; the modify path
     * instead leaves the time unset unless the mode change needs a queue.
     */
    private static final int TIME_COUNT_DEFAULT = 0;

    /**
     * Lists the replication sets named as resource values in the storage domain from -S/--sdomain,
     * or in "DEFAULT" when that option is absent. Unlike delete, create and modify, this path
     * makes no read-only check, so a read-only user can still list.
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
	throws Exception {
	final String METHOD_NAME = "doList";
    Trace.methodBegin(this, METHOD_NAME);
	
	// The resource values may be null or empty; buildBeanList treats both cases as a request for
	// every replication set, in summary form.
	List repSetNamesList = pcl.getResource().getValues();
	String sDomainName = "DEFAULT";

	List options = pcl.getOptions();
	int n = options.size();
	// If -S is given more than once, the last occurrence wins because each match overwrites
	// sDomainName; all other options are ignored here.
	for (int i = 0; i < n; i++) {
	    Option o = (Option)options.get(i);
	    String name = o.getName();
	    if ("-S".equals(name) || "--sdomain".equals(name)) {
		sDomainName = o.getFirstValue();
	    }   
	} 

	// The returned list can hold RepsetProps beans followed by ErrorBeans for names that were not
	// found, and processResults reports both kinds.
	List repSetBeansList = buildBeanList(argContext, repSetNamesList, sDomainName);
	CommandResult result = new CommandResult();
	processResults(locale, result, repSetBeansList);

    Trace.methodEnd(this, METHOD_NAME);
	return result;
    }
    
    /**
     * Deletes the named replication sets in the chosen storage domain, reporting any names that do
     * not resolve.
     */
    protected CommandResult doDelete(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
    throws Exception {
 	final String METHOD_NAME = "doDelete";
    Trace.methodBegin(this, METHOD_NAME);
    // The read-only check runs before any option is read or any object is touched, so a caller who
    // is refused changes nothing.
    checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
    
	List repSetNamesList = pcl.getResource().getValues();
	String sDomainName = "DEFAULT";
	List options = pcl.getOptions();
    int n = options.size();
    for (int i = 0; i < n; i++) {
        Option o = (Option)options.get(i);
        String name = o.getName();
        if ("-S".equals(name) || "--sdomain".equals(name)) {
            sDomainName = o.getFirstValue();
        }   
    } 
	List errors = new ArrayList();
	// At least one set name is required. With none, the generic application error is reported and
	// no manager is contacted.
	if (null != repSetNamesList && repSetNamesList.size() >= 1) {
	    actionDeleteRepset(errors, argContext, repSetNamesList, sDomainName);
	} else {
	    errors.add(new ErrorBean("", "error.applicationError"));
	}
	CommandResult result = new CommandResult();
        processResults(locale, result, errors);

    Trace.methodEnd(this, METHOD_NAME);
	return result;
    }

    /**
     * Process the create command line. There are three new-parsed variations:
     *      Simple replication set (in no-existing group)
     *      Create new replication set with new replication group
     *      Create new replication set with existing replication group
     * The parsed files are all quite different and are addressed in 
     * two separate methods. 
     *
     * @param locale for I18N message support
     * @param pcl comnmand line parms
     * @param argContext context to get config context
     * @return result the results to report back to the UI
     * @throws ConfigMgmtException if a vital pice of the code fails
     * @throws UnauthorizedException if user is not permitted to exec this CLI
     */
    protected CommandResult doCreate(Locale locale,
      ParsedCommandLine pcl, SOAPContext argContext)
      throws ConfigMgmtException, UnauthorizedException {
     	final String METHOD_NAME = "doCreate";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        // The parser's option-list name picks which of the three create variants applies. A name
        // that matches none of them leaves result null, and null is what this method then returns.
        String oln = pcl.getOptionListName(); 
    	CommandResult result = null;  
    	if ("no_group".equals(oln)) { 
            Trace.verbose(this, METHOD_NAME, "Process with option list no_group");
    	    // The false flag means role and mode may be left out; processCreateRepset then fills
    	    // them from the CliUtilEWS defaults.
    	    result = processCreateRepset(locale, pcl, argContext, false);
    	} else if ("new_group".equals(oln)) {
            Trace.verbose(this, METHOD_NAME, "Process with option list new_group");
    	    // The true flag makes role and mode mandatory, because they define the parameters of
    	    // the group being created.
    	    result = processCreateRepset(locale, pcl, argContext, true);
    	} else if ("in_group".equals(oln)) {
            Trace.verbose(this, METHOD_NAME, "Process with option list in_groupl");
    	    result = processCreateRepsetInExistingGroup(locale, pcl, argContext);
    	}
    	Trace.methodEnd(this, METHOD_NAME);
    	return result;
    }

    /**
     * Process the modify command line. For modify, there are six new-parsed  
     * variations:
     *      Suspend a replication set
     *      Suspend a replication group
     *      Resume a suspended replication set
     *      Resume a suspended replication group
     *      Modify a replication set
     *      Modify a replication group
     * The parsed files are all quite different and are addressed in
     * three separate methods. Modify of a replication set is the default.
     *
     * @param locale for I18N message support
     * @param pcl comnmand line parms
     * @param argContext context to get config context
     * @return result the results to report back to the UI
     * @throws ConfigMgmtException if a vital piece of the code fails
     * @throws UnauthorizedException if user is not permitted to exec this CLI
     */
    protected CommandResult doModify(Locale locale,
      ParsedCommandLine pcl, SOAPContext argContext)
      throws ConfigMgmtException, UnauthorizedException {
     	final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        // The option-list name chooses suspend, resume or modify, and whether the target is a set
        // or a group. Any unrecognised name falls through to a replication-set modify.
        String oln = pcl.getOptionListName(); 
    	CommandResult result;
    	
    	if ("suspend_repset".equals(oln)) { 
            Trace.verbose(this, METHOD_NAME, 
                    "Process with option list suspend_repset");
    	    result = processSuspend(locale, pcl, argContext, REPSET);
    	} else if ("suspend_constgroup".equals(oln)) {
            Trace.verbose(this, METHOD_NAME, 
                    "Process with option list suspend_constgroup");
    	    result = processSuspend(locale, pcl, argContext, REPGROUP);
    	} else if ("resume_repset".equals(oln)) {
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list resume_repset");
    	    result = processResume(locale, pcl, argContext, REPSET);
    	} else if ("resume_constgroup".equals(oln)) {
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list resume_constgroup");
    	    result = processResume(locale, pcl, argContext, REPGROUP);
    	} else if ("modify_repset".equals(oln)) {
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list modify_repset");
    	    result = processModify(locale, pcl, argContext, REPSET);
    	} else if ("modify_constgroup".equals(oln)) {
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list modify_constgroup");
    	    result = processModify(locale, pcl, argContext, REPGROUP);
    	} else {
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list modify_repset as a default");
    	    result = processModify(locale, pcl, argContext, REPSET);
    	}
    	Trace.methodEnd(this, METHOD_NAME);
        return result;
    }
    
    /**
     * Process create a new replication set, optionally with a new replication
     * group. See public doCreate() method for more details
     */
    private CommandResult processCreateRepset(Locale locale, ParsedCommandLine pcl,  
            SOAPContext argContext, boolean newGroup) 
    		throws ConfigMgmtException, UnauthorizedException {
     	final String METHOD_NAME = "processCreateRepset";
        Trace.methodBegin(this, METHOD_NAME);

		// Every setting starts at its create default and is overwritten only by the matching
		// option. The four names start null so that the required-parameter check below can tell
		// when they are missing.
		String localVolumeName = null;
		String peerWWN = null;
		String remoteVolumeWWN = null;
		String bitmapPoolName = null;

	    Integer role = null;
	    Integer mode = null;
	    boolean snapWithPrimary = false;
	    boolean autoSynchronize = false;
	    // snapBeforeSync starts enabled while snapWithPrimary and autoSynchronize start disabled;
	    // priority starts at the MEDIUM conversion, the block count at zero and the queue action
	    // at 1 until -u is given.
	    boolean snapBeforeSync = true;
	    int priority = CliUtilEWS.cvtReplicationPriority("MEDIUM");
		java.math.BigInteger blockCount	= BigInteger.ZERO;
		int timeCount = TIME_COUNT_DEFAULT;
		int queueAction = 1;
		String queuePoolName = null;
		String sDomainName = "DEFAULT";
		String newGroupName = null;
		String groupDesc = null;
		String queueSizeString = null;
		
		List options = pcl.getOptions();
		int n = options.size();
		// Options are scanned in order, so a repeated option keeps its last value; options not
		// named in this chain are ignored.
		for (int i = 0; i < n; i++) {
		    Option o = (Option)options.get(i);
		    String name = o.getName();
		    if ("-l".equals(name) || "--local-volume".equals(name)) {
		        localVolumeName = o.getFirstValue();
		    } else if ("-w".equals(name) || "--peer-wwn".equals(name)) {
		        peerWWN = o.getFirstValue();
		    } else if ("-o".equals(name) || "--remote-volume".equals(name)) {
		        remoteVolumeWWN = o.getFirstValue();
		    } else if ("-b".equals(name) || "--bitmap-pool".equals(name)) {
		        bitmapPoolName = o.getFirstValue();
		    } else if ("-r".equals(name) || "--role".equals(name)) {
		        // Role and mode are held as Integer objects so that null can stand for "not
		        // given". This lets the check below demand them only when a new group is created.
		        role = new Integer(CliUtilEWS.cvtReplicationRole(o.getFirstValue()));
		    } else if ("-m".equals(name) || "--mode".equals(name)) {
                mode = new Integer(CliUtilEWS.cvtReplicationMode(o.getFirstValue()));
		    } else if ("-s".equals(name) || "--auto-sync".equals(name)) {
		        autoSynchronize = CliUtilEWS.cvtEnableDisable(o.getFirstValue());
		    } else if ("-x".equals(name) || "--snap-with-primary".equals(name)) {
		        snapWithPrimary = CliUtilEWS.cvtEnableDisable(o.getFirstValue());
		    } else if ("-p".equals(name) || "--snap-before-sync".equals(name)) {
		        snapBeforeSync = CliUtilEWS.cvtEnableDisable(o.getFirstValue());
                    } else if ("-q".equals(name) || "--async-queue".equals(name)) {
                           queuePoolName = o.getFirstValue();
		    } else if ("-u".equals(name) || "--full-queue".equals(name)) {
		        queueAction = CliUtilEWS.cvtReplicationQueueAction(o.getFirstValue());
		    } else if ("-k".equals(name) || "--queue-blocks".equals(name)) {
		        // The -k text goes straight to the BigInteger constructor and the -t text to
		        // Integer.parseInt. Non-numeric text therefore throws the unchecked
		        // NumberFormatException out of this method rather than adding an ErrorBean.
		        blockCount = new BigInteger(o.getFirstValue());
		    } else if ("-t".equals(name) || "--queue-time".equals(name)) {
		        timeCount = Integer.parseInt(o.getFirstValue());
		    } else if ("-S".equals(name) || "--sdomain".equals(name)) {
		        sDomainName = o.getFirstValue();
		    } else if ("-G".equals(name) || "--new-group".equals(name)) {
		        newGroupName = o.getFirstValue();
		    } else if ("-d".equals(name) || "--description".equals(name)) {
		        groupDesc = o.getFirstValue();
		    } else if ("-R".equals(name) || "--replication-priority".equals(name)) {
		        priority = CliUtilEWS.cvtReplicationPriority(o.getFirstValue());
		    } else if ("-Q".equals(name) || "--queue-size".equals(name)) {
			    // don't process it just yet, just record it
			    queueSizeString = Convert.cleanUpAndUpcase(o.getFirstValue());
		    }
		}
		
		// Errors from the required-parameter check and from actionCreateRepset all go into this
		// one list, which processResults reports after the call.
		List errors = new ArrayList();

		    /*
		     * For Create, the minimum required parms are
		     *     localVolumeName
		     *     peerWWN
		     *     remoteVolumeWWN
		     *     bitmapPool
		     *     
		     * If a group is to be created, the required parms are also
		     *     role
		     *     mode
		     * otherwise a role or mode not given takes the CliUtilEWS
		     * default (primary, sync).
		     */
		if (null == localVolumeName || null == peerWWN ||
		    null == remoteVolumeWWN ||			    
		    null == bitmapPoolName ||
		    (newGroup && (null == role || null == mode))) {
		    errors.add(new ErrorBean("", "error.applicationError"));
		} else {	    
		    // A role or mode that was not given is replaced here by the converter's result for
		    // null. A supplied value is unboxed, so actionCreateRepset always receives plain ints.
		    actionCreateRepset(errors, argContext, localVolumeName, sDomainName,
				       peerWWN, remoteVolumeWWN,
				       bitmapPoolName,
				       (null == role) ? CliUtilEWS.cvtReplicationRole(null) : role.intValue(),
				       (null == mode) ? CliUtilEWS.cvtReplicationMode(null) : mode.intValue(),
		            snapWithPrimary, autoSynchronize, snapBeforeSync,
		            blockCount, timeCount, queueAction, queuePoolName,
				       newGroupName, groupDesc, priority, queueSizeString);
		}
		// The result is built even when errors were recorded; processResults decides how the
		// collected errors are shown.
		CommandResult result = new CommandResult();
		processResults(locale, result, errors);

    	Trace.methodEnd(this, METHOD_NAME);
	return result;
    }

    /**
     * Process create a new replication set in an existing replication group. 
     * See public doCreate() method for more details
     */
    private CommandResult processCreateRepsetInExistingGroup(
        Locale locale, ParsedCommandLine pcl,  SOAPContext argContext) 
        	throws ConfigMgmtException, UnauthorizedException {
     	final String METHOD_NAME = "processCreateRepsetInExistingGroup";
        Trace.methodBegin(this, METHOD_NAME);

		// Only five options are read for this variant. The peer WWN, role, mode and queue settings
		// come from the existing group inside actionCreateRepsetInExistingGroup, so any such
		// options given here have no effect.
		String localVolumeName = null;
		String remoteVolumeWWN = null;
		String bitmapPoolName = null;
		String constgroupName = null;
		String sDomainName = "DEFAULT";

		List options = pcl.getOptions();
		int n = options.size();
		for (int i = 0; i < n; i++) {
		    Option o = (Option)options.get(i);
		    String name = o.getName();

		    if ("-l".equals(name) || "--local-volume".equals(name)) {
		        localVolumeName = o.getFirstValue();
		    } else if ("-o".equals(name) || "--remote-volume".equals(name)) {
		        remoteVolumeWWN = o.getFirstValue();
		    } else if ("-b".equals(name) || "--bitmap-pool".equals(name)) {
		        bitmapPoolName = o.getFirstValue();
		    } else if ("-g".equals(name) || "--constgroup".equals(name)) {
		        constgroupName = o.getFirstValue();
		    } else if ("-S".equals(name) || "--sdomain".equals(name)) {
		        sDomainName = o.getFirstValue();
		    } 

		}
		List errors = new ArrayList();

		// All four of the local volume, remote volume WWN, bitmap pool and group name are
		// required; if any is missing, the generic application error is reported instead.
		if (null != localVolumeName &&
		    null != remoteVolumeWWN &&
		    null != bitmapPoolName &&
		    null != constgroupName ) {
		    actionCreateRepsetInExistingGroup(errors, argContext, localVolumeName, sDomainName,
						      remoteVolumeWWN,
						      bitmapPoolName, constgroupName); 
		} else {
		    errors.add(new ErrorBean("", "error.applicationError"));
		}
		CommandResult result = new CommandResult();
		processResults(locale, result, errors);

    Trace.methodEnd(this, METHOD_NAME);
	return result;
    }

    /**
     * Process modify for a replication set or replication group. 
     * See public doModify() method for more details
     *
     * @param locale for I18N message support
     * @param pcl comnmand line parms
     * @param argContext context to get config context
     * @param repType if a replication set (REPSET) or replication group (REPGROUP)
     * @return result the results to report back to the UI
     * @throws ConfigMgmtException if a vital piece of the code fails
     * @throws UnauthorizedException if user is not permitted to exec this CLI
     */
    private CommandResult processModify(Locale locale, ParsedCommandLine pcl,
            SOAPContext argContext, int repType)
            throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processModify";
        Trace.methodBegin(this, METHOD_NAME);
        
        // The target name is the first resource value. Every setting starts null, meaning "leave
        // unchanged", and actionModify puts only non-null values into the property set it sends.
        String repName = pcl.getResource().getFirstValue();
        String sDomainName = "DEFAULT";
        Integer mode = null;
        Boolean snapWithPrimary = null;
        Boolean autoSynchronize = null;
        Boolean snapBeforeSync = null;
        Integer timeCount = null;
        Integer queueAction = null;
        BigInteger blockCount = null;
        String queuePoolName = null;
        String newGroupName = null;
        String groupDesc = null;
        String queueSizeString = null;
        Integer role = null;
        Integer priority = null;

        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option o = (Option)options.get(i);
            String name = o.getName();
            // Each converter result is boxed so that a given option becomes non-null and can be
            // told apart from an option that was not supplied.
            if ("-m".equals(name) || "--mode".equals(name)) {
                mode = new Integer(CliUtilEWS.cvtReplicationMode(o.getFirstValue()));
            } else if ("-s".equals(name) || "--auto-sync".equals(name)) {
                autoSynchronize = new Boolean(CliUtilEWS.cvtEnableDisable(o.getFirstValue()));
            } else if ("-x".equals(name) || "--snap-with-primary".equals(name)) {
                snapWithPrimary = new Boolean(CliUtilEWS.cvtEnableDisable(o.getFirstValue()));
            } else if ("-p".equals(name) || "--snap-before-sync".equals(name)) {
                snapBeforeSync = new Boolean(CliUtilEWS.cvtEnableDisable(o.getFirstValue()));
            } else if ("-q".equals(name) || "--async-queue".equals(name)) {
                queuePoolName = o.getFirstValue();
            } else if ("-Q".equals(name) || "--queue-size".equals(name)) {
                // The queue size is only cleaned and upcased here; actionModify converts it to
                // bytes and checks it against the current queue size.
                queueSizeString = Convert.cleanUpAndUpcase(o.getFirstValue());
            } else if ("-u".equals(name) || "--full-queue".equals(name)) {
                queueAction = new Integer(CliUtilEWS.cvtReplicationQueueAction(o.getFirstValue()));
            } else if ("-k".equals(name) || "--queue-blocks".equals(name)) {
                blockCount = new BigInteger(o.getFirstValue());
            } else if ("-t".equals(name) || "--queue-time".equals(name)) {
                // The -t text is parsed with Integer.parseInt, so non-numeric input throws
                // NumberFormatException from here.
                timeCount = new Integer(Integer.parseInt(o.getFirstValue()));
            } else if ("-N".equals(name) || "--new-name".equals(name)) {
                newGroupName = o.getFirstValue();
            } else if ("-d".equals(name) || "--description".equals(name)) {
                groupDesc = o.getFirstValue();
            } else if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = o.getFirstValue();
            } else if ("-r".equals(name) || "--role".equals(name)) {
                role = new Integer(CliUtilEWS.cvtReplicationRole(o.getFirstValue()));
            } else if ("-R".equals(name) || "--replication-priority".equals(name)) {
                priority = new Integer(CliUtilEWS.cvtReplicationPriority(o.getFirstValue()));
            }
        }

        // No required-parameter check is made on this path. A name that does not resolve is
        // reported by actionModify as object-not-found.
        List errors = new ArrayList();
        
        // run the actionCalls
        actionModify(errors, argContext, sDomainName, repName, repType, mode, 
                     snapWithPrimary , autoSynchronize , snapBeforeSync ,
                     blockCount , timeCount , queueAction , queuePoolName ,
                     queueSizeString, newGroupName, groupDesc , role, priority);
        
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        
        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    /**
     * Process suspend modify for a replication set or replication group. 
     * See public doModify() method for more details
     *
     * @param locale for I18N message support
     * @param pcl comnmand line parms
     * @param argContext context to get config context
     * @param repType if a replication set (REPSET) or replication group (REPGROUP)
     * @return result the results to report back to the UI
     * @throws ConfigMgmtException if a vital piece of the code fails
     * @throws UnauthorizedException if user is not permitted to exec this CLI
     */
    private CommandResult processSuspend(Locale locale, ParsedCommandLine pcl,
            SOAPContext argContext, int repType)
            throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processSuspend";
        Trace.methodBegin(this, METHOD_NAME);
        String repName = pcl.getResource().getFirstValue();
        String sDomainName = "DEFAULT";
        // -T/--fast-start is a flag, so its presence alone turns fastStart on and its value is
        // never read.
        boolean fastStart = false;
        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option o = (Option)options.get(i);
            String name = o.getName();
            if ("-T".equals(name) || "--fast-start".equals(name)) {
                fastStart = true;
            } else if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = o.getFirstValue();
            }
        }
        List errors = new ArrayList();
        // Without a target name nothing is looked up, and the generic application error is
        // reported.
        if (null == repName) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionSuspend(errors, argContext, repName, sDomainName, fastStart, repType);
        }
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    /**
     * Process resume modify for a replication set or replication group. 
     * See public doModify() method for more details
     *
     * @param locale for I18N message support
     * @param pcl comnmand line parms
     * @param argContext context to get config context
     * @param repType if a replication set (REPSET) or replication group (REPGROUP)
     * @return result the results to report back to the UI
     * @throws ConfigMgmtException if a vital piece of the code fails
     * @throws UnauthorizedException if user is not permitted to exec this CLI
     */
    private CommandResult processResume(Locale locale, ParsedCommandLine pcl,
            SOAPContext argContext, int repType)
            throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processResume";
        Trace.methodBegin(this, METHOD_NAME);
        String repName = pcl.getResource().getFirstValue();
        String sDomainName = "DEFAULT";
        // -F/--full is a flag; its presence asks for a full resynchronisation rather than the
        // default, and its value is not read.
        boolean full = false;
        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option o = (Option)options.get(i);
            String name = o.getName();
            if ("-F".equals(name) || "--full".equals(name)) {
                full = true;
            } else if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = o.getFirstValue();
            }
        }
        List errors = new ArrayList();
        // A missing target name gives the generic application error, and no resync call is made.
        if (null == repName) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionResume(errors, argContext, repName, sDomainName, full, repType);
        }
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    /**
     * The action taken if deleting one or more simple replication sets 
     * See public doDelete() method for more details
     */
    private void actionDeleteRepset(List errors, SOAPContext argContext,  List repSetNames, String sDomainName)
    	throws ConfigMgmtException, UnauthorizedException {
     	final String METHOD_NAME = "actionDeleteRepset";
        Trace.methodBegin(this, METHOD_NAME);
	    // Each name is resolved in the given storage domain, and all found sets are then removed
	    // in a single delete call. A name that is not found adds an object-not-found error naming
	    // it, but does not stop the remaining names from being processed.
	    ConfigContext cfgctx = getConfigContext(argContext);
	    ManageReplicationServicesEnt1Interface repMgr =
	        CliUtilEWS.getManageReplicationServices(cfgctx);

	    ArrayList repSetList = new ArrayList(); 
	    int n = repSetNames.size();
               for (int i = 0; i < n; i++) {
		  String repSetName = (String)repSetNames.get(i);
		  ReplicationSetEnt1Interface repSet =
		   repMgr.getReplicationSetByName(repSetName, sDomainName);	    
		  if (null == repSet) {
		      errors.add(new ErrorBean(repSetName, "error.objectNotFound",
            				"15"));
		  } else {
		   repSetList.add(repSet);
		   }
               }

	   // The delete call is skipped when no name resolved, so a list made up only of unknown names
	   // produces errors and no manager change.
	   if (!repSetList.isEmpty()) {
	               repMgr.delete(repSetList);
           }
        Trace.methodEnd(this, METHOD_NAME);
    }

    /**
     * The action taken if creating a new simple replication set 
     * See public doCreate() method for more details
     */
    private void actionCreateRepset(List errors, SOAPContext argContext, 
        String localVolumeName,String sDomainName, String peerWWN, 
        String remoteVolumeWWN, String bitmapPoolName, 
        int role, int mode,
        boolean snapWithPrimary, boolean autoSynchronize, boolean snapBeforeSync,
        java.math.BigInteger blockCount, int timeCount,
        int queueAction, String queuePoolName, String groupName,
        String groupDesc, int priority, String queueSizeString)
    	throws ConfigMgmtException, UnauthorizedException {
     	final String METHOD_NAME = "actionCreateRepset";
        Trace.methodBegin(this, METHOD_NAME);

        // The PROCESSING block lets any failed check leave through break, so the single methodEnd
        // trace below runs on every path. Cheap text checks come first, then object lookups, then
        // queue-size conversion, and the create call comes last.
        PROCESSING: {
	    // Mode value 2 is treated as needing a queue pool. Without -q the create is refused before
	    // any lookup is made.
	    if (2 == mode && null == queuePoolName) {
		// need to specify a queue pool if this is a queued replication set
		errors.add(new ErrorBean("", "error.repset.missingAsyncQ"));
		break PROCESSING;
	    } else if (CliUtilEWS.validateWWN16(errors, peerWWN) ||
    		       CliUtilEWS.validateWWN(errors, remoteVolumeWWN)) {
    	    break PROCESSING;
    	} else if (null != groupName) {
    	    // A group name and any description are validated only when a new group is being
    	    // created.
    	    if (CliUtilEWS.validateName(errors, groupName) ||
            	(null != groupDesc && CliUtilEWS.validateDesc(errors, groupDesc))) {
    	        break PROCESSING;
        	}
    	} else {
    	    // With no new group the description is dropped, so GROUPDESCRIPTION is never sent
    	    // without GROUPNAME.
    	    groupDesc = null;
    	}

    	ConfigContext cfgctx = getConfigContext(argContext);
    	ManageStorageVolumesInterface volMgr =
    	    CliUtilEWS.getManageVolumeServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

    	StorageVolumeInterface localVolume = null;
    	try {
    	    // A missing volume can show up either as ItemNotFoundException or as a null return,
    	    // and both end processing with an object-not-found error.
    	    localVolume = volMgr.getItemByName(localVolumeName, null, sDomainName);
            Trace.verbose(this, METHOD_NAME, "Done: volume manager getItemByName");
    	} catch (ItemNotFoundException infe) {
    	    errors.add(new ErrorBean(sDomainName,
    				     "error.objectNotFound",
    				     "15"));
    	    break PROCESSING;
    	}
    	if (null == localVolume) {
    	    errors.add(new ErrorBean(localVolumeName,
    				     "error.objectNotFound",
    				     "15"));
    	    break PROCESSING;
    	}

    	// A local volume that is already taking part in replication is rejected at this point,
    	// before any pool is looked up.
    	if (CliUtilEWS.validateAlreadyReplicated(errors, localVolume)) {
    	    break PROCESSING;
    	}

    	ManageStoragePoolsInterface poolMgr =
    	    CliUtilEWS.getManagePoolServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManagePoolServices");

    	StoragePoolInterface queuePool = null;
    	// The queue pool is looked up only when -q named one; otherwise queuePool stays null and
    	// no ASYNCQUEUE property is sent.
    	if (null != queuePoolName) {
    	    try {
    		queuePool = poolMgr.getItemByName(queuePoolName, sDomainName);
                    Trace.verbose(this, METHOD_NAME, "Done: pool manager getItemByName");
    	    } catch (ItemNotFoundException infe) {
    		errors.add(new ErrorBean(sDomainName,
    					 "error.objectNotFound",
    					 "15"));
    		break PROCESSING;
    	    }
    	    if (null == queuePool) {
    		errors.add(new ErrorBean(queuePoolName,
    					 "error.objectNotFound",
    					 "15"));
    		break PROCESSING;
    	    }
    	}
    
    	StoragePoolInterface bitmapPool = null;
    	try {
    	    // The bitmap pool is required and is resolved in the same storage domain as the volume
    	    // and the queue pool.
    	    bitmapPool = poolMgr.getItemByName(bitmapPoolName, sDomainName);
                Trace.verbose(this, METHOD_NAME, "Done: pool manager getItemByName");
    	} catch (ItemNotFoundException infe) {
    	    errors.add(new ErrorBean(sDomainName,
    				     "error.objectNotFound",
    				     "15"));
    	    break PROCESSING;
    	}
    	if (null == bitmapPool) {
    	    errors.add(new ErrorBean(bitmapPoolName,
    				     "error.objectNotFound",
    				     "15"));
    	    break PROCESSING;
    	}

    	ManageReplicationServicesEnt1Interface repMgr =
    	    CliUtilEWS.getManageReplicationServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManageReplicationServices");
        // The queue size stays zero when -Q was not given. When it was given, -1 from
        // stringToBytes means the text matched no size format, and anything below MIN_ASYNCQ_SIZE
        // is refused; for example, a "1KB" request that converts below that minimum gives
        // queueTooSmall.
        BigInteger queueSize = BigInteger.ZERO;
        if (null != queueSizeString) {
            queueSize = stringToBytes(queueSizeString);
            if (queueSize.compareTo(new BigInteger("-1")) == 0) {
                errors.add(new ErrorBean(queueSizeString, "cli.error.6920.replication.illegalQueueSizeFormat"));
                break PROCESSING;
            } else if (queueSize.compareTo(ConstantsEnt.StorageVolumeProperties.MIN_ASYNCQ_SIZE) < 0) {
                errors.add(new ErrorBean(queueSizeString, "cli.error.6920.replication.queueTooSmall"));
                break PROCESSING;
            }
        }
    	// Role, mode, the three flags, priority and the queue settings are packed into one
    	// parameters object, which the create call receives under REPLICATIONPARAMS.
    	ReplicationParametersEnt1Interface repParams =
            repMgr.createReplicationParameters(role, mode,
					       autoSynchronize, snapBeforeSync,
                snapWithPrimary,
					       priority, 0,
					       blockCount, timeCount, queueSize,
					       queueAction);

    	// Colons are stripped only after validation has passed, so the validators see the WWNs in
    	// the form the user typed and the manager gets the compact form.
    	peerWWN = CliUtilEWS.stripColons(peerWWN);
    	remoteVolumeWWN = CliUtilEWS.stripColons(remoteVolumeWWN);
    	// repMgr.create reads this property set by key. The optional queue pool and group keys
    	// below are added only when set, because a Properties table cannot hold null values.
    	Properties props = new Properties();
    	props.put("LOCALVOLUME", localVolume);
    	props.put("REMOTEPEERWWN", peerWWN);
    	props.put("REMOVEVOLUMEWWN", remoteVolumeWWN);
    	props.put("REPLICATIONPARAMS", repParams);
    	props.put("BITMAPPOOL", bitmapPool);

        if (null != queuePool) {
    		props.put("ASYNCQUEUE", queuePool);
    	    }
    	    if (null != groupName) {
    		props.put("GROUPNAME", groupName);
    	    }
    	    if (null != groupDesc) {
    		props.put("GROUPDESCRIPTION", groupDesc);
    	    }

    	repMgr.create(props);
            Trace.verbose(this, METHOD_NAME, "Done: replication manager create");
        }
    	Trace.methodEnd(this, METHOD_NAME);
    }

    /**
     * The action taken if creating a new replication set in an existing replication group 
     * See public doCreate() method for more details
     */
    private void actionCreateRepsetInExistingGroup(List errors, 
        SOAPContext argContext, String localVolumeName, String sDomainName,
        String remoteVolumeWWN, String bitmapPoolName,
        String constgroupName)
    	throws ConfigMgmtException, UnauthorizedException {
     	final String METHOD_NAME = "actionCreateRepsetInExistingGroup";
        Trace.methodBegin(this, METHOD_NAME);

       // Only the remote volume WWN is validated here, because the peer WWN is taken from the
       // group rather than from the command line.
       PROCESSING: {
	if (CliUtilEWS.validateWWN(errors, remoteVolumeWWN)) {
    	    break PROCESSING;
    	}

    	ConfigContext cfgctx = getConfigContext(argContext);

    	ManageStorageVolumesInterface volMgr = CliUtilEWS.getManageVolumeServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

    	StorageVolumeInterface localVolume = null;
    	try {
    	    // Both a thrown ItemNotFoundException and a null return count as a missing local
    	    // volume.
    	    localVolume = volMgr.getItemByName(localVolumeName, null, sDomainName);
                Trace.verbose(this, METHOD_NAME, "Done: volume manager getItemByName");
    	} catch (ItemNotFoundException infe) {
    	    errors.add(new ErrorBean(sDomainName,
    				     "error.objectNotFound",
    				     "15"));
    		    break PROCESSING;
    	}
    	if (null == localVolume) {
    	    errors.add(new ErrorBean(localVolumeName,
    				     "error.objectNotFound",
    				     "15"));
    		    break PROCESSING;
    	}

    	// As on the plain create path, a local volume that is already replicated is refused before
    	// the bitmap pool lookup.
    	if (CliUtilEWS.validateAlreadyReplicated(errors, localVolume)) {
    	    break PROCESSING;
    	}

    	ManageStoragePoolsInterface poolMgr = CliUtilEWS.getManagePoolServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManagePoolServices");

    	StoragePoolInterface bitmapPool = null;
    	try {
    	    bitmapPool = poolMgr.getItemByName(bitmapPoolName, sDomainName);
                Trace.verbose(this, METHOD_NAME, "Done: pool manager getItemByName");
    	} catch (ItemNotFoundException infe) {
    	    errors.add(new ErrorBean(sDomainName,
    				     "error.objectNotFound",
    				     "15"));
    		    break PROCESSING;
    	}
    	if (null == bitmapPool) {
    	    errors.add(new ErrorBean(bitmapPoolName,
    				     "error.objectNotFound",
    				     "15"));
    		    break PROCESSING;
    	}

    	ManageReplicationServicesEnt1Interface repMgr =
    	    CliUtilEWS.getManageReplicationServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManageReplicationServices");

    	// The group is looked up last, after the volume and the bitmap pool. A missing group
    	// therefore shows up only when the earlier objects resolved.
    	ReplicationGroupEnt1Interface repGroup =
    	    repMgr.getReplicationGroupByName(constgroupName, sDomainName);
            Trace.verbose(this, METHOD_NAME, "Done: getReplicationGroupByName");
    	if (null == repGroup) {
    	    errors.add(new ErrorBean(constgroupName,
    				     "error.objectNotFound",
    				     "15"));
    		    break PROCESSING;
    	}

    	// The new set reuses the group's own parameters object, so it takes on the group's role,
    	// mode, priority and queue settings.
    	ReplicationParametersEnt1Interface repParams =
            repGroup.getReplicationParameters();
            Trace.verbose(this, METHOD_NAME, "Done: getReplicationParameters");

    	remoteVolumeWWN = CliUtilEWS.stripColons(remoteVolumeWWN);
    	Properties props = new Properties();
    	props.put("LOCALVOLUME", localVolume);
    	// The peer WWN comes from the group, with colons stripped the same way as for user-entered
    	// WWNs.
    	props.put("REMOTEPEERWWN", CliUtilEWS.stripColons(repGroup.getPeerWwn()));
            Trace.verbose(this, METHOD_NAME, "Done: getPeerWwn");
    	props.put("REMOVEVOLUMEWWN", remoteVolumeWWN);
    	props.put("BITMAPPOOL", bitmapPool);
    	props.put("REPLICATIONPARAMS", repParams);
    	// Adding the REPLICATIONGROUP key is what places the new set inside the existing group;
    	// the plain create path never sets this key.
    	props.put("REPLICATIONGROUP", repGroup);
    	    	    	
    	repMgr.create(props);
            Trace.verbose(this, METHOD_NAME, "Done: replication manager create");
            }
    	Trace.methodEnd(this, METHOD_NAME);
    }

    /**
     * The action taken if suspending a replication set or replication group 
     * See public doModify() method for more details
     */
    private void actionSuspend(List errors, SOAPContext argContext, 
        String repName, String sDomainName, boolean fastStart, int repType)
    	throws UnauthorizedException, ConfigMgmtException {
     	final String METHOD_NAME = "actionSuspend";
        Trace.methodBegin(this, METHOD_NAME);

	// The name is resolved as a set or as a group according to repType, and the matching
	// scoreboard call is made with the object's key. A repType other than REPSET or REPGROUP
	// resolves nothing and makes no call.
	ConfigContext cfgctx = getConfigContext(argContext);
	ManageReplicationServicesEnt1Interface repMgr = CliUtilEWS.getManageReplicationServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManageReplicationServices");
	ReplicationSetEnt1Interface repset = null;
	ReplicationGroupEnt1Interface constgroup = null;
	    
	if (repType == REPSET) {
		repset = repMgr.getReplicationSetByName(repName, sDomainName);
                Trace.verbose(this, METHOD_NAME, "Done: getReplicationSetByName");
		if (null == repset) {
		    errors.add(new ErrorBean(repName,
					     "error.objectNotFound",
					     "15"));
            // This method has no labelled block, so each early return traces methodEnd itself
            // before leaving.
            Trace.methodEnd(this, METHOD_NAME);
		    return;
		}
            } else if (repType == REPGROUP){ 
		constgroup = repMgr.getReplicationGroupByName(repName, sDomainName);
                Trace.verbose(this, METHOD_NAME, "Done: getReplicationGroupByName");
		if (null == constgroup) {
		    errors.add(new ErrorBean(repName,
					     "error.objectNotFound",
					     "15"));
            Trace.methodEnd(this, METHOD_NAME);
		    return;
		}
	    }

	if (null != repset) {
	    // fastStart is passed through unchanged to the set or group scoreboard call.
	    repMgr.scoreboard(repset.getKey(), fastStart);
                Trace.verbose(this, METHOD_NAME, "Done: scoreboard");
	} else if (null != constgroup) {
	    repMgr.scoreboardReplicationGroup(constgroup.getKey(), fastStart);
                Trace.verbose(this, METHOD_NAME, "Done: scoreboardReplicationGroup");
	}

    Trace.methodEnd(this, METHOD_NAME);
    }

    /**
     * The action taken if resuming a replication set or replication group 
     * See public doModify() method for more details
     */
    private void actionResume(List errors, SOAPContext argContext, 
        String repName, String sDomainName, boolean full, int repType)
    	throws UnauthorizedException, ConfigMgmtException {
     	final String METHOD_NAME = "actionResume";
        Trace.methodBegin(this, METHOD_NAME);

	// Resolution mirrors actionSuspend, but the resync calls return a MethodCallStatus, which
	// checkMCS turns into entries in the error list.
	ConfigContext cfgctx = getConfigContext(argContext);
	ManageReplicationServicesEnt1Interface repMgr = CliUtilEWS.getManageReplicationServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManageReplicationServices");
	ReplicationSetEnt1Interface repset = null;
	ReplicationGroupEnt1Interface constgroup = null;
	    
	if (repType == REPSET) {
		repset = repMgr.getReplicationSetByName(repName, sDomainName);
                Trace.verbose(this, METHOD_NAME, "Done: getReplicationSetByName");
		if (null == repset) {
		    errors.add(new ErrorBean(repName,
					     "error.objectNotFound",
					     "15"));
            Trace.methodEnd(this, METHOD_NAME);
		    return;
		}
            } else if (repType == REPGROUP){ 
		constgroup = repMgr.getReplicationGroupByName(repName, sDomainName);
                Trace.verbose(this, METHOD_NAME, "Done: getReplicationGroupByName");
		if (null == constgroup) {
		    errors.add(new ErrorBean(repName,
					     "error.objectNotFound",
					     "15"));
            Trace.methodEnd(this, METHOD_NAME);
		    return;
		}
	    }

	MethodCallStatus mcs = null;
	if (null != repset) {
	    // full is passed through, choosing a full resynchronisation rather than the default.
	    mcs = repMgr.resync(repset.getKey(), full);
                Trace.verbose(this, METHOD_NAME, "Done: resync");
	} else if (null != constgroup) {
	    mcs = repMgr.resyncReplicationGroup(constgroup.getKey(), full);
                Trace.verbose(this, METHOD_NAME, "Done: resyncReplicationGroup");
	}

	CliUtilEWS.checkMCS(mcs, errors);

    Trace.methodEnd(this, METHOD_NAME);
    }

    /**
     * The action taken if modifying a replication set or replication group 
     * See public doModify() method for more details
     */
     private void actionModify(List errors, SOAPContext argContext,
        String sDomainName, String repName, 
        int repType, Integer mode,
        Boolean snapWithPrimary, Boolean autoSynchronize,
        Boolean snapBeforeSync, java.math.BigInteger blockCount,
        Integer timeCount, Integer queueAction, String queuePoolName,
        String queueSizeString, String newGroupName, String groupDesc,
        Integer role, Integer priority)
    	throws ConfigMgmtException, UnauthorizedException {
     	final String METHOD_NAME = "actionModify";
        Trace.methodBegin(this, METHOD_NAME);

        // Lookups, conflict checks and queue-size checks run inside PROCESSING, so any failure
        // breaks out before modify is called while the closing trace still runs.
        PROCESSING: {
	    ConfigContext cfgctx = getConfigContext(argContext);
	    ManageReplicationServicesEnt1Interface repMgr =
	        CliUtilEWS.getManageReplicationServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManageReplicationServices");

	    ReplicationSetEnt1Interface repset = null;
	    ReplicationGroupEnt1Interface constgroup = null;
	    StoragePoolInterface currentQueuePool = null;
            BigInteger currentQueueSize = null;
	    int currentMode = -1;

	    if (REPSET == repType) {
		repset = repMgr.getReplicationSetByName(repName, sDomainName);
                Trace.verbose(this, METHOD_NAME, "Done: getReplicationSetByName");
		if (null == repset) {
		    errors.add(new ErrorBean(repName,
					     "error.objectNotFound",
					     "15"));
		    break PROCESSING;
		}
		// When the named set belongs to a group, repset is cleared and the group becomes the
		// target. The requested changes then go to the whole group, and the NAME and DESCRIPTION
		// keys become allowed.
		constgroup = repset.getReplicationGroup();
                Trace.verbose(this, METHOD_NAME, "Done: getReplicationGroup");
		if (null != constgroup) {
		    repset = null;
		}
	    } else if (REPGROUP == repType) {
		constgroup = repMgr.getReplicationGroupByName(repName, sDomainName);
                Trace.verbose(this, METHOD_NAME, "Done: getReplicationGroupByName");
		if (null == constgroup) {
		    errors.add(new ErrorBean(repName,
					     "error.objectNotFound",
					     "15"));
		    break PROCESSING;
		}
	    }

	    // The current mode, queue pool and queue size are read from whichever object will be
	    // modified. A group's queue is a StorageVolumeEnt1Interface and a set's is a
	    // VDiskEnt1Interface, and the size is read only when a queue exists.
	    if (null != constgroup) {
		currentMode = constgroup.getReplicationParameters().getSyncMode();
                Trace.verbose(this, METHOD_NAME, "Done: getSyncMode");
		StorageVolumeEnt1Interface queueVolume = constgroup.getAsyncQStorage();
                Trace.verbose(this, METHOD_NAME, "Done: getAsyncQStorage");
		if (null != queueVolume) {
		    currentQueuePool = queueVolume.getStoragePool();
                    Trace.verbose(this, METHOD_NAME, "Done: volume getStoragePool");
                    currentQueueSize = constgroup.getAsyncQueueSize();
		}
	    } else if (null != repset) {
		currentMode = repset.getReplicationParameters().getSyncMode();
                Trace.verbose(this, METHOD_NAME, "Done: getSyncMode");
		VDiskEnt1Interface queueVdisk = repset.getAsyncQStorage();
                Trace.verbose(this, METHOD_NAME, "Done: getAsyncQStorage");
		if (null != queueVdisk) {
		    currentQueuePool = queueVdisk.getStoragePool();
                    currentQueueSize = repset.getAsyncQueueSize();
		}
	    }

	    // An existing queue pool cannot be replaced. Naming a new one while a queue exists is
	    // refused, which also means queuePool stays null whenever currentQueuePool is set.
	    if (null != currentQueuePool && null != queuePoolName) {
		errors.add(new ErrorBean("",
    		    				 "cli.error.6920.replication.noNewQueueAllowed"));
		break PROCESSING;
	    }

	    // Switching to mode 2 from another mode with no queue yet needs a new pool. For example,
	    // moving from another mode to 2 with -q given but without -t or -k sends QUEUETIME 0 and
	    // QUEUEBLOCKCOUNT 0.
	    if (null != mode && 2 == mode.intValue() &&
		currentMode != mode.intValue() &&
		null == currentQueuePool) {
		if (null == queuePoolName) {
		    errors.add(new ErrorBean("",
			"error.repset.missingAsyncQ"));
		    break PROCESSING;
		}
		if (null == timeCount) {
		    timeCount = new Integer(0);
		}
		if (null == blockCount) {
		    blockCount = BigInteger.ZERO;
		}
	    }

	    ManageStoragePoolsInterface poolMgr = CliUtilEWS.getManagePoolServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManagePoolServices");
	    StoragePoolInterface queuePool = null;
	    // The new queue pool is resolved only when named, and a thrown exception or a null result
	    // is reported as not found.
	    if (null != queuePoolName) {
		try {
		    queuePool = poolMgr.getItemByName(queuePoolName, sDomainName);
                    Trace.verbose(this, METHOD_NAME, "Done: pool manager getItemByName");
		} catch (ItemNotFoundException infe) {
		    errors.add(new ErrorBean(sDomainName,
					     "error.objectNotFound",
					     "15"));
		    break PROCESSING;
		}
		if (null == queuePool) {
		    errors.add(new ErrorBean(queuePoolName,
					     "error.objectNotFound",
					     "15"));
		    break PROCESSING;
		}
	    }
	    
	    // Only settings the user supplied become properties, and snapWithPrimary travels under the
	    // SNAPSECONDARY key.
	    Properties props = new Properties();
	    if (null != snapWithPrimary) {
		props.put("SNAPSECONDARY", snapWithPrimary);
	    }
	    if (null != autoSynchronize) {
		props.put("AUTOSYNC", autoSynchronize);
	    }
	    if (null != snapBeforeSync) {
		props.put("SNAPBEFORESYNC", snapBeforeSync);
	    }
	    if (null != mode) {
		props.put("MODE", mode);
	    }
            BigInteger queueSize;
            // -1 means the text matched no format. A positive size must be larger than the current
            // queue size and at least MIN_ASYNCQ_SIZE; for example, with a current size of 10G, a
            // request for 8G gives queueExpandSizeTooSmall. A zero result skips both checks and is
            // still sent as QUEUESIZE.
            if (null != queueSizeString) {
                queueSize = stringToBytes(queueSizeString);
                if (queueSize.compareTo(new BigInteger("-1")) == 0) {
                    errors.add(new ErrorBean(queueSizeString, "cli.error.6920.replication.illegalQueueSizeFormat"));
                    break PROCESSING;
                } else if (queueSize.compareTo(BigInteger.ZERO) > 0) {
                    if (null != currentQueueSize &&
                            queueSize.compareTo(currentQueueSize) <= 0) {
                        errors.add(new ErrorBean(queueSizeString, "cli.error.6920.replication.queueExpandSizeTooSmall"));
                        break PROCESSING;
                    } else if (queueSize.compareTo(ConstantsEnt.StorageVolumeProperties.MIN_ASYNCQ_SIZE) < 0) {
                        errors.add(new ErrorBean(queueSizeString, "cli.error.6920.replication.queueTooSmall"));
                        break PROCESSING;
                    }
                }
                props.put("QUEUESIZE", queueSize);
            }
            // The existing queue pool takes precedence over a new one. Given the earlier conflict
            // check, at most one of the two is non-null here anyway.
            if (null != currentQueuePool) {
		props.put("ASYNCQUEUE", currentQueuePool);
	    } else if (null != queuePool) {
		props.put("ASYNCQUEUE", queuePool);
	    }
	    if (null != queueAction) {
		props.put("QUEUEACTION", queueAction);
	    }
	    if (null != blockCount) {
		props.put("QUEUEBLOCKCOUNT", blockCount);
	    }
	    if (null != timeCount) {
		props.put("QUEUETIME", timeCount);
	    }
	    if (null != role) {
		props.put("ROLE", role);
	    }
	    if (null != priority) {
		props.put("PRIORITY", priority);
	    }
	    // A name or description change is sent only when a group is the target; for a standalone
	    // set these options are ignored.
	    if (null != constgroup) {
		if (null != newGroupName) {
		    props.put("NAME", newGroupName);
		}
		if (null != groupDesc) {
		    props.put("DESCRIPTION", groupDesc);
		}
	    }
	    
	    // By this point exactly one of repset and constgroup is non-null, so exactly one modify
	    // call is made.
	    if (null != repset) {
		repMgr.modify(repset, props);
                Trace.verbose(this, METHOD_NAME, "Done: modify");
	    } else if (null != constgroup) {
		repMgr.modify(constgroup, props);
                Trace.verbose(this, METHOD_NAME, "Done: modify");
            }
        }
    	Trace.methodEnd(this, METHOD_NAME);
    }

    /**
     * Common support for doList for the named replication sets, or for all
     * replication sets if none are named. See public doList() method for more details
     */
    private List buildBeanList(SOAPContext argContext, List repSetNames, String sDomainName)
    	throws ConfigMgmtException, UnauthorizedException {
     	final String METHOD_NAME = "buildBeanList";
        Trace.methodBegin(this, METHOD_NAME);

	ConfigContext cfgctx = getConfigContext(argContext);
	ManageReplicationServicesEnt1Interface repMgr = CliUtilEWS.getManageReplicationServices(cfgctx);
            Trace.verbose(this, METHOD_NAME, "Done: getManageReplicationServices");

	// Both lists are Vectors. Beans are collected into result, and errors are gathered separately
	// so they can be appended after all beans.
	List result = new Vector();
	List errors = new Vector();
	// With no names, every replication set is listed in summary form. A null list from the manager
	// yields an empty result instead of an error.
	if ((null == repSetNames) || repSetNames.isEmpty() ) {
	    List allRepSets= repMgr.getReplicationSetList();
                    Trace.verbose(this, METHOD_NAME, "Done: getReplicationSetList");
	    if (null == allRepSets) {
                Trace.methodEnd(this, METHOD_NAME);
		return result;
	    }
	    int j = allRepSets.size();
	    for (int i = 0; i < j; i++) {
		result.add(buildBean((ReplicationSetEnt1Interface)allRepSets.get(i), false));
                        Trace.verbose(this, METHOD_NAME, "Done: buildBean");
	    }
	} else {
		// Named sets are shown with full detail, and each name that does not resolve in the
		// storage domain adds an object-not-found error.
		int j = repSetNames.size();
		for (int i = 0; i < j; i++) {
			String repSetName = (String)repSetNames.get(i);		
			ReplicationSetEnt1Interface 
			  repSet = repMgr.getReplicationSetByName(repSetName, sDomainName);
                        Trace.verbose(this, METHOD_NAME, "Done: getReplicationSetByName");
			if (null == repSet) {
			    errors.add(new ErrorBean(repSetName,
						     "error.objectNotFound",
						     "15"));
				
			} else {
			    result.add(buildBean(repSet, true));
                        Trace.verbose(this, METHOD_NAME, "Done: buildBean");
		        }
		}
		// Errors are appended after the beans, so in the output every found set comes before every
		// error, whatever order the names were given in.
		result.addAll(errors);
	}

    Trace.methodEnd(this, METHOD_NAME);
	return result;				
    }

    /**
     * Transfers the wanted detail from the ReplicationSetEnt1Interface to
     * a RepsetProps output object.
     */
    private RepsetProps buildBean(ReplicationSetEnt1Interface repset, boolean showDetails)
        throws ConfigMgmtException {
     final String METHOD_NAME = "buildBean";
        Trace.methodBegin(this, METHOD_NAME);

    	RepsetProps rsp = new RepsetProps();

    	// Name, detail flag, local volume name and storage domain are filled for every bean,
    	// whether it is a summary or a full listing.
    	rsp.setRepsetName(repset.getName());
    	rsp.setShowDetails(showDetails);

    	StorageVolumeInterface svi = repset.getLocalVolume();
        Trace.verbose(this, METHOD_NAME, "Done: repset getLocalVolume");
    	rsp.setLocalVolumeName(svi.getName());
    	rsp.setStorageDomain(svi.getStorageDomainName());

    	ReplicationGroupEnt1Interface 	
    	  repGroup = repset.getReplicationGroup();
            Trace.verbose(this, METHOD_NAME, "Done: repset getReplicationGroup");
    	if (null == repGroup) {
    		// A single space stands in for a set that is not in any group, and the same
    		// placeholder is used below for a missing pool or queue size.
    		rsp.setRepgroupName(" ");
        } else {
    		rsp.setRepgroupName(repGroup.getName());
        }

    	// In summary mode the bean stops here, carrying only the set name, local volume, storage
    	// domain and group name.
    	if (!showDetails) {
    		Trace.methodEnd(this, METHOD_NAME);
    		return rsp;
        }

    	ReplicationParametersEnt1Interface 
    	  params = repset.getReplicationParameters();
            Trace.verbose(this, METHOD_NAME, "Done: getReplicationParameters");

    	rsp.setMode(params.getSyncMode());
    	rsp.setRole(params.getRole());
        rsp.setReplicationPriority(params.getPriority());
    		rsp.setPeerWWN(repset.getPeerWwn());		
            Trace.verbose(this, METHOD_NAME, "Done: repset getPeerWwn");
    		rsp.setRemoteVolumeWWN(repset.getRemoteVolumeWwn());
        rsp.setAutoSync(params.isAutoSync());
            rsp.setSnapBeforeSync(params.isSnapBeforeSync());
            rsp.setSnapWithPrimary(params.isSnapWithPrimary());

        // Display bitmap pool size and bitmap pool name.
        rsp.setBitmapPoolSize(SizeConvert.bytesStringToDisplayValue(repset.getBitmapSize().toString()).toString());
            String bitmapPool = " ";
            // The bitmap pool name is taken from the bitmap VDisk when one exists; otherwise the
            // space placeholder remains.
            VDiskEnt1Interface vDisk = repset.getBitmapVDisk();
            Trace.verbose(this, METHOD_NAME, "Done: repset getBitmapVDisk");
            if (vDisk != null) {
                bitmapPool = vDisk.getStoragePoolName();
            }
            rsp.setBitmapPoolName(bitmapPool);

    	String asyncQPool = " ";
    	String asyncQSize = " ";
    	 
    	    // The queue is read from the group when the set is a member and from the set itself
    	    // otherwise. Its type then decides how pool and size are read: a storage volume
    	    // reports its capacity, and a VDisk uses the set's async queue size.
    	    Object 	asyncQobj = null;
    	    if (null == repGroup) {
    		asyncQobj = repset.getAsyncQStorage();
    	    } else {
    	    	asyncQobj = repGroup.getAsyncQStorage();
            }
            Trace.verbose(this, METHOD_NAME, "Done: repset getAsyncQStorage");

            if (asyncQobj != null) {
                if (asyncQobj instanceof StorageVolumeInterface) {
                StorageVolumeInterface vol = (StorageVolumeInterface)asyncQobj;
    		        asyncQPool = vol.getStoragePoolName();
                    asyncQSize = SizeConvert.bytesStringToDisplayValue(String.valueOf(vol.getCapacity())).toString();
                } else if (asyncQobj instanceof VDiskEnt1Interface) {
                    VDiskEnt1Interface vdisk = (VDiskEnt1Interface)asyncQobj;
                    asyncQPool = vdisk.getStoragePoolName();
                    asyncQSize = SizeConvert.bytesStringToDisplayValue(String.valueOf(repset.getAsyncQueueSize()))
                            .toString(); 
                }
            }
    	    rsp.setQueuePoolName(asyncQPool);
            rsp.setQueueSize(asyncQSize);
    	// The queue action, block count and time count come from the set's own parameters even
    	// when the queue object came from its group.
    	rsp.setQueueFullAction(params.getAsyncQAction());
    	rsp.setQueueBlockCount(params.getAsyncQBlockCount());
    	rsp.setQueueTimeCount(params.getAsyncQTimeCount());

    	rsp.setState(repset.getState());
            Trace.verbose(this, METHOD_NAME, "Done: repset getState");
    	rsp.setResyncProgress(repset.getSyncProgress());
            Trace.verbose(this, METHOD_NAME, "Done: repset getSyncProgress");
    	rsp.setErrorStatus(repset.getErrorStatus());
    	// The queue section is flagged for display whenever any queue object was found, even if it
    	// matched neither of the two types above and kept the placeholders.
    	rsp.setRepQueueDisplayed(null != asyncQobj);
    	rsp.setWWN(repset.getSetWwn());

    	Trace.methodEnd(this, METHOD_NAME);
    return rsp;
    }
    
    /**
     * Patterns are tried from terabytes down to kilobytes, and the first whole-string match wins.
     * Matching ignores case, while matches() rejects any text other than surrounding whitespace.
     * Integer digits are limited to 1 for T, 4 for G and 7 for M, and K takes 10 digits with no
     * fraction, so "12T" returns -1 while "12000M" is accepted.
     */
    private BigInteger stringToBytes(String size) {
        // string should be in the format nnnnu where nnnn is the numerical 
        // value to be converted and u is the units:
        //      K = kilobytes
        //      M = megabytes
        //      G = gigabytes
        //      T = terrabytes
        // on valid entry return a BigInteger which is the size in bytes multiplied
        // on invalid entry return a big integer of -1, it is guaranteed that queue
        // size should never be this
        Pattern sizePattern = null;
        Matcher sizeMatch = null;
        BigDecimal unitMultiplier = null;
        BigDecimal decimalValue = null;
        BigInteger sizeInBytes = BigInteger.ZERO;
        
        // check for terrabytes
        // check for a string of 1 number followed off an optional period followed by 0 to 4 numbers followed by
        // zero or more spaces followed by a T followed by an optional B followed by zero or more spaces
        sizePattern = Pattern.compile("\\s*(\\d{1}(?:\\.\\d{0,4})?)\\s*T{1}B?\\s*", Pattern.CASE_INSENSITIVE);
        sizeMatch = sizePattern.matcher(size);

        if (sizeMatch.matches()) {
            decimalValue = new BigDecimal(sizeMatch.group(1));
            unitMultiplier = Constants.StorageSize.ONE_TB;
        // check for gigabytes
        // check for a string of 1 to 4 numbers followed off an optional period followed by 0 to 4 numbers followed by
        // zero or more spaces followed by a G followed by an optional B followed by zero or more spaces
        } else {
            sizePattern = Pattern.compile("\\s*(\\d{1,4}(?:\\.\\d{0,4})?)\\s*G{1}B?\\s*", Pattern.CASE_INSENSITIVE);
            sizeMatch = sizePattern.matcher(size);

            if (sizeMatch.matches()) {
                decimalValue = new BigDecimal(sizeMatch.group(1));
                sizeInBytes = sizeInBytes.multiply(Constants.StorageSize.ONE_GB.toBigInteger());
                unitMultiplier = Constants.StorageSize.ONE_GB;
            // check for megabytes
            // check for a string of 1 to 7 numbers followed off an optional period followed by 0 to 4 numbers followed by
            // zero or more spaces followed by a M followed by an optional B followed by zero or more spaces
            } else {
                sizePattern = Pattern.compile("\\s*(\\d{1,7}(?:\\.\\d{0,4})?)\\s*M{1}B?\\s*", Pattern.CASE_INSENSITIVE);
                sizeMatch = sizePattern.matcher(size);

                if (sizeMatch.matches()) {
                    decimalValue = new BigDecimal(sizeMatch.group(1));
                    unitMultiplier = Constants.StorageSize.ONE_MB;
                // check for kilobytes
                // check for a string of 1 to 10 numbers followed by
                // zero or more spaces followed by a K followed by an optional B followed by zero or more spaces
                } else {
                    sizePattern = Pattern.compile("\\s*(\\d{1,10})\\s*K{1}B?\\s*", Pattern.CASE_INSENSITIVE);
                    sizeMatch = sizePattern.matcher(size);

                    if (sizeMatch.matches()) {
                        decimalValue = new BigDecimal(sizeMatch.group(1));
                        unitMultiplier = Constants.StorageSize.ONE_KB;
                    }
                }
            }
        }
        // decimalValue stays null only when none of the four patterns matched, and that gives the
        // -1 marker for an unreadable size.
        if (null == decimalValue) {
            return new BigInteger("-1");
        }
        try {
            // The matched number is multiplied by the unit's constant and rounded half-up to whole
            // bytes. For example, "1.5G" becomes 1.5 times ONE_GB, rounded to an integer.
            decimalValue = decimalValue.multiply(unitMultiplier);
            decimalValue = decimalValue.setScale(0, BigDecimal.ROUND_HALF_UP);
            sizeInBytes = decimalValue.toBigInteger();

        } catch (NumberFormatException nfe) {
            // A NumberFormatException raised while scaling also gives the -1 marker, so callers
            // only have to test for one failure value.
            return new BigInteger("-1");
        }
        return sizeInBytes;
    }
}
