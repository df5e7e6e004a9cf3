/*
 * Static helpers for the storage-management admin pages that list events, alarms and diagnostics.
 * Service getters look up implementations through ServiceLocator by class, and identity helpers
 * turn request strings into Identity objects linked by parent from component up to device.
 * getCommonTableInfo merges the sort and pagination state saved in a previous Properties with the
 * request parameters of the current submit, writing the result into a fresh Properties for the
 * page. Display helpers resolve identities through the IdentityResolver to build localized names,
 * while the remaining methods encode link strings, Unicode escapes and HTML text. The only mutable
 * shared state is the lazily cached resolver Class.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.util.locale.Localizer;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityMap;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class EventUtil
{
  /**
   * Parameter and property names shared with the pages; getCommonTableInfo writes the sort, page,
   * direction, goTo and maxRows entries under these keys.
   */
  public static final String DEVICEID_KEY = "deviceID";
  public static final String SUBCOMPONENTID_KEY = "subComponentID";
  public static final String SUBCOMPONENT2ID_KEY = "subComponent2ID";
  public static final String SUBTYPE_KEY = "subType";
  public static final String SCOPEID_KEY = "scopeID";
  public static final String LINKID_KEY = "linkID";
  public static final String CURRENTPAGE_KEY = "currentPage";
  public static final String MAXROWS_KEY = "maxRows";
  public static final String DIRECTION_KEY = "direction";
  public static final String GOTO_KEY = "goTo";
  public static final String DEVICETYPE_KEY = "deviceType";
  public static final String TOPIC_KEY = "topic";
  public static final String STARTROW_KEY = "startRow";
  public static final String RECORDNUMBER_KEY = "recordNumber";
  public static final String STATE_KEY = "state";
  public static final String SEVERITY_KEY = "severity";
  public static final String SEVERITY2_KEY = "severity2";
  public static final String SEVERITY3_KEY = "severity3";

  /**
   * Hidden-field names that hold the three sort levels; they serve both as Properties keys and,
   * prefixed with "page.table.", as request parameter names.
   */
  public static final String PRIMARYSORTFIELD_KEY = "PrimarySortNameHiddenField";
  public static final String SECONDARYSORTFIELD_KEY = "SecondarySortNameHiddenField";
  public static final String ADVANCEDSORTFIELD_KEY = "AdvancedSortNameHiddenField";
  public static final String PRIMARYSORTVALUE_KEY = "PrimarySortOrderHiddenField";
  public static final String SECONDARYSORTVALUE_KEY = "SecondarySortOrderHiddenField";
  public static final String ADVANCEDSORTVALUE_KEY = "AdvancedSortOrderHiddenField";
  public static final String ASC_ORDER="ascending";
  public static final String DESC_ORDER="descending";
  public static final String ALL_VALUE="all";
  public static final String TOPIC_ALL_VALUE="all";
  public static final String NEXT_VALUE="next";
  public static final String LAST_VALUE="last";
  public static final String PREV_VALUE="prev";
  public static final String FIRST_VALUE="first";
  public static final String GO_VALUE="go";

  //error codes
  public static final int NORMAL=0;
  /**
   * Negative status codes, distinct from NORMAL, for service lookup, service call and topic file
   * failures.
   */
  public static final int EVENTSERVICENOTFOUND_ERROR=-1;
  public static final int EXCEPTIONWHENWORKINGWITHSERVICE_ERROR=-2;
  public static final int NULLRETURNFROMSERVICE_ERROR=-3;
  public static final int ALARMSERVICENOTFOUND_ERROR=-4;
  public static final int CANNOTREADTOPICFILE_ERROR=-5;

  /**
   * Separators of the strings built by wrapLinkStr and getAssetLinkValue; DELIM1 splits major
   * parts and DELIM2 splits fields within a part, so neither may appear inside a field value.
   */
  public static final String DELIM1="^";
  public static final String DELIM2="*";
  /**
   * Default page size placed in MAXROWS_KEY; isPaginationAvailable uses the same limit of 25 as a
   * literal.
   */
  public static final String MAX_ROW="25";
  /**
   * Results of getScopeType; UNKNOWN marks a scope id whose second token is missing or not a
   * recognised kind.
   */
  public static final int SCOPETYPE_UNKNOWN=-1;
  public static final int SCOPETYPE_SAN=0;
  public static final int SCOPETYPE_FABRIC=1;
  public static final int SCOPETYPE_ZONE=2;
  public static final String SAN_KEY="SAN";
  public static final String FRU_KEY="fru";
  public static final String DEVICE_KEY="device";



  public static final String ORIGINAL_PROP="originalProp";


  public static final String ESM_PREFIX = "esm.";

  /**
   * Scope identity values are tokens joined by "~": a unique key, then the scope kind, then the
   * name shown to users.
   */
  private static final String SCOPE_ZONE_KEY = "ZONE";
  private static final String SCOPE_FABRIC_KEY = "FABRIC";
  private static final String SCOPE_ID_DELIM = "~";

  public static final String STATE_DATA = ".stateData";
  /**
   * Request parameter suffixes; except for sortName and sortOrder, which are read bare, each is
   * read as "pageName.tableName." plus the suffix.
   */
  private static final String SORTNAME_KEY="sortName";
  private static final String SORTORDER_KEY="sortOrder";
  private static final String SORTHREF_KEY="SortHref";
  private static final String RELOADHREF_KEY="ReloadHref";
  private static final String NEXTCOMMAND_KEY="PaginationNextHref";
  private static final String PREVCOMMAND_KEY="PaginationPrevHref";
  private static final String LASTCOMMAND_KEY="PaginationLastHref";
  private static final String FIRSTCOMMAND_KEY="PaginationFirstHref";
  private static final String GOCOMMAND_KEY="PaginationGoButton";
  private static final String PAGETEXTFIELD_KEY="PaginationPageTextField";
  private static final String PAGE = "page";
  private static final String MAX_PAGES = "maxPages";
  private static final String SELECTION_TYPE = "selectionType";

  private static final String ADVANCED_SORT_NAME = "advancedSortName";
  private static final String ADVANCED_SORT_ORDER = "advancedSortOrder";
  private static final String PRIMARY_SORT_NAME =  "primarySortName";
  private static final String PRIMARY_SORT_ORDER =  "primarySortOrder";
  private static final String SECONDARY_SORT_NAME =  "secondarySortName";
  private static final String SECONDARY_SORT_ORDER =  "secondarySortOrder";
  private static final String SHOW_PAGINATION_CONTROLS = "showPaginationControls";

  /**
   * Lowercase hex digits indexed by a 4-bit value, used by toHex when writing Unicode escapes.
   */
  private static char[] hexDigit =
          {'0' , '1' , '2' , '3' , '4' , '5' , '6' , '7' ,
          '8' , '9' , 'a' , 'b' , 'c' , 'd' , 'e' , 'f'};

  public static final String sccs_id = "@(#)EventUtil.java\t1.31 08/15/03 XYZ";

  public EventUtil()
  {
  }

  /**
   * Loads the service interface by name and asks ServiceLocator for its implementation; class
   * loading and lookup exceptions propagate unchanged.
   */
  public static TopologyService getTopologyService()throws Exception
  {
    TopologyService service=null;
    try
    {
      Class topologyServiceClass = Class.forName(
                          "com.sun.jade.apps.topology.TopologyService");
      service=(TopologyService)ServiceLocator.getService(topologyServiceClass);
      return service;
    }
    catch(Exception ex){ throw ex; }
  }

  /**
   * Same lookup pattern as getTopologyService, for the event persistence service.
   */
  public static EventPersistenceService getEventService()throws Exception
  {
    EventPersistenceService service=null;
    try
    {
      Class eventServiceClass = Class.forName(
                          "com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService");
      service=(EventPersistenceService)ServiceLocator.getService(eventServiceClass);
      return service;
    }
    catch(Exception ex){ throw ex; }
  }

  /**
   * Same lookup pattern as getTopologyService, for the alarm service.
   */
  public static AlarmService getAlarmService()throws Exception
  {
    AlarmService service=null;
    try
    {
      Class alarmServiceClass = Class.forName(
                          "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService");
      service=(AlarmService)ServiceLocator.getService(alarmServiceClass);
      return service;
    }
    catch(Exception ex){ throw ex; }
  }

  /**
   * Null, blank or the literal "SAN" all map to a SAN identity with a null value; any other string
   * is parsed by Identity.reconstitute.
   */
  public static Identity getScopeID(String scopeIDStr)
  {
    Identity id=null;
    if(emptyCheck(scopeIDStr)|| (SAN_KEY.equals(scopeIDStr)))
    {
      id=new Identity(null,IdentityType.SAN);
    }
    else
    {
      id=Identity.reconstitute(scopeIDStr);
    }
    return id;
  }

  /**
   * A null id or a SAN-typed id counts as SAN scope; otherwise the kind comes from the second "~"
   * token, compared without regard to case, so "k1~fabric~f1" gives SCOPETYPE_FABRIC.
   */
  public static int getScopeType(Identity scopeID)
  {
    if(scopeID==null)
      return SCOPETYPE_SAN;
    else if (scopeID.getType().equals(IdentityType.SAN))
      return SCOPETYPE_SAN;
    else
    {
     String idString=scopeID.getValue();
     StringTokenizer st=new StringTokenizer(idString,SCOPE_ID_DELIM);
     // With fewer than two tokens there is no kind to read, so the method reports UNKNOWN instead
     // of calling nextToken past the end.
     if(st.countTokens()<2)
     {
       System.out.println("error:  cannot resovle scope type in EventUtil.java");
       return SCOPETYPE_UNKNOWN; // this is an error condition
     }
     st.nextToken(); //swallow the unique key for the Fabric, Zone
     String scopeType=st.nextToken();
     if(SCOPE_ZONE_KEY.equalsIgnoreCase(scopeType))
     {
       return SCOPETYPE_ZONE;
     }
     else if(SCOPE_FABRIC_KEY.equalsIgnoreCase(scopeType))
     {
       return SCOPETYPE_FABRIC;
     }
     else
     {
       System.out.println("error:  cannot resovle scope type in EventUtil.java");
       return SCOPETYPE_UNKNOWN; //this is an error condition
     }
    }
  }

  /**
   * Returns "SAN" for SAN scope; otherwise the last "~" token, so "k1~ZONE~z1" gives "z1", and a
   * value with no tokens gives an empty string.
   */
  public static String getScopeDisplayName(Identity scopeID)
  {
    if(scopeID==null)
      return SAN_KEY;
    else if (scopeID.getType().equals(IdentityType.SAN))
      return SAN_KEY;
    else
    {
     String idString=scopeID.getValue();
     StringTokenizer st=new StringTokenizer(idString,SCOPE_ID_DELIM);

     // the display name is the last token of the scope id
     String ret="";

     while(st.hasMoreTokens())
     {
       ret=st.nextToken();
     }

     return ret;
    }
  }

  /**
   * A fresh SAN identity with a null value, the same as getScopeID returns for blank input.
   */
  public static Identity getSANID()
  {
    Identity sanID=new Identity(null, IdentityType.SAN);
    return sanID;
  }

  /**
   * Unlike getScopeID, no blank check is done; the string goes straight to Identity.reconstitute.
   */
  public static Identity getLinkID(String linkIDStr)
  {
    return Identity.reconstitute(linkIDStr);
  }

  /**
   * Builds a parent chain from up to three id strings and returns its deepest member; blank
   * strings are skipped, and all blank gives null.
   */
  public static Identity getID(String deviceIDStr, String fru1IDStr,
                        String fru2IDStr)
  {
    //convert any no null entry to Identity object
    Identity deviceID=null;
    Identity fru1ID=(Identity)null;
    Identity fru2ID=(Identity)null;
    if(!emptyCheck(deviceIDStr))
    {
      deviceID=Identity.reconstitute(deviceIDStr);
    }
    if(!emptyCheck(fru1IDStr))
    {
      fru1ID=Identity.reconstitute(fru1IDStr);
    }
    if(!emptyCheck(fru2IDStr))
    {
      fru2ID=Identity.reconstitute(fru2IDStr);
    }

    //find out what id is and what it's parent (if any) should
    //be set to

    Identity id=(Identity)null;
    // Second-level component gets the first-level component as parent; if the first level is blank
    // its parent is set to null, and the device is then not linked into the returned chain.
    if(fru2ID!=null)
    {
      fru2ID.setParent(fru1ID);
      id=fru2ID;
    }
    // First-level component hangs under the device; it is returned only when no second-level
    // component was given. Example: device "D" and component "F" with a blank second level yield F
    // whose parent is D.
    if(fru1ID!=null)
    {
      fru1ID.setParent(deviceID);
      if(id==null)
        id=fru1ID;
    }
    if(id==null)
      id=deviceID;

    return id;
  }

  /**
   * Maps a table column and sort direction to the event service's sort code; both must match
   * exactly and case-sensitively, and any other column or direction gives null. Each column has an
   * ascending and descending code pair.
   */
  public static String getEventSort(String columnName, String order)
  {
    if("deviceNameStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "15";
    }
    else if("deviceNameStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "16";
    }
    else if("deviceTypeStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "11";
    }
    else if("deviceTypeStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "12";
    }
    else if("deviceVendorStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "13";
    }
    else if("deviceVendorStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "14";
    }
    else if("deviceModelStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "9";
    }
    else if("deviceModelStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "10";
    }
    else if("timeStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "1";
    }
    else if("timeStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "2";
    }
    else if("topicStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "3";
    }
    else if("topicStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "4";
    }
    else if("parentNameStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "23";
    }
    else if("parentNameStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "24";
    }
    else
    {
      return null;
    }
  }

  /**
   * Alarm table counterpart of getEventSort with its own numbering, so the same column gets
   * different codes: "timeStr" ascending gives "10" here but "1" for events.
   */
  public static String getAlarmSort(String columnName, String order)
  {
    if("deviceNameStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "0";
    }
    else if("deviceNameStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "1";
    }
    else if("deviceTypeStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "4";
    }
    else if("deviceTypeStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "5";
    }
    else if("deviceVendorStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "6";
    }
    else if("deviceVendorStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "7";
    }
    else if("deviceModelStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "2";
    }
    else if("deviceModelStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "3";
    }
    else if("Alarm0".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "8";
    }
    else if("Alarm0".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "9";
    }
    else if("timeStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "10";
    }
    else if("timeStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "11";
    }
    else if("stateStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "12";
    }
    else if("stateStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "13";
    }
    else if("subjectStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "14";
    }
    else if("subjectStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "15";
    }
    else if("topicStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "16";
    }
    else if("topicStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "17";
    }
    else if("parentNameStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "18";
    }
    else if("parentNameStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "19";
    }
    else
    {
      return null;
    }
  }

  /**
   * Diagnostic table counterpart of getEventSort, covering only user name, start time and
   * completion time columns.
   */
  public static String getDiagSort(String columnName, String order)
  {
    if("userNameStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "1";
    }
    else if("userNameStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "2";
    }
    else if("startTimeStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "3";
    }
    else if("startTimeStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "4";
    }
    else if("completionTimeStr".equals(columnName) &&
       ASC_ORDER.equals(order))
    {
      return "5";
    }
    else if("completionTimeStr".equals(columnName) &&
       DESC_ORDER.equals(order))
    {
      return "6";
    }
    else
    {
      return null;
    }
  }

  /**
   * performe the null or zero length string check
   */
  public static boolean emptyCheck(String inStr)
  {
    // Trimming first means a string of only spaces or tabs also counts as empty.
    if(inStr==null || "".equals(inStr.trim()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * @return event date in string format according to the details provided in
   * locale and time.
   * @param locale - locale to use for formatting the date
   * @param time - date and time to use for generating a date String
   */
  public static String getLocalizedDate(Locale locale, long time)
  {
    // A new formatter is created per call, using LONG styles for both date and time in the given
    // locale.
    DateFormat df=
      DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG,locale);
    return df.format(new Date(time));
  }
  /**
   * @return event date in string format according to the details provided in
   * locale and time.
   * @param locale - locale to use for formatting the date
   * @param date - date and time to use for generating a date String
   */
  public static String getLocalizedDate(Locale locale, Date date)
  {
    DateFormat df=
      DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG,locale);
    return df.format(date);
  }
  /**
   * Returns the first request parameter whose name begins with prefix, in the container's
   * enumeration order, or null when none does; useful for buttons whose full names carry a suffix.
   */
  public static String findParameterName(HttpServletRequest request,
                                         String prefix)
  {
    Enumeration names=request.getParameterNames();
    while(names.hasMoreElements())
    {
      String name=(String)names.nextElement();
      if(name.startsWith(prefix))
      {
        return name;
      }
    }
    return null;
  }

  /**
   * Any unparsable input, including null, falls back to 0, which callers treat as any state.
   */
  public static int getState(String inValue)
  {
    try
    {
      return (Integer.parseInt(inValue));
    }
    catch(Exception ex)
    {
      //return any state
      return 0;
    }
  }

  /**
   * Numeric text is used as is; otherwise "minor", "major" and "critical" give 1, 2 and 3, and any
   * other word or null gives 4. Example: "warning" yields 4, which getSeverityLocalizedString
   * renders with the "severity.down" key.
   */
  public static int getSeverity(String inValue)
  {
    try
    {
      return (Integer.parseInt(inValue));
    }
    catch (Exception ex)
    {
      if("minor".equals(inValue))
      {
        return 1;
      }
      else if("major".equals(inValue))
      {
        return 2;
      }
      else if ("critical".equals(inValue))
      {
        return 3;
      }
      else
      {
        return 4;
      }
    }
  }

  /**
   * Builds "*subType^device*fru1*fru2*" with nulls as empty text; wrapLinkStr("fan","D","F1",null)
   * gives "*fan^D*F1**", which unwrapLinkStr turns back into {"fan","D","F1",null}.
   */
  public static String wrapLinkStr(String subType, String deviceIDStr,
                            String fru1IDStr, String fru2IDStr)
  {
    String ret="";
    ret+=DELIM2;
    ret+=nullFilter(subType);
    ret+=DELIM1;
    ret+=nullFilter(deviceIDStr);
    ret+=DELIM2;
    ret+=nullFilter(fru1IDStr);
    ret+=DELIM2;
    ret+=nullFilter(fru2IDStr);
    ret+=DELIM2;
    return ret;
  }

  /**
   * Result holds subType at index 0 and up to three ids at 1 to 3; entries with no token stay
   * null.
   */
  public static String[] unwrapLinkStr(String linkStr)
  {
    String ret[] = new String[4];
    StringTokenizer st=new StringTokenizer(linkStr,DELIM1);
    // Anything other than exactly one "^" boundary returns the all-null array, so ids or subtypes
    // containing "^" cannot be recovered.
    if(st.countTokens() !=2)
    {
      return ret;
    }
    String subTypePart=st.nextToken();
    String idPart=st.nextToken();

    StringTokenizer st1=new StringTokenizer(subTypePart,DELIM2);
    if(st1.hasMoreTokens())
    {
      ret[0]= st1.nextToken();
    }

    // StringTokenizer drops empty fields, so a blank device id moves the first component id into
    // slot 1; a fourth id token would run past the four-slot array.
    StringTokenizer st2=new StringTokenizer(idPart,DELIM2);
    int i=1;
    while(st2.hasMoreTokens())
    {
      String next=st2.nextToken();
      ret[i]=next;
      i++;
    }
    return ret;
  }

  public static String nullFilter(String in)
  {
    if(in==null)
    {
      return "";
    }
    else
    {
      return in;
    }
  }

  /**
   * True only above 25 rows: 25 gives false, 26 gives true.
   */
  public static boolean isPaginationAvailable(long numRows)
  {
    int minRows = 25;
    if((numRows<=minRows) || (numRows < minRows))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * Rebuilds table state for one request: defaults first, then values saved in originalProps, then
   * request overrides for reload and sort, then the pagination direction. Parameter names are
   * "pageName.tableName." plus a suffix; request must be non-null, while a null props returns at
   * once.
   */
  public static void getCommonTableInfo(HttpServletRequest request,
                                       String pageName,
                                       String tableName,
                                       Properties originalProps,
                                       Properties props)
  {
    if(props==null)
    {
      return;
    }

    System.out.println("Original Props: ");
    printTableInfo(originalProps);


    //set initial values
    props.setProperty(EventUtil.PRIMARYSORTFIELD_KEY,"");
    props.setProperty(EventUtil.PRIMARYSORTVALUE_KEY,"");
    props.setProperty(EventUtil.SECONDARYSORTFIELD_KEY,"");
    props.setProperty(EventUtil.SECONDARYSORTVALUE_KEY,"");
    props.setProperty(EventUtil.ADVANCEDSORTFIELD_KEY,"");
    props.setProperty(EventUtil.ADVANCEDSORTVALUE_KEY,"");
    // Defaults make the page start at 1 with no sort and no movement; later steps overwrite only
    // values they actually find.
    props.setProperty(EventUtil.CURRENTPAGE_KEY,"1");
    props.setProperty(EventUtil.DIRECTION_KEY,"");
    props.setProperty(EventUtil.GOTO_KEY,"");
    props.setProperty(EventUtil.MAXROWS_KEY,EventUtil.MAX_ROW);

    String advancedName=null, advancedOrder=null, primaryName=null,
           primaryOrder=null, secondaryName=null, secondaryOrder=null,
           currentPage=null;

    if(originalProps!=null)
    {
      advancedName=originalProps.getProperty(EventUtil.ADVANCEDSORTFIELD_KEY);
      advancedOrder=originalProps.getProperty(EventUtil.ADVANCEDSORTVALUE_KEY);
      primaryName=originalProps.getProperty(EventUtil.PRIMARYSORTFIELD_KEY);
      primaryOrder=originalProps.getProperty(EventUtil.PRIMARYSORTVALUE_KEY);
      secondaryName=originalProps.getProperty(EventUtil.SECONDARYSORTFIELD_KEY);
      secondaryOrder=originalProps.getProperty(EventUtil.SECONDARYSORTVALUE_KEY);
      currentPage=originalProps.getProperty(EventUtil.CURRENTPAGE_KEY);
    }

    // On reload, sort fields from the request replace saved ones only when the advanced sort field
    // is present, and then all six are taken together even if some are null.
    String doReload=request.getParameter(pageName +"."+tableName+"."+RELOADHREF_KEY);
    if(doReload!=null)
    {
     String advancedNameTmp=request.getParameter(pageName+"."+tableName+"."+ADVANCEDSORTFIELD_KEY);
     String advancedOrderTmp=request.getParameter(pageName+"."+tableName+"."+ADVANCEDSORTVALUE_KEY);
     String primaryNameTmp=request.getParameter(pageName+"."+tableName+"."+PRIMARYSORTFIELD_KEY);
     String primaryOrderTmp=request.getParameter(pageName+"."+tableName+"."+PRIMARYSORTVALUE_KEY);
     String secondaryNameTmp=request.getParameter(pageName+"."+tableName+"."+SECONDARYSORTFIELD_KEY);
     String secondaryOrderTmp=request.getParameter(pageName+"."+tableName+"."+SECONDARYSORTVALUE_KEY);
     if(advancedNameTmp!=null)
     {
       advancedName=advancedNameTmp;
       advancedOrder=advancedOrderTmp;
       primaryName=primaryNameTmp;
       primaryOrder=primaryOrderTmp;
       secondaryName=secondaryNameTmp;
       secondaryOrder=secondaryOrderTmp;
     }
    }

    String doSort=request.getParameter(pageName+"."+tableName+"."+SORTHREF_KEY);
    if(doSort!=null)
    {
     // figure out if sortname or sortorder is changed, if not, get the old value
     String sorter=request.getParameter(SORTNAME_KEY);
     String sortOrder=request.getParameter(SORTORDER_KEY);
     // Clicking the current primary column only changes its order; clicking another column makes
     // it primary and pushes the old primary to secondary, dropping the old secondary. Example:
     // primary timeStr ascending, click topicStr descending gives primary topicStr descending and
     // secondary timeStr ascending.
     if(primaryName!=null)
     {
       if(primaryName.equals(sorter))
       {
         primaryOrder=sortOrder;
       }
       else
       {
         // push the current primary sorter into secondary
         secondaryName=primaryName;
         secondaryOrder=primaryOrder;
         primaryName=sorter;
         primaryOrder=sortOrder;
       }
     }
     else
     {
       primaryName=sorter;
       primaryOrder=sortOrder;
     }
    }

    // Properties rejects null values, so each order must be non-null whenever its name is set
    // here.
    if(advancedName!=null)
    {
      props.setProperty(EventUtil.ADVANCEDSORTFIELD_KEY,advancedName);
      props.setProperty(EventUtil.ADVANCEDSORTVALUE_KEY,advancedOrder);
    }
    if(primaryName!=null)
    {
      props.setProperty(EventUtil.PRIMARYSORTFIELD_KEY,primaryName);
      props.setProperty(EventUtil.PRIMARYSORTVALUE_KEY,primaryOrder);
    }
    if(secondaryName!=null)
    {
      props.setProperty(EventUtil.SECONDARYSORTFIELD_KEY,secondaryName);
      props.setProperty(EventUtil.SECONDARYSORTVALUE_KEY,secondaryOrder);
    }
    if(currentPage!=null)
    {
      props.setProperty(EventUtil.CURRENTPAGE_KEY,currentPage);
    }


    // now determine what pagination button has been pressed and what direction to move
    // to
    if(request.getParameter(pageName+"."+tableName+"."+LASTCOMMAND_KEY)!=null)
    {
      // last button is pushed
      props.setProperty(EventUtil.DIRECTION_KEY,EventUtil.LAST_VALUE);
    }
    else if(request.getParameter(pageName+"."+tableName+"."+FIRSTCOMMAND_KEY)!=null)
    {
      // first button is pushed up
      props.setProperty(EventUtil.DIRECTION_KEY,EventUtil.FIRST_VALUE);
    }
    else if(request.getParameter(pageName+"."+tableName+"."+NEXTCOMMAND_KEY)!=null)
    {
      // next button is pushed up
      props.setProperty(EventUtil.DIRECTION_KEY,EventUtil.NEXT_VALUE);
    }
    else if(request.getParameter(pageName+"."+tableName+"."+PREVCOMMAND_KEY)!=null)
    {
      // prev button is pushed up
      props.setProperty(EventUtil.DIRECTION_KEY,EventUtil.PREV_VALUE);
    }
    else if(request.getParameter(pageName+"."+tableName+"."+GOCOMMAND_KEY)!=null)
    {
      // go button is pushed up, get the page requested
      props.setProperty(EventUtil.DIRECTION_KEY,EventUtil.GO_VALUE);
      // The Go button requires the page text field to be present, since a null goTo value cannot
      // be stored in Properties.
      props.setProperty(EventUtil.GOTO_KEY,request.getParameter(
                                            pageName+"."+tableName+"."+PAGETEXTFIELD_KEY));
    }

    System.out.println("Current Props: ");
    printTableInfo(props);
  }

  /**
   * Prints the ten state entries one per line in a fixed order, with absent entries shown as
   * "null".
   */
  private static void printTableInfo(Properties props)
  {
    if(props==null)
    {
      return;
    }
    System.out.println(props.getProperty(EventUtil.ADVANCEDSORTFIELD_KEY));
    System.out.println(props.getProperty(EventUtil.ADVANCEDSORTVALUE_KEY));
    System.out.println(props.getProperty(EventUtil.PRIMARYSORTFIELD_KEY));
    System.out.println(props.getProperty(EventUtil.PRIMARYSORTVALUE_KEY));
    System.out.println(props.getProperty(EventUtil.SECONDARYSORTFIELD_KEY));
    System.out.println(props.getProperty(EventUtil.SECONDARYSORTVALUE_KEY));
    System.out.println(props.getProperty(EventUtil.CURRENTPAGE_KEY));
    System.out.println(props.getProperty(EventUtil.DIRECTION_KEY));
    System.out.println(props.getProperty(EventUtil.GOTO_KEY));
    System.out.println(props.getProperty(EventUtil.MAXROWS_KEY));
  }

  /**
   * Joins elements with delim, then strips the trailing delimiter: {"a","b"} with "," gives
   * "a,b,", then "a,b". An empty array gives "", and null elements appear as "null".
   */
  public static String arrToStr(String[] arr,String delim)
  {
    if(arr==null || delim==null)
    {
      return null;
    }
    String ret="";
    for(int i=0;i<arr.length;i++)
    {
      ret+=arr[i];
      ret+=delim;
    }
    if(ret.indexOf(delim)>-1)
    {
      ret=ret.substring(0,ret.length()-delim.length());
    }
    return ret;
  }

  /**
   * Concatenates arr1 then arr2 into a new array; when either is null the other array itself is
   * returned, and two nulls give null.
   */
  public static Identity[] linkIdArray(Identity[] arr1,Identity[] arr2)
  {
    if(arr1==null)
    {
      return arr2;
    }
    if(arr2==null)
    {
      return arr1;
    }

    Identity retArr[]=new Identity[arr1.length+arr2.length];

    for(int i=0;i<arr1.length;i++)
    {
      retArr[i]=arr1[i];
    }
    for(int i=0;i<arr2.length;i++)
    {
      retArr[arr1.length+i]=arr2[i];
    }

    return retArr;
  }

  public static DeviceFlavor[] getDeviceFlavors()
  {
    return DeviceFlavor.getInstances();
  }

  /**
   * Resolver interface class, loaded on first use by getIdentityResolver and reused afterwards.
   */
  private static Class identityResolverClass;

  /**
   * Only the Class is cached; the resolver instance is fetched from ServiceLocator on every call.
   * A missing class surfaces as NoClassDefFoundError from classForName, which the catch of
   * Exception does not intercept.
   */
  public static IdentityResolver getIdentityResolver() throws Exception
  {
    IdentityResolver identityResolver = null;
    try
    {
      Class resolverClass = (identityResolverClass == null) ?
            (identityResolverClass = classForName(
                   "com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver")) :
            identityResolverClass;
      identityResolver = 
             (IdentityResolver) ServiceLocator.getService(resolverClass);
    }
    catch(Exception ex) { throw ex; }
    return identityResolver;
  }
  /**
   * Resolves id to its alternate identifiers and returns the first SYS_DBID value rewrapped as a
   * DBID identity; null when the id resolves to no map, to several maps, or to a map without
   * SYS_DBID.
   */
  public static final Identity getParentID(Identity id)throws Exception
  {
    try
    {
      IdentityMap[] idsMap =
        getIdentityResolver().getAlternateIdentifiers(id);
      if(idsMap==null||idsMap.length==0)
      {
        System.out.println("Cannot resolve id: "+id+" type: "+id.getType());
        return null;
      }
      if(idsMap.length>1)
      {
        System.out.println("ambiguous id: "+id+" type: "+id.getType());
        return null;
      }
      IdentityMap idMap=idsMap[0];
      Identity[] ids=null;
      if(idMap.get(IdentityType.SYS_DBID)==null)
      {
        return null;
      }
      else
      {
        ids=idMap.get(IdentityType.SYS_DBID);
        Identity sysId=new Identity(
            ids[0].getValue(),IdentityType.DBID);
        return sysId;
      }
    }
    catch(Exception ex){ throw ex; }
  }
  /**
   * Delegates to the resolver; a fresh resolver is looked up on every call.
   */
  public static final ElementType getType(Identity id)throws Exception
  {
    try
    {
      ElementType ret=getIdentityResolver().getType(id);
      return ret;
    }
    catch(Exception ex){ throw ex; }
  }
  /**
   * Builds a "^"-separated asset link. Without a parent it is "device^flavor^id" for non-agent
   * devices and null otherwise; with a parent it is "fru^flavor^id^parentFlavor^parentId".
   */
  public static final String getAssetLinkValue(
    ElementType type,
    Identity id,
    ElementType parentType,
    Identity parentId)
  {
    System.out.println(type+" "+id+" "+parentType+" "+parentId);
    if(type==null||id==null)
    {
      return null;
    }
    if(parentType==null||parentId==null)
    {
      if(type instanceof DeviceType)
      {
        DeviceFlavor deviceFlavor=((DeviceType)type).getDeviceFlavor();
        // Agents are compared by flavor name, not by object identity, and get no asset link.
        if(deviceFlavor.getName().equals(DeviceFlavor.AGENT.getName()))
        {
          return null;
        }
        else
        {
          return "device"+DELIM1+deviceFlavor.getName()+DELIM1+id.toCondensedString();
        }
      }
      else
      {
        return null;
      }
    }
    else
    {
      // Sets parentId as the parent of the caller's id object before writing its condensed form.
      id.setParent(parentId);
      return FRU_KEY+DELIM1+type.getFlavor().getName()+DELIM1+id.toCondensedString()+
                  DELIM1+parentType.getFlavor().getName()+DELIM1+parentId.toCondensedString();
    }
  }
  /**
   * Joins as type / model / vendor with nulls replaced by a single space, so ("switch", null, "V")
   * gives "switch /   / V".
   */
  public static final String composeTMV(String type,String model,String vendor)
  {
    String delim=" / ";
    if(type==null)
      type=" ";
    if(vendor==null)
      vendor=" ";
    if(model==null)
      model=" ";
    return type+delim+model+delim+vendor;
  }

  /**
   * Maps severities 1 to 4 to localized labels, matching getSeverity's numbering; any other value
   * yields the untranslated word "unknown".
   */
  public static final String getSeverityLocalizedString(int severity,Locale locale)
  {
    if(severity==1)
    {
      return LocalizeUtil.getLocalizedString("severity.minor",locale);
    }
    else if(severity==2)
    {
      return LocalizeUtil.getLocalizedString("severity.major",locale);
    }
    else if(severity==3)
    {
      return LocalizeUtil.getLocalizedString("severity.critical",locale);
    }
    else if(severity==4)
    {
      return LocalizeUtil.getLocalizedString("severity.down",locale);
    }
    else
    {
      return "unknown";
    }
  }
  /**
   * Counts ancestors above id: a second-level component under a component under a device gives 2.
   * id must be non-null.
   */
  public static int getParentLevels(Identity id)
  {
    int ret=0;
    Identity testId=id;
    while(testId.getParent()!=null)
    {
      ret++;
      testId=testId.getParent();
    }
    return ret;
  }
  /**
   * Walks parents to the root of the chain, which is the device for ids built by getID.
   */
  public static Identity getDeviceID(Identity id)
  {
    if(id==null)
      return null;
    Identity devID=id;
    while(devID.getParent()!=null)
    {
      devID=devID.getParent();
    }
    return devID;
  }

  //convert the whole chain of components into a hierarchical name for displaying
  public static String getDisplayName(Identity id,Locale locale)
  {
    ArrayList nameList=new ArrayList();
    Identity tmpId=id;
    nameList.add(getDisplayNameForCurrentID(tmpId,locale));
    while(tmpId.getParent()!=null)
    {
      tmpId=tmpId.getParent();
      nameList.add(getDisplayNameForCurrentID(tmpId,locale));
    }
    String comboName="";
    for(int i=0;i<nameList.size();i++)
    {
      if(i==0)
      {
        comboName=(String)nameList.get(i);
      }
      else
      {
        comboName=(String)nameList.get(i)+" - "+comboName;
      }
    }
    return comboName;
  }

  //for names of scopes (SAN, FABRIC and ZONE)
  public static String getScopeDisplayName(Identity scopeID,Locale locale)
  {
    if(scopeID==null)
      return null;

    int scopeType=EventUtil.getScopeType(scopeID);
    if(scopeType==SCOPETYPE_SAN)
    {
      return LocalizeUtil.getLocalizedString("scopeType.san",locale);
    }
    else
    {
      String scopeTypeStr;
      if(scopeType==SCOPETYPE_FABRIC)
      {
        scopeTypeStr=LocalizeUtil.getLocalizedString("scopeType.fabric",locale);
      }
      else if (scopeType==SCOPETYPE_ZONE)
      {
        scopeTypeStr=LocalizeUtil.getLocalizedString("scopeType.zone",locale);
      }
      else
      {
        scopeTypeStr=LocalizeUtil.getLocalizedString("note.unknown",locale);
      }
      return scopeTypeStr+":"+getScopeDisplayName(scopeID);
    }
  }

  //for names of link entity STORAGE_ZONE internal just set the link
  //identity to be what is needed to print out on the page
  public static String getLinkDisplayName(Identity linkID,Locale locale)
  {
    if(linkID==null)
      return null;
    return linkID.getValue();
  }

  //display name for a fru
  public static String getDisplayName(Identity id,String subType,Locale locale)
  {
    return(getDisplayName(id,locale)+" "+getLocalizedFruType(subType,locale));
  }

  //display name for a device
  public static String getDisplayNameForCurrentID(Identity id,Locale locale)
  {
    if(id==null)
      return null;

    // An id that already is a display name is returned bare, without a type prefix or resolver
    // call.
    if(IdentityType.DISPLAY_NAME.equals(id.getType()))
      return id.getValue();

    Identity retId=id;
    boolean isAmbiguous=false;
    String type=LocalizeUtil.getLocalizedString("note.unknown",locale);

    try
    {
      IdentityResolver idResolver=getIdentityResolver();
      IdentityMap[] mapArr=idResolver.getAlternateIdentifiers(id);
      ElementType elementType=idResolver.getType(id);
      if(elementType!=null)
      {
        type=elementType.getFlavor().getLocalizedName(locale);
      }
      if(mapArr!=null && mapArr.length>0)
      {
        // Several maps mean the id matched more than one element; the first map is still used but
        // the result is marked "(ambiguous)".
        if(mapArr.length>1)
        {
          isAmbiguous=true;
        }

        IdentityMap idMap=mapArr[0];
        Identity[] ids= null;

        //prefer the display name, then IP, WWN, GUID and OID

        if(idMap.get(IdentityType.DISPLAY_NAME)!=null)
        {
          ids=idMap.get(IdentityType.DISPLAY_NAME);

        }
        else if(idMap.get(IdentityType.IP)!=null)
        {
          ids=idMap.get(IdentityType.IP);
        }
        else if(idMap.get(IdentityType.WWN)!=null)
        {
          ids=idMap.get(IdentityType.WWN);
        }
        else if(idMap.get(IdentityType.GUID)!=null)
        {
          ids=idMap.get(IdentityType.GUID);
        }
        else if(idMap.get(IdentityType.OID)!=null)
        {
          ids=idMap.get(IdentityType.OID);
        }

        if(ids!=null&&ids.length>0)
        {
          retId=ids[0];
        }
      }
    }
    catch (Exception ex) { ex.printStackTrace(); }

    if(isAmbiguous)
    {
      return type+":"+retId.getValue()+"(ambiguous)";
    }
    else
    {
      return type+":"+retId.getValue();
    }
  }

  /**
   * A new Localizer is built per call, and the key is looked up in the named resource bundle for
   * the given locale.
   */
  public static String getLocalizedFruType(String key,Locale locale)
  {
    String resource="com.sun.jade.cim.util.ReferenceForMSE";
    Localizer localizer=new Localizer(resource);
    localizer.setLocale(locale);
    return localizer.getString(key);
  }

  /**
  Takes a string consisting of zero or more unicode characters represented in
  Java literal escape format as plain ASCII and converts to a string containing
  the actual unicode characters.
  */
  public static String fromUnicodeEscapeString(String str)
  {
    StringBuffer sb = new StringBuffer(str);

    int pos = str.indexOf("\\u");
    int count = 0;
    while (pos > -1)
    {
      sb.replace(pos - count*5, pos + 6 - count*5, new String(new char[] {fromHex(str.substring(pos+2, pos+6))}));
      pos = str.indexOf("\\u", pos+1);
      count++;
    }
    return sb.toString();
  }

  /**
  Takes a string consisting of zero or more unicode characters represented in
  Java literal escape format as plain ASCII and converts to a byte array holding
  the low byte of each resulting character.
  */
  public static byte[] fromUnicodeEscapeStringToBytes(String str)
  {
    StringBuffer sb = new StringBuffer(str);

    int pos = str.indexOf("\\u");
    int count = 0;
    while (pos > -1)
    {
      sb.replace(pos - count*5, pos + 6 - count*5, new String(new char[] {fromHex(str.substring(pos+2, pos+6))}));
      pos = str.indexOf("\\u", pos+1);
      count++;
    }
    byte[] bytes = new byte[sb.length()];
    for (int i=0 ; i < sb.length() ; i++)
    {
      bytes[i] = (byte) sb.charAt(i);
    }
    return bytes;
  }

  /**
  Takes a string consisting of zero or more unicode characters and converts
  to Java literal escape format as plain ASCII.
  */
  public static String toUnicodeEscapeString(String str)
  {
    StringBuffer buf = new StringBuffer();
    int len = str.length();

    for(int i=0; i< len; i++)
    {
      char ch = str.charAt(i);
      if (ch >= 0x0020 && ch <= 0x007F)
      {
        buf.append(ch);
      }
      else
      {
        buf.append('\\');
        buf.append('u');
        buf.append(EventUtil.toHex((ch >> 12) & 0xF));
        buf.append(EventUtil.toHex((ch >> 8)  & 0xF));
        buf.append(EventUtil.toHex((ch >> 4)  & 0xF));
        buf.append(EventUtil.toHex((ch >> 0)  & 0xF));
      }
    }
    return buf.toString();
  }

  /**
  Takes an array of bytes and converts each byte to Java literal escape
  format as plain ASCII.
  */
  public static String toUnicodeEscapeString(byte[] bytes)
  {
    StringBuffer buf = new StringBuffer();

    for(int i=0; i< bytes.length; i++)
    {
      byte ch = bytes[i];
      buf.append('\\');
      buf.append('u');
      buf.append("00");
      buf.append(EventUtil.toHex((ch >> 4)  & 0xF));
      buf.append(EventUtil.toHex((ch >> 0)  & 0xF));
    }
    return buf.toString();
  }

  /**
   * Parses the hex digits and casts to char; non-hex text throws NumberFormatException.
   */
  private static char fromHex(String hexStr)
  {
    int i = Integer.parseInt(hexStr, 16);
    return (char) i;
  }

  /**
   * Masking keeps the index within the 16-entry table for any int.
   */
  private static char toHex(int nibble)
  {
    return hexDigit[(nibble & 0xF)];
  }
  /**
   * Prints each index with its signed byte value, one pair per line.
   */
  private static void printBytes(byte[] bytes)
  {
    for (int i=0; i<bytes.length; i++)
    {
      System.out.println("" + i + " " + bytes[i]);
    }
  }

  /**
   * Newlines become "<br>" and tabs become two "&nbsp;". Consecutive separators collapse since
   * empty tokens are skipped, and a string made only of separators gives an empty result.
   */
  public static String getHTMLString(String s) {
     String HTMLString1 = null;
     String HTMLString2 = null;
     String c;
     // Newlines are handled first, then tabs in the joined result: "a\tb\nc" becomes "a\tb<br>c",
     // then "a&nbsp;&nbsp;b<br>c". s must be non-null.
     StringTokenizer st = new StringTokenizer(s, "\n");

     while (st.hasMoreTokens()) {
        c = st.nextToken();
        if (HTMLString1 != null) // not first
           HTMLString1 = HTMLString1 + "<br>" + c;
        else
           HTMLString1 = c;
     }

     // nullFilter is needed because input of only newlines leaves HTMLString1 null.
     st = new StringTokenizer(nullFilter(HTMLString1), "\t");
     while (st.hasMoreTokens()) {
        c = st.nextToken();
        if (HTMLString2 != null) // not first
           HTMLString2 = HTMLString2 + "&nbsp;&nbsp;" + c;
        else
           HTMLString2 = c;
     }

    return nullFilter(HTMLString2);
  }

  /**
   * Strings longer than len are cut to len characters plus "...", so ("abcdef", 3) gives "abc...";
   * the result can therefore be up to three characters longer than len.
   */
  public static String trimString(String st, int len)
  {
    if (st == null) return null;
    if (st.length() <= len) return st;
    else return st.substring(0, len) + "...";
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error that callers need
   * not declare.
   */
  static Class classForName(String className) {
    try {
       return Class.forName(className);
    } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
