/*
 * Draws a row or column of dot views that mirrors a ViewPager's pages. The current page's dot gets
 * one drawable and the others get another. Each constructor reads sizes, spacing and drawables
 * from XML attributes into a Config, and initialize replaces unset values with density-scaled
 * defaults. setViewPager creates one dot per adapter page and registers an internal page-change
 * listener. On each page selection, animatePageSelected swaps the backgrounds of the previous dot
 * and the new one, using mLastPosition to know which dot is selected.
 */
package com.example.xsapp.intro;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.xsapp.R;

public class CircleIndicator extends LinearLayout {

    //指示器图标白色默认大小
    private static final int DEFAULT_INDICATOR_WIDTH = 15;
    //ViewPager
    private ViewPager mViewpager;

    //指示器图标间距
    protected int mIndicatorMargin = -1;
    //指示器白色图标大小
    protected int mIndicatorWidth = -1;
    /**
     * Dot height in pixels. When unset it takes the default width, so default dots are square.
     */
    protected int mIndicatorHeight = -1;
    //指示器资源图标
    protected int mIndicatorBackgroundResId;
    protected int mIndicatorUnselectedBackgroundResId;

    //指示器图标间点间距默认大小
    private static final int DEFAULT_INDICATOR_MARGIN = 6;


    /**
     * Index of the dot now drawn as selected, or -1 before any selection. animatePageSelected uses
     * it to find the dot to reset.
     */
    protected int mLastPosition = -1;

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }


    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Config config = handleTypedArray(context, attrs);
        initialize(config);
    }

    private Config handleTypedArray(Context context, AttributeSet attrs) {
        Config config = new Config();
        if (attrs == null) return config;
        //从外部xml文件中初始化参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        //指示器宽，高，间距
        config.width = typedArray.getDimensionPixelSize(4, -1);
        config.height = typedArray.getDimensionPixelSize(2, -1);
        config.margin = typedArray.getDimensionPixelSize(3, -1);
        //背景资源
        config.backgroundResId = typedArray
                .getResourceId(0, R.drawable.circle_indicator_selected);
        config.unselectedBackgroundId = typedArray
                .getResourceId(1, R.drawable.circle_indicator_normal);
        // The TypedArray must be recycled once reading is done and not used afterwards.
        typedArray.recycle();

        return config;
    }

    public void initialize(Config config) {
        // Converts the 15 dp default to pixels and rounds to the nearest pixel. At density 2.0, 15
        // dp gives 30.0; adding 0.5 and truncating gives 30.
        int defaultIndicatorWidth =
                (int) (TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_INDICATOR_WIDTH,
                                getResources().getDisplayMetrics()) + 0.5f);
        int defaultIndicatorMargin =
                (int) (TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_INDICATOR_MARGIN,
                                getResources().getDisplayMetrics()) + 0.5f);
        //指示器白色图标大小，指示器间点间距，指示器资源
        mIndicatorWidth = (config.width < 0) ? defaultIndicatorWidth : config.width;
        mIndicatorHeight = (config.height < 0) ? defaultIndicatorWidth : config.height;
        mIndicatorMargin = (config.margin < 0) ? defaultIndicatorMargin : config.margin;
        // A resource id of 0 means none was given, so the built-in drawables are used.
        mIndicatorBackgroundResId =
                config.backgroundResId == 0 ? R.drawable.circle_indicator_selected : config.backgroundResId;
        mIndicatorUnselectedBackgroundResId = config.unselectedBackgroundId == 0
                ? R.drawable.circle_indicator_normal : config.unselectedBackgroundId;

        //方向和位置
        int orientation = config.orientation == VERTICAL ? VERTICAL : HORIZONTAL;
        setOrientation(orientation);
        // A negative gravity counts as unset and falls back to centering.
        int gravity = config.gravity >= 0 ? config.gravity : Gravity.CENTER;
        setGravity(gravity);
    }

    /**
     * 创建指示器，并把 currentItem 位置的指示器设为选中
     */
    public void createIndicators(int count,int currentItem) {
        // Reuses existing dots. With 5 children and count 3, the views at indices 3 and 4 are
        // removed. With 2 children and count 4, two dots are appended. Existing dots keep the size
        // and margins they were created with.
        final int childCount = getChildCount();
        if (count < childCount) {//移除多余的view
            removeViews(count, childCount - count);
        } else if (count > childCount) {
            int orientation = getOrientation();
            int addCount = count - childCount;
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);//增加指示器到线性布局中
            }
        }
        //指示点的颜色
        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);
            if (currentItem == i) {
                bindIndicatorBackground(indicator, mIndicatorBackgroundResId);
            } else {
                bindIndicatorBackground(indicator, mIndicatorUnselectedBackgroundResId);
            }
        }
        //记录当前选中位置
        mLastPosition = currentItem;
    }

    /**
     * Margins go on both sides along the layout axis, so the gap between adjacent dots is twice
     * mIndicatorMargin.
     */
    protected void addIndicator(int orientation) {
        //添加圆点
        View indicator = new View(getContext());
        //布局参数
        LayoutParams params = generateDefaultLayoutParams();
        //宽高，间距
        params.width = mIndicatorWidth;
        params.height = mIndicatorHeight;
        if (orientation == HORIZONTAL) {
            //方向（上下左右）
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
        } else {
            params.topMargin = mIndicatorMargin;
            params.bottomMargin = mIndicatorMargin;
        }
        //添加布局
        addView(indicator, params);
    }

    public void animatePageSelected(int position) {
        //位置未变化则不处理
        if (mLastPosition == position) {
            return;
        }
        //上一个选中的指示器恢复为未选中图标
        if (mLastPosition >= 0) {
            // getChildAt returns null for an out-of-range index, so a position with no dot is
            // skipped.
            View currentIndicator = getChildAt(mLastPosition);
            if (currentIndicator != null) {
                bindIndicatorBackground(currentIndicator, mIndicatorUnselectedBackgroundResId);
            }
        }
        //当前位置设为选中图标
        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            bindIndicatorBackground(selectedIndicator, mIndicatorBackgroundResId);
        }
        mLastPosition = position;
    }

    //指定资源图标
    private void bindIndicatorBackground(View indicator, int indicatorBackgroundId) {
        indicator.setBackgroundResource(indicatorBackgroundId);
    }

    /**
     * 绑定 ViewPager，创建指示器并监听页面切换
     */
    public void setViewPager(ViewPager viewPager) {
        mViewpager = viewPager;
        // Dots and the listener are set up only when the pager already has an adapter, so this
        // must be called after setAdapter.
        if (mViewpager != null && mViewpager.getAdapter() != null) {
            mLastPosition = -1;
            createIndicators();
            // Removing before adding keeps the listener registered once, even if setViewPager is
            // called several times with the same pager.
            mViewpager.removeOnPageChangeListener(mInternalPageChangeListener);
            mViewpager.addOnPageChangeListener(mInternalPageChangeListener);
            mInternalPageChangeListener.onPageSelected(mViewpager.getCurrentItem());
        }
    }

    private final ViewPager.OnPageChangeListener mInternalPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                //页面选中时更新指示器
                @Override
                public void onPageSelected(int position) {
                    //adapter 为空或没有页面时不处理
                    if (mViewpager.getAdapter() != null) {
                        // A page count of zero or less leaves the dots unchanged.
                        int selectCount = mViewpager.getAdapter().getCount();
                        if (selectCount <= 0) {
                            return;
                        }
                        animatePageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };

    private void createIndicators() {
        PagerAdapter adapter = mViewpager.getAdapter();
        // With no adapter the count is 0, so all existing dots are removed.
        int count = adapter == null ? 0 : adapter.getCount();//adapter为空时
        createIndicators(count, mViewpager.getCurrentItem());
    }

}
