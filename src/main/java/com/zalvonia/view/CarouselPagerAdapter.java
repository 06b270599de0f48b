/*
 * Supplies carousel pages to a ViewPager from the unit's item list. Each page is a new image view
 * that fills the width at a fixed aspect ratio, loads the item's medium photo path and gets a
 * click listener for its position. Pages are added to and removed from the container directly, and
 * the view itself is the page key.
 */
package com.zalvonia.view;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;

class CarouselPagerAdapter extends PagerAdapter
{
    final CarouselViewUnit unit;
    
    CarouselPagerAdapter(CarouselViewUnit unit) {
        this.unit = unit;
    }

    @Override
    public int getCount()
    {
        return this.unit.items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        // instantiateItem returns the page view itself, so comparing identities is enough.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object)
    {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        SimpleDraweeView pic = new SimpleDraweeView(this.unit.context);
        pic.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pic.setLayoutParams(params);
        // Width over height is 1.73, so with wrapped height a 346 px wide page is about 200 px
        // tall.
        pic.setAspectRatio(1.73f);
        pic.setBackgroundResource(R.drawable.load_img_b);
        // An item without photos gets an empty URI string instead of a photo path.
        pic.setImageURI(Uri.parse(
                this.unit.items.get(position).getPhotos() == null ? "" : 
                    this.unit.items.get(position).getPhotos().getMediumPath()));
        pic.setOnClickListener(new CarouselItemClickListener(this, position));
        container.addView(pic);
        return pic;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
