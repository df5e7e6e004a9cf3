/*
 * Runs a multi-page Struts wizard that creates a volume group on the current array. openWizard
 * resets the form, stores the array's volumes that belong to no group in the form, and starts a
 * CreateVGIGs loader for initiator groups, kept in the session under "CREATE_VG_IGS". processInput
 * page 1 checks the name and records the chosen volumes, then waits for that loader and copies its
 * initiator groups into the form. Page 2 pairs the chosen initiator groups with their permissions.
 * finishWizard creates the group from what the form holds, so each step depends on data stored by
 * an earlier one.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.CreateVGIGs;
import com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeGroupCreateForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Keeps no fields of its own; the three entry points share state only through the
 * VolumeGroupCreateForm and the session attribute.
 */
public class VolumeGroupCreateWizard extends WizardContent
{

	/**
	 * Reset the form, load the volumes of the current array that belong
	 * to no volume group and start loading the initiator groups in the
	 * background.
	 */
	public ActionForward openWizard(int pagenumber, String uri, ActionMapping map, ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException
	{
		String methodName = "openWizard";
		Trace.methodBegin(this, methodName);
		HttpSession session = request.getSession();
		VolumeGroupCreateForm volumeGrpCreateForm = (VolumeGroupCreateForm)form;
		volumeGrpCreateForm.doReset();
        try
        {
            // get the config context
            ConfigContext configContext = getConfigContext(request);
            Volumes volumes = (Volumes)getUIBusinessObj(request, Volumes.class.getName());
            InitiatorGroups iniGrpBusObj = (InitiatorGroups)getUIBusinessObj(request, InitiatorGroups.class.getName());
            Volumes volBusObj = (Volumes)getUIBusinessObj(request, Volumes.class.getName());
            List volumesList = null;
            List iniGrpsList = null;
            T4Interface currentT4 = getCurrentT4(request);
            // With no current array, no volumes are loaded and no loader is started, so the form
            // keeps its reset values.
            if (currentT4 != null)
            {
            	Trace.verbose(this, methodName, "Trying to get volumes for array = "+currentT4.getName());
           		volumesList = volBusObj.getVolumesWithNoMembership(configContext, currentT4);
           		// An empty result is turned into null, so an array whose volumes all belong to
           		// groups gives the form null volumes rather than an empty list.
           		if (volumesList != null && volumesList.size() == 0) {
           			volumesList = null;
           		} // if
           		volumeGrpCreateForm.setVolumes(volumesList);
            	// The loader starts before this request returns, so initiator groups load while
            	// the user fills in page 1. It goes in the session because processInput runs in a
            	// later request and must find it there.
            	CreateVGIGs igs = new CreateVGIGs(iniGrpBusObj, currentT4, configContext);
            	igs.start();
           		session.setAttribute("CREATE_VG_IGS", igs);
            }
        }
        catch (Exception e)
        {
            // Any failure while loading gives one generic message; a null forward is returned
            // either way.
            UserMessages messages = new UserMessages();
            messages.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR, new UserMessage(0, "error.operationfailed.noerrorcode"));
            saveUserMessages(request, messages);
        } // try-catch
		return (ActionForward) null;
	} // openWizard


	/**
	 * Handle input from the user
	 */
	public ActionForward processInput(int pagenumber, String uri, ActionMapping map, ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException
	{
		String methodName = "processInput";
		Trace.methodBegin(VolumeCreateWizard.class, methodName);
		HttpSession session = request.getSession();
		VolumeGroupCreateForm volumeGrpCreateForm = (VolumeGroupCreateForm)form;
		UserMessages userMessages = new UserMessages();
		// Page numbers other than 1 and 2 skip to handleWizardErrors with an empty message list.
		switch (pagenumber)  {
			case 1:
				try 
				{
					// first check to see if we have a name, if not then spit an error
					Validate.objectName("VolumeGroup.Name", volumeGrpCreateForm.getVolumeGroupName());
					// Validate the input
					VolumeGroups vgBusObj = (VolumeGroups)getUIBusinessObj(request, VolumeGroups.class.getName());
					// The name is checked twice, first by Validate and then by the business
					// object. A BadParameterException raised in this try goes to the first catch,
					// which reports the bad parameter.
					vgBusObj.validateName(volumeGrpCreateForm.getVolumeGroupName());
					// The check is made against the current array. On a match, break leaves the
					// switch before any volume or initiator group is recorded, and
					// handleWizardErrors gets the error.
					if (vgBusObj.volumeGroupExists(
                                getConfigContext(request),
                                volumeGrpCreateForm.getVolumeGroupName(),
                                getCurrentT4(request)))
					{
						Trace.verbose(this, methodName, "Volume group already exists!");
						userMessages.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
							new UserMessage(0, "create.volume.group.wizard.error.exists"));
						saveUserMessages(request, userMessages);
						break;
					} // if
				} // try
				catch (BadParameterException bpe) 
				{
					userMessages.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
						new UserMessage(0, bpe.getMessage(), bpe.getBadParameter()));
					saveUserMessages(request, userMessages);
					break;
				} // catch-bad parameter
				catch (Exception e) // to catch vgBusObj.volumeGroupExists
				{
					// Any other failure in the name checks is traced, wrapped in a
					// ConfigMgmtException, and shown as a system error.
					Trace.error(this, new ConfigMgmtException(e));
					userMessages.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
						new UserMessage(0, "error.systemError"));
					saveUserMessages(request, userMessages);
					break;
				} // catch-Exception
				// The indices point into the volumes list that openWizard stored in the form. For
				// example, ["0","2"] selects the first and third volumes.
				String [] volsSel = request.getParameterValues("selectedVolumeIndices");
				if (volsSel == null || volsSel.length <= 0) {
					volumeGrpCreateForm.setSelectedVolumeIndices(null);
				} // if
				int [] intVolIndexes = Convert.stringArrayToIntArray(volsSel);
				// check to see if we need to do something
				List volumeList = new ArrayList();
				List possibleVolumes = volumeGrpCreateForm.getVolumes();
				// The loop runs only when the conversion returns an array. Otherwise the selected
				// volumes are cleared.
				if (intVolIndexes != null) {
					Trace.verbose(this, methodName, "Got the selected volumes");
					for (int i = 0; i < intVolIndexes.length; i++) {
						Trace.verbose(this, methodName, "vol selected to add = "+intVolIndexes[i]);
						// get the volume from the index
						volumeList.add((StorageVolumeInterface)possibleVolumes.get(intVolIndexes[i]));
					} // for
					volumeGrpCreateForm.setSelectedVolumes(null);
					volumeGrpCreateForm.setSelectedVolumes(volumeList);
				} // if
				else {
					volumeGrpCreateForm.setSelectedVolumes(null);
				} // else
				// Initiator Groups: wait for the background loader started in openWizard
                if ( volumeGrpCreateForm.getInitiatorGroups() == null)  {
                	CreateVGIGs igs = (CreateVGIGs)session.getAttribute("CREATE_VG_IGS");
                	// Polls every 500 ms with no time limit, so this request stays blocked for as
                	// long as the loader runs. An interrupt is ignored and polling goes on.
                	while (igs != null && !igs.isthreadDone()) {
	                    try {
	                    	Trace.verbose(this, methodName, "thread for IGs still not done");
	                        Thread.sleep(500);
	                    } // try
	                    catch (InterruptedException ie) {
	                    } // catch
                	} // while
                	Trace.verbose(this, methodName, "thread for IGs done");
                    // If no loader was found in the session, the form's initiator groups stay
                    // null.
                    if (igs != null) {
                        volumeGrpCreateForm.setInitiatorGroups(igs.getInitiatorGroups());
                    } // if
                } // if
			break;
			case 2:
				// Permissions come as one array covering every initiator group in the form's list.
				// The same index selects both the group and its permission.
				String [] permissions = request.getParameterValues("permissions");
				volumeGrpCreateForm.setPermissions(permissions);
				String [] iniGrpsSel = request.getParameterValues("selectedIgIndices");
				if (iniGrpsSel == null || iniGrpsSel.length <= 0) {
					volumeGrpCreateForm.setSelectedIgIndices(null);
				} // if
				int [] intIndexes = Convert.stringArrayToIntArray(iniGrpsSel);
				// check to see if we need to do something
				String access = null;
				List igList = new ArrayList();
				List accessList = new ArrayList();
				List possibleIgs = volumeGrpCreateForm.getInitiatorGroups();
				if (intIndexes != null) {
					Trace.verbose(this, methodName, "Got the selected igs");
					for (int i = 0; i < intIndexes.length; i++) {
						Trace.verbose(this, methodName, "ig selected to add = "+intIndexes[i]);
						// merge data in the array with permissions array
						// get the permission
						access = permissions[intIndexes[i]];
						Trace.verbose(this, methodName, "Got access for this ig = "+access);
						accessList.add(access);
						// get the ig from the index
						igList.add((InitiatorGroupInterface)possibleIgs.get(intIndexes[i]));
					}
					volumeGrpCreateForm.setSelectedInitiatorGroups(null);
					volumeGrpCreateForm.setSelectedInitiatorGroups(igList);
					volumeGrpCreateForm.setAccessList(accessList);
				} // if
				else {
					volumeGrpCreateForm.setSelectedInitiatorGroups(null);
				} // else
			break;
		} // switch
        // Both pages pass their collected messages to handleWizardErrors, which picks the forward;
        // on success the list is empty.
        ActionForward actionForward = handleWizardErrors(request, map, userMessages, pagenumber);
        // return it
        return (actionForward);
	} // processInput


	/**
	 * Finish the page
	 */
	public ActionForward finishWizard(int pagenumber, String uri, ActionMapping map, ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException
	{
		Trace.methodBegin(VolumeCreateWizard.class, "finishWizard");
		UserMessages messages = new UserMessages();
		// args holds the group name and the array name. It is used for the audit log on success
		// and on a matching failure.
		String [] args = new String[2];
		try {
			VolumeGroupCreateForm volumeGrpForm = (VolumeGroupCreateForm)form;
			ConfigContext context = getConfigContext(request);
			VolumeGroups vgBusObj = (VolumeGroups)getUIBusinessObj(request, VolumeGroups.class.getName());
			T4Interface currentT4 = getCurrentT4(request);
			args[0] = ((VolumeGroupCreateForm)form).getVolumeGroupName();
			args[1] = currentT4.getName();
    		// Creates the group from the name, the selected volumes, the selected initiator groups
    		// and the access list that runs parallel to them, all stored by the earlier pages.
    		vgBusObj.createVolumeGroup(getConfigContext(request), volumeGrpForm.getVolumeGroupName(), currentT4, volumeGrpForm.getSelectedVolumes(), volumeGrpForm.getSelectedInitiatorGroups(),
				volumeGrpForm.getAccessList());
    		// Only reached when creation did not throw, so the success entry is logged after the
    		// group exists.
    		LogAPI.staticLog("VOLUME_GRP_CREATE", args, new String[] {});
           	// The success notice travels in the same GLOBAL_ERROR list as errors but with level 2,
           	// and is saved further down.
           	messages.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
           		new UserMessage(2,"create.volume.group.wizard.createsuccess"));
		} // try
		catch (ConfigMgmtException cme) {
             	Trace.verbose(this, "Exception trying to create volume", cme);
            	String error = cme.getExceptionKey();
            	// Only a failure carrying the VOLUME_GRP_CREATE_ERROR key is written to the audit
            	// log. Other configuration errors are only traced before the generic message is
            	// shown.
            	if (error != null && error.equals("VOLUME_GRP_CREATE_ERROR"))
                LogAPI.staticLog(cme.getExceptionKey(), args, new String[] {});
			Trace.verbose(this, "ConfigMgmtException trying to create volume", cme);
			messages.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR, new UserMessage(0, "error.operationfailed.noerrorcode"));
			saveUserMessages(request, messages);
		} // catch
		catch (Exception e) {
			// An exception whose message is "error.objectAlreadyExists" gets the same
			// duplicate-name message that page 1 gives. Any other failure gets the generic one.
			if ("error.objectAlreadyExists".equals(e.getMessage())) {
				Trace.verbose(this, "Volume group already exists!", e);
				messages.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
					new UserMessage(0, "create.volume.group.wizard.error.exists"));
				saveUserMessages(request, messages);
			} // if
			else
			{
				Trace.verbose(this, "General exception trying to create volume", e);
				messages.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,
					new UserMessage(0, "error.operationfailed.noerrorcode"));
				saveUserMessages(request, messages);
			} // else
		} // catch
		// This is the only save on the success path; each failure path has already saved the same
		// list once.
		saveUserMessages (request, messages);
        // The forward is chosen from the messages, so whether the success message or an error was
        // added decides where the wizard goes next.
        ActionForward actionForward = handleWizardErrors(request, map, messages, pagenumber);
        // return it
        return (actionForward);
	} // finishWizard
} //VolumeGroupCreateWizard
