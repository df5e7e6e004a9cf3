package com.sun.netstorage.fm.storade.device.storage.treefrog.common;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
* This class is used to manage the SYMbol connection to a storage array.
* It retries failed commands.
* It also handles multiple management paths.
* It can open an alternate management path if directed by the controller.
*/

public class SYMbolClient {

   /**
    * Upper bound on attempts, counting the first one; with 3, a command runs at most three times
    * before giving up.
    */
   private static int MAX_RETRIES = 3;

   private ManagementPath []                          m_PathList;
   private ManagementPath                             m_SelectedPath;
   private boolean                                    m_VerboseMode        = false;
   private SYMbolAPIClientV1                          m_RawClient;





   /**
   * Constructor accepts list of management paths to a single storage array.
   */
   public SYMbolClient(ManagementPath [] i_PathList)
   {
      // The array is held directly, not copied, so later changes to it by the caller affect
      // connect().
      m_PathList = i_PathList;
   }


   /**
   * Constructor accepts a management path to a single storage array.
   */
   public SYMbolClient(ManagementPath i_Path)
   {
      m_PathList = new ManagementPath[1];
      m_PathList[0] = i_Path;
   }







   /**
   * Connects to a controller.
   * If error found, tries the next management path.
   */
   public boolean connect()
   {
      ReturnCode                    l_ReturnCode;
      ManagementPath                l_ManagementPath     = null;
      int                           l_Pos;


      m_RawClient = null;

      // Stops at the first path that binds; m_RawClient stays null until then, and close() in the
      // catch sets it back to null after a failure.
      for(l_Pos = 0; (l_Pos < m_PathList.length) && (m_RawClient == null); l_Pos++)
      {
         l_ManagementPath = m_PathList[l_Pos];

         try
         {
            if(m_VerboseMode == true)
            {
               Utility.showInfo("Connecting to " + l_ManagementPath.getIPAddress().toString());
            }

            m_RawClient = new SYMbolAPIClientV1(l_ManagementPath.getIPAddress(), 2463, true);

            if(m_VerboseMode == true)
            {
               Utility.showInfo("Attempting to bind to controller...");
            }

            l_ReturnCode = m_RawClient.bindToController(l_ManagementPath.getControllerDescriptor());
            // A return code of 1 is treated as success here and in issueCommand.
            if(l_ReturnCode.getValue() != 1)
            {
               throw(new Exception("bindToController failed"));
            }
         }
         catch(Exception l_Ex)
         {
            if(m_RawClient != null)
            {
               close();
            }
            if(m_VerboseMode == true)
            {
               System.out.println(getClass().getName() + ": " + "Unable to connect to controller at " + l_ManagementPath.getIPAddress().toString() + "; ");
               l_Ex.printStackTrace();
            }

         }
      }

      // Set even when every path failed, in which case it holds the last path tried; it is null
      // when the list is empty.
      m_SelectedPath = l_ManagementPath;
      return(m_RawClient != null);
   }





   /**
   * Attempts to connect to the other controller when the current controller rejects our connection.
   */
   public boolean connectToOtherController()
   {
      ManagementPath                l_ManagementPath     = null;
      int                           l_Pos;
      ControllerRef                 l_ContRef1;
      ControllerRef                 l_ContRef2;
      ReturnCode                    l_ReturnCode;


      close();

      // Picks the first path whose controller token differs from the selected path. If every path
      // matches, the loop ends on the last path, and that path is tried anyway.
      for(l_Pos = 0; l_Pos < m_PathList.length; l_Pos++)
      {
         l_ManagementPath = m_PathList[l_Pos];

         l_ContRef1 = l_ManagementPath.getControllerDescriptor().getControllerRef();
         // Requires connect() to have run so that m_SelectedPath is set.
         l_ContRef2 = m_SelectedPath.getControllerDescriptor().getControllerRef();

         if(Utility.rawCompare(l_ContRef1.getRefToken(), l_ContRef2.getRefToken()) == false)
         {
            break;
         }
      }

      // Null only when the path list is empty.
      if(l_ManagementPath != null)
      {
         try
         {
            if(m_VerboseMode == true)
            {
               Utility.showInfo("Connecting to " + l_ManagementPath.getIPAddress().toString());
            }

            m_RawClient = new SYMbolAPIClientV1(l_ManagementPath.getIPAddress(), 2463, true);

            if(m_VerboseMode == true)
            {
               Utility.showInfo("Attempting to bind to controller...");
            }

            l_ReturnCode = m_RawClient.bindToController(l_ManagementPath.getControllerDescriptor());
            if(l_ReturnCode.getValue() != 1)
            {
               throw(new Exception("bindToController failed"));
            }
         }
         catch(Exception l_Ex)
         {
            if(m_RawClient != null)
            {
               close();
            }
            if(m_VerboseMode == true)
            {
               System.out.println(getClass().getName() + ": " + "Unable to connect to controller at " + l_ManagementPath.getIPAddress().toString() + "; ");
               l_Ex.printStackTrace();
            }

         }
      }
      else
      {
         System.out.println("Error connecting to alternate controller.");
      }


      // The chosen path is recorded whether or not the bind succeeded.
      m_SelectedPath = l_ManagementPath;
      return m_RawClient != null;
   }





   public void setVerboseMode(boolean i_Mode)
   {
      m_VerboseMode = i_Mode;
   }


   /**
    * The reference is cleared in finally, so a failing close still leaves the client disconnected,
    * and calling close() twice is harmless.
    */
   public void close()
   {
      if(m_RawClient != null)
      {
         try
         {
            m_RawClient.close();
         }
         catch(Exception l_Ex)
         {
         }
         finally
         {
            m_RawClient = null;
         }
      }
   }



   public SYMbolAPIClientV1 getRawClient()
   {
      return m_RawClient;
   }


   public ManagementPath getSelectedPath()
   {
      return m_SelectedPath;
   }


   public int getPathCount()
   {
      return m_PathList.length;
   }




   /**
   * Issues a command to the controller and returns the output in an XDR object of a certain type.
   * Retries failed commands up to MAX_RETRIES times.
   * If final attempt fails with RPC or IO error, throws an exception.
   */
   public void issueCommand(int i_ProcedureNumber, XDRType i_Argument, XDRType i_ReturnVal)
      throws RPCError, IOException
   {
      int                        l_RetryCount         = 0;


      // Fails at once without retrying when there is no connection.
      if(m_RawClient == null)
      {
         System.out.println("Internal error. No connection to the storage array.");
         throw(new RPCError("SYSTEM_ERROR"));
      }


      // Only RPC and IO errors cause a retry; the last error of either kind is rethrown unchanged.
      while(l_RetryCount < MAX_RETRIES)
      {
         l_RetryCount++;
         try
         {
            m_RawClient.call(i_ProcedureNumber, i_Argument, i_ReturnVal);
            break;
         }
         catch(RPCError l_ExRPC)
         {
            if(l_RetryCount == MAX_RETRIES)
            {
               throw(l_ExRPC);
            }
         }
         catch(IOException l_ExIO)
         {
            if(l_RetryCount == MAX_RETRIES)
            {
               throw(l_ExIO);
            }
         }
      }
   }




   /**
   * Issues a command to the controller which returns a ReturnCode object.
   * Retries the command up to MAX_RETRIES times depending on the return code.
   * Prompts the user for the array password once if the array requires it,
   * except for procedure 56.
   * Switches to the other controller once if the current one rejects the command.
   */
   public void issueCommand(int i_ProcedureNumber, XDRType i_Argument, ReturnCode i_ReturnVal)
      throws RPCError, IOException
   {
      int               l_RetryCount         = 0;
      boolean           l_TriedOtherController = false;
      boolean           l_PromptedForPassword = false;
      String            l_Password           = "";
      // Wraps System.in on every call; it is read only when the array asks for the password.
      BufferedReader    l_StdInput           = new BufferedReader(new InputStreamReader(System.in));


      while(l_RetryCount < MAX_RETRIES)
      {
         l_RetryCount++;

         try
         {
            // The password starts empty, so the first attempt authenticates with an empty
            // password; it also sends a change query to the array before every attempt.
            Utility.setClientPassword(l_Password, m_RawClient);
            // The inner overload already retries up to MAX_RETRIES, so transport errors can lead
            // to as many as 3 x 3 calls.
            issueCommand(i_ProcedureNumber, i_Argument, (XDRType) i_ReturnVal);
         }
         catch(RPCError l_ExRPC)
         {
            if(l_RetryCount == MAX_RETRIES)
            {
               throw(l_ExRPC);
            }
            // Skips the return-code check, since the reply was not filled in.
            continue;
         }
         catch(IOException l_ExIO)
         {
            // As in the RPC case, skips the return-code check, since the reply was not filled in.
            if(l_RetryCount == MAX_RETRIES)
            {
               throw(l_ExIO);
            }
            continue;
         }


         switch(i_ReturnVal.getValue())
         {
            case 1                 :
            // Codes 1 and 14 both end the command successfully.
            case 14                : return;

            case 30 :
                 // Procedure 56 never prompts; any other procedure prompts once and retries with
                 // the password it reads.
                 if(i_ProcedureNumber != 56)
                 {
                    if(l_PromptedForPassword == false)
                    {
                       System.out.print("The current storage array password must be validated to process this procedure.\nPlease enter the current password: ");
                       // readLine returns null at end of input, and that value is passed to
                       // setClientPassword.
                       l_Password = l_StdInput.readLine();
                       l_PromptedForPassword = true;
                       continue;
                    }
                 }
                 return;

            case 3 :
                 continue;

            case 29 :
                 continue;

            // Switching controllers sets the retry count back to 0, so the new controller gets a
            // full MAX_RETRIES attempts, and this happens at most once.
            case 13 :
                 if(l_TriedOtherController == false)
                 {
                    if(connectToOtherController() == true)
                    {
                       l_TriedOtherController = true;
                       l_RetryCount = 0;
                       continue;
                    }
                 }
                 System.out.println("Unable to connect to the other controller to complete the command.");
                 return;

            default :
                 // Any other code returns at once, so the error message is printed only when this
                 // happened on the last attempt.
                 if(l_RetryCount == MAX_RETRIES)
                 {
                    System.out.println("   Storage Array returned error " + i_ReturnVal.getValue() + " processing procedure " + i_ProcedureNumber);
                 }
                 return;
         }
      }


      // Reached only after codes 3 or 29 used up all attempts.
      if(l_RetryCount == MAX_RETRIES)
      {
         System.out.println("   Retried procedure " + i_ProcedureNumber + " " + MAX_RETRIES + " times, but the Storage Array returned error code " + i_ReturnVal.getValue());
      }
   }



}
