package com.sun.netstorage.mgmt.util.jaxb.cimv21;
import com.sun.xml.bind.DefaultJAXBContextImpl;
import java.util.HashMap;
import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEImpl;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.HOSTImpl;
import com.sun.xml.bind.GrammarInfo;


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
     * The interface field on the line above is read by createLOCALINSTANCEPATHType. This Impl
     * field, like every ...TypeImpl field, is read only by the static block, because
     * getRootElement returns classes for element names and has no branch for any ...Type class.
     * The static block fills every field in this list and the next one, so after class
     * initialization none of them is null unless other code in this package assigns it.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHTypeImpl;
    /**
     * Read by createEXPMETHODRESPONSEType and used as a map key. The Impl field below is used in
     * this class only as the value that the static block stores.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSETypeImpl;
    /**
     * Read by createIMETHODRESPONSE. IMETHODRESPONSEImpl below is also what getRootElement returns
     * for the element name IMETHODRESPONSE, so this pair serves both object creation and element
     * lookup.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl;
    /**
     * Read by createMETHODRESPONSE. METHODRESPONSEImpl below is the class that getRootElement
     * returns for the METHODRESPONSE element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl;
    /**
     * Read by createSIMPLEREQ. createSIMPLEREQType uses a different cache field. SIMPLEREQImpl
     * below answers the SIMPLEREQ element in getRootElement.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl;
    /**
     * createMETHODCALL reads this field, and getRootElement returns METHODCALLImpl below for the
     * METHODCALL element name.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALL;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl;
    /**
     * createQUALIFIER reads this field, and QUALIFIERImpl below is returned for the QUALIFIER
     * element. The QUALIFIERType pair further down is reached only through createQUALIFIERType and
     * the map.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIER;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl;
    /**
     * Read by createSIMPLERSPType. Neither field of this pair appears in getRootElement.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPTypeImpl;
    /**
     * Read by createIMETHODRESPONSEType. The Impl class below is only a map value, unlike
     * IMETHODRESPONSEImpl, which getRootElement also returns.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODRESPONSEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSETypeImpl;
    /**
     * Read by createDECLGROUPWITHPATHType. DECLGROUP.WITHPATH elements resolve to the
     * DECLGROUPWITHPATH pair, not to this one.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHTypeImpl;
    /**
     * createRETURNVALUEType reads this field. createRETURNVALUE instead uses returnValueClass, not
     * the RETURNVALUE field of this list.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUETypeImpl;
    /**
     * Read by createVALUEARRAYType. The VALUE.ARRAY element maps to VALUEARRAYImpl, not to the
     * Impl below.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl;
    /**
     * Read by createSCOPEType. Only the map refers to SCOPETypeImpl.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPETypeImpl;
    /**
     * Read by createVALUENAMEDOBJECT. VALUENAMEDOBJECTImpl below is returned for the dotted
     * element name VALUE.NAMEDOBJECT.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECT;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl;
    /**
     * Read by createCIMType, and CIMTypeImpl below is read only by the static block. The CIM
     * element resolves to CIMImpl, and createCIM reads cimClass.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIMType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMTypeImpl;
    /**
     * Read by createVALUEREFARRAY. VALUEREFARRAYImpl below is returned for the element
     * VALUE.REFARRAY.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl;
    /**
     * Read by createPARAMETERREFERENCEType. The Impl below is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCETypeImpl;
    /**
     * Read by createINSTANCEPATHType. INSTANCEPATH elements use the separate INSTANCEPATH pair.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHTypeImpl;
    /**
     * Read by createLOCALCLASSPATHType. Its Impl is stored in the map and read nowhere else in
     * this class.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHTypeImpl;
    /**
     * Read by createSIMPLEEXPREQ. SIMPLEEXPREQImpl below is returned for the SIMPLEEXPREQ element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl;
    /**
     * Read by createVALUEOBJECT. VALUEOBJECTImpl below answers the element name VALUE.OBJECT.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECT;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl;
    /**
     * Read by createERRORType. ERROR elements resolve to the ERROR pair instead.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERRORType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORTypeImpl;
    /**
     * Read by createMETHODRESPONSEType. Its Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODRESPONSEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSETypeImpl;
    /**
     * Read by createSIMPLEEXPRSPType. Its Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPTypeImpl;
    /**
     * Read by createKEYBINDINGType. createKEYBINDING uses keyBindingClass, not the KEYBINDING
     * field of this list.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDINGType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGTypeImpl;
    /**
     * Read by createPROPERTY. PROPERTYImpl below is returned for the PROPERTY element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl;
    /**
     * Read by createPROPERTYType. PROPERTYTypeImpl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYTypeImpl;
    /**
     * Read by createMULTIRSP, and MULTIRSPImpl below is returned for the MULTIRSP element.
     * createMULTIRSPType uses multiRspTypeClass instead.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl;
    /**
     * Read by createMETHODCALLType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLTypeImpl;
    /**
     * Read by createDECLARATIONType. DECLARATION elements resolve to the DECLARATION pair further
     * down.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONTypeImpl;
    /**
     * Read by createLOCALINSTANCEPATH. LOCALINSTANCEPATHImpl below is returned for the
     * LOCALINSTANCEPATH element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl;
    /**
     * Read by createSIMPLEEXPREQType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQTypeImpl;
    /**
     * Read by createDECLGROUPWITHPATH. DECLGROUPWITHPATHImpl below is returned for
     * DECLGROUP.WITHPATH; the class name drops the dot that the element name has.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl;
    /**
     * Read by createLOCALNAMESPACEPATH. LOCALNAMESPACEPATHImpl below is returned for the
     * LOCALNAMESPACEPATH element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl;
    /**
     * Read by createMULTIEXPRSPType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPTypeImpl;
    /**
     * Read by createIRETURNVALUE. IRETURNVALUEImpl below is returned for the IRETURNVALUE element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl;
    /**
     * Read by createMETHOD, and METHODImpl below is returned for the METHOD element.
     * createMETHODType uses methodTypeClass instead.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl;
    /**
     * Read by the no-argument createVALUE, and VALUEImpl below is returned for the VALUE element.
     * createVALUE(String) builds a VALUEImpl through its constructor and reads neither field.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl;
    /**
     * Read by createVALUEARRAY. VALUEARRAYImpl below is returned for VALUE.ARRAY.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl;
    /**
     * Read by createLOCALCLASSPATH. LOCALCLASSPATHImpl below is returned for the LOCALCLASSPATH
     * element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl;
    /**
     * Read by createVALUEOBJECTType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl;
    /**
     * Read by createLOCALNAMESPACEPATHType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHTypeImpl;
    /**
     * Read by createQUALIFIERDECLARATION. QUALIFIERDECLARATIONImpl below is returned for
     * QUALIFIER.DECLARATION.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATION;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl;
    /**
     * Read by createDECLARATION. DECLARATIONImpl below is returned for the DECLARATION element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATION;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl;
    /**
     * Read by createNAMESPACE, and NAMESPACEImpl below is returned for the NAMESPACE element.
     * createNAMESPACEType uses namespaceTypeClass instead.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl;
    /**
     * Read by createINSTANCEType. INSTANCE elements use the INSTANCE pair further down.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl;
    /**
     * Read by createPARAMETERREFARRAYType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYTypeImpl;
    /**
     * Read by createMESSAGEType. MESSAGE elements resolve to MESSAGEImpl, and createMESSAGE uses
     * messageClass.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGETypeImpl;
    /**
     * Read by createPROPERTYREFERENCE. PROPERTYREFERENCEImpl below is returned for
     * PROPERTY.REFERENCE.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl;
    /**
     * Read by createMULTIREQType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQTypeImpl;
    /**
     * Read by createSIMPLEEXPRSP. SIMPLEEXPRSPImpl below is returned for the SIMPLEEXPRSP element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl;
    /**
     * Read by createDECLGROUPType. createDECLGROUP uses declGroupClass instead of the DECLGROUP
     * field.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPTypeImpl;
    /**
     * Read by createEXPMETHODRESPONSE. EXPMETHODRESPONSEImpl below is returned for
     * EXPMETHODRESPONSE, the last name that getRootElement tests.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl;
    /**
     * Read by createQUALIFIERType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERTypeImpl;
    /**
     * Read by createPARAMETERARRAYType. createPARAMETERARRAY uses parameterArrayClass, not the
     * PARAMETERARRAY field.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYTypeImpl;
    /**
     * Read by createVALUEOBJECTWITHLOCALPATH. The Impl below is returned for
     * VALUE.OBJECTWITHLOCALPATH.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl;
    /**
     * Read by createVALUEREFERENCEType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
    /**
     * Read by createPROPERTYREFERENCEType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCETypeImpl;
    /**
     * Read by createVALUEREFERENCE, which sets it in its if-block when it is null.
     * VALUEREFERENCEImpl below is returned for VALUE.REFERENCE.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl;
    /**
     * Read by createINSTANCEPATH. INSTANCEPATHImpl below is returned for the INSTANCEPATH element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl;
    /**
     * Read by createNAMESPACEPATH. NAMESPACEPATHImpl below is returned for the NAMESPACEPATH
     * element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl;
    /**
     * Read by createEXPMETHODCALLType. createEXPMETHODCALL uses expMethodCallClass, not the
     * EXPMETHODCALL field.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALLType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLTypeImpl;
    /**
     * Read by createINSTANCE. INSTANCEImpl below is returned for the INSTANCE element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl;
    /**
     * Read by createKEYVALUEType. createKEYVALUE uses keyValueClass instead.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUETypeImpl;
    /**
     * Read by createPARAMETERType. PARAMETER elements resolve to PARAMETERImpl, not to the Impl
     * below.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERTypeImpl;
    /**
     * Read by createSCOPE. SCOPEImpl below is returned for the SCOPE element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SCOPE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl;
    /**
     * Read by createOBJECTPATHType. createOBJECTPATH uses objectPathClass instead of the
     * OBJECTPATH field.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl;
    /**
     * Read by createVALUEOBJECTWITHPATHType. createVALUEOBJECTWITHPATH uses
     * valueObjectWithPathClass.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl;
    /**
     * Read by createCLASSPATHType. createCLASSPATH uses classPathClass.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHTypeImpl;
    /**
     * Read by createIMETHODCALLType. createIMETHODCALL uses iMethodCallClass.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALLType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLTypeImpl;
    /**
     * Read by createVALUENAMEDOBJECTType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDOBJECTType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTTypeImpl;
    /**
     * Read by createDECLGROUPWITHNAMEType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAMEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMETypeImpl;
    /**
     * Read by createMULTIREQ. MULTIREQImpl below is returned for the MULTIREQ element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl;
    /**
     * Read by createDECLGROUPWITHNAME. DECLGROUPWITHNAMEImpl below is returned for
     * DECLGROUP.WITHNAME.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHNAME;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl;
    /**
     * Read by createSIMPLERSP. SIMPLERSPImpl below is returned for the SIMPLERSP element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLERSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl;
    /**
     * Read by createMULTIEXPREQ, and MULTIEXPREQImpl below is returned for MULTIEXPREQ.
     * createMULTIEXPREQType uses multiExpReqTypeClass.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQ;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl;
    /**
     * Read by createMULTIEXPRSP. MULTIEXPRSPImpl below is returned for MULTIEXPRSP.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl;
    /**
     * Read by createCLASS. CLASSImpl below is returned for the CLASS element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASS;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl;
    /**
     * Read by createERROR. ERRORImpl below is returned for the ERROR element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$ERROR;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl;
    /**
     * Read by createIRETURNVALUEType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUETypeImpl;
    /**
     * Read by createQUALIFIERDECLARATIONType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATIONType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl;
    /**
     * Read by createIPARAMVALUEType. createIPARAMVALUE uses iParamValueClass.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUETypeImpl;
    /**
     * Read by createNAMESPACEPATHType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHTypeImpl;
    /**
     * Read by createVALUEOBJECTWITHLOCALPATHType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl;

    // Cached class references for each schema-derived interface and its implementation class.
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAME;
    /**
     * The INSTANCENAME interface above is read by createINSTANCENAME, and this Impl is returned
     * for the INSTANCENAME element. The fields in this list are filled by the last 34 entries of
     * the static block, in declaration order.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl;
    /**
     * Read by createPARAMVALUEType. createPARAMVALUE uses paramValueClass.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUETypeImpl;
    /**
     * Read by createPARAMETER. PARAMETERImpl below is the first class that getRootElement tests
     * for.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETER;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl;
    /**
     * Read by createCLASSType. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl;
    /**
     * From here to the end of this list, no create method reads the interface field. Each matching
     * create method caches its own copy in one of the fields declared after createCLASSType, so
     * this field serves only as a map key. createVALUENAMEDINSTANCEType uses
     * valueNamedInstanceTypeClass.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCETypeImpl;
    /**
     * createOBJECTPATH reads objectPathClass instead. OBJECTPATHImpl below is still returned for
     * the OBJECTPATH element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl;
    /**
     * createMETHODType reads methodTypeClass. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODTypeImpl;
    /**
     * createCLASSNAMEType reads classNameTypeClass. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAMEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMETypeImpl;
    /**
     * createKEYVALUE reads keyValueClass. KEYVALUEImpl below is returned for the KEYVALUE element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl;
    /**
     * createDECLGROUP reads declGroupClass. DECLGROUPImpl below is returned for the DECLGROUP
     * element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl;
    /**
     * createHOST() reads hostClass, and createHOST(String) constructs HOSTImpl directly. HOSTImpl
     * below is also returned for the HOST element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$HOST;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl;
    /**
     * createSIMPLEREQType reads simpleReqTypeClass. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQTypeImpl;
    /**
     * createPARAMETERREFARRAY reads parameterRefArrayClass. The Impl below is returned for
     * PARAMETER.REFARRAY.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl;
    /**
     * createCLASSPATH reads classPathClass. CLASSPATHImpl below is returned for the CLASSPATH
     * element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl;
    /**
     * createINSTANCENAMEType reads instanceNameTypeClass. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAMEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl;
    /**
     * createRETURNVALUE reads returnValueClass. RETURNVALUEImpl below is returned for the
     * RETURNVALUE element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl;
    /**
     * createMULTIRSPType reads multiRspTypeClass. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPTypeImpl;
    /**
     * createPARAMETERARRAY reads parameterArrayClass. The Impl below is returned for
     * PARAMETER.ARRAY.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl;
    /**
     * createPARAMVALUE reads paramValueClass. PARAMVALUEImpl below is returned for PARAMVALUE.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl;
    /**
     * createMULTIEXPREQType reads multiExpReqTypeClass. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQTypeImpl;
    /**
     * createPARAMETERREFERENCE reads parameterReferenceClass. The Impl below is returned for
     * PARAMETER.REFERENCE.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl;
    /**
     * createPROPERTYARRAY reads propertyArrayClass. The Impl below is returned for PROPERTY.ARRAY.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl;
    /**
     * createMESSAGE reads messageClass. MESSAGEImpl below is returned for the MESSAGE element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl;
    /**
     * createIPARAMVALUE reads iParamValueClass. IPARAMVALUEImpl below is returned for IPARAMVALUE.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl;
    /**
     * createNAMESPACEType reads namespaceTypeClass. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACETypeImpl;
    /**
     * createCLASSNAME reads classNameClass. CLASSNAMEImpl below is returned for CLASSNAME.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAME;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl;
    /**
     * createPROPERTYARRAYType reads propertyArrayTypeClass. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYTypeImpl;
    /**
     * createEXPMETHODCALL reads expMethodCallClass. EXPMETHODCALLImpl below is returned for
     * EXPMETHODCALL.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALL;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl;
    /**
     * createVALUEOBJECTWITHPATH reads valueObjectWithPathClass. The Impl below is returned for
     * VALUE.OBJECTWITHPATH.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl;
    /**
     * createIMETHODCALL reads iMethodCallClass. IMETHODCALLImpl below is returned for IMETHODCALL.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALL;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl;
    /**
     * createCIM reads cimClass. CIMImpl below is returned for the CIM element.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIM;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl;
    /**
     * createVALUEREFARRAYType reads valueRefArrayTypeClass. The Impl is only a map value.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl;
    /**
     * createVALUENAMEDINSTANCE reads valueNamedInstanceClass. The Impl below is returned for
     * VALUE.NAMEDINSTANCE.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl;
    /**
     * createKEYBINDING reads keyBindingClass. KEYBINDINGImpl below is returned for KEYBINDING, and
     * this is the last pair the static block stores.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDING;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl;

    // Maps each generated interface to its default implementation class, loading each class lazily.
    static {
        // Runs once, when the class is initialized. Static initializers run in source order, so
        // the map declared above already exists here. Each put resolves the interface and then the
        // Impl by name through class$ and stores each Class into its field. If any name cannot be
        // loaded, class$ throws NoClassDefFoundError, class initialization fails, and the factory
        // cannot be used at all. A repeated key would silently replace the earlier entry, so each
        // interface must appear only once.
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATHType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATHType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALINSTANCEPATHTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHTypeImpl);
        // A worked example of one entry: on first run the EXPMETHODRESPONSEType field is null, so
        // the conditional calls class$ with the full name, assigns the result to the field and
        // uses it as the key. The Impl side does the same, and the map gains EXPMETHODRESPONSEType
        // mapped to EXPMETHODRESPONSETypeImpl. If the field were already set, the conditional
        // would reuse it without a lookup.
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSEType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSEType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSETypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSETypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSETypeImpl);
        // Element interfaces such as IMETHODRESPONSE and ...Type interfaces are mixed freely from
        // here on. Both kinds go into the same map, and getDefaultImplementation treats them the
        // same way.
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
        // The DECLARATIONType entry fills the field that createDECLARATIONType reads, so that
        // method finds its interface already resolved and never calls class$ itself.
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATIONType"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONTypeImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLARATIONTypeImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONTypeImpl);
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
        // The VALUE entry is reached only when the interface is looked up through
        // getDefaultImplementation. createVALUE(String) constructs VALUEImpl itself and never
        // consults this entry.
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
        // The VALUEREFERENCE field is filled here, so the if-block in createVALUEREFERENCE finds
        // it non-null and goes straight to newInstance.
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
        // This entry starts the second field list. The remaining entries fill that list in the
        // same order as its declarations.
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
        // The thirty entries from here on store interfaces whose create methods cache their own
        // Class in a separate field through classForName. Both helpers call Class.forName from
        // this class, so the Class that createVALUENAMEDINSTANCEType later passes to newInstance
        // is the same object as this key.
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
        // HOST is stored like any other interface. createHOST(String) skips both this entry and
        // newInstance by constructing HOSTImpl itself.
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
        // CIM maps to CIMImpl here, and getRootElement returns the same CIMImpl field for the CIM
        // element, so the two lookups agree on the implementation.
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
        // This is the last entry. After it, every class$ field declared above holds its Class, so
        // the null checks in the create methods and in getRootElement find a cached value unless
        // other code in this package has cleared a field.
        defaultImplementations.put(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDING == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDING = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDING"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDING,
                class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl == null
                ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGImpl"))
                : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl);
    }

    /**
     * Each factory gets its own GrammarInfoImpl, but all of them read the same static map, so
     * every instance sees the same interface-to-implementation table. The class, and with it the
     * static block, is initialized before this constructor can run.
     */
    public ObjectFactory() {
        super(new GrammarInfoImpl());
    }


    /**
     * Create a new instance of the specified Java content interface.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        // Every no-argument create method goes through this override, so a change here affects all
        // of them but leaves createVALUE(String) and createHOST(String) untouched. The result is
        // whatever the inherited implementation returns for the interface.
        return super.newInstance(javaContentInterface);
    }


    /**
     * Get the specified property.
     */
    public Object getProperty(String name) throws PropertyException {
        // Passes the property name straight to the inherited context; this class handles no
        // property itself.
        return super.getProperty(name);
    }


    /**
     * Set the specified property.
     */
    public void setProperty(String name, Object value) throws PropertyException {
        // Passes the name and value straight to the inherited context; this class keeps no
        // property state of its own.
        super.setProperty(name, value);
    }


    /**
     * Create an instance of <code>LOCALINSTANCEPATHType</code>
     * 
     */
    public LOCALINSTANCEPATHType createLOCALINSTANCEPATHType()
        throws JAXBException
    {
        // Every create method follows the same lazy pattern: use the cached interface Class if it
        // is set, otherwise resolve it with class$ and store it, then ask newInstance for an
        // object and cast it. The static block has already set the field by now. If newInstance
        // returned an object that does not implement the interface, the cast would throw
        // ClassCastException here rather than at the caller.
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
        // A JAXBException from newInstance reaches the caller unchanged. A missing class instead
        // surfaces as NoClassDefFoundError from class$, which callers catching JAXBException will
        // not catch.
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
        // createSIMPLEREQ uses the class$ field for SIMPLEREQ, while createSIMPLEREQType further
        // down uses simpleReqTypeClass, so the two similar names are resolved through different
        // caches.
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
        // This ...Type variant reads the class$ field, whereas createRETURNVALUE reads
        // returnValueClass. Changing how one caches does not change the other.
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
        // createSCOPEType and createSCOPE read separate class$ fields. Only the SCOPE interface
        // has an element branch, which returns SCOPEImpl.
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
        // CIMType is created through its class$ field. createCIM, for the root CIM element, goes
        // through cimClass and classForName instead.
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
        // createKEYBINDINGType reads the class$ field, while createKEYBINDING near the end of the
        // class reads keyBindingClass.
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
        // MULTIRSP is created from its class$ field. The MULTIRSP element also resolves, through
        // getRootElement, to MULTIRSPImpl, the Impl stored next to this interface.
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
        return (METHODCALLType) newInstance(
            ((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType == null)?(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODCALLType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODCALLType));
    }

    /**
     * This and the following create methods, up to createPROPERTYREFERENCEType, use the same
     * cached-field conditional as those above, written inline in the newInstance call. They differ
     * only in layout.
     */
    public DECLARATIONType createDECLARATIONType()
        throws JAXBException {

        return (DECLARATIONType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATIONType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType);
    }

    public LOCALINSTANCEPATH createLOCALINSTANCEPATH()
        throws JAXBException {

        return (LOCALINSTANCEPATH)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATH==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATH= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALINSTANCEPATH")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATH);
    }

    public SIMPLEEXPREQType createSIMPLEEXPREQType()
        throws JAXBException {

        return (SIMPLEEXPREQType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPREQType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQType);
    }

    public DECLGROUPWITHPATH createDECLGROUPWITHPATH()
        throws JAXBException {

        return (DECLGROUPWITHPATH)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATH==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATH= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPWITHPATH")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATH);
    }

    public LOCALNAMESPACEPATH createLOCALNAMESPACEPATH()
        throws JAXBException {

        return (LOCALNAMESPACEPATH)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATH==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATH= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATH")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATH);
    }

    public MULTIEXPRSPType createMULTIEXPRSPType()
        throws JAXBException {

        return (MULTIEXPRSPType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSPType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSPType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPRSPType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSPType);
    }

    /**
     * IRETURNVALUE is resolved through the field the static block filled. Its Impl is what
     * getRootElement returns for the IRETURNVALUE element.
     */
    public IRETURNVALUE createIRETURNVALUE()
        throws JAXBException {

        return (IRETURNVALUE) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUE")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE);
    }

    public METHOD createMETHOD()
        throws JAXBException {

        return (METHOD) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHOD")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD);
    }

    /**
     * This overload goes through newInstance, unlike createVALUE(String), which builds the object
     * directly.
     */
    public VALUE createVALUE()
        throws JAXBException {

        return (VALUE) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUE")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE);
    }

    /**
     * Bypasses newInstance and the map: it constructs VALUEImpl directly from the given text, so
     * whatever the inherited newInstance would do for VALUE is skipped. A null argument is handed
     * to the VALUEImpl constructor unchanged.
     */
    public VALUE createVALUE(String value)
        throws JAXBException {

        return new VALUEImpl(value);
    }

    public VALUEARRAY createVALUEARRAY()
        throws JAXBException {

        return (VALUEARRAY)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAY==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAY= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAY")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAY);
    }

    public LOCALCLASSPATH createLOCALCLASSPATH()
        throws JAXBException {

        return (LOCALCLASSPATH)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATH==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATH= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALCLASSPATH")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATH);
    }

    public VALUEOBJECTType createVALUEOBJECTType()
        throws JAXBException {

        return (VALUEOBJECTType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTType);
    }

    public LOCALNAMESPACEPATHType createLOCALNAMESPACEPATHType()
        throws JAXBException {

        return (LOCALNAMESPACEPATHType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATHType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATHType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.LOCALNAMESPACEPATHType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATHType);
    }

    public QUALIFIERDECLARATION createQUALIFIERDECLARATION()
        throws JAXBException {

        return (QUALIFIERDECLARATION)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATION==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATION= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERDECLARATION")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATION);
    }

    public DECLARATION createDECLARATION()
        throws JAXBException {

        return (DECLARATION)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATION==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATION= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATION")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATION);
    }

    /**
     * createNAMESPACE and createNAMESPACEType use different caches: the class$ field here, and
     * namespaceTypeClass for the Type variant.
     */
    public NAMESPACE createNAMESPACE()
        throws JAXBException {

        return (NAMESPACE) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACE==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACE= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACE")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACE);
    }

    public INSTANCEType createINSTANCEType()
        throws JAXBException {

        return (INSTANCEType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEType);
    }

    public PARAMETERREFARRAYType createPARAMETERREFARRAYType()
        throws JAXBException {

        return (PARAMETERREFARRAYType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAYType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAYType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAYType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAYType);
    }

    public MESSAGEType createMESSAGEType()
        throws JAXBException {

        return (MESSAGEType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGEType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGEType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGEType);
    }

    public PROPERTYREFERENCE createPROPERTYREFERENCE()
        throws JAXBException {

        return (PROPERTYREFERENCE)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCE==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCE= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCE")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCE);
    }

    public MULTIREQType createMULTIREQType()
        throws JAXBException {

        return (MULTIREQType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIREQType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQType);
    }

    public SIMPLEEXPRSP createSIMPLEEXPRSP()
        throws JAXBException {

        return (SIMPLEEXPRSP)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSP==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSP= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPRSP")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSP);
    }

    public DECLGROUPType createDECLGROUPType()
        throws JAXBException {

        return (DECLGROUPType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUPType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPType);
    }

    public EXPMETHODRESPONSE createEXPMETHODRESPONSE()
        throws JAXBException {

        return (EXPMETHODRESPONSE)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSE==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSE= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODRESPONSE")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSE);
    }

    public QUALIFIERType createQUALIFIERType()
        throws JAXBException {

        return (QUALIFIERType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERType);
    }

    public PARAMETERARRAYType createPARAMETERARRAYType()
        throws JAXBException {

        return (PARAMETERARRAYType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAYType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAYType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERARRAYType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAYType);
    }

    public VALUEOBJECTWITHLOCALPATH createVALUEOBJECTWITHLOCALPATH()
        throws JAXBException {

        return (VALUEOBJECTWITHLOCALPATH)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATH==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATH= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHLOCALPATH")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATH);
    }

    public VALUEREFERENCEType createVALUEREFERENCEType()
        throws JAXBException {

        return (VALUEREFERENCEType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCEType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCEType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCEType);
    }

    public PROPERTYREFERENCEType createPROPERTYREFERENCEType()
        throws JAXBException {

        return (PROPERTYREFERENCEType)
            newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCEType==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCEType= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCEType")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCEType);
    }

    /**
     * Create a new VALUEREFERENCE instance.
     * @return VALUEREFERENCE - The new
     *         created instance of com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCE.
     * @throws JAXBException The exception if the creation process fails.
     */
    public VALUEREFERENCE createVALUEREFERENCE()
        throws JAXBException
    {
        // The remaining class$-based create methods write the lazy check as an if-block and build
        // the name from two literals. Here they join into
        // com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCE, the same name the static block
        // used, so the cached field and a fresh lookup give the same Class.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCE =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "VALUEREFERENCE");
        }
        // The field is non-null here unless class$ threw. The cast then applies to whatever
        // newInstance returns.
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
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEPATH =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "INSTANCEPATH");
        }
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
        // The literal suffix must name the same interface as the field it is stored in. A mismatch
        // would place a different Class in the NAMESPACEPATH field for every later caller that
        // reads it.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEPATH =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "NAMESPACEPATH");
        }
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
        // INSTANCE is normally already cached by the static block, so this branch runs only if the
        // field has been cleared.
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
        // CLASS follows the same if-block pattern. Its Impl, CLASSImpl, is what getRootElement
        // returns for the CLASS element.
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
        // INSTANCENAME is the first interface of the second field list to be created this way. The
        // class$ field it reads was filled by the static block like all the others.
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
        // createCLASSType is the last create method that uses the class$ fields. Every create
        // method after this point reads one of the fields declared just below.
        if (null == class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType)
        {
            class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType =
                class$("com.sun.netstorage.mgmt.util.jaxb.cimv21." +
                       "CLASSType");
        }
        return (CLASSType) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType);
    }
	
	/**
	 * This is a second cache, separate from the class$ fields. Each field is null until its create
	 * method first runs and then holds the Class that classForName returned. The static block
	 * never touches these fields, so the first call of each matching create method performs a
	 * Class.forName even though the same Class already sits in a class$ field. Access is
	 * unsynchronized: two threads racing on a first call both resolve the name and store the same
	 * Class, so the result does not change. This field is read only by createCIM.
	 */
	static Class cimClass;
	/**
	 * Read only by the no-argument createHOST. createHOST(String) never touches it.
	 */
	static Class hostClass;
	/**
	 * Read only by createSIMPLEREQType.
	 */
	static Class simpleReqTypeClass;
	/**
	 * Read only by createMULTIEXPREQType.
	 */
	static Class multiExpReqTypeClass;
	/**
	 * Read only by createEXPMETHODCALL.
	 */
	static Class expMethodCallClass;
	/**
	 * Read only by createIMETHODCALL.
	 */
	static Class iMethodCallClass;
	/**
	 * Read only by createPARAMETERREFARRAY.
	 */
	static Class parameterRefArrayClass;
	/**
	 * Read only by createPARAMETERREFERENCE.
	 */
	static Class parameterReferenceClass;
	/**
	 * Read only by createPARAMVALUE.
	 */
	static Class paramValueClass;
	/**
	 * Read only by createMETHODType.
	 */
	static Class methodTypeClass;
	/**
	 * Read only by createPARAMETERARRAY.
	 */
	static Class parameterArrayClass;
	
	/**
	 * Read only by createMULTIRSPType.
	 */
	static Class multiRspTypeClass;
	/**
	 * Read only by createMESSAGE.
	 */
	static Class messageClass;
	
	/**
	 * Read only by createIPARAMVALUE.
	 */
	static Class iParamValueClass;
	/**
	 * Read only by createRETURNVALUE.
	 */
	static Class returnValueClass;
	/**
	 * Read only by createVALUEOBJECTWITHPATH.
	 */
	static Class valueObjectWithPathClass;
	/**
	 * Read only by createINSTANCENAMEType.
	 */
	static Class instanceNameTypeClass;
	/**
	 * Read only by createKEYBINDING.
	 */
	static Class keyBindingClass;
	
	/**
	 * Read only by createVALUEREFARRAYType.
	 */
	static Class valueRefArrayTypeClass;
	/**
	 * Read only by createVALUENAMEDINSTANCE.
	 */
	static Class valueNamedInstanceClass;
	/**
	 * Read only by createVALUENAMEDINSTANCEType.
	 */
	static Class valueNamedInstanceTypeClass;
	/**
	 * Read only by createCLASSPATH.
	 */
	static Class classPathClass;
	/**
	 * Read only by createOBJECTPATH.
	 */
	static Class objectPathClass;
	
	/**
	 * Read only by createCLASSNAME.
	 */
	static Class classNameClass;
	/**
	 * Read only by createKEYVALUE.
	 */
	static Class keyValueClass;
	
	/**
	 * Read only by createCLASSNAMEType.
	 */
	static Class classNameTypeClass;
	/**
	 * Read only by createNAMESPACEType.
	 */
	static Class namespaceTypeClass;
	/**
	 * Read only by createDECLGROUP.
	 */
	static Class declGroupClass;


	/**
	 * Read only by createPROPERTYARRAY.
	 */
	static Class propertyArrayClass;
	/**
	 * Read only by createPROPERTYARRAYType.
	 */
	static Class propertyArrayTypeClass;


    /**
     * A static nested class, so it holds no reference to the ObjectFactory that created it and
     * reaches shared state only through the static map and the class$ fields. It answers three
     * questions: which implementation stands behind an interface, which implementation stands
     * behind an element name, and which element names exist.
     */
    private static class GrammarInfoImpl extends GrammarInfo {
        /**
         * Looks the interface up in the static map. For example, passing the VALUEARRAY interface
         * returns VALUEARRAYImpl. An interface that the static block did not store, or a null
         * argument, returns null, because HashMap.get returns null for a missing key.
         */
        public Class getDefaultImplementation(Class inf) {
        	return (Class) defaultImplementations.get(inf);
        }

		/**
		 * Tests the element names one branch at a time and returns the Impl class of the first
		 * match, or null when none matches. Only names paired with an empty namespace URI are
		 * listed. The result is always an implementation class, never an interface. Element names
		 * may contain dots that the class names drop. Adding an element means adding a branch here
		 * and a matching pair to getProbePoints, in the same order.
		 */
		public Class getRootElement(String uri, String local) {
			// PARAMETER is the first name tried. No two branches share a name, so the order of the
			// branches does not change which class is returned.
			if (((uri == "") && (local == "PARAMETER")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl;
			if (((uri == "") && (local == "INSTANCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEImpl;
			if (((uri == "") && (local == "MULTIRSP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPImpl;
			if (((uri == "") && (local == "PARAMVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl;
			if (((uri == "") && (local == "NAMESPACEPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEPATHImpl;
			// PARAMETER.ARRAY maps to PARAMETERARRAYImpl. The dot in the element name is dropped
			// in the class name, so a lookup for PARAMETERARRAY finds no branch and returns null.
			if (((uri == "") && (local == "PARAMETER.ARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl;
			// VALUE.ARRAY returns VALUEARRAYImpl, not VALUEARRAYTypeImpl. No ...TypeImpl class is
			// ever returned by this method.
			if (((uri == "") && (local == "VALUE.ARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYImpl;
			if (((uri == "") && (local == "CLASS")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSImpl;
			// VALUE.OBJECTWITHLOCALPATH and the later VALUE.OBJECTWITHPATH are separate names with
			// separate Impl classes; only the exact local name selects either one.
			if (((uri == "") && (local == "VALUE.OBJECTWITHLOCALPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHLOCALPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHImpl;
			if (((uri == "") && (local == "MULTIREQ")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIREQImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIREQImpl;
			if (((uri == "") && (local == "LOCALNAMESPACEPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALNAMESPACEPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALNAMESPACEPATHImpl;
			// VALUE.REFERENCE and VALUE are separate branches. A local name of VALUE matches only
			// the VALUE branch further down, which returns VALUEImpl.
			if (((uri == "") && (local == "VALUE.REFERENCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCEImpl;
			if (((uri == "") && (local == "SIMPLERSP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLERSPImpl;
			if (((uri == "") && (local == "SIMPLEEXPRSP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPRSPImpl;
			if (((uri == "") && (local == "CLASSNAME")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl;
			if (((uri == "") && (local == "RETURNVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.RETURNVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl;
			if (((uri == "") && (local == "DECLARATION")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLARATIONImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLARATIONImpl;
			if (((uri == "") && (local == "VALUE.OBJECT")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTImpl;
			// PROPERTY.ARRAY and PROPERTY are distinct names here, returning PROPERTYARRAYImpl and
			// PROPERTYImpl respectively.
			if (((uri == "") && (local == "PROPERTY.ARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl;
			if (((uri == "") && (local == "QUALIFIER")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERImpl;
			if (((uri == "") && (local == "SIMPLEEXPREQ")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPREQImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEEXPREQImpl;
			if (((uri == "") && (local == "OBJECTPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.OBJECTPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl;
			// DECLGROUP.WITHPATH, DECLGROUP and DECLGROUP.WITHNAME each have their own branch and
			// their own Impl class.
			if (((uri == "") && (local == "DECLGROUP.WITHPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHPATHImpl;
			if (((uri == "") && (local == "NAMESPACE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.NAMESPACEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACEImpl;
			if (((uri == "") && (local == "MULTIEXPREQ")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPREQImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQImpl;
			if (((uri == "") && (local == "INSTANCEPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCEPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCEPATHImpl;
			if (((uri == "") && (local == "DECLGROUP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl;
			// PROPERTY.REFERENCE returns PROPERTYREFERENCEImpl, the same class that the static
			// block paired with the PROPERTYREFERENCE interface.
			if (((uri == "") && (local == "PROPERTY.REFERENCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYREFERENCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYREFERENCEImpl;
			if (((uri == "") && (local == "CLASSPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl;
			// VALUE.REFARRAY returns VALUEREFARRAYImpl. The VALUEREFARRAYType pair has no branch.
			if (((uri == "") && (local == "VALUE.REFARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYImpl;
			// QUALIFIER.DECLARATION is a separate name from QUALIFIER, tested earlier, and returns
			// QUALIFIERDECLARATIONImpl.
			if (((uri == "") && (local == "QUALIFIER.DECLARATION")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONImpl;
			// PARAMETER.REFARRAY returns PARAMETERREFARRAYImpl, whose interface
			// createPARAMETERREFARRAY resolves through parameterRefArrayClass.
			if (((uri == "") && (local == "PARAMETER.REFARRAY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFARRAYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl;
			if (((uri == "") && (local == "KEYBINDING")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYBINDINGImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl;
			// HOST returns HOSTImpl, the same class that createHOST(String) constructs directly.
			if (((uri == "") && (local == "HOST")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.HOSTImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl;
			// VALUE.NAMEDOBJECT returns VALUENAMEDOBJECTImpl.
			if (((uri == "") && (local == "VALUE.NAMEDOBJECT")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDOBJECTImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDOBJECTImpl;
			if (((uri == "") && (local == "SCOPE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SCOPEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SCOPEImpl;
			// VALUE.NAMEDINSTANCE returns VALUENAMEDINSTANCEImpl. Its interface is created through
			// valueNamedInstanceClass, not the class$ field.
			if (((uri == "") && (local == "VALUE.NAMEDINSTANCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDINSTANCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl;
			if (((uri == "") && (local == "MULTIEXPRSP")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPRSPImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPRSPImpl;
			// CIM returns CIMImpl, which the static block also stores as the implementation of the
			// CIM interface.
			if (((uri == "") && (local == "CIM")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CIMImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl;
			if (((uri == "") && (local == "PROPERTY")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYImpl;
			if (((uri == "") && (local == "EXPMETHODCALL")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODCALLImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl;
			if (((uri == "") && (local == "SIMPLEREQ")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQImpl;
			// PARAMETER.REFERENCE returns PARAMETERREFERENCEImpl.
			if (((uri == "") && (local == "PARAMETER.REFERENCE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PARAMETERREFERENCEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl;
			if (((uri == "") && (local == "METHOD")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODImpl;
			if (((uri == "") && (local == "VALUE.OBJECTWITHPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl;
			// VALUE is checked only after VALUE.OBJECTWITHPATH and the other VALUE.* names.
			// Because each branch compares the whole local name, the earlier dotted names never
			// capture it.
			if (((uri == "") && (local == "VALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEImpl;
			if (((uri == "") && (local == "ERROR")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.ERRORImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$ERRORImpl;
			// DECLGROUP.WITHNAME returns DECLGROUPWITHNAMEImpl.
			if (((uri == "") && (local == "DECLGROUP.WITHNAME")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.DECLGROUPWITHNAMEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPWITHNAMEImpl;
			if (((uri == "") && (local == "IMETHODCALL")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODCALLImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl;
			if (((uri == "") && (local == "IRETURNVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IRETURNVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IRETURNVALUEImpl;
			if (((uri == "") && (local == "LOCALCLASSPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALCLASSPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALCLASSPATHImpl;
			if (((uri == "") && (local == "METHODRESPONSE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODRESPONSEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODRESPONSEImpl;
			if (((uri == "") && (local == "KEYVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.KEYVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl;
			if (((uri == "") && (local == "INSTANCENAME")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl;
			if (((uri == "") && (local == "IPARAMVALUE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IPARAMVALUEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl;
			if (((uri == "") && (local == "LOCALINSTANCEPATH")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.LOCALINSTANCEPATHImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$LOCALINSTANCEPATHImpl;
			if (((uri == "") && (local == "IMETHODRESPONSE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.IMETHODRESPONSEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODRESPONSEImpl;
			if (((uri == "") && (local == "METHODCALL")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.METHODCALLImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODCALLImpl;
			if (((uri == "") && (local == "MESSAGE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MESSAGEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl;
			// EXPMETHODRESPONSE is the last name tested, matching the last pair in getProbePoints.
			if (((uri == "") && (local == "EXPMETHODRESPONSE")))
				return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.EXPMETHODRESPONSEImpl"))
						: class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODRESPONSEImpl;
			// Reached when no branch matches, including for null arguments, which the comparisons
			// above do not dereference. The caller receives null rather than an exception.
			return null;
		}

		/**
		 * Returns the element names as alternating pairs, namespace URI first (always empty) and
		 * local name second. Even indexes therefore hold URIs and odd indexes hold names: index 0
		 * is the empty URI and index 1 is PARAMETER. The 60 names match the branches of
		 * getRootElement in the same order, 120 strings in all. A new array is built on each call,
		 * so a caller can change it without affecting later calls.
		 */
		public String[] getProbePoints() {
			return new String[] { "", "PARAMETER", "", "INSTANCE", "", "MULTIRSP", "", "PARAMVALUE", "", "NAMESPACEPATH", "", "PARAMETER.ARRAY", "", "VALUE.ARRAY", "", "CLASS", "", "VALUE.OBJECTWITHLOCALPATH", "", "MULTIREQ", "", "LOCALNAMESPACEPATH", "", "VALUE.REFERENCE", "", "SIMPLERSP", "", "SIMPLEEXPRSP", "", "CLASSNAME", "", "RETURNVALUE", "", "DECLARATION", "", "VALUE.OBJECT", "",
					"PROPERTY.ARRAY", "", "QUALIFIER", "", "SIMPLEEXPREQ", "", "OBJECTPATH", "", "DECLGROUP.WITHPATH", "", "NAMESPACE", "", "MULTIEXPREQ", "", "INSTANCEPATH", "", "DECLGROUP", "", "PROPERTY.REFERENCE", "", "CLASSPATH", "", "VALUE.REFARRAY", "", "QUALIFIER.DECLARATION", "", "PARAMETER.REFARRAY", "", "KEYBINDING", "", "HOST", "", "VALUE.NAMEDOBJECT", "", "SCOPE", "", "VALUE.NAMEDINSTANCE", "", "MULTIEXPRSP", "", "CIM", "", "PROPERTY", "", "EXPMETHODCALL", "", "SIMPLEREQ",
					"", "PARAMETER.REFERENCE", "", "METHOD", "", "VALUE.OBJECTWITHPATH", "", "VALUE", "", "ERROR", "", "DECLGROUP.WITHNAME", "", "IMETHODCALL", "", "IRETURNVALUE", "", "LOCALCLASSPATH", "", "METHODRESPONSE", "", "KEYVALUE", "", "INSTANCENAME", "", "IPARAMVALUE", "", "LOCALINSTANCEPATH", "", "IMETHODRESPONSE", "", "METHODCALL", "", "MESSAGE", "", "EXPMETHODRESPONSE" };
		}
    }
    
    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
    

    
	public VALUENAMEDINSTANCEType createVALUENAMEDINSTANCEType()
			throws JAXBException {
		// Caches into valueNamedInstanceTypeClass through classForName, not into the class$ field
		// that the static block already filled. The first call therefore repeats the Class.forName
		// lookup, and later calls reuse the cached Class.
		return (VALUENAMEDINSTANCEType) newInstance((valueNamedInstanceTypeClass == null ? (valueNamedInstanceTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCEType")) : valueNamedInstanceTypeClass));
	}

    
	public OBJECTPATH createOBJECTPATH()
			throws JAXBException {
		// objectPathClass starts as null. The first call resolves OBJECTPATH and stores it, and
		// later calls skip the lookup.
		return (OBJECTPATH) newInstance((objectPathClass == null ? (objectPathClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.OBJECTPATH")) : objectPathClass));
	}

    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public METHODType createMETHODType() throws JAXBException {
		// methodTypeClass is filled on the first call. No other code in this class writes it.
		return (METHODType) newInstance((methodTypeClass == null ? (methodTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHODType")) : methodTypeClass));
	}
	
    
  
    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public CLASSNAMEType createCLASSNAMEType() throws JAXBException {
		// Same pattern, with classNameTypeClass as the cache.
		return (CLASSNAMEType) newInstance((classNameTypeClass == null ? (classNameTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAMEType")) : classNameTypeClass));
	}


  
	public KEYVALUE createKEYVALUE() throws JAXBException {
		// KEYVALUE is resolved into keyValueClass. The element KEYVALUE still maps to KEYVALUEImpl
		// through getRootElement.
		return (KEYVALUE) newInstance((keyValueClass == null ? (keyValueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUE")) : keyValueClass));
	}
	
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public DECLGROUP createDECLGROUP() throws JAXBException {
		// declGroupClass caches the DECLGROUP interface for this method alone.
		return (DECLGROUP) newInstance((declGroupClass == null ? (declGroupClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLGROUP")) : declGroupClass));
	}
    
    
    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public HOST createHOST() throws JAXBException {
		// The no-argument createHOST goes through newInstance with hostClass. The String overload
		// below does not.
		return (HOST) newInstance((hostClass == null ? (hostClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.HOST")) : hostClass));
    }
    
	/**
	 * Builds HOSTImpl straight from the given string, skipping newInstance, hostClass and the map.
	 * A null argument is passed to the constructor unchanged.
	 */
	public HOST createHOST(String s) throws JAXBException {
		return new HOSTImpl(s);
	}
    
    
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public SIMPLEREQType createSIMPLEREQType() throws JAXBException {
		// simpleReqTypeClass, not the class$ field for SIMPLEREQType, supplies the interface here.
		return (SIMPLEREQType) newInstance((simpleReqTypeClass == null ? (simpleReqTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQType")) : simpleReqTypeClass));
	}


    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PARAMETERREFARRAY createPARAMETERREFARRAY() throws JAXBException {
		// parameterRefArrayClass is filled on the first call and reused afterwards.
		return (PARAMETERREFARRAY) newInstance((parameterRefArrayClass == null ? (parameterRefArrayClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFARRAY")) : parameterRefArrayClass));
	}


	
	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public CLASSPATH createCLASSPATH() throws JAXBException {
		// classPathClass caches CLASSPATH. The CLASSPATH element resolves separately to
		// CLASSPATHImpl.
		return (CLASSPATH) newInstance((classPathClass == null ? (classPathClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSPATH")) : classPathClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public INSTANCENAMEType createINSTANCENAMEType() throws JAXBException {
		// instanceNameTypeClass caches INSTANCENAMEType for this method only.
		return (INSTANCENAMEType) newInstance((instanceNameTypeClass == null ? (instanceNameTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType")) : instanceNameTypeClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public RETURNVALUE createRETURNVALUE() throws JAXBException {
		// returnValueClass caches RETURNVALUE. createRETURNVALUEType uses its class$ field
		// instead.
		return (RETURNVALUE) newInstance((returnValueClass == null ? (returnValueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.RETURNVALUE")) : returnValueClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public MULTIRSPType createMULTIRSPType() throws JAXBException {
		// multiRspTypeClass caches MULTIRSPType. createMULTIRSP uses the class$ field for
		// MULTIRSP.
		return (MULTIRSPType) newInstance((multiRspTypeClass == null ? (multiRspTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSPType")) : multiRspTypeClass));
	}

	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PARAMETERARRAY createPARAMETERARRAY() throws JAXBException {
		// parameterArrayClass caches PARAMETERARRAY. The PARAMETER.ARRAY element maps to
		// PARAMETERARRAYImpl.
		return (PARAMETERARRAY) newInstance((parameterArrayClass == null ? (parameterArrayClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERARRAY")) : parameterArrayClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PARAMVALUE createPARAMVALUE() throws JAXBException {
		// paramValueClass caches PARAMVALUE for this method only.
		return (PARAMVALUE) newInstance((paramValueClass == null ? (paramValueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMVALUE")) : paramValueClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public MULTIEXPREQType createMULTIEXPREQType() throws JAXBException {
		// multiExpReqTypeClass caches MULTIEXPREQType for this method only.
		return (MULTIEXPREQType) newInstance((multiExpReqTypeClass == null ? (multiExpReqTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPREQType")) : multiExpReqTypeClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PARAMETERREFERENCE createPARAMETERREFERENCE() throws JAXBException {
		// parameterReferenceClass caches PARAMETERREFERENCE for this method only.
		return (PARAMETERREFERENCE) newInstance((parameterReferenceClass == null ? (parameterReferenceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PARAMETERREFERENCE")) : parameterReferenceClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PROPERTYARRAY createPROPERTYARRAY() throws JAXBException {
		// propertyArrayClass caches PROPERTYARRAY for this method only.
		return (PROPERTYARRAY) newInstance((propertyArrayClass == null ? (propertyArrayClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAY")) : propertyArrayClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public MESSAGE createMESSAGE() throws JAXBException {
		// messageClass caches MESSAGE. createMESSAGEType uses its class$ field.
		return (MESSAGE) newInstance((messageClass == null ? (messageClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGE")) : messageClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public IPARAMVALUE createIPARAMVALUE() throws JAXBException {
		// iParamValueClass caches IPARAMVALUE. createIPARAMVALUEType uses its class$ field.
		return (IPARAMVALUE) newInstance((iParamValueClass == null ? (iParamValueClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUE")) : iParamValueClass));
	}

	
	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public NAMESPACEType createNAMESPACEType() throws JAXBException {
		// namespaceTypeClass caches NAMESPACEType. createNAMESPACE uses its class$ field.
		return (NAMESPACEType) newInstance((namespaceTypeClass == null ? (namespaceTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.NAMESPACEType")) : namespaceTypeClass));

	}
	
	
	public CLASSNAME createCLASSNAME() throws JAXBException {
		// classNameClass caches CLASSNAME for this method only.
		return (CLASSNAME) newInstance((classNameClass == null ? (classNameClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CLASSNAME")) : classNameClass));

	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public PROPERTYARRAYType createPROPERTYARRAYType() throws JAXBException {
		// propertyArrayTypeClass caches PROPERTYARRAYType for this method only.
		return (PROPERTYARRAYType) newInstance((propertyArrayTypeClass == null ? (propertyArrayTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAYType")) : propertyArrayTypeClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public EXPMETHODCALL createEXPMETHODCALL() throws JAXBException {
		// expMethodCallClass caches EXPMETHODCALL. createEXPMETHODCALLType uses its class$ field.
		return (EXPMETHODCALL) newInstance((expMethodCallClass == null ? (expMethodCallClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALL")) : expMethodCallClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public VALUEOBJECTWITHPATH createVALUEOBJECTWITHPATH() throws JAXBException {
		// valueObjectWithPathClass caches VALUEOBJECTWITHPATH for this method only.
		return (VALUEOBJECTWITHPATH) newInstance((valueObjectWithPathClass == null ? (valueObjectWithPathClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEOBJECTWITHPATH")) : valueObjectWithPathClass));
	}


	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public IMETHODCALL createIMETHODCALL() throws JAXBException {
		// iMethodCallClass caches IMETHODCALL. createIMETHODCALLType uses its class$ field.
		return (IMETHODCALL) newInstance((iMethodCallClass == null ? (iMethodCallClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALL")) : iMethodCallClass));
	}


    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public CIM createCIM() throws JAXBException {
		// After the first call, cimClass and the class$ field for CIM hold the same Class, since
		// both come from Class.forName with the same name in this class.
		return (CIM) newInstance((cimClass == null ? (cimClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM")) : cimClass));
	}
	
	
    /**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public VALUEREFARRAYType createVALUEREFARRAYType() throws JAXBException {
		// valueRefArrayTypeClass caches VALUEREFARRAYType for this method only.
		return (VALUEREFARRAYType) newInstance((valueRefArrayTypeClass == null ? (valueRefArrayTypeClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFARRAYType")) : valueRefArrayTypeClass));
	}

	
	/**
	 * Creates an instance of Javabean class that this factory produces.
	 * 
	 * @throws JAXBException
	 *             if a Jaxb Object cant be created
	 */
	public VALUENAMEDINSTANCE createVALUENAMEDINSTANCE() throws JAXBException {
		// valueNamedInstanceClass caches VALUENAMEDINSTANCE. createVALUENAMEDINSTANCEType uses its
		// own separate field.
		return (VALUENAMEDINSTANCE) newInstance((valueNamedInstanceClass == null ? (valueNamedInstanceClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUENAMEDINSTANCE")) : valueNamedInstanceClass));
	}
	
	public KEYBINDING createKEYBINDING() throws JAXBException {
		// keyBindingClass caches KEYBINDING. createKEYBINDINGType uses its class$ field.
		return (KEYBINDING) newInstance((keyBindingClass == null ? (keyBindingClass = classForName("com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDING")) : keyBindingClass));
	}


	/**
	 * Loads a class by its full name through Class.forName, which uses this class's loader and
	 * initializes the loaded class. A ClassNotFoundException becomes a NoClassDefFoundError with
	 * the same message. As an Error it is unchecked, so create methods declaring only
	 * JAXBException can throw it, and callers catching JAXBException will not catch it.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Only the message is carried over; the ClassNotFoundException is not attached as a
			// cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * Has the same body as classForName. The static block, the class$-based create methods and
     * getRootElement use this helper, while the thirty separately cached create methods use
     * classForName, so a change to the failure handling has to be made in both.
     */
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // As in classForName, only the message of the original exception is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
