/*
 * Binds the farmers picker dialog: a content frame, a list with a side index bar and an overlay
 * label, a toolbar, and three included layouts for the empty, loading and search states. inflate
 * hands the new view to bind, which resolves the eight views in a fixed order and throws at the
 * first missing id. Each included layout is found by its root view and then wrapped in its own
 * binding object.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;
import cn.syvotia.yc.widget.toolbar.TdtToolbar;
import cn.zenbeno.search.widget.SideIndexBar;

/**
 * Binding for dialog_farmers_picker; emptyView, loading and searchView are includes bound by their
 * own classes.
 */
public final class DialogFarmersPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  /**
   * This is the binding of the included empty layout, not a View; its inner views are reached
   * through this object.
   */
  @NonNull
  public final ViewEmptyBinding emptyView;

  @NonNull
  public final SideIndexBar indexBar;

  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ViewSearchBinding searchView;

  @NonNull
  public final TdtToolbar toolbar;

  @NonNull
  public final TextView tvOverlay;

  private DialogFarmersPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView, @NonNull ViewEmptyBinding emptyView,
      @NonNull SideIndexBar indexBar, @NonNull ViewLoadingBinding loading,
      @NonNull RecyclerView rvList, @NonNull ViewSearchBinding searchView,
      @NonNull TdtToolbar toolbar, @NonNull TextView tvOverlay) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.indexBar = indexBar;
    this.loading = loading;
    this.rvList = rvList;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvOverlay = tvOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmersPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmersPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that root stays the dialog view; attaching is done
    // by addView below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_farmers_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmersPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id names the missing view in the message.
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Only the include's root id is checked here; its inner views are left to
      // ViewEmptyBinding.bind.
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      ViewEmptyBinding emptyView = ViewEmptyBinding.bind(emptyViewView);

      id = R.id.indexBar;
      SideIndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.loading;
      // Same pattern as emptyView: if the loading root is missing, the code breaks out with id set
      // to loading before ViewLoadingBinding.bind runs.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ViewLoadingBinding loading = ViewLoadingBinding.bind(loadingView);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.searchView;
      View searchViewView = ViewBindings.findChildViewById(rootView, id);
      if (searchViewView == null) {
        break missingId;
      }
      ViewSearchBinding searchView = ViewSearchBinding.bind(searchViewView);

      id = R.id.toolbar;
      // The toolbar is a custom TdtToolbar view, so the layout must use that class for this id.
      TdtToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOverlay;
      TextView tvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlay == null) {
        break missingId;
      }
      // All eight views were found; the root must be a LinearLayout for this cast.
      return new DialogFarmersPickerBinding((LinearLayout) rootView, contentView, emptyView,
          indexBar, loading, rvList, searchView, toolbar, tvOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup never yields a partly filled binding; the NullPointerException message
    // carries the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
