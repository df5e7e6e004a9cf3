package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.ParseException;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.xerces.parsers.XMLGrammarPreparser;
import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
* POJO module that manages StorageProfile objects.
* Encapsulates all the behavior relevant to whole collection of StorageProfiles.
*/
public abstract class ManageStorageProfilesCommon implements ManageStorageProfilesInterface {
	
	// The context for this set of persisted objects.
	// NOT the same as the current user session.
	protected ConfigContext context;
	protected CIMOMHandleWrapper handle;
	
	private static final int SYMBOL_TABLE_SIZE = 2039;
	
	public static final String PROFILE_XSD_PATH_KEY = "profile-xsd-path";
	public static final String DEFAULT_PROFILE_XSD_PATH = "/opt/se6x20/resources/ImportStorageProfiles.xsd";
	
	private static final String PROPERTY_SYMBOL_TABLE = "http://apache.org/xml/properties/internal/symbol-table";
    private static final String PROPERTY_GRAMMAR_POOL = "http://apache.org/xml/properties/internal/grammar-pool";
    
    // feature id's
    private static final String FEATURE_NAMESPACE = "http://xml.org/sax/features/namespaces";
    private static final String FEATURE_VALIDATION = "http://xml.org/sax/features/validation";
    private static final String FEATURE_SCHEMA_VALIDATION = "http://apache.org/xml/features/validation/schema";
    private static final String FEATURE_SCHEMA_FULL_CHECKING = "http://apache.org/xml/features/validation/schema-full-checking";
    
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static final String XML_ROOT_B = "<sscs_storage_profiles xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">";
	private static final String XML_ROOT_E = "</sscs_storage_profiles>";

    private String getSchemaFileName() throws ConfigMgmtException {
        // The configured repository path takes precedence, and the built-in default is used only
        // when the property is absent.
        String schemaFile = (String) Repository.getRepository().getProperty(PROFILE_XSD_PATH_KEY);
        
        if (schemaFile == null) {
            schemaFile = DEFAULT_PROFILE_XSD_PATH;
        }
        
        return schemaFile;
    }
    
	/**
	* method to return the child class identifier for constants
	*/
	
	public abstract StorageProfileCommon getChildClassInstance();

	/**
	* method to populate the CIMInstance properties for storage profile creation.
	*/
	
	protected abstract void populateCIMInstancePropertiesForCreation(CIMInstance theInstance,
			StorageProfileParameters params)
			throws ConfigMgmtException;
	

	// Repository child constants
	protected StorageProfileCommon myChildForConstants = getChildClassInstance();
	
	/**
	* Initialize the Manager class.
	*/
	
	public void init(ConfigContext c, SearchFilter sf)
			throws ConfigMgmtException {
		Trace.methodBegin(this, "init");
		
		// store instance members
		if (c == null) {
			Trace.error(this, "init", "ConfigContext object is null.");
			throw new ConfigMgmtException( "NULL_VALUE_RETURNED",
					"ConfigContext object is null." );
		} else {
			// The context is stored before the handle is read from it. Both must be non-null, or
			// init fails and the manager is left without a usable handle.
			context = c;
		}
		
		handle = context.getClient();
		if (handle == null) {
			Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
			throw new ConfigMgmtException( "NULL_VALUE_RETURNED",
					"CIMOMHandleWrapper object is null." );
		}
	}
	
	/**
	 * Place to define the common list from enumeration.
	 * @throws ConfigMgmtException
	 */
	protected abstract ArrayList enumToList(Enumeration enumerator) throws ConfigMgmtException;
	
	/**
	* Retrieve all StorageProfile objects installed on the storage system.
	*
	* @return a collection of StorageProfiles.
	*/
	
	public ArrayList getItemsBySystem() throws ConfigMgmtException {
		Trace.methodBegin(this, "getItemsBySystem");
		ArrayList profiles = new ArrayList();
		
		Enumeration enumeration;
		
		try
		{
			// Retrieve instances from CIM
			Trace.verbose(this, "getItemsBySystem", "Querying CIM for StorageSettingWithHints Instance");
			
			// Only the properties named by the subclass are requested, without deep inheritance or
			// class origin. The subclass's enumToList must cope with that reduced instance.
			enumeration = handle.enumerateInstances(
					new CIMObjectPath(myChildForConstants.getCIMObjectName()),
					false,   // deep inheritance
					false,   // class properties
					true,    // qualifiers
					false, myChildForConstants.getCIMObjectPropertyNames() );
					
			Trace.verbose(this, "getItemsBySystem", "Returned from querying CIM for StorageSettingWithHints Instance");
			
			profiles = enumToList(enumeration);
		
		}
		catch (ConfigMgmtException cme) {
			//ConfigMgmtExceptions are already filled out w/text,
        	//so just pass it along.
			Trace.error(this, "getItemsBySystem:Failed: ", cme);
			throw cme;
		}
		catch (NullPointerException npe) {
			Trace.error(this, "getItemsBySystem:NullPointerException - Null returned when trying to obtain all the StorageProfile instances: ", npe);
			throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the StorageProfile instances.", npe);
		}
		catch (Exception e) {
			Trace.error(this, "getItemsBySystem:Exception - Exception thrown when trying to obtain all the StorageProfile instances: ", e);
			throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the StorageProfile instances.", e);
		}
		
		return profiles;
	}
	
	/**
	* Retrieve a StorageProfile object installed on the storage system
	* by the object's name.
	*
	* @return the StorageProfile for the given name, or the first one found. It will
	* return null if no Instance could be found.
	*/
	
	public StorageProfileInterface getItemByName( String name )
			throws ConfigMgmtException {
				
		Trace.methodBegin(this, "getItemByName");
		StorageProfileInterface sp = null;
		
		Enumeration enumeration;
		
		try
		{
			// Retrieve Instance from CIM
			Trace.verbose(this, "getItemByName", "Querying CIM for StorageProfile Instance matching: " + name);
			
			enumeration = handle.enumerateInstances(
					new CIMObjectPath(myChildForConstants.getCIMObjectName()),
					false,   // deep inheritance
					false,   // class properties
					true,    // qualifiers
					false, myChildForConstants.getCIMObjectPropertyNames() );
					
			Trace.verbose(this, "getItemByName", "Returned from querying CIM for StorageProfile Instance matching: " + name);
			
			ArrayList profileList = enumToList(enumeration);
			
			// A null list from enumToList is treated as empty, which yields a null result.
			int listSize = (profileList == null) ? 0 : profileList.size();
			for (int i = 0; i < listSize; i++) {
				StorageProfileCommon candidate = (StorageProfileCommon) profileList.get(i);
				// A null name never matches, so getItemByName(null) returns null. The first
				// profile with an equal name is returned.
				if (name != null && name.equals(candidate.getName())) {
					sp = candidate;
					break;
				}
			}
			
			if (sp != null)
			{
				return sp;
			}
			else
			{
				Trace.verbose(this, "getItemByName", "No instances returned when trying to obtain the StorageProfile: " + name);
				return( null );
			}
		
		}
		catch (ConfigMgmtException cme) {
			//ConfigMgmtExceptions are already filled out w/text,
        	//so just pass it along.
			Trace.error(this, "getItemByName:Failed: ", cme);
			throw cme;
		}
		catch (NullPointerException npe) {
			Trace.error(this, "getItemByName:NullPointerException - Null returned when trying to obtain the StorageProfile instance: ", npe);
			throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting the StorageProfile instance.", npe);
		}
		catch (Exception e) {
			Trace.error(this, "getItemByName:Exception - Exception thrown when trying to obtain the StorageProfile instance: ", e);
			throw new ConfigMgmtException("error.systemError", "Exception - Problems getting the StorageProfile instance.", e);
		}
	}
	
	/**
	* Retrieve a StorageProfile object installed on the storage system
	* by the object's key.
	*
	* @param key the key to use to find the StorageProfile in CIMOM.
	*
	* @return the StorageProfile for the key, or null if no Instance
	* could be found.
	*/
	public StorageProfileInterface getByKey(Collection key)
			throws ConfigMgmtException {
		Trace.methodBegin(this, "getByKey");
		StorageProfileCommon sp = null;
		
		// Retrieve StorageProfile Instance from CIM
		CIMInstance ci = null;

		try
		{
			if (key != null)
			{
				// The key collection is copied into a Vector because that is the form the object
				// path constructor takes. Passing a null key is rejected below with
				// NULL_VALUE_RETURNED.
				CIMObjectPath objPath = new CIMObjectPath(myChildForConstants.getCIMObjectName(), new Vector(key));
				
				Trace.verbose(this, "getByKey", "Querying CIM for StorageProfile Instance matching key(s)");
				
				ci = handle.getInstance( objPath,
						false,   // not local only (include superclass properties)
						true,    // include qualifiers
						false,    // include class origin
						myChildForConstants.getCIMObjectPropertyNames() );
			
				Trace.verbose(this, "getByKey", "Returned from querying CIM for StorageProfile Instance matching key(s)");

			} else {
                Trace.error(this, "getByKey", "Key object is null." );
                throw new ConfigMgmtException("NULL_VALUE_RETURNED", "Key object is null." );
            }
			
			if ( ci != null)
			{
				Trace.verbose(this, "getByKey", "Creating StorageProfile Java object");
				
				// The order matters here. The CIM instance and context are attached first, then
				// the fields are filled from the instance through the field map, and only then are
				// the keys loaded from the populated object.
				sp = getChildClassInstance();
				sp.setInstance( ci );
				sp.init( context );
				CIMObjectWrapper.populate(sp, sp.getFieldMap(), ci );
				sp.loadKeys();
			}
			
			if (sp != null)
			{
				return( sp );
			}
			else
			{
				Trace.verbose(this, "getByKey", "No instance returned when trying to obtain the StorageProfile");
				return( null );
			}
		
		}
		catch (ConfigMgmtException cme) {
			//ConfigMgmtExceptions are already filled out w/text,
        	//so just pass it along.
			Trace.error(this, "getByKey", "Failed: " + cme);
			// A CIM_ERR_NOT_FOUND whose first parameter is a String is treated as "no such
			// profile", so the method returns null just as for an empty result. delete relies on
			// this null to raise ItemNotFoundException.
			CIMException cime = (CIMException) cme.getEmbededException();
			if (cime != null) {
				Object[] params = cime.getParams();
				Object p_val = params[0];
				if (p_val instanceof String) {
					if (cime.getID().equals("CIM_ERR_NOT_FOUND")) {
						return null;
					}
				}
			}
			throw cme;
		}
		catch (NullPointerException npe) {
			Trace.error(this, "getByKey:NullPointerException - Null returned when trying to obtain the StorageProfile instance: ", npe);
			throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting the StorageProfile instance.", npe);
		}
		catch (Exception e) {
			Trace.error(this, "getByKey: Exception - Exception thrown when trying to obtain the StorageProfile instance: ", e);
			throw new ConfigMgmtException("error.systemError", "Exception - Problems getting the StorageProfile instance.", e);
		}
	}
	
	/**
	* Retrieve the next available Storage Profile name matching pattern profile#.
	*
	* @return the next available Storage Profile name matching the pattern.
	*/
    public String getNextAvailableName() throws ConfigMgmtException {
        Trace.methodBegin(this, "getNextAvailableName");
        // max number to try is 10,000.
        final int MAX_PROFILES_TRY = 10000;
        // hold all the names that are already used.
        HashSet usedNamesSet = new HashSet();
        Enumeration enumeration;
        try {    
            enumeration = CIMObjectWrapper.execQuery(context.getClient(),
                    "Select " + myChildForConstants.getCIMPropNameForName() + " from " + myChildForConstants.getCIMObjectName());

            while ((enumeration != null) && enumeration.hasMoreElements()) {
                CIMInstance inst = (CIMInstance) enumeration.nextElement();
                CIMProperty nameProp = inst.getProperty(myChildForConstants.getCIMPropNameForName());
                // Instances with a missing or null name value are skipped, so they never block a
                // candidate name.
                if (nameProp != null && nameProp.getValue() != null && nameProp.getValue().getValue() != null) {
                    usedNamesSet.add((String) nameProp.getValue().getValue());
                }
            }
            String nextAvailableName = "profile";
            // Candidates are profile1 through profile9999, and the lowest unused one is returned.
            // For example, if profile1 and profile2 exist, the result is profile3. When all 9999
            // are taken, the result is null.
            for(int i=1; i< MAX_PROFILES_TRY; i++) {
                if (usedNamesSet.contains(nextAvailableName + i)) {
                    // do nothing
                } else {
                    Trace.verbose(this, "getNextAvailableName", "Found available name: " + (nextAvailableName + i));
                    return (nextAvailableName + i);
                }
            }    
            return null;
        }
        catch (ConfigMgmtException cme) {
            //ConfigMgmtExceptions are already filled out w/text,
            //so just pass it along.
            Trace.error(this, "getNextAvailableName:Failed: ", cme);
            throw cme;
        }
        catch (NullPointerException npe) {
            Trace.error(this, "getNextAvailableName: NullPointerException - Null returned when trying to obtain the next available StorageProfile name.", npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting the next available StorageProfile name.", npe);
        }
        catch (Exception e) {
            Trace.error(this, "getNextAvailableName: Exception - Exception thrown when trying to obtain next available creation name.", e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems getting next available creation name.", e);
        }
    }
    
	public MethodCallStatus createStorageProfile(StorageProfileParameters params)
			throws ConfigMgmtException, BadParameterException {
		Trace.methodBegin(this, "createStorageProfile");
		
		MethodCallStatus methodCallStatus = new MethodCallStatus();
		
		try
		{
		    // Validate the profile name
		    validateName(params.getName());
            
		    // Validate the description, if exists.
            validateDescription(params.getDescription());
            
            CIMObjectPath cop = new CIMObjectPath(myChildForConstants.getCIMObjectName());
			
			// The class definition is fetched so that the new instance starts with the class's
			// full property set. The subclass then fills in those properties.
			CIMClass cimClass = handle.getClass(cop, false, true, false, null);
			
			CIMInstance cimInstance = cimClass.newInstance();
			
			Trace.verbose(this, "createStorageProfile", "Setting Instance Properties");
			
			populateCIMInstancePropertiesForCreation(cimInstance,params);
			
			if (Trace.isTraceEnabled(this))
				Trace.verbose(CIMObjectWrapper.class, "createInstance", "The instance to be created: " + cimInstance);
			
			CIMObjectPath path = handle.createInstance(cop, cimInstance);
			
			// Return code 0 is set only after createInstance has returned without throwing.
			methodCallStatus.setReturnCode(0);
			
			if (Trace.isTraceEnabled(this))
				Trace.verbose(CIMObjectWrapper.class, "createInstance", "The instance with object path " + path + " successfully created.");
		}
		catch (BadParameterException bpe) {
			//BadParameterExceptions are already filled out w/text,
        	//so just pass it along.
			Trace.error(this, "createStorageProfile:Invalid Parameter: ", bpe);
			throw bpe;
		}
		catch (ConfigMgmtException cme) {
			//ConfigMgmtExceptions are already filled out w/text,
        	//so just pass it along.
			Trace.error(this, "createStorageProfile:Failed: ", cme);
			throw cme;
		}
		catch (NullPointerException npe) {
			Trace.error(this, "createStorageProfile: NullPointerException - Null returned when trying to create the StorageProfile: " + npe, npe);
			throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems creating StorageProfile.", npe);
		}
		catch (Exception e) {
			Trace.error(this, "createStorageProfile: Exception - Exception thrown when trying to create StorageProfile: " + e, e);
			throw new ConfigMgmtException("error.systemError", "Exception - Problems creating StorageProfile.", e);
		}
		
		return methodCallStatus;
	}
	
	/**
	* Method to delete a StorageProfile.
	*
	* @param key key of the StorageProfile to delete.
	*
	* @return the MethodCallStatus of the deletion.
	*/
	
	public MethodCallStatus delete(Collection key)
			throws ConfigMgmtException, ItemNotFoundException {
		Trace.methodBegin(this, "delete");
		
		MethodCallStatus methodCallStatus = new MethodCallStatus();
		
		StorageProfileCommon profile = null; 
		
		try
		{
			Trace.verbose(this, "delete", "Getting the StorageProfile to delete");
			// Existence is checked through getByKey first. A missing profile is reported as
			// ItemNotFoundException rather than as a CIM error from deleteInstance.
			profile = (StorageProfileCommon) getByKey(key);
			
			if (profile == null) {
				Trace.error(this, "delete", "Specified StorageProfile for deletion not found.");
				throw new ItemNotFoundException("StorageProfile");
			}
			
			Trace.verbose(this, "delete", "Calling DeleteInstance");
			handle.deleteInstance(profile.getInstance().getObjectPath());
			Trace.verbose(this, "delete", "Returned from calling DeleteInstance");
		
			methodCallStatus.setReturnCode(0);
			return methodCallStatus;
		}
		catch (ItemNotFoundException infe) {
			//ItemNotFoundExceptions are already filled out w/text,
        	//so just pass it along.
			Trace.error(this, "delete", "ItemNotFoundException: " + infe);
			throw infe;
		}
		catch (ConfigMgmtException cme) {
			//ConfigMgmtExceptions are already filled out w/text,
        	//so just pass it along.
			Trace.error(this, "delete", "Failed: " + cme);
			CIMException cime = (CIMException) cme.getEmbededException();
			if (cime != null) {
				Object[] params = cime.getParams();
				Object p_val = params[0];
				
				if (p_val instanceof Integer) {
					Integer retVal = (Integer) p_val;
					int val = retVal.intValue();
					
					// Return codes 0 through 6 and 0x8000 through 0xFFFF reported by the CIM
					// server are handed back to the caller in the MethodCallStatus instead of
					// being thrown. Any other integer, or a non-integer first parameter, falls
					// through and the exception is rethrown.
					if (((val >= 0x8000) && (val <= 0xFFFF))
						|| ((val >= 0 && (val <= 6)))) {
						methodCallStatus.setReturnCode(retVal.intValue());
						return methodCallStatus;
					}
				}
			}
			
			throw cme;
		}
		catch (NullPointerException npe) {
			Trace.error(this, "delete: NullPointerException - Null returned when trying to delete the StorageProfile: " + npe, npe);
			throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems deleting the StorageProfile.", npe);
		}
		catch (Exception e) {
			Trace.error(this, "delete: Exception - Exception thrown when trying to delete the StorageProfile: " + e, e);
			throw new ConfigMgmtException("error.systemError", "Exception - Problems deleting the StorageProfile.", e);
		}
		
	}
	
	/**
	 * A valid name is non-null, 1 to 32 characters long, made only of ASCII letters, digits,
	 * underscore and hyphen, and not already used by a profile on the system. The uniqueness check
	 * queries the CIM server each time.
	 */
	public void validateName(String name) throws ConfigMgmtException, BadParameterException {
		Trace.methodBegin(this, "validateName");

		if (name != null) {
			// Validate the length of the name
			if (name.length() > 32) {
				Trace.error(this, "validateName", "Name: " + name + " is too long.");
				throw new BadParameterException(name,
					"error.bizobj.nameTooLong");
			}

			// Validate any invalid characters in the name
			if (!Pattern.matches("[A-Za-z0-9\\_\\-]+", name)) {
				Trace.error(this, "validateName", "Name: " + name + " contains invalid characters.");
				throw new BadParameterException(name,
						"error.bizobj.invalidCharacter");
			}

			// Validate if the StorageProfile name is unique..
			StorageProfileInterface profile = getItemByName(name);

			if (profile != null) {
				Trace.error(this, "validateName", "Name: " + name
					+ " already exists.");

				throw new BadParameterException(name,
				"error.objectAlreadyExists");
			}
		} else {
			Trace.error(this, "validateName", "Name is null.");
			throw new BadParameterException(name,
					"error.bizobj.noName");
		}
	}
	
	/**
	 * The description is optional. Null and the empty string both pass, because the pattern uses
	 * *. Otherwise it must be at most 256 characters drawn from letters, digits, space and the
	 * listed punctuation.
	 */
	public void validateDescription(String description) throws BadParameterException {
        Trace.methodBegin(this, "validateDescription");
    
        if (description != null) {
            // Validate the length of the description
            if (description.length() > 256) {
                Trace.error(this, "validateDescription", "Description: " + description + " is too long.");
                throw new BadParameterException(description,
                    "error.bizobj.descriptionTooLong");
            }
            // Validate any invalid characters in the description
            if (!Pattern.matches("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*", description)) {
                Trace.error(this, "validateDescription", "Description: " + description + " contains invalid characters.");
                throw new BadParameterException(description,
                        "error.bizobj.invalidDescCharacter");
            }
        }
    }
	
	/**
     * Generic import method.  It will get the contents of the XML, validate it against the schema,
     * and if validation passes, create a list of StorageProfile objects out of the input, and return that
     * list.
     * 
     * @param xml the xml to validate.
     * 
     * @return the list of StorageProfiles from the XML, each with its import status set.
     * 
     * @throws ConfigMgmtException for general errors.
     * @throws ParseException for errors in the XML file.
     * @throws Exception for errors that should never occur.
     */
    public List getXmlContentsForImport(String xml) throws ConfigMgmtException, ParseException, Exception {
    	
        // validate the XML
        validateXml(xml);
        
        /*
         * Now parse it and give each storage profile its import status.
         * We check each against the current profiles to make sure it's
         * not a duplicate (though we just checked the schemaref, this
         * could be another case of duplicates).  We also give them their
         * correct import status, USED, EXISTS, NEW, ETC.
         */
        StringReader reader = new StringReader(xml);

        // Use JAXP to build our DOM tree given the input.
        DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
        // External general and parameter entities are switched off and entity references are left
        // unexpanded. The imported XML therefore cannot pull in outside files or URLs while the
        // DOM is built.
        dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbfactory.setExpandEntityReferences(false);
        DocumentBuilder builder = dbfactory.newDocumentBuilder();
        Document document = builder.parse(new InputSource(reader));
        
        List theProfiles = buildListFromDoc(document.getDocumentElement());
        
        // We have the proposed StorageProfiles.   Now we need to check to see if they exist
        // already or if they are an IMPORT.
        HashMap profileMap = new HashMap(); // make a map so we can find the right one
                                            // quickly.
        List existingProfiles = this.getItemsBySystem();
        
        // A null system list is treated as empty, so every imported profile is then compared
        // against nothing and gets status 0.
        int sizeL = (existingProfiles == null) ? 0 : existingProfiles.size();
        
        for(int i=0; i < sizeL; i++) {
            StorageProfileCommon p = (StorageProfileCommon)existingProfiles.get(i);
            // Profiles are keyed by name. If two system profiles share a name, the later one in
            // the list wins.
            profileMap.put(p.getName(), p);
        }
        
        for(int i=0; i < theProfiles.size(); i++) {
            StorageProfileCommon newProfile =
                (StorageProfileCommon)theProfiles.get(i);
            
            StorageProfileCommon systemProfile =
                (StorageProfileCommon)profileMap.get(newProfile.getName());
            
            // Import status codes: 0 means a new name whose settings match no existing profile,
            // and 2 means a new name whose settings duplicate an existing profile. 1 means the
            // name exists and that profile is in use, 4 means the name exists with identical
            // settings, and 3 means the name exists with different settings.
            if (systemProfile == null) {
                List dups =  getProfilesWithDuplicateSettings(newProfile, existingProfiles);
                if (dups.size()  == 0){
                    newProfile.setImportStatus(0);
                    continue; // skip over in the loop if you don't find it.
                } else{
                    newProfile.setImportStatus(2);
                }
            } else if (systemProfile.isInUse()) {
                newProfile.setImportStatus(1);
            } else if (systemProfile.equalSettings(newProfile) == true) {
            	newProfile.setImportStatus(4);
            } else {
                newProfile.setImportStatus(3);
            }
        }
        
        return theProfiles;
    }

    /**
     * Return the XML snippet for the given StorageProfile list.
     * 
     * @param profileList the list of profiles to dump.
     * 
     * @return the String containing the XML for the Storage Profiles.
     * 
     * @throws ItemNotFoundException if a profile is not found in the system.
     * @throws ConfigMgmtException for general errors.
     */
    public String getExportXml(List profileList)
        throws ItemNotFoundException, ConfigMgmtException {
        
        final String METHOD = "getExportXml(List)";
        Trace.methodBegin(this, METHOD);
        
        List profiles = profileList;
        
        // If profileList is null, then get them all.
        if (profileList == null) {
            // A null list means "export everything on the system". An empty list gives just the
            // header and an empty root element.
            profiles = getItemsBySystem();
        }
        
        StringBuffer theXml = new StringBuffer(1024);
        // The header and root element wrap the per-profile fragments from toXml. The closing tag
        // is appended last, so the output stays well-formed only if each fragment is.
        theXml.append(XML_HEADER + '\n');
        theXml.append(XML_ROOT_B + '\n');
        
        // append the XML fragment for each StorageProfile
        int pSize = profiles.size();
        for(int i=0; i<pSize; i++) {
            StorageProfileInterface thisProfile = (StorageProfileInterface)profiles.get(i);
            theXml.append(thisProfile.toXml());
        }
        
        theXml.append(XML_ROOT_E);
        
        return theXml.toString();
    }
    
    
    /**
     * Method that validates the incoming XML against schema.
     * 
     * @param theXml the XML to validate against the schema.
     * 
     * @throws ParseException if the XML does not validate against the schema.
     * @throws Exception for errors other than ParsingExceptions found when parsing the XML.
     */
    private void validateXml(String theXml) throws ParseException, Exception {
        final String METHOD_NAME = "validateXml";
        Trace.methodBegin(this, METHOD_NAME);

        SAXParser saxparser = null;
        // The same symbol table and grammar pool are given to the preparser and to the SAX parser.
        // The schema parsed once here is then the grammar the document is validated against.
        // Without the shared pool, the parser would have no preloaded schema to use.
        SymbolTable symbolTable = new SymbolTable(SYMBOL_TABLE_SIZE);
        XMLGrammarPreparser preparser = new XMLGrammarPreparser(symbolTable);
        XMLGrammarPoolImpl grammarPool = new XMLGrammarPoolImpl();

        preparser.registerPreparser("http://www.w3.org/2001/XMLSchema", null);
        preparser.setProperty(PROPERTY_GRAMMAR_POOL, grammarPool);
        preparser.setFeature(FEATURE_NAMESPACE, true);
        preparser.setFeature(FEATURE_VALIDATION, true);
        preparser.setFeature(FEATURE_SCHEMA_VALIDATION, true);
        preparser.setFeature(FEATURE_SCHEMA_FULL_CHECKING, true);
        
        try {
            // An unreadable schema file ends the import with the IOException. The XML is never
            // parsed against a missing grammar.
            preparser.preparseGrammar("http://www.w3.org/2001/XMLSchema", new XMLInputSource(null,getSchemaFileName(), null));
        } catch (IOException ioe) {
            Trace.verbose(this, METHOD_NAME, ioe);
            throw ioe;
        }

        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setFeature(FEATURE_SCHEMA_VALIDATION, true);
        spf.setFeature(FEATURE_SCHEMA_FULL_CHECKING, true);
        spf.setFeature(FEATURE_NAMESPACE, true);
        spf.setFeature(FEATURE_VALIDATION, true);
        // The validating SAX pass also refuses external entities, so the schema check cannot read
        // outside resources either.
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        spf.setNamespaceAware(true);
        spf.setValidating(true);
        
        saxparser = spf.newSAXParser();
        saxparser.setProperty(PROPERTY_SYMBOL_TABLE, symbolTable);
        saxparser.setProperty(PROPERTY_GRAMMAR_POOL, grammarPool);
        
        StringReader reader = new StringReader(theXml);
        List parseErrors = new ArrayList();
        
        Trace.verbose(this, METHOD_NAME, "begin parsing xml...");
        saxparser.parse(new InputSource(reader), new ParseHandler(this, parseErrors));

        Trace.verbose(this, METHOD_NAME, "done parsing xml...");
        // Errors are collected across the whole parse instead of stopping at the first one. All
        // schema violations, each prefixed with its line number, reach the caller in a single
        // ParseException.
        if (parseErrors.size() > 0) {
        	throw new ParseException(parseErrors);
        }
    }
    
    /**
     * Method that builds a list of StorageProfile objects from a DOM tree element.
     * 
     * @param root the XML DOM tree to use as the list of StorageProfiles.
     * 
     * @return the list of StorageProfiles contained in the DOM tree.
     * 
     * @throws Exception for errors in the methods called.
     */
    private synchronized List buildListFromDoc(Element root) throws Exception {
        String methodName = "buildListFromDoc";
        List theList = new ArrayList();

        // get the list of storage profiles in the element.
        List profiles = XMLUtils.listNamedChildElements(root, "sscs_storage_profile");   
        
        // move each profile into the list
        int pSize = profiles.size();
        for(int i=0;i<pSize; i++) {
            Element profile = (Element)profiles.get(i);
            // A fresh subclass instance is created for every sscs_storage_profile element. Each
            // imported profile is therefore independent and has no CIM instance until it is
            // created.
            StorageProfileCommon newProfile = getChildClassInstance();
            newProfile.populateFromXMLElement(profile);
            // Add it to the list
            theList.add(newProfile);
        }
        return theList;
    }
    
    
    public static List getProfilesWithDuplicateSettings(StorageProfileInterface profile, List allProfiles) {
        String METHOD_NAME = "getProfilesWithDuplicateSettings";
        Trace.methodBegin(ManageStorageProfilesCommon.class, METHOD_NAME);
        ArrayList forReturn = new ArrayList();
        int sizeL = (allProfiles == null) ? 0 : allProfiles.size();
        for(int i=0; i < sizeL; i++) {
           
            // If the profile itself is in allProfiles, it matches itself and is included in the
            // result. A null list yields an empty result.
            if (profile.equalSettings((StorageProfileInterface)allProfiles.get(i)) == true) {
                forReturn.add(allProfiles.get(i));
            }
        }
        return forReturn;        
    }
    
    private static class ParseHandler extends DefaultHandler {
    	private List errors;
        private final ManageStorageProfilesCommon owner;

        public ParseHandler(ManageStorageProfilesCommon owner, List errors) {
        	this.owner = owner;
        	this.errors = errors;
        }
        
        /**
         * Both recoverable errors and fatal errors are recorded. Warnings are not overridden, so
         * they never appear in the error list.
         */
        public void error(SAXParseException e) {
            errors.add("Line " + e.getLineNumber() + ": " + e.getMessage());
        }

        public void fatalError(SAXParseException e) {
            errors.add("Line " + e.getLineNumber() + ": " + e.getMessage());
        }
    }
    
	public List getItemList() throws ConfigMgmtException {
		Trace.methodBegin(this, "getItemList");
		// This always returns null.
		return null;
	}

}
