/*
 * Names the system properties that configure the RMI SSL sockets: keystore and truststore paths
 * and passwords, and the TLS protocol name passed to SSLContext.
 */
package com.sun.netstorage.mgmt.esm.util.rmi;

public interface RMISSLConstants
{
    String TLS_PROTOCOL                         = "TLS";

    String KEYSTORE_PROP                        = "esm.util.rmi.keystore";
    String KEYSTORE_PWD_PROP                    = "esm.util.rmi.keystore_pwd";
    String TRUSTSTORE_PROP                      = "esm.util.rmi.truststore";
    String TRUSTSTORE_PWD_PROP                  = "esm.util.rmi.truststore_pwd";

    /**
     * If this property names a properties file, its keystore_pwd and truststore_pwd entries
     * override the password properties.
     */
    String PWD_FILE_PROP                        = "esm.util.rmi.pwd_filename";
    String KS_PWD_FILE_PROP                     = "keystore_pwd";
    String TS_PWD_FILE_PROP                     = "truststore_pwd";

    /**
     * When this property is true, Exporter uses default sockets instead of SSL.
     */
    String SSL_DISABLE_PROP                     = "esm.util.rmi.disableSSL";
}
