/*
 * Shows one day's schedule items in a RecyclerView. newInstance stores the day's entity in the
 * arguments, and setupList reads it back, empties the list if sleep is already signed, drops items
 * whose isShow is 0 and builds the adapter. For the day whose alias is 今天, sign events from the
 * bus mark the matching item, bump the extra meal count or set the training item to signed. A
 * fresh adapter is then set so the list redraws.
 */
package com.wt.wutang.main.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.EventbusEntity;
import com.wt.wutang.main.entity.scheduleItemsEntity;
import com.wt.wutang.main.entity.scheduleitemEntitiy;
import com.wt.wutang.main.ui.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;

public class Clock_Tab_detailsFragment extends BaseFragment{

	private scheduleitemEntitiy scheduleEntity;

	public static Clock_Tab_detailsFragment newInstance(scheduleitemEntitiy scheduleEntitiys){
		Clock_Tab_detailsFragment fmt=new Clock_Tab_detailsFragment();
		Bundle b= new Bundle();
		// The key must match the one setupList reads, and the entity travels through the Bundle as
		// a Serializable.
		b.putSerializable("scheduleitemEntitiy",  scheduleEntitiys);
		fmt.setArguments(b);
		return fmt;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragement_clock_tab_details;
	}
	RecyclerView recyclerView;

    ScheduleAdapter scheduleAdapter;

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		recyclerView = (RecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
	}
	@Override
	protected void setupList() {

		scheduleEntity =(scheduleitemEntitiy) getArguments().getSerializable("scheduleitemEntitiy");
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());//创建布局管理
			recyclerView.setLayoutManager(layoutManager);
            // Once sleep is signed the whole item list is emptied. The first clear leaves size 0,
            // so the loop ends after one pass.
            if (IsSleep(scheduleEntity.getScheduleItems())) {
                for(int i=0;i<scheduleEntity.getScheduleItems().size();i++){
                    scheduleEntity.getScheduleItems().clear();

                }
            }

		// Hidden items are removed only after the sleep check, so IsSleep also sees items whose
		// isShow is 0.
		ridListisShow(scheduleEntity.getScheduleItems());
        scheduleAdapter = new ScheduleAdapter(scheduleEntity,getActivity());
            recyclerView.setAdapter(scheduleAdapter);
	}

	@Subscribe
	public void onEventMainThread(EventbusEntity entity) {
		// Events are ignored for any day but 今天 and when the sign flag is false. Names not listed
		// in the switch change no item but still rebuild the adapter.
		if(scheduleEntity.getDayAlias().equals("今天")){
			if(entity.isSignFlag()){
				switch (entity.getSignName()) {
					case "加餐":
						int
                                signCount = scheduleEntity.getUpDietScheduleItem().getSignCount() + 1;
                        scheduleEntity.getUpDietScheduleItem().setSignCount(signCount);
						break;
					case "早餐":
						setDatadetails(scheduleEntity.getScheduleItems(), "早餐");
						break;
					case "午餐":
						setDatadetails(scheduleEntity.getScheduleItems(), "午餐");
						break;
					case "睡觉":
						setDatadetails(scheduleEntity.getScheduleItems(), "睡觉");
						// setDatadetails has just signed the 睡觉 item, if the list holds one, so
						// the list is emptied here.
						if (IsSleep(scheduleEntity.getScheduleItems())) {
                            for(int i=0;i<scheduleEntity.getScheduleItems().size();i++){
                                scheduleEntity.getScheduleItems().clear();

                            }

						}
						break;
					case "晚餐":
						setDatadetails(scheduleEntity.getScheduleItems(), "晚餐");
						break;
                    case "训练":
                        scheduleEntity.getTrainScheduleItem().setItemTitle("已训练");
                        scheduleEntity.getTrainScheduleItem().setIsSign(1);
                        break;
				}
                scheduleAdapter = new ScheduleAdapter(scheduleEntity,getActivity());
				recyclerView.setAdapter(scheduleAdapter);
			}
		}
	}

  public void ridListisShow(ArrayList<scheduleItemsEntity> scheduleItemsEntity){

	  // Removal goes through the iterator because removing inside a for-each loop would throw
	  // ConcurrentModificationException. For isShow values [1, 0, 1], two items remain.
	  Iterator<scheduleItemsEntity> it = scheduleItemsEntity.iterator();
	  while (it.hasNext()){
		  scheduleItemsEntity x =  it.next();
		  if (x.getIsShow()==0){
			  it.remove();
		  }
	  }

  }
    public void setDatadetails(ArrayList<scheduleItemsEntity> scheduleItemsEntity,String name) {

            // Only the first item whose title equals name is marked. Later duplicates stay
            // unsigned, and no match leaves the list unchanged.
            for(scheduleItemsEntity schedule: scheduleItemsEntity){
                if(schedule.getItemTitle().equals(name)) {


                    schedule.setIsSign(1);
                    return;
                }
            }

    }
        public boolean IsSleep(ArrayList<scheduleItemsEntity> scheduleItemsEntity) {

            // Returns true only if some item is titled 睡觉 and has isSign 1, so an empty list gives
            // false.
            for (scheduleItemsEntity schedule : scheduleItemsEntity) {
                if (schedule.getItemTitle().equals("睡觉")&&schedule.getIsSign()==1) {
                    return true;
                }
            }

        return false;
    }

}
