package app.constraint.measure;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class WidgetMeasurer {
  public static class MeasureResult {
    public ConstraintWidget.DimensionBehaviour horizontalBehavior;
    public ConstraintWidget.DimensionBehaviour verticalBehavior;
    public int measuredWidth;
    public int measuredHeight;
    public int width;
    public int height;
    public int baseline;
    public boolean measured;
    public boolean needsMeasure;
    public int layoutPass;
  }

  public interface MeasureCallback {}

  public d_2 container;
  /**
   * Rebuilt on each collectMatchConstraints call.
   */
  public final ArrayList<ConstraintWidget> matchConstraintWidgets = new ArrayList<>();
  public MeasureResult measureResult = new MeasureResult();

  public WidgetMeasurer(d_2 container) {
    this.container = container;
  }

  /**
   * Works on the container passed in, which may differ from the one held in the field. Clearing
   * first keeps repeated calls from accumulating children.
   */
  public void collectMatchConstraints(d_2 container) {
    matchConstraintWidgets.clear();

    final int childCount = container.r0.size();
    for (int i = 0; i < childCount; i++) {
      final ConstraintWidget child = container.r0.get(i);
      final ConstraintWidget.DimensionBehaviour horizontalBehavior = child.m();
      final ConstraintWidget.DimensionBehaviour verticalBehavior = child.t();
      // A child is kept when either axis is MATCH_CONSTRAINT, with one entry per child even if
      // both axes are.
      if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
          || verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
        matchConstraintWidgets.add(child);
      }
    }

    container.d0();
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

    measureResult.horizontalBehavior = widget.m();
    measureResult.verticalBehavior = widget.t();
    measureResult.width = widget.u();
    measureResult.height = widget.l();
    measureResult.measured = false;
    measureResult.layoutPass = layoutPass;

    boolean horizontalMatchConstraints =
        measureResult.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    boolean verticalMatchConstraints =
        measureResult.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
    // A ratio is considered only for MATCH_CONSTRAINT sides, and only when widget.Y is above zero.
    boolean horizontalUseRatio = horizontalMatchConstraints && widget.Y > 0;
    boolean verticalUseRatio = verticalMatchConstraints && widget.Y > 0;

    // A side whose ratio is already resolved is measured as fixed
    if (horizontalUseRatio && widget.t[0] == 4) {
      measureResult.horizontalBehavior = originalHorizontalBehavior;
    }

    if (verticalUseRatio && widget.t[1] == 4) {
      measureResult.verticalBehavior = originalVerticalBehavior;
    }

    ((ConstraintLayout.b_2) callback).b(widget, measureResult);

    widget.S(measureResult.measuredWidth);
    widget.N(measureResult.measuredHeight);
    widget.E = measureResult.needsMeasure;
    widget.K(measureResult.baseline);
    // layoutPass goes back to 0 so the shared result does not carry this pass into the next call.
    measureResult.layoutPass = 0;
    return measureResult.measured;
  }

  public final void layout(d_2 container,
                      int analyticsMode, int paddingX, int paddingY) {
    // d0 and e0 are saved before Q(0) and P(0) and restored afterwards, with W and X set in
    // between.
    final int prevWidth = container.d0;
    final int prevHeight = container.e0;
    container.Q(0);
    container.P(0);

    container.W = paddingX;
    // W ends as the larger of paddingX and d0. For example, paddingX 8 with d0 12 gives 12. X
    // follows the same rule with paddingY and e0.
    if (paddingX < container.d0) {
      container.W = container.d0;
    }

    container.X = paddingY;
    if (paddingY < container.e0) {
      container.X = container.e0;
    }

    container.Q(prevWidth);
    container.P(prevHeight);

    // These two lines act on the container held in the field, not on the parameter.
    this.container.u0 = analyticsMode;
    this.container.V();
  }
}
