package com.obranor.www.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obranor.www.R;
import com.youth.banner.loader.ImageLoader;

/** Loads the pictures of a Banner (goods detail photos) with Glide. */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.mipmap.icon_loading_fail).into(imageView);
    }
}
