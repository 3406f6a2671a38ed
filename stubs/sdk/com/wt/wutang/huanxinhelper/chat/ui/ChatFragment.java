// Stand-in for the Easemob chat UI fragment: a plain message list and input built in code; sent messages are kept by EMChatManager.
package com.wt.wutang.huanxinhelper.chat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;

public class ChatFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    input.setText("");
                    sendText(text);
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        showMessages();
        return root;
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    public void sendRobotMessage(String content, String robotName) {
        sendText(content);
    }

    private void sendText(String text) {
        EMChatManager.getInstance().sendMessage(toUser(), text);
        showMessages();
    }

    private void showMessages() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        Object welcome = getArguments() == null ? null : getArguments().get("welcome_message");
        if (welcome instanceof CharSequence) {
            adapter.add(welcome.toString());
        }
        for (String message : EMChatManager.getInstance().getSentMessages(toUser())) {
            adapter.add("我：" + message);
        }
    }

    private String toUser() {
        return getArguments() == null ? null : getArguments().getString("userId");
    }
}
