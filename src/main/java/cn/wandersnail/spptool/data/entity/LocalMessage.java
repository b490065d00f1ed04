package cn.wandersnail.spptool.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

import nullness.MayBeNull;

/**
 * Row in the LocalMessage table. Every column is nullable, so callers must handle null from each
 * getter, including the id.
 */
@Entity(tableName = "LocalMessage")
public final class LocalMessage {
    @PrimaryKey
    @MayBeNull
    private Integer id;
    @MayBeNull
    private String title;
    @MayBeNull
    private String content;
    /**
     * Date columns are stored through DataConverter, which is registered on AppDatabase. Without
     * it, Room cannot persist this field.
     */
    @MayBeNull
    private Date expirationTime;
    @MayBeNull
    private Date createTime;
    @MayBeNull
    private String targetUserId;
    @MayBeNull
    private String detailUrl;
    /**
     * Boxed, so an unset value (null) stays distinct from false.
     */
    @MayBeNull
    private Boolean hasRead;

    @MayBeNull
    public final String getContent() {
        return this.content;
    }

    @MayBeNull
    public final Date getCreateTime() {
        return this.createTime;
    }

    @MayBeNull
    public final String getDetailUrl() {
        return this.detailUrl;
    }

    @MayBeNull
    public final Date getExpirationTime() {
        return this.expirationTime;
    }

    @MayBeNull
    public final Boolean getHasRead() {
        return this.hasRead;
    }

    @MayBeNull
    public final Integer getId() {
        return this.id;
    }

    @MayBeNull
    public final String getTargetUserId() {
        return this.targetUserId;
    }

    @MayBeNull
    public final String getTitle() {
        return this.title;
    }

    public final void setContent(@MayBeNull String content) {
        this.content = content;
    }

    public final void setCreateTime(@MayBeNull Date createTime) {
        this.createTime = createTime;
    }

    public final void setDetailUrl(@MayBeNull String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final void setExpirationTime(@MayBeNull Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public final void setHasRead(@MayBeNull Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public final void setId(@MayBeNull Integer id) {
        this.id = id;
    }

    public final void setTargetUserId(@MayBeNull String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public final void setTitle(@MayBeNull String title) {
        this.title = title;
    }
}
