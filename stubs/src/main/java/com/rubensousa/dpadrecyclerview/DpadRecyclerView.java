// Stand-in for the DpadRecyclerView library, which no registry here serves: only the members this app calls.
package com.rubensousa.dpadrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView for D-pad navigation: it keeps one selected item, gives it focus when the list has focus,
 * and scrolls so that the item's alignment point (ChildAlignment) rests on the list's keyline (ParentAlignment).
 * Items are laid out by a GridLayoutManager (one span unless the layout says otherwise), whose orientation,
 * span count and reverse flag come from the XML attributes RecyclerView reads for its layout managers.
 */
public class DpadRecyclerView extends RecyclerView {

    /** Called after each layout pass of the list. */
    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(RecyclerView.State state);
    }

    /**
     * Duration and interpolator of the smooth scrolls made to align the selected item; by default RecyclerView
     * works the duration out from the distance and uses its own interpolator.
     */
    public interface SmoothScrollByBehavior {
        default int configSmoothScrollByDuration(int dx, int dy) {
            return RecyclerView.UNDEFINED_DURATION;
        }

        default Interpolator configSmoothScrollByInterpolator(int dx, int dy) {
            return null;
        }
    }

    private final List<OnViewHolderSelectedListener> selectionListeners = new ArrayList<>();
    private final List<OnLayoutCompletedListener> layoutListeners = new ArrayList<>();
    private ParentAlignment parentAlignment = new ParentAlignment();
    private ChildAlignment childAlignment = new ChildAlignment();
    private SmoothScrollByBehavior smoothScrollBehavior;
    private ExtraLayoutSpaceStrategy extraLayoutSpaceStrategy;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private boolean pendingAlignment;
    private boolean pendingAlignmentSmooth;
    private int alignedPositionToReport = RecyclerView.NO_POSITION;
    private boolean focusOutFront = true;
    private boolean focusOutBack = true;
    private boolean focusOutSideFront = true;
    private boolean focusOutSideBack = true;
    private boolean smoothFocusChangesEnabled = true;
    private int smoothScrollMaxPendingAlignments = 10;
    private int gravity = Gravity.NO_GRAVITY;
    private View focusScaleViewInfinity;
    private Drawable focusDrawable;
    private int focusSearchDirection = FOCUS_DOWN;

    public DpadRecyclerView(Context context) {
        this(context, null);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int orientation = RecyclerView.VERTICAL;
        int spanCount = 1;
        boolean reverseLayout = false;
        if (attrs != null) {
            LayoutManager.Properties properties = LayoutManager.getProperties(context, attrs, defStyleAttr, 0);
            orientation = properties.orientation;
            spanCount = Math.max(1, properties.spanCount);
            reverseLayout = properties.reverseLayout;
        }
        // This stub installs a GridLayoutManager subclass, so getLayoutManager() returns a
        // GridLayoutManager here; the library's own PivotLayoutManager extends
        // RecyclerView.LayoutManager directly, so it is not one.
        setLayoutManager(new PivotLayoutManager(context, spanCount, orientation, reverseLayout));
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    // ---- configuration ----

    public void setParentAlignment(ParentAlignment alignment, boolean smooth) {
        parentAlignment = alignment;
        requestAlignment(smooth);
    }

    public ParentAlignment getParentAlignment() {
        return parentAlignment;
    }

    public void setChildAlignment(ChildAlignment alignment, boolean smooth) {
        childAlignment = alignment;
        requestAlignment(smooth);
    }

    public ChildAlignment getChildAlignment() {
        return childAlignment;
    }

    public void setSmoothScrollBehavior(SmoothScrollByBehavior behavior) {
        smoothScrollBehavior = behavior;
    }

    public SmoothScrollByBehavior getSmoothScrollBehavior() {
        return smoothScrollBehavior;
    }

    public void setExtraLayoutSpaceStrategy(ExtraLayoutSpaceStrategy strategy) {
        extraLayoutSpaceStrategy = strategy;
        requestLayout();
    }

    public ExtraLayoutSpaceStrategy getExtraLayoutSpaceStrategy() {
        return extraLayoutSpaceStrategy;
    }

    /** Whether focus may leave the list past its first (front) and last (back) item. */
    public void setFocusOutAllowed(boolean throughFront, boolean throughBack) {
        focusOutFront = throughFront;
        focusOutBack = throughBack;
    }

    /** Whether focus may leave the list sideways, across its orientation, towards the front or the back. */
    public void setFocusOutSideAllowed(boolean throughFront, boolean throughBack) {
        focusOutSideFront = throughFront;
        focusOutSideBack = throughBack;
    }

    public void setSmoothFocusChangesEnabled(boolean enabled) {
        smoothFocusChangesEnabled = enabled;
    }

    public void setSmoothScrollMaxPendingAlignments(int max) {
        // In this stub the value is only stored and never read, so it has no effect on scrolling;
        // the library uses it to cap how many alignment moves may queue up while a smooth scroll
        // is running.
        smoothScrollMaxPendingAlignments = max;
    }

    /** Kept for callers; the items fill the list across its orientation, so it changes nothing in the layout. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    /** Whether the layout manager lays out items ahead of scrolling (on by default). */
    public void setItemPrefetchEnabled(boolean enabled) {
        LayoutManager layout = getLayoutManager();
        if (layout != null) {
            layout.setItemPrefetchEnabled(enabled);
        }
    }

    public boolean isItemPrefetchEnabled() {
        LayoutManager layout = getLayoutManager();
        return layout != null && layout.isItemPrefetchEnabled();
    }

    // ---- focus highlight ----

    /**
     * The view that shows the list's focus highlight: it carries {@link #getFocusDrawable()} as its foreground
     * and is selected while an item of the list has focus.
     */
    public void setFocusScaleViewInfinity(View view) {
        if (focusScaleViewInfinity != null && focusScaleViewInfinity != view) {
            focusScaleViewInfinity.setSelected(false);
            focusScaleViewInfinity.setForeground(null);
        }
        focusScaleViewInfinity = view;
        updateFocusHighlight();
    }

    public View getFocusScaleViewInfinity() {
        return focusScaleViewInfinity;
    }

    public void setFocusDrawable(Drawable drawable) {
        focusDrawable = drawable;
        updateFocusHighlight();
    }

    public Drawable getFocusDrawable() {
        return focusDrawable;
    }

    /** The direction handed to the selected item when the list is asked for focus without a previous rect. */
    public void setFocusSearchDirection(int direction) {
        focusSearchDirection = direction;
    }

    public int getFocusSearchDirection() {
        return focusSearchDirection;
    }

    private void updateFocusHighlight() {
        if (focusScaleViewInfinity == null) {
            return;
        }
        if (focusScaleViewInfinity.getForeground() != focusDrawable) {
            focusScaleViewInfinity.setForeground(focusDrawable);
        }
        focusScaleViewInfinity.setSelected(hasFocus());
    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
        updateFocusHighlight();
    }

    // ---- listeners ----

    public void addOnViewHolderSelectedListener(OnViewHolderSelectedListener listener) {
        selectionListeners.add(listener);
    }

    public void addOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        layoutListeners.add(listener);
    }

    // ---- selection ----

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects the item at this position, scrolls it onto the keyline and focuses it if the list has focus. */
    public void setSelectedPosition(int position) {
        select(position, false);
    }

    /** Like setSelectedPosition, with a smooth scroll when the item is already laid out. */
    public void setSelectedPositionSmooth(int position) {
        select(position, true);
    }

    private void select(int position, boolean smooth) {
        Adapter<?> adapter = getAdapter();
        if (position < 0 || (adapter != null && position >= adapter.getItemCount())) {
            return;
        }
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder == null || isLayoutRequested()) {
            // Not laid out yet: bring it in, then align, focus and report once the layout is done.
            pendingAlignment = true;
            pendingAlignmentSmooth = false;
            if (holder == null) {
                // An item that is not laid out jumps into view here with no smooth scroll, even
                // when setSelectedPositionSmooth asked for one; the library scrolls smoothly to
                // such an item.
                scrollToPosition(position);
            }
            return;
        }
        if (changed) {
            dispatchSelected(holder);
        }
        if (hasFocus() && !holder.itemView.hasFocus()) {
            holder.itemView.requestFocus();
        }
        alignTo(holder, smooth);
    }

    private void requestAlignment(boolean smooth) {
        ViewHolder holder = selectedPosition == RecyclerView.NO_POSITION
                ? null : findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null && !isLayoutRequested()) {
            alignTo(holder, smooth);
        } else {
            pendingAlignment = true;
            pendingAlignmentSmooth = smooth;
        }
    }

    private void dispatchSelected(ViewHolder holder) {
        int position = holder.getAbsoluteAdapterPosition();
        for (OnViewHolderSelectedListener listener : new ArrayList<>(selectionListeners)) {
            // The sub-position handed to listeners is always 0 in this stub, here and in
            // dispatchAligned; the library reports the selected sub-position of the item.
            listener.onViewHolderSelected(this, holder, position, 0);
        }
    }

    private void dispatchAligned(ViewHolder holder) {
        int position = holder.getAbsoluteAdapterPosition();
        for (OnViewHolderSelectedListener listener : new ArrayList<>(selectionListeners)) {
            listener.onViewHolderSelectedAndAligned(this, holder, position, 0);
        }
    }

    // ---- alignment ----

    private boolean isVertical() {
        LayoutManager layout = getLayoutManager();
        return !(layout instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layout).getOrientation() == RecyclerView.VERTICAL;
    }

    /** Pixels to scroll along the orientation so that the item's alignment point rests on the keyline. */
    private int alignmentDelta(View itemView) {
        LayoutManager layout = getLayoutManager();
        if (layout == null) {
            return 0;
        }
        boolean vertical = isVertical();
        int paddingStart = vertical ? getPaddingTop() : getPaddingLeft();
        int paddingEnd = vertical ? getPaddingBottom() : getPaddingRight();
        int size = vertical ? getHeight() : getWidth();
        int space = size - paddingStart - paddingEnd;
        int keyline = paddingStart + parentAlignment.getOffset();
        if (parentAlignment.isFractionEnabled()) {
            keyline += Math.round(parentAlignment.getFraction() * space);
        }
        int childStart = vertical ? layout.getDecoratedTop(itemView) : layout.getDecoratedLeft(itemView);
        int childSize = vertical ? layout.getDecoratedMeasuredHeight(itemView)
                : layout.getDecoratedMeasuredWidth(itemView);
        int anchor = childStart + childAlignment.getOffset();
        if (childAlignment.isFractionEnabled()) {
            anchor += Math.round(childAlignment.getFraction() * childSize);
        }
        int delta = anchor - keyline;
        if (parentAlignment.getPreferKeylineOverEdge()) {
            return delta;
        }
        ParentAlignment.Edge edge = parentAlignment.getEdge();
        Adapter<?> adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (edge == ParentAlignment.Edge.MAX || edge == ParentAlignment.Edge.MIN_MAX) {
            ViewHolder last = count == 0 ? null : findViewHolderForAdapterPosition(count - 1);
            if (last != null) {
                View view = last.itemView;
                int lastEnd = vertical ? layout.getDecoratedBottom(view) : layout.getDecoratedRight(view);
                delta = Math.min(delta, lastEnd - (size - paddingEnd));
            }
        }
        if (edge == ParentAlignment.Edge.MIN || edge == ParentAlignment.Edge.MIN_MAX) {
            ViewHolder first = count == 0 ? null : findViewHolderForAdapterPosition(0);
            if (first != null) {
                View view = first.itemView;
                int firstStart = vertical ? layout.getDecoratedTop(view) : layout.getDecoratedLeft(view);
                delta = Math.max(delta, firstStart - paddingStart);
            }
        }
        return delta;
    }

    private void alignTo(ViewHolder holder, boolean smooth) {
        int delta = alignmentDelta(holder.itemView);
        int dx = isVertical() ? 0 : delta;
        int dy = isVertical() ? delta : 0;
        if (delta == 0) {
            dispatchAligned(holder);
            return;
        }
        if (smooth) {
            alignedPositionToReport = holder.getAbsoluteAdapterPosition();
            if (smoothScrollBehavior != null) {
                smoothScrollBy(dx, dy, smoothScrollBehavior.configSmoothScrollByInterpolator(dx, dy),
                        smoothScrollBehavior.configSmoothScrollByDuration(dx, dy));
            } else {
                smoothScrollBy(dx, dy);
            }
        } else {
            stopScroll();
            scrollBy(dx, dy);
            dispatchAligned(holder);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && alignedPositionToReport != RecyclerView.NO_POSITION) {
            ViewHolder holder = findViewHolderForAdapterPosition(alignedPositionToReport);
            alignedPositionToReport = RecyclerView.NO_POSITION;
            if (holder != null) {
                dispatchAligned(holder);
            }
        }
    }

    // ---- focus ----

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        updateFocusHighlight();
        ViewHolder holder = findContainingViewHolder(child);
        if (holder == null) {
            return;
        }
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        if (changed) {
            dispatchSelected(holder);
        }
        if (isLayoutRequested() || !isLaidOut()) {
            pendingAlignment = true;
            pendingAlignmentSmooth = false;
        } else {
            alignTo(holder, smoothFocusChangesEnabled);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        int position = selectedPosition == RecyclerView.NO_POSITION ? 0 : selectedPosition;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        int itemDirection = previouslyFocusedRect == null ? focusSearchDirection : direction;
        if (holder != null && holder.itemView.getVisibility() == VISIBLE
                && holder.itemView.requestFocus(itemDirection, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View found = super.focusSearch(focused, direction);
        if (found != null && isDescendant(found)) {
            return found;
        }
        // Focus would leave the list: keep it when that way out is closed.
        boolean vertical = isVertical();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        Boolean towardsFront = null;
        boolean alongOrientation;
        switch (direction) {
            case FOCUS_UP:
                alongOrientation = vertical;
                towardsFront = true;
                break;
            case FOCUS_DOWN:
                alongOrientation = vertical;
                towardsFront = false;
                break;
            case FOCUS_LEFT:
                alongOrientation = !vertical;
                towardsFront = !rtl;
                break;
            case FOCUS_RIGHT:
                alongOrientation = !vertical;
                towardsFront = rtl;
                break;
            default:
                return found;
        }
        boolean allowed;
        if (alongOrientation) {
            allowed = towardsFront ? focusOutFront : focusOutBack;
        } else {
            allowed = towardsFront ? focusOutSideFront : focusOutSideBack;
        }
        return allowed ? found : focused;
    }

    private boolean isDescendant(View view) {
        View current = view;
        while (current != null) {
            if (current == this) {
                return true;
            }
            if (!(current.getParent() instanceof View)) {
                return false;
            }
            current = (View) current.getParent();
        }
        return false;
    }

    // ---- layout ----

    private void onLayoutCompleted(RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            selectedPosition = RecyclerView.NO_POSITION;
        } else if (selectedPosition == RecyclerView.NO_POSITION || selectedPosition >= count) {
            selectedPosition = selectedPosition == RecyclerView.NO_POSITION ? 0 : count - 1;
            pendingAlignment = true;
        }
        for (OnLayoutCompletedListener listener : new ArrayList<>(layoutListeners)) {
            listener.onLayoutCompleted(state);
        }
        if (pendingAlignment && selectedPosition != RecyclerView.NO_POSITION) {
            // Scrolling is not allowed inside a layout pass: align right after it.
            post(this::alignPending);
        }
    }

    private void alignPending() {
        if (!pendingAlignment || selectedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        if (holder == null) {
            return;
        }
        pendingAlignment = false;
        boolean smooth = pendingAlignmentSmooth;
        pendingAlignmentSmooth = false;
        if (hasFocus() && !holder.itemView.hasFocus()) {
            holder.itemView.requestFocus();
        }
        dispatchSelected(holder);
        alignTo(holder, smooth);
    }

    /** The layout manager behind the list: a grid (one span for a plain list) that reports back to it. */
    private final class PivotLayoutManager extends GridLayoutManager {

        PivotLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            DpadRecyclerView.this.onLayoutCompleted(state);
        }

        @Override
        protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
            if (extraLayoutSpaceStrategy == null) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                return;
            }
            extraLayoutSpace[0] = extraLayoutSpaceStrategy.calculateStartExtraLayoutSpace(state);
            extraLayoutSpace[1] = extraLayoutSpaceStrategy.calculateEndExtraLayoutSpace(state);
        }

        @Override
        public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child,
                                           View focused) {
            // The list scrolls the focused item onto its keyline itself (requestChildFocus).
            return true;
        }
    }
}
