package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKActionTableModel;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTable;
import com.sun.web.ui.model.CCActionTableModel;

import javax.servlet.ServletContext;

/**
 * This class is used as a listener for volume table initialization.
 *
 */
public class VolumeTableInitListener extends AbstractTableInitListener {

  /**
   * The model initialized by this class
   */
  private RKActionTableModel  tableModel;


  /**
   * Always false here, so the local dummy model is used.
   */
  private boolean useCre = false;

  private DummyTableModel dtm;


  private boolean useCre() {
	  return useCre;
  }
  // Allows us to override the local behavior in favor of using CRE
  private DefaultModel createTableModel(ServletContext servletContext) {
	  if (useCre()) {
		  System.out.println("Using CRE dummy data...");
		  // This branch is the only one that returns an RKActionTableModel.
		  return new RKActionTableModel(servletContext, "/esm/mgmt/table.xml");
	  }
	  else {
		  System.out.println("Using local dummy data...");
		  // dtm is set only on this branch, so populateModel needs initTableModel to have run
		  // first.
		  dtm = new DummyTableModel();
    	  return dtm.initModel();
	  }
  }
  private void setActionValues(CCActionTableModel tableModel) {

        tableModel.setActionValue("Col0", "volumeName");
        tableModel.setActionValue("Col1", "volumeSize");
        tableModel.setActionValue("Col2", "volumeRaidLevel");
        tableModel.setActionValue("Col3", "volumeStatus");
        tableModel.setActionValue("Col4", "volumeAlarms");

  }



  /**
   * Returns the class type of the <code>View</code>
   * wrapped by this class.
   *
   */
  protected Class getViewClass() {
    return RKActionTable.class;
  }

  /**
   * Returns view with the name of the string id component name.
   *
   * @param viewBean
   *
   */
  protected View getViewInstance(RequestHandlingViewBase viewBean) {
    return
      new RKActionTable(
        viewBean,
        tableModel,
        name);
  }

  /**
   * Populates the local dummy table model when CRE is not used.
   *
   * @param thisTableModel current table model instance.
   *
   * @return true if the model was populated.
   */
  public boolean populateModel(CCActionTableModel thisTableModel) {

    boolean done = false;
    try {

    // Any exception, including the NullPointerException raised when dtm is unset, is swallowed and
    // reported as false.
    if (!useCre()) {
    	dtm.populateModel();
    	done = true;
    }

    } catch (Throwable e) {
    	// Don't populate a table model
    }

    return done;

  }

  /**
   * Creates the table model and enables multiple row selection.
   *
   * @return the initialized table model.
   */

  public CCActionTableModel initTableModel() {

    // The cast assumes that dtm.initModel() returns an RKActionTableModel; otherwise a
    // ClassCastException is thrown.
    tableModel = (RKActionTableModel)createTableModel(servletContext);
    CCActionTableModel thisTableModel = tableModel;

    // Column-to-action mapping is applied only on the CRE path.
    if (useCre()) {
    	setActionValues(thisTableModel);
    }

    // Multiple selection matches the multi-row "esm.selectedRows" storage in UIContextManager.
    thisTableModel.setRowSelectionType("multiple");

    return thisTableModel;
  }
}
