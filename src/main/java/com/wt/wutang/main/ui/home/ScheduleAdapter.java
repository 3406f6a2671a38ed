/*
 * RecyclerView adapter for one day's schedule. Position 0 is a header with the snack and training
 * buttons. The remaining positions show scheduleItems, or a single empty view when that list is
 * empty. Buttons get small listener objects that call back into startDietDetail,
 * checkWifiBeforeVideo and getSingleVideoList, and those listeners read scheduleItem and
 * scheduleItems from the adapter when clicked. Each row binds to the shared expandState for expand
 * and collapse, and starting a training video first goes through a Wi-Fi check that may show a
 * confirm dialog.
 */
package com.wt.wutang.main.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.scheduleItemsEntity;
import com.wt.wutang.main.entity.scheduleitemEntitiy;
import com.wt.wutang.main.entity.singleVideoListEntity;
import com.wt.wutang.main.entity.upDietScheduleItemEntity;
import com.wt.wutang.main.http.o.VideoApi;
import com.wt.wutang.main.ui.diet.NewDietDetailActivity;
import com.wt.wutang.main.ui.home.anim.ExpandableViewHoldersUtil;
import com.wt.wutang.main.utils.DialogUtils;
import com.wt.wutang.main.utils.ImageLoader2;
import com.wt.wutang.main.utils.NetworkUtils;

import java.util.ArrayList;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<String> selectedNames = new ArrayList<>();

    //当前是否为Wi-Fi状态，可直接观看视频
    boolean wifiConfirmed;
    /**
     * Shared expand state for all rows; each ScheduleItemViewHolder binds to it in bind, and both
     * toggle listeners call its toggle.
     */
    ExpandableViewHoldersUtil.KeepOneH<ScheduleItemViewHolder> expandState = new ExpandableViewHoldersUtil.KeepOneH<>();
    /**
     * Latest Wi-Fi warning dialog builder, replaced each time checkWifiBeforeVideo runs off Wi-Fi.
     */
    AlertDialog.Builder confirmDialog;
    /**
     * Day-level data: the header snack and training entries, plus the day and memberSchemeId that
     * are passed on to the detail, sleep and video screens.
     */
    scheduleitemEntitiy scheduleItem;

    /**
     * Rows after the header; index i is shown at adapter position i + 1.
     */
    ArrayList<scheduleItemsEntity> scheduleItems;

    /**
     * Used for resources, Intents, the network check, image loading and the dialogs; the listeners
     * also start activities from it.
     */
    Context context;
    private VideoApi videoApi;

    public ScheduleAdapter(scheduleitemEntitiy scheduleitemEntitiy, Context context) {
        this.scheduleItem = scheduleitemEntitiy;
        // The list is taken here; setReset replaces it together with the header data.
        this.scheduleItems = scheduleItem.getScheduleItems();
        this.context = context;
        // One VideoApi per adapter, reused for every training video request.
        videoApi = new VideoApi(context);
    }

    /**
     * Replaces the header data and the scheduleItems list.
     */
    public void setReset(scheduleitemEntitiy scheduleitemEntitiy) {
        this.scheduleItem = scheduleitemEntitiy;
        this.scheduleItems = scheduleitemEntitiy.getScheduleItems();
        // Rebinds every position, so the header and rows show the new data, and getItemCount is
        // recomputed from the new list.
        notifyDataSetChanged();
    }

    /**
     * Type 0 is the header. For type 1, the empty-list check happens at creation time: with no
     * items, the single body position gets an EmptyViewHolder; otherwise it gets a
     * ScheduleItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holderView;
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_clockdetails, parent, false);
            holderView = new HeaderViewHolder(itemView);
        } else if (scheduleItems.size() == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emptyview, parent, false);
            holderView = new EmptyViewHolder(itemView);
        } else {
            // Cast to ViewGroup because the ScheduleItemViewHolder constructor takes one.
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_evenyday, parent, false);
            holderView = new ScheduleItemViewHolder(itemView);
        }
        return holderView;
    }

    /**
     * 获取训练视频并打开播放页，始终返回null
     */
    public singleVideoListEntity getSingleVideoList(final scheduleitemEntitiy itemListEntity) {
        // The request runs asynchronously. VideoLaunchCallback opens the video screen on success,
        // and a failed request does nothing.
        videoApi.getNewVideo(itemListEntity.getMemberSchemeId(), itemListEntity.getDay(), new VideoLaunchCallback(this, itemListEntity));
        return null;
    }


    /**
     * @description: 根据是否可打卡设置加餐和训练按钮的样式
     */
    private void setSignButtonStyle(ImageView snacks, ImageView sports, TextView trainingTv, TextView snacksTv, boolean type) {
        // Both icons and both labels change together. true gives the enabled icons and black text;
        // false gives the greyed icons and gym_color text.
        if (type) {
            sports.setImageResource(R.drawable.jilu_xunlian);
            snacks.setImageResource(R.drawable.jilu_jiacan);
            trainingTv.setTextColor(context.getResources().getColor(R.color.black));
            snacksTv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            sports.setImageResource(R.drawable.record_btn_record_no);
            snacks.setImageResource(R.drawable.record_btn_addfood_no);
            trainingTv.setTextColor(context.getResources().getColor(R.color.gym_color));
            snacksTv.setTextColor(context.getResources().getColor(R.color.gym_color));
        }

    }


    /**
     * Header binding starts from the enabled style and then greys buttons out by the rules below;
     * row binding maps position p to scheduleItems index p - 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {

            // Holders are reused, so the enabled style is restored first in case an earlier bind
            // greyed them.
            setSignButtonStyle(((HeaderViewHolder) holder).snacksIcon, ((HeaderViewHolder) holder).sportsIcon,
                    ((HeaderViewHolder) holder).trainingText, ((HeaderViewHolder) holder).snacksText, true);
            final upDietScheduleItemEntity dietItemEntity = scheduleItem.getUpDietScheduleItem();
            // A count of 0 shows no badge; any other count shows with a plus sign, for example +1.
            if (dietItemEntity.getSignCount() == 0) {
                ((HeaderViewHolder) holder).snackCountText.setText("");
            } else {
                ((HeaderViewHolder) holder).snackCountText.setText("+" + dietItemEntity.getSignCount());
            }
            //如果当前饮食加餐不可打卡，样式变灰，
            if (dietItemEntity.getEnableSign() == 0) {
                // A disabled snack entry also greys the training icon and label, and it removes
                // the snack click listener.
                setSignButtonStyle(((HeaderViewHolder) holder).snacksIcon, ((HeaderViewHolder) holder).sportsIcon,
                        ((HeaderViewHolder) holder).trainingText, ((HeaderViewHolder) holder).snacksText, false);
                ((HeaderViewHolder) holder).snacksLayout.setOnClickListener(null);
                ((HeaderViewHolder) holder).snacksLayout.setBackgroundResource(R.drawable.bg_boder5_huise);
            } else {
                // Two snack sign-ins fill the entry: it turns grey and stops taking clicks, though
                // its icons keep the enabled style. For example, getSignCount() == 1 leaves it
                // orange and clickable.
                if ((dietItemEntity.getSignCount()) == 2) {
                    ((HeaderViewHolder) holder).snacksLayout.setOnClickListener(null);
                    ((HeaderViewHolder) holder).snacksLayout.setBackgroundResource(R.drawable.bg_boder5_huise);
                } else {
                    ((HeaderViewHolder) holder).snacksLayout.setBackgroundResource(R.drawable.bg_boder5_orange);
                    ((HeaderViewHolder) holder).snacksLayout.setOnClickListener(new SnackDietClickListener(this, dietItemEntity));
                }
            }
            //处理首行训练的显示
            if (scheduleItem.getTrainScheduleItem().getHasItem() == 0) {
                //没有打卡条目
                ((HeaderViewHolder) holder).trainingLayout.setOnClickListener(null);
                ((HeaderViewHolder) holder).trainingLayout.setBackgroundResource(R.drawable.bg_boder5_huise9);
            } else {
                //有打卡条目
                ((HeaderViewHolder) holder).trainingLayout.setOnClickListener(new VideoPlayClickListener(this));
                // Only an item titled 训练 follows its enableSign flag; any other title gets the
                // green1 background and keeps the video listener set just above.
                if (scheduleItem.getTrainScheduleItem().getItemTitle().equals("训练")) {
                    // The VideoPlayClickListener set above is replaced by NoOpClickListener, so
                    // the grey button stays clickable but does nothing.
                    if (scheduleItem.getTrainScheduleItem().getEnableSign() == 0) {
                        ((HeaderViewHolder) holder).trainingLayout.setBackgroundResource(R.drawable.bg_boder5_huise9);
                        ((HeaderViewHolder) holder).trainingLayout.setOnClickListener(new NoOpClickListener(this));
                    } else {
                        ((HeaderViewHolder) holder).trainingLayout.setBackgroundResource(R.drawable.bg_boder5_green);
                    }
                } else {
                    ((HeaderViewHolder) holder).trainingLayout.setBackgroundResource(R.drawable.bg_boder5_green1);
                }
            }

            ((HeaderViewHolder) holder).trainingText.setText(scheduleItem.getTrainScheduleItem().getItemTitle());
            ((HeaderViewHolder) holder).snacksText.setText(scheduleItem.getUpDietScheduleItem().getItemTitle());
        } else if (scheduleItems.size() != 0) {
            // The header takes position 0, so position 3, for example, shows scheduleItems.get(2).
            scheduleItemsEntity scheduleitemsEntity = scheduleItems.get(position - 1);

            ((ScheduleItemViewHolder) holder).bind(position - 1, scheduleitemsEntity);
            //时间状态
            ((ScheduleItemViewHolder) holder).nameText.setText(scheduleitemsEntity.getItemTitle());
            ((ScheduleItemViewHolder) holder).timeText.setText(scheduleitemsEntity.getSignBeginTime() + "-" + scheduleitemsEntity.getSignEndTime());
            ((ScheduleItemViewHolder) holder).planTimeText.setText(scheduleitemsEntity.getItemTitle() + " " + scheduleitemsEntity.getSignBeginTime() + "-" + scheduleitemsEntity.getSignEndTime());

            //其他成员打卡信息文本
            if (TextUtils.isEmpty(scheduleitemsEntity.getOtherMemberSignInfo())) {
                ((ScheduleItemViewHolder) holder).otherMemberText.setVisibility(View.GONE);
            } else {
                ((ScheduleItemViewHolder) holder).otherMemberText.setVisibility(View.VISIBLE);
                ((ScheduleItemViewHolder) holder).otherMemberText.setText(scheduleitemsEntity.getOtherMemberSignInfo());
            }

            //图片
            ImageLoader2.getDefault().loadImageCenterCrop(context, ((ScheduleItemViewHolder) holder).mealImage, scheduleitemsEntity.getCoverImageUrl(), R.drawable.shouye_morenjiazaitu);
            ((ScheduleItemViewHolder) holder).infoCard.setOnClickListener(new ToggleExpandCardListener(this, position, holder));
            ((ScheduleItemViewHolder) holder).contactRow.setOnClickListener(new ToggleTileClickListener(this, position, holder));
            //处理睡觉显示
            if (scheduleitemsEntity.getItemTitle().equals("睡觉")) {
                ((ScheduleItemViewHolder) holder).mealImage.setVisibility(View.GONE);
                ((ScheduleItemViewHolder) holder).detailsButton.setText("我要睡了");
                ((ScheduleItemViewHolder) holder).punchIcon.setVisibility(View.GONE);
                // The sleep button only gets a listener when enableSign is nonzero. The listener
                // is given the adapter position and subtracts one itself.
                if (scheduleitemsEntity.getEnableSign() == 0) {
                    ((ScheduleItemViewHolder) holder).detailsButton.setBackgroundResource(R.drawable.bg_boder5_huise);
                    ((ScheduleItemViewHolder) holder).detailsButton.setOnClickListener(null);
                } else {
                    ((ScheduleItemViewHolder) holder).detailsButton.setBackgroundResource(R.drawable.bg_boder5_orange1);
                    ((ScheduleItemViewHolder) holder).detailsButton.setOnClickListener(new ScheduleItemClickListener(this, position));
                }
            } else {
                ((ScheduleItemViewHolder) holder).mealImage.setVisibility(View.VISIBLE);
                ((ScheduleItemViewHolder) holder).detailsButton.setText("查看详情");
                ((ScheduleItemViewHolder) holder).detailsButton.setBackgroundDrawable(((ScheduleItemViewHolder) holder).detailsDefaultBackground);
                ((ScheduleItemViewHolder) holder).punchIcon.setVisibility(View.VISIBLE);
                ((ScheduleItemViewHolder) holder).detailsButton.setOnClickListener(new ScheduleDetailClickListener(this, position));
            }
            // The signed-in image shows only when isSign is 1; any other value shows the default
            // image.
            Whether_punch(scheduleitemsEntity.getIsSign() == 1 ? true : false, ((ScheduleItemViewHolder) holder).punchIcon);
        }
    }

    /**
     * @description: 打卡后的样式改变(针对执行条目)
     */
    public void Whether_punch(boolean status, ImageView view) {
        if (status) {
            view.setImageResource(R.drawable.yidaka);
        } else {
            view.setImageResource(R.drawable.commmon_def);
        }
    }

    /**
     * 饮食的详情界面
     */
    final void startDietDetail(int itemScheduleId, int signItem, String itemTitle, String day, String memberSchemeId, int enableSign, int isSignAll) {
        // Opens NewDietDetailActivity with the schedule identifiers, and isSignAll is put under
        // the key isSign. Both row listeners and the header snack listener use it.
        Intent intent = new Intent(context, NewDietDetailActivity.class);
        intent.putExtra("itemScheduleId", itemScheduleId);
        intent.putExtra("signItem", signItem);
        intent.putExtra("itemTitle", itemTitle);
        intent.putExtra("day", day);
        intent.putExtra("memberSchemeId", memberSchemeId);
        intent.putExtra("enableSign", enableSign);
        intent.putExtra("isSign", isSignAll);
        context.startActivity(intent);
    }

    /**
     * Returns true on Wi-Fi so the caller can start the video at once. Off Wi-Fi it shows a
     * confirm dialog and returns false; the video then starts only from WifiConfirmClickListener,
     * which requests the training video when requestCode is -2.
     */
    final boolean checkWifiBeforeVideo(int requestCode) {
        // Set to true first and cleared only when Wi-Fi is not active.
        wifiConfirmed = true;
        if (!NetworkUtils.isWifiActive(context)) {
            wifiConfirmed = false;
            confirmDialog = DialogUtils.getConfirmDialog(
                    context,
                    "当前采用移动数据流量，因流量较大，建议在Wi-Fi状态下观看？",
                    new WifiConfirmClickListener(this, requestCode),
                    new WifiDialogDismissListener(this)
            );
            confirmDialog.show();
        }
        return wifiConfirmed;
    }

    /**
     * Counts the header plus the rows, and an empty list still yields one body position for the
     * empty view. For example, 0 items gives 2 and 3 items gives 4.
     */
    @Override
    public int getItemCount() {
        int realCount;
        if (scheduleItems.size() == 0) {
            realCount = 1;
        } else {
            realCount = scheduleItems.size();
        }
        return realCount + 1;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * There are only two types. Whether a type-1 position is the empty view or a row is decided
     * from the list size in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    /**
     * Row holder. infoCard is the expandable view and contactCard is the tile view, and both are
     * handed to ExpandableViewHoldersUtil through the two interfaces.
     */
    public class ScheduleItemViewHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil.Expandable, ExpandableViewHoldersUtil.ShowTile {
        public TextView nameText;
        public CardView infoCard;
        public CardView contactCard;
        public TextView timeText;
        public TextView planTimeText;
        public TextView detailsButton;
        public TextView otherMemberText;
        public RelativeLayout contactRow;
        private ImageView mealImage;
        private ImageView punchIcon;
        private Drawable detailsDefaultBackground;

        public ScheduleItemViewHolder(ViewGroup view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.contactName);
            infoCard = (CardView) view.findViewById(R.id.infos);
            contactCard = (CardView) view.findViewById(R.id.contactLayout);
            timeText = (TextView) view.findViewById(R.id.TvTime);
            mealImage = (ImageView) view.findViewById(R.id.img_meal);
            planTimeText = (TextView) view.findViewById(R.id.plan_time);
            detailsButton = (TextView) view.findViewById(R.id.lookDietDetails);
            // The layout's own background is kept so that non-sleep rows can restore it after a
            // sleep row replaced it with a drawable resource.
            detailsDefaultBackground = detailsButton.getBackground();
            contactRow = (RelativeLayout) view.findViewById(R.id.contackLayout);
            otherMemberText = (TextView) view.findViewById(R.id.otherMemberSignTv);
            punchIcon = (ImageView) view.findViewById(R.id.Whether_punch);
        }

        /**
         * Registers this holder with expandState for the given list index and entity on every
         * bind.
         */
        public void bind(int position, scheduleItemsEntity scheduleItemEntity) {
            expandState.bind(this, position, scheduleItemEntity);
        }

        @Override
        public View getExpandView() {
            return infoCard;
        }

        @Override
        public View getTileView() {
            return contactCard;
        }
    }

    /**
     * Holder for the item_emptyview layout, used for the single body position when scheduleItems
     * is empty.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header holder for the snack and training buttons and the snack count badge.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView snacksText;
        public TextView trainingText;
        public ImageView snacksIcon;
        public ImageView sportsIcon;
        public LinearLayout snacksLayout;
        public LinearLayout trainingLayout;
        public TextView snackCountText;

        public HeaderViewHolder(View view) {
            super(view);
            snacksIcon = (ImageView) view.findViewById(R.id.SnacksIcon);
            sportsIcon = (ImageView) view.findViewById(R.id.SportsIcon);
            trainingLayout = (LinearLayout) view.findViewById(R.id.trainingLL);
            snacksLayout = (LinearLayout) view.findViewById(R.id.snacksLL);
            trainingText = (TextView) view.findViewById(R.id.trainingTv);
            snacksText = (TextView) view.findViewById(R.id.snacksTv);
            snackCountText = (TextView) view.findViewById(R.id.snackNumber);
        }
    }

}
