/*
 * Maps Delphi bean operations onto a single CIM client field, set by either connectToClient
 * overload and cleared by disconnectFromClient. getInstance, putInstance, updateInstance,
 * deleteLogicalEntity and getMultipleInstances first check that a client is set, and throw
 * DelphiException if it is not. Beans become CIM instances through toCIMInstance, and fetched
 * instances become beans through BaseDataBean.fromCIMInstance. callExtrinsicMethod works in two
 * phases: it reads the method's parameter list from a database table, then invokes the method
 * through the client.
 */
package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;

/**
 * This class handles all interactions with the Delphi API for objects originating from the ACI subcomponent
 */
public class ACIDelphi extends Delphi {
  /**
   * Null means not connected, which is the state the five instance operations check for before
   * touching the client.
   */
  private CIMClient myClient = null;
  
  /**
   * Asks ACIUtil for a client at the address; the overload below also passes a namespace. Either
   * overload replaces any client already held.
   */
  public void connectToClient(String subAgentAddress) throws ESMException {
    myClient = new ACIUtil().getClient(subAgentAddress);
  }
  
  public void connectToClient(String subAgentAddress, 
                                  String namespace) throws ESMException {
    myClient = new ACIUtil().getClient(subAgentAddress,
                                        namespace);
  }
  
  /**
   * Only drops the reference, so later instance operations throw until connectToClient is called
   * again.
   */
  public void disconnectFromClient() {
    myClient = null;
  }
  
  /** The ESMOM's client, once connected. */
  CIMClient getClient() {
    return myClient;
  }

  /**
   * getInstance fetches the instance at the bean's object path with all properties (null property
   * list), including qualifiers and class origin, and rebuilds a new bean from it rather than
   * filling the given one.
   */
  public DataBean getInstance(DataBean o) throws DelphiException {
    if (myClient == null) {
      throw new DelphiException("must connect to client",
                                "esm.delphi.error.delphiexception");
    }
    BaseDataBean bean = (BaseDataBean)o;
    CIMObjectPath p = o.getObjectPath();
    CIMInstance instance = null;
    try {
      // A CIMException is logged and swallowed, so a failed fetch returns null just as a missing
      // instance does.
      instance = myClient.getInstance(p, false, true, true, null);
    } catch (CIMException ex) {
      ACIUtil.trc.severeESM(this, "getInstance failed", ex);
    }

    if (instance != null) {
      // The bean built from the CIM instance is returned.
      return BaseDataBean.fromCIMInstance(instance, this);
    }
    return null;
  }
  
  /**
   * putInstance creates the instance at the bean's own path; any CIMException is rethrown as a
   * DelphiException that names that path.
   */
  public void putInstance(DataBean o) throws DelphiException {
    if (myClient == null) {
      throw new DelphiException("must connect to client",
                                "esm.delphi.error.delphiexception");
    }
    BaseDataBean bean = (BaseDataBean)o;
    CIMInstance instance = bean.toCIMInstance();
    CIMObjectPath p = o.getObjectPath();
    try {
      myClient.createInstance(p, instance);
    } catch (CIMException ex) {
      throw new DelphiException("can't create instance: " + p.toString(),
                                "esm.delphi.error.delphiexception");
    }
  }
  
  /**
   * updateInstance returns 1 when setInstance succeeds and 2 when it fails and the instance is
   * created instead; if that creation also fails, putInstance's DelphiException propagates.
   */
  public int updateInstance(DataBean o) throws DelphiException {
    if (myClient == null) {
      throw new DelphiException("must connect to client",
                                "esm.delphi.error.delphiexception");
    }
    BaseDataBean bean = (BaseDataBean)o;
    try {
      CIMInstance instance = bean.toCIMInstance();
      CIMObjectPath p = o.getObjectPath();
      myClient.setInstance(p, instance);
    } catch (CIMException ex) {
      // probably doesn't exist, create it
      putInstance(o);
      return 2;
    }
    return 1;
  }
  
  /**
   * deleteLogicalEntity returns true on success; a failed delete throws rather than returning
   * false.
   */
  public boolean deleteLogicalEntity(DataBean o) throws DelphiException {
    if (myClient == null) {
      throw new DelphiException("must connect to client",
                                "esm.delphi.error.delphiexception");
    }
    CIMObjectPath p = o.getObjectPath();
    try {
      myClient.deleteInstance(p);
    } catch (CIMException ex) {
      throw new DelphiException("can't delete " + p,
                                "esm.delphi.error.delphiexception");
    }
    return true;
  }
  
  /**
   * callExtrinsicMethod invokes on the object path of the first value, so that element must be a
   * DataBean. The parameter rows for the class and method come back ordered by Ordinal, and the
   * x-th row is paired with the x-th value, so values must be given in ordinal order with one
   * value per row.
   */
  public Object callExtrinsicMethod(String className, 
                                    String methodName, 
                                    Vector extrinsicParamClassNames, 
                                    Vector extrinsicParamValues) throws DelphiException {
    CIMObjectPath p = ((DataBean)extrinsicParamValues.firstElement()).getObjectPath();
    Vector in = new Vector();
    // Nothing is added to out here, so the invocation gets an empty output argument array.
    Vector out = new Vector();
    // Opens the inherited database connection that getConnection returns below.
    connectToDatabase();
    String queryTracker = "SELECT direction AS \"Direction\", parameter_name AS \"Name\"  FROM dd_class_method_parameters  WHERE Class_Name = ? AND Method_Name = ? ORDER BY Ordinal"; 
    PreparedStatement ps = null;
    ResultSet rs = null;
    Object text = null;
    try {
      ps = getConnection().prepareStatement(queryTracker);
      ps.setString(1, className);
      ps.setString(2, methodName);
      rs = ps.executeQuery();
      // x advances on every row, OUT rows included, so those still consume a value position.
      // Example: rows IN a, OUT b, IN c with values v0, v1, v2 send a=v0 and c=v2.
      int x = 0;
      while (rs != null && rs.next()) {
        text = rs.getString("Direction");
        // parameters without a direction are treated as input
        if (text == null || "IN".equals(text) || "INOUT".equals(text)) {
          // each value goes as an argument of its parameter's name; a bean as a reference to it
          Object value = extrinsicParamValues.elementAt(x);
          in.add(new CIMArgument(rs.getString("Name"), new CIMValue(value instanceof DataBean
              ? ((DataBean)value).getObjectPath() : value)));
        }
        x++;
      }
    } catch (SQLException ex) {
      throw new DelphiException("error getting method parameter metadata",
                                ex,
                                "esm.delphi.error.delphiexception");
    } finally {
      // Each close failure is ignored so it cannot hide an exception already thrown from the
      // query.
      try {
        if (rs != null) {
          rs.close();
        }
      } catch (SQLException ignored) {
      }
      try {
        if (ps != null) {
          ps.close();
        }
      } catch (SQLException ignored) {
      }
    }
    CIMValue retVal = null;
    try {
      // Arrays are sized to the vectors so toArray fills and returns them as they are.
      CIMArgument[] inArgs = new CIMArgument[in.size()];
      CIMArgument[] outArgs = new CIMArgument[out.size()];
      retVal = myClient.invokeMethod(p,
                                      methodName, 
                                      (CIMArgument[])in.toArray(inArgs), 
                                      (CIMArgument[])out.toArray(outArgs));
    } catch (CIMException ex) {
      throw new DelphiException("failed during call of " + className + "." + methodName,
                                ex,
                                "esm.delphi.error.delphiexception");
    }
    // Returns the plain Java value held in the method's CIM return value.
    return retVal.getValue();
  }
  
  /**
   * getMultipleInstances enumerates every instance name of the bean's CIM class and fetches each
   * one; offset, limit, sortp, inclusive, matchAllParams and active are not used here, so all
   * instances come back in enumeration order.
   */
  protected DataBean[] getMultipleInstances(DataBean instance,
                                                int offset,
                                                int limit,
                                                SortProperty[] sortp,
                                                boolean inclusive,
                                                boolean matchAllParams,
                                                boolean active) throws DelphiException {
    if (myClient == null) {
      throw new DelphiException("must connect to client",
                                "esm.delphi.error.delphiexception");
    }
    CIMObjectPath p = new CIMObjectPath(instance.getCIMClassName());
    Enumeration e;
    try {
      e = myClient.enumerateInstanceNames(p);
      Vector v = new Vector();
      while (e.hasMoreElements()) {
        CIMObjectPath p2 = (CIMObjectPath)e.nextElement();
        // One getInstance round trip per name; a CIMException from any of them ends the loop and
        // throws, so beans built so far are dropped.
        v.add(BaseDataBean.fromCIMInstance(myClient.getInstance(p2, false, true, true, null),
                                            this));
      }
      // An empty enumeration yields an empty array, not null.
      DataBean [] rc = (DataBean[])v.toArray(new DataBean[v.size()]);
      return rc;
    } catch (CIMException ex) {
      throw new DelphiException("can't enumerate " + p,
                                "esm.delphi.error.delphiexception");
    }
  }
  
  /*
   * Make sure we always disconnect from the agent
   */
  protected void finalize() {
    disconnectFromClient();
  }
}
