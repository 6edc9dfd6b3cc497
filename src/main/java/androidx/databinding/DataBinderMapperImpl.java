/*
 * Merges the app's own mapper into the one DataBindingUtil loads, so the app's layouts get their
 * bindings.
 */
package androidx.databinding;

/** Normally generated: the mapper that DataBindingUtil loads, joining the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jallenia.screen.DataBinderMapperImpl());
    }
}
