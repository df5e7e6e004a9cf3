/*
 * Shows and saves a property sheet of per-device ethers entries. The sheet model is built lazily
 * from an XML template that EthersDataHelper generates from Getter's ethers result, or from an
 * empty template when there is no result, and is then cached. Registration and child creation both
 * go through getPropSheetModel, so they share one model instance. The page title model supplies
 * the Save button. Saving collects every child named with the "DEVICE__" prefix, sends the entries
 * to Setter as et_ pairs, sets an inline alert and redirects back to this page.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class EthersViewBean extends UIMastHeadViewBeanBase
{
    public static final String PAGE_NAME = "Ethers";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/Ethers.jsp";

    // child names
    public static final String CHILD_PROPERTYSHEET = "EthersPropertySheet";
    public static final String CHILD_SAVE_BUTTON = "PageButtonSave";

    /**
     * Stays null until the first call to getPropSheetModel, and is then reused for the life of the
     * bean.
     */
    private CCPropertySheetModel model;

	private CCPageTitleModel pageTitleModel = new CCPageTitleModel(
	  RequestManager.getRequestContext().getServletContext(),
	   "/xml/pagetitle/EthersPageTitle.xml");


    public EthersViewBean() 
	{
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

		initModel();
    }

	private CCPropertySheetModel getPropSheetModel() 
    {
		if (model == null) 
		{
			EthersResultDocument.EthersResult result = Getter.getEthersResult();
			
			if(result != null)
				{
				// Build the property sheet template from the ethers data
				String propSheet = EthersDataHelper.createPropertySheetTemplate(result, getRequestContext());
				// The generated template is turned into bytes with the platform default charset
				// and parsed as the sheet's XML layout.
				ByteArrayInputStream is = new ByteArrayInputStream(propSheet.getBytes());
				model = new CCPropertySheetModel(is);
				}	
				else
				{
				// No ethers information was found, so create an empty model for the property sheet.
				String propSheet = EthersDataHelper.createEmptyPropertySheetTemplate();
				ByteArrayInputStream is = new ByteArrayInputStream(propSheet.getBytes());
				model = new CCPropertySheetModel(is);
				}	
		}
		return model;
    }



    protected void subRegisterChildren() 
    {
        registerChild(CHILD_PROPERTYSHEET, CCPropertySheet.class);
        // This is the first getPropSheetModel call, so the ethers data is fetched while the
        // children are registered.
        getPropSheetModel().registerChildren(this);
        registerChild("PageTitle", CCPageTitle.class);
        pageTitleModel.registerChildren(this);
    }

    protected View subCreateChild(String name) 
    {
        // The explicit names are matched first, then the property sheet model, then the page title
        // model, and the first match creates the child.
        if (name.equals(CHILD_PROPERTYSHEET)) 
        {
			CCPropertySheet child = new CCPropertySheet(this, getPropSheetModel(), name);
			return child;
        } 
        else if (name.equals("PageTitle"))
        {
   			CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
   			return child;
        } 
        else if (getPropSheetModel().isChildSupported(name)) 
        {
			View v = getPropSheetModel().createChild(this, name);
            return v;
        } 
        else if (pageTitleModel.isChildSupported(name)) 
        {
            View v = pageTitleModel.createChild(this, name);
            return v;
        } 
        else 
        {
            return null;
        }
    }

    private void initModel() 
    {
        pageTitleModel.setValue(CHILD_SAVE_BUTTON, "button.save");
    }


    public void beginDisplay(DisplayEvent event) 
    {
        try 
        {
			super.beginDisplay(event);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }



    public void handlePageButtonSaveRequest(RequestInvocationEvent event) {

		String nvpairs = "";
		String[] children = getChildNames();
		
		
		for(int i=0; i < children.length; i++)
		{
			String name = children[i];
			// Only device fields carry this prefix, so the sheet's other children are skipped.
			if(name.startsWith("DEVICE__"))
			{
				System.out.println("DEVICE: " + name);
				Object value = (String) this.getDisplayFieldValue(name);
				System.out.println("DEVICE MAC: " + value);
				// The prefix is swapped for "et_" and the value is URL-encoded. For example, a
				// child "DEVICE__host1" holding "08:00:20:aa:bb:cc" adds "&et_host1=" plus the
				// encoded MAC, so the finished string starts with "&".
				nvpairs += "&" + "et_" + name.substring("DEVICE__".length()) + "=" + urlencode((String)value);				
				
			}
		}

		boolean result = Setter.updateEthersResult(nvpairs);
		// The boolean returned by Setter alone decides whether an info or an error alert is set
		// before the reload.
		if(result)
		{
			// Set inline alert to report success.
			setInlineAlert("info", "admin.ether.updated", null, null, null);
		}
		else
		{
			// Set inline alert to report failure.
			setInlineAlert("error", "admin.ether.error", null, null, null);
		}

        // reload the page
		String newURL = "/" + Connection.getAppName() + "/admin/" + "Ethers";
		try
       	{
			// A failed redirect is only printed.
			event.getRequestContext().getResponse().sendRedirect(newURL);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

    }

}
