/*
 * Handles the volume commands of a command-line service. Each doX handler reads a
 * ParsedCommandLine's resource value and options into plain arguments, then calls a matching
 * worker: snapshot, map, create, delete, modify, list, unmap, add or remove. The worker gets a
 * manager from its factory, initializes it with the caller's ConfigContext and performs the
 * operation. Workers collect per-item problems as ErrorBean entries, or hand call statuses to
 * Convert.checkMCS with the same list, and throw for failures that stop the whole request. The
 * handler passes that list to processResults to fill the CommandResult it returns, while listing
 * returns VolumePropsS1 beans followed by not-found errors.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.DSPMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.SizeConvert;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.UnsignedInt16;

import org.apache.soap.rpc.SOAPContext;

/**
 * Processes volume commands
 *
 */
public class VolumesEWS extends CommandProcessorBase {


    /**
     * Index, in the two-element array shared by proposedList and findVolumes, of the list that
     * holds the volumes that were found.
     */
    private static final int FOUND = 0;
    /**
     * Index in that same array of the list that collects requested names with no matching volume.
     */
    private static final int NOT_FOUND = 1;

    /**
     *
     * This method will generate a snapshot
     *
     * @param argContext SOAPContext
     * @param sVolName String
     * @param iSnapCount int
     * @param bCountSpecified boolean
     * @param sSnapLevel String
     * @param bDoReset boolean
     * @param bRemovePool boolean
     * @param snapName String
     * @return List
     */
    protected List  snapshot(SOAPContext argContext, String sVolName,
                        int iSnapCount, boolean bCountSpecified, String sSnapLevel,
                        boolean bDoReset, boolean bRemovePool, String snapName)
                            throws
							BadParameterException,
                            ConfigMgmtException,
                            ItemNotFoundException,
                            DSPMgmtException,
							Exception {

		// Chooses one of three actions by flag: reset an existing snapshot, remove a snapshot
		// pool, or create a new snapshot of sVolName. bDoReset is tested first, so if both flags
		// are set only the reset runs. Failures that stop the request are thrown. The returned
		// list is the one handed to Convert.checkMCS along with the call status.
		String METHOD_NAME = "snapshot";
        Trace.methodBegin(this, METHOD_NAME);
        ArrayList errors = new ArrayList();

        // A missing manager aborts here with ItemNotFoundException, while the other workers throw
        // ConfigMgmtException with error.bolMgr.noVolMgr. The manager must be initialized with
        // this request's ConfigContext before any lookup.
        ManageStorageVolumesInterface msvi =
            ManageStorageVolumesFactory.getManager();
        if (msvi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface is null");
            throw new ItemNotFoundException("Storage Volume Manager");
        }
        msvi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msvi.init() done");

        // The whole option string is built only when tracing is on for this object, so normal
        // calls skip the concatenation.
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD_NAME,
                "-:- options: " +
                " sVolName " + sVolName +
                ", iSnapCount " + iSnapCount +
                ", bCountSpecified " + (bCountSpecified ? new String("true") : new String("false")) +
                ", sSnapLevel " + sSnapLevel +
                ", bDoReset " + (bDoReset ? new String("true") : new String("false")) +
                ", bRemovePool " + (bRemovePool ? new String("true") : new String("false")) +
                ", snapName " + snapName + "\n"
                );
        }

        StorageVolumeInterface svi = null;
        MethodCallStatus mcs = null;

        if (bDoReset) {

            // For a reset, the lookup uses snapName, not sVolName. The item must exist and must
            // report itself as a snapshot; otherwise an exception is thrown before anything
            // changes.
            svi = msvi.getItemByName(snapName);
            if (svi == null) {
                Trace.verbose(this, METHOD_NAME,
				"could not find snapshot specified by name");
				throw new ItemNotFoundException(snapName);
            }

            if (!svi.isSnapshot()) {
                Trace.verbose(this, METHOD_NAME,
				"the snapshot specified isn't a snapshot");
				throw new ConfigMgmtException(
					"error.parameter.mismatch",
					snapName + "error.parameter.notSnap");
            }

	        // If resetSnapshot throws, mcs still holds null when it is wrapped in
	        // DSPMgmtException. The finally block hands that status and the errors list to
	        // Convert.checkMCS either way.
	        try {
	        	mcs = svi.resetSnapshot();
	        } catch(ConfigMgmtException cme) {
		    	throw new DSPMgmtException( cme, mcs );
	    	} finally {
				Convert.checkMCS( mcs, errors );
			}
        } else if (bRemovePool) {
            // Pool removal also looks the item up by snapName. Unlike the reset branch, it does
            // not check isSnapshot before calling removeSnapshotPool.
            svi = msvi.getItemByName(snapName);
            if (svi == null) {
                Trace.verbose(this, METHOD_NAME,
				"could not find snapshot specified by name");
				throw new ItemNotFoundException(snapName);
            }

	        try {
	        	mcs = svi.removeSnapshotPool();
	        } catch(ConfigMgmtException cme) {
		    	throw new DSPMgmtException( cme, mcs );
	    	} finally {
				Convert.checkMCS( mcs, errors );
			}
        } else {

	    	// Creation is the only branch that reads sVolName: the volume the new snapshot is made
	    	// from.
	    	svi = msvi.getItemByName(sVolName);

            if (svi == null) {
                Trace.verbose(this, METHOD_NAME,
				"could not find volume specified by name");
	            throw new ItemNotFoundException(sVolName);
            }

	        // This check and the one below decide when a new snapshot may be made. If neither count
	        // nor level is given, the volume must already have a snapshot pool (size not 0).
	        // Otherwise the request would be refused with error.parameter.nosnap.
	        if (!bCountSpecified && sSnapLevel == null) {
	        	if (svi.getSnapshotPoolSize() == 0) {
		    		Trace.error(this, METHOD_NAME, "Snapshot pool for this volume does not exist and user didn't specify both count and level\n");
                	throw new ConfigMgmtException(
						"error.parameter.mismatch",
						"error.parameter.nosnap");
	        	}
	        } else if (!(bCountSpecified && sSnapLevel == null) &&
	        	!(!bCountSpecified && sSnapLevel != null)) {
	        	// Reached only when both count and level were given. That pair is accepted only
	        	// for a volume with no associated snapshots yet. For example, count 3 with level
	        	// HIGH on a volume that already has one snapshot is refused with
	        	// error.parameter.noCountAndLevel.
	        	if (svi.getAssociatedSnapShots().size() > 0) {
		    		Trace.error(this, METHOD_NAME, "Cannot specify count and level, snaps already exist for this volume\n");
                	throw new ConfigMgmtException(
						"error.parameter.mismatch",
						"error.parameter.noCountAndLevel");
	        	}
	        } else {
		        // Reached when exactly one of count and level was given, such as -C 2 without -L.
		        // Every such request is refused with error.parameter.countAndLevel.
		        Trace.error(this, METHOD_NAME, "User can not specify count but not level, or level but not count\n");
              	throw new ConfigMgmtException(
					"error.parameter.mismatch",
					"error.parameter.countAndLevel");
	        }

	        try {
		        // cvtSnapLevel turns the level word into the number passed to createSnapshot. With
		        // no level, which is the case where the pool already exists, it yields 10.
		        // iSnapCount arrives as 0 when doSnapshot saw no -C.
		        mcs = svi.createSnapshot(snapName, iSnapCount, cvtSnapLevel(sSnapLevel));
	        	Trace.verbose(this, METHOD_NAME, snapName + ", " +
	                   Integer.toString(iSnapCount) + ", " +
	                   Integer.toString(cvtSnapLevel(sSnapLevel)));
	        } catch(ConfigMgmtException cme) {
		    	throw new DSPMgmtException( cme, mcs );
	    	} finally {
				Convert.checkMCS( mcs, errors );
		    	// The collected errors are traced against the class rather than this instance,
		    	// after checkMCS has received the status.
		    	if ( Trace.isTraceEnabled(VolumesEWS.class) )
					Trace.verbose( VolumesEWS.class, METHOD_NAME,
                    	"errors -:- " + errors );
			}
        }
        // The list is written only by Convert.checkMCS in the three branches, so it is empty
        // unless that call filled it.
        return errors;
	}

    /**
     *
     * This method will generate a snapshot
     *
     * @param locale Locale
     * @param argContext SOAPContext
     * @param pcl ParsedCommandLine
     * @return CommandResult
     */
	protected CommandResult  doSnapshot(Locale locale,
                ParsedCommandLine pcl,
                SOAPContext argContext) throws Exception {

		// The read-only check for the storage-management menu runs before any option is parsed or
		// any manager is touched.
		this.checkIfReadOnly( argContext, MenuData.STORAGE_MGMT_MENU );

        CommandResult result = new CommandResult();
		String METHOD_NAME = "doSnapshot";
        String sVolName = null;
        int iSnapCount = 0;
		boolean bCountSpecified = false;
        String sSnapLevel = null;
		boolean bDoReset = false;
		boolean bRemovePool = false;

        // The resource value is the snapshot name. The reset and pool-removal branches also use it
        // as the name of the item to act on.
        String snapName =  pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        // Options are matched by their short or long name. Unrecognized options are ignored, and a
        // repeated option keeps the value seen last.
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-v".equals(option.getName()) || "--volume".equals(option.getName())) {
                sVolName = option.getFirstValue();
            } else if ("-C".equals(option.getName()) || "--snapshot-count".equals(option.getName())) {
                // Integer.parseInt throws NumberFormatException for a non-numeric count, which
                // ends the command before snapshot is called. bCountSpecified records that -C was
                // present, so an explicit count of 0 still counts as specified.
                iSnapCount = Integer.parseInt(option.getFirstValue());
				bCountSpecified = true;
            } else if ("-L".equals(option.getName()) || "--snapshot-level".equals(option.getName())) {
                // The level is normalized by Convert.cleanUpAndUpcase; cvtSnapLevel also compares
                // without regard to case.
                sSnapLevel = Convert.cleanUpAndUpcase(option.getFirstValue());
            } else if ("-R".equals(option.getName()) || "--reset".equals(option.getName())) {
				bDoReset = true;
            } else if ("-r".equals(option.getName()) || "--remove-pool".equals(option.getName())) {
				bRemovePool = true;
				// With -r, sVolName is set to the resource name, although snapshot's pool-removal
				// branch reads snapName directly.
				sVolName = snapName;
            }
        }

		// Every flag is passed on unchanged, and snapshot decides between reset, pool removal and
		// creation.
		List errors = snapshot(argContext, sVolName, iSnapCount, bCountSpecified, sSnapLevel,
					bDoReset, bRemovePool, snapName);
        processResults(locale, result, errors);
        return result;
    }

    /**
     * This method will map a volume or domain to a list of initiators.
     *
	 * @param argContext org.apache.soap.rpc.SOAPContext
	 * @param sDomainName
	 * @param sPermission
	 * @param initiatorList
	 * @param lun
	 * @param volumeName
	 * @param isPrimary
	 * @return java.util.List
	 */
	protected List map(SOAPContext argContext, String sDomainName,
			String sPermission, List initiatorList,
			String lun, String volumeName, boolean isPrimary)
			throws ItemNotFoundException, ConfigMgmtException,
						DSPMgmtException, Exception {

		// Maps one volume to each named initiator in turn. A failure for one initiator is recorded
		// in the returned list and the loop moves on. A missing manager, a missing volume, a
		// domain mismatch or more than one initiator with isPrimary end the request at once.
		String METHOD_NAME = "map";
        Trace.methodBegin(this, METHOD_NAME);
        ArrayList errors = new ArrayList();
        boolean addResult = false;

        ManageStorageVolumesInterface msvi = null;
        StorageVolumeInterface svi = null;
        msvi = ManageStorageVolumesFactory.getManager();
        if (msvi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }
        msvi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msvi.init() done");

		long start = 0;
		long end = 0;
        // Any exception from the volume lookup is only traced and leaves svi null, so it ends in
        // the ItemNotFoundException below instead of propagating. The timing code runs only when
        // tracing is enabled.
        try {

			if ( Trace.isTraceEnabled(VolumesEWS.class) )
				start = System.currentTimeMillis();
            svi = msvi.getItemByName(volumeName);
			if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
				end = System.currentTimeMillis();
	        	Trace.verbose(VolumesEWS.class, METHOD_NAME, "getItemByName: -v- " + volumeName + " " +
	            	(end - start));
			}
        } catch(Exception e) {
			if ( Trace.isTraceEnabled(VolumesEWS.class) )
	        	Trace.verbose(VolumesEWS.class, METHOD_NAME, "e " + e.toString());
        }
        if (svi == null) {
			if ( Trace.isTraceEnabled(VolumesEWS.class) )
            	Trace.verbose(VolumesEWS.class, METHOD_NAME, "volume/domain not found");
            throw new ItemNotFoundException(volumeName);
        } else {

	        ManageInitiatorsInterface mii =
    	        ManageInitiatorsFactory.getManager();
        	if (mii == null) {
	    	    Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
				throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");

        	}
	        mii.init(getConfigContext(argContext), null);
			Trace.verbose(this, METHOD_NAME, "mii.init() done");

	        // With isPrimary, at most one initiator may be named. With two or more, a single
	        // ErrorBean is returned and no mapping is made. This check runs after the initiator
	        // manager is initialized but before the domain check.
	        if (isPrimary && (initiatorList.size() > 1)) {
	            Trace.verbose(this, METHOD_NAME, "Is primary and more than one initiator sepcified");
	            errors.add(new ErrorBean("", "volume.error.noPrimaryWithMultiple"));
	            return errors;
	        }

			if ( Trace.isTraceEnabled(VolumesEWS.class) )
				start = System.currentTimeMillis();
			// The volume must belong to sDomainName, which is DEFAULT unless -S was given.
			// Otherwise the whole request fails with ItemNotFoundException naming both the volume
			// and the domain.
			if (!svi.getStorageDomainName().equals(sDomainName)) {
	            throw new ItemNotFoundException(volumeName, sDomainName);
			}
			if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
				end = System.currentTimeMillis();
	            Trace.verbose(VolumesEWS.class, METHOD_NAME, "getStorageDomainName: " + sDomainName + " " + (end - start));
			}

            Set permissionSet = new HashSet();

            /* ReadOnly flag */
            permissionSet.add(new UnsignedInt16("5"));
            // Only the exact lowercase string "readwrite" adds the second flag. Any other value
            // leaves the set holding the read-only flag alone. sPermission is dereferenced here,
            // so it must not be null.
            if (sPermission.equals("readwrite")) {
                /* add the ReadWrite flag */
                permissionSet.add(new UnsignedInt16("6"));
            }

	        // This value is read only when lun is non-null, and in that case parseInt has already
	        // replaced it. A non-numeric lun throws NumberFormatException before any initiator is
	        // processed.
	        int lunToSend = -1;

	        if (lun != null) {
	            lunToSend = Integer.parseInt(lun);
	        }

            String initiatorName = null;
	        Iterator e = initiatorList.iterator();
	        InitiatorInterface ii = null;
			long start2 = 0;
			long end2 = 0;
            // Initiators are processed in list order, each on its own. Mappings made for earlier
            // initiators stay in place if a later one fails.
            while (e.hasNext()) {
                initiatorName = (String)e.next();
		        try {
					if ( Trace.isTraceEnabled(VolumesEWS.class) )
						start2 = System.currentTimeMillis();
                    ii = mii.getItemByName(initiatorName);
					if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
						end2 = System.currentTimeMillis();
		                Trace.verbose(VolumesEWS.class, METHOD_NAME, "getItemByName -i-: " + initiatorName + " " +
		                    (end2 - start2));
					}
    		    } catch (ConfigMgmtException ex) {
        		    // A lookup failure adds the exception's message object to errors rather than
        		    // an ErrorBean, so the list can hold mixed entries for processResults.
        		    Trace.error(this, METHOD_NAME, ex.toString());
	                addResult = errors.add(ex.getExceptionMsg());
					continue;
    	    	}

                // An unknown initiator becomes an objectNotFound error under its own name, and the
                // loop skips to the next one.
                if (ii == null) {
                	addResult = errors.add(new ErrorBean(initiatorName,
                                                    "error.objectNotFound"));
					continue;
                }

	            MethodCallStatus mcs = null;
				long start3 = 0;
				long end3 = 0;

	            try {
                    // Without -l, each initiator gets its own next free LUN from
                    // getNextAvailableLUN, so two initiators may receive different numbers. With
                    // -l, every initiator is mapped at the same LUN.
                    if (lun == null) {
						if ( Trace.isTraceEnabled(VolumesEWS.class) )
							start3 = System.currentTimeMillis();
						mcs = svi.createMapping( ii.getNextAvailableLUN(),
	                                             permissionSet,
	                                             isPrimary,
	                                             ii);
						if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
							end3 = System.currentTimeMillis();
	        	            Trace.verbose(VolumesEWS.class, METHOD_NAME, "createMapping: " +
	            	            (end3 - start3));
						}
	                } else {
						long start4 = 0;
						long end4 = 0;
						if ( Trace.isTraceEnabled(VolumesEWS.class) )
							start4 = System.currentTimeMillis();
	                	mcs = svi.createMapping( lunToSend,
	                                             permissionSet,
	                                             isPrimary,
	                                             ii);
						if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
							end4 = System.currentTimeMillis();
	        	            Trace.verbose(VolumesEWS.class, METHOD_NAME, "createMapping: " +
	            	            (end4 - start4));
						}
	                }
				} catch( ConfigMgmtException ex ) {
					Trace.error(this, METHOD_NAME, ex.toString() + "\n");
	                // A failed mapping is reported as initiator/volume; for example host1 and vol1
	                // give "host1/vol1 " with error.volume.mapping. The loop then continues with
	                // the next initiator.
	                addResult = errors.add(new ErrorBean(
                                                    ii.getName() +
                                                    "/" +
                                                    svi.getName() +
                                                    " ",
                                                    "error.volume.mapping"));
				} finally {
					// Runs on success and failure alike. After an exception from createMapping,
					// mcs is still null here.
					Convert.checkMCS( mcs, errors );
				}
	    	}
		}

        return errors;

	}
    /**
     * This method will map a volume or domain to a list of initiators
     *
	 * @param argContext org.apache.soap.rpc.SOAPContext
	 * @param locale locale
	 * @param pcl com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine
	 * @return CommandResult
	 * @exception Exception
	 * @exception BadParameterException
	 */
    protected CommandResult  doMap(Locale locale,
                ParsedCommandLine pcl,
                SOAPContext argContext) throws BadParameterException, Exception {

		// The read-only check comes first. The defaults then give domain DEFAULT, no permission,
		// no LUN and a non-primary mapping until options change them.
		this.checkIfReadOnly( argContext, MenuData.STORAGE_MGMT_MENU );
        CommandResult result = new CommandResult();
        String METHOD_NAME = "doMap";

		final boolean DEFAULT_PRIMARY = false;
        String sDomainName = "DEFAULT";
        String sPermission = null;
        List initiatorList = null;
        String lun = null;
		boolean isPrimary = DEFAULT_PRIMARY;

        // required from cli args
        String volumeName =  pcl.getResource().getFirstValue();
       	List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            // -i takes all of its values as the initiator list, while each other option keeps only
            // its first value.
            if ("-S".equals(option.getName()) || 
				"--sdomain".equals(option.getName())) {
                sDomainName = option.getFirstValue();
            } else if ("-P".equals(option.getName()) || 
					   "--permission".equals(option.getName())) {
                sPermission = option.getFirstValue();
            } else if ("-i".equals(option.getName()) || 
					   "--initiator".equals(option.getName())) {
                initiatorList = option.getValues();
            } else if ("-l".equals(option.getName()) || 
					   "--lun".equals(option.getName())) {
                lun = option.getFirstValue();
            } else if ("-p".equals(option.getName()) || 
					   "--primary".equals(option.getName())) {
				isPrimary = true;
            }
        }

		// The resource's first value is the volume name. map does all lookups and returns the
		// per-initiator errors.
		List errors = map(argContext, sDomainName, sPermission,
				initiatorList, lun, volumeName, isPrimary);
        processResults(locale, result, errors);
        return result;
    }
    /**
     * This method will create a volume
     * 
     * @param argContext org.apache.soap.rpc.SOAPContext
     * @param poolName
     * @param size
     * @param sDomainName
     * @param bStripeAll
     * @param iSnapCount
     * @param sSnapLevel
     * @param sDescription
     * @param sVolName
     * @return java.util.List
     */
    protected List create(SOAPContext argContext, String poolName,
			String size, String sDomainName, boolean bStripeAll,
			int iSnapCount, String sSnapLevel, String sDescription,
            String sVolName) throws
							BadParameterException,
                            ItemNotFoundException,
                            ConfigMgmtException,
                            DSPMgmtException,
							Exception {

		// Creates one volume with a single manager call. Exceptions other than the three caught
		// kinds propagate unchanged.
		String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);
        ArrayList errors = new ArrayList();
        boolean addResult = false;

        ManageStorageVolumesInterface msvi = ManageStorageVolumesFactory.getManager();
        if (msvi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface " + 
											 "is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }
        msvi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msvi.init() done");

        // The size text, already cleaned and upcased by doCreate, becomes a byte count through
        // SizeConvert before the create call.
        BigInteger biSize = SizeConvert.stringToBytes(size);

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD_NAME,
            "args to msvi.createStorageVolume: " +
            " name = " + sVolName +
            ", description = " + sDescription +
            ", stripe-all = " + bStripeAll +
            ", snapNum = " + iSnapCount +
            ", snapChange = " + cvtSnapLevel(sSnapLevel) +
            ", size = " + biSize +
            ", storagePoolName = " + poolName +
            ", storageDomainName = " + sDomainName + "\n"
            );
        }

        // A zero byte size is only traced; it is still passed on to createStorageVolume.
        if (biSize.equals(new BigInteger("0")) && Trace.isTraceEnabled(VolumesEWS.class)) {
            Trace.verbose(VolumesEWS.class, METHOD_NAME, "biSize " + biSize);
        }

        MethodCallStatus mcs = null;
		// A ConfigMgmtException is wrapped together with the still-null status, and a
		// BadParameterException is rethrown as it is. An ItemNotFoundException is replaced by one
		// naming the volume, pool and domain together.
		try {
        	mcs = msvi.createStorageVolume(sVolName, sDescription,
                        	             iSnapCount, cvtSnapLevel(sSnapLevel),
                            	         biSize, poolName,
                                	     sDomainName, bStripeAll);
		} catch( ConfigMgmtException cme ) {
			if ( Trace.isTraceEnabled(VolumesEWS.class) )
	        	Trace.verbose(VolumesEWS.class, METHOD_NAME, "cme " + cme.toString());
        	throw new DSPMgmtException(cme, mcs);
        } catch(BadParameterException bpe) {
			if ( Trace.isTraceEnabled(VolumesEWS.class) )
	        	Trace.verbose(VolumesEWS.class, METHOD_NAME, "BadParameterException " +
					bpe.getBadParameter());
	        throw bpe;
        } catch(ItemNotFoundException infe) {
			if ( Trace.isTraceEnabled(VolumesEWS.class) )
	        	Trace.verbose(VolumesEWS.class, METHOD_NAME, "ItemNotFoundException " +
					infe.toString());
			throw new ItemNotFoundException( sVolName, poolName,
							  				 sDomainName );
		} finally {
			// Convert.checkMCS gets the status whether or not the create call threw.
			Convert.checkMCS( mcs, errors );
        }
        return errors;
    }
    /**
     * This method will create a volume
     *
     * @param locale Locale
     * @param argContext SOAPContext
     * @param pcl ParsedCommandLine
     * @return CommandResult
     * 
     */
	protected CommandResult doCreate(Locale locale,
                ParsedCommandLine pcl,
                SOAPContext argContext) throws Exception {

		// The read-only check runs before parsing, as in the other handlers that change volumes.
		this.checkIfReadOnly( argContext, MenuData.STORAGE_MGMT_MENU );
        CommandResult result = new CommandResult();

		String METHOD_NAME = "doCreate";
        String size = null;
        String poolName = null;
        String sDomainName = "DEFAULT";
        boolean bStripeAll = false;
        int iSnapCount = 0;
        String sSnapLevel = null;
        String sDescription = null;

        // The resource value is the new volume's name. Size, count and level are cleaned and
        // upcased, while pool, domain and description are kept as given.
        String sVolName =  pcl.getResource().getFirstValue();
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-p".equals(option.getName()) || "--pool".equals(option.getName())) {
                poolName = option.getFirstValue();
            } else if ("-s".equals(option.getName()) || "--size".equals(option.getName())) {
                size = Convert.cleanUpAndUpcase(option.getFirstValue());
            } else if ("-S".equals(option.getName()) || "--sdomain".equals(option.getName())) {
                sDomainName = option.getFirstValue();
            } else if ("-t".equals(option.getName()) || "--stripe-all".equals(option.getName())) {
                bStripeAll = true;
            } else if ("-C".equals(option.getName()) || "--snapshot-count".equals(option.getName())) {
                // The count is cleaned before parsing, so Integer.parseInt sees the upcased text
                // and throws NumberFormatException if it is not numeric. Without -C the count
                // stays 0.
                iSnapCount = Integer.parseInt(Convert.cleanUpAndUpcase(option.getFirstValue()));
            } else if ("-L".equals(option.getName()) || "--snapshot-level".equals(option.getName())) {
                sSnapLevel = Convert.cleanUpAndUpcase(option.getFirstValue());
            } else if ("-d".equals(option.getName()) || "--description".equals(option.getName())) {
                sDescription = option.getFirstValue();
            }
        }
        if (Trace.isTraceEnabled(VolumesEWS.class)) {
            Trace.verbose(VolumesEWS.class, METHOD_NAME, "size " + size);
        }

        // Length limits are enforced here, before create runs. Names longer than 16 characters and
        // descriptions longer than 64 are refused, both with error.bizobj.nameTooLong. For
        // example, a 17-character name is rejected before any manager call, while a 16-character
        // name passes.
        if (sVolName.length() > 16) {
            throw new BadParameterException(sVolName, "error.bizobj.nameTooLong");
        }
        if (sDescription != null && sDescription.length() > 64) {
            throw new BadParameterException(sDescription, "error.bizobj.nameTooLong");            
        }
		List errors = create( argContext, poolName, size,
							  sDomainName, bStripeAll, iSnapCount,
							  sSnapLevel, sDescription, sVolName );
        processResults(locale, result, errors);
        return result;
    }
    /**
     * This method will delete a volume
     *
     * @param argContext org.apache.soap.rpc.SOAPContext
     * @param sDomainName
     * @param volumeNames
     * @return java.util.List
     */
	protected List delete(SOAPContext argContext, String sDomainName, 
						List volumeNames) throws
						ConfigMgmtException, ItemNotFoundException,
						DSPMgmtException, Exception {

		// Deletes each named volume within sDomainName and keeps going after a failure. A missing
		// manager throws. Lookup and delete failures of the caught kinds become per-name
		// ErrorBeans.
		String METHOD_NAME = "delete";
		Trace.methodBegin(this, METHOD_NAME);
        ArrayList errors = new ArrayList();
        boolean addResult = false;

        ManageStorageVolumesInterface msvi = ManageStorageVolumesFactory.getManager();
        if (msvi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }
        msvi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msvi.init() done");

        // An empty name list skips all work and returns an empty error list.
        if (volumeNames.size() != 0) {
            Iterator e = volumeNames.iterator();
            String sVolumeName = null;
            StorageVolumeInterface svi = null;
			while (e.hasNext()) {
				sVolumeName = (String)e.next();
				try {
					// The lookup passes null as the pool, so a name is matched within the domain
					// alone. Both caught exception kinds produce the same objectNotFound error for
					// that name.
					svi = msvi.getItemByName(sVolumeName, null, sDomainName);
				} catch (ItemNotFoundException ex) {
                	Trace.error(this, METHOD_NAME, "ItemNotFoundException: " +
                    	ex.toString() + "\n");
	                addResult = errors.add(new ErrorBean(
                    	sVolumeName, "error.objectNotFound"));
					continue;
				} catch (ConfigMgmtException ex) {
                	Trace.error(this, METHOD_NAME, "ConfigMgmtException: " +
                    	ex.toString() + "\n");
	                addResult = errors.add(new ErrorBean(
                    	sVolumeName, "error.objectNotFound"));
					continue;
				}

                if (svi == null) {
                	addResult = errors.add(new ErrorBean(sVolumeName, 
												"error.objectNotFound"));
					continue;
                }

				if (svi != null) {
					MethodCallStatus mcs = null;
					try {
                    	// Deletion goes by the volume's key, not its name. A ConfigMgmtException
                    	// here is reported as error.volume.delete and an ItemNotFoundException as
                    	// objectNotFound. The loop continues in both cases.
                    	mcs = msvi.delete(svi.getKey());
					} catch(ConfigMgmtException ex) {
                		Trace.error(this, METHOD_NAME, "ConfigMgmtException: " +
                    		ex.toString() + "\n");
        	            addResult = errors.add(
					new ErrorBean(sVolumeName, "error.volume.delete"));
					} catch(ItemNotFoundException ex) {
        	            Trace.verbose(this, METHOD_NAME, "ItemNotFoundException: " +
                				ex.toString() + "\n");
		                addResult = errors.add(new ErrorBean(
                    				sVolumeName, "error.objectNotFound"));
					} finally {
						Convert.checkMCS( mcs, errors );
					}
                }
            }
        }

        return errors;
    }
    /**
     * This method will delete a volume
     *
     * @param locale Locale
     * @param argContext SOAPContext
     * @param pcl ParsedCommandLine
     * @return CommandResult
     * @exception Exception
     */
	protected CommandResult doDelete(Locale locale,
                ParsedCommandLine pcl,
                SOAPContext argContext)
    throws Exception {

		// Every resource value is a volume name, so one command can delete several volumes. -S
		// names the domain, which is DEFAULT otherwise.
		this.checkIfReadOnly( argContext, MenuData.STORAGE_MGMT_MENU );
        CommandResult result = new CommandResult();
		String METHOD_NAME = "doDelete";
		Trace.methodBegin(this, METHOD_NAME);
        String sDomainName = "DEFAULT";

        List volumeNames =  pcl.getResource().getValues();
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-S".equals(option.getName()) || "--sdomain".equals(option.getName())) {
                sDomainName = option.getFirstValue();
            }
        }
		
		List errors = delete( argContext, sDomainName, volumeNames );
        processResults(locale, result, errors);
        return result;
    }
    /**
     * This method will modify a volume
     *
     * @param	argContext	org.apache.soap.rpc.SOAPContext
     * @param	sPoolName
     * @param	sDomainName
     * @param	newDesc
     * @param	newName
     * @param	newSize
     * @param	volumeName
     * @return	java.util.List
     */
	protected List modify(SOAPContext argContext, String sPoolName,
					 String sDomainName, String newDesc, String newName, 
					 String newSize, String volumeName)
						throws ItemNotFoundException,
							   BadParameterException,
							   DSPMgmtException,
							   ConfigMgmtException,
							   Exception {

		// Applies up to three changes to one volume: a new name, a new description and a size
		// extension, then saves. Name and description are set on the object before extend runs,
		// and save comes last. If extend throws, save is never reached.
		String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);
        ArrayList errors = new ArrayList();
        boolean addResult = false;
        ManageStorageVolumesInterface msvi = ManageStorageVolumesFactory.getManager();
        if (msvi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface " +
											 "is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }
        msvi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msvi.init() done");

        // sPoolName is null when -p was not given. doModify passes DEFAULT as the domain unless -S
        // was given.
        StorageVolumeInterface svi = msvi.getItemByName(volumeName,
                                                        sPoolName,
                                                        sDomainName);

        if (svi == null) {
            Trace.verbose(this, METHOD_NAME,
			"could not find volume specified by name");
            throw new ItemNotFoundException(volumeName,
                                            sPoolName,
                                            sDomainName);
        }
        if (newName != null) {
            svi.setName(newName);
        }
        if (newDesc != null) {
            svi.setDescription(newDesc);
        }
        // The errors list is written only in this branch, so without -e modify returns it empty.
        // The new size text is turned into bytes by SizeConvert.
        if (newSize != null) {
            MethodCallStatus mcs = null;
	    	try {
                mcs = svi.extend(SizeConvert.stringToBytes(newSize));
	    	} catch(ConfigMgmtException cme) {
	    		throw new DSPMgmtException( cme, mcs );
	    	} finally {
				Convert.checkMCS( mcs, errors );
			}              
        }
        // save is called even when no change was requested; doModify with no options still saves
        // the unchanged volume.
        svi.save();
        Trace.verbose(this, METHOD_NAME, "-:- modify save reached");
        return errors;
	}
    /**
     * This method will modify a volume
     * 
     * @param	  locale Locale
     * @param	  argContext SOAPContext
     * @param	  pcl ParsedCommandLine
     * @return	CommandResult
     * @exception Exception
     */
	protected CommandResult doModify(Locale locale,
                ParsedCommandLine pcl,
                SOAPContext argContext)
                    throws Exception {

		// The read-only check runs first, then the options supply pool, domain, new name,
		// description and extend size.
		this.checkIfReadOnly( argContext, MenuData.STORAGE_MGMT_MENU );
        String METHOD_NAME = "doModify";
        CommandResult result = new CommandResult();
		String sPoolName = null;
        String sDomainName = "DEFAULT";
        String newName = null;
        String newDesc = null;
        String newSize = null;

        String volumeName =  pcl.getResource().getFirstValue();
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-p".equals(option.getName()) || "--pool".equals(option.getName())) {
				sPoolName = option.getFirstValue();
            } else if ("-S".equals(option.getName()) || "--sdomain".equals(option.getName())) {
                sDomainName = option.getFirstValue();
            } else if ("-N".equals(option.getName()) || "--new-name".equals(option.getName())) {
                newName = option.getFirstValue();
            } else if ("-d".equals(option.getName()) || "--description".equals(option.getName())) {
                newDesc = option.getFirstValue();
            } else if ("-e".equals(option.getName()) || "--extend".equals(option.getName())) {
                newSize = Convert.cleanUpAndUpcase(option.getFirstValue());
            }
        }
		List errors = modify( argContext, sPoolName, sDomainName, newDesc,
							  newName, newSize, volumeName);
        processResults(locale, result, errors);
        return result;
    }
    /**
     * This method will create a volume bean
     *
     * @param	  svi StorageVolumeInterface
     * @param	  showDetails boolean
     * @return	VolumePropsS1
     * @exception Exception
     */
	private VolumePropsS1 buildBean(StorageVolumeInterface svi, 
                                    boolean showDetails)
                                        throws ConfigMgmtException, Exception {

		// Create the bean to send back
        VolumePropsS1 vp = new VolumePropsS1();
                
        // Name and domain are always filled. The remaining properties are read from the volume
        // only for detailed output.
        vp.setShowDetails(showDetails);
        vp.setName(svi.getName());
        vp.setDomain(svi.getStorageDomainName());

        if (showDetails) {
            vp.setPool(svi.getStoragePoolName());
            vp.setWWN(svi.getWwn());
            vp.setDescription(svi.getDescription());
            // getCreationDate must not return null here, because toString is called on its result.
            vp.setCreationDate(svi.getCreationDate().toString());
            vp.setProfile(svi.getProfileName());
            vp.setSize(svi.getSize());
            vp.setState(svi.getState());
            vp.setCondition(svi.getCondition());
            vp.setType(svi.getType());
            vp.setSnapPoolSize(svi.getSnapshotPoolSize());
            vp.setSnapPctFull(svi.getSnapshotPoolPercentFull());
            // Snapshots and initiator mappings are given to the bean as the volume returns them.
            vp.setSnaps( svi.getAssociatedSnapShots() );
            vp.setAssociations( svi.getInitiatorMappings() );
       	}                                              
		return vp;
    }

    /**
     * This method will create a list of volume beans
     *
     * @param	volumeList List
     * @param	showDetails boolean
     * @return	Vector
     * @exception Exception
     */
	private Vector createVolumePropsList(List volumeList, boolean showDetails)
												throws Exception {
        // Builds one bean per volume in list order. An exception from buildBean stops the whole
        // list.
        Vector propsList = new Vector();
        StorageVolumeInterface volume;
        Iterator relevantVolumesIterator = volumeList.iterator();
        while (relevantVolumesIterator.hasNext()) {
            volume = (StorageVolumeInterface)relevantVolumesIterator.next();
            propsList.add(buildBean(volume,showDetails));
        }        
        return propsList;
    }

    /**
     * This method will search for any snap shot volumes
     *
     * @param	allVolumes List
     * @return	ArrayList
     */
	protected ArrayList addSnapShotVolumes(List allVolumes) 
												throws ConfigMgmtException {
		// Returns a new list of the snapshots associated with each volume in allVolumes. The input
		// list is not changed, so callers append the result themselves.
		ArrayList al = new ArrayList();
		boolean addResult = false;
        StorageVolumeInterface svi;              
		for (int i = 0; i < allVolumes.size(); i++) {
            svi = (StorageVolumeInterface)allVolumes.get(i);
			addResult = al.addAll( svi.getAssociatedSnapShots() );
		}
		return al;
	}

    /**
     * This method will search for requested volumes
     *
     * @param	msvi ManageStorageVolumesInterface
     * @param	volumeNames List
	 * @param	allVolumes ArrayList[]
     */
	protected void findVolumes(ManageStorageVolumesInterface msvi, 
							   List volumeNames, ArrayList allVolumes[])
		throws ItemNotFoundException, ConfigMgmtException {

		boolean addElement = false;

		if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
			Trace.verbose(VolumesEWS.class, "findVolumes", "volumeNames " + volumeNames);
		}

		// With no names, the FOUND list is replaced by all volumes of the system rather than
		// appended to, and the NOT_FOUND list is left as it was. The caller must have created both
		// lists first.
		if (volumeNames == null || volumeNames.size() == 0) {
        	allVolumes[FOUND] = msvi.getItemsBySystem();
		} else {
			StorageVolumeInterface svi = null;
			for (int i = 0; i < volumeNames.size(); i++) {
				String name = (String)volumeNames.get(i);
				svi = null;
				// Each name is looked up on its own. For example, names [a, b] where only a exists
				// put a's volume in FOUND and "b" in NOT_FOUND. A repeated name adds its volume
				// twice.
				svi = msvi.getItemByName(name);
				if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
					Trace.verbose(VolumesEWS.class, "findVolumes", "svi " + svi + 
								  " allVolumes[FOUND] " + allVolumes[FOUND]);
				}
				if (svi != null) {
					addElement = allVolumes[FOUND].add(svi);
				} else {
					if ( Trace.isTraceEnabled(VolumesEWS.class) )
						Trace.verbose(VolumesEWS.class, "findVolumes", "vol not found:  " + 
									  name);
					addElement = allVolumes[NOT_FOUND].add(name);
				}
			}
		}
		return;
	}

    /**
     * This method returns a list of proposed volumes to the GUI
     *
	 * @param argContext org.apache.soap.rpc.SOAPContext
	 * @param volumeNames List
	 * @param sPoolName String
	 * @param sDomainName String
	 * @return java.util.Vector
     */
	protected Vector proposedList(SOAPContext argContext,
								  List volumeNames, 
                                  String sPoolName,
							 	  String sDomainName) throws ItemNotFoundException,
							 						   	 ConfigMgmtException, 
														 Exception {

        // METHOD_NAME is "list", so traces from here appear under the same name as those from
        // list. The result is one Vector of VolumePropsS1 beans followed by ErrorBeans for unknown
        // names.
        String METHOD_NAME = "list";
		Trace.methodBegin(this, METHOD_NAME);

        ManageStorageVolumesInterface msvi =
            ManageStorageVolumesFactory.getManager();
        if (msvi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }
        msvi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msvi.init() done");

		// Both lists are created before findVolumes adds to them, and the FOUND and NOT_FOUND
		// indices select them.
		ArrayList allVolumes[] = new ArrayList[2];
		allVolumes[FOUND] = new ArrayList();
		allVolumes[NOT_FOUND] = new ArrayList();

		// findVolumes fills the lists, and then the snapshots of every found volume are appended,
		// so a requested volume brings its snapshots into the result.
		findVolumes( msvi, volumeNames, allVolumes );
		// get any snap volumes
		allVolumes[FOUND].addAll( addSnapShotVolumes(allVolumes[FOUND]) );

        if (Trace.isTraceEnabled(VolumesEWS.class)) {
	        Trace.verbose(VolumesEWS.class, METHOD_NAME, "-:-found volumes " +
    	      allVolumes[FOUND]);
		}

	 	Vector result;	
		// Detailed beans are built only when specific names were requested. Listing all volumes
		// gives summary beans with name and domain only.
		if (volumeNames == null || volumeNames.isEmpty()) {
            result = createVolumePropsList(allVolumes[FOUND], false);
		} else {
	    	result = createVolumePropsList(allVolumes[FOUND], true);
		}

		// Unknown names follow the beans, one objectNotFound ErrorBean each, in the order they
		// were requested.
		if (allVolumes[NOT_FOUND] != null && allVolumes[NOT_FOUND].size() != 0) {
			for (int i = 0; i < allVolumes[NOT_FOUND].size(); i++) {
				ErrorBean em = new ErrorBean(
						(String)allVolumes[NOT_FOUND].get(i),
						"error.objectNotFound");
				result.add(em);
			}
        }

        return result;
	}
    /**
     * This method will list
     *
     * @param argContext org.apache.soap.rpc.SOAPContext
     * @param volumeNames List
     * @param sPoolName String
     * @param sDomainName String
     * @return java.util.Vector
     */
	protected Vector list(SOAPContext argContext,
                          List volumeNames,
                          String sPoolName,
                          String sDomainName)
                            throws ItemNotFoundException, 
								   ConfigMgmtException, 
								   Exception {
        // The candidate set is chosen by pool and domain first, and the requested names are then
        // filtered out of it by FilterUtil.
        String METHOD_NAME = "list";
		Trace.methodBegin(this, METHOD_NAME);

        ManageStorageVolumesInterface msvi =
            ManageStorageVolumesFactory.getManager();
        if (msvi == null) {
            Trace.verbose(this, METHOD_NAME,
			"ManageStorageVolumesInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }
        msvi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME,"msvi.init() done");

        List allVolumes = null;

		try {
        	// There are four cases. Neither pool nor domain gives all system volumes, and a pool
        	// alone uses domain DEFAULT. Pool and domain use both, and a domain alone lists the
        	// whole domain. For example, -p P1 alone calls getItemsByStoragePool("P1", "DEFAULT").
        	if (sPoolName == null && sDomainName == null) {
            	allVolumes = msvi.getItemsBySystem();
        	} else if (sPoolName != null && sDomainName == null) {
            	sDomainName = "DEFAULT";
             	allVolumes = msvi.getItemsByStoragePool(sPoolName,
                                                   	 sDomainName);
        	} else if (sPoolName != null && sDomainName != null) {
				if ( Trace.isTraceEnabled(VolumesEWS.class) )
	            	Trace.verbose(VolumesEWS.class, METHOD_NAME, "-:-sPoolName: " + sPoolName +
					", sDomainName: " + sDomainName);
	           	allVolumes = msvi.getItemsByStoragePool(sPoolName,
														sDomainName);
        	} else if (sPoolName == null && sDomainName != null) {
           		allVolumes = msvi.getItemsByStorageDomain(sDomainName);
            }
		} catch( ItemNotFoundException ex) {
			// An ItemNotFoundException is rethrown naming the pool and domain, including any
			// DEFAULT substitution. A ConfigMgmtException is replaced by one keyed
			// error.objectNotFound that carries the original text and message.
			Trace.error(this, METHOD_NAME, "ItemNotFoundException: " +
				ex.toString() + "\n");
            throw new ItemNotFoundException(sPoolName, sDomainName);
		} catch( ConfigMgmtException ex ) {
			Trace.error(this, METHOD_NAME, "ConfigMgmtException: " +
				ex.toString() + "\n");
			throw new ConfigMgmtException( "error.objectNotFound", 
					ex.toString() + ex.getExceptionMsg());
        }

		// allVolumes includes primary and snapshot volumes

		allVolumes.addAll( addSnapShotVolumes(allVolumes) );


		if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
	        Trace.verbose(VolumesEWS.class, METHOD_NAME, "-:-allVolumes" +
    	                  allVolumes);
			Trace.verbose(VolumesEWS.class, METHOD_NAME, "-:-rq'd volumes" + volumeNames);
		}

		// Filtering runs on the list with snapshots already added, so a snapshot volume can be
		// requested by its own name.
		FilteringResult fr = FilterUtil.filterNamedObjects(volumeNames,
                            allVolumes, BOComparators.VOLUME_COMPARATOR);


		Trace.verbose(this, METHOD_NAME, "-:-FR" + fr);

	 	Vector result;	
		// Without names, every volume becomes a summary bean. With names, only the items the
		// filter found become detailed beans.
		if (volumeNames == null || volumeNames.isEmpty()) {
            result = createVolumePropsList(allVolumes, false);
		} else {
	    	result = createVolumePropsList(fr.getFoundItems(), true);
		}
		
		// Names the filter did not find are appended after the beans as objectNotFound ErrorBeans.
		if ( fr.hasNotFoundItems() ) {		
			List notFoundItems = fr.getNotFoundItems();
			for (int i = 0; i < notFoundItems.size(); i++) {
				ErrorBean em = new ErrorBean(
						(String)notFoundItems.get(i),
						"error.objectNotFound");
				result.add(em);
			}
        }

        return result;
	}

    /**
     * This method will list
     *
     * @param locale Locale
     * @param argContext SOAPContext
     * @param pcl ParsedCommandLine
     * @return CommandResult
     * @exception Exception
     */
    protected CommandResult doList(Locale locale,
                ParsedCommandLine pcl,
                SOAPContext argContext)
                    throws Exception {

        // doList calls no checkIfReadOnly, unlike the handlers that change volumes. Pool and
        // domain stay null unless given, and list picks its query from which of them are set.
        CommandResult result = new CommandResult();
		List volumeNames = null;
        String sPoolName = null;
        String sDomainName = null;

        // All resource values are taken as volume names, and an empty list means every volume.
        volumeNames =  pcl.getResource().getValues();

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-p".equals(option.getName()) || "--pool".equals(option.getName())) {
                sPoolName = option.getFirstValue();
            } else if ("-S".equals(option.getName()) || "--sdomain".equals(option.getName())) {
                sDomainName = option.getFirstValue();
            }
        }

		if ( Trace.isTraceEnabled(VolumesEWS.class) )
	        Trace.verbose(VolumesEWS.class, "doList", "-:-rq'd volumes" + volumeNames);

        List volumes = list( argContext, volumeNames, sPoolName, sDomainName );
        processResults(locale, result, volumes);
		return result;
    }
    /**
     * This method will check for a mapping
     * 
     * @param al List
     * @param volumeName String
     * @return StorageVolumeInterface
     */
	private StorageVolumeInterface hasMap(List al, String volumeName) {
		// Scans an initiator's mappings and returns the volume of the first mapping whose volume
		// name equals volumeName, or null if none matches. Each mapping's object is cast to
		// StorageVolumeInterface, so the list must hold volume mappings only. Elapsed time is
		// traced only on a match.
		StorageVolumeInterface svi = null;
		long start = 0;
		long end = 0;
		if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
			start = System.currentTimeMillis();
	        Trace.verbose(VolumesEWS.class, "hasMap", "al: " + al);
		}
		for (int i = 0; i < al.size(); i++) {
			InitiatorVolumeMappingInterface ivm =
				(InitiatorVolumeMappingInterface) al.get(i);
			svi = (StorageVolumeInterface) ivm.getObject();
			if (svi.getName().equals(volumeName)) {
				if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
					end = System.currentTimeMillis();
	            	Trace.verbose(VolumesEWS.class, "hasMap", "time: " + (end - start) );
				}
				return svi;
			}
		}
		return (StorageVolumeInterface)null;
	}

    /**
     * This method will unmap an association between volumes and 
	 * a list of initiators
     *
	 * @param argContext org.apache.soap.rpc.SOAPContext
	 * @param sDomainName String
	 * @param initiatorList List
	 * @param volumeName String
	 * @return java.util.List
     */
	public List unmap(SOAPContext argContext, String sDomainName,
					  List initiatorList, String volumeName)
	throws ConfigMgmtException, DSPMgmtException, Exception {

        // Removes the mapping between volumeName and each listed initiator, recording
        // per-initiator failures and moving on. With a null initiator list nothing is removed and
        // an empty list is returned, though the volume manager is still initialized.
        String METHOD_NAME = "unmap";
		Trace.methodBegin(this, METHOD_NAME);
        ArrayList errors = new ArrayList();
        boolean addResult = false;

        ManageStorageVolumesInterface msvi = null;

	    msvi = ManageStorageVolumesFactory.getManager();
    	if (msvi == null) {
        	Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface is null");
	        throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
    	}
        msvi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msvi.init() done");

        if (initiatorList != null) {

        	ManageInitiatorsInterface mii = null;

	        mii = ManageInitiatorsFactory.getManager();
    	    if (mii == null) {
        	    Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
				throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
	        }

			mii.init(getConfigContext(argContext), null);
			Trace.verbose(this, METHOD_NAME, "mii.init() done");

	        String initiatorName = null;
	        Iterator e = initiatorList.iterator();
	        InitiatorInterface ii = null;
	        StorageVolumeInterface svi = null;
			long start = 0;
			long end = 0;

	        while (e.hasNext()) {
            	initiatorName = (String)e.next();
	    	    try {
					if ( Trace.isTraceEnabled(VolumesEWS.class) )
						start = System.currentTimeMillis();
	            	ii = mii.getItemByName(initiatorName);
					if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
						end = System.currentTimeMillis();
			            Trace.verbose(VolumesEWS.class, METHOD_NAME, "getItemByName: -i-" + 
											initiatorName + " " + (end - start));
					}
    		    } catch (ConfigMgmtException ex) {
        		    // As in map, a lookup failure adds the exception's message object rather than
        		    // an ErrorBean.
        		    Trace.error(this, METHOD_NAME, ex.toString());
	                addResult = errors.add(ex.getExceptionMsg());
					continue;
    	    	}
        	    if (ii == null) {
            	    addResult = errors.add(new ErrorBean(initiatorName,
                                                "error.objectNotFound"));
					continue;
	            }
				if ( Trace.isTraceEnabled(VolumesEWS.class) )
					start = System.currentTimeMillis();
    	        // The volume is found through this initiator's own mappings, not through msvi. A
    	        // volume that exists but is not mapped to this initiator therefore gives
    	        // objectNotFound under the volume name.
    	        ArrayList al = ii.getVolumeMappings();
				if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
					end = System.currentTimeMillis();
		            Trace.verbose(VolumesEWS.class, METHOD_NAME, "getVolumeMappings: " + 
						al + " " + (end - start) );
				}
	            svi = null;
				if ((svi = hasMap(al, volumeName)) == null) {
					addResult = errors.add(new ErrorBean(volumeName,
												"error.objectNotFound"));
					continue;
				}
	            MethodCallStatus mcs = null;
				long start5 = 0;
				long end5 = 0;
				// An ItemNotFoundException from removeMapping is reported under the initiator
				// name, and a ConfigMgmtException adds its message. checkMCS receives the status
				// in every case.
				try {
					if ( Trace.isTraceEnabled(VolumesEWS.class) )
						start5 = System.currentTimeMillis();
    	        	mcs = svi.removeMapping(ii);
					if ( Trace.isTraceEnabled(VolumesEWS.class) ) {
						end5 = System.currentTimeMillis();
            	    	Trace.verbose(VolumesEWS.class, METHOD_NAME, "removeMapping: " +
							(end5 - start5) );
					}
				} catch (ItemNotFoundException ex) {
					addResult = errors.add(new ErrorBean(initiatorName,
													"error.objectNotFound"));
                } catch (ConfigMgmtException ex) {
                	Trace.error(this, METHOD_NAME, ex.toString() + "\n");
                	addResult =  errors.add(ex.getExceptionMsg());
	            } finally {
					Convert.checkMCS( mcs, errors );
    	    	}
	        }
		}
        return errors;
    }
    /**
     * This method will unmap an association between volumes and 
	 * a list of initiators
     * 
     * @param locale Locale
     * @param argContext SOAPContext
     * @param pcl ParsedCommandLine
     * @return CommandResult
     * @exception Exception
     */
	protected CommandResult doUnmap(Locale locale,
                ParsedCommandLine pcl,
                SOAPContext argContext)
					throws Exception {

		// The read-only check runs first. Without -i the initiator list stays null, so unmap
		// removes nothing.
		this.checkIfReadOnly( argContext, MenuData.STORAGE_MGMT_MENU );
        CommandResult result = new CommandResult();
        String METHOD_NAME = "doUnmap";
        String sDomainName = "DEFAULT";

        List initiatorList = null;

        // required from cli args
        String volumeName =  pcl.getResource().getFirstValue();
       	List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-S".equals(option.getName()) || "--sdomain".equals(option.getName())) {
                sDomainName = option.getFirstValue();
            } else if ("-i".equals(option.getName()) || "--initiator".equals(option.getName())) {
                initiatorList = option.getValues();
            }
        }

		List errors = unmap(argContext, sDomainName, initiatorList, volumeName);
        processResults(locale, result, errors);
        return result;
    }

    /**
     * This method will add primary 
     * 
     * @param locale Locale
     * @param pcl ParsedCommandLine
     * @param argContext SOAPContext
     * @return CommandResult
     * @exception BadParameterException
     * @exception UnauthorizedException
     * @exception ConfigMgmtException
     * @exception ItemNotFoundException
     */
    protected CommandResult doAdd(
            Locale locale,
            ParsedCommandLine pcl,
            SOAPContext argContext)
                throws BadParameterException, 
                       UnauthorizedException, 
                       ConfigMgmtException,
                       ItemNotFoundException {
        // Marks one existing mapping as primary. Only the first value of -i is used, so a command
        // names a single initiator, and the mapping must already exist.
        String METHOD_NAME = "doAdd";
        Trace.methodBegin(this, METHOD_NAME);
        this.checkIfReadOnly(argContext,MenuData.STORAGE_MGMT_MENU);

		// Resources
		String volumeName = pcl.getResource().getFirstValue();
		String initiatorName = null;

		List options = pcl.getOptions();
	    for (int i = 0; i < options.size(); i++) {
	        Option option = (Option) options.get(i);
	        if ("-i".equals(option.getName()) || 
				"--initiator".equals(option.getName())) {
				initiatorName = option.getFirstValue();
	        }
	    }

        CommandResult result = new CommandResult();
        List errors = add( argContext, volumeName, initiatorName);
        processResults(locale,result,errors);
        return result;
    }

    /**
     * This method will add
     *
     * @param argContext org.apache.soap.rpc.SOAPContext
     * @param volumeName String
     * @param initiatorName String
     * @return java.util.List
     * @exception BadParameterException
     * @exception UnauthorizedException
     * @exception ConfigMgmtException
     * @exception ItemNotFoundException
     */
    private List add(SOAPContext argContext, String volumeName,
					 String initiatorName)
					 	throws BadParameterException, 
							   UnauthorizedException, 
							   ConfigMgmtException, 
							   ItemNotFoundException {

        String METHOD_NAME = "add";
        Trace.methodBegin(this, METHOD_NAME);
        // Both managers share one ConfigContext, fetched once. The returned Vector holds at most
        // one ErrorBean.
        Vector errors = new Vector();
        ConfigContext context = getConfigContext(argContext);

        ManageStorageVolumesInterface mvi = 
			ManageStorageVolumesFactory.getManager();
        if (mvi == null) {
            Trace.verbose(this, METHOD_NAME, 
			"ManageStorageVolumesInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }
        mvi.init(context, null);
        Trace.verbose(this, METHOD_NAME, "-:- mvi.init() done");

        ManageInitiatorsInterface mi = ManageInitiatorsFactory.getManager();
        if (mi == null) {
            Trace.verbose(this, METHOD_NAME, "mi null");
            throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");	    
        }
        mi.init(context, null);
        Trace.verbose(this, METHOD_NAME, "mi.init done");

        // The initiator is looked up before the volume, so when both are missing the exception
        // names the initiator.
        InitiatorInterface ii = mi.getItemByName(initiatorName);
        if (ii == null) {
            throw new ItemNotFoundException(initiatorName);
		}
        StorageVolumeInterface svi = mvi.getItemByName(volumeName);
		if (svi == null) {
            throw new ItemNotFoundException(volumeName);
		}
                            
	    InitiatorVolumeMappingInterface theMap;
	    // getVolumeMapping decides the outcome. A missing mapping gives notMappedAddPrimary as a
	    // returned error. Any ConfigMgmtException is replaced by a generic application error
	    // without its details.
	    try {
	        theMap = ii.getVolumeMapping(volumeName);
	    } catch (ConfigMgmtException cme) {
	        throw new ConfigMgmtException("general.error.applicationError", "");
	    } catch (ItemNotFoundException infe) {
	        errors.add(new ErrorBean("", "volume.error.notMappedAddPrimary"));
	        return errors;
	    }

	    // A mapping already marked preferred is left alone and reported as notChangingPrimary.
	    // Otherwise setOrClearPreferredVolume with true sets the mark, and the empty list is
	    // returned.
	    if (theMap.isPreferredPath()) {
		errors.add(new ErrorBean("", "volume.error.notChangingPrimary"));
		return errors;
	    } 

	    ii.setOrClearPreferredVolume(svi, true);
	    return errors; 
	}
    /**
     * This method will remove primary
     * 
     * @param locale Locale
     * @param pcl ParsedCommandLine
     * @param argContext SOAPContext
     * @return CommandResult
     * @exception BadParameterException
     * @exception UnauthorizedException
     * @exception ConfigMgmtException
     * @exception ItemNotFoundException
     */
	protected CommandResult doRemove(Locale locale, ParsedCommandLine pcl,
				SOAPContext argContext)
					throws BadParameterException, UnauthorizedException, 
							ConfigMgmtException, ItemNotFoundException {
        
		// Parses the same way as doAdd, but calls remove, which clears the primary mark instead of
		// setting it.
		String METHOD_NAME = "doRemove";
	   	Trace.methodBegin(this, METHOD_NAME);
	    this.checkIfReadOnly(argContext,MenuData.STORAGE_MGMT_MENU);

		// Resources
		String volumeName = pcl.getResource().getFirstValue();
		String initiatorName = null;

		List options = pcl.getOptions();
	    for (int i = 0; i < options.size(); i++) {
	        Option option = (Option) options.get(i);
	        if ("-i".equals(option.getName()) || 
				"--initiator".equals(option.getName())) {
				initiatorName = option.getFirstValue();
	        }
	    }

	    CommandResult result = new CommandResult();
	    List errors = remove( argContext, volumeName, initiatorName);
	    processResults(locale,result,errors);
	    return result;
    }
    /**
     * This method will remove primary
     *
     * @param argContext org.apache.soap.rpc.SOAPContext
     * @param volumeName String
     * @param initiatorName String
     * @return java.util.List
     * @exception BadParameterException
     * @exception UnauthorizedException
     * @exception ConfigMgmtException
     * @exception ItemNotFoundException
     */
	private List remove(SOAPContext argContext,
                        String volumeName,
                        String initiatorName)
		throws BadParameterException, UnauthorizedException, ConfigMgmtException, ItemNotFoundException {

        // Follows add: the same lookups, the same order and the same mapping check. Here an
        // unmapped pair gives notMappedRemPrimary.
        String METHOD_NAME = "remove";
        Trace.methodBegin(this, METHOD_NAME);
        Vector errors = new Vector();
        ConfigContext context = getConfigContext(argContext);

        ManageStorageVolumesInterface mvi = ManageStorageVolumesFactory.getManager();
        if (mvi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface " +
			"is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }

        mvi.init(context, null);
        Trace.verbose(this, METHOD_NAME, "-:- mvi.init() done");

        ManageInitiatorsInterface mi = ManageInitiatorsFactory.getManager();
        if (mi == null) {
            Trace.verbose(this, METHOD_NAME, "mi null");
            throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");		    
        }
        mi.init(context, null);
        Trace.verbose(this, METHOD_NAME, "mi.init done");

        InitiatorInterface ii = mi.getItemByName(initiatorName);
        if (ii == null) {
            throw new ItemNotFoundException(initiatorName);
		}       

        StorageVolumeInterface svi = mvi.getItemByName(volumeName);
        if (svi == null) {
            throw new ItemNotFoundException(volumeName);
        }
                            
		InitiatorVolumeMappingInterface theMap;
		try {
		    theMap = ii.getVolumeMapping(volumeName);
		} catch (ConfigMgmtException cme) {
		    throw new ConfigMgmtException("general.error.applicationError", "");
		} catch (ItemNotFoundException infe) {
		    errors.add(new ErrorBean("", "volume.error.notMappedRemPrimary"));
		    return errors;
		}

		// Clearing is refused when the mapping is not preferred, using the same notChangingPrimary
		// key that add uses for the opposite case.
		if (!theMap.isPreferredPath()) {
			errors.add(new ErrorBean("", "volume.error.notChangingPrimary"));
        	return errors;
		} 

		ii.setOrClearPreferredVolume(svi, false);

		return errors; 
	}
    /**
     * This method will convert level
     * 
     * @param  sIn String containing level
     * @return int input converted to int
     */
    private int cvtSnapLevel(String sIn) {
        // Maps a level word to a number, ignoring case: LOW 10, VERYLITTLE 25, LITTLE 40, AVERAGE
        // 50, HIGH 75, FULL 100. Null and any unknown word also give 10, so a misspelled level
        // such as "HIHG" is not rejected.
        if (sIn == null) {
            return 10;
        }
        if (sIn.equalsIgnoreCase("LOW")) {
            return 10;
        } else if (sIn.equalsIgnoreCase("VERYLITTLE")) {
            return 25;
        } else if (sIn.equalsIgnoreCase("LITTLE")) {
            return 40;
        } else if (sIn.equalsIgnoreCase("AVERAGE")) {
            return 50;
        } else if (sIn.equalsIgnoreCase("HIGH")) {
            return 75;
        } else if (sIn.equalsIgnoreCase("FULL")) {
            return 100;
        } else {
            return 10;
        }
    }
}
