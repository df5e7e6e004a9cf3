/*
 * Serves RegisteredProfile instances from the profile table that initialize loads from
 * CIMServerProfileData, so initialize must run before other calls. enumerateInstanceNames makes
 * one InstanceID-keyed path per table entry; enumerateInstances and getInstance both build
 * instances through createNewInstance. createNewInstance finds the entry by InstanceID ignoring
 * case and copies its fields into the instance's properties. execQuery filters the enumerated
 * instances by the WQL WHERE clause, and create, delete and set reject every call with
 * CIM_ERR_NOT_SUPPORTED.
 */
package com.teltavex.wbem.cimom;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.query.QueryExp;
import javax.wbem.query.SelectExp;
import javax.wbem.query.WQLParser;

/** A CIM Instance provider for WBEMServer RegisteredProfiles.
 *
 */
public class TeltaVex_RegisteredProfileProvider implements
                                         Authorizable,
                                         CIMInstanceProvider
{
  private static final String INSTANCEID = new String("InstanceID");
  private static final String REGISTEREDORGANIZATION = new String("RegisteredOrganization");
  private static final String REGISTEREDNAME = new String("RegisteredName");
  private static final String REGISTEREDVERSION = new String("RegisteredVersion");
  private static final String ADVERTISETYPES = new String("AdvertiseTypes");
  private static final String CAPTION = new String("Caption");
  private static final String DESCRIPTION = new String("Description");
  private static final String ELEMENTNAME = new String("ElementName");

  private CIMOMHandle cimomHandle = null;
  private CIMServerProfileData data = null;
  /**
   * Read once in initialize and never reloaded; every read method indexes this array.
   */
  private CIMServerProfileData.ProfileData profiles[] = null;

//-----------Authorizable------------------------  

    public void initialize(CIMOMHandle chdl) throws CIMException 
    {
        cimomHandle = ((ProviderCIMOMHandle)chdl);
        data = new CIMServerProfileData();
        profiles = data.getProfiles();
    }

    public void cleanup() throws CIMException 
    {
    }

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

  public synchronized boolean[] mustPoll(CIMInstance newFilter,
                                         CIMInstance newIndication,
                                         CIMInstance filter,
                                         String[] className,
                                         CIMObjectPath[] path,
                                         String[] notUsed) throws CIMException
  {
      return null;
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

    // One path per table entry, in table order; an empty table gives an empty array.
    CIMObjectPath[] result = new CIMObjectPath[profiles.length];
    for (int i = 0; i < result.length; i++)
    {
      CIMObjectPath localPath = new CIMObjectPath(CC.getName(), path.getNameSpace());
      CIMValue value = new CIMValue(profiles[i].getInstanceID());
      // The literal key name equals INSTANCEID, which createNewInstance matches ignoring case.
      localPath.addKey("InstanceID", value);
      result[i] = localPath;
    }
    return result;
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

    CIMInstance[] result = new CIMInstance[profiles.length];
    for (int i = 0; i < result.length; i++)
    {
      CIMObjectPath localPath = new CIMObjectPath(CC.getName());
      localPath.setNameSpace(path.getNameSpace());
      CIMValue value = new CIMValue(profiles[i].getInstanceID());
      localPath.addKey("InstanceID", value);

      // createNewInstance searches the table again for each entry, so with two entries whose IDs
      // differ only in case, both instances built here come from the earlier entry.
      CIMInstance CIMInstance = createNewInstance(localPath, CC);
      if (localOnly)
      {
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
    ByteArrayInputStream bais = new ByteArrayInputStream(query.getBytes());
    WQLParser query_parser = new WQLParser(bais);
    ArrayList result = new ArrayList();
    try 
    {
      // Only the WHERE clause is used; a query that fails to parse or is not a SELECT ends as
      // CIM_ERR_FAILED, while CIMExceptions pass through unchanged.
      SelectExp exp = (SelectExp)query_parser.querySpecification();
      QueryExp qexp = exp.getWhereClause();
      CIMInstance[] CIMInstance = enumerateInstances(path, true, false, false, null, CC);
      if (CIMInstance == null)
      {
        return CIMInstance;
      }
      for (int i = 0; i < CIMInstance.length; i++)
      {
        // With no WHERE clause, qexp is null and every profile instance is returned.
        if (qexp == null || qexp.apply(CIMInstance[i]))
        {
          result.add(CIMInstance[i]);
        }
      }
    }
    catch(Exception e)
    {
      if(e instanceof CIMException)
      {
        throw (CIMException)e;
      }
      throw new CIMException("CIM_ERR_FAILED");
    }
    CIMInstance[] wResult = new CIMInstance[result.size()];
    result.toArray(wResult);
    return wResult;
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

    // Exactly one key is required; whether that key names a known profile is decided by
    // createNewInstance, which throws CIM_ERR_NOT_FOUND itself.
    if (path == null || path.getKeys() == null || path.getKeys().size() != 1)
    {
      throw new CIMException("CIM_ERR_INVALID_PARAMETER");
    }

    CIMInstance CIMInstance = createNewInstance(path, CC);
    if (localOnly)
    {
      CIMInstance = CIMInstance.localElements();
    }

    return CIMInstance.filterProperties(propertyList, includeQualifiers, 
                                        includeClassOrigin);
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
    Object instanceId = null;

    CIMInstance result = CC.newInstance();

    Iterator keys = path.getKeys().iterator();
    while ( keys.hasNext() )
    {
      try 
      {
        CIMProperty keyProp = (CIMProperty)keys.next();

        if ( keyProp.getName().equalsIgnoreCase(INSTANCEID) )
        {
          // A value that is not a String raises ClassCastException and a null value raises
          // NullPointerException; both become CIM_ERR_INVALID_PARAMETER below.
          instanceId = (String)keyProp.getValue().getValue();
        }
        else
        {
          // Any key other than InstanceID is refused, so a path carrying an extra key fails even
          // if its InstanceID is known.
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

    // A path with no keys leaves instanceId null and is refused here.
    if (instanceId == null)
    {
      throw new CIMException("CIM_ERR_INVALID_PARAMETER");
    }
    // InstanceID is matched ignoring case, and the first match wins.
    int pIndex = -1;
    for (int i = 0; i < profiles.length; i++)
    {
      if ( ((String)instanceId).equalsIgnoreCase(profiles[i].getInstanceID()) )
      {
        pIndex = i;
        break;
      }
    }

    if (pIndex == -1)
    {
      throw new CIMException("CIM_ERR_NOT_FOUND");
    }

    // The stored ID, not the requested one, is set, so a request for "abc" that matches an entry
    // "ABC" returns "ABC".
    CIMValue value = new CIMValue(profiles[pIndex].getInstanceID());
    result.setProperty(INSTANCEID, value);

    // The organization value is wrapped as UnsignedInt16 before being stored.
    value = new CIMValue(new UnsignedInt16(profiles[pIndex].getOrgID()));
    result.setProperty(REGISTEREDORGANIZATION, value);

    String index = profiles[pIndex].getName();
    value = new CIMValue(index);
    result.setProperty(REGISTEREDNAME, value);

    value = new CIMValue(profiles[pIndex].getVersion());
    result.setProperty(REGISTEREDVERSION, value);

    UnsignedInt16[] advTypes = profiles[pIndex].getDiscoveryTypes();
    // The advertise types are copied into a Vector before being wrapped, so the property holds an
    // array value with the same order as the table entry.
    Vector array = new Vector(Arrays.asList(advTypes));
    value = new CIMValue(array);
    result.setProperty(ADVERTISETYPES, value);

    value = new CIMValue(profiles[pIndex].getCaption());
    result.setProperty(CAPTION, value);

    value = new CIMValue(profiles[pIndex].getDescription());
    result.setProperty(DESCRIPTION, value);

    value = new CIMValue(profiles[pIndex].getElementName());
    result.setProperty(ELEMENTNAME, value);

    return result;
  }
}
