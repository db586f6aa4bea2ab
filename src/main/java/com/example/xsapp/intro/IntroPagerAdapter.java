/*
 * Supplies the intro ViewPager with pre-inflated page views and sets each page's picture and
 * caption from parallel arrays indexed by position. The page count comes from INTRO_RES_ARRAY, so
 * the list passed in must hold at least that many views and INTRO_TEXT_ARRAY must be as long.
 * instantiateItem adds the stored view and returns it as the page key. destroyItem removes that
 * same view, so pages are reused rather than rebuilt.
 */
package com.example.xsapp.intro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.example.xsapp.R;

import java.util.List;

public class IntroPagerAdapter extends PagerAdapter {
    public static final Integer[] INTRO_RES_ARRAY = {
            R.drawable.fs_guide_one,
            R.drawable.fs_guide_two,
            R.drawable.fs_guide_three
    };
    private static final Integer[] INTRO_TEXT_ARRAY = {
           R.string.guide_tips_1,
            R.string.guide_tips_2,
            R.string.guide_tips_3
    };

    /**
     * The caller's list is stored as given; views are taken from it by position and never created
     * here.
     */
    private List<View> mViews;

    public IntroPagerAdapter(List<View> viewList) {
        mViews = viewList;
    }

    @Override
    public int getCount() {
        return INTRO_RES_ARRAY.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        ImageView imageView = view.findViewById(R.id.intro_pic);
        if (imageView != null && imageView.getContext() != null) {
            WindowManager wm = (WindowManager) imageView.getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = width;
            // Sizes the picture to the full screen width with a height 1.047 times that. A 1080 px
            // wide display gives 1080 by 1130, since the fraction is truncated.
            lp.height = (int)(width * 1.047);
            imageView.setLayoutParams(lp);
            Glide.with(imageView.getContext().getApplicationContext())
                    .load(INTRO_RES_ARRAY[position])
                    .into(imageView);
        }

        TextView textView =view.findViewById(R.id.intro_text);
        textView.setText(INTRO_TEXT_ARRAY[position]);

        container.addView(view);
        return view;
    }
}
