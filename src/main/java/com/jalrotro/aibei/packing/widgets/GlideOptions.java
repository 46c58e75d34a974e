package com.jalrotro.aibei.packing.widgets;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of GlideRequestManager and GlideRequestBuilder. RequestOptions copies keep
 * the runtime class, so options built from a GlideOptions stay GlideOptions.
 */
public class GlideOptions extends RequestOptions {
}
