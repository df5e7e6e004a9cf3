/*
 * Serves the ObjectManagerForSystem association by fetching ComputerSystem and ObjectManager
 * instance names through the handle saved in initialize, so initialize must run before any other
 * call. Enumeration pairs every ComputerSystem name with every ObjectManager name, and getInstance
 * rebuilds an instance from its two keys and accepts it only if that pair occurs in the same
 * enumeration. The associator and reference methods choose the opposite end from the class name of
 * the given reference and enumerate that end's instances. references turns the paths from
 * referenceNames into instances through createNewInstance. Create, delete and set reject every
 * call with CIM_ERR_NOT_SUPPORTED, and the filter methods do nothing.
 */
package com.teltavex.wbem.cimom;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.query.QueryExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.WQLParser;

/**
 * Instance and association provider for TeltaVex_ObjectManagerForSystem, which links
 * TeltaVex_ComputerSystem (Antecedent) to TeltaVex_ObjectManager (Dependent). Instances
 * are built from key values on each call; nothing is stored between calls.
 */
public class TeltaVex_ObjectManagerForSystemProvider implements
                                                          Authorizable,
                                                          CIMAssociatorProvider,
                                                          CIMInstanceProvider
{
  /**
   * Class names are compared with equalsIgnoreCase against the reference's object name, so
   * "teltavex_computersystem" selects the same branch as the exact spelling.
   */
  private static final String TELTAVEX_OBJECTMANAGERFORSYSTEM = new String("TeltaVex_ObjectManagerForSystem");
  private static final String ANTECEDENT_CLASS = new String("TeltaVex_ComputerSystem");
  private static final String DEPENDENT_CLASS  = new String("TeltaVex_ObjectManager");

  /**
   * These serve both as role names, compared ignoring case, and as the two key property names that
   * createNewInstance reads ignoring case.
   */
  private static final String ANTECEDENT = new String("Antecedent");
  private static final String DEPENDENT = new String("Dependent");

  /**
   * Stays null until initialize runs; every method that reads the other two classes dereferences
   * it.
   */
  private CIMOMHandle cimomHandle = null;

//-----------Authorizable------------------------ 

  public void initialize(CIMOMHandle chdl) throws CIMException 
  {
    // The cast only checks the handle's type; a handle of another type makes initialize throw
    // ClassCastException.
    cimomHandle = ((ProviderCIMOMHandle)chdl);
  }

  public void cleanup() throws CIMException 
  {
  }

  /**
   * Called first by each instance-provider method; as written it returns at once, so no call is
   * refused here.
   */
  private void checkAccess() throws CIMException
  {
    return;
  }

  public synchronized void activateFilter(CIMInstance newFilter, 
                                          CIMInstance newIndication,
                                          CIMInstance filter,
                                          String[] className,
                                          CIMObjectPath[] path,
                                          String[] notUsed) throws CIMException
  {
  }

  public synchronized void authorizeFilter(CIMInstance filter,
                                           CIMInstance indication,
                                           CIMInstance handler,
                                           String[] user,
                                           CIMObjectPath[] ns,
                                           String[] authorizations) throws CIMException
  {
  }

  public synchronized void deActivateFilter(
    CIMInstance filter,
    CIMInstance classInstance,
    CIMInstance indication,
    String[] queryString,
    CIMObjectPath[] namespace,
    String[] notUsed) throws CIMException
  {
  }

  /**
   * Returns null instead of an array with one flag per filter.
   */
  public synchronized boolean[] mustPoll(CIMInstance newFilter,
                                         CIMInstance newIndication,
                                         CIMInstance filter,
                                         String[] className,
                                         CIMObjectPath[] path,
                                         String[] notUsed) throws CIMException
  {
    return null;
  }

//-----------CIMAssociatorProvider--------------

  public synchronized CIMObjectPath[] associatorNames(
    CIMObjectPath path,
    CIMObjectPath reference,
    String assocClass,
    String role,
    String resultRole) throws CIMException
  {
    // The reference's class decides the direction: a ComputerSystem reference yields ObjectManager
    // names and an ObjectManager reference yields ComputerSystem names; assocClass and resultRole
    // are not consulted.
    String refClass = reference.getObjectName();
    if (refClass.equalsIgnoreCase(ANTECEDENT_CLASS))
    {
      // A role that names the other end returns null, not an empty array; for example role
      // "Dependent" with a ComputerSystem reference gives null, while a null role or "antecedent"
      // passes.
      if ((role != null) && (! role.equalsIgnoreCase(ANTECEDENT)))
      {
        return null;
      }

      ArrayList associator = new ArrayList();

      // Every ObjectManager in the namespace of path is returned, whatever the reference's keys
      // are, so no per-instance pairing is checked.
      CIMObjectPath depPath = new CIMObjectPath(DEPENDENT_CLASS, path.getNameSpace());
      Enumeration dependents = cimomHandle.enumerateInstanceNames(depPath);
      while (dependents.hasMoreElements())
      {
        associator.add( dependents.nextElement() );
      }

      // The sized array keeps the result typed as CIMObjectPath[]; with no instances found the
      // result is an empty array.
      return (CIMObjectPath[])associator.toArray(new CIMObjectPath[associator.size()]);

    } 
    else if ( refClass.equalsIgnoreCase(DEPENDENT_CLASS) )
    {
      if ((role != null) && (! role.equalsIgnoreCase(DEPENDENT)))
      {
         return null;
      }

      ArrayList associator = new ArrayList();

      CIMObjectPath antePath = new CIMObjectPath(ANTECEDENT_CLASS, path.getNameSpace());
      Enumeration antecedents = cimomHandle.enumerateInstanceNames(antePath);
      while (antecedents.hasMoreElements())
      {
        associator.add( antecedents.nextElement() );
      }

      return (CIMObjectPath[])associator.toArray(new CIMObjectPath[associator.size()]);

    }
    else
    {
      // A reference of any other class returns null.
      return null;
    }
  }

  public synchronized CIMInstance[] associators(
    CIMObjectPath path,
    CIMObjectPath reference,
    String assocClass,
    String role,
    String resultRole,
    boolean includeQualifiers,
    boolean includeClassOrigin,
    String[] propertyList) throws CIMException
  {
    // Chooses the direction and checks the role exactly as associatorNames does, but returns whole
    // instances of the opposite class.
    String refClass = reference.getObjectName();
    if (refClass.equalsIgnoreCase(ANTECEDENT_CLASS))
    {
      if ((role != null) && (! role.equalsIgnoreCase(ANTECEDENT)))
      {
        return null;
      }

      CIMObjectPath localPath = new CIMObjectPath(DEPENDENT_CLASS, path.getNameSpace());
      // The caller's qualifier, class-origin and property-list choices are passed through to the
      // enumeration unchanged.
      Enumeration instances = cimomHandle.enumerateInstances(
        localPath, true, false, includeQualifiers, includeClassOrigin, propertyList);

      ArrayList associator = new ArrayList();
      while (instances.hasMoreElements())
      {
        associator.add( instances.nextElement() );
      }

      return (CIMInstance[])associator.toArray(new CIMInstance[associator.size()]);

    } 
    else if (refClass.equalsIgnoreCase(DEPENDENT_CLASS))
    {
      if ((role != null) && (! role.equalsIgnoreCase(DEPENDENT)))
      {
         return null;
      }

      CIMObjectPath localPath = new CIMObjectPath(ANTECEDENT_CLASS, path.getNameSpace());
      Enumeration instances = cimomHandle.enumerateInstances(
        localPath, true, false, includeQualifiers, includeClassOrigin, propertyList);

      ArrayList associator = new ArrayList();
      while (instances.hasMoreElements())
      {
        associator.add( instances.nextElement() );
      }

      return (CIMInstance[])associator.toArray(new CIMInstance[associator.size()]);

    }
    else
    {
      return null;
    }
  }

  public synchronized CIMObjectPath[] referenceNames(CIMObjectPath path,
                                                     CIMObjectPath reference,
                                                     String role) throws CIMException
  {
    // Collects results across both branches; a reference of any other class skips both and returns
    // an empty array, unlike associatorNames, which returns null.
    ArrayList refs = new ArrayList();
    String refClass = reference.getObjectName();
    if (refClass.equalsIgnoreCase(ANTECEDENT_CLASS))
    {
      if ( (role != null) && (! role.equalsIgnoreCase(ANTECEDENT)) )
      {
        // A role naming the other end returns null, and references passes that null on.
        return null;
      }

      // Passes the already checked role, so associatorNames repeats the same test, passes it, and
      // returns every ObjectManager name from the reference's namespace.
      CIMObjectPath[] dependents = associatorNames(
        new CIMObjectPath(TELTAVEX_OBJECTMANAGERFORSYSTEM, reference.getNameSpace()),
        reference, DEPENDENT_CLASS, role, DEPENDENT);

      // The null test guards against associatorNames returning null; with two ObjectManagers
      // found, this loop builds two reference paths that both have this reference as their
      // Antecedent.
      for (int i = 0; dependents != null && i < dependents.length; i++)
      {
        // A fresh path per pair is needed because addKey adds to the path itself; the path takes
        // the namespace of path, while the dependents came from the reference's namespace.
        CIMObjectPath assoc = new CIMObjectPath(TELTAVEX_OBJECTMANAGERFORSYSTEM, path.getNameSpace());
        assoc.addKey(ANTECEDENT, new CIMValue(reference));
        assoc.addKey(DEPENDENT, new CIMValue(dependents[i]));
        refs.add(assoc);
      }
    } 
    else if ( refClass.equalsIgnoreCase(DEPENDENT_CLASS) )
    {
      if ( (role != null) && (! role.equalsIgnoreCase(DEPENDENT)) )
      {
         return null;
      }

      // Each ComputerSystem becomes the Antecedent of one reference; with no ComputerSystem
      // instance there is none.
      CIMObjectPath antePath = new CIMObjectPath(ANTECEDENT_CLASS, path.getNameSpace());
      Enumeration antecedents =
         cimomHandle.enumerateInstanceNames(antePath);

      while (antecedents.hasMoreElements())
      {
        CIMObjectPath assoc = new CIMObjectPath(TELTAVEX_OBJECTMANAGERFORSYSTEM, path.getNameSpace());
        // The key order Antecedent then Dependent matches the other branch and
        // enumerateInstanceNames.
        assoc.addKey(ANTECEDENT, new CIMValue( antecedents.nextElement() ) );
        assoc.addKey(DEPENDENT, new CIMValue(reference));
        refs.add(assoc);
      }
    }

    CIMObjectPath[] srefs = new CIMObjectPath[refs.size()];
    return (CIMObjectPath[])refs.toArray(srefs);
  }

  public synchronized CIMInstance[] references(
    CIMObjectPath path,
    CIMObjectPath reference,
    String role,
    boolean includeQualifiers,
    boolean includeClassOrigin,
    String[] propertyList) throws CIMException
  {
    // The class is read from the reference's namespace before referenceNames runs, so it is
    // fetched even when the result turns out to be null.
    CIMClass cc = cimomHandle.getClass(new CIMObjectPath(TELTAVEX_OBJECTMANAGERFORSYSTEM, reference.getNameSpace()), false, false, false, null);
    CIMObjectPath[] refPath = referenceNames(path, reference, role);

    if (refPath == null)
    {
      // Passes on the null that referenceNames returns for a mismatched role.
      return null;
    } 

    CIMInstance[] CIs = new CIMInstance[refPath.length];
    for (int i = 0; i < refPath.length; i++)
    {
      // Each path's two keys become the instance's two properties; unlike enumerateInstances, no
      // localOnly step is applied before filtering.
      CIs[i] = createNewInstance(refPath[i], cc);
      CIs[i] = CIs[i].filterProperties(propertyList, includeQualifiers, includeClassOrigin);
    }

    return CIs;
  }

//-----------CIMInstanceProvider------------

  public synchronized CIMObjectPath createInstance(CIMObjectPath path, CIMInstance CI) throws CIMException
  {
    checkAccess();
    throw new CIMException("CIM_ERR_NOT_SUPPORTED");
  }

  public synchronized void deleteInstance(CIMObjectPath path) throws CIMException
  {
    checkAccess();
    throw new CIMException("CIM_ERR_NOT_SUPPORTED");
  }

  public synchronized CIMObjectPath[] enumerateInstanceNames(
    CIMObjectPath path, CIMClass CC) throws CIMException
  {
    checkAccess();

    // One association instance is reported for each pairing of a ComputerSystem with an
    // ObjectManager; if either class has no instances, none is.
    CIMObjectPath anteCIMObjectPath = new CIMObjectPath(ANTECEDENT_CLASS, path.getNameSpace());
    CIMObjectPath depCIMObjectPath = new CIMObjectPath(DEPENDENT_CLASS, path.getNameSpace());

    // The dependents are copied into a list first because they are walked once for every
    // antecedent, and an Enumeration can be walked only once.
    ArrayList dependents = Collections.list(cimomHandle.enumerateInstanceNames(depCIMObjectPath));
    ArrayList result = new ArrayList();
    Enumeration anteNames = cimomHandle.enumerateInstanceNames(anteCIMObjectPath);
    // Builds the cross product: two ComputerSystems and three ObjectManagers give 2 × 3 = 6 paths,
    // and none if either class has no instances.
    while (anteNames.hasMoreElements())
    {
      CIMObjectPath pathOne = (CIMObjectPath)anteNames.nextElement();
      for (int i = 0; i < dependents.size(); i++)
      {
        // The class name comes from CC as passed by the caller, not from the constant; a new path
        // is made per pair because addKey adds to the path itself.
        CIMObjectPath localPath = new CIMObjectPath(CC.getName(), path.getNameSpace());

        CIMValue valueOne = new CIMValue(pathOne);
        localPath.addKey(ANTECEDENT, valueOne);
        CIMValue valueTwo = new CIMValue(dependents.get(i));
        localPath.addKey(DEPENDENT, valueTwo);

        result.add(localPath);
      }
    }
    return (CIMObjectPath[])result.toArray(new CIMObjectPath[result.size()]);
  }

  public synchronized CIMInstance[] enumerateInstances(
    CIMObjectPath path,
    boolean localOnly,
    boolean includeQualifiers,
    boolean includeClassOrigin,
    String[] propertyList,
    CIMClass CC) throws CIMException
  {
    checkAccess();

    // Each instance is rebuilt from a path's keys, so enumeration costs one cross-product
    // enumeration plus one instance per pair.
    CIMObjectPath[] paths = enumerateInstanceNames(path, CC);
    CIMInstance[] result = new CIMInstance[paths.length];
    for (int i = 0; i < paths.length; i++)
    {
      CIMInstance CIMInstance = createNewInstance(paths[i], CC);
      if (localOnly)
      {
        // localOnly is applied before filterProperties, so the property list filters only what
        // remains.
        CIMInstance = CIMInstance.localElements();
      }
      result[i] = CIMInstance.filterProperties(propertyList, includeQualifiers, includeClassOrigin);
    }
    return result;
  }

  public synchronized CIMInstance[] execQuery(CIMObjectPath path, String query,
                                              String lang, CIMClass CC) throws CIMException
  {
    checkAccess();

    if (!lang.equalsIgnoreCase("WQL"))
    {
      throw new CIMException("CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED");
    }

    if (query == null) throw new CIMException("CIM_ERR_INVALID_PARAMETER");
    // getBytes uses the platform default charset when handing the query text to the parser.
    ByteArrayInputStream bais = new ByteArrayInputStream(query.getBytes());
    WQLParser query_parser = new WQLParser(bais);
    ArrayList result = new ArrayList();
    try 
    {
      // A query that does not parse as a SELECT, or parses to another type, ends in the catch
      // block as CIM_ERR_FAILED; only the WHERE clause is used, so the select list does not narrow
      // the returned properties.
      SelectExp exp = (SelectExp)query_parser.querySpecification();
      QueryExp qexp = exp.getWhereClause();
      // Enumerates with localOnly true and no property list, so each candidate instance carries
      // both reference properties for the WHERE test.
      CIMInstance[] CIMInstance = enumerateInstances(path, true, false, false, null, CC);
      if (CIMInstance == null)
      {
        return CIMInstance;
      }
      for (int i = 0; i < CIMInstance.length; i++)
      {
        // With no WHERE clause, qexp is null and every instance is returned.
        if (qexp == null || qexp.apply(CIMInstance[i]))
        {
          result.add(CIMInstance[i]);
        }
      }
    }
    catch(Exception e)
    {
      // CIMExceptions raised during enumeration pass through unchanged; any other exception, such
      // as a parse error, becomes CIM_ERR_FAILED.
      if (e instanceof CIMException)
      {
        throw (CIMException)e;
      }
      throw new CIMException("CIM_ERR_FAILED");
    }

    CIMInstance[] wResult = new CIMInstance[result.size()];
    return (CIMInstance[])result.toArray(wResult);
  }

  public synchronized CIMInstance getInstance(
    CIMObjectPath path,
    boolean localOnly,
    boolean includeQualifiers,
    boolean includeClassOrigin,
    String[] propertyList,
    CIMClass CC) throws CIMException
  {
    checkAccess();

    // Exactly two keys are required; a path with one or three keys fails here before any lookup.
    if (path == null || path.getKeys() == null || path.getKeys().size() != 2)
    {
      throw new CIMException("CIM_ERR_INVALID_PARAMETER");
    }

    // The pair of references must match one of the enumerated associations, otherwise the
    // instance is not found.
    CIMInstance CIMInstance = createNewInstance(path, CC);
    // Building the instance first means bad or unknown keys raise CIM_ERR_INVALID_PARAMETER before
    // the existence check; the check enumerates the whole cross product on each call.
    if (!isEnumerated(CIMInstance, enumerateInstanceNames(path, CC)))
    {
      throw new CIMException("CIM_ERR_NOT_FOUND");
    }
    if (localOnly)
    {
      CIMInstance = CIMInstance.localElements();
    }

    return CIMInstance.filterProperties(propertyList, includeQualifiers, 
                                        includeClassOrigin);
  }

  /**
   * Returns true at the first enumerated name whose Antecedent and Dependent key values both equal
   * the instance's properties under CIMValue.equals; an empty array returns false.
   */
  private boolean isEnumerated(CIMInstance instance, CIMObjectPath[] names)
  {
    for (int i = 0; i < names.length; i++)
    {
      if (names[i].getKeyValue(ANTECEDENT).equals(instance.getProperty(ANTECEDENT).getValue())
          && names[i].getKeyValue(DEPENDENT).equals(instance.getProperty(DEPENDENT).getValue()))
      {
        return true;
      }
    }
    return false;
  }

  public synchronized void setInstance(CIMObjectPath path, CIMInstance CI,
                                      boolean includeQualifiers,
                                      String[] propertyList) throws CIMException
  {
    checkAccess();
    throw new CIMException("CIM_ERR_NOT_SUPPORTED");
  }

  private CIMInstance createNewInstance(CIMObjectPath path, CIMClass CC) throws CIMException
  {
    Object antecedent = null;
    CIMObjectPath anteCIMObjectPath = null;
    CIMObjectPath depCIMObjectPath = null;

    CIMInstance result = CC.newInstance();

    // Each key name is matched ignoring case; any other name, a null key value or a value that is
    // not an object path raises CIM_ERR_INVALID_PARAMETER.
    Iterator keys = path.getKeys().iterator();
    while( keys.hasNext() )
    {
      try 
      {
        CIMProperty keyProp = (CIMProperty)keys.next();
        String keyPropName = keyProp.getName();

        if ( keyPropName.equalsIgnoreCase(ANTECEDENT) )
        {
          // If the same key name appears twice, the later value replaces the earlier.
          anteCIMObjectPath =
            (CIMObjectPath)keyProp.getValue().getValue();
        }
        else if ( keyPropName.equalsIgnoreCase(DEPENDENT) )
        {
          depCIMObjectPath =
            (CIMObjectPath)keyProp.getValue().getValue();
        }
        else
        {
          throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        }
      }
      catch (NullPointerException npe)
      {
        throw new CIMException("CIM_ERR_INVALID_PARAMETER");
      }
      catch (ClassCastException cce)
      {
        throw new CIMException("CIM_ERR_INVALID_PARAMETER");
      }
    }

    // A key that was absent leaves its variable null, and that null is wrapped and set as the
    // property value.
    CIMValue value = new CIMValue(anteCIMObjectPath);
    result.setProperty(ANTECEDENT, value);
    value = new CIMValue(depCIMObjectPath);
    result.setProperty(DEPENDENT, value);

    return result;
  }

}
