/*
 * Tracks whether a point or polygon geometry has been captured for a field, and hands the capture
 * to an external listener. initData parses the stored coordinate JSON into geometry and turns
 * value into a flag: the geometry type number when coordinates exist, "" otherwise. The status
 * badge and the button text follow that flag. The listener receives the current geometry, or an
 * empty placeholder, through onOperator and reports back through updateGeometry. getValue finally
 * turns the coordinates back into JSON.
 */
package cn.syvotia.yc.widget.editor;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import cn.syvotia.yc.R;
import cn.syvotia.yc.bean.Geometry;
import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.bean.PropertyType;
import cn.syvotia.yc.utils.JsonUtils;
import cn.syvotia.yc.utils.SizeUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GeometryInput extends TdtEditorInput {
    private static final String TAG = "GeometryInput";

    private AppCompatButton btnOperator;
    private TextView tvStatus;

    private Geometry empty;

    public GeometryInput(Context context, PropertyField field) {
        super(context, field);
        // initData must run before initView, because updateViewState reads the flag form of value
        // that initData sets.
        initData();
        initView();
    }

    private void initData() {
        // value为空时准备空几何对象，否则解析其中的坐标
        if (TextUtils.isEmpty(value)) {
            // The placeholder is a point with null coordinates for GEOMETRY_POINT and a polygon
            // with null coordinates for every other type.
            if (propertyType == PropertyType.GEOMETRY_POINT) {
                empty = new Geometry<double[]>(Geometry.GeometryType.POINT.value(), null);
            } else {
                empty = new Geometry<List<double[]>>(Geometry.GeometryType.POLYGON.value(), null);
            }
            return;
        }
        // Line fields are parsed and tagged the same way as polygons, as a list of double arrays.
        if (propertyType == PropertyType.GEOMETRY_POLYGON || propertyType == PropertyType.GEOMETRY_LINE) {
            geometry = JsonUtils.getInstance().fromJson(value, new TypeToken<Geometry<List<double[]>>>() {
            }.getType());
            geometry.setGeometryType(Geometry.GeometryType.POLYGON.value());
            // From here on value is a flag rather than the stored text. A non-empty list becomes
            // String.valueOf of the polygon type number, and an empty list becomes "".
            value = ((List) geometry.getCoordinates()).size() != 0 ? String.valueOf(geometry.getGeometryType()) : "";
        } else if (propertyType == PropertyType.GEOMETRY_POINT) {
            geometry = JsonUtils.getInstance().fromJson(value, new TypeToken<Geometry<double[]>>() {
            }.getType());
            geometry.setGeometryType(Geometry.GeometryType.POINT.value());
            value = ((double[]) geometry.getCoordinates()).length != 0 ? String.valueOf(geometry.getGeometryType()) : "";
        }
    }

    private void initView() {
        btnOperator = new AppCompatButton(getContext());
        btnOperator.setId(R.id.btnOperator);
        btnOperator.setMinWidth(0);
        btnOperator.setMinHeight(0);
        constraintSet.constrainHeight(R.id.btnOperator, SizeUtils.dp2px(28));
        constraintSet.constrainWidth(R.id.btnOperator, SizeUtils.dp2px(52));
        btnOperator.setGravity(Gravity.CENTER);
        btnOperator.setTextSize(12);
        btnOperator.setTextColor(getResources().getColor(R.color.main_theme));
        btnOperator.setBackgroundResource(R.drawable.btn_operator_selector);
        constraintSet.connect(R.id.btnOperator, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin8);
        constraintSet.connect(R.id.btnOperator, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.btnOperator, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        btnOperator.setPadding(margin6, 0, margin6, 0);
        addView(btnOperator);

        tvStatus = new TextView(getContext());
        tvStatus.setId(R.id.tvStatus);
        constraintSet.constrainWidth(R.id.tvStatus, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.tvStatus, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        tvStatus.setBackgroundResource(R.color.bg_error);
        tvStatus.setTextColor(getResources().getColor(R.color.cl_error));
        tvStatus.setTextSize(10);
        tvStatus.setGravity(Gravity.CENTER);
        tvStatus.setPadding(margin4, margin2, margin4, margin2);
        constraintSet.connect(R.id.tvStatus, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.tvStatus, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.tvStatus, ConstraintSet.START, R.id.tvTitle, ConstraintSet.END, margin4);
        addView(tvStatus);

        updateViewState();
        // Passes the live geometry when there is one, otherwise the placeholder built in initData.
        btnOperator.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOperator(this, geometry != null ? geometry : empty);
            }
        });
        TransitionManager.beginDelayedTransition(this);
        constraintSet.applyTo(this);
    }

    /**
     * An empty value marks the field as not yet captured, in error colours; anything else shows
     * the success colours. Point fields keep the 选取 label either way, while other fields switch
     * from 绘制 to 编辑.
     */
    private void updateViewState() {
        if (TextUtils.isEmpty(value) && !TextUtils.equals("[]", value)) {
            tvStatus.setBackgroundResource(R.color.bg_error);
            tvStatus.setTextColor(getResources().getColor(R.color.cl_error));
            tvStatus.setText(propertyType == PropertyType.GEOMETRY_POINT ? "未选取" : "未绘制");
            btnOperator.setText(propertyType == PropertyType.GEOMETRY_POINT ? "选取" : "绘制");
        } else {
            tvStatus.setBackgroundResource(R.color.bg_success);
            tvStatus.setTextColor(getResources().getColor(R.color.cl_success));
            tvStatus.setText(propertyType == PropertyType.GEOMETRY_POINT ? "已选取" : "已绘制");
            btnOperator.setText(propertyType == PropertyType.GEOMETRY_POINT ? "选取" : "编辑");
        }
    }

    /**
     * Takes the listener's result. The coordinates are cast by type: double[] for POINT and List
     * for any other type, so the type number must match the shape of the coordinates or a
     * ClassCastException follows. A null geometry or null coordinates clear the flag.
     */
    public void updateGeometry(Geometry geometry) {
        this.geometry = geometry;
        if (geometry != null && geometry.getCoordinates() != null) {
            if (geometry.getGeometryType() == Geometry.GeometryType.POINT.value()) {
                value = ((double[]) geometry.getCoordinates()).length != 0 ? String.valueOf(geometry.getGeometryType()) : "";
            } else {
                value = ((List) geometry.getCoordinates()).size() != 0 ? String.valueOf(geometry.getGeometryType()) : "";
            }
        } else {
            value = "";
        }
        updateViewState();
    }

    @Override
    public String getValue() {
        if (geometry != null) {
            // Replaces the flag with the coordinates' JSON. With no geometry, value is returned as
            // it stands.
            value = JsonUtils.getInstance().toJson(geometry.getCoordinates());
        }

        return value;
    }

}
