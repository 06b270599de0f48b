/*
 * Takes the loaded exhibition detail for EXHibitionDetailActivity, stores and binds it, and
 * records whether it can be ordered. It then starts the requests that fill the activity's other
 * sections. When loading failed or returned no item, nothing after the base call runs, so none of
 * those further requests are sent.
 */
package com.zalvonia.activity;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.ExhibitionDetailListener;
import com.zalvonia.model.ExhibitionInfo;

class ExhibitionDetailCallback extends ExhibitionDetailListener {

    final EXHibitionDetailActivity activity;

    ExhibitionDetailCallback(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliverExhibitionDetail(boolean success, int errorCode, ExhibitionInfo item) {
        super.deliverExhibitionDetail(success, errorCode, item);
        if (success && item != null) {
            // The item is stored on the activity first, and bindExhibition then reads it back from
            // that field.
            activity.exhibitionInfo = item;
            activity.bindExhibition(activity.exhibitionInfo);
            activity.canOrder = item.isOrderable();
            // Only the non-orderable case changes the order area's background, setting it to grey;
            // an orderable item leaves the background as laid out.
            if (!activity.canOrder) {
                activity.orderLayout.setBackgroundColor(activity.getResources().getColor(R.color.vl_grey));
            }
            // These six requests are sent only after the detail has loaded. Each uses
            // activity.exhibitionId and reports to the listener passed beside it.
            ZalvoniaApi.getInstance().getBoothTypes(activity, activity.boothListener,
              activity.exhibitionId);
            ZalvoniaApi.getInstance().getExhibitionMeetings(activity, activity.forumListener,
              activity.exhibitionId);
            ZalvoniaApi.getInstance().getExhibitionOrganizations(activity, activity.organizerListener,
              activity.exhibitionId);
            ZalvoniaApi.getInstance().getExhibitionExhibitions(activity, activity.relatedListener,
              activity.exhibitionId);
            ZalvoniaApi.getInstance().getExhibitionReviews(activity, activity.reviewListener,
              activity.exhibitionId);
            // The news request asks for page 1 with 20 entries.
            ZalvoniaApi.getInstance().getExhibitionNews(activity, activity.newsListener,
              activity.exhibitionId, 1, 20);
        }
    }
}
