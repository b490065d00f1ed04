/*
 * Holds one media item's URL and, for a live photo, its video URL, under the JSON names url and
 * live_photo_video_url.
 */
package com.bytedance.sdk.open.aweme.base.media;

import com.google.gson.annotations.SerializedName;

public class MediaResource {

    /**
     * URL
     */
    @SerializedName("url")
    public String url = null;

    /**
     * livephoto 的视频 URL。当图片是 livephoto 时需要传
     */
    @SerializedName("live_photo_video_url")
    public String livePhotoVideoUrl = null;
}
