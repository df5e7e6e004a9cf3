/*
 * Provides the action table model behind the initiator table. Construction loads the table XML
 * through the current servlet context, sets the column headers and fills one row per initiator
 * from CreateVolumeInitiatorsData. Alongside the rows it keeps two Hashtables keyed by the row
 * index as a decimal string: one maps to the initiator, the other to that initiator's LUN list.
 * CreateVolumeInitiatorsTiledView reads the LUN list back when it fills each row's LUN menu.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class CreateVolumeInitiatorsModel
extends  CCActionTableModel {

	private Hashtable indexTable = null;
	private Hashtable lunTable = null;
	
	public static final String DEFAULT_XML = 
	    "/jsp/wizards/volume/CreateVolumeInitiatorsTable.xml";

	public CreateVolumeInitiatorsModel(String xmlFile) {
		super(RequestManager.getRequestContext().getServletContext(), xmlFile);
		// Both tables must exist before initModelRows runs at the end of this constructor, because
		// it writes into them.
		indexTable = new Hashtable();
		lunTable = new Hashtable();
		initHeaders();
		initModelRows();
	}
	
	public CreateVolumeInitiatorsModel()  {
		this(DEFAULT_XML);
	}
	
	public InitiatorInterface getInitiator(String key) {
		return (InitiatorInterface)indexTable.get(key);
	}
	
	public ArrayList getAvailableLUNs(String key) {
		return (ArrayList)lunTable.get(key);
	}
	
	
    /**
     * Header i is stored under action value "Col" + i, so the four headings become Col0, Col1,
     * Col2 and Col3.
     */
    private void initHeaders() {
	for (int i = 0; i < CreateVolumeInitiatorsData.COL_HEADINGS.length; i++) {
	    setActionValue(
		new StringBuffer().append("Col").append(i).toString(),
		CreateVolumeInitiatorsData.COL_HEADINGS[i]);
	}
   }
		
	/**
	 * Clears the rows and the index table, then appends one row per initiator. The key is the new
	 * row's index after appendRow, so the third initiator gets key "2". A ConfigMgmtException is
	 * only logged, and the model keeps whatever rows were added before it.
	 */
	public void initModelRows() {
		try {
			CreateVolumeInitiatorsData tableData = new 
					CreateVolumeInitiatorsData();
			clear();
			indexTable.clear();
			List initiatorList = tableData.getData();
			for (int i=0; i<initiatorList.size(); i++) {
				appendRow();
				String index = new Integer(getRowIndex()).toString();
				InitiatorInterface initiator = 
					(InitiatorInterface)initiatorList.get(i);
				indexTable.put(index, initiator);
				setValue("Text0", 
				         initiator.getName());
				setValue("Text1", 
				         initiator.getStorageDomain());
						  
				//get the list of available luns 
				ArrayList luns = initiator.getAllLUNs();
				// lunTable is not cleared at the start of this method, so a null LUN list removes
				// any entry left for this index by an earlier fill.
				if (luns != null) {
					lunTable.put(index, luns);
				} else {
					lunTable.remove(index);
				}
				int lunno = initiator.getNextAvailableLUN();
				System.out.println("The NEXT AVAILABLE LUN IS : "+lunno);
				// Stores the next available LUN as text in the Text2 column, the same column the
				// tiled view fills with LUN options.
				setValue(CreateVolumeInitiatorsTiledView.CHILD_LUN_MENU, 
				         Integer.toString(lunno));
				setValue("Text3", 
				         "ReadOnly");
			}
		} catch (ConfigMgmtException cex) {
			Trace.error(this, "initModelRows", cex);
		}
	}
	
}
