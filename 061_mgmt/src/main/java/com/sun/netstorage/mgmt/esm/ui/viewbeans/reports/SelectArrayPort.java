package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.esm.ui.common.GenericTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WizardPagelet;

import java.util.HashMap;
import java.util.Map;

/**
 * Wizard pagelet for selecting an array port.
 */
public final class SelectArrayPort
    extends WizardPagelet
    implements VolumesWizardData
{
  // Constants for this Pagelet
  public static final String PAGE_NAME = "SelectArrayPort";
  /**
   * The JSP returned by getDefaultPageletUrl.
   */
  public static final String PAGELET_URL =
        "/jsp/reports/SelectArrayPort.jsp";

  // Child Table Name
    public static final String CHILD_ACTION_TABLE =
        "SelectArrayPorts";
    /**
     * Column definition file for the port selection table.
     */
    public static final String SELECT_ARRAYS_TABLE_XML =
        "/xml/table/SelectArrayPortTable.xml";

  // SCCS id used to track this file.
  static final String sccs_id = "@(#)SelectArrayPort.java 1.8     04/04/26 SMI";

  public SelectArrayPort(View parent, Model model)
    {
    // PAGE_NAME is passed to the superclass as well as returned by getPageID.
    super(parent, model, PAGE_NAME);
    } // SelectArrayPort

    /**
    * get Page ID
    *
    * @return Name of the page ID.
    */
    protected String getPageID()
    {
      return PAGE_NAME;
    } // getPageID


    /**
     * Return registered child listeners.
     *
     * @return listeners.
     */
    protected Map getListeners()
    {
        // A new map and table listener are built on every call.
        Map listeners = new HashMap();

        // Add the array-port selection table.
        GenericTableInitListener TABLE_LISTENER =
            new GenericTableInitListener(
                RequestManager.getRequestContext().getServletContext(),
                SELECT_ARRAYS_TABLE_XML, DataHelper, this);

        // The table child is registered under CHILD_ACTION_TABLE, which is the only child this
        // pagelet registers.
        listeners.put(CHILD_ACTION_TABLE, TABLE_LISTENER);

        return listeners;
    } // getListeners()

    /**
     * getDefaultPageletUrl .
     *
     * @return url .
     */
    public String getDefaultPageletUrl()
    {
        return PAGELET_URL;
    } // getDefaultPageletUrl

} // SelectArrayPort
