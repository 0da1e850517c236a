/*
 * Gives typed access to the views of the dialog_update_plot_year layout: a FlexboxLayout, three
 * AppCompatTextView fields and two plain View fields under a ConstraintLayout root. Both inflate
 * methods load the layout and finish in bind. bind looks up each child by id and returns an
 * instance only when all six exist, otherwise it throws naming the first one missing.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

import com.google.android.flexbox.FlexboxLayout;

public final class DialogUpdatePlotYearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View vLineTop;

  private DialogUpdatePlotYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexBox, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvSure, @NonNull AppCompatTextView tvTitle,
      @NonNull View vLineBottom, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.flexBox = flexBox;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdatePlotYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdatePlotYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and added with addView only on request. A null parent
    // combined with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.dialog_update_plot_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdatePlotYearBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. Example: if tvSure and vLineTop
    // are both missing, id still holds R.id.tvSure at the break, so the message names tvSure and
    // vLineTop is never checked.
    missingId: {
      id = R.id.flexBox;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLineBottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.vLineTop;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      // Built only after all six children were found. The root must be a ConstraintLayout or this
      // cast throws.
      return new DialogUpdatePlotYearBinding((ConstraintLayout) rootView, flexBox, tvCancel, tvSure,
          tvTitle, vLineBottom, vLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
