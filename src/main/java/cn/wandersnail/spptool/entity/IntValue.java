/*
 * Wraps a fixed int so it can be shown wherever an IText is expected; getText gives its decimal
 * string, so 42 becomes "42" and -7 becomes "-7".
 */
package cn.wandersnail.spptool.entity;

import cn.wandersnail.commons.base.interfaces.IText;

import androidx.annotation.NonNull;

/**
 * 整型值实例
 */
public final class IntValue implements IText {
    private final int value;
    
    /**
     * @param value 值
     */
    public IntValue(int value) {
        this.value = value;
    }
    
    @NonNull
    @Override
    public String getText() {
        return String.valueOf(value);
    }
    
    public final int getValue() {
        return value;
    }
}
