package app.forms.repository;

import Af.s_2;

import app.forms.datasource.FormsRemoteDataSource;

import app.network2.RequestCallback;

import java.util.Map;

import pf.d_2;

/**
 * Forwards every request unchanged to the remote data source and adds no caching or mapping.
 */
public final class FormsRepositoryImpl implements RequestCallback {
    private final FormsRemoteDataSource dataSource;

    public FormsRepositoryImpl(FormsRemoteDataSource dataSource) {
        // Fails at construction if the data source is null, rather than on the first request.
        s_2.f(dataSource, "formsRemoteDataSource");
        this.dataSource = dataSource;
    }

    @Override
    public Object execute(String str, Map map, d_2 continuation) {
        return dataSource.execute(str, map, continuation);
    }
}
