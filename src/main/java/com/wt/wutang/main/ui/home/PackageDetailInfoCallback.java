/*
 * Reads the package's isBuy and isFavor flags from a JSON response, then loads the detail web page
 * whether or not parsing succeeded.
 */
package com.wt.wutang.main.ui.home;

import com.wt.wutang.R;
import com.wt.wutang.main.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

class PackageDetailInfoCallback implements HttpCallbacks.SuccessListener {

	final PackageDetailActivity packageDetailActivity;

	PackageDetailInfoCallback(PackageDetailActivity activity) {

		packageDetailActivity = activity;
	}

	@Override
	public <T> void onSuccess(T obj) {

		String json = (String) obj;
		JSONObject jsonObject;
		String isBuy = null;
		String isFavor = null;
		try {
			jsonObject = new JSONObject(json);
			isBuy = jsonObject.getString("isBuy");
			// getString throws when a key is missing, so {"isBuy":"1"} sets isBuy, leaves isFavor
			// null and still marks the screen readonly.
			isFavor = jsonObject.getString("isFavor");
		} catch(JSONException e) {
			e.printStackTrace();
		}
		if(isFavor != null && "1".equals(isFavor)) {
			packageDetailActivity.collectionImage.setImageResource(R.drawable.collect);
		}
		if(isBuy != null && "1".equals(isBuy)) {
			packageDetailActivity.readonly = true;
		}
		packageDetailActivity.loadWebPage();
	}
}
