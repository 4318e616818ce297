// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates
// for the app: it registers the app module's mapper, whose dependencies the merged mapper follows.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ai.solvovex.app.akeeta.DataBinderMapperImpl());
    }
}
