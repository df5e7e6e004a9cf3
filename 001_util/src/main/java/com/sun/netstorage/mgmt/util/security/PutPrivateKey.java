package com.sun.netstorage.mgmt.util.security;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.Collator;
import java.util.Arrays;

/**
 * PutPrivateKey - This program is a private test utility used to import a
 * private key into a JKS keystore.
 */
/*
 * Usage: putprivatekey [all arguments required]
 *
 * -keystore <filename>   keystore file
 * -storepass <password>  keystore password
 * -keyalias <key alias>  alias to use for the key
 * -keypass <password>    private key password
 * -keyfile <filename>    pkcs8 encoded private key to put in keystore
 * -certalias <alias>     keystore alias for the certificate to associate
 *                        with the key.
 */
public class PutPrivateKey {

    // These are the command line options.
    private String keyAlias = null;
    private String certificateAlias = null;
    private char[] storePassword = null;
    private char[] keyPassword = null;
    private String keyStoreFileName = null;
    private String keyFileName = null;
    private boolean debug = false;

    /**
     * PRIMARY strength makes option matching ignore case and accents, so "-KeyStore" is accepted
     * as "-keystore".
     */
    private static final Collator collator = Collator.getInstance();
    static {
        collator.setStrength(Collator.PRIMARY);
    }

    /**
     * Instances are only made through main, which hands the arguments to run.
     */
    private PutPrivateKey() {}

    /**
     * Standard entry point.
     *
     * @param args command line args
     *
     * @throws Exception catch and report wrapper for any exception.
     */
    public static void main(String[] args) throws Exception {
        PutPrivateKey putKey = new PutPrivateKey();
        putKey.run(args);
    }

    /**
     * Overall main wrapper method.
     *
     * @param args command line args.
     */
    public void run(String[] args) {
        // Any failure in parsing or in the keystore work ends the process with exit status 1; the
        // stack trace is printed only when -debug was given.
        try {
            parseArgs(args);
            doPutKey();
        } catch (Exception e) {
            System.out.println("putprivatekey error: " + e);
            if (debug) {
                e.printStackTrace();
            }
            System.exit(1);
        } finally {
            // The finally block blanks both password arrays with spaces so the secrets do not stay
            // in these arrays after the run, whether it succeeded or failed.
            if (storePassword != null) {
                Arrays.fill(storePassword, ' ');
                storePassword = null;
            }
            if (keyPassword != null) {
                Arrays.fill(keyPassword, ' ');
                keyPassword = null;
            }
        }
    }

    /**
     * Processes the command line arguments.
     *
     * @param args command line args.
     */
    void parseArgs(String[] args) {
        int i;

        // Check for no args.
        if (args.length == 0) {
            // usage never returns, because it calls System.exit, so an empty argument list ends
            // the program here.
            usage();
        }

        // Loop through arguments.
        for (i = 0; i < args.length && args[i].startsWith("-"); i++) {
            String flag = args[i];
            // keystore
            if (collator.compare(flag, "-keystore") == 0) {
                // Each option that takes a value moves the index onto that value, and a flag given
                // as the last argument has no value, so usage is called. If a flag is repeated,
                // the last value wins.
                if (++i == args.length) { usage(); }
                keyStoreFileName = args[i];
            // keyfile
            } else if (collator.compare(flag, "-keyfile") == 0) {
                if (++i == args.length) { usage(); }
                keyFileName = args[i];
            // storepass
            } else if (collator.compare(flag, "-storepass") == 0) {
                if (++i == args.length) { usage(); }
                storePassword = args[i].toCharArray();
            // keypass
            } else if (collator.compare(flag, "-keypass") == 0) {
                if (++i == args.length) { usage(); }
                keyPassword = args[i].toCharArray();
            // keyalias
            } else if (collator.compare(flag, "-keyalias") == 0) {
                if (++i == args.length) { usage(); }
                keyAlias = args[i];
            // certalias
            } else if (collator.compare(flag, "-certalias") == 0) {
                if (++i == args.length) { usage(); }
                certificateAlias = args[i];
            // debug
            } else if (collator.compare(flag, "-debug") == 0) {
                // -debug takes no value; it only turns on stack trace output when an error is
                // reported.
                debug = true;
            //unknown option
            } else {
                System.err.println("Illegal option:  " + flag);
                usage();
            }
        }

        // Make sure everything was entered.
        if (keyAlias == null || certificateAlias == null
                || storePassword == null || keyPassword == null
                || keyStoreFileName == null || keyFileName == null) {
            usage();
        }
    }

    /**
     * The main work of the utility: read in the key from the PKCS8 encoded
     * file, loads the keystore, and adds an entry for this key.
     *
     * @throws Exception standard exceptions on errors.
     */
    private void doPutKey() throws Exception {
        // Load the keystore.
        KeyStore keyStore = KeyStore.getInstance("JKS");
        // The keystore file must already exist and must open with the store password; this tool
        // adds to an existing JKS store and does not create one.
        FileInputStream keyStoreInput = new FileInputStream(keyStoreFileName);
        keyStore.load(keyStoreInput, storePassword);
        keyStoreInput.close();

        // Create the RSA key factory.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        // Read the PKCS8 encoded private key from file.
        File keyFile = new File(keyFileName);
        // The buffer is sized from the file length cast to int, and readFully then fills it
        // exactly, so the whole file is treated as one PKCS8 DER blob.
        byte[] keyBytes = new byte[(int)keyFile.length()];
        DataInputStream keyInput = new DataInputStream(
                                        new FileInputStream(keyFile));
        keyInput.readFully(keyBytes);
        keyInput.close();

        // Translate from PKCS8 to RSAPrivateKey.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        // This throws if the bytes are not a PKCS8 encoded RSA private key, and the keystore is
        // then left unwritten.
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);

        // Get the certificate.
        Certificate certificate = keyStore.getCertificate(certificateAlias);
        if (certificate == null) {
            throw new IllegalArgumentException(
                "No certificate found for alias: " + certificateAlias);
        }

        // Save this to the keystore.
        keyStore.setKeyEntry(keyAlias, privateKey, keyPassword,
            new Certificate[] {certificate});

        // Write the keystore file.
        FileOutputStream keyStoreOutput = new FileOutputStream(keyStoreFileName);
        // The keystore file is overwritten in place with the same store password. A failure while
        // writing can leave the file partly written.
        keyStore.store(keyStoreOutput, storePassword);
        keyStoreOutput.close();

    }

    /**
     * If the command line Arguments are not formatted correctly
     * the usage method displays the correct format.
     */
    private void usage() {
        System.err.println("\n\nputprivatekey usage:\n");
        System.err.println("-keystore <keystore filename> -storepass "
                           + "<keystore password>");
        System.err.println("-keyalias <key alias> -keypass <key password>");
        System.err.println("-keyfile <key filename> "
                           + "-certalias <certificate alias>\n\n");

        // Ends the JVM with status 1 after the help text is printed, so no code after a usage call
        // ever runs.
        System.exit(1);
    }
}
