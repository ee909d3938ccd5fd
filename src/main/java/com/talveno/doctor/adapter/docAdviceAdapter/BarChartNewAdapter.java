/*
 * Draws a horizontal bar chart in a RecyclerView, one item per BarChartModel. When a holder is
 * created, its outer width is set from the RecyclerView's current width and the number of models,
 * and the bar gets a rounded gradient background. On each bind, the bar's height is the model's
 * value divided by maxY, scaled by the height that BigBarHeightSource reports at that moment. A
 * position animates only the first time it is bound; later binds set the height directly. Clicks
 * go to the adapter, which reads the position from the item view's tag and passes it to the
 * optional onItemClickListener.
 */
package com.talveno.doctor.adapter.docAdviceAdapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.model.BarChartModel;
import com.talveno.doctor.ui.view.RotateTextView;

import java.util.List;

public class BarChartNewAdapter extends RecyclerView.Adapter<BarChartNewAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = BarChartNewAdapter.class.getSimpleName();
    private RecyclerView recyclerView;
    private List<BarChartModel> models;
    private onItemClickListener onItemClickListener;

    private Context context;
    /**
     * The divisor for every model value; a value equal to maxY fills the whole big-bar height.
     */
    private float maxY;
    private final BigBarHeightSource bigBarHeightSource;
    private int bigBarHeight;
    /**
     * One flag per position, set on the first bind, so each position animates at most once. Its
     * size is taken from models when the adapter is constructed.
     */
    private boolean[] animatedBefore;
    int vhCount = 0;

    public BarChartNewAdapter(List<BarChartModel> models, RecyclerView recyclerView, Context context, float maxY, int bigBarHeight, BigBarHeightSource bigBarHeightSource) {
        this.models = models;
        // A null model list gives an empty flag array.
        animatedBefore = new boolean[models != null ? models.size() : 0];
        this.recyclerView = recyclerView;
        this.context = context;
        this.maxY = maxY;
        this.bigBarHeightSource = bigBarHeightSource;

        // A non-positive height is replaced by 800.
        if (bigBarHeight <= 0) {
            this.bigBarHeight = 800;
        } else {
            this.bigBarHeight = bigBarHeight;
        }

    }

    public void setOnItemClickListener(BarChartNewAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Counts the holders created so far, for the debug log only.
        vhCount++;
        Log.d(TAG, "vh count " + vhCount);
        View inflate;
        // A list with exactly one model uses a separate item layout. viewType is ignored, so all
        // holders follow this same choice.
        if (!CommentUtil.isEmpty(models) && models.size() == 1) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bar_chart_one, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_bar_chart, viewGroup, false);
        }

        ViewHolder viewHolder = new ViewHolder(inflate);

        // The width is fixed here, at creation, from recyclerView.getWidth(). If the RecyclerView
        // has not been laid out yet, that width is 0.
        initViewWidth(viewHolder);
        // A single adapter-level listener serves every item; onClick finds the position through
        // the tag set in onBindViewHolder.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        int width = viewHolder.barChartBar.getMeasuredWidth();
        final int retainWidth = width / 2;
        // onClick reads this tag back as the position.
        viewHolder.view.setTag(i);
        ViewGroup.MarginLayoutParams bigParams = (ViewGroup.MarginLayoutParams) viewHolder.barChartBig.getLayoutParams();
        // The big bar's height is read from the source on every bind, so a change in the source
        // shows up on the next rebind.
        bigParams.height = bigBarHeightSource.getBigBarHeight();
        viewHolder.barChartBig.setLayoutParams(bigParams);

        BarChartModel barChartModel = models.get(i);
        // The flag is read and then set, so only this first bind of the position animates.
        final boolean animate = !animatedBefore[i];
        animatedBefore[i] = true;

        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.barChartBar.getLayoutParams();
        // Example: data "30", maxY 60 and a big-bar height of 400 give div 0.5 and a height of
        // 200. The height never drops below half the bar width, rounded up, so a width of 41 gives
        // a minimum of 21. Data that is not a number makes parseFloat throw.
        float div = Float.parseFloat(barChartModel.data) / maxY;
        final int newHeight = Math.max((int) (div * bigBarHeightSource.getBigBarHeight()), (marginLayoutParams.width + 1) / 2);

        // A recycled holder may still carry the animator from its last position; cancelling it
        // stops that animator from overwriting the new height.
        if (viewHolder.barChartBar.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) viewHolder.barChartBar.getTag()).cancel();
        }
        if (animate) {
            // The animation starts from whatever height the params hold now, which is the layout
            // default or a height left from an earlier position.
            ValueAnimator animator =
                    ValueAnimator.ofFloat(marginLayoutParams.height, newHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    // The same params object is changed and set again on each frame, so the bar
                    // lays out again with the new height.
                    marginLayoutParams.height = (int) animatedValue;
                    viewHolder.barChartBar.setLayoutParams(marginLayoutParams);
                }
            });
            viewHolder.barChartBar.setTag(animator);
            animator.start();
        } else {
            // Later binds of a position jump straight to the new height, with no animation.
            int i1 = marginLayoutParams.height;
            marginLayoutParams.height = newHeight;
            viewHolder.barChartBar.setLayoutParams(marginLayoutParams);
        }
        // Names of up to four characters pass true to setMove; longer names pass false.
        if (barChartModel.x1.length() <= 4) {
            viewHolder.barChartName.setMove(true);
        } else {
            viewHolder.barChartName.setMove(false);
        }
        viewHolder.barChartName.setText(barChartModel.x1);
        viewHolder.barChartSelectNum.setText(barChartModel.data);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bar_chart_select_num)
        TextView barChartSelectNum;
        @BindView(R.id.bar_chart_select_show)
        LinearLayout barChartSelectShow;
        @BindView(R.id.bar_chart_bar)
        View barChartBar;
        @BindView(R.id.bar_chart_big)
        View barChartBig;
        @BindView(R.id.bar_chart_name)
        RotateTextView barChartName;
        @BindView(R.id.ll_layout_outer)
        LinearLayout llLayoutOuter;
        @BindView(R.id.ll_bar_chart)
        LinearLayout llBarChat;
        @BindView(R.id.ll_bar_chat_big)
        LinearLayout llBarChatBig;
        public View view;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Item width is the RecyclerView width divided by 3, 2, 3 or 4 for lists of 1 to 4 models, and
     * by 5 for anything larger. Example: a width of 1000 with 7 models gives 200 per item. Nothing
     * changes when models is empty.
     */
    private void initViewWidth(ViewHolder viewHolder) {
        if (!CommentUtil.isEmpty(models)) {
            //1. 计算每一个的View宽度,并且赋值
            ViewGroup.LayoutParams llOuterParams = viewHolder.llLayoutOuter
                    .getLayoutParams();
            switch (models.size()) {
                case 1:
                    llOuterParams.width = recyclerView.getWidth() / 3;
                    System.out.println("llOuterParams.weight==" + llOuterParams.width);
                    break;
                case 2:
                    llOuterParams.width = recyclerView.getWidth() / 2;
                    break;
                case 3:
                    llOuterParams.width = recyclerView.getWidth() / 3;
                    break;
                case 4:
                    llOuterParams.width = recyclerView.getWidth() / 4;
                    break;
                default:
                    llOuterParams.width = recyclerView.getWidth() / 5;
                    break;
            }

            // The multiply and divide are done in integers before the float conversion, so a width
            // of 205 gives 1230 / 10 = 123.
            float radius = (llOuterParams.width * 6) / 10;
            viewHolder.llLayoutOuter.setLayoutParams(llOuterParams);
            GradientDrawable gradientDrawable =
                    new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{0x8017C11B, 0x0017C11B});
            // GradientDrawable reads the corner radii as x,y pairs starting at the top-left corner
            // and going clockwise, so only the two top corners are rounded and the bottom stays
            // square.
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius,
                    0, 0, 0, 0});
            viewHolder.barChartBar.setBackgroundDrawable(gradientDrawable);

        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Supplies the big-bar height at bind time, so the chart can follow a height that is not known
     * when the adapter is built.
     */
    public interface BigBarHeightSource {
        int getBigBarHeight();
    }

}
