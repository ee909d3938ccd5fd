// Stand-in for SwipeRecyclerView 1.x SwipeMenuRecyclerView: each row scrolls sideways to show the right menu the creator builds.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private boolean itemMenuEnabled = true;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        this.itemMenuEnabled = enabled;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) getChildAt(i)).setMenuEnabled(enabled);
            }
        }
    }

    public void smoothOpenRightMenu(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null && holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).openMenu();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void onMenuItemClick(SwipeMenuLayout layout, int index) {
        int position = getChildAdapterPosition(layout);
        if (menuItemClickListener != null && position != NO_POSITION) {
            menuItemClickListener.onItemClick(new SwipeMenuBridge(layout, index), position);
        }
    }

    /**
     * Hands rows to the app's adapter and puts each row's view, followed by its right menu, in a
     * SwipeMenuLayout. The app's ViewHolder stays the RecyclerView's holder (only its itemView is
     * swapped for the layout), so its adapter positions keep working.
     */
    private class MenuAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        MenuAdapter(Adapter adapter) {
            this.inner = adapter;
            setHasStableIds(adapter.hasStableIds());
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
            }
            // Only the right menu reaches the layout: items the creator adds to leftMenu are
            // dropped, whereas SwipeRecyclerView also shows a left menu when a row is swiped the
            // other way.
            SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), holder.itemView, rightMenu);
            try {
                Field field = ViewHolder.class.getDeclaredField("itemView");
                field.setAccessible(true);
                field.set(holder, layout);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            inner.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            ((SwipeMenuLayout) holder.itemView).setMenuEnabled(itemMenuEnabled);
            inner.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            ((SwipeMenuLayout) holder.itemView).scrollTo(0, 0);
            inner.onViewRecycled(holder);
        }
    }

    /** A row's view at full width with its menu after it; scrolling sideways uncovers the menu. */
    class SwipeMenuLayout extends HorizontalScrollView {
        private final View row;
        private final LinearLayout menuView;

        SwipeMenuLayout(Context context, View row, SwipeMenu menu) {
            super(context);
            this.row = row;
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            ViewGroup.LayoutParams rowParams = row.getLayoutParams();
            int rowHeight = rowParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : rowParams.height;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight));
            menuView = new LinearLayout(context);
            menuView.setOrientation(menu.orientation);
            for (int i = 0; i < menu.items.size(); i++) {
                menuView.addView(createItemView(menu.items.get(i), i));
            }
            content.addView(menuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(rowParams != null ? rowParams
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            if (item.hasBackgroundColor) {
                itemView.setBackgroundColor(item.backgroundColor);
            } else if (item.backgroundRes != 0) {
                itemView.setBackgroundResource(item.backgroundRes);
            }
            if (item.image != 0) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(item.image);
                itemView.addView(image);
            }
            if (item.text != null) {
                TextView text = new TextView(getContext());
                text.setText(item.text);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(item.textColor);
                if (item.textSize > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                }
                itemView.addView(text);
            }
            itemView.setLayoutParams(new LinearLayout.LayoutParams(item.width, item.height, item.weight));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            return itemView;
        }

        void setMenuEnabled(boolean enabled) {
            menuView.setVisibility(enabled && menuView.getChildCount() > 0 ? VISIBLE : GONE);
            if (!enabled) {
                scrollTo(0, 0);
            }
        }

        void openMenu() {
            if (menuView.getVisibility() == VISIBLE) {
                smoothScrollTo(menuView.getWidth(), 0);
            }
        }

        void closeMenu() {
            smoothScrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The row always takes the list's full width; only the menu lies beyond it.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                row.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (getScrollX() > menuView.getWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
            }
            return handled;
        }
    }
}
