/*
 * Lets the user fill in a delivery address and pick the province, city and district from three
 * linked wheels in a popup. loadProvinceData parses an XML asset into the province names array and
 * three name-keyed maps: province to cities, city to districts, and district to zip code.
 * Scrolling the province wheel refills the city wheel, and refilling the city wheel refills the
 * district wheel. Each refill moves that wheel back to its first row and updates the selected*
 * fields, so those fields always follow what the wheels show. onCreate builds the views and the
 * popup before it binds listeners and fills the wheels.
 */
package com.wt.wutang.main.ui.mine.order;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.widget.province.model.CityModel;
import com.wt.wutang.main.widget.province.model.DistrictModel;
import com.wt.wutang.main.widget.province.model.ProvinceModel;
import com.sf.manager.custom.wheelview.OnWheelChangedListener;
import com.sf.manager.custom.wheelview.WheelView;
import com.sf.manager.custom.wheelview.adapter.ArrayWheelAdapter;
import com.wt.wutang.main.widget.province.service.XmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 收货地址
 */
public class AddressActivity extends Activity implements  OnWheelChangedListener {


        /**
         * Stays null if loadProvinceData fails before it builds the array; updateCityWheel checks
         * for this.
         */
        protected String[]  provinces;//所有省

    //所有市Map
    protected Map<String,String[]> cityMap = new HashMap<String, String[]>();

    //所有区Map
    protected Map<String,String[]> districtMap = new HashMap<String, String[]>();

    //所有邮编Map
    protected Map<String,String> zipcodeMap = new HashMap<String, String>();
    /**
     * The current wheel choice. loadProvinceData sets the first defaults, and the update methods
     * and onChanged replace them as the wheels move.
     */
    protected String selectedProvince;
    protected String selectedCity;
    protected String selectedDistrict="";
    protected String  selectedZipcode = "";


    /**
     * The order matters: initPopupWindow creates the wheels and cancelButton, and
     * bindWheelListeners and bindClickListeners then attach listeners to those objects, so
     * swapping these calls would hit null views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_address);
        findViews();
        initPopupWindow();
        bindWheelListeners();
        bindClickListeners();
        //初始化数据
        setupWheels();
    }

    private ImageView backImage;//左侧返回
    private TextView commitText;//右侧保存

    EditText nameEdit;
    EditText provinceEdit;
    EditText addressEdit;
    EditText numberEdit;

    String provinceText;
    String cityText;
    String districtText;
    String zipcodeText;

    private void findViews() {
        //标题栏
        backImage = (ImageView) findViewById(R.id.img_back);
        commitText = (TextView) findViewById(R.id.tv_commit);

        nameEdit = (EditText) findViewById(R.id.et_name);
        provinceEdit = (EditText) findViewById(R.id.et_province);
        addressEdit = (EditText) findViewById(R.id.et_address);
        numberEdit = (EditText) findViewById(R.id.et_number);
    }



    private void bindClickListeners() {
        provinceEdit.setOnTouchListener(new AddressPopupTouchListener(this));
        backImage.setOnClickListener(new CloseActivityClickListener(this));
        commitText.setOnClickListener(new SaveAddressClickListener(this));
        cancelButton.setOnClickListener(new HidePopupClickListener(this));
    }

    //pop地址选择
    PopupWindow popupWindow;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private View popupView;
    private Button submitButton;//提交
    private Button cancelButton;//取消

    /**
     * The popup view is inflated once here and reused each time it is shown. Its width fills the
     * parent and its height wraps the wheels.
     */
    private void initPopupWindow() {
        popupView = getLayoutInflater().inflate(R.layout.popup_window_district, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.white));

        popupView.setOnClickListener(new DismissDialogClickListener(this));
        provinceWheel = (WheelView) popupView.findViewById(R.id.id_province);
        cityWheel = (WheelView) popupView.findViewById(R.id.id_city);
        districtWheel = (WheelView) popupView.findViewById(R.id.id_district);
        submitButton = (Button) popupView.findViewById(R.id.btnSubmit);
        cancelButton = (Button) popupView.findViewById(R.id.btnCancel);
    }


    /**
     * The activity listens to all three wheels. onChanged tells them apart by object identity.
     */
    private void bindWheelListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        submitButton.setOnClickListener(new ConfirmAddressClickListener(this));
    }


    /**
     * 初始化省、市、区滚动列表
     */
    private void setupWheels() {
        loadProvinceData();
        // Data must be loaded first because this adapter is built from the provinces array.
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinces));

        //设置可见条目数量
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);

        // updateCityWheel already refills districts. This extra call still fills the district
        // wheel when updateCityWheel returns early because no province data loaded.
        updateCityWheel();
        updateDistrictWheel();
    }

    /**
     * 滚动监听
     */
    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if (wheelView == provinceWheel) {
            updateCityWheel();

        } else if (wheelView == cityWheel) {
            updateDistrictWheel();
        }else if(wheelView==districtWheel){
            // newValue indexes the same array that updateDistrictWheel gave the district adapter
            // for selectedCity. For example, row 2 picks districtMap.get(selectedCity)[2].
            selectedDistrict = (districtMap.get(selectedCity))[newValue];
            String zipcode = zipcodeMap.get(selectedDistrict);
            selectedZipcode = zipcode;
        }
    }

    /**
     * 滚动列表
     */
    private void updateDistrictWheel() {
        // For example, with province row 1 selected and the city wheel reset to 0, selectedCity
        // becomes cityMap.get(provinces[1])[0].
        int pCurrent = cityWheel.getCurrentItem();
        String[] cities = cityMap.get(selectedProvince);
        // With no province data there is no city, and the district wheel gets the "" row below.
        selectedCity = (cities == null || pCurrent >= cities.length) ? null : cities[pCurrent];
        String[] areas = districtMap.get(selectedCity);

        // A one-row placeholder keeps the wheel filled and makes areas[0] valid for the
        // assignments below.
        if (areas == null) {
            areas = new String[]{""};
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        districtWheel.setCurrentItem(0);
        selectedDistrict = areas[0];
        // Yields null when the district has no entry in zipcodeMap.
        String s = zipcodeMap.get(selectedDistrict);
        selectedZipcode = s;
    }


    private void updateCityWheel() {
        int pCurrent = provinceWheel.getCurrentItem();
        // Returns without touching the wheels when parsing failed or the province row is out of
        // range.
        if (provinces == null || pCurrent >= provinces.length) {
            return;
        }
        selectedProvince = provinces[pCurrent];
        String[] citys = cityMap.get(selectedProvince);
        if (citys == null) {
            citys = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, citys));
        // Resetting to row 0 first makes updateDistrictWheel read the first city of the new
        // province.
        cityWheel.setCurrentItem(0);
        updateDistrictWheel();
    }



    //解析省市区的XML数据
    protected void loadProvinceData() {
        List<ProvinceModel> provinceList = null;
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceList = handler.getDataList();
            // These defaults let the wheels and fields start on the first entry before anything is
            // scrolled.
            if (provinceList!= null && !provinceList.isEmpty()) {
                selectedProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList!= null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    selectedDistrict = districtList.get(0).getName();
                    selectedZipcode = districtList.get(0).getZipcode();
                }
            }

            // If the handler returned null, this line throws and the catch below ends loading with
            // provinces still null.
            provinces = new String[provinceList.size()];
            for (int i=0; i< provinceList.size(); i++) {
                // 遍历所有省的数据
                provinces[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j=0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for (int k=0; k<districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        // 区/县对于的邮编，保存到zipcodeMap
                        zipcodeMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到districtMap
                    districtMap.put(cityNames[j], distrinctNameArray);
                }
                // 省-市的数据，保存到cityMap
                cityMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            // Any failure, including a missing asset or a parse error, is only logged. The
            // activity then runs with whatever entries were stored before the failure.
            e.printStackTrace();
        }
    }
}
