package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.Job;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageProfiles;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.Profile;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import zaltevo.versioned.symbol.ObjectBundle;

import javax.wbem.cim.CIMInstance;

import org.w3c.dom.Element;

/**
 * This class represents a single storage profile - a group of settings displayed
 * and manageable by user in a form of combination of various values for various
 * attributes that may affect applicability of the profile to tray.
 */
public class StorageProfile implements Serializable, Cloneable, Constants.ArrayType,
        Constants.ProfileProperties, Constants.Exceptions, Constants.RAIDLevel, Constants.ObjectValidation,
        Constants.T4 {

    //
    // instance variables
    //
    private String name;
    private String originalName;
    private boolean nameChanged;
    private boolean settingsChanged;
    private boolean isNewProfile; // indicates if it was created or retrieved
    private String description;
    private String productVersion;
    private int raidLevel = -1;
    private int segmentSize = -1;
    private int readaheadMode = -1;
    private String numberOfDrives;
    private int dedicatedHotSpare = -1;
    private int importStatus = -1;
    private int arrayType = -1;

    private static final int[] VALID_RAID_LEVELS = {0, 1, 5};
    private static final int[] VALID_SEGMENT_SIZES =
        {4096, 8192, 16384, 32768, 65536};

    //
    // patterns
    //
    private static final String PROFILE_NAME_PATTERN = "^[\\w]+[\\w \\-]*$";
    private static final String PROFILE_DESCRIPTION_PATTERN = "^[\\w]*[\\w \\-\\.]*$";

    //
    // value strings
    //
    private static final String READ_AHEAD_MODE_ON_S = "on";
    private static final String READ_AHEAD_MODE_OFF_S = "off";
    private static final String DEDICATED_HOT_SPARE_YES_S = "yes";
    private static final String DEDICATED_HOT_SPARE_NO_S = "no";

    //
    // XML tags section
    //
    public static final String XML_PROFILE = "sscs_storage_profile";
    private static final String XML_PROFILE_B = "<" + XML_PROFILE + ">";
    private static final String XML_PROFILE_E = "</" + XML_PROFILE + ">";
    private static final String XML_NAME = "profile_name";
    private static final String XML_NAME_B = "<" + XML_NAME + ">";
    private static final String XML_NAME_E = "</" + XML_NAME + ">";
    private static final String XML_VERSION = "product_version";
    private static final String XML_VERSION_B = "<" + XML_VERSION + ">";
    private static final String XML_VERSION_E = "</" + XML_VERSION + ">";
    private static final String XML_DESCRIPTION = "profile_description";
    private static final String XML_DESCRIPTION_B = "<" + XML_DESCRIPTION + ">";
    private static final String XML_DESCRIPTION_E = "</" + XML_DESCRIPTION + ">";
    private static final String XML_RAID_LEVEL = "raid_level";
    private static final String XML_RAID_LEVEL_B = "<" + XML_RAID_LEVEL + ">";
    private static final String XML_RAID_LEVEL_E = "</" + XML_RAID_LEVEL + ">";
    private static final String XML_SEGMENT_SIZE = "segment_size";
    private static final String XML_SEGMENT_SIZE_B = "<" + XML_SEGMENT_SIZE + ">";
    private static final String XML_SEGMENT_SIZE_E = "</" + XML_SEGMENT_SIZE + ">";
    private static final String XML_READ_AHEAD_MODE = "read_ahead_mode";
    private static final String XML_READ_AHEAD_MODE_B = "<" + XML_READ_AHEAD_MODE + ">";
    private static final String XML_READ_AHEAD_MODE_E = "</" + XML_READ_AHEAD_MODE + ">";
    private static final String XML_ARRAY_TYPE = "array_type";
    private static final String XML_ARRAY_TYPE_B = "<" + XML_ARRAY_TYPE + ">";
    private static final String XML_ARRAY_TYPE_E = "</" + XML_ARRAY_TYPE + ">";
    private static final String XML_NUMBER_OF_DISKS = "number_of_disks";
    private static final String XML_NUMBER_OF_DISKS_B = "<" + XML_NUMBER_OF_DISKS + ">";
    private static final String XML_NUMBER_OF_DISKS_E = "</" + XML_NUMBER_OF_DISKS + ">";
    private static final String XML_DEDICATED_HOT_SPARE = "dedicated_hot_spare";
    private static final String XML_DEDICATED_HOT_SPARE_B =
        "<" + XML_DEDICATED_HOT_SPARE + ">";
    private static final String XML_DEDICATED_HOT_SPARE_E =
        "</" + XML_DEDICATED_HOT_SPARE + ">";

    /**
     * Creates new instance of this class.
     * @param name name of profile.
     * @param description description of a profile.
     * @param raidLevel RAID level.
     * @param segmentSize segment size.
     * @param readaheadMode read-ahead mode.
     * @param numberOfDrives number of drives used in profile.
     * @param dedicatedHotSpare indicates if dedicated hot spare is required by profile.
     * @param arrayType indicates the minimal array type
     */
    public StorageProfile(String name,
                          String description,
                          int raidLevel,
                          int segmentSize,
                          int readaheadMode,
                          String numberOfDrives,
                          int dedicatedHotSpare,
                          int arrayType) {
        Trace.constructor(this);
        this.name = name;
        this.description = description;
        // New profiles always carry this fixed product version. Profiles read from XML take
        // whatever version is stored.
        this.productVersion = "Maserati_Patch_03";
        this.raidLevel = raidLevel;
        this.segmentSize = segmentSize;
        this.readaheadMode = readaheadMode;
        this.numberOfDrives = numberOfDrives;
        this.dedicatedHotSpare = dedicatedHotSpare;
        this.arrayType = arrayType;
        // Only this constructor marks a profile as new. The XML constructor leaves the flag false,
        // so save() treats loaded profiles as modifications.
        this.isNewProfile = true;
    }

    /**
     * Creates new instance of this class.
     * @param element the <CODE>Element</CODE> from which all object properties will be extracted.
     */
    public StorageProfile(Element element) throws Exception {
        Trace.constructor(this);
        // extract all XML elements
        Element nameEl, description, productVersion,
                raidLevel, segmentSize, readaheadMode, arrayType,
                numberOfDisksEl, dedicatedHotSpareEl;
        nameEl = XMLUtils.findElement(element, XML_NAME);
        productVersion = XMLUtils.findElement(element, XML_VERSION);
        description = XMLUtils.findElement(element, XML_DESCRIPTION);
        raidLevel = XMLUtils.findElement(element, XML_RAID_LEVEL);
        segmentSize = XMLUtils.findElement(element, XML_SEGMENT_SIZE);
        readaheadMode = XMLUtils.findElement(element, XML_READ_AHEAD_MODE);
        arrayType = XMLUtils.findElement(element, XML_ARRAY_TYPE);
        numberOfDisksEl = XMLUtils.findElement(element, XML_NUMBER_OF_DISKS);
        dedicatedHotSpareEl = XMLUtils.findElement(element, XML_DEDICATED_HOT_SPARE);

        // assign values to instance variables
        this.name =
                XMLUtils.getElementValue(nameEl);
        this.description =
                XMLUtils.getElementValue(description);
        this.productVersion =
                XMLUtils.getElementValue(productVersion);
        // A raid_level value that is missing or not numeric throws NumberFormatException out of
        // the constructor. The other enumerated fields instead fall back to -1 when the text is
        // not recognised.
        this.raidLevel =
                Integer.parseInt(XMLUtils.getElementValue(raidLevel));
        this.segmentSize =
                StorageProfile.getSegmentSizeInt(XMLUtils.getElementValue(segmentSize));
        this.readaheadMode =
                StorageProfile.getReadaheadModeInt(XMLUtils.getElementValue(readaheadMode));
        this.numberOfDrives =
                XMLUtils.getElementValue(numberOfDisksEl);
        this.dedicatedHotSpare =
                StorageProfile.getDedicatedHotSpareInt(XMLUtils.getElementValue(dedicatedHotSpareEl));
        this.arrayType =
                StorageProfile.getArrayTypeInt(XMLUtils.getElementValue(arrayType));
    }

    /**
     * This method returns the name of the profile as String object.
     * @return the name of the profile as String object.
     */
    public String getName() {
        return this.name;
    }

    /**
     * This method returns the clone of this StorageProfile instance.
     * @return the clone of this StorageProfile instance.
     */
    public Object clone() throws CloneNotSupportedException{
        // This is a shallow copy. All fields are immutable strings or primitives, so the clone
        // shares no mutable state.
        return super.clone();
    }

    /**
     * This method returns the description of the profile as String object.
     * @return the description of the profile as String object.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * This method returns the product version of the profile as String object.
     * @return the product version of the profile as String object.
     */
    public String getProductVersion() {
        return this.productVersion;
    }

    /**
     * This method returns the RAID level as int value.
     * @return the RAID level as int value.
     */
    public int getRaidLevel() {
        return this.raidLevel;
    }

    /**
     * This method returns the segment size as int value.
     * @return the segment size as int value.
     */
    public int getSegmentSize() {
        return this.segmentSize;
    }

    /**
     * This method returns readahead mode as int value.
     * @return readahead mode as int value.
     */
    public int getReadaheadMode() {
        return this.readaheadMode;
    }

    /**
     * This method returns the number of drives as String object.
     * @return the number of drives as String object.
     */
    public String getNumberOfDrives() {
        return this.numberOfDrives;
    }

    /**
     * This method returns the dedicated hot spare setting as int value.
     * @return the dedicated hot spare setting as int value.
     */
    public int getDedicatedHotSpare() {
        return this.dedicatedHotSpare;
    }

    /**
     * Returns the minimal array type for the profile.
     * @return the arrayType as int value
     */
    public int getArrayType(){
        return this.arrayType;
    }

    /**
     * This method returns the import status of the profile (if it is importable, or not).
     * @return the import status value of the profile (as integer type).
     */
    public int getImportStatus(){
        return importStatus;
    }

    /**
     * This method returns import status of the profile as String.
     */
    public String getImportStatusString(){
        // Status 0..4 is mapped to a label. Any other value, including the initial -1, reports
        // "Unknown".
        if(importStatus == 3){
            return "Conflicting";
        } else if(importStatus == 0){
            return "New";
        } else if(importStatus == 1){
            return "In Use";
        } else if(importStatus == 2){
            return "Duplicate Settings";
        } else if(importStatus == 4){
            return "Exists";
        }
        return "Unknown";
    }

    /**
     * This method sets new Profile name.
     */
    public void setName(String name) {
        String methodName = "setName";
        Trace.methodBegin(this, methodName);

        // do not allow to change name again
        if (!nameChanged){
            if(null != name && !name.equals(this.name)){
                nameChanged = true;
                originalName = this.name;
                Trace.verbose(this, methodName, "Profile name has been changed from <"+ originalName +"> to <"+ name);
            }
        }
        this.name = name;
    }

    /**
     * This method sets new Profile description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * This method sets new Profile product version.
     */
    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    /**
     * This method sets new Profile RAID level.
     */
    public void setRaidLevel(int raidLevel) {
        if(raidLevel != this.raidLevel){
            this.raidLevel = raidLevel;
            this.settingsChanged = true;
        }
    }

    /**
     * This method sets new Profile segment size.
     */
    public void setSegmentSize(int segmentSize) {
        if(segmentSize != this.segmentSize){
            this.segmentSize = segmentSize;
            this.settingsChanged = true;
        }
    }

    /**
     * This method sets new Profile readahead mode.
     */
    public void setReadaheadMode(int readaheadMode) {
         if(readaheadMode!= this.readaheadMode){
            this.readaheadMode = readaheadMode;
            this.settingsChanged = true;
        }
    }

    /**
     * This method sets new Profile number of drives.
     */
    public void setNumberOfDrives(String numberOfDrives) {
        if(null != numberOfDrives && !numberOfDrives.equalsIgnoreCase(this.numberOfDrives)){
            this.numberOfDrives = numberOfDrives;
            this.settingsChanged = true;
        }
    }

    /**
     * This method sets new Profile dedicated hot spare setting.
     */
    public void setDedicatedHotSpare(int dedicatedHotSpare) {
        if(dedicatedHotSpare != this.dedicatedHotSpare){
            this.dedicatedHotSpare = dedicatedHotSpare;
            this.settingsChanged = true;
        }
    }

    /**
     * Sets the array type member.
     * @param arrayType the array type value.
     * @see #getArrayType()
     * @see #getArrayTypeString(int)
     */
    public void setArrayType(int arrayType){
        if(arrayType != this.arrayType){
            this.arrayType = arrayType;
            this.settingsChanged = true;
        }
    }

    /**
     * This method sets the import status to the value passed in the argument.
     * @param status the status to be set to the profile.
     */
    public void setImportStatus(int status){
        importStatus = status;
    }

    /**
     * This method validates the profile values and, when an existing profile
     * is being modified, checks that all arrays are healthy.
     */
    public synchronized void save(ConfigContext context) throws ConfigMgmtException{

        String methodName = "save";
        Trace.methodBegin(this, methodName);

        validateProfileValues();

        validateProfileIntegrity();

        // The health check applies only to profiles loaded from XML. Profiles built through the
        // full-value constructor are marked new and skip it.
        if(!isNewProfile){
            // that means - we are trying to modify existing StorageProfile object
            ManageT4sInterface mt4s = ManageT4sFactory.getManager();
            // init must run before areAllArraysHealthy. The same order is used in delete().
            mt4s.init(context, null);
            // check if all arrays healthy and return an error if not
            if (!mt4s.areAllArraysHealthy()) {
                String message = "Unable to modify profile - at least one array not healthy.";
                Trace.verbose(this, methodName, message);
                ConfigMgmtException cme = new ConfigMgmtException( "NOT_ALL_ARRAYS_HEALTHY", message );
                throw cme;
            }
        }

    }

    /**
     * This method will be checking for various policy restrictions on profile level.
     */
    public void validateProfileIntegrity() throws ConfigMgmtException {
        String methodName = "validateProfileIntegrity";
        Trace.methodBegin(this, methodName);

        // The order of the checks matters. The combined RAID 0 + 14 drives + hot spare case must
        // come first, otherwise the narrower message below would be reported instead. Drive counts
        // are compared as exact strings, so "014" would not trigger these rules.
        if(getRaidLevel() == 0 &&
                "14".equals(getNumberOfDrives())
            && getDedicatedHotSpare() == 1){

            String message = "Can not create profile with RAID 0, 14 disks, and dedicated hot spare .";
            Trace.verbose(this, methodName, message);
            throw new ConfigMgmtException("storage.mgmt.profile.error.rl0_nd14.dhs", new String[]{getName()},  message, null);

        } else if("14".equals(getNumberOfDrives())
                  && getDedicatedHotSpare() == 1){

            // the profile can not be used if 14 disks is specified AND there is
            // a dedicated hotspare

            String message = "Can not create profile with 14 disks and dedicated hot spare.";
            Trace.verbose(this, methodName, message);
            throw new ConfigMgmtException("storage.mgmt.profile.error.nd14.dhs", new String[]{getName()}, message, null);

        } else if(getRaidLevel() == 0
                  && getDedicatedHotSpare() == 1){

            // the profile can not be used if RAID0 is specified AND there is
            // a dedicated hotspare

            String message = "Can not create profile with RAID level 0 and dedicated hot spare.";
            Trace.verbose(this, methodName, message);
            throw new ConfigMgmtException("storage.mgmt.profile.error.rl0.dhs", new String[]{getName()}, message, null);

        }  else if(getRaidLevel() == 5
                   && "2".equals(getNumberOfDrives())){

            // the profile can not be used if RAID5 is specified AND only 2 disks
            // are specified

            String message = "Can not create profile with RAID level 5 and 2 disks.";
            Trace.verbose(this, methodName, message);
            throw new ConfigMgmtException("storage.mgmt.profile.error.rl5.nd2", new String[]{getName()}, message, null);
        }

        Trace.verbose(this, methodName, "Profile <" + getName() + "> passes all integrity checks." );


    }

    /**
     * This method will validate all values of the profile on their own.
     */
    public void validateProfileValues() throws ConfigMgmtException {
        String methodName = "validateProfileValues";
        Trace.methodBegin(this, methodName);

        // check for profile name
        validateString(getName(), false, PROFILE_NAME_PATTERN,
            32,
            "INVALID_PROFILE_NAME");
        // check for profile description
        validateString(getDescription(), true, PROFILE_DESCRIPTION_PATTERN,
            256,
            "INVALID_PROFILE_DESCRIPTION");
        // check for Raid Level
        validateValueAgainstArray(getRaidLevel(), VALID_RAID_LEVELS,
                    "INVALID_PROFILE_RAID_LEVEL");
        // check for Segment Size
        validateValueAgainstArray(getSegmentSize(), VALID_SEGMENT_SIZES,
                    "INVALID_PROFILE_SEGMENT_SIZE");

        // check for readahead mode
        if (getReadaheadMode() != 0
            && getReadaheadMode() != 1) {
                                                        // log error first
            String message = "Invalid readahead mode value <" +
                    getReadaheadMode() + ">";
            Trace.verbose(this, methodName, message);
                                                        // throw exception
            throw new ConfigMgmtException( "INVALID_PROFILE_READAHEAD_MODE",
                    message );
        }

        // check for number of drives
        if (!"variable".equals(getNumberOfDrives())) {
            int numberOfDrivesInt = -1;
            boolean numberOfDrivesValid = true;
            try {
                numberOfDrivesInt = Integer.parseInt(getNumberOfDrives());
            } catch (NumberFormatException nfe) {
                                // it is NOT a number!
                numberOfDrivesValid = false;
            }

            // If parsing failed, numberOfDrivesInt stays at -1 and this range check also fails.
            // That is harmless, because the valid flag is already false. Accepted values are 2 to
            // 14 inclusive. A null count gives a NumberFormatException, so it is rejected here as
            // well.
            if (numberOfDrivesInt <2 || numberOfDrivesInt>14) {
                                // invalid value for number of drives
                numberOfDrivesValid = false;
            }

            if (!numberOfDrivesValid) {
                            // log error first
                String message = "Invalid number of drives value <" +
                        getNumberOfDrives() + ">";
                Trace.verbose(this, methodName, message);
                            // throw exception
                throw new ConfigMgmtException( "INVALID_PROFILE_NUMBER_OF_DRIVES",
                        message );
            }
        }

        // check for dedicated hotspare value
        if (getDedicatedHotSpare() != 0 && getDedicatedHotSpare() != 1) {
                                                        // log error first
            String message = "Invalid dedicated hot spare value <" +
                    getDedicatedHotSpare() + ">";
            Trace.verbose(this, methodName, message);
                                                        // throw exception
            throw new ConfigMgmtException( "INVALID_PROFILE_DEDICATED_HOT_SPARE",
                    message );
        }

        // check for array type value
        if (getArrayType() < 0 || getArrayType() > 5) {
                                                        // log error first
            String message = "Invalid array type value <" +
                    getArrayType() + ">";
            Trace.verbose(this, methodName, message);
                                                        // throw exception
            throw new ConfigMgmtException( "INVALID_PROFILE_ARRAY_TYPE",
                    message );
        }

        Trace.verbose(this, methodName, "Profile <" + getName() + "> passes all validity checks." );
    }

    /**
     * This method is used to validate String objects.
     * @param stringForValidation String object to validate.
     * @param allowNull flag indicating if null value is valid.
     * @param pattern pattern to be used in validation.
     * @param maxLenght the maximum allowed lenght of a string.
     * @param exceptionKey the exception key to be used in ConfigMgmtException.
     */
    private void validateString(String stringForValidation, boolean allowNull,
        String pattern, int maxLenght, String exceptionKey) throws ConfigMgmtException {
        String methodName = "validateString";
        Trace.methodBegin(this, methodName);

        if (stringForValidation == null) {
            if (allowNull) {
                                // null is allowed. Just return
                return;
            }
                                // null is NOT allowed. throw exception now
            String message = "Null string passed.";
            Trace.verbose(this, methodName, message);
                                // throw exception
            throw new ConfigMgmtException( exceptionKey, message );
        }

        // The pattern check runs before the length check, so an overlong name with a valid shape
        // still reaches the length test. A name must start with a word character. The description
        // pattern also matches the empty string.
        if( !Pattern.matches(pattern, stringForValidation)) {
            String message = "Invalid string passed <" + stringForValidation + ">";
            Trace.verbose(this, methodName, message);
                            // throw exception
            throw new ConfigMgmtException( exceptionKey, message );
        }
        if (stringForValidation.length() > maxLenght) {
            String message = "Invalid string passed <" + stringForValidation + ">";
            Trace.verbose(this, methodName, message);
                                // throw exception
            throw new ConfigMgmtException( exceptionKey, message );
        }
    }

    /**
     * This method scans through given <CODE>array</CODE> array and looks for exact
     *   value of <CODE>value</CODE> parameter. If not found, a ConfigMgmtException
     *   is thrown with <CODE>exceptionKey</CODE> as its key and
     *   appropriate message text.
     * @param value Value to search for in the array of valid values.
     * @param array Array which holds all valid values for a given case.
     * @param exceptionKey the exception key to be used in ConfigMgmtException.
     * @exception ConfigMgmtException Exception thrown if search fails.
     */
    private void validateValueAgainstArray(int value, int[] array,
                String exceptionKey) throws ConfigMgmtException {
        String methodName = "validateValueAgainstArray";
        Trace.methodBegin(this, methodName);

        for (int i=0; i<array.length; i++) {
            if (array[i] == value) {
                                // value found and everything is OK

                return;
            }
        }
                                // means value not found
        String message = "Invalid value passed <" + value + ">";
        Trace.verbose(this, methodName, message);
                                // throw exception
        throw new ConfigMgmtException( exceptionKey, message );
    }

    /**
     * This method will execute the deletion of the profile represented by this object.
     * @param context the ConfigContext object to be used in deletion process. Can not be null.
     */
    public synchronized void delete(ConfigContext context) throws ConfigMgmtException{
        String methodName = "delete";
        Trace.methodBegin( this, methodName );

        ManageT4sInterface mt4s = ManageT4sFactory.getManager();
        mt4s.init(context, null);
        // check if all arrays healthy and return an error if not
        if (!mt4s.areAllArraysHealthy()) {
            String message = "Unable to delete profile - at least one array not healthy.";
            Trace.verbose(this, methodName, message);
            ConfigMgmtException cme = new ConfigMgmtException( "NOT_ALL_ARRAYS_HEALTHY", message );
            throw cme;
        }

        // Deletion is refused while a pool uses the profile or an active creation job names it.
        // After that, the profile must still be present in the manager's list.
        if(inUse(context)){
            ConfigMgmtException cme = new ConfigMgmtException("PROFILE_IN_USE_ERROR",
                "Trying to delete a profile that is in use.");
            Trace.error(this, cme);
            throw cme;
        }

        StorageProfile profile = null;
        ManageStorageProfiles profileManager = ManageStorageProfiles.getInstance();
        try {
            profile = profileManager.getProfile(name);
        } catch (ItemNotFoundException infe) {
            ConfigMgmtException cme = new ConfigMgmtException( "error.objectNotFound",
                "Trying to delete a profile that's not on the list");
            Trace.error(this, cme);
            throw cme;
        }

        profileManager.deleteProfileFromList(profile);
    }

    /**
     * This method returns if the profile is in use by some Pool.
     * @param context the ConfigContext object to be used for querying and deciding.
     */
    public boolean inUse(ConfigContext context) throws ConfigMgmtException {
        String methodName = "inUse";
        Trace.methodBegin( this, methodName );
        boolean inUse = false;
        // the arrays of the device protocol keep their pools themselves: their profile manager
        // marks the profiles that a pool uses
        if (Repository.getRepository().getConfigInteger() == 0) {
            Iterator bundles = ObjectBundleManager.getInstance().getObjectBundles().iterator();
            while (!inUse && bundles.hasNext()) {
                Scope scope = new Scope();
                scope.setAttribute("array", Convert.bytesToString(
                    ((ObjectBundle) bundles.next()).getSa().getSaData().getSaId().getWorldWideName()));
                ManageProfiles profiles = new ManageProfiles();
                profiles.init(context, scope, null);
                Iterator iter = profiles.getItemList().iterator();
                while (!inUse && iter.hasNext()) {
                    Profile profile = (Profile) iter.next();
                    inUse = profile.isInUse() && profile.getName().equals(nameChanged?originalName:name);
                }
            }
            return inUse;
        }
        // try with Pool capabilities first
        Enumeration poolCapabilities = CIMObjectWrapper.execQuery(context.getClient(),
            "Select * from SunStorEdge_6120PoolStorageCapabilities where Description = '"+
            (nameChanged?originalName:name)+"'");

        if(null != poolCapabilities && poolCapabilities.hasMoreElements()) {
            inUse = true;
        } else {
            inUse = inUsePending(context);
        }

        if(Trace.isTraceEnabled(this)){
            if(inUse) {
                Trace.verbose(this, methodName, "Profile "+(nameChanged?originalName:name)+" is in use.");
            } else {
                Trace.verbose(this, methodName, "Profile "+(nameChanged?originalName:name)+" is not in use.");
            }
        }
        return inUse;
    }

    /**
     * This method returns if the profile is intended to be in use by a pending pool creation job.
     * @param context the ConfigContext object to be used for querying and deciding.
     */
    private boolean inUsePending(ConfigContext context) throws ConfigMgmtException {
        String methodName = "isUsePending";
        Trace.methodBegin( this, methodName );
        boolean inUsePending = false;

        // now try with job instances
        Enumeration jobs = CIMObjectWrapper.execQuery(context.getClient(),
            "Select * from SunStorEdge_6120CreateStoragePoolJob "+
            "where Profile = '"+(nameChanged?originalName:name)+"'");

        if(null != jobs){
            while(jobs.hasMoreElements()){
                CIMInstance ci = (CIMInstance)jobs.nextElement();
                // test for job status
                String ipAddr = null;
                // Dereferencing a missing SystemName property throws NullPointerException. This is
                // converted into a ConfigMgmtException so that callers only deal with
                // configuration errors.
                try{
                    ipAddr = (String)ci.getProperty("SystemName").getValue().getValue();
                } catch(NullPointerException npe){
                    ConfigMgmtException cme = new ConfigMgmtException( "NULL_VALUE_RETURNED",
                        "Problems extracting SystemName ConcreteJob property.");
                    Trace.error(this, cme);
                    throw cme;
                }
                Job j = new Job(ci, context, ipAddr);
                // The first active job is enough to report the profile as pending use. Inactive
                // jobs are ignored.
                if(j.isActive()){
                    // profile will be in use
                    inUsePending = true;
                    Trace.verbose(this, methodName, "Profile will be in use.");
                    return inUsePending;
                }
            }
        }

        return inUsePending;
    }

    /**
     * Gives a list of profiles that have the same settings (not name or description, but all other settings)
     *   as <CODE>this</CODE> profile.
     * @param context ConfigContext to be used for WBEM operations.
     * @return List of profiles having same settings as <CODE>this</CODE> profile.
     */
    public List getProfilesWithDuplicateSettings(ConfigContext context) throws ConfigMgmtException {
        String methodName = "getProfilesWithDuplicateSettings";
        Trace.methodBegin( this, methodName );

        List profilesWithDuplicateSettings = new ArrayList();
        List allProfiles = ManageStorageProfiles.getInstance().getItemList(context, 0 );
        // filter and sieve all profiles and check for duplicate settings
        Iterator iter = allProfiles.iterator();
        while (iter.hasNext()) {
            StorageProfile element = (StorageProfile) iter.next();
            if (equalSettings(element)) {
                // add that profile to a list of profiles
                // having same settings
                profilesWithDuplicateSettings.add(element);
                if(Trace.isTraceEnabled(this)){
                    Trace.verbose(this, methodName, "Profile <"+element.getName()+"> has the same settings as <"+getName()+"> profile." );
                }
            }
        }
        return profilesWithDuplicateSettings;
    }


    /**
     * This method returns the minimum number of disks needed
     * to satisfy this profile.
     *
     * @return minimum number of disks needed
     * to satisfy this profile
     * @exception ConfigMgmtException unable to get number of disks
     * needed to satisfy this profile
     */
    public int getMinNeededDataDrives() throws ConfigMgmtException {
        String methodName = "getMinNeededDataDrives";
        Trace.methodBegin( this, methodName );

        // A "variable" drive count uses the smallest group this method allows: 3 drives for RAID
        // 5, and 2 for any other level. A fixed count is returned as given, without a range check.
        if("variable".equals(this.getNumberOfDrives())) {
            if(5 == this.getRaidLevel()) {
                return 3;
            } else {
                return 2;
            }
        } else {
            try {
                return Integer.parseInt(this.getNumberOfDrives());
            } catch( NumberFormatException nfe) {
                ConfigMgmtException cme = new ConfigMgmtException( "error.applicationError",
                    "Number of drives not valid integer.", nfe);
                Trace.error(this, cme);
                throw cme;
            }
        }
    }

    /**
     * This method identifies if <CODE>this</CODE> profile instance can be applied to given <CODE>tray</CODE> object,
     *   or not. It returns <CODE>true</CODE> if the <CODE>tray</CODE> has fewer than two RAID groups and
     *   enough disks available for a new pool to satisfy <CODE>this</CODE> profile.
     *   Otherwise, <CODE>false</CODE> is returned.
     * @param tray TrayInterface to be checked for free disks.
     * @return <CODE>true</CODE> if profile can be applied to tray; <CODE>false</CODE> otherwise.
     */
    public boolean canBeAppliedToTray(TrayInterface tray) throws ConfigMgmtException{
        String methodName = "canBeAppliedToTray";
        Trace.methodBegin( this, methodName );
        // get free disks available for a new pool
        boolean usesDedicatedHotSpare = this.dedicatedHotSpare!=0;
        // Both conditions must hold: the tray must have fewer than two RAID groups, and it must
        // have at least getMinNeededDataDrives() disks available. The available-disk count depends
        // on whether a dedicated hot spare is requested. Any nonzero dedicatedHotSpare, including
        // the unset value -1, counts as requesting one.
        if(tray.getRaidGroups().size()<2
            && tray.getDisksAvailableForPool(usesDedicatedHotSpare).size() >= this.getMinNeededDataDrives() ) {
            return true;
        }
        return false;
    }

    /**
     * Identifies if this profile meets all settings required by <CODE>otherProfile</CODE>.
     *   RAID level, segment size, readahead mode and dedicated hot spare have to be equal,
     *   the number of drives has to be equal unless this profile uses a variable number,
     *   and the array type has to be met.
     */
    public boolean meetTheSettings(StorageProfile otherProfile){
        String methodName = "meetTheSettings";
        Trace.methodBegin(this, methodName);
        boolean result = false;
        if(null!=otherProfile
            && this.getRaidLevel() ==  otherProfile.getRaidLevel()
            && this.getSegmentSize() ==  otherProfile.getSegmentSize()
            && this.getReadaheadMode() ==  otherProfile.getReadaheadMode()
            && this.getDedicatedHotSpare() ==  otherProfile.getDedicatedHotSpare()
            && ("variable".equals(this.getNumberOfDrives())
                || (this.getNumberOfDrives()!=null && this.getNumberOfDrives().equals(otherProfile.getNumberOfDrives())))
            && meetTheArrayType(otherProfile.getArrayType())){

            result = true;
        }

        return result;
    }

    /**
     * Checks whether this profile's array type satisfies the array type requested by another
     * profile. Codes 0..2 and 3..5 form three pairs (0/3, 1/4, 2/5), and each pair shares a case.
     * The requested value is rejected only when this profile holds one of the other two exact
     * codes in the range 0..2. Example: a request for 3 accepts 0, 3, 4 or 5 and rejects 1 or 2. A
     * requested value outside 0..5 always yields false.
     */
    public boolean meetTheArrayType(int arrayType){
        String methodName = "meetTheArrayType";
        Trace.methodBegin(this, methodName);
        boolean result = true;

        // 0..2 are exact match types, 3..5 the best available match types
        switch(arrayType){
            case 3:
            case 0:{
                if(this.getArrayType() == 1
                    || this.getArrayType() == 2){

                    result = false;
                }
                break;
            }
            case 4:
            case 1:{
                if(this.getArrayType() == 0
                    || this.getArrayType() == 2){
                    result = false;
                }
                break;
            }
            case 5:
            case 2:{
                if(this.getArrayType() == 0
                    || this.getArrayType() == 1){
                    result = false;
                }
                break;
            }
            default:
                result = false;
        }
        return result;
    }

    /**
     * Identifies if THIS profile instance has same overall settings
     *   as <CODE>obj</CODE> profile instance. If the paramater <CODE>obj</CODE>
     *   is not profile instance at all, <CODE>false</CODE> is returned.
     *   If name or description is the only value which makes two profile
     *   instances to differ, <CODE>true</CODE> is returned (as all other
     *   parameters have same values).
     * @param obj Profile with which to compare THIS profile. If <CODE>obj</CODE>
     *   is not instance of <CODE>StorageProfile</CODE> class, <CODE>false</CODE> is returned.
     * @return true if profiles have same settings; false otherwise.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile#equals
     */
    public boolean equalSettings(Object obj) {
        String methodName = "equalSettings";
        Trace.methodBegin( this, methodName );

        boolean result = false;

        if (null != obj && obj instanceof StorageProfile) {
            StorageProfile otherProfile = (StorageProfile)obj;
            // compare all values
            if  (getRaidLevel() == otherProfile.getRaidLevel() &&
                getSegmentSize() == otherProfile.getSegmentSize() &&
                getReadaheadMode() == otherProfile.getReadaheadMode() &&
                ((getNumberOfDrives() != null && getNumberOfDrives().equals(otherProfile.getNumberOfDrives())) ) &&
                getDedicatedHotSpare() == otherProfile.getDedicatedHotSpare() &&
                getArrayType() == otherProfile.getArrayType()
                ) {
                if(Trace.isTraceEnabled(this)){
                    Trace.verbose(this, methodName, "Profile <"+getName()+"> has equal settings as the profile <"+otherProfile.getName() );
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Identifies if THIS profile instance is the same as <CODE>obj</CODE> profile instance.
     * @param obj Profile with which to compare THIS profile. If <CODE>obj</CODE> is not instance of <CODE>StorageProfile</CODE> class, <CODE>false</CODE> is returned.
     * @return true if profiles have same name; false otherwise.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile#equalSettings
     */
    public boolean equals(Object obj){
        boolean result = false;
        if(null != obj && obj instanceof StorageProfile){
            StorageProfile otherProfile = (StorageProfile)obj;
            // Equality compares this profile's original name (if renamed) with the other profile's
            // current name, so the relation is not symmetric once either side has been renamed.
            // hashCode is not overridden, so hash-based collections will not treat two equal
            // profiles as the same key.
            String tmpName = nameChanged ? originalName: name;
            if (null != tmpName && tmpName.equals(otherProfile.getName())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns String represantation of this object with all its values.
     */
    public String toString() {
        String methodName = "toString";
        Trace.methodBegin(this, methodName);

        return
            "StorageProfile instance with: \n"
            + " name: " + this.name + "\n"
            + " description: " + this.description + "\n"
            + " productVersion: " + this.productVersion + "\n"
            + " raidLevel: " + this.raidLevel + "\n"
            + " segmentSize: " + this.segmentSize + "\n"
            + " readaheadMode: " + this.readaheadMode + "\n"
            + " numberOfDrives: " + this.numberOfDrives + "\n"
            + " dedicatedHotSpare: " + this.dedicatedHotSpare + "\n"
            + " arrayType: " + this.arrayType;
    }


    /**
     * Dumps this storage profile in XML format.
     * @return StorageProfile values dumped as XML string.
     */
    public String toXml() {
        final String methodName = "toXml";
        StringBuffer theXml = new StringBuffer();

        theXml.append(XML_PROFILE_B + "\n" + "  ");

        theXml.append(XML_NAME_B + name + XML_NAME_E
            + "\n" + "  ");
        theXml.append(XML_VERSION_B + productVersion + XML_VERSION_E
            + "\n" + "  ");
        // A null description is written as an empty element. Name, version and drive count are
        // written as "null" if unset. Values are not XML-escaped, so they rely on the name and
        // description patterns.
        theXml.append(XML_DESCRIPTION_B + (description==null?"":description) + XML_DESCRIPTION_E
            + "\n" + "  ");
        theXml.append(XML_RAID_LEVEL_B + raidLevel + XML_RAID_LEVEL_E
            + "\n" + "  ");
        theXml.append(XML_SEGMENT_SIZE_B + getSegmentSizeString(segmentSize) + XML_SEGMENT_SIZE_E
            + "\n" + "  ");
        theXml.append(XML_READ_AHEAD_MODE_B + getReadaheadModeString(readaheadMode) + XML_READ_AHEAD_MODE_E
            + "\n" + "  ");
        theXml.append(XML_ARRAY_TYPE_B + getArrayTypeString(arrayType) + XML_ARRAY_TYPE_E
            + "\n" + "  ");
        theXml.append(XML_NUMBER_OF_DISKS_B + numberOfDrives + XML_NUMBER_OF_DISKS_E
            + "\n" + "  ");
        theXml.append(XML_DEDICATED_HOT_SPARE_B + getDedicatedHotSpareString(dedicatedHotSpare) + XML_DEDICATED_HOT_SPARE_E
            + "\n");

        theXml.append(XML_PROFILE_E + "\n");

        return theXml.toString();
    }


    //
    //
    // all non-instance methods, which are used to get relevant values
    // in String format for an integer representation of the same.
    //
    //

    /**
     * Returns the segment size as integer value which matches the given
     *   <CODE>segmentSize</CODE> String parameter. If <CODE>segmentSize</CODE> does
     *   not match any segment size, <CODE>-1</CODE> is returned.
     * @param segmentSize String for which to find an integer value. Valid values are: "4K", "8K", "16K", "32K", "64K".
     * @return Segment size as integer value which matches the given <CODE>segmentSize</CODE> String parameter. If <CODE>segmentSize</CODE> does not match any segment size, <CODE>-1</CODE> is returned.
     */
    public static int getSegmentSizeInt(String segmentSize) {
        if(segmentSize.equalsIgnoreCase("4K")) return 4096;
        else if(segmentSize.equalsIgnoreCase("8K")) return 8192;
        else if(segmentSize.equalsIgnoreCase("16K")) return 16384;
        else if(segmentSize.equalsIgnoreCase("32K")) return 32768;
        else if(segmentSize.equalsIgnoreCase("64K")) return 65536;
        else
                                // error in values
            return -1;
    }

    public static String getSegmentSizeString(int segmentSize) {
        if(segmentSize == 4096) return "4K";
        else if(segmentSize == 8192) return "8K";
        else if(segmentSize == 16384) return "16K";
        else if(segmentSize == 32768) return "32K";
        else if(segmentSize == 65536) return "64K";
        else
                                // error in values
            return null;
    }

    public static int getArrayTypeInt(String arrayType) {
        if(arrayType.equalsIgnoreCase("Exact Match IOPS")) return 0;
        else if(arrayType.equalsIgnoreCase("Exact Match Bandwidth")) return 1;
        else if(arrayType.equalsIgnoreCase("Exact Match Capacity")) return 2;
        else if(arrayType.equalsIgnoreCase("Best Available Match IOPS")) return 3;
        else if(arrayType.equalsIgnoreCase("Best Available Match Bandwidth")) return 4;
        else if(arrayType.equalsIgnoreCase("Best Available Match Capacity")) return 5;
        else
                                // error in values
            return -1;
    }

    public static String getArrayTypeString(int arrayType) {
        if(arrayType == 0) return "Exact Match IOPS";
        else if(arrayType == 1) return "Exact Match Bandwidth";
        else if(arrayType == 2) return "Exact Match Capacity";
        else if(arrayType == 3) return "Best Available Match IOPS";
        else if(arrayType == 4) return "Best Available Match Bandwidth";
        else if(arrayType == 5) return "Best Available Match Capacity";
        else
                                // error in values
            return null;
    }

    public static String getDedicatedHotSpareString(int dedicatedHotSpare) {
        // Any positive value is written as "yes". Values below 0 give null, which toXml writes as
        // the text "null".
        if(dedicatedHotSpare > 0) return DEDICATED_HOT_SPARE_YES_S;
        else if(dedicatedHotSpare == 0) return DEDICATED_HOT_SPARE_NO_S;
        else
                                // error in values
            return null;
    }

    public static int getDedicatedHotSpareInt(String dedicatedHotSpare) {
        if(dedicatedHotSpare.equalsIgnoreCase(DEDICATED_HOT_SPARE_YES_S)) return 1;
        else if(dedicatedHotSpare.equalsIgnoreCase(DEDICATED_HOT_SPARE_NO_S)) return 0;
        else
                                // error in values
            return -1;
    }

    public static String getReadaheadModeString(int readaheadMode) {
        // The mapping is inverted relative to the constant names: any positive value maps to "off"
        // and 0 maps to "on". getReadaheadModeInt mirrors this ("off" gives 1, "on" gives 0), so
        // the two must be changed together to keep XML round trips stable.
        if(readaheadMode > 0) return READ_AHEAD_MODE_OFF_S;
        else if(readaheadMode == 0) return READ_AHEAD_MODE_ON_S;
        else
                                // error in values
            return null;
    }

    public static int getReadaheadModeInt(String readAhead) {
        // Counterpart of getReadaheadModeString: "off" gives 1 and "on" gives 0, matched
        // case-insensitively. Any other text gives -1, which validateProfileValues rejects. A null
        // argument throws NullPointerException.
        if(readAhead.equalsIgnoreCase(READ_AHEAD_MODE_OFF_S)) return 1;
        else if(readAhead.equalsIgnoreCase(READ_AHEAD_MODE_ON_S)) return 0;
        else
                                // error in values
            return -1;
    }

}
