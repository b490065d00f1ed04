/*
 * True only for a Success whose data is non-null; Error and Loading give false.
 */
@file:JvmName("ResultKt")

package cn.wandersnail.spptool.data.source

val Result<*>.succeeded
        get() = this is Result.Success && data != null
