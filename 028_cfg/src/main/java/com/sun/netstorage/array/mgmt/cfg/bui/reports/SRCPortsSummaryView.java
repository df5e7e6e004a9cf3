/*
 * Container view holding the SRC ports summary table: it creates an SRCPortsSummaryModel from the
 * given XML file, registers a tiled view and the action table, and populateData fills the model's
 * rows through initModelRows. createChild builds the tiled view and the table over the model from
 * getEnt1TableModel and attaches the tiled view to the table so rows render through it. Helper
 * methods read the selected row's key back from the restored table state and look up a fibre
 * channel port by key using the ConfigContext stored in the HTTP session.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsInterface;
import com.sun.web.ui.view.table.CCActionTable;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SRCPortsSummaryView
  extends SEWizardContainerView {

  /////////////////////////////////////////////////
  // Instance Variables
  /////////////////////////////////////////////////

	// table model
	protected SRCPortsSummaryModel actionTableModel = null;

	// child names
	private static final String CHILD_TILED_VIEW = "SRCPortsSummaryTiledView";
	private static final String DEFAULT_TABLE_NAME = "SRCPortsSummaryTable";

	// replication wizard state
	private String enableRepWizardImplKey = null;
	private String enableRepWizardModelKey = null;
	private SEWizardModel enableRepWizardModel = null;

	// default constructor
	public SRCPortsSummaryView(View parent, String name) {
	        // The constructors chain down to the four-argument one, filling in the default XML
	        // file and then the default table name.
	        this(parent, name, SRCPortsSummaryModel.DEFAULT_XML);
	}
	
	// constructor
	public SRCPortsSummaryView(View parent, String name, String XMLFile) {
	        this(parent, name, DEFAULT_TABLE_NAME, XMLFile);
	}
	
	// constructor
	public SRCPortsSummaryView(View parent, String name,
			String tableName, String XMLFile) {
	        // The model is created after the superclass constructor and before registerChildren,
	        // because registration hands actionTableModel to the superclass and would otherwise
	        // pass null.
	        super(parent, name, tableName, XMLFile);

        	// init table model
        	actionTableModel = new SRCPortsSummaryModel(XMLFile);

        	// register children
        	registerChildren();
    }
    
    // register children views
    protected void registerChildren() {
        // The tiled view class is looked up once and cached in a static field.
        registerChild(CHILD_TILED_VIEW,this.srcPortsSummaryTiledViewClass==null ? (this.srcPortsSummaryTiledViewClass=classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SRCPortsSummaryTiledView")) : this.srcPortsSummaryTiledViewClass);
        super.registerChildren(actionTableModel);
    }

    // create children of tiled view
    public View createChild(String name) {
        if (name.equals(CHILD_TILED_VIEW)) {
            SRCPortsSummaryTiledView child =
                new SRCPortsSummaryTiledView(this, getEnt1TableModel(), name);
            return child;
        }
        else if (name.equals(this.childActionTable)) {
            CCActionTable table = (CCActionTable)
                super.createChild(getEnt1TableModel(), name);
            // The tiled view is fetched under the name from getChildTiledViewName and set on the
            // table, so its rows render through SRCPortsSummaryTiledView.
            table.setTiledView((ContainerView)getChild(getChildTiledViewName()));
            return table;
        }
        else {
            // Every other child name goes to the superclass, built over the same table model.
            return super.createChild(getEnt1TableModel(), name);
        }
    }


     /**
     * Data retrieval
     * @exception ConfigMgmtException when API throws one
     * @exception TooManyCIMInstanceException when API throws one
     * @exception ZeroCIMInstanceReturnedException when API throws one
     */
    public void populateData() throws ConfigMgmtException,
				TooManyCIMInstanceException,
				ZeroCIMInstanceReturnedException {
        // Delegates to the model; any of the three exceptions propagates to the caller, which then
        // sees the model's previous rows unchanged.
        actionTableModel.initModelRows();
    }

  /**
   * beginDisplay event override.
   */
  public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
    super.beginDisplay(event);
  }

  /**
   * Fetches the row selected in the table
   * @return String - hidden key
   */
    private String getSelectedPortKey() {
        // initialize
        String portKey = null;
        String name = null;

        // restore state data
        CCActionTable child = (CCActionTable)getChild(childActionTable);
        // Selection state is restored from the request first; if that fails, the method returns
        // null.
        try {
            child.restoreStateData();
        } catch (ModelControlException mex) {

            return portKey;
        }

        SRCPortsSummaryModel model = (SRCPortsSummaryModel)child.getModel();
        //Validate the selection
        Integer[] selectedRows = model.getSelectedRows();
        int currRow;

        // With no row selected the result is null.
        if (selectedRows.length <= 0)   {
            return portKey;
        }


        // iterate over selected rows
        for (int i = 0; i < selectedRows.length; i++) {
            // Each selected row is made current, its key read and its selection kept; the key of
            // the last selected row wins, so selected rows 2 and 5 give row 5's key.
            int row = selectedRows[i];
            model.setRowIndex(row);

	    name = (String)model.getValue(SRCPortsSummaryModel.CHILD_NAME);
	    portKey = (String)model.getValue(SRCPortsSummaryModel.CHILD_HIDDENKEY);
            model.setRowSelected(true);
        }

       return portKey;
  }


 /**
   * helper method to get actual FC Port.
   */
  private FiberChannelPortInterface getSRCPortByKey(
				HttpServletRequest httprq,
				Collection keys)
				throws ConfigMgmtException { 
        // create manager
        ManageFiberChannelPortsInterface mgr =
                    ManageFiberChannelPortsFactory.getManager();
        // The ConfigContext comes from the HTTP session attribute ConfigContext, not from UIUtil
        // as the summary data fetch does.
        HttpSession session = httprq.getSession();

        // get ConfigContext from session
        ConfigContext cfgctx =
                    (ConfigContext)session.getAttribute("ConfigContext");
        mgr.init(cfgctx, null);
        FiberChannelPortInterface obj = mgr.
                    getByKey(keys);
        return obj;
    }

  /**
   * getSummaryData override here
   */
  public List getSummaryData(Scope scope, 
		SearchFilter filter)
    throws ConfigMgmtException {
    // Returns null; this view fills its table through populateData.
    return null;
  }

  /**
   * get Child Tiled View (Summary Tiled View) 's name
   */
  protected String getChildTiledViewName () {
        // createChild uses this name to attach the tiled view to the action table.
        return CHILD_TILED_VIEW;
  }
  static Class srcPortsSummaryTiledViewClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
