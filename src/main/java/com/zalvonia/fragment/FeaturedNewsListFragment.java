/*
 * Fragment that shows one category's news in a pull-to-refresh, paged list. onCreateView wires up
 * the list, a new adapter and the listeners, then requestNews asks the shared ZalvoniaApi for the
 * carousel. The listener and callback objects made in the field initialisers each hold this
 * fragment and read or write its package-private fields: page, hasMore, loading, hasHeader,
 * newsList, adapter and carouselView. After the first successful page, FeaturedNewsPageCallback
 * clears loading, and only then does the paging listener fetch further pages using page and
 * pageSize. resetList puts this shared state back to its first-page values.
 */
package com.zalvonia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.zalvonia.activity.R;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.callback.RecommendListCallback;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Event;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.view.CarouselViewUnit;
import com.zalvonia.view.FourButtonUnit;
import com.zalvonia.view.NewsBigUnit;
import com.zalvonia.view.NewsSingleUnit;
import com.zalvonia.view.NewsThreeUnit;
import com.zalvonia.view.ThreeButtonUnit;
import com.zalvonia.view.TwoButtonUnit;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one category's news: an optional carousel header with a button row for two to four
 * featured items, then a paged list whose rows pick their layout per item.
 */
public class FeaturedNewsListFragment extends Fragment {
    /**
     * newInstance and onCreate both use this constant, so the key's spelling only has to match
     * itself.
     */
    private static final String ARG_CATEGORY_ID = "categroy_id";
    private static final String ARG_POSITION = "position";

    /**
     * Gathers every loaded item in order, while the adapter keeps its own items. resetList clears
     * only this list; the adapter's rows are dropped when page 1 next arrives in
     * FeaturedNewsPageCallback.
     */
    List<Event> newsList;

    NewsAdapter adapter;

    /**
     * Set in onCreateView and replaced whenever a new view is made; the callbacks reach it through
     * the owner field.
     */
    PagingListView listView;

    PullToRefreshView refreshView;
    /**
     * Null until a loader first needs the header, and set back to null by resetList.
     */
    CarouselViewUnit carouselView;

    /**
     * onCreate overwrites this with the argument value, which is null if no id was stored.
     */
    String categoryId = "1";

    /**
     * The next page to request. It starts at 1 and FeaturedNewsPageCallback adds one after each
     * non-empty page, so after two full pages it is 3.
     */
    int page = 1;
    /**
     * A page with exactly 20 items means another page may follow; a page of 19 ends paging.
     */
    int pageSize = 20;
    boolean hasMore = false;
    /**
     * True while the carousel header sits in the list; item clicks then shift the tapped position
     * down by one row.
     */
    boolean hasHeader = false;
    /**
     * Starts true so the paging listener asks for nothing until the first successful page clears
     * it.
     */
    boolean loading = true;
    private int position;
    private boolean hasContent = false;

    /**
     * Field initialisers run before onCreate, so each listener gets this fragment before its state
     * is set; they read that state only when they are called.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    private PullToRefreshView.OnRefreshListener refreshListener = new RefreshListener(this);

    private PagingListView.Pagingable pagingListener = new FeaturedNewsPagingListener(this);

    private RecommendListCallback pageCallback = new FeaturedNewsPageCallback(this);

    private NewsListCallback carouselCallback = new CarouselLoadCallback(this);

    /**
     * Handed to the shared api instance in requestNews before each carousel request.
     */
    private com.android.volley.Response.ErrorListener errorListener = new RefreshErrorListener(this);

    /**
     * Position and id go in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static FeaturedNewsListFragment newInstance(int position, String id) {
        FeaturedNewsListFragment f = new FeaturedNewsListFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString(ARG_CATEGORY_ID, id);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance.
        position = getArguments().getInt(ARG_POSITION);
        categoryId = getArguments().getString(ARG_CATEGORY_ID);
        page = 1;
        // Created here, before onCreateView, so the callbacks always have a list to add to.
        newsList = new ArrayList<>();
        // A retained instance keeps newsList, page and categoryId across configuration changes,
        // and onCreate is not run again for it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the root of main_fragment to be a LinearLayout.
        LinearLayout rootView = (LinearLayout) inflater.inflate(
                R.layout.main_fragment, container, false);

        listView = (PagingListView) rootView.findViewById(R.id.main_fragment_list);

        // Paging is switched on for each new view. FeaturedNewsPageCallback switches it off after
        // a short page or a failed load.
        listView.setHasMoreItems(true);

        // A new adapter is made for each view, so an earlier view's rows are not carried over,
        // even though newsList is kept on a retained instance.
        adapter = new NewsAdapter();
        listView.setAdapter(adapter);

        listView.setPagingableListener(pagingListener);
        listView.setOnItemClickListener(itemClickListener);

        refreshView = (PullToRefreshView) rootView.findViewById(R.id.main_fragment_pullview);
        refreshView.setOnRefreshListener(refreshListener);

        // Runs on every view creation, including after a retained instance gets a new view.
        requestNews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the header and list from stored data: carousels first, then the button row, then the
     * list items.
     */
    private void loadLocalData() {
        // A null or empty result adds no carousel header and leaves hasHeader unchanged.
        List<CarouselItem> element = DataRepository.getInstance().getCarousels(categoryId);
        if (element != null && element.size() > 0) {
            hasContent = true;
            hasHeader = true;
            // The header is added only once; later calls reuse it so the list never gets two
            // carousel headers.
            if (carouselView == null) {
                carouselView = (CarouselViewUnit) View.inflate(getActivity(), R.layout.carousel_view_unit, null);
                listView.addHeaderView(carouselView);
            }
            // The full stored list is passed on every call, so a reused header shows the newest
            // stored set.
            carouselView.setContent(element);
            carouselView.setCategoryId(categoryId);
        }

        // The second argument picks which stored group comes back: the 3 group feeds the button
        // row here, and the 0 group below feeds the list.
        List<Event> itemTemp = DataRepository.getInstance().getCategoryContents(categoryId, 3);
        if (itemTemp != null && itemTemp.size() > 0) {
            hasContent = true;
            View subView = null;
            // Only 2, 3 or 4 items get a button row; any other count leaves subView null and the
            // header shows no buttons.
            switch (itemTemp.size()) {
                case 2:
                    subView = View.inflate(getActivity(), R.layout.two_button_unit, null);
                    ((TwoButtonUnit) subView).setContent(itemTemp);
                    break;
                case 3:
                    subView = View.inflate(getActivity(), R.layout.three_button_unit, null);
                    ((ThreeButtonUnit) subView).setButton(itemTemp);
                    break;
                case 4:
                    subView = View.inflate(getActivity(), R.layout.four_button_unit, null);
                    ((FourButtonUnit) subView).setContent(itemTemp);
                    break;

            }
            hasHeader = true;
            // The header is created here even when no carousels were stored, so the button row
            // always has a host.
            if (carouselView == null) {
                carouselView = (CarouselViewUnit) View.inflate(getActivity(), R.layout.carousel_view_unit, null);
                listView.addHeaderView(carouselView);
            }
            if (subView != null) {
                carouselView.setButtonLinear(subView);
            }
        }

        itemTemp = DataRepository.getInstance().getCategoryContents(categoryId, 0);
        if (itemTemp != null && itemTemp.size() > 0) {
            hasContent = true;
            for (Event each : itemTemp) {
                // The content id is the key for read state; the flag stored through setRead later
                // sets each row's title colour.
                String uuid = each.getContentId();
                boolean read = DataRepository.getInstance().isRead(uuid, categoryId);
                each.setRead(read);
            }
            // Stored items are added after what newsList already holds; they do not replace it.
            newsList.addAll(itemTemp);
            // Rows reach the screen through onFinishLoading; newsList is not displayed.
            listView.onFinishLoading(true, itemTemp);
            // Once stored items are shown, paging is turned off.
            listView.setHasMoreItems(false);
        }
    }

    /**
     * The callback is set on the shared api instance before the request, so this request uses this
     * fragment's callback.
     */
    final void requestNews() {
        ZalvoniaApi.getInstance().setCallback(errorListener);
        // Only the carousel request starts here. Pages are requested through requestPage, which
        // FeaturedNewsPagingListener calls.
        ZalvoniaApi.getInstance().searchTitleImages(getActivity(), carouselCallback, categoryId);
    }

    /**
     * page and size are passed through unchanged; the reply goes to FeaturedNewsPageCallback,
     * which advances page.
     */
    void requestPage(int page, int size) {
        ZalvoniaApi.getInstance().searchCategoryContents(getActivity(), pageCallback, page, size, categoryId);
    }

    /**
     * Clears list state before a fresh load; the header is dropped so the next load adds a new
     * one, and hasHeader is reset so click positions are not shifted.
     */
    final void resetList() {
        if (hasHeader) {
            listView.removeHeaderView(carouselView);
            // Clearing the reference makes the next loader inflate a fresh header and add it.
            carouselView = null;
        }
        hasHeader = false;
        hasMore = false;
        page = 1;
        newsList.clear();
        // Paging is switched back on after a short page or a failure has switched it off.
        listView.setHasMoreItems(true);
    }

    /**
     * Rows come from the items list of PagingBaseAdapter, not from newsList.
     */
    class NewsAdapter extends PagingBaseAdapter<Event> {

        private NewsAdapter() {
        }

        @Override
        public int getCount() {
            // Counts only the adapter's items; the carousel header belongs to the list view, not
            // to this adapter.
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The recycled view is passed on so createItemView can reuse it when it matches the
            // item's layout.
            return createItemView(view, items.get(i));
        }

        private View createItemView(View view, Event event) {
            // getShowType() picks the layout: 0 single, 1 big, 2 three-image; any other value
            // returns the passed view unchanged.
            switch (event.getShowType()) {
                case 0:
                    // instanceof is false for null, so a missing or differently typed recycled
                    // view is inflated fresh.
                    if (!(view instanceof NewsSingleUnit)) {
                        view = View.inflate(getActivity(), R.layout.news_single_unit, null);
                    }
                    // An empty path is passed when there are no photos.
                    String imagePath = "";
                    if (event.getPhotos() != null && event.getPhotos().size() > 0) {
                        // Only the first photo is shown, and the cast expects getPhotos() to hold
                        // ImageSet values.
                        imagePath = ((ImageSet) event.getPhotos().get(0)).getLargePath();
                    }
                    ((NewsSingleUnit) view).setData(imagePath, event.getTitle(), event.getSummary(),
                            event.getAttachments(), event.getTag());
                    ((NewsSingleUnit) view).setTitleColor(event.isRead());
                    break;
                case 1:
                    if (!(view instanceof NewsBigUnit)) {
                        view = View.inflate(getActivity(), R.layout.news_big_unit, null);
                    }
                    ((NewsBigUnit) view).setContent(event);
                    ((NewsBigUnit) view).setTitleColor(event.isRead());
                    break;
                case 2:
                    if (view == null || !(view instanceof NewsThreeUnit)) {
                        view = View.inflate(getActivity(), R.layout.news_three_unit, null);
                    }
                    ((NewsThreeUnit) view).setContent(event);
                    ((NewsThreeUnit) view).setTitleColor(event.isRead());
                    break;
            }
            return view;
        }
    }
}
