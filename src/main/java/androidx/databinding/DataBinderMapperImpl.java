package androidx.databinding;

/**
 * Entry point that DataBindingUtil instantiates: merges the app module's mapper, which in turn
 * collects the presentation, player and ui mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ch.brironex.tv.DataBinderMapperImpl());
  }
}
