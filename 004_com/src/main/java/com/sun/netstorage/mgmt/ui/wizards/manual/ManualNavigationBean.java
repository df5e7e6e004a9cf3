package com.sun.netstorage.mgmt.ui.wizards.manual;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Cluster;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SANSwitch;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageArray;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Page;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.netstorage.mgmt.ui.wizards.manage.ESMManageWizardModelBean;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * This is the Navigation model bean for the ESM manual manage wizard.
 */
public class ManualNavigationBean
        extends ContextualModelBean
        implements FrameworkConstants, CCWizardNavInterface, UIActionConstants {

    // define pages for navigation
    private static final String ELEMENTTYPE = "elementType";
    private static final String ELEMENTSUBTYPE = "elementsubtype";
    private static final String HOSTTOGENERATE = "hosttogenerate";
    private static final String ARRAY9900 = "array-9900";
    private static final String ARRAYOTHER = "array-other";
    private static final String ARRAYMS = "array-ms";
    private static final String CLUSTER = "cluster";
    private static final String CLUSTERMS = "cluster-ms";
    private static final String SWITCH = "switch";

    // summary pages
    private static final String HOSTSUMMARY = "hostSummary";
    private static final String REMOTESUMMARY = "hostremotesummary";
    private static final String CLUSTERSUMMARY = "clusterSummary";
    private static final String ARRAYSUMMARY = "arraySummary";
    private static final String SWITCHSUMMARY = "switchSummary";

    private static final String DISPLAYNAME = "displayName";
    private static final String ARRAY9900SUMMARY = "array9900summary";
    private static final String HOSTREMOTESUMMARY = "hostremotesummary";

    private static final String REMOTEHOST = "remotehost";
    private static final String RESIDENTHOST = "residenthost";
    private static final String RESIDENTREMOTE = "residentremote";

    private static final String INBAND = "inband";
    private static final String ARRAYMASERATI = "array-maserati";
    private static final String ARRAYMASERATISUMMARY = "arrayMaseratiSummary";

    private static final String HOSTMS = "host-ms";
    private static final String SWITCHMS = "switch-ms";

    // registeration info
    private static final int REGISTERED = 1;
    private static final int DISCOVERED = 2;

    // page property
    private static final String WWN = "wwn";
    private static final String HIC_IPADDRESS = "hicip";
    private static final String HIC_SERIALNO = "hicserialno";
    private static final String ARRAY_IPADDRESS = "arrayip";
    private static final String C_ALIAS = "clusterAlias";

    protected ESMTracer tracer = null;
    protected Logger logger = null;
    String[] m_element = null;
    int[] m_state = null;
    HashMap hmap;

    /**
     * Constructor
     *
     * @param fc A <code>com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext</code>
     */
    public ManualNavigationBean(FrameworkContext fc) {
        super(fc);
        this.logger = Logger.getLogger(this.getClass().getName());
        this.tracer = new ESMTracer(this.getClass().getName());

    }

    /**
     * As a CCWizard provies a sequence of pages for user to fill out, this method
     * is invoked when the wizard/flow is initiated and the begin state is given.
     *
     * @param ccwc The CCWizardContext
     * @return always null
     */
    public String[] getFuturePages(CCWizardContext ccwc) {
        return null;
    }

    /**
     * As a CCWizard provies a sequence of pages for user to fill out, this method
     * is invoked when the user cancels the wizard;
     *
     * @param ccwc The CCWizardContext
     */
    public void handleCancelButton(CCWizardContext ccwc) {
    }

    /**
     * As a CCWizard provies a sequence of pages for user to fill out, this method
     * is invoked when the user clicks finish.
     * Runs the manual manage operation; on error the wizard shows the
     * message summary.
     *
     * @param ccwc The CCWizardContext
     */

    public void handleFinishButton(CCWizardContext ccwc) {

        tracer.entering(this);
        // find the page
        CCWizardModelInterface ccwmi = ccwc.getWizardModel();
        // populate modelbean
        ESMManageWizardModelBean mmb = (ESMManageWizardModelBean) ccwmi.getModelBean(
                                    ccwc.getRequestContext(), "ESMManageWizardModelBean");
        mmb.setWizardContext(ccwc);

        FrameworkMessage fm = mmb.manage("Manual");

        // A message type of 0 is treated as failure. Command 8 together with the summary text
        // makes the wizard show the error instead of finishing.
        if (fm.getMessageType() == 0) {
            // there is an error generating host.
            ccwmi.setCurrentCommand(8);
            ccwmi.setErrorMessage(fm.getSummary());
        }

    }

    /**
     * As a CCWizard provies a sequence of pages for user to fill out, this method
     * is invoked when the user clicks next
     *
     * @param ccwc The CCWizardContext
     * @return the id of the next page, or the current page on validation errors
     */

    public String handleNextButton(CCWizardContext ccwc) {

        tracer.entering(this);
        String next = null;

        // find the page
        CCWizardModelInterface ccwmi = ccwc.getWizardModel();
        String curPage = ccwmi.getCurrentPage();

        // populate modelbean
        ESMManageWizardModelBean mmb = (ESMManageWizardModelBean) ccwmi.getModelBean(
                                    ccwc.getRequestContext(), "ESMManageWizardModelBean");
        mmb.setWizardContext(ccwc);

        CCWizard ccw = (CCWizard)this.getPresentationTierContext().
                       get("esm.wizard.instance");

        Page p = ccwmi.getPage(curPage);
        // Command 2 is set before any handler runs so that normal forward navigation is the
        // default. Handlers that find a duplicate or registered element replace it with command 8,
        // which is the same code the validation block below and showMessage use for an error.
        ccwmi.setCurrentCommand(2);

        // Dispatch on the current page id. Each handler stores that page's fields in the model
        // bean and returns the id of the page to show next. A handler may also set command 8 and
        // an error message to keep the user on the page.
        if (curPage.equals(ELEMENTTYPE))
            next = handleElementType(ccw, mmb);
        else if (curPage.equals(ELEMENTSUBTYPE))
            next = handleElementSubType(ccw, mmb);
        else if (curPage.equals(DISPLAYNAME))
            next = handleDisplayName(ccw, mmb, ccwmi);
        else if (curPage.equals(ARRAY9900))
            next = handleArray9900(ccw, mmb, ccwmi);
        else if (curPage.equals(INBAND))
            next = handleInband(ccw, mmb, ccwmi);
        else if (curPage.equals(ARRAYMASERATI))
            next = handleArrayMaserati(ccw, mmb, ccwmi);
        else if (curPage.equals(ARRAYMS))
            next = handleArrayMS(curPage, ccw, mmb);
        else if (curPage.equals(CLUSTERMS))
            next = handleClusterMS(curPage, ccw, mmb);
        else if (curPage.equals(HOSTMS))
            next = handleHostMS(curPage, ccw, mmb);
        else if (curPage.equals(SWITCHMS))
            next = handleSwitchMS(curPage, ccw, mmb);
        else if (curPage.equals(HOSTTOGENERATE)) {
            // The selection is stored before routing. handleHostToGenerate itself routes only on
            // the element type chosen earlier.
            mmb.setReportGeneratorSelection(ccw.getDisplayFieldStringValue(
                                                "hosttogenerate.host"), null);
            next = handleHostToGenerate(ccw, mmb);
        } else if (curPage.equals(RESIDENTREMOTE))
            next = handleResidentRemote(ccw, mmb);
        else if (curPage.equals(RESIDENTHOST))
            next = handleResidentHost(ccw, mmb);
        else if (curPage.equals(REMOTEHOST))
            next = handleRemoteHost(ccw, mmb);
        else if (curPage.equals(CLUSTER))
            next = handleCluster(ccw, mmb, ccwmi);
        else if (curPage.equals(SWITCH))
            next = handleSwitch(ccw, mmb, ccwmi);
        else if (curPage.equals(HOSTSUMMARY))
            handleSummary(ccw, mmb);
        else {
            // Pages without a handler, such as the summary pages other than hostSummary, fall
            // through to the first next page declared by the page model itself.
            next = p.getNextPage(0).getId();
        }

        // check for validation exceptions
        ValidationException ve = mmb.getUIValidationExceptions();
        // Validation errors in the model bean take precedence over whatever page the handler
        // chose. The wizard then stays on curPage, even if the handler picked another page.
        if (null != ve) {
            //there is exception
            System.out.println("navigationBean(): exception: "
                               + ve.getLocalizedMessage());

            Object[] ve_ArrayTypeMsg = null;
            String ve_max = "";
            // the last validation error is the one shown
            ve_ArrayTypeMsg = ve.getValidationErrors().values().toArray();

            // Only the value reached last in the values() iteration is kept, so a single message
            // is shown even when several fields failed. If the collection is empty, the error
            // message stays the empty string.
            for (int i = 0; i < ve_ArrayTypeMsg.length; i++) {
                ve_max = (String)ve_ArrayTypeMsg[i];
            }

            ccwmi.setCurrentCommand(8);
            ccwmi.setErrorMessage(ve_max);
            return curPage;
        }

        return next;
    }

    /**
     * Handler for the elementType page
     *
     * @param ccw The CCWizard
     * @param mmb The model bean set for this wizard
     * @return String The next page name
     */
    private String handleElementType(CCWizard ccw,
                                     ESMManageWizardModelBean mmb) {

        tracer.entering(this);
        String next;
        String elementType =
            ccw.getDisplayFieldStringValue("elementType.elementType");
        mmb.setElementTypeSelection(elementType, null);

        // Hosts and database servers have no subtype page and go straight to the display name
        // page. Every other type must pick a subtype first. elementType must not be null here, or
        // equals throws.
        if (elementType.equals("esm.common.assettype.host") ||
                elementType.equals("esm.common.assettype.dbserver"))
            next = DISPLAYNAME;
        else
            next = ELEMENTSUBTYPE;
        return next;
    }

    /**
     * Another Handler for the elementSubType page
     *
     * @param ccw The CCWizard
     * @param mmb The model bean set for this wizard
     * @return String The next page name
     */
    private String handleElementSubType(CCWizard ccw,
                                        ESMManageWizardModelBean mmb) {
        tracer.entering(this);

        String elementSubType =
            ccw.getDisplayFieldStringValue("elementsubtype.elementSubType");

        mmb.setElementSubTypeSelection(elementSubType, null);

        String elementType = mmb.getElementTypeSelection(null);
        String next;

        // Clusters skip the display name page and go straight to hosttogenerate. The null check
        // covers a model bean that has no type stored yet. In that case the flow goes to the
        // display name page.
        if (elementType != null &&
                elementType.equals("esm.common.assettype.cluster"))
            next = HOSTTOGENERATE;
        else
            next = DISPLAYNAME;

        return next;

    }


    /**
     * Yet another Handler for the displayName page
     *
     * @param ccw The CCWizard
     * @param mmb The model bean set for this wizard
     * @param ccwmi The CCWizard model interface
     * @return String The next page name
     */
    private String handleDisplayName(CCWizard ccw,
                                     ESMManageWizardModelBean mmb,
                                     CCWizardModelInterface ccwmi) {

        tracer.entering(this);

        String displayName =
            ccw.getDisplayFieldStringValue(
                "displayName.displayName");
        mmb.setDisplayName(displayName, null);

        String elementSubType = mmb.getElementSubTypeSelection(null);
        String elementType = mmb.getElementTypeSelection(null);
        String next = HOSTTOGENERATE;

        // This query runs against the database on every Next. Its result depends on the type and
        // subtype already stored by earlier pages.
        boolean bDisplayNameExists =
            checkDisplayName(displayName, elementType, elementSubType);

        // A name already in use keeps the user on the display name page with a duplicate-name
        // error. Otherwise the flow always continues to hosttogenerate.
        if (true == bDisplayNameExists) {
            ccwmi.setCurrentCommand(8);
            ccwmi.setErrorMessage("esm.error.manual.duplicatedisplayname");
            next = DISPLAYNAME;
        }

        return next;
    }

    /**
     * For the residentremote page:
     * stores the host location and decides on the next page.
     */
    public String handleResidentRemote(CCWizard ccw,
                                       ESMManageWizardModelBean cmb) {

        tracer.entering(this);
        String next;

        String sel = ccw.getDisplayFieldStringValue("residentremote.hostLocation");
        cmb.setHostType(sel, null);

        // Only the stealth scanner plugin counts as a remote host. The comparison ignores case,
        // and sel must not be null.
        if (sel.equalsIgnoreCase("com.sun.netstorage.mgmt.agent.scanner.plugins.stealth"))
            next = REMOTEHOST;
        else
            next = RESIDENTHOST;

        return next;
    }

    /**
     * For the remotehost page:
     * stores the remote host fields and goes to the software page.
     */
    public String handleRemoteHost(CCWizard ccw,
                                   ESMManageWizardModelBean cmb) {

        tracer.entering(this);
        String next = null;

        cmb.setHostName(ccw.getDisplayFieldStringValue(
                            "remotehost.remoteHostname"), null);

        cmb.setAccessUserName(ccw.getDisplayFieldStringValue(
                                  "remotehost.accessUserName"), null);

        cmb.setAccessPassword(ccw.getDisplayFieldStringValue(
                                  "remotehost.accessPassword"), null);

        cmb. setPrivilegedUserName(ccw.getDisplayFieldStringValue(
                                       "remotehost.privilegedUserName"), null);
        cmb.setPrivilegedPassword(ccw.getDisplayFieldStringValue(
                                      "remotehost.privilegedPassword"), null);

        // Both host location paths converge on the host software page (host-ms).
        next = HOSTMS;
        return next;
    }

    /**
     * For the residenthost page:
     * stores the host name and agent port and goes to the software page.
     */
    public String handleResidentHost(CCWizard ccw,
                                     ESMManageWizardModelBean cmb) {
        tracer.entering(this);
        String next = null;
        // set contextual model bean as the host name and port on
        // the same host
        String name = ccw.getDisplayFieldStringValue("residenthost.residentHostname");
        String port = ccw.getDisplayFieldStringValue("residenthost.port");

        cmb.setHostName(name, null);
        cmb.setAgentPort(port, null);

        next = HOSTMS;
        return next;
    }

    /**
     * This handles the page for the array9900.
     *
     */
    private String handleArray9900(CCWizard ccw,
                                   ESMManageWizardModelBean mmb,
                                   CCWizardModelInterface ccwmi) {

        String nextState = null;

        // 1- populate modelbeans.
        // 2- do array registeration check.

        String hiCommandName =
            ccw.getDisplayFieldStringValue("array-9900.9900ArrayName");
        String hiCommandSerialNumber =
            ccw.getDisplayFieldStringValue("array-9900.9900ArraySerialNumber");

        String hiCommandUrl =
            ccw.getDisplayFieldStringValue("array-9900.hiCommandURL");

        String hiCommandUserName =
            ccw.getDisplayFieldStringValue("array-9900.hiCommandUserName");

        String hiCommandPassword =
            ccw.getDisplayFieldStringValue("array-9900.hiCommandPassword");

        mmb.setHiCommandName(hiCommandName, null);
        mmb.setHiCommandSerialNumber(hiCommandSerialNumber, null);

        mmb.setHiCommandURL(hiCommandUrl, null);
        mmb.setHiCommandUserName(hiCommandUserName, null);
        mmb.setHiCommandPassword(hiCommandPassword, null);

        HashMap hmap = new HashMap();
        // The URL is stored under the IP key, but the 9900 lookup in getArrayRegisterationInfo
        // reads only the serial number entry.
        hmap.put(HIC_IPADDRESS, hiCommandUrl);
        hmap.put(HIC_SERIALNO, hiCommandSerialNumber);

        // this following is potentially slow
        String assetType = "esm.common.assettype.array.9900";
        int iRegisterationType = getArrayRegisterationInfo(assetType, hmap);
        // A registered or discovered array keeps the user on this page with the matching message.
        // Only an array that is not found moves on to the array software page.
        if (REGISTERED == iRegisterationType) {
            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);
            nextState = ARRAY9900;

            return nextState;

        } else if (DISCOVERED == iRegisterationType) {

            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);
            nextState = ARRAY9900;

            return nextState;
        }

        //else - go to AMS.
        nextState = ARRAYMS;
        return nextState;

    }

    /**
     * Based on the array type, we need to create
     * applogical hostType.
     */
    private String handleInband(CCWizard ccw,
                                ESMManageWizardModelBean mmb,
                                CCWizardModelInterface ccwmi) {
        String host_type_package = "com.sun.netstorage.mgmt.agent.scanner.plugins";
        String hostType = "";

        // arrayType must not be null. A subtype that matches none of the tests below leaves
        // hostType as the empty string, which is still stored.
        String arrayType = mmb.getElementSubTypeSelection(null);

        // get the mapping based on the array type.
        if (arrayType.equals("esm.common.assettype.array.T3"))
            hostType =
                host_type_package +
                ".array.t3";

        if (arrayType.equals("esm.common.assettype.array.6120") ||
                arrayType.equals("esm.common.assettype.array.6320"))
            hostType =
                host_type_package +
                ".array.t4";

        if (arrayType.equals("esm.common.assettype.array.3500"))
            hostType =
                host_type_package +
                ".array.minnowfc";

        if (arrayType.equals("esm.common.assettype.array.3900") ||
                arrayType.equals("esm.common.assettype.array.6900"))
            hostType =
                host_type_package +
                ".array.porsche";

        // The Inband path type is recorded before the lookup, so it stays in the bean even when
        // the user is kept on this page.
        mmb.setArrayPathType("Inband", null); // the array path type
        mmb.setHostType(hostType, null);

        String arrayPath = ccw.getDisplayFieldStringValue("inband.accessPath");
        String arrayWWN = ccw.getDisplayFieldStringValue("inband.wwn");
        mmb.setArrayAccessPath(arrayPath, null);
        mmb.setArrayWWN(arrayWWN, null);

        HashMap hmap = new HashMap();
        // Arrays reaching this page are looked up by WWN. getArrayRegisterationInfo reads that key
        // for the 3500, 3900, 6900, T3 and 6120 subtypes.
        hmap.put(WWN, arrayWWN);

        // this following is potentially slow
        String assetType = arrayType;
        int iRegisterationType = getArrayRegisterationInfo(assetType, hmap);
        if (REGISTERED == iRegisterationType) {
            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);
            return INBAND;
        } else if (DISCOVERED == iRegisterationType) {
            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);
            return INBAND;
        }
        //else - go to softwarePage.
        return ARRAYMS;

    }


    /**
     * Sets up the out-of-band array fields; the hostType is always the t4 plugin.
     */
    private String handleArrayMaserati(CCWizard ccw,
                                       ESMManageWizardModelBean mmb,
                                       CCWizardModelInterface ccwmi) {

        String host_type_package = "com.sun.netstorage.mgmt.agent.scanner.plugins";
        String hostType = "";

        // set up the Maserati specific contextual bean
        String arrayType = mmb.getElementSubTypeSelection(null);

        // The t4 plugin is used here whatever the subtype is. handleInband also maps 6120 and 6320
        // to t4.
        hostType =
            host_type_package +
            ".array.t4";

        mmb.setArrayPathType("Outband", null); // the array path type
        mmb.setHostType(hostType, null);

        String arrayIP = ccw.getDisplayFieldStringValue("array-maserati.arrayIP");
        String name    = ccw.getDisplayFieldStringValue("array-maserati.userName");
        String passwd  = ccw.getDisplayFieldStringValue("array-maserati.password");

        mmb.setArrayIP(arrayIP, null);
        mmb.setArrayUserName(name, null);
        mmb.setArrayPassword(passwd, null);

        HashMap hmap = new HashMap();
        // Only the IP address is put in the map. getArrayRegisterationInfo reads that key in its
        // 6320 branch.
        hmap.put(ARRAY_IPADDRESS, arrayIP);

        // this following is potentially slow
        String assetType = arrayType;
        int iRegisterationType = getArrayRegisterationInfo(assetType, hmap);
        if (REGISTERED == iRegisterationType) {
            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);
            return ARRAYMASERATI;
        } else if (DISCOVERED == iRegisterationType) {
            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);
            return ARRAYMASERATI;
        }
        //else - go to array Software page
        return ARRAYMS;
    }


    /**
     * The following 4 methods populate the modelbeans from the presntation
     * tier for Summary page.
     */
    private String handleHostMS(String page,
                                CCWizard ccw,
                                ESMManageWizardModelBean mmb) {

        // The software page fields are read with this page's id as prefix, so the same helper
        // serves all four software pages.
        handleSoftwarePage(page, ccw, mmb);
        String isHostStealth = mmb.getHostType(null);
        // The host type was set on the residentremote page. The stealth plugin leads to the remote
        // host summary, and anything else leads to the resident host summary. The host type must
        // not be null.
        if (isHostStealth.equalsIgnoreCase("com.sun.netstorage.mgmt.agent.scanner.plugins.stealth")) {
            return HOSTREMOTESUMMARY;
        } else {
            return HOSTSUMMARY;
        }
    }

    private String handleSwitchMS(String page,
                                  CCWizard ccw,
                                  ESMManageWizardModelBean mmb) {
        handleSoftwarePage(page, ccw, mmb);
        return SWITCHSUMMARY;
    }

    private String handleClusterMS(String page,
                                   CCWizard ccw,
                                   ESMManageWizardModelBean mmb) {
        handleSoftwarePage(page, ccw, mmb);
        return CLUSTERSUMMARY;
    }

    private String handleArrayMS(String page,
                                 CCWizard ccw,
                                 ESMManageWizardModelBean mmb) {

        handleSoftwarePage(page, ccw, mmb);
        String arrayType = mmb.getElementSubTypeSelection(null);

        // 9900 arrays and the 6120/6320 family have their own summary pages. Every other array
        // subtype shares the generic array summary.
        if (arrayType.equals("esm.common.assettype.array.9900"))
            return ARRAY9900SUMMARY;
        else if (arrayType.equals("esm.common.assettype.array.6320") ||
                 arrayType.equals("esm.common.assettype.array.6120"))
            return ARRAYMASERATISUMMARY;
        return ARRAYSUMMARY;
    }

    /**
     * populate contextual modelbean from the software page
     *
     * @param page
     * @param ccw
     * @param mmb
     */
    private void handleSoftwarePage(String page,
                                    CCWizard ccw,
                                    ESMManageWizardModelBean mmb) {


        // Field ids are built as "<page>.<field>". For example, page "host-ms" reads
        // "host-ms.applicationCheckBox".
        String useAppType   =
            ccw.getDisplayFieldStringValue(page + ".applicationCheckBox");
        mmb.setUseAppType(useAppType, null);

        // Only "existingApp" and "newApp" store further fields. Any other value, including null,
        // stores just the choice itself and leaves the application fields in the bean unchanged.
        if ("existingApp".equals(useAppType)) {
            String sel =
                ccw.getDisplayFieldStringValue(page + ".existingApps");
            mmb.setExistingAppsSelection(sel, null);
        }

        if ("newApp".equals(useAppType)) {
            String sel = ccw.getDisplayFieldStringValue(page + ".supportedApps");
            mmb.setSupportedAppsSelection(sel, null);

            String customName =
                ccw.getDisplayFieldStringValue(
                    page + ".customAppName");
            mmb.setCustomAppName(customName, null);

            String url =
                ccw.getDisplayFieldStringValue(page + ".url");
            mmb.setBaseURL(url, null);

            String port =
                ccw.getDisplayFieldStringValue(page + ".port");
            mmb.setAppPort(port, null);
        }
        return;
    }


    /**
     * Handler for the switch page. Stores the switch fields and stays on
     * the page if the switch is already registered or discovered.
     */
    public String handleSwitch(CCWizard ccw,
                               ESMManageWizardModelBean cmb,
                               CCWizardModelInterface ccwmi) {
        // populate modelbeans.
        // verify whether the switch is registered or discovered.

        String switchIP =
            ccw.getDisplayFieldStringValue("switch.switchIPAddress");
        cmb.setSwitchIP(switchIP, null);

        String userName =
            ccw.getDisplayFieldStringValue("switch.userName");
        cmb.setSwitchUserName(userName, null);

        String password =
            ccw.getDisplayFieldStringValue("switch.password");
        cmb.setSwitchPassword(password, null);

        String path =
            ccw.getDisplayFieldStringValue("switch.switchAccessPath");
        cmb.setSwitchAccessPath(path, null);

        // this part is potentially slow
        String assetType = cmb.getElementSubTypeSelection(null);
        // The switch is looked up by IP address alone. A match keeps the user on this page.
        int iRegisterationType = getSwitchRegisterationInfo(assetType, switchIP);

        if (iRegisterationType == REGISTERED) {
            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);

            return SWITCH;

        } else if (iRegisterationType == DISCOVERED) {
            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);

            return SWITCH;
        }
        //else - go to switch Software page
        return SWITCHMS;

    }

    /**
     * Handler for the cluster page. Stores the cluster fields and stays on
     * the page if the cluster is already registered or discovered.
     */
    public String handleCluster(CCWizard ccw,
                                ESMManageWizardModelBean cmb,
                                CCWizardModelInterface ccwmi) {

        // populate contextual modelbeans
        // verify whether the cluster is registered or discovered.

        String clusterName =
            ccw.getDisplayFieldStringValue("cluster.clusterAliasName");
        cmb.setClusterAlias(clusterName, null);

        String accessIP =
            ccw.getDisplayFieldStringValue("cluster.proxyIPAddress");
        cmb.setClusterIP(accessIP, null);

        // this part is potentially slow
        String assetType = "esm.common.assettype.cluster.sun";
        HashMap hmap = new HashMap();
        // The cluster is looked up by its alias, matched against the stored element name.
        hmap.put(C_ALIAS, clusterName);
        int iRegisterationType = getClusterRegisterationInfo(assetType, hmap);
        if (REGISTERED == iRegisterationType) {
            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);

            return CLUSTER;

        } else if (DISCOVERED == iRegisterationType) {
            // display error window; stay here.
            showMessage(ccwmi, iRegisterationType);

            return CLUSTER;

        }
        //else - go to cluster Software page
        return CLUSTERMS;

    }

    /*
     * This handles the page for the host to generate reports on.
     * Unlike other page which needs to store and verify data,
     * Here we simply redirect based on the selected element type.
     */
    public String handleHostToGenerate(CCWizard ccw,
                                       ESMManageWizardModelBean cmb) {

        String nextState = null;
        String hostType = cmb.getElementTypeSelection(null);
        // Routing here depends only on the element type, and on the subtype for arrays. A type not
        // listed returns null.
        if (hostType.equals("esm.common.assettype.host"))
            nextState = RESIDENTREMOTE;
        else if (hostType.equals("esm.common.assettype.cluster"))
            nextState = CLUSTER;
        else if (hostType.equals("esm.common.assettype.switch"))
            nextState = SWITCH;
        else if (hostType.equals("esm.common.assettype.array")) {
            String sel = cmb.getElementSubTypeSelection(null);
            // Only the 9900 and the 6320 have dedicated pages. Every other array subtype, the 6120
            // included, goes to the inband page.
            if (sel.equals("esm.common.assettype.array.9900"))
                nextState = ARRAY9900;
            else if (sel.equals("esm.common.assettype.array.6320"))
                nextState = ARRAYMASERATI;
            else
                nextState = INBAND;
        }
        return nextState;
    }

    /**
     * page do not have custom buttons
     *
     */
    public void handlePagingHref(CCWizardContext ccwc) {

    }

    /**
     * As a CCWizard provies a sequence of pages for user to fill out, this method
     * is invoked when the user clicks previous
     *
     * @param ccwc The CCWizardContext
     */
    public void handlePreviousButton(CCWizardContext ccwc) {
        return;
    }

    /**
     * This handles the page for the confirmation summary.
     *
     */
    public void handleSummary(CCWizard ccw,
                              ESMManageWizardModelBean mmb) {
        // do nothing now.
        return;
    }


    /**
     * Return the registeration information of a switch.
     *
     * @param assetType - switch sub type
     * @param location - switch IP address
     * @return rtnCode -
     * 0: this switch is not registered
     * 1: this switch is registered
     */
    public int getSwitchRegisterationInfo(String assetType,
                                          String location) {

        // The return value is 0 when no match is found or when the query fails. A DelphiException
        // is logged and then also reported as 0.
        int rtnCode = 0;
        Delphi myDelphi;
        myDelphi = new Delphi();
        try {

            // The disconnect in finally runs on every path, including the early return of
            // REGISTERED inside the try. An error during disconnect is ignored.
            myDelphi.connectToDatabase();

            RM_SANSwitch swt = new RM_SANSwitch(myDelphi);
            swt.setSwitchIPAddress(location);
            DataBean[] swtlist = swt.getMultipleInstances();
            // Any non-empty result counts as registered. A null result and an empty result are
            // treated alike.
            if (null != swtlist && swtlist.length > 0) {
                return REGISTERED;
            }

        } catch (DelphiException e) {
            tracer.severeESM(this.getClass(), e.getMessage());
        } finally {
            try {
                myDelphi.disconnectFromDatabase();
            } catch (DelphiException ex) {
            }
        }
        return rtnCode;
    }

    /**
     * The key read from hmap depends on assetType. The 3500, 6900, 3900, T3 and 6120 subtypes read
     * WWN, the 9900 reads HIC_SERIALNO, and the 6320 reads ARRAY_IPADDRESS. Any other subtype is
     * not queried and returns 0.
     */
    public int getArrayRegisterationInfo(String assetType,
                                         HashMap hmap) {

        // A query failure is logged and reported as 0, the same as "not registered". The
        // connection is always released in finally.
        int rtnCode = 0;
        Delphi myDelphi;
        myDelphi = new Delphi();
        try {

            myDelphi.connectToDatabase();


            // dependent on the assetType, we do different query
            if (assetType.equals("esm.common.assettype.array.3500") ||
                    assetType.equals("esm.common.assettype.array.6900") ||
                    assetType.equals("esm.common.assettype.array.3900") ||
                    assetType.equals("esm.common.assettype.array.T3") ||
                    assetType.equals("esm.common.assettype.array.6120")) {

                RM_StorageArray array = new RM_StorageArray(myDelphi);
                String uid = (String)hmap.get(WWN);
                array.setUniqueIdentifier(uid);
                DataBean[] array_list = array.getMultipleInstances();
                if (null != array_list && array_list.length > 0) {
                    return REGISTERED;
                }

            } else if (assetType.equals("esm.common.assettype.array.9900")) {
                RM_StorageArray array = new RM_StorageArray(myDelphi);
                String uid = (String)hmap.get(HIC_SERIALNO);
                array.setUniqueIdentifier(uid);
                DataBean[] array_list = array.getMultipleInstances();
                if (null != array_list && array_list.length > 0) {
                    return REGISTERED;
                }

            } else if (assetType.equals("esm.common.assettype.array.6320")) {
                RM_StorageArray array = new RM_StorageArray(myDelphi);
                String uid = (String)hmap.get(ARRAY_IPADDRESS);
                array.setArrayIPAddress(uid);
                DataBean[] array_list = array.getMultipleInstances();
                if (null != array_list && array_list.length > 0) {
                    return REGISTERED;
                }
            }
        } catch (DelphiException e) {
            tracer.severeESM(this.getClass(), e.getMessage());
        } finally {
            try {
                myDelphi.disconnectFromDatabase();
            } catch (DelphiException ex) {
            }
        }
        return rtnCode;
    }

    /**
     * Only the cluster.sun asset type is queried. Any other type returns 0.
     */
    public int getClusterRegisterationInfo(String assetType,
                                           HashMap hmap) {
        // Errors are logged and reported as 0, and disconnect always runs in finally.
        int rtnCode = 0;
        Delphi myDelphi;
        myDelphi = new Delphi();
        try {

            myDelphi.connectToDatabase();

            // dependent on the assetType, we do different query
            if (assetType.equals("esm.common.assettype.cluster.sun")) {
                RM_Cluster cluster = new RM_Cluster(myDelphi);
                String uid = (String)hmap.get(C_ALIAS);
                cluster.setElementName(uid);
                DataBean[] cluster_list = cluster.getMultipleInstances();
                if (null != cluster_list && cluster_list.length > 0) {
                    return REGISTERED;
                }
            }
        } catch (DelphiException e) {
            tracer.severeESM(this.getClass(), e.getMessage());
        } finally {
            try {
                myDelphi.disconnectFromDatabase();
            } catch (DelphiException ex) {
            }
        }
        return rtnCode;
    }
    /**
     * if the display name already exists in the database, return true.
     *
     * @param displayName
     * @param elementType
     * @param elementSubType
     * @return true if the display name exists, false if it does not exist
     */

    private boolean checkDisplayName(String displayName,
                                     String elementType,
                                     String elementSubType) {
        // The method returns false when nothing matches, when the query fails, or when the element
        // type is not switch, array or host. Clusters and database servers therefore never report
        // a duplicate name.
        boolean rtnValue = false;
        Delphi myDelphi;
        myDelphi = new Delphi();
        try {

            myDelphi.connectToDatabase();

            DataBean[] swt_list = null;

            // The name is matched together with a creation class chosen from the subtype. A
            // subtype not listed leaves the creation class unset.
            if (elementType.equals("esm.common.assettype.switch")) {
                RM_SANSwitch swt = new RM_SANSwitch(myDelphi);
                swt.setElementName(displayName);
                if (elementSubType.equals("esm.common.assettype.switch.brocade")) {
                    swt.setCreationClassName("StorEdge_RM_BrocadeSwitch");
                } else if (elementSubType.equals("esm.common.assettype.switch.sun")) {
                    swt.setCreationClassName("StorEdge_RM_SunSwitch");
                } else if (elementSubType.equals("esm.common.assettype.switch.qlogic")) {
                    swt.setCreationClassName("StorEdge_RM_QLogicSwitch");
                } else if (elementSubType.equals("esm.common.assettype.switch.mcdata")) {
                    swt.setCreationClassName("StorEdge_RM_McDataSwitch");
                }

                swt_list =
                    swt.getMultipleInstances();
            }
            // Now, check for array type.
            // use the create class name too.
            else if (elementType.equals("esm.common.assettype.array")) {
                RM_StorageArray array = new RM_StorageArray(myDelphi);
                array.setElementName(displayName);
                if (elementSubType.equals("esm.common.assettype.array.9900")) {
                    array.setCreationClassName("StorEdge_RM_9900Array");
                } else if (elementSubType.equals("esm.common.assettype.array.T3")) {
                    array.setCreationClassName("StorEdge_RM_T3Array");
                } else if (elementSubType.equals("esm.common.assettype.array.6320")) {
                    array.setCreationClassName("StorEdge_RM_6320Array");
                } else if (elementSubType.equals("esm.common.assettype.array.6120")) {
                    array.setCreationClassName("StorEdge_RM_6120Array");
                }

                swt_list =
                    array.getMultipleInstances();
            }

            // Now, check for host type.
            else if (elementType.equals("esm.common.assettype.host")) {
                RM_UnitaryComputerSystem host =
                    new RM_UnitaryComputerSystem(myDelphi);

                host.setElementName(displayName);
                // Hosts are always matched against the Solaris computer system class, whatever
                // subtype is stored.
                host.setCreationClassName("StorEdge_RM_SolarisUnitaryComputerSystem");
                swt_list =
                    host.getMultipleInstances();
            }

            // For types not handled above, swt_list stays null and the result is false.
            if (null != swt_list && swt_list.length > 0) {
                return true;
            }

        } catch (DelphiException e) {
            tracer.severeESM(this.getClass(), e.getMessage());
        } finally {
            // Disconnect runs even after an early return of true. Disconnect errors are ignored.
            try {
                myDelphi.disconnectFromDatabase();
            } catch (DelphiException ex) {
            }
        }
        return rtnValue;
    }


    /**
     * Only REGISTERED and DISCOVERED produce a message and command 8. Any other code leaves the
     * wizard model untouched.
     */
    private void showMessage(CCWizardModelInterface ccwmi, int iRegisterationType) {
        if ((REGISTERED == iRegisterationType)) {
            // display error window; stay here.
            ccwmi.setCurrentCommand(8);
            ccwmi.setErrorMessage("esm.error.manual.registered");
        } else if (DISCOVERED == iRegisterationType) {
            // display error window; stay here.
            ccwmi.setCurrentCommand(8);
            ccwmi.setErrorMessage("esm.error.manual.discovered");
        }
    }
}
