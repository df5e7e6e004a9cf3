/*
 * Serves SOAP callers with two groups of operations: initiator operations (list, modify, create,
 * delete) keyed by an array name and port WWNs, and storage-domain CLI commands (doList, doCreate,
 * doDelete) that go through a manager from ManageStorageDomainsFactory. Each entry point first
 * turns the SOAPContext into a ConfigContext with getConfigContext, and initiator operations then
 * resolve the array through the shared Initiators object and work on that array's initiator list.
 * Name lookups go through FilterUtil with BOComparators.INITIATOR_COMPARATOR; in list and delete,
 * names that are not found become ErrorBean entries in the returned Vector, while modify throws
 * instead. Storage-domain commands call msdi.init with the context before any query or change, and
 * put plain text into a CommandResult. doModify parses CLI options and hands off to modify, so it
 * changes an initiator's description.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageDomain;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

public class StorageDomainWS extends CommandProcessorBase {
     /**
      * doList compares its domain name against this value; because that name starts as this value
      * and is not reassigned before the test, the name-only listing is chosen exactly when the
      * command line gave no resource values.
      */
     public static final String LIST_STORAGE_DOMAIN_DEFAULT = "*";
     /**
      * A single Initiators instance per processor, shared by every initiator method for array
      * lookup, listing, saving, creating and deleting.
      */
     private Initiators bizObj = new Initiators();


    /**
     * Returns a Vector of InitiatorProps, followed by an ErrorBean for each requested name that
     * has no match. With a non-empty name list, only the matching initiators are built, with
     * details on; with a null or empty list, every initiator of the array is built in brief form.
     * Example: names [A, X] where only A exists gives [props(A, details on), ErrorBean(X,
     * "error.objectNotFound")].
     */
    public Vector list (SOAPContext argContext, String arrayName,
                        List initiatorNameList)
    throws UnauthorizedException, Exception {
        String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);

        // Get the user context
        ConfigContext context = getConfigContext(argContext);
        Vector result = new Vector();

        // Get the array
        T4Interface array =
        bizObj.findArrayByName(context, arrayName);


        // Get the list of initiators
        if (initiatorNameList != null && !initiatorNameList.isEmpty()) {
            List allInitiators = bizObj.listForArray(context,
                                  bizObj.findArrayByName(context, arrayName));

            FilteringResult fr =
                FilterUtil.filterNamedObjects(initiatorNameList, allInitiators,
                                              BOComparators.INITIATOR_COMPARATOR);

            // Found items are converted first, so any not-found errors are appended after all
            // InitiatorProps entries.
            result = buildInitiatorList(context, fr.getFoundItems(), true);

            if (fr.hasNotFoundItems()) {
                List notFoundItems = fr.getNotFoundItems();
                for (int i = 0; i < notFoundItems.size(); i++) {
                    result.add(new ErrorBean((String)notFoundItems.get(i),
                                              "error.objectNotFound"));
                }
            }

        } else {
            result = buildInitiatorList(context, bizObj.listForArray(context, array),
                                        false);
        }

        return result;
    }

    /**
     * Looks up the initiator whose name matches pwwn on the named array, sets the new description
     * on it and persists it with saveInitiator. If nothing matches, findInitiator throws
     * ItemNotFoundException before anything is changed or saved.
     */
    public void modify(SOAPContext argContext, String pwwn, String arrayName,
                       String description)
    throws UnauthorizedException, Exception {
        String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);

        // Get the user context
        ConfigContext context = getConfigContext(argContext);

        // Get the array
        T4Interface array =
        bizObj.findArrayByName(context, arrayName);

        InitiatorInterface initiator =
               findInitiator(pwwn, bizObj.listForArray(context, array));
        initiator.setDescription(description);
        bizObj.saveInitiator(initiator);
    }

    /**
     * Creates one initiator per pwwn in list order, each with a single-space description and an
     * empty group list, and logs INITIATOR_CREATE or INITIATOR_CREATE_ERROR with the pwwn and
     * array name.
     */
    public void create(SOAPContext argContext, List pwwns, String arrayName)
    throws Exception {
        String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);

        // Get the user context
        ConfigContext context = getConfigContext(argContext);

        // Get the array
        T4Interface array =
        bizObj.findArrayByName(context, arrayName);

        for (int i=0; i<pwwns.size(); i++) {
            try {
                bizObj.createInitiator(context, array,
                                       (String)pwwns.get(i), " ",
                                       new ArrayList());
                LogAPI.staticLog("INITIATOR_CREATE",
                              new String[] {(String)pwwns.get(i),
                                            arrayName}, new String[] {});
            } catch (Exception e) {
                LogAPI.staticLog("INITIATOR_CREATE_ERROR",
                             new String[] {(String)pwwns.get(i), arrayName},
                             new String[0]);
                // Rethrowing ends the loop, so later pwwns are not attempted, while initiators
                // created earlier in this call stay in place.
                throw e;
            }
        }
    }

    /**
     * Matches pwwns against the array's initiators, deletes each match and returns only the
     * errors, so an empty Vector means every requested name was found. If bizObj.delete throws,
     * the exception propagates and initiators deleted before it remain deleted.
     */
    public Vector delete(SOAPContext argContext, List pwwns, String arrayName)
    throws UnauthorizedException, Exception {
        String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);

        // Get the user context
        ConfigContext context = getConfigContext(argContext);
        Vector errors = new Vector();

        // Get the array
        T4Interface array =
        bizObj.findArrayByName(context, arrayName);

        // Filter the initiators
        FilteringResult filtRes = FilterUtil.filterNamedObjects(pwwns,
                                             bizObj.listForArray(context, array),
                                             BOComparators.INITIATOR_COMPARATOR);

        List initiators = filtRes.getFoundItems();
        if (filtRes.hasNotFoundItems()) {
            List notFoundItems = filtRes.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                errors.add(new ErrorBean((String)notFoundItems.get(i),
                                              "error.objectNotFound"));
            }
        }

        for (int i=0; i < initiators.size(); i++) {
            bizObj.delete((InitiatorInterface)initiators.get(i));
        }

        return errors;
    }

    // Finds a specific initiator
    // if not found, throws an exception

    private InitiatorInterface findInitiator(String pwwn, List initiators)
    throws Exception {
        InitiatorInterface initiator = null;
        initiator =
            (InitiatorInterface)FilterUtil.findNamedObject(pwwn,
                                          initiators,
                                          BOComparators.INITIATOR_COMPARATOR);
        if (initiator == null) {
            throw new ItemNotFoundException(pwwn);
        }

        return initiator;
    }

    /**
     * Copies the WWN, the description and the name of each initiator group into a new
     * InitiatorProps; a null group list leaves the props with no groups. showDetails is stored on
     * the props and decides how they are later shown.
     */
    private InitiatorProps buildInitiator(ConfigContext configContext,
                                          InitiatorInterface initiator,
                                          boolean showDetails)
    throws Exception{
        InitiatorProps props = new InitiatorProps();
        props.setPwwn(initiator.getWWN());

        props.setDescription(initiator.getDescription());
        List groups = initiator.getInitiatorGroups();

        if (groups != null) {
            for (int i=0; i<groups.size(); i++) {
                InitiatorGroupInterface group =
                    (InitiatorGroupInterface)groups.get(i);
                if (initiator != null) {
                    props.addInitGroup(group.getName());
                }
            }
        }
        props.setShowDetails(showDetails);
        return props;
    }

    /**
     * Casts each element to InitiatorInterface and converts it in order with the same showDetails
     * flag; a null list gives an empty Vector.
     */
    private Vector buildInitiatorList(ConfigContext context,
                                      List groups, boolean showDetails)
    throws Exception {
        Vector result = new Vector();
        if (groups != null) {
            for (int i=0; i<groups.size(); i++) {
                result.add(buildInitiator(context,
                            (InitiatorInterface)groups.get(i),
                            showDetails));
            }
        }

    return result;
    }

    // Command Processing

    private void storageDomainOutNameOnly(ArrayList alIn, StringBuffer sbIn)
    {
        Iterator e = alIn.iterator();

        while (e.hasNext()) {
            sbIn. append("Storage Domain:  ")
                .append((String)e.next())
                .append("\n");
        }
    }

    /**
     * Each capacity getter sits in its own try block, so a ConfigMgmtException on one field shows
     * placeholder text for that field alone and the other fields still print. The block ends with
     * a blank line so consecutive domains stay visually separate.
     */
    private String storageDomainOut(StorageDomain sdIn)
    {
        String sCapacity;
        try {
            sCapacity = sdIn.getStorageCapacity().toString();
        } catch (ConfigMgmtException e) {
            sCapacity = "capacity unknown";
        }
        String sAllocatedCapacity;
        try {
            sAllocatedCapacity = sdIn.getAllocatedCapacity().toString();
        } catch (ConfigMgmtException e) {
            sAllocatedCapacity = "allocated capacity unknown";
        }
        String sUnallocatedCapacity;
        try {
            sUnallocatedCapacity = sdIn.getUnAllocatedCapacity().toString();
        } catch (ConfigMgmtException e) {
            sUnallocatedCapacity = "unallocated capacity unknown";
        }

        return new StringBuffer()
            .append("Storage Domain:       ")
            .append(sdIn.getName())
            .append("\n")
            .append("\tDescription:  ")
            .append(sdIn.getDescription())
            .append("\n")
            .append("\tCapacity:     ")
            .append(sCapacity)
            .append("\n")
            .append("\tAllocated:    ")
            .append(sAllocatedCapacity)
            .append("\n")
            .append("\tUnallocated   ")
            .append(sUnallocatedCapacity)
            .append("\n")
            .append("\n")
            .toString();
    }

    /**
     * Collects, in their original order, the domains whose name equals name exactly; the
     * comparison is case-sensitive.
     */
    private ArrayList makeDomainNameList(ArrayList vlIn, String name)
    {
        ArrayList dl = new ArrayList();
        Iterator e = vlIn.iterator();

        while (e.hasNext()) {
            StorageDomain sd = (StorageDomain ) e.next();
            if (sd.getName().equals(name)) {
                dl.add(sd);
            }

        }
        return dl;
    }

    /**
     * Appends the full block from storageDomainOut for every domain in alIn whose name equals
     * sDomainIn, so duplicate names print more than once.
     */
    private void checkDomainList(ArrayList alIn, String sDomainIn, StringBuffer sbIn)
    {

        String METHOD_NAME = "checkVolumeDomainList";
        Trace.methodBegin(this, METHOD_NAME);

        Iterator e = alIn.iterator();

        while (e.hasNext()) {
            StorageDomain o = (StorageDomain)e.next();
            String sDomain = o.getName();
            if (sDomain.equals(sDomainIn)) {
                sbIn.append(storageDomainOut(o));
                Trace.verbose(this, METHOD_NAME, " storage domain:  "
                               + sDomainIn + "/" + sDomain + " append");
            }
        }
    }

    // List utilities

    protected CommandResult doList(Locale locale,
                                   ParsedCommandLine pcl,
                                   SOAPContext argContext)
    throws Exception {
        CommandResult result = new CommandResult();
        String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

        pcl.getOptions();
        String sDomainName = LIST_STORAGE_DOMAIN_DEFAULT;
        List svsdNameList = null;
        ArrayList nameOnlyList = new ArrayList();

        // get the arguments
        svsdNameList = pcl.getResource().getValues();

        ManageStorageDomainsInterface msdi = null;

        // get the storage domain manager
        msdi = ManageStorageDomainsFactory.getManager();
        if (msdi == null) {
            Trace.verbose(this, METHOD_NAME, "msdi null");
            return result;
        }

        ConfigContext CC = getConfigContext(argContext);

        // initialize the storage domain manager
        msdi.init(CC, null);
        Trace.verbose(this, METHOD_NAME, "msdi.init done");

        // get the storage domains
        List SVSDs = null ;

        if (msdi != null) {
            SVSDs = msdi.getItemsBySystem();

            // The first domain is read only to trace its name; the loop below gathers every name,
            // so an empty list leaves nameOnlyList empty and the output blank.
            if (SVSDs.size() != 0) {
                StorageDomain sd = (StorageDomain ) SVSDs.get(0);
                String name = sd.getName();
                Trace.verbose(this, METHOD_NAME, "sd.name:  " + name + "\n");

                // get the name
                Iterator e = SVSDs.iterator();
                while (e.hasNext()) {
                    sd = (StorageDomain ) e.next();
                    name = sd.getName();
                    nameOnlyList.add(name);
                }
            } else {
                Trace.verbose(this, METHOD_NAME, "StorageDomain, SVSDs = "
                                + SVSDs);
            }

            StringBuffer sb = new StringBuffer();
            Trace.verbose(this, METHOD_NAME, " SVSDs.size = "
                          + SVSDs.size());

            if (sDomainName.equals(LIST_STORAGE_DOMAIN_DEFAULT) &&
                svsdNameList.size() == 0) {

                Trace.verbose(this, METHOD_NAME, "nameOnlyList:  "
                              + nameOnlyList + "\n");

                storageDomainOutNameOnly(nameOnlyList, sb);

            } else {

                // Only the first requested name is used; example: resources [d1, d2] print only
                // d1's block.
                sDomainName = (String) svsdNameList.get(0);

                Iterator e = SVSDs.iterator();
                while (e.hasNext()) {
                    StorageDomain sd = (StorageDomain ) e.next();
                    if (sd.getName().equals(sDomainName)) {
                        sb.append(storageDomainOut(sd));
                        Trace.verbose(this, METHOD_NAME, " sb append:  "
                                      + sd.getName() + "\n");
                    }
                }
            }

            result.setResult(sb.toString());
            return result;
        }
        return result;
    }

    /**
     * Creates one storage domain from the resource value and an optional -d/--description option,
     * and reports the outcome as text. Any exception from msdi.create is caught and turned into a
     * "failed." message instead of being thrown, and the success text is written whenever create
     * returns, whatever its return code.
     */
    protected CommandResult doCreate(Locale locale, ParsedCommandLine pcl,
                                     SOAPContext argContext)
    throws Exception {
        String METHOD_NAME = "doCreate";
        Trace.methodBegin(this, METHOD_NAME);
        CommandResult result = new CommandResult();
        ManageStorageDomainsInterface msdi = null;

        // get the arguments
        List domainNames = pcl.getResource().getValues();
        String sDomainName = "";

        // The loop keeps only the last value; example: resources [a, b] create "b", and no
        // resources leave the name as an empty string.
        if (domainNames.size() != 0) {
            Iterator e = domainNames.iterator();
            while (e.hasNext()) {
                sDomainName = (String) e.next();
            }
        }

        // description
        String sDescription = "";

        List options = pcl.getOptions();
        // A later description option replaces an earlier one, since each match overwrites
        // sDescription.
        for (int i = 0; i < options.size(); i ++) {
            Option option = (Option) options.get(i);
            if ("-d".equals(option.getName()) ||
                "--description".equals(option.getName())) {
                sDescription = option.getFirstValue();
            }
        }

        // get the storage domain manager
        msdi = ManageStorageDomainsFactory.getManager();
        if (msdi == null) {
            Trace.verbose(this, METHOD_NAME, "msdi null");
            return result;
        }

        ConfigContext CC = getConfigContext(argContext);

        // initialize the storage domain manager
        msdi.init(CC, null);
        Trace.verbose(this, METHOD_NAME, "msdi.init done");

        Trace.verbose(this, METHOD_NAME,
                      "args to msdi.create:  domain name = "
                      + sDomainName
                      + ", description = "
                      + sDescription + "\n");

        StringBuffer sb = new StringBuffer();


        int mcsRet = 0;
        try {
            // If create throws, mcsRet is still 0, so the failure trace always reports 0.
            MethodCallStatus mcs = msdi.create(sDomainName, sDescription);
            mcsRet = mcs.getReturnCode();
            Trace.verbose(this, METHOD_NAME, "mcs status GOOD:  "
                          + mcsRet + "\n");

            sb.append(new StringBuffer()
                      .append(sDomainName)
                      .append(", ")
                      .append(sDescription).append(", " )
                      .append("created.")
                      .toString());

        }
        catch(Exception e) {
            Trace.verbose(this, METHOD_NAME, "mcs status BAD:  "
                          + mcsRet + "\n");

            sb.append(new StringBuffer().append("Creating ")
                      .append(sDomainName)
                      .append(", ")
                      .append(sDescription).append(", ")
                      .append("failed.")
                      .toString());

        }
        result.setResult(sb.toString());

        return result;

    }

    /**
     * Deletes each named domain in turn, fetching and initializing a manager for every name, and
     * records a per-name outcome. A failure on one name is caught so the remaining names are still
     * tried. Messages are concatenated with no separator, e.g. "a, deleted.Delete b, failed.";
     * with no names the result text is empty.
     */
    protected CommandResult doDelete(Locale locale, ParsedCommandLine pcl,
                                     SOAPContext argContext)
    throws Exception {
        String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);
        CommandResult result = new CommandResult();
        ManageStorageDomainsInterface msdi = null;

        // get the arguments
        List domainNames = pcl.getResource().getValues();
        String sDomainName = "";
        StringBuffer sb = new StringBuffer();

        if (domainNames.size() != 0) {
            Iterator e = domainNames.iterator();
            while (e.hasNext()) {
                sDomainName = (String) e.next();

                // get the storage domain manager
                msdi = ManageStorageDomainsFactory.getManager();
                if (msdi == null) {
                    Trace.verbose(this, METHOD_NAME, "msdi null");
                    // Returning here skips setResult, so any messages already gathered for earlier
                    // names are not returned.
                    return result;
                }

                ConfigContext CC = getConfigContext(argContext);

                // initialize the storage domain manager
                msdi.init(CC, null);
                Trace.verbose(this, METHOD_NAME, "msdi.init done");

                Trace.verbose(this, METHOD_NAME, "args to msdi.delete:  domain name = "
                              + sDomainName + "\n");

                int mcsRet = 0;

                try {
                    MethodCallStatus mcs = msdi.delete(sDomainName);
                    mcsRet = mcs.getReturnCode();
                    Trace.verbose(this, METHOD_NAME, "mcs status GOOD:  " + mcsRet + sDomainName
                      + " deleted"+ "\n");
                   sb.append(new StringBuffer().append(sDomainName).append(", ")
                            .append("deleted.").toString());
                }
                catch(Exception ec) {
                    Trace.verbose(this, METHOD_NAME, "mcs status BAD:  "
                                  + mcsRet + "\n");

                    sb.append(new StringBuffer().append("Delete ")
                              .append(sDomainName)
                              .append(", ")
                              .append("failed.")
                              .toString());
                }
            }
        }
        result.setResult(sb.toString());
        return result;
    }

    /**
     * Treats the first resource value as an initiator pwwn, reads -a/--array and -d/--description,
     * and passes them to modify; an option that is absent is passed as null. The returned
     * CommandResult carries no text, and errors from modify propagate to the caller.
     */
    protected CommandResult doModify(Locale locale,
                                     ParsedCommandLine pcl,
                                     SOAPContext argContext)
    throws Exception {
        CommandResult result = new CommandResult();

        // Variables
        String arrayName = null;
        String description = null;

        String pwwn = pcl.getResource().getFirstValue();

        // Parse Options
        List options = pcl.getOptions();
        for (int i=0; i < options.size(); i++){
            Option option = (Option)options.get(i);
            if ("-a".equals(option.getName()) ||
                "--array".equals(option.getName())){
                arrayName = option.getFirstValue();
            }else if ("-d".equals(option.getName()) ||
                      "--description".equals(option.getName())){
                description = option.getFirstValue();
            }
        }

        modify(argContext, pwwn, arrayName,
               description);

        return result;

    }
}
