package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (a real build generates it): the app's layouts,
 * then the libraries' that the app's mapper names as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.torrirex.encchat.fisecencchatjava.DataBinderMapperImpl());
    }
}
