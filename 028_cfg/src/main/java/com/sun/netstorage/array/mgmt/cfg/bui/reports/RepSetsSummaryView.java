package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * This is the replication sets table
 * This class lays out the table's static components
 */

public class RepSetsSummaryView extends SEWizardContainerView
{
    //--------------------------------------------------------------------------

    ///////////////////////////////////////////////////////////////////////////
    // instance variables
    ///////////////////////////////////////////////////////////////////////////
    private RepSetsSummaryModel actionTableModel = null;

    //--------------------------------------------------------------------------

    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    private static final String CHILD_TILED_VIEW = "RepSetsSummaryTiledView";
    private static final String DEFAULT_TABLE_NAME = "RepSetsSummaryTable";

    //--------------------------------------------------------------------------

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    /**
     * constructor
     */
    public RepSetsSummaryView (View parent, String name)
    {
        // Uses the table XML under /jsp/reports as the default layout file.
        this(parent, name , "/jsp/reports/RepSetsSummaryTable.xml");
    }

    public RepSetsSummaryView (View parent, String name, String xmlFile)
    {
        // Falls back to DEFAULT_TABLE_NAME. The delete handler looks the table up by the
        // registered name.
        this(parent, name,  DEFAULT_TABLE_NAME, xmlFile);
    }

    public RepSetsSummaryView (View parent, String name, String tableName, String
xmlFile)
    {
        super (parent, name, tableName ,xmlFile);

        // The model must exist before registerChildren() runs, because
        // registerChildren(actionTableModel) registers the model's children and would otherwise
        // receive null.
        actionTableModel = new RepSetsSummaryModel (xmlFile);
        registerChildren();
    }

    /**
     * Overrides the ContainerViewBase.registerChildren() method to register
     * all children of this view.
     */
        public void registerChildren()
    {
        // The tiled view class is resolved by name on first use and cached in a static field. A
        // missing class surfaces as NoClassDefFoundError.
        registerChild(CHILD_TILED_VIEW, repSetsSummaryTiledViewClass == null
? (repSetsSummaryTiledViewClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.RepSetsSummaryTiledView"))
: repSetsSummaryTiledViewClass);
        registerChildren(actionTableModel);
    }

    /**
     * Creates a child view corresponding to  <code>name</code>.
     *
     * @param <code>name</code> name to giv
     * @return the view corresponding to the name passed in
     * @exception IllegalArgumentException if the child is not registered
     *            in this container view
     * @see #registerChild
     */
        public View createChild(String name)
    {
               // A null name throws NullPointerException here. Names other than the tiled view and
               // the action table go to the superclass with the same table model.
               if(name.equals(CHILD_TILED_VIEW))
        {
            RepSetsSummaryTiledView child = new RepSetsSummaryTiledView(this,
getEnt1TableModel(),name);
            return child;
        }
                if (name.equals(childActionTable))
        {
            CCActionTable table = (CCActionTable) super.createChild(getEnt1TableModel(), name);
            // The table draws its rows through the tiled view, so the tiled view is attached as
            // soon as the table is created.
            table.setTiledView((ContainerView)getChild(getChildTiledViewName()));
            return table;
        }
         return super.createChild(getEnt1TableModel(), name);
    }

   /**
    * Deletes the selected replication sets. With at least REPSET_DELETE_THRESHOLD rows selected,
    * the delete is started as a background job. Every path ends with an alert and a forward back
    * to the same page.
    */
   public void handleButtonDeleteRequest (RequestInvocationEvent
event)
    {

        Trace.methodBegin (this, "handleButtonDeleteRequest");

        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
        // Get the selected rows from the table.
        CCActionTable child = (CCActionTable)getChild(childActionTable);
        try
        {
            // Copies the submitted checkbox state into the model. Without this, getSelectedRows()
            // would not reflect the user's selection.
            child.restoreStateData ();
        }
        catch (ModelControlException mex)
        {
            Trace.error (this, "handleButtonDeleteRequest" + mex.getMessage(), mex );
            SEAlertComponent.error(vb,"se6x20ui.error.retrievingdata" , mex );
            // On a restore failure, the page is redisplayed with the error alert and nothing is
            // deleted.
            vb.forwardTo(getRequestContext());
            return;
        }

		// Get the data in the selected rows.
		SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null)
        {
            Integer[] selRows = actionTableModel.getSelectedRows();
            Trace.verbose (this, "handleButtonDeleteRequest", "selRows:" + selRows);

            for ( int i = 0; i < selRows.length; i++ )
            {
                // getValue() reads from the current row, so the row index must be set first.
                actionTableModel.setRowIndex(selRows[i]);
                String name = (String) actionTableModel.getValue("HiddenName");
                String index = (String) actionTableModel.getValue("HiddenKey");
                // The hidden key string is turned back into the key collection that the action
                // expects for each operand.
                Collection key = KeyBuilder.createKeyFromString (index);
                actionOperands.add(key , name);
            }

            // Perform the action on the selected rows.
            int nOps = actionOperands.getSize();
            int actionType = 17;

            SEActionParameters actionParams = new SEActionParameters (actionType);
            if (actionParams != null)
            {
                // Run as a background job once the selection reaches the configured threshold
                int opThreshold = UIUtil.getInitParamInt("REPSET_DELETE_THRESHOLD");
                // A negative threshold never requests a job. Otherwise the comparison is
                // inclusive: with a threshold of 5, selecting 5 rows runs as a job and 4 rows run
                // inline. A threshold of 0 makes every request a job, even one with no rows.
                boolean requestAsync = (opThreshold < 0) ? false : (nOps >= opThreshold);

                ConfigContext context = (ConfigContext) getSession().getAttribute ( "ConfigContext" );
                // The action runs against the ConfigContext stored in the session under
                // "ConfigContext".
                SEAction action = new SEAction (context , actionOperands , actionParams , requestAsync );

                // A job was requested but could not be started. The action is not executed, and
                // only an error alert is shown.
                if (requestAsync && (! action.isAsync ()))
                {
                    Trace.verbose (this, "handleButtonDeleteRequest", "failed job initiation");

                    SEAlertComponent.error(vb, UIUtil.getBUIString("se6920.action.notinitiated") ,
                                        UIUtil.getBUIString("se6920.action.jobnotinitiated"));
                }
                else
                {
                    Trace.verbose (this, "handleButtonDeleteRequest", "Successful job initiation, starting action");
                    action.execute ();
                    Trace.verbose (this, "handleButtonDeleteRequest", "Back from action initiation");
                    if ( requestAsync )
                    {
                        String jobID = action.getJobID();

                        // A missing job ID is replaced by a placeholder text, so the message can
                        // still be built.
                        if ( jobID == null )
                        {
                         jobID = UIUtil.getBUIString("se6920.action.jobunknown") ;
                        }

                        String jobInfo = UIUtil.getBUIString1Subst("se6920.action.jobinitiated", jobID);
                        SEAlertComponent.info(vb, jobInfo, "se6920.job.note");
                    }
                    else
                    {
                        SETransaction trans = action.getTransaction ();

                        // A transaction with no operations means nothing was selected, so an
                        // informational message is shown rather than an error.
                        if ( trans.isAnyOperations())
                        {
                            if (trans.isAnyFailure ())
                            {
                                String err = trans.getDelimitedFailureList ();

                                // Partial success and total failure use different messages. Both
                                // include the delimited list of failures.
                                if ( trans.isAnySuccess ())
                                {
                                    Trace.error(this, "handleDeleteButtonRequest", "Some deletes failed: " + err);
                                    SEAlertComponent.error(vb, "se6920ui.error.repsetSummary.somerepsetdelete" , err);
                                }
                                else
                                {
                                    Trace.error(this, "handleDeleteButtonRequest", "All deletes failed: " + err);
                                    SEAlertComponent.error(vb, "se6920ui.error.repsetSummary.norepsetdelete" , err );
                                }
                             }
                             else
                             {
                                 Trace.verbose(this, "handleDeleteButtonRequest", "All requested replication sets deleted!");
                                 SEAlertComponent.info (vb, "se6920ui.reports.repSetsSummary.action.repsetdeleted" , "");
                             }
                        }
                        else
                        {
                            // No operations, display message
                            Trace.verbose(this, "handleDeleteButtonRequest", "No replication sets to be deleted!");
                            SEAlertComponent.info(vb , "se6920ui.reports.repSetsSummary.action.norepsetsselected" ,
                                                "se6920ui.reports.volumeSummary.action.novolumesdeleted");
                        }
                    }
                }
            }
            else
            {
                SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "" );
            }
        }
        else
        {
            // Set up the error message.
            SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "" );
        }
        // Forward the request context to same view (i.e. refresh).
        vb.forwardTo(getRequestContext());
    }

    /**
     * Event handler for the "New" button.
     * Forwards to the volumes summary page with an informational message.
     * @param event the request invocation event
     */
    public void handleButtonNewRequest (RequestInvocationEvent event)
    {
        Trace.methodBegin (this, "handleButtonNewRequest");
        // The target view bean class is resolved once and cached in a static field.
        ViewBean targetView = getViewBean(volumesSummaryViewBeanClass == null ? (volumesSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryViewBeanClass);
        // Put up message in the  target view
        SEAlertComponent.info((SEViewBeanBase)targetView,
            "se6920ui.reports.repSetsSummary.NewAlertMessage1",
            "se6920ui.reports.repSetsSummary.NewAlertMessage2");

       // The alert is set on the target view before forwarding, so it appears on the volumes
       // summary page and not on this one.
       targetView.forwardTo (getRequestContext ());

    }
//------------------------------------------------------------------------
//  Overridable methods

 public void beginDisplay (DisplayEvent event) throws ModelControlException
    {
        super.beginDisplay (event);
    }
 /**
     * Gets all of the current replication sets.
     * @throws ConfigMgmtException ConfigMgmtException PMC if operation failed.
     * @throws ItemNotFoundException PMC if an item was not found.
     */
    public void populateData () throws ConfigMgmtException, ItemNotFoundException
    {
        // create a default context filter
        ContextFilter filter = new ContextFilter(0);

        // go populate the data
        populateData (filter);
    } // end of populateData


    //--------------------------------------------------------------------------
    /**
     * Populates the model with data.
     * @param filter ContextFilter good filter with search and sort.
     * @throws ConfigMgmtException ConfigMgmtException PMC if operation failed.
     * @throws ItemNotFoundException PMC if an item was not found.
     */
    public void populateData (ContextFilter filter) throws ConfigMgmtException, ItemNotFoundException
    {
        // Go let the model populate itself
        actionTableModel.populateData (filter);
    } // end of populateData


    /**
     * Returns a LinkedList of the selected replication sets
     * @return LinkedList :contains selected replication set instances, or null
     */
    private LinkedList getSelectedRepSets()
    {
        // Returns null when the table state cannot be restored or no row is selected. Otherwise it
        // returns a list that may be shorter than the selection, because rows whose lookup throws
        // or returns null are left out.
        LinkedList repSets = new LinkedList();

        // Sync the model to the table.
        CCActionTable child = (CCActionTable) getChild(childActionTable);
        try
        {
            child.restoreStateData();
        }
        catch (ModelControlException mex)
        {
            Trace.error(this, "getSelectedRepSets" + mex.getMessage(), mex);
            return null;
        }

        // Get a reference to the model.
        RepSetsSummaryModel model = (RepSetsSummaryModel) child.getModel();

        // Get a Integer[] of the rows that were selected.
        Integer[] selectedRows = model.getSelectedRows();
        Trace.verbose(this, "getSelectedRepSets", "[" + selectedRows.length + "] rows were selected");

        // If nothing was selected, return null;
        if (selectedRows.length <= 0)
            return null;

        // Get a reference to the replication services manager.
        ManageReplicationServicesEnt1Interface repMgr = getManageReplicationServices();

        // Loop through each selected row in the model.
        for (int i = 0; i < selectedRows.length; i++)
        {
            // Get the current row.
            int row = selectedRows[i];

            // Set the model row index to the selected row.
            model.setRowIndex(row);

            // Let's now get the hidden key value from the model.
            String repSetKey = (String) model.getValue("HiddenKey");

            // repSetKey may be null if the row has no hidden key, and it is passed on to
            // KeyBuilder unchanged.
            Trace.verbose(this, "getSelectedRepSets", "selected Rep Set Key is : " + repSetKey);

            // Get the replication set from the logic model
            try
            {
                Trace.verbose(this, "getSelectedRepSets", "getting rep set:" +
repSetKey);

                ReplicationSetEnt1Interface repSet =
repMgr.getReplicationSetByKey(
                    KeyBuilder.createKeyFromString(repSetKey));

                // If the replication set was returned, add it to the list.
                if (repSet != null)
                    repSets.add(repSet);
            }
            catch (ConfigMgmtException cex)
            {
                // A failed lookup skips only this row, and the loop goes on with the rest.
                Trace.verbose(this, "getSelectedRepSets", "Error getting rep sets.");
            }

            // Keep the row marked as selected in the model.
            model.setRowSelected(true);

        }

        // The list is in the same order as the selected rows.
        return repSets;
    } // end of getSelectedRepSets ()

    /**
     * Returns the manager for replication services
     */
    private ManageReplicationServicesEnt1Interface getManageReplicationServices()
    {
        HttpSession session = getSession();
        ConfigContext context = (ConfigContext)session.getAttribute( "ConfigContext" );
	// The manager comes from the factory on every call and is initialized with the session's
	// ConfigContext.
	ManageReplicationServicesEnt1Interface repMgr = (ManageReplicationServicesEnt1Interface) ManageDataServicesFactory.getReplicationServicesManager();

        // Init the pm
        try
        {
            // If init throws, the failure is only traced, and the manager is still returned to the
            // caller.
            repMgr.init(context, null, null);
        }
        catch (ConfigMgmtException cex)
        {
            Trace.verbose(this, "getSelectedRepSets", "Error getting rep sets");
        }

        return repMgr;
    }


    /**
     * This method will get the summary components for this view.
     * @param scope Scope not needed, simply pass null.
     * @param filter SearchFilter not needed, simply pass null.
     * @return always null
     * @throws ConfigMgmtException ConfigMgmtException PMC if operation failed.
     */

    public List getSummaryData (Scope scope, SearchFilter filter) throws ConfigMgmtException
    {
         return null;
    }

    //--------------------------------------------------------------------------

    /**
     * Returns the name of the child tiled view.
     *
     * @return String containing the name of the child tiled view.
     */
    protected String getChildTiledViewName()
    {
        // createChild() uses this name to find the tiled view when binding it to the table.
        return CHILD_TILED_VIEW;
    }

    //--------------------------------------------------------------------------
    // Cached class lookups
    //--------------------------------------------------------------------------
    static Class repSetsSummaryTiledViewClass;
    static Class volumesSummaryViewBeanClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * lookup can sit inside a field-caching expression.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
//------------------------------------------------------------------------
// End of RepSetsSummaryView
//------------------------------------------------------------------------
