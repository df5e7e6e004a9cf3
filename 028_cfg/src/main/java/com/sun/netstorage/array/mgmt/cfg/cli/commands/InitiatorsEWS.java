/*
 * Processes the initiator commands of the storage CLI: listing, mapping volumes to an initiator,
 * unmapping, creating, deleting and modifying initiators. Each doX method reads its options from
 * the ParsedCommandLine and hands the values to a worker method. The worker gets a manager from a
 * factory, calls init on it with the ConfigContext derived from the SOAPContext, then does its
 * lookups and changes. It returns a list of result objects or ErrorBeans, and the doX method hands
 * that list to processResults to fill a CommandResult. Every command except list first calls
 * checkIfReadOnly. Per-item failures become ErrorBeans so later items still run, while manager
 * exceptions from create, remove or add calls are rethrown wrapped in DSPMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.LocalizationUtil;
import com.sun.netstorage.array.mgmt.cfg.cli.props.InitiatorPropsS1;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.DSPMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.UnsignedInt16;

import org.apache.soap.rpc.SOAPContext;

/**
 * This class is responsible for processing all commands for
 * initiators submitted to the Storage CLI.
 */
public class InitiatorsEWS extends CommandProcessorBase {

    /**
     * Used by doCreate when no -o option is given; cvtOSStringToInt compares case-insensitively,
     * so this value converts to 2.
     */
    final String DEFAULT_OS_TYPE = "standard";

    /**
     * Name, WWN, storage domain and status are always copied; description, OS type, state and
     * volume mappings are read from the initiator only when showDetails is set, so a plain listing
     * makes fewer calls on each InitiatorInterface. bByWWN is only passed through to the bean.
     */
    private InitiatorPropsS1 buildBean(InitiatorInterface ii,
                                       boolean showDetails,
                                       boolean bByWWN)
                                       throws ConfigMgmtException {
        InitiatorPropsS1 ip = new InitiatorPropsS1();
        ip.setShowDetails(showDetails);
        ip.setByWWN(bByWWN);
        ip.setName(ii.getName());
        ip.setWWN(ii.getWWN());
        ip.setSdomain(ii.getStorageDomain());
        ip.setStatus(ii.getStatus());

        if (showDetails) {
            ip.setDescription(ii.getDescription());
            ip.setOsType(ii.getOSType());
            ip.setState(ii.getState());
            ip.setAssociations(ii.getVolumeMappings());
        }
        return ip;
    }

    /**
     *  helper method. It iterates through the passed list and
     *      creates a list of InitiatorProps Objects.
     */
    private Vector createInitiatorPropsList(List initiatorList,
                                            boolean showDetails,
                                            boolean bByWWN)
                                            throws ConfigMgmtException {
        // One bean per initiator, in the input order; an empty list gives an empty Vector, and a
        // ConfigMgmtException from any getter aborts the whole list.
        Vector propsList = new Vector();
        InitiatorInterface initiator;
        Iterator relevantInitiatorsIterator = initiatorList.iterator();

        while (relevantInitiatorsIterator.hasNext()) {
            initiator = (InitiatorInterface)relevantInitiatorsIterator.next();
            propsList.add(buildBean(initiator, showDetails, bByWWN));
        }

        return propsList;
    }

    /**
     * Helper method - Usable from doList
     * It lists all objects when the initiator list is null or empty
     */
    protected Vector list(SOAPContext argContext,
                        List initiators,
                        String sDomain,
                        boolean bByWWN)
                        throws UnauthorizedException, ConfigMgmtException, ItemNotFoundException {
        final String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);

        //Checks if mgr is null
        ManageInitiatorsInterface mii = ManageInitiatorsFactory.getManager();
        // A missing initiator manager ends the listing with a ConfigMgmtException before anything
        // is read.
        if (mii == null) {
            throw new ConfigMgmtException(
                "error.bolMgr.noIniMgr",
                "");
        }
        // init has to run before any getItems call, because the lookups below depend on the
        // context set here.
        mii.init(getConfigContext(argContext), null);

        List relevantInitiatorsList = null;

        // With -S the candidates are narrowed to that storage domain; otherwise every initiator on
        // the system is a candidate.
        if (sDomain != null) {
           relevantInitiatorsList = mii.getItemsByStorageDomain(sDomain);
        } else {
           relevantInitiatorsList = mii.getItemsBySystem();
        }

        Trace.verbose(this, METHOD_NAME,
            "-:-allInitiators" + relevantInitiatorsList);

        FilteringResult fr = null;

        // The comparator decides whether the requested names are matched against initiator WWNs or
        // initiator names; the filtering runs even when no names were requested.
        fr = bByWWN
           ? FilterUtil.filterNamedObjects(
                initiators,
                relevantInitiatorsList,
                BOComparators.INITIATOR_COMPARATOR_WWN)
           : FilterUtil.filterNamedObjects(
                initiators,
                relevantInitiatorsList,
                BOComparators.INITIATOR_COMPARATOR);

        Trace.verbose(this, METHOD_NAME, "-:-FR" + fr);
        Vector result = null;
        // With no names requested, every candidate is listed without details; with names, only the
        // matched initiators are listed, with details. Example: names [a, b] where only a exists
        // gives a detailed bean for a and then an ErrorBean for b.
        if (initiators == null || initiators.isEmpty()) {
            result = createInitiatorPropsList(
                    relevantInitiatorsList, false, bByWWN);
        } else {
            result = createInitiatorPropsList(
                    fr.getFoundItems(), true, bByWWN);
        }

        /**
         * Checking for not found initiators
         * Replacing with a new ErrorBean
         */
        if (fr.hasNotFoundItems()) {
            // Not-found names are appended after the beans, so the returned Vector holds both
            // InitiatorPropsS1 and ErrorBean entries, and processResults gets both.
            List notFoundItems = fr.getNotFoundItems();

            /**
             * Using a loop instead of addAll() since i need to add
             * a specific error key
             */
            for (int i = 0; i < notFoundItems.size(); i++) {
                // The cast relies on each not-found item being one of the requested name strings.
                result.add(
                    new ErrorBean(
                        (String)notFoundItems.get(i),
                        "error.objectNotFound"));
            }
        }
        return result;
    }


    /**
     * Processes the 'init list' commands (list initiators).
     */
    protected CommandResult doList(Locale locale,
                                 ParsedCommandLine pcl,
                                 SOAPContext argContext)
                                 throws UnauthorizedException, ConfigMgmtException, ItemNotFoundException {
        final String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

        CommandResult result = new CommandResult();
        List options = pcl.getOptions();
        List initiatorNames = pcl.getResource().getValues();

        String sDomain = null;
        // The name type defaults to initiator names; only the exact, case-sensitive value "wwn"
        // switches matching to WWNs at the line below.
        String sNameType = new String("initiator-name");

        // When an option is given more than once, the last value read wins.
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-S".equals(option.getName())
                   || "--sdomain".equals(option.getName())) {
                sDomain = option.getFirstValue();
            } else if ("-T".equals(option.getName())
                   || "--name-type".equals(option.getName())) {
                sNameType = option.getFirstValue();
            }
        }

        boolean bByWWN = sNameType.equals("wwn");
        // sDomain stays null unless -S or --sdomain was given, which makes list search the whole
        // system.
        List initiators = list(argContext, initiatorNames, sDomain, bByWWN);

        processResults(locale, result, initiators);
        return result;
    }


    /**
     * Processes the 'init map' commands.
     */
    protected CommandResult doMap(Locale locale,
                                  ParsedCommandLine pcl,
                                  SOAPContext argContext)
                                  throws BadParameterException, UnauthorizedException, ConfigMgmtException, ItemNotFoundException {
        final String METHOD_NAME = "doMap";
        Trace.methodBegin(this, METHOD_NAME);
        // The read-only check runs before any option is read, so a read-only session fails without
        // any lookup.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        // map compares the permission with "readwrite" ignoring case; this default, and any other
        // value, gives the read-only permission set.
        final String DEFAULT_PERMISSION = "readonly";

        // Only the first resource value is used, so a single initiator is mapped per command.
        String initiatorName = pcl.getResource().getFirstValue();
        //defaulting the storage domain name to DEFAULT
        String sdomain = "DEFAULT";

        List volumeList = null;
        List volgroupList = null;
        String perm = DEFAULT_PERMISSION;
        String lunid = null;

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-S".equals(option.getName())
                    || "--sdomain".equals(option.getName())) {
                sdomain = option.getFirstValue();
            } else if ("-v".equals(option.getName())
                    || "--volume".equals(option.getName())) {
                // The volume option carries every volume to map; each one is handled in turn by
                // map.
                volumeList = option.getValues();
            } else if ("-P".equals(option.getName())
                    || "--permission".equals(option.getName())) {
                // The upcased value still matches "readwrite" because map uses equalsIgnoreCase.
                perm = Convert.cleanUpAndUpcase(option.getFirstValue());
            } else if ("-l".equals(option.getName())
                    || "--lun-id".equals(option.getName())) {
                lunid = Convert.cleanUpAndUpcase(option.getFirstValue());
            }
        }
        //A LUN id may only be given together with exactly one volume
        if (lunid != null && volumeList.size() != 1) {
            // Example: -l 3 with -v vol1,vol2 is rejected here, before any manager is contacted.
            throw new BadParameterException(lunid, "initiator.error.lun");
        }


        CommandResult result = new CommandResult();
        List errors = map(argContext, initiatorName, sdomain,  perm, lunid, volumeList);
        processResults(locale, result, errors);
        return result;
    }

    private List map(SOAPContext argContext,
                     String initiatorName,
                     String sdomain,
                     String perm,
                     String lunid,
                     List volumeList)
                    throws BadParameterException, UnauthorizedException, ConfigMgmtException, ItemNotFoundException {
        final String METHOD_NAME = "map";
        Trace.methodBegin(this, METHOD_NAME);

        //Build an error vector in the runtime exception model
        Vector errors = new Vector();

        // Both managers are initialised with the same ConfigContext built just below, so volume
        // and initiator lookups share one context.
        ManageStorageVolumesInterface mvi =
            ManageStorageVolumesFactory.getManager();

        if (mvi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface is null");
            throw new ConfigMgmtException(
                "error.bolMgr.noVolMgr",
                "");
        }
        ConfigContext context = getConfigContext(argContext);
        mvi.init(context, null);

        Trace.verbose(this, METHOD_NAME, "-:- mvi.init() done");

        ManageInitiatorsInterface mi = ManageInitiatorsFactory.getManager();

        if (mi == null) {
            Trace.verbose(this, METHOD_NAME, "mi null");
            throw new ConfigMgmtException(
                "error.bolMgr.noIniMgr",
                "");
        }

        mi.init(context, null);

        Trace.verbose(this, METHOD_NAME, "mi.init done");

        // An unknown initiator ends the command before any volume is touched, so no partial
        // mapping happens at this point.
        InitiatorInterface ii = mi.getItemByName(initiatorName);
        if (ii == null) {
            throw new ItemNotFoundException(
                 initiatorName);
        }

        // The set always holds 5; readwrite adds 6 to it. The same set object is passed to
        // createMapping for every volume.
        Set permissionSet = new HashSet();
        //Default is read only
        permissionSet.add(new UnsignedInt16("5"));
        if (perm.equalsIgnoreCase("readwrite")) {
            permissionSet.add(new UnsignedInt16("6"));
        }
        Trace.verbose(this, METHOD_NAME, "-:- permission specified:  "+perm+", "+permissionSet);

        // Volumes are handled in list order. A missing volume throws ItemNotFoundException, which
        // stops the loop, and the ErrorBeans gathered so far are not returned.
        Iterator vi = volumeList.iterator();
        while(vi.hasNext()) {
            String volumeName = (String)vi.next();
            StorageVolumeInterface svi = mvi.getItemByName(volumeName);
            if (svi == null) {
                throw new ItemNotFoundException(
                    volumeName);
            }

            // A volume outside the requested domain (default "DEFAULT") is reported as "domain:
            // volume" not found and skipped, and the loop goes on with the next volume.
            if (!sdomain.equals(svi.getStorageDomainName())) {
                Trace.verbose(this, METHOD_NAME, "specified domain not equal that of volume"+sdomain +"-:-"+ svi.getStorageDomainName());
                errors.add(new ErrorBean(sdomain + ": " +volumeName, "error.objectNotFound"));
                continue;
            }

            //Calling createMapping on the StorageVolumeInterface
            int lun = -1;
            // An explicit LUN is only allowed with a single volume (see doMap), so it is applied
            // to at most one mapping.
            if (lunid != null) {
                // The LUN text was upcased and cleaned earlier, so it must be plain decimal digits
                // here; anything else is rejected as a bad parameter.
                try {
                    lun = Integer.parseInt(lunid);
                } catch (NumberFormatException nfe) {
                    throw new BadParameterException(lunid, "initiator.error.lun");
                }
            } else {
                //Get the next available lun on the initiator
                lun = ii.getNextAvailableLUN();
            }

            MethodCallStatus mcs = null;
            // The timestamps are taken only when tracing is enabled, so that untraced runs skip
            // the clock calls.
            long start3 = 0, end3 = 0; //traceOnly for timing
            try {
                if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
                    start3 = System.currentTimeMillis();
                }
                mcs = svi.createMapping(lun, permissionSet, ii);
                if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
                    end3 = System.currentTimeMillis();
                    Trace.verbose(InitiatorsEWS.class, METHOD_NAME,
                        "createMapping: " + (end3 - start3));
                }
            } catch (ConfigMgmtException cme) {
                // The status is still null if createMapping threw, so the wrapped exception
                // carries no status in that case.
                throw new DSPMgmtException(cme, mcs);
            }

            // A nonzero return code is turned into a localized ErrorBean, and the loop carries on
            // with the remaining volumes.
            int rc = mcs.getReturnCode();
            if (rc != 0) {
                errors.add(new ErrorBean(
                    LocalizationUtil.processMCS(mcs),
                    "error.mcs"));
            }
        }
        return errors;
    }

    /**
     * Processes the 'init unmap' commands.
     */
    protected CommandResult doUnmap(Locale locale,
                                    ParsedCommandLine pcl,
                                    SOAPContext argContext)
                                    throws UnauthorizedException, ConfigMgmtException, ItemNotFoundException {
        final String METHOD_NAME = "doUnmap";
        Trace.methodBegin(this, METHOD_NAME);
        // Unmapping is refused for read-only sessions before any option or name is read.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        // A single initiator per command; the volumes are given with -v.
        String initiatorName = pcl.getResource().getFirstValue();
        //default to the 'DEFAULT' domain name
        String sdomain = "DEFAULT";
        List volumeList = null;

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-S".equals(option.getName())
                    || "--sdomain".equals(option.getName())) {
                sdomain = option.getFirstValue();
            } else if ("-v".equals(option.getName())
                    || "--volume".equals(option.getName())) {
                // volumeList comes only from -v or --volume; unmap iterates it directly.
                volumeList = option.getValues();
            }
        }

        CommandResult result = new CommandResult();
        List errors = unmap(argContext, initiatorName, sdomain, volumeList);
        processResults(locale, result, errors);
        return result;
    }

    private List unmap(SOAPContext argContext,
                        String initiatorName,
                        String sdomain,
                        List volumeList
                       )
                        throws UnauthorizedException, ConfigMgmtException, ItemNotFoundException {
        final String METHOD_NAME = "unmap";
        Trace.methodBegin(this, METHOD_NAME);

        //Get a handle to the initiator manager interface
        ManageInitiatorsInterface mi = ManageInitiatorsFactory.getManager();

        if (mi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
            throw new ConfigMgmtException(
                "error.bolMgr.noIniMgr",
                "");
        }
        ConfigContext context = getConfigContext(argContext);
        mi.init(context, null);

        Trace.verbose(this, METHOD_NAME, "mi.init done");

        // The initiator is resolved before the volume manager is fetched, so an unknown initiator
        // fails without touching volumes.
        InitiatorInterface ii = mi.getItemByName(initiatorName);
        if (ii == null) {
            throw new ItemNotFoundException(
                  initiatorName);
        }

        //Get a handle to the StorageVolumesManager interface
        ManageStorageVolumesInterface mvi =
                        ManageStorageVolumesFactory.getManager();

        if (mvi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumesInterface null");
            throw new ConfigMgmtException(
                "error.bolMgr.noVolMgr",
                "");
        }
        mvi.init(context, null);
        Trace.verbose(this, METHOD_NAME, "-:- mvi.init() done");

        //build an error vector in the MethodCallStatus exception model
        Vector errors = new Vector();

        String volName = null;
        StorageVolumeInterface svi = null;
        // Unlike map, every per-volume problem here becomes an ErrorBean, and the loop always goes
        // on to the next volume.
        Iterator vi = volumeList.iterator();
        while (vi.hasNext()) {
            volName = (String) vi.next();
            svi = mvi.getItemByName(volName);
            // A volume name that does not resolve is reported by name alone.
            if (svi == null) {
                errors.add(new ErrorBean(
                                     volName,
                                     "error.objectNotFound"));
            } else if (sdomain.equals(svi.getStorageDomainName())) {
                MethodCallStatus mcs = null;
                long start5 = 0, end5 = 0; //traceOnly for timing
                try {
                    if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
                        start5 = System.currentTimeMillis();
                    }
                    // Only the mapping between this volume and this initiator is removed; the LUN
                    // is not needed.
                    mcs = svi.removeMapping(ii);
                    if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
                        end5 = System.currentTimeMillis();
                        Trace.verbose(InitiatorsEWS.class, "map",
                            "removeMapping: " + (end5 - start5));
                    }
                } catch (ConfigMgmtException cme) {
                    // As in map, a thrown ConfigMgmtException ends the whole command, and the
                    // wrapped status is null.
                    throw new DSPMgmtException(cme, mcs);
                }

                // A nonzero return code becomes a localized ErrorBean, and the remaining volumes
                // are still processed.
                int rc = mcs.getReturnCode();
                if (rc != 0) {
                    errors.add(new ErrorBean(
                                    LocalizationUtil.processMCS(mcs),
                                    "error.mcs"));
                }
            } else {
                // Here a domain mismatch is reported with the volume name alone, while map reports
                // it as "domain: volume".
                Trace.verbose(this, METHOD_NAME, "specified domain not equal that of volume"+sdomain +"-:-"+ svi.getStorageDomainName());
                errors.add(new ErrorBean(
                                     volName,
                                     "error.objectNotFound"));
            }
        }
        return errors;
    }

    /**
     * Processes initiator create commands.
     * @param locale the Locale for this client.
     * @param pcl the ParsedCommandLine object for this command.
     * @param argContext the SOAPContext.
     * @return the CommandResult for this request.
     */
    protected CommandResult doCreate(Locale locale,
                                     ParsedCommandLine pcl,
                                     SOAPContext argContext)
                                     throws ConfigMgmtException, BadParameterException, ItemNotFoundException, UnauthorizedException {
        final String METHOD_NAME = "doCreate";
        Trace.methodBegin(this, METHOD_NAME);
        // Creation is refused for read-only sessions before any option is parsed.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        String wwn = null;
        // The OS type, the storage domain "DEFAULT" and the description fall back to these values
        // when their options are absent; wwn stays null without -w.
        String osType = DEFAULT_OS_TYPE;
        String sdomain = "DEFAULT";
        String desc = null;

        String initiatorName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-w".equals(option.getName())
                    || "--wwn".equals(option.getName())) {
                // t is read only to trace its length beside the cleaned WWN length, which helps
                // compare the raw and cleaned values.
                String t = option.getFirstValue();
                if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
                    Trace.verbose(InitiatorsEWS.class, METHOD_NAME,
                        "-:-t ln " + Integer.toString(t.length()));
                }
                // The WWN is cleaned and upcased before it is passed to the manager's create call.
                wwn = Convert.cleanUpAndUpcase(option.getFirstValue());
                if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
                    Trace.verbose(InitiatorsEWS.class, METHOD_NAME,
                        "-:-wwn ln " + Integer.toString(wwn.length()));
                }
            } else if ("-o".equals(option.getName())
                    || "--os-type".equals(option.getName())) {
                // Upcasing has no effect on the conversion, since cvtOSStringToInt ignores case.
                osType = Convert.cleanUpAndUpcase(option.getFirstValue());
            } else if ("-S".equals(option.getName())
                    || "--sdomain".equals(option.getName())) {
                sdomain = option.getFirstValue();
            } else if ("-d".equals(option.getName())
                    || "--description".equals(option.getName())) {
                desc = option.getFirstValue();
            }
        }

        CommandResult result = new CommandResult();
        // All parsed values go to create unchanged; the OS string is only converted there.
        List errors = create(argContext, initiatorName, wwn, osType, sdomain, desc);
        processResults(locale, result, errors);
        return result;
    }

    private List create(SOAPContext argContext,
                                   String initiatorName,
                                   String wwn,
                                   String osType,
                                   String sdomain,
                                   String desc)
                                   throws ConfigMgmtException, BadParameterException, ItemNotFoundException, UnauthorizedException {
        final String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);
        StringBuffer sb = new StringBuffer();

        // A missing manager throws before anything is created.
        ManageInitiatorsInterface mii = ManageInitiatorsFactory.getManager();
        if (mii == null) {
            Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
            throw new ConfigMgmtException(
                "error.bolMgr.noIniMgr",
                "");
        }
        ConfigContext context = getConfigContext(argContext);
        mii.init(context, null);

        Trace.verbose(this, METHOD_NAME, "mii.init done");

        /**
         * Collects the errors reported by the create call
         */
        ArrayList errors = new ArrayList();
        MethodCallStatus mcs = null;

        // The OS string is converted here: "HPUX" gives 4, while an unknown value such as "LINUX"
        // gives -1, and -1 is passed to the manager as is.
        mcs = mii.create(
            initiatorName,
            wwn,
            desc,
            cvtOSStringToInt(osType),
            sdomain);
        // The trace is null-safe, so a null status prints "null" instead of failing.
        if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
            Trace.verbose(InitiatorsEWS.class, METHOD_NAME,
                "mcsRet:-:- " +
                ((mcs == null) ? new String("null") : Integer.toString(
                    mcs.getReturnCode())));
        }
        // create never adds to errors itself; the list is filled only through CliUtilEWS.checkMCS
        // from the returned status.
        CliUtilEWS.checkMCS(mcs, errors);

        Trace.verbose(this, METHOD_NAME, "Initiator create complete");
        return errors;
    }

    /**
     * Processes 'init delete' commands.
     * @param locale the Locale for this client.
     * @param pcl the ParsedCommandLine for this command.
     * @param argContext the SOAPContext.
     * @return the CommandResult for this request.
     */
    protected CommandResult doDelete(Locale locale,
                                   ParsedCommandLine pcl,
                                   SOAPContext argContext)
                                   throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);
        // Deletion is refused for read-only sessions.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        // Without -S, no domain filtering happens and every named initiator goes straight to
        // delete.
        String sdomain = null;
        List initiatorNameList = pcl.getResource().getValues();
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            if ("-S".equals(option.getName())
                    || "--sdomain".equals(option.getName())) {
                sdomain = option.getFirstValue();
            }
        }
        // errors is shared: namesInDomain appends its not-found entries first, and the errors from
        // delete are added after them.
        List errors = new Vector();
        if (sdomain != null) {
            // Example: names [a, b] with -S D1, where a is in D1 and b is in D2, reports b as not
            // found and passes only [a] to delete.
            initiatorNameList = namesInDomain(argContext, initiatorNameList, sdomain, errors);
        }
        errors.addAll(delete(argContext, initiatorNameList));
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Keeps the names of initiators in the given domain; any other name is reported as not found.
     */
    private List namesInDomain(SOAPContext argContext, List names, String sdomain, List errors)
                    throws ConfigMgmtException, UnauthorizedException {
        // This method uses its own manager instance and init call, separate from the one used in
        // delete.
        ManageInitiatorsInterface mii = ManageInitiatorsFactory.getManager();
        if (mii == null) {
            throw new ConfigMgmtException(
                "error.bolMgr.noIniMgr",
                "");
        }
        mii.init(getConfigContext(argContext), null);
        List kept = new ArrayList();
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            InitiatorInterface ii = mii.getItemByName(name);
            // An unknown name and a name in another domain both get the same objectNotFound error,
            // so the output does not say which case happened.
            if (ii != null && sdomain.equals(ii.getStorageDomain())) {
                kept.add(name);
            } else {
                errors.add(new ErrorBean(name, "error.objectNotFound"));
            }
        }
        return kept;
    }

    private List delete(SOAPContext argContext, List initiatorNames)
                    throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext context = getConfigContext(argContext);

        ManageInitiatorsFactory mifactory = new ManageInitiatorsFactory();
        ManageInitiatorsInterface mii = ManageInitiatorsFactory.getManager();

        if (mii == null) {
            Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
            throw new ConfigMgmtException(
                "error.bolMgr.noIniMgr",
                "");
        }
        mii.init(context, null);

        Trace.verbose(this, METHOD_NAME, "mii.init done");

        Vector errors = new Vector();

        // Names are deleted one at a time in list order; one failing name does not stop the others
        // unless the manager throws a ConfigMgmtException.
        Iterator iter = initiatorNames.iterator();
        InitiatorInterface ii = null;
        MethodCallStatus mcs = null;

        while (iter.hasNext()) {
            String initiatorName = (String)iter.next();
            ii = mii.getItemByName(initiatorName);

            if (ii != null) {
                // status 1: initiator is online
                if (ii.getStatus() == 1) {
                    errors.add(new ErrorBean(
                                         initiatorName,
                                         "initiator.error.deleteOnline"));
                } else {
                    // Reset on each pass so that a wrapped exception never carries the previous
                    // initiator's status.
                    mcs = null;
                    try {
                        // The delete is keyed by the object's key, not by the name it was found
                        // by.
                        mcs = mii.delete(ii.getKey());
                        int rc = mcs.getReturnCode();
                        if (rc != 0) {
                            errors.add(new ErrorBean(
                                                 LocalizationUtil.processMCS(mcs),
                                                 "error.mcs"));
                        }
                    } catch (ItemNotFoundException infe) {
                        // A not-found error from the delete call is reported the same way as a
                        // name that never resolved, and the loop continues.
                        errors.add(new ErrorBean(
                                initiatorName,
                                "error.objectNotFound"));
                    } catch (ConfigMgmtException cme) {
                        // Any other manager failure ends the loop, and the errors gathered so far
                        // are not returned.
                        throw new DSPMgmtException(cme, mcs);
                    }
                }
            } else {
                errors.add(new ErrorBean(
                                         initiatorName,
                                         "error.objectNotFound"));
            }
        }
        return errors;
    }

    /**
     * Modify an initiator
     */
    protected List modify(SOAPContext argContext,
                        String iniName,
                        String sDescription,
                        String sOsType,
                        String sNewName,
                        String sDomainName,
                        String sWWN,
                        String sType)
                        throws ItemNotFoundException, BadParameterException, DSPMgmtException, ConfigMgmtException, UnauthorizedException, Exception {
        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);

        Vector errors = new Vector();
        ManageInitiatorsInterface mi = ManageInitiatorsFactory.getManager();

        if (mi == null) {
            Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
            throw new ConfigMgmtException(
                "error.bolMgr.noIniMgr",
                "");
        }
        mi.init(getConfigContext(argContext), null);

        Trace.verbose(this, METHOD_NAME, "-:- mi.init done");

        InitiatorInterface ii = null;

        // A null or other name type looks the initiator up by name; only "wwn" uses the WWN
        // lookup.
        if (sType != null && sType.equals("wwn")) {
            ii = mi.getItemByWwn(iniName);
        } else {
            ii = mi.getItemByName(iniName);
        }

        // If the lookup fails, the command throws before any setter runs.
        if (ii == null) {
            throw new ItemNotFoundException(
                iniName);
        }

        // If Description is specified, then set the description
        if (sDescription != null) {
            // Each setter runs only when its option was given, so options that are left out leave
            // those attributes as they are.
            ii.setDescription(sDescription);
        }

        // If newName is specified, then set the name
        if (sNewName != null) {
            ii.setName(sNewName);
        }

        // If osType is specified, then set it's OS Type
        if (sOsType != null) {
            Trace.verbose(this, METHOD_NAME, "Setting os type: " + sOsType +", "+cvtOSStringToInt(sOsType));
            // The OS string arrives here uncleaned; cvtOSStringToInt ignores case but not spaces,
            // so any unmatched string becomes -1.
            ii.setOSType(cvtOSStringToInt(sOsType));
        }

        // If DomainName is specified, then add the initiator to the specified Domain
        if (sDomainName != null) {
            //Get a handle to the manage storage domains interface
            ManageStorageDomainsInterface msdi = ManageStorageDomainsFactory.getManager();
            // The domain manager is only needed, and only checked, when -S was given.
            if (msdi == null) {
                throw new ConfigMgmtException(
                        "error.bolMgr.noSdMgr",
                        "");
            }

            msdi.init(getConfigContext(argContext), null);

            Trace.verbose(this, METHOD_NAME, "msdi.init() done");

            // Both a lookup exception and a null result end in the same ItemNotFoundException for
            // the domain name.
            StorageDomainInterface sdi = null;
            // Any lookup failure for the domain, or no domain of that name, is reported as the
            // domain not being found.
            try {
                sdi = msdi.getItemByName(sDomainName);
            } catch (ConfigMgmtException e) {
                if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
                    Trace.verbose(InitiatorsEWS.class, METHOD_NAME,
                        "e " + e.toString() +
                        " sdi " + ((sdi != null) ? sdi.toString() : "null"));
                }
                throw new ItemNotFoundException(
                    sDomainName);
            }
            if (sdi == null) {
                throw new ItemNotFoundException(sDomainName);
            }

            // addInitiators takes a collection, so the single initiator is wrapped in a
            // one-element Vector.
            Collection collection = new Vector();
            collection.add(ii);
            MethodCallStatus mcs = null;
            try {
                mcs = sdi.addInitiators(collection);
            } catch (ConfigMgmtException cme) {
                throw new DSPMgmtException(cme, mcs);
            }
            // A nonzero status is recorded as an ErrorBean, but execution still reaches save
            // below.
            if (mcs.getReturnCode() != 0) {
                errors.add(new ErrorBean(
                                    LocalizationUtil.processMCS(mcs),
                                    "error.mcs"));
            }
        }
        // save is reached only when every earlier step returned normally; a throw from the lookup,
        // a setter or the domain step skips it.
        ii.save();
        return errors;
    }

    /**
     * Modify an initiator
     */
    protected CommandResult doModify(Locale locale,
                                   ParsedCommandLine pcl,
                                   SOAPContext argContext)
                                   throws Exception {
        final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);
        // Modification is refused for read-only sessions before the options are parsed.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        String sDescription = null;
        String sOsType = null;
        String sNewName = null;
        String sDomainName = null;
        String sWWN = null;
        String sType = null;
        CommandResult result = null;

        // This value is treated as a WWN or a name depending on the -T option read below.
        String iniName = pcl.getResource().getFirstValue();

        /* Option checking code */
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-d".equals(option.getName())
                    || "--description".equals(option.getName())) {
                sDescription = option.getFirstValue();

            } else if ("-o".equals(option.getName())
                    || "--os-type".equals(option.getName())) {
                // Kept raw here, unlike doCreate, which cleans and upcases the OS type first.
                sOsType = option.getFirstValue();

            } else if ("-N".equals(option.getName())
                    || "--new-name".equals(option.getName())) {
                sNewName = option.getFirstValue();

            } else if ("-S".equals(option.getName())
                     || "--sdomain".equals(option.getName())) {
                     sDomainName = option.getFirstValue();
            } else if ("-w".equals(option.getName())
                      || "--wwn".equals(option.getName())) {
                sWWN = option.getFirstValue();
            } else if ("-T".equals(option.getName())
                     || "--name-type".equals(option.getName())) {
                sType = option.getFirstValue();
            }
        }
        // All option values, null when absent, are passed on; modify decides which ones to apply.
        List errors = modify(argContext, iniName, sDescription, sOsType,
                                sNewName, sDomainName, sWWN, sType);
        result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Helper method to convert a string OS name to int
     */
    private int cvtOSStringToInt(String inOS) {
        /*
         * STANDARD=2, HPUX=4, EMULEX=32768, anything else -1
         */
        if (inOS.equalsIgnoreCase("STANDARD")) {
            return 2;
        } else if (inOS.equalsIgnoreCase("HPUX")) {
            return 4;
        } else if (inOS.equalsIgnoreCase("EMULEX")) {
            return 32768;
        }
        // Example: "hpux" returns 4, while " hpux" with a leading space falls through to -1.
        return -1;
    }
}
