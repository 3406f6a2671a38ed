/*
 * A Dialog using the R.style.Dialog theme, built by a Builder that inflates a frame layout. If a
 * content view was given, the Builder places it inside the frame. The dialog closes when the user
 * touches outside it.
 */
package com.wt.wutang.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wt.wutang.R;

public class MCustomDialog extends Dialog {

	public MCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public MCustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public MCustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new dialog and a new frame are created on every create() call.
			final MCustomDialog dialog = new MCustomDialog(context, R.style.Dialog);
			dialog.setCanceledOnTouchOutside(true);

			View layout = inflater.inflate(R.layout.custom_dialog_layout, null);
			// Without a content view, only the bare frame is shown; a given view fills the
			// LinearLayout with id content at full width and height.
			if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
