package com.sun.netstorage.mgmt.service.notification.jtest;

import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.notification.RMContractReactorIntf;
import com.sun.netstorage.mgmt.service.notification.email.EmailEventPayload;
import com.sun.netstorage.mgmt.service.notification.snmp.SnmpEventPayload;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.TreeMap;

import junit.framework.TestCase;

/**
 * This is a sample test suite for the NotificationService. 
 * This test suite tests the method for EmailEventPayload and 
 * SnmpEventPayload.
 *
 */
public class TestNotificationService extends TestCase {
    
    /** The class name. */
    public static final String CLASS_NAME = "com.sun.netstorage.mgmt.service.notification.jtest.TestNotificationService";
    
    
    /**
     * Constructor. If you want to run multiple tests
     * in the same test suite, use this constructor.
     * @param name String containing the name of the test.
     */
    public TestNotificationService(String name) {
        super(name);
    }
    
    
    /**
     * Alternate constructor. If you want to run just a single test
     * or a single test suite in a test suite, then use this one.
     */
    public TestNotificationService() {
        super(TestNotificationService.CLASS_NAME);
    }
    
    
    /**
     * This method will actually run the test or a test suite.
     */
    public void runTest() {
        
        try {
            
            String host = "localhost";
            // Both services are looked up by RMI name on the default registry port 1099 of the
            // local host; the test needs those registrations in place before it runs.
            String strEmailServiceName = new String
            ("rmi://" + host + ":" + "1099" + "/" + "RMEmailNotify");
            String strSnmpServiceName = new String
            ("rmi://" + host + ":" + "1099" + "/" + "RMSnmpNotify");
            
            System.out.println("");
            System.out.println("Looking up Service Name: " + strEmailServiceName);
            // Lookup happens before any payload is built, so a missing service fails the test
            // without sending anything.
            RMContractReactorIntf emailSrvc =
            (RMContractReactorIntf) Naming.lookup(strEmailServiceName);
            RMContractReactorIntf snmpSrvc =
            (RMContractReactorIntf) Naming.lookup(strSnmpServiceName);
            
            System.out.println("Lookup of service name succeeded");
            
            EmailEventPayload epayLoad = new EmailEventPayload();
            
            epayLoad.setMailHost("localhost");
            epayLoad.setFromAddress("alerts@mail.example");
            epayLoad.setUserName("");
            epayLoad.setUserPassword("");
            epayLoad.setRecipients(new String[]{"alerts@mail.example"});
            epayLoad.setSubject("Testing mail");
            epayLoad.setBody("This is a test.");
            
            // The event carries zeroed ids and sequence numbers; only the topic, type and payload
            // matter for routing to the email notifier.
            emailSrvc.notify("email",  
            new RMEvent(
            0, 
            "", 
            0L,  
            "",    
            0L,  
            ".alert.create.capacity.email",   
            "CapacityAlert", 
            epayLoad, 
            "ESM/CR/Object/1.0"));
            
            System.out.println("Email Notification sent to notification service");
            
            SnmpEventPayload spayLoad = new SnmpEventPayload();
            
            spayLoad.setTrapNumber("1");
            spayLoad.setSnmpHost("203.0.113.10");
            spayLoad.setCommunity("all");
            // The context keys here are strings, but SnmpNotifier casts each key to Integer, so
            // sending this map would fail with a cast error on the receiving side.
            TreeMap context = new TreeMap();
            context.put("20", "TestContext20");
            context.put("21", "TestContext21");
            spayLoad.setContext(context);
            
            snmpSrvc.notify("snmp", 
            new RMEvent(
            0, 
            "", 
            0L,  
            "",    
            0L,  
            ".alert.create.capacity.snmp",   
            "CapacityAlert", 
            spayLoad, 
            "ESM/CR/Object/1.0"));
            
            System.out.println("SNMP Notification sent to notification service");
        }
        catch(RemoteException re) {
            // fail throws, so the stack trace on the next line is never printed.
            fail(re.toString());
            re.printStackTrace();
        }
        catch (Exception e) {
            fail(e.toString());
            e.printStackTrace();
        }
        
    }
    
    
    /** Main method. Creates and runs the test suite. */
    public static void main(String[] argList) {
        // run the test
        TestNotificationService notSrvc = new TestNotificationService
        (TestNotificationService.CLASS_NAME);
        // Runs the test directly instead of through a JUnit runner, so fail() surfaces as an
        // uncaught AssertionFailedError.
        notSrvc.runTest();
    }
    
}
