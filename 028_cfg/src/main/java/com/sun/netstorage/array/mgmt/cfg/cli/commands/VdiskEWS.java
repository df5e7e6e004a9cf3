/*
 * Serves the vdisk CLI commands (list, create, delete, modify) by turning parsed command-line
 * options into calls on the vdisk, storage pool, storage profile and T4 managers. Each do* entry
 * point reads its options, where a repeated option keeps its last value. It then calls a worker
 * method (list, create or createFromExternalStorage, delete, modify) that returns beans or
 * ErrorBeans, and passes that list to processResults to fill the CommandResult. Managers come from
 * their factories and are init-ed with the ConfigContext built from the SOAP context before use.
 * Unknown names are mostly reported as ErrorBeans, while missing managers, pools or profiles raise
 * exceptions.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.VdiskPropsS1;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.AvailableSpaceForRaidSets;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.NewStorageFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidSetGroup;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Declares no fields, so each request builds and initialises its own managers and nothing is
 * shared between calls.
 */
public class VdiskEWS extends CommandProcessorBase
{
    /**
     * Counts the vdisk's disks as the size of the first list returned by getAssociatedDisks; the
     * second list is only traced. A ConfigMgmtException yields 0 instead of propagating, so a
     * vdisk whose disks can't be read shows zero disks and the listing carries on.
     */
    private int getNDisks(VDiskEnt1Interface vdi) throws ConfigMgmtException
    {
        //Force a get associated disks
        try {
            ArrayList aal[] = vdi.getAssociatedDisks();
            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(
		    VdiskEWS.class, "getNDisks", "DiskInterfaces "+ aal[0] +
		    "T4Name " + aal[1] +
                    "nDisks " +  aal[0].size());
            }
            return aal[0].size();
        } catch(ConfigMgmtException c) {
            return 0;
        }
    }
    
/**
     * Builds what we're going to send to the UI, based on
     * an Interface representing the correct things
     * @param vdi the Vdisk in question.
     * @param showDetails a boolean.  true, if we want extended info.
     * @return an XML encapsulable object with Vdisk's info in it
     */
    private VdiskPropsS1 buildBean(VDiskEnt1Interface vdi, boolean showDetails)
	throws ConfigMgmtException, Exception
    {
        final String METHOD_NAME = "buildBean";
        Trace.methodBegin(this,  METHOD_NAME);

        VdiskPropsS1 vp = new VdiskPropsS1();

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, "buildBean", "vdi " + vdi);
        }
	vp.setShowDetails(showDetails);
        vp.setVdiskId(vdi.getName());
	vp.setStorageDomain(vdi.getStorageDomainName() );
        vp.setPool(vdi.getStoragePoolName());
	// Management is encoded as 1 for an external vdisk and 0 otherwise.
	int management =
            (vdi.isExternal()) ? 1 : 0;

        vp.setManagement(management);
	// Detail fields are filled one after another, and an exception stops the sequence. Fields set
	// before the failure stay on the bean. For example, if getStatus throws, the WWN through the
	// state are set, but the status, the capacities and the volumes are left unset.
	if (showDetails) {
	    try {
		vp.setWWN(vdi.getWWN());
		vp.setProfile(vdi.getStorageProfileName());
		vp.setTrayId(vdi.getTrayId());
		vp.setNDisks(getNDisks(vdi));
                vp.setNPartitions(vdi.getMaxNumPartitions());
		vp.setNUsedPartitions(vdi.getNumUsedPartitions());
		vp.setNFreePartitions(vdi.getNumFreePartitions());
		vp.setState(vdi.isInUse());
		vp.setStatus(vdi.getStatus());
		vp.setTotalCapacity(vdi.getTotalCapacity());
                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, "buildBean", "vdi.getTotalCapacity "
				  + vdi.getTotalCapacity());
                }
		vp.setConfiguredCapacity(vdi.getConfiguredCapacity());
                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, "buildBean", "vdi.getConfiguredCapacity " + vdi.getConfiguredCapacity());
                }
		vp.setAvailableCapacity(vdi.getAvailableCapacity());
                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, "buildBean", "getAvailableCapacity " + vdi.getAvailableCapacity());
                }
                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, "buildBean", "assocVol " + vdi.getAssociatedVolumes());
                }
		vp.setVolumes(vdi.getAssociatedVolumes());
	    }
	    catch (Exception e) {
                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, "buildBean", "e " + e.toString());
                }
	    }
	}
	return vp;
    }

    /**
     * Converts each vdisk into a bean in the list's iteration order, using the same showDetails
     * flag for every one. Each element must be a VDiskEnt1Interface or the cast fails. An empty
     * list gives an empty Vector.
     */
    private Vector createVdiskPropsList(List vdiskList, boolean showDetails)
	throws Exception
    {
	Vector propsList = new Vector();
	Iterator relevantVdisksIterator = vdiskList.iterator();
	while (relevantVdisksIterator.hasNext()) {
	    VDiskEnt1Interface vdisk =
		(VDiskEnt1Interface) relevantVdisksIterator.next();
	    propsList.add(buildBean(vdisk, showDetails));
	}
	return propsList;
    }

    /**
     *
     * @param argContext the SOAP context of the request
     * @param argList names of the vdisks wanted, or empty for all
     * @param sPoolName The pool we want or null;
     * @param sDomainName The storage domain we want or null;
     * @param bOnlyUnassigned true to list only unassigned vdisks
     * @return Vector of VdiskListBeans
     */
    protected Vector list(
        SOAPContext argContext,
        List argList,String sPoolName,
        String sDomainName,
        boolean bOnlyUnassigned)
	throws ConfigMgmtException, Exception
    {
        final String METHOD_NAME = "list";
        Trace.methodBegin(this,  METHOD_NAME);

        // Carries the single ErrorBean for the early returns; on the normal path it is replaced by
        // the Vector built after filtering.
        Vector result = new Vector();

	ManageVDisksInterface mvdi = CliUtilEWS.getManageVDiskServices(getConfigContext(argContext));
        Trace.verbose(this,
	    METHOD_NAME, "Done: getManageVDiskServices");

	List allVdisks = null;

        // Picks the candidate vdisks. The unassigned flag overrides pool and domain. A domain
        // alone selects by domain. A pool selects by pool within the given domain or the default.
        // With neither, every vdisk in the system is selected. Example: -p p1 -S d1 calls
        // getItemsByStoragePool("p1","d1"), while -S d1 alone calls getItemsByStorageDomain("d1").
        if (bOnlyUnassigned) {
	    allVdisks=mvdi.getUnassignedVDisks();
            Trace.verbose(this,	METHOD_NAME, "Done: getUnassignedVDisks");
        }
        else if ((sPoolName == null) &&
		 (sDomainName != null)) {
            try {
	        allVdisks =
		    mvdi.getItemsByStorageDomain(sDomainName);
	        Trace.verbose(this,
                              METHOD_NAME,
                              "Done: vdisk manager getItemsByStorageDomain");
            } catch(ItemNotFoundException infe) {
		// A missing domain ends the call at once with one ErrorBean, so no name filtering or bean
		// building happens.
		result.add(new ErrorBean(sDomainName,
		    "error.objectNotFound",
	            "15"
		));
                Trace.error(this,
                    METHOD_NAME,
                    sDomainName + " :Storage domain was not found");
	        return result;
            }
        }
	else if (sPoolName != null) {
            // use the default storage domain when none is given
            if (sDomainName == null) {
                sDomainName = "DEFAULT";
                Trace.verbose(this,
                              METHOD_NAME,
                              "Using default storage domain");
            }
            try {
	        allVdisks =
		    mvdi.getItemsByStoragePool(sPoolName,sDomainName);
                Trace.verbose(this,
                              METHOD_NAME,
                              "Done: vdisk manager getItemsByStoragePool");
            } catch(ItemNotFoundException infe) {
	        // Both names go into the ErrorBean because one ItemNotFoundException covers a missing
	        // domain or a missing pool.
	        result.add(new ErrorBean(
                    sDomainName + " or " + sPoolName,
		    "error.objectNotFound",
	            "15"
		));
                Trace.error(this,
                    METHOD_NAME,
                    "Storage Domain " + sDomainName + " or Storage Pool " + sPoolName + " was not found");
	        return result;
            }
	}
	else if (sPoolName == null && sDomainName == null) {
	    allVdisks = mvdi.getItemsBySystem();
            Trace.verbose(this,	METHOD_NAME, "Done: vdisk manager getItemsBySystem");
	}

	Trace.verbose(this,	METHOD_NAME, "-:-allVdisks" + allVdisks);

        //FIltering from the command
	FilteringResult fr =
	    FilterUtil.filterNamedObjects(argList, allVdisks, BOComparators.VDISK_COMPARATOR);
	Trace.verbose(this,	METHOD_NAME, "-:-FR" + fr);

	// With no names requested, every candidate is listed in summary form. When names are given,
	// only matched vdisks appear, with full details. Example: names [a, b] where only a exists
	// give a detailed bean for a followed by an objectNotFound ErrorBean for b.
	if (argList == null || argList.isEmpty()) {
	    result = createVdiskPropsList(allVdisks, false);
	}
	else {
            result = createVdiskPropsList(fr.getFoundItems(), true);
	}

        // Not-found names are appended after the vdisk beans, so on this path errors come last in
        // the returned Vector.
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); ++i) {
		result.add(new ErrorBean(
		    (String) notFoundItems.get(i),
		    "error.objectNotFound"
               ));
           }
        }
        return result;
    }


    /**
     *doList  which gets called from the base class.
     */
    protected CommandResult doList(
        Locale locale,ParsedCommandLine pcl,SOAPContext argContext)
	throws Exception
    {

	// Local - CLI parameters:
        CommandResult result = new CommandResult();
        // Positional resource values are the vdisk names to show; an empty list means all
        // candidates.
        List vdiskNames = pcl.getResource().getValues();
        List options = pcl.getOptions();

        String sPoolName = null;
        String sDomainName = null;
	boolean bOnlyUnassigned = false;

        // Options are read in order. A repeated -p or -S keeps its last value, and -u needs to
        // appear only once to switch to unassigned vdisks.
        if (options.size() != 0) {
            Iterator e = options.iterator();
            while (e.hasNext())
            {
                Option option = (Option)e.next();
                if (("-p".equals(option.getName())) ||
                    ("--pool".equals(option.getName())))
                {
                    sPoolName = option.getFirstValue();
                }
                if (("-S".equals(option.getName())) ||
                    ("--sdomain".equals(option.getName())))
                {
                    sDomainName = option.getFirstValue();
                }
                if (("-u".equals(option.getName())) ||
                    ("--unassigned-only".equals(option.getName())))
                {
                    bOnlyUnassigned = true;
                }
            }
        }

        List vdisks = list( argContext, vdiskNames, sPoolName, sDomainName, bOnlyUnassigned);

	processResults(locale, result, vdisks);

	return result;
    }

    /**
     * doCreate - this method will be called from the Base,
     * doCreate is also dependent on the option type,
     * like internal or external.
     */
    protected CommandResult doCreate(
        Locale locale, ParsedCommandLine pcl,SOAPContext argContext)
	throws UnauthorizedException,
	       BadParameterException,
	       ConfigMgmtException,
	       ItemNotFoundException
    {

	final String METHOD_NAME = "doCreate";
        Trace.methodBegin(this,  METHOD_NAME);

        // The read-only check for the storage-management menu runs before any option is read.
        checkIfReadOnly(argContext,MenuData.STORAGE_MGMT_MENU);


	String pool = null;
	String tray = null;
	String array = null;
	// Defaults for the internal path: the domain is "DEFAULT", and an ndisks of -1 means no -d was
	// given, which lets create take the count from the pool's profile.
	String sDomain = "DEFAULT";
	int ndisks = -1;

	List options = pcl.getOptions();

        // Prepare a Result to be return to the user.
	CommandResult result = new CommandResult();

	// The option-list name chooses between two paths. "external" adds an existing external vdisk
	// to a pool. Any other name builds new storage from tray disks. Each path reads its own option
	// set.
	if ("external".equals(pcl.getOptionListName())) {

	    String sExtStorageName = null;   // -e
            String sPoolName = null; // -p
            String sDomainName = null; // -S

	    for (int i = 0; i < options.size(); i++) {
		Option option = (Option)options.get(i);

                if (("-e".equals(option.getName())) ||
                    ("--externalstorage".equals(option.getName())))
                {
                    sExtStorageName = option.getFirstValue();
                }
                if (("-p".equals(option.getName())) ||
                    ("--pool".equals(option.getName())))
                {
                    sPoolName = option.getFirstValue();
                }
                if (("-S".equals(option.getName())) ||
                    ("--sdomain".equals(option.getName())))
                {
                    sDomainName = option.getFirstValue();
                }
	    }

            if (null == sDomainName) sDomainName = "DEFAULT";

	    // The external path returns right after processing its errors, so the job-text handling
	    // below applies only to the internal path.
	    List errors = createFromExternalStorage(
		argContext, sExtStorageName, sPoolName, sDomainName);

	    processResults(locale, result, errors);

	    return result;
	} else {
	    for (int i = 0; i < options.size(); i++) {
		Option option = (Option)options.get(i);
		if (("-p".equals(option.getName())) ||
		    ("--pool".equals(option.getName())))
		{
		    pool = option.getFirstValue();
		}
		else if (("-t".equals(option.getName())) ||
			 ("--tray".equals(option.getName())))
		{
		    tray = option.getFirstValue();
		}
		else if (("-a".equals(option.getName())) ||
			 ("--array".equals(option.getName())))
		{
		    array = option.getFirstValue();
		}
		else if (("-d".equals(option.getName())) ||
			 ("--disk".equals(option.getName())))
		{
		    // A non-numeric -d value is reported as a bad parameter.
		    try {
			// For example, "-d 6" gives 6. A value that is not a number becomes a
			// BadParameterException with the raw value as its first argument and the same message
			// key that create uses for a count mismatch.
			ndisks = Integer.parseInt(option.getFirstValue());
		    } catch (NumberFormatException nfe) {
			throw new BadParameterException(option.getFirstValue() + ", ",
			    "error.pool.create.number_of_disks_no_match_profile");
		    }
		}
		else if (("-S".equals(option.getName())) ||
			 ("--sdomain".equals(option.getName())))
		{
		    sDomain = option.getFirstValue();
		}
	    }
	}

	//Do the actual create.
	List errors = create(argContext, pool, tray,
	    array, ndisks, sDomain, result);

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class,	METHOD_NAME, "jobId a " + result.getResult() + " errors " + errors);
        }

	// Captures the text create stored in the result: either the started-job lines or the text of
	// the first error.
	String s = result.getResult();
	result.setResult(s);

	processResults(locale, result, errors);

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class,	METHOD_NAME, "jobId b " + result.getResult() + " errors " + errors);
        }
	// Sets the captured text again after processResults, so the caller receives create's text in
	// the result field.
	result.setResult(s);
	return result;

    }

    /**
     * Adds an existing vdisk, found by name, to a pool by its WWN, and returns a list of
     * ErrorBeans. Each failed lookup or check ends the method with exactly one error. On success,
     * the list holds whatever checkMCS adds for the add call's status.
     */
    private List createFromExternalStorage(
        SOAPContext argContext, String sExtStorageName, String sPoolName, String sDomainName)
	throws
	    UnauthorizedException,
	    BadParameterException,
	    ConfigMgmtException,
	    ItemNotFoundException
    {
	final String METHOD_NAME = "createFromExternalStorage";
	Trace.methodBegin(this,  METHOD_NAME);

        ArrayList errors = new ArrayList();

	ConfigContext context = getConfigContext(argContext);

	// Find the WWN of the requested external storage
	ManageVDisksInterface mvdi;
	mvdi = ManageVDisksFactory.getManager();
	mvdi.init(context, null);

	// A null from getItemByName is reported as objectNotFound against the external storage name.
	VDiskEnt1Interface vdisk = (VDiskEnt1Interface) mvdi.getItemByName(sExtStorageName);
	if (null == vdisk) {
	    errors.add(new ErrorBean(sExtStorageName, "error.objectNotFound"));
	    return errors;
	}

	// Find the requested pool

	ManageStoragePoolsInterface mspi = ManageStoragePoolsFactory.getManager();
	mspi.init(context, null);

	StoragePoolInterface pool = null;
	// An ItemNotFoundException here is reported against the domain name, while a null pool below
	// is reported against the pool name.
	try {
	    pool = mspi.getItemByName(sPoolName, sDomainName);
	}
	catch (ItemNotFoundException infe) {
	    errors.add(new ErrorBean(sDomainName, "error.objectNotFound"));
	    return errors;
	}

	if (null == pool) {
	    errors.add(new ErrorBean(sPoolName, "error.objectNotFound"));
	    return errors;
	}

	// Check here to make sure that the pool is not legacy
	// Legacy pools cannot contain external storage.
        String profileName = pool.getProfileName();
        ManageStorageProfilesInterface profileMan = CliUtilEWS.getManageProfileServices(context);
        StorageProfileInterface profile = profileMan.getItemByName(profileName);
        if (null != profile
            && 2 == profile.getVirtualizationStrategy()) {

            errors.add(new ErrorBean(sPoolName, "cli.error.6920.Vdisk.CannotAddExternalStorageToLegacyPool"));
            return errors;
        }

	MethodCallStatus mcs = pool.addStorageToPool(vdisk.getWWN());

	// The status and the error list go to CliUtilEWS.checkMCS; whatever it records is what the
	// caller sees.
	CliUtilEWS.checkMCS(mcs, errors);

	return errors;
    }

    /**
     * Builds new storage for a pool from one tray's free disks, sized by the pool's profile. The
     * steps are: managers, then the pool and its profile, then the disk count, then the available
     * space, then one raid set group, then the add call. Job or error text goes into result, and
     * the method returns ErrorBeans.
     */
    private List create(
        SOAPContext argContext, String pool, String tray,
	String array, int ndisks, String sDomain, CommandResult result)
	throws
	    UnauthorizedException,
	    BadParameterException,
	    ConfigMgmtException,
	    ItemNotFoundException
    {
	final String METHOD_NAME = "create";
	Trace.methodBegin(this,  METHOD_NAME);
	ArrayList errors = new ArrayList();

	ManageStoragePoolsInterface mspool = ManageStoragePoolsFactory.getManager();
	// A factory that returns no manager aborts the create with a ConfigMgmtException naming the
	// missing manager; the same holds for the profile and T4 managers below.
	if (mspool == null) {
	    throw new ConfigMgmtException("error.bolMgr.noPoolMgr","");
	}
	ConfigContext context = getConfigContext(argContext);
	mspool.init(context, null);


	ManageStorageProfilesInterface msprof = ManageStorageProfilesFactory.getManager();
	if (msprof == null) {
	    throw new ConfigMgmtException("error.bolMgr.noProfileMgr","");
	}
	msprof.init(context, null);

        //Get the pool information
	StoragePoolInterface spool = mspool.getItemByName(pool, sDomain);
	if (spool == null) {
	    throw new ItemNotFoundException(pool);
	}
	String profile = spool.getProfileName();
	StorageProfileInterface sprof = msprof.getItemByName(profile);
	if (sprof == null) {
	    throw new ItemNotFoundException(profile);
	}

	// A given count must equal the profile's fixed count, and a profile count of 0 accepts any
	// count. Example: a profile fixed at 4 disks with -d 5 throws a BadParameterException with "5,
	// ", while -d 4 or no -d passes.
	if ((ndisks != -1 &&
	    (sprof.getNumberOfDisks() != 0) &&
	    ndisks != sprof.getNumberOfDisks())) {

        throw new BadParameterException(
                        Integer.toString(ndisks) + ", ",
                        "error.pool.create.number_of_disks_no_match_profile");
	}

	// Determing the number of disks.
	if (ndisks == -1) {
            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(
                    VdiskEWS.class,
                    METHOD_NAME, "ndisks " + new Integer(ndisks).toString() +
                              "sprof disks " + sprof.getNumberOfDisks());
            }

	    // With no -d, a fixed profile count is used as is. A profile count of 0 means the count is
	    // the maximum that NewStorageFilter reports for this profile.
	    if (sprof.getNumberOfDisks() != 0) {
		ndisks = sprof.getNumberOfDisks();
	    } else {
		NewStorageFilter nsf = new NewStorageFilter(context, (List)null);
		ndisks = nsf.getMaxDisksForProfile(sprof);
	    }
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "ndisks " + new Integer(ndisks).toString() +
                              "sprof disks " + sprof.getNumberOfDisks());
	}

        // Start getting the item List.
	ManageT4sInterface mti;
	mti = ManageT4sFactory.getManager();
	if (mti == null) {
            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(VdiskEWS.class, METHOD_NAME, "no T4 mgr");
            }
	    throw new ConfigMgmtException("error.t4Mgr.noT4Mgr","");
	}

	mti.init(getConfigContext(argContext), null);

	if (Trace.isTraceEnabled(VdiskEWS.class)) {
	    Trace.verbose(VdiskEWS.class, METHOD_NAME, "mti.init() done");
	}
	AvailableSpaceForRaidSets avail;
        try {
	    // Available space is computed from the profile's array type, segment size, read-ahead
	    // flag, RAID level and dedicated-spare flag, together with the chosen disk count, across
	    // every T4 item the T4 manager lists.
	    avail = new AvailableSpaceForRaidSets(context,
						  sprof.getArrayType(),
						  sprof.getSegmentSize(),
						  sprof.isReadAheadEnabled(),
						  ndisks,
						  sprof.getRAIDLevel(),
						  sprof.dedicatedSpareExists(),
						  mti.getItemList());
        }catch (ConfigMgmtException e) {
            // A failure here is rethrown as objectNotFound, keeping the original exception text
            // and message.
            throw new ConfigMgmtException("error.objectNotFound",e.toString()+e.getExceptionMsg());
        }
	ArrayList raidSetGroups = new ArrayList();
	List poolBreakdowns = avail.getRaidSetBreakdowns();
	Trace.verbose(this, METHOD_NAME, "poolBreakdowns: " + poolBreakdowns.size());
	for (int i = 0 ; i < poolBreakdowns.size() ; i++) {
	    PoolBreakdownForTray pbft = (PoolBreakdownForTray) poolBreakdowns.get(i);
            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(VdiskEWS.class, METHOD_NAME, "tray: " + tray + "," + pbft.getTray().getId() +
                                  " array: " + array + "," + pbft.getTray().getT4Name() +
                                  " array type: " + sprof.getArrayType());
            }

	    // Tray id and array name must both match exactly. A tray or array left null never matches,
	    // because equals(null) is false, so such a request ends in couldntfindspace.
	    if (pbft.getTray().getId().equals(tray) && pbft.getTray().getT4Name().equals(array)) {
	        RaidSetGroup rsg = new RaidSetGroup(pbft, 0, sprof.getArrayType());
		if (rsg != null) {
                    if (Trace.isTraceEnabled(VdiskEWS.class)) {
                        Trace.verbose(VdiskEWS.class,
                                  METHOD_NAME, " raidSetGroup " + rsg.toString());
                    }
                    raidSetGroups.add(rsg);
		}
	    }
	    // The loop stops at the first matching breakdown, so at most one raid set group is handed
	    // to the pool.
	    if (raidSetGroups.size() == 1)
		break;
	}
	// No breakdown for the requested tray and array means no space, reported against the pool
	// name.
	if (raidSetGroups.size() == 0) {
            throw new BadParameterException(
                        pool + ", ",
                        "error.pool.create.couldntfindspace");
	}
        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class,	METHOD_NAME, "-:-raidSetGroups " + raidSetGroups + " nDisks " + ndisks);
        }
	MethodCallStatus mcs = null;
	mcs = spool.addStorageToPool(raidSetGroups, ndisks);
        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(
                VdiskEWS.class, METHOD_NAME,
                "-:-mcsRet " +
                (mcs != null?Integer.toString(mcs.getReturnCode()):"null"));
        }

	StringBuffer sb = new StringBuffer();

	// A null status or a return code of 0 leaves result untouched and errors empty. Code 4096 is
	// handled below by reading the status's jobs. Any other code becomes one "error.cim.<code>"
	// bean, for example "error.cim.5", and that bean's text also becomes the command result.
	if (mcs != null && mcs.getReturnCode() != 0 && mcs.getReturnCode() != 4096) {
            errors.add(new ErrorBean(
                       "",
                       "error.cim." + mcs.getReturnCode()
                   ));
	    sb.append(errors.get(0).toString());
	    result.setResult(errors.get(0).toString());
	    return errors;
	}

	ArrayList jobs = new ArrayList();
	JobInterface ji = null;

        if (mcs != null && Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "mcsRet " + mcs.getReturnCode());
        }

	if (mcs != null && mcs.getReturnCode() == 4096) {
	    jobs = mcs.getJobs();
	    for (int i = 0 ; i < jobs.size() ; i++) {
		ji = (JobInterface) jobs.get(i);
		// Adds one line per job, such as "Job 12 started: " followed by the description and a
		// newline, in the order of the status's job list. The joined text becomes the result that
		// doCreate reads back.
		sb.append("Job " + ji.getId() + " started: " + ji.getDescription() + "\n");
	    }
	    // Here we want to prepare the "jobId" to be sent.
	    result.setResult(sb.toString());
	}
	return errors;
    }

    /**
     * Deletes the named vdisks one at a time through their key collections. Each name is handled
     * on its own, so a failure is recorded as an ErrorBean and the remaining names are still
     * processed. An empty name list deletes nothing and returns an empty list.
     */
    protected List delete(
	SOAPContext argContext, String sPoolName, String sDomainName, List vdiskNames)
        throws Exception
    {
        final String METHOD_NAME = "delete";
        Trace.methodBegin(this,  METHOD_NAME);

	ArrayList errors = new ArrayList();

	ManageVDisksInterface mvdi;
	mvdi = null;
	mvdi = ManageVDisksFactory.getManager();
	// A missing vdisk manager aborts the whole delete before any name is processed.
	if (mvdi == null) {
            Trace.verbose(this, METHOD_NAME, "mvdi null");
	    throw new ConfigMgmtException("error.bolMgr.noVdiskMgr","");
	}
	mvdi.init(getConfigContext(argContext), null);

	if (Trace.isTraceEnabled(VdiskEWS.class)) {
	    Trace.verbose(VdiskEWS.class, METHOD_NAME, "mvdi.init() done");
        }
	List allVdisks = null;
        if (sPoolName == null) {
	    allVdisks = mvdi.getItemsBySystem();
        }
        else if (sPoolName != null && sDomainName != null) {
            allVdisks = mvdi.getItemsByStoragePool(sPoolName,sDomainName);
            }
        else if (sPoolName != null && sDomainName == null) {
            allVdisks = mvdi.getItemsByStoragePool(sPoolName, "DEFAULT");
            }

	if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "allVdisks  " + allVdisks + " vdiskNames.size() " + vdiskNames.size());
	}
	boolean addResult = false;
	VDiskEnt1Interface vdi = null;
	if (vdiskNames.size() != 0) {
	    Iterator e = vdiskNames.iterator();
	    String vdiskName = null;
	    while(e.hasNext()) {
		vdiskName = (String)e.next();
		vdi = null;
		try {
		    // An exception from the name lookup, or a null result, records objectNotFound for that
		    // name and moves on to the next one.
		    vdi = (VDiskEnt1Interface) mvdi.getItemByName(vdiskName);
                    if (Trace.isTraceEnabled(VdiskEWS.class)) {
                        Trace.verbose(VdiskEWS.class, METHOD_NAME, "vdi  " + vdi);
                    }
		}
		catch(ConfigMgmtException ex) {
                    Trace.error(this, METHOD_NAME, "ConfigMgmtException: "
                        + ex.toString() + "\n");
		    addResult = errors.add(new ErrorBean(vdiskName, "error.objectNotFound"));
		    continue;
		}
                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, METHOD_NAME, "vdi  " + vdi);
		}
		if (vdi == null) {
		    addResult = errors.add(new ErrorBean(vdiskName, "error.objectNotFound"));
		    continue;
		}
		MethodCallStatus mcs = null;
		Collection c = null;
		if (vdi != null)
	        {
		    try {
		        c = vdi.getKeyAsCollection();
                    if (Trace.isTraceEnabled(VdiskEWS.class)) {
                        Trace.verbose(VdiskEWS.class, METHOD_NAME, "-:-try:  name " + vdiskName + " collection " + c);
                    }
			// The vdisk's key collection identifies it to the manager's delete call.
			mcs = mvdi.delete(c);
                    if (Trace.isTraceEnabled(VdiskEWS.class)) {
                        Trace.verbose(VdiskEWS.class, METHOD_NAME, "-:-try:  got to no throw ");
                    }
		    } catch(ConfigMgmtException ex) {
                        Trace.error(this, METHOD_NAME, "ConfigMgmtException: "
                            + ex.toString() + " name " + vdiskName + " collection " + c + "\n");
			// Errors are mapped by type. A ConfigMgmtException gives error.vdisk.delete, an
			// ItemNotFoundException gives objectNotFound, and any other exception uses its own
			// text as the message.
			addResult = errors.add(new ErrorBean(
                            vdiskName,
                            "error.vdisk.delete"
                        ));
		    } catch(ItemNotFoundException ex) {
                        Trace.verbose(this, METHOD_NAME, "ItemNotFoundException: " + ex.toString() + "\n");
			addResult = errors.add(new ErrorBean(vdiskName, "error.objectNotFound"));
		    } catch(Exception ex) {
                        Trace.verbose(this, METHOD_NAME, "Exception: " + ex.toString() + "\n");
			addResult = errors.add(new ErrorBean(vdiskName, ex.toString()));
		    } finally {
		        // Runs after both success and failure. After an exception, mcs is still null when
		        // it reaches checkMCS.
		        CliUtilEWS.checkMCS(mcs, errors);
		    }
		}
	    }
            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(VdiskEWS.class, METHOD_NAME, "vdi fin  " + vdi);
	    }
	}
	return errors;
    }


    protected CommandResult doDelete(
        Locale locale, ParsedCommandLine pcl,SOAPContext argContext)
	throws Exception
    {

        checkIfReadOnly(argContext,MenuData.STORAGE_MGMT_MENU);

	CommandResult result = new CommandResult();

        final String METHOD_NAME = "doDelete";
        Trace.methodBegin(this,  METHOD_NAME);

        // Defaults to pool "Default" and domain "DEFAULT"; -p and -S override them, and the
        // positional values are the vdisk names.
        String sPoolName = "Default";
	String sDomainName = "DEFAULT";
	List vdiskNames = pcl.getResource().getValues();

	List options = pcl.getOptions();

	for (int i = 0; i < options.size(); i++) {
	    Option option = (Option)options.get(i);
            if (("-p".equals(option.getName())) ||
                ("--pool".equals(option.getName())))
            {
                sPoolName = option.getFirstValue();
            }
	    if (("-S".equals(option.getName())) ||
                ("--sdomain".equals(option.getName())))
            {
                sDomainName = option.getFirstValue();
            }

	}
	List errors = delete( argContext, sPoolName, sDomainName, vdiskNames);

	processResults(locale, result, errors);
	return result;
    }

    protected CommandResult doModify(
        Locale locale, ParsedCommandLine pcl,SOAPContext argContext)
	throws
	    UnauthorizedException,
	    ConfigMgmtException,
	    BadParameterException,
	    ItemNotFoundException
    {
	final String METHOD_NAME = "doModify";

        checkIfReadOnly(argContext,MenuData.STORAGE_MGMT_MENU);

	// Only the first positional value is used as the vdisk name.
	String vdisk = (pcl.getResource()).getFirstValue();
        String pool = null;
	String newPool = null;
	// -p names the vdisk's current pool and -P the destination pool. The domain defaults to
	// "DEFAULT" and is used both for the candidate lookup and for finding the destination pool.
	String sdomain = "DEFAULT";
	boolean bOnlyUnassigned = false;


        List options = pcl.getOptions();
	for (int i = 0; i < options.size(); i++) {
	    Option option = (Option)options.get(i);

	    if (("-p".equals(option.getName())) ||
		    ("--pool".equals(option.getName())))
            {
            pool = option.getFirstValue();
	        }
            if (("-P".equals(option.getName())) ||
                ("--new-pool".equals(option.getName())))
            {
            newPool = option.getFirstValue();
	        }
            if (("-S".equals(option.getName())) ||
                    ("--sdomain".equals(option.getName())))
            {
            sdomain = option.getFirstValue();
            }
            if (("-u".equals(option.getName())) ||
                ("--unassigned-only".equals(option.getName())))
            {
               bOnlyUnassigned = true;
            }
        }

        List errors = modify(argContext, vdisk, pool, sdomain, newPool, bOnlyUnassigned);

	CommandResult result = new CommandResult();

	processResults(locale, result, errors);

	return result;
    }

    /**
     * Puts one vdisk into the pool named by newPool. The vdisk is found by exact name in a
     * candidate list chosen as in list(): the unassigned flag first, then the pool, otherwise the
     * whole system. What happens next depends on whether a current pool was given.
     */
    protected List modify(
        SOAPContext argContext, String vdisk, String sPoolName,
	String sDomainName, String newPool, boolean bOnlyUnassigned)
	throws
	    UnauthorizedException,
	    ConfigMgmtException,
	    BadParameterException,
	    ItemNotFoundException
    {
	final String METHOD_NAME = "modify";
	Trace.methodBegin(this,  METHOD_NAME);

	Vector errors = new Vector();

	ConfigContext context = getConfigContext(argContext);

	ManageVDisksInterface mvdi;
	mvdi = ManageVDisksFactory.getManager();
	if (mvdi == null) {
	    throw new ConfigMgmtException("error.bolMgr.noVdiskMgr","");
	}
	mvdi.init(context, null);

	ManageStoragePoolsInterface mspi = ManageStoragePoolsFactory.getManager();
	if (mspi == null) {
	    throw new ConfigMgmtException("error.bolMgr.noPoolMgr","");
	}
	mspi.init(context, null);

	VDiskEnt1Interface vdi = null;
	List allVdisks = null;

        if (bOnlyUnassigned) {
	    allVdisks=mvdi.getUnassignedVDisks();
	}
        else if (sPoolName == null) {
	    allVdisks = mvdi.getItemsBySystem();
	}

	else if (sPoolName != null && sDomainName != null) {
            allVdisks = mvdi.getItemsByStoragePool(sPoolName,sDomainName);
            }
	else if (sPoolName != null && sDomainName == null) {
            allVdisks = mvdi.getItemsByStoragePool(sPoolName, "DEFAULT");
            }

	// When no name matches, vdi is left holding the last candidate, so the found flag decides, not
	// vdi.
	boolean found = false;
	for (int i = 0; i < allVdisks.size(); i++)
	{
	    vdi = (VDiskEnt1Interface) allVdisks.get(i);
	    if (vdi.getName().equals(vdisk)) {
		found = true;
		break;
	    }
	}

	if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class,	METHOD_NAME, "allVdisks " + allVdisks + " sDomainName " + sDomainName);
	}

	if (found && vdi != null) {
	    // The destination pool is looked up in the same domain. A null result raises an
	    // ItemNotFoundException naming "newPool,domain".
	    StoragePoolInterface spi = mspi.getItemByName(newPool, sDomainName);
	    if (spi == null) {
		throw new ItemNotFoundException(newPool + "," + sDomainName);
	    }
	    MethodCallStatus mcs = null;
	    // Without -p, the vdisk must have an empty pool name. Example: a vdisk already in pool
	    // "p1" with no -p is refused with error.vdisk.nopool, and nothing is added.
	    if (sPoolName == null) {
                Trace.verbose(this, METHOD_NAME, "no pool specified");
		if (vdi.getStoragePoolName().length() > 0) {
                    Trace.verbose(this, METHOD_NAME, "vdisk is in a pool");
		    throw new BadParameterException(
			vdisk + ", ",
			"error.vdisk.nopool");
		}
		mcs = spi.addStorageToPool(vdi.getWWN());
	    }
	    else {
                Trace.verbose(this, METHOD_NAME, "pool specified");
		// With -p, the vdisk must appear in the destination pool's findVDisksForStealing(false)
		// list. Every entry with a matching name is added by WWN, and no match raises
		// error.vdisk.inuse.
		found = false;
		List vdiskList = spi.findVDisksForStealing(false);
		for (int i = 0; i < vdiskList.size(); i++) {
		    VDiskEnt1Interface tempvdi = (VDiskEnt1Interface) vdiskList.get(i);
		    if (tempvdi.getName().equals(vdisk)) {
		        found = true;
			mcs = spi.addStorageToPool(tempvdi.getWWN());
		    }
		}
		if (!found) {
                    throw new BadParameterException(
                        vdisk + ", ",
                        "error.vdisk.inuse");
		}
	    }
	    // Any non-zero return code becomes one "error.cim.<code>" bean, which is returned rather
	    // than thrown.
	    if (mcs != null && mcs.getReturnCode() != 0) {
                errors.add(new ErrorBean(
                           "",
                           "error.cim." + mcs.getReturnCode()
                       ));
	    }
	    return errors;
	}
	else {
	    // A name missing from the candidate list raises an ItemNotFoundException carrying the
	    // vdisk name.
	    throw new ItemNotFoundException(vdisk);
	}
    }
}
