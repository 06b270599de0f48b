/*
 * Opens a news row the way a list tap does, through StringUtils.openLink, and builds the detail
 * from the started intent. It then shares to the WEIXIN platform and checks what UMSocialService
 * recorded: the row's title, the article body as text, the row's large image, and a link built
 * from the content id. Picking a platform must also hide the share panel.
 */
package com.zalvonia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.zalvonia.Harness;
import com.zalvonia.model.Event;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An article's share button hands its title, summary, image and link to the Umeng stand-in.
 * (The me tab's share is in MeTabTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void articleSharesItsTitleAndLink() {
		// a news row as the list parser makes it, opened as a tap does
		Event row = new Event();
		// The content id ends up as the id parameter of the share link; type 4 is what openLink
		// turns into a NewsDetailActivity intent.
		row.setContentId("401");
		row.setType(4);
		row.setTitle("泵阀行业年度产销数据发布");
		ImageSet image = new ImageSet();
		image.setLargePath("http://www.portal.example/cdn/media/upload/news-1.png");
		row.setPhotos(Collections.singletonList(image));
		// A bare created activity is enough as the context that starts the intent.
		Activity list = Robolectric.buildActivity(Activity.class).create().get();
		StringUtils.getInstance().openLink(list, row, "1");
		Intent intent = shadowOf(list).getNextStartedActivity();
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		TextView title = (TextView) detail.headerView.findViewById(R.id.news_detail_header_title_text);
		// Waits until the article has loaded into the header before sharing.
		Harness.waitFor(() -> title.getText().length() > 0);

		detail.findViewById(R.id.news_detail_view_share_button).performClick();
		View panel = detail.findViewById(R.id.news_detail_view_share_container);
		assertEquals(View.VISIBLE, panel.getVisibility());
		detail.findViewById(R.id.share_view_weixin).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(SHARE_MEDIA.WEIXIN, UMSocialService.lastPlatform);
		assertEquals("泵阀行业年度产销数据发布", UMSocialService.lastShare.title);
		assertEquals("全年产量同比增长百分之八，高效泵占比继续提高。", UMSocialService.lastShare.text);
		// The share link is built from the content id with isShare=1.
		assertEquals("http://portal.example/m/news/newsdetail.html?id=401&isShare=1", UMSocialService.lastShare.targetUrl);
		// The image is the large path of the row's only photo.
		assertEquals(image.getLargePath(), ((UMImage) UMSocialService.lastShare.image).url);
	}
}
