package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.HrefInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.SelectMemberPortsTableInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextManager;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.model.CCPageTitleModel;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Page for picking member ports. Each context value is taken from the request first, then the page
 * session, then the UI session. The chosen ports are kept in the HTTP session under
 * "sessionHashTable" so they survive moves between pages.
 */
public final
class SelectMemberPortsViewBean extends UIMastHeadViewBeanBase {

    /*-------------------------------------------------------------------------
	Static Members 
     -------------------------------------------------------------------------*/
    public static final String PAGE_NAME = "SelectMemberPorts";
    public static final String DEFAULT_DISPLAY_URL =
	    "/jsp/reports/SelectMemberPorts.jsp";
    public static final String CHILD_PAGE_ACTION_HREF = "PageActionHref";
    public static final String CHILD_PAGE_ACTION = "PageAction";
    public static final String CHILD_SELECTMEMBERPORTS_TABLE = "SelectMemberPortsTable";
    /**
     * Controls only the System.out traces around the session table, separately from debug().
     */
    public static boolean debugFlag = true;
    
    static final String PAGE_TITLE =
	    "page.title.SelectMemberPorts.full";

    /**
     * Prefix for context keys. Most values are stored both with and without it.
     */
    static final String REQ_SCOPE = "esm.";

    static final String QUALIFIED_CHILD_NAME_NULL = "SelectMemberPortsViewBean.PrepareModelInSourceView.Error";

    public ZonesDataHelper zonesDataHelper;
    
    public static final String CHILD_PAGE_TITLE = "SelectMemberPorts";  
   

    //-- Model Keys->Button Allocation 
    /*
        SelectMemberPortsTable ok.selected, cancel 
     */
    public static final String CHILD_PAGE_BUTTON_OK =
	    "SelectMemberPortsTable.ok.selected";
    public static final String CHILD_PAGE_BUTTON_CANCEL =
	    "SelectMemberPorts.cancel";
    public static final String PAGE_BUTTON_LABEL_OK =
	    "SelectMemberPorts.label.ok";
    public static final String PAGE_BUTTON_LABEL_CANCEL =
	    "SelectMemberPorts.label.cancel";

     //-- Parameters for Page Title
    static String PAGE_TITLE_SPEC =
	    "/xml/table/SelectMemberPortsPageTitle.xml";

	//contains all the new selections which are to be retained across pages
    public Hashtable localHashTable = new Hashtable();
   
    //Stores the Hashtable retrieved from the session
    public Hashtable tempSessionHashTable = new Hashtable();

    
    //filled for retrieving the initial zone set value	
    public String zoneSetName = "";

    static final String FABRICNAME_IS_NULL = "fabricname.is.null";
    static final String PRIMARYPAGENAME_IS_NULL = "primarypagename.is.null";
    static final String SOURCEPAGENAME_IS_NULL = "sourcepagename.is.null";
    static final String ILLEGAL_ARGUMENT = "generic.message.for.illegal.argument";

    static final String sccs_id = "@(#)SelectMemberPortsViewBean.java 1.10     04/03/18 ACME";
	
    /**
     * SelectMemberPortsViewBean is a constructor for class SelectMemberPortsViewBean.
     **/
    public SelectMemberPortsViewBean() {
	super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * Construct an instance of the Page Title Model from the page title
     * spec and set the labels of the ok and cancel buttons.
     *
     * @return the page title model
     */ 
    CCPageTitleModel createModel() {
	//-- Build Page Title Model
	CCPageTitleModel model =
		new CCPageTitleModel(
			RequestManager.getRequestContext()
				    .getServletContext(),
				    PAGE_TITLE_SPEC);

	//-- Set Button Labels
	model.setValue(CHILD_PAGE_BUTTON_OK, PAGE_BUTTON_LABEL_OK);
	model.setValue(CHILD_PAGE_BUTTON_CANCEL, PAGE_BUTTON_LABEL_CANCEL);
	
	return model;
    }
    
    /*-------------------------------------------------------------------------
	UIViewBeanBase
     -------------------------------------------------------------------------*/
    protected final
    Map getListeners () {
	Map listeners = new HashMap();
	// A new helper is built on each call and shared with the table listener. The else branch of
	// beginUIDisplay fills this same instance, so getListeners must have run first.
	zonesDataHelper = new ZonesDataHelper(
	getHttpRequest().getLocale()
	);

	
	listeners.put(
	    CHILD_PAGE_ACTION_HREF,
	    new HrefInitListener()
	);

	ServletContext ctx = RequestManager.getRequestContext()
	    .getServletContext();
	
	listeners.put(
	    CHILD_SELECTMEMBERPORTS_TABLE,
	    new SelectMemberPortsTableInitListener(ctx, zonesDataHelper)
	);

	//-- For attaching Page Title
	CCPageTitleModel ptm = createModel();
	listeners.put(CHILD_PAGE_TITLE, new PageTitleInitListener(ptm));
	
	return listeners;
    }
  
    
     /* beginDisplay -
     * This is called every time the request is made to display this page
     * @param event the display event
    **/
    public final void beginDisplay ( DisplayEvent event )  {
	// The title key is passed both as the key and as its own single argument.
	super.beginDisplay(event);
		setPageTitle( 
		    PAGE_TITLE,  
		    new String[] { PAGE_TITLE }
	    );
    }

    /**
     * Logs the invoked view.
     */
    protected final
    void handleRequest ( String invokedView )  {

	/*
	 * InvokedView is the child or root of the tab
	 */
	String qualifiedChildName = invokedView;
	debug("Inside SelectMemberPortsViewBean prepareModelInSourceView");
	debug("QUALIFIEDCHILDNAME="+qualifiedChildName);

	if ( qualifiedChildName == null  || qualifiedChildName.equals("") ) {
	    throw new IllegalArgumentException(QUALIFIED_CHILD_NAME_NULL);
	}

    }

    /**
     * Begin Display processing.
     */
    protected final
    void beginUIDisplay (String action) {
    
	if(UIViewBeanBase.isDebuggingOn()){
	snoopParameters();
	}
    
	HttpServletRequest req = UIViewBeanBase.getHttpRequest();

	// While calling SelectMCSPorts from a breadcrumb level, we dont want to execute the populateSpecificMemberPorts(zoneSetName) block
	String fromBC = req.getParameter("esm.fromBC");

	// Inside this block, an IllegalArgumentException is shown as a generic localized alert. Any
	// other Throwable except ThreadDeath is shown with its own message.
	try {
		/*catch the fabricname*/
		String fabricName = getUIContextValue( REQ_SCOPE + "fabricName" );		 		// If the fabric name is not in the request context, it is looked up in the session below.
		/*catch the param passed to this view*/
		String sourcePageName = getUIContextValue( REQ_SCOPE + "sourcePageName" );
		/*catch the initial zonename passed to this view*/
		String zoneName = getUIContextValue( REQ_SCOPE + "zoneName" );

		/*catch the initial newzonename passed to this view*/
		String newZoneName = getUIRequestContextValue( "newZoneName" );
		
		/*catch the initial zonename set name passed to this view*/
		//this is required to show the number of zones associated with the zone set name
		//this parameter is valid for a new zone creation and will come as a request parameter
		zoneSetName = getUIRequestContextValue( "zoneSetName" );

		/*catch the primaryPageName*/
		//this is needed or else the call will proceed to the wrong page
		String primaryPageName = getUIRequestContextValue("primaryPageName");
		
		/*Set the fetched parameters to pagesessionattribute and also to UISessionContext*/
			/*fetch the fabricName*/
			if(fabricName!=null && !fabricName.equals(""))	
			{
				// Both the plain key and the "esm." key are written, so later requests find the
				// value under either key.
				setPageSessionAttribute( "fabricName", fabricName);
				setPageSessionAttribute( REQ_SCOPE + "fabricName", fabricName);
				setUISessionContextValue( "fabricName", fabricName);
				
			} else
				{
					// The request had no value, so fall back to the page session and then to the
					// UI session. The result may still be null here.
					fabricName = (String) getPageSessionAttribute("fabricName");
					if(fabricName==null || fabricName.equals("")) 
						fabricName = getUISessionContextValue("fabricName");
				}

				/*fetch the sourcePageName*/
				if(sourcePageName!=null && !sourcePageName.equals(""))	
				{
					setPageSessionAttribute( "sourcePageName", sourcePageName);
					setPageSessionAttribute( REQ_SCOPE + "sourcePageName", sourcePageName);
					setUISessionContextValue( "sourcePageName", sourcePageName);
					
				} else
					{
						sourcePageName = (String) getPageSessionAttribute("sourcePageName");
						if(sourcePageName==null || sourcePageName.equals("")) 
							sourcePageName = getUISessionContextValue("sourcePageName");
					}


				/*fetch the zoneset value*/
				if(zoneSetName!=null && !zoneSetName.equals(""))	
				{
					// zoneSetName is an instance field, so the value resolved here stays on the
					// bean after the request.
					setPageSessionAttribute( "zoneSetName", zoneSetName);
					setUISessionContextValue( "zoneSetName", zoneSetName);
				
				} else
					{
						zoneSetName = (String) getPageSessionAttribute("zoneSetName");
						if(zoneSetName==null || zoneSetName.equals("")) 
							zoneSetName = getUISessionContextValue("zoneSetName");
					}


				/*fetch the primaryPageName value*/
				if(primaryPageName!=null && !primaryPageName.equals(""))	
				{
					setPageSessionAttribute( "primaryPageName", primaryPageName);
					setUISessionContextValue( "primaryPageName", primaryPageName);
				
				} else
					{
						primaryPageName = (String) getPageSessionAttribute("primaryPageName");
						if(primaryPageName==null || primaryPageName.equals("")) 
							primaryPageName = getUISessionContextValue("primaryPageName");
					}
	
				/*check that fabricName, primaryPageName and sourcePageName are all set*/
				if( !((fabricName != null) && !fabricName.equals("")) )
				{	
					RuntimeException cause = new IllegalArgumentException(
				LocalizeUtil.getLocalizedString(FABRICNAME_IS_NULL, UIViewBeanBase.getHttpRequest().getLocale()) 
											);
					// The localized IllegalArgumentException is only the cause. The outer
					// exception reaches the Throwable handler, not the IllegalArgumentException
					// handler.
					throw new ApplicationErrorException( cause.getMessage(),cause );
				}
				else if( !((primaryPageName != null) && !primaryPageName.equals("")) )
				{	
					RuntimeException cause = new IllegalArgumentException(
				LocalizeUtil.getLocalizedString(PRIMARYPAGENAME_IS_NULL, UIViewBeanBase.getHttpRequest().getLocale()) 
											);
					throw new ApplicationErrorException( cause.getMessage(),cause );
				}
				else if( !((sourcePageName != null) && !sourcePageName.equals("")) )
				{	
					RuntimeException cause = new IllegalArgumentException(
				LocalizeUtil.getLocalizedString(SOURCEPAGENAME_IS_NULL, UIViewBeanBase.getHttpRequest().getLocale()) 
											);
					throw new ApplicationErrorException( cause.getMessage(),cause );
				}

				/*following routine is used to fetch the initial zonename (in case of a new zonenameedit required as is a new zone scenario)
				so that on the SelectMCsSPorts the reset wont be required as the ZoneName has to be passed dynamically*/
					/*fetch the zonename*/
					if(zoneName!=null && !zoneName.equals(""))	
					{
						// The zone name is checked only after the required values are validated,
						// so it is never stored when one of them is missing.
						setPageSessionAttribute( "zoneName", zoneName);
						setPageSessionAttribute( REQ_SCOPE + "zoneName", zoneName);
						setUISessionContextValue( "zoneName", zoneName);
						
					} else
						{
							zoneName = (String) getPageSessionAttribute("zoneName");
							if(zoneName==null || zoneName.equals("")) 
								zoneName = getUISessionContextValue("zoneName");
						}
					/*fetch the new zonename*/
					if(newZoneName!=null && !newZoneName.equals(""))	
					{
						setPageSessionAttribute( "newZoneName", newZoneName);
						setPageSessionAttribute( REQ_SCOPE + "newZoneName", newZoneName);
						setUISessionContextValue( "newZoneName", newZoneName);
						
					} else
						{
							newZoneName = (String) getPageSessionAttribute("newZoneName");
							if(newZoneName==null || newZoneName.equals("")) 
								newZoneName = getUISessionContextValue("newZoneName");
						}

					// getUIContextAction() is called without a null check here and in the test
					// below.
					debug("*************getUIContextAction()="+getUIContextAction());

				/*The ok.selected action is bound to this table here and will be used for dimensions other than the first time
				Also this route of operation is bypassed from a Breadcrumb level
				*/
				if ( getUIContextAction().equals("SelectMemberPortsTable.ok.selected") && !"true".equals(fromBC) )
				{
				       // get the list of selected rows
					String selectedRows[] = getUIContextSelectedRows();		

			        	// Each row key has the form hostingElement+elementType+portIdentifier.
			        	debug("Number of rows selected="+selectedRows.length);		
					for(int zone=0;zone<selectedRows.length;zone++)
					{
					debug("Selected Zone="+selectedRows[zone]);		
						
					String temp	= selectedRows[zone];
					     
						// this is the separator and with this, the devname,type and port ids are separated
						StringTokenizer st1 = new StringTokenizer(temp, "+");
				
						//innercounter is a temp. counter
						int innerCounter=0;

						// These fields stay "" when a row has fewer than three tokens.
						// StringTokenizer skips empty tokens, so "a++b" fills only the first two.
						// Tokens after the third are ignored.
						String hostingElement="";
						String elementType ="";
						String portIdentifier="";
				
						while ( st1.hasMoreTokens() )
						{
							String temp1 = st1.nextToken();

							
							if(innerCounter==0)
							{
								hostingElement=temp1;
								debug("port entries ="+temp1);
							}
							if(innerCounter==1)
							{
								elementType	= temp1;
								debug("port entries ="+temp1);
							}
							if(innerCounter==2)
							{
								portIdentifier	= temp1;
							debug("port entries ="+temp1);
							}

							innerCounter++;
						}// end of ending st1 while loop

						/*runs only when debugging is on*/
						if(UIViewBeanBase.isDebuggingOn()){
							debug("hostingElement="+hostingElement);
							debug("elementType ="+elementType);
							debug("portIdentifier="+portIdentifier.replaceAll("~",","));
						}

						// "~" inside the port identifier becomes ",". For example,
						// "sw1+switch+p1~p2" is stored under the key "p1,p2". A later row with the
						// same identifier replaces the earlier one.
						Object obj[] = { hostingElement, elementType, portIdentifier.replaceAll("~",",") }; 
						//store the selection keyed by its port identifier
						localHashTable.put(portIdentifier.replaceAll("~",","), obj);
					 
					}

					// Merge step. Entries already in the session table are kept, and only keys it
					// lacks are copied from localHashTable.
					if(req.getSession().getAttribute("sessionHashTable")!=null)
					{

							if(debugFlag)
								System.out.println("attached sessionHashTable found, going to retrieve");

							// This is the same object held by the session, so puts below change
							// the session copy directly.
							tempSessionHashTable = (Hashtable)req.getSession().getAttribute("sessionHashTable");

							//The list of retained selections and the new ones (localHashTable) are to be retained across tabbed page moves

							Enumeration keys = localHashTable.keys();
							
							while ( keys.hasMoreElements() ) 
							{
								Object key = keys.nextElement();

								//if the localhashTable key does not exist in the prexisting sessionHashTable, its added to the latter
								if(!tempSessionHashTable.containsKey(key))
								{
									Object record = localHashTable.get(key);
									tempSessionHashTable.put(key, record);
								}
							}// end of while

					}//end of retrieval of hashtable from session
					else
					{
						//attached this hashtable to the session
						if(debugFlag)
							System.out.println("No sessionHashTable found, going to attach one");

						// The session and tempSessionHashTable now refer to the very same table as
						// localHashTable.
						req.getSession().setAttribute("sessionHashTable", localHashTable);
						tempSessionHashTable = localHashTable;
					}

				UIContext uic = UIContextManager.getUIRequestContext(getRequestContext().getRequest());

				/*Return to the NewZone page as a new Zone was being created
				  Along with it have the prev params persisted and also the new ones retrieved while going into the secondary table */

				if( sourcePageName.equals("/esm/reports/NewZone") )
				{

				/*Retaining  the parameters*/
							uic.setValue(REQ_SCOPE + "fabricName", fabricName);
							// Only these values travel in the query string back to NewZone.
							// zoneName is not passed on.
							uic.setValue(REQ_SCOPE + "newZoneName", newZoneName);
							uic.setValue(REQ_SCOPE + "zoneSetName", zoneSetName);
							uic.setValue(REQ_SCOPE + "primaryPageName", primaryPageName);
						
							//Dispose the old retained Hashtable
							req.getSession().removeAttribute("sessionHashTable");

							//attached the altered/latest one to the session
							req.getSession().setAttribute("sessionHashTable", tempSessionHashTable);
									
							// Any source page other than the two listed gets no forward, and the
							// current page is displayed again.
							forwardToUrl(sourcePageName, uic.getHttpQueryString() );
					}/*end of retaining the parameters*/
				/*Return to the DetailSoftZone page*/
				else if ( sourcePageName.equals("/esm/reports/DetailSoftZone") )
				{
					//Retaining  the parameters
					uic.setValue(REQ_SCOPE + "fabricName", fabricName);
					// DetailSoftZone gets the fabric and the zone name, but not the zone set or
					// primary page.
					uic.setValue(REQ_SCOPE + "zoneName", zoneName);

					//Dispose the old retained Hashtable
					req.getSession().removeAttribute("sessionHashTable");

					//attached the altered/latest one to the session
					req.getSession().setAttribute("sessionHashTable", tempSessionHashTable);

					forwardToUrl(sourcePageName, uic.getHttpQueryString() );

				}/*end of retaining the parameters*/

				}//end of block where action = SelectMemberPortsTable.ok.selected
				else
				{
					{
					// This runs on first entry and whenever the action is not ok.selected, or when
					// fromBC is "true". Only the fabric is passed, so the loaded ports carry no
					// zone association.
					long timeBegin=System.currentTimeMillis();
						//pass just the fabricname hence these members will not have the zoneName associated with it
						zonesDataHelper.populateSpecificMemberPorts(
										fabricName
						);
					long timeEnd=System.currentTimeMillis();
					debug("Time taken to execute populateSpecificMemberPorts:"+(timeEnd-timeBegin)+" milliseconds");
					}
				}

			} catch(IllegalArgumentException iae){
				// The message is replaced by a generic localized one. The original stack trace is
				// copied onto it so the alert still points at the source.
				iae.printStackTrace();
				
				StackTraceElement[] st = iae.getStackTrace();
				Exception newE = new Exception(	
					LocalizeUtil.getLocalizedString(	
						ILLEGAL_ARGUMENT, 
						UIViewBeanBase.getHttpRequest().getLocale() 
					)
				);
				newE.setStackTrace(st);
			    setErrorAlert(newE.getMessage(), newE);
			} catch(ThreadDeath td) {
			    // ThreadDeath is rethrown so that stopping a thread is not turned into an error
			    // alert.
			    throw td;
			} 
			catch(Throwable t) {
			    setErrorAlert(t.getMessage(), t);	
			}
    }
	
}
