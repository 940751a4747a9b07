/*
 * Shows one carousel page: an image with a title and up to three captions, all read from the
 * fragment arguments in onCreateView. After the image loads, its container is resized to the image
 * and the golden caption is placed partway down it. showData and hideData toggle the text views,
 * and themeViews styles and aligns them from JSON directives. setDirectives must be called before
 * the view is created for theming to apply, and addOnTapAction only afterwards, since it uses the
 * image view created there.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.infiniti.meetings.R;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import o.AppLog;
import app.ImageLoader;

public class CarouselPageFragment extends Fragment {
	protected static final String TAG = CarouselPageFragment.class.getSimpleName();
	private JsonNode mDirectives;
	private String imgPath;

	private String imageTitle;
	private String imageCaptionTop;
	private String imageCaptionGolden;
	private String imageCaptionBottom;

	private TextView title,
		captionTop,
		captionGolden,
		captionBottom;

	private ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

		ViewGroup view = (ViewGroup) layoutInflater.inflate(2131624096, viewGroup, false);

		imageView = (ImageView) view.findViewById(R.id.image);
		title = (TextView) view.findViewById(com.datadog.android.R.id.title);
		captionTop = (TextView) view.findViewById(R.id.caption_top);
		captionGolden = (TextView) view.findViewById(R.id.caption_golden);
		captionBottom = (TextView) view.findViewById(R.id.caption_bottom);

		// getArguments() must be set. A key absent from the bundle gives null, which leaves that
		// view's text as the layout defines it.
		imageTitle = getArguments().getString("title");
		imageCaptionTop = getArguments().getString("caption_top");
		imageCaptionGolden = getArguments().getString("caption_golden");
		imageCaptionBottom = getArguments().getString("caption_bottom");
		imgPath = getArguments().getString("img");

		if (!TextUtils.isEmpty(imageTitle)) {
			title.setText(imageTitle);
		}
		if (!TextUtils.isEmpty(imageCaptionTop)) {
			captionTop.setText(imageCaptionTop);
		}
		if (!TextUtils.isEmpty(imageCaptionGolden)) {
			captionGolden.setText(imageCaptionGolden);
		}
		if (!TextUtils.isEmpty(imageCaptionBottom)) {
			captionBottom.setText(imageCaptionBottom);
		}

		// once the image is loaded, size the container to it and place the golden caption
		var loadListner = new ImageLoader.LoadingListener() {
			@Override
			public void onLoadingComplete(Drawable drawable) {
				// Posted so the image view's width and height are read after layout has measured
				// it, not while the load callback runs.
				imageView.post(()-> {

					((View)imageView.getParent()).getLayoutParams().width = imageView.getWidth();
					((View)imageView.getParent()).getLayoutParams().height = imageView.getHeight();

					if(!TextUtils.isEmpty(imageCaptionGolden)) {
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
						// Places the golden caption at 62% of the image height; for example, an
						// image 1000 px tall gives a top margin of 620.
						int highThreshold = (int) (imageView.getHeight() * 0.62);

						params.setMargins(0, highThreshold, 0, 0);
						captionGolden.setLayoutParams(params);
					}

				});
			}
		};


		ImageLoader.load(imgPath, imageView, loadListner);

		// Directives set after this point are not applied, since theming only runs here.
		if (mDirectives != null) {
			themeViews(mDirectives);
		}

		return view;
	}

	public void showData() {
		// Only views with non-empty text are touched, so empty ones keep whatever visibility the
		// layout gave them.
		if (!TextUtils.isEmpty(imageTitle)) {
			title.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(imageCaptionTop)) {
			captionTop.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(imageCaptionGolden)) {
			captionGolden.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(imageCaptionBottom)) {
			captionBottom.setVisibility(View.VISIBLE);
		}
	}

	public void hideData() {
		if (!TextUtils.isEmpty(imageTitle)) {
			// The title becomes INVISIBLE and keeps its space, while the captions become GONE and
			// collapse.
			title.setVisibility(View.INVISIBLE);
		}
		if (!TextUtils.isEmpty(imageCaptionTop)) {
			captionTop.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(imageCaptionGolden)) {
			captionGolden.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(imageCaptionBottom)) {
			captionBottom.setVisibility(View.GONE);
		}
	}


	public void addOnTapAction(NavFragment fragment, NavDoc doc) {
		imageView.setOnClickListener(new View.OnClickListener() {
			private NavFragment navFragment = fragment;
			private NavDoc navDoc = doc;
			@Override
			public void onClick(View v) {
				// Each tap fires the nav document's LastPageTap events with empty render values.
				navFragment.executeEvents(navDoc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues());
			}
		});
	}

	protected void themeViews(JsonNode directivesNode) {
		// The title is styled from the root directives, and each caption from its own section:
		// header_view, content_view or footer_view.
		Themer.applyTextStyle("title", title, directivesNode, null);
		Themer.applyTextStyle("title", captionTop, directivesNode.get("header_view"), null);
		Themer.applyTextStyle("title", captionGolden, directivesNode.get("content_view"), null);
		Themer.applyTextStyle("title", captionBottom, directivesNode.get("footer_view"), null);


		// alignment

		try {
			// A missing section, title or alignment node makes this chain throw, which is caught
			// and logged as a warning. Values other than "left" and "right" leave the rules
			// unchanged.
			String alignmentStr = directivesNode.get("header_view").get("title").get("alignment").asText();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();

			if (alignmentStr.equals("left")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			}
			else if (alignmentStr.equals("right")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}

			captionTop.setLayoutParams(params);
		}
		catch (Exception e) {
			AppLog.warn(TAG, "No alignment for top caption");
		}

		try {
			// Same lookup as above, for the golden caption under content_view.
			String alignmentStr = directivesNode.get("content_view").get("title").get("alignment").asText();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();

			if (alignmentStr.equals("left")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			}
			else if (alignmentStr.equals("right")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}

			captionGolden.setLayoutParams(params);
		}
		catch (Exception e) {
			AppLog.warn(TAG, "No alignment for golden caption");
		}

		try {
			String alignmentStr = directivesNode.get("footer_view").get("title").get("alignment").asText();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();

			if (alignmentStr.equals("left")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			}
			else if (alignmentStr.equals("right")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}

			captionBottom.setLayoutParams(params);
		}
		catch (Exception e) {
			AppLog.warn(TAG, "No alignment for bottom caption");
		}
	}

	public JsonNode getDirectives() {
		return mDirectives;
	}
	public void setDirectives(JsonNode directives) {
		mDirectives = directives;
	}
}
