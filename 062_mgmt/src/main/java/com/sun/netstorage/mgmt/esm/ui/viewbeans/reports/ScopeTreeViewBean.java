/*
 * Renders a pop-up tree of SAN scopes and turns a click on the tree into a change of the UI
 * context scope. When the tree child is created, buildTree reads the SAN topology. It adds one
 * root node for the whole SAN, a node for each fabric and a node for each zone under its fabric,
 * and selects the node whose target matches the current scope. Each node's target holds a scope
 * string: "SAN" for the root, or a fabric or zone identity in condensed form. nodeClicked reads
 * that target back, stores it as the new scope and redirects, while turnerClicked only redisplays
 * the page. Child view classes are loaded once by name and cached in static fields shared by all
 * instances.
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
import com.sun.web.ui.view.masthead.CCSecondaryMasthead;
import com.sun.web.ui.view.tree.CCDynamicTree;
import com.sun.web.ui.view.tree.CCTreeEventHandlerInterface;

/**
 * View Bean for the scope page.  Used to display a SAN / fabric / zone scope tree.
 */
public class ScopeTreeViewBean extends UIMastHeadViewBeanBase implements CCTreeEventHandlerInterface {
    
    /**
     * Page name and JSP path are both handed to the superclass constructor.
     */
    public static final String PAGE_NAME = "ScopeTree";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/ScopeTree.jsp";

    /**
     * Message key used as the alert title when building the tree fails with an unexpected error.
     */
    static final String INTERNAL_ERROR_TITLE = "InternalError.title";
    
    private static CCMastheadModel mhModel = null;

    /**
     * Scope tree child.
     */
    public static final String CHILD_TREE = "Tree";
    /**
     * Inline alert for the scope page
     */
    public static final String CHILD_SCOPE_ALERT = "ScopeAlert";
    /**
     * Second masthead for pop-up.
     */
    public static final String CHILD_SECONDARY_MASTHEAD = "SecondaryMasthead";
    
    /**
     * Button to close pop-up.
     */
    public static final String CHILD_CLOSE_BUTTON = "CloseButton";
    /**
     * Topology Graph is null
     */
    public static final String TOPOLOGYGRAPH_IS_NULL = "scopetree.topologygraph.isnull";
    /**
     * SAN Topology  is null
     */
    public static final String SANTOPOLOGY_IS_NULL = "scopetree.santopology.isnull";
    /**
     * Required topology element is not discovered yet
     */
    public static final String TOPOLOGYELEMENT_NOT_FOUND = "scopetree.topologyelement.notfound";
    /**
     * Invalid child specified
     */
    public static final String INVALID_CHILD_NAME = "scopetree.invalid.childname";

    /**
     * Holds the model made by the latest buildTree call; each call replaces it with a fresh model.
     */
    CCTreeModel model        = null;

    // lazily loaded classes of the child views and services
    static Class ccDynamicTreeClass;
    /**
     * Each class field starts null and is filled the first time its child or service is looked up;
     * after that the cached Class is reused.
     */
    static Class ccAlertInlineClass;
    static Class ccSecondaryMastheadClass;
    static Class ccButtonClass;
    static Class topologyServiceClass;

    /**
     * Default constructor.
     */
    public ScopeTreeViewBean() {
        // Children are registered right after the superclass is set up, so that getChild can find
        // them by name later.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        registerChildren();
    }

    /**
     * Register all children for this class
     */
    protected void registerChildren() {
        // The ternary loads the class on first use only and stores it in the static field; later
        // constructions take the cached value.
        registerChild(CHILD_TREE,
        (ccDynamicTreeClass == null
        ? (ccDynamicTreeClass = classForName("com.sun.web.ui.view.tree.CCDynamicTree"))
        : ccDynamicTreeClass));
        registerChild(CHILD_SCOPE_ALERT,
        (ccAlertInlineClass == null
        ? (ccAlertInlineClass = classForName("com.sun.web.ui.view.alert.CCAlertInline"))
        : ccAlertInlineClass));
        registerChild(CHILD_SECONDARY_MASTHEAD,
        (ccSecondaryMastheadClass == null
        ? (ccSecondaryMastheadClass = classForName("com.sun.web.ui.view.masthead.CCSecondaryMasthead"))
        : ccSecondaryMastheadClass));
        
        // Button
        registerChild(CHILD_CLOSE_BUTTON,
        (ccButtonClass == null
        ? (ccButtonClass = classForName("com.sun.web.ui.view.html.CCButton"))
        : ccButtonClass));
    }

    /**
     * Create all children for this class
     */
    protected View createChild(final String name) {

        // The name "Alert" is accepted as well as CHILD_SCOPE_ALERT, and both give an inline alert
        // with no model.
        if (name.equals("Alert") || name.equals(CHILD_SCOPE_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        } else if (name.equals(CHILD_TREE)) {
            // The tree's content is fixed when the child is created, so a topology change shows
            // only once the tree child is made again.
            CCTreeModel model = buildTree();
            CCDynamicTree child = new CCDynamicTree(this, name, model);
            return child;

        } else if (name.equals(CHILD_SECONDARY_MASTHEAD)) {
            CCSecondaryMasthead child = new CCSecondaryMasthead(this, name);
            child.setSrc("/esm/images/product_popup.gif");
            child.setAlt("secondaryMasthead.productNameAlt");
            return child;

        // Close button
        } else if (name.equals(CHILD_CLOSE_BUTTON)) {
            CCButton child = new CCButton(this, name, null);
            // The close button runs only client-side script and returns false, so clicking it
            // never submits the form.
            child.setExtraHtml("onClick=\"javascript:window.close(); return false;\"");
            return child;

        } else {
            // Unknown child name
            throw new IllegalArgumentException(
                        LocalizeUtil.getLocalizedString(
                            INVALID_CHILD_NAME + "[" + name + "]",
                            getHttpRequest().getLocale()
                        )
                    );
        }
    }


    /**
     * Sets the UI context scope to the target of the clicked node and
     * redirects to the post scope change page.
     */
    public void nodeClicked(final RequestInvocationEvent event, final int nodeID, final String treeName) {

        try {
            // The tree child is fetched again here, so the model read below is the one the clicked
            // node ids refer to.
            CCDynamicTree treeView = (CCDynamicTree)getChild(CHILD_TREE);
            CCTreeModelInterface model = treeView.getModel();

            // These prints are diagnostic only and do not change the result.
            if (isDebuggingOn()) {
                System.out.println("Selected Node Id=" + nodeID);
            }
            if (isDebuggingOn()) {
                System.out.println("treeName=" + treeName);
            }
            if (isDebuggingOn()) {
                System.out.println("Node Display Name=" + model.getNodeById(nodeID).getStatus());
            }
            if (isDebuggingOn()) {
                System.out.println("Node IP Name=" + model.getNodeById(nodeID).getLabel());
            }
            if (isDebuggingOn()) {
                System.out.println("Node OID=" + model.getNodeById(nodeID).getTarget());
            }
            String scope = model.getNodeById(nodeID).getTarget();
            // The scope is changed only for a non-empty target that differs from the current one;
            // clicking the selected node leaves the scope as it is.
            if (scope != null && !scope.equals("") && !scope.equals(getUIContextScope())) {
                if (isDebuggingOn()) {
                    System.out.println("Setting the UIContextScope as " + scope);
                }
                setUIContextScope(scope);
                if (isDebuggingOn()) {
                    System.out.println("Value of scope after setting the UIContextScope:" + getUIContextScope());
                }

            }

            // Postprocess after the scope change
            String url = "/esm/jsp/reports/PostScopeChange.jsp";
            // The redirect runs whether or not the scope changed, so every click ends on the
            // post-change page.
            getRequestContext().getResponse().sendRedirect(url);

        } catch (Exception e) {
            // Any failure, including a failed redirect, is shown in the page's error alert instead
            // of being thrown.
            setErrorAlert("summary.InternalError", e);
        }

    }

    /**
     * Redisplays the page when a node is expanded or collapsed.
     */
    public void turnerClicked(final RequestInvocationEvent event, final int nodeID, final String treeName) {
        // Expanding or collapsing a node is not saved anywhere here; the page is just displayed
        // again.
        forwardTo(getRequestContext());
    }

    /**
     * Builds the tree for a scope page
     * @return tree model for the scope page
     */
    public CCTreeModel buildTree() {

        // A new model is built on every call; nothing from an earlier tree is kept.
        model = new CCTreeModel();
        String currentScope = getUIContextScope(false);

        CCAlertInline alert = (CCAlertInline)getChild(CHILD_SCOPE_ALERT);

        //******************************************
        // SAN root node

        CCNavNode san = new CCNavNode(1, LocalizeUtil.getLocalizedString("SAN", getHttpRequest().getLocale()), null, null);
        // The root's target is the literal "SAN", the same value that is compared with the current
        // scope below.
        san.setTarget("SAN");
        san.setAsRoot();
        san.setImage("/esm/images/SAN.gif");

        model.addNode(san);
        if ("SAN".equals(currentScope)) {
            System.out.println("SAN AND SCOPE MATCHED");
            model.setSelectedNode(san);
        }

        //************************************************************
        // Find fabrics & zones

        SanTopology sanTopology = null;
        TopologyGraph allAssetsGraph = null;
        TopologyService toposer = null;
        // A non-empty stubDB would read a simulated topology by that name instead of the live one.
        String stubDB = "";

        try {
            TopologyServiceImpl topoService = TopologyServiceImpl.getInstance();
            // The same topology service is used for zone and fabric summaries, while topoService
            // supplies the SAN graph.
            toposer = (TopologyService)ServiceLocator.getService(topologyServiceClass==null ? 
                            (topologyServiceClass = classForName("com.sun.jade.apps.topology.TopologyService")) : topologyServiceClass);

            if (stubDB != null && !stubDB.equals("")) {
                sanTopology = topoService.getSanTopologySim(stubDB);
            } else {
                sanTopology = topoService.getSanTopology("");
            }
            // A null topology or graph is turned into an exception with a localized message, which
            // the catch-all below puts on the alert.
            if (sanTopology == null) {
                throw new Exception(LocalizeUtil.getLocalizedString(SANTOPOLOGY_IS_NULL, getHttpRequest().getLocale()));
            }

            allAssetsGraph = sanTopology.getAll();
            if (allAssetsGraph == null) {
                throw new Exception(LocalizeUtil.getLocalizedString(TOPOLOGYGRAPH_IS_NULL, getHttpRequest().getLocale()));
            }

            String[] fabricNames = allAssetsGraph.getFabricNames();
            FabricTopology fbrTopo;
            ZoneSummary[] zones;
            // Ids 1 for the root and 100 upward for fabrics and zones keep the two ranges apart.
            // For example, a first fabric with two zones gets 100, its zones 101 and 102, and the
            // next fabric 103.
            int nodeId = 100;
            
            if (fabricNames != null) {
                if (isDebuggingOn()) {
                    System.out.println(fabricNames.length + " fabrics  found for SAN");
                }

                for (int i = 0; i < fabricNames.length; i++) {

                    // DEFAULT_FABRIC is skipped, so it never appears in the tree.
                    if ("DEFAULT_FABRIC".equals(fabricNames[i]))
                        continue;
                    // The same fabric identity is used to get the zones, to set the node target
                    // and to match the current scope.
                    fbrTopo = sanTopology.getFabric(fabricNames[i]);
                    zones = toposer.getZones(fbrTopo.getFabricId().getIdentity());

                    String ipName = "";
                    // All fabric summaries are scanned and the last one whose display name equals
                    // the fabric name gives the IP name. If none matches or its IP name is null or
                    // empty, the fabric name itself is shown.
                    FabricSummary [] fabrics = toposer.getFabrics();

                    for (int fab=0; fab<fabrics.length; fab++) {
                        if (fabricNames[i].equals(fabrics[fab].getDisplayName())) {
                            ipName = fabrics[fab].getIPName();
                        }
                    }
                    if (ipName == null || ipName.equals("")) {
                        ipName = fabricNames[i];
                    }
                    // Node ids are handed out in sequence from 100, the fabric first and then
                    // its zones, so every fabric and zone gets a unique id.
                    CCNavNode n = new CCNavNode(nodeId++, ipName, "Fabric", fabricNames[i]);

                    n.setImage("/esm/images/Fabric.gif");
                    n.setTarget(fbrTopo.getFabricId().getIdentity().toCondensedString());
                    System.out.println("ScopeID=" + currentScope);
                    System.out.println("FabricID=" + fbrTopo.getFabricId().getIdentity().toCondensedString());
                    // setSelectedNode may run more than once; the last match wins, so a zone match
                    // found later overrides an earlier fabric match.
                    if (fbrTopo.getFabricId().getIdentity().toCondensedString().equals(currentScope)) {
                        System.out.println("FABRIC AND SCOPE MATCHED");
                        model.setSelectedNode(n);
                    }
                    if (zones != null) {
                        // With an empty zone array the fabric is shown collapsed and without a
                        // turner. A null array leaves the node's defaults unchanged.
                        if (zones.length <=0) {
                            n.setExpanded(false);
                            n.setAcceptsChildren(false);
                        }
                        for (int j = 0; j < zones.length; j++) {
                            if (isDebuggingOn()) {
                                System.out.println("Node created with Id:" + nodeId);
                            }
                            CCNavNode c = new CCNavNode(nodeId++,
                                           zones[j].getName(),"Zone", null, false);
                            c.setImage("/esm/images/Zone.gif");
                            c.setTarget(zones[j].getIdentity().toCondensedString());
                            n.addChild(c);
                            System.out.println("ScopeID=" + currentScope);
                            System.out.println("ZoneID=" + zones[j].getIdentity().toCondensedString());
                            if (zones[j].getIdentity().toCondensedString().equals(currentScope)) {
                                System.out.println("ZONE AND SCOPE MATCHED");
                                // The parent fabric is expanded too, so the selected zone can be
                                // seen when the tree first shows.
                                c.setExpanded(true);
                                n.setExpanded(true);
                                model.setSelectedNode(c);
                            }
                        }

                    } else {
                        if (isDebuggingOn()) {
                            System.out.println("No zones found for fabric:" + fabricNames[i]);
                        }
                    }

                    // The fabric is added under the root only after its zones are done, so a
                    // failure partway through a fabric leaves that fabric out of the tree.
                    san.addChild(n);

                }
            } else {
                if (isDebuggingOn()) {
                    System.out.println("No fabrics found for SAN");
                }
            }

        } catch (TopologyElementNotFoundException e) {

            // A missing topology element is the only failure passed on to the caller, wrapped with
            // a localized message.
            throw new RemoteServiceException(LocalizeUtil.getLocalizedString(
                            TOPOLOGYELEMENT_NOT_FOUND, getHttpRequest().getLocale()), e);

        // Allow ThreadDeath to propagate
        } catch (ThreadDeath td) {
            // ThreadDeath is rethrown so that the catch-all below does not swallow it.
            throw td;

        } catch (Throwable t) {
             // Any other failure goes on the alert, and the model built so far is still returned:
             // at least the root and any fabrics already added.
             setErrorAlert(INTERNAL_ERROR_TITLE, t);
        }

        // Callers always get a model unless one of the two rethrown cases above occurs.
        return model;
    }

    /**
     * Loads a class by name.
     */
    static Class classForName(final String className) {

        try {
            // A missing class is rethrown as NoClassDefFoundError, so callers need not handle a
            // checked exception.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
