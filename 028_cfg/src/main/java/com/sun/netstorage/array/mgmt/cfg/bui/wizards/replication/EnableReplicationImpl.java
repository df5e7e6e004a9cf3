/*
 * Runs a wizard that collects IP settings and up to four remote link addresses for an Ethernet
 * port, then asks the replication services manager to enable replication on that port. The
 * constructor calls initializeWizard, which sets up three pages and takes the port from the wizard
 * model's default context. nextStep copies the fields of page "1" (gateway, mask, local address)
 * or page "2" (remote addresses and descriptions) into instance fields. finishStep reads only
 * those fields, so values reach it only if the matching page was left through nextStep. It reports
 * missing values or the enable result through the transaction summary.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 *  Wizard to enable replication on a GB port.
 */
public class EnableReplicationImpl extends SEWizardImpl {

    /**
     * Passed to the base constructor as the model name, and used in getWizardWindowModel as the
     * key under which the caller's model name is stored.
     */
    public static final String MODELNAME = "EnableReplicationWizard_ModelName";
    public static final String IMPLNAME = "EnableReplicationWizard_ImplName";

    /**
     * Resource keys for the summary text, not the text itself.
     */
    private static String SUCCESS_SUMMARY =
        "se6x20ui.wizards.replication.EnableReplication.success";
    private static String SUCCESS_SUMMARY2 =
        "se6x20ui.wizards.replication.EnableReplication.success2";

    private static String FAILURE_SUMMARY =
        "se6x20ui.wizards.replication.EnableReplication.fail";

    private static String MISSING_SUMMARY =
        "se6x20ui.wizards.replication.EnableReplication.missing";


    /**
     * get the WizardWindowModel instance.
     *
     * @param fwdViewBeanName Next page to handle task request after processing.
     * @param implName View name of the wizard implementation
     * @param modelName View name of the wizard model
     *
     * @return the WizardWindowModel instance.
     */
    public static CCWizardWindowModel getWizardWindowModel(
        String fwdViewBeanName, String implName, String modelName) {

        // The base class builds the window model from the title resource key and this class's
        // fully qualified name.
        CCWizardWindowModel model =
            SEWizardImpl.getWizardWindowModel(
                implName,
                "se6x20ui.wizards.replication.EnableReplication.Title",
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication."
                + "EnableReplicationImpl",
                fwdViewBeanName);

        // Stores the given model name in the window model under the MODELNAME key.
        model.setValue(EnableReplicationImpl.MODELNAME, modelName);

        return model;
    }


    /**
     * CreateImpl to construct a new instance of this view object
     * @param requestContext the context of the curretn request
     * @return an instance of EnableReplicationImpl
     */
    public static WizardInterface create(RequestContext requestContext) {
        EnableReplicationImpl newWiz =
            new EnableReplicationImpl(requestContext);

        return newWiz;
    }


    /**
     * Constructor function
     * @param requestContext the context of the curretn request
     */
    public EnableReplicationImpl(RequestContext requestContext) {
        super(requestContext, MODELNAME);

        // initialize all the steps for this wizard implementation
        initializeWizard();

    }


    //////////// BEGIN: wizard processing methods ///////////


    /**
     * Perform some processing when moving on to the next step of the wizard.
     * Stores the data entered on the page that is being left.
     *
     * @param wizardEvent the WizardEvent object
     * @return always true
     */
    public boolean nextStep(WizardEvent wizardEvent) {

        // Page ids are the strings "1" and "2" declared at the end of the class; leaving any other
        // page stores nothing.
        if (wizardEvent.getPageId().equals(SPECIFY_GBPORT_PROPS_PAGE))
            processGBPortPropsPage(wizardEvent);
        else if (wizardEvent.getPageId().equals(SPECIFY_GBPORT_LINKS_PAGE)) {
            processGBPortLinksPage(wizardEvent);
        }

        return true;
    }


    /**
     * Process the finish operation for the associated wizard.
     *
     * @param wizardEvent the WizardEvent object
     * @return always true
     */
    public boolean finishStep(WizardEvent wizardEvent) {

        Properties props = new Properties();
        boolean haveRequiredParams = true;
        // Collects a readable list of missing inputs; each entry ends in ", " except the port
        // entry. For example, an empty mask and gateway give "Network Mask, Default Gateway, ".
        String missingRequiredParams = "";
        ReplicationParametersEnt1Interface replicationParams = null;

        // The ConfigContext is read from the HTTP session and passed to the manager's init.
        HttpSession session = RequestManager.getSession();
        ConfigContext context = (ConfigContext)
            session.getAttribute("ConfigContext");

        ManageReplicationServicesEnt1Interface repMgr =
            (ManageReplicationServicesEnt1Interface)
            ManageDataServicesFactory.getReplicationServicesManager();

        // If init or link creation throws, the failure summary is set and the method returns
        // without reaching the enable block below.
        try {
            repMgr.init(context, null, null);

            // A value counts as present only if it is non-null and non-empty; a missing value
            // clears haveRequiredParams but does not stop the remaining checks.
            if ((m_gbPort_LocalIPAddress != null)
                    && (m_gbPort_LocalIPAddress.length() > 0))
                props.put("LocalAddress", m_gbPort_LocalIPAddress);
            else {
                haveRequiredParams = false;
                missingRequiredParams += "Local Address, ";
            }

            if ((m_gbPort_NetworkMask != null)
                    && (m_gbPort_NetworkMask.length() > 0))
                props.put("NetworkMask", m_gbPort_NetworkMask);
            else {
                haveRequiredParams = false;
                missingRequiredParams += "Network Mask, ";
            }

            if ((m_gbPort_Gateway != null) && (m_gbPort_Gateway.length() > 0))
                props.put("DefaultGateway", m_gbPort_Gateway);
            else {
                haveRequiredParams = false;
                missingRequiredParams += "Default Gateway, ";
            }

            // Only slots with a non-empty address produce a link, and the slots need not be filled
            // in order. If only address 3 is set, the Vector holds one link, and a description
            // whose address is empty is dropped.
            Vector links = new Vector();

            if ((m_Address_1 != null) && (m_Address_1.length() > 0))
                links.add(repMgr.createReplicationLink(m_Address_1,
                        m_Description_1));

            if ((m_Address_2 != null) && (m_Address_2.length() > 0))
                links.add(repMgr.createReplicationLink(m_Address_2,
                        m_Description_2));

            if ((m_Address_3 != null) && (m_Address_3.length() > 0))
                links.add(repMgr.createReplicationLink(m_Address_3,
                        m_Description_3));

            if ((m_Address_4 != null) && (m_Address_4.length() > 0))
                links.add(repMgr.createReplicationLink(m_Address_4,
                        m_Description_4));

            // The Links entry is added even when the Vector is empty; an empty link list is not
            // reported as missing.
            props.put("Links", links);

            if (m_gbPort == null) {
                haveRequiredParams = false;
                missingRequiredParams += "GB Port Key";
            }
        }
        catch (ConfigMgmtException cex) {
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation("finishStep",
                                           "Error getting factory services");
            return true;
        }

        // enableReplicationPort is called only when the address, mask, gateway and port are all
        // present, using the port's key and the collected Properties.
        if (haveRequiredParams) {
            try {
                repMgr.enableReplicationPort(m_gbPort.getKey(), props);
                transaction.setSummary(SUCCESS_SUMMARY);
                transaction.setSummaryExtra(SUCCESS_SUMMARY2);
                transaction.addSuccessfulOperation(SUCCESS_SUMMARY);
            }
            catch (ConfigMgmtException cex) {
                transaction.setSummary(FAILURE_SUMMARY);
                transaction.addFailedOperation("finishStep", cex);
            }
        }
        else {
            // When inputs are missing, no enable call is made; the missing list is attached to the
            // failed operation under the MISSING_SUMMARY key.
            transaction.setSummary(FAILURE_SUMMARY);
            transaction.addFailedOperation(MISSING_SUMMARY,
                                           missingRequiredParams);
        }

        return true;
    }
    //////////// END: wizard processing methods ///////////


    //////////// BEGIN: wizard initialization/process methods ///////////


    /**
     * Initialize the wizard view and populate the models.
     */
    private void initializeWizard() {

        // Static page classes, step texts, titles, help and instructions come from
        // EnableReplicationWizardData.
        wizardName = "EnableReplicationImpl";
        wizardTitle = "se6x20ui.wizards.replication.EnableReplication.Title";

        pageClass = EnableReplicationWizardData.pageClass;
        stepText = EnableReplicationWizardData.stepText;
        pageTitle = EnableReplicationWizardData.pageTitle;
        stepHelp = EnableReplicationWizardData.stepHelp;
        stepInstruction = EnableReplicationWizardData.stepInstruction;

        // Three pages are set up, but nextStep only stores data for pages "1" and "2".
        initializePages(3);

        // The port comes from the model's default context value "WIZARD_PORT_KEY". Its name is
        // copied to PortNameField so the wizard can show which port is being configured.
        m_gbPort = (EthernetPortEnt1Interface) wizardModel.getDefaultContextValue("WIZARD_PORT_KEY");
        wizardModel.setValue("PortNameField", m_gbPort.getPortName());
    }


    /**
     * Process the First Page of data input.
     *
     * @param wizardEvent The wizard event.
     * @return always true
     *
     */
    private boolean processGBPortPropsPage(WizardEvent wizardEvent) {

        // Reads the three text fields that EnableReplicationPage1View registers under the same
        // names.
        m_gbPort_Gateway = (String)
            wizardModel.getValue("GatewayField");

        m_gbPort_NetworkMask = (String)
            wizardModel.getValue("NetworkMaskField");

        m_gbPort_LocalIPAddress = (String)
            wizardModel.getValue("LocalAddressField");

        // Each non-null value is written back under its own field name; null values are skipped
        // rather than written.
        if (m_gbPort_Gateway != null)
            wizardModel.setValue("GatewayField", m_gbPort_Gateway);

        if (m_gbPort_NetworkMask != null)
            wizardModel.setValue("NetworkMaskField", m_gbPort_NetworkMask);

        if (m_gbPort_LocalIPAddress != null)
            wizardModel.setValue("LocalAddressField", m_gbPort_LocalIPAddress);

        return true;
    }


    /**
     * Process the Second Page of data input.
     *
     * @param wizardEvent The wizard event.
     * @return always true
     *
     */
    private boolean processGBPortLinksPage(WizardEvent wizardEvent) {

        HttpSession session = RequestManager.getSession();

        // All four address attributes are removed first. An address that is now null therefore
        // leaves no earlier value in the session, because only non-null addresses are set again
        // below.
        session.removeAttribute("RemoteAddress1_IPField");
        session.removeAttribute("RemoteAddress2_IPField");
        session.removeAttribute("RemoteAddress3_IPField");
        session.removeAttribute("RemoteAddress4_IPField");

        // Address and description pairs are read together; descriptions are kept only in the
        // instance fields, never in the session.
        m_Address_1 = (String)
            wizardModel.getValue("RemoteAddress1_IPField");

        m_Description_1 = (String)
            wizardModel.getValue("RemoteAddress1_DescField");

        m_Address_2 = (String)
            wizardModel.getValue("RemoteAddress2_IPField");

        m_Description_2 = (String)
            wizardModel.getValue("RemoteAddress2_DescField");

        m_Address_3 = (String)
            wizardModel.getValue("RemoteAddress3_IPField");

        m_Description_3 = (String)
            wizardModel.getValue("RemoteAddress3_DescField");

        m_Address_4 = (String)
            wizardModel.getValue("RemoteAddress4_IPField");

        m_Description_4 = (String)
            wizardModel.getValue("RemoteAddress4_DescField");

        if (m_Address_1 != null)
            session.setAttribute("RemoteAddress1_IPField", m_Address_1);

        if (m_Address_2 != null)
            session.setAttribute("RemoteAddress2_IPField", m_Address_2);

        if (m_Address_3 != null)
            session.setAttribute("RemoteAddress3_IPField", m_Address_3);

        if (m_Address_4 != null)
            session.setAttribute("RemoteAddress4_IPField", m_Address_4);

        return true;
    }
    //////////// END: wizard initialization/process methods ///////////


    static final String
        SPECIFY_GBPORT_PROPS_PAGE = "1";
    /**
     * Compared as strings against WizardEvent.getPageId in nextStep.
     */
    static final String
        SPECIFY_GBPORT_LINKS_PAGE = "2";

    /**
     * Set once in initializeWizard; finishStep treats null as a missing port key.
     */
    private EthernetPortEnt1Interface m_gbPort = null;

    /**
     * These stay null until nextStep processes their page; finishStep then reports them as
     * missing, or skips the links.
     */
    private String m_gbPort_Gateway = null;
    private String m_gbPort_NetworkMask = null;
    private String m_gbPort_LocalIPAddress = null;

    private String m_Address_1 = null;
    private String m_Description_1 = null;

    private String m_Address_2 = null;
    private String m_Description_2 = null;

    private String m_Address_3 = null;
    private String m_Description_3 = null;

    private String m_Address_4 = null;
    private String m_Description_4 = null;

}
