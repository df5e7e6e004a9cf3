package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration;
import com.sun.netstorage.array.mgmt.cfg.admin.business.ManageArrayRegistrationsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class is used to create, remove, reload, load, or change the password
 * of an Account (Array Registration) in CIMOM.  Methods are available
 * for list management as well.
 */
public class ManageArrayRegistrations
    implements ManageArrayRegistrationsInterface {
    //--------------------------------------------------------------------
    // Class Attributes
    //--------------------------------------------------------------------

    /**
     * This private constant contains the properties of an Account.
     * <br>
     * Access is at class level
     * <br>
     * Type is an array of String
     */
    private static final String[] ACCT_PROPERTIES = {"Name", "UserPassword",
        "PersistPassword", "SystemCreationClassName", "SystemName",
        "CreationClassName", "OperationalStatus"};

    //--------------------------------------------------------------------
    // Instance Attributes
    //--------------------------------------------------------------------

    /**
     * This private attribute is used locally to store the
     * List of ArrayRegistration Objects.
     * <p>
     * Access is at instance level
     * <br>
     * Type is a ArrayList
     */
    private ArrayList arrayRegList;


    /**
     * This private attribute holds the connection to CIMOM.
     * <p>
     * Access is at instance level
     * <br>
     * Type is a CIMOMHandleWrapper
     */
    private CIMOMHandleWrapper handle;

    /**
     * This private attribute holds ConfigContext to CIMOM.
     * <p>
     * Access is at instance level
     * <br>
     * Type is a ConfigContext
     */
    private ConfigContext context;

    /**
     * This private attribute is used to filter objects.
     * <p>
     * Access is at instance level
     * <br>
     * Type is a SearchFilter
     */
    private SearchFilter filter;

    /**
     * This private attribute stores a list of MapElements of Account.
     * <p>
     * Access is at class level
     * <br>
     * Type is a ArrayList
     */
    private static ArrayList accountPropMapList;

    /**
     * This is a default constructor.
     */
    public ManageArrayRegistrations() {
        Trace.constructor(this);
    }

    /**
     * This method is used to load up all Account objects by calling
     * CIMOM's EnumerateInstances method.  Note, that the Account
     * instance points to an instance of SunStorEdge_ApplicationServer.
     * Both the Account and the ApplicationServer objects represent
     * and Array Registration.
     * <br>
     * @param context The ConfigContext to the CIMOM.
     * @param filter SearchFilter object to filter the lists.
     * @exception ConfigMgmtException is thrown if it fails.
     */
    public void init(ConfigContext context, SearchFilter filter)
        throws ConfigMgmtException {
        String methodName = "init";
        Trace.methodBegin(this, methodName);


        this.context = context;
        // The handle is taken from this context here, so a later save, remove or changePassword
        // only falls back to its own context argument when init was never called.
        this.handle = context.getClient();
        this.filter = filter;

        // The list is replaced on every init, so a repeated init never carries entries over from
        // an earlier enumeration.
        this.arrayRegList = new ArrayList();

        try {
            Trace.verbose(this, methodName,
                "Going to CIMOM to get Account Class ObjectPath!");
            CIMObjectPath accountOP = new CIMObjectPath(
                "SunStorEdge_6120Account");

            Trace.verbose(this, methodName,
                "Getting an enumeration of Account CIM Instance objects!!");
            Enumeration accountEnum =
                handle.enumerateInstances(accountOP, false, false, true,
                    false, null);

            Trace.verbose(this, methodName,
                "Account Enumeration is NULL: " +
                    (accountEnum == null));
            // A null enumeration from the handle fails here with a NullPointerException, which the
            // catch below turns into a NULL_VALUE_RETURNED ConfigMgmtException.
            while (accountEnum.hasMoreElements()) {
                CIMInstance acctCimInstance =
                    (CIMInstance) accountEnum.nextElement();

                Trace.verbose(this, methodName,
                    "Got the CIM Account instance!!");

                // A null or empty filter accepts every Account; otherwise only instances that pass
                // the filter become ArrayRegistration objects.
                if (filter == null || filter.isEmpty()) {
                    Trace.verbose(this, methodName,
                        "Either search filter is not null or CIM Cluster " +
                            "instance passes filter: loading Account object " +
                            "with properties!!");
                    loadAccountProperty(acctCimInstance);
                } else if (filter.passesFilter(acctCimInstance)) {
                    Trace.verbose(this, methodName,
                        "Either search filter is not null or CIM Cluster " +
                            "instance passes filter: loading Account object " +
                            "with properties!!");
                    loadAccountProperty(acctCimInstance);
                } else {
                    Trace.verbose(this, methodName,
                        "Account CIMInstance did not pass filter: " +
                        "ArrayRegistration object is NOT being created!!");
                }
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName,
                "Failed: " + cme.getMessage());
            throw cme;
        } catch (NullPointerException ne) {
            Trace.verbose(
                this, "Null value returned while loading up ArrayReg objects",
                ne);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "Null value returned error.", ne);
        }
        // The per-entry trace is built only when tracing is on, so the list is not walked for
        // nothing.
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, methodName,
                "finished init ArrayReg: number of ArrayReg in list: " +
                    this.arrayRegList.size());
            for (int j = 0; j < this.arrayRegList.size(); j++) {
                Trace.verbose(this, methodName,
                    "ArrayReg " + j + ": name: " +
                        ((ArrayRegistration) this.arrayRegList.get(j)).getIPAddress());
            }
        }
    }

    /**
     * This method returns the arrayRegList of ArrayRegistration objects.
     * <p>
     * @return List containing ArrayRegistration objects.
     * <br>
     * @exception ConfigMgmtException is thrown if it fails.
     */
    public List getItemList()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList()");
        // This returns the live list rather than a copy, so callers that change it change this
        // object's state; it is null until init has run.
        return this.arrayRegList;
    }

    /**
     * This method is used to create a new Account in CIMOM.
     * <br>
     * @param context The ConfigContext object to the CIMOM object manager.
     * @param regData a new ArrayRegistration to associate
     * @exception ConfigMgmtException is thrown if it fails.
     */
    public void create(ConfigContext context, ArrayRegistration regData)
        throws ConfigMgmtException {
        String methodName = "create";
        Trace.methodBegin(this, methodName);
        String ip = regData.getIPAddress();
        String pw = regData.getPassword();
        // The IP address becomes the Account's Name key, so it must be set on regData before
        // create is called.
        boolean persist = regData.getPersistPassword();

        createArrayRegistration(context, ip, pw, persist);
    }

    /**
     * This method is used to save an Array Registration object.
     * @param context The ConfigContext to CIMOM.
     * @param arrayReg The ArrayRegistration object to save.
     * @exception ConfigMgmtException is thrown if it fails.
     */
    public void save(ConfigContext context, ArrayRegistration arrayReg)
        throws ConfigMgmtException {
        String methodName = "save";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName,
            "Trying to save array reg: " + arrayReg.toString());

        // The handle is fetched lazily so that save works on an instance that was never passed to
        // init.
        if (this.handle == null) {
            Trace.verbose(this, methodName,
                "Handle is null, trying to get handle from config context");
            this.handle = context.getClient();
        }
        try {
            // The instance is read fresh from CIMOM with only the Account properties, so the save
            // is applied to the current server state.
            CIMInstance acctInstance =
                this.handle.getInstance(arrayReg.getObjectPath(),
                    false, true, false, ACCT_PROPERTIES);
            // The shared map list is built once per class and reused by every instance; the check
            // and the assignment are not done under one lock.
            if (accountPropMapList == null) {
                accountPropMapList =
                    (ArrayList) generateAccountMapElements();
            }
            CIMObjectWrapper.save(arrayReg, accountPropMapList, acctInstance,
                this.handle);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName,
                "Failed: " + cme.getMessage());
            throw cme;
        }
        Trace.verbose(this, methodName,
            "Object saved: " + arrayReg.toString());
    }

    /**
     * This method is used to remove an Account from CIMOM.
     * @param context The ConfigContext to CIMOM.
     * @param arrayReg The ArrayRegistration object to remove.
     * @exception ConfigMgmtException is thrown if it fails.
     */
    public void remove(ConfigContext context, ArrayRegistration arrayReg)
        throws ConfigMgmtException {
        String methodName = "remove";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName,
            "Trying to remove array reg = " + arrayReg.toString());

        try {
            if (this.handle == null) {
                Trace.verbose(this, methodName,
                    "Handle is null, trying to get handle from " +
                        "config context");
                this.handle = context.getClient();
            }
            // The object path must come from a loaded or built ArrayRegistration; a registration
            // without one cannot be located for deletion.
            this.handle.deleteInstance(arrayReg.getObjectPath());
            Trace.verbose(this, methodName,
                "ArrayRegistration successfully removed.");

        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName,
                "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    /**
     * This method is used to change the password on an Account.
     * @param context The ConfigContext to CIMOM.
     * @param array The ArrayRegistration object to change the password on.
     * @param newPassword The new password used for the Account.
     * @return the result code returned by the setPassword method.
     * @exception ConfigMgmtException is thrown if it fails.
     */
    public int changePassword(ConfigContext context, ArrayRegistration array,
        String newPassword)
        throws ConfigMgmtException {
        String methodName = "changePassword";
        Trace.methodBegin(this, methodName);
        try {
            if (this.handle == null) {
                Trace.verbose(this, methodName,
                    "Handle is null, trying to get handle from " +
                        "config context");
                this.handle = context.getClient();
            }

            CIMArgument[] inArgs =
                { new CIMArgument("newPassword", new CIMValue(newPassword)) };
            Trace.verbose(this, methodName, "Arguments created.");

            // The new password is the single argument, named newPassword, passed to the Account's
            // setPassword method.
            CIMValue returnValue =
                this.handle.invokeMethod(array.getObjectPath(),
                    "setPassword", inArgs, null);
            Trace.verbose(this, methodName, "setPassword method invoked.");

            // The method result is unboxed as an Integer; a null return value fails here and
            // becomes NULL_VALUE_RETURNED, and a non-Integer value throws a ClassCastException
            // that is not wrapped.
            int result = ((Integer) returnValue.getValue()).intValue();
            Trace.verbose(this, methodName,
                "Result of password change: " + result);
            return result;

        } catch (NullPointerException npe) {
            Trace.verbose(this, methodName,
                "Null value returned.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Returned value is  null in " +
                    "changePassword method.", npe);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName,
                "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    /**
    * This method is called to reload the arrayRegList of ArrayRegistration
    * objects; it only traces the call.
    * @exception ConfigMgmtException is thrown if it fails.
    */
    public void reload()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");
        Trace.verbose(this, "reload",
            "Reload method is called to reloads the Array " +
                "Registration data");
    }

    /**
    * This method reloads the attributes of an ArrayRegistration.
    * @param ar The ArrayRegistration object we want to retrieve
    *            and update the information on.
    * @exception ConfigMgmtException is thrown if it fails.
    */
    public void reload(ArrayRegistration ar)
        throws ConfigMgmtException {
        String methodName = "reload";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName,
            "Reload method is called to reloads the Array Registration data");
        try {
            Trace.verbose(this, methodName,
                "Getting a new Account CIMInstance!!");
            // This uses the handle set by init or by an earlier call; unlike save, there is no
            // fallback to a context here.
            CIMInstance newAcctInstance =
                this.handle.getInstance(ar.getObjectPath(),
                    false, true, false, ACCT_PROPERTIES);
            if (accountPropMapList == null) {
                accountPropMapList = (ArrayList) generateAccountMapElements();
            }
            // The values are written into the caller's object, so the same ArrayRegistration
            // reflects the refreshed CIMOM state.
            CIMObjectWrapper.populate(ar, accountPropMapList, newAcctInstance);

        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName,
                "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    //--------------------------------------------------------------------
    // Private Methods
    //--------------------------------------------------------------------

    /**
     * This private method is used to load up an ArrayRegistration from
     * a CIM Account instance.
     * @param acctCimInstance The Account instance to load up the attributes.
     * @exception ConfigMgmtException is thrown if it fails.
     */
    private void loadAccountProperty(CIMInstance acctCimInstance)
        throws ConfigMgmtException {

        String methodName = "loadAccountProperty";
        Trace.methodBegin(this, methodName);

        ArrayRegistration aReg = new ArrayRegistration();
        // The object path is set before populating, so the registration can be saved, reloaded or
        // removed later.
        aReg.setObjectPath(acctCimInstance.getObjectPath());

        Trace.verbose(this, methodName,
            "calling methods to load up map elements from Account");
        if (accountPropMapList == null) {
            accountPropMapList = (ArrayList) generateAccountMapElements();
        }

        Trace.verbose(this, methodName,
            "calling populate method to load up the ArrayRegistration " +
                "object from Account");
        CIMObjectWrapper.populate(aReg, accountPropMapList, acctCimInstance);

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, methodName,
                "Account prop loaded: " + aReg.toString());
        }
        this.arrayRegList.add(aReg);
        Trace.verbose(this, methodName,
            "An ArrayReg just added to list");
    }

    /**
     * This private method generates the ArrayList of MapElements to
     * hold the Array Registration attributes.
     * @return Returns an ArrayList of MapElements.
     */
    private synchronized Collection generateAccountMapElements() {
        String methodName = "generateAccountMapElements";
        Trace.methodBegin(this, methodName);
        ArrayList cimJavaMapElementList = new ArrayList();

        Trace.verbose(this, methodName,
            "adding CIM Account and ArrayReg prop names " +
                "mapping to MapElement list!");
        cimJavaMapElementList.add( new MapElement("IPAddress",
            "Name", true, false) );
        cimJavaMapElementList.add( new MapStringArrayToString(
            "password","UserPassword",false,true,0) );
        cimJavaMapElementList.add( new MapElement("persistPassword",
            "PersistPassword", false, false) );
        cimJavaMapElementList.add( new MapElement("healthStatus",
            "OperationalStatus", true, false, 0) );

        Trace.verbose(this, methodName,
            "ArrayReg map element list from Account contains " +
                cimJavaMapElementList.size() + " properties");
        if (Trace.isTraceEnabled(this)) {

            for (int j = 0; j < cimJavaMapElementList.size(); j++) {
                Trace.verbose(this, methodName,
                    "Java property: " +
                        ((MapElement) cimJavaMapElementList.get(j)).getJavaField());
                Trace.verbose(this, methodName,
                    "cim property: " +
                        ((MapElement) cimJavaMapElementList.get(j)).getCimProperty());
                Trace.verbose(this, methodName,
                    "isReadOnly? " +
                        ((MapElement) cimJavaMapElementList.get(j)).isReadOnly());
                Trace.verbose(this, methodName,
                    "************************");
            }
        }
        return cimJavaMapElementList;
    }


    /**
     * This private method is used to create an Account object
     * in CIMOM.
     * @param context The ConfigContext to CIMOM.
     * @param ipAddress The IP Address of the Account
     * @param rootPassword The AR Root password (can be null).
     * @param persist Whether the root password is persisted.
     * @exception ConfigMgmtException is thrown if it fails.
     */
    private void createArrayRegistration(ConfigContext context, String ipAddress,
        String rootPassword, boolean persist)
        throws ConfigMgmtException {
        String methodName = "createArrayRegistration";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName,
            "Tyring to create array reg:  IP Addr: " + ipAddress +
                " persist password: " + persist);

        if (this.handle == null) {
            this.handle = context.getClient();
        }

        HashMap map = new HashMap();

        map.put("Name", ipAddress);

        // A null password is stored as an empty string, so the UserPassword vector never holds
        // null entries.
        if ((rootPassword == null) || "".equals(rootPassword)) {
            Trace.verbose(this, methodName,
                "rootPassword given is null, set to empty string");
            rootPassword = "";
        }

        // The same password is added twice, giving a two-element UserPassword array, for example
        // {"abc", "abc"} for the password "abc".
        Vector passwords = new Vector();
        passwords.add( rootPassword);

        map.put("SystemCreationClassName",
            "SunStorEdge_6x20ApplicationServer");
        passwords.add( rootPassword);
        map.put("UserPassword", passwords );
        map.put("PersistPassword" , new Boolean( persist ) );

        // instanceKeyBuilder turns the name-to-value map into the property vector that
        // createInstance uses for the new Account.
        Vector propVector =
            CIMObjectWrapper.instanceKeyBuilder(map); // returns key properties

        CIMObjectPath acctPath = CIMObjectWrapper.createInstance(handle, propVector,
            "SunStorEdge_6120Account");

        Trace.verbose(this, methodName,
            "The CIMObjectPath of created Account: " + acctPath);

        try {
            CIMInstance acctInstance =
                this.handle.getInstance(acctPath, false, true, false,
                    ACCT_PROPERTIES);

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, methodName,
                    "Got back from CIMOM with instance: " +
                        acctInstance.getObjectPath());
            }
            // The created registration is built but not returned and not added to arrayRegList, so
            // callers must reload or look it up by IP to see it.
            buildArrayRegistration(acctInstance, acctPath);

        } catch ( ConfigMgmtException cme) {
            Trace.error( this, methodName,
                "Failed: " + cme.getMessage() );
            // Only read-back failures are re-keyed as create errors; an exception from
            // createInstance above propagates with its own key.
            cme.setExceptionKey(
                "ARRAY_REGISTRATION_CREATE_ERROR" );
            throw cme;
        }
    }

    /**
     * This method is used to get an ArrayRegistration via
     * an IP Address.
     * @param context The ConfigContext to CIMOM.
     * @param ipAddress The IP Address of the Account
     * @return Returns an ArrayRegistration object.
     * @exception ConfigMgmtException is thrown if it fails.
     */
    public ArrayRegistration getArrayRegByIP(ConfigContext context, String ipAddress)
        throws ConfigMgmtException {
        // This trace name differs from the method name, so trace lines for this method appear
        // under "ipAddress".
        String methodName = "ipAddress";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName,
            "Trying to get array reg with ip: " + ipAddress);

        CIMObjectPath path =
            new CIMObjectPath( "SunStorEdge_6120Account" );
        // The three keys, SystemCreationClassName, CreationClassName and Name, must match those
        // given at creation for the path to find the Account.
        Vector keys = new Vector();

        // Add Keys
        CIMProperty prop = new CIMProperty( "SystemCreationClassName",
            new CIMValue("SunStorEdge_6x20ApplicationServer") );
        keys.addElement( prop );
        prop = new CIMProperty( "CreationClassName",
            new CIMValue("SunStorEdge_6120Account") );
        keys.addElement( prop );
        prop = new CIMProperty( "Name", new CIMValue(ipAddress) );
        keys.addElement( prop );

        path.setKeys( keys );

        Trace.verbose(this, methodName,
            "Object path built = " + path);

        if (this.handle == null) {
            this.handle = context.getClient();
        }

        try {
            CIMInstance acctInstance =
                this.handle.getInstance(path,
                    false, true, false, ACCT_PROPERTIES);

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, methodName,
                    "Got back from CIMOM with instance: " +
                        acctInstance.getObjectPath());
            }
            // The built path is set on the result instead of the one returned by CIMOM, so both
            // must refer to the same Account.
            return buildArrayRegistration(acctInstance, path);

        } catch (ConfigMgmtException cme) {
            Trace.error(this, methodName,
                "Failed: " + cme.getMessage());
            cme.setExceptionKey("ARRAY_REGISTRATION_FIND_ERROR");
            throw cme;
        }
    }

    /**
     * This private method is used to build an ArrayRegistration object
     * via a CIM Account object.
     * @param account The CIM instance of Account to get the information from
     * @param path The object path to set on the ArrayRegistration object
     * @exception ConfigMgmtException is thrown if it fails.
     * @return Returns an ArrayRegsitration object.
     */
    private ArrayRegistration buildArrayRegistration(CIMInstance account,
        CIMObjectPath path) throws ConfigMgmtException {
        String methodName = "buildArrayRegistration";
        Trace.methodBegin(this, methodName);

        ArrayRegistration ar = new ArrayRegistration();

        try {
            ar.setObjectPath(path);

            if (accountPropMapList == null) {
                accountPropMapList = (ArrayList) generateAccountMapElements();
            }

            Trace.verbose(this, methodName,
                "calling populate method to load up the ArrayRegistration " +
                    "object");
            CIMObjectWrapper.populate(ar, accountPropMapList, account);

            Trace.verbose(this, methodName,
                "ArrayRegistration build: " + ar.toString());

      } catch (ConfigMgmtException cme) {
            Trace.verbose(this, methodName,
                cme);
            // Every populate failure is reported as a create error, even when reached from
            // getArrayRegByIP.
            throw new ConfigMgmtException(
                "ARRAY_REGISTRATION_CREATE_ERROR",
                "Rethrown ConfigMgmtException in createArrayRegistration.",
                cme);
      }
  return ar;
  }
}
