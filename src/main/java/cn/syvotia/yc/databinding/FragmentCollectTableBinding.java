/*
 * Binds the fragment_collect_table layout, exposing a LinearLayoutCompat and a NestedScrollView
 * under a ConstraintLayout root. inflate loads the layout and hands it to bind, which can also be
 * called directly on an existing view. bind returns an instance only after finding both children
 * by id, and otherwise throws with the name of the first missing id.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

public final class FragmentCollectTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a reference; nothing here adds or removes its children, so its content is
   * whatever the layout or callers put in it.
   */
  @NonNull
  public final LinearLayoutCompat llTable;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentCollectTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llTable, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.llTable = llTable;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collect_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectTableBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // llTable is looked up before scrollView, so if both are absent the exception names llTable.
    missingId: {
      id = R.id.llTable;
      LinearLayoutCompat llTable = ViewBindings.findChildViewById(rootView, id);
      if (llTable == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise this cast throws ClassCastException.
      return new FragmentCollectTableBinding((ConstraintLayout) rootView, llTable, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
