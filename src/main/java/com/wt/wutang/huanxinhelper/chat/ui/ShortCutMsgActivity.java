/*
 * Shows preset quick-reply phrases and returns the one picked to the caller. Phrases come from the
 * string resources in messageTextIds and are loaded into an ArrayAdapter on the list view. Tapping
 * a row sets RESULT_OK with that text under the "content" extra and closes the screen. The back
 * button and system back close with the exit animation without setting a result.
 */
package com.wt.wutang.huanxinhelper.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.ui.base.BaseActivity;

public class ShortCutMsgActivity extends BaseActivity {

	/**
	 * The order here is the row order in the list; adding an id adds a phrase.
	 */
	protected int[] messageTextIds = new int[] { R.string.text_fahuo, R.string.text_weight,
	R.string.text_color, R.string.text_kuaidi};
	private ArrayAdapter<String> adapter;
	private ListView listView;
	private TextView titleView;
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.em_activity_shortcut);

		bindViews();

		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (int messageTextId : messageTextIds) {
			adapter.add(getString(messageTextId));
		}

		listView.setAdapter(adapter);

		titleView.setText("常用语");
		backButton.setOnClickListener(new BackButtonListener());
		listView.setOnItemClickListener(new ItemSelectListener());
	}

	private void bindViews() {
		listView = (ListView) findViewById(R.id.list);
		titleView = (TextView) findViewById(R.id.txtTitle);
		backButton = (ImageButton) findViewById(R.id.ib_back);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super already finishes the activity; closeActivity still runs so the closing animation
		// is applied.
		closeActivity();
	}

	private void closeActivity() {
		finish();
		// 0 means the screen being revealed gets no enter animation.
		overridePendingTransition(0, R.anim.activity_close);
	}

	class BackButtonListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			closeActivity();
		}
	}

	class ItemSelectListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The adapter holds only strings, so toString yields the phrase itself.
			String message = parent.getItemAtPosition(position).toString();
			// The result has to be set before finishing for the caller to receive it.
			setResult(RESULT_OK, new Intent().putExtra("content", message));
			closeActivity();
		}
	}
}
