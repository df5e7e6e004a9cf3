package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.StorageProfileCommon;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import zaltevo.versioned.jrpc.RPCError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Class to manage stored profile data.  There may be multiple instances of 
 * this class at any one time.
 *
 */
public class ProfileDataManager {    
    
    public static final String PRODUCT_VERSION = "20040630";
    public static final String DEFAULT_DATA_FILE_NAME = "profiles6130.xml";
    public static final String DEFAULT_DATA_DIR_NAME = "/opt/SUNWse6130ui/resources";
    public static final String DEFAULT_PROFILES_FILE_PROP = "factory-defined-profiles";
    
    static final String XML_DATA= "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    
    // xml tags
    static final String TAG_TOP_LEVEL = "sscs_storage_profiles";
    static final String TAG_PROFILE = "sscs_storage_profile";
    static final String ATT_KEY = "key";
    static final String TAG_NAME = "profile_name";
    static final String TAG_VERSION = "product_version";
    static final String TAG_DESC = "profile_description";
    static final String TAG_RAID = "raid_level";
    static final String TAG_SEG_SIZE = "segment_size";
    static final String TAG_READ_AHEAD = "read_ahead_mode";
    static final String TAG_DRIVE_TYPE = "drive_type";
    static final String TAG_NUM_DISKS = "number_of_disks";
    static final String TAG_FACTORY_PROFILE = "factory_profile";
    
    
   
    
    // the id of the array we are using
    String _arrayId = null;
    // object bundle manager instance
    ObjectBundleManager _obm = null;
    
 
    /**
     * Constructor for use as an instance.
     */
    public ProfileDataManager(String arrayId) {       
        _arrayId = arrayId;
        _obm = ObjectBundleManager.getInstance();
    }
    
   
    /**
     * Get raw profile data as an id-profile map.
     */
    public Map getRawProfileMap() throws SEItemNotFoundException,
                            ConfigMgmtException  {
        Map rpm = new HashMap();
        try {        
            // The bundle manager's stored form is an id-to-Profile map, built from XML by
            // preprocessStoredProfiles. The cast relies on that.
            rpm = (Map)_obm.getProfileData(_arrayId);
        } catch (ConfigMgmtException cme) {
            // These three exception keys are treated as "no profile data stored yet" rather than
            // as failures, so the caller gets the empty map made above. Any other key is rethrown
            // unchanged.
            if ("error.reason.100218".equals(cme.getExceptionKey()) ||
                "error.reason.100029".equals(cme.getExceptionKey()) ||
                "error.reason.100030".equals(cme.getExceptionKey()) ) {
                // ignore these, just fall thru to the return statement
            } else {
                throw cme;
            }
        }
        return rpm;
    }
    
    /**
     * Get a list of raw profiles stored in the array.
     */
    public Collection getRawProfiles() throws SEItemNotFoundException,
                            ConfigMgmtException  {
        Collection rawData = getRawProfileMap().values();                     
        return rawData;
    }
        
    
    /**
     * Get the profile instance with the given id.  Note that there
     * should only ever be 1 profile with a particular id;  we just get
     * all the profiles, but ask for a profile with a give id.
     */
    public Profile getProfile(String profileId) 
                            throws SEItemNotFoundException, ConfigMgmtException {
        Map rpm = getRawProfileMap();                     
        return (Profile)rpm.get(profileId);
    }
    
    /**
     * This method stores the whole list of profiles given at once, rather
     * than adding, updating or deleting the profiles individually.
     */
    public void saveData(Collection profiles) throws SEItemNotFoundException, ConfigMgmtException,
                            RPCError, IOException {
        // Null means nothing to store. The stored data is left as it was rather than cleared.
        if (profiles == null) {
            return;
        }                
        // stop the monitoring thread while the data is stored, then force
        // the bundle to be reloaded.
        _obm.stopMonitoringThread(_arrayId);                    
        _obm.setProfileData(_arrayId, profiles);                                         
        _obm.forceBundleReload(_arrayId);       
        return;
    }    
    
    /** 
     * NOTE: expects an element with tag 'sscs_storage_profile'
     */
    public static Profile populateProfileFromElement(Element profileEl) throws ConfigMgmtException {
        return populateProfileDataFromElement(profileEl).getProfile();
    }
    
    /**
     * Builds one ProfileData from a single profile element. Every stored value is URL-decoded as
     * UTF-8, because getXMLFromProfileData URL-encodes them on the way out. Any failure other than
     * a ConfigMgmtException is logged and rethrown as an invalid-import error, so callers only see
     * ConfigMgmtException.
     */
    private static ProfileData populateProfileDataFromElement(Element profileEl) throws ConfigMgmtException {
        final String METHOD = "populateProfileDataFromElement";
        
        ProfileData p = new ProfileData();
        
        try {
            // id
            p.profileKeyString = URLDecoder.decode(
                                        profileEl.getAttribute(ATT_KEY), "UTF-8");
            // The key map always has exactly one entry, "id". getProfilesFromDoc reads the map key
            // back from it.
            p.profileKey = new HashMap();
            p.profileKey.put("id", p.profileKeyString);
            // name
            p.profileName = URLDecoder.decode(XMLUtils.getElementValue(
                                        XMLUtils.findElement(profileEl, TAG_NAME)), "UTF-8");
            validateName(p.profileName);
            //product version
            String elem = "";
            // Version and description are optional. A missing element becomes "-" so that decoding
            // and validation always get a non-null string. Name, RAID level, segment size, read
            // ahead, drive type and disk count have no such default, so a missing one fails the
            // whole profile.
            elem = XMLUtils.getElementValue(
                        XMLUtils.findElement(profileEl, TAG_VERSION));            
            elem = (elem == null) ? "-" : elem;            
            p.productVersion = URLDecoder.decode(elem, "UTF-8");
            // description
            elem = XMLUtils.getElementValue(
                        XMLUtils.findElement(profileEl, TAG_DESC));
            elem = (elem == null) ? "-" : elem;
            p.profileDesc = URLDecoder.decode(elem, "UTF-8");
            validateDescription(p.profileDesc);
            
            // raid level
            p.raidLevel = Integer.parseInt(URLDecoder.decode(XMLUtils.getElementValue(
                                          XMLUtils.findElement(profileEl, TAG_RAID)), "UTF-8") );
            validateRaidLevel(p.raidLevel);
            
            // segment size
            p.segmentSize = getSegmentSizeInt(URLDecoder.decode(XMLUtils.getElementValue(
                                         XMLUtils.findElement(profileEl, TAG_SEG_SIZE)), "UTF-8") );
            validateSegmentSize(p.segmentSize);
            
            // read ahead
            String s_ra =  URLDecoder.decode(XMLUtils.getElementValue(
                                         XMLUtils.findElement(profileEl, TAG_READ_AHEAD)), "UTF-8");                             
            // Only "on" or "off", in any case, is accepted. Anything else is rejected here instead
            // of being passed to the on/off converter.
            if (s_ra.equalsIgnoreCase("on") || s_ra.equalsIgnoreCase("off")) {             
                p.readAhead = StorageProfileCommon.getBooleanFromOnOrOff(s_ra);
            } else {
                throw new ConfigMgmtException(ErrorCode.ERROR_PROFILE_INVALID_XML_FOR_IMPORT.getKey(), 
                                              "unexpected value for read ahead: " + s_ra);
            }
                        
            // drive type
            p.driveType = getDriveTypeInt(URLDecoder.decode(XMLUtils.getElementValue(
                                         XMLUtils.findElement(profileEl, TAG_DRIVE_TYPE)), "UTF-8"));
            validateDriveType(p.driveType);
                                
            // number of disks. if variable, then we save it as 0
            String elNumDisks = URLDecoder.decode(XMLUtils.getElementValue(
                                         XMLUtils.findElement(profileEl, TAG_NUM_DISKS)), "UTF-8");
            // "variable" (any case) is stored as 0 disks. validateConsistency treats 0 as variable
            // and skips the per-RAID disk rules. Any other non-numeric text makes parseInt throw.
            if (elNumDisks.equalsIgnoreCase("variable")) {
                elNumDisks = "0";
            }
            p.numDisks = Integer.parseInt(elNumDisks);
            
            // factory profile.  normally, this is either "yes" or "no".
            String elFactoryProfile = URLDecoder.decode(XMLUtils.getElementValue(
                                                 XMLUtils.findElement(profileEl, TAG_FACTORY_PROFILE)), "UTF-8");
            if (elFactoryProfile.length() == 0) {
                p.factoryProfile = false;
            } else {
                // The raw element text is passed here, not the decoded copy. Plain "yes"/"no" are
                // the same either way.
                p.factoryProfile = StorageProfileCommon.getBooleanFromYesOrNo(
                                            XMLUtils.getElementValue(
                                            XMLUtils.findElement(profileEl, TAG_FACTORY_PROFILE)));
            }
        
        } catch (Exception e) {
            Trace.error(ProfileDataManager.class, METHOD, e);
            if (e instanceof ConfigMgmtException) {
                throw (ConfigMgmtException)e;
            } else {
                throw new ConfigMgmtException(ErrorCode.ERROR_PROFILE_INVALID_XML_FOR_IMPORT.getKey(), 
                                              e.getMessage(), e);
            }
        }                        
        return p;
    }
    
    /**
     * Takes the xml in the given string and converts it to unsaved profile
     * instances.  Throws if there is no data.  Returns a list of
     * <code>Profile</code> objects.  This method will allow multiple profiles
     * to be in a single xml file.
     *
     * @param xml to convert to a profile instance.
     * @return <code>ArrayList</code> of <code>Profile</code> objects, possibly empty.
     */
    public static List getXmlContentsForImport(String xml) throws ConfigMgmtException {
        final String METHOD = "getXmlContentsForImport";
        Trace.methodBegin(ProfileDataManager.class, METHOD);
        
        List forReturn = new ArrayList();
        
        try {
            // parser required since we have a single export file with many profiles.
            DocumentBuilder builder = newDocumentBuilderFactory().newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(xml)));
            if (document == null) {
                // no data
                Trace.error(ProfileDataManager.class, METHOD, "no data provided.");
                throw new ConfigMgmtException(ErrorCode.ERROR_PROFILE_INVALID_XML_FOR_IMPORT.getKey(),
                                              "no data provided");
            }
            
            Element root = document.getDocumentElement();
            
            // and now we're down to the data of the profiles themselves.  Each profile
            // has an id, and all the data in this list is wanted.  So, just grab everything.            
            NodeList profileNodes = root.getElementsByTagName(TAG_PROFILE);
            // getElementsByTagName searches all descendants, so profile elements are found at any
            // depth under the root. Zero matches gives an empty list, not an error.
            int size = (profileNodes == null) ? 0 : profileNodes.getLength();
                
            // for each one, build the object
            for (int i = 0; i < size; i++) {                    
                Element profileEl = (Element)profileNodes.item(i);                
                // One bad profile throws and aborts the whole import. No partial list is returned.
                forReturn.add(populateProfileFromElement(profileEl));
            }
            
            return forReturn;
                                        
        } catch (ParserConfigurationException e) {
            Trace.error(ProfileDataManager.class, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_PROFILE_INVALID_XML_FOR_IMPORT.getKey(),
                                          "Failed to create a parser.", e);
        } catch (SAXException e) {
            Trace.error(ProfileDataManager.class, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_PROFILE_INVALID_XML_FOR_IMPORT.getKey(),
                                          "SAXException", e);
        } catch (IOException e) {
            Trace.error(ProfileDataManager.class, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_PROFILE_INVALID_XML_FOR_IMPORT.getKey(),
                                          "IOException", e);
        }
                
        
    }
    
    /**
     * Get the xml for export for the given profile.
     */
    public static String getXMLFromProfile(Profile p) {
        return getXMLFromProfileData(new ProfileData(p));
    }
    
    /**
     * Get the xml for export or saving for the given profile.
     */
    private static String getXMLFromProfileData(ProfileData p) {        
        // URL Encode where needed.
        String encKey = null;
        String encName = null;
        String encVersion = null;
        String encDesc = null;
        String encRaidLevel = null;
        String encSegSize = null;        
        String encReadAhead = null;        
        String encDriveType = null;
        String encNumDisks = null;
        String encFactoryProfile = null;   
        
        try {
            
            if (p.profileKeyString != null) {
                encKey = URLEncoder.encode(p.profileKeyString, "UTF-8");            
            }
            if (p.profileName != null) {
                encName = URLEncoder.encode(p.profileName, "UTF-8");            
            }
            if (p.productVersion != null) {
                encVersion = URLEncoder.encode(p.productVersion, "UTF-8");
            }
            if (p.profileDesc != null) {
                encDesc = URLEncoder.encode(p.profileDesc, "UTF-8");
            }
            // An out-of-range segment size or drive type leaves its value null, and StringBuffer
            // writes the text "null". On reading back, a drive type of "null" decodes as ANY (0).
            String segSize = getSegmentSizeString(p.segmentSize);
            if (segSize != null) {
                // Segment size text is encoded with the platform default encoding rather than
                // UTF-8. The possible values are plain ASCII, so the result is the same.
                encSegSize = URLEncoder.encode(segSize);
            }
            String driveType = getDriveTypeString(p.driveType);
            if (driveType != null) {
                encDriveType = URLEncoder.encode(driveType, "UTF-8");
            }
            // the next items always contain something, and never anything
            // that needs encoding.
            encReadAhead = URLEncoder.encode((p.readAhead == true) ? "on" : "off", "UTF-8");
            encRaidLevel = URLEncoder.encode(Integer.toString(p.raidLevel), "UTF-8");
            encNumDisks = URLEncoder.encode(Integer.toString(p.numDisks), "UTF-8");
            encFactoryProfile = URLEncoder.encode((p.factoryProfile == true) ? "yes" : "no", "UTF-8");
                               
        
        } catch (UnsupportedEncodingException e) {
            Trace.error(ProfileDataManager.class, "getXMLFromProfileData", e);
            
        }
        
        StringBuffer sb = new StringBuffer();
        // The key goes into an attribute in double quotes. URL encoding turns a " in the key into
        // %22, so it cannot end the attribute early.
        sb.append("  <").append(TAG_PROFILE).append(" ").append(ATT_KEY)
          .append("=\"").append(encKey).append("\">\n");
        sb.append("    <").append(TAG_NAME).append(">").append(encName).append("</").append(TAG_NAME)
          .append(">\n");
        sb.append("    <").append(TAG_VERSION).append(">").append(encVersion).append("</")
          .append(TAG_VERSION).append(">\n");
        sb.append("    <").append(TAG_DESC).append(">").append(encDesc).append("</")
          .append(TAG_DESC).append(">\n");
        sb.append("    <").append(TAG_RAID).append(">").append(encRaidLevel).append("</")
          .append(TAG_RAID).append(">\n");        
        sb.append("    <").append(TAG_SEG_SIZE).append(">").append(encSegSize).append("</")
          .append(TAG_SEG_SIZE).append(">\n");   
        sb.append("    <").append(TAG_READ_AHEAD).append(">").append(encReadAhead).append("</")
          .append(TAG_READ_AHEAD).append(">\n");        
        sb.append("    <").append(TAG_DRIVE_TYPE).append(">").append(encDriveType).append("</")
          .append(TAG_DRIVE_TYPE).append(">\n");   
        sb.append("    <").append(TAG_NUM_DISKS).append(">").append(encNumDisks).append("</")
          .append(TAG_NUM_DISKS).append(">\n");   
        sb.append("    <").append(TAG_FACTORY_PROFILE).append(">").append(encFactoryProfile).append("</")
          .append(TAG_FACTORY_PROFILE).append(">\n");        
        sb.append("  </").append(TAG_PROFILE).append(">\n");  
        
        return sb.toString();
    }
    
    /**
     * Profile drive type codes are 0 = ANY, 1 = SATA, 2 = FC. Any other code gives null.
     * getDriveTypeInt is the inverse.
     */
    public static String getDriveTypeString(int driveType) {
        if (driveType == 0) {
            return "ANY";
        } else       
        if (driveType == 1) {
            return "SATA"; 
        } else 
        if (driveType == 2) {
            return "FC"; 
        }
        return null;        
    }
    
    /**
     * Case-insensitive. Throws NullPointerException on null input. The text "null" is accepted as
     * ANY so that a null written by getXMLFromProfileData reads back.
     */
    public static int getDriveTypeInt(String driveType) {
        if ((driveType.equalsIgnoreCase("ANY")) || (driveType.equalsIgnoreCase("null"))) {
            return 0; 
        } else 
        if (driveType.equalsIgnoreCase("SATA")) {
            return 1;
        } else 
        if (driveType.equalsIgnoreCase("FC")) {
            return 2;
        } else {
            return -1;
        }           
    }
    
    
    /**
     * Profile segment size codes run 0..7 for 4K..512K, each doubling the one before. Unknown
     * text, or null, gives -1.
     */
    public static int getSegmentSizeInt(String segmentSize) {
        if ("4K".equalsIgnoreCase(segmentSize)) {
            return 0;
        }
        if ("8K".equalsIgnoreCase(segmentSize)) {
            return 1;
        }
        if ("16K".equalsIgnoreCase(segmentSize)) {
            return 2;
        }
        if ("32K".equalsIgnoreCase(segmentSize)) {
            return 3;
        }
        if ("64K".equalsIgnoreCase(segmentSize)) {
            return 4;
        }
        if ("128K".equalsIgnoreCase(segmentSize)) {
            return 5;
        }
        if ("256K".equalsIgnoreCase(segmentSize)) {
            return 6;
        }
        if ("512K".equalsIgnoreCase(segmentSize)) {
            return 7;
        }
        // we're bad
        return -1;
    }
    
    public static String getSegmentSizeString(int segmentSize) {
        if (segmentSize == 0) {
            return "4K";
        }
        if (segmentSize == 1) {
            return "8K";
        }
        if (segmentSize == 2) {
            return "16K";
        }
        if (segmentSize == 3) {
            return "32K";
        }
        if (segmentSize == 4) {
            return "64K";
        }
        if (segmentSize == 5) {
            return "128K";
        }
        if (segmentSize == 6) {
            return "256K";
        }
        if (segmentSize == 7) {
            return "512K";
        }        
        return null;
        
    }
    
    /**
     * Byte size to profile code. For example 65536 bytes (64K) gives 4. Any size that is not an
     * exact power of two from 4096 to 524288 gives -1.
     */
    public static int convertSegSizeBytesToProfileSegSize(int segSizeBytes) {
        int returnVal = -1;
        if (segSizeBytes == 4096) {
            returnVal = 0;
        } else
        if (segSizeBytes == 8192) {
            returnVal = 1;
        } else
        if (segSizeBytes == 16384) {
            returnVal = 2;
        } else
        if (segSizeBytes == 32768) {
            returnVal = 3;
        } else
        if (segSizeBytes == 65536) {
            returnVal = 4;
        } else
        if (segSizeBytes == 131072) {
            returnVal = 5;
        } else
        if (segSizeBytes == 262144) {
            returnVal = 6;
        } else
        if (segSizeBytes == 524288) {
            returnVal = 7;
        }        
        return returnVal;
    }
    
    /**
     * Takes a profile segment size constant, and turns it into a value in bytes.
     */
    public static int convertProfileSegSizeToBytes(int profileSegSize) {
        int returnVal = -1;
        if (profileSegSize == 0) {
            returnVal = 4096;
        } else
        if (profileSegSize == 1) {
            returnVal = 8192;
        } else
        if (profileSegSize == 2) {
            returnVal = 16384;
        } else
        if (profileSegSize == 3) {
            returnVal = 32768;
        } else
        if (profileSegSize == 4) {
            returnVal = 65536;
        } else
        if (profileSegSize == 5) {
            returnVal = 131072;
        } else
        if (profileSegSize == 6) {
            returnVal = 262144;
        } else
        if (profileSegSize == 7) {
            returnVal = 524288;
        }        
        return returnVal;
    }
    
    /**
     * There are different values for this same class of things across the different
     * systems.  So, we need to be able to convert between them.  This method will 
     * convert the drive type value from the 6130 to the value used by the profiles here.
     */
    public static int convert6130DriveTypeToProfileDriveType(int dt6130) {
        int forReturn = -1;
        if (dt6130 == 2) {
            forReturn = 2;
        } else
        if (dt6130 == 3) {
            // the 6130 value 3 maps to the SATA profile drive type.
            forReturn = 1;
        } else
        if (dt6130 == 0) {
            forReturn = 0;
        }
        return forReturn;
    }
    
    /**
     * There are different values for this same class of things across the different
     * systems.  So, we need to be able to convert between them.  This method will
     * convert the drive type value used by the profiles here to the 6130 value.
     */
    public static int convertProfileDriveTypeTo6130DriveType(int profDt) {
        int forReturn = -1;
        if (profDt == 2) {
            forReturn = 2;
        } else
        if (profDt == 1) {
            // the SATA profile drive type maps to the 6130 value 3.
            forReturn = 3;
        } else
        if (profDt == 0) {
            forReturn = 0;
        }
        return forReturn;
    }
    
    /**
     * Is this name unique among the list of given profiles?
     */
    public static boolean nameIsUnique(String newName, List profiles) {
        final String METHOD = "nameIsUnqiue";
        Trace.methodBegin(ProfileDataManager.class, METHOD);
        boolean result = true;
        
        if (newName == null) {
            // null is never allowed to be unique.
            return false;
        }
        if (profiles == null) {
            Trace.verbose(ProfileDataManager.class, METHOD, "No existing profiles, so true.");
            return true;
        }        
        int sz = profiles.size();
        for (int i = 0; i < sz; i++) {
            Profile p = (Profile)profiles.get(i);
            if (p.getName().equalsIgnoreCase(newName)) {
                Trace.verbose(ProfileDataManager.class, METHOD, "Found duplicate name: " + newName);
                result = false;
            }
        }
        return result;
    }
    
    /*************************************************************************/
    /************************* Validation methods ****************************/
    /*************************************************************************/
    
    /**
     * Validates the input data for the name field.  Can not be null, or
     * less than 1 character, can not be more than 32 characters.
     *
     * @param name Value to be validated
     * @throws ConfigMgmtException if parameter is null
     * @throws BadParameterException if parameter bad
     */
    public static void validateName(String name)
                throws ConfigMgmtException {

        final String METHOD = "validateName";

        // Length is checked before blankness, so a 40-space name is reported as too long, not as
        // missing. A name of all whitespace up to 32 characters is rejected as empty.
        if (name != null) {
            if (name.length() > 32) {
                Trace.error(ProfileDataManager.class, METHOD,
                    "Name: " + name + " is too long.");
                throw new BadParameterException(name,
                    "error.bizobj.nameTooLong");
            } else if (name.trim().length() == 0) {
                Trace.error(ProfileDataManager.class, METHOD,
                    "Empty pool names are not allowed.");
                throw new BadParameterException("",
                    "error.bizobj.noName");
            } else {
                Trace.verbose(ProfileDataManager.class, METHOD,
                    "name: " + name);
            }
        } else {
            String msg = "Name is null.";
            Trace.error(ProfileDataManager.class, METHOD, msg);
            throw new BadParameterException(name,
                "error.bizobj.noName");
        }
    }

    /**
     * Validates the input data is no longer then 256 characters in length.
     *
     * @param description value to be validated
     * @throws ConfigMgmtException if parameter is bad
     */
    public static void validateDescription(String description) 
                throws ConfigMgmtException {
        final String exceptionKey = "error.bizobj.descriptionTooLong";
        String msg = null;
        // A null description passes. Only length over 256 is rejected.
        if (description != null) {
            if (description.length() > 256) {
                msg = "Description: " + description + " is too long.";
                Trace.error(ProfileDataManager.class, "validateDescription",
                    msg);
                throw new ConfigMgmtException(exceptionKey,
                            new String[]{description}, msg, null);
            }
        }
        return;
    }
    
    public static void validateSegmentSize(int segSize) 
                throws ConfigMgmtException {
        // Only codes 1..7 (8K..512K) pass. Code 0 (4K), which the converters accept, is rejected
        // here, so a profile with 4K segments fails import.
        switch (segSize) {
            case 1: case 2: case 3: case 4:
            case 5: case 6: case 7:
                return;
            default:
                String msg = "Invalid segment size: " + segSize;
                Trace.error(ProfileDataManager.class, "validateSegmentSize", msg);
                throw new ConfigMgmtException("INVALID_PROFILE_SEGMENT_SIZE", msg);
        }
    }          
    
    public static void validateArrayType(int arrayType) 
                throws ConfigMgmtException {
        // Array types 0..5 pass. Anything else throws.
        switch (arrayType) {
            case 0: case 1: case 2: case 3:
            case 4: case 5:
                return;
            default:
                String msg = "Invalid array type: " + arrayType;
                Trace.error(ProfileDataManager.class, "validateArrayType", msg);
                throw new ConfigMgmtException("INVALID_PROFILE_ARRAY_TYPE", msg);                
        }        
    }          
    
    public static void validateDriveType(int driveType) 
                throws ConfigMgmtException {
        switch (driveType) {
            case 0: case 1: case 2:
                return;
            default:
                String msg = "Invalid drive type: " + driveType;
                Trace.error(ProfileDataManager.class, "validateDriveType", msg);
                throw new ConfigMgmtException("INVALID_PROFILE_DRIVE_TYPE", msg);                
        }        
    }          
    
    public static void validateRaidLevel(int raidLevel) 
                throws ConfigMgmtException {
        // Only RAID 0, 1, 3 and 5 are accepted.
        switch (raidLevel) {
            case 0: case 1: case 3: case 5:
                return;
            default:
                String msg = "Invalid raid level: " + raidLevel;
                Trace.error(ProfileDataManager.class, "validateRAIDLevel", msg);
                throw new ConfigMgmtException("INVALID_PROFILE_RAID_LEVEL", msg);                
        }        
    }          
    
    public static void validateConsistency(Profile profile) 
                throws ConfigMgmtException {
        final String METHOD = "validateConsistency";
        
        //check if the number of drives is within the valid range
        if (0 <= profile.getNumberOfDisks() && profile.getNumberOfDisks() <= 30) {
            //check that the number of drives for RAID is appropriate
            if (profile.getNumberOfDisks() != 0) {
                // RAID 3 and 5 need at least 3 disks. For example 2 disks with RAID 5 is rejected.
                // RAID 0 has no minimum here.
                if (profile.getNumberOfDisks() < 3 &&
                    (profile.getRaidLevel() == 3 || profile.getRaidLevel() == 5)) {
                    String msg = "Must have at least 3 disks when using RAID 3 or 5, requested: " +
                                 profile.getNumberOfDisks();
                    Trace.error(ProfileDataManager.class, "validateConsistency", msg);
                    throw new ConfigMgmtException("storage.mgmt.profile.error.rl5.nd2",
                                                  new String[] {profile.getRaidLevel() + ""},
                                                  msg, null);
                } else if (profile.getRaidLevel() == 1 && profile.getNumberOfDisks() % 2 != 0) {
                    //special case rule for raid level 1
                    String msg = "Must use an even number of disks, or variable, " +
                                 "when using RAID 1, requested: " +
                                 profile.getNumberOfDisks();
                    Trace.error(ProfileDataManager.class, "validateConsistency", msg);
                    throw new ConfigMgmtException("storage.mgmt.profile.error.raid1.odd.disks", msg);
                }
            }
        } else {
            String msg = "Invalid number of drives: " + profile.getNumberOfDisks();
            Trace.error(ProfileDataManager.class, "validateConsistency", msg);
            throw new ConfigMgmtException("INVALID_PROFILE_NUMBER_OF_DRIVES", msg);
        }
    }
    
    
    
    /*************************************************************************/
    /************************* Static helper methods *************************/
    /*************************************************************************/
    
    /**
     * Get factory profiles from the xml file stored on disk.
     */
    public static Collection getFactoryProfiles() throws ConfigMgmtException {
        final String METHOD = "getFactoryProfiles";
        
        Document document = getFactoryProfileDocument();        
        
        // getFactoryProfileDocument throws on a missing file, but still returns null when the name
        // resolves and parsing gives nothing. That case is reported as item-not-found.
        if (document == null) {
            Trace.verbose(ProfileDataManager.class, METHOD, "No factory profiles");
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY, 
                                          "No factory profiles");            
        }
        
        Map map = new HashMap();
        
        try {
            map = getProfilesFromDoc(document);
        } catch (Exception e) {
            Trace.error(ProfileDataManager.class, e);
            ConfigMgmtException cme = null;
            if (e instanceof ConfigMgmtException) {
                cme = (ConfigMgmtException)e;
            } else {
                cme = new ConfigMgmtException(e);
            }
            throw cme;
        }
                                
        return map.values();
        
    }
    
    /**
     * Reads the profiles from the given xml document.  Two layouts are
     * accepted: a single \<sscs_storage_profiles\> element with the
     * profiles within it, or no \<sscs_storage_profiles\> element but
     * multiple \<sscs_storage_profile\> elements.
     */    
    private static Map getProfilesFromDoc(Document document) throws ConfigMgmtException {
        
        Map map = new HashMap();     
        
        Element root = document.getDocumentElement();
        
        // Both layouts are supported. If an sscs_storage_profiles element sits below the root,
        // only profiles inside the first one are read. Otherwise the search starts at the root
        // itself, which also covers a document whose root is sscs_storage_profiles.
        NodeList profileNL = root.getElementsByTagName(TAG_TOP_LEVEL);
        Element profileRoot = (Element)profileNL.item(0);
        
        if (profileRoot == null) {
            // no top level element below the root, so look under the root itself
            profileRoot = root;
        }
        
        // and now we're down to the data of the profiles themselves.  So, 
        // just grab everything.
        NodeList profileNodes = profileRoot.getElementsByTagName(TAG_PROFILE);
        int size = (profileNodes == null) ? 0 : profileNodes.getLength();
            
        // for each one, build the object
        for (int i = 0; i < size; i++) {                   
            Element profileEl = (Element)profileNodes.item(i);                        
            ProfileData p = populateProfileDataFromElement(profileEl);                    
            String profileId = (String)p.profileKey.get("id");
            // Profiles are keyed by id. If two profiles share an id, the later one in document
            // order replaces the earlier one, with no error.
            map.put(profileId, p.getProfile());
        }
        
        return map;
    }
    
    /**
     * Takes the given XML string, and returns an id-profile map built from it.
     */
    public static Map getProfilesFromXMLString(String xml) throws ConfigMgmtException {
        final String methodName = "getProfilesFromXMLString";
        
        Map map = new HashMap();
        
        try {
            map = getProfilesFromDoc(getDocFromString(xml));
        } catch (IOException e) {
            Trace.error(ProfileDataManager.class, methodName, e);
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_IO_KEY, xml);
        } catch (FactoryConfigurationError e) {
            Trace.error(ProfileDataManager.class, methodName, e.getMessage());
            Trace.error(ProfileDataManager.class, methodName, "Data to process:" + xml);
            throw new ConfigMgmtException("error.invalid.profile.data", xml);
        } catch (ParserConfigurationException e) {
            Trace.error(ProfileDataManager.class, methodName, e.getMessage());
            Trace.error(ProfileDataManager.class, methodName, "Data to process:" + xml);
            throw new ConfigMgmtException("error.invalid.profile.data", xml);
        } catch (SAXException e) {
            Trace.error(ProfileDataManager.class, methodName, e.getMessage());
            Trace.error(ProfileDataManager.class, methodName, "Data to process:" + xml);
            throw new ConfigMgmtException("error.invalid.profile.data", xml);
        }
        return map;
    }
    
    private static Document getFactoryProfileDocument() throws ConfigMgmtException {
        final String methodName = "getFactoryProfileDocument";
        Trace.methodBegin(ProfileDataManager.class, methodName);
        
        Document forReturn = null;
        
        // defined file to read the profiles from
        String defaultFileName = DEFAULT_DATA_DIR_NAME + "/" + DEFAULT_DATA_FILE_NAME;
        String fileName = null;
        
        if (Repository.getRepository().getProperty(DEFAULT_PROFILES_FILE_PROP) != null) {
            fileName = (String)Repository.getRepository().getProperty(DEFAULT_PROFILES_FILE_PROP);
        } else {
            fileName = defaultFileName;
        }
        StringBuffer buf = new StringBuffer();
        Document preDoc = null;
        
        try {
            File file = null;
            FileReader fr = null;
            // find the file
            try {
                file = new File(fileName);
                fr = new FileReader(file);                            
            } catch (FileNotFoundException fnf) {
                // check for our default backup
                Trace.error(ProfileDataManager.class, methodName, 
                            "File not found:" + fileName);
                // If the configured name is already the default path, there is no second place to
                // look, so the file-not-found is reported at once.
                if (defaultFileName.equals(fileName)) {
                    // we already tried once, so don't bother trying again.
                    throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
                }
                // try again
                Trace.error(ProfileDataManager.class, methodName, 
                        "Attempt to read from default location:" + defaultFileName);
                file = new File(defaultFileName);
                // If the default file is also missing, this FileNotFoundException is caught by the
                // outer handler, which reports it under the configured name.
                fr = new FileReader(file);                
            }
            BufferedReader dis = new BufferedReader(fr);
            String line = null;
            // Lines are rejoined with "\n", so the parser sees the file with its original line
            // endings normalized.
            while ((line = dis.readLine()) != null) {
                buf.append(line).append("\n");
            }
            // The reader is closed only on the success path. A readLine failure leaves it to be
            // reclaimed later.
            dis.close();
            
            preDoc = getDocFromString(buf.toString());
            forReturn = preDoc;
            
                                    
            
        } catch (FileNotFoundException e) {
            Trace.error(ProfileDataManager.class, methodName, e);
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
        } catch (IOException e) {
            Trace.error(ProfileDataManager.class, methodName, e);
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_IO_KEY, fileName);
        } catch (FactoryConfigurationError e) {
            Trace.error(ProfileDataManager.class, methodName, e.getMessage());
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
        } catch (ParserConfigurationException e) {
            Trace.error(ProfileDataManager.class, methodName, e);
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
        } catch (SAXException e) {
            Trace.error(ProfileDataManager.class, methodName, e);
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_FILE_NOT_FOUND_KEY, fileName);
        }
        
        return forReturn;
    }
    
    static Document getDocFromString(String xml) 
                    throws FactoryConfigurationError, 
                    ParserConfigurationException, 
                    SAXException, IOException {
        Document preDoc = null;
        // A null string gives a null Document and no parse. Callers must handle null.
        if (xml != null) {
            DocumentBuilderFactory dbfactory = newDocumentBuilderFactory();            
            DocumentBuilder builder = dbfactory.newDocumentBuilder();
            preDoc = builder.parse(new InputSource(new StringReader(xml)));
        }
        return preDoc;
    }
    
    /**
     * Creates a document builder factory that doesn't resolve external
     * entities or load external DTDs.
     */
    private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
        DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
        // These three features and the entity setting below apply to every parse in this class,
        // since both import and stored-data parsing get their builder from here. Removing one
        // would let entities in the input pull in outside content.
        dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Turning off external DTD loading means a DOCTYPE that points at an outside DTD is not
        // fetched while parsing, so stored or imported profile text never makes the parser open
        // another file or URL.
        dbfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbfactory.setExpandEntityReferences(false);
        return dbfactory;
    }
    
    /**
     * This just gets what's been stored out to the device, and processes the data.  It
     * doesn't merge the data with the factory profiles.
     */
    public static Object preprocessStoredProfiles(Object storedData) throws ConfigMgmtException {
        // getProfilesFromXMLString will do the validation, and will throw
        // if needed.
        Object o = getProfilesFromXMLString((String)storedData);
        return o;
    }
    
    /**
     * Prepares the list or the map of profiles to go to the device storage.
     */
    public static Object preprocessProfilesToStore(Object profilesData) {
        Collection list = null;
        
        if (profilesData instanceof Collection) {
            list = (Collection)profilesData;            
        } else {
            list = ((Map)profilesData).values();                        
        }
        
        
        StringBuffer sb = new StringBuffer();
        sb.append("<").append(TAG_TOP_LEVEL).append(">\n");
        
        // add local profiles to the list
        int sz = (list == null) ? 0 : list.size();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            sb.append(getXMLFromProfile((Profile)it.next()));
        }
        sb.append("</").append(TAG_TOP_LEVEL).append(">\n");
        // return it
        return sb.toString();        
    }
}
