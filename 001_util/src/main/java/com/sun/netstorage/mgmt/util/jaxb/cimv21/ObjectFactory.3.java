package com.sun.netstorage.mgmt.util.jaxb.cimv21;
import com.sun.xml.bind.DefaultJAXBContextImpl;

import java.util.HashMap;

/**
 * Binding context for the cimv21 package. It keeps a table that pairs each type in this package
 * with the class of the same name plus "Impl" in the impl subpackage, and that table is filled
 * once when the class is loaded.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Keys are the package types and values are their impl classes. It is written only by the
     * static initializer below. The JVM runs that initializer once, under the class initialization
     * lock, so any reader after initialization sees the complete table without extra locking.
     * Adding entries from elsewhere would lose that guarantee, because HashMap is not
     * synchronized.
     */
    private static HashMap defaultImplementations = new HashMap();
    /**
     * Each of these fields caches one resolved Class and starts as null. The first expression that
     * finds it null resolves the class by name through class$ and stores it, so later uses reuse
     * the stored object. Each type field is declared next to the field for its impl counterpart.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALL;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIER;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECT;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIMType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl;

    // Maps each generated interface to its default implementation class, loading each class lazily.
    static {
        // Every entry below follows the same rule: the key is a name in the cimv21 package and the
        // value is the same name with "Impl" appended in the impl subpackage. A new pair must keep
        // both fully qualified strings in step with the field names, or the field caches a
        // different class than its name says.
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALINSTANCEPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHTypeImpl);
        // The element form and its "Type" form are separate keys, each with its own impl class.
        // Registering one does not cover the other.
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODRESPONSE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODRESPONSEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQ == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQ = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQ"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQ,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALL == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALL = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODCALL"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALL,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODCALLImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIER == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIER = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIER"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIER,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSPType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSPType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLERSPType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSPType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODRESPONSEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.RETURNVALUEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.RETURNVALUETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAYType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAYType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAYType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECT == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECT = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDOBJECT"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECT,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIMType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIMType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.CIMType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIMType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CIMTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAY == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAY = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAY"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAY,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFERENCEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFERENCETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQ == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQ = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPREQ"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQ,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPREQImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl);
        // The Class objects used as keys compare by identity. A type loaded through a different
        // class loader would not match the entry made here.
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECT == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECT = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECT"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECT,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERRORType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERRORType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.ERRORType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERRORType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODRESPONSEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODRESPONSETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSPType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSPType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPRSPType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSPType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDINGType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDINGType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDINGType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDINGType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTY == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTY = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTY,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSP == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSP = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSP"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSP,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODCALLType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODCALLTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATIONType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLARATIONTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONTypeImpl);
        // LOCALINSTANCEPATH and LOCALINSTANCEPATHType, registered at the top of this block, are
        // distinct keys. Dropping either entry leaves that form without a default implementation
        // in this table.
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALINSTANCEPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPREQType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPREQTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSPType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSPType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPRSPType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSPType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPRSPTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHOD"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAY == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAY = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAY"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAY,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATION == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATION = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERDECLARATION"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATION,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATION == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATION = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATION"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATION,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLARATIONImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAYType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAYType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAYType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAYType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFARRAYTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYREFERENCEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIREQType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIREQTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSP == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSP = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPRSP"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSP,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAYType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAYType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERARRAYType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAYType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERARRAYTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHLOCALPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYREFERENCETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALLType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALLType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALLType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALLType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODCALLTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SCOPE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.OBJECTPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.OBJECTPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALLType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALLType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALLType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALLType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECTType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECTType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDOBJECTType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECTType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAMEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAMEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAMEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAMEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHNAMETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQ == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQ = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIREQ"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQ,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIREQImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAME == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAME = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHNAME"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAME,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHNAMEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSP == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSP = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLERSP"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSP,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQ == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQ = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPREQ"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQ,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPREQImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSP == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSP = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPRSP"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSP,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPRSPImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASS == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASS = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASS"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASS,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERROR == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERROR = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.ERROR"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERROR,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATIONType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATIONType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERDECLARATIONType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATIONType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHLOCALPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAME == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAME = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAME"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAME,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMVALUEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETER == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETER = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETER"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETER,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDINSTANCETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.OBJECTPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.OBJECTPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAMEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAMEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAMEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUP == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUP = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUP"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUP,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$HOST == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$HOST = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.HOST"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$HOST,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.HOSTImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAY == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAY = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAY"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAY,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFARRAYImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAMEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAMEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAMEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.RETURNVALUE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.RETURNVALUEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSPType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSPType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSPType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSPType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAY == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAY = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERARRAY"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAY,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERARRAYImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMVALUE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPREQType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPREQTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFERENCE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFERENCEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAY == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAY = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAY"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAY,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYARRAYImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACETypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAME == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAME = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAME"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAME,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAYType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAYType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAYType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAYType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYARRAYTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALL == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALL = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALL"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALL,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODCALLImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATH == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATH = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHPATH"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATH,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHPATHImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALL == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALL = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALL"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALL,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIM == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIM = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIM,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CIMImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAYType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAYType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAYType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl);
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCE == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCE = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCE"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCE,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDINSTANCEImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl);
        // This is the last registration. The table is complete only after this statement returns,
        // which is also when class initialization ends.
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDING == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDING = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDING"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDING,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl);
    }
}
