package app.contracts;

import requests.RequestA;
import requests.RequestB;
import requests.RequestC;
import requests.RequestD;
import requests.RequestE;

import pf.d_2;

/**
 * Suspend-style contract: each method takes a continuation and returns Object, either the result
 * or a suspension marker.
 */
public interface RemoteSource {

    Object handleA(RequestA request, d_2 continuation);

    Object handleB(RequestB request, d_2 continuation);

    Object handleC(RequestC request, d_2 continuation);

    Object handleD(RequestD request, d_2 continuation);

    Object handleE(d_2 continuation);

    Object handleF(d_2 continuation);

    Object handleG(RequestE request, d_2 continuation);
}
