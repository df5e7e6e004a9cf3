package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.ReportType;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.view.alert.CCAlertInline;

import java.util.HashMap;
import java.util.Map;

/**
 * This page lets a user select a Host from a list.
 */
public final class SelectHostViewBean
    extends AssetViewBean
{
    public static final String PAGE_NAME = "SelectHost";

    public static final String CHILD_MESSAGE = "Message";

    /**
     * The JSP for this page.
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/SelectHost.jsp";

    public static final String CHILD_ACTION_TABLE = "SelectHostTable";

    static final String INTERNAL_ERROR_TITLE =
        "InternalError.title";
    static final String CURRENT_STORAGE_SELECTION_MSG =
        "current.storage.selection.msg";

    // The listener for our table.
    private GenericTableInitListener tableListener;

    /**
     * Holds the storage id last looked up by handleRequest or beginUIDisplay. It is public and
     * mutable, and starts as an empty string.
     */
    public String selectedStorage = "";

    /**
     * Must select a host / storage asset messages.
     */
    private static final String MUST_SELECT_HOST_MSG =
        "null.host.selection.msg";
    private static final String MUST_SELECT_STORAGE_MSG =
        "null.storage.selection.msg";

    /**
     * SCCS id used to track this file.
     */
    static final String sccs_id =
        "@(#)SelectHostViewBean.java 1.15     03/12/23 SMI";

    /**
     * Creates a new instance of SelectHostViewBean
     */
    public SelectHostViewBean()
    {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    } // SelectHostViewBean()


    /**
     * Return the DeviceFlavor for the displayable object for which
     * information is to be displayed on this page.
     *
     * @return DeviceFlavor for the asset or agent for which information
     * is to be displayed on this page.
     */
    protected DeviceFlavor getAssetType()
    {
        // Fixed: this page only ever lists hosts.
        return DeviceFlavor.HOST;
    } // getAssetType()

    /**
     * The listener is asking us to register our children.
     *
     * @return Map containing Children
     */
    protected final Map getListeners()
    {
        Map listeners = new HashMap();

        listeners.put(CHILD_MESSAGE, new StaticTextInitListener
            ("SelectHost.message"));

        // Initialize our table definition.
        tableListener = new GenericTableInitListener(RequestManager
            .getRequestContext().getServletContext(),
            "/xml/table/SelectHostTable.xml",
            getDataHelper(ReportType.SUMMARY));
        listeners.put(CHILD_ACTION_TABLE, tableListener);

        return listeners;
    } // getListeners()


    /**
     * Sets the page title before display.
     *
     * @param event display event.
     */
    public final void beginDisplay(DisplayEvent event)
    {
        super.beginDisplay(event);

        setPageTitle("page.title.selectHost");
    } // beginDisplay


    /**
     * Records the selected host (and the current storage selection)
     * in the UI context.
     *
     * @param invokedView name of the invoked view.
     */
    protected final void handleRequest(String invokedView)
    {
      // Checked before the try block, so a bad argument propagates instead of becoming an inline
      // alert.
      if ((invokedView == null) || invokedView.equals(""))
      {
          throw new IllegalArgumentException(
              UIViewBeanBase.getLocalizedMessage
                  ("null.inputArgument", new String[]
                      {"invokedView"}));
      }

        if (UIViewBeanBase.isDebuggingOn())
        {
          System.out.println("invokedView=" + invokedView);
        }

      try
      {
        String[] selRows = getUIContextSelectedRows();

                    // Only the table's host-select command is handled; every other invoked view is
                    // ignored.
                    if (invokedView.equals(PAGE_NAME + "." +
                        "SelectHostTable.select.host.selected"))
                    {
                        if (UIViewBeanBase.isDebuggingOn())
                        {
                            System.out.println("inside invokedView=" + PAGE_NAME + "." +
                            "SelectHostTable.select.host.selected");

                            System.out.println("number of rows selected=" + selRows.length);
                        }

                         // Only the first selected row is used as the host id. It is stored in
                         // both the UI context and the UI session context.
                         if (selRows.length > 0)
                         {
                            if (UIViewBeanBase.isDebuggingOn())
                            {
                                System.out.println("Selecetd Rows=" + selRows.length);
                            }

                            setUIContextValue("hostId", selRows[0]);
                            setUISessionContextValue("hostId", selRows[0]);

                            // The storage id comes from "esm.storageId" first, falling back to the
                            // page-session "storageId". It is copied under "storageId" only when
                            // non-empty.
                            selectedStorage =  getUIContextValue(
                                "esm.storageId");

                            if (selectedStorage == null || selectedStorage.equals(""))
                            {
                                selectedStorage =  (String)getPageSessionAttribute(
                                    "storageId");
                            }
                            if (selectedStorage != null && !selectedStorage.equals(""))
                            {
                                if (UIViewBeanBase.isDebuggingOn())
                                {
                                    System.out.println("SelectHostViewBean:prepareModelInSourceView:storageId=" + selectedStorage);
                                }
                                setUIContextValue("storageId", selectedStorage);
                                setUISessionContextValue("storageId", selectedStorage);
                            }
                         }
                         else
                         {
                            ((CCAlertInline) getChild(
                             "Alert")).setSummary(MUST_SELECT_HOST_MSG);
                         }
                    } // end
            } // try

            catch (ThreadDeath death)
            {
                // Rethrown so a thread stop is not turned into an error alert.
                throw death;
            } // catch

            catch (Throwable t)
            {
                setErrorAlert(INTERNAL_ERROR_TITLE, t);
            }
    } // handleRequest()


  /**
   * Shows the current storage selection (or an error if there is none)
   * before the page is displayed.
   *
   * @param event Name of action.
   */
  protected void beginUIDisplay(String event)
  {

         // Lookup order is the request context, then the session context, then the page session. A
         // null and an empty string both count as missing.
         selectedStorage =  getUIRequestContextValue(
            "storageId");

        if (selectedStorage == null || selectedStorage.equals(""))
        {
            selectedStorage = getUISessionContextValue(
            "storageId");
        }
        if (selectedStorage != null && !selectedStorage.equals(""))
        {
            // Saved so the page-session fallback in handleRequest and below can find it on later
            // requests.
            setPageSessionAttribute("storageId", selectedStorage);

            if (UIViewBeanBase.isDebuggingOn())
            {
                System.out.println("SelectHostViewBean:beginUIDisplay:storageId=" + selectedStorage);
            }

            // This branch resolves the name with getCurrentDisplayName; the page-session branch
            // below uses UIViewBeanBase.getAssetName.
            String[] assetID = {getCurrentDisplayName(selectedStorage)};

            if (UIViewBeanBase.isDebuggingOn())
            {
                System.out.println("Asset Name="+assetID[0]);
            }

            setInlineAlert("info", CURRENT_STORAGE_SELECTION_MSG,assetID,
                null, null);

        }
        else
        {
            selectedStorage = (String)getPageSessionAttribute(
                "storageId");

            if ( selectedStorage != null && !selectedStorage.equals(""))
            {
              String[] assetID = {UIViewBeanBase.getAssetName(selectedStorage)};
              if (UIViewBeanBase.isDebuggingOn())
              {
                System.out.println("Asset Name="+assetID[0]);
              }
                setInlineAlert("info", CURRENT_STORAGE_SELECTION_MSG,assetID,
                    null, null);
            }
            else
            {

                // No storage id anywhere: an error alert is shown instead of the current-selection
                // info.
                String error = LocalizeUtil.getLocalizedString(
                    MUST_SELECT_STORAGE_MSG, getHttpRequest().getLocale());

                setInlineAlert("error", INTERNAL_ERROR_TITLE, null,
                    error, null);
            }
        }

       // The base display runs last on every path, after the alert has been chosen.
       super.beginUIDisplay(event);

  }

}  // SelectHostViewBean
