/*
 * Walks CIM-XML JAXB object trees to pull out an embedded instance, its properties, the instances
 * carried as text inside it, and a JobID key. getInstanceElement descends MESSAGE, SIMPLEEXPREQ,
 * EXPMETHODCALL and the first IPARAMVALUE to reach an INSTANCE. getPropertyElements turns that
 * instance's plain PROPERTY entries into a name-keyed map of converted values, and
 * getJobInstanceValueCDataInstances chains those two calls and unmarshals the SourceInstance and
 * PreviousInstance text back into INSTANCE objects. Missing pieces give null or an empty string,
 * while failures are wrapped in ESMException under a per-method message key.
 */
package com.sun.netstorage.mgmt.shared.jaxb;

import com.sun.netstorage.mgmt.shared.mapping.DBDatatypes;
import com.sun.netstorage.mgmt.util.jaxb.JaxbContextMgr;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.EXPMETHODCALLType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCE;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDINGType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.ObjectFactory;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCE;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPREQType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Helpers for reading CIM-XML JAXB objects.
 */
public class JaxbUtil {
    /**
     * Token for tracing
     */
    static ESMTracer objESMTracer = new ESMTracer("com.sun.netstorage.mgmt.shared.jaxb");

    /**
     * OwnedElement
     */
    public static final String OWNED_ELEMENT = "OwnedElement";

    /**
     * JobID
     */
    public static final String JOB_ID = "JobID";

    /**
     * Has no instance fields; every method works only on its arguments and the shared JAXB
     * context.
     */
    public JaxbUtil() {
    }

    /**
     * Returns null if any link in MESSAGE, SIMPLEEXPREQ, EXPMETHODCALL, IPARAMVALUE or INSTANCE is
     * absent, if the parameter list is empty, or if the instance has no class name.
     */
    public INSTANCEType getInstanceElement(CIM rootCim) throws ESMException {
        try {
            MESSAGEType ESMMessage = rootCim.getMESSAGE();
            ObjectFactory factory = new ObjectFactory();
            INSTANCEType instance = factory.createINSTANCEType();

            if (null == ESMMessage) return null;

            SIMPLEEXPREQType simpleExpReq = ESMMessage.getSIMPLEEXPREQ();
            if (null == simpleExpReq) return null;

            EXPMETHODCALLType expMethodCall = simpleExpReq.getEXPMETHODCALL();
            if (null == expMethodCall) return null;

            List IParamValue = expMethodCall.getIPARAMVALUE();
            // An empty parameter list is treated like a missing one, so get(0) below never runs on
            // an empty list.
            if ((null == IParamValue) || (0 == IParamValue.size())) return null;

            //NOTE: just get the first IParamValue element; there shouldn't be more than one.
            IPARAMVALUEType iparam = (IPARAMVALUEType)IParamValue.get(0);
            if (null == iparam) return null;

            instance = iparam.getINSTANCE();
            if (null == instance) return null;
            // An instance without a CLASSNAME is rejected as if absent, so callers that receive an
            // instance can rely on its class name.
            if (null == instance.getCLASSNAME()) return null;

            return instance;
        }
        catch (JAXBException e) {
            throw new ESMException("com.sun.netstorage.mgmt.shared.result.resources.resultStatus",
                                   "F_CIM_XML_INSTANCE_FAILED", e);
        }
    }

    /**
     * Get the property elements from the given INSTANCE
     */
    public HashMap getPropertyElements(INSTANCEType instance) throws ESMException {
        PROPERTY              property_i               = null;
        String                property_name_val        = "";
        String                property_type_val        = "";
        String                property_value_val       = "";
        Object instanceJaxbValue = null;
        HashMap retMap = new HashMap();

        try {
           // The list mixes PROPERTY, PROPERTY.ARRAY and PROPERTY.REFERENCE entries; only plain
           // PROPERTY entries are mapped here.
           List propertyRefList =
               instance.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();

           // Loop over the properties of the instance
           for (Object propertyRef_i : propertyRefList) {
               if (propertyRef_i instanceof PROPERTY) {
                   property_i = (PROPERTY) propertyRef_i;
                   // The key is the trimmed name, so " JobID " and "JobID" collide and the later
                   // entry wins. The value is whatever DBDatatypes builds from the declared CIM
                   // type and the raw text value.
                   retMap.put(property_i.getNAME().trim(),
                              DBDatatypes.getESMOracleDatatypeObject(property_i.getTYPE(),
                                                                     property_i.getVALUE()));
               }
           }

           // An instance with no plain properties yields null rather than an empty map;
           // getJobInstanceValueCDataInstances tests for that null.
           if (retMap.isEmpty()) return null;
           return retMap;

        }
        catch (Exception e) {
            // Catches every exception, such as a property with no NAME or a conversion failure,
            // and reports it under this method's message key.
            throw new ESMException("com.sun.netstorage.mgmt.shared.result.resources.resultStatus",
                                   "F_CIM_XML_PROP_ELEM_FAILED", e);
        }
    }

    /**
     * getJobInstanceValueCDataInstances
     * The job instance carries the previous and the source instance of the indication object
     * as CDATA properties.  This renders that CDATA back into JAXB INSTANCE objects, keyed by
     * property name.
     */
    public HashMap getJobInstanceValueCDataInstances(CIM rootCim) throws ESMException {

        HashMap retMap = new HashMap();
        INSTANCE instance_i = null;
        INSTANCEType instanceType_i = null;
        String sourceJobValue = "";
        String prevJobValue = "";
        String property_name_val = new String("SourceInstance");
        String property_value_val2 = new String("PreviousInstance");


        try {
            ObjectFactory factory = new ObjectFactory();
            instance_i = factory.createINSTANCE();

            // A fresh unmarshaller is created on each call from the shared CIM 2.1 context and is
            // used for both embedded instances.
            Unmarshaller um = JaxbContextMgr.getInstance().getCimVersion21Context().createUnmarshaller();
            instanceType_i = getInstanceElement(rootCim);

           if (null == instanceType_i) return null;

           HashMap properties_return = new HashMap();

           properties_return = getPropertyElements(instanceType_i);
           if (null == properties_return) return null;

           // Extract the source, previous instances
           String returnVal = "";
           String returnVal2 = "";

           // Absent properties give null and empty strings are skipped below, so only properties
           // with text are parsed.
           sourceJobValue = (String) properties_return.get(property_name_val);
           prevJobValue = (String) properties_return.get(property_value_val2);

           // Load up Previous Instance property
           if (prevJobValue != null && !"".equals(prevJobValue)) {
               // Each backslash in the embedded text becomes a space before parsing; for example,
               // CLASSNAME=\"X\" becomes CLASSNAME= "X", which still parses as an attribute.
               returnVal2 = prevJobValue.replace('\\',' ');
               StringReader is2 = new StringReader(returnVal2);
               instance_i = factory.createINSTANCE();
               // The parsed root is cast to INSTANCE and stored under the PreviousInstance key.
               instance_i = (INSTANCE) um.unmarshal(is2);
               retMap.put(property_value_val2, instance_i);
           }

           // Load up Source Instance property
           if (sourceJobValue != null && !"".equals(sourceJobValue)) {
               returnVal = sourceJobValue.replace('\\',' ');
               StringReader is = new StringReader(returnVal);
               instance_i = factory.createINSTANCE();
               instance_i = (INSTANCE) um.unmarshal(is);
               retMap.put(property_name_val, instance_i);
           }

           // Null when neither property held text, so callers see null rather than an empty map
           // when nothing is found.
           if (retMap.isEmpty()) return null;
           return retMap;
        }
        catch (JAXBException e) {
            // Only JAXB failures are caught here; ESMException from the two helper calls passes
            // through with its own message key.
            throw new ESMException("com.sun.netstorage.mgmt.shared.result.resources.resultStatus",
                                   "F_CIM_XML_CDATA_TO_INST_FAILED", e);
        }
    }


    /**
     * Returns the trimmed JobID key value from the first property reference named OwnedElement
     * (matched ignoring case), or an empty string when none is found.
     */
    public String getJobIDFromJobLaunchedFrom(INSTANCEType instanceType_i) throws ESMException {
        PROPERTYREFERENCE lPROPERTYReference_i = null;
        String property_name_val = "";

        VALUEREFERENCEType valReference_i = null;
        INSTANCENAMEType instanceName_i = null;
        List keyBindingList = null;
        KEYBINDINGType keyBinding_i = null;
        KEYVALUEType keyValue_i = null;
        String JobIDVal = "";

        try {
            // find the OwnedElement reference and read its JobID key binding
            List propertyRefList = instanceType_i.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();

            for (Object propertyRef_i : propertyRefList) {
                if (propertyRef_i instanceof PROPERTYREFERENCE) {
                    lPROPERTYReference_i = (PROPERTYREFERENCE) propertyRef_i;

                    property_name_val = lPROPERTYReference_i.getNAME().trim();
                    // Only the first OwnedElement reference is examined: every path inside this
                    // branch returns, so later references are never read.
                    if (OWNED_ELEMENT.equalsIgnoreCase(property_name_val)) {
                        valReference_i = lPROPERTYReference_i.getVALUEREFERENCE();
                        if (null == valReference_i) return JobIDVal;
                        instanceName_i = valReference_i.getINSTANCENAME();
                        if (null == instanceName_i) return JobIDVal;

                        keyBindingList = instanceName_i.getKEYBINDING();

                        // Bindings are scanned in order; a JobID binding with no KEYVALUE does not
                        // end the scan, so a later JobID binding can still supply the value.
                        for (Object keyBindingObj : keyBindingList) {
                            if (keyBindingObj instanceof KEYBINDINGType) {
                                keyBinding_i = (KEYBINDINGType) keyBindingObj;

                                if (JOB_ID.equalsIgnoreCase(keyBinding_i.getNAME().trim())) {
                                    keyValue_i = keyBinding_i.getKEYVALUE();
                                    if (null != keyValue_i) {
                                        JobIDVal = keyValue_i.getValue().trim();
                                        return JobIDVal;
                                    }
                                }
                            }// End of if KEYBindingType

                        } // End of for keyBinding
                        // If OwnedElement exists but has no usable JobID, the result is the empty
                        // string, the same as when no such reference exists.
                        return JobIDVal;
                    }
                } // End of of if property reference instance
            } // End propertyRefList for loop population

            return JobIDVal;
        }
        catch (Exception e) {
            // Any exception, for example a reference or binding with no NAME, is wrapped under
            // this method's message key.
            throw new ESMException("com.sun.netstorage.mgmt.shared.result.resources.resultStatus",
                                   "F_CIM_XML_JOBID_FR_JOBLAN_FAILED", e);
        }
    }
}
