/*
 * The constructor adds the app's generated mapper, so binding lookups go through it.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates: it merges the app's mapper (and, through its
 * dependencies, the adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velveria.carista.DataBinderMapperImpl());
    }
}
