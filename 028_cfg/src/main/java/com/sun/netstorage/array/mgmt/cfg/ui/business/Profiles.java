package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfiles;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Profiles business object - Used to list profiles
 */
public class Profiles 
    extends CoreUIBusObject {

    private ManageStorageProfiles profilesManager = null;

    /**
     * Constructs a <code>Profiles</code> Business Object.
     *
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException All exceptions caught and wrapped by this class
     *
     */
    public Profiles()
    throws ConfigMgmtException {

	profilesManager = ManageStorageProfiles.getInstance();
    }

    /**
     * List all existing profile items.
     *
     * @param cc a config context object to serve as proxy for user
     * @return <CODE>List</CODE> of profile objects
     *
     * @throws com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException All exceptions caught and wrapped by this class
     *
     */
    public List listAll(ConfigContext cc) throws CoreUIBusException {

	    return list(cc, 0);
    }

    /**
     * List existing profile items.
     *
     * @param cc a config context object to serve as proxy for user
     * @param i filter
     * @return <CODE>List</CODE> of profile objects
     *
     * @throws com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException All exceptions caught and wrapped by this class
     *
     */
    public List list(ConfigContext cc, int i)
        throws CoreUIBusException {

	    List retList = new ArrayList();

	    try {

	        retList = profilesManager.getItemList(cc, i);

        } catch (Exception e) {
	        Trace.error(this, "list", e.getMessage());
	        throw new
		        CoreUIBusException(e.toString());

	    }

	    return retList;
    }

    /**
     * Method for checking for duplicate profiles.
     *
     * @param cc a config context object to serve as proxy for user
     * @param ip the source profile whose settings will be used
     * @return <CODE>List</CODE> of matching profiles (empty if no duplicates found)
     * 
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *         All a wide array of exceptions can occur - thrown from underlying classes
     */
    public List getDuplicateProfiles(ConfigContext cc, StorageProfile ip) throws ConfigMgmtException {

        String methodName = "getDuplicateProfiles";
        Trace.methodBegin(this, methodName);
        String profileName = ip.getName();

        // check if name already used by existing profile
        try {
            profilesManager.getProfile(profileName);
            throw new ConfigMgmtException("error.objectAlreadyExists", "Profile with name already exists.");
        } catch (ItemNotFoundException infe) {
            Trace.verbose(this, "getDuplicateProfiles", "Swallowing the ItemNotFoundException " +
                 "  - no profiles with specified name exists. ");
	    return ip.getProfilesWithDuplicateSettings(cc);
        }
    }

    /**
     * Method for validating profile name and description.
     *
     * @param ip the profile being creared
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *         name not set
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException bad name entered
     */
    public void validateNameAndDesc(StorageProfile ip) throws ConfigMgmtException, BadParameterException {

	    if (ip.getName() == null || ip.getName().trim().length() == 0) {
            throw new
                ConfigMgmtException("storage.mgmt.profile.create.error.noname",
				    "Name not entered.");
	    }

        // validate name
        validateProfileName(ip.getName());

        // check description
        validateDescription(ip.getDescription(), Validate.PROFILE_DESC_OBJECT);
    }

    /**
     * Method for validating profile name. Used to validate user entered name.
     *
     * @param name string containing profile name
     *
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException set with appropriate detail message if fails validation
     */
    private void validateProfileName(final String name)
        throws BadParameterException {

        String methodName = "validateProfileName";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName, "Trying to validate name = " + name);

        // call Validate.objectName
        Validate.objectName(Validate.PROFILE_NAME_OBJECT, name);
        Validate.validateNameLength(name, getAllowedNameLength());
    }

    /**
     * create a new profile according to given parameters.
     *
     * @param cc a config context object to serve as proxy for user
     * @param ip the profile being creared
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     *         save operation failed for some reason
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException a parameter is somehow invalid
     */
    public void createProfile(ConfigContext cc, StorageProfile ip)
	    					throws ConfigMgmtException, BadParameterException {

        String methodName = "createProfile";
        Trace.methodBegin(this, methodName);
        validateNameAndDesc(ip);
        ip.save(cc);
        LogAPI.staticLog("POOL_PROFILE_CREATE", new String [] {ip.getName()}, new String [] {});
    }

    /**
     * delete a profile.
     *
     * @param cc a config context object to serve as proxy for user
     * @param ip the profile being deleted
     * @throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException
     */
    public void deleteProfile(ConfigContext cc, StorageProfile ip)
	    throws ConfigMgmtException {

        String methodName = "deleteProfile";
        Trace.methodBegin(this, methodName);
        ip.delete(cc);
        // creating log message
        LogAPI.staticLog("POOL_PROFILE_DELETE", new String [] {ip.getName()}, new String [] { });

    }

    /**
     * checks that all arrays in the system are healthy.
     *
     * @param cc a config context object to serve as proxy for user
     * @return true if all arrays are healthy, false otherwise
     */
    public boolean areAllArraysHealthy(ConfigContext cc) {

        String methodName = "areAllArraysHealthy";
        Trace.methodBegin(this, methodName);
        boolean result = false;
        try {
            ManageT4sInterface t4Mgr = ManageT4sFactory.getManager();
            t4Mgr.init(cc, null);
            result = t4Mgr.areAllArraysHealthy();
        } catch (ConfigMgmtException cfe) {
            result = false;
        }
        return result;
    }

    public List getProfilesToImport(ConfigContext cc, String xmlLoc)
	    throws ConfigMgmtException, Exception  {

        String methodName = "importXml";
        Trace.methodBegin(this, methodName);

        List l = new ArrayList();
        l = profilesManager.getXmlContentsForImport(cc, xmlLoc);
        return l;
    }

    /**
     * Utility method that will return regexp of all the characters that are
     * not allowed in the name of the profile.
     *
     * @return regex string indicating all the characters that can't be used in profile names.
     */
    public String getIllegalNameCharacterPattern() {
        return (".*[" + "\\" + "s,]+.*");
    }

    /**
     * Returns the maximum character length allowed for names.
     *
     * @return integer indicating max length of name
     */
    public int getAllowedNameLength() {
        return 32;
    }

    /**
     * Returns the maximum character length of descriptions allowed.
     *
     * @param objectName the name of the object -- used to differentiate between long descriptions
     * @return integer indicating max length of description
     *
     */
    public int getAllowedDescLength(String objectName) {
        return 256;
    }

    public String loadUrl(String urlString) {
        String methodName = "loadUrl";
        Trace.methodBegin(this, methodName);
        StringBuffer result = new StringBuffer("");
        BufferedReader in = null;
        try {
            // assume urlString is an actual URL
            URL url = new URL(urlString);
            // now read from it
            in = new BufferedReader(new InputStreamReader(url.openStream()));
            // read one line at a time
            String inputLine = null;
            while ((inputLine = in.readLine()) != null) {
                result.append(inputLine);
            }
        } catch (Exception ex) {
            Trace.error(this, methodName, ex.toString());
            return null;
        } finally {
            try { if (in != null) in.close(); } catch (Exception close) {}
        }
        return result.toString();
    }
   
    public StorageProfile getOrCreateMatchingProfile(ConfigContext cc, String oldProf, 
        String newProf, T4Interface t4)
        throws Exception {

        String methodName = "getOrCreateMatchingProfile";
        Trace.methodBegin(this, methodName);
        StorageProfile prof = null;
        StorageProfile oldProfile = profilesManager.getProfile(oldProf);
        List listOfProfiles = profilesManager.getMatchingProfilesForReadaheadChange(oldProfile, t4);
        int readAhead = Integer.parseInt("0");
        if (t4.getReadaheadMode() == 0)
            readAhead = Integer.parseInt("1");
        else
            readAhead = Integer.parseInt("0");
        
        if (newProf == null) {
            // no new profile given; check for existing one with matching setting
            Trace.verbose(this, methodName, "No new profile name given");
            if (listOfProfiles == null || listOfProfiles.isEmpty()) {
                // no matching profiles; create a new one under a generated name
                Trace.verbose(this, methodName, "No existing matching found; create new");

                prof = new StorageProfile(
                    profilesManager.createNewProfileName(oldProfile.getRaidLevel()),
                    "", 
                    oldProfile.getRaidLevel(),
                    oldProfile.getSegmentSize(),
                    readAhead,
                    oldProfile.getNumberOfDrives(),
                    oldProfile.getDedicatedHotSpare(),
                    oldProfile.getArrayType());
                    
                Trace.verbose(this, methodName, "Creating new profile ...");
                createProfile(cc, prof);
            } else {
                Trace.verbose(this, methodName, "Found first matching profile");
                prof = (StorageProfile) listOfProfiles.get(0);
            }
        } else {
            // was given a new name; use the existing profile of that name if it
            // has matching caracteristics, otherwise create a new profile
            try {
                prof = profilesManager.getProfile(newProf);
                if (listOfProfiles.contains(prof)) {
                    Trace.verbose(this, methodName, "Found a matching profile; no need to create new profile");
                    return prof;
                }
            } catch (ItemNotFoundException infe) {
                Trace.verbose(this, methodName, "Swallow exception since will create new profile");
            }
            Trace.verbose(this, methodName, "No existing matching found; create new");
                
            prof = new StorageProfile(newProf,
                "", 
                oldProfile.getRaidLevel(),
                oldProfile.getSegmentSize(),
                readAhead,
                oldProfile.getNumberOfDrives(),
                oldProfile.getDedicatedHotSpare(),
                oldProfile.getArrayType());
            Trace.verbose(this, methodName, "Creating new profile ...");
            createProfile(cc, prof);

        }
        return prof;
    }
}
