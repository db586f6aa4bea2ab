/*
 * Pages a list of Banner images through a PagerAdapter, creating one rounded
 * ClipPathRoundImageView per page and removing it when the pager destroys that page. A page tap is
 * posted on the default EventBus as a MessageEvent carrying the ViewPageItemClick ordinal and the
 * page index as a string.
 */
package Adapter;

import CustomView.Banner;
import CustomView.ClipPathRoundImageView;

import Utils.MessageEvent;
import Utils.XsEnum;
import Utils.XsUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomPageAdapter extends PagerAdapter {
    private List<Banner> datas = new ArrayList<>();
    Context context;

    public CustomPageAdapter(Context context, List<Banner> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setDatas(List<Banner> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @Nullable
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ClipPathRoundImageView imageView = new ClipPathRoundImageView(container.getContext());
        imageView.setOnClickListener(v->{
            EventBus.getDefault().post(new MessageEvent(XsEnum.ViewPageItemClick.ordinal(),String.valueOf(position)));
        });
        // The height is 145 passed through XsUtils.Dp2Px, and FIT_XY stretches the image to fill
        // the whole view.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                XsUtils.Dp2Px(container.getContext(), 145)));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Type 0 loads a local resource id taken from getRes_native, and any other type loads
        // getRes_url; both are loaded with Glide.
        if (datas.get(position).getType() == 0) {
            Glide.with(container.getContext()).load(Integer.valueOf(datas.get(position).getRes_native())).into(imageView);
        }else{
            Glide.with(container.getContext()).load(datas.get(position).getRes_url()).into(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


}
