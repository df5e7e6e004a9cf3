package com.sun.netstorage.mgmt.service.indicationhandler.genericindicationhandler;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.service.indicationhandler.BaseIndicationHandler;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationFailedException;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationHandlerException;
import com.sun.netstorage.mgmt.shared.jaxb.JaxbUtil;
import com.sun.netstorage.mgmt.shared.mapping.DBDatatypes;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * This class implements the functionality of the Generic indication handler.
 * This is responsible for handling all the Generic indications received. It
 * updates the corresponding entries in the database and plugs in the
 * respective indication data
 */
public class GenericIndicationHandler extends BaseIndicationHandler {
    /**
     * parameter/variable containing the name of this class
     */
    private static String strTrace =
	"com.sun.netstorage.mgmt.service.indicationhandler." +
	"genericindicationhandler.GenericIndicationHandler";

    /**
     * ESMTracer instance
     */
    private static ESMTracer ihTracer = new ESMTracer(strTrace);


    /**
     * Default Constructor
     */
    public GenericIndicationHandler() {
    }

    /** Initialize servlet */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /** Process indication.
     * Overrides IndicationHandler.handleIndication method
     * @param instanceDoc document containing the indication instance data
     * @param estXML indication type
     * @param strHandlerID Indication Handler ID of the respective handler
     * @throws IndicationHandlerException in case of inner exceptions
     */
    public void handleIndication(CIM instanceDoc, String estXML,
	    String strHandlerID) throws IndicationHandlerException {
        ihTracer.entering(this);
        Delphi delphi = null;
        try {
            JaxbUtil jaxbUtil = new JaxbUtil();
            // A document without an INSTANCE element is rejected before any database connection is
            // opened.
            INSTANCEType instanceType = jaxbUtil.getInstanceElement(instanceDoc);
            if (null == instanceType) {
                // Here the key comes first and the bundle name second, the reverse of the argument
                // order used in the other wrapping calls.
                throw new IndicationFailedException("F_INDICATION_CIM_XML_FAILED",
                    "com.sun.netstorage.mgmt.service.result.resources." +
                    "resultStatus");
            }

            // Connection happens inside the try so the finally block can disconnect even if
            // process fails partway.
            delphi = new Delphi();
            delphi.connectToDatabase();
            process(delphi, instanceType);
        } catch(DelphiException delE) {
            throw new IndicationFailedException(
                delE.getResult());

        } catch(ESMException uE) {
                throw new IndicationFailedException(
		     uE.getResult());

        } finally {
            try {
		ihTracer.infoESM(this.getClass(),
		    "Disconnecting from the DB");
                // Null when failure occurred before the connection was created, so disconnect is
                // only attempted on a real instance.
                if (null != delphi) {
                    delphi.disconnectFromDatabase();
                }
            } catch (DelphiException dE) {
		// A disconnect failure is only logged so it cannot replace an exception already
		// propagating from the try block.
		ihTracer.severeESM(this.getClass(),
		    dE.getMessage());
            }
        }
    }

    /** Process the instance type and operate on the data obtained from it
     * @param delphi value for updating the database
     * @param instance instance type
     * @throws DelphiException from Delphi methods
     * @throws IndicationHandlerException in case of inner exceptions
     */
    protected void process(Delphi delphi, INSTANCEType instance)
                throws DelphiException, IndicationHandlerException {
	ihTracer.entering(this);
        try {
            // A null persistence reference returns quietly instead of failing, so nothing is
            // written for the indication.
            if (null == delphi) {
		ihTracer.severeESM(this,
                    "Delphi value passed is null");
                return;
            }

	    //Process the Instance Element
            processPropertyElements(instance, delphi);

        } catch (IllegalStateException iE) {
		// IllegalStateException from property parsing is turned into a checked indication failure
		// for the servlet caller.
		ihTracer.severeESM(this,
		    "Failed while process CIM XML's Instance Element", iE);
                throw new IndicationFailedException("F_INDICATION_CIM_XML_FAILED",
                    "com.sun.netstorage.mgmt.service.result.resources." +
		    "resultStatus");
        }
	ihTracer.exiting(this);
    }

    /** Process the PROPERTY Elements of the INSTANCE Element
     * @param instance instance type
     * @param delphi persistence layer reference
     * @throws IndicationHandlerException in case of inner exceptions
     * @throws IllegalStateException in case of processing errors
     */
    private void processPropertyElements(INSTANCEType instance, Delphi delphi)
                throws IndicationHandlerException, IllegalStateException {
	ihTracer.entering(this);
        String strPropertyName = "";

        try {
	    List listInstanceElements = instance.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();
            // Throws NullPointerException, not a handled failure, if the instance has no
            // CLASSNAME.
            String strCIMClassName = (instance.getCLASSNAME()).trim();
            BaseDataBean baseDataBean =
                new BaseDataBean(strCIMClassName, delphi);

            //Get the values for the respective properties and handle the
            //indications
            int iSuccess = 0;
            // Only PROPERTY entries are applied; PROPERTY.ARRAY and PROPERTY.REFERENCE entries are
            // skipped.
            for (Iterator itr = listInstanceElements.iterator();
                     itr.hasNext(); ) {
                Object object = itr.next();

                if (object instanceof PROPERTY) {
                   // Counts applied properties; e.g. three PROPERTY entries and one reference give
                   // 3.
                   iSuccess = iSuccess + processSingleIndication(object, baseDataBean);
                }
            }

            // With no applied properties the database is not touched, so an instance of only
            // arrays or references changes nothing.
            if (iSuccess > 0) {
                // The update runs in its own transaction so the bean's property changes commit
                // together.
                delphi.beginTransaction();
	        baseDataBean.updateInstance(); //Update the data of the instance on successful run
                delphi.commitTransaction();
            }

        } catch (DelphiException dEx) {
            // If updateInstance fails the transaction is not rolled back here; the exception is
            // only converted.
            throw new IndicationFailedException(dEx.getResult());
        }
    }

    /** Process a single indication element.
     * @param o the object containing the source. These objects should be of type PROPERTY.
     * @param baseDataBean bean receiving the property value
     * @return 1 if the property was processed, 0 otherwise
     * @throws IllegalStateException if the indicatin object cannot be processed
     */
    private int processSingleIndication(Object o, BaseDataBean baseDataBean) throws IllegalStateException {
	ihTracer.entering(this);
        String strPropertyName = "";
        String strPropertyType = "";
        String strPropertyValue = "";
	DBDatatypes dbDatatypes = null;

        PROPERTY property = (PROPERTY)o;
        // The caller has already checked instanceof, which is false for null, so this guard does
        // not fire from there.
        if (property == null) {
            return 0;
        }

	//Get the name, value and type of the property
	strPropertyName = (property.getNAME()).trim();
	strPropertyType = property.getTYPE();
	strPropertyValue = property.getVALUE();

	// This instance is unused; the conversion below goes through the static method.
	dbDatatypes = new DBDatatypes();

	//Set the property values and types into the baseDataBean
	baseDataBean.setProperty(strPropertyName,
	    DBDatatypes.getESMOracleDatatypeObject(
	    strPropertyType, strPropertyValue));
	// The message is built only when finer tracing is on, to avoid string building per property
	// otherwise.
	if (ihTracer.isFiner()) {
	    StringBuffer strBuffer = new StringBuffer();
	    strBuffer.append("PROPERTY = ");
	    strBuffer.append(strPropertyName);
	    strBuffer.append("\n\tTYPE= ");
	    strBuffer.append(strPropertyType);
	    strBuffer.append("\n\tVALUE = ");
	    strBuffer.append(strPropertyValue);

	    ihTracer.finerESM(this.getClass(),
		strBuffer.toString());
	}
        // Any property that reaches here counts as applied; conversion failures propagate as
        // exceptions instead of returning 0.
        return 1;
    }

    /** get the servlet information
     * @return String containing the servlet information
     */
    public String getServletInfo() {
        return "GenericIndicationHandler";
    }
}
