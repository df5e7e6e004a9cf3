/*
 * Serves the storage array pages of a Struts UI: the array list, the fiber channel port settings
 * and the express or custom array properties page. doAction picks a page by exact servlet path and
 * a step by the action string, then forwards by that string. Session attributes "T4List",
 * "HealthStatusList" and "CurrentT4" carry the array list and the selected array between requests.
 * A custom save that changes block size, readahead or turns off disk scrubbing returns "confirm"
 * without saving. The later "confirm_save" checks any new pool profile names, saves through
 * handleSaveAction and then reloads the affected pools.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.actions;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfiles;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.AffectedPool;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles;
import com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes;
import com.sun.netstorage.array.mgmt.cfg.ui.core.action.StorageMgmtCoreAction;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessage;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserMessages;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.T4Form;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action behind the array pages; the action strings it sets ("show", "confirm",
 * "prompt_password", "jobs_notification" and others) are passed to doForward to pick the next
 * view.
 */
public class SystemAction extends StorageMgmtCoreAction {

    // Menu sub item id of this action.
    static final String MENU_SUB_ITEM = ".item0";

    protected String getMenuSubItemId() {
        return MENU_SUB_ITEM;
    }
    /**
     * Provides consistent interface to the controller to use but provides
     * subclasses access to request so that it can be used during processing.
     *
     * @param argAction base action.
     * @param argMap ActionMapping.
     * @param argForm ActionForm.
     * @param argReq HttpServletRequest.
     * @param argRes HttpServletResponse.
     * @return ActionForward.
     */
    public ActionForward doAction(
            String argAction,
            ActionMapping argMap,
            ActionForm argForm,
            HttpServletRequest argReq,
            HttpServletResponse argRes)
            throws IOException, ServletException {

        final String METHOD_NAME = "doAction";
        Trace.constructor(this);
        Trace.methodBegin(this, METHOD_NAME);

        // A request without an action is treated as "show", so a first visit to any of the three
        // pages only displays data.
        String action = (argAction == null) ? "show" : argAction;
        Trace.verbose(this, METHOD_NAME, "action = " + action);

        HttpSession session = argReq.getSession();
        // The servlet path, not the action, selects which page branch runs; each branch compares
        // against one exact path, and a path matching none of them only forwards.
        String path = argReq.getServletPath();
        Trace.verbose(this, "doAction", "session is:" + session);

        // Get array type bo in case we need it - hold off on getting array lists.
        T4s t4BusObj = null;
        StoragePools poolBusObj = null;
        try {
            // A form of another type throws ClassCastException here, which the outer catch passes
            // to handleSystemError before forwarding.
            T4Form form = (T4Form) argForm;

            if(poolBusObj == null){
                poolBusObj = (StoragePools) getUIBusinessObj(argReq,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools");
            }

            // the array list is generated when the user navigates to the arrays page
            if ("/root.menu.item0.item1.do".equals(path)) {
                // Array list page: the T4s business object is fetched only here and in the
                // properties branch, since the fiber channel branch does not need it.
                if (null == t4BusObj) {
                    t4BusObj = (T4s) getUIBusinessObj(argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
                }

                if( "refresh".equals(action)){
                    // "refresh" rebuilds the list from a new T4s object made inside
                    // handleRefreshAction, not from the one fetched just above.
                    handleRefreshAction(argReq, argForm);
                }
                else{
                    try {
                        Trace.verbose(this, METHOD_NAME, "Trying to get config type...");
                        // The config type only feeds the form; if it cannot be read the exception
                        // is traced and the page still renders with whatever config type the form
                        // already held.
                        Repository repository = Repository.getRepository();
                        int configType = repository.getConfigInteger();
                        Trace.verbose(this, METHOD_NAME, "Config type = " + configType);
                        ((T4Form) argForm).setConfigType(configType);
                    } catch (Exception ex) {
                        Trace.verbose(this, "Exception trying to get config type", ex);
                    }

                    // The list is rebuilt and stored only when listRequiresRefresh says so;
                    // otherwise the "T4List" list context is set with a null list.
                    if (listRequiresRefresh(argReq, "T4List")) {
                        generateT4List(argForm, argReq, t4BusObj);
                    } else {
                        setListContext(argReq, "T4List", null);
                    }
                }
            }

            //get T4 to be operated upon
            T4Interface currentT4interface = checkT4(argReq);

            //handle fiber configuration
            if ("/root.menu.item0.item1fcconfig.do".equals(path)) {
                if ("save".equals(action)) {
                    // The array is looked up again through checkT4 rather than reusing
                    // currentT4interface, which was read from the same request a few lines above.
                    saveFC( argReq, form, checkT4(argReq));
                }else {
                    // Display path: the form is loaded from the port's current speed and topology.
                    // When the array has no port the form keeps its previous values; when no array
                    // is selected at all, the null reference throws and the outer catch reports
                    // it.
                    FiberChannelPortInterface fc =
                        currentT4interface.getFiberChannelPort();
                    if (fc != null) {
                        Trace.verbose(this,
                            METHOD_NAME, "Have fiber channel port");
                        form.setPreferredSpeed(fc.getPreferredSpeed());
                        form.setTopology(fc.getTopology());
                    }
                }

            }
            //handle array properties
            else if( "/root.menu.item0.item1express.do".equals(path)) {

               //save before values that might be changed
               int oldBlockSize = currentT4interface.getBlockSize();
               // Block size and readahead are captured before any save branch runs, so a
               // "confirm_save" can pass the values the array had at the start of this request to
               // handleConfirmedSave.
               int oldReadahead = currentT4interface.getReadaheadMode();
               if (null == t4BusObj) {
                   t4BusObj = (T4s) getUIBusinessObj(argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
               }


               if( !"show".equals(action)){
                   if("save".equals(action)){
                       Trace.verbose(this, METHOD_NAME, "SAVE ACTION!!!");
                       // Form type 0 is the short express form, whose save writes only description
                       // and hot spare pool size; type 1 is the custom form, whose save may need a
                       // confirmation step first.
                       if(form.getFormType() == 0){
                           Trace.verbose(this, METHOD_NAME, "Saving LESS array properties");
                           handleSaveAction(argReq, form, t4BusObj, currentT4interface);

                       } else if(form.getFormType() == 1){
                           Trace.verbose(this, METHOD_NAME, "Saving MORE array properties");
                           // handleCustomSave returns "confirm" when the change must be confirmed,
                           // otherwise the same "save" action after saving directly.
                           action = handleCustomSave(argReq,
                                                     action,
                                                     t4BusObj,
                                                     form,
                                                     currentT4interface,
                                                     currentT4interface.getBlockSize());

                       }
                   }
                   else if("more_for_custom".equals(action)){
                       Trace.verbose(this, METHOD_NAME, "Trying to get MORE array properties");
                       // Switching between the short and long forms only changes the form type; it
                       // does not reload array values, since the show branch is not run for this
                       // action.
                       form.setFormType(1);

                   }
                   else if("less_for_express".equals(action)){
                       Trace.verbose(this, METHOD_NAME, "Trying to get LESS array properties");
                       form.setFormType(0);

                   }
                   else if("confirm_save".equals(action)){
                       Trace.verbose(this, METHOD_NAME, ">>>>>>>>>>>>>>>call handleConfirmSave");
                       // handleConfirmedSave returns null after a save, or "confirm" when the
                       // entered profile names fail validation and nothing was saved.
                       action = handleConfirmedSave(argReq,
                                                    t4BusObj,
                                                    form,
                                                    currentT4interface,
                                                    oldBlockSize,
                                                    oldReadahead);
                       Trace.verbose(this, METHOD_NAME, ">>>>>>>>>>>handleConfirmSave returned, check jobs");
                       if(action == null)
                           action = "show";
                       // Pending jobs override every result of the confirmed save, including
                       // "confirm", so the user is sent to the jobs notification view.
                       if(hasJobs(session)){
                           action = "jobs_notification";
                       }
                       Trace.verbose(this, METHOD_NAME, ">>>>>>>>>>>Final action:"+ action);


                   }

               }
               else{
                       Trace.verbose(this, METHOD_NAME, "***show action for the express config page ****");
                                     //handle prompt for array password
                   action = handlePasswordPrompt( action, argForm, argReq);
                       Trace.verbose(this, METHOD_NAME, "Action after handle pass = " + action);
                   if("prompt_password".equals(action)){
                       return doForward(argReq, action, argMap);
                   }
                       // Properties are copied into the form before the sub report is built.
                       handleCustomShow(form, currentT4interface);
                       refreshSubReports(argReq, form, currentT4interface);
               }
            }
        } catch (Exception e) {
            Trace.verbose(this,"Exception in doAction",e);
            // Any exception from any branch is reported through handleSystemError and the request
            // still forwards with the action reached so far.
            handleSystemError( argReq, e);
        }

        // The final action string decides the forward, e.g. "save" from a plain express save or
        // "confirm" from a destructive custom save.
        return (doForward(argReq, action, argMap));
    }


    /**
     * Generates appropriate sub list based on last displayed report.
     *
     * @param argReq request.
     * @param form T4Form.
     * @param currentT4interface T4Interface.
     */
    private void refreshSubReports(HttpServletRequest argReq, T4Form form,
        T4Interface currentT4interface ) throws Exception{
           final String METHOD_NAME = "refreshSubReports";
           Trace.methodBegin(this,METHOD_NAME);
           // The filter picks which list is shown under the properties: 0 gives pools, 1 gives
           // volumes and any other value, e.g. 2, gives trays.
           int subReportFilter = form.getSubReportFilter();
           Trace.verbose(this,METHOD_NAME,
               "Sub report filter = "+subReportFilter);
           switch(subReportFilter){
               case 0:
                Trace.verbose(this, METHOD_NAME, "Showing pools subreport");
                   handlePoolListing(argReq);
                  break;
               case 1:
                Trace.verbose(this, METHOD_NAME, "Showing volumes subreport");
                   handleVolumesListing(argReq, currentT4interface);
                  break;
               default:
                Trace.verbose(this, METHOD_NAME, "Showing trays subreport");
                   // Only the trays case guards against a missing array; the pools and volumes
                   // cases pass the request or array on as they are.
                   if(currentT4interface != null){
                    form.setTrays(currentT4interface.getTrays());
                }
                  break;
           }
    }


    /*
     * handles showing custom properties
     *
     */
    private void handleCustomShow(
        T4Form form,
        T4Interface currentT4interface)
        throws ConfigMgmtException {

    // Copies the array's current settings into the form, so it shows what the array holds now, not
    // what the user last entered.
    final String METHOD_NAME = "handleCustomShow";
    Trace.methodBegin(this,METHOD_NAME);

    form.setBlockSize(
            currentT4interface.getBlockSize());
    form.setReadaheadMode(
             currentT4interface.getReadaheadMode());
    form.setDiskReconRate(
             currentT4interface.getDiskReconRate());
    form.setFailoverMode(
             currentT4interface.getFailoverMode());
    form.setCacheMode(
             currentT4interface.getCacheMode());
    form.setDescription(currentT4interface.getDescription());
    form.setName(currentT4interface.getName());

    // populate hot spare pool size
    // feature check first
    if (currentT4interface.isFeatureSupported(3))
       form.setArrayHotSparePoolSize(currentT4interface.getAhsPoolSize());

    // populate disk scrubbing enabledeness
    // feature check first
    if (currentT4interface.isFeatureSupported(1))
       form.setDiskScrubbing(
           currentT4interface.isDiskScrubbing() ?
           "enabled":"disabled");

   }

    /**
     * Lists all arrays, publishes them in the session for the array combo and picks a default
     * selected array; returns the list, which may be null.
     */
    protected List generateT4List(ActionForm argForm, HttpServletRequest argReq, T4s t4s)
            throws ConfigMgmtException {

        final String METHOD_NAME = "generateT4List";

        HttpSession session = argReq.getSession();

        // A null filter is passed, so every array known to the T4s object is listed.
        List t4List = t4s.list(getConfigContext(argReq), null);

        //now stash the array list in a top level session attribute
        //so that an arrays combo can be built based on this list
        if (t4List != null) {

           Trace.verbose(this, METHOD_NAME, "\n array list size = "+ t4List.size() );
           ArrayList healthList = new ArrayList();
           // healthList starts empty, is handed to areAllArraysUnhealthy and is then stored in the
           // session as "HealthStatusList" next to the list.
           boolean allUnhealthy = t4s.areAllArraysUnhealthy(t4List, healthList);

           //set to true if all arrays are unhealthy, false otherwise
           ((T4Form) argForm).setAllUnhealthy(allUnhealthy);


           session.setAttribute("HealthStatusList", healthList);
           session.setAttribute("T4List", t4List);
           setListContext( argReq, "T4List", t4List);

           //now handle default selected T4
           T4Interface currentT4 =
               (T4Interface) session.getAttribute("CurrentT4");

           // if there is no "CurrentT4" attribute set in the session,
           // or its health status is not 2, select the first healthy array
           if ((currentT4 == null || currentT4.getHealthStatus() != 2) &&
               (t4List != null) && (t4List.size() > 0)) {
               // The selected array is replaced only when it is missing or its health status is
               // not 2. For example with no "CurrentT4" and arrays at indexes 0 to 2 of which
               // index 1 is the first healthy one, index 1 becomes "CurrentT4"; if none is healthy
               // the index is -1 and the attribute is left as it was.
               int healthyIdx = t4s.getFirstHealthyArrayIndex(t4List);

               Trace.verbose(this, METHOD_NAME, "setting the default T4");

               if (healthyIdx != -1)
                   session.setAttribute("CurrentT4", t4List.get(healthyIdx));
           }
        }
        return t4List;
    }

    /**
     *  Refreshes & regenerates the array list.
     *
     * @param argReq HttpServletRequest.
     * @param argForm ActionForm.
     * @throws Exception - throws an exception if any error occurs.
     */
    private void handleRefreshAction(
        HttpServletRequest argReq,
        ActionForm argForm )
                throws Exception{
        // Rebuilds the array list on a new T4s object and, for non-guest users, refreshes each
        // array and re-points "CurrentT4" at the matching refreshed object.
        final String METHOD_NAME = "handleRefreshAction";
        Trace.methodBegin(this,METHOD_NAME);
        HttpSession session = argReq.getSession();

        // we create a new business object to refresh the data in
        // the business objects/getxObjects
        T4s t4s = new T4s();
        // The new T4s object replaces the session attribute keyed by the T4s class name, the same
        // name doAction passes to getUIBusinessObj.
        session.removeAttribute("com.sun.netstorage.array.mgmt.cfg.ui.business.T4s");
        session.setAttribute("com.sun.netstorage.array.mgmt.cfg.ui.business.T4s", t4s);

        // regenerating the list to be set in the form
        List allArrays = generateT4List(argForm,argReq,t4s);

        // refresh the storage array attributes of the array list collected above,
        // unless the user is a guest
        ActiveUserInfo aui = (ActiveUserInfo) session.getAttribute("UserInfo");
        // Guests, and sessions with no "UserInfo", only get the regenerated list: refreshArrays is
        // not called and "CurrentT4" is not resynced.
        if(aui != null && !"guest".equals(aui.role)){
            t4s.refreshArrays(this.getConfigContext(argReq),allArrays);

            //as refresh updates the t4 list, .. hence doing this last
            // synch the current t4 -- it should point to the right array bus object
            // in memory..
            T4Interface currentT4  = (T4Interface)session.getAttribute("CurrentT4");
            if (currentT4 != null){
                // The selection is dropped first and re-added only if the refreshed array of the
                // same name has health status 2, so an array that stopped being healthy ends up
                // deselected.
                session.removeAttribute("CurrentT4");
                String name = currentT4.getName();
                int ind = t4s.indexFromName(name, allArrays);
                // The array is found again by name because the session may still hold an object
                // from before the refresh.
                currentT4 = (T4Interface) allArrays.get(ind);

                if (currentT4.getHealthStatus() == 2){
                    session.setAttribute("CurrentT4",currentT4);
                }
            }

        }

    }

    /*
     * handles saving array properties.. sets properties on the array
     * does a reset after the fact.
     */
    private void handleSaveAction(
        HttpServletRequest argReq,
        T4Form form,
        T4s t4BusObj,
        T4Interface currentT4interface)
        {

        // Writes the form values onto the array object, saves through t4BusObj and always, in the
        // finally block, resets the array and reloads the form and sub report from the array.
        final String METHOD_NAME = "handleSaveAction";
        Trace.methodBegin(this,METHOD_NAME);
        try{
            // The block size is read before any setter runs so save can compare the old size with
            // the new one.
            int oldBlockSize = currentT4interface.getBlockSize();
            Trace.verbose(this,METHOD_NAME,
                "Old Block Size = "+oldBlockSize);

            // The description is written for both form types; the hot spare size only when feature
            // 3 is supported.
            currentT4interface.setDescription(form.getDescription());

            // set hot spare pool size on the object before save
            // feature check first
            if (currentT4interface.isFeatureSupported(3))
            {
                int hotspareSize = form.getArrayHotSparePoolSize();
                Trace.verbose(this,METHOD_NAME,
                    "hot spare pool size to save from form  = "+hotspareSize);
                currentT4interface.setAhsPoolSize(hotspareSize);
                Trace.verbose(this,METHOD_NAME,
                    "hot spare pool size after setting in t4 = "+currentT4interface.getAhsPoolSize());
            }


            // Only the custom form (type 1) carries block size, readahead, reconstruction rate,
            // failover, cache mode and scrubbing.
            if(form.getFormType() == 1){
                Trace.verbose(this, METHOD_NAME, "set additional properties for a custom save");
                currentT4interface.setBlockSize(form.getBlockSize());
                Trace.verbose(this, METHOD_NAME, "Block size in FORM = "+form.getBlockSize());

                currentT4interface.setReadaheadMode(form.getReadaheadMode());
                currentT4interface.setDiskReconRate(form.getDiskReconRate());
                currentT4interface.setFailoverMode(form.getFailoverMode());
                currentT4interface.setCacheMode(form.getCacheMode());

                // feature check first
                if (currentT4interface.isFeatureSupported(1)) {

                    // Only the exact string "enabled" turns scrubbing on; any other value,
                    // including null, turns it off.
                    currentT4interface.setDiskScrubbing("enabled".equals(
                            form.getDiskScrubbing()));
                }
            }


            //get a method call status
            List mcs = t4BusObj.save(oldBlockSize, currentT4interface);
            if (mcs != null) {
                storeMethodCallStatuses(argReq, mcs);
            }

            setConfirmationMessage( argReq, "storage.mgmt.system.confirmmsg");

        } catch (BadParameterException bpe) {
            // A bad parameter is shown with its message key and parameter; the array object is not
            // reloaded in this case.
            UserMessages messages = new UserMessages();
            messages.add(
                    ActionErrors.GLOBAL_ERROR,
                    new UserMessage(
                            0,
                            bpe.getMessage(),
                            bpe.getBadParameter()));
            saveUserMessages(argReq, messages);
        }  catch( ConfigMgmtException cme){
            try {
                // Reloading drops the values set on the object above; a failure while reloading is
                // ignored so the original error is still the one reported.
                currentT4interface.reload();
            }catch(ConfigMgmtException e) {}
            handleCme(argReq, cme);
        }  catch (Exception ex) {
            try {
                currentT4interface.reload();
            }catch(ConfigMgmtException e) {}
            Trace.error(this, new ConfigMgmtException(ex));

            saveSingleUserMessage(argReq,0,
                "storage.mgmt.system.error.save");
        } finally{
            try{
                // Runs after success and after every caught failure, so the form always ends up
                // showing the array's values; errors here are reported in the same way as save
                // errors.
                resetArray(argReq, currentT4interface);
                refreshSubReports(argReq, form, currentT4interface);
                handleCustomShow(form, currentT4interface);
            }
            catch( ConfigMgmtException cme){
                handleCme(argReq, cme);
            }catch (Exception ex) {
                Trace.error(this, new ConfigMgmtException(ex));
                saveSingleUserMessage(argReq,0,
                    "storage.mgmt.system.error.save");
            }
        }

    }

    private void handleCme(HttpServletRequest argReq, ConfigMgmtException cme){
        Trace.error(this, cme);
        // The exception's own key is shown when it has text; a null, empty or blank key such as "
        // " falls back to the generic save error key.
        String key = "storage.mgmt.system.error.save";
        if((cme.getExceptionKey() != null) && (!cme.getExceptionKey().trim().equals(""))){
            key = cme.getExceptionKey();
        }

        saveSingleUserMessage( argReq, 0, key);
    }

    /*
     *  Saves the custom array properties, or forwards to the confirm page
     *  when the change needs confirmation
     */
    protected String handleCustomSave(
        HttpServletRequest argReq,
        String action,
        T4s t4BusObj,
        T4Form form,
        T4Interface currentT4interface,
        int oldBlockSize)
        throws ConfigMgmtException{

        // Decides whether a custom save can go straight through or needs the confirm page, setting
        // the change flags the confirm page reads.
        final String METHOD_NAME = "handleCustomSave";
        Trace.methodBegin(this,METHOD_NAME);

        // the disk scrubbing setting requested on the form
        boolean isArrayDiskScrubbing =
          "enabled".equals(form.getDiskScrubbing());

        // feature check first
        if (currentT4interface.isFeatureSupported(1)) {

           // record whether disk scrubbing differs from the array's current setting

            form.setDiskScrubbingChanging(
               (currentT4interface.isDiskScrubbing() &&
                !isArrayDiskScrubbing) ||
               (!currentT4interface.isDiskScrubbing() &&
                isArrayDiskScrubbing));
        }
        // check whether the block size change is destructive
        form.setDestructiveSave(t4BusObj.isDestructiveSave(
            currentT4interface.getBlockSize(), form.getBlockSize()));

        // if readahead is changing
        form.setReadAheadChanging(t4BusObj.isReadaheadChange(
            currentT4interface.getReadaheadMode(), form.getReadaheadMode()));

        // A destructive block size change or a readahead change gathers the affected pools and
        // volumes and returns "confirm"; nothing is written to the array yet.
        if (form.getDestructiveSave() || form.isReadAheadChanging()){
            Trace.verbose(this, METHOD_NAME, "This is a DESTRUCTIVE or READAHEAD save; get impact");
            handleImpact( argReq, form, currentT4interface, t4BusObj);
            action = "confirm";

        }else if (form.isDiskScrubbingChanging() && ! isArrayDiskScrubbing) { //disabling disk scrubbing needs confirmation
            Trace.verbose(this, METHOD_NAME, "Disk scrubbing IS CHANGING go to confirm page");
            action = "confirm";
        }
        else{
            Trace.verbose(this, METHOD_NAME, "This is NOT destructive; just save array settings");
            // The array's current readahead is passed as the old value, so on this path
            // handleConfirmedSave sees no readahead change and skips the profile steps.
            handleConfirmedSave( argReq, t4BusObj, form, currentT4interface, oldBlockSize, currentT4interface.getReadaheadMode());
        }
        return action;
    }

    /*
     * handles getting impact... ie list of volumes and pools for the impact page.
     * called when user tries to save array settings and destructive data is involved
     */
    private void handleImpact( HttpServletRequest argReq, T4Form form, T4Interface currentT4interface, T4s t4BusObj)
        throws ConfigMgmtException{

       // Builds the impact data for the confirm page: one AffectedPool per raid group with the
       // profiles it could move to, plus the volumes on the array.
       final String METHOD_NAME = "handleImpact";
       Trace.methodBegin(this,METHOD_NAME);
       List affectedPools = null;
       List affectedPoolObjects = new ArrayList();
       affectedPools = currentT4interface.getRaidGroups();
       if(affectedPools !=null && !affectedPools.isEmpty()){
            Trace.verbose(this, METHOD_NAME, "We have affected pools");
            Iterator it = affectedPools.iterator();
            RaidGroupInterface pool;
            while(it.hasNext()){
                // The affected pool list keeps the order of getRaidGroups;
                // validateInputsForChangingProfile later uses the digit at the end of each
                // "newProfileName" parameter as an index into it.
                pool = (RaidGroupInterface)it.next();
                AffectedPool af = new AffectedPool();
                af.setAffectedPool(pool);
                try{
                    //for each pool, get it's current profile and then
                    //get matching profiles for the profile, so that the user can
                    //choose from them.

                    StorageProfile currentProfile =
                    ManageStorageProfiles.getInstance().getProfile(pool.getProfileName());
                    List matchingProfiles =
                        ManageStorageProfiles.getInstance().
                            getMatchingProfilesForReadaheadChange(currentProfile, currentT4interface);
                    // An empty result is stored as null so both "none found" cases look the same
                    // to the page.
                    if (matchingProfiles == null || matchingProfiles.isEmpty()){
                        af.setMatchingProfiles(null);

                    }
                    else{
                        af.setMatchingProfiles(matchingProfiles);
                    }
                }catch (ItemNotFoundException infe) {
                    // When a profile cannot be found the pool is still listed, with its matching
                    // profiles left unset.
                    Trace.verbose(this, METHOD_NAME, "An error occured trying to get the list of matching profiles; just display 'None'");
                }
                affectedPoolObjects.add(af);
            }
            form.setAffectedPoolObjects( affectedPoolObjects);

        }
        else{
           // With no raid groups the pool objects are null while setAffectedPools below still
           // receives the raw list, which may be empty.
           form.setAffectedPoolObjects( null);
        }
        Trace.verbose(this, METHOD_NAME, "Got pools, get volumes");
        List affectedVolumes = t4BusObj.getVolumesOnT4 (currentT4interface);
       Trace.verbose(this, METHOD_NAME, "Got volumes");
        form.setAffectedPools( affectedPools);
        form.setAffectedVolumes( affectedVolumes);
        // The volume list context is set only when there are volumes; otherwise the session
        // attribute of that name is removed so an earlier list is not shown.
        if((affectedVolumes != null) && (!affectedVolumes.isEmpty())){
            setListContext( argReq, "affectedVolsDestructiveSave", affectedVolumes);

        }
        else{
            HttpSession session  = argReq.getSession();
            session.removeAttribute("affectedVolsDestructiveSave");
        }
    }

    /**
     * This method handles saving of system properties when coming from the confirmation page.
     *
     * @param argReq request HttpServletRequest.
     * @param t4BusObj T4s bus object.
     * @param form T4Form.
     * @param currentT4interface the currently selected array.
     * @param oldBlockSize the old block size.
     * @param oldReadahead old readahead mode
     * @return String an action for cases when this method needs to forward different than the default.
     * @throws ConfigMgmtException thrown if an error occurs.
     */
    protected String handleConfirmedSave(
        HttpServletRequest argReq,
        T4s t4BusObj,
        T4Form form,
        T4Interface currentT4interface,
        int oldBlockSize,
        int oldReadahead)
        throws ConfigMgmtException{

        // On a readahead change the new pool profile names are checked before anything is saved;
        // then the array is saved and, for a readahead change, the affected pools are reloaded.
        final String METHOD_NAME = "handleConfirmedSave";
        Trace.methodBegin(this,METHOD_NAME);

        UserMessages messages = new UserMessages();

        // Compares the array's current readahead with the form's value; the oldReadahead argument
        // takes no part in this decision.
        boolean isReadaheadChange = t4BusObj.isReadaheadChange(
            currentT4interface.getReadaheadMode(), form.getReadaheadMode());
        String action = null;

        //handle changing readahead
         if(isReadaheadChange){
                Trace.verbose(this, METHOD_NAME,
                   "Peform pre processing to get ready for changing pool profiles");

                  try{
                    //process and validate inputs before saving so if there are errors
                    //don't save anything...
                    action =
                     validateInputsForChangingProfile(argReq, form, currentT4interface);
                     // A non-null result is "confirm" with messages already stored, so the method
                     // returns before saving anything.
                     if(action != null)
                       return action;
                   }
                   catch(Exception ex){
                    Trace.error(this, new ConfigMgmtException(ex));
                    messages.add(
                        ActionErrors.GLOBAL_ERROR,
                        new UserMessage(
                            0,
                            "storage.mgmt.system.changereadahead.error"));
                    saveUserMessages(argReq, messages);
                    Trace.verbose(this, METHOD_NAME, "An error occured trying to get the new profiles; return with no save");
                    // Any other failure while checking the names stores an error and returns null,
                    // with nothing saved; doAction turns null into "show".
                    return action;
                   }
            }

            handleSaveAction(argReq, form, t4BusObj, currentT4interface);

            if(isReadaheadChange){
                Trace.verbose(this, METHOD_NAME,
                    "after save: Trying to change all the profiles for impacted pools");

                try{
                    // Runs only after handleSaveAction; a failure here adds a profile change error
                    // but does not undo the save.
                    handleChangingProfile( form);
                    refreshSubReports(argReq, form, currentT4interface);
                }
                catch(Exception ex){
                    Trace.error(this, new ConfigMgmtException(ex));
                    messages.add(
                        ActionErrors.GLOBAL_ERROR,
                        new UserMessage(
                            0,
                            "storage.mgmt.system.changeprofile.error"));
                    saveUserMessages(argReq, messages);
                }
            }
            return action;
    }

    /*
     * handles getting volumes list.
     */
    private void handleVolumesListing(HttpServletRequest argReq, T4Interface currentT4interface) throws Exception {
         // Loads the volumes of the given array; a non-empty list goes into the "VolumeList" list
         // context, while a null or empty one removes that session attribute.
         final String METHOD_NAME = "handleVolumesListing";
         Trace.methodBegin(this,METHOD_NAME);
         Volumes volBusObj = (Volumes)getUIBusinessObj(argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes");

         Trace.verbose(this, METHOD_NAME, "Getting NEW Volume list!");
         List volumeList = volBusObj.listByArray(getConfigContext(argReq), currentT4interface);
         if((volumeList != null)&&(!volumeList.isEmpty())){
                setListContext(argReq,"VolumeList", volumeList);
         }
         else{
            HttpSession session  = argReq.getSession();
            session.removeAttribute("VolumeList");
      }

    }

    private String validateInputsForChangingProfile( HttpServletRequest argReq, T4Form form, T4Interface currentT4)
        throws Exception {
        // Reads every "newProfileNameN" parameter, gets or creates the matching profile for the
        // pool at index N and groups pools by entered name; returns "confirm" on any problem and
        // null when all names are valid.
        final String METHOD_NAME = "validateInputsForChangingProfile";
        Trace.methodBegin(this,METHOD_NAME);

        String action = null;
        //get posted profile names; process them.
        List affectedPoolObjs = form.getAffectedPoolObjects();
        UserMessages messages = new UserMessages();
        //save inputs (pool profile names entered) and associate them with the # of pools entered with that same parameter
        //then check the collection for duplicates
        HashMap duplicates = new HashMap(); //keys = profile names and values to be lists of pools.


        //This method iterates over pool profile names entered, and does the following:
        //1. get or create a matching profile for each one
        //2. record them in a hash map where each parameter entered ie "newProfileName0" has a corresponding pool:
        //  key = profile name
        // values= list of pools with that profile name

        //then it calls a private method to check for duplicates in that list;
        //pools with the same profile name need to have the same raid level AND hot spare usage
        Profiles profilesBusObj = (Profiles)getUIBusinessObj(argReq, "com.sun.netstorage.array.mgmt.cfg.ui.business.Profiles");
        Enumeration e = argReq.getParameterNames();
        while(e.hasMoreElements()){
            String paramName = (String) e.nextElement();
            // Any parameter whose name contains "newProfileName" is taken, in the order the
            // request gives them.
            if((paramName.indexOf("newProfileName"))!= -1){
                String value = argReq.getParameter(paramName);
                Trace.verbose(this,METHOD_NAME,
                    "***** NEW PROFILE NAME VALUE = "+value);
                // The index is taken from the final character alone, so "newProfileName3" picks
                // element 3 of the affected pool list; a non-digit makes parseInt throw, which
                // handleConfirmedSave catches.
                String profileNameIndexStr = paramName.substring(paramName.length()-1);
                int profileNameIdx = Integer.parseInt(profileNameIndexStr);
                AffectedPool apo = (AffectedPool)affectedPoolObjs.get(profileNameIdx);
                RaidGroupInterface pool = apo.getAffectedPool();
                try{
                    if(value != null && !"".equals(value)){
                        // Each pool is filed under its entered name before the profile lookup, so
                        // pools sharing a name end up in one vector for the check below.
                        if(duplicates.get(value)==null){
                              Vector poolsWithSame = new Vector();
                              poolsWithSame.add(apo);
                              duplicates.put(value, poolsWithSame);
                        }else{
                            Vector v = (Vector)duplicates.get(value);
                            v.add(apo);
                        }
                        //check if it corresponds with an existing profile in  the list
                        StorageProfile newProfile = null;
                        try {
                            newProfile =
                                profilesBusObj.getOrCreateMatchingProfile(getConfigContext(argReq),
                                                                          pool.getProfileName(),
                                                                          value,
                                                                          currentT4 );
                        }catch (ConfigMgmtException cme){
                            //stop with an error if the profile name already exists
                            if ("error.objectAlreadyExists".equals(cme.getExceptionKey())){
                                messages.add(
                                    ActionErrors.GLOBAL_ERROR,
                                    new UserMessage(
                                        0,
                                        "storage.mgmt.profile.create.error.exists"));
                                saveUserMessages(argReq, messages);
                                action = "confirm";
                                return action;
                            }
                            // Other profile errors are passed on, which handleConfirmedSave turns
                            // into its generic readahead error.
                            throw cme;
                        }
                       apo.setNewProfile(newProfile);
                        if (Trace.isTraceEnabled(this)){
                            if((pool != null) && (newProfile != null)){
                                Trace.verbose(this,METHOD_NAME,
                                  "Trying to change pool (" + pool.getName() +
                                  ") to profile (" +newProfile.getName()+")");
                            }
                        }
                    }
                    else{
                        Trace.verbose(this,METHOD_NAME,
                            "NO profile name given!");
                        // An empty name is thrown as a bad parameter so the catch just below turns
                        // it into a message and returns "confirm".
                        throw new BadParameterException("",
                            "storage.mgmt.system.changeprofile.noname");
                    }
                }catch (BadParameterException bpe){
                    Trace.verbose(this, "Error trying to get or create match profile", bpe);
                    messages.add(
                        ActionErrors.GLOBAL_ERROR,
                        new UserMessage(
                            0,
                            bpe.getMessage(),
                            bpe.getBadParameter()));
                       saveUserMessages(argReq, messages);
                       action = "confirm";
                       return action;
                    }
            }
        }
        try{
             // Runs only when every name passed; a mismatch is reported as an identical names
             // message rather than with the thrown exception's text.
             checkForIdenticalProfileNames(duplicates);
        }catch(Exception ex){
            Trace.verbose(this,
                "Error checking for identical profile names",
                ex);
            messages.add(
                ActionErrors.GLOBAL_ERROR,
                new UserMessage(
                    0,
                    "storage.mgmt.system.changeprofile.identicalnames"));

        }

        // Messages can only be present here from the identical names check, since the other errors
        // return early.
        if(!messages.empty()){
            Trace.verbose(this, METHOD_NAME, "Forward to confirm action");
            saveUserMessages(argReq, messages);
            action = "confirm";
        }

        return action;
    }


    /**
     * This method parses a hashmap - trying to find duplicates.
     *
     * @param duplicates a hashmap with profile name :  pool object entries
     * @throws Exception thrown if an error occurs.
     */
    private void checkForIdenticalProfileNames(HashMap duplicates) throws Exception
    {
        // Each name given to more than one pool must describe pools that match the first pool in
        // the group on raid level and hot spare use; a mismatch throws BadParameterException.
        final String METHOD_NAME = "checkForIdenticalProfileNames";
        Trace.methodBegin(this, METHOD_NAME);

        Collection duplicateVectors = duplicates.values();
        Trace.verbose(this, METHOD_NAME,
            "Number of profile names with duplicates = "+duplicateVectors.size());
        Iterator it = duplicateVectors.iterator();
        while(it.hasNext()){
            Vector v = (Vector) it.next();
            Trace.verbose(this, METHOD_NAME, "Number of pools with same profile name = " + v.size());
            // A group of one pool needs no comparison.
            if(v!=null && v.size() > 1){
                //means several pools were given the same profile name...
                AffectedPool firstPool = (AffectedPool) v.get(0);
                RaidGroupInterface pool1 = firstPool.getAffectedPool();
                // Hot spare use counts as on only when getUseHotSpare returns 1; any other value
                // counts as off.
                boolean pool1HS = (pool1.getUseHotSpare()==1)? true : false;

                for(int j=1;j<v.size(); j++){
                    AffectedPool ap = (AffectedPool) v.get(j);
                    RaidGroupInterface pool = ap.getAffectedPool();
                    //check if it has the same raid level... because pools with same profile names
                    //have to have the same raid level.
                    //Now also check for HS..
                    boolean poolHS = (pool.getUseHotSpare()==1)? true : false;

                    if(Trace.isTraceEnabled(this)){
                    Trace.verbose(this,METHOD_NAME,
                           "/n**** POOL ONE's raid level: "+pool1.getRaidLevel());
                    Trace.verbose(this,METHOD_NAME,
                           "/n**** POOL TWO's raid level: "+pool.getRaidLevel());
                	Trace.verbose(this,METHOD_NAME,
                                  "/n**** POOL ONE's USE HS: "+pool1HS);
                    Trace.verbose(this,METHOD_NAME,
                                  "/n**** POOL TWO's USE HS: "+poolHS);
                    }

                    // The hot spare part is true when exactly one of the two pools uses hot
                    // spares; e.g. first pool on and second off throws, while both on or both off
                    // passes.
                    if((pool1.getRaidLevel()  != pool.getRaidLevel()) ||
                       ( (pool1HS||poolHS) && !(pool1HS && poolHS) )
                       )
                      {
                        Trace.verbose(this, METHOD_NAME, "Pools with same profile name are not valid");
                        // The new profile's name comes from the first pool, which
                        // validateInputsForChangingProfile set before this check runs.
                        throw new BadParameterException(firstPool.getNewProfile().getName(),
                            "ACTION_NOT_SUPPORTED");
                    }
                    else{
                        Trace.verbose( this, METHOD_NAME, "Found pools with same profile name, but they have "+
                            " the same raid level and HS usage; so they are ok");
                    }

                }
            }
        }

    }


    /*
     * Reloads each affected pool after the save
     */
    private void handleChangingProfile(T4Form form)
        throws ConfigMgmtException {

        // Runs after the save and reloads each affected pool so its state, including its profile,
        // is read back from the array; it does nothing when there are no pool objects.
        final String METHOD_NAME = "handleChangingProfile";
        Trace.methodBegin(this, METHOD_NAME);

        Iterator it;
        if(form.getAffectedPoolObjects() != null){
            it = form.getAffectedPoolObjects().iterator();

            while(it.hasNext()){
                AffectedPool ap = (AffectedPool) it.next();
                RaidGroupInterface pool = ap.getAffectedPool();

                pool.reload();
                Trace.verbose( this, METHOD_NAME,
                    "APPLYING NEW PROFILE for pool (" + pool.getName() +
                    ") to profile (" + (ap.getNewProfile()).getName() + ")");
            }
        }
    }

    /*
     * handles fc config page
     */
    protected void saveFC(
        HttpServletRequest argReq,
        T4Form form,
        T4Interface currentT4interface
        ) throws ConfigMgmtException {

        // Writes the form's speed and topology to the array's fiber channel port and saves it,
        // storing a success or error message for the page.
        final String METHOD_NAME = "saveFC";
        Trace.methodBegin(this,METHOD_NAME);
        FiberChannelPortInterface fc = currentT4interface.getFiberChannelPort();
        try {

            //get changed props and set properties
            Trace.verbose( this, METHOD_NAME, "Saving fiber channel port props...");
            Trace.verbose( this, METHOD_NAME, "speed = "+form.getPreferredSpeed());
            Trace.verbose( this, METHOD_NAME, "topology = "+form.getTopology());
            fc.setPreferredSpeed(form.getPreferredSpeed());
            fc.setTopology(form.getTopology());

            fc.save();
            UserMessages messages = new UserMessages();
            messages.add(
               ActionErrors.GLOBAL_ERROR,
               new UserMessage(
                       2,
                       "storage.mgmt.system.confirmmsg"));
            saveUserMessages(argReq, messages);

        } catch( ConfigMgmtException cme){
            // The context added here (action, new values and array) goes into the traced error;
            // the user sees only the generic save error.
            cme.addExceptionContext("SAVE FIBER CHANNEL");
            cme.addExceptionContext(
                "NEW SPEED:"+
                form.getPreferredSpeed());
            cme.addExceptionContext(
                "NEW TOPOLOGY:"+
                form.getTopology());
            cme.addExceptionContext(
                "ARRAY:"+
                currentT4interface);
            Trace.error(this, cme);
            UserMessages messages = new UserMessages();
            messages.add(
               ActionErrors.GLOBAL_ERROR,
               new UserMessage(
                       0,
                       "storage.mgmt.system.error.save"));
            saveUserMessages(argReq, messages);
        } finally{
            // The port is reloaded on success and on failure so it reflects the array's actual
            // settings afterwards.
            fc.reload();
        }
    }

   /*
    * utility method to double check for null array
    */
    protected T4Interface checkT4(HttpServletRequest argReq){
        // Looks for the selected array in the request first and falls back to the one kept for the
        // session; the result can still be null.
        final String METHOD_NAME = "checkT4";
        T4Interface currentT4interface = getSelectedT4(argReq);
        if(currentT4interface != null)
            Trace.verbose(this,METHOD_NAME, "Got selected T4 = "+currentT4interface.getName());
        else {
            Trace.verbose(this,METHOD_NAME, "Couldn't get T4 from request try from session!");
            currentT4interface = getCurrentT4(argReq);
        }
        return currentT4interface;
    }

    protected String getBreadCrumbName(
            HttpServletRequest argReq, ActionForm argForm) {

        String path = argReq.getServletPath();

        String methodName = "getBreadCrumbName";

        //get action in this order... 1)request attribute, 2)request_action, 3)action
        String action = (String)argReq.getAttribute("action");
        Trace.verbose( this, methodName, "action as request attribute :" +  action);
        if( action == null || action.length() == 0){
            action = argReq.getParameter( "request_action" );
            Trace.verbose( this, methodName, "Action as request_action:" +  action);
            if(( null == action)|| (action.length() == 0)){
                action = argReq.getParameter( "action");
                Trace.verbose( this, methodName, "Action as action:" +  action);
            }
        }
        if( null == action){
            action = "show";
        }

        Trace.verbose( this, methodName, "servlet path = " + argReq.getServletPath());
        //display confirmation key... that's all we're styling it for now...!
        if("confirm".equals(action)){
            return "storage.mgmt.system.expert.confirm";
        }
        else if ("/root.menu.item0.item1fcconfig.do".equals(path)){
            return "storage.mgmt.fc.title";
        }
        else if( "/root.menu.item0.item1express.do".equals(path)){
            return "storage.mgmt.system.configure";
        }

       // Any other path, such as the array list page, gets the general array crumb.
       return "storage.mgmt.system.individual.crumb";
    }

}
