package cn.wandersnail.internal.api.entity.resp;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Replacement for the maker's API library (not served): a benefit package sent to the user, to use
 * or to give to another user.
 */
public final class BenefitPackage {
    @Nullable
    private Long id;
    /**
     * 1: VIP days, 2: an offline-use licence.
     */
    @Nullable
    private Integer type;
    @Nullable
    private String name;
    @Nullable
    private String description;
    @Nullable
    private Date createTime;
    @Nullable
    private Date expireTime;

    @Nullable
    public Long getId() {
        return id;
    }

    @Nullable
    public Integer getType() {
        return type;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public Date getCreateTime() {
        return createTime;
    }

    @Nullable
    public Date getExpireTime() {
        return expireTime;
    }
}
