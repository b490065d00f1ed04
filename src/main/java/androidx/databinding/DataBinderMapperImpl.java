/*
 * Registers the app's mapper, so the merged lookup covers its layouts and its dependencies'
 * layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: the app's layouts and, through it, the libraries'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.wandersnail.spptool.DataBinderMapperImpl());
    }
}
