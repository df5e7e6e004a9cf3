package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.util.Date;

/**
 * This class is to spoof host scanner
 */
public class RM_SpoofHostScanner
    extends RM_Scanner
{

    /**
     * Constructor
     */
    public
    RM_SpoofHostScanner(com.sun.netstorage.mgmt.data.databean.Delphi delphi)
    {
        // Uses the default CIM class name StorEdge_RM_SpoofHostScanner.
        this("StorEdge_RM_SpoofHostScanner", delphi);
    }

    /**
     * Builds the scanner with no Delphi attached.
     */
    public
    RM_SpoofHostScanner()
    {
        this("StorEdge_RM_SpoofHostScanner", null);
    }

    /**
     *  INTERNAL USE ONLY 
     * <p>
     * @param String CIM Class name for this class, to be passed to superclass
     *               constructors
     */
    protected
    RM_SpoofHostScanner(String className,
                        com.sun.netstorage.mgmt.data.databean.Delphi delphi)
    {
        // The superclass must be built first so the property store exists before the flags are
        // set.
        super(className, delphi);
        // This subclass adds no key properties of its own.
        keyNamesInitialized = true;
          // Keep this version tag in step with the other beans in this package.
          m_BeanVersion = "0.49";
    }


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


    /**
     * @return String
     */
    public
    String
    getESMObjectPath()
    {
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


    /**
     * @return Long
     */
    public
    Long
    getMaxFileSize()
    {
        // Returns null when unset. The cast requires a Long value.
        return (Long) getProperty("MaxFileSize");
    }

    /**
     * @param Long
     */
    public
    void
    setMaxFileSize(Long value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("MaxFileSize", value);
    }


    /**
     * Unique identifier of this scanner/plug-in. For example, may be the name of
     * the plug-in jar file.
     * <p>
     * @return String
     */
    public
    String
    getPlugInIdentifier()
    {
        // Returns null when unset.
        return (String) getProperty("PlugInIdentifier");
    }

    /**
     * Unique identifier of this scanner/plug-in. For example, may be the name of
     * the plug-in jar file.
     * <p>
     * @param String
     */
    public
    void
    setPlugInIdentifier(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("PlugInIdentifier", value);
    }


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
        setProperty("UpdateTime", value);
    }


}
