/*
 * Shows and edits the first page of a member's body-test profile: name, birthday, weight, height,
 * cycle length, last period date and avatar. onCreateView fills the option lists, builds three
 * option pickers and a date picker, binds the views, and attaches click listeners that each
 * receive this fragment. setData copies a MemberDetail into the text views and keeps it in
 * memberDetail, which showNameDialog reads. The owning activity registers a ProfileClickListener
 * through setMyClick.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.MemberDetail;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.widget.iospic.OptionsPickerView;
import com.wt.wutang.main.widget.iospic.TimePickerView;
import com.wt.wutang.main.widget.roundimg.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BodyOneFragment extends Fragment{
	/**
	 * Filled by setData; these fields are package-private, so the listener objects built in
	 * bindListeners can reach them through the fragment they are given.
	 */
	TextView nameText, birthdayText, weightText, heightText, cycleText,physiologyText;
	private RoundedImageView avatarImage;
	TimePickerView timePicker;
	/**
	 * Weight picker columns: weightOptions holds whole values and weightUnits holds a single inner
	 * list for the second column. initOptionData fills both before initPickers reads them.
	 */
	ArrayList<String> weightOptions = new ArrayList<String>();
	ArrayList<ArrayList<String>> weightUnits = new ArrayList<ArrayList<String>>();
	ArrayList<String> heightOptions = new ArrayList<String>();
	ArrayList<String> periodOptions = new ArrayList<String>();
	String selectedValue;
	/**
	 * Null until setData runs; showNameDialog then starts with an empty name.
	 */
	MemberDetail memberDetail;
	OptionsPickerView weightPicker, heightPicker, periodPicker;
	ProfileClickListener profileClickListener;
	private RelativeLayout avatarLayout;
	private LinearLayout nameLayout,cycleLayout,weightLayout,heightLayout;


	/**
	 * BodyTestActivity passes a BodyOneDetailSync here; the field stays null until this is called.
	 */
	public void setMyClick(ProfileClickListener profileClickListener) {
		this.profileClickListener = profileClickListener;

	}

	@Nullable
    @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_body_test_content1, container, false);
		
		// Order matters. The option lists must be filled before initPickers hands them to the
		// pickers, and bindViews creates timePicker and finds the views that bindListeners then
		// uses.
		initOptionData();
		initPickers();
		bindViews(rootView);
		bindListeners();
		// A name dialog still showing under this tag, for example after the activity is recreated,
		// gets a new listener bound to this fragment instance. The tag matches the one
		// showNameDialog uses.
		ChangePersonInfoFragment nameDialog = (ChangePersonInfoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ChangePersonInfoFragment");
		if (nameDialog != null) {
			nameDialog.submitListener = new BodyOneNameListener(this);
		}
		
		return rootView;
	}

	private void initPickers() {
		/* 体重控件 */
		weightPicker = new OptionsPickerView(getActivity());
		// Index 40 in the first column is the string "40", so the picker opens on 40 and 0.
		weightPicker.setPicker(weightOptions, weightUnits, false);
		weightPicker.setTitle("设置体重 kg");
		weightPicker.setCyclic(false);
		weightPicker.setSelectOptions(40, 0);

		/* 身高控件 */
		heightPicker = new OptionsPickerView(getActivity());
		heightPicker.setPicker(heightOptions);
		heightPicker.setTitle("设置身高 cm");
		// Height entries start at 100, so index 60 is "160".
		heightPicker.setSelectOptions(60);

		/* 周期控件 */
		periodPicker = new OptionsPickerView(getActivity());
		periodPicker.setPicker(periodOptions);
		periodPicker.setTitle("设置生理周期  天");
		// Period entries start at 0, so index 28 is "28".
		periodPicker.setSelectOptions(28);
	}
	
	/**
	 * Must run after onCreateView, because the text views are bound there. A null or empty field
	 * leaves the current text as it is rather than clearing it. The avatar and name rows are both
	 * hidden as soon as either avatar or name is non-null.
	 */
	public void setData(MemberDetail memberDetail){
		this.memberDetail = memberDetail;
		if(!TextUtils.isEmpty(memberDetail.name)){
			nameText.setText(""+memberDetail.name);
		}
		if(!TextUtils.isEmpty(memberDetail.height)){
			heightText.setText(""+memberDetail.height);
		}
		if(!TextUtils.isEmpty(memberDetail.weight)){
			weightText.setText(""+memberDetail.weight);
		}
		if(!TextUtils.isEmpty(memberDetail.cycle)){
			cycleText.setText(""+memberDetail.cycle);
		}
		if(!TextUtils.isEmpty(memberDetail.birthday)){
			birthdayText.setText(""+memberDetail.birthday);
		}
		if(!TextUtils.isEmpty(memberDetail.physiology)){
			physiologyText.setText(""+memberDetail.physiology);
		}
		ImageLoader2.getDefault().loadImage(getActivity(), avatarImage, memberDetail.avatar);
        if (memberDetail.avatar!=null || memberDetail.name!=null){
            avatarLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
        }
	}

	/**
	 * Opens the name editor prefilled with the current name. The submit listener is bound to this
	 * fragment, and the tag lets onCreateView find the dialog again.
	 */
	final void showNameDialog() {
		String content = "";
		if (null != memberDetail && null != memberDetail.name) {
			content = memberDetail.name;
		}
		ChangePersonInfoFragment changNameFragment = new ChangePersonInfoFragment.Builder()
				.setTitle("请输入您的名字")
				.setContent(content)
				.setAdd("请输入长度为1-18个字符作为您的名字")
				.setSubmitListener(new BodyOneNameListener(this))
				.create();
		changNameFragment.show(getActivity().getSupportFragmentManager(), "ChangePersonInfoFragment");
	}

	/**
	 * Needs timePicker and the views from bindViews, so it runs after them. Weight, height and
	 * cycle react to clicks on their whole rows; the other fields react on the text view itself.
	 */
	private void bindListeners() {
		avatarImage.setOnClickListener(new PhotoClickListener(this));

		nameText.setOnClickListener(new BodyOneActionClickListener(this));
		// 选择生日
		timePicker.setOnTimeSelectListener(new BodyOneTimePickListener(this));

		birthdayText.setOnClickListener(new BirthdayClickListener(this));
        // 生理日期
		physiologyText.setOnClickListener(new CycleDateClickListener(this));

		weightLayout.setOnClickListener(new WeightClickListener(this));

		heightLayout.setOnClickListener(new HeightClickListener(this));

		cycleLayout.setOnClickListener(new CycleOptionsClickListener(this));

	}
	
	private void initOptionData() {
		// Clearing first stops the lists from growing if onCreateView runs again on the same
		// fragment instance.
		weightOptions.clear();
		weightUnits.clear();
		heightOptions.clear();
		periodOptions.clear();
		// Weight runs from 0 to 200, which gives 201 entries.
		for (int i = 0; i < 201; i++) {
			weightOptions.add(i + "");
		}

		// The integer addition happens before the string concatenation, so i = 0 gives "100". The
		// range is 100 to 249.
		for (int i = 0; i < 150; i++) {
			heightOptions.add(i + 100 + "");
		}

		ArrayList<String> options2Items_01 = new ArrayList<String>();
		// Values 0 to 10 for the second weight column; only this one inner list is added.
		for (int i = 0; i < 11; i++) {
			options2Items_01.add(i + "");
		}

		weightUnits.add(options2Items_01);

		// Cycle length runs from 0 to 39.
		for (int i = 0; i < 40; i++) {
			periodOptions.add(i + "");
		}
	}
	
	private void bindViews(View rootView) {
		avatarImage = (RoundedImageView) rootView
				.findViewById(R.id.riv_person_avatar);
		nameText = (TextView) rootView.findViewById(R.id.tv_person_name);
		birthdayText = (TextView) rootView.findViewById(R.id.tv_person_birthday);
		weightText = (TextView) rootView.findViewById(R.id.tv_person_weight);
		cycleLayout = (LinearLayout) rootView.findViewById(R.id.ll_cycle);
		weightLayout = (LinearLayout) rootView.findViewById(R.id.ll_person_weight);
		heightLayout = (LinearLayout) rootView.findViewById(R.id.ll_person_height);
		physiologyText = (TextView) rootView.findViewById(R.id.tv_period);
		heightText = (TextView) rootView.findViewById(R.id.tv_person_height);
		cycleText = (TextView) rootView.findViewById(R.id.tv_cycle);
		// The date picker is created here, so it exists before bindListeners sets its select
		// listener.
		timePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar c = Calendar.getInstance();
        int maxYear = c.get(Calendar.YEAR);
        // The year range runs from 100 years before the current year up to the current year, and
        // the picker opens on today.
        timePicker.setRange(maxYear-100, maxYear);
		timePicker.setTime(new Date());
		timePicker.setCyclic(false);
		timePicker.setCancelable(true);
        avatarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_person_avatar);
        nameLayout = (LinearLayout) rootView.findViewById(R.id.ll_person_name);
	}

	/**
	 * Builds a new formatter on each call, using the default locale, and produces year/month/day
	 * with slashes.
	 */
	public static String getTime(Date date) {// 可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		return format.format(date);
	}
	
    /**
     * Implemented by the activity to receive the edited MemberDetail.
     */
    public interface ProfileClickListener {
        public void click(MemberDetail memberDetail);
    }
 
}
