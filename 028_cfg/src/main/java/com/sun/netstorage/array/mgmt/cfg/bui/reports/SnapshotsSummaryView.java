/*
 * Hosts the snapshot summary action table and its row actions. The constructor builds a
 * SnapshotsSummaryModel from the table XML and registers the tiled view, the model's children and
 * a forward command field. The delete button turns every selected row into a one-argument delete
 * call on the volume manager. Depending on a configured threshold it runs the calls directly or as
 * a background job, then reports the outcome through alerts. The multiple-initiator mapping wizard
 * gets its model and implementation keys published to page session in beginDisplay. Selected
 * snapshot keys go into the wizard model before the page is redisplayed.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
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
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.MapMultipleInitiatorsImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

public class SnapshotsSummaryView extends SEWizardContainerView {

	// implementation for array specific data
	protected SnapshotsSummaryModel actionTableModel = null;

    private static final String CHILD_TILED_VIEW = "SnapshotsSummaryTiledView";
    private static final String DEFAULT_TABLE_NAME = "SnapshotsSummaryTable";
    private static final String CHILD_MAPINITIATORS_WIZARD = "LUNMappingWizard";
    private static final String CHILD_MAPINITIATORS_FORWARD_CHILD = "MapInitiatorsForwardToViewbean";
    
    /**
     * Both keys are computed lazily and shared by getMapInitiatorsWizardWindowModel and
     * setWizardPageSessionAttributes, whichever runs first.
     */
    private String mapInitiatorsWizardImplKey = null;
    private String mapInitiatorsWizardModelKey = null;

    private SEWizardModel mapInitiatorsWizardModel = null;

	public SnapshotsSummaryView(View parent, String name) {

		this(parent, name, "/jsp/reports/SnapshotsSummaryTable.xml");

	}

	public SnapshotsSummaryView(View parent, String name, String xmlFile) {

		this(parent, name, DEFAULT_TABLE_NAME, xmlFile);

	}

	public SnapshotsSummaryView(View parent, String name, 
							String tableName, String xmlFile) {

		super(parent, name, tableName, xmlFile);
		actionTableModel = new SnapshotsSummaryModel (xmlFile);
        // Must follow the model's creation, since registration reads actionTableModel.
        registerChildren();

	}

    protected void registerChildren() {

		registerChild(CHILD_TILED_VIEW, snapshotsSummaryTiledViewClass == null ? (snapshotsSummaryTiledViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SnapshotsSummaryTiledView")) : snapshotsSummaryTiledViewClass);
		registerChildren(actionTableModel);

        registerChild(CHILD_MAPINITIATORS_FORWARD_CHILD, basicCommandFieldClass == null ? (basicCommandFieldClass = loadClass("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass);
    	
	}

	/**
	 * Children are matched by name. Any name not handled here falls through to the superclass with
	 * the ent1 table model.
	 */
	public View createChild(String name) {

        if (name.equals(CHILD_MAPINITIATORS_FORWARD_CHILD)) {

    		return new BasicCommandField(this, name);

    	}

		if (name.equals(CHILD_MAPINITIATORS_WIZARD)) {

			CCWizardWindowModel wizardModel = getMapInitiatorsWizardWindowModel();

            CCWizardWindow child = new CCWizardWindow(this, wizardModel,
                name, "se6x20ui.wizards.volume.MapMultipleInitiators.buttonLabel");

			// disable for non-storage users
			HttpSession session = RequestManager.getSession();

			ActiveUserInfo aui =
			    (ActiveUserInfo) session.getAttribute("UserInfo");

			// A session with no "UserInfo" attribute leaves the wizard button enabled. Only a
			// known user whose name is not "storage" gets it disabled.
			if (aui != null) {

				if (!aui.username.equals("storage")) {

					child.setDisabled(true);

				}

			}

        	return child;

		}

        if (name.equals(CHILD_TILED_VIEW)) {

			return new SnapshotsSummaryTiledView(this, getEnt1TableModel(), name);

	    }

        // action table
		if (name.equals(childActionTable)) {

			CCActionTable table = (CCActionTable)
				super.createChild(getEnt1TableModel(), name);

			// Set the tiledView for this tableView
			table.setTiledView((ContainerView) getChild(getChildTiledViewName()));

			return table;

		}

		return super.createChild(getEnt1TableModel(), name);

	}

	public void beginDisplay(DisplayEvent event) throws ModelControlException {

		super.beginDisplay(event);
		// Runs after the superclass setup so the wizard keys are in page session each time the
		// view is displayed.
		setWizardPageSessionAttributes();

	}

    public void populateData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {

	    actionTableModel.initModelRows(filter);

    }

	public void handleDeleteButtonRequest(RequestInvocationEvent event)
	    throws ServletException, IOException {

		String methodName = "handleDeleteButtonRequest";
		Trace.methodBegin(this, methodName);

		SEViewBeanBase vb = (SEViewBeanBase)getParentViewBean();

		ManageStorageVolumesInterface vmgr = null;

		try {

			vmgr = ManageStorageVolumesFactory.getManager();
			// If the manager cannot be initialised, the user gets an error alert and the page is
			// redisplayed with nothing deleted.
			vmgr.init(UIUtil.getConfigContext(), null);

		} catch (ConfigMgmtException cex) {

			Trace.error(this, methodName, cex);
			SEAlertComponent.error(vb, "se6x20ui.error.deleting", cex);
			vb.forwardTo(getRequestContext());

			return;

		}

		// A single type array is shared by every row, because each delete takes exactly one
		// Collection argument.
		Class[] opTypes = { collectionClass == null ? (collectionClass = loadClass("java.util.Collection")) : collectionClass };
		List opList = new ArrayList();
		List onList = new ArrayList();
		List otList = new ArrayList();

		String actionMethodName = "delete";
		CCActionTable child = (CCActionTable) getChild(childActionTable);

		try {

			// Loads the submitted checkbox state into the model. getSelectedRows depends on it.
			child.restoreStateData();

		} catch (ModelControlException mex) {

			Trace.error(this, methodName + mex.getMessage(), mex);
			SEAlertComponent.error(vb, "se6x20ui.error.retrievingdata", mex);
			vb.forwardTo(getRequestContext());

			return;

		}
		final Integer [] selRows =
			actionTableModel.getSelectedRows();

		Trace.verbose(this, methodName, "selRows:" + selRows);

		// Each selected row adds one entry at the same index to three parallel lists: an operand
		// array holding the row's key, its display name and its parameter types. For example, two
		// selected rows give lists of size 2.
		for (int i = 0; i < selRows.length; i++) {

			actionTableModel.setRowIndex(selRows[i]);

			String name = (String) actionTableModel.getValue("HiddenName");
			String index = (String)actionTableModel.getValue("HiddenKey");

			Collection key = KeyBuilder.createKeyFromString(index);
			Object[] ops = new Object[1];
			ops[0] = key;

			opList.add(ops);
			onList.add(name);
			otList.add(opTypes);

		}

		SEActionOperands actionOperands =
			new SEActionOperands(vmgr, actionMethodName, opList, onList,
								otList, true);

	    SEActionParameters actionParams = new SEActionParameters(100);

		if (actionParams != null) {

            int nOps = opList.size();
            int opThreshold = UIUtil.getInitParamInt("SNAPSHOT_DELETE_THRESHOLD");
            // A negative threshold always runs synchronously. Otherwise the action becomes a job
            // once the row count reaches the threshold. With a threshold of 5, three rows run
            // synchronously and five rows run as a job.
            boolean requestAsync = opThreshold < 0 ? false : nOps >= opThreshold;

			ConfigContext context =
				(ConfigContext) getSession().getAttribute("ConfigContext");

			SEAction action = new SEAction(context, actionOperands,
											actionParams, requestAsync);

            // A job was requested but the action did not become asynchronous. The user gets an
            // error and nothing is executed.
            if (requestAsync && !action.isAsync()) {

                Trace.verbose(this, methodName, "failed job initiation");
                SEAlertComponent.error(vb, UIUtil.getBUIString("se6920.action.notinitiated"), UIUtil.getBUIString("se6920.action.jobnotinitiated"));

            }

            else {

                Trace.verbose(this, methodName, "Successful job initiation, starting action");

                action.execute();

                Trace.verbose(this, methodName, "Back from action initiation");

                if (requestAsync) {

                    String jobID = action.getJobID();

                    if (jobID == null) {

                        // A job with no ID is still reported, using the "jobunknown" text as its
                        // ID.
                        jobID = UIUtil.getBUIString("se6920.action.jobunknown");

                    }

                    String jobInfo = UIUtil.getBUIString1Subst("se6920.action.jobinitiated", jobID);
                    SEAlertComponent.info(vb, jobInfo, "se6920.job.note");

                }

                else {

                    SETransaction trans = action.getTransaction();

                    // The synchronous outcome picks one of four alerts: partial failure, total
                    // failure, all deleted, or no operations at all (for example, when no rows
                    // were selected).
                    if (trans.isAnyOperations()) {

                        if (trans.isAnyFailure()) {

                            String err = trans.getDelimitedFailureList();

                            if (trans.isAnySuccess()) {
    
                                Trace.error(this, methodName, "Some snapshot deletes failed: " + err);
    
            					SEAlertComponent.error(vb, "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.somedeletefailed", err);
    
                            } else {
    
                                Trace.error(this, methodName, "All snapshot deletes failed: " + err);
    
                                SEAlertComponent.error(vb, "se6920ui.error.volume.subreports.snapshotsOfVolumeSummary.nodeletes", err);
    
                            }

                        } else {

                            Trace.verbose(this, methodName, "All requested snapshots deleted!");

                            SEAlertComponent.info(vb, "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.snapshotdeleted", "");

                        }

                    } else {

                        Trace.verbose(this, methodName, "No snapshots to be deleted!");

                        SEAlertComponent.info(vb, "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsselected", "se6920ui.reports.volume.subreports.snapshotsOfVolumeSummary.nosnapshotsdeleted");

                    }

                }

            }

		} else {

			SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
		}

		// Every path that gets past the two early returns redisplays the parent view bean's page
		// with whatever alert was set.
		vb.forwardTo(getRequestContext());

	}

    /**
     * Stores the selected snapshot key strings in the wizard model's default context and
     * redisplays the page. The model is created here if beginDisplay has not already created it.
     */
    public void handleLUNMappingWizardRequest(RequestInvocationEvent event)
            throws ServletException, IOException {

        // get selected snapshots
        LinkedList volumeKeys = getSelectedSnapshotKeys();

        if (mapInitiatorsWizardModel == null) {
            
            mapInitiatorsWizardModel =
                getWizardModelInstance("MapMultipleInitiatorsWizard_ModelName");

        }

        mapInitiatorsWizardModel.setDefaultContextValue("WIZARD_MULTIPLE_VOLUME_KEYS", volumeKeys);

        getParentViewBean().forwardTo(getRequestContext());

    }

    public void handleMapInitiatorsForwardToViewbeanRequest(RequestInvocationEvent event)
            throws ServletException, IOException {

        // Runs through the forward command child when the wizard completes, then redisplays the
        // page.
        processWizardTransaction(getWizardModelInstance("MapMultipleInitiatorsWizard_ModelName"));
        getParentViewBean().forwardTo(getRequestContext());

    }

    private CCWizardWindowModel getMapInitiatorsWizardWindowModel() {

        if (mapInitiatorsWizardModelKey == null) {

            mapInitiatorsWizardModelKey = getWizardModelKey("MapMultipleInitiatorsWizard_ModelName");

        }

        if (mapInitiatorsWizardImplKey == null) {

            mapInitiatorsWizardImplKey = getWizardImplKey("MapMultipleInitiatorsWizard_ImplName");

        }

        // The forward target is this view's qualified name plus the registered command child's
        // name. JATO dispatches a request for that child to
        // handleMapInitiatorsForwardToViewbeanRequest.
        String fwdViewBeanName = getQualifiedName() + "." + CHILD_MAPINITIATORS_FORWARD_CHILD;

        return MapMultipleInitiatorsImpl.getWizardWindowModel(fwdViewBeanName,
         mapInitiatorsWizardImplKey, mapInitiatorsWizardModelKey);

    }

    private void setWizardPageSessionAttributes() {

        if (mapInitiatorsWizardModelKey == null) {

            mapInitiatorsWizardModelKey = getWizardModelKey("MapMultipleInitiatorsWizard_ModelName");

        }

        if (mapInitiatorsWizardImplKey == null) {

            mapInitiatorsWizardImplKey = getWizardImplKey("MapMultipleInitiatorsWizard_ImplName");

        }

        if (mapInitiatorsWizardModel == null) {

            mapInitiatorsWizardModel =
                getWizardModelInstance("MapMultipleInitiatorsWizard_ModelName");

        }

        ViewBean parent = getParentViewBean();
        parent.setPageSessionAttribute("MapMultipleInitiatorsWizard_ModelName", mapInitiatorsWizardModelKey);
        parent.setPageSessionAttribute("MapMultipleInitiatorsWizard_ImplName", mapInitiatorsWizardImplKey);
        
    }

    /**
     * Returns raw "HiddenKey" strings, not parsed key Collections. The list is empty when table
     * state cannot be restored or no row is selected.
     */
    private LinkedList getSelectedSnapshotKeys() {

        LinkedList snapKeys = new LinkedList();
        CCActionTable child = (CCActionTable) getChild(childActionTable);

        try {

            child.restoreStateData();

        } catch (ModelControlException mex) {

            Trace.error(this, "getSelectedSnapshotKeys" + mex.getMessage(), mex);
            return snapKeys;

        }

        SnapshotsSummaryModel model = (SnapshotsSummaryModel) child.getModel();
        Integer [] selectedRows = model.getSelectedRows();
        Trace.verbose(this, "getSelectedSnapshotKeys", "[" + selectedRows.length + "] rows were selected");

        if (selectedRows.length <= 0) {

            return snapKeys;

        }

        String snapKey;
    
        for (int i = 0; i < selectedRows.length; i++) {
    
            int row = selectedRows[i];
            model.setRowIndex(row);
            snapKey = (String) model.getValue("HiddenKey");

            Trace.verbose(this, "getSelectedSnapshotKeys", "selected SnapKey is : " + snapKey);
            snapKeys.add(snapKey);

            // Marks the current row selected again in the model after repositioning to it.
            model.setRowSelected(true);

        }

        return snapKeys;

    }
    
	public List getSummaryData(Scope scope, SearchFilter filter)
	    throws ConfigMgmtException {
	    return null;
	}

    /**
     * createChild reads this name when it attaches the tiled view to the action table.
     */
    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }

	/**
	 * Same lazy class loading as in the tiled view: a class that cannot be found surfaces as
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String className) { 
		try {
			return Class.forName(className); 
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		} 
	}
	
	static Class snapshotsSummaryTiledViewClass;
	static Class basicCommandFieldClass;
	static Class collectionClass;
	

}
