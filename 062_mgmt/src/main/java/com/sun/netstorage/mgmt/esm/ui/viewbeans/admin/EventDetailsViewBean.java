/*
 * Shows the properties of one event in a two-column action table and redirects clicks on device or
 * FRU links to the matching report page. performAction sets eventID from its argument or from
 * request parameters, and beginDisplay loads the table through EventsDataHelper for the request
 * locale only when that id is present. beginDisplay also writes the id into a hidden field, whose
 * posted value is one of the parameters performAction reads. handleHrefRequest works on its own,
 * parsing a '^'-separated link value into a redirect URL.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HiddenField;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.EventPersistenceServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class EventDetailsViewBean extends UIMastHeadViewBeanBase {
    /**
    * Defines the logical name of the page. JATO uses this name to
    *         separate the request data.
    */
    public static final String PAGE_NAME = "EventDetails";

    /**
     * Pointer to the display JSP
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/EventDetails.jsp";

    /**
     * Property Table
     */
    public static final String CHILD_EVENTDETAILS_TABLE =
        "EventDetailsTable";

    public static final String CHILD_EVENTID = "EventID";

    /**
     * Built when the bean is constructed, so a JATO request context must already exist; initModels
     * then sets the keys for the two column headers.
     */
    private CCActionTableModel eventDetailsModel =
        new CCActionTableModel(RequestManager.getRequestContext(
            ).getServletContext(),
            "/xml/table/PropertiesTable.xml");

    /**
     * Stays null until performAction runs; beginDisplay skips loading while EventUtil.emptyCheck
     * reports it empty.
     */
    private String eventID;
    
    private EventsDataHelper dataHelper = new EventsDataHelper();

    /**
     * SCCS id
     */
    public static final String sccs_id =
            "@(#)EventDetailsViewBean.java\t1.4 06/11/03 SMI";


    /**
     * Creates a new <code>EventDetailsViewBean</code> object.
     */
    public EventDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        initModels();
    }

    /**
     * Registers the child views.
     */
    protected void subRegisterChildren() {
        registerChild(CHILD_EVENTDETAILS_TABLE, CCActionTable.class);

        registerChild(CHILD_EVENTID, HiddenField.class);
        
        // Registers the model's own children so the last branch of subCreateChild can create them.
        eventDetailsModel.registerChildren(this);
    }

    /**
     * Creates the child views.
     */
    protected View subCreateChild(String name) {
        if (name.equals(CHILD_EVENTDETAILS_TABLE)) {
            View child = new CCActionTable(this, eventDetailsModel, name);
            return child;

        } else if (name.equals(CHILD_EVENTID)) {
            View child = new HiddenField(this, name, null);
            return child;

        } else if (eventDetailsModel.isChildSupported(name)) {
            return eventDetailsModel.createChild(this, name);
        }

        // Unknown names give null here rather than an exception.
        return null;
    }

    private void initModels() {
        eventDetailsModel.setActionValue("property", "table.header.property");
        eventDetailsModel.setActionValue("value", "table.header.value");
    }

    /**
     * beginDisplay.
     * 
     * @param event
     *            DisplayEvent
     * 
     */
    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);

        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        
        Locale locale = request.getLocale();
        // With no event id the table stays unpopulated and the hidden field is left unset.
        if (!EventUtil.emptyCheck(eventID)) {

            try {
            dataHelper.populateEventDetailsTableModel(
                    eventDetailsModel, eventID, locale);
            } catch (EventPersistenceServiceException epse) {
                // Both failure kinds raise the same alert and display continues, so the hidden
                // field below is still set.
                setErrorAlert("summary.InternalError", epse);
            } catch (Exception ex) {
                setErrorAlert("summary.InternalError", ex);
            }
            // When the form posts back, this value arrives as the "EventDetails.EventID" parameter
            // that performAction reads.
            setDisplayFieldValue(CHILD_EVENTID, eventID);
        }
        
    }
    
    /**
    * Takes the event id from the action, or else from the request.
    * 
    * @param action the event id, or null
    */
    protected void performAction(String action) {
        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        if (action != null) {
            eventID = action;
        } else {
            // Reads the posted hidden field first and falls back to a plain "eventID" parameter.
            eventID = request.getParameter(PAGE_NAME + "." + CHILD_EVENTID);
            if (eventID == null) {
                eventID = request.getParameter("eventID");
            }
        }
    }
    
    public void handleHrefRequest(RequestInvocationEvent event) throws
    	    ServletException, IOException {
    	
    	RequestContext requestContext = event.getRequestContext();
    	HttpServletRequest request = requestContext.getRequest();
    	
    	String linkValue = request.getParameter(PAGE_NAME + ".Href");

    	if (linkValue != null) {
    		// The value of the Href request parameter holds
    		// '^'-separated tokens
    		StringTokenizer st = new StringTokenizer(linkValue, "^");
    		// Expected layouts are "device^type^id" and "fru^fruType^fruID^deviceType^deviceID";
    		// fewer tokens than needed make nextToken throw NoSuchElementException, and any other
    		// first token does nothing.
    		String typeKey = st.nextToken();
    		
    		if ("device".equals(typeKey)) {
    			String deviceType = st.nextToken();
    	        String deviceID = st.nextToken();
    	        
    	        String pageName = null;
    	        
    	        // For example "device^<switch flavor name>^abc" redirects to
    	        // "/esm/reports/SwitchDetails?esm.assetID=abc"; a device type matching none of the
    	        // three flavors leaves pageName null and sends no redirect.
    	        if (DeviceFlavor.SWITCH.getName().equals(deviceType))
    	        	pageName = "/esm/reports/SwitchDetails";
    	        else if (DeviceFlavor.ARRAY.getName().equals(deviceType))
    	        	pageName = "/esm/reports/ArrayDetails";
    	        else if (DeviceFlavor.HOST.getName().equals(deviceType))
    	        	pageName = "/esm/reports/DetailHost";
    	            
    	        if (pageName != null) {
    	            String url = pageName + "?esm.assetID=" +
    	                URLEncoder.encode(deviceID, "UTF-8");
    	            requestContext.getResponse().sendRedirect(url);
    	        }
    			
    		} else if ("fru".equals(typeKey)) {
    			String fruType = st.nextToken();
    	        String fruID = st.nextToken();
    	        String deviceType = st.nextToken();
    	        String deviceID = st.nextToken();
    	        
    	        String pageName = "/esm/reports/DetailFru";
    	        
    	        // The FRU page receives both the parent device and the FRU, each as an id and type
    	        // pair, all UTF-8 URL-encoded.
    	        String url = pageName + 
    	        "?esm.assetID=" + URLEncoder.encode(deviceID, "UTF-8") + 
    	        "&esm.assetType=" + URLEncoder.encode(deviceType, "UTF-8") + 
    	        "&esm.subComponentID=" + URLEncoder.encode(fruID, "UTF-8") + 
    	        "&esm.subComponentType=" + URLEncoder.encode(fruType, "UTF-8");
    	        requestContext.getResponse().sendRedirect(url);
    		
    		}
    	}
    }

}
