/*
 * Filter bean that adds positional access to the first two entries of the inherited Comparator
 * string array. Each setter reads the array, updates or rebuilds it, and writes it back through
 * setComparator. Each getter returns null when the array is null or too short for the requested
 * position.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_Filter extends RM_Filter_BASE {
    public RM_Filter(Delphi delphi) {
	super(delphi);
    }

    public RM_Filter() {
    }

    protected RM_Filter(String beanName, Delphi delphi) {
	super(beanName, delphi);
    }

    public void setComparator1(String comp) throws DelphiException {
	String [] comarr = this.getComparator() ;
	if (comarr != null && comarr.length > 0) {
	    // The existing array is changed in place and then written back, so any later entries are
	    // kept.
	    comarr[0] = comp ;
	} else {
	    // A null or empty array is replaced by a one-entry array holding comp.
	    comarr = new String[] {comp } ;	    
	}
	this.setComparator(comarr) ;
    }

    public void setComparator2(String comp) throws DelphiException {
	String [] comarr = this.getComparator() ;
	if (comarr != null && comarr.length > 1) {
	    comarr[1] = comp ;
	} else {
	    // A shorter array is rebuilt with two entries, keeping the first entry if present, e.g. a
	    // null array and comp "x" give {null, "x"}.
	    String comp1 = (comarr != null && comarr.length > 0) ? comarr[0] : null;
	    comarr = new String[] {comp1, comp } ;	    
	}
	this.setComparator(comarr) ;
    }

    public String getComparator1() throws DelphiException {
	String [] comarr = this.getComparator() ;
	if (comarr == null || comarr.length < 1) {
	    return null ;
	} else {
	    return comarr[0] ;
	}
    }

    public String getComparator2() throws DelphiException {
	String [] comarr = this.getComparator() ;
	if (comarr == null || comarr.length < 2) {
	    return null ;
	} else {
	    return comarr[1] ;
	}
    }
}
