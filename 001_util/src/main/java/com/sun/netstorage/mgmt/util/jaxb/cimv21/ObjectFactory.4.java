package com.sun.netstorage.mgmt.util.jaxb.cimv21;
import com.sun.xml.bind.DefaultJAXBContextImpl;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;

/**
 * JAXB context and element factory for the cimv21 binding. Each create method returns a new, empty
 * content object for one interface in this package. It does so through newInstance, so the
 * implementation class is chosen by the grammar registered in the constructor, not by the caller.
 * Each static Class field below stays null until its create method first runs. Only that method
 * reads or writes the field.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSE;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQ;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALL;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIER;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSPType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSEType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATHType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUEType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAYType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPEType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECT;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIMType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAY;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCEType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATHType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATHType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQ;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECT;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERRORType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSEType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSPType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDINGType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTY;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYType;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSP;

    /** Cached JAXB Class object */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType;

    public ObjectFactory() {
        // The grammar passed here is what lets newInstance, marshalling and unmarshalling resolve
        // the interfaces of this package. Every create method depends on it. An interface missing
        // from that grammar makes its create method fail with a JAXBException rather than return
        // null.
        super(new GrammarInfoImpl());
    }


    /**
     * Create a new instance of the specified Java content interface.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        // Delegates unchanged. The argument should be one of this package's content interfaces,
        // and anything the grammar does not know is rejected by the superclass with a
        // JAXBException. Every typed create method below routes through this override, so changing
        // it changes all of them.
        return super.newInstance(javaContentInterface);
    }


    /**
     * Get the specified property.
     */
    public Object getProperty(String name) throws PropertyException {
        // Delegates unchanged. An unknown property name surfaces as a PropertyException from the
        // superclass.
        return super.getProperty(name);
    }


    /**
     * Set the specified property.
     */
    public void setProperty(String name, Object value) throws PropertyException {
        // Delegates unchanged. Unsupported names or values are rejected by the superclass with a
        // PropertyException, and no state is kept here.
        super.setProperty(name, value);
    }


    /**
     * Create an instance of <code>LOCALINSTANCEPATHType</code>
     * 
     */
    public LOCALINSTANCEPATHType createLOCALINSTANCEPATHType()
        throws JAXBException
    {
        // The Class object is looked up by its fully qualified name on the first call, then kept
        // in the static field, so later calls skip the lookup. The name string must match the
        // package and interface name exactly. If the interface is renamed or moved, this string
        // has to change with it, because nothing checks the literal at compile time. The check and
        // the assignment are not synchronized. Two threads making the first call together may both
        // do the lookup, and the later write wins.
        return (LOCALINSTANCEPATHType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType));
    }

    /**
     * Create an instance of <code>EXPMETHODRESPONSEType</code>
     * 
     */
    public EXPMETHODRESPONSEType createEXPMETHODRESPONSEType()
        throws JAXBException
    {
        // Same lazy lookup and cache as above, for EXPMETHODRESPONSEType. The cast cannot fail as
        // long as the grammar maps this interface to an implementation of it.
        return (EXPMETHODRESPONSEType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType));
    }

    /**
     * Create an instance of <code>IMETHODRESPONSE</code>
     * 
     */
    public IMETHODRESPONSE createIMETHODRESPONSE()
        throws JAXBException
    {
        // Same lazy lookup and cache, for IMETHODRESPONSE. It is a separate interface from
        // IMETHODRESPONSEType, and each has its own cache field.
        return (IMETHODRESPONSE) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSE")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE));
    }

    /**
     * Create an instance of <code>METHODRESPONSE</code>
     * 
     */
    public METHODRESPONSE createMETHODRESPONSE()
        throws JAXBException
    {
        // Same lazy lookup and cache, for METHODRESPONSE. It is distinct from METHODRESPONSEType
        // further down.
        return (METHODRESPONSE) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSE == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODRESPONSE")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSE));
    }

    /**
     * Create an instance of <code>SIMPLEREQ</code>
     * 
     */
    public SIMPLEREQ createSIMPLEREQ()
        throws JAXBException
    {
        // Same lazy lookup and cache, for SIMPLEREQ.
        return (SIMPLEREQ) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQ == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQ = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQ")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQ));
    }

    /**
     * Create an instance of <code>METHODCALL</code>
     * 
     */
    public METHODCALL createMETHODCALL()
        throws JAXBException
    {
        // Same lazy lookup and cache, for METHODCALL. It is distinct from METHODCALLType at the
        // end of the class.
        return (METHODCALL) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALL == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALL = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODCALL")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALL));
    }

    /**
     * Create an instance of <code>QUALIFIER</code>
     * 
     */
    public QUALIFIER createQUALIFIER()
        throws JAXBException
    {
        // Same lazy lookup and cache, for QUALIFIER.
        return (QUALIFIER) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIER == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIER = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIER")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIER));
    }

    /**
     * Create an instance of <code>SIMPLERSPType</code>
     * 
     */
    public SIMPLERSPType createSIMPLERSPType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for SIMPLERSPType.
        return (SIMPLERSPType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSPType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSPType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLERSPType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSPType));
    }

    /**
     * Create an instance of <code>IMETHODRESPONSEType</code>
     * 
     */
    public IMETHODRESPONSEType createIMETHODRESPONSEType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for IMETHODRESPONSEType.
        return (IMETHODRESPONSEType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSEType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSEType));
    }

    /**
     * Create an instance of <code>DECLGROUPWITHPATHType</code>
     * 
     */
    public DECLGROUPWITHPATHType createDECLGROUPWITHPATHType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for DECLGROUPWITHPATHType.
        return (DECLGROUPWITHPATHType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATHType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHPATHType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATHType));
    }

    /**
     * Create an instance of <code>RETURNVALUEType</code>
     * 
     */
    public RETURNVALUEType createRETURNVALUEType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for RETURNVALUEType.
        return (RETURNVALUEType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUEType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.RETURNVALUEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUEType));
    }

    /**
     * Create an instance of <code>VALUEARRAYType</code>
     * 
     */
    public VALUEARRAYType createVALUEARRAYType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for VALUEARRAYType.
        return (VALUEARRAYType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAYType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAYType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAYType));
    }

    /**
     * Create an instance of <code>SCOPEType</code>
     * 
     */
    public SCOPEType createSCOPEType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for SCOPEType.
        return (SCOPEType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPEType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPEType));
    }

    /**
     * Create an instance of <code>VALUENAMEDOBJECT</code>
     * 
     */
    public VALUENAMEDOBJECT createVALUENAMEDOBJECT()
        throws JAXBException
    {
        // Same lazy lookup and cache, for VALUENAMEDOBJECT.
        return (VALUENAMEDOBJECT) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECT == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECT = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDOBJECT")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECT));
    }

    /**
     * Create an instance of <code>CIMType</code>
     * 
     */
    public CIMType createCIMType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for CIMType.
        return (CIMType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIMType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIMType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.CIMType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIMType));
    }

    /**
     * Create an instance of <code>VALUEREFARRAY</code>
     * 
     */
    public VALUEREFARRAY createVALUEREFARRAY()
        throws JAXBException
    {
        // Same lazy lookup and cache, for VALUEREFARRAY.
        return (VALUEREFARRAY) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAY == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAY = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAY")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAY));
    }

    /**
     * Create an instance of <code>PARAMETERREFERENCEType</code>
     * 
     */
    public PARAMETERREFERENCEType createPARAMETERREFERENCEType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for PARAMETERREFERENCEType.
        return (PARAMETERREFERENCEType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCEType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFERENCEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCEType));
    }

    /**
     * Create an instance of <code>INSTANCEPATHType</code>
     * 
     */
    public INSTANCEPATHType createINSTANCEPATHType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for INSTANCEPATHType. It is distinct from
        // LOCALINSTANCEPATHType at the top.
        return (INSTANCEPATHType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATHType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEPATHType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATHType));
    }

    /**
     * Create an instance of <code>LOCALCLASSPATHType</code>
     * 
     */
    public LOCALCLASSPATHType createLOCALCLASSPATHType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for LOCALCLASSPATHType.
        return (LOCALCLASSPATHType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATHType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATHType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATHType));
    }

    /**
     * Create an instance of <code>SIMPLEEXPREQ</code>
     * 
     */
    public SIMPLEEXPREQ createSIMPLEEXPREQ()
        throws JAXBException
    {
        // Same lazy lookup and cache, for SIMPLEEXPREQ.
        return (SIMPLEEXPREQ) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQ == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQ = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPREQ")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQ));
    }

    /**
     * Create an instance of <code>VALUEOBJECT</code>
     * 
     */
    public VALUEOBJECT createVALUEOBJECT()
        throws JAXBException
    {
        // Same lazy lookup and cache, for VALUEOBJECT.
        return (VALUEOBJECT) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECT == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECT = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECT")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECT));
    }

    /**
     * Create an instance of <code>ERRORType</code>
     * 
     */
    public ERRORType createERRORType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for ERRORType.
        return (ERRORType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERRORType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERRORType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.ERRORType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERRORType));
    }

    /**
     * Create an instance of <code>METHODRESPONSEType</code>
     * 
     */
    public METHODRESPONSEType createMETHODRESPONSEType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for METHODRESPONSEType.
        return (METHODRESPONSEType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSEType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODRESPONSEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSEType));
    }

    /**
     * Create an instance of <code>SIMPLEEXPRSPType</code>
     * 
     */
    public SIMPLEEXPRSPType createSIMPLEEXPRSPType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for SIMPLEEXPRSPType.
        return (SIMPLEEXPRSPType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSPType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSPType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPRSPType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSPType));
    }

    /**
     * Create an instance of <code>KEYBINDINGType</code>
     * 
     */
    public KEYBINDINGType createKEYBINDINGType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for KEYBINDINGType.
        return (KEYBINDINGType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDINGType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDINGType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDINGType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDINGType));
    }

    /**
     * Create an instance of <code>PROPERTY</code>
     * 
     */
    public PROPERTY createPROPERTY()
        throws JAXBException
    {
        // Same lazy lookup and cache, for PROPERTY. It is distinct from PROPERTYType just below.
        return (PROPERTY) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTY == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTY = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTY));
    }

    /**
     * Create an instance of <code>PROPERTYType</code>
     * 
     */
    public PROPERTYType createPROPERTYType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for PROPERTYType.
        return (PROPERTYType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYType));
    }

    /**
     * Create an instance of <code>MULTIRSP</code>
     * 
     */
    public MULTIRSP createMULTIRSP()
        throws JAXBException
    {
        // Same lazy lookup and cache, for MULTIRSP.
        return (MULTIRSP) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSP == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSP = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSP")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSP));
    }

    /**
     * Create an instance of <code>METHODCALLType</code>
     * 
     */
    public METHODCALLType createMETHODCALLType()
        throws JAXBException
    {
        // Same lazy lookup and cache, for METHODCALLType. When adding a create method, declare its
        // own static field and use its own name string. Sharing a field between two interfaces
        // would hand back the wrong Class and make the cast throw ClassCastException.
        return (METHODCALLType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODCALLType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType));
    }

}
