// Stands for the androidx.databinding.DataBinderMapperImpl the data-binding compiler generates into each app (it is not
// in databinding-runtime; DataBindingUtil creates it): it merges the app's mapper, org.evvevan.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.evvevan.DataBinderMapperImpl());
    }
}
