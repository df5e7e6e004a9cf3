package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.util.Date;

/**
 * Data bean for StorEdge_RM_StealthHostScanner. Besides plain property access it offers register,
 * which forwards an extrinsic CIM method call.
 */
public class RM_StealthHostScanner
    extends RM_Scanner
{

    /**
     * Uses the default CIM class name.
     */
    public
    RM_StealthHostScanner(com.sun.netstorage.mgmt.data.databean.Delphi delphi)
    {
        this("StorEdge_RM_StealthHostScanner", delphi);
    }

    /**
     * Builds the scanner with no Delphi attached.
     */
    public
    RM_StealthHostScanner()
    {
        this("StorEdge_RM_StealthHostScanner", null);
    }

    /**
     *  INTERNAL USE ONLY 
     * <p>
     * @param String CIM Class name for this class, to be passed to superclass
     *               constructors
     */
    protected
    RM_StealthHostScanner(String className,
                              com.sun.netstorage.mgmt.data.databean.Delphi
                                  delphi)
    {
        // The superclass must be built first so the property store exists before the flags are
        // set.
        super(className, delphi);
        // This subclass adds no key properties of its own.
        keyNamesInitialized = true;
          m_BeanVersion = "0.49";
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


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Date
     */
    public
    Date
    getUpdateTime()
    {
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


    //////////////////////////////////////////////////////////////////////////
    /**
     * extrinsic method
     * <p>
     * @param registrar Scanner Registrar
     * @param agtInfrastructure Agent infrastructure
     * @param mapParameterNameValue parameters for register method
     * @return String
     */
    public
    String
    register(com.sun.netstorage.mgmt.data.util.ScannerRegistrar registrar,
             RM_AgentInfrastructure agtInfrastructure,
             java.util.Map mapParameterNameValue)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        // Issues the extrinsic "register" method. Arguments go as two parallel vectors, values in
        // mpv and their type names in mpt, so each add to one vector must be matched by an add to
        // the other at the same index.
        String methodName = "register";
        String returnName = "StorEdge_RM_StealthHostScanner";
        String classname = "com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StealthHostScanner";

        java.util.Vector mpv = new java.util.Vector();
        java.util.Vector mpt = new java.util.Vector();

        // The bean itself goes in as the first argument, ahead of the caller's three.
        mpv.add(RM_StealthHostScanner.this);
        mpt.add(classname);

        // The type names must be fully qualified class names. The classname variable is reused for
        // each argument in turn.
        classname = "com.sun.netstorage.mgmt.data.util.ScannerRegistrar";
        mpv.add(registrar);
        mpt.add(classname);

        classname = "com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure";
        mpv.add(agtInfrastructure);
        mpt.add(classname);

        // Typed as the interface java.util.Map, not as the runtime class of the argument.
        classname = "java.util.Map";
        mpv.add(mapParameterNameValue);
        mpt.add(classname);

        // The cast assumes the method returns a String; a value of any other type raises
        // ClassCastException.
        return (String)
            (callExtrinsicMethod(returnName, methodName, mpt, mpv));
    }

}
