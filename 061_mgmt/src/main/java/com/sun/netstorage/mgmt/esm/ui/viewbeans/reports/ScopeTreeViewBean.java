/*
 * Builds a popup page whose tree lets the user pick the scope for reports: a SAN root, one node
 * per fabric from the topology services, and one child per zone under each fabric. The tree child
 * is made on demand in createChild, which calls buildTree; buildTree reads the current UI context
 * scope and marks the node whose target matches it as selected. nodeClicked takes the clicked
 * node's target, stores it as the new scope when it differs, and redirects to the
 * post-scope-change page, while turnerClicked just redisplays the page. Topology failures become
 * an error alert, except a missing topology element, which is rethrown.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.apps.topology.ZoneSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.netstorage.mgmt.services.topology.TopologyGraph;
import com.sun.netstorage.mgmt.services.topology.TopologyServiceImpl;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCNavNode;
import com.sun.web.ui.model.CCTreeModel;
import com.sun.web.ui.model.CCTreeModelInterface;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.tree.CCDynamicTree;
import com.sun.web.ui.view.tree.CCTreeEventHandlerInterface;

import javax.servlet.http.HttpServletResponse;

public class ScopeTreeViewBean
    extends UIMastHeadViewBeanBase
    implements CCTreeEventHandlerInterface
{

    /**
     * Constants
     */
    public static final String PAGE_NAME = "ScopeTree";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/ScopeTree.jsp";
    static final String INTERNAL_ERROR_TITLE = "InternalError.title";

    private static CCMastheadModel mhModel = null;

    /**
     * Children
     */
    public static final String CHILD_TREE = "Tree";
    public static final String CHILD_SCOPE_ALERT = "ScopeAlert";
    public static final String CHILD_SECONDARY_MASTHEAD = "SecondaryMasthead";
    public static final String CHILD_CLOSE_BUTTON = "CloseButton";
    public static final String TOPOLOGYGRAPH_IS_NULL =
        "scopetree.topologygraph.isnull";
    public static final String SANTOPOLOGY_IS_NULL =
        "scopetree.santopology.isnull";
    public static final String TOPOLOGYELEMENT_NOT_FOUND =
        "scopetree.topologyelement.notfound";
    public static final String INVALID_CHILD_NAME =
        "scopetree.invalid.childname";
    /**
     * Set by each buildTree call; createChild keeps its own local of the same name, so the two
     * refer to the newest model only right after the tree child is made.
     */
    CCTreeModel model = null;


    /**
     * Page Elements
     */
    public static final String CHILD_MESSAGE = "Message";
    static final String SCOPETREE_MESSAGE = "ScopeTree.message";

    /**
     * Lazily resolved child and service classes
     */
    static Class ccDynamicTreeClass;
    static Class ccAlertInlineClass;
    static Class ccSecondaryMastheadClass;
    static Class ccButtonClass;
    static Class ccStaticTextFieldClass;
    /**
     * Resolved in buildTree the first time the topology service is looked up; like the fields
     * above, it is static, filled once and then reused by every instance.
     */
    static Class topologyServiceClass;

    /**
     * Constructor function
     */
    public ScopeTreeViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        // Registers the five child names and classes; createChild must handle each of these names
        // or it throws.
        registerChildren();
    }


    /**
     * register children method used in the constructor to instantiate
     * and register our child objects
     */
    protected void registerChildren() {

        // Request Children
        registerChild(CHILD_TREE, ccDynamicTreeClass == null ?
                      (ccDynamicTreeClass = classForName(
                          "com.sun.web.ui.view.tree.CCDynamicTree")) :
                      ccDynamicTreeClass);
        registerChild(CHILD_SCOPE_ALERT,
                      ccAlertInlineClass == null?
                      (ccAlertInlineClass = classForName(
                          "com.sun.web.ui.view.alert.CCAlertInline")) :
                      ccAlertInlineClass);
        registerChild(CHILD_SECONDARY_MASTHEAD,
                      ccSecondaryMastheadClass==null?
                      ccSecondaryMastheadClass = classForName(
                          "com.sun.web.ui.view.masthead.CCSecondaryMasthead") :
                      ccSecondaryMastheadClass);
        registerChild(CHILD_CLOSE_BUTTON,
                      ccButtonClass==null?
                      ccButtonClass= classForName(
                          "com.sun.web.ui.view.html.CCButton") :
                      ccButtonClass);
        registerChild(CHILD_MESSAGE,
                      ccStaticTextFieldClass==null?
                      ccStaticTextFieldClass=classForName(
                          "com.sun.web.ui.view.html.CCStaticTextField") :
                      ccStaticTextFieldClass);
    }


    /**
     * create child method used in constructor utility method to create
     * all the child objects we've registered elsewhere
     *
     * @param name name of the child object to get created
     */
    protected View createChild(String name) {
        View child=null;

        // Accepts the plain name "Alert" as well as CHILD_SCOPE_ALERT; both give an inline alert
        // with no model.
        if (name.equals("Alert") || name.equals(CHILD_SCOPE_ALERT)) {
            child = new CCAlertInline(this, name, null);
        } else if ( name.equals(CHILD_TREE)) {
            // The tree is filled when the child is created, so topology is read at this point, and
            // buildTree itself asks for the alert child.
            CCTreeModel model = buildTree();
            child = new CCDynamicTree(this, name, model);

            // Returns at once, unlike the other branches, which fall through to the shared return
            // below.
            return child;
        } else if (name.equals(CHILD_SECONDARY_MASTHEAD)) {

            //
            //  page header secondary masthead
            //
            child = new CCSecondaryMasthead (this, name);
            ((CCSecondaryMasthead)child).setSrc("/esm/images/product_popup.gif");
            ((CCSecondaryMasthead)child).setAlt(
                "secondaryMasthead.productNameAlt");

        } else if(name.equals(CHILD_CLOSE_BUTTON)) {
            child = new CCButton(this, name, null);

            String script = null;
            // The button closes the browser window in script and returns false, so no form submit
            // reaches the server.
            script = "onClick=\"javascript:window.close(); return false;\"";

            ((CCButton)child).setExtraHtml(script);
        } else if (name.equals(CHILD_MESSAGE)) {
            // Message text is localized once, when the child is created, using the request's
            // locale.
            child = new CCStaticTextField(this,
                                      name,
                                      LocalizeUtil.getLocalizedString(SCOPETREE_MESSAGE, getHttpRequest().getLocale()));
        }
        else {
            // The bracketed name is appended to the key before lookup, so the key passed to
            // LocalizeUtil differs for each rejected name.
            throw new IllegalArgumentException(
                LocalizeUtil.getLocalizedString(INVALID_CHILD_NAME + "[" + name + "]",
                                                getHttpRequest().getLocale()));
        }

        return child;
    }


    /**
     * Sets the clicked node's target as the UI context scope and
     * redirects to the scope change page.
     */
    public void nodeClicked(RequestInvocationEvent event, int id,
                            String label){
        try {
            CCDynamicTree treeView = (CCDynamicTree)getChild(CHILD_TREE);
            // This model comes from buildTree when the tree child was created, so the ids looked
            // up here are the ones assigned there.
            CCTreeModelInterface model = treeView.getModel();


            if(UIViewBeanBase.isDebuggingOn()) {
                System.out.println("Selected Node Id="+ id);
            }

            if(UIViewBeanBase.isDebuggingOn()) {
                System.out.println("treeName=" + label);
            }

            if(UIViewBeanBase.isDebuggingOn()) {
                System.out.println("Node Display Name="+model.getNodeById(id).getStatus());
            }

            if(UIViewBeanBase.isDebuggingOn()) {
                System.out.println("Node IP Name="+model.getNodeById(id).getLabel());
            }

            if(UIViewBeanBase.isDebuggingOn()) {
                System.out.println("Node OID="+model.getNodeById(id).getTarget());
            }

            // The target is "SAN" for the root and a condensed identity string for fabrics and
            // zones, as set in buildTree.
            String scope = model.getNodeById(id).getTarget();
            // The scope is written only when the target is non-empty and differs from the current
            // one; a click on the already selected node leaves it as is.
            if ((scope!=null) &&
                (!scope.equals("")) &&
                (!scope.equals(getUIContextScope()))) {
                if(UIViewBeanBase.isDebuggingOn()) {
                    System.out.println("Setting the UIContextScope as "+scope);
                }
                setUIContextScope(scope);
                if(UIViewBeanBase.isDebuggingOn()) {
                    System.out.println("Value of scope after setting the UIContextScope:"+getUIContextScope());
                }
            }

              // The redirect happens whether or not the scope changed.
              String url = "/esm/jsp/reports/PostScopeChange.jsp";
              HttpServletResponse resp = getRequestContext().getResponse();
              resp.sendRedirect(url);
        } catch (Exception e) {
            // Any exception thrown in the block, including one from the redirect, ends in an error
            // alert instead of the redirect.
            setErrorAlert("summary.InternalError", e);
        }
    }

    /**
     * Redisplays the page when a node is expanded or collapsed.
     */
    public void turnerClicked(RequestInvocationEvent event, int id,
                              String label){

        // No state changes here; the request is forwarded so the page renders again.
        forwardTo(getRequestContext());
    }

    /**
     * This method creates a new CCTreeModel for the CCDynamicTree. Also
     * populates the tree with the node values which are retrieved from the
     * topology service.
     */
    public CCTreeModel buildTree(){

        // A new model on every call replaces the field; nodes from an earlier build are not
        // reused.
        model = new CCTreeModel();

        String scope = getUIContextScope();

        CCAlertInline alert = (CCAlertInline)getChild(CHILD_SCOPE_ALERT);

        // build the necessary nodes and topology service facades
        CCNavNode san = new CCNavNode(1,LocalizeUtil.getLocalizedString("SAN",
                       getHttpRequest().getLocale()), null, null);
        san.setTarget("SAN");
        san.setAsRoot();
        san.setImage("/esm/images/SAN.gif");
        model.addNode(san);

        if ("SAN".equals(scope)) {
          debug("SAN AND SCOPE MATCHED");          
          model.setSelectedNode(san);
        }

        SanTopology sanTopology = null;
        TopologyGraph allAssetsGraph = null;
        String stubDB = "";

        try {

            TopologyServiceImpl topoService = TopologyServiceImpl.getInstance();

            // Second topology facade, looked up through the service locator; it supplies zones and
            // fabric summaries, while topoService supplies the SAN and fabric topology.
            TopologyService toposer = (TopologyService)ServiceLocator.
                           getService(
                             topologyServiceClass==null?
                             topologyServiceClass=classForName("com.sun.jade.apps.topology.TopologyService") :
                             topologyServiceClass);
            // A non-empty stubDB reads a simulated topology from it; otherwise the live SAN
            // topology is read with an empty argument.
            if (stubDB != null && !stubDB.equals("")) {
              sanTopology = topoService.getSanTopologySim(stubDB);
            }
            else {
              sanTopology = topoService.getSanTopology("");
            }

            // Null results are turned into exceptions with localized messages, which the Throwable
            // handler below turns into an error alert; the model then holds only the root.
            if (sanTopology == null) {
               throw new Exception(LocalizeUtil.getLocalizedString(SANTOPOLOGY_IS_NULL,
                     getHttpRequest().getLocale()));
            }

            // get all assets
            allAssetsGraph = sanTopology.getAll();

            if (allAssetsGraph == null) {
               throw new Exception(LocalizeUtil.getLocalizedString(TOPOLOGYGRAPH_IS_NULL,
                     getHttpRequest().getLocale()));
            }

            String [] fabricNames = allAssetsGraph.getFabricNames();

            // no fabrics for this SAN
            if (fabricNames == null) {
                // With no fabric names, the tree keeps only the SAN root.
                if(UIViewBeanBase.isDebuggingOn()){
                    System.out.println("No fabrics found for SAN");
                }

            } else {
                if(UIViewBeanBase.isDebuggingOn()){
                    System.out.println(fabricNames.length+" fabrics " +
                                        " found for SAN");
                }

                // Example: fabric A with zones a1 and a2, and fabric B with zone b1, get ids
                // A=100, a1=101, a2=102, B=103, b1=104; a skipped default fabric takes no id.
                int nodeId = 100;
                for (int i = 0; i < fabricNames.length; i++) {

                    // bypass the default fabric name
                    if ("DEFAULT_FABRIC".equals(fabricNames[i])) {
                        // The default fabric gets no node.
                        continue;
                    }

                    // load fabric specific info
                    FabricTopology fbrTopo = sanTopology.getFabric(fabricNames[i]);

                    // get the zones for each fabric
                    ZoneSummary[] zones = toposer.getZones(
                    fbrTopo.getFabricId().getIdentity());
                    
                    //Get Fabric IP Name for display
                    String ipName = "";   
                    // Fabric summaries are fetched again for each fabric, and the IP name of the
                    // last summary whose display name equals this fabric name wins.
                    FabricSummary[] fabrics = toposer.getFabrics();
                    for (int fab = 0; fab < fabrics.length; fab++) {
                        if (fabricNames[i].equals(fabrics[fab].getDisplayName())) {
                            ipName = fabrics[fab].getIPName();             
                        }    
                    }                    
                    // With no match or an empty IP name, the node is labelled with the fabric name
                    // itself.
                    if (ipName == null || ipName.equals("")) {
                        ipName = fabricNames[i];
                    } 
                    

                    // Node ids are handed out in sequence from 100, the fabric first and then
                    // its zones, so every fabric and zone gets a unique id. Root id 1 lies below
                    // every fabric id.
                    CCNavNode n = new CCNavNode(nodeId++,
                      ipName,
                      "Fabric",
                      fabricNames[i]);
                    n.setImage("/esm/images/Fabric.gif");
                    n.setTarget(fbrTopo.getFabricId().getIdentity().
                        toCondensedString());

                    debug("ScopeID="+scope);
                    debug("FabricID="+
                          fbrTopo.getFabricId().getIdentity().
                          toCondensedString());

                    // Selection compares the condensed identity with the stored scope string; a
                    // later match, such as a zone of this fabric, replaces this selection.
                    if (fbrTopo.getFabricId().getIdentity().
                          toCondensedString().equals(scope)) {
                      debug("FABRIC AND SCOPE MATCHED");
                      model.setSelectedNode(n);
                    }

                    // built a tree node for the zones with a unique id
                    if(zones != null){
                        // An empty zone array makes the fabric a collapsed leaf; a null array only
                        // logs and leaves the node as created.
                        if(zones.length <= 0){
                            n.setExpanded(false);
                            n.setAcceptsChildren(false);
                        }
                        for (int j = 0; j < zones.length; j++) {

                            if(UIViewBeanBase.isDebuggingOn()){
                                System.out.println("Node created with Id:"+
                                         nodeId);
                            }

                            CCNavNode c = new CCNavNode(nodeId++,
                                                    zones[j].getName(),
                                                    "Zone",
                                                    null,
                                                    false);
                            c.setImage("/esm/images/Zone.gif");
                            // The zone target is its condensed identity, which nodeClicked later
                            // stores as the scope.
                            c.setTarget(zones[j].getIdentity().
                                toCondensedString());
                            n.addChild(c);

                            debug("ScopeID="+scope);
                            debug("ZoneID="+
                                  zones[j].getIdentity().
                                  toCondensedString());

                            if (zones[j].getIdentity().
                                toCondensedString().equals(scope)) {
                              debug("ZONE AND SCOPE MATCHED");
                              // Both the zone and its parent fabric are expanded so the selected
                              // zone is visible when the tree is drawn.
                              c.setExpanded(true);
                              n.setExpanded(true);
                              model.setSelectedNode(c);                
                            }
                            
                        }

                    }else{
                        if(UIViewBeanBase.isDebuggingOn()){
                           System.out.println("No zones found for fabric:"
                                      +fabricNames[i]);
                        }
                    }

                     // add the fabric as a branch off the SAN node
                    san.addChild(n);
                }
                
            }

        } 
        catch (TopologyElementNotFoundException e) {
              // This one case propagates as a RemoteServiceException, so it leaves buildTree and
              // the createChild call that invoked it instead of becoming an alert.
              throw new RemoteServiceException(LocalizeUtil.getLocalizedString(TOPOLOGYELEMENT_NOT_FOUND,
                       getHttpRequest().getLocale()), e);
        }
        catch (ThreadDeath td) { 
            // Rethrown so the Throwable handler below does not swallow a thread stop.
            throw td; 
        }
        catch (Throwable t) {
            // Other failures set an alert and fall through to return the model with whatever nodes
            // were already attached.
            setErrorAlert(INTERNAL_ERROR_TITLE, t);
        }

        return model;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lazy
     * class lookups above need no try blocks.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
