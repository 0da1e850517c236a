/*
 * Toolbar of plot-editing buttons that turns each tap into an OperatorAction and hands it to one
 * registered listener. Inflation wires the four buttons to onClick, which finds the tapped view by
 * comparing references against the binding fields. A listener has to be set through setListener
 * before taps do anything, because taps made while no listener is set are simply dropped.
 */
package cn.syvotia.yc.widget.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.syvotia.yc.databinding.WidgetPlotOperatorBinding;

public class PlotOperatorToolbar extends LinearLayout implements View.OnClickListener {
    private WidgetPlotOperatorBinding binding;
    private PlotOperatorListener listener;

    public PlotOperatorToolbar(Context context) {
        this(context, null);
    }

    public PlotOperatorToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlotOperatorToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlotOperatorToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        binding = WidgetPlotOperatorBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // The method references send all four buttons through the single dispatcher below.
        binding.tvBackSpace.setOnClickListener(this::onClick);
        binding.tvDelete.setOnClickListener(this::onClick);
        binding.tvComplete.setOnClickListener(this::onClick);
        binding.tvExit.setOnClickListener(this::onClick);
    }

    /**
     * Shows or hides backspace and delete together, taking View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    public void setCancelAndDelete(int visibility) {
        binding.tvBackSpace.setVisibility(visibility);
        binding.tvDelete.setVisibility(visibility);
    }

    public void setListener(PlotOperatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (this.listener == null) {
            return;
        }

        // EXIT is the fallback, so tvExit and any view not matched below both report EXIT.
        OperatorAction action = OperatorAction.EXIT;
        if (view == binding.tvBackSpace) {
            action = OperatorAction.BACK_SPACE;
        } else if (view == binding.tvDelete) {
            action = OperatorAction.DELETE;
        } else if (view == binding.tvComplete) {
            action = OperatorAction.COMPLETE;
        }
        this.listener.onPlotOperator(action);
    }

    public interface PlotOperatorListener {
        void onPlotOperator(OperatorAction action);
    }

    public enum OperatorAction {
        BACK_SPACE("backSpace"),
        DELETE("delete"),
        CLEAR("clear"),
        COMPLETE("complete"),
        EXIT("exit");

        /**
         * Lowercase string form of the action, returned by getValue.
         */
        private String value;

        private OperatorAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
