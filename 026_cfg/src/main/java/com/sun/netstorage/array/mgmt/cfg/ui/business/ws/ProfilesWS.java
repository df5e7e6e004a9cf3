/*
 * Runs the storage profile commands (list, export, import, delete, modify, create) for a command
 * line that arrives through SOAP. Each protected doXX method sets the shared _context from the
 * SOAP context, reads the profile names and options from the ParsedCommandLine, calls the matching
 * public method, and hands the returned list to processResults to build a CommandResult. The
 * public methods turn expected failures, which they recognise by exception key, into ErrorBeans in
 * the returned list, and rethrow any other ConfigMgmtException. _context is the one piece of state
 * they share, so it must be set by a doXX method or by setConfigContext before a public method
 * runs. Every doXX method except doList calls checkIfReadOnly before doing any work.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfiles;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.ParseException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.rpc.SOAPContext;
import org.xml.sax.SAXParseException;

/**
 * Relies on getConfigContext, checkIfReadOnly and processResults, which it inherits because they
 * are not defined in this class.
 */
public class ProfilesWS extends CommandProcessorBase {
    // Member variables
    private ManageStorageProfiles _profileBizObj = null;
    /**
     * Stays null until a doXX method or setConfigContext sets it; each doXX call overwrites it, so
     * the instance always holds the context of the most recent command.
     */
    private ConfigContext _context = null;

    public ProfilesWS() throws ConfigMgmtException {
        // A ConfigMgmtException from getInstance escapes the constructor, so the object is never
        // built in that case.
        _profileBizObj = ManageStorageProfiles.getInstance();
    }

    //-----------------------------------------------------------------------
    // Exposed web service methods
    //-----------------------------------------------------------------------

    /**
     * deletes profiles
     *
     * @param profileNames List of profile names
     * @return List of ErrorBeans (empty list if no errors)
     * @throws UnauthorizedException
     */
    public List delete(List profileNames)
            throws UnauthorizedException, ConfigMgmtException, ItemNotFoundException  {
        String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);

        // List of ErrorBeans to be returned
        List errors = new ArrayList();

        // For each profile name, get profile object and delete
        for (int i = 0; i < profileNames.size(); i++) {
            // Each entry must be a String, or the cast throws ClassCastException.
            String profileName = (String)(profileNames.get(i));
            StorageProfile theProfile = null;

            // If the profile is not found, an ErrorBean is recorded and theProfile stays null, so
            // the delete below is skipped for that name.
            try {
                theProfile = _profileBizObj.getProfile(profileName);
            } catch (ItemNotFoundException infe) {
                errors.add(new ErrorBean(profileName, "error.objectNotFound"));
            }

            if(theProfile != null){
                try {
                    // The delete runs with the shared _context, so that field must already be set.
                    theProfile.delete(_context);
                    // SYSLOG
                    LogAPI.staticLog("POOL_PROFILE_DELETE",
                            new String[]{profileName}, new String[]{});
                } catch (ConfigMgmtException cme) {
                    String exceptionKey = cme.getExceptionKey();

                    // Only the in-use and unhealthy-array keys count as per-profile failures; the
                    // original profile name is kept as the subject of the ErrorBean.
                    if (exceptionKey.equals("PROFILE_IN_USE_ERROR")) {
                        errors.add(new ErrorBean(profileName, "error.profile.delete.profileInUse"));
                    } else if (exceptionKey.equals("NOT_ALL_ARRAYS_HEALTHY")) {
                        errors.add(new ErrorBean(profileName, "error.profile.notAllArraysHealthy"));
                    } else {
                        // Any other key ends the whole call. Profiles deleted earlier in the loop
                        // stay deleted, and the ErrorBeans collected so far are not returned.
                        Trace.error(this, cme);
                        // Rethrow the exception
                        throw cme;
                    }
                }
            }
        }

        // An empty list means every named profile was found and deleted.
        return errors;
    }

    /**
     * lists profiles
     *
     * @param profileNames List of profile names
     * @return List of ProfileProps
     * @throws ItemNotFoundException
     * @throws UnauthorizedException
     * @throws ConfigMgmtException
     */
    public List list(List profileNames)
            throws ItemNotFoundException, UnauthorizedException, ConfigMgmtException {
        String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);

        List profileList = null;
        // 0 gives summary ProfileProps holding only the name; 1 gives detailed ones.
        // createProfileProp uses this value.
        int showType = 0;  // Assume we'll list all profiles

        // A null or empty name list lists every profile in summary form; any names switch to
        // detailed output for just those profiles.
        if ((profileNames == null) || (profileNames.size() == 0)) {
            profileList = _profileBizObj.getItemList(_context, 0);
        } else {
            // We'll be listing particular profiles in detail
            showType = 1;
            profileList = new ArrayList();
            for (int i = 0; i < profileNames.size(); i++) {
                String thisProfile = (String) profileNames.get(i);
                // An ItemNotFoundException from getProfile is not caught here, so one unknown name
                // ends the whole list call and no partial result is returned.
                profileList.add(_profileBizObj.getProfile(thisProfile));
            }
        }

        List result;
        // Create the summary list
        result = createProfilePropsList(profileList, showType);
        return result;
    }

    /**
     * exports profiles
     *
     * @param profileNames List of profile names
     * @return List
     * @throws com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException
     * @throws UnauthorizedException
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     */
    public List export(List profileNames)
            throws ItemNotFoundException, ConfigMgmtException, UnauthorizedException  {
        String METHOD_NAME = "export";
        Trace.methodBegin(this, METHOD_NAME);

        ArrayList profileList = null;
        String theXml = null;

        if ((profileNames == null) || (profileNames.size() == 0)) {
            // With no names given, null is passed instead of a list.
            theXml = _profileBizObj.getExportXml(null);
        } else {
            profileList = new ArrayList();
            for (int i = 0; i < profileNames.size(); i++) {
                String thisProfile = (String) profileNames.get(i);
                // Lookups are not caught, so an unknown name ends the export before any XML is
                // made.
                profileList.add(_profileBizObj.getProfile(thisProfile));
            }
            theXml = _profileBizObj.getExportXml(profileList);
        }

        ArrayList result = new ArrayList();
        // The whole export is returned as a single Props holding the XML text, so the list always
        // has exactly one element.
        Props theProp = new Props(theXml);
        result.add(theProp);
        return result;
    }

    /**
     * imports profiles
     *
     * @param locale CLI locale
     * @param profileNames List of profile names
     * @param theXml XML file
     * @param theXmlContents XML file contents
     * @param force Do not prompt
     * @param do_list List the profiles
     * @return List
     * @throws UnauthorizedException
     * @throws ConfigMgmtException
     * @throws Exception
     */
    public List importXml(Locale locale, List profileNames, String theXml,
                          String theXmlContents, boolean force, boolean do_list)
            throws UnauthorizedException, ConfigMgmtException, Exception {
        String METHOD_NAME = "importXml";
        Trace.methodBegin(this, METHOD_NAME);

        List result = null;
        List theProfiles = null;
        List errors = new ArrayList();
        List allProfiles = null;
        StringBuffer errorMsg = null;

        // The contents are read by doImport; when they are absent, theXml (the path given by -x)
        // becomes the subject of an invalidUrl error and nothing is parsed.
        if (theXmlContents == null) {
            errors.add(new ErrorBean(theXml, "error.profile.invalidUrl"));
            return errors;
        }

        try {
            // Parses the XML text into StorageProfiles that carry an import status; the two parse
            // exceptions are caught below and turned into a message.
            allProfiles = _profileBizObj.getXmlContentsForImport(_context, theXmlContents);
        } catch (ParseException pe) {
            // check the parse errors
            List parseErrors = pe.getParseErrors();
            // append to the error msg
            errorMsg = new StringBuffer();

            // Puts each parse error on its own line. For example, errors "e1" and "e2" give
            // "e1\ne2\n".
            for (int i = 0 ; i < parseErrors.size(); i++) {
                errorMsg.append(((String)parseErrors.get(i)) + "\n");
            }
        } catch (SAXParseException spe) {
            // A SAX error gives only its own message, with no trailing newline.
            errorMsg = new StringBuffer();
            errorMsg.append(spe.getMessage());
        }

        // This early return is needed: after a parse failure allProfiles is still null, and the
        // loop below would fail on it.
        if (errorMsg != null) {
            // output "Parse errors detected:"
            ResourceBundle resource = ResourceBundle.getBundle(
                    "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);
            StringBuffer completeMsg = new StringBuffer();
            // The localised header comes from the CLIResource bundle for the caller's locale,
            // followed by a blank line, then the errors. The message is returned as a Props, not
            // an ErrorBean, and nothing is imported.
            completeMsg.append(resource.getString("profile.import.parseErrors"));
            completeMsg.append("\n\n");
            completeMsg.append(errorMsg);
            completeMsg.append("\n");
            errors.add(new Props(completeMsg.toString()));
            return errors;
        }

        // Checks every profile in the file, including ones that were not asked for, before
        // anything is saved.
        for (int i = 0; i < allProfiles.size(); i++) {
            StorageProfile thisProf = (StorageProfile) allProfiles.get(i);
            try {
                thisProf.validateProfileIntegrity();
            } catch (ConfigMgmtException cme) {
                String exceptionKey = cme.getExceptionKey();
                // These four keys are reported per profile, with the name plus ": " as the
                // subject; any other key ends the import.
                if (exceptionKey.equals("storage.mgmt.profile.error.nd14.dhs")
                        || exceptionKey.equals("storage.mgmt.profile.error.rl0_nd14.dhs")
                        || exceptionKey.equals("storage.mgmt.profile.error.rl0.dhs")
                        || exceptionKey.equals("storage.mgmt.profile.error.rl5.nd2")) {
                    errors.add(new ErrorBean(thisProf.getName() + ": ", exceptionKey));
                } else {
                    Trace.error(this, cme);
                    throw cme;
                }
            }
        }

        // Import is all-or-nothing on validity: if any profile in the file fails validation, no
        // profile is listed or saved.
        if (errors.size() > 0) {
            return errors;
        }

        // No names means every profile found in the file is imported.
        if ((profileNames == null) || (profileNames.size() == 0)) {
            // this list will be the entire list of profiles imported from the file
            theProfiles = allProfiles;
        } else {
            theProfiles = new ArrayList();

            // for each name we want to import find the corresponding profile
            for (int i = 0; i < profileNames.size(); i++) {
                boolean foundit = false;
                String thisName = (String) profileNames.get(i);

                // loop over all the profiles we got out of the xml file
                for (int j =0; j < allProfiles.size(); j++) {
                    StorageProfile prof = (StorageProfile) allProfiles.get(j);

                    if (prof.getName().equals(thisName)) {
                        theProfiles.add(prof);
                        foundit = true;
                    }
                }

                // A requested name missing from the file is recorded, but the other names still go
                // ahead; these errors are appended to the result at the end.
                if (!foundit) {
                    errors.add(new ErrorBean(thisName, "error.objectNotFound"));
                }

                foundit = false;
            }
        }

        // If the do_list flag is set just list profiles.
        if (do_list) {
            // List mode saves nothing; it only reports each selected profile's name and import
            // status.
            result = createProfileImportPropsList(theProfiles);
        } else {
            result = new ArrayList();

            // loop over the profiles that match the profile names we're trying to import
            for (int i = 0 ; i < theProfiles.size(); i++) {
                StorageProfile thisProf = (StorageProfile) theProfiles.get(i);

                try {
                    String resultString = null; // resource string

                    // The import status picks the action. 0 always saves. 3 and 2 save only when
                    // force is set and otherwise report a conflict or duplicate failure. 1 and 4
                    // are never saved. Any other value is reported as unknown. For example, status
                    // 2 without -f gives "profile.import.duplicate.failure" and the profile is not
                    // saved.
                    if (thisProf.getImportStatus() == 0) {
                        thisProf.save(_context);
                        resultString = "profile.import.new.success";
                    } else if (thisProf.getImportStatus() == 3) {
                        if (force) {
                            thisProf.save(_context);
                            resultString = "profile.import.conflict.success";
                        } else {
                            resultString = "profile.import.conflict.failure";
                        }
                    } else if (thisProf.getImportStatus() == 2) {
                        if (force) {
                            thisProf.save(_context);
                            resultString =  "profile.import.duplicate.success";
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

                    // Every processed profile gets an outcome ErrorBean, so the result mixes
                    // success keys and failure keys.
                    result.add(new ErrorBean(thisProf.getName(), resultString));
                } catch (ConfigMgmtException cme) {
                    String exceptionKey = cme.getExceptionKey();

                    // An unhealthy-array failure is recorded and the loop moves on to the next
                    // profile; any other ConfigMgmtException ends the import, and profiles already
                    // saved stay saved.
                    if (exceptionKey.equals("NOT_ALL_ARRAYS_HEALTHY")) {
                        errors.add(new ErrorBean(thisProf.getName(), "error.profile.notAllArraysHealthy"));
                    } else {
                        Trace.error(this, cme);
                        // Rethrow the exception
                        throw cme;
                    }
                }
            }
        }

        // Handle exceptions in imports
        if ((errors != null) && (errors.size() > 0)) {
            // Error beans (names not found and unhealthy arrays) come after all outcome beans, in
            // the order they happened.
            result.addAll(errors);
        }

        return result;
    }

    /**
     * modifies profile
     *
     * @param profileName
     * @param description
     * @param newName
     * @param raidLevel
     * @param arrayType
     * @param segmentSize
     * @param readAhead
     * @param numberOfDisks
     * @param dedicatedHotSpare
     * @return List
     * @throws UnauthorizedException
     * @throws com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     * @throws com.sun.netstorage.array.mgmt.cfg.ui.core.business.BadParameterException
     */
    public List modify(String profileName,
                       String description,
                       String newName,
                       String raidLevel,
                       String arrayType,
                       String segmentSize,
                       String readAhead,
                       String numberOfDisks,
                       String dedicatedHotSpare)
            throws UnauthorizedException, ItemNotFoundException,
            ConfigMgmtException, BadParameterException  {
        String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);

        // The profile is looked up before anything else, so an unknown name fails before any
        // option is applied.
        StorageProfile theProfile = _profileBizObj.getProfile(profileName);
        // List of ErrorBeans to be returned
        List errors = new ArrayList();

        if (theProfile == null) {
            throw new ItemNotFoundException(profileName);
        }

        // Tracks whether at least one option was given; a null argument means that option was
        // absent.
        boolean modified = false;

        if (description != null) {
            theProfile.setDescription(description);
            modified = true;
        }

        if (newName != null) {
            // The rename is made only on this object and takes effect only when save runs below.
            theProfile.setName(newName);
            modified = true;
        }

        if (raidLevel != null) {
            // The raid level must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException, which is not caught here.
            theProfile.setRaidLevel(Integer.parseInt(raidLevel));
            modified = true;
        }

        if (arrayType != null) {
            // An unrecognised type name is passed on as -1.
            theProfile.setArrayType(getArrayTypeIntCli(arrayType));
            modified = true;
        }

        if (segmentSize != null) {
            theProfile.setSegmentSize(StorageProfile.getSegmentSizeInt(segmentSize));
            modified = true;
        }

        if (readAhead != null) {
            theProfile.setReadaheadMode(StorageProfile.getReadaheadModeInt(readAhead));
            modified = true;
        }

        if (numberOfDisks != null) {
            // The number of disks is passed through as a string, with no conversion.
            theProfile.setNumberOfDrives(numberOfDisks);
            modified = true;
        }

        if (dedicatedHotSpare != null) {
            theProfile.setDedicatedHotSpare(StorageProfile.getDedicatedHotSpareInt(dedicatedHotSpare));
            modified = true;
        }

        // Changes are saved once, after all setters have run, so a partly applied set of changes
        // is never saved on its own.
        if (modified) {
            // Save the profile
            try {
                theProfile.save(_context);
            } catch (ConfigMgmtException cme) {
                String exceptionKey = cme.getExceptionKey();
                if(exceptionKey.equals("error.objectAlreadyExists")){
                    // A name collision is reported against newName, because the new name is the
                    // one that already exists.
                    errors.add(new ErrorBean(newName, "error.objectAlreadyExists"));
                } else if(exceptionKey.equals("PROFILE_IN_USE_ERROR")){
                    errors.add(new ErrorBean(profileName, "error.profile.modify.profileInUse"));
                } else if(exceptionKey.equals("NOT_ALL_ARRAYS_HEALTHY")){
                    errors.add(new ErrorBean(profileName, "error.profile.notAllArraysHealthy"));
                } else if(exceptionKey.equals("storage.mgmt.profile.error.nd14.dhs")
                || exceptionKey.equals("storage.mgmt.profile.error.rl0_nd14.dhs")
                || exceptionKey.equals("storage.mgmt.profile.error.rl0.dhs")
                || exceptionKey.equals("storage.mgmt.profile.error.rl5.nd2")) {
                    // The same four validation keys as in import, reported with the name plus ": "
                    // as the subject.
                    errors.add(new ErrorBean(profileName + ": ", exceptionKey));
                } else {
                    Trace.error(this, cme);
                    // Rethrow the exception
                    throw cme;
                }
            }
        } else {
            // A modify with no options is rejected as an illegal argument instead of being a
            // silent no-op.
            throw new BadParameterException(profileName, "error.illegalArgument");
        }

        return errors;
    }

    // Maps the CLI array type name to its numeric code, -1 if unknown
    private int getArrayTypeIntCli(String arrayType) {
        // Matching ignores case, so "IOPS" gives 0 and "Bm_Capacity" gives 5; any other text gives
        // -1.
        if (arrayType.equalsIgnoreCase("iops")) {
            return 0;
        } else if (arrayType.equalsIgnoreCase("bandwidth")) {
            return 1;
        } else if (arrayType.equalsIgnoreCase("capacity")) {
            return 2;
        } else if (arrayType.equalsIgnoreCase("bm_iops")) {
            return 3;
        } else if (arrayType.equalsIgnoreCase("bm_bandwidth")) {
            return 4;
        } else if (arrayType.equalsIgnoreCase("bm_capacity")) {
            return 5;
        } else {
            return -1;
        }
    }

    /**
     * creates a profile
     *
     * @param profileName
     * @param description
     * @param raidLevel
     * @param arrayType
     * @param segmentSize
     * @param readAhead
     * @param numberOfDisks
     * @param dedicatedHotSpare
     * @return List
     * @throws UnauthorizedException
     * @throws com.sun.netstorage.array.mgmt.cfg.ui.core.business.BadParameterException
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     */
    public List create(String profileName,
                       String description,
                       String raidLevel,
                       String arrayType,
                       String segmentSize,
                       String readAhead,
                       String numberOfDisks,
                       String dedicatedHotSpare)
            throws UnauthorizedException, BadParameterException, ConfigMgmtException {
        String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);

        // List of ErrorBeans to be returned
        ArrayList errors = new ArrayList();

        try {
            // All conversions run while the constructor arguments are built. A non-numeric raid
            // level throws NumberFormatException, which the ConfigMgmtException handler below does
            // not catch.
            StorageProfile newProfile = new StorageProfile(profileName,
                    description,
                    Integer.parseInt(raidLevel),
                    StorageProfile.getSegmentSizeInt(segmentSize),
                    StorageProfile.getReadaheadModeInt(readAhead),
                    numberOfDisks,
                    StorageProfile.getDedicatedHotSpareInt(dedicatedHotSpare),
                    getArrayTypeIntCli(arrayType));

            // The syslog entry is written only after save succeeds, so failed creates are never
            // logged.
            newProfile.save(_context);
            // SYSLOG
            LogAPI.staticLog("POOL_PROFILE_CREATE", new String[]{profileName}, new String[]{});

        } catch (ConfigMgmtException cme) {
            String exceptionKey = cme.getExceptionKey();
            // Maps known keys to per-profile errors in the same way as modify; an unknown key is
            // traced and rethrown.
            if(exceptionKey.equals("error.objectAlreadyExists")){
                errors.add(new ErrorBean(profileName, "error.objectAlreadyExists"));
            } else if(exceptionKey.equals("NOT_ALL_ARRAYS_HEALTHY")){
                errors.add(new ErrorBean(profileName, "error.profile.notAllArraysHealthy"));
            } else if(exceptionKey.equals("storage.mgmt.profile.error.nd14.dhs")
            || exceptionKey.equals("storage.mgmt.profile.error.rl0_nd14.dhs")
            || exceptionKey.equals("storage.mgmt.profile.error.rl0.dhs")
            || exceptionKey.equals("storage.mgmt.profile.error.rl5.nd2")) {
                errors.add(new ErrorBean(profileName + ": ", exceptionKey));
            } else {
                Trace.error(this, cme);
                // Rethrow the exception
                throw cme;
            }
        }

        // An empty list means the profile was created.
        return errors;
    }

    //-----------------------------------------------------------------------
    // protected methods used by doXX methods
    //-----------------------------------------------------------------------

    /**
     * Create a ProfileProps given a Profile
     *
     * @param profile specific profile
     * @param showType show type; 1 sets the detailed attributes
     * @throws UnauthorizedException
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     */

    protected ProfileProps createProfileProp(StorageProfile profile, int showType)
            throws UnauthorizedException, ConfigMgmtException {

        // showType is stored on the props so later formatting can tell summary output from
        // detailed output.
        ProfileProps result = new ProfileProps();

        result.setName(profile.getName());
        result.setShowType(showType);

        // Set the detailed attributes for this interface if required
        if (1 == showType) {
            result.setDescription(profile.getDescription());
            result.setRaidLevel(profile.getRaidLevel());
            result.setReadAhead(profile.getReadaheadMode());
            result.setSegmentSize(profile.getSegmentSize());
            result.setNumberOfDrives(profile.getNumberOfDrives());
            result.setArrayType(profile.getArrayType());
            result.setDedicatedHotSpare(profile.getDedicatedHotSpare());
            // The in-use check uses the shared _context, so detailed listing needs it set.
            result.setInUse(profile.inUse(_context));
        }

        return result;
    }

    /**
     * Builds the list-mode import entry: only the name and the import status text, with show type
     * 2, unlike the 0 and 1 used by createProfileProp.
     */
    protected ProfileProps createProfileImportProp(StorageProfile profile)
            throws UnauthorizedException, ConfigMgmtException {

        ProfileProps result = new ProfileProps();

        result.setName(profile.getName());
        result.setImportStatus(profile.getImportStatusString());
        // import show type
        result.setShowType(2);

        return result;
    }
    /**
     * Create a list of ProfileProps given Profiles
     *
     * @param profiles list of profiles
     * @param showType show type passed to each ProfileProps
     * @return List of ProfileProps
     * @throws UnauthorizedException
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     */

    protected List createProfilePropsList(List profiles, int showType)
            throws UnauthorizedException, ConfigMgmtException {

        ArrayList result = new ArrayList();
        // A null profile list gives an empty result instead of an exception.
        if (profiles != null) {
            Iterator iter = profiles.iterator();
            while (iter.hasNext()) {
                StorageProfile profile = (StorageProfile) iter.next();
                result.add(createProfileProp(profile, showType));
            }
        }
        return result;
    }

    protected List createProfileImportPropsList(List profiles)
            throws UnauthorizedException, ConfigMgmtException {

        ArrayList result = new ArrayList();
        // Same null handling as createProfilePropsList; the order of the input list is kept.
        if (profiles != null) {
            Iterator iter = profiles.iterator();
            while (iter.hasNext()) {
                StorageProfile profile = (StorageProfile) iter.next();
                result.add(createProfileImportProp(profile));
            }
        }
        return result;
    }

    /**
     * Listing is the only command here that runs without checkIfReadOnly.
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
    throws ConfigMgmtException, UnauthorizedException, ItemNotFoundException {

        String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

        CommandResult result = new CommandResult();

        // set the config context
        _context = getConfigContext(argContext);

        // get the profile names
        List profileNames = pcl.getResource().getValues();

        // invoke the list method
        List profiles = list(profileNames);

        // results are a list of ProfileProps, process them
        processResults(locale, result, profiles);

        return result;
    }

    protected CommandResult doExport(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
    throws ConfigMgmtException, UnauthorizedException, ItemNotFoundException {

        String METHOD_NAME = "doExport";
        Trace.methodBegin(this, METHOD_NAME);

        // The read-only check comes first, so a read-only caller fails before the context or any
        // profile is touched.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = new CommandResult();

        // set the config context
        _context = getConfigContext(argContext);

        // get the profile names
        List profileNames = pcl.getResource().getValues();

        // invoke the export method
        List profiles = export(profileNames);

        // results are a list of Props, process them
        processResults(locale, result, profiles);

        return result;
    }

    protected CommandResult doImport(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
    throws ConfigMgmtException, UnauthorizedException, ItemNotFoundException, Exception {

        String METHOD_NAME = "doImport";
        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = new CommandResult();

        // set the config context
        _context = getConfigContext(argContext);

        // get the profile names
        List profileNames = pcl.getResource().getValues();
        // Options are read in order. For -x, only the first value is kept, and a repeated option
        // overwrites the earlier one.
        List options =  pcl.getOptions();

        // get the flags from the options
        boolean force = false;
        boolean do_list = false;
        String theXml = null;
        String theXmlContents = null; // for interactive option

        // Unrecognised options are ignored. Only -f and -L are flags; the XML contents come only
        // from the interactive option, never by reading the -x path here.
        for (int i=0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            Trace.verbose(this, METHOD_NAME, "option: " + option.getName());
            if ("-x".equals(option.getName()) ||
                    "--xml".equals(option.getName())) {
                theXml = option.getFirstValue();
            } else if ("-f".equals(option.getName()) ||
                    "--force".equals(option.getName())) {
                force = true;
            } else if ("-L".equals(option.getName()) ||
                    "--list".equals(option.getName())) {
                do_list = true;
            } else if (option.getName().equals("cli.interactive.optionName")) {
                // When this option is missing, theXmlContents stays null and importXml returns the
                // invalid-URL error.
                theXmlContents = option.getFirstValue(); // special case to retrieve XML file when interactive is present
            }
        }

        // The returned list can hold Props (parse failures or list output) and ErrorBeans, and
        // processResults handles both.
        List profiles = importXml(locale, profileNames, theXml, theXmlContents, force, do_list);

        // results are a list of Props and ErrorBeans, process them
        processResults(locale, result, profiles);

        return result;
    }

    protected CommandResult doDelete(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
    throws ItemNotFoundException, ConfigMgmtException, UnauthorizedException {

        String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);

        // Deletion runs only after the read-only check passes and the context is set.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = new CommandResult();

        // set the config context
        _context = getConfigContext(argContext);

        // get the arguments
        List profileNames = pcl.getResource().getValues();

        // invoke the delete method
        List errors = delete(profileNames);

        // results are a list of ErrorBeans, process them
        processResults(locale, result, errors);

        return result;
    }

    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
    throws ConfigMgmtException, UnauthorizedException, BadParameterException, ItemNotFoundException {

        String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = new CommandResult();

        // set the config context
        _context = getConfigContext(argContext);

        // get the options and arguments
        List options =  pcl.getOptions();

        // Only the first resource value is used as the profile to change.
        String profileName = pcl.getResource().getFirstValue();
        String description = null;
        String newName = null;
        String raidLevel = null;
        String arrayType = null;
        String segmentSize = null;
        String readAhead = null;
        String numberOfDisks = null;
        String dedicatedHotSpare = null;

        // Options not listed below are ignored; if an option is repeated, the last one wins.
        for (int i=0; i < options.size(); i++) {
            Option option = (Option)options.get(i);

            if ("-d".equals(option.getName()) ||
                    "--description".equals(option.getName())){
                description = option.getFirstValue();
            } else if ("-N".equals(option.getName()) ||
                    "--new-name".equals(option.getName())){

                newName = option.getFirstValue();
            } else if ("-r".equals(option.getName()) ||
                    "--raid-level".equals(option.getName())){
                raidLevel = option.getFirstValue();
            } else if ("-t".equals(option.getName()) ||
                    "--array-type".equals(option.getName())){
                arrayType  = option.getFirstValue();
            } else if ("-s".equals(option.getName()) ||
                    "--segment-size".equals(option.getName())){
                segmentSize = option.getFirstValue();
            } else if ("-h".equals(option.getName()) ||
                    "--readahead".equals(option.getName())){
                readAhead = option.getFirstValue();
            } else if ("-n".equals(option.getName()) ||
                    "--number-of-disks".equals(option.getName())){
                numberOfDisks = option.getFirstValue();
            } else if ("-D".equals(option.getName()) ||
                    "--dedicated-hot-spare".equals(option.getName())){
                dedicatedHotSpare = option.getFirstValue();
            }
        }

        // Options that were absent are passed as null, and modify treats null as "leave
        // unchanged".
        List errors = modify(profileName, description, newName, raidLevel, arrayType, segmentSize,
                readAhead, numberOfDisks, dedicatedHotSpare);

        processResults(locale, result, errors);

        return result;
    }

    protected CommandResult doCreate(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
    throws ConfigMgmtException, BadParameterException, UnauthorizedException {

        String METHOD_NAME = "doCreate";
        Trace.methodBegin(this, METHOD_NAME);

        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        CommandResult result = new CommandResult();

        // set the config context
        _context = getConfigContext(argContext);

        // get the options and arguments
        List options =  pcl.getOptions();

        // Only the first resource value is used as the new profile's name.
        String profileName = pcl.getResource().getFirstValue();
        String description = null;
        String raidLevel = null;
        String arrayType = null;
        String segmentSize = null;
        String readAhead = null;
        String numberOfDisks = null;
        String dedicatedHotSpare = null;

        // Same option names as modify except for --new-name; unknown options are ignored.
        for (int i=0; i < options.size(); i++) {
            Option option = (Option)options.get(i);

            if ("-d".equals(option.getName()) ||
                    "--description".equals(option.getName())){

                description = option.getFirstValue();
            } else if ("-r".equals(option.getName()) ||
                    "--raid-level".equals(option.getName())){

                raidLevel = option.getFirstValue();
            } else if ("-t".equals(option.getName()) ||
                    "--array-type".equals(option.getName())){

                arrayType  = option.getFirstValue();
            } else if ("-s".equals(option.getName()) ||
                    "--segment-size".equals(option.getName())){

                segmentSize = option.getFirstValue();
            } else if ("-h".equals(option.getName()) ||
                    "--readahead".equals(option.getName())){

                readAhead = option.getFirstValue();
            } else if ("-n".equals(option.getName()) ||
                    "--number-of-disks".equals(option.getName())){

                numberOfDisks = option.getFirstValue();
            } else if ("-D".equals(option.getName()) ||
                    "--dedicated-hot-spare".equals(option.getName())){

                dedicatedHotSpare = option.getFirstValue();
            }
        }

        // Options that were not given reach create as null, and each conversion in create must
        // accept that value.
        List errors = create(profileName, description, raidLevel, arrayType, segmentSize,
                readAhead, numberOfDisks, dedicatedHotSpare);

        processResults(locale, result, errors);

        return result;
    }

    /**
     * protected helper setConfigContext
     */
    protected void setConfigContext(ConfigContext c){
        // Lets a caller outside the doXX methods supply the context before calling the public
        // methods directly.
        _context = c;
    }

} // end of class /////////////////////////////////////////////////////
