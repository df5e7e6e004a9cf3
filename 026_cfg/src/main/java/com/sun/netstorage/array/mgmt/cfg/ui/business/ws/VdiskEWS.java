package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.AvailableSpaceForRaidSets;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.NewStorageFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidSetGroup;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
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
 * This class implements the web services for vdisks
 */
public class VdiskEWS extends CommandProcessorBase {

    /**
     * This method is used by the buildBean method to get the
     * number of physical disks which make up this vdisk
     * @param vdi Reference to the vdisk
     * @return The number of physical disks
     * @exception ConfigMgmtException Error getting disks
     */
    private int getNDisks(VDiskInterface vdi)
                                    throws ConfigMgmtException {

        // Only ConfigMgmtException is caught here, and it turns into 0 disks so one failed lookup
        // does not fail the whole bean. Other exceptions still propagate to the caller.
        try {
            ArrayList[] aal = (ArrayList[])vdi.getAssociatedDisks();

            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(VdiskEWS.class, "getNDisks", "DiskInterfaces "+
                                aal[0]+"T4Name "+aal[1]+"nDisks "+
                         ((ArrayList)aal[0]).size());
            }

            // The disk list is element 0 of the array from getAssociatedDisks; element 1 is only
            // traced. The result is the size of that list.
            return ((ArrayList)aal[0]).size();

        } catch (ConfigMgmtException c) {
            // a failed disk lookup counts as no disks
            return 0;
        }
    }


    /**
     * This method is used to populate a VdiskPropsS1 object
     *
     * @param vdi Reference to the vdisk
     * @param showDetails Show all details or just names
     * @return An initialized data bean with vdisk data
     * @exception ConfigMgmtException Error initializing bean
     */
    private VdiskPropsS1 buildBean(VDiskInterface vdi, boolean showDetails)
        throws ConfigMgmtException, Exception {

        final String METHOD_NAME = "buildBean";
        Trace.methodBegin(this, METHOD_NAME);

        VdiskPropsS1 vp = new VdiskPropsS1();

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "vdi " + vdi);
        }

        vp.setShowDetails(showDetails);
        vp.setVdiskId(vdi.getName());
        vp.setStorageDomain(vdi.getStorageDomainName());
        vp.setPool(vdi.getStoragePoolName());

        // Without details the bean carries only id, storage domain and pool. These are the fields
        // set before this point, and they are set outside the try, so a failure there aborts the
        // bean.
        if (showDetails) {
           // Any exception in the detail block is traced and swallowed. The bean is still
           // returned, holding whichever detail fields were set before the failure; later fields
           // stay at their defaults.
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
                    Trace.verbose(VdiskEWS.class, METHOD_NAME,
                                  "vdi.getTotalCapacity "+vdi.getTotalCapacity());
                }
                vp.setConfiguredCapacity(vdi.getConfiguredCapacity());
                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, METHOD_NAME,
                                  "vdi.getConfiguredCapacity "+
                                    vdi.getConfiguredCapacity());
                }

                vp.setAvailableCapacity(vdi.getAvailableCapacity());
                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, METHOD_NAME,
                                  "getAvailableCapacity "+
                                   vdi.getAvailableCapacity());
                }

                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, METHOD_NAME,
                                  "assocVol "+vdi.getAssociatedVolumes());
                }
                // getAssociatedVolumes is called twice when tracing is on, once for the trace line
                // and once here.
                vp.setVolumes(vdi.getAssociatedVolumes());
           } catch (Exception e) {
                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, METHOD_NAME , "e "+e.toString());
                }
           }
        }
        return vp;
    }



    /**
     *
     * This method returns the a list of vdiskPropsS1 as a Vector,
     * after traversing the vdisk list passed as input
     * @param vdiskList list of input vdisks
     * @param showDetails Show all details or just names
     * @return Vector of VdiskPropsS1 objects
     * @exception Exception Something is wrong
     */
    private Vector createVdiskPropsList( List vdiskList, boolean showDetails )
        throws Exception {
       Vector propsList = new Vector();

        // build a bean for each vdisk in the list
        Iterator relevantVdisksIterator = vdiskList.iterator();
        while (relevantVdisksIterator.hasNext()) {
            VDiskInterface vdisk =
                (VDiskInterface)relevantVdisksIterator.next();
                propsList.add(buildBean(vdisk, showDetails));

        }

        return propsList;
    }


    /**
     * List command for vdisks.
     * @param argContext SOAP Context parameter.
     * @param argList List of vdisks to list details of.
     * @param sPoolName Show vdisks for this storage pool only.
     * @param sDomainName Show vdisks for this storage domain only.
     * @param bOnlyUnassigned Show unassigned (non-pool) vdisks only.
     * @return Vector List of vdisks
     * @exception ConfigMgmtException Configuration error
     * @exception Exception general exception to report errors
     */
    protected Vector list(SOAPContext argContext, List argList,
                          String sPoolName, String sDomainName,
                          boolean bOnlyUnassigned)
            throws ConfigMgmtException, Exception {

        final String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);


        // get a vdisk manager
        ManageVDisksInterface mvdi = null;
        mvdi = ManageVDisksFactory.getManager();
        if (mvdi == null) {
            throw new ConfigMgmtException("error.bolMgr.notThere", "no vdisk manager");
        }

        // initialize the manager
        mvdi.init(
            getConfigContext(argContext),
            null);
        Trace.verbose(this, METHOD_NAME, "mvdi.init() done");


        List allVdisks = null;

        // The unassigned-only flag takes priority and ignores the pool and domain options
        // entirely.
        if (bOnlyUnassigned) {
            allVdisks = mvdi.getUnassignedVDisks();
        }
        else {
            // No pool means system-wide even if a domain was given. A pool with no domain is
            // looked up in the "DEFAULT" domain.
            if ((sPoolName == null)) {

                /* no pool specified, so list all vdisks on the system */
                allVdisks = mvdi.getItemsBySystem();

            } else if ((sPoolName != null) && (sDomainName != null)) {

                allVdisks = mvdi.getItemsByStoragePool(sPoolName,
                                                       sDomainName);

            } else if ((sPoolName != null) && (sDomainName == null)) {

                allVdisks = mvdi.getItemsByStoragePool(sPoolName, "DEFAULT");
            }
        }

        Trace.verbose(this, METHOD_NAME,"-:-allVdisks" + allVdisks);

        // Use the FilterUtil methods to separate objects that match the
        // Filter list from those that are not found.
        FilteringResult fr = FilterUtil.filterNamedObjects(argList,
            allVdisks,
            BOComparators.VDISK_COMPARATOR);

        Trace.verbose(this, METHOD_NAME,"-:-FR" + fr);

        // Grab the list of filtered objects

        Vector result;
        // With no names given, every vdisk in scope is listed names-only. With names given, only
        // the matches are listed, with full details, and the filter result is used. The filter
        // still runs in both cases.
        if (argList == null || argList.isEmpty()) {
            result = createVdiskPropsList(allVdisks, false);
        }
        else {
            result = createVdiskPropsList(fr.getFoundItems(), true);
        }
        // If some objects were not found, add error beans for those items

        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
            result.add(new ErrorBean((String) notFoundItems.get(i),
                "error.objectNotFound"));
            }
        }

        return result;
    }

    /**
     *
     * The doList method called from the main CommandProcessor for the list
     * command.
     *
     * @param locale Locale to localize data with.
     * @param pcl Parsed command line arguments.
     * @param argContext SOAP Context parameter.
     * @return CommandResult the vdisk list results
     * @exception Exception whenever something is wrong
     */
    protected CommandResult doList(Locale locale,
            ParsedCommandLine pcl, SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        List vdiskNames = pcl.getResource().getValues();
        List options = pcl.getOptions();
        String sPoolName = null;
        String sDomainName = null;
        boolean bOnlyUnassigned = false;

        if (options.size() != 0) {
            Iterator e = options.iterator();

            while (e.hasNext()) {
                Option option = (Option)e.next();
                // Options are not exclusive. A repeated option keeps its last value, and -u only
                // ever sets the flag to true.
                if ("-p".equals(option.getName()) ||
                    "--pool".equals(option.getName())) {

                    sPoolName = option.getFirstValue();
                 }
                if ("-S".equals(option.getName()) ||
                    "--sdomain".equals(option.getName())) {
                    sDomainName = option.getFirstValue();
                }
                if ("-u".equals(option.getName()) ||
                    "--unassigned-only".equals(option.getName())) {
                    bOnlyUnassigned = true;
                }
            }
        }

        List vdisks = list(argContext, vdiskNames,
                                         sPoolName, sDomainName,
                                         bOnlyUnassigned);

        // Process results and convert to CommandResult
        processResults(locale, result, vdisks);
        return result;
    }

    /**
     *
     * The doCreate method called from the main CommandProcessor for the create
     * command.
     *
     * @param locale Locale to be used for localizing data.
     * @param pcl Parsed command line arguments.
     * @param argContext SOAP Context parameter.
     * @return CommandResult the results
     * @exception ConfigMgmtException Something is wrong
     * @exception UnauthorizedException Not allowed by your role
     * @exception BadParameterException Bad command line argument
     * @exception ItemNotFoundException Pool or profile not found
     */
    protected CommandResult doCreate(Locale locale,
                      ParsedCommandLine pcl,
                      SOAPContext argContext)
            throws UnauthorizedException, BadParameterException,
                   ConfigMgmtException, ItemNotFoundException {

        final String METHOD_NAME = "doCreate";
        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        // Process command line args
        String pool = null;
        String tray = null;
        String array = null;
        // The storage domain defaults to "DEFAULT" here, so create always receives a non-null
        // domain unless -S is given without a value.
        String sDomain = "DEFAULT";
        // -1 marks "no disk count given"; create then derives the count from the profile.
        // A non-numeric -d value is reported as a bad parameter.
        int ndisks = -1;

        List options = pcl.getOptions();
        for (int i = 0, length = options.size(); i < length; i++) {
            Option option = (Option)options.get(i);
            if ("-p".equals(option.getName()) ||
                "--pool".equals(option.getName())) {
                pool = option.getFirstValue();
            } else if ("-t".equals(option.getName()) ||
                       "--tray".equals(option.getName())) {
                tray = option.getFirstValue();
            } else if ("-a".equals(option.getName()) ||
                       "--array".equals(option.getName())) {
                array = option.getFirstValue();
            } else if ("-d".equals(option.getName()) ||
                       "--disk".equals(option.getName())) {
                try {
                    ndisks = Integer.parseInt(option.getFirstValue());
                } catch (NumberFormatException nfe) {
                    throw new BadParameterException(option.getFirstValue() +
                        ", ", "error.pool.create.number_of_disks_no_match_profile");
                }
            } else if ("-S".equals(option.getName()) ||
                       "--sdomain".equals(option.getName())) {
                sDomain = option.getFirstValue();
            }
        }

        CommandResult result = new CommandResult();

        // Call create method
        List errors = create(argContext,
                             pool, tray, array, ndisks, sDomain, result);

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "jobId a "+
                          result.getResult() + " errors "+errors);
        }
        // create may have put job text or an error text into the result. That text is saved here
        // and restored after processResults, which could otherwise replace it.
        String s = result.getResult();
        result.setResult(s);
        // Process results and set it into the result object
        processResults(locale, result, errors);

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "jobId b "+
                          result.getResult() + " errors "+errors);
        }
        // Restores the text create wrote, overriding whatever processResults set.
        result.setResult(s);


        return result;
    }

    /**
     *
     * To create a VDisk in Gui Service Layer.
     *
     * @param argContext SOAP Context parameter.
     * @param pool String containing pool name.
     * @param tray String containing tray name
     * @param array String containing array name.
     * @param ndisks Number of disk to make up vdisk
     * @param sDomain String containing name of storage domain.
     * @param result Report into CommandResult
     * @return List list of errors
     * @exception UnauthorizedException Not allowed by your role.
     * @exception BadParameterException Bad command line argument.
     * @exception ConfigMgmtException Something else is wrong.
     * @exception ItemNotFoundException Pool or profile not found.
     */
    public List create(SOAPContext argContext, String pool, String tray,
                        String array, int ndisks, String sDomain,
                        CommandResult result)
            throws UnauthorizedException, BadParameterException,
                ConfigMgmtException, ItemNotFoundException {

        final String METHOD_NAME = "create";

        Trace.methodBegin(this, METHOD_NAME);

        ArrayList errors = new ArrayList();

        /** get a pool manager */
        ManageStoragePoolsInterface mspool =
            ManageStoragePoolsFactory.getManager();
        if (mspool == null) {
                throw new ConfigMgmtException("error.bolMgr.noPoolMgr", "");
        }

        // init
        ConfigContext context = getConfigContext(argContext);
        mspool.init(context, null);

        /** get a profile manager */
        ManageStorageProfilesInterface msprof =
            ManageStorageProfilesFactory.getManager();
        if (msprof == null) {
                throw new ConfigMgmtException("error.bolMgr.noProfileMgr", "");
        }

        // init
        msprof.init(context, null);

        /** find the pool */
        StoragePoolInterface spool = mspool.getItemByName(pool, sDomain);
        if (spool == null) {
                throw new ItemNotFoundException(pool);
        }

        /** find the profile used by the pool */
        String profile = spool.getProfileName();
        StorageProfileInterface sprof = msprof.getItemByName(profile);
        if (sprof == null) {
                throw new ItemNotFoundException(profile);
        }

        /** check the number of disks user requested with the number of disks
            contained in profile */
        if (ndisks != -1) {
            // An explicit disk count must equal the profile's count, unless the profile's count is
            // 0. A count of 0 is treated as "any number of disks".
            if ((sprof.getNumberOfDisks() != 0) &&
                (ndisks != sprof.getNumberOfDisks())) {
                throw new BadParameterException(Integer.toString(ndisks) +
                                                ", ", "error.pool.create." +
                                                "number_of_disks_no_match" +
                                                "_profile");
            }
        } else {

            /** didn't ask for number of disks, so figure out the maximum
                number possible. */
            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(VdiskEWS.class, METHOD_NAME, "ndisks "
                        + new Integer(ndisks).toString() + "sprof disks "
                        + sprof.getNumberOfDisks());
            }
            // Leaving out -d is only allowed when the profile does not fix a disk count. A profile
            // with, for example, 4 disks rejects an omitted count, and the message carries "-1, ".
            if (sprof.getNumberOfDisks() != 0) {
                throw new BadParameterException(Integer.toString(ndisks) + ", "
                    , "error.pool.create.number_of_disks_no_match_profile");
            }
            NewStorageFilter nsf = new NewStorageFilter(context,
                                                        (List)null);
            // The largest disk count the profile allows is computed by NewStorageFilter; a null
            // list is passed for its second argument.
            ndisks = nsf.getMaxDisksForProfile(sprof);

            Trace.verbose(VdiskEWS.class, METHOD_NAME, "ndisks "
                    + new Integer(ndisks).toString() + "sprof disks "
                    + sprof.getNumberOfDisks());
        }

        /** get a handle to the tray */
        ManageT4sInterface mti = null;
        mti = ManageT4sFactory.getManager();
        if (mti == null) {
            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(VdiskEWS.class, METHOD_NAME, "no T4 mgr");
            }
            throw new ConfigMgmtException("error.t4Mgr.noT4Mgr", "");
        }

        mti.init(getConfigContext(argContext), null);
        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "mti.init() done");
        }


        AvailableSpaceForRaidSets avail = null;
        try {
            avail = new AvailableSpaceForRaidSets(context,
                    sprof.getArrayType(),
                    sprof.getSegmentSize(),
                    sprof.isReadAheadEnabled(),
                    ndisks,
                    sprof.getRAIDLevel(),
                    sprof.dedicatedSpareExists(),
                    mti.getItemList());
        } catch (ConfigMgmtException e) {
            // A failure building the available-space model is rethrown as objectNotFound, with the
            // original text in the detail.
            throw new ConfigMgmtException("error.objectNotFound",
                e.toString() + e.getExceptionMsg());
        }

        ArrayList raidSetGroups = new ArrayList();
        List poolBreakdowns = avail.getRaidSetBreakdowns();
        Trace.verbose(this, METHOD_NAME,
            "poolBreakdowns: " + poolBreakdowns.size());
        // find the tray user selected
        for (int i = 0; i < poolBreakdowns.size(); i++) {
            PoolBreakdownForTray pbft = (PoolBreakdownForTray)
                poolBreakdowns.get(i);
            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(VdiskEWS.class, METHOD_NAME,
                    "tray: " + tray + "," + pbft.getTray().getId() +
                    " array: " + array + "," + pbft.getTray().getT4Name() +
                    " array type: " + sprof.getArrayType());
            }

            // A breakdown matches only when both the tray id and the array name equal the
            // requested values. A null tray or array never matches, and they are not checked
            // beforehand.
            if (pbft.getTray().getId().equals(tray) &&
                pbft.getTray().getT4Name().equals(array)) {
                RaidSetGroup rsg = new RaidSetGroup(
                    (PoolBreakdownForTray)pbft,
                    0,
                    sprof.getArrayType()
                    );
                if (rsg != null) {
                    if (Trace.isTraceEnabled(VdiskEWS.class)) {
                        Trace.verbose(VdiskEWS.class, METHOD_NAME,
                            " raidSetGroup " + rsg.toString());
                    }
                    raidSetGroups.add(rsg);
                }
            }

            // only do one tray
            if (raidSetGroups.size() == 1) {
                break;
            }
        }

        // make sure we could find the space requested
        if (raidSetGroups.size() == 0) {
            throw new BadParameterException(pool + ", "
                , "error.pool.create.couldntfindspace");
        }

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME,
                       "-:-raidSetGroups " + raidSetGroups + " nDisks "
                        + ndisks);
        }
        MethodCallStatus mcs = null;

        // add some storage to the pool
        mcs = spool.addStorageToPool(raidSetGroups, ndisks);

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME,
                       "-:-mcsRet " + (mcs != null
                                    ? Integer.toString(mcs.getReturnCode()) :
                                    "null"));
        }

        StringBuffer sb = new StringBuffer();
        // The return codes 0 and 4096 both count as success; any other code becomes a single error
        // "error.cim.<code>". That error text also becomes the result text, and the method returns
        // early.
        if (mcs != null && (mcs.getReturnCode() != 0) &&
                                (mcs.getReturnCode() != 4096)) {
            errors.add(new ErrorBean("",
                "error.cim." + mcs.getReturnCode()));
            sb.append(errors.get(0).toString());
            result.setResult(errors.get(0).toString());
            return errors;
        }

        ArrayList jobs = new ArrayList();
        JobInterface ji = null;
        if (mcs != null && Trace.isTraceEnabled(VdiskEWS.class)) {
            // A null status passes the check above and gives no error, as in modify.
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "mcsRet "+mcs.getReturnCode());
        }

        // 4096: the request was started as background jobs
        if (mcs != null && mcs.getReturnCode() == 4096) {
            jobs = mcs.getJobs();
            for (int i = 0; i < jobs.size(); i++) {
                ji = (JobInterface)jobs.get(i);
                sb.append("Job " + ji.getId() + " started: " +
                    ji.getDescription() + "\n");
            }
            result.setResult(sb.toString());
        }

        return errors;
    }


    // vdisk delete command
    protected List delete(SOAPContext argContext, String sPoolName,
                        String sDomainName, List vdiskNames)
            throws Exception {

        final String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);

        // make an error collection
        ArrayList errors = new ArrayList();

        boolean addResult = false;


        // get a vdisk manager
        ManageVDisksInterface mvdi = null;
        mvdi = ManageVDisksFactory.getManager();
        if (mvdi == null) {
            Trace.verbose(this, METHOD_NAME, "mvdi null");
            throw new ConfigMgmtException("error.bolMgr.noVdiskMgr", "");
        }

        // initialize the manager
        mvdi.init(
            getConfigContext(argContext),
            null);
        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "mvdi.init() done");
        }


        List allVdisks = null;
        // The vdisk list chosen here is only traced. Lookups below go by name across the whole
        // manager, not within the selected pool.
        if ((sPoolName == null)) {

            // no pool specified, so list all vdisks on the system
            allVdisks = mvdi.getItemsBySystem();

        } else if ((sPoolName != null) && (sDomainName != null)) {

            allVdisks = mvdi.getItemsByStoragePool(sPoolName, sDomainName);

        } else if ((sPoolName != null) && (sDomainName == null)) {

            allVdisks = mvdi.getItemsByStoragePool(sPoolName, "DEFAULT");
        }

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "allVdisks  "+
                allVdisks + " vdiskNames.size() " + vdiskNames.size());
        }


        VDiskInterface vdi = null;

        //
        // look up each named vdisk and delete it
        //
        if (vdiskNames.size() != 0) {
            Iterator e = vdiskNames.iterator();
            String vdiskName = null;

            while (e.hasNext()) {

                vdiskName = (String)e.next();

                // vdi is reset for each name, so a failed lookup cannot reuse the previous vdisk.
                vdi = null;
                try {
                    vdi = (VDiskInterface)
                        mvdi.getItemByName(vdiskName);
                        if (Trace.isTraceEnabled(VdiskEWS.class)) {
                            Trace.verbose(VdiskEWS.class, METHOD_NAME, "vdi  "+ vdi);
                        }

                } catch (ConfigMgmtException ex) {
                    Trace.error(this, METHOD_NAME,
                        "ConfigMgmtException: " + ex.toString() + "\n");

                    addResult = errors.add(new
                        ErrorBean(vdiskName, "error.objectNotFound"));
                    continue;
                }

                if (Trace.isTraceEnabled(VdiskEWS.class)) {
                    Trace.verbose(VdiskEWS.class, METHOD_NAME, "vdi  "+ vdi);
                }
                if (vdi == null) {
                    addResult = errors.add(new
                        ErrorBean(vdiskName, "error.objectNotFound"));
                    continue;
                }


                MethodCallStatus mcs = null;
                // c stays null if getKey throws, and the error trace then shows the key as null.
                Collection c = null;

                // delete this vdisk
                if (vdi != null) {
                    try {
                        c = vdi.getKey();
                        if (Trace.isTraceEnabled(VdiskEWS.class)) {
                            Trace.verbose(VdiskEWS.class, METHOD_NAME,
                                "-:-try: " +
                                " name " + vdiskName +
                                " collection " + c);
                        }

                        mcs = mvdi.delete(c);
                        if (Trace.isTraceEnabled(VdiskEWS.class)) {
                            Trace.verbose(VdiskEWS.class, METHOD_NAME,
                                "-:-try: " +
                                " got to no throw ");
                        }

                    } catch (ConfigMgmtException ex) {
                        Trace.error(this, METHOD_NAME,
                            "ConfigMgmtException: " + ex.toString() +
                            " name " + vdiskName + " collection " + c + "\n");

                        // got an exception with a message
                        addResult = errors.add(new
                            ErrorBean(vdiskName, "error.volume.delete"));

                    } catch (ItemNotFoundException ex) {
                        Trace.verbose(this, METHOD_NAME,
                            "ItemNotFoundException: " + ex.toString() + "\n");

                        // Oops, could not find this vdisk
                        addResult = errors.add(new
                            ErrorBean(vdiskName, "error.objectNotFound"));

                    } catch (Exception ex) {
                        Trace.verbose(this, METHOD_NAME,
                            "Exception: " + ex.toString() + "\n");

                        // got a general purpose exception with no message
                        addResult = errors.add(new
                            ErrorBean(vdiskName, ex.toString()));

                    } finally {

                        // report any failure status from the delete call
                        Convert.checkMCS(mcs, errors);
                    }
                }

            }
            if (Trace.isTraceEnabled(VdiskEWS.class)) {
                Trace.verbose(VdiskEWS.class, METHOD_NAME, "vdi fin  "+ vdi);
            }
        }

        return errors;
    }

    /*
     * The doDelete method called from the main CommandProcessor for the delete
     * command.
     *
     * @param locale Locale to be used for localizing data.
     * @param pcl Parsed command line arguments.
     * @param argContext SOAP Context parameter.
     * @return CommandResult the results
     * @exception Exception Something is wrong
     */
    protected CommandResult doDelete(Locale locale,
         ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = new CommandResult();
        final String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);

        // The pool defaults to "Default" rather than null, so delete never takes the system-wide
        // branch when called from here.
        String sPoolName = "Default";
        String sDomainName = "DEFAULT";

        List vdiskNames = pcl.getResource().getValues();
        List options = pcl.getOptions();

        // Process command line args
        for (int i = 0, length = options.size(); i < length; i++) {
            Option option = (Option)options.get(i);

            if ("-p".equals(option.getName()) ||
                 "--pool".equals(option.getName())) {
                sPoolName = option.getFirstValue();
            }

            if ("-S".equals(option.getName()) ||
                 "--sdomain".equals(option.getName())) {
                sDomainName = option.getFirstValue();
            }
        }


        List errors = delete(argContext, sPoolName, sDomainName, vdiskNames);
        processResults(locale, result, errors);
        return result;
    }


    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl,
                                SOAPContext argContext)
                                    throws UnauthorizedException,
                                        ConfigMgmtException,
                                        BadParameterException,
                                        ItemNotFoundException {

        final String METHOD_NAME = "doModify";
        
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
    
        // Process command line args
        String vdisk = pcl.getResource().getFirstValue();

        String pool = null;
        String newPool = null;
        // The domain defaults to "DEFAULT" and is also used to look up the destination pool.
        String sdomain = "DEFAULT";
        boolean bOnlyUnassigned = false;

        List options = pcl.getOptions();
        for (int i = 0, length = options.size(); i < length; i++) {
            Option option = (Option)options.get(i);
                if ("-p".equals(option.getName()) ||
                    "--pool".equals(option.getName())) {
                    pool = option.getFirstValue();
                } else if ("-P".equals(option.getName()) ||
                    "--new-pool".equals(option.getName())) {
                    newPool = option.getFirstValue();
                } else if ("-S".equals(option.getName()) ||
                        "--sdomain".equals(option.getName())) {
                    sdomain = option.getFirstValue();
                } else if ("-u".equals(option.getName()) ||
                    "--unassigned-only".equals(option.getName())) {
                    bOnlyUnassigned = true;
            }
        }

        List errors = modify(argContext, vdisk, pool, sdomain, newPool,
                                    bOnlyUnassigned);
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    protected List modify(
        SOAPContext argContext,
        String vdisk,
        String sPoolName,
        String sDomainName,
        String newPool,
        boolean bOnlyUnassigned)
            throws UnauthorizedException,
                   ConfigMgmtException,
                   BadParameterException,
                   ItemNotFoundException {

        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);
        Vector errors = new Vector();

        ConfigContext context = getConfigContext(argContext);

        ManageVDisksInterface mvdi = ManageVDisksFactory.getManager();
        if (mvdi == null) {
            throw new ConfigMgmtException("error.bolMgr.noVdiskMgr","");
        }
        mvdi.init(context, null);

        ManageStoragePoolsInterface mspi = ManageStoragePoolsFactory.getManager();
        if (mspi == null) {
            throw new ConfigMgmtException("error.bolMgr.noPoolMgr","");
        }
        mspi.init(context, null);

        VDiskInterface vdi = null;

        List allVdisks = null;
        if (bOnlyUnassigned) {
            allVdisks = mvdi.getUnassignedVDisks();
        }
        else {
            if ((sPoolName == null)) {

                /* no pool specified, so list all vdisks on the system */
                allVdisks = mvdi.getItemsBySystem();

            } else if ((sPoolName != null) && (sDomainName != null)) {

                allVdisks = mvdi.getItemsByStoragePool(sPoolName,
                                                       sDomainName);

            } else if ((sPoolName != null) && (sDomainName == null)) {

                allVdisks = mvdi.getItemsByStoragePool(sPoolName, "DEFAULT");
            }
        }
        // todo: eliminate need to iterate through the list to find the vdisk
        boolean found = false;
        // allVdisks stays null when the unassigned flag is false and the pool is non-null with
        // both domain branches false. In practice every branch assigns it, because the domain is
        // checked for both null and non-null.
        for (int i = 0; i < allVdisks.size(); i++) {
            vdi = (VDiskInterface) allVdisks.get(i);

            if (vdi.getName().equals(vdisk)) {
                found = true;
                break;
            }
        }

        if (Trace.isTraceEnabled(VdiskEWS.class)) {
            Trace.verbose(VdiskEWS.class, METHOD_NAME, "allVdisks "+ allVdisks +
                " sDomainName " + sDomainName);
        }

        // If no name matched, vdi still holds the last vdisk scanned. This is why the found flag
        // is tested along with vdi.
        if ((found == true) && (vdi != null)) {
            // find that storage pool
            StoragePoolInterface spi = mspi.getItemByName(newPool,sDomainName);
            if (spi == null) {
                throw new ItemNotFoundException(newPool + "," + sDomainName);
            }

            // find the free volume, then add that vdisk to the pool
            MethodCallStatus mcs = null;
            // With no source pool, only a vdisk outside any pool may be moved, which means an
            // empty pool name. A vdisk already in a pool is rejected.
            if (sPoolName == null) {
                Trace.verbose(this, METHOD_NAME, "no pool specified");
                if (vdi.getStoragePoolName().length() > 0) {
                    // the vdisk already belongs to a pool
                    Trace.verbose(this, METHOD_NAME, "vdisk is in a pool");
                    throw new BadParameterException(vdisk + ", ",
                        "error.vdisk.nopool");
                }
                mcs = spi.addStorageToPool(vdi.getWWN());

            } else {
                // find the vdisk in the pool
                Trace.verbose(this, METHOD_NAME, "pool specified");
                found = false;
                // With a source pool, the vdisk must appear among the destination pool's
                // candidates for stealing, or it counts as in use. Every candidate with a matching
                // name is added, not just the first one.
                List vdiskList = spi.findVDisksForStealing(false);
                for (int i = 0; i < vdiskList.size(); i++) {
                    VDiskInterface tempvdi = (VDiskInterface)
                        vdiskList.get(i);
                    if (tempvdi.getName().equals(vdisk)) {
                        found = true;
                        mcs = spi.addStorageToPool(tempvdi.getWWN());
                    }
                }


                if (found == false) {
                    // the vdisk is not available to move
                    throw new BadParameterException(vdisk + ", ",
                        "error.vdisk.inuse");
                }

            }
            // Unlike create, any nonzero code is reported here, including 4096. A null status
            // gives no error.
            if ((mcs != null) && (mcs.getReturnCode() != 0)) {
                errors.add(new ErrorBean("",
                    "error.cim." + mcs.getReturnCode()));
            }

        } else {
            throw new ItemNotFoundException(vdisk);
        }
        return errors;
    }
}
