/*
 * Loads the instances carried in a report job's CIM-XML data into Delphi. process takes the
 * ReportInfo from the map and reuses or unmarshals the CIM document. It then hands the top-level
 * instance to processPropertyArrayElements, which sets one of four instance-kind flags from each
 * property array's name and passes every array value to processIndicationValue.
 * processIndicationValue parses that value as its own INSTANCE, fills a data bean through
 * processSingleIndication and processRelationshipIndication, and adds the job's stop-collection
 * date. It then sends parameter-derived classes to ACIConfigure and requests synchronization, and
 * writes all other classes with updateInstance. The flags, m_upd_date and objACIConfigure are
 * instance state that process must set before the per-value methods read them.
 */
package com.sun.netstorage.mgmt.service.rdpjm.modules;

import com.sun.netstorage.mgmt.component.aci.ACIConfigure;
import com.sun.netstorage.mgmt.data.databean.AliasExistsException;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * GenericProcessor is a default ProcessingModule for RDPJM Service. It loads
 * the instances carried as CDATA values in the "InstancesNew",
 * "InstancesModified", "InstancesDeleted" and "InstancesRaw" property arrays
 * of a report instance into Delphi.
 *
 * @see BaseDataBean#BaseDataBean(String, Delphi)
 * @see Delphi
 */
public class GenericProcessor implements ProcessingModule {
	/** Define Local Tracer */
	static ESMTracer objESMTracer = new ESMTracer("com.sun.netstorage.mgmt.service.rdpjm.modules");

	/** Set while processing the "InstancesNew" property array */
	public boolean blnIsInstancesNew = false;
	/** Set while processing the "InstancesModified" property array */
	public boolean blnIsInstancesModified = false;
	/** Set while processing the "InstancesDeleted" property array */
	public boolean blnIsInstancesDeleted = false;
	/** Set while processing the "InstancesRaw" property array */
	public boolean blnIsInstancesRaw = false;

	/** Start time stamp */
	private long startTime;

	/** In-memory reference to a Delphi object. */
	private Delphi objDelphi = null;

	/** In-memory reference to a SqlUtilities object. */
	private SqlUtilities objSqlUtilities = null;

	/** In-memory reference to a ACIConfigure object. */
	private ACIConfigure objACIConfigure = null;

	/** Set when a Delphi object was passed to the constructor */
	boolean blnDelphiPassedIn = false;

	/**
	 * Stop collection time taken from the RM_ReportJob
	 */
	Date m_upd_date = null;

	/**
	 * Constructor. Parameter:
	 * @param objDelphi Delphi instance reference
	 */
	public GenericProcessor(Delphi objDelphi) {
		// Only a non-null Delphi is kept, and blnDelphiPassedIn records that it was.
		if (objDelphi != null) {
			this.objDelphi = objDelphi;
			this.blnDelphiPassedIn = true;
		}
		else {
			// With a null argument the fields keep their null defaults and only an info trace is
			// written; the constructor itself throws nothing.
			if (objESMTracer.isInfo()) {
				objESMTracer.infoESM(this, "Error: Unable to perform processing. "
					+ "Null Delphi object passed in Constructor!");
			}
		}
	}

	/**
	 * @see ProcessingModule#process
	 *
	 * @exception ProcessingException if we encounter ESM error while processing
	 *  the input.
	 * @exception IllegalStateException if an unexpected error occurs.
	 */
	public void process(Map map) throws ProcessingException, IllegalStateException {
		Object object = null;
		int iCnt2 = 0;
		// The map must hold a ReportInfo under REPORT_INFO, because its job bean is read right
		// away.
		ReportInfo info = (ReportInfo)(map.get(REPORT_INFO));
		RM_ReportJob jobBean = info.getJobBean();

		// Without a job bean there is no stop-collection date to stamp, so the report is rejected.
		// The two-string ProcessingException constructor swaps its arguments, so ESMException gets
		// the bundle name first and the key second.
		if (jobBean == null) {
			throw new ProcessingException("F_NO_REPORT_JOB_FAILED",
				"com.sun.netstorage.mgmt.service.result.resources.resultStatus");
		}

		//get update time from job
		m_upd_date = jobBean.getStopCollection();

		// The formatter is built only when fine tracing is on, and a missing stop date is traced
		// as the text "null".
		if (objESMTracer.isFine()) {
			DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
			objESMTracer.fineESM(this, "UPDATETIME = "
				+ (m_upd_date == null ? "null" : formatter.format(m_upd_date)));
		}

		try {
			// The unmarshaller comes from the shared CIM 2.1 context that JaxbContextMgr hands
			// out.
			Unmarshaller unmarshaller =
				JaxbContextMgr.getInstance().getCimVersion21Context().createUnmarshaller();

			// Unmarshal the report data unless an earlier module already did
			CIM cim = (CIM) map.get(CIM_XML_REPORT_INSTANCE);
			// The parsed document is cached in the map, so a later module that checks
			// CIM_XML_REPORT_INSTANCE can skip parsing the report stream again.
			if (null == cim) {
				cim = (CIM) unmarshaller.unmarshal(info.getReportData());
				map.put(CIM_XML_REPORT_INSTANCE, cim);
			}

	        JaxbUtil util = new JaxbUtil();
	        // A document without an instance element cannot carry any property arrays, so it fails
	        // the whole report below.
	        INSTANCEType inst = util.getInstanceElement(cim);

	        if (inst == null) {
	        	throw new ProcessingException("F_INDICATION_CIM_XML_PROC_FAILED",
	        		"com.sun.netstorage.mgmt.service.result.resources.resultStatus");
	        }

	        // Initialize ACI used for parameter objects
	        this.objACIConfigure = new ACIConfigure();

	        // ACIConfigure is created just before this call because processIndicationValue uses it
	        // for parameter classes. It is one object shared by every value in this report.
	        processPropertyArrayElements(inst, map);

		} catch (DelphiException e) {
			// The DelphiException's result is carried over unchanged into the ProcessingException.
			throw new ProcessingException(e.getResult());
		} catch (IOException e) {
			// IOException comes from reading the report data stream, and the report fails with
			// F_INDICATION_REPORT_DATA_FAILED.
			objESMTracer.exceptionESM(this, Level.INFO,
				"Unable to get report data!", e);
			throw new ProcessingException(
				"com.sun.netstorage.mgmt.service.result.resources.resultStatus",
				"F_INDICATION_REPORT_DATA_FAILED",
				e);
		} catch (ESMException ex) {
			// ProcessingException extends ESMException. A ProcessingException thrown by the helper
			// methods is therefore caught here and rebuilt from its own result.
			throw new ProcessingException(ex.getResult());
		} catch (JAXBException e) {
			// JAXB parse errors of the outer report are traced at INFO and then rethrown as
			// F_INDICATION_INST_PROP_FAILED.
			objESMTracer.exceptionESM(this, Level.INFO, e.getLocalizedMessage(), e);
			throw new ProcessingException(
				"com.sun.netstorage.mgmt.service.result.resources.resultStatus",
				"F_INDICATION_INST_PROP_FAILED",
				e);
		}
	}

	/**
	 * Builds a BaseDataBean with its constructor and copies only the PROPERTY elements into it,
	 * ignoring arrays and references. It writes the bean only when at least one property was set.
	 * An AliasExistsException is logged and swallowed.
	 */
	private void processPropertyElements(INSTANCE inst)
			throws ProcessingException, IllegalStateException {
		String strInstanceClassName = "";
		boolean blnChanged = false;
		String strElementName = "";

		try {
			// Iterated through all PROPERTY, PROPERTYARRAY, PROPERTYREFERENCE elements
			List elements = inst.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();
			strInstanceClassName = inst.getCLASSNAME();

			if (objESMTracer.isFine()) {
				objESMTracer.fineESM(this, "<INSTANCE CLASSNAME = " + strInstanceClassName);
			}

			BaseDataBean instance = new BaseDataBean(strInstanceClassName, this.objDelphi);

			for (Iterator e = elements.iterator(); e.hasNext();) {
			    Object obj = e.next();

				if (obj instanceof PROPERTY) {
					blnChanged = processSingleIndication(obj, instance, blnChanged);
				}
			}

			// blnChanged becomes true only if at least one PROPERTY element was seen. An instance
			// with no plain properties is not written.
			if (blnChanged) {
				if (m_upd_date != null) {
					instance.setProperty(RDPJMConstants.STOP_COLLECTION_PROP, m_upd_date);
				}
				instance.updateInstance();
			}
		} catch (AliasExistsException e) {
			ServiceLogUtil.lognTrace(Level.INFO, "I_RDP_ALIAS_EXISTS");
		} catch (DelphiException e) {
			throw new ProcessingException(e.getResult());
		}
	}

	/**
	 * Only PROPERTYARRAY elements of the outer instance are handled here. Plain properties and
	 * references at this level are skipped.
	 */
	private void processPropertyArrayElements(INSTANCEType inst, Map map)
			throws ProcessingException, IllegalStateException {
		String strElementName = "";

		// Iterated through all PROPERTY, PROPERTYARRAY, PROPERTYREFERENCE elements
		List elements = inst.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();

		for (Iterator e = elements.iterator(); e.hasNext();) {
			Object obj = e.next();

			if (obj instanceof PROPERTYARRAY) {
				PROPERTYARRAY objPropertyArray = (PROPERTYARRAY) obj;

				// Restart InstancesNew, InstancesModified, InstancesDeleted, & InstancesRaw Checking
				this.blnIsInstancesNew = false;
				this.blnIsInstancesModified = false;
				this.blnIsInstancesDeleted = false;
				this.blnIsInstancesRaw = false;

				// All four flags are cleared just above, so at most one is true per array. An
				// array with any other name leaves all four false, yet its values are still
				// processed below without any ManagementState change.
				String strPropertyArrayName = objPropertyArray.getNAME();
				if ("InstancesNew".equals(strPropertyArrayName)) {
					this.blnIsInstancesNew = true;
				}
				else if ("InstancesModified".equals(strPropertyArrayName)) {
					this.blnIsInstancesModified = true;
				}
				else if ("InstancesDeleted".equals(strPropertyArrayName)) {
					this.blnIsInstancesDeleted = true;
				}
				else if ("InstancesRaw".equals(strPropertyArrayName)) {
					this.blnIsInstancesRaw = true;
				}

				// Each value of the property array holds an INSTANCE as CDATA
				VALUEARRAYType objValueArray = objPropertyArray.getVALUEARRAY();

				// An array with no VALUE.ARRAY is skipped, and so is each null value inside one.
				if (objValueArray != null) {
					List values = objValueArray.getVALUE();

					for (Iterator fVal = values.iterator(); fVal.hasNext();) {
						Object objValue = fVal.next();

						if (objValue != null) {
							// The value's toString text is treated as a complete INSTANCE
							// document.
							String strValueData = objValue.toString();

							if (objESMTracer.isFine()) {
								objESMTracer.fineESM(this, "<VALUE>CDATA = " + strValueData);
							}

							// Values are processed one after another, and the flags stay as set
							// for this array while they are. A ProcessingException from any value
							// stops the whole report.
							processIndicationValue(strValueData, map);
						} // if
					} // iterator loop
				} // if
			}
		} // iterator loop
	}

	/**
	 * Turns one embedded INSTANCE string into a data bean and, if any property was set, either
	 * writes it to Delphi or hands it to ACIConfigure.
	 */
	private void processIndicationValue(String strValue, Map map)
			throws ProcessingException, IllegalStateException {
		Object objInstanceClassName = null;
		String strInstanceClassName = "";
		boolean blnChanged = false;
		boolean blnIsReferenceProcessed = false;
		int iCnt3 = 0;
		Object objProperty = null;
		String strInternalID = "";

		// The INSTANCE text is parsed directly as characters.
		org.xml.sax.InputSource valueClob =
			new org.xml.sax.InputSource(new java.io.StringReader(strValue));

		try {
			JAXBContext jc = JaxbContextMgr.getInstance().getCimVersion21Context();
			Unmarshaller um = jc.createUnmarshaller();
			// The cast requires the string's root element to be an INSTANCE.
			INSTANCE inst = (INSTANCE)um.unmarshal(valueClob);

			strInstanceClassName = inst.getCLASSNAME();

			if (objESMTracer.isFine()) {
				objESMTracer.fineESM(this, "<INSTANCE CLASSNAME = " + strInstanceClassName);
			}

			// The bean is made through createDataBean and cast to BaseDataBean. For parameter
			// classes it is cast again to ManagedElement below.
			BaseDataBean instance =
				(BaseDataBean)BaseDataBean.createDataBean(strInstanceClassName,
				this.objDelphi);

			List propertyElem = inst.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();
			for (Iterator e = propertyElem.iterator(); e.hasNext();) {
			    Object obj = e.next();
			    // This flag is reset for every element, so after the loop it tells only whether
			    // the last element was a reference.
			    blnIsReferenceProcessed = false;

				// Each element is matched against the three types one after another, and each
				// handler ORs its result into blnChanged. Example: a PROPERTY followed by a
				// reference with no INSTANCENAME still ends with blnChanged true.
				if (obj instanceof PROPERTYREFERENCE) {
					blnChanged = processRelationshipIndication(obj, instance, blnChanged);
					blnIsReferenceProcessed = true;
				}

				if (obj instanceof PROPERTY) {
					blnChanged = processSingleIndication(obj, instance, blnChanged);
				}

				if (obj instanceof PROPERTYARRAY) {
					blnChanged = processSingleIndication(obj, instance, blnChanged);
				}

			} // iterator propertyElem loop

			// If nothing was set, the bean is neither stamped nor written.
			if (blnChanged) {
				// add stop collection property
				if (m_upd_date != null) {
					// The stop-collection date from the job is added only when the instance is
					// being written anyway.
					instance.setProperty(RDPJMConstants.STOP_COLLECTION_PROP, m_upd_date);
				}

				// update management state accordingly:
				if (this.blnIsInstancesNew == true) {
					// Instances from InstancesNew get ManagementState 0 as a CIM uint8. Instances
					// from InstancesModified or InstancesRaw keep whatever ManagementState the
					// bean already had.
					instance.setProperty("ManagementState",
						DBDatatypes.getESMOracleDatatypeObject(
							DBDatatypes.CIM_TYPE_UINT8, "0"));
				}

				// Does not set ManagementState to "deleted" if the
				// last element processed was a reference
				else if (this.blnIsInstancesDeleted == true &&
						(blnIsReferenceProcessed == false)) {
					// Example: a deleted association whose last element is a PROPERTYREFERENCE
					// does not receive ManagementState 3, while one whose last element is a
					// PROPERTY does.
					instance.setProperty("ManagementState",
						DBDatatypes.getESMOracleDatatypeObject(
							DBDatatypes.CIM_TYPE_UINT8, "3"));
				}

				// A new SqlUtilities is built on the Delphi connection for each changed instance,
				// only to check class derivation.
				this.objSqlUtilities = new SqlUtilities(this.objDelphi.getConnection());

				// Parameter objects go through ACI and are flagged for later synchronization
				if (objSqlUtilities.isDerivedFrom(strInstanceClassName,
						RDPJMConstants.STOREDGE_RM_PARAMETER)) {

					// Parameter-derived classes are written through ACIConfigure instead of
					// updateInstance, and the bean must be a ManagedElement for this cast.
					this.objACIConfigure.modifyParameter(
						(ManagedElement) instance);
					// This tells the framework that a synchronization is needed. The return then
					// skips updateInstance for this value.
					map.put(DO_ESMOM_SYNC, new Boolean(true));

					return;
				}

				// Else Process Normally
				else {
					// Every other class is written directly through the bean.
					instance.updateInstance();
				}
			} // if updated
		} // try
		catch (AliasExistsException e) {
			// An alias clash is logged at INFO and that one value is dropped. Processing continues
			// with the next value.
			ServiceLogUtil.lognTrace(Level.INFO, "I_RDP_ALIAS_EXISTS");
		} catch (DelphiException e) {
			throw new ProcessingException(e.getResult());
		} catch (JAXBException e) {
			// A value that fails to parse as an INSTANCE aborts the whole report, not just this
			// value.
			objESMTracer.exceptionESM(this, Level.INFO,
				"Unable to get <Instance element>", e);
			throw new ProcessingException(
					"com.sun.netstorage.mgmt.service.result.resources.resultStatus",
					"F_INDICATION_INST_PROP_FAILED",
					e);
		} catch (ESMException ex) {
			throw new ProcessingException(ex.getResult());
		}
	}

	/**
	 * Returns true if it set a property, otherwise the flag passed in. For example, a call with
	 * blnChanged true and a PROPERTY.ARRAY lacking VALUE.ARRAY returns true.
	 */
	private boolean processSingleIndication(Object obj,
					BaseDataBean instance, boolean blnChanged)
				throws ProcessingException, IllegalStateException {
		String strPropertyName = "";
		String strPropertyType = "";
		String strPropertyValue = "";
		Object objProperty = null;

		if (obj instanceof PROPERTY) {
			PROPERTY property = (PROPERTY) obj;

			if (property != null) {
				strPropertyName = property.getNAME();
				strPropertyType = property.getTYPE();
				strPropertyValue = property.getVALUE();

			    // The text value is converted according to its CIM type string before being stored
			    // on the bean.
			    instance.setProperty(strPropertyName,
			    		DBDatatypes.getESMOracleDatatypeObject(strPropertyType, strPropertyValue));

			    if (objESMTracer.isFine()) {
			    	objESMTracer.fineESM(this, "<PROPERTY NAME = " + strPropertyName +
			    		"\n\t<PROPERTY TYPE= " + strPropertyType +
			    		"\n\t<PROPERTY><VALUE> = " + strPropertyValue);
			    }

			    // Any PROPERTY marks the bean changed, whatever its value.
			    blnChanged = true;
			} // if
		} // if PROPERTY

		if (obj instanceof PROPERTYARRAY) {
			PROPERTYARRAY propertyArray = (PROPERTYARRAY) obj;

			if (propertyArray != null) {
				strPropertyName = propertyArray.getNAME();
				strPropertyType = propertyArray.getTYPE();
				VALUEARRAYType valuearray = propertyArray.getVALUEARRAY();

				if (null != valuearray) {
					// Array values are stored as a raw Object array, with no conversion per CIM
					// type as done for single properties.
					Object[] arr = valuearray.getVALUE().toArray();
				    instance.setProperty(strPropertyName, arr);

				    if (objESMTracer.isFine()) {
				    	objESMTracer.fineESM(this, "Setting PROPERTY.ARRAY information: <PROPERTY.ARRAY NAME = " + strPropertyName +
				    		"\n\t<PROPERTY.ARRAY TYPE= " + strPropertyType);
				    }

					blnChanged = true;
				}
			} // if
		} // if PROPERTY ARRAY

		return blnChanged;
}

	/**
	 * Builds a bean for the referenced class from its key bindings and stores it as the value of
	 * the reference property.
	 */
	private boolean processRelationshipIndication(Object obj, BaseDataBean instance, boolean blnChanged)
				throws ProcessingException, IllegalStateException {
		String strPropertyReferenceName = "";
		PROPERTYREFERENCE objPropertyReference;
		VALUEREFERENCEType objValueReference;
		INSTANCENAMEType objInstanceName;
		String strRelationshipClassReferenceName = "";
		List keybinding;
		String strElementName = "";
		Object objProperty = null;

		objPropertyReference = (PROPERTYREFERENCE) obj;

		strPropertyReferenceName = objPropertyReference.getNAME();
		objValueReference = objPropertyReference.getVALUEREFERENCE();

		if (objValueReference != null) {
			objInstanceName =  objValueReference.getINSTANCENAME();

			if (null != objInstanceName) {
				strRelationshipClassReferenceName = objInstanceName.getCLASSNAME();

				if (objESMTracer.isFine()) {
					objESMTracer.fineESM(this, "Relationship Processing..." +
						"\n\t<VALUE.REFERENCE><INSTANCENAME CLASSNAME = " +
						strRelationshipClassReferenceName +
						"\n");
				}

				// The referenced bean holds only the key properties copied below and is not
				// written by this method.
				BaseDataBean instanceReference =
					new BaseDataBean(strRelationshipClassReferenceName, this.objDelphi);

				keybinding = objInstanceName.getKEYBINDING();
				for (Iterator e = keybinding.iterator(); e.hasNext();) {
				    Object obj1 = e.next();
					KEYBINDINGType keybinding1 = null;

				    // Entries that are not KEYBINDINGType are skipped.
				    if (obj1 instanceof KEYBINDINGType) {
				    	keybinding1 = (KEYBINDINGType) obj1;

						// Store information from INSTANCE/VALUE.REFERENCE/KEYBINDING
						String strKeybindingName = keybinding1.getNAME();

						if (objESMTracer.isFine()) {
							objESMTracer.fineESM(this, "<KEYBINDING NAME = " +
								strKeybindingName +
								"\n\t");
						}

						KEYVALUEType keyValue = keybinding1.getKEYVALUE();

						// A key binding without a KEYVALUE adds no property to the referenced
						// bean.
						if (null != keyValue) {
							String strKeyvalueType = keyValue.getVALUETYPE();
							instanceReference.setProperty(strKeybindingName,
									DBDatatypes.getESMOracleDatatypeObject(
											strKeyvalueType, keyValue.getValue()));

							if (objESMTracer.isFine()) {
								objESMTracer.fineESM(this, "<KEYVALUE VALUETYPE = " +
									strKeyvalueType + "\n\t<KEYVALUE> = " +
									keyValue.getValue() +
									"\n\t");
							} // if
						} // if
				    } // if
				} // iterator KEYBINDING loop

				// The reference is set even when no key binding gave a value, as long as an
				// INSTANCENAME was present.
				instance.setProperty(strPropertyReferenceName, instanceReference);
				blnChanged = true;
			} // if
		} // if
		// When the VALUE.REFERENCE or its INSTANCENAME is missing, the flag passed in is returned
		// unchanged.
		return blnChanged;
	}
}
