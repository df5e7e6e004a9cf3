/*
 * Hosts one action table, backed by a CoreModel built from an XML file, together with drop-down
 * filter menus and handlers that act on selected rows. A subclass supplies rows through
 * getSummaryData, and populateData loads them into the model. createChild builds the table, its
 * tiled view, buttons and filter hrefs when the framework asks for them. Filter choices are kept
 * in the HTTP session: each init method fills a menu and restores its last value, and the matching
 * href handler stores the new choice and forwards back to the parent page. Delete and selection
 * handling read the submitted form, collect each selected row's hidden key, and report results
 * through SEAlertComponent alerts and request attributes.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.ModelManager;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewInvocation;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public abstract class SEContainerView extends RequestHandlingViewBase {

    /**
     * Names of the domain drop-down menu and its href. The menu itself is created by the
     * CoreModel, and only when the model supports that child name. The href is created by this
     * class. DOMAINFILTER_SESSION_ATTR is the session key that holds the chosen domain.
     */
    public static final String CHILD_DOMAINFILTER_MENU = "FilterMenu";
    protected static final String CHILD_DOMAINFILTER_MENU_HREF = "FilterMenuHref";
    protected static final String DOMAINFILTER_SESSION_ATTR = "FilterSession";
    /**
     * Quick-filter menu and href names. CURRENT_QUICK_FILTER_NAME is a session key that records
     * which caller-chosen session key currently holds the quick-filter value.
     */
    public static final String CHILD_QUICKFILTER_MENU = "QuickFilter";
    public static final String CHILD_QUICKFILTER_MENU_HREF = "QuickFilterHref";
    public static final String CURRENT_QUICK_FILTER_NAME = "CurrentFilterName";
    /**
     * Mapping-filter counterparts of the quick-filter names, following the same session-key
     * indirection through CURRENT_MAPPING_FILTER_NAME.
     */
    public static final String CHILD_MAPPINGFILTER_MENU = "MappingFilter";
    public static final String CHILD_MAPPINGFILTER_MENU_HREF =
        "MappingFilterHref";
    public static final String CURRENT_MAPPING_FILTER_NAME =
        "CurrentMappingFilterName";

    /**
     * Child name of the action table. It is used both to register and create the table child and
     * as the model instance name in getContainerModel.
     */
    protected String childActionTable = "";
    /**
     * Set only by registerChildren(CCActionTableModel). It stays null when one of the
     * CoreModel-based constructors is used.
     */
    private CCActionTableModel ent1TableModel = null;
    /**
     * Caches the table built by createChild(String), so repeated lookups return the same table
     * instance with its tiled view already attached.
     */
    private CCActionTable ccActionTable = null;
    private CoreModel coreModel = null;
    private String xmlFile = null;
    /**
     * Scope and filter from the most recent populateData call.
     */
    protected Scope scope = null;
    protected SearchFilter filter = null;

    /**
     * Takes the table name directly and builds no CoreModel and registers no children. The table
     * model and child registration come from registerChildren(CCActionTableModel).
     */
    public SEContainerView(View parent, String name,
                                 String tableName,
                                 String xmlFile) {
        super(parent, name);
        this.childActionTable = tableName;
        this.xmlFile = xmlFile;

    }


    /**
     * Stores the given model and registers the table, the domain and quick-filter hrefs, and the
     * model's own children against this view.
     */
    protected void registerChildren(CCActionTableModel ccat) {

        ent1TableModel = ccat;
        registerChild(childActionTable, CCActionTable.class);

        registerChild(CHILD_DOMAINFILTER_MENU_HREF, CCHref.class);
        registerChild(CHILD_QUICKFILTER_MENU_HREF, CCHref.class);

        ent1TableModel.registerChildren(this);
    }


    /**
     * Returns the rows that populateData hands to CoreModel.initModelRows. It is called from the
     * scope-and-filter constructor before this subclass's own constructor body has run.
     */
    public abstract List getSummaryData(Scope scope, SearchFilter filter)
        throws ConfigMgmtException;


    /**
      * MUST OVERRIDE THIS PROPERTY TO RETURN THE NAME OF THE CHILD TILED VIEW
      * EMBEDDED INSIDE THIS PAGE
      *
      *
      */
    protected abstract String getChildTiledViewName() ;


     /**
      * Default delete manager. It logs and throws, so handleButtonDeleteRequest reports a
      * ConfigMgmtException unless a subclass overrides this.
      */
     protected LogicalObjectManagerInterface getDeleteManager()
         throws ConfigMgmtException {
         Trace.error(this,"getDeleteManager",
            "Override this method in your class to return manager for delete operation");
         throw new ConfigMgmtException("No delete manager specified",
            "Override \"getDeleteManager\" to return manager for delete operation");
     }


    public SEContainerView(View parent, String name,
                                 String xmlFile) {
        super(parent, name);
        this.xmlFile = xmlFile;

        // xmlFile must be assigned before this call, because the table name is derived from it.
        // The method is overridable and is called during base construction, so an override runs
        // before subclass fields are initialised.
        this.childActionTable = getChildActionTableName();


        Trace.verbose(SEContainerView.class,"constructor", "Instantiate core model");

        // The CoreModel must exist before registerChildren, isChildSupported and createChild, all
        // of which call into it.
        coreModel = new CoreModel(this.xmlFile);

        registerChild(childActionTable, CCActionTable.class);
        registerChild(CHILD_DOMAINFILTER_MENU_HREF, CCHref.class);
        registerChild(CHILD_QUICKFILTER_MENU_HREF, CCHref.class);
        registerChild(CHILD_MAPPINGFILTER_MENU_HREF, CCHref.class);
        Trace.verbose(SEContainerView.class,"constructor", "Register table elements");
        coreModel.registerChildren(this);
    }



    public SEContainerView(View parent, String name,
                                 String xmlFile,
                                 Scope scope,
                                 SearchFilter filter)
        throws ConfigMgmtException {
        super(parent, name);
        this.xmlFile = xmlFile;

        // As in the other constructor, the table name is derived from xmlFile, so xmlFile is
        // assigned first.
        this.childActionTable = getChildActionTableName();

        Trace.verbose(SEContainerView.class,"constructor", "Instantiate core model");
        coreModel = new CoreModel(this.xmlFile);
        // The rows are loaded before the children are registered. Any ConfigMgmtException from
        // getSummaryData leaves the constructor and aborts construction of the view.
        populateData(scope, filter);
        registerChild(childActionTable, CCActionTable.class);
        registerChild(CHILD_DOMAINFILTER_MENU_HREF, CCHref.class);
        registerChild(CHILD_QUICKFILTER_MENU_HREF, CCHref.class);
        registerChild(CHILD_MAPPINGFILTER_MENU_HREF, CCHref.class);
        Trace.verbose(SEContainerView.class,"constructor", "Register table elements");
        coreModel.registerChildren(this);
    }


    /**
      * Retrieves the name of the table by truncating the xmlfile first.
      *
      * @return The name of the table.
      *
      */
     public String getChildActionTableName() {
         String methodName = "getChildActionTableName";
         String fileName = "";

          Trace.verbose(this, methodName,
                      "File separator is:" + File.separator);
          Trace.verbose(this, methodName,
                      "XML File is:" + xmlFile);
          if (xmlFile != null) {
              int nameStartIndex = xmlFile.lastIndexOf("/");
              Trace.verbose(this, methodName,
                      "last index is:" + nameStartIndex);
             // When nameStartIndex is zero or more, the length test is always true, so any "/"
             // takes this branch. A trailing "/" leaves an empty name.
             if ((nameStartIndex >= 0)&&(xmlFile.length() > nameStartIndex)) {
                 //ok, file name found!
                 fileName = xmlFile.substring(nameStartIndex + 1);
                 Trace.verbose(this,"getChildName",
                    "Table Name phase1:" + fileName);
             } else {
                 fileName = xmlFile;
             }

              // Cuts at the last dot, so "a.b.xml" becomes "a.b". A name without a dot is kept
              // unchanged.
              nameStartIndex = fileName.lastIndexOf(".");
              if (nameStartIndex >= 0) {
                  fileName = fileName.substring(0,nameStartIndex);
              }
          }
         Trace.verbose(this, methodName, fileName);
          return fileName;
     }



     public CoreModel getTableModel() {
         return coreModel;
     }


    public CCActionTableModel getEnt1TableModel() {
        return ent1TableModel;
    }


    /**
     * Accepts the three href names, the table name, and any name the CoreModel supports. This must
     * stay in step with the branches of createChild(String), which throws for any other name.
     */
    protected boolean isChildSupported(String name) {
        Trace.methodBegin(this,"isChildSupported");
        return (name.equals(CHILD_DOMAINFILTER_MENU_HREF)
                || name.equals(CHILD_QUICKFILTER_MENU_HREF)
                || name.equals(CHILD_MAPPINGFILTER_MENU_HREF)
                || name.equals(childActionTable) ||
                 coreModel.isChildSupported(name));
    }


    protected View createChild(String name) {

        Trace.verbose(this,"createChild", "In table create child:" + name);
        // The three filter hrefs get a fresh CCHref on every call. All other names go through the
        // table or the CoreModel, or are rejected.
        if ((!name.equals(CHILD_DOMAINFILTER_MENU_HREF))
            &&(!name.equals(CHILD_QUICKFILTER_MENU_HREF))
            && (!name.equals(CHILD_MAPPINGFILTER_MENU_HREF))) {

            if (name.equals(childActionTable)) {
                // The table is built only once per view. Later calls return the cached instance.
                if (ccActionTable == null) {
                    CCActionTable atv = new CCActionTable(this,coreModel,name);
                    // A null tiled-view name leaves the table without a tiled view.
                    // fillKeysForSelections and getSelectedHdnFields then fail when they cast and
                    // use it.
                    if (getChildTiledViewName() != null) {
                        atv.setTiledView((ContainerView)
                            getChild(getChildTiledViewName()));
                    }
                    // When this class is not read-write, row selection is switched off on the
                    // shared model before the table is cached.
                    if (!UIUtil.isReadWrite(getClass())) {
                        coreModel.setSelectionType("none");
                    }

                    ccActionTable = atv;
                    return ccActionTable;
                 }
                 return ccActionTable;
            }

            if (coreModel.isChildSupported(name)) {
                Trace.verbose(this,"createChild",
                    "In table create child is supported for table");
                View retChild = coreModel.createChild(this,name);

                // Model buttons are disabled when this class is not read-write, so a read-only
                // user sees the same buttons but cannot press them.
                if (retChild instanceof CCButton) {
                    CCButton button = (CCButton) retChild;
                    button.setDisabled(!UIUtil.isReadWrite(getClass()));
                }

                return retChild;
            }

            Trace.error(this,"createChild", "CHILD is NOT SUPPORTED:" + name);
            throw new IllegalArgumentException("Invalid child name [" + name + "]");

        } else {
            CCHref child = new CCHref(this,name,null);

            return child;
        }
    }



    /**
     * scope and filter are stored before getSummaryData runs. If that call throws, the fields
     * already hold the new values while the model keeps its previous rows.
     */
    public void populateData(Scope scope, SearchFilter filter)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "PROFILE: populateData;common;");
        this.scope = scope;
        this.filter = filter;
        coreModel.initModelRows(getSummaryData(scope,filter));

    }


    /**
     * Returns null when no request context exists. Otherwise it asks the ModelManager for a model
     * of the given class, using the table name as the instance name, so views that share a table
     * name get the same instance.
     */
    protected Model getContainerModel(Class modelClass) {
        Trace.methodBegin(this,"getContainerModel");
        RequestContext rc = RequestManager.getRequestContext();
        if (rc == null) {
            Trace.verbose(this,"getContainerModel", "Context is NULL");
            return null;
        }
        ModelManager mm = rc.getModelManager();
        Model target = mm.getModel(modelClass,childActionTable,true,true);
        return target;
    }


    /**
     * Does nothing unless the CoreModel supports the domain menu. getChild may create the menu
     * through createChild, so the menu child must be one the model can build.
     */
    public void initDomainQuickFilterMenu() {

        if (coreModel.isChildSupported(CHILD_DOMAINFILTER_MENU)) {

            CCDropDownMenu dropDownMenu = (CCDropDownMenu)getChild(CHILD_DOMAINFILTER_MENU);
            if (dropDownMenu != null) {
                OptionList list = new OptionList();
                try {
                    // Each storage domain becomes one option. The label is a localized string with
                    // the domain name substituted, and the value is the raw name that
                    // handleFilterMenuHrefRequest later stores.
                    ManageStorageDomainsInterface msdi = ManageStorageDomainsFactory.getManager();
                    msdi.init(UIUtil.getConfigContext(), null);
                    List sdomains = msdi.getItemsBySystem();

                    Iterator iter = sdomains.iterator();
                    while (iter.hasNext()) {
                        StorageDomainInterface sdi = (StorageDomainInterface) iter.next();
                        String domainName = sdi.getName();
                        list.add(UIUtil.getBUIString1Subst("se6920ui.domainfilter.listentry",domainName), domainName);
                    }

                } catch (ConfigMgmtException cex) {
                    // A failed domain lookup is only logged. The options already added, possibly
                    // none, are still installed below.
                    Trace.error(this,"initDomainQuickFilterMenu", cex);
                }
                dropDownMenu.setOptions(list);

                RequestContext rq = RequestManager.getRequestContext();
                HttpServletRequest httprq = rq.getRequest();
                HttpSession session = httprq.getSession();
                // A previously chosen domain in the session turns on the model's basic filter,
                // labels it, and preselects it in the menu. With no stored value the filter is
                // shown as inactive.
                String previousFilter = (String)session.getAttribute(DOMAINFILTER_SESSION_ATTR);
                if (previousFilter == null) {
                    coreModel.setBasicFilterActive(false);
                } else {
                    coreModel.setBasicFilterActive(true);
                    coreModel.setBasicFilterLabel(previousFilter);
                    dropDownMenu.setValue(previousFilter);
                }
            }

       }
    }


    /**
     * A null domain removes the session attribute, which initDomainQuickFilterMenu reads as "no
     * filter".
     */
    private void setDomainQuickFilter(String domainName) {
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        if (domainName == null) {
            session.removeAttribute(DOMAINFILTER_SESSION_ATTR);
        } else {
            session.setAttribute(DOMAINFILTER_SESSION_ATTR,domainName);
        }
    }


    /**
     * Static, so other classes can read the chosen domain from the current request's session
     * without a view instance. It returns null when none is chosen.
     */
    public static String getDomainQuickFilter() {
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        return (String)session.getAttribute(DOMAINFILTER_SESSION_ATTR);
    }


    public void handleFilterMenuHrefRequest(RequestInvocationEvent event)
         throws ServletException, IOException {

        // "allItemsOption" clears the stored domain, and any other value becomes the new filter. A
        // null menu value leaves the session unchanged. In every case the parent page is
        // redisplayed, which runs the init method again with the new value.
        String currentDomain = (String)getDisplayFieldValue(CHILD_DOMAINFILTER_MENU);
        if (currentDomain != null) {
            if (currentDomain.equals("allItemsOption")) {
                setDomainQuickFilter(null);
            } else {
                setDomainQuickFilter(currentDomain);
            }
        }
        ViewBean pb = getParentViewBean();
        pb.forwardTo(getRequestContext());
    }


    /**
     * Works like initDomainQuickFilterMenu, but the options come from the caller, with each string
     * serving as both label and value. A null array gives an empty menu. The caller also names the
     * session key that holds the chosen value.
     */
    public void initQuickFilterMenu(String quickFilterDataKey,
                                    String[] options ) {

        if (coreModel.isChildSupported(CHILD_QUICKFILTER_MENU)) {

            CCDropDownMenu dropDownMenu = (CCDropDownMenu)getChild(CHILD_QUICKFILTER_MENU);
            if (dropDownMenu != null) {
                OptionList list = new OptionList();
                for (int i = 0; ((options != null) && (i < options.length)); i++) {
                    list.add(options[i],options[i]);
                }

                dropDownMenu.setOptions(list);

                RequestContext rq = RequestManager.getRequestContext();
                HttpServletRequest httprq = rq.getRequest();
                HttpSession session = httprq.getSession();
                String previousFilter = (String)session.getAttribute(quickFilterDataKey);
                if (previousFilter == null) {
                    coreModel.setBasicFilterActive(false);
                    // The key is recorded whether or not a filter is stored;
                    // handleQuickFilterHrefRequest reads it back to know which session attribute
                    // to change.
                    session.setAttribute(CURRENT_QUICK_FILTER_NAME, quickFilterDataKey);
                } else {
                    session.setAttribute(CURRENT_QUICK_FILTER_NAME, quickFilterDataKey);
                    coreModel.setBasicFilterActive(true);
                    coreModel.setBasicFilterLabel(previousFilter);
                    dropDownMenu.setValue(previousFilter);
                }
            }

       }
    }


    /**
     * Generic form of setDomainQuickFilter: the session key is supplied by the caller, and a null
     * value removes it.
     */
    private void setQuickFilter(String quickFilterDataKey, String quickFilterValue) {
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        if (quickFilterValue == null) {
            session.removeAttribute(quickFilterDataKey);
        } else {
            session.setAttribute(quickFilterDataKey,quickFilterValue);
        }
    }


    /**
     * A null key returns null without touching the session.
     */
    public String getQuickFilter(String quickFilterDataKey) {
        String filter = null;
        if (quickFilterDataKey == null) return filter;

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        return (String)session.getAttribute(quickFilterDataKey);
    }


    public void handleQuickFilterHrefRequest(RequestInvocationEvent event)
         throws ServletException, IOException {

        String methodName = "handleQuickFilterHrefRequest";
        Trace.methodBegin(this,methodName);

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();

        String filterValue = (String)getDisplayFieldValue(CHILD_QUICKFILTER_MENU);
        // The session key to update is the one initQuickFilterMenu stored under
        // CURRENT_QUICK_FILTER_NAME, so that method must have run earlier in this session.
        String filterName = (String)session.getAttribute(CURRENT_QUICK_FILTER_NAME);

        if (filterValue != null) {
            Trace.verbose(this,methodName,
                "Selected quick filter option = " + filterValue);
            // Choosing all items removes both the session value and the parent page's
            // ContextFilter. Any other choice stores the value and sets a ContextFilter whose
            // ARRAY_ARRAYID entry is the selected value.
            if (filterValue.equals("allItemsOption")) {
                setQuickFilter(filterName, null);
                getParentViewBean().removePageSessionAttribute("ContextFilter");
            } else {
                setQuickFilter(filterName, filterValue);
                ContextFilter contextFilter =
                   new ContextFilter(7);
                contextFilter.addValue("ARRAY_ARRAYID", filterValue);
                getParentViewBean().setPageSessionAttribute("ContextFilter",
                    contextFilter);
            }
        }
        ViewBean pb = getParentViewBean();
        pb.forwardTo(getRequestContext());
    }


    /**
     * Mapping-filter twin of initQuickFilterMenu. It records the caller's key under
     * CURRENT_MAPPING_FILTER_NAME for handleMappingFilterHrefRequest.
     */
    public void initMappingFilterMenu(String filterDataKey,
                                          String[] options ) {

        if (coreModel.isChildSupported(CHILD_MAPPINGFILTER_MENU)) {

            CCDropDownMenu dropDownMenu = (CCDropDownMenu)getChild(CHILD_MAPPINGFILTER_MENU);
            if (dropDownMenu != null) {
                OptionList list = new OptionList();
                for (int i = 0; ((options != null) && (i < options.length)); i++) {
                    list.add(options[i],options[i]);
                }

                dropDownMenu.setOptions(list);

                RequestContext rq = RequestManager.getRequestContext();
                HttpServletRequest httprq = rq.getRequest();
                HttpSession session = httprq.getSession();
                String previousFilter = (String)session.getAttribute(filterDataKey);
                if (previousFilter == null) {
                    coreModel.setBasicFilterActive(false);
                    session.setAttribute(CURRENT_MAPPING_FILTER_NAME, filterDataKey);
                } else {
                    session.setAttribute(CURRENT_MAPPING_FILTER_NAME, filterDataKey);
                    coreModel.setBasicFilterActive(true);
                    coreModel.setBasicFilterLabel(previousFilter);
                    dropDownMenu.setValue(previousFilter);
                }
            }
        }
    }



    public void handleMappingFilterHrefRequest(RequestInvocationEvent event)
         throws ServletException, IOException {

        String methodName = "handleMappingFilterHrefRequest";
        Trace.methodBegin(this,methodName);

        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();

        String filterValue = (String)getDisplayFieldValue(CHILD_MAPPINGFILTER_MENU);
        String filterName = (String)session.getAttribute(CURRENT_MAPPING_FILTER_NAME);

        if (filterValue != null) {
            Trace.verbose(this,methodName,
                "Selected mapping filter option = " + filterValue);
            // MAPPING_TYPE is written for every non-null choice, including "allItemsOption",
            // before the branch below.
            session.setAttribute("MAPPING_TYPE",filterValue);

            if (filterValue.equals("allItemsOption")) {
                setQuickFilter(filterName, null);
                getParentViewBean().removePageSessionAttribute("ContextFilter");
            } else {
                setQuickFilter(filterName, filterValue);
                // Unlike the quick filter, this ContextFilter gets no values added; only the
                // constructor argument distinguishes it.
                ContextFilter contextFilter =
                    new ContextFilter(225);
                getParentViewBean().setPageSessionAttribute("ContextFilter",
                    contextFilter);
            }
        }
        ViewBean pb = getParentViewBean();
        pb.forwardTo(getRequestContext());
    }


  /**
   * Handles the request to delete something
   *
   */
  public void handleButtonDeleteRequest(RequestInvocationEvent rie) {
      String methodName = "handleDeleteButtonRequest";
      Trace.methodBegin(this,"handleDeleteButtonRequest");
      // Collects the keys of the selected rows, deletes them through getDeleteManager, and reports
      // the outcome on the parent page, which is then redisplayed.
      ViewBean targetView = getParentViewBean();

      Trace.verbose(this,"handleDeleteButtonRequest",
          "getting child table = " + getChildActionTableName());

      CCActionTable actionTable =
         (CCActionTable)getChild(getChildActionTableName());
      RequestHandlingTiledViewBase cv =
         (RequestHandlingTiledViewBase) actionTable.getTiledView();
      CoreModel atm = getTableModel();
      List selectedKeys = new ArrayList();

      // A false result means the form could not be mapped. fillKeysForSelections has already shown
      // an error and forwarded, so this method returns without forwarding again.
      if (!fillKeysForSelections(actionTable,cv,atm,selectedKeys)) return;

      if ((selectedKeys != null) && (!selectedKeys.isEmpty())) {
          try {
              LogicalObjectManagerInterface hpmgr =
                  getDeleteManager();

              MethodCallStatus mcs = hpmgr.delete(selectedKeys);
              // The success message key is placed on the request before reporting.
              // reportOperationResult uses it only when no descriptor produced error text.
              RequestManager.getRequest().setAttribute("MultipleOperationMessage", "delete.success");
              reportOperationResult((CoreViewBean)targetView, mcs);
          } catch (ConfigMgmtException cex) {
              Trace.error(this,cex);
              Trace.verbose(this,"handleDeleteButtonRequest", "Set message that delete failed");
              // A ConfigMgmtException, including the one thrown by the default getDeleteManager,
              // is shown with the general error heading, and leave-selections is set.
              reportConfigMgmtException(targetView, cex, null);
          } catch (Exception e) {
              //not config mgmt exception here
              Trace.error(this, e);
              SEAlertComponent.error((CoreViewBean)targetView, e.getMessage(), "");
              // Any other exception is shown using its own message, and the rows stay selected for
              // the next display.
              RequestManager.getRequest().setAttribute("leave-selections", Boolean.TRUE.toString());
          }
      } else {
          // Nothing was selected, so only the "none selected" error is shown and no manager is
          // created.
          SEAlertComponent.error((CoreViewBean)targetView,"error.none.selected", "");
      }
      // Every path that passes the fillKeysForSelections check ends here by redisplaying the
      // parent page.
      targetView.forwardTo(rie.getRequestContext());
  }


  /**
   * Reads the selected rows' keys from the hidden field named "keyAsString", the same name
   * getKeyField returns.
   */
  protected boolean fillKeysForSelections(CCActionTable actionTable,
      RequestHandlingTiledViewBase cv, CoreModel atm, List selectedKeys) {
      return fillKeysForSelections(actionTable, cv, atm, "keyAsString", selectedKeys);
  }


  /**
   * Appends one hidden-field value per selected row to selectedKeys. It returns false only when
   * the submitted request cannot be mapped onto the table, after showing an error and forwarding
   * to the parent page.
   */
  protected boolean fillKeysForSelections(CCActionTable actionTable,
      RequestHandlingTiledViewBase cv, CoreModel atm, String hdnFieldName, List selectedKeys) {

      String methodName = "fillKeysForSelections";

      try {
          // Table state is restored and request parameters are mapped onto both this view and the
          // tiled view. Without this, the model's selection and the hidden fields would not
          // reflect the submitted form.
          actionTable.restoreStateData();
          mapRequestParameters(RequestManager.getRequest());
          cv.mapRequestParameters(RequestManager.getRequest());
      } catch (com.iplanet.jato.model.ModelControlException mex) {
          Trace.error(this,methodName, mex);
          SEAlertComponent.error((CoreViewBean)getParentViewBean(),
                             "se6x20ui.error.deleting", mex);
          ViewBean targetView = getParentViewBean();
          targetView.forwardTo(getRequestContext());
          return false;
      }

      Integer[] selectedRows = atm.getSelectedRows();
      // When the model reports no selection and its own table name differs from this view's table
      // name, the selection is looked up again under this view's table name.
      if ((selectedRows.length == 0) &&
          (getChildActionTableName() != null) &&
          (!atm.getTableName().equals(getChildActionTableName()))) {
          Trace.verbose(this,methodName, "Attempt to retrieve from different table...");

          selectedRows = atm.getSelectedTableRows(getChildActionTableName());
      }

      Trace.verbose(this,methodName,
          "Selected rows are: " + selectedRows.length);

      for (int i = 0; i < selectedRows.length; i++) {
          Trace.verbose(this,methodName,
              "Integer value is:" + selectedRows[i].intValue());
          // The model row and the tile index are both moved to the selected row, so
          // getDisplayFieldValue reads that row's hidden field. For selected rows [0, 3], keys are
          // read from tiles 0 and 3, in that order.
          atm.setRowIndex(selectedRows[i]);
          try {
              cv.setTileIndex(selectedRows[i].intValue());
          } catch (com.iplanet.jato.model.ModelControlException e) {
              // A failed tile move is only logged. The field is still read and its value added to
              // the list.
              Trace.error(this,methodName, e);
          }
          String objectKey =
              (String)cv.getDisplayFieldValue(hdnFieldName);

          Trace.verbose(this,methodName,
              "Key: " + objectKey);

          selectedKeys.add(objectKey);
      }
      return true;
  }


  /**
   * Returns the named hidden-field values of all selected rows. The list may be empty when nothing
   * is selected, and the method returns null when the request could not be mapped, in which case
   * the parent page has already been forwarded to.
   */
  public List getSelectedHdnFields(String hdnFieldName) {

      String methodName = "getSelectedKeys";
      Trace.methodBegin(this,"getSelectedKeys");

      CCActionTable actionTable =
         (CCActionTable)getChild(getChildActionTableName());
      RequestHandlingTiledViewBase cv =
         (RequestHandlingTiledViewBase) actionTable.getTiledView();
      CoreModel atm = getTableModel();
      List selectedKeys = new ArrayList();

      if (!fillKeysForSelections(actionTable, cv, atm, hdnFieldName, selectedKeys)) {
          return null;
      }

      return selectedKeys;
  }


  protected void reportConfigMgmtException(ViewBean targetView,
      ConfigMgmtException cex, String messageKey) {
      // A null messageKey falls back to "general.error" as the alert heading. The exception's key
      // and substitutions supply the detail.
      if (messageKey == null) {
          messageKey = "general.error";
      }
      SEAlertComponent.error((CoreViewBean)targetView, cex.getExceptionKey(),
                             cex.getSubstitutions(),
                             messageKey);
      setPasswordAttribute(cex);
  }


  protected void setPasswordAttribute(ConfigMgmtException cex) {
      // The password prompt flag is set only for the key "error.reason.100030". leave-selections
      // is set for every reported exception.
      if ((cex.getExceptionKey() != null) &&
          ("error.reason.100030".equals(cex.getExceptionKey()))) {
          RequestManager.getRequest().setAttribute(
              "password-error-prompt", Boolean.TRUE.toString());
      }
      RequestManager.getRequest().setAttribute(
          "leave-selections", Boolean.TRUE.toString());
  }


    /**
     * Builds one HTML error text from all error descriptors. An empty text means success and
     * produces an info alert. Otherwise an error alert is shown, and request attributes ask for a
     * password prompt or kept selections.
     */
    public static void reportOperationResult(
        CoreViewBean targetView, MethodCallStatus result) {

        String methodName = "reportOperationResult";

        List descList = result.getErrorDescList();
        StringBuffer errorMessage = new StringBuffer("");
        String errorParamKey = "";
        boolean opError = false;
        boolean showPasswordBox = false;

        Trace.verbose(SEContainerView.class,methodName, "MethodCallStatus return code:" + result.getReturnCode());
        Iterator it = descList.iterator();
        while (it.hasNext()) {
            ErrorDescriptor ed = (ErrorDescriptor) it.next();
            Trace.verbose(targetView, methodName,
                "error desc = " + ed.getMsg());
            String[] i18nParams = ed.getI18nParams();
            if ((i18nParams != null) && (i18nParams.length > 0)) {
                for (int ind = 0; ind < i18nParams.length; ind++) {
                    errorParamKey = i18nParams[0];
                }
            }
            Trace.verbose(SEContainerView.class,methodName,
                "Error code in error descriptor is:" + ed.getErrorCode());
            // A descriptor whose code is above ERROR_SUCCESS adds its message and a reason text
            // looked up as "error.reason." plus the code, followed by "<br>". For code 100030 the
            // text is built from "error.reason.100030" and the password prompt is requested.
            if (ed.getErrorCode() > ErrorDescriptor.ERROR_SUCCESS) {
                errorMessage.append(UIUtil.getBUIString(ed.getI18nkey(),
                    ed.getI18nParams()));
                errorMessage.append(" ");
                errorMessage.append(UIUtil.getBUIString(
                    "error.reason." + ed.getErrorCode()));
                // 100030: a password is required for the operation
                if (ed.getErrorCode() == 100030) {
                    Trace.verbose(SEContainerView.class,methodName, "PASSWORD IS REQUIRED!");
                    showPasswordBox = true;
                }
                errorMessage.append("<br>");
                // An empty-list or item-not-found code marks the whole operation as an
                // objects-not-found error, which changes the alert chosen below.
                if ((ed.getErrorCode() ==
			           ErrorDescriptor.ERROR_EMPTY_LIST) ||
			      (ed.getErrorCode() ==
			           ErrorDescriptor.ERROR_ITEM_NOT_FOUND)) {
			          opError = true;
			      }
            } else {

                // A descriptor at or below ERROR_SUCCESS adds text only when the overall return
                // code is non-zero. Its i18n key "error.reason.100030" also requests the password
                // prompt.
                if (result.getReturnCode() != 0) {
	                errorMessage.append(UIUtil.getBUIString(ed.getI18nkey(),
	                    ed.getI18nParams()));
	                if ((ed.getI18nkey() != null) &&
	                    (ed.getI18nkey().equals(
                          "error.reason.100030"))) {
                          Trace.verbose(SEContainerView.class,methodName, "PASSWORD IS REQUIRED!");
                          showPasswordBox = true;
	                }
	                errorMessage.append("<br>");
                }
            }

        }

        if (errorMessage.length() == 0) {
			       //all success!
			       //the MultipleOperationMessage parameter will
			       //be in the request object rather than the result
			       //in case of a multiple operation
            String msg = (String)RequestManager.getRequest().getAttribute("MultipleOperationMessage");
            if (msg != null) {
                SEAlertComponent.info(targetView, msg, "");
            } else {
                SEAlertComponent.info(targetView,
                      "general.multiple.operation.success", "");
            }
        } else {
            // For example, one descriptor with code 100030 and no not-found codes gives a
            // "general.error" alert with that reason text, and sets both leave-selections and
            // password-error-prompt.
            if (showPasswordBox == true) {
                RequestManager.getRequest().setAttribute(
                    "leave-selections", Boolean.TRUE.toString());
                Trace.verbose(SEContainerView.class,methodName, "Set password prompt!");
                RequestManager.getRequest().setAttribute(
                    "password-error-prompt", Boolean.TRUE.toString());
            }
            // For a not-found result, leave-selections is removed, even when the password branch
            // just set it, and the alert asks for a page refresh.
            if (!opError) {
	              SEAlertComponent.error(targetView,
                    "general.error", errorMessage.toString());
            } else {
	               RequestManager.getRequest().removeAttribute(
                    "leave-selections");
               SEAlertComponent.error(targetView,
                    "error.objects.not.found.page.refresh",
                    errorMessage.toString());
	          }
	      }
   }


    /**
     * This overload is separate from the framework's createChild(String); callers pass the table
     * model explicitly. It handles only the domain href, the table and the model's children, and
     * throws for any other name.
     */
    protected View createChild(CCActionTableModel atm, String name) {

        if (name.equals(CHILD_DOMAINFILTER_MENU_HREF)) {
            CCHref child = new CCHref(this, name, null);
            return child;
        }

        if (name.equals(childActionTable)) {
            // A new table is built on each call. Selection is turned off when the session's
            // UserInfo names a user other than "storage". A missing UserInfo leaves selection
            // unchanged.
            CCActionTable atv = new CCActionTable(this,atm,name);
            HttpSession hs = getSession();
            ActiveUserInfo info =
               (ActiveUserInfo) hs.getAttribute("UserInfo");
            if ((info != null) &&
                (!info.username.equals("storage"))) {
                atm.setSelectionType("none");
            }

            return atv;
        }

        if (atm.isChildSupported(name)) {
            View child = atm.createChild(this, name);

            // Buttons are disabled by the same user check, except that the session here comes from
            // RequestManager rather than the view.
            if (child instanceof CCButton) {
                CCButton button = (CCButton) child;
                HttpSession hs = RequestManager.getSession();
                ActiveUserInfo info =
                   (ActiveUserInfo) hs.getAttribute("UserInfo");
                if ((info != null) &&
                    (!info.username.equals("storage"))) {
                    button.setDisabled(true);
                }
            }

            return child;
        }

        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }



    /**
     * Same as the CoreModel-based initDomainQuickFilterMenu, but it checks and updates the
     * supplied model. A null model makes it return at once.
     */
    public void initDomainQuickFilterMenu(CCActionTableModel model) {
        if (model == null) return;

        if (model.isChildSupported(CHILD_DOMAINFILTER_MENU)) {

            CCDropDownMenu dropDownMenu =
                (CCDropDownMenu)getChild(CHILD_DOMAINFILTER_MENU);
            if (dropDownMenu != null) {
                OptionList list = new OptionList();
                try {
                    ManageStorageDomainsInterface msdi =
                       ManageStorageDomainsFactory.getManager();
                    msdi.init(UIUtil.getConfigContext(), null);
                    List sdomains = msdi.getItemsBySystem();

                    Iterator iter = sdomains.iterator();
                    while (iter.hasNext()) {
                        StorageDomainInterface sdi =
                           (StorageDomainInterface) iter.next();
                        String domainName = sdi.getName();
                        list.add(UIUtil.getBUIString1Subst(
                           "se6920ui.domainfilter.listentry",domainName),
                           domainName);
                    }
                } catch (ConfigMgmtException cex) {
                    // As in the other variant, a failed lookup is logged and whatever options were
                    // built are still set.
                    Trace.error(this,"initDomainQuickFilterMenu", cex);
                }
                dropDownMenu.setOptions(list);

                RequestContext rq = RequestManager.getRequestContext();
                HttpServletRequest httprq = rq.getRequest();
                HttpSession session = httprq.getSession();
                String previousFilter =
                   (String)session.getAttribute(DOMAINFILTER_SESSION_ATTR);
                if (previousFilter == null) {
                    model.setBasicFilterActive(false);
                } else {
                    model.setBasicFilterActive(true);
                    model.setBasicFilterLabel(previousFilter);
                    dropDownMenu.setValue(previousFilter);
                }
            }

       }
    }

    public void handleRequest(Object args)
        throws Exception {
        String methodName = "handleRequest";
        Trace.methodBegin(this,"handleRequest");

        Trace.verbose(this,"handleRequest",
            "ARGUMENT TYPE:" + args.getClass().getName());

        // For a view invocation, the qualified name of the invoked child is stored as the request
        // attribute "request-handler-name" before the base class dispatches, so code that runs
        // later in the same request can read it.
        if (args instanceof ViewInvocation) {
            ViewInvocation ti = (ViewInvocation)args;
            Trace.verbose(this,"handleRequest",
                "Qualified Child Name:" +
                ti.getQualifiedChildName());
            RequestManager.getRequest().setAttribute(
                "request-handler-name", ti.getQualifiedChildName());
        } else {
            Trace.verbose(this,"handleRequest",
                "Not ViewInvocation insance??");
        }



        super.handleRequest(args);

    }


    /**
     * Names the hidden field that carries each row's key, matching the default used by
     * fillKeysForSelections.
     */
    public String getKeyField() {
        return "keyAsString";
    }

}
