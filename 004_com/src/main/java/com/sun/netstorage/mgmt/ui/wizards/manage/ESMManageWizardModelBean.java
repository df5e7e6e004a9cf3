/*
 * Drives a multi-page wizard that brings storage assets under management: hosts, clusters, arrays,
 * switches and database servers, either picked from an asset list or typed in by hand, optionally
 * linked to a management application. Wizard fields map to get/set method pairs. Setters pass
 * values through isValidated, which records failures in one shared ValidationException and writes
 * accepted values into the page session of the wizard renderer view bean. Getters read those
 * page-session values back. setWizardContext must run first, since it finds that view bean and
 * resolves the selected ids, type, subtype and launch page. Dropdowns and lookups query the
 * database through Delphi, and manage gathers the page-session answers into a property map that it
 * submits to the job service.
 */
package com.sun.netstorage.mgmt.ui.wizards.manage;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.sso.SSOToken;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.IPProtocolEndpoint;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ARPS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstance;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.beans.ESMCheckTypeModelBean;
import com.sun.netstorage.mgmt.ui.beans.ESMLnlModelBean;
import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidListException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCModelBeanInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Layout;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Option;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Row;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.SimpleComponent;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.types.SimpleComponentType;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.beans.PropertyChangeSupport;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Serves as the wizard's model and as its action handler. Fields mostly cache values for one
 * request, while the answers that must survive from page to page are kept under string keys in the
 * view bean's page session.
 */
public class ESMManageWizardModelBean implements CCModelBeanInterface, UIActionConstants,
FrameworkActionHandler {
    /**
     * Attribute that the wizard uses to keep track of the selected assets through
     * the life of the wizard.
     */
    public static final String SELECTED_ASSET_IDS =
        "esm.wizard.unmanaged.selected.asset.ids";
    /**
     * Attribute that the wizard uses to keep track of the selected asset type through
     * the life of the wizard.
     */
    public static final String SELECTED_ASSET_TYPE =
        "esm.wizard.unmanaged.selected.asset.type";
    /**
     * Attribute that the wizard uses to keep track of the selected asset subtype through
     * the life of the wizard.
     */
    public static final String SELECTED_ASSET_SUBTYPE =
        "esm.wizard.unmanaged.selected.asset.subtype";
    /**
     * Page-session key for the page the wizard was opened from. getSelectedAssetIds compares the
     * value stored here with ESM_ASSET_DETAIL_PAGE to decide where the selection comes from.
     */
    public static final String WIZARD_LAUNCH_PAGE =
        "esm.wizard.unmanaged.launch.page";

    /**
     * When the launch page equals this value, the selection is the single id found under
     * "esmNavAssetId" in the framework context, not the list page's selected rows.
     */
    public static final String ESM_ASSET_DETAIL_PAGE = "esm.page.reportdetail";
    public static final String ESM_ASSET_SUMMARY_PAGE = "esm.page.reportsummary";

    private transient PropertyChangeSupport propertySupport;

    protected ESMTracer tracer = null;
    protected Logger logger = null;

    // Instance attributes
    private ArrayList m_dbHostNames;
    /**
     * Rebuilt from scratch on every getElementType call. setElementType replaces it, but the
     * getter does not read it back.
     */
    private ArrayList elementType;
    private String elementTypeSelection;
    private ArrayList elementSubType;
    private String elementSubTypeSelection;
    private String displayName;
    private ArrayList reportGenerator;
    private String reportGeneratorSelection;

    // Host Properties
    private String hostType;
    private String hostName;
    private String accessUserName;
    private String accessPassword;
    private String privilegedUserName;
    private String privilegedPassword;

    // Cluster Properties
    private HashMap clusterInfo[];
    private String clusterAlias;
    private String clusterIP;

    // Array Properties
    private String hiCommandName;
    private String hiCommandSerialNumber;
    /**
     * Starts as a message key. getHiCommandURL returns this field only while the page session
     * holds no "hiCommandURL", and a value that parses as a URL replaces it.
     */
    private String hiCommandURL = "esm.wizard.unmanaged.array-9900-config.defaultUrl";
    private String hiCommandUserName;
    private String hiCommandPassword;
    private String arrayPathType;
    private String arrayWWN;
    private String arrayIP;
    private String arrayAccessPath;
    private String arrayUserName;
    private String arrayPassword;
    private String useForAll = "true";

    // Switch Properties
    private String switchMake;
    private String switchModel;
    private String switchName;
    private String switchIP;
    private String switchUserName;
    private String switchPassword;
    private String switchAccessPath;

    // Databases Properties
    private String dbHostName;
    private String dbServiceName;
    /**
     * Fallback that getDbHostPort returns while the page session has no "dbHostPort".
     * setDbHostPort overwrites it with any value that isValidated accepts as an integer.
     */
    private String dbHostPort = "1521";
    private String dbAccountName;
    private String dbPassword;

    // Management Software Properties
    private String existingAppsSelection;
    private String supportedAppsSelection;
    private String customAppName;
    /**
     * getManagementAppURL builds a new application's URL from this field and port, not from the
     * page session. So both hold values only after setBaseURL and setAppPort have run on this same
     * instance.
     */
    private String baseURL;
    private String port;
    private String useAppType;
    private String session;
    /**
     * The static maps are shared by every instance in the JVM and are wrapped for synchronized
     * access.
     */
    private static Map sessionMap = Collections.synchronizedMap(new HashMap());
    private static Map values = Collections.synchronizedMap(new HashMap());

    /**
     * Gathers validation errors across setter calls. It is created lazily on the first error,
     * returned by getUIValidationExceptions, and set back to null only inside the
     * privileged-password branch of isValidated.
     */
    private ValidationException vexc = null;
    /**
     * Link-and-launch helper. getExistingApps builds a new one on each call, and getSupportedApps
     * reuses whichever one is already set.
     */
    ESMLnlModelBean lnl;

    private UID uid;
    private DataHelper dh;

    // Selected Assets Properties
    private Vector selectedAssetIds = null;
    private String selectedAssetId = null;
    private String selectedAssetType = null;
    private String selectedAssetSubType = null;
    private String wizardLaunchPage = null;

    // Register Array Properties
    private String esmAccessPath;
    /**
     * When non-null, getArrayRegistrationLayout prefills each access-path text field with that
     * row's asset name. Otherwise the fields start empty.
     */
    private HashMap esmAccessPathList[] ;
    /**
     * The no-argument constructor sets this to the class name. The layouts append a property name
     * to it to bind a generated field, for example modelRef + ".arrayAccessPath".
     */
    String modelRef;

    /**
     * Both are set in setWizardContext. Every page-session read and write in this class goes
     * through vb, so vb must be resolved before any getter or setter runs.
     */
    private CCWizardContext context;
    private CCWizard wizardObj;
    private ViewBean vb ;

    /**
     * Accepted values of manage's assetAction argument. MANAGE submits the selected ids. MANUAL
     * takes type, subtype and identifying details from what the user entered.
     */
    public static final String MANUAL = "Manual";
    public static final String MANAGE = "Manage";
    public static final String RESIDENT = "Resident";
    public static final String REMOTE = "Remote";
    /**
     * Compared with the "arrayPathType" page-session value in manage to choose between sending an
     * access path with WWN and sending an array IP.
     */
    public static final String INBAND = "Inband";
    public static final String OUTBAND = "Outband";

    /* Index for names */
    public static final int ASSET_NAME_INDEX = 0;
    /* Index for values */
    public static final int ASSET_VALUE_INDEX = 1;

    /**
     * Generated component names join these parts with a row index, for example
     * arrayTextField_arrayAccessPath_2. setProperty reads the index back from after the last
     * underscore.
     */
    private static final String ARRAY_TEXT_FIELD                 = "arrayTextField";
    private static final String ARRAY_ACCESS_PATH                = "arrayAccessPath";
    private static final String CLUSTER_TEXT_FIELD               = "clusterTextField";

    /**
     * Creates empty option lists, the tracer and the logger. The selection is resolved later, in
     * setWizardContext.
     */
    public ESMManageWizardModelBean() {
        this.reportGenerator = new ArrayList();
        this.elementType = new ArrayList();
        this.elementSubType = new ArrayList();
        this.modelRef = this.getClass().getName();
        logger =
            Logger.getLogger(this.getClass().getName());
        tracer = new ESMTracer(this.getClass().getName());
    }

    /**
     * Presets the selection, so getSelectedAssetIds returns these ids at once without consulting
     * the page session or the framework context.
     */
    public ESMManageWizardModelBean(Vector assets) {
        this.reportGenerator = new ArrayList();
        this.elementType = new ArrayList();
        this.elementSubType = new ArrayList();
        selectedAssetIds = assets;
        logger =
            Logger.getLogger(this.getClass().getName());
        tracer = new ESMTracer(this.getClass().getName());
    }

    /**
     * Wizard hooks into the model and sets the context.
     * Used by model to access the parent or other pages of the Wizard
     * @param wizContext the ccWizard context for this wizard.
     */
    public void setWizardContext(CCWizardContext wizContext) {

        // The context supplies the request and the HTTP session. Those are the source of the
        // framework context that the selection getters use when the page session is empty.
        this.context = wizContext ;
        RequestContext requestContext = wizContext.getRequestContext();
        try {

            // Looks up the view bean by class name. Its page session is the store behind every
            // getter and setter in this class.
            this.vb = requestContext.getViewBeanManager().getViewBean("com.sun.netstorage.mgmt.ui.framework.renderer.WizardRendererViewBean");
            if (this.vb == null) {
                tracer.infoESM(this.getClass(), "Viewbean==null");
            } else {
                tracer.infoESM(this.getClass(), "Viewbean!=null");
            }
        } catch (ClassNotFoundException ce) {
            // On this path vb stays null, and the later page-session calls depend on it.
            tracer.infoESM(this.getClass(), "Wizard Renderer not found: ");
        }
        // Capture the selection when the page is loaded.
        selectedAssetIds = getSelectedAssetIds();
        selectedAssetType = getSelectedAssetType();
        selectedAssetSubType = getSelectedAssetSubType();
        wizardLaunchPage = getWizardLaunchPage();
    }

    /**
     * Retrieves the rowIds passed to the wizard from a request parameter,
     * when first launched, otherwise from the session attribute.
     * @return Vector of Strings of rowIds or URN's of the selected assets
     */
    public Vector getSelectedAssetIds() {
        // Tries three sources in turn: the field cache, the page-session attribute, then the
        // framework context. The first non-null Vector wins.
        Vector assetIds = selectedAssetIds;
        if (assetIds == null) {
            assetIds =     (Vector) this.vb.getPageSessionAttribute(SELECTED_ASSET_IDS);
            if (assetIds == null) {
                // The framework context is the "esm.framework.ui.context" attribute of the HTTP
                // session. It holds what the launching page recorded.
                FrameworkContext ctx = ((FrameworkContext) this.context.getRequestContext().getRequest().getSession().getAttribute("esm.framework.ui.context"));
                // Check if the wizard was launched from the asset detail page
                if (ESM_ASSET_DETAIL_PAGE.equals(getWizardLaunchPage())) {
                    assetIds = new Vector();
                    assetIds.add((String) ctx.get("esmNavAssetId"));
                } else {
                    // wizard was called from the Asset List page
                    assetIds = ctx.getSelectedRowIdList();
                }
                selectedAssetIds = assetIds;
                // Storing the ids in the page session keeps them for the wizard's later pages,
                // even after the list page's selection changes.
                this.vb.setPageSessionAttribute(SELECTED_ASSET_IDS, assetIds);
            } else {
                selectedAssetIds = assetIds;
            }
        }
        return assetIds;
    }

    /**
     * Retrieves the Asset Type selected by the user in the wizard.
     * If not already set, it is retrieved from the framework context.
     * @return String of the selected assettype.
     */
    public String getSelectedAssetType() {
        String assetType = selectedAssetType;
        if (assetType == null) {
            // Same three-level lookup as the ids. Here the framework context supplies
            // "esmNavAssetType".
            assetType = (String) this.vb.getPageSessionAttribute(SELECTED_ASSET_TYPE);
            if (assetType == null) {
                FrameworkContext ctx = (FrameworkContext) this.context.getRequestContext().getRequest().getSession().getAttribute("esm.framework.ui.context");
                assetType = (String) ctx.get("esmNavAssetType");
                selectedAssetType = assetType;
                // A null type from the context is also stored and cached. With null the lookup is
                // repeated on the next call.
                this.vb.setPageSessionAttribute(SELECTED_ASSET_TYPE, assetType);
            } else {
                selectedAssetType = assetType;
            }
        }
        return assetType;
    }

    /**
     * Retrieves the Asset Sub Type selected by the user in the wizard.
     * If not already set, it is retrieved from the all selected managed objects,
     * ESMCheckTypeModelBean performs the check on the selected asset ids.
     * @return String of the selected asset subtype.
     */
    public String getSelectedAssetSubType() {
        String assetSubType = selectedAssetSubType;
        if (assetSubType == null) {
            // The subtype is not taken from the context. It is derived from the ids themselves
            // when neither the cache nor the page session has one.
            assetSubType = (String) this.vb.getPageSessionAttribute(SELECTED_ASSET_SUBTYPE);
            if (assetSubType == null) {
                Vector assetIds = getSelectedAssetIds();
                try {
                    ESMCheckTypeModelBean modelBean = new ESMCheckTypeModelBean();
                    // performCheck inspects every selected id and returns one subtype for all of
                    // them. Elsewhere in this class, the value "errorFlag" is treated as a failed
                    // check.
                    assetSubType = modelBean.performCheck(assetIds);
                    tracer.infoESM(this.getClass(), "ESMManage: Checking subtype: " + assetSubType);
                } catch (DelphiException e) {
                    tracer.infoESM(this.getClass(), "Caught delphi exception checking subtype");
                } catch (ModelBeanException me) {
                    tracer.severeESM(this, "Caught delphi exception checking subtype");
                    ModelBeanException mbe =
                        new ModelBeanException("Error checking subType");
                    mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                }
                selectedAssetSubType = assetSubType;
                this.vb.setPageSessionAttribute(SELECTED_ASSET_SUBTYPE, assetSubType);
            } else {
                selectedAssetSubType = assetSubType;
            }
        }
        return assetSubType;
    }

    /**
     * Retrieves the wizard launch page from a session attribute.
     * @return String of the wizard launch page.
     */
    public String getWizardLaunchPage() {
        String launchPage = wizardLaunchPage;
        if (launchPage == null) {
            // A value found here is returned without being cached in the field, so later calls
            // read the page session again.
            launchPage = (String) this.vb.getPageSessionAttribute(WIZARD_LAUNCH_PAGE);
        }
        // if it is still not set, use the current page.
        if (launchPage == null) {
            // Falls back to "esm.framework.current.page" of the framework context, which is the
            // page showing when the wizard opened. The value is then stored in both the cache and
            // the page session.
            FrameworkContext ctx = (FrameworkContext) this.context.getRequestContext().getRequest().getSession().getAttribute("esm.framework.ui.context");
            launchPage = (String) ctx.get("esm.framework.current.page");
            wizardLaunchPage = launchPage;
            this.vb.setPageSessionAttribute(WIZARD_LAUNCH_PAGE, launchPage);
        }
        return launchPage;
    }

    /**
     * Retrieves the types that the wizard configures:
     *
     * @param s  Dropdown box for Element Type
     *
     * @return arraylist with options for dropdown box.
     */
    public ArrayList getElementType(String s) {
        // Builds the element-type dropdown. The first option is always a blank entry that is
        // marked selected.
        HashMap ht = null;
        elementType = new ArrayList();

        Option optionElementType = new Option();
        optionElementType.setLabel("");
        optionElementType.setValue("");
        optionElementType.setSelected(true);
        elementType.add(optionElementType);

        Delphi delphi = new Delphi();
        try {

            delphi.connectToDatabase();
            // The lookup returns a map whose values are two-element arrays: index 0 is the type
            // key used as label, index 1 is the option value. On a DelphiException the map stays
            // null and only the blank option is returned.
            ht = ( new RM_UIAssetList(delphi)).getAssetTypes("UI");
        } catch (DelphiException de) {

        } finally {
            try {

                // Disconnects in finally, so the connection is released whether or not the lookup
                // succeeded. A failing disconnect is ignored.
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {

            }
        }

        if (ht != null) {

            Object[] keysArray = ht.keySet().toArray();
            // Options follow the map's key iteration order, which HashMap does not define.
            for (int i = 0; i < keysArray.length; i++) {

                Object[] values = (Object[]) ht.get(keysArray[i]);
                String elemTypeKey = values[0].toString();
                String elemTypeValue = values[1].toString();
                // Disks, file systems, LUNs, volumes, volume groups and the 3900 array type are
                // never offered.
                if ((!("esm.common.assettype.disk".equals(elemTypeKey))) && (!("esm.common.assettype.filesystem".equals(elemTypeKey)))
                && (!("esm.common.assettype.lun".equals(elemTypeKey))) && (!("esm.common.assettype.volume".equals(elemTypeKey)))
                && (!("esm.common.assettype.volumegroup".equals(elemTypeKey))) && (!("esm.common.assettype.array.3900".equals(elemTypeKey)))) {

                    Option option = new Option();
                    option.setValue(elemTypeValue);
                    option.setLabel(elemTypeKey);
                    // The option whose key equals the type stored by setElementTypeSelection is
                    // shown selected, so the dropdown keeps the earlier choice when the page is
                    // revisited.
                    option.setSelected( elemTypeKey.equals((String) vb.getPageSessionAttribute("esmNavAssetType"))  );
                    elementType.add(option);
                }
            }
        } else {
            return elementType;

        }
        return elementType;
    }

    public void setElementType(ArrayList s, String element) {
        this.elementType = s;
    }


    public String getElementTypeSelection(String s) {
        // Reads the page session rather than the elementTypeSelection field. The subtype lookup
        // and manage in MANUAL mode read the same key.
        return (String) vb.getPageSessionAttribute("esmNavAssetType");
    }


    public void setElementTypeSelection(String s, String element) {
        // A blank choice fails the default branch of isValidated and records a non-null-entry
        // error. The previous type then stays in the page session.
        if (isValidated("esmNavAssetType", s)) {
            elementTypeSelection = s;
            vb.setPageSessionAttribute("esmNavAssetType", elementTypeSelection);
        }
    }

    /**
     * Retrieves the subtypes of the selected element type.
     *
     * @param s  Dropdown box for Element SubType
     *
     * @return Arraylist with options for dropdown box.
     */
    public ArrayList getElementSubType(String s) {
        elementSubType = new ArrayList();
        HashMap ht = null;

        // Subtypes depend on the type chosen on the earlier page. That choice is read from the
        // page session, so setElementTypeSelection must have stored it first.
        String elementType = (String) vb.getPageSessionAttribute("esmNavAssetType");

        tracer.infoESM(this.getClass(), "In getElemementSubType() Element Type: " + elementType);

        Option op0 = new Option();
        op0.setLabel("");
        op0.setValue("");
        op0.setSelected(true);
        elementSubType.add(op0);

        Delphi delphi = new Delphi();
        try {

            delphi.connectToDatabase();
            ht = (  new RM_UIAssetList(delphi)).getAssetSubTypes(elementType, "UI");
        } catch (DelphiException de) {

        } finally {

            try {

                delphi.disconnectFromDatabase();
            } catch (DelphiException de1) {

            }
        }
        if (ht != null) {

            Object[] keysArray = ht.keySet().toArray();
            for (int i = 0; i < keysArray.length; i++) {
                Object[] values = (Object[]) ht.get(keysArray[i]);
                String elementSubTypeKey = values[0].toString();
                String elementSubTypeValue = values[1].toString();

                // The 3900 array subtype is never offered, matching its exclusion from the type
                // list.
                if(!("esm.common.assettype.array.3900".equals(elementSubTypeKey) ) ){

                    Option option = new Option();
                    option.setValue(elementSubTypeValue);
                    option.setLabel(elementSubTypeKey);
                    // Preselects the subtype stored by setElementSubTypeSelection under
                    // "assetSubType".
                    option.setSelected(elementSubTypeKey.equals((String) vb.getPageSessionAttribute("assetSubType")));
                    elementSubType.add(option);
                }
            }
        } else {
            // When the lookup fails, three placeholder options named ElementSubType0 to
            // ElementSubType2 follow the blank entry.
            for (int index = 0; index < 3; index++) {
                op0 = new Option();
                op0.setLabel("ElementSubType" + index);
                op0.setValue("ElementSubType" + index);
                op0.setSelected(false);
                elementSubType.add(op0);
            }
        }
        return elementSubType;
    }


    public void setElementSubType(ArrayList s, String element) {
        elementSubType = s;
    }

    public String getElementSubTypeSelection(String s) {
        return (String) vb.getPageSessionAttribute("assetSubType");
    }


    public void setElementSubTypeSelection(String s, String element) {

        if (isValidated("assetSubType", s)) {
            elementSubTypeSelection = s;
            vb.setPageSessionAttribute("assetSubType", s);
            // Updating the cache lets getSelectedAssetSubType return the user's choice instead of
            // running the subtype check.
            selectedAssetSubType = elementSubTypeSelection;
        }
    }

    /**
     * Concatenates list of the selected ElementNames
     * @param element  Text input  field for Management Label
     *
     * @return elements Text String of the names
    */
    public String getManagedElements(String element) {
        // Each name is followed by "; ", including the last. Names "a" and "b" give "a; b; ", and
        // an empty selection gives "".
        Vector names = getAssetNames();
        String elements = "";
        for (int i =0;i < names.size(); i++) {
            elements += (String) names.get(i) + "; ";
        }
        return elements;
    }

    /**
     * Returns the management label entered in the wizard.
     *
     * @param s  Text input  field for Management Label
     *
     * @return displayName Text String of the label
     */
    public String getDisplayName(String s) {

        return (String) vb.getPageSessionAttribute("displayName");
    }


    public void setDisplayName(String s, String element) {
        // The field takes the value before validation. The page session, which getDisplayName
        // reads, is written only when the value is non-empty.
        this.displayName = s;
        if (isValidated("displayName", s)) {
            displayName = s;
        }
    }

    public ArrayList getReportGenerator(String s) {

        // Starts with a "select a host" placeholder, which is returned alone when the option list
        // is null or empty.
        reportGenerator = new ArrayList();
        //get labels from database
        Option option = new Option();
        option.setLabel("esm.wizard.unmanaged.hostToScan.select.host");
        option.setValue("");
        option.setSelected(true);
        reportGenerator.add(option);
        try {

            dh = DataHelper.getDataHelper();
            List l = dh.getOptionList("ReportGeneratorHost");
            if ((l == null) || (l.size() == 0)) {

                return reportGenerator;
            } else {

                // Once real hosts exist the placeholder is dropped, so the list holds only hosts.
                reportGenerator.remove(option);
                Iterator iter = l.iterator();
                while (iter.hasNext()) {

                    HashMap hm = (HashMap)iter.next();
                    String label = (String) hm.get("text");
                    String value = (String) hm.get("value");

                    // Example: text "hostA" and value "7" give label "hostA" and value "hostA&&7".
                    // getReportGeneratorSelection shows the first part and manage submits the
                    // second.
                    option = new Option();
                    option.setLabel(label);
                    // value is encoded as label&&value
                    value = label + "&&" + value;
                    option.setValue(value);
                    // Every host option is marked selected, not only one of them.
                    option.setSelected(true);
                    reportGenerator.add(option);
                }
            }
        } catch (InvalidListException le) {

            // An invalid list name or a database failure is traced, and whatever options were
            // added so far are returned.
            tracer.infoESM(this.getClass(), "Invalid list: ReportGeneratorHost: " + le.getMessage());
        } catch (DelphiException e) {

            tracer.infoESM(this.getClass(), "Trouble connecting to database: " + e.getMessage());
        }
        return reportGenerator;
    }

    public void setReportGenerator(ArrayList s, String element) {
        reportGenerator = s;
    }

    // Properties for Hosts

    public String getHostType(String s) {

        return (String) vb.getPageSessionAttribute("scanType");
    }

    public void setHostType(String s, String element) {
        // The host type is stored under "scanType", the key manage uses to choose which
        // credentials to send.
        if (isValidated("scanType", s)) {

            tracer.infoESM(this.getClass(), "HOST TYPE: " + s);
            hostType = s;
        }
    }

    public String getAgentPort(String s) {
        return (String) vb.getPageSessionAttribute("agentPort");
    }

    public void setAgentPort(String s, String element) {
        // Stores the port only when it parses as an integer. A blank port passes without changing
        // the page session.
        if (isValidated("agentPort", s)) {
        }
    }

    /**
     * @param s  Text input field for hostname
     *
     * @return the entered host name
     */
    public String getHostName(String s) {
        return (String) vb.getPageSessionAttribute("hostName");
    }

    public void setHostName(String s, String element) {
        if (isValidated("hostName", s)) {
            hostName = s;
        }
    }

    public String getAccessUserName(String accUserName) {
        return (String) vb.getPageSessionAttribute("accessUserName");
    }


    public void setAccessUserName(String s, String element) {
        if (isValidated("accessUserName", s)) {
            accessUserName = s;
        }
    }


    public String getAccessPassword(String s) {

        return (String) vb.getPageSessionAttribute("accessPassword");
    }


    public void setAccessPassword(String s, String element) {
        if (isValidated("accessPassword", s)) {
            accessPassword = s;
        }
    }

    public String getPrivilegedSummaryUserName (String s) {
        // Shows a "none entered" message key on the summary page when no privileged user was
        // given.
        if (vb.getPageSessionAttribute("priviligedUserName") == null) {
            return "esm.wizard.unmanaged.host-summary.none.entered";

        }
        return (String) vb.getPageSessionAttribute("priviligedUserName");
    }

    public String getPrivilegedUserName(String s) {
        return (String) vb.getPageSessionAttribute("priviligedUserName");
    }

    public void setPrivilegedUserName (String s, String element) {
        if (isValidated("priviligedUserName", s)) {
            privilegedUserName = s;
        }
    }

    public String getPrivilegedPassword(String s) {
        return (String) vb.getPageSessionAttribute("priviligedPassword");
    }


    public void setPrivilegedPassword (String s, String element) {
        // The check for this key compares the password with the privileged user name already in
        // the page session. setPrivilegedUserName must therefore run before this setter for the
        // pair to be judged together.
        if (isValidated("priviligedPassword", s)) {
            this.privilegedPassword = s;
        }
    }

    /****************** Clusters **************************/
    public String getClusterAlias(String s) {
        return (String) vb.getPageSessionAttribute("clusterAlias");
    }

    public void setClusterAlias(String s, String element) {
        if (isValidated("clusterAlias", s)) {
            clusterAlias = s;
        }
    }

    public String getClusterIP(String s) {
        return (String) vb.getPageSessionAttribute("clusterIP");
    }

    public void setClusterIP(String s, String element) {
        if (isValidated("clusterIP", s)) {
            clusterIP = s;
        }
    }

    /****************** Arrays **************************/

    public String getHiCommandName(String s) {

        return (String) vb.getPageSessionAttribute("hiCommandArrayName");
    }

    public void setHiCommandName(String s, String element) {
        if (isValidated("hiCommandArrayName", s)) {
            hiCommandName = s;
        }
    }

    public String getHiCommandSerialNumber(String s) {
        return (String) vb.getPageSessionAttribute("hiCommandSerialNumber" );
    }

    public void setHiCommandSerialNumber(String s, String element) {
        if (isValidated("hiCommandSerialNumber", s)) {
            hiCommandSerialNumber = s;
        }
    }


    public String getHiCommandURL(String s) {
        // The session URL wins. The field's default message key is shown only before a URL has
        // been stored.
        return vb.getPageSessionAttribute("hiCommandURL" ) != null
                ? (String) vb.getPageSessionAttribute("hiCommandURL" )
                : hiCommandURL;
    }

    public void setHiCommandURL(String s, String element) {
        // isValidated stores the URL in the page session as well. The field update matters only
        // for the fallback above.
        if (isValidated("hiCommandURL", s)) {
            hiCommandURL = s;
        }
    }

    public String getHiCommandUserName(String s) {
        return (String) vb.getPageSessionAttribute("hiCommandUserName" );
    }

    public void setHiCommandUserName(String s, String element) {
        if (isValidated("hiCommandUserName", s)) {
            hiCommandUserName = s;
        }
    }

    public String getHiCommandPassword(String s) {
        return (String) vb.getPageSessionAttribute("hiCommandPassword" );
    }

    public void setHiCommandPassword(String s, String element) {
        if (isValidated("hiCommandPassword", s)) {
            hiCommandPassword = s;
        }
    }

    public String getArrayAccessPath(String s) {
        return (String) vb.getPageSessionAttribute("accessPath");
    }


    public void setArrayAccessPath(String s, String element) {
        if (isValidated("accessPath", s)) {
            arrayAccessPath = s;
        }
    }

    public String getArrayWWN(String s) {
        return (String) vb.getPageSessionAttribute("arrayWWN");
    }

    public void setArrayWWN(String s, String element) {
        if (isValidated("arrayWWN", s)) {
            arrayWWN = s;
        }
    }

    public String getArrayIP(String s) {
        return (String) vb.getPageSessionAttribute("arrayIP");
    }

    public void setArrayIP(String s, String element) {
        if (isValidated("arrayIP", s)) {
            arrayIP = s;
        }
    }

    public String getArrayPathType(String s) {
        return (String) vb.getPageSessionAttribute("arrayPathType");
    }


    public void setArrayPathType(String s, String element) {
        // The path type is stored without validation. manage reads it with equals, so it must be
        // set before an array that is neither 9900 nor 6320 is submitted manually.
        arrayPathType = s;
        vb.setPageSessionAttribute("arrayPathType", arrayPathType);
    }


    public String getArrayUserName(String s) {
        return (String) vb.getPageSessionAttribute("arrayUserName" );
    }

    public void setArrayUserName(String s, String element) {
        if (isValidated("arrayUserName", s)) {
            arrayUserName = s;
        }
    }


    public String getArrayPassword(String s) {
        return (String) vb.getPageSessionAttribute("arrayPassword" );
    }

    public void setArrayPassword(String s, String element) {

        if (isValidated("arrayPassword", s)) {
            arrayPassword = s;
        }
    }
    /**
    * Returns whether the entered value applies to all
    * selected elements of this type.
    * @param s
    *
    * @return String true or false
    */
    public String getUseForAll(String s) {
        // Defaults to "true" when unset, matching the checkbox the array layout creates already
        // checked.
        if (vb.getPageSessionAttribute("useForAll") == null) {

            return "true";
        }
        return (String) vb.getPageSessionAttribute("useForAll");

    }

    /**
    * Sets useForAll value (true or false),
    * if useForAll param is checked is set to true
    * if unchecked set to false.
    * Normally will be set for multiple assets.
    * @param s
    * @param element
    */
    public void setUseForAll(String s, String element) {
        // Maps checkbox states to "true" or "false". Any other value, including null, is stored as
        // given.
        if ("checked".equals(s)) {
            s = "true";
        } else if ("unchecked".equals(s)) {
            s = "false";
        }
        vb.setPageSessionAttribute("useForAll", s);
    }

    /****************** Switches **************************/


    public String getSwitchMake(String s) {
        return (String) vb.getPageSessionAttribute("switchMake" );
    }


    public void setSwitchMake(String s, String element) {
        if (isValidated("switchMake", s)) {
            switchMake = s;
        }
    }

    public String getSwitchModel(String s) {
        return (String) vb.getPageSessionAttribute("switchModel" );
    }


    public void setSwitchModel(String s, String element) {

        if (isValidated("switchModel", s)) {
            switchModel = s;
        }
    }


    public String getSwitchName(String s) {
        return (String) vb.getPageSessionAttribute("switchName" );
    }


    public void setSwitchName(String s, String element) {
        if (isValidated("switchName", s)) {
            switchName = s;
        }
    }


    public String getSwitchIP(String s) {
        return (String) vb.getPageSessionAttribute("switchIP" );
    }


    public void setSwitchIP(String s, String element) {
        if (isValidated("switchIP", s)) {
            switchIP = s;
        }
    }


    public String getSwitchUserName(String s) {
        return (String) vb.getPageSessionAttribute("switchUserName");
    }


    public void setSwitchUserName(String s, String element) {
        if (isValidated("switchUserName", s)) {
            switchUserName = s;
        }
    }


    public String getSwitchPassword(String s) {
        return (String) vb.getPageSessionAttribute("switchPassword" );

    }


    public void setSwitchPassword(String s, String element) {
        if (isValidated("switchPassword", s)) {
            switchPassword = s;
        }
    }

    public String getSwitchAccessPath(String s) {
        return (String) vb.getPageSessionAttribute("accessPath" );
    }
    public void setSwitchAccessPath(String s, String element) {
        // Switches and arrays share the "accessPath" key. The value is checked as a resolvable
        // ARPS name before it is stored.
        if (isValidated("accessPath", s)) {
            switchAccessPath = s;
        }
    }

    /****************** Databases **************************/


    public String getDbHostName(String s) {
        return (String) vb.getPageSessionAttribute("dbHost");
    }


    public void setDbHostName(String s, String element) {
        if (isValidated("dbHost", s)) {
            dbHostName = s;
        }
    }


    public String getDbServiceName(String s) {
        return (String) vb.getPageSessionAttribute("dbService");
    }


    public void setDbServiceName(String s, String element) {
        if (isValidated("dbService", s)) {
            dbServiceName = s;
        }
    }


    public String getDbHostPort(String s) {
        // Falls back to the field's default port while nothing is stored in the page session.
        if (vb.getPageSessionAttribute("dbHostPort" ) == null) {
            return dbHostPort;
        }
        return (String) vb.getPageSessionAttribute("dbHostPort");
    }


    public void setDbHostPort(String s, String element) {
        if (isValidated("dbHostPort", s)) {
            dbHostPort = s;
        }
    }


    public String getDbAccountName(String s) {
        return (String) vb.getPageSessionAttribute("dbAccountName");
    }


    public void setDbAccountName(String s, String element) {
        if (isValidated("dbAccountName", s)) {
            dbAccountName = s;
        }
    }


    public String getDbPassword(String s) {
        return (String) vb.getPageSessionAttribute("dbPassword");
    }


    public void setDbPassword(String s, String element) {

        if (isValidated("dbPassword", s)) {
            dbPassword = s;
        }

    }

     /**
      * Kept only in this field, unlike the other wizard values, so it does not survive a new model
      * instance.
      */
     public String getEsmAccessPath(String s ){
         return esmAccessPath;
     }

     public void setEsmAccessPath(String s, String element){
        esmAccessPath = s;
     }

    /**
     * Retrieves the existing link and launch applications for the selected assets.
     *
     * @param s  Dropdown box for Existing Apps
     *
     * @return Arraylist with options for dropdown box.
     */
    public ArrayList getExistingApps(String s) {
        // Builds the dropdown of link-and-launch applications already defined for the selected
        // assets.
        ArrayList existingAppsItems = new ArrayList();
        ArrayList apps = new ArrayList();


        Vector assetIds = getSelectedAssetIds();
        String subType = getSelectedAssetSubType();
        // A new helper is built on every call and kept in lnl. getSupportedApps then reuses it.
        lnl = new ESMLnlModelBean(assetIds,subType);
        lnl.setWizardLaunchPage(getWizardLaunchPage());
        // Passes the HTTP session id and the launch page to the helper along with the ids and
        // subtype.
        String sessionID = this.context.getRequestContext().getRequest().getSession().getId();
        lnl.setSessionID(sessionID);

        try {
            // The subtype is replaced only when the check returned "errorFlag" and no ids are
            // selected. Hosts then use the chosen type, and other types use the chosen subtype.
            if (lnl == null || "errorFlag".equals(subType)) {
                String type = getElementTypeSelection(null);
                tracer.infoESM(this, "Asset Type =" + type);
                String chosenSubType = getElementSubTypeSelection(null);
                tracer.infoESM(this, "Asset Sub Type =" + chosenSubType);

                if (assetIds == null || assetIds.size() == 0 || subType == null) {

                    if ("esm.common.assettype.host".equals(type)) {
                        lnl.setSubType(type);
                    } else {
                        lnl.setSubType(chosenSubType);
                    }
                }
            }
            // If the helper throws, the exception is traced and apps stays the empty list, so the
            // dropdown is empty.
            apps = lnl.getExistingApps();
        } catch (ModelBeanException mbe) {
            tracer.severeESM(this, "Error getting existing apps");
            mbe = new ModelBeanException("Error getting existing apps");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
        }
        // Converts the framework's option objects into wizard options by copying value and label.
        // Selection state is not copied.
        for (int index = 0; index < apps.size(); index++) {
            com.sun.netstorage.mgmt.ui.framework.Option option = (com.sun.netstorage.mgmt.ui.framework.Option) apps.get(index);
            Option existingAppsItem = new Option();
            existingAppsItem.setValue(option.getValue());
            existingAppsItem.setLabel(option.getLabel());
            tracer.infoESM(this, "VALUE: " + option.getValue());
            existingAppsItems.add(existingAppsItem);
        }
        return existingAppsItems;
    }


    /**
     * Validates the entry as a custom name: it must be non-empty and not already used. Valid names
     * go into the "customName" page-session key.
     */
    public void setExistingApps(String s, String element) {
        if (isValidated("customName", s)) {
        }
    }

    public String getExistingAppsSelection(String s) {
             return (String) vb.getPageSessionAttribute("customName");
    }


    public void setExistingAppsSelection(String s, String element) {
        // Stores the chosen existing application under "customName" without validation.
        // getManagementApp and manage read it from there.
        existingAppsSelection = s;
        vb.setPageSessionAttribute("customName", existingAppsSelection);
    }

    public ArrayList getSupportedApps(String s) {
        ArrayList supportedAppsItems = new ArrayList();
        ArrayList apps = null;
        Vector assetIds = getSelectedAssetIds();
        String subType = getSelectedAssetSubType();
        try {

            // The helper is rebuilt only if it has not been created yet or the subtype check
            // failed. Otherwise the one built by getExistingApps is reused. If a
            // ModelBeanException is thrown, apps is left empty and no options are listed.
            if (lnl == null || "errorFlag".equals(subType)) {

                lnl = new ESMLnlModelBean(assetIds, subType);
                String type = getElementTypeSelection(null);
                tracer.infoESM(this, "Asset Type =" + type);
                String chosenSubType = getElementSubTypeSelection(null);
                tracer.infoESM(this, "Asset Sub Type =" + chosenSubType);

                if (assetIds == null || assetIds.size() == 0 || assetIds.size() == 0 || subType == null) {

                    if ("esm.common.assettype.host".equals(type)) {
                        lnl.setSubType(type);
                    } else {
                        lnl.setSubType(chosenSubType);
                    }
                }
            }
            // The reused helper keeps the session id and launch page that getExistingApps gave it.
            apps = lnl.getSupportedApps();
        } catch (ModelBeanException mbe) {
            tracer.severeESM(this, "Error getting supported apps");
            apps = new ArrayList();
        }
        for (int index = 0; index < apps.size(); index++) {

            com.sun.netstorage.mgmt.ui.framework.Option option = (com.sun.netstorage.mgmt.ui.framework.Option) apps.get(index);
            Option supportedAppsItem = new Option();
            supportedAppsItem.setValue(option.getValue());
            supportedAppsItem.setLabel(option.getLabel());
            supportedAppsItems.add(supportedAppsItem);
        }
        return supportedAppsItems;
    }


    public void setSupportedApps(String s, String element) {

        if (isValidated("internalAppName", s)) {
        }
    }


    public String getSupportedAppsSelection(String s) {
            return (String) vb.getPageSessionAttribute("internalAppName");
    }


    /**
     * The first parameter carries the value here, unlike most setters in this class. It is
     * validated as a required application type and stored under "internalAppName".
     */
    public void setSupportedAppsSelection(String element, String s) {
        if (isValidated("internalAppName", element)) {
        }
        supportedAppsSelection = element;
    }


    public String getCustomAppName(String s) {
            return (String) vb.getPageSessionAttribute("customName");
    }


    public void setCustomAppName(String s, String element) {

        // The duplicate check queries existing applications by the trimmed name, so a name that is
        // already taken is rejected.
        if (isValidated("customName", s)) {

            customAppName = s;
        }
    }


    public String getBaseURL(String s) {
        return (String) vb.getPageSessionAttribute("baseURL" );
    }


    public void setBaseURL(String s, String element) {

        // The value must parse as a URL before it is stored in the page session and the field.
        if (isValidated("baseURL", s)) {

            baseURL = s;
        }
    }


    public String getAppPort(String s) {
        return (String) vb.getPageSessionAttribute("port" );
    }

    public void setAppPort(String s, String element) {

        // Any integer-parsable value is accepted. A blank port is accepted without being stored.
        if (isValidated("port", s)) {
            port = s;
        }
    }

    public String getUseAppType(String s) {
        vb = vb;
        lnl = lnl;
        return (String) vb.getPageSessionAttribute("UseAppType");
    }

    public void setUseAppType(String s, String element) {
        lnl = lnl;
        if (isValidated("UseAppType", s)) {
            useAppType = s;
        }
    }


    public String getManagementApp(String s) {
        vb = vb;
        lnl = lnl;
        // Summary text for the application step. The choice is made by the "UseAppType"
        // page-session value: "noApp", "existingApp" or "newApp".
        if ("noApp".equals(vb.getPageSessionAttribute("UseAppType"))) {
            return "esm.wizard.unmanaged.summary.software.no.app";
        }
        vb = vb;
        lnl = lnl;
        // if an existing App is selected
        if ("existingApp".equals(vb.getPageSessionAttribute("UseAppType"))) {
            // Both the existing-app and the new-app branches read "customName", the key set by
            // setExistingAppsSelection or setCustomAppName.
            return getExistingAppsSelection(null);
        }
        vb = vb;
        lnl = lnl;
        if ("newApp".equals(vb.getPageSessionAttribute("UseAppType"))) {
            return (String) vb.getPageSessionAttribute("customName");
        }
        return "";
    }


    public String getManagementAppURL(String s) {
        vb = vb;
        lnl = lnl;
        String url = null;

        // Unknown or unset choices fall through to an empty string.
        if ("noApp".equals(vb.getPageSessionAttribute("UseAppType"))) {
            return "esm.wizard.unmanaged.summary.software.no.app";
        }
        vb = vb;
        lnl = lnl;
        // if an existing App is selected
        if ("existingApp".equals(vb.getPageSessionAttribute("UseAppType"))) {
            // An existing application's URL is read from its stored instance, looked up by custom
            // name.
            Delphi delphi = new Delphi(true);
            try {

                BaseDataBean.createDataBean("StorEdge_RM_LLAppInstance", delphi);
                RM_LLAppInstance appInstance = new RM_LLAppInstance(delphi);
                appInstance.setCustomAppName(getExistingAppsSelection(null));
                if (appInstance.getInstance() != null) {

                    url = appInstance.getBaseURL();
                    return url;
                } else {
                    // Returns "error" when no instance matches the name and when the lookup
                    // throws.
                    return "error";
                }
            } catch (Exception de) {

                tracer.warningESM(this.getClass(), "DelphiException: ");
            } finally {
                try {
                    delphi.disconnectFromDatabase();
                } catch (DelphiException delphiException) {
                }
            }
            return "error";
        }
        vb = vb;
        lnl = lnl;
        if ("newApp".equals(vb.getPageSessionAttribute("UseAppType"))) {
            // The new app's URL joins the fields with a colon. Example: base "B" and port "8080"
            // give "B:8080". A null or blank port gives the base alone.
            if (port != null && !"".equals(port)) {
                url = baseURL + ":" + port;
            } else {
                url = baseURL;
            }
            return url;
        }
        return "";
    }


    public String getReportGeneratorSelection(String s) {

        // The stored value is the encoded "label&&value". Only the label before the first
        // delimiter is shown.
        String option = (String) vb.getPageSessionAttribute("reportGeneratorHost");
        if (option == null || "".equals(option)) {

            return "";
        }
        // StringTokenizer treats each character of "&&" as a delimiter, so a label containing "&"
        // would be cut there.
        StringTokenizer st = new StringTokenizer(option, "&&");
        return st.nextToken();
    }


    public void setReportGeneratorSelection(String s, String element) {

        if (isValidated("reportGeneratorHost", s)) {

            reportGeneratorSelection = s;
        }
    }

    // Array Registration Page Layout
    public Layout getArrayRegistrationLayout() {
        // Builds one row per selected array for entering its access path. Non-array selections get
        // a layout with one row at index 0.
        Layout layout = new Layout();
        int index = 0;
        Row r  = null;
        SimpleComponent sc = null;
        SimpleComponent sc1 = null;
        SimpleComponent sc3 = null;
        String nameA = "esm.wizard.unmanage.array-config.nameA.statictext";
        String nameB = "esm.wizard.unmanage.array-config.nameB.statictext";
        String accessPathValue = "";
        Vector assetNames = null;
        String managedElementType = null;
        Vector assetIds = null;
        assetNames = getAssetNames();
        managedElementType = getSelectedAssetType();
        assetIds = getSelectedAssetIds();
        if (!("esm.common.assettype.array".equals(managedElementType))) {
            // The row added here is still null because no Row has been created yet.
            layout.addRow(index,r);
            return layout;
        }
        // Row i belongs to selected id i. Asset names are looked up in the same order, and
        // getAssetNames pads failed lookups so the indexes line up.
        for (int i =0;i<assetIds.size(); i++){
            //create 3 simple components
            String simpleComponentName = ARRAY_TEXT_FIELD + "_" + ARRAY_ACCESS_PATH + "_" + String.valueOf(i);
            accessPathValue = "";
            if (esmAccessPathList != null) {
                accessPathValue = (String) assetNames.get(i);
            }
            //create 3 simple components and add to the row object
            r = new Row();
            // The same elementId attribute, "accessPath" plus the row index, is attached to both
            // the access-path label and its text field.
            ComponentAttribute ca1 = new ComponentAttribute();
            ca1.setName("elementId");
            ca1.setValue("accessPath" + i);
            sc = new SimpleComponent();
            sc.setName(nameA + i);
            sc.setType(SimpleComponentType.LABEL);
            // First label: the asset's name followed by a colon.
            sc.setValue( (String)assetNames.get(i)  + ":");
            r.addSimpleComponent(sc);
             // add label simple component. to show Access Path for Serial Number
            sc1 = new SimpleComponent();
            sc1.setName(nameB + i);
            sc1.setType(SimpleComponentType.LABEL);
            sc1.setValue("esm.wizard.unmanaged.array-other-config.access.path");
            sc1.addComponentAttribute(ca1);
            r.addSimpleComponent(sc1);
            // add text field component for the Access Paths
            sc3 = new SimpleComponent();
            sc3.setName(simpleComponentName);
            sc3.setType(SimpleComponentType.TEXTFIELD);
            sc3.setValue(accessPathValue);
            // Binding to arrayAccessPath routes the submitted value through setProperty, which
            // stores it under the row index.
            sc3.setModelReference(modelRef + "." + ARRAY_ACCESS_PATH);
            sc3.addComponentAttribute(ca1);
            r.addSimpleComponent(sc3);
            // For mutiple Arrays/Assets add Use for all text
            if (assetIds.size() > 1 && i == 0) {
                // checkbox is default checked.
                sc3 = new SimpleComponent();
                // Only the first row gets the "use for all" checkbox, and only when several arrays
                // are selected. It starts checked.
                sc3.setName("checkbox");
                sc3.setType(SimpleComponentType.CHECKBOX);
                sc3.setValue("checked");
                sc3.setModelReference(modelRef + "." + "useForAll");
                r.addSimpleComponent(sc3);
                sc3 = new SimpleComponent();
                sc3.setName("checkboxLabel");
                sc3.setType(SimpleComponentType.LABEL);
                sc3.setValue("esm.wizard.unmanaged.array-other-config.use.for.all");
                r.addSimpleComponent(sc3);
            }
            // Rows are placed at their asset index.
            layout.addRow(i,r);
        }
        return layout;

    }

    public void setArrayRegistration(String componentName, CCWizard wiz) {
        // Reads each generated access-path field back from the wizard and stores it through
        // setProperty.
        Vector assetIds = getSelectedAssetIds();
        String componentCheckbox = null;
        String checkboxValue = null;
        String componentTextField = null;
        String value = null;
        // get the values of the checkbox and text fields.
        if (assetIds.size() > 1) {
            //check to see if the setting is to be used for all selected arrays.
            componentCheckbox = componentName + "." + "checkbox";
            // The checkbox exists only for multi-array layouts. With one array checkboxValue stays
            // null and each row uses its own field.
            checkboxValue = wiz.getDisplayFieldStringValue(componentCheckbox);
            setUseForAll(checkboxValue,null);
        }
        // Rows are visited from 0 upward; setProperty stores each value at its row index of the
        // stored Vector.
        for (int i = 0; i < assetIds.size(); i ++) {
            componentTextField =  ARRAY_TEXT_FIELD + "_" + ARRAY_ACCESS_PATH + "_" + String.valueOf(i);
            value = null;
             // When checked, every row takes row 0's text. Example: three arrays with row 0 "p"
             // store "p" at indexes 0, 1 and 2.
             if ("checked".equals(checkboxValue)) {
                value = wiz.getDisplayFieldStringValue(componentName + "." + ARRAY_TEXT_FIELD + "_" + ARRAY_ACCESS_PATH + "_" + "0");
            } else {
                value = wiz.getDisplayFieldStringValue(componentName + "." + componentTextField);
            }
            // the component name carries the row index
            setProperty(componentTextField, "arrayAccessPath", value);
        }
    }

    // Cluster Registration Page Layout
    public Layout getClusterRegistrationLayout() {
        // Builds two rows per selected cluster, alias then proxy IP. Other types get a single
        // empty row.
        Layout l = new Layout();
        int count = 0;
        Row r  = null;
        SimpleComponent sc = null;
        SimpleComponent sc1 = null;
        SimpleComponent sc3 = null;
        String cName = "esm.wizard.unmanage.cluster-config.statictext.c";
        String cAlias = "esm.wizard.unmanage.cluster-config.statictext.a";
        String cIp = "esm.wizard.unmanage.cluster-config.statictext.i";
        String aliasValue = "";
        String ipValue = "";
        Vector assetNames = null;
        String managedElementType = null;
        Vector assetIds = null;
        assetNames = getAssetNames();
        managedElementType = getSelectedAssetType();
        assetIds = getSelectedAssetIds();
        if (!("esm.common.assettype.cluster".equals(managedElementType))) {
            l.addRow(0, new Row());
            return l;
        }
        // Only traces the names. The rows are built in the next loop.
        for (int i =0;i < assetNames.size(); i++) {
             tracer.infoESM(this.getClass(), "ClusterNames: " + i + (String)assetNames.get(i));
        }
        //create 4 simple components
        tracer.infoESM(this.getClass(), "AssetsIDs: " + assetIds.size() );
        for (int i =0;i<assetIds.size(); i++){
            // Names encode row index and property, for example clusterTextField_clusterIP_1.
            // setProperty parses both parts back out.
            String aliasName = CLUSTER_TEXT_FIELD + "_" + "clusterAlias" + "_" + String.valueOf(i);
            String ipName = CLUSTER_TEXT_FIELD + "_" + "clusterIP" + "_" + String.valueOf(i);
            aliasValue = "";
            ipValue = "";

            r = new Row();
            // add label simple component
            sc = new SimpleComponent();
            sc.setName(cAlias + i);
            sc.setType(SimpleComponentType.LABEL);
            sc.setValue("esm.wizard.unmanaged.cluster-config.alias.name");
            // The alias label and its text field share elementId "alias" plus the index. The IP
            // pair below shares "ip" plus the index.
            ComponentAttribute ca1 = new ComponentAttribute();
            ca1.setName("elementId");
            ca1.setValue("alias" + i);
            sc.addComponentAttribute(ca1);
            r.addSimpleComponent(sc);
             // add text field component for the cluster alias
            sc3 = new SimpleComponent();
            sc3.setName(aliasName);
            sc3.setType(SimpleComponentType.TEXTFIELD);
            // assetNames and assetIds are indexed in parallel. getAssetNames yields one name per
            // id, with an empty name where a lookup fails.
            sc3.setValue( (String)assetNames.get(i) );
            sc3.setModelReference(modelRef + "." + "clusterAlias");
            sc3.addComponentAttribute(ca1);
            r.addSimpleComponent(sc3);
            //add row to this layout
            l.addRow(r); // Cluster List
            //create a new row.
            r = new Row();
            // add label simple component
            ComponentAttribute ca2 = new ComponentAttribute();
            ca2.setName("elementId");
            ca2.setValue("ip" + i);
            sc = new SimpleComponent();
            sc.setName(cIp + i);
            sc.setType(SimpleComponentType.LABEL);
            sc.setValue("esm.wizard.unmanaged.cluster-config.proxy.ip");
            sc.addComponentAttribute(ca2);
             r.addSimpleComponent(sc);
             // add text field component for the cluster IP
            sc3 = new SimpleComponent();
            // The IP field always starts empty. The alias field is prefilled with the cluster's
            // current name.
            sc3.setName(ipName);
            sc3.setType(SimpleComponentType.TEXTFIELD);
            sc3.setValue(ipValue);
            sc3.setModelReference(modelRef + "." + "clusterIP");
            sc3.addComponentAttribute(ca2);
            r.addSimpleComponent(sc3);
            //add row to this layout
            l.addRow(r); // Cluster List

        }
        return l;

      }

    public void setClusterRegistration(String componentName, CCWizard wiz) {
        String TEXT_FIELD = "clusterTextField";
        String value = null;
        String methodName = null;
        String componentTextAlias = null;
        String componentTextIP = null;

        // get the container number or number of Clusters to configure.
        Vector assetIds = getSelectedAssetIds();
        // One pass per selected cluster. Alias and IP are stored separately, each under the index
        // taken from its component name.
        for (int i = 0; i < assetIds.size(); i ++) {
            componentTextAlias =  TEXT_FIELD + "_" + "clusterAlias" + "_" + String.valueOf(i);
            value = wiz.getDisplayFieldStringValue(componentName + "." + componentTextAlias);
            // A blank alias records a non-null-entry error in setProperty and stores nothing. The
            // IP is still processed.
            setProperty(componentTextAlias, "clusterAlias", value);
            //set the ip address.
            componentTextIP =  TEXT_FIELD + "_" + "clusterIP" + "_" + String.valueOf(i);
            value = wiz.getDisplayFieldStringValue(componentName + "." + componentTextIP);
            setProperty(componentTextIP, "clusterIP", value);
        }
    }

    public void setProperty(String methodName, String className, Object value) {
        // find out if Access Path or Cluster name has been set
        // extract the index from the end of the component name
        int index = 0;
        String accessPathLabel = "Access Path";
        String val = null;
        Vector aPs = null;
        HashMap clusterMap = null;
        String propName = className;
        // methodName is the generated component name ending in "_<index>" and className is the
        // property. A blank value records an error and stops before any parsing or storing.
        if (value == null || "".equals(value)) {
            if (vexc == null) vexc = new ValidationException( "Validation error for Configuration");
            vexc.addValidationError(propName, "esm.error.needNonNullEntry.entries");

            return;
        } else if (className.equals("arrayAccessPath")) {
            // get from text methodName after _ for card/container position
            index = Integer.parseInt(methodName.substring( methodName.lastIndexOf("_") + 1));
            // The index comes from the text after the last underscore. A name without a numeric
            // suffix would make parseInt throw.
            propName = className;
            val = null;
            // The access paths are kept as a Vector in the "accessPath" attribute, the same key
            // isValidated fills with a plain String for the manual array and switch fields.
            aPs = (Vector) vb.getPageSessionAttribute("accessPath");
            // A value that names no known ARPS and cannot be resolved to one is rejected, and the
            // stored Vector stays as it was.
            if (!isValidArps((String)value)) {
                if (vexc == null) {
                    vexc = new ValidationException( "Validation error for Configuration");
                }
                vexc.addValidationError(propName, "esm.error.invalid.arps");
                return;
            }
            // The Vector is grown to the index when needed, so a row whose value was not stored
            // leaves a null entry. An index already present is replaced rather than inserted.
            if (aPs == null) {
                aPs = new Vector();
                aPs.setSize(index + 1);
                aPs.set(index, value);
            } else {
                if (aPs != null && index  >= aPs.size() ) {
                    aPs.setSize(index + 1);
                    aPs.set(index, value);
                } else {
                    aPs.set(index, value);
                }
            }
            // Writes the Vector back so each row's path is kept across pages.
            vb.setPageSessionAttribute("accessPath", aPs);
        } else if (className.startsWith("cluster")) {
            // get from text methodName after last _ for cluster id position
            // example: clusterTextField_clusterAlias_0
            int separator = methodName.lastIndexOf("_");
            //extract component index
            index = Integer.parseInt(methodName.substring( separator + 1) );
            //extract component name
            String elemName = methodName.substring(0, separator) ;
            //extract component type
            String elemType = elemName.substring(elemName.lastIndexOf("_") + 1);
            //check if Access Point has been set
            if (("clusterIP".equals(elemType) || "clusterAlias".equals(elemType))) {
                // Example: "clusterTextField_clusterAlias_0" gives index 0, elemName
                // "clusterTextField_clusterAlias" and elemType "clusterAlias".
                if (("".equals(value) || value == null) && vexc == null) {
                    if ("clusterIP".equals(elemType)) {
                        propName = accessPathLabel;
                    }
                    vexc = new ValidationException("Validation error for Scan Configuration");
                    vexc.addValidationError(propName, "esm.invalid.cluster.config.entry");
                }
            }

            // Only the IP is checked against known ARPS names. An alias needs only to be
            // non-blank.
            if ("clusterIP".equals(elemType) ) {
                if(!isValidArps((String)value)) {
                    if (vexc == null) {
                        vexc = new ValidationException( "Validation error for Configuration");
                    }
                    vexc.addValidationError(propName, "esm.error.invalid.arps");
                    return;
                }
            }
            //retrieve list with component values
            clusterMap = null;
            // "clusterInfo" holds one map per cluster row. The alias is stored under
            // "clusterAlias" and the proxy IP under "accessPath".
            Vector clusterList = (Vector) vb.getPageSessionAttribute("clusterInfo");
            if (clusterList == null) {
                clusterList = new Vector();
                // new hashmap has to be created.
                clusterMap = new HashMap();
                // A map gets only the key that matches the field being stored. Alias and IP for
                // the same row arrive in separate calls.
                if ( elemType.equals("clusterAlias") ) {
                   tracer.infoESM(this.getClass(), "Aliasname: " + elemType + " value: " + value);
                   clusterMap.put("clusterAlias", value);
                }
                if ( elemType.equals("clusterIP") ) {
                   tracer.infoESM(this.getClass(), "IPname: " + elemType + " value: " + value);
                   clusterMap.put("accessPath", value);
                }
                // On the first call the list is empty, so it is grown to the index first.
                clusterList.setSize(index + 1);
                clusterList.set(index, clusterMap);

            } else {
                // append to existing hashmap
                if (clusterList != null && index <  clusterList.size() && clusterList.get(index) != null) {
                    // An existing map for this row is updated in place, so the alias call and the
                    // IP call fill the same map.
                    clusterMap = (HashMap) clusterList.get(index);
                    if ( elemType.equals("clusterAlias") ) {
                        clusterMap.put("clusterAlias", value);
                    }
                    if ( elemType.equals("clusterIP") ) {
                        clusterMap.put("accessPath", value);
                    }
                    clusterList.set(index, clusterMap);
                } else {
                    clusterMap = new HashMap();
                    if ( elemType.equals("clusterAlias") ) {
                      clusterMap.put("clusterAlias", value);
                    }
                    if ( elemType.equals("clusterIP") ) {
                      clusterMap.put("accessPath", value);
                    }
                    // A row past the end of the list, or one left empty, gets a fresh map. The
                    // list is grown to the index when needed.
                    if (index >= clusterList.size()) {
                        clusterList.setSize(index + 1);
                    }
                    clusterList.set(index, clusterMap);
                }
            }
            // The list always has an entry at index by this point, so the trace reads the map just
            // stored.
            if (!clusterList.isEmpty()) {
              tracer.infoESM(this.getClass(), "list size: " + clusterList.size());
              clusterMap = (HashMap) clusterList.get(index);
              tracer.infoESM(this.getClass(), "mapAlias: " + clusterMap.get("clusterAlias") );
              tracer.infoESM(this.getClass(), "mapAP: " + clusterMap.get("accessPath") );
             }


            // The Vector is sent unchanged as "clusterInfo" when clusters are submitted in MANAGE
            // mode.
            vb.setPageSessionAttribute("clusterInfo", clusterList);
        }

    }
    /*****************************Data Fetchers for Summary Entries *****************/

    /**
     * Return a list of strings that contain managed element names on the selected rows from
     * the url.
     * @return String Contains Asset Name(s)
     */
   private Vector getAssetNames() {
       // Maps each selected id to its "ElementName" by parsing the id into a data bean with a
       // Delphi connection.
       Vector assetNameVector = new Vector();
       // get the selected Row Ids
       Vector allSelectedRowIds = getSelectedAssetIds();

       Delphi delphi = new Delphi(true);
       try {
           // get the assets names from the assets ids.
           for (int i = 0; i < allSelectedRowIds.size(); i ++) {
               // Names are added in id order, so name i belongs to id i.
               assetNameVector.add(i,
                         BaseDataBean.parseESMOP( (String) allSelectedRowIds.get(i), delphi).getProperty(
                         "ElementName"));
           }
       } catch (Exception de) {
           // Names found before a failure are kept and the rest become "". Example: three ids
           // where the second fails give [name0, "", ""].
           tracer.infoESM(this.getClass(), "DelphiException: " + de.getMessage());
           // keep one entry per id so callers can index names and ids in parallel
           while (allSelectedRowIds != null && assetNameVector.size() < allSelectedRowIds.size()) {
               assetNameVector.add("");
           }
       } finally {
           try {
               // The connection is released whether or not the lookups succeeded.
               delphi.disconnectFromDatabase();
           } catch (DelphiException delphiException) {
           }
       }

       return assetNameVector;
    }



    /*****************************Validation *****************/

     private boolean isValidated(String key, String value) {
        //Handle Port numbers, which are Integers
        if ("port".equals(key) || "dbHostPort".equals(key) || "agentPort".equals(key)) {
            // Port keys need an integer. A blank port returns true without touching the page
            // session, so an earlier value stays.
            if (value != null && !"".equals(value)) {
                try {
                    // Only the parse matters. Any value parseInt accepts, negative ones included,
                    // is stored as the original text.
                    int portNumber = Integer.parseInt(value);
                    vb.setPageSessionAttribute(key, value);
                } catch (NumberFormatException nfe) {

                    if (vexc == null) vexc = new ValidationException("Validation error for " + key);
                    vexc.addValidationError(key, "esm.error.invalid.port.number");
                    return false;
                }
            }

            return true;
        } else if ("switchIP".equals(key) || "arrayIP".equals(key)) {
              // IP keys must pass the IPv4 check, otherwise an invalid-address error is recorded.
              if (!(new ESMUIHelper() ).isValidIPv4(value) ) {
                 if (vexc == null) vexc = new ValidationException("Validation error for " + key);
                 vexc.addValidationError(key, "esm.error.invalidIPAddress");

                 return false;
              }
              vb.setPageSessionAttribute(key, value);
              return true;
        } else if ("hiCommandURL".equals(key) || "baseURL".equals(key)) {
             // validate url
             try {
               // The URL object is built only to test parsing. The original string is what gets
               // stored.
               URL url = new URL(value);
              } catch ( MalformedURLException e) {
               if (vexc == null) vexc = new ValidationException("Validation error for " + key);
                 vexc.addValidationError(key, "esm.error.enterValidURL");
                 return false;
              }

              vb.setPageSessionAttribute(key, value);
              return true;

        } else if ("priviligedPassword".equals(key)) {
                // The privileged user name and password are judged as a pair, using the user name
                // already in the page session.
                String privUName = getPrivilegedUserName(null);
                if (((value == null || "".equals(value)) && (privUName == null || "".equals(privUName)))) {
                    // Both blank is allowed. If access user name and password are both present,
                    // vexc is reset to null and errors collected so far are discarded.
                    if ( ( getAccessUserName(null) != null && getAccessUserName(null) != "" ) &&
                         ( getAccessPassword(null) != null && getAccessPassword(null) != "" ) ) {
                        vexc=null;
                    }
                    return true;
                }
                // Exactly one of the pair given is an error. Example: user "u" with a blank
                // password is rejected.
                if (value == null || "".equals(value) || privUName == null || "".equals(privUName) ) {
                    if (vexc == null) vexc = new ValidationException("Validation error for " + key);
                    vexc.addValidationError(key, "esm.error.invalid.username.password");
                    return false;
                }
                // With both given, the same reset applies before the password is stored.
                if ( ( getAccessUserName(null) != null && getAccessUserName(null) != "" ) &&
                     ( getAccessPassword(null) != null && getAccessPassword(null) != "" ) ) {
                    vexc=null;
                }
                vb.setPageSessionAttribute(key, value);
                return true;
         } else if ("accessPath".equals(key) || "clusterIP".equals(key)) {
             // Access paths and cluster IPs must be non-blank and resolve to a known ARPS. Null is
             // caught first because isValidArps calls trim.
             if (value == null || "".equals(value) || !isValidArps(value)) {
                 if (vexc == null) vexc = new ValidationException("Validation error for Configuration" );
                 vexc.addValidationError(key, "esm.error.invalid.arps");
                 return false;
             }
             vb.setPageSessionAttribute(key, value);
             return true;
        } else if ("internalAppName".equals(key)) {
            if (value == null || "".equals(value)) {
                if (vexc == null) vexc = new ValidationException("Validation error for Configuration" );
                vexc.addValidationError(key, "esm.linkAndLaunch.error.must.select.app.type");
                return false;
            }
            vb.setPageSessionAttribute(key, value);
            return true;
        } else if ("customName".equals(key)) {
            // A name that already exists, or whose check fails on a database error, is reported
            // with the same custom-name error.
            if (value == null || "".equals(value) || isDuplicateName(value)) {
                if (vexc == null) vexc = new ValidationException("Validation error for Configuration" );
                vexc.addValidationError(key, "esm.linkAndLaunch.error.must.enter.custom.name");
                return false;
            }
            vb.setPageSessionAttribute(key, value);

            return true;
        } else if (value == null || value.equals("")) {
            // Default rule for every other key: a blank value records a non-null-entry error.
            if (vexc == null) {

            vexc = new ValidationException("Validation error for " + key);
        }
            vexc.addValidationError(key, "esm.error.needNonNullEntry.entries");
            return false;
        } else {
            // Any non-blank value is stored as given, under the key named by the caller.
            vb.setPageSessionAttribute(key, value);
        }
        return true;
    }

    private boolean isValidArps(String arpsName) {
        boolean result = true;
        Delphi delphi = new Delphi(true);
        // The trim runs before the try, so callers must pass a non-null name.
        String arpsToValid = arpsName.trim();
        try {
            // First looks for an ARPS whose Name is the trimmed text, with CreationClassName set
            // to the bean's own CIM class.
            RM_ARPS arps = new RM_ARPS(delphi);
            arps.setCreationClassName(arps.getCIMClassName());
            arps.setName(arpsToValid);
            if (arps.getInstance () != null) {
                return true;
            } else {
                // check name is reachable
                try {
                    //check name is reachable if not then return false
                    String[] addrArr = getNetworkNames(arpsToValid);
                    // Otherwise retries with the canonical host name, the host name and the
                    // address that the name resolves to. The first match wins.
                    if (addrArr != null) {
                        for (int i = 0; i < addrArr.length; i++) {
                            arps.setName(addrArr[i]);
                            if (arps.getInstance () != null) {
                                return true;
                            }
                        }
                    }

                } catch (UnknownHostException uhe) {
                    // A name that cannot be resolved is invalid.
                    return false;
                }
            }
        return false;
        } catch (Exception de1) {
            tracer.infoESM(this.getClass(), "DelphiException: ");
            // A database error accepts the name, so the check passes while the database cannot be
            // reached.
            return true;
        } finally {

            try {

                delphi.disconnectFromDatabase();
            } catch (DelphiException e) {

            }
        }
    }

    private boolean isDuplicateName(String appName) {
        boolean result = true;
        Delphi delphi = new Delphi(true);
        // Looks up an application instance by trimmed custom name. Callers have already rejected
        // null.
        String app = appName.trim();
        try {

            RM_LLAppInstance appInstance = new RM_LLAppInstance(delphi);
            appInstance.setCustomAppName(app);
                    if (appInstance.getInstance() != null) {

                        return true;
                    } else {

                    return false;
                    }

        } catch (Exception de1) {
            tracer.infoESM(this.getClass(), "DelphiException: ");
            // An error counts as a duplicate, so the name is rejected when the lookup fails.
            return true;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException e) {

            }
        }
    }

    private String[] getNetworkNames(String arpsname) throws java.net.UnknownHostException {
        // Throws UnknownHostException when the name does not resolve, and isValidArps maps that to
        // false.
        InetAddress addr = InetAddress.getByName(arpsname);
         Vector net = new Vector();
         String[] addrArr = new String[3];
         // look up addresses in the naming service
         net.add(addr.getCanonicalHostName());
         net.add(addr.getHostName());
         net.add(addr.getHostAddress());
         // not using string array so copy vector to array
         addrArr = (String[]) net.toArray(addrArr);
         // Always three entries, in the order canonical name, host name, textual address.
         return addrArr;
     }

    public void setDatabaseHosts(String[] names) {
        // Each host name becomes both the value and the label of its option. A null array would
        // fail at the length check.
        m_dbHostNames = new ArrayList();
        for (int i =0; i < names.length; i++) {
            Option host = new Option();
            host.setValue(names[i]);
            host.setLabel(names[i]);
            m_dbHostNames.add(host);
        }
    }

    /**
     * The host list is built once a lookup succeeds, from hosts whose names start with the entered
     * host's prefix. Until then an empty list is returned.
     */
    public ArrayList getDatabaseHosts(String s) {
         // The list is built once. Later calls return it unchanged even if the entered host
         // changes.
         if (null == m_dbHostNames) {
            String dbHost = getDbHostName(null);
            HashMap hm = (dbHost == null) ? null : getHostNames(getPartialHostName(dbHost));
            if (hm == null) {
                return new ArrayList();
            }
            // The map's "ELEMENTNAME" entry must be a String array of matching host names.
            setDatabaseHosts( (String[])hm.get("ELEMENTNAME") );
         }
         return m_dbHostNames;
    }

    public String getPartialHostName(String s) {
        String partialName = "";
        // Keeps text up to and including the first dot. "alpha.beta" gives "alpha.", and "alpha"
        // is returned whole.
        int offset = s.indexOf(".");
        if (-1 != offset) {
            partialName = s.substring(0,offset + 1 );
        } else {
            partialName = s;
        }
        return partialName;
    }

    // check if this host IP address is already managed by ESM
    public boolean checkIP(String proxyIP) {

        // Reports whether the IPv4 address leads to a host whose management state equals 2.
        Delphi delphi = new Delphi();

        try {

            delphi.connectToDatabase();
            IPProtocolEndpoint ep = new IPProtocolEndpoint(delphi);
            ep.setIPv4Address(proxyIP);
            // Exactly one endpoint must carry the address. Zero or several give false.
            DataBean[] datas = ep.getMultipleInstances();
            if (datas.length == 1) {

                //get the associated host and it's details
                if (null != datas[0] && datas[0].instanceExists()) {

                    com.sun.netstorage.mgmt.data.databean.cim.System[] host = ( (IPProtocolEndpoint) datas[0]).getInstancesByHostedAccessPoint(null);
                    // The endpoint must be hosted by exactly one system, and that system must
                    // resolve to a computer-system instance.
                    if (host.length == 1) {

                        RM_ComputerSystem attrib = ( (RM_ComputerSystem)host[0].getInstance());
                        if (null != attrib) {

                            // Any other state value gives false.
                            if (attrib.getManagementState().shortValue() == 2) {

                                return true;
                            } else {

                                return false;
                            }
                        } else {

                            return false;
                        }
                    } else {

                        return false;
                    }
                } else {

                    return false;
                }
            } else {

                return false;
            }
        } catch (DelphiException de) {

            // A database error gives true, the same answer as for a host in that state.
            return true;
        } finally {

            try {

                delphi.disconnectFromDatabase();
            } catch (DelphiException delphiException) {
            }
        }

    }


    public HashMap getHostNames(String partName) {
        Delphi delphi = new Delphi();
        HashMap hm = null;
        try {
            delphi.connectToDatabase();

            RM_UnitaryComputerSystem ucs = new RM_UnitaryComputerSystem(delphi);
            // Returns the matching element names keyed as the lookup provides them. A
            // DelphiException gives null.
            hm = ucs.getSelectiveElementName(partName);

            return hm;

        } catch (DelphiException de) {

            return hm;
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (DelphiException de1) {
            }
        }

    }
    /**
     * Returns the errors gathered by the setters, or null when none were recorded since the last
     * reset.
     */
    public ValidationException getUIValidationExceptions() {
        return vexc;
    }

    /**
     * Submits the manage task for the selected or entered assets.
     *
     * @return FrameworkMessage
     */
    public FrameworkMessage manage(String assetAction) {
        FrameworkMessage message = new FrameworkMessage();
        // Collects page-session answers into props and submits them as "esm.cr.ManageTargetTask".
        // The outcome becomes the returned message.
        Vector selectedRowIds = getSelectedAssetIds();

        try {
            FrameworkContext ctx = (FrameworkContext) this.context.getRequestContext().getRequest().getSession().getAttribute("esm.framework.ui.context");
            // The job is submitted under the SSO token kept in the framework context.
            SSOToken token = ctx.getSsoToken();
            EsmContextInfo ci = new EsmContextInfo(token);
            MiddleTierJobService submitter = JobServiceFactory.getJobService();
            Map props = new HashMap();

            if (ESMManageWizardModelBean.MANAGE.equals(assetAction)) {
                // Only MANAGE sends the selected ids. MANUAL identifies the asset through the
                // values the user typed.
                props.put("assetIds", selectedRowIds);
            }

            String managedElementType = getSelectedAssetType();
            String managedSubElementType = getSelectedAssetSubType();
            props.put("esmNavAssetType", managedElementType);
            props.put("assetSubType", managedSubElementType);

            // Add Report Generator
            String option = (String)vb.getPageSessionAttribute("reportGeneratorHost");
            // The stored value is "label&&value" from getReportGenerator. The second token is
            // submitted, and a value without it would make nextToken throw.
            if (option != null && !"".equals(option)) {
                StringTokenizer st = new StringTokenizer(option,"&&");
                String strFirst = st.nextToken();
                String strSecond = st.nextToken();
                props.put("reportGeneratorHost", strSecond);
            }
            // In MANUAL mode type, subtype and label come from the entry pages, replacing the ones
            // derived from the selection.
            if (assetAction.equals(ESMManageWizardModelBean.MANUAL)) {
                managedElementType = (String) vb.getPageSessionAttribute("esmNavAssetType");
                managedSubElementType = (String) vb.getPageSessionAttribute("assetSubType");
                props.put("esmNavAssetType",  vb.getPageSessionAttribute("esmNavAssetType"));
                props.put("assetSubType",  vb.getPageSessionAttribute("assetSubType"));
                props.put("displayName",  vb.getPageSessionAttribute("displayName"));
            }

            if ("esm.common.assettype.host".equals(managedElementType)) {
                props.put("scanType",  vb.getPageSessionAttribute("scanType"));
                // The scan type must be set for hosts, since equals is called on it. One scan
                // plugin sends the access and privileged credentials, the other sends the agent
                // port.
                if (vb.getPageSessionAttribute("scanType").equals("com.sun.netstorage.mgmt.agent.scanner.plugins.stealth")) {
                    props.put("accessUserName",  vb.getPageSessionAttribute("accessUserName"));
                    props.put("accessPassword", vb.getPageSessionAttribute("accessPassword"));
                    props.put("priviligedUserName",  vb.getPageSessionAttribute("priviligedUserName"));
                    props.put("priviligedPassword",  vb.getPageSessionAttribute("priviligedPassword"));
                } else if (vb.getPageSessionAttribute("scanType").equals("com.sun.netstorage.mgmt.agent.scanner.plugins.hosthba")) {
                    props.put("agentPort", vb.getPageSessionAttribute("agentPort"));
                }
                // Manually entered hosts send the typed name and are always submitted with the
                // Solaris host subtype.
                if (assetAction.equals(ESMManageWizardModelBean.MANUAL)) {
                    // if the user entered hostname/proxy ip
                    props.put("hostName",  vb.getPageSessionAttribute("hostName"));
                    // manually added hosts are registered as Solaris hosts
                    managedSubElementType = "esm.common.assettype.host.solaris";
                    props.put("assetSubType",  managedSubElementType);
                    props.put("agentPort",  vb.getPageSessionAttribute("agentPort"));
                } else {
                    // For selected hosts "hostName" carries the Vector of looked-up names, one per
                    // id and "" where a lookup failed.
                    props.put("hostName", getAssetNames());
                }

            }
            if ("esm.common.assettype.cluster".equals(managedElementType)) {
                // A manually entered cluster uses its alias as display name and sends the proxy IP
                // as both "clusterIP" and "accessPath".
                if (assetAction.equals(ESMManageWizardModelBean.MANUAL)) {
                    // if the user entered cluster name/proxy ip
                    props.put("displayName", vb.getPageSessionAttribute("clusterAlias" ) );
                    props.put("clusterAlias",  vb.getPageSessionAttribute("clusterAlias"));
                    props.put("clusterIP",  vb.getPageSessionAttribute("clusterIP"));
                    props.put("accessPath",  vb.getPageSessionAttribute("clusterIP"));
                    HashMap props1 = new HashMap();
                    props1.put("ElementName", vb.getPageSessionAttribute("clusterAlias") );
                    // "beanProperties" gives the fields that identify the new asset: ElementName
                    // for clusters, SerialNumber for 9900 arrays, ArrayIPAddress for 6320 arrays,
                    // UniqueIdentifier for other arrays, and SwitchIPAddress for switches.
                    props.put("beanProperties", props1);
                } else {
                    // Management
                    props.put("clusterInfo", vb.getPageSessionAttribute("clusterInfo"));
                }
            }
            if ("esm.common.assettype.array".equals(managedElementType) ) {
                // Array handling depends on the subtype: 9900, 6320 or any other array.
                if ("esm.common.assettype.array.9900".equals(managedSubElementType) ) {
                    // HiCommand URL and credentials are sent in both modes. Name and serial number
                    // are added only for manual entry.
                    props.put("hiCommandURL",  vb.getPageSessionAttribute("hiCommandURL"));
                    props.put("hiCommandUserName", vb.getPageSessionAttribute("hiCommandUserName"));
                    props.put("hiCommandPassword", vb.getPageSessionAttribute("hiCommandPassword"));
                    if (assetAction.equals(ESMManageWizardModelBean.MANUAL)) {
                    // if the user entered hicommand host/proxy ip
                    props.put("hiCommandArrayName", vb.getPageSessionAttribute("hiCommandArrayName" ) );
                    props.put("hiCommandSerialNumber",  vb.getPageSessionAttribute("hiCommandSerialNumber"));
                    HashMap props1 = new HashMap();
                    props1.put("SerialNumber", vb.getPageSessionAttribute("hiCommandSerialNumber") );
                    props.put("beanProperties", props1);
                    } else {
                     // no management for 9900
                    }
                } else if ("esm.common.assettype.array.6320".equals(managedSubElementType)) {
                    // 6320 credentials are sent in both modes.
                    props.put("arrayUserName", vb.getPageSessionAttribute("arrayUserName" ) );
                    props.put("arrayPassword", vb.getPageSessionAttribute("arrayPassword" ) );
                    String ip = null;
                    // For a listed 6320 array only the first selected id is used to look up
                    // "ArrayIPAddress". A lookup failure returns an error message without submitting.
                    if (ESMManageWizardModelBean.MANAGE.equals(assetAction) ) {
                       // get the array ip for this id
                       Delphi delphi = new Delphi(true) ;
                       try {
                            ip = (String)
                            BaseDataBean.parseESMOP((String)selectedRowIds.get(0), delphi).getInstance().getProperty("ArrayIPAddress");
                            props.put("arrayIP", ip);
                        } catch (DelphiException de) {
                        tracer.severeESM(this, "Caught delphi exception getting apps");
                        ModelBeanException mbe =
                            new ModelBeanException("Error getting Array IP from Databean");
                        mbe.setSeverity(ModelBeanException.Severity.SEVERE);
                        message.setMessageType(0);
                        message.setSummary(mbe.getMessage());
                        return message;
                        } finally {
                        try {
                            delphi.disconnectFromDatabase();
                        } catch (DelphiException e) {
                            tracer.severeESM(this, "disconnect failed", e);
                        }
                    }
                    } else {
                        // A manually entered 6320 sends the typed IP.
                        props.put("arrayIP", vb.getPageSessionAttribute("arrayIP" ) );
                        HashMap props1 = new HashMap();
                        props1.put("ArrayIPAddress", vb.getPageSessionAttribute("arrayIP") );
                        props.put("beanProperties", props1);
                    }
                } else {
                   if (assetAction.equals(ESMManageWizardModelBean.MANUAL)) {
                        // if the user entered in band/outband data
                        props.put("scanType", vb.getPageSessionAttribute("scanType"));
                        // "arrayPathType" must be set here, since equals is called on it. Inband
                        // sends the typed path wrapped in a one-element Vector together with the
                        // WWN. Outband sends the array IP.
                        if (vb.getPageSessionAttribute("arrayPathType").equals(ESMManageWizardModelBean.INBAND)) {
                            Vector accessPathVector = new Vector();
                            accessPathVector.add((String) vb.getPageSessionAttribute("accessPath"));
                            props.put("accessPath", accessPathVector);
                            props.put("arrayWWN", vb.getPageSessionAttribute("arrayWWN"));
                    } else if (vb.getPageSessionAttribute("arrayPathType").equals(ESMManageWizardModelBean.OUTBAND)) {
                        props.put("arrayIP", vb.getPageSessionAttribute("arrayIP"));
                    }
                    // The WWN is sent as identifier whatever the path type.
                    HashMap props1 = new HashMap();
                        props1.put("UniqueIdentifier", vb.getPageSessionAttribute("arrayWWN") );
                        props.put("beanProperties", props1);
                    } else if (assetAction.equals(ESMManageWizardModelBean.MANAGE)) {
                        // if the user entered in band/outband data
                        props.put("accessPath", vb.getPageSessionAttribute("accessPath"));
                        // MANAGE sends the "accessPath" attribute as stored, normally the per-row
                        // Vector from setArrayRegistration, plus the use-for-all flag.
                        props.put("useForAll", vb.getPageSessionAttribute("useForAll"));
                    }
                }
            }
            if ("esm.common.assettype.switch".equals(managedElementType)) {
                // required for both methods
                props.put("switchUserName", vb.getPageSessionAttribute("switchUserName"));
                props.put("switchPassword", vb.getPageSessionAttribute("switchPassword"));
                // Credentials and access path are sent for switches in both modes. Make, model and
                // IP only when entered manually.
                props.put("accessPath", vb.getPageSessionAttribute("accessPath"));
                if (assetAction.equals(ESMManageWizardModelBean.MANUAL)) {
                    // if the user entered the switch make, model and ip
                    props.put("switchMake", vb.getPageSessionAttribute("switchMake"));
                    props.put("switchModel",  vb.getPageSessionAttribute("switchModel"));
                    props.put("switchIP",  vb.getPageSessionAttribute("switchIP"));
                    HashMap props1 = new HashMap();
                    props1.put("SwitchIPAddress", vb.getPageSessionAttribute("switchIP") );
                    props.put("beanProperties", props1);

                } else {
                    // Management Agent for switch
                }
            }
            if ("esm.common.assettype.dbserver".equals(managedElementType)) {
                // Manual database servers send host, service, port and credentials. Selected ones
                // send only the credentials.
                if (ESMManageWizardModelBean.MANUAL.equals(assetAction)) {
                props.put("dbHost", vb.getPageSessionAttribute("dbHost"));
                props.put("dbService", vb.getPageSessionAttribute("dbService"));
                props.put("dbHostPort", vb.getPageSessionAttribute("dbHostPort"));
                props.put("dbAccountName", vb.getPageSessionAttribute("dbAccountName"));
                props.put("dbPassword", vb.getPageSessionAttribute("dbPassword"));
                }
                if (ESMManageWizardModelBean.MANAGE.equals(assetAction)) {
                props.put("dbAccountName", vb.getPageSessionAttribute("dbAccountName"));
                props.put("dbPassword", vb.getPageSessionAttribute("dbPassword"));
                }
            }

            lnl = lnl;
            // A new application adds its definition and names the follow-up task
            // "esm.ui.LLNewAppTask". The port is sent only when one was stored.
            if ("newApp".equals((String) vb.getPageSessionAttribute("UseAppType"))) {
                props.put("internalAppName", (String) vb.getPageSessionAttribute("internalAppName"));
                props.put("customName", (String) vb.getPageSessionAttribute("customName"));
                props.put("baseURL", (String) vb.getPageSessionAttribute("baseURL"));
                if ( null != vb.getPageSessionAttribute("port") ) {
                props.put("port", (String) vb.getPageSessionAttribute("port"));
                }
                props.put("taskName", "esm.ui.LLNewAppTask");
            }

            lnl = lnl;
            // Linking to an existing application sends its custom name with the task
            // "esm.ui.LLAssocAssetTask".
            if ("existingApp".equals((String) vb.getPageSessionAttribute("UseAppType"))) {
                props.put("customName", (String) vb.getPageSessionAttribute("customName"));
                props.put("taskName", "esm.ui.LLAssocAssetTask");
            }


            ESMResult r = submitter.submit(ci, "esm.cr.ManageTargetTask", props);
            char c = r.getSeverity();
            // Severity 'F' sets message type 0, the type this class also uses for its error
            // messages, and 'S' sets type 1. Other severities leave the type unset but still copy
            // the summary.
            if (c == 'F') {
                message.setMessageType(0);
            }

            if (c == 'S') {

                message.setMessageType(1);
            }
            message.setSummary(r.getLocalizedMessage());

        } catch (RemoteException re) {
            tracer.infoESM(this.getClass(), "Caught  exception in UI: ");
            tracer.infoESM(this.getClass(), "Exception: " + re.getMessage());
            // Remote failures and job-service errors return message keys instead of the job
            // result.
            message.setMessageType(0);
            message.setSummary("esm.error.instantiating.job.service");
        } catch (ESMException re) {
            tracer.infoESM(this.getClass(), "Caught ESM exception in UI: ");
            tracer.infoESM(this.getClass(), "Exception: " + re.getMessage());
            message.setMessageType(0);
            message.setSummary("esm.error.JobserviceNotFound");
        }

        return message;
    }

    public FrameworkMessage executeAction() {
        FrameworkMessage message = new FrameworkMessage();
        // Checks the selection before the wizard proceeds. A message without a summary means no
        // objection.
        String managedElementType = getSelectedAssetType();
        String managedElementSubType = getSelectedAssetSubType();
        Vector assetIds = getSelectedAssetIds();
        // Array selections return here, whether or not the subtype check failed. The later checks,
        // including the 25-asset limit, never apply to arrays.
        if ("esm.common.assettype.array".equals(managedElementType)) {
            if ("errorFlag".equals(managedElementSubType)) {
                message.setSummary("esm.wizard.unmanaged.error.check.subtype");
                message.setMessageType(0);
             }
             return message;
        }
        // Switches must be managed one at a time. Two or more selected give an error.
        if ("esm.common.assettype.switch".equals(managedElementType) && assetIds.size() > 1) {
            message.setSummary("esm.wizard.unmanaged.error.check.num.selected.for.switch");
            message.setMessageType(0);
             return message;
        }
        // Other types allow at most 25 selected assets. Example: 30 hosts give an error, while 30
        // arrays do not reach this check.
        if (assetIds.size() > 25 && !"esm.common.assettype.switch".equals(managedElementType) ) {
            message.setSummary("esm.wizard.unmanaged.error.check.num.selected");
            message.setMessageType(0);
             return message;
        }
        // No check failed, so the message carries no summary.
        return message;
    }
}
