package app.constraint.measure;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure;

import java.util.ArrayList;

public class WidgetMeasurer {
  public static class MeasureResult extends BasicMeasure.Measure {
    public int width;
    public int height;
    public int baseline;
    public boolean measured;
    public boolean needsMeasure;
    public int layoutPass;
  }

  public interface MeasureCallback extends BasicMeasure.Measurer {}

  public ConstraintWidgetContainer container;
  /**
   * Rebuilt on each collectMatchConstraints call.
   */
  public final ArrayList<ConstraintWidget> matchConstraintWidgets = new ArrayList<>();
  public MeasureResult measureResult = new MeasureResult();

  public WidgetMeasurer(ConstraintWidgetContainer container) {
    this.container = container;
  }

  /**
   * Works on the container passed in, which may differ from the one held in the field. Clearing
   * first keeps repeated calls from accumulating children.
   */
  public void collectMatchConstraints(ConstraintWidgetContainer container) {
    matchConstraintWidgets.clear();

    final int childCount = container.mChildren.size();
    for (int i = 0; i < childCount; i++) {
      final ConstraintWidget child = container.mChildren.get(i);
      final ConstraintWidget.DimensionBehaviour horizontalBehavior =
          child.getHorizontalDimensionBehaviour();
      final ConstraintWidget.DimensionBehaviour verticalBehavior =
          child.getVerticalDimensionBehaviour();
      // A child is kept when either axis is MATCH_CONSTRAINT, with one entry per child even if
      // both axes are.
      if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
          || verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
        matchConstraintWidgets.add(child);
      }
    }

    container.invalidateGraph();
  }

  /**
   * measureResult is one shared object reused by every call, so its contents hold only until the
   * next measure. Returns the measured flag as the callback left it.
   */
  public final boolean measure(
      MeasureCallback callback, ConstraintWidget widget, int layoutPass) {
    // Both substitutes for ratio-resolved sides are FIXED.
    final ConstraintWidget.DimensionBehaviour originalHorizontalBehavior =
        ConstraintWidget.DimensionBehaviour.FIXED;
    final ConstraintWidget.DimensionBehaviour originalVerticalBehavior =
        ConstraintWidget.DimensionBehaviour.FIXED;

    measureResult.horizontalBehavior =
        widget.getHorizontalDimensionBehaviour();
    measureResult.verticalBehavior = widget.getVerticalDimensionBehaviour();
    measureResult.width = widget.getWidth();
    measureResult.height = widget.getHeight();
    measureResult.measured = false;
    measureResult.layoutPass = layoutPass;

    boolean horizontalMatchConstraints =
        measureResult.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    boolean verticalMatchConstraints =
        measureResult.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    // A ratio is considered only for MATCH_CONSTRAINT sides, and only when its dimension ratio is above zero.
    boolean horizontalUseRatio = horizontalMatchConstraints && widget.mDimensionRatio > 0;
    boolean verticalUseRatio = verticalMatchConstraints && widget.mDimensionRatio > 0;

    // A side whose ratio is already resolved is measured as fixed
    if (horizontalUseRatio && widget.mResolvedMatchConstraintDefault[0] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
      measureResult.horizontalBehavior = originalHorizontalBehavior;
    }

    if (verticalUseRatio && widget.mResolvedMatchConstraintDefault[1] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
      measureResult.verticalBehavior = originalVerticalBehavior;
    }

    callback.measure(widget, measureResult);

    widget.setWidth(measureResult.measuredWidth);
    widget.setHeight(measureResult.measuredHeight);
    widget.setHasBaseline(measureResult.needsMeasure);
    widget.setBaselineDistance(measureResult.baseline);
    // layoutPass goes back to 0 so the shared result does not carry this pass into the next call.
    measureResult.layoutPass = 0;
    return measureResult.measured;
  }

  public final void layout(ConstraintWidgetContainer container,
                      int analyticsMode, int paddingX, int paddingY) {
    // The minimum width and height are saved before they are set to 0 and restored afterwards,
    // with width and height set in between.
    final int prevWidth = container.getMinWidth();
    final int prevHeight = container.getMinHeight();
    container.setMinWidth(0);
    container.setMinHeight(0);

    container.setWidth(paddingX);
    // The width ends as the larger of paddingX and the minimum width. For example, paddingX 8
    // with minimum 12 gives 12. The height follows the same rule with paddingY.
    if (paddingX < container.getMinWidth()) {
      container.setWidth(container.getMinWidth());
    }

    container.setHeight(paddingY);
    if (paddingY < container.getMinHeight()) {
      container.setHeight(container.getMinHeight());
    }

    container.setMinWidth(prevWidth);
    container.setMinHeight(prevHeight);

    // This acts on the container held in the field, not on the parameter. The solver of this
    // version keeps no pass number, so analyticsMode is not passed on.
    this.container.layout();
  }
}
