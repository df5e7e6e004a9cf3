/*
 * Builds the virtual disk summary table and handles its Delete button. Construction creates a
 * VDisksSummaryModel from the table XML before registering children, so the model's own children
 * are registered alongside the tiled view and the action table. populateData fills the model rows
 * through a ContextFilter. On delete, each selected row becomes a key and name operand. The
 * operands are wrapped in an SEAction that runs inline or as a job, depending on a configured
 * threshold. The outcome is posted as an alert, and the parent view bean is forwarded back to.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;

/*
 *
 * VDisksSummary Container View class
 *
 */


public class VDisksSummaryView extends SEContainerView {

    /**
     * Holds the table rows; populateData fills it, and the delete handler reads the selected rows
     * and their hidden columns from it.
     */
    private VDisksSummaryModel actionTableModel = null;

    private static final String CHILD_TILED_VIEW = "VDisksSummaryTiledView" ;
    /**
     * The tiled view is registered under this name, and createChild looks it up again when it
     * binds the action table to its tiled view.
     */
    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW ;
    }

    private static final String DEFAULT_TABLE_NAME = "VDisksSummaryTable" ;

    /**
     * Constructor using default xml file
     */
    public VDisksSummaryView ( View parent , String name )
    {
        // Adds the default XML path and passes on to the XML-file constructor, which adds the
        // default table name, so all three constructors end in the same setup.
        this ( parent , name , "/jsp/reports/VDisksSummaryTable.xml" ) ;
    }

    /**
     * Constructor using the given xml file
     */
    public VDisksSummaryView ( View parent , String name , String xmlFile )
    {
        this ( parent , name , DEFAULT_TABLE_NAME , xmlFile ) ;
    }

    /**
     * Constructor using the given table name and xml file
     */
    public VDisksSummaryView ( View parent , String name , 
        String actionTableName  , String xmlFile )
    {
        super ( parent , name , actionTableName , xmlFile ) ;
        // The model must exist before registerChildren runs, because
        // registerChildren(actionTableModel) registers the model's own children.
        actionTableModel = new VDisksSummaryModel ( xmlFile ) ;
        registerChildren();
    }

    protected void registerChildren()
    {
        // The tiled view class is resolved by name on first use and cached in the static field;
        // later registrations reuse the cached Class.
        registerChild (
            VDisksSummaryView.CHILD_TILED_VIEW , 
            vDisksSummaryTiledViewClass == null ?
            vDisksSummaryTiledViewClass = classForName (
               "com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryTiledView" ) 
            : vDisksSummaryTiledViewClass
        ) ;
        registerChildren ( actionTableModel );
    }

    public View createChild ( String name )
    {
        if ( name.equals ( CHILD_TILED_VIEW ) ) {
            VDisksSummaryTiledView child = 
                new VDisksSummaryTiledView ( 
                    this , 
                    getEnt1TableModel() , 
                    name ) ;
            return child ;
        }
        else if ( name.equals ( childActionTable ) )
        {
            // The table comes from the superclass and is then given the tiled view, which getChild
            // creates on first access through the branch above.
            CCActionTable table = ( CCActionTable )super.createChild( getEnt1TableModel() ,  name );
            table.setTiledView ( ( ContainerView ) getChild (  getChildTiledViewName() ) ) ;
            return table;
        }

        // Any other name, including the model's children, goes to the superclass with the same
        // table model.
        return super.createChild( getEnt1TableModel() ,  name);
    }

   
    /**
     * populate data called initially
     */
    public void populateData () throws ConfigMgmtException , ItemNotFoundException
    {
        // The first display uses a filter built with 0 and then takes the same path as a filter
        // the user applies.
        ContextFilter filter = new ContextFilter(0);
       	populateData ( filter ) ;
    } 

    /**
     * populate data called if filter applied
     */
    public void populateData( ContextFilter filter ) throws ConfigMgmtException, ItemNotFoundException
    {
        actionTableModel.initModelRows ( filter ) ;
    }
	/**
	 * handle delete button request . This is called from the BUI
	 */
      public void handleDeleteButtonRequest
        (RequestInvocationEvent event)
            throws ServletException, IOException
    {

        Trace.methodBegin (this, "handleButtonDeleteRequest");
        SEViewBeanBase vb = (SEViewBeanBase) getParentViewBean();
		// The submitted table state must be restored before the selected rows can be read; if
		// restoring fails, an error alert is shown and the page is redisplayed with nothing
		// deleted.
		CCActionTable child = (CCActionTable) getChild(childActionTable);
		try {
			child.restoreStateData();
		}
		catch (ModelControlException mex) {
			Trace.error(this,
				"handleButtonDeleteRequest" + mex.getMessage(), mex);
			SEAlertComponent.error(vb,
				"se6x20ui.error.retrievingdata" ,
				mex);
                	vb.forwardTo(getRequestContext());
			return;
		}

		SEActionOperands actionOperands = new SEActionOperands() ;
		if ( actionOperands != null )
		{
			// For each selected index the model cursor moves to that row, so its hidden name and
			// key can be read; the key string is parsed back into a key collection, giving one
			// operand per selected disk.
			Integer [] selRows = actionTableModel.getSelectedRows();
			Trace.verbose (this,"handleButtonDeleteRequest",
				"selRows:"+selRows);
			for(int i=0; i<selRows.length; i++)
			{
				actionTableModel.setRowIndex ( selRows[i] ) ;
                                String name = 
                                    ( String ) actionTableModel.getValue ( "HiddenName" ) ;
                                String index  = ( String ) actionTableModel.getValue ( "HiddenKey" ) ;
                                Collection key = KeyBuilder.createKeyFromString ( index )  ;
                                actionOperands.add ( key , name ) ;
			}

			// The operand count decides below whether the action runs inline or as a job.
			int nOps = actionOperands.getSize();

			// virtual disk delete action
			int actionType = 6;
			SEActionParameters actionParams = new SEActionParameters(actionType);

			if (actionParams != null ) {
				// Example: with a threshold of 5, deleting 5 or more disks requests a job, and 4
				// or fewer run inline; a negative threshold forces inline execution for any count.
				int opThreshold = UIUtil.getInitParamInt ( "VIRTUAL_DISK_DELETE_THRESHOLD" ) ;

				// Assemble the Action, allowing for forced non-Async
				boolean requestAsync = 
					(opThreshold<0) ? false: (nOps >= opThreshold);
                                
                                // The action runs against the ConfigContext kept in the HTTP
                                // session.
                                ConfigContext context 
                                    = ( ConfigContext ) getSession().getAttribute("ConfigContext");
                                SEAction action = new SEAction(
                                    context , actionOperands , actionParams , requestAsync );
				// If a job was requested but SEAction did not become asynchronous, a not-initiated
				// error is shown and execute is never called.
				if (requestAsync && !action.isAsync()) {
					Trace.verbose (this,"handleButtonDeleteRequest",
						"failed job initiation");
					SEAlertComponent.error(vb,
						UIUtil.getBUIString("se6920.action.notinitiated"),
						UIUtil.getBUIString("se6920.action.jobnotinitiated"));
				} else {
					Trace.verbose (this,"handleButtonDeleteRequest",
						"Successful job initiation, starting action");

					action.execute();

					Trace.verbose (this,"handleButtonDeleteRequest",
						"Back from action initiation");

					// For a job only the job ID is known at this point, so the info alert names
					// it, or uses a placeholder text when the ID is null.
					if (requestAsync) {
						// Successful, so can do alert info message.
						String jobID = action.getJobID();
						if (jobID == null) {
							jobID = UIUtil.getBUIString(
									"se6920.action.jobunknown");
						}
						String jobInfo = UIUtil.getBUIString1Subst(
							"se6920.action.jobinitiated", jobID);
						SEAlertComponent.info(vb, jobInfo,
							"se6920.job.note");
					} else {
						// Get the transaction results into the view.
						SETransaction trans = action.getTransaction();
		
						// An inline run reports one of four outcomes: nothing to do, all
						// succeeded, some failed, or all failed; the failure list is included in
						// the error alerts.
						if (trans.isAnyOperations()) {
							if (trans.isAnyFailure()) {
								String err = trans.getDelimitedFailureList();
								if (trans.isAnySuccess()) {
									Trace.error(this, 
									"handleDeleteButtonRequest", 
                                                                        "Some virtual disk deletions failed: " + err);
									SEAlertComponent.error(vb,
										"se6920ui.error.vdisks.summary.somedeletefailed",err);
								} else {
									Trace.error(this, 
									"handleDeleteButtonRequest", 
                                                                        "All virtual disk deletions failed: " + err);
									SEAlertComponent.error(vb,
										"se6920ui.error.vdisks.summary.nodeletes",err);
								}
							} else {
								Trace.verbose(this,"handleDeleteButtonRequest",
								     "All requested vdisks deleted!");
								SEAlertComponent.info(vb,
								"se6920ui.reports.vdisks.summary.deletesuccess","");
							}
						} else {
							Trace.verbose ( this , "handleDeleteButtonRequest" ,
                                                                        "No vdisks to be deleted!"  ) ;
							SEAlertComponent.info (vb ,
								"se6920ui.reports.vdisks.summary.noneselected" ,
                                                                "se6920ui.reports.vdisks.summary.nonedeleted");
						}


					} // !async
				}

           		} else {
                	SEAlertComponent.error(vb,
                    		"se6x20ui.error.systemerror", "");
           		}
			// Both the job and the inline path end by forwarding to the parent view bean, so the
			// alert set above is displayed.
			vb.forwardTo(getRequestContext());
		}
		else {
			SEAlertComponent.error(vb,"se6x20ui.error.systemerror", "");
                	vb.forwardTo(getRequestContext());
                }
    }


    /**
     * getSummaryData
     */

   public List getSummaryData ( Scope scope , SearchFilter searchFilter )
        throws ConfigMgmtException
    {
        return null;
    }

    /**
     * Static cache shared by all instances and filled by registerChildren on first use.
     */
    static Class vDisksSummaryTiledViewClass;
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            // A missing class is rethrown as the unchecked NoClassDefFoundError, so
            // registerChildren needs no catch.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
