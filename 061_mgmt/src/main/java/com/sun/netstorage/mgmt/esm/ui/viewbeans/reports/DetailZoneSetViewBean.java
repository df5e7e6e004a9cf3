/*
 * Shows one zone set's member zones and activation state, and lets the user add, create, remove
 * and save members. handleRequest runs on a form post and copies the selected table keys, the
 * activate check box state and the radio choice into the session and the request context.
 * beginUIDisplay then resolves the zone set name and fabric id, forwards to another page for add
 * or new, and otherwise loads members through ZoneSetsDataHelper and applies save or remove. A
 * session Hashtable keyed by each record's first element holds the edited member list between
 * requests, so removals stay local until a save writes them out. beginUIDisplay relies on the data
 * helper that getListeners creates.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.ActionDescriptor;
import com.sun.netstorage.mgmt.esm.ui.common.DetailZoneSetPropertyInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DetailZoneSetTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextManager;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKJumpToModel;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.view.RKActionTableInterface;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCRadioButton;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * view bean for the Detail Zone Set page
 *
 */
public final class DetailZoneSetViewBean extends UIMastHeadViewBeanBase {

    /**
     * Page name passed to the base class, also used as the map key for the page title listener.
     */
    public static final String PAGE_NAME = "DetailZoneSet";
    /**
     * Child name of the activate check box; beginChildDisplay renders it only when the zone set is
     * active.
     */
    public static final String ACTIVATE_CHECKBOX = "ActivateCheckBox";
    public static final String CHECKED = "Checked";
    /**
     * CHECKED and UNCHECKED are the two values handleRequest stores under CHECKBOXSTATUS; the save
     * branch activates only on CHECKED.
     */
    public static final String UNCHECKED = "UnChecked";
    public static final String CHECKBOXSTATUS = "CheckBoxStatus";
    /**
     * Compared with the helper's activation status to set bActiveZoneSet, and with the request
     * value during save to decide activation.
     */
    public static final String ACTIVE = "Active";


    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/DetailZoneSet.jsp";

    /**
     * Child name of the member table; its save button's action string is this name plus
     * ".save.selected".
     */
    public static final String CHILD_ACTION_MAIN_TABLE =
        "DetailZoneSetTable";

    public static final String CHILD_ACTION_PROPERTY_TABLE =
        "DetailZoneSetProperty";

    public static final String DEVICE_CATEGORY_ASSETS =
        "Asset";

    /**
     * Message keys for localized alert text.
     */
    static final String ASSET_REMOVE_CONFIRM_MSG =
        "asset.remove.confirm.msg";

    static final String ASSET_REMOVE_WARN_UNSELECTED_MSG =
        "asset.remove.warn.unselected.msg";

    static final String ASSET_REMOVE_ERROR_TITLE  =
        "asset.remove.error.title";

    static final String ASSET_REMOVE_INFO_MSG  =
        "asset.remove.info.msg";

    static final String SUBCREATE_NAME_NULL_MSG =
        "DetailZoneSetViewBean.SubCreateChild.Error";

    static final String QUALIFIED_CHILD_NAME_NULL =
        "DetailZoneSetViewBean.handleRequest.Error";

    private static final String FAILED_TO_REMOVE_ASSET =
        "failure.asset.remove";

    /**
     * Child name of the activation radio group; beginChildDisplay matches it with indexOf, so any
     * child name containing it is handled too.
     */
    public static final String RADIOBUTTON = "RadioButton1";

    /**
     * Resolved in beginUIDisplay from request, page session or UI session; beginDisplay puts it
     * into the page title, and it stays empty until resolved.
     */
    String zoneSetName = "";

    //page title model
    public static final String CHILD_PAGE_TITLE = "DetailZoneSet";

    //page button names
    public static final String CHILD_PAGE_BUTTON_SAVE = "DetailZoneSetTable.save.selected";
    public static final String CHILD_PAGE_BUTTON_CANCEL = "detailzoneset.cancel";
    public static final String PAGE_BUTTON_LABEL_SAVE =  "detailzoneset.label.save";
    public static final String PAGE_BUTTON_LABEL_CANCEL =  "detailzoneset.label.cancel";

    /**
     * Page title layout spec, resolved against the servlet context in createModel.
     */
    static String PAGE_TITLE_SPEC = "/xml/table/DetailZoneSetPageTitle.xml";

    /**
     * Created anew by each getListeners call; beginUIDisplay reads and refills its zoneSetMembers
     * list.
     */
    public ZoneSetsDataHelper zoneSetsDataHelper;

    private DetailZoneSetTableInitListener mainTableListener;

    private DetailZoneSetPropertyInitListener propertyListener;

    /**
     * Static, so once any instance is built with debugging on, it stays true for every later
     * instance; this class never sets it back to false.
     */
    public static boolean debugFlag = false;

    private RKJumpToModel jumpToModel = new RKJumpToModel();

    private static final String NEW_ZONE_NAME = "newZoneName";

    /**
     * Read from the request context in beginUIDisplay; the new zone branch clears this key from
     * both contexts before forwarding.
     */
    public String newZoneName="";
    public static final String DETAILZONESET_UPDATION_MESSAGE = "DetailZoneSet.updation.message";
    public static final String DETAILZONESET_UPDATION_MESSAGE_DETAILS = "DetailZoneSet.updation.message.detail";
    static final String ILLEGAL_ARGUMENT = "generic.message.for.illegal.argument";
    /**
     * Member records keyed by the first element of each record; records with the same first
     * element collapse into one entry, the last one kept. It is replaced by the session copy when
     * one exists.
     */
    public Hashtable localHashTable = new Hashtable();
    /**
     * Keys chosen in the table, set in handleRequest and passed between requests through the
     * session attribute "memberZones".
     */
    public List memberZones;
    static final String SELECT_ZONES ="ListZones.select.zones.message";
    static final String ZONESET_WILL_GET_DELETED =
    		"DetailZoneSet.zoneset.in.danger.message";
    static final String ZONESET_IS_DELETED =
        "DetailZoneSet.zoneset.deleted.message";

    // set the bActiveZoneSet flag true when the ZONE SET is of type "Active" 
    private boolean bActiveZoneSet = false;

    static final String sccs_id =
        "@(#)DetailZoneSetViewBean.java 1.14     04/04/26 SMI";

    // lazily resolved classes
    static Class ccCheckBoxClass;
	static Class ccRadioButtonClass;
	static Class applicationResourcesClass;

    /**
     * Registers all child subViews (except the ones
     * registered by super class).
     *
     */
    protected final void subRegisterChildren() {
    	
        //add  CCCheckBox
        registerChild(
            ACTIVATE_CHECKBOX,
            (ccCheckBoxClass == null)?
            (ccCheckBoxClass = classForName("com.sun.web.ui.view.html.CCCheckBox")):
            ccCheckBoxClass);
        // Both children are registered before the parent's, so the names handled in subCreateChild
        // are known before the base children.
        registerChild(
            RADIOBUTTON,
            (ccRadioButtonClass == null)?
            (ccRadioButtonClass = classForName("com.sun.web.ui.view.html.CCRadioButton")):
            ccRadioButtonClass);
        // Lets the base class register its own children, such as the table and buttons used by
        // name later.
        super.subRegisterChildren();
    }

    /**
     * Factory method for creating child subViews of this
     * ViewBean. The names passed are those defined in
     * <code>{@see #subRegisterChildren subRegisterChildren()}</code>.
     * Other names are passed on to
     * <code>super.subCreateChild(name)</code>
     * at the end of the method.
     *
     * @param name the name of the view object to create.
     *
     * @return the newly created view object.
     */
    protected final View subCreateChild(String name) {
        // A null or empty name is rejected before any lookup so no child is created under a blank
        // name.
        if ((name == null) || (name.equals(""))) {
            throw new IllegalArgumentException(SUBCREATE_NAME_NULL_MSG);
        }
        if (name.equals(RADIOBUTTON)){
        	OptionList options;
        	// The strings "1" and "2" are the ones handleRequest tests with isSelected and
        	// beginUIDisplay passes to setValue, so they must match the option values.
        	String[] values = new String[] {ACTIVE,"Inactive"};
        	String[] labels = new String[] {"1","2"};
        	options = new OptionList(values,labels);
        	CCRadioButton radio = new CCRadioButton(this,name,ACTIVE);
        	radio.setOptions(options);
        	// Radio created at style level 3 with ACTIVE passed as its initial value.
        	radio.setStyleLevel("3");
        	debug("CREATION SUCCESSFUL");
            return radio;
        }

        if (name.equals(ACTIVATE_CHECKBOX)) {
    	    // Check box with "true" and "false" as its checked and unchecked values, starting
    	    // unchecked.
    	    View view = new CCCheckBox(
    		    		 this,
    		    		 name,
    				         "true",
    				         "false",
    				         false);
    	        debug("CREATION SUCCESSFUL");
    	    return view;
    	}
        try {
            // Names not handled above fall through to the parent's factory; a NullPointerException
            // there is logged and a null child returned instead of raising.
            return super.subCreateChild(name);
        } catch (NullPointerException npe) {
            if (name == null)
                debug("name argument is null");
            else
                debug("Null pointer exception:" + name + " : " + npe);
            return null;
        }
    }

    CCPageTitleModel createModel() {
    	// Title model built from the XML spec; the two setValue calls bind the save and cancel
    	// buttons to their label keys.
    	CCPageTitleModel model = new CCPageTitleModel(
              RequestManager.getRequestContext().getServletContext(),
              PAGE_TITLE_SPEC);

        //set properties for buttons
        model.setValue(CHILD_PAGE_BUTTON_SAVE,PAGE_BUTTON_LABEL_SAVE);
        model.setValue(CHILD_PAGE_BUTTON_CANCEL,PAGE_BUTTON_LABEL_CANCEL);

        return model;
    }


    public DetailZoneSetViewBean() {
        // Registers the page name and JSP path with the mast head base class.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        // turn on debug if appropriate
        if (isDebuggingOn()) {
            debugFlag = true;
        }
    }

    protected final Map getListeners() {
        Map listeners = new HashMap();
        // A new data helper is built from the request locale on each call. The same helper is
        // shared by both table listeners and by beginUIDisplay. The page title listener is bound to
        // this call's own model.
        zoneSetsDataHelper =
            new ZoneSetsDataHelper(getHttpRequest().getLocale());

        mainTableListener =
            new DetailZoneSetTableInitListener( RequestManager.getRequestContext().getServletContext(),
                                                             zoneSetsDataHelper);

        propertyListener =
            new DetailZoneSetPropertyInitListener(
                RequestManager.getRequestContext().getServletContext(),
                zoneSetsDataHelper,this);

        // Each call also gets a fresh title model, so no title state carries over between calls.
        CCPageTitleModel ptm = createModel();

        // add listener
        listeners.put(PAGE_NAME, new PageTitleInitListener(ptm));

        // Map keys must equal the child names so the base class can hand each table its listener.
        listeners.put(CHILD_ACTION_PROPERTY_TABLE, propertyListener);

        listeners.put(CHILD_ACTION_MAIN_TABLE,mainTableListener);

        return listeners;
    }

    /**
     * Called before this ViewBean is forwarded to a jsp.
     * This method gives a ViewBean a chance to initialize itself
     * before rendering.
     *
     * @param event the display event that triggered the display
     *        of this ViewBean.
     */
    public final void beginDisplay(DisplayEvent event) {
        // The title is set after the parent's display work; if the name was never resolved the
        // title gets the empty initial value.
        super.beginDisplay(event);
        // fill in the page title with the zone set name information
        setPageTitle("page.title." + CHILD_PAGE_TITLE, 
        		new String[] {zoneSetName});
    }

    /**
     * Hides the activation radio button for the first row and shows the
     * activate check box only for an active zone set.
     *
     * @param event child display event fired.
     */

    public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        // Returning false from this method keeps the child from rendering; true renders it.
        super.beginChildDisplay(event);
        String childName = event.getChildName();
        if (event.getChildName().indexOf(RADIOBUTTON) != -1) {
        	// Row index comes from the property listener's model, so the radio is checked per row
        	// as that table renders.
        	int index = propertyListener.model.getRowIndex();
        	if (index == 0)
        	return false;
        } else if (ACTIVATE_CHECKBOX.equals(childName)) {
        	// Shown only while bActiveZoneSet, set in beginUIDisplay, is true.
        	return bActiveZoneSet;
        }
        return true;
    }

    /**
     * Invoked when HTML form request has been posted to the server and
     * the request is targetted for this ViewBean. This method should be
     * overriden and javascript properties that were sent with the post
     * must be handled here. In addition, event handlers and pagelet
     * operations projecting from this view must be called from here.
     *
     * @param invokedView name of the View that triggered the event.
     */
    protected final void handleRequest(String invokedView) {
        // An empty or null invoked view is rejected before any child is read.
        if (invokedView == null || invokedView.equals("")) {
            throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
        }
        // For remove, only the keys selected on the current table page are kept; the old session
        // list is dropped first so a stale one cannot be reused.
        if(getUIContextAction().equals("remove.zone.selected")){
	     getHttpRequest().getSession().removeAttribute("memberZones");
        // get the selected values in the selected table
        RKActionTableInterface table =
            (RKActionTableInterface) getChild(CHILD_ACTION_MAIN_TABLE);
        memberZones = table.getSelectedKeysForCurrentPage();	
        getHttpRequest().getSession().setAttribute("memberZones",memberZones);        
          }
        // The check box state is always written to the request context, as CHECKED or UNCHECKED,
        // so the save branch in beginUIDisplay can read it.
        CCCheckBox checkBoxChild = (CCCheckBox) getChild(ACTIVATE_CHECKBOX);

        if(checkBoxChild.isChecked())
        {
        	setUIRequestContextValue(CHECKBOXSTATUS,CHECKED);
        	}
        	else
        	{
        	setUIRequestContextValue(CHECKBOXSTATUS,UNCHECKED);
        	}
        
        // For save, every key in the table is taken, not just the selected ones, and placed in the
        // session for beginUIDisplay.
        if (getUIContextAction().equals(CHILD_ACTION_MAIN_TABLE + ".save.selected")) {
	     getHttpRequest().getSession().removeAttribute("memberZones");
        	memberZones = getAllTableKeys(CHILD_ACTION_MAIN_TABLE);
        	getHttpRequest().getSession().setAttribute("memberZones",memberZones);
        	}
        
        // store the selected activation status in the request context
        CCRadioButton radioChild = (CCRadioButton)getChild(RADIOBUTTON);
        // State is reset before testing so the selection reflects this post; "1" maps to Active,
        // "2" to Inactive, and anything else to Unknown.
        radioChild.resetStateData();
        if (radioChild.isSelected("1"))
        {
        	setUIRequestContextValue("activationStatus","Active");
        }
        else if (radioChild.isSelected("2"))
        {
        	setUIRequestContextValue("activationStatus","Inactive");
        }            	
        else
        {
        setUIRequestContextValue("activationStatus","Unknown");
        }
        
    }

    /**
     * Starts any content subViews before they get rendered.
     *
     * @param action the current UI context action.
     */
    protected final void beginUIDisplay(String action) {
        if (isDebuggingOn()) {
            snoopParameters();
        }
        // When "esm.fromBC" equals "true", every action branch below is skipped and the page only
        // reloads its data.
        HttpServletRequest req = getHttpRequest();
        String fromBC =
        	req.getParameter("esm.fromBC");
        try {

            ActionDescriptor.getCommand(getUIContextAction());
            String[] zoneSetMembers =null;
            String fabricId = null;
            String activationStatus = null;
            // Selected row keys from the context; used only as message arguments for the save info
            // alert.
            zoneSetMembers = getUIContextSelectedRows();
            // I18n
            Locale locale = getHttpRequest().getLocale();
            Localize.getString(
                    (applicationResourcesClass == null)?
                    (applicationResourcesClass = classForName("com.sun.netstorage.mgmt.esm.ui.ApplicationResources")):
                    applicationResourcesClass,
                    DEVICE_CATEGORY_ASSETS, locale);
            // The parent's display steps run before the context values below are read.
            super.beginUIDisplay(action);
            // get the zone set name from the request, page session or
            // UI session context
            zoneSetName = getUIRequestContextValue("zoneSetName");
            fabricId = getUIRequestContextValue("fabricId");
            newZoneName = getUIRequestContextValue(NEW_ZONE_NAME);
            activationStatus = getUIRequestContextValue("activationStatus");
         
            if (zoneSetName == null || zoneSetName.equals("")) {       	
            	zoneSetName = (String) getPageSessionAttribute("zoneSetName");
                if (zoneSetName == null || zoneSetName.equals("")) {
                    zoneSetName = getUISessionContextValue("zoneSetName");
                }
            }
            
            // A missing name or fabric id throws; the handler at the end turns it into a generic
            // localized error alert.
            if (zoneSetName == null || zoneSetName.equals("")) {
                throw new IllegalArgumentException ("ZoneSet name is null");
            }

            // store the values back, in case the user wants to came back to
            // the page and further expects the same back, coz of this page ends
            // up with some child pages too.
            setPageSessionAttribute("zoneSetName", zoneSetName);
            setUISessionContextValue("zoneSetName", zoneSetName);

            if (fabricId == null || fabricId.equals("")) {
            	fabricId = (String) getPageSessionAttribute("fabricId");
                if (fabricId == null || fabricId.equals("")) {
                    fabricId = getUISessionContextValue("fabricId");
                }
            }

            if (fabricId == null || fabricId.equals("")) {
                throw new IllegalArgumentException ("Fabric ID is null");
            }


            // store the values back, in case the user wants to came back to
            // the page and further expects the same back, coz of this page ends
            // up with some child pages too.
            setPageSessionAttribute("fabricId", fabricId);
            setUISessionContextValue("fabricId", fabricId);
            
            // Add zone: the fabric id string is rebuilt into an Identity whose value is the fabric
            // name, and control goes to the zone list page; returning skips all loading below.
            if((getUIContextAction().equals("add.zone.selected")) && !"true".equals(fromBC)){
            UIContext uic = UIContextManager.getUIRequestContext(
                    getRequestContext().getRequest());
                    Identity fabricIdentity = Identity.reconstitute(fabricId);
                    String fabricName =	 fabricIdentity.getValue();
                    uic.setValue("esm.fabricName", fabricName);
                    forwardToUrl("/esm/reports/ListZones", uic.getHttpQueryString());
                    return;
            }
            // New zone: the fabric name, zone set name and this page's path are passed so the new
            // zone page can come back here.
            if((getUIContextAction().equals("new.zone.selected")) && !"true".equals(fromBC)){
                UIContext uic = UIContextManager.getUIRequestContext(
                    getRequestContext().getRequest());
                
                Identity fabricIdentity = Identity.reconstitute(fabricId);
                String fabricName =	 fabricIdentity.getValue();
                debug("fabricName fetched from the identity object=" + fabricName);
                uic.setValue("esm.fabricName", fabricName);
                uic.setValue("esm.zoneSetName", zoneSetName);
                uic.setValue("esm.primaryPageName", "/esm/reports/DetailZoneSet");
                
                // The pending new zone name is cleared from both contexts and the outgoing
                // context, and the old session table for new zones is dropped, so the next new
                // zone starts empty.
                removeFromUISessionContext(NEW_ZONE_NAME);
		
		removeFromUIRequestContext(NEW_ZONE_NAME);
		uic.remove("esm.sess.newZoneName");
		
                req.getSession().removeAttribute("sessionHashTable");
                forwardToUrl("/esm/reports/NewZone", uic.getHttpQueryString());
                return;
                
            }

	    // The activation status decides bActiveZoneSet, which beginChildDisplay uses to show or
	    // hide the activate check box.
	    String ActiveZoneSet = zoneSetsDataHelper.getActivationStatus(fabricId,zoneSetName);
	    
	    if(ActiveZoneSet.equals(ACTIVE))
	    {
	    	bActiveZoneSet = true;
	    }
	    else
	    {
	    	bActiveZoneSet = false;
	    }

	    // First visit: the members are loaded from the helper and cached in the session table.
	    // Later visits reload from the helper but then replace its list with the cached records,
	    // so local removals win. Example: backend {A,B,C}, B removed earlier, so the page shows A
	    // and C. Records come back in Hashtable order, not backend order.
	    if(req.getSession().getAttribute("sessionHashTableForZones")== null){

            // load the zone set members and keep them in the session table
            localHashTable.clear();
            zoneSetsDataHelper.zoneSetMembers.clear();

            zoneSetsDataHelper.populateSpecificZoneSetDetails(
                        fabricId,
                        zoneSetName);
            Object[] record = null;
				 for (int i = 0; i < zoneSetsDataHelper.zoneSetMembers.size(); i++)
				 {
					record = (Object[])zoneSetsDataHelper.zoneSetMembers.get(i);
					localHashTable.put((String)record[0],record);
				 }
					req.getSession().setAttribute("sessionHashTableForZones",localHashTable);
		}
		else{
            zoneSetsDataHelper.populateSpecificZoneSetDetails(
                        fabricId,
                        zoneSetName);
			zoneSetsDataHelper.zoneSetMembers.clear();
			Enumeration en = null;
			localHashTable = (Hashtable)req.getSession().getAttribute("sessionHashTableForZones");

			if(!localHashTable.isEmpty()){
				en = localHashTable.elements();
				while(en.hasMoreElements())
				{
					Object obj = en.nextElement();
					zoneSetsDataHelper.zoneSetMembers.add(obj);
				}
			}
        }

            //handling the action when the action is save from here..
            if (getUIContextAction().
                equals(CHILD_ACTION_MAIN_TABLE + ".save.selected")
                    && !"true".equals(fromBC)) {
            	
            // A non-empty status from handleRequest is saved to both sessions and the radio is set
            // back to "1" or "2"; otherwise the status comes from the page session, then the UI
            // session.
            if ((activationStatus != null) && !activationStatus.equals(""))
            	{
            		
                setPageSessionAttribute("activationStatus", activationStatus);
                setUISessionContextValue("activationStatus", activationStatus);
                CCRadioButton radioChild = (CCRadioButton)getChild(RADIOBUTTON);
                if(activationStatus.equals("Active")) radioChild.setValue("1");
                else if(activationStatus.equals("Inactive")) radioChild.setValue("2");
            	}
            	else{
                    activationStatus = (String) getPageSessionAttribute("activationStatus");
                    if (activationStatus == null || activationStatus.equals("")) {
                    activationStatus = getUISessionContextValue("activationStatus");
                    }
            	}
            	
            	// The session list left by handleRequest is taken once and removed; without it the
            	// field's current value is used.
            	if(req.getSession().getAttribute("memberZones") != null  ){
		 				  memberZones =
		 				   (List) req.getSession().getAttribute(
          						             "memberZones");
	        		req.getSession().removeAttribute("memberZones");			 								
	   			}
		  		// Keys become strings through toString before the update call.
		  		Object[] zonesObject= memberZones.toArray();
		  		String[] zones = new String[zonesObject.length];
		  		for(int size=0;size<zonesObject.length;size++)
		  		{
		  			zones[size] = zonesObject[size].toString();

		  		}

                int state;
                
                	// The update call is given the fabric name from the rebuilt Identity, not the
                	// raw fabric id.
                	Identity fabricIdentity = Identity.reconstitute(fabricId);
					String fabricName =	 fabricIdentity.getValue();
                    state = zoneSetsDataHelper.updateZoneSetDetails(fabricName,
                                                        zoneSetName,
                                                        zones,
                                                        activationStatus);
                    
                    // Activation happens only when the check box was checked on the post and the
                    // chosen status is Active.
                    String status = getUIRequestContextValue(CHECKBOXSTATUS);
                    if(status.equals(CHECKED) && activationStatus.equals(ACTIVE))
                    {
                    	zoneSetsDataHelper.activateZoneSet(fabricName, zoneSetName);
                    	}
                    // A state of -1 disables the new, add, save and cancel buttons, then throws
                    // with the zone set deleted message; the Throwable handler below shows it as
                    // an error alert.
                    if(state == -1)
                    {
                        // disable the New Zone, Add Zone and Save buttons
                        CCButton child = (CCButton) getChild(CHILD_ACTION_MAIN_TABLE +
                                            ".new.zone.selected");
                        child.setDisabled(true);
                        CCButton child1 =
                            (CCButton) getChild(CHILD_ACTION_MAIN_TABLE +
                                            ".add.zone.selected");
                        child1.setDisabled(true);
                        CCButton child3 =
                            (CCButton) getChild(CHILD_ACTION_MAIN_TABLE +
                                            ".save.selected");
                        child3.setDisabled(true);
                        // disable the cancel button
                        CCButton child4 =
                            (CCButton) getChild(CHILD_PAGE_BUTTON_CANCEL);
                        child4.setDisabled(true);
                        throw new Exception(LocalizeUtil.getLocalizedString(ZONESET_IS_DELETED,
                                                        getHttpRequest().getLocale()));
                        }                        
                        // After a save, the members are reloaded from the helper and the session
                        // table is rebuilt, replacing any local edits.
                        localHashTable.clear();
            zoneSetsDataHelper.zoneSetMembers.clear();

            zoneSetsDataHelper.populateSpecificZoneSetDetails(
                        fabricId,
                        zoneSetName);
            Object[] record = null;
			 for (int i = 0; i < zoneSetsDataHelper.zoneSetMembers.size(); i++)
			 {
				record = (Object[])zoneSetsDataHelper.zoneSetMembers.get(i);
				localHashTable.put((String)record[0],record);
			 }
			req.getSession().removeAttribute("sessionHashTableForZones");
			req.getSession().setAttribute("sessionHashTableForZones",localHashTable);

                        // The info alert wraps the detail message, which is formatted with the
                        // selected rows.
                        setInfoAlert(UIViewBeanBase.getLocalizedMessage(DETAILZONESET_UPDATION_MESSAGE, new String[] {
                            		UIViewBeanBase.getLocalizedMessage(DETAILZONESET_UPDATION_MESSAGE_DETAILS, zoneSetMembers)}));
                        return;
            }
            // Remove only changes the session table; nothing is written out until save. Example:
            // members {A,B,C} with B and C selected leaves {A}; selecting all leaves an empty
            // table and raises the warning.
            if (getUIContextAction().
                equals("remove.zone.selected")
                    && !"true".equals(fromBC)) {
            if(req.getSession().getAttribute("memberZones") != null  ){
		 		memberZones =
		 		 (List) req.getSession().getAttribute(
          						   "memberZones");
	        	req.getSession().removeAttribute("memberZones");			 								
	   		}
		  		Object[] zonesObject= memberZones.toArray();
		  		String[] mZones = new String[zonesObject.length];
		  		for(int size=0;size<zonesObject.length;size++)
		  		{
		  			mZones[size] = zonesObject[size].toString();
		  		}

				 // The remove Zone Member/s operation is performed on Zone Set
				 
            int i = 0;
                for (i = 0; i < mZones.length; i++) {           	
                    localHashTable.remove(mZones[i]);                    
                   }
            // if the hashtable for the session is not empty then do not inform
            // the user that the zone set will be deleted.
            if(localHashTable.size()>0){}
            else{
            // The warning text is built from the same key, once plain and once with the plain text
            // as its argument.
            String message = UIViewBeanBase.getLocalizedMessage(ZONESET_WILL_GET_DELETED);
            setInfoAlert(UIViewBeanBase.getLocalizedMessage(ZONESET_WILL_GET_DELETED, new String[] {message}));
            }

            // The reduced table goes back to the session and refills the helper's list, so the
            // table shows the remaining members.
            req.getSession().removeAttribute("sessionHashTableForZones");
            req.getSession().setAttribute("sessionHashTableForZones",localHashTable);
            zoneSetsDataHelper.zoneSetMembers.clear();
            Enumeration en = localHashTable.elements();
				 while(en.hasMoreElements())
				 {
					Object obj = en.nextElement();
					zoneSetsDataHelper.zoneSetMembers.add(obj);
				 }
				 return;
			}
		 	
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
            StackTraceElement[] st = iae.getStackTrace();
            Exception e = new Exception(LocalizeUtil.getLocalizedString(ILLEGAL_ARGUMENT, 
            			getHttpRequest().getLocale()));
                e.setStackTrace(st);
                setErrorAlert(e.getMessage(),e);
        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so a stopped thread still ends; any other Throwable becomes
            // an error alert with its own message.
            throw td;
        } catch (Throwable t) {
            t.printStackTrace();
            setErrorAlert(t.getMessage(), t);
        }
    }

    /**
     * Used by the lazy class fields; ClassNotFoundException is turned into NoClassDefFoundError so
     * callers need no checked-exception handling.
     */
    static Class classForName(String className) {
        try { 
        return Class.forName(className);
        } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
