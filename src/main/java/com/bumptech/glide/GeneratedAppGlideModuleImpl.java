/*
 * Bridges Glide to the app's GlideAppModule. Glide's option, component and manifest-parsing calls
 * are forwarded to one module instance made in the constructor. Glide also gets a factory whose
 * request managers are all GlideRequests, which lets callers cast the result of Glide.with to that
 * type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import sa.dalnevan.vm.ui.base.GlideAppModule;
import sa.dalnevan.vm.ui.base.GlideRequests;

/**
 * What Glide's annotation processor generates for the app's GlideAppModule: Glide finds this class by name,
 * applies the module's options and components, and builds its request managers as the app's GlideRequests
 * (GlideProvider casts Glide.with(...) to that type).
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GlideAppModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The context is not used; the module is built with no arguments.
        appGlideModule = new GlideAppModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Forwarded unchanged, so builder options come only from GlideAppModule.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The module decides whether Glide also scans the manifest for modules.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no library module.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Each request manager is a GlideRequests made from the same four arguments Glide
                // supplies.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
