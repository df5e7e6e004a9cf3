package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.ListVolumesTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Page bean listing volumes of one asset subcomponent. It uses the same context and page-session
 * fallback as the FRU list.
 */
public final class ListVolumesViewBean
extends
        UIMastHeadViewBeanBase
{

    // The page (view bean) name of this ViewBean
    public static final String PAGE_NAME = "ListVolumes";

    // The name of the default JSP file
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/ListVolumes.jsp";

    // The name of TiledView child
    public static final String CHILD_ACTION_TABLE = "ListVolumesTable";

    public ListVolumesViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Return the map of child name to table init listener.
     */
    protected final Map getListeners() {
        Map listeners = new HashMap();
        // The helper is created here, and the other handlers dereference this field. They assume
        // getListeners has run first.
        dataHelper = new VolumeDataHelper
                (UIViewBeanBase.isDebuggingOn(),
                        UIViewBeanBase.getHttpRequest().getLocale());
        listeners.put(CHILD_ACTION_TABLE,
                             new ListVolumesTableInitListener
                (RequestManager.getRequestContext().getServletContext(),
                dataHelper));
        return listeners;
    }

    public VolumeDataHelper dataHelper;

    public static boolean debugFlag = true;

    static final String PAGE_TITLE = "ListVolumes.title";

    //Exception message

    /**
     * Exception message describing an error in a qualified
     * child name passed to handleRequest()
     */
    static final String QUALIFIED_CHILD_NAME_NULL =
            "ListVolumesViewBean.handleRequest.Error";

    static final String INTERNAL_ERROR_TITLE = "InternalError.title";

    static final String ARGUMENTS_ARE_NULL =
        "listvolumes.arguments.are.null";

    static final String sccs_id = "@(#)ListVolumesViewBean.java 1.18     04/02/18 SMI";

    /**
     * This method will be called when the JATO framework begins processing
     * the display event for the page represented by this ViewBean.
     * @param event an instance of <code>DisplayEvent</code> object.
     **/
     public final void
     beginDisplay(DisplayEvent event) {
         debug("Inside ListVolumesViewBean beginDisplay");
         super.beginDisplay(event);

         // The assetID fallback is computed but not used afterwards in this method.
         String assetID = getUIContextValue("esm.assetID");
         if (assetID == null || assetID.equals(""))
         {
             assetID = (String)getPageSessionAttribute(
                         "assetID");
         }

         // The display name from the request is saved in the page so handleRequest can put it back
         // onto the next request.
         String assetName = getUIRequestContextValue("displayName") ;
         saveDisplayNameInPage(assetName);
         setPageTitle(PAGE_TITLE + ".full",
                 new String[] { assetName});

         getUIContextValue("esm.enableAlert");
     }


    /**
     * This method implements the RequestHandlingViewBase's abstract method.
     * It stores the context values needed by the alarm or volume detail page
     * the request leads to.
     *
     * @param qualifiedChildName qualified name of a tiled child.
     * @exception IllegalArgumentException if the qualifiedChildname is null
     **/
    protected final void handleRequest(String qualifiedChildName) {
        if (qualifiedChildName != null && !qualifiedChildName.equals("")) {
            String severity ="";
            String deviceID = "";
            String token ="";
            if(qualifiedChildName.indexOf("Alarms") != -1)
            {
                if(debugFlag)
                    System.out.println("getUIContextAction():" +getUIContextAction());
                // Dot-separated action. Token 3 is the severity and the rest, from token 4, is the
                // trimmed device ID. An ID containing dots is kept whole. For
                // example, "a.b.c.high.dev.1" gives "dev.1".
                StringTokenizer st = new StringTokenizer(getUIContextAction(),".");
                int counter = 0;
                String temp;
                while(st.hasMoreTokens())
                {
                    temp = st.nextToken();
                    if(debugFlag)
                        System.out.println(temp);

                    if(counter == 3)
                       //	Get the severity
                        severity = temp.trim();

                    else if(counter == 4)
                       //	Get the device id
                        deviceID = (st.hasMoreTokens() ? temp + st.nextToken("") : temp).trim();

                    counter++;
                }


                setUIContextValue("esm.scopeID", "123");
                setUIContextValue("esm.mode","device");
                setUIContextValue("esm.deviceID",deviceID);

            }
            else
            if(qualifiedChildName.indexOf("ListVolumes") != -1)
            {
                System.out.println("Inside handleRequest method: ListVolumesViewBean");
                // Set retrieved values so that the detail page for the
                // volumes can be queried.
                setUIContextValue("esm.assetID", dataHelper.submissionValues[2]);
                setUIContextValue("esm.assetType", dataHelper.submissionValues[3]);
                setUIContextValue("esm.subComponentType", dataHelper.submissionValues[4]);

                String subComponentID = "";

                // This carries the display name saved in beginDisplay forward, so the volume
                // detail page can title itself.
                addDisplayNameFromPageToRequest();


                token = "useRuntime.ListVolumeDetails.volume.";

                subComponentID = getUIContextAction();
                // The prefix is stripped only when the action is at least as long as it. A shorter
                // action is passed on as is, and a null action is stored as null.
                if (subComponentID != null && subComponentID.length() >= token.length())
                {
                    subComponentID = subComponentID.substring(token.length());
                }
                System.out.println("getUIContextAction:" +getUIContextAction());
                System.out.println("subComponentID:" +subComponentID);
                setUIContextValue("esm.subComponentID", subComponentID);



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
             debug("REQUEST_SCOPE=" + "esm.assetType");

             String  assetType = getUIContextValue
                 ("esm.assetType");
             String assetID =
                     getUIContextValue
                         ("esm.assetID");
             String subComponentType =
                     getUIContextValue
                         ("esm.subComponentType");

             // Missing context values fall back to page session one by one. If any is still
             // missing, an ApplicationErrorException is raised, which the catch below turns into
             // an alert. Page session is refreshed only when the request supplied all three.
             if (assetType == null || assetType.equals("") ||
                     assetID == null || assetID.equals("") ||
                     subComponentType == null ||
                     subComponentType.equals("")) {

                 if (assetType == null || assetType.equals(""))
                 {
                     assetType = (String)getPageSessionAttribute("assetType");
                 }
                 if (assetID == null || assetID.equals("")) {
                     assetID = (String)getPageSessionAttribute(
                         "assetID");
                 }

                 if (subComponentType == null ||
                         subComponentType.equals("")) {
                     subComponentType = (String)getPageSessionAttribute(
                     "subComponentType");
                 }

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

                 setPageSessionAttribute ("assetType", assetType);

                 setPageSessionAttribute ("assetID",
                                          assetID);
                 setPageSessionAttribute
                     ("subComponentType",
                      subComponentType);
             }

             // Populate the volume summaries
             Identity selectedID = new Identity
                         ("", IdentityType.SAN);

             long timeStart = System.currentTimeMillis();
             dataHelper.populateSpecificVolumeSummaries(
                                                selectedID,
                                                assetType,
                                                assetID,
                                                subComponentType);
             long timeEnd = System.currentTimeMillis();
             debug("Time taken to execute populateSpecificVolumeSummaries:" + (timeEnd-timeStart) +
                                 " milliseconds");
        } catch (ThreadDeath td) {
             throw td;  // Pass it on.
        } catch (Throwable t) {
            setErrorAlert(INTERNAL_ERROR_TITLE, t);
       }
    }


}
