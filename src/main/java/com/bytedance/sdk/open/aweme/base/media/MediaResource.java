package com.bytedance.sdk.open.aweme.base.media;

import com.google.gson.annotations.h3d;

/**
 * One media entry; both fields default to null.
 */
public class MediaResource {

    /**
     * URL
     */
    @h3d("url")
    public String url = null;

    /**
     * livephoto 的视频 URL。当图片是 livephoto 时需要传
     */
    @h3d("live_photo_video_url")
    public String livePhotoVideoUrl = null;
}
