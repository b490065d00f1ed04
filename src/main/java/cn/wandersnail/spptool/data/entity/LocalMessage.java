/*
 * Room entity for the "LocalMessage" table: each private field is a nullable column, reached only
 * through its getter and setter. No method checks or changes a value, so every field may be null
 * and keeps whatever the caller last set.
 */
package cn.wandersnail.spptool.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

import androidx.annotation.Nullable;

/**
 * The table name is given explicitly, so queries must name "LocalMessage" even if the class is
 * renamed.
 */
@Entity(tableName = "LocalMessage")
public final class LocalMessage {
    @PrimaryKey
    @Nullable
    private Integer id;
    @Nullable
    private String title;
    @Nullable
    private String content;
    /**
     * Date columns are stored through DateConverter, which is registered on AppDatabase. Without
     * it, Room cannot persist this field.
     */
    @Nullable
    private Date expirationTime;
    @Nullable
    private Date createTime;
    @Nullable
    private String targetUserId;
    @Nullable
    private String detailUrl;
    /**
     * A boxed Boolean gives three states: null means the read flag was never set, which differs
     * from false.
     */
    @Nullable
    private Boolean hasRead;

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final Date getCreateTime() {
        return this.createTime;
    }

    @Nullable
    public final String getDetailUrl() {
        return this.detailUrl;
    }

    @Nullable
    public final Date getExpirationTime() {
        return this.expirationTime;
    }

    @Nullable
    public final Boolean getHasRead() {
        return this.hasRead;
    }

    @Nullable
    public final Integer getId() {
        return this.id;
    }

    @Nullable
    public final String getTargetUserId() {
        return this.targetUserId;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setCreateTime(@Nullable Date createTime) {
        this.createTime = createTime;
    }

    public final void setDetailUrl(@Nullable String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final void setExpirationTime(@Nullable Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public final void setHasRead(@Nullable Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public final void setId(@Nullable Integer id) {
        this.id = id;
    }

    public final void setTargetUserId(@Nullable String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
