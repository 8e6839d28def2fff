// The app-wide mapper that the data-binding compiler writes into each app (it does not run in this build).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixrino.basemediaapp.DataBinderMapperImpl());
    }
}
