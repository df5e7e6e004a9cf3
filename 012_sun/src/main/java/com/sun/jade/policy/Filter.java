package com.sun.jade.policy;

/** This class represents a Filter used to filter out the events that a <CODE>PolicyGroup</CODE> manages.  */

public class Filter {
                
  private String queryString;
  private String filterTopic;
  private String filterAction;

    public Filter() {}

    /**
     * Constructor
     * @param query  A query used for determining which events to filter
     */
    public Filter(String query, String topic) {
        queryString = query;
        filterTopic = topic;
    } 
 
    public Filter(String query) {
	queryString = query;
    } 


  /**
   * Filter's string representation is it's query. 
   */
  public String toString() {
    // The string form is the query; it is null when the no-argument constructor was used.
    return queryString;
  } 

  /** Returns the string used to register itself with the EventServer 
      for retrieving events.
   */
  public String getTopic() {
        // This is null unless it was set through the two-argument constructor or setTopic.
        return filterTopic;
  }

    /** Sets the string used to register itself with the EventServer
        for retrieving events.
    */
    public void setTopic(String top) {
        filterTopic = top;
    }

  /** Returns the FilterAction used when the filter's query evaluates true */
  public String getFilterAction() {
        return filterAction;
  }

    /** Sets the Filter action. */
  public void setFilterAction(String action) {
      filterAction = action;
    }
}
