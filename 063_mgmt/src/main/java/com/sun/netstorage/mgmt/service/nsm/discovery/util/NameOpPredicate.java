package com.sun.netstorage.mgmt.service.nsm.discovery.util;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/** This class is a naive implementation of a name indexed op predicate.
 *
 * @version $Revision: 1.6 $
 */
public class NameOpPredicate implements Blackboard.Predicate {
  Class aClass;
  String op;
  String roleName;

  static private TraceFacility.TraceOut err =
      DiscoveryServiceComponent.getErrTraceChannel();

    static private String curClassName =
        BeanUtil.getSimpleClassName(NameOpPredicate.class.getName());

  /**
   * @param aClass the type of thing we are matching.
   * @param op code to test objectpath against.
   * @param roleName the association role whose reference is tested; when
   *                 null the object path of the bean itself is tested.
   */
  public NameOpPredicate(Class aClass, String op, String roleName) {
    if(aClass == null || op == null)
      throw new IllegalArgumentException(curClassName + ".ctor(): " +
                                         "invalid params");

    /* capture our class */
    this.aClass = aClass;
    this.op = op;
    this.roleName = roleName;
  }

  /**
   * Non-beans, beans of another class and any exception while reading the path all give false.
   */
  public boolean accept(Object obj) {
    boolean result = false;
    if (obj == null || ! (obj instanceof CIMModelBean))
        return false;

    try {
        if (aClass.isInstance(obj)) {
            CIMModelBean cmb = (CIMModelBean)obj;
            String s = null;
            // With a role, the referenced object's path is tested; without one, the bean's own
            // path is tested.
            if (roleName != null)
                s = CIMBeanTraverser.getAssocRef(cmb, roleName)
                    .getCIMValue().toString();
            else
                s = cmb.getObjectPath();
            // This is a suffix match, so op "=1" matches both "...Id=1" and "...Id=21".
            result = s.endsWith(op);
        }
    } catch (Exception e) {
        // A failure is traced and counts as no match.
        Tracer.trace(new Date(), curClassName, "accept()", err, "", e);
    }
    return result;
  }

  private static final String sccs_id =
      "@(#)NameOpPredicate.java 1.6 02/05/16 SMI";
}
