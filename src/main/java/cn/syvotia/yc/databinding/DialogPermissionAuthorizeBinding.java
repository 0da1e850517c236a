/*
 * Holds typed references to the views of the dialog_permission_authorize layout: two buttons, six
 * image views, eight text views and three ConstraintLayout sections. Both inflate methods load the
 * layout and end in bind, and bind can also be called directly on an already inflated view. bind
 * looks up all nineteen children by id in a fixed order. It builds the instance only when every
 * one is found and throws otherwise, so a returned binding never has an empty field.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

public final class DialogPermissionAuthorizeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. It is the layout's top view rather than a
   * child found by id, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDegree;

  @NonNull
  public final ImageView cbCamera;

  @NonNull
  public final ImageView cbLocation;

  @NonNull
  public final ImageView cbStore;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvAuthorizeTip;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCameraTip;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTip;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvStoreTip;

  @NonNull
  public final ConstraintLayout vCamera;

  @NonNull
  public final ConstraintLayout vLocation;

  @NonNull
  public final ConstraintLayout vStore;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private DialogPermissionAuthorizeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDegree, @NonNull ImageView cbCamera, @NonNull ImageView cbLocation,
      @NonNull ImageView cbStore, @NonNull ImageView ivCamera, @NonNull ImageView ivLocation,
      @NonNull ImageView ivStore, @NonNull TextView tvApp, @NonNull TextView tvAuthorizeTip,
      @NonNull TextView tvCamera, @NonNull TextView tvCameraTip, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationTip, @NonNull TextView tvStore, @NonNull TextView tvStoreTip,
      @NonNull ConstraintLayout vCamera, @NonNull ConstraintLayout vLocation,
      @NonNull ConstraintLayout vStore) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDegree = btnDegree;
    this.cbCamera = cbCamera;
    this.cbLocation = cbLocation;
    this.cbStore = cbStore;
    this.ivCamera = ivCamera;
    this.ivLocation = ivLocation;
    this.ivStore = ivStore;
    this.tvApp = tvApp;
    this.tvAuthorizeTip = tvAuthorizeTip;
    this.tvCamera = tvCamera;
    this.tvCameraTip = tvCameraTip;
    this.tvLocation = tvLocation;
    this.tvLocationTip = tvLocationTip;
    this.tvStore = tvStore;
    this.tvStoreTip = tvStoreTip;
    this.vCamera = vCamera;
    this.vLocation = vLocation;
    this.vStore = vStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static DialogPermissionAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets the root's layout params be built for that parent, and attaching happens in the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_permission_authorize, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogPermissionAuthorizeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the view that
    // failed, skipping all later lookups and the constructor. Example: if ivStore and tvApp are
    // both absent, the block exits at the ivStore check, and only ivStore is named in the
    // exception.
    missingId: {
      id = R.id.btnAgree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDegree;
      Button btnDegree = ViewBindings.findChildViewById(rootView, id);
      if (btnDegree == null) {
        break missingId;
      }

      id = R.id.cbCamera;
      ImageView cbCamera = ViewBindings.findChildViewById(rootView, id);
      if (cbCamera == null) {
        break missingId;
      }

      id = R.id.cbLocation;
      ImageView cbLocation = ViewBindings.findChildViewById(rootView, id);
      if (cbLocation == null) {
        break missingId;
      }

      id = R.id.cbStore;
      ImageView cbStore = ViewBindings.findChildViewById(rootView, id);
      if (cbStore == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivStore;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tvApp;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tvAuthorizeTip;
      TextView tvAuthorizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeTip == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvCameraTip;
      TextView tvCameraTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTip == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationTip;
      TextView tvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTip == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tvStoreTip;
      TextView tvStoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTip == null) {
        break missingId;
      }

      id = R.id.vCamera;
      ConstraintLayout vCamera = ViewBindings.findChildViewById(rootView, id);
      if (vCamera == null) {
        break missingId;
      }

      id = R.id.vLocation;
      ConstraintLayout vLocation = ViewBindings.findChildViewById(rootView, id);
      if (vLocation == null) {
        break missingId;
      }

      id = R.id.vStore;
      ConstraintLayout vStore = ViewBindings.findChildViewById(rootView, id);
      if (vStore == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the top view is a
      // ConstraintLayout; a root of another class throws ClassCastException here.
      return new DialogPermissionAuthorizeBinding((ConstraintLayout) rootView, btnAgree, btnDegree,
          cbCamera, cbLocation, cbStore, ivCamera, ivLocation, ivStore, tvApp, tvAuthorizeTip,
          tvCamera, tvCameraTip, tvLocation, tvLocationTip, tvStore, tvStoreTip, vCamera,
          vLocation, vStore);
    }
    // Resolves the numeric id of the first missing view to its full resource name, only on this
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
