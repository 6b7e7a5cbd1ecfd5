/*
 * Shows a module's media (images, videos, audio) as a three-column grid under a blank header row
 * sized to the action bar. onCreate picks the thumbnail decode size from the screen width,
 * onViewCreated builds mediaList from the module metadata, and onActivityCreated wires the grid,
 * swipe-to-refresh, ad slot and a MediaAdapter over that same list; this order relies on the
 * support library calling onViewCreated before onActivityCreated. Taps turn grid positions into
 * item indexes and open the image URL or start VideoPlayerActivity. Scroll callbacks hide or show
 * the host's toolbar and allow the refresh gesture only at the top of the grid.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.appyet.activity.VideoPlayerActivity;
import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;
import com.appyet.metadata.MetadataModule;
import com.appyet.metadata.MetadataModuleMedia;
import com.appyet.view.MultiSwipeRefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.yalantis.ucrop.R;

import app.core.common.AdPlacement;
import app.core.content.media.MediaItem;
import app.core.content.media.MediaList;
import app.core.listener.OnBackPressedListener;
import app.core.manager.AdManager;
import app.core.manager.ConfigurationHelper;
import app.core.manager.MetadataHelper;
import app.core.util.AppUtils;
import base.ui.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class MediaGridFragment extends Fragment implements
		OnBackPressedListener, SwipeRefreshLayout.OnRefreshListener, ObservableScrollViewCallbacks {

	/**
	 * Placeholder image shown when an item has no http image URL or when binding its thumbnail
	 * throws.
	 */
	public static final Uri PIXEL_URI = Uri.parse("assets://html/pixel.png");

	public ApplicationContext appContext;

	public long moduleId;
	public Module module;
	public MetadataModule metadataModule;

	public ObservableGridView gridView;
	public View headerView;
	/**
	 * Holds -1 until onActivityCreated reads the current orientation; onConfigurationChanged then
	 * keeps it in step.
	 */
	public int lastOrientation = -1;

	public MediaAdapter adapter;
	public ErrorView errorView;

	public MultiSwipeRefreshLayout swipeRefresh;
	public AdManager adManager;
	public ViewGroup adContainer;

	/**
	 * Bound to the looper of the thread that creates the fragment; onRefresh uses it to post the
	 * delayed end of the refresh animation.
	 */
	public final Handler handler = new Handler();

	// the host activity has to implement this
	public interface ArticleSelectionListener {
	}

	public MainActivity mainActivity;

	/**
	 * Forwards the press to the ad manager and always returns false.
	 */
	@Override
	public boolean onBackPressed() {
		adManager.onBackPressed();
		return false;
	}

	/**
	 * Set in onActivityCreated to the same list the adapter holds, so an index produced by
	 * toItemPosition addresses the same item the grid drew.
	 */
	public ArrayList<MediaItem> items;

	/**
	 * Called by the adapter after the thumbnail is bound; copies the item's title into the
	 * recycled row.
	 */
	public void bindTitle(ApplicationContext appContext, int layoutId,
			int position, final ViewHolder vh, final MediaItem item) {

		vh.titleView.setText(item.title);

	}

	public class ViewHolder {
		public SimpleDraweeView thumbnail;
		public TextView titleView;
	}

	/**
	 * Inflates rows from the layout id passed in its last argument, which is the dark or light
	 * grid item, not the textViewResourceId given to the superclass.
	 */
	public class MediaAdapter extends ArrayAdapter<MediaItem> {
		public ApplicationContext appContext;
		public int layoutId;
		public LayoutInflater inflater;

		public MediaAdapter(Context context, int textViewResourceId,
				List<MediaItem> objects, int layoutId) {
			super(context, textViewResourceId, objects);

			appContext = (ApplicationContext) context.getApplicationContext();
			this.layoutId = layoutId;
			inflater = (LayoutInflater) appContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			try {
				ViewHolder vh;
				// A fresh row is inflated only when there is no recycled view; the ViewHolder is
				// kept in the view's tag so later binds skip the findViewById lookups.
				if (v == null) {
					v = inflater.inflate(layoutId, null, false);
					vh = new ViewHolder();

					vh.thumbnail = (SimpleDraweeView) v
							.findViewById(com.chemical.dictionary.R.id.media_item_thumb);
					vh.titleView = (TextView) v
							.findViewById(com.chemical.dictionary.R.id.media_item_title);

					v.setTag(vh);
				} else {
					vh = (ViewHolder) v.getTag();
				}

				final MediaItem item = getItem(position);

				try {
					vh.thumbnail.setVisibility(View.VISIBLE);
					if (item.imageUrl != null && item.imageUrl.startsWith("http")) {

						Uri uri = Uri.parse(item.imageUrl);

						String key = null;
						// The cache key is computed once and stored on the item, so later binds of
						// the same item reuse it instead of deriving it again.
						if (item.cacheKey == null) {
							if (item.imageUrl != null) {
								item.cacheKey = AppUtils.toCacheKey(item.imageUrl);
								key = item.cacheKey;
							}
						} else {
							key = item.cacheKey;
						}

						// the cached file is tried first, then the remote image
						ImageRequestBuilder fileBuilder = ImageRequestBuilder
								.newBuilderWithSource(appContext.imageCache.getCachedUri(key));
						// Both requests share imageSize and turn off progressive rendering, so the
						// cached copy and the network copy decode to the same bounds; with a 1080
						// px wide screen and a non-magazine layout that is 360 by 360.
						fileBuilder.setLocalThumbnailPreviewsEnabled(false);
						fileBuilder.setProgressiveRenderingEnabled(false);
						fileBuilder.setResizeOptions(imageSize);
						ImageRequest file = fileBuilder.build();
						ImageRequestBuilder requestBuilder = ImageRequestBuilder
								.newBuilderWithSource(uri);
						requestBuilder.setLocalThumbnailPreviewsEnabled(false);
						requestBuilder.setProgressiveRenderingEnabled(false);
						requestBuilder.setResizeOptions(imageSize);
						ImageRequest request = requestBuilder.build();

						PipelineDraweeControllerBuilder controllerBuilder = Fresco
								.newDraweeControllerBuilder();
						controllerBuilder.setFirstAvailableImageRequests(new ImageRequest[] { file, request });

						controllerBuilder.setAutoPlayAnimations(true);
						// Passing the recycled view's controller lets Fresco reuse it rather than
						// build a new one on every scroll.
						controllerBuilder.setOldController(vh.thumbnail.getController());
						AbstractDraweeController controller = controllerBuilder.build();

						vh.thumbnail.setController(controller);

					} else {

						// Any URL that does not start with "http", null included, gets the pixel
						// placeholder instead of a request.
						vh.thumbnail.setImageURI(PIXEL_URI);

					}
				} catch (Exception e) {
					vh.thumbnail.setImageURI(PIXEL_URI);
					AppUtils.handleException(e);
				}

				// Runs outside the thumbnail try block, so a failed image still leaves the title
				// bound; the outer catch keeps a failing row from crashing the grid and the view
				// is returned anyway.
				bindTitle(appContext, layoutId, position, vh, item);

			} catch (Exception e) {
				AppUtils.handleException(e);
			}
			return v;
		}

	}

	public ResizeOptions imageSize;
	public boolean pauseOnScroll = false;
	public boolean pauseOnFling = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		try {
			final View root = getView();
			errorView = (ErrorView) root.findViewById(com.chemical.dictionary.R.id.error_view);
			gridView = (ObservableGridView) root
					.findViewById(com.chemical.dictionary.R.id.media_grid);
			// blank header view so the first row starts below the action bar
			headerView = new View(getActivity());
			// Height is the action bar size less 8 dp while the minimum height is the full action
			// bar size; at 3x density with a 56 dp bar that is 168 px minus 24 px, giving 144 px
			// against a 168 px minimum.
			headerView.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, getActionBarSize()
							- DisplayUtils.dpToPx(appContext, 8)));
			headerView.setMinimumHeight(getActionBarSize());
			headerView.setClickable(true);
			gridView.addHeaderView(headerView);

			gridView.setScrollViewCallbacks(this);

			gridView.setVerticalFadingEdgeEnabled(false);
			gridView.setVisibility(View.VISIBLE);

			gridView.setNumColumns(3);
			// The error subtitle colour follows the theme: the dark footer colour when
			// PrimaryBgColor is "DARK", otherwise the light one.
			if (appContext.themeManager.theme.PrimaryBgColor.equals("DARK")) {
				errorView
						.setSubtitleColor(getResources().getColor(
								com.chemical.dictionary.R.color.theme_dark_footer));
			} else {
				errorView
						.setSubtitleColor(getResources().getColor(
								com.chemical.dictionary.R.color.theme_light_footer));
			}
			// A transparent hint keeps the grid from drawing a solid colour behind rows while
			// scrolling.
			gridView.setCacheColorHint(Color.TRANSPARENT);

			swipeRefresh = (MultiSwipeRefreshLayout) root
					.findViewById(com.chemical.dictionary.R.id.swipe_container);
			swipeRefresh.setOnRefreshListener(this);
			swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
					android.R.color.holo_blue_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_green_light);

			// Both progress offsets are pushed down by the action bar size so the refresh spinner
			// appears below the toolbar instead of behind it.
			int actionBarSize = getActionBarSize();
			int start = getResources().getDimensionPixelSize(
					com.chemical.dictionary.R.dimen.swipe_refresh_progress_bar_start_margin)
					+ actionBarSize;
			int end = getResources().getDimensionPixelSize(
					com.chemical.dictionary.R.dimen.swipe_refresh_progress_bar_end_margin)
					+ actionBarSize;
			swipeRefresh.setProgressViewOffset(false, start, end);

			// The refresh gesture is tied to the grid and to the empty-state container, so pulling
			// works whether or not the list has items.
			swipeRefresh.setSwipeableChildren(com.chemical.dictionary.R.id.media_grid,
					com.chemical.dictionary.R.id.media_empty_container);

			// restore states
			if (savedInstanceState != null
					&& savedInstanceState.containsKey(STATE_PAUSE_ON_SCROLL)) {
				pauseOnScroll = savedInstanceState.getBoolean(
						STATE_PAUSE_ON_SCROLL, false);
			}
			if (savedInstanceState != null
					&& savedInstanceState.containsKey(STATE_PAUSE_ON_FLING)) {
				pauseOnFling = savedInstanceState.getBoolean(
						STATE_PAUSE_ON_FLING, true);
			}

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// With three columns a raw position of 5 becomes item 2; positions 0 to 2 fall
					// in the header row and give negative values, which the range check drops.
					int itemPosition = toItemPosition(MediaGridFragment.this, position);
					if (itemPosition >= 0 && itemPosition < items.size()) {
						onPositionChanged(itemPosition);
					}
				}
			});

			registerForContextMenu(gridView);
			appContext.tracker.trackScreen("FeedArticleList");
			lastOrientation = getActivity().getResources()
					.getConfiguration().orientation;

			adContainer = (ViewGroup) getView().findViewById(
					com.chemical.dictionary.R.id.admob_media);
			// Any earlier ad manager is destroyed before a new one is created, so a second
			// onActivityCreated does not leave the old one loaded.
			if (adManager != null) {
				adManager.destroy();
			}
			adManager = new AdManager(getActivity());
			adManager.load(adContainer, AdPlacement.FeedArticleList);

			// Depends on onViewCreated having already set mediaList.
			items = mediaList.items;

			if (appContext.themeManager.theme.PrimaryBgColor.equals("DARK")) {
				adapter = new MediaAdapter(getContext(), com.chemical.dictionary.R.layout.media,
						mediaList.items, com.chemical.dictionary.R.layout.media_grid_item2_dark);
			} else {
				adapter = new MediaAdapter(getContext(), com.chemical.dictionary.R.layout.media,
						mediaList.items, com.chemical.dictionary.R.layout.media_grid_item2_light);
			}
			gridView.setAdapter(adapter);
			// The listener set here replaces the one set above. It checks only for a negative
			// index, so the click range comes from the adapter's item count.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					int itemPosition = toItemPosition(MediaGridFragment.this, position);
					if (itemPosition >= 0) {
						onPositionChanged(itemPosition);
					}
				}
			});

			// The error view stays hidden even when the module has no media; nothing shown here
			// makes it visible.
			errorView.setVisibility(View.GONE);

		} catch (Exception ex) {
			AppUtils.handleException(ex);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// ArticleSelectionListener declares no methods, so this cast only checks that the host
			// activity implements it and fails attach with a clearer message when it does not.
			ArticleSelectionListener listener = (ArticleSelectionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ArticleSelectionListener");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ConfigurationHelper.apply(getActivity());
		if (newConfig.orientation != lastOrientation) {
			lastOrientation = newConfig.orientation;
		}
		// The header height is worked out again because the action bar size can differ between
		// orientations; both branches apply the same formula as onActivityCreated.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			headerView.getLayoutParams().height = getActionBarSize()
					- DisplayUtils.dpToPx(appContext, 8);
			headerView.setMinimumHeight(getActionBarSize());
		}
		else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			headerView.getLayoutParams().height = getActionBarSize()
					- DisplayUtils.dpToPx(appContext, 8);
			headerView.setMinimumHeight(getActionBarSize());
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (ApplicationContext) getActivity()
				.getApplicationContext();
		// The host must be MainActivity; the toolbar calls in onResume and the scroll callbacks go
		// through this reference.
		mainActivity = (MainActivity) getActivity();
		setHasOptionsMenu(true);

		WindowManager wm = (WindowManager) getActivity()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		final int screenWidth = metrics.widthPixels;

		Module currentModule = appContext.navigation.currentModule;
		// The magazine card layout decodes thumbnails at full screen width; every other layout, or
		// no current module, decodes at a third of the width to match the three columns.
		if (currentModule != null && currentModule.getLayout() != null
				&& currentModule.getLayout().equals("CARD_MAGAZINE")) {
			imageSize = new ResizeOptions(screenWidth, screenWidth);
		} else {
			imageSize = new ResizeOptions(screenWidth / 3,
					screenWidth / 3);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(com.chemical.dictionary.R.layout.media, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {

			// Detaching the adapter lets the grid drop its rows; both steps are null-checked
			// because onActivityCreated may have failed before setting them.
			if (adManager != null) {
				adManager.destroy();
			}
			if (gridView != null) {
				gridView.setAdapter(null);
			}
		} catch (Exception ex) {
			AppUtils.handleException(ex);
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		if (adManager != null) {
			adManager.pause();
		}

		// Marks the list as inactive in the shared application context while the fragment is
		// paused.
		appContext.listActive = false;

		if (appContext.readingState.current != null) {
			int firstVisiblePos = gridView.getFirstVisiblePosition();
			if (gridView != null && firstVisiblePos > 0) {

				List<MediaItem> mediaItems = appContext.readingState.items;
				if (mediaItems != null && mediaItems.size() > 0) {
					if (firstVisiblePos < appContext.readingState.items.size()) {
						return;
					}
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// No data is reloaded here: the spinner is just stopped one second after the pull.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeRefresh.setRefreshing(false);
			}
		}, 1000L);
	}

	@Override
	public void onResume() {

		super.onResume();

		// Brings back a toolbar that was hidden by scrolling, so a resumed grid starts with the
		// toolbar visible.
		if (mainActivity.isToolbarHidden()) {
			mainActivity.restoreToolbar(null, false);
		}

		// A new scroll listener is set on every resume, replacing the previous one.
		gridView.setOnScrollListener(new SwipeScrollListener());
	}

	private static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
	private static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
		outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
	}

	@Override
	public void onStart() {
		super.onStart();

		if (adManager != null) {
			adManager.start();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		if (adManager != null) {
			adManager.stop();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		// Bundle.getLong returns 0 when "ModuleId" is absent, and that id is then looked up like
		// any other.
		moduleId = arguments.getLong("ModuleId");
		this.module = appContext.moduleManager.getModule(this.moduleId);
		String guid = module.getGuid();
		MetadataHelper metadataHelper = appContext.metadataHelper;
		MetadataModule found = null;
		// The first metadata module whose Guid matches wins; when none matches, metadataModule
		// stays null and the grid gets an empty list.
		for ( MetadataModule m : metadataHelper.context.metadata.MetadataModules) {
			if (m.Guid.equals(guid)) {
				found = m;
				break;
			}
		}
		metadataModule = found;

		mainActivity.getSupportActionBar().setTitle(module.getName());

		MediaList list = new MediaList();

		if (metadataModule != null) {
			for (MetadataModuleMedia media : appContext.metadata.MetadataModuleMedias) {
				if (metadataModule.Id == media.ModuleId) {
					MediaItem item = new MediaItem();

					item.imageUrl = media.ImgLink;
					item.mediaUrl = media.MediaLink;
					item.title = media.Title;

					if (media.Type != null) {
						// For type "I" the media link is also used as the thumbnail, so an image
						// item shows the image itself. "V" and "A" keep ImgLink, and any other or
						// null type leaves item.type null.
						if (media.Type.equals("I")) {
							item.type = "image";
							item.imageUrl = item.mediaUrl;
						} else if (media.Type.equals("V")) {
							item.type = "video";
						} else if (media.Type.equals("A")) {
							item.type = "audio";
						}
					}

					list.items.add(item);
				}
			}
		}
		// Assigned only after the loop finishes, so mediaList is never seen half filled.
		mediaList = list;
	}

	private class SwipeScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// swipe to refresh only while the grid is scrolled to the top
			int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ? 0
					: view.getChildAt(0).getTop();
			swipeRefresh.setEnabled(firstVisibleItem == 0
					&& topRowVerticalPosition >= 0);

		}
	}

	// grid positions include the header row, which takes one cell per column
	public static int toItemPosition(MediaGridFragment fragment, int position) {
		return position - fragment.gridView.getNumColumns();
	}

	public final void onPositionChanged(int position) {
		// Only items typed "image" open in the app's URL handler; video, audio and untyped items
		// all start VideoPlayerActivity with the media link as the "Url" extra.
		MediaItem item = items.get(position);
		if ("image".equals(item.type)) {
			appContext.openUrl(item.mediaUrl);
		} else {
			startActivity(new Intent(getActivity(), VideoPlayerActivity.class).putExtra("Url", item.mediaUrl));
		}
	}

	/**
	 * Resolves the theme's actionBarSize in pixels and returns -1 when the attribute has no value;
	 * the TypedArray is recycled before returning.
	 */
	public int getActionBarSize() {
		TypedValue typedValue = new TypedValue();
		int[] actionBarSizeAttr = new int[] { R.attr.actionBarSize };
		int indexOfAttrActionBarSize = 0;
		TypedArray a = getActivity().obtainStyledAttributes(
				typedValue.data, actionBarSizeAttr);
		int actionBarSize = a.getDimensionPixelSize(indexOfAttrActionBarSize, -1);
		a.recycle();
		return actionBarSize;
	}

	public MediaList mediaList;

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// An UP release hides the toolbar if it is showing and a DOWN release shows it if hidden;
		// any other state leaves it unchanged.
		if (scrollState == ScrollState.UP) {
			if (mainActivity.isToolbarShown()) {
				mainActivity.hideToolbar(null);
			}
		} else if (scrollState == ScrollState.DOWN) {
			if (!mainActivity.isToolbarShown()) {
				mainActivity.showToolbar(null);
			}
		}

	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {

	}

}
