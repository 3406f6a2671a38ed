/*
 * Hosts the conversation list: a TalkFragment in the content frame, refreshed from the server and
 * kept in a local database. New-message and refresh events trigger loadData, which shows the
 * loading indicator and starts a TalkListRequest; clear, exit and logout events hand the fragment
 * null instead. The save path turns server wrappers into stored rows: ensureTalk and ensureMessage
 * insert only when the id is not yet present, and updateTalk moves a conversation's preview and
 * time forward. Both DAOs come lazily from one shared database helper, which onDestroy closes.
 */
package com.sf.manager.ui.notice;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.sf.manager.base.BaseActivity;
import com.sf.manager.event.RefreshEvent;
import com.sf.manager.event.TalkClearEvent;
import com.sf.manager.event.LogoutEvent2;
import com.sf.manager.event.NewMessageEvent;
import com.sf.manager.event.ExitEvent;
import com.sf.manager.entity.SFMessageWrapper;
import com.sf.manager.table.DaoMaster;
import com.sf.manager.table.DaoSession;
import com.sf.manager.table.MessageEntity;
import com.sf.manager.table.MessageEntityDao;
import com.sf.manager.table.TalkEntity;
import com.sf.manager.table.TalkEntityDao;
import com.sf.manager.util.api.TalkListRequest;
import com.sf.manager.util.PrefsUtil;
import com.wt.wutang.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

public class NoticeActivity extends BaseActivity {
    private TalkEntityDao talkDao;
    private MessageEntityDao messageDao;
    private DaoMaster.DevOpenHelper helper;
    private NoticeActivity activity;
    public static final String TAG = NoticeActivity.class.getSimpleName() + "_tag";
    TalkFragment talkFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
     */
    private long lastBackTime = 0;

    private TalkFragment.TalkListener talkListener = new NoticeTalkListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Looks up a fragment the manager kept under this tag, so a recreated activity does not
        // add a duplicate.
        talkFragment = (TalkFragment) getSupportFragmentManager().findFragmentByTag("TalkFragment");
        if (talkFragment == null) {
            talkFragment = new TalkFragment.TalkFragmentBuilder().setListener(talkListener).build();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, talkFragment, "TalkFragment").commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(talkFragment).commit();
        }
        // Any runtime error from registering or unregistering with the bus is swallowed, so setup
        // and teardown continue.
        try {
            EventBus.getDefault().register(this);
        }catch (RuntimeException e){}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        }catch (RuntimeException e){}
        // Closes the shared helper and drops both DAOs so the getters would build new ones.
        if (helper != null) {
            helper.close();
            talkDao = null;
            messageDao = null;
        }
    }

    /**
     * Hands null to the fragment in place of list data; the stored rows are not touched here.
     */
    public void onEventMainThread(TalkClearEvent event){
        talkFragment.setData(null);
    }

    public void onEventMainThread(ExitEvent event){
        talkFragment.setData(null);
    }

    public void onEventMainThread(LogoutEvent2 event){
        talkFragment.setData(null);
    }

    public void onEventMainThread(NewMessageEvent event){
        loadData();
    }

    final void loadData(){
        Log.d(TAG, "getData");
        showLoading();
        new TalkListRequest(activity).request(
                new TalkListListener(this),
                new TalkListErrorListener(this));
    }

    public void onEventMainThread(RefreshEvent event){
        loadData();
    }
    
    /**
     * Marks a conversation as read and writes it back; null arguments leave the database alone,
     * and the talk is returned as given.
     */
    private TalkEntity clearNew(TalkEntity talk, TalkEntityDao talkEntityDao) {
        if (talk != null && talkEntityDao != null) {
            talk.setHasNew(false);
            talkEntityDao.update(talk);
        }

        return talk;
    }

    /**
     * All stored conversations, most recently updated first.
     */
    final List<TalkEntity> loadTalks() {
        return getTalkDao().queryBuilder().orderDesc(TalkEntityDao.Properties.UpdateTime).list();
    }

    /**
     * For each wrapper, finds or creates its conversation, then stores each message not yet saved
     * and lets it advance that conversation's preview. Null wrappers or message lists are skipped.
     */
    private void saveMessages(List<SFMessageWrapper> response) {
        if(response != null) {
            for (SFMessageWrapper message : response) {
                TalkEntity talk = ensureTalk(message, getTalkDao());
                if (message != null && message.getMessages() != null) {
                    if (talk != null) {
                        for (SFMessageWrapper.SFMessage item : message.getMessages()) {
                            updateTalk(ensureMessage(talk.getId(), item, getMessageDao()), getTalkDao());
                        }
                    }
                }
            }
        }
    }
    private TalkEntity updateTalk(MessageEntity messageEntity, TalkEntityDao talkEntityDao) {
        if (messageEntity != null && talkEntityDao != null){
            TalkEntity talkEntity = talkEntityDao.load(messageEntity.getTaklId());
            if (talkEntity != null){
                // Only a newer message advances the conversation: a stored time of 12:00 and a
                // message created at 12:05 set the time to 12:05 along with the preview text and
                // the new flag, while an older message changes nothing. A null stored time accepts
                // the message.
                if (talkEntity.getUpdateTime() == null || talkEntity.getUpdateTime().before(messageEntity.getCreatTime())){
                    talkEntity.setUpdateTime(messageEntity.getCreatTime());
                    talkEntity.setCurrentMessage(messageEntity.getMessage());
                    talkEntity.setHasNew(true);
                    talkEntityDao.update(talkEntity);
                }
                // Returned whether or not it changed; null only when the message, the DAO or the
                // stored conversation is missing.
                return talkEntity;
            }
        }

        return null;
    }
    public TalkEntityDao getTalkDao(){
        if (talkDao == null){
            // One helper is created on first use and shared by both DAO getters, so onDestroy has
            // a single helper to close.
            if (helper == null) helper = new DaoMaster.DevOpenHelper(activity, "sf", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster master = new DaoMaster(db);
            DaoSession session = master.newSession();
            talkDao = session.getTalkEntityDao();
        }
        return talkDao;
    }

    public MessageEntityDao getMessageDao(){
        if (messageDao == null){
            if (helper == null) helper = new DaoMaster.DevOpenHelper(activity, "sf", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster master = new DaoMaster(db);
            DaoSession session = master.newSession();
            messageDao = session.getMessageEntityDao();
        }
        return messageDao;
    }

    private MessageEntity ensureMessage(Long talkId, SFMessageWrapper.SFMessage item, MessageEntityDao messageEntityDao) {
        MessageEntity messageEntity = null;
        if (talkId != null && item != null && messageEntityDao != null) {
            // An existing row with this id is returned as is, so a message seen again keeps its
            // stored text and time.
            messageEntity = messageEntityDao.load(toMessageId(item));
            if (messageEntity == null) {
                messageEntity = new MessageEntity(toMessageId(item), talkId, messageText(item), parseTime(item));
                messageEntityDao.insert(messageEntity);
            }
        }

        return messageEntity;
    }

    private TalkEntity ensureTalk(SFMessageWrapper message, TalkEntityDao talkDao) {
        TalkEntity talk = null;
        if (message != null && talkDao != null) {
            int userId = PrefsUtil.getInt(this, "id", -1);
            // Talk id is the concatenation of type, xid and the current user id
            Long talkId = Long.valueOf("" + message.getType() + message.getXid() + userId);
            talk = talkDao.load(talkId);
            if (talk == null) {
                talk = new TalkEntity(talkId, getType(message), getXid(message), getName2(message), false, null, null, getAvatar2(message));
                talkDao.insert(talk);
            }
        }

        return talk;
    }

    private Integer getType(SFMessageWrapper message) {
        return message == null ? null : message.getType();
    }

    private Integer getXid(SFMessageWrapper message) {
        return message == null ? null : message.getXid();
    }

    private String getAvatar2(SFMessageWrapper message) {
        return message == null ? null : message.getDisplay() != null ? message.getDisplay().getAvatar() : null;
    }

    private String getName2(SFMessageWrapper message) {
        return message == null ? null : message.getDisplay() != null ? message.getDisplay().getName() : null;
    }

    private Long toMessageId(SFMessageWrapper.SFMessage item) {
        // The server id is narrowed through intValue before becoming the Long key for the message
        // table.
        return item == null ? null : Long.valueOf(item.getId().intValue());
    }

    private String messageText(SFMessageWrapper.SFMessage item) {
        return item == null ? null : item.getText();
    }

    /**
     * Expects twelve digits from year down to minute; a text that fails to parse, or a null item,
     * yields null.
     */
    private Date parseTime(SFMessageWrapper.SFMessage item) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        Date date = null;
        try {
            date = item == null ? null : format.parse(item.getTime());
        } catch (ParseException e) {

        }
        return date;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Action 0 is key-down, so only the press, not the release, is counted; returning true
        // consumes it.
        if (keyCode == 4 && event.getAction() == 0) {
            // 点击的是返回键
            if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
