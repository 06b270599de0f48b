/*
 * Feeds a topic's image list to a ViewPager. Each page is a full-width image view whose
 * medium-size image is loaded through the shared image loader, with the unit's display options and
 * loading listener; that listener resizes the pager. Pages are added to and removed from the
 * container directly, and the view is its own key.
 */
package com.zalvonia.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvonia.model.ImageSet;

class TopicPagerAdapter extends PagerAdapter
{
    final TopicTopUnit unit;
    
    TopicPagerAdapter(TopicTopUnit unit) {
        this.unit = unit;
    }

    @Override
    public int getCount()
    {
        return this.unit.images.size();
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
        ImageView ivPic = new ImageView(this.unit.context);
        ViewGroup.LayoutParams vgParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ivPic.setLayoutParams(vgParams);

        // Entries in the images list must be ImageSet instances for this cast to succeed.
        ImageLoader.getInstance().displayImage(((ImageSet) this.unit.images.get(position)).getMediumPath(), ivPic,
                this.unit.imageOptions, this.unit.imageLoadingListener);

        container.addView(ivPic);
        return ivPic;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
