/*
 * Makes Glide hand out GlideRequestBuilder instead of the plain builder. as() is routed to asType,
 * which builds a GlideRequestBuilder around this manager, and asBitmap, asDrawable and loadString
 * cast what the base methods return. setRequestOptions makes sure the stored default options are
 * GlideOptions, which is the type the builder's shortcut methods check for.
 */
package com.jalrotro.aibei.packing.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> clazz) {
        return asType(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return loadString(string);
    }

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> clazz) {
        // Passes the manager's glide and context fields. The builder's constructor is
        // package-private, so this is where code outside the package gets one.
        return new GlideRequestBuilder<>(glide, this, clazz, context);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast relies on the base asBitmap building its builder through the overridden as();
        // asDrawable and loadString rely on the same route.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }



    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }



    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Whatever options come in, super.setRequestOptions always receives a GlideOptions; plain
        // RequestOptions are wrapped first.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Example: a plain RequestOptions with a placeholder set is copied into a new
            // GlideOptions through apply, so the placeholder is kept.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
