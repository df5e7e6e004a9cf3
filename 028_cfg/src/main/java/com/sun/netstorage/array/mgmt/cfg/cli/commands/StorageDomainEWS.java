package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.StorageDomainProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.DSPMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * <p/>
 * <p>Title: StorageDomainEWS.java</p>
 * <p/>
 * <p>Description: Customer facing logic for manipulating Storage domains
 * <p/>
 */

public class StorageDomainEWS extends CommandProcessorBase {

    // Constants

    private static final String DEFAULT_STORAGE_DOMAIN_NAME = "DEFAULT";
    /**
     * Resolved once per instance using the server's default locale, not the caller's locale, so
     * its messages are in the server language.
     */
    ResourceBundle resource =
      ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg." +
                               "cli.ini.CLIResource",
                               Locale.getDefault());

    /**
     * Handle a create request
     *
     * @param argContext      the SOAP context
     * @param sDescription    the description of the storage domain
     * @param sDomainName     the domain name
     * @return a list of errors
     * @throws BadParameterException
     * @throws UnauthorizedException
     * @throws ConfigMgmtException
     */
    protected List create(
                    SOAPContext argContext,
                    String      sDescription,
                    String      sDomainName)
      throws BadParameterException, UnauthorizedException,
             ConfigMgmtException {

        // Creates the domain through the manager. A failed status is turned into errors by
        // checkMCS rather than thrown; only a missing manager throws.
        String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);

        // get storage domain manager ...
        ArrayList errors = new ArrayList();
        boolean addResult = false;
        ManageStorageDomainsInterface msdi =
          ManageStorageDomainsFactory.getManager();
        if (msdi == null) {
            Trace.verbose(this, METHOD_NAME,
                          "ManageStorageDomainsInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noStrDomMgr", "");
        }
        // initialize it with user specific config context ...
        msdi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msdi.init() done");
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD_NAME,
                          "args to msdi.createStorageVolume: " +
                          " domain name = " + sDomainName +
                          ", description = " + sDescription + "\n");
        }
        // call storageDomain Mgr -- finally !
        MethodCallStatus mcs = null;
        // The description may be null when -d was not given; it is passed through unchanged.
        mcs = msdi.create(sDomainName, sDescription);
        CliUtilEWS.checkMCS(mcs, errors);

        return errors;
    }

    /**
     * doCreate: the command for storage domain creation.
     *
     * @param locale     a hook to the user locale
     * @param pcl        the command line
     * @param argContext the SOAP context
     * @return a command result
     * @throws Exception
     */
    protected CommandResult doCreate(
                              Locale           locale,
                              ParsedCommandLine pcl,
                              SOAPContext      argContext)
        throws Exception {

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        CommandResult result = new CommandResult();
        String METHOD_NAME = "doCreate";

        // get the parameters
        String sDescription = null;
        // The domain name is the first resource value, and the last -d or --description option
        // wins.
        String sDomainName = pcl.getResource().getFirstValue();
        // option ...
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-d".equals(option.getName()) ||
                "--description".equals(option.getName())) {
                sDescription = option.getFirstValue();
            }
        }

        List errors = create(argContext, sDescription, sDomainName);
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Handle a delete request
     *
     * @param argContext  the SOAP context
     * @param domainNames the name of the storage domains to delete
     * @return a list of errors
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     * @throws DSPMgmtException
     */
    protected List delete(SOAPContext argContext,
                          List domainNames)
        throws ConfigMgmtException, ItemNotFoundException,
               DSPMgmtException, Exception {

        // Deletes each named domain independently. Lookup failures and delete failures each add
        // one error, and the loop continues with the next name.
        String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);
        // get storage domain manager ...
        ArrayList errors = new ArrayList();
        boolean addResult = false;
        ManageStorageDomainsInterface msdi =
                ManageStorageDomainsFactory.getManager();

        if (msdi == null) {
            Trace.verbose(this, METHOD_NAME,
                          "ManageStorageDomainsInterface is null");
            throw new ConfigMgmtException("error.bolMgr.notThere",
                resource.getString("error.bolMgr.noDomMgr"));
        }
        // initialize it with user specific config context ...
        msdi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msdi.init() done");

        // An empty name list deletes nothing and returns no errors. A null list throws
        // NullPointerException here.
        if (domainNames.size() != 0) {
            Iterator e = domainNames.iterator();
            String sdomainName = null;
            StorageDomainInterface sdi = null;
            while (e.hasNext()) {
                sdomainName = (String) e.next();
                try {
                    // A lookup exception is reported as not found, and this name is skipped.
                    sdi = msdi.getItemByName(sdomainName);
                } catch (ConfigMgmtException ex) {
                    Trace.error(this, METHOD_NAME,
                                "ConfigMgmtException: " + ex.toString() + "\n");
                    addResult = errors.add(
                                   new ErrorBean(sdomainName, "error.objectNotFound"));
                    continue;
                }
                // see if the name of the domain is in the system
                if (sdi != null) {
                    // -- call storageDomain Mgr -- finally !
                    MethodCallStatus mcs = null;
                    try {
                        mcs = msdi.delete(sdomainName);
                    } catch (ConfigMgmtException ex) {
                        Trace.error(this, METHOD_NAME,
                                    "ConfigMgmtException: " + ex.toString() + "\n");
                        addResult = errors.add(
                                new ErrorBean(sdomainName, "VOLUME_DELETION_EXCEPTION"));
                    } catch (ItemNotFoundException ex) {
                        Trace.verbose(this, METHOD_NAME,
                                  "ItemNotFoundException: " + ex.toString() + "\n");
                        addResult = errors.add(
                                new ErrorBean(sdomainName, "error.objectNotFound"));
                    } finally {
                        // This runs in finally so that a status returned before an exception is
                        // still checked. checkMCS receives null when delete threw.
                        CliUtilEWS.checkMCS(mcs, errors);
                    }
                } else {
                    addResult = errors.add(
                            new ErrorBean(sdomainName, "error.objectNotFound"));
                }
            }
        }
        return errors;
    }

    /**
     * doDelete: delete command for a storage domain.
     *
     * @param locale     a hook to the user locale
     * @param pcl        the command line
     * @param argContext the SOAP context
     * @return a command result
     * @throws Exception
     */
    protected CommandResult doDelete(Locale            locale,
                                           ParsedCommandLine pcl,
                                           SOAPContext       argContext)
        throws Exception {

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        CommandResult result = new CommandResult();
        String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);
        List domainNames    = pcl.getResource().getValues();

        List errors = delete(argContext, domainNames);
        processResults(locale, result, errors);
        return result;
    }

    /**
     * buildBean
     * <p>
     * build a StorageDomainProps bean from a StorageDomainInterface object.
     *
     * @param sdi         the storage domain
     * @param showDetails whether to fill in the detail properties
     * @return StorageDomainProps object
     */

    private StorageDomainProps buildBean(StorageDomainInterface sdi,
                                         boolean showDetails)
        throws ConfigMgmtException, Exception {

        // Only the name is filled in for summary listings; the capacity and association fields are
        // set only when details are requested.
        StorageDomainProps dp = new StorageDomainProps();

        dp.setShowDetails(showDetails);
        dp.setDomainName(sdi.getName());
        if (showDetails) {
            dp.setDescription(sdi.getDescription());
            dp.setCapacity(sdi.getStorageCapacity().toString());
            dp.setAllocated(sdi.getAllocatedCapacity().toString());
            dp.setUnallocated(sdi.getUnAllocatedCapacity().toString());
            dp.setInitiators(sdi.getAssocInitiators());
            dp.setPools(sdi.getAssocPools());
            dp.setVolumes(sdi.getAssocVolumes());
        }

        return dp;
    }

    /**
     * Keeps the input order of domainList, one bean per domain.
     */
    private Vector createDomainPropsList(List domainList, boolean showDetails)
        throws Exception {

        Vector propsList = new Vector();

        Iterator relevantDomainsIterator = domainList.iterator();

        while (relevantDomainsIterator.hasNext()) {
            StorageDomainInterface domain =
                (StorageDomainInterface) relevantDomainsIterator.next();
            propsList.add(buildBean(domain, showDetails));
        }

        return propsList;
    }

    /**
     * list
     * <p>
     * list command for a storage domain.
     * this method specifically return a VECTOR of storage domain properties,
     * because the doList uses this method, and it requires a vector
     * even if the list is empty.
     *
     * @param argContext the SOAP context
     * @param argList    the names of the domains to list, or null/empty for all
     * @param sParam     unused
     * @return a VECTOR of StorageDomainProps followed by any not-found errors
     * @throws Exception
     */
    protected List list(SOAPContext argContext, List argList, String sParam)
        throws Exception {
        String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);

        ManageStorageDomainsInterface msdi =
            ManageStorageDomainsFactory.getManager();

        if (msdi == null) {
            Trace.verbose(this, METHOD_NAME,
                          "ManageStorageDomainsInterface is null");
            throw new ConfigMgmtException("error.bolMgr.notThere",
                 resource.getString("error.bolMgr.noDomMgr"));
        }
        // initialize it with user specific config context ...
        msdi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msdi.init() done");

        // All domains are fetched even when names are given, because the filter needs the full set
        // to report which names are missing.
        List allDomains = msdi.getItemsBySystem();

        Trace.verbose(this, METHOD_NAME,
                      "-:-allDomains" + allDomains);
        FilteringResult fr = FilterUtil.filterNamedObjects(argList,
                                                           allDomains,
                                                           BOComparators.
                                                           DOMAIN_COMPARATOR);

        Trace.verbose(this, METHOD_NAME, "-:-FR" + fr);
        // prepare the result. no names given lists all domains without details
        Vector result;
        // When no names are given, the unfiltered list is shown without details. When names are
        // given, only the matches are shown, with details.
        if (argList == null || argList.isEmpty()) {
            result = createDomainPropsList(allDomains, false);
        } else {
            result = createDomainPropsList(fr.getFoundItems(), true);
        }

        // append not found objects if any
        if (fr.hasNotFoundItems()) {
            // Not-found names follow the found beans, each as its own objectNotFound error.
            List notFoundItems = fr.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                result.add(new ErrorBean((String) notFoundItems.get(i),
                                         "error.objectNotFound"));
            }
        }
        // return the result
        return result;
    }

    /**
     * doList: 'list storagedomain [domainname...]'
     *
     * @param locale
     * @param pcl        the command line
     * @param argContext the SOAP context
     * @return CommandResult
     * @throws Exception
     */
    protected CommandResult doList(Locale           locale,
                                         ParsedCommandLine pcl,
                                         SOAPContext      argContext)
        throws Exception {

        String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

        CommandResult result = new CommandResult();

        // get the parameters
        List domainNames = pcl.getResource().getValues();

        String sParam = null;

        List domains = list(argContext, domainNames, sParam);

        processResults(locale, result, domains);
        return result;
    }

    /**
     * modify: modify domain -d foo domainname
     *
     * @param argContext   the SOAP context
     * @param sDescription the description to be used in the properties
     * @param sDomainName  the domain name
     * @return an empty list of errors
     * @throws UnauthorizedException
     * @throws BadParameterException
     * @throws ItemNotFoundException
     * @throws ConfigMgmtException
     */
    protected List modify(
                    SOAPContext argContext,
                    String      sDescription,
                    String      sDomainName)
      throws UnauthorizedException, BadParameterException,
             ItemNotFoundException, ConfigMgmtException, Exception {
        // The description is replaced outright, so a null sDescription (no -d) is passed straight
        // to setDescription.
        String METHOD_NAME = "modify";

        Trace.methodBegin(this, METHOD_NAME);
        ArrayList errors = new ArrayList();
        boolean addResult = false;

        ManageStorageDomainsInterface msdi =
                ManageStorageDomainsFactory.getManager();
        if (msdi == null) {
            throw new ConfigMgmtException("error.bolMgr.notThere",
                resource.getString("error.bolMgr.noDomMgr"));
        }

        msdi.init(getConfigContext(argContext), null);
        Trace.verbose(this, METHOD_NAME, "msdi.init() done");

        StorageDomainInterface sdi = null;
        try {
            // A lookup exception and a null lookup result are both reported as
            // ItemNotFoundException, which propagates to the caller instead of being returned as
            // an error bean.
            sdi = msdi.getItemByName(sDomainName);
        } catch (ConfigMgmtException e) {
            Trace.verbose(this, METHOD_NAME, "no domain with specified name");
            throw new ItemNotFoundException(sDomainName);
        }

        if (sdi == null)  {
            Trace.verbose(this, METHOD_NAME, "no domain with specified name");
            throw new ItemNotFoundException(sDomainName);
        }

        sdi.setDescription(sDescription);
        // The change is not persisted until save; the returned error list is always empty.
        sdi.save();

        return errors;

    }

    /**
     * doModify: the command for storage domain modification.
     *
     * @param locale     a hook to the user locale
     * @param pcl        the command line
     * @param argContext the SOAP context
     * @return a command result
     * @throws Exception
     */
    protected CommandResult doModify(Locale            locale,
                                           ParsedCommandLine pcl,
                                           SOAPContext       argContext)
        throws Exception {

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        String METHOD_NAME = "doModify";
        CommandResult result = new CommandResult();

        // get the parameters
        String sDescription = null;
        String sDomainName = pcl.getResource().getFirstValue();
        //options
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-d".equals(option.getName()) ||
                "--description".equals(option.getName())) {
                sDescription = option.getFirstValue();
            }
        }
        List errors = modify(argContext, sDescription, sDomainName);
        processResults(locale, result, errors);
        return result;
    }
}
