/*
 * Routes the provider's CIM calls for the 6120 classes to two singleton brokers. Read operations
 * (instance enumeration and lookup, associators, references and their name variants) go to
 * RequestBroker, and any exception is traced and rethrown as a new CIMException. Create, set,
 * delete and method invocation go to ModifyBroker and let its exceptions pass through. The four
 * indication calls refuse every request with CIM_ERR_NOT_SUPPORTED, and execQuery parses a WQL
 * select, narrows the candidates to one array when it can, then filters and projects them itself.
 * initialize must run first, because it sets up RequestBroker with the CIMOM handle.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMIndicationProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.CIMMethodProvider;
import javax.wbem.query.BinaryRelQueryExp;
import javax.wbem.query.NonJoinExp;
import javax.wbem.query.QueryExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.SelectList;
import javax.wbem.query.ValueExp;
import javax.wbem.query.WQLParser;

/**
 * This class routes incoming CIM requests for the 6120 classes
 *  to the request and modify brokers.
 *
 */
public class RouteAgent
  implements Authorizable,
    CIMAssociatorProvider,
    CIMIndicationProvider,
    CIMInstanceProvider,
    CIMMethodProvider,
    Constants
{
  /**
   * Created eagerly when the class loads; the private constructor keeps this the only instance,
   * and every caller reaches it through getInstance.
   */
  private static RouteAgent instance = new RouteAgent();
  private ArrayList arrayList;
  private CIMOMHandle cimom;
  /**
   * Filled once in the static block below and afterwards only read, by execQuery.
   */
  private static final HashMap ipHashMap;

  // maps a lower-cased class name to the property that can scope a query to one array
  static
  {
    // Keys are stored lower-cased because execQuery lower-cases the FROM class name before the
    // lookup. Values are lower-case because they are compared with a lower-cased property name
    // from the WHERE clause, so both matches ignore case on the query side.
    ipHashMap = new HashMap();
    ipHashMap.put(("SunStorEdge_6120Cluster".toLowerCase()),
                    "name");
    ipHashMap.put(("SunStorEdge_6120StoragePool".toLowerCase()),
                    "systemname");
    ipHashMap.put(("SunStorEdge_6120StorageVolume".toLowerCase()),
                    "systemname");
    ipHashMap.put(("SunStorEdge_6120ControllerSystem".toLowerCase()),
                    "elementname");
    ipHashMap.put(("SunStorEdge_6120FCPort".toLowerCase()),
                    "systemname");
    ipHashMap.put(("SunStorEdge_6120StorageExtent".toLowerCase()),
                    "systemname");
    ipHashMap.put(("SunStorEdge_6120StorageHardwareID".toLowerCase()),
                    "systemname");
    ipHashMap.put(("SunStorEdge_6120SystemSpecificCollection".toLowerCase()),
                    "systemname");
    ipHashMap.put(("SunStorEdge_6120AuthorizationViewSCSIController".toLowerCase()),
                    "systemname");
    ipHashMap.put(("SunStorEdge_6120PortSCSIController".toLowerCase()),
                    "systemname");
  }

  private RouteAgent()
  {
  }

  public static RouteAgent getInstance()
  {
    return instance;
  }


  /**
   * Keeps the handle and passes it on to RequestBroker; ModifyBroker gets no initialization here.
   */
  public void initialize(CIMOMHandle cimom)
    throws CIMException
  {
    this.cimom = cimom;
    RequestBroker.getInstance().initialize(cimom);
  }

  public CIMObjectPath[] associatorNames(CIMObjectPath assocName,
                                         CIMObjectPath objectName,
                                         String resultClass,
                                         String role,
                                         String resultRole)
    throws CIMException
  {
    try
    {
        // Every read method follows this pattern. Catching Exception also catches a CIMException
        // raised by the broker, which is traced and replaced by a new CIMException whose text is
        // the original's toString.
        return RequestBroker.getInstance().associatorNames(assocName,
                                                           objectName,
                                                           resultClass,
                                                           role,
                                                           resultRole);
    } catch (Exception e)
    {
          WBEMDebug.trace1("", e);
          throw (new CIMException(e.toString()));
    }
  }


  public CIMInstance[] associators(CIMObjectPath assocName,
                                   CIMObjectPath objectName,
                                   String resultClass,
                                   String role,
                                   String resultRole,
                                   boolean includeQualifiers,
                                   boolean includeClassOrigin,
                                   String[] propertyList)
    throws CIMException
  {

    try
    {
          return RequestBroker.getInstance().associators(assocName,
                                                         objectName,
                                                         resultClass,
                                                         role,
                                                         resultRole,
                                                         includeQualifiers,
                                                         includeClassOrigin,
                                                         propertyList);
    } catch (Exception e)
    {
        WBEMDebug.trace1("", e);
        throw (new CIMException(e.toString()));
    }
  }


  /**
   * Does nothing; the stored handle and both brokers are left as they are.
   */
  public void cleanup()
    throws CIMException
  {
  }


  public CIMObjectPath[] referenceNames(CIMObjectPath assocName,
                                        CIMObjectPath objectName,
                                        String role)
    throws CIMException
  {
    try
    {
      return RequestBroker.getInstance().referenceNames(assocName,
                                                        objectName,
                                                        role);
    }
    catch (Exception e)
    {
        WBEMDebug.trace1("", e);
        throw (new CIMException(e.toString()));
    }
  }


  public CIMInstance[] references(CIMObjectPath assocName,
                                  CIMObjectPath objectName,
                                  String role,
                                  boolean includeQualifiers,
                                  boolean includeClassOrigin,
                                  String[] propertyList)
    throws CIMException
  {
    try
    {
      return RequestBroker.getInstance().references(assocName,
                                                    objectName,
                                                    role,
                                                    includeQualifiers,
                                                    includeClassOrigin,
                                                    propertyList);
    }
    catch (Exception e)
    {
        WBEMDebug.trace1("", e);
        throw (new CIMException(e.toString()));
    }
  }


  // Indication provider methods
  public void activateFilter(CIMInstance filter,
                             CIMInstance handler,
                             CIMInstance subscription,
                             String[] operators,
                             CIMObjectPath[] possibleSubclasses,
                             String[] relatedClasses)
    throws CIMException
  {
    // Indications are not offered: this method and the other three filter methods below throw the
    // same not-supported error for every input instead of returning.
    throw (new CIMException("CIM_ERR_NOT_SUPPORTED"));
  }


  public void authorizeFilter(CIMInstance filter,
                              CIMInstance handler,
                              CIMInstance subscription,
                              String[] operators,
                              CIMObjectPath[] possibleSubclasses,
                              String[] relatedClasses)
    throws CIMException
  {
    throw (new CIMException("CIM_ERR_NOT_SUPPORTED"));
  }


  public void deActivateFilter(CIMInstance filter,
                               CIMInstance handler,
                               CIMInstance subscription,
                               String[] operators,
                               CIMObjectPath[] possibleSubclasses,
                               String[] relatedClasses)
    throws CIMException
  {
    throw (new CIMException("CIM_ERR_NOT_SUPPORTED"));
  }


  public boolean[] mustPoll(CIMInstance filter,
                            CIMInstance handler,
                            CIMInstance subscription,
                            String[] operators,
                            CIMObjectPath[] possibleSubclasses,
                            String[] relatedClasses)
    throws CIMException
  {
    throw (new CIMException("CIM_ERR_NOT_SUPPORTED"));
  }


  // Provider methods
  public CIMObjectPath createInstance(CIMObjectPath objectPath,
                                      CIMInstance inst)
    throws CIMException
  {
      // Unlike the read methods, the write calls have no try/catch, so a CIMException from
      // ModifyBroker reaches the CIMOM with its own error code unchanged.
      return ModifyBroker.getInstance().createInstance(objectPath, inst);
  }


  public void deleteInstance(CIMObjectPath objectPath)
    throws CIMException
  {
      ModifyBroker.getInstance().deleteInstance(objectPath);
  }


  public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath objectPath,
                                                CIMClass cimClass)
    throws CIMException
  {
    try
    {
      return RequestBroker.getInstance().
          enumerateInstanceNames(objectPath, cimClass);
    }
    catch (Exception e)
    {
        WBEMDebug.trace1("", e);
        throw (new CIMException(e.toString()));
    }
  }


  public CIMInstance[] enumerateInstances(CIMObjectPath objectPath,
                                          boolean localOnly,
                                          boolean includeQualifiers,
                                          boolean includeClassOrigin,
                                          String[] propertyList,
                                          CIMClass cimClass)
    throws CIMException
  {
    try
    {
      return RequestBroker.getInstance().
        enumerateInstances(objectPath,
                           localOnly,
                           includeQualifiers,
                           includeClassOrigin,
                           propertyList,
                           cimClass);
    }
    catch (Exception e)
    {
        WBEMDebug.trace1("", e);
        throw (new CIMException(e.toString()));
    }
  }


  /**
   * This method is used to parse the query and return the instances
   *   that match it, using the object path to the namespace.
   * @param inOp objectpath to namespace and class
   * @param query string query we're parsing
   * @param ql query language
   * @param cimClass class object describing what we're talking about
   * @return the instance array, or null if nothing matches
   * @exception CIMException wbem exception
   */
  public CIMInstance[] execQuery(CIMObjectPath inOp,
                                 String query,
                                 String ql,
                                 CIMClass cimClass)
    throws CIMException
  {
    // Candidates come from either a scoped or a full enumeration; forReturn collects those that
    // pass the WHERE clause, after projection.
    CIMInstance[] possibles = null;
    CIMObjectPath objectPath = null;
    // The operator of the single WHERE comparison must equal this value for the query to be scoped
    // to one array.
    final int EQUALS = 4;
    final String METHOD = "RouteAgent::ExecQuery - ";

    WBEMDebug.trace3(METHOD + " entered with query: " +
                      query + "\nand object path: " + inOp);

    String objectName = inOp.getObjectName();

    // WQLParser reads from a stream, so the query text is turned into bytes with the platform
    // default charset.
    ByteArrayInputStream in = new ByteArrayInputStream(query.getBytes());
    WQLParser parser = new WQLParser(in);
    Vector forReturn = new Vector();

    try
    {
      SelectExp q = (SelectExp) parser.querySpecification();
      SelectList attrs = q.getSelectList();
      NonJoinExp from = q.getFromClause();

      QueryExp where = q.getWhereClause();

      // When the request path names no class, the path is built from the FROM clause's class name
      // in the caller's namespace. For example, SELECT * FROM SunStorEdge_6120FCPort sent on a
      // bare namespace path enumerates that class there.
      if ((objectName == null) || ("".equals(objectName)))
      {
        objectPath = new CIMObjectPath(from.toString());
        objectPath.setNameSpace(inOp.getNameSpace());
        WBEMDebug.trace3(METHOD + " Now using object path: " + objectPath);
      }
      else
      {
        objectPath = inOp;
      }

      List whereList = null;

      // canonizeDOC yields a list whose entries are themselves lists of comparisons. Scoping below
      // only acts when both levels hold exactly one entry, that is, a WHERE made of a single
      // comparison.
      if (where != null)
      {
        // not everyone will use this, but we'll canonize this now.
        whereList = where.canonizeDOC();
      }

      // now we need to see if we can scope
      // first we need to figure what would be the property that could scope
      String ipProperty = (String) ipHashMap.get(from.toString().toLowerCase());
      ArrayObject scopingArray = null;

      // A class missing from ipHashMap, a query with no WHERE clause, or a WHERE with more than
      // one comparison skips scoping.
      if (whereList != null &&
          whereList.size() == 1 &&
          ipProperty != null)
      {
        ArrayList al = (ArrayList) whereList.get(0);

        if (al.size() == 1)
        {
          BinaryRelQueryExp exp = (BinaryRelQueryExp) al.get(0);
          ValueExp left = exp.getLeftValue();
          int oper = exp.getOperator();
          ValueExp right = exp.getRightValue();

          if (oper == EQUALS)
          {
            String propertyVal = null;

            // The property may stand on either side of the comparison, so WHERE 'x' = SystemName
            // scopes the same as WHERE SystemName = 'x'; the other side is taken as the value.
            if (left.toString().toLowerCase().equals(ipProperty))
            {
              propertyVal = right.toString();
            }
            else if (right.toString().toLowerCase().equals(ipProperty))
            {
              propertyVal = left.toString();
            }

            // The value's text still carries its quotes, which the substring below drops as the
            // first and last characters. For SystemName = 'arr1' the text 'arr1' becomes arr1,
            // which is then looked up in ArrayInventory.
            if (propertyVal != null)
            {
              // ok we found a match but we will need to remove quotes.
              propertyVal = propertyVal.substring(1,
                                                  propertyVal.length() - 1);
              WBEMDebug.trace2(METHOD +
                                "Found match. Getting scoping array object for "
                                + propertyVal);
              scopingArray =
                ArrayInventory.getInstance().getArrayObject(propertyVal);
            }
          }
        }
      }

      // A null scopingArray, whether scoping was skipped or the inventory lookup returned null,
      // falls back to enumerating every instance through this class's own enumerateInstances.
      if (scopingArray == null)
      {
        WBEMDebug.trace2(METHOD + "No scoping, getting all instances");
        // Both branches ask for all properties (a null list) with qualifiers and class origin,
        // because projection to the SELECT list happens afterwards.
        possibles = enumerateInstances(objectPath, false, true, true, null, cimClass);
      }
      else
      {
        WBEMDebug.trace2(METHOD + "Instances scoped by " +
                          scopingArray.getHost());
        // The scoped call goes straight to RequestBroker with the ArrayObject rather than through
        // the traced wrapper used in the other branch, so its exceptions are caught by the outer
        // catch below.
        possibles =
          RequestBroker.getInstance().enumerateInstances(scopingArray,
                                                         objectPath,
                                                         false,
                                                         true,
                                                         true,
                                                         (String[])null,
                                                         cimClass);
      }

      if (possibles != null)
      {
        WBEMDebug.trace2(METHOD + "Applying query to " +
                          possibles.length + " elements.");

        int j = 0;

        for (int i = 0; i < possibles.length; i++)
        {
          // The WHERE clause is applied again to every candidate, scoped ones included, so scoping
          // only narrows the candidate set and never changes which instances match.
          if ((where == null) || (where.apply(possibles[i])))
          {
            // attrs.apply reduces each match to the properties named in the SELECT list.
            CIMInstance inst = (CIMInstance) attrs.apply(possibles[i]);
            forReturn.add(inst);
          }
        }
      }
    }
    catch (Exception e)
    {
      // Parse errors, failed casts of the parsed tree and failures from either enumeration all end
      // here as CIM_ERR_FAILED, carrying the original exception's text.
      throw new CIMException(CIMException.CIM_ERR_FAILED, e.toString());
    }

    // No matches, including a null candidate array, gives null rather than an empty array.
    if (forReturn.size() == 0)
    {
      return null;
    }

    CIMInstance[] returnArray = new CIMInstance[forReturn.size()];
    forReturn.toArray(returnArray);
    return returnArray;
  }


  public CIMInstance getInstance(CIMObjectPath objectPath,
                                 boolean localOnly,
                                 boolean includeQualifiers,
                                 boolean includeClassOrigin,
                                 String[] propertyList,
                                 CIMClass cimClass)
    throws CIMException
  {
    try
    {
        return RequestBroker.getInstance().getInstance(objectPath,
                                                       localOnly,
                                                       includeQualifiers,
                                                       includeClassOrigin,
                                                       propertyList,
                                                       cimClass);
    }
    catch (Exception e)
    {
        WBEMDebug.trace1("", e);
        throw (new CIMException(e.toString()));
    }
  }


  public void setInstance(CIMObjectPath objectPath,
                          CIMInstance inst,
                          boolean includeQualifiers,
                          String[] propertyList)
    throws CIMException
  {
      ModifyBroker.getInstance().setInstance(objectPath,
                                             inst,
                                             includeQualifiers,
                                             propertyList);
  }


  public CIMValue invokeMethod(CIMObjectPath objectPath,
                               String methodName,
                               CIMArgument[] inParams,
                               CIMArgument[] outParams)
    throws CIMException
  {
      // Method calls are treated as modifications and go to ModifyBroker together with the output
      // argument array.
      return ModifyBroker.getInstance().invokeMethod(objectPath,
                                                     methodName,
                                                     inParams,
                                                     outParams);
  } 
}
