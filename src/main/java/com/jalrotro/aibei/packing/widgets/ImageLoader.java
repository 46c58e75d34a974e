package com.jalrotro.aibei.packing.widgets;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Image loading: ImageLoader.with(context).load(url).placeholder(id).error(id).into(imageView).
 */
public class ImageLoader {
    /**
     * One manager for the whole app, bound to the application's lifetime (started at once, never
     * stopped), like Glide.with(applicationContext).
     */
    private static GlideRequestManager requestManager;

    private ImageLoader() {
    }

    public static synchronized GlideRequestManager with(Context context) {
        if (requestManager == null) {
            Context appContext = context.getApplicationContext();
            requestManager = new GlideRequestManager(Glide.get(appContext), new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    listener.onStart();
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                }
            }, new RequestManagerTreeNode() {
                @NonNull
                @Override
                public Set<RequestManager> getDescendants() {
                    return Collections.emptySet();
                }
            }, appContext);
        }
        return requestManager;
    }
}
