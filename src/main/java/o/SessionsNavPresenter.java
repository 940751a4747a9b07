/*
 * Presents the sessions navigation screen, which holds a view pager of session pages under a title
 * indicator themed from the current nav theme. It also fills a no-data view with placeholder or
 * localized text. Search and filter requests go straight to the pager adapter, and page selection
 * updates the indicator's accessibility description. The adapter is a public field that must be
 * set before setUpPager, search, applyFilters or updateContentDescription are used.
 */
package o;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.infiniti.meetings.R;
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.android.utils.RenderValues;

public final class SessionsNavPresenter extends BaseNavPresenter<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener {

  private static String TAG = "SessionsFragmentView";

  private SessionsNavDoc doc;
  public NavViews views;
  public SessionsViewPagerAdapter adapter;

  /**
   * Holds the pager, its title indicator and the three no-data widgets looked up from the inflated
   * layout.
   */
  public final class NavViews extends NavView.Holder {

    public final ViewPager pager;
    public final TitlePageIndicator indicator;
    public final TextView titleView;
    public final TextView descriptionView;
    public final Button button;

    public NavViews(View view) {
      super(view);

      pager = (ViewPager) view.findViewById(R.id.sessions_pager);
      indicator = (TitlePageIndicator) view.findViewById(R.id.indicator);

      titleView = view.findViewById(R.id.no_data_title);
      descriptionView = view.findViewById(R.id.no_data_description);
      button = view.findViewById(R.id.no_data_button);

    }

  }

  public SessionsNavPresenter(SessionsNavFragment base, SessionsNavDoc doc, View view) {
    super(base, doc, view);
    this.doc = doc;

    // views must exist before initView, which styles views.indicator.
    views = new NavViews(view);
    initView();
  }

  public void setUpPager() {
    views.pager.setAdapter(adapter);
    // Stops the pager from saving and restoring its own state, so after re-creation it starts from
    // the adapter's default page.
    views.pager.setSaveEnabled(false);
    views.indicator.setViewPager(views.pager);

    //Spacing around each label.
    views.indicator.setTitlePadding(5);
    //Default color of the label text.
    views.indicator.setTextColor(Color.BLACK);

    if (views.indicator != null) {
      // Page changes reported through the indicator reach onPageSelected below.
      views.indicator.setOnPageChangeListener(this);
    }
  }

  @Override
  protected void initView() {
    super.initView();
    // navDoc comes from the base presenter; the theme's nav node supplies both the indicator
    // background and the selected label color.
    JsonNode bar = ThemeHelper.getOrCreate().getCurrentTheme().getNav(navDoc);

    loadStyles();
    Themer.applyBackground("tool_bar", views.indicator, bar, null);

    views.indicator.setFooterColor(Color.TRANSPARENT);//Set footer color to transparent

    views.indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);
    // Jackson's path() yields a missing node instead of null, so an absent key gives empty text
    // rather than an exception.
    String color = bar.path("navigation_bar").path("title").path("font_color").asText();
    int selectedColor = ThemeHelper.getOrCreate().parseColor(color, Color.WHITE);
    views.indicator.setSelectedColor(selectedColor);
  }

  @Override
  public void refresh() {
    super.refresh();
  }

  public void attachPager() {
    bindPager(views.pager);
  }


  public void search(String query) {
    AppLog.log(TAG, "Searching for: " + query);
    adapter.search(query);
  }

  @Override
  public void applyFilters(FiltersDocument filters) {
    AppLog.log(TAG, "Filtering : " + filters);
    adapter.filter(filters);
  }

  /**
   * Each text falls back to its localized default on its own, so a placeholder with a title but no
   * description shows the custom title and the default description.
   */
  public void updateNoDataView() {
    String defaultTitle = getLocalizer().translate("list_nav.nocontents.title");
    String defaultDescription = getLocalizer().translate("list_nav.nocontents.subtitle");
    String defaultNextButton = getLocalizer().translate("list_nav.nocontents.button");

    NoDataPlaceholder placeholder = doc.getNothingFoundPlaceholder();

    String title = (placeholder != null && placeholder.getTitle() != null) ? placeholder.getTitle() : defaultTitle;
    views.titleView.setText(title);
    String description = (placeholder != null && placeholder.getDescription() != null) ? placeholder.getDescription() : defaultDescription;
    views.descriptionView.setText(description);
    String button = (placeholder != null && placeholder.getButtonCaption() != null) ? placeholder.getButtonCaption() : defaultNextButton;
    views.button.setText(button);

    if (placeholder != null && !placeholder.getNavEventSpecs().isEmpty()) {
      // The click handler is attached only when the placeholder has nav events to fire.
      views.button.setOnClickListener(v -> handlePlaceholderAction(placeholder));
    }

    views.titleView.setVisibility(View.VISIBLE);
    views.descriptionView.setVisibility(View.VISIBLE);

    NoDataPlaceholder currentPlaceholder = doc.getNothingFoundPlaceholder();
    if (currentPlaceholder != null && !currentPlaceholder.getNavEventSpecs().isEmpty()) {
      views.button.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the button's space in the layout.
      views.button.setVisibility(View.INVISIBLE);
    }

  }

  void handlePlaceholderAction(NoDataPlaceholder placeholder) {
    // Each click fires the events with a new RenderValues.
    handleNavEvents(placeholder.getNavEventSpecs(), new RenderValues());
  }

  @Override
  public void onPageSelected(int i) {
    // Keeps the indicator's content description in step with the visible page.
    updateContentDescription(i);
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {
  }

  @Override
  public void onPageScrollStateChanged(int i) {
  }

  public void updateContentDescription(int position) {
    // Positions at or beyond the page count leave the description unchanged; for example, position
    // 3 with three pages does nothing.
    if (adapter.getSessionPages().size() > position) {
      String title = adapter.getSessionPages().get(position).title;
      views.indicator.setContentDescription(title);
    }
  }

  @Override
  public NavView.Holder getViews() {
    return views;
  }

}
