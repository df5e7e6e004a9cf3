package com.sun.management.services.registration;

/*
 * 
 * These are constants used in the XML documents processed by 
 * the Registration module.
 * 
 */
public class RegistrationConstants {
  
  /**
   * Holds constants only, so no instance can be made.
   */
  private RegistrationConstants() {
  }
  
  /* App element */
  public static final String CONSOLE_CATEGORY = "Console"; //NO I18N
  
  /**
   * These strings must match the XML spelling exactly; they are markup, not user text, so they are
   * never translated.
   */
  public static final String AUTH_TYPE = "authType"; //NO I18N
  public static final String AUTH_TYPES = "authTypes"; //NO I18N
  public static final String BUNDLE = "bundle"; //NO I18N
  public static final String BUNDLE_JAR = "bundleJar"; //NO I18N
  public static final String NATIVE_DIR = "nativeDir"; //NO I18N
  public static final String CATEGORY = "category"; //NO I18N
  public static final String CLASS_TYPE = "classType"; //NO I18N
  public static final String DESCRIPTION = "description"; //NO I18N
  public static final String FILE_NAME = "fileName"; //NO I18N
  public static final String ICON = "icon"; //NO I18N
  public static final String INFLATE = "inflate"; //NO I18N
  public static final String IS_JAR = "isJar"; //NO I18N
  public static final String LOCALIZABLE = "localizable"; //NO I18N
  public static final String LOCATION = "location"; //NO I18N
  public static final String MANAGEMENT_APP = "managementApp"; //NO I18N
  public static final String NAME = "name"; //NO I18N
  public static final String PACKAGE = "package"; //NO I18N
  public static final String PARAMETER = "parameter"; //NO I18N
  public static final String PERMISSION_PARAM = "permissionParam"; //NO I18N
  public static final String PLUGIN_NAME = "pluginName"; //NO I18N
  public static final String REGISTRATION_INFO = "registrationInfo"; //NO I18N
  public static final String SHORT_DESCRIPTION = "shortDescription"; //NO I18N
  public static final String URL = "url"; //NO I18N
  public static final String URL_DESC = "urlDesc"; //NO I18N
  public static final String VALUE = "value"; //NO I18N
  public static final String VERSION = "version"; //NO I18N
  
  /* masthead element */
  public static final String MASTHEAD = "masthead"; //NO I18N
  /**
   * Same value as BUNDLE and HELP_BUNDLE; the enclosing element, not the string, tells these
   * attributes apart, so changing one value does not rename the others.
   */
  public static final String MASTHEAD_BUNDLE = "bundle"; //NO I18N
  /**
   * Equal to BUNDLE_JAR and HELP_BUNDLEJAR; keep them in step if the masthead and help elements
   * are meant to share an attribute name.
   */
  public static final String MASTHEAD_BUNDLEJAR = "bundleJar"; //NO I18N
  public static final String MASTHEAD_LOGO = "logo"; //NO I18N
  public static final String MASTHEAD_LOGO_ALTTEXT = "logoAltText"; //NO I18N
  public static final String MASTHEAD_LOGO_BORDER = "logoBorder"; //NO I18N
  public static final String MASTHEAD_LOGO_HEIGHT = "logoHeight"; //NO I18N
  public static final String MASTHEAD_LOGO_WIDTH = "logoWidth"; //NO I18N
  public static final String MASTHEAD_SHOW_USERROLE = "showUserRole"; //NO I18N
  public static final String MASTHEAD_SHOW_SERVER = "showServer"; //NO I18N
  public static final String MASTHEAD_SHOW_CLOSE = "showClose"; //NO I18N
  public static final String MASTHEAD_SHOW_HELP = "showHelp"; //NO I18N
  /**
   * Version logo sizes are separate attributes from the masthead logo sizes and are read on their
   * own.
   */
  public static final String VERSION_LOGO = "versionLogo"; //NO I18N
  public static final String VERSION_LOGO_HEIGHT = "versionLogoHeight"; //NO I18N
  public static final String VERSION_LOGO_WIDTH = "versionLogoWidth"; //NO I18N
  
  /* help element */
  public static final String HELP = "help"; //NO I18N
  /**
   * Shares "bundle" with BUNDLE and MASTHEAD_BUNDLE, so a lookup by value alone cannot say which
   * element an attribute came from.
   */
  public static final String HELP_BUNDLE = "bundle"; //NO I18N
  public static final String HELP_BUNDLEJAR = "bundleJar"; //NO I18N
  public static final String HELP_ANCHOR = "anchor"; //NO I18N
  public static final String HELP_PATHPREFIX = "pathPrefix"; //NO I18N
  public static final String HELP_HELPFILENAME = "helpFileName"; //NO I18N
  public static final String HELP_VERSIONFILENAME = "versionFileName"; //NO I18N
  public static final String HELP_STATUS = "status"; //NO I18N
  public static final String HELP_HELPTOOLTIP = "helpTooltip"; //NO I18N
  public static final String HELP_VERSIONTOOLTIP = "versionTooltip"; //NO I18N
  public static final String HELP_MASTHEADTITLE = "mastheadTitle"; //NO I18N
  public static final String HELP_WINDOWTITLE = "windowTitle"; //NO I18N
  public static final String HELP_SHOW_CLOSEBUTTON = "showCloseButton"; //NO I18N
  /**
   * Height and width are plain attribute names here; any unit or range comes from whatever reads
   * them.
   */
  public static final String HELP_HEIGHT = "height"; //NO I18N
  public static final String HELP_WIDTH = "width"; //NO I18N
  public static final String HELP_HELPLOGOWIDTH = "helpLogoWidth"; //NO I18N
  public static final String HELP_HELPLOGOHEIGHT = "helpLogoHeight"; //NO I18N
  
}
