package com.sun.netstorage.mgmt.esm.model.cim.net;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.StringTokenizer;

/**
 * Represents the location to a CIMOM
 */
public class CimomURL implements Serializable {

    /** SCCS id */
    private static final String SCCS_ID =
        "@(#)CimomURL.java 1.12   04/02/26 SMI";

    /* set serial version explicitly so that it does
     * not change with recompolation.
     */
    static final long serialVersionUID = -179377217416596875L;


    /** the default user */
    public static final String USER_DEFAULT = "root";

    /** the default host */
    public static final String HOST_DEFAULT = "localhost";

    // protocol names
    /** protocol name  for rmi */
    public static final String RMI_PROTOCOL = "cim-rmi";

    /** protocol name  for xml */
    public static final String XML_PROTOCOL = "cim-xml";

    /** the default protocol */
    public static final String PROTOCOL_DEFAULT = XML_PROTOCOL;

    /**
     * array of supported protocol names
     */
    public static final String[] PROTOCOL_NAMES = {
        XML_PROTOCOL,
        RMI_PROTOCOL
    };

    /** the default port for rmi protocol */
    public static final int RMI_PORT_DEFAULT = 5987;

    /** the default port for xml protocol */
    public static final int XML_PORT_DEFAULT = 5988;

    /**
     * The default url spec.
     * This constant is construted with the Default protocol,
     * Default user, and Default host.
     */
    public static final String URL_SPEC_DEFAULT =
        PROTOCOL_DEFAULT + "://" + USER_DEFAULT + "@" + HOST_DEFAULT;

    /**
     * Returns the given namespace with a leading slash,
     * adding one if it does not already start with a slash or backslash.
     * @param op raw namespace
     * @return absolute namespace
     */
    public static String createAbsoluteNameSpace(String op) {

        // A null namespace is not accepted here; the startsWith calls need a non-null string.
        String result = op;

        // Either separator counts as absolute, so "\root" is kept as is rather than becoming
        // "/\root".
        if (!result.startsWith("/") &&
            !result.startsWith("\\"))
            result =  "/" + result;

        return result;
    }


    /**
     * Creates an canonicalized URL from the given string.
     * CIMOM Urls are not required to conform to a regular format.
     * Equivalent forms may exist.  This method creates
     * a canonical URL which can be hashed and compared for equality
     * with other canonical forms.
     * The canonical form uses the resolved host address and
     * the explicit port, and drops the object path.
     *
     * @param urlSpec the raw url string
     * @return canonicalized CimomURL object or null if error
     */
    public static CimomURL createCanonicalURL(String urlSpec) {

        // The first parse may fail and yield null, which is passed through unchanged.
        CimomURL result = create(urlSpec);

        // force a canonical namespace
        if (result != null) {

            String canon = result.toCanonicalString();
            result = (canon == null) ? null : CimomURL.create(canon);

        }

        return result;
    }


    /**
     * Creates an CimomURL object from the given string.
     * Return null if error encountered.
     * @param urlSpec the raw string
     * @return an CimomURL object
     */
    public static CimomURL create(String urlSpec) {

        CimomURL result = null;
        try {

            // The protocol check runs inside this constructor, so an unsupported scheme also ends
            // up as null here.
            result = new CimomURL(urlSpec);

        } catch (URISyntaxException e) {

            // an unparsable spec yields null

        }

        return result;
    }


    /**
     * Returns The default URL for logging into the the cimserver.
     * This URL uses the XML protocol, the default username
     * and the default host.
     *
     * @return an CimomURL for cim-xml://root@localhost, or null if error
     */
    public static CimomURL getDefaultURL() {

        CimomURL result = null;
        try {

            // Any failure, not only a parse error, leaves the result null.
            result =
                new CimomURL(URL_SPEC_DEFAULT);

        } catch (Exception e) {

            // result stays null

        }

        return result;
    }


    // diagnostic only
    public static void main(String[] args) {

        String[] raw = {
            // should perserve the password spec but drop the objectpath
            "cim-xml://root@localhost/root/cimv28?property=cimom.pw#cop",
            "//localhost",
            "cim-rmi://localhost",
            "cim-rmi://cimhost.example:1234",
            "cim-rmi://someuser@cimhost.example:1234",
            "cim-rmi://someuser@cimhost.example:1234/root/cimv28",
            "cim-rmi://someuser@cimhost.example:1234?password=secret",
        };

        // Arguments on the command line replace the built-in samples.
        if (args.length > 0)
            raw = args;


        try {

            for (int x = 0; x < raw.length; ++x) {
                String cur = raw[x];
                // A bad entry throws out of the loop, so later entries are not printed.
                CimomURL first = new CimomURL(cur);
                CimomURL second = createCanonicalURL(cur);
                System.out.println("raw input url = " + first);
                System.out.println("canonical url = " + second);
                System.out.println();
            }

        } catch (Exception e) {

            System.out.println("oops: " + e);

        }
    }


    /**
     * Private helper used for diag, print an url object.
     * @param op object to print
     */
    private static void print(CimomURL op) {

        System.out.println("url = " + op);
        System.out.println();
        System.out.println("hostname = " + op.getHost());
        System.out.println("namespace = " + op.getNameSpace());
        System.out.println("username = " + op.getUser());
        System.out.println("password = " + op.getPassword());
        System.out.println("proto = " + op.getProtocol());
        System.out.println("cop = " + op.getObjectPath());

    }


    /**
     * Construct a CimomURL object using the given spec.
     * The spec should conform to a URI as summarized:
     * schema://  [userInfo@]host[:port] [path] [?query] #cop
     *
     * @param urlSpec a URI specification string
     * @exception URISyntaxException if there is a problem parsing the spec
     *   or the protocol is not supported.
     */
    public CimomURL(String urlSpec)
        throws URISyntaxException {

        // The scheme check runs only after the URI is built, because getProtocol reads the held
        // URI.
        this(new URI(urlSpec));
        checkProtocol();

    }


    /**
     * Construct a CimomURL within the given spec.
     * @param scheme uri scheme, either "cim-xml" or "cim-rmi"
     * @param ui userInfo user name, default is root
     * @param host inet address, default is localhost
     * @param pnum the server port.
     * @param path the inco directory, default is "/", this form should
     * not contain redundant slashes
     * @param query information specific to the protocol
     * @param cop object path of the object in the namespace
     * @exception URISyntaxException if there is a problem parsing the spec.
     */
    public CimomURL(String scheme,
                    String ui,
                    String host,
                    int pnum,
                    String path,
                    String query,
                    String cop)
        throws URISyntaxException {

        // The multi-argument URI constructor quotes illegal characters itself, so callers pass raw
        // components.
        this(new URI(scheme, ui, host, pnum, path, query, cop));
        checkProtocol();

    }


    /**
     * Construct a copy of the given url with a different namespace.
     * @param templ the url to copy
     * @param alt_cop the new namespace
     * @exception URISyntaxException if there is a problem parsing the spec.
     */
    public CimomURL(CimomURL templ, String alt_cop)
        throws URISyntaxException {

        // The template's password spec is passed as the query and its object path as the fragment,
        // so only the namespace changes. The template's protocol was already checked, but it is
        // checked again here.
        this(templ.getProtocol(),
             templ.getUser(),
             templ.getHost(),
             templ.getPort(),
             CimomURL.createAbsoluteNameSpace(alt_cop),
             templ.getPasswordSpec(),
             templ.getObjectPath());
    }

    /**
     * Private constructor helper.
     * @param op the URI to be contained and predigested.
     */
    private CimomURL(URI op) {

        myURI = op;

    }


    /**
     * returns the URI contained in this object.
     * @return the uri.
     */
    private URI getURI () {

        return myURI;
    }


    private String myProtocol = null;
    /**
     * Returns the protocol in lower case.
     * Defaults to "cim-xml" if the url has no scheme.
     * @return the protocol
     */
    public String getProtocol() {

        // The scheme is read lazily and cached. A missing scheme counts as cim-xml, so
        // "//localhost" passes the protocol check.
        if (myProtocol == null) {
                myProtocol = getURI().getScheme();
                if (myProtocol != null)
                    myProtocol = myProtocol.toLowerCase();
                else
                    myProtocol = CimomURL.PROTOCOL_DEFAULT;
        }

        return myProtocol;

    }


    /**
     * makes sure that the
     * protocol is one of the supported ones.
     * @exception URISyntaxException if the protocol is not supported
     */
    private void checkProtocol()
        throws URISyntaxException {
        String cur = getProtocol();
        boolean found = false;
        // The comparison ignores case, although getProtocol already returns lower case.
        for (int x = 0;(!found) && x < PROTOCOL_NAMES.length; ++x) {

            String needle = PROTOCOL_NAMES[x];
            if (needle.equalsIgnoreCase(cur)) {
                found = true;
            }
        }

        // The message uses the full URI string, which may include the password spec.
        if (!found)
            throw new URISyntaxException(this.toString(),
                                         "invalid protocol");

    }


    private String myNameSpace = null;
    /**
     * Returns the namespace.  This value is of the URI's path minus
     * the first char.  For this reason, it will not /be/ a path and will
     * not be have a leading slash.
     * @return the namespace, or null if the path is empty or "/"
     */
    public String getNameSpace() {

        // A path of "" or "/" leaves the cache null, so the path is read again on every call. For
        // example, "/root/cimv2" gives "root/cimv2".
        if (myNameSpace == null) {
            String temp = getURI().getPath();
            if (temp != null) {
                if (temp.length() > 1)
                    myNameSpace = temp.substring(1);
                else
                    myNameSpace = null;
            }
        }

        return myNameSpace;
    }


    private String myUser = null;
    /**
     * Returns the user.
     * @return the user default is "root"
     */
    public String getUser() {

        if (myUser == null) {
            // The whole user-info part is used as the user, including any ":" and text after it.
            myUser = getURI().getUserInfo();
            if (myUser == null)
                myUser = CimomURL.USER_DEFAULT;
        }

        return myUser;
    }


    private String myHost = null;
    /**
     * Returns the non-canonical host name string.
     * @return the host default is "localhost"
     */
    public String getHost() {

        if (myHost == null) {
            // A URI with no parsable host, such as one with an illegal host name, falls back to
            // localhost.
            myHost = getURI().getHost();
            if (myHost == null)
                myHost = CimomURL.HOST_DEFAULT;
        }

        return myHost;
    }


    private String myCanonicalHost = null;
    /**
     * Returns the canonicalized form of the host.
     * This value is needed for comparison of two
     * URLS which may use mixed host notation.
     * If the host cannot be resolved then this
     * method returns null.
     * @return the host address
     */
    public String getCanonicalHost() {

        // A failed lookup is not cached, so every call retries resolution and may block on name
        // service.
        if (myCanonicalHost == null) {

            String h = getHost();
            try {
                InetAddress addr = InetAddress.getByName(h);
                // This is the numeric address text, so different names for one host compare equal.
                myCanonicalHost = addr.getHostAddress();
            } catch (Exception e) {
                // unresolvable host, leave unset
            }
        }

        return myCanonicalHost;
    }


    private String myPassword = null;
    /**
     * Get the password.
     * The password is resolved from the passwordSpec
     * (the query part of the url).
     * @return the password, or null if there is no passwordSpec
     */
    public String getPassword() {

        String temp;
        String result;

        if (myPassword == null) {
            temp = getURI().getQuery();
            if (temp != null && new StringTokenizer(temp, "=").hasMoreTokens()) {
                // Only the first two "="-separated parts are used. For example,
                // "property=cimom.pw" gives "property" and "cimom.pw", and any third part is
                // ignored. A query of "" or "=" has no parts, so no lookup is made.
                StringTokenizer toks = new StringTokenizer(temp, "=");
                String pspec1 = toks.nextToken();
                String pspec2 = null;
                if (toks.hasMoreTokens())
                    pspec2 = toks.nextToken();
                // A null result is not cached, so the lookup repeats on the next call.
                myPassword =
                    CimomPassword.getPassword(this, pspec1, pspec2);
            }
        }

        result = myPassword;

        return result;
    }

    /**
     * Returns the passwordSpec.
     * the passwordSpec is not parsed/resolved.
     * @return the password/passwordspec
     */
    protected final String getPasswordSpec() {

        return getURI().getQuery();
    }

    /**
     * Returns the host, prefixed with "http://" and followed
     * by the port if a port is given.
     * @return hostname or http://hostname:port
     */
    public String getHostWithPort() {

        StringBuffer result = new StringBuffer();
        int p = getPort();
        if (p > 0)
            result.append("http://");
        result.append(getHost());
        if (p > 0) {
            result.append(':');
            result.append(p);
        }
        return result.toString();
    }


    /**
     * Returns the port.
     * This is the raw port. this may not actually be the port
     * in use (if -1).  The canonical form should be used for comparisons
     * @return the port default is -1
     */
    public int getPort() {

        return getURI().getPort();

    }


    /**
     * Returns the proper port.
     * Port will either be endpoint's port, or the cannonical port
     * for the variation of the protocol.
     * @return the real port
     */
    public int getCanonicalPort() {

        int result = getPort();
        // -1 means no port in the spec. The protocol's own default is used: 5988 for cim-xml and
        // 5987 for cim-rmi.
        if (result < 0) {
            if (XML_PROTOCOL.equals
                (getProtocol()))
                result = XML_PORT_DEFAULT;
            else if (RMI_PROTOCOL.equals
                     (getProtocol()))
                result = RMI_PORT_DEFAULT;
        }

        return result;

    }


    /**
     * Returns the CIM object path contained in this url.
     * @return the object path, or null if none
     */
    public String getObjectPath() {

        return getURI().getFragment();

    }


    /**
       Return a new object with canonicalized components.
       @return a canonical form object or null if error
    */
    public CimomURL toCanonicalURL() {

        CimomURL result = null;
        try {

            // This is the same as createCanonicalURL, but it uses this object's cached values and
            // reports any failure as null.
            result = new CimomURL(toCanonicalString());

        } catch (Exception e) {

            // error parsing canonical form, result stays null

        }

        return result;
    }


    /**
       Return a string representation following the standard convention.
       <br><br>
       getProtocol() + "://" + getUser() + "@" +
         getCanonicalHost() [+ ":" + getCanonicalPort()]
         [+ "/" + getNameSpace()] [+ "?" + getPasswordSpec()]
       @return a canonical form string, or null if the host cannot be resolved
    */
    public String toCanonicalString () {

        StringBuffer result = new StringBuffer();
        result.append(getProtocol());
        result.append("://");
        result.append(getUser());
        result.append('@');
        // If the host is unresolvable, there is no canonical form and null is returned.
        if (getCanonicalHost() == null)
            return null;
        result.append(getCanonicalHost());
        // The port is always positive for the two supported protocols, so the canonical form
        // always carries one.
        if (getCanonicalPort() > 0) {
            result.append(':');
            result.append(getCanonicalPort());
        }

        // The namespace has no leading slash, so one is put back to form the path.
        if (getNameSpace() != null) {
            result.append('/');
            result.append(getNameSpace());
        }

        if (getPasswordSpec() != null) {
            result.append('?');
            result.append(getPasswordSpec());
        }

        // the object path is not part of the cannonical form

        return result.toString();
    }


    // value changers

    /**
       Change only the protocol.
       @param op protocol
       @return new object
       @exception URISyntaxException if the protocol is not supported
    */
    public CimomURL changeProtocol(String op)
        throws URISyntaxException {

        // The namespace is given back its leading slash, because the URI needs an absolute path
        // when a host is present. This call also applies checkProtocol to the new scheme.
        return new CimomURL(
                                 op,
                                 getUser(),
                                 getHost(),
                                 getPort(),
                                 getNameSpace() == null ? null :
                                 CimomURL.createAbsoluteNameSpace(getNameSpace()),
                                 getPasswordSpec(),
                                 getObjectPath());

    }


    /**
       Change only the userinfo.
       @param op new userInfo
       @return new object
       @see java.net.URI
       @exception URISyntaxException if the there is a problem
         with the parameters.
    */
    public CimomURL changeUser(String op)
        throws URISyntaxException {

        return new CimomURL(
                                 getProtocol(),
                                 op,
                                 getHost(),
                                 getPort(),
                                 getNameSpace() == null ? null :
                                 CimomURL.createAbsoluteNameSpace(getNameSpace()),
                                 getPasswordSpec(),
                                 getObjectPath());

    }


    /**
       Change only the namespace.  This operation
       will force a "/" to be prefixed on the raw name.
       @param op new namespce
       @return new object
       @see java.net.URI
       @exception URISyntaxException if the there is a problem
         with the parameters.
    */
    public CimomURL changeNameSpace(String op)
        throws URISyntaxException {

        // The leading slash is required because the URI needs an absolute path when a host is
        // present.
        return new CimomURL(
                                 getProtocol(),
                                 getUser(),
                                 getHost(),
                                 getPort(),
                                 CimomURL.createAbsoluteNameSpace(op),
                                 getPasswordSpec(),
                                 getObjectPath());

    }


    /**
       Change only the password spec.
       @param op new password spec
       @return new object
       @see java.net.URI
       @exception URISyntaxException if the there is a problem
         with the parameters.
    */
    public CimomURL changePasswordSpec(String op)
        throws URISyntaxException {

        return new CimomURL(
                                 getProtocol(),
                                 getUser(),
                                 getHost(),
                                 getPort(),
                                 getNameSpace() == null ? null :
                                 CimomURL.createAbsoluteNameSpace(getNameSpace()),
                                 op,
                                 getObjectPath());

    }


    /**
     * compares for equivalence.  This method
     * compares the current object with the given other.
     * Only if they have equal URIs are
     * they equal.
     * @param other the other
     * @return true if they are equal.
     */
    public boolean equals (Object other) {

        boolean result = false;
        if (other instanceof CimomURL) {

            CimomURL them = (CimomURL)other;
            // Equality is raw URI equality, so equivalent spellings of one endpoint differ unless
            // both were canonicalized first.
            if (getURI().equals(them.getURI())) {
                result = true;
            }

        }

        return result;
    }


    /**
     * return a hashcode based on the hashcode of
     * the URI.
     * @return the hashcode for this object
     */
    public int hashCode() {

        return getURI().hashCode();
    }


    /**
     * returns a printable value.
     * @return the value of this object
     */
    public String toString() {

        return getURI().toString();
    }


    /** uri object */
    private URI myURI;


}
