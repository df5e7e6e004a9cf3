package com.sun.management.services.registration;

/**
 * Represents the Icon subelement of the ManagementApp element in the
 * application descriptor.
 */
public class Icon extends LocalizableElement
   implements AppDescriptorElement {

   private String iconContent = null;

   public Icon()
      {}

   /**
    * localizable marks iconContent as a key to be resolved through a resource bundle rather than a
    * literal URI.
    */
   public Icon(String iconContent,
               boolean localizable) {
      this.iconContent = iconContent;
      this.localizable = localizable;
   }

   /**
    * Get the URI for the icon to display for the management application in the category tree
    *
    * @return URI for the icon to display for the management application in the category tree
    */
   public String getIconContent() {
      return iconContent;
   }

   /**
    * Set the URI for the icon to display for the management application in the category tree
    *
    * @param iconContent URI for the icon to display for the management application in the category tree
    */
   public void setIconContent(String iconContent) {
      this.iconContent = iconContent;
   }

   /**
    * Checks for any required elements in this icon element or its subelements.
    *
    * @exception RegistrationException thrown if required elements are not present
    */
   public void validate()
      throws RegistrationException {
   }

   /**
    * Returns a String representation of this Icon element.
    *
    * @return a String representation of this Icon element
    */
   public String toString() {
      // Null content prints as an empty string, keeping the dump free of "null".
      return "\ticon:\t\t\t" +
         ((iconContent != null) ? iconContent : "") + "\n" +
         "\t    localizable:\t" + localizable + "\n";
   }
}
