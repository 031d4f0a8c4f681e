package app.contracts;

import requests.RequestF;

import pf.d_2;

/**
 * Single suspend-style entry point taking a continuation and returning Object.
 */
public interface RemoteHandler {
    Object handle(RequestF request, d_2 continuation);
}
