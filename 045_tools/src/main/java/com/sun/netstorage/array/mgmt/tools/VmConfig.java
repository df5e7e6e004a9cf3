/*
 * Command-line tool that turns its arguments into CIM calls against an array management object
 * manager, and reports the outcome only through the process exit status. The constructor opens a
 * client on a fixed namespace and then dispatches the command. The rack command goes straight to
 * setting the operational status of the first physical package. The configure, unconfigure, online
 * and offline commands first resolve args[2] to a textual IP address and reopen the client over
 * RMI. They then create or delete an account instance, or rewrite a cluster's OperationalStatus,
 * and signal failure by throwing an exception whose message is a code name that the constructor's
 * handlers turn into the numeric exit codes below.
 */
package com.sun.netstorage.array.mgmt.tools;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMClient;
import javax.wbem.client.LocalPasswordCredential;
import javax.wbem.client.LocalUserPrincipal;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 *<p>This class handles client vmconfig calls from agent code.
 *
 */

public class VmConfig
{

    /*
     * Result return values of this commandline interpreter
     */
    private static int SUCCESS = 0;
    /**
     * From here on these are failure statuses for System.exit; SUCCESS, zero, is used only by main
     * after the constructor returns normally.
     */
    private static int ERR_GENERAL_FAILURE = 1;
    private static int ERR_INVALID_CMD = 2;
    private static int ERR_INVALID_TYPE = 3;
    private static int ERR_INVALID_CREDENTIALS = 4;
    private static int ERR_INVALID_STATUS = 5;
    private static int ERR_UNKNOWN_HOST = 6;
    private static int ERR_CIM_GENERAL_FAILURE = 7;
    private static int ERR_CIM_NETWORK = 8;
    private static int ERR_NO_CIMOM = 9;


    // AM object health state values
    private static String OK = "2";  //healthy
    /**
     * These values are kept as strings because stateMap stores them and setSPStatus parses them
     * back with Integer.parseInt.
     */
    private static String WARNING = "3";
    private static String ERROR = "6"; // major
    private static String DOWN = "13"; // offline
    private static String UNKNOWN = "0";  //unknown
    /**
     * IN_SERVICE is the number doOffline writes into a cluster's OperationalStatus.
     */
    private static int IN_SERVICE = 11;
    private static int DORMANT = 15;

    /**
     * Maps an upper-cased state word from the rack command to its health value string; setSPStatus
     * accepts only OK, WARNING, ERROR and DOWN before looking anything up.
     */
    private static HashMap stateMap = new HashMap();
    static
    {
        stateMap.put("OK",     OK);
        stateMap.put("WARNING", WARNING);
        stateMap.put("ERROR",   ERROR);
        stateMap.put("DOWN",   DOWN);
        stateMap.put("UNKNOWN",   UNKNOWN);
    }

    /*
     * Positions of the commandline arguments
     */
    static final int _MANAGED_OPER = 0;
    /**
     * Index 1 holds the device type for cluster and account commands but the state word for rack,
     * hence two names for one slot; index 2 is the host that gets resolved, and index 3 is the
     * password.
     */
    static final int _MANAGED_DEVICE = 1;
    static final int _MANAGED_RACK_STATE = 1;
    static final int _MANAGED_NAME = 2;
    static final int _MANAGED_PASSWORD = 3;

    /**
     * Holds the local namespace for this provider
     */
    String ourNamespace = "//root//se6x20";
    /**
     * cc is replaced by validateCIMConnection and again by setSPStatus, so the method that ran
     * last owns the open client.
     */
    CIMClient cc = null; // CIM connection
    /**
     * Shared path set by doOnline, doOffline, setSPStatus and validateCIMConnection; doConfigure
     * and doUnconfigure use local paths instead.
     */
    CIMObjectPath cop = null;
    /**
     * cns gets its namespace in the constructor, and every client is built from cns, up and pc.
     */
    CIMNameSpace cns = new CIMNameSpace();
    UserPrincipal up = new LocalUserPrincipal();
    PasswordCredential pc = new LocalPasswordCredential();

    /**
     * Program entry point, parse command and execute it
     * @param args the commandline args
     */
    public static void main(String[] args)
    {
        // Every failure path calls System.exit inside the constructor, so reaching the next line
        // means the command finished.
        new VmConfig(args);
        System.exit(SUCCESS);
    }

    /**
     * Public constructor
     */
    public VmConfig(String[] args)
    {
        int errorCode = ERR_GENERAL_FAILURE;
        String ipAddr = null;
        try
        {
            // The namespace must be set before the first client is built, since every later client
            // reuses cns.
            cns.setNameSpace(ourNamespace);
            cc = new CIMClient(cns, up, pc);

            // rack is checked before the host lookup because its args[1] is a state word and it
            // takes no host argument.
            String currCmd = args[0];
            if(currCmd.equalsIgnoreCase("rack"))
            {
                this.setSPStatus(args);
                return;
            }
            // Resolves a hostname or keeps a literal address; this textual address is what cluster
            // and account Name properties are matched against, and a failed lookup exits with
            // ERR_UNKNOWN_HOST.
            ipAddr = InetAddress.getByName(args[2]).getHostAddress();
            //validate CIM connection
            validateCIMConnection(args);
            // Commands compare ignoring case; an unrecognised word exits with ERR_INVALID_CMD
            // after the connection has already been opened.
            if(currCmd.equalsIgnoreCase("configure"))
                doConfigure(args, ipAddr);
            else if(currCmd.equalsIgnoreCase("unconfigure"))
                doUnconfigure(args, ipAddr);
            else if(currCmd.equalsIgnoreCase("online"))
                doOnline(args, ipAddr);
            else if(currCmd.equalsIgnoreCase("offline"))
                doOffline(args, ipAddr);
            else
                System.exit(ERR_INVALID_CMD);
        }
        catch(UnknownHostException ex)
        {
            System.exit(ERR_UNKNOWN_HOST);
        }
        catch(CIMException ex)
        {
            String msg = ex.getMessage();
            int exitCode = ERR_CIM_GENERAL_FAILURE;
            // Only these two messages, compared ignoring case, get specific codes; any other
            // CIMException, including those thrown by doConfigure and doUnconfigure, exits with
            // ERR_CIM_GENERAL_FAILURE.
            if(msg.equalsIgnoreCase("CIMSecurityException.INVALID_CREDENTIAL"))
            {
                exitCode = ERR_INVALID_CREDENTIALS;
            }

            if(msg.equalsIgnoreCase("CIMTransportException.NO_CIMOM"))
            {
                exitCode = ERR_NO_CIMOM;
            }

            System.exit(exitCode);
        }
        catch(Exception ex)
        {
            String msg = ex.getMessage();
            int exitCode = ERR_GENERAL_FAILURE;
            // Plain exceptions carry a code name as message: lookup and creation failures become
            // the CIM failure code, a bad type or status gets its own code, and any other message
            // stays a general failure.
            if( msg.equalsIgnoreCase("ERR_NO_CLUSTERS_FOUND") ||
                msg.equalsIgnoreCase("ERR_CLUSTER_NOT_FOUND") ||
                msg.equalsIgnoreCase("ERR_ACCOUNT_CLASS_NOT_FOUND") ||
                msg.equalsIgnoreCase("ERR_NEW_INSTANCE_FAILED") ||
                msg.equalsIgnoreCase("ERR_CREATE_INSTANCE_FAILED") ||
                msg.equalsIgnoreCase("ERR_ACCOUNT_INSTANCE_NOT_FOUND"))
            {
                exitCode = ERR_CIM_GENERAL_FAILURE;
            }
            else if(msg.equalsIgnoreCase("ERR_INVALID_TYPE"))
            {
                exitCode = ERR_INVALID_TYPE;
            }
            else if(msg.equalsIgnoreCase("ERR_BAD_STATUS_VALUE"))
                exitCode = ERR_INVALID_STATUS;
            System.exit(exitCode);
        }
    }

    /*
     * Open the RMI connection to the CIM object manager
     */

    protected void validateCIMConnection(String[] args)
        throws CIMException
    {
        // Replaces the constructor's client with one using the RMI protocol and resets cop to the
        // cluster class; args is not read.
        cc = new CIMClient(cns, up, pc, "cim-rmi");
        cop = new CIMObjectPath("StorEdge_6120Cluster");
    }


    /*
     *Set the status of the cluster object with target ip address to offline
     */
    private void doOffline(String[] args, String ipAddr)
        throws CIMException, Exception
    {
        // Only device type t4, compared ignoring case, is accepted; anything else exits with
        // ERR_INVALID_TYPE, code 3.
        if(!args[1].equalsIgnoreCase("t4"))
        {
            throw new Exception("ERR_INVALID_TYPE");
        }

        Enumeration clusts = null;
        cop = new CIMObjectPath("StorEdge_6120Cluster");
        // The first cluster whose Name equals ipAddr ignoring case is taken, and later matches are
        // ignored.
        clusts = cc.enumerateInstances(cop, true, false,true, false,null);
        if(clusts == null)
        {
            throw new Exception("ERR_NO_CLUSTERS_FOUND");
        }

        //iterate thru clusts
        CIMInstance clust = null;
        for(;clusts.hasMoreElements(); )
        {
            CIMInstance inst = (CIMInstance) clusts.nextElement();
            String name = (String)inst.getProperty("Name").getValue().getValue();
            if(name.equalsIgnoreCase(ipAddr))
            {
                clust = inst;
                break;
            }
        }
        if(clust == null)
        {
            throw new Exception("ERR_CLUSTER_NOT_FOUND");
        }

        // OperationalStatus is an array property, so the single status goes in a one-element
        // vector, and the whole instance is written back with a null property list.
        Vector v = new Vector();
        v.add(new UnsignedInt16(IN_SERVICE));
        clust.setProperty("OperationalStatus", new CIMValue(v));
        cc.setInstance(cop, clust, false, null);
    }

    /*
     * Set status of the cluster object with target ip addr to online
     */
    private void doOnline(String[] args, String ipAddr)
        throws CIMException, Exception
    {
        // Same type check and cluster lookup as doOffline; only the status value written differs.
        if(!args[1].equalsIgnoreCase("t4"))
        {
            throw new Exception("ERR_INVALID_TYPE");
        }

        Enumeration clusts = null;
        cop = new CIMObjectPath("StorEdge_6120Cluster");
        clusts = cc.enumerateInstances(cop, true, false,true, false,null);
        if(clusts == null)
        {
            throw new Exception("ERR_NO_CLUSTERS_FOUND");
        }

        //iterate thru clusts
        CIMInstance clust = null;
        for(;clusts.hasMoreElements(); )
        {
            CIMInstance inst = (CIMInstance) clusts.nextElement();
            String name = (String)inst.getProperty("Name").getValue().getValue();
            if(name.equalsIgnoreCase(ipAddr))
            {
                clust = inst;
                break;
            }
        }
        if(clust == null)
        {
            throw new Exception("ERR_CLUSTER_NOT_FOUND");
        }

        Vector v = new Vector();
        // Writes the health value OK, built from its string form.
        v.add(new UnsignedInt16(OK));
        clust.setProperty("OperationalStatus", new CIMValue(v));
        cc.setInstance(cop, clust, false, null);
    }

    /*
     * Create account object with target ip address and password
     */
    private void doConfigure(String args[], String ipAddr)
        throws CIMException, Exception
    {
        boolean persist = true;
        String password = args[_MANAGED_PASSWORD];

        // This local path shadows the cop field, so the shared path is left untouched.
        CIMObjectPath cop = new CIMObjectPath("StorEdge_6120Account");
        // proto has all the properties, methods defined, but no key values
        CIMClass proto = cc.getClass(cop, false, true, false, null);
        if(proto==null)
        {
            throw new CIMException("ERR_ACCOUNT_CLASS_NOT_FOUND");
        }

        // get new instance of account class using protytpe
        CIMInstance aci = proto.newInstance();
        if(aci == null)
        {
            throw new CIMException("ERR_NEW_INSTANCE_FAILED");
        }
        // The account is keyed by the resolved address, with user root and the password from
        // args[3].
        aci.setProperty("Name", new CIMValue(ipAddr));
        aci.setProperty("PersistPassword",
                             new CIMValue(new Boolean(persist)));
        aci.setProperty("UserID", new CIMValue("root"));
        Vector passwd = new Vector(1);
        passwd.add(password);
        // UserPassword is an array property, hence the one-element vector.
        aci.setProperty("UserPassword", new CIMValue(passwd));
        CIMObjectPath results = null;

        // now create the account with the passed in object path
        results = cc.createInstance(cop, aci);
        // A null path from createInstance reaches the generic handler as
        // ERR_CREATE_INSTANCE_FAILED and exits with code 7.
        if(results == null)
        {
            throw new Exception("ERR_CREATE_INSTANCE_FAILED");
        }
    }

    private void doUnconfigure(String[] args, String ipAddr)
        throws CIMException, Exception
    {
        CIMObjectPath cop = new CIMObjectPath("StorEdge_6120Account");
        // Scans all accounts and deletes the first whose Name matches ipAddr ignoring case, using
        // that instance's own object path.
        Enumeration accounts = cc.enumerateInstances(cop, true, false,
                                                  true, false, null);
        CIMInstance account = null;
        while(accounts.hasMoreElements())
        {
            CIMInstance tmp = (CIMInstance) accounts.nextElement();
            String name = (String)tmp.getProperty("Name").getValue().getValue();
            if(name.equalsIgnoreCase(ipAddr))
            {
                account = tmp;
                break;
            }
        }

        if(account == null)
        {
            throw new CIMException("ERR_ACCOUNT_INSTANCE_NOT_FOUND");
        }
        cc.deleteInstance(account.getObjectPath());
    }

    /*
     * Set the operational status of the first physical package instance
     */

    protected void setSPStatus(String[] args)
        throws CIMException, Exception
    {
        String state = null;
        int cimState = -1;
        String propList[] = new String[1];
        String protocol = "cim-rmi";
        // Builds a fresh client with the default protocol, replacing the constructor's one, and
        // closes it only after a successful write.
        cc = new CIMClient(cns, up, pc);
        cop = new CIMObjectPath("StorEdge_6x20PhysicalPackage");
        Enumeration enumeration = cc.enumerateInstances(cop, true, false,
                        true, false, null);
        // Only the first physical package instance returned is updated; the state word is checked
        // after this enumeration.
        CIMInstance spInst  = (CIMInstance) enumeration.nextElement();
        // Example: warning becomes WARNING, maps to "3", parses to 3, and is written as
        // UnsignedInt16 3.
        state = (args[1]).toUpperCase();
        if(!(state.equals("OK") || state.equals("WARNING") ||
             state.equals("ERROR") || state.equals("DOWN")))
        {
            throw new Exception("ERR_BAD_STATUS_VALUE");
        }
        cimState = Integer.parseInt((String)stateMap.get(state));
        Vector opVect = new Vector();
        opVect.add( new UnsignedInt16(cimState));
        spInst.setProperty("OperationalStatus", new CIMValue(opVect));
        // Unlike the cluster updates, this write names OperationalStatus as the only property to
        // modify.
        String[] props = new String[1];
        props[0] = "OperationalStatus";
        cc.setInstance(cop, spInst, false, props);
        if(cc != null)
        {
            cc.close();
        }
        return;
    }
}
