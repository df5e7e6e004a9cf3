/*
 * Models one folder of the app tree: it holds a category name, optional localized name and
 * tooltip, an order number, a system flag and an ordered list of child elements. Children are
 * appended through the package-private addElement. They are read back as a whole or filtered by
 * runtime type into subcategories and applications. Each read returns a newly built array, so
 * callers cannot change the stored list through it.
 */
package com.sun.management.services.registration;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class implements the CategoryElement interface.
 * It represents a folder in the app tree. It may contain management application entries and other categories.
 */

public class Category implements CategoryElement {
   private String catname, locname, loctooltip, appdir;
   private RegistrationInfo info;
   private int ordernum;
   private boolean bSyscat;
   /**
    * Children in insertion order; the constructor allocates the list, and addElement allocates it
    * again if it is ever null.
    */
   private ArrayList elements;

   /**
    * @param String category name
    */
   Category(String catname) {
      this.catname = catname;
      elements = new ArrayList();
      info = null;
      ordernum = 0;
      bSyscat = false;
   }

   // for CategoryElement interface
   public String getName() {return catname;}

   public String getCategoryName() {return catname;}

   /**
    * Falls back to the plain category name until setLocalizedName supplies one.
    */
   public String getLocalizedName() {return (locname == null ? catname : locname);}

   public void setLocalizedName(String name) {this.locname = name;}

   /**
    * Like the name, the tooltip falls back to the category name rather than to an empty string.
    */
   public String getLocalizedTooltip() {return (loctooltip == null ? catname : loctooltip);}

   public void setLocalizedTooltip(String tip) {this.loctooltip = tip;}

   public RegistrationInfo getRegInfo() {return info;}

   public String getAppDir() {return appdir;}

   /**
    * Returns a new array sized to the current child count, or a zero-length array when there are
    * no children, never null.
    */
   public CategoryElement[] getElements() {
      CategoryElement[] elements = null;
      if (this.elements != null && this.elements.size() > 0) {
         elements = new CategoryElement[this.elements.size()];
         elements = (CategoryElement[])this.elements.toArray(elements);
      }
      else
        elements = new CategoryElement[0];
      return elements;
   }

   public CategoryElement[] getSubcategories() {
      ArrayList list = new ArrayList();
      if (this.elements != null && this.elements.size() > 0) {
         for (Iterator it = this.elements.iterator(); it.hasNext(); ) {
            CategoryElement elem = (CategoryElement)it.next();
            // Keeps only Category instances, so for children [Category A, CategoryApp b, Category
            // C] the result is [A, C].
            if (elem instanceof Category)
               list.add(elem);
         }
      }
      CategoryElement[] elements = new CategoryElement[list.size()];
      // When nothing matched, the zero-length array built above is returned as it is.
      if (list.size() > 0)
         elements = (CategoryElement[])list.toArray(elements);
      return elements;
   }

   public CategoryElement[] getApplications() {
      ArrayList list = new ArrayList();
      if (this.elements != null && this.elements.size() > 0) {
         for (Iterator it = this.elements.iterator(); it.hasNext(); ) {
            CategoryElement elem = (CategoryElement)it.next();
            if (elem instanceof CategoryApp)
               list.add(elem);
         }
      }
      CategoryElement[] elements = new CategoryElement[list.size()];
      if (list.size() > 0)
         elements = (CategoryElement[])list.toArray(elements);
      return elements;
   }

   public int getOrderNumber() {return ordernum;}

   public boolean isSystemCategory() {return bSyscat;}

   //for internal implementation
   void setName(String name) {this.catname = name;}

   /**
    * No duplicate check: adding the same element twice makes it appear twice in every accessor.
    */
   void addElement(CategoryElement elem) {
      if (elements == null)
         elements = new ArrayList();
      elements.add(elem);
   }

   void setRegInfo(RegistrationInfo info) {this.info = info;}

   void setAppDir(String appdir) {this.appdir = appdir;}

   /**
    * The copy gets the name, registration info, app dir, order number and system flag, but no
    * children and no localized name or tooltip.
    */
   CategoryElement copy() {
      Category newObj = new Category(catname);
      newObj.setRegInfo(info);
      newObj.setAppDir(appdir);
      newObj.setOrderNumber(ordernum);
      newObj.setSystemCategory(bSyscat);
      return newObj;
   }

   void setOrderNumber(int num) {this.ordernum = num;}

   void setSystemCategory(boolean val) {this.bSyscat = val;}
}
