package androidx.databinding;

/**
 * The mapper an app build generates for DataBindingUtil: it joins the mappers of the app's
 * modules, and through their dependencies the base adapters and network ones. The home, shared
 * and weather mappers are joined by package name (the runtime appends ".DataBinderMapperImpl"), as feature modules are, so each is used as soon
 * as it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The app's own mapper and the video player's are built in directly, so both modules must be
    // in the build or this will not compile.
    addMapper(new com.cylara.news.DataBinderMapperImpl());
    addMapper(new com.cylara.news.videoplayer.DataBinderMapperImpl());
    // A module named here but left out of the build is skipped, not an error.
    addMapper("com.cylara.news.home");
    addMapper("com.cylara.news.shared");
    addMapper("com.cylara.news.weather");
  }
}
