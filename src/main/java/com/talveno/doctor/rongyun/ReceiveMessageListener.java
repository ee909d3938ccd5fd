package com.talveno.doctor.rongyun;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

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
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.db.GreenDaoDBUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    private ActiveMessage activeMessage;

    @Override
    public boolean onReceived(Message message, int i) {
        String messageName = message.getObjectName();
        String chatMessageId = message.getTargetId();
        MessageContent messageContent = message.getContent();
        String messagetypename = "";
        String nickname = "";
        String messagetype = "";
        if (messageName.equals("RC:TxtMsg")) {
            TextMessage textMessage = (TextMessage) messageContent;
            String Extra = textMessage.getExtra();
            messagetype = JsonUtils.getSinglePara(Extra, "messagetype");
            messagetypename = messageName;
            nickname = JsonUtils.getSinglePara(Extra, "nickname");
            checktype(messagetype, messagetypename, message, chatMessageId, nickname);
        } else if (messageName.equals("RC:ImgMsg")) {
            ImageMessage imageMessage = (ImageMessage) messageContent;
            String Extra = imageMessage.getExtra();
            messagetype = JsonUtils.getSinglePara(Extra, "messagetype");
            messagetypename = messageName;
            nickname = JsonUtils.getSinglePara(Extra, "nickname");
            checktype(messagetype, messagetypename, message, chatMessageId, nickname);
        } else if (messageName.equals("RC:VcMsg")) {
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
            String Extra = voiceMessage.getExtra();
            messagetype = JsonUtils.getSinglePara(Extra, "messagetype");
            messagetypename = messageName;
            nickname = JsonUtils.getSinglePara(Extra, "nickname");
            checktype(messagetype, messagetypename, message, chatMessageId, nickname);
        } else if (messageName.equals("imgtext:open")) {
            ConsultOpenMessage consultOpenMessage = (ConsultOpenMessage) messageContent;
            String Extra = consultOpenMessage.getExtra();
            messagetype = JsonUtils.getSinglePara(Extra, "messagetype");
            messagetypename = messageName;
            nickname = JsonUtils.getSinglePara(Extra, "nickname");
            checktype(messagetype, messagetypename, message, chatMessageId, nickname);
        } else if (messageName.equals("imgtext:give")) {
        } else if (messageName.equals("imgtext:close")) {/*会话关闭*/
            ConsultCloseMessage consultCloseMessage = (ConsultCloseMessage) messageContent;
            String Extra = consultCloseMessage.getExtra();
            messagetype = JsonUtils.getSinglePara(Extra, "messagetype");
            messagetypename = messageName;
            nickname = JsonUtils.getSinglePara(Extra, "nickname");
            checktype(messagetype, messagetypename, message, chatMessageId, nickname);
        } else if (messageName.equals("imgtext:plist")) {
            ConsultPlistMessage consultCloseMessage = (ConsultPlistMessage) messageContent;
            String Extra = consultCloseMessage.getExtra();
            messagetype = JsonUtils.getSinglePara(Extra, "messagetype");
            messagetypename = messageName;
            nickname = JsonUtils.getSinglePara(Extra, "nickname");
            checktype(messagetype, messagetypename, message, chatMessageId, nickname);
        } else if (messageName.equals("imgtext:apply")) {
            ConsultApplyMessage consultApplyMessage = (ConsultApplyMessage) messageContent;
            String Extra = consultApplyMessage.getExtra();
            messagetype = JsonUtils.getSinglePara(Extra, "messagetype");
            messagetypename = messageName;
            nickname = JsonUtils.getSinglePara(Extra, "nickname");
            checktype(messagetype, messagetypename, message, chatMessageId, nickname);
        } else if (messageName.equals("imgtext:space")) {
        }

        return false;
    }

    private void checktype(String stringExtra, String messagetypename, Message message, String chatMessageId, String nickname) {
        if (!TextUtils.isEmpty(stringExtra)) {
            if (stringExtra.equals("online")) {/*在线消息只更新界面*/
                /*收到在线消息后移除此会话*/
                RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, chatMessageId, null);
                if (messagetypename.equals("imgtext:close")) {/*服务器线上推送关闭在线 通知可以关闭*/
                    EventBus.getDefault().post(new EventBusUtil("imgtext_close_online", null));
                } else {
                    EventBus.getDefault().post(new EventBusUtil("chatmessageonline", message));
                    EventBus.getDefault().post(new EventBusUtil("chatmessageonline2", message));
                }
                /*昵称也更新*/
                EventBus.getDefault().post(new EventBusUtil("datanickname", nickname));
            } else {
                setdata(messagetypename, message);
            }
        } else {
            setdata(messagetypename, message);
        }
    }

    private void setdata(String messageName, Message message) {
        /*保存聊天列表消息*/
        if (message.getConversationType() == Conversation.ConversationType.GROUP
                || message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            saveChartMessage(message);
        }
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            EventBus.getDefault().post(new EventBusUtil("chatroommessage", message));
        }
        String sessionid = message.getSenderUserId();
        if (!TextUtils.isEmpty(sessionid)) {/*发送者id为admin时为医小管家消息*/
            if (sessionid.equals("admin")) {
                if (!(message.getContent() instanceof TextMessage)) {
                    return;
                }
                TextMessage textMessage = (TextMessage) message.getContent();//消息实体
                String Extra = textMessage.getExtra();/*获取推送处理消息*/
                Log.i("test123", String.valueOf(Extra));
                if (!TextUtils.isEmpty(Extra)) {
                    String pushtype = JsonUtils.getSinglePara(JsonUtils.getSinglePara(Extra, "customData"), "pushtype");
                    Log.i("ReceiveMessageListener", "pushtype===" + pushtype);
                    if (!TextUtils.isEmpty(pushtype)) {
                        switch (pushtype) {
                            case "push100":
                                savePushMessage(Extra);
                                if (App.getInstance().isBehind) {
                                    showNotification("好睡眠365", JsonUtils.getSinglePara(Extra, "messageText"), pushtype, JSONObject.toJSONString(activeMessage), Integer.parseInt(activeMessage.getMessageid()));
                                }
                                break;
                            case "push207":
                                ActiveMessage pushMessage = JSONObject.parseObject(JsonUtils.getSinglePara(Extra, "customData"), ActiveMessage.class);
                                showNotification("好睡眠365", JsonUtils.getSinglePara(Extra, "messageText"), pushtype, JSONObject.toJSONString(pushMessage), Integer.parseInt(pushMessage.getMessageid()));
                                break;
                            default:
                                if (message.getContent() instanceof TextMessage) {
                                    /*新增医小管家消息*/
                                    Analysis.getInstance().setMessage(message);
                                    EventBus.getDefault().post(new EventBusUtil("4"));
                                }
                                break;
                        }
                    }
                }
            } else if (messageName.equals("RC:InfoNtf")) {
                InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) message.getContent();
                String Extra = informationNotificationMessage.getExtra();
                if (!TextUtils.isEmpty(Extra)) {
                    EventBus.getDefault().post(new EventBusUtil("System_tip_msg", Extra, message.getSenderUserId()));
                }
            } else if ("imgtext:close".equals(messageName)) {/*会话关闭*/
                EventBus.getDefault().post(new EventBusUtil("imgtext_close", null));
            } else if ("imgtext:open".equals(messageName)) {/*会话打开*/
                EventBus.getDefault().post(new EventBusUtil("imgtext_open", null));
            }
        }
    }


    /**
     * 保存消息(到MainChartMessage表)
     *
     * @param message 接收到的消息
     */
    private void saveChartMessage(Message message) {
        Conversation.ConversationType conversationType = message.getConversationType();
        /*医小管家不保存*/
        if (SPUtils.getString(App.getInstance(), "push_token_id").equals(message.getSenderUserId())) {
            return;
        }
        /*群聊*/
        if (conversationType == Conversation.ConversationType.GROUP) {
            MainChartMessage mainMessage = new MainChartMessage();
            mainMessage.setSenderUserId(message.getSenderUserId());
            mainMessage.setObjectName(message.getObjectName());
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                if (!TextUtils.isEmpty(textMessage.getExtra())) {
                    mainMessage.setExtra(textMessage.getExtra());
                }
                mainMessage.setSendContent(textMessage.getContent());
            }
            if (message.getContent() instanceof ImageMessage) {
                ImageMessage textMessage = (ImageMessage) message.getContent();
                if (!TextUtils.isEmpty(textMessage.getExtra())) {
                    mainMessage.setExtra(textMessage.getExtra());
                }
                mainMessage.setSendContent("[图片]");
            }
            mainMessage.setConversationType("GROUP");
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                if (!TextUtils.isEmpty(textMessage.getExtra())) {
                    //从extra中取发送者头像和名称
                    MainChartExtraModel extraModel = JSON.parseObject(textMessage.getExtra(), MainChartExtraModel.class);
                    mainMessage.setSendUserHeadImage(extraModel.avatar);
                    mainMessage.setSendUserName(extraModel.title);
                }
            }
            mainMessage.setSendTime(message.getSentTime());
            mainMessage.setTargetId(message.getTargetId());
            mainMessage.setIsRead(false);
            MainChartMessageDao chartMessageDao = GreenDaoDBUtil.getDaoSession().getMainChartMessageDao();
            MainChartMessage mainMessage1 = chartMessageDao.load(mainMessage.getSenderUserId());
            if (mainMessage1 == null) {
                mainMessage.setNoReadNumber(1);
                chartMessageDao.insert(mainMessage);
            } else {
                mainMessage.setNoReadNumber(mainMessage1.getNoReadNumber() + 1);
                chartMessageDao.update(mainMessage);
            }
            EventBus.getDefault().post(new EventBusUtil("receive_chart_message"));
        } else {/*单聊*/
            RetrofitSingleton.get().getNewMessage(message.getSenderUserId()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String name = JsonUtils.getSinglePara(response.body(), "name");
                    String headpic = JsonUtils.getSinglePara(response.body(), "headpic");
                    MainChartMessage mainMessage = new MainChartMessage();
                    mainMessage.setSenderUserId(message.getSenderUserId());
                    mainMessage.setObjectName(message.getObjectName());
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) message.getContent();
                        if (!TextUtils.isEmpty(textMessage.getExtra())) {
                            mainMessage.setExtra(textMessage.getExtra());
                        }
                        mainMessage.setSendContent(textMessage.getContent());
                    }
                    if (message.getContent() instanceof ImageMessage) {
                        ImageMessage textMessage = (ImageMessage) message.getContent();
                        if (!TextUtils.isEmpty(textMessage.getExtra())) {
                            mainMessage.setExtra(textMessage.getExtra());
                        }
                        mainMessage.setSendContent("[图片]");
                    }
                    mainMessage.setConversationType("PRIVATE");
                    mainMessage.setSendTime(message.getSentTime());
                    mainMessage.setTargetId(message.getTargetId());
                    mainMessage.setIsRead(false);
                    mainMessage.setSendUserName(name);
                    mainMessage.setSendUserHeadImage(headpic);
                    MainChartMessageDao chartMessageDao = GreenDaoDBUtil.getDaoSession().getMainChartMessageDao();
                    MainChartMessage mainMessage1 = chartMessageDao.load(mainMessage.getSenderUserId());
                    if (mainMessage1 == null) {
                        mainMessage.setNoReadNumber(1);
                        chartMessageDao.insert(mainMessage);
                    } else {
                        mainMessage.setNoReadNumber(mainMessage1.getNoReadNumber() + 1);
                        chartMessageDao.update(mainMessage);
                    }
                    EventBus.getDefault().post(new EventBusUtil("receive_chart_message"));
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }

    //保存医小管家推送消息并更新未读数量
    private void savePushMessage(String Extra) {
        String customData = JsonUtils.getSinglePara(Extra, "customData");
        String sendTime = JsonUtils.getSinglePara(Extra, "sendTime");
        String[] times = sendTime.split(" ");
        sendTime = times[0];
        activeMessage = JSONObject.parseObject(customData, ActiveMessage.class);
        activeMessage.setSendTime(sendTime);
        ActiveMessageDao messageDao = GreenDaoDBUtil.getDaoSession().getActiveMessageDao();
        messageDao.insert(activeMessage);
        getMessageNumber();
        List<ActiveMessage> activeMessages = messageDao.loadAll();
        Logger.i(activeMessages.toString());
    }


    private void showNotification(String title, String messageText, String pushType, String string, int messageId) {
        Intent intent = new Intent(App.getInstance(), AlarmNotificationReceiver.class);
        NotificationModel model = new NotificationModel(title, messageText, pushType, string, messageId);
        intent.putExtra("notificationModel", model);
        App.getInstance().sendBroadcast(intent);
    }

    /*更新红点数量*/
    private void getMessageNumber() {
        List<ActiveMessage> activeMessages = GreenDaoDBUtil.getDaoSession().getActiveMessageDao().queryBuilder().where(ActiveMessageDao.Properties.Readed.eq("0")).list();
        EventBus.getDefault().post(new EventBusUtil("main_message_num", activeMessages.size()));
    }
}
