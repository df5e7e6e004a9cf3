/*
 * Linking bean between an RM_Criteria antecedent and an RM_Filter dependent, keyed on both ends by
 * its base; its write and delete calls return fixed values without reaching the repository.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_CriteriaFilters extends RM_CriteriaFilters_BASE {
    
    public RM_CriteriaFilters() {
        super();
    }

    /**
     * Only this constructor traces, via the tracer shared from RM_Criteria; the detached and
     * subclass forms do not.
     */
    public RM_CriteriaFilters(Delphi delphi) { 
        super(delphi); 
	RM_Criteria.tracer.entering(this);

	RM_Criteria.tracer.exiting(this);
    } 

    protected RM_CriteriaFilters(String className, Delphi delphi) { 
        super(className, delphi); 
    }

    // The persistence operations below are no-ops that only trace the call.
    public void putInstance() throws DelphiException {
	RM_Criteria.tracer.entering(this);

	RM_Criteria.tracer.exiting(this);
    }

    public int updateInstance() throws DelphiException {
	RM_Criteria.tracer.entering(this);

	RM_Criteria.tracer.exiting(this);
	return 0;
    }

    public boolean deleteLogicalEntity() throws DelphiException {
	RM_Criteria.tracer.entering(this);

	RM_Criteria.tracer.exiting(this);
	// Always false whatever the bean holds, so callers see nothing deleted.
	return false;
    }

    public int deleteMultipleLogicalEntities(boolean recurseFlag) throws DelphiException {
	RM_Criteria.tracer.entering(this);

	RM_Criteria.tracer.exiting(this);
	return 0;
    }
};
