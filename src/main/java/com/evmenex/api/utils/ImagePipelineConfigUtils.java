package com.evmenex.api.utils;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco set-up of the app.
 */
public class ImagePipelineConfigUtils {

    /**
     * Default pipeline with downsampling on, so large images are decoded at the size they are
     * shown.
     */
    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
    }
}
