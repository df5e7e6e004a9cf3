package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.util.Date;

/**
 * Data bean for the StorEdge_RM_SpoofHostParameter CIM class. Each accessor reads or writes a
 * named property through the inherited property store, so the property name strings must match the
 * CIM schema exactly.
 */
public class RM_SpoofHostParameter
    extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter
{
 
    /**
     * Binds the bean to the given Delphi and uses the default CIM class name.
     */
    public
    RM_SpoofHostParameter(com.sun.netstorage.mgmt.data.databean.Delphi delphi)
    {
        this("StorEdge_RM_SpoofHostParameter", delphi);
    }

    /**
     * Builds the bean with no Delphi attached; the CIM class name is still set so the property
     * names resolve.
     */
    public
    RM_SpoofHostParameter()
    {
        this("StorEdge_RM_SpoofHostParameter", null);
    }

    /**
     *  INTERNAL USE ONLY 
     * <p>
     * @param String CIM Class name for this class, to be passed to superclass
     *               constructors
     */
    protected
    RM_SpoofHostParameter(String className,
                              com.sun.netstorage.mgmt.data.databean.Delphi
                                  delphi)
    {
        // The superclass must be built first so the property store exists before the flags below
        // are set.
        super(className, delphi);
        // Marked true because this class adds no key properties of its own beyond those of the
        // superclass.
        keyNamesInitialized = true;
          // Version tag of the generated bean. Every bean in this package carries the same value,
          // so change them together.
          m_BeanVersion = "0.49";
    }


    /**
     * This key indicates whether it is necessary to add properties to the
     * running instances whose values are NULL.
     * <p>
     * @return Boolean
     */
    public
    Boolean
    getAddNullEntries()
    {
        // The cast assumes the store holds a Boolean under this name; any other type raises
        // ClassCastException. Returns null when the property was never set.
        return (Boolean) getProperty("AddNullEntries");
    }

    /**
     * This key indicates whether it is necessary to add properties to the
     * running instances whose values are NULL.
     * <p>
     * @param Boolean
     */
    public
    void
    setAddNullEntries(Boolean value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        // Passing null is forwarded unchanged; whether that clears the property is up to
        // setProperty.
        setProperty("AddNullEntries", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * whether it is necessary to add the INSTANCEs and object names
     * to their proper places.
     * <p>
     * @return Boolean
     */
    public
    Boolean
    getBadOrder()
    {
        // Returns null when unset; callers that unbox must check for null first.
        return (Boolean) getProperty("BadOrder");
    }

    /**
     * whether it is necessary to add the INSTANCEs and object names
     * to their proper places.
     * <p>
     * @param Boolean
     */
    public
    void
    setBadOrder(Boolean value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("BadOrder", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return String
     */
    public
    String
    getESMClassName()
    {
        // Returns null when unset.
        return (String) getProperty("ESMClassName");
    }

    /**
     * @param String
     */
    public
    void
    setESMClassName(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ESMClassName", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return String
     */
    public
    String
    getESMObjectPath()
    {
        // Returns null when unset.
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * @param String
     */
    public
    void
    setESMObjectPath(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ESMObjectPath", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * the contents of this property (a string array) causes the CIM Agent to
     * add the given values to the return buffer
     * <p>
     * @return String[]
     */
    public
    String[]
    getMoreSecrets()
    {
        // The cast needs a String[] stored here; a single String under this name would fail the
        // cast.
        return (String[]) getProperty("MoreSecrets");
    }

    /**
     * the contents of this property (a string array) causes the CIM Agent to
     * add the given values to the return buffer
     * <p>
     * @param String[]
     */
    public
    void
    setMoreSecrets(String[] values)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        // The array is handed on as is, so later changes by the caller to the same array may be
        // seen through the bean.
        setProperty("MoreSecrets", values);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * the contents of this property (a string) causes the CIM Agent to add
     * the given value to the return buffer
     * <p>
     * @return String
     */
    public
    String
    getMySecret()
    {
        // Returns null when unset.
        return (String) getProperty("MySecret");
    }

    /**
     * the contents of this property (a string) causes the CIM Agent to add
     * the given value to the return buffer
     * <p>
     * @param String
     */
    public
    void
    setMySecret(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("MySecret", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * the contents of this property (a long integer) indicates how many
     * instances of RM_SpoofFileSystem, and their associated RM_SpoofFileSystem
     * Parameters to return instances for in the returnData method
     * <p>
     * @return Long
     */
    public
    Long
    getNumberFileSystems()
    {
        // Stored as a Long, so a count set as an Integer would fail this cast.
        return (Long) getProperty("NumberFileSystems");
    }

    /**
     * the contents of this property (a long integer) indicates how many
     * instances of RM_SpoofFileSystem, and their associated RM_SpoofFileSystem
     * Parameters to return instances for in the returnData method
     * <p>
     * @param Long
     */
    public
    void
    setNumberFileSystems(Long value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        // No range check is made here; a negative or null count is passed on unchanged.
        setProperty("NumberFileSystems", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * This key indicates whether the Agent should return proper reference
     * instances in the returnData method.
     * <p>
     * @return Boolean
     */
    public
    Boolean
    getOmitReference()
    {
        // Returns null when unset, which is not the same as false.
        return (Boolean) getProperty("OmitReference");
    }

    /**
     * This key indicates whether the Agent should return proper reference
     * instances in the returnData method.
     * <p>
     * @param Boolean
     */
    public
    void
    setOmitReference(Boolean value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("OmitReference", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * This key indicates whether it is necessary to add properties to the
     * running instances whose values are NULL.
     * <p>
     * @return Boolean
     */
    public
    Boolean
    getSendNullAttributes()
    {
        // Returns null when unset.
        return (Boolean) getProperty("SendNullAttributes");
    }

    /**
     * This key indicates whether it is necessary to add properties to the
     * running instances whose values are NULL.
     * <p>
     * @param Boolean
     */
    public
    void
    setSendNullAttributes(Boolean value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("SendNullAttributes", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * This key indicates whether it is necessary to add extra attributes to the
     * running instances.
     * <p>
     * @return Boolean
     */
    public
    Boolean
    getSendUnknownAttributes()
    {
        // Returns null when unset.
        return (Boolean) getProperty("SendUnknownAttributes");
    }

    /**
     * This key indicates whether it is necessary to add extra attributes to the
     * running instances.
     * <p>
     * @param Boolean
     */
    public
    void
    setSendUnknownAttributes(Boolean value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("SendUnknownAttributes", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Boolean
     */
    public
    Boolean
    getSendUnknownClass()
    {
        // Returns null when unset.
        return (Boolean) getProperty("SendUnknownClass");
    }

    /**
     * @param Boolean
     */
    public
    void
    setSendUnknownClass(Boolean value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("SendUnknownClass", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Date
     */
    public
    Date
    getUpdateTime()
    {
        // Returns null when unset.
        return (Date) getProperty("UpdateTime");
    }

    /**
     * @param Date
     */
    public
    void
    setUpdateTime(Date value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        // The Date object is passed on as given.
        setProperty("UpdateTime", value);
    }


}
