/*
 * Renders a chat history as a RecyclerView list. Each item's position string picks one of three
 * row layouts (left, right, middle), and its object name picks which views in that row are shown
 * and how they are filled. getItemViewType maps the position string to a view type, and
 * onCreateViewHolder inflates the matching layout into a Holderleft, Holderright or Holdermiddle.
 * onBindViewHolder recomputes the same type to cast the holder, then fills text, Glide images,
 * voice-length widths or JSON-driven cards. Clickable views in the left and right holders share
 * this adapter as their listener: binding stores the item position in their tags, and onClick
 * reads it back and forwards the view and position to the listener set through
 * setOnItemClickListener.
 */
package com.talveno.doctor.lv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.bean.HistoryMessageOnlineBean22;
import com.talveno.doctor.lv.viewlv.DateUtils;
import com.talveno.doctor.lv.viewlv.MyImageView;
import com.talveno.doctor.lv.viewlv.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterMessageOnline22 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener  {

    /**
     * Backing rows. The constructor replaces this empty list with the caller's list, and
     * getItemCount and every bind read from that shared reference.
     */
    List<HistoryMessageOnlineBean22.DataBean.ChatlistBean> list = new ArrayList<HistoryMessageOnlineBean22.DataBean.ChatlistBean>();
    /**
     * Receives each picture URL string appended while an RC:ApplyMsg row is bound.
     */
    List<String> listurl = new ArrayList<String>();
    Context context;



    /**
     * Keeps the caller's list reference itself, not a copy, so changes the caller makes to that
     * list are what the adapter shows after the usual RecyclerView notify call.
     */
    public AdapterMessageOnline22(Context context, List<HistoryMessageOnlineBean22.DataBean.ChatlistBean> list) {
        this.list = list;
        this.context = context;
    }







    /**
     * Maps the item's position string to a view type: "left" gives 0, "right" 1, "middle" 2 and
     * anything else -1. The string must not be null, because equals is called on it.
     * onCreateViewHolder and onBindViewHolder match the same numbers, so all three places must
     * change together.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getPosition().equals("left")) {

            return 0;
        } else if (list.get(position).getPosition().equals("right")) {

            return 1;
        }   else if (list.get(position).getPosition().equals("middle")) {

            return 2;
        } else {
            return -1;

        }
    }

    /**
     * Inflates the row layout that belongs to the view type from getItemViewType, and wraps it in
     * the holder class that onBindViewHolder will cast back to.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View Holderleft_view = LayoutInflater.from(context).inflate(R.layout.itemmessageleftonline22, parent, false);
            AdapterMessageOnline22.Holderleft leftHolder = new AdapterMessageOnline22.Holderleft(Holderleft_view);
            return leftHolder;
        } else if (viewType == 1) {
            View rightView = LayoutInflater.from(context).inflate(R.layout.itemmessagerightonline22, parent, false);
            AdapterMessageOnline22.Holderright rightHolder = new AdapterMessageOnline22.Holderright(rightView);
            return rightHolder;
        }else if (viewType == 2) {
            View middleView = LayoutInflater.from(context).inflate(R.layout.itemmessagemiddleonline22, parent, false);
            AdapterMessageOnline22.Holdermiddle middleHolder = new AdapterMessageOnline22.Holdermiddle(middleView);
            return middleHolder;
        }else {
            // Type -1 gets a blank View in an anonymous holder. onBindViewHolder has no case for
            // -1, so such rows render as empty space.
            return new RecyclerView.ViewHolder(new View(context)) {};
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Recomputed from the same item, so the cast in each case below matches the holder class
        // onCreateViewHolder built for that type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {

            case 0:

                AdapterMessageOnline22.Holderleft leftHolder = (AdapterMessageOnline22.Holderleft) holder;
                // Tags are set on every bind because holders are reused across positions. onClick
                // casts the tag to int, so each clickable view must carry the current position
                // before it can be tapped.
                leftHolder.layout_left_voice.setTag(position);
                leftHolder.img_messageimg_left.setTag(position);
                // Loads the sender avatar asynchronously. If the load fails, Glide shows the
                // bundled default doctor icon.
                Glide.with(context).load(list.get(position).getUserHeaderUrl()).error(R.drawable.doctor_bind_iconnew).into(leftHolder.img_left_head);// 请求
                // The send-time bar shows only when isShowTime is exactly "Y". Both branches set
                // visibility, so a reused holder does not keep the previous row's state.
                if(list.get(position).getIsShowTime().equals("Y")) {
                    leftHolder.layout_left_sendtime.setVisibility(View.VISIBLE);
                    leftHolder.text_left_sendtime.setText(DateUtils.getShortTime(list.get(position).getSendTime()));
                }else{
                    leftHolder.layout_left_sendtime.setVisibility(View.GONE);
                }
                // The object name picks the content variant. Each branch sets the visibility of
                // every toggled view, so parts left visible by a reused row are hidden again.
                String objectName = list.get(position).getObjectName();
                if(objectName.equals("RC:TxtMsg")){//文本消息
                    leftHolder.lauyoutroutine.setVisibility(View.VISIBLE);
                    leftHolder.layoutprescription.setVisibility(View.GONE);
                    leftHolder.tv_left_content.setVisibility(View.VISIBLE);
                    leftHolder.img_messageimg_left.setVisibility(View.GONE);
                    leftHolder.layout_left_voice.setVisibility(View.GONE);
                    leftHolder.tv_left_content.setText(list.get(position).getContent().toString());
                }else if(objectName.equals("RC:ImgMsg")){//图片消息
                    leftHolder.lauyoutroutine.setVisibility(View.VISIBLE);
                    leftHolder.layoutprescription.setVisibility(View.GONE);
                    leftHolder.tv_left_content.setVisibility(View.GONE);
                    leftHolder.img_messageimg_left.setVisibility(View.VISIBLE);
                    leftHolder.layout_left_voice.setVisibility(View.GONE);
                    Glide.with(context).load(list.get(position).getImageUrl()).into(leftHolder.img_messageimg_left);// 请求
                }else if(objectName.equals("RC:VcMsg")){//音频消息
                    leftHolder.lauyoutroutine.setVisibility(View.VISIBLE);
                    leftHolder.layoutprescription.setVisibility(View.GONE);
                    leftHolder.tv_left_content.setVisibility(View.GONE);
                    leftHolder.img_messageimg_left.setVisibility(View.GONE);
                    leftHolder.layout_left_voice.setVisibility(View.VISIBLE);
                    // Shows the raw duration string followed by two apostrophes.
                    leftHolder.text_left_voicetime.setText(list.get(position).getDuration()+"''");
                    ViewGroup.LayoutParams params = leftHolder.text_left_voicetime.getLayoutParams();
                    String duration = list.get(position).getDuration();
                    // The label width grows in steps of ten: up to 10 uses 20, 11–30 use 30 and
                    // 40, and so on up to 51–60 using 70, each passed to Tools.dip2px1. For
                    // example, "25" falls in 21–30 and gets 40. The string must parse as an int,
                    // or parseInt throws. Values above 60 match no branch and keep the existing
                    // width.
                    if(!TextUtils.isEmpty(duration)){
                        int timetype = Integer.parseInt(duration);
                        if (timetype <= 10){
                            params.width = Tools.dip2px1(context,20);
                        }else if (timetype <= 20 && timetype >10){
                            params.width = Tools.dip2px1(context,30);
                        }else if (timetype <= 30 && timetype >20){
                            params.width = Tools.dip2px1(context,40);
                        }else if (timetype <= 40 && timetype >30){
                            params.width = Tools.dip2px1(context,50);
                        }else if (timetype <= 50 && timetype >40){
                            params.width = Tools.dip2px1(context,60);
                        }else if (timetype <= 60 && timetype >50){
                            params.width = Tools.dip2px1(context,70);
                        }
                        // Setting the params back on the view is what makes the changed width take
                        // effect, because setLayoutParams requests a new layout pass.
                        leftHolder.text_left_voicetime.setLayoutParams(params);
                    }

                }else if(objectName.equals("imgtext:plist")){
                    // Prescription card: the content is a JSON object whose title, desc, btn and
                    // doctorpic strings fill the card. The card is tagged so a tap on it reports
                    // this position.
                    leftHolder.lauyoutroutine.setVisibility(View.GONE);
                    leftHolder.layoutprescription.setVisibility(View.VISIBLE);
                    leftHolder.layoutprescription.setTag(position);
                    String content = list.get(position).getContent().toString();
                    if(!TextUtils.isEmpty(content)){
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(content);
                            String title = jsonObject.getString("title");
                            leftHolder.tv_title.setText(title);
                            String desc = jsonObject.getString("desc");
                            leftHolder.tv_desc.setText(desc);
                            String btn = jsonObject.getString("btn");
                            leftHolder.tv_btn.setText(btn);
                            String doctorpic = jsonObject.getString("doctorpic");
                            Glide.with(context).load(doctorpic).into(leftHolder.img_right_headleft);// 请求
                        } catch (JSONException e) {
                            e.printStackTrace();
                            leftHolder.tv_title.setText("");
                            leftHolder.tv_desc.setText("");
                            leftHolder.tv_btn.setText("");
                            leftHolder.img_right_headleft.setImageDrawable(null);
                        }
                    }
                }
                break;
            case 1:

                 // Right rows follow the same flow as left rows, with the RC:ApplyMsg medicine
                 // card in place of the prescription card.
                 AdapterMessageOnline22.Holderright rightHolder = (AdapterMessageOnline22.Holderright) holder;
                rightHolder.img_messageimg.setTag(position);
                rightHolder.layout_right_voice.setTag(position);
                Glide.with(context).load(list.get(position).getUserHeaderUrl()).error(R.drawable.doctor_bind_iconnew).into(rightHolder.iv_right_head);// 请求
                String objectName1 = list.get(position).getObjectName();

                if(list.get(position).getIsShowTime().equals("Y")) {
                    rightHolder.layout_right_sendtime.setVisibility(View.VISIBLE);
                    rightHolder.text_right_sendtime.setText(DateUtils.getShortTime(list.get(position).getSendTime()));
                }else{
                    rightHolder.layout_right_sendtime.setVisibility(View.GONE);
                }
                if(objectName1.equals("RC:TxtMsg")){//文本消息
                    rightHolder.layputordinary.setVisibility(View.VISIBLE);
                    rightHolder.layoutmedicine.setVisibility(View.GONE);
                    rightHolder.tv_right_content.setVisibility(View.VISIBLE);
                    rightHolder.img_messageimg.setVisibility(View.GONE);
                    rightHolder.layout_right_voice.setVisibility(View.GONE);
                    rightHolder.tv_right_content.setText(list.get(position).getContent().toString());
                }else if(objectName1.equals("RC:ImgMsg")){//图片消息
                    rightHolder.layputordinary.setVisibility(View.VISIBLE);
                    rightHolder.layoutmedicine.setVisibility(View.GONE);
                    rightHolder.tv_right_content.setVisibility(View.GONE);
                    rightHolder.img_messageimg.setVisibility(View.VISIBLE);
                    rightHolder.layout_right_voice.setVisibility(View.GONE);
                    Glide.with(context).load(list.get(position).getImageUrl()).into(rightHolder.img_messageimg);// 请求
                }else if(objectName1.equals("RC:VcMsg")){//音频消息
                    rightHolder.layputordinary.setVisibility(View.VISIBLE);
                    rightHolder.layoutmedicine.setVisibility(View.GONE);
                    rightHolder.tv_right_content.setVisibility(View.GONE);
                    rightHolder.img_messageimg.setVisibility(View.GONE);
                    rightHolder.layout_right_voice.setVisibility(View.VISIBLE);
                    rightHolder.text_right_voicetime.setText(list.get(position).getDuration()+"''");
                    ViewGroup.LayoutParams params = rightHolder.text_right_voicetime.getLayoutParams();
                    String duration = list.get(position).getDuration();
                    if(!TextUtils.isEmpty(duration)){
                        int timetype = Integer.parseInt(duration);
                        if (timetype <= 10){
                            params.width = Tools.dip2px1(context,20);
                        }else if (timetype <= 20 && timetype >10){
                            params.width = Tools.dip2px1(context,30);
                        }else if (timetype <= 30 && timetype >20){
                            params.width = Tools.dip2px1(context,40);
                        }else if (timetype <= 40 && timetype >30){
                            params.width = Tools.dip2px1(context,50);
                        }else if (timetype <= 50 && timetype >40){
                            params.width = Tools.dip2px1(context,60);
                        }else if (timetype <= 60 && timetype >50){
                            params.width = Tools.dip2px1(context,70);
                        }
                        rightHolder.text_right_voicetime.setLayoutParams(params);
                    }

                }else if(objectName1.equals("RC:ApplyMsg")){
                    // Apply card: the content is JSON with userinfo, lists and desc strings and a
                    // pics array. The avatar is loaded again into the card's own head view.
                    rightHolder.layputordinary.setVisibility(View.GONE);
                    rightHolder.layoutmedicine.setVisibility(View.VISIBLE);
                    String content = list.get(position).getContent();
                    String s = content;
                    Glide.with(context).load(list.get(position).getUserHeaderUrl()).error(R.drawable.doctor_bind_iconnew).into(rightHolder.iv_right_head1);// 请求
                    if(!TextUtils.isEmpty(s)){

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String tv_userinfo = jsonObject.getString("userinfo");
                            rightHolder.tv_name.setText(tv_userinfo);
                            String lists = jsonObject.getString("lists");
                            // The lists value is read as a string, and its brackets and double
                            // quotes are stripped, so ["A","B"] is shown as A,B.
                            String retwe = lists.replace("[", "").replace("]", "").replace("\"", "");
                            rightHolder.tv_medicine_name.setText("用药建议需求: "+retwe);
                            String desc = jsonObject.getString("desc");
                            rightHolder.tv_medicine_info.setText("病情描述: "+desc);

                            JSONArray pics = jsonObject.getJSONArray("pics");
                            // Clearing before adding keeps thumbnails from a reused row from
                            // piling up with this row's pictures.
                            rightHolder.viewGroup.removeAllViews();
                            for(int i = 0;i<pics.length();i++){

                                ImageView imageView = new ImageView(context);
                                // Each picture becomes a 100 by 100 pixel thumbnail, cropped to
                                // fill, with 20 px top and right margins.
                                LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(100,100);
                                imageView.setBackgroundColor(Color.parseColor("#ff0000"));
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(context).load(pics.get(i)).into(imageView);
                                layoutParams.setMargins(0,20,20,0);
                                listurl.add(pics.get(i).toString());
                                // This tag holds the picture value, not a position. These views
                                // get their own listener, not the adapter's, so onClick never
                                // casts this tag to int.
                                imageView.setTag(pics.get(i));
                                imageView.setLayoutParams(layoutParams);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                rightHolder.viewGroup.addView(imageView);

                            }

                        } catch (JSONException e) {
                            // Bad JSON clears the name, medicine and description texts and empties
                            // the thumbnail strip.
                            e.printStackTrace();
                            rightHolder.tv_name.setText("");
                            rightHolder.tv_medicine_name.setText("");
                            rightHolder.tv_medicine_info.setText("");
                            rightHolder.viewGroup.removeAllViews();
                        }

                    }

                }
                break;
            case 2:
                AdapterMessageOnline22.Holdermiddle middleHolder = (AdapterMessageOnline22.Holdermiddle) holder;
                // Middle rows are tips: "imgtext:space" shows only the tip text, and
                // "imgtext:open" also shows a title section above it.
                String objectName2 = list.get(position).getObjectName();
                if(objectName2.equals("imgtext:space")){
                    middleHolder.layout_middle_title.setVisibility(View.GONE);
                    middleHolder.layout_middle_content.setVisibility(View.VISIBLE);
                    middleHolder.text_middle_content.setText(list.get(position).getCustomTipsContent());
                }else if(objectName2.equals("imgtext:open")) {
                    middleHolder.layout_middle_title.setVisibility(View.VISIBLE);
                    middleHolder.layout_middle_content.setVisibility(View.VISIBLE);
                    middleHolder.text_middle_title.setText(list.get(position).getCustomTitleContent());
                    middleHolder.text_middle_content.setText(list.get(position).getCustomTipsContent());
                }
                break;
        }

    }


    /**
     * Left row views: a routine block for text, image and voice content, and a separate
     * prescription card. The image, the voice block and the card use the adapter as their click
     * listener.
     */
    public class Holderleft extends RecyclerView.ViewHolder {
        TextView tv_left_content;
        MyImageView  img_left_head;
        ImageView img_messageimg_left;
        LinearLayout layout_left_voice;
        TextView text_left_voicetime;
        LinearLayout layout_left_sendtime;
        TextView text_left_sendtime;
        ImageView img_voice_left;

        MyImageView img_right_headleft;   //处方展示
        LinearLayout lauyoutroutine;
        LinearLayout layoutprescription;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_btn;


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
            img_messageimg_left.setOnClickListener(AdapterMessageOnline22.this);
            layout_left_voice.setOnClickListener(AdapterMessageOnline22.this);

            img_right_headleft = itemView.findViewById(R.id.img_right_headleft);
            lauyoutroutine = itemView.findViewById(R.id.lauyoutroutine);
            layoutprescription = itemView.findViewById(R.id.layoutprescription);
            layoutprescription.setOnClickListener(AdapterMessageOnline22.this);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_btn = itemView.findViewById(R.id.tv_btn);
        }
    }

    /**
     * Right row views: an ordinary block for text, image and voice, and a medicine block for apply
     * messages whose viewGroup receives thumbnails built during binding. The image and voice block
     * use the adapter as their click listener.
     */
    public class Holderright extends RecyclerView.ViewHolder {

        TextView tv_right_content;
        MyImageView  iv_right_head;
        ImageView img_messageimg;
        LinearLayout layout_right_voice;
        TextView text_right_voicetime;
        LinearLayout layout_right_sendtime;
        TextView text_right_sendtime;
        ImageView img_voice_right;

        LinearLayout layputordinary;
        LinearLayout layoutmedicine;
        TextView tv_name;
        TextView tv_medicine_name;
        TextView tv_medicine_info;
        MyImageView iv_right_head1;
        LinearLayout viewGroup;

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
            img_messageimg.setOnClickListener(AdapterMessageOnline22.this);
            layout_right_voice.setOnClickListener(AdapterMessageOnline22.this);

            layputordinary = itemView.findViewById(R.id.layputordinary);
            layoutmedicine = itemView.findViewById(R.id.layoutmedicine);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_medicine_name = itemView.findViewById(R.id.tv_medicine_name);
            tv_medicine_info = itemView.findViewById(R.id.tv_medicine_info);
            iv_right_head1 = itemView.findViewById(R.id.img_right_head1);
            viewGroup = itemView.findViewById(R.id.viewGroup);

        }

    }
    /**
     * Title and content sections that onBindViewHolder shows or hides according to the object
     * name.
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


    @Override
    public int getItemCount() {
        // The row count follows the shared list, so it reflects caller changes once the adapter is
        // notified.
        return list.size();
    }

    /**
     * Receives the tapped view and the position that binding stored in its tag.
     */
    public interface OnItemClickListener{
        public void onItemClick(View v, int pos);
    }
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener o) {
        mOnItemClickListener = o;
    }

    /**
     * Shared handler for the image, voice and card views wired in the holder constructors. The tag
     * must be the Integer position set during binding, and taps are ignored when no listener is
     * registered.
     */
    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position);
        }
    }
}
