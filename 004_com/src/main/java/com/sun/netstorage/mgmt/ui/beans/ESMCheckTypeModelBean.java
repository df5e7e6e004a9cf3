package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParticipatingCS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Vector;

/**
 *  ESMCheckTypeModelBean
 *
 *  Checks whether the given ESMOPs all belong to the same asset type and
 *  whether any of them takes part in a cluster.
 */
public class ESMCheckTypeModelBean {
    /** Tracer */
    protected ESMTracer tracer = null;

    /** public String performCheck(Vector esmopsToCheck)
      * @param esmopsToCheck A Vector containing the ESMOPs to check against.
      * @return String the UI asset type of the ESMOPs if they all share the
      *         same CIM class, or "errorFlag" if none are passed in or the
      *         classes differ.
     */
    public String performCheck(final Vector esmopsToCheck) throws
        ModelBeanException, DelphiException {

	// Both public methods reassign the tracer, so it is only set after one of them has been
	// called.
	tracer = new ESMTracer(getClass().getName());

	try {
		tracer.entering(this);

		// An empty vector yields "errorFlag", the same value as a type mismatch, and no database
		// work is done.
		if (esmopsToCheck.size() < 1) {
			tracer.infoESM(this, "No ESMOPs passed in to check.");
			return "errorFlag";
		}

		return
			(String)
			new HandleDelphi() {

		    	public Object run() throws Exception {
		    		final String firstESMOPString = (String) esmopsToCheck.get(0);

		    		//look up the CIM class of the first ESMOP
		    		String firstClassName = BaseDataBean.getClassNameFromESMOP(delphi.getConnection(), firstESMOPString);
		    		// The asset type comes from the first ESMOP alone; the others are only
		    		// compared by class name.
		    		String assetType = (new RM_UIAssetList(delphi)).getUIAssetFromCIM(firstClassName);

		    		for (int i = 1; i < esmopsToCheck.size(); i++) {
		    			final String currentESMOPString = (String) esmopsToCheck.get(i);
		    			final String currentClassName = BaseDataBean.getClassNameFromESMOP(delphi.getConnection(), currentESMOPString);
		    			// Class names are compared without regard to case, and the first mismatch
		    			// returns at once.
		    			if (firstClassName.equalsIgnoreCase(currentClassName) == false) {
		    				tracer.infoESM(this, "ESMOP check failed. ESMOPs from different assets found.");
		    				return "errorFlag";
		    			}
		    		} // end for

	    			tracer.infoESM(this, "Returning " + assetType + ".");
		    		return assetType;
		    	} // end run()
			}.doIt();
	} finally {
		tracer.exiting(this);
	}
    }

    /** public String performClusterItemCheck(Vector esmopsToCheck)
      * @param esmopsToCheck A Vector containing the ESMOPs to check against.
      * @return String TRUE if there is one or more cluster item in the ESMOPs, FALSE if not
      *
      * Returns TRUE if there is one or more cluster item in the ESMOPs, FALSE if not
      */
    public String performClusterItemCheck(final Vector esmopsToCheck) throws
        ModelBeanException, DelphiException {

	tracer = new ESMTracer(getClass().getName());

	try {
		tracer.entering(this);

		if (esmopsToCheck.size() < 1) {
			tracer.infoESM(this, "No ESMOPs passed in to check.");
			return "errorFlag";
		}

		return
			(String)
			new HandleDelphi() {

		    	public Object run() throws Exception {

		    		boolean oneItemFound = false;
		    		// Every ESMOP is loaded even after a match is found, since the loop does not
		    		// stop early. The result is the string "TRUE" or "FALSE", not a boolean.
		    		for (int i = 0; i < esmopsToCheck.size(); i++) {
		    			String esmop = (String) esmopsToCheck.get(i);

           				//parse into Java object
           				DataBean theItem = BaseDataBean.parseESMOP(esmop, delphi);

           				//load the instance data
           				theItem.getInstance();

           				// Items that are not ManagedElements are skipped and never count as
           				// cluster members.
           				if (theItem instanceof ManagedElement) {
	           				RM_ParticipatingCS question = new RM_ParticipatingCS(delphi);
	           				question.setAntecedent((ManagedElement)theItem);

	           				// Any ParticipatingCS association with this element as the antecedent
	           				// counts as cluster membership.
	           				DataBean[] answers = question.getMultipleInstances();
	           				if (answers.length > 0) {
	           					oneItemFound = true;
	           				}
           				}

		    		}



		    		if (oneItemFound == true) {
		    			tracer.infoESM(this, "Returning TRUE.");
		    			return "TRUE";
		    		}

		    		tracer.infoESM(this, "Returning FALSE.");
		    		return "FALSE";
		    	} // end run()
			}.doIt();
	} finally {
		tracer.exiting(this);
	}
    }
}
