package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEImpl;
import com.sun.xml.bind.DefaultJAXBContextImpl;

import javax.xml.bind.JAXBException;

public class ObjectFactory
    extends DefaultJAXBContextImpl {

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

    public IRETURNVALUE createIRETURNVALUE()
        throws JAXBException {

        return (IRETURNVALUE) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUE")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE);
    }

    public METHOD createMETHOD()
        throws JAXBException {

        return (METHOD) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.METHOD")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD);
    }

    public VALUE createVALUE()
        throws JAXBException {

        return (VALUE) newInstance(class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE==null? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE= class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUE")):class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE);
    }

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

    // Class references, resolved lazily by name on first use
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATIONType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALINSTANCEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPWITHPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIEXPRSPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$METHOD;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEARRAY;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALCLASSPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$LOCALNAMESPACEPATHType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERDECLARATION;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLARATION;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$NAMESPACE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$INSTANCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERREFARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MESSAGEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$MULTIREQType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$SIMPLEEXPRSP;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$DECLGROUPType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$EXPMETHODRESPONSE;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$QUALIFIERType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PARAMETERARRAYType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEOBJECTWITHLOCALPATH;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$VALUEREFERENCEType;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$PROPERTYREFERENCEType;
}
