package androidx.databinding;

/**
 * The mapper an app build generates for DataBindingUtil: it joins the mappers of the app's
 * modules, and through their dependencies the base adapters and network ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cylara.news.DataBinderMapperImpl());
    addMapper(new com.cylara.news.home.DataBinderMapperImpl());
    addMapper(new com.cylara.news.shared.DataBinderMapperImpl());
    addMapper(new com.cylara.news.weather.DataBinderMapperImpl());
    addMapper(new com.cylara.news.videoplayer.DataBinderMapperImpl());
  }
}
