/*
 * Holds one recommended app's data as nullable fields with plain getters and setters, plus a
 * nested Detail with an introduction and a list of image URLs. getDescription picks the Chinese or
 * English description by comparing the default locale's language with Chinese, and falls back to
 * the other text when the chosen one is null. getPkgName returns the same field as getPackageName.
 * defaultDetailUrl, highlyRecommended and detail have getters but no setters in this class.
 */
package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

public final class RecommendApp {
    @Nullable
    private String descriptionCn;

    @Nullable
    private String descriptionEn;

    @Nullable
    private String detailUrl;

    @Nullable
    private String iconUrl;

    @Nullable
    private String markets;

    @Nullable
    private String name;

    @Nullable
    private String packageName;

    /**
     * Nullable boxed Integer, so a caller that unboxes it to int gets a NullPointerException when
     * it was never set.
     */
    @Nullable
    private Integer sort;

    /**
     * Web page of the app, used when neither a market app nor {@link #detailUrl} can be opened.
     */
    @Nullable
    private String defaultDetailUrl;

    /**
     * True for the app that gets the single-app dialog with its {@link #detail}.
     */
    @Nullable
    private Boolean highlyRecommended;

    @Nullable
    private Detail detail;

    /**
     * The description in the device's language: the Chinese one on a Chinese device, else the
     * English one; the other when that one is missing.
     */
    @Nullable
    public final String getDescription() {
        // Only the language codes are compared, so zh-CN, zh-TW and plain zh all count as Chinese;
        // region and script are ignored.
        boolean chinese = Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
        String first = chinese ? descriptionCn : descriptionEn;
        // Example: on an English device with descriptionEn null and descriptionCn set, first is
        // null, so descriptionCn is returned; with both null the result is null.
        return first != null ? first : (chinese ? descriptionEn : descriptionCn);
    }

    /**
     * Same as {@link #getPackageName()}.
     */
    @Nullable
    public final String getPkgName() {
        return this.packageName;
    }

    @Nullable
    public final String getDefaultDetailUrl() {
        return this.defaultDetailUrl;
    }

    @Nullable
    public final Boolean getHighlyRecommended() {
        // Boxed and nullable, so callers should treat null apart from false, since unboxing null
        // throws.
        return this.highlyRecommended;
    }

    @Nullable
    public final Detail getDetail() {
        return this.detail;
    }

    @Nullable
    public final String getDescriptionCn() {
        return this.descriptionCn;
    }

    @Nullable
    public final String getDescriptionEn() {
        return this.descriptionEn;
    }

    @Nullable
    public final String getDetailUrl() {
        return this.detailUrl;
    }

    @Nullable
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @Nullable
    public final String getMarkets() {
        return this.markets;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getPackageName() {
        return this.packageName;
    }

    @Nullable
    public final Integer getSort() {
        return this.sort;
    }

    public final void setDescriptionCn(@Nullable String descriptionCn) {
        this.descriptionCn = descriptionCn;
    }

    public final void setDescriptionEn(@Nullable String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public final void setDetailUrl(@Nullable String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setMarkets(@Nullable String markets) {
        this.markets = markets;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public final void setSort(@Nullable Integer sort) {
        this.sort = sort;
    }

    @Override
    @NonNull
    public String toString() {
        // Lists eight fields; defaultDetailUrl, highlyRecommended and detail do not appear.
        return "RecommendApp(sort=" + this.sort + ", name=" + this.name + ", description_en=" + this.descriptionEn + ", description_cn=" + this.descriptionCn + ", packageName=" + this.packageName + ", markets=" + this.markets + ", detailUrl=" + this.detailUrl + ", iconUrl=" + this.iconUrl + ")";
    }

    /**
     * What the single-app dialog shows: an introduction and picture URLs.
     */
    public static final class Detail {
        /**
         * Detail has only getters, so nothing in this class writes introduction or imageUrls.
         */
        @Nullable
        private String introduction;
        @Nullable
        private List<String> imageUrls;

        @Nullable
        public final String getIntroduction() {
            return this.introduction;
        }

        @Nullable
        public final List<String> getImageUrls() {
            // Returns the stored list itself, so changes a caller makes to it show up in this
            // Detail.
            return this.imageUrls;
        }
    }
}
