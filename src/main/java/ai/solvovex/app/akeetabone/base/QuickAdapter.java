/*
 * Base RecyclerView adapter over a list of T: subclasses give a layout resource per view type
 * through getLayoutId and fill each row in convert. onCreateViewHolder inflates a row through
 * QuickViewHolder.get, and onBindViewHolder attaches click and long-click handlers that forward to
 * the OnItemClickListener before calling convert. The list-editing methods change mDatas and then
 * send the matching notify call, so the RecyclerView animates only the rows affected.
 * QuickViewHolder caches child views by id and offers chainable setters, with images loaded
 * through Glide.
 */
package ai.solvovex.app.akeetabone.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.QuickViewHolder>
{
    /**
     * Held by reference, so add and remove here change the caller's list too; may stay null, in
     * which case getItemCount reports 0 and addDataItem does nothing.
     */
    private List<T> mDatas;

    public QuickAdapter()
    {
        // With no list, the adapter stays empty until refreshDataSource supplies one; addDataItem
        // cannot start it because it returns early on a null list.
        this(null);
    }

    public QuickAdapter(List<T> dataSource)
    {
        this.mDatas = dataSource;
    }

    /**
     * Optional; while null, clicks and long clicks on rows are ignored.
     */
    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The first non-null list is adopted by reference and kept; later calls copy into that same
     * object. For example, holding [a, b] and given [c], it clears and adds to end as [c], while a
     * null argument leaves it empty. notifyDataSetChanged runs on every path, so all rows rebind.
     */
    public void refreshDataSource(List<T> dataSource)
    {
        if (mDatas == null)
        {
            mDatas = dataSource;
        }
        else if (mDatas != dataSource)
        {
            // Passing the adapter's own list back in keeps it as is; any other list is copied in.
            mDatas.clear();
            if (dataSource != null && !dataSource.isEmpty())
                mDatas.addAll(dataSource);
        }

        notifyDataSetChanged();
    }

    @Override
    public QuickViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The viewType reaches getLayoutId unchanged, so a subclass that overrides getItemViewType
        // can map each type to its own layout.
        return QuickViewHolder.get(parent, getLayoutId(viewType));
    }


    @Override
    public void onBindViewHolder(final QuickViewHolder holder, final int position)
    {
        // The listeners read the holder's current adapter position when clicked, so a removal or
        // move without a rebind still reports the right index.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getAdapterPosition yields NO_POSITION while the holder's item is removed or data
                // changed and layout has not caught up; such clicks are dropped.
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION)
                {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION)
                {
                    itemClickListener.onItemLongClick(v, pos);
                }

                // Returning true even with no listener marks the long press as handled, so the
                // view does not also fire its plain click when released.
                return true;
            }
        });

        // Reads mDatas directly, so position must be within the list at bind time.
        convert(holder, mDatas.get(position), position);
    }

    public abstract void convert(QuickViewHolder holder, T t, int position);

    /**
     * Must return a layout resource id; it is inflated once per new holder, not per bind.
     */
    public abstract int getLayoutId(int viewType);

    @Override
    public int getItemCount()
    {
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * 获取数据显示项
     *
     * @param position item 索引
     * @return 数据
     */
    public T getDataItem(int position)
    {
        // Out-of-range positions give null instead of throwing; with 3 items, positions -1 and 3
        // both return null.
        if (position >= 0 && position < mDatas.size())
            return mDatas.get(position);
        return null;
    }

    /**
     * 移除指定索引的数据
     *
     * @param position
     */
    public void removeDataItem(int position)
    {
        if (mDatas != null && !mDatas.isEmpty())
        {
            if (position >= 0 && position < mDatas.size())
            {
                mDatas.remove(position);
                // notifyItemRemoved animates the gap, but rows after it shift down and keep the
                // old position passed to convert.
                notifyItemRemoved(position);
                // Rebinds only the shifted rows: removing index 1 from 5 items leaves 4, so rows 1
                // to 3 (count 3) are refreshed; removing the last row makes position equal the new
                // size, so there is nothing after it to refresh.
                if (position != mDatas.size())
                {
                    notifyItemRangeChanged(position, mDatas.size() - position);
                }
            }
        }
    }

    /**
     * 添加一项数据
     *
     * @param item
     */
    public void addDataItem(T item)
    {
        if (item == null || this.mDatas == null)
            return;
        // The size before adding is the index the new item lands at: with 3 items it is inserted
        // at 3.
        int size = mDatas.size();
        if (mDatas.add(item))
        {
            notifyItemInserted(size);
        }
    }


    /**
     * 交换数据项位置
     *
     * @param fromPosition
     * @param toPosition
     */
    public void swapDataItemPosition(int fromPosition, int toPosition)
    {
        // Adjacent swaps move one item and shift those between by one, the same result as
        // notifyItemMoved describes; moving 1 to 3 turns [a, b, c, d] into [a, c, b, d] then [a,
        // c, d, b]. Equal positions loop zero times but still notify.
        if (fromPosition < toPosition)
        {
            for (int i = fromPosition; i < toPosition; i++)
            {
                Collections.swap(mDatas, i, i + 1);
            }
        }
        else
        {
            for (int i = fromPosition; i > toPosition; i--)
            {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 获取克隆的数据源
     *
     * @return 克隆的数据源
     */
    public List<T> getClonedDataList()
    {
        // Copies the list, so edits to the result leave the adapter's list alone, while the items
        // themselves are shared.
        return new ArrayList<>(mDatas);
    }


    /**
     * Constructed only through get, so every holder owns an inflated item view and an empty view
     * cache.
     */
    public static class QuickViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Maps view id to child view so findViewById runs once per id per holder; an id whose
         * lookup returns null is searched again on each call.
         */
        private SparseArray<View> mViews;
        private View mConvertView;


        private QuickViewHolder(View itemView)
        {
            super(itemView);
            mConvertView = itemView;
            mViews = new SparseArray<>();
        }


        private Context getContext()
        {
            return mConvertView.getContext();
        }

        public static QuickViewHolder get(ViewGroup parent, int layoutId)
        {

            // attachToRoot is false because RecyclerView adds the view itself; parent is still
            // passed so the layout's params are resolved.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new QuickViewHolder(itemView);
        }

        public <T extends View> T getView(int viewId)
        {
            View view = mViews.get(viewId);
            if (view == null)
            {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // Unchecked cast: the type the caller assigns to decides the class, and a mismatch
            // throws ClassCastException there.
            return (T) view;
        }

        /**
         * 从itemView的上下文对象中获取对应的String
         *
         * @param resId
         * @return
         */
        public String getText(int resId)
        {
            return getContext().getString(resId);
        }


        /**
         * 给TextView设置String内容
         *
         * @param viewId 视图 ID
         * @param text   字符串
         */
        public QuickViewHolder setText(int viewId, String text)
        {
            // Each setter skips silently when the id is not in this row's layout and returns this
            // so calls can be chained.
            TextView view = getView(viewId);
            if (view != null)
                view.setText(text);

            return this;
        }


        /**
         * 给TextView设置String内容
         *
         * @param viewId   视图 ID
         * @param stringId 字符串资源 ID
         */
        public QuickViewHolder setText(int viewId, int stringId)
        {
            TextView view = getView(viewId);
            if (view != null)
                view.setText(stringId);

            return this;
        }

        /**
         * 直接给根View设置TextView字符串
         *
         * @param stringId 字符串 ID
         */
        public QuickViewHolder setTextToRoot(int stringId)
        {
            // Acts only when the inflated root is itself a TextView; otherwise nothing changes.
            if (this.mConvertView instanceof TextView)
                ((TextView) mConvertView).setText(stringId);

            return this;
        }

        /**
         * 直接给根View设置TextView字符串
         *
         * @param text 字符串内容
         */
        public QuickViewHolder setTextToRoot(String text)
        {
            if (this.mConvertView instanceof TextView)
                ((TextView) mConvertView).setText(text);

            return this;
        }


        /**
         * 设置ImageView中的图片
         *
         * @param viewId        视图 ID
         * @param phResId       预览占位图资源
         * @param resUrl        图片远程地址
         */
        public QuickViewHolder setImageSource(int viewId, int phResId, String resUrl)
        {

            ImageView view = getView(viewId);
            if (view != null)
            {
                // Loads through Glide with the item view's context, scaling to fit centred, and
                // shows phResId until the remote image arrives.
                RequestBuilder rb = Glide.with(getContext()).load(resUrl).fitCenter();
                ((RequestBuilder) rb.placeholder(phResId)).into(view);
            }

            return this;
        }


        /**
         * 设置ImageView中的图片
         *
         * @param viewId        视图 ID
         * @param resId         图片资源 ID
         */
        public QuickViewHolder setImageSource(int viewId, int resId)
        {
            // Loads a local drawable resource through Glide rather than setting it directly, with
            // the same fit-centre scaling as the remote variant.
            ImageView view = getView(viewId);
            if (view != null)
            {
                RequestBuilder rb = Glide.with(getContext()).load(resId).fitCenter();
                rb.into(view);
            }
            return this;
        }

        /**
         * 设置根ImageView中的图片
         *
         * @param resId 图片资源 ID
         */
        public QuickViewHolder setImageSourceToRoot(int resId)
        {
            // Same root-only rule as setTextToRoot: the image is set only when the root view is an
            // ImageView.
            if (mConvertView instanceof ImageView)
            {
                ImageView imgView = (ImageView) mConvertView;
                Glide.with(getContext()).load(resId).fitCenter().into(imgView);

            }
            return this;
        }

        /**
         * 设置根ImageView中的图片
         *
         * @param resUrl 图片远程地址
         */
        public QuickViewHolder setImageSourceToRoot(String resUrl)
        {
            if (mConvertView instanceof ImageView)
            {
                ImageView imgView = (ImageView) mConvertView;
                Glide.with(getContext()).load(resUrl).fitCenter().into(imgView);
            }
            return this;
        }


        public QuickViewHolder hideView(int viewId)
        {

            View view = getView(viewId);
            // GONE also removes the view's space from layout, so siblings move up; showView
            // restores it with VISIBLE.
            if (view != null)
                view.setVisibility(View.GONE);

            return this;
        }


        public QuickViewHolder showView(int viewId)
        {
            View view = getView(viewId);
            if (view != null)
                view.setVisibility(View.VISIBLE);
            return this;
        }


        /**
         * 对物体设置点击事件
         *
         * @param viewId
         * @param listener
         */
        public QuickViewHolder setViewOnClickListener(int viewId, View.OnClickListener listener)
        {
            // Sets a click handler on a child only; the row-level click set in onBindViewHolder
            // stays on itemView.
            View view = getView(viewId);
            if (view != null)
                view.setOnClickListener(listener);

            return this;
        }


        public QuickViewHolder setTag(int viewId, Object tag)
        {
            View view = getView(viewId);
            if (view != null)
                view.setTag(tag);
            return this;
        }
    }


    /**
     * Implementers must supply both methods; positions come from getAdapterPosition at click time.
     */
    public interface OnItemClickListener
    {
        /**
         * item 的单击事件
         *
         * @param view     被点击的组件
         * @param position 点击的item索引（从0开始）
         */
        void onItemClick(View view, int position);

        /**
         * item 的长按事件
         *
         * @param view     被点击的组件
         * @param position 点击的item索引（从0开始）
         */
        void onItemLongClick(View view, int position);
    }
}
