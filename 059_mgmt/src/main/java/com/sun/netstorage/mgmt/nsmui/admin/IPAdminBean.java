/*
 * Holds the add form's field values and produces the HTML pieces the form page asks for: input
 * fields, localized labels and buttons. IPAdminAdd fills it through the setters and stores it as a
 * request attribute. The plain getters return the raw values, while the field, label and button
 * getters return markup.
 */
package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

public class IPAdminBean
{
   //localization file
   private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.admin.Localization";

   /**
    * Resource key for the cancel label, looked up in BUNDLE by getCancelButton.
    */
   private static final String CANCEL_BUTTON_LABEL = "cancel_label";

   private String idValue;
   private String ipValue;
   private String userValue;
   private String passwordValue;
   private String verifyValue;

   public String getId()
   {
      return idValue;
   }

   public String getIP()
   {
      return ipValue;
   }

   public String getUser()
   {
      return userValue;
   }

   public String getPassword()
   {
      return passwordValue;
   }

   public String getVerifyPassword()
   {
      return verifyValue;
   }

   public void setId(String value)
   {
      idValue = value;
   }

   public void setIP(String value)
   {
      ipValue= value;
   }

   public void setUser(String value)
   {
      userValue = value;
   }

   public void setPassword(String value)
   {
      passwordValue = value;
   }

   public void setVerifyPassword(String value)
   {
      verifyValue = value;
   }

   /**
    * The text inputs are pre-filled with the current value, 24 characters wide, accepting up to
    * 100.
    */
   public String getIPField()
   {
      return HTMLTags.getInputFieldTag("iptext", ipValue, 24, 100);
   }

   public String getUserField()
   {
      return HTMLTags.getInputFieldTag("usertext", userValue, 24, 100);
   }

   /**
    * Password inputs are written without a value, so both passwords must be typed again whenever
    * the form is shown again.
    */
   public String getPasswordField()
   {
      return "<input type=password size=24 name=passwordtext maxlength=100>";
   }

   public String getVerifyPasswordField()
   {
      return "<input type=password size=24 name=verifytext maxlength=100>";    
   }

   public String getIPLabel()
   {
      return HTMLTags.getCustomTag(BUNDLE, "ip_label");
   }

   public String getUserLabel()
   {
      return HTMLTags.getCustomTag(BUNDLE, "user_label");
   }

   public String getPasswordLabel()
   {
      return HTMLTags.getCustomTag(BUNDLE, "password_label");
   }

   public String getVerifyPasswordLabel()
   {
      return HTMLTags.getCustomTag(BUNDLE, "verify_label");
   }

   public String getIPText()
   {
      return ipValue;
   }

   public String getUserText()
   {
      return userValue;
   }

   public String getPasswordText()
   {
      return passwordValue;
   }

   public String getVerifyPasswordText()
   {
      return verifyValue;
   }

   public String getSaveButton()
   {
      return HTMLTags.getSubmitButtonTag("savebutton",
               Localization.getString(BUNDLE, "save_label"));
   }

   /**
    * Cancel is a link straight to the list page rather than a submit, so it sends no form data.
    */
   public String getCancelButton()
   {
      return HTMLTags.getLinkButtonTag(
               NSMPages.getPageURL(NSMPages.ADMIN_IPADMIN_PAGE),
               Localization.getString(BUNDLE, CANCEL_BUTTON_LABEL));
   }

   /**
    * Submits with deletebutton as the control name and a localized delete label.
    */
   public String getDeleteButton()
   {
      return HTMLTags.getSubmitButtonTag("deletebutton", 
               Localization.getString(BUNDLE, "delete_label"));
   }
}
