package com.sun.netstorage.mgmt.service.notification;

import java.io.Serializable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
  * Container for an explicit list of selected topics and a boolean
  * expression Criteria. Event Objects are tested for acceptability according to
  * a boolean expression that tests Properties of each event Object. An
  * unspecified Criteria expression selects all events, rendering
  * the criteria moot.  An empty explicit list of Topics selects all Topics,
  * rendering the Topic list moot.
  *
  *<br><br>
  * Typical use:
  *<ul>
  * <li> explicit selection of events limited to three topics by name:
  *      <ul>
  *      <li> Topic[0]= "MyTopic"
  *      <li> Topic[1]= "YourTopic"
  *      <li> Topic[2]= "TheirTopic"
  *      </ul>
  * <li> select all events from a source with a given name:
  *      <ul>
  *      <li> Criteria = "Source=MyBox.floor3.Room2.SN123456789"
  *      </ul>
  * <li> more complicated criteria:
  *        <ul>
  *        <li> Criteria = "(Source=HostA) && (Severity='MAJOR')
  *        <li> Criteria = "(Source=HostB) && (Severity='MINOR')
  *        </ul>
  *<ul>
  *
  * <br>
  * A matching rule with no criteria and no Topics will match all inbound
  * events, and therefore alternate matching rules and should not exist.
  */

public final class SelectorSpecification implements Serializable {

    /**
     * Null means no topic list was ever set. An empty array and null are both written out as an
     * empty "Topics" value and count as equal in equals.
     */
    private String[] eventTopics = null;
    /**
     * Starts empty rather than null, so getCriteria and toString work before any criteria has been
     * set.
     */
    private String criteria = "";
    private String shortDescription = null;

    // Default values
    private static final String DEFAULT_DESCRIPTION = "Event Selector" ;

    /** Defines filtering criteria for processing notifications. */
    public SelectorSpecification()
    {
        this.shortDescription = SelectorSpecification.DEFAULT_DESCRIPTION ;
    }


    /**
     * Sets array of Topics that must match for notification. The Topics are
     * strings of (presumably English) headlines describing each notification
     * definition.
     *
     * @param topics array of Topic strings describing interesting events
     * @exception IllegalArgumentException if specified Topics is null
     */
    public final void setTopics( String [] topics )
    {
        if ( topics ==  null )
        {
            throw new IllegalArgumentException("topics == null") ;
        }

        this.eventTopics = topics;
    }


    /**
     * Gets all currently filtered Topics
     *
     * @return array of Topic strings
     */
    public final String [] getTopics()
    {
        return this.eventTopics;
    }

    /**
     * Gets criteria expression
     *
     * @return filter criteria expression
     */
    public String getCriteria()
    {
        return this.criteria;
    }


    /**
     * Sets filtering criteria expression
     *
     * @param criteria filter criteria expression
     * @exception IllegalArgumentException if specified criteria is null
     */
    public void setCriteria( String criteria )
    {
        if ( criteria == null)
        {
            throw new IllegalArgumentException( "criteria == null" ) ;
        }
        this.criteria = criteria;
    }


    /**
     * Sets a short one-line title for this contract. Descriptions of 40 or
     * more characters are cut to 37 characters followed by "...".
     *
     * @param description short example description of this event selector
     */
    public final void setSelectorDescription( String description )
    {
        if ( description != null && !description.equals("")){
            // Unlike ContractSpecification, exactly 40 characters is also cut: a 40-character text
            // becomes 37 + "...", still 40 long.
            if ( description.length() >= 40    ) {
                this.shortDescription = description.substring( 0,37 ) + "..." ;
            } else {
                this.shortDescription = description;
            }
        } else {
            this.shortDescription = SelectorSpecification.DEFAULT_DESCRIPTION;
        }
    }


    /**
     * Gets a short one-line title for this contract.
     *
     * @return short example description of this event selector
     */
    public final String getSelectorDescription()
    {
        return this.shortDescription ;
    }


    /**
     * Produces a human readable description of Criteria. Note that the Topics
     * array of topics is not displayed.
     *
     * @return descriptive selector string
     */
    public String toString( )
    {
        return( new String("Select Events where " + this.getCriteria()) );
    }


    /**
     * Produces a Selector from a Properties structure
     *
     * @param properties Selector property source
     */
    public void setProperties( Properties properties )
    {
        // Requires "Topics" and "Criteria" keys: a missing Topics gives null and setTopics throws,
        // and a missing Criteria makes setCriteria throw. A missing description falls back to the
        // default.
        this.setTopics( listToArray(properties.getProperty("Topics"))  );
        this.setCriteria( properties.getProperty("Criteria") );
        this.setSelectorDescription(
                properties.getProperty("SelectorDescription") );
   }


    /**
     * Produces a Properties structure importable with setProperties
     *
     * @return Selector properties
     */
    public Properties getProperties()
    {
        String[] val = null;
        Properties p = null;

        p = new Properties();

        // Checks for an empty array before joining because arrayToList reads array[0] without
        // checking the length.
        if (((val = this.getTopics()) != null) &&
            (val.length != 0)) {
            p.setProperty( "Topics", this.arrayToList(this.getTopics()) );
        } else {
            p.setProperty( "Topics", "" );
        }
        p.setProperty( "Criteria",                     this.getCriteria() );
        p.setProperty( "SelectorDescription", this.getSelectorDescription() );

        return p;
    }

    //
    // Private utility method to convert a ':' separated string to an
    // array.
    //
    private String[] listToArray(String list) {

        if (list == null) return null;

        // StringTokenizer skips empty tokens, so "a::b" gives two topics and "" gives an empty
        // array. A topic containing ':' does not survive a round trip through arrayToList.
        StringTokenizer st = new StringTokenizer(list, ":");
        String[] result = new String [st.countTokens()];
        int index = 0;

        while (st.hasMoreTokens()) {
           result[index++] = st.nextToken();
        }

        return result;
    }

    //
    // Private utility method to convert array to a ':' separated string.
    //
    private String arrayToList(String[] array) {

        if (array == null) return null;

        int size = array.length;
        // Precondition: the array has at least one element. The only caller checks this.
        String result = new String(array[0]);

        for(int i=1; i<size; i++) {
            result = result + ":" + array[i];
        }

        return result;
    }

    public int hashCode() {
        int h = (this.shortDescription == null) ? 0 : this.shortDescription.hashCode();
        h = 31 * h + ((this.criteria == null) ? 0 : this.criteria.hashCode());
        if (this.eventTopics != null) {
            for (int i = 0; i < this.eventTopics.length; i++) {
                h = 31 * h + ((this.eventTopics[i] == null) ? 0 : this.eventTopics[i].hashCode());
            }
        }
        return h;
    }

    public boolean equals(Object o) {
        if ((o == null) || !(o.getClass().getName().equals(this.getClass().getName()))) {
            return false;
        }

        SelectorSpecification s = null;
        try {
            s = (SelectorSpecification) o;
            if (!(this.getSelectorDescription().equals(
                    s.getSelectorDescription()))) {
                return false;
            }

            if (!(this.getCriteria().equals(s.getCriteria()))) {
                return false;
            }

            String st1[] = this.getTopics();
            String st2[] = s.getTopics();

            if ((st1 == null) && (st2 == null)) {
                return true;
            }

            // A null list and an empty list both mean "all topics", so they are treated as the
            // same selection.
            if ((st1 == null) && (st2.length == 0)) {
                return true;
            } else if ((st2 == null) && (st1.length == 0)) {
                return true;
            }

            // Topics are compared in order, so the same topics listed in a different order are not
            // equal.
            if (st1.length == st2.length) {
                for (int i = 0; i < st1.length; i++) {
                    if (!st1[i].equals(st2[i])) {
                        return false;
                    }
                }
                // all elements are equal

                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    static final long serialVersionUID = 2987299234977150609L;
}
