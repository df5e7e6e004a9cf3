/*
 * Handles the profile subcommands of a command-line interface for storage profiles: list, create,
 * delete and modify run real work, while export and import return empty results. Each do* method
 * reads the resource names and option values from a ParsedCommandLine and passes them to a worker
 * method (list, create, delete or modify). Each worker gets a manager from
 * ManageStorageProfilesFactory and initializes it with the config context built from the SOAP
 * context before doing any lookup or change. Workers return lists of props beans or ErrorBean
 * entries, which processResults folds into the CommandResult. The cvt helpers turn option text
 * into the integer and boolean codes the manager takes, and create, delete and modify first call
 * checkIfReadOnly.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.ProfilePropsS1;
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
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * The {@code ProfileEWS} class represents commands taking action on
 * profile objects.
 */
public class ProfileEWS extends CommandProcessorBase {

    /**
     * Copies one profile into a ProfilePropsS1 bean. With showDetails false, only the flag and the
     * name are set, which is the summary form used when listing every profile. With showDetails
     * true, every descriptive field is read from the profile, and any ConfigMgmtException from a
     * getter ends the whole listing.
     */
    private ProfilePropsS1 buildBean(
            StorageProfileInterface	spi,
            boolean					showDetails)
            throws ConfigMgmtException, Exception {

        // new up a props object and set properties
        ProfilePropsS1 pp = new ProfilePropsS1();
        // The flag is stored on the bean as well as deciding which fields are filled below.
        pp.setShowDetails(showDetails);
        pp.setName(spi.getName());
        if (showDetails) {
            pp.setDescription(spi.getDescription());
            pp.setRaidLevel(spi.getRAIDLevel());
            pp.setSegmentSize(spi.getSegmentSize());
            pp.setReadAhead(spi.isReadAheadEnabled());
            pp.setNumberOfDrives(spi.getNumberOfDisks());
            pp.setArrayType(spi.getArrayType());
            pp.setVirtStrategy(spi.getVirtualizationStrategy());
            // This test reads back the strategy set on the line above, so it must stay after
            // setVirtStrategy. The stripe size is only fetched and set for the "stripe" strategy
            // and is left at the bean's default otherwise.
            if (pp.getVirtStrategy().equals("stripe")) {
                pp.setStripeSize(spi.getStripeSize());
            }
            pp.setDedicatedHotSpare(spi.dedicatedSpareExists());
            pp.setInUse(spi.isInUse());
            pp.setFactoryProfile(spi.isFactoryProfile());
        }

        return pp;
    }

    /**
     * Builds one bean per profile, in list order, into a new Vector. An empty list gives an empty
     * Vector. Every element must be a StorageProfileInterface, or the cast throws
     * ClassCastException.
     */
    private Vector createProfilePropsList(
            List	profileList,
            boolean	showDetails)
            throws Exception {

        // A Vector is returned rather than a plain List so that list() can append ErrorBean
        // entries after the profile beans.
        Vector propsList = new Vector();

        for (Iterator relevantProfilesIterator = profileList.iterator();
             relevantProfilesIterator.hasNext();) {
            StorageProfileInterface	profile =
                    (StorageProfileInterface) relevantProfilesIterator.next();
            propsList.add(buildBean(profile, showDetails));
        }

        return propsList;
    }


    /**
     * Returns a Vector that mixes profile beans and ErrorBean entries. With no names, it returns
     * every profile in summary form. With names, it returns the matched profiles in detailed form
     * and then one ErrorBean per unmatched name. Example: names ["a","zz"] where only "a" exists
     * give a detailed bean for "a" followed by ErrorBean("zz", "error.objectNotFound").
     */
    protected List list(
            final SOAPContext	argContext,
            final List			profileNames
    ) throws Exception {

        final String METHOD_NAME = "list";
        Trace.methodBegin(ProfileEWS.this, METHOD_NAME);

        ManageStorageProfilesInterface mspi = null;
        StorageProfileInterface spi =null;
        
        // A missing manager ends the command with the error.bolMgr.noProfMgr key before any
        // profile is touched.
        mspi = ManageStorageProfilesFactory.getManager();                 
	   
	    if (mspi == null) {
		    Trace.verbose(ProfileEWS.this, METHOD_NAME, "ManageStorageProfilesInterface is null");
		    throw new ConfigMgmtException("error.bolMgr.noProfMgr", "");
	    }
	    
	    // init must come before getItemsBySystem, because the manager needs the caller's config
	    // context to find the profiles. The second argument is passed as null.
	    mspi.init(getConfigContext(argContext), null);            	            
	    Trace.verbose(ProfileEWS.this, METHOD_NAME, "mspi.init() done");	                   
           	    

	    List allProfiles = null;
	    // Every profile is fetched whichever branch follows, since the no-name case lists them all
	    // and the named case filters them.
	    allProfiles = mspi.getItemsBySystem(); 
	    Trace.verbose(ProfileEWS.this, METHOD_NAME, "-:-allProfiles" + allProfiles);

	    // now filter the profiles
	    FilteringResult fr 	= FilterUtil.filterNamedObjects(
                profileNames, allProfiles, BOComparators.PROFILE_COMPARATOR
        );

        // The filter runs even when no names were given, but its found items are only used in the
        // named branch below.
        Trace.verbose(ProfileEWS.this, METHOD_NAME, "-:-FR" + fr);

        Vector result;
        // A null list and an empty list both mean "list everything in summary form".
        if (profileNames == null || profileNames.isEmpty()) {
            result = createProfilePropsList(allProfiles, false);
        } else {
            result = createProfilePropsList(fr.getFoundItems(), true);
        }
        // Not-found entries are appended after all the found beans, so the output shows the
        // matched profiles first and the errors last.
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                // Each not-found item is cast to String, so the filter must report missing names
                // as strings.
                result.add(new ErrorBean((String)notFoundItems.get(i),
                        "error.objectNotFound"));
            }
        }

        return result;
    }


    /**
     * This method implements the "profile list" CLU command.
     */
    protected CommandResult doList(
            final Locale				locale,
            final ParsedCommandLine 	pcl,
            final SOAPContext			argContext
    ) throws Exception {

        CommandResult result = new CommandResult();

        // The resource values are the profile names typed after the command; they may be absent,
        // which list() treats as "all profiles".
        List profileNames  = pcl.getResource().getValues();

        // Any exception from list(), such as a missing manager, propagates out of doList instead
        // of becoming an error entry.
        List profiles = list(argContext, profileNames);

        // process results into the result object and return
        processResults(locale, result, profiles);
        // processResults receives the mixed list of beans and ErrorBean entries and writes them
        // into result.
        return result;
    }

    /**
     * Only a case-insensitive "yes" gives true. null, "no" and any other text all give false, so
     * an unrecognized value is treated as no dedicated spare.
     */
    private boolean cvtHotSpare(String inHotSpare) {
        if (inHotSpare == null) {
            return false;
        } else if (inHotSpare.equalsIgnoreCase("yes")) {
            return true;
        } else if (inHotSpare.equalsIgnoreCase("no")) {
            return false;
        }
        return false;
    }

    /**
     * Only a case-insensitive "on" gives true. null, "off" and any other text give false, so
     * read-ahead ends up disabled for unrecognized input.
     */
    private boolean cvtReadAhead(String inReadAhead) {
        if (inReadAhead == null) {
            return false;
        } else if (inReadAhead.equalsIgnoreCase("on")) {
            return true;
        } else if (inReadAhead.equalsIgnoreCase("off")) {
            return false;
        }
        return false;
    }

    /**
     * Matching is exact and case-sensitive. "4K", "8K", "16K", "32K" and "64K" map to 0 through 4,
     * one step per doubling, so "16K" gives 2. null, "4k" or "128K" give -1, which create passes
     * on unchanged.
     */
    private int cvtSegmentSize(String inSegmentSize) {
        if (inSegmentSize == null) {
            return -1;
        } else if (inSegmentSize.equals("4K")) {
            return 0;
        } else if (inSegmentSize.equals("8K")) {
            return 1;
        } else if (inSegmentSize.equals("16K")) {
            return 2;
        } else if (inSegmentSize.equals("32K")) {
            return 3;
        } else if (inSegmentSize.equals("64K")) {
            return 4;
        }
        return -1;
    }

    /**
     * The three accepted strings map to the same integers: "0" gives 0, "1" gives 1 and "5" gives
     * 5. Any other text, such as "3" or " 5", and null give -1.
     */
    private int cvtRaidLevel(String inRaidLevel) {
        if (inRaidLevel == null) {
            return -1;
        } else if (inRaidLevel.equals("0")) {
            return 0;
        } else if (inRaidLevel.equals("1")) {
            return 1;
        } else if (inRaidLevel.equals("5")) {
            return 5;
        }
        return -1;
    }

    /**
     * "variable" maps to 0, and "2" through "14" map to their own value. Matching is exact string
     * equality, so "1", "15", "02" and null all give -1.
     */
    private int cvtNumberOfDisks(String inNumberOfDisks) {
        if (inNumberOfDisks == null) {
            return -1;
        } else if (inNumberOfDisks.equals("variable")) {
            return 0;
        } else if (inNumberOfDisks.equals("2")) {
            return 2;
        } else if (inNumberOfDisks.equals("3")) {
            return 3;
        } else if (inNumberOfDisks.equals("4")) {
            return 4;
        } else if (inNumberOfDisks.equals("5")) {
            return 5;
        } else if (inNumberOfDisks.equals("6")) {
            return 6;
        } else if (inNumberOfDisks.equals("7")) {
            return 7;
        } else if (inNumberOfDisks.equals("8")) {
            return 8;
        } else if (inNumberOfDisks.equals("9")) {
            return 9;
        } else if (inNumberOfDisks.equals("10")) {
            return 10;
        } else if (inNumberOfDisks.equals("11")) {
            return 11;
        } else if (inNumberOfDisks.equals("12")) {
            return 12;
        } else if (inNumberOfDisks.equals("13")) {
            return 13;
        } else if (inNumberOfDisks.equals("14")) {
            return 14;
        }
        return -1;
    }

    /**
     * Case-insensitive: concat gives 0, stripe gives 1 and legacy gives 2, and anything else gives
     * -1. doCreate relies on these codes when it checks that stripe size and strategy agree.
     */
    private int cvtVirtStrategy(String inVirtStrategy) {
        if (inVirtStrategy == null) {
            return -1;
        } else if (inVirtStrategy.equalsIgnoreCase("concat")) {
            return 0;
        } else if (inVirtStrategy.equalsIgnoreCase("stripe")) {
            return 1;
        } else if (inVirtStrategy.equalsIgnoreCase("legacy")) {
            return 2;
        }
        return -1;
    }

    /**
     * "128K", "512K", "1M", "2M", "4M", "8M" and "16M" map to 0 through 6, so "1M" gives 2. A null
     * input gives 0, the same as "128K", while unrecognized text gives -1. So an omitted stripe
     * size reaches create as code 0.
     */
    private int cvtStripeSize(String inStripeSize) {
        if (inStripeSize == null) {
            return 0;
        } else if (inStripeSize.equals("128K")) {
            return 0;
        } else if (inStripeSize.equals("512K")) {
            return 1;
        } else if (inStripeSize.equals("1M")) {
            return 2;
        } else if (inStripeSize.equals("2M")) {
            return 3;
        } else if (inStripeSize.equals("4M")) {
            return 4;
        } else if (inStripeSize.equals("8M")) {
            return 5;
        } else if (inStripeSize.equals("16M")) {
            return 6;
        }
        return -1;
    }

    /**
     * Case-insensitive mapping of the six type names to 0 through 5 in the order shown, so
     * "bm_iops" gives 3. null and unknown names give -1.
     */
    private int cvtArrayType(String inArrayType) {
        if (inArrayType == null) {
            return -1;
        } else if (inArrayType.equalsIgnoreCase("iops")) {
            return 0;
        } else if (inArrayType.equalsIgnoreCase("bandwidth")) {
            return 1;
        } else if (inArrayType.equalsIgnoreCase("capacity")) {
            return 2;
        } else if (inArrayType.equalsIgnoreCase("bm_iops")) {
            return 3;
        } else if (inArrayType.equalsIgnoreCase("bm_bandwidth")) {
            return 4;
        } else if (inArrayType.equalsIgnoreCase("bm_capacity")) {
            return 5;
        }
        return -1;
    }
    /**
     * Builds StorageProfileParameters from the text values and asks the manager to create the
     * profile. No value is validated here: unrecognized text reaches the parameters as -1, or as
     * false for the two boolean fields. Problems reported through the returned MethodCallStatus
     * are collected into the returned errors list, while manager or init failures are thrown.
     */
    protected List create(
            final SOAPContext argContext,
            final String sRaidLevel,
            final String sArrayType,
            final String sSegsize,
            final String sReadahead,
            final String sNumberOfDisks,
            final String sVirtStrategy,
            final String sStripeSize,
            final String sDedicatedHotSpare,
            final String sDescription,
            final String profileName)
            throws UnauthorizedException, ConfigMgmtException {


        final String METHOD_NAME = "create";
        Trace.methodBegin(ProfileEWS.this, METHOD_NAME);

        ArrayList errors = new ArrayList();
        boolean addResult;
        
        ManageStorageProfilesInterface mspi = null;
        
        mspi = ManageStorageProfilesFactory.getManager();
        if (mspi == null) {
            Trace.verbose(ProfileEWS.this, METHOD_NAME, "ManageStorageProfilesInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noProfMgr", "");
        }
        // The manager must be initialized with the caller's config context before
        // createStorageProfile is called.
        mspi.init(getConfigContext(argContext), null);
        
        Trace.verbose(ProfileEWS.this, METHOD_NAME, "mspi.init() done");
        
    
        // Logs the raw inputs only when tracing is on, printing "empty" for a null so that an
        // omitted option is visible in the log.
        if (Trace.isTraceEnabled(ProfileEWS.this)) {
            String empty = new String("empty"); 
            Trace.verbose(ProfileEWS.this, METHOD_NAME, 
                "args:" +  
                " sArrayType " + (sArrayType != null ? sArrayType : empty) + 
                " sDescription " + (sDescription != null ? sDescription : empty) +
                " sDedicatedHotSpare " + (sDedicatedHotSpare != null ? sDedicatedHotSpare : empty) + 
                " profileName " + (profileName != null ? profileName : empty) + 
                " sNumberOfDisks " + (sNumberOfDisks != null ? sNumberOfDisks : empty) + 
                " sRaidLevel " + (sRaidLevel != null ? sRaidLevel : empty) + 
                " sReadahead " + (sReadahead != null ? sReadahead : empty) + 
                " sSegsize " + (sSegsize != null ? sSegsize : empty) + 
                " sStripeSize " + (sStripeSize != null ? sStripeSize : empty) + 
                " sVirtStrategy " + (sVirtStrategy != null ? sVirtStrategy : empty) + 
                "\n"
            );            
        }
        
        
        // Logs the converted values, which shows which inputs became -1 or false. The cvt helpers
        // have no side effects, so calling them again below gives the same results.
        if (Trace.isTraceEnabled(ProfileEWS.this)) {
            String empty = new String("empty"); 
            Trace.verbose(ProfileEWS.this, METHOD_NAME, 
                "args xformed:" +  
                " sArrayType " + cvtArrayType(sArrayType) + 
                " sDescription " + sDescription +
                " sDedicatedHotSpare " + cvtHotSpare(sDedicatedHotSpare) + 
                " profileName " + profileName + 
                " sNumberOfDisks " + cvtNumberOfDisks(sNumberOfDisks) + 
                " sRaidLevel " + cvtRaidLevel(sRaidLevel) + 
                " sReadahead " + cvtReadAhead(sReadahead) + 
                " sSegsize " + cvtSegmentSize(sSegsize) + 
                " sStripeSize " + cvtStripeSize(sStripeSize) + 
                " sVirtStrategy " + cvtVirtStrategy(sVirtStrategy) + 
                "\n"
            );            
        }
        
        // Each setter gets the converted code. The name and description pass through as given and
        // may be null if no option was supplied.
        StorageProfileParameters params = new StorageProfileParameters();
        params.setArrayType(cvtArrayType(sArrayType));
        params.setDescription(sDescription);
        params.setHotSpare(cvtHotSpare(sDedicatedHotSpare));
        params.setName(profileName);
        params.setNumDisks(cvtNumberOfDisks(sNumberOfDisks));
        params.setRaidLevel(cvtRaidLevel(sRaidLevel));
        params.setReadAhead(cvtReadAhead(sReadahead));
        params.setSegmentSize(cvtSegmentSize(sSegsize));
        params.setStripeSize(cvtStripeSize(sStripeSize));
        params.setVirtType(cvtVirtStrategy(sVirtStrategy));
        
        MethodCallStatus mcs = null;
        
        // create the storage profile and check to see if it was successfully created
        mcs = mspi.createStorageProfile(params);
        // checkMCS turns the status returned by the manager into entries in errors, which is the
        // list this method returns.
        CliUtilEWS.checkMCS(mcs, errors);
        
        return errors;
    }

    /**
     * Creates a legacy profile
     */
    protected List createLegacyProfile(
            final SOAPContext		argContext,
            final String sDescription,
            final String profileName)
            throws ConfigMgmtException, DSPMgmtException, Exception {
        // A legacy profile takes only a name and a description; every other setting is fixed in
        // the call below.
        final String METHOD_NAME = "createLegacyProfile";
        Trace.methodBegin(ProfileEWS.this, METHOD_NAME);

        // With the fixed values traced through the converters, the profile is created with raid 0,
        // array type 1, segment size 4, read-ahead true, disk count 0, strategy 2, stripe size 2
        // and no dedicated spare.
        return create(argContext, "0", "bandwidth", "64K", "on", "variable", "legacy", "1M", "no", sDescription, profileName);
    }

    /**
     * This method implements the "profile create" CLU command.
     */
    protected CommandResult doCreate(
            final Locale				locale,
            final ParsedCommandLine		pcl,
            final SOAPContext			argContext
    ) throws Exception {

        // The read-only check runs before any option is read or any manager is contacted.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = new CommandResult();

        final String METHOD_NAME = "doCreate";
        Trace.methodBegin(ProfileEWS.this, METHOD_NAME);

        final String DESCRIPTION_OPT = "-d";
        final String DESCRIPTION_OPT2 = "--description";
        String sRaidLevel		= null;
        final String RAID_LEVEL_OPT = "-r";
        final String RAID_LEVEL_OPT2 = "--raid-level";
        String sArrayType		= null;
        final String ARRAY_TYPE_OPT = "-t";
        final String ARRAY_TYPE_OPT2 = "--array-type";
        String sSegsize			= null;
        final String SEGSIZE_OPT = "-s";
        final String SEGSIZE_OPT2 = "--segsize";
        String sReadahead		= null;
        final String READAHEAD_OPT = "-h";
        final String READAHEAD_OPT2 = "--readahead";
        String sNumberOfDisks	= null;
        final String NUMBEROFDISKS_OPT = "-n";
        final String NUMBEROFDISKS_OPT2 = "--number-of-disks";
        String sVirtStrategy	= null;
        final String VIRTSTRATEGY_OPT  = "-v";
        final String VIRTSTRATEGY_OPT2  = "--virt-strategy";
        String sStripeSize		= null;
        final String STRIPESIZE_OPT	= "-p";
        final String STRIPESIZE_OPT2	= "--stripe-size";
        String sDedicatedHotSpare = null;
        final String DEDICATEDHOTSPARE_OPT = "-D";
        final String DEDICATEDHOTSPARE_OPT2 = "--dedicated-hot-spare";

        String sDescription		= null;

        // Only the first resource value is used as the name of the profile to create.
        String profileName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();

        // Holds the list returned by whichever create path runs, for processResults.
        List errors = null;
        // if we are creating a legacy profile, we will use fixed settings.
        // The only option read is description.
        if ("legacy".equals(pcl.getOptionListName()))  {
            // In the legacy option set, every option other than description is ignored. If the
            // description appears more than once, the last one wins.
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option)options.get(i);
                if (DESCRIPTION_OPT.equals(option.getName()) ||
                        DESCRIPTION_OPT2.equals(option.getName())) {
                    sDescription = option.getFirstValue();
                }
            }
            // Returns right away so that the general option loop and the stripe checks below never
            // run for legacy profiles.
            errors = createLegacyProfile(argContext, sDescription, profileName);
            processResults(locale, result, errors);
            return result;
        }

        // Each option is compared against both its short and long spelling. A repeated option
        // keeps its last value, and names that match nothing are ignored.
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);

            if (RAID_LEVEL_OPT.equals(option.getName()) ||
                    RAID_LEVEL_OPT2.equals(option.getName())) {
                sRaidLevel = option.getFirstValue();
            }
            if (ARRAY_TYPE_OPT.equals(option.getName()) ||
                    ARRAY_TYPE_OPT2.equals(option.getName())) {
                sArrayType = option.getFirstValue();
            }
            if (SEGSIZE_OPT.equals(option.getName()) ||
                    SEGSIZE_OPT2.equals(option.getName())) {
                sSegsize = option.getFirstValue();
            }
            if (READAHEAD_OPT.equals(option.getName()) ||
                    READAHEAD_OPT2.equals(option.getName())) {
                sReadahead = option.getFirstValue();
            }
            if (NUMBEROFDISKS_OPT.equals(option.getName()) ||
                    NUMBEROFDISKS_OPT2.equals(option.getName())) {
                sNumberOfDisks = option.getFirstValue();
            }
            if (VIRTSTRATEGY_OPT.equals(option.getName()) ||
                    VIRTSTRATEGY_OPT2.equals(option.getName())) {
                sVirtStrategy = option.getFirstValue();
            }
            if (STRIPESIZE_OPT.equals(option.getName()) ||
                    STRIPESIZE_OPT2.equals(option.getName())) {
                sStripeSize = option.getFirstValue();
            }
            if (DEDICATEDHOTSPARE_OPT.equals(option.getName()) ||
                    DEDICATEDHOTSPARE_OPT2.equals(option.getName())) {
                sDedicatedHotSpare = option.getFirstValue();
            }
            if (DESCRIPTION_OPT.equals(option.getName()) ||
                    DESCRIPTION_OPT2.equals(option.getName())) {
                sDescription = option.getFirstValue();
            }

        }

        // verify striping and virtualization strategy match
        if (cvtVirtStrategy(sVirtStrategy) == 1) {
            // stripe virtualization strategy
            if (sStripeSize == null) {
                // Rejects the stripe strategy when no stripe size was given, before anything is
                // created. Example: "-v stripe" with no "-p" throws BadParameterException with
                // error.profile.create.haveStripe.
                throw new BadParameterException(sVirtStrategy, "error.profile.create.haveStripe");
            }
        }

        // Logs the strategy text, its converted code and the stripe size between the two
        // consistency checks.
        if (Trace.isTraceEnabled(ProfileEWS.class)) {
            Trace.verbose(ProfileEWS.class, METHOD_NAME,
                    "sVirtStrategy " + sVirtStrategy + " iVirtStrategy "
                            + Integer.toString(cvtVirtStrategy(sVirtStrategy)) + " sStripeSize " + sStripeSize);
        }

        // The reverse rule: the concat strategy must not carry a stripe size, so "-v concat -p 1M"
        // is rejected. Legacy, omitted or unrecognized strategies are not checked by either rule.
        if (cvtVirtStrategy(sVirtStrategy) == 0) {
            if (sStripeSize != null) {
                throw new BadParameterException(sVirtStrategy, "error.profile.create.noStripe");
            }
        }

        // Options that were not given are passed as null and converted inside create.
        errors = create(
                argContext, sRaidLevel,sArrayType,sSegsize,sReadahead,
                sNumberOfDisks,sVirtStrategy,sStripeSize,sDedicatedHotSpare,
                sDescription,profileName);

        // Both create paths report through processResults, so status errors from the manager
        // become part of the command output.
        processResults(locale, result, errors);
        return result;

    }

    /**
     * Delete the named profiles.
     * Do not delete Factory Profiles.
     * @param argContext the SOAPContext object
     * @param profileNames the list of profiles to delete
     * @return the list of errors
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     * @throws Exception
     */
    protected List delete(
            final SOAPContext	argContext,
            final List			profileNames
    ) throws ConfigMgmtException, ItemNotFoundException, Exception {
        // Names are handled one at a time, and a failure for one name adds an ErrorBean and moves
        // on to the next. The checks run in order: lookup, then in use, then factory, then the
        // delete call. profileNames must not be null, since size() is called on it directly.
        final String METHOD_NAME = "delete";
        Trace.methodBegin(ProfileEWS.this, METHOD_NAME);
        ArrayList errors = new ArrayList();
        boolean addResult;
        ManageStorageProfilesInterface mspi = null;
        
        mspi = ManageStorageProfilesFactory.getManager();
        if (mspi == null) {
            Trace.verbose(ProfileEWS.this, METHOD_NAME, "ManageStorageProfilesInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noProfMgr", "");
        }
        // init must run before any getItemByName or delete call on the manager.
        mspi.init(getConfigContext(argContext), null);
        
        Trace.verbose(ProfileEWS.this, METHOD_NAME, "mspi.init() done");
        // An empty name list skips the loop and returns an empty error list.
        if (profileNames.size() != 0) {
            // delete each named profile.
            Iterator e = profileNames.iterator();
            String sProfileName = null;
            StorageProfileInterface spi = null;
            while (e.hasNext()) {
                // get the name of the profile
                sProfileName = (String) e.next();
                // now go get the profile itself
                try {
                    // A ConfigMgmtException from the lookup is reported as objectNotFound for that
                    // name.
                    spi = mspi.getItemByName(sProfileName);
                } catch (ConfigMgmtException ex) {
                    Trace.error(ProfileEWS.this, METHOD_NAME, "ItemNotFoundException: " + ex.toString() + "\n");
                    addResult = errors.add(new ErrorBean(sProfileName, "error.objectNotFound"));
                    // try the next one.
                    continue;
                }
                // A lookup that returns null without throwing is reported the same way as a failed
                // lookup.
                if (spi == null) {
                    // something bogus
                    addResult = errors.add(new ErrorBean(sProfileName, "error.objectNotFound"));
                    // try the next one.
                    continue;
                }
                // check if this profile is in use
                try {
                    // An in-use profile is left alone, and so is a profile whose in-use state
                    // cannot be read, since the exception is reported with the same in-use
                    // message.
                    if (spi.isInUse()) {
                        addResult = errors.add(new ErrorBean(sProfileName, "error.profile.delete.profileInUse"));
                        // profile in use, don't attempt to delete, but try the next one
                        continue;
                    }
                } catch (ConfigMgmtException ex) {
                    Trace.error(ProfileEWS.this, METHOD_NAME, "ConfigMgmtException: " + ex.toString() + "\n");
                    addResult = errors.add(new ErrorBean(sProfileName, "error.profile.delete.profileInUse"));
                    // don't attempt to delete, but try the next profile.
                    continue;
                }
                // check if this profile is factory
                if (spi.isFactoryProfile()) {
                    // A factory profile is never passed to the manager's delete.
                    Trace.error(ProfileEWS.this, METHOD_NAME, "Profile is factory, not deleting\n");
                    addResult = errors.add(new ErrorBean(sProfileName, "error.profile.delete.factory"));
                    // don't attempt to delete, but try the next profile.
                    continue;
                }
                if (spi != null) {
                    MethodCallStatus mcs = null;
                    try {
                        // The profile is deleted by key rather than by name. Either exception type
                        // is logged and recorded as an ErrorBean for the name, and then the loop
                        // goes on.
                        mcs = mspi.delete(spi.getKey());
                    } catch (ConfigMgmtException ex) {
                        Trace.error(ProfileEWS.this, METHOD_NAME, "ConfigMgmtException: " +
                                ex.toString() + "\n");
                        addResult = errors.add(new ErrorBean(sProfileName,
                                "error.profile.delete.factory"));
                    } catch (ItemNotFoundException ex) {
                        Trace.verbose(ProfileEWS.this, METHOD_NAME, "ItemNotFoundException: " +
                                ex.toString() + "\n");
                        addResult = errors.add(new ErrorBean(sProfileName,
                                "error.profile.delete.factory"));
                    } finally {
                        // Because this runs in finally, checkMCS sees the returned status after a
                        // successful call and null after a caught exception.
                        CliUtilEWS.checkMCS(mcs, errors);
                    }
                }
            } // end of while for each profile to delete
        }
        // Errors appear in the same order as the names that caused them.
        return errors;
    }

    /**
     * This method implements the "profile delete" CLU command.
     */
    protected CommandResult doDelete(
            final Locale				locale,
            final ParsedCommandLine		pcl,
            final SOAPContext			argContext
    ) throws Exception {

        // The read-only check comes before the names are read or any profile is looked up.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = new CommandResult();
        final String METHOD_NAME = "doDelete";
        Trace.methodBegin(ProfileEWS.this, METHOD_NAME);

        // All resource values are passed on, so several profiles can be deleted in one command.
        List profileNames  = pcl.getResource().getValues();
        List errors = delete(argContext, profileNames);
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Changes exactly one profile. Unlike delete, each rejection is thrown as an exception:
     * unknown name, profile in use, factory profile, or any associated pool. Only options given as
     * non-null are applied, and save() is called last.
     */
    protected List modify(
        final SOAPContext argContext,
        final String		sDescription,
        final String		sNewName,
        final String		sRaidLevel,
        final String		sArrayType,
        final String		sSegsize,
        final String		sReadahead,
        final String		sNumberOfDisks,
        final String		sVirtStrategy,
        final String		sStripeSize,
        final String		sDedicatedHotSpare,
        final String		sProfileName
    ) throws ConfigMgmtException, BadParameterException, Exception {
        final String METHOD_NAME = "modify";
        Trace.methodBegin(ProfileEWS.this, METHOD_NAME);
        
        ArrayList errors = new ArrayList();
        boolean addResult;
        
        ManageStorageProfilesInterface mspi = ManageStorageProfilesFactory.getManager();

        if (mspi == null) {
            Trace.verbose(ProfileEWS.this, METHOD_NAME, "ManageStorageProfilesInterface is null");
            throw new ConfigMgmtException("error.bolMgr.noProfMgr", "");
        }
        
        // The manager must be initialized before getItemByName can find the profile.
        mspi.init(getConfigContext(argContext), null);
        
        

        // first check if the profile can be changed
        StorageProfileInterface spi = mspi.getItemByName(sProfileName);
        // An unknown name is thrown as ItemNotFoundException carrying the name.
        if (spi == null) {
            Trace.verbose(ProfileEWS.this, METHOD_NAME, "could not find profile specified by name");
            throw new ItemNotFoundException(sProfileName);
        }
        
        // can't modify if it is in use
        if (spi.isInUse()) {
            // The in-use check comes before any setter, so an in-use profile object is not changed
            // at all.
            throw new ConfigMgmtException(sProfileName, "error.profile.modify.profileInUse");
        }
        
        // cannot modify a Factory
        if (spi.isFactoryProfile()) {
            Trace.error(ProfileEWS.this, METHOD_NAME, "Profile is factory, not allowing modification\n");
            throw new ConfigMgmtException(sProfileName, "error.profile.modify.factory");
        }
        
        // update the profile w/ any user modifications
        if (sDescription != null) {
            // The description is set on the profile object before the pool check below runs.
            spi.setDescription(sDescription);
        }
        
        // cannot modify if the profile is associated w/ a pool
        java.util.ArrayList al = null;
        // getAssocPools must return a list, even an empty one, because isEmpty is called on it
        // without a null check.
        al = spi.getAssocPools();
        
        if (Trace.isTraceEnabled(ProfileEWS.class)) {
            Trace.verbose(ProfileEWS.class, METHOD_NAME,
                    "getAssocPools " + (al.isEmpty() ? new String("has not") : new String("has")));
        }
        
        // Any associated pool blocks the change. Example: a profile used by one pool throws
        // error.profile.modify.assocPools, and save() is never reached.
        if (!al.isEmpty()) {
            throw new ConfigMgmtException(sProfileName, "error.profile.modify.assocPools");
        }
        
        
        
        // set the profile parameters in preparation to persist
        if (sNewName != null) {
            // A null argument means the option was not given, so that field keeps its current
            // value. The same rule holds for every setter below.
            spi.setName(sNewName);
        }
        if (sRaidLevel != null) {
            // Each text value goes through the same converter as in create, so unrecognized text
            // is applied as -1, or as false for the boolean fields.
            spi.setRAIDLevel(cvtRaidLevel(sRaidLevel));
        }
        if (sArrayType != null) {
            spi.setArrayType(cvtArrayType(sArrayType));
        }
        if (sSegsize != null) {
            spi.setSegmentSize(cvtSegmentSize(sSegsize));
        }
        if (sReadahead != null) {
            spi.setReadAhead(cvtReadAhead(sReadahead));
        }
        if (sNumberOfDisks != null) {
            spi.setNumberOfDisks(cvtNumberOfDisks(sNumberOfDisks));
        }
        if (sVirtStrategy != null) {
            spi.setVirtualizationStrategy(cvtVirtStrategy(sVirtStrategy));
        }
        if (sStripeSize != null) {
            spi.setStripeSize(cvtStripeSize(sStripeSize));
        }
        if (sDedicatedHotSpare != null) {
            spi.setDedicatedSpare(cvtHotSpare(sDedicatedHotSpare));
        }
        
        // attempt to save the profile
        spi.save();
        
        // Every rejection in this method is thrown, so the caller gets this list only after save()
        // has run.
        return errors;
    }


    /**
     * This method implements the "profile modify" CLU command.
     */

    protected CommandResult doModify(
            final Locale				locale,
            final ParsedCommandLine		pcl,
            final SOAPContext			argContext
    ) throws Exception {

        // The read-only check comes before any option is parsed.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        final String METHOD_NAME = "doModify";
        CommandResult result = new CommandResult();

        String sDescription		= null;
        final String DESCRIPTION_OPT = "-d";
        final String DESCRIPTION_OPT2 = "--description";
        String sNewName			= null;
        final String NEW_NAME_OPT = "-N";
        final String NEW_NAME_OPT2 = "--new-name";
        String sRaidLevel		= null;
        final String RAID_LEVEL_OPT = "-r";
        final String RAID_LEVEL_OPT2 = "--raid-level";
        String sArrayType		= null;
        final String ARRAY_TYPE_OPT = "-t";
        final String ARRAY_TYPE_OPT2 = "--array-type";
        String sSegsize			= null;
        final String SEGSIZE_OPT = "-s";
        final String SEGSIZE_OPT2 = "--segsize";
        String sReadahead		= null;
        final String READAHEAD_OPT = "-h";
        final String READAHEAD_OPT2 = "--readahead";
        String sNumberOfDisks	= null;
        final String NUMBEROFDISKS_OPT = "-n";
        final String NUMBEROFDISKS_OPT2 = "--number-of-disks";
        String sVirtStrategy	= null;
        final String VIRTSTRATEGY_OPT = "-v";
        final String VIRTSTRATEGY_OPT2 = "--virt-strategy";
        String sStripeSize		= null;
        final String STRIPESIZE_OPT = "-p";
        final String STRIPESIZE_OPT2 = "--stripe-size";
        String sDedicatedHotSpare = null;
        final String DEDICATEDHOTSPARE_OPT = "-D";
        final String DEDICATEDHOTSPARE_OPT2 = "--dedicated-hot-spare";

        // The first resource value names the profile to change, and -N supplies its new name if it
        // is given.
        String sProfileName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();

        // Same matching as in doCreate, plus the new-name option. When an option repeats, its last
        // value wins.
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            if (DESCRIPTION_OPT.equals(option.getName()) ||
                    DESCRIPTION_OPT2.equals(option.getName())) {
                sDescription = option.getFirstValue();
            }
            if (NEW_NAME_OPT.equals(option.getName()) ||
                    NEW_NAME_OPT2.equals(option.getName())) {
                sNewName = option.getFirstValue();
            }
            if (RAID_LEVEL_OPT.equals(option.getName()) ||
                    RAID_LEVEL_OPT2.equals(option.getName())) {
                sRaidLevel = option.getFirstValue();
            }
            if (ARRAY_TYPE_OPT.equals(option.getName()) ||
                    ARRAY_TYPE_OPT2.equals(option.getName())) {
                sArrayType = option.getFirstValue();
            }
            if (SEGSIZE_OPT.equals(option.getName()) ||
                    SEGSIZE_OPT2.equals(option.getName())) {
                sSegsize = option.getFirstValue();
            }
            if (READAHEAD_OPT.equals(option.getName()) ||
                    READAHEAD_OPT2.equals(option.getName())) {
                sReadahead = option.getFirstValue();
            }
            if (NUMBEROFDISKS_OPT.equals(option.getName()) ||
                    NUMBEROFDISKS_OPT2.equals(option.getName())) {
                sNumberOfDisks = option.getFirstValue();
            }
            if (VIRTSTRATEGY_OPT.equals(option.getName()) ||
                    VIRTSTRATEGY_OPT2.equals(option.getName())) {
                sVirtStrategy = option.getFirstValue();
            }
            if (STRIPESIZE_OPT.equals(option.getName()) ||
                    STRIPESIZE_OPT2.equals(option.getName())) {
                sStripeSize = option.getFirstValue();
            }
            if (DEDICATEDHOTSPARE_OPT.equals(option.getName()) ||
                    DEDICATEDHOTSPARE_OPT2.equals(option.getName())) {
                sDedicatedHotSpare = option.getFirstValue();
            }
        }
        // Exceptions from modify propagate out of doModify, so processResults is reached only
        // after a successful save.
        final List errors = modify(
                argContext, sDescription, sNewName, sRaidLevel, sArrayType, sSegsize,
                sReadahead, sNumberOfDisks, sVirtStrategy, sStripeSize,
                sDedicatedHotSpare, sProfileName
        );
        processResults(locale, result, errors);
        return result;
    }


    /**
     * This method implements the "profile export" CLU command.
     */
    protected CommandResult doExport(
            final Locale				locale,
            final ParsedCommandLine		pcl,
            final SOAPContext			argContext
    ) throws Exception {

        // Returns an empty result without reading the command line or contacting any manager.
        CommandResult result = new CommandResult();
        return result;
    }

    /**
     * This method implements the "profile import" CLU command.
     */
    protected CommandResult doImport(
            final Locale				locale,
            final ParsedCommandLine		pcl,
            final SOAPContext			argContext
    ) throws Exception {

        // Like export, this returns an empty result and does not use its arguments.
        CommandResult result = new CommandResult();
        return result;
    }
}
