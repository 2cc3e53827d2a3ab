/*
 * Maps layout resource ids and view tags to binding objects for this module's one data-bound
 * layout, pin_gate_dialog_layout, and maps bindable ids back to their names. getDataBinder first
 * turns the resource id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the
 * root view's tag before it builds PinGateDialogLayoutBindingImpl. getLayoutId works the other
 * way, from tag to resource id. collectDependencies lists three further mappers whose layouts are
 * looked up alongside this one.
 */
package ch.brironex.tv.presentation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.brironex.tv.presentation.databinding.PinGateDialogLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PINGATEDIALOGLAYOUT = 1;

  /**
   * Resource id to local number. SparseIntArray.get returns 0 for an unknown id, and the > 0
   * checks below treat that as a layout not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ch.brironex.tv.presentation.R.layout.pin_gate_dialog_layout, LAYOUT_PINGATEDIALOGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PINGATEDIALOGLAYOUT: {
          // Only this exact tag string is accepted; any other tag on a known layout throws rather
          // than returning null.
          if("layout/pin_gate_dialog_layout_0".equals(tag)) {
            return new PinGateDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_gate_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For multi-root bindings it only checks that the first view has a tag, and it returns null on
   * every path that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value used for no layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ch.brironex.tv.player.DataBinderMapperImpl());
    result.add(new ch.brironex.tv.ui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "interaction");
      sKeys.put(2, "mode");
      sKeys.put(3, "pinConfig");
      sKeys.put(4, "pinVerifier");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/pin_gate_dialog_layout_0", ch.brironex.tv.presentation.R.layout.pin_gate_dialog_layout);
    }
  }
}
