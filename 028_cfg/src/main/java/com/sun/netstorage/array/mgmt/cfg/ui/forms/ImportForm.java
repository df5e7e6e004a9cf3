/*
 * Struts form bean that holds the arrays to choose from, a product name, the source array, the
 * offered initiator groups, the groups chosen for import and an error flag. Every member is a
 * plain getter or setter with no checks.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class ImportForm extends ActionForm {

    private List arrays;
    private String productName;
    private T4Interface sourceArray;
    private List possibleIgs;
    private List igsToImport;
	/**
	 * Read through getHasErrors, so the bean property name is hasErrors.
	 */
	private boolean hasErrors;


    public void setArrays(List list) {
        arrays = list;
    }

    public void setProductName(String name) {
        productName = name;
    }

    public void setSourceArray(T4Interface array) {
        sourceArray = array;
    }

    public void setPossibleIgs(List list) {
        possibleIgs = list;
    }

    public void setIgsToImport(List list) {
        igsToImport = list;
    }

	public void setHasErrors(boolean err) {
		hasErrors = err;
	}

    public String getProductName() {
        return productName;
    }


    public List getArrays() {
        return arrays;
    }

    public T4Interface getSourceArray() {
        return sourceArray;
    }

    public List getPossibleIgs() {
        return possibleIgs;
    }

    public List getIgsToImport() {
        return igsToImport;
    }

	public boolean getHasErrors() {
		return hasErrors;
	}
}
