/*
 * Runs a multi-page Struts wizard that creates a storage pool on one tray of the current T4,
 * keeping its state in a PoolCreateForm between requests. openWizard resets the form and lists
 * trays with free space. prepareDisplay fills page 2 with eligible profiles, page 3 with the disk
 * counts a variable-size profile allows, and page 4 with wasted-disk warnings. processInput
 * records the tray chosen on page 1 and the profile chosen or defined on page 2, and turns the
 * page 3 disk count into a single pool breakdown that is checked for valid names and support.
 * finishWizard first creates the new profile, when one was defined, then one raid group per pool
 * in each breakdown, logging each outcome. A failed check stores user messages, moves the wizard
 * back with updateWizard and forwards to "page" plus the page number.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfiles;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles;
import com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Trays;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.PoolCreateForm;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implements the wizard callbacks through helpers it inherits, such as getCurrentT4,
 * getUIBusinessObj, saveUserMessages, updateWizard and handleWizardErrors, none of which are
 * defined in this class.
 */
public class CreatePoolWizard extends WizardContent
    implements Constants.Exceptions {

    // methods
    public ActionForward openWizard(int defaultPage,
                                    String argAction,
                                    ActionMapping argMapping,
                                    ActionForm argForm,
                                    HttpServletRequest argReq,
                                    HttpServletResponse argResp)
        throws IOException, ServletException {

        // Prepares the first page by clearing leftover form state and loading the tray list;
        // defaultPage, argAction, argMapping and argResp are not read.
        String methodName = "openWizard";

        Trace.methodBegin(this, methodName);

    	// reset back page1 in case it is retained from before
    	((PoolCreateForm) argForm).doReset();

        // first list the trays for the current t4
        handleTrayListing(argReq, argForm);

        // No forward is chosen here, even when handleTrayListing found no trays; that case is
        // signalled only through the stored message and the session flag.
        return null;
    }

    /**
     * Stores the trays with space in the form. When the request carries a "context" tray id, it
     * also marks the matching tray as the one to modify, which lets handleProfileList and
     * handleReadonlyFields work on that single tray. With no trays, it stores an error, sets the
     * "disableNext" session attribute and clears the form's tray list.
     */
    protected void handleTrayListing(HttpServletRequest argReq,
                                     ActionForm argForm) {
        final String methodName = "handleTrayListing";

        Trace.methodBegin(this, methodName);

        // get the current t4
        final T4Interface currentT4 = getCurrentT4(argReq);

        // get the trays with available space
        final Trays trayBusObj =
            (Trays) getUIBusinessObj(argReq, Trays.class.getName());

        // A null result is handled the same as an empty list by the check below.
        final List traysWithSpace = trayBusObj.getTraysWithSpace(currentT4);

        if ((traysWithSpace != null) && !traysWithSpace.isEmpty()) {
            Trace.verbose(this, methodName,
                          "Have some trays with space; storing in form...");

            ((PoolCreateForm) argForm).setTraysWithSpace(traysWithSpace);

            // are we trying to modify one already; check for "context"
            if (argReq.getParameter("context") != null) {

                // The context value is a tray id compared against getId(), not an index; the index
                // route is handled in processInputForPage1.
                String trayId = argReq.getParameter("context");

                Trace.verbose(this, "handleTrayListing",
                              "TRAY TO MODIFY:" + trayId);

                TrayInterface tray = null;

                // The loop stops on the first match because tray becomes non-null. For trays with
                // ids A, B and C and a context of B, index 1 sets tray and the test fails before
                // index 2 is read. If no id matches, the form's tray to modify is left unchanged.
                for (int i = 0;
                     (i < traysWithSpace.size()) && (tray == null);
                     i++) {

                    if (trayId.equals(
                           ((TrayInterface) traysWithSpace.get(i)).getId())) {

                        tray = (TrayInterface) traysWithSpace.get(i);

                        Trace.verbose(this, "handleTrayListing",
                                      "FOUND TRAY TO MODIFY");

                        ((PoolCreateForm) argForm).setTrayToModify(tray);
                    }
                }
            }

        } else {
            // no trays with available space
            this.saveSingleUserMessage(
                argReq, 0,
                "pool.creation.error.notrays.withspace");

            (argReq.getSession()).setAttribute("disableNext", "true");

            ((PoolCreateForm) argForm).setTraysWithSpace(null);
        }
    }

    /**
     * Fills the form with the profiles page 2 may offer, plus the array types and a default type
     * for the current T4's configuration. Any failure stores an error and sets "disableNext" so
     * the user cannot go on. Values set before the failure, such as the profile list, stay in the
     * form.
     */
    protected void handleProfileList(HttpServletRequest argReq,
                                     ActionForm argForm) {

        final String methodName = "handleProfileList";

        Trace.methodBegin(this, methodName);

        try {
            PoolCreateForm form = (PoolCreateForm) argForm;

            Profiles profilesBusObj =
                (Profiles) getUIBusinessObj(argReq,
                                              Profiles.class.getName());

            // This initial empty list is replaced in both branches below.
            List allProfiles = new ArrayList();

            // A tray chosen on page 1 or through "context" narrows eligibility to that tray;
            // otherwise the union over all trays with space is used.
            if (form.getTrayToModify() != null) {
                /* we know we want to add to this existing tray */
                List traysTmpList = new ArrayList();
                // Wrapping the single tray in a list lets the same eligibility call serve both
                // branches.
                traysTmpList.add(form.getTrayToModify());

                allProfiles =
                    ManageStorageProfiles.getInstance()
                    .getEligibleProfilesForTrays(traysTmpList,
                                                 getCurrentT4(argReq));
            } else {

                /* we want to create a new pool
                 * but -can -be created on any tray with space
                 * so we want the union of eligible profiles
                 */
                allProfiles =
                    ManageStorageProfiles.getInstance()
                    .getEligibleProfilesForTrays(
                        form.getTraysWithSpace(), getCurrentT4(argReq));
            }

            // put the list of profiles in the form ...
            form.setAllProfiles(allProfiles);

            /* we have to know the array types to display */
            // first get the possible configuration types
            int arrayConfigurationType =
                getCurrentT4(argReq).getArrayConfigurationType();

            // The configuration type read above drives both array-type calls below, so the shown
            // choices and the default come from the same value.
            Trace.verbose(
                this, methodName,
                "Trying to get array types for configuration = " +
                arrayConfigurationType);

            form.setPossibleArrayTypes
                (ManageStorageProfiles.getInstance()
                 .getPossibleArrayTypesForArray(arrayConfigurationType));

            // The best-match type becomes the default newArrayType that processProfileSelection
            // later replaces with the submitted "newArrayType" parameter.
            form.setNewArrayType
                (ManageStorageProfiles.getInstance()
                 .getBestMatchArrayTypeForArray(arrayConfigurationType));

        } catch (Exception e) {
            /* we didn't get the profile list
             * we do not want to allow the user to
             * continue -just cancel
             */
            this.saveSingleUserMessage(
                argReq, 0,
                "storage.mgmt.profile.summary.error");

            (argReq.getSession()).setAttribute("disableNext", "true");
        }
    }

    /**
     * Loads the data each page needs before it is shown; pages other than 2, 3 and 4 need nothing.
     * Exceptions are traced and swallowed, so the page still renders with whatever the form held.
     * The method returns null except when page 3 finds too few disks, in which case it sends the
     * user back to page 2.
     */
    public ActionForward prepareDisplay(int pageNum,
                                        String argAction,
                                        ActionMapping argMapping,
                                        ActionForm argForm,
                                        HttpServletRequest argReq,
                                        HttpServletResponse argResp)
        throws IOException, ServletException {

        final String methodName = "prepareDisplay";

        Trace.methodBegin(this, methodName);

        PoolCreateForm form = (PoolCreateForm) argForm;

        try {

            // Page 2 depends on the trays stored by openWizard, page 3 on the profile selected in
            // processProfileSelection, and page 4 on the breakdowns built when page 3 was
            // submitted.
            switch (pageNum) {

              case 2:
                  /* if page2
                   *   -get all possible profiles for these trays
                   */
                  Trace.verbose(this, methodName,
                                "Preparing Display for PAGE 2");

                  handleProfileList(argReq, form);

                  break;

              case 3:
                  /* if page3
                   *   -get selected profile
                   *   -get the list of disk numbers to choose from
                   */
                  Trace.verbose(this, methodName, "PrepareDisplay for page 3");

                  // get the selected profile
                  StorageProfile selProfile = form.getSelectedProfileObject();

                  // Only profiles whose drive count is the string "variable" get a computed disk
                  // list; fixed-size profiles leave possibleDisksToAssign as it was. New profiles
                  // built in processProfileSelection are always "variable".
                  if ("variable".equals(selProfile.getNumberOfDrives())){
                      /* if we have variable pool sizes
                       * -we have to calculate the disk numbers to display
                       */
                      Trace.verbose(this, methodName,
                                    "Profile has variable number of drives; " +
                                    "calculate the disks numbers to choose from");

                      /* get the uibusiness object */
                      Trays trayBusObj =
                          (Trays) getUIBusinessObj(argReq,
                                                   Trays.class.getName());


                      Trace.verbose(this, methodName,
                                    "Trying to get disk number list");

                      // A dedicated hot spare value of exactly 1 counts as true; any other value
                      // is false.
                      boolean profileUsesDedHS =
                          ((selProfile.getDedicatedHotSpare() == 1) ?
                           true : false);

                      // The upper bound is the number of disks the chosen tray offers for a pool
                      // under that hot spare setting; the lower bound is the profile's minimum
                      // data drives. This needs the tray set on page 1, since getTrayToModify() is
                      // dereferenced directly.
                      List diskList = trayBusObj.createDiskNumberList(
                          selProfile.getMinNeededDataDrives(),
                          form.getTrayToModify().
                          getDisksAvailableForPool(profileUsesDedHS).size());

                      // An empty or null list means no disk count fits between the profile's
                      // minimum and what the tray has free.
                      if ((diskList == null) || diskList.isEmpty()) {
                          /* not enough disks; cant create a pool with
                           * the given profile
                           * Display error and return to page 2
                           * The reason we do it here and not later is that here
                           * we havent stored anything yet
                           */
                          UserMessages messages = new UserMessages();

                          UserMessage message =
                              new UserMessage(0,
                              "pool.createwiz.notenoughdisks.message");

                          messages.add(ActionErrors.GLOBAL_ERROR, message);

                          this.saveUserMessages(argReq, messages);

                          // Moving the wizard back to page 2 before forwarding keeps the wizard's
                          // current page in step with the "page2" forward.
                          this.updateWizard(argReq, 2, null);

                          return argMapping.findForward("page2");

                      } else {
                          /* we found some info about disk info
                           * store in the form for display...
                           */
                          form.setPossibleDisksToAssign(diskList);

                          // default to the last (largest) number of disks
                          form.setDisksToAssign((Integer)
                                                diskList.get(diskList.size() - 1));
                      }
                  }
                  break;

              // The breakdowns list comes from page 3 input; if page 3 did not store one, the
              // resulting exception is caught below and only traced.
              case 4:
                  /* if page4 (confirmation page)
                   * -warn about any disks that would be wasted
                   */
                  Trace.verbose(this, methodName,
                                "Preparing page 4 display (confirmation page)");

                  handleWastedDisks(argReq, form.getPoolBreakdowns());

                  break;
            }

        } catch (Exception e) {

            // The page number is part of the traced text, so the log shows which page failed to
            // prepare.
            Trace.verbose(this, "Exception trying to prepare display for page = "
                          + pageNum, e);
        }

        return null;
    }

    /**
     * Method processInput
     * Process any input coming from this page
     *
     * @param pageNum pageId from param
     * @param argAction action from this page
     * @param argMapping mapping from the struts-config
     * @param argForm   actionform
     * @param argReq request
     * @param argResp response object
     * @return forward to the appropriate page
     * @exception IOException, ServletException passed on from parent
     */

    public ActionForward processInput(int pageNum,
                                      String argAction,
                                      ActionMapping argMapping,
                                      ActionForm argForm,
                                      HttpServletRequest argReq,
                                      HttpServletResponse argResp)
        throws IOException, ServletException {

        // Handles a submitted page: page 1 records the chosen tray, page 2 the profile, and page 3
        // builds and validates the pool breakdown. A non-null return sends the user to that page.
        // Other pages, other page 3 actions and caught exceptions fall through to
        // handleWizardErrors.
        final String methodName = "processInput";

        // Stays empty in every path that reaches handleWizardErrors, so that call receives no
        // messages from this method.
        UserMessages messages = new UserMessages();

        try {

            // The return value is discarded; by the servlet API, this call creates a session when
            // none exists yet.
            argReq.getSession();

            PoolCreateForm form = (PoolCreateForm) argForm;

            switch (pageNum) {

                // processInputForPage1 returns null when a tray was stored, so the wizard is not
                // redirected.
                case 1:
                    Trace.verbose(this, methodName,
                                  "process input for page 1");
                    /* process page 1
                     * -return a forward to the next page
                     * -if error restore fields and forward to same page
                     */
                    return processInputForPage1(argReq, form, argMapping);

                case 2:
                    Trace.verbose(this, methodName,
                                  "Process input for page 2");
                    return processProfileSelection(argReq, form,
                                                   argMapping, pageNum);

                // Only the "nextPage" action is processed; any other action has no return in this
                // case and falls into default, then to handleWizardErrors.
                case 3:

                    Trace.verbose(this, methodName,
                                  "Process input for page 3");

                    // get the action
                    String wAction = getWizardAction(argReq);

                    if ("nextPage".equals(wAction)) {

                        // This count is the value picked from the list built on page 3, or its
                        // default, the largest entry.
                        int disksSelected = form.getDisksToAssign();

                        Trace.verbose(
                            this, methodName,
                            "Selected disks = " + disksSelected);

                        // Starts from the profile's own hot spare setting; the check below
                        // replaces it with the form's value when the T4 does not report feature 4.
                        boolean hotspareValue =
                            (form.getSelectedProfileObject().
                                getDedicatedHotSpare() == 1) ?
                                    true : false;

                        // check if we do not support dedicated hot spare
                        // in this case use the value from the form
                        // at this point what a user selects is what
                        // they will get, since it is not used by anything else
                        if (!getCurrentT4(argReq).
                                isFeatureSupported(4)) {

                            Trace.verbose(
                                this, methodName,
                                "Dedicated hot spare is NOT supported; " +
                                "use value from form");

                            hotspareValue =
                                (form.getHotSpare() == 1) ?
                                    true : false;
                        }

                        // Builds the breakdown for the chosen tray from the disk count, the
                        // profile's RAID level and the hot spare decision; whether it can be
                        // supported is read from the returned object.
                        PoolBreakdownForTray breakdownObj =
                            form.getTrayToModify().getPoolBreakdownForTray(
                                1, disksSelected,
                                form.getSelectedProfileObject().getRaidLevel(),
                                hotspareValue);

                        // only set the name if we can support
                        // storage with this number of disks
                        if ((breakdownObj != null) &&
                            breakdownObj.canBeSupported()) {
                            // make the suggested name the one from the form
                            breakdownObj.setSuggestedName(0,
                                form.getNewPoolName());
                        }

                        // A one-element list is used because the name-validation and
                        // breakdown-validation helpers, prepareDisplay for page 4 and
                        // handlePoolCreation all iterate lists of breakdowns.
                        List breakdowns = new ArrayList();
                        breakdowns.add(breakdownObj);
                        // store the breakdown in the form
                        form.setPoolBreakdowns(breakdowns);

                        // validate the names of the pools first
                        ActionForward af =
                            validateAllNewPoolNames(argReq, argMapping,
                                                    breakdowns, 3);

                        // Names are checked before support, so a name error returns to page 3 even
                        // if the breakdown would also fail; the breakdowns are already stored in
                        // the form either way.
                        if (af != null) {
                            // names are invalid...
                            return af;
                        }

                        // validate and forward breakdown
                        ActionForward forward =
                            validateAndForwardBreakdowns(argReq, argMapping,
                                                         breakdowns, 3);

                        // A null here means both checks passed and is returned directly, without
                        // going through handleWizardErrors.
                        return forward;
                    }

                default:
                    // any other page ... do nothing...
                    break;
            }

        } catch (Exception ex) {

            // Exceptions from any page, including a bad index or a missing tray, end here and are
            // only traced.
            Trace.verbose(this, "Exception processing input", ex);
        }

        // otherwise let the wizard handle any errors
        ActionForward actionForward = handleWizardErrors(argReq, argMapping,
                                                   messages, pageNum);

        return actionForward;
    }


    /**
     * Adds one warning per breakdown that leaves disks unused, choosing the message by whether the
     * T4 reports feature 3 (application hot spare) and, if so, by whether all wasted disks fit in
     * the AHS pool. The messages are stored only when at least one was added.
     */
    protected void handleWastedDisks(HttpServletRequest argReq,
                                     List breakdowns) {

        final String methodName = "handleWastedDisks";

        Trace.methodBegin(this, methodName);

        UserMessages messages = new UserMessages();

        Iterator it = breakdowns.iterator();

        while (it.hasNext()) {

            PoolBreakdownForTray pb =  (PoolBreakdownForTray) it.next();

            // are we wasting any disks ?!
            // display appropriate messages if AHS turned on or not...
            if (pb.getNumWastedDisks() > 0) {
                // we have wasted disks ...

                if (Trace.isTraceEnabled(this)) {

                    Trace.verbose(this, methodName,
                                   "found wasted disks (" +
                                   pb.getNumWastedDisks() +
                                   ") for tray id (" +
                                   pb.getTrayId() + ")");
                }

                // get the t4
                T4Interface currentT4 = getCurrentT4(argReq);

                // Each breakdown has its own try, so a failure while reading AHS data skips only
                // that breakdown's message.
                try {
                    // feature 3: application hot spare
                    if ((currentT4 != null) &&
                        currentT4.isFeatureSupported(3)) {
                        /* AHS feature turned on
                         * check number of disks in ahs pool
                         * then check how many disks you can add to
                         * ahs pool without over reaching the
                         * max disks allowed for an ahs pool
                         * if you cant => display error
                         */
                        int tempAhsPoolSize =
                                (currentT4.getAhsPoolSize() +
                                 pb.getNumWastedDisks());

                        // The test is inclusive. With an AHS pool of 2, a maximum of 4 and 2
                        // wasted disks, the total of 4 fits and the plain AHS message is used;
                        // with 3 wasted disks, the total of 5 goes to the else branch.
                        if (tempAhsPoolSize <=
                            currentT4.getMaxAhsPoolSizeAllowed()){

                            Trace.verbose(this, methodName,
                                "The current AHS pool size is less than" +
                                " the max ahs size allowed");

                            // you have enough space to add all the wasted disks
                            // to the ahs pool
                            // display message indicating so
                            UserMessage message = new UserMessage(
                                1,
                                "pool.creation.wasted.disks.ahs",
                                "" + pb.getNumWastedDisks(),
                                pb.getTrayId());

                            messages.add(
                                ActionErrors.GLOBAL_ERROR,
                                message);

                        } else {

                            Trace.verbose(this, methodName,
                                "We have more wasted disks than what "+
                                "is allowed for an ahs pool");

                            /* can only add cap to ahs pool but
                             * there are still some left
                             * => show message with these details
                             */

                           int disksLeftForAhs =
                               currentT4.getMaxAhsPoolSizeAllowed() -
                               currentT4.getAhsPoolSize();

                            Trace.verbose(this, methodName,
                                "Number of disks left for ahs = " +
                                disksLeftForAhs);

                           // Continuing the example, 2 disks are left for AHS (4 - 2), so 1 of the
                           // 3 wasted disks stays wasted; all four numbers are passed to the
                           // message.
                           int wasteWithAhs =
                                pb.getNumWastedDisks() - disksLeftForAhs;

                           UserMessage message = new UserMessage(
                                   1,
                                   "pool.creation.wasted.disks.ahs.withwasted",
                                   "" + pb.getNumWastedDisks(),
                                   pb.getTrayId(),
                                   "" + disksLeftForAhs,
                                   "" + wasteWithAhs);

                            messages.add(
                               ActionErrors.GLOBAL_ERROR,
                               message);
                        }

                    } else {

                        // Reached when the T4 is null or does not report feature 3; only the
                        // wasted count and tray id go into the message.
                        Trace.verbose(this, methodName,
                                      "Showing wasted message for no AHS");

                        UserMessage message = new UserMessage(
                                1,
                                "pool.creation.wasted.disks",
                                "" + pb.getNumWastedDisks(),
                                pb.getTrayId());

                        messages.add(
                                ActionErrors.GLOBAL_ERROR,
                                message);
                    }

                } catch (Exception e) {

                    Trace.verbose(this, "An error occured trying to get ahs info", e);
                }
            }
        }

        // Without this check an empty message set would still be saved.
        if (!messages.empty()) {
            this.saveUserMessages(argReq, messages);
        }
    }

    /**
     * Validates every suggested pool name in every breakdown against the T4's existing pools and
     * returns a forward to the given page when any name fails, or null otherwise. The current
     * pools are fetched once and reused for every name.
     */
    protected ActionForward validateAllNewPoolNames(
        HttpServletRequest argReq, ActionMapping argMapping,
        List breakdowns, int pageNumber) {

        final String methodName = "validateAllNewPoolNames";

        Trace.methodBegin(this, methodName);

        UserMessages messages = new UserMessages();

        StoragePools poolsBusObj =
            (StoragePools) getUIBusinessObj(argReq,
                                            StoragePools.class.getName());

        T4Interface currentT4 = getCurrentT4(argReq);

        List currentPools = null;

        try {

            // If this lookup fails, handleSystemError is called and currentPools stays null, but
            // validation below still runs with that null list.
            currentPools =
                poolsBusObj.getPoolsInT4(getConfigContext(argReq), currentT4);

        } catch (CoreUIBusException cbe) {

            Trace.error(this, new ConfigMgmtException(cbe));

            this.handleSystemError(argReq, cbe);
        }

        Iterator it = breakdowns.iterator();

        while (it.hasNext()) {

            PoolBreakdownForTray pb =  (PoolBreakdownForTray) it.next();

            // A breakdown can describe several pools, so each pool index's suggested name is
            // checked.
            for (int i = 0; i < pb.getNumPools(); i++) {

                try {
                    poolsBusObj.validateName(
                                         pb.getSuggestedName(i),
                                         currentT4,
                                         getConfigContext(argReq),
                                         currentPools);

                } catch (BadParameterException bpe) {

                    Trace.verbose(this, methodName, "Invalid pool name");

                    // The "already exists" case reports the tray id; every other bad name reports
                    // the rejected parameter from the exception.
                    if ("error.resourceAlreadyExists".equals(bpe.getMessage())) {

                        UserMessage message = new UserMessage(
                               0,
                               "pool.createwiz.alreadyexists.message",
                               pb.getTrayId());

                        messages.add(ActionErrors.GLOBAL_ERROR, message);

                    } else {

                        UserMessage message = new UserMessage(
                                   0,
                                   "pool.createwiz.invalidname.message",
                                   bpe.getBadParameter());

                        messages.add(ActionErrors.GLOBAL_ERROR, message);
                    }

                } catch (ConfigMgmtException cme) {

                    // A ConfigMgmtException goes to handleSystemError without adding a message, so
                    // by itself it does not send the user back to the page.
                    this.handleSystemError(argReq, cme);
                }
            }
        }

        if (!messages.empty()) {

            this.saveUserMessages(argReq, messages);

            this.updateWizard(argReq, pageNumber, null);

            // The forward name is built from the page number; page 3 gives "page3".
            return argMapping.findForward("page" + pageNumber);
        }

        return null;
    }

    /**
     * Adds an error for each breakdown that cannot be supported and, if any were added, returns a
     * forward to the given page; returns null when all breakdowns can be supported.
     */
    protected ActionForward validateAndForwardBreakdowns(
        HttpServletRequest argReq, ActionMapping argMapping,
        List breakdowns, int pageNumber) {
        final String methodName = "validateAndForwardBreakdowns";

        Trace.methodBegin(this, methodName);

        UserMessages messages = new UserMessages();

        Iterator it = breakdowns.iterator();

        while (it.hasNext()) {

            PoolBreakdownForTray pb =  (PoolBreakdownForTray) it.next();

            if (!pb.canBeSupported()) {
                // The failure reason is appended to the message key, so reason code 2 selects
                // "pool.creation.error.2"; each reason needs a matching resource key.
                int failure = pb.getFailureReason();

                if (Trace.isTraceEnabled(this)) {

                    Trace.verbose(this, methodName,
                             "Can not create pool with the selected " +
                             "values reason code: " + failure);
                }

                // have an error
                UserMessage message = new UserMessage(
                                   0,
                                   "pool.creation.error." +
                                   failure,
                                   pb.getTrayId());

                messages.add(ActionErrors.GLOBAL_ERROR, message);
            }
        }

        if (!messages.empty()) {

            this.saveUserMessages(argReq, messages);

            this.updateWizard(argReq, pageNumber, null);

            return argMapping.findForward("page" + pageNumber);
        }

        return null;
    }

    /**
     * Reads the "index" radio parameter as a position in the form's trays-with-space list and
     * stores that tray as the one to modify. With no selection, it returns to page 1 with an
     * error. A non-numeric or out-of-range index, or a null tray list, throws an exception that
     * processInput catches.
     */
    private ActionForward processInputForPage1(
        HttpServletRequest argReq,
        PoolCreateForm form,
        ActionMapping argMapping)
        throws ConfigMgmtException, ItemNotFoundException {

        final String methodName = "processInputForPage1";

        Trace.methodBegin(this, methodName);

        UserMessages messages = new UserMessages();

        /* get the trays that have space available */
        List spaceTrays = form.getTraysWithSpace();

        /* get the selected radio button */
        String selectedTrayIndex = argReq.getParameter("index");

        Trace.verbose(this, methodName,
             "selected tray index from parameter = " + selectedTrayIndex);

        if (selectedTrayIndex == null) {

            Trace.verbose(this, methodName,
                          "No tray was selected");

            /* no tray was selected => display error message */
            UserMessage message = new UserMessage(
                    0,
                    "pool.creation.notraysselected");

            messages.add(ActionErrors.GLOBAL_ERROR, message);

            this.saveUserMessages(argReq, messages);
            this.updateWizard(argReq, 1, null);

            // The forward is returned after saving messages and resetting the wizard to page 1,
            // the same order used by the other validation helpers.
            return argMapping.findForward("page1");

        } else {

            Trace.verbose(this, methodName,
               "Trying to find tray object at the index selected");

            int trayIndex = Integer.parseInt(selectedTrayIndex);

            TrayInterface trayToModify =
                (TrayInterface) spaceTrays.get(trayIndex);

            Trace.verbose(this, methodName,
                 "Got tray to modify = " + trayToModify.getId());

            form.setTrayToModify(trayToModify);
        }

        // Null tells processInput that page 1 passed and the wizard may continue.
        return null;
    }

    /**
     * Handles page 2 along one of three routes. With no profile and "nextPage", it shows an error.
     * With the create-new entry, it builds a new profile from the form and validates it on
     * "nextPage". Otherwise it loads the named existing profile and clears newName. A null newName
     * later tells handlePoolCreation that no profile needs creating.
     */
    public ActionForward processProfileSelection(HttpServletRequest argReq,
                                                 PoolCreateForm form,
                                                 ActionMapping argMapping,
                                                 int pageNum)
        throws Exception {

        final String methodName = "processProfileSelection";

        Trace.methodBegin(this, methodName);

        UserMessages messages = new UserMessages();

        String newProfileName = form.getNewProfileName();

        Trace.verbose(this, methodName,
                      "get new profile = " + newProfileName);

        // A missing selection blocks only "nextPage"; other actions skip this branch.
        if ((newProfileName == null) && "nextPage".equals(getWizardAction(argReq))) {

            Trace.verbose(this, methodName,
                          "No profile selected");

            UserMessage message = new UserMessage(0,
                "configure.storage.wizard.noprofileselected");

            messages.add(ActionErrors.GLOBAL_ERROR, message);

            this.saveUserMessages(argReq, messages);
            this.updateWizard(argReq, pageNum, null);

            return argMapping.findForward("page" + pageNum);

        } else if ("< Create New Profile >".equals(
                         newProfileName)){
            /* we are trying to create a new profile
             * get the data in this form from the form itself
             */
            Trace.verbose(this, methodName,
                          "Selecting to create a new profile...");

            form.setNewProfileName(newProfileName);

            // The read-only flags and defaults are refreshed on every submission of the create
            // route, before the action is checked, so they are set even when the user is not
            // moving forward.
            handleReadonlyFields(argReq, form);

            if ("nextPage".equals(getWizardAction(argReq))) {
                // validate profile data
                int newArrayType =
                    Integer.parseInt(argReq.getParameter("newArrayType"));

                form.setNewArrayType(newArrayType);

                // The drive count is fixed to "variable", so page 3 always computes a disk list
                // for a new profile.
                StorageProfile newProfileObject =
                    new StorageProfile(form.getNewName(),
                                       form.getNewDescription(),
                                       form.getNewRaidLevel(),
                                       form.getNewSegmentSize(),
                                       form.getNewReadaheadMode(),
                                       "variable",
                                       form.getNewDedicatedHotSpare(),
                                       form.getNewArrayType());

                // From here on, the new name is the selected profile name, and a non-null newName
                // marks the create route for handlePoolCreation.
                form.setNewProfileName(form.getNewName());

                Profiles profileBusObj =
                    (Profiles) getUIBusinessObj(argReq,
                                                Profiles.class.getName());

                /**
                 *  validate the
                 *  - readonly values AND
                 *  - name of the new profile
                 *  - description of the new profile
                 */

                try {

                   // validate the profile integrity
                   form.setSelectedProfileObject(newProfileObject);

                   // These calls throw on failure; the value returned by getDuplicateProfiles is
                   // not used, so only its exceptions affect the outcome.
                   newProfileObject.validateProfileIntegrity();

                   // get the duplicate profiles
                   profileBusObj.getDuplicateProfiles(getConfigContext(argReq),
                                                      newProfileObject);

                   // should throw exception if name or desc. invalid
                   profileBusObj.validateNameAndDesc(newProfileObject);

                } catch (BadParameterException bpe) {

                    Trace.verbose(this, methodName,
                               "Invalid profile name or description entered");

                    // The message key comes from the exception itself. A named bad parameter fills
                    // one argument, two or more message parameters fill two, and anything else
                    // falls back to a generic key.
                    if (bpe.getBadParameter() != null) {

                        messages.add(
                            ActionErrors.GLOBAL_ERROR,
                            new UserMessage(
                            0,
                            bpe.getMessage(), bpe.getBadParameter()));

                    } else if ((bpe.getMsgParams() != null) &&
                               bpe.getMsgParams().length > 1) {

                        messages.add(
                            ActionErrors.GLOBAL_ERROR,
                            new UserMessage(
                            0,
                            bpe.getMessage(),
                            bpe.getMsgParams()[0],
                            bpe.getMsgParams()[1]));

                    } else {

                        messages.add(
                            ActionErrors.GLOBAL_ERROR,
                            new UserMessage(
                                0,
                                "error.operationfailed.noerrorcode"));
                    }

                } catch (ConfigMgmtException cme) {

                    // On a duplicate, the selection is reset to the create-new entry so page 2
                    // shows the create route again.
                    if ("error.objectAlreadyExists".equals(
                               cme.getExceptionKey())){
                        // display duplicate error
                        form.setNewProfileName(
                            "< Create New Profile >");

                        Trace.verbose(this, methodName,
                                    "Found profile with given name that already exists");

                        UserMessage message = new UserMessage(
                                    0,
                                    "configure.storage.wizard.create.new.alreadyexists");

                        messages.add(ActionErrors.GLOBAL_ERROR, message);

                    } else {

                        // Other configuration errors use the exception key as the message key and
                        // the entered name as its argument.
                        UserMessage message = new UserMessage(
                                    0,
                                    cme.getExceptionKey(),
                                    form.getNewName());

                        messages.add(ActionErrors.GLOBAL_ERROR, message);
                    }
                }

                // Messages exist only if validation failed; the user is returned to page 2 with
                // the values already stored in the form.
                if (!messages.empty()) {
                    // store + return..
                    this.saveUserMessages(argReq, messages);

                    this.updateWizard(argReq, pageNum, null);

                    return argMapping.findForward("page" + pageNum);
                }

            }

        } else {
            // reset the name; a non-null name means a new profile
            // has to be created, so it tells us which route we are taking.
            form.setNewName(null);
            // The profile is looked up by the selected name and becomes the profile used on pages
            // 3 and 4 and at creation.
            StorageProfile selectedProfile = ManageStorageProfiles.
                                         getInstance().
                                         getProfile(newProfileName);

            form.setSelectedProfileObject(selectedProfile);
        }

        return null;
    }


    /**
     * Sets which new-profile options page 2 can offer: RAID 5 and dedicated hot spare, judged
     * either for the chosen tray or for all trays with space. Segment size can change only when
     * the T4 has no pools at all. In that case, segment size and readahead default to the T4's
     * current values.
     */
    protected void handleReadonlyFields(HttpServletRequest argReq,
                                        PoolCreateForm form)
        throws Exception {

        final String methodName = "handleReadonlyFields in create pool";

        Trace.methodBegin(this, methodName);

        Trays trayBusObj =
            (Trays) getUIBusinessObj(argReq,
                                     Trays.class.getName());

        StoragePools poolsBusObj =
            (StoragePools) getUIBusinessObj(argReq,
                                            StoragePools.class.getName());

        if (form.getTrayToModify() != null) {
            /* we know we want to add to this existing tray */
            List traysTmpList = new ArrayList();
            // The chosen tray is wrapped in a list because the tray helpers take lists, mirroring
            // handleProfileList.
            traysTmpList.add(form.getTrayToModify());
            // can we raid5 in this tray
            form.setCanHaveRaid5(
                trayBusObj.isRaid5ValidForAllTrays(traysTmpList));

             // can we have a dedicated hot spare in this t4
            form.setCanHaveDedicatedHs(
                trayBusObj.canAnyTrayHaveDedicatedHs(traysTmpList));

        } else {

            /* we want to create a new pool
             * but -can -be created on any tray with space
             * so we want the union of eligible profiles
             */
            // can we raid5 in this t4
            form.setCanHaveRaid5(
                trayBusObj.isRaid5ValidForAllTrays(form.getTraysWithSpace()));

            // can we have a dedicated hot spare in this t4
            form.setCanHaveDedicatedHs(
                trayBusObj.canAnyTrayHaveDedicatedHs(form.getTraysWithSpace()));
        }

        List allPools =
            poolsBusObj.getPoolsInT4(getConfigContext(argReq),
                                     getCurrentT4(argReq));
        // Only a non-null empty list allows the change; a null list is treated like existing
        // pools. For example, a T4 with one pool gives false.
        if ((allPools != null) && allPools.isEmpty()) {
            form.setCanChangeSegmentSize(true);

        } else {
            form.setCanChangeSegmentSize(false);
        }

        // let's try defaulting to the segment size + readahead mode that
        // is set for the t4,
        if (form.canChangeSegmentSize()) {
            try {
                // The T4's block size becomes the default segment size for the new profile.
                form.setNewSegmentSize(getCurrentT4(argReq).getBlockSize());

                // Any positive readahead mode maps to 1 and anything else to 0. A failure here
                // leaves the form's existing values in place.
                form.setNewReadaheadMode(
                    (getCurrentT4(argReq).getReadaheadMode() > 0) ? 1 : 0);
            } catch (Exception ex) {
                // if we have an exception we just won't have
                // the default values set; swallow the exception
                Trace.verbose(this, methodName,
                       "Swallowing exception; will not have default values");
            }
        }
    }

    /**
     * Method finishWizard
     *
     * @param lastPage
     * @param argAction
     * @param argMapping
     * @param argForm
     * @param argReq
     * @param argResp
     * @return forward for any errors, or null
     *
     * @throws IOException
     * @throws ServletException
     *
     */
    public ActionForward finishWizard(int lastPage,
                                      String argAction,
                                      ActionMapping argMapping,
                                      ActionForm argForm,
                                      HttpServletRequest argReq,
                                      HttpServletResponse argResp)
        throws IOException, ServletException {

        // Finishing the wizard does all creation work; lastPage is passed on as the page to return
        // to on error.
        final String methodName = "finishWizard";

        Trace.methodBegin(this, methodName);

        return handlePoolCreation(lastPage, argReq, argMapping,
                                  (PoolCreateForm) argForm);
    }

    /**
     * Creates the new profile when one was defined, then one raid group per pool in each stored
     * breakdown. Each result is logged and stored in the session. Errors become user messages and
     * go through handleWizardErrors; null means every step completed.
     */
    protected ActionForward handlePoolCreation(int pageNum,
                                               HttpServletRequest argReq,
                                               ActionMapping argMapping,
                                               PoolCreateForm form) {

        final String methodName = "handlePoolCreation";

        Trace.methodBegin(this, methodName);

        UserMessages messages = new UserMessages();

        // args is shared by every log call: index 1 holds the T4 name, and index 0 is overwritten
        // with each pool name. If creation fails on the first pool, index 0 is still null when the
        // catch logs.
        String[] args = new String[2];
        args[1] = getCurrentT4(argReq).getName();

        try {
            // A non-null newName is set only on the create route in processProfileSelection, so an
            // existing profile skips this step.
            if (form.getNewName() != null) {

                Trace.verbose(this, methodName,
                              "We have to create a new profile before pool");

                try {

                    Profiles profileBusObj =
                        (Profiles) getUIBusinessObj(argReq,
                                Profiles.class.getName());

                    // The profile is created before any pool, so a failure here returns before any
                    // raid group is attempted.
                    profileBusObj.createProfile(getConfigContext(argReq),
                                  form.getSelectedProfileObject());

                } catch (Exception ex) {

                    Trace.error(this, new ConfigMgmtException(ex));

                    messages.add(ActionErrors.GLOBAL_ERROR,
                        new UserMessage(0,
                                        "storage.mgmt.profile.create.error"));

                    // Messages are saved here and also passed to handleWizardErrors.
                    this.saveUserMessages(argReq, messages);

                    return handleWizardErrors(argReq, argMapping, messages, pageNum);
                }
            }

            // These are the breakdowns stored when page 3 was submitted.
            List breakdowns = form.getPoolBreakdowns();

            List results = new ArrayList();

            StoragePools poolsBusObj =
                (StoragePools) getUIBusinessObj(argReq,
                                                StoragePools.class.getName());

            Iterator it = breakdowns.iterator();

            while (it.hasNext()) {

                PoolBreakdownForTray pb =  (PoolBreakdownForTray) it.next();

                Trace.verbose(this, methodName,
                              "\n Creating pool on tray = " + pb.getTrayId());

                for (int i = 0; i < pb.getNumPools(); i++) {

                 if (Trace.isTraceEnabled(this)) {

                        Trace.verbose(this, methodName, "Creating pool (" +
                                  i + ")" +
                                  " with number of disks (" +
                                  pb.getNumDisks(i) + ")" +
                                  " with name (" +
                                  pb.getSuggestedName(i) + ")");
                 }

                    // The breakdown's spare flag is passed as 1 or 0.
                    int spare = (pb.getUseSpare() ? 1 : 0);

                    MethodCallStatus result =
                        poolsBusObj.createRaidGroup(getConfigContext(argReq),
                                           getCurrentT4(argReq),
                                           pb.getTray(),
                                           pb.getSuggestedName(i),
                                           pb.getDisksForPool(i),
                                           form.getSelectedProfileObject(),
                                           spare);

                    // Results are stored in the session only after the loops finish. An exception
                    // in a later pool leaves earlier pools created but their statuses unstored.
                    results.add(result);

                    args[0] = pb.getSuggestedName(i);

                    // Each pool's status is logged right after its creation call, with its own
                    // name placed in args[0].
                    handleStatusLogging(poolsBusObj, result, args);
                }
            }

            // store the results in the session
            this.storeMethodCallStatuses(argReq, results);

        } catch (ConfigMgmtException cme) {

            // Both general and offline-disk failures are logged under POOL_CREATE_ERROR. The
            // degraded case is logged under its own key, and other keys are not logged through
            // LogAPI here.
            String exceptionKey = cme.getExceptionKey();

            if (exceptionKey.equals("POOL_CREATE_ERROR") ||
                exceptionKey.equals("POOL_CREATE_DISK_OFFLINE_ERROR")) {

                LogAPI.staticLog("POOL_CREATE_ERROR", args, new String[] {});

            } else if (exceptionKey.equals("POOL_CREATE_ERROR_DEGRADED")) {

                LogAPI.staticLog(exceptionKey, args, new String[] {});
            }

            // Offline disks get a distinct user message; every other configuration error uses the
            // general one.
            String message = "pool.creation.error";

            if ("POOL_CREATE_DISK_OFFLINE_ERROR".equals(exceptionKey)) {
                // we failed because of offline disks
                message = "pool.creation.error.5";
            }

            messages.add(
                ActionErrors.GLOBAL_ERROR,
                    new UserMessage(0, message));

            // The form is attached to the exception before tracing, so the traced error carries
            // the wizard's input.
            cme.addExceptionContext(form);

            Trace.error(this, cme);

        } catch (Exception ex) {

            // Unexpected exceptions are wrapped so they can be traced as configuration errors, and
            // they show the general message.
            Trace.error(this, new ConfigMgmtException(ex));

            messages.add(
                ActionErrors.GLOBAL_ERROR,
                    new UserMessage(0,
                                    "pool.creation.error"));
        }

        // Messages are present only when a catch ran; otherwise null signals success.
        if (!messages.empty()) {

            this.saveUserMessages(argReq, messages);

            return handleWizardErrors(argReq, argMapping, messages, pageNum);
        }

        return null;
    }

    /**
     * Logs one creation outcome. An error status logs POOL_CREATE_ERROR. A clean status logs
     * POOL_CREATE only when it carries no pending job, so a status still waiting on a job logs
     * nothing here.
     */
    private void handleStatusLogging(StoragePools poolBusObj,
                                     MethodCallStatus callStatus,
                                     String[] args) {
        String methodName = "handlesStatusLogging";

        // need to log based on success failure in the end...
        if (poolBusObj.hasErrorsInMethodCallStatus(callStatus)) {

            Trace.verbose(this, methodName, "Found error in return status object!");

            LogAPI.staticLog("POOL_CREATE_ERROR",  // got error
                             args, new String[] {});

        } else {

            // The single status is wrapped in a list because the Jobs check takes a list of
            // statuses.
            List statuses = new ArrayList();
            statuses.add(callStatus);

            if (!Jobs.hasJobsInMethodCallStatuses(statuses)) {

                // No error and no pending job => log success
                LogAPI.staticLog("POOL_CREATE", // got here all success
                                 args, new String[] {});
            }
        }
    }
}
