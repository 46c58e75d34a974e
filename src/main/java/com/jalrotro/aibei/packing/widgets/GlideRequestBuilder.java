/*
 * Narrows Glide's request builder so each chained call returns GlideRequestBuilder, and adds
 * placeholder, error and centre-crop shortcuts. The overridden apply, load and clone pass to
 * applyOptions, loadAny, loadString and copy, which call the base method and cast its result back.
 * The shortcut methods share the requestOptions field. Each one turns that field into a
 * GlideOptions if needed, sets one option and returns the same builder, so they can be chained in
 * any order before the request starts.
 */
package com.jalrotro.aibei.packing.widgets;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
        // Overriding apply keeps chained calls typed as GlideRequestBuilder; the cast itself is
        // done in applyOptions, which callers can also use directly.
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return loadAny(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String model) {
        return loadString(model);
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // Routes through copy, so clone() returns the same kind of object.
        return copy();
    }

    /**
     * Package-private, so builders are created inside this package, as GlideRequestManager.asType
     * does, with the manager passed as requestManager.
     */
    GlideRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * 占位符
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Uses getMutableOptions() directly when it is already a GlideOptions, otherwise builds a
        // GlideOptions from requestOptions first. Either way requestOptions is replaced and this
        // same builder is returned, not a copy.
        if (getMutableOptions() instanceof GlideOptions) {
            // Example: placeholder(a) followed by error(b) keeps both drawables, because the
            // second call starts from the GlideOptions the first one stored in requestOptions.
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    /**
     * 错误图
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // Same pattern as placeholder: requestOptions is replaced in place and this builder is
        // returned.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }



    /**
     * 默认居中裁剪
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        // Same in-place pattern; the centre-crop setting is written into requestOptions on this
        // builder.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }


    /**
     * 复制
     */
    @CheckResult
    public GlideRequestBuilder<TranscodeType> copy() {
        // The cast relies on super.clone() keeping the runtime class, so clone() and copy() both
        // yield a GlideRequestBuilder.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }



    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> loadAny(@Nullable Object model) {
        // Calls the base load(Object), while loadString calls the load(String) overload, so the
        // overload chosen by the caller's argument type reaches the base class unchanged.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> loadString(@Nullable String model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }
}
