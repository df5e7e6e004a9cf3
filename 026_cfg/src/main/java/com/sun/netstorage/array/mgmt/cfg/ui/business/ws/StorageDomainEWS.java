package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.DSPMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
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
 * CLI command processor for manipulating Storage Domains
 *
 */
public class StorageDomainEWS
    extends CommandProcessorBase
    {

    /**
     * Default name used as default Storage Domain
     */
    private static final String DEFAULT_STORAGE_DOMAIN_NAME = "DEFAULT";

    /**
     * Storage Domain ResourceBundle
     */
    ResourceBundle resource =
        ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", Locale.getDefault());



/**
 * Creates a storage domain
 *
 * @param SOAPContext the valid SOAP context
 * @param String the SAN storage domain description
 * @param String the SAN storage domain name
 * @exception UnauthorizedException indicates that the agent could not
 * obtain an authenticated Subject
 * @exception BadParameterException indicates that an invalid parameter
 * was used to the underlying business object manager
 * @exception ConfigMgmtException indicates an internal error condition
 */
protected List create(SOAPContext ctx,
                     String sDescription,
		             String sDomainName)
	throws 
		BadParameterException,
		UnauthorizedException,
    ConfigMgmtException
    {
	    String METHOD_NAME="create";
        Trace.methodBegin(this,METHOD_NAME);

        /**
         * Errors to be returned
         */
        ArrayList errors = new ArrayList();
        boolean addResult = false;

        /**
         * Obtain our management interface
         */
        ManageStorageDomainsInterface msdi = ManageStorageDomainsFactory.getManager();
        if ( null == msdi )
        {
            Trace.verbose(this, METHOD_NAME, "ManageStorageDomainsInterface is null" );
            // Fails the whole command when no manager is available; nothing has been created at
            // this point.
            throw new ConfigMgmtException("error.bolMgr.noStrDomMgr", "");
        }

        // Initialize the business objects layer
        msdi.init(getConfigContext(ctx), null);
        Trace.verbose(this, METHOD_NAME, "msdi.init() done");


        if(Trace.isTraceEnabled(this))
        {
            String sBuf="args to msdi.createStorageVolume:  domain name = " +
                sDomainName + ", description = " + sDescription +
                "\n";

            Trace.verbose(this, METHOD_NAME, sBuf);
        }

        // Create the domain
        MethodCallStatus mcs = null;
        // mcs stays null if msdi.create throws, so the wrapped DSPMgmtException carries a null
        // status and the finally block still runs checkMCS before the exception leaves.
        try 
        {
                mcs = msdi.create(sDomainName, sDescription);
        } 
        catch (ConfigMgmtException cme) 
        {
             throw new com.sun.netstorage.array.mgmt.cfg.core.exception.DSPMgmtException(cme, mcs);
        } finally 
        {
                // Status errors are collected into the returned list here; an exception thrown
                // from create is not turned into a list entry but goes up to the caller.
                Convert.checkMCS(mcs, errors);
        }

        return errors;
    }


    /**
     * Creates domain with the given parameters
     *
     * @param ParsedCommandLine
     * @param SOAPContext
     * @exception Exception
     * @see Command Processor Base
     */
    protected CommandResult doCreate(
        Locale locale, 
        ParsedCommandLine pcl, 
        SOAPContext ctx) 
        throws Exception 
        {
        // Read-only users are rejected before any parsing or business call takes place.
        checkIfReadOnly(ctx,MenuData.STORAGE_MGMT_MENU); 
	    CommandResult result = new CommandResult();
	    String METHOD_NAME="doCreate";
        String sDescription = null;

	    // the domain name is the command's resource
	    String sDomainName = pcl.getResource().getFirstValue();

	    // parse out the description specified by option -d
	    List options = pcl.getOptions();
	    // When -d or --description is given more than once, the last occurrence wins. Without
	    // either, the description stays null and is passed through as null.
	    for (int i = 0; i < options.size(); i++)
            {
		        Option option = (Option)options.get(i);
		        if ("-d".equals(option.getName()) || "--description".equals(option.getName()))
                {
		            sDescription = option.getFirstValue();
		    }
    	}
    	List errors = 
            create(
               ctx,
               sDescription,
		       sDomainName);

        processResults(locale, result, errors);
	    return result;
    }


    /**
     * Deletes a storage domain
     *
     * @param SOAPContext the valid SOAP context
     * @param List the SAN storage domain list
     * @exception ConfigMgmtException indicates an internal error condition
     * @exception DSPMgmtException indicates an internal error condition
     * @exception Exception indicates an internal error condition
     */
    protected List delete(SOAPContext ctx, List domainNames) 
        throws ConfigMgmtException, ItemNotFoundException, DSPMgmtException, Exception
        {
	    String METHOD_NAME = "delete";
	    Trace.methodBegin(this, METHOD_NAME);
        /**
         * Errors to be returned
         */
        ArrayList errors = new ArrayList();
        boolean addResult = false;

        // Obtain our management interface
        ManageStorageDomainsInterface msdi = ManageStorageDomainsFactory.getManager();
        if ( null == msdi )
        {
            Trace.verbose(this, METHOD_NAME, "ManageStorageDomainsInterface is null" );
            throw new ConfigMgmtException(
                "error.bolMgr.notThere", 
                resource.getString("error.bolMgr.noDomMgr"));
        }

        msdi.init(getConfigContext(ctx), null);
        Trace.verbose(this, METHOD_NAME, "msdi.init() done");


        // An empty name list skips all lookups, so the caller gets an empty error list.
        if (domainNames.size() != 0) 
        {
            Iterator e = domainNames.iterator();

	        String sdomainName = null;
            StorageDomainInterface sdi = null;

            while (e.hasNext())
            {
                sdomainName = (String)e.next();

                // Names are handled one at a time, so a failure on one name does not stop deletion
                // of the names after it.
                try {
                        sdi = msdi.getItemByName(sdomainName);
                } 
                catch (ConfigMgmtException cme) 
                {
                        // A failed lookup is reported for this name and
		// the remaining names are still processed.
                        Trace.error(this, METHOD_NAME, "ConfigMgmtException: " + 
                                cme.toString() + "\n");
                        
                        addResult = errors.add(new ErrorBean(sdomainName, 
                                "error.objectNotFound"));

                        continue;
                }

                 // A lookup that returns null without throwing is reported as not found for
                 // that name.
                 if (sdi != null ) 
                 {   
                        MethodCallStatus mcs = null;
                        try 
                        {
                           // mcs stays null when delete throws, so checkMCS in the finally block
                           // runs on a null status after the exception has been recorded as an
                           // ErrorBean.
                           mcs = msdi.delete(sdomainName);
                        } 
                        catch (ConfigMgmtException cme) 
                        {
                           Trace.error(this, METHOD_NAME, "ConfigMgmtException: " + 
                                cme.toString() + "\n");
                           addResult = 
                                errors.add(new ErrorBean(sdomainName, 
                                "error.volume.delete"));
                        } 
                        catch (ItemNotFoundException infe) 
                        {
                           Trace.verbose(this, METHOD_NAME, "ItemNotFoundException: " + 
                                infe.toString() + "\n");
                           addResult = 
                                errors.add(new ErrorBean(sdomainName, 
                                "error.objectNotFound"));
                        }
                        finally
                        {
                            // Runs for every name that was found, so status errors from each
                            // delete are added to the same list in the order the names were given.
                            Convert.checkMCS(mcs, errors);
                        }
                 } 
                 else
                 {
                        addResult = errors.add(new ErrorBean(sdomainName, 
                                "error.objectNotFound"));
                 }
            }
        }
    
        return errors;
    }


    /**
     * Deletes SAN Storage Domain(s).
     *
     * @param ParsedCommandLine
     * @param SOAPContext
     * @exception Exception
     */
    protected CommandResult doDelete(Locale locale, 
            ParsedCommandLine pcl, SOAPContext ctx)
            throws Exception {
    
        checkIfReadOnly(ctx,MenuData.STORAGE_MGMT_MENU);
        CommandResult result = new CommandResult();
        String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);
    
        // All resource values are passed on, so a single command can delete several domains.
        List domainNames = pcl.getResource().getValues();
    
        List errors = 
            delete(ctx, domainNames);
        processResults(locale, result, errors);
    
        return result;
    }



    /**
     * Builds a StorageDomainProps from a StorageDomainInterface
     *
     * @param StorageDomainInterface the SAN Storage Domain obj to be converted
     * @param boolean true if the domain is to be printed in detail
     * @return StorageDomainProps the StorageDomain properties
     */
    private StorageDomainProps buildBean(
            StorageDomainInterface sdi,
            boolean showDetails)
            throws ConfigMgmtException, Exception {
		    
            StorageDomainProps dp = new StorageDomainProps();
    
            dp.setShowDetails(showDetails);
    
    	    dp.setDomainName(sdi.getName());

            // Capacity, association and description calls run only for the detailed view; a
            // summary listing reads only the name.
            if (showDetails) {

                    dp.setDescription(sdi.getDescription());
                    
                    // The capacities are stored as strings, which StorageDomainProps.toString
                    // later converts to GB for display.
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
     * Returns a list of StorageDomainProps objects which correspond to the
     * given StorageDomainInterface list
     *
     * @param List the List of StorageDomainInterfaces
     * @param boolean True if detailed view required
     * @return Vector list of StorageDomainProps objects
     */
    private Vector createDomainPropsList(List domainList, boolean showDetails)
        throws Exception
        {
        Vector propsList = new Vector();
        StorageDomainInterface domain;
    
    
        Iterator relevantDomainsIterator = domainList.iterator();
    
        while (relevantDomainsIterator.hasNext()) {
            domain = (StorageDomainInterface) relevantDomainsIterator.next();
            propsList.add(buildBean(domain, showDetails));
        }
    
        return propsList;
    }

    /**
     * Returns a list of Storage Domains.
     *
     * @param SOAPContext
     * @param List
     * @param String
     * @return List
     * @exception Exception
     */
    protected List list(SOAPContext ctx, List argList, String sParam)
        throws Exception
    {
        String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);

        // Obtain our management interface
        ManageStorageDomainsInterface msdi = ManageStorageDomainsFactory.getManager();
        if ( null == msdi )
        {
            Trace.verbose(this, METHOD_NAME, "ManageStorageDomainsInterface is null" );
            throw new ConfigMgmtException(
                "error.bolMgr.notThere", 
                resource.getString("error.bolMgr.noDomMgr"));
        }

        msdi.init(getConfigContext(ctx), null);
        Trace.verbose(this, METHOD_NAME, "msdi.init() done");


        // Every domain on the system is fetched even when names are given, because filtering
        // against that list is how unknown names are found.
        List allDomains = msdi.getItemsBySystem();

        Trace.verbose(this, METHOD_NAME, "-:-allDomains"+ allDomains);

        FilteringResult fr = FilterUtil.filterNamedObjects(
        argList, 
        allDomains, 
        BOComparators.DOMAIN_COMPARATOR);

        Trace.verbose(this, METHOD_NAME, "-:-FR"+fr);

        Vector result;

        // Any short names given?  List general or detailed results.
        if ( argList == null || argList.isEmpty() ) {
            result = createDomainPropsList(allDomains, false);
        } else {
            result = createDomainPropsList(fr.getFoundItems(), true );
        }

        // Add the not found objects as ErrorBeans appended to the list.
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                result.add(
                      new ErrorBean(
                          (String)notFoundItems.get(i),
                          "error.objectNotFound"));
            }
        }

        return result;
    }


    /**
     * Lists SAN Storage Domains    
     *
     * @param ParsedCommandLine
     * @param SOAPContext
     * @return CommandResult
     * @exception Exception
     */
    protected CommandResult doList(Locale locale, 
            ParsedCommandLine pcl, SOAPContext ctx)
            throws Exception {
        String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);
        
        CommandResult result = new CommandResult();
        
        List domainNames = pcl.getResource().getValues();
        
        // sParam is always null here and list never reads it.
        String sParam = null;
        List domains = list(ctx, domainNames, sParam);
        processResults(locale, result, domains);
        
	    return result;
    }


    /**
     * Modifies the description of a storage domain
     *
     * @param SOAPContext the valid SOAP context
     * @param String the SAN storage domain description
     * @param String the SAN storage domain name
     *
     * @exception UnauthorizedException indicates that the agent could not
     * obtain an authenticated Subject
     * @exception BadParameterException indicates that an invalid parameter
     * was used to the underlying business object manager
     * @exception ItemNotFoundException indicates that the user specified
     * domain name does not exist
     * @exception ConfigMgmtException indicates an internal error condition
     * @exception Exception indicates an internal error condition
     */
    protected List modify(SOAPContext ctx,
                     String sDescription,
		     String sDomainName)
	throws 
		UnauthorizedException, 
		BadParameterException, 
		ItemNotFoundException, 
		ConfigMgmtException, 
		Exception 
            {

	    String METHOD_NAME="modify";
	    Trace.methodBegin(this, METHOD_NAME);

	    /**
	     * Errors to be returned
	     */
	    ArrayList errors = new ArrayList();
	    boolean addResult = false;

    	    // Obtain our management interface
	    ManageStorageDomainsInterface msdi = ManageStorageDomainsFactory.getManager();
	    if ( null == msdi )
		throw new ConfigMgmtException(
		 "error.bolMgr.notThere",
		 resource.getString("error.bolMgr.noDomMgr"));

	    // Initialize the business objects layer
	    msdi.init(getConfigContext(ctx), null);
	    Trace.verbose(this, METHOD_NAME, "msdi.init() done");

	    StorageDomainInterface sdi = null;
	    // A failed lookup and a null result are both reported as ItemNotFoundException, so callers
	    // cannot tell them apart.
	    try {
		    sdi = msdi.getItemByName(sDomainName);
	    } catch (ConfigMgmtException cme) {
		    // no name==> ItemNotFoundException
		    Trace.verbose(this, METHOD_NAME,
		     "no domain with specified name");
		    throw new ItemNotFoundException(sDomainName);
	    }

	    if (sdi == null) {
		    // no name==> ItemNotFoundException
		    Trace.verbose(this, METHOD_NAME,
		     "no domain with specified name");
		    throw new ItemNotFoundException(sDomainName);
	    }


	    /**
	     * Update description
	     */
	    sdi.setDescription(sDescription);


	    /*
	     * Save the new settings
	     */ 
	    sdi.save();

	    return errors;
        }


    /**
     * Modifies a Storage Domain by setting the description.
     *
     * @param ParsedCommandLine
     * @param SOAPContext
     * @exception Exception
     */
    protected CommandResult doModify(Locale locale,
                                    ParsedCommandLine pcl,
                                    SOAPContext ctx) throws Exception {
        checkIfReadOnly(ctx,MenuData.STORAGE_MGMT_MENU);
        String METHOD_NAME = "doModify";
        CommandResult result = new CommandResult();
    
        String sDescription = null;
        
        // As with create, only the first resource value names the domain that is changed.
        String sDomainName = pcl.getResource().getFirstValue();
        
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-d".equals(option.getName()) || "--description".equals(option.getName())) {
                sDescription = option.getFirstValue();
            }
        }
        List errors = modify(ctx, sDescription,
                sDomainName);
                
        
    
        processResults(locale, result, errors);
        return result;
    }

    }
