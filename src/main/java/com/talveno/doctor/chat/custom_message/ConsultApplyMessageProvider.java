/*
 * Renders a consultation-request chat message as a centered card without portrait or bubble. The
 * holder's views are looked up once; each bind then clears them and refills them from the
 * message's JSON extra: patient name, requested medicines, description, avatar and picture
 * thumbnails. Tapping the card reads the revisit id from the same extra and opens
 * PrescribingNewActivity with it. The fields revisit, messagetype and listurl belong to the
 * provider, so every row bound by one provider instance writes into them.
 */
package com.talveno.doctor.chat.custom_message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.lv.activity.PrescribingNewActivity;
import com.talveno.doctor.lv.viewlv.MyImageView;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultApplyMessageProvider extends BaseMessageItemProvider<ConsultApplyMessage> {
    /**
     * Receives the string form of each picture URL added while binding.
     */
    List<String> listurl = new ArrayList<>();
    String revisit = "";
    String messagetype = "";

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ConsultApplyMessage;
    }

    /**
     * No sender portrait and no content bubble, centered horizontally, so the card layout supplies
     * all of the framing.
     */
    public ConsultApplyMessageProvider() {
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    protected ConsultApplyViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_consult_apply, null);
        ConsultApplyViewHolder consultApplyViewHolder = new ConsultApplyViewHolder(viewGroup.getContext(), view);
        consultApplyViewHolder.tv_name = view.findViewById(R.id.tv_name);
        consultApplyViewHolder.tv_medicine_name = view.findViewById(R.id.tv_medicine_name);
        consultApplyViewHolder.tv_medicine_info = view.findViewById(R.id.tv_medicine_info);
        consultApplyViewHolder.viewGroup = view.findViewById(R.id.viewGroup);
        consultApplyViewHolder.imgpic = view.findViewById(R.id.imgpic);
        view.setTag(consultApplyViewHolder);
        return consultApplyViewHolder;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ConsultApplyMessage consultApplyMessage) {
        // The summary is the message content as plain text.
        return new SpannableString(consultApplyMessage.getContent());
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, ConsultApplyMessage consultApplyMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ConsultApplyViewHolder consultApplyViewHolder = (ConsultApplyViewHolder) viewHolder;
        consultApplyMessage.getContent();
        String extra = consultApplyMessage.getExtra();
        // Views are cleared first and only filled when extra is non-empty.
        clearViews(consultApplyViewHolder);
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // Every key read here is required. getString and getJSONArray throw on a missing
                // key, which stops binding at that point and leaves the later views empty.
                String userinfo = jsonObject.getString("userinfo");
                consultApplyViewHolder.tv_name.setText(userinfo);

                // lists is read as text and stripped of brackets and double quotes to show a flat
                // comma list: the array ["A","B"] comes back as that text and becomes A,B.
                String lists = jsonObject.getString("lists");
                lists = lists.replace("[", "");
                lists = lists.replace("]", "");
                lists = lists.replace("\"", "");
                consultApplyViewHolder.tv_medicine_name.setText("用药建议需求: " + lists);
                String desc = jsonObject.getString("desc");
                consultApplyViewHolder.tv_medicine_info.setText("病情描述: " + desc);
                // "pics" must be an array. A bad value leaves the thumbnails empty.
                JSONArray pics = jsonObject.getJSONArray("pics");

                // The loop below only appends, so the container is emptied right before it.
                consultApplyViewHolder.viewGroup.removeAllViews();
                // These overwrite the provider-wide fields with this message's values.
                revisit = jsonObject.getString("revisit");
                messagetype = jsonObject.getString("messagetype");
                String patientpic = jsonObject.getString("patientpic");
                // Glide is given the application context, so the request follows the app's
                // lifetime rather than a screen's.
                Glide.with(App.getInstance()).load(patientpic).into(consultApplyViewHolder.imgpic);
                for (int i = 0; i < pics.length(); i++) {
                    ImageView imageView = new ImageView(App.getInstance());
                    // Each thumbnail is 100 by 100 pixels with 20-pixel top and right margins;
                    // three pictures take 3 × 120 = 360 pixels of row width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(100, 100);
                    imageView.setBackgroundColor(Color.parseColor("#ff0000"));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(App.getInstance()).load(pics.get(i)).into(imageView);
                    layoutParams.setMargins(0, 20, 20, 0);
                    // The URL text goes into listurl and the array element itself becomes the
                    // view's tag.
                    listurl.add(pics.get(i).toString());
                    imageView.setTag(pics.get(i));
                    imageView.setLayoutParams(layoutParams);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    consultApplyViewHolder.viewGroup.addView(imageView);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets every view a bind may set, so a recycled holder does not keep the previous message's
     * text, thumbnails or avatar; loading a null model makes Glide clear imgpic.
     */
    private void clearViews(ConsultApplyViewHolder holder) {
        holder.tv_name.setText("");
        holder.tv_medicine_name.setText("");
        holder.tv_medicine_info.setText("");
        holder.viewGroup.removeAllViews();
        Glide.with(App.getInstance()).load((String) null).into(holder.imgpic);
    }


    /**
     * Holds the card's views; the fields have package access so onCreateMessageContentViewHolder
     * can fill them.
     */
    public static class ConsultApplyViewHolder extends ViewHolder {

        TextView tv_name; //昵称
        TextView tv_medicine_name;  //用药建议需求
        TextView tv_medicine_info; //病情描述
        LinearLayout viewGroup; //图片

        MyImageView imgpic; //头像

        public ConsultApplyViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }


    @Override
    protected boolean onItemClick(ViewHolder viewHolder, ConsultApplyMessage consultApplyMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        Intent intent = new Intent();
        intent.setClass(App.getInstance(), PrescribingNewActivity.class);
        // The revisit is read from the tapped message.
        String revisitid = "";
        String extra = consultApplyMessage.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                revisitid = new JSONObject(extra).getString("revisit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("revisitid", revisitid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);

        return true;
    }
}
