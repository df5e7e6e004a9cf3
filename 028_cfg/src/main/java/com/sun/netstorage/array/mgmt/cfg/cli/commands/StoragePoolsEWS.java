/*
 * Handles the storage pool CLI subcommands create, delete, list and modify, each in two layers: a
 * do* method that reads the parsed command line and its options, and a public worker method that
 * talks to the pool manager and returns a list of results. The workers get a
 * ManageStoragePoolsInterface either from ManageStoragePoolsFactory, then init it with the
 * caller's config context, or from CliUtilEWS. Backend failures are turned into ErrorBean entries
 * where possible rather than thrown. Each do* method passes the worker's list to processResults to
 * fill a new CommandResult. Create, delete and modify first call checkIfReadOnly for the storage
 * management menu; list does not.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.StoragePoolPropsS1;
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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Has no fields, so each call builds its own manager, lists and result objects.
 */
public class StoragePoolsEWS extends CommandProcessorBase {

	protected CommandResult doCreate(Locale locale,
				ParsedCommandLine pcl, SOAPContext argContext)
		throws UnauthorizedException, BadParameterException,
		ConfigMgmtException, ItemNotFoundException {

		final String METHOD_NAME = "doCreate";
        Trace.methodBegin(this, "doCreate");

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

		String profile = null;
		String desc = null;
		// Just to make sure that we don't create a null pool in the
		// domain by mistake
		String sdomain = "DEFAULT";

		//
		// Get the parameters
		//
		String pool = pcl.getResource().getFirstValue();
		// Options are scanned in order, so a repeated option overwrites the earlier value, and
		// unknown options are ignored. The pool name is the first resource value; with no -S the
		// pool goes into the "DEFAULT" domain.
		List options = pcl.getOptions();
		for (int i = 0; i < options.size(); i++) {
			Option option = (Option)options.get(i);
			if (("-p".equals(option.getName())) ||
					("--profile".equals(option.getName()))) {
				profile = option.getFirstValue();
			} else if (("-d".equals(option.getName())) ||
					("--description".equals(option.getName()))) {
				desc = option.getFirstValue();
			} else if (("-S".equals(option.getName())) ||
					("--sdomain".equals(option.getName()))) {
				sdomain = option.getFirstValue();
			}
		}

		// create reports a nonzero backend status as error beans rather than throwing, so a
		// CommandResult is built either way.
		List errors = create(argContext, pool, profile, sdomain, desc);

		CommandResult result = new CommandResult();
		processResults(locale, result, errors);

		return result;
	}

	public List create(SOAPContext argContext, String pool,
		String profile, String sdomain, String desc)
		throws UnauthorizedException, BadParameterException,
			ConfigMgmtException, ItemNotFoundException {

		final String METHOD_NAME = "create";
        Trace.methodBegin(this, "create");

		ArrayList errors = new ArrayList();

		//
		// Get the pool manager bean
		//
		ManageStoragePoolsInterface mspi =
			ManageStoragePoolsFactory.getManager();
		// A missing manager is fatal for the whole command and is thrown, not reported as an
		// ErrorBean.
		if (mspi == null) {
			throw new ConfigMgmtException("error.bolMgr.noPoolMgr", "");
		}
		// init must run before createStoragePool so the manager works with this caller's config
		// context.
		mspi.init(getConfigContext(argContext), null);

		// Call the pool creation..
		MethodCallStatus mcs =
			mspi.createStoragePool(pool, desc, profile, sdomain);
		// A null status counts as success. A nonzero code becomes a message key by appending it,
		// so return code 4 gives "error.cim.4". The bean has an empty object name because only one
		// pool is involved.
		if ((mcs != null) && (mcs.getReturnCode() != 0)) {
			errors.add(new ErrorBean("", "error.cim." + mcs.getReturnCode()));
		}

		return errors;
	}

	/**
	 * Deletes each named pool in one domain and carries on past failures, so one missing pool does
	 * not stop the rest. The returned list holds one ErrorBean per failed pool, named after that
	 * pool, and is empty when every delete succeeds.
	 */
	public List delete(SOAPContext argContext,
		List poolNames, String sdomain)
		throws ConfigMgmtException, UnauthorizedException {

		final String METHOD_NAME = "delete";
        Trace.methodBegin(this, "delete");

		List errors = new ArrayList();

		//
		// Get the pool manager bean..
		//
		ManageStoragePoolsInterface mspi =
			ManageStoragePoolsFactory.getManager();
		if (mspi == null) {
			throw new ConfigMgmtException("error.bolMgr.noPoolMgr", "");
		}
		mspi.init(getConfigContext(argContext), null);

		//
		// Delete all the pools..
		//
		for (int i = 0; i < poolNames.size(); i++) {
			StoragePoolInterface spi = null;

			String pool = (String)poolNames.get(i);

			try {
				// The lookup is scoped to sdomain, so a pool of the same name in another domain is
				// not found. A null result and ItemNotFoundException are both reported as
				// "error.objectNotFound".
				spi = mspi.getItemByName(pool, sdomain);
				if (spi == null) {
					errors.add(new ErrorBean(pool, "error.objectNotFound"));
				} else {
					// Deletion goes by the pool's key, not its name.
					MethodCallStatus mcs = mspi.delete(spi.getKey());
					if ((mcs != null) && (mcs.getReturnCode() != 0)) {
						errors.add(new ErrorBean(pool,
							"error.cim." + mcs.getReturnCode()));
					}
				}
			} catch (ItemNotFoundException infe) {
				errors.add(new ErrorBean(pool, "error.objectNotFound"));
			}
		}

		return errors;
	}

	protected CommandResult doDelete(Locale locale,
			ParsedCommandLine pcl, SOAPContext argContext)
			throws ConfigMgmtException, UnauthorizedException,
			ItemNotFoundException, BadParameterException {

		final String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, "doDelete");

		checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

		CommandResult result = new CommandResult();

		// Every resource value is a pool to delete; the single -S value applies to all of them and
		// defaults to "DEFAULT".
		List poolNames = pcl.getResource().getValues();
		String sdomain = "DEFAULT";
		List options = pcl.getOptions();
		for (int i = 0; i < options.size(); i++) {
			Option option = (Option)options.get(i);
		if (("-S".equals(option.getName())) ||
				("--sdomain".equals(option.getName()))) {
			sdomain = option.getFirstValue();
		}
	}

		List errors = delete(argContext, poolNames, sdomain);
		processResults(locale, result, errors);

		return result;
	}

	/**
	 * Builds the display bean for one pool. With showDetails false only name and domain are set.
	 * With true it also reads description, profile, the three capacities, associated vdisks and
	 * volumes and the array controllers, and attaches the pool object itself.
	 */
	private StoragePoolPropsS1 buildBean(StoragePoolInterface spi,
		boolean showDetails)
		throws ConfigMgmtException, Exception {

		String sVolumeList = null;
		String sVdiskList = null;
		ArrayList assocVolumes = null;
		ArrayList assocVdisks = null;

		StoragePoolPropsS1 pp = new StoragePoolPropsS1();
		pp.setShowDetails(showDetails);

		// Set basic props
		//
		pp.setName(spi.getName());
		pp.setDomain(spi.getStorageDomainName());

		if (showDetails) {
			pp.setDescription(spi.getDescription());
			pp.setProfileName(spi.getProfileName());
			pp.setCapacity(spi.getStorageCapacity());
			pp.setAllocatedCapacity(spi.getAllocatedCapacity());
			pp.setUnAllocatedCapacity(spi.getUnAllocatedCapacity());


			// associated volumes and vdisks
			//
			pp.setVdisks(spi.getAssociatedVDisks());
			pp.setVolumes(spi.getAssociatedVolumes());

			// Associated array
			//
			pp.setStorageArrays(spi.getArrayControllers());

			pp.setStoragePool(spi);

		}

		return pp;
	}

	/**
	 * Wraps each pool with buildBean, keeping the list order; an exception from buildBean stops
	 * the loop and propagates.
	 */
	private Vector createPoolPropsList(List poolList, boolean showDetails)
		throws Exception {

		Vector propsList = new Vector();
		Iterator relevantPoolsIterator = poolList.iterator();
		while (relevantPoolsIterator.hasNext()) {
			StoragePoolInterface pool = (StoragePoolInterface) relevantPoolsIterator.next();
			propsList.add(buildBean(pool, showDetails));
		}
		return propsList;
	}


	/**
	 * Collects pools across every domain known to the system. For each domain it asks the pool
	 * manager for that domain's pools and keeps only those whose reported domain name equals the
	 * domain being visited. The caller must pass an initialised mspi; the domain manager is
	 * created and initialised here.
	 */
	protected ArrayList poolsByDomainf(SOAPContext argContext,
		ManageStoragePoolsInterface mspi)
		throws ConfigMgmtException, UnauthorizedException,
			ItemNotFoundException {

		ArrayList al = new ArrayList();
		boolean addResult = false;

		//
		// Get the pools in the specified domain
		// As no domain is set, have to search all the domains
		// and get all the pools.
		//
		ManageStorageDomainsInterface msdi =
			ManageStorageDomainsFactory.getManager();
		if (msdi == null) {
			throw new ConfigMgmtException("error.bolMgr.notThere",
				"no storage domain manager");
		}

		msdi.init(getConfigContext(argContext), null);
		if (Trace.isTraceEnabled(StoragePoolsEWS.class)) {
			Trace.verbose(StoragePoolsEWS.class, "poolsByDomain",
				"msdi.init() done");
		}

		List allDomains = msdi.getItemsBySystem();

		if (Trace.isTraceEnabled(StoragePoolsEWS.class)) {
			Trace.verbose(StoragePoolsEWS.class, "poolsByDomain",
				"allDomains list: " + allDomains);
		}

		for (int i = 0; i < allDomains.size(); i++) {

			StorageDomainInterface sdi =
				(StorageDomainInterface)allDomains.get(i);

			List domainPools =
				mspi.getItemsByStorageDomain(sdi.getName());

			if (Trace.isTraceEnabled(StoragePoolsEWS.class)) {
				Trace.verbose(StoragePoolsEWS.class, "poolsByDomain",
					"domainPools list: " + domainPools);
			}

			for (int j = 0; j < domainPools.size(); j++) {
				// Add the spool to our spi list...
				StoragePoolInterface spi =
					(StoragePoolInterface)domainPools.get(j);
				if (sdi.getName().equals(spi.getStorageDomainName())) {
					addResult = al.add(spi);
				}
			}
		}

		if (Trace.isTraceEnabled(StoragePoolsEWS.class)) {
			Trace.verbose(StoragePoolsEWS.class, "poolsByDomain",
				"spi list: " + al);
		}
		return al;
	}

	/**
	 * Returns a Vector that mixes StoragePoolPropsS1 beans for found pools with ErrorBean entries
	 * for names or domains that could not be resolved, in the order they are met. Details are
	 * shown only when pool names are given.
	 */
	public Vector list(SOAPContext argContext, List poolNames, String sdomain)
		throws ConfigMgmtException, UnauthorizedException,
			ItemNotFoundException, Exception {

		final String METHOD_NAME = "list";
        Trace.methodBegin(this, "list");
        Vector result = new Vector();
        List pools = null;
		StoragePoolInterface spi = null;
		StoragePoolPropsS1 pp = null;
		ConfigContext context = getConfigContext(argContext);
		boolean showDetails = false;

        ManageStoragePoolsInterface mspi = CliUtilEWS.getManagePoolServices(context);
        Trace.verbose(this, METHOD_NAME, "Done: getManagePoolServices");

		/*
		 * List subcommand can support several usages:
		 *  list: lists every pool.
		 *  list pool: lists 'pool'
		 *  list -S domain: lists every pool in 'domain'
		 *  list -S domain pool: lists the pool 'pool in the domain 'domain'
		 */
		if (null != poolNames && !poolNames.isEmpty()) {
			// Asked on a pool at least
			showDetails = true;
			// A null domain falls back to "DEFAULT" only when pool names are given; with no names,
			// a null domain means listing across the whole system.
			if (null == sdomain) {
				// We assume it's the DEFAULT storage domain (same behaviour
				// as the set option...)
				sdomain = "DEFAULT";
			}

			pools = new Vector();

			for (int i = 0; i < poolNames.size(); i++) {
				String poolName = (String)poolNames.get(i);
				spi = null;
                // An ItemNotFoundException is recorded against the domain name and the loop moves
                // on to the next name; a null return is recorded against the pool name.
                try {
				    spi = mspi.getItemByName(poolName, sdomain);
                } catch (ItemNotFoundException cme) {
                    result.add(new ErrorBean(sdomain, "error.objectNotFound",
                                                 "15" ));
                    Trace.error(this, METHOD_NAME,
            					sdomain + " :Storage domain was not found");
                    continue;
                }
				if (null == spi) {
					result.add(new ErrorBean(poolName,
									"error.objectNotFound", "15"));
					Trace.error(this, METHOD_NAME,
						poolName + " :Storage pool was not found");
				} else {
					pools.add(spi);
					Trace.verbose(this, METHOD_NAME,
						poolName + " :Storage pool was found");
				}
			}
		} else  if (null == sdomain) {
            // Do a list on the system
            pools = mspi.getItemsBySystem();
            Trace.verbose(this, METHOD_NAME, "Done: getItemsBySystem");
		} else {
            // Do a list on the domain
            try {
                // If the lookup throws ItemNotFoundException, the method returns at once holding
                // only that error bean, so no pool beans are built.
                pools = mspi.getItemsByStorageDomain(sdomain);
                Trace.verbose(this, METHOD_NAME,
            		              "Done: getItemsByStorageDomain");
                } catch (ItemNotFoundException infe) {
                    result.add(new ErrorBean(sdomain, "error.objectNotFound",
                                                 "15" ));
                    Trace.error(this, METHOD_NAME,
            					sdomain + " :Storage domain was not found");
                	Trace.methodEnd(this,  METHOD_NAME);
                    return result;
                }
        }

		// Pools found by name were collected into a separate list, so error beans added earlier
		// stay ahead of the pool beans in the result.
		for (int i = 0; i < pools.size(); i++) {
			spi = (StoragePoolInterface)pools.get(i);
			pp = buildBean(spi, showDetails);
			result.add(pp);
		}

    	Trace.methodEnd(this,  METHOD_NAME);
		return result;
		}

	protected CommandResult doList(Locale locale, ParsedCommandLine pcl,
		SOAPContext argContext)
		throws  UnauthorizedException, ConfigMgmtException,
			ItemNotFoundException, BadParameterException, Exception {

        final String METHOD_NAME = "doList";
        Trace.methodBegin(this, "doList");
		CommandResult result = new CommandResult();
		String sDomain = null;

		List poolNames = pcl.getResource().getValues();

		List options = pcl.getOptions();
		// Only the first option is checked for -S/--sdomain. When it is something else, sDomain
		// stays null and list treats the call as system-wide or as a lookup in "DEFAULT".
		if (options.size() != 0) {
        	Option option = (Option)options.get(0);
			if (("-S".equals(option.getName())) ||
                		("--sdomain".equals(option.getName()))) {
                		sDomain = option.getFirstValue();
			}
        	}

		// The mixed list of pool beans and error beans goes straight to processResults.
		List pools = list(argContext, poolNames, sDomain);
		processResults(locale, result, pools);
        	Trace.methodEnd(this,  METHOD_NAME);
		return result;
	}

	protected CommandResult doModify(Locale locale, ParsedCommandLine pcl,
		SOAPContext argContext)
        	throws UnauthorizedException, BadParameterException,
				ConfigMgmtException, ItemNotFoundException {

        	final String METHOD_NAME = "doModify";
        	Trace.methodBegin(this, "doModify");

        	checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        	String sdomain = "DEFAULT";
        	String newName = null;
        	String profile = null;
        	String desc = null;
        	String sStatus = null;

        	//
        	// Get the parameters
        	//
        	String poolName = pcl.getResource().getFirstValue();
        	// Only -S, -d and -n are read here; other options leave their values unchanged.
        	List options = pcl.getOptions();
        	for (int i = 0; i < options.size(); i++) {
            		Option option = (Option)options.get(i);
            		if (("-S".equals(option.getName())) ||
                    		("--sdomain".equals(option.getName()))) {
                		sdomain = option.getFirstValue();
            		} else if (("-d".equals(option.getName())) ||
                    	("--description".equals(option.getName()))) {
                		desc = option.getFirstValue();
			} else if (("-n".equals(option.getName())) ||
                    	("--new-name".equals(option.getName()))) {
                		newName = option.getFirstValue();
            		}
        	}

		// sdomain starts as "DEFAULT", so it is null only if an -S option gave a null first value.
		// That case is rejected before any backend call.
		if (sdomain == null) {
            		throw new BadParameterException("", "sdomain or array");
        	}
		CommandResult result = new CommandResult();
        	List errors = modify(argContext, poolName, sdomain, newName, desc);
        	processResults(locale, result, errors);
        	return result;
	}

	/**
	 * Changes the name and/or description of one pool found by name in sdomain, then saves it. A
	 * null newName or desc leaves that property as it is; if both are null the pool is still
	 * saved. A lookup exception ends the call early with one ErrorBean naming the domain. A null
	 * lookup result gives one naming the pool, and nothing is saved.
	 */
	public List modify(SOAPContext argContext, String pool, String sdomain,
		String newName, String desc)
        	throws UnauthorizedException, BadParameterException, ConfigMgmtException,
		ItemNotFoundException {

        	final String METHOD_NAME = "modify";
        	Trace.methodBegin(this, METHOD_NAME);
        	ArrayList errors = new ArrayList();

        	ManageStoragePoolsInterface mspi = CliUtilEWS.getManagePoolServices(getConfigContext(argContext));
        	Trace.verbose(this, METHOD_NAME, "Done: getManagePoolServices");
        	StoragePoolInterface spi = null;

        	try {
            		spi = mspi.getItemByName(pool, sdomain);
        	} catch (ItemNotFoundException cme) {
            		errors.add(new ErrorBean(sdomain, "error.objectNotFound",
                                                 "15" ));
                    	Trace.error(this, METHOD_NAME,
            			sdomain + " :Storage domain was not found");
        		Trace.methodEnd(this, METHOD_NAME);
                    	return errors;
        	}

        	if (null == spi) {
            		errors.add(new ErrorBean(pool, "error.objectNotFound",
                        "15"));
            		Trace.error(this, METHOD_NAME,
                        pool + " :Storage pool was not found");
        	} else {
            		Trace.verbose(this, METHOD_NAME, pool +
					" :Storage pool was found");

            		// Set new name and description
            		if (null != newName) {
                		spi.setName(newName);
                		Trace.verbose(this, METHOD_NAME, newName +
                        	" :New pool name set");
            		}
            		if (null != desc) {
                		spi.setDescription(desc);
                		Trace.verbose(this, METHOD_NAME, desc +
                        	" :New pool description set");
            		}


		//Save the modified object...
            	spi.save();
            	Trace.verbose(this, METHOD_NAME, "Done: save");
        	}

        	Trace.methodEnd(this, METHOD_NAME);
        	return (errors);
	}

}
