package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * This command processor executes the storage pool commands:
 * listing, creating, deleting and modifying pools.
 * Options are used to indicate which storage domain
 * actually contains the resource(s).
 *
 */
public class StoragePoolsEWS extends CommandProcessorBase {
    /**
     * Rename and/or change the description of the given pool
     * @param argContext SOAPContext
     * @param poolName String
     * @param sdomain String
     * @param newName String (optional)
     * @param desc String (optional)
     * @return List never null. Always empty
     * @throws UnauthorizedException
     * @throws BadParameterException
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public List modify(SOAPContext argContext, String poolName,
        String sdomain, String newName, String desc)
        throws UnauthorizedException, BadParameterException,
        ConfigMgmtException, ItemNotFoundException {
        final String  METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);

        // Nothing is ever added to this list, so callers always get an empty list back; failures
        // surface only as exceptions.
        ArrayList errors = new ArrayList();
        ManageStoragePoolsInterface mspi = ManageStoragePoolsFactory.getManager();
        if (null == mspi) {
            throw new ConfigMgmtException(
              "error.bolMgr.noPoolMgr", "");
        }

        // The manager must be initialized with the caller's context before any lookup; every
        // public method here repeats this step on a fresh manager from the factory.
        mspi.init(getConfigContext(argContext), null);

        /* get our pool */
        StoragePoolInterface spi = null;
        try {
            // A missing pool is rethrown with the pool name and domain, so the caller sees which
            // name and domain failed rather than the lower-level message.
            spi = mspi.getItemByName(poolName, sdomain);
        } catch (ItemNotFoundException infe) {
            throw new ItemNotFoundException(poolName, sdomain);
        }
        if (null == spi) {
            throw new ItemNotFoundException(poolName, sdomain);
        }

        // Null means "leave unchanged"; an empty string is not null and is passed through as a new
        // name.
        if (newName != null) {
            spi.setName(newName);
        }

        if (desc != null) {
            spi.setDescription(desc);
        }

        // Both changes are sent together by one save; if neither option was given, save is still
        // called with nothing changed.
        spi.save();

        return errors;
    }

    /**
     * Execute a 'modify pool' command with the given parameters.
     * @param locale Locale
     * @param pcl ParsedCommandLine
     * @param argContext SOAPContext
     * @return CommandResult
     * @throws UnauthorizedException
     * @throws BadParameterException
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    protected CommandResult doModify(Locale locale,
       ParsedCommandLine pcl,
       SOAPContext argContext)
        throws UnauthorizedException, BadParameterException,
        ConfigMgmtException, ItemNotFoundException {
        final String  METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);
        // Runs before any option is read, so a read-only user is rejected even when the arguments
        // are malformed.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        // Falls back to "DEFAULT" when no -S or --sdomain option is given. If an option appears
        // more than once, the last one wins.
        String sdomain = "DEFAULT";
        String newName = null;
        String profile = null;
        String desc = null;
        String sStatus = null;
        String poolName = pcl.getResource().getFirstValue();

        /* process arguments */
        List options = pcl.getOptions();
        for (int i=0; i<options.size(); i++) {
            Option option = (Option)options.get(i);

            if ("-S".equals(option.getName()) ||
                "--sdomain".equals(option.getName())) {

                sdomain = option.getFirstValue();
            } else if ("-d".equals(option.getName()) ||
                       "--description".equals(option.getName())) {

                desc = option.getFirstValue();
            } else if ("-n".equals(option.getName()) ||
                       "--new-name".equals(option.getName())) {

                newName = option.getFirstValue();
            }
        }

        // Only reachable if an -S option was present but carried no value, because the default
        // above is never null.
        if (null == sdomain) {
            throw new BadParameterException("", "sdomain or array");
        }

        CommandResult result = new CommandResult();
        // modify always returns an empty list, so processResults sees no in-band errors here;
        // lookup failures arrive as ItemNotFoundException instead.
        List errors = modify(argContext, poolName, sdomain, newName, desc);
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Unlike doModify, no null check is made on sdomain, so an -S option with no value passes null
     * through to createStoragePool.
     */
    protected CommandResult doCreate(Locale locale,
       ParsedCommandLine pcl,
       SOAPContext argContext)
        throws UnauthorizedException, BadParameterException,
        ConfigMgmtException, ItemNotFoundException {

        final String  METHOD_NAME = "doCreate";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        String profile = null;
        String desc = null;
        String sdomain = "DEFAULT";
        String pool = pcl.getResource().getFirstValue();

        /* process options */
        List options = pcl.getOptions();
        for (int i=0; i<options.size(); i++) {
            Option option = (Option)options.get(i);

            if ("-p".equals(option.getName()) ||
                "--profile".equals(option.getName())) {

                profile = option.getFirstValue();
            } else if ("-d".equals(option.getName()) ||
                       "--description".equals(option.getName())) {

                desc = option.getFirstValue();
            } else if ("-S".equals(option.getName()) ||
                       "--sdomain".equals(option.getName())) {

                sdomain = option.getFirstValue();
            }
        }

        /* create the pool */
        List errors = create(argContext, pool, profile, sdomain, desc);

        /* check for in-band errors */
        CommandResult result = new CommandResult();
        // Creation failures reported by the manager come back as ErrorBeans in the list, not as
        // exceptions, and are rendered here.
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Create a pool with the given name, profile, description,
     * in the given sdomain
     * @param argContext SOAPContext
     * @param pool String name of new storage pool
     * @param profile String name of profile to use
     * @param sdomain String name of storage domain to use
     * @param desc String description of this new storage pool
     * @return List never null, contains an ErrorBean if creation failed
     * @throws UnauthorizedException
     * @throws BadParameterException
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public List create(SOAPContext argContext, String pool, String profile,
        String sdomain, String desc)
        throws UnauthorizedException, BadParameterException,
        ConfigMgmtException, ItemNotFoundException {

        final String  METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);

        ArrayList errors = new ArrayList();
        ManageStoragePoolsInterface mspi = ManageStoragePoolsFactory.getManager();
        if (null == mspi) {
            throw new ConfigMgmtException(
              "error.bolMgr.noPoolMgr", "");
        }

        mspi.init(getConfigContext(argContext), null);
        MethodCallStatus mcs =
            mspi.createStoragePool(pool, desc, profile, sdomain);

        // A null status is treated as success; any nonzero code becomes a message key, e.g. code 4
        // gives "error.cim.4".
        if (mcs != null && mcs.getReturnCode() != 0) {
            errors.add(
                new ErrorBean("", "error.cim." + mcs.getReturnCode()));
        }

        return errors;
    }

    /**
     * Delete a list of storage pools in the given storage domain
     * @param argContext
     * @param poolNames
     * @param sdomain
     * @return List never null
     * @throws ConfigMgmtException
     * @throws UnauthorizedException
     */
    public List delete(SOAPContext argContext, List poolNames, String sdomain)
        throws ConfigMgmtException, UnauthorizedException {

        final String  METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);
        List errors = new ArrayList();
        ManageStoragePoolsInterface mspi = ManageStoragePoolsFactory.getManager();
        if (null == mspi) {
            throw new ConfigMgmtException("error.bolMgr.noPoolMgr", "");
        }

        // A single manager serves every name in the list, and each pool is looked up and deleted
        // on its own. One failure adds an ErrorBean and the loop moves on to the next name.
        mspi.init(getConfigContext(argContext), null);
        for (int i=0; i<poolNames.size(); i++) {
            StoragePoolInterface spi = null;
            String pool = (String)poolNames.get(i);
            try {
                spi = mspi.getItemByName(
                    pool, sdomain);

                // A missing pool can be reported either as a null result or as
                // ItemNotFoundException; both produce the same "error.objectNotFound" entry.
                if (null == spi) {
                    errors.add(
                        new ErrorBean(pool, "error.objectNotFound"));
                } else {
                    // Deletion goes by the pool's key, not its name, so the name lookup above must
                    // succeed first.
                    MethodCallStatus mcs =
                        mspi.delete(spi.getKey());
                    if (mcs != null && mcs.getReturnCode() != 0) {
                        errors.add(
                            new ErrorBean(pool, "error.cim." +
                            mcs.getReturnCode()));
                    }
                }
            } catch (ItemNotFoundException infe) {
                errors.add(
                    new ErrorBean(pool, "error.objectNotFound"));
            }
        }

        return errors;
    }

    /**
     * Delete a list of storage pools as part of the
     * "delete pool" command. Expects one or more
     * sematically-valid pool names in pcl, but these may reference
     * nonexistent pools. An optional -S option indicates the
     * storage domain the pool must reside in.
     * @param locale Locale
     * @param pcl ParsedCommandLine
     * @param argContext SOAPContext
     * @return CommandResult
     * @throws ConfigMgmtException
     * @throws UnauthorizedException
     * @throws ItemNotFoundException
     * @throws BadParameterException
     */
    protected CommandResult doDelete(Locale locale,
        ParsedCommandLine pcl,
        SOAPContext argContext)
        throws ConfigMgmtException, UnauthorizedException,
        ItemNotFoundException, BadParameterException {
        final String  METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = new CommandResult();
        // All resource values are deleted, not only the first as in create and modify.
        List poolNames = pcl.getResource().getValues();

        String sdomain = "DEFAULT";
        List options = pcl.getOptions();
        for (int i=0; i<options.size(); i++) {
            Option option = (Option)options.get(i);

            if ("-S".equals(option.getName()) ||
                "--sdomain".equals(option.getName())) {

                sdomain = option.getFirstValue();
            }
        }

        List errors = delete(argContext, poolNames, sdomain);
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Create details bean for this storage pool, including
     * reference to properties (if showDetails param is true)
     * @param spi StoragePoolInterface
     * @param showDetails boolean
     * @return StoragePoolPropsS1
     * @throws ConfigMgmtException
     */
    private StoragePoolPropsS1 buildBean(StoragePoolInterface spi,
        boolean showDetails)
        throws ConfigMgmtException, Exception {

        String sVolumeList = null;
        String sVdiskList = null;
        ArrayList assocVolumes = null;
        ArrayList assocVdisks = null;

        // copy all the properties
        StoragePoolPropsS1 pp = new StoragePoolPropsS1();
        pp.setShowDetails(showDetails);
        pp.setName(spi.getName());
        pp.setDomain(spi.getStorageDomainName());

        // Without details the bean carries only the name and the domain, which keeps a list of all
        // pools cheaper to build.
        if (showDetails) {
            pp.setDescription(spi.getDescription());
            pp.setProfileName(spi.getProfileName());
            // Any of the three capacity getters returning null would make toString throw here;
            // they are only read when details are requested.
            pp.setCapacity(spi.getStorageCapacity().toString());
            pp.setAllocatedCapacity(spi.getAllocatedCapacity().toString());
            pp.setUnAllocatedCapacity(spi.getUnAllocatedCapacity().toString());

            pp.setVdisks(spi.getAssociatedVDisks());
            pp.setVolumes(spi.getAssociatedVolumes());
        }

        return pp;
    }

    /**
     * Build a properties bean for each pool in the list.
     * @param poolList List contains StoragePoolInterface objects
     * @param showDetails boolean
     * @return Vector never null. contains  StoragePoolPropsS1 objects
     */
    private Vector createPoolPropsList(List poolList, boolean showDetails)
                                       throws Exception  {
        Vector propsList = new Vector();

        Iterator relevantPoolsIterator = poolList.iterator();
        while (relevantPoolsIterator.hasNext()) {
            StoragePoolInterface pool = (StoragePoolInterface)
                                         relevantPoolsIterator.next();
            propsList.add(buildBean(pool, showDetails));
        }
        return propsList;
    }

    /**
     * Collect the pools of every storage domain.
     * @param argContext SOAPContext
     * @param mspi ManageStoragePoolsInterface already initialized
     * @return ArrayList never null, contains StoragePoolInterface objects
     */
    protected ArrayList poolsByDomain(SOAPContext argContext, ManageStoragePoolsInterface mspi) throws ConfigMgmtException, UnauthorizedException, ItemNotFoundException{
        ArrayList al = new ArrayList();

        // get the full list of storage domains
        boolean addResult = false;
        ManageStorageDomainsInterface msdi = ManageStorageDomainsFactory.getManager();
        if (null == msdi) {
            throw new ConfigMgmtException(
                "error.bolMgr.notThere", "no storage domain manager");
        }
        msdi.init(getConfigContext(argContext), null);
        // The trace-enabled guards keep the list-to-string concatenations from running when
        // verbose tracing is off.
        if (Trace.isTraceEnabled(StoragePoolsEWS.class)) {
            Trace.verbose(StoragePoolsEWS.class,"poolsByDomain", "msdi.init() done");
        }

        // get list of all storage domains
        List allDomains = msdi.getItemsBySystem();
        if (Trace.isTraceEnabled(StoragePoolsEWS.class)) {
            Trace.verbose(StoragePoolsEWS.class,"poolsByDomain", "allDomains list: " + allDomains);
        }

        // for each domain, retrieve and add associated pools
        for (int i = 0; i<allDomains.size(); i++){
            StorageDomainInterface sdi =
                            (StorageDomainInterface)allDomains.get(i);
            // Pools returned for a domain are filtered again by their own domain name, so only
            // pools whose domain matches sdi are kept.
            List domainPools = mspi.getItemsByStorageDomain(sdi.getName());
            if (Trace.isTraceEnabled(StoragePoolsEWS.class)) {
                Trace.verbose(StoragePoolsEWS.class,"poolsByDomain", "domainPools list: "
                                + domainPools);
            }

            // attach all iterated spi that belong to sdi
            for (int j = 0; j < domainPools.size(); j++){
                StoragePoolInterface spi =
                    (StoragePoolInterface)domainPools.get(j);
                if (sdi.getName().equals(spi.getStorageDomainName())) {
                    // The result of add is stored in addResult but never read.
                    addResult = al.add(spi);
                }
            }
        }

        if (Trace.isTraceEnabled(StoragePoolsEWS.class)) {
            Trace.verbose(StoragePoolsEWS.class,"poolsByDomain", "spi list: " + al);
        }
        return al;
    }

    /**
     * List the given pools, or all pools of the storage domain if none are given
     * @param argContext SOAPContext
     * @param poolNames List may be null or empty
     * @param sdomain String
     * @return Vector never null. Contains StoragePoolPropsS1 and ErrorBean objects
     * @throws ConfigMgmtException
     * @throws UnauthorizedException
     * @throws ItemNotFoundException
     */
    public Vector list(SOAPContext argContext, List poolNames, String sdomain)
        throws ConfigMgmtException, UnauthorizedException,
        ItemNotFoundException, Exception {

        final String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);
        Vector result = new Vector();
        ConfigContext context = getConfigContext(argContext);

        boolean showDetails = false;
        ManageStoragePoolsInterface mspi = ManageStoragePoolsFactory.getManager();
        if (null == mspi) {
            throw new ConfigMgmtException("error.bolMgr.noPoolMgr", "");
        }

        mspi.init(context, null);

        List pools = null;
        // With no pool names, a summary of every pool in the domain is shown; naming specific
        // pools switches on the detailed view instead.
        if (null == poolNames || poolNames.size() == 0) {
            showDetails = false;

            // either get pools for given domain or for all domains
            Trace.verbose(this, "list", "get: "+sdomain);
            // A null sdomain gathers pools from every domain. doList always passes "DEFAULT" or an
            // option value, so only a direct caller or an -S option with no value reaches this
            // branch.
            if (null == sdomain) {

                // for each domain retrieve pool data
                pools = poolsByDomain(argContext, mspi);

            } else {
                // just get pools for the given domain
                pools = mspi.getItemsByStorageDomain(sdomain);
            }
            // getItemsByStorageDomain is assumed to return a non-null list; a null here would
            // throw.
            Trace.verbose(this, "list", "got: "+pools.size());
        } else {
            // one or more pools were given, so we need to turn
            // these pool names into pool interfaces
            showDetails = true;
            pools = new Vector();
            for (int i=0; i<poolNames.size(); i++) {
                StoragePoolInterface spi = null;
                String poolName = (String)poolNames.get(i);

                try {
                    spi = mspi.getItemByName(
                        poolName, sdomain);
                } catch (ItemNotFoundException cme) {
                    // Unknown names become ErrorBeans, and the remaining names are still looked
                    // up.
                    result.add(
                        new ErrorBean(poolName, "error.objectNotFound"));
                    continue;
                }

                if (null == spi) {
                    result.add(
                        new ErrorBean(poolName, "error.objectNotFound"));
                } else {
                    pools.add(spi);
                }
            }
        }

        // create the details beans
        for (int i=0; i<pools.size(); i++) {
            StoragePoolInterface spi = (StoragePoolInterface)pools.get(i);
            StoragePoolPropsS1 pp = buildBean(spi, showDetails);
            result.add(pp);
        }

        return result;
    }

    /**
     * Execute a 'list pools' command with the given parameters,
     * of the form [ -S | --sdomain <domain> ] pool_1 ... pool_n.
     * @param locale Locale
     * @param pcl ParsedCommandLine
     * @param argContext SOAPContext
     * @return CommandResult
     * @throws UnauthorizedException
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     * @throws BadParameterException
     */
    protected CommandResult doList(Locale locale,
       ParsedCommandLine pcl,
       SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException,
        ItemNotFoundException, BadParameterException, Exception {
        final String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);
        CommandResult result = new CommandResult();
        String sDomain = "DEFAULT";

        List poolNames = pcl.getResource().getValues();

        List options = pcl.getOptions();
        // Only the first option is checked, so an -S option that comes after any other option is
        // ignored and "DEFAULT" is used.
        if (options.size() != 0) {
            Option option = (Option)options.get(0);
            if ("-S".equals(option.getName()) ||
                "--sdomain".equals(option.getName())) {

                sDomain = option.getFirstValue();
            }
        }

        List pools = list(argContext, poolNames, sDomain);
        processResults(locale, result, pools);
        return result;
    }

}
