/*
 * Implements the volume commands of a command-line service: create, delete, list, map, modify,
 * snapshot and unmap. Each protected do method reads the parsed command line, and the mutating
 * ones first call checkIfReadOnly. A do method either parses options itself or picks a process
 * method by option-list name. Each process method copies option values into locals, rejects
 * missing required values with a generic application error, and otherwise calls one action method.
 * Action methods reach the volume, pool, initiator, mirror and snapshot services through the
 * request's configuration context, and they collect failures in a list that processResults turns
 * into the returned CommandResult.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.cli.props.LocalMirrorComponentProps;
import com.sun.netstorage.array.mgmt.cfg.cli.props.LocalMirrorProps;
import com.sun.netstorage.array.mgmt.cfg.cli.props.VolumePropsS1;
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
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.SnapShotVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StoragePool;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.UnsignedInt16;

import org.apache.soap.rpc.SOAPContext;

/**
 * Command processor whose protected do methods each receive the locale, parsed command line and
 * SOAP context of one request. Its only fields are static constants, so all request state lives in
 * locals and in the error lists passed from method to method.
 */
public class VolumesEWS extends CommandProcessorBase {

    /***********************************************************************
     *                         Volumes commands                             *
     ***********************************************************************/

    protected CommandResult doCreate (Locale locale,
        ParsedCommandLine pcl,
        SOAPContext argContext) throws Exception {

        // Dispatches creation by the option-list name of the parsed command. The name external
        // builds a volume on external storage, and with_cow creates a volume together with a
        // snapshot reserve. Any other name, or none, takes the plain create path. The read-only
        // check runs before any option is parsed or any service is reached.
        final String METHOD_NAME = "doCreate";

        CommandResult result;

        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        // Check to see which command we need to process
        if ("external".equals(pcl.getOptionListName())) {
            Trace.verbose(this, METHOD_NAME,
                "Process with option list external");
            result = processCreateFromExternal(locale, pcl, argContext);
        } else if ("with_cow".equals(pcl.getOptionListName())) {
            Trace.verbose(this, METHOD_NAME,
                "Process with option list with_cow");
            result = processCreateVolumeWithCow(locale, pcl, argContext);
        } else {
            // the default option list, or simple
            Trace.verbose(this, METHOD_NAME,
                "Process simple volume create");
            result = processCreateVolume(locale, pcl, argContext);
        }

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    protected CommandResult doDelete (Locale locale,
                    ParsedCommandLine pcl,
                    SOAPContext argContext) throws Exception {
        // Deletes every volume named in the resource values within one storage domain, which is
        // DEFAULT unless -S or --sdomain is given. If that option repeats, the last value wins,
        // because each match overwrites sDomainName.
        final String METHOD_NAME = "doDelete";

        CommandResult result;
        List errors;

        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        result = new CommandResult();

        String sDomainName = "DEFAULT";
        String name;

        // All resource values are taken, not just the first, so one command can delete several
        // volumes; actionDeleteVolume keeps going past a failed name.
        List volumeNames = pcl.getResource().getValues();
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        }
        // An empty name list yields an empty error list, and nothing is deleted.
        errors = actionDeleteVolume(argContext, sDomainName, volumeNames);

        // The error list is handed with the locale to processResults, which fills the result
        // object created above; every handler in this class ends this way.
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    protected CommandResult doList (Locale locale,
                    ParsedCommandLine pcl,
                    SOAPContext argContext) throws Exception {
        // Lists volumes and makes no read-only check, since nothing is changed. Unlike the other
        // commands, pool and domain stay null when they are not given, and that null is what lets
        // actionListVolume choose between a system-wide, a per-pool and a per-domain query.
        final String METHOD_NAME = "doList";

        CommandResult result;
        List volumes;

        Trace.methodBegin(this, METHOD_NAME);

        result = new CommandResult();

        // An empty value list here means list everything, subject to any pool or domain filter.
        List volumeNames = pcl.getResource().getValues();
        List options = pcl.getOptions();
        String name;
        String sPoolName = null;
        String sDomainName = null;
        for (int i = 0; i < options.size(); i++) {
                Option option = (Option)options.get(i);
                name = option.getName();

                // Pool
                if ("-p".equals(name) || "--pool".equals(name)) {
                        sPoolName = option.getFirstValue();
                }

                // Storage domain
                if ("-S".equals(name) || "--sdomain".equals(name)) {
                        sDomainName = option.getFirstValue();
                }

        }

        // The isTraceEnabled guard keeps the string concatenation of the requested names from
        // running when tracing is off.
        if (Trace.isTraceEnabled(VolumesEWS.class)) {
                Trace.verbose(VolumesEWS.class, METHOD_NAME,
                        "-:-rq'd volumes" + volumeNames);
        }

        // The returned Vector holds property beans for the volumes found, followed by ErrorBean
        // entries for requested names that were not found, and processResults receives that mixed
        // list.
        volumes = actionListVolume(argContext, volumeNames, sPoolName, sDomainName);

        processResults(locale, result, volumes);

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    protected CommandResult doMap (Locale locale,
                    ParsedCommandLine pcl,
                    SOAPContext argContext)
            throws BadParameterException, Exception {
        // Maps one volume, the first resource value, to each initiator given with -i or
        // --initiator, using the permission from -P and an optional LUN from -l. A volume that is
        // not found or that sits in another domain makes actionMapVolume throw, so that case
        // leaves this method as an exception. Failures for single initiators come back in the
        // error list.
        final String METHOD_NAME = "doMap";

        CommandResult result;
        String name;
        List errors;

        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        result = new CommandResult();

        // The domain defaults to DEFAULT, and actionMapVolume compares it with the volume's own
        // domain name, so a volume outside DEFAULT needs -S before it can be mapped.
        String sDomainName = "DEFAULT";
        String sPermission = null;
        List initiatorList = null;
        // lun stays null when -l is absent, which makes actionMapVolume ask each initiator for its
        // next available LUN instead of using one fixed number.
        String lun = null;

        // Only the first resource value is used, so only one volume is mapped per command.
        String volumeName = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }

            // Permissions
            if ("-P".equals(name) || "--permission".equals(name)) {
                sPermission = option.getFirstValue();
            }

            // Initiator
            if ("-i".equals(name) || "--initiator".equals(name)) {
                // getValues keeps every value given to the option, so one command can map the
                // volume to several initiators.
                initiatorList = option.getValues();
            }

            // Lun id
            if ("-l".equals(name) || "--lun-id".equals(name)) {
                lun = option.getFirstValue();
            }
        }
        // All four parsed values are passed through unchanged; any conversion, such as parsing the
        // LUN, happens in the action.
        errors = actionMapVolume(argContext, sDomainName, sPermission,
            initiatorList, lun, volumeName);

        // Process the results
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    protected CommandResult doModify (Locale locale,
                    ParsedCommandLine pcl,
                    SOAPContext argContext) throws Exception {
        // Routes modify requests by option-list name. expand_cow grows an existing snapshot
        // reserve. config_cow_volume and config_cow_mirror create a reserve and pass VOLUME or
        // MIRROR, so the handler knows whether a host component name is required. All other names
        // change the name, description, size, rollback priority or snapshot policy.
        final String METHOD_NAME = "doModify";

        CommandResult result;

        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        // Check to see which command we need to process
        String listName = pcl.getOptionListName();
        // The list name is read once into a local and compared with equals, so a null name simply
        // falls through to the default branch.
        if ("expand_cow".equals(listName)) {   // expand_cow
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list expand_cow");
            result = processExpandCow(locale, pcl, argContext);
        } else if ("config_cow_volume".equals(listName)) {   // config_cow
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list config_cow_volume");
            // The same handler serves both config_cow lists; only the int constant passed in
            // differs.
            result = processConfigCow(locale, pcl, argContext,
                VOLUME);
        } else if ("config_cow_mirror".equals(listName)) {   // config_cow_mirror
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list config_cow_mirror");
            result = processConfigCow(locale, pcl, argContext,
                MIRROR);
        } else {
            // the default option list, or simple
            Trace.verbose(this, METHOD_NAME,
                    "Process as simple volume modify");
            result = processModifyVolume(locale, pcl, argContext);
        }
        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    protected CommandResult doSnapshot (Locale locale,
                    ParsedCommandLine pcl,
                    SOAPContext argContext) throws Exception {
        // Routes snapshot requests by option-list name. The lists cover rollback, cancelling a
        // rollback, a plain snapshot, and a snapshot that also configures a reserve on a volume or
        // a mirror. They also cover a snapshot that grows the reserve, a resnap, and removal of
        // the reserve.
        final String METHOD_NAME = "doSnapshot";

        CommandResult result = null;

        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        // Check to see which command we need to process
        String listName = pcl.getOptionListName();
        // Each branch compares with a different literal, so at most one handler runs per call.
        if ("rollback".equals(listName)) {      // rollback
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list rollback");
            result = processRollback(locale, pcl, argContext);
        } else if ("cancel_rollback".equals(listName)) {   // cancel rollback
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list cancel_rollback");
            result = processCancelRollback(locale, pcl, argContext);
        } else if ("just_snap".equals(listName)) {
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list just_snap");
            result = processSnapshot(locale, pcl, argContext);
        } else if ("snap_config_cow_volume".equals(listName)) {   // snap cow
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list snap_config_cow_volume");
            result = processSnapshotConfigCow(locale, pcl, argContext,
                VOLUME);
        } else if ("snap_config_cow_mirror".equals(listName)) {   // snap cow mirror
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list snap_config_cow_mirror");
            result = processSnapshotConfigCow(locale, pcl, argContext,
                MIRROR);
        } else if ("snap_expand_cow".equals(listName)) {   // snap expand_cow
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list snap_expand_cow");
            result = processSnapshotExpandCow(locale, pcl, argContext);
        } else if ("resnap".equals(listName)) {   // resnap
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list resnap");
            result = processResnap(locale, pcl, argContext);
        } else if ("delete_snapshot_reserve".equals(listName)) {   // delete_snapshot_reserve
            Trace.verbose(this, METHOD_NAME,
                    "Process with option list delete_snapshot_reserve");
            result = processRemoveSnapshotReserve(locale, pcl, argContext);
        }

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    protected CommandResult doUnmap (Locale locale,
                    ParsedCommandLine pcl,
                    SOAPContext argContext) throws Exception {
        // Removes the mappings between one volume and each initiator given. Only the storage
        // domain and initiator options are read.
        final String METHOD_NAME = "doUnmap";

        CommandResult result;

        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        result = new CommandResult();

        String sDomainName = "DEFAULT";
        String name;
        List initiatorList = null;

        // The volume is named only by the first resource value. actionUnmapVolume matches it by
        // name against each initiator's mappings.
        String volumeName = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }

            // Initiator
            if ("-i".equals(name) || "--initiator".equals(name)) {
                initiatorList = option.getValues();
            }
        }

        // With no -i option, initiatorList stays null, and actionUnmapVolume returns an empty
        // error list without touching any mapping.
        List errors = actionUnmapVolume(argContext, sDomainName,
            initiatorList, volumeName);

        // Process results
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    /*
     * processCancelRollback
     */

    private CommandResult processCancelRollback(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Cancels a rollback for the snapshot volume named by the first resource value in the
        // chosen domain. The action builds and returns its own error list, so none is created
        // here.
        final String METHOD_NAME = "processCancelRollback";
        Trace.methodBegin(this, METHOD_NAME);

        String name;

        String sDomainName = "DEFAULT";
        // The name is taken as the resource value, and only the domain option is read from the
        // rest of the line.
        String snapName = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        }

        // Execute operation
        List errors = actionCancelRollback(argContext, snapName, sDomainName);

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    /*
     * processCreateFromExternal
     */
    private CommandResult processCreateFromExternal(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Creates a volume backed by external storage. The volume name, pool and external storage
        // name are all required; if any is null, one application error with an empty name is
        // recorded and the action is not called. The description is optional, and the domain
        // defaults to DEFAULT.
        final String METHOD_NAME = "processCreateFromExternal";

        Trace.methodBegin(this, METHOD_NAME);

        String name;
        List errors = null;

        // The resource value is the name the new volume will take, not the external storage name,
        // which comes from -e.
        String volumeName = pcl.getResource().getFirstValue();
        String sDomainName = "DEFAULT";
        String poolName = null;
        String volumeDesc = null;
        String extStorageName = null;

        // Process external storage volume options/flags
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
                Option option = (Option)options.get(i);
                name = option.getName();

                // External Storage
                if ("-e".equals(name) || "--externalstorage".equals(name)) {
                    extStorageName = option.getFirstValue();
                }

                // Storage pool
                if ("-p".equals(name) || "--pool".equals(name)) {
                    poolName = option.getFirstValue();
                }

                // Storage domain
                if ("-S".equals(name) || "--sdomain".equals(name)) {
                    sDomainName = option.getFirstValue();
                }

                // Volume description
                if ("-d".equals(name) || "--description".equals(name)) {
                    volumeDesc = option.getFirstValue();
                }
        }

        // The list is created here and filled in place by the action method, which returns
        // nothing.
        errors = new ArrayList();

        // The description is not part of this check, so a null description passes through and the
        // action skips its validation.
        if (null == volumeName
            || null == poolName
            || null == extStorageName) {

            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionCreateFromExternalStorage(errors, argContext,
                extStorageName, poolName, sDomainName, volumeDesc, volumeName);
        }

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    /*
     * processCreateVolume
     */
    private CommandResult processCreateVolume(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Creates a plain volume. Only the name and pool are required here, and the size is passed
        // on as given. -t or --stripe-all is a flag with no value, so its presence alone sets
        // stripeAll to true.
        final String METHOD_NAME = "processCreateVolume";

        Trace.methodBegin(this, METHOD_NAME);

        String name;
        List errors = null;

        String volumeName = pcl.getResource().getFirstValue();
        String sDomainName = "DEFAULT";
        String poolName = null;
        String size = null;
        boolean stripeAll = false;
        String volumeDesc = null;

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
                Option option = (Option)options.get(i);
                name = option.getName();

                // Storage pool
                if ("-p".equals(name) || "--pool".equals(name)) {
                    poolName = option.getFirstValue();
                }

                // Storage size
                if ("-s".equals(name) || "--size".equals(name)) {
                    size = option.getFirstValue();
                }

                // Storage domain
                if ("-S".equals(name) || "--sdomain".equals(name)) {
                    sDomainName = option.getFirstValue();
                }

                // Stripe all
                if ("-t".equals(name) || "--stripe-all".equals(name)) {
                    stripeAll = true;
                }

                // Volume description
                if ("-d".equals(name) || "--description".equals(name)) {
                    volumeDesc = option.getFirstValue();
                }
        }

        errors = new ArrayList();

        // Size is not in this required check, unlike processCreateVolumeWithCow, which also
        // demands it.
        if (null == volumeName
            || null == poolName) {

            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionCreateVolume(errors, argContext,
                poolName, size, sDomainName, stripeAll,
                volumeDesc, volumeName);
        }

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }


    /*
     * processCreateVolumeWithCow
     */
    private CommandResult processCreateVolumeWithCow(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Creates a volume together with a snapshot reserve. The name, count, level, pool and size
        // are required. The snapshot pool is optional, because actionCreateVolumeWithCow falls
        // back to the volume's own pool.
        final String METHOD_NAME = "processCreateVolumeWithCow";

        Trace.methodBegin(this, METHOD_NAME);

        String name;
        List errors = null;

        String volumeName = pcl.getResource().getFirstValue();
        String sDomainName = "DEFAULT";
        // The favor policy starts as the converted value of the text DEFAULT and is replaced only
        // when -f or --favor is given.
        int snapPolicy = CliUtilEWS.cvtSnapshotPolicy("DEFAULT");
        String poolName = null;
        String size = null;
        boolean stripeAll = false;
        Integer snapCount = null;
        Integer snapLevel = null;
        String volumeDesc = null;
        String snapPoolName = null;

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
                Option option = (Option)options.get(i);
                name = option.getName();

                // Storage pool
                if ("-p".equals(name) || "--pool".equals(name)) {
                    poolName = option.getFirstValue();
                }

                // Storage size
                if ("-s".equals(name) || "--size".equals(name)) {
                    size = option.getFirstValue();
                }

                // Storage domain
                if ("-S".equals(name) || "--sdomain".equals(name)) {
                    sDomainName = option.getFirstValue();
                }

                // Stripe all
                if ("-t".equals(name) || "--stripe-all".equals(name)) {
                    stripeAll = true;
                }

                // Snapshot count
                if ("-C".equals(name) || "--snapshot-count".equals(name)) {
                    // The count text goes through Convert.cleanUpAndUpcase before
                    // Integer.parseInt. Any text parseInt rejects raises NumberFormatException,
                    // which leaves this method instead of becoming an ErrorBean.
                    snapCount = new Integer(Integer.parseInt( Convert.cleanUpAndUpcase(option.getFirstValue())));
                }

                // Snapshot level
                if ("-L".equals(name) || "--snapshot-level".equals(name)) {
                    // The level text goes straight to cvtSnapLevel here, without the Convert step
                    // used for the count. The int is boxed so that null can still mean the option
                    // was absent.
                    snapLevel =  new Integer (CliUtilEWS.cvtSnapLevel(option.getFirstValue()));
                }

                // Volume description
                if ("-d".equals(name) || "--description".equals(name)) {
                    volumeDesc = option.getFirstValue();
                }

                // Snapshot pool name
                if ("-P".equals(name) || "--snapshot-pool".equals(name)) {
                    snapPoolName = option.getFirstValue();
                }

                if ("-f".equals(name) || "--favor".equals(name)) {
                    snapPolicy = CliUtilEWS.cvtSnapshotPolicy(option.getFirstValue());
                }
        }

        errors = new ArrayList();

        // All five values must be present. A missing one gives a single generic error, whichever
        // it was.
        if (null == volumeName
            || null == snapCount
            || null == snapLevel
            || null == poolName
            || null == size ) {

            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            // snapCount and snapLevel are Integer objects passed to int parameters, so they are
            // unboxed here. The null check above is what keeps that unboxing from throwing.
            actionCreateVolumeWithCow(errors, argContext,
                poolName, size, sDomainName, stripeAll, snapCount,
                snapLevel, volumeDesc, volumeName, snapPoolName, snapPolicy);
        }

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }


    /*
     * processExpandCow
     */
    private CommandResult processExpandCow(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Grows the snapshot reserve of an existing volume to a new count and level. The volume
        // name, count and level are all required before actionExpandCow runs.
        final String METHOD_NAME = "processExpandCow";

        Trace.methodBegin(this, METHOD_NAME);

        String name;
        ArrayList errors = null;

        String volumeName = pcl.getResource().getFirstValue();
        String sDomainName = "DEFAULT";
        Integer snapCount = null;
        Integer snapLevel = null;

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Snapshot count
            if ("-C".equals(name) || "--snapshot-count".equals(name)) {
                // Here the count is cleaned by Convert before parsing, as in
                // processCreateVolumeWithCow.
                snapCount = new Integer(Integer.parseInt(
                    Convert.cleanUpAndUpcase(option.getFirstValue())));
            }

            // Snapshot level
            if ("-L".equals(name) || "--snapshot-level".equals(name)) {
                // Unlike processCreateVolumeWithCow, the level text also goes through
                // Convert.cleanUpAndUpcase before cvtSnapLevel.
                snapLevel = new Integer (CliUtilEWS.cvtSnapLevel(
                    Convert.cleanUpAndUpcase(option.getFirstValue())));
            }

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        }

        errors = new ArrayList();

        // The domain is not required, because it already holds DEFAULT.
        if (null == volumeName
            || null == snapCount
            || null == snapLevel) {

            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionExpandCow(errors, argContext,
                volumeName, sDomainName, snapCount, snapLevel);
        }

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }


    /*
     * processConfigCow
     */
    private CommandResult processConfigCow(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext, int volType)
        throws Exception {

        // Creates a snapshot reserve on an existing volume in a named snapshot pool. volType is
        // VOLUME or MIRROR, as set by doModify. For MIRROR, the -T or --snapshot-component value
        // is also required. The pool, count and level are required for both types.
        final String METHOD_NAME = "processConfigCow";

        Trace.methodBegin(this, METHOD_NAME);

        String name;
        ArrayList errors = null;

        String sDomainName = "DEFAULT";
        String volumeName = pcl.getResource().getFirstValue();
        Integer snapCount = null;
        Integer snapLevel = null;
        // The policy default is computed the same way as in the create handler, so leaving out -f
        // gives the same policy on both paths.
        int snapPolicy = CliUtilEWS.cvtSnapshotPolicy("DEFAULT");
        String snapPoolName = null;
        String snapComponentName = null;

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Snapshot count
            if ("-C".equals(name) || "--snapshot-count".equals(name)) {
                // The parsing of count and level matches processExpandCow, including the Convert
                // step on both.
                snapCount = new Integer(Integer.parseInt(
                    Convert.cleanUpAndUpcase(option.getFirstValue())));
            }

            // Snapshot level
            if ("-L".equals(name) || "--snapshot-level".equals(name)) {
                // cvtSnapLevel receives the text after Convert.cleanUpAndUpcase.
                snapLevel = new Integer (CliUtilEWS.cvtSnapLevel(
                    Convert.cleanUpAndUpcase(option.getFirstValue())));
            }

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }

            // Snapshot pool
            if ("-P".equals(name) || "--snapshot-pool".equals(name)) {
                snapPoolName = option.getFirstValue();
            }

            if ("-f".equals(name) || "--favor".equals(name)) {
                snapPolicy = CliUtilEWS.cvtSnapshotPolicy(option.getFirstValue());
            }

            // Snapshot mirror component
            if ("-T".equals(name) || "--snapshot-component".equals(name)) {
                snapComponentName = option.getFirstValue();
            }
        }

        errors = new ArrayList();

        // The MIRROR term demands a component name only when the command used the mirror list.
        // actionConfigCow checks again against the object actually found, so a mirror reached
        // through config_cow_volume is still refused without one.
        if (null == volumeName
            || null == snapPoolName
            || null == snapCount
            || null == snapLevel
            || (MIRROR == volType && null == snapComponentName)
            ) {

            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            // Count and level reach the action as plain ints.
            actionConfigCow(errors, argContext,
                volumeName, volType, sDomainName, snapPoolName,
                (null == snapCount) ? 0 : snapCount.intValue(),
                (null == snapLevel) ? 0 : snapLevel.intValue(),
                snapPolicy, snapComponentName);
        }

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }


    /*
     * processModfyVolume
     */

    private CommandResult processModifyVolume(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Collects optional changes for one volume. Every setting starts as null, and only the
        // options given become non-null, which is how actionModifyVolume tells which properties to
        // change. No required-value check is made, so even a command with no changes reaches the
        // action and saves the volume.
        final String METHOD_NAME = "processModifyVolume";

        Trace.methodBegin(this, METHOD_NAME);

        String name;
        List errors;

        String sPoolName = null;
        String sDomainName = "DEFAULT";
        String newName = null;
        String newDesc = null;
        String newSize = null;
        Integer newRollBackPriority = null;
        Integer newSnapshotPolicy = null;

        // The first resource value names the volume to change. -N supplies a new name rather than
        // selecting the volume.
        String volumeName = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Storage pool
            if ("-p".equals(name) || "--pool".equals(name)) {
                sPoolName = option.getFirstValue();
            }

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }

            // New name
            if ("-N".equals(name) || "--new-name".equals(name)) {
                newName = option.getFirstValue();
            }

            // Description
            if ("-d".equals(name) || "--description".equals(name)) {
                newDesc = option.getFirstValue();
            }

            // Extend
            if ("-e".equals(name) || "--extend".equals(name)) {
                newSize = option.getFirstValue();
            }

            // rollbackpriority
            if ("-k".equals(name) || "--rollback-priority".equals(name)) {
                // Rollback priority and snapshot policy are converted from text by CliUtilEWS
                // helpers and boxed, so null still means the option was not given.
                newRollBackPriority = new Integer(CliUtilEWS.cvtRollbackPriority(option.getFirstValue()));
            }

            // snapshot policy
            if ("-f".equals(name) || "--favor".equals(name)) {
                newSnapshotPolicy = new Integer(CliUtilEWS.
                    cvtSnapshotPolicy(option.getFirstValue()));
            }
        }

        errors = new ArrayList();
        // The list created just above is filled by the action, which returns nothing.
        actionModifyVolume(errors, argContext,
                sPoolName, sDomainName, newDesc, newName, newSize,
                newRollBackPriority, newSnapshotPolicy, volumeName);

        // Process results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    /*
     * processRollback
     */

    private CommandResult processRollback(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Rolls a base volume back to the snapshot named by the first resource value. A null name
        // is rejected here with the generic application error; otherwise actionRollbackSnapshot
        // looks the snapshot up.
        final String METHOD_NAME = "processRollback";
        Trace.methodBegin(this, METHOD_NAME);

        String name;
        String sDomainName = "DEFAULT";
        // The name here is the snapshot's, not the base volume's.
        String snapName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        }

        // Execute operation

        List errors = new ArrayList();

        // This is the only required-value check in this handler; the domain always has a value.
        if (null == snapName) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionRollbackSnapshot(errors, argContext, snapName, sDomainName);
        }

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    /*
     * processSnapshot
     */

    private CommandResult processSnapshot(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Takes a snapshot of the volume given with -v or --volume and names it after the first
        // resource value. The description starts as an empty string, so when -d is absent the
        // description check in actionSnapshot still runs, on the empty string.
        final String METHOD_NAME = "processSnapshot";
        Trace.methodBegin(this, METHOD_NAME);

        String name;
        String sVolName = null;
        String sDesc = "";
        String sDomainName = "DEFAULT";
        // The resource value is the new snapshot's name, and the base volume comes from -v.
        String sSnapName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Base volume
            if ("-v".equals(name) || "--volume".equals(name)) {
                sVolName = option.getFirstValue();
            }

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }

            // Description
            if ("-d".equals(name) || "--description".equals(name)) {
                sDesc = option.getFirstValue();
            }
        }

        // Execute operation
        List errors = actionSnapshot(argContext, sVolName, sDomainName, sSnapName,
            sDesc);

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    /*
     * processSnapshotConfigCow
     */
    private CommandResult processSnapshotConfigCow(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext, int volType)
        throws Exception {

        // Takes a snapshot and creates its reserve in one step. The snapshot name, base volume,
        // snapshot pool, count and level are required, plus the host component when volType is
        // MIRROR.
        final String METHOD_NAME = "processSnapshotConfigCow";

        Trace.methodBegin(this, METHOD_NAME);

        String name;
        ArrayList errors = null;

        String sDomainName = "DEFAULT";
        String snapName = pcl.getResource().getFirstValue();
        Integer snapCount = null;
        Integer snapLevel = null;
        String snapPoolName = null;
        String snapComponentName = null;
        String volumeName = null;
        String snapDesc = "";
        int snapPolicy = CliUtilEWS.cvtSnapshotPolicy("DEFAULT");

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Base volume
            if ("-v".equals(name) || "--volume".equals(name)) {
                volumeName = option.getFirstValue();
            }

            // Snapshot count
            if ("-C".equals(name) || "--snapshot-count".equals(name)) {
                // Here the count text goes to Integer.parseInt directly, without the Convert step
                // the other count options use, and the level text likewise goes straight to
                // cvtSnapLevel.
                snapCount = new Integer(Integer.parseInt(option.getFirstValue()));
            }

            // Snapshot level
            if ("-L".equals(name) || "--snapshot-level".equals(name)) {
                snapLevel = new Integer(CliUtilEWS.
                    cvtSnapLevel(option.getFirstValue()));
            }

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }

            // Snapshot pool
            if ("-P".equals(name) || "--snapshot-pool".equals(name)) {
                snapPoolName = option.getFirstValue();
            }

            if ("-f".equals(name) || "--favor".equals(name)) {
                snapPolicy = CliUtilEWS.cvtSnapshotPolicy(option.getFirstValue());
            }

            if ("-d".equals(name) || "--description".equals(name)) {
                snapDesc = option.getFirstValue();
            }

            // Snapshot mirror component
            if ("-T".equals(name) || "--snapshot-component".equals(name)) {
                snapComponentName = option.getFirstValue();
            }
        }

        errors = new ArrayList();

        // The snapshot name is also required here, since the action validates it before any
        // lookup.
        if (null == snapName
            || null == volumeName
            || null == snapPoolName
            || null == snapCount
            || null == snapLevel
            || (MIRROR == volType && null == snapComponentName)
            ) {

            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionSnapshotConfigCow(errors, argContext,
                volumeName, volType, sDomainName,
                (null == snapCount) ? 0 : snapCount.intValue(),
                (null == snapLevel) ? 0 : snapLevel.intValue(),
                snapPolicy, snapPoolName, snapName, snapDesc, snapComponentName);
        }

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    /*
     * processSnapshotExpandCow
     */
    private CommandResult processSnapshotExpandCow(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Takes a snapshot of a volume after checking that the requested count times level is not
        // below the reserve's current value. The volume, count, level and snapshot name are all
        // required.
        final String METHOD_NAME = "processSnapshotExpandCow";

        Trace.methodBegin(this, METHOD_NAME);

        // The resource value names the new snapshot, and the base volume comes from -v.
        String snapName = pcl.getResource().getFirstValue();
        String name;
        ArrayList errors = null;

        String sDomainName = "DEFAULT";
        String volumeName = null;
        Integer snapCount = null;
        Integer snapLevel = null;
        String snapDesc = "";
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Base volume
            if ("-v".equals(name) || "--volume".equals(name)) {
                volumeName = option.getFirstValue();
            }

            // Snapshot count
            if ("-C".equals(name) || "--snapshot-count".equals(name)) {
                // Count and level both pass through Convert.cleanUpAndUpcase, as in
                // processExpandCow.
                snapCount = new Integer(Integer.parseInt(Convert.cleanUpAndUpcase(option.getFirstValue())));
            }

            // Snapshot level
            if ("-L".equals(name) || "--snapshot-level".equals(name)) {
                snapLevel = new Integer (CliUtilEWS.cvtSnapLevel(Convert.cleanUpAndUpcase(option.getFirstValue())));
            }

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }

            if ("-d".equals(name) || "--description".equals(name)) {
                snapDesc = option.getFirstValue();
            }
        }

        errors = new ArrayList();

        // The description is not checked here; it defaults to the empty string.
        if (null == volumeName
            || null == snapCount
            || null == snapLevel
            || null == snapName ) {

            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            // The boxed count and level are unboxed into the action's int parameters, safe only
            // because of the null checks above.
            actionSnapshotExpandCow(errors, argContext, volumeName,
                sDomainName, snapCount, snapLevel, snapName, snapDesc);
        }

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    /*
     * processResnap
     */

    private CommandResult processResnap(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Refreshes the existing snapshot named by the first resource value in the chosen domain.
        // The domain defaults to DEFAULT and is the only option read.
        final String METHOD_NAME = "processResnap";
        Trace.methodBegin(this, METHOD_NAME);

        String name;
        List errors;

        String sDomainName = "DEFAULT";

        // The name is final because nothing in the loop changes it.
        final String sSnapVolName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        }

        // Execute operation
        errors = actionResnap(argContext, sSnapVolName, sDomainName);

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    /*
     * processDeleteSnapshotReserve
     */
    private CommandResult processRemoveSnapshotReserve(Locale locale,
        ParsedCommandLine pcl, SOAPContext argContext) throws Exception {

        // Removes the snapshot reserve of the volume named by the first resource value. The trace
        // name here is processDeleteSnapshotReserve, so trace output for this method appears under
        // that name.
        final String METHOD_NAME = "processDeleteSnapshotReserve";
        Trace.methodBegin(this, METHOD_NAME);

        String name;
        List errors;

        String sDomainName = "DEFAULT";

        // The domain is the only option read; the reserve is found through the volume.
        final String sSnapVolName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            name = option.getName();

            // Storage domain
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        }

        // Execute operation
        errors = actionRemoveSnapshotReserve(argContext, sSnapVolName,
            sDomainName);

        // Process the results
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        Trace.methodEnd(this, METHOD_NAME);

        return result;
    }

    /***********************************************************************
     *                         Volumes actions                             *
     ***********************************************************************/

    /*
     * actionCreateFromExternalStorage
     */
    private void actionCreateFromExternalStorage(List errors,
        SOAPContext argContext, String extStorageName,
        String poolName, String sDomainName, String volumeDesc,
        String volumeName)
        throws BadParameterException, ItemNotFoundException,
        ConfigMgmtException, DSPMgmtException, Exception {

        // Validates the name and description, finds the external storage by name, and then asks
        // the volume service to create a volume on it. The CliUtilEWS validators are read as
        // returning true on failure: work continues only when validateName returns false, and a
        // true result from validateDesc ends the method.
        final String METHOD_NAME = "actionCreateFromExternalStorage";

        Trace.methodBegin(this, METHOD_NAME);

        // A true result skips the whole body, and this method adds no error of its own for a bad
        // name; validateName is given the errors list.
        if (!CliUtilEWS.validateName(errors, volumeName)) {
            Trace.verbose(this, METHOD_NAME, "Volume name is valid");
            // A null description skips validation altogether, so only a given description can stop
            // creation.
            if (!(null == volumeDesc)) {
                if(CliUtilEWS.validateDesc(errors, volumeDesc)) {
                    Trace.methodEnd(this, METHOD_NAME);
                    return; // quit processing
                } else {
                    Trace.verbose(this, METHOD_NAME, "Volume description is valid");
                }
            }

            ConfigContext context = getConfigContext(argContext);
            ManageVDisksInterface mvdi =
                CliUtilEWS.getManageVDiskServices(context);
            // The external storage is looked up by name alone, with no pool or domain, through the
            // VDisk manager.
            VDiskInterface vdisk =
                mvdi.getItemByName(extStorageName);

            // A missing external storage is recorded under its own name, and no volume is created.
            if (null == vdisk) {
                errors.add(new ErrorBean(extStorageName, "error.objectNotFound", "15"));
                Trace.error(this, METHOD_NAME, extStorageName + " :" + "External storage not found");
            } else {
                Trace.verbose(this, METHOD_NAME, extStorageName + " :" + "External storage found");

                ManageStorageVolumesInterface mmvi =
                    CliUtilEWS.getManageVolumeServices(context);
                // createVLV receives the VDisk object found above, together with the pool and
                // domain names as typed.
                MethodCallStatus mcs =
                    mmvi.createVLV(volumeName, vdisk, poolName, sDomainName);

                Trace.verbose(this, METHOD_NAME, "Done: createVLV");

                CliUtilEWS.checkMCS(mcs, errors);
            }
        }
        Trace.methodEnd(this, METHOD_NAME);
    }

    /*
     * actionCreateVolume
     */
    private void actionCreateVolume(List errors, SOAPContext argContext,
        String poolName, String size, String sDomainName, boolean stripeAll,
        String volumeDesc, String volumeName)
        throws BadParameterException, ItemNotFoundException,
        ConfigMgmtException, DSPMgmtException, Exception {

        // Converts the size, validates the name and description, and then creates the volume. A
        // size matching MAX in any case becomes BigInteger.ZERO instead of a byte count. Other
        // text goes through SizeConvert.stringToBytes and must pass validateVolumeSize before
        // anything is created.
        final String METHOD_NAME = "actionCreateVolume";

        Trace.methodBegin(this, METHOD_NAME);

        BigInteger volumeSize;

        // For example, " max " matches and sends the zero size, while "10GB" does not match and is
        // converted by SizeConvert.
        if (isMaxSize(size)) {
            volumeSize = BigInteger.ZERO;
        } else {
            volumeSize = SizeConvert.stringToBytes(size);
            // The size is checked before the name, so a bad size returns at once and the name is
            // never validated.
            if (CliUtilEWS.validateVolumeSize(errors, volumeSize, size)) {
                Trace.methodEnd(this, METHOD_NAME);
                return; // quit processing
            }
        }

        if (!CliUtilEWS.validateName(errors, volumeName)) {
            if (!(null == volumeDesc )) {
                if(CliUtilEWS.validateDesc(errors, volumeDesc)) {
                    Trace.methodEnd(this, METHOD_NAME);
                    return; // quit processing
                }
            }

            ManageStorageVolumesInterface msvi =
                CliUtilEWS.getManageVolumeServices(getConfigContext(argContext));
            // The service is cast to the concrete ManageStorageVolumes class to call
            // createStorageVolume with the stripe flag and the optional description.
            MethodCallStatus mcs = ((ManageStorageVolumes)msvi).createStorageVolume(volumeName,
                volumeDesc, volumeSize, poolName, sDomainName, stripeAll);

            Trace.verbose(this, METHOD_NAME, "Done: createStorageVolume");

            CliUtilEWS.checkMCS(mcs, errors);
        }
        Trace.methodEnd(this, METHOD_NAME);
    }

    /*
     * actionCreateVolumeWithCow
     */
    private void actionCreateVolumeWithCow(List errors,
        SOAPContext argContext, String poolName, String size, String sDomainName,
        boolean stripeAll, int snapCount, int snapLevel,      String volumeDesc,
        String volumeName, String snapPoolName, int snapPolicy)
        throws BadParameterException, ItemNotFoundException,
        ConfigMgmtException, DSPMgmtException, Exception {

        // Applies the same size, name and description checks as actionCreateVolume. It then calls
        // a createStorageVolume overload that also takes the snapshot count, level, pool and favor
        // policy, so the volume and its reserve are requested in one call.
        final String METHOD_NAME = "actionCreateVolumeWithCow";

        Trace.methodBegin(this, METHOD_NAME);

        BigInteger volumeSize;

        if (isMaxSize(size)) {
            volumeSize = BigInteger.ZERO;
        } else {
            volumeSize = SizeConvert.stringToBytes(size);
            // As in actionCreateVolume, a rejected size ends the method before the name is looked
            // at.
            if (CliUtilEWS.validateVolumeSize(errors, volumeSize, size)) {
                Trace.methodEnd(this, METHOD_NAME);
                return; // quit processing
            }
        }


        // Name validation comes after the size, and the description is checked only when one was
        // given.
        if (!CliUtilEWS.validateName(errors, volumeName)) {
            if (!(null == volumeDesc )) {
                if (CliUtilEWS.validateDesc(errors, volumeDesc)) {
                    Trace.methodEnd(this, METHOD_NAME);
                    return; // quit processing
                }
            }


            // Default to the volumes pool if no separate cow pool was provided
            if (null == snapPoolName) {
                // For example, with -p pool1 and no -P, the reserve is requested in pool1.
                snapPoolName = poolName;
            }

            ManageStorageVolumesInterface msvi =
                CliUtilEWS.getManageVolumeServices(getConfigContext(argContext));
            // The order of arguments here must match the overload: name, description, size, pool,
            // domain, stripe flag, count, level, snapshot pool, policy.
            MethodCallStatus mcs =
                ((ManageStorageVolumes)msvi).createStorageVolume
                    (volumeName, volumeDesc, volumeSize, poolName, sDomainName,
                    stripeAll,
                    snapCount, snapLevel, snapPoolName, snapPolicy);

            Trace.verbose(this, METHOD_NAME, "Done: " + "createStorageVolume");

            CliUtilEWS.checkMCS(mcs, errors);
        }
        Trace.methodEnd(this, METHOD_NAME);
    }


    /*
     * actionDeleteVolume
     */

    private List actionDeleteVolume(SOAPContext argContext, String sDomainName,
                    List volumeNames) throws ConfigMgmtException,
                    ItemNotFoundException,
                    DSPMgmtException, Exception {

        // Deletes each named volume and returns the errors found. Each name is resolved in the
        // given domain, and the object's type picks the path. A mirror is deleted through the
        // mirror service only if it has no snapshots, no initiator mappings and no split
        // component. A mirror component is never deleted and always yields an error. Any other
        // storage volume is deleted through the volume service.
        final String METHOD_NAME = "actionDeleteVolume";

        Trace.methodBegin(this, METHOD_NAME);

        ArrayList  errors = new ArrayList();

        // One context serves both the volume and mirror services, which are fetched once before
        // the loop.
        ConfigContext cfgctx = getConfigContext(argContext);
        ManageStorageVolumesInterface msvi =
                CliUtilEWS.getManageVolumeServices(cfgctx);

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

        ManageMirrorServicesEnt1Interface mms =
                CliUtilEWS.getManageMirrorServices(cfgctx);

        Trace.verbose(this, METHOD_NAME, "Done: getManageMirrorServices");

        // An empty list skips the loop, and the empty error list is returned.
        if (volumeNames.size() != 0) {
            Iterator e = volumeNames.iterator();
            String sVolumeName = null;
            Object OVolume = null;
            StorageVolumeInterface sVolume = null;
            while (e.hasNext()) {
                sVolumeName = (String)e.next();
                try {
                    // An ItemNotFoundException from this lookup is recorded against the domain
                    // name, while a plain null result below is recorded against the volume name.
                    OVolume = msvi.getItemByName(sVolumeName, null, sDomainName);
                } catch (ItemNotFoundException ex) {
                    Trace.error(this, METHOD_NAME, "ItemNotFoundException: " + ex.toString() + "\n");
                    errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
                    continue;
                }

                // Each failure ends with continue, so the next name is still processed.
                if (null == OVolume) {
                    errors.add(new ErrorBean(sVolumeName, "error.objectNotFound", "15"));
                    continue;
                }

                MethodCallStatus mcs = null;
                // The mirror branch comes before the generic StorageVolumeInterface branch and
                // ends with continue, so a mirror object never falls through to the plain delete.
                if (OVolume instanceof MirroredVolumeEnt1Interface) {
                    MirroredVolumeEnt1Interface mirrorVol =
                        (MirroredVolumeEnt1Interface) OVolume;

                    // check snapshot count
                    List snapshots = null;
                    try {
                        // A ConfigMgmtException while reading snapshots is only traced; snapshots
                        // then stays null, and the check below treats it like an empty list.
                        snapshots = mirrorVol.getAssociatedSnapShots();
                    } catch (ConfigMgmtException cme) {
                        Trace.error(this, METHOD_NAME, "ConfigMgmtException: " + cme.toString() + "\n");
                    }

                    // A mirror with any snapshot is refused, and the mirror service is never
                    // called for it.
                    if (null != snapshots && !snapshots.isEmpty()) {
                        errors.add(new ErrorBean(mirrorVol.getName(),
                            "cli.error.6920.localmirror.delete.mirrorWithSnapshots"));
                        continue;
                    }


                    List assocs = null;
                    try {
                        // As with snapshots, a failure here is traced and leaves assocs null,
                        // which the check below treats like no mappings.
                        assocs = mirrorVol.getInitiatorMappings();
                    } catch (ConfigMgmtException cme) {
                        Trace.error(this, METHOD_NAME, "ConfigMgmtException: " + cme.toString() + "\n");
                    }

                    // A mirror that is still mapped to any initiator is refused.
                    if (null != assocs && !assocs.isEmpty()) {
                        errors.add(new ErrorBean(mirrorVol.getName(), "cli.error.6920.localmirror.delete.mappedMirror"));
                        continue;
                    }

                    // The split-component test is the last guard before deletion.
                    if (CliUtilEWS.mirrorHasSplitComponent(mirrorVol)) {
                        errors.add(new ErrorBean(
                            mirrorVol.getName(),
                            "cli.error.6920.localmirror.delete.mirrorWithSplitComponents"
                        ));
                        continue;
                    }

                    // process the delete request
                    List mirrorToDel = new ArrayList();
                    // mms.delete takes a list of keys, so the single mirror key is wrapped in a
                    // one-element list.
                    mirrorToDel.add(mirrorVol.getKey());

                    try {
                        mcs = mms.delete(mirrorToDel);
                    } catch (ConfigMgmtException cme) {
                        // parseConfigMgmtException yields message strings. If there are any, they
                        // are joined with newlines into one ErrorBean for the mirror; for example,
                        // two messages a and b become a, newline, b. With none, the exception
                        // itself goes into the ErrorBean.
                        List mirDelErrors =
                            SEExceptionHelper.parseConfigMgmtException(
                                cme, null);

                        if (null != mirDelErrors && !mirDelErrors.isEmpty()) {

                            StringBuffer mirDelErrorStr = new StringBuffer();
                            mirDelErrorStr.append(
                                (String)mirDelErrors.get(0));

                            for (int i = 1; i < mirDelErrors.size(); ++i) {
                                mirDelErrorStr.append(
                                    '\n');
                                mirDelErrorStr.append(
                                    (String)mirDelErrors.get(i));
                            }

                            errors.add(new ErrorBean(
                                mirrorVol.getName(),
                                mirDelErrorStr.toString()));
                        } else {
                            errors.add(new ErrorBean(
                                mirrorVol.getName(),
                                cme));
                        }
                    }

                    // This continue ends the mirror path whether or not the delete threw, so
                    // nothing after it runs for a mirror.
                    continue;
                }

                // A mirror component is reported rather than deleted, so it cannot be removed on
                // its own through this command.
                if (OVolume instanceof MirrorComponentEnt1Interface) {
                    MirrorComponentEnt1Interface mirrorComponent =
                        (MirrorComponentEnt1Interface)OVolume;

                    String msg = "";

                    // A split component and an attached component get different error keys, but
                    // neither is deleted.
                    if (mirrorComponent.isSplit()) {
                        msg = "cli.error.6920.localmirror.delete.splitComponent";
                    } else {
                        msg = "cli.error.6920.localmirror.delete.mirrorComponent";
                    }
                    errors.add(new ErrorBean(
                          mirrorComponent.getName(), msg));
                    continue;
                }

                // Objects matching none of the three types are skipped without an error.
                if (OVolume instanceof StorageVolumeInterface) {

                    sVolume = (StorageVolumeInterface)OVolume;

                    try {
                        // The volume service deletes by key, and checkMCS then examines the
                        // returned status with the error list.
                        mcs = msvi.delete(sVolume.getKey());
                        CliUtilEWS.checkMCS(mcs, errors);
                    } catch (ConfigMgmtException ex) {
                        Trace.error(this, METHOD_NAME, "ConfigMgmtException: " + ex.toString() + "\n");
                        // A ConfigMgmtException from the delete is reported under the volume name
                        // with the VOLUME_DELETION_EXCEPTION key.
                        errors.add(new ErrorBean(sVolumeName, "VOLUME_DELETION_EXCEPTION"));
                        continue;
                    } catch (ItemNotFoundException ex) {
                        Trace.verbose(this, METHOD_NAME, "ItemNotFoundException: " + ex.toString() + "\n");
                        errors.add(new ErrorBean(sVolumeName, "error.objectNotFound", "15"));
                        continue;
                    }
                }
            }
        }

        Trace.methodEnd(this, METHOD_NAME);
        return errors;

    }

    /*
     * actionExpandCow
     */
    private void actionExpandCow(ArrayList errors, SOAPContext argContext,
        String volumeName, String sDomainName, int snapCount, int snapLevel)
        throws ConfigMgmtException, Exception {

        // Finds the volume in the domain and asks vaildateCowExpand how the requested count times
        // level compares with the reserve's current value. It extends the reserve unless that
        // check returned EXPAND_ERROR, so both EXPAND_EQUAL and EXPAND_GREATER lead to
        // extendSnapshotPool with the new count and level.
        final String METHOD_NAME = "actionExpandCow";

        Trace.methodBegin(this, METHOD_NAME);

        // Only the volume service is needed; the reserve is reached through the volume object.
        ManageStorageVolumesInterface msvi =
            CliUtilEWS.getManageVolumeServices(getConfigContext(argContext));
        StorageVolume sv = null;

        try {
            // The cast to the concrete StorageVolume is needed because vaildateCowExpand and
            // extendSnapshotPool are called on that type.
            sv = (StorageVolume) msvi.
                   getItemByName(volumeName, null, sDomainName);
        } catch (ItemNotFoundException infe) {
            errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
            Trace.methodEnd(this, METHOD_NAME);
            return;
        }

        // A lookup that returns null is reported under the volume name, unlike the exception case
        // above.
        if (null == sv) {
            errors.add(new ErrorBean(volumeName, "error.objectNotFound", "15"));
        } else {
            int cowExpandStatus = vaildateCowExpand(errors, sv,
                snapLevel,snapCount);

            // For example, a reserve now at write activity 2 with 4 snapshots gives 8. A request
            // of level 3 and count 3 gives 9, which is greater, so the pool is extended. A request
            // of 2 and 3 gives 6, which was already rejected with an error.
            if (EXPAND_ERROR != cowExpandStatus) {
                MethodCallStatus mcs = sv.extendSnapshotPool(snapCount,
                    snapLevel);
                Trace.verbose(this, METHOD_NAME, "Done: extendSnapshotPool");
                CliUtilEWS.checkMCS(mcs, errors);
            }
        }

        Trace.methodEnd(this, METHOD_NAME);
    }

    /*
     * actionConfigCow
     */
    private void actionConfigCow(ArrayList errors, SOAPContext argContext,
        String sVolName, int volType, String sDomainName, String snapPoolName,
        int snapCount, int snapLevel, int snapPolicy, String snapComponentName)
        throws ConfigMgmtException, UnauthorizedException {

        // Creates a snapshot reserve for one volume in a named pool. The volume is found first. A
        // mirror must name one of its components to host the reserve, and that component is set on
        // the mirror before the pool is looked up. A mirror component itself is refused, and the
        // pool lookup then decides whether createSnapshotPool is called on the plain volume or on
        // the mirror.
        final String METHOD_NAME = "actionConfigCow";

        Trace.methodBegin(this, METHOD_NAME);

        // One context is reused for the volume and pool services.
        ConfigContext cfgctx = getConfigContext(argContext);
        ManageStorageVolumesInterface msvi =
                 CliUtilEWS.getManageVolumeServices(cfgctx);

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

        StorageVolumeEnt1Interface storageVolume = null;
        MirroredVolumeEnt1Interface mirrorVolume = null;
        Object volume = null;

        try {
            volume = msvi.
                getItemByName(sVolName, null, sDomainName);
        } catch (ItemNotFoundException infe) {
            // As elsewhere in this class, an ItemNotFoundException from the lookup is reported
            // under the domain name, and the trace calls it a missing storage domain.
            errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, sDomainName + " :" + "Storage domain was not found");
            Trace.methodEnd(this, METHOD_NAME);
            return;
        }

        // A null volume returns at once, so no pool service is requested.
        if (null == volume) {
            errors.add(new ErrorBean(sVolName, "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, sVolName + " :" + "Volume was not found");
            Trace.methodEnd(this, METHOD_NAME);
            return;
        } else {
            Trace.verbose(this, METHOD_NAME, sVolName + " :" + "Volume was found");

            // Mirrors are tested first, so the mirror-specific rules apply before the generic
            // volume case.
            if (volume instanceof MirroredVolumeEnt1Interface) {
                mirrorVolume = (MirroredVolumeEnt1Interface)volume;
                Trace.verbose(this, METHOD_NAME, sVolName + " :" + "Volume is of type MirroredVolumeEnt1Interface");

                // This check uses the object actually found, not the volType from the command, so
                // a mirror reached through config_cow_volume is also refused when no component is
                // given.
                if (null == snapComponentName) {
                    errors.add(new ErrorBean(sVolName,
                        "cli.error.6920.localmirror.snapshotConfig.missingSnapshotComponentOption"));
                    Trace.verbose(this, METHOD_NAME, "Snapshot host mirror component option is missing");
                    Trace.methodEnd(this, METHOD_NAME);
                    return; // quit processing
                } else {
                    Trace.verbose(this, METHOD_NAME, snapComponentName + " :" + "Mirror component to host snapshot was found");

                    // Get the host component for the snapshot
                    MirrorComponentEnt1Interface snapComp =
                        getMirrorComponentByName(mirrorVolume, snapComponentName);

                    // The component is matched by exact name among the mirror's associated
                    // components. No match records the component-not-found key and stops.
                    if (null == snapComp) {
                        errors.add(new ErrorBean(snapComponentName, "cli.error.6920.localmirror.mirrorComponent.notFound"));
                        Trace.error(this, METHOD_NAME, snapComponentName + " :" + "Mirror component was not found");
                        Trace.methodEnd(this, METHOD_NAME);
                        return;
                    } else {
                        Trace.verbose(this, METHOD_NAME, snapComponentName + " :" + "Mirror component was found");
                        // The component was found to host the snapshot
                        mirrorVolume.setSnapshotComponent(snapComp.getKey());
                        Trace.verbose(this, METHOD_NAME, "Done: " + "setSnapshotComponent");
                    }
                }
            } else if (volume instanceof MirrorComponentEnt1Interface) {
                // The user contexted on a mirror component
                // to configure snapshot space
                errors.add(new ErrorBean(
                    sVolName, "cli.error.6920.localmirror.snapshotConfig.cannotConfigSnapshotForMirrorComponent"));
                Trace.error(this, METHOD_NAME, "Cannot configure cow space on a mirror component");
                Trace.methodEnd(this, METHOD_NAME);
                return;
            } else if (volume instanceof StorageVolumeInterface) {
                // The object is cast to StorageVolumeEnt1Interface, the type through which
                // createSnapshotPool is called below.
                storageVolume = (StorageVolumeEnt1Interface)volume;
                Trace.verbose(this, METHOD_NAME, sVolName + " :" + "Is of type StorageVolumeInterface");
            }

            ManageStoragePoolsInterface mspi =
                CliUtilEWS.getManagePoolServices(cfgctx);

            Trace.verbose(this, METHOD_NAME, "Initialize pool manager service");

            StoragePool snapshotPool = null;
            try {
                // The pool is found by name within the same domain as the volume. Its
                // ItemNotFoundException is also reported under the domain name.
                snapshotPool =
                (StoragePool)mspi.getItemByName(snapPoolName, sDomainName);
            } catch (ItemNotFoundException infe) {
                if (null == snapshotPool) {
                    errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
                    Trace.error(this, METHOD_NAME, sDomainName + " :" + "Storage domain was not found");
                    Trace.methodEnd(this, METHOD_NAME);
                    return;
                }
            }

            // A null pool is reported under the pool name, and no reserve is created.
            if (null == snapshotPool) {
                errors.add(new ErrorBean(snapPoolName, "error.objectNotFound", "15"));
                Trace.error(this, METHOD_NAME, snapPoolName + " :" + "Storage pool was not found");
            } else {
                Trace.verbose(this, METHOD_NAME, snapPoolName + " :" + "Storage pool was found");
                MethodCallStatus mcs = null;
                // At most one of storageVolume and mirrorVolume is set by the type checks above.
                // That one receives createSnapshotPool with the pool object, count, level and
                // policy.
                if (null != storageVolume) {
                    mcs = storageVolume.
                        createSnapshotPool(snapshotPool, snapCount,
                        snapLevel, snapPolicy);
                } else if (null != mirrorVolume) {
                    mcs = mirrorVolume.
                        createSnapshotPool(snapshotPool, snapCount,
                        snapLevel, snapPolicy);
                }
                Trace.verbose(this, METHOD_NAME, "Done: createSnapshotPool");
                CliUtilEWS.checkMCS(mcs, errors);
            }
        }
        Trace.methodEnd(this, METHOD_NAME);
    }


    /*
     * actionListVolume
     */


    private Vector actionListVolume(SOAPContext argContext, List volumeNames,
            String sPoolName, String sDomainName) throws ItemNotFoundException,
            ConfigMgmtException, Exception {

        // Builds the list output. When names are given, each is looked up singly and details are
        // shown; a pool without a domain uses DEFAULT. Without names, the pool and domain pick one
        // of four bulk queries, and all snapshot volumes from the snapshot service are appended.
        // Names not found become ErrorBean entries placed after every property bean.
        final String METHOD_NAME = "actionListVolume";

        Trace.methodBegin(this, METHOD_NAME);

        ManageStorageVolumesInterface msvi =
            CliUtilEWS.getManageVolumeServices(getConfigContext(argContext));

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

        // Two separate lists keep the found volumes and the not-found errors apart until the end,
        // which fixes their order in the output.
        List allVolumes = new Vector();
        List errors = new Vector();
        boolean showDetails = false;

        // showDetails is true only when names were given, so a bulk listing produces summary beans
        // only.
        if (volumeNames != null && !volumeNames.isEmpty()) {
            showDetails = true;
            int c = volumeNames.size();
            for (int i = 0; i < c; i++) {
               String volName = (String)(volumeNames.get(i));
               StorageVolumeInterface svi = null;

               // A given domain is passed with the pool, which may be null.
               if (sPoolName == null && sDomainName == null) {

                   // With neither pool nor domain given, the lookup uses the name alone.
                   svi = msvi.getItemByName(volName);

               } else if (sPoolName != null && sDomainName == null) {

                 svi = msvi.getItemByName(volName, sPoolName, "DEFAULT");

               } else if (sDomainName != null) {

                 // A domain without a pool passes a null pool name to the three-argument lookup,
                 // the same null pool argument the other actions in this class use.
                 svi = msvi.getItemByName(volName, sPoolName, sDomainName);

               }

               if (svi == null) {
                   // A missing name is noted and skipped, and the remaining names are still looked
                   // up.
                   errors.add(new ErrorBean(volName, "error.objectNotFound", "15"));
                   continue;
               } else {
                   allVolumes.add(svi);
               }
            }
        } else {
            try {
                    // The four conditions cover every mix of null and non-null pool and domain, so
                    // exactly one bulk query runs.
                    if (sPoolName == null && sDomainName == null) {

                        // With no filter at all, every volume of the system is returned.
                        allVolumes = msvi.getItemsBySystem();

                    } else if (sPoolName != null && sDomainName == null) {

                        // The DEFAULT domain is filled in here only for the pool query.
                        sDomainName = "DEFAULT";
                        allVolumes = msvi.getItemsByStoragePool(sPoolName, sDomainName);

                    } else if (sPoolName != null && sDomainName != null) {

                        if (Trace.isTraceEnabled(VolumesEWS.class)) {
                            Trace.verbose(VolumesEWS.class, "list",
                                  "-:-sPoolName: " + sPoolName
                                  + ", sDomainName: " + sDomainName);
                        }
                        allVolumes = msvi.getItemsByStoragePool(sPoolName, sDomainName);

                    } else if (sPoolName == null && sDomainName != null) {

                        // A domain alone lists every volume in that domain, across its pools.
                        allVolumes = msvi.getItemsByStorageDomain(sDomainName);
                    }
            } catch (ItemNotFoundException ex) {
                    Trace.error(this, METHOD_NAME, "ItemNotFoundException: " + ex.toString() + "\n");

                    // Any ItemNotFoundException from a bulk query is rethrown as a new one built
                    // from the pool and domain names, either of which may be null.
                    throw new ItemNotFoundException(sPoolName, sDomainName);
            } catch (ConfigMgmtException ex) {
                    Trace.error(this, METHOD_NAME, "ConfigMgmtException: " + ex.toString() + "\n");

                    // A ConfigMgmtException is rethrown under the error.objectNotFound key, with
                    // the original text and message joined.
                    throw new ConfigMgmtException("error.objectNotFound", ex.toString() + ex.getExceptionMsg());
            }

            // add snapshot volumes
            allVolumes.addAll(addSnapShotVolumes(argContext, allVolumes));
        }

        // Errors are appended after the beans, so the output lists every found volume first and
        // the not-found names last. For example, two names found and a third missing give two
        // beans followed by one ErrorBean.
        Vector result = createVolumePropsList(allVolumes, showDetails);

        result.addAll(errors);

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }

    /*
     * actionMapVolume
     */
    private List actionMapVolume(SOAPContext argContext, String sDomainName,
            String sPermission, List initiatorList, String lun,
            String volumeName) throws ItemNotFoundException,
            ConfigMgmtException, DSPMgmtException, Exception {

        // Finds the volume by name, checks its domain, builds the permission set, and then maps
        // the volume to each initiator in turn. Volume problems throw. Each initiator's problems
        // are added to the returned list, and the loop moves on. Timings are traced only when
        // tracing is on for this class.
        final String METHOD_NAME = "actionMapVolume";

        Trace.methodBegin(this, METHOD_NAME);

        ArrayList errors = new ArrayList();
        boolean addResult = false;
        StorageVolumeInterface svi = null;
        // The context is kept in a local because the initiator service is fetched from it later.
        ConfigContext cfgctx = getConfigContext(argContext);
        ManageStorageVolumesInterface msvi =
                CliUtilEWS.getManageVolumeServices(cfgctx);

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

        long start = 0;
        long end = 0;

        try {
            if (Trace.isTraceEnabled(VolumesEWS.class)) {
                start = System.currentTimeMillis();
            }
            // Any exception from this lookup is swallowed and traced, leaving svi null, so every
            // lookup failure becomes the ItemNotFoundException thrown just below.
            svi = msvi.getItemByName(volumeName);
            if (Trace.isTraceEnabled(VolumesEWS.class)) {
                end = System.currentTimeMillis();
                Trace.verbose(VolumesEWS.class, "map",
                        "getItemByName: -v- " + volumeName + " " +
                            (end - start));
            }
        } catch (Exception e) {
            if (Trace.isTraceEnabled(VolumesEWS.class)) {
                Trace.verbose(VolumesEWS.class, "map", "e " + e.toString());
            }
        }

        // Throwing here, instead of adding to the list, ends the command before any initiator is
        // touched.
        if (svi == null) {
            if (Trace.isTraceEnabled(VolumesEWS.class))
                Trace.verbose(VolumesEWS.class, "map", "volume/domain not found");

            throw new ItemNotFoundException(volumeName);
        }

        if (Trace.isTraceEnabled(VolumesEWS.class)) {
            start = System.currentTimeMillis();
        }


        // We have a valid volume, check for storage domain
        if (!svi.getStorageDomainName().equals(sDomainName)) {
            // The volume was found by name alone, so its domain is compared afterwards. A volume
            // in another domain is reported as not found in the requested one.
            throw new ItemNotFoundException(volumeName, sDomainName);
        }

        if (Trace.isTraceEnabled(VolumesEWS.class)) {
            end = System.currentTimeMillis();
            Trace.verbose(VolumesEWS.class, "map",
                    "getStorageDomainName: " + sDomainName + " " +
                        (end - start));
        }

        // Create a permission set
        Set permissionSet = new HashSet();
        // The set holds UnsignedInt16 values. The first value always goes in, and a second is
        // added only when the permission text is exactly readwrite, compared case-sensitively with
        // equals.
        permissionSet.add(new UnsignedInt16("5"));  // read permissions always on
        if (sPermission.equals("readwrite")) {
            permissionSet.add(new UnsignedInt16("6"));
        }

        // Get the initiators and do the mapping
        ManageInitiatorsInterface mii =
            CliUtilEWS.getManageInitiatorsServices(cfgctx);

        Trace.verbose(this, METHOD_NAME, "Done: getManageInitiatorsServices");

        // -1 is only a starting value; it is replaced whenever lun is non-null and is not used
        // otherwise.
        int lunToSend = -1;
        if (lun != null) {
                // Integer.parseInt turns the LUN text into the one number used for every initiator
                // in the list. Text it cannot parse throws NumberFormatException out of this
                // method.
                lunToSend = Integer.parseInt(lun);
        }

        String initiatorName = null;
        Iterator e = initiatorList.iterator();
        InitiatorInterface ii = null;

        // Each initiator is handled on its own, so a failure for one does not stop the mapping of
        // the rest.
        while (e.hasNext()){
            start = 0;
            end = 0;
            initiatorName = (String)e.next();
            try {

                if (Trace.isTraceEnabled(VolumesEWS.class)) {
                    start = System.currentTimeMillis();
                }
                ii = mii.getItemByName(initiatorName);
                if (Trace.isTraceEnabled(VolumesEWS.class)) {
                    end = System.currentTimeMillis();
                    Trace.verbose(VolumesEWS.class, "map",
                            "getItemByName -i-: " + initiatorName + " " +
                                (end - start));
                }
            } catch (ConfigMgmtException ex) {
                Trace.error(this, METHOD_NAME, ex.toString());
                // The error list here can receive plain message strings from getExceptionMsg as
                // well as ErrorBean objects.
                addResult = errors.add(ex.getExceptionMsg());
                continue;
             }

            // An unknown initiator name is recorded under that name, and its mapping is skipped.
            if (ii == null) {
                addResult = errors.add(new ErrorBean(initiatorName, "error.objectNotFound", "15"));
                continue;
            }
            MethodCallStatus mcs = null;
            long start3=0;
            long end3=0;
            try {
                if (lun == null) {
                    if (Trace.isTraceEnabled(VolumesEWS.class)) {
                        start3 = System.currentTimeMillis();
                    }
                    // Without -l, each initiator supplies the value from its getNextAvailableLUN,
                    // so different initiators may see the volume at different LUN numbers.
                    mcs = svi.createMapping(ii.getNextAvailableLUN(),
                            permissionSet, ii);
                    if (Trace.isTraceEnabled(VolumesEWS.class)) {
                        end3 = System.currentTimeMillis();
                        Trace.verbose(VolumesEWS.class, "map",
                                "createMapping: " + (end3 - start3));
                    }
                } else {
                    long start4=0;
                    long end4=0;
                    if (Trace.isTraceEnabled(VolumesEWS.class)) {
                        start4 = System.currentTimeMillis();
                    }
                    mcs = svi.createMapping(lunToSend, permissionSet, ii);
                    if (Trace.isTraceEnabled(VolumesEWS.class)) {
                        end4 = System.currentTimeMillis();
                        Trace.verbose(VolumesEWS.class, "map",
                                "createMapping: " + (end4 - start4));
                    }
                }
                // checkMCS examines each mapping's status on its own, so one command can add
                // several status errors.
                CliUtilEWS.checkMCS(mcs, errors);
            } catch (ConfigMgmtException ex) {
                Trace.error(this, METHOD_NAME, ex.toString() + "\n");
                // A failed mapping is reported under initiator-name/volume-name followed by a
                // space, with the volume.mapping key.
                addResult = errors.add(new ErrorBean(
                    ii.getName() + "/" + svi.getName() + " ",
                            "cli.error.6920.volume.mapping"));
                continue;
            }
        } // while, end of initiator list

        Trace.methodEnd(this, METHOD_NAME);
        return errors;
    }

    /*
     * actionModifyVolume
     */
    private void actionModifyVolume(List errors, SOAPContext argContext,
        String sPoolName, String sDomainName, String newDesc, String newName,
        String newSize, Integer newRollbackPriority, Integer newSnapshotPolicy,
        String volumeName)
        throws UnauthorizedException, DSPMgmtException, ConfigMgmtException {

        // Applies changes in a fixed order: rollback priority and snapshot policy first, then a
        // validated new name, then a validated new description, and finally a size extension,
        // ending with save. A failed name or description check returns at once and skips save, as
        // does a failed size check. A mirror can be extended only when it has no snapshots, no
        // split components and no VLV components.
        final String METHOD_NAME = "actionModifyVolume";

        Trace.methodBegin(this, METHOD_NAME);

        StorageVolumeEnt1Interface sv = null;

        // The volume is found through the volume service in the given domain. The pool name parsed
        // by the caller plays no part in the lookup.
        ManageStorageVolumesInterface msvi =
            CliUtilEWS.getManageVolumeServices(getConfigContext(argContext));

        try {
            // The lookup result is cast to StorageVolumeEnt1Interface to reach the setters and
            // extend.
            sv = (StorageVolumeEnt1Interface) msvi.
                   getItemByName(volumeName, null, sDomainName);

        } catch (ItemNotFoundException infe) {
            errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, sDomainName + " :" + "Storage domain not found");
            Trace.methodEnd(this, METHOD_NAME);
            return;
        }

        // A null volume ends the method before any setter runs.
        if (sv == null) {
            errors.add(new ErrorBean(volumeName, "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, volumeName + " :" + "Volume not found");
            Trace.methodEnd(this, METHOD_NAME);
            return;
        }

        Trace.verbose(this, METHOD_NAME, volumeName + " :" + "Volume found");

        // Priority and policy are set before the name is validated, so an invalid new name returns
        // after they were already applied to the object, but before save.
        if (null != newRollbackPriority) {
            sv.setRollbackPriority(newRollbackPriority.intValue());
            Trace.verbose(this, METHOD_NAME, newRollbackPriority.toString() + " :" + "Rollback priority value has been set");

        }

        if (null != newSnapshotPolicy) {
            sv.setSnapshotPolicy(newSnapshotPolicy.intValue());
            Trace.verbose(this, METHOD_NAME, newSnapshotPolicy.toString() + " :" + "Snapshot policy value has been set");
        }

        // The name is validated only when one was given, and its setter is called only after
        // validation passes.
        if (newName != null) {
            if (CliUtilEWS.validateName(errors, newName)) {
                Trace.error(this, METHOD_NAME, newName + " :" + "New name not valid");
                Trace.methodEnd(this, METHOD_NAME);
                return; // quit processing
            }
            sv.setName(newName);
            Trace.verbose(this, METHOD_NAME, newName + " :" + "New volume name has been set");
        }

        // The description follows the same pattern as the name, and a failure here also returns
        // without save.
        if (newDesc != null) {
            if (CliUtilEWS.validateDesc(errors, newDesc)) {
                Trace.error(this, METHOD_NAME, newDesc + " :" + "New description is not valid");
                Trace.methodEnd(this, METHOD_NAME);
                return; // quit processing
            }
            sv.setDescription(newDesc);
            Trace.verbose(this, METHOD_NAME, newDesc + " :" + "New volume description has been set");
        }

        // Without a size change, the else branch below saves directly.
        if (newSize != null) {
            // New volume size
            BigInteger size = SizeConvert.stringToBytes(newSize);
            // A true result from validateVolumeSize means the size is rejected. That branch does
            // nothing more, so neither extend nor save runs.
            if (CliUtilEWS.validateVolumeSize(errors, size, newSize)) {
                // quit processing
            } else {
                // The mirror checks apply only to mirror objects; a plain volume goes straight to
                // extend.
                if (sv instanceof MirroredVolumeEnt1Interface) {

                    // A mirror with snapshots cannot be extended
                    List snapshots = sv.getAssociatedSnapShots();

                    if (null != snapshots && !snapshots.isEmpty()) {
                        errors.add(new ErrorBean(sv.getName(), "cli.error.6920.localmirror.extend.mirrorWithSnapshots"));
                        Trace.methodEnd(this, METHOD_NAME);
                        return; // mirror has snapshots
                    }

                    // determine if mirror has split component(s)
                    if (CliUtilEWS.mirrorHasSplitComponent(
                        (MirroredVolumeEnt1Interface)sv)) {

                        errors.add(new ErrorBean(sv.getName(), "cli.error.6920.localmirror.extend.mirrorWithSplitComponents"));
                        Trace.methodEnd(this, METHOD_NAME);
                        return; // mirror has split components

                    }

                    // determine if the mirror has
                    // VLVs hanging off its components
                    if (CliUtilEWS.mirrorHasVLVComponent(
                        (MirroredVolumeEnt1Interface)sv)) {

                        errors.add(new ErrorBean(sv.getName(), "cli.error.6920.localmirror.extend.mirrorWithVLVComponents"));
                        Trace.methodEnd(this, METHOD_NAME);
                        return; // mirror has VLV component(s)
                    }
                }

                // Extends volume (modify)
                MethodCallStatus mcs = sv.extend(size);

                Trace.verbose(this, METHOD_NAME, "Done: extend");

                // The status of extend is checked into the error list, and save still runs
                // afterwards whatever checkMCS found.
                CliUtilEWS.checkMCS(mcs, errors);

                // execute the "save" at the end
                sv.save();
                Trace.verbose(this, METHOD_NAME, "-:- modify save reached");
            }
        } else {
            // execute the "save" at the end
            sv.save();
            Trace.verbose(this, METHOD_NAME, "-:- modify save reached");
        }

        Trace.methodEnd(this, METHOD_NAME);

    }

    /*
     * actionRollbackSnapshot
     */
    private void actionRollbackSnapshot(List errors, SOAPContext argContext,
                    String snapName, String sDomainName)
                    throws ConfigMgmtException, DSPMgmtException,
                    UnauthorizedException {

        // Looks the snapshot up through the snapshot service and gets its parent volume. A parent
        // whose redundancy type is 1 is refused with the localmirror rollback key; otherwise the
        // snapshot service rolls the parent back to the snapshot.
        final String METHOD_NAME = "actionRollbackSnapshot";

        Trace.methodBegin(this, METHOD_NAME);

        // The snapshot service, not the volume service, provides both the lookup and the rollback.
        ManageSnapShotServicesEnt1Interface snapMan =
            CliUtilEWS.getManageSnapshotServices(getConfigContext(argContext));

        Trace.verbose(this, METHOD_NAME, "Done: getManageSnapshotServices");

        // The storage domain is not used for the snapshot lookup
        SnapShotVolumeEnt1Interface snapshot = snapMan.getItemByName(snapName);

        // A missing snapshot is reported under its name, and nothing else is tried.
        if (snapshot == null) {
            errors.add(new ErrorBean(snapName, "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, snapName + " :" + "Snapshot volume was not found");
        } else {
            Trace.verbose(this, METHOD_NAME, snapName + " :" + "Snapshot volume was found");

            StorageVolumeEnt1Interface parent = snapshot.getParentVolume();

            if (null == parent) {
                // A missing parent is reported under the fixed label Parent Volume, without the
                // extra argument the other not-found errors carry.
                errors.add(new ErrorBean("Parent Volume", "error.objectNotFound"));
                Trace.error(this, METHOD_NAME, "The parent volume of the snapshot was not found");
            } else {
                Trace.verbose(this, METHOD_NAME, "The paranet volume of the snapshto was was found");

                // Only the value 1 is refused; every other redundancy type goes on to the
                // rollback.
                if (1
                        == parent.getRedundancyType()) {
                    errors.add(new ErrorBean(
                        snapName,
                        "cli.error.6920.localmirror.snapshotRollback"));
                    Trace.error(this, METHOD_NAME, "Cannot rollback to a local mirror");
                } else {

                    // rollbackSnapshot takes the concrete StorageVolume, so the snapshot object is
                    // cast to it.
                    MethodCallStatus mcs = snapMan.rollbackSnapshot((StorageVolume)snapshot);
                    Trace.verbose(this, METHOD_NAME, "Done: rollbackSnapshot");
                    CliUtilEWS.checkMCS(mcs, errors);
                }
            }
        }

        Trace.methodEnd(this, METHOD_NAME);
    }

    /**
     * Finds the snapshot volume in the domain and asks the snapshot service to abort its rollback
     * by key. Only lookup failures can appear in the returned list, because abortRollback reports
     * nothing back.
     */
    private List actionCancelRollback(SOAPContext argContext, String sVolName,
        String sDomainName)
        throws BadParameterException, ConfigMgmtException,
        ItemNotFoundException, DSPMgmtException, Exception {

        final String METHOD_NAME = "actionCancelRollback";

        Trace.methodBegin(this, METHOD_NAME);

        ArrayList errors = new ArrayList();

        ConfigContext cfgctx = getConfigContext(argContext);
        ManageStorageVolumesInterface msvi =
            CliUtilEWS.getManageVolumeServices(cfgctx);

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

        // The concrete StorageVolume type is used for the lookup result so that its key can be
        // passed to the snapshot service.
        StorageVolume snapVol = null;

        try {
            snapVol = (StorageVolume) msvi.
            getItemByName(sVolName, null, sDomainName);
        } catch (ItemNotFoundException infe) {
            errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
            Trace.verbose(this, METHOD_NAME, sDomainName + " :" + "Storage domain was not found");
            Trace.methodEnd(this, METHOD_NAME);
            return errors;
        }

        // A null result is reported under the volume name, and the snapshot service is not
        // fetched.
        if (snapVol == null) {
            errors.add(new ErrorBean(sVolName, "error.objectNotFound", "15"));
            Trace.verbose(this, METHOD_NAME, sVolName + " :" + "Volume was not found");
        } else {
            Trace.verbose(this, METHOD_NAME, sVolName + " :" + "Volume was found");

            ManageSnapShotServicesEnt1Interface snapMan =
                 CliUtilEWS.getManageSnapshotServices(cfgctx);

            Trace.verbose(this, METHOD_NAME, "Done: getManageSnapshotServices");

            // Any exception from the abort propagates out of this method instead of being added to
            // the list.
            snapMan.abortRollback(snapVol.getKey());
            // this method does not return a status
        }
        Trace.methodEnd(this, METHOD_NAME);
        return errors;
    }

    /*
     * actionSnapshot
     */
    private List actionSnapshot(SOAPContext argContext, String sVolName,
        String sDomainName, String sSnapName, String sDesc)
        throws BadParameterException, ConfigMgmtException,
            ItemNotFoundException, DSPMgmtException, Exception {

        // Takes a plain snapshot. The name and then the description are validated first. The base
        // volume is then found in the domain and refused if it is a mirror component or has a
        // reserve size of 0; otherwise it is passed with the snapshot name and description to
        // createSnapshot.
        final String METHOD_NAME = "actionSnapshot";

        Trace.methodBegin(this, METHOD_NAME);

        ArrayList errors = new ArrayList();

        // The empty branches stop the chain: a true result from either validator skips the else
        // block, and with it every lookup.
        if (CliUtilEWS.validateName(errors, sSnapName)) {
            // quit processing
        } else if (null != sDesc && CliUtilEWS.validateDesc(errors, sDesc)) {
            // quit processing
        } else {
            ConfigContext cfgctx = getConfigContext(argContext);
            ManageStorageVolumesInterface msvi =
                CliUtilEWS.getManageVolumeServices(cfgctx);

            Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

            StorageVolume baseVolume = null;

            // The base volume is found in the domain; the snapshot name is not looked up, because
            // it is about to be created.
            try {
                baseVolume = (StorageVolume) msvi.
                    getItemByName(sVolName, null, sDomainName);
            } catch (ItemNotFoundException infe) {
                errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
                Trace.error(this, METHOD_NAME, sDomainName + " :" + "Storage domain was not found");
                Trace.methodEnd(this, METHOD_NAME);
                return errors;
            }

            // A missing base volume is reported under its name.
            if (baseVolume == null) {
                errors.add(
                    new ErrorBean(sVolName,
                    "error.objectNotFound", "15"));
                Trace.error(this, METHOD_NAME, sVolName + " :" + "Volume was not found");
            } else {
                Trace.verbose(this, METHOD_NAME, sVolName + " :" + "Volume was found");

                // If the volume is a mirror component, do not allow snapshot
                if (baseVolume.isMirrorComponent()) {
                    errors.add(new ErrorBean(
                        sVolName, "cli.error.6920.snapshot.CannotSnapshotMirrorComponent"));
                    Trace.error(this, METHOD_NAME, "Cannot take a snapshot of a mirror component");
                } else {
                    // A reserve size of 0 is reported as a volume with no snapshot reserve, and
                    // the snapshot service is not called.
                    if (0 == baseVolume.getSnapshotPoolSize()) {

                        errors.add(new ErrorBean(
                            sVolName, "cli.error.6920.snapshot.NoSnapshotPool"));
                        Trace.error(this, METHOD_NAME, sVolName + " :" + "Volume has no snapshot reserve");
                    } else {
                        ManageSnapShotServicesEnt1Interface msss =
                            CliUtilEWS.getManageSnapshotServices(cfgctx);

                        Trace.verbose(this, METHOD_NAME, "Done: getManageSnapshotServices");

                        // call the services
                        MethodCallStatus mcs = msss.createSnapshot(baseVolume,
                            sSnapName, sDesc);

                        Trace.verbose(this, METHOD_NAME, "Done: createSnapshot");

                        CliUtilEWS.checkMCS(mcs, errors);
                    }
                }
            }
        }
        Trace.methodEnd(this, METHOD_NAME);
        return errors;
    }

    /*
     * actionSnapshotConfigCow
     */
    private void actionSnapshotConfigCow(ArrayList errors,
        SOAPContext argContext, String volumeName, int volType,
        String sDomainName, int snapCount, int snapLevel, int snapPolicy,
        String snapPoolName, String snapName, String snapDesc,
        String snapComponentName)
        throws BadParameterException, ConfigMgmtException,
        UnauthorizedException, DSPMgmtException {

        // Validates the snapshot name and description, finds the reserve pool and then the base
        // volume, and sets the host component when the volume is a mirror. It then asks the
        // snapshot service to create the snapshot with that pool and the count, level and policy
        // in one call. A mirror component as the base is refused.
        final String METHOD_NAME = "actionSnapshotConfigCow";

        Trace.methodBegin(this, METHOD_NAME);

        // The same validate-then-skip chain as actionSnapshot guards every lookup that follows.
        if (CliUtilEWS.validateName(errors, snapName)) {
            // quit processing
        } else if (null != snapDesc && CliUtilEWS.validateDesc(errors, snapDesc)) {
            // quit processing
        } else {
            ConfigContext cfgctx = getConfigContext(argContext);
            ManageStoragePoolsInterface mspi =
                CliUtilEWS.getManagePoolServices(cfgctx);

            Trace.verbose(this, METHOD_NAME, "Done: getManagePoolServices");

            StoragePool snapshotPool = null;

            try {
                // The pool is looked up before the volume, so a missing pool is reported even when
                // the volume name is also wrong.
                snapshotPool = (StoragePool)
                    mspi.getItemByName(snapPoolName, sDomainName);
            } catch (ItemNotFoundException infe) {
                errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
                Trace.error(this, METHOD_NAME, sDomainName + " :" + "Storage domain was not found");
                Trace.methodEnd(this, METHOD_NAME);
                return;
            }

            if (null == snapshotPool && null == snapshotPool) {
                errors.add(new ErrorBean(snapPoolName, "error.objectNotFound", "15"));
                Trace.error(this, METHOD_NAME, snapPoolName + " :" + "Storage pool was not found");

            } else {
                Trace.verbose(this, METHOD_NAME, snapPoolName + " :" + "Storage pool was found");

                StorageVolumeEnt1Interface storageVolume = null;
                MirroredVolumeEnt1Interface mirrorVolume = null;

                ManageStorageVolumesInterface msvi =
                    CliUtilEWS.getManageVolumeServices(cfgctx);

                Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

                Object volume;
                try {
                    volume = msvi.
                        getItemByName(volumeName, null, sDomainName);
                } catch (ItemNotFoundException infe) {
                    errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
                    Trace.error(this, METHOD_NAME, sDomainName + " :" + "Storage domain was not found");
                    Trace.methodEnd(this, METHOD_NAME);
                    return;
                }

                // A null volume is reported under its name, and no snapshot is created.
                if (null == volume) {
                    errors.add(new ErrorBean(volumeName, "error.objectNotFound", "15"));
                    Trace.error(this, METHOD_NAME, volumeName + " :" + "Volume was not found");

                } else {
                    Trace.verbose(this, METHOD_NAME, volumeName + " :" + "Volume was found");

                    // Mirrors are checked first, so a mirror's component rule is applied before
                    // the generic volume branch.
                    if (volume instanceof MirroredVolumeEnt1Interface) {
                        mirrorVolume = (MirroredVolumeEnt1Interface)volume;
                        Trace.verbose(this, METHOD_NAME, volumeName + " :" + "Is instance of MirroredVolumeEnt1Interface");

                        // As in actionConfigCow, the need for a component is decided by the object
                        // found, not by the command's volType.
                        if (null == snapComponentName) {
                            errors.add(new ErrorBean(volumeName,
                                "cli.error.6920.localmirror.snapshotConfig.missingSnapshotComponentOption"));
                            Trace.error(this, METHOD_NAME, "No snapshot host mirror component configured");
                            Trace.methodEnd(this, METHOD_NAME);
                            return; // quit processing
                        } else {
                            // Get the host component for the snapshot
                            MirrorComponentEnt1Interface snapComp =
                                getMirrorComponentByName(mirrorVolume,
                                    snapComponentName);

                            if (null == snapComp) {
                                errors.add(new ErrorBean(snapComponentName, "cli.error.6920.localmirror.mirrorComponent.notFound"));
                                Trace.error(this, METHOD_NAME, "The snapshot host mirror component was not found");
                                Trace.methodEnd(this, METHOD_NAME);
                                return;
                            } else {
                                Trace.verbose(this, METHOD_NAME, "The snapshot host mirror component was found");

                                // The component was found to host the
                                // snapshot
                                mirrorVolume.setSnapshotComponent(
                                    snapComp.getKey());

                                Trace.verbose(this, METHOD_NAME, "Done: setSnapshotComponent");
                            }
                        }
                    } else if (volume instanceof MirrorComponentEnt1Interface) {
                        // You cannot snapshot a mirror component !
                        errors.add(new ErrorBean(volumeName, "cli.error.6920.snapshot.CannotSnapshotMirrorComponent"));
                        Trace.error(this, METHOD_NAME, "Cannot snapshot a mirror component");
                        Trace.methodEnd(this, METHOD_NAME);
                        return;
                    } else if (volume instanceof StorageVolumeInterface) {
                        storageVolume = (StorageVolumeEnt1Interface)volume;
                        Trace.verbose(this, METHOD_NAME, volumeName + " :" + "Is instance of StorageVolumeInterface");
                    }

                    // The snapshot service is fetched only after the volume has passed every type
                    // check.
                    ManageSnapShotServicesEnt1Interface msss =
                        CliUtilEWS.getManageSnapshotServices(cfgctx);
                    Trace.verbose(this, METHOD_NAME, "Done: getManageSnapshotServices");
                    MethodCallStatus mcs = null;

                    if (null != storageVolume) {
                        // Both calls pass the same arguments; the mirror is cast to the concrete
                        // StorageVolume class for createSnapshot.
                        mcs = msss.createSnapshot(
                            (StorageVolume)storageVolume, snapshotPool,
                            snapName, snapDesc,
                            snapCount, snapLevel, snapPolicy);
                    } else if (null != mirrorVolume) {
                        mcs = msss.createSnapshot((StorageVolume)mirrorVolume,
                            snapshotPool,
                            snapName, snapDesc,
                            snapCount, snapLevel, snapPolicy);
                    }

                    Trace.verbose(this, METHOD_NAME, "Done: createSnapshot");

                    CliUtilEWS.checkMCS(mcs, errors);
                }
            }
        }
        Trace.methodEnd(this, METHOD_NAME);
    }


    /*
     * actionSnapshotExpandCow
     */
    private void actionSnapshotExpandCow(ArrayList errors,
        SOAPContext argContext, String volumeName, String sDomainName,
        int snapCount, int snapLevel, String snapName, String snapDesc)
        throws ConfigMgmtException, UnauthorizedException, DSPMgmtException {

        // Takes a snapshot after comparing the requested count times level with the reserve's
        // current value. An equal product takes the plain createSnapshot, and a greater one takes
        // the overload that also receives the new count and level. A smaller product, or no
        // reserve, leaves vaildateCowExpand's error, and no snapshot is taken.
        final String METHOD_NAME = "actionSnapshotExpandCow";

        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext cfgctx = getConfigContext(argContext);
        ManageStorageVolumesInterface msvi =
            CliUtilEWS.getManageVolumeServices(cfgctx);

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

        StorageVolume baseVolume = null;

        // The base volume is found in the domain; a lookup exception is reported under the domain
        // name, as elsewhere.
        try {
            baseVolume = (StorageVolume) msvi.
             getItemByName(volumeName, null, sDomainName);
        } catch (ItemNotFoundException infe) {
            errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, sDomainName + " :" + "Storage domain was not found");
            Trace.methodEnd(this, METHOD_NAME);
            return;
        }

        if (baseVolume == null) {
            errors.add(
                new ErrorBean(volumeName,
                "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, volumeName + " :" + "Volume was not found");
        } else {
            Trace.verbose(this, METHOD_NAME, volumeName + " :" + "Volume was found");

            // If the volume is a mirror component
            // do not allow snapshot
            if (baseVolume.isMirrorComponent()) {
                errors.add(new ErrorBean(volumeName, "cli.error.6920.snapshot.CannotSnapshotMirrorComponent"));
                Trace.error(this, METHOD_NAME, "Cannot snapshot a mirror component");
            } else {
                // The mirror-component refusal comes first, so vaildateCowExpand only ever sees
                // volumes that may be snapshotted.
                int cowExpandStatus = vaildateCowExpand(errors, baseVolume,
                    snapLevel, snapCount);

                if (EXPAND_ERROR != cowExpandStatus) {
                    ManageSnapShotServicesEnt1Interface msss =
                        CliUtilEWS.getManageSnapshotServices(cfgctx);

                    Trace.verbose(this, METHOD_NAME, "Done: getManageSnapshotServices");

                    MethodCallStatus mcs = null;
                    // For example, with a current level of 2 and 4 snapshots, the product is 8. A
                    // request of level 4 and count 2 also gives 8 and takes the plain call, while
                    // level 5 and count 2 gives 10 and passes count 2 and level 5 along.
                    if (EXPAND_EQUAL == cowExpandStatus) {
                        // call the services
                        mcs = msss.createSnapshot(baseVolume, snapName, snapDesc);
                    } else  if (EXPAND_GREATER == cowExpandStatus) {
                        // call the services
                        mcs = msss.createSnapshot(baseVolume, snapName, snapDesc,
                            snapCount, snapLevel);
                    }

                    Trace.verbose(this, METHOD_NAME, "Done: createSnapshot");
                    CliUtilEWS.checkMCS(mcs, errors);
                }
            }
        }
        Trace.methodEnd(this, METHOD_NAME);
    }

    /*
     * actionResnap
     */
    private List actionResnap(SOAPContext argContext, String sSnapVolName,
                    String sDomainName)
                    throws ConfigMgmtException, DSPMgmtException,
                    Exception {

        // Finds the snapshot volume in the domain and calls resetSnapshot on it, checking the
        // returned status into the error list.
        final String METHOD_NAME = "actionResnap";
        Trace.methodBegin(this, METHOD_NAME);

        ArrayList errors = new ArrayList();

        ManageStorageVolumesInterface msvi =
                        CliUtilEWS.getManageVolumeServices(
                                getConfigContext(argContext));

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");


        StorageVolume snapshotVolume = null;

        // The lookup goes through the volume service, since resetSnapshot is a method of the
        // concrete StorageVolume.
        try {
            snapshotVolume = (StorageVolume) msvi.
            getItemByName(sSnapVolName, null, sDomainName);
        } catch (ItemNotFoundException infe) {
            errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, sDomainName + " :" + "Storage domain was not found");
            Trace.methodEnd(this, METHOD_NAME);
            return errors;
        }
        if (snapshotVolume == null) {
            errors.add(
                new ErrorBean(sSnapVolName,
                "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, sSnapVolName + " :" + "Volume was not found");
        } else {
            Trace.verbose(this, METHOD_NAME, sSnapVolName + " :" + "Volume was found");

            // resetSnapshot is called only on a volume that was found; its status is the only
            // error source after the lookup.
            MethodCallStatus mcs = snapshotVolume.resetSnapshot();

            Trace.verbose(this, METHOD_NAME, "Done: resetSnapshot");

            CliUtilEWS.checkMCS(mcs, errors);
        }

        Trace.methodEnd(this, METHOD_NAME);
        return errors;
    }


    /*
     * actionRemoveSnapshotReserve
     */
    private List actionRemoveSnapshotReserve(SOAPContext argContext,
        String sSnapVolName, String sDomainName)
        throws ConfigMgmtException, DSPMgmtException, Exception {

        // Finds the volume in the domain and calls removeSnapshotPool on it. Lookup failures and
        // the returned status both end up in the error list.
        final String METHOD_NAME = "actionRemoveSnapshotReserve";

        Trace.methodBegin(this, METHOD_NAME);

        ArrayList errors = new ArrayList();

        ManageStorageVolumesInterface msvi =
            CliUtilEWS.getManageVolumeServices(getConfigContext(argContext));

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");


        StorageVolume snapshotVolume = null;

        // The same domain-scoped lookup as actionResnap; a lookup exception is reported under the
        // domain name.
        try {
            snapshotVolume = (StorageVolume) msvi.
            getItemByName(sSnapVolName, null, sDomainName);
        } catch (ItemNotFoundException infe) {
            errors.add(new ErrorBean(sDomainName, "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME,  sDomainName + " :" + "Storage domain was not found");
            Trace.methodEnd(this, METHOD_NAME);
            return errors;
        }

        if (snapshotVolume == null) {
            errors.add(
                new ErrorBean(sSnapVolName,
                "error.objectNotFound", "15"));
            Trace.error(this, METHOD_NAME, sSnapVolName + " :" + "Snapshot volume was not found");
        } else {
            Trace.verbose(this, METHOD_NAME, sSnapVolName + " :" + "Snapshot volume was found");

            // removeSnapshotPool is called on the volume found, and its status is checked like
            // every other operation here.
            MethodCallStatus mcs = snapshotVolume.removeSnapshotPool();

            Trace.verbose(this, METHOD_NAME, "Done: removeSnapshotPool");

            CliUtilEWS.checkMCS(mcs, errors);
        }

        Trace.methodEnd(this, METHOD_NAME);
        return  errors;
    }


    /*
     * actionUnmapVolume
     */
    private List actionUnmapVolume(SOAPContext argContext, String sDomainName,
        List initiatorList, String volumeName)
            throws ConfigMgmtException, DSPMgmtException, Exception {

        // For each initiator, reads its volume mappings, uses hasMap to find the one whose volume
        // has the given name, and removes that mapping from the volume side. An initiator that is
        // missing, or that has no mapping to a volume of that name, adds a not-found error, and
        // the loop goes on to the next one.
        final String METHOD_NAME = "actionUnmapVolume";

        Trace.methodBegin(this, METHOD_NAME);

        ArrayList errors = new ArrayList();
        boolean addResult = false;
        ConfigContext cfgctx = getConfigContext(argContext);
        CliUtilEWS.getManageVolumeServices(cfgctx);

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

        // A null initiator list skips all the work, and the empty error list is returned.
        if (initiatorList != null)  {
            // Get the initiators and do the unmapping
            ManageInitiatorsInterface mii =
                CliUtilEWS.getManageInitiatorsServices(cfgctx);

            Trace.verbose(this, METHOD_NAME, "Done: getManageInitiatorsServices");

            String initiatorName = null;
            Iterator e = initiatorList.iterator();
            InitiatorInterface ii = null;
            StorageVolumeInterface svi = null;
            long start = 0;
            long end = 0;
            // Timing values are reset for each initiator so that a trace line never reports the
            // previous one's time.
            while (e.hasNext()) {
                start = 0;
                end = 0;
                initiatorName = (String)e.next();
                try {
                    if (Trace.isTraceEnabled(VolumesEWS.class)) {
                      start = System.currentTimeMillis();
                    }
                    ii = mii.getItemByName(initiatorName);
                    if (Trace.isTraceEnabled(VolumesEWS.class)) {
                        end = System.currentTimeMillis();
                        Trace.verbose(VolumesEWS.class, "unmap", "getItemByName: -i-" + initiatorName + " " + (end - start));
                      }
                } catch (ConfigMgmtException ex) {
                    Trace.error(this, METHOD_NAME, ex.toString());
                    // As in actionMapVolume, this list can receive plain message strings from
                    // getExceptionMsg as well as ErrorBean objects.
                    addResult = errors.add(ex.getExceptionMsg());
                    continue;
                }

                if (ii == null) {
                    addResult =
                        errors.add(new ErrorBean(initiatorName,
                        "error.objectNotFound", "15"));
                    continue;
                }
                start = 0;
                end = 0;
                if (Trace.isTraceEnabled(VolumesEWS.class)) {
                        start = System.currentTimeMillis();
                      }
                // The initiator's own mappings are the search space. hasMap matches by volume name
                // only, so the domain takes no part in picking the volume.
                ArrayList al = ii.getVolumeMappings();
                if (Trace.isTraceEnabled(VolumesEWS.class)) {
                    end = System.currentTimeMillis();
                    Trace.verbose(VolumesEWS.class, "map", "getVolumeMappings: " + al + " " + (end - start));
                }

                svi = null;
                // svi is reset before the search so that a value left over from the previous
                // initiator is never reused.
                if ((svi = hasMap(al, volumeName)) == null) {
                    // When the initiator has no mapping to that volume, the error names the
                    // volume, not the initiator.
                    addResult = errors.add(new ErrorBean(volumeName, "error.objectNotFound", "15"));
                    continue;
                }

                try {
                    MethodCallStatus mcs = null;
                    long start5=0;
                    long end5=0;
                    if (Trace.isTraceEnabled(VolumesEWS.class)) {
                        start5 = System.currentTimeMillis();
                    }
                    // The mapping is removed from the volume side, by passing the initiator object
                    // to the volume found in the mapping.
                    mcs = svi.removeMapping(ii);
                    if (Trace.isTraceEnabled(VolumesEWS.class)) {
                        end5 = System.currentTimeMillis();
                        Trace.verbose(VolumesEWS.class, "map", "removeMapping: " + (end5 - start5));
                    }
                    CliUtilEWS.checkMCS(mcs, errors);
                } catch (ItemNotFoundException ex) {

                        // An ItemNotFoundException while removing is reported under the initiator
                        // name.
                        addResult = errors.add(new ErrorBean(initiatorName, "error.objectNotFound", "15"));

                } catch (ConfigMgmtException ex) {
                    Trace.error(this, METHOD_NAME, ex.toString() + "\n");
                    addResult = errors.add(ex.getExceptionMsg());
                }
            }
        }
        Trace.methodEnd(this, METHOD_NAME);
        return errors;
    }

    /***********************************************************************
     *                      Private methods                                *
     ***********************************************************************/

    /*
     * buildMirrorComponentBean
     */
    private LocalMirrorComponentProps buildMirrorComponentBean(
        MirrorComponentEnt1Interface mci)
            throws ConfigMgmtException, Exception {

        // Copies a mirror component's properties into a LocalMirrorComponentProps bean. The
        // resilver elapsed and remaining times are set to the fixed text 0, while the resilver
        // percentage is read from getResilverProgress.
        final String METHOD_NAME = "buildMirrorComponentBean";

        Trace.methodBegin(this, METHOD_NAME);

        LocalMirrorComponentProps lmcp = new LocalMirrorComponentProps();

        // Name, domain and description are copied as returned; the creation date is stored as its
        // toString text.
        lmcp.setName(mci.getName());
        lmcp.setDomain(mci.getStorageDomainName());
        lmcp.setDescription(mci.getDescription());
        lmcp.setCreationDate(mci.getCreationDate().toString());
        lmcp.setResilverTimeElapsed("0");
        lmcp.setResilverTimeRemaining("0");
        lmcp.setPool(mci.getStoragePoolName());
        lmcp.setResilverPct(
            mci.getResilverProgress());
        lmcp.setWWN(mci.getWwn());
        lmcp.setProfile(mci.getProfileName());
        lmcp.setSize(mci.getSize());

        lmcp.setState(mci.getState());
        lmcp.setCondition(mci.getConditionInfo());
        // Mappings are copied as the list returned, and the snapshot-component flag comes from
        // isSnapComponent.
        lmcp.setAssociations(mci.getInitiatorMappings());
        lmcp.setIsSnapComp(mci.isSnapComponent());

        Trace.methodEnd(this, METHOD_NAME);

        return lmcp;
    }

    /*
     * buildMirrorBean
     */
    private LocalMirrorProps buildMirrorBean(MirroredVolumeEnt1Interface mvi)
        throws ConfigMgmtException, Exception {

        // Copies a mirror's properties into a LocalMirrorProps bean with details always on. These
        // include its snapshot data, mappings, components, isolation policy and log pools.
        final String METHOD_NAME = "buildMirrorBean";

        Trace.methodBegin(this, METHOD_NAME);

        LocalMirrorProps lmp = new LocalMirrorProps();

        // Details are always shown for a mirror, because createVolumePropsList builds mirror beans
        // only in the detailed path.
        lmp.setShowDetails(true);
        lmp.setName(mvi.getName());
        lmp.setDomain(mvi.getStorageDomainName());
        lmp.setDescription(mvi.getDescription());
        lmp.setCreationDate(mvi.getCreationDate().toString());
        lmp.setResilverPriority(
            mvi.getResilverPriority());
        lmp.setSize(mvi.getSize());
        lmp.setState(mvi.getState());
        lmp.setCondition(mvi.getConditionInfo());
        lmp.setSnapPoolSize(mvi.getSnapshotPoolSize());
        lmp.setSnapPctFull(mvi.getSnapshotPoolPercentFull());

        // getting its (associated) snapshot list
        lmp.setSnaps(mvi.getAssociatedSnapShots());

        // The snapshot count comes from getNumAllocatedSnapshots, and the activity from
        // getSnapshotWriteActivity; these are the two factors vaildateCowExpand multiplies.
        lmp.setSnapCount(mvi.getNumAllocatedSnapshots());
        lmp.setSnapPolicy(mvi.getSnapshotPolicy());
        lmp.setSnapActivity(mvi.getSnapshotWriteActivity());

        // setting the snapshot reserve pool name
        StoragePoolInterface snapshotPool = mvi.getSnapshotReserveStoragePool();
        if (null == snapshotPool) {
            // A mirror without a reserve pool gets an empty pool name, so the bean never holds
            // null here.
            lmp.setSnapPool("");
        } else {
            lmp.setSnapPool(snapshotPool.getName());
        }

        // setting the component that hosts the
        // snapshot if there is one
        MirrorComponentEnt1Interface snapComp =
            mvi.getSnapshotComponent();
        // The host component name is set only when one exists; otherwise the bean keeps whatever
        // value it started with.
        if (null != snapComp) {
            lmp.setSnapshotCompName(snapComp.getName());
        }

        lmp.setAssociations(mvi.getInitiatorMappings());
        lmp.setComponents(mvi.getAssociatedComponents());
        lmp.setIsolationPolicy(mvi.getIsolationPolicy());
        lmp.setWWN(mvi.getWwn());

        // log pools
        lmp.setMirrorLogs(mvi.getLogPools());

        Trace.methodEnd(this, METHOD_NAME);

        return lmp;
    }

    /*
     * buildVolumeBean
     */
    private VolumePropsS1 buildVolumeBean(StorageVolumeInterface svi,
        boolean showDetails)
        throws ConfigMgmtException, Exception {

        // Fills a VolumePropsS1 bean from a volume. The name, domain and summary type are always
        // set. The pool, size, state, snapshot and mapping fields are read only when showDetails
        // is true, which saves those calls for bulk listings.
        final String METHOD_NAME = "buildVolumeBean";

        Trace.methodBegin(this, METHOD_NAME);

        VolumePropsS1 vp = new VolumePropsS1();
        // The cast to the concrete StorageVolume means only objects of that class can be listed
        // this way; any other class raises ClassCastException.
        StorageVolume sv = (StorageVolume)svi;

        vp.setShowDetails(showDetails);
        vp.setName(sv.getName());
        vp.setDomain(sv.getStorageDomainName());
        vp.setTypeSummary(sv.getSummaryTypeInfo());

        // The detail block mirrors buildMirrorBean's snapshot fields, plus the pool, profile, type
        // and rollback percentage.
        if (showDetails) {
            vp.setPool(sv.getStoragePoolName());
            vp.setWWN(sv.getWwn());
            vp.setDescription(sv.getDescription());
            vp.setCreationDate(sv.getCreationDate().toString());
            vp.setProfile(sv.getProfileName());
            vp.setSize(sv.getSize());
            vp.setState(sv.getState());
            vp.setCondition(sv.getConditionInfo());
            vp.setType(sv.getType());
            vp.setSnapPoolSize(sv.getSnapshotPoolSize());
            vp.setSnapPctFull(sv.getSnapshotPoolPercentFull());
            vp.setSnapCount(sv.getNumAllocatedSnapshots());
            vp.setSnapActivity(sv.getSnapshotWriteActivity());
            vp.setSnapPolicy(sv.getSnapshotPolicy());
            vp.setRollbackPercentage(sv.getRollbackPercentage());

            // Setting the snapshot reserve pool name
            StoragePoolInterface snapshotPool =
                sv.getSnapshotReserveStoragePool();
            // As for mirrors, a missing reserve pool becomes an empty pool name.
            if (null == snapshotPool) {
                vp.setSnapPool("");
            } else {
                vp.setSnapPool(snapshotPool.getName());
            }

            // Getting its (associated) snapshot list
            vp.setSnaps(sv.getAssociatedSnapShots());
            vp.setAssociations(sv.getInitiatorMappings());
        }

        Trace.methodEnd(this, METHOD_NAME);

        return vp;
    }

    /*
     * createVolumePropsList
     */

    private Vector createVolumePropsList(List volumeList, boolean showDetails)
        throws Exception {

        // Turns each volume object into a property bean. With details on, the most specific type
        // decides: mirror, then mirror component, then any other StorageVolumeInterface; objects
        // matching none of these are dropped. With details off, every object is cast to
        // StorageVolumeInterface and built as a summary volume bean.
        final String METHOD_NAME = "createVolumePropsList";

        Trace.methodBegin(this, METHOD_NAME);

        Vector propsList = new Vector();
        Iterator relevantVolumesIterator = volumeList.iterator();

        while (relevantVolumesIterator.hasNext()) {
            Object volume = relevantVolumesIterator.next();
            // The test is made per item, but showDetails is the same for the whole list.
            if (showDetails) {
                // If Mirror
                if (volume instanceof MirroredVolumeEnt1Interface) {
                    propsList.add(
                        buildMirrorBean((MirroredVolumeEnt1Interface) volume));
                } else if (volume instanceof MirrorComponentEnt1Interface) {
                    propsList.add(buildMirrorComponentBean(
                        (MirrorComponentEnt1Interface)volume));
                } else if (volume instanceof StorageVolumeInterface) {
                    propsList.add(buildVolumeBean(
                        (StorageVolumeInterface) volume, showDetails));
                }
            } else {
                // false is passed explicitly, and it matches showDetails in this branch.
                propsList.add(buildVolumeBean(
                        (StorageVolumeInterface) volume, false));
            }
        }

        Trace.methodEnd(this, METHOD_NAME);
        return propsList;
    }

    /*
     * hasMap
     */

    private StorageVolumeInterface hasMap(List al, String volumeName) {

        // Scans the initiator's mapping list and returns the volume of the first mapping whose
        // volume name equals volumeName exactly. An empty list, or no match, returns null. Each
        // mapping's getObject is cast to StorageVolumeInterface.
        final String METHOD_NAME = "hasMap";

        Trace.methodBegin(this, METHOD_NAME);
        StorageVolumeInterface svi = null;

        long start = 0;
        long end = 0;
        if (Trace.isTraceEnabled(VolumesEWS.class)) {
                start = System.currentTimeMillis();
              }
        // Mappings are checked in list order, so with two mappings to the same name, the first one
        // wins.
        for (int i = 0 ; i < al.size(); ++i) {
            final InitiatorVolumeMappingInterface ivm =
                (InitiatorVolumeMappingInterface) al.get(i);

            // The mapped object is read on every step, so svi always holds the last volume scanned
            // until a match returns it.
            svi = (StorageVolumeInterface)ivm.getObject();

            if (svi.getName().equals(volumeName)) {
                if (Trace.isTraceEnabled(VolumesEWS.class)) {
                    end = System.currentTimeMillis();
                    Trace.verbose(VolumesEWS.class, METHOD_NAME, "time: " + (end - start));
                }
                Trace.methodEnd(this, METHOD_NAME);
                return (svi);
            }
        }

        Trace.methodEnd(this, METHOD_NAME);
        // svi is reset to null so that the last volume scanned is not returned when no name
        // matched.
        return (svi = null);
    }

    /*
     * getMirrorComponentByName
     */
    private MirrorComponentEnt1Interface getMirrorComponentByName(
            MirroredVolumeEnt1Interface mirrorVolume, String compName)
            throws ConfigMgmtException {

        // Returns the first associated component of the mirror whose name equals compName, or
        // null. Null entries are skipped, and a non-matching entry is reset to null before the
        // next step, so after the loop the result is null unless the break fired on a match.
        final String METHOD_NAME = "getMirrorComponentByName";

        Trace.methodBegin(this, METHOD_NAME);

        final List allComps = mirrorVolume.getAssociatedComponents();
        MirrorComponentEnt1Interface snapComp = null;

        // A null or empty component list skips the loop and returns null.
        if (null != allComps && !allComps.isEmpty()) {
            for (int i = 0; i < allComps.size(); ++i) {
                snapComp = (MirrorComponentEnt1Interface)allComps.get(i);
                if (null != snapComp) {
                    if (snapComp.getName().equals(compName)) {
                        break;
                    } else {
                        snapComp = null;
                    }
                }
            }
        }
        Trace.methodEnd(this, METHOD_NAME);
        return snapComp;
    }

    /*
     * addSnapShotVolumes
     */

    private ArrayList addSnapShotVolumes(SOAPContext argContext,
        List allVolumes) throws ConfigMgmtException, Exception {

        // Returns a new list holding every item from the snapshot service's item list. The
        // snapshot list does not depend on allVolumes, so a listing filtered by pool or domain
        // still gets every snapshot the service returns.
        final String METHOD_NAME = "addSnapShotVolumes";

        Trace.methodBegin(this, METHOD_NAME);

        ArrayList al = new ArrayList();

        ManageSnapShotServicesEnt1Interface mgrSnaps =
            CliUtilEWS.getManageSnapshotServices(getConfigContext(argContext));

        // addAll copies the service's items into this method's own list, which the caller then
        // appends to its volumes.
        al.addAll(mgrSnaps.getItemList());

        Trace.methodEnd(this, METHOD_NAME);
        return al;
    }

    /*
     * findVolumes
     */
    private void findVolumes(ManageStorageVolumesInterface msvi,
                   List volumeNames, ArrayList[] allVolumes)
                    throws ItemNotFoundException, ConfigMgmtException {

        // Fills a two-slot array: slot 0 collects the volume objects found, and slot 1 the names
        // that were not found. With no names, it replaces slot 0 with every volume in the system
        // and leaves slot 1 as it was. Lookups use the name alone, with no pool or domain.
        final String METHOD_NAME = "findVolumes";

        Trace.methodBegin(this, METHOD_NAME);

        boolean addElement = false;

        if (Trace.isTraceEnabled(VolumesEWS.class)) {
               Trace.verbose(VolumesEWS.class, METHOD_NAME, "volumeNames " + volumeNames);
        }
        // Both a null list and an empty list lead to the system-wide branch.
        if (volumeNames != null && !volumeNames.isEmpty()) {
               StorageVolumeInterface svi = null;

               for (int i = 0; i < volumeNames.size(); i++) {
                   String name = (String)(volumeNames.get(i));
                   svi = null;
                   svi = msvi.getItemByName(name);

                   if (Trace.isTraceEnabled(VolumesEWS.class)) {
                       Trace.verbose(VolumesEWS.class, METHOD_NAME,
                                  "svi " + svi + " allVolumes[FOUND] " + allVolumes[0]);
                   }

                   if (svi != null) {
                       // Found objects are added in request order, so the output keeps the order
                       // of the names given.
                       addElement = allVolumes[0].add(svi);
                   }
                   else {
                       if (Trace.isTraceEnabled(VolumesEWS.class)) {
                           Trace.verbose(VolumesEWS.class, METHOD_NAME, "vol not found:  " + name);
                       }
                       // Slot 1 holds name strings, not ErrorBean objects; proposedList wraps them
                       // later.
                       addElement = allVolumes[1].add(name);
                   }
               }
        } else {
               // This replaces the list object in slot 0 instead of adding to it, so anything
               // placed there before is discarded.
               allVolumes[0] = msvi.getItemsBySystem();
               Trace.verbose(this, METHOD_NAME, "volumeNames list object is either null or empty. Get all volumes in the system");
        }

        Trace.methodEnd(this, METHOD_NAME);
    }

    /*
     * proposedList
     */

    private Vector proposedList(SOAPContext argContext, List volumeNames,
                    String sPoolName, String sDomainName)
                    throws ItemNotFoundException,
                    ConfigMgmtException, Exception {

        // Builds list output from findVolumes. The volumes found, plus every snapshot volume,
        // become beans, with details only when names were given. Each not-found name then becomes
        // an ErrorBean appended after them.
        final String METHOD_NAME = "proposedList";

        Trace.methodBegin(this, METHOD_NAME);

        ManageStorageVolumesInterface msvi = CliUtilEWS.getManageVolumeServices(
                                             getConfigContext(argContext));

        Trace.verbose(this, METHOD_NAME, "Done: getManageVolumeServices");

        // FOUND, NOT FOUND
        ArrayList[] allVolumes = new ArrayList[2];
        allVolumes[0] = new ArrayList();
        allVolumes[1] = new ArrayList();

        // findVolumes fills the array in place, so both slots must already hold lists before this
        // call.
        findVolumes(msvi, volumeNames, allVolumes);

        // add snapshot volumes
        allVolumes[0].addAll(addSnapShotVolumes(argContext, allVolumes[0]));


        if (Trace.isTraceEnabled(VolumesEWS.class)) {
            Trace.verbose(VolumesEWS.class, "list",
              "-:-found volumes " +  allVolumes[0]);
        }

        Vector result;

        // Details follow the same rule as actionListVolume: only when names were given.
        if (volumeNames != null && !volumeNames.isEmpty()) {
               result = createVolumePropsList(allVolumes[0], true);
        } else {
               result = createVolumePropsList(allVolumes[0], false);
        }


               /* NOT FOUND */
        if (allVolumes[1] != null && allVolumes[1].size() != 0) {
               // Each unresolved name becomes one ErrorBean appended after the beans; for example,
               // one missing name adds exactly one entry at the end.
               for (int i = 0; i < allVolumes[1].size(); i++) {
                  result.add(new ErrorBean((String)(allVolumes[1].get(i)), "error.objectNotFound", "15"));
               }
        }

        return result;
   }


    /*
     * vaildateCowExpand
     */

    private int vaildateCowExpand(List errors, StorageVolume volume,
        int newSnapLevel, int newSnapCount) throws ConfigMgmtException {

        // Compares the requested reserve size, level times count, with the current one, write
        // activity times allocated snapshots. No reserve (size 0), or a smaller request, adds an
        // error and returns EXPAND_ERROR. An equal product returns EXPAND_EQUAL, and a larger one
        // EXPAND_GREATER. Only the products are compared, so level 2 with count 6 and level 3 with
        // count 4 both give 12 and count as equal.
        final String METHOD_NAME = "vaildateCowExpand";

        Trace.methodBegin(this, METHOD_NAME);

        int result = 0;

        // The no-reserve case is tested first, so the products are computed only when a reserve
        // exists.
        if (0 == volume.getSnapshotPoolSize()) {
            errors.add(new ErrorBean(volume.getName(),
                "cli.error.6920.volume.snapExpand.noReserve"));

            result = EXPAND_ERROR;
            Trace.error(this, METHOD_NAME, "The volume does not have a snapshot reserve configured");
        } else {

           // The current value multiplies the write activity by the allocated snapshot count,
           // matching the level and count of the new request.
           final int currentNxM = volume.getSnapshotWriteActivity() *
                volume.getNumAllocatedSnapshots();
           final int newNxM = newSnapLevel * newSnapCount;

            // Equality is tested before greater-than, so an unchanged product is never treated as
            // growth.
            if (currentNxM == newNxM) {
                result = EXPAND_EQUAL;
                Trace.verbose(this, METHOD_NAME, "Cow expansion N x M value is equal to the existing value for the volume");
            } else if (newNxM > currentNxM) {
                result = EXPAND_GREATER;
                Trace.verbose(this, METHOD_NAME, "Cow expansion N x M value is greater then the existing value for the volume");
            } else {
                result = EXPAND_ERROR;
                // The shrink error carries a single space as its name, rather than the volume
                // name.
                errors.add(new ErrorBean(" ",
                   "cli.error.6920.volume.snapExpand.noExpand"));
                Trace.error(this, METHOD_NAME, "Cow expansion N x M value is less then the existing value for the volume");
            }
        }

        Trace.methodEnd(this, METHOD_NAME);
        return result;
    }
    /*
     * isMaxSize()
     */
    private boolean isMaxSize(String volumeSize) {

        // Tells whether the size text is the word MAX in any letter case, optionally surrounded by
        // whitespace. matches() requires the whole string to fit, so " Max " gives true, while
        // "MAX1" and "10MAX" give false. The pattern is compiled anew on each call.
        final String METHOD_NAME = "isMaxSize";
        Trace.methodBegin(this, METHOD_NAME);

        // setup the regex patterns
        // this pattern is for "MAX" with optional spaces around it
        final Pattern maxPattern =
            Pattern.compile("\\s*(?:MAX){1}\\s*", Pattern.CASE_INSENSITIVE);

        // capture the var
        final Matcher maxMatch = maxPattern.matcher(volumeSize);

        Trace.methodEnd(this, METHOD_NAME);
        // matches() is used rather than find(), so MAX inside a longer size string is not treated
        // as the maximum.
        return maxMatch.matches();

    }


    /***********************************************************************
     *                        Constants                                    *
     ***********************************************************************/

    private static final int VOLUME = 0;
    /**
     * VOLUME and MIRROR are the volType values given to processConfigCow and
     * processSnapshotConfigCow; only MIRROR makes those methods demand a host component name.
     */
    private static final int MIRROR = 1;

    /**
     * Return codes of vaildateCowExpand. Callers test EXPAND_ERROR to skip the operation, and
     * actionSnapshotExpandCow tells EXPAND_EQUAL from EXPAND_GREATER to choose its createSnapshot
     * call.
     */
    private static final int EXPAND_ERROR = 0;
    private static final int EXPAND_EQUAL = 1;
    private static final int EXPAND_GREATER = 2;

}
