/*
 * Hosts a three-tab sports listing (group, free and private classes) with a row of filter buttons
 * that open dropdown popups for course type, area and date. The activity tracks the selected tab
 * in sportType and reports each filter choice as an EventBus event that carries it. On create it
 * starts a location service and builds the pager and tabs. It then fills a seven-day date list and
 * asks a DataLoader for sport types, while the city and area requests have their own entry points.
 * Each popup is built fresh on every click, and the saved index fields restore the previous
 * choice.
 */
package com.sf.manager.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.adapter.AreaChildAdapter;
import com.sf.manager.adapter.AreaParentAdapter;
import com.sf.manager.adapter.CourseAdapter;
import com.sf.manager.adapter.TimeAdapter;
import com.sf.manager.adapter.TimeParentAdapter;
import com.sf.manager.app.MyApplication;
import com.sf.manager.base.BaseActivity2;
import com.sf.manager.base.BaseFragment;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.custom.MyDate;
import com.sf.manager.custom.PagerSlidingTabStrip;
import com.sf.manager.entity.SFArea;
import com.sf.manager.entity.SFCity;
import com.sf.manager.entity.SFSportType;
import com.sf.manager.event.BusinessEvent;
import com.sf.manager.event.CourseEvent;
import com.sf.manager.event.DistanceEvent;
import com.sf.manager.event.SportSelectedEvent;
import com.sf.manager.util.DateUtil;
import com.sf.manager.util.PrefsUtil;
import com.sf.manager.util.constant.RequestType;
import com.sf.manager.util.request.DataLoader;
import com.sf.manager.util.request.LocationHelper;
import com.wt.wutang.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MySportActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Passed as the first argument of the city request in loadCityData.
     */
    private final String defaultCity = "上海";
    /**
     * Holds this same instance, and serves as the Context for adapters, inflaters and intents.
     */
    private MySportActivity activity;

    /**tab Fragments*/
    private TeamCourseFragment teamFragment;
    private SelfStudyFragment selfStudyFragment;
    private PrivateCoachFragment privateCoachFragment;

    /**
     * Arrow icons for the three filter buttons, flipped between up and down by setArrowState.
     */
    ImageView courseIcon, distanceIcon, timeIcon;
    MarqueeText priceLabel;
    private MarqueeText businessLabel, moreLabel;

    private View otherLine;
    MyApplication app;
    private LocationHelper locationHelper;
    List<Date> dates;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    private String entryTab;

    /**
     * Screen metrics used by setupTabs to convert dp and sp sizes to pixels, so it must be set
     * before setupTabs runs.
     */
    private DisplayMetrics metrics;
    private MyDate dateHelper;

    /**
     * Backing list for the area popup. It is null until loadCityData creates it, and then holds
     * the two built-in entries followed by the loaded cities.
     */
    private List<SFCity> cities;
    AreaParentAdapter areaParentAdapter;
    AreaChildAdapter areaChildAdapter;

    TimeAdapter timeAdapter;
    TimeParentAdapter timeParentAdapter;

    /**
     * The popup and its inflated view are replaced on every createPopup call, so they always refer
     * to the most recently opened dropdown.
     */
    PopupWindow popup;
    private ListView timeParentList, timeChildList, areaParentList, areaChildList, courseList;
    private View popupView;
    View popupOutside;


    /**
     * 主页面选中的运动类型
     * value:0团体课，1自由课，2私教课
     */
    int sportType = 0;

    /**
     * Today's date as formatted by DateUtil, set once in initDates.
     */
    public String dateString;
    /**
     * 记录当前选中的城市索引
     */
    int cityIndex = 0;
    /**
     * 商圈索引,指上圈的下级商圈
     */
    int areaChildIndex = 0;
    /**指定上圈索引,上圈相当于父级*/
    int areaParentIndex = 0;

    /**
     * Text for the chosen day, either a relative word for index 0 or 1 or a formatted date, shown
     * before the weekday in moreLabel.
     */
    String dateLabel = "";
    /**
     * Saved time and course selections are read back when a popup is rebuilt, so a reopened list
     * highlights the last choice.
     */
    int timeChildIndex = 0;
    int timeParentIndex = 0;
    int dateIndex = 0;

    int courseIndex = 0;
    CourseAdapter courseAdapter;
    /**
     * A single list instance that is cleared and refilled by populateSportTypes and handed to each
     * new CourseAdapter.
     */
    List<SFSportType> sportTypes = new ArrayList<>();
    private DataLoader dataLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysport);
        // All setup is done in initViews, which must run after setContentView because it looks up
        // views by id.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service started in startLocationService, using the same action string, and
        // clears the stored coordinates.
        stopService(new Intent("com.sf.service.ServiceLocation"));
        PrefsUtil.put(getApplicationContext(), "Latitude", null);
        PrefsUtil.put(getApplicationContext(), "longitude", null);
    }
    private void initViews() {

        // initBase comes first, before any view lookups.
        initBase();

        activity = this;

        startLocationService();

        disablePermanentMenuKey();

        // Metrics must be read before setupTabs, which converts its dp and sp sizes with them.
        metrics = getResources().getDisplayMetrics();
        pager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        // With three pages, a limit of 2 keeps every other tab alive from any page, so no tab
        // fragment is rebuilt when the user switches.
        pager.setOffscreenPageLimit(2);//设置预加载页面的个数
        pager.setAdapter(new SportPagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(pager);

        // An "explore" extra selects page 0 and "coach" selects page 2. Any other value, or none,
        // leaves the pager on page 0 with sportType 0. sportType is set by hand because the page
        // listener is only attached later, in setupTabs.
        if (getIntent() != null) entryTab = getIntent().getStringExtra("activity");
        if ("explore".equals(entryTab)) {
            pager.setCurrentItem(0);
            sportType = 0;
        } else if ("coach".equals(entryTab)) {
            pager.setCurrentItem(2);
            sportType = 2;
        }

        setupTabs();

        app = MyApplication.getInstance();

        locationHelper = new LocationHelper(activity);

        otherLine = (View) findViewById(R.id.other_line);

        courseIcon = (ImageView) findViewById(R.id.img_course);
        distanceIcon = (ImageView) findViewById(R.id.img_distance);
        timeIcon = (ImageView) findViewById(R.id.img_time);
        priceLabel = (MarqueeText) findViewById(R.id.price);
        businessLabel = (MarqueeText) findViewById(R.id.business);
        moreLabel = (MarqueeText) findViewById(R.id.more);
        findViewById(R.id.rl_course).setOnClickListener(this);
        findViewById(R.id.rl_distance).setOnClickListener(this);
        findViewById(R.id.rl_time).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_map).setOnClickListener(this);

        // initDates fills moreLabel, so it must run after the label lookups above.
        initDates();
        initLocation();
    }

    private void initDates() {
        dateHelper = MyDate.getInstance();
        dates = new ArrayList<>();

        dateString = DateUtil.formatDate(new Date());

        // Builds seven dates from today onward. Calendar is lenient, so a day past the month's end
        // rolls over: on the 30th of a 30-day month, i = 3 asks for day 33 and yields the 3rd of
        // the next month.
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + i);
            Date date = calendar.getTime();//今天起第i天的日期
            dates.add(date);
        }

        Date today = dates.get(0);//"今天"
        String week = dateHelper.getWeekDay(today);

        // moreLabel starts with the relative word for today followed by its weekday, matching what
        // updateDateLabel(0) would produce.
        moreLabel.setText("今天" + "  " + "星期" + week);
    }

    private void setupTabs() {
        tabStrip.setTabPaddingLeftRight(5);
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // The underline is 0 dp and the indicator 3 dp. On a 2.0-density screen that is 0 px and 6
        // px, and the 16 sp text becomes 32 px when scaledDensity is also 2.0.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, metrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics));
        tabStrip.setIndicatorColor(Color.parseColor("#FF5050"));
        tabStrip.setTextColor(Color.BLACK);
        tabStrip.setSelectedTextColor(Color.parseColor("#FF5050"));
        tabStrip.setTabBackground(0);
        // The page listener is the only place sportType follows later swipes and tab taps.
        tabStrip.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Uses reflection to set the framework's hidden static flag sHasPermanentMenuKey to false, so
     * the device is treated as having no hardware menu key. If the field is not found or not
     * writable, the stack trace is printed and the activity carries on.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 让菜单项显示图标
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // For an action-bar menu whose class is the framework's MenuBuilder, calls its hidden
        // setOptionalIconsVisible(true) by reflection so overflow items show icons. Any reflection
        // failure is ignored and the menu opens as usual.
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", boolean.class);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    private void startLocationService() {
        Intent intent = new Intent("com.sf.service.ServiceLocation");
        startService(intent);
    }

    /**
     * Creates the DataLoader, then starts the sport-type request. Both callbacks get this activity
     * so results can reach it.
     */
    private void initLocation() {
        dataLoader = new DataLoader(getApplicationContext());

        loadSportTypes();
    }

    private void loadSportTypes() {
        dataLoader.request(RequestType.SPORT_TYPES,
            new SportTypesSuccessCallback(this),
            new SportTypesErrorCallback(this));
    }

    /**
     * Requests city data with the same pattern as loadSportTypes. Each request pairs a success
     * callback and an error callback, both built with this activity.
     */
    final void loadCities() {
        dataLoader.request(RequestType.CITIES,
            new CitiesSuccessCallback(this),
            new CitiesErrorCallback(this));
    }

    final void loadAreas() {
        dataLoader.request(RequestType.AREAS,
            new AreasSuccessCallback(this),
            new AreasErrorCallback(this));
    }

    /**
     * Puts two built-in entries at the front of the given list. Because each is inserted at index
     * 0, the entry added last ends up first: the "全部范围" entry with its single id-0 area sits at 0,
     * and the "附近" entry with its 1, 3, 5 and 10 km areas sits at 1. Loaded cities come after
     * them.
     */
    private void addDefaultCities(List<SFCity> sfCities) {
        SFCity city = new SFCity();
        city.setShengShi("上海");
        city.setShiQuXian("附近");
        List<SFArea> areas = new ArrayList<>();
        SFArea area = new SFArea();
        area.setName("1km");
        SFArea area2 = new SFArea();
        area2.setName("3km");
        SFArea area3 = new SFArea();
        area3.setName("5km");
        SFArea area4 = new SFArea();
        area4.setName("10km");
        areas.add(area);
        areas.add(area2);
        areas.add(area3);
        areas.add(area4);
        city.setShangQuanArray(areas);

        SFCity city2 = new SFCity();
        city2.setShengShi("上海");
        city2.setShiQuXian("全部范围");
        List<SFArea> areas2 = new ArrayList<>();
        SFArea area5 = new SFArea();
        area5.setName("全部范围");
        area5.setId(0);
        areas2.add(area5);
        city2.setShangQuanArray(areas2);

        sfCities.add(0, city);
        sfCities.add(0, city2);
    }

    /**
     * Replaces cities with an empty list before the request, so the area popup finds no cities and
     * shows no lists until appendCities fills them.
     */
    final void loadCityData() {
        cities = new ArrayList<>();
        locationHelper.requestCities(
            defaultCity,
            null,
            new CityDataSuccessCallback(this),
            new CityDataErrorCallback(this));
    }

    /**
     * A null or empty result adds nothing, not even the two built-in entries. Otherwise the
     * built-in entries are inserted into the caller's list before it is copied into cities.
     */
    private void appendCities(List<SFCity> sfCities) {
        if (null != sfCities && sfCities.size() > 0) {

            //加载两个特殊城市     全部范围　附近
            addDefaultCities(sfCities);
            cities.addAll(sfCities);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is first reported to the event-trace library. All three filter dropdowns hang
        // below the same otherLine view.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.rl_course:
                showDialogByCourseType(otherLine);
                break;
            case R.id.rl_distance:
                showDialogByArea(otherLine);
                break;
            case R.id.rl_time:
                showTimeDialog(otherLine);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_map:
                startActivity(new Intent(activity, SugarOnMapActivity.class));
                break;
        }
    }

    /**
     * 设置选项的图标
     */
    private void setArrowState(boolean checked, ImageView imageView) {
        if (checked) {
            imageView.setImageResource(R.drawable.arror_up_red);
        } else {
            imageView.setImageResource(R.drawable.arror_down_grey);
        }
    }

    /**
     * 显示时间
     */
    private void showTimeDialog(View anchor) {
        // Each step here depends on the one before it. The popup must be inflated before its lists
        // can be found, and setupTimeList must create timeAdapter before restoreTimeSelection uses
        // it.
        createPopup(R.layout.popup_time);
        popup.showAsDropDown(anchor);
        setArrowState(true, timeIcon);
        timeParentList = (ListView) popupView.findViewById(R.id.lv_parent);
        timeParentAdapter = new TimeParentAdapter(activity, dates);
        timeParentList.setAdapter(timeParentAdapter);
        timeChildList = (ListView) popupView.findViewById(R.id.lv_child);
        setupTimeList();
        restoreTimeSelection();
        timeParentList.setOnItemClickListener(new TimeParentClickListener(this));
        timeChildList.setOnItemClickListener(new TimeChildClickListener(this));
    }

    /**
     * index must be within 0..6 to match the dates list. For 0 and 1 a relative word is used; for
     * example, index 3 formats the date three days ahead through the date helper, and any index
     * shows its weekday after it.
     */
    protected void updateDateLabel(int index) {
        Date date = dates.get(index);
        //如果是今天、明天就要说中文给用户看。
        if (index == 0)
            dateLabel = "今天";
        else if (index == 1)
            dateLabel = "明天";
        else
            dateLabel = dateHelper.getDate(dateHelper.getDateStrs(date));
        //星期几
        String weekDay = dateHelper.getWeekDay(date);
        moreLabel.setText(dateLabel + "  " + "星期" + weekDay);
    }

    /**
     * Scrolls both lists to the saved positions and marks them in their adapters, so reopening the
     * popup shows the last chosen day and time.
     */
    private void restoreTimeSelection() {
        timeParentList.setSelection(timeParentIndex);
        timeChildList.setSelection(timeChildIndex);
        timeParentAdapter.setSelectedPosition(timeParentIndex);
        timeAdapter.setSelectedPosition(timeChildIndex);
    }

    final void setupTimeList() {
        // Time slots come from a string-array resource, not from the dates list.
        String[] times = getResources().getStringArray(R.array.time_array);
        timeAdapter = new TimeAdapter(activity, times);
        timeChildList.setAdapter(timeAdapter);
    }

    protected void postSportSelected(int tableIndex, String whereParam, int orderIndex) {
        // The event carries the current sportType, not tableIndex.
        EventBus.getDefault().post(new SportSelectedEvent(sportType, whereParam, orderIndex));
    }

    /**
     * 显示商圈选择框，先指定上圈索引，再显示下圈列表
     */
    public void showDialogByArea(View anchor) {
        // The popup is shown before the city check, so with no cities loaded it opens with
        // unfilled lists and the method returns early.
        createPopup(R.layout.popup_time);
        popup.showAsDropDown(anchor);
        setArrowState(true, distanceIcon);
        if (null == cities || cities.size() <= 0) {
            return;
        }
        areaParentList = (ListView) popupView.findViewById(R.id.lv_parent);
        areaParentAdapter = new AreaParentAdapter(activity, cities);
        areaParentList.setAdapter(areaParentAdapter);
        areaChildList = (ListView) popupView.findViewById(R.id.lv_child);
        // setupSubAreas must run before restoreAreaSelection, which uses the areaChildAdapter it
        // creates.
        setupSubAreas(areaParentIndex);
        restoreAreaSelection();
        areaParentList.setOnItemClickListener(new AreaParentClickListener(this));
        areaChildList.setOnItemClickListener(new AreaChildClickListener(this));
    }

    /**
     * cityPosition indexes cities, including the two built-in entries at 0 and 1, and areaPosition
     * indexes that city's own area list. The label shows the city's district name, then the area
     * name.
     */
    protected void updateAreaLabel(int cityPosition, int areaPosition) {
        SFCity city = cities.get(cityPosition);
        String cityName = city.getShiQuXian();
        String areaName = ((SFArea) city.getShangQuanArray().get(areaPosition)).getName();
        businessLabel.setText(cityName + "  " + areaName);
    }

    private void restoreAreaSelection() {
        areaParentAdapter.setSelectedPosition(areaParentIndex);
        areaChildAdapter.setSelectedPosition(areaChildIndex);
    }

    /**
     * cities.get throws on an index outside the list. The null check only covers a null element,
     * in which case the child list keeps whatever adapter it had.
     */
    protected void setupSubAreas(int index) {
        SFCity city = cities.get(index);
        if (null != city) {
            areaChildAdapter = new AreaChildAdapter(activity, city.getShangQuanArray());
            areaChildList.setAdapter(areaChildAdapter);
        }
    }

    public void postCourseEvent(int arrayIndex) {
        // Both events carry the current sportType along with the chosen index.
        EventBus.getDefault().post(new CourseEvent(sportType, arrayIndex));
    }

    public void postDistanceEvent(int arrayIndex) {
        EventBus.getDefault().post(new DistanceEvent(sportType, arrayIndex));
    }


    private void createPopup(int containerViewID) {
        popupView = LayoutInflater.from(activity).inflate(containerViewID, null);
        // The fourth argument makes the window focusable. A transparent background together with
        // outside-touchable lets a touch outside the popup dismiss it.
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupOutside = popupView.findViewById(R.id.outside);
        popup.setTouchable(true);
        ColorDrawable backgroundDrawable = new ColorDrawable(0x00000000);
        popup.setBackgroundDrawable(backgroundDrawable);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        popup.update();
        popup.setOnDismissListener(new DismissListener());
        // The layout's "outside" view gets its own click handler, and the dismiss listener hides
        // it.
        popupOutside.setOnClickListener(new OutsideClickListener(this));
    }

    /**
     * On any dismissal, all three arrows return to the closed state, whichever popup was open, and
     * the outside view is hidden.
     */
    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setArrowState(false, timeIcon);
            setArrowState(false, courseIcon);
            setArrowState(false, distanceIcon);
            popupOutside.setVisibility(View.GONE);
        }
    }

    public void showDialogByCourseType(View anchor) {
        // The list is refilled for the current tab before the adapter is built, so the course
        // choices always match the selected tab.
        populateSportTypes(sportType);
        createPopup(R.layout.popup_course);
        setArrowState(true, courseIcon);
        courseList = (ListView) popupView.findViewById(R.id.lv_course);
        courseAdapter = new CourseAdapter(activity, sportTypes);
        courseList.setAdapter(courseAdapter);
        courseAdapter.setSelectedPosition(courseIndex);
        // Unlike the other two popups, this one is shown only after its adapter and selection are
        // set.
        popup.showAsDropDown(anchor);
        courseList.setOnItemClickListener(new CourseClickListener(this));
    }

    protected void updateCourseLabel(int index) {
        String label = sportTypes.get(index).getName();
        priceLabel.setText(label);
    }

    /**
     * Posts the current sportType together with the chosen course index.
     */
    protected void postBusinessEvent(int sportCourseIndex) {
        EventBus.getDefault().post(new BusinessEvent(sportType,sportCourseIndex));
    }

    /**
     * The list is cleared, then filled with the app's course types for tab 0, 1 or 2. A null
     * source or any other value leaves it empty. In every case an id-0 "全部范围" entry is put at
     * position 0, so a course index of 0 means that entry and real types start at 1. For example,
     * three group types give a list of four.
     */
    public void populateSportTypes(int sportType) {
        sportTypes.clear();
        switch (sportType) {
            case 0:
                if (null != app.getGroupCourseTypes()) sportTypes.addAll(app.getGroupCourseTypes());
                break;
            case 1:
                if (null != app.getFreeCourseTypes()) sportTypes.addAll(app.getFreeCourseTypes());
                break;
            case 2:
                if (null != app.getPrivateCourseTypes()) sportTypes.addAll(app.getPrivateCourseTypes());
                break;
        }
        sportTypes.add(0, new SFSportType(0, "全部范围"));
    }

    /**
     * tab的Fragment适配器
     */
    public class SportPagerAdapter extends FragmentPagerAdapter {

        /**
         * The title order must match the sportType values 0, 1 and 2 and the cases in getItem.
         */
        private final String[] titles = {"团体课", "自由课", "私教课"};

        public SportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) { return titles[position]; }

        @Override
        public int getCount() { return titles.length; }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0://团体课
                    if (null == teamFragment) teamFragment = new TeamCourseFragment();
                    fragment = teamFragment;
                    break;
                case 1://自由课
                    if (null == selfStudyFragment) selfStudyFragment = new SelfStudyFragment();
                    fragment = selfStudyFragment;
                    break;
                case 2://私教课
                    if (null == privateCoachFragment)
                        privateCoachFragment = new PrivateCoachFragment();
                    fragment = privateCoachFragment;
                    break;
            }
            return fragment;
        }


    }

    /**
     * Tabs的page改变的事件监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int arg0) {}
        public void onPageScrolled(int arg0, float arg1, int arg2) {}
        // The page index is used directly as sportType, since the pages are in the same 0, 1, 2
        // order as the course kinds.
        public void onPageSelected(int arg0) {
            sportType = arg0;//sportType改变
        }
    };

}
