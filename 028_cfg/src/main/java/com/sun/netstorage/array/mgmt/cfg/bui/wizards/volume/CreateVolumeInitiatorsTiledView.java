/*
 * Renders each row of the initiator table as a tile. The shared CreateVolumeInitiatorsModel both
 * registers and builds the children, and it is also the primary model, so the tiles step through
 * that model's rows. While a row's LUN child is displayed, its drop-down receives options built
 * from the LUN list the model stored under that row's index.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.view.html.CCDropDownMenu;

import java.util.ArrayList;

public class CreateVolumeInitiatorsTiledView  
extends RequestHandlingTiledViewBase {
	
	private CreateVolumeInitiatorsModel actionTableModel = null;
	
	public static final String CHILD_LUN_MENU = "Text2";


	public CreateVolumeInitiatorsTiledView(View parent, 
	                                       CreateVolumeInitiatorsModel model, 
	                                       String name) {
		super(parent, name);
		actionTableModel = model;		
		registerChildren();				
		setPrimaryModel(actionTableModel);
	}
	
	protected void registerChildren() {
		
		// The model registers the children defined by its table XML, and createChild asks the same
		// model to build them, so the two stay in step.
		actionTableModel.registerChildren(this);
		
	}
	
	public View createChild(String name) {
		if (actionTableModel.isChildSupported(name)) {
			return actionTableModel.createChild(this, name);
		}
		
		throw new IllegalArgumentException("Invalid child name [" + name + "]");
	}

    /**
     * Fills the LUN drop down of the current row with its available LUNs.
     *
     * @param event a <code>ChildDisplayEvent<code> 
     * @return a <code>boolean<code>
     */
    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {
    	
    	    super.beginChildDisplay(event); 

		    //if it's the LUN drop down we want to populate
            	if ((event.getChildName()).indexOf(CHILD_LUN_MENU) != -1) {

            	    // The model's current row is both the tile index passed to getChild and the
            	    // key into the LUN table, which matches the keys written by initModelRows.
            	    int index = actionTableModel.getRowIndex(); 
		    Trace.verbose(this, 
		                  "beginChildDisplay", 
		                  "Row is : "+index);
            		try {
            	        CCDropDownMenu menu = 
            				(CCDropDownMenu)this.getChild(CHILD_LUN_MENU,index);
            	        OptionList ol = createLunOptionList(index); 
            	        menu.setOptions(ol);
            		} catch(Exception ex) {
            			Trace.error(this, 
            			            "beginChildDisplay", ex);
            		}
            
            	}     	

       	// Always returns true, so the child is displayed whether or not its options were set.
       	return true;
    }     

    /**
     * Builds one option per LUN, using the same text for label and value. For example, a LUN list
     * of 0, 3 and 7 gives the options "0", "3" and "7". Every element must be an Integer,
     * otherwise the cast throws, and beginChildDisplay catches that.
     */
    private OptionList createLunOptionList(int index) {
    	ArrayList luns = actionTableModel.getAvailableLUNs(
    	            Integer.toString(index));

	    Trace.verbose(this, 
	                  "createLunOptionList", 
	                  "Size of Arraylist LUNS("+index+") is "+luns.size());
    	Option[] lunOptions = new Option[luns.size()];
    	String lunStr = "";
     	for (int i = 0; i < luns.size(); i++) {
    		lunStr = ((Integer)luns.get(i)).toString();
    		lunOptions[i] = new Option(lunStr, lunStr);
    	}
    	OptionList ol = new OptionList(lunOptions);
    	return ol;
    }
    
}
