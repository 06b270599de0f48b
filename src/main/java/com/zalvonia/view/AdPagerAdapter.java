/*
 * Serves CarouselAdsUnit's items as ViewPager pages. Each page is a new SimpleDraweeView that
 * fills the pager, is stretched to fit, and shows a placeholder background behind its Event's
 * first photo. Views are added to the container on instantiate and removed on destroy, and each
 * view is itself the key object the pager tracks.
 */
package com.zalvonia.view;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.Event;
import com.zalvonia.model.ImageSet;

/**
 * Pages of CarouselAdsUnit: one image per featured Event, a click opens the event.
 */
class AdPagerAdapter extends PagerAdapter
{
    final CarouselAdsUnit unit;

    AdPagerAdapter(CarouselAdsUnit unit) {
        this.unit = unit;
    }

    @Override
    public int getCount()
    {
        // Reads the unit's list live, so any change to that list must be followed by
        // notifyDataSetChanged before the pager uses it.
        return this.unit.items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        Event item = this.unit.items.get(position);
        SimpleDraweeView pic = new SimpleDraweeView(this.unit.context);
        // FIT_XY stretches the image to the page bounds without keeping its aspect ratio.
        pic.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        pic.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder shows while the photo loads and stays when the URI is empty.
        pic.setBackgroundResource(R.drawable.load_img_b);
        // An event without photos gets an empty URI, as the mall tiles do.
        pic.setImageURI(Uri.parse(item.getPhotos() != null && item.getPhotos().size() > 0
                ? ((ImageSet) item.getPhotos().get(0)).getSource() : ""));
        // Binds this position's Event when the page is created, so a click opens the event that
        // was shown on the page.
        pic.setOnClickListener(new AdPageClickListener(this, item));
        container.addView(pic);
        return pic;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes exactly the view that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
