package com.evrenor.ipen.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gistandard.androidbase.utils.DisplayUtils;
import com.evrenor.ipen.R;

/**
 * Layout that holds one refreshable view between a header and a footer loading view. Pulling the
 * refreshable view past its start, or with Mode.BOTH past its end, by at least the loading view's
 * size and letting go starts a refresh and calls the listener; onRefreshComplete hides the loading
 * view again. Child views given in a layout go into the refreshable view.
 *
 * @param <T> the refreshable view that subclasses create
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The loading view follows the finger at half its distance.
     */
    private static final float FRICTION = 2.0f;

    /**
     * Which pulls start a refresh.
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == BOTH;
        }
    }

    /**
     * Called for a refresh from either end.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase<?> refreshView);
    }

    /**
     * Called for a refresh, told apart by the end that was pulled.
     */
    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase<?> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<?> refreshView);
    }

    private T mRefreshableView;
    private View mHeaderLayout;
    private View mFooterLayout;

    /**
     * By default only a pull from the start refreshes.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener mOnRefreshListener;
    private OnRefreshListener2 mOnRefreshListener2;

    private final int mTouchSlop;
    private final int mLoadingSize;

    private float mInitialMotion;
    private float mLastMotion;
    private float mLastOpposite;
    private boolean mIsBeingDragged;
    /**
     * True while the pull or the refresh belongs to the start (header) side.
     */
    private boolean mPullFromStart;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp is both the pull that triggers a refresh and the size shown while refreshing. With
        // FRICTION 2 the finger travels 120 dp to reach it.
        mLoadingSize = DisplayUtils.dip2px(context, 60);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        boolean vertical = isVertical();
        setOrientation(vertical ? VERTICAL : HORIZONTAL);

        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_loading, this, false);
        mFooterLayout = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_loading, this, false);

        // super.addView is used because this class's addView sends children into the refreshable
        // view. The order header, content, footer fixes the two ends.
        super.addView(mHeaderLayout, -1, loadingParams(0));
        // A zero main-axis size with weight 1 gives the content all the space the loading views
        // leave.
        super.addView(mRefreshableView, -1, vertical
                ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        super.addView(mFooterLayout, -1, loadingParams(0));
        // Both loading views start at size 0, showing the pull label.
        resetLoadingViews();
    }

    /**
     * Makes the view that holds the content and scrolls it.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view scrolls up and down, false when it scrolls sideways.
     */
    protected abstract boolean isVertical();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * Views from a layout go into the refreshable view, which must be a ViewGroup for that.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            // During a refresh the loading view stays as it is, and onRefreshComplete resets it.
            if (!mRefreshing) {
                resetLoadingViews();
            }
        }
    }

    /**
     * Only one listener is kept; setting either kind clears the other.
     */
    public final void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2 listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * Ends the refresh that a pull started and hides the loading view.
     */
    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            resetLoadingViews();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled or refreshing, touches pass through to the children, and no new pull
        // starts until onRefreshComplete.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every down, so no values from an earlier gesture carry over.
                mLastMotion = mInitialMotion = motion(event);
                mLastOpposite = opposite(event);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    float diff = motion(event) - mLastMotion;
                    float oppositeDiff = opposite(event) - mLastOpposite;
                    // Measured from the down point, because mLastMotion moves only once dragging
                    // starts. The pull must pass the touch slop and lean more along the scroll
                    // axis than across it.
                    if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
                        startDragIfReady(event, diff);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, and it goes to
        // onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. over an empty part of the view.
                if (isReadyForPullStart() || isReadyForPullEnd()) {
                    mLastMotion = mInitialMotion = motion(event);
                    mLastOpposite = opposite(event);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    float diff = motion(event) - mLastMotion;
                    // Unlike interception, there is no check across the axis here.
                    if (Math.abs(diff) > mTouchSlop) {
                        startDragIfReady(event, diff);
                    }
                }
                if (mIsBeingDragged) {
                    // mInitialMotion stays at the down point, so the pull distance counts the slop
                    // as well.
                    mLastMotion = motion(event);
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Only a lift, not a cancel, that has pulled at least mLoadingSize with a
                    // listener set starts a refresh. Anything else collapses the loading views.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pullDistance() >= mLoadingSize
                            && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        startRefreshing();
                    } else {
                        resetLoadingViews();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startDragIfReady(MotionEvent event, float diff) {
        // A positive diff pulls from the start, a negative one from the end. When both ends are
        // ready, as with short content, the direction decides.
        if (diff >= 1f && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mLastMotion = motion(event);
            mIsBeingDragged = true;
            mPullFromStart = true;
        } else if (diff <= -1f && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mLastMotion = motion(event);
            mIsBeingDragged = true;
            mPullFromStart = false;
        }
    }

    /**
     * Grows the loading view of the pulled end with the pull and tells whether letting go now
     * refreshes.
     */
    private void pullEvent() {
        int distance = pullDistance();
        View loading = mPullFromStart ? mHeaderLayout : mFooterLayout;
        setLoadingSize(loading, distance);
        setLoadingState(loading, distance >= mLoadingSize
                ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label, false);
    }

    private int pullDistance() {
        // The sign flips per end, so pulling toward the content's side counts positive. Moving
        // back past the down point gives 0.
        float diff = mPullFromStart ? mLastMotion - mInitialMotion : mInitialMotion - mLastMotion;
        // For example, 150 px of finger travel gives 75 px. With 60 dp at density 3, which is 180
        // px, the finger must move 360 px.
        return Math.max(0, Math.round(diff / FRICTION));
    }

    private void startRefreshing() {
        // This is set before the listener runs, so touches are ignored until onRefreshComplete,
        // and a listener that completes at once still resets.
        mRefreshing = true;
        View loading = mPullFromStart ? mHeaderLayout : mFooterLayout;
        setLoadingSize(loading, mLoadingSize);
        setLoadingState(loading, R.string.pull_to_refresh_refreshing_label, true);

        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mPullFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void resetLoadingViews() {
        setLoadingSize(mHeaderLayout, 0);
        setLoadingSize(mFooterLayout, 0);
        setLoadingState(mHeaderLayout, R.string.pull_to_refresh_pull_label, false);
        setLoadingState(mFooterLayout, R.string.pull_to_refresh_pull_label, false);
    }

    private void setLoadingSize(View loading, int size) {
        // The cast holds because loadingParams made these LinearLayout params.
        LayoutParams params = (LayoutParams) loading.getLayoutParams();
        if (isVertical()) {
            params.height = size;
        } else {
            params.width = size;
        }
        loading.setLayoutParams(params);
    }

    private void setLoadingState(View loading, int textId, boolean refreshing) {
        ProgressBar progress = loading.findViewById(R.id.ptr_loading_progress);
        TextView text = loading.findViewById(R.id.ptr_loading_text);
        progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        text.setText(textId);
    }

    private LayoutParams loadingParams(int size) {
        return isVertical() ? new LayoutParams(LayoutParams.MATCH_PARENT, size)
                : new LayoutParams(size, LayoutParams.MATCH_PARENT);
    }

    /**
     * The view is ready when it cannot scroll toward the start. Content that does not fill the
     * view is ready at both ends.
     */
    private boolean isReadyForPullStart() {
        return isVertical() ? !mRefreshableView.canScrollVertically(-1)
                : !mRefreshableView.canScrollHorizontally(-1);
    }

    private boolean isReadyForPullEnd() {
        return isVertical() ? !mRefreshableView.canScrollVertically(1)
                : !mRefreshableView.canScrollHorizontally(1);
    }

    private float motion(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    private float opposite(MotionEvent event) {
        return isVertical() ? event.getX() : event.getY();
    }
}
