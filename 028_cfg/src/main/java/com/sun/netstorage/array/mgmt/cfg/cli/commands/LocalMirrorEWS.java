/*
 * Carries out local mirror commands from the command-line server: create, add and modify requests
 * each pass the read-only menu check and are routed, by option list name, to a handler that reads
 * the parsed options into local values with defaults. Each handler either records a
 * missing-argument error or calls a matching action method. That action method looks up domains,
 * mirrors, volumes and pools through managers built on the caller's ConfigContext. Action methods
 * report user-level problems by adding ErrorBean entries to a list the handler owns and returning
 * early. They call the changing mirror-service operation only after every check passes. The
 * handler then turns that list into a CommandResult through processResults.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * No instance field is written: each call keeps its state in locals and in the errors list its
 * handler creates, and the only members shared between calls are the four int constants.
 */
public class LocalMirrorEWS extends CommandProcessorBase {

    /**
     * Creation types passed from doCreate through processCreate to actionCreateMirror: WITH_COW
     * makes the snapshot options mandatory and writes them into the create properties, while
     * NO_COW ignores them.
     */
    private static final int NO_COW = 0;
    private static final int WITH_COW = 1;

    /**
     * Action codes for validateVolumeGoodForMirror. MIRROR_ACTION is used only for the base volume
     * of a mirror built from an existing volume and selects the create.* messages. ADD_ACTION is
     * used for every component volume and selects the addComponent.* messages plus two extra
     * checks.
     */
    private static final int MIRROR_ACTION = 2;
    private static final int ADD_ACTION = 3;

    /**
     * Only the option list name "mirror_with_cow" selects WITH_COW; any other name, null included,
     * falls to NO_COW, since equals is called on the literal and not on the possibly null name.
     */
    protected CommandResult doCreate(Locale locale, ParsedCommandLine pcl,
        org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "doCreate";
        Trace.methodBegin(this, METHOD_NAME);

        // Called before any option is read or any manager is created, so whatever it does happens
        // ahead of all storage work for this request.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = null;

        String oln = pcl.getOptionListName();
        if ("mirror_with_cow".equals(oln)) {
            result = processCreate(locale, pcl, argContext, WITH_COW);
        } else {
            result = processCreate(locale, pcl, argContext, NO_COW);
        }


        return result;
    }

    /**
     * Unlike create and modify, the option list name is not consulted here; every add request goes
     * straight to processAddComponent.
     */
    protected CommandResult doAdd(Locale locale, ParsedCommandLine pcl,
        org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "doAdd";
        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = null;

        result = processAddComponent(locale, pcl, argContext);

        return result;
    }

    /**
     * Dispatches on the option list name to one of six handlers. A name that matches none of them
     * leaves result null, and null is what the caller gets back.
     */
    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl,
        org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = null;

        String oln = pcl.getOptionListName();
        if ("break".equals(oln)) {
            result = processBreak(locale, pcl, argContext);
        } else if ("split".equals(oln)) {
            result = processSplit(locale, pcl, argContext);
        } else if ("rejoin".equals(oln)) {
            result = processRejoin(locale, pcl, argContext);
        } else if ("mirror".equals(oln)) {
            result = processMirrorExistingVolume(locale, pcl, argContext);
        } else if ("modify_resilver".equals(oln)) {
            result = processModifyResilver(locale, pcl, argContext);
        } else if ("repair_mirror".equals(oln)) {
            result = processRepairLogs(locale, pcl, argContext);
        }


        return result;
    }

    /**
     * The resource value names the mirror component to split. The domain defaults to "DEFAULT" and
     * is replaced by -S/--sdomain; if that option appears more than once, the last occurrence
     * wins, because each match overwrites the variable.
     */
    private CommandResult processSplit(Locale locale, ParsedCommandLine pcl,
        org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processSplit";
        Trace.methodBegin(this, METHOD_NAME);

        String componentName = pcl.getResource().getFirstValue();
        String sDomainName = "DEFAULT";

        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-S".equals(name)
                || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        }

        List errors = new ArrayList();

        // A missing resource name becomes the generic application error, and no manager lookup is
        // attempted.
        if (null == componentName) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionSplitComponent(errors, argContext, componentName, sDomainName);
        }

        // processResults receives the errors list even when it is empty, so success and failure
        // share one path to the CommandResult.
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        return result;
    }

    /**
     * -R/--reverse is a presence flag whose values are never read; when set, actionRejoinComponent
     * calls the reverse rejoin operation instead of the plain one.
     */
    private CommandResult processRejoin(Locale locale, ParsedCommandLine pcl,
        org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processRejoin";
        Trace.methodBegin(this, METHOD_NAME);

        boolean reverse = false;

        String sDomainName = "DEFAULT";
        String componentName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-S".equals(name)
                || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            } else if ("-R".equals(name)
                || "--reverse".equals(name)) {
                reverse = true;
            }
        }

        List errors = new ArrayList();

        if (null == componentName) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionRejoinComponent(errors, argContext, componentName,
                sDomainName, reverse);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        return result;
    }

    /**
     * -f/--force is a presence flag like -R in processRejoin; when set, the component is broken
     * with forceBreakComponent rather than breakComponent.
     */
    private CommandResult processBreak(Locale locale, ParsedCommandLine pcl,
        org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processBreak";
        Trace.methodBegin(this, METHOD_NAME);

        boolean forced = false;

        String sDomainName = "DEFAULT";
        String componentName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-S".equals(name)
                || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            } else if ("-f".equals(name)
                || "--force".equals(name)) {
                forced = true;
            }
        }

        List errors = new ArrayList();

        if (null == componentName) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionBreakComponent(errors, argContext, componentName,
                sDomainName, forced);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        return result;
    }

    /**
     * Makes an existing volume, named by the resource value, the first side of a new mirror.
     * Resilver priority and isolation policy start from the converted "MEDIUM" and "REQUIRED"
     * settings, so leaving out -v or -i still passes concrete ints to the action.
     */
    private CommandResult processMirrorExistingVolume(Locale locale,
        ParsedCommandLine pcl, org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processMirrorExistingVolume";
        Trace.methodBegin(this, METHOD_NAME);

        String baseVolumeName = pcl.getResource().getFirstValue();

        String sDomainName = "DEFAULT";
        int resilverPriority =
            CliUtilEWS.cvtResilverPriority("MEDIUM");
        int isolationPolicy =
            CliUtilEWS.cvtIsolationPolicy("REQUIRED");
        String logsPoolName = null;
        String desc = null;
        List componentPoolNames = null;
        List componentVolumeNames = null;

        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-g".equals(name)
                || "--logs-pool".equals(name)) {
                logsPoolName = option.getFirstValue();
            } else if ("-v".equals(name)
                || "--resilver-priority".equals(name)) {
                resilverPriority =
                    CliUtilEWS.cvtResilverPriority(option.getFirstValue());
            } else if ("-S".equals(name)
                || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            } else if ("-d".equals(name)
                || "--description".equals(name)) {
                desc = option.getFirstValue();
            } else if ("-i".equals(name)
                || "--isolation".equals(name)) {
                isolationPolicy =
                    CliUtilEWS.cvtIsolationPolicy(option.getFirstValue());
            } else if ("-m".equals(name)
                || "--mirror-pool".equals(name)) {
                // getValues keeps every value given, not just the first. The list stays null when
                // the option is absent, and actionMirrorExisting counts a null list as zero
                // components.
                componentPoolNames = option.getValues();
            } else if ("-c".equals(name)
                || "--component-volume".equals(name)) {
                componentVolumeNames = option.getValues();
            }
        }

        // Bundle up the results.
        List errors = new ArrayList();

        // Only the base volume name is required at this point; the rules on how many components
        // may be named are enforced later in actionMirrorExisting.
        if (null == baseVolumeName) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionMirrorExisting(errors, argContext, baseVolumeName,
                componentVolumeNames, componentPoolNames, sDomainName, desc,
                logsPoolName, resilverPriority, isolationPolicy);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        return result;
    }

    /**
     * resilverPriority stays null unless -v/--resilver-priority is given. The Integer wrapper is
     * what lets the check below tell an absent option from a converted value.
     */
    private CommandResult processModifyResilver(Locale locale,
        ParsedCommandLine pcl, org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processModifyResilver";
        Trace.methodBegin(this, METHOD_NAME);

        String mirrorName = pcl.getResource().getFirstValue();

        String sDomainName = "DEFAULT";
        Integer resilverPriority = null;

        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-v".equals(name)
                || "--resilver-priority".equals(name)) {
                resilverPriority = new Integer(
                    CliUtilEWS.cvtResilverPriority(option.getFirstValue()));
            } else if ("-S".equals(name)
                || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        }

        // Bundle up the results.
        List errors = new ArrayList();

        // Both the mirror name and a priority are mandatory; without a priority there is nothing
        // to change, so the request ends with the generic error.
        if ((null == mirrorName) || (null == resilverPriority)) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionModifyResilver(errors, argContext, mirrorName, sDomainName,
                resilverPriority);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        return result;
    }

    /**
     * Unlike processCreate, the two policy values start as null rather than as defaults. Null is
     * passed on so that actionAddComponent can fall back to the mirror's current isolation policy
     * and resilver priority.
     */
    private CommandResult processAddComponent(Locale locale,
        ParsedCommandLine pcl, org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processAddComponent";
        Trace.methodBegin(this, METHOD_NAME);

        String mirrorName = pcl.getResource().getFirstValue();

        List componentVolumeNames = null;
        List componentPoolNames = null;
        String sDomainName = "DEFAULT";
        Integer resilverPriority = null;
        Integer isolationPolicy = null;

        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-S".equals(name)
                || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            } else if ("-c".equals(name)
                || "--component-volume".equals(name)) {
                componentVolumeNames = option.getValues();
            } else if ("-m".equals(name)
                || "--mirror-pool".equals(name)) {
                componentPoolNames = option.getValues();
            } else if ("-v".equals(name)
                || "--resilver-priority".equals(name)) {
                resilverPriority = new Integer(
                    CliUtilEWS.cvtResilverPriority(option.getFirstValue()));
            } else if ("-i".equals(name)
                || "--isolation".equals(name)) {
                isolationPolicy = new Integer(
                    CliUtilEWS.cvtIsolationPolicy(option.getFirstValue()));
            }
        }

        // Bundle up the results.
        List errors = new ArrayList();

        // Only the mirror name is checked here. An add with neither -c nor -m still reaches
        // actionAddComponent and is rejected there as a missing component.
        if (null == mirrorName) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionAddComponent(errors, argContext, mirrorName, sDomainName,
                componentVolumeNames, componentPoolNames, resilverPriority,
                isolationPolicy);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        return result;
    }

    /**
     * Builds a new mirror whose sides are carved from the pools named by -m, each of the size
     * given by -s. creationType is the NO_COW or WITH_COW value chosen in doCreate; with WITH_COW
     * the four snapshot options become mandatory as well.
     */
    private CommandResult processCreate(Locale locale, ParsedCommandLine pcl,
        org.apache.soap.rpc.SOAPContext argContext, int creationType)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processCreate";
        Trace.methodBegin(this, METHOD_NAME);

        String mirrorName = pcl.getResource().getFirstValue();

        String sDomainName = "DEFAULT";
        // Defaults come from the same converters used for user input, so an unset option and an
        // explicit "MEDIUM", "REQUIRED" or "DEFAULT" produce the same int.
        int resilverPriority =
            CliUtilEWS.cvtResilverPriority("MEDIUM");
        int isolationPolicy =
            CliUtilEWS.cvtIsolationPolicy("REQUIRED");
        int snapPolicy = CliUtilEWS.cvtSnapshotPolicy("DEFAULT");
        String logsPoolName = null;
        String desc = null;
        List componentPoolNames = null;
        String sizeString = null;
        String snapPoolName = null;
        String snapComponentName = null;
        Integer snapLevel = null;
        Integer snapCount = null;

        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-g".equals(name)
                || "--logs-pool".equals(name)) {
                logsPoolName = option.getFirstValue();
            } else if ("-v".equals(name)
                || "--resilver-priority".equals(name)) {
                resilverPriority =
                    CliUtilEWS.cvtResilverPriority(option.getFirstValue());
            } else if ("-S".equals(name)
                || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            } else if ("-d".equals(name)
                || "--description".equals(name)) {
                desc = option.getFirstValue();
            } else if ("-i".equals(name)
                || "--isolation".equals(name)) {
                isolationPolicy =
                    CliUtilEWS.cvtIsolationPolicy(option.getFirstValue());
            } else if ("-m".equals(name)
                || "--mirror-pool".equals(name)) {
                componentPoolNames = option.getValues();
            } else if ("-s".equals(name)
                || "--size".equals(name)) {
                sizeString = option.getFirstValue();
            } else if ("-C".equals(name)
                || "--snapshot-count".equals(name)) {
                // The count is parsed as a plain decimal after Convert.cleanUpAndUpcase. A
                // non-numeric value makes Integer.parseInt throw NumberFormatException, which this
                // method does not catch and which produces no error bean.
                snapCount = new Integer(
                    Integer.parseInt(Convert.cleanUpAndUpcase(
                                         option.getFirstValue())));
            } else if ("-L".equals(name)
                || "--snapshot-level".equals(name)) {
                snapLevel = new Integer(
                    CliUtilEWS.cvtSnapLevel(option.getFirstValue()));
            } else if ("-P".equals(name)
                || "--snapshot-pool".equals(name)) {
                snapPoolName = option.getFirstValue();
            } else if ("-f".equals(name)
                || "--favor".equals(name)) {
                // Here -f means --favor and sets the snapshot policy; the same letter means
                // --force in processBreak, because each handler reads only the option names of its
                // own command.
                snapPolicy =
                    CliUtilEWS.cvtSnapshotPolicy(option.getFirstValue());
            } else if ("-T".equals(name)
                || "--snapshot-component".equals(name)) {
                snapComponentName = option.getFirstValue();
            }
        }

        // Bundle up the results.
        List errors = new ArrayList();

        // Sanity checks to guard against a null pointer showing up in our
        // mirror creation method.  Otherwise we'd have to test for nulls
        // specifically throughout creation process.
        if ((null == sizeString)
            || (null == mirrorName)
            || ((null == componentPoolNames) || (componentPoolNames.isEmpty()))
            || ((WITH_COW == creationType) &&
                ((null == snapPoolName)
                || (null == snapCount)
                || (null == snapLevel)
                || (null == snapComponentName)))) {
            // Example: a WITH_COW create with -P, -C and -L but no -T fails here with the generic
            // error, while the same options under NO_COW pass this check and are never used.
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            // An absent snapshot count or level is passed as 0. Under WITH_COW both were required
            // above, so the 0 only reaches a NO_COW create, where actionCreateMirror never writes
            // them into the properties.
            actionCreateMirror(errors, argContext, componentPoolNames,
                mirrorName, sDomainName, sizeString, desc,
                resilverPriority, isolationPolicy,
                ((null == snapCount) ? 0 : snapCount.intValue()),
                ((null == snapLevel) ? 0 : snapLevel.intValue()),
                logsPoolName, snapPoolName, snapPolicy,
                snapComponentName, creationType);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        return result;
    }

    /**
     * Takes only the mirror name and an optional domain; the repair itself is a single
     * mirror-service call made with the mirror's key.
     */
    private CommandResult processRepairLogs(Locale locale,
        ParsedCommandLine pcl, org.apache.soap.rpc.SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "processRepairLogs";
        Trace.methodBegin(this, METHOD_NAME);

        String mirrorName = pcl.getResource().getFirstValue();

        String sDomainName = "DEFAULT";

        List options = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-S".equals(name)
                || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        }

        // Bundle up the results.
        List errors = new ArrayList();

        if (null == mirrorName) {
            errors.add(new ErrorBean("", "error.applicationError"));
        } else {
            actionRepairLogs(errors, argContext, mirrorName, sDomainName);
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        return result;
    }

    /**
     * Checks the inputs in a fixed order and returns at the first failure, each failure leaving
     * one error bean: size, name, description, domain, pool count, pools, logs pool, then snapshot
     * component and pool. Only after all of these pass are the Properties assembled and create
     * called on the mirror service.
     */
    private void actionCreateMirror(List errors,
        org.apache.soap.rpc.SOAPContext argContext, List sourcePoolNames,
        String mirrorName, String sDomainName, String sizeString,
        String mirrorDesc, int resilverPriority, int isolationPolicy,
        int snapCount, int snapLevel, String logsPoolName, String snapPoolName,
        int snapPolicy, String snapCompName, int creationType)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "actionCreateMirror";
        Trace.methodBegin(this, METHOD_NAME);

        // Convert size string to big integer
        // and do some basic error checking
        BigInteger size =
            SizeConvert.stringToBytes(Convert.cleanUpAndUpcase(sizeString));
        // sizeString is normalized by Convert.cleanUpAndUpcase before SizeConvert turns it into
        // bytes, and the validator gets both the converted value and the text as given. The
        // CliUtilEWS validators here take the errors list and are read as "true means stop": on
        // true this method returns without adding a bean of its own.
        if (CliUtilEWS.validateVolumeSize(errors, size, sizeString)) {
            return;
        }

        if (CliUtilEWS.validateName(errors, mirrorName)) {
            return;
        }

        // validate the description field
        if (null != mirrorDesc) {
            if (CliUtilEWS.validateDesc(errors, mirrorDesc)) {
                return;
            }
        }

        ConfigContext cfgctx = getConfigContext(argContext);

        ManageStorageDomainsInterface msdi =
            ManageStorageDomainsFactory.getManager();
        // init runs before getItemByName. Its second argument is null here, as in every other
        // manager init call in this class.
        msdi.init(cfgctx, null);
        StorageDomainInterface sdomain = null;
        try {
            sdomain = msdi.getItemByName(sDomainName);
        } catch (ConfigMgmtException cme) {
            // A lookup failure becomes an error bean built from the exception instead of
            // propagating, so the command still returns a result.
            errors.add(new ErrorBean(sDomainName, cme));
            return;
        }

        // be sure sdomainName existed
        if (null == sdomain) {
            errors.add(new ErrorBean(sDomainName,
                                     "error.objectNotFound"));
            return;
        }

        // Fetch the component pools.
        if (sourcePoolNames.size() > 4) {
            // The pool count is checked only after the domain lookup, so an unknown domain is
            // reported ahead of a bad count. Example: three names pass both bounds, while five
            // fail the upper bound and one fails the lower. An empty list never gets here, because
            // processCreate rejects it.
            errors.add(new ErrorBean("",
                                     "error.localmirror.create.toManyMirrorPools"));
            return;
        }
        if (sourcePoolNames.size() < 2) {
            errors.add(new ErrorBean("",
                                     "error.localmirror.create.tooFewComponents"));
            return;
        }


        // Ok so this is lame because we get a String and have to convert to a
        // Pool and then in turn the SM is going to call back and need either
        // Strings or Volumes to create the Vector it wants so we'll do those
        // transforms in the helper methods.
        Vector sources = new Vector();
        // sources starts empty, and getPoolsByName appends one pool per name in the given order.
        // Each pool is checked against size and against the first pool's profile; on false the
        // errors list already holds the reason.
        if (false == getPoolsByName(errors, sourcePoolNames, sDomainName,
                                    cfgctx, size, sources)) {
            return;
        }

        // If logs pool is specified get it
        ManageStoragePoolsInterface poolMan = CliUtilEWS.getManagePoolServices(
            cfgctx);
        StoragePoolInterface logsPool = null;
        // A logs pool is optional. When one is named, an ItemNotFoundException and a null return
        // are both reported as the same objectNotFound error for that name.
        if (null != logsPoolName) {
            try {
                logsPool =
                    poolMan.getItemByName(logsPoolName, sDomainName);
            } catch (ItemNotFoundException infe) {
                errors.add(new ErrorBean(logsPoolName,
                                         "error.objectNotFound"));
                return;
            }

            if (null == logsPool) {
                errors.add(new ErrorBean(logsPoolName,
                                         "error.objectNotFound"));
                return;
            }
        }

        // If snapshot on create get snapshot pool
        Integer snapCompIndex = null;
        StoragePoolInterface snapPool = null;
        // For a copy-on-write create, -T must name one of the -m pools, and its position becomes
        // the snapshot component slot. Example: pools [p1, p2, p3] with -T p2 match at i = 1,
        // giving snapCompIndex 2. A name missing from the list, even one that is an existing pool,
        // yields mirrorComponent.notFound. If a pool name is repeated, the first match wins.
        if (WITH_COW == creationType) {
            for (int i = 0; i < sourcePoolNames.size(); i++) {
                String poolName = (String)sourcePoolNames.get(i);
                if (poolName.equals(snapCompName)) {
                    // slot numbers are delivered one-based.
                    snapCompIndex = new Integer(i + 1);
                    break;
                }
            }
            if (null == snapCompIndex) {
                errors.add(new ErrorBean(snapCompName,
                                         "error.localmirror.mirrorComponent.notFound"));
                return;
            }

            // The snapshot pool is fetched only after the slot is resolved, and it has the same
            // two not-found cases as the logs pool.
            try {
                snapPool =
                    poolMan.getItemByName(
                        snapPoolName, sDomainName);
            } catch (ItemNotFoundException infe) {
                errors.add(new ErrorBean(snapPoolName,
                                         "error.objectNotFound"));
                return;
            }

            if (null == snapPool) {
                errors.add(new ErrorBean(snapPoolName,
                                         "error.objectNotFound"));
                return;
            }
        }

        // K now try to create the mirror
        Properties props = new Properties();
        // The keys are plain strings handed to the mirror service's create. In this method sources
        // holds only StoragePoolInterface objects, whereas actionMirrorExisting fills the same key
        // with the base volume, then volumes, then pools.
        props.put("name", mirrorName);
        if (null != mirrorDesc) {
            props.put("description", mirrorDesc);
        }

        // pick the storage domain
        props.put("domain", sdomain);
        props.put("sources", sources);
        props.put("size", size);
        props.put("isolationPolicy",
                  new Integer(isolationPolicy));
        props.put("resilverPriority",
                  new Integer(resilverPriority));
        // snamNum is set to 0 on every path so that the key is always present; the WITH_COW block
        // below overwrites it with the snapshot count.
        props.put("snamNum",
                  new Integer(0));

        // Set logs pool if one was specified
        if (null != logsPool) {
            // logPools is passed as a Vector, although this method never puts more than one pool
            // in it.
            Vector logsPoolVector = new Vector();
            logsPoolVector.add(logsPool);
            props.put("logPools", logsPoolVector);
        }

        // if doing a copy on create mirror set the snapshot properties
        if (WITH_COW == creationType) {
            // snapComponent carries the one-based slot found above, not a pool name, and
            // snapChange carries the converted snapshot level.
            props.put("snapComponent", snapCompIndex);
            props.put("snapPool", snapPool);
            props.put("snapChange",
                      new Integer(snapLevel));
            props.put("snamNum",
                      new Integer(snapCount));
            props.put("snapPolicy",
                      new Integer(snapPolicy));
        }

        ManageMirrorServicesEnt1Interface mms =
            CliUtilEWS.getManageMirrorServices(cfgctx);
        // create is reached only after every check has passed. A ConfigMgmtException it throws
        // propagates instead of becoming an error bean.
        mms.create(props);
    }

    /**
     * Looks the component up by name within the domain and breaks it by key. A null lookup result
     * is reported as objectNotFound before any break is attempted.
     */
    private void actionBreakComponent(List errors,
        org.apache.soap.rpc.SOAPContext argContext, String componentName,
        String sDomainName, boolean forced)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "actionBreakComponent";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext cfgctx = getConfigContext(argContext);

        ManageMirrorServicesEnt1Interface mms =
            CliUtilEWS.getManageMirrorServices(cfgctx);

        MirrorComponentEnt1Interface comp =
            (MirrorComponentEnt1Interface)
            mms.getMirrorComponentByName(componentName, sDomainName);

        if (comp == null) {
            errors.add(new ErrorBean(componentName, "error.objectNotFound"));
            return;
        }

        // Neither break call's return value is read; failures from them can only come back as the
        // exceptions this method declares.
        if (forced) {
            mms.forceBreakComponent(comp.getKey());
        } else {
            mms.breakComponent(comp.getKey());
        }
    }

    /**
     * Follows the same lookup pattern as actionBreakComponent and ends in splitComponent on the
     * component's key.
     */
    private void actionSplitComponent(List errors,
        org.apache.soap.rpc.SOAPContext argContext, String componentName,
        String sDomainName)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "actionSplitComponent";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext cfgctx = getConfigContext(argContext);

        ManageMirrorServicesEnt1Interface mms =
            CliUtilEWS.getManageMirrorServices(cfgctx);

        MirrorComponentEnt1Interface comp =
            (MirrorComponentEnt1Interface)
            mms.getMirrorComponentByName(componentName, sDomainName);

        if (comp == null) {
            errors.add(new ErrorBean(componentName, "error.objectNotFound"));
            return;
        }

        mms.splitComponent(comp.getKey());
    }

    /**
     * Adds new sides to an existing mirror, taken from existing volumes (-c), from pool space
     * (-m), or from both. The checks run in this order: the mirror exists, it has a free slot, at
     * least one component is requested, and the requested count fits the free slots. Only then are
     * volumes and pools resolved against the mirror's size.
     */
    private void actionAddComponent(List errors,
        org.apache.soap.rpc.SOAPContext argContext, String mirrorName,
        String sDomainName, List componentVolumeNames, List componentPoolNames,
        Integer resilverPriority, Integer isolationPolicy)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "actionAddComponent";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext cfgctx = getConfigContext(argContext);

        ManageMirrorServicesEnt1Interface mms =
            CliUtilEWS.getManageMirrorServices(cfgctx);

        // fetch the mirror we are trying to add to
        MirroredVolumeEnt1Interface mv =
            (MirroredVolumeEnt1Interface)
            mms.getMirroredVolumeByName(mirrorName, sDomainName);
        if (null == mv) {
            errors.add(new ErrorBean(mirrorName, "error.objectNotFound"));
            return;
        }

        // check to see if we have any open slots in the mirror
        // ok so this is pretty ghetto but the array really hosts
        // 4 sided mirrors so lets ask back how many the
        // mirror thinks it has and check against 4
        // If its full return an error
        int openMirrorSlots = 4 - mv.getNumberOfComponents();
        // Example: a mirror reporting 3 components leaves 4 - 3 = 1 open slot. One reporting 4
        // leaves 0 and fails here before the requested names are even counted.
        if (openMirrorSlots < 1) {
            errors.add(new ErrorBean(mirrorName,
                                     "error.localmirror.addComponent.fullMirror"));
            return;
        }

        // Count the requested component volumes and pools.
        int volCount = 0;
        int poolCount = 0;
        // A null list means the option was absent and counts as zero.
        if (null != componentVolumeNames) {
            volCount = componentVolumeNames.size();
        }
        if (null != componentPoolNames) {
            poolCount = componentPoolNames.size();
        }

        if ((volCount + poolCount) == 0) {
            errors.add(new ErrorBean("",
                                     "error.localmirror.addComponent.missingComponent"));
            return;
        }
        // check if numbers work
        if ((volCount + poolCount) > openMirrorSlots) {
            // Example: with 2 open slots, one volume plus two pools gives 3 > 2, and the whole
            // request is refused, with nothing added.
            errors.add(new ErrorBean("",
                                     "error.localmirror.toManyNewComponents"));
            return;
        }

        // K fetch yet more elements
        BigInteger size = mv.getSize();
        // Every new side is measured against the mirror's size. A volume must be at least this
        // large, and a pool must have at least this much unallocated capacity.
        Vector sources = new Vector();

        // Ok so this is lame because we get a String and have to convert to a
        // Pool and then in turn the SM is going to call back and need either
        // Strings or Volumes to create the Vector it wants so we'll do those
        // transforms in the helper methods.
        if (volCount > 0) {
            // Volumes are resolved before pools, so sources holds every -c volume in order,
            // followed by every -m pool. A failure in either helper stops the add, with the reason
            // already in errors.
            if (false == getVolumesByName(errors, componentVolumeNames,
                                          sDomainName, cfgctx, size, sources)) {
                return;
            }
        }

        if (poolCount > 0) {
            if (false == getPoolsByName(errors, componentPoolNames,
                                        sDomainName, cfgctx, size, sources)) {
                return;
            }
        }

        // K now try to modify the mirror
        // if the user did not provide policies then use mirror defaults
        if (null == isolationPolicy) {
            // Policies not given on the command line are taken from the mirror itself, so leaving
            // out -i or -v keeps the mirror's current settings rather than the create-time
            // defaults.
            isolationPolicy = new Integer(mv.getIsolationPolicy());
        }

        if (null == resilverPriority) {
            resilverPriority = new Integer(mv.getResilverPriority());
        }

        Properties props = new Properties();
        props.put("sources", sources);
        props.put("isolationPolicy", isolationPolicy);
        props.put("resilverPriority", resilverPriority);
        // snamNum is always 0 on an add, because no snapshot options are read for this command.
        props.put("snamNum", new Integer(0));
        // The service is given the mirror's key, not its name.
        mms.addComponent(mv.getKey(), props);
    }

    /**
     * Rejoins a split component to its mirror, normally or in reverse. A component with any
     * initiator mapping is refused, and a null mapping list is treated the same as an empty one.
     */
    private void actionRejoinComponent(List errors,
        org.apache.soap.rpc.SOAPContext argContext, String componentName,
        String sDomainName, boolean reverse)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "actionRejoinComponent";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext cfgctx = getConfigContext(argContext);

        ManageMirrorServicesEnt1Interface mms =
            CliUtilEWS.getManageMirrorServices(cfgctx);

        MirrorComponentEnt1Interface comp =
            (MirrorComponentEnt1Interface)
            mms.getMirrorComponentByName(componentName, sDomainName);

        if (comp == null) {
            errors.add(new ErrorBean(componentName, "error.objectNotFound"));
            return;
        }

        // can't rejoin mapped volumes
        ArrayList mappings = comp.getInitiatorMappings();
        if (null != mappings) {
            if (false == mappings.isEmpty()) {
                errors.add(new ErrorBean(componentName,
                                         "error.localmirror.rejoin.mappedComponent"));
                return;
            }
        }

        // Both rejoin variants return a MethodCallStatus, whereas the other actions in this class
        // read no return value from the service. Here the status is passed to CliUtilEWS.checkMCS
        // together with the errors list.
        MethodCallStatus mcs = null;
        if (reverse) {
            mcs = mms.reverseRejoinComponent(comp.getKey());
        } else {
            mcs = mms.rejoinComponent(comp.getKey());
        }
        CliUtilEWS.checkMCS(mcs, errors);
    }

    /**
     * Builds a mirror whose first side is an existing volume. Order: description, domain, base
     * volume lookup and validation, component counts, component volumes, component pools, logs
     * pool, then create. Unlike actionCreateMirror, no name or size key is set, and the size used
     * for the component checks comes from the base volume.
     */
    private void actionMirrorExisting(List errors,
        org.apache.soap.rpc.SOAPContext argContext, String baseVolumeName,
        List componentVolumeNames, List componentPoolNames, String sDomainName,
        String mirrorDesc, String logsPoolName, int resilverPriority,
        int isolationPolicy)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "actionMirrorExisting";
        Trace.methodBegin(this, METHOD_NAME);

        // Validate length of description
        if (null != mirrorDesc) {
            // The description goes through two separate validators, each with its own message. A
            // true result from the length check returns before the characters are examined.
            if (CliUtilEWS.validateDescLength(mirrorDesc)) {
                errors.add(new ErrorBean(mirrorDesc,
                                         "error.desc.tooLong"));
                return;
            }

            if (CliUtilEWS.validateDescChars(mirrorDesc)) {
                errors.add(new ErrorBean(mirrorDesc,
                                         "error.desc.illegalChar"));
                return;
            }

        }

        // pick the ConfigContext
        ConfigContext cfgctx = getConfigContext(argContext);

        // the names has be valid:
        ManageStorageDomainsInterface msdi =
            ManageStorageDomainsFactory.getManager();
        // A missing domain manager is a hard failure: it is thrown rather than recorded as an
        // error bean.
        if (msdi == null) {
            Trace.verbose(this, METHOD_NAME,
                          "ManageStorageDomainsInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noSdomainMgr", "");
        }
        msdi.init(cfgctx, null);
        // Unlike the domain lookup in actionCreateMirror, a ConfigMgmtException here is not caught
        // and reaches the caller.
        StorageDomainInterface sdomain = msdi.getItemByName(sDomainName);

        if (null == sdomain) {
            errors.add(new ErrorBean(sDomainName,
                                     "error.objectNotFound"));
            return;
        }

        // Pull the baseVolume from "storage volume management
        // so that we can tell the mirror manager which will initialize for us
        ManageStorageVolumes msv =
            (ManageStorageVolumes) ManageStorageVolumesFactory.getManager();
        if (msv == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumes is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }
        msv.init(cfgctx, null);
        Trace.verbose(this, METHOD_NAME, "msv.init() done");

        // fetch the source volume from the user
        // then pull it up into the setup
        // note we get a Sources now instead of a string.
        StorageVolumeInterface sourceVolume = null;
        // The two exception types are reported differently. A ConfigMgmtException becomes a bean
        // built from the exception with an empty name, while an ItemNotFoundException becomes
        // objectNotFound for the volume name.
        try {
            sourceVolume =
                msv.getItemByName(baseVolumeName, null, sDomainName);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD_NAME,
                        "ConfigMgmtException: " + cme.toString() + "\n");
            errors.add(new ErrorBean("", cme));
            return;
        } catch (ItemNotFoundException ex) {
            Trace.error(this, METHOD_NAME,
                        "ItemNotFoundException: " + ex.toString() + "\n");
            errors.add(new ErrorBean(baseVolumeName,
                                     "error.objectNotFound"));
            return;
        }

        // if we did not get it ...
        if (null == sourceVolume) {
            errors.add(new ErrorBean(baseVolumeName,
                                     "error.objectNotFound"));
            return;
        }

        // at this point we think we may have a valid volume but lets try to
        // validate some things about it
        if (validateVolumeGoodForMirror(errors, sourceVolume, MIRROR_ACTION)) {
            // The base volume is checked with MIRROR_ACTION, so it gets the create.* messages and
            // skips the mapped-state and snapshot-reserve checks that component volumes go
            // through.
            return;
        }

        // capture size
        BigInteger size = sourceVolume.getSize();

        // Start the sources array list
        Vector sources = new Vector();
        // The base volume is the first entry in sources; components follow in the order they are
        // resolved.
        sources.add(sourceVolume);

        // See how many sources are supposed to be in the mirror
        int volCount = 0;
        int poolCount = 0;
        if (null != componentVolumeNames) {
            volCount = componentVolumeNames.size();
        }
        if (null != componentPoolNames) {
            poolCount = componentPoolNames.size();
        }

        // the base volume already takes one of the four mirror slots
        if ((volCount + poolCount) > 3) {
            // Example: two volumes and two pools make 4 components, which together with the base
            // would be five sides, so the request is refused; one volume and two pools make
            // exactly four sides and pass.
            errors.add(new ErrorBean("",
                                     "error.localmirror.toManyNewComponents"));
            return;
        }

        // check for the "at least one component" rule
        if ((volCount + poolCount) == 0) {
            errors.add(new ErrorBean("",
                                     "error.localmirror.addComponent.missingComponent"));
            return;
        }

        // Component volumes and pools are checked against the base volume's size, with the same
        // helpers and the same volumes-before-pools order as actionAddComponent.
        if (volCount > 0) {
            if (false == getVolumesByName(errors, componentVolumeNames,
                                          sDomainName, cfgctx, size, sources)) {
                return;
            }
        }

        if (poolCount > 0) {
            if (false == getPoolsByName(errors, componentPoolNames,
                                        sDomainName, cfgctx, size, sources)) {
                return;
            }
        }


        // deal with the log pool
        ManageStoragePoolsInterface poolMan =
            CliUtilEWS.getManagePoolServices(cfgctx);
        // If logs pool is specified get it
        StoragePoolInterface logsPool = null;
        // Handles the optional logs pool the same way as actionCreateMirror, with a null return
        // treated like an ItemNotFoundException.
        if (null != logsPoolName) {
            try {
                logsPool =
                    poolMan.getItemByName(logsPoolName, sDomainName);
            } catch (ItemNotFoundException infe) {
                errors.add(new ErrorBean(logsPoolName,
                                         "error.objectNotFound"));
                return;
            }

            if (null == logsPool) {
                errors.add(new ErrorBean(logsPoolName,
                                         "error.objectNotFound"));
                return;
            }
        }

        // K we survived all that
        // now try to create the mirror
        Properties props = new Properties();
        // No "name" key is set here, in contrast to actionCreateMirror. Only description, domain,
        // sources, the two policies, snamNum and the optional logPools are passed.
        if (null != mirrorDesc) {
            props.put("description", mirrorDesc);
        }

        // pick the storage domain
        props.put("domain", sdomain);

        props.put("sources", sources);

        props.put("isolationPolicy",
                  new Integer(isolationPolicy));
        props.put("resilverPriority",
                  new Integer(resilverPriority));
        props.put("snamNum",
                  new Integer(0));

        // Set logs pool if one was specified
        if (null != logsPool) {
            Vector logsPoolVector = new Vector();
            logsPoolVector.add(logsPool);
            props.put("logPools", logsPoolVector);
        }

        ManageMirrorServicesEnt1Interface mms =
            CliUtilEWS.getManageMirrorServices(cfgctx);
        mms.create(props);
    }

    /**
     * Changes the resilver priority on the fetched mirror object and then calls save. This is the
     * one action whose change goes through the mirror object rather than a mirror-service method.
     */
    private void actionModifyResilver(List errors,
        org.apache.soap.rpc.SOAPContext argContext, String mirrorName,
        String sDomainName, int resilverPriority)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "actionModifyResilver";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext cfgctx = getConfigContext(argContext);

        ManageMirrorServicesEnt1Interface mms =
            CliUtilEWS.getManageMirrorServices(cfgctx);

        MirroredVolumeEnt1Interface mv =
            (MirroredVolumeEnt1Interface)
            mms.getMirroredVolumeByName(mirrorName, sDomainName);

        if (null == mv) {
            errors.add(new ErrorBean(mirrorName, "error.objectNotFound"));
            return;
        }

        mv.setResilverPriority(resilverPriority);
        mv.save();
    }

    /**
     * Resolves the mirror by name and asks the mirror service to repair its logs by key. An
     * unknown name is the only failure this method turns into an error bean.
     */
    private void actionRepairLogs(List errors,
        org.apache.soap.rpc.SOAPContext argContext, String mirrorName,
        String sDomainName)
        throws ConfigMgmtException, UnauthorizedException {
        final String METHOD_NAME = "actionRepairLogs";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext cfgctx = getConfigContext(argContext);

        ManageMirrorServicesEnt1Interface mms =
            CliUtilEWS.getManageMirrorServices(cfgctx);

        MirroredVolumeEnt1Interface mv =
            (MirroredVolumeEnt1Interface)
            mms.getMirroredVolumeByName(mirrorName, sDomainName);

        if (null == mv) {
            errors.add(new ErrorBean(mirrorName, "error.objectNotFound"));
            return;
        }

        mms.repairLogs(mv.getKey());
    }

    /**
     * Resolves each name to a volume in the domain, validates it as a new component, checks that
     * it is at least size bytes, and appends it to sources. Returns false at the first bad name
     * with one error bean added. Volumes already appended stay in sources, and the callers stop
     * using the list on false. A missing volume manager is thrown rather than reported.
     */
    private boolean getVolumesByName(List errors, List sourceVolumeName,
        String sDomainName, ConfigContext cfgctx, BigInteger size,
        List sources)
        throws ConfigMgmtException {
        final String METHOD_NAME = "getVolumesByName";
        Trace.methodBegin(this, METHOD_NAME);

        // must bring up the volume mgmt
        ManageStorageVolumes msv =
            (ManageStorageVolumes) ManageStorageVolumesFactory.getManager();
        if (msv == null) {
            Trace.verbose(this, METHOD_NAME, "ManageStorageVolumes is null");
            throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
        }
        msv.init(cfgctx, null);
        Trace.verbose(this, METHOD_NAME, "msv.init() done");

        // Bring Up the volumes
        int n = sourceVolumeName.size();

        // An empty list runs no iterations and returns true with sources unchanged.
        for (int i = 0; i < n; i++) {
            String componentVolumeName = (String)sourceVolumeName.get(i);
            StorageVolumeInterface componentVolume = null;
            try {
                componentVolume =
                    msv.getItemByName(componentVolumeName, null, sDomainName);
                if (null == componentVolume) {
                    errors.add(new ErrorBean(componentVolumeName,
                                             "error.objectNotFound"));
                    return false;
                }

                // Perform validation of the volume
                if (validateVolumeGoodForMirror(errors, componentVolume,
                                                ADD_ACTION)) {
                    return false;
                }

                // check for enough capacity
                if (componentVolume.getSize().compareTo(size) < 0) {
                    // Example: a 10 GB mirror cannot take an 8 GB volume, since compareTo returns
                    // a negative value; a volume of equal or larger size passes.
                    errors.add(new ErrorBean(componentVolumeName,
                                             "error.localmirror.componentVolume.insufficientCapacity"));
                    return false;
                }
            } catch (ConfigMgmtException cme) {
                // Both exception branches end the loop in the same way as a validation failure: a
                // single bean is added and false is returned.
                Trace.error(this, METHOD_NAME,
                            "ConfigMgmtException: " + cme.toString() + "\n");
                errors.add(new ErrorBean("", cme));
                return false;
            } catch (ItemNotFoundException ex) {
                Trace.error(this, METHOD_NAME,
                            "ItemNotFoundException: " + ex.toString() + "\n");
                errors.add(new ErrorBean(componentVolumeName,
                                         "error.objectNotFound"));
                return false;
            }
            sources.add(componentVolume);
        }

        return true;
    }

    /**
     * Resolves each pool name and requires enough unallocated capacity for a side of the given
     * size. Every pool must also share the first pool's virtualization strategy and, for strategy
     * 1, its stripe size. Accepted pools are appended to sources in order; the first failure adds
     * one error bean and returns false.
     */
    private boolean getPoolsByName(List errors, List sourcePoolNames,
        String sDomainName, ConfigContext cfgctx, BigInteger size,
        List sources)
        throws ConfigMgmtException {
        final String METHOD_NAME = "getPoolsByName";
        Trace.methodBegin(this, METHOD_NAME);

        // must bring up the pool mgmt
        ManageStoragePoolsInterface poolMgr =
            ManageStoragePoolsFactory.getManager();
        poolMgr.init(cfgctx, null);

        // lastly .. we need the profile interface
        ManageStorageProfilesInterface profileMgr =
            ManageStorageProfilesFactory.getManager();
        profileMgr.init(cfgctx, null);

        // first, virtStrategy and stripSize record the first pool in the list, which is the
        // reference for all the rest. stripSize stays 0 unless that first pool's strategy is 1.
        boolean first = true;
        int virtStrategy = 0;
        int stripSize = 0;

        // Bring Up the pools
        for (int i = 0; i < sourcePoolNames.size(); i++) {
            String poolName = (String)sourcePoolNames.get(i);
            StoragePoolInterface storagePool = null;
            try {
                storagePool =
                    poolMgr.getItemByName(poolName, sDomainName);
            } catch (ItemNotFoundException infe) {
                errors.add(new ErrorBean(poolName,
                                         "error.objectNotFound"));
                return false;
            }

            if (null == storagePool) {
                errors.add(new ErrorBean(poolName,
                                         "error.objectNotFound"));
                return false;
            }

            // check for enough capacity
            if (storagePool.getUnAllocatedCapacity().compareTo(size) < 0) {
                // Example: a 20 GB side needs each pool to have at least 20 GB unallocated, so a
                // pool with 15 GB fails here before its profile is read.
                errors.add(new ErrorBean(poolName,
                                         "error.localmirror.newComponentSourcePool.insufficientCapacity"));
                return false;
            }

            // now get the profile. Need to fetch the pool's profile.
            StorageProfileInterface storageProfile =
                profileMgr.getItemByName(storagePool.getProfileName());

            // if we don't have a virt strategy yet
            // and if we do not have a stripe size
            // capture them from this pool
            if (first) {

                // The profile was fetched by the pool's profile name outside any try block, so
                // whatever that lookup throws leaves this method. Only the first pool's values are
                // recorded; later pools are compared against them.
                virtStrategy = storageProfile.getVirtualizationStrategy();
                // strategy 1 is striped
                if (virtStrategy == 1) {
                    stripSize = storageProfile.getStripeSize();
                }

                first = false;
            } else {
                // If we have a virt strategy then possibly check it against
                // the pool/profile we just fetched.
                if (storageProfile.getVirtualizationStrategy()
                    != virtStrategy) {
                    // Example: if the first pool's profile has strategy 1 with stripe size 64 and
                    // a later one has strategy 1 with 128, this check passes and the stripe check
                    // below fails. A later pool with a different strategy fails here whatever its
                    // stripe size.
                    errors.add(new ErrorBean(poolName,
                                             "error.localmirror.newComponentSourcePool.incompatibleVirtualization"));
                    return false;
                }

                // If we have virt Strategy and it is striped
                // then also check strip size
                if (virtStrategy == 1) {
                    if (storageProfile.getStripeSize() != stripSize) {
                        errors.add(new ErrorBean(poolName,
                                                 "error.localmirror.newComponentSourcePool.incompatibleStripeSize"));
                        return false;
                    }
                }
            }
            // A pool is appended only after every check on it passes, so on a true return sources
            // has gained exactly one entry per name.
            sources.add(storagePool);
        }
        return true;
    }

    /**
     * For MIRROR_ACTION or ADD_ACTION, returns true with exactly one error bean when inVolume may
     * not join a mirror, and false otherwise; any other action code passes every check. The
     * snapshot, existing-component and redundancy-type checks apply to both actions, in that
     * order. The first failing check decides the message, so a volume that is both a snapshot and
     * a component reports only the snapshot error.
     */
    private boolean validateVolumeGoodForMirror(List errors,
        StorageVolumeInterface inVolume, int inAction) {
        // On any action verify not a snapshot
        if (inVolume.isSnapshot()) {
            // if creating add a change for the volume
            if (MIRROR_ACTION == inAction) {
                errors.add(new ErrorBean(inVolume.getName(),
                                         "error.localmirror.create.snapshot"));
                return true;
            }
            // if adding then add one for the volume
            if (ADD_ACTION == inAction) {
                errors.add(new ErrorBean(inVolume.getName(),
                                         "error.localmirror.addComponent.snapshot"));
                return true;
            }
        }

        // DB.isMirrorComponent() - bother on all current ops
        if (inVolume.isMirrorComponent()) {
            // if creating add a change for the volume
            if (MIRROR_ACTION == inAction) {
                errors.add(new ErrorBean(inVolume.getName(),
                                         "error.localmirror.create.alreadyComponent"));
                return true;
            }
            // if adding then add one for the volume
            if (ADD_ACTION == inAction) {
                errors.add(new ErrorBean(inVolume.getName(),
                                         "error.localmirror.addComponent.alreadyComponent"));
                return true;
            }
        }

        // DB.getRedundancyType() - bother on all current ops; 1 is a local mirror
        if (1 == inVolume.getRedundancyType()) {
            // if creating add a change for the volume
            if (MIRROR_ACTION == inAction) {
                errors.add(new ErrorBean(inVolume.getName(),
                                         "error.localmirror.create.alreadyMirror"));
                return true;
            }
            // if adding then add one for the volume
            if (ADD_ACTION == inAction) {
                errors.add(new ErrorBean(inVolume.getName(),
                                         "error.localmirror.addComponent.alreadyMirror"));
                return true;
            }
        }

        // DB.getState() - bother on add, does not bother on create; 6 is mapped
        if (ADD_ACTION == inAction) {
            if (6 == inVolume.getState()) {
                errors.add(new ErrorBean(inVolume.getName(),
                                         "error.localmirror.addComponent.mapped"));
                return true;
            }
        }

        // DB.getSnapshotPoolSize() - bother on add, does not bother on create
        if (ADD_ACTION == inAction) {
            // Example: an ADD_ACTION volume with any snapshot pool size above 0, even 1, is
            // refused, while a size of 0 passes to the final false.
            if (inVolume.getSnapshotPoolSize() > 0) {
                errors.add(new ErrorBean(inVolume.getName(),
                                         "error.localmirror.addComponent.snapshotReserve"));
                return true;
            }
        }
        return false;
    }
}
