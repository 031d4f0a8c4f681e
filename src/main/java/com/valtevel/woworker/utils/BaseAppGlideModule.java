package com.valtevel.woworker.utils;

import model.UrlModel;

import android.content.Context;

import glidemodule.AbstractGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

/**
 * registerComponents is the only hook this module overrides; everything else comes from
 * AbstractGlideModule.
 */
public final class BaseAppGlideModule extends AbstractGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.r(UrlModel.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
