package com.sun.netstorage.mgmt.component.model.api.cim;

import java.lang.reflect.Constructor;

import javax.wbem.cim.CIMInstance;

/**
  * CIMModelBeanFactory factory for model objects
  */
public class CIMModelBeanFactory {
//  ----------------------------------------------------------------------------
  static final String sccs_id="@(#)CIMModelBeanFactory.java 1.1   01/12/11 SMI";

   public static final String DOMAIN_PKG=
      "com.sun.netstorage.mgmt.component.model.domain";

  private CIMModelBeanFactory(){}


  /**Create a CIM model bean from a CIM instance.  In turn this creates a
   * model bean in the domain package, by prefixing the CIM class name
   * with the domain package.  For instance, the CIM class:
   *    "CIM_ComputerSystem" will invoke the constructor for:
   *    com.sun.netstorage.mgmt.component.model.domain.CIM_ComputerSystem.
   * The instance data is passed to this constructor.
   */
  public static CIMModelBean createCimModelBeanFrom(CIMInstance cimObj)
    throws UnknownCIMClassException {

    CIMModelBean result = null;

    try {
      // The CIM class name is used unchanged as the simple Java class name, so it must match a
      // class in the domain package exactly, including case.
      String classNameWithPackage=DOMAIN_PKG+"."+cimObj.getClassName();

      Object[] args = { cimObj};

      Class cmbClass = Class.forName(classNameWithPackage);
      // The target class must be public with a public constructor that takes exactly one
      // CIMInstance; a no-argument constructor alone does not qualify.
      Constructor constr =cmbClass.getConstructor(new Class[]{CIMInstance.class});
      result = (CIMModelBean) constr.newInstance(args);
    } catch (Exception e) {
      // Any failure, including a missing class, a missing constructor, an exception thrown by the
      // constructor or a result that is not a CIMModelBean, is reported as an unknown CIM class. A
      // null cimObj throws NullPointerException from inside this handler.
      throw new UnknownCIMClassException(cimObj.getClassName(),e);
    }
    return result;
  }
}
