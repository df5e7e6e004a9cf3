package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.util.OID;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

/**
 * Concrete instance of a {@link SearchResult}.
 */
public class SearchResultImpl implements SearchResult {

  /**
   * The {@link SearchConfig} that this results goes back to.
   */
  private SearchConfig searchConfig;

  /**
   * The LinkedList containing all of the results (individual discovery results
   * for devices. Each element in this list is itself a Properties object
   * containing info about each device.
   */
  private final LinkedList elements;

  /**
   * Start time gets set upon instantiation
   */
  private final Date start;

  /**
   * End time gets set upon finish
   */
  private Date end;

  /**
   * Task complete percentage
   */
  private int percent;
  
  /**
   * error msg
   */
  private String errorMsg;
  
  /**
   * status
   */
  private int status;

  /**
   * Unique identifier
   */
  private final String id;

  /**
   * Constructor for a SearchResult object
   * @param   config    search config that created the object
   */
  public SearchResultImpl(SearchConfig config) {
    // The start time is taken at construction, so it marks when the result object was created.
    elements = new LinkedList();
    start = new Date();
    searchConfig = config;
    id = OID.getKey();
  }

  /**
   * Sets the finished status on the object and notifies any listeners
   */
  public synchronized void setFinished() {
    // Synchronized so notifyAll holds the monitor that waitForComplete waits on. Every waiter
    // wakes and rechecks status.
    end = new Date();
    notifyAll();
  }

  /**
   * Allows the running search to update the overall completion percentage for
   * the search result.
   * @param   percentage    current percentage to set
   */
  public void setPercentComplete(int percentage) {
    percent = percentage;
  }

  /**
   * Callback from the running probe used to add information about an
   * individual device into the Result object.
   * @param   prop    Properties object collected for a device
   */
  public void addElement(Properties prop) {
    elements.add(prop);
  }

  /**
   * Retrieves the percentage complete attribute of the search result
   * @return    task complete percentage
   */
  public int getPercentComplete() {
    return percent;
  }

  /**
   * Retrieves the time that the search started
   * @return    starting time of the search
   */
  public Date getStartTime() {
    return start;
  }

  /**
   * Retrieves the time that the search finished
   * @return    ending time of the search
   */
  public Date getCompletionTime() {
    return end;
  }

  /**
   * Retrieves the search configuration object that created this search result
   * @return    search config object
   */
  public SearchConfig getSearchConfig() {
    return searchConfig;
  }

  /**
   * Retrieves the unique identifier for this Search Result object
   * @return    search id
   */
  public String getId() {
    return id;
  }

  /**
   * Retrieves an iterator over all of the results that were generated from
   * this search. Each element contained within this iterator is a Properties
   * object containing information from a single device that was discovered
   * during the probe.
   * @return    iterator, elements are Properties
   */
  public Iterator getResults() {
    return elements.iterator();
  }

  /**
   * Retrieves any error messages captured during the probe and stored in the
   * Result.
   * @return    localized error message
   */
  public LocalizedMessage getErrorMessage() {
    return new LocalizedString(errorMsg);    
  }

  /**
   * The raw message, null when no error was set.
   */
  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    // Percent and status are set before setFinished so a woken waiter sees status 3, not 1. Status
    // 3 marks failure and status 2 (setComplete) marks success.
    this.errorMsg = errorMsg;
    setPercentComplete(100);
    setStatus(3);
    setFinished();
  }

  public int getStatus() {
      return status;
  }

  public void setStatus(int status) {
      this.status = status;
  }

  public void setComplete() {
      // Same order as setErrorMsg: status 2 must be in place before waiters are notified.
      setPercentComplete(100);
      setStatus(2);
      setFinished();
  }
  
  /** 
   * blocks while the status is running
   */
  public synchronized void waitForComplete(){
      // Returns at once for any status other than 1, including the initial 0. The loop rechecks
      // after every wakeup, so spurious or interrupted wakeups just wait again.
      while (status ==1){
          try {
              wait();
          } catch (InterruptedException e){
          }
      }
  }

  /**
   * SCCS info
   */
  public static final String sccs_id =
      "@(#)SearchResultImpl.java\t1.3 04/17/03 SMI";

}
