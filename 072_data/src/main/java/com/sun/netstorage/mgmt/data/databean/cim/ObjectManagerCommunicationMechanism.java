package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * This class specifies the call protocol that is supported by a Listener of a
 * Service.
 */
public class ObjectManagerCommunicationMechanism extends ServiceAccessPoint
{
    //========================================================================
    //========================================================================
    protected static HashMap AuthenticationMechanismsSupportedMap = new HashMap();
    /**
     * These code constants must stay in step with the string keys in
     * AuthenticationMechanismsSupportedMap, which the setter checks against.
     */
    public  static final int AUTHENTICATIONMECHANISMSSUPPORTED_Unknown = 0;
    public  static final int AUTHENTICATIONMECHANISMSSUPPORTED_Other = 1;
    public  static final int AUTHENTICATIONMECHANISMSSUPPORTED_None = 2;
    public  static final int AUTHENTICATIONMECHANISMSSUPPORTED_Basic = 3;
    public  static final int AUTHENTICATIONMECHANISMSSUPPORTED_Digest = 4;

    /**
     * Lookup keys are the decimal string form of the code, so 2 is looked up as "2" and maps to
     * "CIM-XML".
     */
    protected static HashMap CommunicationMechanismMap = new HashMap();
    public  static final int COMMUNICATIONMECHANISM_Unknown = 0;
    public  static final int COMMUNICATIONMECHANISM_Other = 1;
    public  static final int COMMUNICATIONMECHANISM_CIM_XML = 2;

    /**
     * Codes 0 to 9 are valid; the setter rejects any other non-null element of ProfilesSupported.
     */
    protected static HashMap ProfilesSupportedMap = new HashMap();
    public  static final int PROFILESSUPPORTED_Unknown = 0;
    public  static final int PROFILESSUPPORTED_Other = 1;
    public  static final int PROFILESSUPPORTED_BasicRead = 2;
    public  static final int PROFILESSUPPORTED_BasicWrite = 3;
    public  static final int PROFILESSUPPORTED_SchemaManipulation = 4;
    public  static final int PROFILESSUPPORTED_InstanceManipulation = 5;
    public  static final int PROFILESSUPPORTED_AssociationTraversal = 6;
    public  static final int PROFILESSUPPORTED_QueryExecution = 7;
    public  static final int PROFILESSUPPORTED_QualifierDeclaration = 8;
    public  static final int PROFILESSUPPORTED_Indications = 9;
    static
    {
        AuthenticationMechanismsSupportedMap.put(new String("0"), "Unknown");
        AuthenticationMechanismsSupportedMap.put(new String("1"), "Other");
        AuthenticationMechanismsSupportedMap.put(new String("2"), "None");
        AuthenticationMechanismsSupportedMap.put(new String("3"), "Basic");
        AuthenticationMechanismsSupportedMap.put(new String("4"), "Digest");

        CommunicationMechanismMap.put(new String("0"), "Unknown");
        CommunicationMechanismMap.put(new String("1"), "Other");
        CommunicationMechanismMap.put(new String("2"), "CIM-XML");

        ProfilesSupportedMap.put(new String("0"), "Unknown");
        ProfilesSupportedMap.put(new String("1"), "Other");
        ProfilesSupportedMap.put(new String("2"), "Basic Read");
        ProfilesSupportedMap.put(new String("3"), "Basic Write");
        ProfilesSupportedMap.put(new String("4"), "Schema Manipulation");
        ProfilesSupportedMap.put(new String("5"), "Instance Manipulation");
        ProfilesSupportedMap.put(new String("6"), "Association Traversal");
        ProfilesSupportedMap.put(new String("7"), "Query Execution");
        ProfilesSupportedMap.put(new String("8"), "Qualifier Declaration");
        ProfilesSupportedMap.put(new String("9"), "Indications");
    }

    /**
     * Constructor
     * @param delphi the Delphi instance this databean uses
     */
    public ObjectManagerCommunicationMechanism(Delphi delphi)
    {
        this("CIM_ObjectManagerCommunicationMechanism", delphi);
    }

    /**
     * Constructor
     */
    public ObjectManagerCommunicationMechanism()
    {
        this("CIM_ObjectManagerCommunicationMechanism", null);
    }

    /**
     * Constructor
     * @param classname specify the classname this databean is representing
     * @param bean the Delphi instance this databean uses
     */
    protected ObjectManagerCommunicationMechanism(String classname, Delphi bean)
    {
        super(classname, bean);
        // No key names are added here, so the keys are whatever the ServiceAccessPoint constructor
        // put in keyNames.
        keyNamesInitialized = true;

        // Assigned after the super call, so this version replaces the one set by the parent
        // constructor.
        m_BeanVersion = "0.49";
    }
    //========================================================================
    //========================================================================

    /**
     * AuthenticationMechanismsSupported lists the authentication mechanisms
     * supported.
     */
    public Integer[] getAuthenticationMechanismsSupported()
    {
        return ((Integer[])getProperty("AuthenticationMechanismsSupported"));
    }
    public String[] getAuthenticationMechanismsSupportedValue()
    {
        // An unset array, or a null element in it, throws NullPointerException; an empty array
        // gives an empty result.
        Integer[] vals = getAuthenticationMechanismsSupported();
        String[] ret = new String[vals.length];

        for (int ii = 0; ii < ret.length; ii++)
        {
            // Output keeps the input order; an unmapped code yields a null entry at the same
            // position rather than an exception.
            ret[ii] = (String) AuthenticationMechanismsSupportedMap.get(vals[ii].toString());
        } // end for (ii...

        return (ret);
    }
    /**
     * AuthenticationMechanismsSupported lists the authentication mechanisms
     * supported.
     */
    public void setAuthenticationMechanismsSupported(Integer[] val) throws DelphiException
    {
        // A null array skips validation and clears the property.
        if (val != null)
        {
            for (int ii = 0; ii < val.length; ii++)
            {
                // Null elements pass and are stored as given; the whole array is rejected if any
                // one non-null element is not a known code.
                if(val[ii] != null && !AuthenticationMechanismsSupportedMap.containsKey(val[ii].toString()))
                {
                    throw new InvalidValueException();
                }
            } // end for (ii...
        }

        setProperty("AuthenticationMechanismsSupported", val);
    }

    /**
     * CommunicationMechanism defines the protocol template of the call or
     * communication mechanism.
     */
    public Integer getCommunicationMechanism()
    {
        return ((Integer)getProperty("CommunicationMechanism"));
    }
    public String getCommunicationMechanismValue()
    {
        // Throws NullPointerException when CommunicationMechanism is unset.
        return (String)CommunicationMechanismMap.get(getCommunicationMechanism().toString());
    }
    /**
     * CommunicationMechanism defines the protocol template of the call or
     * communication mechanism.
     */
    public void setCommunicationMechanism(Integer val) throws DelphiException
    {
        // Null passes and clears the property; any code other than 0, 1 or 2 throws before
        // anything is stored.
        if(val != null && !CommunicationMechanismMap.containsKey(val.toString()))
        {
            throw new InvalidValueException();
        }

        setProperty("CommunicationMechanism", val);
    }

    public String getESMClassName()
    {
        return ((String)getProperty("ESMClassName"));
    }
    public void setESMClassName(String val) throws DelphiException
    {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath()
    {
        return ((String)getProperty("ESMObjectPath"));
    }
    public void setESMObjectPath(String val) throws DelphiException
    {
        setProperty("ESMObjectPath", val);
    }

    /**
     * MultipleOperationsSupported indicates whether batching of operations is
     * supported.
     */
    public Boolean getMultipleOperationsSupported()
    {
        return ((Boolean)getProperty("MultipleOperationsSupported"));
    }
    /**
     * MultipleOperationsSupported indicates whether batching of operations is
     * supported.
     */
    public void setMultipleOperationsSupported(Boolean val) throws DelphiException
    {
        setProperty("MultipleOperationsSupported", val);
    }

    /**
     * OtherAuthenticationDescription provides more detail on the supported
     * authentication mechanisms if 'Other' is specified.
     */
    public String getOtherAuthenticationDescription()
    {
        return ((String)getProperty("OtherAuthenticationDescription"));
    }
    /**
     * OtherAuthenticationDescription provides more detail on the supported
     * authentication mechanisms if 'Other' is specified.
     */
    public void setOtherAuthenticationDescription(String val) throws DelphiException
    {
        setProperty("OtherAuthenticationDescription", val);
    }

    /**
     * OtherCommunicationMechanismDescription provides a description of the
     * protocol template if 'Other' is specified for the CommunicationMechanism
     * property.
     */
    public String getOtherCommunicationMechanismDescription()
    {
        return ((String)getProperty("OtherCommunicationMechanismDescription"));
    }
    /**
     * OtherCommunicationMechanismDescription provides a description of the
     * protocol template if 'Other' is specified for the CommunicationMechanism
     * property.
     */
    public void setOtherCommunicationMechanismDescription(String val) throws DelphiException
    {
        setProperty("OtherCommunicationMechanismDescription", val);
    }

    /**
     * OtherProfileDescription provides a description of the profile if 'Other'
     * is specified for the ProfilesSupported array property.
     */
    public String getOtherProfileDescription()
    {
        return ((String)getProperty("OtherProfileDescription"));
    }
    /**
     * OtherProfileDescription provides a description of the profile if 'Other'
     * is specified for the ProfilesSupported array property.
     */
    public void setOtherProfileDescription(String val) throws DelphiException
    {
        setProperty("OtherProfileDescription", val);
    }

    /**
     * An enumeration indicating the DMTF-defined profiles supported by the
     * implementation.
     */
    public Integer[] getProfilesSupported()
    {
        return ((Integer[])getProperty("ProfilesSupported"));
    }
    public String[] getProfilesSupportedValue()
    {
        // An unset array, or a null element in it, throws NullPointerException; an empty array
        // gives an empty result.
        Integer[] vals = getProfilesSupported();
        String[] ret = new String[vals.length];

        for (int ii = 0; ii < ret.length; ii++)
        {
            // Output keeps the input order; an unmapped code yields a null entry at the same
            // position.
            ret[ii] = (String) ProfilesSupportedMap.get(vals[ii].toString());
        } // end for (ii...

        return (ret);
    }
    /**
     * An enumeration indicating the DMTF-defined profiles supported by the
     * implementation.
     */
    public void setProfilesSupported(Integer[] val) throws DelphiException
    {
        // A null array skips validation and clears the property.
        if (val != null)
        {
            for (int ii = 0; ii < val.length; ii++)
            {
                // Null elements pass and are stored as given; any unknown non-null code rejects
                // the whole array before it is stored.
                if(val[ii] != null && !ProfilesSupportedMap.containsKey(val[ii].toString()))
                {
                    throw new InvalidValueException();
                }
            } // end for (ii...
        }

        setProperty("ProfilesSupported", val);
    }

    public Date getUpdateTime()
    {
        return ((Date)getProperty("UpdateTime"));
    }
    public void setUpdateTime(Date val) throws DelphiException
    {
        setProperty("UpdateTime", val);
    }

//==============================================================================
}
