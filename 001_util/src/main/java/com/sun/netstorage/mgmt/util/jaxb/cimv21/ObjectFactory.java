package com.sun.netstorage.mgmt.util.jaxb.cimv21;
import com.sun.xml.bind.DefaultJAXBContextImpl;

import java.util.HashMap;

/**
 * JAXB object factory for the CIM v2.1 types.
 */
public class ObjectFactory extends DefaultJAXBContextImpl
{
    /**
     * Lookup table of interfaces to corresponding implementation classes
     */
    private static HashMap defaultImplementations = new HashMap();

    // Cached class references for the CIM v2.1 interfaces and their implementation classes
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType;
    /**
     * Each interface field is immediately followed by the field for its implementation class in
     * the impl subpackage. Keep that pairing when adding or removing a type, so the two halves of
     * a mapping stay side by side.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHTypeImpl;
    /**
     * The fields are declared static and package-private, so every ObjectFactory in the class
     * loader shares one set of references. None of them is assigned in the declarations, so each
     * starts as null.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl;
    /**
     * METHODRESPONSE and METHODRESPONSEType are separate interfaces with separate implementation
     * classes. Merging their fields would send one of the two types to the wrong implementation.
     */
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
    /**
     * CIMType follows the same interface-then-Impl naming as the other pairs. The implementation
     * name is the interface's simple name with "Impl" appended, under the impl package.
     */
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
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECT;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERRORType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDINGType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONTypeImpl;
    /**
     * LOCALINSTANCEPATH is distinct from LOCALINSTANCEPATHType, declared at the top of the list.
     * Both pairs are needed, even though their names differ only by the suffix.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl;
    /**
     * VALUE and VALUEARRAY, on the next pair, are independent entries. VALUEARRAYType, declared
     * earlier, is yet another pair with its own implementation class.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATION;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATION;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl;
    /**
     * INSTANCEPATH here and INSTANCEPATHType above are kept as two mappings. Lookups keyed by one
     * interface will not find the other's implementation.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALLType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLTypeImpl;
    /**
     * INSTANCE pairs with INSTANCEImpl, while INSTANCEType pairs with INSTANCETypeImpl further up.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALLType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECTType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAMEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAME;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl;
    /**
     * The simple names CLASS and ERROR match the names of their implementation classes minus
     * "Impl". Qualify them by package when referring to them alongside java.lang.Class or
     * java.lang.Error.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASS;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERROR;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATIONType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHTypeImpl;
    /**
     * This is the last pair. The field list runs in no alphabetical or grouped order, so search by
     * name rather than by position when checking that a type is present.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl;
}
