/*
 * Binds a mixed list of five model types into one shared row layout, and the runtime class of each
 * element decides which parts of the row show. onBindViewHolder first clears the row's selected
 * state, then picks a branch by instanceof and hands off to a per-type setter, which fills the
 * text and installs a click handler. Clicks on EvaTimeModel rows go to the eva-time listener, and
 * clicks on the other four types go to the option listener; both receive the holder and the bound
 * position. Music rows whose show is "Y" are drawn selected, and their position is recorded in
 * selectItemList, which callers read through getSelectItemList. lastSelectEvaHolder is only stored
 * and returned here, so callers can keep a holder between clicks.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.model.docAdviceModel.CheckOptionModel;
import com.talveno.doctor.model.docAdviceModel.EvaTimeModel;
import com.talveno.doctor.model.docAdviceModel.MultipleEvaModel;
import com.talveno.doctor.model.docAdviceModel.MultipleMusicModel;
import com.talveno.doctor.model.docAdviceModel.MultipleResModel;

import java.util.ArrayList;
import java.util.List;

public class MultipleOptionAdapter extends RecyclerView.Adapter<MultipleOptionAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly rather than a copy of its own.
     */
    private List<Object> dataList = new ArrayList<>();
    private Context context;

    /**
     * Holds the positions of music rows bound with show equal to "Y", as decimal strings. This
     * class only adds to it, so entries stay until a caller changes the list.
     */
    private List<String> selectItemList = new ArrayList<>();
    private LayoutInflater inflater;

    public void setLastSelectEvaHolder(MyViewHolder lastSelectEvaHolder) {
        this.lastSelectEvaHolder = lastSelectEvaHolder;
    }

    /**
     * Only the two accessors read or write this; the adapter's binding code never touches it.
     */
    private MyViewHolder lastSelectEvaHolder;

    /**
     * Returns the field itself, so a caller holding it sees positions added by later binds.
     */
    public List<String> getSelectItemList() {
        return selectItemList;
    }

    public MyViewHolder getLastSelectEvaHolder() {
        return lastSelectEvaHolder;
    }

    private OnItemClickListener onEvaTimeClickListener;
    private OnItemClickListener onOptionItemClickListener;

    public void setOnEvaTimeClickListener(OnItemClickListener onEvaTimeClickListener) {
        this.onEvaTimeClickListener = onEvaTimeClickListener;
    }

    public void setOnOptionItemClickListener(OnItemClickListener onOptionItemClickListener) {
        this.onOptionItemClickListener = onOptionItemClickListener;
    }

    /**
     * Receives the holder and the position it was bound at, so a listener can restyle the row
     * directly through the holder's views.
     */
    public interface OnItemClickListener {
        void onItemClick(MyViewHolder viewHolder, int position);
    }

    public MultipleOptionAdapter(List<Object> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every model type uses this one layout and viewType is ignored, so onBindViewHolder must
        // hide the parts a given type does not use.
        View view = inflater.inflate(R.layout.music_option_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The reset runs before the type check because holders are recycled; only the music branch
        // can set these back to selected.
        holder.llRoundBg.setSelected(false);
        holder.imgSelect.setSelected(false);
        // Types are checked in this order. An element matching none of them takes no branch, so
        // its views keep whatever visibility the previous bind left, apart from the reset
        // selection.
        if (dataList.get(position) instanceof MultipleMusicModel) {
            holder.llRoundBg.setVisibility(View.VISIBLE);
            // tvContent visibility is left to setMusicModelData, which shows it only when desc is
            // non-empty.
            holder.llEvaTime.setVisibility(View.GONE);
            setMusicModelData(holder, (MultipleMusicModel) dataList.get(position), position);
        } else if (dataList.get(position) instanceof MultipleEvaModel) {
            holder.llRoundBg.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.GONE);
            holder.llEvaTime.setVisibility(View.GONE);
            setEvaModelData(holder, (MultipleEvaModel) dataList.get(position), position);
        } else if (dataList.get(position) instanceof MultipleResModel) {
            holder.llRoundBg.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.GONE);
            holder.llEvaTime.setVisibility(View.GONE);
            setResModelData(holder, (MultipleResModel) dataList.get(position), position);
        } else if (dataList.get(position) instanceof EvaTimeModel) {
            // Time rows hide the rounded option background and show only the time strip.
            holder.llRoundBg.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.GONE);
            holder.llEvaTime.setVisibility(View.VISIBLE);
            setEvaTimeData(holder, (EvaTimeModel) dataList.get(position), position);
        }else if (dataList.get(position) instanceof CheckOptionModel) {
            holder.llRoundBg.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.GONE);
            holder.llEvaTime.setVisibility(View.GONE);
            setCheckOptionData(holder, (CheckOptionModel) dataList.get(position), position);
        }
    }

    private void setMusicModelData(final MyViewHolder holder, MultipleMusicModel m, final int position) {
        if (!TextUtils.isEmpty(m.musicName)) {
            holder.tvName.setText(m.musicName);
        }
        // desc also decides visibility: a null or empty desc clears the text and hides the view.
        if (!TextUtils.isEmpty(m.desc)) {
            holder.tvContent.setText(m.desc);
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setText("");
            holder.tvContent.setVisibility(View.GONE);
        }

        // When show equals "Y", the row is marked selected and its position is stored as a string;
        // for example, the fourth row adds "3". The contains check keeps a re-bind of the same row
        // from adding it twice.
        if (CommentUtil.isEquals(m.show, "Y")) {
            holder.llRoundBg.setSelected(true);
            holder.imgSelect.setSelected(true);
            if (!selectItemList.contains(position+"")) selectItemList.add(position+"");
        } else {
            holder.llRoundBg.setSelected(false);
            holder.imgSelect.setSelected(false);
        }
        // The listener is replaced on every bind, and it captures the position passed to that bind
        // rather than looking it up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionItemClickListener != null) {
                    onOptionItemClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    private void setEvaModelData(final MyViewHolder holder, MultipleEvaModel m, final int position) {
        if (!TextUtils.isEmpty(m.evaTitle)) {
            holder.tvName.setText(m.evaTitle);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionItemClickListener != null) {
                    onOptionItemClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    private void setResModelData(final MyViewHolder holder, MultipleResModel m, final int position) {
        if (!TextUtils.isEmpty(m.resolveTitle)) {
            holder.tvName.setText(m.resolveTitle);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionItemClickListener != null) {
                    onOptionItemClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    /**
     * Writes to tvTime inside the time strip, not to tvName.
     */
    private void setEvaTimeData(final MyViewHolder holder, EvaTimeModel m, final int position) {
        if (!TextUtils.isEmpty(m.title)) {
            holder.tvTime.setText(m.title);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time rows report to the separate eva-time listener; while that listener is null,
                // a click does nothing.
                if (onEvaTimeClickListener != null) {
                    onEvaTimeClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    private void setCheckOptionData(final MyViewHolder holder, CheckOptionModel m, final int position) {
        if (!TextUtils.isEmpty(m.inspecttitle)) {
            holder.tvName.setText(m.inspecttitle);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionItemClickListener != null) {
                    onOptionItemClickListener.onItemClick(holder, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    /**
     * Holds every view the five row types use; each bind chooses which of them show.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvContent, tvTime;
        public LinearLayout llRoundBg, llEvaTime;
        public ImageView imgSelect;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            imgSelect = view.findViewById(R.id.img_select);
            llRoundBg = view.findViewById(R.id.ll_round_bg);
            llEvaTime = view.findViewById(R.id.ll_eva_time);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
