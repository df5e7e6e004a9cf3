package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationLinkEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;

/**
 * This class is a container view wrapping around a CCActionTable model.
 * This represents view for the Replication Link Summary Table.
 * The data retrieved here is replication link information, filtered according
 * to the selected gigabit port.
 */
public class RepLinksSummaryView extends SEContainerView {
  /**
   * This model holds the rows shown in the table. The remove handler reads the selected rows from
   * this same instance.
   */
  private RepLinksSummaryModel actionTableModel = null;

   /**
     * Child views defined in parent.  Others are defined in the XML.
     */
    private static final String CHILD_TILED_VIEW = "RepLinksSummaryTiledView";
    private static final String CHILD_REMOTE_ADDRESS_HIDDEN =
    "RemoteAddressValueHidden";
    private static final String CHILD_DESCRIPTION_HIDDEN =
        "DescriptionValueHidden";

    public RepLinksSummaryView(View parent, String name, String xmlFile) {
        // Uses the default action table name "RepLinksSummaryTable".
        this(parent, name, "RepLinksSummaryTable", xmlFile);
    }

    /**
     * Constructor.  We default the underlying model to the default XML.
     *
     * @param parent the parent view.
     * @param name the name for this view.
     */
    public RepLinksSummaryView(View parent, String name) {
        this(parent, name, RepLinksSummaryModel.DEFAULT_XML);
    }

    /**
     * Constructor.  This initializes a model and registers all children.
     *
     * @param parent The parent view.
     * @param name The name for this view.
     * @param tableName The name of the action table.
     * @param xmlFile XML file name.
     */
    public RepLinksSummaryView(View parent, String name, String tableName,
    String xmlFile) {
        super(parent, name, tableName, xmlFile);

        //set actionTable in view to model's
        actionTableModel = new RepLinksSummaryModel(xmlFile);

        // This has to run after the model is created, because registerChildren passes
        // actionTableModel to the superclass.
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW,
        RepLinksSummaryTiledView.class);
        super.registerChildren(actionTableModel);
    }

    public View createChild(String name) {
         //return view for this name
        if (name.equals(CHILD_TILED_VIEW)) {
            // The tiled view is built on the same table model as the action table, so rows and
            // tiles stay in step.
            RepLinksSummaryTiledView child =  new RepLinksSummaryTiledView(
                    this, getEnt1TableModel(), name);
            return child;
        } else {
            if (name.equals(childActionTable)) {
                // The action table has to be linked to its tiled view, or its rows are not
                // rendered.
                CCActionTable table = (CCActionTable)super.createChild(
                        getEnt1TableModel(), name);

                //set up tiledview relationship
                table.setTiledView((ContainerView)getChild(
                        getChildTiledViewName()));

                return table;

            } else {
                //assume child is in container view
                return super.createChild(getEnt1TableModel(), name);
            }
        }
    }

    //cached class used in event handler
    static Class gbPortAddRepLinkViewBeanClass;

    public void beginDisplay(DisplayEvent displayevent) throws ModelControlException {
        super.beginDisplay(displayevent);
    }

    /**
     * This method handles the event of clicking on the Add Rep Link
     * button.
     * @param event RequestInvocationEvent
     */
    public void handleAddRepLinkButtonRequest(RequestInvocationEvent event)
    throws ServletException, IOException {

        Trace.methodBegin(this, "handleAddRepLinkButtonRequest");

        //get current request context
        RequestContext rq = event.getRequestContext();

        //get current request
        rq.getRequest();

        //get destiation viewbean
        ViewBean targetView =
            getViewBean(gbPortAddRepLinkViewBeanClass != null ? gbPortAddRepLinkViewBeanClass : (gbPortAddRepLinkViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.GBPortAddRepLinkViewBean")));

        //forward to destination viewbean
        targetView.forwardTo(rq);
    }

    /**
     * This method handles a click of the "Remove Replication Link" button.  It
     * will browse the table, see which rows are selected, and then call
     * the manager to remove those replication links associated with the
     * checked rows.
     * @param event The main event notification object.
     */
     public void handleRemoveRepLinkButtonRequest(RequestInvocationEvent event) {
         Trace.methodBegin(this, "handleRemoveRepLinkButtonRequest");

         // These are resource keys for the alert messages, not text shown on screen.
         String SUCCESS_SUMMARY = "se6920ui.bui.replink.remove.success";
         String FAILURE_SUMMARY = "se6920ui.bui.replink.remove.fail";

         // Retrieve view bean
         SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();

         // Retrive context filter from value set in parent view bean
         ContextFilter filter = (ContextFilter)
            vb.getPageSessionAttribute("ContextFilter");

         //get key of network port that we need replication links for
         Collection key =
             (Collection)filter.getValue(
                 "FCPORT_KEY");


         //restore view state...required
         CCActionTable child = (CCActionTable) getChild(childActionTable);

         try {
             // The posted table state must be restored before getSelectedRows can return the boxes
             // the user checked.
             child.restoreStateData();
         } catch (ModelControlException mex) {
                 Trace.error(this,
                     "handleRemoveRepLinkButtonRequest", mex);
                 SEAlertComponent.error(
                     vb,
                     "se6x20ui.error.retrievingdata",
                     mex);
                 // When the table state cannot be restored, the error is shown on the parent page
                 // and nothing is removed.
                 vb.forwardTo(getRequestContext());
                 return;
         }

         //replication manager
         ManageReplicationServicesEnt1Interface repMgr =
             (ManageReplicationServicesEnt1Interface)
             ManageDataServicesFactory.getReplicationServicesManager();

         //ports manager
         ManagePortsEnt1Interface portMgr =
             (ManagePortsEnt1Interface)
             ManagePortsFactory.getManager(UIUtil.getConfigContext());

         try {
                 //initialize replication manager
                 repMgr.init(UIUtil.getConfigContext(),null,null);

                 //initialize ports manager
                 portMgr.init(UIUtil.getConfigContext(),null,null);


                 //get port for this gbport key
                 EthernetPortEnt1Interface eport =
                 portMgr.getEthernetPortByKey(key);

                 //get the current selected rows in table
                 Integer[] selRows = actionTableModel.getSelectedRows();

                 // This concatenates the array reference, not the row numbers it holds.
                 Trace.verbose(this,
                     "handleRemoveRepLinkButtonRequest",
                     "selRows:" + selRows);


                 //replication links of the selected rows
                 Vector links = new Vector();

                 //keep track of all replication links
                 ArrayList curLinks =
                     (ArrayList)eport.getAssociatedReplicationLinks();

                 // For each selected row, the hidden remote address is matched against the port's
                 // current links.
                 for (int i=0;i<selRows.length;i++) {
                     //this is how you get data for row i
                     actionTableModel.setRowIndex(selRows[i].intValue());

                     //get remote address and description for display and
                     //to match to links
                     String remoteAddress = (String)
                     actionTableModel.getValue(
                                 RepLinksSummaryModel.CHILD_HIDDEN_REMOTE_ADDRESS);

                     String description = (String)
                     actionTableModel.getValue(
                                 RepLinksSummaryModel.CHILD_HIDDEN_DESCRIPTION);

                     //entire list of replication links of a port
                     if (remoteAddress != null && remoteAddress.length() > 0) {
                         // Every link whose remote address is equal is added. If two selected rows
                         // share an address, the same link is added twice. Rows with an empty or
                         // null address are skipped.
                         for (int j=0;j<curLinks.size();j++) {
                             ReplicationLinkEnt1Interface curLink =
                             (ReplicationLinkEnt1Interface) curLinks.get(j);
                             if (curLink.getRemoteAddress().equals(remoteAddress)) {
                                 //found it...add to vector of replication links
                                 links.add(curLink);
                             }
                         }
                     }
                 }

                 // A removal is attempted only when a port key is known and at least one link
                 // matched. Otherwise a failure alert is shown instead.
                 if (key != null && links.size() > 0) {
                     repMgr.removeReplicationLinks(key, links);
                     Trace.verbose(this,
                         "handleAddRepLinkHandleRequest",
                          SUCCESS_SUMMARY);
                     SEAlertComponent.info(vb,
                          SUCCESS_SUMMARY, "" );
                 } else {
                     //show error
                     Trace.error(this,
                         "handleAddRepLinkHandleRequest",
                          FAILURE_SUMMARY);
                     SEAlertComponent
                         .error (vb,
                         "se6x20ui.error.error",
                         FAILURE_SUMMARY);
                 }

         } catch (ConfigMgmtException cex) {
             Trace.error(this,
                 FAILURE_SUMMARY, cex);
             SEAlertComponent
                 .error (vb, FAILURE_SUMMARY, cex);
             // Any business-layer failure is reported on the parent page. No success alert is
             // shown.
             vb.forwardTo(getRequestContext());
             return;
         }

         // Always default back to parent view bean
         vb.forwardTo(getRequestContext());

    }

    /**
    * This method retrieves the data for the reports wrapped in
    * a convenient object.
    * @throws ConfigMgmtException For any failures from the business layer.
    * @throws ItemNotFoundException If the Item could not be found.
    */
    public void populateData()
         throws ConfigMgmtException, ItemNotFoundException {
        // A filter of type 0 does not match the port-filter type 6 that getData looks for.
        ContextFilter filter = new ContextFilter(0);
        populateData(filter);
    }

    /**
     * The type of the filter decides which links getData returns.
     */
    public void populateData(ContextFilter filter)
         throws ConfigMgmtException, ItemNotFoundException {
        // Get reports
        actionTableModel.initModelRows(filter);
    }


    /**
      * Summary section data; not provided by this view.
      * @param scope Scope
      * @param filter Search Fiter
      * @return always null
      * @exception ConfigMgmtException ConfigMgmtException
    */
    public List getSummaryData(Scope scope, SearchFilter filter)
           throws ConfigMgmtException {
        // This view provides no summary section, so the result is always null.
        return null;
    }

    /**
      * Get the name of the tiled view child.
      * @return String name of the tiled view child
    */
    protected String getChildTiledViewName() {
           return CHILD_TILED_VIEW;
    }

    /**
     * A missing class is turned into an error, because the name is fixed in code and the event
     * handler cannot recover from it.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch(ClassNotFoundException classnotfoundexception) {
	    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	}
    }
}
