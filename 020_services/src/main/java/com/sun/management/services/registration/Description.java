package com.sun.management.services.registration;

/**
 * Represents the Description subelement of the ManagementApp element in the
 * application descriptor.
 */
public class Description extends LocalizableElement
   implements AppDescriptorElement {

   private String descriptionContent = null;

   public Description()
   {}

   /**
    * localizable is inherited from LocalizableElement and marks the content as a key to be
    * localized.
    */
   public Description(String descriptionContent,
                      boolean localizable) {
      this.descriptionContent = descriptionContent;
      this.localizable = localizable;
   }

   /**
    * Get the text description for this management application
    *
    * @return text description for this management application
    */
   public String getDescriptionContent() {
      return descriptionContent;
   }

   /**
    * Set the text description for this management application
    *
    * @param descriptionContent text description for this management application
    */
   public void setDescriptionContent(String descriptionContent) {
      this.descriptionContent = descriptionContent;
   }

   /**
    * Checks for any required elements in this description element or its subelements.
    *
    * @exception RegistrationException thrown if required elements are not present
    */
   public void validate()
      throws RegistrationException {
   }

   /**
    * Returns a String representation of this Description element.
    *
    * @return a String representation of this Description element
    */
   public String toString() {
      // Null content prints as an empty string so the dump never shows "null".
      return "\tdescription:\t\t" +
         ((descriptionContent != null) ? descriptionContent : "") + "\n" +
         "\t    localizable:\t" + localizable + "\n";
   }
}
