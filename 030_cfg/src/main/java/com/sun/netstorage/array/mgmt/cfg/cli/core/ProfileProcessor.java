/*
 * Base for CLI commands that export and import array profiles. doExport and doImport each run a
 * read-only check against the storage management menu, set the scope from the command line, build
 * the profile manager for that scope, and hand the resulting list to processResults. Export
 * content comes from the subclass's export method. Import reads XML contents passed on an option,
 * picks the named profiles, and then either lists their import status or imports them according to
 * that status and the force flag. The manager must be initialized before importXml runs, because
 * importXml calls it directly.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * Profile processor.
 */
public abstract class ProfileProcessor extends CommandProcessorBase  {

    /**
     * Null until initializeManager runs; getManager and importXml read it, so both depend on that
     * call having happened first.
     */
    protected ManageProfilesInterface _mpi = null;


    protected ManagerInterface getManager() {
	return _mpi;
    }

    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException,
            ConfigMgmtException,
            SEItemNotFoundException {
        // Depends on _scope, which is why doExport and doImport call setScope before this.
        _mpi =
            ManageProfilesFactory.getManager(
                getConfigContext(argCtx),
                _scope,
                null);
    }

    /**
     *  Exports profiles.
     */
    protected CommandResult doExport(Locale locale,
                                     ParsedCommandLine pcl,
                                     SOAPContext argCtx)
                throws ConfigMgmtException,
                       UnauthorizedException,
                       SEItemNotFoundException {

	final String 	METHOD_NAME = "doExport";
	Trace.methodBegin(this, METHOD_NAME);

	// Order matters: if the permission check throws, nothing after it runs; setScope fills _scope
	// before the manager is created from it; and the manager exists before export runs.
	checkExportPermission(argCtx);
	setScope(pcl);
        initializeManager(argCtx);
        List profiles = export(pcl);
        CommandResult result = new CommandResult();
	processResults(locale, result, profiles);

        return result;
    }


    /**
     * Runs the read-only check against the storage management menu and returns true whenever that
     * check does not throw; import uses the same check.
     */
    protected boolean checkExportPermission(SOAPContext argContext)
                throws UnauthorizedException,
            	       ConfigMgmtException {

	final String 	METHOD_NAME = "checkExportPermission";
	Trace.methodBegin(this, METHOD_NAME);

	checkIfReadOnly(argContext,
			MenuData.STORAGE_MGMT_MENU);

	return true;
    }

    protected boolean checkImportPermission(SOAPContext argContext)
                throws UnauthorizedException,
            	       ConfigMgmtException {

	final String 	METHOD_NAME = "checkImportPermission";
	Trace.methodBegin(this, METHOD_NAME);

	checkIfReadOnly(argContext,
			MenuData.STORAGE_MGMT_MENU);

	return true;
    }


    public abstract List export (ParsedCommandLine pcl)
      throws
	SEItemNotFoundException,
	ConfigMgmtException, UnauthorizedException;


    /**
     *  Imports a profile(s).
     */
    protected CommandResult doImport(Locale 		locale,
    				     ParsedCommandLine pcl,
    				     SOAPContext 	argContext)
                throws ConfigMgmtException,
                       UnauthorizedException,
                       SEItemNotFoundException {
	final String 	METHOD_NAME = "doImport";
	Trace.methodBegin(this, METHOD_NAME);

	// Same sequence as doExport, with importXml producing the list instead of the subclass's
	// export.
	checkImportPermission(argContext);
	setScope(pcl);
        initializeManager(argContext);

        List profiles = importXml(locale, pcl);

        CommandResult result = new CommandResult();
	processResults(locale, result, profiles);

        return result;
    }

    /**
     * Reads the profiles from the supplied XML and imports or lists them.
     */
     public List importXml(Locale		locale,
     			   ParsedCommandLine	pcl) throws
     			      	UnauthorizedException,
		       		ConfigMgmtException {
	final String 	METHOD_NAME = "importXml";
	Trace.methodBegin(this, METHOD_NAME);

	// Resource values name the profiles to act on; a missing or empty list selects every profile
	// parsed from the XML.
	List		profileNames = pcl.getResource().getValues();
	boolean 	force	= false;
	boolean 	do_list	= false;
	String 		theXml	= null;
	String 		theXmlContents = null;

        List options = pcl.getOptions();
	// Scans all options. The -x/--xml value is used only as the subject of the missing-contents
	// error, while the XML itself arrives in the option named cli.interactive.optionName. A
	// repeated option keeps its last value.
	for (int i = 0; i < options.size(); i++) {
	    Option option = (Option)options.get(i);
	    Trace.verbose(this,
		METHOD_NAME,
		"option: " + option.getName());
	    if ("-x".equals(option.getName()) ||
		"--xml".equals(option.getName())) {
		theXml = option.getFirstValue();
	    } else if ("-f".equals(option.getName()) ||
		 "--force".equals(option.getName())) {
		force = true;
	    } else if ("-L".equals(option.getName()) ||
		 "--list".equals(option.getName())) {
		do_list = true;
	    } else if (option.getName().equals(
		"cli.interactive.optionName")) {
		theXmlContents = option.getFirstValue();
	    }
	}

	List 		result = null;
	List 		theProfiles = null;
	List 		errors = new ArrayList();
	List 		allProfiles = null;
	String		resultString = null;


	// Without XML contents the method returns a single error keyed to the -x value, and nothing is
	// listed or imported.
	if (theXmlContents == null) {
	    // no XML contents were supplied to the import command
	    errors.add(new ErrorBean(theXml, "error.profile.invalidUrl"));
	    return errors;
	}

	StringBuffer 	errorMsg = null;

	allProfiles = _mpi.getXmlContentsForImport(theXmlContents);

	if (profileNames == null ||
	    profileNames.size() == 0) {
	    theProfiles = allProfiles;
	} else {
	    theProfiles = new ArrayList();
	    // Each requested name is matched against every parsed profile, so a name repeated on the
	    // command line adds its profile twice. For example, names [A, B] against XML holding only
	    // A give [A], plus an error.objectNotFound entry for B.
	    for (int i = 0; i < profileNames.size(); i ++) {
		boolean foundit = false;
		String thisName = (String)profileNames.get(i);
		for (int j = 0;
			j < allProfiles.size();
			j++) { 	
		    ProfileInterface prof = 
		    	(ProfileInterface)allProfiles.get(j);

		    if (prof.getName().equals(thisName)) {
			theProfiles.add(prof);
			foundit = true;
		    }
		}
		if (!foundit) {
		    errors.add(new ErrorBean(thisName, "error.objectNotFound"));
		}
		foundit = false;
	    }
	}

	// Listing reports each selected profile's status without importing anything.
	if (do_list) {
	    result = createProfileImportPropsList(theProfiles);
	} else {
	    result = new ArrayList();
	    // import status: 0 new, 1 in use, 2 duplicate, 3 conflict, 4 exists
	    for (int i = 0; i < theProfiles.size(); i++) {
		ProfileInterface thisProf = 
		    (ProfileInterface)theProfiles.get(i);
		try {
		    resultString = null;
		    // Status 0 always imports; 3 and 2 import only with --force; 1, 4 and any other code
		    // never import. Each profile gets one ErrorBean whose key records the outcome, so
		    // status 3 without force yields profile.import.conflict.failure.
		    if (thisProf.getImportStatus() == 0) {
			_mpi.importProfile(thisProf);
			resultString = "profile.import.new.success";
		    } else if (thisProf.getImportStatus() == 3) {
			if (force) {
			    _mpi.importProfile(thisProf);
			    resultString = "profile.import.conflict.success";
			} else {
			    resultString = "profile.import.conflict.failure";
			}
		    } else if (thisProf.getImportStatus() == 2) {
			if (force) {
			    _mpi.importProfile(thisProf);
			    resultString = "profile.import.duplicate.success";
			} else {
			    resultString = "profile.import.duplicate.failure";
			}
		    } else if (thisProf.getImportStatus() == 1) {
			resultString = "profile.import.inuse.failure";
		    } else if (thisProf.getImportStatus() == 4) {
			resultString = "profile.import.exists.failure";
		    } else {
			resultString = "profile.import.unknown.failure";
		    }
		    result.add(new ErrorBean(thisProf.getName(), resultString));
		} catch (ConfigMgmtException cme) {
		    String exceptionKey = cme.getExceptionKey();
		    if (exceptionKey.equals("NOT_ALL_ARRAYS_HEALTHY")) {
			errors.add(new ErrorBean(thisProf.getName(),
			    "error.profile.notAllArraysHealthy"));
		    } else {
			Trace.error(this, cme);
			throw cme;
		    }
		}
	    }
	}

	// Errors are appended after the per-profile results, so not-found and health errors appear at
	// the end of the returned list.
	if (errors != null) {
	    if (errors.size() > 0) {
		result.addAll(errors);
	    }
	}

        return result;
    }

    /*
     *  Helper method for stringing together the profile properties objects.
     */
    protected List createProfileImportPropsList(List argProfiles)
                throws UnauthorizedException,
                       ConfigMgmtException {

	// A null input yields an empty list; each profile becomes a ProfileImportProps carrying its
	// name and raw import status.
	ArrayList result = new ArrayList();
	if (argProfiles != null) {
            Iterator iter = argProfiles.iterator();
            while (iter.hasNext()) {
                ProfileInterface profile = (ProfileInterface)iter.next();
                ProfileImportProps props = new ProfileImportProps();
                props.setName(profile.getName());
                props.setStatus(profile.getImportStatus());

                result.add(props);
            }
	}

	return result;
    }
}
