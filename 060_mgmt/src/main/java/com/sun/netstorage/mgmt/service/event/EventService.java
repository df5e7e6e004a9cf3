package com.sun.netstorage.mgmt.service.event;

/**
 * <p>The interface to be exposed by all EventService implementations.</p> 
 *
 */

public interface EventService {

  /**
   * <p>Register an <code>AbstractEventSubscriber</code> to receive events on a
   * topic or family of topics.</p>
   *
   * @param eventSubscriber a subscriber to receive events on a topic or
   * family of topics
   *
   * @param topic the name of the topic for which events are to be received
   */
  void subscribe(AbstractEventSubscriber eventSubscriber, String topic);


  /**
   * <p>Register an <code>AbstractEventSubscriber</code> to receive events on a
   * topic or family of topics.</p>
   *
   * @param eventSubscriber a subscriber to receive events on a topic or
   * family of topics
   *
   * @param topic the name of the topic for which events are to be received
   *
   */
  void subscribePublic(AbstractEventSubscriber eventSubscriber, String topic);


  /**
   * <p>Unregister an <code>AbstractEventSubscriber</code> from a pattern/topic.</p>
   *
   * @param eventSubscriber a subscriber to unregister from receiving events
   * on a topic or family of topics
   *
   * @param topic the name of the topic for which events are no longer to
   * be received
   *
   */
  void unsubscribe(AbstractEventSubscriber eventSubscriber, String topic);


  /**
   * <p>Submit the given event for delivery to all appropriately
   * registered listeners.</p>
   *
   * @param event the event to be submitted to listeners
   *
   */
   void post(AbstractEvent event) ;

}
