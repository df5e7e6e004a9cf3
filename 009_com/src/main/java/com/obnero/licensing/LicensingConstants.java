/*
 * Holds shared constants: a licensing version given both as text and as a number, parenthesized
 * placeholder words, lowercase operating-system names, and short key names.
 */
package com.obnero.licensing;

public class LicensingConstants
{
  /**
   * Carries the same version as LICENSING_VERSION in text form, so a change to one needs the same
   * change to the other or the two will disagree.
   */
  public static final String  TEXT_LICENSING_VERSION = "3";

  public static final int     LICENSING_VERSION = 3;

  /**
   * Each placeholder is wrapped in parentheses, which sets it apart from the plain lowercase names
   * below.
   */
  public static final String  TEXT_UNLIMITED = "(unlimited)";
  public static final String  TEXT_ANY = "(any)";
  public static final String  TEXT_NEVER = "(never)";
  public static final String  TEXT_UNKNOWN = "(unknown)";

  /**
   * All four operating-system names are written in lowercase.
   */
  public static final String  TEXT_WINDOWS_NT = "windows nt";
  public static final String  TEXT_WINDOWS_2000 = "windows 2000";
  public static final String  TEXT_SOLARIS = "solaris";
  public static final String  TEXT_SUNOS = "sunos";

  public static final String  TEXT_HOSTS = "hosts";

  /**
   * Key names mix underscored forms with dotted forms such as the signature and host keys.
   */
  public static final String  TEXT_EXPIRY_DATE = "expiry";
  public static final String  TEXT_SERIAL_NUMBER = "serial_number";
  public static final String  TEXT_OPERATING_SYSTEM = "os";
  public static final String  TEXT_EVALUATION = "eval";
  public static final String  TEXT_LICENSE_VERSION = "license_version";
  public static final String  TEXT_SIGNATURE = "obnero.license.signature";
  public static final String  TEXT_MAXIMUM_USERS = "maximum_users";
  public static final String  TEXT_PRIMARY_HOST = "server.primary.host";
  public static final String  TEXT_BACKUP_HOST = "server.backup.host";
  public static final String  TEXT_PRODUCT = "product";
  public static final String  TEXT_PRODUCTS = "products";
  public static final String  TEXT_POLICY = "policy";
  public static final String  TEXT_SOURCE_CODE = "source.code";
  public static final String  TEXT_LEASE_LENGTH = "lease_length";
  public static final String  TEXT_TYPE = "type";
}
