package com.sun.management.services.registration;

/**
 * This interface represents an element of an registed-app tree. It provides
 * accessing methods for a group of registered management applications and subcategories.
 */

public interface CategoryElement {

   /**
    * For a category this is the category name; for an application it is the application name.
    */
   public String getName(); // implemented in the subclasses

   /**
    * A category returns its own name here; an application returns the name of its containing
    * category.
    */
   public String getCategoryName();  // implemented in the subclasses

   public String getLocalizedName(); // implemented in the subclasses

   public void setLocalizedName(String name); // implemented in the subclasses

   public String getLocalizedTooltip(); // implemented in the subclasses

   public void setLocalizedTooltip(String tip); // implemented in the subclasses

   public RegistrationInfo getRegInfo(); // implemented in the subclasses

   public String getAppDir(); // implemented by the subclasses

   /**
    * @return an empty array if no applications is defined
    */
   public CategoryElement[] getElements(); // implemented in the subclasses

   /**
    * @return an empty array if no subcategory is defined
    */
   public CategoryElement[] getSubcategories(); // implemented in the subclasses

   /**
    * @return an empty array if no subapplication is defined
    */
   public CategoryElement[] getApplications(); // implemented in the subclasses
}
