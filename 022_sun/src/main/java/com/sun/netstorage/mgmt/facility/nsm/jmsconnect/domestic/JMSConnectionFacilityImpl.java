/*
 * Builds a JMS publish/subscribe connection from a Properties set. The constructor loads the
 * properties into a Parameters table against the four PARAMETERS definitions and rejects invalid
 * values. initialize then maps the ack-mode string to a Session constant, looks up the topic and
 * the connection factory through JNDI, creates and starts one TopicConnection, and on success
 * registers this instance as the Singleton of both facility interfaces. The topic, connection,
 * transacted flag and ack mode are fixed at construction and shared by later calls.
 * getTopicSession opens a new session on that connection each time, and getTopic(String) does a
 * fresh JNDI lookup with the same properties.
 */
package com.sun.netstorage.mgmt.facility.nsm.jmsconnect.domestic;

import com.sun.netstorage.mgmt.facility.jmsconnect.JMSConnectionFacility;
import com.sun.nws.parameter.BooleanParameter;
import com.sun.nws.parameter.EnumParameter;
import com.sun.nws.parameter.NonNullStringParameter;
import com.sun.nws.parameter.Parameter;
import com.sun.nws.parameter.Parameters;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public final class JMSConnectionFacilityImpl
implements JMSConnectionFacility,
com.sun.netstorage.mgmt.esm.logic.jmsconnect.api.JMSConnectionFacility {
    /**
     * Keys read from the Properties passed to the constructor; the three *_ACK values below are
     * the only strings initialize maps to a Session acknowledgement mode.
     */
    public static final String FACTORY_NAME_PROP = "topicConnectionFactoryName";
    public static final String TOPIC_NAME_PROP = "topicName";
    public static final String SESSION_TRANSACT_PROP = "sessionTransacted";
    public static final String SESSION_ACKMODE_PROP = "sessionAckMode";
    public static final String AUTO_ACK = "auto";
    public static final String CLIENT_ACK = "client";
    public static final String DUPS_OK_ACK = "dupsok";

    // Accessor for the localizable string.
    private static final String LOCALIZATION_REF =
    "com/sun/netstorage/mgmt/facility/nsm/jmsconnect/domestic/Localization";

    // Resource bundle keys.
    private static final String INIT_FAILED_TRINKET = "`init_failed`";
    private static final String INTERNAL_ERROR_TRINKET = "`internal_error`";
    /**
     * Each of the three failure branches in initialize prefixes its part of the message with the
     * localized text for one of these keys.
     */
    private static final String NO_TOPIC_TRINKET = "`topic_error`";
    private static final String NO_FACTORY_TRINKET = "`factory_error`";
    private static final String NO_CONNECT_TRINKET = "`connect_error`";

    /**
     * Definitions handed to Parameters: both JNDI names default to null, transactions default to
     * off, and the ack mode defaults to auto and is limited to the three listed values.
     */
    private static final Parameter[] PARAMETERS = {
        new NonNullStringParameter(FACTORY_NAME_PROP,
            "JNDI name of TopicConnectionFactory", null),
        new NonNullStringParameter(TOPIC_NAME_PROP,
            "JNDI name of Topic", null),
        new BooleanParameter(SESSION_TRANSACT_PROP,
            "If true, created transacted sessions.", false),
        new EnumParameter(SESSION_ACKMODE_PROP,
            "Session acknowledgement mode.  Valid values: "
            + AUTO_ACK + ", " + CLIENT_ACK + ", " + DUPS_OK_ACK,
            AUTO_ACK,
            new String[] { AUTO_ACK, CLIENT_ACK, DUPS_OK_ACK }
        )
    };

    // **************************************************************
    // ******************     Instance Fields     *******************
    // **************************************************************

    private Parameters mParameters;
    /**
     * Kept as the JNDI environment for later getTopic(String) lookups.
     */
    private Properties mProperties;

    /**
     * Created and started once in initialize; getTopicSession builds every session on it.
     */
    private TopicConnection mConnection;
    private Topic mTopic;

    /**
     * Both are set by initialize and passed unchanged to each createTopicSession call; with the
     * default settings, sessions are non-transacted and use Session.AUTO_ACKNOWLEDGE.
     */
    private boolean mTransacted;
    private int mAckMode;


    // **************************************************************
    // *********************     Methods     ************************
    // **************************************************************
    /**
     * Creates the facility from the given properties.
     * @param   properties	Properties need to connect.
     * @throws java.lang.Exception If initialization fails.
     */
    public JMSConnectionFacilityImpl(Properties properties)
    throws Exception {
        // Null properties, die fast?

        if (properties == null) {
            IllegalArgumentException e =
            new IllegalArgumentException("properties == null");

            // The IllegalArgumentException is kept as the cause, so a null Properties is reported
            // under the same localized init-failed text as other setup failures.
            throw new Exception(
                JMSConnectionFacilityImpl.localize(INIT_FAILED_TRINKET), e);
        }

        // Create the parameters.
        mParameters = new Parameters(PARAMETERS);

        // Load and Validate the parameters.
        mParameters.load(properties);
        // Runs after load so the check sees the supplied values; its IllegalArgumentException
        // propagates unwrapped, so initialize is not reached with invalid parameters.
        validateParameters();

        // Stored so that getTopic(String) later uses the same JNDI environment that initialize
        // receives here.
        mProperties = properties;
        initialize(properties);
    }

    // **************************************************************
    // *****************     Interface Methods     ******************
    // **************************************************************

    /**
     * Implements JMSConnectionFacility.getTopic()
     */
    public Topic getTopic() {
        return mTopic;
    }

    /**
     * Implements the ESM JMSConnectionFacility.getTopic(String): looks the
     * topic up through JNDI with the constructor's properties.
     */
    public Topic getTopic(String aTopicName)
    throws NamingException {
        // A new context is opened per call and closed in the finally block even when lookup
        // throws; a bound object that is not a Topic gives a ClassCastException.
        InitialContext context = new InitialContext(mProperties);
        try {
            return (Topic) context.lookup(aTopicName);
        } finally {
            context.close();
        }
    }

    /**
     * Implements JMSConnectionFacility.getTopicConnection()
     */
    public TopicConnection getTopicConnection() {
        return mConnection;
    }

    /**
     * Implements JMSConnectionFacility.getTopicSession().
     * Caller needs to close session.
     */
    public TopicSession getTopicSession()
    throws JMSException {
        // Each call opens a new session on the shared connection, using the transaction and ack
        // settings chosen at construction.
        return mConnection.createTopicSession(mTransacted, mAckMode);
    }


    // **************************************************************
    // **********************     Helpers     ***********************
    // **************************************************************
    private void validateParameters() {
        Parameter[] invalidParameters = mParameters.getInvalidParameters();

        // All valid?  Then return.  Yay.
        if (invalidParameters.length == 0) {
            return;
        }

        StringBuffer buffer = new StringBuffer();
        String lineSeparator = System.getProperty("line.separator", "\n");

        // Append a text block of the invalid ones.
        for (int i = 0; i < invalidParameters.length; i++) {
            // Each invalid parameter becomes one line of the form name (type description) =
            // current value, so two bad parameters give two lines after the localized header.
            buffer.append(invalidParameters[i].getName() + " ("
                + invalidParameters[i].getTypeDescription() + ") = "
                + invalidParameters[i].getCurrentValue() + lineSeparator);
        }

        // Thrown without wrapping, so a caller of the constructor gets IllegalArgumentException
        // for bad values but a plain Exception for null Properties.
        throw new IllegalArgumentException(
            localize(JMSConnectionFacilityImpl.INIT_FAILED_TRINKET)
            + lineSeparator + buffer.toString());
    }


    /**
     * Initializes instance after validation.
     * @param	properties	Properties given to constructor.
     * @throws java.lang.Exception	If initialization fails.
     */
    private void initialize(Properties properties)
    throws Exception {
        mTransacted = mParameters.getBooleanValue(SESSION_TRANSACT_PROP);

        String ackModeString = mParameters.getStringValue(SESSION_ACKMODE_PROP);

        // Example: sessionAckMode=client selects Session.CLIENT_ACKNOWLEDGE; any other string
        // besides the three constants ends construction with the internal-error text before any
        // JNDI work.
        if (AUTO_ACK.equals(ackModeString)) {
            mAckMode = Session.AUTO_ACKNOWLEDGE;
        } else if (CLIENT_ACK.equals(ackModeString)) {
            mAckMode = Session.CLIENT_ACKNOWLEDGE;
        } else if (DUPS_OK_ACK.equals(ackModeString)) {
            mAckMode = Session.DUPS_OK_ACKNOWLEDGE;
        } else {
            throw new Exception(
                localize(JMSConnectionFacilityImpl.INTERNAL_ERROR_TRINKET));
        }

        // Both lookups are attempted even if the first fails, so messages accumulate in
        // exceptionMessage while recordedException keeps only the latest failure; if both lookups
        // fail, the message holds both texts but the cause is the factory's NamingException.
        Exception recordedException = null;
        StringBuffer exceptionMessage = new StringBuffer();

        // Get the topic.
        try {
            mTopic = (Topic) new InitialContext(properties)
            .lookup(mParameters.getStringValue(TOPIC_NAME_PROP));
        } catch (NamingException e) {
            exceptionMessage.append(
                localize(JMSConnectionFacilityImpl.NO_TOPIC_TRINKET)
                + " " + e.getMessage());

            recordedException = e;
        }

        // Get the factory and then the connection.
        try {
            TopicConnectionFactory factory = (TopicConnectionFactory)
            (new InitialContext(properties)
            .lookup(mParameters.getStringValue(FACTORY_NAME_PROP)));

            // If the topic lookup failed, the connection is still created and started here. It is
            // closed before the exception below is thrown.
            mConnection = factory.createTopicConnection();

            // Starting the connection lets consumers on sessions opened later receive messages.
            mConnection.start();
        } catch (NamingException e) {
            exceptionMessage.append(
                localize(JMSConnectionFacilityImpl.NO_FACTORY_TRINKET)
                + " " + e.getMessage());

            recordedException = e;
        } catch (JMSException e) {
            exceptionMessage.append(
                localize(JMSConnectionFacilityImpl.NO_CONNECT_TRINKET)
                + " " + e.getMessage());

            recordedException = e;
        }

        if (recordedException != null) {
            if (mConnection != null) {
                try {
                    mConnection.close();
                } catch (JMSException e) {
                    // Keep the recorded cause.
                }
            }
            // The constructor propagates this exception, so no instance results when a lookup or
            // the connect step failed, and neither singleton is set.
            throw new Exception(exceptionMessage.toString(), recordedException);
        }

        // Set the singleton if successful.
        JMSConnectionFacility.Singleton.set(this);
        // Reached only when neither try block recorded an exception; the same instance is
        // registered under both facility interfaces it implements.
        com.sun.netstorage.mgmt.esm.logic.jmsconnect.api.JMSConnectionFacility.Singleton.set(this);
    }


    /**
     * Returns a localized string.
     * The bundle is looked up on each call.
     */
    private static String localize(String message) {
        // ResourceBundle.getString throws MissingResourceException if a key is absent from the
        // bundle.
        return ResourceBundle.getBundle(
            JMSConnectionFacilityImpl.LOCALIZATION_REF).getString(message);
    }
}
