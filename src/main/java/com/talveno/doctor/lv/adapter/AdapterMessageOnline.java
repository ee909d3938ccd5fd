/*
 * Binds a list of online chat records to a RecyclerView, picking one of three row layouts (left,
 * right or middle) from each record's position field. Inside left and right rows, the record's
 * object name decides which child views show: text, an image, or a voice bar whose width steps
 * with its duration. Right rows can also show an order card, whose button label can be overridden
 * by the status passed to setstatus. Left rows can show an application card with a row of
 * thumbnails. Clickable views carry their row index as a tag, and the shared onClick hands that
 * index to the listener registered through setOnItemClickListener.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.activity.LookbigpicActivity;
import com.talveno.doctor.lv.bean.HistoryMessageOnlineBean;
import com.talveno.doctor.lv.viewlv.DateUtils;
import com.talveno.doctor.lv.viewlv.MyImageView;
import com.talveno.doctor.lv.viewlv.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 述： 在线聊天的消息类型
 */

public class AdapterMessageOnline extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used to inflate rows, as the Glide request scope, and to start LookbigpicActivity from a
     * thumbnail tap.
     */
    Context context;
    List<HistoryMessageOnlineBean.DataBean.ChatlistBean> list = new ArrayList<>();
    List<String> listurl = new ArrayList<>();
    String status = "";
    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes to that
     * list appear here once the adapter is notified.
     */
    public AdapterMessageOnline(Context context, List<HistoryMessageOnlineBean.DataBean.ChatlistBean> list) {
        super();
        this.list = list;
        this.context = context;
    }

    /**
     * Maps position "left" to 0, "right" to 1 and "middle" to 2; onCreateViewHolder and
     * onBindViewHolder both switch on these same numbers, so the three must stay in step.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getPosition().equals("left")) {
            return 0;
        } else if (list.get(position).getPosition().equals("right")) {
            return 1;
        } else if (list.get(position).getPosition().equals("middle")) {
            return 2;
        }
        return -1;
    }

    /**
     * Only stores the value; rows already on screen show a new order-card label only when they are
     * bound again.
     */
    public void setstatus(String status){
        this.status = status;
    }
    /**
     * Each type inflates its own row layout and wraps it in the matching holder; attachToRoot is
     * false because RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 0) {
            view = LayoutInflater
                    .from(context)
                    .inflate(
                            R.layout.itemmessageleftonline, parent,
                            false);
            holder = new Holderleft(view);
        } else if (viewType == 1) {
            view = LayoutInflater
                    .from(context)
                    .inflate(
                            R.layout.itemmessagerightonline, parent,
                            false);
            holder = new Holderright(view);
        } else if (viewType == 2) {
            view = LayoutInflater
                    .from(context)
                    .inflate(
                            R.layout.itemmessagemiddleonline, parent,
                            false);
            holder = new Holdermiddle(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        // Recomputes the type from the record instead of asking the holder; the answer matches
        // because it reads the same list that chose the holder in onCreateViewHolder.
        int itemType = getItemViewType(index);
        Holderleft holderleft = null;
        Holderright holderright = null;
        Holdermiddle holdermiddle = null;
        switch (itemType) {
            case 2:
                holdermiddle = (Holdermiddle) viewHolder;
                // "imgtext:space" shows only the content line, while "imgtext:open" shows title
                // and content; any other name leaves the holder's visibility as it was last set.
                String custommessages = list.get(index).getObjectName();
                if (custommessages.equals("imgtext:space")) {
                    holdermiddle.layout_middle_title.setVisibility(View.GONE);
                    holdermiddle.layout_middle_content.setVisibility(View.VISIBLE);
                    holdermiddle.text_middle_content.setText(list.get(index).getCustomTipsContent());
                } else if (custommessages.equals("imgtext:open")) {
                    holdermiddle.layout_middle_title.setVisibility(View.VISIBLE);
                    holdermiddle.layout_middle_content.setVisibility(View.VISIBLE);
                    holdermiddle.text_middle_title.setText(list.get(index).getCustomTitleContent());
                    holdermiddle.text_middle_content.setText(list.get(index).getCustomTipsContent());
                }
                break;
            case 1:
                holderright = (Holderright) viewHolder;
                // The index is stored on the clickable views at every bind, so a reused holder
                // reports its current row and not the one it was first bound to.
                holderright.img_messageimg.setTag(index);
                holderright.layout_right_voice.setTag(index);
                // The sender's avatar is loaded for every right row; if the load fails, the
                // bundled drawable is shown instead.
                Glide.with(context).load(list.get(index).getUserHeaderUrl()).error(R.drawable.doctor_bind_iconnew).into(holderright.iv_right_head);
                String tpochatright = list.get(index).getObjectName();
                //处理时间
                if (list.get(index).getIsShowTime().equals("Y")) {
                    holderright.layout_right_sendtime.setVisibility(View.VISIBLE);
                    holderright.text_right_sendtime.setText(DateUtils.getShortTime(list.get(index).getSendTime()));
                } else {
                    holderright.layout_right_sendtime.setVisibility(View.GONE);
                }
                //内容为"RC:TxtMsg"则显示文本
                if (tpochatright.equals("RC:TxtMsg")) {
                    holderright.layputordinary.setVisibility(View.VISIBLE);
                    holderright.layoutrightcf.setVisibility(View.GONE);
                    holderright.tv_right_content.setVisibility(View.VISIBLE);
                    holderright.img_messageimg.setVisibility(View.GONE);
                    holderright.layout_right_voice.setVisibility(View.GONE);
                    // The content object is shown through its toString, so a text message relies
                    // on getContent holding the text itself.
                    holderright.tv_right_content.setText((list.get(index).getContent().toString()));
                }
                //内容为"RC:ImgMsg"则显示图片
                else if (tpochatright.equals("RC:ImgMsg")) {
                    holderright.layputordinary.setVisibility(View.VISIBLE);
                    holderright.layoutrightcf.setVisibility(View.GONE);
                    holderright.tv_right_content.setVisibility(View.GONE);
                    holderright.img_messageimg.setVisibility(View.VISIBLE);
                    holderright.layout_right_voice.setVisibility(View.GONE);
                    // Unlike the avatars, no error drawable is set, so a failed load shows no
                    // fallback image.
                    Glide.with(context).load(list.get(index).getImageUrl()).into(holderright.img_messageimg);
                }
                //内容为"RC:VcMsg"则显示语音
                else if (tpochatright.equals("RC:VcMsg")) {
                    holderright.layputordinary.setVisibility(View.VISIBLE);
                    holderright.layoutrightcf.setVisibility(View.GONE);
                    holderright.tv_right_content.setVisibility(View.GONE);
                    holderright.img_messageimg.setVisibility(View.GONE);
                    holderright.layout_right_voice.setVisibility(View.VISIBLE);
                    // The label is the raw duration string followed by two single quotes; the
                    // width below is derived from the same string.
                    holderright.text_right_voicetime.setText(list.get(index).getDuration() + "\'\'");
                    final ViewGroup.LayoutParams lp = holderright.text_right_voicetime.getLayoutParams();
                    String duration = list.get(index).getDuration();
                    // The width grows 10 dp per 10-unit band, starting at 20 dp. For example,
                    // duration "25" is above 20 and at most 30, so the bar gets the value
                    // Tools.dip2px1 returns for 40. A duration above 60 matches no branch, and the
                    // width already in the layout params is kept.
                    if (!TextUtils.isEmpty(duration)) {
                        int intduration = Integer.parseInt(duration);
                        if (intduration <= 10) {
                            lp.width = Tools.dip2px1(context, 20);
                        } else if (intduration <= 20 && intduration > 10) {
                            lp.width = Tools.dip2px1(context, 30);
                        } else if (intduration <= 30 && intduration > 20) {
                            lp.width = Tools.dip2px1(context, 40);
                        } else if (intduration <= 40 && intduration > 30) {
                            lp.width = Tools.dip2px1(context, 50);
                        } else if (intduration <= 50 && intduration > 40) {
                            lp.width = Tools.dip2px1(context, 60);
                        } else if (intduration <= 60 && intduration > 50) {
                            lp.width = Tools.dip2px1(context, 70);
                        }
                        // The modified params are set back on the view so the new width is
                        // applied.
                        holderright.text_right_voicetime.setLayoutParams(lp);
                    }
                }
                else if (tpochatright.equals("RC:PlistMsg")) {
                    holderright.layputordinary.setVisibility(View.GONE);
                    holderright.layoutrightcf.setVisibility(View.VISIBLE);
                    holderright.layoutrightcf.setTag(index);
                    Object content = list.get(index).getContent();
                    // Content is serialized back to a JSON string with Gson and then parsed with
                    // org.json, so the card can be read by key however the content object was
                    // deserialized.
                    String cfinfo = new Gson().toJson(content);
                    if (!TextUtils.isEmpty(cfinfo)) {
                        try {
                            JSONObject object = new JSONObject(cfinfo);
                            // Each getString throws JSONException if its key is missing. Fields
                            // set before the failing key keep their new text, while the rest keep
                            // what the holder last showed.
                            String title = object.getString("title");
                            holderright.tv_title.setText(title);
                            String desc = object.getString("desc");
                            holderright.tv_desc.setText(desc);
                            String btn = object.getString("btn");
                            // A non-empty status overrides the button text from the message.
                            // Status "3", "4" and "5" each map to a fixed label, and any other
                            // status falls back to the message's "btn" value. For example, status
                            // "4" replaces whatever "btn" holds.
                            if(!TextUtils.isEmpty(status)) {
                                if(status.equals("3")){
                                    holderright.tv_btn.setText("待支付");
                                }else if(status.equals("4")){
                                    holderright.tv_btn.setText("已支付");
                                }else if(status.equals("5")){
                                    holderright.tv_btn.setText("订单失效");
                                }else{
                                    holderright.tv_btn.setText(btn);
                                }
                            }else{
                                holderright.tv_btn.setText(btn);
                            }
                            String doctorpic = object.getString("doctorpic");
                            Glide.with(context).load(doctorpic).error(R.drawable.doctor_bind_iconnew).into(holderright.img_right_headleft);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else if (tpochatright.equals("RC:PlistMsg1")) {
                    holderright.layputordinary.setVisibility(View.GONE);
                    holderright.layoutrightcf.setVisibility(View.VISIBLE);
                    holderright.layoutrightcf.setTag(index);
                    holderright.tv_title.setText("订单单");
                    holderright.tv_desc.setText("病情描述和订单详情");
                    Glide.with(context).load("").error(R.drawable.doctor_bind_iconnew).into(holderright.img_right_headleft);
                }
                break;
            case 0:
                holderleft = (Holderleft) viewHolder;
                // The application card is tagged here, before the branch runs, so it reports the
                // right index even when it stays hidden.
                holderleft.layout_left_voice.setTag(index);
                holderleft.img_messageimg_left.setTag(index);
                holderleft.layoutleftapplymsg.setTag(index);
                Glide.with(context).load(list.get(index).getUserHeaderUrl()).error(R.drawable.doctor_bind_iconnew).into(holderleft.img_left_head);
                //处理时间
                if (list.get(index).getIsShowTime().equals("Y")) {
                    holderleft.layout_left_sendtime.setVisibility(View.VISIBLE);
                    holderleft.text_left_sendtime.setText(DateUtils.getShortTime(list.get(index).getSendTime()));
                } else {
                    holderleft.layout_left_sendtime.setVisibility(View.GONE);
                }

                String tpochatleft = list.get(index).getObjectName();
                // Same visibility rule as the right side: each branch sets every sibling, so
                // recycled rows do not leak views from another message type.
                if (tpochatleft.equals("RC:TxtMsg")) {
                    holderleft.lauyoutroutine.setVisibility(View.VISIBLE);
                    holderleft.layoutleftapplymsg.setVisibility(View.GONE);
                    holderleft.tv_left_content.setVisibility(View.VISIBLE);
                    holderleft.img_messageimg_left.setVisibility(View.GONE);
                    holderleft.layout_left_voice.setVisibility(View.GONE);
                    holderleft.tv_left_content.setText((list.get(index).getContent().toString()));
                } else if (tpochatleft.equals("RC:ImgMsg")) {
                    holderleft.lauyoutroutine.setVisibility(View.VISIBLE);
                    holderleft.layoutleftapplymsg.setVisibility(View.GONE);
                    holderleft.tv_left_content.setVisibility(View.GONE);
                    holderleft.img_messageimg_left.setVisibility(View.VISIBLE);
                    holderleft.layout_left_voice.setVisibility(View.GONE);
                    Glide.with(context).load(list.get(index).getImageUrl()).into(holderleft.img_messageimg_left);
                } else if (tpochatleft.equals("RC:VcMsg")) {
                    holderleft.lauyoutroutine.setVisibility(View.VISIBLE);
                    holderleft.layoutleftapplymsg.setVisibility(View.GONE);
                    holderleft.tv_left_content.setVisibility(View.GONE);
                    holderleft.img_messageimg_left.setVisibility(View.GONE);
                    holderleft.layout_left_voice.setVisibility(View.VISIBLE);

                    holderleft.text_left_voicetime.setText(list.get(index).getDuration() + "\'\'");
                    final ViewGroup.LayoutParams lp = holderleft.text_left_voicetime.getLayoutParams();
                    String duration = list.get(index).getDuration();
                    if (!TextUtils.isEmpty(duration)) {
                        int intduration = Integer.parseInt(duration);
                        if (intduration <= 10) {
                            lp.width = Tools.dip2px1(context, 20);
                        } else if (intduration <= 20 && intduration > 10) {
                            lp.width = Tools.dip2px1(context, 30);
                        } else if (intduration <= 30 && intduration > 20) {
                            lp.width = Tools.dip2px1(context, 40);
                        } else if (intduration <= 40 && intduration > 30) {
                            lp.width = Tools.dip2px1(context, 50);
                        } else if (intduration <= 50 && intduration > 40) {
                            lp.width = Tools.dip2px1(context, 60);
                        } else if (intduration <= 60 && intduration > 50) {
                            lp.width = Tools.dip2px1(context, 70);
                        }
                        holderleft.text_left_voicetime.setLayoutParams(lp);
                    }
                }
//处理申请病历
                else if (tpochatleft.equals("RC:ApplyMsg")) {
                    holderleft.lauyoutroutine.setVisibility(View.GONE);
                    holderleft.layoutleftapplymsg.setVisibility(View.VISIBLE);
                    Object content = list.get(index).getContent();
                    String cfinfo = new Gson().toJson(content);
                    Glide.with(context).load(list.get(index).getUserHeaderUrl()).error(R.drawable.doctor_bind_iconnew).into(holderleft.imgpic);
                    // The texts and the thumbnail row are cleared before parsing, so a failed or
                    // partial parse leaves blanks instead of another message's data in a reused
                    // holder.
                    holderleft.tv_name.setText("");
                    holderleft.tv_medicine_name.setText("");
                    holderleft.tv_medicine_info.setText("");
                    holderleft.viewGroup.removeAllViews();
                    if (!TextUtils.isEmpty(cfinfo)) {
                        try {
                            JSONObject object = new JSONObject(cfinfo);
                            String userinfo = object.getString("userinfo");
                            holderleft.tv_name.setText(userinfo);
                            String lists = object.getString("lists");
                            // The requested items arrive as a JSON array string and are flattened
                            // by removing brackets and quotes. For example, ["A","B"] becomes A,B.
                            lists = lists.replace("[","").replace("]","").replace("\"","");
                            holderleft.tv_medicine_name.setText("用药建议需求: "+lists);
                            String desc = object.getString("desc");
                            holderleft.tv_medicine_info.setText("病情描述: "+desc);
                            // getJSONArray throws if "pics" is absent or not an array; the
                            // exception is caught below and no thumbnails are added.
                            JSONArray pics = object.getJSONArray("pics");

                            // Cleared again right before the loop, so thumbnails never pile up
                            // across binds of a reused holder.
                            holderleft.viewGroup.removeAllViews();
                            // pictures of this message only, so the clicked position matches
                            final List<String> picurls = new ArrayList<>();
                            for (int i = 0; i < pics.length(); i++) {
                                ImageView imageView = new ImageView(context);
                                // These sizes and the margins set below are raw pixels, not dp, so
                                // thumbnails look smaller on denser screens.
                                LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(100, 100);
                                imageView.setBackgroundColor(Color.parseColor("#ff0000"));
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(context).load(pics.get(i)).into(imageView);
                                layoutParmas.setMargins(0, 20, 20, 0);
                                // The url list is built in the same order as the thumbnails, so
                                // index i in picurls is the picture shown by the i-th thumbnail.
                                picurls.add(pics.get(i).toString());
                                // A final copy of the loop index, because the click listener below
                                // can only capture an effectively final variable.
                                final int fini = i;

                                imageView.setTag(pics.get(i));
                                imageView.setLayoutParams(layoutParmas);
                                // Thumbnail taps skip the adapter's OnItemClickListener and open
                                // LookbigpicActivity directly.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intentbigpic = new Intent();
                                        Bundle bundlebigpic = new Bundle();
                                        // The list is passed as a Serializable extra under "list",
                                        // and "position" carries the tapped index, so the viewer
                                        // can open at that picture.
                                        bundlebigpic.putSerializable("list", (Serializable) picurls);
                                        intentbigpic.putExtras(bundlebigpic);
                                        intentbigpic.putExtra("position", fini);
                                        intentbigpic.setClass(context, LookbigpicActivity.class);
                                        context.startActivity(intentbigpic);
                                    }
                                });
                                holderleft.viewGroup.addView(imageView);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * One row per record; middle rows count the same as chat bubbles.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holder for incoming-side rows. It holds the text, image and voice views of a plain message
     * and the views of the application card; onBindViewHolder toggles between the two groups.
     */
    public class Holderleft extends RecyclerView.ViewHolder {
        TextView tv_left_content;
        MyImageView img_left_head;
        ImageView img_messageimg_left;

        LinearLayout layout_left_voice;
        TextView text_left_voicetime;
        LinearLayout layout_left_sendtime;
        TextView text_left_sendtime;
        ImageView img_voice_left;
        LinearLayout lauyoutroutine;
        LinearLayout layoutleftapplymsg;
        LinearLayout viewGroup;
        MyImageView imgpic;
        TextView tv_name;
        TextView tv_medicine_name;
        TextView tv_medicine_info;

        public Holderleft(View itemView) {
            super(itemView);
            tv_left_content = itemView.findViewById(R.id.text_left_message);
            img_left_head = itemView.findViewById(R.id.img_left_head);
            img_messageimg_left = itemView.findViewById(R.id.img_messageimg_left);

            layout_left_voice = itemView.findViewById(R.id.layout_left_voice);
            text_left_voicetime = itemView.findViewById(R.id.text_left_voicetime);
            layout_left_sendtime = itemView.findViewById(R.id.layout_left_sendtime);
            text_left_sendtime = itemView.findViewById(R.id.text_left_sendtime);
            img_voice_left = itemView.findViewById(R.id.img_voice_left);
            // The adapter itself is registered once per holder, and the index tag set at bind time
            // tells onClick which row was tapped.
            img_messageimg_left.setOnClickListener(AdapterMessageOnline.this);
            layout_left_voice.setOnClickListener(AdapterMessageOnline.this);
            lauyoutroutine = itemView.findViewById(R.id.lauyoutroutine);
            layoutleftapplymsg = itemView.findViewById(R.id.layoutleftapplymsg);
            viewGroup = itemView.findViewById(R.id.viewGroup);
            imgpic = itemView.findViewById(R.id.imgpic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_medicine_name = itemView.findViewById(R.id.tv_medicine_name);
            tv_medicine_info = itemView.findViewById(R.id.tv_medicine_info);
            // Registered after layoutleftapplymsg has been looked up, because it is assigned only
            // a few statements above.
            layoutleftapplymsg.setOnClickListener(AdapterMessageOnline.this);

        }
    }

    /**
     * Holder for outgoing-side rows. It holds the plain message views and the order card's title,
     * description, button and doctor image.
     */
    public class Holderright extends RecyclerView.ViewHolder {
        TextView tv_right_content;
        MyImageView iv_right_head;
        ImageView img_messageimg;

        LinearLayout layout_right_voice;
        TextView text_right_voicetime;
        LinearLayout layout_right_sendtime;
        TextView text_right_sendtime;
        ImageView img_voice_right;

        LinearLayout layputordinary;
        LinearLayout layoutrightcf;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_btn;
        MyImageView img_right_headleft;

        public Holderright(View itemView) {
            super(itemView);
            tv_right_content = itemView.findViewById(R.id.text_right_message);
            iv_right_head = itemView.findViewById(R.id.img_right_head);
            img_messageimg = itemView.findViewById(R.id.img_messageimg);

            layout_right_voice = itemView.findViewById(R.id.layout_right_voice);
            text_right_voicetime = itemView.findViewById(R.id.text_right_voicetime);
            layout_right_sendtime = itemView.findViewById(R.id.layout_right_sendtime);
            text_right_sendtime = itemView.findViewById(R.id.text_right_sendtime);
            img_voice_right = itemView.findViewById(R.id.img_voice_right);
            // Image and voice taps reach the adapter's onClick, which forwards the bound index to
            // the item listener.
            img_messageimg.setOnClickListener(AdapterMessageOnline.this);
            layout_right_voice.setOnClickListener(AdapterMessageOnline.this);

            layputordinary = itemView.findViewById(R.id.layputordinary);
            layoutrightcf = itemView.findViewById(R.id.layoutrightcf);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_btn = itemView.findViewById(R.id.tv_btn);
            img_right_headleft = itemView.findViewById(R.id.img_right_headleft);
            // The order card shares the same click path; its tag is set only in the two order-card
            // branches of onBindViewHolder.
            layoutrightcf.setOnClickListener(AdapterMessageOnline.this);
        }
    }

    /**
     * Holder for centred notice rows. It only shows an optional title and a content line, and
     * registers no click listeners.
     */
    public class Holdermiddle extends RecyclerView.ViewHolder {
        LinearLayout layout_middle_title;
        LinearLayout layout_middle_content;
        TextView text_middle_title;
        TextView text_middle_content;

        public Holdermiddle(View itemView) {
            super(itemView);
            layout_middle_title = itemView.findViewById(R.id.layout_middle_title);
            layout_middle_content = itemView.findViewById(R.id.layout_middle_content);
            text_middle_title = itemView.findViewById(R.id.text_middle_title);
            text_middle_content = itemView.findViewById(R.id.text_middle_content);
        }
    }

    /**
     * At most one listener is kept, and setting a new one replaces the old; while it is null, taps
     * are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped view and the row index read from that view's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Shared handler for every view each holder registers. The row index comes from the tag set
     * during binding, not from the holder's adapter position.
     */
    @Override
    public void onClick(View v) {
        // The tag is stored as an Integer and unboxed here; the view itself is passed on so the
        // listener can tell which part of the row was tapped.
        int tag = (int) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, tag);
        }
    }

}
