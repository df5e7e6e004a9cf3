package com.sun.netstorage.fm.storade.device.storage.treefrog.common;

import zaltevo.versioned.symbol.AccessibleController;
import zaltevo.versioned.symbol.ControllerDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.DiscoveryResponse;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.net.InetAddress;
import java.util.Vector;

/**
* This class describes how to manage a single controller of a storage array.
* It is used in a list of paths when connecting to a dual controller array.
*/

public class ManagementPath {

   private InetAddress                                m_IPAddress;
   private ControllerDescriptor                       m_ControllerDescriptor;




   /**
   * Constructor
   */
   public ManagementPath(
      InetAddress              i_IPAddress,
      SAIdentifier             i_arrayID,
      ControllerRef            i_contRef
      )
   {
      m_IPAddress = i_IPAddress;

      m_ControllerDescriptor = new ControllerDescriptor();
      m_ControllerDescriptor.setSaId(i_arrayID);
      m_ControllerDescriptor.setControllerRef(i_contRef);
   }




   /**
    * Returns the address given at construction, which discover() sets to the address the
    * controller was found through.
    */
   public InetAddress getIPAddress()
   {
      return m_IPAddress;
   }


   /**
    * The same descriptor object is returned on every call, so changes made by a caller show up in
    * this path.
    */
   public ControllerDescriptor getControllerDescriptor()
   {
      return m_ControllerDescriptor;
   }



   /**
   * Accepts a list of one or more IP addresses.
   * Connects to each address and returns a list of the controllers found.
   * Useful for discovering both controllers of a dual controller configuration.
   */
   public static ManagementPath [] discover( InetAddress [] i_AddressList )
   {
      // Set back to null at the start of each address so that the finally block never closes a
      // client left from an earlier address.
      SYMbolAPIClientV1              l_RawClient          = null;
      Vector                         l_PathList           = new Vector();
      int                            l_AddressPos;
      int                            l_ControllerPos;
      InetAddress                    l_IPAddress;
      AccessibleController []        l_ControllerList;
      DiscoveryResponse              l_DiscoveryResponse;
      ManagementPath []              l_ReturnList;
      ControllerRef                  l_ContRef;
      SAIdentifier                   l_ArrayID;



      // A null array throws here, but a failure on any single address is caught so the remaining
      // addresses are still tried.
      for(l_AddressPos = 0; l_AddressPos < i_AddressList.length; l_AddressPos++)
      {
         try
         {
            l_IPAddress = i_AddressList[l_AddressPos];

            l_RawClient = null;
            // Port 2463 is the same one SYMbolClient connects to.
            l_RawClient = new SYMbolAPIClientV1(l_IPAddress, 2463, true);

            l_DiscoveryResponse = l_RawClient.discoverControllers();

            l_ControllerList = l_DiscoveryResponse.getControllers();
            // One address can report several controllers, and each becomes a separate path tied to
            // that address; duplicates across addresses are kept.
            for(l_ControllerPos = 0; l_ControllerPos < l_ControllerList.length; l_ControllerPos++)
            {
               l_ContRef = l_ControllerList[l_ControllerPos].getThisController();
               l_ArrayID = l_ControllerList[l_ControllerPos].getSaId();
               l_PathList.addElement(new ManagementPath(l_IPAddress, l_ArrayID, l_ContRef));
            }
         }
         catch(Exception l_Ex)
         {
            // Any failure, including one partway through the controller list, is only logged;
            // paths added before the failure remain in the result.
            System.out.println("Could not open address " + i_AddressList[l_AddressPos].getHostName());
         }
         finally
         {
            if(l_RawClient != null)
            {
               // A close failure is ignored so it cannot stop the loop over the remaining
               // addresses.
               try
               {
                  l_RawClient.close();
               }
               catch(Exception l_Ex)
               {
               }
            }
         }
      }


      // An empty array, never null, when no address answered.
      l_ReturnList = new ManagementPath[l_PathList.size()];
      l_PathList.copyInto(l_ReturnList);
      return l_ReturnList;
   }




   /**
   * Takes a list of management paths.
   * Returns the ones that match the first one in the list in terms of WWN.
   */
   public static ManagementPath [] filterPaths(ManagementPath [] i_PathList)
   {
      int                            l_Pos;
      ManagementPath []              l_ReturnList;
      ControllerDescriptor           l_Descriptor;
      Vector                         l_OutputPaths        = new Vector();
      byte []                        l_WWN                = null;



      // The first path sets the reference WWN, so order matters: a path from a different array
      // placed first keeps that array's paths instead. An empty input gives an empty result.
      for(l_Pos = 0; l_Pos < i_PathList.length; l_Pos++)
      {
         l_Descriptor = i_PathList[l_Pos].getControllerDescriptor();

         if(l_Pos == 0)
         {
            l_WWN = l_Descriptor.getSaId().getWorldWideName();
         }

         // A null WWN on any compared path throws from rawCompare.
         if(Utility.rawCompare(l_WWN, l_Descriptor.getSaId().getWorldWideName()))
         {
            l_OutputPaths.addElement(i_PathList[l_Pos]);
         }
      }


      l_ReturnList = new ManagementPath[l_OutputPaths.size()];
      l_OutputPaths.copyInto(l_ReturnList);
      return l_ReturnList;
   }




   /**
   * Accepts a list of one or more hostnames or IP addresses.
   * Converts names to IP addresses.
   * Invokes discover().
   * Invokes filterPaths() if i_FilterPaths is true.
   * Returns list of one or more ManagementPath objects.
   */
   public static ManagementPath [] parseAddresses( String [] i_AddressStrArray, boolean i_FilterPaths )
   {
      Vector                         l_AddressVec         = new Vector();
      int                            l_Pos;
      InetAddress []                 l_AddressArray;
      ManagementPath []              l_PathList;


      for(l_Pos = 0; l_Pos < i_AddressStrArray.length; l_Pos++)
      {
         try
         {
            // A name that does not resolve is logged and skipped, so the address list can be
            // shorter than the input or empty.
            l_AddressVec.addElement(InetAddress.getByName(i_AddressStrArray[l_Pos]));
         }
         catch(Exception l_Ex)
         {
            System.out.println("Can't process " + i_AddressStrArray[l_Pos] + ": " + l_Ex.toString());
         }
      }


      l_AddressArray = new InetAddress[l_AddressVec.size()];
      l_AddressVec.copyInto(l_AddressArray);

      l_PathList = ManagementPath.discover(l_AddressArray);

      // With filtering on, only paths sharing the first discovered path's WWN are returned.
      if(i_FilterPaths == true)
      {
         l_PathList = ManagementPath.filterPaths(l_PathList);
      }

      return l_PathList;
   }


}
