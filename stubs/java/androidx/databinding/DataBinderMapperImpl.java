// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates
// for the app: it registers the app module's mapper, whose dependencies the merged mapper follows.
// The app's mapper is named by class: it joins the build once every binding class it names compiles.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("ai.solvovex.app.akeeta.DataBinderMapperImpl");
    }
}
