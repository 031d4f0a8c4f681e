/*
 * Meets RequestCallback by passing each execute call, with its URL, parameters and Continuation
 * unchanged, to a FormsRemoteDataSource, so any suspension or result comes straight from that data
 * source.
 */
package app.forms.repository;

import kotlin.jvm.internal.Intrinsics;

import app.forms.datasource.FormsRemoteDataSource;

import app.network2.RequestCallback;

import java.util.Map;

import kotlin.coroutines.Continuation;

public final class FormsRepositoryImpl implements RequestCallback {
    private final FormsRemoteDataSource dataSource;

    public FormsRepositoryImpl(FormsRemoteDataSource dataSource) {
        // Rejects a null data source at construction, before any execute call can reach it.
        Intrinsics.checkNotNullParameter(dataSource, "formsRemoteDataSource");
        this.dataSource = dataSource;
    }

    @Override
    public Object execute(String url, Map params, Continuation continuation) {
        return dataSource.execute(url, params, continuation);
    }
}
