/*
 * Carries a display type and a list of media resources across a Bundle. serialize stores the
 * display type as an int and the resource list as one JSON string. unserialize reads both back,
 * and a list written as JSON is rebuilt as MediaResource objects.
 */
package com.bytedance.sdk.open.aweme.base.media;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.base.IMediaObject;
import com.bytedance.sdk.open.aweme.utils.GsonUtil;
import com.bytedance.sdk.open.aweme.utils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MediaNewObject implements IMediaObject {

    /**
     * tag
     */
    private static final String TAG = "MediaNewObject";

    /**
     * 媒体资源
     */
    private static final String MEDIA_RESOURCE = "_aweme_open_sdk_params_media_resources";

    /**
     * 展示类型
     */
    private static final String RESOURCE_SHOW_TYPE = "_aweme_open_sdk_params_resource_show_type";

    /**
     * 媒体对象展示类型
     */
    public ResourceShowType showType = null;

    /**
     * 媒体资源
     */
    public List<MediaResource> resources = null;

    @Override
    public boolean checkArgs() {
        return true;
    }

    @Override
    public void serialize(Bundle bundle) {
        if (showType != null) {
            bundle.putInt(RESOURCE_SHOW_TYPE, showType.type);
        }

        // An empty list writes nothing, so unserialize on that Bundle leaves resources null on a
        // new object rather than making it an empty list.
        if (resources != null && !resources.isEmpty()) {
            bundle.putString(MEDIA_RESOURCE, GsonUtil.toJson(resources));
        }
    }

    @Override
    public int type() {
        return 11;
    }

    @Override
    public void unserialize(Bundle bundle) {
        // A missing show-type key is read as 0 and still passed to getShowType, so showType is
        // overwritten even when serialize never stored one.
        showType = ResourceShowType.getShowType(
                bundle.getInt(RESOURCE_SHOW_TYPE, 0)
        );

        String mediaResourceStr = bundle.getString(MEDIA_RESOURCE);
        // On a missing or empty string, or on malformed JSON that is only logged, resources keeps
        // its previous value.
        if (!TextUtils.isEmpty(mediaResourceStr)) {
            try {
                resources = GsonUtil.fromJson(mediaResourceStr, new TypeToken<List<MediaResource>>() {}.getType());
            } catch (JsonSyntaxException e) {
                LogUtils.w(TAG, e.getMessage());
            }
        }
    }
}
