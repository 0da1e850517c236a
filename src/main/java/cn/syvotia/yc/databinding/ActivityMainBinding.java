/*
 * Binds the activity_main layout to typed fields: inflate creates the view tree, bind looks up
 * each required child by id under the root, and the private constructor stores what it found. The
 * root must be a MotionLayout, and it is exposed twice, through getRoot and the rootLayout field.
 * Two children, errorView and mainLoadingView, are wrapped in their own ViewEmptyBinding and
 * ViewLoadingBinding rather than held as plain views. If any id is absent, bind throws a
 * NullPointerException naming the first missing id in lookup order.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;
import cn.syvotia.yc.widget.map.MapLegend;
import cn.syvotia.yc.widget.map.PlotPropertyWidget;
import cn.syvotia.yc.widget.toolbar.LevelToolbar;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.tencent.smtt.sdk.WebView;

/**
 * Every public field is final and marked non-null. This holds because bind reaches the constructor
 * only after each lookup has returned a view.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The MotionLayout passed to bind and returned by getRoot. It is the same object as rootLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatImageButton btnChart;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final AppCompatCheckBox cbLabel;

  @NonNull
  public final AppCompatCheckBox cbPlot;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final ConstraintLayout clUser;

  /**
   * Holds the binding built from the view with id errorView. That child's own children are reached
   * through this object rather than by a second lookup here.
   */
  @NonNull
  public final ViewEmptyBinding errorView;

  @NonNull
  public final AppCompatEditText etKeyword;

  @NonNull
  public final AppCompatImageButton ibCollect;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivExit;

  @NonNull
  public final ImageView ivLoc;

  @NonNull
  public final AppCompatImageButton ivSetting;

  /**
   * levelBar, mapLegend and plotPropertyWidget are view types from this app's own widget packages.
   * bind only checks that they exist and does not configure them.
   */
  @NonNull
  public final LevelToolbar levelBar;

  @NonNull
  public final LinearLayout llLoc;

  /**
   * Like errorView, this is a binding built from the view with id mainLoadingView, not the view
   * itself.
   */
  @NonNull
  public final ViewLoadingBinding mainLoadingView;

  @NonNull
  public final ConstraintLayout mainSearch;

  @NonNull
  public final MapLegend mapLegend;

  @NonNull
  public final PlotPropertyWidget plotPropertyWidget;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton rbPoi;

  @NonNull
  public final MaterialRadioButton rbUser;

  /**
   * Not looked up by id: bind assigns the root itself here, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final MotionLayout rootLayout;

  @NonNull
  public final TextView tvChartDistrict;

  @NonNull
  public final TextView tvChartYear;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvExitChart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlotCancel;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final Guideline v5PLine;

  @NonNull
  public final View vCancel;

  /**
   * A WebView from com.tencent.smtt.sdk, not android.webkit, so its API comes from that SDK.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private: only bind calls it, after every lookup succeeded, so no argument is null when it
   * runs.
   */
  private ActivityMainBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageButton btnChart, @NonNull AppCompatButton btnSearch,
      @NonNull AppCompatCheckBox cbLabel, @NonNull AppCompatCheckBox cbPlot,
      @NonNull ConstraintLayout clChart, @NonNull ConstraintLayout clUser,
      @NonNull ViewEmptyBinding errorView, @NonNull AppCompatEditText etKeyword,
      @NonNull AppCompatImageButton ibCollect, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivExit,
      @NonNull ImageView ivLoc, @NonNull AppCompatImageButton ivSetting,
      @NonNull LevelToolbar levelBar, @NonNull LinearLayout llLoc,
      @NonNull ViewLoadingBinding mainLoadingView, @NonNull ConstraintLayout mainSearch,
      @NonNull MapLegend mapLegend, @NonNull PlotPropertyWidget plotPropertyWidget,
      @NonNull RadioGroup radioGroup, @NonNull MaterialRadioButton rbPoi,
      @NonNull MaterialRadioButton rbUser, @NonNull MotionLayout rootLayout,
      @NonNull TextView tvChartDistrict, @NonNull TextView tvChartYear,
      @NonNull TextView tvDistrict, @NonNull TextView tvExitChart, @NonNull TextView tvName,
      @NonNull TextView tvPlotCancel, @NonNull TextView tvRole, @NonNull Guideline v5PLine,
      @NonNull View vCancel, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnChart = btnChart;
    this.btnSearch = btnSearch;
    this.cbLabel = cbLabel;
    this.cbPlot = cbPlot;
    this.clChart = clChart;
    this.clUser = clUser;
    this.errorView = errorView;
    this.etKeyword = etKeyword;
    this.ibCollect = ibCollect;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivExit = ivExit;
    this.ivLoc = ivLoc;
    this.ivSetting = ivSetting;
    this.levelBar = levelBar;
    this.llLoc = llLoc;
    this.mainLoadingView = mainLoadingView;
    this.mainSearch = mainSearch;
    this.mapLegend = mapLegend;
    this.plotPropertyWidget = plotPropertyWidget;
    this.radioGroup = radioGroup;
    this.rbPoi = rbPoi;
    this.rbUser = rbUser;
    this.rootLayout = rootLayout;
    this.tvChartDistrict = tvChartDistrict;
    this.tvChartYear = tvChartYear;
    this.tvDistrict = tvDistrict;
    this.tvExitChart = tvExitChart;
    this.tvName = tvName;
    this.tvPlotCancel = tvPlotCancel;
    this.tvRole = tvRole;
    this.v5PLine = v5PLine;
    this.vCancel = vCancel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes have no container to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call fails.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when the caller asked to attach, so parent only supplies layout
    // params here. Attaching is done next by addView, and bind then runs on the new root either
    // way.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a MotionLayout and all
   * required ids are present. Otherwise it throws.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to look up into id before searching. When a lookup fails
    // and breaks out, id still names the missing view for the message below.
    int id;
    // Labelled block: break missingId skips the return and falls through to the throw. Control
    // reaches the throw only by a break, because the block ends in a return.
    missingId: {
      id = R.id.btnChart;
      AppCompatImageButton btnChart = ViewBindings.findChildViewById(rootView, id);
      if (btnChart == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cbLabel;
      AppCompatCheckBox cbLabel = ViewBindings.findChildViewById(rootView, id);
      if (cbLabel == null) {
        break missingId;
      }

      id = R.id.cbPlot;
      AppCompatCheckBox cbPlot = ViewBindings.findChildViewById(rootView, id);
      if (cbPlot == null) {
        break missingId;
      }

      id = R.id.clChart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.clUser;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Looked up as a plain View, because the next step wraps it in its own binding instead of
      // storing it directly.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Builds the nested binding for errorView. Any exception thrown by ViewEmptyBinding.bind
      // propagates straight out of this method, because only a break reaches the throw below.
      ViewEmptyBinding binderErrorView = ViewEmptyBinding.bind(errorView);

      id = R.id.etKeyword;
      AppCompatEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.ibCollect;
      AppCompatImageButton ibCollect = ViewBindings.findChildViewById(rootView, id);
      if (ibCollect == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivExit;
      AppCompatImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ivLoc;
      ImageView ivLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivLoc == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageButton ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.levelBar;
      LevelToolbar levelBar = ViewBindings.findChildViewById(rootView, id);
      if (levelBar == null) {
        break missingId;
      }

      id = R.id.llLoc;
      LinearLayout llLoc = ViewBindings.findChildViewById(rootView, id);
      if (llLoc == null) {
        break missingId;
      }

      id = R.id.mainLoadingView;
      View mainLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mainLoadingView == null) {
        break missingId;
      }
      // Same pattern as errorView: the found view is handed to ViewLoadingBinding.bind, and only
      // that binding is kept.
      ViewLoadingBinding binderMainLoadingView = ViewLoadingBinding.bind(mainLoadingView);

      id = R.id.mainSearch;
      ConstraintLayout mainSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainSearch == null) {
        break missingId;
      }

      id = R.id.mapLegend;
      MapLegend mapLegend = ViewBindings.findChildViewById(rootView, id);
      if (mapLegend == null) {
        break missingId;
      }

      id = R.id.plotPropertyWidget;
      PlotPropertyWidget plotPropertyWidget = ViewBindings.findChildViewById(rootView, id);
      if (plotPropertyWidget == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbPoi;
      MaterialRadioButton rbPoi = ViewBindings.findChildViewById(rootView, id);
      if (rbPoi == null) {
        break missingId;
      }

      id = R.id.rbUser;
      MaterialRadioButton rbUser = ViewBindings.findChildViewById(rootView, id);
      if (rbUser == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a MotionLayout fails here with
      // ClassCastException rather than with the missing-view message.
      MotionLayout rootLayout = (MotionLayout) rootView;

      id = R.id.tvChartDistrict;
      TextView tvChartDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDistrict == null) {
        break missingId;
      }

      id = R.id.tvChartYear;
      TextView tvChartYear = ViewBindings.findChildViewById(rootView, id);
      if (tvChartYear == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvExitChart;
      TextView tvExitChart = ViewBindings.findChildViewById(rootView, id);
      if (tvExitChart == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlotCancel;
      TextView tvPlotCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotCancel == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // The Guideline is looked up like any other view, so a missing guideline fails bind just as
      // a missing button does.
      id = R.id.v5PLine;
      Guideline v5PLine = ViewBindings.findChildViewById(rootView, id);
      if (v5PLine == null) {
        break missingId;
      }

      id = R.id.vCancel;
      View vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      // Last lookup. An absent webView is reported only when every earlier id was found, because
      // lookups stop at the first miss.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast repeats the one stored in rootLayout, so rootView and rootLayout hold one object.
      // The argument order must match the constructor's parameter order, with the two nested
      // bindings in place of their raw views.
      return new ActivityMainBinding((MotionLayout) rootView, btnChart, btnSearch, cbLabel, cbPlot,
          clChart, clUser, binderErrorView, etKeyword, ibCollect, ivBack, ivClear, ivExit, ivLoc,
          ivSetting, levelBar, llLoc, binderMainLoadingView, mainSearch, mapLegend,
          plotPropertyWidget, radioGroup, rbPoi, rbUser, rootLayout, tvChartDistrict, tvChartYear,
          tvDistrict, tvExitChart, tvName, tvPlotCancel, tvRole, v5PLine, vCancel, webView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if ivLoc is absent but every id before it is present, id holds R.id.ivLoc and the
    // message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an unknown id rather than returning
    // null, so concat always receives a non-null name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
