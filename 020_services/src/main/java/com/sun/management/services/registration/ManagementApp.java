package com.sun.management.services.registration;

/**
 * Represents the ManagementApp element in the application descriptor.
 */
public class ManagementApp
   implements AppDescriptorElement {

   /**
    * Fields marked required are enforced by validate, not by the constructors, so an object may
    * hold nulls until validated.
    */
   private Name name = null; // required
   private String pluginName = null; // required
   private Icon icon = null;
   private ShortDescription shortDescription = null;
   private Description description = null;
   private Help help = null;
   private Masthead masthead = null;
   private String version = null; // required
   private String category = null; // required
   private String packageName = null; // required
   private String bundle = null;
   private String bundleJar = null;
   /**
    * nativeDir is optional, is not set by the full constructor and is not checked by validate.
    */
   private String nativeDir = null;

   public ManagementApp()
   {}

   /**
    * The argument order puts masthead before help, unlike the field order.
    */
   public ManagementApp(Name name,
                        String pluginName,
                        Icon icon,
                        ShortDescription shortDescription,
                        Description description,
                        Masthead masthead,
                        Help help,
                        String version,
                        String category,
                        String packageName,
                        String bundle,
                        String bundleJar) {
      this.name = name;
      this.pluginName = pluginName;
      this.icon = icon;
      this.shortDescription = shortDescription;
      this.description = description;
      this.help = help;
      this.masthead = masthead;
      this.version = version;
      this.category = category;
      this.packageName = packageName;
      this.bundle = bundle;
      this.bundleJar = bundleJar;
   }

   /**
    * Get the name subelement of this management application
    *
    * @return name subelement of this management application
    */
   public Name getName() {
      return name;
   }

   /**
    * Set the name subelement of this management application
    *
    * @param name name subelement of this management application
    */
   public void setName(Name name) {
      this.name = name;
   }

   /**
    * Get the pluginName subelement of this management application
    *
    * @return pluginName subelement of this management application
    */
   public String getPluginName() {
      return pluginName;
   }

   /**
    * Set the pluginName subelement of this management application
    *
    * @param pluginName pluginName subelement of this management application
    */
   public void setPluginName(String pluginName) {
      this.pluginName = pluginName;
   }

   /**
    * Get the icon subelement of this management application
    *
    * @return icon subelement of this management application
    */
   public Icon getIcon() {
      return icon;
   }

   /**
    * Set the icon subelement of this management application
    *
    * @param icon icon subelement of this management application
    */
   public void setIcon(Icon icon) {
      this.icon = icon;
   }

   /**
    * Get the short description subelement of this management application
    *
    * @return short description subelement of this management application
    */
   public ShortDescription getShortDescription() {
      return shortDescription;
   }

   /**
    * Set the short description subelement of this management application
    *
    * @param shortDescription short description subelement of this management application
    */
   public void setShortDescription(ShortDescription shortDescription) {
      this.shortDescription = shortDescription;
   }

   /**
    * Get the Description subelement of this management application
    *
    * @return Description subelement of this management application
    */
   public Description getDescription() {
      return description;
   }

   /**
    * Set the Description subelement of this management application
    *
    * @param description Description subelement of this management application
    */
   public void setDescription(Description description) {
      this.description = description;
   }

   /**
    * Get the Masthead subelement of this management application
    *
    * @return Masthead subelement of this management application
    */
   public Masthead getMasthead() {
      return masthead;
   }

   /**
    * Set the Masthead subelement of this management application
    *
    * @param masthead Masthead subelement of this management application
    */
   public void setMasthead(Masthead masthead) {
      this.masthead = masthead;
   }

   /**
    * Get the Help subelement of this management application
    *
    * @return Help subelement of this management application
    */
   public Help getHelp() {
      return help;
   }

   /**
    * Set the Help subelement of this management application
    *
    * @param help Help subelement of this management application
    */
   public void setHelp(Help help) {
      this.help = help;
   }

   /**
    * Get the version that this application will be listed as in the about box
    *
    * @return version that this application will be listed as in the about box
    */
   public String getVersion() {
      return version;
   }

   /**
    * Set the version that this application will be listed as in the about box
    *
    * @param version version that this application will be listed as in the about box
    */
   public void setVersion(String version) {
      this.version = version;
   }

   /**
    * Get the category in the category tree that this management application falls into
    *
    * @return category in the category tree that this management application falls into
    */
   public String getCategory() {
      return category;
   }

   /**
    * Set the category in the category tree that this management application falls into
    *
    * @param category category in the category tree that this management application falls into
    */
   public void setCategory(String category) {
      this.category = category;
   }

   /**
    * Get the package prefix for this management application
    *
    * @return package prefix for this management application
    */
   public String getPackage() {
      return packageName;
   }

   /**
    * Set the package prefix for this management application
    *
    * @param packageName package prefix for this management application
    */
   public void setPackage(String packageName) {
      this.packageName = packageName;
   }

   /**
    * Get the bundle to load for localized strings
    *
    * @return bundle to load for localized strings
    */
   public String getBundle() {
      return bundle;
   }

   /**
    * Set the bundle to load for localized strings
    *
    * @param bundle bundle to load for localized strings
    */
   public void setBundle(String bundle) {
      this.bundle = bundle;
   }

   /**
    * Get the bundleJar for the jar file that server the localization Bundle
    *
    * @return bundleJar for the jar file that server the localization Bundle
    */
   public String getBundleJar() {
      return bundleJar;
   }

   /**
    * Set the bundleJar for the jar file that server the localization Bundle
    *
    * @param bundleJar for the jar file that server the localization Bundle
    */
   public void setBundleJar(String bundleJar) {
      this.bundleJar = bundleJar;
   }

   public String getNativeDir () {
      return nativeDir;
   }

   public void setNativeDir (String nativeDir) {
      this.nativeDir = nativeDir;
   }

   /**
    * Checks for any required elements in this managementApp element or its subelements.
    *
    * @exception RegistrationException thrown if required elements are not present
    */
   public void validate()
      throws RegistrationException {
      // name is checked first because name.validate() below would throw NullPointerException on
      // null.
      if (name == null)
         throw new RegistrationException("ManagementApp: \"name\" element is not set.");

      name.validate();
      
      // Required strings must be non-null and non-empty; the first missing one stops validation
      // with its own message.
      if (pluginName == null || pluginName.equals(""))
           throw new RegistrationException("ManagementApp: \"pluginName\" element is not set.");
      else {
              // Optional subelements are validated only when present; masthead and help are never
              // validated here.
              if (icon != null)
                 icon.validate();
              if (shortDescription != null)
                 shortDescription.validate();
           
              if (description != null)
                 description.validate();
             
              if (version == null || version.equals(""))
                 throw new RegistrationException("ManagementApp: \"version\" attribute is not set.");
              if (category == null || category.equals(""))
                 throw new RegistrationException("ManagementApp: \"category\" attribute is not set.");
              if (packageName == null || packageName.equals(""))
                 throw new RegistrationException("ManagementApp: \"packageName\" attribute is not set.");
              // bundle and bundleJar are required here even though the constructor and field
              // comments treat them as optional.
              if (bundle == null || bundle.equals(""))
                 throw new RegistrationException("ManagementApp: \"bundle\" attribute is not set.");
              if (bundleJar == null || bundleJar.equals(""))
                 throw new RegistrationException("ManagementApp: \"bundleJar\" attribute is not set.");
      
      }
   }

   /**
    * Returns a String representation of this ManagementApp element.
    *
    * @return a String representation of this ManagementApp element
    */
   public String toString() {
      // Call only after validate succeeds: name and pluginName are dereferenced without null
      // checks.
      StringBuffer buff = new StringBuffer();

      buff.append("\n    managementApp:\n");
      buff.append(name.toString());
      buff.append("\tpluginName:\t\t").append(pluginName.toString()).append("\n");
      // Missing icon and descriptions are shown through default instances so the layout stays the
      // same.
      buff.append((icon != null) ? icon.toString() : new Icon().toString());
      buff.append((shortDescription != null) ? shortDescription.toString() : new ShortDescription().toString());
      buff.append((description != null) ? description.toString() : new Description().toString());
      buff.append("\tversion:\t\t").append(getVersion()).append("\n")
         .append("\tcategory:\t\t").append(getCategory()).append("\n")
         .append("\tpackage:\t\t").append(getPackage()).append("\n")
         .append("\tnativeDir:\t\t").append(getNativeDir()).append("\n")
         .append("\tbundle:\t\t\t").append(getBundle()).append("\n");
      // bundleJar is printed only when set; masthead and help are appended only when present.
      if (bundleJar != null)
          buff.append("\tbundleJar:\t\t").append(bundleJar).append("\n");

      if (masthead != null)
         buff.append(masthead.toString());
   
      if (help != null)
         buff.append(help.toString());

      return buff.toString();
   }
}
