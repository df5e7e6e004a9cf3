package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.facility.credential.CredentialFacilityAdmin;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class interacts with the NSM Credential Service.
 */
public class IPAdminCommand
{
   private static String BUNDLE
            = "com.sun.netstorage.mgmt.nsmui.admin.Localization";

   private Hashtable theKeys;

   private CredentialFacilityAdmin cService;

   /**
    * Uses a null registry host, which LocateRegistry treats as the local host.
    */
   public IPAdminCommand() throws NSMUIException
   {
      this(null);
   }

   public IPAdminCommand(String registryHost) throws NSMUIException
   {
      try
      {
         // Installs a default SecurityManager only if none is present. This affects the whole JVM,
         // not only this object.
         if (System.getSecurityManager() == null)
         {
            System.setSecurityManager(new SecurityManager());
         }

         Registry registry = LocateRegistry.getRegistry(registryHost,
            Integer.getInteger("ServiceLocator.port", Registry.REGISTRY_PORT).intValue());
         // Any lookup or connection failure is wrapped in an NSMUIException with the localized
         // "trouble contacting" message.
         cService = (CredentialFacilityAdmin)registry.lookup(
            "com.sun.netstorage.mgmt.facility.credential"
         );
      }
      catch (ThreadDeath death) { throw death; }
      catch (Throwable t)
      {
         throw new NSMUIException(Localization.getString(BUNDLE,
                  "trouble_contacting_cred_service"), t);
      }
   }

   /**
    * Caches the key-to-username table. count and getKeyInfo read this cache and fail with a
    * NullPointerException if run has not been called first.
    */
   public void run() throws NSMUIException
   {
      theKeys = this.getKeys();
   }

   /**
    * Returns a list of IP addresses that NSM knows the credentials for.
    *
    * @return        Hashtable with the IP/username as key-value pairs
    */
   public Hashtable getKeys() throws NSMUIException
   {
      Hashtable out = new Hashtable();
      String keys[] = null;

      try
      {
         keys = cService.getKeys();
      }
      catch (Exception e)
      {
         throw new NSMUIException(Localization.getString(BUNDLE,
                  "trouble_using_credentials_service"), e);
      }

      if (keys.length != 0) {
         for (int i = 0 ; i < keys.length ; i++) {
            // Each key costs one more remote getUsername call. A null username would make
            // Hashtable.put throw a NullPointerException.
            out.put(keys[i], getUsername(keys[i]));
         }
         return out;
      }

      return out;
   }

   /**
    * Sets the password and username associated with a particular node.
    *
    * @param      ip           the IP address of the device
    * @param      username     the username associated with this device
    * @param      password     the password associated with this device
    */
   public void setAgentKey(String ip, String username, String password)
            throws NSMUIException
   {
      try
      {
         cService.addCredential(ip, username, password.toCharArray());
      }
      catch (Exception e)
      {
         throw new NSMUIException(Localization.getString(BUNDLE,
                  "trouble_using_credentials_service"), e);
      }
   }

   /**
    * Returns the username associated with a particular node.
    *
    * @param        key         the node of the device to return the username
    */
   public String getUsername(String key) throws NSMUIException
   {
      String username = null;
      try
      {
         username = cService.getUsername(key);
      }
      catch (Exception e)
      {
         throw new NSMUIException(Localization.getString(BUNDLE,
                  "trouble_using_credentials_service"), e);
      }

      return username;
   }

   /**
    * Deletes the username and password associated with particular node.
    *
    * @param        key      the node of the key to delete
    */
   public void deleteAgentKey(String key) throws NSMUIException
   {
      try
      {
         this.cService.deleteCredential(key);
      }
      catch (Exception e)
      {
         throw new NSMUIException(Localization.getString(BUNDLE,
                  "trouble_using_credentials_service"), e);
      }
   }

   /**
    * Modifies the username and password associated with a particular node.
    *
    * @param      key       the node of the key to modify
    * @param      username  the new username for this key
    * @param      password  the new password for this key
    */
   public void modifyAgentKey(String key, String username, String password)
            throws NSMUIException
   {
      // The delete happens before the add, so if the add fails the key is left with no credential
      // at all.
      deleteAgentKey(key);
      setAgentKey(key, username, password);
   }

   /**
    * Checks for existence of a particular node in the credential service.
    *
    * @param      key       the node whose existence is to be verified.
    */
   public boolean keyExists(String key) throws NSMUIException
   {
      // A key counts as present exactly when the service returns a non-null username for it.
      if (getUsername(key) == null)
         return false;
      else
         return true;
   }

   /**
    * Returns the number of keys stored in the key table.
    *
    * @return        The number of keys in the key table.
    */
   public int count()
   {
      return theKeys.size();
   }

   /**
    * Returns the key table as rows of three columns: the key, the key
    * again, and the username associated with it.
    *
    * @return        The information stored within the key table.
    */
   public String[][] getKeyInfo()
   {
      // Rows follow the Hashtable's enumeration order, which is unspecified, so callers sort the
      // result. Column 0 duplicates column 1 so the caller can replace it with a control and still
      // show the key.
      String[][] out = new String[theKeys.size()][3];
      Enumeration e = theKeys.keys();
      int i= 0;
      String key = null;

      while(e.hasMoreElements()) {
         key = (String)e.nextElement();

         out[i][0] = key;
         out[i][1] = key;
         out[i][2] = (String)theKeys.get(key);

         i++;
      }

      return out;
   }
}
