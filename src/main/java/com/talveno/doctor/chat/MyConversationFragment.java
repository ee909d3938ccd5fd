/*
 * Conversation screen built on the RongCloud IM kit that rewrites outgoing messages and fans out
 * incoming ones. In onViewCreated it fills a shared customData from stored profile values and
 * registers a MessageInterceptor. For text, voice and image sends, that interceptor stamps a JSON
 * extra built from customData, sends a rebuilt message in place of the original, and returns true.
 * Every received message goes through onReceived, then checktype, then setdata. Depending on
 * message and sender type, these post EventBus events, save chat summaries and push messages to
 * greenDAO tables, or broadcast to AlarmNotificationReceiver. The interceptor is reinstalled on
 * each resume and cleared on view destruction only while it is still the installed one.
 */
package com.talveno.doctor.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.MessageManager.Analysis;
import com.talveno.doctor.app.App;
import com.talveno.doctor.broadCastReceiver.AlarmNotificationReceiver;
import com.talveno.doctor.chat.custom_message.ConsultApplyMessage;
import com.talveno.doctor.chat.custom_message.ConsultCloseMessage;
import com.talveno.doctor.chat.custom_message.ConsultOpenMessage;
import com.talveno.doctor.chat.custom_message.ConsultPlistMessage;
import com.talveno.doctor.greendao.ActiveMessageDao;
import com.talveno.doctor.greendao.MainChartMessageDao;
import com.talveno.doctor.model.ActiveMessage;
import com.talveno.doctor.model.MainChartExtraModel;
import com.talveno.doctor.model.MainChartMessage;
import com.talveno.doctor.model.NotificationModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.rongyun.Extra;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.PermissionUtil;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.db.GreenDaoDBUtil;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyConversationFragment extends ConversationFragment {
    /**
     * Set by savePushMessage and read by setdata to build notification JSON and request codes; it
     * is null until the first push has been saved in this fragment.
     */
    private ActiveMessage activeMessage;
    /**
     * Built once per view; each intercepted send overwrites pushtype, messagekey and content
     * before serializing, so its fields always hold the values of the latest send.
     */
    Extra.CustomData customData;
    /**
     * Kept in a field so onResume can reinstall the same instance and onDestroyView can check
     * identity before clearing it.
     */
    private MessageInterceptor messageInterceptor;

    public MyConversationFragment() {
    }

    /**
     * The target id is only stored in the arguments bundle under "targetId"; this class itself
     * takes the target from mRongExtension.
     */
    public static MyConversationFragment newInstance(String targetId) {
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        MyConversationFragment fragment = new MyConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both callbacks are empty, so the screen carries on the same way whether the permissions
        // are granted or refused.
        PermissionUtil.getInstance().permission(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
        }, "录音、相机、存储权限", "与医生语音、发送图片沟通", new PermissionUtil.Callback() {
            @Override
            public void onSucceed() {

            }

            @Override
            public void onCancelPermissions() {

            }
        });

        String mypic = SPUtils.getString(getActivity(), "mypic");
        customData = new Extra.CustomData();
        customData.title = SPUtils.getString(getActivity(), "doctor_name");
        // A bare file name gets the upload base prefixed, e.g. "a.jpg" becomes ".../upload/a.jpg".
        // An empty value, or one that already contains "http", is used exactly as stored.
        if (!TextUtils.isEmpty(mypic) && !mypic.contains("http")) {
            customData.picurl = "https://service.sleepcare.example/upload/" + mypic;
        } else {
            customData.picurl = SPUtils.getString(getActivity(), "mypic");
        }
        // Looks up the cached user info for the conversation's target and pushes it back through
        // refreshUserInfoCache.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mRongExtension.getTargetId());
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
        // Returning true consumes a click so the kit's own handling is skipped. Portrait, link,
        // long-press and read-receipt clicks are always consumed; a message click is consumed only
        // for "RC:VSTMsg".
        IMCenter.setConversationClickListener(new ConversationClickListener() {

            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return true;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                //点击消息
                if ("RC:VSTMsg".equals(message.getObjectName())) {
                    //点击了自定义消息
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return true;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return true;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return true;
            }
        });
        messageInterceptor = new MessageInterceptor() {
            @Override
            public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
                // Every received message is routed into onReceived; returning false leaves the
                // kit's normal handling of that message in place.
                onReceived(message);
                return false;
            }

            @Override
            public boolean interceptOnSendMessage(Message message) {
                //发送消息前拦截 customData 拼接
                if (customData == null) {
                    return false;
                }
                // A message that already has an extra is passed through unchanged. The rebuilt
                // text, HQ voice and image messages sent below carry one, so they are not wrapped
                // again.
                if (!TextUtils.isEmpty(message.getExtra())) {
                    return false;
                }
                Extra extra = new Extra();
                // These two fields are rewritten on every send; messagekey comes from the stored
                // "IM_DOCTOR_KEY".
                customData.pushtype = "push300";
                MessageContent content = message.getContent();
                customData.messagekey = SPUtils.getString(App.getInstance(), "IM_DOCTOR_KEY");
                Log.e("TAG", "customData.messagekey:" + customData.messagekey + ",getSenderUserId:" + message.getSenderUserId());
                if (content instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) content;

                    // For text, the message body itself becomes customData.content, serialized as
                    // {"customData":{...}} into both the content extra and the Message extra.
                    customData.content = ((TextMessage)content).getContent();
                    extra.customData = customData;
                    textMessage.setExtra(JSONObject.toJSONString(extra));

                    // A new PRIVATE message to the same target replaces the original; returning
                    // true stops the original from being sent.
                    Message msg = Message.obtain(message.getTargetId(), Conversation.ConversationType.PRIVATE, textMessage);
                    msg.setExtra(JSONObject.toJSONString(extra));
                    RongIM.getInstance().sendMessage(msg, null, null, null);
                    return true;
                } else if (content instanceof VoiceMessage) {
                    VoiceMessage voiceMessage = (VoiceMessage) content;
                    // A voice message whose content already has an extra is left alone. Only the
                    // content-level extra is set on the rebuilt voice message, not the Message
                    // extra.
                    if (!TextUtils.isEmpty(voiceMessage.getExtra())) {
                        return false;
                    }

                    // Media messages use a placeholder text ("[语音]" for voice, "[图片]" for images)
                    // as customData.content instead of a body.
                    customData.content = "[语音]";
                    extra.customData = customData;
                    voiceMessage.setExtra(JSONObject.toJSONString(extra));

                    Message msg = Message.obtain(message.getTargetId(), Conversation.ConversationType.PRIVATE, voiceMessage);
                    // Media messages go through sendMediaMessage with the shared no-op callback,
                    // so upload progress and errors are ignored.
                    RongIM.getInstance().sendMediaMessage(msg, null, null, callback);
                    return true;
                } else if (content instanceof HQVoiceMessage) {
                    HQVoiceMessage hqVoiceMessage = (HQVoiceMessage) content;

                    customData.content = "[语音]";
                    extra.customData = customData;
                    hqVoiceMessage.setExtra(JSONObject.toJSONString(extra));

                    Message msg = Message.obtain(message.getTargetId(), Conversation.ConversationType.PRIVATE, hqVoiceMessage);
                    msg.setExtra(JSONObject.toJSONString(extra));
                    RongIM.getInstance().sendMediaMessage(msg, null, null, callback);

                    return true;
                } else if (content instanceof ImageMessage) {
                    // Unlike the other types, an image reuses the original Message object, with
                    // its extra and content replaced, rather than obtaining a new one.
                    ImageMessage imageMessage = (ImageMessage) content;
                    Log.e("TAG", "if getExtra:" + imageMessage.getExtra());
                    customData.content = "[图片]";
                    extra.customData = customData;
                    imageMessage.setExtra(JSONObject.toJSONString(extra));

                    message.setExtra(JSONObject.toJSONString(extra));
                    message.setContent(imageMessage);
                    RongIM.getInstance().sendMediaMessage(message, null, null, callback);

                    return true;
                }
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                // Already-sent messages are only logged; returning false leaves them untouched.
                Log.e("TAG", "message:" + message);

                return false;
            }

            /**
             * 发送消息插入消息数据库前拦截
             */
            @Override
            public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime) {
                Log.e("TAG", "content:" + content + "/" + sentStatus);

                // Images are stamped again at the point the kit would insert them locally, then
                // sent as a new PRIVATE message; true is returned for them, false for every other
                // content type.
                if (content instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) content;

                    Log.e("TAG", "if getExtra:" + imageMessage.getExtra());
                    customData.content = "[图片]";
                    Extra extra = new Extra();
                    extra.customData = customData;
                    imageMessage.setExtra(JSONObject.toJSONString(extra));
                    content.setExtra(JSONObject.toJSONString(extra));

                    //更新consation
                    final Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, imageMessage);
                    message.setContent(imageMessage);

                    RongIM.getInstance().sendMediaMessage(message, null, null, callback);

                    return true;
                }
                return false;
            }

            @Override
            public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent content, long receivedTime) {

                return false;
            }
        };
        // Registered on the IMCenter singleton, so this interceptor sees sends and receives while
        // it is installed.
        IMCenter.getInstance().setMessageInterceptor(messageInterceptor);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reinstalled on every resume because another screen may have set its own interceptor
        // while this one was in the background.
        IMCenter.getInstance().setMessageInterceptor(messageInterceptor);
    }

    @Override
    public void onDestroyView() {
        // Cleared only if IMCenter still holds this exact instance, so a newer screen's
        // interceptor is not removed.
        if (IMCenter.getInstance().getMessageInterceptor() == messageInterceptor) {
            IMCenter.getInstance().setMessageInterceptor(null);
        }
        super.onDestroyView();
    }

    /**
     * Shared by every media send in this class; all of its callbacks are empty.
     */
    IRongCallback.ISendMediaMessageCallback callback = new IRongCallback.ISendMediaMessageCallback() {
        @Override
        public void onAttached(Message message) {
        }

        @Override
        public void onSuccess(Message message) {
        }

        @Override
        public void onProgress(Message message, int i) {
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        }

        @Override
        public void onCanceled(Message message) {
        }
    };

    /**
     * 接受消息集合
     */
    private void onReceived(Message message) {
        // Dispatches on the object name, and the casts below rely on the name matching the content
        // class. Each handled type reads "messagetype" and "nickname" from its content extra and
        // passes them on to checktype. "imgtext:give" and unlisted names end here. The target id
        // is passed as the sender.
        String objectName = message.getObjectName();
        String sender = message.getTargetId();//发送方id
        MessageContent content = message.getContent();
        if (objectName.equals("RC:TxtMsg")) {
            TextMessage txtMessage = (TextMessage) content;
            //扩展信息
            String strExtra = txtMessage.getExtra();
            String messagetype = JsonUtils.getSinglePara(strExtra, "messagetype");
            String sendname = JsonUtils.getSinglePara(strExtra, "nickname");
            checktype(messagetype, objectName, message, sender, sendname);
        } else if (objectName.equals("RC:ImgMsg")) {
            ImageMessage imageMessage = (ImageMessage) content;
            String strExtra = imageMessage.getExtra();
            String messagetype = JsonUtils.getSinglePara(strExtra, "messagetype");
            String sendname = JsonUtils.getSinglePara(strExtra, "nickname");
            checktype(messagetype, objectName, message, sender, sendname);

        } else if (objectName.equals("RC:VcMsg")) {
            VoiceMessage voiceMessage = (VoiceMessage) content;
            String strExtra = voiceMessage.getExtra();
            String messagetype = JsonUtils.getSinglePara(strExtra, "messagetype");
            String sendname = JsonUtils.getSinglePara(strExtra, "nickname");
            checktype(messagetype, objectName, message, sender, sendname);

        } else if (objectName.equals("imgtext:open")) {
            //图文对话开启
            ConsultOpenMessage consultCloseMessage = (ConsultOpenMessage) content;
            String strExtra = consultCloseMessage.getExtra();
            String messagetype = JsonUtils.getSinglePara(strExtra, "messagetype");

            String sendname = JsonUtils.getSinglePara(strExtra, "nickname");
            checktype(messagetype, objectName, message, sender, sendname);
        } else if (objectName.equals("imgtext:give")) {
            //图文对话赠送，不处理
        } else if (objectName.equals("imgtext:close")) {
            //图文对话关闭
            ConsultCloseMessage consultCloseMessage = (ConsultCloseMessage) content;
            String strExtra = consultCloseMessage.getExtra();
            String messagetype = JsonUtils.getSinglePara(strExtra, "messagetype");
            String sendname = JsonUtils.getSinglePara(strExtra, "nickname");
            checktype(messagetype, objectName, message, sender, sendname);
        } else if (objectName.equals("imgtext:plist")) {
            //图文对话列表
            ConsultPlistMessage consultPlistMessage = (ConsultPlistMessage) content;
            String strExtra = consultPlistMessage.getExtra();
            String messagetype = JsonUtils.getSinglePara(strExtra, "messagetype");
            String sendname = JsonUtils.getSinglePara(strExtra, "nickname");
            checktype(messagetype, objectName, message, sender, sendname);
        } else if (objectName.equals("imgtext:apply")) {
            //图文对话申请
            ConsultApplyMessage consultCloseMessage = (ConsultApplyMessage) content;
            String strExtra = consultCloseMessage.getExtra();
            String messagetype = JsonUtils.getSinglePara(strExtra, "messagetype");
            String sendname = JsonUtils.getSinglePara(strExtra, "nickname");
            checktype(messagetype, objectName, message, sender, sendname);
        }
    }


    /**
     * 在线离线消息
     */
    private void checktype(String type, String objectName, Message message, String sender, String sendname) {
        // Only the exact type "online" is handled here; any other value, empty or null, goes to
        // setdata.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("online")) {
                // The local conversation with the sender is removed, with no result callback.
                RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, sender, null);
                // An online close posts only "imgtext_close_online". Every other online message
                // posts the message under two event names. In both cases the nickname follows as
                // "datanickname".
                if (objectName.equals("imgtext:close")) {
                    EventBus.getDefault().post(new EventBusUtil("imgtext_close_online", null));
                } else {
                    EventBus.getDefault().post(new EventBusUtil("chatmessageonline", message));
                    EventBus.getDefault().post(new EventBusUtil("chatmessageonline2", message));
                }
                EventBus.getDefault().post(new EventBusUtil("datanickname", sendname));

            } else {
                setdata(objectName, message);
            }
        } else {
            setdata(objectName, message);
        }
    }

    private void setdata(String objectName, Message message) {
        // Group and private messages are saved as chat summaries, and chatroom messages are posted
        // as events. The sender checks below then run for all conversation types.
        if (message.getConversationType() == Conversation.ConversationType.GROUP || message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            saveChartMessage(message);
        }
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            EventBus.getDefault().post(new EventBusUtil("chatroommessage", message));
        }
        String senderUserId = message.getSenderUserId();
        if (!TextUtils.isEmpty(senderUserId)) {
            // Messages from the "admin" sender are push carriers: only text content is handled,
            // and the push type sits in the nested customData JSON inside the extra.
            if (senderUserId.equals("admin")) {
                //系统消息
                MessageContent content = message.getContent();
                if (!(content instanceof TextMessage)) {
                    return;
                }
                TextMessage textMessage = (TextMessage) content;
                String extra = textMessage.getExtra();
                Log.i("test123", String.valueOf(extra));

                if (!TextUtils.isEmpty(extra)) {
                    // Two lookups are needed because customData is itself a JSON object. For
                    // example, {"customData":{"pushtype":"push100"}} yields "push100".
                    String customData = JsonUtils.getSinglePara(extra, "customData");
                    String pushtype = JsonUtils.getSinglePara(customData, "pushtype");
                    Log.i("ReceiveMessageListener", "pushtype===" + pushtype);
                    if (!TextUtils.isEmpty(pushtype)) {
                        switch (pushtype) {
                            case "push100":
                                // The push is saved first, which sets activeMessage. The
                                // notification is then shown only while App reports the app as in
                                // the background. The request code is the message id parsed as an
                                // int.
                                savePushMessage(extra);
                                if (App.getInstance().isBehind) {
                                    showNotification("好睡眠365", JsonUtils.getSinglePara(extra, "messageText"), pushtype, JSONObject.toJSONString(activeMessage), Integer.parseInt(activeMessage.getMessageid()));
                                }
                                //继续执行下一分支
                            case "push207":
                                // When "push207" arrives on its own, it uses whatever
                                // activeMessage the last savePushMessage call in this fragment
                                // left, and is skipped if none has been saved yet.
                                if (activeMessage != null) {
                                    showNotification("好睡眠365", JsonUtils.getSinglePara(extra, "messageText"), pushtype, JSONObject.toJSONString(activeMessage), Integer.parseInt(activeMessage.getMessageid()));
                                }

                                break;
                            // Any other push type is handed to the Analysis singleton, and event
                            // "4" is posted.
                            default:
                                if (message.getContent() instanceof TextMessage) {
                                    Analysis.getInstance().setMessage(message);
                                    EventBus.getDefault().post(new EventBusUtil("4"));
                                }
                                break;
                        }
                    }
                }
            } else if (objectName.equals("RC:InfoNtf")) {
                InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) message.getContent();
                String extra = informationNotificationMessage.getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    EventBus.getDefault().post(new EventBusUtil("System_tip_msg", extra, message.getSenderUserId()));
                }
            } else if ("imgtext:close".equals(objectName)) {
                EventBus.getDefault().post(new EventBusUtil("imgtext_close", null));
            } else if ("imgtext:open".equals(objectName)) {
                //imgtext_open
                EventBus.getDefault().post(new EventBusUtil("imgtext_open", null));
            }
        }
    }

    /**
     * 保存图文对话消息
     */
    private void saveChartMessage(final Message message) {
        Conversation.ConversationType conversationType = message.getConversationType();
        // Messages whose sender equals the stored "push_token_id" are skipped, so they never
        // create or bump a summary row.
        if (SPUtils.getString(App.getInstance(), "push_token_id").equals(message.getSenderUserId())) {
            return;
        }
        // Group summaries are built locally, taking the name and avatar from the text extra. The
        // else branch below only sees PRIVATE messages, since setdata calls this method for those
        // two types alone.
        if (conversationType == Conversation.ConversationType.GROUP) {
            MainChartMessage chartMessage = new MainChartMessage();
            chartMessage.setSenderUserId(message.getSenderUserId());
            chartMessage.setObjectName(message.getObjectName());
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                if (!TextUtils.isEmpty(textMessage.getExtra())) {
                    chartMessage.setExtra(textMessage.getExtra());
                }
                chartMessage.setSendContent(textMessage.getContent());
            }

            if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                if (!TextUtils.isEmpty(imageMessage.getExtra())) {
                    chartMessage.setExtra(imageMessage.getExtra());
                }
                chartMessage.setSendContent("[图片]");
            }
            chartMessage.setConversationType("GROUP");
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                if (!TextUtils.isEmpty(textMessage.getExtra())) {
                    MainChartExtraModel mainChartExtraModel = JSON.parseObject(textMessage.getExtra(), MainChartExtraModel.class);
                    chartMessage.setSendUserHeadImage(mainChartExtraModel.avatar);
                    chartMessage.setSendUserName(mainChartExtraModel.title);
                }
            }
            chartMessage.setSendTime(message.getSentTime());
            chartMessage.setTargetId(message.getTargetId());
            chartMessage.setIsRead(false);


            MainChartMessageDao mainChartMessageDao = GreenDaoDBUtil.getDaoSession().getMainChartMessageDao();
            // Rows are keyed by sender id, so each sender has one summary row. A new sender is
            // inserted with count 1; an existing row with count 2 is overwritten by this message
            // with count 3.
            MainChartMessage only = mainChartMessageDao.load(chartMessage.getSenderUserId());
            if (only == null) {
                chartMessage.setNoReadNumber(1);
                mainChartMessageDao.insert(chartMessage);
            } else {
                chartMessage.setNoReadNumber(only.getNoReadNumber() + 1);
                mainChartMessageDao.update(chartMessage);
            }

            EventBus.getDefault().post(new EventBusUtil("receive_chart_message"));
        } else {
            // Private summaries need the sender's name and picture from the server, so the save
            // happens only in the response callback, after this method has returned.
            RetrofitSingleton.get().getNewMessage(message.getSenderUserId()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    //发送方用户名
                    String name = JsonUtils.getSinglePara(response.body(), "name");
                    //发送方头像
                    String headpic = JsonUtils.getSinglePara(response.body(), "headpic");
                    MainChartMessage chartMessage = new MainChartMessage();
                    chartMessage.setSenderUserId(message.getSenderUserId());
                    chartMessage.setObjectName(message.getObjectName());
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) message.getContent();
                        if (!TextUtils.isEmpty(textMessage.getExtra())) {
                            chartMessage.setExtra(textMessage.getExtra());
                        }
                        chartMessage.setSendContent(textMessage.getContent());
                    }
                    if (message.getContent() instanceof ImageMessage) {
                        ImageMessage imageMessage = (ImageMessage) message.getContent();
                        if (!TextUtils.isEmpty(imageMessage.getExtra())) {
                            chartMessage.setExtra(imageMessage.getExtra());
                        }
                        chartMessage.setSendContent("[图片]");
                    }
                    chartMessage.setConversationType("PRIVATE");
                    chartMessage.setSendTime(message.getSentTime());
                    chartMessage.setTargetId(message.getTargetId());
                    chartMessage.setIsRead(false);
                    chartMessage.setSendUserName(name);
                    chartMessage.setSendUserHeadImage(headpic);

                    MainChartMessageDao mainChartMessageDao = GreenDaoDBUtil.getDaoSession().getMainChartMessageDao();
                    MainChartMessage only = mainChartMessageDao.load(chartMessage.getSenderUserId());
                    if (only == null) {
                        chartMessage.setNoReadNumber(1);
                        mainChartMessageDao.insert(chartMessage);
                    } else {
                        chartMessage.setNoReadNumber(only.getNoReadNumber() + 1);
                        mainChartMessageDao.update(chartMessage);
                    }
                    EventBus.getDefault().post(new EventBusUtil("receive_chart_message"));
                }

                // On failure nothing is saved and no "receive_chart_message" event is posted.
                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }

    /**
     * 保存推送消息
     */
    private void savePushMessage(String strExtra) {
        // customData becomes the stored ActiveMessage. sendTime keeps only the text before its
        // first space, or the whole value when it has no space.
        String customData = JsonUtils.getSinglePara(strExtra, "customData");
        String sendTime = JsonUtils.getSinglePara(strExtra, "sendTime");
        String[] s = sendTime.split(" ");
        String date = s[0];
        activeMessage = JSON.parseObject(customData, ActiveMessage.class);
        activeMessage.setSendTime(date);

        // The message is inserted as a new row, and the unread count is then recomputed and
        // posted.
        ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        activeMessageDao.insert(activeMessage);
        getMessageNumber();
        Logger.i(activeMessageDao.loadAll().toString());
    }

    /**
     * 直接发送广播通知
     */
    private void showNotification(String title, String content, String activetitle, String json, int requestCode) {
        //携带内容跳转通知
        Intent intent = new Intent(App.getInstance(), AlarmNotificationReceiver.class);
        // The model goes out as a Parcelable extra, which is the form AlarmNotificationReceiver
        // tries first. The push type passed as activetitle is what the receiver switches on, so
        // "push100" opens the web view.
        intent.putExtra("notificationModel", new NotificationModel(title, content, activetitle, json, requestCode));
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * 获得未读消息数量
     **/
    private void getMessageNumber() {
        // Counts stored push messages whose Readed value is "0" and posts that number as
        // "main_message_num".
        ActiveMessageDao activeMessageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        int size = activeMessageDao.queryBuilder()
                .where(ActiveMessageDao.Properties.Readed.eq("0"))
                .list().size();
        EventBus.getDefault().post(new EventBusUtil("main_message_num", size));
    }

}
