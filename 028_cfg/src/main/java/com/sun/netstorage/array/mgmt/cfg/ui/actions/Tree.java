/*
 * Struts action that loads the array tree shown in the UI and keeps the user's tree display
 * options in long-lived cookies. On a form's first request, doAction restores the options from
 * cookies through initForm and treats the request as a refresh. The "save" action writes the
 * options back as cookies, and "show" or "save" runs loadLists. loadLists fetches every array
 * through loadArrays and then runs one ArrayLoadThread per array in batches.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.ArrayLoadThread;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.CoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.TreeForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Tree extends CoreAction {

	/**
	 * Cookie lifetime in seconds: 60*60*24*365*2 = 63,072,000, which is two 365-day years.
	 */
	static final int MAX_AGE = (60*60*24*365*2);
	/**
	 * Largest number of ArrayLoadThread instances started before the code waits for them to
	 * finish.
	 */
	static final int MAX_THREADS = 75;
	/**
	 * Longest wait for each loader thread, in milliseconds: 120,000 ms, or two minutes.
	 */
	static final int MAX_THREAD_WAIT = 1000*120;

	protected String getMenuItemId() {
		return "";
	}
	protected String getMenuSubItemId() {
		return "";
	}

	protected boolean  limitExecution() {
		return false;
	}
 
	public ActionForward doAction(String argAction,
							  ActionMapping argMap,
							  ActionForm argForm,
							  HttpServletRequest argReq,
							  HttpServletResponse argRes)
						throws IOException, ServletException {

		TreeForm form = ((TreeForm)argForm);
		String action = getRequestAction(argMap, argReq);

		// An uninitialized form gets its options from cookies, and the request is handled as
		// "refresh", whatever action was asked for.
		if (!form.isInitialized()) {
			initForm(form, argReq);
			action="refresh";
		}
		// When no action is given, it falls back to "show".
		action = action == null ? "show" : action;
		Trace.verbose(this, "doAction", "ACTION IS:"+action);

		try {
			if ( "save".equals(action) ) {
				saveSettings(argReq, argRes, form);
			} else if ( "refresh".equals(action) ) {
				// A refresh is shown the same way as "show", so both reach the list loading below
				// and forward to "show".
				action = "show";
			}
			// After a save the lists are loaded here as well, and the forward name stays "save".
			if ("show".equals(action) || "save".equals(action) ) {		
				Trace.verbose(this, "doAction", "LOAD LIST START");
				loadLists(argReq, form);
				Trace.verbose(this, "doAction", "LOAD LIST COMPLETED");
			}
			Trace.verbose(this,"doAction",action);

		} catch (ConfigMgmtException e){
			// A failed load is only logged, so the request still forwards normally.
			Trace.error(this, e);
		}

		return (doForward(argReq, action, argMap));
	}

	/**
	*  Restore the tree display options from the request cookies.
	*/
	private void initForm(TreeForm form, HttpServletRequest req){
		Cookie[] cookies = req.getCookies();
		// getCookies returns null when the request carries no cookies, and then the form stays
		// uninitialized.
		if ( cookies != null ){
			for ( int i=0; i<cookies.length; i++){
				try{
					if ("se6x20ui_tree_pool_option".equals(cookies[i].getName())){
						form.setSelectedPoolOption( Convert.commaStringToArray(cookies[i].getValue()) );
					} else if ("se6x20ui_tree_vols_option".equals(cookies[i].getName())){
						form.setSelectedVolumeOption( Convert.commaStringToArray(cookies[i].getValue()) );
					} else if ("se6x20ui_tree_ini_option".equals(cookies[i].getName())){
						form.setSelectedIniOption( Convert.commaStringToArray(cookies[i].getValue()) );
					} else if ("se6x20ui_tree_inig_option".equals(cookies[i].getName())){
						Trace.verbose(this, "initForm", "Options for initiator Group:"+cookies[i].getValue());
						form.setSelectedIniGrpOption( Convert.commaStringToArray(cookies[i].getValue()) );
					} else if ("se6x20ui_tree_vgs_option".equals(cookies[i].getName())){
						form.setSelectedVolumeGrpOption( Convert.commaStringToArray(cookies[i].getValue()) );
					}
				}catch (Exception e){
					// A bad cookie value is logged and skipped, so the other options still load.
					Trace.verbose(this, "initForm", e);
				}
				// The form is marked initialized only inside the loop, so it needs at least one
				// cookie, even an unrelated one. A request with no cookies runs initForm again
				// next time.
				form.setInitialized(true);				
			}
		}
	}

	/**
	*  Store the tree display options in cookies and reload the lists.
	*/
	private void saveSettings(HttpServletRequest request, HttpServletResponse response, TreeForm form) throws ConfigMgmtException{
		// Each option array is joined into one comma-separated value, which initForm splits back
		// with commaStringToArray.
		Cookie poolC = new Cookie("se6x20ui_tree_pool_option", Convert.arrayToCommaString(form.getSelectedPoolOption()) );
		poolC.setMaxAge(MAX_AGE);
		response.addCookie(poolC);

		Cookie volsC = new Cookie("se6x20ui_tree_vols_option", Convert.arrayToCommaString(form.getSelectedVolumeOption()) );
		volsC.setMaxAge(MAX_AGE);
		response.addCookie(volsC);

		Cookie vgsC = new Cookie("se6x20ui_tree_vgs_option", Convert.arrayToCommaString(form.getSelectedVolumeGrpOption()) );
		vgsC.setMaxAge(MAX_AGE);
		response.addCookie(vgsC);

		Cookie inisC = new Cookie("se6x20ui_tree_ini_option", Convert.arrayToCommaString(form.getSelectedIniOption()) );
		inisC.setMaxAge(MAX_AGE);
		response.addCookie(inisC);

		Cookie inigC = new Cookie("se6x20ui_tree_inig_option", Convert.arrayToCommaString(form.getSelectedIniGrpOption()) );
Trace.verbose(this, "saveSettings", "IniG settings:"+Convert.arrayToCommaString(form.getSelectedIniGrpOption()) );
		inigC.setMaxAge(MAX_AGE);
		response.addCookie(inigC);

		loadLists(request,form);
	}

	/**
	*  Clear all lists from the session
	*/
	private void clearListsFromSession(HttpServletRequest request) throws ConfigMgmtException{
		HttpSession session = request.getSession();
		List t4List = (List) session.getAttribute("_tree_arrays");

		//clear the array list
		session.removeAttribute("_tree_arrays");
		//loop through all t4s in the t4List
		if (t4List != null) {
			for (int i=0; i < t4List.size(); i++) {
				T4Interface t4 = (T4Interface) t4List.get(i);
				session.removeAttribute("_tree_igs_"+t4.getName());
				session.removeAttribute("_tree_initiators_"+t4.getName());
				session.removeAttribute("_tree_pools_under_array_"+t4.getName());
				session.removeAttribute("_tree_trays_"+t4.getName());
				session.removeAttribute("_tree_volumes_"+t4.getName());
				session.removeAttribute("_tree_vgs_"+t4.getName());
			}
		}
	}

	/**
	*  Load the most recent list from the arrays.
	*/
	private void loadLists(HttpServletRequest request,TreeForm form) throws ConfigMgmtException{

        Trace.verbose(this,"loadLists", "LOAD ALL ARRAYS");
		List allArrays = loadArrays(request);
		List arrayLoadThreads = new ArrayList();
		int arraySize = allArrays.size();
		int loadedArrays = 0;
		// start the loader threads in batches of MAX_THREADS and wait for each batch
		for ( int runs = 0; runs*MAX_THREADS < arraySize && arraySize > 0; runs++ ){
			for ( int i = runs*MAX_THREADS; i < (runs+1)*MAX_THREADS && i < arraySize; i++ ){
				ArrayLoadThread alt = new ArrayLoadThread( (T4Interface) allArrays.get( i ), request);
				alt.start();
				arrayLoadThreads.add( alt );
			}
			// Threads are waited on in start order, and the next batch starts only after every
			// thread in this one is removed.
			while (arrayLoadThreads.size() > 0){
				ArrayLoadThread alt = (ArrayLoadThread) arrayLoadThreads.get( 0 );
				if (!alt.isComplete()){
					try{
						// join returns after MAX_THREAD_WAIT even if the thread is still running.
						// The thread is then dropped from the list but keeps running.
						alt.join(MAX_THREAD_WAIT);
					}catch (InterruptedException e){
						Trace.error(this, new ConfigMgmtException(e));
					}
				}
				// The thread is removed even when the join was interrupted or timed out, so the
				// loop always ends.
				arrayLoadThreads.remove(0);
			}
		}
	}

	/**
	 *  Gets all arrays from underlying t4s, and stores
	 *  them as a request attribute.
	 */
	private java.util.List loadArrays(HttpServletRequest request) throws ConfigMgmtException {
		java.util.List allArrays = new ArrayList();
		T4s t4s = new T4s();
		ConfigContext configContext = (ConfigContext) request.getSession().getAttribute("ConfigContext");
		// The session's ConfigContext is passed with a null second argument. The returned list
		// replaces the empty list made above.
		allArrays = t4s.list(configContext, null);
		// The array list is kept for this request only, under the "_tree_arrays" key.
		request.setAttribute("_tree_arrays",allArrays);
		
		return allArrays;
    }

}
