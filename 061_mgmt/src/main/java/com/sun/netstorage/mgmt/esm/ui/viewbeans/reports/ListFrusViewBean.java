/*
 * Builds a page that lists field-replaceable units for one asset, or for one subcomponent when the
 * sub-FRU flag is set. getListeners creates a FruDataHelper and gives it to the table's init
 * listener. beginUIDisplay reads the asset type, asset ID and subcomponent type from the UI
 * context, falling back to page session copies, and has the helper load the summaries.
 * beginDisplay builds the title from the helper's submission values, and handleRequest turns a
 * clicked alarm or detail link into context values for the next page. The shared dataHelper field
 * is assigned only in getListeners, so that call must come before the methods that read it.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.ListFrusTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * View bean for the FRU list page, with the masthead tabs of its base class.
 */
public final class ListFrusViewBean
extends
        UIMastHeadViewBeanBase
{

    // The page (view bean) name of this ViewBean
    public static final String PAGE_NAME = "ListFrus";

    // The name of the default JSP file
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/ListFrus.jsp";

    // The name of TiledView child
    public static final String CHILD_ACTION_TABLE = "ListFrusTable";

    public ListFrusViewBean() {
        // Registers the page under PAGE_NAME and renders it with the ListFrus JSP unless another
        // URL is chosen.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Return the map of child name to table init listener.
     */
    protected final Map getListeners() {
        // A new map is built on each call, keyed by the table child name, so the table child gets
        // its listener by that name.
        Map listeners = new HashMap();
        // Replaces dataHelper on every call, so the listener and this view bean always share the
        // same helper instance for the request.
        dataHelper = new FruDataHelper(UIViewBeanBase.isDebuggingOn(),
                UIViewBeanBase.getHttpRequest().getLocale());
        listeners.put(CHILD_ACTION_TABLE,
                new ListFrusTableInitListener
                (RequestManager.getRequestContext().getServletContext(),
                dataHelper));
        return listeners;
    }

    /**
     * Shared with the table listener; beginDisplay, handleRequest and beginUIDisplay read it, and
     * it stays null until getListeners runs.
     */
    public FruDataHelper dataHelper;
    /**
     * Static and mutable, so changing it turns the console tracing on or off for every instance at
     * once.
     */
    public static boolean debugFlag = true;

    /**
     * Resource key for the plain title; beginDisplay appends ".full" to it for the version that
     * takes two arguments.
     */
    static final String PAGE_TITLE = "page.title.ListFrus";

    //Exception message

    /**
     * Exception message describing an error in a qualified
     * child name passed to handleRequest()
     */
    static final String QUALIFIED_CHILD_NAME_NULL =
            "ListFrusViewBean.handleRequest.Error";

    /**
     * Resource key used both for the localized exception title and for the error alert in
     * beginUIDisplay.
     */
    static final String INTERNAL_ERROR_TITLE = "InternalError.title";

    /**
     * Resource keys for the third masthead tab; setPageInfo picks one from the asset's device
     * flavor.
     */
    static final String THIRE_TAB_SWITCHES = "masthead.switches";

    static final String THIRE_TAB_STORAGE = "masthead.storage";

    static final String THIRE_TAB_HOSTS = "masthead.hosts";

    static final String ARGUMENTS_ARE_NULL =
        "listfru.arguments.are.null";

    static final String sccs_id = "@(#)ListFrusViewBean.java 1.21     03/12/23 SMI";

    /**
     * Sets up PageInfo.
     * @see com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase#setPageInfo
     **/

    protected void setPageInfo() {
        // Converts the context asset type to its DeviceFlavor string so it can be compared with
        // the three flavor strings below.
        System.out.println("Inside ListFrusViewBean setPageInfo");
        String Array  = DeviceFlavor.ARRAY.toString();
        String Switch = DeviceFlavor.SWITCH.toString();
        String Host   = DeviceFlavor.HOST.toString();

        String assetType = getUIContextValue("esm.assetType");
        String dfAssetColumn = DeviceFlavor.getInstance(assetType).toString();
        // When true, the frus of a particular subcomponent are listed.
        String isForSubFru = getUIContextValue("esm.isForSubFru");

        if(debugFlag)
        {
            System.out.println("AssetType=" +assetType);
            System.out.println("isForSubFru=" +isForSubFru);
        }
        // Only the exact string "true" switches the page name; null or any other value keeps
        // "ListFrus".
        if ("true".equals(isForSubFru))
        {
            setPageName("ListSubFrus");
        }

        // If the flavor matches none of array, switch or host, no third tab name is set here.
        if(Array.equals(dfAssetColumn))
        {
            setThirdTabName(THIRE_TAB_STORAGE);

        }
        else if(Switch.equals(dfAssetColumn))
        {
            setThirdTabName(THIRE_TAB_SWITCHES);
        }
        else if(Host.equals(dfAssetColumn))
        {
            setThirdTabName(THIRE_TAB_HOSTS);
        }
    }

    /**
     * This method will be called when the JATO framework begins processing
     * the display event for the page represented by this ViewBean.
     * @param event an instance of <code>DisplayEvent</code> object.
     **/
     public final void
     beginDisplay(DisplayEvent event) {

         // The base display runs first, and then the title is set from the helper state.
         super.beginDisplay(event);

         String args[] = null;
         // The full title needs both submission values 0 and 1 to be non-null and non-empty;
         // otherwise the plain title key is used with no arguments.
         if ((dataHelper.submissionValues[0] != null) &&
                 (!dataHelper.submissionValues[0].equals("")) &&
                 (dataHelper.submissionValues[1] != null) &&
                 (!dataHelper.submissionValues[1].equals("")))
         {
             args = new String[2];
             // Argument order is fixed by the resource text: value 1 comes first, then the display
             // name looked up from value 0.
             args[0] = dataHelper.submissionValues[1];
             args[1] = getCurrentDisplayName
                         (dataHelper.submissionValues[0]);

             setPageTitle(PAGE_TITLE + ".full", args);
         }
         else
         {
             setPageTitle(PAGE_TITLE);
         }
     }


    /**
     * This method implements the RequestHandlingViewBase's abstract method.
     * It stores the context values needed by the alarm or fru detail page
     * the request leads to.
     *
     * @param qualifiedChildName qualified name of a tiled child.
     * @exception IllegalArgumentException if the qualifiedChildname is null
     **/
    protected final void handleRequest(String qualifiedChildName) {
        // Null or empty child names reach the else branch and throw; a name holding neither
        // "Alarms" nor "DetailFru" changes nothing.
        if (qualifiedChildName != null && !qualifiedChildName.equals("")) {
            String severity ="";
            String deviceID = "";
            if(qualifiedChildName.indexOf("Alarms") != -1)
            {
                if(debugFlag)
                   System.out.println("getUIContextAction():" +getUIContextAction());
                String fullText = getUIContextAction();
                StringTokenizer st = new StringTokenizer(fullText,".");
                int counter = 0;
                String temp;
                // Fixed prefix whose length, plus the severity and a dot, gives where the device
                // ID starts in the action text.
                String token = "useRuntime.listAlarms.alarms.";
                while(st.hasMoreTokens())
                {
                    temp = st.nextToken();
                    if(debugFlag)
                        System.out.println(temp);

                    // Token 3 is the severity. At token 4 the device ID is everything after the
                    // prefix and severity, so dots inside it survive:
                    // "useRuntime.listAlarms.alarms.critical.dev.1" gives severity "critical" and
                    // device ID "dev.1".
                    if(counter == 3)
                            severity = temp.trim();
                    else if(counter == 4)
                    {
                        // The device id is everything after the severity
                        String tokenLen = token + severity +".";
                        deviceID = fullText.substring(tokenLen.length());
                    }
                    counter++;
                }

                // The alarm page is sent to device mode for the parsed device ID.
                setUIContextValue("esm.scopeID", "123");
                setUIContextValue("esm.mode","device");
                setUIContextValue("esm.deviceID",deviceID);

            }
            else
            if(qualifiedChildName.indexOf("DetailFru") != -1)
            {
                // Set retrieved values so that the detail page for the
                // frus can be queried.
                setUIContextValue("esm.assetID", dataHelper.submissionValues[2]);
                // Submission values 2, 3 and 4 carry the asset ID, asset type and subcomponent
                // type of the chosen row, which the detail page reads from the context.
                setUIContextValue("esm.assetType", dataHelper.submissionValues[3]);
                setUIContextValue("esm.subComponentType", dataHelper.submissionValues[4]);

                String fullText = getUIContextAction();
                String token = "useRuntime.DetailFru.details.";
                if(debugFlag)
                {
                    System.out.println("getUIContextAction:" +getUIContextAction());
                    System.out.println("subComponentID:" +fullText.substring(token.length()));
                }
                // The subcomponent ID is the action minus the prefix, so
                // "useRuntime.DetailFru.details.fan0" gives "fan0"; an action shorter than the
                // prefix makes substring throw StringIndexOutOfBoundsException.
                setUIContextValue("esm.subComponentID", fullText.substring(token.length()));
                // The sub FRU flag is needed to retrieve sub FRUs at the detail level
                String isForSubFru = (String)getPageSessionAttribute("IsForSubFru");
                // The flag comes from the page session, where beginUIDisplay stored it, and is
                // passed on to the detail page.
                setUIContextValue("esm.isForSubFru",isForSubFru);


            }
        } else {
            throw new IllegalArgumentException
                (QUALIFIED_CHILD_NAME_NULL);
        }
    }

     /**
      * This method will be called before UI is displayed.
      * @param  action string - an object that contains useful info
      **/
     protected final void beginUIDisplay(String action) {
         try {
             String  assetType = getUIContextValue
                 ("esm.assetType");
             String assetID =
                     getUIContextValue
                         ("esm.assetID");
             String subComponentType =
                     getUIContextValue
                         ("esm.subComponentType");

             // Remember whether sub FRUs are listed, for handleRequest.
             String isForSubFru = getUIContextValue("esm.isForSubFru");
             // Saved so that handleRequest, on a later submit of this page, can pass the sub-FRU
             // flag on.
             setPageSessionAttribute("IsForSubFru",isForSubFru);

             // If all three context values are present they are saved to the page session in the
             // else branch; if any is missing, only the missing ones are filled from earlier saved
             // copies.
             if (assetType == null || assetType.equals("") ||
                     assetID == null || assetID.equals("") ||
                         subComponentType == null ||
                             subComponentType.equals("")) {

                 if (assetType == null || assetType.equals("")) {
                     assetType = (String)
                         getPageSessionAttribute
                             ("assetType");
                 }
                 if (assetID == null || assetID.equals("")) {
                     assetID = (String)
                         getPageSessionAttribute
                             ("assetID");
                 }
                 if (subComponentType == null ||
                     subComponentType.equals(""))
                 {
                     subComponentType = (String)
                         getPageSessionAttribute
                             ("subComponentType");
                 }
                 // Still missing after the fallback means no earlier display saved them; the
                 // thrown exception is caught below and shown as an error alert.
                 if (assetType == null || assetType.equals("") ||
                     assetID == null || assetID.equals("") ||
                     subComponentType == null ||
                         subComponentType.equals("")) {

                     throw new ApplicationErrorException(
                         LocalizeUtil.getLocalizedString
                         (INTERNAL_ERROR_TITLE,
                             getHttpRequest().getLocale()),
                         new IllegalArgumentException(
                         LocalizeUtil.getLocalizedString(
                             ARGUMENTS_ARE_NULL,
                                 getHttpRequest().getLocale())));
                 }


             } else {
                 // Saving the values here is what lets a later request on this page, with no
                 // context values, recover them in the branch above.
                 setPageSessionAttribute ("assetType",
                                          assetType);
                 setPageSessionAttribute ("assetID",
                                          assetID);
                 setPageSessionAttribute
                     ("subComponentType",
                      subComponentType);
             }

             // Populate the FRU summaries
             Identity selectedID = new Identity
                     ("", IdentityType.SAN);

             long timeStart = System.currentTimeMillis();
             // Loads the summaries into the helper that the table listener also holds, so the
             // table shows these rows.
             dataHelper.populateSpecificFruSummaries(
                                                selectedID,
                                                assetType,
                                                assetID,
                                                subComponentType);
                long timeEnd = System.currentTimeMillis();
             System.out.println("Time taken to execute populateSpecificFrySummaries:" + (timeEnd-timeStart) +
                                 " milliseconds");
        } catch (ThreadDeath td) {
             // ThreadDeath is rethrown so that stopping the thread still works, as the Throwable
             // catch below would otherwise swallow it.
             throw td;  // Pass it on.
        } catch (Throwable t) {
            // Every other failure, including the missing-argument exception above, is shown as an
            // alert instead of being thrown out of the page.
            setErrorAlert(INTERNAL_ERROR_TITLE, t);
       }
    }


}
