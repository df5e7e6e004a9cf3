/*
 * Command-line test that creates a storage volume through the configuration service whose
 * SystemName is the fixed string DEFAULT rather than an array address. It finds the pool whose
 * ElementName matches the given name and calls CreateOrModifyElementFromStoragePool with the
 * volume name, size and pool path. The array name is still resolved, but the address is only
 * printed. All steps run in order inside the constructor through the inherited client.
 */
package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

public class CIMCreateStorageVolumeDSP extends CIMTesterBase
{
    /**
     * Lists, in order, the four arguments read from args[4] through args[7].
     */
    public String extraArgs()
    {
        return "<array name> <new svol name>"
            + " <desired size> <pool name>";
    }
    
    /**
     * A CIMException from the constructor prints its message and trace and exits with status 1.
     */
    public static void main(String[] args)
    {
        try {
            new CIMCreateStorageVolumeDSP(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMCreateStorageVolumeDSP(String[] args)
        throws CIMException
    {
        super(args);
        CIMObjectPath cop;

        // Any count other than four extra arguments prints usage and exits with status 1.
        if (args.length != baseArgs() + 4)
        {
            usage();
            System.exit(1);
        }
        CIMObjectPath inPool = null;
        String poolName, size, sliceName;

        // translate into IP address
        String ipAddr = null;
        try {
            // A failed lookup only prints the exception and the test goes on, since nothing later
            // uses the address.
            ipAddr = InetAddress.getByName(args[4]).getHostAddress();
            System.out.println("DEBUG: hostname "+args[4]+" = "+ipAddr);
        } catch (Exception utntE) { System.out.println(utntE.toString()); }
     
        // find the DEFAULT storage configuration service
        cop = new CIMObjectPath("SunStorEdge_DSPStorageConfigurationService");
        System.out.println("DEBUG: Enumerating "+cop);
        Enumeration services = client.enumerateInstances(cop, false, false, true);
        CIMInstance conf = null;
        CIMObjectPath init = null;
        // The first service whose SystemName equals DEFAULT, ignoring case, is used.
        while (services.hasMoreElements())
        {
            conf = (CIMInstance)services.nextElement();
            if (conf.getProperty("SystemName")
                    .getValue().getValue().toString()
                    .equalsIgnoreCase("DEFAULT"))
            { 
                System.out.println("Found instance of storageConf service: "
                        +conf.toString());
                init = conf.getObjectPath();
                break;
            }
        }

        // The arguments map as args[5] volume name, args[6] size and args[7] pool name.
        poolName = args[7];
        size = args[6];
        sliceName = args[5];
                
        // then get handle to the pool by enumerating all the pools
        // and matching the element name by string.
        cop = new CIMObjectPath("SunStorEdge_DSPStoragePool");
        Enumeration pools = client.enumerateInstances(cop, false, false, true);

        // Pools are printed as they are scanned; the ElementName is cast to String and the first
        // case-insensitive match wins.
        while (pools.hasMoreElements())
        {
            CIMInstance pool = (CIMInstance)pools.nextElement();
            System.out.println(pool.toString());
            if (((String)pool.getProperty("ElementName")
                            .getValue().getValue())
                .equalsIgnoreCase(args[7]))
            {
                inPool = pool.getObjectPath();
                System.out.println("Pool found to match request: "
                        +pool.toString());
                break;
            }
        }
        // A missing pool ends the test with a non-zero exit code.
        if (inPool == null)
        {
            System.out.println("Pool not found in cache data!"
                + " Pool: "+poolName);
            System.exit(1);
        }

        // set the params and call CreateOrModifyElementFromStoragePool on the
        //   storage configuration service
        CIMValue results = null;        
        CIMArgument[] outArgs = new CIMArgument[3];
        outArgs[0] = new CIMArgument("Job", new CIMValue(null));
        outArgs[1] = new CIMArgument("Size", new CIMValue(null));
        outArgs[2] = new CIMArgument("TheElement", new CIMValue(null));

        CIMArgument[] inArgs = new CIMArgument[6];
        // The volume name is passed under the parameter name ElementName.
        inArgs[0] = new CIMArgument("ElementName", new CIMValue(sliceName));
        // ElementType is sent as an unsigned 16-bit value of 2, and Goal is left null so no
        // setting is created first.
        inArgs[1] = new CIMArgument("ElementType",
                new CIMValue(new UnsignedInt16(2)));
        inArgs[2] = new CIMArgument("Goal", new CIMValue(null));
        // Size is built from the command-line text as an unsigned 64-bit value.
        inArgs[3] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(size)));
        inArgs[4] = new CIMArgument("InPool", new CIMValue(inPool));
        inArgs[5] = new CIMArgument("TheElement", new CIMValue(null));

        
        try {
            // Any exception from the call prints a trace and exits with status 1.
            results = client.invokeMethod(init,
                            "CreateOrModifyElementFromStoragePool",
                            inArgs, outArgs);
        } catch (Exception e)
        {
            System.out.println("DEBUG: Exception caught: \n");
            e.printStackTrace();
            System.exit(1);
        }

        System.out.println("Completed: Results are: " + results);
    }
}
