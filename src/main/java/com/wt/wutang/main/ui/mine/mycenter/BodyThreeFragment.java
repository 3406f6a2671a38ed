/*
 * Lets the member mark allergies and diseases on two three-column picture grids of seven items
 * each. Each grid's adapter gets a normal and a pressed image list in matching order. A boolean
 * array of length 7 records which items are selected. The integer codes stored in MemberDetail are
 * indices into those arrays. setData copies the detail's codes into the arrays and refreshes the
 * adapters, and the grid-item and text click listeners each receive this fragment. toggleButtons
 * styles one text view as chosen and its partner as not chosen.
 */
package com.wt.wutang.main.ui.mine.mycenter;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.GridPicEntity;
import com.wt.wutang.main.entity.MemberDetail;
import com.wt.wutang.main.ui.adapter.GridPicAdapter;

import java.util.ArrayList;

public class BodyThreeFragment extends Fragment implements View.OnClickListener{
	private GridView allergyGrid, diseaseGrid;
	RelativeLayout foodLayout, diseaseLayout;
	TextView allergyText, diseaseText, notAllergyText, notDiseaseText;
	OptionClickListener optionClickListener;
	MemberDetail memberDetail;
	/**
	 * One flag per grid item, indexed 0 to 6 in the same order as the image lists.
	 */
	boolean[] allergyChecked, diseaseChecked;
	GridPicAdapter allergyAdapter, diseaseAdapter;

	/**
	 * BodyTestActivity passes a BodyThreeDetailSync here.
	 */
	public void setMyClick(OptionClickListener optionClickListener) {
		this.optionClickListener = optionClickListener;

	}

	@Nullable
    @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.activity_body_test_content3, container, false);
		// setData writes into these arrays, so it must be called after onCreateView.
		allergyChecked = new boolean[7];
		diseaseChecked = new boolean[7];
		
		// The adapters must exist before bindViews attaches them to the grids.
		initAdapters();
		bindViews(rootView);
		bindListeners();
		

		return rootView;
	}
	
	/**
	 * Codes above 6 are ignored. Flags are only ever set, never cleared, so a second call keeps
	 * the items marked by the first. For example, disease = [0, 2, 9] marks the first and third
	 * disease items and skips 9. The adapters then get the same arrays back.
	 */
	public void setData(MemberDetail memberDetail){
		this.memberDetail = memberDetail;
        if ( this.memberDetail.disease != null )  {
        	for ( int n:this.memberDetail.disease ){
        		if ( n<=6 ){
        			diseaseChecked[n] = true;
        		}
        	}
        }
        if ( this.memberDetail.allergy != null ){
        	for ( int n:this.memberDetail.allergy ){
        		if ( n<=6 ){
        			allergyChecked[n] = true;
        		}
        	}
        }
        allergyAdapter.update(allergyChecked);
        diseaseAdapter.update(diseaseChecked);
	}
	
	private void initAdapters(){
		ArrayList<GridPicEntity> allergyDatas= new ArrayList<GridPicEntity>();
		// List position is the stored code, so 0 is soybean and 6 is meat. The pressed list below
		// must keep the same order and length of seven.
		allergyDatas.add(new GridPicEntity("", R.drawable.soybean));
		allergyDatas.add(new GridPicEntity("", R.drawable.grain));
		allergyDatas.add(new GridPicEntity("", R.drawable.milk));
		allergyDatas.add(new GridPicEntity("", R.drawable.egg));
		allergyDatas.add(new GridPicEntity("", R.drawable.seafood));
		allergyDatas.add(new GridPicEntity("", R.drawable.oil));
		allergyDatas.add(new GridPicEntity("", R.drawable.meat));
		
		ArrayList<GridPicEntity> allergyPressedDatas = new ArrayList<GridPicEntity>();
		allergyPressedDatas.add(new GridPicEntity("", R.drawable.soybean_press));
		allergyPressedDatas.add(new GridPicEntity("", R.drawable.grain_press));
		allergyPressedDatas.add(new GridPicEntity("", R.drawable.milk_press));
		allergyPressedDatas.add(new GridPicEntity("", R.drawable.egg_press));
		allergyPressedDatas.add(new GridPicEntity("", R.drawable.seafood_press));
		allergyPressedDatas.add(new GridPicEntity("", R.drawable.oill_press));
		allergyPressedDatas.add(new GridPicEntity("", R.drawable.meat_press));
		
		// The adapter pairs entry i of the normal list with entry i of the pressed list.
		allergyAdapter = new GridPicAdapter(getActivity(), allergyDatas, allergyPressedDatas);
		
		
		ArrayList<GridPicEntity> diseaseDatas= new ArrayList<GridPicEntity>();
		// The disease drawables numbered 1 to 7 correspond to codes 0 to 6.
		diseaseDatas.add(new GridPicEntity("", R.drawable.body_disease_1));
		diseaseDatas.add(new GridPicEntity("", R.drawable.body_disease_2));
		diseaseDatas.add(new GridPicEntity("", R.drawable.body_disease_3));
		diseaseDatas.add(new GridPicEntity("", R.drawable.body_disease_4));
		diseaseDatas.add(new GridPicEntity("", R.drawable.body_disease_5));
		diseaseDatas.add(new GridPicEntity("", R.drawable.body_disease_6));
		diseaseDatas.add(new GridPicEntity("", R.drawable.body_disease_7));
		
		ArrayList<GridPicEntity> diseasePressedDatas= new ArrayList<GridPicEntity>();
		diseasePressedDatas.add(new GridPicEntity("", R.drawable.body_disease_1_p));
		diseasePressedDatas.add(new GridPicEntity("", R.drawable.body_disease_2_p));
		diseasePressedDatas.add(new GridPicEntity("", R.drawable.body_disease_3_p));
		diseasePressedDatas.add(new GridPicEntity("", R.drawable.body_disease_4_p));
		diseasePressedDatas.add(new GridPicEntity("", R.drawable.body_disease_5_p));
		diseasePressedDatas.add(new GridPicEntity("", R.drawable.body_disease_6_p));
		diseasePressedDatas.add(new GridPicEntity("", R.drawable.body_disease_7_p));
		
		diseaseAdapter = new GridPicAdapter(getActivity(), diseaseDatas, diseasePressedDatas);
	}
	

	/**
	 * The yes and no texts of both sections get listener objects that hold this fragment.
	 */
	private void bindListeners() {
		allergyText.setOnClickListener(new ExpandClickListener(this));
		notAllergyText.setOnClickListener(new CollapseClickListener(this));
		diseaseText.setOnClickListener(new SecondExpandClickListener(this));
		notDiseaseText.setOnClickListener(new BodyThreeClickListener(this));
	}

	private void bindViews(View rootView) {
		// Children of the root layout scale vertically from 0 to 1 when they appear and back when
		// they disappear. The change animators are null, so the remaining children move without
		// animation.
		LayoutTransition transition = new LayoutTransition();  
        transition.setAnimator(LayoutTransition.APPEARING, ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f));  
        transition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f));  
        transition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);  
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);  
        LinearLayout fragment_3 = (LinearLayout) rootView.findViewById(R.id.fragment_3);
        fragment_3.setLayoutTransition(transition);
		
        foodLayout = (RelativeLayout) rootView.findViewById(R.id.rl_food);
        allergyText = (TextView) rootView.findViewById(R.id.tv_allergy);
        notAllergyText = (TextView) rootView.findViewById(R.id.tv_not_allergy);
        diseaseLayout = (RelativeLayout) rootView.findViewById(R.id.rl_disease);
        diseaseText = (TextView) rootView.findViewById(R.id.tv_disease);
        notDiseaseText = (TextView) rootView.findViewById(R.id.tv_not_disease);
        allergyGrid = (GridView) rootView.findViewById(R.id.grid_allergy);
        diseaseGrid = (GridView) rootView.findViewById(R.id.grid_disease);
        
        // With three columns, the seven items fill rows of 3, 3 and 1.
        allergyGrid.setAdapter(allergyAdapter);
        allergyGrid.setNumColumns(3);
        allergyGrid.setOnItemClickListener(new AllergyItemClickListener(this));

        diseaseGrid.setAdapter(diseaseAdapter);
        diseaseGrid.setNumColumns(3);
        diseaseGrid.setOnItemClickListener(new DiseaseItemClickListener(this));
	}

   /**
    * Gives the first view black text on the yellow shape and the second white text on the gray
    * shape; the drawables are looked up again on each call.
    */
   final void toggleButtons(TextView yes, TextView no) {
        Drawable yellow = getResources().getDrawable(R.drawable.btn_yellow_shape);
        Drawable gray = getResources().getDrawable(R.drawable.btn_gray_shape);
        yes.setTextColor(Color.BLACK);
        yes.setBackgroundDrawable(yellow);
        no.setTextColor(Color.WHITE);
        no.setBackgroundDrawable(gray);
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}

	/**
	 * Implemented by the activity to receive the edited MemberDetail.
	 */
	public interface OptionClickListener {
		public void click(MemberDetail memberDetail);
	}

}
