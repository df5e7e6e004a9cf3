package com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ServiceFinder;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

public class ManageInitiators implements ManageInitiatorsInterface {

    /**
     * Context for locale, client, and properties
     */
    private ConfigContext context;


    /*
     * This is our connection into the infrastructure.
     */
    private CIMOMHandleWrapper handle;


    /**
     * This method initializes the ManageInitiators object
     * with the given context and its CIM client handle.
     *
     * @param  context                      The application context
     * @param  filter                       Search filter
     * @throws ConfigMgmtException          Context or client handle is null
     */
    public void init(ConfigContext context, SearchFilter filter )
        throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        // Set ConfigContext.
        if (context == null) {
            // ConfigContext cannot be null.
            Trace.error(this, "init",
                        "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "ConfigContext object is null.");
        } else {
            // The context must be set before the handle is read from it, and every query method
            // uses both fields, so init must run first.
            this.context = context;
        }

        // Set CIMOMHandleWrapper handle.
        this.handle = context.getClient();
        // A context with no client is rejected here, so later methods can use the handle without
        // checking it.
        if (this.handle == null) {
            // handle cannot be null.
            Trace.error(this, "init",
                          "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "CIMOMHandleWrapper object is null.");
        }
    }



    /**
     * Returns the instances of the given class whose property has the given value.
     */
    private Enumeration findInstances(String className, String propertyName, Object value)
        throws ConfigMgmtException {
        Vector matches = new Vector();
        Enumeration all = this.handle.enumerateInstances(new CIMObjectPath(className),
                                                         false,
                                                         false,
                                                         true,
                                                         false,
                                                         null );
        if (all != null) {
            while (all.hasMoreElements()) {
                CIMInstance instance = (CIMInstance) all.nextElement();
                CIMProperty property = instance.getProperty(propertyName);
                CIMValue propertyValue = (property == null) ? null : property.getValue();
                // Instances with no such property, or with a null value, never match; a null
                // search value matches nothing, so lookups by null return an empty result.
                if (propertyValue != null && value != null
                    && value.equals(propertyValue.getValue())) {
                    matches.add(instance);
                }
            }
        }
        return matches.elements();
    }



    /**
     * Convert a an Enumeration of CIMInstance to
     * ArrayList of Initiator Java objects.
     *
     * @param  returnInstances               Enumeration of CIM Instances
     * @return ArrayList                     CIMInstance converted to a list
     * @throws ConfigMgmtException           Problem occurred converting
     */
    private ArrayList enumToList(Enumeration returnInstances)
        throws ConfigMgmtException{

        Trace.methodBegin(this, "enumToList");

        Trace.verbose(this, "enumToList",
        "Converting CIM Instances to Java Objects");

        //ArrayList to return
        ArrayList instances = new ArrayList();

        if ( returnInstances != null && returnInstances.hasMoreElements() == true ) {

            // Loop through each element in returnInstance and add to
            // the return ArrayList.
            while ( returnInstances.hasMoreElements() ) {

                // Cast the element to a CIMInstance and create an Initiator object
                CIMInstance nextInstance = (CIMInstance)returnInstances.nextElement();

                // Order matters: the instance is set and the context initialised before the fields
                // are filled from the instance, and keys are loaded last from those fields.
                Initiator initiatorObject = new Initiator();
                initiatorObject.setInstance(nextInstance);
                initiatorObject.init(context);

                // Populate the Initiator fields
                CIMObjectWrapper.populate(initiatorObject,
                                          initiatorObject.getFieldMap(),
                                          nextInstance);

                // Load the key names.
                initiatorObject.loadKeys();

                // Add the instance to the return list
                instances.add(initiatorObject);

                if (Trace.isTraceEnabled(this) == true) {
                    Trace.verbose(this, "enumToList",
                    "The instance added to the list: " + initiatorObject);
                }
            }

            // Sort the Java objects by WWN, by default.
            Trace.verbose(this, "enumToList",
            "Sorting the Initiator objects");
            // Sorting happens only when at least one instance was read; the collator follows the
            // context locale, or the default locale when that is null.
            Collections.sort((List) instances, new InitiatorComparator(context.getLocale()));

        }//end if ( returnInstances != null && returnInstances.hasMoreElements() == true )

        Trace.verbose(this, "enumToList",
        "Returning Initiator objects");

        return instances;
    }//end enumToList



    /**
     * Return all hosts in the system.
     *
     * @return ArrayList                     All hosts in the system.
     * @throws ConfigMgmtException           Problems occurred getting hosts.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemsBySystem");

        ArrayList initiators = new ArrayList();

        try {

            // Do the query to obtain StorageHardwareID instances
            Trace.verbose(this, "getItemsBySystem",
            "Querying CIM for StorageHardwareID Instances");
            // Only the properties listed in PROPERTY_NAMES are fetched, so Initiator fields
            // outside that list stay unset.
            Enumeration returnInstances = this.handle.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPStorageHardwareID"),
                                                                         false,
                                                                         false,
                                                                         true,
                                                                         false,
                                                                         ConstantsEnt.StorageHardwareIDProperties.PROPERTY_NAMES );
            Trace.verbose(this, "getItemsBySystem",
            "Returned from querying CIM for StorageHardwareID Instances");

            if ( returnInstances != null && returnInstances.hasMoreElements() == true ) {

                Trace.verbose(this, "getItemsBySystem",
                "StorageHardwareID Instances found.");

                // Convert the Enumeration to a list of Java objects.
                initiators = this.enumToList(returnInstances);

            } else {

                Trace.verbose(this, "getItemsBySystem",
                "No instance returned when trying to obtain the list of Initiators");
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsBySystem", "Failed: "+cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsBySystem","NullPointerException - Null returned when trying to obtain all the Initiator instances: "+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems getting all the Initiator instances.",
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsBySystem","Exception - Exception thrown when trying to obtain all the Initiator instances: "+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems getting all the Initiator instances.",
                                          e);
        }

        Trace.verbose(this, "getItemsBySystem",
        "Returning Initiator Objects");
        return initiators;
    }


    /**
     * Returns list of Initiators within the given Storage Domain.
     *
     * @param  storageDomainName             The storage domain name.
     * @return ArrayList                     List of Initiators within Storage Domain
     * @throws ConfigMgmtException           Problems getting Initiators.
     * @throws ItemNotFoundException         Storage Domain not found.
     */
    public ArrayList getItemsByStorageDomain(String storageDomainName)
        throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByStorageDomain");

        ArrayList initiators = new ArrayList();

        try {

            Trace.verbose(this, "getItemsByStorageDomain",
            "Checking if StorageDomain exists.");
            // The domain must match by ElementName exactly; an unknown domain gives
            // ItemNotFoundException, while a known domain with no initiators gives an empty list.
            Enumeration domainInstance = findInstances("SunStorEdge_DSPStorageDomain", "ElementName", storageDomainName);

            if ( domainInstance == null || domainInstance.hasMoreElements() == false ) {

                Trace.error(this, "getItemsByStorageDomain",
                "StorageDomain : "+storageDomainName+" not found.");
                throw new ItemNotFoundException(storageDomainName);
            }

            Trace.verbose(this, "getItemsByStorageDomain",
            "Querying CIM for StorageHardwareIDs with SD matching: "+storageDomainName);
            // Initiators are matched by the stored StorageDomain property equalling the given
            // domain name exactly.
            Enumeration returnInstances = findInstances("SunStorEdge_DSPStorageHardwareID", "StorageDomain", storageDomainName);
            Trace.verbose(this, "getItemsByStorageDomain",
            "Returned from querying CIM for StorageHardwareIDs with SD matching: "+storageDomainName);

            if (returnInstances != null && returnInstances.hasMoreElements() == true) {

                Trace.verbose(this, "getItemsByStorageDomain",
                "StorageHardwareID instances found.");

                // Convert the Enumeration to a list of Java objects.
                initiators = this.enumToList( returnInstances );
            }

        } catch (ItemNotFoundException infe) {
            Trace.error(this, "getItemsByStorageDomain", "ItemNotFound: "+infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsByStorageDomain", "Failed: "+cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsByStorageDomain","NullPointerException - Null returned when trying to obtain the Initiators in StorageDomain: "+storageDomainName+" :"+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems getting the Initiators in StorageDomain: "+storageDomainName,
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsByStorageDomain","Exception - Exception thrown when trying to obtain the Initiators in StorageDomain: "+storageDomainName+" :"+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems getting the Initiators in StorageDomain: "+storageDomainName,
                                          e);
        }

        return initiators;
    }



    /**
     * Returns a List of Initiator objects that match to the given FCPort.
     *
     * @param  fcPortName                    The FCPort name.
     * @return ArrayList                     List of matching Initiators.
     * @throws ConfigMgmtException           Problems getting all the Initiators.
     * @throws ItemNotFoundException         FCPort not found.
     */
    public ArrayList getItemsByFCPort(String fcPortName)
        throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByFCPort");

        ArrayList initiators = new ArrayList();

        try {

            Trace.verbose(this, "getItemsByFCPort",
            "Querying CIM for FiberChannelPort matching: "+fcPortName);
            // Port names are matched exactly against ElementName; when several ports share the
            // name only the first is used.
            Enumeration portInstance = findInstances("SunStorEdge_DSPFCPort", "ElementName", fcPortName);
            Trace.verbose(this, "getItemsByFCPort",
            "Returned from querying CIM for FiberChannelPort matching: "+fcPortName);

            // Verify FCPort.
            if ( portInstance == null || portInstance.hasMoreElements() == false ) {

                Trace.error(this, "getItemsByFCPort",
                "FCPort "+fcPortName+" not found.");
                throw new ItemNotFoundException(fcPortName);
            }

            Trace.verbose(this, "getItemsByFCPort",
            "FiberChannelPort instance found.");
            CIMInstance fcPort = (CIMInstance) portInstance.nextElement();

            // Get the Initiators for the FCPort
            Enumeration returnInstances = this.handle.associators(fcPort.getObjectPath(),
                                                                  "SunStorEdge_DSPAssignedIdentity",
                                                                  "SunStorEdge_DSPStorageHardwareID",
                                                                  "ManagedElement",
                                                                  "IdentityInfo",
                                                                  true,
                                                                  false,
                                                                  null  );

            if ( returnInstances != null && returnInstances.hasMoreElements() == true ) {

                Trace.verbose(this, "getItemsByFCPort",
                "Converting CIMInstances to Initiator Objects.");

                // Convert to list of objects.
                initiators = this.enumToList(returnInstances);

            } else {

                Trace.verbose(this, "getItemsByFCPort",
                "No Initiators found for FCPort: "+fcPortName);
                return new ArrayList();
            }

        } catch (ItemNotFoundException infe) {
            Trace.error(this, "getItemsByFCPort", "ItemNotFound: "+infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsByFCPort", "Failed: "+cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsByFCPort","NullPointerException - Null returned when trying to obtain the Initiators for FCPort: "+fcPortName+" :"+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems getting the Initiators for FCPort: "+fcPortName,
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsByFCPort","Exception - Exception thrown when trying to obtain the Initiators for FCPort: "+fcPortName+" :"+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems getting the Initiators for FCPort: "+fcPortName,
                                          e);
        }

        return initiators;
    }


    /**
     * Returns list of all initiators within the given Initatiator Group.
     * Not implemented; always returns an empty list.
     *
     * @param  initiatorGroupName            The initiator group name.
     * @return ArrayList                     An empty list.
     * @throws ConfigMgmtException           Problems getting initiators.
     * @throws ItemNotFoundException         Missing Storage Domain name.
     */
    public ArrayList getItemsByInitiatorGroup(String initiatorGroupName)
        throws ConfigMgmtException, ItemNotFoundException {
        // Ignores the group name, so an unknown group also gives an empty list rather than
        // ItemNotFoundException.
        Trace.methodBegin(this, "getItemsByInitiatorGroup");

        //TODO: implement this method
        return new ArrayList();
    }//end getItemsByInitiatorGroup()


    /**
     * Gets and returns the Initiator object.
     *
     * @param name                           Name string of a host in the same format given by the CIM Provider.
     * @return InitiatorInterface            The Initiator object with the give key name,
     *                                       or null if none exists.
     * @throws ConfigMgmtException           Problems getting the Initiator.
     */
    public InitiatorInterface getItemByName(String name)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemByName");

        Initiator returnInitiator = null;

        try {

            Trace.verbose(this, "getItemByName",
            "Querying CIM for StorageHardwareIDs matching: "+name);

            Enumeration returnInstances = findInstances("SunStorEdge_DSPStorageHardwareID", "ElementName", name);
            Trace.verbose(this, "getItemByName",
            "Returned from querying CIM for StorageHardwareIDs matching: "+name);

            // Loop through each returned instance and create an Initiator object, keeping the last one.
            if ( returnInstances != null && returnInstances.hasMoreElements() == true ) {

                // When several instances share the name, every one is built but only the last
                // enumerated is returned.
                while ( returnInstances.hasMoreElements() ) {

                    Trace.verbose(this, "getItemByName",
                    "Found instance, creating Initiator object.");

                    CIMInstance element = (CIMInstance)returnInstances.nextElement();
                    Initiator initiator = new Initiator();

                    initiator.setInstance( element );
                    initiator.init(this.context);

                    //Populate Initiator object fields from the CIM instance.
                    CIMObjectWrapper.populate( initiator, initiator.getFieldMap(), element );

                    //Load the key names.
                    initiator.loadKeys();

                    //Set the initiator object to be returned
                    returnInitiator = initiator;

                    Trace.verbose(this, "getItemByName",
                    "Finished creating Initiator object.");
                }
            }

            if ( returnInitiator == null ) {

                Trace.verbose(this, "getItemByName",
                "No Initiator found with name: "+name);
                return null;
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemByName", "Failed: "+cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemByName","NullPointerException - Null returned when trying to obtain Initiator: "+name+" :"+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems getting Initiator: "+name,
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "getItemByName","Exception - Exception thrown when trying to obtain Initiator: "+name+" :"+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems getting Initiator: "+name,
                                          e);
        }

        // Only reached with a non-null initiator, since the null case returns above.
        Trace.verbose(this, "getItemByName",
        "Returning Initiator Object: "+returnInitiator.getName());
        return returnInitiator;
    }


    /**
     * Returns a matched Initiator by the given WWN.
     *
     * @param  wwn                           The WWN to search for.
     * @return InitiatorInterface            Matched Initiator object, or null if none exists.
     * @throws ConfigMgmtException            Problem getting the Initiator matching WWN.
     */
    public InitiatorInterface getItemByWwn(String wwn)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemByWwn");

        Initiator returnInitiator = null;

        try {

            Trace.verbose(this, "getItemByWwn",
            "Querying CIM for StorageHardwareIDs matching: "+wwn);

            Enumeration returnInstances = findInstances("SunStorEdge_DSPStorageHardwareID", "StorageID", wwn);
            Trace.verbose(this, "getItemByWwn",
            "Returned from querying CIM for StorageHardwareIDs matching: "+wwn);

            // Loop through each returned instance and create an Initiator object, keeping the last one.
            if ( returnInstances != null && returnInstances.hasMoreElements() == true ) {

                // When several instances share the WWN, only the last enumerated one is returned.
                while ( returnInstances.hasMoreElements() ) {

                    Trace.verbose(this, "getItemByWwn",
                    "Found instance, creating Initiator object.");

                    CIMInstance element = (CIMInstance)returnInstances.nextElement();
                    Initiator initiator = new Initiator();

                    initiator.setInstance( element );
                    initiator.init(this.context);

                    //Populate Initiator object fields from the CIM instance.
                    CIMObjectWrapper.populate( initiator, initiator.getFieldMap(), element );

                    //Load the key names.
                    initiator.loadKeys();

                    //Set the initiator object to be returned
                    returnInitiator = initiator;

                    Trace.verbose(this, "getItemByWwn",
                    "Finished creating Initiator object.");
                }
            }

            if ( returnInitiator == null ) {

                Trace.verbose(this, "getItemByWwn",
                "No Initiator found with wwn: "+wwn);
                return null;
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemByWwn", "Failed: "+cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemByWwn","NullPointerException - Null returned when trying to obtain Initiator: "+wwn+" :"+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems getting Initiator: "+wwn,
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "getItemByWwn","Exception - Exception thrown when trying to obtain Initiator: "+wwn+" :"+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems getting Initiator: "+wwn,
                                          e);
        }

        Trace.verbose(this, "getItemByWwn",
        "Returning Initiator Object: "+returnInitiator.getWWN());
        return returnInitiator;
    }

    /**
     * Returns a matched Initiator by the given InstanceID.
     *
     * @param  instanceID                    The InstanceID to search for.
     * @return InitiatorInterface            Matched Initiator object, or null if none exists.
     * @throws ConfigMgmtException            Problem getting the Initiator matching InstanceID.
     */
    public InitiatorInterface getItemByInstanceID(String instanceID)
        throws ConfigMgmtException {
        // The trace names this method getItemByWwn, so its entry shows up under that name in the
        // trace log.
        Trace.methodBegin(this, "getItemByWwn");

        Initiator returnInitiator = null;

        try {

            Trace.verbose(this, "getItemByInstanceID",
            "Querying CIM for StorageHardwareIDs matching: "+instanceID);

            Enumeration returnInstances = findInstances("SunStorEdge_DSPStorageHardwareID", "InstanceID", instanceID);
            Trace.verbose(this, "getItemByInstanceID",
            "Returned from querying CIM for StorageHardwareIDs matching: "+instanceID);

            // Loop through each returned instance and create an Initiator object, keeping the last one.
            if ( returnInstances != null && returnInstances.hasMoreElements() == true ) {

                // When several instances share the InstanceID, only the last enumerated one is
                // returned.
                while ( returnInstances.hasMoreElements() ) {

                    Trace.verbose(this, "getItemByInstanceID",
                    "Found instance, creating Initiator object.");

                    CIMInstance element = (CIMInstance)returnInstances.nextElement();
                    Initiator initiator = new Initiator();

                    initiator.setInstance( element );
                    initiator.init(this.context);

                    //Populate Initiator object fields from the CIM instance.
                    CIMObjectWrapper.populate( initiator, initiator.getFieldMap(), element );

                    //Load the key names.
                    initiator.loadKeys();

                    //Set the initiator object to be returned
                    returnInitiator = initiator;

                    Trace.verbose(this, "getItemByInstanceID",
                    "Finished creating Initiator object.");
                }
            }

            if ( returnInitiator == null ) {

                Trace.verbose(this, "getItemByInstanceID",
                "No Initiator found with wwn: "+instanceID);
                return null;
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemByInstanceID", "Failed: "+cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemByInstanceID","NullPointerException - Null returned when trying to obtain Initiator: "+instanceID+" :"+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems getting Initiator: "+instanceID,
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "getItemByInstanceID","Exception - Exception thrown when trying to obtain Initiator: "+instanceID+" :"+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems getting Initiator: "+instanceID,
                                          e);
        }

        Trace.verbose(this, "getItemByInstanceID",
        "Returning Initiator Object: "+returnInitiator.getWWN());
        return returnInitiator;
    }

    /**
     * Gets and returns the Initiator object matching the
     * given collection of key property values.
     *
     * @param key                            Collection of properties values that make up the key.
     * @return InitiatorInterface            Initiator object matching that
     *                                       of the given CIM Object path.
     * @throws ConfigMgmtException           Problem occured retrieving Initiator object.
     */
    public InitiatorInterface getByKey(Collection key)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getByKey");

        Initiator returnInitiator = null;

        try {

            // Check if key collection is not null.
            if (key != null) {

                // Create CIMObjectPath.
                CIMObjectPath objPath = new CIMObjectPath("SunStorEdge_DSPStorageHardwareID",
                                                          new Vector(key));

                // Query by key.
                Trace.verbose(this, "getByKey",
                              "Querying CIM for StorageHardwareID matching key");
                CIMInstance returnInstance = this.handle.getInstance(objPath,
                                                             false,
                                                             true,
                                                             false,
                                                             ConstantsEnt.StorageHardwareIDProperties.PROPERTY_NAMES);
                Trace.verbose(this, "getByKey",
                              "Returned from querying CIM for StorageHardwareID matching key");
            // A missing instance may also come back as an exception from getInstance, which is
            // then rethrown as a ConfigMgmtException rather than a null result.
            if ( returnInstance != null ) {

                // Met with a matched Instance.
                Trace.verbose(this, "getByKey",
                "Found instance, creating Initiator object");

                returnInitiator = new Initiator();
                returnInitiator.setInstance(returnInstance);
                returnInitiator.init(this.context);

                // Populate fields.
                CIMObjectWrapper.populate(returnInitiator,
                                          returnInitiator.getFieldMap(),
                                          returnInstance);
                // Set the keys.
                returnInitiator.loadKeys();

                Trace.verbose(this, "getByKey",
                "Finished creating Initiator object");
            }

            if ( returnInitiator == null) {

                Trace.verbose(this, "getByKey",
                "No Initiator found matching key(s).");
                return null;
            }

            // Key is null, cannot get Initiator.
            } else {

                Trace.error(this, "getByKey",
                              "Key object is null.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                              "Key object is null.");
            }

        } catch ( ConfigMgmtException cme) {
            Trace.error(this, "getByKey", "Failed: "+cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getByKey","NullPointerException - Null returned when trying to obtain the Initiator instance matching key(s): "+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems getting the Initiator instance matching key(s).",
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "getByKey","Exception - Exception thrown when trying to obtain the Initiator instance matching key(s): "+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems getting the Initiator instance matching key(s).",
                                          e);
        }


        Trace.verbose(this, "getByKey",
        "Returning the Initiator Object matching key(s)");
        return returnInitiator;

    }

    /**
     * Returns the next available Name used to create an Initiator instance.
     * This will be of the format serverN where N is the lowest number,
     * starting at 1, that has not been used; null if none is found.
     *
     * @return String                        The next available name for creating a Initiator.
     * @throws ConfigMgmtException           Problems getting next available name.
     */
    public String getNextAvailableName()
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getNextAvailableName");

        // Names are tried in order server1, server2, up to server1023; the loop runs for i from 2
        // to 1024 and each pass checks the previous name.
        String nextAvailableName = "server1";
        try {

            //Loop through all the names to get the next available name.
            for (int i = 2; i <= 1024; i++) {

                // Query for an Initiator with the current name.
                Enumeration returnInstances = CIMObjectWrapper.execQuery(this.context.getClient(), "Select * from SunStorEdge_DSPStorageHardwareID where ElementName = '"+nextAvailableName+"'");

                if ( returnInstances.hasMoreElements() == false) {

                   //the first spot that is open will have no Initiator with the current name. So return that name.
                   return nextAvailableName;

                } else {
                    // Search the next name.  If serverN does not exist, return it.
                    Integer num = new Integer(i);
                    nextAvailableName = "server" + num.toString();
                }
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getNextAvailableName", "Failed: "+cme);
            throw cme;
        }  catch (NullPointerException npe) {
            Trace.error(this, "getNextAvailableName","NullPointerException - Null returned when trying to obtain the next available Initiator name: "+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems getting the next available Initiator name.",
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "getNextAvailableName","Exception - Exception thrown when trying to obtain the next available creation name: "+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems getting the next available creation name.",
                                          e);
        }

        // Reached when server1 through server1023 are all taken; server1024 itself is never tried.
        return null;
    }


    /**
     * Creates a new Initiator Instance.
     *
     * @param  name                                 Name of the initiator.
     * @param  wwn                                  Unique WWN of initiator.
     * @param  description                          Describes the initiator.
     * @param  osType                               The operating system for this initiator.
     * @param  storageDomainName                    The storage domain the initiator is to be in.
     * @return MethodCallStatus                     Return code and mesage of the creation.
     * @throws ConfigMgmtException                  Problems occurred creating initiator.
     * @throws BadParameterException                Initiator already exists, invalid
     *                                              name, description, wwn or os type.
     */
    public MethodCallStatus create(String name,
                                    String wwn,
                                    String description,
                                    int osType,
                                    String storageDomainName)
        throws ConfigMgmtException, BadParameterException, ItemNotFoundException {
        Trace.methodBegin(this, "create");

        MethodCallStatus returnStatus = new MethodCallStatus();

        try {

            //Validate everything here.
            Trace.verbose(this, "create",
            "Validating name, description and os type");
            // validateName also queries for an existing initiator with this name, so a duplicate
            // name is rejected before any setting lookup or creation call.
            validateName(name);
            validateDescription(description);

            // Only the length is checked; the WWN must be exactly 16 characters, whatever they
            // are.
            if (wwn.length() != 16) {

                Trace.error(this, "create","WWN: "+wwn+" is malformed, must be 16 characters.");
                throw new BadParameterException(wwn,
                                                "error.bizobj.initiatorInvalidWwn");
            }

            // Only OS types 4, 32768 and 2 are accepted; modifyOS applies the same set, so both
            // lists must change together.
            if ( osType != 4
                 && osType != 32768
                 && osType != 2 ) {

                 Trace.error(this, "create","OS Type:  "+osType+" is invalid.");
                 throw new BadParameterException(new Integer(osType).toString(),
                                                 "error.bizobj.osTypeInvalid");
            }


            //Get CIMObjectPath to StorageClientSettingData Instance
            //Enumerate SunStorEdge_DSPStorageClientSettingData instances
            Trace.verbose(this, "create",
            "Finding Proper StorageClientSettingData Instance");

            CIMInstance settingInstance = null;
            Trace.verbose(this, "create",
            "Querying CIM for StorageClientSettingData Instances");
            Enumeration enu = this.handle.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPStorageClientSettingData"),
                                                             false,
                                                             false,
                                                             true,
                                                             false,
                                                             null );
            Trace.verbose(this, "create",
            "Returned from querying CIM for StorageClientSettingData Instances");

            if ( enu != null && enu.hasMoreElements() == true ) {

                // The first setting instance whose first ClientTypes entry equals the requested OS
                // type is used; later matches are not examined.
                while ( enu.hasMoreElements() == true ) {

                    //Grab the instance and get its "ClientTypes" property
                    Trace.verbose(this, "create",
                    "StorageClientSettingData Instances Found");
                    CIMInstance instance = (CIMInstance)enu.nextElement();

                    Trace.verbose(this, "create",
                    "Getting OS Type information");
                    // A setting instance without a ClientTypes property makes getProperty return
                    // null here, and the resulting NullPointerException is rethrown as a
                    // ConfigMgmtException for the whole create.
                    CIMValue clientType = instance.getProperty("ClientTypes").getValue();
                    Vector osType_vec = new Vector();
                    if (clientType != null) {

                        osType_vec = (Vector) clientType.getValue();

                    } else {

                        Trace.error(this, "create","Errors retrieving StorageClientSettingData 'ClientTypes'.");
                    }

                    //See if the first "ClientTypes" entry is the Operating System
                    Trace.verbose(this, "create",
                    "Searching for correct OS Type");

                    // When ClientTypes has no value the vector stays empty, so that instance is
                    // skipped rather than aborting the search.
                    if ( osType_vec.size() != 0 ) {

                        // Only the first ClientTypes entry of each setting instance is compared; a
                        // match in any later entry is ignored.
                        UnsignedInt16 clientTypeOS = (UnsignedInt16)(osType_vec.get(0));

                        if ( clientTypeOS.equals( new UnsignedInt16(osType) ) ) {

                            //The correct one was found, use it.
                            Trace.verbose(this, "create",
                            "Correct StorageClientSettingData found with OS: "+osType);
                            settingInstance = instance;

                            break;
                        }
                    }
                }
            }

            //Build the arguments for CreateStorageHardwareID
            CIMObjectPath setting = null;
            if ( settingInstance != null ) {

                setting = settingInstance.getObjectPath();
            }

            CIMArgument[] argumentsIn = new CIMArgument[5];
            argumentsIn[0] = new CIMArgument("ElementName", new CIMValue(name));
            argumentsIn[1] = new CIMArgument("StorageID", new CIMValue(wwn));
            // IDType is always sent as 2, and OtherIDType is sent empty, for every initiator
            // created here.
            argumentsIn[2] = new CIMArgument("IDType", new CIMValue(new UnsignedInt16(2)) );
            argumentsIn[3] = new CIMArgument("OtherIDType", new CIMValue(null));
            // A null Setting path is passed through when no setting instance matched the requested
            // OS type; the call is still made in that case.
            argumentsIn[4] = new CIMArgument("Setting", new CIMValue(setting));

            CIMArgument[] argumentsOut = new CIMArgument[1];

            //The object path for StorageHardwareIDManagementService
            Trace.verbose(this, "create",
            "Attempting to get the StorageHardwareIDManagementService");
            // The service path is looked up per storage domain, so the same storage domain name
            // decides both where the initiator is created and which management service is invoked.
            CIMObjectPath service = ServiceFinder.getService(this.handle, storageDomainName, 3);

            Trace.verbose(this, "create",
                          "StorageHardwareIDManagementService object path is: "+service);

            Trace.verbose(this, "create",
                          "Calling CreateStorageHardwareID");

            CIMValue retValue = handle.invokeMethod(service,
                                                    "CreateStorageHardwareID",
                                                    argumentsIn,
                                                    argumentsOut);

            Trace.verbose(this, "create",
                          "Returned from CreateStorageHardwareID");

            // The return value is expected to hold an Integer; a different type causes a
            // ClassCastException that is rethrown as a system error.
            int returnCode = ((Integer) retValue.getValue()).intValue();
            returnStatus.setReturnCode( returnCode );

            if ( returnCode == 0 ) {

                // A description can only be applied after creation because CreateStorageHardwareID
                // takes no description argument; the new instance is looked up again by its name
                // and saved with a second call.
                Initiator initiator = (Initiator)this.getItemByName(name);
                if ( initiator != null ) {

                    Trace.verbose(this, "create",
                    "Setting description: "+description);
                    initiator.setDescription(description);
                    initiator.save();

                } else {

                    Trace.verbose(this, "create",
                    "Could not set description, Initiator: "+name+" not found.");
                }
            }

        } catch ( BadParameterException bpe ) {
            Trace.error(this, "create", "Invalid Parameter: "+bpe);
            throw bpe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "create", "Failed: "+cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "create","NullPointerException - Null returned when trying to create the Initiator instance: "+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems creating the Initiator instance.",
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "create","Exception - Exception thrown when trying to create Initiator: "+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems creating Initiator.",
                                          e);
        }

        return returnStatus;
    }



  /**
     * Deletes the Initiator denoted by the given key.
     *
     * @param  key                           Collection of Property values that make up the key.
     * @return MethodCallStatus              The return code and message of the deletion.
     * @throws ConfigMgmtException           Problems occurred deleting Initiator.
     * @throws ItemNotFoundException         If Initiator cannot be found.
     */
    public MethodCallStatus delete(Collection key)
        throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "delete");

        MethodCallStatus returnStatus = new MethodCallStatus();

        try {

            // Find the host by using the collection of properties
            Trace.verbose(this, "delete",
                          "Attempting to retrieve Initiator by key(s)");
            // getByKey throws a ConfigMgmtException for a null key, so a null key fails here and
            // never reaches the not-found branch.
            Initiator toDelete = (Initiator)this.getByKey(key);


            //If no host is found, then throw ItemNotFoundException
            if (toDelete == null) {
                Trace.error(this, "delete",
                "Initiator matching key(s) not found.");
                throw new ItemNotFoundException("Initiator");
            }

            CIMArgument[] argumentsIn = new CIMArgument[1];
            // The initiator is identified to the service by the object path of the instance read
            // back by key.
            argumentsIn[0] = new CIMArgument("HardwareID", new CIMValue(toDelete.getInstance().getObjectPath()));

            CIMArgument[] argumentsOut = new CIMArgument[1];

            //The object path for StorageHardwareIDManagementService
            Trace.verbose(this, "delete",
            "Attempting to get the StorageHardwareIDManagementService");
            // The management service is chosen from the stored storage domain of the initiator
            // being deleted, not from a caller argument.
            CIMObjectPath service = ServiceFinder.getService(this.handle, toDelete.getStorageDomain(), 3);

            Trace.verbose(this, "delete",
             "StorageHardwareIDManagementService object path is: "+service);

            Trace.verbose(this, "delete",
                          "Calling DeleteStorageHardwareID");

            CIMValue retValue = handle.invokeMethod(service,
                                                    "DeleteStorageHardwareID",
                                                    argumentsIn,
                                                   argumentsOut);

            Trace.verbose(this, "delete",
            "Returned from DeleteStorageHardwareID");

            int returnCode = ((Integer) retValue.getValue()).intValue();
            returnStatus.setReturnCode(returnCode);

            Trace.verbose(this, "delete",
            "Deletion completed, return code: "+returnCode);

        } catch (ItemNotFoundException infe) {
            Trace.error(this, "delete", "Initiator not found.");
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "delete", "Failed: "+cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "delete","NullPointerException - Null returned when trying to delete the Initiator instance: "+npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "NullPointerException - Problems deleting the Initiator instance.",
                                          npe);
        } catch (Exception e) {
            Trace.error(this, "delete","Exception - Exception thrown when trying to delete Initiator: "+e);
            throw new ConfigMgmtException("error.systemError",
                                          "Exception - Problems deleting Initiator.",
                                          e);
        }

        return returnStatus;
    }

    /*
     * Modifies the OS type of the server
     */
    protected int modifyOS(Initiator ini, int osType) throws ConfigMgmtException{
        final String METHOD="modifyOS";
        Trace.methodBegin(this, METHOD);

        // Same accepted OS types as create; the two lists must stay in step.
        if ( osType != 4
                 && osType != 32768
                 && osType != 2) {

                 Trace.error(this, METHOD,"OS Type:  "+osType+" is invalid.");
                 throw new BadParameterException(new Integer(osType).toString(),
                                                 "error.bizobj.osTypeInvalid");
            }


            //Get CIMObjectPath to StorageClientSettingData Instance
            //Enumerate SunStorEdge_DSPStorageClientSettingData instances

            CIMInstance settingInstance = null;
            Trace.verbose(this, METHOD,
            "Querying CIM for StorageClientSettingData Instances");
            Enumeration enu = this.handle.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPStorageClientSettingData"),
                                                             false,
                                                             false,
                                                             true,
                                                             false,
                                                             null );
            Trace.verbose(this, METHOD,
            "Returned from querying CIM for StorageClientSettingData Instances");

            // Stays -1 when no setting instances were enumerated, because the whole create call
            // sits inside that check.
            int result=-1;
            // Unlike create, the invocation below only runs when at least one setting instance
            // exists; with none, nothing is sent and -1 is returned.
            if ( enu != null && enu.hasMoreElements() == true ) {

                while ( enu.hasMoreElements() == true ) {

                    //Grab the instance and get its "ClientTypes" property
                    Trace.verbose(this, METHOD,
                    "StorageClientSettingData Instances Found");
                    CIMInstance instance = (CIMInstance)enu.nextElement();

                    Trace.verbose(this, METHOD,
                    "Getting OS Type information");
                    CIMValue clientType = instance.getProperty("ClientTypes").getValue();
                    Vector osType_vec = new Vector();
                    if (clientType != null) {

                        osType_vec = (Vector) clientType.getValue();

                    } else {

                        Trace.error(this, METHOD,"Errors retrieving StorageClientSettingData 'ClientTypes'.");
                    }

                    //See if the first "ClientTypes" entry is the Operating System
                    Trace.verbose(this, METHOD,
                    "Searching for correct OS Type");

                    if ( osType_vec.size() != 0 ) {

                        UnsignedInt16 clientTypeOS = (UnsignedInt16)(osType_vec.get(0));

                        if ( clientTypeOS.equals( new UnsignedInt16(osType) ) ) {

                            //The correct one was found, use it.
                            Trace.verbose(this, METHOD,
                            "Correct StorageClientSettingData found with OS: "+osType);
                            settingInstance = instance;

                            break;
                        }
                    }
                }


            //Build the arguments for CreateStorageHardwareID
            CIMObjectPath setting = null;
            if ( settingInstance != null ) {

                setting = settingInstance.getObjectPath();
            }

            CIMArgument[] argumentsIn = new CIMArgument[5];
            // The existing initiator's name, WWN and storage domain are resent to
            // CreateStorageHardwareID together with the setting chosen for the new OS type.
            argumentsIn[0] = new CIMArgument("ElementName", new CIMValue(ini.getName()));
            argumentsIn[1] = new CIMArgument("StorageID", new CIMValue(ini.getWWN()));
            argumentsIn[2] = new CIMArgument("IDType", new CIMValue(new UnsignedInt16(2)) );
            argumentsIn[3] = new CIMArgument("OtherIDType", new CIMValue(null));
            argumentsIn[4] = new CIMArgument("Setting", new CIMValue(setting));

            CIMArgument[] argumentsOut = new CIMArgument[1];

            //The object path for StorageHardwareIDManagementService
            Trace.verbose(this, METHOD,
            "Attempting to get the StorageHardwareIDManagementService");
            CIMObjectPath service = ServiceFinder.getService(this.handle, ini.getStorageDomain(), 3);

            Trace.verbose(this, METHOD,
                          "StorageHardwareIDManagementService object path is: "+service);

            Trace.verbose(this, METHOD,
                          "Calling CreateStorageHardwareID");

            CIMValue retValue = handle.invokeMethod(service,
                                                    "CreateStorageHardwareID",
                                                    argumentsIn,
                                                    argumentsOut);

            Trace.verbose(this, METHOD,"Returned from CreateStorageHardwareID");

            result = ((Integer) retValue.getValue()).intValue();

            }
            // Exceptions from the CIM calls are not wrapped here; they reach the caller as thrown.
            Trace.methodEnd(this, METHOD);
            return result;
    }

    /**
     * The Comparator used to sort initiators.
     */
    public class InitiatorComparator
        implements Comparator {


        // Collator object.
        Collator collator = null;


       /**
        * Constructor for the Initiator Comparator.
        */
        InitiatorComparator(Locale loc) {

            // A null locale falls back to the default locale's collator.
            if (loc != null) {
                collator = Collator.getInstance(loc);
            } else {
                collator = Collator.getInstance();
            }
        }


        /**
         * Peforms locale-sensitive collation.
         */
        public int compare(Object element1, Object element2) {


            // Initialize collation keys.
            CollationKey key1 = null;
            CollationKey key2 = null;


            // Compare Initiators by WWN, anything else by its string form.
            if (element1 instanceof Initiator && element2 instanceof Initiator) {

                // A null WWN is passed straight to the collator and is not guarded here.
                key1 = collator.getCollationKey(((Initiator) element1).getWWN());
                key2 = collator.getCollationKey(((Initiator) element2).getWWN());

            } else {

                key1 = collator.getCollationKey(element1.toString());
                key2 = collator.getCollationKey(element2.toString());
            }


            // Collation keys give a locale-aware order; for example, under a case-insensitive
            // collator strength "abc" and "ABC" can compare equal.
            return key1.compareTo(key2);

        }
    }


    /**
     * Gets and returns a Comparator object used to sort Initiator objects.
     *
     * @return InitiatorComparator The Comparator object used to
     *                                                        sort initiators.
     */
     public Comparator getInitiatorComparator(Locale loc) {
             return new InitiatorComparator(loc);
     }




    /**
     * Validates an initiators name.
     *
     * @param  name                              The name of the initiator to validate.
     * @throws ConfigMgmtException               Problems validating name.
     * @throws BadParameterException             Invalid name
     */
    public void validateName( String name )
        throws ConfigMgmtException, BadParameterException {
        Trace.methodBegin(this, "validateName");

        // Name cannot be null.
        if (name != null) {

            // Check length.
            if (name.length() > 16) {
                Trace.error(this, "validateName","Name: "+name+" is too long.");
                throw new BadParameterException(name, "error.bizobj.nameTooLong");
            }

            // Check invalid characters.
            if (Pattern.matches("[A-Za-z0-9\\_\\-]+", name) == false) {
                Trace.error(this, "validateName","Name: "+name+" contains invalid characters.");
                throw new BadParameterException(name, "error.bizobj.invalidCharacter");
            }

            //check the name does not already exist.
            Initiator initiator = (Initiator)getItemByName(name);
            if ( initiator != null ) {

                Trace.error(this, "validateName","Name: "+name+" already exists.");
                throw new BadParameterException(name, "error.objectAlreadyExists");
            }

        } else {

            // Name cannot be null.
            Trace.error(this, "validateName","Name is null.");
            // A null name is rejected here instead of reaching the length check.
            throw new BadParameterException(name, "error.bizobj.noName");
        }
    }

    /**
    * Ensure description length and characters are valid for StorageHardwareID
    * objects.
    *  <p>
    * Validates length of the initiator description.
    * 64 Characters is maximum length.
    * Valid Characters include:
    * <I>alphabet ,  0 -> 9 , hyphen,  underbar,  period, ':', ",", "%", "(", ")", "{", "}", "[", "]", "~", "|", "`", space</I>.
    * <b>NOTE:  Minimum length = 0 which means this is not a required field.</b>
    * </p>
    *
    * @param  desc                      Description to validate.
    * @throws BadParameterException     description is too long,
    *                                   or contains invalid characters
 */
   public void validateDescription(String desc)
        throws BadParameterException {
        Trace.methodBegin(this, "validateDescription");
        // No 'null' test since there is no min length requirement.
        if (desc != null) {

               // Check length.
            if (desc.length() > 64) {
                Trace.error(this, "validateDescription","Description: "+desc+" is too long.");
                throw new BadParameterException(desc,"error.bizobj.descriptionTooLong");
            }

            // Check for valid characters
            if (Pattern.matches("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*", desc) == false) {
                Trace.error(this, "validateDescription","Description: "+desc+" contains invalid characters.");
                throw new BadParameterException(desc, "error.bizobj.invalidDescCharacter");
            }
        }
    }


    /**
     * Sets the scope to given Storage Domain. Not implemented.
     *
     * @param  sdw                           The Instance Wrapper for a
     *                                       StorageDomain.
     */
    public void setScope(InstanceWrapper sdw) {
        Trace.methodBegin(this, "setScope");

        //TODO: implement setScope
    }


    /**
     * Sets the restriction for the return/creation
     * of Initiator objects. Not implemented.
     *
     * @param  restriction                The restriction object.
     */
    public void setRestriction(int restriction) {
        Trace.methodBegin(this, "setRestriction");

        //TODO: implement setRestriction
    }


    /**
     * Not implemented in the enterprise layer; always returns null.
     *
     * @return List                          Always null.
     * @throws ConfigMgmtException           Problem occured.
     */
    public List getItemList()
        throws ConfigMgmtException {
        // Callers must expect null here, not an empty list.
        Trace.methodBegin(this, "getItemList");

        // $STUBBED EA FN Lifecycle $ No impmlementation of this in the enterprise Layer.

        return null;
    }


    /**
     * Convenience method to create initiators, add to T4 and
     * initiator groups. Not implemented in the enterprise layer.
     *
     * @param t4                 T4 to create the initiator in.
     * @param wwn                WWN of initiator.
     * @param description        Description of initiator.
     * @param ig                 Initiator group InstanceWrappers.
     * @throws ConfigMgmtException           Problem occured creating initiator.
     */
    public void createInitiator(T4Interface t4,
                                String wwn,
                                String description,
                                List ig)
        throws ConfigMgmtException {

        // Does nothing: no initiator is created and no error is raised.
        Trace.methodBegin(this, "createInitiator");
        // $STUBBED EA FN Lifecycle $ No impmlementation of this in the enterprise Layer.

    }
}
