/*
 * Handles initiator commands (list, map, unmap, create, delete, modify, and setting or clearing a
 * preferred path) that arrive as a ParsedCommandLine with a SOAPContext. Each protected doX method
 * reads the resource values and options, then hands them to a matching worker method. The worker
 * gets its managers from factories, calls init on each with the ConfigContext taken from the SOAP
 * context, and then looks up and changes initiators, volumes or storage domains. Problems with
 * single items are collected as ErrorBean entries in a list. A missing manager, a missing key
 * object or a backend ConfigMgmtException is thrown instead. The doX method passes the list to
 * processResults along with a new CommandResult.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.DSPMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.LocalizationUtil;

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
 * Apart from the default OS type string, the class has no fields of its own, so each call builds
 * its own managers and results.
 */
public class InitiatorsEWS
    extends CommandProcessorBase {
    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------
    final String DEFAULT_OS_TYPE = "standard";

    //--------------------------------------------------------------------------
    // Private methods
    //--------------------------------------------------------------------------

    private InitiatorPropsS1
    buildBean(InitiatorInterface ii,
              boolean showDetails,
              boolean bByWWN)
        throws ConfigMgmtException {

        // The bean always carries name, WWN and storage domain; the remaining getters on the
        // initiator are called only when showDetails is true, so a summary listing reads just
        // those three values.
        InitiatorPropsS1 ip = new InitiatorPropsS1();
        ip.setShowDetails(showDetails);
        ip.setByWWN(bByWWN);
        ip.setName(ii.getName());
        ip.setWWN(ii.getWWN());
        ip.setSdomain(ii.getStorageDomain());

        // The detail branch also fills the volume associations, so detailed beans reflect the
        // initiator's current mappings at the time of the call.
        if (showDetails) {
            ip.setDescription(ii.getDescription());
            ip.setWWN(ii.getWWN());
            ip.setOsType(ii.getOSType());
            ip.setStatus(ii.getStatus());
            ip.setState(ii.getState());
            ip.setAssociations(ii.getVolumeMappings());

        } // showDetails

        return ip;
    } // buildBean



    /** createInitiatorPropsList
     *
     * Responsible for creating a list of InititorPropsS1 objects from the
     * given initiatorList.
     *
     * @param initiatorList List of InitiatorInterface objects.
     * @param showDetails flag to determine if only name/wwn should be set.
     * @param bByWWN boolean flag to determine if search is by WWN or name.
     *
     * @return Vector of InitiatorPropsS1 objects.
     *
     * @throws ConfigMgmtException.
     */
    private Vector
    createInitiatorPropsList(List initiatorList,
			     boolean showDetails,
			     boolean bByWWN)

        throws ConfigMgmtException {

        // Beans keep the order of initiatorList; an empty input list gives an empty Vector, and
        // each element must be an InitiatorInterface or the cast fails.
        Vector propsList = new Vector();

        // Each bean is built independently, so a ConfigMgmtException from one initiator's getters
        // aborts the whole list with nothing returned.
        Iterator relevantInitiatorsIterator = initiatorList.iterator();

        while (relevantInitiatorsIterator.hasNext()) {
            InitiatorInterface initiator =
                (InitiatorInterface) relevantInitiatorsIterator.next();

	    propsList.add(buildBean(initiator, showDetails, bByWWN));
        }

        return propsList;

    } // createInitiatorPropsList


    //--------------------------------------------------------------------------
    // Web Services methods
    //--------------------------------------------------------------------------
    /** list
     *
     * Responsible for listing initiators in a storage domain. Can use either
     * initiator names of WWNS for search criteria.
     *
     * @param context SOAPContext for this call.
     * @param initiators list of WWNs/initiator names to filter results.
     * @param sDomain Storage domain to search for initiators.
     * @param bByWWN true if search criteria is by WWN.
     *
     * @return Vector of InitiatorPropsS1 results and ErrorBeans for names
     *         that were not found.
     *
     * @throws UnauthorizedException.
     * @throws ConfigMgmtException.
     * @throws ItemNotFoundException.
     */
    protected Vector
    list(SOAPContext context,
         List initiators,
         String sDomain,
         boolean bByWWN)

        throws
        UnauthorizedException,
        ConfigMgmtException,
        ItemNotFoundException {

	final String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);

        // The manager must be non-null and initialised before any lookup; without a manager there
        // is nothing to list, so the call fails outright.
        ManageInitiatorsInterface mii = ManageInitiatorsFactory.getManager();

	if (mii == null) {
	    throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
	}

	// The second init argument is null here as in every other worker in this class, so lookups are
	// not restricted by the storage array argument.
	mii.init(getConfigContext(context), null);

	/*
	 * first, get all initators.
	 */
	List allInitiators = null;

	// A null domain widens the search to every initiator in the system; a given domain limits both
	// the full listing and the filtering below.
	if (sDomain != null) {
	    allInitiators = mii.getItemsByStorageDomain(sDomain);
	} else {
	    allInitiators = mii.getItemsBySystem();
	}

	Trace.verbose(this, METHOD_NAME, "-:-allInitiators" + allInitiators);

	// The filter always runs, even with no criteria, and the comparator decides whether requested
	// entries are matched against each initiator's WWN or its name.
	FilteringResult fr = (bByWWN ?
			      FilterUtil.filterNamedObjects(initiators,
							    allInitiators,
							    BOComparators.INITIATOR_COMPARATOR_WWN) :
			      FilterUtil.filterNamedObjects(initiators,
							    allInitiators,
							    BOComparators.INITIATOR_COMPARATOR));

	Trace.verbose(this, METHOD_NAME, "-:-FR" + fr);

	Vector result;

	// With no criteria, every initiator is listed without details; with criteria, only the matches
	// are listed, with details. Example: asking for names a and x when only a exists gives one
	// detailed bean for a, followed by one ErrorBean for x.
	if (initiators == null || initiators.isEmpty()) {
	  result = createInitiatorPropsList(allInitiators, false/*no details*/, bByWWN);
	} else {
	  result = createInitiatorPropsList(fr.getFoundItems(), true/* with details*/, bByWWN);
	}

	// Not-found entries are appended after all found beans, so callers see successes first; each
	// entry is cast to String, so requested criteria must be strings.
	if (fr.hasNotFoundItems()) {
	    List notFoundItems = fr.getNotFoundItems();

	    for (int i = 0; i < notFoundItems.size(); i++) {
		result.add(new ErrorBean((String)
					 notFoundItems.get(i),
					 "error.objectNotFound"));
	    } // fr.hasNotFoundItems

	} // fr.hasNotFoundItems

	return result;

    } // list



    //--------------------------------------------------------------------------
    // Web Services methods - ROS Methods (list only)
    //--------------------------------------------------------------------------
    // list initiators [-S|--sdomain domain] [-T|--name-type wwn|initiator-name]
    protected CommandResult
    doList(Locale locale,
           ParsedCommandLine pcl,
           SOAPContext context)

        throws
        UnauthorizedException,
        ConfigMgmtException,
        ItemNotFoundException {

	final String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

	// The result starts empty and is filled only by processResults at the end, after list returns
	// without throwing.
	CommandResult result = new CommandResult();

        /*
	 * get list of initiators.
         */
	List options = pcl.getOptions();
	// Resource values are treated as names or WWNs depending on the -T option; an empty list means
	// list everything.
	List initiatorNames = pcl.getResource().getValues();

	String sDomain = null;

	/*
	 * type of name to search against - either wwn or intiator-name
	 */
	String sNameType = new String("initiator-name");


	// Every option is considered, so -S and -T may be given together.
	for (int i = 0; i < options.size(); i++) {
	    Option option = (Option) options.get(i);

	    // The loop reads every option, and a repeated option keeps its last value because each
	    // match overwrites the variable.
	    if ("-S".equals(option.getName()) ||
		"--sdomain".equals(option.getName())) {
		sDomain = option.getFirstValue();
	    } else if ("-T".equals(option.getName()) ||
		       "--name-type".equals(option.getName())) {
		sNameType = option.getFirstValue();
	    }
	}

	// Only the exact, case-sensitive value wwn switches to WWN matching; any other -T value,
	// including WWN, falls back to name matching.
	boolean bByWWN = sNameType.equals("wwn");

	// The Vector returned by list mixes InitiatorPropsS1 beans and ErrorBeans, and both go to
	// processResults together.
	List initiators =
	    list(context, initiatorNames, sDomain,
		 bByWWN);

        processResults(locale, result, initiators);

	return result;

    } // doList



    //--------------------------------------------------------------------------
    // Web Services methods - MAP Style only
    //--------------------------------------------------------------------------
    // "map initiator <name> [-S|--sdomain domain] [-P|--permission readonly | readwrite] "
    //   + "[-l|--lun-id id] [-p|--primary] -v|--volume <list of volumes>\n" 
    protected CommandResult
    doMap(Locale locale,
          ParsedCommandLine pcl,
          SOAPContext context)

        throws
        BadParameterException,
        UnauthorizedException,
        ConfigMgmtException,
        ItemNotFoundException {

	final String METHOD_NAME = "doMap";
        Trace.methodBegin(this, METHOD_NAME);

	// The read-only check on the storage management menu runs before the command line is parsed or
	// any manager is touched.
	checkIfReadOnly(context, MenuData.STORAGE_MGMT_MENU);

	/*
	 * default permission.
	 */
	final String DEFAULT_PERMISSION = "readonly";
	final boolean DEFAULT_PRIMARY = false;

	CommandResult result = new CommandResult();

	/*
	 * first, get the initiator Name
	 */
	String initiatorName = pcl.getResource().getFirstValue();
	// The domain defaults to DEFAULT, and map later requires it to equal each volume's domain name
	// exactly, so volumes in another domain need -S.
	String sdomain = "DEFAULT";
	List volumeList = null;
	String perm = null;
	boolean isPrimary = false;
	String lunid = null;

        // now get the options
        List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-S".equals(option.getName()) || "--sdomain".equals(option.getName())) {
                sdomain = option.getFirstValue();

            } else if ("-v".equals(option.getName()) || "--volume".equals(option.getName())) {
                // All values of -v are kept, so one map command can map the initiator to several
                // volumes in one loop.
                volumeList = option.getValues();

            } else if ("-P".equals(option.getName()) || "--permission".equals(option.getName())) {
                // The permission is cleaned and upcased, but map compares it with
                // equalsIgnoreCase, so readwrite and READWRITE behave the same.
                perm = Convert.cleanUpAndUpcase(option.getFirstValue());

            } else if ("-l".equals(option.getName()) || "--lun-id".equals(option.getName())) {
		lunid = Convert.cleanUpAndUpcase(option.getFirstValue());

            } else if ("-p".equals(option.getName()) || "--primary".equals(option.getName())) {
                // The -p flag takes no value; its presence alone makes the mapping a primary path.
                isPrimary = true;
            }
        } // i loop

	/*
	 * lun should have 1 volume
	 */
	if (lunid != null) {
	    // An explicit LUN id is accepted only with exactly one volume. Example: -l 3 -v vol1 vol2
	    // throws BadParameterException before map runs, so nothing is mapped.
	    if (volumeList.size() != 1) {
		throw new BadParameterException(lunid,
						"initiator.error.lun");
	    }
	}

	// map returns the per-volume ErrorBeans; exceptions for a missing initiator or volume
	// propagate out of doMap.
	List errors = map(context, initiatorName, sdomain,
			  perm, lunid, volumeList, isPrimary);

        processResults(locale, result, errors);


        return result;

    } // doMap


    private List
    map(SOAPContext context,
	String initiatorName,
	String sdomain,
	String perm,
	String lunid,
	List volumeList,
	boolean isPrimary)

	throws
	BadParameterException,
	UnauthorizedException,
	ConfigMgmtException,
	ItemNotFoundException {

	/*
	 * default permission.
	 */
	final String DEFAULT_PERMISSION = "readonly";

	final String METHOD_NAME = "map";
        Trace.methodBegin(this, METHOD_NAME);


	// Collects per-volume failures so later volumes are still tried; a missing initiator or volume
	// is thrown instead and ends the call.
	Vector errors = new Vector();

	// The volume manager and the initiator manager are both initialised with the same
	// ConfigContext before the initiator lookup.
	ManageStorageVolumesInterface mvi = ManageStorageVolumesFactory.getManager();

	if (mvi == null) {
	    Trace.verbose(this, METHOD_NAME,
			  "ManageStorageVolumesInterface is null");
	    throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
	}

	ConfigContext configContext = getConfigContext(context);

	mvi.init(configContext, // ctx
		 null); // storage array

	Trace.verbose(this, METHOD_NAME, "-:- mvi.init() done");

	ManageInitiatorsInterface mi =
	    ManageInitiatorsFactory.getManager();

	if (mi == null) {
	    Trace.verbose(this, METHOD_NAME, "mi null");
	    throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
	}

	mi.init(configContext,// ctx
		null);// storage array
	Trace.verbose(this, METHOD_NAME, "mi.init done");

	InitiatorInterface ii =
	    mi.getItemByName(initiatorName);

	// An unknown initiator aborts the command before any volume is looked up or mapped.
	if (ii == null) {
	    throw new ItemNotFoundException(initiatorName);
	}

	// A primary path may be requested for one volume only; with more, the method returns a single
	// ErrorBean, with no exception and nothing mapped.
	if (isPrimary && volumeList.size() > 1) {
	    Trace.verbose(this, METHOD_NAME,
			  "Is primary and more than one volume sepcified");
	    errors.add(new ErrorBean("",
				     "initiator.error.noPrimaryWithMultiple"));
	    return errors;
	}

	// A missing -P option falls back to the read-only permission set.
	if (perm == null) {
	    perm = "readonly";
	}

	/*
	 * compute the set of permissions to associate with the create
	 */
	Set permissionSet = new HashSet();
	// value 5 is always part of the set
	permissionSet.add(new UnsignedInt16("5"));

	// readwrite additionally adds value 6
	if (perm.equalsIgnoreCase("readwrite")) {
	    permissionSet.add(new UnsignedInt16("6"));
	}
	Trace.verbose(this, METHOD_NAME,
		      "-:- permission specified:  " + perm + ", " +
			  permissionSet);

	/* now get volumes
	 */
	Iterator vi = volumeList.iterator();
	// Volumes are handled in the given order. A missing volume throws and stops the loop, so
	// mappings made for earlier volumes stay in place.
	while (vi.hasNext()) {
	    String volumeName = (String) vi.next();

	    StorageVolumeInterface svi =
		mvi.getItemByName(volumeName);

	    if (svi == null) {
		throw new ItemNotFoundException(volumeName);
	    }

	    // A domain mismatch is reported as not found, with the label built as domain, colon,
	    // volume name (for example DEFAULT: vol1), and the loop moves on to the next volume.
	    if (!sdomain.equals(svi.getStorageDomainName())) {
		Trace.verbose(this, METHOD_NAME,
			      "specified domain not equal that of volume" +
			      sdomain + "-:-" + svi.getStorageDomainName());
		errors.add(new ErrorBean(sdomain + ": " +  volumeName, "error.objectNotFound"));
		continue;
	    }

	    // The initial -1 is always replaced: either by the parsed id or by the next free LUN for
	    // this initiator.
	    int lun = -1;

	    if (lunid != null) {
		// lunid has passed through cleanUpAndUpcase, so it must still be a plain decimal here. A
		// non-numeric value is rejected as a bad parameter.
		try {
		    // The id is parsed inside the loop, but doMap lets an explicit id through only with a
		    // single volume, so it is used once.
		    lun = Integer.parseInt(lunid);
		} catch (NumberFormatException nfe) {
		    throw new BadParameterException(lunid, "initiator.error.lun");
		}
	    } else {
		// The next free LUN is queried fresh for each volume, so each mapping created earlier in
		// the loop is already counted when the next one is chosen.
		lun = ii.getNextAvailableLUN();
	    }

	    MethodCallStatus mcs = null;

	    try {
		long start = 0;
		long end = 0;

		// Timing is measured only when tracing is enabled for this class, so the clock is not read
		// otherwise.
		if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
		    start = System.currentTimeMillis();
		}

		mcs = svi.createMapping(lun, // int lun,
					permissionSet, // Set permissionSet,
					isPrimary, // boolean bIsPathPrimary,
					ii); // InitiatorInterface  initiator

		if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
		    end = System.currentTimeMillis();
		    Trace.verbose(InitiatorsEWS.class, METHOD_NAME,
				  "createMapping: " + (end - start));
		}

	    } catch (ConfigMgmtException cme) {
		// mcs is still null here because createMapping threw before assigning it; the wrapped
		// exception ends the whole call.
		throw new DSPMgmtException(cme, mcs);
	    }

	    // A nonzero return code becomes a localized error for this volume, and mapping continues
	    // with the next one.
	    int rc = mcs.getReturnCode();
	    if (rc != 0) {
		errors.add(new ErrorBean(LocalizationUtil.processMCS(mcs),
					 "error.mcs"));
	    }

	} // end while vi

	return errors;
    } // map



    //--------------------------------------------------------------------------
    // Web Services methods - UNMAP Style only
    //--------------------------------------------------------------------------
    // unmap initiator <name> [-S|--sdomain domain] -v|--volume <list of volumes>"
    protected CommandResult
    doUnmap(Locale locale,
            ParsedCommandLine pcl,
            SOAPContext context)

        throws
        UnauthorizedException,
        ConfigMgmtException,
        ItemNotFoundException {
    
	final String METHOD_NAME = "doUnmap";
        Trace.methodBegin(this, METHOD_NAME);

	// The same read-only check as the other changing commands runs before any parsing.
	checkIfReadOnly(context, MenuData.STORAGE_MGMT_MENU);

	CommandResult result = new CommandResult();

	/*
	 * first, get the initiator Name
	 */
	String initiatorName = pcl.getResource().getFirstValue();
	// The default domain DEFAULT must match the volume's domain in unmap, as it does in map.
	String sdomain = "DEFAULT";
	List volumeList = null;

        // now get the options
        List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-S".equals(option.getName()) || "--sdomain".equals(option.getName())) {
                sdomain = option.getFirstValue();

            } else if ("-v".equals(option.getName()) || "--volume".equals(option.getName())) {
                volumeList = option.getValues();
	    }
        } // i loop

	// Each volume given with -v is unmapped from the initiator; the returned list holds only
	// ErrorBeans.
	List errors = unmap(context, initiatorName, sdomain, volumeList);

        processResults(locale, result, errors);


        return result;

    } // doUnmap


    private List
    unmap(SOAPContext context,
	  String initiatorName,
	  String sdomain,
	  List volumeList)

	throws
	UnauthorizedException,
	ConfigMgmtException,
	ItemNotFoundException {

	final String METHOD_NAME = "unmap";
        Trace.methodBegin(this, METHOD_NAME);


	// Unlike map, the initiator manager is set up and the initiator resolved before the volume
	// manager, so an unknown initiator fails without touching the volume manager.
	ManageInitiatorsInterface mi = ManageInitiatorsFactory.getManager();

	if (mi == null) {
	    Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
	    throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
	}

	ConfigContext configContext = getConfigContext(context);

	mi.init(configContext,// ctx
		null);// storage array
	Trace.verbose(this, METHOD_NAME, "mi.init done");

	InitiatorInterface ii =
	    mi.getItemByName(initiatorName);

	// An unknown initiator is thrown rather than reported, so no volume is processed.
	if (ii == null) {
	    throw new ItemNotFoundException(initiatorName);
	}

	ManageStorageVolumesInterface mvi =
	    ManageStorageVolumesFactory.getManager();

	if (mvi == null) {
	    Trace.verbose(this, METHOD_NAME,
			  "ManageStorageVolumesInterface null");
	    throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
	}

	mvi.init(configContext,
		 null);
	Trace.verbose(this, METHOD_NAME, "-:- mvi.init() done");

	// volumeList is iterated directly, so the -v option must have been given.
	Vector errors = new Vector();
	Iterator vi = volumeList.iterator();

	while (vi.hasNext()) {
	    String volName = (String) vi.next();

	    StorageVolumeInterface svi =
		mvi.getItemByName(volName);

	    // Unlike map, an unknown volume here becomes an ErrorBean and the loop continues with the
	    // remaining volumes.
	    if (svi == null) {
		errors.add(new ErrorBean(volName, "error.objectNotFound"));
		continue;
	    }

	    // A domain mismatch is also reported as not found, labelled with just the volume name.
	    if (!sdomain.equals(svi.getStorageDomainName())) {
		Trace.verbose(this, METHOD_NAME,
			      "specified domain not equal that of volume" +
			      sdomain + "-:-" + svi.getStorageDomainName());
		errors.add(new ErrorBean(volName, "error.objectNotFound"));
		continue;
	    }

	    MethodCallStatus mcs = null;


	    try {
		long start = 0;
		long end = 0;

		if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
		    start = System.currentTimeMillis();
		}

		// removeMapping takes the initiator object resolved above, so every volume is unmapped
		// from that same initiator.
		mcs = svi.removeMapping(ii);// InitiatorInterface initiator
		if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
		    end = System.currentTimeMillis();
		    Trace.verbose(InitiatorsEWS.class, "map",
				  "removeMapping: " + (end - start));
		}

	    } catch (ConfigMgmtException cme) {
		// mcs is null at this point because removeMapping threw before assigning it.
		throw new DSPMgmtException(cme, mcs);
	    }

	    // A nonzero return code adds a localized error and the loop goes on with the next volume.
	    int rc = mcs.getReturnCode();
	    if (rc != 0) {
		errors.add(new ErrorBean(LocalizationUtil.processMCS(mcs),
					 "error.mcs"));
	    }
	} // end while vi

        return errors;
    } // unmap



    //--------------------------------------------------------------------------
    // Web Services methods - CRUD
    //--------------------------------------------------------------------------

    // create initiator <name> -w|--wwn <wwn> [-o|--os-type type] [-S|--sdomain domain]\n" + "               [-d|--description desc]

    protected CommandResult
    doCreate(Locale locale,
             ParsedCommandLine pcl,
             SOAPContext context)

        throws
	ConfigMgmtException,
	BadParameterException,
	ItemNotFoundException,
        UnauthorizedException {
    
	final String METHOD_NAME = "doCreate";
        Trace.methodBegin(this, METHOD_NAME);

	// Creation is refused through the read-only check before any option is read.
	checkIfReadOnly(context, MenuData.STORAGE_MGMT_MENU);

	CommandResult result = new CommandResult();

        // wwn stays null if -w is absent and is passed to create as null.
        String wwn = null;
	String osType = DEFAULT_OS_TYPE;

	String sdomain = "DEFAULT";
        String desc = null;

	/*
	 * first get the initiator Name
	 */
	String initiatorName = pcl.getResource().getFirstValue();

        // now get the options
        List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-w".equals(option.getName()) || "--wwn".equals(option.getName())) {
                // The raw value is used only to trace its length, so the trace can compare it with
                // the cleaned length.
                String t = option.getFirstValue();

		if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
		    Trace.verbose(InitiatorsEWS.class, "doCreate",
                                  "-:-t ln " + Integer.toString(t.length()));
		}
                // The stored WWN is the cleaned and upcased form of the option value.
                wwn = Convert.cleanUpAndUpcase(option.getFirstValue());
		if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
		    Trace.verbose(InitiatorsEWS.class, "doCreate",
                                  "-:-wwn ln " + Integer.toString(wwn.length()));
		}

            } else if ("-o".equals(option.getName()) || "--os-type".equals(option.getName())) {

                // The OS type is upcased here, though cvtOSStringToInt would match either case.
                osType = Convert.cleanUpAndUpcase(option.getFirstValue());

            } else if ("-S".equals(option.getName()) || "--sdomain".equals(option.getName())) {
                sdomain = option.getFirstValue();

            } else if ("-d".equals(option.getName()) || "--description".equals(option.getName())) {
                desc = option.getFirstValue();
            }
        } // i loop


	// create gets the cleaned values; the default domain is DEFAULT and the default OS type is
	// DEFAULT_OS_TYPE.
	List errors = create(context,
			     initiatorName,
			     wwn,
			     osType,
			     sdomain,
			     desc);

        processResults(locale, result, errors);

        return result;

    } // doCreate



    private List
    create(SOAPContext context,
	   String initiatorName,
           String wwn,
           String osType,
           String sdomain,
           String desc)

	throws
	ConfigMgmtException,
	BadParameterException,
	ItemNotFoundException,
        UnauthorizedException {
    
	final String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);

	StringBuffer sb = new StringBuffer();

	// A null manager throws before the context is even obtained, so nothing is created.
	ManageInitiatorsInterface mii = ManageInitiatorsFactory.getManager();

	if (mii == null) {
	    Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
	    throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
	}

	ConfigContext configContext = getConfigContext(context);

	mii.init(configContext,// ctx
		 null);// storage array

	Trace.verbose(this, METHOD_NAME, "mii.init done");

	// Errors are gathered only through checkMCS in the finally block below.
	ArrayList errors = new ArrayList();

	MethodCallStatus mcs = null;

	try {

	    // The OS string is converted here: standard gives 2, hpux gives 4, and any other value is
	    // passed on as -1.
	    mcs = mii.create(initiatorName,
			     wwn, desc,
			     cvtOSStringToInt(osType),
			     sdomain);

	} catch (ConfigMgmtException cme) {
	    // mcs is null here because mii.create threw; the finally block still runs before this
	    // exception leaves the method.
	    throw new DSPMgmtException(cme, mcs);
        } finally {

            // The finally block runs on success and on failure; the trace prints null when create
            // threw.
            if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
                Trace.verbose(InitiatorsEWS.class, "create",
                    "mcsRet:-:- " +(mcs==null?new String("null"):
                                    Integer.toString(mcs.getReturnCode()))
                    );
            }

            // checkMCS gets the status, which is still null when create threw, together with the
            // list that this method returns.
            Convert.checkMCS(mcs,errors);
        }

	Trace.verbose(this, METHOD_NAME, "Initiator create complete");

	return errors;
    } // create



    protected CommandResult
    doDelete(Locale locale,
             ParsedCommandLine pcl,
             SOAPContext context)

        throws
	ConfigMgmtException,
        UnauthorizedException {
    
	final String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);

	// Deletion is blocked by the read-only check before the names are read.
	checkIfReadOnly(context, MenuData.STORAGE_MGMT_MENU);

	String sdomain = null;

	/*
	 * getting the list of initiators specified.
	 */
	List initiatorNameList = pcl.getResource().getValues();

        // collect the options
        List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-S".equals(option.getName()) ||
		"--sdomain".equals(option.getName())) {
                sdomain = option.getFirstValue();
	    }
        } // i loop

	// Only the context and the names are passed, so deletion is not limited to the -S domain.
	List errors = delete(context, initiatorNameList);

        CommandResult result = new CommandResult();

        processResults(locale, result, errors);


        return result;
    } // doDelete


    private List
    delete(SOAPContext context,
	   List initiatorNames)

	throws
	ConfigMgmtException,
        UnauthorizedException {
    
	final String METHOD_NAME = "delete";
	Trace.methodBegin(this, METHOD_NAME);

	ConfigContext configContext = getConfigContext(context);

	ManageInitiatorsFactory miFact = new ManageInitiatorsFactory();
	ManageInitiatorsInterface mii = ManageInitiatorsFactory.getManager();

	if (mii == null) {
	    Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
	    throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
	}

	// The manager is initialised once and reused for every name in the loop.
	mii.init(configContext,// ctx
		 null);// storage array
	Trace.verbose(this, METHOD_NAME, "mii.init done");

	Vector errors = new Vector();

	/*
	 * iterating through the list to delete each
	 */
	Iterator iter = initiatorNames.iterator();

	// Each name is handled on its own: problems become ErrorBeans and the loop continues, except
	// that a ConfigMgmtException ends it.
	while (iter.hasNext()) {

	    // get the name
	    String initiatorName = (String) iter.next();

	    // retrieve the element by name
	    InitiatorInterface ii =
		mii.getItemByName(initiatorName);

	    // if itis not null, then continue to delete...
	    if (ii != null) {

		/*
		 * if online (status 1), then we will NOT be deleting
		 */
		if (ii.getStatus() == 1) {
		    // An initiator whose status is 1 is reported and skipped, so nothing is deleted for
		    // that name.
		    errors.add(new ErrorBean(initiatorName,
                                             "initiator.error.deleteOnline"));
		    continue;
		}

		MethodCallStatus mcs = null;

		try {
		    // Deletion goes by the initiator's key, not by its name, and a nonzero return code is
		    // reported through the localized status.
		    mcs = mii.delete(ii.getKey());
		    int rc = mcs.getReturnCode();
		    if (rc != 0) {
			errors.add(new ErrorBean(LocalizationUtil.processMCS(mcs),
						 "error.mcs"));
		    }
		} catch (ItemNotFoundException infe) {
		    // A not-found error from delete itself is reported the same way as a failed lookup.
		    errors.add(new ErrorBean(initiatorName,
                                             "error.objectNotFound"));
		} catch (ConfigMgmtException cme){
		    // Any other backend failure is wrapped and thrown, so names after this one are not
		    // processed.
		    throw new DSPMgmtException(cme, mcs);
		}

	    } else {
		// A name with no matching initiator is reported as not found.
		errors.add(new ErrorBean(initiatorName,
					 "error.objectNotFound"));

	    }
	} // (while

	return errors;
    } // delete


    /** modify
     *
     * protected method for modifying an initiator.
     *
     * @param context SOAPContext for this call.
     * @param iniName Name of initiator to modify.
     * @param sDescription New description of initiator.
     * @param sOsType New OS type of initiator.
     * @param sNewName New name of initiator.
     * @param sDomainName New storage domain for initiator.
     * @param sWWN WWN option value (unused).
     * @param sType name type; "wwn" looks the initiator up by WWN, otherwise by name.
     *
     * @return List error vector of any errors that have occured.
     *
     * @throws Exception.
     */
    protected List
    modify(SOAPContext context,
	   String iniName,
           String sDescription,
           String sOsType,
           String sNewName,
           String sDomainName,
           String sWWN,
	   String sType)

        throws
        ItemNotFoundException,
        BadParameterException,
        DSPMgmtException,
	ConfigMgmtException,
        UnauthorizedException,
        Exception {
    
	final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);

	// Holds only the error from a nonzero domain-move status; all other failures here are thrown.
	Vector errors = new Vector();

	ManageInitiatorsInterface mi = ManageInitiatorsFactory.getManager();

	if (mi == null) {
	    Trace.verbose(this, METHOD_NAME, "ManageInitiatorsInterface null");
	    throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
	}

	mi.init(getConfigContext(context),// ctx
		null);// storage array
	Trace.verbose(this, METHOD_NAME, "-:- mi.init done");

	InitiatorInterface ii = null;

	// Only the exact value wwn looks the initiator up by WWN; null or any other value uses the
	// name.
	if (sType != null && sType.equals("wwn")) {
	    ii = mi.getItemByWwn
                (iniName);
	} else {
	    ii = mi.getItemByName
                (iniName);
	}

	// A failed lookup throws before any change is made to the initiator.
	if (ii == null) {
	    throw new ItemNotFoundException(iniName);
	}

	/*
	 * support description change
	 */
	if (sDescription != null)  {
	    // Description, name and OS type are set on the object here and saved together by save() at
	    // the end.
	    ii.setDescription(sDescription);
	}

	/*
	 * support name change
	 */
	if (sNewName != null) {
	    ii.setName(sNewName);
	}

	/*
	 * support os type change
	 */
	if (sOsType != null) {
	    Trace.verbose(this, METHOD_NAME, "Setting os type: " +
			  sOsType + ", " + cvtOSStringToInt(sOsType));

	    // The OS type goes through cvtOSStringToInt, so an unrecognised value is set as -1.
	    ii.setOSType(cvtOSStringToInt(sOsType));
	}

	/*
	 * support storage domain change
	 */
	if (sDomainName != null) {

	    // get the SdManager Interface means to manager storage domains
	    ManageStorageDomainsInterface msdi =
		ManageStorageDomainsFactory.getManager();
	    // The domain manager is fetched only when a domain change is requested, so plain edits do
	    // not depend on it.
	    if (msdi == null) {
		throw new ConfigMgmtException("error.bolMgr.noSdMgr", "");
	    }

	    msdi.init(getConfigContext(context),// ctx
		      null);// storage array
	    Trace.verbose(this, METHOD_NAME, "msdi.init() done");

            // get the item by the name.
	    StorageDomainInterface sdi = null;
	    try {
		// A thrown lookup failure or a null result is turned into not found.
		sdi = msdi.getItemByName
                    (sDomainName);
	    } catch (ConfigMgmtException e) {
		if (Trace.isTraceEnabled(InitiatorsEWS.class)) {
		    Trace.verbose(InitiatorsEWS.class, METHOD_NAME,
				  "e " + e.toString() + " sdi " +
				  (sdi != null ? sdi.toString() : "null"));
		}
		// A lookup exception is turned into not found for the domain, and the description, name
		// and OS type changes set above are never saved.
		throw new ItemNotFoundException(sDomainName);
	    }
	    if (sdi == null) {
		throw new ItemNotFoundException(sDomainName);
	    }

	    /*
	     * move the initiator by adding it to the new storage domain
	     */
	    Collection collection = new Vector();
	    collection.add(ii);

	    MethodCallStatus mcs = null;

	    try {
		// The domain move is done here, through the target domain, before save() is called on the
		// initiator.
		mcs = sdi.addInitiators(collection);

	    } catch (ConfigMgmtException cme) {
		throw new DSPMgmtException(cme, mcs);
	    }

	    // A nonzero return code is reported as an error but does not stop save() below, so the
	    // other edits are still saved.
	    if (mcs.getReturnCode() != 0) {
		errors.add(new ErrorBean(LocalizationUtil.processMCS(mcs),
					 "error.mcs"));
	    }

	} // sDomain

	// save() runs only if every step above completed without throwing.
	ii.save();

	return errors;
    } // modify



    protected CommandResult
    doModify(Locale locale,
             ParsedCommandLine pcl,
             SOAPContext context)

        throws
        Exception {
    
	final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);

	// The read-only check runs before any option is read.
	checkIfReadOnly(context, MenuData.STORAGE_MGMT_MENU);

	String sDescription  = null;
	String sOsType  = null;
	String sNewName  = null;
	String sDomainName  = null;
	String sWWN  = null;

	/*
	 * sType indicates whether WWN or initiator name
	 * is being used for query
	 */
	String sType  = null;

	// The first resource value is a name or a WWN, depending on -T.
	String iniName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-d".equals(option.getName()) ||
		"--description".equals(option.getName())) {
                sDescription = option.getFirstValue();

            } else if ("-o".equals(option.getName()) ||
		       "--os-type".equals(option.getName())) {
                // The OS type is passed unchanged; modify's conversion ignores case.
                sOsType = option.getFirstValue();

            } else if ("-N".equals(option.getName()) ||
		       "--new-name".equals(option.getName())) {
                sNewName = option.getFirstValue();

            } else if ("-S".equals(option.getName()) ||
		       "--sdomain".equals(option.getName())) {
                sDomainName = option.getFirstValue();

            } else if ("-w".equals(option.getName()) ||
		       "--wwn".equals(option.getName())) {
                sWWN = option.getFirstValue();

            } else if ("-T".equals(option.getName()) ||
		       "--name-type".equals(option.getName())) {
                sType = option.getFirstValue();

	    }
        } // i loop

	// Options that are absent stay null, and modify leaves the matching property unchanged when a
	// value is null.
	List errors =
	    modify(context, iniName, sDescription,
		   sOsType, sNewName, sDomainName,
		   sWWN, sType);

        CommandResult result = new CommandResult();

        processResults(locale, result, errors);


        return result;
    } // doModify

    // maps an OS type name (STANDARD or HPUX) to its numeric value, -1 if unknown
    private int
    cvtOSStringToInt(String inOS) {

	// Matching ignores case, so standard, STANDARD and Standard all return 2, and hpux returns 4.
	if (inOS.equalsIgnoreCase("STANDARD"))
	    return 2;
	if (inOS.equalsIgnoreCase("HPUX"))
	    return 4;

	// Any other string returns -1, and callers pass that value on unchanged.
	return -1;
    } // cvtOSStringToInt



    /*
     * doAdd / doRemove
     * set or clear the initiator as the preferred path of a volume it is
     * already mapped to.
     */

    protected CommandResult
    doAdd(Locale locale,
          ParsedCommandLine pcl,
          SOAPContext context)

        throws
        BadParameterException,
        UnauthorizedException,
        ConfigMgmtException,
        ItemNotFoundException {
    
	final String METHOD_NAME = "doAdd";
        Trace.methodBegin(this, METHOD_NAME);

	// Changing the preferred path is blocked by the read-only check before parsing.
	checkIfReadOnly(context, MenuData.STORAGE_MGMT_MENU);

	String initiatorName = pcl.getResource().getFirstValue();
	String volumeName = null;


        List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-v".equals(option.getName()) ||
		"--volume".equals(option.getName())) {
                // Only the first -v value is used; without -v, volumeName stays null when it is
                // passed to the volume lookup.
                volumeName = option.getFirstValue();
	    }
        } // i loop

	CommandResult result = new CommandResult();

	// add returns at most one ErrorBean, since each failure path returns at once.
	List errors = add(context, initiatorName, volumeName);

        processResults(locale, result, errors);


        return result;

    } // doAdd


    private List
    add(SOAPContext context,
        String initiatorName,
        String volumeName)

	throws
	BadParameterException,
	UnauthorizedException,
	ConfigMgmtException,
	ItemNotFoundException {

	final String METHOD_NAME = "add";
        Trace.methodBegin(this, METHOD_NAME);

	Vector errors = new Vector();

	ConfigContext configContext = getConfigContext(context);

	// The volume manager is set up before the initiator manager, both with the same context.
	ManageStorageVolumesInterface mvi = ManageStorageVolumesFactory.getManager();

	if (mvi == null) {
	    Trace.verbose(this, METHOD_NAME,
			  "ManageStorageVolumesInterface is null");
	    throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
	}

	mvi.init(configContext, // ctx
		 null); // storage array

	Trace.verbose(this, METHOD_NAME, "-:- mvi.init() done");

	ManageInitiatorsInterface mi =
	    ManageInitiatorsFactory.getManager();

	if (mi == null) {
	    Trace.verbose(this, METHOD_NAME, "mi null");
	    throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
	}

	mi.init(configContext,// ctx
		null);// storage array

	Trace.verbose(this, METHOD_NAME, "mi.init done");

	InitiatorInterface ii =
	    mi.getItemByName(initiatorName);

	// The initiator must exist; an unknown name throws before the volume lookup.
	if (ii == null) {
	    throw new ItemNotFoundException(initiatorName);
	}

	StorageVolumeInterface svi =
            mvi.getItemByName(volumeName);

	if (svi == null) {
	    throw new ItemNotFoundException(volumeName);
	}

	InitiatorVolumeMappingInterface theMap;

	try {
	    // The mapping is looked up by initiator name; any ConfigMgmtException is replaced by a
	    // general application error without its original detail.
	    theMap = svi.getInitiatorMapping(initiatorName);
	} catch (ConfigMgmtException cme) {
	    throw new ConfigMgmtException(
		"general.error.applicationError", "");
	} catch (ItemNotFoundException infe) {
	    // not mapped yet, so it cannot be made primary: report it and stop
	    errors.add(new ErrorBean("", // empty message
				     "initiator.error.notMappedAddPrimary"));
	    // An initiator that is not mapped to the volume cannot become its preferred path.
	    return errors;
	}

	// An initiator that is already the preferred path is reported rather than set again, so the
	// preferred initiator is not changed.
	if (theMap.isPreferredPath() == true) {
	    errors.add(new ErrorBean("", "initiator.error.notChangingPrimary"));
	    return errors;
	}

	// true sets this initiator as the volume's preferred path; errors stays empty on this path.
	svi.setOrClearPreferredInitiator(ii, true);

        return errors;
    } // add



    protected CommandResult
    doRemove(Locale locale,
             ParsedCommandLine pcl,
             SOAPContext context)

        throws
        BadParameterException,
        UnauthorizedException,
        ConfigMgmtException,
        ItemNotFoundException {
    
	final String METHOD_NAME = "doRemove";
        Trace.methodBegin(this, METHOD_NAME);

	// The read-only check runs before parsing.
	checkIfReadOnly(context, MenuData.STORAGE_MGMT_MENU);

	String initiatorName = pcl.getResource().getFirstValue();
	String volumeName = null;


        List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-v".equals(option.getName()) ||
		"--volume".equals(option.getName())) {
                // As in doAdd, only the first -v value is used.
                volumeName = option.getFirstValue();
	    }
        } // i loop

	CommandResult result = new CommandResult();

	// remove returns at most one ErrorBean.
	List errors = remove(context, initiatorName, volumeName);

        processResults(locale, result, errors);


        return result;

    } // doRemove



    private List
    remove(SOAPContext context,
           String initiatorName,
           String volumeName)

	throws
	BadParameterException,
	UnauthorizedException,
	ConfigMgmtException,
	ItemNotFoundException {

	final String METHOD_NAME = "remove";
        Trace.methodBegin(this, METHOD_NAME);

	Vector errors = new Vector();

	ConfigContext configContext = getConfigContext(context);

	// Setup matches add: the volume manager first, then the initiator manager, with one shared
	// context.
	ManageStorageVolumesInterface mvi =
	    ManageStorageVolumesFactory.getManager();

	if (mvi == null) {
	    Trace.verbose(this, METHOD_NAME,
			  "ManageStorageVolumesInterface is null");
	    throw new ConfigMgmtException("error.bolMgr.noVolMgr", "");
	}

	mvi.init(configContext, // ctx
		 null); // storage array
	Trace.verbose(this, METHOD_NAME, "-:- mvi.init() done");

	ManageInitiatorsInterface mi =
	    ManageInitiatorsFactory.getManager();

	if (mi == null) {
	    Trace.verbose(this, METHOD_NAME, "mi null");
	    throw new ConfigMgmtException("error.bolMgr.noIniMgr", "");
	}

	mi.init(configContext,// ctx
		null);// storage array
	Trace.verbose(this, METHOD_NAME, "mi.init done");

	InitiatorInterface ii =
	    mi.getItemByName(initiatorName);

	// An unknown initiator throws before the volume is looked up.
	if (ii == null) {
	    throw new ItemNotFoundException(initiatorName);
	}

	StorageVolumeInterface svi =
            mvi.getItemByName(volumeName);

	if (svi == null) {
	    throw new ItemNotFoundException(volumeName);
	}

	InitiatorVolumeMappingInterface theMap;

	try {
	    // first get the current mapping...if not then this is an error
	    theMap = svi.getInitiatorMapping(initiatorName);
	} catch (ConfigMgmtException cme) {
	    // The original exception is replaced by a general application error.
	    throw new ConfigMgmtException(
		"general.error.applicationError", "");
	} catch (ItemNotFoundException infe) {
	    // No mapping between initiator and volume means there is no preferred path to clear.
	    errors.add(new ErrorBean("", "initiator.error.notMappedRemPrimary"));
	    return errors;
	}

	// Only a mapping that is currently the preferred path can be cleared; otherwise the same error
	// key as in add is returned.
	if (theMap.isPreferredPath() != true) {
	    errors.add(new ErrorBean("", "initiator.error.notChangingPrimary"));
	    return errors;
	}

	// false clears the preferred flag for this initiator on the volume.
	svi.setOrClearPreferredInitiator(ii, false); // false to unset prev

        return errors;
    } // remove


} // InitiatorsEWS
