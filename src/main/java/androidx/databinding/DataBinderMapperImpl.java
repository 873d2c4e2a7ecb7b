package androidx.databinding;

/**
 * The app's mapper, in the generated style: it collects the module mappers so DataBindingUtil finds
 * every layout's binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Each module mapper answers only for its own layouts. MergedDataBinderMapper asks them in turn
   * and uses the first binding that is not null.
   */
  DataBinderMapperImpl() {
    addMapper(new com.prinevo.tablet.common.DataBinderMapperImpl());
    addMapper(new com.prinevo.tablet.question.DataBinderMapperImpl());
    addMapper(new com.prinevo.tablet.mine.DataBinderMapperImpl());
    addMapper(new com.prinevo.tablet.home.DataBinderMapperImpl());
  }
}
