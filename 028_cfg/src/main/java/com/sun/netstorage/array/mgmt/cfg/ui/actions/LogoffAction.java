package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Struts Action class for the logoff function
 *
 */
public class LogoffAction
	extends Action {

	/**
	 * Logs off the user by invalidating the session
	 *
	 * @param argMap The ActionMapping object
	 * @param argForm The ActionForm object
	 * @param argReq The HttpServletRequest object
	 * @param argRes the HttpServletResponse object
	 *
	 * @exception ServletException Thrown if it fails 
	 * @exception IOException Thrown if it fails 
	 */
	public ActionForward perform(
	    ActionMapping argMap,
	    ActionForm argForm,
	    HttpServletRequest argReq,
	    HttpServletResponse argRes)
	    throws IOException,
		ServletException {


	    // getSession() creates a new session if none exists, so invalidate always has a session to
	    // act on.
	    HttpSession session = argReq.getSession();

	    /* Invalidate the session on logoff */
	    session.invalidate();

	    // The forward named "success" must be defined in the mapping; otherwise findForward
	    // returns null.
	    return argMap.findForward("success");
	}

}
