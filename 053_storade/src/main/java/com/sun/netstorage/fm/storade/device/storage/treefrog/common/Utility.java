/*
 * Static helpers used by the SYMbol client code, with no fields and no shared state.
 * setClientPassword prepares a raw client's password authentication before each command attempt in
 * SYMbolClient.issueCommand. rawCompare matches WWNs and reference tokens for ManagementPath,
 * SYMbolClient and findTray. Most display formatters turn bytes into two-digit hex through toHex.
 * The rest convert addresses, dates, labels and booleans to text, or read device properties
 * through SAClient.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.common;

import com.sun.netstorage.fm.storade.client.SAClient;
import com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.ChangeQueryDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.SYMbolAuthGenerator;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.TrayRef;
import zaltevo.versioned.symbol.UserAssignedLabel;

import java.io.IOException;
import java.util.Date;
import java.util.Properties;

/**
* This class has small static methods for housekeeping tasks.
*/

public class Utility {




   /**
   * Sends a ChangeQuery to the array to get an upper level authentication token.
   * Then creates the internal array password authentication token and assigns it to the object.
   */
   public static void setClientPassword(String i_Password, SYMbolAPIClientV1 l_RawObject)
      throws RPCError, IOException
   {
      ChangeQueryDescriptor      l_ChangeQuery;
      SYMbolAuthGenerator        l_AuthGen;


      // get upper level authentication token

      l_ChangeQuery = new ChangeQueryDescriptor();
      // Both last-known values and the maximum wait are set on the descriptor before
      // getChangeState uses it; only the config generation from the reply is read.
      l_ChangeQuery.getLastKnown().setConfigGeneration(-1L);
      l_ChangeQuery.getLastKnown().setLastCriticalMelSeqNumber(-1L);
      l_ChangeQuery.setMaxWait(0);

      // Each call gets the timeout for its own procedure number, so this one must be set again
      // before the call after it.
      l_RawObject.setTimeout(new ProcedureTimeout().getProcTimeout(43));


      l_AuthGen = new SYMbolAuthGenerator(l_RawObject.getLocalAddress(), l_RawObject.getSAData().getSaId());
      l_RawObject.setTimeout(new ProcedureTimeout().getProcTimeout(48));

      // getChangeState is the only remote call here, so RPCError or IOException come from this
      // line; the generator is attached only if it succeeds.
      l_AuthGen.setConfigGeneration(l_RawObject.getChangeState(l_ChangeQuery).getConfigGeneration());

      // create internal password authentication token and store in client object
      l_AuthGen.setPassword(i_Password);
      // Replaces any earlier generator on the client, so every attempt uses the password given on
      // this call.
      l_RawObject.setAuthGenerator(l_AuthGen);
   }







   /**
    * Prints the message prefixed with the current local date and time, for progress output in
    * verbose mode.
    */
   public static void showInfo(String i_Data)
   {
      Date l_Date = new Date();
      System.out.println(l_Date.toString() + " *** " + i_Data);
   }





   public static boolean rawCompare(byte [] i_BytesA, byte [] i_BytesB)
   {
      int   l_Pos;

      // Arrays of different length never match; two empty arrays match. A null argument throws
      // NullPointerException here.
      if(i_BytesA.length != i_BytesB.length)
      {
         return false;
      }

      for(l_Pos = 0; l_Pos < i_BytesA.length; l_Pos++)
      {
         if(i_BytesA[l_Pos] != i_BytesB[l_Pos])
         {
            return false;
         }
      }

      return true;
   }





   /**
    * Same digits as bytesArrayString but upper case; for example bytes {0x20, 0x0a} give "200A".
    */
   public static String wwnString( byte [] i_Data )
   {
      StringBuffer            l_Output = new StringBuffer();
      int                     l_Pos;


      for(l_Pos = 0; l_Pos < i_Data.length; l_Pos++)
      {
         l_Output.append(toHex(i_Data[l_Pos], 2));
      }

      return l_Output.toString().toUpperCase();
   }




   /**
    * Same as bytesArrayString: lower-case hex with no separators.
    */
   public static String hexString( byte [] i_Data )
   {
      return bytesArrayString(i_Data);
   }




   /**
    * Formats the controller's reference token as lower-case hex with no separators.
    */
   public static String refToString(ControllerRef i_Ref)
   {
      StringBuffer            l_Output;
      byte []                 l_Data;
      int                     l_Pos;


      l_Output = new StringBuffer();

      l_Data = i_Ref.getRefToken();

      for(l_Pos = 0; l_Pos < l_Data.length; l_Pos++)
      {
         l_Output.append(toHex(l_Data[l_Pos], 2));
      }

      return l_Output.toString();
   }





   public static String bytesArrayString( byte [] i_Data )
   {
      int                     l_Pos;
      StringBuffer            l_Output = new StringBuffer();

      for(l_Pos = 0; l_Pos < i_Data.length; l_Pos++)
      {
         l_Output.append(toHex(i_Data[l_Pos], 2));
      }

      return l_Output.toString();
   }




   /**
    * Separates bytes with dots; for example {0x01, 0xff} gives "01.ff".
    */
   public static String bytesToString(byte [] i_Array)
   {
      StringBuffer               l_Output;
      int                        l_Pos;


      l_Output = new StringBuffer();

      for(l_Pos = 0; l_Pos < i_Array.length; l_Pos++)
      {
         if(l_Pos > 0)
         {
            l_Output.append('.');
         }

         l_Output.append(toHex(i_Array[l_Pos], 2));
      }

      return l_Output.toString();
   }




   public static String hexBytes( byte [] i_ByteArray )
   {
      return(hexBytes(i_ByteArray, 0, i_ByteArray.length));
   }


   /**
    * The loop runs from i_Start up to, but not including, i_Len, and bytes are separated by single
    * spaces.
    */
   public static String hexBytes( byte [] i_ByteArray, int i_Start, int i_Len )
   {
      StringBuffer         l_Return    = new StringBuffer();
      int                  l_Pos;

      for(l_Pos = i_Start; l_Pos < i_Len; l_Pos++)
      {
         if(l_Pos > i_Start)
         {
            l_Return.append(' ');
         }

         l_Return.append(toHex(i_ByteArray[l_Pos], 2));
      }

      return l_Return.toString();
   }




   public static String bytesToDecimalString( byte [] i_ByteArray )
   {
      int                  l_Pos;
      StringBuffer         l_Output = new StringBuffer();

      for(l_Pos = 0; l_Pos < i_ByteArray.length; l_Pos++)
      {
         if(l_Pos > 0)
         {
            l_Output.append('.');
         }

         l_Output.append(toDecimal(i_ByteArray[l_Pos] & 0xFF, (i_ByteArray[l_Pos] & 0xFF) > 99 ? 3 : 2));
      }

      return l_Output.toString();
   }




   private static String toDecimal( int i_Number, int i_ByteCount )
   {
      int                  l_Pos                = 0;
      StringBuffer         l_Output             = new StringBuffer();
      String               l_Rep                = Integer.toString(i_Number);

      // Zero-pads the left until the digits fill i_ByteCount places; a longer number keeps only
      // its last i_ByteCount digits.
      while(l_Output.length() + l_Rep.length() < i_ByteCount)
      {
         l_Output.append((char)'0');
      }

      if(l_Rep.length() > i_ByteCount)
      {
         l_Pos = l_Rep.length() - i_ByteCount;
      }

      while(l_Output.length() < i_ByteCount)
      {
         l_Output.append(l_Rep.charAt(l_Pos++));
      }

      return l_Output.toString();
   }





   /**
   * Accepts a Unicode string from the array.
   * Returns it decoded as a string for display in this program.
   * Also substitutes "unlabeled" for empty array labels.
   */
   public static String userLabelString( UserAssignedLabel i_Label )
   {
      String      l_Return       = "unlabeled";
      byte []     l_UTF;

      if(i_Label != null)
      {
         l_UTF = i_Label.getValue();
         try
         {
            // Java's UTF-16 decoder reads a byte-order mark if present and otherwise assumes
            // big-endian.
            l_Return = new String(l_UTF, 0, l_UTF.length, "UTF-16");
         }
         catch(Exception l_Ex)
         {
            // On a decoding failure the exception text becomes the label shown to the user.
            l_Return = l_Ex.toString();
         }

         // An empty decoded label is shown as "unlabeled", the same as a null label.
         if(l_Return.length() == 0)
         {
            l_Return = "unlabeled";
         }
      }

      return(l_Return);
   }





   /**
   * Accepts byte value.
   * Returns hexadecimal format as string.
   */
   private static String toHex( int i_Number, int i_ByteCount )
   {
      int                  l_Pos                = 0;
      StringBuffer         l_Output             = new StringBuffer();
      // A negative byte widens to a negative int, so toHexString gives eight digits: -128 gives
      // "ffffff80". The later steps keep only the last i_ByteCount digits ("80"), while a short
      // result is zero-padded: 10 gives "a", then "0a".
      String               l_Rep                = Integer.toHexString(i_Number);

      while(l_Output.length() + l_Rep.length() < i_ByteCount)
      {
         l_Output.append((char)'0');
      }

      if(l_Rep.length() > i_ByteCount)
      {
         l_Pos = l_Rep.length() - i_ByteCount;
      }

      while(l_Output.length() < i_ByteCount)
      {
         l_Output.append(l_Rep.charAt(l_Pos++));
      }


      return l_Output.toString();
   }




   /**
    * Linear search returning the first tray whose reference token matches byte for byte, or null
    * if none matches.
    */
   public static Tray findTray(ObjectBundle i_Bundle, TrayRef i_TrayRef)
   {
      int               l_TrayPos;
      Tray []           l_TrayList;
      byte []           l_SearchVal;

      l_SearchVal = i_TrayRef.getRefToken();
      l_TrayList = i_Bundle.getTray();

      for(l_TrayPos = 0; l_TrayPos < l_TrayList.length; l_TrayPos++)
      {
         if(Utility.rawCompare(l_TrayList[l_TrayPos].getTrayRef().getRefToken(), l_SearchVal))
         {
            return l_TrayList[l_TrayPos];
         }
      }

      return null;
   }



   public static String convertDate(long i_Date)
   {
      Date l_Date;
      String l_DateStr = null;

      // The input is in seconds and Date needs milliseconds; for example 60 becomes 60000 ms.
      // toString formats it in the local time zone.
      l_Date = new Date (i_Date * 1000);
      l_DateStr = l_Date.toString();

      return(l_DateStr);

   }

   public static Date getDate(long i_Date)
   {
      Date l_Date;
      l_Date = new Date (i_Date * 1000);
      return(l_Date);

   }


   public static String convertIpAddr(int i_Addr)
   {
      int[] l_SubAddrs = new int[4];
      int x = 0;
      String l_TmpStr = null;
      StringBuffer l_IpStr = null;

      l_SubAddrs[0] = (i_Addr & 0xFF000000) >> 24;
      l_SubAddrs[1] = (i_Addr & 0x00FF0000) >> 16;
      l_SubAddrs[2] = (i_Addr & 0x0000FF00) >> 8;
      l_SubAddrs[3] = (i_Addr & 0x000000FF);

      l_IpStr = new StringBuffer();
      for(x = 0; x < 4; x++)
      {
         l_TmpStr = toHex(l_SubAddrs[x],2);
         l_IpStr.append((Integer.valueOf(l_TmpStr,16)).toString());
         if(x < 3)
            l_IpStr.append(".");
      }

      return(l_IpStr.toString());
   }


   public static String convertBoolean(boolean i_Value)
   {
      String l_Return = "false";
      if (i_Value == true)
        l_Return = "true";

      return(l_Return);
   }



  public static Properties getDeviceProperties(String devKey) {

    Properties dProps = null;
    // Any failure in creating the client or fetching the properties is swallowed, and the method
    // returns null.
    try {
      SAClient _sa = new SAClient();
      DeviceMaintenanceService _dms = _sa.getDeviceMaintenanceService();
      DeviceProperties _dp = _dms.getDeviceProperties(devKey);
      dProps = _dp.getProperties();
    } catch (Exception e) {
    }
    return dProps;

  }



}
