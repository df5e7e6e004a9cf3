package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/**
 *
 *  Manages the collection of bindings (returned as Binding objects in an ArrayList)
 *  by manipulating the CIM instances (SunStorEdge_6120AccessControlInformation) from
 *  the underlying storage device.
 */

public class ManageBindings implements ManageBindingsInterface {

    private ConfigContext context = null;
    private CIMOMHandleWrapper handle = null;
    private SearchFilter filter = null;
    private InstanceWrapper scope = null;
    private ArrayList bindings = null;

    // Lazily resolved class object used for tracing from static methods.
    static Class manageBindingsClass;


    public ManageBindings() {}

    public void init(ConfigContext context, SearchFilter filter)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "init");

        this.context = context;
        this.filter = filter;
        handle = context.getClient();

        // Fails early, because every later step queries the CIMOM through this handle.
        if (handle == null) {
            Trace.verbose(this, "init", "CIMOMHandleWrapper object " +
                                        "is null.");
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper object is null."
            );
        }

        // The list is replaced on every init, so a repeated init rebuilds the bindings and does
        // not append to the old ones.
        bindings = new ArrayList();

        // The scope must be set through setScope before init. Its type decides which association
        // direction is walked, and a missing or unsupported scope raises error.scope.required.
        if (scope != null) {
            if (scope instanceof VolumeGroupInterface) {
                Trace.verbose(this, "init", "The scope is VolumeGroup: "
                                            + scope);
                setAllBindingsPerVolumeGroup();
            } else if (scope instanceof InitiatorGroupInterface) {
                Trace.verbose(this, "init", "The scope is InitiatorGroup: "
                                            + scope);
                setAllBindingsPerInitiatorGroup();
            } else {
                Trace.verbose(this, "init", "The scope set is not instance "
                                            + "of VolumeGroup or "
                                            + "InitiatorGroup.");
                throw new ConfigMgmtException(
                    "error.scope.required",
                    "The scope set is not instance of VolumeGroup or "
                    + "InitiatorGroup."
                );
            }
	} else {
            Trace.verbose(this, "init", "The scope is not set. ");
            throw new ConfigMgmtException("error.scope.required",
                                          "Scope is null in ManageBindings.");
        }
    }


    private void setAllBindingsPerVolumeGroup() throws ConfigMgmtException {

	Trace.methodBegin(this, "setAllBindingsPerVolumeGroup");

	try {
	    // This walks from the volume group to its ACI instances through AuthorizationTarget, where
	    // the volume group is the Dependent end. Each ACI then leads to the initiator groups it
	    // authorizes.
	    Enumeration enumACI = handle.associators(
		scope.getInstance().getObjectPath(),
		"SunStorEdge_6120AuthorizationTarget",
		"SunStorEdge_6120AccessControlInformation",
		"Dependent",
		"Antecedent",
		true,
		false,
		Binding.PROPERTY_NAMES
	    );

	    Trace.verbose(this, "setAllBindingsPerVolumeGroup",
	                  "Came back from ACI instance enumeration.");

	    if (enumACI != null) {
	        while (enumACI.hasMoreElements()) {
	            CIMInstance aciInstance = (CIMInstance) enumACI.nextElement();

		    // Build the Binding first.
                    Binding binding = new Binding();

	            binding.init(context);

                    binding.setVolumeGroup((VolumeGroupInterface) scope);
                    binding.setAciInstance(aciInstance);
	            // Fields are filled from the ACI instance after setAciInstance, so the binding
	            // carries both the raw instance and its mapped values.
	            CIMObjectWrapper.populate(binding,
		                              binding.getFieldMap(),
		                              aciInstance);
	            Trace.verbose(this, "setAllBindingsPerVolumeGroup",
			          "Access value looked up is: " +
			          binding.getAccess());

		    // Through the ACI instance we have, enumerate
		    // SystemSpecific Collections, add the initiator group
		    // into the binding object and then add the binding
		    // object into our collection.
		    Enumeration enumeration = handle.associators(
			aciInstance.getObjectPath(),
			"SunStorEdge_6120AuthorizationSubject",
			"SunStorEdge_6120SystemSpecificCollection",
			"Antecedent",
			"Dependent",
			true,
			false,
			InitiatorGroup.PROPERTY_NAMES
		    );

		    Trace.verbose(this, "setAllBindingsPerVolumeGroup",
		                  "We are back from enumerating "
			          + "SystemSpecificCollections.");

                    if (enumeration != null) {
		        while (enumeration.hasMoreElements()) {
		            CIMInstance igInstance = (CIMInstance)
                                                     enumeration.nextElement();
		            InitiatorGroup initiatorGroup = new InitiatorGroup();

		            initiatorGroup.init(context);
		            initiatorGroup.setInstance(igInstance);
		            CIMObjectWrapper.populate(
                                initiatorGroup,
                                initiatorGroup.getFieldMap(),
                                igInstance
			    );

			    Binding igBinding = new Binding();
			    igBinding.init(context);
			    igBinding.setVolumeGroup((VolumeGroupInterface) scope);
			    igBinding.setAciInstance(aciInstance);
			    CIMObjectWrapper.populate(igBinding,
			                              igBinding.getFieldMap(),
			                              aciInstance);
			    igBinding.setInitiatorGroup(initiatorGroup);
			    bindings.add(igBinding);
		        }

                        Trace.verbose(this, "setAllBindingsPerVolumeGroup",
                                      "Sort the bindings list");
                        // Sorting runs after each ACI's groups are added, so the list is re-sorted
                        // as it grows. The order after the last pass covers every binding.
                        Collections.sort(bindings,
                                        new BindingComparator(scope,
                                                              context.getLocale()));
                    }
		}
	    }
	} catch (ConfigMgmtException cme) {
            Trace.error(this, "setAllBindingsPerVolumeGroup", 
                         "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    private void setAllBindingsPerInitiatorGroup()
        throws ConfigMgmtException {

	Trace.methodBegin(this, "setAllBindingsPerInitiatorGroup");

	try {
	    // This is the mirror of the volume group case: from the initiator group to its ACI
	    // instances through AuthorizationSubject. Each ACI then leads to SCSI controller views
	    // through AuthorizationTarget.
	    Enumeration enumACI = handle.associators(
		scope.getInstance().getObjectPath(),
		"SunStorEdge_6120AuthorizationSubject",
		"SunStorEdge_6120AccessControlInformation",
		"Dependent",
		"Antecedent",
		true,
		false,
		Binding.PROPERTY_NAMES
	    );

	    Trace.verbose(this, "setAllBindingsPerInitiatorGroup",
	                  "Came back from ACI instance enumeration.");

	    if (enumACI != null) {
	        while (enumACI.hasMoreElements()) {
	            CIMInstance aciInstance = (CIMInstance) enumACI.nextElement();

		    // Through the ACI instance we have, enumerate the
		    // AuthorizationViewSCSIControllers, build a binding
		    // for each volume group and add it into our collection.
		    Enumeration enumeration = handle.associators(
			aciInstance.getObjectPath(),
			"SunStorEdge_6120AuthorizationTarget",
			"SunStorEdge_6120AuthorizationViewSCSIController",
			"Antecedent",
			"Dependent",
			true,
			false,
			VolumeGroup.PROPERTY_NAMES
		    );

		    Trace.verbose(this, "setAllBindingsPerInitiatorGroup",
		                  "We are back from enumerating "
			          + "AuthorizationViewSCSIController(s).");

                    if (enumeration != null) {
		        while (enumeration.hasMoreElements()) {
		            CIMInstance vgInstance = (CIMInstance) 
                                enumeration.nextElement();

			    // Only keep instances that are volume groups.
			    if (ManageVolumeGroups.isVolumeGroup(vgInstance))
			    {
				// A new Binding is built for each volume group, so one ACI linked to several
				// volume groups yields several bindings that share that ACI instance.
				Binding binding = new Binding(); 	    
				binding.init(context);
				binding.setInitiatorGroup(
				    (InitiatorGroupInterface) scope
				);

				binding.setAciInstance(aciInstance);
				CIMObjectWrapper.populate(binding,
						          binding.getFieldMap(),
						          aciInstance);
				Trace.verbose(this,
					      "setAllBindingsPerInitiatorGroup",
				              "Access value looked up is: " +
						binding.getAccess());

				VolumeGroup volumeGroup = new VolumeGroup();

				volumeGroup.init(context);
				volumeGroup.setInstance(vgInstance);
				CIMObjectWrapper.populate(
				    volumeGroup,
				    volumeGroup.getFieldMap(),
				    vgInstance
				);

				binding.setVolumeGroup(volumeGroup);
				bindings.add(binding);
			    }
		        }

                        Trace.verbose(this, "setAllBindingsPerInitiatorGroup",
                                      "Sort the bindings list");
                        Collections.sort(bindings,
                                        new BindingComparator(scope,
                                                              context.getLocale()));
                    }
		}
	    } 
	} catch (ConfigMgmtException cme) {
            Trace.error(this, "setAllBindingsPerInitiatorGroup", 
                         "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    /**
     * Returns the live internal list, not a copy. It is null until init has run.
     */
    public List getItemList() throws ConfigMgmtException {

        Trace.methodBegin(this, "getItemList");

        return bindings;
    }


    public void setScope(InstanceWrapper scope) {

        Trace.methodBegin(this, "setScope");

        this.scope = scope;
    }


    public void addBinding(T4Interface t4,
			   VolumeGroupInterface volumeGroup,
			   InitiatorGroupInterface initiatorGroup,
			   String access)
        throws ConfigMgmtException {

	Trace.methodBegin(this, "addBinding");

	try {
	    // Create an Access Control Information (ACI) instance,
	    // with the access rights passed in, that will be the
	    // basis of our AccessRights input parameter.

	    // Prepare the input value for the AccessType property.
	    Vector aciAccess = new Vector();
	    aciAccess.add(access);

	    // Prepare the input value for the Name property.  Make
	    // this a unique value.
	    HashMap map = new HashMap();
	    // The Name key is the current time in milliseconds written as a decimal string, for
	    // example "1700000000123". It is the only per-call varying part of the new ACI's keys.
	    map.put("Name",
		    new StringBuffer().append(
		        new Date().getTime()).append(""
		    ).toString()
	    );

	    // Add the access property to the keymap.
	    map.put("AccessType", aciAccess);

	    // Add the SystemName property.
	    map.put(
	        "SystemName",
	        IPUtil.lookUpIP(t4.getName())
	    );

	    // Now create the instance and get the object path back.
	    CIMObjectPath aciPath = CIMObjectWrapper.createInstance(handle,
	        CIMObjectWrapper.instanceKeyBuilder(map),
	        "SunStorEdge_6120AccessControlInformation"
	    );

	    // Prepare the input value for the Target property; we
	    // have only one target, so this is a Vector with a single
	    // element.
	    Vector targets = new Vector();
	    // AssignAccess takes Target as a list of object path strings. Here it always holds exactly
	    // one element, the volume group's path.
	    targets.add(volumeGroup.getInstance().getObjectPath().toString());

	    Trace.verbose(this, "addBinding",
		new StringBuffer().append("Adding binding with: volume group = ")
	            .append(targets.get(0))
		    .append("initiator group = ")
                    .append(initiatorGroup.getInstance().getObjectPath())
                    .append("ACI = ")
                    .append(aciPath)
                    .toString()
            );

	    // Build up in-parameters for the method.
	    CIMArgument[] inArgs = {
		new CIMArgument("Subject", new CIMValue(
			           initiatorGroup.getInstance().getObjectPath())),
		new CIMArgument("AccessRights", new CIMValue(aciPath)),
		new CIMArgument("Target", new CIMValue(targets))
	    };
	    CIMObjectPath t4Path = t4.getInstance().getObjectPath();

	    // Get to the AuthorizationService object path which
	    // holds the method definition.
	    CIMObjectPath authorizationServicePath = 
		this.getAuthorizationServiceObjectPath(handle, t4Path);

	    // Now invoke the method from the AuthorizationService.
	    CIMValue returnValue = handle.invokeMethod(
	        authorizationServicePath,
	        "AssignAccess",
	        inArgs,
	        null
	    );

	    // Now obtain the result code based on the return of
	    // the method invocation.
	    int result = ((UnsignedInt32) returnValue.getValue()).intValue();

	    Trace.verbose(this, "addBinding",
		          new StringBuffer().append("Result is: ")
		              .append(result)
		              .toString());

	    // Form an appropriate response based on whether the
	    // method succeeded correctly or not.
	    if (result != 0) {

		String message = new StringBuffer().append(
		    "Return code for AssignAccess from InitiatorGroup: ").append(
                        initiatorGroup).append("to VolumeGroup: ").append(
	                volumeGroup).append(
                        " is not success, it is ").append(result).toString();
	        Trace.verbose(this, "addBinding", message);

		// Only this one nonzero return code gets its own error key, ACCESS_ALREADY_ASSIGNED, so
		// callers can tell it apart. Every other nonzero code is reported as a generic extrinsic
		// method failure.
		if (result == 0x00008000) {
		    throw new ConfigMgmtException(
                        "ACCESS_ALREADY_ASSIGNED",
                        message
                    );
		} else {
		    throw new ConfigMgmtException(
                        "EXTRINSIC_CIM_METHOD_EXCEPTION",
                        message
                    );
		}
	    }

            Trace.verbose(this, "addBinding", "Binding added successfully.");

	} catch (ConfigMgmtException cme) {
	    Trace.error(this, "addBinding", 
			"Failed: " + cme.getMessage());
	    throw cme;
	}
    }


    /**
     *
     *  Looks up the object path of the AuthorizationService hosted by
     *  the given T4.
     *
     * @param handle The CIMOMHandleWrapper holding the connection to
     *               the CIMOM.
     *
     * @param t4Path The object path of the T4 hosting the service.
     *
     * @return The object path of the AuthorizationService.
     *
     */ 
    protected static CIMObjectPath getAuthorizationServiceObjectPath(
	CIMOMHandleWrapper handle,
	CIMObjectPath t4Path)
	throws ConfigMgmtException {

	// The class object is fetched once and cached in a static field so that static methods have
	// something to pass to Trace. The same inline check is repeated at every trace call in this
	// method, so whichever call runs first fills the cache.
	Trace.methodBegin(manageBindingsClass == null ? 
                              (manageBindingsClass =
                               classForName(
                                       "com.sun.netstorage.array.mgmt.cfg."
                                       + "access.business.impl.mr3."
                                       + "ManageBindings"
                               )
			      ) : manageBindingsClass,
			  "getAuthorizationServiceObjectPath");

	try {
	    Enumeration names = handle.associatorNames(
		t4Path,
	        "SunStorEdge_6120HostedAuthorizationService",
	        "SunStorEdge_6120AuthorizationService",
		"Antecedent",
		"Dependent"
	    );

	    // Only the first associated AuthorizationService is used. Any further ones are ignored,
	    // and an empty or null result raises ZERO_CIM_INSTANCE_RETURNED.
	    if ((names != null) && names.hasMoreElements()) {
	        CIMObjectPath asPath = (CIMObjectPath) names.nextElement();
	        Trace.verbose(manageBindingsClass == null ? 
			      (manageBindingsClass =
			       classForName(
				       "com.sun.netstorage.array.mgmt.cfg."
				       + "access.business.impl.mr3."
				       + "ManageBindings"
			       )
			      ) : manageBindingsClass,
			      "getAuthorizationServiceObjectPath",
	    		      "The AuthorizationService object path is: " + asPath);

	        return asPath;
	    } else {
	        String message = new StringBuffer().append(
		    "No instances returned when trying to obtain " +
		    "AuthorizationService object path for t4: ").append(
                    t4Path).toString();
	        Trace.verbose(manageBindingsClass == null ? 
			      (manageBindingsClass =
			       classForName(
				       "com.sun.netstorage.array.mgmt.cfg."
				       + "access.business.impl.mr3."
				       + "ManageBindings"
			       )
			      ) : manageBindingsClass,
			      "getAuthorizationServiceObjectPath",
			      message);
	        throw new ConfigMgmtException(
		    "ZERO_CIM_INSTANCE_RETURNED",
		    message
	        );
	    }
        } catch (ConfigMgmtException cme) {
            Trace.error(manageBindingsClass == null ? 
		        (manageBindingsClass = 
			 classForName(
				 "com.sun.netstorage.array.mgmt.cfg."
				 + "access.business.impl.mr3."
				 + "ManageBindings"
		         )
			)
		      : manageBindingsClass,
                    "getAuthorizationServiceObjectPath", 
                    "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    /**
     *
     *  Deletes all bindings associated with the given scope.
     *
     *  @param context The ConfigContext object.
     *
     *  @param scope The InstanceWrapper (volume group or initiator group)
     *               whose associated bindings will be deleted.
     *
     */ 
    protected void removeAllBindings(ConfigContext context,
                                     InstanceWrapper scope)
	              throws ConfigMgmtException {

	Trace.methodBegin(this, "removeAllBindings");

	// Prepare the bindings list first.
	setScope(scope);
	// A null filter is passed. init reads only the handle and the scope, so the filter plays no
	// part in finding the bindings to delete.
	init(context, null);
        ArrayList allBindings = (ArrayList) getItemList();

	// Each binding is deleted on its own. An exception from delete stops the loop and leaves the
	// remaining bindings in place.
	for (int i = 0; i < allBindings.size(); i++) {
	    Binding binding = (Binding) allBindings.get(i);
	    Trace.verbose(this, "removeAllBindings",
		          "The Binding to be deleted is: " + binding);

	    binding.delete();
	}
    }


    /**
     * Turns a missing class into a NoClassDefFoundError, an Error, so callers need no
     * checked-exception handling. The class name used here is this class's own, so it is always
     * loadable at this point.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }


    /**
     * Orders bindings by the name of the group opposite the scope, using locale-aware collation.
     * Under a volume group scope it sorts by initiator group name, and under any other scope by
     * volume group name.
     */
    private class BindingComparator implements Comparator {

	Collator collator = null;
	InstanceWrapper scope;

	/**
	 * Parameterized Constructor.
	 *
	 * @param iw InstanceWrapper associated with the
	 *           collection of Bindings being managed.
	 *
	 * @param loc Locale to be used in comparing values of charactersets.
	 */

	BindingComparator(InstanceWrapper iw, Locale loc) {

	    scope = iw;

	    // Without a locale, the collator for the JVM default locale is used.
	    if (loc != null) {
		collator = Collator.getInstance(loc);
	    } else {
		collator = Collator.getInstance();
	    }
	}

	/**
	 * Compares one object with another.
	 *
	 * @param element1 the first object to be compared.
	 * @param element2 the second object to be compared.
	 * @return a negative integer,
	 *   0, or a positive integer as the first argument is
	 *   less than, equal to, or greater than the second.
	 */
	public int compare(Object element1, Object element2) {

	    CollationKey key1 = null;
	    CollationKey key2 = null;

            // Mixed or non-Binding elements fall back to collating their toString forms, so
            // compare never casts a foreign object to Binding.
            if (!(element1 instanceof Binding) ||
                !(element2 instanceof Binding)) {

                // Elements that are not Bindings are compared by
                // their string form.
                key1 = collator.getCollationKey(element1.toString());
                key2 = collator.getCollationKey(element2.toString());

                return key1.compareTo(key2);
            }

            // Sort by the name of the group on the other side of the scope.
            if (scope instanceof VolumeGroupInterface) {
		key1 = collator.getCollationKey(((Binding)
                    element1).getInitiatorGroup().getName());
		key2 = collator.getCollationKey(((Binding)
                    element2).getInitiatorGroup().getName());
	    } else {
		key1 = collator.getCollationKey(((Binding)
                    element1).getVolumeGroup().getName());
		key2 = collator.getCollationKey(((Binding)
                    element2).getVolumeGroup().getName());
	    }

	    return key1.compareTo(key2);
	}
    }
}
