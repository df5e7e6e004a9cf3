/*
 * Models a leaf of the app tree naming one registered application, its containing category and its
 * plugin. Every child accessor yields an empty array and addElement does nothing, so a leaf never
 * gains children. checkAccess decides visibility from the stored authorization type and permission
 * through AuthorizationServiceFactory.
 */
package com.sun.management.services.registration;

import com.sun.management.services.authorization.AuthorizationService;
import com.sun.management.services.authorization.AuthorizationServiceFactory;

import java.security.Permission;

import javax.security.auth.Subject;

/**
 * Represents a leaf of app tree; refers to the given registered management application
 */

public class CategoryApp implements CategoryElement {
   private String appname, catname, locname, plugname, appdir;
   private Permission authPerm;
   private String authType;
   private RegistrationInfo info;

   /**
    * @param appname application name
    * @param catname name of the category containing the application
    */
   public CategoryApp(String appname, String catname) {
      this.appname = appname;
      this.catname = catname;
      this.plugname = null;
      this.appdir = null;
      this.info = null;
      this.authType = null;
      this.authPerm = null;
   }

   // for CategoryElement interface
   public String getName() {return appname;}

   public String getLocalizedName() {return (locname == null ? appname : locname);}

   public void setLocalizedName(String name) {this.locname = name;}

   /**
    * The tooltip is always empty, and the setter below discards its argument.
    */
   public String getLocalizedTooltip() {return "";}

   public void setLocalizedTooltip(String tip) {}

   public String getCategoryName() {return catname;}

   public RegistrationInfo getRegInfo() {return info;}

   public String getAppDir() {return appdir;}

   /**
    * Each child accessor builds a fresh zero-length array on every call.
    */
   public CategoryElement[] getElements() {return new CategoryElement[0];}

   public CategoryElement[] getSubcategories() {return new CategoryElement[0];}

   public CategoryElement[] getApplications() {return new CategoryElement[0];}

   public String getPluginName() {return plugname;}

   //for internal implementation
   void setPluginName(String name) {this.plugname = name;}

   void setRegInfo(RegistrationInfo info) {this.info = info;}

   void setAppDir(String appdir) {this.appdir = appdir;}

   void setAuthType(String authtype) {this.authType = authtype;}

   void setAuthPerm(Permission authperm) {this.authPerm = authperm;}

   void addElement(CategoryElement elem) {}

   /**
    * Copies every field except the localized name; the permission and registration info objects
    * are shared, not cloned.
    */
   CategoryElement copy() {
      CategoryApp newObj = new CategoryApp(appname, catname);
      newObj.setPluginName(plugname);
      newObj.setRegInfo(info);
      newObj.setAppDir(appdir);
      newObj.setAuthType(authType);
      newObj.setAuthPerm(authPerm);
      return newObj;
   }

   /**
    * With a null or empty authType access is allowed outright. Otherwise access is denied whenever
    * the service cannot be obtained or checkPermission throws. For example, authType "" yields
    * true, and a factory exception yields false.
    */
   boolean checkAccess(Subject subject) {
      boolean allow = true;
      if (authType != null && authType.length() > 0) {
         AuthorizationService asvc = null;
         try {
            asvc = AuthorizationServiceFactory.getAuthorizationService(authType);
         } catch (Exception ex) {
            // no permission check possibility, access is denied below
         }
         if (asvc != null) {
            try {
               allow = asvc.checkPermission(subject, authPerm);
            } catch (Exception ex) {
               allow = false;
            }
         } else {
            allow = false;
         }
      }
      return allow;
   }
}
