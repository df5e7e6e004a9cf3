/*
 * Drives DPFProperties from the command line: it opens a properties file at a fixed path and
 * stores a key generated from a password string.
 */
package com.sun.netstorage.mgmt.util.dpf;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class TestDPFProperties {

   private static byte[] generateSalt() {
      byte[] saltArray = null;
      try {
         // setup a seed
         SecureRandom rnd = SecureRandom.getInstance("SHA1PRNG");

         // Asks for four seed bytes; if SHA1PRNG is unavailable the empty catch leaves the array
         // null, so the caller gets null.
         saltArray = rnd.generateSeed(4);
      }
      catch (NoSuchAlgorithmException e) {
      }

      return saltArray;
   }

   public static void main (String[] args) {
      try {
         String propsLoc="/home/testuser/Test.properties";
         DPFProperties test = new DPFProperties(propsLoc);

         // A null default key string means the file holds no key yet, so the first run sets the
         // default key and later runs set a new key.
         if(test.getDefaultKeyValueStr() == null) { // We need to add new key
            test.setDefaultKey(DPFProperties.generateKey("DEFAULT_PASSWORD_PLACEHOLDER"));
         }
         else  {
            test.setNewKey(DPFProperties.generateKey("NEW_PASSWORD_PLACEHOLDER"));
         }

      } catch(DPFException ex) {
         System.out.println("Exception Caught! : " + ex.toString());
      } finally {
         System.out.println("ALL DONE!");
      }
   }
}
