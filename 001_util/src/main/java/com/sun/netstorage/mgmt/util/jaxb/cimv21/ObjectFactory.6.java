package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import com.sun.xml.bind.DefaultJAXBContextImpl;

import javax.xml.bind.JAXBException;

/*
 * Factory methods that create the JAXB-bound CIM types, each backed by a
 * lazily resolved, cached Class reference.
 */
public class ObjectFactory
    extends DefaultJAXBContextImpl
{
    /**
     * These static fields cache the Class objects that the create methods below resolve. They are
     * shared by every ObjectFactory instance, so each type is looked up at most once per loaded
     * factory class, however many factories exist. Each field starts null and is filled on the
     * first call to its create method. Nothing else in this class writes them.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALLType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALLType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECTType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAMEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAME;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASS;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERROR;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATIONType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAME;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETER;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType;

    /**
     * Create a new VALUEREFERENCE instance.
     * @return VALUEREFERENCE - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCE.
     * @throws JAXBException The exception if the creation process fails.
     */
    public VALUEREFERENCE createVALUEREFERENCE()
        throws JAXBException
    {
        // The null check is the only guard on the cache. The field is neither volatile nor
        // synchronized, so two threads making the first call at the same time may both run the
        // lookup. After any non-null value is stored, later calls skip the lookup.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE)
        {
            // The name passed to class$ is the package prefix joined with the simple type name,
            // for example "com.sun.netstorage.mgmt.util.jaxb.cimv21." + "VALUEREFERENCE". It must
            // name the same class as the cast on the return line. If the strings and the cast
            // drift apart, the failure shows up only at runtime, on the cast.
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "VALUEREFERENCE");
        }
        // newInstance comes from DefaultJAXBContextImpl. Each call returns a new instance. A
        // failure in that call surfaces as the declared JAXBException. A mismatch between the
        // resolved class and the cast type surfaces as an unchecked ClassCastException instead.
        return (VALUEREFERENCE) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE);
    }

    /**
     * Create a new INSTANCEPATH instance.
     * @return INSTANCEPATH - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEPATH.
     * @throws JAXBException The exception if the creation process fails.
     */
    public INSTANCEPATH createINSTANCEPATH()
        throws JAXBException
    {
        // The first call resolves the INSTANCEPATH class and stores it in the shared static field.
        // Later calls reuse the stored value.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "INSTANCEPATH");
        }
        // The cast only holds while the resolved name stays "INSTANCEPATH".
        return (INSTANCEPATH) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH);
    }

    /**
     * Create a new NAMESPACEPATH instance.
     * @return NAMESPACEPATH - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATH.
     * @throws JAXBException The exception if the creation process fails.
     */
    public NAMESPACEPATH createNAMESPACEPATH()
        throws JAXBException
    {
        // The first call resolves NAMESPACEPATH. Note that NAMESPACEPATHType further down is a
        // separate type with its own cache field.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "NAMESPACEPATH");
        }
        // This returns a new NAMESPACEPATH, never the NAMESPACEPATHType variant.
        return (NAMESPACEPATH) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH);
    }

    /**
     * Create a new EXPMETHODCALLType instance.
     * @return EXPMETHODCALLType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALLType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public EXPMETHODCALLType createEXPMETHODCALLType()
        throws JAXBException
    {
        // The first call caches the EXPMETHODCALLType class for all factory instances.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALLType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALLType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "EXPMETHODCALLType");
        }
        return (EXPMETHODCALLType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALLType);
    }

    /**
     * Create a new INSTANCE instance.
     * @return INSTANCE - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCE.
     * @throws JAXBException The exception if the creation process fails.
     */
    public INSTANCE createINSTANCE()
        throws JAXBException
    {
        // The first call caches the INSTANCE class. The simple name here is "INSTANCE", unlike
        // INSTANCEPATH and INSTANCENAME, which have their own fields.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCE)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCE =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "INSTANCE");
        }
        return (INSTANCE) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCE);
    }

    /**
     * Create a new KEYVALUEType instance.
     * @return KEYVALUEType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public KEYVALUEType createKEYVALUEType()
        throws JAXBException
    {
        // The first call caches the KEYVALUEType class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUEType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUEType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "KEYVALUEType");
        }
        return (KEYVALUEType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUEType);
    }

    /**
     * Create a new PARAMETERType instance.
     * @return PARAMETERType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public PARAMETERType createPARAMETERType()
        throws JAXBException
    {
        // The first call caches PARAMETERType. PARAMETER, further down, is a different type with
        // its own field.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "PARAMETERType");
        }
        return (PARAMETERType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERType);
    }

    /**
     * Create a new SCOPE instance.
     * @return SCOPE - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPE.
     * @throws JAXBException The exception if the creation process fails.
     */
    public SCOPE createSCOPE()
        throws JAXBException
    {
        // The first call caches the SCOPE class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPE)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPE =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "SCOPE");
        }
        return (SCOPE) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPE);
    }

    /**
     * Create a new OBJECTPATHType instance.
     * @return OBJECTPATHType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.OBJECTPATHType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public OBJECTPATHType createOBJECTPATHType()
        throws JAXBException
    {
        // The first call caches the OBJECTPATHType class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATHType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATHType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "OBJECTPATHType");
        }
        return (OBJECTPATHType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATHType);
    }

    /**
     * Create a new VALUEOBJECTWITHPATHType instance.
     * @return VALUEOBJECTWITHPATHType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHPATHType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public VALUEOBJECTWITHPATHType createVALUEOBJECTWITHPATHType()
        throws JAXBException
    {
        // The first call caches VALUEOBJECTWITHPATHType. VALUEOBJECTWITHLOCALPATHType is a
        // separate type and keeps its own field.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "VALUEOBJECTWITHPATHType");
        }
        return (VALUEOBJECTWITHPATHType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType);
    }

    /**
     * Create a new CLASSPATHType instance.
     * @return CLASSPATHType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public CLASSPATHType createCLASSPATHType()
        throws JAXBException
    {
        // The first call caches the CLASSPATHType class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATHType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATHType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "CLASSPATHType");
        }
        return (CLASSPATHType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATHType);
    }

    /**
     * Create a new IMETHODCALLType instance.
     * @return IMETHODCALLType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALLType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public IMETHODCALLType createIMETHODCALLType()
        throws JAXBException
    {
        // The first call caches the IMETHODCALLType class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALLType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALLType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "IMETHODCALLType");
        }
        return (IMETHODCALLType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALLType);
    }

    /**
     * Create a new VALUENAMEDOBJECTType instance.
     * @return VALUENAMEDOBJECTType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDOBJECTType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public VALUENAMEDOBJECTType createVALUENAMEDOBJECTType()
        throws JAXBException
    {
        // The first call caches the VALUENAMEDOBJECTType class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECTType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECTType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "VALUENAMEDOBJECTType");
        }
        return (VALUENAMEDOBJECTType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECTType);
    }

    /**
     * Create a new DECLGROUPWITHNAMEType instance.
     * @return DECLGROUPWITHNAMEType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAMEType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public DECLGROUPWITHNAMEType createDECLGROUPWITHNAMEType()
        throws JAXBException
    {
        // The first call caches DECLGROUPWITHNAMEType. DECLGROUPWITHNAME, without the suffix, is
        // resolved separately below.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAMEType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAMEType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "DECLGROUPWITHNAMEType");
        }
        return (DECLGROUPWITHNAMEType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAMEType);
    }

    /**
     * Create a new MULTIREQ instance.
     * @return MULTIREQ - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIREQ.
     * @throws JAXBException The exception if the creation process fails.
     */
    public MULTIREQ createMULTIREQ()
        throws JAXBException
    {
        // The first call caches the MULTIREQ class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQ)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQ =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "MULTIREQ");
        }
        return (MULTIREQ) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQ);
    }

    /**
     * Create a new DECLGROUPWITHNAME instance.
     * @return DECLGROUPWITHNAME - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAME.
     * @throws JAXBException The exception if the creation process fails.
     */
    public DECLGROUPWITHNAME createDECLGROUPWITHNAME()
        throws JAXBException
    {
        // The first call caches DECLGROUPWITHNAME. It is distinct from DECLGROUPWITHNAMEType
        // above.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAME)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAME =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "DECLGROUPWITHNAME");
        }
        return (DECLGROUPWITHNAME) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAME);
    }

    /**
     * Create a new SIMPLERSP instance.
     * @return SIMPLERSP - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLERSP.
     * @throws JAXBException The exception if the creation process fails.
     */
    public SIMPLERSP createSIMPLERSP()
        throws JAXBException
    {
        // The first call caches the SIMPLERSP class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSP)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSP =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "SIMPLERSP");
        }
        return (SIMPLERSP) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSP);
    }

    /**
     * Create a new MULTIEXPREQ instance.
     * @return MULTIEXPREQ - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPREQ.
     * @throws JAXBException The exception if the creation process fails.
     */
    public MULTIEXPREQ createMULTIEXPREQ()
        throws JAXBException
    {
        // The first call caches the MULTIEXPREQ class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQ)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQ =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "MULTIEXPREQ");
        }
        return (MULTIEXPREQ) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQ);
    }

    /**
     * Create a new MULTIEXPRSP instance.
     * @return MULTIEXPRSP - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPRSP.
     * @throws JAXBException The exception if the creation process fails.
     */
    public MULTIEXPRSP createMULTIEXPRSP()
        throws JAXBException
    {
        // The first call caches the MULTIEXPRSP class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSP)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSP =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "MULTIEXPRSP");
        }
        return (MULTIEXPRSP) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSP);
    }

    /**
     * Create a new CLASS instance.
     * @return CLASS - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASS.
     * @throws JAXBException The exception if the creation process fails.
     */
    public CLASS createCLASS()
        throws JAXBException
    {
        // The first call caches the CLASS type of this package. Both the string and the cast refer
        // to the package's own CLASS type, not java.lang.Class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASS)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASS =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "CLASS");
        }
        return (CLASS) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASS);
    }

    /**
     * Create a new ERROR instance.
     * @return ERROR - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.ERROR.
     * @throws JAXBException The exception if the creation process fails.
     */
    public ERROR createERROR()
        throws JAXBException
    {
        // The first call caches the ERROR type of this package. The unqualified name refers to the
        // package's own ERROR type.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERROR)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERROR =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "ERROR");
        }
        return (ERROR) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERROR);
    }

    /**
     * Create a new IRETURNVALUEType instance.
     * @return IRETURNVALUEType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUEType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public IRETURNVALUEType createIRETURNVALUEType()
        throws JAXBException
    {
        // The first call caches the IRETURNVALUEType class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "IRETURNVALUEType");
        }
        return (IRETURNVALUEType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType);
    }

    /**
     * Create a new QUALIFIERDECLARATIONType instance.
     * @return QUALIFIERDECLARATIONType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERDECLARATIONType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public QUALIFIERDECLARATIONType createQUALIFIERDECLARATIONType()
        throws JAXBException
    {
        // The first call caches the QUALIFIERDECLARATIONType class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATIONType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATIONType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "QUALIFIERDECLARATIONType");
        }
        return (QUALIFIERDECLARATIONType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATIONType);
    }

    /**
     * Create a new IPARAMVALUEType instance.
     * @return IPARAMVALUEType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUEType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public IPARAMVALUEType createIPARAMVALUEType()
        throws JAXBException
    {
        // The first call caches the IPARAMVALUEType class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUEType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUEType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "IPARAMVALUEType");
        }
        return (IPARAMVALUEType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUEType);
    }

    /**
     * Create a new NAMESPACEPATHType instance.
     * @return NAMESPACEPATHType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public NAMESPACEPATHType createNAMESPACEPATHType()
        throws JAXBException
    {
        // The first call caches NAMESPACEPATHType. It is distinct from NAMESPACEPATH above.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATHType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATHType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "NAMESPACEPATHType");
        }
        return (NAMESPACEPATHType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATHType);
    }

    /**
     * Create a new VALUEOBJECTWITHLOCALPATHType instance.
     * @return VALUEOBJECTWITHLOCALPATHType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATHType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public VALUEOBJECTWITHLOCALPATHType createVALUEOBJECTWITHLOCALPATHType()
        throws JAXBException
    {
        // The first call caches VALUEOBJECTWITHLOCALPATHType.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATHType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATHType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "VALUEOBJECTWITHLOCALPATHType");
        }
        return (VALUEOBJECTWITHLOCALPATHType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATHType);
    }

    /**
     * Create a new INSTANCENAME instance.
     * @return INSTANCENAME - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAME.
     * @throws JAXBException The exception if the creation process fails.
     */
    public INSTANCENAME createINSTANCENAME()
        throws JAXBException
    {
        // The first call caches the INSTANCENAME class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAME)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAME =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "INSTANCENAME");
        }
        return (INSTANCENAME) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAME);
    }

    /**
     * Create a new PARAMVALUEType instance.
     * @return PARAMVALUEType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMVALUEType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public PARAMVALUEType createPARAMVALUEType()
        throws JAXBException
    {
        // The first call caches PARAMVALUEType. It is distinct from IPARAMVALUEType above.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "PARAMVALUEType");
        }
        return (PARAMVALUEType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType);
    }

    /**
     * Create a new PARAMETER instance.
     * @return PARAMETER - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETER.
     * @throws JAXBException The exception if the creation process fails.
     */
    public PARAMETER createPARAMETER()
        throws JAXBException
    {
        // The first call caches PARAMETER. It is distinct from PARAMETERType above.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETER)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETER =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "PARAMETER");
        }
        return (PARAMETER) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETER);
    }

    /**
     * Create a new CLASSType instance.
     * @return CLASSType - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType.
     * @throws JAXBException The exception if the creation process fails.
     */
    public CLASSType createCLASSType()
        throws JAXBException
    {
        // The first call caches CLASSType. It is distinct from CLASS above.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "CLASSType");
        }
        // This returns a new CLASSType instance on every call. Only the Class lookup is cached.
        return (CLASSType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType);
    }

}
