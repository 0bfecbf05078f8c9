/*
 * Supplies the page view for each banner: createView builds one ImageView and keeps it in a field,
 * and UpdateUI loads the banner's image path into it with Glide, so createView must run before
 * UpdateUI on the same holder.
 */
package com.fendevio.ehuonlinefornurse.ui.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendevio.ehuonlinefornurse.R;
import com.fendevio.ehuonlinefornurse.data.retrofit.result_model.Banner;
import com.fendevio.ehuonlinefornurse.util.DisplayUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

public class BannerViewHolder implements Holder<Banner> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                DisplayUtil.getScreenWidth(context),
                DisplayUtil.getScreenWidth(context) * 4 / 9);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(p);

        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner data) {

        Glide.with(context).load(data.getImgpath()).placeholder(R.drawable.img_flowdefault).error(R.drawable.img_flowdefault).into(imageView);
    }
}
