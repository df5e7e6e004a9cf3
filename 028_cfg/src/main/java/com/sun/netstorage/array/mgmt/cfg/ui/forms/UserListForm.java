package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class UserListForm extends ActionForm {
	// filter text for getting the user list
	private String userListFilter;

	private String returnpage;
	private String returnforward;

	/**
	 * @see org.apache.struts.action.ActionForm#reset(ActionMapping, HttpServletRequest)
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Only the filter is reset, to an empty string; the return page and return forward survive
		// between requests.
		userListFilter = "";
	}

	/** filter text for getting the user list */
	public String getUserListFilter() {
		return userListFilter;
	}

	/** filter text for getting the user list */
	public void setUserListFilter(String in) {
		userListFilter = in;
	}

	/** form field */
	public String getReturnforward() {
		return returnforward;
	}

	/** form field */
	public String getReturnpage() {
		return returnpage;
	}

	/** form field */
	public void setReturnforward(String returnforward) {
		this.returnforward = returnforward;
	}

	/** form field */
	public void setReturnpage(String returnpage) {
		this.returnpage = returnpage;
	}

	/**
	 * Null fields are printed as the text "null".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer("FORM DUMP: UserListForm\n\t");
		result.append("userListFilter:"); result.append(userListFilter);
		result.append("\n\t"); result.append("returnpage:");
		result.append(returnpage); result.append("\n\t");
		result.append("returnforward:"); result.append(returnforward);
		result.append("\nFORM DUMP COMPLETE!\n");
		return (result.toString());
	}
}
