package com.sun.netstorage.mgmt.shared.jobmanager;

/**
 * Represents an event that listeners can register interest in.
 */
public class JobEvent {
    /**
     * The name of the event.
     */
    protected String name;
    /**
     * The type of sender of the event, as a classname.
     */
    protected String senderClass;
    /**
     * The instance ID of the sender.
     */
    protected String senderId;

    /**
     * Constructs a job event with the supplied name.
     * @param name the name of the event.
     */
    public JobEvent(String name)
    {
        this(name, null, null);
    }

    /**
     * Constructs a job event with the supplied name and sender class and id.
     * @param name the name of the event.
     * @param senderType the sender class type.
     * @param senderId the sender instance ID.
     */
    public JobEvent(String name, Class senderType, String senderId)
    {
        this.name = name;
        this.senderClass = (senderType == null ? null : senderType.getName());
        this.senderId = senderId;
    }

    /**
     * Gets the name of the event.
     * @return returns the event name.
     */
    public String getName() {
        return name;
    }
    /**
     * Gets the name of the sender's class.
     * @return returns the sender's classname.
     */
    public String getSenderClass() {
        return senderClass;
    }
    /**
     * Gets the name of the sender's instance id.
     * @return returns the sender's instance id.
     */
    public String getSenderId() {
        return senderId;
    }

    /**
     * Compares two instances of JobEvent for equality. The criteria for
     * equality is the name. To allow recipient-event management, use
     * <code>matches(JobEvent)</code>.
     * @param o the instance to compare to.
     * @return returns whether equal or not.
     * @see #matches(JobEvent)
     */
    public boolean equals(Object o)
    {
        if (this == o) {
            return (true);
        }

        if (!(o instanceof JobEvent)) {
            return (false);
        }
        JobEvent je = (JobEvent)o;

        return (name.equals(je.name));
    }

    /**
     * Matching for recipient-event filtering. Derivation based on null
     * component members.
     * @param je the second instance.
     * @return whether the first instance matches (or covers) the second.
     */
    public boolean matches(JobEvent je)
    {
        boolean match  = (name.equals(je.name));

        if (match) {
            if (senderClass != null) {
                if (je.senderClass != null) {
                    match = (senderClass.equals(je.senderClass));
                    if (senderId != null && je.senderId != null) {
                        match &= senderId.equals(je.senderId);
                    }
                } else {
                    if (je.senderId != null) {
                        match &= je.senderId.equals(senderId);
                    }
                }
            } else {
                // Without a sender class, a sender id (if set) must match
                // the one of the event passed in.
                if (senderId != null) {
                    match &= senderId.equals(je.senderId);
                }
            }
        }
        return (match);
    }
    /**
     * The hashcode for this instance. The only current criteria is the
     * same as for equality, namely, name.
     * @return the hashcode value.
     */
    public int hashCode()
    {
        int hashcode = 19;

        hashcode *= 37;
        hashcode += name.hashCode();
        return (hashcode);
    }
    /**
     * The String-formatted representation of this instance.
     * @return returns the String-formatted representation.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("JobEvent with name ").append(name);
        sb.append(" for class ").append(senderClass);
        sb.append(" and ID ").append(senderId);
        return (sb.toString());
    }
}
