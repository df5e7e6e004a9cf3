package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ArrayStatusNotOkException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageMgmtCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.LocalizationUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * VolumeEditAction handles showing and saving volumes and
 * adding them to or removing them from volume groups.
 *
 */
public class VolumeEditAction
	extends StorageMgmtCoreAction {
    /**
     * Reference to the submenu id
     */
    private static final String MENU_SUB_ITEM =
		".item0";

    /**
     * This method returns the side menu id for a given action
     *
     * @return the side menu id for a given action
     */
    protected String getMenuSubItemId() {
		return MENU_SUB_ITEM;
    }

    /**
       * Looks at the servlet path
       * and returns the appropriate bundle key for
       * getting the appropriate breadcrumb.
       *
       * @param argReq HttpServletRequest to get path info from
       * @param argForm ActionForm object
       */
    protected String getBreadCrumbName(HttpServletRequest argReq, ActionForm argForm) {
	    final String path = argReq.getServletPath();
	    Trace.verbose(this,
			  "getBreadCrumbName", "path = " + path);
	    final String action = argReq.getParameter("action");
	    Trace.verbose(this,
			  "getBreadCrumbName", "action = " + action);
	    // if it's from the add to volume group action
	    if ("/root.menu.item0.item4addvoltovg.do".equals(path)) {
          return "storage.mgmt.volumes.addtogroup.crumb";
	    }
	    else
		return "storage.mgmt.volumes.details";
    }


    /**
       * Handles actions.
       *
       * @param argAction String
       * @param argMap ActionMapping of struts-config
       * @param argForm ActionForm of mapped bean
       * @param argReq HttpServletRequest
       * @param argRes HttpServletResponse
       * @return ActionForward used to forward to appropriate forward
       * @exception IOException
       * @exception ServletException
       */
    public ActionForward doAction(String argAction,
				  ActionMapping argMap,
				  ActionForm argForm,
				  HttpServletRequest argReq,
				  HttpServletResponse argRes)
	throws IOException, ServletException {
	    final String methodName = "doAction";
	    // touch the session
	    argReq.getSession();

	    // This gives us what we need to
	    // choose the appropriate pass to use
	    // for an edit of a volume.  depending on the tab that the user hits
	    String action = (argAction == null? "show" : argAction);
	    Trace.verbose(this,
			  methodName,
			  "ACTION = " + action);

	    // also, depending on whether it's an add from the volume group's perspective to an
	    // add from the volume perspective, we'll get a different path
	    final String path = argReq.getServletPath();
	    Trace.verbose(this,
			  methodName,
			  "PATH = " + path);

        StorageVolumeInterface svi = null;
        VolumeForm volumeForm = (VolumeForm)argForm;
	    Volumes vol = null;
	    final UserMessages messages = new UserMessages();

	    try {
			// Get the business object from the session
			vol =
			(Volumes)getUIBusinessObj(argReq,
						  "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes");

			// The returned action, which may differ from the requested one, is what doForward
			// uses. The local variable must be reassigned here rather than ignored.
			action = handleActionProcessing(argReq, action, path, volumeForm, vol, messages);
			vol = null;
	    }
		catch (ItemNotFoundException infe)
		{
		    // if the item wasn't found, then
		    // either the user hit back, and the item they were working on
		    // is now unknown, or the page was bookmarked.  We need
		    // to get them back into a known state.  This item is not found
		    // and they should select one.
		    messages.add(ActionErrors.GLOBAL_ERROR,
				 new UserMessage(0,
                                 "error.none.selected"));
		    saveUserMessages(argReq, messages);
		    vol = null;
		}
		catch (ConfigMgmtException cme)
		{
		    cme.addExceptionContext(volumeForm);
		    Trace.error(this, cme);
		    handleSystemError(argReq, cme);
		    vol = null;
		}
		catch (Exception cme)
		{
		    ConfigMgmtException configExc =
			new ConfigMgmtException(cme);
		    configExc.addExceptionContext(volumeForm);
		    Trace.error(this, configExc);
		    handleSystemError(argReq, cme);
		    vol = null;
		}
		finally {
	    	vol = null;
		}
	    return (doForward(argReq, action, argMap));
    }

	protected String handleActionProcessing(HttpServletRequest argReq,
				String action,
				String path,
				VolumeForm volumeForm,
				Volumes vol,
				UserMessages messages) throws IllegalAccessException,
			   	InvocationTargetException,
			   	ConfigMgmtException,
			   	Exception {
			final String methodName = "handleActionProcessing";
			StorageVolumeInterface svi = volumeForm.getStorageVolume();
		    
	        Trace.methodBegin(this, "handleActionProcessing");
		    // decide which button was pressed and what it means;
		    // the action may be changed to steer us to the correct place
		    if ("save".equals(action)) {
		    	saveVolumeSettings(volumeForm, argReq, svi, messages);
		    }
		    // or we want to remove it from a volume group
		    else if ("removefromgroups".equals(action)) {
		    	handleRemoveFromGroups(argReq, volumeForm, svi, vol, messages);
		    }
		    // or we want to delete it: the volume by its index in the volume list, as "show" takes it
		    else if ("delete".equals(action)) {
		    	MethodCallStatus mcs = vol.delete(getVolumeInfo(argReq, volumeForm, vol));
		    	// a refused delete says why: the engine's code in the words of the console's bundle
		    	if (vol.hasErrorsInMethodCallStatus(mcs)) {
		    	    messages.add(ActionErrors.GLOBAL_ERROR, new UserMessage(0, "error.operationfailed.errorcode",
		    	        LocalizationUtil.localizeString(ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources",
		    	            getLocale(argReq)), "error.cim", String.valueOf(mcs.getReturnCode()))));
		    	    saveUserMessages(argReq, messages);
		    	}
		    }
		    // we want to add it to a volume group
		    // we come as this action from a check box list, hence, put on params
		    else if ("addtogroups".equals(action)) {
		    	// The action can come back changed to "show" when no groups were picked. doAction
		    	// forwards on this returned value, so the page is shown again rather than
		    	// following the addtogroups forward.
		    	action = addToGroups(argReq, action, svi, vol, messages);
		    }
		    // show the volume
		    else if ("show".equals(action)) {
			
			// if it's the add to volume group page
			// we'll get here as a show
			if ("/root.menu.item0.item4addvoltovg.do".equals(path)) {
			    Trace.verbose(this, methodName,
					  "Show ACTION on the add to vg page");
			    // The volume here is the one already on the form, not one looked up from the
			    // request. The form must already hold a volume, or the candidate lookup gets null.
			    VolumeGroups vgBusObj = (VolumeGroups)getUIBusinessObj(argReq,
										   "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups");
			    handlePossibleVolumeGroups(argReq, volumeForm, messages, svi, vgBusObj);
			}
			// it's a show from the tab perspective
			else {
			    // a tab click was passed
			    // and the 'index' of where it came from
			    // is all we have.  We also have a flag called
			    // 'listName' if the source of this action came from
			    // an LUN search or other selection
			    // get the volume by it's position in the list
			    svi = getVolumeInfo(argReq, volumeForm, vol);
			    // The freshly loaded volume replaces the one in the form before copyToForm runs.
			    // Later actions such as save and removefromgroups take their volume from the form,
			    // so this keeps them in step with what is shown.
			    volumeForm.setStorageVolume(svi);
			    
			    copyToForm(volumeForm, argReq, svi);
			
				// check if LUN is -1, i.e. the volume has no LUN
				if (svi.getLUN() == -1) {
					Trace.verbose(this,
								  "handleActionProcessing",
								  "No lun found for this volume");
					
					saveSingleUserMessage(	argReq,
											1,
											"storage.mgmt.volumes.no.lun.warning");

					// set available LUNs.
					int [] availLuns = vol.getAvailableLUNNumbers(
																getConfigContext(argReq),
																getCurrentT4(argReq));

					volumeForm.setAvailableLUNs(Convert.intArrayToStringArray(availLuns));
				}
			}
		    }
		
		return action;
	}
    
    protected String addToGroups(HttpServletRequest argReq, String action, StorageVolumeInterface svi, Volumes vol, UserMessages messages) throws ConfigMgmtException {
		 final String methodName = "addToGroups";
		 Trace.methodBegin(this, "addToGroups");
		 // Get selected first
		 final String [] selectedVolumeGroups =
		     argReq.getParameterValues("volumeGrpsToAdd");
		 Trace.verbose(this, "addToGroups",
			       "Selected volume groups are:" + selectedVolumeGroups);
		 
		 // if none are selected, then tell them that
		 // and reshow
		 if (selectedVolumeGroups != null) {
		     handleAddToGroups(argReq, vol, messages, svi, selectedVolumeGroups);
		 }
		 
		 // none selected case
		 else {
		     Trace.verbose(this, "addToGroups",
				   "No volume groups selected to add to");
		     messages.add(ActionErrors.GLOBAL_ERROR,
			     new UserMessage(0,
                     "error.none.selected"));
		     saveUserMessages(argReq, messages);
		     // Switching to "show" sends the user back to the selection page with the error.
		     // Keeping "addtogroups" here would forward as if the add had run.
		     action = "show";
		 }
		 return action;
    }
    
    /**
     * This method saves the changes in the UI to the actual
     * object represented on the T4.
     *
     * @param argForm ActionForm
     * @param argReq HttpServletRequest used to save the messages
     * @param svi StorageVolumeInterface
     * @param messages UserMessages to which the save result is added
     */
    protected void saveVolumeSettings(ActionForm argForm,
						      HttpServletRequest argReq,
						      StorageVolumeInterface svi,
						      UserMessages messages)
	throws IllegalAccessException,
	       InvocationTargetException,
	       ConfigMgmtException{

	// save the businesss object to the server
	svi.save();
	// since it was a successful save (no exception)
	// reload
	svi.reload();

	// add the message to report how the volume save went
	messages.add(ActionErrors.GLOBAL_ERROR,
		     new UserMessage(2,
				     "storage.mgmt.volumes.savesuccessful"));
	saveUserMessages(argReq, messages);
    }
    
    private void copyToForm(VolumeForm volumeForm, HttpServletRequest argReq,
			    StorageVolumeInterface svi) throws ConfigMgmtException {
    	
	// the status is a value; build the bundle key from it
	volumeForm.setStatusString(getLocalizedString(argReq,
						      "storage.mgmt.volumes.status." +
						      svi.getStatus()));
	
    }

    private void handleAddToGroups(HttpServletRequest argReq,
				   Volumes vol,
				   UserMessages messages,
				   StorageVolumeInterface volToAdd,
				   String [] selectedVolumeGroups) {
	final String methodName = "handleAddToGroups";
	Trace.methodBegin(this, methodName);
	// show some debugging
	Trace.verbose(this, methodName,
		      selectedVolumeGroups.length +
		      " volume groups selected");
	for (int i = 0; i < selectedVolumeGroups.length; i++) {
	    Trace.verbose(this, methodName,
			  "Tyring to add volume to group = " +
			  selectedVolumeGroups[i]);
	}
	// attempt to add the volumes to the vg's
	try {
	    // Each of the three exception types gets the same user-facing message and is traced with
	    // the volumes object and the selected group names as context. None of them propagates, so
	    // doAction still forwards on "addtogroups".
	    vol.addToVolumeGroups(getConfigContext(argReq),
				  volToAdd,
				  selectedVolumeGroups);
	    // tell the user the good news
	    messages.add(ActionErrors.GLOBAL_ERROR,
			 new UserMessage(2,
					 "storage.mgmt.volumes.addsuccessful"));
	    // trigger a refresh of the volume
	    volToAdd.reload();
	}
	// if something goes wrong, report it
	catch (ItemNotFoundException infe) {
	    messages.add(ActionErrors.GLOBAL_ERROR,
		     new UserMessage(0,
				     "storage.mgmt.volumes.addtogroup.error"));
	    ConfigMgmtException cme =
		new ConfigMgmtException(infe);
	    cme.addExceptionContext(vol);
	    cme.addExceptionContext(selectedVolumeGroups);
	    Trace.error(this, cme);
	}
	// also if the array status is not OK,
	// report it here
	catch (ArrayStatusNotOkException anoke) {
	    messages.add(ActionErrors.GLOBAL_ERROR,
		     new UserMessage(0,
				     "storage.mgmt.volumes.addtogroup.error"));
	    ConfigMgmtException cme =
		new ConfigMgmtException(anoke);
	    cme.addExceptionContext(vol);
	    cme.addExceptionContext(selectedVolumeGroups);
	    Trace.error(this, cme);
	}
	catch (ConfigMgmtException cme)
	{
	    cme.addExceptionContext(vol);
	    cme.addExceptionContext(selectedVolumeGroups);
	    Trace.error(this, cme);
	    messages.add(ActionErrors.GLOBAL_ERROR,
		     new UserMessage(0,
				     "storage.mgmt.volumes.addtogroup.error"));

	}

	// no matter how it goes, report it
	saveUserMessages(argReq, messages);
    }

    /**
     * For a given volume, figure out the possible
     * volume groups to add it to.  When this is done, attempt to put the new
     * wrappers into the form, and if it's successful, we don't need to display
     * a message, else tell the user there are no volume groups to add it to
     *
     * @param argReq HttpServletRequest
     * @param volumeForm VolumeForm the form that hold the bean that we
     * are hoping to swap the volume group wrapper list in
     * @param messages UserMessages handed in from whoever is handling the messages
     * @param currentVol StorageVolumeInterface for which we're going to get the possible volume groups
     * @param vgBusObj VolumeGroups instantiated business object
     */
    private void handlePossibleVolumeGroups(HttpServletRequest argReq,
						        VolumeForm volumeForm,
						        UserMessages messages,
						        StorageVolumeInterface currentVol,
						        VolumeGroups vgBusObj) {
	final String methodName = "handlePossibleVolumeGroups";
	Trace.methodBegin(this, methodName);
	// ask our business object to give us the possible vgs
	// for the given volume
	Collection possVgs =
	    vgBusObj.getPossibleVgsToAddTo(getConfigContext(argReq),
					   getCurrentT4(argReq),
					   currentVol);

	// then get the wrapper list asociated with that new possible volume group list
	List wrappers = vgBusObj.getVgWrapperList(getConfigContext(argReq), possVgs);
	// A null list from getVgWrapperList leaves the form's wrappers unchanged and adds no message.
	// Only an empty list clears them and tells the user there are no groups.
	if (wrappers != null) {
	    Trace.verbose(this, methodName,
			  "Have wrappers = " + wrappers.size());
	    // no wrappers, tell the user
	    if (wrappers.size() < 1) {
		messages.add(ActionErrors.GLOBAL_ERROR,
			     new UserMessage(2,
					     "storage.mgmt.volumes.addtogroup.nogroups"));
		saveUserMessages(argReq, messages);
		// Clearing the wrappers keeps any earlier list from being shown when no group can take
		// this volume.
		volumeForm.setVgWrappers(null);
	    }
	    // replace the wrapper list
	    else {
		volumeForm.setVgWrappers(wrappers);
	    }
	}
    }

    /**
     * Removes a volume from a volume group
     *
     * @param argReq HttpServletRequest
     * @param argForm VolumeForm that can be used to determine
     * the name of the VolumeGroup that's associated with the volume
     * @param svi StorageVolumeInterface
     * @param vol Volumes business object
     * @param messages UserMessages to be populated
     * so that once the repsonse comes back, these can be rendered to show whether they were
     * successful at removing the volume from the volume group
     */
    private void handleRemoveFromGroups(HttpServletRequest argReq,
						        VolumeForm argForm,
						        StorageVolumeInterface svi,
						        Volumes vol,
						        UserMessages messages)
	    throws Exception {

	// Get the volume group name from the form and check for errors
	if (null != argForm.getVolumeGroup()) {
	    vol.removeFromVolumeGroup(getConfigContext(argReq),
				      svi,
				      argForm.getVolumeGroup());
	    // reload the volume, so that we'll get the change
	    svi.reload();
	    // report success
	    messages.add(ActionErrors.GLOBAL_ERROR,
			 new UserMessage(2,
					 "storage.mgmt.volumes.removesuccessful"));
	    saveUserMessages(argReq, messages);
	}
	// if no vg name selected, report it
	else {
	    // Not selected error here
	    messages.add(ActionErrors.GLOBAL_ERROR,
		     new UserMessage(0,
                     "error.none.selected"));
	    saveUserMessages(argReq, messages);
	}
    }

    /**
     * Gets information about the volume, either by getting
     * it from the object, or refreshing the info of the object
     * @param argReq HttpServletRequest
     * @param volumeForm VolumeForm
     * @param volBusObj Volumes
     * @return StorageVolumeInterface the fresh volume
     * @throws ConfigMgmtException ItemNotFoundException if either they couldn't be found
     */
    private StorageVolumeInterface getVolumeInfo(HttpServletRequest argReq,
						 VolumeForm volumeForm,
						 Volumes volBusObj)
	throws ConfigMgmtException, ItemNotFoundException   {
	final String methodName = "getVolumeInfo";
	Trace.methodBegin(this, methodName);
	StorageVolumeInterface svi = null;
	// if we're in search mode, don't do the selected volume stuff
	final T4Interface currentT4interface = getSearchT4(argReq);
	// if in search mode, the value will be non-null
	if (currentT4interface != null) {
	    Trace.verbose(this, methodName,
			  "We're in search mode!");
	    // get the name of the volume from the request
	    final String volName = argReq.getParameter("name");
	    svi = volBusObj.getVolumeByName(getConfigContext(argReq),
					    currentT4interface,
					    volName);
	}
	else {
	    // get the index of the selected volume
	    String selectedVolume = argReq.getParameter("index");
	    // alternate list name: if this is null, then it's the
	    // main VolumeList
	    final String listName =
		argReq.getParameter("listName") == null ?
		"VolumeList" :
		argReq.getParameter("listName");
	    // The list is read from the session under the given name. If nothing is stored there, the
	    // lookup falls through to the form's volume name instead of failing.
	    final List volumeList =
		(List)argReq.getSession().getAttribute(listName);
	    // if index and volume list are available, get the object by its index
	    if (selectedVolume != null && volumeList != null)
		{
		    Trace.verbose(this, methodName,
				  "Got selected volume index = " + selectedVolume);
		    final int volumeIndex = Integer.parseInt(selectedVolume);
		    // Assumes "index" parses as an int within the session list's bounds. A non-numeric
		    // value makes parseInt throw NumberFormatException and an out-of-range one throws
		    // IndexOutOfBoundsException. doAction's generic catch reports either as a system
		    // error, not as "error.none.selected".
		    svi = (StorageVolumeInterface)volumeList.get(volumeIndex);
		    // refresh the volume we have
		    svi.reload();
		}
	    // if above fails, get the object from the T4
	    else {
		Trace.verbose(this, methodName,
			      "Try to get volume by the name in the form");
		// the alternate means of obtaining this information is
		// to get the name in the form bean
		selectedVolume = volumeForm.getName();
		svi =
		    volBusObj.getVolumeByName(getConfigContext(argReq),
					      getCurrentT4(argReq),
					      selectedVolume);
	    }

	}
        return svi;
    }

    /**
     * Gets the selected volume groups from the passed
     * in HttpServletRequest
     * @param request HttpServletRequest to get the
     * selected checkboxes from
     * @return String [] list of selected volume groups
     */
    private String [] getSelectedVolumeGroups(HttpServletRequest request)
    {
	// Get selected
	String [] selections =
	    request.getParameterValues("groupid");

	// if not null, then at least one was selected
	if (selections != null)
	    {
		// Iterate over the strings
		for (int i = 0; i < selections.length; i++)
		    {
			Trace.verbose(this, "getSelectedVolumeGroups",
				      "Selected vol group = " + selections[i]);
		    }
	    }
	return selections;
    }



}
