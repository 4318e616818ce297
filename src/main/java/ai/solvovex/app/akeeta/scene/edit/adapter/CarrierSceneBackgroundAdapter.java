/*
 * Shows scene background pictures in a RecyclerView and lets the user pick one. The selection
 * lives in each SceneBackGroundInfo's isSelected flag. A click clears every flag, sets the clicked
 * one unless it was already shown as selected, and rebinds all rows, so after any click at most
 * one item is selected. Only a new selection is reported, through OnItemListener with the
 * picture's picId; deselecting reports nothing.
 */
package ai.solvovex.app.akeeta.scene.edit.adapter;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.edit.entity.SceneBackGroundInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarrierSceneBackgroundAdapter  extends RecyclerView.Adapter{

    /**
     * The constructor replaces this empty default, so the caller's list is shared and its flags
     * are changed in place.
     */
    private List<SceneBackGroundInfo> mList = new ArrayList<>();
    private Context mContext;
    private OnItemListener mItemListener;

    public CarrierSceneBackgroundAdapter(Context context, List<SceneBackGroundInfo> list, OnItemListener mItemListener) {
        this.mList = list;
        this.mContext = context;
        this.mItemListener = mItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_scene_background, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        SceneBackGroundInfo data = mList.get(position);
        // scenePic is used as a drawable resource id.
        myViewHolder.ivBg.setImageResource(data.getScenePic());
        if (data.isSelected()){
            myViewHolder.ivSelected.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.ivSelected.setVisibility(View.GONE);
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The check mark's visibility, not the data flag, decides whether a click selects
                // or deselects; the two agree because binding sets visibility from isSelected.
                if(myViewHolder.ivSelected.getVisibility() != View.VISIBLE){
                    notifyData(position,true);
                    mItemListener.onItemListener(mList.get(position).getPicId());
                }else {
                    notifyData(position,false);
                }
            }
        });
    }

    /**
     * Example: with four items and item 2 selected, clicking item 1 clears all four flags and sets
     * item 1; the full rebind then hides the check mark on item 2 and shows it on item 1. A full
     * refresh is needed because rows other than pos may have changed.
     */
    private void notifyData(int pos,boolean isSelected){
        for (SceneBackGroundInfo infos : mList){
            infos.setSelected(false);
        }

        if (isSelected){
            mList.get(pos).setSelected(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView ivBg;
        ImageView ivSelected;

        public MyViewHolder(View view) {
            super(view);
            ivBg = view.findViewById(R.id.iv_background);
            ivSelected = view.findViewById(R.id.iv_background_checked);
        }
    }

    public interface OnItemListener{
        /**
         * This receives the chosen picture's picId, not its list position.
         */
        void onItemListener(int pos);
    }
}
