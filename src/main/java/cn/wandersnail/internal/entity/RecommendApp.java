package cn.wandersnail.internal.entity;

import annotation.NotNull2;
import annotation.Nullable2;

/**
 * One recommended app entry. Every field may be null, including the name and package name.
 */
public final class RecommendApp {
    @Nullable2
    private String descriptionCn;

    @Nullable2
    private String descriptionEn;

    @Nullable2
    private String detailUrl;

    @Nullable2
    private String iconUrl;

    @Nullable2
    private String markets;

    @Nullable2
    private String name;

    @Nullable2
    private String packageName;

    /**
     * Boxed so an absent sort value stays null. Unboxing it without a check throws a
     * NullPointerException.
     */
    @Nullable2
    private Integer sort;

    @Nullable2
    public final String getDescriptionCn() {
        return this.descriptionCn;
    }

    @Nullable2
    public final String getDescriptionEn() {
        return this.descriptionEn;
    }

    @Nullable2
    public final String getDetailUrl() {
        return this.detailUrl;
    }

    @Nullable2
    public final String getIconUrl() {
        return this.iconUrl;
    }

    @Nullable2
    public final String getMarkets() {
        return this.markets;
    }

    @Nullable2
    public final String getName() {
        return this.name;
    }

    @Nullable2
    public final String getPackageName() {
        return this.packageName;
    }

    @Nullable2
    public final Integer getSort() {
        return this.sort;
    }

    public final void setDescriptionCn(@Nullable2 String descriptionCn) {
        this.descriptionCn = descriptionCn;
    }

    public final void setDescriptionEn(@Nullable2 String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public final void setDetailUrl(@Nullable2 String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final void setIconUrl(@Nullable2 String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setMarkets(@Nullable2 String markets) {
        this.markets = markets;
    }

    public final void setName(@Nullable2 String name) {
        this.name = name;
    }

    public final void setPackageName(@Nullable2 String packageName) {
        this.packageName = packageName;
    }

    public final void setSort(@Nullable2 Integer sort) {
        this.sort = sort;
    }

    /**
     * Null fields print as "null".
     */
    @Override
    @NotNull2
    public String toString() {
        // The labels description_en and description_cn differ from the field names, so search logs
        // by these labels.
        return "RecommendApp(sort=" + this.sort + ", name=" + this.name + ", description_en=" + this.descriptionEn + ", description_cn=" + this.descriptionCn + ", packageName=" + this.packageName + ", markets=" + this.markets + ", detailUrl=" + this.detailUrl + ", iconUrl=" + this.iconUrl + ")";
    }
}
