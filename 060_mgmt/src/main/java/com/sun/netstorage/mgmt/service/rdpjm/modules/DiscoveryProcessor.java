package com.sun.netstorage.mgmt.service.rdpjm.modules;

import com.sun.netstorage.mgmt.data.databean.AliasExistsException;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.ObjectExistsException;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.service.rdpjm.RDPJMConstants;
import com.sun.netstorage.mgmt.service.rdpjm.report.ReportInfo;
import com.sun.netstorage.mgmt.shared.jaxb.JaxbUtil;
import com.sun.netstorage.mgmt.shared.mapping.DBDatatypes;
import com.sun.netstorage.mgmt.util.jaxb.JaxbContextMgr;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCE;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDINGType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYARRAY;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCE;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.xml.sax.InputSource;

/**
 * By implementing <code>ProcessingModule</code>, this allows each specific
 * processing module (such as this one for discovery processing) perform their
 * processing in a loosely coupled manner.
 * The entry through this call back is as follows:<br>
 * <ul>
 *  <li>
 *  Retrieve data related to the discovered indicate instances (i.e., for
 *  HostBusAdapter instances, the runtime values).
 *  </li>
 *  <li>
 *  Retrieve instance that our processing by either:
 *  <ul>
 *   <li>
 *   Create a new instance of the bean representing the data from the DB.
 *   </li>
 *   <li>
 *   For relationships, retrieve instance data to set relationship properties.
 *   </li>
 *  </ul>
 *  </li>
 *  <li>
 *  Set the value of instance properties for the instance being processed
 *  to the value of the indicated object.
 *  </li>
 *  <li>
 *  Once completed, attempt to modify the instance (after modifying properties)
 *  into the SANM ESM DB
 *  </li>
 * </ul>
 */
public class DiscoveryProcessor implements ProcessingModule
{
  /**
   * Tracer object
   */
  static ESMTracer objESMTracer =
      new ESMTracer("com.sun.netstorage.mgmt.service.rdpjm.modules");

  private long startTime;

  // Reference to Delphi object that this class needs to interact with.
  private Delphi objDelphi = null;
  // Reference to SqlUtilities object that this class will use.
  private SqlUtilities objSqlUtilities = null;
  // Switch determing whether or not the Delphi passed in constructor
  boolean blnDelphiPassedIn = false;
  // Switch used to determine if logic used to relax constraints should be run.
  boolean blnCallHookerUpper = false;
  // Update time from DELPHI report job object 
  Date m_upd_date = null;

  /**
   *
   * @param objDelphi Delphi
   */
  public DiscoveryProcessor(Delphi objDelphi)
  {
    // With a null Delphi the object is still built, but any later process() call that reaches the
    // database will fail.
    if (objDelphi != null)
    {
      this.objDelphi = objDelphi;
      this.blnDelphiPassedIn = true;
    }
    else
    {
      // Nothing to do here except trace....
      if (objESMTracer.isInfo())
      {
        objESMTracer.infoESM(this,
            "Error: Unable to perform processing. " +
            "Null Delphi object passed in Constructor!");
      }
    }
  }

  /**
   * General Process callback
   *
   * @param objProcessorContext Map
   * @throws ProcessingException Thrown to indicate errors have been encountered
   * @throws IllegalStateException Thrown to indicate invalid state
   */
  public void process(Map objProcessorContext)
      throws ProcessingException, IllegalStateException
  {
    String strInstanceElementName = "";

    // Retrieve the ReportInfo object from the input context
    ReportInfo objReportInfo = (ReportInfo) objProcessorContext.get("report_info")
        ;
    // Without a job bean there is no collection stop time to stamp, so processing fails up front
    // before any parsing.
    RM_ReportJob objRM_ReportJob = objReportInfo.getJobBean();
    if (objRM_ReportJob != null)
    {
      // try to get the job update time
      m_upd_date = objRM_ReportJob.getStopCollection();
      if (objESMTracer.isFine())
      {
        DateFormat date = DateFormat.getDateTimeInstance(DateFormat.LONG,
            DateFormat.LONG);
        objESMTracer.fineESM(this, "UPDATETIME = " +
            (m_upd_date != null ? date.format(m_upd_date) : null));
      }
    }
    else
    {
      ProcessingException ioe = new ProcessingException(
          "F_NO_REPORT_JOB_FAILED",
          "com.sun.netstorage.mgmt.service.result.resources.resultStatus");
      throw ioe;
    }

    try
    {
      Unmarshaller objEventUnmarshaller;
      // instantiate the XML parser
      objEventUnmarshaller =
          JaxbContextMgr.getInstance().getCimVersion21Context()
          .createUnmarshaller();
      // The parsed CIM is cached in the shared context under this key so later modules, or a
      // second pass, reuse it instead of parsing the report data again.
      CIM objInstance = (CIM) objProcessorContext.get(
          "cim_xml_report_instance");
      // If the CIM object has not been parsed yet, do this now.
      if (null == objInstance)
      {
        objInstance =
            (CIM) objEventUnmarshaller.unmarshal(objReportInfo.getReportData());
        // Put the (unmarshalled) CIM back into the map
        objProcessorContext.put("cim_xml_report_instance",
                                objInstance);
      }
      // Okay, we're done parsing!

      // Get the <INSTANCE> element
      JaxbUtil jaxbUtil = new JaxbUtil();
      // Only the single top level INSTANCE of the report is processed; a report without one is
      // rejected as a failure.
      INSTANCEType objESMINSTANCEType = jaxbUtil.getInstanceElement(objInstance);

      // if we have an <INSTANCE> element
      if (objESMINSTANCEType != null)
      {
        // Perform processing...
        processPropertyArrayElements(objESMINSTANCEType, objProcessorContext);
      }
      else
      {
        ProcessingException ioe =
            new ProcessingException(
                "F_INDICATION_INST_PROP_FAILED",
                "com.sun.netstorage.mgmt.service.result.resources.resultStatus");
        throw ioe;
      }
      // Runs once per report, after every instance has been written, and only if at least one
      // dependent or alias update succeeded.
      if (blnCallHookerUpper)
      {
        // Relax the constraints
        objDelphi.hookerUpper();
        // Hook up any fabrics or zone groups
        objDelphi.hookUpFabricAndZoneGroups();
      }
    }
    catch (DelphiException de)
    {
      // Delphi failures keep their own result code rather than being mapped to a generic report
      // failure.
      ProcessingException pe = new ProcessingException(de.getResult());
      throw pe;
    }
    catch (IOException ioe)
    {
      // No matter what the value of the exception, this is the failure we
      // throw in this case...
      objESMTracer.exceptionESM(this, Level.INFO, ioe.getLocalizedMessage(),
                                ioe);
      ProcessingException pe = new ProcessingException(
          "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
          "F_INDICATION_REPORT_DATA_FAILED", ioe);
      throw pe;
    }
    catch (ESMException ioe)
    {
      ProcessingException pe = new ProcessingException(ioe.getResult());
      throw pe;
    }
    catch (JAXBException je)
    {
      // No matter what the value of the exception, this is the failure we
      // throw in this case...
      objESMTracer.exceptionESM(this, Level.INFO, je.getLocalizedMessage(),
                                je);
      // Any parse failure of the report is reported as F_INDICATION_INST_PROP_FAILED, the same
      // code used when no INSTANCE element is found.
      ProcessingException pe = new ProcessingException(
          "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
          "F_INDICATION_INST_PROP_FAILED", je);
      throw pe;
    }
  }


  /**
   * This method iterates through the elements contained directly within
   * this <INSTANCE> element and processes the <VALUE> entries of each
   * <PROPERTY.ARRAY> element.
   *
   * @param objESMINSTANCEType INSTANCEType
   * @param objProcessorContext Map
   * @throws ProcessingException Thrown to indicate errors have been encountered
   * @throws IllegalStateException Thrown to indicate invalid state
   */

  private void processPropertyArrayElements(INSTANCEType objESMINSTANCEType,
                                            Map objProcessorContext) throws
      ProcessingException,
      IllegalStateException
  {
    String strPropertyElementName = "";
    String strCDATA = "";
    List lstPropertyElementValues = null;
    VALUEARRAYType objVALUEARRAYType = null;
    PROPERTYARRAY objPROPERTYARRAY = null;
    String strVALUEElementName = "";
    BaseDataBean objBaseDataBeanFromINSTANCEType = null;
    int indICount = 0;
    int indJCount = 0;

    try
    {
      // Note: there should only be a single PROPERTY.ARRAY, containing
      // possibly many VALUE elements (which represent instances of the objects
      // being modeled in the ESM OP
      Iterator i = objESMINSTANCEType.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE().
          iterator();
      while (i.hasNext())
      {
        Object objPROPERTYValueTypeInstance = i.next();

        if (objPROPERTYValueTypeInstance instanceof PROPERTYARRAY)
        {
          objPROPERTYARRAY =
              (PROPERTYARRAY) objPROPERTYValueTypeInstance;

          objVALUEARRAYType = objPROPERTYARRAY.getVALUEARRAY();

          if (objVALUEARRAYType != null)
          { 
            // flag is set if we have a top level instance to report
            boolean reportAsManaged = false;  

            for (Iterator it =
                 objVALUEARRAYType.getVALUE().
                 iterator(); it.hasNext(); )
            {
              Object objPropertyValue = it.next();
              if (objPropertyValue != null)
              {
                strCDATA = objPropertyValue.toString();
                if (objESMTracer.isFine())
                {
                  objESMTracer.fineESM(this,
                      "Discover Instance <VALUE>CDATA = " + strCDATA);
                }

                objBaseDataBeanFromINSTANCEType =
                    getBaseDataBeanFromIndicationValue(strCDATA);
                if (null != objBaseDataBeanFromINSTANCEType)
                {
                 String className = objBaseDataBeanFromINSTANCEType.getCIMClassName();
                    
                  // Only CIM classes listed in DISCOVERY_SUPPORTED_TARGETS are treated as top
                  // level instances; their outcome sets reportAsManaged, which then gates every
                  // following unlisted VALUE in the same array until the next listed one. Order of
                  // VALUE elements therefore matters: dependents must follow the top level
                  // instance they belong to.
                  Object fls = RDPJMConstants.DISCOVERY_SUPPORTED_TARGETS.get(className);
                  if ( null != fls )
                  {
                      // Get the operational state of previously managed instances
                      Short oslState = new Short ((short) 2);
                      if (objBaseDataBeanFromINSTANCEType.instanceExists())
                      {   
                         // The stored instance is read back by round-tripping this bean's ESMOP
                         // through Delphi, so ManagementState reflects the database copy, not the
                         // discovered values.
                         BaseDataBean tmp = (BaseDataBean) BaseDataBean.parseESMOP(objBaseDataBeanFromINSTANCEType.generateESMOP(), objDelphi);
                         oslState = (Short)tmp.getProperty("ManagementState");
                         // A stored instance with no ManagementState is treated as state 0 and so
                         // is updated.
                         if ( null == oslState )
                             oslState = new Short ((short) 0);
                         tmp = null;
                      } 
                      // Update new instances and existing ones whose management state is at most 1
                      if ( !objBaseDataBeanFromINSTANCEType.instanceExists() || 
                          ( objBaseDataBeanFromINSTANCEType.instanceExists() && oslState.shortValue() <= 1 ) )
                      {
                          reportAsManaged = true;
                          try
                          {
                           // A top level update does not set blnCallHookerUpper; only dependent or
                           // alias updates trigger the constraint relaxing step after processing.
                           objBaseDataBeanFromINSTANCEType.updateInstance();
                          }
                          catch (ObjectExistsException oee)
                          {
                            String strESMOP = objBaseDataBeanFromINSTANCEType.generateESMOP();
                            ServiceLogUtil.lognTrace(Level.INFO, "I_RDP_OBJECT_EXISTS.ARG",
                            new Object[]{strESMOP});
                          }
                          catch (AliasExistsException aee)
                          {
                            String strESMOP = objBaseDataBeanFromINSTANCEType.generateESMOP();
                            ServiceLogUtil.lognTrace(Level.INFO, "I_RDP_ALIAS_EXISTS.ARG",
                            new Object[]{strESMOP});
                          }                                              
                      } 
                      else
                      {
                        reportAsManaged = false;
                        if (objESMTracer.isFine())
                        {
                          objESMTracer.fineESM(this,
                          "Discover Instance Already Managed! " + strCDATA);
                        }
                      }
                  } 
                  else if ( reportAsManaged )
                  {
                      try
                      {
                       objBaseDataBeanFromINSTANCEType.updateInstance();
                       blnCallHookerUpper = true;
                      }
                      catch (ObjectExistsException oee)
                      {
                        String strESMOP = objBaseDataBeanFromINSTANCEType.generateESMOP();
                        ServiceLogUtil.lognTrace(Level.INFO, "I_RDP_OBJECT_EXISTS.ARG",
                        new Object[]{strESMOP});
                      }
                      catch (AliasExistsException aee)
                      {
                        String strESMOP = objBaseDataBeanFromINSTANCEType.generateESMOP();
                        ServiceLogUtil.lognTrace(Level.INFO, "I_RDP_ALIAS_EXISTS.ARG",
                        new Object[]{strESMOP});
                      }                                              
                  }
                  else if ( RDPJMConstants.STOREDGE_RM_ALIASENTRY.equalsIgnoreCase(className) )
                  {
                      // alias always updates
                      try
                      {
                       objBaseDataBeanFromINSTANCEType.updateInstance();
                       blnCallHookerUpper = true;
                      }
                      catch (ObjectExistsException oee)
                      {
                        // Unlike the other branches this logs the ESM id rather than the full
                        // ESMOP.
                        String strESMOP = objBaseDataBeanFromINSTANCEType.getESMID();
                        ServiceLogUtil.lognTrace(Level.INFO, "I_RDP_OBJECT_EXISTS.ARG",
                        new Object[]{strESMOP});
                      }
                      catch (AliasExistsException aee)
                      {
                        String strESMOP = objBaseDataBeanFromINSTANCEType.getESMID();
                        ServiceLogUtil.lognTrace(Level.INFO, "I_RDP_ALIAS_EXISTS.ARG",
                        new Object[]{strESMOP});
                      }                                              
                  }
                }
              }
            }

          }
        }
      }
    }
    catch (DelphiException de)
    {
      ProcessingException pe = new ProcessingException(de.getResult());
      throw pe;
    }
  }

  /**
   * Sets the value of a <PROPERTY> element on the given bean.
   *
   * @param objPROPERTYValueTypeInstance Object
   * @param objBaseDataBeanFromINSTANCEType BaseDataBean
   * @param blnManaged boolean
   * @return boolean
   * @throws ProcessingException Thrown to indicate errors have been encountered
   * @throws IllegalStateException Thrown to indicate invalid state
   */
  private boolean processSingleIndication(Object objPROPERTYValueTypeInstance,
                                          BaseDataBean
                                          objBaseDataBeanFromINSTANCEType,
                                          boolean blnManaged) throws
      ProcessingException,
      IllegalStateException
  {
    String strName = "";
    String strType = "";
    String strPropertyElementName = "";
    Object objInitialValue = null;
    Object objESMOracleDatatypeObject = null;
    // The incoming flag is passed through unchanged when the property is null, so a true from an
    // earlier element is never lost.
    boolean blnRetValue = blnManaged;
    PROPERTY objPROPERTYType =
        (PROPERTY) objPROPERTYValueTypeInstance;
    if (objPROPERTYType != null)
    {
      strName = objPROPERTYType.getNAME();
      strType = objPROPERTYType.getTYPE();
      objInitialValue = objPROPERTYType.getVALUE();
      // The CIM TYPE string selects the database datatype; the VALUE is assumed to be a string.
      objESMOracleDatatypeObject =
          DBDatatypes.getESMOracleDatatypeObject(
              strType, (String) objInitialValue);

      // set the instance data item here...
      // as this is a "PROPERTY" element, setProperty on the passed in bean
      objBaseDataBeanFromINSTANCEType.setProperty(strName,
          objESMOracleDatatypeObject);
      if (objESMTracer.isFine())
      {
        objESMTracer.fineESM(this,
            "<PROPERTY NAME = " + strName + "\n" +
            "\t<PROPERTY TYPE= " + strType + "\n" +
            "\t<PROPERTY><VALUE> = " + objInitialValue);
      }

      // If we reach this point, we should assume that the instance
      // has been set to managed.
      blnRetValue = true;
    }

    return blnRetValue;
  }

  /**
   * processRelationshipIndication
   *
   * @param objPROPERTYValueTypeInstance Object
   * @param objBaseDataBeanFromINSTANCEType BaseDataBean
   * @param blnManaged boolean
   * @return boolean
   * @throws ProcessingException Thrown to indicate errors have been encountered
   * @throws IllegalStateException Thrown to indicate invalid state
   */
  private boolean processRelationshipIndication(Object objPROPERTYValueTypeInstance,
                                                BaseDataBean
                                                objBaseDataBeanFromINSTANCEType,
                                                boolean blnManaged) throws
      ProcessingException,
      IllegalStateException
  {
    String strName = "";
    String strPropertyElementName = "";
    String strType = "";
    Object objInitialValue = null;
    Object objESMOracleDatatypeObject = null;
    String strPropertyValueTypeElementName = "";
    String strVALUEREFERENCEElementName = "";
    boolean blnRetValue = blnManaged;
    String strCLASSNAME = "";
    String strKEYBINDINGElementName = "";
    Object objKEYVALUEData = null;
    String strVALUETYPE = "";
    String strKEYVALUEElementName = "";

    BaseDataBean objBaseDataBeanFromINSTANCENAMEType = null;

    PROPERTYREFERENCE objPROPERTYREFERENCEType =
        (PROPERTYREFERENCE)
        objPROPERTYValueTypeInstance;
    strName = objPROPERTYREFERENCEType.getNAME();
    VALUEREFERENCEType objVALUEREFERENCEType =
        objPROPERTYREFERENCEType.getVALUEREFERENCE();

    // A reference without a VALUE.REFERENCE or INSTANCENAME sets nothing and returns the incoming
    // flag unchanged.
    if (objVALUEREFERENCEType != null)
    {
      INSTANCENAMEType objINSTANCENAMEType = objVALUEREFERENCEType.getINSTANCENAME();

      if (null != objINSTANCENAMEType)
      {
        strCLASSNAME = objINSTANCENAMEType.getCLASSNAME();
        if (objESMTracer.isFine())
        {
          objESMTracer.fineESM(this,
              "Relationship Processing...\n" +
              "\t<VALUE.REFERENCE><INSTANCENAME CLASSNAME = " +
              strCLASSNAME + "\n");
        }
        // Okay, create the DataBean object for this "relationship"
        objBaseDataBeanFromINSTANCENAMEType =
            new BaseDataBean(strCLASSNAME, objDelphi);

        List lstPropertyKeyBindingElementValues = null;
        Iterator i = objINSTANCENAMEType.getKEYBINDING().iterator();
        Object objPropertyKeyBindingValue;
        while (i.hasNext())
        {
          objPropertyKeyBindingValue = i.next();
          // Only KEYBINDING entries are used; any other child types in the list are skipped.
          if (objPropertyKeyBindingValue instanceof KEYBINDINGType)
          {
            // We should have a valid element here...
            KEYBINDINGType objKEYBINDINGType =
                (KEYBINDINGType)
                objPropertyKeyBindingValue;
            strKEYBINDINGElementName = objKEYBINDINGType.getNAME();
            if (objESMTracer.isFine())
            {
              objESMTracer.fineESM(this,
                  "<KEYBINDING NAME = " + strKEYBINDINGElementName
                  + "\n" + "\t");
            }
            KEYVALUEType objKEYVALUEType =
                objKEYBINDINGType.getKEYVALUE();
            // A key binding without a KEYVALUE leaves that key unset on the referenced bean.
            if (null != objKEYVALUEType)
            {
              strType = objKEYVALUEType.getVALUETYPE();
              objESMOracleDatatypeObject =
                  DBDatatypes.getESMOracleDatatypeObject(strType,
                  objKEYVALUEType.getValue());
              objBaseDataBeanFromINSTANCENAMEType.setProperty(strKEYBINDINGElementName,
                  objESMOracleDatatypeObject);
              if (objESMTracer.isFine())
              {
                objESMTracer.fineESM(this,
                    "<KEYVALUE VALUETYPE = " + strType +
                    "\n" +
                    "\t<KEYVALUE> = " +
                    strType + "\n" +
                    "\t");
              }
            }
          }
        }
        // set the "relationship" here
        // as this is a "REFERENCE" element, the referenced bean becomes the
        // property value on the passed in bean
        objBaseDataBeanFromINSTANCEType.setProperty(strName,
            objBaseDataBeanFromINSTANCENAMEType);
        // If we reach this point, we should assume that the instance
        // has been set to managed.
        blnRetValue = true;
      }
    }

    return blnRetValue;
  }

  /**
   * getBaseDataBeanFromIndicationValue
   *
   * @param strINSTANCECDATA String
   * @return BaseDataBean
   * @throws ProcessingException Thrown to indicate errors have been encountered
   * @throws IllegalStateException Thrown to indicate invalid state
   */
  private BaseDataBean getBaseDataBeanFromIndicationValue(String
      strINSTANCECDATA) throws
      ProcessingException,
      IllegalStateException
  {
    String strCLASSNAME = "";
    String strPropertyElementName = "";
    List lstPropertyElementValues = null;
    Object objInitialValue = null;
    Object objESMOracleDatatypeObject = null;
    String strPROPERTY_NAME = "";
    String strPROPERTY_TYPE = "";
    String strVALUEElementName = "";
    String strPropertyArrayElementName = "";
    BaseDataBean objBaseDataBeanAInstance = null;
    List lstPROPERTYARRAYElementValues = null;
    List lstPropertyType = null;
    String strPropertyValueTypeElementName = "";
    Object objPROPERTYValueTypeInstance = null;
    String strPROPERTYValueTypeClassName = "";
    String strPROPERTY_ARRAY_TYPE_CLASSNAME = "";
    boolean blnManaged = false;

    // Each VALUE carries a complete INSTANCE document as text; it is parsed directly as
    // characters.
    InputSource objInstanceInputSource
        = new InputSource(new StringReader(strINSTANCECDATA));

    Unmarshaller objEventUnmarshaller;
    // instantiate the XML parser
    try
    {
      objEventUnmarshaller =
          JaxbContextMgr.getInstance().getCimVersion21Context().
          createUnmarshaller();
      INSTANCE objINSTANCE =
          (INSTANCE) objEventUnmarshaller.unmarshal(
              objInstanceInputSource);
      strCLASSNAME = objINSTANCE.getCLASSNAME();

      if (objESMTracer.isFine())
      {
        objESMTracer.fineESM(this,
            "<INSTANCE CLASSNAME = " + strCLASSNAME);
      }

      // Slight protection, assume ESMClassName has been validated, therefore,
      // this method should turn up a pointer to something we can modify...
      objBaseDataBeanAInstance = (BaseDataBean)
          BaseDataBean.createDataBean(strCLASSNAME, objDelphi);

      Iterator i = objINSTANCE.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE().
          iterator();
      Object objPropertyValue;
      while (i.hasNext())
      {
        objPropertyValue = i.next();
        boolean blnReferenceProcessed = false;
        // The <PROPERTY ... > and <PROPERTY.REFERENCE ...> elements are basically
        // the same EXCEPT that <PROPERTY.REFERENCE> elements are used to define
        // relationships to other objects being managed.
        // Normally, these <PROPERTY.REFERENCE> elements are referred to as
        // having a NAME=value pair and a VALUE.REFERENCE element.
        if (objPropertyValue instanceof PROPERTYREFERENCE)
        {
          // Call specialized processing...
          blnManaged = processRelationshipIndication(objPropertyValue,
              objBaseDataBeanAInstance,
              blnManaged);
          blnReferenceProcessed = true;
        }
        if (objPropertyValue instanceof PROPERTY)
        {
          // Call specialized processing...
          blnManaged = processSingleIndication(objPropertyValue,
              objBaseDataBeanAInstance,
              blnManaged);
        }
      }
      // If the instance created by this method is managed, this might require
      // the job collection date be set....
      if ((blnManaged) && (m_upd_date != null))
      {
        objBaseDataBeanAInstance.setProperty(RDPJMConstants.STOP_COLLECTION_PROP, m_upd_date);
      }
    }
    catch (DelphiException de)
    {
      ProcessingException pe = new ProcessingException(de.getResult());
      throw pe;
    }
    catch (JAXBException je)
    {
      objESMTracer.exceptionESM(this, Level.SEVERE,
                                "tUnable to unmarshal <INSTANCE> element!", je);
      ProcessingException pe = new ProcessingException(
          "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
          "F_INDICATION_INST_PROP_FAILED", je);
      throw pe;
    }
    catch (ESMException ioe)
    {
      ProcessingException pe = new ProcessingException(ioe.getResult());
      throw pe;
    }

    return objBaseDataBeanAInstance;
  }
}
