/*
 * Runs an admin page that lists email notifications in an action table and lets the user add,
 * modify or delete them. The table model is loaded from an XML layout when the bean is built, and
 * its header and button labels are set each time a request context is attached. beginDisplay fills
 * the rows from the email contract list fetched through Getter, then runs the parent display.
 * Modify and add redirect to the addition page, and delete calls Setter once per selected row and
 * reports the outcome in an inline alert. Every button handler ends with a redirect.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTable;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTableInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class EmailNotificationViewBean
    extends UIMastHeadViewBeanBase
    
{    

    public static final String PAGE_NAME = "EmailNotification";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/EmailNotification.jsp";

    // child names
	public static final String CHILD_EMAILS_TABLE = "EmailsTable";
	public static final String CHILD_EMAILSETUP_HREF = "EmailSetupHREF";
	
	/**
	 * Created when the bean is constructed, from the servlet context of the request in progress.
	 * The table child, the model's own children and the row data all share this one instance.
	 */
	private ActionTableModel emailsModel = new ActionTableModel(RequestManager.getRequestContext().getServletContext(), "/xml/table/EmailsTable.xml");

	public static final String sccs_id = "%Z%%M% %I%     %E% SMI";

	/**
	 * <P>Constructor.</P>
	 */	
	public EmailNotificationViewBean()
	{
    	super(PAGE_NAME,DEFAULT_DISPLAY_URL);
	}
	
	public void setRequestContext(RequestContext aRequestContext)
	{
		super.setRequestContext(aRequestContext);
		
		// The labels are applied here, so they are set again every time a context is attached, not
		// only once in the constructor.
		initModel();
	}

	/**
	 * <P>Register children for all child views.</P>
	 */
	protected void subRegisterChildren() 
    {
    	// The table is registered first, then the model's own children such as its buttons and
    	// columns, so that subCreateChild can later resolve those names through the model.
    	registerChild(CHILD_EMAILS_TABLE, ActionTable.class);
    	emailsModel.registerChildren(this);
	}
    
    /**
     * <P>Create child for all child views.</P>
     * @param name
     * @return View
     */
	protected View subCreateChild(String name) 
    {
        // The table name is checked before the model is asked, and a name that neither knows
        // returns null.
        if (name.equals(CHILD_EMAILS_TABLE)){
        	View child = new ActionTable(this, emailsModel, name);
            return child;
        } else if (emailsModel.isChildSupported(name)){
        	return emailsModel.createChild(this, name);
        } else return null;
    }

	/**
	 * <P>Initialize the table model</P>
	 */    
    private void initModel()
    {
    	emailsModel.setActionValue("addressCol", "table.header.emailAddress");
    	emailsModel.setActionValue("activeCol", "table.header.active");
    	emailsModel.setActionValue("eventCategoryCol", "table.header.eventCategory");
    	emailsModel.setActionValue("priorityCol", "table.header.priority");    	
    	emailsModel.setActionValue("adminGroupCol", "table.header.adminGroup");

    	emailsModel.setActionValue("addNotificationButton", "button.addNotification");
    	emailsModel.setActionValue("deleteButton", "button.delete");
    	emailsModel.setActionValue("modifyButton", "button.modify");

    	emailsModel.setActionValue("actionCol", "table.header.emailDetails");
    }
    
    /**
     * <P>Handle begin display.</P>
     * @param event
     */
	public void beginDisplay(DisplayEvent event) 
	{
		HttpServletRequest hsr = RequestManager.getRequestContext().getRequest();
		Locale locale = hsr.getLocale();
		// Falls back to the JVM default locale when the request carries none, so the rows are
		// always localized with some locale.
		if(locale == null) locale=Locale.getDefault();

		List converted = new ArrayList();
		
    	try
    	{
    		// Any failure while fetching or populating the data is only printed, and the page is
    		// still displayed without fresh rows.
    		EmailContractListResultDocument.EmailContractListResult emailData = Getter.getEmailContractListResultDocument().getEmailContractListResult();
    		setAlarmSummary(emailData.getAlarmSummary());

    		NotificationDataHelper.populateEmailsTableModel(emailData, emailsModel, locale);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}

    	try
    	{
    		// Kept in its own try block so that the parent display runs even when loading the data
    		// failed.
    		super.beginDisplay(event);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    public void handleModifyButtonRequest(RequestInvocationEvent event)
	{
		RequestContext requestContext = event.getRequestContext();
		HttpServletRequest hsr = requestContext.getRequest();
		Locale locale = hsr.getLocale();
		
		ActionTableInterface table = (ActionTableInterface)getChild(CHILD_EMAILS_TABLE);
		ArrayList selectedRowIDs = table.getSelectedKeysForCurrentPage();		
		boolean error = false;
		String resultText = "";
		
		// Only the first selected row is used; with no selection the user is sent back to
		// this page.
		String newURL;
		if(selectedRowIDs == null || selectedRowIDs.isEmpty()) {
			newURL = "/"+Connection.getAppName()+"/admin/"+EmailNotificationViewBean.PAGE_NAME;
		}
		else {
			String ID = (String)selectedRowIDs.get(0);
			
			// The selected key is passed through the inherited urlencode so that it travels as the
			// value of the single emailID query parameter.
			newURL = "/"+Connection.getAppName()+"/admin/"+"EmailAddition?emailID="+urlencode(ID);
		}
		
		try
       	{
			// A failed redirect is only printed and the request ends without a new page.
			getRequestContext().getResponse().sendRedirect(newURL);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
        
	}
    
	public void handleDeleteButtonRequest(RequestInvocationEvent event)
	{
		RequestContext requestContext = event.getRequestContext();
		HttpServletRequest hsr = requestContext.getRequest();
		Locale locale = hsr.getLocale();
		
		ActionTableInterface table = (ActionTableInterface)getChild(CHILD_EMAILS_TABLE);
		ArrayList selectedRowIDs = table.getSelectedKeysForCurrentPage();		
		boolean error = false;
		String resultText = "";
		// Each selected key is deleted with its own Setter call. A row counts as deleted only when
		// the first NOTIFICATION value is exactly "deleted", and an empty value array counts as a
		// failure. For example, with keys A and B where only A succeeds, resultText becomes "A:
		// <info text><br>B: <error text><br>" and error is true.
		for(int i=0;i<selectedRowIDs.size();i++) {
			String ID = (String)selectedRowIDs.get(i);
			
			EmailActionResultDocument.EmailActionResult result = Setter.deleteEmail(ID);
			Value[] resultValues = result.getNOTIFICATION().getVALUEArray();
			
			if(resultValues.length==0 || !"deleted".equals(resultValues[0].getStringValue())) {
				error=true;
				resultText += ID+": "+LocalizeUtil.getLocalizedString("error.deleteEmail", locale)+"<br>";
			}
			else {
				resultText += ID+": "+LocalizeUtil.getLocalizedString("info.deleteEmail", locale)+"<br>";
			}
		}
		
		// A single failed row turns the whole alert into an error, while the text still lists the
		// outcome of every row.
		if(error) {
			setInlineAlert("error", "summary.deleteEmail", null, resultText, null);
		}
		else {
			setInlineAlert("info", "summary.deleteEmail", null, resultText, null);
		}			
		
		// Redirects back to this page so that the list is fetched again and the alert is shown
		// there.
		String newURL = "/"+Connection.getAppName()+"/admin/"+EmailNotificationViewBean.PAGE_NAME;
		
		try
       	{
			getRequestContext().getResponse().sendRedirect(newURL);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	
	public void handleAddNotificationButtonRequest(RequestInvocationEvent event) {
		// Unlike the modify handler, no emailID parameter is added to the URL.
		String newURL = "/"+Connection.getAppName()+"/admin/EmailAddition";
		
		try
       	{
			event.getRequestContext().getResponse().sendRedirect(newURL);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
