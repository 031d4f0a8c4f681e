package service;

import kotlin.coroutines.Continuation;

import request.EventMetricRequest;

/**
 * Reports to the company server what the user has seen; looked up through the service locator.
 */
public interface MetricsService {

    /**
     * Reports the view of one post (PostViewReporter keeps it until it is sent).
     */
    Object trackEventView(EventMetricRequest request, Continuation continuation);
}
