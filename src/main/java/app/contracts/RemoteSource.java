/*
 * Remote operations in Kotlin suspend shape: each takes a Continuation and returns Object, either
 * its result or a suspension marker. handleE and handleF take no request; handleG takes RequestE.
 */
package app.contracts;

import requests.RequestA;
import requests.RequestB;
import requests.RequestC;
import requests.RequestD;
import requests.RequestE;

import kotlin.coroutines.Continuation;

public interface RemoteSource {

    Object handleA(RequestA request, Continuation continuation);

    Object handleB(RequestB request, Continuation continuation);

    Object handleC(RequestC request, Continuation continuation);

    Object handleD(RequestD request, Continuation continuation);

    Object handleE(Continuation continuation);

    Object handleF(Continuation continuation);

    Object handleG(RequestE request, Continuation continuation);
}
