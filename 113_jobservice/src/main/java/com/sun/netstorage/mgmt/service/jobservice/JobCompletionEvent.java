package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;

/**
 * JobCompletionEvent is sent upon Job completion.
 *
 */

public class JobCompletionEvent
  extends JobEvent
{
  ////////////////////////////////////////////////////////////////////////////
  // Instance Members
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Completion job.
   */
  Submittable job = null;

  /**
   * Completion status.
   */
  String completionStatus = null;

  /**
   * Completion code.
   */
  String completionCode = null;

  ////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Constructs a JobCompletionEvent object.
   *
   * @param  senderClass             Class for sender of event.
   * @param  senderId                Identifier for sender instance.
   * @param  completionStatus        Completion status.
   * @param  completionCode          Opaque string describing completion
   *                                 (e.g., reason for failing).
   */
  public
  JobCompletionEvent(
      Class  senderClass,
      String senderId,
      String completionStatus,
      String completionCode
    )
  {
    super("CompletionEvent", senderClass, senderId);

    this.completionStatus = completionStatus;
    this.completionCode   = completionCode;
  }

  /**
   * Constructs a JobCompletionEvent object from a job.  If the job is a
   * ServiceJob, queries it for completion status and code.
   *
   * @param  job                    Job that is completing.
   */
  public
  JobCompletionEvent(
      Submittable job
    )
  {
    super("CompletionEvent", job.getClass(), job.getID());

    this.job = job;

    // Only ServiceJob instances carry a completion status and code. For other jobs both stay null,
    // and a null field matches any value in matches().
    if (this.job instanceof ServiceJob)
    {
      ServiceJob serviceJob = (ServiceJob) job;
      this.completionStatus = serviceJob.getCompletionStatus();
      this.completionCode   = serviceJob.getCompletionCode();
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // JobCompletionEvent Interface
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Gets the job that sent this event.
   */
  public Submittable
  getJob(
    )
  {
    return this.job;
  }

  /**
   * Gets the completion status.
   */
  public String
  getCompletionStatus(
    )
  {
    return this.completionStatus;
  }

  /**
   * Gets the completion code.
   */
  public String
  getCompletionCode(
    )
  {
    return this.completionCode;
  }

  ////////////////////////////////////////////////////////////////////////////
  // Object Method Overrides
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Determines if this event matches the specified event according to the
   * criteria for matching JobCompletionEvent objects.  The specified event
   * will match if:  1) matching of all inherited criteria in JobEvent match,
   * 2) expected completion status is null or matches actual, 3) expected
   * completion code is null or matches actual, and 4) expected job is null or
   * matches actual.
   *
   * @param  event                  Event to check for matching.
   *
   * @return                        Boolean value indicating if event matches.
   */
  public boolean
  matches(
      JobEvent event      
    )
  {
    // cast
    JobCompletionEvent jce = (JobCompletionEvent) event;

    // Null acts as a wildcard on either side. For example, an event with status "FAILED" and no
    // code matches any event whose status is null or "FAILED". The cast throws ClassCastException
    // if the event is not a JobCompletionEvent.
    return 
      super.matches(jce) &&
      ((this.completionStatus == null) ||
       (jce.completionStatus  == null) ||
       (this.completionStatus.equals(jce.completionStatus))) &&
      ((this.completionCode   == null) ||
       (jce.completionCode    == null) ||
       (this.completionCode.equals(jce.completionCode))) &&
      ((this.job              == null) ||
       (jce.job               == null) ||
       (this.job.equals(jce.job)));
  }

}
