package service;

import kotlin.coroutines.Continuation;

import request.EventMetricRequest;

/**
 * Reports to the company server what the user has seen; looked up through the service locator.
 */
public interface MetricsService {

    /**
     * Suspends until the server has taken the report of one post view.
     */
    Object trackEventView(EventMetricRequest request, Continuation continuation);
}
