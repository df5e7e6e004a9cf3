/*
 * Carries out an SNMP policy action by checking two on/off switches, loading SNMP settings from
 * RM_Configuration keys and passing an event to the "RMSnmpNotify" notification service. execute
 * fixes the order: it rejects a null bean, returns early if the bean or the
 * "esm.action.snmp.enabled" setting is off, fills the instance fields through
 * retrieveConfigurationInformation, then calls sendSNMP. sendSNMP reads those fields to build an
 * SnmpEventPayload inside an RMEvent. Because this state lives in instance fields, calls that
 * share one instance overwrite each other's values. getConfigurationInfo turns a missing key or a
 * DelphiException into PolicyActionConfig and returns "" for a null value.
 */
package com.sun.netstorage.mgmt.service.action.snmp;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SNMPAction;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.notification.RMContractReactorIntf;
import com.sun.netstorage.mgmt.service.notification.snmp.SnmpEventPayload;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.service.util.ServiceFactory;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.util.TreeMap;

public class  ExecuteSNMP
{
    private static final String SPACECHAR = " ";
    /**
     * TOPIC, TYPE and PAYLOADTYPE are placed unchanged into every RMEvent that sendSNMP builds.
     */
    private static final String TOPIC = ".alert.create.capacity.email";
    private static final String TYPE = "ESMAlarmNotification";
    private static final String PAYLOADTYPE = "ESM/CR/Object/1.0";

    /**
     * Set by execute and retrieveConfigurationInformation, then read by sendSNMP.
     */
    private Boolean     m_enabled = null;
    private String      m_host = null;
    private String      m_port = null;
    private String      m_community = null;
    private String      m_enterpriseOid = null;
    private String      m_applicationOID = null;
    private Integer      m_trapNumber = null;
    private String      m_ContextInformation = null;

    private static String       strTrace =
        "com.sun.netstorage.mgmt.service.action.snmp.ExecuteSNMP";
    private static ESMTracer    tracer = new ESMTracer(strTrace);
    static Class cachedClass;
    /**
     * cachedClass is still null during static initialisation, so this always calls classForName;
     * the result identifies the class in every tracer call.
     */
    static Class thisClass = cachedClass==null?(cachedClass=classForName(strTrace)):cachedClass;

    public ExecuteSNMP()
    {
    }

    /**
     * Execute SNMP Action
     *
     * Reads the SNMP configuration and hands the event to the
     * SNMP notification service.
     *
     * @param snmpActionBean  a snmp action bean
     * @param bean  a db bean
     * @param context tracemap
     * @throws  ExtendedBeanException
     */
    public void execute(RM_SNMPAction snmpActionBean, DataBean bean,
        TreeMap context)
        throws ExtendedBeanException, ServiceException
    {
        tracer.entering(thisClass);

        // Checked first, before any tracing state or configuration is touched.
        if (null == snmpActionBean)
            throw new ExtendedBeanException.InvalidInput("SNMPAction bean",
                "null", null);

        m_enabled = snmpActionBean.getEnabled();
        // A disabled action returns quietly without reading any configuration.
        if (false == m_enabled.booleanValue())
        {
            return;
        }

        Delphi delphi = snmpActionBean.getDelphi();

        // look for esm.action.snmp.enabled boolean flag
        // if set, we will execute action
        String flag = getConfigurationInfo( new RM_Configuration(delphi),
            "esm.action.snmp.enabled" );
        // Only the value "0" stops the action. An empty string, which getConfigurationInfo returns
        // for a null value, lets it proceed, and a missing key throws instead.
        if (flag.equalsIgnoreCase("0"))
            return;


        // Must run before sendSNMP because it fills m_host and m_community, which go into the
        // payload.
        retrieveConfigurationInformation(delphi);

        //we have SNMP parameter now
        // populate trapNumber and the context info
        m_applicationOID = snmpActionBean.getApplicationOid();
        m_trapNumber = snmpActionBean.getTrapNumber();

        // The caller's context map is passed through unchanged and ends up in the payload.
        sendSNMP(context);

    }

    /**
     * Send Event Through The ESM Notification Service.
     *
     */
    private void sendSNMP(TreeMap context)
        throws ServiceException
    {
        tracer.entering(thisClass);

        RMContractReactorIntf sn;
        try
        {
            // Any failure to look up the service is wrapped as CannotGetContainerService.
            sn = (RMContractReactorIntf)
                ServiceFactory.getService("RMSnmpNotify");
        } catch (Exception e)
        {
            throw new ServiceException.CannotGetContainerService("SNMP notification", e);
        }

        SnmpEventPayload payload = new SnmpEventPayload();
        // The trap number is optional; for example, 2 is stored as "2", while null leaves the
        // payload's trap number unset.
        if (null != m_trapNumber)
        {
            payload.setTrapNumber(m_trapNumber.toString());
        }
        payload.setSnmpHost(m_host);
        payload.setCommunity(m_community);
        payload.setContext( context);

        // The numeric and string header arguments are zero or empty. Only the topic, type, payload
        // and payload type carry data.
        RMEvent event = new RMEvent(
            0,
            "",
            0L,
            "",
            0L,
            TOPIC,
            TYPE,
            payload,
            PAYLOADTYPE );
        try
        {
            // Only a RemoteException from notify is wrapped, as NotificationServiceNotifyFailed.
            sn.notify("snmp", event);
            tracer.infoESM(thisClass, "SNMP Notification sent to notification service");
        }
        catch (RemoteException e)
        {
            throw new ServiceException.NotificationServiceNotifyFailed("SNMP", e);
        }

    }




    /**
     * Retrieve all SNMP configuration parameters
     *
     * @throws ExtendedBeanException
     */
    private void retrieveConfigurationInformation(Delphi delphi)
        throws ExtendedBeanException
    {
        tracer.entering(thisClass);

        // One RM_Configuration is reused for all four keys, because getConfigurationInfo sets the
        // key again before each lookup.
        RM_Configuration conf = new RM_Configuration(delphi);

        m_host = getConfigurationInfo(conf, "esm.action.snmp.host");
        m_port = getConfigurationInfo(conf, "esm.action.snmp.port");
        m_community = getConfigurationInfo(conf, "esm.action.snmp.community");
        m_enterpriseOid = getConfigurationInfo(conf,
            "esm.action.snmp.enterpriseoid");

        // The trace string is built only when fine tracing is on.
        if (tracer.isFine()) {
            String sinfo = new StringBuffer()
                .append(" Host=").append(m_host)
                .append(" \nport=").append(m_port)
                .append(" \ncommunity=").append(m_community)
                .append(" \nEnterpriseOID=").append(m_enterpriseOid)
                .toString();
            tracer.fineESM(thisClass, sinfo);
        }
    }

    /**
     * Sets the key on conf and loads it with getInstance. A null instance means the key is missing
     * and raises PolicyActionConfig.
     */
    private String getConfigurationInfo( RM_Configuration conf, String key)
        throws ExtendedBeanException{

        tracer.entering(thisClass);
        String value = "";

        try
        {

            conf.setKey( key );

            DataBean db = conf.getInstance();

            if (null == db)
                throw new ExtendedBeanException.PolicyActionConfig(
                    "SNMP", key, null);

            // Only the first element of the value array is used.
            value = conf.getValue()[0];

            // A null value becomes "", so callers test length or content rather than null.
            if (null ==value)
            {
                // for null fill in no string which makes later processing easy.
                // instead of checking for null check for length == 0
                value = "";
            }
            tracer.fineESM(thisClass, value );
        }
        catch (DelphiException e)
        {
            throw new ExtendedBeanException.PolicyActionConfig("SNMP", key, e);
        }

        return value;
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError so that it can be
     * called from a static field initialiser.
     */
    static Class classForName(String s){
    	try{
    		return Class.forName(s);
    	}catch(ClassNotFoundException e){
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }

} /*  end class ExecuteSNMP{}  */
