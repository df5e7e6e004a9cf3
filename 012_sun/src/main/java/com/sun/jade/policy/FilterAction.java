package com.sun.jade.policy;

import com.sun.jade.cim.util.CIMBean;

/** This interface is intended to act as a generic way to specify an action to
 * occur when an event is matched by a particular <CODE>Filter</CODE>.  For
 * instance, one might implement this interface to handle bean specific data as
 * added or changed attributes.  The @{link PolicyAgent} will utilize a
 * configuration properties to determine which classes (implementing this
 * interface) to instantiate.  One instance of that class will be created for
 * its lifetime.  This instance will be used to handle all of the events of the
 * form that the class was designed to handle.<P>
 *
 * The <CODE>FilterAction</CODE> is also responsible for adding policies to the
 * PolicyAgent.  This is done by using a reference to the PolicyAgent and adding
 * PolicyGroups using the method "addPolicyGroup".  The
 * <CODE>FilterActionInfo</CODE> object provides a reference to the target of
 * the Policy, the MF device.
 *
 * <p>Each of these "FilterActions" are associated with queries in the
 * PolicyTable object in the PolicyAgentInterface.  It is from the
 * <tt>policy</tt> table that the PolicyAgent retrieves the query and the class
 * name of the FilterAction.
 * A new instance of the class is created for a specific FilterAction and it is
 * included in the PolicyFilterMap of the PolicyAgent.  A loaded class exists
 * until it is explicitly removed from the table.
 *
 * <H4>Class Instantiation</H4>
 *
 * A particular class implementing this interface must have a public,
 * non-parameterized constructor.
 *
 * <H4>References to "this"</H4>
 *
 * Once a new instance of the class is created, a reference is made to the new
 * instance. The instance variable referenced in the Policy is the only 
 * reference that it is recommended to use for operations that involve manipulating
 * the objects such as adding <CODE>PolicyGroup</CODE>s.
 *
 * <H4>Associations</H4>
 *
 * Multiple filters can be associated with one class implementing the
 * FilterAction.  The relationship is a many to one relationship.
 *
 */
public interface FilterAction {

  /** This SCCS identification for this file. */
  public static final String sccs_id = "@(#)FilterAction.java	1.2 05/30/02 SMI";


  /** Invoked when a new bean is added to <CODE>MFContainer</CODE>.  From this
   * method, the bean can access new potential services and attributes for the
   * bean.  Policies can be added in order to handle specific attributes of each
   * bean.   
   * @param bean The mf device bean that has been modified
   * @param fai The info object that can should be used to add new PolicyGroups.
   */
  public void doAction(CIMBean old_bean,CIMBean bean, FilterActionInfo fai);
}
