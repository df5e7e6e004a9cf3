/*
 * Drives the Struts wizard that creates a storage volume on the current T4 array. openWizard
 * resets the form, loads the RAID groups and free LUN numbers, and preselects a pool named by the
 * "context" parameter. It also starts a background thread that loads volume groups and parks it in
 * the session. processInput checks the page 1 name and the page 2 size, and on page 2 waits for
 * that thread and copies its volume groups into the form. finishWizard converts the size to bytes,
 * creates the volume, logs the outcome and drops cached volume lists from the session, while the
 * session flag "disableNext" is shared across these steps.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.CreateVolumeVGs;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.VolumeCreateForm;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Volume wizard methods for open, page change and finish events
 */
public class VolumeCreateWizard extends WizardContent {
    /**
     * Launch the Volume create wizard
     */
    public ActionForward openWizard(int lastpage, String wizardName,
            ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // Collects every error raised while opening; handleWizardErrors at the end picks the
        // forward from it and lastpage.
        UserMessages uMsgs = new UserMessages();
        // The cast sits outside the try, so a form of another type throws ClassCastException out
        // of this method instead of becoming a user message.
        VolumeCreateForm theForm = (VolumeCreateForm)form;

        // Reset the form to ensure no values exist on start
        theForm.doReset();

        // getSession() with no argument creates a session when none exists, so the session
        // attributes below always have a place to live.
        HttpSession session = request.getSession();

        // All three catch branches end the same way: trace the error, add one generic global
        // message and save it; the method then still falls through to handleWizardErrors.
        try {

            // Clear any disabled state of the next button left from
            // a previous run of the wizard.
            session.removeAttribute("disableNext");

            // The same context and T4 are passed to both loaders below so RAID groups, LUNs and
            // volume groups all come from one array.
            ConfigContext context = getConfigContext(request);

            // Business objects are looked up by fully qualified class name; the string must match
            // the class or the cast fails.
            Volumes VolumesBusObj = (Volumes) getUIBusinessObj(request,
                  "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes");

            // The pool business object is used only to find the index of the preselected pool.
            StoragePools poolBusObj = (StoragePools) getUIBusinessObj(request,
                      "com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools");

            // Get selected T4
            T4Interface theT4 = getCurrentT4(request);

            // Load list of available LUNs and RAID group
            getRaidGroupsAndLUNs(request, uMsgs, theForm, session, context,
                    theT4, VolumesBusObj);

            // Get VG's as needed for validation later..
            getVGs(request, session, context, theT4);

            // Preselect the pool passed in as context, if any
            if (request.getParameter("context") != null) {
                // The context parameter carries a pool name, which is matched against the RAID
                // groups just stored on the form.
                String pool = request.getParameter("context");
                Trace.verbose(this, "openWizard", "pool name context = "
                        + pool);
                // Runs after getRaidGroupsAndLUNs, because the lookup reads the form's RAID group
                // list that call filled in.
                int index = poolBusObj.getIndexOf(pool,
                    theForm.getRaidGroups());
                Trace.verbose(this, "openWizard",
                        "Setting preselected pool index = " + index);
                // Only an index above zero changes the selection; any other value leaves the
                // form's own default in place.
                if (index > 0) {
                    theForm.setSelectedRaidGroupIndex(index);
                }
            }

        } catch (CoreUIBusException cuie) {
            // Wraps the business-layer exception with a fixed description so the trace carries
            // both the cause and the failed step.
            ConfigMgmtException cme =
                new ConfigMgmtException(cuie.getMessage(),
                    "Open create volume wizard failed", cuie);
            cme.addExceptionContext(form);
            Trace.error(this, cme);
            uMsgs.add(ActionErrors.GLOBAL_ERROR,
                new UserMessage(0, "error.operationfailed.noerrorcode"));
            saveUserMessages(request, uMsgs);
        } catch (ConfigMgmtException cme) {
            cme.addExceptionContext(form);
            Trace.error(this, cme);
            uMsgs.add(ActionErrors.GLOBAL_ERROR,
                new UserMessage(0, "error.operationfailed.noerrorcode"));
            saveUserMessages(request, uMsgs);
        } catch (Exception exp) {
            ConfigMgmtException cme =
                new ConfigMgmtException(exp.getMessage(),
                    "Open create volume wizard failed", exp);
            cme.addExceptionContext(form);
            Trace.error(this, cme);
            uMsgs.add(ActionErrors.GLOBAL_ERROR,
                new UserMessage(0, "error.operationfailed.noerrorcode"));
            saveUserMessages(request, uMsgs);
        }

        // Even after an error the wizard is routed through handleWizardErrors, which receives the
        // collected messages and the current page.
        ActionForward forward = handleWizardErrors(request, mapping, uMsgs,
                lastpage);
        return forward;
    }

    /**
     * Page 2 offers the LUNs that are free when it is shown: one taken since the wizard opened
     * (refused on the review page) is no longer offered after Back.
     */
    public ActionForward prepareDisplay(int lastpage, String wizardName,
            ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        // Only the page 2 display triggers the refresh; every other page leaves the form's LUN
        // list untouched.
        if (lastpage == 2) {
            try {
                Volumes volumesBusObj = (Volumes) getUIBusinessObj(request,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes");
                ((VolumeCreateForm)form).setAvailableLUNs(Convert.intArrayToStringArray(
                    volumesBusObj.getAvailableLUNNumbers(getConfigContext(request), getCurrentT4(request))));
            } catch (Exception e) {
                // A failed refresh is only traced, so the page keeps the LUN list already on the
                // form.
                Trace.verbose(this, "Reading the available LUNs again failed", e);
            }
        }
        // Every path returns null, leaving the choice of page to the caller.
        return null;
    }

    /**
     * Reloads the T4, puts its RAID groups and free LUN numbers on the form and sets or clears the
     * "disableNext" session flag. The flag is set to "true" when there are no RAID groups or no
     * free LUNs.
     */
    private void getRaidGroupsAndLUNs(HttpServletRequest request,
                                      UserMessages uMsgs,
                                      VolumeCreateForm theForm,
                                      HttpSession theSession,
                                      ConfigContext context,
                                      T4Interface theT4,
                                      Volumes VolumesBusObj)
                                      throws CoreUIBusException,
                                          ConfigMgmtException {

        // Kept in a local so the trace calls below all report the same method name.
        String strMethodName = "getRaidGroupsAndLUNs";
        Trace.methodBegin(this, strMethodName);

        T4s t4Bus = (T4s) getUIBusinessObj(request,
                        "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");

        // Stays null when no T4 is in scope, which the check below treats the same as an empty
        // list.
        List raidgroups = null;
        if (theT4 != null) {
            // reload() comes before getRaidGroups() so the list reflects the array now rather than
            // cached state.
            theT4.reload();
            raidgroups = theT4.getRaidGroups();
        } else {
            Trace.verbose(this, strMethodName, "No T4 is currently in scope!");
        }

        // Null and empty lists take this branch; the flag value "true" is a string, not a Boolean.
        if ((raidgroups == null) || (raidgroups.size() <= 0)) {
            // Disable the next button when the Volume Create Wizard
            // page 1 is opened and there are 0 raidgroups.
            theSession.setAttribute("disableNext", "true");
            // A null list replaces any groups left on the form, so no stale pool can be chosen.
            theForm.setRaidGroups(null);

            // The "no pools" message is saved right away and also stays in uMsgs, so openWizard's
            // handleWizardErrors sees it too.
            uMsgs.add(ActionErrors.GLOBAL_ERROR,
                new UserMessage(0, "storage.mgmt.volumes.createwizard.nopools"));
            saveUserMessages(request, uMsgs);
        } else { // raidgroups are > 0
            // Clearing here matters because the LUN check below may set the flag again; that later
            // step wins.
            theSession.removeAttribute("disableNext");
            // Set list of available RAID groups from above
            theForm.setRaidGroups(raidgroups);
        }

        // Get LUNs we can assign from this T4
        if (theT4 != null) {
           // The count of returned LUN numbers is the number of further volumes the array can
           // take.
           int[] availLuns = VolumesBusObj.getAvailableLUNNumbers(context, theT4);
           // The maximum volume count is used only to derive the current-volume figure below.
           int maxVolumesSupported = theT4.getMaxNumberOfVolumes();
           Trace.verbose(this, strMethodName,
                "Have availLuns: " + availLuns.length + " and maxVolumesSupported: " + maxVolumesSupported);
           theForm.setNumberVolumesAvailable(availLuns.length);
           // Example: a maximum of 64 and 60 free LUNs gives 64 - 60 + 1 = 5.
           theForm.setNumberCurrentVolumes(maxVolumesSupported - availLuns.length + 1);
           // The free numbers are stored as strings for the page 2 LUN choice; prepareDisplay
           // replaces them later.
           theForm.setAvailableLUNs(Convert.intArrayToStringArray(availLuns));
           // With no free LUN a severity 2 message is saved and Next is disabled, even when RAID
           // groups exist.
           if (theForm.getNumberVolumesAvailable() <= 0) {
               saveSingleUserMessage(request, 2, "volumes.maxVolumesReached");
               // make sure the "next" button is disabled
               theSession.setAttribute("disableNext", "true");
           }
        }

        Trace.verbose(this, strMethodName,
                      "METHOD END");
    }

    /**
     * Starts the volume group load without waiting and stores the running thread in the session;
     * page 2 of processInput later waits on it.
     */
    private void getVGs(HttpServletRequest request,
                        HttpSession theSession,
                        ConfigContext context,
                        T4Interface theT4)
        throws CoreUIBusException {

        // Start thread to load all VGs for the selected T4
        // Don't wait here to finish since it would impact the
        // speed of the wizard comming up..

        VolumeGroups vgBus = (VolumeGroups) getUIBusinessObj(request,
          "com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups");
        // The thread gets the same business object, T4 and context as the rest of the open step.
        CreateVolumeVGs vgThread = new CreateVolumeVGs(vgBus, theT4, context);
        // start() returns at once, so openWizard does not wait for the volume groups.
        vgThread.start();
        // The key is spelled as it stands here and must match the lookup in processInput exactly.
        theSession.setAttribute("VOLUME_GROUPS_FOR_CREATE_VOUME", vgThread);
    }

    /**
     * Called whenever wizard page change is requested by user.
     */
    public ActionForward processInput(int lastpage, String wizardName,
                                      ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
            throws IOException, ServletException {

        // Kept in a local so every trace call in this method reports the same name.
        String method = "processInput";
        Trace.methodBegin(VolumeCreateWizard.class, method);

        // The session holds the volume group thread that page 2 reads and removes.
        HttpSession session = request.getSession();
        Trace.verbose(VolumeCreateWizard.class, method,
                      "pageNum is " + lastpage + " and selectedLUN is " + ((VolumeCreateForm)form).getSelectedLUN());

        // Set only at the end from handleWizardErrors, except for the early return on page 2.
        ActionForward forward = null;
        VolumeCreateForm theForm = (VolumeCreateForm)form;
        // processPage1Input does its own lookup into its parameter; Java passes the reference by
        // value, so this local stays null and page 2 fetches again.
        Volumes volumesBusObj = null;

        UserMessages uMsgs = new UserMessages();

        // lastpage is the page being left; pages other than 1 and 2 add no messages and go
        // straight to handleWizardErrors.
        switch (lastpage) {

            case 1:

                // All page 1 checks and their messages happen inside the helper, which adds to
                // uMsgs.
                processPage1Input(request, method, session, theForm, volumesBusObj, uMsgs);

                break;

            case 2:

                // Declared outside the try so the NumberFormatException handler can show the
                // maximum when it was formatted before the failure.
                String displayMaxAvailSize = null;

                // Now do input verification
                try {
                    // size will actually be number of bytes..
                    BigInteger maxAvailSize = Convert.GBStringToBytes(
                        theForm.getMaxAvailSize());

                    // format
                    NumberFormat nf = NumberFormat.getInstance();
                    // The byte count is turned back into a GB string and parsed, so the maximum
                    // can be shown in the locale's number format.
                    Number maxAvailSizeFormatted = nf.parse(
                          Convert.bytesStringToGB(maxAvailSize.toString()));

                    // From here on the NumberFormatException handler can name the maximum in its
                    // message.
                    displayMaxAvailSize = nf.format(maxAvailSizeFormatted);
                    Trace.verbose(this, method,
                            "Converted max avail size = " + displayMaxAvailSize);

                    // Only "MB" and "GB" are recognised; the comparisons are case-sensitive.
                    String unitType = theForm.getRequestedSizeUnit();
                    Trace.verbose(this, method, "Requested size unit = " + unitType);

                    // For any other unit the requested size stays zero bytes when it is checked
                    // below.
                    BigInteger requestedSize = new BigInteger("0"); // just initializing..

                    // A non-numeric size makes the conversion throw NumberFormatException, handled
                    // by the catch below.
                    if ("MB".equals(unitType)) {
                        Trace.verbose(this, method, "We have MB unit type");
                        requestedSize = Convert.MBStringToBytes(theForm.getRequestedSize());
                    } else if ("GB".equals(unitType)) {
                        Trace.verbose(this, method, "We have GB unit type");
                        requestedSize = Convert.GBStringToBytes(theForm.getRequestedSize());
                    }

                    // Both sizes are traced in bytes, the unit the checks below receive.
                    Trace.verbose(this, method, "Requested size = " + requestedSize.toString());
                    // maxAvailSize is used only for the trace and the formatted display; the
                    // capacity check goes through the business object.
                    Trace.verbose(this, method, "Max avail size = " + maxAvailSize.toString());

                    // Compare requested size with max available size
                    // and also verify input was not too small
                    try {

                        // Fetched lazily because the local declared at the top of processInput is
                        // always null at this point.
                        if (volumesBusObj == null)
                            volumesBusObj = (Volumes) getUIBusinessObj(request,
                                "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes");

                        // A size the business object refuses comes back as BadParameterException
                        // and becomes a message on the requestedSize field.
                        volumesBusObj.checkRequestedVolumeSize(requestedSize);

                        // Capacity is checked against the RAID group selected on page 1, not
                        // against maxAvailSize.
                        volumesBusObj.checkIfEnoughStorageCapacityAvailable(requestedSize,
                            theForm.getSelectedRaidGroup());

                        // Wait for the background thread and keep the
                        // volume groups it loaded in the form (a pass after Back finds
                        // the thread gone: the groups it loaded, none, stay as they are)
                        if (theForm.getAllVolumeGroups() == null
                            && session.getAttribute("VOLUME_GROUPS_FOR_CREATE_VOUME") != null) {
                            // Reached once per wizard run: after the copy below the form holds
                            // groups and the session key is gone.
                            Trace.verbose(this, method,
                                "Get VGs from thread");
                            CreateVolumeVGs vgThread = (CreateVolumeVGs)session.getAttribute(
                                    "VOLUME_GROUPS_FOR_CREATE_VOUME");
                            // Polls every 500 ms with no time limit, so this request waits as long
                            // as the thread runs; an interrupt is swallowed and polling continues.
                            while (!vgThread.isThreadDone()) {
                                try {
                                    Trace.verbose(this, method,
                                        "VGs thread not done yet");
                                    Thread.sleep(500);
                                } catch (InterruptedException ie) {
                                    // ignore
                                }
                            }
                            // The thread is finished at this point, so its volume groups can be
                            // read.
                            Trace.verbose(this, method,
                                "Thread done, set VGs in form");
                            // Copies the result into the form, where later page passes and
                            // finishWizard find it.
                            theForm.setAllVolumeGroups(vgThread.getVolumeGroups());
                            // Removing the key means a later pass skips the wait and keeps the
                            // groups already on the form.
                            session.removeAttribute("VOLUME_GROUPS_FOR_CREATE_VOUME");
                        }
                    } catch (BadParameterException bpe) {
                        // The exception message is used as the message key, with the entered size
                        // as its argument.
                        uMsgs.add("requestedSize", new UserMessage(0,
                            bpe.getMessage(), theForm.getRequestedSize()));
                    }

                  // Only redirect to the page if next was selected.
                  // Otherwise, if user tried to jump to another wizard sceen
                  // allow the request.
                  if (!"nextPage".equals(getWizardAction(request))) {
                    // When the wizard action is not "nextPage", the wizard is set to page 1 and
                    // this forward returns before handleWizardErrors runs.
                    updateWizard(request, 1, null);
                    return mapping.findForward("page1");
                  }
                } catch (ConfigMgmtException cme) {
                    // Business-layer failures during the checks show a generic message on the size
                    // field.
                    uMsgs.add("requestedSize", new UserMessage(0,
                        "error.operationfailed.noerrorcode"));
                    cme.addExceptionContext(form);
                    cme.addExceptionContext("Page:" + lastpage);
                    Trace.error(this, cme);
                } catch (NumberFormatException nfe) {
                    // Thrown when a size string cannot be converted or parsed as a number.
                    Trace.verbose(this, "Invalid size entered", nfe);
                    // The message can name the maximum only when formatting it finished before the
                    // failure.
                    if (displayMaxAvailSize != null) {
                        uMsgs.add("requestedSize", new UserMessage(0,
                                "error.volume.create.invalidsize",
                                displayMaxAvailSize));

                    } else {
                        uMsgs.add("requestedSize", new UserMessage(0,
                                "error.volume.create.invalidsize.noparam"));
                    }
                } catch (Exception ex) {
                    // Any other failure is wrapped so the trace carries the form and page number
                    // as context.
                    ConfigMgmtException cme = new ConfigMgmtException(ex);
                    cme.addExceptionContext(form);
                    cme.addExceptionContext("Page:" + lastpage);
                    Trace.error(this, cme);
                    uMsgs.add("requestedSize", new UserMessage(0,
                        "error.operationfailed.noerrorcode"));
                }

                break;

        } // end switch

        // Both pages end here; with messages in uMsgs the wizard is expected to stay on lastpage.
        forward = handleWizardErrors(request, mapping, uMsgs, lastpage);

        return forward;
    }

    /**
     * Validates the page 1 volume name and rejects a name that already exists on the current T4; a
     * missing volume shows up as ItemNotFoundException.
     */
    private void processPage1Input(HttpServletRequest request, String method,
        HttpSession session, VolumeCreateForm theForm,
        Volumes volumesBusObj, UserMessages uMsgs) {

        // Set to false only when the name lookup reports no such volume.
        boolean volumeExists = true;
        try {
            // Checks the name format first, so the array is queried only for a well-formed name.
            Validate.objectName("Volume.Name", theForm.getName());

            // Assigns only this parameter; the caller's reference is unchanged.
            if (volumesBusObj == null)
                volumesBusObj = (Volumes) getUIBusinessObj(request,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes");

            // Looks up the name on the current T4, so the same name on another array does not
            // count as a clash.
            StorageVolumeInterface svi = volumesBusObj.getVolumeByName(
                getConfigContext(request), getCurrentT4(request),
                theForm.getName());
            // A found volume is reported on the name field with the name as argument.
            if (svi != null) {
              uMsgs.add("name", new UserMessage(0,
                  "error.resourceAlreadyExists", theForm.getName()));
            }

        } catch (ItemNotFoundException inf) {
          // This exception is the normal outcome for a free name and adds no message.
          Trace.verbose(this, method, "Volume with this name doesn't exist yet");
          volumeExists = false;
        } catch (BadParameterException bpe) {
          // The bad parameter becomes the message argument; saving here as well as in the caller's
          // uMsgs shows it at once.
          uMsgs.add(ActionErrors.GLOBAL_ERROR,
              new UserMessage(0, bpe.getMessage(), bpe.getBadParameter()));
          saveUserMessages(request, uMsgs);
          return;
        } catch (ConfigMgmtException cme) {
            // The form is added as context so the trace shows what was entered.
            cme.addExceptionContext(theForm);
            Trace.error(this, cme);
            uMsgs.add(ActionErrors.GLOBAL_ERROR,
              new UserMessage(0, cme.getExceptionKey()));
            saveUserMessages(request, uMsgs);
            return;
        }
    }



    /**
     *  Finish wizard
     *  @exception    ServletException
     *  @exception    IOException
     */

    public ActionForward finishWizard(int lastpage, String wizardName,
            ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // Validation already ran page by page, so this step converts the entered size and calls
        // createVolume.
        Trace.methodBegin(VolumeCreateWizard.class, "finishWizard");
        UserMessages uMsgs = new UserMessages();

        // Holds volume name, T4 name and RAID group name, in that order, for every log entry
        // written below.
        String[] args = new String[3];
        String displayRequestedSize = null;
        BigInteger requestedSize = null; // just initializing..
        // The result is dropped; the call only makes sure a session exists.
        request.getSession();

        try {

            VolumeCreateForm mf = (VolumeCreateForm)form;

            ConfigContext context = getConfigContext(request);

            Volumes volumesBusObj = (Volumes) getUIBusinessObj(request,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes");

            // If no T4 is in scope the NullPointerException here lands in the generic Exception
            // handler.
            String t4Name = getCurrentT4(request).getName();

            args[0] = mf.getName();
            args[1] = t4Name;
            args[2] = mf.getRaidName();

            String unitType = mf.getRequestedSizeUnit();
            Trace.verbose(this, "finishWizard", "Requested unit type = " + unitType);

            // With a unit other than MB or GB, requestedSize stays null and its toString() below
            // throws, ending in the generic handler.
            if ("MB".equals(mf.getRequestedSizeUnit()))
                requestedSize = Convert.MBStringToBytes(mf.getRequestedSize());
            else if ("GB".equals(mf.getRequestedSizeUnit()))
                requestedSize = Convert.GBStringToBytes(mf.getRequestedSize());

            // format
            NumberFormat nf = NumberFormat.getInstance();
            // The byte count is shown in GB in the locale's format, which the
            // BadParameterException message uses.
            Number requestedSizeFormatted = nf.parse(
                Convert.bytesStringToGB(requestedSize.toString()));
            displayRequestedSize = nf.format(requestedSizeFormatted);

            Trace.verbose(this, "finishWizard", "Requested size = " + requestedSize.toString());

            Trace.verbose(this, "finishWizard", "permission  = " + mf.getVolumePermissions());

            // The LUN number is parsed from its string form; a non-numeric value throws
            // NumberFormatException, caught as a general exception.
            MethodCallStatus mcs =
                volumesBusObj.createVolume(context, mf.getName(), t4Name,
                                      mf.getRaidName(), requestedSize,
                                      mf.getVolumePermissions(),
                                      Integer.parseInt(mf.getSelectedLUN()),
                                      mf.getSelectedVolumeGroup());

            //See if an MCS error occurred
            if (volumesBusObj.hasErrorsInMethodCallStatus(mcs)) {
                // A status that contains errors is logged as VOLUME_CREATE_ERROR and then turned
                // into a bare Exception to reach the generic handler.
                Trace.verbose(this, "finishWizard", "Found error in return status object!");
                LogAPI.staticLog("VOLUME_CREATE_ERROR", args, new String[0]);
                // The bare Exception ends in the generic handler, which adds the generic failure
                // message.
                throw new Exception();
            }

            // Otherwise, build success message
            List mcs_list = new ArrayList(1);
            // The status is wrapped in a list because the job check and storeMethodCallStatuses
            // both take a list.
            mcs_list.add(mcs);

            // The success entry is logged only when the status holds no jobs.
            if (!Jobs.hasJobsInMethodCallStatuses(mcs_list)) {
                LogAPI.staticLog("VOLUME_CREATE", args, new String[0]);
            }

            // The statuses are stored on the request for whatever page follows.
            storeMethodCallStatuses(request, mcs_list);

            // Severity 2 marks this as the success message, although it uses the global error key.
            uMsgs.add(ActionErrors.GLOBAL_ERROR,
                new UserMessage(2,
                    "storage.mgmt.volumes.createwizard.successful"));

            // remove the volume list for pool
            request.getSession().removeAttribute("PoolVolumeList");
            // remove the volume list
            request.getSession().removeAttribute("VolumeList");
            //remove the form
            request.getSession().removeAttribute("VolumeCreate");

        } catch (BadParameterException bpe) {
          // The message names the size in GB when formatting finished before the failure;
          // otherwise the argument is null.
          uMsgs.add(ActionErrors.GLOBAL_ERROR,
              new UserMessage(0, bpe.getMessage(), displayRequestedSize));
          saveUserMessages(request, uMsgs);
        } catch (ConfigMgmtException cme) {
            // The exception is only traced at verbose level here, with no error trace.
            Trace.verbose(this, "Exception trying to create volume", cme);

            // This path logs only for the two volume-create keys, and always adds a generic
            // user message.
            uMsgs.add(ActionErrors.GLOBAL_ERROR,
              new UserMessage(0, "error.operationfailed.noerrorcode"));
            // Decides whether this failure is also written to the log with the args built above.
            String error = cme.getExceptionKey();
            // VOLUME_CREATE_ERROR and VOLUME_CREATE_ERROR_DEGRADED are logged under their own key;
            // any other key is not logged.
            if (error.equals("VOLUME_CREATE_ERROR")) {
                LogAPI.staticLog(cme.getExceptionKey(), args, new String[0]);
            } else if (error.equals("VOLUME_CREATE_ERROR_DEGRADED")) {
                LogAPI.staticLog(cme.getExceptionKey(), args, new String[0]);
            }
        } catch (Exception exc) {
            // Covers the bare Exception thrown for a status with errors, plus null and parse
            // failures.
            Trace.verbose(this, "General exception trying to create volume", exc);
            uMsgs.add(ActionErrors.GLOBAL_ERROR,
              new UserMessage(0, "error.operationfailed.noerrorcode"));
            saveUserMessages(request, uMsgs);
        }

        // Saves the collected messages on every path, including the success message.
        saveUserMessages(request, uMsgs);

        // handleWizardErrors picks the final forward from the messages and the last page.
        ActionForward forward = handleWizardErrors(request, mapping, uMsgs,
          lastpage);

        return forward;

    }
}
