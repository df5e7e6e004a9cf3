package com.sun.netstorage.mgmt.util.jaxb.cimv21;
import com.sun.xml.bind.DefaultJAXBContextImpl;

/**
 * This factory is itself a JAXB context because it extends DefaultJAXBContextImpl. The fields
 * below are static, so every instance shares one set of class references.
 */
public class ObjectFactory extends com.sun.xml.bind.DefaultJAXBContextImpl {

    // Cached class references for each schema-derived interface and its implementation class.
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAME;
    /**
     * The fields come in pairs: each interface field is followed by the field for its class in the
     * impl subpackage. Keep each new type next to its impl so the pairs stay readable.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMEImpl;
    /**
     * Each field name spells out the fully qualified class name, with '$' in place of every '.'. A
     * renamed or moved class needs its field renamed to match, or the name no longer says which
     * class it holds.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETER;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$OBJECTPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHODType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$METHODTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAMEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYVALUEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$DECLGROUPImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$HOST;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$HOSTImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$SIMPLEREQTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFARRAYImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSPATHImpl;
    /**
     * INSTANCENAMEType is a separate type from INSTANCENAME, and each has its own impl field. The
     * same holds for PARAMVALUE, CLASSNAME, PROPERTYARRAY and VALUENAMEDINSTANCE against their
     * Type forms. Do not merge the two fields of such a pair.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCENAMEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$RETURNVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$RETURNVALUEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIRSPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIRSPTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERARRAYImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMVALUEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MULTIEXPREQTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFERENCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PARAMETERREFERENCEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$MESSAGEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IPARAMVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IPARAMVALUEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$NAMESPACETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CLASSNAME;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMEImpl;
    /**
     * PROPERTYARRAYType and PROPERTYARRAY are two separate entries, each with its own impl class.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$PROPERTYARRAYTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODCALL;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$EXPMETHODCALLImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IMETHODCALL;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$IMETHODCALLImpl;
    /**
     * CIM keeps the same pairing as the other types: interface first, then CIMImpl.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$CIM;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CIMImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFARRAYTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUENAMEDINSTANCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCEImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$KEYBINDING;
    /**
     * Static Class fields start as null until something assigns them, so code that reads one of
     * these fields must allow for null.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$KEYBINDINGImpl;

}
