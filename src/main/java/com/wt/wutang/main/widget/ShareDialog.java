/*
 * A bottom-sheet share dialog. showDialog builds a grid of icons and names from parallel arrays.
 * Clicking an item closes the dialog, matches the name to QQ, WeChat or WeChat Moments through
 * string resources, fills ShareSDK parameters from the ShareEntity and starts the share. ShareSDK
 * results go to platformActionListener, which forwards a success, cancel or error code through
 * UIHandler to resultcCallback, and resultcCallback shows a toast. showDialog must run before any
 * click, since it creates the dialog the handlers dismiss.
 */
package com.wt.wutang.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.wt.wutang.R;
import com.wt.wutang.main.entity.ShareEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Description: 分享对话框</p>
 */
public class ShareDialog {
	private Context context;
	private AlertDialog dialog;
	/**
	 * Parallel to name: entry i of each describes the same grid cell.
	 */
	private int[] image;
	private String[] name;
	private SimpleAdapter saImageItems;
	private GridView gridView;
	private RelativeLayout cancelButton;
    /**
     * May be null; this is checked only when an item is clicked, and that click shows a toast
     * instead of sharing.
     */
    private ShareEntity entity;

	//分享成功
	private static final int SHARE_SUCCESS = 1;
	//分享取消
	private static final int SHARE_CANCEL = 2;
	//分享失败
	private static final int SHARE_ERROR = 3;
	//ImageItem显示内容的键
	private static final String ITEM_IMAGE = "ItemImage";
	private static final String ITEM_TEXT = "ItemText";
	 /**
	  * Private and never reassigned in this class, so WeChat and Moments shares always use
	  * SHARE_WEBPAGE.
	  */
	 private boolean shareAsImage=false;

	/**
	 * ShareSDK.initSDK runs again for every new dialog instance.
	 */
	public ShareDialog(Context context, int[] image, String[] name,ShareEntity entity) {
		this.context = context;
		this.image = image;
		this.name = name;
		this.entity = entity;
		//初始化分享
		ShareSDK.initSDK(context);
	}


	/**
	 * 根据itemID响应分享事件
	 */
	private AdapterView.OnItemClickListener platformClick = new AdapterView.OnItemClickListener() {
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closing first means the dialog goes away even when there is nothing to share.
        dialog.dismiss();
	    if(entity == null){
	        Toast.makeText(context, "分享内容为空", Toast.LENGTH_SHORT).show();
	    }else{
	        // The item is one of the maps built in showDialog. Its ITEM_TEXT is the displayed
	        // name, so the name array must hold exactly the share_qq, share_wx or share_wechat
	        // strings for a click to pick a platform.
	        HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
	        if (item != null) {
	            String platform_name = (String) item.get(ITEM_TEXT);
	            Platform.ShareParams shareParam = new Platform.ShareParams();
				Platform platform = null;
				//QQ
				if (context.getResources().getString(R.string.share_qq).equals(platform_name)) {
					shareParam.setTitle(entity.getTitle());
					// QQ takes the link as titleUrl, while the two WeChat branches pass it through
					// setUrl.
					shareParam.setTitleUrl(entity.getUrl());
					shareParam.setText(entity.getDescription());
					shareParam.setImageUrl(entity.getImageUrl());

					platform = ShareSDK.getPlatform(QQ.NAME);
				}
				//微信
				if (context.getResources().getString(R.string.share_wx).equals(platform_name)) {
					shareParam.setTitle(entity.getTitle());
					shareParam.setText(entity.getDescription());
					shareParam.setUrl(entity.getUrl());
					if(!shareAsImage){
						shareParam.setShareType(Platform.SHARE_WEBPAGE);
					}else{
						shareParam.setShareType(Platform.SHARE_IMAGE);
					}
					shareParam.setImageUrl(entity.getImageUrl());
					platform = ShareSDK.getPlatform(Wechat.NAME);
				}
				//微信朋友圈
				if(context.getResources().getString(R.string.share_wechat).equals(platform_name)){
					shareParam.setTitle(entity.getTitle());
					if(!shareAsImage){
						shareParam.setShareType(Platform.SHARE_WEBPAGE);
					}else{
						shareParam.setShareType(Platform.SHARE_IMAGE);
					}
					shareParam.setText(entity.getDescription());
					shareParam.setUrl(entity.getUrl());
					shareParam.setImageUrl(entity.getImageUrl());
					platform = ShareSDK.getPlatform(WechatMoments.NAME);
				}
				 // The analytics event "share" is logged when the share starts, not when it
				 // succeeds.
				 MobclickAgent.onEvent(context, "share");
				platform.setPlatformActionListener(platformActionListener);
	            platform.share(shareParam);
	        	}
	    	}
		}
	};
	
	/**
	 * Only callbacks for ACTION_SHARE produce a message; other actions are only logged. Each
	 * result is posted with resultcCallback, which turns the code into a toast.
	 */
	private PlatformActionListener platformActionListener = new PlatformActionListener() {


		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
			Log.e("share","onComplete");
			if (action == Platform.ACTION_SHARE) {
				UIHandler.sendEmptyMessage(SHARE_SUCCESS, resultcCallback);
				Log.e("share", "响应分享事件");
			}

		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			Log.e("share","onError");
			if(action == Platform.ACTION_SHARE){
				UIHandler.sendEmptyMessage(SHARE_ERROR, resultcCallback);
			}
		}

		@Override
		public void onCancel(Platform platform, int action) {
			
			Log.e("share","onCancel");
			if(action == Platform.ACTION_SHARE){
				UIHandler.sendEmptyMessage(SHARE_CANCEL, resultcCallback);
			}
		}
	};
	
	/**
	 * Codes other than the three constants are only logged; returning false leaves the message to
	 * any further handling by the sender.
	 */
	private Handler.Callback resultcCallback = new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			Log.e("share","what = " + msg.what);
			switch (msg.what) {
				case SHARE_SUCCESS:
					Log.e("share","arg1 = 分享成功");
					Toast.makeText(context,"分享成功", Toast.LENGTH_SHORT).show();
					break;
				case SHARE_CANCEL:
					Log.e("share","arg1 = 取消分享");
					Toast.makeText(context,"取消分享", Toast.LENGTH_SHORT).show();
					break;
				case SHARE_ERROR:
					Log.e("share","arg1 = 分享失败");
					Toast.makeText(context,"分享失败", Toast.LENGTH_SHORT).show();
					break;
			}
			return false;
		}
	};

	/**
	 *
	 * 功能描述:显示对话框
	 *
	 */
	public void showDialog() {
		// The layout is set after show so it replaces the default AlertDialog content. The window
		// sits at the bottom, spans the full width with a content height, and uses the share_style
		// animations.
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.share_dialog);
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.share_style); // 添加动画
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); // 设置dialog宽度
		gridView = (GridView) window.findViewById(R.id.share_gridView);
		cancelButton = (RelativeLayout) window.findViewById(R.id.share_cancel);
		//生成动态数组，并且转入数据
		List<HashMap<String,Object>> shareList = new ArrayList<HashMap<String,Object>>();

		// With empty or missing arrays the grid stays empty, and neither the grid nor the cancel
		// area gets a listener.
		if(image == null || image.length == 0 || name == null || name.length == 0){

		}else{
			// Driven by image.length, so name must have at least as many entries.
			for (int i = 0; i < image.length; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put(ITEM_IMAGE, image[i]);//添加图像资源的ID
				map.put(ITEM_TEXT, name[i]);//按序号添加ItemText
				shareList.add(map);
			}
			// SimpleAdapter binds each map's integer under ITEM_IMAGE to imageView1 as a drawable
			// resource, and its text under ITEM_TEXT to textView1.
			saImageItems = new SimpleAdapter(context, shareList
					,R.layout.share_item
					,new String[] {ITEM_IMAGE,ITEM_TEXT}
					,new int[] {R.id.imageView1,R.id.textView1});
			gridView.setAdapter(saImageItems);
			cancelButton.setOnClickListener(cancelClick);
			gridView.setOnItemClickListener(platformClick);
		}
	}
	
	/**
	 * 
	 * 关闭对话框
	 * 
	 */
	private View.OnClickListener cancelClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The check lets the cancel area be tapped after the dialog has already closed without
			// acting again.
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
		}
	};
}
