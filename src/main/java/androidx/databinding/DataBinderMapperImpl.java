package androidx.databinding;

/**
 * Generated entry mapper that DataBindingUtil loads in its static initializer: it merges the
 * app's mapper, which brings in the framework modules' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bellavex.DataBinderMapperImpl());
    }
}
