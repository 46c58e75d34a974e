/*
 * Stand-in for the Umeng share SDK's image media: it only holds the image url.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
